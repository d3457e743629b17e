/*
 * Carries a session record as a protobuf-lite message with three fields: a nested ProductInfo
 * (field 1), a session id (field 2) and a trace id (field 3). Values are set only through
 * SessionInfoBuilder, whose setters copy the instance before calling the private setters here.
 * writeTo and getSerializedSize visit the fields in the same order and skip a null device or an
 * empty string. dynamicMethod answers the protobuf runtime's requests for instances, builders,
 * merging, stream parsing and the shared parser.
 */
package app.beltalio;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public  final class SessionInfo2 extends
    GeneratedMessageLite<
        SessionInfo2, SessionInfo2.SessionInfoBuilder> implements
    MessageLiteOrBuilder {
  /**
   * Strings start empty so the isEmpty() checks never meet null; device_ stays null until set.
   */
  private SessionInfo2() {
    sessionId_ = "";
    traceId_ = "";
  }
  private ProductInfo device_;

  /**
   * Falls back to the shared default ProductInfo, so this never returns null; presence checks
   * elsewhere read device_ directly.
   */
  public ProductInfo getDevice() {
    return device_ == null ? ProductInfo.getDefaultInstance() : device_;
  }

  /**
   * getClass() throws NullPointerException for a null argument before the field changes; both
   * string setters use the same guard.
   */
  private void setDevice(ProductInfo value) {
    value.getClass();
  device_ = value;
    
    }

  private String sessionId_;

  public String getSessionId() {
    return sessionId_;
  }

  private void setSessionId(
      String value) {
    value.getClass();
  
    sessionId_ = value;
  }

  private String traceId_;

  public String getTraceId() {
    return traceId_;
  }

  private void setTraceId(
      String value) {
    value.getClass();
  
    traceId_ = value;
  }


  /**
   * For sessionId "s1" and traceId "t", the output is 18, 2, 's', '1', 26, 1, 't': tag bytes 18
   * and 26 are fields 2 and 3 shifted left three bits with wire type 2, each followed by a length
   * byte.
   */
  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (device_ != null) {
      output.writeMessage(1, getDevice());
    }
    if (!sessionId_.isEmpty()) {
      output.writeString(2, getSessionId());
    }
    if (!traceId_.isEmpty()) {
      output.writeString(3, getTraceId());
    }
    
    
  }

  /**
   * Caches the total in memoizedSerializedSize, where -1 means not yet computed; for the example
   * above the total is 4 + 3 = 7 bytes.
   */
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (device_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getDevice());
    }
    if (!sessionId_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getSessionId());
    }
    if (!traceId_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getTraceId());
    }
    memoizedSerializedSize = size;
    return size;
  }

  static SessionInfo2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SessionInfoBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * copyOnWrite() runs before each change, so the default instance and any message already built
   * are not altered; setters return this for chaining.
   */
  public static final class SessionInfoBuilder extends
      GeneratedMessageLite.Builder<
        SessionInfo2, SessionInfoBuilder>  implements
      MessageLiteOrBuilder {
    private SessionInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }


    public SessionInfoBuilder setDevice(ProductInfo value) {
      copyOnWrite();
      instance.setDevice(value);
      return this;
    }

    public SessionInfoBuilder setTraceId(
        String value) {
      copyOnWrite();
      instance.setTraceId(value);
      return this;
    }

    public SessionInfoBuilder setSessionId(
        String value) {
      copyOnWrite();
      instance.setSessionId(value);
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SessionInfo2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new SessionInfoBuilder();
      }
      // With the merge visitor, a non-empty string in other replaces this one's, and the two
      // devices are combined by visitMessage, with null meaning absent.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        SessionInfo2 other = (SessionInfo2) arg1;
        device_ = visitor.visitMessage(
            device_, other.device_);
        sessionId_ = visitor.visitString(
            !sessionId_.isEmpty(), sessionId_,
            !other.sessionId_.isEmpty(), other.sessionId_);
        traceId_ = visitor.visitString(
            !traceId_.isEmpty(), traceId_,
            !other.traceId_.isEmpty(), other.traceId_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {

        }
        return this;
      }
      // Loops over tags until 0; 10, 18 and 26 are fields 1 to 3 as length-delimited entries, and
      // any other tag is skipped.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // A second device entry in the stream is merged into the first instead of replacing
              // it.
              case 10: {
                ProductInfo.ProductInfoBuilder builder = null;
                if (device_ != null) {
                  builder = device_.toBuilder();
                }
                device_ = input.readMessage(
                    ProductInfo.parser(), extensionRegistry);
                if (builder != null) {
                  builder.mergeFrom(device_);
                  device_ = builder.buildPartial();
                }

                break;
              }
              case 18: {
                // Bytes that are not valid UTF-8 make this throw InvalidProtocolBufferException.
                String s = input.readStringRequireUtf8();

                sessionId_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                traceId_ = s;
                break;
              }
              // Unknown fields are discarded; skipField returns false on an end-group tag, which
              // ends parsing.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Rethrows unchecked with the partly parsed message attached, since dynamicMethod
          // declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // Reached both directly and by fall-through once MERGE_FROM_STREAM finishes, so a parse call
      // returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // The volatile read plus the lock lets only one thread create the parser and all threads see
      // it fully built.
      case GET_PARSER: {
        Parser<SessionInfo2> parser = PARSER;
        if (parser == null) {
          synchronized (SessionInfo2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SessionInfo2>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * Made once at class load and frozen; builders and the parser start from this instance.
   */
  private static final SessionInfo2 DEFAULT_INSTANCE;
  static {
    SessionInfo2 defaultInstance = new SessionInfo2();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  private static volatile Parser<SessionInfo2> PARSER;

}

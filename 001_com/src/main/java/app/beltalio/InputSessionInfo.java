/*
 * Holds a protobuf-lite message with an optional nested SessionInfo and three int64 ids, and
 * handles its parsing, merging and binary encoding. Callers get a builder from newBuilder, and its
 * setters copy the instance before changing it. dynamicMethod is the single dispatch point the
 * protobuf runtime calls to create, merge, parse or fetch the parser. Its stream case fills the
 * same private fields that getSerializedSize and writeTo read back. A field left null or zero
 * counts as absent and is not written.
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

public  final class InputSessionInfo extends
    GeneratedMessageLite<
        InputSessionInfo, InputSessionInfo.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Private, so new instances come only from the static initializer or from the
   * NEW_MUTABLE_INSTANCE case of dynamicMethod.
   */
  private InputSessionInfo() {
  }
  private SessionInfo context_;
  /**
   * <pre>
   * 会话信息
   * </pre>
   *
   * <code>optional SessionInfo context = 1;</code>
   */
  public SessionInfo getContext() {
    // An unset context reads as the SessionInfo default instance rather than null, so callers can
    // chain getters without a null check.
    return context_ == null ? SessionInfo.getDefaultInstance() : context_;
  }
  private void setContext(SessionInfo value) {
    // Null is rejected, so context_ can only be null when it was never set.
    if (value == null) {
      throw new NullPointerException();
    }
    this.context_ = value;
    
    }
  /**
   * Zero doubles as not set: getSerializedSize, writeTo and the visit step all treat a zero id as
   * absent.
   */
  private long primaryId_;
  private void setPrimaryId(long value) {
    
    primaryId_ = value;
    }
  private long secondaryId_;
  private void setSecondaryId(long value) {
    
    secondaryId_ = value;
    }
  /**
   * <code>optional int64 extraId = 4;</code>
   */
  private long extraId_;

  public static Builder newBuilder() {
    // Starts from the immutable default, so a fresh builder has every field unset.
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new InputSessionInfo();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        InputSessionInfo other = (InputSessionInfo) arg1;
        // The message field is handed to visitMessage with both values, while each long below
        // passes "nonzero" as its set flag, so zero counts as not set whichever visitor is used.
        context_= visitor.visitMessage(context_, other.context_);
        primaryId_ = visitor.visitLong(primaryId_ != 0, primaryId_,
            other.primaryId_ != 0, other.primaryId_);
        secondaryId_ = visitor.visitLong(secondaryId_ != 0, secondaryId_,
            other.secondaryId_ != 0, other.secondaryId_);
        extraId_ = visitor.visitLong(extraId_ != 0, extraId_,
            other.extraId_ != 0, other.extraId_);
        if (visitor == MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped so input with extra fields still parses; skipField
                // returns false for an end-group tag, which also stops reading.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited SessionInfo.
              // If a context was already read, the new one is merged into a copy of it, so
              // repeated occurrences combine instead of the last one replacing the first.
              case 10: {
                SessionInfo.SessionInfoBuilder subBuilder = null;
                if (context_ != null) {
                  subBuilder = context_.toBuilder();
                }
                context_ = input.readMessage(SessionInfo.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(context_);
                  context_ = subBuilder.buildPartial();
                }

                break;
              }
              // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints (for example 2 << 3 | 0 = 16);
              // a repeated id simply overwrites the earlier value.
              case 16: {

                primaryId_ = input.readInt64();
                break;
              }
              case 24: {

                secondaryId_ = input.readInt64();
                break;
              }
              case 32: {

                extraId_ = input.readInt64();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Parse errors leave as unchecked exceptions carrying this partly filled message,
          // because dynamicMethod declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
        // Falls through to return the default instance.
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER builds the parser at most once, even when
        // the first calls run concurrently.
        if (PARSER == null) {    synchronized (InputSessionInfo.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; any other value is the cached result of an earlier call.
    if (size != -1) return size;

    size = 0;
    if (context_ != null) {
      size += CodedOutputStream.computeMessageSize(1, getContext());
    }
    if (primaryId_ != 0L) {
      // Each entry costs its tag plus its payload. For example, primaryId 5 adds
      // computeInt64Size(2, 5), which is 1 tag byte plus 1 varint byte, or 2 in all. A negative id
      // takes 10 varint bytes, 11 in all.
      size += CodedOutputStream.computeInt64Size(2, primaryId_);
    }
    if (secondaryId_ != 0L) {
      size += CodedOutputStream.computeInt64Size(3, secondaryId_);
    }
    if (extraId_ != 0L) {
      size += CodedOutputStream.computeInt64Size(4, extraId_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Must test and order fields exactly as getSerializedSize does, or the bytes written will not
    // match the length computed for this message.
    if (context_ != null) {
      output.writeMessage(1, getContext());
    }
    if (primaryId_ != 0L) {
      output.writeInt64(2, primaryId_);
    }
    if (secondaryId_ != 0L) {
      output.writeInt64(3, secondaryId_);
    }
    if (extraId_ != 0L) {
      output.writeInt64(4, extraId_);
    }
  }


  private static final InputSessionInfo DEFAULT_INSTANCE;
  static {
      DEFAULT_INSTANCE = new InputSessionInfo();
      // Frozen because it is shared: GET_DEFAULT_INSTANCE returns it and every builder starts from
      // it.
      DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<InputSessionInfo> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        InputSessionInfo, Builder> implements
      MessageLiteOrBuilder {
    // Construct using InputSessionInfo.newBuilder()
    private Builder() {
      // Seeds the builder with the default instance; the first setter call replaces it with a
      // private copy.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 会话信息
     * </pre>
     *
     * <code>optional SessionInfo context = 1;</code>
     */
    public Builder setContext(SessionInfo value) {
      // copyOnWrite gives the builder its own instance before a change, so DEFAULT_INSTANCE or a
      // message already built is not modified.
      copyOnWrite();
      instance.setContext(value);
      return this;
    }
    /**
     * <pre>
     * 一级id
     * </pre>
     *
     * <code>optional int64 primaryId = 2;</code>
     */
    public Builder setPrimaryId(long value) {
      copyOnWrite();
      instance.setPrimaryId(value);
      return this;
    }
    /**
     * <pre>
     * 二级id
     * </pre>
     *
     * <code>optional int64 secondaryId = 3;</code>
     */
    public Builder setSecondaryId(long value) {
      copyOnWrite();
      instance.setSecondaryId(value);
      return this;
    }

  }

}

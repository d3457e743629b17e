/*
 * Holds one report message of three proto3 fields: an enum business type, a serialized content
 * string and an int64 timestamp. Callers build it through Builder, whose setters call copyOnWrite
 * before changing the wrapped instance. getSerializedSize and writeTo both skip any field at its
 * default, so the memoized size matches the bytes written. dynamicMethod is the hook the lite
 * runtime calls to create instances and builders, merge fields, parse streams and get the shared
 * parser. DEFAULT_INSTANCE, built once in the static block, backs both builders and the parser.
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

/**
 * <p>
 * 业务数据统一封装
 * </p>
 */
public  final class BizReport extends
    GeneratedMessageLite<
        BizReport, BizReport.Builder> implements
    MessageLiteOrBuilder {
  private BizReport() {

  }
  private int bizType_;
  /**
   * <p>
   * 业务类型
   * </p>
   *
   * <code>UploadBizType bizType = 1;</code>
   * @param value The bizType to set.
   */
  private void setBizType(app.beltalio.UploadBizType value) {
    // Fails fast with NullPointerException on null, before bizType_ is touched.
    value.getClass();
    // Only the wire number is kept, so a number read from a stream is stored as an int even when
    // the enum has no constant for it.
    bizType_ = value.getNumber();

  }

  private java.lang.String content_ = "";
  /**
   * <p>
   * 业务类型对应的上报内容，统一序列化之后的string
   * </p>
   *
   * <code>string content = 2;</code>
   */
  public java.lang.String getContent() {
    return content_;
  }
  /**
   * <p>
   * 业务类型对应的上报内容，统一序列化之后的string
   * </p>
   *
   * <code>string content = 2;</code>
   * @param value The content to set.
   */
  private void setContent(
      java.lang.String value) {
    // content_ must never be null, because getSerializedSize, writeTo and VISIT all call isEmpty
    // on it.
    value.getClass();

    content_ = value;
  }

  private long timestamp_;
  /**
   * <p>
   * 时间戳
   * </p>
   *
   * <code>int64 timestamp = 3;</code>
   * @param value The timestamp to set.
   */
  private void setTimestamp(long value) {

    timestamp_ = value;
  }

  @java.lang.Override
  public int getSerializedSize() {
    // The value -1 means the size has not been computed yet; any other value is returned without
    // recounting.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Default values take no bytes. For example, with timestamp 0 and empty content, a bizType
    // number below 128 costs 2 bytes: one tag byte and one varint byte.
    if (bizType_ != app.beltalio.UploadBizType.BizUnknown.getNumber()) {
      size += CodedOutputStream.computeEnumSize(1, bizType_);
    }
    if (!content_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getContent());
    }
    if (timestamp_ != 0L) {
      size += CodedOutputStream.computeInt64Size(3, timestamp_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // This method must test the same conditions as getSerializedSize and write fields in ascending
    // number order, or the memoized size would not match the output.
    if (bizType_ != app.beltalio.UploadBizType.BizUnknown.getNumber()) {
      output.writeEnum(1, bizType_);
    }
    if (!content_.isEmpty()) {
      output.writeString(2, getContent());
    }
    if (timestamp_ != 0L) {
      output.writeInt64(3, timestamp_);
    }
  }

  public static Builder newBuilder() {
    // Starts from the frozen default, so every new builder begins with all three fields at their
    // defaults.
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * <p>
   * 业务数据统一封装
   * </p>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        app.beltalio.BizReport, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(app.beltalio.BizReport.getDefaultInstance());
    }


    /**
     * <p>
     * 业务类型
     * </p>
     *
     * <code>UploadBizType bizType = 1;</code>
     */
    public Builder setBizType(app.beltalio.UploadBizType value) {
      // Copies the current instance before mutating it, so a message already built from this
      // builder keeps its values.
      copyOnWrite();
      instance.setBizType(value);
      return this;
    }

    /**
     * <p>
     * 时间戳
     * </p>
     *
     * <code>int64 timestamp = 3;</code>
     */
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }

    /**
     * <p>
     * 业务类型对应的上报内容，统一序列化之后的string
     * </p>
     *
     * <code>string content = 2;</code>
     */
    public Builder setContent(java.lang.String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
    }
  }
  @java.lang.SuppressWarnings("unchecked")
  @java.lang.Override
  protected final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new app.beltalio.BizReport();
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
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        app.beltalio.BizReport other = (app.beltalio.BizReport) arg1;
        // Each field is resolved by the visitor, which is told whether this message and other hold
        // a non-default value for it.
        bizType_ = visitor.visitInt(bizType_ != 0, bizType_,
            other.bizType_ != 0, other.bizType_);
        content_ = visitor.visitString(!content_.isEmpty(), content_,
            !other.content_.isEmpty(), other.content_);
        timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
            other.timestamp_ != 0L, other.timestamp_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        try {
          while (!done) {
            // Tags are (field << 3) | wireType: 8 is field 1 as a varint, 18 is field 2
            // length-delimited, 24 is field 3 as a varint, and 0 means the input has ended.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                bizType_ = input.readEnum();
                break;
              case 18:
                content_ = input.readStringRequireUtf8();
                break;
              case 24:
                timestamp_ = input.readInt64();
                break;
              default:
                // Unknown fields are skipped and not kept; skipField returns false on an end-group
                // tag, which also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Parse errors are rethrown unchecked and carry the partly filled message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates the parser at most once, even when
        // several threads call this at the same time.
        if (PARSER == null) {
          synchronized (app.beltalio.BizReport.class) {
            if (PARSER == null) {
              PARSER =
                  new DefaultInstanceBasedParser<app.beltalio.BizReport>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }


  private static final app.beltalio.BizReport DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BizReport();
    // Frozen because builders and the parser share this instance as their starting template.
    DEFAULT_INSTANCE.makeImmutable();
  }

  static app.beltalio.BizReport getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BizReport> PARSER;
}

package com.tencent.wetype.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class WtP2PTransfer {

  /**
   * Enum numbers are fixed by the wire format. Renumbering a constant changes how stored or
   * received messages are read.
   */
  public enum Platform implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     *未知平台
     * </pre>
     *
     * <code>PLATFORM_UNKNOWN = 0;</code>
     */
    PLATFORM_UNKNOWN(0),
    /**
     * <pre>
     *安卓
     * </pre>
     *
     * <code>PLATFORM_ANDROID = 1;</code>
     */
    PLATFORM_ANDROID(1),
    /**
     * <pre>
     *ios
     * </pre>
     *
     * <code>PLATFORM_IOS = 2;</code>
     */
    PLATFORM_IOS(2),
    /**
     * <pre>
     *小程序
     * </pre>
     *
     * <code>PLATFORM_MINI_PROGRAM = 3;</code>
     */
    PLATFORM_MINI_PROGRAM(3),
    /**
     * <pre>
     *h5
     * </pre>
     *
     * <code>PLATFORM_H5 = 4;</code>
     */
    PLATFORM_H5(4),
    /**
     * <pre>
     *mac os
     * </pre>
     *
     * <code>PLATFORM_MAC = 5;</code>
     */
    PLATFORM_MAC(5),
    /**
     * <pre>
     *windows pc 客户端
     * </pre>
     *
     * <code>PLATFORM_WINDOWS = 6;</code>
     */
    PLATFORM_WINDOWS(6),
    /**
     * <pre>
     *鸿蒙应用
     * </pre>
     *
     * <code>PLATFORM_HARMONY_MOBILE = 7;</code>
     */
    PLATFORM_HARMONY_MOBILE(7),
    /**
     * UNRECOGNIZED has no wire value of its own. getNumber reports -1 for it, and forNumber never
     * returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *未知平台
     * </pre>
     *
     * <code>PLATFORM_UNKNOWN = 0;</code>
     */
    public static final int PLATFORM_UNKNOWN_VALUE = 0;
    /**
     * <pre>
     *安卓
     * </pre>
     *
     * <code>PLATFORM_ANDROID = 1;</code>
     */
    public static final int PLATFORM_ANDROID_VALUE = 1;
    /**
     * <pre>
     *ios
     * </pre>
     *
     * <code>PLATFORM_IOS = 2;</code>
     */
    public static final int PLATFORM_IOS_VALUE = 2;
    /**
     * <pre>
     *小程序
     * </pre>
     *
     * <code>PLATFORM_MINI_PROGRAM = 3;</code>
     */
    public static final int PLATFORM_MINI_PROGRAM_VALUE = 3;
    /**
     * <pre>
     *h5
     * </pre>
     *
     * <code>PLATFORM_H5 = 4;</code>
     */
    public static final int PLATFORM_H5_VALUE = 4;
    /**
     * <pre>
     *mac os
     * </pre>
     *
     * <code>PLATFORM_MAC = 5;</code>
     */
    public static final int PLATFORM_MAC_VALUE = 5;
    /**
     * <pre>
     *windows pc 客户端
     * </pre>
     *
     * <code>PLATFORM_WINDOWS = 6;</code>
     */
    public static final int PLATFORM_WINDOWS_VALUE = 6;
    /**
     * <pre>
     *鸿蒙应用
     * </pre>
     *
     * <code>PLATFORM_HARMONY_MOBILE = 7;</code>
     */
    public static final int PLATFORM_HARMONY_MOBILE_VALUE = 7;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Platform valueOf(int value) {
      return forNumber(value);
    }

    public static Platform forNumber(int value) {
      switch (value) {
        case 0: return PLATFORM_UNKNOWN;
        case 1: return PLATFORM_ANDROID;
        case 2: return PLATFORM_IOS;
        case 3: return PLATFORM_MINI_PROGRAM;
        case 4: return PLATFORM_H5;
        case 5: return PLATFORM_MAC;
        case 6: return PLATFORM_WINDOWS;
        case 7: return PLATFORM_HARMONY_MOBILE;
        // Numbers not listed give null, not UNRECOGNIZED. Callers that want a non-null result go
        // through getPlatform.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Platform>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * The protobuf runtime uses this to resolve enum numbers. It delegates to forNumber, so
     * unknown numbers give null here too.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Platform> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Platform>() {
            @java.lang.Override
            public Platform findValueByNumber(int number) {
              return Platform.forNumber(number);
            }
          };


    private final int value;

    private Platform(int value) {
      this.value = value;
    }
  }

  /**
   * Peer description with eleven scalar fields. Defaults are 0, false, empty strings or bytes, and
   * PLATFORM_UNKNOWN for the platform, and they are never serialized.
   */
  public static final class P2PPeerInfo extends
      com.google.protobuf.GeneratedMessageLite<
          P2PPeerInfo, P2PPeerInfo.Builder> implements
      P2PPeerInfoOrBuilder {

    // Static accessors used by the builder to reach the private setters.
    static void setPublicCerOf(P2PPeerInfo info, ByteString value) {
      info.setPublicCer(value);
    }

    static void setPublicIpOf(P2PPeerInfo info, String value) {
      info.setPublicIp(value);
    }

    static void setPublicIpBytesOf(P2PPeerInfo info, ByteString value) {
      info.setPublicIpBytes(value);
    }

    static void setReadyOf(P2PPeerInfo info, boolean value) {
      info.setReady(value);
    }

    static void setStateOf(P2PPeerInfo info, int value) {
      info.setState(value);
    }

    static void setUinOf(P2PPeerInfo info, long value) {
      info.setUin(value);
    }

    /**
     * The Builder constructor starts from this instance.
     */
    static P2PPeerInfo defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private long uin_;

    @java.lang.Override
    public long getUin() {
      return uin_;
    }

    private com.google.protobuf.ByteString publicCer_;

    @java.lang.Override
    public com.google.protobuf.ByteString getPublicCer() {
      return publicCer_;
    }

    private com.google.protobuf.ByteString linkNetInfo_;

    @java.lang.Override
    public com.google.protobuf.ByteString getLinkNetInfo() {
      return linkNetInfo_;
    }

    private String publicIp_;
    /**
     * <pre>
     *公网IP
     * </pre>
     *
     * <code>string public_ip = 4;</code>
     * @return The publicIp.
     */
    @java.lang.Override
    public String getPublicIp() {
      return publicIp_;
    }
    /**
     * <pre>
     *公网IP
     * </pre>
     *
     * <code>string public_ip = 4;</code>
     * @return The bytes for publicIp.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPublicIpBytes() {
      // The UTF-8 bytes are rebuilt on every call rather than cached, so each call returns a new
      // ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(publicIp_);
    }

    private boolean ready_;

    @java.lang.Override
    public boolean getReady() {
      return ready_;
    }

    private com.google.protobuf.ByteString grpcNetInfo_;

    @java.lang.Override
    public com.google.protobuf.ByteString getGrpcNetInfo() {
      return grpcNetInfo_;
    }

    private com.google.protobuf.ByteString dispatchBuf_;

    @java.lang.Override
    public com.google.protobuf.ByteString getDispatchBuf() {
      return dispatchBuf_;
    }

    private String bizUin_;

    @java.lang.Override
    public String getBizUin() {
      return bizUin_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString
        getBizUinBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(bizUin_);
    }

    private int platform_;

    @java.lang.Override
    public int getPlatformValue() {
      return platform_;
    }

    @java.lang.Override
    public Platform getPlatform() {
      // forNumber returns null for numbers outside 0..7, and that case is mapped to UNRECOGNIZED.
      // getPlatformValue still gives the raw number.
      Platform result = Platform.forNumber(platform_);
      return result == null ? Platform.UNRECOGNIZED : result;
    }

    private com.google.protobuf.ByteString directInfo_;

    @java.lang.Override
    public com.google.protobuf.ByteString getDirectInfo() {
      return directInfo_;
    }

    private int state_;

    @java.lang.Override
    public int getState() {
      return state_;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields that hold their default (0, false, an empty string or empty bytes) are left out, so
      // a default instance serializes to zero bytes. Fields are written in ascending field-number
      // order, from 1 to 11.
      if (uin_ != 0L) {
        // uin_ is written as unsigned 64-bit. A negative long stands for a value of 2^63 or more
        // and takes 10 varint bytes.
        output.writeUInt64(1, uin_);
      }
      if (!publicCer_.isEmpty()) {
        output.writeBytes(2, publicCer_);
      }
      if (!linkNetInfo_.isEmpty()) {
        output.writeBytes(3, linkNetInfo_);
      }
      if (!publicIp_.isEmpty()) {
        output.writeString(4, getPublicIp());
      }
      if (ready_) {
        output.writeBool(5, ready_);
      }
      if (!grpcNetInfo_.isEmpty()) {
        output.writeBytes(6, grpcNetInfo_);
      }
      if (!dispatchBuf_.isEmpty()) {
        output.writeBytes(7, dispatchBuf_);
      }
      if (!bizUin_.isEmpty()) {
        output.writeString(8, getBizUin());
      }
      // PLATFORM_UNKNOWN is 0 and counts as the default, so it is never written out.
      if (platform_ != Platform.PLATFORM_UNKNOWN.getNumber()) {
        output.writeEnum(9, platform_);
      }
      if (!directInfo_.isEmpty()) {
        output.writeBytes(10, directInfo_);
      }
      if (state_ != 0) {
        // int32 is sign-extended on the wire. A negative state such as -1 costs 1 tag byte plus 10
        // varint bytes, 11 bytes in all.
        output.writeInt32(11, state_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // The size is cached after the first call, and -1 means it has not been computed yet. This
      // is only correct while the instance is not changed afterwards, which is why every Builder
      // setter calls copyOnWrite first.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      // Every condition here must match the one in writeTo for the same field. Otherwise the
      // cached size disagrees with the bytes actually written.
      if (uin_ != 0L) {
        size += CodedOutputStream.computeUInt64Size(1, uin_);
      }
      if (!publicCer_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(2, publicCer_);
      }
      if (!linkNetInfo_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(3, linkNetInfo_);
      }
      if (!publicIp_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getPublicIp());
      }
      if (ready_) {
        size += CodedOutputStream.computeBoolSize(5, ready_);
      }
      if (!grpcNetInfo_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(6, grpcNetInfo_);
      }
      if (!dispatchBuf_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(7, dispatchBuf_);
      }
      if (!bizUin_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(8, getBizUin());
      }
      if (platform_ != Platform.PLATFORM_UNKNOWN.getNumber()) {
        size += CodedOutputStream.computeEnumSize(9, platform_);
      }
      if (!directInfo_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(10, directInfo_);
      }
      if (state_ != 0) {
        size += CodedOutputStream.computeInt32Size(11, state_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          P2PPeerInfo, Builder> implements
        P2PPeerInfoOrBuilder {
      private Builder() {
        super(P2PPeerInfo.defaultInstance());
      }


      @java.lang.Override
      public long getUin() {
        return instance.getUin();
      }

      public Builder setUin(long value) {
        // copyOnWrite must come before the static setter so a message already built from this
        // builder is not changed under its users.
        copyOnWrite();
        P2PPeerInfo.setUinOf(instance, value);
        return this;
      }

      public Builder clearUin() {
        copyOnWrite();
        P2PPeerInfo.clearUinOf(instance);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getPublicCer() {
        return instance.getPublicCer();
      }

      public Builder setPublicCer(com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setPublicCerOf(instance, value);
        return this;
      }

      public Builder clearPublicCer() {
        copyOnWrite();
        P2PPeerInfo.clearPublicCerOf(instance);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getLinkNetInfo() {
        return instance.getLinkNetInfo();
      }

      public Builder setLinkNetInfo(com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setLinkNetInfoOf(instance, value);
        return this;
      }

      public Builder clearLinkNetInfo() {
        copyOnWrite();
        P2PPeerInfo.clearLinkNetInfoOf(instance);
        return this;
      }

      @java.lang.Override
      public String getPublicIp() {
        return instance.getPublicIp();
      }

      @java.lang.Override
      public com.google.protobuf.ByteString
          getPublicIpBytes() {
        return instance.getPublicIpBytes();
      }

      public Builder setPublicIp(
          String value) {
        copyOnWrite();
        P2PPeerInfo.setPublicIpOf(instance, value);
        return this;
      }

      public Builder clearPublicIp() {
        copyOnWrite();
        P2PPeerInfo.clearPublicIpOf(instance);
        return this;
      }

      public Builder setPublicIpBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setPublicIpBytesOf(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean getReady() {
        return instance.getReady();
      }

      public Builder setReady(boolean value) {
        copyOnWrite();
        P2PPeerInfo.setReadyOf(instance, value);
        return this;
      }

      public Builder clearReady() {
        copyOnWrite();
        P2PPeerInfo.clearReadyOf(instance);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getGrpcNetInfo() {
        return instance.getGrpcNetInfo();
      }

      public Builder setGrpcNetInfo(com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setGrpcNetInfoOf(instance, value);
        return this;
      }

      public Builder clearGrpcNetInfo() {
        copyOnWrite();
        P2PPeerInfo.clearGrpcNetInfoOf(instance);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getDispatchBuf() {
        return instance.getDispatchBuf();
      }

      public Builder setDispatchBuf(com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setDispatchBufOf(instance, value);
        return this;
      }

      public Builder clearDispatchBuf() {
        copyOnWrite();
        P2PPeerInfo.clearDispatchBufOf(instance);
        return this;
      }

      @java.lang.Override
      public String getBizUin() {
        return instance.getBizUin();
      }

      @java.lang.Override
      public com.google.protobuf.ByteString
          getBizUinBytes() {
        return instance.getBizUinBytes();
      }

      public Builder setBizUin(
          String value) {
        copyOnWrite();
        P2PPeerInfo.setBizUinOf(instance, value);
        return this;
      }

      public Builder clearBizUin() {
        copyOnWrite();
        P2PPeerInfo.clearBizUinOf(instance);
        return this;
      }

      public Builder setBizUinBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setBizUinBytesOf(instance, value);
        return this;
      }

      @java.lang.Override
      public int getPlatformValue() {
        return instance.getPlatformValue();
      }

      public Builder setPlatformValue(int value) {
        copyOnWrite();
        P2PPeerInfo.setPlatformValueOf(instance, value);
        return this;
      }

      @java.lang.Override
      public Platform getPlatform() {
        return instance.getPlatform();
      }

      public Builder setPlatform(Platform value) {
        copyOnWrite();
        P2PPeerInfo.setPlatformOf(instance, value);
        return this;
      }

      public Builder clearPlatform() {
        copyOnWrite();
        P2PPeerInfo.clearPlatformOf(instance);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getDirectInfo() {
        return instance.getDirectInfo();
      }

      public Builder setDirectInfo(com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setDirectInfoOf(instance, value);
        return this;
      }

      public Builder clearDirectInfo() {
        copyOnWrite();
        P2PPeerInfo.clearDirectInfoOf(instance);
        return this;
      }

      @java.lang.Override
      public int getState() {
        return instance.getState();
      }

      public Builder setState(int value) {
        copyOnWrite();
        P2PPeerInfo.setStateOf(instance, value);
        return this;
      }

      public Builder clearState() {
        copyOnWrite();
        P2PPeerInfo.clearStateOf(instance);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new P2PPeerInfo();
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
          // Merges every field of the other message that holds a non-default value.
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          P2PPeerInfo other = (P2PPeerInfo) arg1;
          // A field is taken from other only when the visitor treats it as set, judged by the
          // non-default checks passed alongside each value.
          uin_ = visitor.visitLong(uin_ != 0L, uin_, other.uin_ != 0L, other.uin_);
          // Emptiness is tested by reference against ByteString.EMPTY. An empty ByteString that is
          // a different object counts as set here, while writeTo treats it as empty.
          publicCer_ = visitor.visitByteString(publicCer_ != ByteString.EMPTY, publicCer_,
              other.publicCer_ != ByteString.EMPTY, other.publicCer_);
          linkNetInfo_ = visitor.visitByteString(linkNetInfo_ != ByteString.EMPTY, linkNetInfo_,
              other.linkNetInfo_ != ByteString.EMPTY, other.linkNetInfo_);
          publicIp_ = visitor.visitString(!publicIp_.isEmpty(), publicIp_,
              !other.publicIp_.isEmpty(), other.publicIp_);
          // A boolean counts as set only when true, so a false in other never clears a true here.
          ready_ = visitor.visitBoolean(ready_, ready_, other.ready_, other.ready_);
          grpcNetInfo_ = visitor.visitByteString(grpcNetInfo_ != ByteString.EMPTY, grpcNetInfo_,
              other.grpcNetInfo_ != ByteString.EMPTY, other.grpcNetInfo_);
          dispatchBuf_ = visitor.visitByteString(dispatchBuf_ != ByteString.EMPTY, dispatchBuf_,
              other.dispatchBuf_ != ByteString.EMPTY, other.dispatchBuf_);
          bizUin_ = visitor.visitString(!bizUin_.isEmpty(), bizUin_,
              !other.bizUin_.isEmpty(), other.bizUin_);
          platform_ = visitor.visitInt(platform_ != 0, platform_, other.platform_ != 0, other.platform_);
          directInfo_ = visitor.visitByteString(directInfo_ != ByteString.EMPTY, directInfo_,
              other.directInfo_ != ByteString.EMPTY, other.directInfo_);
          state_ = visitor.visitInt(state_ != 0, state_, other.state_ != 0, other.state_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // Each tag is (field number << 3) | wire type, so 8 is field 1 as a varint, 18 is
              // field 2 length-delimited, 34 is field 4 length-delimited and 88 is field 11 as a
              // varint. A tag of 0 means the input has ended. Renumbering a field in writeTo
              // without changing its case here would make that field unreadable.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8:
                  uin_ = input.readUInt64();
                  break;
                case 18:
                  publicCer_ = input.readBytes();
                  break;
                case 26:
                  linkNetInfo_ = input.readBytes();
                  break;
                case 34:
                  // Invalid UTF-8 here throws InvalidProtocolBufferException, which the catch
                  // below wraps with the partly filled message.
                  publicIp_ = input.readStringRequireUtf8();
                  break;
                case 40:
                  ready_ = input.readBool();
                  break;
                case 50:
                  grpcNetInfo_ = input.readBytes();
                  break;
                case 58:
                  dispatchBuf_ = input.readBytes();
                  break;
                case 66:
                  bizUin_ = input.readStringRequireUtf8();
                  break;
                case 72:
                  // The raw number is stored even if Platform has no constant for it. getPlatform
                  // then reports UNRECOGNIZED, and writeTo still writes the number back.
                  platform_ = input.readEnum();
                  break;
                case 82:
                  directInfo_ = input.readBytes();
                  break;
                case 88:
                  state_ = input.readInt32();
                  break;
                default: {
                  // Unknown fields are skipped; a failed skip ends the message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors leave this method as an unchecked RuntimeException. The cause carries
              // the message as it stood when parsing stopped.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures are first turned into InvalidProtocolBufferException, so
              // callers see one cause type for every read failure.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          // GET_DEFAULT_INSTANCE, like the end of MERGE_FROM_STREAM, falls through to the shared
          // return below.
          break;
        }
        case GET_PARSER: {
          // Double-checked locking creates the parser once. PARSER is volatile so other threads
          // see a fully built parser.
          com.google.protobuf.Parser<P2PPeerInfo> parser = PARSER;
          if (parser == null) {
            synchronized (P2PPeerInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<P2PPeerInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }


    private static final P2PPeerInfo DEFAULT_INSTANCE = new P2PPeerInfo();

    private static volatile com.google.protobuf.Parser<P2PPeerInfo> PARSER;
  }

  /**
   * Read-only view shared by P2PPeerInfo and its Builder, so code can read either one through the
   * same getters.
   */
  public interface P2PPeerInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    long getUin();

    com.google.protobuf.ByteString getPublicCer();

    com.google.protobuf.ByteString getLinkNetInfo();

    String getPublicIp();

    com.google.protobuf.ByteString
        getPublicIpBytes();

    boolean getReady();

    com.google.protobuf.ByteString getGrpcNetInfo();

    com.google.protobuf.ByteString getDispatchBuf();

    String getBizUin();

    com.google.protobuf.ByteString
        getBizUinBytes();

    /**
     * The raw platform number, kept even when it matches no Platform constant.
     */
    int getPlatformValue();

    Platform getPlatform();

    com.google.protobuf.ByteString getDirectInfo();

    int getState();
  }
}

package com.tencent.wetype.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class WtP2PTransfer {
  public interface NotifyPeerToConnectRspOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getErrCode();

    String getTransferCode();
    com.google.protobuf.ByteString
        getTransferCodeBytes();

    long getExpireAt();

    long getExpiration();

    String getTransferUrl();
    com.google.protobuf.ByteString
        getTransferUrlBytes();
  }
  /**
   * Immutable message of five scalar fields. A field left at zero or "" is treated as absent.
   */
  public static final class NotifyPeerToConnectRsp extends
      com.google.protobuf.GeneratedMessageLite<
          NotifyPeerToConnectRsp, NotifyPeerToConnectRsp.Builder> implements
      NotifyPeerToConnectRspOrBuilder {
    /**
     * Strings start as "" rather than null, so the isEmpty checks in writeTo, getSerializedSize
     * and VISIT never meet null.
     */
    private NotifyPeerToConnectRsp() {
      transferCode_ = "";
      transferUrl_ = "";
    }

    public static final int ERR_CODE_FIELD_NUMBER = 1;
    private int errCode_;
    @Override
    public int getErrCode() {
      return errCode_;
    }
    private void setErrCode(int value) {

      errCode_ = value;
    }
    private void clearErrCode() {

      errCode_ = 0;
    }

    public static final int TRANSFER_CODE_FIELD_NUMBER = 2;
    private String transferCode_;
    @Override
    public String getTransferCode() {
      return transferCode_;
    }
    @Override
    public com.google.protobuf.ByteString
        getTransferCodeBytes() {
      // This encodes the string again on every call, returning a new ByteString each time.
      return com.google.protobuf.ByteString.copyFromUtf8(transferCode_);
    }
    private void setTransferCode(
        String value) {
      // This throws NullPointerException on null, so a null string is never stored.
      value.getClass();

      transferCode_ = value;
    }
    private void clearTransferCode() {

      // The default instance holds "", so this resets the field to empty.
      transferCode_ = getDefaultInstance().getTransferCode();
    }
    private void setTransferCodeBytes(
        com.google.protobuf.ByteString value) {
      // Bytes that are not valid UTF-8 are rejected before anything is stored.
      checkByteStringIsUtf8(value);
      transferCode_ = value.toStringUtf8();
    }

    public static final int EXPIRE_AT_FIELD_NUMBER = 3;
    private long expireAt_;
    @Override
    public long getExpireAt() {
      return expireAt_;
    }
    private void setExpireAt(long value) {

      expireAt_ = value;
    }
    private void clearExpireAt() {

      expireAt_ = 0L;
    }

    public static final int EXPIRATION_FIELD_NUMBER = 4;
    private long expiration_;
    @Override
    public long getExpiration() {
      return expiration_;
    }
    private void setExpiration(long value) {

      expiration_ = value;
    }
    private void clearExpiration() {

      expiration_ = 0L;
    }

    public static final int TRANSFER_URL_FIELD_NUMBER = 5;
    private String transferUrl_;
    @Override
    public String getTransferUrl() {
      return transferUrl_;
    }
    @Override
    public com.google.protobuf.ByteString
        getTransferUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(transferUrl_);
    }
    private void setTransferUrl(
        String value) {
      value.getClass();

      transferUrl_ = value;
    }
    private void clearTransferUrl() {

      transferUrl_ = getDefaultInstance().getTransferUrl();
    }
    private void setTransferUrlBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      transferUrl_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // A field is written only when it differs from its default, so zero and the empty string
      // never reach the wire. A reader then cannot tell a zero or empty value from an unset one.
      if (errCode_ != 0) {
        // A negative errCode is sign-extended to a ten-byte varint. For example, -1 takes 11 bytes
        // with its tag, while 1 takes 2.
        output.writeInt32(1, errCode_);
      }
      if (!transferCode_.isEmpty()) {
        output.writeString(2, getTransferCode());
      }
      if (expireAt_ != 0L) {
        output.writeInt64(3, expireAt_);
      }
      if (expiration_ != 0L) {
        output.writeInt64(4, expiration_);
      }
      if (!transferUrl_.isEmpty()) {
        output.writeString(5, getTransferUrl());
      }
    }

    @Override
    public int getSerializedSize() {
      // The size is cached in memoizedSerializedSize, where -1 means not yet computed. The
      // conditions below must match writeTo exactly, or the declared length and the written bytes
      // disagree.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (errCode_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, errCode_);
      }
      if (!transferCode_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getTransferCode());
      }
      if (expireAt_ != 0L) {
        size += CodedOutputStream.computeInt64Size(3, expireAt_);
      }
      if (expiration_ != 0L) {
        size += CodedOutputStream.computeInt64Size(4, expiration_);
      }
      if (!transferUrl_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, getTransferUrl());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static NotifyPeerToConnectRsp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NotifyPeerToConnectRsp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NotifyPeerToConnectRsp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NotifyPeerToConnectRsp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NotifyPeerToConnectRsp parseFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NotifyPeerToConnectRsp parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NotifyPeerToConnectRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NotifyPeerToConnectRsp parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NotifyPeerToConnectRsp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NotifyPeerToConnectRsp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(NotifyPeerToConnectRsp prototype) {
      // This starts from the default instance and merges the prototype's non-default fields into a
      // fresh builder.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    // Static accessors for the private field mutators.
    static void accessClearErrCode(NotifyPeerToConnectRsp message) {
      message.clearErrCode();
    }
    static void accessClearExpiration(NotifyPeerToConnectRsp message) {
      message.clearExpiration();
    }
    static void accessClearExpireAt(NotifyPeerToConnectRsp message) {
      message.clearExpireAt();
    }
    static void accessClearTransferCode(NotifyPeerToConnectRsp message) {
      message.clearTransferCode();
    }
    static void accessClearTransferUrl(NotifyPeerToConnectRsp message) {
      message.clearTransferUrl();
    }
    static void accessSetErrCode(NotifyPeerToConnectRsp message, int value) {
      message.setErrCode(value);
    }
    static void accessSetExpiration(NotifyPeerToConnectRsp message, long value) {
      message.setExpiration(value);
    }
    static void accessSetExpireAt(NotifyPeerToConnectRsp message, long value) {
      message.setExpireAt(value);
    }
    static void accessSetTransferCode(NotifyPeerToConnectRsp message, String value) {
      message.setTransferCode(value);
    }
    static void accessSetTransferCodeBytes(NotifyPeerToConnectRsp message, ByteString value) {
      message.setTransferCodeBytes(value);
    }
    static void accessSetTransferUrl(NotifyPeerToConnectRsp message, String value) {
      message.setTransferUrl(value);
    }
    static void accessSetTransferUrlBytes(NotifyPeerToConnectRsp message, ByteString value) {
      message.setTransferUrlBytes(value);
    }
    static NotifyPeerToConnectRsp defaultInstanceForBuilder() {
      return DEFAULT_INSTANCE;
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          NotifyPeerToConnectRsp, Builder> implements
        NotifyPeerToConnectRspOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public int getErrCode() {
        return instance.getErrCode();
      }
      public Builder setErrCode(int value) {
        // The shared instance is copied before the change, so messages already built from this
        // builder are not altered.
        copyOnWrite();
        instance.setErrCode(value);
        return this;
      }
      public Builder clearErrCode() {
        copyOnWrite();
        instance.clearErrCode();
        return this;
      }

      @Override
      public String getTransferCode() {
        return instance.getTransferCode();
      }
      @Override
      public com.google.protobuf.ByteString
          getTransferCodeBytes() {
        return instance.getTransferCodeBytes();
      }
      public Builder setTransferCode(
          String value) {
        copyOnWrite();
        instance.setTransferCode(value);
        return this;
      }
      public Builder clearTransferCode() {
        copyOnWrite();
        instance.clearTransferCode();
        return this;
      }
      public Builder setTransferCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTransferCodeBytes(value);
        return this;
      }

      @Override
      public long getExpireAt() {
        return instance.getExpireAt();
      }
      public Builder setExpireAt(long value) {
        copyOnWrite();
        instance.setExpireAt(value);
        return this;
      }
      public Builder clearExpireAt() {
        copyOnWrite();
        instance.clearExpireAt();
        return this;
      }

      @Override
      public long getExpiration() {
        return instance.getExpiration();
      }
      public Builder setExpiration(long value) {
        copyOnWrite();
        instance.setExpiration(value);
        return this;
      }
      public Builder clearExpiration() {
        copyOnWrite();
        instance.clearExpiration();
        return this;
      }

      @Override
      public String getTransferUrl() {
        return instance.getTransferUrl();
      }
      @Override
      public com.google.protobuf.ByteString
          getTransferUrlBytes() {
        return instance.getTransferUrlBytes();
      }
      public Builder setTransferUrl(
          String value) {
        copyOnWrite();
        instance.setTransferUrl(value);
        return this;
      }
      public Builder clearTransferUrl() {
        copyOnWrite();
        instance.clearTransferUrl();
        return this;
      }
      public Builder setTransferUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTransferUrlBytes(value);
        return this;
      }

    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NotifyPeerToConnectRsp();
        }
        // Returning a non-null value reports the message as initialized, since no field here is
        // required.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing needs freezing, because the message has no repeated or map fields.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Merging and comparison both go through the visitor. Each field passes whether it differs
        // from its default on both sides, so default values in the other message do not overwrite
        // set values here.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          NotifyPeerToConnectRsp other = (NotifyPeerToConnectRsp) arg1;
          errCode_ = visitor.visitInt(errCode_ != 0, errCode_,
              other.errCode_ != 0, other.errCode_);
          transferCode_ = visitor.visitString(!transferCode_.isEmpty(), transferCode_,
              !other.transferCode_.isEmpty(), other.transferCode_);
          expireAt_ = visitor.visitLong(expireAt_ != 0L, expireAt_,
              other.expireAt_ != 0L, other.expireAt_);
          expiration_ = visitor.visitLong(expiration_ != 0L, expiration_,
              other.expiration_ != 0L, other.expiration_);
          transferUrl_ = visitor.visitString(!transferUrl_.isEmpty(), transferUrl_,
              !other.transferUrl_.isEmpty(), other.transferUrl_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              // A tag is the field number shifted left by three, or'ed with the wire type.
              int tag = input.readTag();
              // Each case value is a full tag: field 1 as a varint is 1<<3|0 = 8, field 2 as a
              // length-delimited string is 2<<3|2 = 18, and fields 3, 4 and 5 give 24, 32 and 42.
              // Changing a field number or type means changing these values, writeTo and
              // getSerializedSize together.
              switch (tag) {
                // Tag 0 means the input has ended.
                case 0:
                  done = true;
                  break;
                case 8:
                  // A repeated occurrence of a field overwrites the earlier one, so the last value
                  // read wins.
                  errCode_ = input.readInt32();
                  break;
                case 18:
                  transferCode_ = input.readStringRequireUtf8();
                  break;
                case 24:
                  expireAt_ = input.readInt64();
                  break;
                case 32:
                  expiration_ = input.readInt64();
                  break;
                case 42:
                  transferUrl_ = input.readStringRequireUtf8();
                  break;
                default:
                  // Unknown fields are read past and dropped, so they are not kept for
                  // re-serialization. skipField returns false on an end-group tag, which ends this
                  // message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              // A parse error is wrapped in an unchecked exception that carries the partly filled
              // message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Any other I/O failure is turned into a protocol error first, so callers see one
              // exception type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        // This case, and the stream merge, fall through to the shared return of DEFAULT_INSTANCE
        // below.
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // The lock and the second null check make sure only one parser is created. The field is
          // volatile, so the unlocked first read sees a fully built parser.
          if (PARSER == null) {
            synchronized (NotifyPeerToConnectRsp.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    private static final NotifyPeerToConnectRsp DEFAULT_INSTANCE = new NotifyPeerToConnectRsp();
    static {
      // The default instance is frozen once at class load, because it is shared by every parse,
      // builder and clear call.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static NotifyPeerToConnectRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NotifyPeerToConnectRsp> PARSER;

    public static Parser<NotifyPeerToConnectRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}

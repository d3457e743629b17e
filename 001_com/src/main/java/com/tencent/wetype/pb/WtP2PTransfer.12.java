package com.tencent.wetype.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the generated message types of this file; the class itself carries no state.
 */
public final class WtP2PTransfer {
    /**
     * Read side shared by the immutable message and its Builder, so callers can accept either.
     */
    public interface GenP2PTransferCodeRspOrBuilder extends MessageLiteOrBuilder {

        int getErrCode();

        long getExpiration();

        long getExpireAt();

        String getTransferCode();

        ByteString getTransferCodeBytes();

        String getTransferImg();

        ByteString getTransferImgBytes();

        String getTransferUrl();

        ByteString getTransferUrlBytes();
    }

    /**
     * Immutable once built; every change goes through Builder, which copies the instance before
     * writing. Field numbers do not follow declaration order: expireAt is 3 and expiration is 4.
     */
    public static final class GenP2PTransferCodeRsp extends GeneratedMessageLite<GenP2PTransferCodeRsp, Builder> implements GenP2PTransferCodeRspOrBuilder {
        public static final int ERR_CODE_FIELD_NUMBER = 1;
        public static final int EXPIRATION_FIELD_NUMBER = 4;
        public static final int EXPIRE_AT_FIELD_NUMBER = 3;
        private static volatile Parser<GenP2PTransferCodeRsp> PARSER = null;
        public static final int TRANSFER_CODE_FIELD_NUMBER = 2;
        public static final int TRANSFER_IMG_FIELD_NUMBER = 6;
        public static final int TRANSFER_URL_FIELD_NUMBER = 5;
        /**
         * Must be created before the static block at the end of the class, which freezes it;
         * parsers and builders start from this instance.
         */
        private static final GenP2PTransferCodeRsp DEFAULT_INSTANCE = new GenP2PTransferCodeRsp();
        private int errCode_;
        private long expiration_;
        private long expireAt_;
        private String transferCode_ = "";
        private String transferUrl_ = "";
        private String transferImg_ = "";

        /**
         * Each setter calls copyOnWrite first, so a message already returned by build() is never
         * changed by later calls on the same builder.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GenP2PTransferCodeRsp, Builder> implements GenP2PTransferCodeRspOrBuilder {
            private Builder() {
                super(GenP2PTransferCodeRsp.getDefaultInstanceForBuilder());
            }

            public int getErrCode() {
                return this.instance.getErrCode();
            }

            public Builder setErrCode(int value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyErrCode(this.instance, value);
                return this;
            }

            public Builder clearErrCode() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetErrCode(this.instance);
                return this;
            }

            public String getTransferCode() {
                return this.instance.getTransferCode();
            }

            public ByteString getTransferCodeBytes() {
                return this.instance.getTransferCodeBytes();
            }

            /**
             * Null throws NullPointerException; an empty string is allowed but is not written on
             * serialization.
             */
            public Builder setTransferCode(String value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferCode(this.instance, value);
                return this;
            }

            public Builder clearTransferCode() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetTransferCode(this.instance);
                return this;
            }

            /**
             * The bytes must be valid UTF-8 or the value is rejected; they are stored decoded as a
             * String.
             */
            public Builder setTransferCodeBytes(ByteString value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferCodeBytes(this.instance, value);
                return this;
            }

            public long getExpireAt() {
                return this.instance.getExpireAt();
            }

            public Builder setExpireAt(long value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyExpireAt(this.instance, value);
                return this;
            }

            public Builder clearExpireAt() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetExpireAt(this.instance);
                return this;
            }

            public long getExpiration() {
                return this.instance.getExpiration();
            }

            public Builder setExpiration(long value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyExpiration(this.instance, value);
                return this;
            }

            public Builder clearExpiration() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetExpiration(this.instance);
                return this;
            }

            public String getTransferUrl() {
                return this.instance.getTransferUrl();
            }

            public ByteString getTransferUrlBytes() {
                return this.instance.getTransferUrlBytes();
            }

            public Builder setTransferUrl(String value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferUrl(this.instance, value);
                return this;
            }

            public Builder clearTransferUrl() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetTransferUrl(this.instance);
                return this;
            }

            public Builder setTransferUrlBytes(ByteString value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferUrlBytes(this.instance, value);
                return this;
            }

            public String getTransferImg() {
                return this.instance.getTransferImg();
            }

            public ByteString getTransferImgBytes() {
                return this.instance.getTransferImgBytes();
            }

            public Builder setTransferImg(String value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferImg(this.instance, value);
                return this;
            }

            public Builder clearTransferImg() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetTransferImg(this.instance);
                return this;
            }

            public Builder setTransferImgBytes(ByteString value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferImgBytes(this.instance, value);
                return this;
            }
        }

        private GenP2PTransferCodeRsp() {
        }

        /**
         * Package-level bridges that let Builder reach the private setters and clearers; they are
         * not meant for direct use.
         */
        static void applyErrCode(GenP2PTransferCodeRsp instance, int value) {
            instance.setErrCode(value);
        }

        static void resetErrCode(GenP2PTransferCodeRsp instance) {
            instance.clearErrCode();
        }

        private void setErrCode(int value) {
            this.errCode_ = value;
        }

        private void clearErrCode() {
            this.errCode_ = 0;
        }

        public int getErrCode() {
            return this.errCode_;
        }

        static void applyTransferCode(GenP2PTransferCodeRsp instance, String value) {
            instance.setTransferCode(value);
        }

        static void resetTransferCode(GenP2PTransferCodeRsp instance) {
            instance.clearTransferCode();
        }

        static void applyTransferCodeBytes(GenP2PTransferCodeRsp instance, ByteString value) {
            instance.setTransferCodeBytes(value);
        }

        private void setTransferCode(String value) {
            if (value != null) {
                this.transferCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTransferCode() {
            // Resets to the default instance's value, which is the empty string.
            this.transferCode_ = getDefaultInstance().getTransferCode();
        }

        private void setTransferCodeBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.transferCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public String getTransferCode() {
            return this.transferCode_;
        }

        public ByteString getTransferCodeBytes() {
            // Encodes the String again on every call, so each call returns a new ByteString.
            return ByteString.copyFromUtf8(this.transferCode_);
        }

        static void applyExpireAt(GenP2PTransferCodeRsp instance, long value) {
            instance.setExpireAt(value);
        }

        static void resetExpireAt(GenP2PTransferCodeRsp instance) {
            instance.clearExpireAt();
        }

        private void setExpireAt(long value) {
            this.expireAt_ = value;
        }

        private void clearExpireAt() {
            this.expireAt_ = 0;
        }

        public long getExpireAt() {
            return this.expireAt_;
        }

        static void applyExpiration(GenP2PTransferCodeRsp instance, long value) {
            instance.setExpiration(value);
        }

        static void resetExpiration(GenP2PTransferCodeRsp instance) {
            instance.clearExpiration();
        }

        private void setExpiration(long value) {
            this.expiration_ = value;
        }

        private void clearExpiration() {
            this.expiration_ = 0;
        }

        static void applyTransferUrl(GenP2PTransferCodeRsp instance, String value) {
            instance.setTransferUrl(value);
        }

        static void resetTransferUrl(GenP2PTransferCodeRsp instance) {
            instance.clearTransferUrl();
        }

        static void applyTransferUrlBytes(GenP2PTransferCodeRsp instance, ByteString value) {
            instance.setTransferUrlBytes(value);
        }

        private void setTransferUrl(String value) {
            if (value != null) {
                this.transferUrl_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTransferUrl() {
            this.transferUrl_ = getDefaultInstance().getTransferUrl();
        }

        private void setTransferUrlBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.transferUrl_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public long getExpiration() {
            return this.expiration_;
        }

        static void applyTransferImg(GenP2PTransferCodeRsp instance, String value) {
            instance.setTransferImg(value);
        }

        static void resetTransferImg(GenP2PTransferCodeRsp instance) {
            instance.clearTransferImg();
        }

        static void applyTransferImgBytes(GenP2PTransferCodeRsp instance, ByteString value) {
            instance.setTransferImgBytes(value);
        }

        private void setTransferImg(String value) {
            if (value != null) {
                this.transferImg_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTransferImg() {
            this.transferImg_ = getDefaultInstance().getTransferImg();
        }

        private void setTransferImgBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.transferImg_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public String getTransferUrl() {
            return this.transferUrl_;
        }

        public ByteString getTransferUrlBytes() {
            return ByteString.copyFromUtf8(this.transferUrl_);
        }

        public String getTransferImg() {
            return this.transferImg_;
        }

        public ByteString getTransferImgBytes() {
            return ByteString.copyFromUtf8(this.transferImg_);
        }

        /**
         * All parseFrom variants start from DEFAULT_INSTANCE; fields missing from the input keep
         * their defaults of 0 or "".
         */
        public static GenP2PTransferCodeRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GenP2PTransferCodeRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GenP2PTransferCodeRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GenP2PTransferCodeRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GenP2PTransferCodeRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GenP2PTransferCodeRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes, so several messages
         * can share one stream.
         */
        public static GenP2PTransferCodeRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GenP2PTransferCodeRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GenP2PTransferCodeRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GenP2PTransferCodeRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Fields that are non-default in the prototype overwrite the fresh builder's defaults;
         * fields that are 0 or empty are left untouched.
         */
        public static Builder newBuilder(GenP2PTransferCodeRsp prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GenP2PTransferCodeRsp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Each field is passed with a flag saying whether it holds a non-default value on
                // each side; when merging, only the other message's non-default values replace
                // this one's.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    GenP2PTransferCodeRsp other = (GenP2PTransferCodeRsp) arg1;
                    this.errCode_ = visitor.visitInt(this.errCode_ != 0, this.errCode_, other.errCode_ != 0, other.errCode_);
                    this.transferCode_ = visitor.visitString(!this.transferCode_.isEmpty(), this.transferCode_, !other.transferCode_.isEmpty(), other.transferCode_);
                    this.expireAt_ = visitor.visitLong(this.expireAt_ != 0, this.expireAt_, other.expireAt_ != 0, other.expireAt_);
                    this.expiration_ = visitor.visitLong(this.expiration_ != 0, this.expiration_, other.expiration_ != 0, other.expiration_);
                    this.transferUrl_ = visitor.visitString(!this.transferUrl_.isEmpty(), this.transferUrl_, !other.transferUrl_.isEmpty(), other.transferUrl_);
                    this.transferImg_ = visitor.visitString(!this.transferImg_.isEmpty(), this.transferImg_, !other.transferImg_.isEmpty(), other.transferImg_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag is the field number shifted left by 3, OR'd with the wire type.
                            // For example, 8 is field 1 as a varint, 18 is field 2 as a
                            // length-delimited string, and 42 is field 5 as a string.
                            int tag = input.readTag();
                            // A tag of 0 means the input has ended.
                            if (tag != 0) {
                                // If a field appears more than once, the last value read wins.
                                if (tag == 8) {
                                    this.errCode_ = input.readInt32();
                                } else if (tag == 18) {
                                    // Strings that are not valid UTF-8 make parsing fail instead
                                    // of being stored.
                                    this.transferCode_ = input.readStringRequireUtf8();
                                } else if (tag == 24) {
                                    this.expireAt_ = input.readInt64();
                                } else if (tag == 32) {
                                    this.expiration_ = input.readInt64();
                                } else if (tag == 42) {
                                    this.transferUrl_ = input.readStringRequireUtf8();
                                } else if (tag == 50) {
                                    this.transferImg_ = input.readStringRequireUtf8();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partially filled message is attached to the exception so callers
                            // can inspect what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O errors are reported as protocol errors so callers only
                            // need to handle one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking; PARSER is volatile, so a second thread never sees a
                    // half-built parser.
                    if (PARSER == null) {
                        synchronized (GenP2PTransferCodeRsp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Fields are written in field-number order. Zero and empty values are skipped, so after a
         * round trip a field set to 0 or "" reads the same as one that was never set.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.errCode_ != 0) {
                output.writeInt32(1, this.errCode_);
            }
            if (!this.transferCode_.isEmpty()) {
                output.writeString(2, getTransferCode());
            }
            if (this.expireAt_ != 0) {
                output.writeInt64(3, this.expireAt_);
            }
            if (this.expiration_ != 0) {
                output.writeInt64(4, this.expiration_);
            }
            if (!this.transferUrl_.isEmpty()) {
                output.writeString(5, getTransferUrl());
            }
            if (!this.transferImg_.isEmpty()) {
                output.writeString(6, getTransferImg());
            }
        }

        /**
         * The checks here must match writeTo exactly, or the length prefixes written for delimited
         * output will be wrong.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // -1 means the size has not been computed yet; this is safe to cache because a built
            // message never changes.
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.errCode_ != 0) {
                // For example, errCode 1 takes 2 bytes: one tag byte 0x08 and one value byte. A
                // negative errCode always takes 11 bytes, because int32 values are sign-extended
                // to a 10-byte varint.
                size = 0 + CodedOutputStream.computeInt32Size(1, this.errCode_);
            }
            if (!this.transferCode_.isEmpty()) {
                // A 3-character ASCII code such as "abc" takes 5 bytes: 1 tag byte, 1 length byte
                // and 3 data bytes.
                size += CodedOutputStream.computeStringSize(2, getTransferCode());
            }
            if (this.expireAt_ != 0) {
                size += CodedOutputStream.computeInt64Size(3, this.expireAt_);
            }
            if (this.expiration_ != 0) {
                size += CodedOutputStream.computeInt64Size(4, this.expiration_);
            }
            if (!this.transferUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getTransferUrl());
            }
            if (!this.transferImg_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getTransferImg());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static GenP2PTransferCodeRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static GenP2PTransferCodeRsp getDefaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GenP2PTransferCodeRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Freezing the shared default stops any builder or merge from changing it in place.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

}

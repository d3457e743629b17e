/*
 * Defines two protocol buffer lite messages for a device-info update. The request carries two
 * UTF-8 string fields, numbered 1 and 2, and the response carries one int32 field, numbered 1.
 * Each message is changed only through its Builder, whose setters copy the backing instance before
 * changing it. Each is read back through static parse methods that pass the shared frozen default
 * instance to the library. The library calls dynamicMethod to create instances, merge two
 * messages, read fields off a stream and get the lazily made parser. Fields holding zero or an
 * empty string are never written, so a default message encodes to zero bytes.
 */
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

public final class WtUpdateDeviceInfo {
    /**
     * Private, so the holder is never instantiated; it only groups the nested types.
     */
    private WtUpdateDeviceInfo() {
    }

    /**
     * Registers nothing, because no extensions are declared here.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read-only view shared by the request and its Builder, so code can read either one without
     * knowing which it holds.
     */
    public interface UpdateDeviceInfoReqOrBuilder extends MessageLiteOrBuilder {
        String getDeviceToken();

        ByteString getDeviceTokenBytes();

        String getUserDeviceName();

        ByteString getUserDeviceNameBytes();
    }

    /**
     * Read-only view shared by the response and its Builder.
     */
    public interface UpdateDeviceInfoRspOrBuilder extends MessageLiteOrBuilder {
        int getErrorCode();
    }

    /**
     * Immutable response with a single int32 field; zero counts as unset, so it is neither written
     * nor merged over another value.
     */
    public static final class UpdateDeviceInfoRsp extends GeneratedMessageLite<UpdateDeviceInfoRsp, UpdateDeviceInfoRsp.Builder> implements UpdateDeviceInfoRspOrBuilder {
        public static final int ERROR_CODE_FIELD_NUMBER = 1;
        /**
         * Shared empty instance that serves as the prototype for builders, the parser and every
         * static parse call; the static block below freezes it.
         */
        private static final UpdateDeviceInfoRsp DEFAULT_INSTANCE = new UpdateDeviceInfoRsp();
        /**
         * Created lazily under a lock in dynamicMethod; it is volatile so that the unlocked read
         * in double-checked locking sees a fully built parser.
         */
        private static volatile Parser<UpdateDeviceInfoRsp> PARSER;
        private int errorCode_;

        static {
            // Freezes the shared instance so that no builder or parse modifies it in place.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Each change first calls copyOnWrite, so an instance already returned by build stays
         * unchanged, and then delegates to the message's private setter.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UpdateDeviceInfoRsp, Builder> implements UpdateDeviceInfoRspOrBuilder {
            private Builder() {
                super(UpdateDeviceInfoRsp.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.WtUpdateDeviceInfo.UpdateDeviceInfoRspOrBuilder
            public int getErrorCode() {
                return instance.getErrorCode();
            }

            public Builder setErrorCode(int value) {
                copyOnWrite();
                instance.setErrorCode(value);
                return this;
            }

            /**
             * Resets the field to 0, which writeTo treats the same as never set.
             */
            public Builder clearErrorCode() {
                copyOnWrite();
                instance.clearErrorCode();
                return this;
            }
        }

        private UpdateDeviceInfoRsp() {
        }

        private void setErrorCode(int value) {
            this.errorCode_ = value;
        }

        private void clearErrorCode() {
            this.errorCode_ = 0;
        }

        @Override
        public int getErrorCode() {
            return this.errorCode_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // A value of 0 is skipped, so a response with error code 0 encodes to zero bytes and
            // reads back as 0.
            if (this.errorCode_ != 0) {
                // Writes field 1 as a varint under tag 8, which is (1 << 3) | 0; a negative value
                // takes the full ten-byte varint.
                output.writeInt32(1, this.errorCode_);
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize stays -1 until it is first computed, and later calls return
            // the cached value.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.errorCode_ != 0) {
                // Example: errorCode 5 gives 1 tag byte plus 1 varint byte, which is 2; errorCode
                // -1 gives 1 + 10, which is 11.
                size = 0 + CodedOutputStream.computeInt32Size(1, this.errorCode_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static UpdateDeviceInfoRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateDeviceInfoRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateDeviceInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateDeviceInfoRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateDeviceInfoRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateDeviceInfoRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so several messages can be read one after another
         * from one stream.
         */
        public static UpdateDeviceInfoRsp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateDeviceInfoRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UpdateDeviceInfoRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateDeviceInfoRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the empty default and merges the prototype in, so the builder begins with a
         * copy of the prototype's non-default field.
         */
        public static Builder newBuilder(UpdateDeviceInfoRsp prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static UpdateDeviceInfoRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same parser every time; it is created on the first GET_PARSER request.
         */
        public static Parser<UpdateDeviceInfoRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            Visitor visitor;
            UpdateDeviceInfoRsp other;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UpdateDeviceInfoRsp();
                // A non-null answer reports the message as initialized, because no field here is
                // required.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There is nothing to freeze, because the only field is a primitive.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges other into this: with the merge visitor, a non-zero value in other
                // replaces this one, so 3 merged with 0 stays 3 and 3 merged with 7 becomes 7.
                case VISIT: {
                    visitor = (Visitor) arg0;
                    other = (UpdateDeviceInfoRsp) arg1;
                    this.errorCode_ = visitor.visitInt(this.errorCode_ != 0, this.errorCode_, other.errorCode_ != 0, other.errorCode_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Reads tags until end of input, which is tag 0, or until skipField returns false;
                // a repeated field 1 overwrites the earlier value, so the last value wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.errorCode_ = input.readInt32();
                                    continue;
                                }
                                // Fields with other tags are read past and discarded, so they do
                                // not survive re-serialization.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The exception is wrapped in an unchecked one because dynamicMethod
                            // declares no checked exceptions, and the partly filled message is
                            // attached to it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O errors are converted to InvalidProtocolBufferException
                            // first, so both catch paths carry the same cause type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking: the outer check avoids the lock once the parser exists,
                // and the inner check stops two threads from each creating one.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (UpdateDeviceInfoRsp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after GET_DEFAULT_INSTANCE and after a stream merge.
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Immutable request with two UTF-8 string fields, device token as field 1 and user device name
     * as field 2; an empty string counts as unset.
     */
    public static final class UpdateDeviceInfoReq extends GeneratedMessageLite<UpdateDeviceInfoReq, UpdateDeviceInfoReq.Builder> implements UpdateDeviceInfoReqOrBuilder {
        public static final int DEVICE_TOKEN_FIELD_NUMBER = 1;
        private static final UpdateDeviceInfoReq DEFAULT_INSTANCE = new UpdateDeviceInfoReq();
        private static volatile Parser<UpdateDeviceInfoReq> PARSER;
        public static final int USER_DEVICE_NAME_FIELD_NUMBER = 2;
        /**
         * These initializers also run for DEFAULT_INSTANCE, so the shared default holds these
         * initial values, which the clear methods copy back.
         */
        private String deviceToken_ = "";
        private String userDeviceName_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The set methods pass null on to the message, which throws NullPointerException, and each
         * change first calls copyOnWrite.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UpdateDeviceInfoReq, Builder> implements UpdateDeviceInfoReqOrBuilder {
            private Builder() {
                super(UpdateDeviceInfoReq.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.WtUpdateDeviceInfo.UpdateDeviceInfoReqOrBuilder
            public String getDeviceToken() {
                return instance.getDeviceToken();
            }

            @Override // com.tencent.wetype.pb.WtUpdateDeviceInfo.UpdateDeviceInfoReqOrBuilder
            public ByteString getDeviceTokenBytes() {
                return instance.getDeviceTokenBytes();
            }

            public Builder setDeviceToken(String value) {
                copyOnWrite();
                instance.setDeviceToken(value);
                return this;
            }

            public Builder clearDeviceToken() {
                copyOnWrite();
                instance.clearDeviceToken();
                return this;
            }

            /**
             * Takes raw bytes and throws if they are not valid UTF-8, then decodes them into the
             * stored string.
             */
            public Builder setDeviceTokenBytes(ByteString value) {
                copyOnWrite();
                instance.setDeviceTokenBytes(value);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtUpdateDeviceInfo.UpdateDeviceInfoReqOrBuilder
            public String getUserDeviceName() {
                return instance.getUserDeviceName();
            }

            @Override // com.tencent.wetype.pb.WtUpdateDeviceInfo.UpdateDeviceInfoReqOrBuilder
            public ByteString getUserDeviceNameBytes() {
                return instance.getUserDeviceNameBytes();
            }

            public Builder setUserDeviceName(String value) {
                copyOnWrite();
                instance.setUserDeviceName(value);
                return this;
            }

            public Builder clearUserDeviceName() {
                copyOnWrite();
                instance.clearUserDeviceName();
                return this;
            }

            public Builder setUserDeviceNameBytes(ByteString value) {
                copyOnWrite();
                instance.setUserDeviceNameBytes(value);
                return this;
            }
        }

        private UpdateDeviceInfoReq() {
        }

        @Override
        public String getDeviceToken() {
            return this.deviceToken_;
        }

        @Override
        public ByteString getDeviceTokenBytes() {
            // Encodes the stored String to UTF-8 on every call; no byte form is cached.
            return ByteString.copyFromUtf8(this.deviceToken_);
        }

        /**
         * Rejects null, so the field is never null and the isEmpty checks in writeTo,
         * getSerializedSize and the merge cannot throw.
         */
        private void setDeviceToken(String value) {
            if (value != null) {
                this.deviceToken_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDeviceToken() {
            // Copies the default instance's value, which is the field's initial value.
            this.deviceToken_ = getDefaultInstance().getDeviceToken();
        }

        private void setDeviceTokenBytes(ByteString value) {
            if (value != null) {
                // Must run before toStringUtf8, so malformed bytes are refused instead of being
                // silently replaced during decoding.
                checkByteStringIsUtf8(value);
                this.deviceToken_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public String getUserDeviceName() {
            return this.userDeviceName_;
        }

        @Override
        public ByteString getUserDeviceNameBytes() {
            return ByteString.copyFromUtf8(this.userDeviceName_);
        }

        private void setUserDeviceName(String value) {
            if (value != null) {
                this.userDeviceName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearUserDeviceName() {
            this.userDeviceName_ = getDefaultInstance().getUserDeviceName();
        }

        private void setUserDeviceNameBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.userDeviceName_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Empty strings are skipped; field 1 is written before field 2, so the output stays in
            // field-number order.
            if (!this.deviceToken_.isEmpty()) {
                output.writeString(1, getDeviceToken());
            }
            if (!this.userDeviceName_.isEmpty()) {
                output.writeString(2, getUserDeviceName());
            }
        }

        @Override
        public int getSerializedSize() {
            // Same caching as the response: -1 means the size is not yet computed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.deviceToken_.isEmpty()) {
                // Example: the token "abc" gives 1 tag byte, 1 length byte and 3 data bytes, 5 in
                // all; adding the name "xy", with 1 + 1 + 2 = 4, makes 9.
                size = 0 + CodedOutputStream.computeStringSize(1, getDeviceToken());
            }
            if (!this.userDeviceName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getUserDeviceName());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static UpdateDeviceInfoReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateDeviceInfoReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateDeviceInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateDeviceInfoReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateDeviceInfoReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateDeviceInfoReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so consecutive messages can share one stream.
         */
        public static UpdateDeviceInfoReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateDeviceInfoReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UpdateDeviceInfoReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateDeviceInfoReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Begins from the empty default and merges the prototype, so the builder starts with the
         * prototype's non-empty strings.
         */
        public static Builder newBuilder(UpdateDeviceInfoReq prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static UpdateDeviceInfoReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UpdateDeviceInfoReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            Visitor visitor;
            UpdateDeviceInfoReq other;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UpdateDeviceInfoReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    visitor = (Visitor) arg0;
                    other = (UpdateDeviceInfoReq) arg1;
                    // Each string merges on its own: a non-empty value in other replaces this one,
                    // and an empty one leaves this one as is.
                    this.deviceToken_ = visitor.visitString(!this.deviceToken_.isEmpty(), this.deviceToken_, !other.deviceToken_.isEmpty(), other.deviceToken_);
                    this.userDeviceName_ = visitor.visitString(!this.userDeviceName_.isEmpty(), this.userDeviceName_, !other.userDeviceName_.isEmpty(), other.userDeviceName_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited ((n
                            // << 3) | 2); a repeated tag overwrites, so the last occurrence wins.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    // readStringRequireUtf8 throws on malformed UTF-8, and the
                                    // catch below wraps that error.
                                    this.deviceToken_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 18) {
                                    this.userDeviceName_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                // Fields with other tags are skipped and discarded; a false result
                                // ends the loop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The exception is wrapped in an unchecked one because dynamicMethod
                            // declares no checked exceptions, and the partly parsed message is
                            // attached to it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking on the class, so at most one parser is ever assigned.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (UpdateDeviceInfoReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after GET_DEFAULT_INSTANCE and after a completed stream merge.
            return DEFAULT_INSTANCE;
        }
    }
}

/*
 * Defines a protobuf-lite message with two fields: an int32 result code as field 1 and an embedded
 * SKBuiltinString_t error message as field 2, together with its Builder and a read-only interface.
 * The message's setters are private, so changes go through Builder, which copies the shared
 * instance on first write and then calls those setters. Serialization writes only fields that
 * differ from their defaults. Parsing goes through the base class's static helpers, which call
 * back into dynamicMethod to create an empty instance and fill it from a CodedInputStream. The
 * default instance built in the static block serves as the prototype for builders, parsers and
 * getDefaultInstance.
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

/**
 * Holder for the message type and its interface; the private constructor keeps it from being
 * instantiated.
 */
public final class BaseResponseOuterClass {
    private BaseResponseOuterClass() {
    }

    public static final class BaseResponse extends GeneratedMessageLite<BaseResponse, BaseResponse.Builder> implements BaseResponseOrBuilder {
        /**
         * The immutable empty message, with ret 0 and errMsg absent, shared by getDefaultInstance,
         * newBuilder and the parser.
         */
        private static final BaseResponse DEFAULT_INSTANCE;
        public static final int ERRMSG_FIELD_NUMBER = 2;
        /**
         * Created lazily in the GET_PARSER branch with double-checked locking; volatile lets other
         * threads see the fully published reference.
         */
        private static volatile Parser<BaseResponse> PARSER = null;
        public static final int RET_FIELD_NUMBER = 1;
        /**
         * Null means the field is absent: hasErrMsg tests for null, and getErrMsg substitutes the
         * default instance.
         */
        private SKBuiltinStringT.SKBuiltinString_t errMsg_;
        /**
         * Zero is both the default and the value that is never written, so a zero and an unset
         * code look the same on the wire.
         */
        private int ret_;

        /**
         * Mutating counterpart of BaseResponse; every setter, merger and clearer follows the same
         * pattern of copyOnWrite followed by a call to the instance's private method.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BaseResponse, Builder> implements BaseResponseOrBuilder {
            private Builder() {
                super(BaseResponse.DEFAULT_INSTANCE);
            }

            public int getRet() {
                return this.instance.getRet();
            }

            public Builder setRet(int value) {
                // Copying first keeps a builder created from the shared default instance from
                // altering that prototype.
                copyOnWrite();
                this.instance.setRet(value);
                return this;
            }

            public Builder clearRet() {
                copyOnWrite();
                this.instance.clearRet();
                return this;
            }

            public boolean hasErrMsg() {
                return this.instance.hasErrMsg();
            }

            public SKBuiltinStringT.SKBuiltinString_t getErrMsg() {
                return this.instance.getErrMsg();
            }

            public Builder setErrMsg(SKBuiltinStringT.SKBuiltinString_t value) {
                copyOnWrite();
                this.instance.setErrMsg(value);
                return this;
            }

            public Builder setErrMsg(SKBuiltinStringT.SKBuiltinString_t.Builder builderForValue) {
                copyOnWrite();
                this.instance.setErrMsg(builderForValue);
                return this;
            }

            public Builder mergeErrMsg(SKBuiltinStringT.SKBuiltinString_t value) {
                copyOnWrite();
                this.instance.mergeErrMsg(value);
                return this;
            }

            public Builder clearErrMsg() {
                copyOnWrite();
                this.instance.clearErrMsg();
                return this;
            }
        }

        private BaseResponse() {
        }

        public int getRet() {
            return this.ret_;
        }

        private void setRet(int value) {
            this.ret_ = value;
        }

        private void clearRet() {
            this.ret_ = 0;
        }

        public boolean hasErrMsg() {
            return this.errMsg_ != null;
        }

        public SKBuiltinStringT.SKBuiltinString_t getErrMsg() {
            SKBuiltinStringT.SKBuiltinString_t errMsg = this.errMsg_;
            // Never returns null, so callers can read nested fields without checking hasErrMsg
            // first.
            return errMsg == null ? SKBuiltinStringT.SKBuiltinString_t.getDefaultInstance() : errMsg;
        }

        private void setErrMsg(SKBuiltinStringT.SKBuiltinString_t value) {
            // A null value throws NullPointerException; clearErrMsg is the way to remove the
            // field.
            if (value != null) {
                this.errMsg_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setErrMsg(SKBuiltinStringT.SKBuiltinString_t.Builder builderForValue) {
            // The builder is built immediately, so later changes to builderForValue are not
            // reflected here.
            this.errMsg_ = builderForValue.build();
        }

        private void mergeErrMsg(SKBuiltinStringT.SKBuiltinString_t value) {
            SKBuiltinStringT.SKBuiltinString_t errMsg = this.errMsg_;
            // With nothing meaningful stored, value simply replaces it; otherwise the two are
            // merged so that fields set in value override those already held.
            if (errMsg == null || errMsg == SKBuiltinStringT.SKBuiltinString_t.getDefaultInstance()) {
                this.errMsg_ = value;
            } else {
                this.errMsg_ = (SKBuiltinStringT.SKBuiltinString_t.newBuilder(this.errMsg_).mergeFrom(value)).buildPartial();
            }
        }

        private void clearErrMsg() {
            this.errMsg_ = null;
        }

        /**
         * Writes field 1 before field 2, and skips ret when it is 0. errMsg is written whenever it
         * is non-null, even if it equals the empty default.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            int ret = this.ret_;
            if (ret != 0) {
                output.writeInt32(1, ret);
            }
            if (this.errMsg_ != null) {
                output.writeMessage(2, getErrMsg());
            }
        }

        public int getSerializedSize() {
            // -1 marks the size as not yet computed; later calls return the cached sum. For
            // example, ret = 5 costs 2 bytes (one tag byte and one varint byte), while a negative
            // ret is sign-extended to a 10-byte varint, giving 11 bytes.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            int ret = this.ret_;
            if (ret != 0) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, ret);
            }
            if (this.errMsg_ != null) {
                size2 += CodedOutputStream.computeMessageSize(2, getErrMsg());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the base class, which drives
         * MERGE_FROM_STREAM below; malformed bytes raise InvalidProtocolBufferException.
         */
        public static BaseResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BaseResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BaseResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BaseResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BaseResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BaseResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so several messages can be read one after another
         * from the same stream.
         */
        public static BaseResponse parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BaseResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BaseResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BaseResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and copies in the fields that are set in prototype.
         */
        public static Builder newBuilder(BaseResponse prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single dispatch point the base class uses for creating, merging, parsing and describing
         * this message type.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BaseResponse();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    BaseResponse other = (BaseResponse) arg1;
                    // The booleans report whether each side holds a non-default value; when
                    // merging, a non-zero ret from other replaces this one.
                    this.ret_ = visitor.visitInt(this.ret_ != 0, this.ret_, other.ret_ != 0, other.ret_);
                    // Lets the visitor combine the two nested messages, for example by merging
                    // them when both are present.
                    this.errMsg_ = visitor.visitMessage(this.errMsg_, other.errMsg_);
                    GeneratedMessageLite.MergeFromVisitor visitor2 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of input, which ends the loop through
                            // the done flag below.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 shifted left by 3 with wire type 0 (varint): 1
                                // << 3 | 0 = 8.
                                if (tag == 8) {
                                    this.ret_ = input.readInt32();
                                    continue;
                                }
                                // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 |
                                // 2 = 18.
                                if (tag == 18) {
                                    // If errMsg already appeared earlier in the stream, the new
                                    // occurrence is merged into it rather than replacing it.
                                    SKBuiltinStringT.SKBuiltinString_t.Builder subBuilder = this.errMsg_ != null ? this.errMsg_.toBuilder() : null;
                                    this.errMsg_ = input.readMessage(SKBuiltinStringT.SKBuiltinString_t.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.errMsg_);
                                        this.errMsg_ = subBuilder.buildPartial();
                                    }
                                    continue;
                                }
                                // Unknown fields are skipped so that newer senders stay readable;
                                // skipField returns false on an end-group tag, which stops the
                                // loop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The checked exception is wrapped in a RuntimeException because this
                            // method cannot throw it, and the partly filled message is attached to
                            // it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException ex) {
                            throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch and falls through to the shared return of DEFAULT_INSTANCE
                    // at the end.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (BaseResponse.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any other request is unsupported for this message type.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Created and frozen once at class load, before any builder or parser can use it.
            BaseResponse defaultInstance = new BaseResponse();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static BaseResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the lazily created parser by way of the base class's getParserForType.
         */
        public static Parser<BaseResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Implemented by both BaseResponse and its Builder, so code that only reads the fields can
     * accept either one.
     */
    public interface BaseResponseOrBuilder extends MessageLiteOrBuilder {
        SKBuiltinStringT.SKBuiltinString_t getErrMsg();

        int getRet();

        boolean hasErrMsg();
    }

    /**
     * This message type declares no extensions, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}

package com.tencent.wetype.pb;

import com.google.protobuf.AbstractMessageLite;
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

public final class WtP2PTransfer {

    /**
     * Request message with one proto3 string field, transfer_code (number 1).
     */
    public static final class GetP2PTransferPeerReq extends
            GeneratedMessageLite<GetP2PTransferPeerReq, GetP2PTransferPeerReq.Builder> implements
            GetP2PTransferPeerReqOrBuilder {
        // 1: string transfer_code
        public static final int TRANSFER_CODE_FIELD_NUMBER = 1;
        private static final GetP2PTransferPeerReq DEFAULT_INSTANCE;
        private static volatile Parser<GetP2PTransferPeerReq> PARSER;
        private String transferCode_ = "";

        static {
            // A single shared, immutable default instance backs newBuilder, parsing and
            // clearTransferCode.
            DEFAULT_INSTANCE = new GetP2PTransferPeerReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private GetP2PTransferPeerReq() {
        }

        /**
         * These package-level helpers let Builder reach the private mutators.
         */
        static void clearReqTransferCode(GetP2PTransferPeerReq instance) {
            instance.clearTransferCode();
        }

        static void setReqTransferCode(GetP2PTransferPeerReq instance, String value) {
            instance.setTransferCode(value);
        }

        static void setReqTransferCodeBytes(GetP2PTransferPeerReq instance,
                ByteString value) {
            instance.setTransferCodeBytes(value);
        }

        private void clearTransferCode() {
            // Resets to the default value, the empty string.
            transferCode_ = getDefaultInstance().getTransferCode();
        }

        static GetP2PTransferPeerReq getDefaultInstanceRef() {
            return DEFAULT_INSTANCE;
        }

        public static GetP2PTransferPeerReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetP2PTransferPeerReq prototype) {
            // Non-empty fields of prototype are merged over an empty builder.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder())
                    .mergeFrom((GetP2PTransferPeerReq) prototype);
        }

        public static GetP2PTransferPeerReq parseDelimitedFrom(InputStream input) throws IOException {
            return (GetP2PTransferPeerReq) GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GetP2PTransferPeerReq parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetP2PTransferPeerReq) GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetP2PTransferPeerReq parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return (GetP2PTransferPeerReq) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GetP2PTransferPeerReq parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetP2PTransferPeerReq) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetP2PTransferPeerReq parseFrom(CodedInputStream input) throws IOException {
            return (GetP2PTransferPeerReq) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GetP2PTransferPeerReq parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetP2PTransferPeerReq) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetP2PTransferPeerReq parseFrom(InputStream input) throws IOException {
            return (GetP2PTransferPeerReq) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GetP2PTransferPeerReq parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetP2PTransferPeerReq) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetP2PTransferPeerReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (GetP2PTransferPeerReq) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GetP2PTransferPeerReq parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetP2PTransferPeerReq) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<GetP2PTransferPeerReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setTransferCode(String value) {
            // Null is rejected. Use clearTransferCode to reset the field to empty.
            if (value == null) {
                throw new NullPointerException();
            }
            transferCode_ = value;
        }

        private void setTransferCodeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before storing, matching the check readStringRequireUtf8
            // applies when parsing.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            transferCode_ = value.toStringUtf8();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetP2PTransferPeerReq();
                // There are no required fields, so a non-null result reports the message as always
                // initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // The only field is an immutable String, so there is nothing to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetP2PTransferPeerReq other = (GetP2PTransferPeerReq) arg1;
                    // A non-empty string counts as present. During a merge, a non-empty value from
                    // other replaces this one.
                    transferCode_ = visitor.visitString(!transferCode_.isEmpty(),
                            transferCode_, !other.transferCode_.isEmpty(), other.transferCode_);
                    GeneratedMessageLite.MergeFromVisitor unused =
                            GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // A tag of 0 means the input is exhausted.
                            if (tag != 0) {
                                switch (tag) {
                                    // Tag 10 is field 1 with wire type 2, length-delimited: (1 <<
                                    // 3) | 2 = 10. If field 1 appears more than once in the input,
                                    // the last value wins.
                                    case 10:
                                        transferCode_ = input.readStringRequireUtf8();
                                        break;
                                    default:
                                        // Unknown fields are skipped so that newer senders stay
                                        // readable. skipField returns false on an end-group tag,
                                        // which ends this message.
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failures leave this method as a RuntimeException wrapping an
                            // InvalidProtocolBufferException. That exception carries the partly
                            // filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e2.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: PARSER is volatile, so at most one parser is
                    // published and later calls skip the lock.
                    if (PARSER == null) {
                        synchronized (GetP2PTransferPeerReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end here and return the shared
            // default instance.
            return DEFAULT_INSTANCE;
        }

        public int getSerializedSize() {
            // -1 marks the size as not yet computed. The cached value stays correct only while
            // this instance is not changed after measuring; the Builder copies before it writes.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // An empty string is the default and is never written, so an empty request measures 0
            // bytes. For "abc" the size is 1 tag byte + 1 length byte + 3 = 5.
            if (!transferCode_.isEmpty()) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getTransferCode());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public String getTransferCode() {
            return transferCode_;
        }

        public ByteString getTransferCodeBytes() {
            // A new UTF-8 ByteString is encoded on every call.
            return ByteString.copyFromUtf8(transferCode_);
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!transferCode_.isEmpty()) {
                output.writeString(1, getTransferCode());
            }
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetP2PTransferPeerReq, com.tencent.wetype.pb.WtP2PTransfer.GetP2PTransferPeerReq.Builder> implements com.tencent.wetype.pb.WtP2PTransfer.GetP2PTransferPeerReqOrBuilder {
            private Builder() {
                super(GetP2PTransferPeerReq.getDefaultInstanceRef());
            }

            public com.tencent.wetype.pb.WtP2PTransfer.GetP2PTransferPeerReq.Builder clearTransferCode() {
                // Copies the instance if it was already built, so messages handed out earlier
                // never change.
                copyOnWrite();
                GetP2PTransferPeerReq.clearReqTransferCode(this.instance);
                return this;
            }

            public String getTransferCode() {
                return ((GetP2PTransferPeerReq) this.instance).getTransferCode();
            }

            public ByteString getTransferCodeBytes() {
                return ((GetP2PTransferPeerReq) this.instance).getTransferCodeBytes();
            }

            public com.tencent.wetype.pb.WtP2PTransfer.GetP2PTransferPeerReq.Builder setTransferCode(
                    String value) {
                copyOnWrite();
                GetP2PTransferPeerReq.setReqTransferCode(this.instance, value);
                return this;
            }

            public com.tencent.wetype.pb.WtP2PTransfer.GetP2PTransferPeerReq.Builder setTransferCodeBytes(
                    ByteString value) {
                copyOnWrite();
                GetP2PTransferPeerReq.setReqTransferCodeBytes(this.instance, value);
                return this;
            }
        }
    }

    /**
     * Read access shared by the message and its Builder.
     */
    public static interface GetP2PTransferPeerReqOrBuilder extends
            MessageLiteOrBuilder {
        String getTransferCode();

        ByteString getTransferCodeBytes();
    }

}

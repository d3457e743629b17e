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
 * Holder class for the message types of one protobuf-lite schema; it has no state of its own.
 */
public final class WtP2PTransfer {

    /**
     * Read-only view shared by the message and its Builder, so callers can read fields from either
     * one.
     */
    public interface JoinP2PTransferReqOrBuilder extends MessageLiteOrBuilder {
        ByteString getDirectInfo();

        ByteString getGrpcNetInfo();

        ByteString getLinkNetInfo();

        ByteString getPublicCer();

        int getState();

        String getTransferCode();

        ByteString getTransferCodeBytes();
    }

    /**
     * Six-field message with proto3-style defaults: an empty string, empty bytes or a zero state
     * counts as unset and is never written. An all-default message serializes to zero bytes.
     */
    public static final class JoinP2PTransferReq extends GeneratedMessageLite<JoinP2PTransferReq, JoinP2PTransferReq.Builder> implements JoinP2PTransferReqOrBuilder {
        public static final int DIRECT_INFO_FIELD_NUMBER = 5;
        public static final int GRPC_NET_INFO_FIELD_NUMBER = 4;
        public static final int LINK_NET_INFO_FIELD_NUMBER = 3;
        private static volatile Parser<JoinP2PTransferReq> PARSER = null;
        public static final int PUBLIC_CER_FIELD_NUMBER = 2;
        public static final int STATE_FIELD_NUMBER = 6;
        public static final int TRANSFER_CODE_FIELD_NUMBER = 1;
        /**
         * Shared default instance, declared after PARSER so the static block below finds it built.
         * It is never given field values, so the clear methods reset fields to its values.
         */
        private static final JoinP2PTransferReq DEFAULT_INSTANCE = new JoinP2PTransferReq();
        private int state_;
        private String transferCode_ = "";
        private ByteString publicCer_;
        private ByteString linkNetInfo_;
        private ByteString grpcNetInfo_;
        private ByteString directInfo_;

        /**
         * Package-level bridges that let the Builder reach the private setters and clear methods;
         * the message has no public mutators.
         */
        static void setState2(JoinP2PTransferReq joinP2PTransferReq, int i) {
            joinP2PTransferReq.setState(i);
        }

        static void clearState2(JoinP2PTransferReq joinP2PTransferReq) {
            joinP2PTransferReq.clearState();
        }

        static void setDirectInfo2(JoinP2PTransferReq joinP2PTransferReq, ByteString byteString) {
            joinP2PTransferReq.setDirectInfo(byteString);
        }

        static void clearDirectInfo2(JoinP2PTransferReq joinP2PTransferReq) {
            joinP2PTransferReq.clearDirectInfo();
        }

        static void setGrpcNetInfo2(JoinP2PTransferReq joinP2PTransferReq, ByteString byteString) {
            joinP2PTransferReq.setGrpcNetInfo(byteString);
        }

        static void clearGrpcNetInfo2(JoinP2PTransferReq joinP2PTransferReq) {
            joinP2PTransferReq.clearGrpcNetInfo();
        }

        static void setLinkNetInfo2(JoinP2PTransferReq joinP2PTransferReq, ByteString byteString) {
            joinP2PTransferReq.setLinkNetInfo(byteString);
        }

        static void clearLinkNetInfo2(JoinP2PTransferReq joinP2PTransferReq) {
            joinP2PTransferReq.clearLinkNetInfo();
        }

        static void setPublicCer2(JoinP2PTransferReq joinP2PTransferReq, ByteString byteString) {
            joinP2PTransferReq.setPublicCer(byteString);
        }

        static void clearPublicCer2(JoinP2PTransferReq joinP2PTransferReq) {
            joinP2PTransferReq.clearPublicCer();
        }

        static void setTransferCodeBytes2(JoinP2PTransferReq joinP2PTransferReq, ByteString byteString) {
            joinP2PTransferReq.setTransferCodeBytes(byteString);
        }

        static void setTransferCode2(JoinP2PTransferReq joinP2PTransferReq, String str) {
            joinP2PTransferReq.setTransferCode(str);
        }

        static void clearTransferCode2(JoinP2PTransferReq joinP2PTransferReq) {
            joinP2PTransferReq.clearTransferCode();
        }

        static JoinP2PTransferReq defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each mutator calls copyOnWrite first, so the instance being changed is not one already
         * handed out by build() or the shared default instance.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<JoinP2PTransferReq, Builder> implements JoinP2PTransferReqOrBuilder {
            private Builder() {
                super(JoinP2PTransferReq.defaultInstance());
            }

            @Override
            public String getTransferCode() {
                return ((JoinP2PTransferReq) this.instance).getTransferCode();
            }

            @Override
            public ByteString getTransferCodeBytes() {
                return ((JoinP2PTransferReq) this.instance).getTransferCodeBytes();
            }

            public Builder setTransferCode(String transferCode) {
                copyOnWrite();
                JoinP2PTransferReq.setTransferCode2((JoinP2PTransferReq) this.instance, transferCode);
                return this;
            }

            public Builder setTransferCodeBytes(ByteString value) {
                copyOnWrite();
                JoinP2PTransferReq.setTransferCodeBytes2((JoinP2PTransferReq) this.instance, value);
                return this;
            }

            public Builder clearTransferCode() {
                copyOnWrite();
                JoinP2PTransferReq.clearTransferCode2((JoinP2PTransferReq) this.instance);
                return this;
            }

            @Override
            public ByteString getPublicCer() {
                return ((JoinP2PTransferReq) this.instance).getPublicCer();
            }

            public Builder setPublicCer(ByteString value) {
                copyOnWrite();
                JoinP2PTransferReq.setPublicCer2((JoinP2PTransferReq) this.instance, value);
                return this;
            }

            public Builder clearPublicCer() {
                copyOnWrite();
                JoinP2PTransferReq.clearPublicCer2((JoinP2PTransferReq) this.instance);
                return this;
            }

            @Override
            public ByteString getLinkNetInfo() {
                return ((JoinP2PTransferReq) this.instance).getLinkNetInfo();
            }

            public Builder setLinkNetInfo(ByteString value) {
                copyOnWrite();
                JoinP2PTransferReq.setLinkNetInfo2((JoinP2PTransferReq) this.instance, value);
                return this;
            }

            public Builder clearLinkNetInfo() {
                copyOnWrite();
                JoinP2PTransferReq.clearLinkNetInfo2((JoinP2PTransferReq) this.instance);
                return this;
            }

            @Override
            public ByteString getGrpcNetInfo() {
                return ((JoinP2PTransferReq) this.instance).getGrpcNetInfo();
            }

            public Builder setGrpcNetInfo(ByteString value) {
                copyOnWrite();
                JoinP2PTransferReq.setGrpcNetInfo2((JoinP2PTransferReq) this.instance, value);
                return this;
            }

            public Builder clearGrpcNetInfo() {
                copyOnWrite();
                JoinP2PTransferReq.clearGrpcNetInfo2((JoinP2PTransferReq) this.instance);
                return this;
            }

            @Override
            public ByteString getDirectInfo() {
                return ((JoinP2PTransferReq) this.instance).getDirectInfo();
            }

            public Builder setDirectInfo(ByteString value) {
                copyOnWrite();
                JoinP2PTransferReq.setDirectInfo2((JoinP2PTransferReq) this.instance, value);
                return this;
            }

            public Builder clearDirectInfo() {
                copyOnWrite();
                JoinP2PTransferReq.clearDirectInfo2((JoinP2PTransferReq) this.instance);
                return this;
            }

            @Override
            public int getState() {
                return ((JoinP2PTransferReq) this.instance).getState();
            }

            public Builder setState(int state) {
                copyOnWrite();
                JoinP2PTransferReq.setState2((JoinP2PTransferReq) this.instance, state);
                return this;
            }

            public Builder clearState() {
                copyOnWrite();
                JoinP2PTransferReq.clearState2((JoinP2PTransferReq) this.instance);
                return this;
            }
        }

        public String getTransferCode() {
            return this.transferCode_;
        }

        public ByteString getTransferCodeBytes() {
            // Encodes a new ByteString on every call, e.g. "ab" gives 2 bytes. Callers that need
            // the bytes repeatedly should keep the result.
            return ByteString.copyFromUtf8(this.transferCode_);
        }

        /**
         * Null is rejected with a NullPointerException; use clearTransferCode to reset the field
         * to "".
         */
        private void setTransferCode(String value) {
            if (value != null) {
                this.transferCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTransferCode() {
            this.transferCode_ = getDefaultInstance().getTransferCode();
        }

        private void setTransferCodeBytes(ByteString value) {
            if (value != null) {
                // Rejects bytes that are not valid UTF-8, so the stored string matches what the
                // parser accepts for field 1.
                checkByteStringIsUtf8(value);
                this.transferCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public ByteString getPublicCer() {
            return this.publicCer_;
        }

        private void setPublicCer(ByteString value) {
            if (value != null) {
                this.publicCer_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPublicCer() {
            this.publicCer_ = getDefaultInstance().getPublicCer();
        }

        public ByteString getLinkNetInfo() {
            return this.linkNetInfo_;
        }

        private void setLinkNetInfo(ByteString value) {
            if (value != null) {
                this.linkNetInfo_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearLinkNetInfo() {
            this.linkNetInfo_ = getDefaultInstance().getLinkNetInfo();
        }

        public ByteString getGrpcNetInfo() {
            return this.grpcNetInfo_;
        }

        private void setGrpcNetInfo(ByteString value) {
            if (value != null) {
                this.grpcNetInfo_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearGrpcNetInfo() {
            this.grpcNetInfo_ = getDefaultInstance().getGrpcNetInfo();
        }

        public ByteString getDirectInfo() {
            return this.directInfo_;
        }

        private void setDirectInfo(ByteString value) {
            if (value != null) {
                this.directInfo_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDirectInfo() {
            this.directInfo_ = getDefaultInstance().getDirectInfo();
        }

        public int getState() {
            return this.state_;
        }

        private void setState(int value) {
            // Any int is accepted. A negative state is written as a 10-byte varint.
            this.state_ = value;
        }

        private void clearState() {
            this.state_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order and default values are skipped.
            // Any change here must be mirrored in getSerializedSize, or the size and the bytes
            // written will differ.
            if (!this.transferCode_.isEmpty()) {
                output.writeString(1, getTransferCode());
            }
            if (!this.publicCer_.isEmpty()) {
                output.writeBytes(2, this.publicCer_);
            }
            if (!this.linkNetInfo_.isEmpty()) {
                output.writeBytes(3, this.linkNetInfo_);
            }
            if (!this.grpcNetInfo_.isEmpty()) {
                output.writeBytes(4, this.grpcNetInfo_);
            }
            if (!this.directInfo_.isEmpty()) {
                output.writeBytes(5, this.directInfo_);
            }
            int i = this.state_;
            if (i != 0) {
                output.writeInt32(6, i);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cached value is returned without
            // checking the fields again, so it stays correct only while the fields do not change
            // after the first call.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.transferCode_.isEmpty()) {
                // Worked size example: transferCode "abc" takes 1 tag byte, 1 length byte and 3
                // data bytes, 5 in all. A state of 1 adds 2 bytes; a state of -1 adds 11.
                size2 = 0 + CodedOutputStream.computeStringSize(1, getTransferCode());
            }
            if (!this.publicCer_.isEmpty()) {
                size2 += CodedOutputStream.computeBytesSize(2, this.publicCer_);
            }
            if (!this.linkNetInfo_.isEmpty()) {
                size2 += CodedOutputStream.computeBytesSize(3, this.linkNetInfo_);
            }
            if (!this.grpcNetInfo_.isEmpty()) {
                size2 += CodedOutputStream.computeBytesSize(4, this.grpcNetInfo_);
            }
            if (!this.directInfo_.isEmpty()) {
                size2 += CodedOutputStream.computeBytesSize(5, this.directInfo_);
            }
            int i = this.state_;
            if (i != 0) {
                size2 += CodedOutputStream.computeInt32Size(6, i);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Malformed input raises InvalidProtocolBufferException; a missing field simply keeps its
         * default.
         */
        public static JoinP2PTransferReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (JoinP2PTransferReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JoinP2PTransferReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (JoinP2PTransferReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JoinP2PTransferReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (JoinP2PTransferReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JoinP2PTransferReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (JoinP2PTransferReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JoinP2PTransferReq parseFrom(InputStream input) throws IOException {
            return (JoinP2PTransferReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JoinP2PTransferReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (JoinP2PTransferReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes. It returns null if the
         * stream is already at its end.
         */
        public static JoinP2PTransferReq parseDelimitedFrom(InputStream input) throws IOException {
            return (JoinP2PTransferReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static JoinP2PTransferReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (JoinP2PTransferReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JoinP2PTransferReq parseFrom(CodedInputStream input) throws IOException {
            return (JoinP2PTransferReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JoinP2PTransferReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (JoinP2PTransferReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(JoinP2PTransferReq prototype) {
            // Merges the prototype into a fresh builder, so only the prototype's non-default
            // fields are copied.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new JoinP2PTransferReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    JoinP2PTransferReq other = (JoinP2PTransferReq) arg1;
                    // Merge step: every field is passed with a flag saying whether it is
                    // non-default on each side. A non-default value in other replaces this one,
                    // and a default value in other leaves this field unchanged.
                    this.transferCode_ = visitor.visitString(!this.transferCode_.isEmpty(), this.transferCode_, !other.transferCode_.isEmpty(), other.transferCode_);
                    this.publicCer_ = visitor.visitByteString(this.publicCer_ != ByteString.EMPTY, this.publicCer_, other.publicCer_ != ByteString.EMPTY, other.publicCer_);
                    this.linkNetInfo_ = visitor.visitByteString(this.linkNetInfo_ != ByteString.EMPTY, this.linkNetInfo_, other.linkNetInfo_ != ByteString.EMPTY, other.linkNetInfo_);
                    this.grpcNetInfo_ = visitor.visitByteString(this.grpcNetInfo_ != ByteString.EMPTY, this.grpcNetInfo_, other.grpcNetInfo_ != ByteString.EMPTY, other.grpcNetInfo_);
                    this.directInfo_ = visitor.visitByteString(this.directInfo_ != ByteString.EMPTY, this.directInfo_, other.directInfo_ != ByteString.EMPTY, other.directInfo_);
                    int i = this.state_;
                    if (i != 0) {
                        z = true;
                    }
                    this.state_ = visitor.visitInt(z, i, other.state_ != 0, other.state_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    // Read fields until end of input or an unskippable tag.
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            // Tag 0 means the input has ended.
                            if (tag == 0) {
                                z = true;
                            } else if (tag == 10) {
                                // Invalid UTF-8 here fails the parse rather than being stored.
                                this.transferCode_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.publicCer_ = input.readBytes();
                            } else if (tag == 26) {
                                this.linkNetInfo_ = input.readBytes();
                            } else if (tag == 34) {
                                this.grpcNetInfo_ = input.readBytes();
                            } else if (tag == 42) {
                                this.directInfo_ = input.readBytes();
                            } else if (tag == 48) {
                                this.state_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors travel
                            // wrapped in a RuntimeException. The partly filled message is attached
                            // to the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O errors are turned into InvalidProtocolBufferException with
                            // the same message before being wrapped the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy creation. PARSER is volatile, so another thread never
                    // sees a half-built parser, and the lock is taken only until the first parser
                    // exists.
                    if (PARSER == null) {
                        synchronized (JoinP2PTransferReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Stream merging and GET_DEFAULT_INSTANCE both end up here and return the shared
            // default instance.
            return DEFAULT_INSTANCE;
        }

        public static Parser<JoinP2PTransferReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Runs at class load, after DEFAULT_INSTANCE is assigned, so every thread shares a
            // frozen default.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Byte fields start as ByteString.EMPTY and transferCode_ as "". Getters therefore never
         * return null, and writeTo can call isEmpty on each field without a null check.
         */
        private JoinP2PTransferReq() {
            ByteString byteString = ByteString.EMPTY;
            this.publicCer_ = byteString;
            this.linkNetInfo_ = byteString;
            this.grpcNetInfo_ = byteString;
            this.directInfo_ = byteString;
        }

        public static JoinP2PTransferReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }
}

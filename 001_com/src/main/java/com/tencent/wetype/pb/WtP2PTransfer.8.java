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

public final class WtP2PTransfer {

    public interface GetP2PTransferPeerRspOrBuilder extends
            MessageLiteOrBuilder {
        int getErrCode();

        boolean hasPeerInfo();
        P2PPeerInfo getPeerInfo();

        long getExpireAt();

        long getExpiration();

        ByteString getDispatchBuf();

        ByteString getPeerDispatchBuf();
    }

    public static final class GetP2PTransferPeerRsp extends
            GeneratedMessageLite<GetP2PTransferPeerRsp, GetP2PTransferPeerRsp.Builder> implements
            GetP2PTransferPeerRspOrBuilder {
        private GetP2PTransferPeerRsp() {
        }

        public static final int ERR_CODE_FIELD_NUMBER = 1;
        private int errCode_;

        public int getErrCode() {
            return errCode_;
        }

        /**
         * The message-level setters are private; changes go through Builder, which copies first.
         */
        private void setErrCode(int value) {
            errCode_ = value;
        }

        private void clearErrCode() {
            errCode_ = 0;
        }

        public static final int PEER_INFO_FIELD_NUMBER = 2;
        private P2PPeerInfo peerInfo_;

        /**
         * Tells an absent peer info apart from an empty one, since getPeerInfo never returns null.
         */
        public boolean hasPeerInfo() {
            return peerInfo_ != null;
        }

        /**
         * Returns the default instance instead of null, so callers can read nested fields without
         * a null check.
         */
        public P2PPeerInfo getPeerInfo() {
            return peerInfo_ == null ? P2PPeerInfo.getDefaultInstance() : peerInfo_;
        }

        private void setPeerInfo(P2PPeerInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            peerInfo_ = value;
        }

        private void setPeerInfo(P2PPeerInfo.Builder builderForValue) {
            peerInfo_ = builderForValue.build();
        }

        // Merges into an existing non-default peer info, otherwise replaces it.
        private void mergePeerInfo(P2PPeerInfo value) {
            if (peerInfo_ != null && peerInfo_ != P2PPeerInfo.getDefaultInstance()) {
                // buildPartial skips the initialization check, so a merge never throws for unset
                // fields.
                peerInfo_ = P2PPeerInfo.newBuilder(peerInfo_).mergeFrom(value).buildPartial();
            } else {
                peerInfo_ = value;
            }
        }

        private void clearPeerInfo() {
            peerInfo_ = null;
        }

        public static final int EXPIRE_AT_FIELD_NUMBER = 3;
        private long expireAt_;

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

        public long getExpiration() {
            return expiration_;
        }

        private void setExpiration(long value) {
            expiration_ = value;
        }

        private void clearExpiration() {
            expiration_ = 0L;
        }

        public static final int DISPATCH_BUF_FIELD_NUMBER = 5;
        private ByteString dispatchBuf_ = ByteString.EMPTY;

        public ByteString getDispatchBuf() {
            return dispatchBuf_;
        }

        private void setDispatchBuf(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            dispatchBuf_ = value;
        }

        private void clearDispatchBuf() {
            // This resets to the default's value, which is empty, so writeTo will then omit the
            // field.
            dispatchBuf_ = getDefaultInstance().getDispatchBuf();
        }

        public static final int PEER_DISPATCH_BUF_FIELD_NUMBER = 6;
        private ByteString peerDispatchBuf_ = ByteString.EMPTY;

        public ByteString getPeerDispatchBuf() {
            return peerDispatchBuf_;
        }

        private void setPeerDispatchBuf(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            peerDispatchBuf_ = value;
        }

        private void clearPeerDispatchBuf() {
            peerDispatchBuf_ = getDefaultInstance().getPeerDispatchBuf();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (errCode_ != 0) {
                output.writeInt32(1, errCode_);
            }
            if (peerInfo_ != null) {
                output.writeMessage(2, getPeerInfo());
            }
            if (expireAt_ != 0L) {
                output.writeInt64(3, expireAt_);
            }
            if (expiration_ != 0L) {
                output.writeInt64(4, expiration_);
            }
            if (!dispatchBuf_.isEmpty()) {
                output.writeBytes(5, dispatchBuf_);
            }
            if (!peerDispatchBuf_.isEmpty()) {
                output.writeBytes(6, peerDispatchBuf_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Each condition and field number here must match writeTo exactly, or the declared
            // size and the bytes written will differ. For example, errCode 1 costs 2 bytes (1 tag
            // byte, 1 value byte), while a negative errCode takes a 10-byte varint plus the tag.
            size = 0;
            if (errCode_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, errCode_);
            }
            if (peerInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getPeerInfo());
            }
            if (expireAt_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, expireAt_);
            }
            if (expiration_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, expiration_);
            }
            if (!dispatchBuf_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(5, dispatchBuf_);
            }
            if (!peerDispatchBuf_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(6, peerDispatchBuf_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static GetP2PTransferPeerRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetP2PTransferPeerRsp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetP2PTransferPeerRsp parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetP2PTransferPeerRsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetP2PTransferPeerRsp parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetP2PTransferPeerRsp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so several messages can share one stream.
         */
        public static GetP2PTransferPeerRsp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetP2PTransferPeerRsp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetP2PTransferPeerRsp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetP2PTransferPeerRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetP2PTransferPeerRsp prototype) {
            // Starts from the default instance and merges the prototype's set fields onto it.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite before touching instance, so messages already returned
         * by build are never modified.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetP2PTransferPeerRsp, Builder> implements
                GetP2PTransferPeerRspOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getErrCode() {
                return instance.getErrCode();
            }

            public Builder setErrCode(int value) {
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
            public boolean hasPeerInfo() {
                return instance.hasPeerInfo();
            }

            @Override
            public P2PPeerInfo getPeerInfo() {
                return instance.getPeerInfo();
            }

            public Builder setPeerInfo(P2PPeerInfo value) {
                copyOnWrite();
                instance.setPeerInfo(value);
                return this;
            }

            public Builder setPeerInfo(
                    P2PPeerInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setPeerInfo(builderForValue);
                return this;
            }

            public Builder mergePeerInfo(P2PPeerInfo value) {
                copyOnWrite();
                instance.mergePeerInfo(value);
                return this;
            }

            public Builder clearPeerInfo() {
                copyOnWrite();
                instance.clearPeerInfo();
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
            public ByteString getDispatchBuf() {
                return instance.getDispatchBuf();
            }

            public Builder setDispatchBuf(ByteString value) {
                copyOnWrite();
                instance.setDispatchBuf(value);
                return this;
            }

            public Builder clearDispatchBuf() {
                copyOnWrite();
                instance.clearDispatchBuf();
                return this;
            }

            @Override
            public ByteString getPeerDispatchBuf() {
                return instance.getPeerDispatchBuf();
            }

            public Builder setPeerDispatchBuf(ByteString value) {
                copyOnWrite();
                instance.setPeerDispatchBuf(value);
                return this;
            }

            public Builder clearPeerDispatchBuf() {
                copyOnWrite();
                instance.clearPeerDispatchBuf();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GetP2PTransferPeerRsp();
                }
                case IS_INITIALIZED: {
                    // Always answers with the default instance, which counts as initialized; no
                    // field here is required.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There are no repeated or map fields to freeze, so nothing needs to be done.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetP2PTransferPeerRsp other = (GetP2PTransferPeerRsp) arg1;
                    // Each side counts as set only when its value is non-zero or non-empty, so a
                    // zero or empty value in other never overwrites a value here.
                    errCode_ = visitor.visitInt(errCode_ != 0, errCode_,
                            other.errCode_ != 0, other.errCode_);
                    peerInfo_ = visitor.visitMessage(peerInfo_, other.peerInfo_);
                    expireAt_ = visitor.visitLong(expireAt_ != 0L, expireAt_,
                            other.expireAt_ != 0L, other.expireAt_);
                    expiration_ = visitor.visitLong(expiration_ != 0L, expiration_,
                            other.expiration_ != 0L, other.expiration_);
                    dispatchBuf_ = visitor.visitByteString(dispatchBuf_ != ByteString.EMPTY, dispatchBuf_,
                            other.dispatchBuf_ != ByteString.EMPTY, other.dispatchBuf_);
                    peerDispatchBuf_ = visitor.visitByteString(peerDispatchBuf_ != ByteString.EMPTY, peerDispatchBuf_,
                            other.peerDispatchBuf_ != ByteString.EMPTY, other.peerDispatchBuf_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        // no oneof or repeated fields to merge
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag is (field number << 3) | wire type. For example, 8 is field 1
                            // as a varint, 18 is field 2 length-delimited (2 << 3 | 2), 24 and 32
                            // are fields 3 and 4 as varints, and 42 and 50 are fields 5 and 6
                            // length-delimited.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means the input is exhausted.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    errCode_ = input.readInt32();
                                    break;
                                // A repeated occurrence of field 2 is merged into the peer info
                                // already read rather than replacing it. Scalar and bytes fields
                                // simply keep the last value seen.
                                case 18: {
                                    P2PPeerInfo.Builder subBuilder = null;
                                    if (peerInfo_ != null) {
                                        subBuilder = peerInfo_.toBuilder();
                                    }
                                    peerInfo_ = input.readMessage(P2PPeerInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(peerInfo_);
                                        peerInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 24:
                                    expireAt_ = input.readInt64();
                                    break;
                                case 32:
                                    expiration_ = input.readInt64();
                                    break;
                                case 42:
                                    dispatchBuf_ = input.readBytes();
                                    break;
                                case 50:
                                    peerDispatchBuf_ = input.readBytes();
                                    break;
                                default:
                                    // Unknown fields are skipped, which keeps older readers
                                    // tolerant of newer senders. skipField returns false on an
                                    // end-group tag, which ends this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The dynamicMethod signature cannot throw checked exceptions, so parse
                        // errors are wrapped. The partly filled message is attached so callers can
                        // inspect what was read.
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
                    Parser<GetP2PTransferPeerRsp> parser = PARSER;
                    // This is double-checked locking on the volatile PARSER. The second read
                    // inside the lock ensures that only one parser is ever published.
                    if (parser == null) {
                        synchronized (GetP2PTransferPeerRsp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<GetP2PTransferPeerRsp>(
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
            // GET_DEFAULT_INSTANCE and a completed MERGE_FROM_STREAM both end up here.
            return DEFAULT_INSTANCE;
        }


        private static final GetP2PTransferPeerRsp DEFAULT_INSTANCE = new GetP2PTransferPeerRsp();

        static {
            // The shared default must never change, because every newBuilder starts from it and
            // getPeerInfo hands it out.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetP2PTransferPeerRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GetP2PTransferPeerRsp> PARSER;

        public static Parser<GetP2PTransferPeerRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}

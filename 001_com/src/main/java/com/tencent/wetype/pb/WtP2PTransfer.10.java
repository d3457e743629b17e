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

    public interface JoinP2PTransferRspOrBuilder extends MessageLiteOrBuilder {
        ByteString getDispatchBuf();

        int getErrCode();

        long getExpiration();

        long getExpireAt();

        ByteString getPeerDispatchBuf();

        P2PPeerInfo getPeerInfo();

        boolean hasPeerInfo();
    }

    /**
     * Immutable response message for joining a P2P transfer. Only the nested Builder can change
     * fields, and it does so on its own copy, so a built instance never changes after it is handed
     * out.
     */
    public static final class JoinP2PTransferRsp extends GeneratedMessageLite<JoinP2PTransferRsp, JoinP2PTransferRsp.Builder> implements JoinP2PTransferRspOrBuilder{
        
        /**
         * Field numbers are part of the wire format. Renumbering one breaks decoding of data
         * written with the old number.
         */
        public static final int ERR_CODE_FIELD_NUMBER = 1;
        private int errCode_;
        
        public static final int PEER_INFO_FIELD_NUMBER = 2;
        private P2PPeerInfo peerInfo_;
        
        public static final int EXPIRE_AT_FIELD_NUMBER = 3;
        private long expireAt_;
        
        public static final int EXPIRATION_FIELD_NUMBER = 4;
        private long expiration_;
        
        public static final int DISPATCH_BUF_FIELD_NUMBER = 5;
        /**
         * Byte fields start as the shared empty ByteString, never null. writeTo and
         * getSerializedSize call isEmpty() on them without a null check.
         */
        private ByteString dispatchBuf_ = ByteString.EMPTY;
        
        public static final int PEER_DISPATCH_BUF_FIELD_NUMBER = 6;
        private ByteString peerDispatchBuf_ = ByteString.EMPTY;
        
        private JoinP2PTransferRsp() { }
        
        @Override
        public ByteString getDispatchBuf() {
            return dispatchBuf_;
        }

        /**
         * Rejects null so the byte field keeps its never-null rule.
         */
        private void setDispatchBuf(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            dispatchBuf_ = value;
        }

        private void clearDispatchBuf() {
            
            dispatchBuf_ = getDefaultInstance().getDispatchBuf();
        }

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

        @Override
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
        public boolean hasPeerInfo() {
            return peerInfo_ != null;
        }

        @Override
        public P2PPeerInfo getPeerInfo() {
            // Never returns null. When the field is absent it returns the default instance, so use
            // hasPeerInfo() to tell "absent" from "present but empty".
            return peerInfo_ == null ? P2PPeerInfo.getDefaultInstance() : peerInfo_;
        }

        private void setPeerInfo(P2PPeerInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            peerInfo_ = value;
            
            }

        private void setPeerInfo(
                P2PPeerInfo.Builder builderForValue) {
            peerInfo_ = builderForValue.build();
            
        }

        /**
         * If no peer info is set yet, or the set value is the default instance, the argument
         * replaces it. Otherwise the two are merged field by field into a new P2PPeerInfo.
         */
        private void mergePeerInfo(P2PPeerInfo value) {
            if (peerInfo_ != null &&
                    peerInfo_ != P2PPeerInfo.getDefaultInstance()) {
                peerInfo_ =
                        P2PPeerInfo.newBuilder(peerInfo_).mergeFrom(value).buildPartial();
            } else {
                peerInfo_ = value;
            }
            
        }

        /**
         * Setting null, not the default instance, is what makes hasPeerInfo() return false and
         * keeps field 2 out of the output.
         */
        private void clearPeerInfo() {  peerInfo_ = null;
            
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Zero ints, zero longs and empty byte strings are not written, so a reader cannot
            // tell them from an absent field. Fields are written in ascending field-number order.
            if (errCode_ != 0) {
                output.writeInt32(1, errCode_);
            }
            // Presence is judged by the raw reference, so a set but empty P2PPeerInfo is still
            // written as a zero-length field 2.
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
            // -1 means the size has not been computed yet. The cached value stays valid because
            // the message does not change after it is built.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            
            // Every condition below must match writeTo exactly, or the size reported before
            // writing will not match the bytes written. For example, errCode 5 takes 2 bytes (1
            // tag byte, 1 value byte), while errCode -1 takes 11 bytes because a negative int32 is
            // sign-extended to a 10-byte varint.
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
        
        public static JoinP2PTransferRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static JoinP2PTransferRsp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static JoinP2PTransferRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static JoinP2PTransferRsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static JoinP2PTransferRsp parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static JoinP2PTransferRsp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first, then exactly that many bytes, so several messages
         * can follow one another on the same stream.
         */
        public static JoinP2PTransferRsp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static JoinP2PTransferRsp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static JoinP2PTransferRsp parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static JoinP2PTransferRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from an empty builder and merges the prototype in. Set fields are copied, and
         * unset fields stay at their defaults.
         */
        public static Builder newBuilder(JoinP2PTransferRsp prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        JoinP2PTransferRsp, Builder> implements
                JoinP2PTransferRspOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            
            @Override
            public ByteString getDispatchBuf() {
                return instance.getDispatchBuf();
            }

            public Builder setDispatchBuf(ByteString value) {
                // Copies the instance before changing it, so that DEFAULT_INSTANCE and any message
                // already built from this builder are left untouched.
                copyOnWrite();
                instance.setDispatchBuf(value);
                return this;
            }

            public Builder clearDispatchBuf() {  copyOnWrite();
                instance.clearDispatchBuf();
                return this;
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

            public Builder clearErrCode() {  copyOnWrite();
                instance.clearErrCode();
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

            public Builder clearExpiration() {  copyOnWrite();
                instance.clearExpiration();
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

            public Builder clearExpireAt() {  copyOnWrite();
                instance.clearExpireAt();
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

            public Builder clearPeerDispatchBuf() {  copyOnWrite();
                instance.clearPeerDispatchBuf();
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

            public Builder clearPeerInfo() {  copyOnWrite();
                instance.clearPeerInfo();
                return this;
            }
        }
        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new JoinP2PTransferRsp();
                }
                // A non-null result reports the message as initialized. No field is checked here,
                // so this always succeeds.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges other into this instance field by field. A scalar from other counts as
                // set only when it is non-zero. A byte string counts as set when it is not the
                // shared EMPTY instance.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    JoinP2PTransferRsp other = (JoinP2PTransferRsp) arg1;
                    errCode_ = visitor.visitInt(errCode_ != 0, errCode_,
                            other.errCode_ != 0, other.errCode_);
                    peerInfo_ = visitor.visitMessage(peerInfo_, other.peerInfo_);
                    expireAt_ = visitor.visitLong(expireAt_ != 0, expireAt_,
                            other.expireAt_ != 0, other.expireAt_);
                    expiration_ = visitor.visitLong(expiration_ != 0, expiration_,
                            other.expiration_ != 0, other.expiration_);
                    dispatchBuf_ = visitor.visitByteString(
                            dispatchBuf_ != ByteString.EMPTY,
                            dispatchBuf_,
                            other.dispatchBuf_ != ByteString.EMPTY,
                            other.dispatchBuf_);
                    peerDispatchBuf_ = visitor.visitByteString(
                            peerDispatchBuf_ != ByteString.EMPTY,
                            peerDispatchBuf_,
                            other.peerDispatchBuf_ != ByteString.EMPTY,
                            other.peerDispatchBuf_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Each tag is (field number << 3) | wire type.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means end of input. Parsing stops and keeps the fields
                                // read so far.
                                case 0:
                                    done = true;
                                    break;
                                // Unknown fields are skipped, not stored. skipField returns false
                                // on an end-group tag, which also ends this message.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // 8 = 1 << 3 | 0, which is field 1 as a varint. Tags 24 and 32 are
                                // fields 3 and 4 in the same varint form.
                                case 8: {
                                    
                                    errCode_ = input.readInt32();
                                    break;
                                }
                                // 18 = 2 << 3 | 2, which is field 2 as a length-delimited message.
                                // If field 2 appears more than once, the later copy is merged into
                                // the earlier one instead of replacing it.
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
                                case 24: {
                                    
                                    expireAt_ = input.readInt64();
                                    break;
                                }
                                case 32: {
                                    
                                    expiration_ = input.readInt64();
                                    break;
                                }
                                // 42 and 50 are fields 5 and 6, both length-delimited (wire type
                                // 2). A repeated byte field keeps only its last value.
                                case 42: {
                                    
                                    dispatchBuf_ = input.readBytes();
                                    break;
                                }
                                case 50: {
                                    
                                    peerDispatchBuf_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so parse errors are
                        // wrapped. The partly filled message is attached to the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // After a successful stream merge, control falls through to here and returns
                // DEFAULT_INSTANCE, not this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. The volatile PARSER makes a parser created by one
                    // thread fully visible to the others, and the lock ensures only one is
                    // created.
                    if (PARSER == null) {    synchronized (JoinP2PTransferRsp.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<JoinP2PTransferRsp>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }
        
        private static final JoinP2PTransferRsp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new JoinP2PTransferRsp();
            // The shared default instance is frozen, so the builders and getters that hand it out
            // cannot change it.
            DEFAULT_INSTANCE.makeImmutable();
        }
        
        public static JoinP2PTransferRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        private static volatile Parser<JoinP2PTransferRsp> PARSER;
        
        public static Parser<JoinP2PTransferRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}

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

// Holds the NotifyPeerToConnectReq message, its Builder and its OrBuilder interface,
// covering the peer connection request fields and how they are read, written, sized and built.
public final class WtP2PTransfer {

    public static final class NotifyPeerToConnectReq extends
            GeneratedMessageLite<NotifyPeerToConnectReq, NotifyPeerToConnectReq.Builder> implements
            NotifyPeerToConnectReqOrBuilder {
        /**
         * Field numbers must stay equal to the ones encoded in the parse tags and in writeTo.
         */
        public static final int DEVICE_NAME_FIELD_NUMBER = 4;
        public static final int LINK_NET_INFO_FIELD_NUMBER = 3;
        private static volatile Parser<NotifyPeerToConnectReq> PARSER;
        public static final int PEER_UIN_FIELD_NUMBER = 1;
        public static final int PUBLIC_CER_FIELD_NUMBER = 2;

        /**
         * Defaults are non-null so that size, write and merge can call isEmpty without null
         * checks.
         */
        private NotifyPeerToConnectReq() {
            publicCer_ = ByteString.EMPTY;
            linkNetInfo_ = ByteString.EMPTY;
            deviceName_ = "";
        }

        /**
         * Every setter calls copyOnWrite first, so a message already returned from this builder,
         * or the shared default instance, is never changed in place.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        NotifyPeerToConnectReq, NotifyPeerToConnectReq.Builder> implements
                NotifyPeerToConnectReqOrBuilder {
            private Builder() {
                super(NotifyPeerToConnectReq.defaultInstanceForBuilder());
            }

            public Builder setPeerUin(long value) {
                copyOnWrite();
                NotifyPeerToConnectReq.setPeerUinOn(instance, value);
                return this;
            }

            public Builder setPublicCer(ByteString value) {
                copyOnWrite();
                NotifyPeerToConnectReq.setPublicCerOn(instance, value);
                return this;
            }

            public Builder setLinkNetInfo(ByteString value) {
                copyOnWrite();
                NotifyPeerToConnectReq.setLinkNetInfoOn(instance, value);
                return this;
            }

            public Builder setDeviceName(String value) {
                copyOnWrite();
                NotifyPeerToConnectReq.setDeviceNameOn(instance, value);
                return this;
            }

            public Builder setDeviceNameBytes(ByteString value) {
                copyOnWrite();
                NotifyPeerToConnectReq.setDeviceNameBytesOn(instance, value);
                return this;
            }

            @Override
            public long getPeerUin() {
                return instance.getPeerUin();
            }

            public Builder clearPeerUin() {
                copyOnWrite();
                NotifyPeerToConnectReq.clearPeerUinOn(instance);
                return this;
            }

            @Override
            public ByteString getPublicCer() {
                return instance.getPublicCer();
            }

            public Builder clearPublicCer() {
                copyOnWrite();
                NotifyPeerToConnectReq.clearPublicCerOn(instance);
                return this;
            }

            @Override
            public ByteString getLinkNetInfo() {
                return instance.getLinkNetInfo();
            }

            public Builder clearLinkNetInfo() {
                copyOnWrite();
                NotifyPeerToConnectReq.clearLinkNetInfoOn(instance);
                return this;
            }

            @Override
            public String getDeviceName() {
                return instance.getDeviceName();
            }

            @Override
            public ByteString getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }

            public Builder clearDeviceName() {
                copyOnWrite();
                NotifyPeerToConnectReq.clearDeviceNameOn(instance);
                return this;
            }
        }

        /**
         * Builders start from the shared immutable default instance and copy it before their first
         * change.
         */
        static NotifyPeerToConnectReq defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public long getPeerUin() {
            return peerUin_;
        }

        private void setPeerUin(long value) {
            peerUin_ = value;
        }

        /**
         * Static bridges let the Builder reach the private mutators of its instance.
         */
        static void setPeerUinOn(NotifyPeerToConnectReq value, long p1) {
            value.setPeerUin(p1);
        }

        static void clearPeerUinOn(NotifyPeerToConnectReq value) {
            value.clearPeerUin();
        }

        private void clearPeerUin() {
            peerUin_ = 0L;
        }

        @Override
        public ByteString getPublicCer() {
            return publicCer_;
        }

        private void setPublicCer(ByteString value) {
            // Throws NullPointerException for null; clearPublicCer is the way to reset the field.
            value.getClass();

            publicCer_ = value;
        }

        static void setPublicCerOn(NotifyPeerToConnectReq value, ByteString p1) {
            value.setPublicCer(p1);
        }

        static void clearPublicCerOn(NotifyPeerToConnectReq value) {
            value.clearPublicCer();
        }

        private void clearPublicCer() {
            // Resets to the default instance's value, an empty ByteString.
            publicCer_ = getDefaultInstance().getPublicCer();
        }

        @Override
        public ByteString getLinkNetInfo() {
            return linkNetInfo_;
        }

        private void setLinkNetInfo(ByteString value) {
            value.getClass();

            linkNetInfo_ = value;
        }

        static void setLinkNetInfoOn(NotifyPeerToConnectReq value, ByteString p1) {
            value.setLinkNetInfo(p1);
        }

        static void clearLinkNetInfoOn(NotifyPeerToConnectReq value) {
            value.clearLinkNetInfo();
        }

        private void clearLinkNetInfo() {
            linkNetInfo_ = getDefaultInstance().getLinkNetInfo();
        }

        @Override
        public String getDeviceName() {
            return deviceName_;
        }

        /**
         * Encodes the string again on every call, giving a new ByteString each time.
         */
        @Override
        public ByteString getDeviceNameBytes() {
            return ByteString.copyFromUtf8(deviceName_);
        }

        private void setDeviceName(String value) {
            value.getClass();

            deviceName_ = value;
        }

        static void setDeviceNameOn(NotifyPeerToConnectReq value, String p1) {
            value.setDeviceName(p1);
        }

        /**
         * Rejects bytes that are not valid UTF-8, so deviceName_ always holds text that
         * writeString can encode and a later parse will accept.
         */
        private void setDeviceNameBytes(ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            deviceName_ = value.toStringUtf8();
        }

        static void setDeviceNameBytesOn(NotifyPeerToConnectReq value, ByteString p1) {
            value.setDeviceNameBytes(p1);
        }

        static void clearDeviceNameOn(NotifyPeerToConnectReq value) {
            value.clearDeviceName();
        }

        private void clearDeviceName() {
            // Resets to the empty string.
            deviceName_ = getDefaultInstance().getDeviceName();
        }

        public static NotifyPeerToConnectReq parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NotifyPeerToConnectReq parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotifyPeerToConnectReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NotifyPeerToConnectReq parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotifyPeerToConnectReq
                parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifyPeerToConnectReq
                parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NotifyPeerToConnectReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifyPeerToConnectReq parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NotifyPeerToConnectReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifyPeerToConnectReq parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the defaults and merges prototype into them, following the same
         * present-only-if-non-default rule as VISIT.
         */
        public static Builder newBuilder(NotifyPeerToConnectReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Generated hook through which the lite runtime builds, merges, parses and freezes this
         * message; each MethodToInvoke case answers one runtime request.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NotifyPeerToConnectReq();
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
                // Merges other into this field by field. A field counts as present only when it
                // differs from its default (0, empty bytes or empty string), so a zero or empty
                // value in other never overwrites a set value here.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NotifyPeerToConnectReq other = (NotifyPeerToConnectReq) arg1;
                    peerUin_ = visitor.visitLong(peerUin_ != 0L, peerUin_,
                            other.peerUin_ != 0L, other.peerUin_);
                    publicCer_ = visitor.visitByteString(publicCer_ != ByteString.EMPTY, publicCer_,
                            other.publicCer_ != ByteString.EMPTY, other.publicCer_);
                    linkNetInfo_ = visitor.visitByteString(linkNetInfo_ != ByteString.EMPTY, linkNetInfo_,
                            other.linkNetInfo_ != ByteString.EMPTY, other.linkNetInfo_);
                    deviceName_ = visitor.visitString(!deviceName_.isEmpty(), deviceName_,
                            !other.deviceName_.isEmpty(), other.deviceName_);
                    return this;
                }
                // Parses the wire format into this mutable instance. A field seen twice keeps the
                // last value, and unknown fields are skipped rather than kept.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 is returned at end of input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Each tag is (field number << 3) | wire type: 8 = field 1 as
                                // varint, 18, 26 and 34 = fields 2 to 4 as length-delimited.
                                case 8:
                                    // Stored in a signed long, so a uint64 above Long.MAX_VALUE
                                    // reads back as a negative number.
                                    peerUin_ = input.readUInt64();
                                    break;
                                case 18:
                                    publicCer_ = input.readBytes();
                                    break;
                                case 26:
                                    linkNetInfo_ = input.readBytes();
                                    break;
                                case 34:
                                    // The device name must be valid UTF-8 or parsing fails; the
                                    // two bytes fields accept any content.
                                    deviceName_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // skipField returns false on an end-group tag, which also ends
                                    // this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The runtime interface cannot throw checked exceptions, so parse
                            // errors are wrapped and carry the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lazy creation with double-checked locking; PARSER is volatile so a second thread
                // never sees a half-built parser.
                case GET_PARSER: {
                    Parser<NotifyPeerToConnectReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (NotifyPeerToConnectReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                    new DefaultInstanceBasedParser<NotifyPeerToConnectReq>(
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
        }

        /**
         * Result is cached in memoizedSerializedSize, with -1 meaning not yet computed. Caching is
         * only valid because a built message is not changed afterwards. The field conditions here
         * must match writeTo exactly, or the declared size and the written bytes disagree.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (peerUin_ != 0L) {
                // For example, peerUin_ = 300 takes 1 tag byte plus a 2-byte varint, 3 bytes in
                // all.
                size += CodedOutputStream.computeUInt64Size(1, peerUin_);
            }
            if (!publicCer_.isEmpty()) {
                // For example, a 10-byte certificate takes 1 tag byte, 1 length byte and 10 data
                // bytes, 12 in all.
                size += CodedOutputStream.computeBytesSize(2, publicCer_);
            }
            if (!linkNetInfo_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, linkNetInfo_);
            }
            if (!deviceName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getDeviceName());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fields holding their default value are not written, so a peer UIN of 0 or an empty field
         * cannot be told apart from an unset one after parsing. Fields are written in ascending
         * field number order.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (peerUin_ != 0L) {
                output.writeUInt64(1, peerUin_);
            }
            if (!publicCer_.isEmpty()) {
                output.writeBytes(2, publicCer_);
            }
            if (!linkNetInfo_.isEmpty()) {
                output.writeBytes(3, linkNetInfo_);
            }
            if (!deviceName_.isEmpty()) {
                output.writeString(4, getDeviceName());
            }
        }

        /**
         * Shared immutable instance; used as the parse template, the builder seed and the source
         * of default field values.
         */
        private static final NotifyPeerToConnectReq DEFAULT_INSTANCE;

        public static NotifyPeerToConnectReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            // Must be set up and frozen before any builder or parser is used, as both start from
            // it.
            DEFAULT_INSTANCE = new NotifyPeerToConnectReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Parser<NotifyPeerToConnectReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private long peerUin_;
        private ByteString publicCer_;
        private ByteString linkNetInfo_;
        private String deviceName_;
    }

    public interface NotifyPeerToConnectReqOrBuilder extends MessageLiteOrBuilder {
        String getDeviceName();

        ByteString getDeviceNameBytes();

        ByteString getLinkNetInfo();

        long getPeerUin();

        ByteString getPublicCer();
    }

}

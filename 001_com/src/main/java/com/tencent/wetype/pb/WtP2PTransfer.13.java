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

    /**
     * Peer description message. Field numbers 1 to 11 identify the fields on the wire and must
     * stay as declared, even though declaration order differs from number order.
     */
    public  static final class P2PPeerInfo extends
            GeneratedMessageLite<P2PPeerInfo, P2PPeerInfo.Builder>
            implements P2PPeerInfoOrBuilder {
        private static volatile Parser<P2PPeerInfo> PARSER;
        /**
         * Built through the private constructor, so every field starts at its empty value. The
         * clear methods copy values back from this instance.
         */
        private static final P2PPeerInfo DEFAULT_INSTANCE = new P2PPeerInfo();

        static {
            // The shared default instance is frozen at class load. Handing it out from
            // getDefaultInstance, parsers and builders therefore cannot change the defaults.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Strings and bytes start as empty values rather than null.
         */
        private P2PPeerInfo() {
            publicCer_ = ByteString.EMPTY;
            linkNetInfo_ = ByteString.EMPTY;
            publicIp_ = "";
            grpcNetInfo_ = ByteString.EMPTY;
            dispatchBuf_ = ByteString.EMPTY;
            bizUin_ = "";
            directInfo_ = ByteString.EMPTY;
        }

        public static final int UIN_FIELD_NUMBER = 1;
        private long uin_;

        /**
         * <code>bytes public_cer = 2;</code>
         */
        public static final int PUBLIC_CER_FIELD_NUMBER = 2;
        private ByteString publicCer_;

        /**
         * <code>bytes link_net_info = 3;</code>
         */
        public static final int LINK_NET_INFO_FIELD_NUMBER = 3;
        private ByteString linkNetInfo_;

        /**
         * <code>string public_ip = 4;</code>
         */
        public static final int PUBLIC_IP_FIELD_NUMBER = 4;
        private String publicIp_;

        /**
         * <code>bytes grpc_net_info = 6;</code>
         */
        public static final int GRPC_NET_INFO_FIELD_NUMBER = 6;
        private ByteString grpcNetInfo_;

        /**
         * <code>bool ready = 5;</code>
         */
        public static final int READY_FIELD_NUMBER = 5;
        private boolean ready_;

        public static final int DISPATCH_BUF_FIELD_NUMBER = 7;
        private ByteString dispatchBuf_;

        /**
         * <code>string biz_uin = 8;</code>
         */
        public static final int BIZ_UIN_FIELD_NUMBER = 8;
        private String bizUin_;

        /**
         * <code>.Platform platform = 9;</code>
         */
        public static final int PLATFORM_FIELD_NUMBER = 9;
        private int platform_;

        /**
         * <code>bytes direct_info = 10;</code>
         */
        public static final int DIRECT_INFO_FIELD_NUMBER = 10;
        private ByteString directInfo_;

        public static final int STATE_FIELD_NUMBER = 11;
        private int state_;

        /**
         * @param value The uin to set.
         */
        private void setUin(long value) {

            uin_ = value;
        }

        private void clearUin() {

            // 0L is also the value an unset uin reads as.
            uin_ = 0L;
        }

        /**
         * <code>bytes public_cer = 2;</code>
         *
         * @param value The publicCer to set.
         */
        private void setPublicCer(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            publicCer_ = value;
        }

        /**
         * <code>bytes public_cer = 2;</code>
         */
        private void clearPublicCer() {

            // Resets to the default instance's value rather than a literal, so clearing a field
            // and never setting it give the same value.
            publicCer_ = getDefaultInstance().getPublicCer();
        }

        /**
         * <code>bytes link_net_info = 3;</code>
         *
         * @param value The linkNetInfo to set.
         */
        private void setLinkNetInfo(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            linkNetInfo_ = value;
        }

        /**
         * <code>bytes link_net_info = 3;</code>
         */
        private void clearLinkNetInfo() {

            linkNetInfo_ = getDefaultInstance().getLinkNetInfo();
        }

        /**
         * <code>string public_ip = 4;</code>
         *
         * @param value The publicIp to set.
         */
        private void setPublicIp(
                String value) {
            // Calling getClass() on null throws NullPointerException, so this acts as the null
            // check. ByteString setters use an explicit check for the same purpose.
            value.getClass();

            publicIp_ = value;
        }

        /**
         * <code>string public_ip = 4;</code>
         */
        private void clearPublicIp() {

            publicIp_ = getDefaultInstance().getPublicIp();
        }

        /**
         * <code>string public_ip = 4;</code>
         *
         * @param value The bytes for publicIp to set.
         */
        private void setPublicIpBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before decoding them, matching what a parser
            // accepts for a string field.
            checkByteStringIsUtf8(value);

            publicIp_ = value.toStringUtf8();
        }

        /**
         * <code>bytes grpc_net_info = 6;</code>
         *
         * @param value The grpcNetInfo to set.
         */
        private void setGrpcNetInfo(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            grpcNetInfo_ = value;
        }

        /**
         * <code>bytes grpc_net_info = 6;</code>
         */
        private void clearGrpcNetInfo() {

            grpcNetInfo_ = getDefaultInstance().getGrpcNetInfo();
        }

        /**
         * <code>bool ready = 5;</code>
         *
         * @param value The ready to set.
         */
        private void setReady(boolean value) {

            ready_ = value;
        }

        /**
         * <code>bool ready = 5;</code>
         */
        private void clearReady() {

            ready_ = false;
        }

        /**
         * @param value The dispatchBuf to set.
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

        /**
         * <code>string biz_uin = 8;</code>
         *
         * @param value The bizUin to set.
         */
        private void setBizUin(
                String value) {
            value.getClass();

            bizUin_ = value;
        }

        /**
         * <code>string biz_uin = 8;</code>
         */
        private void clearBizUin() {

            bizUin_ = getDefaultInstance().getBizUin();
        }

        /**
         * <code>string biz_uin = 8;</code>
         *
         * @param value The bytes for bizUin to set.
         */
        private void setBizUinBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            bizUin_ = value.toStringUtf8();
        }

        /**
         * <code>.Platform platform = 9;</code>
         *
         * @param value The enum numeric value on the wire for platform to set.
         */
        private void setPlatformValue(int value) {
            // Stores any number as given, including ones Platform does not define.
            platform_ = value;
        }

        /**
         * <code>.Platform platform = 9;</code>
         *
         * @param value The platform to set.
         */
        private void setPlatform(Platform value) {
            // Stores the enum's wire number. A null value throws NullPointerException from
            // getNumber.
            platform_ = value.getNumber();

        }

        /**
         * <code>.Platform platform = 9;</code>
         */
        private void clearPlatform() {

            // 0 is the value an unset enum field reads as, so clearing and never setting cannot be
            // told apart.
            platform_ = 0;
        }

        /**
         * <code>bytes direct_info = 10;</code>
         *
         * @param value The directInfo to set.
         */
        private void setDirectInfo(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            directInfo_ = value;
        }

        /**
         * <code>bytes direct_info = 10;</code>
         */
        private void clearDirectInfo() {

            directInfo_ = getDefaultInstance().getDirectInfo();
        }

        /**
         * @param value The state to set.
         */
        private void setState(int value) {

            state_ = value;
        }

        private void clearState() {

            state_ = 0;
        }

        /**
         * Package-level static helpers that call the private mutators in place. They do no
         * copying, so they may only be used on an instance that is not yet shared.
         */
        static void clearBizUinOf(P2PPeerInfo info) {
            info.clearBizUin();
        }

        static void clearDirectInfoOf(P2PPeerInfo info) {
            info.clearDirectInfo();
        }

        static void clearDispatchBufOf(P2PPeerInfo info) {
            info.clearDispatchBuf();
        }

        static void clearGrpcNetInfoOf(P2PPeerInfo info) {
            info.clearGrpcNetInfo();
        }

        static void clearLinkNetInfoOf(P2PPeerInfo info) {
            info.clearLinkNetInfo();
        }

        static void clearPlatformOf(P2PPeerInfo info) {
            info.clearPlatform();
        }

        static void clearPublicCerOf(P2PPeerInfo info) {
            info.clearPublicCer();
        }

        static void clearPublicIpOf(P2PPeerInfo info) {
            info.clearPublicIp();
        }

        static void clearReadyOf(P2PPeerInfo info) {
            info.clearReady();
        }

        static void clearStateOf(P2PPeerInfo info) {
            info.clearState();
        }

        static void clearUinOf(P2PPeerInfo info) {
            info.clearUin();
        }

        static void setBizUinOf(P2PPeerInfo info, String value) {
            info.setBizUin(value);
        }

        static void setBizUinBytesOf(P2PPeerInfo info, ByteString value) {
            info.setBizUinBytes(value);
        }

        static void setDirectInfoOf(P2PPeerInfo info, ByteString value) {
            info.setDirectInfo(value);
        }

        static void setDispatchBufOf(P2PPeerInfo info, ByteString value) {
            info.setDispatchBuf(value);
        }

        static void setGrpcNetInfoOf(P2PPeerInfo info, ByteString value) {
            info.setGrpcNetInfo(value);
        }

        static void setLinkNetInfoOf(P2PPeerInfo info, ByteString value) {
            info.setLinkNetInfo(value);
        }

        static void setPlatformOf(P2PPeerInfo info, Platform platform) {
            info.setPlatform(platform);
        }

        static void setPlatformValueOf(P2PPeerInfo info, int value) {
            info.setPlatformValue(value);
        }

        /**
         * This instance is shared and frozen, so it must not be modified.
         */
        public static P2PPeerInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<P2PPeerInfo> parser() {
            // All messages of this type share the one lazily created parser from dynamicMethod.
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static P2PPeerInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static P2PPeerInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static P2PPeerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static P2PPeerInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static P2PPeerInfo parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static P2PPeerInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message.
         */
        public static P2PPeerInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static P2PPeerInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static P2PPeerInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static P2PPeerInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // The builder starts from the frozen default and copies it on its first write.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(P2PPeerInfo prototype) {
            // Fields set in prototype overwrite the defaults. Fields left empty in prototype stay
            // at their defaults.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
    }

    /**
     * Read accessors for P2PPeerInfo fields. String fields also expose their UTF-8 bytes.
     */
    public interface P2PPeerInfoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The uin.
         */
        long getUin();

        /**
         * <code>bytes public_cer = 2;</code>
         *
         * @return The publicCer.
         */
        ByteString getPublicCer();

        /**
         * <code>bytes link_net_info = 3;</code>
         *
         * @return The linkNetInfo.
         */
        ByteString getLinkNetInfo();

        /**
         * <code>string public_ip = 4;</code>
         *
         * @return The publicIp.
         */
        String getPublicIp();

        /**
         * <code>string public_ip = 4;</code>
         *
         * @return The bytes for publicIp.
         */
        ByteString
        getPublicIpBytes();

        /**
         * <code>bool ready = 5;</code>
         *
         * @return The ready.
         */
        boolean getReady();

        /**
         * <code>bytes grpc_net_info = 6;</code>
         *
         * @return The grpcNetInfo.
         */
        ByteString getGrpcNetInfo();

        /**
         * @return The dispatchBuf.
         */
        ByteString getDispatchBuf();

        /**
         * <code>string biz_uin = 8;</code>
         *
         * @return The bizUin.
         */
        String getBizUin();

        /**
         * <code>string biz_uin = 8;</code>
         *
         * @return The bytes for bizUin.
         */
        ByteString
        getBizUinBytes();

        /**
         * <code>.Platform platform = 9;</code>
         *
         * @return The enum numeric value on the wire for platform.
         */
        int getPlatformValue();

        /**
         * <code>.Platform platform = 9;</code>
         *
         * @return The platform.
         */
        Platform getPlatform();

        /**
         * <code>bytes direct_info = 10;</code>
         *
         * @return The directInfo.
         */
        ByteString getDirectInfo();

        /**
         * @return The state.
         */
        int getState();
    }

    /**
     * Message holding a public certificate, link network info and a device name. Each field is
     * left off the wire when empty.
     */
    static public final class GenP2PTransferCodeReq extends
            GeneratedMessageLite<GenP2PTransferCodeReq, GenP2PTransferCodeReq.Builder>
            implements GenP2PTransferCodeReqOrBuilder {
        private static volatile Parser<GenP2PTransferCodeReq> PARSER;
        private static final GenP2PTransferCodeReq DEFAULT_INSTANCE = new GenP2PTransferCodeReq();

        static {
            // The shared default instance is frozen at class load. Builders and parsers start from
            // it, so it must never change.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Strings and bytes start as empty values rather than null, so the isEmpty checks in
         * getSerializedSize and writeTo never see null.
         */
        private GenP2PTransferCodeReq() {
            publicCer_ = ByteString.EMPTY;
            linkNetInfo_ = ByteString.EMPTY;
            deviceName_ = "";
        }

        /**
         * <code>bytes link_net_info = 2;</code>
         */
        public static final int LINK_NET_INFO_FIELD_NUMBER = 2;
        private ByteString linkNetInfo_;

        /**
         * <code>bytes public_cer = 1;</code>
         */
        public static final int PUBLIC_CER_FIELD_NUMBER = 1;
        private ByteString publicCer_;

        /**
         * <code>string device_name = 3;</code>
         */
        public static final int DEVICE_NAME_FIELD_NUMBER = 3;
        private String deviceName_;

        /**
         * <code>bytes link_net_info = 2;</code>
         *
         * @return The linkNetInfo.
         */
        public ByteString getLinkNetInfo() {
            return linkNetInfo_;
        }

        /**
         * <code>bytes link_net_info = 2;</code>
         *
         * @param value The linkNetInfo to set.
         */
        private void setLinkNetInfo(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            linkNetInfo_ = value;
        }

        /**
         * <code>bytes link_net_info = 2;</code>
         */
        private void clearLinkNetInfo() {

            // Resets to the default instance's value, ByteString.EMPTY, so the field is again left
            // off the wire.
            linkNetInfo_ = getDefaultInstance().getLinkNetInfo();
        }

        /**
         * <code>bytes public_cer = 1;</code>
         *
         * @return The publicCer.
         */
        public ByteString getPublicCer() {
            return publicCer_;
        }

        /**
         * <code>bytes public_cer = 1;</code>
         *
         * @param value The publicCer to set.
         */
        private void setPublicCer(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            publicCer_ = value;
        }

        /**
         * <code>bytes public_cer = 1;</code>
         */
        private void clearPublicCer() {

            publicCer_ = getDefaultInstance().getPublicCer();
        }

        /**
         * <code>string device_name = 3;</code>
         *
         * @return The deviceName.
         */
        public String getDeviceName() {
            return deviceName_;
        }

        /**
         * <code>string device_name = 3;</code>
         *
         * @return The bytes for deviceName.
         */
        public ByteString
        getDeviceNameBytes() {
            // Encodes a new ByteString on every call, so callers that need the bytes repeatedly
            // should keep the result.
            return ByteString.copyFromUtf8(deviceName_);
        }

        /**
         * <code>string device_name = 3;</code>
         *
         * @param value The deviceName to set.
         */
        private void setDeviceName(
                String value) {
            // Calling getClass() on null throws NullPointerException, so a null device name is
            // rejected before it is stored.
            value.getClass();

            deviceName_ = value;
        }

        /**
         * <code>string device_name = 3;</code>
         */
        private void clearDeviceName() {

            deviceName_ = getDefaultInstance().getDeviceName();
        }

        /**
         * <code>string device_name = 3;</code>
         *
         * @param value The bytes for deviceName to set.
         */
        private void setDeviceNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before decoding them, the same rule
            // readStringRequireUtf8 applies when parsing.
            checkByteStringIsUtf8(value);

            deviceName_ = value.toStringUtf8();
        }

        /**
         * Package-level static helpers that mutate in place without copying. The Builder calls
         * copyOnWrite before each of them.
         */
        static void clearDeviceNameOf(GenP2PTransferCodeReq req) {
            req.clearDeviceName();
        }

        static void clearLinkNetInfoOf(GenP2PTransferCodeReq req) {
            req.clearLinkNetInfo();
        }

        static void clearPublicCerOf(GenP2PTransferCodeReq req) {
            req.clearPublicCer();
        }

        static void setDeviceNameOf(GenP2PTransferCodeReq req, String value) {
            req.setDeviceName(value);
        }

        static void setDeviceNameBytesOf(GenP2PTransferCodeReq req, ByteString value) {
            req.setDeviceNameBytes(value);
        }

        static void setLinkNetInfoOf(GenP2PTransferCodeReq req, ByteString value) {
            req.setLinkNetInfo(value);
        }

        static void setPublicCerOf(GenP2PTransferCodeReq req, ByteString value) {
            req.setPublicCer(value);
        }

        public static GenP2PTransferCodeReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Handed to the Builder as its starting instance. The Builder copies it before its first
         * change, so the default itself stays untouched.
         */
        static GenP2PTransferCodeReq defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GenP2PTransferCodeReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cached size is only correct while
            // fields stay unchanged after the first call. Setters run only through the Builder,
            // which copies the instance before writing.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Fields equal to their default are left off the wire, so an empty message serializes
            // to zero bytes. These checks and the field order must match writeTo exactly, or
            // length-prefixed output would disagree with the bytes emitted. For example, a 3-byte
            // publicCer adds 1 tag byte + 1 length byte + 3 = 5.
            if (!publicCer_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, publicCer_);
            }
            if (!linkNetInfo_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, linkNetInfo_);
            }
            if (!deviceName_.isEmpty()) {
                // This counts UTF-8 bytes, not chars. A device name of "ab" adds 1 + 1 + 2 = 4
                // bytes.
                size += CodedOutputStream.computeStringSize(3, getDeviceName());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, with the same empty checks as
            // getSerializedSize.
            if (!publicCer_.isEmpty()) {
                output.writeBytes(1, publicCer_);
            }
            if (!linkNetInfo_.isEmpty()) {
                output.writeBytes(2, linkNetInfo_);
            }
            if (!deviceName_.isEmpty()) {
                output.writeString(3, getDeviceName());
            }
        }

        public static GenP2PTransferCodeReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GenP2PTransferCodeReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GenP2PTransferCodeReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GenP2PTransferCodeReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GenP2PTransferCodeReq parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GenP2PTransferCodeReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message.
         */
        public static GenP2PTransferCodeReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GenP2PTransferCodeReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GenP2PTransferCodeReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GenP2PTransferCodeReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GenP2PTransferCodeReq prototype) {
            // Fields set in prototype overwrite the defaults. Empty fields in prototype are not
            // copied.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Single dispatch point the protobuf lite runtime calls to create, merge, parse and look
         * up the parser for this message.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GenP2PTransferCodeReq();
                }
                case IS_INITIALIZED: {
                    // Any non-null result reports the message as initialized. There are no
                    // required fields to check.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There are no repeated or nested message fields, so there is nothing to
                    // freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GenP2PTransferCodeReq other = (GenP2PTransferCodeReq) arg1;
                    // A bytes field counts as present only when it is not the ByteString.EMPTY
                    // instance itself. The string field below uses isEmpty() instead. The visitor
                    // chooses between this value and the other message's value from these flags.
                    publicCer_ = visitor.visitByteString(publicCer_ != ByteString.EMPTY, publicCer_,
                            other.publicCer_ != ByteString.EMPTY, other.publicCer_);
                    linkNetInfo_ = visitor.visitByteString(linkNetInfo_ != ByteString.EMPTY, linkNetInfo_,
                            other.linkNetInfo_ != ByteString.EMPTY, other.linkNetInfo_);
                    deviceName_ = visitor.visitString(!deviceName_.isEmpty(), deviceName_,
                            !other.deviceName_.isEmpty(), other.deviceName_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input, which ends the loop. A
                            // field seen more than once keeps its last value, because each read
                            // replaces the previous one.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // A tag is the field number shifted left by three, ORed with the
                                // wire type. All three fields are length-delimited (wire type 2),
                                // so field 1 gives 1<<3|2 = 10, field 2 gives 18 and field 3 gives
                                // 26. If a field number or type changes without its tag changing
                                // here, that field falls through to skipField and is dropped.
                                if (tag == 10) {
                                    publicCer_ = input.readBytes();
                                    continue;
                                }
                                if (tag == 18) {
                                    linkNetInfo_ = input.readBytes();
                                    continue;
                                }
                                if (tag == 26) {
                                    // This string field must hold valid UTF-8. Malformed bytes
                                    // raise InvalidProtocolBufferException instead of producing a
                                    // string.
                                    deviceName_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                // Unknown fields are skipped instead of failing the parse.
                                // skipField returns false on an end-group tag, which also ends the
                                // loop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse failures
                            // leave as RuntimeException. The partly filled message is attached so
                            // a caller can see what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are wrapped in InvalidProtocolBufferException
                            // first, so every parse failure carries the same type and the
                            // unfinished message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    // After merging, control falls to the final return. The value returned for
                    // MERGE_FROM_STREAM carries no result.
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    // Falls through to the final return of DEFAULT_INSTANCE.
                    break;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser. At most one parser is kept per
                    // class.
                    if (PARSER == null) {
                        synchronized (GenP2PTransferCodeReq.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<GenP2PTransferCodeReq>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    // Any method kind not listed here is rejected.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder edits its own copy of the message. Every mutator calls copyOnWrite before
         * delegating to the static helpers.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GenP2PTransferCodeReq, GenP2PTransferCodeReq.Builder>
                implements
                GenP2PTransferCodeReqOrBuilder {
            private Builder() {
                super(GenP2PTransferCodeReq.defaultInstanceForBuilder());
            }


            /**
             * <code>bytes link_net_info = 2;</code>
             *
             * @return The linkNetInfo.
             */
            @Override
            public ByteString getLinkNetInfo() {
                return instance.getLinkNetInfo();
            }

            /**
             * <code>bytes link_net_info = 2;</code>
             *
             * @param value The linkNetInfo to set.
             * @return This builder for chaining.
             */
            public Builder setLinkNetInfo(ByteString value) {
                // Copies the current instance before the first change, so messages already built
                // from this builder keep their values.
                copyOnWrite();
                GenP2PTransferCodeReq.setLinkNetInfoOf(instance, value);
                return this;
            }

            /**
             * <code>bytes link_net_info = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLinkNetInfo() {
                copyOnWrite();
                GenP2PTransferCodeReq.clearLinkNetInfoOf(instance);
                return this;
            }

            /**
             * <code>bytes public_cer = 1;</code>
             *
             * @return The publicCer.
             */
            @Override
            public ByteString getPublicCer() {
                return instance.getPublicCer();
            }

            /**
             * <code>bytes public_cer = 1;</code>
             *
             * @param value The publicCer to set.
             * @return This builder for chaining.
             */
            public Builder setPublicCer(ByteString value) {
                copyOnWrite();
                GenP2PTransferCodeReq.setPublicCerOf(instance, value);
                return this;
            }

            /**
             * <code>bytes public_cer = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPublicCer() {
                copyOnWrite();
                GenP2PTransferCodeReq.clearPublicCerOf(instance);
                return this;
            }

            /**
             * <code>string device_name = 3;</code>
             *
             * @return The deviceName.
             */
            @Override
            public String getDeviceName() {
                return instance.getDeviceName();
            }

            /**
             * <code>string device_name = 3;</code>
             *
             * @return The bytes for deviceName.
             */
            @Override
            public ByteString
            getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }

            /**
             * <code>string device_name = 3;</code>
             *
             * @param value The deviceName to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceName(
                    String value) {
                copyOnWrite();
                GenP2PTransferCodeReq.setDeviceNameOf(instance, value);
                return this;
            }

            /**
             * <code>string device_name = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDeviceName() {
                copyOnWrite();
                GenP2PTransferCodeReq.clearDeviceNameOf(instance);
                return this;
            }

            /**
             * <code>string device_name = 3;</code>
             *
             * @param value The bytes for deviceName to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceNameBytes(
                    ByteString value) {
                copyOnWrite();
                GenP2PTransferCodeReq.setDeviceNameBytesOf(instance, value);
                return this;
            }
        }

    }

    /**
     * Read accessors shared by GenP2PTransferCodeReq and its Builder. The Builder forwards each
     * one to its current instance.
     */
    public interface GenP2PTransferCodeReqOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>bytes link_net_info = 2;</code>
         *
         * @return The linkNetInfo.
         */
        ByteString getLinkNetInfo();

        /**
         * <code>bytes public_cer = 1;</code>
         *
         * @return The publicCer.
         */
        ByteString getPublicCer();

        /**
         * <code>string device_name = 3;</code>
         *
         * @return The deviceName.
         */
        String getDeviceName();

        /**
         * <code>string device_name = 3;</code>
         *
         * @return The bytes for deviceName.
         */
        ByteString
        getDeviceNameBytes();
    }

}

/*
 * Declares the protobuf-lite messages and enums used to read and fetch a device group. GroupInfo
 * holds the bound members (BoundInfo, each carrying a GroupDeviceInfo), the shared clipboard
 * message, the user hot words and a pending transfer invite. GetGroupInfoReq/Rsp fetch a group and
 * SendClipboardMsgReq/Rsp post a clipboard message to it. Every message type keeps one frozen
 * DEFAULT_INSTANCE, which builders start from, unset sub-message getters return, and parseFrom
 * passes to the runtime. The runtime reaches parsing, merging and freezing through each type's
 * dynamicMethod. In every type, writeTo and getSerializedSize skip exactly the fields still at
 * their default, so any change to one must be matched in the other.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the group message types that Push refers to: ClipboardMsg, BoundInfo and the
 * GroupDeviceInfo that BoundInfo carries; and for the group request (GetGroupInfoReq/Rsp) with the
 * GroupInfo it answers. Field numbers of the group request are not known from the callers; they
 * follow the order in which the callers first use the fields.
 */
public final class GetGroupInfo {
    /**
     * Private, so the holder class is never instantiated.
     */
    private GetGroupInfo() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The read side of ClipboardMsg, implemented by both the message and its Builder, so code that
     * only reads can accept either.
     */
    public interface ClipboardMsgOrBuilder extends MessageLiteOrBuilder {
        long getVersion();

        int getType();

        ByteString getData();

        ByteString getBinaryData();

        long getExpireAt();

        long getExpiration();

        long getFromUin();
    }

    /**
     * Clipboard message shared in a group: version (1, uint64), type (2, int32), data (3, bytes),
     * binaryData (4, bytes), expireAt (5, int64, seconds), expiration (6, int64) and fromUin (7,
     * uint64). Field numbers are not known from the callers; they follow the order in which the
     * callers first use the fields.
     */
    public static final class ClipboardMsg extends GeneratedMessageLite<ClipboardMsg, ClipboardMsg.Builder> implements ClipboardMsgOrBuilder {
        /**
         * Each number here matches the one writeTo passes and the tag that MERGE_FROM_STREAM
         * switches on, where tag = number × 8 + wire type. So field 1 read as a varint is tag 8,
         * and field 3 read as bytes is tag 26.
         */
        public static final int VERSION_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 2;
        public static final int DATA_FIELD_NUMBER = 3;
        public static final int BINARY_DATA_FIELD_NUMBER = 4;
        public static final int EXPIRE_AT_FIELD_NUMBER = 5;
        public static final int EXPIRATION_FIELD_NUMBER = 6;
        public static final int FROM_UIN_FIELD_NUMBER = 7;
        /**
         * Frozen in the static block. It is returned by getDefaultInstance and used by clearData
         * and clearBinaryData, and every Builder starts from it.
         */
        private static final ClipboardMsg DEFAULT_INSTANCE;
        /**
         * Built on the first GET_PARSER request. It is volatile for the double-checked lock in
         * dynamicMethod.
         */
        private static volatile Parser<ClipboardMsg> PARSER;
        /**
         * Every field starts at its protobuf default, 0 or ByteString.EMPTY. A field still at its
         * default is neither written by writeTo nor counted by getSerializedSize, so a receiver
         * cannot tell an explicit 0 from an unset field.
         */
        private long version_;
        private int type_;
        private ByteString data_ = ByteString.EMPTY;
        private ByteString binaryData_ = ByteString.EMPTY;
        private long expireAt_;
        private long expiration_;
        private long fromUin_;

        private ClipboardMsg() {
        }

        @Override
        public long getVersion() {
            return this.version_;
        }

        /**
         * The private setters and clear methods are called only by the Builder below, after its
         * copyOnWrite.
         */
        private void setVersion(long value) {
            this.version_ = value;
        }

        private void clearVersion() {
            this.version_ = 0L;
        }

        @Override
        public int getType() {
            return this.type_;
        }

        private void setType(int value) {
            this.type_ = value;
        }

        private void clearType() {
            this.type_ = 0;
        }

        @Override
        public ByteString getData() {
            return this.data_;
        }

        private void setData(ByteString value) {
            // Null is rejected. To return the field to empty, use clearData, which restores the
            // default value.
            if (value == null) {
                throw new NullPointerException();
            }
            this.data_ = value;
        }

        private void clearData() {
            // Takes the default instance's value, ByteString.EMPTY, so writeTo leaves field 3 out
            // again.
            this.data_ = getDefaultInstance().getData();
        }

        @Override
        public ByteString getBinaryData() {
            return this.binaryData_;
        }

        private void setBinaryData(ByteString value) {
            // As with data, null throws, and clearBinaryData is the way back to empty.
            if (value == null) {
                throw new NullPointerException();
            }
            this.binaryData_ = value;
        }

        private void clearBinaryData() {
            this.binaryData_ = getDefaultInstance().getBinaryData();
        }

        @Override
        public long getExpireAt() {
            return this.expireAt_;
        }

        private void setExpireAt(long value) {
            this.expireAt_ = value;
        }

        private void clearExpireAt() {
            this.expireAt_ = 0L;
        }

        @Override
        public long getExpiration() {
            return this.expiration_;
        }

        private void setExpiration(long value) {
            this.expiration_ = value;
        }

        private void clearExpiration() {
            this.expiration_ = 0L;
        }

        @Override
        public long getFromUin() {
            return this.fromUin_;
        }

        private void setFromUin(long value) {
            this.fromUin_ = value;
        }

        private void clearFromUin() {
            this.fromUin_ = 0L;
        }

        /**
         * Writes the fields in field-number order, each only when it is not at its default.
         * getSerializedSize tests the same conditions; if the two disagreed, the length prefix a
         * parent message writes for this one would not match the bytes that follow.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // version is written as a uint64 and read back with readUInt64. As a varint its bytes
            // are the same as an int64's, so a negative long still round-trips, taking 10 bytes.
            if (this.version_ != 0L) {
                output.writeUInt64(1, this.version_);
            }
            if (this.type_ != 0) {
                output.writeInt32(2, this.type_);
            }
            // Empty data counts as unset and is not written, so a receiver reads ByteString.EMPTY.
            if (!this.data_.isEmpty()) {
                output.writeBytes(3, this.data_);
            }
            if (!this.binaryData_.isEmpty()) {
                output.writeBytes(4, this.binaryData_);
            }
            // expireAt and expiration are int64 values. A negative value is sign-extended and
            // takes a 10-byte varint after its tag.
            if (this.expireAt_ != 0L) {
                output.writeInt64(5, this.expireAt_);
            }
            if (this.expiration_ != 0L) {
                output.writeInt64(6, this.expiration_);
            }
            if (this.fromUin_ != 0L) {
                output.writeUInt64(7, this.fromUin_);
            }
        }

        @Override
        public int getSerializedSize() {
            // A memoizedSerializedSize of -1 means not yet computed. Example: with only version =
            // 300 set, the size is 1 tag byte plus the 2-byte varint 0xAC 0x02, which is 3.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.version_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, this.version_);
            }
            if (this.type_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.type_);
            }
            if (!this.data_.isEmpty()) {
                // computeBytesSize counts the tag, the length prefix and the payload. Five bytes
                // of data at field 3 give 1 + 1 + 5 = 7.
                size += CodedOutputStream.computeBytesSize(3, this.data_);
            }
            if (!this.binaryData_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(4, this.binaryData_);
            }
            if (this.expireAt_ != 0L) {
                size += CodedOutputStream.computeInt64Size(5, this.expireAt_);
            }
            if (this.expiration_ != 0L) {
                size += CodedOutputStream.computeInt64Size(6, this.expiration_);
            }
            if (this.fromUin_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(7, this.fromUin_);
            }
            // Caching is valid because a built message no longer changes.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom passes DEFAULT_INSTANCE to the runtime, which gets this type's parser and
         * a fresh mutable instance from it. Malformed bytes throw InvalidProtocolBufferException.
         */
        public static ClipboardMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The registry variants accept an extension registry, although this type declares no
         * extensions.
         */
        public static ClipboardMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ClipboardMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ClipboardMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ClipboardMsg parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ClipboardMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ClipboardMsg parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ClipboardMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * parseDelimitedFrom first reads a varint length and then parses exactly that many bytes.
         * This lets one stream carry several messages one after another.
         */
        public static ClipboardMsg parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ClipboardMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts from a copy of the default, so build() with no calls gives a message
         * in which every field is 0 or empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ClipboardMsg prototype) {
            // Starts from the default and merges prototype in. This copies every non-default field
            // of prototype; fields it holds at 0 or empty stay at their defaults.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite first, so a message already built from this builder is
         * not changed by later calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ClipboardMsg, Builder> implements ClipboardMsgOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Builder getters read the current instance directly and do not copy it.
             */
            @Override
            public long getVersion() {
                return instance.getVersion();
            }

            public Builder setVersion(long value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            @Override
            public int getType() {
                return instance.getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            /**
             * A null value throws from the message's setter after copyOnWrite has already run, so
             * the builder keeps its earlier data.
             */
            public Builder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            @Override
            public ByteString getBinaryData() {
                return instance.getBinaryData();
            }

            public Builder setBinaryData(ByteString value) {
                copyOnWrite();
                instance.setBinaryData(value);
                return this;
            }

            public Builder clearBinaryData() {
                copyOnWrite();
                instance.clearBinaryData();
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
            public long getFromUin() {
                return instance.getFromUin();
            }

            public Builder setFromUin(long value) {
                copyOnWrite();
                instance.setFromUin(value);
                return this;
            }

            public Builder clearFromUin() {
                copyOnWrite();
                instance.clearFromUin();
                return this;
            }
        }

        /**
         * The runtime's single entry point for ClipboardMsg. Cases that break out of the switch
         * fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ClipboardMsg();
                // Returns a non-null object whatever the field values, since no field is required.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze: there is no repeated field, and ByteString values are
                // immutable.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // The runtime uses VISIT to merge and to compare messages. Each visit call gets a
                // flag saying whether each side's value is non-default, followed by the values.
                // When merging, other's value replaces this one's only if other's is non-default,
                // so a zero in other never erases a value already set.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ClipboardMsg other = (ClipboardMsg) arg1;
                    this.version_ = visitor.visitLong(this.version_ != 0L, this.version_, other.version_ != 0L, other.version_);
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    this.data_ = visitor.visitByteString(this.data_ != ByteString.EMPTY, this.data_, other.data_ != ByteString.EMPTY, other.data_);
                    this.binaryData_ = visitor.visitByteString(this.binaryData_ != ByteString.EMPTY, this.binaryData_, other.binaryData_ != ByteString.EMPTY, other.binaryData_);
                    this.expireAt_ = visitor.visitLong(this.expireAt_ != 0L, this.expireAt_, other.expireAt_ != 0L, other.expireAt_);
                    this.expiration_ = visitor.visitLong(this.expiration_ != 0L, this.expiration_, other.expiration_ != 0L, other.expiration_);
                    this.fromUin_ = visitor.visitLong(this.fromUin_ != 0L, this.fromUin_, other.fromUin_ != 0L, other.fromUin_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 as a varint (1 × 8 + 0). If the same scalar
                                // field appears twice, the later value overwrites the earlier one.
                                case 8: {
                                    this.version_ = input.readUInt64();
                                    break;
                                }
                                // Tag 16 is field 2 as a varint. readInt32 keeps the low 32 bits
                                // of the value.
                                case 16: {
                                    this.type_ = input.readInt32();
                                    break;
                                }
                                // Tag 26 is field 3, length-delimited (3 × 8 + 2). readBytes reads
                                // the length prefix and then that many bytes.
                                case 26: {
                                    this.data_ = input.readBytes();
                                    break;
                                }
                                // Tag 34 is field 4, length-delimited.
                                case 34: {
                                    this.binaryData_ = input.readBytes();
                                    break;
                                }
                                // Tag 40 is field 5 as a varint, read as a signed 64-bit value.
                                case 40: {
                                    this.expireAt_ = input.readInt64();
                                    break;
                                }
                                // Tag 48 is field 6 as a varint.
                                case 48: {
                                    this.expiration_ = input.readInt64();
                                    break;
                                }
                                // Tag 56 is field 7 as a varint (7 × 8 + 0), read as unsigned to
                                // match the writeUInt64 call in writeTo.
                                case 56: {
                                    this.fromUin_ = input.readUInt64();
                                    break;
                                }
                                default: {
                                    // Unknown tags are skipped and their bytes dropped, so
                                    // re-serializing a message that carried newer fields loses
                                    // them. skipField returns false on an end-group tag, which
                                    // stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped as unchecked because dynamicMethod declares no checked
                            // exception. The partly filled message travels with it via
                            // setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Any other read failure is recast as an
                            // InvalidProtocolBufferException, so the caller sees one exception
                            // type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER. The first test avoids the
                    // lock after initialization, and the second stops two racing threads from each
                    // building a parser.
                    if (PARSER == null) {
                        synchronized (ClipboardMsg.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ClipboardMsg>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Must run before any Builder or parse uses DEFAULT_INSTANCE. makeImmutable freezes it
            // so it can be shared.
            DEFAULT_INSTANCE = new ClipboardMsg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ClipboardMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClipboardMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read side of BoundInfo, shared by the message and its Builder.
     */
    public interface BoundInfoOrBuilder extends MessageLiteOrBuilder {
        long getUin();

        boolean hasDeviceInfo();

        GroupDeviceInfo getDeviceInfo();
    }

    /**
     * One bound member of a group: uin (1, uint64) and deviceInfo (2, GroupDeviceInfo). Field
     * numbers are not known from the callers; they follow the order in which the callers first use
     * the fields.
     */
    public static final class BoundInfo extends GeneratedMessageLite<BoundInfo, BoundInfo.Builder> implements BoundInfoOrBuilder {
        public static final int UIN_FIELD_NUMBER = 1;
        public static final int DEVICE_INFO_FIELD_NUMBER = 2;
        private static final BoundInfo DEFAULT_INSTANCE;
        private static volatile Parser<BoundInfo> PARSER;
        /**
         * A uin of 0 counts as unset and is not written.
         */
        private long uin_;
        /**
         * Null means unset. Unlike the scalar fields, hasDeviceInfo can tell an absent sub-message
         * from one that is present but empty.
         */
        private GroupDeviceInfo deviceInfo_;

        private BoundInfo() {
        }

        @Override
        public long getUin() {
            return this.uin_;
        }

        private void setUin(long value) {
            this.uin_ = value;
        }

        private void clearUin() {
            this.uin_ = 0L;
        }

        @Override
        public boolean hasDeviceInfo() {
            return this.deviceInfo_ != null;
        }

        @Override
        public GroupDeviceInfo getDeviceInfo() {
            // Never returns null: when the field is unset the default instance comes back, so
            // callers can read fields without a null check and use hasDeviceInfo when presence
            // matters.
            return this.deviceInfo_ == null ? GroupDeviceInfo.getDefaultInstance() : this.deviceInfo_;
        }

        private void setDeviceInfo(GroupDeviceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deviceInfo_ = value;
        }

        /**
         * Builds builderForValue now, so later changes to that builder do not reach this field.
         */
        private void setDeviceInfo(GroupDeviceInfo.Builder builderForValue) {
            this.deviceInfo_ = builderForValue.build();
        }

        /**
         * When a non-default deviceInfo is already set, value's non-default fields are merged over
         * it one by one; otherwise value replaces it outright. Example: an existing name "A" with
         * platform 2, merged with a value holding platform 3 and an empty name, gives name "A"
         * with platform 3.
         */
        private void mergeDeviceInfo(GroupDeviceInfo value) {
            // The default instance is compared by identity and treated like unset, since merging
            // into it could not add anything.
            if (this.deviceInfo_ != null && this.deviceInfo_ != GroupDeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = GroupDeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
            } else {
                this.deviceInfo_ = value;
            }
        }

        private void clearDeviceInfo() {
            // Back to null, so hasDeviceInfo is false and writeTo omits field 2.
            this.deviceInfo_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.uin_ != 0L) {
                output.writeUInt64(1, this.uin_);
            }
            // A deviceInfo that is set but empty is still written, as tag 18 and length 0 (2
            // bytes), so the receiver also sees hasDeviceInfo as true.
            if (this.deviceInfo_ != null) {
                output.writeMessage(2, getDeviceInfo());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.uin_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, this.uin_);
            }
            if (this.deviceInfo_ != null) {
                // computeMessageSize adds the tag and the length prefix to the nested message's
                // own size, which GroupDeviceInfo caches.
                size += CodedOutputStream.computeMessageSize(2, getDeviceInfo());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static BoundInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BoundInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BoundInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BoundInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BoundInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BoundInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BoundInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BoundInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BoundInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BoundInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BoundInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite first, so a message already built from this builder is
         * not changed by later calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BoundInfo, Builder> implements BoundInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getUin() {
                return instance.getUin();
            }

            public Builder setUin(long value) {
                copyOnWrite();
                instance.setUin(value);
                return this;
            }

            public Builder clearUin() {
                copyOnWrite();
                instance.clearUin();
                return this;
            }

            @Override
            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }

            @Override
            public GroupDeviceInfo getDeviceInfo() {
                return instance.getDeviceInfo();
            }

            public Builder setDeviceInfo(GroupDeviceInfo value) {
                copyOnWrite();
                instance.setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(GroupDeviceInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfo(builderForValue);
                return this;
            }

            public Builder mergeDeviceInfo(GroupDeviceInfo value) {
                copyOnWrite();
                instance.mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                instance.clearDeviceInfo();
                return this;
            }
        }

        /**
         * The runtime's single entry point for BoundInfo. Cases that break out of the switch fall
         * through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BoundInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze: deviceInfo_ is itself a built, immutable message.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    BoundInfo other = (BoundInfo) arg1;
                    this.uin_ = visitor.visitLong(this.uin_ != 0L, this.uin_, other.uin_ != 0L, other.uin_);
                    // When merging, if both sides have a deviceInfo they are merged field by
                    // field; if only other has one, it is taken as is; if other has none, this
                    // side's is kept.
                    this.deviceInfo_ = visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1, uin, as an unsigned varint.
                                case 8: {
                                    this.uin_ = input.readUInt64();
                                    break;
                                }
                                // Tag 18 is field 2, length-delimited. If field 2 appears more
                                // than once, each new copy is merged over the earlier one rather
                                // than replacing it, as protobuf requires for embedded messages.
                                case 18: {
                                    GroupDeviceInfo.Builder subBuilder = null;
                                    if (this.deviceInfo_ != null) {
                                        subBuilder = this.deviceInfo_.toBuilder();
                                    }
                                    // readMessage reads the length prefix and parses exactly that
                                    // many bytes with GroupDeviceInfo's parser, then resumes the
                                    // outer loop after them.
                                    this.deviceInfo_ = input.readMessage(GroupDeviceInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.deviceInfo_);
                                        // buildPartial skips the required-field check, which has
                                        // nothing to check here anyway.
                                        this.deviceInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (BoundInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<BoundInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Must run before any Builder or parse; after makeImmutable the instance can be
            // shared.
            DEFAULT_INSTANCE = new BoundInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static BoundInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BoundInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read side of GroupDeviceInfo. The string fields are offered both as String and as UTF-8
     * bytes.
     */
    public interface GroupDeviceInfoOrBuilder extends MessageLiteOrBuilder {
        String getName();

        ByteString getNameBytes();

        int getPlatform();

        boolean getSupportFileTransfer();

        String getClientVersion();

        ByteString getClientVersionBytes();

        long getBindTime();
    }

    /**
     * Device of a bound member: name (1, string), platform (2, int32), supportFileTransfer (3,
     * bool), clientVersion (4, string) and bindTime (5, int64). Field numbers are not known from
     * the callers; they follow the order in which the callers first use the fields.
     */
    public static final class GroupDeviceInfo extends GeneratedMessageLite<GroupDeviceInfo, GroupDeviceInfo.Builder> implements GroupDeviceInfoOrBuilder {
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        public static final int SUPPORT_FILE_TRANSFER_FIELD_NUMBER = 3;
        public static final int CLIENT_VERSION_FIELD_NUMBER = 4;
        public static final int BIND_TIME_FIELD_NUMBER = 5;
        private static final GroupDeviceInfo DEFAULT_INSTANCE;
        private static volatile Parser<GroupDeviceInfo> PARSER;
        /**
         * The strings are held as Java Strings, and "" is the unset default. The *Bytes getters
         * encode them on demand.
         */
        private String name_ = "";
        private int platform_;
        /**
         * false is the default, so an explicit false and an absent field look the same.
         */
        private boolean supportFileTransfer_;
        private String clientVersion_ = "";
        private long bindTime_;

        private GroupDeviceInfo() {
        }

        @Override
        public String getName() {
            return this.name_;
        }

        @Override
        public ByteString getNameBytes() {
            // Encodes name_ into a new ByteString on every call, so each call costs a copy.
            return ByteString.copyFromUtf8(this.name_);
        }

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.name_ = value;
        }

        private void clearName() {
            this.name_ = getDefaultInstance().getName();
        }

        /**
         * Decodes the bytes into name_. checkByteStringIsUtf8 first rejects bytes that are not
         * valid UTF-8, so an invalid name never reaches the field.
         */
        private void setNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.name_ = value.toStringUtf8();
        }

        @Override
        public int getPlatform() {
            return this.platform_;
        }

        private void setPlatform(int value) {
            this.platform_ = value;
        }

        private void clearPlatform() {
            this.platform_ = 0;
        }

        @Override
        public boolean getSupportFileTransfer() {
            return this.supportFileTransfer_;
        }

        private void setSupportFileTransfer(boolean value) {
            this.supportFileTransfer_ = value;
        }

        private void clearSupportFileTransfer() {
            this.supportFileTransfer_ = false;
        }

        @Override
        public String getClientVersion() {
            return this.clientVersion_;
        }

        @Override
        public ByteString getClientVersionBytes() {
            return ByteString.copyFromUtf8(this.clientVersion_);
        }

        private void setClientVersion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.clientVersion_ = value;
        }

        private void clearClientVersion() {
            this.clientVersion_ = getDefaultInstance().getClientVersion();
        }

        private void setClientVersionBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.clientVersion_ = value.toStringUtf8();
        }

        @Override
        public long getBindTime() {
            return this.bindTime_;
        }

        private void setBindTime(long value) {
            this.bindTime_ = value;
        }

        private void clearBindTime() {
            this.bindTime_ = 0L;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes name only when it is non-empty, so an empty name and an unset name are the
            // same on the wire.
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (this.platform_ != 0) {
                output.writeInt32(2, this.platform_);
            }
            // Only true is written, as tag 24 followed by the byte 1 (2 bytes in all); false is
            // left out.
            if (this.supportFileTransfer_) {
                output.writeBool(3, this.supportFileTransfer_);
            }
            if (!this.clientVersion_.isEmpty()) {
                output.writeString(4, getClientVersion());
            }
            // bindTime is an int64, and a negative value takes a 10-byte varint.
            if (this.bindTime_ != 0L) {
                output.writeInt64(5, this.bindTime_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.name_.isEmpty()) {
                // computeStringSize counts the UTF-8 length, not the char count. A two-letter
                // ASCII name gives 1 + 1 + 2 = 4 bytes, and each non-ASCII character adds 2 to 4
                // bytes.
                size += CodedOutputStream.computeStringSize(1, getName());
            }
            if (this.platform_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.platform_);
            }
            if (this.supportFileTransfer_) {
                // A bool always takes 2 bytes: its tag plus a 1-byte value.
                size += CodedOutputStream.computeBoolSize(3, this.supportFileTransfer_);
            }
            if (!this.clientVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getClientVersion());
            }
            if (this.bindTime_ != 0L) {
                size += CodedOutputStream.computeInt64Size(5, this.bindTime_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static GroupDeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroupDeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroupDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroupDeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroupDeviceInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GroupDeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GroupDeviceInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GroupDeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GroupDeviceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GroupDeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GroupDeviceInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite first, so a message already built from this builder is
         * not changed by later calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GroupDeviceInfo, Builder> implements GroupDeviceInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public ByteString getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder setName(String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            public Builder setPlatform(int value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            @Override
            public boolean getSupportFileTransfer() {
                return instance.getSupportFileTransfer();
            }

            public Builder setSupportFileTransfer(boolean value) {
                copyOnWrite();
                instance.setSupportFileTransfer(value);
                return this;
            }

            public Builder clearSupportFileTransfer() {
                copyOnWrite();
                instance.clearSupportFileTransfer();
                return this;
            }

            @Override
            public String getClientVersion() {
                return instance.getClientVersion();
            }

            @Override
            public ByteString getClientVersionBytes() {
                return instance.getClientVersionBytes();
            }

            public Builder setClientVersion(String value) {
                copyOnWrite();
                instance.setClientVersion(value);
                return this;
            }

            public Builder clearClientVersion() {
                copyOnWrite();
                instance.clearClientVersion();
                return this;
            }

            public Builder setClientVersionBytes(ByteString value) {
                copyOnWrite();
                instance.setClientVersionBytes(value);
                return this;
            }

            @Override
            public long getBindTime() {
                return instance.getBindTime();
            }

            public Builder setBindTime(long value) {
                copyOnWrite();
                instance.setBindTime(value);
                return this;
            }

            public Builder clearBindTime() {
                copyOnWrite();
                instance.clearBindTime();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GroupDeviceInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GroupDeviceInfo other = (GroupDeviceInfo) arg1;
                    // For strings, a non-empty value counts as present, so merging never
                    // overwrites a name with "".
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                    this.platform_ = visitor.visitInt(this.platform_ != 0, this.platform_, other.platform_ != 0, other.platform_);
                    // The boolean itself serves as its presence flag, so merging a true sets true,
                    // but merging a false never clears a true already held.
                    this.supportFileTransfer_ = visitor.visitBoolean(this.supportFileTransfer_, this.supportFileTransfer_, other.supportFileTransfer_, other.supportFileTransfer_);
                    this.clientVersion_ = visitor.visitString(!this.clientVersion_.isEmpty(), this.clientVersion_, !other.clientVersion_.isEmpty(), other.clientVersion_);
                    this.bindTime_ = visitor.visitLong(this.bindTime_ != 0L, this.bindTime_, other.bindTime_ != 0L, other.bindTime_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, a string. readStringRequireUtf8 fails the
                                // parse with InvalidProtocolBufferException on invalid UTF-8
                                // rather than replacing characters.
                                case 10: {
                                    this.name_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // Tag 16 is field 2, platform, as a varint.
                                case 16: {
                                    this.platform_ = input.readInt32();
                                    break;
                                }
                                // Tag 24 is field 3 as a varint. readBool reads any non-zero value
                                // as true.
                                case 24: {
                                    this.supportFileTransfer_ = input.readBool();
                                    break;
                                }
                                // Tag 34 is field 4, a UTF-8 string, checked the same way as name.
                                case 34: {
                                    this.clientVersion_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // Tag 40 is field 5, bindTime, as a signed varint.
                                case 40: {
                                    this.bindTime_ = input.readInt64();
                                    break;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GroupDeviceInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<GroupDeviceInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new GroupDeviceInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GroupDeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GroupDeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Parts of the group a GetGroupInfoReq asks for. The values are bits and a request ors them together,
     * so each part has its own bit; FilterNone asks for the group alone.
     */
    public enum Filter implements Internal.EnumLite {
        /**
         * Each constant other than FilterNone is a distinct power of two, so the parts can be
         * combined with | and tested with &.
         */
        FilterNone(0),
        FilterBoundList(1),
        FilterClipboard(2),
        FilterUserHotWords(4),
        FilterPendingTransferInvite(8),
        /**
         * getNumber returns -1 for UNRECOGNIZED, and forNumber never returns it.
         */
        UNRECOGNIZED(-1);

        /**
         * The same numbers as plain ints, usable as switch labels and masks. For example,
         * FilterBoundList_VALUE | FilterClipboard_VALUE is 3.
         */
        public static final int FilterNone_VALUE = 0;
        public static final int FilterBoundList_VALUE = 1;
        public static final int FilterClipboard_VALUE = 2;
        public static final int FilterUserHotWords_VALUE = 4;
        public static final int FilterPendingTransferInvite_VALUE = 8;

        private final int value;

        Filter(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Returns null for a number this enum does not list.
         */
        public static Filter forNumber(int value) {
            // Knows only single bits, so a combined mask such as 3 (bound list plus clipboard) or
            // 6 returns null. Read GetGroupInfoReq.filter by testing bits with & rather than by
            // mapping it through this method.
            switch (value) {
                case 0:
                    return FilterNone;
                case 1:
                    return FilterBoundList;
                case 2:
                    return FilterClipboard;
                case 4:
                    return FilterUserHotWords;
                case 8:
                    return FilterPendingTransferInvite;
                default:
                    return null;
            }
        }

        /**
         * valueOf(int) is only another name for forNumber, with the same null for unknown numbers.
         */
        public static Filter valueOf(int value) {
            return forNumber(value);
        }
    }

    /**
     * Bits of GroupInfo.funcSwitch; FunctionSwitchClipboard turns on the shared clipboard.
     */
    public enum FunctionSwitch implements Internal.EnumLite {
        /**
         * The only bit named in funcSwitch. Other bits the server sets have no constant here.
         */
        FunctionSwitchClipboard(1),
        UNRECOGNIZED(-1);

        /**
         * Test it with (funcSwitch & FunctionSwitchClipboard_VALUE) != 0. funcSwitch is a long, so
         * this int widens to 1L.
         */
        public static final int FunctionSwitchClipboard_VALUE = 1;

        private final int value;

        FunctionSwitch(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Returns null for a number this enum does not list.
         */
        public static FunctionSwitch forNumber(int value) {
            // Like Filter.forNumber, this maps single values only, so a funcSwitch holding more
            // bits than this one returns null if passed whole.
            switch (value) {
                case 1:
                    return FunctionSwitchClipboard;
                default:
                    return null;
            }
        }

        public static FunctionSwitch valueOf(int value) {
            return forNumber(value);
        }
    }

    /**
     * The read side of UserHotWords, shared by the message and its Builder.
     */
    public interface UserHotWordsOrBuilder extends MessageLiteOrBuilder {
        long getVersion();

        ByteString getData();
    }

    /**
     * The user's own network hot words: their version and the packed word data.
     */
    public static final class UserHotWords extends GeneratedMessageLite<UserHotWords, UserHotWords.Builder> implements UserHotWordsOrBuilder {
        /**
         * The numbers match the tags read back in MERGE_FROM_STREAM: 8 for version and 18 for
         * data.
         */
        public static final int VERSION_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 2;
        private static final UserHotWords DEFAULT_INSTANCE;
        private static volatile Parser<UserHotWords> PARSER;
        /**
         * version is held as an int64 here, while ClipboardMsg's version uses uint64; for the same
         * long both write identical varint bytes.
         */
        private long version_;
        private ByteString data_ = ByteString.EMPTY;

        static {
            // Assigns DEFAULT_INSTANCE before freezing it. This runs once, when the class is first
            // used and before any Builder, which starts from this instance.
            UserHotWords defaultInstance = new UserHotWords();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private UserHotWords() {
        }

        public static UserHotWords getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public long getVersion() {
            return version_;
        }

        private void setVersion(long value) {
            version_ = value;
        }

        private void clearVersion() {
            version_ = 0L;
        }

        @Override
        public ByteString getData() {
            return data_;
        }

        /**
         * Null is rejected. clearData is the way back to empty.
         */
        private void setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            data_ = value;
        }

        private void clearData() {
            // Restores ByteString.EMPTY, so writeTo leaves field 2 out.
            data_ = getDefaultInstance().getData();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (version_ != 0L) {
                // A version of 0 is not sent, so a receiver reads it the same as no version.
                output.writeInt64(1, version_);
            }
            if (!data_.isEmpty()) {
                output.writeBytes(2, data_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            // A value of -1 means not computed yet. Example: version 1 with 10 bytes of data gives
            // 2 + (1 + 1 + 10) = 14.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (version_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, version_);
            }
            if (!data_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, data_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Only the four overloads without an extension registry exist for this type. Malformed
         * bytes throw InvalidProtocolBufferException.
         */
        public static UserHotWords parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserHotWords parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserHotWords parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserHotWords parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The builder starts from a copy of the default: version 0 and empty data.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserHotWords prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<UserHotWords> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The runtime's single entry point for UserHotWords. Cases that break out of the switch,
         * including GET_DEFAULT_INSTANCE, fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserHotWords();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: there is no repeated field, and data is an immutable
                    // ByteString.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UserHotWords other = (UserHotWords) arg1;
                    // When merging, a non-zero version or non-empty data in other replaces this
                    // message's value; zero or empty leaves it alone.
                    version_ = visitor.visitLong(version_ != 0L, version_, other.version_ != 0L, other.version_);
                    data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_, other.data_ != ByteString.EMPTY, other.data_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1, version, as a signed varint.
                                case 8:
                                    version_ = input.readInt64();
                                    break;
                                // Tag 18 is field 2, data, length-delimited.
                                case 18:
                                    data_ = input.readBytes();
                                    break;
                                default:
                                    // Unknown fields are dropped. A false result from skipField
                                    // (an end-group tag) stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Breaks to the final return, giving the same DEFAULT_INSTANCE that the classes
                // above return directly.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER, so only one parser is ever
                    // published.
                    if (PARSER == null) {
                        synchronized (UserHotWords.class) {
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
         * Each setter and clear method copies the held instance before changing it, so a message
         * already returned by build() keeps its values. Getters read without copying.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserHotWords, Builder> implements UserHotWordsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getVersion() {
                return instance.getVersion();
            }

            public Builder setVersion(long value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            public Builder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }
        }
    }

    /**
     * The read side of PushP2PTransferInvite, shared by the message and its Builder.
     */
    public interface PushP2PTransferInviteOrBuilder extends MessageLiteOrBuilder {
        String getTransferCode();

        ByteString getTransferCodeBytes();

        String getDeviceName();

        ByteString getDeviceNameBytes();

        long getSenderUin();

        long getSendTime();

        int getPlatform();
    }

    /**
     * A file transfer another device of the group is waiting to start: its code, the sending device
     * and user, when it was sent and the sender's platform.
     */
    public static final class PushP2PTransferInvite extends GeneratedMessageLite<PushP2PTransferInvite, PushP2PTransferInvite.Builder> implements PushP2PTransferInviteOrBuilder {
        /**
         * The numbers match the tags in MERGE_FROM_STREAM: 10 and 18 for the two strings, and 24,
         * 32 and 40 for the varints.
         */
        public static final int TRANSFER_CODE_FIELD_NUMBER = 1;
        public static final int DEVICE_NAME_FIELD_NUMBER = 2;
        public static final int SENDER_UIN_FIELD_NUMBER = 3;
        public static final int SEND_TIME_FIELD_NUMBER = 4;
        public static final int PLATFORM_FIELD_NUMBER = 5;
        private static final PushP2PTransferInvite DEFAULT_INSTANCE;
        private static volatile Parser<PushP2PTransferInvite> PARSER;
        /**
         * The two strings default to "", and an empty string is never written.
         */
        private String transferCode_ = "";
        private String deviceName_ = "";
        /**
         * senderUin is an int64 here, while ClipboardMsg.fromUin is a uint64; for the same long
         * both encode to the same varint bytes.
         */
        private long senderUin_;
        private long sendTime_;
        private int platform_;

        static {
            // Freezes the shared default once, when the class is first used and before any Builder
            // copies from it.
            PushP2PTransferInvite defaultInstance = new PushP2PTransferInvite();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private PushP2PTransferInvite() {
        }

        public static PushP2PTransferInvite getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getTransferCode() {
            return transferCode_;
        }

        @Override
        public ByteString getTransferCodeBytes() {
            // Encodes transferCode_ into a new ByteString on every call.
            return ByteString.copyFromUtf8(transferCode_);
        }

        /**
         * Null is rejected. Use clearTransferCode to return to "".
         */
        private void setTransferCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            transferCode_ = value;
        }

        private void clearTransferCode() {
            // Restores "", so writeTo omits field 1.
            transferCode_ = getDefaultInstance().getTransferCode();
        }

        @Override
        public String getDeviceName() {
            return deviceName_;
        }

        @Override
        public ByteString getDeviceNameBytes() {
            return ByteString.copyFromUtf8(deviceName_);
        }

        private void setDeviceName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            deviceName_ = value;
        }

        private void clearDeviceName() {
            deviceName_ = getDefaultInstance().getDeviceName();
        }

        @Override
        public long getSenderUin() {
            return senderUin_;
        }

        private void setSenderUin(long value) {
            senderUin_ = value;
        }

        private void clearSenderUin() {
            senderUin_ = 0L;
        }

        @Override
        public long getSendTime() {
            return sendTime_;
        }

        private void setSendTime(long value) {
            sendTime_ = value;
        }

        private void clearSendTime() {
            sendTime_ = 0L;
        }

        @Override
        public int getPlatform() {
            return platform_;
        }

        private void setPlatform(int value) {
            platform_ = value;
        }

        private void clearPlatform() {
            platform_ = 0;
        }

        /**
         * Writes the fields in field-number order, each only when it differs from its default.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // An invite with an empty transfer code is the same on the wire as one with no code
            // field.
            if (!transferCode_.isEmpty()) {
                output.writeString(1, transferCode_);
            }
            if (!deviceName_.isEmpty()) {
                output.writeString(2, deviceName_);
            }
            if (senderUin_ != 0L) {
                output.writeInt64(3, senderUin_);
            }
            if (sendTime_ != 0L) {
                output.writeInt64(4, sendTime_);
            }
            if (platform_ != 0) {
                // platform is an int32. A negative value is sign-extended to a 10-byte varint, 11
                // bytes with its tag.
                output.writeInt32(5, platform_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            // A value of -1 means not computed yet. Example: transferCode "abc" (1 + 1 + 3 = 5)
            // plus sendTime 1 at field 4 (2) gives 7.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!transferCode_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, transferCode_);
            }
            if (!deviceName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, deviceName_);
            }
            if (senderUin_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, senderUin_);
            }
            if (sendTime_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, sendTime_);
            }
            if (platform_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, platform_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer with this type's parser. Malformed input or invalid UTF-8 throws
         * InvalidProtocolBufferException.
         */
        public static PushP2PTransferInvite parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PushP2PTransferInvite parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PushP2PTransferInvite parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PushP2PTransferInvite parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PushP2PTransferInvite prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<PushP2PTransferInvite> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The runtime's single entry point for PushP2PTransferInvite. Cases that break out of the
         * switch fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PushP2PTransferInvite();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PushP2PTransferInvite other = (PushP2PTransferInvite) arg1;
                    // For strings, presence means non-empty, so merging never overwrites a code or
                    // a device name with "".
                    transferCode_ = visitor.visitString(!transferCode_.isEmpty(), transferCode_, !other.transferCode_.isEmpty(), other.transferCode_);
                    deviceName_ = visitor.visitString(!deviceName_.isEmpty(), deviceName_, !other.deviceName_.isEmpty(), other.deviceName_);
                    senderUin_ = visitor.visitLong(senderUin_ != 0L, senderUin_, other.senderUin_ != 0L, other.senderUin_);
                    sendTime_ = visitor.visitLong(sendTime_ != 0L, sendTime_, other.sendTime_ != 0L, other.sendTime_);
                    platform_ = visitor.visitInt(platform_ != 0, platform_, other.platform_ != 0, other.platform_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, transferCode. readStringRequireUtf8 fails the
                                // parse on invalid UTF-8.
                                case 10:
                                    transferCode_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 18 is field 2, deviceName, checked for UTF-8 the same way.
                                case 18:
                                    deviceName_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 24 is field 3, senderUin, as a signed varint.
                                case 24:
                                    senderUin_ = input.readInt64();
                                    break;
                                // Tag 32 is field 4, sendTime.
                                case 32:
                                    sendTime_ = input.readInt64();
                                    break;
                                // Tag 40 is field 5, platform; readInt32 keeps the low 32 bits.
                                case 40:
                                    platform_ = input.readInt32();
                                    break;
                                default:
                                    // Unknown fields are dropped. An end-group tag, on which
                                    // skipField returns false, stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Breaks out of the switch to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (PushP2PTransferInvite.class) {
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
         * Each mutator copies the held instance before changing it (copyOnWrite), so an invite
         * already built stays as it was.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PushP2PTransferInvite, Builder> implements PushP2PTransferInviteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getTransferCode() {
                return instance.getTransferCode();
            }

            @Override
            public ByteString getTransferCodeBytes() {
                return instance.getTransferCodeBytes();
            }

            public Builder setTransferCode(String value) {
                copyOnWrite();
                instance.setTransferCode(value);
                return this;
            }

            public Builder clearTransferCode() {
                copyOnWrite();
                instance.clearTransferCode();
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

            public Builder setDeviceName(String value) {
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }

            public Builder clearDeviceName() {
                copyOnWrite();
                instance.clearDeviceName();
                return this;
            }

            @Override
            public long getSenderUin() {
                return instance.getSenderUin();
            }

            public Builder setSenderUin(long value) {
                copyOnWrite();
                instance.setSenderUin(value);
                return this;
            }

            public Builder clearSenderUin() {
                copyOnWrite();
                instance.clearSenderUin();
                return this;
            }

            @Override
            public long getSendTime() {
                return instance.getSendTime();
            }

            public Builder setSendTime(long value) {
                copyOnWrite();
                instance.setSendTime(value);
                return this;
            }

            public Builder clearSendTime() {
                copyOnWrite();
                instance.clearSendTime();
                return this;
            }

            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            public Builder setPlatform(int value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }
        }
    }

    /**
     * The read side of GroupInfo. The repeated field is named list, so its accessors are
     * getListList, getList and getListCount.
     */
    public interface GroupInfoOrBuilder extends MessageLiteOrBuilder {
        long getGroupId();

        long getFuncSwitch();

        java.util.List<BoundInfo> getListList();

        BoundInfo getList(int index);

        int getListCount();

        boolean hasClipboardMsg();

        ClipboardMsg getClipboardMsg();

        boolean hasUserHotWords();

        UserHotWords getUserHotWords();

        boolean hasPendingTransferInvite();

        PushP2PTransferInvite getPendingTransferInvite();
    }

    /**
     * A device group: its id (0 for none), switch bits, the bound devices, the latest clipboard
     * message and hot word versions, and a pending file transfer invite.
     */
    public static final class GroupInfo extends GeneratedMessageLite<GroupInfo, GroupInfo.Builder> implements GroupInfoOrBuilder {
        /**
         * The numbers match the tags in MERGE_FROM_STREAM: 8 and 16 for the varints, and 26, 34,
         * 42 and 50 for the list entries and the three sub-messages.
         */
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        public static final int FUNC_SWITCH_FIELD_NUMBER = 2;
        public static final int LIST_FIELD_NUMBER = 3;
        public static final int CLIPBOARD_MSG_FIELD_NUMBER = 4;
        public static final int USER_HOT_WORDS_FIELD_NUMBER = 5;
        public static final int PENDING_TRANSFER_INVITE_FIELD_NUMBER = 6;
        private static final GroupInfo DEFAULT_INSTANCE;
        private static volatile Parser<GroupInfo> PARSER;
        private long groupId_;
        /**
         * A bit set; test it against the FunctionSwitch values with &.
         */
        private long funcSwitch_;
        /**
         * Starts as the shared empty list from emptyProtobufList, which is not modifiable.
         * ensureListIsMutable, or the tag-26 case while parsing, replaces it with a mutable copy
         * before the first add.
         */
        private Internal.ProtobufList<BoundInfo> list_ = emptyProtobufList();
        /**
         * The three sub-message fields are null when unset, and the has* methods report exactly
         * that.
         */
        private ClipboardMsg clipboardMsg_;
        private UserHotWords userHotWords_;
        private PushP2PTransferInvite pendingTransferInvite_;

        static {
            // Freezes the shared default once, including its empty list, before any Builder or
            // parse uses it.
            GroupInfo defaultInstance = new GroupInfo();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private GroupInfo() {
        }

        public static GroupInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public long getGroupId() {
            return groupId_;
        }

        private void setGroupId(long value) {
            groupId_ = value;
        }

        private void clearGroupId() {
            groupId_ = 0L;
        }

        @Override
        public long getFuncSwitch() {
            return funcSwitch_;
        }

        private void setFuncSwitch(long value) {
            funcSwitch_ = value;
        }

        private void clearFuncSwitch() {
            funcSwitch_ = 0L;
        }

        @Override
        public java.util.List<BoundInfo> getListList() {
            // Returns list_ itself. On a built message the list has been frozen by MAKE_IMMUTABLE
            // and rejects changes; the Builder hands out an unmodifiable view of it.
            return list_;
        }

        @Override
        public BoundInfo getList(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getListCount() - 1.
            return list_.get(index);
        }

        @Override
        public int getListCount() {
            return list_.size();
        }

        /**
         * A frozen or shared list is replaced by a mutable copy, so neither the default instance's
         * list nor a built message's list is ever written to.
         */
        private void ensureListIsMutable() {
            if (!list_.isModifiable()) {
                list_ = GeneratedMessageLite.mutableCopy(list_);
            }
        }

        /**
         * A null entry is rejected before the list is touched.
         */
        private void addList(BoundInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureListIsMutable();
            list_.add(value);
        }

        /**
         * Appends the elements of values in their order, after making the list mutable.
         */
        private void addAllList(Iterable<? extends BoundInfo> values) {
            ensureListIsMutable();
            AbstractMessageLite.addAll(values, list_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, so a list obtained earlier
         * from getListList keeps its elements.
         */
        private void clearList() {
            list_ = emptyProtobufList();
        }

        @Override
        public boolean hasClipboardMsg() {
            return clipboardMsg_ != null;
        }

        /**
         * Unset reads as the default instance, never null.
         */
        @Override
        public ClipboardMsg getClipboardMsg() {
            // Callers can read the clipboard fields directly. Use hasClipboardMsg when the
            // difference between unset and empty matters.
            return clipboardMsg_ == null ? ClipboardMsg.getDefaultInstance() : clipboardMsg_;
        }

        /**
         * Null is rejected. Use clearClipboardMsg to unset the field.
         */
        private void setClipboardMsg(ClipboardMsg value) {
            if (value == null) {
                throw new NullPointerException();
            }
            clipboardMsg_ = value;
        }

        /**
         * Builds builderForValue now, so later changes to that builder do not reach this group.
         */
        private void setClipboardMsg(ClipboardMsg.Builder builderForValue) {
            clipboardMsg_ = builderForValue.build();
        }

        /**
         * Back to null, so hasClipboardMsg is false and field 4 is not written.
         */
        private void clearClipboardMsg() {
            clipboardMsg_ = null;
        }

        @Override
        public boolean hasUserHotWords() {
            return userHotWords_ != null;
        }

        /**
         * Unset reads as the default instance, never null.
         */
        @Override
        public UserHotWords getUserHotWords() {
            return userHotWords_ == null ? UserHotWords.getDefaultInstance() : userHotWords_;
        }

        private void setUserHotWords(UserHotWords value) {
            if (value == null) {
                throw new NullPointerException();
            }
            userHotWords_ = value;
        }

        private void setUserHotWords(UserHotWords.Builder builderForValue) {
            userHotWords_ = builderForValue.build();
        }

        private void clearUserHotWords() {
            userHotWords_ = null;
        }

        @Override
        public boolean hasPendingTransferInvite() {
            return pendingTransferInvite_ != null;
        }

        /**
         * Unset reads as the default instance, never null.
         */
        @Override
        public PushP2PTransferInvite getPendingTransferInvite() {
            return pendingTransferInvite_ == null ? PushP2PTransferInvite.getDefaultInstance() : pendingTransferInvite_;
        }

        private void setPendingTransferInvite(PushP2PTransferInvite value) {
            if (value == null) {
                throw new NullPointerException();
            }
            pendingTransferInvite_ = value;
        }

        private void setPendingTransferInvite(PushP2PTransferInvite.Builder builderForValue) {
            pendingTransferInvite_ = builderForValue.build();
        }

        private void clearPendingTransferInvite() {
            pendingTransferInvite_ = null;
        }

        /**
         * Writes fields 1 to 6 in order. The list goes out as one field-3 entry per element, in
         * list order, each with its own tag and length.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // groupId is written as an int64, only when it is non-zero.
            if (groupId_ != 0L) {
                output.writeInt64(1, groupId_);
            }
            if (funcSwitch_ != 0L) {
                output.writeInt64(2, funcSwitch_);
            }
            // An empty list writes nothing for field 3.
            for (int i = 0; i < list_.size(); i++) {
                output.writeMessage(3, list_.get(i));
            }
            // A sub-message that is set but empty is still written, as tag and length 0 (2 bytes),
            // so the receiver's has* check is also true.
            if (clipboardMsg_ != null) {
                output.writeMessage(4, getClipboardMsg());
            }
            if (userHotWords_ != null) {
                output.writeMessage(5, getUserHotWords());
            }
            if (pendingTransferInvite_ != null) {
                output.writeMessage(6, getPendingTransferInvite());
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            // A value of -1 means not computed yet. Example: a list of two BoundInfo entries, each
            // with only uin = 1 (2 bytes inside), costs 1 + 1 + 2 = 4 per entry, 8 in all.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (groupId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, groupId_);
            }
            if (funcSwitch_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, funcSwitch_);
            }
            // Each list entry adds its tag, its length prefix and the entry's own size, which the
            // entry caches.
            for (int i = 0; i < list_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, list_.get(i));
            }
            if (clipboardMsg_ != null) {
                size += CodedOutputStream.computeMessageSize(4, getClipboardMsg());
            }
            if (userHotWords_ != null) {
                size += CodedOutputStream.computeMessageSize(5, getUserHotWords());
            }
            if (pendingTransferInvite_ != null) {
                size += CodedOutputStream.computeMessageSize(6, getPendingTransferInvite());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer into a group. Malformed input throws
         * InvalidProtocolBufferException.
         */
        public static GroupInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroupInfo parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroupInfo parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GroupInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<GroupInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The runtime's single entry point for GroupInfo. Cases that break out of the switch fall
         * through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GroupInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes list_, so the default instance and built messages reject adds. A later
                // change through a builder goes through ensureListIsMutable and works on a copy.
                case MAKE_IMMUTABLE:
                    list_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GroupInfo other = (GroupInfo) arg1;
                    groupId_ = visitor.visitLong(groupId_ != 0L, groupId_, other.groupId_ != 0L, other.groupId_);
                    funcSwitch_ = visitor.visitLong(funcSwitch_ != 0L, funcSwitch_, other.funcSwitch_ != 0L, other.funcSwitch_);
                    // When merging, other's entries are appended after this group's own, as
                    // protobuf merges repeated fields, so merging a group with itself doubles the
                    // list.
                    list_ = visitor.visitList(list_, other.list_);
                    // When merging, sub-messages present on both sides are merged field by field,
                    // and one present only in other is taken as is.
                    clipboardMsg_ = visitor.visitMessage(clipboardMsg_, other.clipboardMsg_);
                    userHotWords_ = visitor.visitMessage(userHotWords_, other.userHotWords_);
                    pendingTransferInvite_ = visitor.visitMessage(pendingTransferInvite_, other.pendingTransferInvite_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1, groupId, as a signed varint.
                                case 8:
                                    groupId_ = input.readInt64();
                                    break;
                                // Tag 16 is field 2, funcSwitch, as a signed varint.
                                case 16:
                                    funcSwitch_ = input.readInt64();
                                    break;
                                // Tag 26 is field 3. Each occurrence adds one BoundInfo to the end
                                // of the list, and the frozen initial list is first copied so the
                                // shared empty list is never written to.
                                case 26:
                                    if (!list_.isModifiable()) {
                                        list_ = GeneratedMessageLite.mutableCopy(list_);
                                    }
                                    list_.add(input.readMessage(BoundInfo.parser(), extensionRegistry));
                                    break;
                                // Tag 34 is field 4. A second occurrence is merged over the first
                                // rather than replacing it.
                                case 34: {
                                    ClipboardMsg.Builder subBuilder = clipboardMsg_ != null ? clipboardMsg_.toBuilder() : null;
                                    clipboardMsg_ = input.readMessage(ClipboardMsg.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(clipboardMsg_);
                                        clipboardMsg_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 42 is field 5, the hot words, merged in the same way if
                                // repeated.
                                case 42: {
                                    UserHotWords.Builder subBuilder = userHotWords_ != null ? userHotWords_.toBuilder() : null;
                                    userHotWords_ = input.readMessage(UserHotWords.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(userHotWords_);
                                        userHotWords_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 50 is field 6, the pending invite, merged in the same way if
                                // repeated.
                                case 50: {
                                    PushP2PTransferInvite.Builder subBuilder = pendingTransferInvite_ != null ? pendingTransferInvite_.toBuilder() : null;
                                    pendingTransferInvite_ = input.readMessage(PushP2PTransferInvite.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(pendingTransferInvite_);
                                        pendingTransferInvite_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default:
                                    // Unknown fields are dropped. An end-group tag, on which
                                    // skipField returns false, stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Breaks out of the switch to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GroupInfo.class) {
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
         * Each mutator copies the held group before changing it (copyOnWrite), so groups already
         * built keep their fields and lists.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GroupInfo, Builder> implements GroupInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getGroupId() {
                return instance.getGroupId();
            }

            public Builder setGroupId(long value) {
                copyOnWrite();
                instance.setGroupId(value);
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                instance.clearGroupId();
                return this;
            }

            @Override
            public long getFuncSwitch() {
                return instance.getFuncSwitch();
            }

            public Builder setFuncSwitch(long value) {
                copyOnWrite();
                instance.setFuncSwitch(value);
                return this;
            }

            public Builder clearFuncSwitch() {
                copyOnWrite();
                instance.clearFuncSwitch();
                return this;
            }

            @Override
            public java.util.List<BoundInfo> getListList() {
                // Wrapped unmodifiable, so entries can only be changed through addList, addAllList
                // and clearList, which all go through copyOnWrite.
                return java.util.Collections.unmodifiableList(instance.getListList());
            }

            @Override
            public BoundInfo getList(int index) {
                return instance.getList(index);
            }

            @Override
            public int getListCount() {
                return instance.getListCount();
            }

            /**
             * Appends one entry. Null throws from the message's addList after copyOnWrite has
             * already run.
             */
            public Builder addList(BoundInfo value) {
                copyOnWrite();
                instance.addList(value);
                return this;
            }

            public Builder addAllList(Iterable<? extends BoundInfo> values) {
                copyOnWrite();
                instance.addAllList(values);
                return this;
            }

            /**
             * Replaces the list with the shared empty one; views obtained earlier keep their old
             * entries.
             */
            public Builder clearList() {
                copyOnWrite();
                instance.clearList();
                return this;
            }

            @Override
            public boolean hasClipboardMsg() {
                return instance.hasClipboardMsg();
            }

            @Override
            public ClipboardMsg getClipboardMsg() {
                return instance.getClipboardMsg();
            }

            public Builder setClipboardMsg(ClipboardMsg value) {
                copyOnWrite();
                instance.setClipboardMsg(value);
                return this;
            }

            public Builder setClipboardMsg(ClipboardMsg.Builder builderForValue) {
                copyOnWrite();
                instance.setClipboardMsg(builderForValue);
                return this;
            }

            public Builder clearClipboardMsg() {
                copyOnWrite();
                instance.clearClipboardMsg();
                return this;
            }

            @Override
            public boolean hasUserHotWords() {
                return instance.hasUserHotWords();
            }

            @Override
            public UserHotWords getUserHotWords() {
                return instance.getUserHotWords();
            }

            public Builder setUserHotWords(UserHotWords value) {
                copyOnWrite();
                instance.setUserHotWords(value);
                return this;
            }

            public Builder setUserHotWords(UserHotWords.Builder builderForValue) {
                copyOnWrite();
                instance.setUserHotWords(builderForValue);
                return this;
            }

            public Builder clearUserHotWords() {
                copyOnWrite();
                instance.clearUserHotWords();
                return this;
            }

            @Override
            public boolean hasPendingTransferInvite() {
                return instance.hasPendingTransferInvite();
            }

            @Override
            public PushP2PTransferInvite getPendingTransferInvite() {
                return instance.getPendingTransferInvite();
            }

            public Builder setPendingTransferInvite(PushP2PTransferInvite value) {
                copyOnWrite();
                instance.setPendingTransferInvite(value);
                return this;
            }

            public Builder setPendingTransferInvite(PushP2PTransferInvite.Builder builderForValue) {
                copyOnWrite();
                instance.setPendingTransferInvite(builderForValue);
                return this;
            }

            public Builder clearPendingTransferInvite() {
                copyOnWrite();
                instance.clearPendingTransferInvite();
                return this;
            }
        }
    }

    /**
     * The read side of GetGroupInfoReq, shared by the message and its Builder.
     */
    public interface GetGroupInfoReqOrBuilder extends MessageLiteOrBuilder {
        long getUin();

        int getPlatform();

        long getCurrentClipboardVersion();

        long getCurrentUserHotWordsVersion();

        int getFilter();

        String getCurrentTransferCode();

        ByteString getCurrentTransferCodeBytes();
    }

    /**
     * Asks for the group of uin (cgi 4814, sub 34). The versions held locally let the server leave out
     * what has not changed; filter is a set of Filter bits.
     */
    public static final class GetGroupInfoReq extends GeneratedMessageLite<GetGroupInfoReq, GetGroupInfoReq.Builder> implements GetGroupInfoReqOrBuilder {
        /**
         * The numbers match the tags in MERGE_FROM_STREAM: 8, 16, 24, 32 and 40 for the varints,
         * and 50 for the transfer code.
         */
        public static final int UIN_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        public static final int CURRENT_CLIPBOARD_VERSION_FIELD_NUMBER = 3;
        public static final int CURRENT_USER_HOT_WORDS_VERSION_FIELD_NUMBER = 4;
        public static final int FILTER_FIELD_NUMBER = 5;
        public static final int CURRENT_TRANSFER_CODE_FIELD_NUMBER = 6;
        private static final GetGroupInfoReq DEFAULT_INSTANCE;
        private static volatile Parser<GetGroupInfoReq> PARSER;
        private long uin_;
        private int platform_;
        /**
         * A version of 0 is not written, so the server sees the same as "no version held".
         */
        private long currentClipboardVersion_;
        private long currentUserHotWordsVersion_;
        /**
         * A raw int rather than a Filter value, so combined masks such as 3 survive parsing and
         * writing unchanged.
         */
        private int filter_;
        /**
         * The default is "", and an empty code is not written.
         */
        private String currentTransferCode_ = "";

        static {
            // Freezes the shared default once, before any Builder copies from it.
            GetGroupInfoReq defaultInstance = new GetGroupInfoReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private GetGroupInfoReq() {
        }

        public static GetGroupInfoReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public long getUin() {
            return uin_;
        }

        private void setUin(long value) {
            uin_ = value;
        }

        private void clearUin() {
            uin_ = 0L;
        }

        @Override
        public int getPlatform() {
            return platform_;
        }

        private void setPlatform(int value) {
            platform_ = value;
        }

        private void clearPlatform() {
            platform_ = 0;
        }

        @Override
        public long getCurrentClipboardVersion() {
            return currentClipboardVersion_;
        }

        private void setCurrentClipboardVersion(long value) {
            currentClipboardVersion_ = value;
        }

        private void clearCurrentClipboardVersion() {
            currentClipboardVersion_ = 0L;
        }

        @Override
        public long getCurrentUserHotWordsVersion() {
            return currentUserHotWordsVersion_;
        }

        private void setCurrentUserHotWordsVersion(long value) {
            currentUserHotWordsVersion_ = value;
        }

        private void clearCurrentUserHotWordsVersion() {
            currentUserHotWordsVersion_ = 0L;
        }

        @Override
        public int getFilter() {
            return filter_;
        }

        /**
         * Takes a raw mask. For example, FilterBoundList_VALUE | FilterUserHotWords_VALUE gives 5.
         */
        private void setFilter(int value) {
            filter_ = value;
        }

        private void clearFilter() {
            filter_ = 0;
        }

        @Override
        public String getCurrentTransferCode() {
            return currentTransferCode_;
        }

        @Override
        public ByteString getCurrentTransferCodeBytes() {
            // Encodes currentTransferCode_ into a new ByteString on every call.
            return ByteString.copyFromUtf8(currentTransferCode_);
        }

        /**
         * Null is rejected. Use clearCurrentTransferCode to return to "".
         */
        private void setCurrentTransferCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            currentTransferCode_ = value;
        }

        private void clearCurrentTransferCode() {
            currentTransferCode_ = getDefaultInstance().getCurrentTransferCode();
        }

        /**
         * Writes fields 1 to 6 in order, each only when it differs from its default.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (uin_ != 0L) {
                output.writeInt64(1, uin_);
            }
            if (platform_ != 0) {
                output.writeInt32(2, platform_);
            }
            // A clipboard version of 0 is left out, the same as having none.
            if (currentClipboardVersion_ != 0L) {
                output.writeInt64(3, currentClipboardVersion_);
            }
            if (currentUserHotWordsVersion_ != 0L) {
                output.writeInt64(4, currentUserHotWordsVersion_);
            }
            // filter is written as an int32 varint: a mask of 5 becomes tag 40 followed by the
            // byte 5, 2 bytes in all. FilterNone (0) is not written at all.
            if (filter_ != 0) {
                output.writeInt32(5, filter_);
            }
            if (!currentTransferCode_.isEmpty()) {
                output.writeString(6, currentTransferCode_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            // A value of -1 means not computed yet. Example: uin 1, platform 2 and filter 3 give 2
            // + 2 + 2 = 6.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (uin_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, uin_);
            }
            if (platform_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, platform_);
            }
            if (currentClipboardVersion_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, currentClipboardVersion_);
            }
            if (currentUserHotWordsVersion_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, currentUserHotWordsVersion_);
            }
            if (filter_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, filter_);
            }
            if (!currentTransferCode_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, currentTransferCode_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer into a request. Malformed input throws
         * InvalidProtocolBufferException.
         */
        public static GetGroupInfoReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetGroupInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetGroupInfoReq parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetGroupInfoReq parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetGroupInfoReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<GetGroupInfoReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The runtime's single entry point for GetGroupInfoReq. Cases that break out of the switch
         * fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetGroupInfoReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetGroupInfoReq other = (GetGroupInfoReq) arg1;
                    // When merging, each non-zero or non-empty field of other replaces this
                    // request's value; defaults in other change nothing.
                    uin_ = visitor.visitLong(uin_ != 0L, uin_, other.uin_ != 0L, other.uin_);
                    platform_ = visitor.visitInt(platform_ != 0, platform_, other.platform_ != 0, other.platform_);
                    currentClipboardVersion_ = visitor.visitLong(currentClipboardVersion_ != 0L, currentClipboardVersion_, other.currentClipboardVersion_ != 0L, other.currentClipboardVersion_);
                    currentUserHotWordsVersion_ = visitor.visitLong(currentUserHotWordsVersion_ != 0L, currentUserHotWordsVersion_, other.currentUserHotWordsVersion_ != 0L, other.currentUserHotWordsVersion_);
                    filter_ = visitor.visitInt(filter_ != 0, filter_, other.filter_ != 0, other.filter_);
                    currentTransferCode_ = visitor.visitString(!currentTransferCode_.isEmpty(), currentTransferCode_, !other.currentTransferCode_.isEmpty(), other.currentTransferCode_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1, uin, as a signed varint.
                                case 8:
                                    uin_ = input.readInt64();
                                    break;
                                // Tag 16 is field 2, platform.
                                case 16:
                                    platform_ = input.readInt32();
                                    break;
                                // Tag 24 is field 3, the clipboard version.
                                case 24:
                                    currentClipboardVersion_ = input.readInt64();
                                    break;
                                // Tag 32 is field 4, the hot-words version.
                                case 32:
                                    currentUserHotWordsVersion_ = input.readInt64();
                                    break;
                                // Tag 40 is field 5, the filter mask, kept as read even when it
                                // holds bits Filter does not name.
                                case 40:
                                    filter_ = input.readInt32();
                                    break;
                                // Tag 50 is field 6. readStringRequireUtf8 fails the parse on
                                // invalid UTF-8.
                                case 50:
                                    currentTransferCode_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Breaks out of the switch to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetGroupInfoReq.class) {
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
         * Each mutator copies the held request before changing it (copyOnWrite), so requests
         * already built stay as they were.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetGroupInfoReq, Builder> implements GetGroupInfoReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getUin() {
                return instance.getUin();
            }

            public Builder setUin(long value) {
                copyOnWrite();
                instance.setUin(value);
                return this;
            }

            public Builder clearUin() {
                copyOnWrite();
                instance.clearUin();
                return this;
            }

            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            public Builder setPlatform(int value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            @Override
            public long getCurrentClipboardVersion() {
                return instance.getCurrentClipboardVersion();
            }

            public Builder setCurrentClipboardVersion(long value) {
                copyOnWrite();
                instance.setCurrentClipboardVersion(value);
                return this;
            }

            public Builder clearCurrentClipboardVersion() {
                copyOnWrite();
                instance.clearCurrentClipboardVersion();
                return this;
            }

            @Override
            public long getCurrentUserHotWordsVersion() {
                return instance.getCurrentUserHotWordsVersion();
            }

            public Builder setCurrentUserHotWordsVersion(long value) {
                copyOnWrite();
                instance.setCurrentUserHotWordsVersion(value);
                return this;
            }

            public Builder clearCurrentUserHotWordsVersion() {
                copyOnWrite();
                instance.clearCurrentUserHotWordsVersion();
                return this;
            }

            @Override
            public int getFilter() {
                return instance.getFilter();
            }

            /**
             * Stores the mask as given, with no check that its bits are Filter values.
             */
            public Builder setFilter(int value) {
                copyOnWrite();
                instance.setFilter(value);
                return this;
            }

            public Builder clearFilter() {
                copyOnWrite();
                instance.clearFilter();
                return this;
            }

            @Override
            public String getCurrentTransferCode() {
                return instance.getCurrentTransferCode();
            }

            @Override
            public ByteString getCurrentTransferCodeBytes() {
                return instance.getCurrentTransferCodeBytes();
            }

            public Builder setCurrentTransferCode(String value) {
                copyOnWrite();
                instance.setCurrentTransferCode(value);
                return this;
            }

            public Builder clearCurrentTransferCode() {
                copyOnWrite();
                instance.clearCurrentTransferCode();
                return this;
            }
        }
    }

    /**
     * The read side of GetGroupInfoRsp, shared by the message and its Builder.
     */
    public interface GetGroupInfoRspOrBuilder extends MessageLiteOrBuilder {
        boolean hasGroup();

        GroupInfo getGroup();
    }

    /**
     * The group answered for a GetGroupInfoReq.
     */
    public static final class GetGroupInfoRsp extends GeneratedMessageLite<GetGroupInfoRsp, GetGroupInfoRsp.Builder> implements GetGroupInfoRspOrBuilder {
        /**
         * The only field. Its tag on the wire is 10: field 1, length-delimited.
         */
        public static final int GROUP_FIELD_NUMBER = 1;
        private static final GetGroupInfoRsp DEFAULT_INSTANCE;
        private static volatile Parser<GetGroupInfoRsp> PARSER;
        /**
         * Null when the reply carried no group. getGroup then returns the GroupInfo default, with
         * groupId 0 and an empty list.
         */
        private GroupInfo group_;

        static {
            // Freezes the shared default once, before any Builder copies from it.
            GetGroupInfoRsp defaultInstance = new GetGroupInfoRsp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private GetGroupInfoRsp() {
        }

        public static GetGroupInfoRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean hasGroup() {
            return group_ != null;
        }

        /**
         * Unset reads as the default instance, never null.
         */
        @Override
        public GroupInfo getGroup() {
            return group_ == null ? GroupInfo.getDefaultInstance() : group_;
        }

        /**
         * Null is rejected. Use clearGroup to unset the field.
         */
        private void setGroup(GroupInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            group_ = value;
        }

        /**
         * Builds builderForValue now, so later changes to that builder do not reach this reply.
         */
        private void setGroup(GroupInfo.Builder builderForValue) {
            group_ = builderForValue.build();
        }

        private void clearGroup() {
            group_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Written whenever set, even when empty (2 bytes: tag 10 and length 0).
            if (group_ != null) {
                output.writeMessage(1, getGroup());
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            // A value of -1 means not computed yet. Example: a group holding only groupId 5 is 2
            // bytes inside, so 1 + 1 + 2 = 4 in all.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (group_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getGroup());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole reply. Malformed input throws InvalidProtocolBufferException.
         */
        public static GetGroupInfoRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetGroupInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetGroupInfoRsp parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetGroupInfoRsp parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetGroupInfoRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<GetGroupInfoRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The runtime's single entry point for GetGroupInfoRsp. Cases that break out of the switch
         * fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetGroupInfoRsp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetGroupInfoRsp other = (GetGroupInfoRsp) arg1;
                    // When merging, groups on both sides are merged field by field, with their
                    // lists appended; a group present only in other is taken as is.
                    group_ = visitor.visitMessage(group_, other.group_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1. If the group arrives in several pieces, each
                                // is merged over the last, so the bound lists are appended into
                                // one GroupInfo.
                                case 10: {
                                    GroupInfo.Builder subBuilder = group_ != null ? group_.toBuilder() : null;
                                    group_ = input.readMessage(GroupInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(group_);
                                        group_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default:
                                    // Unknown fields are dropped. An end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Breaks out of the switch to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetGroupInfoRsp.class) {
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
         * Each mutator copies the held reply before changing it (copyOnWrite).
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetGroupInfoRsp, Builder> implements GetGroupInfoRspOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasGroup() {
                return instance.hasGroup();
            }

            @Override
            public GroupInfo getGroup() {
                return instance.getGroup();
            }

            public Builder setGroup(GroupInfo value) {
                copyOnWrite();
                instance.setGroup(value);
                return this;
            }

            public Builder setGroup(GroupInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setGroup(builderForValue);
                return this;
            }

            public Builder clearGroup() {
                copyOnWrite();
                instance.clearGroup();
                return this;
            }
        }
    }

    /**
     * The read side of SendClipboardMsgReq, shared by the message and its Builder.
     */
    public interface SendClipboardMsgReqOrBuilder extends MessageLiteOrBuilder {
        long getUin();

        int getPlatform();

        long getGroupId();

        boolean hasClipboardMsg();

        ClipboardMsg getClipboardMsg();
    }

    /**
     * Shares one clipboard message with the group of uin (cgi 4814, sub 36): uin (1, int64),
     * platform (2, int32), groupId (3, int64) and the message (4). Field numbers are not known from
     * the callers; they follow the order in which the callers first use the fields, as in
     * GetGroupInfoReq.
     */
    public static final class SendClipboardMsgReq extends GeneratedMessageLite<SendClipboardMsgReq, SendClipboardMsgReq.Builder> implements SendClipboardMsgReqOrBuilder {
        /**
         * The numbers match the tags in MERGE_FROM_STREAM: 8, 16 and 24 for the varints, and 34
         * for the message.
         */
        public static final int UIN_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        public static final int GROUP_ID_FIELD_NUMBER = 3;
        public static final int CLIPBOARD_MSG_FIELD_NUMBER = 4;
        private static final SendClipboardMsgReq DEFAULT_INSTANCE;
        private static volatile Parser<SendClipboardMsgReq> PARSER;
        private long uin_;
        private int platform_;
        private long groupId_;
        /**
         * Null when unset. Only then is field 4 left off the wire.
         */
        private ClipboardMsg clipboardMsg_;

        static {
            // Freezes the shared default once, before any Builder copies from it.
            SendClipboardMsgReq defaultInstance = new SendClipboardMsgReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private SendClipboardMsgReq() {
        }

        public static SendClipboardMsgReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public long getUin() {
            return uin_;
        }

        private void setUin(long value) {
            uin_ = value;
        }

        private void clearUin() {
            uin_ = 0L;
        }

        @Override
        public int getPlatform() {
            return platform_;
        }

        private void setPlatform(int value) {
            platform_ = value;
        }

        private void clearPlatform() {
            platform_ = 0;
        }

        @Override
        public long getGroupId() {
            return groupId_;
        }

        private void setGroupId(long value) {
            groupId_ = value;
        }

        private void clearGroupId() {
            groupId_ = 0L;
        }

        @Override
        public boolean hasClipboardMsg() {
            return clipboardMsg_ != null;
        }

        /**
         * Unset reads as the default instance, never null.
         */
        @Override
        public ClipboardMsg getClipboardMsg() {
            return clipboardMsg_ == null ? ClipboardMsg.getDefaultInstance() : clipboardMsg_;
        }

        /**
         * Null is rejected. Use clearClipboardMsg to unset the field.
         */
        private void setClipboardMsg(ClipboardMsg value) {
            if (value == null) {
                throw new NullPointerException();
            }
            clipboardMsg_ = value;
        }

        /**
         * Builds builderForValue now, so later changes to that builder do not reach this request.
         */
        private void setClipboardMsg(ClipboardMsg.Builder builderForValue) {
            clipboardMsg_ = builderForValue.build();
        }

        private void clearClipboardMsg() {
            clipboardMsg_ = null;
        }

        /**
         * Writes fields 1 to 4 in order, each only when it differs from its default.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (uin_ != 0L) {
                output.writeInt64(1, uin_);
            }
            if (platform_ != 0) {
                output.writeInt32(2, platform_);
            }
            if (groupId_ != 0L) {
                output.writeInt64(3, groupId_);
            }
            // A message that is set but empty is still sent, as tag 34 and length 0.
            if (clipboardMsg_ != null) {
                output.writeMessage(4, getClipboardMsg());
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            // A value of -1 means not computed yet. Example: uin 1 (2), groupId 7 (2) and a
            // clipboard message with only version 1 (2 inside, 1 + 1 + 2 = 4 outside) give 8.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (uin_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, uin_);
            }
            if (platform_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, platform_);
            }
            if (groupId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, groupId_);
            }
            if (clipboardMsg_ != null) {
                size += CodedOutputStream.computeMessageSize(4, getClipboardMsg());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer into a request. Malformed input throws
         * InvalidProtocolBufferException.
         */
        public static SendClipboardMsgReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SendClipboardMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SendClipboardMsgReq parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SendClipboardMsgReq parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SendClipboardMsgReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<SendClipboardMsgReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The runtime's single entry point for SendClipboardMsgReq. Cases that break out of the
         * switch fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SendClipboardMsgReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SendClipboardMsgReq other = (SendClipboardMsgReq) arg1;
                    uin_ = visitor.visitLong(uin_ != 0L, uin_, other.uin_ != 0L, other.uin_);
                    platform_ = visitor.visitInt(platform_ != 0, platform_, other.platform_ != 0, other.platform_);
                    groupId_ = visitor.visitLong(groupId_ != 0L, groupId_, other.groupId_ != 0L, other.groupId_);
                    // When merging, clipboard messages on both sides are merged field by field;
                    // one present only in other is taken as is.
                    clipboardMsg_ = visitor.visitMessage(clipboardMsg_, other.clipboardMsg_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1, uin, as a signed varint.
                                case 8:
                                    uin_ = input.readInt64();
                                    break;
                                // Tag 16 is field 2, platform.
                                case 16:
                                    platform_ = input.readInt32();
                                    break;
                                // Tag 24 is field 3, groupId.
                                case 24:
                                    groupId_ = input.readInt64();
                                    break;
                                // Tag 34 is field 4. A repeated occurrence is merged over the
                                // earlier one.
                                case 34: {
                                    ClipboardMsg.Builder subBuilder = clipboardMsg_ != null ? clipboardMsg_.toBuilder() : null;
                                    clipboardMsg_ = input.readMessage(ClipboardMsg.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(clipboardMsg_);
                                        clipboardMsg_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Breaks out of the switch to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (SendClipboardMsgReq.class) {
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
         * Each mutator copies the held request before changing it (copyOnWrite), so requests
         * already built stay as they were.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SendClipboardMsgReq, Builder> implements SendClipboardMsgReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getUin() {
                return instance.getUin();
            }

            public Builder setUin(long value) {
                copyOnWrite();
                instance.setUin(value);
                return this;
            }

            public Builder clearUin() {
                copyOnWrite();
                instance.clearUin();
                return this;
            }

            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            public Builder setPlatform(int value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            @Override
            public long getGroupId() {
                return instance.getGroupId();
            }

            public Builder setGroupId(long value) {
                copyOnWrite();
                instance.setGroupId(value);
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                instance.clearGroupId();
                return this;
            }

            @Override
            public boolean hasClipboardMsg() {
                return instance.hasClipboardMsg();
            }

            @Override
            public ClipboardMsg getClipboardMsg() {
                return instance.getClipboardMsg();
            }

            public Builder setClipboardMsg(ClipboardMsg value) {
                copyOnWrite();
                instance.setClipboardMsg(value);
                return this;
            }

            public Builder setClipboardMsg(ClipboardMsg.Builder builderForValue) {
                copyOnWrite();
                instance.setClipboardMsg(builderForValue);
                return this;
            }

            public Builder clearClipboardMsg() {
                copyOnWrite();
                instance.clearClipboardMsg();
                return this;
            }
        }
    }

    /**
     * The read side of SendClipboardMsgRsp, shared by the message and its Builder.
     */
    public interface SendClipboardMsgRspOrBuilder extends MessageLiteOrBuilder {
        int getErrCode();

        long getVersion();
    }

    /**
     * The answer to a SendClipboardMsgReq: errCode (1, int32, 0 on success) and the version the
     * group's clipboard now has (2, int64). Field numbers follow the callers' order.
     */
    public static final class SendClipboardMsgRsp extends GeneratedMessageLite<SendClipboardMsgRsp, SendClipboardMsgRsp.Builder> implements SendClipboardMsgRspOrBuilder {
        /**
         * The numbers match the tags in MERGE_FROM_STREAM: 8 for errCode and 16 for version.
         */
        public static final int ERR_CODE_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 2;
        private static final SendClipboardMsgRsp DEFAULT_INSTANCE;
        private static volatile Parser<SendClipboardMsgRsp> PARSER;
        /**
         * A reply that leaves out field 1 reads as 0, the same as an explicit success.
         */
        private int errCode_;
        /**
         * 0 when the reply carries no version.
         */
        private long version_;

        static {
            // Freezes the shared default once, before any Builder copies from it.
            SendClipboardMsgRsp defaultInstance = new SendClipboardMsgRsp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private SendClipboardMsgRsp() {
        }

        public static SendClipboardMsgRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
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
        public long getVersion() {
            return version_;
        }

        private void setVersion(long value) {
            version_ = value;
        }

        private void clearVersion() {
            version_ = 0L;
        }

        /**
         * Writes errCode and then version, each only when non-zero.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // A negative errCode is sign-extended to a 10-byte varint, 11 bytes with its tag.
            if (errCode_ != 0) {
                output.writeInt32(1, errCode_);
            }
            if (version_ != 0L) {
                output.writeInt64(2, version_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            // A value of -1 means not computed yet. Example: errCode 0 with version 5 writes only
            // field 2, which is 2 bytes.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (errCode_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, errCode_);
            }
            if (version_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, version_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole reply. Malformed input throws InvalidProtocolBufferException.
         */
        public static SendClipboardMsgRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SendClipboardMsgRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SendClipboardMsgRsp parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SendClipboardMsgRsp parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SendClipboardMsgRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<SendClipboardMsgRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The runtime's single entry point for SendClipboardMsgRsp. Cases that break out of the
         * switch fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SendClipboardMsgRsp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SendClipboardMsgRsp other = (SendClipboardMsgRsp) arg1;
                    // When merging, a non-zero errCode or version in other replaces this reply's
                    // value; zero leaves it alone.
                    errCode_ = visitor.visitInt(errCode_ != 0, errCode_, other.errCode_ != 0, other.errCode_);
                    version_ = visitor.visitLong(version_ != 0L, version_, other.version_ != 0L, other.version_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1, errCode, as a varint; readInt32 keeps the low
                                // 32 bits.
                                case 8:
                                    errCode_ = input.readInt32();
                                    break;
                                // Tag 16 is field 2, version, as a signed varint.
                                case 16:
                                    version_ = input.readInt64();
                                    break;
                                default:
                                    // Unknown fields are dropped. An end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Breaks out of the switch to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (SendClipboardMsgRsp.class) {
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
         * Each mutator copies the held reply before changing it (copyOnWrite).
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SendClipboardMsgRsp, Builder> implements SendClipboardMsgRspOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getErrCode() {
                return instance.getErrCode();
            }

            /**
             * Setting 0 makes the field read as unset, so it is left off the wire.
             */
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
            public long getVersion() {
                return instance.getVersion();
            }

            public Builder setVersion(long value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
        }
    }
}

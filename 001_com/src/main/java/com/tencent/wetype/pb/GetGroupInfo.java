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
 * Holder for the group message types that Push refers to: ClipboardMsg, BoundInfo and the
 * GroupDeviceInfo that BoundInfo carries.
 */
public final class GetGroupInfo {
    private GetGroupInfo() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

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
        public static final int VERSION_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 2;
        public static final int DATA_FIELD_NUMBER = 3;
        public static final int BINARY_DATA_FIELD_NUMBER = 4;
        public static final int EXPIRE_AT_FIELD_NUMBER = 5;
        public static final int EXPIRATION_FIELD_NUMBER = 6;
        public static final int FROM_UIN_FIELD_NUMBER = 7;
        private static final ClipboardMsg DEFAULT_INSTANCE;
        private static volatile Parser<ClipboardMsg> PARSER;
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
            if (value == null) {
                throw new NullPointerException();
            }
            this.data_ = value;
        }

        private void clearData() {
            this.data_ = getDefaultInstance().getData();
        }

        @Override
        public ByteString getBinaryData() {
            return this.binaryData_;
        }

        private void setBinaryData(ByteString value) {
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

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.version_ != 0L) {
                output.writeUInt64(1, this.version_);
            }
            if (this.type_ != 0) {
                output.writeInt32(2, this.type_);
            }
            if (!this.data_.isEmpty()) {
                output.writeBytes(3, this.data_);
            }
            if (!this.binaryData_.isEmpty()) {
                output.writeBytes(4, this.binaryData_);
            }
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
            this.memoizedSerializedSize = size;
            return size;
        }

        public static ClipboardMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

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

        public static ClipboardMsg parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ClipboardMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ClipboardMsg prototype) {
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

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ClipboardMsg();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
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
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    this.version_ = input.readUInt64();
                                    break;
                                }
                                case 16: {
                                    this.type_ = input.readInt32();
                                    break;
                                }
                                case 26: {
                                    this.data_ = input.readBytes();
                                    break;
                                }
                                case 34: {
                                    this.binaryData_ = input.readBytes();
                                    break;
                                }
                                case 40: {
                                    this.expireAt_ = input.readInt64();
                                    break;
                                }
                                case 48: {
                                    this.expiration_ = input.readInt64();
                                    break;
                                }
                                case 56: {
                                    this.fromUin_ = input.readUInt64();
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
        private long uin_;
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
            return this.deviceInfo_ == null ? GroupDeviceInfo.getDefaultInstance() : this.deviceInfo_;
        }

        private void setDeviceInfo(GroupDeviceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deviceInfo_ = value;
        }

        private void setDeviceInfo(GroupDeviceInfo.Builder builderForValue) {
            this.deviceInfo_ = builderForValue.build();
        }

        private void mergeDeviceInfo(GroupDeviceInfo value) {
            if (this.deviceInfo_ != null && this.deviceInfo_ != GroupDeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = GroupDeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
            } else {
                this.deviceInfo_ = value;
            }
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.uin_ != 0L) {
                output.writeUInt64(1, this.uin_);
            }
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

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BoundInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    BoundInfo other = (BoundInfo) arg1;
                    this.uin_ = visitor.visitLong(this.uin_ != 0L, this.uin_, other.uin_ != 0L, other.uin_);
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
                                case 8: {
                                    this.uin_ = input.readUInt64();
                                    break;
                                }
                                case 18: {
                                    GroupDeviceInfo.Builder subBuilder = null;
                                    if (this.deviceInfo_ != null) {
                                        subBuilder = this.deviceInfo_.toBuilder();
                                    }
                                    this.deviceInfo_ = input.readMessage(GroupDeviceInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.deviceInfo_);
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
        private String name_ = "";
        private int platform_;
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
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (this.platform_ != 0) {
                output.writeInt32(2, this.platform_);
            }
            if (this.supportFileTransfer_) {
                output.writeBool(3, this.supportFileTransfer_);
            }
            if (!this.clientVersion_.isEmpty()) {
                output.writeString(4, getClientVersion());
            }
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
                size += CodedOutputStream.computeStringSize(1, getName());
            }
            if (this.platform_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.platform_);
            }
            if (this.supportFileTransfer_) {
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
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                    this.platform_ = visitor.visitInt(this.platform_ != 0, this.platform_, other.platform_ != 0, other.platform_);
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
                                case 10: {
                                    this.name_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 16: {
                                    this.platform_ = input.readInt32();
                                    break;
                                }
                                case 24: {
                                    this.supportFileTransfer_ = input.readBool();
                                    break;
                                }
                                case 34: {
                                    this.clientVersion_ = input.readStringRequireUtf8();
                                    break;
                                }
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
}

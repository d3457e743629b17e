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
 * Holder for the UserTransferStatInfo message type and its builder.
 */
public final class WtP2PTransfer {

    public interface UserTransferStatInfoOrBuilder extends MessageLiteOrBuilder {

        ByteString getTransStatInfo();

        long getUserId();
    }

    /**
     * Message with field 1 userId (uint64) and field 2 transStatInfo (bytes). A zero id or empty
     * bytes is never written, so on the wire "unset" and "zero or empty" look the same.
     */
    public static final class UserTransferStatInfo extends GeneratedMessageLite<UserTransferStatInfo, Builder> implements UserTransferStatInfoOrBuilder {
        private static final UserTransferStatInfo DEFAULT_INSTANCE;
        public static final int TRANS_STAT_INFO_FIELD_NUMBER = 2;
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static volatile Parser<UserTransferStatInfo> PARSER = null;
        private ByteString transStatInfo_;
        private long userId_;

        public static final class Builder extends GeneratedMessageLite.Builder<UserTransferStatInfo, Builder> implements UserTransferStatInfoOrBuilder {
            private Builder() {
                super(UserTransferStatInfo.defaultInstance());
            }

            public long getUserId() {
                return this.instance.getUserId();
            }

            /**
             * copyOnWrite runs before every mutation so that the shared default instance the
             * builder starts from is never changed.
             */
            public Builder setUserId(long value) {
                copyOnWrite();
                UserTransferStatInfo.setUserIdOf(this.instance, value);
                return this;
            }

            public Builder clearUserId() {
                copyOnWrite();
                UserTransferStatInfo.clearUserIdOf(this.instance);
                return this;
            }

            public ByteString getTransStatInfo() {
                return this.instance.getTransStatInfo();
            }

            public Builder setTransStatInfo(ByteString value) {
                copyOnWrite();
                UserTransferStatInfo.setTransStatInfoOf(this.instance, value);
                return this;
            }

            public Builder clearTransStatInfo() {
                copyOnWrite();
                UserTransferStatInfo.clearTransStatInfoOf(this.instance);
                return this;
            }
        }

        static void setUserIdOf(UserTransferStatInfo instance, long value) {
            instance.setUserId(value);
        }

        private void setUserId(long value) {
            this.userId_ = value;
        }

        static void clearUserIdOf(UserTransferStatInfo instance) {
            instance.clearUserId();
        }

        private void clearUserId() {
            this.userId_ = 0;
        }

        static void setTransStatInfoOf(UserTransferStatInfo instance, ByteString value) {
            instance.setTransStatInfo(value);
        }

        /**
         * Null is rejected here, so transStatInfo_ is never null and writeTo and getSerializedSize
         * can call isEmpty on it without a check.
         */
        private void setTransStatInfo(ByteString value) {
            if (value != null) {
                this.transStatInfo_ = value;
                return;
            }
            throw new NullPointerException();
        }

        static void clearTransStatInfoOf(UserTransferStatInfo instance) {
            instance.clearTransStatInfo();
        }

        /**
         * Resets to the default instance's value, ByteString.EMPTY, which also makes the visitor
         * treat the field as unset.
         */
        private void clearTransStatInfo() {
            this.transStatInfo_ = getDefaultInstance().getTransStatInfo();
        }

        static UserTransferStatInfo defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UserTransferStatInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserTransferStatInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserTransferStatInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserTransferStatInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserTransferStatInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserTransferStatInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserTransferStatInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserTransferStatInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserTransferStatInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserTransferStatInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<UserTransferStatInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private UserTransferStatInfo() {
            this.transStatInfo_ = ByteString.EMPTY;
        }

        public static UserTransferStatInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public long getUserId() {
            return this.userId_;
        }

        public ByteString getTransStatInfo() {
            return this.transStatInfo_;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // A negative long is written as an unsigned 64-bit varint and takes 10 bytes.
            if (this.userId_ != 0) {
                output.writeUInt64(1, this.userId_);
            }
            if (!this.transStatInfo_.isEmpty()) {
                output.writeBytes(2, this.transStatInfo_);
            }
        }

        /**
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed. For
         * example, userId 1 gives 1 tag byte plus 1 varint byte, and 3 bytes of transStatInfo give
         * 1 tag plus 1 length plus 3 bytes, for 7 in total.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.userId_ != 0) {
                size = CodedOutputStream.computeUInt64Size(1, this.userId_) + 0;
            }
            if (!this.transStatInfo_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.transStatInfo_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserTransferStatInfo prototype) {
            // Starts from the default instance, then copies the prototype's set fields over it.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            Object obj = null;
            UserTransferStatInfo other;
            boolean z;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserTransferStatInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    other = (UserTransferStatInfo) arg1;
                    // Presence is decided by a nonzero id and by the bytes not being the same
                    // object as ByteString.EMPTY. An empty ByteString that is a different object
                    // counts as set.
                    boolean z2 = this.userId_ != 0;
                    long j = this.userId_;
                    if (other.userId_ != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    this.userId_ = visitor.visitLong(z2, j, z, other.userId_);
                    boolean z3 = this.transStatInfo_ != ByteString.EMPTY;
                    ByteString byteString = this.transStatInfo_;
                    if (other.transStatInfo_ != ByteString.EMPTY) {
                        z = true;
                    } else {
                        z = false;
                    }
                    this.transStatInfo_ = visitor.visitByteString(z3, byteString, z, other.transStatInfo_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    // Reads tags until tag 0, which marks end of input, or until skipField returns
                    // false, which ends the current group.
                    while (obj == null) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    obj = 1;
                                    break;
                                // Tag 8 is field 1 shifted left 3 with wire type 0 (varint). A
                                // uint64 above Long.MAX_VALUE comes back as a negative long.
                                case 8:
                                    this.userId_ = input.readUInt64();
                                    break;
                                // Tag 18 is field 2 shifted left 3 with wire type 2
                                // (length-delimited).
                                case 18:
                                    this.transStatInfo_ = input.readBytes();
                                    break;
                                // Unknown fields are skipped rather than kept, so they are lost on
                                // re-serialization.
                                default:
                                    if (!input.skipField(tag)) {
                                        obj = 1;
                                        break;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors are
                            // wrapped. The partly filled message is attached to the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER ensures at most one parser is
                    // created and that other threads see it fully built.
                    if (PARSER == null) {
                        synchronized (UserTransferStatInfo.class) {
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

        static {
            // This single immutable instance is shared by getDefaultInstance, parser creation and
            // every new builder.
            DEFAULT_INSTANCE = new UserTransferStatInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
}

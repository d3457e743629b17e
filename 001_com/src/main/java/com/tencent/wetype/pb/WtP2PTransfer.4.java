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
import java.util.Collections;
import java.util.List;

/**
 * Holds the message types exchanged in a peer-to-peer transfer.
 */
public final class WtP2PTransfer {
    public interface UserTransferStatInfoOrBuilder extends MessageLiteOrBuilder {
        ByteString getTransStatInfo();

        long getUserId();
    }

    /**
     * Request carrying per-user transfer statistics (field 1) and a uint64 timestamp (field 2).
     */
    public static final class HandleTransferCompletedReq extends GeneratedMessageLite<HandleTransferCompletedReq, HandleTransferCompletedReq.Builder> implements HandleTransferCompletedReqOrBuilder {
        private HandleTransferCompletedReq() {
        }

        public static final int USERS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<UserTransferStatInfo> users_ = GeneratedMessageLite.emptyProtobufList();

        private void addAllUsers(Iterable<? extends UserTransferStatInfo> values) {
            ensureUsersIsMutable();
            AbstractMessageLite.addAll(values, users_);
        }

        private void addUsers(int index, UserTransferStatInfo.Builder builderForValue) {
            ensureUsersIsMutable();
            users_.add(index, builderForValue.build());
        }

        private void addUsers(int index, UserTransferStatInfo value) {
            // Throws NullPointerException on a null value before the list is touched. The Builder
            // overloads fail the same way when build() is called on null.
            value.getClass();
            ensureUsersIsMutable();
            users_.add(index, value);
        }

        private void addUsers(UserTransferStatInfo.Builder builderForValue) {
            ensureUsersIsMutable();
            users_.add(builderForValue.build());
        }

        private void addUsers(UserTransferStatInfo value) {
            value.getClass();
            ensureUsersIsMutable();
            users_.add(value);
        }

        // Static accessors through which the Builder mutates its instance.
        static void builderAddAllUsers(HandleTransferCompletedReq instance, Iterable values) {
            instance.addAllUsers(values);
        }

        static void builderAddUsers(HandleTransferCompletedReq instance, int index, UserTransferStatInfo.Builder builderForValue) {
            instance.addUsers(index, builderForValue);
        }

        static void builderAddUsers(HandleTransferCompletedReq instance, UserTransferStatInfo.Builder builderForValue) {
            instance.addUsers(builderForValue);
        }

        static void builderAddUsers(HandleTransferCompletedReq instance, int index, UserTransferStatInfo value) {
            instance.addUsers(index, value);
        }

        static void builderAddUsers(HandleTransferCompletedReq instance, UserTransferStatInfo value) {
            instance.addUsers(value);
        }

        static void builderClearTimestamp(HandleTransferCompletedReq instance) {
            instance.clearTimestamp();
        }

        static void builderClearUsers(HandleTransferCompletedReq instance) {
            instance.clearUsers();
        }

        static void builderRemoveUsers(HandleTransferCompletedReq instance, int index) {
            instance.removeUsers(index);
        }

        static void builderSetTimestamp(HandleTransferCompletedReq instance, long value) {
            instance.setTimestamp(value);
        }

        static void builderSetUsers(HandleTransferCompletedReq instance, int index, UserTransferStatInfo.Builder builderForValue) {
            instance.setUsers(index, builderForValue);
        }

        static void builderSetUsers(HandleTransferCompletedReq instance, int index, UserTransferStatInfo value) {
            instance.setUsers(index, value);
        }

        private void clearTimestamp() {
            timestamp_ = 0L;
        }

        private void clearUsers() {
            // Swaps in the shared empty list instead of clearing in place, since the current list
            // may be frozen or shared.
            users_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * The list may be the shared empty list or a frozen one, so it is copied before its first
         * write.
         */
        private void ensureUsersIsMutable() {
            if (!users_.isModifiable()) {
                users_ = GeneratedMessageLite.mutableCopy(users_);
            }
        }

        static HandleTransferCompletedReq defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static HandleTransferCompletedReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
         */
        private void removeUsers(int index) {
            ensureUsersIsMutable();
            users_.remove(index);
        }

        private void setTimestamp(long value) {
            timestamp_ = value;
        }

        private void setUsers(int index, UserTransferStatInfo.Builder builderForValue) {
            ensureUsersIsMutable();
            users_.set(index, builderForValue.build());
        }

        private void setUsers(int index, UserTransferStatInfo value) {
            value.getClass();
            ensureUsersIsMutable();
            users_.set(index, value);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<HandleTransferCompletedReq, Builder> implements HandleTransferCompletedReqOrBuilder {
            private Builder() {
                // Every builder starts from the frozen default and copies it on its first write.
                super(HandleTransferCompletedReq.defaultInstanceForBuilder());
            }

            public Builder addAllUsers(Iterable<? extends UserTransferStatInfo> values) {
                // Copies the instance first, so a message already built from this builder keeps
                // its contents.
                copyOnWrite();
                HandleTransferCompletedReq.builderAddAllUsers(instance, values);
                return this;
            }

            public Builder addUsers(int index, UserTransferStatInfo.Builder builderForValue) {
                copyOnWrite();
                HandleTransferCompletedReq.builderAddUsers(instance, index, builderForValue);
                return this;
            }

            public Builder addUsers(UserTransferStatInfo.Builder builderForValue) {
                copyOnWrite();
                HandleTransferCompletedReq.builderAddUsers(instance, builderForValue);
                return this;
            }

            public Builder addUsers(int index, UserTransferStatInfo value) {
                copyOnWrite();
                HandleTransferCompletedReq.builderAddUsers(instance, index, value);
                return this;
            }

            public Builder addUsers(UserTransferStatInfo value) {
                copyOnWrite();
                HandleTransferCompletedReq.builderAddUsers(instance, value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                HandleTransferCompletedReq.builderClearTimestamp(instance);
                return this;
            }

            public Builder clearUsers() {
                copyOnWrite();
                HandleTransferCompletedReq.builderClearUsers(instance);
                return this;
            }

            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }

            @Override
            public UserTransferStatInfo getUsers(int index) {
                return instance.getUsers(index);
            }

            @Override
            public int getUsersCount() {
                return instance.getUsersCount();
            }

            @Override
            public List<UserTransferStatInfo> getUsersList() {
                // Wrapped so callers cannot change the builder's list without going through
                // copyOnWrite.
                return Collections.unmodifiableList(instance.getUsersList());
            }

            public Builder removeUsers(int index) {
                copyOnWrite();
                HandleTransferCompletedReq.builderRemoveUsers(instance, index);
                return this;
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                HandleTransferCompletedReq.builderSetTimestamp(instance, value);
                return this;
            }

            public Builder setUsers(int index, UserTransferStatInfo.Builder builderForValue) {
                copyOnWrite();
                HandleTransferCompletedReq.builderSetUsers(instance, index, builderForValue);
                return this;
            }

            public Builder setUsers(int index, UserTransferStatInfo value) {
                copyOnWrite();
                HandleTransferCompletedReq.builderSetUsers(instance, index, value);
                return this;
            }
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private static final HandleTransferCompletedReq DEFAULT_INSTANCE = new HandleTransferCompletedReq();
        private int bitField0_;
        private long timestamp_;

        static {
            // The shared default is frozen so no caller can change the instance every builder and
            // parser starts from.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static HandleTransferCompletedReq.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and merges prototype into it, so later builder edits leave
         * prototype unchanged.
         */
        public static HandleTransferCompletedReq.Builder newBuilder(HandleTransferCompletedReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static HandleTransferCompletedReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static HandleTransferCompletedReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HandleTransferCompletedReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HandleTransferCompletedReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HandleTransferCompletedReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HandleTransferCompletedReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HandleTransferCompletedReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HandleTransferCompletedReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HandleTransferCompletedReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HandleTransferCompletedReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<HandleTransferCompletedReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HandleTransferCompletedReq();
                // With no required fields, this message always reports itself initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezing the list makes any later write go through a fresh copy, so a built
                    // message never changes.
                    users_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    HandleTransferCompletedReq other = (HandleTransferCompletedReq) arg1;
                    users_ = visitor.visitList(users_, other.users_);
                    // A timestamp counts as present only when it is nonzero. During a merge, a
                    // nonzero value from other replaces this one and a zero leaves it unchanged.
                    timestamp_ = visitor.visitLong(timestamp_ != 0, timestamp_, other.timestamp_ != 0, other.timestamp_);
                    // Bits are combined only when merging. Other visitors leave bitField0_ as it
                    // was.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean allowField = false;
                    while (!allowField) {
                        try {
                            int tag = input.readTag();
                            // A tag of 0 means the input is exhausted, which ends the loop
                            // normally.
                            if (tag == 0) {
                                allowField = true;
                            } else {
                                switch (tag) {
                                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2): one
                                    // length-delimited user entry. Each occurrence appends one
                                    // user, so repeated entries anywhere in the stream accumulate
                                    // in arrival order.
                                    case 10:
                                        if (!users_.isModifiable()) {
                                            users_ = GeneratedMessageLite.mutableCopy(users_);
                                        }
                                        users_.add(input.readMessage(UserTransferStatInfo.parser(), extensionRegistry));
                                        break;
                                    // Tag 16 is field 2 with wire type 0 (2 << 3 | 0), a varint.
                                    // An unsigned value above Long.MAX_VALUE is stored as a
                                    // negative long.
                                    case 16:
                                        timestamp_ = input.readUInt64();
                                        break;
                                    default:
                                        // Unknown fields are skipped rather than rejected. A false
                                        // result means an end-group tag was read, so this message
                                        // stops there.
                                        if (!input.skipField(tag)) {
                                            allowField = true;
                                        }
                                        break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The checked exception is wrapped so it can leave dynamicMethod, and
                            // it carries the partly filled message so the caller can recover what
                            // was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are turned into the same protocol exception type,
                            // so callers see a single failure kind.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                // Falls through to the final return of the shared default instance.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile field creates the parser exactly
                    // once, even under concurrent first use.
                    if (PARSER == null) {
                        synchronized (HandleTransferCompletedReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<HandleTransferCompletedReq> PARSER;

        @Override
        public int getSerializedSize() {
            // A value of -1 means not yet computed. Caching is sound because a built message is
            // not changed afterwards. For example, one user of 5 bytes costs 1 tag + 1 length + 5
            // = 7, and timestamp 300 costs 1 tag + 2 varint bytes = 3, giving 10.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                for (int i = 0; i < users_.size(); i++) {
                    size += CodedOutputStream.computeMessageSize(1, users_.get(i));
                }
                // Zero is never written, so a timestamp of 0 and an absent timestamp read back the
                // same. Negative values are nonzero and are written as ten-byte varints.
                if (timestamp_ != 0) {
                    size += CodedOutputStream.computeUInt64Size(2, timestamp_);
                }
                memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        @Override
        public UserTransferStatInfo getUsers(int index) {
            return users_.get(index);
        }

        @Override
        public int getUsersCount() {
            return users_.size();
        }

        /**
         * Returned without a copy. It is frozen once the message is built, so writes through it
         * fail.
         */
        @Override
        public List<UserTransferStatInfo> getUsersList() {
            return users_;
        }

        public UserTransferStatInfoOrBuilder getUsersOrBuilder(int index) {
            return users_.get(index);
        }

        public List<? extends UserTransferStatInfoOrBuilder> getUsersOrBuilderList() {
            return users_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in number order, and the bytes counted must match
            // getSerializedSize exactly.
            for (int i = 0; i < users_.size(); i++) {
                output.writeMessage(1, users_.get(i));
            }
            if (timestamp_ != 0) {
                output.writeUInt64(2, timestamp_);
            }
        }
    }

    public interface HandleTransferCompletedReqOrBuilder extends MessageLiteOrBuilder {
        long getTimestamp(); // uint64 timestamp = 2;

        UserTransferStatInfo getUsers(int i);

        int getUsersCount();

        List<UserTransferStatInfo> getUsersList();
    }
}

/*
 * Defines the Protocol Buffers lite message types for push events: an enum of event kinds and five
 * messages, each keyed by a group id and carrying event-specific data such as a clipboard message,
 * versioned common-words bytes, a function switch value, bind details or a bound-list operation.
 * Incoming bytes go through a static parseFrom method, then the shared parser built from the
 * frozen default instance, then dynamicMethod's MERGE_FROM_STREAM case, which fills private fields
 * tag by tag. Outgoing messages are assembled with a Builder whose setters copy on write and call
 * package-private static bridges into private setters. getSerializedSize and writeTo skip zero,
 * empty or absent fields, so a message holding only defaults serializes to zero bytes. Two
 * messages embed GetGroupInfo.ClipboardMsg and GetGroupInfo.BoundInfo and merge repeated
 * occurrences of them.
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
import com.tencent.wetype.pb.GetGroupInfo.BoundInfo;
import com.tencent.wetype.pb.GetGroupInfo.ClipboardMsg;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the push enum and message classes; it has no state of its own and only groups the
 * nested types.
 */
public final class Push {

    /**
     * Private so the holder cannot be instantiated; all useful members are nested static types.
     */
    private Push() {}

    /**
     * Nothing is registered because none of the nested messages declare extensions; callers may
     * still pass a registry for uniformity with other holders.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {}

    /**
     * Kinds of push event, each tied to a fixed wire number by its constructor; getNumber and
     * forNumber convert in both directions, so a new constant needs a matching case in forNumber
     * and a matching _VALUE constant.
     */
    public enum PushMsgEvent implements Internal.EnumLite {
        /**
         * Number 0 is the proto3 default, so an event field that was never set reads back as
         * UnknownSync.
         */
        UnknownSync(0),
        SyncBindReconfirm(1),
        SyncBindSuccess(2),
        SyncBindCancel(3),
        SyncClipboardMsg(4),
        SyncCommonWords(5),
        SyncUnBind(6),
        SyncClipboardMsgVersion(7),
        SyncUserHotWordsVersion(8),
        SyncGroupFuncSwitch(9),
        SyncOnBoundListChange(10),
        SyncP2PTransferInvite(11),
        /**
         * Carries -1, which no case in forNumber returns; it stands for numbers this enum does not
         * list, and forNumber(-1) yields null rather than this constant.
         */
        UNRECOGNIZED(-1);

        /**
         * Plain int copies of the constants' numbers, usable as compile-time constants in switch
         * statements where the enum values are not; each must equal the number passed to the
         * matching constructor.
         */
        public static final int SyncBindCancel_VALUE = 3;
        public static final int SyncBindReconfirm_VALUE = 1;
        public static final int SyncBindSuccess_VALUE = 2;
        public static final int SyncClipboardMsgVersion_VALUE = 7;
        public static final int SyncClipboardMsg_VALUE = 4;
        public static final int SyncCommonWords_VALUE = 5;
        public static final int SyncGroupFuncSwitch_VALUE = 9;
        public static final int SyncOnBoundListChange_VALUE = 10;
        public static final int SyncP2PTransferInvite_VALUE = 11;
        public static final int SyncUnBind_VALUE = 6;
        public static final int SyncUserHotWordsVersion_VALUE = 8;
        public static final int UnknownSync_VALUE = 0;
        /**
         * Lookup object handed to the protobuf runtime through internalGetValueMap; it delegates
         * to forNumber, so it returns null for numbers outside 0 to 11.
         */
        private static final Internal.EnumLiteMap<PushMsgEvent> internalValueMap =
              new Internal.EnumLiteMap<PushMsgEvent>() {
                @Override
                public PushMsgEvent findValueByNumber(int number) {
                    return PushMsgEvent.forNumber(number);
                }
            };
        /**
         * Wire number fixed at construction; getNumber returns it unchanged.
         */
        private final int value;

        PushMsgEvent(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number back to its constant, for example 4 gives SyncClipboardMsg and 11
         * gives SyncP2PTransferInvite; any number not listed, including -1 and 12, gives null, so
         * callers must null-check before switching on the result.
         */
        public static PushMsgEvent forNumber(int value) {
            switch (value) {
                case 0: return UnknownSync;
                case 1: return SyncBindReconfirm;
                case 2: return SyncBindSuccess;
                case 3: return SyncBindCancel;
                case 4: return SyncClipboardMsg;
                case 5: return SyncCommonWords;
                case 6: return SyncUnBind;
                case 7: return SyncClipboardMsgVersion;
                case 8: return SyncUserHotWordsVersion;
                case 9: return SyncGroupFuncSwitch;
                case 10: return SyncOnBoundListChange;
                case 11: return SyncP2PTransferInvite;
                default: return null;
            }
        }

        /**
         * Exposes the shared lookup object so runtime code can resolve numbers without knowing the
         * enum's own methods.
         */
        public static Internal.EnumLiteMap<PushMsgEvent> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Kept only as an alias of forNumber with identical results, including null for unknown
         * numbers.
         */
        @Deprecated
        public static PushMsgEvent valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns the stored number, so UNRECOGNIZED reports -1 rather than failing.
         */
        @Override
        public final int getNumber() {
            return value;
        }
    }

    /**
     * Message for a change to the bound list: field 1 is a uint64 group id and field 2 an int32
     * operation code, both plain values with no presence flag, so zero and unset cannot be told
     * apart.
     */
    public static final class PushOnBoundListChange extends GeneratedMessageLite<PushOnBoundListChange, PushOnBoundListChange.Builder> implements PushOnBoundListChangeOrBuilder {
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        public static final int OPERATE_FIELD_NUMBER = 2;
        /**
         * Shared, frozen empty message; it backs getDefaultInstance, seeds every Builder and
         * serves as the prototype for the parser.
         */
        private static final PushOnBoundListChange DEFAULT_INSTANCE;
        /**
         * Created lazily in the GET_PARSER case; volatile so the double-checked locking there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<PushOnBoundListChange> PARSER;
        /**
         * Group id read from field 1; zero means unset and is not written.
         */
        private long groupId_;
        /**
         * Operation code read from field 2; zero means unset and is not written.
         */
        private int operate_;

        private PushOnBoundListChange() {
        }

        /**
         * Package-private bridges like this one let the nested Builder reach the private mutators
         * while keeping them hidden from other code.
         */
        static void clearGroupIdOf(PushOnBoundListChange pushOnBoundListChange) {
            pushOnBoundListChange.clearGroupId();
        }

        static void clearOperateOf(PushOnBoundListChange pushOnBoundListChange) {
            pushOnBoundListChange.clearOperate();
        }

        static void setGroupIdOf(PushOnBoundListChange pushOnBoundListChange, long j) {
            pushOnBoundListChange.setGroupId(j);
        }

        /**
         * Resets to the proto3 default, after which writeTo omits field 1 entirely.
         */
        private void clearGroupId() {
            this.groupId_ = 0;
        }

        private void clearOperate() {
            this.operate_ = 0;
        }

        static void setOperateOf(PushOnBoundListChange pushOnBoundListChange, int i) {
            pushOnBoundListChange.setOperate(i);
        }

        /**
         * Package-private accessor the Builder constructor uses to start from the shared default
         * instance.
         */
        static PushOnBoundListChange defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static PushOnBoundListChange getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through the default instance's toBuilder, which asks dynamicMethod for NEW_BUILDER,
         * so the builder starts empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and merges the given message into it, so the builder holds
         * a copy of each non-zero field of that message.
         */
        public static Builder newBuilder(PushOnBoundListChange pushOnBoundListChange) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(pushOnBoundListChange);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; the library returns null when the stream is already at its end.
         */
        public static PushOnBoundListChange parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        /**
         * Same as the delimited read above, with a registry passed through for extension lookup
         * even though this message declares none.
         */
        public static PushOnBoundListChange parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses the whole ByteString as one message; malformed input is reported as
         * InvalidProtocolBufferException rather than a runtime exception.
         */
        public static PushOnBoundListChange parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static PushOnBoundListChange parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Reads from an already positioned coded stream until its end or an end tag; the stream's
         * own limits govern how much is consumed.
         */
        public static PushOnBoundListChange parseFrom(CodedInputStream codedInputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static PushOnBoundListChange parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Consumes the input stream to its end as one message, unlike the delimited variants,
         * which stop after one length-prefixed record.
         */
        public static PushOnBoundListChange parseFrom(InputStream inputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushOnBoundListChange parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses a complete byte array; an empty array yields a message equal to the default, with
         * group id and operate both 0.
         */
        public static PushOnBoundListChange parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static PushOnBoundListChange parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Returns the lazily created shared parser by going through the GET_PARSER case of
         * dynamicMethod.
         */
        public static Parser<PushOnBoundListChange> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setGroupId(long j) {
            this.groupId_ = j;
        }

        private void setOperate(int i) {
            this.operate_ = i;
        }

        /**
         * Single dispatch point the protobuf lite runtime calls for every generic operation on
         * this type, selected by methodToInvoke; obj and obj2 are the operation's arguments, whose
         * meaning depends on the case.
         */
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            // Loop-exit flag for the MERGE_FROM_STREAM case; no other case in this method reads
            // it.
            boolean z = false;
            switch (methodToInvoke) {
                // Fresh mutable instance, used by the parser and by builders when copying on
                // write.
                case NEW_MUTABLE_INSTANCE:
                    return new PushOnBoundListChange();
                // Returning a non-null value reports the message as initialized; with no required
                // fields there is nothing to check.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing needs freezing because this message has only scalar fields and no lists
                // or maps.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges or compares field by field; each visit call receives whether this and the
                // other message hold a non-zero value, and with the runtime's merge visitor a
                // non-zero value in the other message replaces this one.
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    PushOnBoundListChange pushOnBoundListChange = (PushOnBoundListChange) obj2;
                    this.groupId_ = visitor.visitLong(this.groupId_ != 0, this.groupId_, pushOnBoundListChange.groupId_ != 0, pushOnBoundListChange.groupId_);
                    this.operate_ = visitor.visitInt(this.operate_ != 0, this.operate_, pushOnBoundListChange.operate_ != 0, pushOnBoundListChange.operate_);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Reads fields from a coded stream into this instance until tag 0 or an end-group
                // tag; a field that appears twice keeps its last value.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    while (!z) {
                        try {
                            // A tag packs the field number and wire type as (number << 3) | type,
                            // and 0 signals end of input.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 8 is (1 << 3) | 0, field 1 as a varint.
                                if (readTag == 8) {
                                    // Unsigned 64-bit values above Long.MAX_VALUE come back as
                                    // negative longs, for example 2^63 reads as Long.MIN_VALUE.
                                    this.groupId_ = codedInputStream.readUInt64();
                                } else if (readTag != 16) {
                                    // Unknown fields are skipped and dropped; skipField returns
                                    // false only on an end-group tag, which ends this message.
                                    if (!codedInputStream.skipField(readTag)) {
                                        z = true;
                                    }
                                } else {
                                    // Tag 16 is (2 << 3) | 0, field 2 as a varint; an out-of-range
                                    // number is truncated to 32 bits by readInt32.
                                    this.operate_ = codedInputStream.readInt32();
                                }
                            } else {
                                // Tag 0 means the input is exhausted, so reading stops with
                                // whatever fields were set so far.
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are wrapped in an unchecked exception so they can cross
                            // dynamicMethod's signature; the partly filled instance rides along
                            // for the caller to inspect.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are turned into a protocol exception first, so
                            // callers above see one exception type for both kinds of failure.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                // Falls through to the return of DEFAULT_INSTANCE after the switch.
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking: the lock is only taken while PARSER is still null, and
                // the second check stops two threads from each creating a parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (PushOnBoundListChange.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        public long getGroupId() {
            return this.groupId_;
        }

        public int getOperate() {
            return this.operate_;
        }

        /**
         * Computes the encoded length once and caches it; writeTo must emit exactly the fields
         * counted here or callers that size buffers with this value will overflow or underfill
         * them.
         */
        public int getSerializedSize() {
            // -1 marks the cache as not yet computed, since 0 is a valid size for an empty
            // message.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            long j = this.groupId_;
            int i2 = 0;
            // Zero is skipped, matching writeTo; for example group id 300 costs 1 tag byte plus 2
            // varint bytes, 3 in all.
            if (j != 0) {
                i2 = 0 + CodedOutputStream.computeUInt64Size(1, j);
            }
            int i3 = this.operate_;
            if (i3 != 0) {
                // Negative codes are sign-extended to 64 bits on the wire, so operate -1 costs 1
                // tag byte plus 10 value bytes, 11 in all.
                i2 += CodedOutputStream.computeInt32Size(2, i3);
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        /**
         * Writes fields in ascending number order and skips zero values, mirroring
         * getSerializedSize exactly.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            long j = this.groupId_;
            if (j != 0) {
                codedOutputStream.writeUInt64(1, j);
            }
            int i = this.operate_;
            if (i != 0) {
                codedOutputStream.writeInt32(2, i);
            }
        }

        static {
            // Built once at class load and frozen before any caller can reach it through
            // getDefaultInstance or a Builder.
            PushOnBoundListChange pushOnBoundListChange = new PushOnBoundListChange();
            DEFAULT_INSTANCE = pushOnBoundListChange;
            pushOnBoundListChange.makeImmutable();
        }


        /**
         * Mutable front end for the message; every setter and clearer first calls copyOnWrite,
         * then delegates to the outer class's static bridge.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PushOnBoundListChange, Builder> implements PushOnBoundListChangeOrBuilder {
            private Builder() {
                // Starts from the frozen default; the first mutation makes a private copy instead
                // of touching the shared instance.
                super(PushOnBoundListChange.defaultInstance());
            }

            public Builder clearGroupId() {
                // Gives this builder its own instance if the current one was already handed out by
                // build, so messages built earlier do not change afterwards.
                copyOnWrite();
                PushOnBoundListChange.clearGroupIdOf(this.instance);
                return this;
            }

            public Builder clearOperate() {
                copyOnWrite();
                PushOnBoundListChange.clearOperateOf(this.instance);
                return this;
            }

            /**
             * Reads go straight to the working instance and never copy.
             */
            public long getGroupId() {
                return this.instance.getGroupId();
            }

            public int getOperate() {
                return this.instance.getOperate();
            }

            public Builder setGroupId(long j) {
                copyOnWrite();
                PushOnBoundListChange.setGroupIdOf(this.instance, j);
                return this;
            }

            public Builder setOperate(int i) {
                copyOnWrite();
                PushOnBoundListChange.setOperateOf(this.instance, i);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so code can accept either.
     */
    public interface PushOnBoundListChangeOrBuilder extends MessageLiteOrBuilder {
        long getGroupId();

        int getOperate();
    }

    /**
     * Message carrying a group's function switch: field 1 is the uint64 group id and field 2 a
     * uint64 switch value, both written only when non-zero.
     */
    public static final class PushGroupFuncSwitch extends GeneratedMessageLite<PushGroupFuncSwitch, PushGroupFuncSwitch.Builder> implements PushGroupFuncSwitchOrBuilder {
        public static final int FUNC_SWITCH_FIELD_NUMBER = 2;
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        /**
         * Frozen empty instance shared by getDefaultInstance, every Builder and the parser.
         */
        private static final PushGroupFuncSwitch DEFAULT_INSTANCE;
        /**
         * Lazily built parser; volatile for the double-checked locking in GET_PARSER.
         */
        private static volatile Parser<PushGroupFuncSwitch> PARSER;
        /**
         * Switch value from field 2; 0 is both the unset state and a value that is never written.
         */
        private long funcSwitch_;
        private long groupId_;

        private PushGroupFuncSwitch() {
        }

        /**
         * Package-private bridges like this one give the Builder access to the private mutators
         * without exposing them to other callers.
         */
        static void clearFuncSwitchOf(PushGroupFuncSwitch pushGroupFuncSwitch) {
            pushGroupFuncSwitch.clearFuncSwitch();
        }

        static void clearGroupIdOf(PushGroupFuncSwitch pushGroupFuncSwitch) {
            pushGroupFuncSwitch.clearGroupId();
        }

        static void setFuncSwitchOf(PushGroupFuncSwitch pushGroupFuncSwitch, long j) {
            pushGroupFuncSwitch.setFuncSwitch(j);
        }

        /**
         * Setting the switch to zero makes writeTo omit field 2, so a receiver cannot distinguish
         * "cleared" from "never sent".
         */
        private void clearFuncSwitch() {
            this.funcSwitch_ = 0;
        }

        private void clearGroupId() {
            this.groupId_ = 0;
        }

        static void setGroupIdOf(PushGroupFuncSwitch pushGroupFuncSwitch, long j) {
            pushGroupFuncSwitch.setGroupId(j);
        }

        /**
         * Used by the Builder constructor as its starting point.
         */
        static PushGroupFuncSwitch defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static PushGroupFuncSwitch getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builds an editable copy by merging the given message into a fresh builder; zero fields
         * of the source leave the builder's zeros in place.
         */
        public static Builder newBuilder(PushGroupFuncSwitch pushGroupFuncSwitch) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(pushGroupFuncSwitch);
        }

        /**
         * Reads one length-prefixed message and stops, leaving later bytes on the stream for the
         * next call.
         */
        public static PushGroupFuncSwitch parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushGroupFuncSwitch parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses the entire ByteString as a single message.
         */
        public static PushGroupFuncSwitch parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static PushGroupFuncSwitch parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Reads until the coded stream reports end of input or an end-group tag.
         */
        public static PushGroupFuncSwitch parseFrom(CodedInputStream codedInputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static PushGroupFuncSwitch parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Treats the whole input stream as one message without a length prefix.
         */
        public static PushGroupFuncSwitch parseFrom(InputStream inputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushGroupFuncSwitch parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses a complete byte array; unknown field numbers in it are skipped, not kept.
         */
        public static PushGroupFuncSwitch parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static PushGroupFuncSwitch parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Shared parser obtained through the GET_PARSER case.
         */
        public static Parser<PushGroupFuncSwitch> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setFuncSwitch(long j) {
            this.funcSwitch_ = j;
        }

        private void setGroupId(long j) {
            this.groupId_ = j;
        }

        /**
         * Runtime dispatch for this type, shaped like the other messages' dispatch but with two
         * uint64 fields.
         */
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean z = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new PushGroupFuncSwitch();
                // Non-null means initialized; there are no required fields.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // No collection fields exist, so there is nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // With the merge visitor, each field takes the other message's value when that
                // value is non-zero, otherwise keeps its own.
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    PushGroupFuncSwitch pushGroupFuncSwitch = (PushGroupFuncSwitch) obj2;
                    this.groupId_ = visitor.visitLong(this.groupId_ != 0, this.groupId_, pushGroupFuncSwitch.groupId_ != 0, pushGroupFuncSwitch.groupId_);
                    this.funcSwitch_ = visitor.visitLong(this.funcSwitch_ != 0, this.funcSwitch_, pushGroupFuncSwitch.funcSwitch_ != 0, pushGroupFuncSwitch.funcSwitch_);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Reads tags until 0 or an end-group tag, assigning recognised fields and skipping
                // others.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 8 is field 1 as a varint; the nested branches below test 16
                                // next, then fall back to skipping.
                                if (readTag != 8) {
                                    if (readTag != 16) {
                                        if (!codedInputStream.skipField(readTag)) {
                                            z = true;
                                        }
                                    } else {
                                        // Tag 16 is (2 << 3) | 0, field 2 as a varint; values
                                        // above Long.MAX_VALUE arrive as negative longs.
                                        this.funcSwitch_ = codedInputStream.readUInt64();
                                    }
                                } else {
                                    // Group id from tag 8; a repeat of the tag overwrites the
                                    // earlier value.
                                    this.groupId_ = codedInputStream.readUInt64();
                                }
                            } else {
                                // Tag 0 ends the message normally.
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly parsed instance is attached to the exception before it is
                            // rethrown unchecked.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // I/O failures are reported as protocol parse failures carrying the
                            // partial message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                // Only the first caller that finds PARSER null under the lock creates it; later
                // callers reuse the stored one.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (PushGroupFuncSwitch.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public long getFuncSwitch() {
            return this.funcSwitch_;
        }

        public long getGroupId() {
            return this.groupId_;
        }

        /**
         * Size is memoized, so it assumes the message does not change after the first call, which
         * holds because Builder mutations act on a copied instance.
         */
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            long j = this.groupId_;
            int i2 = 0;
            // Group id 1 encodes as 1 tag byte plus 1 value byte, 2 bytes; zero contributes
            // nothing.
            if (j != 0) {
                i2 = 0 + CodedOutputStream.computeUInt64Size(1, j);
            }
            long j2 = this.funcSwitch_;
            if (j2 != 0) {
                // Large unsigned values take the full 10 varint bytes, so a negative switch value
                // costs 1 tag byte plus 10, 11 in all.
                i2 += CodedOutputStream.computeUInt64Size(2, j2);
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        /**
         * Emits field 1 then field 2, skipping zeros, in step with getSerializedSize.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            long j = this.groupId_;
            if (j != 0) {
                codedOutputStream.writeUInt64(1, j);
            }
            long j2 = this.funcSwitch_;
            if (j2 != 0) {
                codedOutputStream.writeUInt64(2, j2);
            }
        }

        static {
            // Frozen default created once when the class loads.
            PushGroupFuncSwitch pushGroupFuncSwitch = new PushGroupFuncSwitch();
            DEFAULT_INSTANCE = pushGroupFuncSwitch;
            pushGroupFuncSwitch.makeImmutable();
        }


        /**
         * Editable copy of PushGroupFuncSwitch; every mutator calls copyOnWrite first so
         * previously built messages stay unchanged.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PushGroupFuncSwitch, Builder> implements PushGroupFuncSwitchOrBuilder {
            private Builder() {
                super(PushGroupFuncSwitch.defaultInstance());
            }

            /**
             * Copies before clearing, then zeroes the switch on the working instance.
             */
            public Builder clearFuncSwitch() {
                copyOnWrite();
                PushGroupFuncSwitch.clearFuncSwitchOf(this.instance);
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                PushGroupFuncSwitch.clearGroupIdOf(this.instance);
                return this;
            }

            public long getFuncSwitch() {
                return this.instance.getFuncSwitch();
            }

            public long getGroupId() {
                return this.instance.getGroupId();
            }

            /**
             * Any long is accepted, including negatives, which are written as unsigned 64-bit
             * varints.
             */
            public Builder setFuncSwitch(long j) {
                copyOnWrite();
                PushGroupFuncSwitch.setFuncSwitchOf(this.instance, j);
                return this;
            }

            public Builder setGroupId(long j) {
                copyOnWrite();
                PushGroupFuncSwitch.setGroupIdOf(this.instance, j);
                return this;
            }
        }
    }

    /**
     * Common read interface for PushGroupFuncSwitch and its Builder.
     */
    public interface PushGroupFuncSwitchOrBuilder extends MessageLiteOrBuilder {
        long getFuncSwitch();

        long getGroupId();
    }

    /**
     * Message naming a group in field 1 as a uint64; it has no other fields, so a zero group id
     * serializes to an empty message.
     */
    public static final class PushUnBind extends GeneratedMessageLite<PushUnBind, PushUnBind.Builder> implements PushUnBindOrBuilder {
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        /**
         * Frozen default shared by getDefaultInstance, every Builder and the parser.
         */
        private static final PushUnBind DEFAULT_INSTANCE;
        /**
         * Lazily created parser, published through a volatile field.
         */
        private static volatile Parser<PushUnBind> PARSER;
        private long groupId_;

        private PushUnBind() {
        }

        /**
         * Bridges like this let the Builder call the private mutators.
         */
        static void clearGroupIdOf(PushUnBind pushUnBind) {
            pushUnBind.clearGroupId();
        }

        static void setGroupIdOf(PushUnBind pushUnBind, long j) {
            pushUnBind.setGroupId(j);
        }

        /**
         * Starting point for new builders.
         */
        static PushUnBind defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void clearGroupId() {
            this.groupId_ = 0;
        }

        public static PushUnBind getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies a non-zero group id from the given message into a fresh builder.
         */
        public static Builder newBuilder(PushUnBind pushUnBind) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(pushUnBind);
        }

        /**
         * Reads a single varint-length-prefixed message and stops.
         */
        public static PushUnBind parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushUnBind parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses the whole ByteString; an empty one yields group id 0.
         */
        public static PushUnBind parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static PushUnBind parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Reads from the coded stream until end of input or an end-group tag.
         */
        public static PushUnBind parseFrom(CodedInputStream codedInputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static PushUnBind parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Consumes the stream entirely as one message.
         */
        public static PushUnBind parseFrom(InputStream inputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushUnBind parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses a full byte array; unknown fields are dropped.
         */
        public static PushUnBind parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static PushUnBind parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Shared parser from the GET_PARSER case.
         */
        public static Parser<PushUnBind> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setGroupId(long j) {
            this.groupId_ = j;
        }

        /**
         * Runtime dispatch for the single-field message.
         */
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean z = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new PushUnBind();
                // Non-null result means initialized; no required fields exist.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Only a scalar field, so nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    PushUnBind pushUnBind = (PushUnBind) obj2;
                    // Under the merge visitor a non-zero other group id wins; a zero one leaves
                    // this value as it is.
                    this.groupId_ = visitor.visitLong(this.groupId_ != 0, this.groupId_, pushUnBind.groupId_ != 0, pushUnBind.groupId_);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Stream merge: tag 8 sets the group id, tag 0 stops, anything else is skipped
                // unless it ends a group.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 8 is (1 << 3) | 0; every other non-zero tag goes to
                                // skipField.
                                if (readTag != 8) {
                                    if (!codedInputStream.skipField(readTag)) {
                                        z = true;
                                    }
                                } else {
                                    this.groupId_ = codedInputStream.readUInt64();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failure rethrown unchecked with the partial instance attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // I/O failure converted to a protocol exception carrying the partial
                            // instance.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy creation of the shared parser.
                    if (PARSER == null) {
                        synchronized (PushUnBind.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public long getGroupId() {
            return this.groupId_;
        }

        /**
         * Memoized size; -1 means not yet computed.
         */
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            long j = this.groupId_;
            // Group id 0 gives size 0; group id 300 gives 1 tag byte plus 2 varint bytes, 3 in
            // all.
            int computeUInt64Size = j != 0 ? 0 + CodedOutputStream.computeUInt64Size(1, j) : 0;
            this.memoizedSerializedSize = computeUInt64Size;
            return computeUInt64Size;
        }

        /**
         * Writes nothing for a zero group id, matching the zero size above.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            long j = this.groupId_;
            if (j != 0) {
                codedOutputStream.writeUInt64(1, j);
            }
        }

        static {
            // Frozen default built at class load.
            PushUnBind pushUnBind = new PushUnBind();
            DEFAULT_INSTANCE = pushUnBind;
            pushUnBind.makeImmutable();
        }


        /**
         * Editable copy of PushUnBind with copy-on-write mutators.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PushUnBind, Builder> implements PushUnBindOrBuilder {
            private Builder() {
                super(PushUnBind.defaultInstance());
            }

            public Builder clearGroupId() {
                copyOnWrite();
                PushUnBind.clearGroupIdOf(this.instance);
                return this;
            }

            public long getGroupId() {
                return this.instance.getGroupId();
            }

            /**
             * Copies the working instance if needed, then stores the id.
             */
            public Builder setGroupId(long j) {
                copyOnWrite();
                PushUnBind.setGroupIdOf(this.instance, j);
                return this;
            }
        }
    }

    /**
     * Shared read view of PushUnBind and its Builder.
     */
    public interface PushUnBindOrBuilder extends MessageLiteOrBuilder {
        long getGroupId();
    }

    /**
     * Message with a uint64 group id in field 1, a uint64 version in field 2 and raw bytes in
     * field 3; each is written only when non-zero or non-empty.
     */
    public static final class PushCommonWords extends GeneratedMessageLite<PushCommonWords, PushCommonWords.Builder> implements PushCommonWordsOrBuilder {
        public static final int DATA_FIELD_NUMBER = 3;
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 2;
        /**
         * Frozen default, whose data is ByteString.EMPTY.
         */
        private static final PushCommonWords DEFAULT_INSTANCE;
        /**
         * Lazily created shared parser.
         */
        private static volatile Parser<PushCommonWords> PARSER;
        /**
         * Starts as the shared empty ByteString so the getter never returns null and the VISIT
         * case can test presence by reference.
         */
        private ByteString data_ = ByteString.EMPTY;
        private long groupId_;
        private long version_;

        private PushCommonWords() {
        }

        /**
         * Bridges like this let the Builder reach the private mutators.
         */
        static void clearDataOf(PushCommonWords pushCommonWords) {
            pushCommonWords.clearData();
        }

        static void clearGroupIdOf(PushCommonWords pushCommonWords) {
            pushCommonWords.clearGroupId();
        }

        static void clearVersionOf(PushCommonWords pushCommonWords) {
            pushCommonWords.clearVersion();
        }

        /**
         * Takes the value from the default instance, which is ByteString.EMPTY, so clearing
         * restores the initial state and writeTo omits field 3.
         */
        private void clearData() {
            this.data_ = getDefaultInstance().getData();
        }

        private void clearGroupId() {
            this.groupId_ = 0;
        }

        private void clearVersion() {
            this.version_ = 0;
        }

        /**
         * Package-private bridge for the Builder; the null check happens in setData.
         */
        static void setDataOf(PushCommonWords pushCommonWords, ByteString byteString) {
            pushCommonWords.setData(byteString);
        }

        static void setGroupIdOf(PushCommonWords pushCommonWords, long j) {
            pushCommonWords.setGroupId(j);
        }

        static void setVersionOf(PushCommonWords pushCommonWords, long j) {
            pushCommonWords.setVersion(j);
        }

        /**
         * Starting point for new builders.
         */
        static PushCommonWords defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static PushCommonWords getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the given message into a fresh builder; the source's bytes are carried over only
         * when they are not the EMPTY instance.
         */
        public static Builder newBuilder(PushCommonWords pushCommonWords) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(pushCommonWords);
        }

        /**
         * Reads a single length-prefixed message from the stream.
         */
        public static PushCommonWords parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushCommonWords parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses the whole ByteString into one message.
         */
        public static PushCommonWords parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static PushCommonWords parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Reads from the coded stream until end of input or an end-group tag.
         */
        public static PushCommonWords parseFrom(CodedInputStream codedInputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static PushCommonWords parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Consumes the stream as one message with no length prefix.
         */
        public static PushCommonWords parseFrom(InputStream inputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushCommonWords parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses a full byte array; unknown fields are skipped.
         */
        public static PushCommonWords parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static PushCommonWords parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Shared parser from GET_PARSER.
         */
        public static Parser<PushCommonWords> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Rejects null explicitly, since a null here would fail later in getSerializedSize and
         * writeTo; an empty ByteString is accepted and simply not written.
         */
        private void setData(ByteString byteString) {
            if (byteString != null) {
                this.data_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        private void setGroupId(long j) {
            this.groupId_ = j;
        }

        private void setVersion(long j) {
            this.version_ = j;
        }

        /**
         * Runtime dispatch for the three-field message.
         */
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean z = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new PushCommonWords();
                // Non-null result means initialized; nothing is required.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // ByteString is immutable and there are no collections, so nothing needs freezing.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    PushCommonWords pushCommonWords = (PushCommonWords) obj2;
                    // Numeric fields take the other message's value when it is non-zero.
                    this.groupId_ = visitor.visitLong(this.groupId_ != 0, this.groupId_, pushCommonWords.groupId_ != 0, pushCommonWords.groupId_);
                    this.version_ = visitor.visitLong(this.version_ != 0, this.version_, pushCommonWords.version_ != 0, pushCommonWords.version_);
                    // Presence of data is judged by reference to ByteString.EMPTY rather than by
                    // length.
                    boolean z2 = this.data_ != ByteString.EMPTY;
                    ByteString byteString = this.data_;
                    // The loop flag z is reused here to hold the other message's data presence;
                    // this case returns before the loop below ever runs.
                    if (pushCommonWords.data_ != ByteString.EMPTY) {
                        z = true;
                    }
                    this.data_ = visitor.visitByteString(z2, byteString, z, pushCommonWords.data_);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Reads tags 8, 16 and 26 into the three fields; others are skipped, and tag 0 or
                // an end-group tag stops the loop.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag != 8) {
                                    if (readTag != 16) {
                                        // Tag 26 is (3 << 3) | 2, field 3 as length-delimited
                                        // bytes.
                                        if (readTag != 26) {
                                            if (!codedInputStream.skipField(readTag)) {
                                                z = true;
                                            }
                                        } else {
                                            // A repeated field 3 replaces the earlier bytes rather
                                            // than appending to them.
                                            this.data_ = codedInputStream.readBytes();
                                        }
                                    } else {
                                        // Tag 16 is field 2 as a varint.
                                        this.version_ = codedInputStream.readUInt64();
                                    }
                                } else {
                                    // Tag 8 is field 1 as a varint.
                                    this.groupId_ = codedInputStream.readUInt64();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse error rethrown unchecked, carrying the partly filled instance.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // I/O error recast as a protocol error with the partial instance
                            // attached.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Parser created at most once under the class lock.
                    if (PARSER == null) {
                        synchronized (PushCommonWords.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
         * Never null: it is either the EMPTY default, a parsed value or one passed through
         * setData.
         */
        public ByteString getData() {
            return this.data_;
        }

        public long getGroupId() {
            return this.groupId_;
        }

        /**
         * Adds each present field's tag, length and value size, then caches the total.
         */
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            long j = this.groupId_;
            int i2 = 0;
            if (j != 0) {
                i2 = 0 + CodedOutputStream.computeUInt64Size(1, j);
            }
            long j2 = this.version_;
            if (j2 != 0) {
                i2 += CodedOutputStream.computeUInt64Size(2, j2);
            }
            // Uses length, not reference, so an empty but distinct ByteString is also skipped; 5
            // bytes of data cost 1 tag byte, 1 length byte and 5 data bytes, 7 in all.
            if (!this.data_.isEmpty()) {
                i2 += CodedOutputStream.computeBytesSize(3, this.data_);
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        /**
         * Version from field 2; 0 means it was absent on the wire.
         */
        public long getVersion() {
            return this.version_;
        }

        /**
         * Writes fields 1, 2 and 3 in order under the same zero and empty rules as
         * getSerializedSize.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            long j = this.groupId_;
            if (j != 0) {
                codedOutputStream.writeUInt64(1, j);
            }
            long j2 = this.version_;
            if (j2 != 0) {
                codedOutputStream.writeUInt64(2, j2);
            }
            if (!this.data_.isEmpty()) {
                codedOutputStream.writeBytes(3, this.data_);
            }
        }

        static {
            // Frozen default built at class load.
            PushCommonWords pushCommonWords = new PushCommonWords();
            DEFAULT_INSTANCE = pushCommonWords;
            pushCommonWords.makeImmutable();
        }


        /**
         * Editable copy of PushCommonWords; each mutator copies on write first.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PushCommonWords, Builder> implements PushCommonWordsOrBuilder {
            private Builder() {
                super(PushCommonWords.defaultInstance());
            }

            /**
             * Restores the bytes to the EMPTY default on the working copy.
             */
            public Builder clearData() {
                copyOnWrite();
                PushCommonWords.clearDataOf(this.instance);
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                PushCommonWords.clearGroupIdOf(this.instance);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                PushCommonWords.clearVersionOf(this.instance);
                return this;
            }

            public ByteString getData() {
                return this.instance.getData();
            }

            public long getGroupId() {
                return this.instance.getGroupId();
            }

            public long getVersion() {
                return this.instance.getVersion();
            }

            /**
             * Null is rejected by the outer setter with a NullPointerException, after copyOnWrite
             * has already run.
             */
            public Builder setData(ByteString byteString) {
                copyOnWrite();
                PushCommonWords.setDataOf(this.instance, byteString);
                return this;
            }

            public Builder setGroupId(long j) {
                copyOnWrite();
                PushCommonWords.setGroupIdOf(this.instance, j);
                return this;
            }

            /**
             * Any long is accepted; zero makes field 2 disappear from the output.
             */
            public Builder setVersion(long j) {
                copyOnWrite();
                PushCommonWords.setVersionOf(this.instance, j);
                return this;
            }
        }
    }

    /**
     * Shared read view of PushCommonWords and its Builder.
     */
    public interface PushCommonWordsOrBuilder extends MessageLiteOrBuilder {
        ByteString getData();

        long getGroupId();

        long getVersion();
    }

    /**
     * Message pairing a uint64 group id in field 1 with an embedded ClipboardMsg in field 2, whose
     * presence is tracked separately from its content.
     */
    public static final class PushClipboardMsg extends GeneratedMessageLite<PushClipboardMsg, PushClipboardMsg.Builder> implements PushClipboardMsgOrBuilder {
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        /**
         * Frozen default with no clipboard message set.
         */
        private static final PushClipboardMsg DEFAULT_INSTANCE;
        /**
         * Lazily created shared parser.
         */
        private static volatile Parser<PushClipboardMsg> PARSER;
        private long groupId_;
        /**
         * Null means field 2 is absent; getMsg then supplies ClipboardMsg's default instance
         * instead of null.
         */
        private GetGroupInfo.ClipboardMsg msg_;

        private PushClipboardMsg() {
        }

        /**
         * Bridges like this let the Builder call private mutators.
         */
        static void clearGroupIdOf(PushClipboardMsg pushClipboardMsg) {
            pushClipboardMsg.clearGroupId();
        }

        static void clearMsgOf(PushClipboardMsg pushClipboardMsg) {
            pushClipboardMsg.clearMsg();
        }

        /**
         * Package-private route from the Builder to mergeMsg.
         */
        static void mergeMsgOf(PushClipboardMsg pushClipboardMsg, ClipboardMsg clipboardMsg) {
            pushClipboardMsg.mergeMsg(clipboardMsg);
        }

        private void clearGroupId() {
            this.groupId_ = 0;
        }

        /**
         * Back to absent, so hasMsg turns false and field 2 is no longer written.
         */
        private void clearMsg() {
            this.msg_ = null;
        }

        static void setGroupIdOf(PushClipboardMsg pushClipboardMsg, long j) {
            pushClipboardMsg.setGroupId(j);
        }

        /**
         * Bridge for the builder-taking setter, which builds the nested message first.
         */
        static void setMsgFromBuilderOf(PushClipboardMsg pushClipboardMsg, ClipboardMsg.Builder builder) {
            pushClipboardMsg.setMsg(builder);
        }

        static void setMsgOf(PushClipboardMsg pushClipboardMsg, ClipboardMsg clipboardMsg) {
            pushClipboardMsg.setMsg(clipboardMsg);
        }

        /**
         * Starting point for new builders.
         */
        static PushClipboardMsg defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static PushClipboardMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Combines the given clipboard message with the current one; when nothing or only the
         * shared default is held, the argument is stored as is.
         */
        private void mergeMsg(ClipboardMsg clipboardMsg) {
            GetGroupInfo.ClipboardMsg clipboardMsg2 = this.msg_;
            // The default instance is compared by reference; merging into it would produce the
            // same result as taking the argument directly.
            if (clipboardMsg2 == null || clipboardMsg2 == ClipboardMsg.getDefaultInstance()) {
                this.msg_ = clipboardMsg;
            } else {
                // Otherwise copies the current message into a builder, overlays the argument's
                // fields and uses buildPartial, which returns the result without checking required
                // fields.
                this.msg_ = (GetGroupInfo.ClipboardMsg) ((com.google.protobuf.GeneratedMessageLite.Builder) ClipboardMsg.newBuilder(this.msg_).mergeFrom(clipboardMsg)).buildPartial();
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the given message into a fresh builder, merging its clipboard message if present.
         */
        public static Builder newBuilder(PushClipboardMsg pushClipboardMsg) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(pushClipboardMsg);
        }

        /**
         * Reads a single length-prefixed PushClipboardMsg from the stream.
         */
        public static PushClipboardMsg parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushClipboardMsg parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses the whole ByteString; a nested message that is cut short causes an
         * InvalidProtocolBufferException.
         */
        public static PushClipboardMsg parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static PushClipboardMsg parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Reads from the coded stream until end of input or an end-group tag.
         */
        public static PushClipboardMsg parseFrom(CodedInputStream codedInputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static PushClipboardMsg parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Consumes the stream as one message.
         */
        public static PushClipboardMsg parseFrom(InputStream inputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushClipboardMsg parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses a full byte array; unknown fields at this level are dropped.
         */
        public static PushClipboardMsg parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static PushClipboardMsg parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Shared parser from GET_PARSER.
         */
        public static Parser<PushClipboardMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setGroupId(long j) {
            this.groupId_ = j;
        }

        /**
         * Builds the nested builder immediately, so later edits to that builder do not reach this
         * message.
         */
        private void setMsg(ClipboardMsg.Builder builder) {
            this.msg_ = builder.build();
        }

        /**
         * Rejects null; use clearMsg to mark the field absent instead.
         */
        private void setMsg(ClipboardMsg clipboardMsg) {
            if (clipboardMsg != null) {
                this.msg_ = clipboardMsg;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Runtime dispatch for the message with an embedded ClipboardMsg.
         */
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean z = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new PushClipboardMsg();
                // Non-null result means initialized; no required fields are checked.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // The nested message is its own immutable instance, so nothing here needs
                // freezing.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    PushClipboardMsg pushClipboardMsg = (PushClipboardMsg) obj2;
                    this.groupId_ = visitor.visitLong(this.groupId_ != 0, this.groupId_, pushClipboardMsg.groupId_ != 0, pushClipboardMsg.groupId_);
                    // Message fields are merged by the visitor rather than replaced, so the other
                    // message's clipboard fields are overlaid on this one when both are set.
                    this.msg_ = visitor.visitMessage(this.msg_, pushClipboardMsg.msg_);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Reads field 1 as a varint and field 2 as a nested message, skipping other tags,
                // until tag 0 or an end-group tag.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag != 8) {
                                    // Tag 18 is (2 << 3) | 2, field 2 as a length-delimited nested
                                    // message.
                                    if (readTag != 18) {
                                        if (!codedInputStream.skipField(readTag)) {
                                            z = true;
                                        }
                                    } else {
                                        // If a clipboard message was already read, it is turned
                                        // into a builder so a second occurrence of field 2 merges
                                        // into it instead of replacing it.
                                        com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                        GetGroupInfo.ClipboardMsg clipboardMsg = this.msg_;
                                        if (clipboardMsg != null) {
                                            builder = (com.google.protobuf.GeneratedMessageLite.Builder) clipboardMsg.toBuilder();
                                        }
                                        // Parses the nested bytes with ClipboardMsg's own parser,
                                        // passing on the extension registry.
                                        GetGroupInfo.ClipboardMsg clipboardMsg2 = codedInputStream.readMessage(ClipboardMsg.parser(), extensionRegistryLite);
                                        this.msg_ = clipboardMsg2;
                                        if (builder != null) {
                                            builder.mergeFrom(clipboardMsg2);
                                            // Merged result built without a required-field check;
                                            // on the first occurrence the freshly read message is
                                            // kept as is.
                                            this.msg_ = (GetGroupInfo.ClipboardMsg) builder.buildPartial();
                                        }
                                    }
                                } else {
                                    // Tag 8 is field 1 as a varint.
                                    this.groupId_ = codedInputStream.readUInt64();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Nested or outer parse failure rethrown unchecked with the partial
                            // instance attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // I/O failure recast as a protocol error carrying the partial
                            // instance.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Shared parser created at most once under the class lock.
                    if (PARSER == null) {
                        synchronized (PushClipboardMsg.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public long getGroupId() {
            return this.groupId_;
        }

        /**
         * Returns ClipboardMsg's default instance when absent, so callers must use hasMsg to tell
         * "absent" from "present but empty".
         */
        public ClipboardMsg getMsg() {
            GetGroupInfo.ClipboardMsg clipboardMsg = this.msg_;
            return clipboardMsg == null ? ClipboardMsg.getDefaultInstance() : clipboardMsg;
        }

        /**
         * Size counts field 1 when non-zero and field 2 whenever the nested message is present,
         * then caches the total.
         */
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            long j = this.groupId_;
            int i2 = 0;
            if (j != 0) {
                i2 = 0 + CodedOutputStream.computeUInt64Size(1, j);
            }
            // Presence, not content, decides: a present but empty clipboard message still costs 1
            // tag byte and 1 zero length byte.
            if (this.msg_ != null) {
                i2 += CodedOutputStream.computeMessageSize(2, getMsg());
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        /**
         * True after any setter, merge or parse that stored a message, even an empty one.
         */
        public boolean hasMsg() {
            return this.msg_ != null;
        }

        /**
         * Writes field 1 then field 2, matching the size computation.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            long j = this.groupId_;
            if (j != 0) {
                codedOutputStream.writeUInt64(1, j);
            }
            if (this.msg_ != null) {
                codedOutputStream.writeMessage(2, getMsg());
            }
        }

        static {
            // Frozen default with msg_ null, built at class load.
            PushClipboardMsg pushClipboardMsg = new PushClipboardMsg();
            DEFAULT_INSTANCE = pushClipboardMsg;
            pushClipboardMsg.makeImmutable();
        }


        /**
         * Editable copy of PushClipboardMsg; each mutator calls copyOnWrite before delegating.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PushClipboardMsg, Builder> implements PushClipboardMsgOrBuilder {
            private Builder() {
                super(PushClipboardMsg.defaultInstance());
            }

            public Builder clearGroupId() {
                copyOnWrite();
                PushClipboardMsg.clearGroupIdOf(this.instance);
                return this;
            }

            /**
             * Marks the nested message as absent on the working copy.
             */
            public Builder clearMsg() {
                copyOnWrite();
                PushClipboardMsg.clearMsgOf(this.instance);
                return this;
            }

            public long getGroupId() {
                return this.instance.getGroupId();
            }

            public ClipboardMsg getMsg() {
                return this.instance.getMsg();
            }

            /**
             * Presence check on the working instance, not on any previously built message.
             */
            public boolean hasMsg() {
                return this.instance.hasMsg();
            }

            /**
             * Overlays the argument on the current clipboard message through the outer mergeMsg.
             */
            public Builder mergeMsg(ClipboardMsg clipboardMsg) {
                copyOnWrite();
                PushClipboardMsg.mergeMsgOf(this.instance, clipboardMsg);
                return this;
            }

            public Builder setGroupId(long j) {
                copyOnWrite();
                PushClipboardMsg.setGroupIdOf(this.instance, j);
                return this;
            }

            /**
             * Builds the given builder now; later changes to that builder are not seen.
             */
            public Builder setMsg(ClipboardMsg.Builder builder) {
                copyOnWrite();
                PushClipboardMsg.setMsgFromBuilderOf(this.instance, builder);
                return this;
            }

            /**
             * Null causes a NullPointerException from the outer setter.
             */
            public Builder setMsg(ClipboardMsg clipboardMsg) {
                copyOnWrite();
                PushClipboardMsg.setMsgOf(this.instance, clipboardMsg);
                return this;
            }
        }
    }

    /**
     * Shared read view of PushClipboardMsg and its Builder.
     */
    public interface PushClipboardMsgOrBuilder extends MessageLiteOrBuilder {
        long getGroupId();

        ClipboardMsg getMsg();

        boolean hasMsg();
    }

    /**
     * Message for a bind result: a uint64 group id in field 1, an embedded BoundInfo in field 2,
     * an int32 operation in field 3 and a UTF-8 string bind id in field 4.
     */
    public static final class PushBindSuccess extends GeneratedMessageLite<PushBindSuccess, PushBindSuccess.Builder> implements PushBindSuccessOrBuilder {
        public static final int BIND_ID_FIELD_NUMBER = 4;
        public static final int BOUND_INFO_FIELD_NUMBER = 2;
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        public static final int OPERATE_FIELD_NUMBER = 3;
        /**
         * Frozen default with empty id, no bound info and zero numbers.
         */
        private static final PushBindSuccess DEFAULT_INSTANCE;
        /**
         * Lazily created shared parser.
         */
        private static volatile Parser<PushBindSuccess> PARSER;
        /**
         * Starts empty; an empty id is treated as unset and not written.
         */
        private String bindId_ = "";
        /**
         * Null means field 2 is absent; getBoundInfo substitutes BoundInfo's default instance.
         */
        private GetGroupInfo.BoundInfo boundInfo_;
        private long groupId_;
        private int operate_;

        private PushBindSuccess() {
        }

        /**
         * Bridges like this let the Builder reach the private mutators.
         */
        static void clearBindIdOf(PushBindSuccess pushBindSuccess) {
            pushBindSuccess.clearBindId();
        }

        static void clearBoundInfoOf(PushBindSuccess pushBindSuccess) {
            pushBindSuccess.clearBoundInfo();
        }

        static void clearGroupIdOf(PushBindSuccess pushBindSuccess) {
            pushBindSuccess.clearGroupId();
        }

        private void clearBindId() {
            // Takes the default instance's id, which is the empty string, so field 4 is omitted
            // afterwards.
            this.bindId_ = getDefaultInstance().getBindId();
        }

        /**
         * Marks the bound info absent, so hasBoundInfo turns false.
         */
        private void clearBoundInfo() {
            this.boundInfo_ = null;
        }

        private void clearGroupId() {
            this.groupId_ = 0;
        }

        private void clearOperate() {
            this.operate_ = 0;
        }

        static void clearOperateOf(PushBindSuccess pushBindSuccess) {
            pushBindSuccess.clearOperate();
        }

        /**
         * Package-private route from the Builder to mergeBoundInfo.
         */
        static void mergeBoundInfoOf(PushBindSuccess pushBindSuccess, BoundInfo boundInfo) {
            pushBindSuccess.mergeBoundInfo(boundInfo);
        }

        static void setBindIdOf(PushBindSuccess pushBindSuccess, String str) {
            pushBindSuccess.setBindId(str);
        }

        /**
         * Bridge for the byte-based id setter, which checks the encoding.
         */
        static void setBindIdBytesOf(PushBindSuccess pushBindSuccess, ByteString byteString) {
            pushBindSuccess.setBindIdBytes(byteString);
        }

        public static PushBindSuccess getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Bridge for the builder-taking setter, which builds the nested message first.
         */
        static void setBoundInfoFromBuilderOf(PushBindSuccess pushBindSuccess, BoundInfo.Builder builder) {
            pushBindSuccess.setBoundInfo(builder);
        }

        static void setBoundInfoOf(PushBindSuccess pushBindSuccess, BoundInfo boundInfo) {
            pushBindSuccess.setBoundInfo(boundInfo);
        }

        static void setGroupIdOf(PushBindSuccess pushBindSuccess, long j) {
            pushBindSuccess.setGroupId(j);
        }

        static void setOperateOf(PushBindSuccess pushBindSuccess, int i) {
            pushBindSuccess.setOperate(i);
        }

        /**
         * Starting point for new builders.
         */
        static PushBindSuccess defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stores the argument directly when nothing or only the shared default is held; otherwise
         * overlays it on a copy of the current value and keeps the buildPartial result.
         */
        private void mergeBoundInfo(BoundInfo boundInfo) {
            GetGroupInfo.BoundInfo boundInfo2 = this.boundInfo_;
            if (boundInfo2 == null || boundInfo2 == BoundInfo.getDefaultInstance()) {
                this.boundInfo_ = boundInfo;
            } else {
                this.boundInfo_ = (GetGroupInfo.BoundInfo) ((com.google.protobuf.GeneratedMessageLite.Builder) BoundInfo.newBuilder(this.boundInfo_).mergeFrom(boundInfo)).buildPartial();
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the given message into a fresh builder, merging its bound info if present.
         */
        public static Builder newBuilder(PushBindSuccess pushBindSuccess) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(pushBindSuccess);
        }

        /**
         * Reads a single length-prefixed PushBindSuccess from the stream.
         */
        public static PushBindSuccess parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushBindSuccess parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses the whole ByteString; invalid UTF-8 in field 4 causes an
         * InvalidProtocolBufferException.
         */
        public static PushBindSuccess parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static PushBindSuccess parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Reads from the coded stream until end of input or an end-group tag.
         */
        public static PushBindSuccess parseFrom(CodedInputStream codedInputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static PushBindSuccess parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Consumes the stream as one message.
         */
        public static PushBindSuccess parseFrom(InputStream inputStream) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushBindSuccess parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses a full byte array; unknown fields are dropped.
         */
        public static PushBindSuccess parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static PushBindSuccess parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Shared parser from GET_PARSER.
         */
        public static Parser<PushBindSuccess> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Rejects null; an empty string is allowed and means unset.
         */
        private void setBindId(String str) {
            if (str != null) {
                this.bindId_ = str;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Verifies the bytes are valid UTF-8, throwing IllegalArgumentException if not, then
         * stores the decoded string so reads and writes work on a String.
         */
        private void setBindIdBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bindId_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Builds the nested builder immediately, detaching this message from later edits to it.
         */
        private void setBoundInfo(BoundInfo.Builder builder) {
            this.boundInfo_ = builder.build();
        }

        /**
         * Rejects null; use clearBoundInfo to mark the field absent.
         */
        private void setBoundInfo(BoundInfo boundInfo) {
            if (boundInfo != null) {
                this.boundInfo_ = boundInfo;
                return;
            }
            throw new NullPointerException();
        }

        private void setGroupId(long j) {
            this.groupId_ = j;
        }

        private void setOperate(int i) {
            this.operate_ = i;
        }

        /**
         * Runtime dispatch for the four-field bind message.
         */
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean z = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new PushBindSuccess();
                // Non-null result means initialized; nothing is required.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Strings and nested messages are immutable here, so nothing needs freezing.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    PushBindSuccess pushBindSuccess = (PushBindSuccess) obj2;
                    this.groupId_ = visitor.visitLong(this.groupId_ != 0, this.groupId_, pushBindSuccess.groupId_ != 0, pushBindSuccess.groupId_);
                    // The nested bound info is merged by the visitor rather than replaced when
                    // both sides have one.
                    this.boundInfo_ = visitor.visitMessage(this.boundInfo_, pushBindSuccess.boundInfo_);
                    this.operate_ = visitor.visitInt(this.operate_ != 0, this.operate_, pushBindSuccess.operate_ != 0, pushBindSuccess.operate_);
                    // Presence of the id is judged by emptiness; a non-empty id in the other
                    // message replaces this one.
                    this.bindId_ = visitor.visitString(!this.bindId_.isEmpty(), this.bindId_, !pushBindSuccess.bindId_.isEmpty(), pushBindSuccess.bindId_);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Reads tags 8, 18, 24 and 34 into the four fields; other tags are skipped until
                // tag 0 or an end-group tag.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 8) {
                                    this.groupId_ = codedInputStream.readUInt64();
                                } else if (readTag == 18) {
                                    com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                    BoundInfo boundInfo = this.boundInfo_;
                                    if (boundInfo != null) {
                                        builder = boundInfo.toBuilder();
                                    }
                                    // Parsed with BoundInfo's own parser; on a first occurrence
                                    // this result is stored as is.
                                    BoundInfo boundInfo2 = codedInputStream.readMessage(BoundInfo.parser(), extensionRegistryLite);
                                    this.boundInfo_ = boundInfo2;
                                    if (builder != null) {
                                        builder.mergeFrom(boundInfo2);
                                        // Merged value built without a required-field check.
                                        this.boundInfo_ = (GetGroupInfo.BoundInfo) builder.buildPartial();
                                    }
                                } else if (readTag == 24) {
                                    this.operate_ = codedInputStream.readInt32();
                                } else if (readTag != 34) {
                                    if (!codedInputStream.skipField(readTag)) {
                                        z = true;
                                    }
                                } else {
                                    // Invalid UTF-8 makes this read throw, which the handler below
                                    // rethrows with the partial message.
                                    this.bindId_ = codedInputStream.readStringRequireUtf8();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failure rethrown unchecked with the partly filled instance.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // I/O failure recast as a protocol error carrying the partial
                            // instance.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Shared parser created at most once under the class lock.
                    if (PARSER == null) {
                        synchronized (PushBindSuccess.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public String getBindId() {
            return this.bindId_;
        }

        /**
         * Encodes the string again on every call, so the result is a fresh ByteString each time.
         */
        public ByteString getBindIdBytes() {
            return ByteString.copyFromUtf8(this.bindId_);
        }

        /**
         * Returns BoundInfo's default when absent; use hasBoundInfo to tell absence from an empty
         * value.
         */
        public BoundInfo getBoundInfo() {
            GetGroupInfo.BoundInfo boundInfo = this.boundInfo_;
            return boundInfo == null ? BoundInfo.getDefaultInstance() : boundInfo;
        }

        public long getGroupId() {
            return this.groupId_;
        }

        public int getOperate() {
            return this.operate_;
        }

        /**
         * Adds each present field in number order and caches the total, with -1 as the
         * not-yet-computed marker.
         */
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            long j = this.groupId_;
            int i2 = 0;
            if (j != 0) {
                i2 = 0 + CodedOutputStream.computeUInt64Size(1, j);
            }
            if (this.boundInfo_ != null) {
                // Counted whenever the nested message is present, even if it encodes to zero
                // bytes.
                i2 += CodedOutputStream.computeMessageSize(2, getBoundInfo());
            }
            int i3 = this.operate_;
            if (i3 != 0) {
                // A negative operation code costs 1 tag byte plus 10 sign-extended bytes.
                i2 += CodedOutputStream.computeInt32Size(3, i3);
            }
            if (!this.bindId_.isEmpty()) {
                // An id "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
                i2 += CodedOutputStream.computeStringSize(4, getBindId());
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        public boolean hasBoundInfo() {
            return this.boundInfo_ != null;
        }

        /**
         * Emits fields 1 to 4 in order under the same presence rules as getSerializedSize.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            long j = this.groupId_;
            if (j != 0) {
                codedOutputStream.writeUInt64(1, j);
            }
            if (this.boundInfo_ != null) {
                codedOutputStream.writeMessage(2, getBoundInfo());
            }
            int i = this.operate_;
            if (i != 0) {
                codedOutputStream.writeInt32(3, i);
            }
            if (!this.bindId_.isEmpty()) {
                codedOutputStream.writeString(4, getBindId());
            }
        }

        static {
            // Frozen default built at class load.
            PushBindSuccess pushBindSuccess = new PushBindSuccess();
            DEFAULT_INSTANCE = pushBindSuccess;
            pushBindSuccess.makeImmutable();
        }


        /**
         * Editable copy of PushBindSuccess; each mutator copies on write first and then calls a
         * static bridge.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PushBindSuccess, Builder> implements PushBindSuccessOrBuilder {
            private Builder() {
                super(PushBindSuccess.defaultInstance());
            }

            /**
             * Resets the id to empty on the working copy.
             */
            public Builder clearBindId() {
                copyOnWrite();
                PushBindSuccess.clearBindIdOf(this.instance);
                return this;
            }

            /**
             * Marks the bound info absent on the working copy.
             */
            public Builder clearBoundInfo() {
                copyOnWrite();
                PushBindSuccess.clearBoundInfoOf(this.instance);
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                PushBindSuccess.clearGroupIdOf(this.instance);
                return this;
            }

            public Builder clearOperate() {
                copyOnWrite();
                PushBindSuccess.clearOperateOf(this.instance);
                return this;
            }

            public String getBindId() {
                return this.instance.getBindId();
            }

            /**
             * Re-encodes the working instance's id on each call.
             */
            public ByteString getBindIdBytes() {
                return this.instance.getBindIdBytes();
            }

            public BoundInfo getBoundInfo() {
                return this.instance.getBoundInfo();
            }

            public long getGroupId() {
                return this.instance.getGroupId();
            }

            public int getOperate() {
                return this.instance.getOperate();
            }

            public boolean hasBoundInfo() {
                return this.instance.hasBoundInfo();
            }

            /**
             * Overlays the argument on the current bound info through the outer mergeBoundInfo.
             */
            public Builder mergeBoundInfo(BoundInfo boundInfo) {
                copyOnWrite();
                PushBindSuccess.mergeBoundInfoOf(this.instance, boundInfo);
                return this;
            }

            /**
             * Null throws from the outer setter after the copy has been made.
             */
            public Builder setBindId(String str) {
                copyOnWrite();
                PushBindSuccess.setBindIdOf(this.instance, str);
                return this;
            }

            /**
             * Bytes that are not valid UTF-8 cause IllegalArgumentException, leaving the id as it
             * was.
             */
            public Builder setBindIdBytes(ByteString byteString) {
                copyOnWrite();
                PushBindSuccess.setBindIdBytesOf(this.instance, byteString);
                return this;
            }

            /**
             * Builds the given builder now; later edits to it are not seen.
             */
            public Builder setBoundInfo(BoundInfo.Builder builder) {
                copyOnWrite();
                PushBindSuccess.setBoundInfoFromBuilderOf(this.instance, builder);
                return this;
            }

            /**
             * Null is rejected with a NullPointerException.
             */
            public Builder setBoundInfo(BoundInfo boundInfo) {
                copyOnWrite();
                PushBindSuccess.setBoundInfoOf(this.instance, boundInfo);
                return this;
            }

            public Builder setGroupId(long j) {
                copyOnWrite();
                PushBindSuccess.setGroupIdOf(this.instance, j);
                return this;
            }

            /**
             * Any int is accepted; zero means unset and is not written.
             */
            public Builder setOperate(int i) {
                copyOnWrite();
                PushBindSuccess.setOperateOf(this.instance, i);
                return this;
            }
        }
    }

    /**
     * Shared read view of PushBindSuccess and its Builder.
     */
    public interface PushBindSuccessOrBuilder extends MessageLiteOrBuilder {
        String getBindId();

        ByteString getBindIdBytes();

        BoundInfo getBoundInfo();

        long getGroupId();

        int getOperate();

        boolean hasBoundInfo();
    }
}

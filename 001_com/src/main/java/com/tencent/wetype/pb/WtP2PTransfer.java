/*
 * Protocol-buffer lite message classes, all nested in one holder, for a set of request, response
 * and record messages plus a Platform enum. Each message keeps its fields in private mutable slots
 * and exposes getters through an OrBuilder interface. Its nested Builder is the only way to change
 * it: every Builder mutator calls copyOnWrite before reaching a private setter. getSerializedSize
 * caches its total in memoizedSerializedSize, and writeTo emits the same non-default fields in
 * field-number order. Parsing runs dynamicMethod's MERGE_FROM_STREAM loop on a fresh copy of each
 * type's frozen DEFAULT_INSTANCE, through a lazily built shared parser.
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
import java.util.Collections;
import java.util.List;

/**
 * A namespace only, for the nested message, builder, interface and enum types. It holds no state
 * of its own, and the private constructor below keeps it from being instantiated, so every member
 * is reached through the nested types.
 */
public final class WtP2PTransfer {
    private WtP2PTransfer() {
    }

    /**
     * None of the messages here declares protobuf extensions, so there is nothing to add and the
     * body is empty. Callers that register every generated holder in an ExtensionRegistryLite can
     * still include this one without a special case.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Read-only view implemented by both the envelope and its Builder. Code that only reads id,
     * cmd and data can take either one without forcing a build() call first.
     */
    public interface P2PTransferControlEnvelopeOrBuilder extends MessageLiteOrBuilder {
        int getCmd();

        ByteString getData();

        long getId();
    }

    /**
     * Message with three scalar fields: id as an unsigned 64-bit varint in field 1, cmd as a
     * signed 32-bit varint in field 2 and data as length-delimited bytes in field 3. Outside a
     * Builder an instance is treated as read-only. That assumption is what lets getSerializedSize
     * reuse its cached answer.
     */
    public static final class P2PTransferControlEnvelope extends GeneratedMessageLite<P2PTransferControlEnvelope, P2PTransferControlEnvelope.Builder> implements P2PTransferControlEnvelopeOrBuilder {
        public static final int CMD_FIELD_NUMBER = 2;
        /**
         * The single all-default instance. It seeds every Builder, serves as the prototype that
         * every parse method copies, and supplies the empty data that clearData restores. The
         * static initializer freezes it with makeImmutable, so it must not be passed to the
         * private setters directly.
         */
        private static final P2PTransferControlEnvelope DEFAULT_INSTANCE = new P2PTransferControlEnvelope();
        public static final int DATA_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Created lazily by the GET_PARSER branch of dynamicMethod. It is volatile so that the
         * double-checked lock there publishes a fully constructed parser to threads that read the
         * field without taking the lock.
         */
        private static volatile Parser<P2PTransferControlEnvelope> PARSER;
        private int cmd_;
        /**
         * Starts as the shared ByteString.EMPTY rather than null. getData therefore never returns
         * null, writeTo can call isEmpty without a null check, and VISIT can treat identity with
         * EMPTY as "not set".
         */
        private ByteString data_ = ByteString.EMPTY;
        private long id_;

        /**
         * Private, so new instances come only from the static initializer and from the
         * NEW_MUTABLE_INSTANCE branch of dynamicMethod. Every field starts at zero or at empty
         * bytes.
         */
        private P2PTransferControlEnvelope() {
        }

        // Static accessors used by the Builder to reach the private mutators.
        static void accessClearCmd(P2PTransferControlEnvelope envelope) {
            envelope.clearCmd();
        }

        static void accessClearData(P2PTransferControlEnvelope envelope) {
            envelope.clearData();
        }

        static void accessClearId(P2PTransferControlEnvelope envelope) {
            envelope.clearId();
        }

        static void accessSetCmd(P2PTransferControlEnvelope envelope, int cmd) {
            envelope.setCmd(cmd);
        }

        static void accessSetData(P2PTransferControlEnvelope envelope, ByteString data) {
            envelope.setData(data);
        }

        static void accessSetId(P2PTransferControlEnvelope envelope, long id) {
            envelope.setId(id);
        }

        /**
         * Lets the nested Builder constructor reach the private DEFAULT_INSTANCE. The Builder
         * starts from this value and works on a copy of it once it begins to change fields.
         */
        static P2PTransferControlEnvelope accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void clearId() {
            // Zero is the proto3 default, and writeTo and getSerializedSize both skip a zero id.
            // Clearing therefore removes field 1 from the encoding instead of writing an explicit
            // 0.
            this.id_ = 0;
        }

        private void setId(long id) {
            // Any long is accepted. The value goes out as an unsigned varint, so a negative id
            // such as -1 takes the full ten bytes on the wire and reads back as the same bit
            // pattern.
            this.id_ = id;
        }

        @Override
        public long getId() {
            return this.id_;
        }

        private void clearCmd() {
            this.cmd_ = 0;
        }

        private void setCmd(int cmd) {
            this.cmd_ = cmd;
        }

        @Override
        public int getCmd() {
            return this.cmd_;
        }

        private void clearData() {
            // Restores the default instance's data, which is the shared ByteString.EMPTY. VISIT
            // then sees the field as unset by identity, and writeTo sees it as empty.
            this.data_ = getDefaultInstance().getData();
        }

        /**
         * A null argument is rejected with a NullPointerException before the field changes. To
         * return to the empty state, use clearData instead. An empty ByteString that is a
         * different object from EMPTY is stored exactly as given.
         */
        private void setData(ByteString byteString) {
            if (byteString != null) {
                this.data_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public ByteString getData() {
            return this.data_;
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call and then holds the computed total.
            // A message is not modified once built, so later calls return the cached number
            // without walking the fields again.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each present field costs its tag plus its payload. For id = 300, the tag for field 1
            // fits in one byte and 300 needs a two-byte varint, so this adds 3. An id of 0 adds
            // nothing.
            if (this.id_ != 0) {
                size += CodedOutputStream.computeUInt64Size(1, this.id_);
            }
            // computeInt32Size sign-extends negative numbers to 64 bits. cmd = 5 therefore adds 2
            // bytes, while cmd = -1 adds 11: one tag byte plus a ten-byte varint.
            if (this.cmd_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.cmd_);
            }
            // A bytes field adds its tag, a length varint and the payload. Five bytes of data add
            // 1 + 1 + 5 = 7. A 200-byte payload adds 1 + 2 + 200 = 203, because the length 200
            // needs two varint bytes.
            if (!this.data_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, this.data_);
            }
            // The cached value is reused by later calls, including those made to write a length
            // prefix before writeTo. If a field changed after this point, that prefix would no
            // longer match the bytes written.
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes fields in ascending field-number order, under exactly the non-default
            // conditions that getSerializedSize counts. If one of the two methods changed without
            // the other, delimited or nested encodings of the envelope would carry a wrong length.
            if (this.id_ != 0) {
                codedOutputStream.writeUInt64(1, this.id_);
            }
            if (this.cmd_ != 0) {
                codedOutputStream.writeInt32(2, this.cmd_);
            }
            if (!this.data_.isEmpty()) {
                codedOutputStream.writeBytes(3, this.data_);
            }
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload passes DEFAULT_INSTANCE to the runtime
         * as the prototype. The runtime makes a new mutable copy, runs the MERGE_FROM_STREAM
         * branch of dynamicMethod on it and freezes the result. Malformed input is reported as
         * InvalidProtocolBufferException.
         */
        public static P2PTransferControlEnvelope parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static P2PTransferControlEnvelope parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static P2PTransferControlEnvelope parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static P2PTransferControlEnvelope parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static P2PTransferControlEnvelope parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static P2PTransferControlEnvelope parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first and then parses exactly that many bytes, so several
         * envelopes can follow each other in one stream. At a clean end of stream, before any
         * prefix byte, it returns null instead of throwing.
         */
        public static P2PTransferControlEnvelope parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static P2PTransferControlEnvelope parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static P2PTransferControlEnvelope parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static P2PTransferControlEnvelope parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * toBuilder on the default instance yields a Builder whose instance has every field at its
         * default. Calling build() with no setter therefore returns an empty envelope that encodes
         * to zero bytes.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The prototype is merged in, not copied. Merging copies only the prototype's non-zero and
         * non-empty fields, which here gives the same values as a copy, because the Builder's
         * fields all start at their defaults.
         */
        public static Builder newBuilder(P2PTransferControlEnvelope p2PTransferControlEnvelope) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(p2PTransferControlEnvelope);
        }

        /**
         * Edits a private message instance in place. Each setter and clearer calls copyOnWrite
         * first. If build() has already handed the current instance out, the runtime replaces it
         * with a fresh copy, so a built envelope is not changed by later Builder calls.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<P2PTransferControlEnvelope, Builder> implements P2PTransferControlEnvelopeOrBuilder {
            private Builder() {
                super(P2PTransferControlEnvelope.accessDefaultInstance());
            }

            @Override
            public long getId() {
                return this.instance.getId();
            }

            public Builder setId(long id) {
                // Without the copyOnWrite call, setId could alter an envelope that an earlier
                // build() already returned to a caller.
                copyOnWrite();
                P2PTransferControlEnvelope.accessSetId(this.instance, id);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                P2PTransferControlEnvelope.accessClearId(this.instance);
                return this;
            }

            @Override
            public int getCmd() {
                return this.instance.getCmd();
            }

            public Builder setCmd(int cmd) {
                copyOnWrite();
                P2PTransferControlEnvelope.accessSetCmd(this.instance, cmd);
                return this;
            }

            public Builder clearCmd() {
                copyOnWrite();
                P2PTransferControlEnvelope.accessClearCmd(this.instance);
                return this;
            }

            @Override
            public ByteString getData() {
                return this.instance.getData();
            }

            public Builder setData(ByteString byteString) {
                copyOnWrite();
                P2PTransferControlEnvelope.accessSetData(this.instance, byteString);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                P2PTransferControlEnvelope.accessClearData(this.instance);
                return this;
            }
        }

        /**
         * The single entry point the lite runtime uses for creation, freezing, merging, parsing
         * and parser lookup. Each MethodToInvoke value selects one branch, and the arguments
         * arrive untyped as obj and obj2, to be cast by the branch that needs them.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new P2PTransferControlEnvelope();
                case IS_INITIALIZED:
                    // The message has no required fields, so this check always succeeds. Returning
                    // a non-null value is how this branch reports that the message is initialized.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing needs freezing here: the fields are primitives and an immutable
                    // ByteString, with no list or map to lock.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // VISIT serves both merging and equality. Each visit call receives a presence
                    // flag and a value from each message. Under the merge visitor, a field present
                    // in other replaces this one's value: merging id = 0 into id = 7 keeps 7,
                    // while merging id = 9 gives 9.
                    Visitor visitor = (Visitor) obj;
                    P2PTransferControlEnvelope other = (P2PTransferControlEnvelope) obj2;
                    this.id_ = visitor.visitLong(this.id_ != 0, this.id_, other.id_ != 0, other.id_);
                    this.cmd_ = visitor.visitInt(this.cmd_ != 0, this.cmd_, other.cmd_ != 0, other.cmd_);
                    // Presence of data is judged by identity with ByteString.EMPTY, not by
                    // isEmpty. An empty ByteString that is a different object therefore counts as
                    // present here, even though writeTo omits it.
                    boolean thisHasData = this.data_ != ByteString.EMPTY;
                    ByteString byteString = this.data_;
                    boolean otherHasData = true;
                    if (other.data_ == ByteString.EMPTY) {
                        otherHasData = false;
                    }
                    this.data_ = visitor.visitByteString(thisHasData, byteString, otherHasData, other.data_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    // Runs until readTag reports the end of input or skipField meets a tag it
                    // cannot skip. Fields may arrive in any order, and a field that occurs twice
                    // simply overwrites the earlier value.
                    while (!done) {
                        try {
                            // A tag packs the field number and the wire type as (field << 3) |
                            // type. readTag returns 0 when the input is exhausted, which is never
                            // a valid tag.
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8 is (1 << 3) | 0: field 1 as a varint. It is read as an
                                // unsigned 64-bit value into a signed long, so 2^64 - 1 on the
                                // wire becomes -1 here.
                                this.id_ = codedInputStream.readUInt64();
                            } else if (readTag == 16) {
                                // Tag 16 is (2 << 3) | 0. readInt32 truncates the varint to 32
                                // bits, which is how the ten-byte encoding of -1 comes back as -1.
                                this.cmd_ = codedInputStream.readInt32();
                            } else if (readTag == 26) {
                                // Tag 26 is (3 << 3) | 2, a length-delimited field. The bytes read
                                // replace any earlier data value rather than being appended to it.
                                this.data_ = codedInputStream.readBytes();
                            } else if (!codedInputStream.skipField(readTag)) {
                                // skipField returns false only for an end-group tag, which ends
                                // this message. Any other unknown field is skipped and dropped,
                                // and so is a known field number arriving with a different wire
                                // type.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the parse error
                            // travels wrapped in a RuntimeException with the partly filled message
                            // attached. The runtime's parsing layer unwraps it back into
                            // InvalidProtocolBufferException for parseFrom callers.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are converted into InvalidProtocolBufferException
                            // with the same message text. Callers see one exception type for both
                            // truncated data and stream errors.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            // Anything else, such as an Error, propagates unchanged.
                            throw t;
                        }
                    }
                    // Leaves the switch, so the shared return at the end hands back
                    // DEFAULT_INSTANCE after a completed parse.
                    break;
                case GET_DEFAULT_INSTANCE:
                    // Breaks out to the same shared return, so GET_DEFAULT_INSTANCE yields
                    // DEFAULT_INSTANCE.
                    break;
                case GET_PARSER:
                    // Double-checked locking. The unsynchronized read skips the lock once PARSER
                    // exists. The second read inside the lock stops two threads that both saw null
                    // from creating two parsers.
                    if (PARSER == null) {
                        synchronized (P2PTransferControlEnvelope.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any MethodToInvoke value not listed above is rejected here, rather than
                    // silently returning the default instance.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default as soon as the class is initialized, so every Builder and
            // every parse starts from an instance that cannot be altered in place.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static P2PTransferControlEnvelope getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same lazily built parser that GET_PARSER creates. That parser builds every
         * result by copying DEFAULT_INSTANCE.
         */
        public static Parser<P2PTransferControlEnvelope> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Wrapper around a one-of with a single member: permission_check, an embedded message in field
     * 1. message_ holds the member object and messageCase_ holds its field number. Reading,
     * writing and merging all branch on messageCase_ before casting message_.
     */
    public final static class FlurryPeerMessage extends GeneratedMessageLite<FlurryPeerMessage, FlurryPeerMessage.Builder> implements FlurryPeerMessageOrBuilder {
        private static volatile Parser<FlurryPeerMessage> PARSER;
        /**
         * Assigned in the static initializer below rather than at its declaration. Builders and
         * parsers read it only after class initialization, when it is already set and frozen.
         */
        private static final FlurryPeerMessage DEFAULT_INSTANCE;
        /**
         * 0 means no member is set; 1 means message_ holds the permission-check member. Each
         * setter that stores into message_ also sets this to 1, and each clearer resets both
         * fields together.
         */
        private int messageCase_ = 0;
        /**
         * Typed as Object because a one-of slot can hold any member type. The cast sites rely on
         * messageCase_ being 1 before treating it as a FlurryPeerPermissionCheckMessage.
         */
        private Object message_;

        private FlurryPeerMessage() {
        }

        // Accessors through which the Builder reaches the private mutators.
        static void accessClearMessage(FlurryPeerMessage message) {
            message.clearMessage();
        }

        static void accessClearPermissionCheck(FlurryPeerMessage message) {
            message.clearPermissionCheck();
        }

        static void accessMergePermissionCheck(FlurryPeerMessage message, FlurryPeerPermissionCheckMessage value) {
            message.mergePermissionCheck(value);
        }

        static void accessSetPermissionCheckBuilder(FlurryPeerMessage message, FlurryPeerPermissionCheckMessage.Builder builderForValue) {
            message.setPermissionCheck(builderForValue);
        }

        static void accessSetPermissionCheck(FlurryPeerMessage message, FlurryPeerPermissionCheckMessage value) {
            message.setPermissionCheck(value);
        }

        static FlurryPeerMessage accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Maps the raw messageCase_ number to a named case. PERMISSION_CHECK carries field number
         * 1, and MESSAGE_NOT_SET carries 0.
         */
        public enum MessageCase implements Internal.EnumLite {
            PERMISSION_CHECK(1),
            MESSAGE_NOT_SET(0);
            private final int value;

            MessageCase(int value2) {
                this.value = value2;
            }

            /**
             * Kept for callers that use the older name. It delegates to forNumber, so it also
             * returns null for unknown numbers.
             */
            @Deprecated
            public static MessageCase valueOf(int value2) {
                return forNumber(value2);
            }

            /**
             * Translates a stored case number. forNumber(0) gives MESSAGE_NOT_SET and forNumber(1)
             * gives PERMISSION_CHECK. Any other value, such as 2, gives null, so callers that
             * switch on the result must allow for null.
             */
            public static MessageCase forNumber(int value2) {
                if (value2 == 0) {
                    return MESSAGE_NOT_SET;
                }
                if (value2 != 1) {
                    return null;
                }
                return PERMISSION_CHECK;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public int getNumber() {
                return this.value;
            }
        }

        /**
         * Converts the stored number on each call. The setters, clearers, VISIT and the parse loop
         * only ever assign 0 or 1, so the result here is non-null.
         */
        @Override // com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerMessageOrBuilder
        public MessageCase getMessageCase() {
            return MessageCase.forNumber(this.messageCase_);
        }

        /**
         * Resets the case number and drops the member reference together, so no stale message
         * stays reachable once the one-of is empty.
         */
        private void clearMessage() {
            this.messageCase_ = 0;
            this.message_ = null;
        }

        /**
         * Copy-on-write Builder over the one-of. Each mutator calls copyOnWrite and then one of
         * the static access methods above, which forward to the private one-of setters.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<FlurryPeerMessage, Builder> implements FlurryPeerMessageOrBuilder {
            private Builder() {
                super(FlurryPeerMessage.accessDefaultInstance());
            }

            @Override // com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerMessageOrBuilder
            public MessageCase getMessageCase() {
                return this.instance.getMessageCase();
            }

            public Builder clearMessage() {
                copyOnWrite();
                FlurryPeerMessage.accessClearMessage(this.instance);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerMessageOrBuilder
            public FlurryPeerPermissionCheckMessage getPermissionCheck() {
                return this.instance.getPermissionCheck();
            }

            public Builder setPermissionCheck(FlurryPeerPermissionCheckMessage value) {
                copyOnWrite();
                FlurryPeerMessage.accessSetPermissionCheck(this.instance, value);
                return this;
            }

            /**
             * This overload calls build() on the given sub-builder immediately, so later changes
             * to that sub-builder do not reach this message.
             */
            public Builder setPermissionCheck(FlurryPeerPermissionCheckMessage.Builder builderForValue) {
                copyOnWrite();
                FlurryPeerMessage.accessSetPermissionCheckBuilder(this.instance, builderForValue);
                return this;
            }

            /**
             * Merges into the permission check already held, if any, instead of replacing it. The
             * exact rule is in the private mergePermissionCheck.
             */
            public Builder mergePermissionCheck(FlurryPeerPermissionCheckMessage value) {
                copyOnWrite();
                FlurryPeerMessage.accessMergePermissionCheck(this.instance, value);
                return this;
            }

            /**
             * Clears only when the permission check is the active member. With a single member,
             * that amounts to clearing the whole one-of.
             */
            public Builder clearPermissionCheck() {
                copyOnWrite();
                FlurryPeerMessage.accessClearPermissionCheck(this.instance);
                return this;
            }
        }

        /**
         * Runtime dispatch as for the envelope, with extra one-of handling in VISIT and
         * MERGE_FROM_STREAM.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FlurryPeerMessage();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    FlurryPeerMessage other = (FlurryPeerMessage) arg1;
                    // Dispatches on other's case rather than on this one's, because a merge takes
                    // whichever member the incoming message carries.
                    switch (other.getMessageCase()) {
                        case PERMISSION_CHECK:
                            // visitOneofMessage is told whether this message already holds the
                            // same member. Under merge, if it does, the two permission-check
                            // messages are merged field by field; otherwise other's message is
                            // taken as it is.
                            this.message_ = visitor.visitOneofMessage(this.messageCase_ == 1, this.message_, other.message_);
                            break;
                        case MESSAGE_NOT_SET:
                            // Tells the visitor that other has no member. For equality this is a
                            // mismatch when this message has one; a merge leaves this message's
                            // member alone.
                            visitor.visitOneofNotSet(this.messageCase_ != 0);
                            break;
                    }
                    // Only a merge copies the case number across. This at 0 with other at 1 ends
                    // at 1, with message_ already filled by visitOneofMessage. Other at 0 leaves
                    // this message's case untouched.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        int i = other.messageCase_;
                        if (i != 0) {
                            this.messageCase_ = i;
                        }
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Tag 10 is (1 << 3) | 2, the length-delimited permission_check
                                // field. If a permission check was already read, its builder is
                                // kept so the new occurrence can be merged into it.
                                FlurryPeerPermissionCheckMessage.Builder subBuilder = null;
                                if (this.messageCase_ == 1) {
                                    subBuilder = ((FlurryPeerPermissionCheckMessage) this.message_).toBuilder();
                                }
                                // Parses the embedded message from the next length-prefixed span
                                // with the nested type's own parser, passing the same extension
                                // registry on.
                                this.message_ = input.readMessage(FlurryPeerPermissionCheckMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    // The standard rule for repeated occurrences of an embedded
                                    // message: the later one merges into the earlier one. A first
                                    // occurrence with self_lan_ip set and a second with only
                                    // self_has_permission set yield both fields.
                                    subBuilder.mergeFrom((FlurryPeerPermissionCheckMessage) this.message_);
                                    this.message_ = subBuilder.buildPartial();
                                }
                                // Set only after a successful read. If readMessage throws, neither
                                // message_ nor the case number has been changed by this tag.
                                this.messageCase_ = 1;
                            } else if (!input.skipField(tag)) {
                                // An end-group tag ends the loop; other unknown fields are
                                // discarded.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Returns directly instead of breaking, because this switch has no shared
                    // return after it.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (FlurryPeerMessage.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Built and frozen in one place, so code running after class initialization never sees
            // DEFAULT_INSTANCE unfrozen.
            FlurryPeerMessage flurryPeerMessage = new FlurryPeerMessage();
            DEFAULT_INSTANCE = flurryPeerMessage;
            flurryPeerMessage.makeImmutable();
        }

        public static FlurryPeerMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Field number of the permission_check member. It is also the value messageCase_ takes
         * while that member is set.
         */
        public static final int PERMISSION_CHECK_FIELD_NUMBER = 1;

        @Override // com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerMessageOrBuilder
        public FlurryPeerPermissionCheckMessage getPermissionCheck() {
            // Falls back to the permission-check default instance when the member is not active.
            // Reading a missing member therefore gives an all-default message rather than a cast
            // failure.
            if (this.messageCase_ == 1) {
                return (FlurryPeerPermissionCheckMessage) this.message_;
            }
            return FlurryPeerPermissionCheckMessage.getDefaultInstance();
        }

        /**
         * throw null raises a NullPointerException, so a null value is refused before either field
         * changes.
         */
        private void setPermissionCheck(FlurryPeerPermissionCheckMessage value) {
            if (value != null) {
                this.message_ = value;
                this.messageCase_ = 1;
                return;
            }
            throw null;
        }

        /**
         * Builds the sub-builder first. If build() throws, both fields keep their values, because
         * the assignments come after it.
         */
        private void setPermissionCheck(FlurryPeerPermissionCheckMessage.Builder builderForValue) {
            this.message_ = builderForValue.build();
            this.messageCase_ = 1;
        }

        private void mergePermissionCheck(FlurryPeerPermissionCheckMessage value) {
            // Replaces outright when no permission check is active, or when the active one is the
            // shared default, compared by identity. Otherwise it merges value into the current
            // one: a current message with self_lan_ssid "a" merged with one holding only
            // self_lan_ip "b" keeps both strings.
            if (this.messageCase_ != 1 || this.message_ == FlurryPeerPermissionCheckMessage.getDefaultInstance()) {
                this.message_ = value;
            } else {
                this.message_ = FlurryPeerPermissionCheckMessage.newBuilder((FlurryPeerPermissionCheckMessage) this.message_).mergeFrom(value).buildPartial();
            }
            this.messageCase_ = 1;
        }

        /**
         * Does nothing when messageCase_ is 0, so message_ is only dropped when it really holds
         * the permission check.
         */
        private void clearPermissionCheck() {
            if (this.messageCase_ == 1) {
                this.messageCase_ = 0;
                this.message_ = null;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes the member only while it is active. The embedded message goes out as its tag,
            // a length varint and its own bytes.
            if (this.messageCase_ == 1) {
                output.writeMessage(1, (FlurryPeerPermissionCheckMessage) this.message_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Uses the same -1 sentinel for "not yet computed" as the other messages here.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // computeMessageSize adds the tag, a length varint and the nested size. A 10-byte
            // nested permission check gives 1 + 1 + 10 = 12. An active but all-default nested
            // message still costs 2.
            if (this.messageCase_ == 1) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, (FlurryPeerPermissionCheckMessage) this.message_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public static FlurryPeerMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FlurryPeerMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FlurryPeerMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FlurryPeerMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FlurryPeerMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FlurryPeerMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FlurryPeerMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FlurryPeerMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FlurryPeerMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FlurryPeerMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FlurryPeerMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<FlurryPeerMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view of the one-of, shared by the message and its Builder.
     */
    public interface FlurryPeerMessageOrBuilder extends MessageLiteOrBuilder {
        FlurryPeerMessage.MessageCase getMessageCase();

        FlurryPeerPermissionCheckMessage getPermissionCheck();
    }

  /**
   * Read view for the permission-check message. Each string field has two getters: one returns the
   * decoded String and the other returns its UTF-8 bytes.
   */
  public interface FlurryPeerPermissionCheckMessageOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>bool self_has_permission = 1;</code>
     * @return The selfHasPermission.
     */
    boolean getSelfHasPermission();

    /**
     * <code>string self_lan_ssid = 2;</code>
     * @return The selfLanSsid.
     */
    String getSelfLanSsid();
    /**
     * <code>string self_lan_ssid = 2;</code>
     * @return The bytes for selfLanSsid.
     */
    ByteString
        getSelfLanSsidBytes();

    /**
     * <code>string self_lan_ip = 3;</code>
     * @return The selfLanIp.
     */
    String getSelfLanIp();
    /**
     * <code>string self_lan_ip = 3;</code>
     * @return The bytes for selfLanIp.
     */
    ByteString
        getSelfLanIpBytes();
  }
  /**
   * Three fields: a bool in field 1 and two UTF-8 strings in fields 2 and 3. The strings are
   * stored decoded. The byte getters re-encode on demand, and the byte setters validate and decode
   * on the way in.
   */
  public  static final class FlurryPeerPermissionCheckMessage extends
      GeneratedMessageLite<
          FlurryPeerPermissionCheckMessage, FlurryPeerPermissionCheckMessage.Builder> implements
      FlurryPeerPermissionCheckMessageOrBuilder {
    /**
     * Both strings start as "", so the getters and writeTo's isEmpty checks never meet null.
     */
    private FlurryPeerPermissionCheckMessage() {
      selfLanSsid_ = "";
      selfLanIp_ = "";
    }
    public static final int SELF_HAS_PERMISSION_FIELD_NUMBER = 1;
    /**
     * The value doubles as its own presence flag: false is the default, is never written, and
     * counts as absent during a merge.
     */
    private boolean selfHasPermission_;
    /**
     * <code>bool self_has_permission = 1;</code>
     * @return The selfHasPermission.
     */
    @Override
    public boolean getSelfHasPermission() {
      return selfHasPermission_;
    }
    /**
     * <code>bool self_has_permission = 1;</code>
     * @param value The selfHasPermission to set.
     */
    private void setSelfHasPermission(boolean value) {
      
      // Stores either value. Setting false cannot be told apart on the wire from never setting the
      // field.
      selfHasPermission_ = value;
    }
    /**
     * <code>bool self_has_permission = 1;</code>
     */
    private void clearSelfHasPermission() {
      
      selfHasPermission_ = false;
    }

    public static final int SELF_LAN_SSID_FIELD_NUMBER = 2;
    private String selfLanSsid_;
    /**
     * <code>string self_lan_ssid = 2;</code>
     * @return The selfLanSsid.
     */
    @Override
    public String getSelfLanSsid() {
      return selfLanSsid_;
    }
    /**
     * <code>string self_lan_ssid = 2;</code>
     * @return The bytes for selfLanSsid.
     */
    @Override
    public ByteString
        getSelfLanSsidBytes() {
      // Encodes the stored string on every call, so each call returns a new ByteString. "ab" gives
      // two bytes; a character outside ASCII takes two to four.
      return ByteString.copyFromUtf8(selfLanSsid_);
    }
    /**
     * <code>string self_lan_ssid = 2;</code>
     * @param value The selfLanSsid to set.
     */
    private void setSelfLanSsid(
        String value) {
      // value.getClass() serves purely as a null check. A null argument throws
      // NullPointerException before the field is touched.
      value.getClass();
  
      selfLanSsid_ = value;
    }
    /**
     * <code>string self_lan_ssid = 2;</code>
     */
    private void clearSelfLanSsid() {
      
      // Restores "" taken from the default instance.
      selfLanSsid_ = getDefaultInstance().getSelfLanSsid();
    }
    /**
     * <code>string self_lan_ssid = 2;</code>
     * @param value The bytes for selfLanSsid to set.
     */
    private void setSelfLanSsidBytes(
        ByteString value) {
      value.getClass();
      // Rejects bytes that are not valid UTF-8 with IllegalArgumentException before decoding, so
      // invalid input never reaches the field. setSelfLanIpBytes applies the same check.
      checkByteStringIsUtf8(value);
      selfLanSsid_ = value.toStringUtf8();
      
    }

    public static final int SELF_LAN_IP_FIELD_NUMBER = 3;
    private String selfLanIp_;
    /**
     * <code>string self_lan_ip = 3;</code>
     * @return The selfLanIp.
     */
    @Override
    public String getSelfLanIp() {
      return selfLanIp_;
    }
    /**
     * <code>string self_lan_ip = 3;</code>
     * @return The bytes for selfLanIp.
     */
    @Override
    public ByteString
        getSelfLanIpBytes() {
      return ByteString.copyFromUtf8(selfLanIp_);
    }
    /**
     * <code>string self_lan_ip = 3;</code>
     * @param value The selfLanIp to set.
     */
    private void setSelfLanIp(
        String value) {
      value.getClass();
  
      selfLanIp_ = value;
    }
    /**
     * <code>string self_lan_ip = 3;</code>
     */
    private void clearSelfLanIp() {
      
      selfLanIp_ = getDefaultInstance().getSelfLanIp();
    }
    /**
     * <code>string self_lan_ip = 3;</code>
     * @param value The bytes for selfLanIp to set.
     */
    private void setSelfLanIpBytes(
        ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      selfLanIp_ = value.toStringUtf8();
      
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Only true is written. As field 1 with a one-byte varint, it costs exactly two bytes.
      if (selfHasPermission_) {
        output.writeBool(1, selfHasPermission_);
      }
      if (!selfLanSsid_.isEmpty()) {
        // writeString encodes the string as UTF-8 with a length prefix, under tag (2 << 3) | 2 =
        // 18.
        output.writeString(2, getSelfLanSsid());
      }
      if (!selfLanIp_.isEmpty()) {
        // The same encoding as field 2, but under tag 26, which is (3 << 3) | 2.
        output.writeString(3, getSelfLanIp());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (selfHasPermission_) {
        // computeBoolSize for field 1 is 2: one tag byte and one value byte.
        size += CodedOutputStream
          .computeBoolSize(1, selfHasPermission_);
      }
      if (!selfLanSsid_.isEmpty()) {
        // Counts encoded bytes, not characters. "abc" adds 1 + 1 + 3 = 5. A ten-character value
        // made of two-byte characters adds 1 + 1 + 20 = 22.
        size += CodedOutputStream
          .computeStringSize(2, getSelfLanSsid());
      }
      if (!selfLanIp_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(3, getSelfLanIp());
      }
      // Cached, so a second call, for instance one made while writing a length prefix, does not
      // re-encode both strings.
      memoizedSerializedSize = size;
      return size;
    }

    public static FlurryPeerPermissionCheckMessage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FlurryPeerPermissionCheckMessage parseDelimitedFrom(InputStream input)
        throws IOException {
      // With no class prefix, this resolves to the inherited static parseDelimitedFrom of
      // GeneratedMessageLite, which takes the prototype as its first argument.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FlurryPeerPermissionCheckMessage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FlurryPeerPermissionCheckMessage prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Copy-on-write Builder. Unlike some Builders in this holder, it calls the instance's private
     * setters directly, which Java permits between nested classes of one outer class.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FlurryPeerPermissionCheckMessage, Builder> implements
        FlurryPeerPermissionCheckMessageOrBuilder {
      // Construct using com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerPermissionCheckMessage.newBuilder()
      private Builder() {
        // Reaches the private DEFAULT_INSTANCE directly, without an accessor method.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>bool self_has_permission = 1;</code>
       * @return The selfHasPermission.
       */
      @Override
      public boolean getSelfHasPermission() {
        return instance.getSelfHasPermission();
      }
      /**
       * <code>bool self_has_permission = 1;</code>
       * @param value The selfHasPermission to set.
       * @return This builder for chaining.
       */
      public Builder setSelfHasPermission(boolean value) {
        copyOnWrite();
        instance.setSelfHasPermission(value);
        return this;
      }
      /**
       * <code>bool self_has_permission = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearSelfHasPermission() {
        copyOnWrite();
        instance.clearSelfHasPermission();
        return this;
      }

      /**
       * <code>string self_lan_ssid = 2;</code>
       * @return The selfLanSsid.
       */
      @Override
      public String getSelfLanSsid() {
        return instance.getSelfLanSsid();
      }
      /**
       * <code>string self_lan_ssid = 2;</code>
       * @return The bytes for selfLanSsid.
       */
      @Override
      public ByteString
          getSelfLanSsidBytes() {
        return instance.getSelfLanSsidBytes();
      }
      /**
       * <code>string self_lan_ssid = 2;</code>
       * @param value The selfLanSsid to set.
       * @return This builder for chaining.
       */
      public Builder setSelfLanSsid(
          String value) {
        copyOnWrite();
        instance.setSelfLanSsid(value);
        return this;
      }
      /**
       * <code>string self_lan_ssid = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearSelfLanSsid() {
        copyOnWrite();
        instance.clearSelfLanSsid();
        return this;
      }
      /**
       * <code>string self_lan_ssid = 2;</code>
       * @param value The bytes for selfLanSsid to set.
       * @return This builder for chaining.
       */
      public Builder setSelfLanSsidBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSelfLanSsidBytes(value);
        return this;
      }

      /**
       * <code>string self_lan_ip = 3;</code>
       * @return The selfLanIp.
       */
      @Override
      public String getSelfLanIp() {
        return instance.getSelfLanIp();
      }
      /**
       * <code>string self_lan_ip = 3;</code>
       * @return The bytes for selfLanIp.
       */
      @Override
      public ByteString
          getSelfLanIpBytes() {
        return instance.getSelfLanIpBytes();
      }
      /**
       * <code>string self_lan_ip = 3;</code>
       * @param value The selfLanIp to set.
       * @return This builder for chaining.
       */
      public Builder setSelfLanIp(
          String value) {
        copyOnWrite();
        instance.setSelfLanIp(value);
        return this;
      }
      /**
       * <code>string self_lan_ip = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearSelfLanIp() {
        copyOnWrite();
        instance.clearSelfLanIp();
        return this;
      }
      /**
       * <code>string self_lan_ip = 3;</code>
       * @param value The bytes for selfLanIp to set.
       * @return This builder for chaining.
       */
      public Builder setSelfLanIpBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSelfLanIpBytes(value);
        return this;
      }

    }
    /**
     * Dispatch for this message. MERGE_FROM_STREAM deliberately falls through to
     * GET_DEFAULT_INSTANCE, which is why "fallthrough" warnings are suppressed.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FlurryPeerPermissionCheckMessage();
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
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FlurryPeerPermissionCheckMessage other = (FlurryPeerPermissionCheckMessage) arg1;
          // For a bool, the value itself is passed as its presence flag. Merging true into false
          // yields true, while merging false changes nothing.
          selfHasPermission_ = visitor.visitBoolean(selfHasPermission_, selfHasPermission_,
              other.selfHasPermission_, other.selfHasPermission_);
          // A string counts as present when it is non-empty, so merging "" over "x" keeps "x".
          selfLanSsid_ = visitor.visitString(!selfLanSsid_.isEmpty(), selfLanSsid_,
              !other.selfLanSsid_.isEmpty(), other.selfLanSsid_);
          selfLanIp_ = visitor.visitString(!selfLanIp_.isEmpty(), selfLanIp_,
              !other.selfLanIp_.isEmpty(), other.selfLanIp_);
          if (visitor == MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          // The try covers the whole loop, so any read failure aborts the parse at once, with the
          // partly filled message attached to the exception.
          try {
            boolean done = false;
            while (!done) {
              // A tag of 0 means the input is exhausted.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  // Tag 8 is (1 << 3) | 0. Any non-zero varint reads as true.
                  selfHasPermission_ = input.readBool();
                  break;
                }
                case 18: {
                  // Tag 18 is (2 << 3) | 2. readStringRequireUtf8 raises
                  // InvalidProtocolBufferException for invalid UTF-8 rather than substituting
                  // replacement characters.
                  selfLanSsid_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
                  // Tag 26 is (3 << 3) | 2, read with the same UTF-8 check.
                  selfLanIp_ = input.readStringRequireUtf8();
                  break;
                }
                default: {
                  // Unknown fields are skipped and dropped; an end-group tag ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // Reached directly and also by fall-through after a parse completes. Either way the
          // shared default is returned.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Reads the volatile field once into a local, so the common path costs a single volatile
          // read. The second read inside the lock covers another thread having just created the
          // parser.
          Parser<FlurryPeerPermissionCheckMessage> parser = PARSER;
          if (parser == null) {
            synchronized (FlurryPeerPermissionCheckMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FlurryPeerPermissionCheckMessage>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      // Every branch above returns, so control gets here only for MethodToInvoke values the switch
      // does not list.
      throw new UnsupportedOperationException();
    }


    /**
     * Declared after dynamicMethod, but static fields and blocks run in textual order during class
     * initialization, before any method can use this field.
     */
    private static final FlurryPeerPermissionCheckMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FlurryPeerPermissionCheckMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FlurryPeerPermissionCheckMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Lazily set parser slot, filled by the GET_PARSER branch.
     */
    private static volatile Parser<FlurryPeerPermissionCheckMessage> PARSER;

    public static Parser<FlurryPeerPermissionCheckMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of the single err_code field.
   */
  public interface HandleTransferCompletedRspOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>int32 err_code = 1;</code>
     * @return The errCode.
     */
    int getErrCode();
  }
  /**
   * A single signed 32-bit err_code in field 1. 0 is the default, so a response with err_code 0
   * encodes to zero bytes, and parsing an empty input yields err_code 0.
   */
  public  static final class HandleTransferCompletedRsp extends
      GeneratedMessageLite<
          HandleTransferCompletedRsp, HandleTransferCompletedRsp.Builder> implements
      HandleTransferCompletedRspOrBuilder {
    private HandleTransferCompletedRsp() {
    }
    public static final int ERR_CODE_FIELD_NUMBER = 1;
    /**
     * 0 means both the default and "absent"; any other int is written.
     */
    private int errCode_;
    /**
     * <code>int32 err_code = 1;</code>
     * @return The errCode.
     */
    @Override
    public int getErrCode() {
      return errCode_;
    }
    /**
     * <code>int32 err_code = 1;</code>
     * @param value The errCode to set.
     */
    private void setErrCode(int value) {
      
      errCode_ = value;
    }
    /**
     * <code>int32 err_code = 1;</code>
     */
    private void clearErrCode() {
      
      // Clearing to 0 removes field 1 from the encoding altogether.
      errCode_ = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes tag 8 and the varint only for non-zero codes.
      if (errCode_ != 0) {
        output.writeInt32(1, errCode_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (errCode_ != 0) {
        // err_code 5 adds 2 bytes. A negative code such as -2 adds 11, because int32 varints are
        // sign-extended to ten bytes.
        size += CodedOutputStream
          .computeInt32Size(1, errCode_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static HandleTransferCompletedRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HandleTransferCompletedRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HandleTransferCompletedRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HandleTransferCompletedRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HandleTransferCompletedRsp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HandleTransferCompletedRsp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HandleTransferCompletedRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HandleTransferCompletedRsp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HandleTransferCompletedRsp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HandleTransferCompletedRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HandleTransferCompletedRsp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          HandleTransferCompletedRsp, Builder> implements
        HandleTransferCompletedRspOrBuilder {
      // Construct using com.tencent.wetype.pb.WtP2PTransfer.HandleTransferCompletedRsp.newBuilder()
      private Builder() {
        // Starts from the frozen default; the first setter works on a copy of it.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 err_code = 1;</code>
       * @return The errCode.
       */
      @Override
      public int getErrCode() {
        return instance.getErrCode();
      }
      /**
       * <code>int32 err_code = 1;</code>
       * @param value The errCode to set.
       * @return This builder for chaining.
       */
      public Builder setErrCode(int value) {
        copyOnWrite();
        instance.setErrCode(value);
        return this;
      }
      /**
       * <code>int32 err_code = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearErrCode() {
        copyOnWrite();
        instance.clearErrCode();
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
          return new HandleTransferCompletedRsp();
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
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          HandleTransferCompletedRsp other = (HandleTransferCompletedRsp) arg1;
          // Merging err_code 0 into 7 keeps 7; merging 3 into 7 gives 3.
          errCode_ = visitor.visitInt(errCode_ != 0, errCode_,
              other.errCode_ != 0, other.errCode_);
          if (visitor == MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  // Tag 8 is (1 << 3) | 0. Repeated occurrences overwrite, so the last err_code in
                  // the input wins.
                  errCode_ = input.readInt32();
                  break;
                }
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // Reached after a finished parse as well as for GET_DEFAULT_INSTANCE.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked parser creation through a local copy of the volatile field.
          Parser<HandleTransferCompletedRsp> parser = PARSER;
          if (parser == null) {
            synchronized (HandleTransferCompletedRsp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<HandleTransferCompletedRsp>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      // Reached only for a MethodToInvoke value that none of the branches lists.
      throw new UnsupportedOperationException();
    }


    private static final HandleTransferCompletedRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HandleTransferCompletedRsp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HandleTransferCompletedRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<HandleTransferCompletedRsp> PARSER;

    public static Parser<HandleTransferCompletedRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
    /**
     * Read view for one per-user entry: a 64-bit user_id and an opaque trans_stat_info byte
     * string.
     */
    public interface UserTransferStatInfoOrBuilder extends MessageLiteOrBuilder {
        ByteString getTransStatInfo();

        long getUserId();
    }

    /**
     * Carries a repeated list of UserTransferStatInfo entries in field 1 and an unsigned 64-bit
     * timestamp in field 2. The list starts as a shared immutable empty list, is copied into a
     * mutable one on the first edit, and is frozen again by MAKE_IMMUTABLE once the message is
     * built or parsed.
     */
    public static final class HandleTransferCompletedReq extends GeneratedMessageLite<HandleTransferCompletedReq, HandleTransferCompletedReq.Builder> implements HandleTransferCompletedReqOrBuilder {
        private HandleTransferCompletedReq() {
        }

        public static final int USERS_FIELD_NUMBER = 1;
        /**
         * Starts as emptyProtobufList(), which is not modifiable. No edit may touch it directly,
         * which is why every mutator goes through ensureUsersIsMutable first.
         */
        private Internal.ProtobufList<UserTransferStatInfo> users_ = GeneratedMessageLite.emptyProtobufList();

        /**
         * Copies every element of values into users_ after making the list mutable. Existing
         * entries stay in front.
         */
        private void addAllUsers(Iterable<? extends UserTransferStatInfo> values) {
            ensureUsersIsMutable();
            AbstractMessageLite.addAll(values, users_);
        }

        /**
         * Builds the sub-builder now and inserts the result at index, shifting later entries up.
         * An index outside 0..size makes the list throw IndexOutOfBoundsException.
         */
        private void addUsers(int index, UserTransferStatInfo.Builder builderForValue) {
            ensureUsersIsMutable();
            users_.add(index, builderForValue.build());
        }

        private void addUsers(int index, UserTransferStatInfo value) {
            // Null check through getClass(). A null entry throws before the list is copied or
            // changed.
            value.getClass();
            ensureUsersIsMutable();
            users_.add(index, value);
        }

        /**
         * Appends after the existing entries, so insertion order is the order in which writeTo
         * emits them.
         */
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
            // Replaces the list with the shared empty list instead of clearing it in place. A
            // frozen list still held by an earlier built message is left untouched.
            users_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * isModifiable is false both for the shared empty list and for a list frozen by
         * MAKE_IMMUTABLE. mutableCopy then makes a new list with the same elements, so edits do
         * not leak into other messages.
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
         * Removes the entry at index and shifts the rest down. index must be within 0..size-1.
         */
        private void removeUsers(int index) {
            ensureUsersIsMutable();
            users_.remove(index);
        }

        private void setTimestamp(long value) {
            timestamp_ = value;
        }

        /**
         * Replaces the entry at index with a freshly built one. Unlike addUsers, it leaves the
         * size unchanged.
         */
        private void setUsers(int index, UserTransferStatInfo.Builder builderForValue) {
            ensureUsersIsMutable();
            users_.set(index, builderForValue.build());
        }

        private void setUsers(int index, UserTransferStatInfo value) {
            value.getClass();
            ensureUsersIsMutable();
            users_.set(index, value);
        }

        /**
         * Copy-on-write Builder over the list. Each list mutator goes through a static builder*
         * helper, which reaches ensureUsersIsMutable on the private instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<HandleTransferCompletedReq, Builder> implements HandleTransferCompletedReqOrBuilder {
            private Builder() {
                super(HandleTransferCompletedReq.defaultInstanceForBuilder());
            }

            public Builder addAllUsers(Iterable<? extends UserTransferStatInfo> values) {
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
                // Wraps the instance's list read-only, so callers cannot edit it without going
                // through copyOnWrite.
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
        /**
         * Initialized at its declaration. The static block right after it freezes it, empty list
         * included.
         */
        private static final HandleTransferCompletedReq DEFAULT_INSTANCE = new HandleTransferCompletedReq();
        private int bitField0_;
        /**
         * Written as an unsigned varint when non-zero.
         */
        private long timestamp_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static HandleTransferCompletedReq.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static HandleTransferCompletedReq.Builder newBuilder(HandleTransferCompletedReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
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
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the list so a built or parsed message can be shared. Later Builder
                    // edits reach ensureUsersIsMutable and copy the list first.
                    users_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    HandleTransferCompletedReq other = (HandleTransferCompletedReq) arg1;
                    // Under the merge visitor, other's entries are appended after this message's:
                    // 2 entries merged with 3 give 5, in that order. For equality the two lists
                    // are compared.
                    users_ = visitor.visitList(users_, other.users_);
                    // A timestamp of 0 counts as absent, so merging a zero timestamp keeps the
                    // existing one.
                    timestamp_ = visitor.visitLong(timestamp_ != 0, timestamp_, other.timestamp_ != 0, other.timestamp_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // allowField starts false and becomes true to end the loop, either at end of
                    // input or at an unskippable tag.
                    boolean allowField = false;
                    while (!allowField) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                allowField = true;
                            } else {
                                switch (tag) {
                                    case 10:
                                        // Tag 10 is (1 << 3) | 2. Each occurrence is one whole
                                        // entry appended to the list, and the list is copied first
                                        // if it is still frozen.
                                        if (!users_.isModifiable()) {
                                            users_ = GeneratedMessageLite.mutableCopy(users_);
                                        }
                                        // Each entry is parsed with its own parser from the next
                                        // length-prefixed span.
                                        users_.add(input.readMessage(UserTransferStatInfo.parser(), extensionRegistry));
                                        break;
                                    case 16:
                                        // Tag 16 is (2 << 3) | 0. A later timestamp overwrites an
                                        // earlier one.
                                        timestamp_ = input.readUInt64();
                                        break;
                                    default:
                                        // Unknown fields are skipped; an end-group tag ends the
                                        // loop.
                                        if (!input.skipField(tag)) {
                                            allowField = true;
                                        }
                                        break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Falls to the shared return of DEFAULT_INSTANCE after the switch.
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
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
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // Each entry counts as its own field-1 record. Two entries of 4 and 6 bytes add (1
                // + 1 + 4) + (1 + 1 + 6) = 14; an empty list adds nothing.
                for (int i = 0; i < users_.size(); i++) {
                    size += CodedOutputStream.computeMessageSize(1, users_.get(i));
                }
                if (timestamp_ != 0) {
                    // A timestamp of 1000 adds 1 + 2 = 3 bytes; zero adds nothing.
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
            // index must be within 0..getUsersCount()-1, or the list throws
            // IndexOutOfBoundsException.
            return users_.get(index);
        }

        @Override
        public int getUsersCount() {
            return users_.size();
        }

        @Override
        public List<UserTransferStatInfo> getUsersList() {
            // Returns the internal list itself. Once the message is built, that list is frozen, so
            // attempts to modify it through this reference fail.
            return users_;
        }

        /**
         * Each entry is itself an OrBuilder view, so this returns the same object as getUsers.
         */
        public UserTransferStatInfoOrBuilder getUsersOrBuilder(int index) {
            return users_.get(index);
        }

        public List<? extends UserTransferStatInfoOrBuilder> getUsersOrBuilderList() {
            return users_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Each entry is written as a separate field-1 record in list order, the same order in
            // which a parser rebuilds the list.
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

    /**
     * Per-user record: user_id as an unsigned 64-bit varint in field 1 and trans_stat_info as
     * opaque bytes in field 2. Both fields are omitted while they hold 0 or empty bytes.
     */
    public static final class UserTransferStatInfo extends GeneratedMessageLite<UserTransferStatInfo, UserTransferStatInfo.Builder> implements UserTransferStatInfoOrBuilder {
        private static final UserTransferStatInfo DEFAULT_INSTANCE;
        public static final int TRANS_STAT_INFO_FIELD_NUMBER = 2;
        public static final int USER_ID_FIELD_NUMBER = 1;
        /**
         * Set once by GET_PARSER. The explicit null is the same as the implicit default.
         */
        private static volatile Parser<UserTransferStatInfo> PARSER = null;
        /**
         * Given ByteString.EMPTY by the constructor, so it is never null.
         */
        private ByteString transStatInfo_;
        private long userId_;

        /**
         * Copy-on-write Builder that reaches the private setters through the static *Of helpers.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserTransferStatInfo, Builder> implements UserTransferStatInfoOrBuilder {
            private Builder() {
                super(UserTransferStatInfo.defaultInstance());
            }

            public long getUserId() {
                return this.instance.getUserId();
            }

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
         * Null is refused with a NullPointerException. Otherwise the given ByteString is stored
         * without copying, which is sound because ByteString is immutable.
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

        private void clearTransStatInfo() {
            // Restores ByteString.EMPTY from the default instance.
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
            // Field 1 is written only when non-zero. A negative long goes out as its unsigned
            // 64-bit pattern in ten bytes.
            if (this.userId_ != 0) {
                output.writeUInt64(1, this.userId_);
            }
            if (!this.transStatInfo_.isEmpty()) {
                output.writeBytes(2, this.transStatInfo_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.userId_ != 0) {
                // For the first field, the size is assigned rather than added, which is equivalent
                // because size was just reset to 0. A user_id of 42 gives 2 bytes.
                size = CodedOutputStream.computeUInt64Size(1, this.userId_) + 0;
            }
            if (!this.transStatInfo_.isEmpty()) {
                // trans_stat_info of 3 bytes adds 1 + 1 + 3 = 5.
                size += CodedOutputStream.computeBytesSize(2, this.transStatInfo_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserTransferStatInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Dispatch as for the other messages. obj serves as the loop flag of MERGE_FROM_STREAM,
         * and z as a reused presence flag in VISIT.
         */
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
                    // z2 and z record whether this message and other hold a non-zero user_id
                    // before the merge or comparison.
                    boolean z2 = this.userId_ != 0;
                    long j = this.userId_;
                    if (other.userId_ != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    this.userId_ = visitor.visitLong(z2, j, z, other.userId_);
                    // Presence of trans_stat_info is judged by identity with ByteString.EMPTY; z
                    // is recomputed for other's value.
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
                    // Loops while obj is still null. Assigning 1, boxed as an Integer, is what
                    // stops the loop.
                    while (obj == null) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    obj = 1;
                                    break;
                                case 8:
                                    // Tag 8 is (1 << 3) | 0, the unsigned user_id.
                                    this.userId_ = input.readUInt64();
                                    break;
                                case 18:
                                    // Tag 18 is (2 << 3) | 2. The bytes are kept as they are, with
                                    // no UTF-8 check.
                                    this.transStatInfo_ = input.readBytes();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        obj = 1;
                                        break;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Breaks to the shared return of DEFAULT_INSTANCE.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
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
            DEFAULT_INSTANCE = new UserTransferStatInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
  /**
   * Read view of the five fields. Each string field again comes as a String and UTF-8 bytes pair.
   */
  public interface NotifyPeerToConnectRspOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getErrCode();

    String getTransferCode();
    com.google.protobuf.ByteString
        getTransferCodeBytes();

    long getExpireAt();

    long getExpiration();

    String getTransferUrl();
    com.google.protobuf.ByteString
        getTransferUrlBytes();
  }
  /**
   * Response with err_code (int32, field 1), transfer_code (string, 2), expire_at and expiration
   * (both signed int64, fields 3 and 4) and transfer_url (string, 5). Each field is left out of
   * the encoding while it holds 0 or "".
   */
  public static final class NotifyPeerToConnectRsp extends
      com.google.protobuf.GeneratedMessageLite<
          NotifyPeerToConnectRsp, NotifyPeerToConnectRsp.Builder> implements
      NotifyPeerToConnectRspOrBuilder {
    /**
     * Both strings start as "", so no getter returns null.
     */
    private NotifyPeerToConnectRsp() {
      transferCode_ = "";
      transferUrl_ = "";
    }

    public static final int ERR_CODE_FIELD_NUMBER = 1;
    private int errCode_;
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

    public static final int TRANSFER_CODE_FIELD_NUMBER = 2;
    private String transferCode_;
    @Override
    public String getTransferCode() {
      return transferCode_;
    }
    @Override
    public com.google.protobuf.ByteString
        getTransferCodeBytes() {
      // Re-encodes transfer_code on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(transferCode_);
    }
    private void setTransferCode(
        String value) {
      // Null check through getClass().
      value.getClass();

      transferCode_ = value;
    }
    private void clearTransferCode() {

      transferCode_ = getDefaultInstance().getTransferCode();
    }
    private void setTransferCodeBytes(
        com.google.protobuf.ByteString value) {
      // Validates UTF-8 before decoding, so invalid bytes throw and leave transfer_code as it was.
      checkByteStringIsUtf8(value);
      transferCode_ = value.toStringUtf8();
    }

    public static final int EXPIRE_AT_FIELD_NUMBER = 3;
    /**
     * Signed 64-bit value, written with writeInt64.
     */
    private long expireAt_;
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

    public static final int EXPIRATION_FIELD_NUMBER = 4;
    private long expiration_;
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

    public static final int TRANSFER_URL_FIELD_NUMBER = 5;
    private String transferUrl_;
    @Override
    public String getTransferUrl() {
      return transferUrl_;
    }
    @Override
    public com.google.protobuf.ByteString
        getTransferUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(transferUrl_);
    }
    private void setTransferUrl(
        String value) {
      value.getClass();

      transferUrl_ = value;
    }
    private void clearTransferUrl() {

      transferUrl_ = getDefaultInstance().getTransferUrl();
    }
    private void setTransferUrlBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      transferUrl_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (errCode_ != 0) {
        output.writeInt32(1, errCode_);
      }
      if (!transferCode_.isEmpty()) {
        output.writeString(2, getTransferCode());
      }
      if (expireAt_ != 0L) {
        // Written as int64: a positive value uses as many varint bytes as it needs, and a negative
        // one always uses ten.
        output.writeInt64(3, expireAt_);
      }
      if (expiration_ != 0L) {
        output.writeInt64(4, expiration_);
      }
      if (!transferUrl_.isEmpty()) {
        output.writeString(5, getTransferUrl());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (errCode_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, errCode_);
      }
      if (!transferCode_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getTransferCode());
      }
      if (expireAt_ != 0L) {
        // expire_at = 1000 adds 1 + 2 = 3 bytes; -1 adds 11.
        size += CodedOutputStream.computeInt64Size(3, expireAt_);
      }
      if (expiration_ != 0L) {
        size += CodedOutputStream.computeInt64Size(4, expiration_);
      }
      if (!transferUrl_.isEmpty()) {
        // A transfer_url of 30 ASCII characters adds 1 + 1 + 30 = 32.
        size += CodedOutputStream.computeStringSize(5, getTransferUrl());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static NotifyPeerToConnectRsp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NotifyPeerToConnectRsp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NotifyPeerToConnectRsp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NotifyPeerToConnectRsp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NotifyPeerToConnectRsp parseFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NotifyPeerToConnectRsp parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NotifyPeerToConnectRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NotifyPeerToConnectRsp parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NotifyPeerToConnectRsp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NotifyPeerToConnectRsp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(NotifyPeerToConnectRsp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    // Static accessors for the private field mutators.
    static void accessClearErrCode(NotifyPeerToConnectRsp message) {
      message.clearErrCode();
    }
    static void accessClearExpiration(NotifyPeerToConnectRsp message) {
      message.clearExpiration();
    }
    static void accessClearExpireAt(NotifyPeerToConnectRsp message) {
      message.clearExpireAt();
    }
    static void accessClearTransferCode(NotifyPeerToConnectRsp message) {
      message.clearTransferCode();
    }
    static void accessClearTransferUrl(NotifyPeerToConnectRsp message) {
      message.clearTransferUrl();
    }
    static void accessSetErrCode(NotifyPeerToConnectRsp message, int value) {
      message.setErrCode(value);
    }
    static void accessSetExpiration(NotifyPeerToConnectRsp message, long value) {
      message.setExpiration(value);
    }
    static void accessSetExpireAt(NotifyPeerToConnectRsp message, long value) {
      message.setExpireAt(value);
    }
    static void accessSetTransferCode(NotifyPeerToConnectRsp message, String value) {
      message.setTransferCode(value);
    }
    static void accessSetTransferCodeBytes(NotifyPeerToConnectRsp message, ByteString value) {
      message.setTransferCodeBytes(value);
    }
    static void accessSetTransferUrl(NotifyPeerToConnectRsp message, String value) {
      message.setTransferUrl(value);
    }
    static void accessSetTransferUrlBytes(NotifyPeerToConnectRsp message, ByteString value) {
      message.setTransferUrlBytes(value);
    }
    static NotifyPeerToConnectRsp defaultInstanceForBuilder() {
      return DEFAULT_INSTANCE;
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          NotifyPeerToConnectRsp, Builder> implements
        NotifyPeerToConnectRspOrBuilder {
      /**
       * Builder that calls the instance's private setters directly.
       */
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
      public String getTransferCode() {
        return instance.getTransferCode();
      }
      @Override
      public com.google.protobuf.ByteString
          getTransferCodeBytes() {
        return instance.getTransferCodeBytes();
      }
      public Builder setTransferCode(
          String value) {
        copyOnWrite();
        instance.setTransferCode(value);
        return this;
      }
      public Builder clearTransferCode() {
        copyOnWrite();
        instance.clearTransferCode();
        return this;
      }
      public Builder setTransferCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTransferCodeBytes(value);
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
      public String getTransferUrl() {
        return instance.getTransferUrl();
      }
      @Override
      public com.google.protobuf.ByteString
          getTransferUrlBytes() {
        return instance.getTransferUrlBytes();
      }
      public Builder setTransferUrl(
          String value) {
        copyOnWrite();
        instance.setTransferUrl(value);
        return this;
      }
      public Builder clearTransferUrl() {
        copyOnWrite();
        instance.clearTransferUrl();
        return this;
      }
      public Builder setTransferUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTransferUrlBytes(value);
        return this;
      }

    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NotifyPeerToConnectRsp();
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
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          NotifyPeerToConnectRsp other = (NotifyPeerToConnectRsp) arg1;
          // Under merge, each non-zero or non-empty field of other wins, and every other field
          // keeps this message's value.
          errCode_ = visitor.visitInt(errCode_ != 0, errCode_,
              other.errCode_ != 0, other.errCode_);
          transferCode_ = visitor.visitString(!transferCode_.isEmpty(), transferCode_,
              !other.transferCode_.isEmpty(), other.transferCode_);
          expireAt_ = visitor.visitLong(expireAt_ != 0L, expireAt_,
              other.expireAt_ != 0L, other.expireAt_);
          expiration_ = visitor.visitLong(expiration_ != 0L, expiration_,
              other.expiration_ != 0L, other.expiration_);
          transferUrl_ = visitor.visitString(!transferUrl_.isEmpty(), transferUrl_,
              !other.transferUrl_.isEmpty(), other.transferUrl_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              // A tag is the field number shifted left by three, or'ed with the wire type.
              int tag = input.readTag();
              // Tags handled: 8 err_code, 18 transfer_code, 24 expire_at, 32 expiration, 42
              // transfer_url. Varint fields use wire type 0 and strings use 2. Both string cases
              // fail the parse on invalid UTF-8.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8:
                  errCode_ = input.readInt32();
                  break;
                case 18:
                  transferCode_ = input.readStringRequireUtf8();
                  break;
                case 24:
                  expireAt_ = input.readInt64();
                  break;
                case 32:
                  expiration_ = input.readInt64();
                  break;
                case 42:
                  transferUrl_ = input.readStringRequireUtf8();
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
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // Breaks to the shared return after the switch.
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // Reads the volatile field directly rather than through a local copy; the parser
          // obtained is the same.
          if (PARSER == null) {
            synchronized (NotifyPeerToConnectRsp.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Initialized at its declaration and frozen by the static block that follows, both during
     * class initialization.
     */
    private static final NotifyPeerToConnectRsp DEFAULT_INSTANCE = new NotifyPeerToConnectRsp();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static NotifyPeerToConnectRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NotifyPeerToConnectRsp> PARSER;

    public static Parser<NotifyPeerToConnectRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

    /**
     * Request with peer_uin (unsigned 64-bit, field 1), public_cer and link_net_info (opaque
     * bytes, fields 2 and 3) and device_name (UTF-8 string, field 4). The instance fields are
     * declared at the end of the class and filled by the constructor.
     */
    public static final class NotifyPeerToConnectReq extends
            GeneratedMessageLite<NotifyPeerToConnectReq, NotifyPeerToConnectReq.Builder> implements
            NotifyPeerToConnectReqOrBuilder {
        public static final int DEVICE_NAME_FIELD_NUMBER = 4;
        public static final int LINK_NET_INFO_FIELD_NUMBER = 3;
        private static volatile Parser<NotifyPeerToConnectReq> PARSER;
        public static final int PEER_UIN_FIELD_NUMBER = 1;
        public static final int PUBLIC_CER_FIELD_NUMBER = 2;

        /**
         * Gives every reference field an empty value, so the getters and writeTo never meet null.
         */
        private NotifyPeerToConnectReq() {
            publicCer_ = ByteString.EMPTY;
            linkNetInfo_ = ByteString.EMPTY;
            deviceName_ = "";
        }

        /**
         * Copy-on-write Builder that reaches the private setters through the static *On helpers.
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
         * Hands the shared default to the Builder constructor.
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
         * value is the message to modify and p1 is the new peer_uin.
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
            // Null check through getClass(). The ByteString is stored without copying.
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

        @Override
        public ByteString getDeviceNameBytes() {
            // Re-encodes device_name as UTF-8 on every call.
            return ByteString.copyFromUtf8(deviceName_);
        }

        private void setDeviceName(String value) {
            value.getClass();

            deviceName_ = value;
        }

        static void setDeviceNameOn(NotifyPeerToConnectReq value, String p1) {
            value.setDeviceName(p1);
        }

        private void setDeviceNameBytes(ByteString value) {
            value.getClass();
            // Rejects invalid UTF-8 with IllegalArgumentException before decoding.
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

        public static Builder newBuilder(NotifyPeerToConnectReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Dispatch. MERGE_FROM_STREAM ignores arg1, because none of this message's fields is an
         * embedded message that would need the extension registry.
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
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NotifyPeerToConnectReq other = (NotifyPeerToConnectReq) arg1;
                    // Each field of other replaces this one only when other's is non-zero or
                    // non-empty, under the merge visitor.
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
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // Tag 8 is (1 << 3) | 0. A wire value above Long.MAX_VALUE
                                    // comes back negative; 2^64 - 1, for example, becomes -1.
                                    peerUin_ = input.readUInt64();
                                    break;
                                case 18:
                                    publicCer_ = input.readBytes();
                                    break;
                                case 26:
                                    // Tags 18 and 26 carry the two opaque byte fields, which are
                                    // not checked for UTF-8.
                                    linkNetInfo_ = input.readBytes();
                                    break;
                                case 34:
                                    // Tag 34 is (4 << 3) | 2, checked as UTF-8.
                                    deviceName_ = input.readStringRequireUtf8();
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
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    // Returns the default directly, since this switch has no shared return.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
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

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (peerUin_ != 0L) {
                // peer_uin = 300 adds 3 bytes. A public_cer of 256 bytes adds 1 + 2 + 256 = 259.
                size += CodedOutputStream.computeUInt64Size(1, peerUin_);
            }
            if (!publicCer_.isEmpty()) {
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

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (peerUin_ != 0L) {
                // Fields go out in field-number order, 1 to 4.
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

        private static final NotifyPeerToConnectReq DEFAULT_INSTANCE;

        public static NotifyPeerToConnectReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new NotifyPeerToConnectReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Parser<NotifyPeerToConnectReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Declared last, with no initializers; the constructor supplies the empty values of the
         * reference fields.
         */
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

    /**
     * Read view. hasPeerInfo is the only presence query because peer_info is an embedded message,
     * for which "unset" and "set to default" differ.
     */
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

    /**
     * Response with err_code (int32, 1), peer_info (embedded P2PPeerInfo, 2), expire_at and
     * expiration (int64, 3 and 4) and two opaque byte fields, dispatch_buf (5) and
     * peer_dispatch_buf (6). Unlike the scalar fields, peer_info tracks presence by null, so a
     * peer info that was set is written even when all its fields are default.
     */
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

        private void setErrCode(int value) {
            errCode_ = value;
        }

        private void clearErrCode() {
            errCode_ = 0;
        }

        public static final int PEER_INFO_FIELD_NUMBER = 2;
        /**
         * null means absent. Any non-null value, P2PPeerInfo's default included, is present and
         * encoded.
         */
        private P2PPeerInfo peerInfo_;

        public boolean hasPeerInfo() {
            return peerInfo_ != null;
        }

        public P2PPeerInfo getPeerInfo() {
            // Never returns null. An absent peer info reads as P2PPeerInfo's default instance,
            // while hasPeerInfo still reports false.
            return peerInfo_ == null ? P2PPeerInfo.getDefaultInstance() : peerInfo_;
        }

        private void setPeerInfo(P2PPeerInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            peerInfo_ = value;
        }

        private void setPeerInfo(P2PPeerInfo.Builder builderForValue) {
            // Builds the given builder now, so its later changes do not reach this message.
            peerInfo_ = builderForValue.build();
        }

        // Merges into an existing non-default peer info, otherwise replaces it.
        private void mergePeerInfo(P2PPeerInfo value) {
            // Example: an existing peer info with uin 5, merged with one that holds only ready =
            // true, yields uin 5 and ready true. Merging into the shared default would give
            // value's fields anyway, so that case simply takes value.
            if (peerInfo_ != null && peerInfo_ != P2PPeerInfo.getDefaultInstance()) {
                peerInfo_ = P2PPeerInfo.newBuilder(peerInfo_).mergeFrom(value).buildPartial();
            } else {
                peerInfo_ = value;
            }
        }

        private void clearPeerInfo() {
            // Resets presence: hasPeerInfo becomes false and field 2 is omitted.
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
        /**
         * Starts as ByteString.EMPTY, so it is never null.
         */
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
            // Presence is by null, not by content. A set peer info whose fields are all default
            // still costs two bytes: its tag and a zero length.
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

            size = 0;
            if (errCode_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, errCode_);
            }
            if (peerInfo_ != null) {
                // A nested peer info of 20 bytes adds 1 + 1 + 20 = 22.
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
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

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
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetP2PTransferPeerRsp other = (GetP2PTransferPeerRsp) arg1;
                    errCode_ = visitor.visitInt(errCode_ != 0, errCode_,
                            other.errCode_ != 0, other.errCode_);
                    // visitMessage merges the two peer infos when both are present, takes other's
                    // when only other has one, and keeps this message's otherwise.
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
                    // The try wraps the whole loop, so one failure ends the parse.
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    errCode_ = input.readInt32();
                                    break;
                                case 18: {
                                    // Tag 18 is (2 << 3) | 2. An earlier peer_info is kept in a
                                    // builder, so a repeated occurrence merges into it rather than
                                    // replacing it.
                                    P2PPeerInfo.Builder subBuilder = null;
                                    if (peerInfo_ != null) {
                                        subBuilder = peerInfo_.toBuilder();
                                    }
                                    // Parsed with P2PPeerInfo's own parser from the next
                                    // length-prefixed span.
                                    peerInfo_ = input.readMessage(P2PPeerInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(peerInfo_);
                                        peerInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 24:
                                    // Tags 24 and 32, (3 << 3) | 0 and (4 << 3) | 0, carry the two
                                    // signed 64-bit values.
                                    expireAt_ = input.readInt64();
                                    break;
                                case 32:
                                    expiration_ = input.readInt64();
                                    break;
                                case 42:
                                    // Tags 42 and 50, (5 << 3) | 2 and (6 << 3) | 2, carry the
                                    // opaque buffers, which are stored without any UTF-8 check.
                                    dispatchBuf_ = input.readBytes();
                                    break;
                                case 50:
                                    peerDispatchBuf_ = input.readBytes();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Breaks to the shared return of DEFAULT_INSTANCE.
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    Parser<GetP2PTransferPeerRsp> parser = PARSER;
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
            return DEFAULT_INSTANCE;
        }


        /**
         * Initialized at its declaration and frozen by the static block below it.
         */
        private static final GetP2PTransferPeerRsp DEFAULT_INSTANCE = new GetP2PTransferPeerRsp();

        static {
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

    /**
     * Request holding a single UTF-8 string, transfer_code, in field 1. An empty code encodes to
     * zero bytes.
     */
    public static final class GetP2PTransferPeerReq extends
            GeneratedMessageLite<GetP2PTransferPeerReq, GetP2PTransferPeerReq.Builder> implements
            GetP2PTransferPeerReqOrBuilder {
        // 1: string transfer_code
        public static final int TRANSFER_CODE_FIELD_NUMBER = 1;
        /**
         * Assigned in the static block that follows.
         */
        private static final GetP2PTransferPeerReq DEFAULT_INSTANCE;
        private static volatile Parser<GetP2PTransferPeerReq> PARSER;
        /**
         * Starts as "", so getTransferCode never returns null.
         */
        private String transferCode_ = "";

        static {
            DEFAULT_INSTANCE = new GetP2PTransferPeerReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private GetP2PTransferPeerReq() {
        }

        /**
         * Static helpers for the Builder, each forwarding to one private mutator.
         */
        static void clearReqTransferCode(GetP2PTransferPeerReq instance) {
            instance.clearTransferCode();
        }

        static void setReqTransferCode(GetP2PTransferPeerReq instance, String value) {
            instance.setTransferCode(value);
        }

        static void setReqTransferCodeBytes(GetP2PTransferPeerReq instance,
                ByteString value) {
            instance.setTransferCodeBytes(value);
        }

        private void clearTransferCode() {
            transferCode_ = getDefaultInstance().getTransferCode();
        }

        /**
         * Used by the Builder constructor; it returns the same object as getDefaultInstance.
         */
        static GetP2PTransferPeerReq getDefaultInstanceRef() {
            return DEFAULT_INSTANCE;
        }

        public static GetP2PTransferPeerReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetP2PTransferPeerReq prototype) {
            return (DEFAULT_INSTANCE.toBuilder())
                    .mergeFrom(prototype);
        }

        public static GetP2PTransferPeerReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GetP2PTransferPeerReq parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetP2PTransferPeerReq parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GetP2PTransferPeerReq parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetP2PTransferPeerReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GetP2PTransferPeerReq parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetP2PTransferPeerReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GetP2PTransferPeerReq parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetP2PTransferPeerReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GetP2PTransferPeerReq parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<GetP2PTransferPeerReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Null is rejected before the field changes.
         */
        private void setTransferCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            transferCode_ = value;
        }

        /**
         * Checks for null, then validates UTF-8, then decodes. Invalid bytes throw
         * IllegalArgumentException and leave the code unchanged.
         */
        private void setTransferCodeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);
            transferCode_ = value.toStringUtf8();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetP2PTransferPeerReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetP2PTransferPeerReq other = (GetP2PTransferPeerReq) arg1;
                    // Under merge, a non-empty code in other wins, and "" keeps this one.
                    transferCode_ = visitor.visitString(!transferCode_.isEmpty(),
                            transferCode_, !other.transferCode_.isEmpty(), other.transferCode_);
                    GeneratedMessageLite.MergeFromVisitor unused =
                            GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // A tag of 0 takes the else branch and ends the loop.
                            if (tag != 0) {
                                switch (tag) {
                                    case 10:
                                        // Tag 10 is (1 << 3) | 2. Invalid UTF-8 fails the parse.
                                        transferCode_ = input.readStringRequireUtf8();
                                        break;
                                    default:
                                        // Unknown fields are skipped; an end-group tag stops the
                                        // loop.
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e2.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetP2PTransferPeerReq.class) {
                            if (PARSER == null) {
                                // Raw-typed parser construction; the assignment gets its generic
                                // type from the PARSER field.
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

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!transferCode_.isEmpty()) {
                // A six-character ASCII code such as "ABC123" adds 1 + 1 + 6 = 8.
                size2 = 0 + CodedOutputStream.computeStringSize(1, getTransferCode());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public String getTransferCode() {
            return transferCode_;
        }

        public ByteString getTransferCodeBytes() {
            return ByteString.copyFromUtf8(transferCode_);
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!transferCode_.isEmpty()) {
                output.writeString(1, getTransferCode());
            }
        }

        /**
         * Builder that reaches the private setters through the static *ReqTransferCode helpers.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetP2PTransferPeerReq, com.tencent.wetype.pb.WtP2PTransfer.GetP2PTransferPeerReq.Builder> implements com.tencent.wetype.pb.WtP2PTransfer.GetP2PTransferPeerReqOrBuilder {
            private Builder() {
                super(GetP2PTransferPeerReq.getDefaultInstanceRef());
            }

            public com.tencent.wetype.pb.WtP2PTransfer.GetP2PTransferPeerReq.Builder clearTransferCode() {
                copyOnWrite();
                GetP2PTransferPeerReq.clearReqTransferCode(this.instance);
                return this;
            }

            public String getTransferCode() {
                return this.instance.getTransferCode();
            }

            public ByteString getTransferCodeBytes() {
                return this.instance.getTransferCodeBytes();
            }

            public com.tencent.wetype.pb.WtP2PTransfer.GetP2PTransferPeerReq.Builder setTransferCode(
                    String value) {
                copyOnWrite();
                GetP2PTransferPeerReq.setReqTransferCode(this.instance, value);
                return this;
            }

            public com.tencent.wetype.pb.WtP2PTransfer.GetP2PTransferPeerReq.Builder setTransferCodeBytes(
                    ByteString value) {
                copyOnWrite();
                GetP2PTransferPeerReq.setReqTransferCodeBytes(this.instance, value);
                return this;
            }
        }
    }

    /**
     * Read view of transfer_code, as a String and as UTF-8 bytes.
     */
    public static interface GetP2PTransferPeerReqOrBuilder extends
            MessageLiteOrBuilder {
        String getTransferCode();

        ByteString getTransferCodeBytes();
    }

    /**
     * Read view of the six response fields, with hasPeerInfo as the one presence check.
     */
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
     * Same six fields, numbers and wire types as GetP2PTransferPeerRsp: err_code 1, peer_info 2,
     * expire_at 3, expiration 4, dispatch_buf 5, peer_dispatch_buf 6. Bytes produced by either
     * class therefore parse into the other.
     */
    public static final class JoinP2PTransferRsp extends GeneratedMessageLite<JoinP2PTransferRsp, JoinP2PTransferRsp.Builder> implements JoinP2PTransferRspOrBuilder{
        
        public static final int ERR_CODE_FIELD_NUMBER = 1;
        private int errCode_;
        
        public static final int PEER_INFO_FIELD_NUMBER = 2;
        /**
         * null means absent, exactly as in GetP2PTransferPeerRsp.
         */
        private P2PPeerInfo peerInfo_;
        
        public static final int EXPIRE_AT_FIELD_NUMBER = 3;
        private long expireAt_;
        
        public static final int EXPIRATION_FIELD_NUMBER = 4;
        private long expiration_;
        
        public static final int DISPATCH_BUF_FIELD_NUMBER = 5;
        private ByteString dispatchBuf_ = ByteString.EMPTY;
        
        public static final int PEER_DISPATCH_BUF_FIELD_NUMBER = 6;
        private ByteString peerDispatchBuf_ = ByteString.EMPTY;
        
        /**
         * Every field starts at its default through the initializers above; peerInfo_ starts as
         * null.
         */
        private JoinP2PTransferRsp() { }
        
        @Override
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
            // Never null: an absent peer info reads as the P2PPeerInfo default instance.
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
         * Same replace-or-merge rule as GetP2PTransferPeerRsp.mergePeerInfo. A set, non-default
         * peer info is merged into; otherwise value is taken.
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

        private void clearPeerInfo() {  peerInfo_ = null;
            
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (errCode_ != 0) {
                output.writeInt32(1, errCode_);
            }
            if (peerInfo_ != null) {
                // Written whenever it is set, regardless of its content.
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
                // A peer_dispatch_buf of 128 bytes adds 1 + 2 + 128 = 131, because the length 128
                // no longer fits in one varint byte.
                size += CodedOutputStream.computeBytesSize(6, peerDispatchBuf_);
            }
            memoizedSerializedSize = size;
            return size;
        }
        
        public static JoinP2PTransferRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // The unqualified call resolves to the inherited static GeneratedMessageLite.parseFrom
            // that takes the prototype first, not to this class's one-argument overload.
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
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(JoinP2PTransferRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        
        /**
         * Builder that calls the instance's private setters directly.
         */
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
        /**
         * Dispatch. Unlike most here, MERGE_FROM_STREAM has no break and falls into
         * GET_DEFAULT_INSTANCE.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new JoinP2PTransferRsp();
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
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    JoinP2PTransferRsp other = (JoinP2PTransferRsp) arg1;
                    errCode_ = visitor.visitInt(errCode_ != 0, errCode_,
                            other.errCode_ != 0, other.errCode_);
                    // Merges the peer infos when both exist, otherwise keeps whichever one is
                    // present.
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
                                case 0:
                                    done = true;
                                    break;
                                // Although it is placed before the numbered cases, default still
                                // runs only when no case label matches; its position in a Java
                                // switch does not change that.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    
                                    errCode_ = input.readInt32();
                                    break;
                                }
                                case 18: {
                                    // Tag 18. An existing peer_info is kept in a builder so a
                                    // repeated occurrence merges into it.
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
                                    
                                    // Tags 24 and 32 read the two signed 64-bit values.
                                    expireAt_ = input.readInt64();
                                    break;
                                }
                                case 32: {
                                    
                                    expiration_ = input.readInt64();
                                    break;
                                }
                                case 42: {
                                    
                                    // Tags 42 and 50 read the two byte fields.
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
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Reached by fall-through after a completed parse, returning the shared default.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation that reads the volatile field directly.
                    if (PARSER == null) {    synchronized (JoinP2PTransferRsp.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<JoinP2PTransferRsp>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Reached only for MethodToInvoke values that the switch does not list.
            throw new UnsupportedOperationException();
        }
        
        /**
         * Assigned and frozen in the static block that follows.
         */
        private static final JoinP2PTransferRsp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new JoinP2PTransferRsp();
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

    /**
     * Read view of the join request's fields.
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
     * Request with transfer_code (UTF-8 string, field 1), four opaque byte fields public_cer,
     * link_net_info, grpc_net_info and direct_info (fields 2 to 5), and a signed 32-bit state
     * (field 6). The constants list the numbers out of order, but writeTo emits them in ascending
     * order.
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
         * Initialized at its declaration; the static block at the end of the class freezes it. The
         * constructor fills the byte fields before that happens.
         */
        private static final JoinP2PTransferReq DEFAULT_INSTANCE = new JoinP2PTransferReq();
        private int state_;
        private String transferCode_ = "";
        /**
         * These four fields get ByteString.EMPTY from the constructor.
         */
        private ByteString publicCer_;
        private ByteString linkNetInfo_;
        private ByteString grpcNetInfo_;
        private ByteString directInfo_;

        /**
         * Static helpers with a 2 suffix let the Builder reach the private mutators.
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
         * Builder that routes each change through the *2 helpers after copyOnWrite.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<JoinP2PTransferReq, Builder> implements JoinP2PTransferReqOrBuilder {
            private Builder() {
                super(JoinP2PTransferReq.defaultInstance());
            }

            @Override
            public String getTransferCode() {
                return this.instance.getTransferCode();
            }

            @Override
            public ByteString getTransferCodeBytes() {
                return this.instance.getTransferCodeBytes();
            }

            public Builder setTransferCode(String transferCode) {
                copyOnWrite();
                JoinP2PTransferReq.setTransferCode2(this.instance, transferCode);
                return this;
            }

            public Builder setTransferCodeBytes(ByteString value) {
                copyOnWrite();
                JoinP2PTransferReq.setTransferCodeBytes2(this.instance, value);
                return this;
            }

            public Builder clearTransferCode() {
                copyOnWrite();
                JoinP2PTransferReq.clearTransferCode2(this.instance);
                return this;
            }

            @Override
            public ByteString getPublicCer() {
                return this.instance.getPublicCer();
            }

            public Builder setPublicCer(ByteString value) {
                copyOnWrite();
                JoinP2PTransferReq.setPublicCer2(this.instance, value);
                return this;
            }

            public Builder clearPublicCer() {
                copyOnWrite();
                JoinP2PTransferReq.clearPublicCer2(this.instance);
                return this;
            }

            @Override
            public ByteString getLinkNetInfo() {
                return this.instance.getLinkNetInfo();
            }

            public Builder setLinkNetInfo(ByteString value) {
                copyOnWrite();
                JoinP2PTransferReq.setLinkNetInfo2(this.instance, value);
                return this;
            }

            public Builder clearLinkNetInfo() {
                copyOnWrite();
                JoinP2PTransferReq.clearLinkNetInfo2(this.instance);
                return this;
            }

            @Override
            public ByteString getGrpcNetInfo() {
                return this.instance.getGrpcNetInfo();
            }

            public Builder setGrpcNetInfo(ByteString value) {
                copyOnWrite();
                JoinP2PTransferReq.setGrpcNetInfo2(this.instance, value);
                return this;
            }

            public Builder clearGrpcNetInfo() {
                copyOnWrite();
                JoinP2PTransferReq.clearGrpcNetInfo2(this.instance);
                return this;
            }

            @Override
            public ByteString getDirectInfo() {
                return this.instance.getDirectInfo();
            }

            public Builder setDirectInfo(ByteString value) {
                copyOnWrite();
                JoinP2PTransferReq.setDirectInfo2(this.instance, value);
                return this;
            }

            public Builder clearDirectInfo() {
                copyOnWrite();
                JoinP2PTransferReq.clearDirectInfo2(this.instance);
                return this;
            }

            @Override
            public int getState() {
                return this.instance.getState();
            }

            public Builder setState(int state) {
                copyOnWrite();
                JoinP2PTransferReq.setState2(this.instance, state);
                return this;
            }

            public Builder clearState() {
                copyOnWrite();
                JoinP2PTransferReq.clearState2(this.instance);
                return this;
            }
        }

        public String getTransferCode() {
            return this.transferCode_;
        }

        public ByteString getTransferCodeBytes() {
            return ByteString.copyFromUtf8(this.transferCode_);
        }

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

        /**
         * Checks for null, then validates UTF-8, then decodes.
         */
        private void setTransferCodeBytes(ByteString value) {
            if (value != null) {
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
            this.state_ = value;
        }

        private void clearState() {
            this.state_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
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
            // state is written last, as field 6 under tag 48. state 3 adds 2 bytes and -1 adds 11.
            int i = this.state_;
            if (i != 0) {
                output.writeInt32(6, i);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // The first present field assigns rather than adds, which is equivalent because size2
            // starts at 0.
            if (!this.transferCode_.isEmpty()) {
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

        public static JoinP2PTransferReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JoinP2PTransferReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JoinP2PTransferReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JoinP2PTransferReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JoinP2PTransferReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JoinP2PTransferReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JoinP2PTransferReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static JoinP2PTransferReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JoinP2PTransferReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JoinP2PTransferReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(JoinP2PTransferReq prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // z has two roles. In VISIT it records whether this state_ is non-zero; in
            // MERGE_FROM_STREAM it is the loop's done flag. Each call takes only one branch, so
            // starting at false suits both.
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
                    this.transferCode_ = visitor.visitString(!this.transferCode_.isEmpty(), this.transferCode_, !other.transferCode_.isEmpty(), other.transferCode_);
                    this.publicCer_ = visitor.visitByteString(this.publicCer_ != ByteString.EMPTY, this.publicCer_, other.publicCer_ != ByteString.EMPTY, other.publicCer_);
                    this.linkNetInfo_ = visitor.visitByteString(this.linkNetInfo_ != ByteString.EMPTY, this.linkNetInfo_, other.linkNetInfo_ != ByteString.EMPTY, other.linkNetInfo_);
                    this.grpcNetInfo_ = visitor.visitByteString(this.grpcNetInfo_ != ByteString.EMPTY, this.grpcNetInfo_, other.grpcNetInfo_ != ByteString.EMPTY, other.grpcNetInfo_);
                    this.directInfo_ = visitor.visitByteString(this.directInfo_ != ByteString.EMPTY, this.directInfo_, other.directInfo_ != ByteString.EMPTY, other.directInfo_);
                    int i = this.state_;
                    if (i != 0) {
                        z = true;
                    }
                    // Merging state 0 into 4 keeps 4; merging 2 gives 2.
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
                            if (tag == 0) {
                                // The input is exhausted.
                                z = true;
                            } else if (tag == 10) {
                                // Tag 10 is transfer_code, checked as UTF-8.
                                this.transferCode_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                // Tags 18, 26, 34 and 42 carry fields 2 to 5 as raw bytes.
                                this.publicCer_ = input.readBytes();
                            } else if (tag == 26) {
                                this.linkNetInfo_ = input.readBytes();
                            } else if (tag == 34) {
                                this.grpcNetInfo_ = input.readBytes();
                            } else if (tag == 42) {
                                this.directInfo_ = input.readBytes();
                            } else if (tag == 48) {
                                // Tag 48 is (6 << 3) | 0, state as a varint.
                                this.state_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            // Errors other than the two handled exception types propagate
                            // unchanged.
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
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
            return DEFAULT_INSTANCE;
        }

        public static Parser<JoinP2PTransferReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * One shared EMPTY reference fills all four byte fields.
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
    /**
     * Read view of the code-generation response, with a String and bytes pair for each string
     * field.
     */
    public interface GenP2PTransferCodeRspOrBuilder extends MessageLiteOrBuilder {

        int getErrCode();

        long getExpiration();

        long getExpireAt();

        String getTransferCode();

        ByteString getTransferCodeBytes();

        String getTransferImg();

        ByteString getTransferImgBytes();

        String getTransferUrl();

        ByteString getTransferUrlBytes();
    }

    /**
     * Response with err_code (int32, 1), transfer_code (string, 2), expire_at and expiration
     * (int64, 3 and 4), transfer_url (string, 5) and transfer_img (string, 6). Its first five
     * fields have the same numbers and types as NotifyPeerToConnectRsp's.
     */
    public static final class GenP2PTransferCodeRsp extends GeneratedMessageLite<GenP2PTransferCodeRsp, GenP2PTransferCodeRsp.Builder> implements GenP2PTransferCodeRspOrBuilder {
        public static final int ERR_CODE_FIELD_NUMBER = 1;
        public static final int EXPIRATION_FIELD_NUMBER = 4;
        public static final int EXPIRE_AT_FIELD_NUMBER = 3;
        private static volatile Parser<GenP2PTransferCodeRsp> PARSER = null;
        public static final int TRANSFER_CODE_FIELD_NUMBER = 2;
        public static final int TRANSFER_IMG_FIELD_NUMBER = 6;
        public static final int TRANSFER_URL_FIELD_NUMBER = 5;
        private static final GenP2PTransferCodeRsp DEFAULT_INSTANCE = new GenP2PTransferCodeRsp();
        private int errCode_;
        private long expiration_;
        private long expireAt_;
        private String transferCode_ = "";
        private String transferUrl_ = "";
        private String transferImg_ = "";

        /**
         * Builder that reaches the private setters through static apply* and reset* helpers.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GenP2PTransferCodeRsp, Builder> implements GenP2PTransferCodeRspOrBuilder {
            private Builder() {
                super(GenP2PTransferCodeRsp.getDefaultInstanceForBuilder());
            }

            public int getErrCode() {
                return this.instance.getErrCode();
            }

            public Builder setErrCode(int value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyErrCode(this.instance, value);
                return this;
            }

            public Builder clearErrCode() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetErrCode(this.instance);
                return this;
            }

            public String getTransferCode() {
                return this.instance.getTransferCode();
            }

            public ByteString getTransferCodeBytes() {
                return this.instance.getTransferCodeBytes();
            }

            public Builder setTransferCode(String value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferCode(this.instance, value);
                return this;
            }

            public Builder clearTransferCode() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetTransferCode(this.instance);
                return this;
            }

            public Builder setTransferCodeBytes(ByteString value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferCodeBytes(this.instance, value);
                return this;
            }

            public long getExpireAt() {
                return this.instance.getExpireAt();
            }

            public Builder setExpireAt(long value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyExpireAt(this.instance, value);
                return this;
            }

            public Builder clearExpireAt() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetExpireAt(this.instance);
                return this;
            }

            public long getExpiration() {
                return this.instance.getExpiration();
            }

            public Builder setExpiration(long value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyExpiration(this.instance, value);
                return this;
            }

            public Builder clearExpiration() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetExpiration(this.instance);
                return this;
            }

            public String getTransferUrl() {
                return this.instance.getTransferUrl();
            }

            public ByteString getTransferUrlBytes() {
                return this.instance.getTransferUrlBytes();
            }

            public Builder setTransferUrl(String value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferUrl(this.instance, value);
                return this;
            }

            public Builder clearTransferUrl() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetTransferUrl(this.instance);
                return this;
            }

            public Builder setTransferUrlBytes(ByteString value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferUrlBytes(this.instance, value);
                return this;
            }

            public String getTransferImg() {
                return this.instance.getTransferImg();
            }

            public ByteString getTransferImgBytes() {
                return this.instance.getTransferImgBytes();
            }

            public Builder setTransferImg(String value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferImg(this.instance, value);
                return this;
            }

            public Builder clearTransferImg() {
                copyOnWrite();
                GenP2PTransferCodeRsp.resetTransferImg(this.instance);
                return this;
            }

            public Builder setTransferImgBytes(ByteString value) {
                copyOnWrite();
                GenP2PTransferCodeRsp.applyTransferImgBytes(this.instance, value);
                return this;
            }
        }

        private GenP2PTransferCodeRsp() {
        }

        /**
         * Static helpers named apply* and reset* forward to the private set* and clear* methods
         * for the Builder.
         */
        static void applyErrCode(GenP2PTransferCodeRsp instance, int value) {
            instance.setErrCode(value);
        }

        static void resetErrCode(GenP2PTransferCodeRsp instance) {
            instance.clearErrCode();
        }

        private void setErrCode(int value) {
            this.errCode_ = value;
        }

        private void clearErrCode() {
            this.errCode_ = 0;
        }

        public int getErrCode() {
            return this.errCode_;
        }

        static void applyTransferCode(GenP2PTransferCodeRsp instance, String value) {
            instance.setTransferCode(value);
        }

        static void resetTransferCode(GenP2PTransferCodeRsp instance) {
            instance.clearTransferCode();
        }

        static void applyTransferCodeBytes(GenP2PTransferCodeRsp instance, ByteString value) {
            instance.setTransferCodeBytes(value);
        }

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

        /**
         * Checks for null, then validates UTF-8, then decodes. The url and img byte setters follow
         * the same order.
         */
        private void setTransferCodeBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.transferCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public String getTransferCode() {
            return this.transferCode_;
        }

        public ByteString getTransferCodeBytes() {
            return ByteString.copyFromUtf8(this.transferCode_);
        }

        static void applyExpireAt(GenP2PTransferCodeRsp instance, long value) {
            instance.setExpireAt(value);
        }

        static void resetExpireAt(GenP2PTransferCodeRsp instance) {
            instance.clearExpireAt();
        }

        private void setExpireAt(long value) {
            this.expireAt_ = value;
        }

        private void clearExpireAt() {
            // Zero removes field 3 from the encoding.
            this.expireAt_ = 0;
        }

        public long getExpireAt() {
            return this.expireAt_;
        }

        static void applyExpiration(GenP2PTransferCodeRsp instance, long value) {
            instance.setExpiration(value);
        }

        static void resetExpiration(GenP2PTransferCodeRsp instance) {
            instance.clearExpiration();
        }

        private void setExpiration(long value) {
            this.expiration_ = value;
        }

        private void clearExpiration() {
            this.expiration_ = 0;
        }

        static void applyTransferUrl(GenP2PTransferCodeRsp instance, String value) {
            instance.setTransferUrl(value);
        }

        static void resetTransferUrl(GenP2PTransferCodeRsp instance) {
            instance.clearTransferUrl();
        }

        static void applyTransferUrlBytes(GenP2PTransferCodeRsp instance, ByteString value) {
            instance.setTransferUrlBytes(value);
        }

        private void setTransferUrl(String value) {
            if (value != null) {
                this.transferUrl_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTransferUrl() {
            this.transferUrl_ = getDefaultInstance().getTransferUrl();
        }

        private void setTransferUrlBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.transferUrl_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public long getExpiration() {
            return this.expiration_;
        }

        static void applyTransferImg(GenP2PTransferCodeRsp instance, String value) {
            instance.setTransferImg(value);
        }

        static void resetTransferImg(GenP2PTransferCodeRsp instance) {
            instance.clearTransferImg();
        }

        static void applyTransferImgBytes(GenP2PTransferCodeRsp instance, ByteString value) {
            instance.setTransferImgBytes(value);
        }

        private void setTransferImg(String value) {
            if (value != null) {
                this.transferImg_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTransferImg() {
            this.transferImg_ = getDefaultInstance().getTransferImg();
        }

        private void setTransferImgBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.transferImg_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public String getTransferUrl() {
            return this.transferUrl_;
        }

        public ByteString getTransferUrlBytes() {
            return ByteString.copyFromUtf8(this.transferUrl_);
        }

        public String getTransferImg() {
            return this.transferImg_;
        }

        /**
         * Re-encodes transfer_img on every call.
         */
        public ByteString getTransferImgBytes() {
            return ByteString.copyFromUtf8(this.transferImg_);
        }

        public static GenP2PTransferCodeRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GenP2PTransferCodeRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GenP2PTransferCodeRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GenP2PTransferCodeRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GenP2PTransferCodeRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GenP2PTransferCodeRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GenP2PTransferCodeRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GenP2PTransferCodeRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GenP2PTransferCodeRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GenP2PTransferCodeRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GenP2PTransferCodeRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GenP2PTransferCodeRsp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    GenP2PTransferCodeRsp other = (GenP2PTransferCodeRsp) arg1;
                    // Under merge, each non-zero or non-empty field of other replaces this
                    // message's value.
                    this.errCode_ = visitor.visitInt(this.errCode_ != 0, this.errCode_, other.errCode_ != 0, other.errCode_);
                    this.transferCode_ = visitor.visitString(!this.transferCode_.isEmpty(), this.transferCode_, !other.transferCode_.isEmpty(), other.transferCode_);
                    this.expireAt_ = visitor.visitLong(this.expireAt_ != 0, this.expireAt_, other.expireAt_ != 0, other.expireAt_);
                    this.expiration_ = visitor.visitLong(this.expiration_ != 0, this.expiration_, other.expiration_ != 0, other.expiration_);
                    this.transferUrl_ = visitor.visitString(!this.transferUrl_.isEmpty(), this.transferUrl_, !other.transferUrl_.isEmpty(), other.transferUrl_);
                    this.transferImg_ = visitor.visitString(!this.transferImg_.isEmpty(), this.transferImg_, !other.transferImg_.isEmpty(), other.transferImg_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.errCode_ = input.readInt32();
                                } else if (tag == 18) {
                                    // Tag 18 is transfer_code, checked as UTF-8.
                                    this.transferCode_ = input.readStringRequireUtf8();
                                } else if (tag == 24) {
                                    // Tags 24 and 32 read the two signed 64-bit values.
                                    this.expireAt_ = input.readInt64();
                                } else if (tag == 32) {
                                    this.expiration_ = input.readInt64();
                                } else if (tag == 42) {
                                    this.transferUrl_ = input.readStringRequireUtf8();
                                } else if (tag == 50) {
                                    // Tag 50 is (6 << 3) | 2, transfer_img, checked as UTF-8 like
                                    // transfer_url under tag 42.
                                    this.transferImg_ = input.readStringRequireUtf8();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // A tag of 0 marks the end of the input.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GenP2PTransferCodeRsp.class) {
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
         * Writes fields 1 to 6 in order, each only when non-default.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.errCode_ != 0) {
                output.writeInt32(1, this.errCode_);
            }
            if (!this.transferCode_.isEmpty()) {
                output.writeString(2, getTransferCode());
            }
            if (this.expireAt_ != 0) {
                output.writeInt64(3, this.expireAt_);
            }
            if (this.expiration_ != 0) {
                output.writeInt64(4, this.expiration_);
            }
            if (!this.transferUrl_.isEmpty()) {
                output.writeString(5, getTransferUrl());
            }
            if (!this.transferImg_.isEmpty()) {
                output.writeString(6, getTransferImg());
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.errCode_ != 0) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.errCode_);
            }
            if (!this.transferCode_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getTransferCode());
            }
            if (this.expireAt_ != 0) {
                size += CodedOutputStream.computeInt64Size(3, this.expireAt_);
            }
            if (this.expiration_ != 0) {
                size += CodedOutputStream.computeInt64Size(4, this.expiration_);
            }
            if (!this.transferUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getTransferUrl());
            }
            if (!this.transferImg_.isEmpty()) {
                // A transfer_img of 300 ASCII characters adds 1 + 2 + 300 = 303.
                size += CodedOutputStream.computeStringSize(6, getTransferImg());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static GenP2PTransferCodeRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static GenP2PTransferCodeRsp getDefaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GenP2PTransferCodeRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Freezes the default instance during class initialization.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Per-peer record with eleven fields: uin (uint64, 1), public_cer and link_net_info (bytes, 2
     * and 3), public_ip (string, 4), ready (bool, 5), grpc_net_info and dispatch_buf (bytes, 6 and
     * 7), biz_uin (string, 8), platform (Platform enum, 9), direct_info (bytes, 10) and state
     * (int32, 11). Both peer responses embed it as peer_info and merge into it.
     */
    public  static final class P2PPeerInfo extends
            GeneratedMessageLite<P2PPeerInfo, P2PPeerInfo.Builder>
            implements P2PPeerInfoOrBuilder {
        private static volatile Parser<P2PPeerInfo> PARSER;
        /**
         * Initialized at its declaration. The static block just below freezes it, and the two run
         * in that textual order during class initialization.
         */
        private static final P2PPeerInfo DEFAULT_INSTANCE = new P2PPeerInfo();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Gives every reference field an empty value, so no getter or writeTo check meets null.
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
        /**
         * Written as an unsigned varint when non-zero.
         */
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
        /**
         * false is both the default and absence.
         */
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
        /**
         * Holds the raw enum number rather than a Platform constant, so numbers this code does not
         * know survive parsing and re-encoding.
         */
        private int platform_;

        /**
         * <code>bytes direct_info = 10;</code>
         */
        public static final int DIRECT_INFO_FIELD_NUMBER = 10;
        private ByteString directInfo_;

        public static final int STATE_FIELD_NUMBER = 11;
        /**
         * int32, omitted while it is 0.
         */
        private int state_;

        /**
         * @param value The uin to set.
         */
        private void setUin(long value) {

            uin_ = value;
        }

        private void clearUin() {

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
            // Null check through getClass(); setBizUin uses the same check.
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
            // UTF-8 validation before decoding; setBizUinBytes uses the same check.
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
            // Stores the raw number without validating it. 42 is kept as is: getPlatform then
            // reports UNRECOGNIZED, and writeTo still writes 42.
            platform_ = value;
        }

        /**
         * <code>.Platform platform = 9;</code>
         *
         * @param value The platform to set.
         */
        private void setPlatform(Platform value) {
            // Stores the constant's number, so PLATFORM_IOS stores 2.
            platform_ = value.getNumber();

        }

        /**
         * <code>.Platform platform = 9;</code>
         */
        private void clearPlatform() {

            // 0 is PLATFORM_UNKNOWN's number, which writeTo omits.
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
         * Static helpers with an Of suffix forward to the private mutators for the Builder.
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

        public static P2PPeerInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<P2PPeerInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static P2PPeerInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // The unqualified call resolves to the inherited static parseFrom that takes the
            // prototype.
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
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(P2PPeerInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

    // Static accessors used by the builder to reach the private setters.
    static void setPublicCerOf(P2PPeerInfo info, ByteString value) {
      info.setPublicCer(value);
    }

    static void setPublicIpOf(P2PPeerInfo info, String value) {
      info.setPublicIp(value);
    }

    static void setPublicIpBytesOf(P2PPeerInfo info, ByteString value) {
      info.setPublicIpBytes(value);
    }

    static void setReadyOf(P2PPeerInfo info, boolean value) {
      info.setReady(value);
    }

    static void setStateOf(P2PPeerInfo info, int value) {
      info.setState(value);
    }

    static void setUinOf(P2PPeerInfo info, long value) {
      info.setUin(value);
    }

    /**
     * Seed for the Builder constructor.
     */
    static P2PPeerInfo defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @java.lang.Override
    public long getUin() {
      return uin_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString getPublicCer() {
      return publicCer_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString getLinkNetInfo() {
      return linkNetInfo_;
    }

    /**
     * <pre>
     *公网IP
     * </pre>
     *
     * <code>string public_ip = 4;</code>
     * @return The publicIp.
     */
    @java.lang.Override
    public String getPublicIp() {
      return publicIp_;
    }
    /**
     * <pre>
     *公网IP
     * </pre>
     *
     * <code>string public_ip = 4;</code>
     * @return The bytes for publicIp.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPublicIpBytes() {
      // Re-encodes public_ip on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(publicIp_);
    }

    @java.lang.Override
    public boolean getReady() {
      return ready_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString getGrpcNetInfo() {
      return grpcNetInfo_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString getDispatchBuf() {
      return dispatchBuf_;
    }

    @java.lang.Override
    public String getBizUin() {
      return bizUin_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString
        getBizUinBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(bizUin_);
    }

    @java.lang.Override
    public int getPlatformValue() {
      return platform_;
    }

    @java.lang.Override
    public Platform getPlatform() {
      // forNumber returns null for numbers outside 0..7, which this maps to UNRECOGNIZED.
      // platform_ = 9, for example, reads as UNRECOGNIZED here while getPlatformValue still
      // returns 9.
      Platform result = Platform.forNumber(platform_);
      return result == null ? Platform.UNRECOGNIZED : result;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString getDirectInfo() {
      return directInfo_;
    }

    @java.lang.Override
    public int getState() {
      return state_;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in numeric order, 1 to 11, even though the constants above are declared
      // in a different order.
      if (uin_ != 0L) {
        output.writeUInt64(1, uin_);
      }
      if (!publicCer_.isEmpty()) {
        output.writeBytes(2, publicCer_);
      }
      if (!linkNetInfo_.isEmpty()) {
        output.writeBytes(3, linkNetInfo_);
      }
      if (!publicIp_.isEmpty()) {
        output.writeString(4, getPublicIp());
      }
      if (ready_) {
        // ready = true costs 2 bytes as field 5.
        output.writeBool(5, ready_);
      }
      if (!grpcNetInfo_.isEmpty()) {
        output.writeBytes(6, grpcNetInfo_);
      }
      if (!dispatchBuf_.isEmpty()) {
        output.writeBytes(7, dispatchBuf_);
      }
      if (!bizUin_.isEmpty()) {
        output.writeString(8, getBizUin());
      }
      // Omitted only when the number equals PLATFORM_UNKNOWN's, which is 0.
      if (platform_ != Platform.PLATFORM_UNKNOWN.getNumber()) {
        // The raw number is written as a varint, so an unknown value read from input is written
        // back unchanged.
        output.writeEnum(9, platform_);
      }
      if (!directInfo_.isEmpty()) {
        output.writeBytes(10, directInfo_);
      }
      if (state_ != 0) {
        output.writeInt32(11, state_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (uin_ != 0L) {
        size += CodedOutputStream.computeUInt64Size(1, uin_);
      }
      if (!publicCer_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(2, publicCer_);
      }
      if (!linkNetInfo_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(3, linkNetInfo_);
      }
      if (!publicIp_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getPublicIp());
      }
      if (ready_) {
        size += CodedOutputStream.computeBoolSize(5, ready_);
      }
      if (!grpcNetInfo_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(6, grpcNetInfo_);
      }
      if (!dispatchBuf_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(7, dispatchBuf_);
      }
      if (!bizUin_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(8, getBizUin());
      }
      if (platform_ != Platform.PLATFORM_UNKNOWN.getNumber()) {
        // PLATFORM_IOS adds 2 bytes: tag (9 << 3) | 0 = 72 in one byte and the value 2 in one
        // byte.
        size += CodedOutputStream.computeEnumSize(9, platform_);
      }
      if (!directInfo_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(10, directInfo_);
      }
      if (state_ != 0) {
        // Field 11's tag, 88, still fits in one byte, so state 1 adds 2 bytes.
        size += CodedOutputStream.computeInt32Size(11, state_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Builder that routes each change through the static *Of helpers after copyOnWrite.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          P2PPeerInfo, Builder> implements
        P2PPeerInfoOrBuilder {
      private Builder() {
        super(P2PPeerInfo.defaultInstance());
      }


      @java.lang.Override
      public long getUin() {
        return instance.getUin();
      }

      public Builder setUin(long value) {
        copyOnWrite();
        P2PPeerInfo.setUinOf(instance, value);
        return this;
      }

      public Builder clearUin() {
        copyOnWrite();
        P2PPeerInfo.clearUinOf(instance);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getPublicCer() {
        return instance.getPublicCer();
      }

      public Builder setPublicCer(com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setPublicCerOf(instance, value);
        return this;
      }

      public Builder clearPublicCer() {
        copyOnWrite();
        P2PPeerInfo.clearPublicCerOf(instance);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getLinkNetInfo() {
        return instance.getLinkNetInfo();
      }

      public Builder setLinkNetInfo(com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setLinkNetInfoOf(instance, value);
        return this;
      }

      public Builder clearLinkNetInfo() {
        copyOnWrite();
        P2PPeerInfo.clearLinkNetInfoOf(instance);
        return this;
      }

      @java.lang.Override
      public String getPublicIp() {
        return instance.getPublicIp();
      }

      @java.lang.Override
      public com.google.protobuf.ByteString
          getPublicIpBytes() {
        return instance.getPublicIpBytes();
      }

      public Builder setPublicIp(
          String value) {
        copyOnWrite();
        P2PPeerInfo.setPublicIpOf(instance, value);
        return this;
      }

      public Builder clearPublicIp() {
        copyOnWrite();
        P2PPeerInfo.clearPublicIpOf(instance);
        return this;
      }

      public Builder setPublicIpBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setPublicIpBytesOf(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean getReady() {
        return instance.getReady();
      }

      public Builder setReady(boolean value) {
        copyOnWrite();
        P2PPeerInfo.setReadyOf(instance, value);
        return this;
      }

      public Builder clearReady() {
        copyOnWrite();
        P2PPeerInfo.clearReadyOf(instance);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getGrpcNetInfo() {
        return instance.getGrpcNetInfo();
      }

      public Builder setGrpcNetInfo(com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setGrpcNetInfoOf(instance, value);
        return this;
      }

      public Builder clearGrpcNetInfo() {
        copyOnWrite();
        P2PPeerInfo.clearGrpcNetInfoOf(instance);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getDispatchBuf() {
        return instance.getDispatchBuf();
      }

      public Builder setDispatchBuf(com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setDispatchBufOf(instance, value);
        return this;
      }

      public Builder clearDispatchBuf() {
        copyOnWrite();
        P2PPeerInfo.clearDispatchBufOf(instance);
        return this;
      }

      @java.lang.Override
      public String getBizUin() {
        return instance.getBizUin();
      }

      @java.lang.Override
      public com.google.protobuf.ByteString
          getBizUinBytes() {
        return instance.getBizUinBytes();
      }

      public Builder setBizUin(
          String value) {
        copyOnWrite();
        P2PPeerInfo.setBizUinOf(instance, value);
        return this;
      }

      public Builder clearBizUin() {
        copyOnWrite();
        P2PPeerInfo.clearBizUinOf(instance);
        return this;
      }

      public Builder setBizUinBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setBizUinBytesOf(instance, value);
        return this;
      }

      @java.lang.Override
      public int getPlatformValue() {
        return instance.getPlatformValue();
      }

      /**
       * Takes the raw number, with the same lack of range check as setPlatformValue on the
       * message.
       */
      public Builder setPlatformValue(int value) {
        copyOnWrite();
        P2PPeerInfo.setPlatformValueOf(instance, value);
        return this;
      }

      @java.lang.Override
      public Platform getPlatform() {
        return instance.getPlatform();
      }

      public Builder setPlatform(Platform value) {
        copyOnWrite();
        P2PPeerInfo.setPlatformOf(instance, value);
        return this;
      }

      public Builder clearPlatform() {
        copyOnWrite();
        P2PPeerInfo.clearPlatformOf(instance);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.ByteString getDirectInfo() {
        return instance.getDirectInfo();
      }

      public Builder setDirectInfo(com.google.protobuf.ByteString value) {
        copyOnWrite();
        P2PPeerInfo.setDirectInfoOf(instance, value);
        return this;
      }

      public Builder clearDirectInfo() {
        copyOnWrite();
        P2PPeerInfo.clearDirectInfoOf(instance);
        return this;
      }

      @java.lang.Override
      public int getState() {
        return instance.getState();
      }

      public Builder setState(int value) {
        copyOnWrite();
        P2PPeerInfo.setStateOf(instance, value);
        return this;
      }

      public Builder clearState() {
        copyOnWrite();
        P2PPeerInfo.clearStateOf(instance);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Runtime dispatch over all eleven fields.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new P2PPeerInfo();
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
        case VISIT: {
          // Merges every field of the other message that holds a non-default value.
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          P2PPeerInfo other = (P2PPeerInfo) arg1;
          // uin counts as present when it is non-zero.
          uin_ = visitor.visitLong(uin_ != 0L, uin_, other.uin_ != 0L, other.uin_);
          publicCer_ = visitor.visitByteString(publicCer_ != ByteString.EMPTY, publicCer_,
              other.publicCer_ != ByteString.EMPTY, other.publicCer_);
          linkNetInfo_ = visitor.visitByteString(linkNetInfo_ != ByteString.EMPTY, linkNetInfo_,
              other.linkNetInfo_ != ByteString.EMPTY, other.linkNetInfo_);
          publicIp_ = visitor.visitString(!publicIp_.isEmpty(), publicIp_,
              !other.publicIp_.isEmpty(), other.publicIp_);
          // For a bool, the value itself is its presence flag.
          ready_ = visitor.visitBoolean(ready_, ready_, other.ready_, other.ready_);
          grpcNetInfo_ = visitor.visitByteString(grpcNetInfo_ != ByteString.EMPTY, grpcNetInfo_,
              other.grpcNetInfo_ != ByteString.EMPTY, other.grpcNetInfo_);
          dispatchBuf_ = visitor.visitByteString(dispatchBuf_ != ByteString.EMPTY, dispatchBuf_,
              other.dispatchBuf_ != ByteString.EMPTY, other.dispatchBuf_);
          bizUin_ = visitor.visitString(!bizUin_.isEmpty(), bizUin_,
              !other.bizUin_.isEmpty(), other.bizUin_);
          // Platform presence is judged by a non-zero number, matching writeTo, which omits
          // PLATFORM_UNKNOWN (0).
          platform_ = visitor.visitInt(platform_ != 0, platform_, other.platform_ != 0, other.platform_);
          directInfo_ = visitor.visitByteString(directInfo_ != ByteString.EMPTY, directInfo_,
              other.directInfo_ != ByteString.EMPTY, other.directInfo_);
          state_ = visitor.visitInt(state_ != 0, state_, other.state_ != 0, other.state_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // Tag map: 8 uin, 18 public_cer, 26 link_net_info, 34 public_ip, 40 ready, 50
              // grpc_net_info, 58 dispatch_buf, 66 biz_uin, 72 platform, 82 direct_info, 88 state.
              // Each tag is (field << 3) | wire type, with 0 for varints and 2 for
              // length-delimited fields.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8:
                  uin_ = input.readUInt64();
                  break;
                case 18:
                  publicCer_ = input.readBytes();
                  break;
                case 26:
                  linkNetInfo_ = input.readBytes();
                  break;
                case 34:
                  // public_ip and biz_uin (tags 34 and 66) fail the parse on invalid UTF-8; the
                  // byte fields accept any content.
                  publicIp_ = input.readStringRequireUtf8();
                  break;
                case 40:
                  ready_ = input.readBool();
                  break;
                case 50:
                  grpcNetInfo_ = input.readBytes();
                  break;
                case 58:
                  dispatchBuf_ = input.readBytes();
                  break;
                case 66:
                  bizUin_ = input.readStringRequireUtf8();
                  break;
                case 72:
                  // readEnum returns the raw number, including values that have no constant in
                  // Platform.
                  platform_ = input.readEnum();
                  break;
                case 82:
                  directInfo_ = input.readBytes();
                  break;
                case 88:
                  state_ = input.readInt32();
                  break;
                default: {
                  // Unknown fields are skipped; a failed skip ends the message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // Breaks to the shared return of DEFAULT_INSTANCE.
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // Reads the volatile field once into a local; the second read inside the lock covers a
          // concurrent creation.
          com.google.protobuf.Parser<P2PPeerInfo> parser = PARSER;
          if (parser == null) {
            synchronized (P2PPeerInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<P2PPeerInfo>(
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
      // The shared return for the parse and GET_DEFAULT_INSTANCE branches.
      return DEFAULT_INSTANCE;
    }
    }

    /**
     * Read view of the eleven peer fields. The platform field is exposed both as the raw number
     * and as a Platform constant.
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
     * Request with public_cer (bytes, field 1), link_net_info (bytes, field 2) and device_name
     * (UTF-8 string, field 3). NotifyPeerToConnectReq carries fields of these names under numbers
     * 2, 3 and 4, so the two encodings are not interchangeable.
     */
    static public final class GenP2PTransferCodeReq extends
            GeneratedMessageLite<GenP2PTransferCodeReq, GenP2PTransferCodeReq.Builder>
            implements GenP2PTransferCodeReqOrBuilder {
        private static volatile Parser<GenP2PTransferCodeReq> PARSER;
        /**
         * Initialized at its declaration and frozen by the static block just below it.
         */
        private static final GenP2PTransferCodeReq DEFAULT_INSTANCE = new GenP2PTransferCodeReq();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Sets the byte fields to EMPTY and device_name to "", so no getter returns null.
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
            // Null is rejected before the field changes; the ByteString is stored as given.
            if (value == null) {
                throw new NullPointerException();
            }

            linkNetInfo_ = value;
        }

        /**
         * <code>bytes link_net_info = 2;</code>
         */
        private void clearLinkNetInfo() {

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
            return ByteString.copyFromUtf8(deviceName_);
        }

        /**
         * <code>string device_name = 3;</code>
         *
         * @param value The deviceName to set.
         */
        private void setDeviceName(
                String value) {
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
            // Validates UTF-8 before decoding, throwing IllegalArgumentException for invalid
            // bytes.
            checkByteStringIsUtf8(value);

            deviceName_ = value.toStringUtf8();
        }

        /**
         * Static helpers with an Of suffix forward to the private mutators for the Builder.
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

        static GenP2PTransferCodeReq defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GenP2PTransferCodeReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // public_cer of 64 bytes adds 1 + 1 + 64 = 66; empty fields add nothing.
            if (!publicCer_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, publicCer_);
            }
            if (!linkNetInfo_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, linkNetInfo_);
            }
            if (!deviceName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getDeviceName());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields go out in number order, 1 to 3, regardless of the order of the declarations
            // above.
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
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GenP2PTransferCodeReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GenP2PTransferCodeReq();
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
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GenP2PTransferCodeReq other = (GenP2PTransferCodeReq) arg1;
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
                    // Each handled tag ends its pass with continue, so done is set only for tag 0
                    // or for a failed skip.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    // Tag 10 is (1 << 3) | 2, public_cer.
                                    publicCer_ = input.readBytes();
                                    continue;
                                }
                                if (tag == 18) {
                                    // Tag 18 is (2 << 3) | 2, link_net_info.
                                    linkNetInfo_ = input.readBytes();
                                    continue;
                                }
                                if (tag == 26) {
                                    // Tag 26 is (3 << 3) | 2, device_name, checked as UTF-8.
                                    deviceName_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                // An unknown field is skipped and the loop continues. An end-group
                                // tag makes skipField return false and falls through to the stop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            // Reached for tag 0 or an unskippable tag, ending the loop.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (GenP2PTransferCodeReq.class) {
                            if (PARSER == null) {
                                // Assigns the volatile field directly, without a local copy.
                                PARSER =
                                        new DefaultInstanceBasedParser<GenP2PTransferCodeReq>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder that reaches the private setters through the static *Of helpers after
         * copyOnWrite.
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
     * Read view of the three request fields.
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

  /**
   * Platform numbers 0 to 7, plus UNRECOGNIZED. P2PPeerInfo stores the number rather than the
   * constant and converts it through forNumber.
   */
  public enum Platform implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     *未知平台
     * </pre>
     *
     * <code>PLATFORM_UNKNOWN = 0;</code>
     */
    PLATFORM_UNKNOWN(0),
    /**
     * <pre>
     *安卓
     * </pre>
     *
     * <code>PLATFORM_ANDROID = 1;</code>
     */
    PLATFORM_ANDROID(1),
    /**
     * <pre>
     *ios
     * </pre>
     *
     * <code>PLATFORM_IOS = 2;</code>
     */
    PLATFORM_IOS(2),
    /**
     * <pre>
     *小程序
     * </pre>
     *
     * <code>PLATFORM_MINI_PROGRAM = 3;</code>
     */
    PLATFORM_MINI_PROGRAM(3),
    /**
     * <pre>
     *h5
     * </pre>
     *
     * <code>PLATFORM_H5 = 4;</code>
     */
    PLATFORM_H5(4),
    /**
     * <pre>
     *mac os
     * </pre>
     *
     * <code>PLATFORM_MAC = 5;</code>
     */
    PLATFORM_MAC(5),
    /**
     * <pre>
     *windows pc 客户端
     * </pre>
     *
     * <code>PLATFORM_WINDOWS = 6;</code>
     */
    PLATFORM_WINDOWS(6),
    /**
     * <pre>
     *鸿蒙应用
     * </pre>
     *
     * <code>PLATFORM_HARMONY_MOBILE = 7;</code>
     */
    PLATFORM_HARMONY_MOBILE(7),
    /**
     * -1 is never read from the wire and forNumber never returns it. It is what
     * P2PPeerInfo.getPlatform reports for numbers that forNumber does not know.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *未知平台
     * </pre>
     *
     * <code>PLATFORM_UNKNOWN = 0;</code>
     */
    public static final int PLATFORM_UNKNOWN_VALUE = 0;
    /**
     * <pre>
     *安卓
     * </pre>
     *
     * <code>PLATFORM_ANDROID = 1;</code>
     */
    public static final int PLATFORM_ANDROID_VALUE = 1;
    /**
     * <pre>
     *ios
     * </pre>
     *
     * <code>PLATFORM_IOS = 2;</code>
     */
    public static final int PLATFORM_IOS_VALUE = 2;
    /**
     * <pre>
     *小程序
     * </pre>
     *
     * <code>PLATFORM_MINI_PROGRAM = 3;</code>
     */
    public static final int PLATFORM_MINI_PROGRAM_VALUE = 3;
    /**
     * <pre>
     *h5
     * </pre>
     *
     * <code>PLATFORM_H5 = 4;</code>
     */
    public static final int PLATFORM_H5_VALUE = 4;
    /**
     * <pre>
     *mac os
     * </pre>
     *
     * <code>PLATFORM_MAC = 5;</code>
     */
    public static final int PLATFORM_MAC_VALUE = 5;
    /**
     * <pre>
     *windows pc 客户端
     * </pre>
     *
     * <code>PLATFORM_WINDOWS = 6;</code>
     */
    public static final int PLATFORM_WINDOWS_VALUE = 6;
    /**
     * <pre>
     *鸿蒙应用
     * </pre>
     *
     * <code>PLATFORM_HARMONY_MOBILE = 7;</code>
     */
    public static final int PLATFORM_HARMONY_MOBILE_VALUE = 7;


    @java.lang.Override
    public final int getNumber() {
      // Returns the stored number even for UNRECOGNIZED, which gives -1.
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Platform valueOf(int value) {
      // Delegates to forNumber, so an unknown number yields null here too.
      return forNumber(value);
    }

    /**
     * Exact mapping: forNumber(5) gives PLATFORM_MAC, while 8 or -1 give null, so callers must
     * handle null themselves.
     */
    public static Platform forNumber(int value) {
      switch (value) {
        case 0: return PLATFORM_UNKNOWN;
        case 1: return PLATFORM_ANDROID;
        case 2: return PLATFORM_IOS;
        case 3: return PLATFORM_MINI_PROGRAM;
        case 4: return PLATFORM_H5;
        case 5: return PLATFORM_MAC;
        case 6: return PLATFORM_WINDOWS;
        case 7: return PLATFORM_HARMONY_MOBILE;
        default: return null;
      }
    }

    /**
     * Exposes the lookup map that the runtime uses to resolve enum numbers.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<Platform>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Anonymous map that delegates to forNumber, created once when the enum class is initialized.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Platform> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Platform>() {
            @java.lang.Override
            public Platform findValueByNumber(int number) {
              return Platform.forNumber(number);
            }
          };


    private final int value;

    /**
     * Stores the wire number that getNumber returns.
     */
    private Platform(int value) {
      this.value = value;
    }
  }
}

/*
 * Defines protocol buffer lite messages for an A/B experiment query. AbExptQueryReq carries a
 * version number, a vid string, OS and keyboard enum codes and three nested messages;
 * AbExptQueryRsp pairs a Status (an integer code plus text) with an ABTestHitDetailInfo message.
 * Each message keeps its fields private, exposes getters, and changes only through its Builder,
 * which calls copyOnWrite and then static helpers that reach the private mutators. Bytes go out
 * through writeTo, sized by a cached getSerializedSize, and come in through parseFrom overloads
 * that hand the frozen default instance to the library, which calls back into dynamicMethod to
 * make instances and read tags. Zero numbers, empty strings and null sub-messages count as unset
 * and are left off the wire.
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
 * Holds the message classes, their read-only interfaces and the two enums as nested members; the
 * private constructor below keeps the holder itself from being instantiated.
 */
public final class WtAbTest {
    private WtAbTest() {
    }

    /**
     * Adds nothing to the registry, because none of the types nested here declare extensions;
     * callers may still pass a registry to the parse overloads without effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Response message with two optional sub-messages: status on field 1 and exptInfos on field 2.
     * An unset sub-message is held as null; getters substitute the shared default instance so
     * callers never receive null, and hasStatus/hasExptInfos are the only way to tell absent from
     * present-but-empty.
     */
    public static final class AbExptQueryRsp extends GeneratedMessageLite<AbExptQueryRsp, AbExptQueryRsp.Builder> implements AbExptQueryRspOrBuilder {
        /**
         * Wire field numbers; writeTo and getSerializedSize hard-code the same numbers 1 and 2, so
         * renumbering here alone would not change what goes on the wire.
         */
        public static final int EXPT_INFOS_FIELD_NUMBER = 2;
        /**
         * Shared empty instance, frozen by the static block at the end of the class; parsers and
         * new builders start from it, so no code may mutate it directly.
         */
        private static final AbExptQueryRsp DEFAULT_INSTANCE = new AbExptQueryRsp();
        /**
         * Filled lazily in the GET_PARSER case of dynamicMethod; volatile so a thread that sees it
         * non-null through the unlocked check also sees a fully built parser.
         */
        private static volatile Parser<AbExptQueryRsp> PARSER = null;
        public static final int STATUS_FIELD_NUMBER = 1;
        /**
         * Null means field 2 is absent: writeTo skips it, getSerializedSize counts nothing for it,
         * and hasExptInfos returns false.
         */
        private ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo exptInfos_;
        /**
         * Null means field 1 is absent; getStatus then returns Status.getDefaultInstance()
         * instead.
         */
        private Status status_;

        private AbExptQueryRsp() {
        }

        /**
         * Static bridge used by Builder.clearExptInfos; it mutates the given instance in place, so
         * the caller must already hold its own copy, which the Builder ensures with copyOnWrite.
         */
        static void clearExptInfosOf(AbExptQueryRsp abExptQueryRsp) {
            abExptQueryRsp.clearExptInfos();
        }

        static void clearStatusOf(AbExptQueryRsp abExptQueryRsp) {
            abExptQueryRsp.clearStatus();
        }

        /**
         * Bridge for Builder.mergeExptInfos; mergeExptInfos below decides between plain assignment
         * and a field-wise merge.
         */
        static void mergeExptInfosOf(AbExptQueryRsp abExptQueryRsp, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo aBTestHitDetailInfo) {
            abExptQueryRsp.mergeExptInfos(aBTestHitDetailInfo);
        }

        /**
         * Back to null rather than the default instance, so hasExptInfos becomes false and field 2
         * drops out of both writeTo and the size count.
         */
        private void clearExptInfos() {
            this.exptInfos_ = null;
        }

        /**
         * Same rule as clearExptInfos: null, not the default Status, so hasStatus turns false.
         */
        private void clearStatus() {
            this.status_ = null;
        }

        static void mergeStatusOf(AbExptQueryRsp abExptQueryRsp, Status status) {
            abExptQueryRsp.mergeStatus(status);
        }

        /**
         * Bridge for the Builder overload taking a sub-builder; the stored value is whatever that
         * builder's build() returns at call time.
         */
        static void setExptInfosFromBuilder(AbExptQueryRsp abExptQueryRsp, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder builder) {
            abExptQueryRsp.setExptInfos(builder);
        }

        static void setExptInfosOf(AbExptQueryRsp abExptQueryRsp, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo aBTestHitDetailInfo) {
            abExptQueryRsp.setExptInfos(aBTestHitDetailInfo);
        }

        static void setStatusFromBuilder(AbExptQueryRsp abExptQueryRsp, Status.Builder builder) {
            abExptQueryRsp.setStatus(builder);
        }

        static void setStatusOf(AbExptQueryRsp abExptQueryRsp, Status status) {
            abExptQueryRsp.setStatus(status);
        }

        /**
         * Package-level twin of getDefaultInstance, used by the Builder constructor as its
         * starting instance.
         */
        static AbExptQueryRsp defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AbExptQueryRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * When nothing is set yet, or the field still points at the shared default, the argument
         * is stored as it is. Otherwise the current value is copied into a builder, the argument
         * is merged over it, and the result is built without the initialization check.
         */
        private void mergeExptInfos(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo aBTestHitDetailInfo) {
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo aBTestHitDetailInfo2 = this.exptInfos_;
            // Identity comparison with the default instance: that object is empty and frozen, so
            // merging into it would only rebuild the argument, and assigning directly skips that
            // work.
            if (aBTestHitDetailInfo2 == null || aBTestHitDetailInfo2 == ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.getDefaultInstance()) {
                this.exptInfos_ = aBTestHitDetailInfo;
            } else {
                // buildPartial instead of build, so the merged result is kept even if it would not
                // pass an initialization check.
                this.exptInfos_ = (ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.newBuilder(this.exptInfos_).mergeFrom(aBTestHitDetailInfo)).buildPartial();
            }
        }

        /**
         * Worked case: current status has code 3 and message "a", argument has code 0 and message
         * "b". The merge keeps code 3, since zero counts as unset in Status's VISIT case, and
         * takes message "b", so the result is code 3 with "b".
         */
        private void mergeStatus(Status status) {
            Status status2 = this.status_;
            if (status2 == null || status2 == Status.getDefaultInstance()) {
                this.status_ = status;
            } else {
                this.status_ = (Status.newBuilder(this.status_).mergeFrom(status)).buildPartial();
            }
        }

        /**
         * Starts from the default instance, so every field of the new builder begins unset.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the given message's set fields into a fresh builder; the argument is read but
         * left as it was.
         */
        public static Builder newBuilder(AbExptQueryRsp abExptQueryRsp) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(abExptQueryRsp);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes as the message, so
         * several messages can sit back to back on one stream.
         */
        public static AbExptQueryRsp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AbExptQueryRsp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Like every parseFrom overload here, delegates to the library with DEFAULT_INSTANCE as
         * prototype; the library asks dynamicMethod for a mutable instance and fills it from the
         * bytes. Malformed input surfaces as InvalidProtocolBufferException.
         */
        public static AbExptQueryRsp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AbExptQueryRsp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Reads from the coded stream's current position; with a CodedInputStream the caller
         * controls limits and where the message ends.
         */
        public static AbExptQueryRsp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static AbExptQueryRsp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static AbExptQueryRsp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AbExptQueryRsp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AbExptQueryRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AbExptQueryRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        /**
         * Returns the same parser object that the GET_PARSER case builds, created once per class.
         */
        public static Parser<AbExptQueryRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Stores builder.build(); a null builder fails with NullPointerException at that call.
         */
        private void setExptInfos(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder builder) {
            this.exptInfos_ = builder.build();
        }

        private void setExptInfos(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo aBTestHitDetailInfo) {
            // getClass() works as a null check: a null argument throws NullPointerException before
            // the field is assigned.
            aBTestHitDetailInfo.getClass();
            this.exptInfos_ = aBTestHitDetailInfo;
        }

        private void setStatus(Status.Builder builder) {
            // Stores the Status built from the builder at this moment.
            this.status_ = builder.build();
        }

        private void setStatus(Status status) {
            // Null check through getClass(), so a null Status throws instead of silently clearing
            // field 1; use clearStatus to unset it.
            status.getClass();
            this.status_ = status;
        }

        /**
         * Single entry point the protobuf lite runtime calls for each per-type operation, with
         * MethodToInvoke choosing the branch. Cases that produce a value return it directly;
         * MERGE_FROM_STREAM fills this instance in place and then leaves the switch.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            // Builders for sub-messages already present, used when a field occurs more than once
            // in the stream so the later occurrence merges into the earlier one.
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder builder = null;
            Status.Builder builder2 = null;
            boolean done = false;
            switch (methodToInvoke) {
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Merges arg1 into this through the visitor; for each sub-message the visitor
                // chooses or combines the two values. This is the path a builder's
                // mergeFrom(other) takes to reach the fields.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    AbExptQueryRsp abExptQueryRsp = (AbExptQueryRsp) arg1;
                    this.status_ = visitor.visitMessage(this.status_, abExptQueryRsp.status_);
                    this.exptInfos_ = visitor.visitMessage(this.exptInfos_, abExptQueryRsp.exptInfos_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                // Reads tag by tag until tag 0, which signals end of input, or until skipField
                // reports an end-group tag; each recognised field continues the loop.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left three bits, OR'd with the
                            // wire type: 10 is field 1 with wire type 2 (length-delimited), 18 is
                            // field 2 with wire type 2.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 10) {
                                    Status status = this.status_;
                                    // If status was already read earlier in this stream, the new
                                    // occurrence is merged into it instead of replacing it, which
                                    // is how protobuf treats a singular message field seen twice.
                                    if (status != null) {
                                        builder2 = status.toBuilder();
                                    }
                                    // readMessage reads the length prefix and parses that many
                                    // bytes with Status's own parser, which runs through
                                    // Status.dynamicMethod.
                                    Status status2 = codedInputStream.readMessage(Status.parser(), extensionRegistryLite);
                                    this.status_ = status2;
                                    if (builder2 != null) {
                                        builder2.mergeFrom(status2);
                                        this.status_ = builder2.buildPartial();
                                    }
                                    continue;
                                } else if (readTag == 18) {
                                    ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo aBTestHitDetailInfo = this.exptInfos_;
                                    if (aBTestHitDetailInfo != null) {
                                        builder = aBTestHitDetailInfo.toBuilder();
                                    }
                                    // Same merge-on-repeat handling as for status, applied to
                                    // field 2 with the hit-detail parser.
                                    ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo aBTestHitDetailInfo2 = codedInputStream.readMessage(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.parser(), extensionRegistryLite);
                                    this.exptInfos_ = aBTestHitDetailInfo2;
                                    if (builder != null) {
                                        builder.mergeFrom(aBTestHitDetailInfo2);
                                        this.exptInfos_ = builder.buildPartial();
                                    }
                                    continue;
                                } else if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            // Reached on tag 0 or when skipField returns false; either way the
                            // loop ends.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The exception carries this partly filled instance and is wrapped in
                            // a RuntimeException because dynamicMethod declares no checked
                            // exceptions; the library's parse methods unwrap it again.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain IOException is turned into an InvalidProtocolBufferException
                            // with the same text, so callers see one exception type for both
                            // decoding and I/O failures.
                            RuntimeException runtimeException = new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            throw runtimeException;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking: the unlocked read skips the lock once the parser exists,
                // and the second check inside the lock stops two threads from both creating one.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AbExptQueryRsp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // NEW_BUILDER and NEW_MUTABLE_INSTANCE give fresh objects; MAKE_IMMUTABLE has no
                // per-field work because no field here holds a mutable collection.
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new AbExptQueryRsp();
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Never returns null: an absent field reads as the shared default instance, so check
         * hasExptInfos to tell absent from empty.
         */
        public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo getExptInfos() {
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo aBTestHitDetailInfo = this.exptInfos_;
            return aBTestHitDetailInfo == null ? ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.getDefaultInstance() : aBTestHitDetailInfo;
        }

        /**
         * Computed once and cached in memoizedSerializedSize, where -1 means not yet computed.
         * Each present field costs tag bytes plus a length prefix plus its own size; the
         * conditions must mirror writeTo exactly, or a parent's length prefix will disagree with
         * the bytes written.
         */
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            // Worked case: a status whose own size is 6 contributes 1 tag byte + 1 length byte + 6
            // = 8; with exptInfos null the total is 8.
            int size = this.status_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getStatus()) : 0;
            if (this.exptInfos_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getExptInfos());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public Status getStatus() {
            Status status = this.status_;
            return status == null ? Status.getDefaultInstance() : status;
        }

        public boolean hasExptInfos() {
            return this.exptInfos_ != null;
        }

        public boolean hasStatus() {
            return this.status_ != null;
        }

        /**
         * Writes present fields in ascending field-number order; writeMessage emits the tag, then
         * the sub-message's serialized size as a length, then its bytes.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.status_ != null) {
                codedOutputStream.writeMessage(1, getStatus());
            }
            if (this.exptInfos_ != null) {
                codedOutputStream.writeMessage(2, getExptInfos());
            }
        }

        /**
         * Mutable front for AbExptQueryRsp. Each mutator first calls copyOnWrite, which gives the
         * builder its own copy of the instance when the current one is shared, and then edits that
         * copy through the static helpers; getters read the current instance directly.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AbExptQueryRsp, Builder> implements AbExptQueryRspOrBuilder {
            private Builder() {
                // Starts out pointing at the frozen default instance; the first copyOnWrite
                // replaces it with a mutable copy.
                super(AbExptQueryRsp.defaultInstance());
            }

            public Builder clearExptInfos() {
                copyOnWrite();
                AbExptQueryRsp.clearExptInfosOf(this.instance);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                AbExptQueryRsp.clearStatusOf(this.instance);
                return this;
            }

            /**
             * Reads straight through to the current instance, so it reflects every change made so
             * far without building.
             */
            public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo getExptInfos() {
                return this.instance.getExptInfos();
            }

            public Status getStatus() {
                return this.instance.getStatus();
            }

            public boolean hasExptInfos() {
                return this.instance.hasExptInfos();
            }

            public boolean hasStatus() {
                return this.instance.hasStatus();
            }

            /**
             * Same merge rule as AbExptQueryRsp.mergeExptInfos: replaces an unset or default
             * value, otherwise merges field by field.
             */
            public Builder mergeExptInfos(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo aBTestHitDetailInfo) {
                copyOnWrite();
                AbExptQueryRsp.mergeExptInfosOf(this.instance, aBTestHitDetailInfo);
                return this;
            }

            public Builder mergeStatus(Status status) {
                copyOnWrite();
                AbExptQueryRsp.mergeStatusOf(this.instance, status);
                return this;
            }

            /**
             * Takes a sub-builder and stores what it builds now; later edits to that sub-builder
             * are not seen through this field.
             */
            public Builder setExptInfos(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder builder) {
                copyOnWrite();
                AbExptQueryRsp.setExptInfosFromBuilder(this.instance, builder);
                return this;
            }

            public Builder setExptInfos(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo aBTestHitDetailInfo) {
                copyOnWrite();
                AbExptQueryRsp.setExptInfosOf(this.instance, aBTestHitDetailInfo);
                return this;
            }

            public Builder setStatus(Status.Builder builder) {
                copyOnWrite();
                AbExptQueryRsp.setStatusFromBuilder(this.instance, builder);
                return this;
            }

            public Builder setStatus(Status status) {
                copyOnWrite();
                AbExptQueryRsp.setStatusOf(this.instance, status);
                return this;
            }
        }

        static {
            // Freezes the shared default once the class is loaded; builders that start from it
            // copy before writing, so it stays empty.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Read-only view implemented by both the message and its Builder, so code can accept either
     * one.
     */
    public interface AbExptQueryRspOrBuilder extends MessageLiteOrBuilder {
        ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo getExptInfos();

        Status getStatus();

        boolean hasExptInfos();

        boolean hasStatus();
    }

    /**
     * Request message with seven fields: version (uint32, field 1), vid (string, 2), osType (enum,
     * 3), deviceInfo, userUsageStatus and clientVersion (sub-messages, 4 to 6) and keyboardType
     * (enum, 7). Scalars use zero or the empty string as unset, sub-messages use null.
     */
    public static final class AbExptQueryReq extends GeneratedMessageLite<AbExptQueryReq, AbExptQueryReq.Builder> implements AbExptQueryReqOrBuilder {
        public static final int CLIENT_VERSION_FIELD_NUMBER = 6;
        public static final int DEVICE_INFO_FIELD_NUMBER = 4;
        private static final AbExptQueryReq DEFAULT_INSTANCE = new AbExptQueryReq();
        public static final int KEYBOARD_TYPE_FIELD_NUMBER = 7;
        public static final int OS_TYPE_FIELD_NUMBER = 3;
        private static volatile Parser<AbExptQueryReq> PARSER = null;
        public static final int USER_USAGE_STATUS_FIELD_NUMBER = 5;
        public static final int VERSION_FIELD_NUMBER = 1;
        public static final int VID_FIELD_NUMBER = 2;
        private WXKBClientVersionOuterClass.WXKBClientVersion clientVersion_;
        private AbTestDeviceInfoOuterClass.AbTestDeviceInfo deviceInfo_;
        /**
         * Raw enum number rather than the constant, so a number with no matching constant survives
         * a parse and re-serialization unchanged.
         */
        private int keyboardType_;
        /**
         * Raw number as well; getOsType maps it to a constant and getOsTypeValue returns it
         * unchanged.
         */
        private int osType_;
        private UserUsageStatusOuterClass.UserUsageStatus userUsageStatus_;
        private int version_;
        /**
         * Starts as the empty string so the field is never null; empty means unset and is left out
         * of the output.
         */
        private String vid_ = "";

        private AbExptQueryReq() {
        }

        static void clearClientVersionOf(AbExptQueryReq abExptQueryReq) {
            abExptQueryReq.clearClientVersion();
        }

        static void clearDeviceInfoOf(AbExptQueryReq abExptQueryReq) {
            abExptQueryReq.clearDeviceInfo();
        }

        static void clearKeyboardTypeOf(AbExptQueryReq abExptQueryReq) {
            abExptQueryReq.clearKeyboardType();
        }

        static void clearOsTypeOf(AbExptQueryReq abExptQueryReq) {
            abExptQueryReq.clearOsType();
        }

        static void clearUserUsageStatusOf(AbExptQueryReq abExptQueryReq) {
            abExptQueryReq.clearUserUsageStatus();
        }

        static void clearVersionOf(AbExptQueryReq abExptQueryReq) {
            abExptQueryReq.clearVersion();
        }

        static void clearVidOf(AbExptQueryReq abExptQueryReq) {
            abExptQueryReq.clearVid();
        }

        private void clearClientVersion() {
            this.clientVersion_ = null;
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
        }

        /**
         * Zero is kNone's number, the value writeTo treats as unset.
         */
        private void clearKeyboardType() {
            this.keyboardType_ = 0;
        }

        /**
         * Zero is kUnKnow's number, which writeTo skips.
         */
        private void clearOsType() {
            this.osType_ = 0;
        }

        private void clearUserUsageStatus() {
            this.userUsageStatus_ = null;
        }

        private void clearVersion() {
            this.version_ = 0;
        }

        /**
         * Resets to the default instance's vid, so a cleared field and a never-set one look the
         * same.
         */
        private void clearVid() {
            this.vid_ = getDefaultInstance().getVid();
        }

        public static AbExptQueryReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static void mergeClientVersionOf(AbExptQueryReq abExptQueryReq, WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion) {
            abExptQueryReq.mergeClientVersion(wXKBClientVersion);
        }

        /**
         * Same rule as the other merges: plain assignment when unset or still the shared default,
         * otherwise a field-wise merge finished with buildPartial.
         */
        private void mergeClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion) {
            WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion2 = this.clientVersion_;
            if (wXKBClientVersion2 == null || wXKBClientVersion2 == WXKBClientVersionOuterClass.WXKBClientVersion.getDefaultInstance()) {
                this.clientVersion_ = wXKBClientVersion;
            } else {
                this.clientVersion_ = (WXKBClientVersionOuterClass.WXKBClientVersion.newBuilder(this.clientVersion_).mergeFrom(wXKBClientVersion)).buildPartial();
            }
        }

        static void mergeDeviceInfoOf(AbExptQueryReq abExptQueryReq, AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo) {
            abExptQueryReq.mergeDeviceInfo(abTestDeviceInfo);
        }

        /**
         * Merge for deviceInfo, field 4; combining goes through AbTestDeviceInfo's own builder.
         */
        private void mergeDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo) {
            AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo2 = this.deviceInfo_;
            if (abTestDeviceInfo2 == null || abTestDeviceInfo2 == AbTestDeviceInfoOuterClass.AbTestDeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = abTestDeviceInfo;
            } else {
                this.deviceInfo_ = (AbTestDeviceInfoOuterClass.AbTestDeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(abTestDeviceInfo)).buildPartial();
            }
        }

        static void mergeUserUsageStatusOf(AbExptQueryReq abExptQueryReq, UserUsageStatusOuterClass.UserUsageStatus userUsageStatus) {
            abExptQueryReq.mergeUserUsageStatus(userUsageStatus);
        }

        /**
         * Merge for userUsageStatus, field 5, following the same null-or-default test before
         * merging.
         */
        private void mergeUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus userUsageStatus) {
            UserUsageStatusOuterClass.UserUsageStatus userUsageStatus2 = this.userUsageStatus_;
            if (userUsageStatus2 == null || userUsageStatus2 == UserUsageStatusOuterClass.UserUsageStatus.getDefaultInstance()) {
                this.userUsageStatus_ = userUsageStatus;
            } else {
                this.userUsageStatus_ = (UserUsageStatusOuterClass.UserUsageStatus.newBuilder(this.userUsageStatus_).mergeFrom(userUsageStatus)).buildPartial();
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AbExptQueryReq abExptQueryReq) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(abExptQueryReq);
        }

        public static AbExptQueryReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AbExptQueryReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AbExptQueryReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AbExptQueryReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static AbExptQueryReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static AbExptQueryReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static AbExptQueryReq parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AbExptQueryReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AbExptQueryReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AbExptQueryReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public static Parser<AbExptQueryReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion.Builder builder) {
            this.clientVersion_ = builder.build();
        }

        private void setClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion) {
            wXKBClientVersion.getClass();
            this.clientVersion_ = wXKBClientVersion;
        }

        private void setDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo.Builder builder) {
            this.deviceInfo_ = builder.build();
        }

        private void setDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo) {
            abTestDeviceInfo.getClass();
            this.deviceInfo_ = abTestDeviceInfo;
        }

        /**
         * Stores the constant's number. UNRECOGNIZED carries -1 in this enum, so passing it stores
         * -1, which writeTo then emits because it differs from kNone.
         */
        private void setKeyboardType(AbTestKeyboardType abTestKeyboardType) {
            abTestKeyboardType.getClass();
            this.keyboardType_ = abTestKeyboardType.getNumber();
        }

        /**
         * Accepts any int, including numbers with no constant; getKeyboardType then reports
         * UNRECOGNIZED while getKeyboardTypeValue returns the number itself.
         */
        private void setKeyboardTypeValue(int i) {
            this.keyboardType_ = i;
        }

        /**
         * Null check through getClass(), then stores the constant's number; kUnKnow stores 0,
         * which leaves field 3 off the wire.
         */
        private void setOsType(OsType osType) {
            osType.getClass();
            this.osType_ = osType.getNumber();
        }

        private void setOsTypeValue(int i) {
            this.osType_ = i;
        }

        private void setUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus.Builder builder) {
            this.userUsageStatus_ = builder.build();
        }

        private void setUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus userUsageStatus) {
            userUsageStatus.getClass();
            this.userUsageStatus_ = userUsageStatus;
        }

        /**
         * Held as a Java int but written as uint32, so a negative value is sent as its unsigned
         * form: -1 goes out as 0xFFFFFFFF in a five-byte varint.
         */
        private void setVersion(int i) {
            this.version_ = i;
        }

        /**
         * Null throws NullPointerException; an empty string is accepted and reads as unset.
         */
        private void setVid(String str) {
            str.getClass();
            this.vid_ = str;
        }

        /**
         * Rejects bytes that are not valid UTF-8 with IllegalArgumentException before decoding, so
         * vid_ only ever holds text decoded from well-formed UTF-8.
         */
        private void setVidBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.vid_ = byteString.toStringUtf8();
        }

        /**
         * The static setters and clearers from here on are the bridges the Builder uses to reach
         * the private mutators on its own copy.
         */
        static void setClientVersionFromBuilder(AbExptQueryReq abExptQueryReq, WXKBClientVersionOuterClass.WXKBClientVersion.Builder builder) {
            abExptQueryReq.setClientVersion(builder);
        }

        static void setClientVersionOf(AbExptQueryReq abExptQueryReq, WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion) {
            abExptQueryReq.setClientVersion(wXKBClientVersion);
        }

        static void setDeviceInfoFromBuilder(AbExptQueryReq abExptQueryReq, AbTestDeviceInfoOuterClass.AbTestDeviceInfo.Builder builder) {
            abExptQueryReq.setDeviceInfo(builder);
        }

        static void setDeviceInfoOf(AbExptQueryReq abExptQueryReq, AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo) {
            abExptQueryReq.setDeviceInfo(abTestDeviceInfo);
        }

        static void setKeyboardTypeOf(AbExptQueryReq abExptQueryReq, AbTestKeyboardType abTestKeyboardType) {
            abExptQueryReq.setKeyboardType(abTestKeyboardType);
        }

        static void setKeyboardTypeValueOf(AbExptQueryReq abExptQueryReq, int i) {
            abExptQueryReq.setKeyboardTypeValue(i);
        }

        static void setOsTypeOf(AbExptQueryReq abExptQueryReq, OsType osType) {
            abExptQueryReq.setOsType(osType);
        }

        static void setOsTypeValueOf(AbExptQueryReq abExptQueryReq, int i) {
            abExptQueryReq.setOsTypeValue(i);
        }

        static void setUserUsageStatusFromBuilder(AbExptQueryReq abExptQueryReq, UserUsageStatusOuterClass.UserUsageStatus.Builder builder) {
            abExptQueryReq.setUserUsageStatus(builder);
        }

        static void setUserUsageStatusOf(AbExptQueryReq abExptQueryReq, UserUsageStatusOuterClass.UserUsageStatus userUsageStatus) {
            abExptQueryReq.setUserUsageStatus(userUsageStatus);
        }

        static void setVersionOf(AbExptQueryReq abExptQueryReq, int i) {
            abExptQueryReq.setVersion(i);
        }

        static void setVidOf(AbExptQueryReq abExptQueryReq, String str) {
            abExptQueryReq.setVid(str);
        }

        static void setVidBytesOf(AbExptQueryReq abExptQueryReq, ByteString byteString) {
            abExptQueryReq.setVidBytes(byteString);
        }

        static AbExptQueryReq defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same dispatch as AbExptQueryRsp.dynamicMethod, extended to the seven request fields.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            boolean done = false;
            switch (methodToInvoke) {
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // For scalars the visitor gets a has-flag for each side, computed as non-zero or
                // non-empty; in a merge a set incoming value replaces the current one and an unset
                // one leaves it. Example: this version 3 with other 0 keeps 3; with other 7 it
                // becomes 7.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    AbExptQueryReq abExptQueryReq = (AbExptQueryReq) arg1;
                    this.version_ = visitor.visitInt(this.version_ != 0, this.version_, abExptQueryReq.version_ != 0, abExptQueryReq.version_);
                    this.vid_ = visitor.visitString(!this.vid_.isEmpty(), this.vid_, !abExptQueryReq.vid_.isEmpty(), abExptQueryReq.vid_);
                    this.osType_ = visitor.visitInt(this.osType_ != 0, this.osType_, abExptQueryReq.osType_ != 0, abExptQueryReq.osType_);
                    this.deviceInfo_ = visitor.visitMessage(this.deviceInfo_, abExptQueryReq.deviceInfo_);
                    this.userUsageStatus_ = visitor.visitMessage(this.userUsageStatus_, abExptQueryReq.userUsageStatus_);
                    this.clientVersion_ = visitor.visitMessage(this.clientVersion_, abExptQueryReq.clientVersion_);
                    this.keyboardType_ = visitor.visitInt(this.keyboardType_ != 0, this.keyboardType_, abExptQueryReq.keyboardType_ != 0, abExptQueryReq.keyboardType_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            // Tags here are (field << 3) | wire type: 8 is field 1 varint, 18
                            // field 2 length-delimited, 24 field 3 varint, 34, 42 and 50 fields 4
                            // to 6 length-delimited, 56 field 7 varint.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 8) {
                                    this.version_ = codedInputStream.readUInt32();
                                    continue;
                                } else if (readTag == 18) {
                                    // readStringRequireUtf8 fails the parse on invalid UTF-8
                                    // rather than replacing bad bytes.
                                    this.vid_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                } else if (readTag == 24) {
                                    // readEnum keeps the raw number, so an OS code with no
                                    // constant is stored as read, not dropped.
                                    this.osType_ = codedInputStream.readEnum();
                                    continue;
                                } else if (readTag != 34) {
                                    if (readTag == 42) {
                                        UserUsageStatusOuterClass.UserUsageStatus userUsageStatus = this.userUsageStatus_;
                                        // A second occurrence of field 5 in one stream merges into
                                        // the first rather than replacing it.
                                        UserUsageStatusOuterClass.UserUsageStatus.Builder builder = userUsageStatus != null ? userUsageStatus.toBuilder() : null;
                                        UserUsageStatusOuterClass.UserUsageStatus userUsageStatus2 = codedInputStream.readMessage(UserUsageStatusOuterClass.UserUsageStatus.parser(), extensionRegistryLite);
                                        this.userUsageStatus_ = userUsageStatus2;
                                        if (builder != null) {
                                            builder.mergeFrom(userUsageStatus2);
                                            this.userUsageStatus_ = builder.buildPartial();
                                        }
                                        continue;
                                    } else if (readTag == 50) {
                                        WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion = this.clientVersion_;
                                        // Same merge-on-repeat handling for clientVersion, field
                                        // 6.
                                        WXKBClientVersionOuterClass.WXKBClientVersion.Builder builder2 = wXKBClientVersion != null ? wXKBClientVersion.toBuilder() : null;
                                        WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion2 = codedInputStream.readMessage(WXKBClientVersionOuterClass.WXKBClientVersion.parser(), extensionRegistryLite);
                                        this.clientVersion_ = wXKBClientVersion2;
                                        if (builder2 != null) {
                                            builder2.mergeFrom(wXKBClientVersion2);
                                            this.clientVersion_ = builder2.buildPartial();
                                        }
                                        continue;
                                    } else if (readTag == 56) {
                                        // Raw keyboard number kept as read, unknown values
                                        // included.
                                        this.keyboardType_ = codedInputStream.readEnum();
                                        continue;
                                    } else if (codedInputStream.skipField(readTag)) {
                                        continue;
                                    }
                                } else {
                                    // deviceInfo, field 4, with the same merge-on-repeat handling
                                    // as the other sub-messages.
                                    AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo = this.deviceInfo_;
                                    AbTestDeviceInfoOuterClass.AbTestDeviceInfo.Builder builder3 = abTestDeviceInfo != null ? abTestDeviceInfo.toBuilder() : null;
                                    AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo2 = codedInputStream.readMessage(AbTestDeviceInfoOuterClass.AbTestDeviceInfo.parser(), extensionRegistryLite);
                                    this.deviceInfo_ = abTestDeviceInfo2;
                                    if (builder3 != null) {
                                        builder3.mergeFrom(abTestDeviceInfo2);
                                        this.deviceInfo_ = builder3.buildPartial();
                                    }
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            RuntimeException runtimeException = new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            throw runtimeException;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AbExptQueryReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new AbExptQueryReq();
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Never null; returns the shared default when clientVersion is unset, so use
         * hasClientVersion to check presence.
         */
        public WXKBClientVersionOuterClass.WXKBClientVersion getClientVersion() {
            WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion = this.clientVersion_;
            return wXKBClientVersion == null ? WXKBClientVersionOuterClass.WXKBClientVersion.getDefaultInstance() : wXKBClientVersion;
        }

        public AbTestDeviceInfoOuterClass.AbTestDeviceInfo getDeviceInfo() {
            AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo = this.deviceInfo_;
            return abTestDeviceInfo == null ? AbTestDeviceInfoOuterClass.AbTestDeviceInfo.getDefaultInstance() : abTestDeviceInfo;
        }

        /**
         * forNumber returns null for numbers outside 0 to 6, which is mapped to UNRECOGNIZED here.
         * Example: keyboardType_ 9 gives UNRECOGNIZED from this getter and 9 from
         * getKeyboardTypeValue.
         */
        public AbTestKeyboardType getKeyboardType() {
            AbTestKeyboardType forNumber = AbTestKeyboardType.forNumber(this.keyboardType_);
            return forNumber == null ? AbTestKeyboardType.UNRECOGNIZED : forNumber;
        }

        public int getKeyboardTypeValue() {
            return this.keyboardType_;
        }

        /**
         * Same mapping as getKeyboardType: null from forNumber becomes UNRECOGNIZED, while the raw
         * number stays available through getOsTypeValue.
         */
        public OsType getOsType() {
            OsType forNumber = OsType.forNumber(this.osType_);
            return forNumber == null ? OsType.UNRECOGNIZED : forNumber;
        }

        public int getOsTypeValue() {
            return this.osType_;
        }

        /**
         * Cached like the response's size. Worked case: version 1 and vid "ab" only: field 1 costs
         * 1 tag byte + 1 varint byte = 2, field 2 costs 1 tag + 1 length + 2 bytes = 4, giving 6.
         */
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int version = this.version_;
            int size = version != 0 ? 0 + CodedOutputStream.computeUInt32Size(1, version) : 0;
            if (!this.vid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getVid());
            }
            // Compares against the constant's number, 0, the same unset rule as the zero check on
            // version.
            if (this.osType_ != OsType.kUnKnow.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, this.osType_);
            }
            if (this.deviceInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(4, getDeviceInfo());
            }
            if (this.userUsageStatus_ != null) {
                size += CodedOutputStream.computeMessageSize(5, getUserUsageStatus());
            }
            if (this.clientVersion_ != null) {
                size += CodedOutputStream.computeMessageSize(6, getClientVersion());
            }
            // kNone's number is 0, so keyboardType is counted only when non-zero, which includes
            // the -1 that UNRECOGNIZED would store.
            if (this.keyboardType_ != AbTestKeyboardType.kNone.getNumber()) {
                size += CodedOutputStream.computeEnumSize(7, this.keyboardType_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public UserUsageStatusOuterClass.UserUsageStatus getUserUsageStatus() {
            UserUsageStatusOuterClass.UserUsageStatus userUsageStatus = this.userUsageStatus_;
            return userUsageStatus == null ? UserUsageStatusOuterClass.UserUsageStatus.getDefaultInstance() : userUsageStatus;
        }

        public int getVersion() {
            return this.version_;
        }

        public String getVid() {
            return this.vid_;
        }

        /**
         * Encodes vid_ afresh on every call, returning a new ByteString each time.
         */
        public ByteString getVidBytes() {
            return ByteString.copyFromUtf8(this.vid_);
        }

        public boolean hasClientVersion() {
            return this.clientVersion_ != null;
        }

        public boolean hasDeviceInfo() {
            return this.deviceInfo_ != null;
        }

        public boolean hasUserUsageStatus() {
            return this.userUsageStatus_ != null;
        }

        /**
         * Emits exactly the fields getSerializedSize counts, in field order 1 to 7; a condition
         * changed in one method must be changed in the other.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int version = this.version_;
            if (version != 0) {
                codedOutputStream.writeUInt32(1, version);
            }
            if (!this.vid_.isEmpty()) {
                codedOutputStream.writeString(2, getVid());
            }
            if (this.osType_ != OsType.kUnKnow.getNumber()) {
                codedOutputStream.writeEnum(3, this.osType_);
            }
            if (this.deviceInfo_ != null) {
                codedOutputStream.writeMessage(4, getDeviceInfo());
            }
            if (this.userUsageStatus_ != null) {
                codedOutputStream.writeMessage(5, getUserUsageStatus());
            }
            if (this.clientVersion_ != null) {
                codedOutputStream.writeMessage(6, getClientVersion());
            }
            if (this.keyboardType_ != AbTestKeyboardType.kNone.getNumber()) {
                codedOutputStream.writeEnum(7, this.keyboardType_);
            }
        }

        /**
         * Mutable front for AbExptQueryReq with the same copyOnWrite-then-bridge pattern as the
         * response Builder; every setter and clearer returns this for chaining.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AbExptQueryReq, Builder> implements AbExptQueryReqOrBuilder {
            private Builder() {
                super(AbExptQueryReq.defaultInstance());
            }

            public Builder clearClientVersion() {
                copyOnWrite();
                AbExptQueryReq.clearClientVersionOf(this.instance);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                AbExptQueryReq.clearDeviceInfoOf(this.instance);
                return this;
            }

            public Builder clearKeyboardType() {
                copyOnWrite();
                AbExptQueryReq.clearKeyboardTypeOf(this.instance);
                return this;
            }

            public Builder clearOsType() {
                copyOnWrite();
                AbExptQueryReq.clearOsTypeOf(this.instance);
                return this;
            }

            public Builder clearUserUsageStatus() {
                copyOnWrite();
                AbExptQueryReq.clearUserUsageStatusOf(this.instance);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                AbExptQueryReq.clearVersionOf(this.instance);
                return this;
            }

            public Builder clearVid() {
                copyOnWrite();
                AbExptQueryReq.clearVidOf(this.instance);
                return this;
            }

            public WXKBClientVersionOuterClass.WXKBClientVersion getClientVersion() {
                return this.instance.getClientVersion();
            }

            public AbTestDeviceInfoOuterClass.AbTestDeviceInfo getDeviceInfo() {
                return this.instance.getDeviceInfo();
            }

            /**
             * Reads through to the instance, so an unknown stored number shows as UNRECOGNIZED
             * here too.
             */
            public AbTestKeyboardType getKeyboardType() {
                return this.instance.getKeyboardType();
            }

            public int getKeyboardTypeValue() {
                return this.instance.getKeyboardTypeValue();
            }

            public OsType getOsType() {
                return this.instance.getOsType();
            }

            public int getOsTypeValue() {
                return this.instance.getOsTypeValue();
            }

            public UserUsageStatusOuterClass.UserUsageStatus getUserUsageStatus() {
                return this.instance.getUserUsageStatus();
            }

            public int getVersion() {
                return this.instance.getVersion();
            }

            public String getVid() {
                return this.instance.getVid();
            }

            public ByteString getVidBytes() {
                return this.instance.getVidBytes();
            }

            public boolean hasClientVersion() {
                return this.instance.hasClientVersion();
            }

            public boolean hasDeviceInfo() {
                return this.instance.hasDeviceInfo();
            }

            public boolean hasUserUsageStatus() {
                return this.instance.hasUserUsageStatus();
            }

            /**
             * Merges into the builder's copy using AbExptQueryReq.mergeClientVersion's rule.
             */
            public Builder mergeClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion) {
                copyOnWrite();
                AbExptQueryReq.mergeClientVersionOf(this.instance, wXKBClientVersion);
                return this;
            }

            public Builder mergeDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo) {
                copyOnWrite();
                AbExptQueryReq.mergeDeviceInfoOf(this.instance, abTestDeviceInfo);
                return this;
            }

            public Builder mergeUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus userUsageStatus) {
                copyOnWrite();
                AbExptQueryReq.mergeUserUsageStatusOf(this.instance, userUsageStatus);
                return this;
            }

            public Builder setClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion.Builder builder) {
                copyOnWrite();
                AbExptQueryReq.setClientVersionFromBuilder(this.instance, builder);
                return this;
            }

            public Builder setClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion) {
                copyOnWrite();
                AbExptQueryReq.setClientVersionOf(this.instance, wXKBClientVersion);
                return this;
            }

            public Builder setDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo.Builder builder) {
                copyOnWrite();
                AbExptQueryReq.setDeviceInfoFromBuilder(this.instance, builder);
                return this;
            }

            public Builder setDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo) {
                copyOnWrite();
                AbExptQueryReq.setDeviceInfoOf(this.instance, abTestDeviceInfo);
                return this;
            }

            /**
             * A null argument throws NullPointerException from the helper's getClass check after
             * copyOnWrite has run, so the builder's copy keeps its previous value.
             */
            public Builder setKeyboardType(AbTestKeyboardType abTestKeyboardType) {
                copyOnWrite();
                AbExptQueryReq.setKeyboardTypeOf(this.instance, abTestKeyboardType);
                return this;
            }

            /**
             * Sets the raw number without checking it against the enum's constants.
             */
            public Builder setKeyboardTypeValue(int i) {
                copyOnWrite();
                AbExptQueryReq.setKeyboardTypeValueOf(this.instance, i);
                return this;
            }

            public Builder setOsType(OsType osType) {
                copyOnWrite();
                AbExptQueryReq.setOsTypeOf(this.instance, osType);
                return this;
            }

            public Builder setOsTypeValue(int i) {
                copyOnWrite();
                AbExptQueryReq.setOsTypeValueOf(this.instance, i);
                return this;
            }

            public Builder setUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus.Builder builder) {
                copyOnWrite();
                AbExptQueryReq.setUserUsageStatusFromBuilder(this.instance, builder);
                return this;
            }

            public Builder setUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus userUsageStatus) {
                copyOnWrite();
                AbExptQueryReq.setUserUsageStatusOf(this.instance, userUsageStatus);
                return this;
            }

            /**
             * Any int is accepted; see the instance setter for how a negative value is encoded.
             */
            public Builder setVersion(int i) {
                copyOnWrite();
                AbExptQueryReq.setVersionOf(this.instance, i);
                return this;
            }

            public Builder setVid(String str) {
                copyOnWrite();
                AbExptQueryReq.setVidOf(this.instance, str);
                return this;
            }

            /**
             * Invalid UTF-8 throws IllegalArgumentException and leaves the previous vid in place.
             */
            public Builder setVidBytes(ByteString byteString) {
                copyOnWrite();
                AbExptQueryReq.setVidBytesOf(this.instance, byteString);
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Read-only view over the request, shared by the message and its Builder.
     */
    public interface AbExptQueryReqOrBuilder extends MessageLiteOrBuilder {
        WXKBClientVersionOuterClass.WXKBClientVersion getClientVersion();

        AbTestDeviceInfoOuterClass.AbTestDeviceInfo getDeviceInfo();

        AbTestKeyboardType getKeyboardType();

        int getKeyboardTypeValue();

        OsType getOsType();

        int getOsTypeValue();

        UserUsageStatusOuterClass.UserUsageStatus getUserUsageStatus();

        int getVersion();

        String getVid();

        ByteString getVidBytes();

        boolean hasClientVersion();

        boolean hasDeviceInfo();

        boolean hasUserUsageStatus();
    }

    /**
     * Result record with an int32 code (field 1) and a UTF-8 message (field 2); code 0 and empty
     * text are the unset values and are left off the wire.
     */
    public static final class Status extends GeneratedMessageLite<Status, Status.Builder> implements StatusOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final Status DEFAULT_INSTANCE = new Status();
        public static final int MESSAGE_FIELD_NUMBER = 2;
        /**
         * Left at Java's default null; the GET_PARSER case fills it on first request.
         */
        private static volatile Parser<Status> PARSER;
        private int code_;
        /**
         * Starts empty so getMessage never returns null.
         */
        private String message_ = "";

        private Status() {
        }

        static void clearCodeOf(Status status) {
            status.clearCode();
        }

        static void clearMessageOf(Status status) {
            status.clearMessage();
        }

        static void setCodeOf(Status status, int i) {
            status.setCode(i);
        }

        private void clearCode() {
            this.code_ = 0;
        }

        /**
         * Resets to the default instance's message, so cleared and never-set look the same.
         */
        private void clearMessage() {
            this.message_ = getDefaultInstance().getMessage();
        }

        static void setMessageOf(Status status, String str) {
            status.setMessage(str);
        }

        static void setMessageBytesOf(Status status, ByteString byteString) {
            status.setMessageBytes(byteString);
        }

        static Status defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Status getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Status status) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(status);
        }

        public static Status parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Status parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Status parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Status parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Status parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Status parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Status parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Status parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Status parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Status parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public static Parser<Status> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Any int is accepted. Negative codes are sign-extended to 64 bits on the wire, so -1
         * takes a ten-byte varint plus one tag byte.
         */
        private void setCode(int i) {
            this.code_ = i;
        }

        /**
         * Null throws NullPointerException via getClass; empty text is accepted and reads as
         * unset.
         */
        private void setMessage(String str) {
            str.getClass();
            this.message_ = str;
        }

        private void setMessageBytes(ByteString byteString) {
            byteString.getClass();
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, before message_
            // is changed.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.message_ = byteString.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            boolean done = false;
            switch (methodToInvoke) {
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Merge for Status: a non-zero incoming code replaces the current one and a
                // non-empty incoming message replaces the current text; zero and empty leave the
                // current values.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Status status = (Status) arg1;
                    int code = this.code_;
                    boolean hasCode = code != 0;
                    int otherCode = status.code_;
                    this.code_ = visitor.visitInt(hasCode, code, otherCode != 0, otherCode);
                    this.message_ = visitor.visitString(!this.message_.isEmpty(), this.message_, !status.message_.isEmpty(), status.message_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 8) {
                                    // readInt32 reads the varint and keeps its low 32 bits,
                                    // undoing the sign extension writeInt32 applies.
                                    this.code_ = codedInputStream.readInt32();
                                    continue;
                                } else if (readTag == 18) {
                                    // Invalid UTF-8 in field 2 fails the whole parse rather than
                                    // being patched.
                                    this.message_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                } else if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            RuntimeException runtimeException = new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            throw runtimeException;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Status.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new Status();
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public int getCode() {
            return this.code_;
        }

        public String getMessage() {
            return this.message_;
        }

        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(this.message_);
        }

        /**
         * Worked cases: code 5 with message "ok" costs 1 tag + 1 varint byte = 2 plus 1 tag + 1
         * length + 2 bytes = 4, total 6; code -1 with empty text costs 1 + 10 = 11.
         */
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int code = this.code_;
            int size = code != 0 ? 0 + CodedOutputStream.computeInt32Size(1, code) : 0;
            if (!this.message_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getMessage());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes code then message, skipping each when unset, matching getSerializedSize's
         * conditions.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int code = this.code_;
            if (code != 0) {
                codedOutputStream.writeInt32(1, code);
            }
            if (!this.message_.isEmpty()) {
                codedOutputStream.writeString(2, getMessage());
            }
        }

        /**
         * Mutable front for Status; every mutator calls copyOnWrite before touching the instance,
         * so a built Status is never changed afterwards.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Status, Builder> implements StatusOrBuilder {
            private Builder() {
                super(Status.defaultInstance());
            }

            public Builder clearCode() {
                copyOnWrite();
                Status.clearCodeOf(this.instance);
                return this;
            }

            public Builder clearMessage() {
                copyOnWrite();
                Status.clearMessageOf(this.instance);
                return this;
            }

            public int getCode() {
                return this.instance.getCode();
            }

            public String getMessage() {
                return this.instance.getMessage();
            }

            public ByteString getMessageBytes() {
                return this.instance.getMessageBytes();
            }

            public Builder setCode(int i) {
                copyOnWrite();
                Status.setCodeOf(this.instance, i);
                return this;
            }

            public Builder setMessage(String str) {
                copyOnWrite();
                Status.setMessageOf(this.instance, str);
                return this;
            }

            public Builder setMessageBytes(ByteString byteString) {
                copyOnWrite();
                Status.setMessageBytesOf(this.instance, byteString);
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Read-only view over Status, shared by the message and its Builder.
     */
    public interface StatusOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getMessage();

        ByteString getMessageBytes();
    }

    /**
     * Numbered keyboard kinds carried in AbExptQueryReq field 7, with kNone 0 as the unset value;
     * UNRECOGNIZED is what the request's getter reports for numbers outside 0 to 6.
     */
    public enum AbTestKeyboardType implements Internal.EnumLite {
        kNone(0),
        kFullPinyin(1),
        kT9Pinyin(2),
        kFullEnglish(3),
        kHandWriting(4),
        kT9Stroke(5),
        kFullWubi(6),
        UNRECOGNIZED(-1);
        
        /**
         * The _VALUE constants repeat the numbers as compile-time ints, usable as switch labels.
         */
        public static final int kFullEnglish_VALUE = 3;
        public static final int kFullPinyin_VALUE = 1;
        public static final int kFullWubi_VALUE = 6;
        public static final int kHandWriting_VALUE = 4;
        public static final int kNone_VALUE = 0;
        public static final int kT9Pinyin_VALUE = 2;
        public static final int kT9Stroke_VALUE = 5;
        /**
         * Adapter that hands lookups to forNumber; exposed through internalGetValueMap for code
         * that resolves enum numbers without knowing the type.
         */
        private static final Internal.EnumLiteMap<AbTestKeyboardType> internalValueMap = new Internal.EnumLiteMap<AbTestKeyboardType>() {
            @Override
            public AbTestKeyboardType findValueByNumber(int i) {
                return AbTestKeyboardType.forNumber(i);
            }
        };
        private final int value;

        private AbTestKeyboardType(int i) {
            this.value = i;
        }

        /**
         * Returns null, not UNRECOGNIZED, for any number without a constant, -1 included; the
         * getters in AbExptQueryReq turn null into UNRECOGNIZED themselves.
         */
        public static AbTestKeyboardType forNumber(int i) {
            switch (i) {
                case 0:
                    return kNone;
                case 1:
                    return kFullPinyin;
                case 2:
                    return kT9Pinyin;
                case 3:
                    return kFullEnglish;
                case 4:
                    return kHandWriting;
                case 5:
                    return kT9Stroke;
                case 6:
                    return kFullWubi;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<AbTestKeyboardType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Same as forNumber, including the null result for unknown numbers.
         */
        @Deprecated
        public static AbTestKeyboardType valueOf(int i) {
            return forNumber(i);
        }

        /**
         * UNRECOGNIZED returns -1 here, so code that stores getNumber() of it ends up with -1.
         */
        @Override
        public final int getNumber() {
            return this.value;
        }
    }

    /**
     * Numbered OS kinds carried in AbExptQueryReq field 3, with kUnKnow 0 as the unset value and
     * UNRECOGNIZED for numbers outside 0 to 6.
     */
    public enum OsType implements Internal.EnumLite {
        kUnKnow(0),
        kAndroid(1),
        kIos(2),
        kApplet(3),
        kH5(4),
        kMac(5),
        kWindows(6),
        UNRECOGNIZED(-1);
        
        public static final int kAndroid_VALUE = 1;
        public static final int kApplet_VALUE = 3;
        public static final int kH5_VALUE = 4;
        public static final int kIos_VALUE = 2;
        public static final int kMac_VALUE = 5;
        public static final int kUnKnow_VALUE = 0;
        public static final int kWindows_VALUE = 6;
        /**
         * Adapter that hands lookups to forNumber, reachable through internalGetValueMap.
         */
        private static final Internal.EnumLiteMap<OsType> internalValueMap = new Internal.EnumLiteMap<OsType>() {
            @Override
            public OsType findValueByNumber(int i) {
                return OsType.forNumber(i);
            }
        };
        private final int value;

        private OsType(int i) {
            this.value = i;
        }

        /**
         * Null for numbers without a constant, so callers must handle it; getOsType maps it to
         * UNRECOGNIZED.
         */
        public static OsType forNumber(int i) {
            switch (i) {
                case 0:
                    return kUnKnow;
                case 1:
                    return kAndroid;
                case 2:
                    return kIos;
                case 3:
                    return kApplet;
                case 4:
                    return kH5;
                case 5:
                    return kMac;
                case 6:
                    return kWindows;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<OsType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Same as forNumber, null result included.
         */
        @Deprecated
        public static OsType valueOf(int i) {
            return forNumber(i);
        }

        /**
         * UNRECOGNIZED returns -1; all other constants return the number given in their
         * declaration.
         */
        @Override
        public final int getNumber() {
            return this.value;
        }
    }
}

/*
 * Defines a protobuf lite message of five numeric fields (three 32-bit ids, a hit-type enum and a
 * 64-bit value), its HitType enum, and a read interface shared with its Builder. A Builder copies
 * the shared immutable default before its first change and mutates that copy through static
 * helpers. writeTo and getSerializedSize skip zero fields with the same tests, and the parse loop
 * in dynamicMethod must use the same field numbers and wire types. The protobuf runtime drives
 * creation, merging and parsing through dynamicMethod.
 */
package com.tencent.wetype.pb;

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

public final class ABTestHitedInfoOuterClass {
    private ABTestHitedInfoOuterClass() {
    }

    /**
     * No extensions are declared for these messages, so the registry passed in is left untouched.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * A built message is not changed afterwards: its field setters are private, and all outside
     * changes go through Builder, which works on its own copy.
     */
    public static final class ABTestHitedInfo extends GeneratedMessageLite<ABTestHitedInfo, ABTestHitedInfo.Builder> implements ABTestHitedInfoOrBuilder {
        public static final int BUCKET_SRC_FIELD_NUMBER = 5;
        /**
         * Shared, immutable all-zero message that is the type prototype for every parseFrom
         * overload and the starting point of each new Builder.
         */
        private static final ABTestHitedInfo DEFAULT_INSTANCE = new ABTestHitedInfo();
        public static final int EXPT_ID_FIELD_NUMBER = 1;
        public static final int GROUP_ID_FIELD_NUMBER = 2;
        public static final int HIT_TYPE_FIELD_NUMBER = 3;
        public static final int LAUNCH_LAYER_ID_FIELD_NUMBER = 4;
        /**
         * Created lazily on the first GET_PARSER request; it is volatile so the double-checked
         * lock in dynamicMethod publishes a fully built parser to other threads.
         */
        private static volatile Parser<ABTestHitedInfo> PARSER;
        /**
         * All five fields use zero to mean absent: there are no separate presence bits, so a zero
         * value is never written and a missing field reads back as zero.
         */
        private long bucketSrc_;
        private int exptId_;
        private int groupId_;
        private int hitType_;
        private int launchLayerId_;

        private ABTestHitedInfo() {
        }

        private void setExptId(int exptId) {
            this.exptId_ = exptId;
        }

        private void clearExptId() {
            this.exptId_ = 0;
        }

        @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
        public int getExptId() {
            return this.exptId_;
        }

        private void setGroupId(int groupId) {
            this.groupId_ = groupId;
        }

        private void clearGroupId() {
            this.groupId_ = 0;
        }

        @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
        public int getGroupId() {
            return this.groupId_;
        }

        /**
         * Stores the enum's wire number. Passing UNRECOGNIZED stores -1, which getHitType maps
         * back to UNRECOGNIZED because forNumber has no case for it; a null argument throws
         * NullPointerException.
         */
        private void setHitType(HitType hitType) {
            if (hitType != null) {
                this.hitType_ = hitType.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Accepts any int, including numbers HitType does not define, so such a value read from
         * the wire is written out again unchanged.
         */
        private void setHitTypeValue(int value) {
            this.hitType_ = value;
        }

        private void clearHitType() {
            this.hitType_ = 0;
        }

        @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
        public int getHitTypeValue() {
            return this.hitType_;
        }

        /**
         * Converts the stored number back to the enum. An undefined number such as 7 makes
         * forNumber return null, so this returns UNRECOGNIZED while getHitTypeValue still reports
         * 7.
         */
        @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
        public HitType getHitType() {
            HitType forNumber = HitType.forNumber(this.hitType_);
            return forNumber == null ? HitType.UNRECOGNIZED : forNumber;
        }

        private void setLaunchLayerId(int launchLayerId) {
            this.launchLayerId_ = launchLayerId;
        }

        private void clearLaunchLayerId() {
            this.launchLayerId_ = 0;
        }

        @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
        public int getLaunchLayerId() {
            return this.launchLayerId_;
        }

        private void setBucketSrc(long bucketSrc) {
            this.bucketSrc_ = bucketSrc;
        }

        private void clearBucketSrc() {
            this.bucketSrc_ = 0;
        }

        @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
        public long getBucketSrc() {
            return this.bucketSrc_;
        }

        /**
         * Writes fields in ascending field-number order and skips each one that equals zero, so an
         * all-zero message serializes to no bytes. Each write emits the tag (field number shifted
         * left 3, wire type 0) followed by a varint.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int exptId = this.exptId_;
            if (exptId != 0) {
                // writeUInt32 treats the int as unsigned, so a negative id such as -1 takes the
                // full five varint bytes and reads back as -1 through readUInt32.
                codedOutputStream.writeUInt32(1, exptId);
            }
            int groupId = this.groupId_;
            if (groupId != 0) {
                codedOutputStream.writeUInt32(2, groupId);
            }
            // Unknown's number is 0, so this keeps the same skip-zero rule as the other fields.
            if (this.hitType_ != HitType.Unknown.getNumber()) {
                codedOutputStream.writeEnum(3, this.hitType_);
            }
            int launchLayerId = this.launchLayerId_;
            if (launchLayerId != 0) {
                codedOutputStream.writeUInt32(4, launchLayerId);
            }
            long bucketSrc = this.bucketSrc_;
            if (bucketSrc != 0) {
                codedOutputStream.writeUInt64(5, bucketSrc);
            }
        }

        /**
         * Computes the byte count writeTo would produce with the same skip-zero tests and caches
         * it in memoizedSerializedSize, where -1 means not yet computed. Example: exptId 300 alone
         * costs 1 tag byte plus 2 varint bytes (300 needs 9 bits at 7 per byte), giving 3; adding
         * groupId 5 adds 2 more, for a total of 5.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = 0;
            int exptId = this.exptId_;
            if (exptId != 0) {
                size = 0 + CodedOutputStream.computeUInt32Size(1, exptId);
            }
            int groupId = this.groupId_;
            if (groupId != 0) {
                size += CodedOutputStream.computeUInt32Size(2, groupId);
            }
            if (this.hitType_ != HitType.Unknown.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, this.hitType_);
            }
            int launchLayerId = this.launchLayerId_;
            if (launchLayerId != 0) {
                size += CodedOutputStream.computeUInt32Size(4, launchLayerId);
            }
            long bucketSrc = this.bucketSrc_;
            if (bucketSrc != 0) {
                size += CodedOutputStream.computeUInt64Size(5, bucketSrc);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime as the type prototype and
         * returns a new message, or throws on malformed or truncated input.
         */
        public static ABTestHitedInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ABTestHitedInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ABTestHitedInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ABTestHitedInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public static ABTestHitedInfo parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ABTestHitedInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static ABTestHitedInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ABTestHitedInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ABTestHitedInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ABTestHitedInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * toBuilder on the default instance reaches dynamicMethod's NEW_BUILDER case, so the
         * builder starts from an all-zero message.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges the given message in field by field through the VISIT
         * path, so the result carries each non-zero field of the argument.
         */
        public static Builder newBuilder(ABTestHitedInfo aBTestHitedInfo) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(aBTestHitedInfo);
        }

        static {
            // Freezes the shared default right after the field initializer above creates it, so no
            // caller can modify the prototype that every parser and builder starts from.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable companion to the message. Getters read the current working instance, and each
         * setter or clear first calls copyOnWrite so a message already returned by build() is not
         * changed, then routes the change through the static *Of helpers; setters return this for
         * chaining.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ABTestHitedInfo, Builder> implements ABTestHitedInfoOrBuilder {
            private Builder() {
                super(ABTestHitedInfo.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
            public int getExptId() {
                return this.instance.getExptId();
            }

            public Builder setExptId(int value) {
                copyOnWrite();
                ABTestHitedInfo.setExptIdOf(this.instance, value);
                return this;
            }

            public Builder clearExptId() {
                copyOnWrite();
                ABTestHitedInfo.clearExptIdOf(this.instance);
                return this;
            }

            @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
            public int getGroupId() {
                return this.instance.getGroupId();
            }

            public Builder setGroupId(int value) {
                copyOnWrite();
                ABTestHitedInfo.setGroupIdOf(this.instance, value);
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                ABTestHitedInfo.clearGroupIdOf(this.instance);
                return this;
            }

            @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
            public int getHitTypeValue() {
                return this.instance.getHitTypeValue();
            }

            public Builder setHitTypeValue(int value) {
                copyOnWrite();
                ABTestHitedInfo.setHitTypeValueOf(this.instance, value);
                return this;
            }

            @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
            public HitType getHitType() {
                return this.instance.getHitType();
            }

            /**
             * A null hitType throws NullPointerException in the private setter, after copyOnWrite
             * has already run.
             */
            public Builder setHitType(HitType hitType) {
                copyOnWrite();
                ABTestHitedInfo.setHitTypeOf(this.instance, hitType);
                return this;
            }

            public Builder clearHitType() {
                copyOnWrite();
                ABTestHitedInfo.clearHitTypeOf(this.instance);
                return this;
            }

            @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
            public int getLaunchLayerId() {
                return this.instance.getLaunchLayerId();
            }

            public Builder setLaunchLayerId(int value) {
                copyOnWrite();
                ABTestHitedInfo.setLaunchLayerIdOf(this.instance, value);
                return this;
            }

            public Builder clearLaunchLayerId() {
                copyOnWrite();
                ABTestHitedInfo.clearLaunchLayerIdOf(this.instance);
                return this;
            }

            @Override // com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
            public long getBucketSrc() {
                return this.instance.getBucketSrc();
            }

            public Builder setBucketSrc(long value) {
                copyOnWrite();
                ABTestHitedInfo.setBucketSrcOf(this.instance, value);
                return this;
            }

            public Builder clearBucketSrc() {
                copyOnWrite();
                ABTestHitedInfo.clearBucketSrcOf(this.instance);
                return this;
            }
        }

        /**
         * Single entry point the protobuf lite runtime calls for creation, merging, parsing and
         * parser lookup. The MethodToInvoke value selects the branch, and input and extra carry
         * its arguments.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object input, Object extra) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    // Returns a fresh zero-valued instance, used when a builder needs a writable
                    // copy or a parse needs a target.
                    return new ABTestHitedInfo();
                case IS_INITIALIZED:
                    // A non-null result counts as initialized; with no required fields there is
                    // nothing to check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only scalar fields exist, so there are no lists or maps to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // input is the visitor and extra is the other message. For each field,
                    // presence on either side is taken to mean non-zero, and the visitor picks the
                    // value to keep. With a merge visitor, this.exptId_ 4 and an other value of 9
                    // give 9, while an other value of 0 keeps 4.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) input;
                    ABTestHitedInfo aBTestHitedInfo = (ABTestHitedInfo) extra;
                    int exptId = this.exptId_;
                    boolean hasExptId = exptId != 0;
                    int otherExptId = aBTestHitedInfo.exptId_;
                    this.exptId_ = visitor.visitInt(hasExptId, exptId, otherExptId != 0, otherExptId);
                    int groupId = this.groupId_;
                    boolean hasGroupId = groupId != 0;
                    int otherGroupId = aBTestHitedInfo.groupId_;
                    this.groupId_ = visitor.visitInt(hasGroupId, groupId, otherGroupId != 0, otherGroupId);
                    int hitType = this.hitType_;
                    boolean hasHitType = hitType != 0;
                    int otherHitType = aBTestHitedInfo.hitType_;
                    this.hitType_ = visitor.visitInt(hasHitType, hitType, otherHitType != 0, otherHitType);
                    int launchLayerId = this.launchLayerId_;
                    boolean hasLaunchLayerId = launchLayerId != 0;
                    int otherLaunchLayerId = aBTestHitedInfo.launchLayerId_;
                    this.launchLayerId_ = visitor.visitInt(hasLaunchLayerId, launchLayerId, otherLaunchLayerId != 0, otherLaunchLayerId);
                    long bucketSrc = this.bucketSrc_;
                    boolean hasBucketSrc = bucketSrc != 0;
                    long otherBucketSrc = aBTestHitedInfo.bucketSrc_;
                    this.bucketSrc_ = visitor.visitLong(hasBucketSrc, bucketSrc, otherBucketSrc != 0, otherBucketSrc);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    // input is the CodedInputStream and extra is the extension registry. The loop
                    // reads tag after tag until the stream ends, and a field that appears twice in
                    // the input overwrites the earlier value.
                    CodedInputStream codedInputStream = (CodedInputStream) input;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) extra;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // A tag is the field number shifted left 3 bits plus the wire type;
                            // readTag returns 0 at end of input.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // 8 is field 1 shifted left 3 with wire type 0 (varint); 16, 24,
                                // 32 and 40 below are fields 2 to 5 built the same way.
                                this.exptId_ = codedInputStream.readUInt32();
                            } else if (readTag == 16) {
                                this.groupId_ = codedInputStream.readUInt32();
                            } else if (readTag == 24) {
                                // readEnum keeps any number, defined or not, so getHitType may
                                // later report UNRECOGNIZED.
                                this.hitType_ = codedInputStream.readEnum();
                            } else if (readTag == 32) {
                                this.launchLayerId_ = codedInputStream.readUInt32();
                            } else if (readTag == 40) {
                                this.bucketSrc_ = codedInputStream.readUInt64();
                            } else if (!codedInputStream.skipField(readTag)) {
                                // skipField discards unknown fields, such as a field 6 a sender
                                // adds, and returns false only for an end-group tag, which also
                                // ends the loop.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partially filled message is attached to the exception, which is
                            // then wrapped in an unchecked RuntimeException because dynamicMethod
                            // declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException ioException) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException with the same message, so callers see
                            // one exception type either way.
                            throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized check skips the lock once the
                    // parser exists, and the second check inside the lock stops two threads from
                    // both creating one.
                    if (PARSER == null) {
                        synchronized (ABTestHitedInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
         * Known hit types and their wire numbers. UNRECOGNIZED (-1) is not a wire value; it is the
         * answer given for stored numbers outside 0 to 4.
         */
        public enum HitType implements Internal.EnumLite {
            Unknown(0),
            WhiteList(1),
            LaunchLayer(2),
            BaseAB(3),
            DefaultParam(4),
            UNRECOGNIZED(-1);

            public static final int BaseAB_VALUE = 3;
            public static final int DefaultParam_VALUE = 4;
            public static final int LaunchLayer_VALUE = 2;
            public static final int Unknown_VALUE = 0;
            public static final int WhiteList_VALUE = 1;
            /**
             * Lets the runtime map wire numbers to constants; it returns exactly what forNumber
             * returns, including null for unknown numbers.
             */
            private static final Internal.EnumLiteMap<HitType> internalValueMap = new Internal.EnumLiteMap<HitType>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public HitType findValueByNumber(int number) {
                    return HitType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static HitType valueOf(int number) {
                return forNumber(number);
            }

            /**
             * Maps 0 to 4 onto the five defined constants and returns null for everything else,
             * including -1. For example, forNumber(3) is BaseAB and forNumber(5) is null.
             */
            public static HitType forNumber(int number) {
                if (number == 0) {
                    return Unknown;
                }
                if (number == 1) {
                    return WhiteList;
                }
                if (number == 2) {
                    return LaunchLayer;
                }
                if (number == 3) {
                    return BaseAB;
                }
                if (number != 4) {
                    return null;
                }
                return DefaultParam;
            }

            public static Internal.EnumLiteMap<HitType> internalGetValueMap() {
                return internalValueMap;
            }

            private HitType(int value) {
                this.value = value;
            }
        }

        public static ABTestHitedInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the lazily created parser through getParserForType, which reaches the GET_PARSER
         * branch.
         */
        public static Parser<ABTestHitedInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder makes every change through these static helpers, and each one forwards to the
         * matching private setter or clearer on the given instance.
         */
        static void setExptIdOf(ABTestHitedInfo aBTestHitedInfo, int value) {
            aBTestHitedInfo.setExptId(value);
        }

        static void clearExptIdOf(ABTestHitedInfo aBTestHitedInfo) {
            aBTestHitedInfo.clearExptId();
        }

        static void setGroupIdOf(ABTestHitedInfo aBTestHitedInfo, int value) {
            aBTestHitedInfo.setGroupId(value);
        }

        static void clearGroupIdOf(ABTestHitedInfo aBTestHitedInfo) {
            aBTestHitedInfo.clearGroupId();
        }

        static void setHitTypeValueOf(ABTestHitedInfo aBTestHitedInfo, int value) {
            aBTestHitedInfo.setHitTypeValue(value);
        }

        static void setHitTypeOf(ABTestHitedInfo aBTestHitedInfo, HitType hitType) {
            aBTestHitedInfo.setHitType(hitType);
        }

        static void clearHitTypeOf(ABTestHitedInfo aBTestHitedInfo) {
            aBTestHitedInfo.clearHitType();
        }

        static void setLaunchLayerIdOf(ABTestHitedInfo aBTestHitedInfo, int value) {
            aBTestHitedInfo.setLaunchLayerId(value);
        }

        static void clearLaunchLayerIdOf(ABTestHitedInfo aBTestHitedInfo) {
            aBTestHitedInfo.clearLaunchLayerId();
        }

        static void setBucketSrcOf(ABTestHitedInfo aBTestHitedInfo, long value) {
            aBTestHitedInfo.setBucketSrc(value);
        }

        static void clearBucketSrcOf(ABTestHitedInfo aBTestHitedInfo) {
            aBTestHitedInfo.clearBucketSrc();
        }
    }

    /**
     * Read access shared by the message and its Builder, so code can accept either.
     * getHitTypeValue gives the raw number and getHitType gives the enum view of it.
     */
    public interface ABTestHitedInfoOrBuilder extends MessageLiteOrBuilder {
        long getBucketSrc();

        int getExptId();

        int getGroupId();

        ABTestHitedInfo.HitType getHitType();

        int getHitTypeValue();

        int getLaunchLayerId();
    }
}

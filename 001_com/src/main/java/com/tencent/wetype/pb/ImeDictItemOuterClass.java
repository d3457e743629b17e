/*
 * Defines a message type for one dictionary entry: name, version and type numbers, an md5 string,
 * nested full and patch download items, a condition, abtestInfo, repeated int tags and float
 * weights, plus several enum and string fields. Callers build instances through the nested
 * Builder, whose mutators copy-on-write into a private instance and forward to private setters on
 * the message. Parsing goes through the static parseFrom methods, which hand DEFAULT_INSTANCE to
 * the protobuf-lite library and end in dynamicMethod's MERGE_FROM_STREAM loop. Serialization runs
 * getSerializedSize, which caches the byte count, and then writeTo, which emits each non-default
 * field in ascending field-number order.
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
 * Holder that is never instantiated, as the private constructor below ensures; everything useful
 * lives in the nested message, its Builder and the shared read interface.
 */
public final class ImeDictItemOuterClass {
    private ImeDictItemOuterClass() {
    }

    /**
     * Adds nothing to the registry, since no extensions are declared here, so calling it with any
     * registry has no effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Message that cannot change once built, with presence rules in which scalars and strings
     * count as absent when zero, false or empty and are then not written. The four nested messages
     * use null for absent and report it through their has methods, while their getters return the
     * nested type's default instance instead of null. All mutation goes through private setters,
     * reached only from Builder or from dynamicMethod during parsing and merging.
     */
    public static final class ImeDictItem extends GeneratedMessageLite<ImeDictItem, ImeDictItem.Builder> implements ImeDictItemOrBuilder {
        /**
         * Field numbers of the wire format. Each tag matched in dynamicMethod is the number times
         * 8 plus a wire type, so NAME 1 as a length-delimited string gives tag 10, VERSION 2 as a
         * varint gives 16, and UNIQUEID 21 gives 21*8+2 = 170.
         */
        public static final int ABTEST_INFO_FIELD_NUMBER = 18;
        public static final int COMPATIBLEVERSION_FIELD_NUMBER = 16;
        public static final int CONDITION_FIELD_NUMBER = 11;
        public static final int DEL_FIELD_NUMBER = 12;
        /**
         * Shared prototype: parsing and builders start from it, the string clear methods read
         * their default from it, and getDefaultInstance returns it. The static block below freezes
         * it, and it must never be mutated because every caller sees the same object.
         */
        private static final ImeDictItem DEFAULT_INSTANCE = new ImeDictItem();
        public static final int DICTTYPE_FIELD_NUMBER = 4;
        public static final int EXPERIMENTGROUPID_FIELD_NUMBER = 9;
        public static final int EXTRAINFO_FIELD_NUMBER = 17;
        public static final int FULL_FIELD_NUMBER = 7;
        public static final int ISGRAY_FIELD_NUMBER = 10;
        public static final int MD5_FIELD_NUMBER = 6;
        public static final int NAME_FIELD_NUMBER = 1;
        /**
         * Created lazily in the GET_PARSER case of dynamicMethod; volatile so that the
         * double-checked locking there publishes a fully built parser to other threads.
         */
        private static volatile Parser<ImeDictItem> PARSER = null;
        public static final int PATCH_FIELD_NUMBER = 8;
        public static final int RESOURCETYPE_FIELD_NUMBER = 15;
        public static final int SPECIALDICTKIND_FIELD_NUMBER = 20;
        public static final int SPECIALDICTSIZE_FIELD_NUMBER = 19;
        public static final int TAGS_FIELD_NUMBER = 13;
        public static final int TIMESTAMP_FIELD_NUMBER = 5;
        public static final int TYPEID_FIELD_NUMBER = 3;
        public static final int UNIQUEID_FIELD_NUMBER = 21;
        public static final int VERSION_FIELD_NUMBER = 2;
        public static final int WEIGHT_FIELD_NUMBER = 14;
        /**
         * Null means absent; hasAbtestInfo tests exactly that, and writeTo and getSerializedSize
         * skip field 18 only when it is null.
         */
        private ABTestHitedInfoOuterClass.ABTestHitedInfo abtestInfo_;
        /**
         * Touched only in the VISIT case, where a merge ORs in the other message's bits.
         */
        private int bitField0_;
        private int compatibleVersion_;
        private ImeDictConditionOuterClass.ImeDictCondition condition_;
        private boolean del_;
        /**
         * Raw enum number, kept even when it names no DictType constant so that it survives a
         * parse and write; getDictType maps such numbers to UNRECOGNIZED.
         */
        private int dictType_;
        private long experimentGroupId_;
        /**
         * Strings start empty rather than null, which the isEmpty presence checks in writeTo,
         * getSerializedSize and VISIT rely on.
         */
        private String extraInfo_ = "";
        private ImeDictDownloadItemOuterClass.ImeDictDownloadItem full_;
        private boolean isGray_;
        private String md5_ = "";
        private String name_ = "";
        private ImeDictDownloadItemOuterClass.ImeDictDownloadItem patch_;
        private int resourceType_;
        private int specialDictKind_;
        private int specialDictSize_;
        /**
         * Starts as the library's shared immutable empty list; ensureTagsIsMutable swaps in a
         * private copy before the first write, so the shared list itself is never changed.
         */
        private Internal.IntList tags_ = emptyIntList();
        /**
         * Carried on the wire as uint32 but held in a Java int, so values above 2147483647 read
         * back negative through getTimestamp.
         */
        private int timestamp_;
        private int typeId_;
        private String uniqueID_ = "";
        private int version_;
        /**
         * Same copy-before-write rule as tags_, applied through ensureWeightIsMutable and in the
         * parse cases for field 14.
         */
        private Internal.FloatList weight_ = emptyFloatList();

        static {
            // Freezes the prototype's lists through the MAKE_IMMUTABLE case so nothing can append
            // to them through DEFAULT_INSTANCE.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private so that instances come only from the prototype, the NEW_MUTABLE_INSTANCE case,
         * builders or parsing.
         */
        private ImeDictItem() {
        }

        /**
         * Mutable front end. Every mutator first calls copyOnWrite, which gives the builder its
         * own instance when the current one may be shared with a built message or the prototype,
         * then forwards to the message's private setter and returns this for chaining. Getters
         * read straight from the current instance without copying it.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImeDictItem, Builder> implements ImeDictItemOrBuilder {
            private Builder() {
                // Begins on the prototype itself; the first mutator copies it before any change,
                // so building without changes yields an instance equal to the default.
                super(ImeDictItem.DEFAULT_INSTANCE);
            }

            public String getName() {
                return this.instance.getName();
            }

            public ByteString getNameBytes() {
                return this.instance.getNameBytes();
            }

            /**
             * A null argument makes the message's setter throw NullPointerException after
             * copyOnWrite has run, so the builder's instance is then unshared but its name is
             * unchanged.
             */
            public Builder setName(String str) {
                copyOnWrite();
                this.instance.setName(str);
                return this;
            }

            /**
             * Fails on bytes that are not valid UTF-8 through the check in the message's
             * setNameBytes, leaving the stored name as it was.
             */
            public Builder setNameBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setNameBytes(byteString);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                this.instance.clearName();
                return this;
            }

            public int getVersion() {
                return this.instance.getVersion();
            }

            /**
             * Any int is accepted; zero is the absent value and is then left out of the serialized
             * form.
             */
            public Builder setVersion(int i) {
                copyOnWrite();
                this.instance.setVersion(i);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                this.instance.clearVersion();
                return this;
            }

            public int getTypeId() {
                return this.instance.getTypeId();
            }

            public Builder setTypeId(int i) {
                copyOnWrite();
                this.instance.setTypeId(i);
                return this;
            }

            public Builder clearTypeId() {
                copyOnWrite();
                this.instance.clearTypeId();
                return this;
            }

            public int getDictTypeValue() {
                return this.instance.getDictTypeValue();
            }

            /**
             * Accepts any int, including numbers with no DictType constant; getDictType then
             * reports UNRECOGNIZED while getDictTypeValue returns the stored number.
             */
            public Builder setDictTypeValue(int i) {
                copyOnWrite();
                this.instance.setDictTypeValue(i);
                return this;
            }

            public DictTypeOuterClass.DictType getDictType() {
                return this.instance.getDictType();
            }

            public Builder setDictType(DictTypeOuterClass.DictType dictType) {
                copyOnWrite();
                this.instance.setDictType(dictType);
                return this;
            }

            public Builder clearDictType() {
                copyOnWrite();
                this.instance.clearDictType();
                return this;
            }

            public int getTimestamp() {
                return this.instance.getTimestamp();
            }

            /**
             * Stored as a signed int although written as uint32, so a value set here above
             * 2147483647 must be passed as its negative bit pattern.
             */
            public Builder setTimestamp(int i) {
                copyOnWrite();
                this.instance.setTimestamp(i);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                this.instance.clearTimestamp();
                return this;
            }

            public String getMd5() {
                return this.instance.getMd5();
            }

            public ByteString getMd5Bytes() {
                return this.instance.getMd5Bytes();
            }

            public Builder setMd5(String str) {
                copyOnWrite();
                this.instance.setMd5(str);
                return this;
            }

            public Builder setMd5Bytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setMd5Bytes(byteString);
                return this;
            }

            public Builder clearMd5() {
                copyOnWrite();
                this.instance.clearMd5();
                return this;
            }

            /**
             * Reflects the builder's current instance: true after setFull or mergeFull, false
             * again after clearFull.
             */
            public boolean hasFull() {
                return this.instance.hasFull();
            }

            public ImeDictDownloadItemOuterClass.ImeDictDownloadItem getFull() {
                return this.instance.getFull();
            }

            public Builder setFull(ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem) {
                copyOnWrite();
                this.instance.setFull(imeDictDownloadItem);
                return this;
            }

            /**
             * Snapshots the nested builder at call time; later changes to that builder do not
             * reach this one.
             */
            public Builder setFull(ImeDictDownloadItemOuterClass.ImeDictDownloadItem.Builder builder) {
                copyOnWrite();
                this.instance.setFull(builder);
                return this;
            }

            /**
             * Merges into an existing full value field by field, or adopts the argument when none
             * is set; see the message's mergeFull for the rule.
             */
            public Builder mergeFull(ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem) {
                copyOnWrite();
                this.instance.mergeFull(imeDictDownloadItem);
                return this;
            }

            public Builder clearFull() {
                copyOnWrite();
                this.instance.clearFull();
                return this;
            }

            public boolean hasPatch() {
                return this.instance.hasPatch();
            }

            public ImeDictDownloadItemOuterClass.ImeDictDownloadItem getPatch() {
                return this.instance.getPatch();
            }

            public Builder setPatch(ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem) {
                copyOnWrite();
                this.instance.setPatch(imeDictDownloadItem);
                return this;
            }

            public Builder setPatch(ImeDictDownloadItemOuterClass.ImeDictDownloadItem.Builder builder) {
                copyOnWrite();
                this.instance.setPatch(builder);
                return this;
            }

            public Builder mergePatch(ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem) {
                copyOnWrite();
                this.instance.mergePatch(imeDictDownloadItem);
                return this;
            }

            public Builder clearPatch() {
                copyOnWrite();
                this.instance.clearPatch();
                return this;
            }

            public long getExperimentGroupId() {
                return this.instance.getExperimentGroupId();
            }

            /**
             * Stored as a signed long though written as uint64, so values of 2^63 and above appear
             * negative when read back.
             */
            public Builder setExperimentGroupId(long j) {
                copyOnWrite();
                this.instance.setExperimentGroupId(j);
                return this;
            }

            public Builder clearExperimentGroupId() {
                copyOnWrite();
                this.instance.clearExperimentGroupId();
                return this;
            }

            public boolean getIsGray() {
                return this.instance.getIsGray();
            }

            public Builder setIsGray(boolean z) {
                copyOnWrite();
                this.instance.setIsGray(z);
                return this;
            }

            public Builder clearIsGray() {
                copyOnWrite();
                this.instance.clearIsGray();
                return this;
            }

            public boolean hasCondition() {
                return this.instance.hasCondition();
            }

            public ImeDictConditionOuterClass.ImeDictCondition getCondition() {
                return this.instance.getCondition();
            }

            public Builder setCondition(ImeDictConditionOuterClass.ImeDictCondition imeDictCondition) {
                copyOnWrite();
                this.instance.setCondition(imeDictCondition);
                return this;
            }

            public Builder setCondition(ImeDictConditionOuterClass.ImeDictCondition.Builder builder) {
                copyOnWrite();
                this.instance.setCondition(builder);
                return this;
            }

            public Builder mergeCondition(ImeDictConditionOuterClass.ImeDictCondition imeDictCondition) {
                copyOnWrite();
                this.instance.mergeCondition(imeDictCondition);
                return this;
            }

            public Builder clearCondition() {
                copyOnWrite();
                this.instance.clearCondition();
                return this;
            }

            public boolean getDel() {
                return this.instance.getDel();
            }

            public Builder setDel(boolean z) {
                copyOnWrite();
                this.instance.setDel(z);
                return this;
            }

            public Builder clearDel() {
                copyOnWrite();
                this.instance.clearDel();
                return this;
            }

            /**
             * Wraps the instance's list read-only so callers cannot bypass copyOnWrite by editing
             * it; the view stays tied to the instance current at the time of the call.
             */
            public List<Integer> getTagsList() {
                return Collections.unmodifiableList(this.instance.getTagsList());
            }

            public int getTagsCount() {
                return this.instance.getTagsCount();
            }

            public int getTags(int i) {
                return this.instance.getTags(i);
            }

            /**
             * The index must lie within 0 to count minus 1; an out-of-range index throws from the
             * underlying list.
             */
            public Builder setTags(int i, int i2) {
                copyOnWrite();
                this.instance.setTags(i, i2);
                return this;
            }

            public Builder addTags(int i) {
                copyOnWrite();
                this.instance.addTags(i);
                return this;
            }

            /**
             * Appends every element of the iterable after the existing tags, in iteration order.
             */
            public Builder addAllTags(Iterable<? extends Integer> iterable) {
                copyOnWrite();
                this.instance.addAllTags(iterable);
                return this;
            }

            public Builder clearTags() {
                copyOnWrite();
                this.instance.clearTags();
                return this;
            }

            /**
             * Same read-only wrapping as getTagsList, applied to the weights.
             */
            public List<Float> getWeightList() {
                return Collections.unmodifiableList(this.instance.getWeightList());
            }

            public int getWeightCount() {
                return this.instance.getWeightCount();
            }

            public float getWeight(int i) {
                return this.instance.getWeight(i);
            }

            public Builder setWeight(int i, float f) {
                copyOnWrite();
                this.instance.setWeight(i, f);
                return this;
            }

            /**
             * Appends one float; weights are written one tag per value but are accepted packed or
             * unpacked when parsed.
             */
            public Builder addWeight(float f) {
                copyOnWrite();
                this.instance.addWeight(f);
                return this;
            }

            public Builder addAllWeight(Iterable<? extends Float> iterable) {
                copyOnWrite();
                this.instance.addAllWeight(iterable);
                return this;
            }

            public Builder clearWeight() {
                copyOnWrite();
                this.instance.clearWeight();
                return this;
            }

            /**
             * Returns the raw enum number, which may name no known DictResourceType constant.
             */
            public int getResourceTypeValue() {
                return this.instance.getResourceTypeValue();
            }

            public Builder setResourceTypeValue(int i) {
                copyOnWrite();
                this.instance.setResourceTypeValue(i);
                return this;
            }

            public DictResourceTypeOuterClass.DictResourceType getResourceType() {
                return this.instance.getResourceType();
            }

            public Builder setResourceType(DictResourceTypeOuterClass.DictResourceType dictResourceType) {
                copyOnWrite();
                this.instance.setResourceType(dictResourceType);
                return this;
            }

            public Builder clearResourceType() {
                copyOnWrite();
                this.instance.clearResourceType();
                return this;
            }

            /**
             * Zero is the absent value, so setting 0 here leaves field 16 out of the output.
             */
            public int getCompatibleVersion() {
                return this.instance.getCompatibleVersion();
            }

            public Builder setCompatibleVersion(int i) {
                copyOnWrite();
                this.instance.setCompatibleVersion(i);
                return this;
            }

            public Builder clearCompatibleVersion() {
                copyOnWrite();
                this.instance.clearCompatibleVersion();
                return this;
            }

            /**
             * Reads the current instance directly; an unset value is the empty string, never null.
             */
            public String getExtraInfo() {
                return this.instance.getExtraInfo();
            }

            public ByteString getExtraInfoBytes() {
                return this.instance.getExtraInfoBytes();
            }

            public Builder setExtraInfo(String str) {
                copyOnWrite();
                this.instance.setExtraInfo(str);
                return this;
            }

            public Builder setExtraInfoBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setExtraInfoBytes(byteString);
                return this;
            }

            public Builder clearExtraInfo() {
                copyOnWrite();
                this.instance.clearExtraInfo();
                return this;
            }

            public boolean hasAbtestInfo() {
                return this.instance.hasAbtestInfo();
            }

            public ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfo() {
                return this.instance.getAbtestInfo();
            }

            /**
             * A null argument makes the message's setter throw NullPointerException; use
             * clearAbtestInfo to remove the value.
             */
            public Builder setAbtestInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
                copyOnWrite();
                this.instance.setAbtestInfo(aBTestHitedInfo);
                return this;
            }

            public Builder setAbtestInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder) {
                copyOnWrite();
                this.instance.setAbtestInfo(builder);
                return this;
            }

            public Builder mergeAbtestInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
                copyOnWrite();
                this.instance.mergeAbtestInfo(aBTestHitedInfo);
                return this;
            }

            public Builder clearAbtestInfo() {
                copyOnWrite();
                this.instance.clearAbtestInfo();
                return this;
            }

            public int getSpecialDictSizeValue() {
                return this.instance.getSpecialDictSizeValue();
            }

            public Builder setSpecialDictSizeValue(int i) {
                copyOnWrite();
                this.instance.setSpecialDictSizeValue(i);
                return this;
            }

            /**
             * Maps the stored number to a constant, reporting UNRECOGNIZED for numbers with no
             * constant.
             */
            public ClientDictInfoOuterClass.SpecialDictSize getSpecialDictSize() {
                return this.instance.getSpecialDictSize();
            }

            public Builder setSpecialDictSize(ClientDictInfoOuterClass.SpecialDictSize specialDictSize) {
                copyOnWrite();
                this.instance.setSpecialDictSize(specialDictSize);
                return this;
            }

            public Builder clearSpecialDictSize() {
                copyOnWrite();
                this.instance.clearSpecialDictSize();
                return this;
            }

            public int getSpecialDictKindValue() {
                return this.instance.getSpecialDictKindValue();
            }

            public Builder setSpecialDictKindValue(int i) {
                copyOnWrite();
                this.instance.setSpecialDictKindValue(i);
                return this;
            }

            /**
             * As with the other enum getters, unknown numbers come back as UNRECOGNIZED while
             * getSpecialDictKindValue keeps the raw number.
             */
            public ClientDictInfoOuterClass.SpecialDictKind getSpecialDictKind() {
                return this.instance.getSpecialDictKind();
            }

            public Builder setSpecialDictKind(ClientDictInfoOuterClass.SpecialDictKind specialDictKind) {
                copyOnWrite();
                this.instance.setSpecialDictKind(specialDictKind);
                return this;
            }

            public Builder clearSpecialDictKind() {
                copyOnWrite();
                this.instance.clearSpecialDictKind();
                return this;
            }

            /**
             * Reads the current instance; an unset ID is the empty string, which writeTo leaves
             * out.
             */
            public String getUniqueID() {
                return this.instance.getUniqueID();
            }

            public ByteString getUniqueIDBytes() {
                return this.instance.getUniqueIDBytes();
            }

            public Builder setUniqueID(String str) {
                copyOnWrite();
                this.instance.setUniqueID(str);
                return this;
            }

            /**
             * Rejects bytes that are not valid UTF-8 through the message's setUniqueIDBytes check.
             */
            public Builder setUniqueIDBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setUniqueIDBytes(byteString);
                return this;
            }

            public Builder clearUniqueID() {
                copyOnWrite();
                this.instance.clearUniqueID();
                return this;
            }
        }

        public String getName() {
            return this.name_;
        }

        /**
         * Encodes the string into a new UTF-8 ByteString on every call, so callers that need the
         * bytes more than once should keep the result.
         */
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        /**
         * Throws NullPointerException through throw null when str is null, leaving name_
         * unchanged; clearName is the way to reset it.
         */
        private void setName(String str) {
            if (str != null) {
                this.name_ = str;
                return;
            }
            throw null;
        }

        private void setNameBytes(ByteString byteString) {
            if (byteString != null) {
                // Rejects invalid UTF-8 before decoding, so name_ only holds text whose UTF-8
                // encoding is valid when written back out.
                checkByteStringIsUtf8(byteString);
                this.name_ = byteString.toStringUtf8();
                return;
            }
            throw null;
        }

        private void clearName() {
            // Resets to the prototype's value, the empty string, which writeTo then treats as
            // absent.
            this.name_ = getDefaultInstance().getName();
        }

        public int getVersion() {
            return this.version_;
        }

        private void setVersion(int i) {
            this.version_ = i;
        }

        private void clearVersion() {
            // Zero is the absent value: writeTo and getSerializedSize skip version_ when it is 0.
            this.version_ = 0;
        }

        public int getTypeId() {
            return this.typeId_;
        }

        private void setTypeId(int i) {
            this.typeId_ = i;
        }

        private void clearTypeId() {
            this.typeId_ = 0;
        }

        public int getDictTypeValue() {
            return this.dictType_;
        }

        private void setDictTypeValue(int i) {
            this.dictType_ = i;
        }

        public DictTypeOuterClass.DictType getDictType() {
            // forNumber returns null for a number without a constant, for example an unlisted
            // number read from the wire; those map to UNRECOGNIZED while getDictTypeValue still
            // returns the raw number.
            DictTypeOuterClass.DictType forNumber = DictTypeOuterClass.DictType.forNumber(this.dictType_);
            return forNumber == null ? DictTypeOuterClass.DictType.UNRECOGNIZED : forNumber;
        }

        private void setDictType(DictTypeOuterClass.DictType dictType) {
            if (dictType != null) {
                // Stores only the constant's number, so the enum object itself is not kept.
                this.dictType_ = dictType.getNumber();
                return;
            }
            throw null;
        }

        private void clearDictType() {
            this.dictType_ = 0;
        }

        public int getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(int i) {
            this.timestamp_ = i;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        public String getMd5() {
            return this.md5_;
        }

        public ByteString getMd5Bytes() {
            return ByteString.copyFromUtf8(this.md5_);
        }

        /**
         * Same null rule as setName: a null argument throws and leaves md5_ as it was.
         */
        private void setMd5(String str) {
            if (str != null) {
                this.md5_ = str;
                return;
            }
            throw null;
        }

        /**
         * Validates UTF-8 before decoding, as the wire parser does with readStringRequireUtf8 for
         * field 6.
         */
        private void setMd5Bytes(ByteString byteString) {
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.md5_ = byteString.toStringUtf8();
                return;
            }
            throw null;
        }

        private void clearMd5() {
            this.md5_ = getDefaultInstance().getMd5();
        }

        /**
         * Presence is the null test alone; a set but empty download item still counts as present
         * and is still written as field 7.
         */
        public boolean hasFull() {
            return this.full_ != null;
        }

        public ImeDictDownloadItemOuterClass.ImeDictDownloadItem getFull() {
            // Never returns null: an absent value reads as the nested type's default instance, so
            // only hasFull tells absent from empty.
            ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem = this.full_;
            return imeDictDownloadItem == null ? ImeDictDownloadItemOuterClass.ImeDictDownloadItem.getDefaultInstance() : imeDictDownloadItem;
        }

        private void setFull(ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem) {
            if (imeDictDownloadItem != null) {
                this.full_ = imeDictDownloadItem;
                return;
            }
            throw null;
        }

        private void setFull(ImeDictDownloadItemOuterClass.ImeDictDownloadItem.Builder builder) {
            // Stores the builder's built result, so the nested message is fixed at this point.
            this.full_ = builder.build();
        }

        private void mergeFull(ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem) {
            ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem2 = this.full_;
            // With nothing set yet, or with the shared default instance stored, the argument is
            // adopted as is. Otherwise a builder over the current value merges the argument in
            // under the library's merge rules, so values set in the argument win, and buildPartial
            // produces the result without an initialization check.
            if (imeDictDownloadItem2 == null || imeDictDownloadItem2 == ImeDictDownloadItemOuterClass.ImeDictDownloadItem.getDefaultInstance()) {
                this.full_ = imeDictDownloadItem;
                return;
            }
            this.full_ = (ImeDictDownloadItemOuterClass.ImeDictDownloadItem.newBuilder(this.full_).mergeFrom(imeDictDownloadItem)).buildPartial();
        }

        private void clearFull() {
            // Back to null, so hasFull turns false and writeTo omits field 7.
            this.full_ = null;
        }

        /**
         * Same presence rule as hasFull: a non-null patch_ counts as set even when empty.
         */
        public boolean hasPatch() {
            return this.patch_ != null;
        }

        public ImeDictDownloadItemOuterClass.ImeDictDownloadItem getPatch() {
            ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem = this.patch_;
            return imeDictDownloadItem == null ? ImeDictDownloadItemOuterClass.ImeDictDownloadItem.getDefaultInstance() : imeDictDownloadItem;
        }

        private void setPatch(ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem) {
            if (imeDictDownloadItem != null) {
                this.patch_ = imeDictDownloadItem;
                return;
            }
            throw null;
        }

        private void setPatch(ImeDictDownloadItemOuterClass.ImeDictDownloadItem.Builder builder) {
            this.patch_ = builder.build();
        }

        /**
         * Same rule as mergeFull: adopt the argument when patch_ is null or the default instance,
         * otherwise merge it into the current value.
         */
        private void mergePatch(ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem) {
            ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem2 = this.patch_;
            if (imeDictDownloadItem2 == null || imeDictDownloadItem2 == ImeDictDownloadItemOuterClass.ImeDictDownloadItem.getDefaultInstance()) {
                this.patch_ = imeDictDownloadItem;
                return;
            }
            this.patch_ = (ImeDictDownloadItemOuterClass.ImeDictDownloadItem.newBuilder(this.patch_).mergeFrom(imeDictDownloadItem)).buildPartial();
        }

        private void clearPatch() {
            this.patch_ = null;
        }

        public long getExperimentGroupId() {
            return this.experimentGroupId_;
        }

        /**
         * Held as a signed long though read and written as uint64, so values of 2^63 and above
         * read back negative.
         */
        private void setExperimentGroupId(long j) {
            this.experimentGroupId_ = j;
        }

        private void clearExperimentGroupId() {
            this.experimentGroupId_ = 0;
        }

        public boolean getIsGray() {
            return this.isGray_;
        }

        private void setIsGray(boolean z) {
            this.isGray_ = z;
        }

        private void clearIsGray() {
            this.isGray_ = false;
        }

        /**
         * Null test only; getCondition hides absence by returning the default instance.
         */
        public boolean hasCondition() {
            return this.condition_ != null;
        }

        public ImeDictConditionOuterClass.ImeDictCondition getCondition() {
            ImeDictConditionOuterClass.ImeDictCondition imeDictCondition = this.condition_;
            return imeDictCondition == null ? ImeDictConditionOuterClass.ImeDictCondition.getDefaultInstance() : imeDictCondition;
        }

        private void setCondition(ImeDictConditionOuterClass.ImeDictCondition imeDictCondition) {
            if (imeDictCondition != null) {
                this.condition_ = imeDictCondition;
                return;
            }
            throw null;
        }

        private void setCondition(ImeDictConditionOuterClass.ImeDictCondition.Builder builder) {
            this.condition_ = builder.build();
        }

        /**
         * Same adopt-or-merge rule as mergeFull, applied to condition_.
         */
        private void mergeCondition(ImeDictConditionOuterClass.ImeDictCondition imeDictCondition) {
            ImeDictConditionOuterClass.ImeDictCondition imeDictCondition2 = this.condition_;
            if (imeDictCondition2 == null || imeDictCondition2 == ImeDictConditionOuterClass.ImeDictCondition.getDefaultInstance()) {
                this.condition_ = imeDictCondition;
                return;
            }
            this.condition_ = (ImeDictConditionOuterClass.ImeDictCondition.newBuilder(this.condition_).mergeFrom(imeDictCondition)).buildPartial();
        }

        private void clearCondition() {
            this.condition_ = null;
        }

        public boolean getDel() {
            return this.del_;
        }

        private void setDel(boolean z) {
            this.del_ = z;
        }

        private void clearDel() {
            this.del_ = false;
        }

        /**
         * Returns the live list; on a built message it has been frozen by MAKE_IMMUTABLE, so
         * writes through it throw.
         */
        public List<Integer> getTagsList() {
            return this.tags_;
        }

        public int getTagsCount() {
            return this.tags_.size();
        }

        public int getTags(int i) {
            // Reads without boxing; an index outside 0 to size minus 1 throws.
            return this.tags_.getInt(i);
        }

        /**
         * The list is unmodifiable when it is the shared empty list or after MAKE_IMMUTABLE;
         * copying first keeps those lists unchanged.
         */
        private void ensureTagsIsMutable() {
            if (!this.tags_.isModifiable()) {
                this.tags_ = GeneratedMessageLite.mutableCopy(this.tags_);
            }
        }

        private void setTags(int i, int i2) {
            ensureTagsIsMutable();
            this.tags_.setInt(i, i2);
        }

        private void addTags(int i) {
            ensureTagsIsMutable();
            this.tags_.addInt(i);
        }

        private void addAllTags(Iterable<? extends Integer> iterable) {
            ensureTagsIsMutable();
            AbstractMessageLite.addAll(iterable, this.tags_);
        }

        private void clearTags() {
            // Replaces rather than clears in place, so a list handed out earlier by getTagsList
            // keeps its elements.
            this.tags_ = emptyIntList();
        }

        public List<Float> getWeightList() {
            return this.weight_;
        }

        public int getWeightCount() {
            return this.weight_.size();
        }

        public float getWeight(int i) {
            return this.weight_.getFloat(i);
        }

        /**
         * Same copy-before-write rule as ensureTagsIsMutable, for the float list.
         */
        private void ensureWeightIsMutable() {
            if (!this.weight_.isModifiable()) {
                this.weight_ = GeneratedMessageLite.mutableCopy(this.weight_);
            }
        }

        private void setWeight(int i, float f) {
            ensureWeightIsMutable();
            this.weight_.setFloat(i, f);
        }

        private void addWeight(float f) {
            ensureWeightIsMutable();
            this.weight_.addFloat(f);
        }

        private void addAllWeight(Iterable<? extends Float> iterable) {
            ensureWeightIsMutable();
            AbstractMessageLite.addAll(iterable, this.weight_);
        }

        private void clearWeight() {
            this.weight_ = emptyFloatList();
        }

        public int getResourceTypeValue() {
            return this.resourceType_;
        }

        private void setResourceTypeValue(int i) {
            this.resourceType_ = i;
        }

        /**
         * Unknown numbers map to UNRECOGNIZED; getResourceTypeValue keeps the raw number.
         */
        public DictResourceTypeOuterClass.DictResourceType getResourceType() {
            DictResourceTypeOuterClass.DictResourceType forNumber = DictResourceTypeOuterClass.DictResourceType.forNumber(this.resourceType_);
            return forNumber == null ? DictResourceTypeOuterClass.DictResourceType.UNRECOGNIZED : forNumber;
        }

        private void setResourceType(DictResourceTypeOuterClass.DictResourceType dictResourceType) {
            if (dictResourceType != null) {
                this.resourceType_ = dictResourceType.getNumber();
                return;
            }
            throw null;
        }

        private void clearResourceType() {
            this.resourceType_ = 0;
        }

        public int getCompatibleVersion() {
            return this.compatibleVersion_;
        }

        private void setCompatibleVersion(int i) {
            this.compatibleVersion_ = i;
        }

        private void clearCompatibleVersion() {
            this.compatibleVersion_ = 0;
        }

        public String getExtraInfo() {
            return this.extraInfo_;
        }

        public ByteString getExtraInfoBytes() {
            return ByteString.copyFromUtf8(this.extraInfo_);
        }

        /**
         * Same null rule as setName: a null argument throws and leaves extraInfo_ unchanged.
         */
        private void setExtraInfo(String str) {
            if (str != null) {
                this.extraInfo_ = str;
                return;
            }
            throw null;
        }

        private void setExtraInfoBytes(ByteString byteString) {
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.extraInfo_ = byteString.toStringUtf8();
                return;
            }
            throw null;
        }

        private void clearExtraInfo() {
            // Resets to the prototype's empty string, which writeTo treats as absent.
            this.extraInfo_ = getDefaultInstance().getExtraInfo();
        }

        public boolean hasAbtestInfo() {
            return this.abtestInfo_ != null;
        }

        public ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfo() {
            ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo = this.abtestInfo_;
            return aBTestHitedInfo == null ? ABTestHitedInfoOuterClass.ABTestHitedInfo.getDefaultInstance() : aBTestHitedInfo;
        }

        private void setAbtestInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
            if (aBTestHitedInfo != null) {
                this.abtestInfo_ = aBTestHitedInfo;
                return;
            }
            throw null;
        }

        private void setAbtestInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder) {
            this.abtestInfo_ = builder.build();
        }

        /**
         * Same adopt-or-merge rule as mergeFull, applied to abtestInfo_.
         */
        private void mergeAbtestInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
            ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo2 = this.abtestInfo_;
            if (aBTestHitedInfo2 == null || aBTestHitedInfo2 == ABTestHitedInfoOuterClass.ABTestHitedInfo.getDefaultInstance()) {
                this.abtestInfo_ = aBTestHitedInfo;
                return;
            }
            this.abtestInfo_ = (ABTestHitedInfoOuterClass.ABTestHitedInfo.newBuilder(this.abtestInfo_).mergeFrom(aBTestHitedInfo)).buildPartial();
        }

        private void clearAbtestInfo() {
            this.abtestInfo_ = null;
        }

        public int getSpecialDictSizeValue() {
            return this.specialDictSize_;
        }

        private void setSpecialDictSizeValue(int i) {
            this.specialDictSize_ = i;
        }

        /**
         * Maps the raw number, reporting UNRECOGNIZED for numbers without a constant.
         */
        public ClientDictInfoOuterClass.SpecialDictSize getSpecialDictSize() {
            ClientDictInfoOuterClass.SpecialDictSize forNumber = ClientDictInfoOuterClass.SpecialDictSize.forNumber(this.specialDictSize_);
            return forNumber == null ? ClientDictInfoOuterClass.SpecialDictSize.UNRECOGNIZED : forNumber;
        }

        private void setSpecialDictSize(ClientDictInfoOuterClass.SpecialDictSize specialDictSize) {
            if (specialDictSize != null) {
                this.specialDictSize_ = specialDictSize.getNumber();
                return;
            }
            throw null;
        }

        private void clearSpecialDictSize() {
            this.specialDictSize_ = 0;
        }

        public int getSpecialDictKindValue() {
            return this.specialDictKind_;
        }

        private void setSpecialDictKindValue(int i) {
            this.specialDictKind_ = i;
        }

        public ClientDictInfoOuterClass.SpecialDictKind getSpecialDictKind() {
            ClientDictInfoOuterClass.SpecialDictKind forNumber = ClientDictInfoOuterClass.SpecialDictKind.forNumber(this.specialDictKind_);
            return forNumber == null ? ClientDictInfoOuterClass.SpecialDictKind.UNRECOGNIZED : forNumber;
        }

        private void setSpecialDictKind(ClientDictInfoOuterClass.SpecialDictKind specialDictKind) {
            if (specialDictKind != null) {
                this.specialDictKind_ = specialDictKind.getNumber();
                return;
            }
            throw null;
        }

        private void clearSpecialDictKind() {
            this.specialDictKind_ = 0;
        }

        public String getUniqueID() {
            return this.uniqueID_;
        }

        public ByteString getUniqueIDBytes() {
            return ByteString.copyFromUtf8(this.uniqueID_);
        }

        /**
         * Same null rule as the other string setters.
         */
        private void setUniqueID(String str) {
            if (str != null) {
                this.uniqueID_ = str;
                return;
            }
            throw null;
        }

        private void setUniqueIDBytes(ByteString byteString) {
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.uniqueID_ = byteString.toStringUtf8();
                return;
            }
            throw null;
        }

        private void clearUniqueID() {
            this.uniqueID_ = getDefaultInstance().getUniqueID();
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which creates a new
         * instance through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM and freezes it
         * through MAKE_IMMUTABLE; malformed input surfaces as InvalidProtocolBufferException.
         */
        public static ImeDictItem parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ImeDictItem parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ImeDictItem parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ImeDictItem parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Reads the stream to its end as one message; use parseDelimitedFrom when several messages
         * share a stream.
         */
        public static ImeDictItem parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeDictItem parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first and parses only that many bytes, so several messages
         * can follow one another in the same stream.
         */
        public static ImeDictItem parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeDictItem parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads from the coded stream's current position up to its end or current limit.
         */
        public static ImeDictItem parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ImeDictItem parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Starts on the prototype; nothing is copied until the first mutator runs.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ImeDictItem imeDictItem) {
            // Copies the given message's set values into a fresh builder through the VISIT merge
            // below; nested messages are merged and its lists appended onto the empty ones.
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(imeDictItem);
        }

        /**
         * Single entry point through which the library drives this message; methodToInvoke selects
         * the case, which fixes what obj and obj2 mean and what is returned.
         */
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    // A blank mutable instance, the starting point for parsing and for copyOnWrite
                    // in the builder.
                    return new ImeDictItem();
                case IS_INITIALIZED:
                    // Any non-null result reports the message as initialized; this case always
                    // returns non-null, as the message has no required fields to check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the lists need freezing here; the other fields hold strings, primitives
                    // or message references that this class replaces rather than changes.
                    this.tags_.makeImmutable();
                    this.weight_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    ImeDictItem imeDictItem = (ImeDictItem) obj2;
                    // With the library's merge visitor, each pair passes presence flags from
                    // non-empty or non-zero values, and the other message's value replaces this
                    // one only when its flag is true; e.g. merging version_ 0 onto 5 keeps 5,
                    // while merging 7 onto 5 gives 7.
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !imeDictItem.name_.isEmpty(), imeDictItem.name_);
                    int i = this.version_;
                    boolean z = i != 0;
                    int i2 = imeDictItem.version_;
                    this.version_ = visitor.visitInt(z, i, i2 != 0, i2);
                    int i3 = this.typeId_;
                    boolean z2 = i3 != 0;
                    int i4 = imeDictItem.typeId_;
                    this.typeId_ = visitor.visitInt(z2, i3, i4 != 0, i4);
                    int i5 = this.dictType_;
                    boolean z3 = i5 != 0;
                    int i6 = imeDictItem.dictType_;
                    this.dictType_ = visitor.visitInt(z3, i5, i6 != 0, i6);
                    int i7 = this.timestamp_;
                    boolean z4 = i7 != 0;
                    int i8 = imeDictItem.timestamp_;
                    this.timestamp_ = visitor.visitInt(z4, i7, i8 != 0, i8);
                    this.md5_ = visitor.visitString(!this.md5_.isEmpty(), this.md5_, !imeDictItem.md5_.isEmpty(), imeDictItem.md5_);
                    // Nested messages are merged by the visitor when both sides are set rather
                    // than simply replaced.
                    this.full_ = visitor.visitMessage(this.full_, imeDictItem.full_);
                    this.patch_ = visitor.visitMessage(this.patch_, imeDictItem.patch_);
                    long j = this.experimentGroupId_;
                    boolean z5 = j != 0;
                    long j2 = imeDictItem.experimentGroupId_;
                    this.experimentGroupId_ = visitor.visitLong(z5, j, j2 != 0, j2);
                    boolean z6 = this.isGray_;
                    boolean z7 = imeDictItem.isGray_;
                    // Booleans pass the value as its own presence flag, since only true is ever
                    // written; merging false onto true keeps true.
                    this.isGray_ = visitor.visitBoolean(z6, z6, z7, z7);
                    this.condition_ = visitor.visitMessage(this.condition_, imeDictItem.condition_);
                    boolean z8 = this.del_;
                    boolean z9 = imeDictItem.del_;
                    this.del_ = visitor.visitBoolean(z8, z8, z9, z9);
                    // Lists are combined by the visitor; for a merge the other message's elements
                    // follow this one's.
                    this.tags_ = visitor.visitIntList(this.tags_, imeDictItem.tags_);
                    this.weight_ = visitor.visitFloatList(this.weight_, imeDictItem.weight_);
                    int i9 = this.resourceType_;
                    boolean z10 = i9 != 0;
                    int i10 = imeDictItem.resourceType_;
                    this.resourceType_ = visitor.visitInt(z10, i9, i10 != 0, i10);
                    int i11 = this.compatibleVersion_;
                    boolean z11 = i11 != 0;
                    int i12 = imeDictItem.compatibleVersion_;
                    this.compatibleVersion_ = visitor.visitInt(z11, i11, i12 != 0, i12);
                    this.extraInfo_ = visitor.visitString(!this.extraInfo_.isEmpty(), this.extraInfo_, !imeDictItem.extraInfo_.isEmpty(), imeDictItem.extraInfo_);
                    this.abtestInfo_ = visitor.visitMessage(this.abtestInfo_, imeDictItem.abtestInfo_);
                    int i13 = this.specialDictSize_;
                    boolean z12 = i13 != 0;
                    int i14 = imeDictItem.specialDictSize_;
                    this.specialDictSize_ = visitor.visitInt(z12, i13, i14 != 0, i14);
                    int i15 = this.specialDictKind_;
                    boolean z13 = i15 != 0;
                    int i16 = imeDictItem.specialDictKind_;
                    this.specialDictKind_ = visitor.visitInt(z13, i15, i16 != 0, i16);
                    // true ^ isEmpty is the same test as !isEmpty used for the other strings.
                    this.uniqueID_ = visitor.visitString(!this.uniqueID_.isEmpty(), this.uniqueID_, true ^ imeDictItem.uniqueID_.isEmpty(), imeDictItem.uniqueID_);
                    // Only a merge combines the bit fields; other visitors leave bitField0_ as it
                    // was.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= imeDictItem.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean z14 = false;
                    // Reads tags until the end of input, signalled by tag 0, or until skipField
                    // reports an end-group tag.
                    while (!z14) {
                        try {
                            int readTag = codedInputStream.readTag();
                            switch (readTag) {
                                case 0:
                                    z14 = true;
                                    break;
                                // Each case value is a full tag: field number times 8 plus wire
                                // type. A second occurrence of a scalar field simply overwrites
                                // the earlier value.
                                case 10:
                                    // readStringRequireUtf8 rejects invalid UTF-8 with
                                    // InvalidProtocolBufferException, matching the check in
                                    // setNameBytes.
                                    this.name_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 16:
                                    this.version_ = codedInputStream.readInt32();
                                    break;
                                case 24:
                                    this.typeId_ = codedInputStream.readInt32();
                                    break;
                                case 32:
                                    // Stores the raw number without checking it, so unknown enum
                                    // numbers are kept and later reported as UNRECOGNIZED.
                                    this.dictType_ = codedInputStream.readEnum();
                                    break;
                                case 40:
                                    // A uint32 read into an int keeps the bit pattern, so large
                                    // values become negative.
                                    this.timestamp_ = codedInputStream.readUInt32();
                                    break;
                                case 50:
                                    this.md5_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 58:
                                    // A second occurrence of field 7 merges into the first: the
                                    // existing value becomes a builder before the read, and the
                                    // freshly read message is merged onto it. With no earlier
                                    // value the read message is stored directly.
                                    ImeDictDownloadItemOuterClass.ImeDictDownloadItem.Builder builder = null;
                                    ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem = this.full_;
                                    if (imeDictDownloadItem != null) {
                                        builder = imeDictDownloadItem.toBuilder();
                                    }
                                    ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem2 = codedInputStream.readMessage(ImeDictDownloadItemOuterClass.ImeDictDownloadItem.parser(), extensionRegistryLite);
                                    this.full_ = imeDictDownloadItem2;
                                    if (builder != null) {
                                        builder.mergeFrom(imeDictDownloadItem2);
                                        this.full_ = builder.buildPartial();
                                        break;
                                    }
                                    break;
                                case 66:
                                    ImeDictDownloadItemOuterClass.ImeDictDownloadItem.Builder builder2 = null;
                                    ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem3 = this.patch_;
                                    if (imeDictDownloadItem3 != null) {
                                        builder2 = imeDictDownloadItem3.toBuilder();
                                    }
                                    // Field 8 follows the same merge-on-repeat rule as field 7.
                                    ImeDictDownloadItemOuterClass.ImeDictDownloadItem imeDictDownloadItem4 = codedInputStream.readMessage(ImeDictDownloadItemOuterClass.ImeDictDownloadItem.parser(), extensionRegistryLite);
                                    this.patch_ = imeDictDownloadItem4;
                                    if (builder2 != null) {
                                        builder2.mergeFrom(imeDictDownloadItem4);
                                        this.patch_ = builder2.buildPartial();
                                        break;
                                    }
                                    break;
                                case 72:
                                    // Tag 72 is field 9 as a varint, read as uint64 into a signed
                                    // long.
                                    this.experimentGroupId_ = codedInputStream.readUInt64();
                                    break;
                                case 80:
                                    // Tag 80 is field 10; any non-zero varint reads as true.
                                    this.isGray_ = codedInputStream.readBool();
                                    break;
                                case 90:
                                    ImeDictConditionOuterClass.ImeDictCondition.Builder builder3 = null;
                                    ImeDictConditionOuterClass.ImeDictCondition imeDictCondition = this.condition_;
                                    if (imeDictCondition != null) {
                                        builder3 = imeDictCondition.toBuilder();
                                    }
                                    // Tag 90 is field 11; a repeat merges into the earlier
                                    // condition as for field 7.
                                    ImeDictConditionOuterClass.ImeDictCondition imeDictCondition2 = codedInputStream.readMessage(ImeDictConditionOuterClass.ImeDictCondition.parser(), extensionRegistryLite);
                                    this.condition_ = imeDictCondition2;
                                    if (builder3 != null) {
                                        builder3.mergeFrom(imeDictCondition2);
                                        this.condition_ = builder3.buildPartial();
                                        break;
                                    }
                                    break;
                                case 96:
                                    this.del_ = codedInputStream.readBool();
                                    break;
                                case 104:
                                    // Tag 104 is field 13 unpacked, one varint per tag; the list
                                    // is made mutable before the first append.
                                    if (!this.tags_.isModifiable()) {
                                        this.tags_ = GeneratedMessageLite.mutableCopy(this.tags_);
                                    }
                                    this.tags_.addInt(codedInputStream.readInt32());
                                    break;
                                case 106:
                                    // Tag 106 is field 13 packed: a varint byte length, then
                                    // varints until that many bytes are used. pushLimit confines
                                    // reads to the run, e.g. a length of 3 holding 1, 2 and 3
                                    // yields three appends, and popLimit restores the outer limit.
                                    // An empty run skips the copy.
                                    int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                                    if (!this.tags_.isModifiable() && codedInputStream.getBytesUntilLimit() > 0) {
                                        this.tags_ = GeneratedMessageLite.mutableCopy(this.tags_);
                                    }
                                    while (codedInputStream.getBytesUntilLimit() > 0) {
                                        this.tags_.addInt(codedInputStream.readInt32());
                                    }
                                    codedInputStream.popLimit(pushLimit);
                                    break;
                                case 114:
                                    int readRawVarint32 = codedInputStream.readRawVarint32();
                                    int pushLimit2 = codedInputStream.pushLimit(readRawVarint32);
                                    if (!this.weight_.isModifiable() && codedInputStream.getBytesUntilLimit() > 0) {
                                        // Tag 114 is field 14 packed; each float takes 4 bytes, so
                                        // capacity is the current size plus length/4, e.g. a
                                        // 12-byte run onto an empty list reserves 3 slots.
                                        this.weight_ = this.weight_.mutableCopyWithCapacity(this.weight_.size() + (readRawVarint32 / 4));
                                    }
                                    while (codedInputStream.getBytesUntilLimit() > 0) {
                                        this.weight_.addFloat(codedInputStream.readFloat());
                                    }
                                    codedInputStream.popLimit(pushLimit2);
                                    break;
                                // Tag 117 is field 14 unpacked, wire type 5: one 4-byte float per
                                // tag, which is also the form writeTo emits.
                                case 117:
                                    if (!this.weight_.isModifiable()) {
                                        this.weight_ = GeneratedMessageLite.mutableCopy(this.weight_);
                                    }
                                    this.weight_.addFloat(codedInputStream.readFloat());
                                    break;
                                case 120:
                                    this.resourceType_ = codedInputStream.readEnum();
                                    break;
                                // Field 16 needs a two-byte tag on the wire, but readTag returns
                                // the decoded value 16*8 = 128.
                                case 128:
                                    this.compatibleVersion_ = codedInputStream.readInt32();
                                    break;
                                case 138:
                                    this.extraInfo_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 146:
                                    // Tag 146 is field 18; a repeat merges into the earlier
                                    // abtestInfo as for field 7.
                                    ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder4 = null;
                                    ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo = this.abtestInfo_;
                                    if (aBTestHitedInfo != null) {
                                        builder4 = aBTestHitedInfo.toBuilder();
                                    }
                                    ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo2 = codedInputStream.readMessage(ABTestHitedInfoOuterClass.ABTestHitedInfo.parser(), extensionRegistryLite);
                                    this.abtestInfo_ = aBTestHitedInfo2;
                                    if (builder4 != null) {
                                        builder4.mergeFrom(aBTestHitedInfo2);
                                        this.abtestInfo_ = builder4.buildPartial();
                                        break;
                                    }
                                    break;
                                case 152:
                                    // Tags 152 and 160 are fields 19 and 20, stored as raw enum
                                    // numbers without checking them.
                                    this.specialDictSize_ = codedInputStream.readEnum();
                                    break;
                                case 160:
                                    this.specialDictKind_ = codedInputStream.readEnum();
                                    break;
                                case 170:
                                    this.uniqueID_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept, so they do not
                                    // survive a parse and write round trip; skipField returns
                                    // false only on an end-group tag, which ends the loop.
                                    if (codedInputStream.skipField(readTag)) {
                                        break;
                                    } else {
                                        z14 = true;
                                        break;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Errors are wrapped in RuntimeException carrying this partly filled
                            // message; the library's parse methods unwrap them back into
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures become InvalidProtocolBufferException with the
                            // same message text, so callers see a single exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                // Breaks to the shared return below, which supplies the prototype.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the volatile read avoids locking once the parser
                    // exists, and the second check inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (ImeDictItem.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any other request is unsupported by this message and throws.
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE alike.
            return DEFAULT_INSTANCE;
        }

        public static ImeDictItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ImeDictItem> parser() {
            // Goes through GET_PARSER, so the parser is created on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Computes and caches the size of this message and, through computeMessageSize, of
            // each nested message, so the length prefixes written for fields 7, 8, 11 and 18 use
            // sizes already cached.
            getSerializedSize();
            if (!this.name_.isEmpty()) {
                codedOutputStream.writeString(1, getName());
            }
            int i = this.version_;
            if (i != 0) {
                codedOutputStream.writeInt32(2, i);
            }
            int i2 = this.typeId_;
            if (i2 != 0) {
                codedOutputStream.writeInt32(3, i2);
            }
            // Enums are skipped only when equal to their default constant, here DictTypeGeneral;
            // any other number, known or not, is written.
            if (this.dictType_ != DictTypeOuterClass.DictType.DictTypeGeneral.getNumber()) {
                codedOutputStream.writeEnum(4, this.dictType_);
            }
            int i3 = this.timestamp_;
            if (i3 != 0) {
                codedOutputStream.writeUInt32(5, i3);
            }
            if (!this.md5_.isEmpty()) {
                codedOutputStream.writeString(6, getMd5());
            }
            // Nested messages are written whenever non-null, even if empty, which keeps their
            // presence across a round trip.
            if (this.full_ != null) {
                codedOutputStream.writeMessage(7, getFull());
            }
            if (this.patch_ != null) {
                codedOutputStream.writeMessage(8, getPatch());
            }
            long j = this.experimentGroupId_;
            if (j != 0) {
                codedOutputStream.writeUInt64(9, j);
            }
            boolean z = this.isGray_;
            if (z) {
                codedOutputStream.writeBool(10, z);
            }
            if (this.condition_ != null) {
                codedOutputStream.writeMessage(11, getCondition());
            }
            boolean z2 = this.del_;
            if (z2) {
                codedOutputStream.writeBool(12, z2);
            }
            // Tags and weights are written unpacked, one tag per element, though the parser also
            // accepts packed runs.
            for (int i4 = 0; i4 < this.tags_.size(); i4++) {
                codedOutputStream.writeInt32(13, this.tags_.getInt(i4));
            }
            for (int i5 = 0; i5 < this.weight_.size(); i5++) {
                codedOutputStream.writeFloat(14, this.weight_.getFloat(i5));
            }
            // Skipped when equal to DictResourceTypeDict, the same rule getSerializedSize applies
            // for field 15.
            if (this.resourceType_ != DictResourceTypeOuterClass.DictResourceType.DictResourceTypeDict.getNumber()) {
                codedOutputStream.writeEnum(15, this.resourceType_);
            }
            int i6 = this.compatibleVersion_;
            if (i6 != 0) {
                codedOutputStream.writeInt32(16, i6);
            }
            if (!this.extraInfo_.isEmpty()) {
                codedOutputStream.writeString(17, getExtraInfo());
            }
            if (this.abtestInfo_ != null) {
                codedOutputStream.writeMessage(18, getAbtestInfo());
            }
            // Fields 19 and 20 are skipped at their DEFAULT constants, as in getSerializedSize.
            if (this.specialDictSize_ != ClientDictInfoOuterClass.SpecialDictSize.SPECIAL_DICT_SIZE_DEFAULT.getNumber()) {
                codedOutputStream.writeEnum(19, this.specialDictSize_);
            }
            if (this.specialDictKind_ != ClientDictInfoOuterClass.SpecialDictKind.SPECIAL_DICT_KIND_DEFAULT.getNumber()) {
                codedOutputStream.writeEnum(20, this.specialDictKind_);
            }
            if (!this.uniqueID_.isEmpty()) {
                codedOutputStream.writeString(21, getUniqueID());
            }
        }

        /**
         * Returns the cached value when memoizedSerializedSize is not -1; nothing in this class
         * resets the cache, so the result reflects the fields as they stood at the first call.
         */
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // Each present field adds tag plus payload bytes under the same skip rules as writeTo;
            // the two must agree or the written length prefixes would be wrong.
            int computeStringSize = this.name_.isEmpty() ? 0 : 0 + CodedOutputStream.computeStringSize(1, getName());
            int i2 = this.version_;
            if (i2 != 0) {
                computeStringSize += CodedOutputStream.computeInt32Size(2, i2);
            }
            int i3 = this.typeId_;
            if (i3 != 0) {
                computeStringSize += CodedOutputStream.computeInt32Size(3, i3);
            }
            if (this.dictType_ != DictTypeOuterClass.DictType.DictTypeGeneral.getNumber()) {
                computeStringSize += CodedOutputStream.computeEnumSize(4, this.dictType_);
            }
            int i4 = this.timestamp_;
            if (i4 != 0) {
                computeStringSize += CodedOutputStream.computeUInt32Size(5, i4);
            }
            if (!this.md5_.isEmpty()) {
                computeStringSize += CodedOutputStream.computeStringSize(6, getMd5());
            }
            if (this.full_ != null) {
                computeStringSize += CodedOutputStream.computeMessageSize(7, getFull());
            }
            if (this.patch_ != null) {
                computeStringSize += CodedOutputStream.computeMessageSize(8, getPatch());
            }
            long j = this.experimentGroupId_;
            if (j != 0) {
                computeStringSize += CodedOutputStream.computeUInt64Size(9, j);
            }
            boolean z = this.isGray_;
            if (z) {
                computeStringSize += CodedOutputStream.computeBoolSize(10, z);
            }
            if (this.condition_ != null) {
                computeStringSize += CodedOutputStream.computeMessageSize(11, getCondition());
            }
            boolean z2 = this.del_;
            if (z2) {
                computeStringSize += CodedOutputStream.computeBoolSize(12, z2);
            }
            int i5 = 0;
            // Sums tag payloads without their tags first; a negative int32 takes 10 bytes as a
            // varint.
            for (int i6 = 0; i6 < this.tags_.size(); i6++) {
                i5 += CodedOutputStream.computeInt32SizeNoTag(this.tags_.getInt(i6));
            }
            // Adds one tag byte per tag element, since tag 104 fits in one byte, and 4 payload
            // plus 1 tag byte per weight, matching the unpacked form. Example: tags 1 and 300 give
            // 1+2 payload plus 2 tag bytes = 5, and two weights give 2*4+2*1 = 10.
            int size = computeStringSize + i5 + (getTagsList().size() * 1) + (getWeightList().size() * 4) + (getWeightList().size() * 1);
            if (this.resourceType_ != DictResourceTypeOuterClass.DictResourceType.DictResourceTypeDict.getNumber()) {
                size += CodedOutputStream.computeEnumSize(15, this.resourceType_);
            }
            int i7 = this.compatibleVersion_;
            if (i7 != 0) {
                size += CodedOutputStream.computeInt32Size(16, i7);
            }
            if (!this.extraInfo_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(17, getExtraInfo());
            }
            if (this.abtestInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(18, getAbtestInfo());
            }
            if (this.specialDictSize_ != ClientDictInfoOuterClass.SpecialDictSize.SPECIAL_DICT_SIZE_DEFAULT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(19, this.specialDictSize_);
            }
            if (this.specialDictKind_ != ClientDictInfoOuterClass.SpecialDictKind.SPECIAL_DICT_KIND_DEFAULT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(20, this.specialDictKind_);
            }
            if (!this.uniqueID_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(21, getUniqueID());
            }
            // Cached for later calls, including the one at the start of writeTo.
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Read-only view shared by ImeDictItem and its Builder, so code can read fields from either
     * without knowing which one it holds.
     */
    public interface ImeDictItemOrBuilder extends MessageLiteOrBuilder {
        ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfo();

        int getCompatibleVersion();

        ImeDictConditionOuterClass.ImeDictCondition getCondition();

        boolean getDel();

        DictTypeOuterClass.DictType getDictType();

        int getDictTypeValue();

        long getExperimentGroupId();

        String getExtraInfo();

        ByteString getExtraInfoBytes();

        ImeDictDownloadItemOuterClass.ImeDictDownloadItem getFull();

        boolean getIsGray();

        String getMd5();

        ByteString getMd5Bytes();

        String getName();

        ByteString getNameBytes();

        ImeDictDownloadItemOuterClass.ImeDictDownloadItem getPatch();

        DictResourceTypeOuterClass.DictResourceType getResourceType();

        int getResourceTypeValue();

        ClientDictInfoOuterClass.SpecialDictKind getSpecialDictKind();

        int getSpecialDictKindValue();

        ClientDictInfoOuterClass.SpecialDictSize getSpecialDictSize();

        int getSpecialDictSizeValue();

        int getTags(int i);

        int getTagsCount();

        List<Integer> getTagsList();

        int getTimestamp();

        int getTypeId();

        String getUniqueID();

        ByteString getUniqueIDBytes();

        int getVersion();

        float getWeight(int i);

        int getWeightCount();

        List<Float> getWeightList();

        boolean hasAbtestInfo();

        boolean hasCondition();

        boolean hasFull();

        boolean hasPatch();
    }
}

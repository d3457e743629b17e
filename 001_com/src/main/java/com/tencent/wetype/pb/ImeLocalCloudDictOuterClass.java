/*
 * Defines two protobuf-lite messages: WordTag, an int tag paired with a float weight, and
 * ImeLocalCloudDict, a record of eighteen fields mixing strings, ints, enum numbers, flags, two
 * optional sub-messages and a repeated list of WordTag. Each message keeps its values in private
 * members that only its nested Builder changes; every Builder mutator first calls copyOnWrite and
 * then the matching private setter on the wrapped instance. Serialization goes through writeTo and
 * getSerializedSize, which must test the same fields in the same order. Parsing goes through the
 * static parseFrom overloads into the MERGE_FROM_STREAM branch of dynamicMethod, which dispatches
 * on wire tags. A field holding its zero, empty or false default is never written, so it reads
 * back the same as one that was never set; the two sub-messages are the exception, because their
 * presence is tracked by a null reference.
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
 * Holder for the message classes and their read-only interfaces; the private constructor keeps it
 * from being instantiated, so only the nested types and static members are used.
 */
public final class ImeLocalCloudDictOuterClass {
    private ImeLocalCloudDictOuterClass() {
    }

    /**
     * The body is empty, so calling this adds nothing to the registry; it exists so callers can
     * treat this holder like any other message holder when setting up extension registries.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Message with two scalar fields, tag (field 1, int32) and weight (field 2, float); both
     * default to zero and neither has presence tracking, so a zero value and an unset field are
     * indistinguishable.
     */
    public static final class WordTag extends GeneratedMessageLite<WordTag, WordTag.Builder> implements WordTagOrBuilder {
        /**
         * Shared prototype that every parse and every newBuilder call starts from; the static
         * block below freezes it, so it must never be handed to a private setter.
         */
        private static final WordTag DEFAULT_INSTANCE = new WordTag();
        /**
         * Created lazily in the GET_PARSER branch of dynamicMethod; volatile so the double-checked
         * locking there publishes a fully built parser to other threads.
         */
        private static volatile Parser<WordTag> PARSER = null;
        /**
         * Field numbers as they appear on the wire; changing either one breaks compatibility with
         * bytes already written by writeTo.
         */
        public static final int TAG_FIELD_NUMBER = 1;
        public static final int WEIGHT_FIELD_NUMBER = 2;
        private int tag_;
        private float weight_;

        private WordTag() {
        }

        @Override
        public int getTag() {
            return this.tag_;
        }

        /**
         * Private so only Builder can call it, after copyOnWrite; calling it on a message that has
         * already been handed out would change a value other code may be reading.
         */
        private void setTag(int i) {
            this.tag_ = i;
        }

        private void clearTag() {
            this.tag_ = 0;
        }

        @Override
        public float getWeight() {
            return this.weight_;
        }

        private void setWeight(float f) {
            this.weight_ = f;
        }

        private void clearWeight() {
            this.weight_ = 0.0f;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes field 1 before field 2 and skips any field equal to zero; getSerializedSize
            // applies the same tests, and the two must stay in step or the length prefixes of
            // enclosing messages go wrong.
            int i = this.tag_;
            if (i != 0) {
                // writeInt32 sign-extends negatives to a ten-byte varint, so tag_ = -1 costs 1 tag
                // byte plus 10 value bytes = 11 bytes, while tag_ = 3 costs 2.
                codedOutputStream.writeInt32(1, i);
            }
            float f = this.weight_;
            // In Java -0.0f == 0.0f is true, so a negative-zero weight is not written and parses
            // back as +0.0; NaN compares unequal to zero and is written.
            if (f != 0.0f) {
                // A float is always written as a fixed 4-byte value after its 1-byte tag, whatever
                // its magnitude.
                codedOutputStream.writeFloat(2, f);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks "not yet computed"; any other value is a cached result from an earlier call
            // and is returned without recomputing, so the fields must not change after the first
            // call.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = this.tag_;
            int i3 = 0;
            if (i2 != 0) {
                // Worked example: tag_ = 3 and weight_ = 0.5f give computeInt32Size = 1 + 1 = 2
                // and computeFloatSize = 1 + 4 = 5, for a total of 7 bytes.
                i3 = 0 + CodedOutputStream.computeInt32Size(1, i2);
            }
            float f = this.weight_;
            if (f != 0.0f) {
                i3 += CodedOutputStream.computeFloatSize(2, f);
            }
            // Caches the total so repeated size queries, such as those made while writing an
            // enclosing message, are cheap.
            this.memoizedSerializedSize = i3;
            return i3;
        }

        /**
         * All parseFrom overloads hand DEFAULT_INSTANCE to the library as the prototype; the
         * library creates a new instance from it and fills it through the MERGE_FROM_STREAM branch
         * of dynamicMethod.
         */
        public static WordTag parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static WordTag parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static WordTag parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static WordTag parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static WordTag parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static WordTag parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static WordTag parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static WordTag parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static WordTag parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static WordTag parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Returns a Builder whose instance is the shared default; copyOnWrite in each mutator
         * makes sure the frozen default itself is never changed.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges wordTag in, so only its non-zero fields are carried
         * over, which for this proto3-style message means all of its visible state.
         */
        public static Builder newBuilder(WordTag wordTag) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(wordTag);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new WordTag();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Both fields are primitives, so there is nothing to freeze beyond what the
                    // library does itself.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // The library runs this branch with a visitor that decides, field by field, what
                // to keep; the presence flags passed in are "is non-zero". With the merge visitor,
                // a non-zero value in wordTag overwrites this one: merging tag 7 into tag 5 gives
                // 7, but merging tag 0 into tag 5 leaves 5.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    WordTag wordTag = (WordTag) obj2;
                    this.tag_ = visitor.visitInt(this.tag_ != 0, this.tag_, wordTag.tag_ != 0, wordTag.tag_);
                    this.weight_ = visitor.visitFloat(this.weight_ != 0.0f, this.weight_, wordTag.weight_ != 0.0f, wordTag.weight_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean z = false;
                    // Reads tag after tag until readTag returns 0, which marks the end of the
                    // input, or until skipField reports a tag that ends the enclosing group.
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                z = true;
                            } else if (readTag == 8) {
                                this.tag_ = codedInputStream.readInt32();
                            } else if (readTag == 21) {
                                this.weight_ = codedInputStream.readFloat();
                            } else if (!codedInputStream.skipField(readTag)) {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The parsed values live in this instance, which the library already holds;
                    // the returned object only signals that the branch was handled.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unlocked test avoids synchronizing on every
                    // call, and the second test inside the lock keeps two racing threads from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (WordTag.class) {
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
            // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
            // order; it freezes the prototype that every builder and parse starts from.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WordTag getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WordTag> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable wrapper around a WordTag instance; each setter calls copyOnWrite before changing
         * the instance, so messages already built from this builder keep their values.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WordTag, Builder> implements WordTagOrBuilder {
            private Builder() {
                // Starts from the shared default; the first mutator call replaces it with a
                // private copy through copyOnWrite.
                super(WordTag.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.WordTagOrBuilder
            public int getTag() {
                return this.instance.getTag();
            }

            public Builder setTag(int i) {
                // Must come before the private setter; dropping it would write into the shared
                // default or into a message already returned from this builder.
                copyOnWrite();
                this.instance.setTag(i);
                return this;
            }

            public Builder clearTag() {
                copyOnWrite();
                this.instance.clearTag();
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.WordTagOrBuilder
            public float getWeight() {
                return this.instance.getWeight();
            }

            public Builder setWeight(float f) {
                copyOnWrite();
                this.instance.setWeight(f);
                return this;
            }

            public Builder clearWeight() {
                copyOnWrite();
                this.instance.clearWeight();
                return this;
            }
        }
    }

    /**
     * Read-only view implemented by both WordTag and its Builder, so code that only reads the two
     * values can accept either.
     */
    public interface WordTagOrBuilder extends MessageLiteOrBuilder {
        int getTag();

        float getWeight();
    }

    /**
     * Message with eighteen fields, numbered 1 to 18 and written in that order: five strings, six
     * ints, three booleans, three enum numbers, two sub-messages and a repeated WordTag list under
     * field 11.
     */
    public static final class ImeLocalCloudDict extends GeneratedMessageLite<ImeLocalCloudDict, ImeLocalCloudDict.Builder> implements ImeLocalCloudDictOrBuilder {
        /**
         * Field numbers as they appear on the wire; each appears again, shifted left by three and
         * combined with a wire type, as a case label in MERGE_FROM_STREAM, so the two must change
         * together.
         */
        public static final int ABTEST_INFO_FIELD_NUMBER = 15;
        public static final int CONDITION_FIELD_NUMBER = 10;
        /**
         * Shared, frozen prototype for parsing and for newBuilder; its tags_ list is made
         * unmodifiable by the static block at the end of the class.
         */
        private static final ImeLocalCloudDict DEFAULT_INSTANCE = new ImeLocalCloudDict();
        public static final int DEL_FIELD_NUMBER = 9;
        public static final int DICTTYPE_FIELD_NUMBER = 4;
        public static final int EXPERIMENTGROUPID_FIELD_NUMBER = 8;
        public static final int EXTRAINFO_FIELD_NUMBER = 14;
        public static final int INSET_FIELD_NUMBER = 13;
        public static final int MD5_FIELD_NUMBER = 6;
        public static final int NAME_FIELD_NUMBER = 1;
        private static volatile Parser<ImeLocalCloudDict> PARSER = null;
        public static final int PATH_FIELD_NUMBER = 7;
        public static final int SPECIALDICTKIND_FIELD_NUMBER = 17;
        public static final int SPECIALDICTSIZE_FIELD_NUMBER = 16;
        public static final int SUPPORTUPDATE_FIELD_NUMBER = 12;
        public static final int TAGS_FIELD_NUMBER = 11;
        public static final int TIMESTAMP_FIELD_NUMBER = 5;
        public static final int TYPEID_FIELD_NUMBER = 3;
        public static final int UNIQUEID_FIELD_NUMBER = 18;
        public static final int VERSION_FIELD_NUMBER = 2;
        private ABTestHitedInfoOuterClass.ABTestHitedInfo abtestInfo_;
        private int bitField0_;
        private ImeDictConditionOuterClass.ImeDictCondition condition_;
        private boolean del_;
        /**
         * Holds the raw enum number, not the enum constant, so numbers this build doesn't
         * recognize survive a parse and are written back unchanged.
         */
        private int dictType_;
        private int experimentGroupId_;
        /**
         * String fields start as "" and the setters reject null, so writeTo can call isEmpty on
         * them without a null check.
         */
        private String extraInfo_ = "";
        private boolean inset_;
        private String md5_ = "";
        private String name_ = "";
        private String path_ = "";
        private int specialDictKind_;
        private int specialDictSize_;
        private boolean supportUpdate_;
        /**
         * Starts as the library's shared empty list, which can't be changed; ensureTagsIsMutable
         * and the parse loop swap in a modifiable copy before the first change.
         */
        private Internal.ProtobufList<WordTag> tags_ = emptyProtobufList();
        /**
         * Stored in a signed int but written and read as uint32, so values above Integer.MAX_VALUE
         * show up here as negative numbers.
         */
        private int timestamp_;
        private int typeId_;
        private String uniqueID_ = "";
        private int version_;

        private ImeLocalCloudDict() {
        }

        @Override
        public String getName() {
            return this.name_;
        }

        @Override
        public ByteString getNameBytes() {
            // Encodes the string to UTF-8 on every call, returning a new ByteString each time;
            // callers in a loop should keep the result.
            return ByteString.copyFromUtf8(this.name_);
        }

        private void setName(String str) {
            // Null is rejected with NullPointerException rather than stored, because writeTo,
            // getSerializedSize and the VISIT branch all call isEmpty on this field.
            if (str != null) {
                this.name_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setNameBytes(ByteString byteString) {
            if (byteString != null) {
                // Throws if the bytes are not valid UTF-8, so the field never holds a string that
                // readStringRequireUtf8 would refuse on the way back in.
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.name_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearName() {
            // Resets to the default instance's value, the empty string, so the field is skipped by
            // writeTo again.
            this.name_ = getDefaultInstance().getName();
        }

        @Override
        public int getVersion() {
            return this.version_;
        }

        private void setVersion(int i) {
            this.version_ = i;
        }

        private void clearVersion() {
            this.version_ = 0;
        }

        @Override
        public int getTypeId() {
            return this.typeId_;
        }

        private void setTypeId(int i) {
            this.typeId_ = i;
        }

        private void clearTypeId() {
            this.typeId_ = 0;
        }

        @Override
        public int getDictTypeValue() {
            return this.dictType_;
        }

        @Override
        public DictTypeOuterClass.DictType getDictType() {
            // forNumber returns null for numbers with no matching constant; mapping that to
            // UNRECOGNIZED keeps this getter from returning null, while getDictTypeValue still
            // gives the raw number.
            DictTypeOuterClass.DictType forNumber = DictTypeOuterClass.DictType.forNumber(this.dictType_);
            return forNumber == null ? DictTypeOuterClass.DictType.UNRECOGNIZED : forNumber;
        }

        /**
         * Accepts any int, including numbers with no enum constant; the value is stored verbatim
         * and written by writeTo unless it equals the DictTypeGeneral number.
         */
        private void setDictTypeValue(int i) {
            this.dictType_ = i;
        }

        private void setDictType(DictTypeOuterClass.DictType dictType) {
            // Stores the constant's number; passing UNRECOGNIZED here is not guarded, so callers
            // setting values from getDictType should check for it first.
            if (dictType != null) {
                this.dictType_ = dictType.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Clears to raw number 0, independent of which constant that number maps to.
         */
        private void clearDictType() {
            this.dictType_ = 0;
        }

        @Override
        public int getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(int i) {
            this.timestamp_ = i;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        @Override
        public String getMd5() {
            return this.md5_;
        }

        @Override
        public ByteString getMd5Bytes() {
            return ByteString.copyFromUtf8(this.md5_);
        }

        private void setMd5(String str) {
            if (str != null) {
                this.md5_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setMd5Bytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.md5_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearMd5() {
            this.md5_ = getDefaultInstance().getMd5();
        }

        @Override
        public String getPath() {
            return this.path_;
        }

        @Override
        public ByteString getPathBytes() {
            return ByteString.copyFromUtf8(this.path_);
        }

        private void setPath(String str) {
            if (str != null) {
                this.path_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setPathBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.path_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearPath() {
            this.path_ = getDefaultInstance().getPath();
        }

        @Override
        public int getExperimentGroupId() {
            return this.experimentGroupId_;
        }

        private void setExperimentGroupId(int i) {
            this.experimentGroupId_ = i;
        }

        private void clearExperimentGroupId() {
            this.experimentGroupId_ = 0;
        }

        @Override
        public boolean getDel() {
            return this.del_;
        }

        private void setDel(boolean z) {
            this.del_ = z;
        }

        private void clearDel() {
            this.del_ = false;
        }

        @Override
        public boolean hasCondition() {
            // Presence is the reference being non-null; setting the default instance still counts
            // as present and is written as an empty sub-message.
            return this.condition_ != null;
        }

        @Override
        public ImeDictConditionOuterClass.ImeDictCondition getCondition() {
            ImeDictConditionOuterClass.ImeDictCondition imeDictCondition = this.condition_;
            // Never returns null: an absent condition reads as the default instance, so use
            // hasCondition to tell unset from empty.
            return imeDictCondition == null ? ImeDictConditionOuterClass.ImeDictCondition.getDefaultInstance() : imeDictCondition;
        }

        private void setCondition(ImeDictConditionOuterClass.ImeDictCondition imeDictCondition) {
            if (imeDictCondition != null) {
                this.condition_ = imeDictCondition;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Builds the sub-builder right away and stores the result, so later changes to that
         * builder do not reach this message.
         */
        private void setCondition(ImeDictConditionOuterClass.ImeDictCondition.Builder builder) {
            this.condition_ = builder.build();
        }

        /**
         * If no condition is set, or the current one is the shared default instance, the argument
         * simply replaces it; otherwise the two are merged field by field through a builder.
         * Example: current has a field A set, argument has B set; the result has both, with the
         * argument winning where both are set.
         */
        private void mergeCondition(ImeDictConditionOuterClass.ImeDictCondition imeDictCondition) {
            ImeDictConditionOuterClass.ImeDictCondition imeDictCondition2 = this.condition_;
            if (imeDictCondition2 == null || imeDictCondition2 == ImeDictConditionOuterClass.ImeDictCondition.getDefaultInstance()) {
                this.condition_ = imeDictCondition;
            } else {
                // buildPartial skips the initialization check that build would perform, so the
                // merge never throws here for a partly filled sub-message.
                this.condition_ = ImeDictConditionOuterClass.ImeDictCondition.newBuilder(this.condition_).mergeFrom(imeDictCondition).buildPartial();
            }
        }

        private void clearCondition() {
            // Setting null, not the default instance, is what makes hasCondition false and makes
            // writeTo omit field 10.
            this.condition_ = null;
        }

        @Override
        public List<WordTag> getTagsList() {
            // Returns the live list, not a copy; after MAKE_IMMUTABLE has run it cannot be changed
            // through this reference.
            return this.tags_;
        }

        /**
         * Same list object as getTagsList, typed as the read-only interface; it is not part of
         * ImeLocalCloudDictOrBuilder, so Builder doesn't offer it.
         */
        public List<? extends WordTagOrBuilder> getTagsOrBuilderList() {
            return this.tags_;
        }

        @Override
        public int getTagsCount() {
            return this.tags_.size();
        }

        @Override
        public WordTag getTags(int i) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getTagsCount() - 1.
            return this.tags_.get(i);
        }

        public WordTagOrBuilder getTagsOrBuilder(int i) {
            return this.tags_.get(i);
        }

        /**
         * Called before every change to tags_; the shared empty list and any list frozen by
         * MAKE_IMMUTABLE report isModifiable false and are replaced by a modifiable copy first.
         */
        private void ensureTagsIsMutable() {
            if (!this.tags_.isModifiable()) {
                this.tags_ = GeneratedMessageLite.mutableCopy(this.tags_);
            }
        }

        private void setTags(int i, WordTag wordTag) {
            if (wordTag != null) {
                ensureTagsIsMutable();
                // Replaces an existing entry, so index must already be in range; it cannot be used
                // to grow the list.
                this.tags_.set(i, wordTag);
                return;
            }
            throw new NullPointerException();
        }

        private void setTags(int i, WordTag.Builder builder) {
            ensureTagsIsMutable();
            // Builds the sub-builder at call time; later changes to that builder are not reflected
            // in the stored tag.
            this.tags_.set(i, builder.build());
        }

        private void addTags(WordTag wordTag) {
            if (wordTag != null) {
                ensureTagsIsMutable();
                this.tags_.add(wordTag);
                return;
            }
            throw new NullPointerException();
        }

        private void addTags(int i, WordTag wordTag) {
            if (wordTag != null) {
                ensureTagsIsMutable();
                // Inserts at index, shifting later entries right; index may equal the current size
                // to append.
                this.tags_.add(i, wordTag);
                return;
            }
            throw new NullPointerException();
        }

        private void addTags(WordTag.Builder builder) {
            ensureTagsIsMutable();
            this.tags_.add(builder.build());
        }

        private void addTags(int i, WordTag.Builder builder) {
            ensureTagsIsMutable();
            this.tags_.add(i, builder.build());
        }

        /**
         * Copies all elements of iterable onto the end of the list, after ensuring the list can be
         * changed.
         */
        private void addAllTags(Iterable<? extends WordTag> iterable) {
            ensureTagsIsMutable();
            AbstractMessageLite.addAll(iterable, this.tags_);
        }

        private void clearTags() {
            // Swaps in the shared empty list rather than clearing in place, so the next change
            // goes through ensureTagsIsMutable again and gets a fresh modifiable list.
            this.tags_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeTags(int i) {
            ensureTagsIsMutable();
            // Removes by position and shifts later entries left; an out-of-range index throws.
            this.tags_.remove(i);
        }

        @Override
        public boolean getSupportUpdate() {
            return this.supportUpdate_;
        }

        private void setSupportUpdate(boolean z) {
            this.supportUpdate_ = z;
        }

        private void clearSupportUpdate() {
            this.supportUpdate_ = false;
        }

        @Override
        public boolean getInset() {
            return this.inset_;
        }

        private void setInset(boolean z) {
            this.inset_ = z;
        }

        private void clearInset() {
            this.inset_ = false;
        }

        @Override
        public String getExtraInfo() {
            return this.extraInfo_;
        }

        @Override
        public ByteString getExtraInfoBytes() {
            return ByteString.copyFromUtf8(this.extraInfo_);
        }

        private void setExtraInfo(String str) {
            if (str != null) {
                this.extraInfo_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setExtraInfoBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.extraInfo_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearExtraInfo() {
            this.extraInfo_ = getDefaultInstance().getExtraInfo();
        }

        @Override
        public boolean hasAbtestInfo() {
            // Presence is a non-null reference, with the same rules as hasCondition: a
            // default-instance value still counts and is written.
            return this.abtestInfo_ != null;
        }

        @Override
        public ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfo() {
            ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo = this.abtestInfo_;
            // Returns the default instance, never null, when no A/B info is set.
            return aBTestHitedInfo == null ? ABTestHitedInfoOuterClass.ABTestHitedInfo.getDefaultInstance() : aBTestHitedInfo;
        }

        private void setAbtestInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
            if (aBTestHitedInfo != null) {
                this.abtestInfo_ = aBTestHitedInfo;
                return;
            }
            throw new NullPointerException();
        }

        private void setAbtestInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder) {
            this.abtestInfo_ = builder.build();
        }

        /**
         * Same rule as mergeCondition: replaces when nothing is set or the current value is the
         * shared default, otherwise merges field by field with the argument winning on conflicts.
         */
        private void mergeAbtestInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
            ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo2 = this.abtestInfo_;
            if (aBTestHitedInfo2 == null || aBTestHitedInfo2 == ABTestHitedInfoOuterClass.ABTestHitedInfo.getDefaultInstance()) {
                this.abtestInfo_ = aBTestHitedInfo;
            } else {
                this.abtestInfo_ = ABTestHitedInfoOuterClass.ABTestHitedInfo.newBuilder(this.abtestInfo_).mergeFrom(aBTestHitedInfo).buildPartial();
            }
        }

        private void clearAbtestInfo() {
            // Null makes hasAbtestInfo false and removes field 15 from the output.
            this.abtestInfo_ = null;
        }

        @Override
        public int getSpecialDictSizeValue() {
            return this.specialDictSize_;
        }

        @Override
        public ClientDictInfoOuterClass.SpecialDictSize getSpecialDictSize() {
            ClientDictInfoOuterClass.SpecialDictSize forNumber = ClientDictInfoOuterClass.SpecialDictSize.forNumber(this.specialDictSize_);
            // Unknown numbers map to UNRECOGNIZED rather than null; getSpecialDictSizeValue still
            // gives the raw number.
            return forNumber == null ? ClientDictInfoOuterClass.SpecialDictSize.UNRECOGNIZED : forNumber;
        }

        private void setSpecialDictSizeValue(int i) {
            this.specialDictSize_ = i;
        }

        private void setSpecialDictSize(ClientDictInfoOuterClass.SpecialDictSize specialDictSize) {
            if (specialDictSize != null) {
                this.specialDictSize_ = specialDictSize.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearSpecialDictSize() {
            this.specialDictSize_ = 0;
        }

        @Override
        public int getSpecialDictKindValue() {
            return this.specialDictKind_;
        }

        @Override
        public ClientDictInfoOuterClass.SpecialDictKind getSpecialDictKind() {
            // Unknown numbers map to UNRECOGNIZED rather than null; getSpecialDictKindValue keeps
            // the raw number.
            ClientDictInfoOuterClass.SpecialDictKind forNumber = ClientDictInfoOuterClass.SpecialDictKind.forNumber(this.specialDictKind_);
            return forNumber == null ? ClientDictInfoOuterClass.SpecialDictKind.UNRECOGNIZED : forNumber;
        }

        private void setSpecialDictKindValue(int i) {
            this.specialDictKind_ = i;
        }

        private void setSpecialDictKind(ClientDictInfoOuterClass.SpecialDictKind specialDictKind) {
            if (specialDictKind != null) {
                this.specialDictKind_ = specialDictKind.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearSpecialDictKind() {
            this.specialDictKind_ = 0;
        }

        @Override
        public String getUniqueID() {
            return this.uniqueID_;
        }

        @Override
        public ByteString getUniqueIDBytes() {
            return ByteString.copyFromUtf8(this.uniqueID_);
        }

        private void setUniqueID(String str) {
            if (str != null) {
                this.uniqueID_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setUniqueIDBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.uniqueID_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearUniqueID() {
            // Resets to the default instance's empty string, so field 18 is no longer written.
            this.uniqueID_ = getDefaultInstance().getUniqueID();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes fields in ascending number order, each only when it differs from its default;
            // getSerializedSize must use exactly the same tests or the cached size will not match
            // the bytes written.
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
            // The enum is omitted when it equals the DictTypeGeneral number, so that number reads
            // back identically whether it was set or not.
            if (this.dictType_ != DictTypeOuterClass.DictType.DictTypeGeneral.getNumber()) {
                codedOutputStream.writeEnum(4, this.dictType_);
            }
            int i3 = this.timestamp_;
            if (i3 != 0) {
                // uint32 encoding treats the int as unsigned: timestamp_ = -1 is written as a
                // 5-byte varint, not the 10 bytes writeInt32 would use.
                codedOutputStream.writeUInt32(5, i3);
            }
            if (!this.md5_.isEmpty()) {
                codedOutputStream.writeString(6, getMd5());
            }
            if (!this.path_.isEmpty()) {
                codedOutputStream.writeString(7, getPath());
            }
            int i4 = this.experimentGroupId_;
            if (i4 != 0) {
                codedOutputStream.writeUInt32(8, i4);
            }
            boolean z = this.del_;
            if (z) {
                codedOutputStream.writeBool(9, z);
            }
            if (this.condition_ != null) {
                // Written whenever the reference is non-null, so an empty condition still costs 2
                // bytes: the tag byte and a zero length.
                codedOutputStream.writeMessage(10, getCondition());
            }
            // Each WordTag is written as its own length-delimited entry under field 11, in list
            // order; an empty list writes nothing.
            for (int i5 = 0; i5 < this.tags_.size(); i5++) {
                codedOutputStream.writeMessage(11, this.tags_.get(i5));
            }
            boolean z2 = this.supportUpdate_;
            if (z2) {
                codedOutputStream.writeBool(12, z2);
            }
            boolean z3 = this.inset_;
            if (z3) {
                codedOutputStream.writeBool(13, z3);
            }
            if (!this.extraInfo_.isEmpty()) {
                codedOutputStream.writeString(14, getExtraInfo());
            }
            if (this.abtestInfo_ != null) {
                codedOutputStream.writeMessage(15, getAbtestInfo());
            }
            // Fields 16 and up need a two-byte tag, because the tag value 16 << 3 = 128 no longer
            // fits in one varint byte.
            if (this.specialDictSize_ != ClientDictInfoOuterClass.SpecialDictSize.SPECIAL_DICT_SIZE_DEFAULT.getNumber()) {
                codedOutputStream.writeEnum(16, this.specialDictSize_);
            }
            if (this.specialDictKind_ != ClientDictInfoOuterClass.SpecialDictKind.SPECIAL_DICT_KIND_DEFAULT.getNumber()) {
                codedOutputStream.writeEnum(17, this.specialDictKind_);
            }
            if (!this.uniqueID_.isEmpty()) {
                codedOutputStream.writeString(18, getUniqueID());
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; a cached value is returned as is, which relies on the
            // message not changing after its size has first been taken.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // computeStringSize is the running total for all fields, not just the string ones; it
            // starts with field 1 when the name is non-empty.
            int computeStringSize = !this.name_.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, getName()) : 0;
            int i2 = this.version_;
            if (i2 != 0) {
                computeStringSize += CodedOutputStream.computeInt32Size(2, i2);
            }
            int i3 = this.typeId_;
            if (i3 != 0) {
                computeStringSize += CodedOutputStream.computeInt32Size(3, i3);
            }
            if (this.dictType_ != DictTypeOuterClass.DictType.DictTypeGeneral.getNumber()) {
                // computeEnumSize uses the same varint sizing as int32, so a negative enum number
                // would cost 10 value bytes.
                computeStringSize += CodedOutputStream.computeEnumSize(4, this.dictType_);
            }
            int i4 = this.timestamp_;
            if (i4 != 0) {
                computeStringSize += CodedOutputStream.computeUInt32Size(5, i4);
            }
            if (!this.md5_.isEmpty()) {
                computeStringSize += CodedOutputStream.computeStringSize(6, getMd5());
            }
            if (!this.path_.isEmpty()) {
                computeStringSize += CodedOutputStream.computeStringSize(7, getPath());
            }
            int i5 = this.experimentGroupId_;
            if (i5 != 0) {
                computeStringSize += CodedOutputStream.computeUInt32Size(8, i5);
            }
            boolean z = this.del_;
            if (z) {
                computeStringSize += CodedOutputStream.computeBoolSize(9, z);
            }
            if (this.condition_ != null) {
                // computeMessageSize adds the tag, a length varint and the sub-message's own size;
                // an empty condition gives 1 + 1 + 0 = 2.
                computeStringSize += CodedOutputStream.computeMessageSize(10, getCondition());
            }
            for (int i6 = 0; i6 < this.tags_.size(); i6++) {
                // Every tag pays its own tag byte and length; for example, two WordTags each
                // holding tag 3 and weight 0.5 add 2 × (1 + 1 + 7) = 18 bytes.
                computeStringSize += CodedOutputStream.computeMessageSize(11, this.tags_.get(i6));
            }
            boolean z2 = this.supportUpdate_;
            if (z2) {
                computeStringSize += CodedOutputStream.computeBoolSize(12, z2);
            }
            boolean z3 = this.inset_;
            if (z3) {
                computeStringSize += CodedOutputStream.computeBoolSize(13, z3);
            }
            if (!this.extraInfo_.isEmpty()) {
                computeStringSize += CodedOutputStream.computeStringSize(14, getExtraInfo());
            }
            if (this.abtestInfo_ != null) {
                computeStringSize += CodedOutputStream.computeMessageSize(15, getAbtestInfo());
            }
            if (this.specialDictSize_ != ClientDictInfoOuterClass.SpecialDictSize.SPECIAL_DICT_SIZE_DEFAULT.getNumber()) {
                // Worked example: specialDictSize_ = 1 gives a two-byte tag plus one value byte,
                // so computeEnumSize returns 3.
                computeStringSize += CodedOutputStream.computeEnumSize(16, this.specialDictSize_);
            }
            if (this.specialDictKind_ != ClientDictInfoOuterClass.SpecialDictKind.SPECIAL_DICT_KIND_DEFAULT.getNumber()) {
                computeStringSize += CodedOutputStream.computeEnumSize(17, this.specialDictKind_);
            }
            if (!this.uniqueID_.isEmpty()) {
                computeStringSize += CodedOutputStream.computeStringSize(18, getUniqueID());
            }
            // Stores the total in the cache that the first lines of this method read back.
            this.memoizedSerializedSize = computeStringSize;
            return computeStringSize;
        }

        /**
         * All overloads use DEFAULT_INSTANCE as the prototype; byte-array and ByteString input
         * report malformed data as InvalidProtocolBufferException, while stream input may also
         * throw a plain IOException.
         */
        public static ImeLocalCloudDict parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ImeLocalCloudDict parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ImeLocalCloudDict parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ImeLocalCloudDict parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static ImeLocalCloudDict parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeLocalCloudDict parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Expects a varint length prefix before the message bytes, so messages written with a
         * delimited writer can be read in sequence from one stream.
         */
        public static ImeLocalCloudDict parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeLocalCloudDict parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ImeLocalCloudDict parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ImeLocalCloudDict parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges the argument in, so the new builder holds a copy of
         * its values: tags concatenated onto an empty list, sub-messages merged into absent ones.
         */
        public static Builder newBuilder(ImeLocalCloudDict imeLocalCloudDict) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(imeLocalCloudDict);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ImeLocalCloudDict();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the tag list so the getters that hand it out cannot be used to
                    // change a finished message; the other fields are primitives or immutable
                    // references.
                    this.tags_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ImeLocalCloudDict imeLocalCloudDict = (ImeLocalCloudDict) obj2;
                    // The library runs this branch with a visitor; for strings and numbers the
                    // presence flags are "non-empty" or "non-zero", so with the merge visitor a
                    // non-default value from the other message overwrites this one and a default
                    // value leaves this one alone.
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !imeLocalCloudDict.name_.isEmpty(), imeLocalCloudDict.name_);
                    this.version_ = visitor.visitInt(this.version_ != 0, this.version_, imeLocalCloudDict.version_ != 0, imeLocalCloudDict.version_);
                    this.typeId_ = visitor.visitInt(this.typeId_ != 0, this.typeId_, imeLocalCloudDict.typeId_ != 0, imeLocalCloudDict.typeId_);
                    this.dictType_ = visitor.visitInt(this.dictType_ != 0, this.dictType_, imeLocalCloudDict.dictType_ != 0, imeLocalCloudDict.dictType_);
                    this.timestamp_ = visitor.visitInt(this.timestamp_ != 0, this.timestamp_, imeLocalCloudDict.timestamp_ != 0, imeLocalCloudDict.timestamp_);
                    this.md5_ = visitor.visitString(!this.md5_.isEmpty(), this.md5_, !imeLocalCloudDict.md5_.isEmpty(), imeLocalCloudDict.md5_);
                    this.path_ = visitor.visitString(!this.path_.isEmpty(), this.path_, !imeLocalCloudDict.path_.isEmpty(), imeLocalCloudDict.path_);
                    this.experimentGroupId_ = visitor.visitInt(this.experimentGroupId_ != 0, this.experimentGroupId_, imeLocalCloudDict.experimentGroupId_ != 0, imeLocalCloudDict.experimentGroupId_);
                    // For booleans the value doubles as its presence flag, so merging never turns
                    // true into false: merging del = false into del = true keeps true.
                    this.del_ = visitor.visitBoolean(this.del_, this.del_, imeLocalCloudDict.del_, imeLocalCloudDict.del_);
                    // Sub-messages are combined by the visitor; when merging, a null on either
                    // side leaves the other side's message in place.
                    this.condition_ = visitor.visitMessage(this.condition_, imeLocalCloudDict.condition_);
                    // Under the merge visitor the two tag lists are concatenated, other's entries
                    // after this one's.
                    this.tags_ = visitor.visitList(this.tags_, imeLocalCloudDict.tags_);
                    this.supportUpdate_ = visitor.visitBoolean(this.supportUpdate_, this.supportUpdate_, imeLocalCloudDict.supportUpdate_, imeLocalCloudDict.supportUpdate_);
                    this.inset_ = visitor.visitBoolean(this.inset_, this.inset_, imeLocalCloudDict.inset_, imeLocalCloudDict.inset_);
                    this.extraInfo_ = visitor.visitString(!this.extraInfo_.isEmpty(), this.extraInfo_, !imeLocalCloudDict.extraInfo_.isEmpty(), imeLocalCloudDict.extraInfo_);
                    this.abtestInfo_ = visitor.visitMessage(this.abtestInfo_, imeLocalCloudDict.abtestInfo_);
                    this.specialDictSize_ = visitor.visitInt(this.specialDictSize_ != 0, this.specialDictSize_, imeLocalCloudDict.specialDictSize_ != 0, imeLocalCloudDict.specialDictSize_);
                    this.specialDictKind_ = visitor.visitInt(this.specialDictKind_ != 0, this.specialDictKind_, imeLocalCloudDict.specialDictKind_ != 0, imeLocalCloudDict.specialDictKind_);
                    this.uniqueID_ = visitor.visitString(!this.uniqueID_.isEmpty(), this.uniqueID_, !imeLocalCloudDict.uniqueID_.isEmpty(), imeLocalCloudDict.uniqueID_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= imeLocalCloudDict.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean z = false;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // Each case label is the field number shifted left three bits,
                            // combined with the wire type: 0 for varints and 2 for
                            // length-delimited strings and messages, e.g. field 6 gives 6 × 8 + 2
                            // = 50.
                            switch (readTag) {
                                case 0:
                                    z = true;
                                    break;
                                case 10:
                                    // Throws InvalidProtocolBufferException on bytes that are not
                                    // valid UTF-8, which the catch below wraps; if the tag
                                    // repeats, the last value read wins.
                                    this.name_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 16:
                                    this.version_ = codedInputStream.readInt32();
                                    break;
                                case 24:
                                    this.typeId_ = codedInputStream.readInt32();
                                    break;
                                case 32:
                                    // readEnum keeps any number, known or not, which is why
                                    // getDictType has to handle unrecognized values.
                                    this.dictType_ = codedInputStream.readEnum();
                                    break;
                                case 40:
                                    // readUInt32 returns the low 32 bits as a signed int: a wire
                                    // value of 3000000000 is stored as -1294967296 and written
                                    // back as the same unsigned value.
                                    this.timestamp_ = codedInputStream.readUInt32();
                                    break;
                                case 50:
                                    this.md5_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 58:
                                    this.path_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 64:
                                    this.experimentGroupId_ = codedInputStream.readUInt32();
                                    break;
                                case 72:
                                    this.del_ = codedInputStream.readBool();
                                    break;
                                case 82:
                                    // If field 10 appears more than once, the occurrences are
                                    // merged rather than replaced: the existing condition is
                                    // turned into a builder, the new one is parsed, and the new
                                    // values are merged on top.
                                    ImeDictConditionOuterClass.ImeDictCondition imeDictCondition = this.condition_;
                                    ImeDictConditionOuterClass.ImeDictCondition.Builder builder = imeDictCondition != null ? imeDictCondition.toBuilder() : null;
                                    this.condition_ = codedInputStream.readMessage(ImeDictConditionOuterClass.ImeDictCondition.parser(), extensionRegistryLite);
                                    if (builder != null) {
                                        builder.mergeFrom(this.condition_);
                                        // buildPartial is used so a partly filled sub-message does
                                        // not abort the parse.
                                        this.condition_ = builder.buildPartial();
                                        break;
                                    } else {
                                        break;
                                    }
                                case 90:
                                    // The first tag entry replaces the shared empty list, or a
                                    // list frozen earlier, with a modifiable copy; later entries
                                    // reuse that copy.
                                    if (!this.tags_.isModifiable()) {
                                        this.tags_ = GeneratedMessageLite.mutableCopy(this.tags_);
                                    }
                                    // Each occurrence of tag 90 appends one WordTag, so the list
                                    // keeps wire order and may hold duplicates.
                                    this.tags_.add(codedInputStream.readMessage(WordTag.parser(), extensionRegistryLite));
                                    break;
                                case 96:
                                    this.supportUpdate_ = codedInputStream.readBool();
                                    break;
                                case 104:
                                    this.inset_ = codedInputStream.readBool();
                                    break;
                                case 114:
                                    this.extraInfo_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 122:
                                    // Same merge-on-repeat rule as field 10: a second occurrence
                                    // of field 15 is merged into the first.
                                    ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo = this.abtestInfo_;
                                    ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder2 = aBTestHitedInfo != null ? aBTestHitedInfo.toBuilder() : null;
                                    this.abtestInfo_ = codedInputStream.readMessage(ABTestHitedInfoOuterClass.ABTestHitedInfo.parser(), extensionRegistryLite);
                                    if (builder2 != null) {
                                        builder2.mergeFrom(this.abtestInfo_);
                                        this.abtestInfo_ = builder2.buildPartial();
                                        break;
                                    } else {
                                        break;
                                    }
                                case 128:
                                    // 128 is field 16 shifted left by three with wire type 0; it
                                    // and the two tags after it are the two-byte tags.
                                    this.specialDictSize_ = codedInputStream.readEnum();
                                    break;
                                case 136:
                                    this.specialDictKind_ = codedInputStream.readEnum();
                                    break;
                                case 146:
                                    this.uniqueID_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown tags are skipped and dropped; skipField returns
                                    // false only for an end-group tag, which also ends this
                                    // message.
                                    if (codedInputStream.skipField(readTag)) {
                                        break;
                                    }
                                    z = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked exception because dynamicMethod cannot declare it;
                            // the partial message holds every field parsed before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The parsed state lives in this instance; the return value only signals that
                    // the branch was handled.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Same double-checked locking as in WordTag: the lock is taken only while
                    // PARSER is still null.
                    if (PARSER == null) {
                        synchronized (ImeLocalCloudDict.class) {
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
            // Freezes the prototype, which for this class also makes its tags_ list unmodifiable
            // through the MAKE_IMMUTABLE branch.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ImeLocalCloudDict getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable wrapper around an ImeLocalCloudDict; every mutator calls copyOnWrite and then
         * the matching private setter, and every getter reads straight through to the wrapped
         * instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImeLocalCloudDict, Builder> implements ImeLocalCloudDictOrBuilder {
            private Builder() {
                super(ImeLocalCloudDict.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public String getName() {
                return this.instance.getName();
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public ByteString getNameBytes() {
                return this.instance.getNameBytes();
            }

            public Builder setName(String str) {
                // Must come first so the change lands on this builder's own copy and not on the
                // shared default or a message already built; the setter then throws on null.
                copyOnWrite();
                this.instance.setName(str);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                this.instance.clearName();
                return this;
            }

            public Builder setNameBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setNameBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public int getVersion() {
                return this.instance.getVersion();
            }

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

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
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

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public int getDictTypeValue() {
                return this.instance.getDictTypeValue();
            }

            /**
             * Stores any int as the raw enum number, including ones getDictType will report as
             * UNRECOGNIZED.
             */
            public Builder setDictTypeValue(int i) {
                copyOnWrite();
                this.instance.setDictTypeValue(i);
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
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

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public int getTimestamp() {
                return this.instance.getTimestamp();
            }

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

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public String getMd5() {
                return this.instance.getMd5();
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public ByteString getMd5Bytes() {
                return this.instance.getMd5Bytes();
            }

            public Builder setMd5(String str) {
                copyOnWrite();
                this.instance.setMd5(str);
                return this;
            }

            public Builder clearMd5() {
                copyOnWrite();
                this.instance.clearMd5();
                return this;
            }

            public Builder setMd5Bytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setMd5Bytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public String getPath() {
                return this.instance.getPath();
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public ByteString getPathBytes() {
                return this.instance.getPathBytes();
            }

            public Builder setPath(String str) {
                copyOnWrite();
                this.instance.setPath(str);
                return this;
            }

            public Builder clearPath() {
                copyOnWrite();
                this.instance.clearPath();
                return this;
            }

            public Builder setPathBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setPathBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public int getExperimentGroupId() {
                return this.instance.getExperimentGroupId();
            }

            public Builder setExperimentGroupId(int i) {
                copyOnWrite();
                this.instance.setExperimentGroupId(i);
                return this;
            }

            public Builder clearExperimentGroupId() {
                copyOnWrite();
                this.instance.clearExperimentGroupId();
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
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

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public boolean hasCondition() {
                return this.instance.hasCondition();
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public ImeDictConditionOuterClass.ImeDictCondition getCondition() {
                return this.instance.getCondition();
            }

            /**
             * Passing null throws NullPointerException after copyOnWrite has already run, leaving
             * the builder's fields as they were.
             */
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

            /**
             * Follows the instance's merge rule: replaces an unset or default condition, otherwise
             * merges the argument on top of the current one.
             */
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

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public List<WordTag> getTagsList() {
                // Wrapped as unmodifiable so callers can't change the builder's list without going
                // through copyOnWrite and the tag methods below.
                return Collections.unmodifiableList(this.instance.getTagsList());
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public int getTagsCount() {
                return this.instance.getTagsCount();
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public WordTag getTags(int i) {
                return this.instance.getTags(i);
            }

            /**
             * Index must already be in range; to grow the list use addTags instead.
             */
            public Builder setTags(int i, WordTag wordTag) {
                copyOnWrite();
                this.instance.setTags(i, wordTag);
                return this;
            }

            public Builder setTags(int i, WordTag.Builder builder) {
                copyOnWrite();
                this.instance.setTags(i, builder);
                return this;
            }

            public Builder addTags(WordTag wordTag) {
                copyOnWrite();
                this.instance.addTags(wordTag);
                return this;
            }

            public Builder addTags(int i, WordTag wordTag) {
                copyOnWrite();
                this.instance.addTags(i, wordTag);
                return this;
            }

            public Builder addTags(WordTag.Builder builder) {
                copyOnWrite();
                this.instance.addTags(builder);
                return this;
            }

            public Builder addTags(int i, WordTag.Builder builder) {
                copyOnWrite();
                this.instance.addTags(i, builder);
                return this;
            }

            /**
             * Appends every element of iterable in iteration order after making the list
             * modifiable.
             */
            public Builder addAllTags(Iterable<? extends WordTag> iterable) {
                copyOnWrite();
                this.instance.addAllTags(iterable);
                return this;
            }

            /**
             * Resets the list to the shared empty one; the next add makes a fresh modifiable copy.
             */
            public Builder clearTags() {
                copyOnWrite();
                this.instance.clearTags();
                return this;
            }

            /**
             * Removes the entry at index; an out-of-range index throws.
             */
            public Builder removeTags(int i) {
                copyOnWrite();
                this.instance.removeTags(i);
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public boolean getSupportUpdate() {
                return this.instance.getSupportUpdate();
            }

            public Builder setSupportUpdate(boolean z) {
                copyOnWrite();
                this.instance.setSupportUpdate(z);
                return this;
            }

            public Builder clearSupportUpdate() {
                copyOnWrite();
                this.instance.clearSupportUpdate();
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public boolean getInset() {
                return this.instance.getInset();
            }

            public Builder setInset(boolean z) {
                copyOnWrite();
                this.instance.setInset(z);
                return this;
            }

            public Builder clearInset() {
                copyOnWrite();
                this.instance.clearInset();
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public String getExtraInfo() {
                return this.instance.getExtraInfo();
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public ByteString getExtraInfoBytes() {
                return this.instance.getExtraInfoBytes();
            }

            public Builder setExtraInfo(String str) {
                copyOnWrite();
                this.instance.setExtraInfo(str);
                return this;
            }

            public Builder clearExtraInfo() {
                copyOnWrite();
                this.instance.clearExtraInfo();
                return this;
            }

            public Builder setExtraInfoBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setExtraInfoBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public boolean hasAbtestInfo() {
                return this.instance.hasAbtestInfo();
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfo() {
                return this.instance.getAbtestInfo();
            }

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

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public int getSpecialDictSizeValue() {
                return this.instance.getSpecialDictSizeValue();
            }

            /**
             * Stores the raw number, written by writeTo unless it equals the
             * SPECIAL_DICT_SIZE_DEFAULT number.
             */
            public Builder setSpecialDictSizeValue(int i) {
                copyOnWrite();
                this.instance.setSpecialDictSizeValue(i);
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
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

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public int getSpecialDictKindValue() {
                return this.instance.getSpecialDictKindValue();
            }

            /**
             * Stores the raw number, written by writeTo unless it equals the
             * SPECIAL_DICT_KIND_DEFAULT number.
             */
            public Builder setSpecialDictKindValue(int i) {
                copyOnWrite();
                this.instance.setSpecialDictKindValue(i);
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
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

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public String getUniqueID() {
                return this.instance.getUniqueID();
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDictOrBuilder
            public ByteString getUniqueIDBytes() {
                return this.instance.getUniqueIDBytes();
            }

            public Builder setUniqueID(String str) {
                copyOnWrite();
                this.instance.setUniqueID(str);
                return this;
            }

            public Builder clearUniqueID() {
                copyOnWrite();
                this.instance.clearUniqueID();
                return this;
            }

            public Builder setUniqueIDBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setUniqueIDBytes(byteString);
                return this;
            }
        }

        public static Parser<ImeLocalCloudDict> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both ImeLocalCloudDict and its Builder; the two has methods
     * report sub-message presence, while every scalar getter returns its default when unset.
     */
    public interface ImeLocalCloudDictOrBuilder extends MessageLiteOrBuilder {
        ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfo();

        ImeDictConditionOuterClass.ImeDictCondition getCondition();

        boolean getDel();

        DictTypeOuterClass.DictType getDictType();

        int getDictTypeValue();

        int getExperimentGroupId();

        String getExtraInfo();

        ByteString getExtraInfoBytes();

        boolean getInset();

        String getMd5();

        ByteString getMd5Bytes();

        String getName();

        ByteString getNameBytes();

        String getPath();

        ByteString getPathBytes();

        ClientDictInfoOuterClass.SpecialDictKind getSpecialDictKind();

        int getSpecialDictKindValue();

        ClientDictInfoOuterClass.SpecialDictSize getSpecialDictSize();

        int getSpecialDictSizeValue();

        boolean getSupportUpdate();

        /**
         * Indexed access into the tag list; the index must be below getTagsCount().
         */
        WordTag getTags(int i);

        int getTagsCount();

        List<WordTag> getTagsList();

        int getTimestamp();

        int getTypeId();

        String getUniqueID();

        ByteString getUniqueIDBytes();

        int getVersion();

        boolean hasAbtestInfo();

        boolean hasCondition();
    }
}

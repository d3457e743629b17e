/*
 * Carries a report message with six fields (two texts, a list of voice-id strings, a script type,
 * a source type and an app name), together with the source-type enum it uses, all on the protobuf
 * lite runtime. Callers fill a message through the nested Builder. Each builder setter first
 * copies the underlying message on write, then calls the message's private setter. Both the
 * message and the builder implement one read-only interface for reading. Serialization runs
 * through writeTo and getSerializedSize, which skip default values under the same conditions;
 * every parse entry point passes the shared default instance to the runtime, which calls back into
 * dynamicMethod to create, fill, merge and freeze instances. The default instance is built and
 * frozen in the static initializer and backs builders, parsers and the clear methods.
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
 * Holds only nested types and static helpers; the private constructor below stops it from being
 * instantiated.
 */
public final class WtAsrResultReport {
    private WtAsrResultReport() {
    }

    /**
     * Does nothing: none of the types here declare extensions, so there is nothing to add to the
     * registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Maps the wire numbers 0 and 1 to constants; UNRECOGNIZED carries -1 and stands for any other
     * number met in a field, though forNumber itself never returns it.
     */
    public enum SourceType implements Internal.EnumLite {
        SOURCE_TYPE_UNKNOWN(0),
        SOURCE_TYPE_CHAT(1),
        UNRECOGNIZED(-1);

        /**
         * Lookup the protobuf runtime uses to turn a wire number into a constant; it delegates to
         * forNumber, so an unknown number gives null.
         */
        private static final Internal.EnumLiteMap<SourceType> internalValueMap = new Internal.EnumLiteMap<SourceType>() {
            @Override
            public SourceType findValueByNumber(int number) {
                return SourceType.forNumber(number);
            }
        };
        /**
         * Plain int copies of the numbers, usable where a compile-time constant is needed, such as
         * a switch case label.
         */
        public static final int SOURCE_TYPE_CHAT_VALUE = 1;
        public static final int SOURCE_TYPE_UNKNOWN_VALUE = 0;
        private final int value;

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            return this.value;
        }

        /**
         * Deprecated alias with the same result as forNumber, including null for unknown numbers.
         */
        @Deprecated
        public static SourceType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns the constant for 0 or 1 and null for anything else, including -1: forNumber(1)
         * passes the first test and returns SOURCE_TYPE_CHAT, while forNumber(2) fails the second
         * test and returns null. Callers needing a non-null value map null to UNRECOGNIZED
         * themselves, as the message getters do.
         */
        public static SourceType forNumber(int value) {
            if (value != 0) {
                if (value != 1) {
                    return null;
                }
                return SOURCE_TYPE_CHAT;
            }
            return SOURCE_TYPE_UNKNOWN;
        }

        public static Internal.EnumLiteMap<SourceType> internalGetValueMap() {
            return internalValueMap;
        }

        SourceType(int value) {
            this.value = value;
        }
    }

    /**
     * Read side shared by the message and its builder, so code that only reads can take either;
     * each string field has a String form and a UTF-8 ByteString form, and each enum field has a
     * typed getter plus a raw int getter.
     */
    public interface AsrResultReportReqOrBuilder extends MessageLiteOrBuilder {
        String getAppName();

        ByteString getAppNameBytes();

        String getOriText();

        ByteString getOriTextBytes();

        WtTextPolish.ScriptType getScriptType();

        int getScriptTypeValue();

        String getSendText();

        ByteString getSendTextBytes();

        SourceType getSourceType();

        int getSourceTypeValue();

        String getVoiceId(int i);

        ByteString getVoiceIdBytes(int i);

        int getVoiceIdCount();

        List<String> getVoiceIdList();
    }

    /**
     * All setters are private and reached only through Builder, which copies the instance before
     * changing it. Fields start at proto3 defaults (empty strings, enum value 0, empty list), and
     * these defaults are exactly what writeTo leaves out.
     */
    public static final class AsrResultReportReq extends GeneratedMessageLite<AsrResultReportReq, AsrResultReportReq.Builder> implements AsrResultReportReqOrBuilder {
        /**
         * Wire field numbers; they are not in declaration order, and writeTo emits fields in
         * ascending number order, 1 through 6.
         */
        public static final int APP_NAME_FIELD_NUMBER = 6;
        private static final AsrResultReportReq DEFAULT_INSTANCE;
        public static final int ORI_TEXT_FIELD_NUMBER = 1;
        /**
         * Created lazily in dynamicMethod under a lock; volatile so the unlocked read in
         * double-checked locking sees a fully built parser.
         */
        private static volatile Parser<AsrResultReportReq> PARSER = null;
        public static final int SCRIPT_TYPE_FIELD_NUMBER = 4;
        public static final int SEND_TEXT_FIELD_NUMBER = 2;
        public static final int SOURCE_TYPE_FIELD_NUMBER = 5;
        public static final int VOICE_ID_FIELD_NUMBER = 3;
        private int bitField0_;
        /**
         * Enum fields are kept as raw ints so numbers the enum lacks survive a parse and
         * re-serialize: a 3 read from the wire stays 3 and is written back, while the typed getter
         * reports UNRECOGNIZED.
         */
        private int scriptType_;
        private int sourceType_;
        private String oriText_ = "";
        private String sendText_ = "";
        /**
         * Starts as the shared immutable empty list; ensureVoiceIdIsMutable swaps in a mutable
         * copy before the first change, and MAKE_IMMUTABLE freezes it again.
         */
        private Internal.ProtobufList<String> voiceId_ = GeneratedMessageLite.emptyProtobufList();
        private String appName_ = "";

        private AsrResultReportReq() {
        }

        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public String getOriText() {
            return this.oriText_;
        }

        /**
         * Encodes a new UTF-8 ByteString on every call; the String field is the only stored form.
         */
        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public ByteString getOriTextBytes() {
            return ByteString.copyFromUtf8(this.oriText_);
        }

        /**
         * value.getClass() serves as a null check: a null argument throws NullPointerException
         * before the field is touched.
         */
        private void setOriText(String value) {
            value.getClass();
            this.oriText_ = value;
        }

        /**
         * Rejects bytes that are not valid UTF-8 before decoding, so the stored String encodes
         * back to the same bytes.
         */
        private void setOriTextBytes(ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            this.oriText_ = value.toStringUtf8();
        }

        /**
         * Resets to the default instance's value, the empty string, which writeTo then omits.
         */
        private void clearOriText() {
            this.oriText_ = getDefaultInstance().getOriText();
        }

        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public String getSendText() {
            return this.sendText_;
        }

        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public ByteString getSendTextBytes() {
            return ByteString.copyFromUtf8(this.sendText_);
        }

        private void setSendText(String value) {
            value.getClass();
            this.sendText_ = value;
        }

        private void setSendTextBytes(ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            this.sendText_ = value.toStringUtf8();
        }

        private void clearSendText() {
            this.sendText_ = getDefaultInstance().getSendText();
        }

        /**
         * Returns the stored list itself, not a copy; the Builder's version wraps it in an
         * unmodifiable view instead.
         */
        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public List<String> getVoiceIdList() {
            return this.voiceId_;
        }

        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public int getVoiceIdCount() {
            return this.voiceId_.size();
        }

        /**
         * The index must lie between 0 and getVoiceIdCount() minus 1.
         */
        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public String getVoiceId(int index) {
            return this.voiceId_.get(index);
        }

        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public ByteString getVoiceIdBytes(int index) {
            return ByteString.copyFromUtf8(this.voiceId_.get(index));
        }

        /**
         * Copy on first write: a list that is not modifiable, such as the shared empty default or
         * one frozen by MAKE_IMMUTABLE, is replaced by a mutable copy, so whoever else holds the
         * old list never sees the change.
         */
        private void ensureVoiceIdIsMutable() {
            if (!this.voiceId_.isModifiable()) {
                this.voiceId_ = GeneratedMessageLite.mutableCopy(this.voiceId_);
            }
        }

        /**
         * Replaces an existing entry only; the index must already exist, since set does not grow
         * the list.
         */
        private void setVoiceId(int index, String value) {
            value.getClass();
            ensureVoiceIdIsMutable();
            this.voiceId_.set(index, value);
        }

        private void addVoiceId(String value) {
            value.getClass();
            ensureVoiceIdIsMutable();
            this.voiceId_.add(value);
        }

        /**
         * Appends every value in iteration order after making the list mutable; unlike
         * addVoiceIdBytes there is no UTF-8 check, as these are already Strings.
         */
        private void addAllVoiceId(Iterable<String> values) {
            ensureVoiceIdIsMutable();
            AbstractMessageLite.addAll(values, this.voiceId_);
        }

        /**
         * Points back at the shared empty list instead of emptying the current one in place, so a
         * list another message still holds is left intact.
         */
        private void clearVoiceId() {
            this.voiceId_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Checks for null and valid UTF-8 before making the list mutable, so a rejected value
         * leaves the list as it was.
         */
        private void addVoiceIdBytes(ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            ensureVoiceIdIsMutable();
            this.voiceId_.add(value.toStringUtf8());
        }

        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public int getScriptTypeValue() {
            return this.scriptType_;
        }

        /**
         * Maps numbers the enum does not define to UNRECOGNIZED instead of null;
         * getScriptTypeValue still returns the raw number.
         */
        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public WtTextPolish.ScriptType getScriptType() {
            WtTextPolish.ScriptType result = WtTextPolish.ScriptType.forNumber(this.scriptType_);
            return result == null ? WtTextPolish.ScriptType.UNRECOGNIZED : result;
        }

        /**
         * Accepts any int, including numbers the enum does not define; such a number is written to
         * the wire as is.
         */
        private void setScriptTypeValue(int value) {
            this.scriptType_ = value;
        }

        private void setScriptType(WtTextPolish.ScriptType value) {
            value.getClass();
            this.scriptType_ = value.getNumber();
        }

        /**
         * Zero is the enum default, so a cleared field is left out by writeTo.
         */
        private void clearScriptType() {
            this.scriptType_ = 0;
        }

        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public int getSourceTypeValue() {
            return this.sourceType_;
        }

        /**
         * For example sourceType_ = 7 gives forNumber(7) = null, so this returns UNRECOGNIZED
         * while getSourceTypeValue returns 7 and writeTo still writes 7 under field 5.
         */
        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public SourceType getSourceType() {
            SourceType result = SourceType.forNumber(this.sourceType_);
            return result == null ? SourceType.UNRECOGNIZED : result;
        }

        private void setSourceTypeValue(int value) {
            this.sourceType_ = value;
        }

        /**
         * Stores the constant's number; the null check runs first, so a null argument leaves the
         * field unchanged.
         */
        private void setSourceType(SourceType value) {
            value.getClass();
            this.sourceType_ = value.getNumber();
        }

        private void clearSourceType() {
            this.sourceType_ = 0;
        }

        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public String getAppName() {
            return this.appName_;
        }

        @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
        public ByteString getAppNameBytes() {
            return ByteString.copyFromUtf8(this.appName_);
        }

        private void setAppName(String value) {
            value.getClass();
            this.appName_ = value;
        }

        private void setAppNameBytes(ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            this.appName_ = value.toStringUtf8();
        }

        private void clearAppName() {
            this.appName_ = getDefaultInstance().getAppName();
        }

        /**
         * Writes fields in ascending field-number order and leaves out each single field equal to
         * its default, so an all-default message writes zero bytes. Each voice id becomes its own
         * field-3 entry, empty strings included, because the list has no per-entry default check.
         * The conditions here must match those in getSerializedSize exactly, or the size computed
         * in advance will not fit the bytes written.
         */
        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.oriText_.isEmpty()) {
                output.writeString(1, getOriText());
            }
            if (!this.sendText_.isEmpty()) {
                output.writeString(2, getSendText());
            }
            for (int i = 0; i < this.voiceId_.size(); i++) {
                output.writeString(3, this.voiceId_.get(i));
            }
            // Compares against the enum's zero constant; that is the same default value that
            // clearScriptType stores.
            if (this.scriptType_ != WtTextPolish.ScriptType.SCRIPT_TYPE_UNKNOWN.getNumber()) {
                output.writeEnum(4, this.scriptType_);
            }
            if (this.sourceType_ != SourceType.SOURCE_TYPE_UNKNOWN.getNumber()) {
                output.writeEnum(5, this.sourceType_);
            }
            if (!this.appName_.isEmpty()) {
                output.writeString(6, getAppName());
            }
        }

        /**
         * Caches its result in memoizedSerializedSize, where -1 means not yet computed; later
         * calls return the cached number without walking the fields again.
         */
        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.oriText_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getOriText());
            }
            if (!this.sendText_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getSendText());
            }
            // Sums each id's length prefix and UTF-8 bytes without the tag: for ids "ab" and "xyz"
            // that is (1+2)+(1+3) = 7, and adding a tag byte for each gives 9. The tag value for
            // field 3 is 26, below 128, so it fits in one varint byte.
            int dataSize = 0;
            for (int i = 0; i < this.voiceId_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(this.voiceId_.get(i));
            }
            // one tag byte per voice id entry
            size = size + dataSize + getVoiceIdList().size() * 1;
            if (this.scriptType_ != WtTextPolish.ScriptType.SCRIPT_TYPE_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, this.scriptType_);
            }
            if (this.sourceType_ != SourceType.SOURCE_TYPE_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(5, this.sourceType_);
            }
            if (!this.appName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getAppName());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parse overload hands the shared default instance to the runtime, which makes a
         * fresh instance through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM and
         * freezes it; malformed input surfaces as InvalidProtocolBufferException.
         */
        public static AsrResultReportReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AsrResultReportReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AsrResultReportReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AsrResultReportReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AsrResultReportReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AsrResultReportReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several messages can be
         * read one after another from one stream.
         */
        public static AsrResultReportReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AsrResultReportReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AsrResultReportReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AsrResultReportReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the empty default instance, so every field begins at its default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype onto a builder made from the empty default: non-default single
         * fields are copied and its voice ids are appended to an empty list, giving a copy of the
         * prototype.
         */
        public static Builder newBuilder(AsrResultReportReq prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Every mutating method calls copyOnWrite first, which gives the builder its own copy of
         * the message if the current one may be shared, for example after build; getters read the
         * current instance without copying. Setters return this so calls can be chained.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AsrResultReportReq, Builder> implements AsrResultReportReqOrBuilder {
            private Builder() {
                super(AsrResultReportReq.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public String getOriText() {
                return this.instance.getOriText();
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public ByteString getOriTextBytes() {
                return this.instance.getOriTextBytes();
            }

            public Builder setOriText(String value) {
                copyOnWrite();
                this.instance.setOriText(value);
                return this;
            }

            public Builder setOriTextBytes(ByteString value) {
                copyOnWrite();
                this.instance.setOriTextBytes(value);
                return this;
            }

            public Builder clearOriText() {
                copyOnWrite();
                this.instance.clearOriText();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public String getSendText() {
                return this.instance.getSendText();
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public ByteString getSendTextBytes() {
                return this.instance.getSendTextBytes();
            }

            public Builder setSendText(String value) {
                copyOnWrite();
                this.instance.setSendText(value);
                return this;
            }

            public Builder setSendTextBytes(ByteString value) {
                copyOnWrite();
                this.instance.setSendTextBytes(value);
                return this;
            }

            public Builder clearSendText() {
                copyOnWrite();
                this.instance.clearSendText();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public List<String> getVoiceIdList() {
                // Wraps the list so callers cannot change the builder's state except through its
                // methods.
                return Collections.unmodifiableList(this.instance.getVoiceIdList());
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public int getVoiceIdCount() {
                return this.instance.getVoiceIdCount();
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public String getVoiceId(int index) {
                return this.instance.getVoiceId(index);
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public ByteString getVoiceIdBytes(int index) {
                return this.instance.getVoiceIdBytes(index);
            }

            /**
             * Same rule as the message's setVoiceId: the index must already exist.
             */
            public Builder setVoiceId(int index, String value) {
                copyOnWrite();
                this.instance.setVoiceId(index, value);
                return this;
            }

            public Builder addVoiceId(String value) {
                copyOnWrite();
                this.instance.addVoiceId(value);
                return this;
            }

            public Builder addAllVoiceId(Iterable<String> values) {
                copyOnWrite();
                this.instance.addAllVoiceId(values);
                return this;
            }

            public Builder clearVoiceId() {
                copyOnWrite();
                this.instance.clearVoiceId();
                return this;
            }

            public Builder addVoiceIdBytes(ByteString value) {
                copyOnWrite();
                this.instance.addVoiceIdBytes(value);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public int getScriptTypeValue() {
                return this.instance.getScriptTypeValue();
            }

            /**
             * Takes any raw number, including ones the enum lacks; getScriptType then reports
             * UNRECOGNIZED.
             */
            public Builder setScriptTypeValue(int value) {
                copyOnWrite();
                this.instance.setScriptTypeValue(value);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public WtTextPolish.ScriptType getScriptType() {
                return this.instance.getScriptType();
            }

            public Builder setScriptType(WtTextPolish.ScriptType value) {
                copyOnWrite();
                this.instance.setScriptType(value);
                return this;
            }

            public Builder clearScriptType() {
                copyOnWrite();
                this.instance.clearScriptType();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public int getSourceTypeValue() {
                return this.instance.getSourceTypeValue();
            }

            public Builder setSourceTypeValue(int value) {
                copyOnWrite();
                this.instance.setSourceTypeValue(value);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public SourceType getSourceType() {
                return this.instance.getSourceType();
            }

            public Builder setSourceType(SourceType value) {
                copyOnWrite();
                this.instance.setSourceType(value);
                return this;
            }

            public Builder clearSourceType() {
                copyOnWrite();
                this.instance.clearSourceType();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public String getAppName() {
                return this.instance.getAppName();
            }

            @Override // com.tencent.wetype.pb.WtAsrResultReport.AsrResultReportReqOrBuilder
            public ByteString getAppNameBytes() {
                return this.instance.getAppNameBytes();
            }

            public Builder setAppName(String value) {
                copyOnWrite();
                this.instance.setAppName(value);
                return this;
            }

            public Builder setAppNameBytes(ByteString value) {
                copyOnWrite();
                this.instance.setAppNameBytes(value);
                return this;
            }

            public Builder clearAppName() {
                copyOnWrite();
                this.instance.clearAppName();
                return this;
            }
        }

        /**
         * Single entry point the lite runtime calls for what the generic base class cannot do by
         * itself: creating instances and builders, freezing, visiting, parsing, and returning the
         * default instance and the parser. Any other operation throws
         * UnsupportedOperationException.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AsrResultReportReq();
                // A non-null result marks the message as initialized; no field is checked, so
                // every instance counts as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Only the list needs freezing; the other fields are Strings and ints, which
                // cannot be changed in place.
                case MAKE_IMMUTABLE:
                    this.voiceId_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Walks the fields through the visitor, passing for each whether this and the
                // other message hold a non-default value. With the merge visitor, a non-empty
                // string or non-zero enum in other replaces this one's value, a default in other
                // leaves it alone, and the other list is appended.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    AsrResultReportReq other = (AsrResultReportReq) arg1;
                    this.oriText_ = visitor.visitString(!this.oriText_.isEmpty(), this.oriText_, !other.oriText_.isEmpty(), other.oriText_);
                    this.sendText_ = visitor.visitString(!this.sendText_.isEmpty(), this.sendText_, !other.sendText_.isEmpty(), other.sendText_);
                    this.voiceId_ = visitor.visitList(this.voiceId_, other.voiceId_);
                    this.scriptType_ = visitor.visitInt(this.scriptType_ != 0, this.scriptType_, other.scriptType_ != 0, other.scriptType_);
                    this.sourceType_ = visitor.visitInt(this.sourceType_ != 0, this.sourceType_, other.sourceType_ != 0, other.sourceType_);
                    this.appName_ = visitor.visitString(!this.appName_.isEmpty(), this.appName_, !other.appName_.isEmpty(), other.appName_);
                    // Presence bits are combined only for a merge, not for other visitors.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // Reads tags until the input ends (tag 0) or skipField returns false on an
                // end-group tag. Each tag is the field number shifted left by three with the wire
                // type in the low bits, so 10 = 1<<3|2 is field 1 length-delimited and 32 = 4<<3|0
                // is field 4 varint. Unknown fields are skipped, not kept; a single field seen
                // twice keeps its last value.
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
                                this.oriText_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.sendText_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                // Appends rather than replaces, so field-3 entries build up in
                                // wire order; the list is made mutable first because it may still
                                // be the shared empty list.
                                String s = input.readStringRequireUtf8();
                                if (!this.voiceId_.isModifiable()) {
                                    this.voiceId_ = GeneratedMessageLite.mutableCopy(this.voiceId_);
                                }
                                this.voiceId_.add(s);
                            } else if (tag == 32) {
                                // Stores the raw varint without checking it against the enum, so
                                // numbers the enum lacks are kept.
                                this.scriptType_ = input.readEnum();
                            } else if (tag == 40) {
                                this.sourceType_ = input.readEnum();
                            } else if (tag == 50) {
                                this.appName_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error in RuntimeException with the partly filled message
                            // attached, since this method cannot throw checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Turns a plain IOException into InvalidProtocolBufferException with
                            // the same text, so both error paths carry one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The parsed data lives in this instance; the returned value is not the parse
                    // result.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking: the outer read skips the lock once the parser exists,
                // and the second check inside the lock keeps two threads from each creating one.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AsrResultReportReq.class) {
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
            // The default instance must exist before any builder or parser is made, since both
            // start from it; freezing it at once means its shared empty list can never be changed
            // through it.
            AsrResultReportReq defaultInstance = new AsrResultReportReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        /**
         * Shared instance with every field at its default; the clear methods read their reset
         * values from it.
         */
        public static AsrResultReportReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the lazily created parser through getParserForType, which reaches the GET_PARSER
         * case above.
         */
        public static Parser<AsrResultReportReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}

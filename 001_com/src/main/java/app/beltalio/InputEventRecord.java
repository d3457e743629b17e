/*
 * Holds one input event as an immutable protobuf-lite message and converts it to and from the wire
 * format. It has seventeen fields: ten strings, five enums stored as raw ints, an int64 timestamp
 * and a nested ProductInfo. Callers start with newBuilder; each Builder setter copies its wrapped
 * instance, then goes through a static apply helper to a private setter that rejects null.
 * dynamicMethod answers the protobuf runtime's requests for instances, builders, visiting, stream
 * merging and the parser. writeTo and getSerializedSize skip the same default-valued fields, so
 * the computed size matches the bytes written.
 */
package app.beltalio;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class InputEventRecord extends
        GeneratedMessageLite<InputEventRecord, InputEventRecord.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Shared empty message, created and frozen in the static block. newBuilder, the Builder
     * constructor and several dynamicMethod cases hand it out, so it must never be changed in
     * place.
     */
    private static final InputEventRecord defaultInstance;
    /**
     * Created lazily under the class lock in the GET_PARSER case. It is volatile so a thread that
     * sees it non-null also sees a fully built parser.
     */
    private static volatile Parser<InputEventRecord> PARSER;
    /**
     * Enum fields keep the raw wire number, so a number read from the stream that no Java constant
     * matches is still stored and written back unchanged.
     */
    private int actionType_;
    /**
     * String fields start empty and never become null, because the setters reject null. An empty
     * string counts as unset when writing, sizing and visiting.
     */
    private String appVersion_ = "";
    private int candidateStatus_;
    private String emoticon_ = "";
    private String engineVersion_ = "";
    /**
     * Null means the nested message is unset. getInfo hides this by returning ProductInfo's
     * default instance, but writeTo and getSerializedSize test this reference directly.
     */
    private ProductInfo info_;
    private String inputText_ = "";
    private int kaomojiType_;
    private int keyboardType_;
    private String pageId_ = "";
    private String pinyin_ = "";
    private int sentType_;
    private String selection_ = "";
    private String sessionKey_ = "";
    private String symbol_ = "";
    /**
     * Zero counts as unset and is neither written nor sized.
     */
    private long timestamp_;
    private String traceId_ = "";

    /**
     * Instances come only from the static block, the NEW_MUTABLE_INSTANCE case and the builder
     * machinery.
     */
    private InputEventRecord() {
    }

    /**
     * Starts from the shared empty default. The returned builder copies before its first change,
     * so the default itself stays empty.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * The private setters change this object in place, and only the static apply helpers call
     * them. A null argument throws NullPointerException before anything is assigned, so the field
     * keeps its old value.
     */
    private void setTraceId(String value) {
        if (value != null) {
            this.traceId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Only the constant's number is stored, so later reads see an int and not the KaomojiAction
     * object.
     */
    private void setActionType(KaomojiAction value) {
        if (value != null) {
            this.actionType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setSessionKey(String value) {
        if (value != null) {
            this.sessionKey_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setInfo(ProductInfo value) {
        if (value != null) {
            this.info_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setPageId(String value) {
        if (value != null) {
            this.pageId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setInputText(String value) {
        if (value != null) {
            this.inputText_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setEngineVersion(String value) {
        if (value != null) {
            this.engineVersion_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSelection(String value) {
        if (value != null) {
            this.selection_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * The value is primitive, so there is no null check, and zero or negative values are accepted.
     * Zero is later treated as unset and dropped from the output.
     */
    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    private void setAppVersion(String value) {
        if (value != null) {
            this.appVersion_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setKaomojiType(KaomojiType value) {
        if (value != null) {
            this.kaomojiType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setKeyboardType(KeyboardType2 value) {
        if (value != null) {
            this.keyboardType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setEmoticon(String value) {
        if (value != null) {
            this.emoticon_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSymbol(String value) {
        if (value != null) {
            this.symbol_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setCandidateStatus(CandidateScreenStatus value) {
        if (value != null) {
            this.candidateStatus_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setPinyin(String value) {
        if (value != null) {
            this.pinyin_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSentType(SentType value) {
        if (value != null) {
            this.sentType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Package-level bridges from Builder to the private setters. They add no checks and change the
     * given record in place, so they must only be handed a builder's own copy.
     */
    static void applyTraceId(InputEventRecord inputEventRecord, String value) {
        inputEventRecord.setTraceId(value);
    }

    static void applyActionType(InputEventRecord inputEventRecord,
            KaomojiAction value) {
        inputEventRecord.setActionType(value);
    }

    static void applySessionKey(InputEventRecord inputEventRecord,
            String value) {
        inputEventRecord.setSessionKey(value);
    }

    static void applyInfo(InputEventRecord inputEventRecord, ProductInfo value) {
        inputEventRecord.setInfo(value);
    }

    static void applyPageId(InputEventRecord inputEventRecord, String value) {
        inputEventRecord.setPageId(value);
    }

    static void applyInputText(InputEventRecord inputEventRecord, String value) {
        inputEventRecord.setInputText(value);
    }

    static void applyEngineVersion(InputEventRecord inputEventRecord,
            String value) {
        inputEventRecord.setEngineVersion(value);
    }

    static void applySelection(InputEventRecord inputEventRecord, String value) {
        inputEventRecord.setSelection(value);
    }

    static void applyTimestamp(InputEventRecord inputEventRecord, long value) {
        inputEventRecord.setTimestamp(value);
    }

    static void applyAppVersion(InputEventRecord inputEventRecord,
            String value) {
        inputEventRecord.setAppVersion(value);
    }

    static void applyKaomojiType(InputEventRecord inputEventRecord,
            KaomojiType value) {
        inputEventRecord.setKaomojiType(value);
    }

    static void applyKeyboardType(InputEventRecord inputEventRecord,
            KeyboardType2 value) {
        inputEventRecord.setKeyboardType(value);
    }

    static void applyEmoticon(InputEventRecord inputEventRecord, String value) {
        inputEventRecord.setEmoticon(value);
    }

    static void applySymbol(InputEventRecord inputEventRecord, String value) {
        inputEventRecord.setSymbol(value);
    }

    static void applyCandidateStatus(InputEventRecord inputEventRecord,
            CandidateScreenStatus value) {
        inputEventRecord.setCandidateStatus(value);
    }

    static void applyPinyin(InputEventRecord inputEventRecord, String value) {
        inputEventRecord.setPinyin(value);
    }

    static void applySentType(InputEventRecord inputEventRecord, SentType value) {
        inputEventRecord.setSentType(value);
    }

    /**
     * Used by the Builder constructor to obtain its starting instance.
     */
    static InputEventRecord defaultInstance() {
        return defaultInstance;
    }

    /**
     * Single entry point the protobuf-lite runtime calls for per-message operations. arg0 and arg1
     * change meaning by case: a visitor and the other message for VISIT, or an input stream and an
     * extension registry for MERGE_FROM_STREAM.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InputEventRecord();
            // Reports the message as initialized by returning a non-null object, without checking
            // any field.
            case IS_INITIALIZED:
                return defaultInstance;
            // Nothing is frozen here; the fields are strings, primitives and one message
            // reference.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Combines this message with another one field by field through the runtime's visitor.
            // For each string, non-empty is passed as the presence flag, and for each number,
            // non-zero. Default values therefore count as absent, while info_ is passed as two
            // possibly null references.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                InputEventRecord other = (InputEventRecord) arg1;
                this.info_ = visitor.visitMessage(this.info_,
                        other.info_);
                this.engineVersion_ = visitor.visitString(
                        !this.engineVersion_.isEmpty(), this.engineVersion_,
                        !other.engineVersion_.isEmpty(), other.engineVersion_);
                this.inputText_ = visitor.visitString(
                        !this.inputText_.isEmpty(), this.inputText_,
                        !other.inputText_.isEmpty(), other.inputText_);
                this.keyboardType_ = visitor.visitInt(this.keyboardType_ != 0,
                        this.keyboardType_, other.keyboardType_ != 0,
                        other.keyboardType_);
                this.actionType_ = visitor.visitInt(this.actionType_ != 0,
                        this.actionType_, other.actionType_ != 0,
                        other.actionType_);
                this.pinyin_ = visitor.visitString(!this.pinyin_.isEmpty(),
                        this.pinyin_, !other.pinyin_.isEmpty(), other.pinyin_);
                this.symbol_ = visitor.visitString(!this.symbol_.isEmpty(),
                        this.symbol_, !other.symbol_.isEmpty(), other.symbol_);
                this.emoticon_ = visitor.visitString(!this.emoticon_.isEmpty(),
                        this.emoticon_, !other.emoticon_.isEmpty(),
                        other.emoticon_);
                this.selection_ = visitor.visitString(!this.selection_.isEmpty(),
                        this.selection_, !other.selection_.isEmpty(),
                        other.selection_);
                this.pageId_ = visitor.visitString(!this.pageId_.isEmpty(),
                        this.pageId_, !other.pageId_.isEmpty(), other.pageId_);
                this.sessionKey_ = visitor.visitString(
                        !this.sessionKey_.isEmpty(), this.sessionKey_,
                        !other.sessionKey_.isEmpty(), other.sessionKey_);
                this.appVersion_ = visitor.visitString(
                        !this.appVersion_.isEmpty(), this.appVersion_,
                        !other.appVersion_.isEmpty(), other.appVersion_);
                this.traceId_ = visitor.visitString(!this.traceId_.isEmpty(),
                        this.traceId_, !other.traceId_.isEmpty(),
                        other.traceId_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0,
                        this.timestamp_, other.timestamp_ != 0,
                        other.timestamp_);
                this.kaomojiType_ = visitor.visitInt(this.kaomojiType_ != 0,
                        this.kaomojiType_, other.kaomojiType_ != 0,
                        other.kaomojiType_);
                this.candidateStatus_ = visitor.visitInt(
                        this.candidateStatus_ != 0, this.candidateStatus_,
                        other.candidateStatus_ != 0, other.candidateStatus_);
                this.sentType_ = visitor.visitInt(this.sentType_ != 0,
                        this.sentType_, other.sentType_ != 0, other.sentType_);
                return this;
            case MERGE_FROM_STREAM:
                // Reads tagged fields until readTag returns 0 at end of input, or until skipField
                // reports an end-group tag.
                boolean done = false;
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                    (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a
                            // length-delimited nested message.
                            case 10:
                                // If info_ is already set, the newly read message is merged into a
                                // builder of the old one. A field 1 that appears twice in the
                                // stream therefore combines both parts instead of replacing the
                                // first.
                                ProductInfo.Builder subBuilder =
                                    this.info_ != null
                                    ? (ProductInfo.Builder) this.info_.toBuilder()
                                    : null;
                                this.info_ =
                                    input.readMessage(
                                            ProductInfo.parser(),
                                            extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.info_);
                                    this.info_ =
                                        (ProductInfo) subBuilder.buildPartial();
                                    break;
                                }
                                break;
                            // Tag 18 is field 2, a length-delimited string (2 << 3 | 2). A later
                            // occurrence of any string field replaces an earlier one, and bytes
                            // that are not valid UTF-8 raise InvalidProtocolBufferException.
                            case 18:
                                this.engineVersion_ =
                                    input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.inputText_ = input.readStringRequireUtf8();
                                break;
                            // Varint fields use wire type 0, so tag 32 is field 4 (4 << 3).
                            // readEnum returns the raw number without checking it against
                            // KeyboardType2.
                            case 32:
                                this.keyboardType_ = input.readEnum();
                                break;
                            case 40:
                                this.actionType_ = input.readEnum();
                                break;
                            case 50:
                                this.pinyin_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                this.symbol_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.emoticon_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.selection_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                this.pageId_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                this.sessionKey_ =
                                    input.readStringRequireUtf8();
                                break;
                            case 98:
                                this.appVersion_ =
                                    input.readStringRequireUtf8();
                                break;
                            case 106:
                                this.traceId_ = input.readStringRequireUtf8();
                                break;
                            // Tag 112 is field 14 (14 << 3), read as a signed 64-bit varint.
                            case 112:
                                this.timestamp_ = input.readInt64();
                                break;
                            case 120:
                                this.kaomojiType_ = input.readEnum();
                                break;
                            // From field 16 on, the tags are 128 or more, so each one takes two
                            // varint bytes on the wire.
                            case 128:
                                this.candidateStatus_ = input.readEnum();
                                break;
                            case 136:
                                this.sentType_ = input.readEnum();
                                break;
                            // Unknown fields are skipped and not kept on the message. skipField
                            // returns false on an end-group tag, and that also ends the loop.
                            default:
                                if (input.skipField(readTag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        InvalidProtocolBufferException invalidProtocolBufferException =
                            new InvalidProtocolBufferException(e2.getMessage());
                        throw new RuntimeException(invalidProtocolBufferException
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                // The first null check avoids taking the lock once the parser exists. The second
                // stops two threads that both saw null from each creating one.
                if (PARSER == null) {
                    synchronized (InputEventRecord.class) {
                        if (PARSER == null) {
                            PARSER =
                                new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Only the stream-merge case breaks out of the switch and reaches this return.
        return defaultInstance;
    }

    public String getEngineVersion() {
        return this.engineVersion_;
    }

    /**
     * Writes fields in ascending field-number order. It leaves out empty strings, a null info_, a
     * zero timestamp, and any enum equal to the number of the named constant it is compared with.
     * Any change to these conditions must be repeated exactly in getSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The test is on the reference, not the content. An info that was set to an empty
        // ProductInfo is still written as 2 bytes: tag 10 plus a zero length.
        if (this.info_ != null) {
            output.writeMessage(1, getInfo());
        }
        if (!this.engineVersion_.isEmpty()) {
            output.writeString(2, getEngineVersion());
        }
        if (!this.inputText_.isEmpty()) {
            output.writeString(3, getInputText());
        }
        // An enum is left out only when it equals this constant's number. Any other number is
        // written as is, including one without a Java constant.
        if (this.keyboardType_
                != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(4, this.keyboardType_);
        }
        if (this.actionType_
                != KaomojiAction.wt_kaomoji_action_pending_exposure
                        .getNumber()) {
            output.writeEnum(5, this.actionType_);
        }
        if (!this.pinyin_.isEmpty()) {
            output.writeString(6, getPinyin());
        }
        if (!this.symbol_.isEmpty()) {
            output.writeString(7, getSymbol());
        }
        if (!this.emoticon_.isEmpty()) {
            output.writeString(8, getEmoticon());
        }
        if (!this.selection_.isEmpty()) {
            output.writeString(9, getSelection());
        }
        if (!this.pageId_.isEmpty()) {
            output.writeString(10, getPageId());
        }
        if (!this.sessionKey_.isEmpty()) {
            output.writeString(11, getSessionKey());
        }
        if (!this.appVersion_.isEmpty()) {
            output.writeString(12, getAppVersion());
        }
        if (!this.traceId_.isEmpty()) {
            output.writeString(13, getTraceId());
        }
        // A negative timestamp is written as a ten-byte varint, since int64 is not zigzag-encoded.
        long j = this.timestamp_;
        if (j != 0) {
            output.writeInt64(14, j);
        }
        if (this.kaomojiType_
                != KaomojiType.wt_stat_kaomoji_type_invalid.getNumber()) {
            output.writeEnum(15, this.kaomojiType_);
        }
        if (this.candidateStatus_
                != CandidateScreenStatus
                .wt_stat_candidate_screen_status_non_first.getNumber()) {
            output.writeEnum(16, this.candidateStatus_);
        }
        if (this.sentType_ != SentType.sent_type_invalid.getNumber()) {
            output.writeEnum(17, this.sentType_);
        }
    }

    /**
     * Memoizes the result in memoizedSerializedSize, where -1 means not yet computed. Nothing here
     * clears the cache, so fields must not change after the first call; the Builder's copy before
     * each change keeps built messages as they were.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: inputText "hi" adds 1 tag byte, 1 length byte and 2 data bytes, so 4 bytes in
        // all.
        int size2 = 0;
        if (this.info_ != null) {
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getInfo());
        }
        if (!this.engineVersion_.isEmpty()) {
            size2 +=
                CodedOutputStream.computeStringSize(2, getEngineVersion());
        }
        if (!this.inputText_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, getInputText());
        }
        if (this.keyboardType_
                != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(4, this.keyboardType_);
        }
        if (this.actionType_
                != KaomojiAction.wt_kaomoji_action_pending_exposure
                .getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(5, this.actionType_);
        }
        if (!this.pinyin_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getPinyin());
        }
        if (!this.symbol_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(7, getSymbol());
        }
        if (!this.emoticon_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(8, getEmoticon());
        }
        if (!this.selection_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(9, getSelection());
        }
        if (!this.pageId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(10, getPageId());
        }
        if (!this.sessionKey_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(11, getSessionKey());
        }
        if (!this.appVersion_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(12, getAppVersion());
        }
        if (!this.traceId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(13, getTraceId());
        }
        long j = this.timestamp_;
        if (j != 0) {
            // For a timestamp of 1, computeInt64Size(14, 1) is 2: one byte for tag 112 and one
            // byte for the value.
            size2 += CodedOutputStream.computeInt64Size(14, j);
        }
        if (this.kaomojiType_
                != KaomojiType.wt_stat_kaomoji_type_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(15, this.kaomojiType_);
        }
        if (this.candidateStatus_
                != CandidateScreenStatus
                .wt_stat_candidate_screen_status_non_first.getNumber()) {
            // Field 16's tag is 128, which takes two varint bytes. An enum value of 1 here
            // therefore costs 3 bytes.
            size2 +=
                CodedOutputStream.computeEnumSize(16, this.candidateStatus_);
        }
        if (this.sentType_ != SentType.sent_type_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(17, this.sentType_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    static {
        // Builds the shared default and freezes it once at class load, before newBuilder or the
        // parser can hand it out.
        InputEventRecord inputEventRecord = new InputEventRecord();
        defaultInstance = inputEventRecord;
        inputEventRecord.makeImmutable();
    }

    public String getTraceId() {
        return this.traceId_;
    }

    public String getPinyin() {
        return this.pinyin_;
    }

    public String getSessionKey() {
        return this.sessionKey_;
    }

    /**
     * Never returns null. An unset info_ yields ProductInfo's default instance, so through this
     * getter callers cannot tell unset from set-but-empty.
     */
    public ProductInfo getInfo() {
        ProductInfo productInfo = this.info_;
        return productInfo == null ? ProductInfo.getDefaultInstance()
                : productInfo;
    }

    public String getPageId() {
        return this.pageId_;
    }

    public String getInputText() {
        return this.inputText_;
    }

    public String getSelection() {
        return this.selection_;
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    public String getEmoticon() {
        return this.emoticon_;
    }

    public String getSymbol() {
        return this.symbol_;
    }

    /**
     * Mutable wrapper around a private copy of InputEventRecord. Each setter calls copyOnWrite
     * first, so already built messages and the shared default are not altered, then returns this
     * for chaining.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<InputEventRecord, Builder>
            implements MessageLiteOrBuilder {
        /**
         * Begins from the default instance; the first copyOnWrite replaces it with a fresh mutable
         * copy.
         */
        private Builder() {
            super(InputEventRecord.defaultInstance());
        }

        /**
         * A null string reaches the private setter and throws NullPointerException. The copy has
         * already been made by then, but the field keeps its previous value.
         */
        public Builder setTraceId(String value) {
            copyOnWrite();
            InputEventRecord.applyTraceId(this.instance,
                    value);
            return this;
        }

        public Builder setActionType(KaomojiAction value) {
            copyOnWrite();
            InputEventRecord.applyActionType(this.instance,
                    value);
            return this;
        }

        public Builder setSessionKey(String value) {
            copyOnWrite();
            InputEventRecord.applySessionKey(this.instance,
                    value);
            return this;
        }

        public Builder setInfo(ProductInfo value) {
            copyOnWrite();
            InputEventRecord.applyInfo(this.instance, value);
            return this;
        }

        public Builder setPageId(String value) {
            copyOnWrite();
            InputEventRecord.applyPageId(this.instance,
                    value);
            return this;
        }

        public Builder setInputText(String value) {
            copyOnWrite();
            InputEventRecord.applyInputText(this.instance,
                    value);
            return this;
        }

        public Builder setEngineVersion(String value) {
            copyOnWrite();
            InputEventRecord.applyEngineVersion(
                    this.instance, value);
            return this;
        }

        public Builder setSelection(String value) {
            copyOnWrite();
            InputEventRecord.applySelection(this.instance,
                    value);
            return this;
        }

        /**
         * Accepts any long. Setting 0 makes the field the same as unset on the wire.
         */
        public Builder setTimestamp(long value) {
            copyOnWrite();
            InputEventRecord.applyTimestamp(this.instance,
                    value);
            return this;
        }

        public Builder setAppVersion(String value) {
            copyOnWrite();
            InputEventRecord.applyAppVersion(this.instance,
                    value);
            return this;
        }

        public Builder setKaomojiType(KaomojiType value) {
            copyOnWrite();
            InputEventRecord.applyKaomojiType(this.instance,
                    value);
            return this;
        }

        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            InputEventRecord.applyKeyboardType(
                    this.instance, value);
            return this;
        }

        public Builder setEmoticon(String value) {
            copyOnWrite();
            InputEventRecord.applyEmoticon(this.instance,
                    value);
            return this;
        }

        public Builder setSymbol(String value) {
            copyOnWrite();
            InputEventRecord.applySymbol(this.instance,
                    value);
            return this;
        }

        public Builder setCandidateStatus(CandidateScreenStatus value) {
            copyOnWrite();
            InputEventRecord.applyCandidateStatus(
                    this.instance, value);
            return this;
        }

        public Builder setPinyin(String value) {
            copyOnWrite();
            InputEventRecord.applyPinyin(this.instance,
                    value);
            return this;
        }

        public Builder setSentType(SentType value) {
            copyOnWrite();
            InputEventRecord.applySentType(this.instance,
                    value);
            return this;
        }
    }
}

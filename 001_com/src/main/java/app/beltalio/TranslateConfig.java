/*
 * Holds a 21-field protobuf lite message describing one translation: input and output text,
 * languages, engine details, identifiers, a timestamp and several enums kept as raw ints, with the
 * wire handling written by hand. dynamicMethod parses a stream and merges instances, writeTo emits
 * fields in ascending number order, and getSerializedSize computes and caches the matching byte
 * count; both skip any field left at its default. Callers set values through Builder, whose
 * setters copy before each change, and a frozen DEFAULT_INSTANCE serves as the empty value, the
 * builder template and the parser's seed.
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

public final class TranslateConfig extends GeneratedMessageLite<TranslateConfig, TranslateConfig.Builder> implements MessageLiteOrBuilder {
    /**
     * Assigned and frozen in the static block below; every Builder starts from it.
     */
    private static final TranslateConfig DEFAULT_INSTANCE;
    /**
     * Created on first GET_PARSER request under the class lock; volatile so other threads see a
     * fully built parser.
     */
    private static volatile Parser<TranslateConfig> PARSER = null;
    private ProductInfo engineInfo_;
    /**
     * This field, termsType_, sceneConfig_ and action_ keep the raw enum number, so numbers their
     * enum types do not know survive a parse and a later write.
     */
    private int keyboardType_;
    private long timestamp_;
    private int termsType_;
    private String inputText_ = "";
    private String engineVersion_ = "";
    private String sourceLanguage_ = "";
    private String targetLanguage_ = "";
    private String context_ = "";
    private String tag_ = "";
    private String outputText_ = "";
    /**
     * Field 12; unlike engineInfo_, a second occurrence on the wire replaces this value instead of
     * merging into it.
     */
    private ProductInfo request_;
    private int clientVersion_;
    private int sceneConfig_;
    private int action_;
    private String termId_ = "";
    private String actionContext_ = "";
    private String sendId_ = "";
    private String requestId_ = "";
    private String lastSuggestedText_ = "";
    private int itemIndex_;

    private TranslateConfig() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    static {
        TranslateConfig translateConfig = new TranslateConfig();
        DEFAULT_INSTANCE = translateConfig;
        // Freezing the shared template keeps builders that start from it from changing it.
        translateConfig.makeImmutable();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TranslateConfig();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TranslateConfig other = (TranslateConfig) arg1;
                // Every visit passes whether this and other hold a non-default value (non-null,
                // non-zero or non-empty), so the visitor can choose per field which value to keep.
                this.engineInfo_ = visitor.visitMessage(this.engineInfo_, other.engineInfo_);
                this.inputText_ = visitor.visitString(!this.inputText_.isEmpty(), this.inputText_, true ^ other.inputText_.isEmpty(), other.inputText_);
                this.keyboardType_ = visitor.visitInt(this.keyboardType_ != 0, this.keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
                this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_, !other.engineVersion_.isEmpty(), other.engineVersion_);
                this.termsType_ = visitor.visitInt(this.termsType_ != 0, this.termsType_, other.termsType_ != 0, other.termsType_);
                this.sourceLanguage_ = visitor.visitString(!this.sourceLanguage_.isEmpty(), this.sourceLanguage_, true ^ other.sourceLanguage_.isEmpty(), other.sourceLanguage_);
                this.targetLanguage_ = visitor.visitString(!this.targetLanguage_.isEmpty(), this.targetLanguage_, true ^ other.targetLanguage_.isEmpty(), other.targetLanguage_);
                this.context_ = visitor.visitString(!this.context_.isEmpty(), this.context_, true ^ other.context_.isEmpty(), other.context_);
                this.tag_ = visitor.visitString(!this.tag_.isEmpty(), this.tag_, true ^ other.tag_.isEmpty(), other.tag_);
                this.outputText_ = visitor.visitString(!this.outputText_.isEmpty(), this.outputText_, true ^ other.outputText_.isEmpty(), other.outputText_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                // Fields 12 to 21 are visited with the same presence tests as the fields above.
                request_ = visitor.visitMessage(request_, other.request_);
                clientVersion_ = visitor.visitInt(clientVersion_ != 0, clientVersion_, other.clientVersion_ != 0, other.clientVersion_);
                sceneConfig_ = visitor.visitInt(sceneConfig_ != 0, sceneConfig_, other.sceneConfig_ != 0, other.sceneConfig_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                termId_ = visitor.visitString(!termId_.isEmpty(), termId_, !other.termId_.isEmpty(), other.termId_);
                actionContext_ = visitor.visitString(!actionContext_.isEmpty(), actionContext_, !other.actionContext_.isEmpty(), other.actionContext_);
                sendId_ = visitor.visitString(!sendId_.isEmpty(), sendId_, !other.sendId_.isEmpty(), other.sendId_);
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
                lastSuggestedText_ = visitor.visitString(!lastSuggestedText_.isEmpty(), lastSuggestedText_, !other.lastSuggestedText_.isEmpty(), other.lastSuggestedText_);
                itemIndex_ = visitor.visitInt(itemIndex_ != 0, itemIndex_, other.itemIndex_ != 0, other.itemIndex_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is field number times 8 plus wire type: 18 is field 2
                        // length-delimited, 88 is field 11 varint, 130 is field 16
                        // length-delimited (16 times 8 plus 2). From field 16 on, tags exceed 127
                        // and take two bytes.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // If field 1 appears again, the new value is merged into the
                                // earlier one, as protobuf requires for repeated embedded
                                // messages.
                                ProductInfo.ProductInfoBuilder subBuilder = this.engineInfo_ != null ? this.engineInfo_.toBuilder() : null;
                                ProductInfo productInfo = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                this.engineInfo_ = productInfo;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(productInfo);
                                    this.engineInfo_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 18:
                                // Throws InvalidProtocolBufferException on bytes that are not
                                // valid UTF-8; the catch below wraps it.
                                this.inputText_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                this.keyboardType_ = input.readEnum();
                                break;
                            case 34:
                                this.engineVersion_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                this.termsType_ = input.readEnum();
                                break;
                            case 50:
                                this.sourceLanguage_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                this.targetLanguage_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.context_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.tag_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                this.outputText_ = input.readStringRequireUtf8();
                                break;
                            case 88:
                                this.timestamp_ = input.readInt64();
                                break;
                            case 98:
                                // Assigned directly, so only the last occurrence of field 12 is
                                // kept.
                                request_ = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                break;
                            case 104:
                                clientVersion_ = input.readInt32();
                                break;
                            case 112:
                                sceneConfig_ = input.readEnum();
                                break;
                            case 120:
                                action_ = input.readEnum();
                                break;
                            case 130:
                                termId_ = input.readStringRequireUtf8();
                                break;
                            case 138:
                                actionContext_ = input.readStringRequireUtf8();
                                break;
                            case 146:
                                sendId_ = input.readStringRequireUtf8();
                                break;
                            case 154:
                                requestId_ = input.readStringRequireUtf8();
                                break;
                            case 162:
                                lastSuggestedText_ = input.readStringRequireUtf8();
                                break;
                            case 168:
                                itemIndex_ = input.readInt32();
                                break;
                            default:
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse failures leave as
                        // RuntimeException, carrying the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            // Breaks to the shared return below, which yields DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (TranslateConfig.class) {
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

    /**
     * Never returns null: an unset field reads as ProductInfo's default instance, while writeTo
     * tests the raw field.
     */
    public ProductInfo getEngineInfo() {
        ProductInfo productInfo = this.engineInfo_;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    private void setEngineInfo(ProductInfo value) {
        // Throws NullPointerException on a null argument before the field is assigned; the other
        // private setters work the same way.
        value.getClass();
        this.engineInfo_ = value;
    }

    public String getInputText() {
        return this.inputText_;
    }

    private void setKeyboardType(KeyboardType2 value) {
        value.getClass();
        this.keyboardType_ = value.getNumber();
    }

    public String getEngineVersion() {
        return this.engineVersion_;
    }

    private void setEngineVersion(String value) {
        value.getClass();
        this.engineVersion_ = value;
    }

    private void setTermsType(CommonTermsAction value) {
        value.getClass();
        this.termsType_ = value.getNumber();
    }

    public String getSourceLanguage() {
        return this.sourceLanguage_;
    }

    private void setSourceLanguage(String value) {
        value.getClass();
        this.sourceLanguage_ = value;
    }

    public String getTargetLanguage() {
        return this.targetLanguage_;
    }

    private void setTargetLanguage(String value) {
        value.getClass();
        this.targetLanguage_ = value;
    }

    public String getContext() {
        return this.context_;
    }

    private void setContext(String value) {
        value.getClass();
        this.context_ = value;
    }

    public String getTag() {
        return this.tag_;
    }

    private void setTag(String value) {
        value.getClass();
        this.tag_ = value;
    }

    public String getOutputText() {
        return this.outputText_;
    }

    private void setOutputText(String value) {
        value.getClass();
        this.outputText_ = value;
    }

    /**
     * A primitive needs no null check; a value of 0 counts as unset and is not written.
     */
    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.engineInfo_ != null) {
            output.writeMessage(1, getEngineInfo());
        }
        if (!this.inputText_.isEmpty()) {
            output.writeString(2, getInputText());
        }
        // Field 3 is left out whenever it equals the keyboard_type_full_pinyin number.
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(3, this.keyboardType_);
        }
        if (!this.engineVersion_.isEmpty()) {
            output.writeString(4, getEngineVersion());
        }
        // Field 5 is left out whenever it equals the wt_common_terms_invalid number.
        if (this.termsType_ != CommonTermsAction.wt_common_terms_invalid.getNumber()) {
            output.writeEnum(5, this.termsType_);
        }
        if (!this.sourceLanguage_.isEmpty()) {
            output.writeString(6, getSourceLanguage());
        }
        if (!this.targetLanguage_.isEmpty()) {
            output.writeString(7, getTargetLanguage());
        }
        if (!this.context_.isEmpty()) {
            output.writeString(8, getContext());
        }
        if (!this.tag_.isEmpty()) {
            output.writeString(9, getTag());
        }
        if (!this.outputText_.isEmpty()) {
            output.writeString(10, getOutputText());
        }
        // Written as a varint, so a negative timestamp always takes ten bytes.
        long timestamp = this.timestamp_;
        if (timestamp != 0) {
            output.writeInt64(11, timestamp);
        }
        // From field 12 on, the default tests are against 0, empty or null; the order and tests
        // here must match getSerializedSize, or the computed size disagrees with the bytes
        // written.
        if (request_ != null) output.writeMessage(12, request_);
        if (clientVersion_ != 0) output.writeInt32(13, clientVersion_);
        if (sceneConfig_ != 0) output.writeEnum(14, sceneConfig_);
        if (action_ != 0) output.writeEnum(15, action_);
        if (!termId_.isEmpty()) output.writeString(16, termId_);
        if (!actionContext_.isEmpty()) output.writeString(17, actionContext_);
        if (!sendId_.isEmpty()) output.writeString(18, sendId_);
        if (!requestId_.isEmpty()) output.writeString(19, requestId_);
        if (!lastSuggestedText_.isEmpty()) output.writeString(20, lastSuggestedText_);
        // A negative int32 is sign-extended on the wire, so an itemIndex of -1 takes ten value
        // bytes.
        if (itemIndex_ != 0) output.writeInt32(21, itemIndex_);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; after the first call the cached value is returned, so the
        // message must not change afterwards.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (this.engineInfo_ != null) {
            size = 0 + CodedOutputStream.computeMessageSize(1, getEngineInfo());
        }
        if (!this.inputText_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getInputText());
        }
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size += CodedOutputStream.computeEnumSize(3, this.keyboardType_);
        }
        if (!this.engineVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getEngineVersion());
        }
        if (this.termsType_ != CommonTermsAction.wt_common_terms_invalid.getNumber()) {
            size += CodedOutputStream.computeEnumSize(5, this.termsType_);
        }
        if (!this.sourceLanguage_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getSourceLanguage());
        }
        if (!this.targetLanguage_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getTargetLanguage());
        }
        if (!this.context_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getContext());
        }
        if (!this.tag_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getTag());
        }
        if (!this.outputText_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, getOutputText());
        }
        long timestamp = this.timestamp_;
        if (timestamp != 0) {
            // For example a timestamp of 1 adds 2 bytes: tag 88 in one byte and the value in one
            // byte.
            size += CodedOutputStream.computeInt64Size(11, timestamp);
        }
        if (request_ != null) size += CodedOutputStream.computeMessageSize(12, request_);
        if (clientVersion_ != 0) size += CodedOutputStream.computeInt32Size(13, clientVersion_);
        if (sceneConfig_ != 0) size += CodedOutputStream.computeEnumSize(14, sceneConfig_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(15, action_);
        // Two-byte tag here: termId "ab" adds 5 bytes, two for tag 130, one for the length and two
        // for the text.
        if (!termId_.isEmpty()) size += CodedOutputStream.computeStringSize(16, termId_);
        if (!actionContext_.isEmpty()) size += CodedOutputStream.computeStringSize(17, actionContext_);
        if (!sendId_.isEmpty()) size += CodedOutputStream.computeStringSize(18, sendId_);
        if (!requestId_.isEmpty()) size += CodedOutputStream.computeStringSize(19, requestId_);
        if (!lastSuggestedText_.isEmpty()) size += CodedOutputStream.computeStringSize(20, lastSuggestedText_);
        if (itemIndex_ != 0) size += CodedOutputStream.computeInt32Size(21, itemIndex_);
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every setter calls copyOnWrite first, so messages already built from this builder keep their
     * values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<TranslateConfig, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(TranslateConfig.DEFAULT_INSTANCE);
        }

        /**
         * Delegates to the private setter, which throws NullPointerException on null after the
         * builder has copied its instance.
         */
        public Builder setTermsType(CommonTermsAction value) {
            copyOnWrite();
            instance.setTermsType(value);
            return this;
        }

        public Builder setTargetLanguage(String value) {
            copyOnWrite();
            instance.setTargetLanguage(value);
            return this;
        }

        public Builder setEngineInfo(ProductInfo value) {
            copyOnWrite();
            instance.setEngineInfo(value);
            return this;
        }

        public Builder setOutputText(String value) {
            copyOnWrite();
            instance.setOutputText(value);
            return this;
        }

        public Builder setEngineVersion(String value) {
            copyOnWrite();
            instance.setEngineVersion(value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            instance.setKeyboardType(value);
            return this;
        }

        public Builder setTag(String value) {
            copyOnWrite();
            instance.setTag(value);
            return this;
        }

        public Builder setContext(String value) {
            copyOnWrite();
            instance.setContext(value);
            return this;
        }

        public Builder setSourceLanguage(String value) {
            copyOnWrite();
            instance.setSourceLanguage(value);
            return this;
        }

        public Builder setRequest(ProductInfo value) {
            // Checks null before copyOnWrite, so a rejected value causes no copy; the setters for
            // fields 16 to 20 do the same.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        /**
         * Takes any int; 0 counts as unset and is omitted from the output.
         */
        public Builder setClientVersion(int value) {
            copyOnWrite();
            instance.clientVersion_ = value;
            return this;
        }

        /**
         * Stores the number of a KeyboardType2 value; a null value throws NullPointerException at
         * getNumber.
         */
        public Builder setSceneConfig(KeyboardType2 value) {
            copyOnWrite();
            instance.sceneConfig_ = value.getNumber();
            return this;
        }

        /**
         * Stores the number of a CommonTermsAction value; 0 counts as unset and is not written.
         */
        public Builder setAction(CommonTermsAction value) {
            copyOnWrite();
            instance.action_ = value.getNumber();
            return this;
        }

        public Builder setTermId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.termId_ = value;
            return this;
        }

        public Builder setActionContext(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.actionContext_ = value;
            return this;
        }

        public Builder setSendId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sendId_ = value;
            return this;
        }

        public Builder setRequestId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestId_ = value;
            return this;
        }

        public Builder setLastSuggestedText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.lastSuggestedText_ = value;
            return this;
        }

        /**
         * Takes any int; 0 is not written, and negative values cost ten bytes on the wire.
         */
        public Builder setItemIndex(int value) {
            copyOnWrite();
            instance.itemIndex_ = value;
            return this;
        }
    }
}

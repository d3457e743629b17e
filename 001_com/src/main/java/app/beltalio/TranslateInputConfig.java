/*
 * Holds one protobuf-lite message of seventeen fields (a nested ProductInfo, five enum codes kept
 * as ints, ten strings and a long timestamp) and reads and writes it in the protobuf wire format.
 * Callers set values through ConfigBuilder, which starts from the shared frozen default instance
 * and calls copyOnWrite before each private setter. writeTo and getSerializedSize walk the fields
 * in ascending field-number order and skip each field left at its null, empty, zero or listed enum
 * default. dynamicMethod answers the library's requests for visiting, stream parsing, the parser
 * and new instances. Parsing goes through the lazily built PARSER, which fills a fresh instance
 * via MERGE_FROM_STREAM.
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
import java.util.Objects;

public final class TranslateInputConfig extends GeneratedMessageLite<TranslateInputConfig, TranslateInputConfig.ConfigBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared instance with every field unset, frozen in the static block. newBuilder, the
     * ConfigBuilder constructor and GET_DEFAULT_INSTANCE all hand it out, so it must never be
     * written to directly.
     */
    private static final TranslateInputConfig DEFAULT_INSTANCE;
    /**
     * Built on the first GET_PARSER request. It is volatile so that a thread seeing it non-null
     * also sees the finished parser object.
     */
    private static volatile Parser<TranslateInputConfig> PARSER = null;
    /**
     * The enum-typed fields (action_, keyboardType_, languageSetting_, moduleType_, scene_) are
     * kept as raw numbers. A number read from the stream is stored even if no constant matches it.
     */
    private int action_;
    /**
     * String fields start as "" rather than null. Every serialization and VISIT test treats an
     * empty string as unset.
     */
    private String candidate_ = "";
    private String context_ = "";
    private String engineVersion_ = "";
    /**
     * A null value means unset. getInfo hides the null, but writeTo and getSerializedSize test
     * this field directly, so an unset info is never written.
     */
    private ProductInfo info_;
    private String inputText_ = "";
    private int keyboardType_;
    private int languageSetting_;
    private int moduleType_;
    private String remark_ = "";
    private String requestId_ = "";
    private int scene_;
    private String source_ = "";
    private String sourceLanguage_ = "";
    private String targetText_ = "";
    /**
     * A value of 0 counts as unset: VISIT reports it absent and writeTo omits field 14.
     */
    private long timestamp_;
    private String traceId_ = "";

    /**
     * Instances come only from the static block and NEW_MUTABLE_INSTANCE; callers get them through
     * newBuilder or the parser.
     */
    private TranslateInputConfig() {
    }

    /**
     * The private setters change this instance in place and are called by ConfigBuilder after
     * copyOnWrite. Each object setter throws NullPointerException on null, so a field cannot be
     * reset to unset this way.
     */
    private void setRequestId(String value) {
        Objects.requireNonNull(value);
        this.requestId_ = value;
    }

    /**
     * Stores getNumber() of the constant, so the field keeps an int and the constant itself is not
     * retained.
     */
    private void setAction(TranslateInputAction value) {
        Objects.requireNonNull(value);
        this.action_ = value.getNumber();
    }

    private void setInputText(String value) {
        Objects.requireNonNull(value);
        this.inputText_ = value;
    }

    private void setSource(String value) {
        Objects.requireNonNull(value);
        this.source_ = value;
    }

    private void setInfo(ProductInfo value) {
        Objects.requireNonNull(value);
        this.info_ = value;
    }

    /**
     * A primitive needs no null check. Passing 0 makes the timestamp count as unset on the wire.
     */
    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    private void setKeyboardType(KeyboardType2 value) {
        Objects.requireNonNull(value);
        this.keyboardType_ = value.getNumber();
    }

    private void setTraceId(String value) {
        Objects.requireNonNull(value);
        this.traceId_ = value;
    }

    private void setLanguageSetting(TranslateInputLanguage value) {
        Objects.requireNonNull(value);
        this.languageSetting_ = value.getNumber();
    }

    private void setModuleType(ModuleType value) {
        Objects.requireNonNull(value);
        this.moduleType_ = value.getNumber();
    }

    private void setContext(String value) {
        Objects.requireNonNull(value);
        this.context_ = value;
    }

    private void setScene(TranslateInputScene value) {
        Objects.requireNonNull(value);
        this.scene_ = value.getNumber();
    }

    private void setRemark(String value) {
        Objects.requireNonNull(value);
        this.remark_ = value;
    }

    private void setSourceLanguage(String value) {
        Objects.requireNonNull(value);
        this.sourceLanguage_ = value;
    }

    /**
     * Package-private access to the frozen default, used by the ConfigBuilder constructor as its
     * starting prototype.
     */
    static TranslateInputConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setEngineVersion(String value) {
        Objects.requireNonNull(value);
        this.engineVersion_ = value;
    }

    /**
     * The single dispatch point the protobuf-lite base class calls for each operation. arg0 and
     * arg1 depend on the operation: a visitor and another message for VISIT, or a stream and
     * extension registry for MERGE_FROM_STREAM.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Declared outside the read loop. It stays null until a field-1 tag arrives while info_ is
        // already set.
        ProductInfo.ProductInfoBuilder productInfoBuilder = null;
        // Set when the stream ends or skipField meets a tag it cannot skip; either one stops the
        // parse loop.
        boolean done = false;
        switch (method) {
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                // Each visit call receives this message's presence flag and value and the other
                // message's flag and value, and returns the value to keep. Presence means nonzero
                // for numbers and enums and nonempty for strings.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TranslateInputConfig translateInputConfig = (TranslateInputConfig) arg1;
                // visitMessage receives both nested ProductInfo references as they are, including
                // nulls, and decides how they combine.
                this.info_ = visitor.visitMessage(this.info_, translateInputConfig.info_);
                int keyboardType = this.keyboardType_;
                boolean hasKeyboardType = keyboardType != 0;
                int otherKeyboardType = translateInputConfig.keyboardType_;
                this.keyboardType_ = visitor.visitInt(hasKeyboardType, keyboardType, otherKeyboardType != 0, otherKeyboardType);
                this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_, !translateInputConfig.engineVersion_.isEmpty(), translateInputConfig.engineVersion_);
                int moduleType = this.moduleType_;
                boolean hasModuleType = moduleType != 0;
                int otherModuleType = translateInputConfig.moduleType_;
                this.moduleType_ = visitor.visitInt(hasModuleType, moduleType, otherModuleType != 0, otherModuleType);
                int action = this.action_;
                boolean hasAction = action != 0;
                int otherAction = translateInputConfig.action_;
                this.action_ = visitor.visitInt(hasAction, action, otherAction != 0, otherAction);
                int scene = this.scene_;
                boolean hasScene = scene != 0;
                int otherScene = translateInputConfig.scene_;
                this.scene_ = visitor.visitInt(hasScene, scene, otherScene != 0, otherScene);
                int languageSetting = this.languageSetting_;
                boolean hasLanguageSetting = languageSetting != 0;
                int otherLanguageSetting = translateInputConfig.languageSetting_;
                this.languageSetting_ = visitor.visitInt(hasLanguageSetting, languageSetting, otherLanguageSetting != 0, otherLanguageSetting);
                this.sourceLanguage_ = visitor.visitString(!this.sourceLanguage_.isEmpty(), this.sourceLanguage_, !translateInputConfig.sourceLanguage_.isEmpty(), translateInputConfig.sourceLanguage_);
                this.inputText_ = visitor.visitString(!this.inputText_.isEmpty(), this.inputText_, !translateInputConfig.inputText_.isEmpty(), translateInputConfig.inputText_);
                this.targetText_ = visitor.visitString(!this.targetText_.isEmpty(), this.targetText_, !translateInputConfig.targetText_.isEmpty(), translateInputConfig.targetText_);
                this.candidate_ = visitor.visitString(!this.candidate_.isEmpty(), this.candidate_, !translateInputConfig.candidate_.isEmpty(), translateInputConfig.candidate_);
                this.context_ = visitor.visitString(!this.context_.isEmpty(), this.context_, !translateInputConfig.context_.isEmpty(), translateInputConfig.context_);
                this.source_ = visitor.visitString(!this.source_.isEmpty(), this.source_, !translateInputConfig.source_.isEmpty(), translateInputConfig.source_);
                long timestamp = this.timestamp_;
                boolean hasTimestamp = timestamp != 0;
                long otherTimestamp = translateInputConfig.timestamp_;
                this.timestamp_ = visitor.visitLong(hasTimestamp, timestamp, otherTimestamp != 0, otherTimestamp);
                this.remark_ = visitor.visitString(!this.remark_.isEmpty(), this.remark_, !translateInputConfig.remark_.isEmpty(), translateInputConfig.remark_);
                this.requestId_ = visitor.visitString(!this.requestId_.isEmpty(), this.requestId_, !translateInputConfig.requestId_.isEmpty(), translateInputConfig.requestId_);
                // true ^ isEmpty() equals !isEmpty(), the same presence test used for the other
                // string fields.
                this.traceId_ = visitor.visitString(!this.traceId_.isEmpty(), this.traceId_, true ^ translateInputConfig.traceId_.isEmpty(), translateInputConfig.traceId_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                // Reads one tag per pass. Each tag is (field number << 3) | wire type: 10 = (1 <<
                // 3) | 2 is the length-delimited field 1, and 130 = (16 << 3) | 2 is requestId.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        // tag 0 marks the end of the input
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            // A repeated field 1 merges into the existing info_ instead of
                            // replacing it. The old value is turned into a builder, the new
                            // message is read, then merged over the old one and rebuilt.
                            if (this.info_ != null) {
                                productInfoBuilder = this.info_.toBuilder();
                            }
                            ProductInfo productInfo = codedInputStream.readMessage(ProductInfo.parser(), extensionRegistryLite);
                            this.info_ = productInfo;
                            if (productInfoBuilder != null) {
                                productInfoBuilder.mergeFrom(productInfo);
                                this.info_ = productInfoBuilder.buildPartial();
                            }
                        } else if (readTag == 16) {
                            // 16 = (2 << 3) | 0, a varint. readEnum returns the raw number, which
                            // is stored unchecked.
                            this.keyboardType_ = codedInputStream.readEnum();
                        } else if (readTag == 26) {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // malformed UTF-8; that exception is wrapped below.
                            this.engineVersion_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 32) {
                            this.moduleType_ = codedInputStream.readEnum();
                        } else if (readTag == 40) {
                            this.action_ = codedInputStream.readEnum();
                        } else if (readTag == 48) {
                            this.scene_ = codedInputStream.readEnum();
                        } else if (readTag == 56) {
                            this.languageSetting_ = codedInputStream.readEnum();
                        } else if (readTag == 66) {
                            this.sourceLanguage_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 74) {
                            this.inputText_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 82) {
                            this.targetText_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 90) {
                            this.candidate_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 98) {
                            this.context_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 106) {
                            this.source_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 112) {
                            // 112 = (14 << 3) | 0. The timestamp is read as a varint int64, so
                            // negative values round-trip.
                            this.timestamp_ = codedInputStream.readInt64();
                        } else if (readTag == 122) {
                            this.remark_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 130) {
                            // requestId is field 16, the first whose tag, 130, needs two varint
                            // bytes.
                            this.requestId_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 138) {
                            this.traceId_ = codedInputStream.readStringRequireUtf8();
                        } else if (!codedInputStream.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException wrapping the protobuf
                        // exception, with this partly filled message attached through
                        // setUnfinishedMessage.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException with the same
                        // message, so callers see one exception type in both cases.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            // Both this case and MERGE_FROM_STREAM break out of the switch and reach the final
            // return of DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking builds a single parser from DEFAULT_INSTANCE; only the
                // first concurrent caller constructs it.
                if (PARSER == null) {
                    synchronized (TranslateInputConfig.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Returns null without doing anything; there are no collection fields to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                // A blank mutable instance for the library to fill, for example when the parser
                // reads a new message.
                return new TranslateInputConfig();
            case NEW_BUILDER:
                return new ConfigBuilder();
            // Any operation not listed above throws UnsupportedOperationException.
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public String getEngineVersion() {
        return this.engineVersion_;
    }

    /**
     * Sums the encoded size of every field writeTo would write and caches it in
     * memoizedSerializedSize, where -1 means not yet computed. The skip conditions must stay
     * identical to writeTo's, because the library sizes output from this value. Example: requestId
     * "ab" alone costs 2 tag bytes + 1 length byte + 2 data bytes = 5.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        if (this.info_ != null) {
            // Adding to 0 is the same as assigning. Field 1 is counted first, as nested tag plus
            // length prefix plus the ProductInfo's own size.
            total = 0 + CodedOutputStream.computeMessageSize(1, getInfo());
        }
        // Each enum field is counted only when it differs from the number of one named constant of
        // its type; writeTo tests the same constants.
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            total += CodedOutputStream.computeEnumSize(2, this.keyboardType_);
        }
        if (!this.engineVersion_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(3, getEngineVersion());
        }
        if (this.moduleType_ != ModuleType.translate_input_module_real_time_translation.getNumber()) {
            total += CodedOutputStream.computeEnumSize(4, this.moduleType_);
        }
        if (this.action_ != TranslateInputAction.translate_input_action_exposure.getNumber()) {
            total += CodedOutputStream.computeEnumSize(5, this.action_);
        }
        if (this.scene_ != TranslateInputScene.translate_input_scene_select.getNumber()) {
            total += CodedOutputStream.computeEnumSize(6, this.scene_);
        }
        if (this.languageSetting_ != TranslateInputLanguage.translate_input_language_setting_invalid.getNumber()) {
            total += CodedOutputStream.computeEnumSize(7, this.languageSetting_);
        }
        if (!this.sourceLanguage_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(8, getSourceLanguage());
        }
        if (!this.inputText_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(9, getInputText());
        }
        if (!this.targetText_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(10, getTargetText());
        }
        if (!this.candidate_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(11, getCandidate());
        }
        if (!this.context_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(12, getContext());
        }
        if (!this.source_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(13, getSource());
        }
        // Example: timestamp 1 costs 2 bytes (tag 112 plus one varint byte). A negative value
        // takes 10 varint bytes.
        long timestamp = this.timestamp_;
        if (timestamp != 0) {
            total += CodedOutputStream.computeInt64Size(14, timestamp);
        }
        if (!this.remark_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(15, getRemark());
        }
        if (!this.requestId_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(16, getRequestId());
        }
        if (!this.traceId_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(17, getTraceId());
        }
        // Later calls return this cached total without recounting.
        this.memoizedSerializedSize = total;
        return total;
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public String getInputText() {
        return this.inputText_;
    }

    public String getSource() {
        return this.source_;
    }

    /**
     * An unset info_ yields ProductInfo.getDefaultInstance() instead of null. Callers therefore
     * cannot use this getter to tell an unset field from a default one.
     */
    public ProductInfo getInfo() {
        ProductInfo productInfo = this.info_;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    public String getTargetText() {
        return this.targetText_;
    }

    public String getTraceId() {
        return this.traceId_;
    }

    public String getCandidate() {
        return this.candidate_;
    }

    /**
     * Writes fields 1 through 17 in ascending order, skipping each one under exactly the
     * conditions getSerializedSize uses. Any change here must be mirrored there, or the emitted
     * byte count will not match the computed size.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.info_ != null) {
            // writeMessage emits the tag, the nested length and then the ProductInfo bytes.
            output.writeMessage(1, getInfo());
        }
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(2, this.keyboardType_);
        }
        if (!this.engineVersion_.isEmpty()) {
            output.writeString(3, getEngineVersion());
        }
        if (this.moduleType_ != ModuleType.translate_input_module_real_time_translation.getNumber()) {
            output.writeEnum(4, this.moduleType_);
        }
        if (this.action_ != TranslateInputAction.translate_input_action_exposure.getNumber()) {
            output.writeEnum(5, this.action_);
        }
        if (this.scene_ != TranslateInputScene.translate_input_scene_select.getNumber()) {
            output.writeEnum(6, this.scene_);
        }
        if (this.languageSetting_ != TranslateInputLanguage.translate_input_language_setting_invalid.getNumber()) {
            output.writeEnum(7, this.languageSetting_);
        }
        if (!this.sourceLanguage_.isEmpty()) {
            output.writeString(8, getSourceLanguage());
        }
        if (!this.inputText_.isEmpty()) {
            output.writeString(9, getInputText());
        }
        if (!this.targetText_.isEmpty()) {
            output.writeString(10, getTargetText());
        }
        if (!this.candidate_.isEmpty()) {
            output.writeString(11, getCandidate());
        }
        if (!this.context_.isEmpty()) {
            output.writeString(12, getContext());
        }
        if (!this.source_.isEmpty()) {
            output.writeString(13, getSource());
        }
        long timestamp = this.timestamp_;
        if (timestamp != 0) {
            output.writeInt64(14, timestamp);
        }
        if (!this.remark_.isEmpty()) {
            output.writeString(15, getRemark());
        }
        if (!this.requestId_.isEmpty()) {
            output.writeString(16, getRequestId());
        }
        if (!this.traceId_.isEmpty()) {
            output.writeString(17, getTraceId());
        }
    }

    public String getContext() {
        return this.context_;
    }

    public String getRemark() {
        return this.remark_;
    }

    public String getSourceLanguage() {
        return this.sourceLanguage_;
    }

    static {
        // The default is assigned before makeImmutable so that dynamicMethod calls made while
        // freezing already see a non-null DEFAULT_INSTANCE.
        TranslateInputConfig expt = new TranslateInputConfig();
        DEFAULT_INSTANCE = expt;
        expt.makeImmutable();
    }

    /**
     * Returns a new builder seeded from the frozen default, so every field starts unset.
     */
    public static ConfigBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Mutable front for building a TranslateInputConfig. Each setter first calls copyOnWrite so
     * that an instance already handed out is not changed. It then delegates to the private setter
     * of the same name, passing on its null checks, and returns this for chaining.
     */
    public static final class ConfigBuilder extends GeneratedMessageLite.Builder<TranslateInputConfig, ConfigBuilder> implements MessageLiteOrBuilder {
        private ConfigBuilder() {
            // The frozen default is the prototype the builder starts from before any setter runs.
            super(TranslateInputConfig.getDefaultInstance());
        }

        public ConfigBuilder setRequestId(String value) {
            copyOnWrite();
            this.instance.setRequestId(value);
            return this;
        }

        public ConfigBuilder setAction(TranslateInputAction value) {
            copyOnWrite();
            this.instance.setAction(value);
            return this;
        }

        public ConfigBuilder setInputText(String value) {
            copyOnWrite();
            this.instance.setInputText(value);
            return this;
        }

        public ConfigBuilder setSource(String value) {
            copyOnWrite();
            this.instance.setSource(value);
            return this;
        }

        public ConfigBuilder setInfo(ProductInfo value) {
            copyOnWrite();
            this.instance.setInfo(value);
            return this;
        }

        public ConfigBuilder setEngineVersion(String value) {
            copyOnWrite();
            this.instance.setEngineVersion(value);
            return this;
        }

        public ConfigBuilder setTimestamp(long value) {
            copyOnWrite();
            this.instance.setTimestamp(value);
            return this;
        }

        public ConfigBuilder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            this.instance.setKeyboardType(value);
            return this;
        }

        public ConfigBuilder setTraceId(String value) {
            copyOnWrite();
            this.instance.setTraceId(value);
            return this;
        }

        public ConfigBuilder setLanguageSetting(TranslateInputLanguage value) {
            copyOnWrite();
            this.instance.setLanguageSetting(value);
            return this;
        }

        public ConfigBuilder setModuleType(ModuleType value) {
            copyOnWrite();
            this.instance.setModuleType(value);
            return this;
        }

        public ConfigBuilder setContext(String value) {
            copyOnWrite();
            this.instance.setContext(value);
            return this;
        }

        public ConfigBuilder setScene(TranslateInputScene value) {
            copyOnWrite();
            this.instance.setScene(value);
            return this;
        }

        public ConfigBuilder setRemark(String value) {
            copyOnWrite();
            this.instance.setRemark(value);
            return this;
        }

        public ConfigBuilder setSourceLanguage(String value) {
            copyOnWrite();
            this.instance.setSourceLanguage(value);
            return this;
        }
    }
}

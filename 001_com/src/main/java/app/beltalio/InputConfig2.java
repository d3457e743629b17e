/*
 * Holds one record of keyboard input settings and timing counters as a protobuf lite message.
 * Callers fill it through the nested Builder, and the protobuf runtime drives instance creation,
 * merging, parsing and parser lookup through dynamicMethod, while getSerializedSize and writeTo
 * emit the bytes. Builder setters call copyOnWrite and then change the builder's own instance,
 * either through the static assign helpers and the private setters or by writing the field
 * directly. The size pass and the write pass must test the same fields under the same conditions,
 * because the cached size decides how many bytes the runtime expects writeTo to produce.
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

/**
 * A message with one nested message, three enums, two strings and many int64 values, using field
 * numbers 1 to 49 (27 on: the key timing record's named fields). A field holding its default is
 * never written: zero, an empty string, the named default enum constant, or a null message. A reader therefore cannot tell an explicit default
 * from an absent field.
 */
public final class InputConfig2 extends GeneratedMessageLite<InputConfig2, InputConfig2.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message that builders start from. Its initializer runs before the static block
     * that freezes it, and that block relies on this textual order.
     */
    private static final InputConfig2 DEFAULT_INSTANCE = new InputConfig2();
    /**
     * Created lazily under GET_PARSER. It is volatile so that the double-checked lock there hands
     * other threads a fully constructed parser.
     */
    private static volatile Parser<InputConfig2> PARSER = null;
    /**
     * The numbered int64 fields carry the field numbers in their names, from 4 to 26, with 13, 15
     * and 24 taken by label, hint and defaultKeyType. Zero is their unset value.
     */
    private long int64Field10_;
    private long int64Field11_;
    private long int64Field12_;
    private long int64Field14_;
    private long int64Field16_;
    private long int64Field17_;
    private long int64Field18_;
    private long int64Field19_;
    private long int64Field20_;
    private long int64Field21_;
    private long int64Field22_;
    private long int64Field23_;
    private long int64Field25_;
    private long int64Field26_;
    private long int64Field4_;
    private long int64Field5_;
    private long int64Field6_;
    private long int64Field7_;
    private long int64Field8_;
    private long int64Field9_;
    /**
     * Field 1. Presence follows the reference, not the content: null keeps the field off the wire,
     * but an empty ProductInfo that has been set is still written as a tag and a zero length.
     */
    private ProductInfo nestedConfig_;
    /**
     * Enum fields hold raw wire numbers rather than constants, so a number read from a stream that
     * the enum does not name is kept and is written back out unchanged.
     */
    private int defaultKeyType_;
    private int keyType_;
    private int keyboardType_;
    /**
     * String fields start empty, and each path shown that assigns them either rejects null or
     * yields a non-null string, so the isEmpty calls in VISIT, getSerializedSize and writeTo
     * cannot hit null.
     */
    private String label_ = "";
    private String hint_ = "";
    /**
     * Field 27. As with nestedConfig_, null means absent, but a parsed field 27 replaces any
     * earlier value instead of being merged with it.
     */
    private ProductInfo header_;
    private long pressTime_;
    private long engineProcessTime_;
    private long getCandidateTime_;
    private long notifyToUiThreadTime_;
    /**
     * Field 32 is read and written as int32. A negative value still takes ten bytes plus the tag,
     * because int32 varints are sign-extended to 64 bits on the wire.
     */
    private int activatedKeyboards_;
    private String keyboardLanguage_ = "";
    private String lastSuggestedText_ = "";
    private long keyboardWakeTime_;
    private int pendingInputLen_;
    private long clickIntervalTime_;
    private long soundEnabled_;
    private String deviceInfo_ = "";
    private long uiUpdateTime_;
    private long clickDownHandleTime_;
    private long engineThreadOtherTime_;
    private long clickUpHandleTime_;
    private long isFirstClick_;
    private long sessionId_;
    private long iterator_;
    /**
     * Field 47 holds a DefaultKeyType number. Unlike the other enum fields, it is tested against 0
     * rather than a named constant when deciding whether to write it.
     */
    private int subType_;
    private long uniqueId_;
    private long thresholdTime_;

    /**
     * Mutable front end to the message. Each setter first calls copyOnWrite, which in the protobuf
     * lite base copies the instance if it has already been built, so a message returned earlier by
     * build() keeps its values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<InputConfig2, Builder> implements MessageLiteOrBuilder {
        /**
         * Starts from the frozen default instance. The base builder makes a fresh mutable instance
         * through NEW_MUTABLE_INSTANCE, so setters never touch the shared default.
         */
        private Builder() {
            super(InputConfig2.getDefaultInstance());
        }

        /**
         * A null argument throws NullPointerException in the private setter after copyOnWrite has
         * already run, and it leaves the stored value as it was.
         */
        public Builder setNestedConfig(ProductInfo value) {
            copyOnWrite();
            InputConfig2.assignNestedConfig(this.instance, value);
            return this;
        }

        /**
         * The builder passes the constant through, and the private setter stores only its
         * getNumber() value.
         */
        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            InputConfig2.assignKeyboardType(this.instance, value);
            return this;
        }

        public Builder setKeyType(KeyType value) {
            copyOnWrite();
            InputConfig2.assignKeyType(this.instance, value);
            return this;
        }

        /**
         * Negative values are accepted, but each one costs ten bytes plus the tag on the wire,
         * since int64 varints encode them as 64-bit two's complement.
         */
        public Builder setInt64Field4(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field4(this.instance, value);
            return this;
        }

        public Builder setInt64Field5(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field5(this.instance, value);
            return this;
        }

        public Builder setInt64Field6(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field6(this.instance, value);
            return this;
        }

        public Builder setInt64Field7(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field7(this.instance, value);
            return this;
        }

        public Builder setInt64Field8(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field8(this.instance, value);
            return this;
        }

        public Builder setInt64Field9(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field9(this.instance, value);
            return this;
        }

        public Builder setInt64Field10(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field10(this.instance, value);
            return this;
        }

        public Builder setInt64Field11(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field11(this.instance, value);
            return this;
        }

        public Builder setInt64Field12(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field12(this.instance, value);
            return this;
        }

        /**
         * Field 13. Null is rejected in the private setLabel, which runs after copyOnWrite.
         */
        public Builder setLabel(String value) {
            copyOnWrite();
            InputConfig2.assignLabel(this.instance, value);
            return this;
        }

        public Builder setInt64Field14(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field14(this.instance, value);
            return this;
        }

        public Builder setHint(String value) {
            copyOnWrite();
            InputConfig2.assignHint(this.instance, value);
            return this;
        }

        /**
         * Fields from 16 up have tags of at least 16 << 3 = 128, which need two varint bytes, so
         * each costs one byte more than the same value in fields 1 to 15.
         */
        public Builder setInt64Field16(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field16(this.instance, value);
            return this;
        }

        public Builder setInt64Field17(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field17(this.instance, value);
            return this;
        }

        public Builder setInt64Field18(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field18(this.instance, value);
            return this;
        }

        public Builder setInt64Field19(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field19(this.instance, value);
            return this;
        }

        public Builder setInt64Field20(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field20(this.instance, value);
            return this;
        }

        public Builder setInt64Field22(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field22(this.instance, value);
            return this;
        }

        public Builder setInt64Field23(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field23(this.instance, value);
            return this;
        }

        /**
         * Field 24. On output the stored number is compared with the number of
         * key_type_normal_deafutl, so choosing that constant writes nothing.
         */
        public Builder setDefaultKeyType(DefaultKeyType value) {
            copyOnWrite();
            InputConfig2.assignDefaultKeyType(this.instance, value);
            return this;
        }

        public Builder setInt64Field25(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field25(this.instance, value);
            return this;
        }

        public Builder setInt64Field26(long value) {
            copyOnWrite();
            InputConfig2.assignInt64Field26(this.instance, value);
            return this;
        }

        /**
         * This setter and the ones after it write the instance fields directly instead of going
         * through an assign helper and a private setter. Where there is a null check, it runs
         * before copyOnWrite, so a rejected call copies nothing.
         */
        public Builder setHeader(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.header_ = value;
            return this;
        }

        /**
         * Field 28 has tag 224, so a value of 1 costs three bytes: two for the tag and one for the
         * value.
         */
        public Builder setPressTime(long value) {
            copyOnWrite();
            instance.pressTime_ = value;
            return this;
        }

        public Builder setEngineProcessTime(long value) {
            copyOnWrite();
            instance.engineProcessTime_ = value;
            return this;
        }

        public Builder setGetCandidateTime(long value) {
            copyOnWrite();
            instance.getCandidateTime_ = value;
            return this;
        }

        public Builder setNotifyToUiThreadTime(long value) {
            copyOnWrite();
            instance.notifyToUiThreadTime_ = value;
            return this;
        }

        /**
         * Field 32, held as an int.
         */
        public Builder setActivatedKeyboards(int value) {
            copyOnWrite();
            instance.activatedKeyboards_ = value;
            return this;
        }

        /**
         * Field 33 has tag 266, which is 33 << 3 | 2 for a length-delimited value.
         */
        public Builder setKeyboardLanguage(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.keyboardLanguage_ = value;
            return this;
        }

        public Builder setLastSuggestedText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.lastSuggestedText_ = value;
            return this;
        }

        public Builder setKeyboardWakeTime(long value) {
            copyOnWrite();
            instance.keyboardWakeTime_ = value;
            return this;
        }

        public Builder setPendingInputLen(int value) {
            copyOnWrite();
            instance.pendingInputLen_ = value;
            return this;
        }

        public Builder setClickIntervalTime(long value) {
            copyOnWrite();
            instance.clickIntervalTime_ = value;
            return this;
        }

        /**
         * Held as a long, and any nonzero value is written, so 1 and 2 both show up on the wire as
         * a set field.
         */
        public Builder setSoundEnabled(long value) {
            copyOnWrite();
            instance.soundEnabled_ = value;
            return this;
        }

        /**
         * Field 39. It is rejected if null and written as a UTF-8 string when not empty.
         */
        public Builder setDeviceInfo(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.deviceInfo_ = value;
            return this;
        }

        public Builder setUiUpdateTime(long value) {
            copyOnWrite();
            instance.uiUpdateTime_ = value;
            return this;
        }

        public Builder setClickDownHandleTime(long value) {
            copyOnWrite();
            instance.clickDownHandleTime_ = value;
            return this;
        }

        public Builder setEngineThreadOtherTime(long value) {
            copyOnWrite();
            instance.engineThreadOtherTime_ = value;
            return this;
        }

        public Builder setClickUpHandleTime(long value) {
            copyOnWrite();
            instance.clickUpHandleTime_ = value;
            return this;
        }

        public Builder setIsFirstClick(long value) {
            copyOnWrite();
            instance.isFirstClick_ = value;
            return this;
        }

        public Builder setSessionId(long value) {
            copyOnWrite();
            instance.sessionId_ = value;
            return this;
        }

        public Builder setIterator(long value) {
            copyOnWrite();
            instance.iterator_ = value;
            return this;
        }

        /**
         * There is no explicit null check here: a null argument fails at value.getNumber() with
         * NullPointerException after copyOnWrite has already run. It takes the same enum type as
         * field 24.
         */
        public Builder setSubType(DefaultKeyType value) {
            copyOnWrite();
            instance.subType_ = value.getNumber();
            return this;
        }

        public Builder setUniqueId(long value) {
            copyOnWrite();
            instance.uniqueId_ = value;
            return this;
        }

        /**
         * Field 49, the highest number, has tag 392 (49 << 3), which takes two varint bytes.
         */
        public Builder setThresholdTime(long value) {
            copyOnWrite();
            instance.thresholdTime_ = value;
            return this;
        }
    }

    static {
        // Freezing the shared default instance makes builders and parsers that start from it work
        // on new instances instead of changing it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE or a builder,
     * and every field starts at its unset value.
     */
    private InputConfig2() {
    }

    /**
     * Never returns null, because an absent field 1 reads as ProductInfo's default instance. That
     * means this getter cannot tell whether the field was set.
     */
    public ProductInfo getNestedConfig() {
        ProductInfo productInfo = this.nestedConfig_;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    /**
     * Reached only through assignNestedConfig. Null throws instead of clearing the field.
     */
    private void setNestedConfig(ProductInfo value) {
        if (value != null) {
            this.nestedConfig_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Stores only the constant's number. Null throws before any assignment.
     */
    private void setKeyboardType(KeyboardType2 value) {
        if (value != null) {
            this.keyboardType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setKeyType(KeyType value) {
        if (value != null) {
            this.keyType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * A plain store with no range check, reached from the Builder through the matching static
     * assign helper.
     */
    private void setInt64Field4(long value) {
        this.int64Field4_ = value;
    }

    private void setInt64Field5(long value) {
        this.int64Field5_ = value;
    }

    private void setInt64Field6(long value) {
        this.int64Field6_ = value;
    }

    private void setInt64Field7(long value) {
        this.int64Field7_ = value;
    }

    private void setInt64Field8(long value) {
        this.int64Field8_ = value;
    }

    private void setInt64Field9(long value) {
        this.int64Field9_ = value;
    }

    private void setInt64Field10(long value) {
        this.int64Field10_ = value;
    }

    private void setInt64Field11(long value) {
        this.int64Field11_ = value;
    }

    private void setInt64Field12(long value) {
        this.int64Field12_ = value;
    }

    /**
     * Returns an empty string rather than null when unset.
     */
    public String getLabel() {
        return this.label_;
    }

    private void setLabel(String value) {
        if (value != null) {
            this.label_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setInt64Field14(long value) {
        this.int64Field14_ = value;
    }

    /**
     * Returns field 15, which is empty rather than null when unset.
     */
    public String getHint() {
        return this.hint_;
    }

    private void setHint(String value) {
        if (value != null) {
            this.hint_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setInt64Field16(long value) {
        this.int64Field16_ = value;
    }

    private void setInt64Field17(long value) {
        this.int64Field17_ = value;
    }

    private void setInt64Field18(long value) {
        this.int64Field18_ = value;
    }

    private void setInt64Field19(long value) {
        this.int64Field19_ = value;
    }

    private void setInt64Field20(long value) {
        this.int64Field20_ = value;
    }

    private void setInt64Field22(long value) {
        this.int64Field22_ = value;
    }

    private void setInt64Field23(long value) {
        this.int64Field23_ = value;
    }

    /**
     * Stores the number of the given constant for field 24. Null throws before any assignment.
     */
    private void setDefaultKeyType(DefaultKeyType value) {
        if (value != null) {
            this.defaultKeyType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setInt64Field25(long value) {
        this.int64Field25_ = value;
    }

    private void setInt64Field26(long value) {
        this.int64Field26_ = value;
    }

    /**
     * Every field starts unset, because the builder is derived from the default instance, and the
     * base toBuilder obtains it through NEW_BUILDER.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InputConfig2();
            // A non-null answer tells the runtime that the message is initialized. No field here
            // is required or checked.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // There are no lists or maps to freeze, so there is nothing to do.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // The runtime uses this for merging and equality. For each field, the visitor is told
            // whether each side is set (nonzero, non-empty or non-null) and picks or compares the
            // values. With the merge visitor a set value in other wins: this.pressTime_ 5 with
            // other 0 stays 5, and with other 7 it becomes 7.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                InputConfig2 other = (InputConfig2) arg1;
                // With the merge visitor, two present nested messages are combined, and otherwise
                // whichever one is non-null is kept.
                this.nestedConfig_ = visitor.visitMessage(this.nestedConfig_, other.nestedConfig_);
                this.keyboardType_ = visitor.visitInt(this.keyboardType_ != 0, this.keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
                this.keyType_ = visitor.visitInt(this.keyType_ != 0, this.keyType_, other.keyType_ != 0, other.keyType_);
                this.int64Field4_ = visitor.visitLong(this.int64Field4_ != 0, this.int64Field4_, other.int64Field4_ != 0, other.int64Field4_);
                this.int64Field5_ = visitor.visitLong(this.int64Field5_ != 0, this.int64Field5_, other.int64Field5_ != 0, other.int64Field5_);
                this.int64Field6_ = visitor.visitLong(this.int64Field6_ != 0, this.int64Field6_, other.int64Field6_ != 0, other.int64Field6_);
                this.int64Field7_ = visitor.visitLong(this.int64Field7_ != 0, this.int64Field7_, other.int64Field7_ != 0, other.int64Field7_);
                this.int64Field8_ = visitor.visitLong(this.int64Field8_ != 0, this.int64Field8_, other.int64Field8_ != 0, other.int64Field8_);
                this.int64Field9_ = visitor.visitLong(this.int64Field9_ != 0, this.int64Field9_, other.int64Field9_ != 0, other.int64Field9_);
                this.int64Field10_ = visitor.visitLong(this.int64Field10_ != 0, this.int64Field10_, other.int64Field10_ != 0, other.int64Field10_);
                this.int64Field11_ = visitor.visitLong(this.int64Field11_ != 0, this.int64Field11_, other.int64Field11_ != 0, other.int64Field11_);
                this.int64Field12_ = visitor.visitLong(this.int64Field12_ != 0, this.int64Field12_, other.int64Field12_ != 0, other.int64Field12_);
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.int64Field14_ = visitor.visitLong(this.int64Field14_ != 0, this.int64Field14_, other.int64Field14_ != 0, other.int64Field14_);
                this.hint_ = visitor.visitString(!this.hint_.isEmpty(), this.hint_, !other.hint_.isEmpty(), other.hint_);
                this.int64Field16_ = visitor.visitLong(this.int64Field16_ != 0, this.int64Field16_, other.int64Field16_ != 0, other.int64Field16_);
                this.int64Field17_ = visitor.visitLong(this.int64Field17_ != 0, this.int64Field17_, other.int64Field17_ != 0, other.int64Field17_);
                this.int64Field18_ = visitor.visitLong(this.int64Field18_ != 0, this.int64Field18_, other.int64Field18_ != 0, other.int64Field18_);
                this.int64Field19_ = visitor.visitLong(this.int64Field19_ != 0, this.int64Field19_, other.int64Field19_ != 0, other.int64Field19_);
                this.int64Field20_ = visitor.visitLong(this.int64Field20_ != 0, this.int64Field20_, other.int64Field20_ != 0, other.int64Field20_);
                this.int64Field21_ = visitor.visitLong(this.int64Field21_ != 0, this.int64Field21_, other.int64Field21_ != 0, other.int64Field21_);
                this.int64Field22_ = visitor.visitLong(this.int64Field22_ != 0, this.int64Field22_, other.int64Field22_ != 0, other.int64Field22_);
                this.int64Field23_ = visitor.visitLong(this.int64Field23_ != 0, this.int64Field23_, other.int64Field23_ != 0, other.int64Field23_);
                this.defaultKeyType_ = visitor.visitInt(this.defaultKeyType_ != 0, this.defaultKeyType_, other.defaultKeyType_ != 0, other.defaultKeyType_);
                this.int64Field25_ = visitor.visitLong(this.int64Field25_ != 0, this.int64Field25_, other.int64Field25_ != 0, other.int64Field25_);
                this.int64Field26_ = visitor.visitLong(this.int64Field26_ != 0, this.int64Field26_, other.int64Field26_ != 0, other.int64Field26_);
                header_ = visitor.visitMessage(header_, other.header_);
                pressTime_ = visitor.visitLong(pressTime_ != 0, pressTime_, other.pressTime_ != 0, other.pressTime_);
                engineProcessTime_ = visitor.visitLong(engineProcessTime_ != 0, engineProcessTime_, other.engineProcessTime_ != 0, other.engineProcessTime_);
                getCandidateTime_ = visitor.visitLong(getCandidateTime_ != 0, getCandidateTime_, other.getCandidateTime_ != 0, other.getCandidateTime_);
                notifyToUiThreadTime_ = visitor.visitLong(notifyToUiThreadTime_ != 0, notifyToUiThreadTime_, other.notifyToUiThreadTime_ != 0, other.notifyToUiThreadTime_);
                activatedKeyboards_ = visitor.visitInt(activatedKeyboards_ != 0, activatedKeyboards_, other.activatedKeyboards_ != 0, other.activatedKeyboards_);
                keyboardLanguage_ = visitor.visitString(!keyboardLanguage_.isEmpty(), keyboardLanguage_, !other.keyboardLanguage_.isEmpty(), other.keyboardLanguage_);
                lastSuggestedText_ = visitor.visitString(!lastSuggestedText_.isEmpty(), lastSuggestedText_, !other.lastSuggestedText_.isEmpty(), other.lastSuggestedText_);
                keyboardWakeTime_ = visitor.visitLong(keyboardWakeTime_ != 0, keyboardWakeTime_, other.keyboardWakeTime_ != 0, other.keyboardWakeTime_);
                pendingInputLen_ = visitor.visitInt(pendingInputLen_ != 0, pendingInputLen_, other.pendingInputLen_ != 0, other.pendingInputLen_);
                clickIntervalTime_ = visitor.visitLong(clickIntervalTime_ != 0, clickIntervalTime_, other.clickIntervalTime_ != 0, other.clickIntervalTime_);
                soundEnabled_ = visitor.visitLong(soundEnabled_ != 0, soundEnabled_, other.soundEnabled_ != 0, other.soundEnabled_);
                deviceInfo_ = visitor.visitString(!deviceInfo_.isEmpty(), deviceInfo_, !other.deviceInfo_.isEmpty(), other.deviceInfo_);
                uiUpdateTime_ = visitor.visitLong(uiUpdateTime_ != 0, uiUpdateTime_, other.uiUpdateTime_ != 0, other.uiUpdateTime_);
                clickDownHandleTime_ = visitor.visitLong(clickDownHandleTime_ != 0, clickDownHandleTime_, other.clickDownHandleTime_ != 0, other.clickDownHandleTime_);
                engineThreadOtherTime_ = visitor.visitLong(engineThreadOtherTime_ != 0, engineThreadOtherTime_, other.engineThreadOtherTime_ != 0, other.engineThreadOtherTime_);
                clickUpHandleTime_ = visitor.visitLong(clickUpHandleTime_ != 0, clickUpHandleTime_, other.clickUpHandleTime_ != 0, other.clickUpHandleTime_);
                isFirstClick_ = visitor.visitLong(isFirstClick_ != 0, isFirstClick_, other.isFirstClick_ != 0, other.isFirstClick_);
                sessionId_ = visitor.visitLong(sessionId_ != 0, sessionId_, other.sessionId_ != 0, other.sessionId_);
                iterator_ = visitor.visitLong(iterator_ != 0, iterator_, other.iterator_ != 0, other.iterator_);
                subType_ = visitor.visitInt(subType_ != 0, subType_, other.subType_ != 0, other.subType_);
                uniqueId_ = visitor.visitLong(uniqueId_ != 0, uniqueId_, other.uniqueId_ != 0, other.uniqueId_);
                thresholdTime_ = visitor.visitLong(thresholdTime_ != 0, thresholdTime_, other.thresholdTime_ != 0, other.thresholdTime_);
                // The visit results are already stored field by field in this instance.
                return this;
            // Reads tag after tag into this instance until the end of input or an end-group tag.
            // Each tag is (field number << 3) | wire type, so 106 = 13 << 3 | 2 is the
            // length-delimited label and 392 = 49 << 3 | 0 is a varint. A scalar field that
            // appears twice is overwritten, so the last occurrence wins.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                // Tag 0 marks the end of the input
                                done = true;
                                break;
                            case 10:
                                // Merge into an already present nested message instead of replacing it
                                ProductInfo.Builder subBuilder = this.nestedConfig_ != null ? (ProductInfo.Builder) this.nestedConfig_.toBuilder() : null;
                                this.nestedConfig_ = input.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                // On the first occurrence there is no earlier value and the parsed
                                // message is kept as read. On a later occurrence the new message
                                // is merged on top of the earlier one, and its set fields win.
                                if (subBuilder == null) {
                                    break;
                                }
                                subBuilder.mergeFrom(this.nestedConfig_);
                                this.nestedConfig_ = (ProductInfo) subBuilder.buildPartial();
                                break;
                            case 16:
                                // readEnum returns the raw number, so values that KeyboardType2
                                // does not name are stored as they are.
                                this.keyboardType_ = input.readEnum();
                                break;
                            case 24:
                                this.keyType_ = input.readEnum();
                                break;
                            case 32:
                                this.int64Field4_ = input.readInt64();
                                break;
                            case 40:
                                this.int64Field5_ = input.readInt64();
                                break;
                            case 48:
                                this.int64Field6_ = input.readInt64();
                                break;
                            case 56:
                                this.int64Field7_ = input.readInt64();
                                break;
                            case 64:
                                this.int64Field8_ = input.readInt64();
                                break;
                            case 72:
                                this.int64Field9_ = input.readInt64();
                                break;
                            case 80:
                                this.int64Field10_ = input.readInt64();
                                break;
                            case 88:
                                this.int64Field11_ = input.readInt64();
                                break;
                            case 96:
                                this.int64Field12_ = input.readInt64();
                                break;
                            case 106:
                                // Malformed UTF-8 fails the parse with
                                // InvalidProtocolBufferException, which ends up in the catch
                                // below.
                                this.label_ = input.readStringRequireUtf8();
                                break;
                            case 112:
                                this.int64Field14_ = input.readInt64();
                                break;
                            case 122:
                                this.hint_ = input.readStringRequireUtf8();
                                break;
                            case 128:
                                this.int64Field16_ = input.readInt64();
                                break;
                            case 136:
                                this.int64Field17_ = input.readInt64();
                                break;
                            case 144:
                                this.int64Field18_ = input.readInt64();
                                break;
                            case 152:
                                this.int64Field19_ = input.readInt64();
                                break;
                            case 160:
                                this.int64Field20_ = input.readInt64();
                                break;
                            case 168:
                                this.int64Field21_ = input.readInt64();
                                break;
                            case 176:
                                this.int64Field22_ = input.readInt64();
                                break;
                            case 184:
                                this.int64Field23_ = input.readInt64();
                                break;
                            case 192:
                                this.defaultKeyType_ = input.readEnum();
                                break;
                            case 200:
                                this.int64Field25_ = input.readInt64();
                                break;
                            case 208:
                                this.int64Field26_ = input.readInt64();
                                break;
                            case 218:
                                // Unlike field 1, this plain assignment discards any field 27 read
                                // earlier.
                                header_ = input.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                break;
                            case 224:
                                pressTime_ = input.readInt64();
                                break;
                            case 232:
                                engineProcessTime_ = input.readInt64();
                                break;
                            case 240:
                                getCandidateTime_ = input.readInt64();
                                break;
                            case 248:
                                notifyToUiThreadTime_ = input.readInt64();
                                break;
                            case 256:
                                activatedKeyboards_ = input.readInt32();
                                break;
                            case 266:
                                keyboardLanguage_ = input.readStringRequireUtf8();
                                break;
                            case 274:
                                lastSuggestedText_ = input.readStringRequireUtf8();
                                break;
                            case 280:
                                keyboardWakeTime_ = input.readInt64();
                                break;
                            case 288:
                                pendingInputLen_ = input.readInt32();
                                break;
                            case 296:
                                clickIntervalTime_ = input.readInt64();
                                break;
                            case 304:
                                soundEnabled_ = input.readInt64();
                                break;
                            case 314:
                                deviceInfo_ = input.readStringRequireUtf8();
                                break;
                            case 320:
                                uiUpdateTime_ = input.readInt64();
                                break;
                            case 328:
                                clickDownHandleTime_ = input.readInt64();
                                break;
                            case 336:
                                engineThreadOtherTime_ = input.readInt64();
                                break;
                            case 344:
                                clickUpHandleTime_ = input.readInt64();
                                break;
                            case 352:
                                isFirstClick_ = input.readInt64();
                                break;
                            case 360:
                                sessionId_ = input.readInt64();
                                break;
                            case 368:
                                iterator_ = input.readInt64();
                                break;
                            case 376:
                                // Stored as a raw number, like the other enum fields.
                                subType_ = input.readEnum();
                                break;
                            case 384:
                                uniqueId_ = input.readInt64();
                                break;
                            case 392:
                                thresholdTime_ = input.readInt64();
                                break;
                            // Unknown tags are skipped and their data is not kept. skipField
                            // returns false on an end-group tag, which ends this message.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // A plain IOException is turned into an InvalidProtocolBufferException
                        // with the same message, so callers see a single exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed values live in this instance, and what is returned here is only the
                // shared default.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked read skips the lock once the parser exists,
                // and the second check under the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (InputConfig2.class) {
                        if (PARSER == null) {
                            // The parser makes new instances from the default instance and fills
                            // them through MERGE_FROM_STREAM.
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. No setter shown clears the cache, so the
        // size is computed once per instance.
        int size2 = this.memoizedSerializedSize;
        if (size2 != -1) {
            return size2;
        }
        // Each present field adds its tag bytes plus its value bytes. For example, int64Field4_ =
        // 300 adds 3: one byte for tag 32 and two for the varint, since 300 is above 127.
        int size3 = 0;
        if (this.nestedConfig_ != null) {
            // An empty but set ProductInfo still adds 2 bytes: one tag byte and a zero length.
            size3 = 0 + CodedOutputStream.computeMessageSize(1, getNestedConfig());
        }
        // Enum fields are skipped when they equal the named constant's number. This pass and
        // writeTo must use the same constants, or the cached size will not match the written
        // bytes.
        if (!(this.keyboardType_ == KeyboardType2.keyboard_type_full_pinyin.getNumber())) {
            size3 += CodedOutputStream.computeEnumSize(2, this.keyboardType_);
        }
        if (!(this.keyType_ == KeyType.key_type_normal.getNumber())) {
            size3 += CodedOutputStream.computeEnumSize(3, this.keyType_);
        }
        long j = this.int64Field4_;
        if (j != 0) {
            size3 += CodedOutputStream.computeInt64Size(4, j);
        }
        long j2 = this.int64Field5_;
        if (j2 != 0) {
            size3 += CodedOutputStream.computeInt64Size(5, j2);
        }
        long j3 = this.int64Field6_;
        if (j3 != 0) {
            size3 += CodedOutputStream.computeInt64Size(6, j3);
        }
        long j4 = this.int64Field7_;
        if (j4 != 0) {
            size3 += CodedOutputStream.computeInt64Size(7, j4);
        }
        long j5 = this.int64Field8_;
        if (j5 != 0) {
            size3 += CodedOutputStream.computeInt64Size(8, j5);
        }
        long j6 = this.int64Field9_;
        if (j6 != 0) {
            size3 += CodedOutputStream.computeInt64Size(9, j6);
        }
        long j7 = this.int64Field10_;
        if (j7 != 0) {
            size3 += CodedOutputStream.computeInt64Size(10, j7);
        }
        long j8 = this.int64Field11_;
        if (j8 != 0) {
            size3 += CodedOutputStream.computeInt64Size(11, j8);
        }
        long j9 = this.int64Field12_;
        if (j9 != 0) {
            size3 += CodedOutputStream.computeInt64Size(12, j9);
        }
        // The size counts UTF-8 bytes, not characters. A 3-character ASCII label adds 5 bytes: tag
        // 106, length 3, and the 3 bytes themselves.
        if (!this.label_.isEmpty()) {
            size3 += CodedOutputStream.computeStringSize(13, getLabel());
        }
        long j10 = this.int64Field14_;
        if (j10 != 0) {
            size3 += CodedOutputStream.computeInt64Size(14, j10);
        }
        if (!this.hint_.isEmpty()) {
            size3 += CodedOutputStream.computeStringSize(15, getHint());
        }
        // Fields 16 and above pay a two-byte tag: int64Field16_ = 1 adds 3 bytes.
        long j11 = this.int64Field16_;
        if (j11 != 0) {
            size3 += CodedOutputStream.computeInt64Size(16, j11);
        }
        long j12 = this.int64Field17_;
        if (j12 != 0) {
            size3 += CodedOutputStream.computeInt64Size(17, j12);
        }
        long j13 = this.int64Field18_;
        if (j13 != 0) {
            size3 += CodedOutputStream.computeInt64Size(18, j13);
        }
        long j14 = this.int64Field19_;
        if (j14 != 0) {
            size3 += CodedOutputStream.computeInt64Size(19, j14);
        }
        long j15 = this.int64Field20_;
        if (j15 != 0) {
            size3 += CodedOutputStream.computeInt64Size(20, j15);
        }
        long j16 = this.int64Field21_;
        if (j16 != 0) {
            size3 += CodedOutputStream.computeInt64Size(21, j16);
        }
        long j17 = this.int64Field22_;
        if (j17 != 0) {
            size3 += CodedOutputStream.computeInt64Size(22, j17);
        }
        long j18 = this.int64Field23_;
        if (j18 != 0) {
            size3 += CodedOutputStream.computeInt64Size(23, j18);
        }
        // Field 24 is compared with the number of key_type_normal_deafutl, so that constant costs
        // nothing.
        if (!(this.defaultKeyType_ == DefaultKeyType.key_type_normal_deafutl.getNumber())) {
            size3 += CodedOutputStream.computeEnumSize(24, this.defaultKeyType_);
        }
        long j19 = this.int64Field25_;
        if (j19 != 0) {
            size3 += CodedOutputStream.computeInt64Size(25, j19);
        }
        long j20 = this.int64Field26_;
        if (j20 != 0) {
            size3 += CodedOutputStream.computeInt64Size(26, j20);
        }
        // Field 27's message size includes both its own tag and the varint length prefix of the
        // nested bytes.
        if (header_ != null) size3 += CodedOutputStream.computeMessageSize(27, header_);
        if (pressTime_ != 0) size3 += CodedOutputStream.computeInt64Size(28, pressTime_);
        if (engineProcessTime_ != 0) size3 += CodedOutputStream.computeInt64Size(29, engineProcessTime_);
        if (getCandidateTime_ != 0) size3 += CodedOutputStream.computeInt64Size(30, getCandidateTime_);
        if (notifyToUiThreadTime_ != 0) size3 += CodedOutputStream.computeInt64Size(31, notifyToUiThreadTime_);
        // A negative int32 adds eleven or twelve bytes here: two for tag 256 and ten for the
        // sign-extended value.
        if (activatedKeyboards_ != 0) size3 += CodedOutputStream.computeInt32Size(32, activatedKeyboards_);
        if (!keyboardLanguage_.isEmpty()) size3 += CodedOutputStream.computeStringSize(33, keyboardLanguage_);
        if (!lastSuggestedText_.isEmpty()) size3 += CodedOutputStream.computeStringSize(34, lastSuggestedText_);
        if (keyboardWakeTime_ != 0) size3 += CodedOutputStream.computeInt64Size(35, keyboardWakeTime_);
        if (pendingInputLen_ != 0) size3 += CodedOutputStream.computeInt32Size(36, pendingInputLen_);
        if (clickIntervalTime_ != 0) size3 += CodedOutputStream.computeInt64Size(37, clickIntervalTime_);
        if (soundEnabled_ != 0) size3 += CodedOutputStream.computeInt64Size(38, soundEnabled_);
        if (!deviceInfo_.isEmpty()) size3 += CodedOutputStream.computeStringSize(39, deviceInfo_);
        if (uiUpdateTime_ != 0) size3 += CodedOutputStream.computeInt64Size(40, uiUpdateTime_);
        if (clickDownHandleTime_ != 0) size3 += CodedOutputStream.computeInt64Size(41, clickDownHandleTime_);
        if (engineThreadOtherTime_ != 0) size3 += CodedOutputStream.computeInt64Size(42, engineThreadOtherTime_);
        if (clickUpHandleTime_ != 0) size3 += CodedOutputStream.computeInt64Size(43, clickUpHandleTime_);
        if (isFirstClick_ != 0) size3 += CodedOutputStream.computeInt64Size(44, isFirstClick_);
        if (sessionId_ != 0) size3 += CodedOutputStream.computeInt64Size(45, sessionId_);
        if (iterator_ != 0) size3 += CodedOutputStream.computeInt64Size(46, iterator_);
        // Unlike the enum tests above, this one compares with 0.
        if (subType_ != 0) size3 += CodedOutputStream.computeEnumSize(47, subType_);
        if (uniqueId_ != 0) size3 += CodedOutputStream.computeInt64Size(48, uniqueId_);
        // Tag 392 needs two bytes, so thresholdTime_ = 1 adds 3.
        if (thresholdTime_ != 0) size3 += CodedOutputStream.computeInt64Size(49, thresholdTime_);
        // Cached so that later calls, including the runtime's calls before writing, return at
        // once.
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.nestedConfig_ != null) {
            // The null check comes first, so getNestedConfig returns the stored message here and
            // never its default substitute.
            output.writeMessage(1, getNestedConfig());
        }
        if (!(this.keyboardType_ == KeyboardType2.keyboard_type_full_pinyin.getNumber())) {
            output.writeEnum(2, this.keyboardType_);
        }
        if (!(this.keyType_ == KeyType.key_type_normal.getNumber())) {
            output.writeEnum(3, this.keyType_);
        }
        long j = this.int64Field4_;
        if (j != 0) {
            output.writeInt64(4, j);
        }
        long j2 = this.int64Field5_;
        if (j2 != 0) {
            output.writeInt64(5, j2);
        }
        long j3 = this.int64Field6_;
        if (j3 != 0) {
            output.writeInt64(6, j3);
        }
        long j4 = this.int64Field7_;
        if (j4 != 0) {
            output.writeInt64(7, j4);
        }
        long j5 = this.int64Field8_;
        if (j5 != 0) {
            output.writeInt64(8, j5);
        }
        long j6 = this.int64Field9_;
        if (j6 != 0) {
            output.writeInt64(9, j6);
        }
        long j7 = this.int64Field10_;
        if (j7 != 0) {
            output.writeInt64(10, j7);
        }
        long j8 = this.int64Field11_;
        if (j8 != 0) {
            output.writeInt64(11, j8);
        }
        long j9 = this.int64Field12_;
        if (j9 != 0) {
            output.writeInt64(12, j9);
        }
        if (!this.label_.isEmpty()) {
            output.writeString(13, getLabel());
        }
        long j10 = this.int64Field14_;
        if (j10 != 0) {
            output.writeInt64(14, j10);
        }
        if (!this.hint_.isEmpty()) {
            output.writeString(15, getHint());
        }
        long j11 = this.int64Field16_;
        if (j11 != 0) {
            output.writeInt64(16, j11);
        }
        long j12 = this.int64Field17_;
        if (j12 != 0) {
            output.writeInt64(17, j12);
        }
        long j13 = this.int64Field18_;
        if (j13 != 0) {
            output.writeInt64(18, j13);
        }
        long j14 = this.int64Field19_;
        if (j14 != 0) {
            output.writeInt64(19, j14);
        }
        long j15 = this.int64Field20_;
        if (j15 != 0) {
            output.writeInt64(20, j15);
        }
        long j16 = this.int64Field21_;
        if (j16 != 0) {
            output.writeInt64(21, j16);
        }
        long j17 = this.int64Field22_;
        if (j17 != 0) {
            output.writeInt64(22, j17);
        }
        long j18 = this.int64Field23_;
        if (j18 != 0) {
            output.writeInt64(23, j18);
        }
        if (!(this.defaultKeyType_ == DefaultKeyType.key_type_normal_deafutl.getNumber())) {
            output.writeEnum(24, this.defaultKeyType_);
        }
        long j19 = this.int64Field25_;
        if (j19 != 0) {
            output.writeInt64(25, j19);
        }
        long j20 = this.int64Field26_;
        if (j20 != 0) {
            output.writeInt64(26, j20);
        }
        // Null is skipped, but a set empty header is written as tag 218 and a zero length.
        if (header_ != null) output.writeMessage(27, header_);
        if (pressTime_ != 0) output.writeInt64(28, pressTime_);
        if (engineProcessTime_ != 0) output.writeInt64(29, engineProcessTime_);
        if (getCandidateTime_ != 0) output.writeInt64(30, getCandidateTime_);
        if (notifyToUiThreadTime_ != 0) output.writeInt64(31, notifyToUiThreadTime_);
        if (activatedKeyboards_ != 0) output.writeInt32(32, activatedKeyboards_);
        if (!keyboardLanguage_.isEmpty()) output.writeString(33, keyboardLanguage_);
        if (!lastSuggestedText_.isEmpty()) output.writeString(34, lastSuggestedText_);
        if (keyboardWakeTime_ != 0) output.writeInt64(35, keyboardWakeTime_);
        if (pendingInputLen_ != 0) output.writeInt32(36, pendingInputLen_);
        if (clickIntervalTime_ != 0) output.writeInt64(37, clickIntervalTime_);
        if (soundEnabled_ != 0) output.writeInt64(38, soundEnabled_);
        if (!deviceInfo_.isEmpty()) output.writeString(39, deviceInfo_);
        if (uiUpdateTime_ != 0) output.writeInt64(40, uiUpdateTime_);
        if (clickDownHandleTime_ != 0) output.writeInt64(41, clickDownHandleTime_);
        if (engineThreadOtherTime_ != 0) output.writeInt64(42, engineThreadOtherTime_);
        if (clickUpHandleTime_ != 0) output.writeInt64(43, clickUpHandleTime_);
        if (isFirstClick_ != 0) output.writeInt64(44, isFirstClick_);
        if (sessionId_ != 0) output.writeInt64(45, sessionId_);
        if (iterator_ != 0) output.writeInt64(46, iterator_);
        // Written only when the number is nonzero, matching the size pass.
        if (subType_ != 0) output.writeEnum(47, subType_);
        if (uniqueId_ != 0) output.writeInt64(48, uniqueId_);
        // Last field. Nothing is written after it for this message.
        if (thresholdTime_ != 0) output.writeInt64(49, thresholdTime_);
    }

    /**
     * Package-private access to the frozen shared instance. The Builder constructor starts from
     * it.
     */
    static InputConfig2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The static assign helpers forward the Builder's arguments to the private setters of the
     * instance being edited. Null checks and enum-to-number conversion happen in those setters,
     * not here.
     */
    static void assignNestedConfig(InputConfig2 inputConfig2, ProductInfo productInfo) {
        inputConfig2.setNestedConfig(productInfo);
    }

    /**
     * Forwards to setKeyboardType, which stores the enum's number or throws on null.
     */
    static void assignKeyboardType(InputConfig2 inputConfig2, KeyboardType2 keyboardType2) {
        inputConfig2.setKeyboardType(keyboardType2);
    }

    static void assignKeyType(InputConfig2 inputConfig2, KeyType keyType) {
        inputConfig2.setKeyType(keyType);
    }

    static void assignInt64Field4(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field4(j);
    }

    static void assignInt64Field5(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field5(j);
    }

    static void assignInt64Field6(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field6(j);
    }

    static void assignInt64Field7(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field7(j);
    }

    static void assignInt64Field8(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field8(j);
    }

    static void assignInt64Field9(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field9(j);
    }

    static void assignInt64Field10(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field10(j);
    }

    static void assignInt64Field11(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field11(j);
    }

    static void assignInt64Field12(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field12(j);
    }

    /**
     * Forwards to setLabel, which rejects null.
     */
    static void assignLabel(InputConfig2 inputConfig2, String str) {
        inputConfig2.setLabel(str);
    }

    static void assignInt64Field14(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field14(j);
    }

    /**
     * Forwards to setHint, which rejects null.
     */
    static void assignHint(InputConfig2 inputConfig2, String str) {
        inputConfig2.setHint(str);
    }

    static void assignInt64Field16(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field16(j);
    }

    static void assignInt64Field17(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field17(j);
    }

    static void assignInt64Field18(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field18(j);
    }

    static void assignInt64Field19(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field19(j);
    }

    static void assignInt64Field20(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field20(j);
    }

    static void assignInt64Field22(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field22(j);
    }

    static void assignInt64Field23(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field23(j);
    }

    /**
     * Forwards to setDefaultKeyType, which stores the constant's number or throws on null.
     */
    static void assignDefaultKeyType(InputConfig2 inputConfig2, DefaultKeyType defaultKeyType) {
        inputConfig2.setDefaultKeyType(defaultKeyType);
    }

    static void assignInt64Field25(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field25(j);
    }

    /**
     * Forwards to setInt64Field26 unchanged.
     */
    static void assignInt64Field26(InputConfig2 inputConfig2, long j) {
        inputConfig2.setInt64Field26(j);
    }
}

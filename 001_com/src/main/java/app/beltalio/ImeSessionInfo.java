/*
 * Holds one record made of 19 strings, four enum numbers, two int32 and two int64 counters and one
 * nested ProductInfo message, and moves it to and from the protobuf wire format. Callers start
 * from newBuilder(), which begins from the shared empty default, and fill fields through Builder
 * setters. The protobuf runtime then encodes through getSerializedSize and writeTo. Decoding goes
 * through parser(), whose parser drives the MERGE_FROM_STREAM branch of dynamicMethod to fill a
 * fresh instance tag by tag. writeTo, getSerializedSize, the stream reader and VISIT must agree
 * field for field on number and wire type, so a new field has to be added to all four.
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
 * Record of one association candidate action (exposure, click, send): the candidates around it,
 * the text it was made for and the keyboard it showed on.
 * Fields are numbered 1 to 28 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class ImeSessionInfo extends GeneratedMessageLite<ImeSessionInfo, ImeSessionInfo.Builder> implements MessageLiteOrBuilder {
    /**
     * The one empty, frozen instance, built in the static block. getDefaultInstance returns it,
     * every Builder starts from it, and the parser is created from it.
     */
    private static final ImeSessionInfo defaultInstance;
    /**
     * Volatile so that the double-checked lazy creation in GET_PARSER hands other threads a fully
     * built parser, never a half-constructed one.
     */
    private static volatile Parser<ImeSessionInfo> PARSER;

    /**
     * Null means unset. This is the only field whose presence is tracked by null rather than by a
     * zero or empty value, so writeTo and getSerializedSize test it against null.
     */
    private ProductInfo clientInfo_;
    private String engineVersion5_ = "";
    private String sessionId_ = "";
    /**
     * Enum fields keep the raw wire number rather than an enum constant. readEnum stores whatever
     * number arrives, so a number that KeyboardType2 does not define is kept and written back out
     * unchanged.
     */
    private int keyboardType_;
    private String schemaName_ = "";
    private int exposureType_;
    private String schemaId_ = "";
    private String candidateText_ = "";
    private String inputText_ = "";
    private String committedText_ = "";
    private String hostApp_ = "";
    private String contextText_ = "";
    private String systemVersion_ = "";
    private int sentType_;
    private String appName3_ = "";
    /**
     * Zero stands for unset: a timestamp of exactly 0 is dropped on write and reads back as 0.
     */
    private long timestampMs_;
    private int associationSelectType_;
    private String pinyinText_ = "";
    private String locale_ = "";
    private String keyboardLayout_ = "";
    /**
     * A plain int32, not an enum. Any int is accepted, and a negative value is encoded as a
     * ten-byte varint.
     */
    private int candidateScene_;
    private long durationMs_;
    private String deviceModel_ = "";
    private String packageName_ = "";
    private String compositionText_ = "";
    private int inputMode_;
    private String sentenceKey_ = "";
    private String inputLanguage_ = "";

    /**
     * Private. Instances come only from the static default, from NEW_MUTABLE_INSTANCE or from the
     * Builder, so outside code cannot change a message after it is built.
     */
    private ImeSessionInfo() {
    }

    public static Builder newBuilder() {
        // Returns a builder whose working instance is the shared default. The first setter call
        // copies it, so the default itself is never changed.
        return defaultInstance.toBuilder();
    }

    public static ImeSessionInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ImeSessionInfo> parser() {
        // Every call returns the same lazily created parser held in PARSER; see GET_PARSER.
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // The runtime routes its generic operations through this switch, and arg0 and arg1 mean
        // different things per branch. A branch it does not know ends in
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh, all-empty, mutable instance. The runtime fills it when parsing or when
                // a builder copies on write.
                return new ImeSessionInfo();
            // A non-null result reports the message as initialized. No field is required, so there
            // is nothing to check and both cases share one return.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Nothing needs freezing: there are no repeated or map fields, and strings and
                // primitives cannot change in place.
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Walks every field with a visitor that the runtime supplies for merging or comparing.
            // The presence flags treat an empty string or zero number as absent, so a merge does
            // not overwrite a value here with an empty or zero one from other.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ImeSessionInfo other = (ImeSessionInfo) arg1;
                // The nested message has null for its absence, so the visitor gets the two
                // references rather than flags.
                clientInfo_ = visitor.visitMessage(clientInfo_, other.clientInfo_);
                engineVersion5_ = visitor.visitString(!engineVersion5_.isEmpty(), engineVersion5_, !other.engineVersion5_.isEmpty(), other.engineVersion5_);
                sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
                keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
                schemaName_ = visitor.visitString(!schemaName_.isEmpty(), schemaName_, !other.schemaName_.isEmpty(), other.schemaName_);
                exposureType_ = visitor.visitInt(exposureType_ != 0, exposureType_, other.exposureType_ != 0, other.exposureType_);
                schemaId_ = visitor.visitString(!schemaId_.isEmpty(), schemaId_, !other.schemaId_.isEmpty(), other.schemaId_);
                candidateText_ = visitor.visitString(!candidateText_.isEmpty(), candidateText_, !other.candidateText_.isEmpty(), other.candidateText_);
                inputText_ = visitor.visitString(!inputText_.isEmpty(), inputText_, !other.inputText_.isEmpty(), other.inputText_);
                committedText_ = visitor.visitString(!committedText_.isEmpty(), committedText_, !other.committedText_.isEmpty(), other.committedText_);
                hostApp_ = visitor.visitString(!hostApp_.isEmpty(), hostApp_, !other.hostApp_.isEmpty(), other.hostApp_);
                contextText_ = visitor.visitString(!contextText_.isEmpty(), contextText_, !other.contextText_.isEmpty(), other.contextText_);
                systemVersion_ = visitor.visitString(!systemVersion_.isEmpty(), systemVersion_, !other.systemVersion_.isEmpty(), other.systemVersion_);
                sentType_ = visitor.visitInt(sentType_ != 0, sentType_, other.sentType_ != 0, other.sentType_);
                appName3_ = visitor.visitString(!appName3_.isEmpty(), appName3_, !other.appName3_.isEmpty(), other.appName3_);
                timestampMs_ = visitor.visitLong(timestampMs_ != 0, timestampMs_, other.timestampMs_ != 0, other.timestampMs_);
                associationSelectType_ = visitor.visitInt(associationSelectType_ != 0, associationSelectType_, other.associationSelectType_ != 0, other.associationSelectType_);
                pinyinText_ = visitor.visitString(!pinyinText_.isEmpty(), pinyinText_, !other.pinyinText_.isEmpty(), other.pinyinText_);
                locale_ = visitor.visitString(!locale_.isEmpty(), locale_, !other.locale_.isEmpty(), other.locale_);
                keyboardLayout_ = visitor.visitString(!keyboardLayout_.isEmpty(), keyboardLayout_, !other.keyboardLayout_.isEmpty(), other.keyboardLayout_);
                candidateScene_ = visitor.visitInt(candidateScene_ != 0, candidateScene_, other.candidateScene_ != 0, other.candidateScene_);
                durationMs_ = visitor.visitLong(durationMs_ != 0, durationMs_, other.durationMs_ != 0, other.durationMs_);
                deviceModel_ = visitor.visitString(!deviceModel_.isEmpty(), deviceModel_, !other.deviceModel_.isEmpty(), other.deviceModel_);
                packageName_ = visitor.visitString(!packageName_.isEmpty(), packageName_, !other.packageName_.isEmpty(), other.packageName_);
                compositionText_ = visitor.visitString(!compositionText_.isEmpty(), compositionText_, !other.compositionText_.isEmpty(), other.compositionText_);
                inputMode_ = visitor.visitInt(inputMode_ != 0, inputMode_, other.inputMode_ != 0, other.inputMode_);
                sentenceKey_ = visitor.visitString(!sentenceKey_.isEmpty(), sentenceKey_, !other.sentenceKey_.isEmpty(), other.sentenceKey_);
                inputLanguage_ = visitor.visitString(!inputLanguage_.isEmpty(), inputLanguage_, !other.inputLanguage_.isEmpty(), other.inputLanguage_);
                // Results are assigned back into this instance, so the visit changes the receiver
                // in place and returns it.
                return this;
            }
            // Reads tags until the stream ends and stores each known field on this instance. A
            // field that appears twice keeps its last value.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag yields 0 at the end of the input, which the case 0 branch turns
                        // into the loop exit.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // A tag is fieldNumber shifted left 3, OR wire type. Here 10 = (1 <<
                            // 3) | 2: field 1, length-delimited.
                            case 10:
                                // Assignment replaces any ProductInfo read earlier for field 1
                                // rather than merging the two.
                                clientInfo_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 18:
                                // Fails with InvalidProtocolBufferException if the bytes are not
                                // valid UTF-8, so a bad string aborts the whole parse.
                                engineVersion5_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                sessionId_ = input.readStringRequireUtf8();
                                break;
                            // 32 = (4 << 3) | 0: field 4 as a varint. Enum fields use wire type 0,
                            // so their tags are multiples of 8.
                            case 32:
                                keyboardType_ = input.readEnum();
                                break;
                            case 42:
                                schemaName_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                exposureType_ = input.readEnum();
                                break;
                            case 58:
                                schemaId_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                candidateText_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                inputText_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                committedText_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                hostApp_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                contextText_ = input.readStringRequireUtf8();
                                break;
                            case 106:
                                systemVersion_ = input.readStringRequireUtf8();
                                break;
                            case 112:
                                sentType_ = input.readEnum();
                                break;
                            case 122:
                                appName3_ = input.readStringRequireUtf8();
                                break;
                            // 128 = (16 << 3) | 0. From field 16 on, tags are 128 or more and take
                            // two varint bytes on the wire.
                            case 128:
                                timestampMs_ = input.readInt64();
                                break;
                            case 136:
                                associationSelectType_ = input.readEnum();
                                break;
                            case 146:
                                pinyinText_ = input.readStringRequireUtf8();
                                break;
                            case 154:
                                locale_ = input.readStringRequireUtf8();
                                break;
                            case 162:
                                keyboardLayout_ = input.readStringRequireUtf8();
                                break;
                            case 168:
                                // A plain int32 read. A negative value arrives as a ten-byte
                                // varint and is narrowed back to int.
                                candidateScene_ = input.readInt32();
                                break;
                            case 176:
                                durationMs_ = input.readInt64();
                                break;
                            case 186:
                                deviceModel_ = input.readStringRequireUtf8();
                                break;
                            case 194:
                                packageName_ = input.readStringRequireUtf8();
                                break;
                            case 202:
                                compositionText_ = input.readStringRequireUtf8();
                                break;
                            case 208:
                                inputMode_ = input.readInt32();
                                break;
                            case 218:
                                sentenceKey_ = input.readStringRequireUtf8();
                                break;
                            // 226 = (28 << 3) | 2: field 28, the highest number this message
                            // knows.
                            case 226:
                                inputLanguage_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // An unknown field is skipped and its value discarded, so it will
                                // not reappear on re-encoding. skipField returns false on an
                                // end-group tag, which also ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wraps the parse error unchecked, with this partly filled instance attached,
                    // because dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Any other I/O failure becomes an InvalidProtocolBufferException carrying the
                    // same message, and is then wrapped the same way.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The decoded values live in this instance; the returned default is not the
                // result.
                return defaultInstance;
            }
            case GET_PARSER:
                // Double-checked locking: the unsynchronized test skips the lock once PARSER
                // exists, and the second test inside the lock stops two threads from both creating
                // one.
                if (PARSER == null) {
                    synchronized (ImeSessionInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ImeSessionInfo>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // writeMessage puts the nested message's own serialized size before its bytes, so
        // clientInfo_ is sized before it is written.
        if (clientInfo_ != null) output.writeMessage(1, clientInfo_);
        if (!engineVersion5_.isEmpty()) output.writeString(2, engineVersion5_);
        if (!sessionId_.isEmpty()) output.writeString(3, sessionId_);
        if (keyboardType_ != 0) output.writeEnum(4, keyboardType_);
        if (!schemaName_.isEmpty()) output.writeString(5, schemaName_);
        if (exposureType_ != 0) output.writeEnum(6, exposureType_);
        if (!schemaId_.isEmpty()) output.writeString(7, schemaId_);
        if (!candidateText_.isEmpty()) output.writeString(8, candidateText_);
        if (!inputText_.isEmpty()) output.writeString(9, inputText_);
        if (!committedText_.isEmpty()) output.writeString(10, committedText_);
        if (!hostApp_.isEmpty()) output.writeString(11, hostApp_);
        if (!contextText_.isEmpty()) output.writeString(12, contextText_);
        if (!systemVersion_.isEmpty()) output.writeString(13, systemVersion_);
        if (sentType_ != 0) output.writeEnum(14, sentType_);
        if (!appName3_.isEmpty()) output.writeString(15, appName3_);
        // int64 is a varint. Negative values take ten bytes, and small positive values such as
        // 1000 take two.
        if (timestampMs_ != 0) output.writeInt64(16, timestampMs_);
        if (associationSelectType_ != 0) output.writeEnum(17, associationSelectType_);
        if (!pinyinText_.isEmpty()) output.writeString(18, pinyinText_);
        if (!locale_.isEmpty()) output.writeString(19, locale_);
        if (!keyboardLayout_.isEmpty()) output.writeString(20, keyboardLayout_);
        // writeInt32 sign-extends, so candidateScene_ = -1 is written as a ten-byte varint, not
        // one byte.
        if (candidateScene_ != 0) output.writeInt32(21, candidateScene_);
        if (durationMs_ != 0) output.writeInt64(22, durationMs_);
        if (!deviceModel_.isEmpty()) output.writeString(23, deviceModel_);
        if (!packageName_.isEmpty()) output.writeString(24, packageName_);
        if (!compositionText_.isEmpty()) output.writeString(25, compositionText_);
        if (inputMode_ != 0) output.writeInt32(26, inputMode_);
        if (!sentenceKey_.isEmpty()) output.writeString(27, sentenceKey_);
        if (!inputLanguage_.isEmpty()) output.writeString(28, inputLanguage_);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize starts at -1 and holds the computed total once known. Because the
        // message cannot change after build, the cached value stays correct.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Each term is tag bytes plus payload. computeMessageSize also counts the varint length
        // prefix before the nested bytes.
        if (clientInfo_ != null) size += CodedOutputStream.computeMessageSize(1, clientInfo_);
        if (!engineVersion5_.isEmpty()) size += CodedOutputStream.computeStringSize(2, engineVersion5_);
        // Example: sessionId_ = "abc" gives one tag byte (26), one length byte (3) and three data
        // bytes, 5 in all.
        if (!sessionId_.isEmpty()) size += CodedOutputStream.computeStringSize(3, sessionId_);
        if (keyboardType_ != 0) size += CodedOutputStream.computeEnumSize(4, keyboardType_);
        if (!schemaName_.isEmpty()) size += CodedOutputStream.computeStringSize(5, schemaName_);
        if (exposureType_ != 0) size += CodedOutputStream.computeEnumSize(6, exposureType_);
        if (!schemaId_.isEmpty()) size += CodedOutputStream.computeStringSize(7, schemaId_);
        if (!candidateText_.isEmpty()) size += CodedOutputStream.computeStringSize(8, candidateText_);
        if (!inputText_.isEmpty()) size += CodedOutputStream.computeStringSize(9, inputText_);
        if (!committedText_.isEmpty()) size += CodedOutputStream.computeStringSize(10, committedText_);
        if (!hostApp_.isEmpty()) size += CodedOutputStream.computeStringSize(11, hostApp_);
        if (!contextText_.isEmpty()) size += CodedOutputStream.computeStringSize(12, contextText_);
        if (!systemVersion_.isEmpty()) size += CodedOutputStream.computeStringSize(13, systemVersion_);
        if (sentType_ != 0) size += CodedOutputStream.computeEnumSize(14, sentType_);
        if (!appName3_.isEmpty()) size += CodedOutputStream.computeStringSize(15, appName3_);
        // Example: timestampMs_ = 1 gives a two-byte tag (128) plus one value byte, 3 in all.
        // Fields 1 to 15 need only a one-byte tag.
        if (timestampMs_ != 0) size += CodedOutputStream.computeInt64Size(16, timestampMs_);
        if (associationSelectType_ != 0) size += CodedOutputStream.computeEnumSize(17, associationSelectType_);
        if (!pinyinText_.isEmpty()) size += CodedOutputStream.computeStringSize(18, pinyinText_);
        if (!locale_.isEmpty()) size += CodedOutputStream.computeStringSize(19, locale_);
        if (!keyboardLayout_.isEmpty()) size += CodedOutputStream.computeStringSize(20, keyboardLayout_);
        // Example: candidateScene_ = -1 gives a two-byte tag (168) plus ten value bytes, 12 in
        // all.
        if (candidateScene_ != 0) size += CodedOutputStream.computeInt32Size(21, candidateScene_);
        if (durationMs_ != 0) size += CodedOutputStream.computeInt64Size(22, durationMs_);
        if (!deviceModel_.isEmpty()) size += CodedOutputStream.computeStringSize(23, deviceModel_);
        if (!packageName_.isEmpty()) size += CodedOutputStream.computeStringSize(24, packageName_);
        if (!compositionText_.isEmpty()) size += CodedOutputStream.computeStringSize(25, compositionText_);
        if (inputMode_ != 0) size += CodedOutputStream.computeInt32Size(26, inputMode_);
        if (!sentenceKey_.isEmpty()) size += CodedOutputStream.computeStringSize(27, sentenceKey_);
        if (!inputLanguage_.isEmpty()) size += CodedOutputStream.computeStringSize(28, inputLanguage_);
        // Cached so that repeated calls, including the nested-size lookups of an enclosing
        // message, skip the full sum.
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Frozen before any builder can reach it, so copyOnWrite always sees an immutable source
        // and copies it rather than changing it.
        defaultInstance = new ImeSessionInfo();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<ImeSessionInfo, Builder> implements MessageLiteOrBuilder {
        /**
         * The working instance starts as the shared default and is replaced by a private copy on
         * the first setter call.
         */
        private Builder() {
            super(defaultInstance);
        }

        public Builder setClientInfo(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            // Without copyOnWrite the assignment below would land in the shared default or in a
            // message that an earlier build() already returned.
            copyOnWrite();
            instance.clientInfo_ = value;
            return this;
        }

        public Builder setEngineVersion5(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.engineVersion5_ = value;
            return this;
        }

        public Builder setSessionId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sessionId_ = value;
            return this;
        }

        /**
         * Stores only the number. A null value fails at getNumber with a NullPointerException
         * before anything is written.
         */
        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            instance.keyboardType_ = value.getNumber();
            return this;
        }

        public Builder setSchemaName(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.schemaName_ = value;
            return this;
        }

        /**
         * Fills field 6 with the CommonAction number. The field is read back as a raw int, so
         * getNumber defines its wire value.
         */
        public Builder setExposureType(CommonAction value) {
            copyOnWrite();
            instance.exposureType_ = value.getNumber();
            return this;
        }

        public Builder setSchemaId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.schemaId_ = value;
            return this;
        }

        public Builder setCandidateText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.candidateText_ = value;
            return this;
        }

        public Builder setInputText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.inputText_ = value;
            return this;
        }

        public Builder setCommittedText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.committedText_ = value;
            return this;
        }

        public Builder setHostApp(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.hostApp_ = value;
            return this;
        }

        public Builder setContextText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.contextText_ = value;
            return this;
        }

        public Builder setSystemVersion(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.systemVersion_ = value;
            return this;
        }

        /**
         * Same pattern as setKeyboardType: the SentType number goes into field 14.
         */
        public Builder setSentType(SentType value) {
            copyOnWrite();
            instance.sentType_ = value.getNumber();
            return this;
        }

        public Builder setAppName3(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.appName3_ = value;
            return this;
        }

        /**
         * Passing 0 is the same as clearing the field, since writeTo leaves out a zero timestamp.
         */
        public Builder setTimestampMs(long value) {
            copyOnWrite();
            instance.timestampMs_ = value;
            return this;
        }

        /**
         * Stores the WtStatAssociationSelectType number for field 17, whose two-byte tag is 136.
         */
        public Builder setAssociationSelectType(WtStatAssociationSelectType value) {
            copyOnWrite();
            instance.associationSelectType_ = value.getNumber();
            return this;
        }

        public Builder setPinyinText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.pinyinText_ = value;
            return this;
        }

        public Builder setLocale(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.locale_ = value;
            return this;
        }

        public Builder setKeyboardLayout(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.keyboardLayout_ = value;
            return this;
        }

        /**
         * Takes any int without checking. Negative values are legal but cost ten bytes when
         * encoded.
         */
        public Builder setCandidateScene(int value) {
            copyOnWrite();
            instance.candidateScene_ = value;
            return this;
        }

        /**
         * Passing 0 is the same as clearing: a zero duration is not written and reads back as 0.
         */
        public Builder setDurationMs(long value) {
            copyOnWrite();
            instance.durationMs_ = value;
            return this;
        }

        public Builder setDeviceModel(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.deviceModel_ = value;
            return this;
        }

        public Builder setPackageName(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.packageName_ = value;
            return this;
        }

        public Builder setCompositionText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.compositionText_ = value;
            return this;
        }

        /**
         * Like setCandidateScene, an unchecked int32 with the same ten-byte cost for negative
         * values.
         */
        public Builder setInputMode(int value) {
            copyOnWrite();
            instance.inputMode_ = value;
            return this;
        }

        public Builder setSentenceKey(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sentenceKey_ = value;
            return this;
        }

        /**
         * Field 28 is written last in writeTo, so this value always ends the encoded record when
         * set.
         */
        public Builder setInputLanguage(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.inputLanguage_ = value;
            return this;
        }
    }
}

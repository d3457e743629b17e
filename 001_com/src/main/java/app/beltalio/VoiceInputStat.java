/*
 * Carries one voice input report as a lite protobuf message of thirty fields, and converts it to
 * and from the wire format. The base class sends its generic operations through dynamicMethod:
 * VISIT combines or compares two records field by field, MERGE_FROM_STREAM reads tags into a fresh
 * mutable instance, and GET_PARSER hands out one shared parser. writeTo and getSerializedSize walk
 * the same fields in the same order with the same default checks, and the size is cached after its
 * first computation. Every instance grows from the frozen default made in the static block, which
 * Builder copies before the first change.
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
 * Record of one voice input action (wt_stat_voice_input_action_report).
 * Fields are numbered 1 to 30 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class VoiceInputStat extends GeneratedMessageLite<VoiceInputStat, VoiceInputStat.Builder> implements MessageLiteOrBuilder {
    /**
     * The frozen empty record that newBuilder, parser, getDefaultInstance and the Builder
     * constructor start from; the static block at the end sets it.
     */
    private static final VoiceInputStat defaultInstance;
    /**
     * Created at most once in GET_PARSER; volatile so other threads see a finished parser, not a
     * half-built one.
     */
    private static volatile Parser<VoiceInputStat> PARSER;

    /**
     * The only message field; null means unset, and it is then neither written nor counted.
     */
    private ProductInfo target_;
    /**
     * String fields start as "" and their setters refuse null, so every isEmpty test below is safe
     * to call; an empty string counts as unset and is not sent.
     */
    private String appVersion_ = "";
    /**
     * Holds a KeyboardType2 wire number, as action_ and scene_ hold VoiceInputAction and
     * SceneType2 numbers. readEnum stores whatever number arrives, so unmatched values survive a
     * parse and are written back.
     */
    private int sceneConfig_;
    private int action_;
    private int scene_;
    /**
     * Long fields use int64 varints: 1500 takes two bytes, while any negative value takes ten.
     */
    private long duration_;
    private String candidateJson_ = "";
    private String extraJson_ = "";
    /**
     * int32 fields are sign-extended on the wire, so a negative value such as -1 also costs ten
     * bytes.
     */
    private int wordCount_;
    private String suggestedText_ = "";
    private String sendReportId_ = "";
    private String actionContext_ = "";
    private String requestId_ = "";
    private int inputLevel_;
    private String abTestParam_ = "";
    private long offline_;
    private String chatId_ = "";
    private long chat_;
    private long loadDuration_;
    private int userDictFlag_;
    private String diffNew_ = "";
    private long startDuration_;
    private long endDuration_;
    private String diffWordcntsList_ = "";
    private int diffWordcntsSum_;
    private int finalDiffCounts_;
    private long diffUserDict_;
    private long endFlag_;
    private long textRefinement_;
    private long sendStatus_;

    private VoiceInputStat() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static VoiceInputStat getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<VoiceInputStat> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VoiceInputStat();
            // Any non-null result marks the message initialized, so every instance passes this
            // check.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // There are only scalar, string and message fields, so no list needs freezing.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                VoiceInputStat other = (VoiceInputStat) arg1;
                // Under a merge, when both targets are set they are combined field by field; when
                // one side is null the other is taken.
                target_ = visitor.visitMessage(target_, other.target_);
                // Each has-flag is the field being non-empty or non-zero, so a default in other
                // reads as absent: a merge keeps this appVersion_ when other's is "" and takes
                // other's when it is "2.1".
                appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                sceneConfig_ = visitor.visitInt(sceneConfig_ != 0, sceneConfig_, other.sceneConfig_ != 0, other.sceneConfig_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                scene_ = visitor.visitInt(scene_ != 0, scene_, other.scene_ != 0, other.scene_);
                duration_ = visitor.visitLong(duration_ != 0, duration_, other.duration_ != 0, other.duration_);
                candidateJson_ = visitor.visitString(!candidateJson_.isEmpty(), candidateJson_, !other.candidateJson_.isEmpty(), other.candidateJson_);
                extraJson_ = visitor.visitString(!extraJson_.isEmpty(), extraJson_, !other.extraJson_.isEmpty(), other.extraJson_);
                wordCount_ = visitor.visitInt(wordCount_ != 0, wordCount_, other.wordCount_ != 0, other.wordCount_);
                suggestedText_ = visitor.visitString(!suggestedText_.isEmpty(), suggestedText_, !other.suggestedText_.isEmpty(), other.suggestedText_);
                sendReportId_ = visitor.visitString(!sendReportId_.isEmpty(), sendReportId_, !other.sendReportId_.isEmpty(), other.sendReportId_);
                actionContext_ = visitor.visitString(!actionContext_.isEmpty(), actionContext_, !other.actionContext_.isEmpty(), other.actionContext_);
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
                inputLevel_ = visitor.visitInt(inputLevel_ != 0, inputLevel_, other.inputLevel_ != 0, other.inputLevel_);
                abTestParam_ = visitor.visitString(!abTestParam_.isEmpty(), abTestParam_, !other.abTestParam_.isEmpty(), other.abTestParam_);
                offline_ = visitor.visitLong(offline_ != 0, offline_, other.offline_ != 0, other.offline_);
                chatId_ = visitor.visitString(!chatId_.isEmpty(), chatId_, !other.chatId_.isEmpty(), other.chatId_);
                chat_ = visitor.visitLong(chat_ != 0, chat_, other.chat_ != 0, other.chat_);
                loadDuration_ = visitor.visitLong(loadDuration_ != 0, loadDuration_, other.loadDuration_ != 0, other.loadDuration_);
                userDictFlag_ = visitor.visitInt(userDictFlag_ != 0, userDictFlag_, other.userDictFlag_ != 0, other.userDictFlag_);
                diffNew_ = visitor.visitString(!diffNew_.isEmpty(), diffNew_, !other.diffNew_.isEmpty(), other.diffNew_);
                startDuration_ = visitor.visitLong(startDuration_ != 0, startDuration_, other.startDuration_ != 0, other.startDuration_);
                endDuration_ = visitor.visitLong(endDuration_ != 0, endDuration_, other.endDuration_ != 0, other.endDuration_);
                diffWordcntsList_ = visitor.visitString(!diffWordcntsList_.isEmpty(), diffWordcntsList_, !other.diffWordcntsList_.isEmpty(), other.diffWordcntsList_);
                diffWordcntsSum_ = visitor.visitInt(diffWordcntsSum_ != 0, diffWordcntsSum_, other.diffWordcntsSum_ != 0, other.diffWordcntsSum_);
                finalDiffCounts_ = visitor.visitInt(finalDiffCounts_ != 0, finalDiffCounts_, other.finalDiffCounts_ != 0, other.finalDiffCounts_);
                diffUserDict_ = visitor.visitLong(diffUserDict_ != 0, diffUserDict_, other.diffUserDict_ != 0, other.diffUserDict_);
                endFlag_ = visitor.visitLong(endFlag_ != 0, endFlag_, other.endFlag_ != 0, other.endFlag_);
                textRefinement_ = visitor.visitLong(textRefinement_ != 0, textRefinement_, other.textRefinement_ != 0, other.textRefinement_);
                sendStatus_ = visitor.visitLong(sendStatus_ != 0, sendStatus_, other.sendStatus_ != 0, other.sendStatus_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is field number * 8 + wire type, where type 0 is a varint and type
                        // 2 a length-delimited value; readTag gives 0 at end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Tag 10 is 1 * 8 + 2. Assigning rather than merging means a
                                // repeated field 1 replaces the earlier target.
                                target_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 18:
                                // Invalid UTF-8 throws InvalidProtocolBufferException, which the
                                // catch below wraps.
                                appVersion_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                sceneConfig_ = input.readEnum();
                                break;
                            case 32:
                                action_ = input.readEnum();
                                break;
                            case 40:
                                scene_ = input.readEnum();
                                break;
                            case 48:
                                // Tag 48 is 6 * 8 + 0. A scalar tag seen twice just overwrites, so
                                // the last value wins.
                                duration_ = input.readInt64();
                                break;
                            case 58:
                                candidateJson_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                extraJson_ = input.readStringRequireUtf8();
                                break;
                            case 72:
                                wordCount_ = input.readInt32();
                                break;
                            case 82:
                                suggestedText_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                sendReportId_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                actionContext_ = input.readStringRequireUtf8();
                                break;
                            case 106:
                                requestId_ = input.readStringRequireUtf8();
                                break;
                            case 112:
                                inputLevel_ = input.readInt32();
                                break;
                            case 122:
                                abTestParam_ = input.readStringRequireUtf8();
                                break;
                            case 128:
                                // From field 16 on, number * 8 exceeds 127, so each tag is a
                                // two-byte varint: 128 is 16 * 8 + 0.
                                offline_ = input.readInt64();
                                break;
                            case 138:
                                chatId_ = input.readStringRequireUtf8();
                                break;
                            case 144:
                                chat_ = input.readInt64();
                                break;
                            case 152:
                                loadDuration_ = input.readInt64();
                                break;
                            case 160:
                                userDictFlag_ = input.readInt32();
                                break;
                            case 170:
                                // Tag 170 is 21 * 8 + 2, a length-delimited string.
                                diffNew_ = input.readStringRequireUtf8();
                                break;
                            case 176:
                                startDuration_ = input.readInt64();
                                break;
                            case 184:
                                endDuration_ = input.readInt64();
                                break;
                            case 194:
                                diffWordcntsList_ = input.readStringRequireUtf8();
                                break;
                            case 200:
                                diffWordcntsSum_ = input.readInt32();
                                break;
                            case 208:
                                finalDiffCounts_ = input.readInt32();
                                break;
                            case 216:
                                diffUserDict_ = input.readInt64();
                                break;
                            case 224:
                                endFlag_ = input.readInt64();
                                break;
                            case 232:
                                textRefinement_ = input.readInt64();
                                break;
                            case 240:
                                // Tag 240 is 30 * 8 + 0, the highest field read here; larger field
                                // numbers go to skipField.
                                sendStatus_ = input.readInt64();
                                break;
                            default:
                                // Consumes an unknown field; skipField returns false only on an
                                // end-group tag, which stops the loop too.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so parse errors leave wrapped
                    // in RuntimeException, with the partly read message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are first turned into InvalidProtocolBufferException, so
                    // the wrapper always holds that one type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                // Double-checked locking: the outer test skips the lock once the parser exists;
                // the inner one keeps two racing threads from each building one.
                if (PARSER == null) {
                    synchronized (VoiceInputStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<VoiceInputStat>(defaultInstance);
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
        // Fields go out in ascending number order, each skipped at its default. getSerializedSize
        // must skip exactly the same ones, or a length prefix taken from it will not match these
        // bytes.
        if (target_ != null) output.writeMessage(1, target_);
        if (!appVersion_.isEmpty()) output.writeString(2, appVersion_);
        if (sceneConfig_ != 0) output.writeEnum(3, sceneConfig_);
        if (action_ != 0) output.writeEnum(4, action_);
        if (scene_ != 0) output.writeEnum(5, scene_);
        if (duration_ != 0) output.writeInt64(6, duration_);
        if (!candidateJson_.isEmpty()) output.writeString(7, candidateJson_);
        if (!extraJson_.isEmpty()) output.writeString(8, extraJson_);
        if (wordCount_ != 0) output.writeInt32(9, wordCount_);
        if (!suggestedText_.isEmpty()) output.writeString(10, suggestedText_);
        if (!sendReportId_.isEmpty()) output.writeString(11, sendReportId_);
        if (!actionContext_.isEmpty()) output.writeString(12, actionContext_);
        if (!requestId_.isEmpty()) output.writeString(13, requestId_);
        if (inputLevel_ != 0) output.writeInt32(14, inputLevel_);
        if (!abTestParam_.isEmpty()) output.writeString(15, abTestParam_);
        // From here on every field has a two-byte tag, since its number is 16 or more.
        if (offline_ != 0) output.writeInt64(16, offline_);
        if (!chatId_.isEmpty()) output.writeString(17, chatId_);
        if (chat_ != 0) output.writeInt64(18, chat_);
        if (loadDuration_ != 0) output.writeInt64(19, loadDuration_);
        if (userDictFlag_ != 0) output.writeInt32(20, userDictFlag_);
        if (!diffNew_.isEmpty()) output.writeString(21, diffNew_);
        if (startDuration_ != 0) output.writeInt64(22, startDuration_);
        if (endDuration_ != 0) output.writeInt64(23, endDuration_);
        if (!diffWordcntsList_.isEmpty()) output.writeString(24, diffWordcntsList_);
        if (diffWordcntsSum_ != 0) output.writeInt32(25, diffWordcntsSum_);
        if (finalDiffCounts_ != 0) output.writeInt32(26, finalDiffCounts_);
        if (diffUserDict_ != 0) output.writeInt64(27, diffUserDict_);
        if (endFlag_ != 0) output.writeInt64(28, endFlag_);
        if (textRefinement_ != 0) output.writeInt64(29, textRefinement_);
        if (sendStatus_ != 0) output.writeInt64(30, sendStatus_);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is inherited; -1 means not yet computed, and once set the cached
        // sum is returned without reading the fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Example: with only appVersion_ = "1.0" and duration_ = 1500 set, computeStringSize gives
        // 1 + 1 + 3 = 5 and computeInt64Size gives 1 + 2 = 3, so 8 bytes in all.
        if (target_ != null) size += CodedOutputStream.computeMessageSize(1, target_);
        if (!appVersion_.isEmpty()) size += CodedOutputStream.computeStringSize(2, appVersion_);
        if (sceneConfig_ != 0) size += CodedOutputStream.computeEnumSize(3, sceneConfig_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(4, action_);
        if (scene_ != 0) size += CodedOutputStream.computeEnumSize(5, scene_);
        if (duration_ != 0) size += CodedOutputStream.computeInt64Size(6, duration_);
        if (!candidateJson_.isEmpty()) size += CodedOutputStream.computeStringSize(7, candidateJson_);
        if (!extraJson_.isEmpty()) size += CodedOutputStream.computeStringSize(8, extraJson_);
        if (wordCount_ != 0) size += CodedOutputStream.computeInt32Size(9, wordCount_);
        if (!suggestedText_.isEmpty()) size += CodedOutputStream.computeStringSize(10, suggestedText_);
        if (!sendReportId_.isEmpty()) size += CodedOutputStream.computeStringSize(11, sendReportId_);
        if (!actionContext_.isEmpty()) size += CodedOutputStream.computeStringSize(12, actionContext_);
        if (!requestId_.isEmpty()) size += CodedOutputStream.computeStringSize(13, requestId_);
        if (inputLevel_ != 0) size += CodedOutputStream.computeInt32Size(14, inputLevel_);
        if (!abTestParam_.isEmpty()) size += CodedOutputStream.computeStringSize(15, abTestParam_);
        // Tags of fields 16 to 30 take two bytes, so offline_ = 1 counts 2 + 1 = 3.
        if (offline_ != 0) size += CodedOutputStream.computeInt64Size(16, offline_);
        if (!chatId_.isEmpty()) size += CodedOutputStream.computeStringSize(17, chatId_);
        if (chat_ != 0) size += CodedOutputStream.computeInt64Size(18, chat_);
        if (loadDuration_ != 0) size += CodedOutputStream.computeInt64Size(19, loadDuration_);
        if (userDictFlag_ != 0) size += CodedOutputStream.computeInt32Size(20, userDictFlag_);
        if (!diffNew_.isEmpty()) size += CodedOutputStream.computeStringSize(21, diffNew_);
        if (startDuration_ != 0) size += CodedOutputStream.computeInt64Size(22, startDuration_);
        if (endDuration_ != 0) size += CodedOutputStream.computeInt64Size(23, endDuration_);
        if (!diffWordcntsList_.isEmpty()) size += CodedOutputStream.computeStringSize(24, diffWordcntsList_);
        if (diffWordcntsSum_ != 0) size += CodedOutputStream.computeInt32Size(25, diffWordcntsSum_);
        if (finalDiffCounts_ != 0) size += CodedOutputStream.computeInt32Size(26, finalDiffCounts_);
        if (diffUserDict_ != 0) size += CodedOutputStream.computeInt64Size(27, diffUserDict_);
        if (endFlag_ != 0) size += CodedOutputStream.computeInt64Size(28, endFlag_);
        if (textRefinement_ != 0) size += CodedOutputStream.computeInt64Size(29, textRefinement_);
        if (sendStatus_ != 0) size += CodedOutputStream.computeInt64Size(30, sendStatus_);
        // Kept so the next call, and the length prefix written when this record is nested, reuse
        // the sum.
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Runs after the static fields above are initialised, freezing the empty record before any
        // builder or parser uses it.
        defaultInstance = new VoiceInputStat();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<VoiceInputStat, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Begins on the frozen default; copyOnWrite in each setter swaps in a mutable copy
            // before the first write.
            super(defaultInstance);
        }

        public Builder setTarget(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.target_ = value;
            return this;
        }

        public Builder setAppVersion(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.appVersion_ = value;
            return this;
        }

        public Builder setSceneConfig(KeyboardType2 value) {
            // A null enum throws NullPointerException at getNumber, after copyOnWrite has already
            // run.
            copyOnWrite();
            instance.sceneConfig_ = value.getNumber();
            return this;
        }

        public Builder setAction(VoiceInputAction value) {
            copyOnWrite();
            instance.action_ = value.getNumber();
            return this;
        }

        public Builder setScene(SceneType2 value) {
            copyOnWrite();
            instance.scene_ = value.getNumber();
            return this;
        }

        public Builder setDuration(long value) {
            // Any long is accepted; 0 cannot be told from unset and is not written.
            copyOnWrite();
            instance.duration_ = value;
            return this;
        }

        public Builder setCandidateJson(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.candidateJson_ = value;
            return this;
        }

        public Builder setExtraJson(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.extraJson_ = value;
            return this;
        }

        public Builder setWordCount(int value) {
            // 0 leaves the field off the wire; a negative count is still written, at ten bytes.
            copyOnWrite();
            instance.wordCount_ = value;
            return this;
        }

        public Builder setSuggestedText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.suggestedText_ = value;
            return this;
        }

        public Builder setSendReportId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sendReportId_ = value;
            return this;
        }

        public Builder setActionContext(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.actionContext_ = value;
            return this;
        }

        public Builder setRequestId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestId_ = value;
            return this;
        }

        public Builder setInputLevel(int value) {
            copyOnWrite();
            instance.inputLevel_ = value;
            return this;
        }

        public Builder setAbTestParam(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.abTestParam_ = value;
            return this;
        }

        public Builder setOffline(long value) {
            // Long setters take the value as is; 0 behaves as if the field had never been set.
            copyOnWrite();
            instance.offline_ = value;
            return this;
        }

        public Builder setChatId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.chatId_ = value;
            return this;
        }

        public Builder setChat(long value) {
            copyOnWrite();
            instance.chat_ = value;
            return this;
        }

        public Builder setLoadDuration(long value) {
            copyOnWrite();
            instance.loadDuration_ = value;
            return this;
        }

        public Builder setUserDictFlag(int value) {
            copyOnWrite();
            instance.userDictFlag_ = value;
            return this;
        }

        public Builder setDiffNew(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.diffNew_ = value;
            return this;
        }

        public Builder setStartDuration(long value) {
            copyOnWrite();
            instance.startDuration_ = value;
            return this;
        }

        public Builder setEndDuration(long value) {
            copyOnWrite();
            instance.endDuration_ = value;
            return this;
        }

        public Builder setDiffWordcntsList(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.diffWordcntsList_ = value;
            return this;
        }

        public Builder setDiffWordcntsSum(int value) {
            copyOnWrite();
            instance.diffWordcntsSum_ = value;
            return this;
        }

        public Builder setFinalDiffCounts(int value) {
            copyOnWrite();
            instance.finalDiffCounts_ = value;
            return this;
        }

        public Builder setDiffUserDict(long value) {
            copyOnWrite();
            instance.diffUserDict_ = value;
            return this;
        }

        public Builder setEndFlag(long value) {
            copyOnWrite();
            instance.endFlag_ = value;
            return this;
        }

        public Builder setTextRefinement(long value) {
            copyOnWrite();
            instance.textRefinement_ = value;
            return this;
        }

        public Builder setSendStatus(long value) {
            // Field 30, the last one; like every scalar here, setting it to 0 removes it from the
            // output.
            copyOnWrite();
            instance.sendStatus_ = value;
            return this;
        }
    }
}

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
 * Record of one AI writing or AI question action. The builder also has getters, so Kotlin code can
 * set its fields as properties.
 * Fields are numbered 1 to 31 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class AiChatRecord extends GeneratedMessageLite<AiChatRecord, AiChatRecord.Builder> implements MessageLiteOrBuilder {
    private static final AiChatRecord defaultInstance;
    private static volatile Parser<AiChatRecord> PARSER;

    private ProductInfo meta_;
    private int keyboardType_;
    private int actionType_;
    private String sessionKey_ = "";
    private String deviceId_ = "";
    private int latency_;
    private String inputText_ = "";
    private String requestId_ = "";
    private int candidateScene_;
    private long timestamp_;
    private String userId_ = "";
    private String answerText_ = "";
    private String rawQuery_ = "";
    private String sceneId_ = "";
    private String errorMessage_ = "";
    private long elapsedMs_;
    private int sourceType_;
    private String appId_ = "";
    private long endTime_;
    private long durationMs_;
    private long startTime_;
    private long pageIndex_;
    private String chatId_ = "";
    private String sessionToken_ = "";
    private String questionText_ = "";
    private long seq_;
    private long createTime_;
    private String aiSessionId_ = "";
    private String prompt_ = "";
    private String source_ = "";
    private String resultText_ = "";

    private AiChatRecord() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static AiChatRecord getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<AiChatRecord> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AiChatRecord();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AiChatRecord other = (AiChatRecord) arg1;
                meta_ = visitor.visitMessage(meta_, other.meta_);
                keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
                actionType_ = visitor.visitInt(actionType_ != 0, actionType_, other.actionType_ != 0, other.actionType_);
                sessionKey_ = visitor.visitString(!sessionKey_.isEmpty(), sessionKey_, !other.sessionKey_.isEmpty(), other.sessionKey_);
                deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
                latency_ = visitor.visitInt(latency_ != 0, latency_, other.latency_ != 0, other.latency_);
                inputText_ = visitor.visitString(!inputText_.isEmpty(), inputText_, !other.inputText_.isEmpty(), other.inputText_);
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
                candidateScene_ = visitor.visitInt(candidateScene_ != 0, candidateScene_, other.candidateScene_ != 0, other.candidateScene_);
                timestamp_ = visitor.visitLong(timestamp_ != 0, timestamp_, other.timestamp_ != 0, other.timestamp_);
                userId_ = visitor.visitString(!userId_.isEmpty(), userId_, !other.userId_.isEmpty(), other.userId_);
                answerText_ = visitor.visitString(!answerText_.isEmpty(), answerText_, !other.answerText_.isEmpty(), other.answerText_);
                rawQuery_ = visitor.visitString(!rawQuery_.isEmpty(), rawQuery_, !other.rawQuery_.isEmpty(), other.rawQuery_);
                sceneId_ = visitor.visitString(!sceneId_.isEmpty(), sceneId_, !other.sceneId_.isEmpty(), other.sceneId_);
                errorMessage_ = visitor.visitString(!errorMessage_.isEmpty(), errorMessage_, !other.errorMessage_.isEmpty(), other.errorMessage_);
                elapsedMs_ = visitor.visitLong(elapsedMs_ != 0, elapsedMs_, other.elapsedMs_ != 0, other.elapsedMs_);
                sourceType_ = visitor.visitInt(sourceType_ != 0, sourceType_, other.sourceType_ != 0, other.sourceType_);
                appId_ = visitor.visitString(!appId_.isEmpty(), appId_, !other.appId_.isEmpty(), other.appId_);
                endTime_ = visitor.visitLong(endTime_ != 0, endTime_, other.endTime_ != 0, other.endTime_);
                durationMs_ = visitor.visitLong(durationMs_ != 0, durationMs_, other.durationMs_ != 0, other.durationMs_);
                startTime_ = visitor.visitLong(startTime_ != 0, startTime_, other.startTime_ != 0, other.startTime_);
                pageIndex_ = visitor.visitLong(pageIndex_ != 0, pageIndex_, other.pageIndex_ != 0, other.pageIndex_);
                chatId_ = visitor.visitString(!chatId_.isEmpty(), chatId_, !other.chatId_.isEmpty(), other.chatId_);
                sessionToken_ = visitor.visitString(!sessionToken_.isEmpty(), sessionToken_, !other.sessionToken_.isEmpty(), other.sessionToken_);
                questionText_ = visitor.visitString(!questionText_.isEmpty(), questionText_, !other.questionText_.isEmpty(), other.questionText_);
                seq_ = visitor.visitLong(seq_ != 0, seq_, other.seq_ != 0, other.seq_);
                createTime_ = visitor.visitLong(createTime_ != 0, createTime_, other.createTime_ != 0, other.createTime_);
                aiSessionId_ = visitor.visitString(!aiSessionId_.isEmpty(), aiSessionId_, !other.aiSessionId_.isEmpty(), other.aiSessionId_);
                prompt_ = visitor.visitString(!prompt_.isEmpty(), prompt_, !other.prompt_.isEmpty(), other.prompt_);
                source_ = visitor.visitString(!source_.isEmpty(), source_, !other.source_.isEmpty(), other.source_);
                resultText_ = visitor.visitString(!resultText_.isEmpty(), resultText_, !other.resultText_.isEmpty(), other.resultText_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                meta_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                keyboardType_ = input.readEnum();
                                break;
                            case 24:
                                actionType_ = input.readEnum();
                                break;
                            case 34:
                                sessionKey_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                deviceId_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                latency_ = input.readInt32();
                                break;
                            case 58:
                                inputText_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                requestId_ = input.readStringRequireUtf8();
                                break;
                            case 72:
                                candidateScene_ = input.readInt32();
                                break;
                            case 80:
                                timestamp_ = input.readInt64();
                                break;
                            case 90:
                                userId_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                answerText_ = input.readStringRequireUtf8();
                                break;
                            case 106:
                                rawQuery_ = input.readStringRequireUtf8();
                                break;
                            case 114:
                                sceneId_ = input.readStringRequireUtf8();
                                break;
                            case 122:
                                errorMessage_ = input.readStringRequireUtf8();
                                break;
                            case 128:
                                elapsedMs_ = input.readInt64();
                                break;
                            case 136:
                                sourceType_ = input.readEnum();
                                break;
                            case 146:
                                appId_ = input.readStringRequireUtf8();
                                break;
                            case 152:
                                endTime_ = input.readInt64();
                                break;
                            case 160:
                                durationMs_ = input.readInt64();
                                break;
                            case 168:
                                startTime_ = input.readInt64();
                                break;
                            case 176:
                                pageIndex_ = input.readInt64();
                                break;
                            case 186:
                                chatId_ = input.readStringRequireUtf8();
                                break;
                            case 194:
                                sessionToken_ = input.readStringRequireUtf8();
                                break;
                            case 202:
                                questionText_ = input.readStringRequireUtf8();
                                break;
                            case 208:
                                seq_ = input.readInt64();
                                break;
                            case 216:
                                createTime_ = input.readInt64();
                                break;
                            case 226:
                                aiSessionId_ = input.readStringRequireUtf8();
                                break;
                            case 234:
                                prompt_ = input.readStringRequireUtf8();
                                break;
                            case 242:
                                source_ = input.readStringRequireUtf8();
                                break;
                            case 250:
                                resultText_ = input.readStringRequireUtf8();
                                break;
                            default:
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (AiChatRecord.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AiChatRecord>(defaultInstance);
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
        if (meta_ != null) output.writeMessage(1, meta_);
        if (keyboardType_ != 0) output.writeEnum(2, keyboardType_);
        if (actionType_ != 0) output.writeEnum(3, actionType_);
        if (!sessionKey_.isEmpty()) output.writeString(4, sessionKey_);
        if (!deviceId_.isEmpty()) output.writeString(5, deviceId_);
        if (latency_ != 0) output.writeInt32(6, latency_);
        if (!inputText_.isEmpty()) output.writeString(7, inputText_);
        if (!requestId_.isEmpty()) output.writeString(8, requestId_);
        if (candidateScene_ != 0) output.writeInt32(9, candidateScene_);
        if (timestamp_ != 0) output.writeInt64(10, timestamp_);
        if (!userId_.isEmpty()) output.writeString(11, userId_);
        if (!answerText_.isEmpty()) output.writeString(12, answerText_);
        if (!rawQuery_.isEmpty()) output.writeString(13, rawQuery_);
        if (!sceneId_.isEmpty()) output.writeString(14, sceneId_);
        if (!errorMessage_.isEmpty()) output.writeString(15, errorMessage_);
        if (elapsedMs_ != 0) output.writeInt64(16, elapsedMs_);
        if (sourceType_ != 0) output.writeEnum(17, sourceType_);
        if (!appId_.isEmpty()) output.writeString(18, appId_);
        if (endTime_ != 0) output.writeInt64(19, endTime_);
        if (durationMs_ != 0) output.writeInt64(20, durationMs_);
        if (startTime_ != 0) output.writeInt64(21, startTime_);
        if (pageIndex_ != 0) output.writeInt64(22, pageIndex_);
        if (!chatId_.isEmpty()) output.writeString(23, chatId_);
        if (!sessionToken_.isEmpty()) output.writeString(24, sessionToken_);
        if (!questionText_.isEmpty()) output.writeString(25, questionText_);
        if (seq_ != 0) output.writeInt64(26, seq_);
        if (createTime_ != 0) output.writeInt64(27, createTime_);
        if (!aiSessionId_.isEmpty()) output.writeString(28, aiSessionId_);
        if (!prompt_.isEmpty()) output.writeString(29, prompt_);
        if (!source_.isEmpty()) output.writeString(30, source_);
        if (!resultText_.isEmpty()) output.writeString(31, resultText_);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (meta_ != null) size += CodedOutputStream.computeMessageSize(1, meta_);
        if (keyboardType_ != 0) size += CodedOutputStream.computeEnumSize(2, keyboardType_);
        if (actionType_ != 0) size += CodedOutputStream.computeEnumSize(3, actionType_);
        if (!sessionKey_.isEmpty()) size += CodedOutputStream.computeStringSize(4, sessionKey_);
        if (!deviceId_.isEmpty()) size += CodedOutputStream.computeStringSize(5, deviceId_);
        if (latency_ != 0) size += CodedOutputStream.computeInt32Size(6, latency_);
        if (!inputText_.isEmpty()) size += CodedOutputStream.computeStringSize(7, inputText_);
        if (!requestId_.isEmpty()) size += CodedOutputStream.computeStringSize(8, requestId_);
        if (candidateScene_ != 0) size += CodedOutputStream.computeInt32Size(9, candidateScene_);
        if (timestamp_ != 0) size += CodedOutputStream.computeInt64Size(10, timestamp_);
        if (!userId_.isEmpty()) size += CodedOutputStream.computeStringSize(11, userId_);
        if (!answerText_.isEmpty()) size += CodedOutputStream.computeStringSize(12, answerText_);
        if (!rawQuery_.isEmpty()) size += CodedOutputStream.computeStringSize(13, rawQuery_);
        if (!sceneId_.isEmpty()) size += CodedOutputStream.computeStringSize(14, sceneId_);
        if (!errorMessage_.isEmpty()) size += CodedOutputStream.computeStringSize(15, errorMessage_);
        if (elapsedMs_ != 0) size += CodedOutputStream.computeInt64Size(16, elapsedMs_);
        if (sourceType_ != 0) size += CodedOutputStream.computeEnumSize(17, sourceType_);
        if (!appId_.isEmpty()) size += CodedOutputStream.computeStringSize(18, appId_);
        if (endTime_ != 0) size += CodedOutputStream.computeInt64Size(19, endTime_);
        if (durationMs_ != 0) size += CodedOutputStream.computeInt64Size(20, durationMs_);
        if (startTime_ != 0) size += CodedOutputStream.computeInt64Size(21, startTime_);
        if (pageIndex_ != 0) size += CodedOutputStream.computeInt64Size(22, pageIndex_);
        if (!chatId_.isEmpty()) size += CodedOutputStream.computeStringSize(23, chatId_);
        if (!sessionToken_.isEmpty()) size += CodedOutputStream.computeStringSize(24, sessionToken_);
        if (!questionText_.isEmpty()) size += CodedOutputStream.computeStringSize(25, questionText_);
        if (seq_ != 0) size += CodedOutputStream.computeInt64Size(26, seq_);
        if (createTime_ != 0) size += CodedOutputStream.computeInt64Size(27, createTime_);
        if (!aiSessionId_.isEmpty()) size += CodedOutputStream.computeStringSize(28, aiSessionId_);
        if (!prompt_.isEmpty()) size += CodedOutputStream.computeStringSize(29, prompt_);
        if (!source_.isEmpty()) size += CodedOutputStream.computeStringSize(30, source_);
        if (!resultText_.isEmpty()) size += CodedOutputStream.computeStringSize(31, resultText_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new AiChatRecord();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<AiChatRecord, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public ProductInfo getMeta() {
            return instance.meta_;
        }

        public Builder setMeta(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.meta_ = value;
            return this;
        }

        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            instance.keyboardType_ = value.getNumber();
            return this;
        }

        public Builder setActionType(AiAction value) {
            copyOnWrite();
            instance.actionType_ = value.getNumber();
            return this;
        }

        public Builder setSessionKey(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sessionKey_ = value;
            return this;
        }

        public Builder setDeviceId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.deviceId_ = value;
            return this;
        }

        public Builder setLatency(int value) {
            copyOnWrite();
            instance.latency_ = value;
            return this;
        }

        public Builder setInputText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.inputText_ = value;
            return this;
        }

        public Builder setRequestId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestId_ = value;
            return this;
        }

        public Builder setCandidateScene(int value) {
            copyOnWrite();
            instance.candidateScene_ = value;
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.timestamp_ = value;
            return this;
        }

        public Builder setUserId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.userId_ = value;
            return this;
        }

        public String getAnswerText() {
            return instance.answerText_;
        }

        public Builder setAnswerText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.answerText_ = value;
            return this;
        }

        public String getRawQuery() {
            return instance.rawQuery_;
        }

        public Builder setRawQuery(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.rawQuery_ = value;
            return this;
        }

        public String getSceneId() {
            return instance.sceneId_;
        }

        public Builder setSceneId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sceneId_ = value;
            return this;
        }

        public String getErrorMessage() {
            return instance.errorMessage_;
        }

        public Builder setErrorMessage(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.errorMessage_ = value;
            return this;
        }

        public long getElapsedMs() {
            return instance.elapsedMs_;
        }

        public Builder setElapsedMs(long value) {
            copyOnWrite();
            instance.elapsedMs_ = value;
            return this;
        }

        public AiQuestionSource getSourceType() {
            return AiQuestionSource.forNumber(instance.sourceType_);
        }

        public Builder setSourceType(AiQuestionSource value) {
            copyOnWrite();
            instance.sourceType_ = value.getNumber();
            return this;
        }

        public String getAppId() {
            return instance.appId_;
        }

        public Builder setAppId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.appId_ = value;
            return this;
        }

        public long getEndTime() {
            return instance.endTime_;
        }

        public Builder setEndTime(long value) {
            copyOnWrite();
            instance.endTime_ = value;
            return this;
        }

        public long getDurationMs() {
            return instance.durationMs_;
        }

        public Builder setDurationMs(long value) {
            copyOnWrite();
            instance.durationMs_ = value;
            return this;
        }

        public long getStartTime() {
            return instance.startTime_;
        }

        public Builder setStartTime(long value) {
            copyOnWrite();
            instance.startTime_ = value;
            return this;
        }

        public long getPageIndex() {
            return instance.pageIndex_;
        }

        public Builder setPageIndex(long value) {
            copyOnWrite();
            instance.pageIndex_ = value;
            return this;
        }

        public String getChatId() {
            return instance.chatId_;
        }

        public Builder setChatId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.chatId_ = value;
            return this;
        }

        public String getSessionToken() {
            return instance.sessionToken_;
        }

        public Builder setSessionToken(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sessionToken_ = value;
            return this;
        }

        public String getQuestionText() {
            return instance.questionText_;
        }

        public Builder setQuestionText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.questionText_ = value;
            return this;
        }

        public long getSeq() {
            return instance.seq_;
        }

        public Builder setSeq(long value) {
            copyOnWrite();
            instance.seq_ = value;
            return this;
        }

        public long getCreateTime() {
            return instance.createTime_;
        }

        public Builder setCreateTime(long value) {
            copyOnWrite();
            instance.createTime_ = value;
            return this;
        }

        public String getAiSessionId() {
            return instance.aiSessionId_;
        }

        public Builder setAiSessionId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.aiSessionId_ = value;
            return this;
        }

        public String getPrompt() {
            return instance.prompt_;
        }

        public Builder setPrompt(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.prompt_ = value;
            return this;
        }

        public String getSource() {
            return instance.source_;
        }

        public Builder setSource(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.source_ = value;
            return this;
        }

        public String getResultText() {
            return instance.resultText_;
        }

        public Builder setResultText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.resultText_ = value;
            return this;
        }
    }
}

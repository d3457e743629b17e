/*
 * Defines a protobuf-lite message that holds one record of AI question and chat data: text fields
 * such as input, answer and prompt, identifiers, enum codes, timing counters and an optional
 * nested ProductInfo. Callers fill it through the nested Builder. Each builder setter copies the
 * working message on write, then passes through a static package setter into a private store
 * method that rejects null. The protobuf runtime drives every other operation through
 * dynamicMethod: creating instances and builders, merging by visitor, parsing from a
 * CodedInputStream and handing out a lazily created parser. getSerializedSize and writeTo walk the
 * same fields, 1 to 45, in the same order and skip each field still at its default, so the two
 * must stay in step.
 */
package pm;

import app.beltalio.AiAction;
import app.beltalio.AiQuestionSource;
import app.beltalio.CandidateScene;
import app.beltalio.KeyboardType2;
import app.beltalio.ProductInfo;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Once built, a message is not changed: the shared DEFAULT_INSTANCE is frozen in the static block
 * at the end, and each change goes through a Builder working on its own copy.
 */
public final class ResourceKey extends GeneratedMessageLite<ResourceKey, ResourceKey.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, returned for GET_DEFAULT_INSTANCE and used by newBuilder and the
     * parser as their starting point. It is made immutable in the static block and must never be
     * written to.
     */
    private static final ResourceKey DEFAULT_INSTANCE = new ResourceKey();
    /**
     * Created on the first GET_PARSER request. It is volatile so that the double-checked locking
     * in dynamicMethod publishes a fully constructed parser to other threads.
     */
    private static volatile Parser<ResourceKey> PARSER = null;
    /**
     * Strings start empty rather than null. The store methods throw on null and the stream parser
     * always assigns a string it has read, so the isEmpty checks in VISIT, getSerializedSize and
     * writeTo need no null test. An empty string counts as unset and is never written.
     */
    private String answerJson_ = "";
    private String answerText_ = "";
    private String appId_ = "";
    private String appVersion_ = "";
    /**
     * Numeric fields default to 0, and serialization treats 0 as absent: a value of 0 is neither
     * counted nor written, so a reader cannot tell an explicit 0 from an unset field.
     */
    private long bytesSent_;
    /**
     * Holds the raw wire number of the scene enum. setCandidateScene takes a plain int, so any
     * number is stored without a check.
     */
    private int candidateScene_;
    private int chatAction_;
    private String chatId_ = "";
    private long clientTime_;
    private long createTime_;
    private String deviceId_ = "";
    private long durationMs_;
    private long elapsedMs_;
    private long endTime_;
    private long errorCode_;
    private String errorMessage_ = "";
    private String extra_ = "";
    private long flags_;
    /**
     * Enum fields keep the number from getNumber() or readEnum, not the enum constant. A number
     * the enum does not know survives a parse and is written back unchanged.
     */
    private int keyboardType_;
    private int actionType_;
    private String inputText_ = "";
    private long latency_;
    private String locale_ = "";
    /**
     * Null until it is set or parsed. getMeta hides the null behind ProductInfo's default
     * instance, while writeTo and getSerializedSize test this field itself.
     */
    private ProductInfo meta_;
    private long pageIndex_;
    private String prompt_ = "";
    private String questionText_ = "";
    private String rawQuery_ = "";
    private String requestId_ = "";
    private String resultText_ = "";
    private long retryCount_;
    private String sceneId_ = "";
    private long seq_;
    private long sequenceNo_;
    private String sessionKey_ = "";
    private String sessionToken_ = "";
    private String source_ = "";
    private int sourceType_;
    private long startTime_;
    private long timestamp_;
    private String title_ = "";
    private long total_;
    private String traceId_ = "";
    private String userId_ = "";
    private long version_;

    /**
     * Private, so instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE case and the
     * Builder.
     */
    private ResourceKey() {
    }

    /**
     * Package-private accessor that the Builder constructor uses to hand the base class this
     * message type's empty instance.
     */
    static ResourceKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Calls toBuilder on the shared empty instance, which reaches dynamicMethod's NEW_BUILDER
     * case. Each call therefore returns a fresh Builder whose message starts with every field at
     * its default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Never returns null: when meta_ is unset it yields ProductInfo's default instance, so this
     * getter cannot tell unset from empty. writeTo tests meta_ directly, so an explicitly set
     * empty ProductInfo is still written as field 1 with zero length, 2 bytes in all.
     */
    public ProductInfo getMeta() {
        ProductInfo meta = this.meta_;
        return meta == null ? ProductInfo.getDefaultInstance() : meta;
    }

    /**
     * Rejects null with NullPointerException instead of clearing the field, and leaves the
     * previous value in place when it throws. The reference given is stored as is.
     */
    private void storeMeta(ProductInfo value) {
        if (value != null) {
            this.meta_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Static entry point used by the Builder. It writes into the message it is given, so it must
     * only receive the Builder's working copy, never a built message or DEFAULT_INSTANCE.
     */
    static void setMeta(ResourceKey message, ProductInfo value) {
        message.storeMeta(value);
    }

    /**
     * Stores only the enum's number. Null is refused rather than mapped to a default number.
     */
    private void storeKeyboardType(KeyboardType2 value) {
        if (value != null) {
            this.keyboardType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Same pattern as the other static setters: the Builder calls this after copyOnWrite, and the
     * private store method does the null check.
     */
    static void setKeyboardType(ResourceKey message, KeyboardType2 value) {
        message.storeKeyboardType(value);
    }

    /**
     * Stores the number of the AiAction constant. If that number equals
     * wt_ai_question_action_invalid's number, serialization leaves field 3 out.
     */
    private void storeActionType(AiAction value) {
        if (value != null) {
            this.actionType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    static void setActionType(ResourceKey message, AiAction value) {
        message.storeActionType(value);
    }

    /**
     * Stores the number of the AiQuestionSource constant. If it equals
     * wt_ai_question_source_invalid's number, writeTo leaves field 40 out.
     */
    private void storeSourceType(AiQuestionSource value) {
        if (value != null) {
            this.sourceType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    static void setSourceType(ResourceKey message, AiQuestionSource value) {
        message.storeSourceType(value);
    }

    /**
     * A primitive needs no null check, and no range check is made: any int is kept, including
     * numbers outside CandidateScene. It is later written as an enum varint if it differs from
     * candidate_scene_invalid's number.
     */
    private void storeCandidateScene(int value) {
        this.candidateScene_ = value;
    }

    static void setCandidateScene(ResourceKey message, int value) {
        message.storeCandidateScene(value);
    }

    /**
     * Long store methods keep the value as given. Setting 0 makes the field count as absent in
     * getSerializedSize and writeTo.
     */
    private void storeTimestamp(long value) {
        this.timestamp_ = value;
    }

    static void setTimestamp(ResourceKey message, long value) {
        message.storeTimestamp(value);
    }

    /**
     * No sign or range check: a negative duration is stored and later written as a 10-byte varint.
     */
    private void storeDurationMs(long value) {
        this.durationMs_ = value;
    }

    static void setDurationMs(ResourceKey message, long value) {
        message.storeDurationMs(value);
    }

    private void storePageIndex(long value) {
        this.pageIndex_ = value;
    }

    static void setPageIndex(ResourceKey message, long value) {
        message.storePageIndex(value);
    }

    private void storeStartTime(long value) {
        this.startTime_ = value;
    }

    static void setStartTime(ResourceKey message, long value) {
        message.storeStartTime(value);
    }

    private void storeEndTime(long value) {
        this.endTime_ = value;
    }

    static void setEndTime(ResourceKey message, long value) {
        message.storeEndTime(value);
    }

    private void storeLatency(long value) {
        this.latency_ = value;
    }

    static void setLatency(ResourceKey message, long value) {
        message.storeLatency(value);
    }

    /**
     * seq_ and sequenceNo_ are separate fields, 26 and 31 on the wire. This setter touches only
     * seq_.
     */
    private void storeSeq(long value) {
        this.seq_ = value;
    }

    static void setSeq(ResourceKey message, long value) {
        message.storeSeq(value);
    }

    private void storeCreateTime(long value) {
        this.createTime_ = value;
    }

    static void setCreateTime(ResourceKey message, long value) {
        message.storeCreateTime(value);
    }

    private void storeElapsedMs(long value) {
        this.elapsedMs_ = value;
    }

    static void setElapsedMs(ResourceKey message, long value) {
        message.storeElapsedMs(value);
    }

    /**
     * String getters return the stored value directly. It is never null, because every path that
     * assigns it either rejects null or reads a string from the stream.
     */
    public String getInputText() {
        return this.inputText_;
    }

    /**
     * The same guard recurs in every String store method: null throws NullPointerException and
     * keeps the old value. To clear a text field, set an empty string, which then drops out of
     * serialization.
     */
    private void storeInputText(String value) {
        if (value != null) {
            this.inputText_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setInputText(ResourceKey message, String value) {
        message.storeInputText(value);
    }

    public String getSessionKey() {
        return this.sessionKey_;
    }

    private void storeSessionKey(String value) {
        if (value != null) {
            this.sessionKey_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setSessionKey(ResourceKey message, String value) {
        message.storeSessionKey(value);
    }

    /**
     * requestId_ is wire field 6, with tag 50 (6*8+2) in the parse switch.
     */
    public String getRequestId() {
        return this.requestId_;
    }

    private void storeRequestId(String value) {
        if (value != null) {
            this.requestId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setRequestId(ResourceKey message, String value) {
        message.storeRequestId(value);
    }

    /**
     * userId_ is wire field 15, the last field whose tag fits in one byte (122).
     */
    public String getUserId() {
        return this.userId_;
    }

    private void storeUserId(String value) {
        if (value != null) {
            this.userId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setUserId(ResourceKey message, String value) {
        message.storeUserId(value);
    }

    public String getAppId() {
        return this.appId_;
    }

    private void storeAppId(String value) {
        if (value != null) {
            this.appId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setAppId(ResourceKey message, String value) {
        message.storeAppId(value);
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    private void storeDeviceId(String value) {
        if (value != null) {
            this.deviceId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setDeviceId(ResourceKey message, String value) {
        message.storeDeviceId(value);
    }

    /**
     * No setter exists for locale_ in this class. Its value comes only from parsing tag 170
     * (21*8+2) or from a VISIT merge.
     */
    public String getLocale() {
        return this.locale_;
    }

    public String getAnswerText() {
        return this.answerText_;
    }

    private void storeAnswerText(String value) {
        if (value != null) {
            this.answerText_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setAnswerText(ResourceKey message, String value) {
        message.storeAnswerText(value);
    }

    public String getQuestionText() {
        return this.questionText_;
    }

    private void storeQuestionText(String value) {
        if (value != null) {
            this.questionText_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setQuestionText(ResourceKey message, String value) {
        message.storeQuestionText(value);
    }

    public String getChatId() {
        return this.chatId_;
    }

    private void storeChatId(String value) {
        if (value != null) {
            this.chatId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setChatId(ResourceKey message, String value) {
        message.storeChatId(value);
    }

    public String getSessionToken() {
        return this.sessionToken_;
    }

    private void storeSessionToken(String value) {
        if (value != null) {
            this.sessionToken_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setSessionToken(ResourceKey message, String value) {
        message.storeSessionToken(value);
    }

    public String getTitle() {
        return this.title_;
    }

    private void storeTitle(String value) {
        if (value != null) {
            this.title_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setTitle(ResourceKey message, String value) {
        message.storeTitle(value);
    }

    public String getPrompt() {
        return this.prompt_;
    }

    private void storePrompt(String value) {
        if (value != null) {
            this.prompt_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setPrompt(ResourceKey message, String value) {
        message.storePrompt(value);
    }

    public String getSource() {
        return this.source_;
    }

    private void storeSource(String value) {
        if (value != null) {
            this.source_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setSource(ResourceKey message, String value) {
        message.storeSource(value);
    }

    public String getResultText() {
        return this.resultText_;
    }

    private void storeResultText(String value) {
        if (value != null) {
            this.resultText_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setResultText(ResourceKey message, String value) {
        message.storeResultText(value);
    }

    /**
     * Like locale_, extra_ is filled only by parsing, here tag 274 (34*8+2), or by VISIT.
     */
    public String getExtra() {
        return this.extra_;
    }

    /**
     * appVersion_ is read from tag 290 (36*8+2). No builder setter writes it.
     */
    public String getAppVersion() {
        return this.appVersion_;
    }

    public String getSceneId() {
        return this.sceneId_;
    }

    private void storeSceneId(String value) {
        if (value != null) {
            this.sceneId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setSceneId(ResourceKey message, String value) {
        message.storeSceneId(value);
    }

    public String getRawQuery() {
        return this.rawQuery_;
    }

    private void storeRawQuery(String value) {
        if (value != null) {
            this.rawQuery_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setRawQuery(ResourceKey message, String value) {
        message.storeRawQuery(value);
    }

    /**
     * answerJson_ is read from tag 338 (42*8+2) and stored as raw text. Nothing here parses or
     * checks it as JSON.
     */
    public String getAnswerJson() {
        return this.answerJson_;
    }

    /**
     * traceId_ is read from tag 354 (44*8+2). No builder setter writes it.
     */
    public String getTraceId() {
        return this.traceId_;
    }

    public String getErrorMessage() {
        return this.errorMessage_;
    }

    private void storeErrorMessage(String value) {
        if (value != null) {
            this.errorMessage_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static void setErrorMessage(ResourceKey message, String value) {
        message.storeErrorMessage(value);
    }

    /**
     * Mutable wrapper from the protobuf-lite runtime that holds its working message in instance.
     * Each setter first calls copyOnWrite, which copies that message if it was already built, so
     * messages returned earlier do not change when the builder is reused.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ResourceKey, Builder> implements MessageLiteOrBuilder {
        /**
         * Private, so builders come only from dynamicMethod's NEW_BUILDER case, which newBuilder
         * reaches through toBuilder.
         */
        private Builder() {
            super(ResourceKey.getDefaultInstance());
        }

        /**
         * Chaining setter. copyOnWrite must come before the static setter, otherwise a message
         * already returned by build() would change in place. A null argument throws
         * NullPointerException after the copy has been made.
         */
        public Builder setUserId(String value) {
            copyOnWrite();
            ResourceKey.setUserId(this.instance, value);
            return this;
        }

        public Builder setInputText(String value) {
            copyOnWrite();
            ResourceKey.setInputText(this.instance, value);
            return this;
        }

        public Builder setSessionKey(String value) {
            copyOnWrite();
            ResourceKey.setSessionKey(this.instance, value);
            return this;
        }

        public Builder setChatId(String value) {
            copyOnWrite();
            ResourceKey.setChatId(this.instance, value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ResourceKey.setTitle(this.instance, value);
            return this;
        }

        /**
         * Takes the enum constant and stores its number. Unlike setCandidateScene, there is no
         * raw-int form.
         */
        public Builder setSourceType(AiQuestionSource value) {
            copyOnWrite();
            ResourceKey.setSourceType(this.instance, value);
            return this;
        }

        /**
         * source_ is a free-text field, separate from the enum-backed sourceType_ that
         * setSourceType writes.
         */
        public Builder setSource(String value) {
            copyOnWrite();
            ResourceKey.setSource(this.instance, value);
            return this;
        }

        public Builder setErrorMessage(String value) {
            copyOnWrite();
            ResourceKey.setErrorMessage(this.instance, value);
            return this;
        }

        public Builder setAnswerText(String value) {
            copyOnWrite();
            ResourceKey.setAnswerText(this.instance, value);
            return this;
        }

        public Builder setActionType(AiAction value) {
            copyOnWrite();
            ResourceKey.setActionType(this.instance, value);
            return this;
        }

        public Builder setPrompt(String value) {
            copyOnWrite();
            ResourceKey.setPrompt(this.instance, value);
            return this;
        }

        public Builder setQuestionText(String value) {
            copyOnWrite();
            ResourceKey.setQuestionText(this.instance, value);
            return this;
        }

        public Builder setSceneId(String value) {
            copyOnWrite();
            ResourceKey.setSceneId(this.instance, value);
            return this;
        }

        public Builder setAppId(String value) {
            copyOnWrite();
            ResourceKey.setAppId(this.instance, value);
            return this;
        }

        /**
         * Passing 0 leaves field 27 off the wire, the same as never calling this setter.
         */
        public Builder setCreateTime(long value) {
            copyOnWrite();
            ResourceKey.setCreateTime(this.instance, value);
            return this;
        }

        public Builder setSeq(long value) {
            copyOnWrite();
            ResourceKey.setSeq(this.instance, value);
            return this;
        }

        /**
         * Takes a raw int and stores it unchecked, so the caller must pass a valid CandidateScene
         * number.
         */
        public Builder setCandidateScene(int value) {
            copyOnWrite();
            ResourceKey.setCandidateScene(this.instance, value);
            return this;
        }

        /**
         * Replaces any earlier meta outright. Parsing a second field 1 merges into the existing
         * ProductInfo instead, so the two paths differ.
         */
        public Builder setMeta(ProductInfo value) {
            copyOnWrite();
            ResourceKey.setMeta(this.instance, value);
            return this;
        }

        public Builder setSessionToken(String value) {
            copyOnWrite();
            ResourceKey.setSessionToken(this.instance, value);
            return this;
        }

        public Builder setRequestId(String value) {
            copyOnWrite();
            ResourceKey.setRequestId(this.instance, value);
            return this;
        }

        public Builder setPageIndex(long value) {
            copyOnWrite();
            ResourceKey.setPageIndex(this.instance, value);
            return this;
        }

        public Builder setRawQuery(String value) {
            copyOnWrite();
            ResourceKey.setRawQuery(this.instance, value);
            return this;
        }

        /**
         * Passing 0 leaves field 8 absent on the wire.
         */
        public Builder setTimestamp(long value) {
            copyOnWrite();
            ResourceKey.setTimestamp(this.instance, value);
            return this;
        }

        public Builder setLatency(long value) {
            copyOnWrite();
            ResourceKey.setLatency(this.instance, value);
            return this;
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            ResourceKey.setDeviceId(this.instance, value);
            return this;
        }

        public Builder setResultText(String value) {
            copyOnWrite();
            ResourceKey.setResultText(this.instance, value);
            return this;
        }

        /**
         * KeyboardType2's keyboard_type_full_pinyin number is treated as the default, and a value
         * equal to it is not serialized.
         */
        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            ResourceKey.setKeyboardType(this.instance, value);
            return this;
        }

        public Builder setEndTime(long value) {
            copyOnWrite();
            ResourceKey.setEndTime(this.instance, value);
            return this;
        }

        public Builder setDurationMs(long value) {
            copyOnWrite();
            ResourceKey.setDurationMs(this.instance, value);
            return this;
        }

        public Builder setStartTime(long value) {
            copyOnWrite();
            ResourceKey.setStartTime(this.instance, value);
            return this;
        }

        public Builder setElapsedMs(long value) {
            copyOnWrite();
            ResourceKey.setElapsedMs(this.instance, value);
            return this;
        }
    }

    /**
     * Single dispatch point that the protobuf-lite base class calls for each generic operation.
     * arg0 and arg1 carry operation-specific objects: a visitor and the other message for VISIT, a
     * stream and an extension registry for MERGE_FROM_STREAM.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Returns a new message with every field at its default, separate from the frozen
            // DEFAULT_INSTANCE.
            case NEW_MUTABLE_INSTANCE:
                return new ResourceKey();
            // A non-null result tells the runtime the message is initialized. The message has no
            // required fields, so this answer never changes.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing to freeze: the message holds only scalars, strings and one message
            // reference, with no repeated or map containers.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges or compares with other field by field. Each visit call receives both values
            // and, for each, a flag that means non-zero or non-empty. Under the library's merge
            // visitor, a set value in other overwrites this one and an unset one leaves this one
            // alone. Example: this.timestamp_ 5 with other.timestamp_ 0 keeps 5; with
            // other.timestamp_ 7 it becomes 7.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ResourceKey other = (ResourceKey) arg1;
                // The nested ProductInfo goes through visitMessage, which receives both references
                // and may see either one as null.
                this.meta_ = visitor.visitMessage(this.meta_, other.meta_);
                // For enum ints, presence means non-zero here, so a stored 0 counts as unset
                // during a merge.
                int i = this.keyboardType_;
                boolean z = i != 0;
                int i2 = other.keyboardType_;
                this.keyboardType_ = visitor.visitInt(z, i, i2 != 0, i2);
                int i3 = this.actionType_;
                boolean z2 = i3 != 0;
                int i4 = other.actionType_;
                boolean other2 = i4 != 0;
                this.actionType_ = visitor.visitInt(z2, i3, other2, i4);
                // For strings, presence means non-empty, so an empty string in other never
                // overwrites text in this message.
                String str = this.inputText_;
                boolean z3 = !str.isEmpty();
                String str2 = other.inputText_;
                this.inputText_ = visitor.visitString(z3, str, !str2.isEmpty(), str2);
                String str3 = this.sessionKey_;
                boolean z4 = !str3.isEmpty();
                String str4 = other.sessionKey_;
                this.sessionKey_ = visitor.visitString(z4, str3, !str4.isEmpty(), str4);
                String str5 = this.requestId_;
                boolean z5 = !str5.isEmpty();
                String str6 = other.requestId_;
                this.requestId_ = visitor.visitString(z5, str5, !str6.isEmpty(), str6);
                int i5 = this.candidateScene_;
                boolean z6 = i5 != 0;
                int i6 = other.candidateScene_;
                boolean other3 = i6 != 0;
                this.candidateScene_ = visitor.visitInt(z6, i5, other3, i6);
                long j = this.timestamp_;
                boolean z7 = j != 0;
                long j2 = other.timestamp_;
                boolean other4 = j2 != 0;
                this.timestamp_ = visitor.visitLong(z7, j, other4, j2);
                long j3 = this.durationMs_;
                boolean z8 = j3 != 0;
                long j4 = other.durationMs_;
                boolean other5 = j4 != 0;
                this.durationMs_ = visitor.visitLong(z8, j3, other5, j4);
                // total_ and version_ take part in merging, parsing and serialization, although no
                // builder setter writes them.
                long j5 = this.total_;
                boolean z9 = j5 != 0;
                long j6 = other.total_;
                boolean other6 = j6 != 0;
                this.total_ = visitor.visitLong(z9, j5, other6, j6);
                long j7 = this.pageIndex_;
                boolean z10 = j7 != 0;
                long j8 = other.pageIndex_;
                boolean other7 = j8 != 0;
                this.pageIndex_ = visitor.visitLong(z10, j7, other7, j8);
                long j9 = this.version_;
                boolean z11 = j9 != 0;
                long j10 = other.version_;
                boolean other8 = j10 != 0;
                this.version_ = visitor.visitLong(z11, j9, other8, j10);
                long j11 = this.startTime_;
                boolean z12 = j11 != 0;
                long j12 = other.startTime_;
                boolean other9 = j12 != 0;
                this.startTime_ = visitor.visitLong(z12, j11, other9, j12);
                long j13 = this.endTime_;
                boolean z13 = j13 != 0;
                long j14 = other.endTime_;
                boolean other10 = j14 != 0;
                this.endTime_ = visitor.visitLong(z13, j13, other10, j14);
                String str7 = this.userId_;
                boolean z14 = !str7.isEmpty();
                String str8 = other.userId_;
                this.userId_ = visitor.visitString(z14, str7, !str8.isEmpty(), str8);
                String str9 = this.appId_;
                boolean z15 = !str9.isEmpty();
                String str10 = other.appId_;
                this.appId_ = visitor.visitString(z15, str9, !str10.isEmpty(), str10);
                String str11 = this.deviceId_;
                boolean z16 = !str11.isEmpty();
                String str12 = other.deviceId_;
                this.deviceId_ = visitor.visitString(z16, str11, !str12.isEmpty(), str12);
                long j15 = this.latency_;
                boolean z17 = j15 != 0;
                long j16 = other.latency_;
                boolean other11 = j16 != 0;
                this.latency_ = visitor.visitLong(z17, j15, other11, j16);
                long j17 = this.errorCode_;
                boolean z18 = j17 != 0;
                long j18 = other.errorCode_;
                boolean other12 = j18 != 0;
                this.errorCode_ = visitor.visitLong(z18, j17, other12, j18);
                long j19 = this.retryCount_;
                boolean z19 = j19 != 0;
                long j20 = other.retryCount_;
                boolean other13 = j20 != 0;
                this.retryCount_ = visitor.visitLong(z19, j19, other13, j20);
                String str13 = this.locale_;
                boolean z20 = !str13.isEmpty();
                String str14 = other.locale_;
                this.locale_ = visitor.visitString(z20, str13, !str14.isEmpty(), str14);
                String str15 = this.answerText_;
                boolean z21 = !str15.isEmpty();
                String str16 = other.answerText_;
                this.answerText_ = visitor.visitString(z21, str15, !str16.isEmpty(), str16);
                String str17 = this.questionText_;
                boolean z22 = !str17.isEmpty();
                String str18 = other.questionText_;
                this.questionText_ = visitor.visitString(z22, str17, !str18.isEmpty(), str18);
                String str19 = this.chatId_;
                boolean z23 = !str19.isEmpty();
                String str20 = other.chatId_;
                this.chatId_ = visitor.visitString(z23, str19, !str20.isEmpty(), str20);
                String str21 = this.sessionToken_;
                boolean z24 = !str21.isEmpty();
                String str22 = other.sessionToken_;
                this.sessionToken_ = visitor.visitString(z24, str21, !str22.isEmpty(), str22);
                long j21 = this.seq_;
                boolean z25 = j21 != 0;
                long j22 = other.seq_;
                boolean other14 = j22 != 0;
                this.seq_ = visitor.visitLong(z25, j21, other14, j22);
                long j23 = this.createTime_;
                boolean z26 = j23 != 0;
                long j24 = other.createTime_;
                boolean other15 = j24 != 0;
                this.createTime_ = visitor.visitLong(z26, j23, other15, j24);
                String str23 = this.title_;
                boolean z27 = !str23.isEmpty();
                String str24 = other.title_;
                this.title_ = visitor.visitString(z27, str23, !str24.isEmpty(), str24);
                String str25 = this.prompt_;
                boolean z28 = !str25.isEmpty();
                String str26 = other.prompt_;
                this.prompt_ = visitor.visitString(z28, str25, !str26.isEmpty(), str26);
                String str27 = this.source_;
                boolean z29 = !str27.isEmpty();
                String str28 = other.source_;
                this.source_ = visitor.visitString(z29, str27, !str28.isEmpty(), str28);
                long j25 = this.sequenceNo_;
                boolean z30 = j25 != 0;
                long j26 = other.sequenceNo_;
                boolean other16 = j26 != 0;
                this.sequenceNo_ = visitor.visitLong(z30, j25, other16, j26);
                long j27 = this.flags_;
                boolean z31 = j27 != 0;
                long j28 = other.flags_;
                boolean other17 = j28 != 0;
                this.flags_ = visitor.visitLong(z31, j27, other17, j28);
                String str29 = this.resultText_;
                boolean z32 = !str29.isEmpty();
                String str30 = other.resultText_;
                this.resultText_ = visitor.visitString(z32, str29, !str30.isEmpty(), str30);
                String str31 = this.extra_;
                boolean z33 = !str31.isEmpty();
                String str32 = other.extra_;
                this.extra_ = visitor.visitString(z33, str31, !str32.isEmpty(), str32);
                long j29 = this.bytesSent_;
                boolean z34 = j29 != 0;
                long j30 = other.bytesSent_;
                boolean other18 = j30 != 0;
                this.bytesSent_ = visitor.visitLong(z34, j29, other18, j30);
                String str33 = this.appVersion_;
                boolean z35 = !str33.isEmpty();
                String str34 = other.appVersion_;
                this.appVersion_ = visitor.visitString(z35, str33, !str34.isEmpty(), str34);
                String str35 = this.sceneId_;
                boolean z36 = !str35.isEmpty();
                String str36 = other.sceneId_;
                this.sceneId_ = visitor.visitString(z36, str35, !str36.isEmpty(), str36);
                int i7 = this.chatAction_;
                boolean z37 = i7 != 0;
                int i8 = other.chatAction_;
                boolean other19 = i8 != 0;
                this.chatAction_ = visitor.visitInt(z37, i7, other19, i8);
                long j31 = this.clientTime_;
                boolean z38 = j31 != 0;
                long j32 = other.clientTime_;
                boolean other20 = j32 != 0;
                this.clientTime_ = visitor.visitLong(z38, j31, other20, j32);
                int i9 = this.sourceType_;
                boolean z39 = i9 != 0;
                int i10 = other.sourceType_;
                boolean other21 = i10 != 0;
                this.sourceType_ = visitor.visitInt(z39, i9, other21, i10);
                String str37 = this.rawQuery_;
                boolean z40 = !str37.isEmpty();
                String str38 = other.rawQuery_;
                this.rawQuery_ = visitor.visitString(z40, str37, !str38.isEmpty(), str38);
                String str39 = this.answerJson_;
                boolean z41 = !str39.isEmpty();
                String str40 = other.answerJson_;
                this.answerJson_ = visitor.visitString(z41, str39, !str40.isEmpty(), str40);
                long j33 = this.elapsedMs_;
                boolean z42 = j33 != 0;
                long j34 = other.elapsedMs_;
                boolean other22 = j34 != 0;
                this.elapsedMs_ = visitor.visitLong(z42, j33, other22, j34);
                String str41 = this.traceId_;
                boolean z43 = !str41.isEmpty();
                String str42 = other.traceId_;
                this.traceId_ = visitor.visitString(z43, str41, !str42.isEmpty(), str42);
                String str43 = this.errorMessage_;
                boolean z44 = !str43.isEmpty();
                String str44 = other.errorMessage_;
                this.errorMessage_ = visitor.visitString(z44, str43, !str44.isEmpty(), str44);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                // Returns this so the caller receives the merged message.
                return this;
            // Reads tags until the stream ends or an end-group tag stops it, and assigns each
            // known field. A scalar or string field that appears twice keeps the last value read,
            // while field 1 merges into any existing meta.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number times 8 plus the wire type. For example, 10
                        // is field 1 length-delimited (1*8+2), 16 is field 2 varint (2*8+0), and
                        // 362 is field 45 length-delimited (45*8+2).
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of input, which ends the loop normally.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // If meta_ already holds a value, a builder is taken from it
                                // before the new message is read, so the new ProductInfo is merged
                                // on top instead of replacing it. When meta_ is null, the message
                                // is used as read.
                                ProductInfo.ProductInfoBuilder builder = null;
                                ProductInfo productInfo = this.meta_;
                                if (productInfo != null) {
                                    builder = productInfo.toBuilder();
                                }
                                ProductInfo productInfo2 = input.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                this.meta_ = productInfo2;
                                if (builder != null) {
                                    builder.mergeFrom(productInfo2);
                                    // buildPartial produces the merged ProductInfo without an
                                    // initialization check, and it becomes the new meta_.
                                    this.meta_ = builder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 16:
                                // readEnum returns the raw number without checking it against
                                // KeyboardType2, so unknown values are stored and later written
                                // back unchanged.
                                this.keyboardType_ = input.readEnum();
                                break;
                            case 24:
                                this.actionType_ = input.readEnum();
                                break;
                            case 34:
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // bytes that are not valid UTF-8, which the catch below handles.
                                this.inputText_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.sessionKey_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                this.requestId_ = input.readStringRequireUtf8();
                                break;
                            case 56:
                                this.candidateScene_ = input.readEnum();
                                break;
                            case 64:
                                // Int64 fields are plain varints, so a negative value such as -1
                                // arrives as 10 bytes and is stored as -1.
                                this.timestamp_ = input.readInt64();
                                break;
                            case 72:
                                this.durationMs_ = input.readInt64();
                                break;
                            case 80:
                                this.total_ = input.readInt64();
                                break;
                            case 88:
                                this.pageIndex_ = input.readInt64();
                                break;
                            case 96:
                                this.version_ = input.readInt64();
                                break;
                            case 104:
                                this.startTime_ = input.readInt64();
                                break;
                            case 112:
                                this.endTime_ = input.readInt64();
                                break;
                            case 122:
                                this.userId_ = input.readStringRequireUtf8();
                                break;
                            case 130:
                                this.appId_ = input.readStringRequireUtf8();
                                break;
                            case 138:
                                this.deviceId_ = input.readStringRequireUtf8();
                                break;
                            case 144:
                                this.latency_ = input.readInt64();
                                break;
                            case 152:
                                this.errorCode_ = input.readInt64();
                                break;
                            case 160:
                                this.retryCount_ = input.readInt64();
                                break;
                            case 170:
                                this.locale_ = input.readStringRequireUtf8();
                                break;
                            case 178:
                                this.answerText_ = input.readStringRequireUtf8();
                                break;
                            case 186:
                                this.questionText_ = input.readStringRequireUtf8();
                                break;
                            case 194:
                                this.chatId_ = input.readStringRequireUtf8();
                                break;
                            case 202:
                                this.sessionToken_ = input.readStringRequireUtf8();
                                break;
                            case 208:
                                this.seq_ = input.readInt64();
                                break;
                            case 216:
                                this.createTime_ = input.readInt64();
                                break;
                            case 226:
                                this.title_ = input.readStringRequireUtf8();
                                break;
                            case 234:
                                this.prompt_ = input.readStringRequireUtf8();
                                break;
                            case 242:
                                this.source_ = input.readStringRequireUtf8();
                                break;
                            case 248:
                                this.sequenceNo_ = input.readInt64();
                                break;
                            case 256:
                                this.flags_ = input.readInt64();
                                break;
                            case 266:
                                this.resultText_ = input.readStringRequireUtf8();
                                break;
                            case 274:
                                this.extra_ = input.readStringRequireUtf8();
                                break;
                            case 280:
                                this.bytesSent_ = input.readInt64();
                                break;
                            case 290:
                                this.appVersion_ = input.readStringRequireUtf8();
                                break;
                            case 298:
                                this.sceneId_ = input.readStringRequireUtf8();
                                break;
                            case 304:
                                // chatAction_ has no setter here and is filled only by this case
                                // (tag 304, 38*8+0) or by VISIT.
                                this.chatAction_ = input.readEnum();
                                break;
                            case 312:
                                this.clientTime_ = input.readInt64();
                                break;
                            case 320:
                                this.sourceType_ = input.readEnum();
                                break;
                            case 330:
                                this.rawQuery_ = input.readStringRequireUtf8();
                                break;
                            case 338:
                                this.answerJson_ = input.readStringRequireUtf8();
                                break;
                            case 344:
                                this.elapsedMs_ = input.readInt64();
                                break;
                            case 354:
                                this.traceId_ = input.readStringRequireUtf8();
                                break;
                            case 362:
                                this.errorMessage_ = input.readStringRequireUtf8();
                                break;
                            // Unknown tags are skipped, not kept. skipField consumes the field's
                            // bytes and returns false only for an end-group tag, which ends
                            // parsing here.
                            default:
                                if (input.skipField(tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, which is
                        // rethrown unchecked because dynamicMethod declares no checked exceptions.
                        RuntimeException runtimeException = new RuntimeException(e.setUnfinishedMessage(this));
                        throw runtimeException;
                    } catch (IOException e2) {
                        // A plain IOException becomes an InvalidProtocolBufferException with the
                        // same message, so both failure kinds leave as the same wrapped type and
                        // carry the partial message.
                        RuntimeException runtimeException2 = new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        throw runtimeException2;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // When the loop ends, control leaves the switch and reaches the final return.
                break;
            // The default instance is returned by the statement after the switch.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read skips the class lock once the
                // parser exists, and the second check inside the lock stops two threads from each
                // creating one.
                if (PARSER == null) {
                    synchronized (ResourceKey.class) {
                        if (PARSER == null) {
                            // The parser creates messages from DEFAULT_INSTANCE and fills them
                            // through the MERGE_FROM_STREAM case above.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other MethodToInvoke value is not supported by this message.
                throw new UnsupportedOperationException();
        }
        // Reached by GET_DEFAULT_INSTANCE and by MERGE_FROM_STREAM once its loop finishes.
        return DEFAULT_INSTANCE;
    }

    /**
     * Sums the encoded size of every field that writeTo would emit, so its conditions must match
     * writeTo exactly. The runtime relies on this size when it writes the length prefix of a
     * nested message or sizes an output buffer.
     */
    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first computation. After that, the cached size is
        // returned without walking the fields.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (this.meta_ != null) {
            // computeMessageSize counts the tag, the length varint and the nested bytes. For an
            // empty ProductInfo that is 1 + 1 + 0 = 2 bytes.
            size = 0 + CodedOutputStream.computeMessageSize(1, getMeta());
        }
        // Enum fields are compared with the named constant's number rather than with 0, and are
        // counted only when they differ from it.
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.keyboardType_);
        }
        if (this.actionType_ != AiAction.wt_ai_question_action_invalid.getNumber()) {
            size += CodedOutputStream.computeEnumSize(3, this.actionType_);
        }
        if (!this.inputText_.isEmpty()) {
            // computeStringSize adds the tag, the UTF-8 length varint and the bytes. For example,
            // inputText_ "hi" costs 1 + 1 + 2 = 4 bytes.
            size += CodedOutputStream.computeStringSize(4, getInputText());
        }
        if (!this.sessionKey_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getSessionKey());
        }
        if (!this.requestId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getRequestId());
        }
        if (this.candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
            size += CodedOutputStream.computeEnumSize(7, this.candidateScene_);
        }
        if (this.timestamp_ != 0) {
            // For example, computeInt64Size(8, 1000) is 1 tag byte plus 2 varint bytes, because
            // 1000 needs two 7-bit groups, giving 3.
            size += CodedOutputStream.computeInt64Size(8, this.timestamp_);
        }
        if (this.durationMs_ != 0) {
            size += CodedOutputStream.computeInt64Size(9, this.durationMs_);
        }
        if (this.total_ != 0) {
            size += CodedOutputStream.computeInt64Size(10, this.total_);
        }
        if (this.pageIndex_ != 0) {
            size += CodedOutputStream.computeInt64Size(11, this.pageIndex_);
        }
        if (this.version_ != 0) {
            size += CodedOutputStream.computeInt64Size(12, this.version_);
        }
        if (this.startTime_ != 0) {
            size += CodedOutputStream.computeInt64Size(13, this.startTime_);
        }
        if (this.endTime_ != 0) {
            size += CodedOutputStream.computeInt64Size(14, this.endTime_);
        }
        if (!this.userId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(15, getUserId());
        }
        // From field 16 on, tags take two bytes: field 16's tag is 130, above the one-byte limit
        // of 127. So appId_ "a" costs 2 + 1 + 1 = 4 bytes, one more than the same text in field
        // 15.
        if (!this.appId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(16, getAppId());
        }
        if (!this.deviceId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(17, getDeviceId());
        }
        if (this.latency_ != 0) {
            size += CodedOutputStream.computeInt64Size(18, this.latency_);
        }
        if (this.errorCode_ != 0) {
            size += CodedOutputStream.computeInt64Size(19, this.errorCode_);
        }
        if (this.retryCount_ != 0) {
            size += CodedOutputStream.computeInt64Size(20, this.retryCount_);
        }
        if (!this.locale_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(21, getLocale());
        }
        if (!this.answerText_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(22, getAnswerText());
        }
        if (!this.questionText_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(23, getQuestionText());
        }
        if (!this.chatId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(24, getChatId());
        }
        if (!this.sessionToken_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(25, getSessionToken());
        }
        if (this.seq_ != 0) {
            size += CodedOutputStream.computeInt64Size(26, this.seq_);
        }
        if (this.createTime_ != 0) {
            size += CodedOutputStream.computeInt64Size(27, this.createTime_);
        }
        if (!this.title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(28, getTitle());
        }
        if (!this.prompt_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(29, getPrompt());
        }
        if (!this.source_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(30, getSource());
        }
        if (this.sequenceNo_ != 0) {
            size += CodedOutputStream.computeInt64Size(31, this.sequenceNo_);
        }
        if (this.flags_ != 0) {
            size += CodedOutputStream.computeInt64Size(32, this.flags_);
        }
        if (!this.resultText_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(33, getResultText());
        }
        if (!this.extra_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(34, getExtra());
        }
        if (this.bytesSent_ != 0) {
            size += CodedOutputStream.computeInt64Size(35, this.bytesSent_);
        }
        if (!this.appVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(36, getAppVersion());
        }
        if (!this.sceneId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(37, getSceneId());
        }
        if (this.chatAction_ != AiChatAction.wr_ai_chat_action_enter.getNumber()) {
            size += CodedOutputStream.computeEnumSize(38, this.chatAction_);
        }
        if (this.clientTime_ != 0) {
            size += CodedOutputStream.computeInt64Size(39, this.clientTime_);
        }
        if (this.sourceType_ != AiQuestionSource.wt_ai_question_source_invalid.getNumber()) {
            size += CodedOutputStream.computeEnumSize(40, this.sourceType_);
        }
        if (!this.rawQuery_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(41, getRawQuery());
        }
        if (!this.answerJson_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(42, getAnswerJson());
        }
        if (this.elapsedMs_ != 0) {
            size += CodedOutputStream.computeInt64Size(43, this.elapsedMs_);
        }
        if (!this.traceId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(44, getTraceId());
        }
        if (!this.errorMessage_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(45, getErrorMessage());
        }
        // Stored so that later calls return at the top without walking the fields again.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes fields in ascending field-number order with the same skip rules as getSerializedSize.
     * If the two disagree, the length prefixes written for enclosing messages no longer match the
     * bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.meta_ != null) {
            // Calls getMeta, which here always finds a non-null meta_ because of the check above,
            // so it writes the stored message itself.
            output.writeMessage(1, getMeta());
        }
        // A value equal to the named constant's number is left out, so that number never appears
        // on the wire for field 2.
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(2, this.keyboardType_);
        }
        if (this.actionType_ != AiAction.wt_ai_question_action_invalid.getNumber()) {
            output.writeEnum(3, this.actionType_);
        }
        if (!this.inputText_.isEmpty()) {
            // writeString encodes the text as UTF-8 with a length prefix. Empty strings were
            // already skipped by the condition.
            output.writeString(4, getInputText());
        }
        if (!this.sessionKey_.isEmpty()) {
            output.writeString(5, getSessionKey());
        }
        if (!this.requestId_.isEmpty()) {
            output.writeString(6, getRequestId());
        }
        if (this.candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
            output.writeEnum(7, this.candidateScene_);
        }
        if (this.timestamp_ != 0) {
            // writeInt64 emits a varint, and negative values are sign-extended to 10 bytes.
            output.writeInt64(8, this.timestamp_);
        }
        if (this.durationMs_ != 0) {
            output.writeInt64(9, this.durationMs_);
        }
        if (this.total_ != 0) {
            output.writeInt64(10, this.total_);
        }
        if (this.pageIndex_ != 0) {
            output.writeInt64(11, this.pageIndex_);
        }
        if (this.version_ != 0) {
            output.writeInt64(12, this.version_);
        }
        if (this.startTime_ != 0) {
            output.writeInt64(13, this.startTime_);
        }
        if (this.endTime_ != 0) {
            output.writeInt64(14, this.endTime_);
        }
        if (!this.userId_.isEmpty()) {
            // Field 15 is the last one written with a one-byte tag. Every field after it costs one
            // extra tag byte.
            output.writeString(15, getUserId());
        }
        if (!this.appId_.isEmpty()) {
            output.writeString(16, getAppId());
        }
        if (!this.deviceId_.isEmpty()) {
            output.writeString(17, getDeviceId());
        }
        if (this.latency_ != 0) {
            output.writeInt64(18, this.latency_);
        }
        if (this.errorCode_ != 0) {
            output.writeInt64(19, this.errorCode_);
        }
        if (this.retryCount_ != 0) {
            output.writeInt64(20, this.retryCount_);
        }
        if (!this.locale_.isEmpty()) {
            output.writeString(21, getLocale());
        }
        if (!this.answerText_.isEmpty()) {
            output.writeString(22, getAnswerText());
        }
        if (!this.questionText_.isEmpty()) {
            output.writeString(23, getQuestionText());
        }
        if (!this.chatId_.isEmpty()) {
            output.writeString(24, getChatId());
        }
        if (!this.sessionToken_.isEmpty()) {
            output.writeString(25, getSessionToken());
        }
        if (this.seq_ != 0) {
            output.writeInt64(26, this.seq_);
        }
        if (this.createTime_ != 0) {
            output.writeInt64(27, this.createTime_);
        }
        if (!this.title_.isEmpty()) {
            output.writeString(28, getTitle());
        }
        if (!this.prompt_.isEmpty()) {
            output.writeString(29, getPrompt());
        }
        if (!this.source_.isEmpty()) {
            output.writeString(30, getSource());
        }
        if (this.sequenceNo_ != 0) {
            output.writeInt64(31, this.sequenceNo_);
        }
        if (this.flags_ != 0) {
            output.writeInt64(32, this.flags_);
        }
        if (!this.resultText_.isEmpty()) {
            output.writeString(33, getResultText());
        }
        if (!this.extra_.isEmpty()) {
            output.writeString(34, getExtra());
        }
        if (this.bytesSent_ != 0) {
            output.writeInt64(35, this.bytesSent_);
        }
        if (!this.appVersion_.isEmpty()) {
            output.writeString(36, getAppVersion());
        }
        if (!this.sceneId_.isEmpty()) {
            output.writeString(37, getSceneId());
        }
        if (this.chatAction_ != AiChatAction.wr_ai_chat_action_enter.getNumber()) {
            output.writeEnum(38, this.chatAction_);
        }
        if (this.clientTime_ != 0) {
            output.writeInt64(39, this.clientTime_);
        }
        if (this.sourceType_ != AiQuestionSource.wt_ai_question_source_invalid.getNumber()) {
            output.writeEnum(40, this.sourceType_);
        }
        if (!this.rawQuery_.isEmpty()) {
            output.writeString(41, getRawQuery());
        }
        if (!this.answerJson_.isEmpty()) {
            output.writeString(42, getAnswerJson());
        }
        if (this.elapsedMs_ != 0) {
            output.writeInt64(43, this.elapsedMs_);
        }
        if (!this.traceId_.isEmpty()) {
            output.writeString(44, getTraceId());
        }
        // Field 45 is the last. A new field needs a write here, a matching size term in
        // getSerializedSize, a parse case and a VISIT entry, or the four paths drift apart.
        if (!this.errorMessage_.isEmpty()) {
            output.writeString(45, getErrorMessage());
        }
    }

    static {
        // Freezes the shared default instance when the class loads, so that newBuilder and the
        // parser never start from a changed empty message.
        DEFAULT_INSTANCE.makeImmutable();
    }
}

/*
 * Holds one voice-input request as a protobuf-lite message with scalar, string and nested
 * ProductInfo fields, and converts it to and from the protobuf wire format. Callers fill a Builder
 * obtained from newBuilder; each Builder setter copies the shared instance before changing it,
 * then either forwards to a private setter on the message or writes the field directly. Reading
 * goes through the parser that GET_PARSER creates: it calls dynamicMethod with MERGE_FROM_STREAM,
 * which matches each known wire tag to one field and skips the rest. getSerializedSize caches its
 * result in memoizedSerializedSize, so it must test the same conditions in the same field order as
 * writeTo. The static block must have built DEFAULT_INSTANCE before newBuilder, the Builder
 * constructor or the parser are used.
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
 * An immutable message with wire fields 1 to 69, built through Builder from newBuilder or read by
 * the parser. Fields 41 on are the voice content record's; where its setter shares a name with an
 * earlier field (requestId, voiceInputAction, settings, voiceToken, sequenceNo, voiceLanguage,
 * userId, audioBytes, sampleRate) it takes the other type and writes its own field. Absent values read as 0 for numbers and enums, "" for strings and null for
 * settings_. None of these defaults is ever written, so a round trip cannot tell a default from a
 * field that was never set.
 */
public final class VoiceRequest extends GeneratedMessageLite<VoiceRequest, VoiceRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, made immutable by the static block. newBuilder and the Builder
     * constructor both start from it. dynamicMethod returns it for IS_INITIALIZED and
     * GET_DEFAULT_INSTANCE, and also after MERGE_FROM_STREAM, where the parsed values end up in
     * this rather than in the returned object.
     */
    private static final VoiceRequest DEFAULT_INSTANCE;
    /**
     * Created lazily under a lock in GET_PARSER. The field is volatile so that a thread passing
     * the unlocked null test sees a fully constructed parser and not a half-published reference.
     */
    private static volatile Parser<VoiceRequest> PARSER = null;
    /**
     * These int fields hold the raw enum numbers rather than enum objects. A number read from the
     * wire that matches no constant is therefore kept as it is and written back out unchanged, and
     * getters for these fields would have to map the number back themselves.
     */
    private int candidateScene_;
    private int keyboardType_;
    private int voiceInputAction_;
    private int voiceLanguage_;
    /**
     * The long fields travel as int64 varints, so a small positive value costs one or two bytes
     * while any negative value costs ten. Zero is never written, which makes it indistinguishable
     * from a field that was never set.
     */
    private long startTimeMs_ = 0;
    private long endTimeMs_ = 0;
    private long durationMs_ = 0;
    private long sampleRate_ = 0;
    private long audioBytes_ = 0;
    private long frameCount_ = 0;
    private long retryCount_ = 0;
    private long confidence_ = 0;
    private long latencyMs_ = 0;
    private long sequenceNo_ = 0;
    private long priority_ = 0;
    private long timeoutMs_ = 0;
    private long packetCount_ = 0;
    /**
     * Every string field starts as the empty string rather than null. The isEmpty tests in VISIT,
     * getSerializedSize and writeTo therefore skip it without a null check. The setters keep that
     * invariant by rejecting null before they store a value.
     */
    private String engineVersion_ = "";
    private String sessionId_ = "";
    private String language_ = "";
    private String appId_ = "";
    private String clientVersion_ = "";
    private String deviceModel_ = "";
    private String osVersion_ = "";
    private String packageName_ = "";
    private String userId_ = "";
    private String locale_ = "";
    private String voiceToken_ = "";
    private String voiceSessionTag_ = "";
    private String voiceId_ = "";
    private String requestId_ = "";
    private String traceId_ = "";
    private String sceneTag_ = "";
    private String transcript_ = "";
    private String hotword_ = "";
    private String correlationId_ = "";
    private String extraInfo_ = "";
    private String extraData_ = "";
    /**
     * Field 41, a nested ProductInfo that stays null until Builder.setRequestId(ProductInfo) or
     * the stream reader fills it. It is written only when it is non-null. Unlike settings_, a
     * second occurrence on the wire replaces it instead of being merged into it.
     */
    private ProductInfo requestInfo_;
    /**
     * Fields 42 to 69 have no private setter on the message. Only the Builder assigns them
     * directly, after its copyOnWrite call, or the MERGE_FROM_STREAM reader, and each one is
     * written only when it is non-zero or non-empty.
     */
    private int sceneConfig_;
    private int action_;
    private String settingsText_ = "";
    private int voiceTokenVersion_;
    private String requestIdText_ = "";
    private String engineVersion3_ = "";
    private String query_ = "";
    private String sequenceNoText_ = "";
    private long voiceLanguageFlag_;
    private long userIdFlag_;
    private String audioBytesText_ = "";
    private String sampleRateText_ = "";
    private String voiceId3_ = "";
    private String diffWordcnts_ = "";
    private int diffWordcntsSum_;
    private String diffList_ = "";
    private int finalDiffCounts_;
    private long diffUserDict_;
    private String userDictList_ = "";
    private long isEndFlag_;
    private long offline_;
    private int wordCnts_;
    private String refinementText_ = "";
    private long textRefinement_;
    private String specialRateParams_ = "";
    private long sendStatus_;
    private String lastSend_ = "";
    private String preText_ = "";
    /**
     * Field 1. Null means absent. getSettings hides that by handing back the ProductInfo default,
     * whereas getSerializedSize and writeTo test this raw field, so an unset value adds nothing to
     * the output.
     */
    private ProductInfo settings_ = null;
    private int voicePunctuation_;

    public String getOsVersion() {
        return this.osVersion_;
    }

    public String getDeviceModel() {
        return this.deviceModel_;
    }

    public String getSceneTag() {
        return this.sceneTag_;
    }

    public String getVoiceToken() {
        return this.voiceToken_;
    }

    /**
     * Returns the stored message, or ProductInfo's shared default instance when nothing is stored,
     * so callers never receive null. Because of that fallback, the result cannot tell a caller
     * whether field 1 was actually present.
     */
    public ProductInfo getSettings() {
        ProductInfo productInfo = this.settings_;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    public String getClientVersion() {
        return this.clientVersion_;
    }

    public String getUserId() {
        return this.userId_;
    }

    public String getLocale() {
        return this.locale_;
    }

    public String getPackageName() {
        return this.packageName_;
    }

    public String getExtraInfo() {
        return this.extraInfo_;
    }

    public String getExtraData() {
        return this.extraData_;
    }

    public String getAppId() {
        return this.appId_;
    }

    public String getHotword() {
        return this.hotword_;
    }

    public String getLanguage() {
        return this.language_;
    }

    public String getVoiceSessionTag() {
        return this.voiceSessionTag_;
    }

    public String getSessionId() {
        return this.sessionId_;
    }

    public String getCorrelationId() {
        return this.correlationId_;
    }

    public String getTranscript() {
        return this.transcript_;
    }

    public String getVoiceId() {
        return this.voiceId_;
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public String getTraceId() {
        return this.traceId_;
    }

    public String getEngineVersion() {
        return this.engineVersion_;
    }

    /**
     * Private, so new instances come only from the static block and from dynamicMethod's
     * NEW_MUTABLE_INSTANCE case, which the library uses when parsing and when copying for the
     * Builder.
     */
    private VoiceRequest() {
    }

    /**
     * The private setters change this instance in place. They are only reached through Builder
     * methods, which call copyOnWrite first so that messages already built do not change
     * underneath their holders.
     */
    private void setStartTimeMs(long j) {
        this.startTimeMs_ = j;
    }

    private void setKeyboardType(KeyboardType2 keyboardType2) {
        // Calling getClass on a null argument throws NullPointerException before the assignment
        // runs, so a null enum leaves keyboardType_ at its previous number.
        keyboardType2.getClass();
        // Stores the constant's number, not the constant itself. That number is written only when
        // it differs from keyboard_type_full_pinyin's number.
        this.keyboardType_ = keyboardType2.getNumber();
    }

    private void setVoiceLanguage(VoiceLanguage voiceLanguage) {
        voiceLanguage.getClass();
        this.voiceLanguage_ = voiceLanguage.getNumber();
    }

    private void setExtraInfo(String str) {
        // getClass is used as a null check: a null string throws NullPointerException here, so
        // extraInfo_ never becomes null and the isEmpty tests elsewhere stay valid.
        str.getClass();
        this.extraInfo_ = str;
    }

    private void setExtraData(String str) {
        str.getClass();
        this.extraData_ = str;
    }

    /**
     * Setting voice_punctuation_invalid stores its number, which writeTo treats as the default and
     * leaves out of the output.
     */
    private void setVoicePunctuation(VoicePunctuation voicePunctuation) {
        voicePunctuation.getClass();
        this.voicePunctuation_ = voicePunctuation.getNumber();
    }

    private void setAppId(String str) {
        str.getClass();
        this.appId_ = str;
    }

    private void setHotword(String str) {
        str.getClass();
        this.hotword_ = str;
    }

    private void setLanguage(String str) {
        str.getClass();
        this.language_ = str;
    }

    private void setVoiceSessionTag(String str) {
        str.getClass();
        this.voiceSessionTag_ = str;
    }

    private void setSessionId(String str) {
        str.getClass();
        this.sessionId_ = str;
    }

    /**
     * Any long is accepted. Zero erases the field from the wire, and a negative count is still
     * written, as a ten-byte varint.
     */
    private void setPacketCount(long j) {
        this.packetCount_ = j;
    }

    private void setCorrelationId(String str) {
        str.getClass();
        this.correlationId_ = str;
    }

    private void setDurationMs(long j) {
        this.durationMs_ = j;
    }

    private void setTranscript(String str) {
        str.getClass();
        this.transcript_ = str;
    }

    private void setSequenceNo(long j) {
        this.sequenceNo_ = j;
    }

    private void setOsVersion(String str) {
        str.getClass();
        this.osVersion_ = str;
    }

    private void setVoiceInputAction(VoiceInputAction voiceInputAction) {
        voiceInputAction.getClass();
        this.voiceInputAction_ = voiceInputAction.getNumber();
    }

    private void setDeviceModel(String str) {
        str.getClass();
        this.deviceModel_ = str;
    }

    /**
     * Takes a raw int with no range check, so any number, including one that no CandidateScene
     * constant has, is stored and written whenever it differs from candidate_scene_invalid's
     * number.
     */
    private void setCandidateScene(int i) {
        this.candidateScene_ = i;
    }

    private void setVoiceToken(String str) {
        str.getClass();
        this.voiceToken_ = str;
    }

    /**
     * Replaces the whole nested message. Nothing from a previous ProductInfo is merged in, unlike
     * what the stream reader does when field 1 appears more than once.
     */
    private void setSettings(ProductInfo productInfo) {
        productInfo.getClass();
        this.settings_ = productInfo;
    }

    private void setClientVersion(String str) {
        str.getClass();
        this.clientVersion_ = str;
    }

    /**
     * Field 15. An empty string is accepted and behaves exactly like never setting the field,
     * because writeTo skips empty strings.
     */
    private void setUserId(String str) {
        str.getClass();
        this.userId_ = str;
    }

    private void setRequestId(String str) {
        str.getClass();
        this.requestId_ = str;
    }

    private void setAudioBytes(long j) {
        this.audioBytes_ = j;
    }

    private void setTraceId(String str) {
        str.getClass();
        this.traceId_ = str;
    }

    /**
     * Field 22, stored as int64. This is a different field from the string that
     * Builder.setSampleRate(String) writes, field 53.
     */
    private void setSampleRate(long j) {
        this.sampleRate_ = j;
    }

    private void setEngineVersion(String str) {
        str.getClass();
        this.engineVersion_ = str;
    }

    private void setVoiceId(String str) {
        str.getClass();
        this.voiceId_ = str;
    }

    private void setFrameCount(long j) {
        this.frameCount_ = j;
    }

    private void setEndTimeMs(long j) {
        this.endTimeMs_ = j;
    }

    private void setLocale(String str) {
        str.getClass();
        this.locale_ = str;
    }

    private void setRetryCount(long j) {
        this.retryCount_ = j;
    }

    private void setLatencyMs(long j) {
        this.latencyMs_ = j;
    }

    private void setPriority(long j) {
        this.priority_ = j;
    }

    private void setTimeoutMs(long j) {
        this.timeoutMs_ = j;
    }

    /**
     * toBuilder on the immutable default gives a Builder whose first setter call copies that
     * default. Changes made through the Builder therefore never reach DEFAULT_INSTANCE.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Single entry point through which GeneratedMessageLite asks this class for instances,
     * builders, field visiting, parsing, freezing and the parser. The switch selects the behaviour
     * from methodToInvoke, and obj and obj2 mean different things in each case.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            // Mutable blank instance, which the library fills during parsing or copying.
            case NEW_MUTABLE_INSTANCE:
                return new VoiceRequest();
            case NEW_BUILDER:
                return new Builder();
            // Returns the non-null default for every call, without inspecting any field.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // obj is the visitor and obj2 is the other message. Each field passes a presence flag
            // that this code derives from its default: non-zero, non-empty or non-null. With a
            // merging visitor, the other message's value replaces this one only when the other's
            // flag is true. For example, durationMs_ 300 merged with 0 stays 300, and merged with
            // 500 becomes 500.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                VoiceRequest voiceRequest = (VoiceRequest) obj2;
                // Nested messages use visitMessage, which compares or combines the two ProductInfo
                // values, either of which may be null.
                this.settings_ = visitor.visitMessage(this.settings_, voiceRequest.settings_);
                int i2 = this.keyboardType_;
                int i3 = voiceRequest.keyboardType_;
                // The presence test here is i2 != 0, whereas getSerializedSize tests against
                // keyboard_type_full_pinyin's number. The two rules agree only if that constant's
                // number is zero.
                this.keyboardType_ = visitor.visitInt(i2 != 0, i2, i3 != 0, i3);
                this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_, !voiceRequest.engineVersion_.isEmpty(), voiceRequest.engineVersion_);
                this.sessionId_ = visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !voiceRequest.sessionId_.isEmpty(), voiceRequest.sessionId_);
                this.language_ = visitor.visitString(!this.language_.isEmpty(), this.language_, !voiceRequest.language_.isEmpty(), voiceRequest.language_);
                int i4 = this.voiceInputAction_;
                int i5 = voiceRequest.voiceInputAction_;
                this.voiceInputAction_ = visitor.visitInt(i4 != 0, i4, i5 != 0, i5);
                int i6 = this.voiceLanguage_;
                int i7 = voiceRequest.voiceLanguage_;
                this.voiceLanguage_ = visitor.visitInt(i6 != 0, i6, i7 != 0, i7);
                this.appId_ = visitor.visitString(!this.appId_.isEmpty(), this.appId_, !voiceRequest.appId_.isEmpty(), voiceRequest.appId_);
                this.clientVersion_ = visitor.visitString(!this.clientVersion_.isEmpty(), this.clientVersion_, !voiceRequest.clientVersion_.isEmpty(), voiceRequest.clientVersion_);
                int i8 = this.candidateScene_;
                int i9 = voiceRequest.candidateScene_;
                this.candidateScene_ = visitor.visitInt(i8 != 0, i8, i9 != 0, i9);
                this.deviceModel_ = visitor.visitString(!this.deviceModel_.isEmpty(), this.deviceModel_, !voiceRequest.deviceModel_.isEmpty(), voiceRequest.deviceModel_);
                int i10 = this.voicePunctuation_;
                int i11 = voiceRequest.voicePunctuation_;
                this.voicePunctuation_ = visitor.visitInt(i10 != 0, i10, i11 != 0, i11);
                this.osVersion_ = visitor.visitString(!this.osVersion_.isEmpty(), this.osVersion_, !voiceRequest.osVersion_.isEmpty(), voiceRequest.osVersion_);
                this.packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !voiceRequest.packageName_.isEmpty(), voiceRequest.packageName_);
                this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !voiceRequest.userId_.isEmpty(), voiceRequest.userId_);
                // The long fields follow one pattern: read both sides, flag each as present when
                // it is non-zero, and let the visitor choose.
                long j = this.startTimeMs_;
                boolean z = j != 0;
                long j2 = voiceRequest.startTimeMs_;
                this.startTimeMs_ = visitor.visitLong(z, j, j2 != 0, j2);
                long j3 = this.endTimeMs_;
                boolean z2 = j3 != 0;
                long j4 = voiceRequest.endTimeMs_;
                this.endTimeMs_ = visitor.visitLong(z2, j3, j4 != 0, j4);
                this.locale_ = visitor.visitString(!this.locale_.isEmpty(), this.locale_, !voiceRequest.locale_.isEmpty(), voiceRequest.locale_);
                this.voiceToken_ = visitor.visitString(!this.voiceToken_.isEmpty(), this.voiceToken_, !voiceRequest.voiceToken_.isEmpty(), voiceRequest.voiceToken_);
                this.voiceSessionTag_ = visitor.visitString(!this.voiceSessionTag_.isEmpty(), this.voiceSessionTag_, !voiceRequest.voiceSessionTag_.isEmpty(), voiceRequest.voiceSessionTag_);
                long j5 = this.durationMs_;
                boolean z3 = j5 != 0;
                long j6 = voiceRequest.durationMs_;
                this.durationMs_ = visitor.visitLong(z3, j5, j6 != 0, j6);
                long j7 = this.sampleRate_;
                boolean z4 = j7 != 0;
                long j8 = voiceRequest.sampleRate_;
                this.sampleRate_ = visitor.visitLong(z4, j7, j8 != 0, j8);
                this.voiceId_ = visitor.visitString(!this.voiceId_.isEmpty(), this.voiceId_, !voiceRequest.voiceId_.isEmpty(), voiceRequest.voiceId_);
                this.requestId_ = visitor.visitString(!this.requestId_.isEmpty(), this.requestId_, !voiceRequest.requestId_.isEmpty(), voiceRequest.requestId_);
                long j9 = this.audioBytes_;
                boolean z5 = j9 != 0;
                long j10 = voiceRequest.audioBytes_;
                this.audioBytes_ = visitor.visitLong(z5, j9, j10 != 0, j10);
                this.traceId_ = visitor.visitString(!this.traceId_.isEmpty(), this.traceId_, !voiceRequest.traceId_.isEmpty(), voiceRequest.traceId_);
                this.sceneTag_ = visitor.visitString(!this.sceneTag_.isEmpty(), this.sceneTag_, !voiceRequest.sceneTag_.isEmpty(), voiceRequest.sceneTag_);
                long j11 = this.frameCount_;
                boolean z6 = j11 != 0;
                long j12 = voiceRequest.frameCount_;
                this.frameCount_ = visitor.visitLong(z6, j11, j12 != 0, j12);
                long j13 = this.retryCount_;
                boolean z7 = j13 != 0;
                long j14 = voiceRequest.retryCount_;
                this.retryCount_ = visitor.visitLong(z7, j13, j14 != 0, j14);
                this.transcript_ = visitor.visitString(!this.transcript_.isEmpty(), this.transcript_, !voiceRequest.transcript_.isEmpty(), voiceRequest.transcript_);
                long j15 = this.confidence_;
                boolean z8 = j15 != 0;
                long j16 = voiceRequest.confidence_;
                this.confidence_ = visitor.visitLong(z8, j15, j16 != 0, j16);
                long j17 = this.latencyMs_;
                boolean z9 = j17 != 0;
                long j18 = voiceRequest.latencyMs_;
                this.latencyMs_ = visitor.visitLong(z9, j17, j18 != 0, j18);
                this.hotword_ = visitor.visitString(!this.hotword_.isEmpty(), this.hotword_, !voiceRequest.hotword_.isEmpty(), voiceRequest.hotword_);
                long j19 = this.sequenceNo_;
                boolean z10 = j19 != 0;
                long j20 = voiceRequest.sequenceNo_;
                this.sequenceNo_ = visitor.visitLong(z10, j19, j20 != 0, j20);
                long j21 = this.priority_;
                boolean z11 = j21 != 0;
                long j22 = voiceRequest.priority_;
                this.priority_ = visitor.visitLong(z11, j21, j22 != 0, j22);
                long j23 = this.timeoutMs_;
                boolean z12 = j23 != 0;
                long j24 = voiceRequest.timeoutMs_;
                this.timeoutMs_ = visitor.visitLong(z12, j23, j24 != 0, j24);
                this.correlationId_ = visitor.visitString(!this.correlationId_.isEmpty(), this.correlationId_, !voiceRequest.correlationId_.isEmpty(), voiceRequest.correlationId_);
                long j25 = this.packetCount_;
                boolean z13 = j25 != 0;
                long j26 = voiceRequest.packetCount_;
                this.packetCount_ = visitor.visitLong(z13, j25, j26 != 0, j26);
                this.extraInfo_ = visitor.visitString(!this.extraInfo_.isEmpty(), this.extraInfo_, !voiceRequest.extraInfo_.isEmpty(), voiceRequest.extraInfo_);
                this.extraData_ = visitor.visitString(!this.extraData_.isEmpty(), this.extraData_, !voiceRequest.extraData_.isEmpty(), voiceRequest.extraData_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                // Field 41 is visited like settings_, as a nested message that may be null on
                // either side.
                requestInfo_ = visitor.visitMessage(requestInfo_, voiceRequest.requestInfo_);
                // From here on the fields 42 to 69 are visited inline with the same zero or empty
                // presence rule as the earlier fields.
                sceneConfig_ = visitor.visitInt(sceneConfig_ != 0, sceneConfig_, voiceRequest.sceneConfig_ != 0, voiceRequest.sceneConfig_);
                action_ = visitor.visitInt(action_ != 0, action_, voiceRequest.action_ != 0, voiceRequest.action_);
                settingsText_ = visitor.visitString(!settingsText_.isEmpty(), settingsText_, !voiceRequest.settingsText_.isEmpty(), voiceRequest.settingsText_);
                voiceTokenVersion_ = visitor.visitInt(voiceTokenVersion_ != 0, voiceTokenVersion_, voiceRequest.voiceTokenVersion_ != 0, voiceRequest.voiceTokenVersion_);
                requestIdText_ = visitor.visitString(!requestIdText_.isEmpty(), requestIdText_, !voiceRequest.requestIdText_.isEmpty(), voiceRequest.requestIdText_);
                engineVersion3_ = visitor.visitString(!engineVersion3_.isEmpty(), engineVersion3_, !voiceRequest.engineVersion3_.isEmpty(), voiceRequest.engineVersion3_);
                query_ = visitor.visitString(!query_.isEmpty(), query_, !voiceRequest.query_.isEmpty(), voiceRequest.query_);
                sequenceNoText_ = visitor.visitString(!sequenceNoText_.isEmpty(), sequenceNoText_, !voiceRequest.sequenceNoText_.isEmpty(), voiceRequest.sequenceNoText_);
                voiceLanguageFlag_ = visitor.visitLong(voiceLanguageFlag_ != 0, voiceLanguageFlag_, voiceRequest.voiceLanguageFlag_ != 0, voiceRequest.voiceLanguageFlag_);
                userIdFlag_ = visitor.visitLong(userIdFlag_ != 0, userIdFlag_, voiceRequest.userIdFlag_ != 0, voiceRequest.userIdFlag_);
                audioBytesText_ = visitor.visitString(!audioBytesText_.isEmpty(), audioBytesText_, !voiceRequest.audioBytesText_.isEmpty(), voiceRequest.audioBytesText_);
                sampleRateText_ = visitor.visitString(!sampleRateText_.isEmpty(), sampleRateText_, !voiceRequest.sampleRateText_.isEmpty(), voiceRequest.sampleRateText_);
                voiceId3_ = visitor.visitString(!voiceId3_.isEmpty(), voiceId3_, !voiceRequest.voiceId3_.isEmpty(), voiceRequest.voiceId3_);
                diffWordcnts_ = visitor.visitString(!diffWordcnts_.isEmpty(), diffWordcnts_, !voiceRequest.diffWordcnts_.isEmpty(), voiceRequest.diffWordcnts_);
                diffWordcntsSum_ = visitor.visitInt(diffWordcntsSum_ != 0, diffWordcntsSum_, voiceRequest.diffWordcntsSum_ != 0, voiceRequest.diffWordcntsSum_);
                diffList_ = visitor.visitString(!diffList_.isEmpty(), diffList_, !voiceRequest.diffList_.isEmpty(), voiceRequest.diffList_);
                finalDiffCounts_ = visitor.visitInt(finalDiffCounts_ != 0, finalDiffCounts_, voiceRequest.finalDiffCounts_ != 0, voiceRequest.finalDiffCounts_);
                diffUserDict_ = visitor.visitLong(diffUserDict_ != 0, diffUserDict_, voiceRequest.diffUserDict_ != 0, voiceRequest.diffUserDict_);
                userDictList_ = visitor.visitString(!userDictList_.isEmpty(), userDictList_, !voiceRequest.userDictList_.isEmpty(), voiceRequest.userDictList_);
                isEndFlag_ = visitor.visitLong(isEndFlag_ != 0, isEndFlag_, voiceRequest.isEndFlag_ != 0, voiceRequest.isEndFlag_);
                offline_ = visitor.visitLong(offline_ != 0, offline_, voiceRequest.offline_ != 0, voiceRequest.offline_);
                wordCnts_ = visitor.visitInt(wordCnts_ != 0, wordCnts_, voiceRequest.wordCnts_ != 0, voiceRequest.wordCnts_);
                refinementText_ = visitor.visitString(!refinementText_.isEmpty(), refinementText_, !voiceRequest.refinementText_.isEmpty(), voiceRequest.refinementText_);
                textRefinement_ = visitor.visitLong(textRefinement_ != 0, textRefinement_, voiceRequest.textRefinement_ != 0, voiceRequest.textRefinement_);
                specialRateParams_ = visitor.visitString(!specialRateParams_.isEmpty(), specialRateParams_, !voiceRequest.specialRateParams_.isEmpty(), voiceRequest.specialRateParams_);
                sendStatus_ = visitor.visitLong(sendStatus_ != 0, sendStatus_, voiceRequest.sendStatus_ != 0, voiceRequest.sendStatus_);
                lastSend_ = visitor.visitString(!lastSend_.isEmpty(), lastSend_, !voiceRequest.lastSend_.isEmpty(), voiceRequest.lastSend_);
                preText_ = visitor.visitString(!preText_.isEmpty(), preText_, !voiceRequest.preText_.isEmpty(), voiceRequest.preText_);
                // Returns this after visiting, so with a merging visitor the caller gets back the
                // instance that now holds the combined values.
                return this;
            // obj is the input stream and obj2 is the registry that nested readMessage calls use.
            // Fields are assigned in whatever order they arrive on the wire, so a field that
            // appears twice keeps its last value, except field 1, which merges.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Loop flag. It becomes true at the end of input or when skipField reports a tag
                // that ends the current group.
                boolean z14 = false;
                while (!z14) {
                    try {
                        // A tag packs field number and wire type as number times eight plus type,
                        // with 0 for varint and 2 for length-delimited. Each case label below is
                        // one such pair.
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            // readTag returns 0 when the input is exhausted, which ends parsing
                            // normally.
                            case 0:
                                z14 = true;
                                break;
                            // Tag 10 is field 1 with wire type 2, that is 1 times 8 plus 2. It
                            // carries the settings_ message.
                            case 10:
                                ProductInfo productInfo = this.settings_;
                                // If settings_ already holds a message, for example because field
                                // 1 appeared earlier in the same stream, a builder of the old
                                // value is kept so that the new one can be merged into it.
                                ProductInfo.Builder builder = productInfo != null ? productInfo.toBuilder() : null;
                                ProductInfo productInfo2 = codedInputStream.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                this.settings_ = productInfo2;
                                if (builder != null) {
                                    // The merge overwrites the old message's fields with the new
                                    // one's and keeps the old values of fields that the new
                                    // message lacks. buildPartial skips the required-field check.
                                    builder.mergeFrom(productInfo2);
                                    this.settings_ = (ProductInfo) builder.buildPartial();
                                }
                                break;
                            // Tag 16 is field 2 with wire type 0. readEnum returns the raw number,
                            // and it is stored even when no KeyboardType2 constant has it.
                            case 16:
                                this.keyboardType_ = codedInputStream.readEnum();
                                break;
                            case 26:
                                // readStringRequireUtf8 rejects bytes that are not valid UTF-8 by
                                // throwing InvalidProtocolBufferException, which the catch below
                                // wraps in a RuntimeException.
                                this.engineVersion_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 34:
                                this.sessionId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 42:
                                this.language_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 48:
                                this.voiceInputAction_ = codedInputStream.readEnum();
                                break;
                            case 56:
                                this.voiceLanguage_ = codedInputStream.readEnum();
                                break;
                            case 66:
                                this.appId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 74:
                                this.clientVersion_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 80:
                                this.candidateScene_ = codedInputStream.readEnum();
                                break;
                            case 90:
                                this.deviceModel_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 96:
                                this.voicePunctuation_ = codedInputStream.readEnum();
                                break;
                            case 106:
                                this.osVersion_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 114:
                                this.packageName_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 122:
                                this.userId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            // Tag 128 is field 16 with wire type 0. Fields from 16 up take two
                            // bytes of tag on the wire, which the size methods account for.
                            case 128:
                                this.startTimeMs_ = codedInputStream.readInt64();
                                break;
                            case 136:
                                this.endTimeMs_ = codedInputStream.readInt64();
                                break;
                            case 146:
                                this.locale_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 154:
                                this.voiceToken_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 162:
                                this.voiceSessionTag_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 168:
                                this.durationMs_ = codedInputStream.readInt64();
                                break;
                            case 176:
                                this.sampleRate_ = codedInputStream.readInt64();
                                break;
                            case 186:
                                this.voiceId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 194:
                                this.requestId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 200:
                                this.audioBytes_ = codedInputStream.readInt64();
                                break;
                            case 210:
                                this.traceId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 218:
                                this.sceneTag_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 224:
                                this.frameCount_ = codedInputStream.readInt64();
                                break;
                            case 232:
                                this.retryCount_ = codedInputStream.readInt64();
                                break;
                            case 242:
                                this.transcript_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 248:
                                this.confidence_ = codedInputStream.readInt64();
                                break;
                            case 256:
                                this.latencyMs_ = codedInputStream.readInt64();
                                break;
                            case 266:
                                this.hotword_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 272:
                                this.sequenceNo_ = codedInputStream.readInt64();
                                break;
                            case 280:
                                this.priority_ = codedInputStream.readInt64();
                                break;
                            case 288:
                                this.timeoutMs_ = codedInputStream.readInt64();
                                break;
                            case 298:
                                this.correlationId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 304:
                                this.packetCount_ = codedInputStream.readInt64();
                                break;
                            case 314:
                                this.extraInfo_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 322:
                                this.extraData_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 330:
                                // Tag 330 is field 41 with wire type 2, that is 41 times 8 plus 2.
                                // The parsed message replaces any earlier requestInfo_ outright
                                // instead of merging into it.
                                requestInfo_ = codedInputStream.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                break;
                            case 336:
                                sceneConfig_ = codedInputStream.readEnum();
                                break;
                            case 344:
                                action_ = codedInputStream.readEnum();
                                break;
                            case 354:
                                settingsText_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 360:
                                // Tag 360 is field 45 with wire type 0. readInt32 truncates the
                                // varint to 32 bits, matching the int field.
                                voiceTokenVersion_ = codedInputStream.readInt32();
                                break;
                            case 370:
                                requestIdText_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 378:
                                engineVersion3_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 386:
                                query_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 394:
                                sequenceNoText_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 400:
                                voiceLanguageFlag_ = codedInputStream.readInt64();
                                break;
                            case 408:
                                userIdFlag_ = codedInputStream.readInt64();
                                break;
                            case 418:
                                audioBytesText_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 426:
                                sampleRateText_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 434:
                                voiceId3_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 442:
                                diffWordcnts_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 448:
                                diffWordcntsSum_ = codedInputStream.readInt32();
                                break;
                            case 458:
                                diffList_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 464:
                                finalDiffCounts_ = codedInputStream.readInt32();
                                break;
                            case 472:
                                diffUserDict_ = codedInputStream.readInt64();
                                break;
                            case 482:
                                userDictList_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 488:
                                isEndFlag_ = codedInputStream.readInt64();
                                break;
                            case 496:
                                offline_ = codedInputStream.readInt64();
                                break;
                            case 504:
                                wordCnts_ = codedInputStream.readInt32();
                                break;
                            case 514:
                                refinementText_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 520:
                                textRefinement_ = codedInputStream.readInt64();
                                break;
                            case 530:
                                specialRateParams_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 536:
                                sendStatus_ = codedInputStream.readInt64();
                                break;
                            case 546:
                                lastSend_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 554:
                                preText_ = codedInputStream.readStringRequireUtf8();
                                break;
                            // Unknown tags are skipped, not stored. skipField returns false for an
                            // end-group tag, which also stops the loop.
                            default:
                                if (!codedInputStream.skipField(tag)) {
                                    z14 = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Records this partly filled instance on the exception so that the caller
                        // can inspect what was read before the failure, then rethrows it
                        // unchecked.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException
                        // with the same message, so callers see one exception type either way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Falls through to the final return of DEFAULT_INSTANCE. The parsed data lives in
                // this, not in the returned object.
                break;
            case MAKE_IMMUTABLE:
                // The instance holds only scalar, string and nested-message fields, so this case
                // has no collections to freeze and returns null.
                return null;
            case GET_DEFAULT_INSTANCE:
                // Breaks to the shared return of DEFAULT_INSTANCE at the end of the method.
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked test avoids synchronising once the parser
                // exists, and the locked retest keeps two threads from each creating one.
                if (PARSER == null) {
                    synchronized (VoiceRequest.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other request throws, so a method the library adds later fails loudly
                // instead of returning a wrong object.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Sums the encoded size of every field that writeTo would emit, using the same tests. A
     * mismatch between the two methods would make nested length prefixes or preallocated buffers
     * disagree with the bytes actually written.
     */
    @Override
    public int getSerializedSize() {
        int iComputeMessageSize = this.memoizedSerializedSize;
        // A value other than -1 is a size cached by an earlier call. The message cannot change
        // after it is built, so the cached figure stays correct.
        if (iComputeMessageSize != -1) {
            return iComputeMessageSize;
        }
        iComputeMessageSize = 0;
        if (this.settings_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested ProductInfo's
            // own serialized size.
            iComputeMessageSize = 0 + CodedOutputStream.computeMessageSize(1, getSettings());
        }
        // Enum fields are compared with a named constant's number rather than with 0.
        // keyboardType_ uses keyboard_type_full_pinyin, and the enum fields further down each use
        // their own invalid constant.
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            iComputeMessageSize += CodedOutputStream.computeEnumSize(2, this.keyboardType_);
        }
        if (!this.engineVersion_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(3, getEngineVersion());
        }
        if (!this.sessionId_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(4, getSessionId());
        }
        if (!this.language_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(5, getLanguage());
        }
        if (this.voiceInputAction_ != VoiceInputAction.voice_input_action_invalid.getNumber()) {
            iComputeMessageSize += CodedOutputStream.computeEnumSize(6, this.voiceInputAction_);
        }
        if (this.voiceLanguage_ != VoiceLanguage.voice_language_invalid.getNumber()) {
            iComputeMessageSize += CodedOutputStream.computeEnumSize(7, this.voiceLanguage_);
        }
        if (!this.appId_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(8, getAppId());
        }
        if (!this.clientVersion_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(9, getClientVersion());
        }
        if (this.candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
            iComputeMessageSize += CodedOutputStream.computeEnumSize(10, this.candidateScene_);
        }
        if (!this.deviceModel_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(11, getDeviceModel());
        }
        if (this.voicePunctuation_ != VoicePunctuation.voice_punctuation_invalid.getNumber()) {
            iComputeMessageSize += CodedOutputStream.computeEnumSize(12, this.voicePunctuation_);
        }
        if (!this.osVersion_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(13, getOsVersion());
        }
        if (!this.packageName_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(14, getPackageName());
        }
        if (!this.userId_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(15, getUserId());
        }
        // For example, startTimeMs_ = 1000 adds four bytes: two for the tag of field 16 and two
        // for the varint, since 1000 needs ten bits.
        long j = this.startTimeMs_;
        if (j != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(16, j);
        }
        long j2 = this.endTimeMs_;
        if (j2 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(17, j2);
        }
        if (!this.locale_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(18, getLocale());
        }
        if (!this.voiceToken_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(19, getVoiceToken());
        }
        if (!this.voiceSessionTag_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(20, getVoiceSessionTag());
        }
        long j3 = this.durationMs_;
        if (j3 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(21, j3);
        }
        long j4 = this.sampleRate_;
        if (j4 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(22, j4);
        }
        if (!this.voiceId_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(23, getVoiceId());
        }
        if (!this.requestId_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(24, getRequestId());
        }
        long j5 = this.audioBytes_;
        if (j5 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(25, j5);
        }
        if (!this.traceId_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(26, getTraceId());
        }
        if (!this.sceneTag_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(27, getSceneTag());
        }
        long j6 = this.frameCount_;
        if (j6 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(28, j6);
        }
        long j7 = this.retryCount_;
        if (j7 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(29, j7);
        }
        if (!this.transcript_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(30, getTranscript());
        }
        long j8 = this.confidence_;
        if (j8 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(31, j8);
        }
        long j9 = this.latencyMs_;
        if (j9 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(32, j9);
        }
        if (!this.hotword_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(33, getHotword());
        }
        long j10 = this.sequenceNo_;
        if (j10 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(34, j10);
        }
        long j11 = this.priority_;
        if (j11 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(35, j11);
        }
        long j12 = this.timeoutMs_;
        if (j12 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(36, j12);
        }
        if (!this.correlationId_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(37, getCorrelationId());
        }
        long j13 = this.packetCount_;
        if (j13 != 0) {
            iComputeMessageSize += CodedOutputStream.computeInt64Size(38, j13);
        }
        if (!this.extraInfo_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(39, getExtraInfo());
        }
        if (!this.extraData_.isEmpty()) {
            iComputeMessageSize += CodedOutputStream.computeStringSize(40, getExtraData());
        }
        // From field 41 on, the size is computed from the fields directly rather than through
        // getters, with zero, empty or null meaning the field adds nothing.
        if (requestInfo_ != null) iComputeMessageSize += CodedOutputStream.computeMessageSize(41, requestInfo_);
        if (sceneConfig_ != 0) iComputeMessageSize += CodedOutputStream.computeEnumSize(42, sceneConfig_);
        if (action_ != 0) iComputeMessageSize += CodedOutputStream.computeEnumSize(43, action_);
        if (!settingsText_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(44, settingsText_);
        // computeInt32Size sign-extends negative values, so a negative voiceTokenVersion_ costs
        // ten bytes, just as a negative long would.
        if (voiceTokenVersion_ != 0) iComputeMessageSize += CodedOutputStream.computeInt32Size(45, voiceTokenVersion_);
        if (!requestIdText_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(46, requestIdText_);
        if (!engineVersion3_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(47, engineVersion3_);
        if (!query_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(48, query_);
        if (!sequenceNoText_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(49, sequenceNoText_);
        if (voiceLanguageFlag_ != 0) iComputeMessageSize += CodedOutputStream.computeInt64Size(50, voiceLanguageFlag_);
        if (userIdFlag_ != 0) iComputeMessageSize += CodedOutputStream.computeInt64Size(51, userIdFlag_);
        if (!audioBytesText_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(52, audioBytesText_);
        if (!sampleRateText_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(53, sampleRateText_);
        if (!voiceId3_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(54, voiceId3_);
        if (!diffWordcnts_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(55, diffWordcnts_);
        if (diffWordcntsSum_ != 0) iComputeMessageSize += CodedOutputStream.computeInt32Size(56, diffWordcntsSum_);
        if (!diffList_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(57, diffList_);
        if (finalDiffCounts_ != 0) iComputeMessageSize += CodedOutputStream.computeInt32Size(58, finalDiffCounts_);
        if (diffUserDict_ != 0) iComputeMessageSize += CodedOutputStream.computeInt64Size(59, diffUserDict_);
        if (!userDictList_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(60, userDictList_);
        if (isEndFlag_ != 0) iComputeMessageSize += CodedOutputStream.computeInt64Size(61, isEndFlag_);
        if (offline_ != 0) iComputeMessageSize += CodedOutputStream.computeInt64Size(62, offline_);
        if (wordCnts_ != 0) iComputeMessageSize += CodedOutputStream.computeInt32Size(63, wordCnts_);
        if (!refinementText_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(64, refinementText_);
        if (textRefinement_ != 0) iComputeMessageSize += CodedOutputStream.computeInt64Size(65, textRefinement_);
        if (!specialRateParams_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(66, specialRateParams_);
        if (sendStatus_ != 0) iComputeMessageSize += CodedOutputStream.computeInt64Size(67, sendStatus_);
        if (!lastSend_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(68, lastSend_);
        if (!preText_.isEmpty()) iComputeMessageSize += CodedOutputStream.computeStringSize(69, preText_);
        // Caches the sum so that the stream writer and any enclosing message can ask again without
        // repeating the work.
        this.memoizedSerializedSize = iComputeMessageSize;
        return iComputeMessageSize;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field number, 1 through 69, under the same conditions
        // and in the same order as getSerializedSize.
        if (this.settings_ != null) {
            // writeMessage emits the tag, then a length taken from the nested message's
            // getSerializedSize, then its bytes, in that order.
            codedOutputStream.writeMessage(1, getSettings());
        }
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            // Writes the stored number even if no KeyboardType2 constant has it, which preserves
            // values read from newer senders.
            codedOutputStream.writeEnum(2, this.keyboardType_);
        }
        if (!this.engineVersion_.isEmpty()) {
            codedOutputStream.writeString(3, getEngineVersion());
        }
        if (!this.sessionId_.isEmpty()) {
            codedOutputStream.writeString(4, getSessionId());
        }
        if (!this.language_.isEmpty()) {
            codedOutputStream.writeString(5, getLanguage());
        }
        if (this.voiceInputAction_ != VoiceInputAction.voice_input_action_invalid.getNumber()) {
            codedOutputStream.writeEnum(6, this.voiceInputAction_);
        }
        if (this.voiceLanguage_ != VoiceLanguage.voice_language_invalid.getNumber()) {
            codedOutputStream.writeEnum(7, this.voiceLanguage_);
        }
        if (!this.appId_.isEmpty()) {
            codedOutputStream.writeString(8, getAppId());
        }
        if (!this.clientVersion_.isEmpty()) {
            codedOutputStream.writeString(9, getClientVersion());
        }
        if (this.candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
            codedOutputStream.writeEnum(10, this.candidateScene_);
        }
        if (!this.deviceModel_.isEmpty()) {
            codedOutputStream.writeString(11, getDeviceModel());
        }
        if (this.voicePunctuation_ != VoicePunctuation.voice_punctuation_invalid.getNumber()) {
            codedOutputStream.writeEnum(12, this.voicePunctuation_);
        }
        if (!this.osVersion_.isEmpty()) {
            codedOutputStream.writeString(13, getOsVersion());
        }
        if (!this.packageName_.isEmpty()) {
            codedOutputStream.writeString(14, getPackageName());
        }
        if (!this.userId_.isEmpty()) {
            codedOutputStream.writeString(15, getUserId());
        }
        long j = this.startTimeMs_;
        if (j != 0) {
            // Zero was already excluded, so each long written here is non-zero. A negative value
            // is encoded as a ten-byte varint.
            codedOutputStream.writeInt64(16, j);
        }
        long j2 = this.endTimeMs_;
        if (j2 != 0) {
            codedOutputStream.writeInt64(17, j2);
        }
        if (!this.locale_.isEmpty()) {
            codedOutputStream.writeString(18, getLocale());
        }
        if (!this.voiceToken_.isEmpty()) {
            codedOutputStream.writeString(19, getVoiceToken());
        }
        if (!this.voiceSessionTag_.isEmpty()) {
            codedOutputStream.writeString(20, getVoiceSessionTag());
        }
        long j3 = this.durationMs_;
        if (j3 != 0) {
            codedOutputStream.writeInt64(21, j3);
        }
        long j4 = this.sampleRate_;
        if (j4 != 0) {
            codedOutputStream.writeInt64(22, j4);
        }
        if (!this.voiceId_.isEmpty()) {
            codedOutputStream.writeString(23, getVoiceId());
        }
        if (!this.requestId_.isEmpty()) {
            codedOutputStream.writeString(24, getRequestId());
        }
        long j5 = this.audioBytes_;
        if (j5 != 0) {
            codedOutputStream.writeInt64(25, j5);
        }
        if (!this.traceId_.isEmpty()) {
            codedOutputStream.writeString(26, getTraceId());
        }
        if (!this.sceneTag_.isEmpty()) {
            codedOutputStream.writeString(27, getSceneTag());
        }
        long j6 = this.frameCount_;
        if (j6 != 0) {
            codedOutputStream.writeInt64(28, j6);
        }
        long j7 = this.retryCount_;
        if (j7 != 0) {
            codedOutputStream.writeInt64(29, j7);
        }
        if (!this.transcript_.isEmpty()) {
            codedOutputStream.writeString(30, getTranscript());
        }
        long j8 = this.confidence_;
        if (j8 != 0) {
            codedOutputStream.writeInt64(31, j8);
        }
        long j9 = this.latencyMs_;
        if (j9 != 0) {
            codedOutputStream.writeInt64(32, j9);
        }
        if (!this.hotword_.isEmpty()) {
            codedOutputStream.writeString(33, getHotword());
        }
        long j10 = this.sequenceNo_;
        if (j10 != 0) {
            codedOutputStream.writeInt64(34, j10);
        }
        long j11 = this.priority_;
        if (j11 != 0) {
            codedOutputStream.writeInt64(35, j11);
        }
        long j12 = this.timeoutMs_;
        if (j12 != 0) {
            codedOutputStream.writeInt64(36, j12);
        }
        if (!this.correlationId_.isEmpty()) {
            codedOutputStream.writeString(37, getCorrelationId());
        }
        long j13 = this.packetCount_;
        if (j13 != 0) {
            codedOutputStream.writeInt64(38, j13);
        }
        if (!this.extraInfo_.isEmpty()) {
            codedOutputStream.writeString(39, getExtraInfo());
        }
        // Same test as the other string fields: an empty extraData_ writes nothing.
        if (!this.extraData_.isEmpty()) {
            codedOutputStream.writeString(40, getExtraData());
        }
        // The tests from field 41 to the end mirror getSerializedSize exactly. Changing a
        // condition in one method without the other would make the written byte count differ from
        // the reported size.
        if (requestInfo_ != null) codedOutputStream.writeMessage(41, requestInfo_);
        if (sceneConfig_ != 0) codedOutputStream.writeEnum(42, sceneConfig_);
        if (action_ != 0) codedOutputStream.writeEnum(43, action_);
        if (!settingsText_.isEmpty()) codedOutputStream.writeString(44, settingsText_);
        // writeInt32 and computeInt32Size agree on sign extension, so negative ints stay
        // consistent between the two methods.
        if (voiceTokenVersion_ != 0) codedOutputStream.writeInt32(45, voiceTokenVersion_);
        if (!requestIdText_.isEmpty()) codedOutputStream.writeString(46, requestIdText_);
        if (!engineVersion3_.isEmpty()) codedOutputStream.writeString(47, engineVersion3_);
        if (!query_.isEmpty()) codedOutputStream.writeString(48, query_);
        if (!sequenceNoText_.isEmpty()) codedOutputStream.writeString(49, sequenceNoText_);
        if (voiceLanguageFlag_ != 0) codedOutputStream.writeInt64(50, voiceLanguageFlag_);
        if (userIdFlag_ != 0) codedOutputStream.writeInt64(51, userIdFlag_);
        if (!audioBytesText_.isEmpty()) codedOutputStream.writeString(52, audioBytesText_);
        if (!sampleRateText_.isEmpty()) codedOutputStream.writeString(53, sampleRateText_);
        if (!voiceId3_.isEmpty()) codedOutputStream.writeString(54, voiceId3_);
        if (!diffWordcnts_.isEmpty()) codedOutputStream.writeString(55, diffWordcnts_);
        if (diffWordcntsSum_ != 0) codedOutputStream.writeInt32(56, diffWordcntsSum_);
        if (!diffList_.isEmpty()) codedOutputStream.writeString(57, diffList_);
        if (finalDiffCounts_ != 0) codedOutputStream.writeInt32(58, finalDiffCounts_);
        if (diffUserDict_ != 0) codedOutputStream.writeInt64(59, diffUserDict_);
        if (!userDictList_.isEmpty()) codedOutputStream.writeString(60, userDictList_);
        if (isEndFlag_ != 0) codedOutputStream.writeInt64(61, isEndFlag_);
        if (offline_ != 0) codedOutputStream.writeInt64(62, offline_);
        if (wordCnts_ != 0) codedOutputStream.writeInt32(63, wordCnts_);
        if (!refinementText_.isEmpty()) codedOutputStream.writeString(64, refinementText_);
        if (textRefinement_ != 0) codedOutputStream.writeInt64(65, textRefinement_);
        if (!specialRateParams_.isEmpty()) codedOutputStream.writeString(66, specialRateParams_);
        if (sendStatus_ != 0) codedOutputStream.writeInt64(67, sendStatus_);
        if (!lastSend_.isEmpty()) codedOutputStream.writeString(68, lastSend_);
        if (!preText_.isEmpty()) codedOutputStream.writeString(69, preText_);
    }

    /**
     * Mutable front end for VoiceRequest. Every setter first calls copyOnWrite, which copies the
     * instance if it has already been handed out by build, so earlier results stay unchanged.
     * Setters return this so that calls can be chained.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<VoiceRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Starts from the shared default. The first copyOnWrite then produces a private copy
            // before any field changes.
            super(VoiceRequest.DEFAULT_INSTANCE);
        }

        /**
         * Forwarding setters rely on the message's private setter to reject null. Because
         * copyOnWrite runs first, a null argument throws after the copy has been made but before
         * any field is changed.
         */
        public Builder setExtraInfo(String str) {
            copyOnWrite();
            this.instance.setExtraInfo(str);
            return this;
        }

        public Builder setExtraData(String str) {
            copyOnWrite();
            this.instance.setExtraData(str);
            return this;
        }

        public Builder setVoicePunctuation(VoicePunctuation voicePunctuation) {
            copyOnWrite();
            this.instance.setVoicePunctuation(voicePunctuation);
            return this;
        }

        public Builder setAppId(String str) {
            copyOnWrite();
            this.instance.setAppId(str);
            return this;
        }

        public Builder setHotword(String str) {
            copyOnWrite();
            this.instance.setHotword(str);
            return this;
        }

        public Builder setLanguage(String str) {
            copyOnWrite();
            this.instance.setLanguage(str);
            return this;
        }

        public Builder setVoiceSessionTag(String str) {
            copyOnWrite();
            this.instance.setVoiceSessionTag(str);
            return this;
        }

        public Builder setSessionId(String str) {
            copyOnWrite();
            this.instance.setSessionId(str);
            return this;
        }

        /**
         * A zero here is the same as leaving field 38 unset, since writeTo omits zero longs.
         */
        public Builder setPacketCount(long j) {
            copyOnWrite();
            this.instance.setPacketCount(j);
            return this;
        }

        public Builder setCorrelationId(String str) {
            copyOnWrite();
            this.instance.setCorrelationId(str);
            return this;
        }

        public Builder setDurationMs(long j) {
            copyOnWrite();
            this.instance.setDurationMs(j);
            return this;
        }

        public Builder setTranscript(String str) {
            copyOnWrite();
            this.instance.setTranscript(str);
            return this;
        }

        public Builder setVoiceId(String str) {
            copyOnWrite();
            this.instance.setVoiceId(str);
            return this;
        }

        public Builder setSequenceNo(long j) {
            copyOnWrite();
            this.instance.setSequenceNo(j);
            return this;
        }

        public Builder setOsVersion(String str) {
            copyOnWrite();
            this.instance.setOsVersion(str);
            return this;
        }

        public Builder setVoiceInputAction(VoiceInputAction voiceInputAction) {
            copyOnWrite();
            this.instance.setVoiceInputAction(voiceInputAction);
            return this;
        }

        public Builder setDeviceModel(String str) {
            copyOnWrite();
            this.instance.setDeviceModel(str);
            return this;
        }

        /**
         * Passes any int straight through, so values that no CandidateScene constant has are
         * accepted and serialized.
         */
        public Builder setCandidateScene(int i) {
            copyOnWrite();
            this.instance.setCandidateScene(i);
            return this;
        }

        public Builder setVoiceToken(String str) {
            copyOnWrite();
            this.instance.setVoiceToken(str);
            return this;
        }

        /**
         * Replaces field 1 entirely rather than merging with a previously set ProductInfo.
         */
        public Builder setSettings(ProductInfo productInfo) {
            copyOnWrite();
            this.instance.setSettings(productInfo);
            return this;
        }

        public Builder setClientVersion(String str) {
            copyOnWrite();
            this.instance.setClientVersion(str);
            return this;
        }

        public Builder setUserId(String str) {
            copyOnWrite();
            this.instance.setUserId(str);
            return this;
        }

        public Builder setRequestId(String str) {
            copyOnWrite();
            this.instance.setRequestId(str);
            return this;
        }

        public Builder setAudioBytes(long j) {
            copyOnWrite();
            this.instance.setAudioBytes(j);
            return this;
        }

        public Builder setTraceId(String str) {
            copyOnWrite();
            this.instance.setTraceId(str);
            return this;
        }

        public Builder setSampleRate(long j) {
            copyOnWrite();
            this.instance.setSampleRate(j);
            return this;
        }

        public Builder setEngineVersion(String str) {
            copyOnWrite();
            this.instance.setEngineVersion(str);
            return this;
        }

        public Builder setFrameCount(long j) {
            copyOnWrite();
            this.instance.setFrameCount(j);
            return this;
        }

        public Builder setEndTimeMs(long j) {
            copyOnWrite();
            this.instance.setEndTimeMs(j);
            return this;
        }

        public Builder setLocale(String str) {
            copyOnWrite();
            this.instance.setLocale(str);
            return this;
        }

        public Builder setRetryCount(long j) {
            copyOnWrite();
            this.instance.setRetryCount(j);
            return this;
        }

        public Builder setLatencyMs(long j) {
            copyOnWrite();
            this.instance.setLatencyMs(j);
            return this;
        }

        public Builder setPriority(long j) {
            copyOnWrite();
            this.instance.setPriority(j);
            return this;
        }

        public Builder setTimeoutMs(long j) {
            copyOnWrite();
            this.instance.setTimeoutMs(j);
            return this;
        }

        public Builder setStartTimeMs(long j) {
            copyOnWrite();
            this.instance.setStartTimeMs(j);
            return this;
        }

        /**
         * Choosing keyboard_type_full_pinyin stores the number that writeTo treats as the default,
         * so field 2 is then omitted from the output.
         */
        public Builder setKeyboardType(KeyboardType2 keyboardType2) {
            copyOnWrite();
            this.instance.setKeyboardType(keyboardType2);
            return this;
        }

        public Builder setVoiceLanguage(VoiceLanguage voiceLanguage) {
            copyOnWrite();
            this.instance.setVoiceLanguage(voiceLanguage);
            return this;
        }

        /**
         * Despite the name shared with setRequestId(String), this overload stores into
         * requestInfo_, field 41, and leaves requestId_, field 24, untouched. The explicit null
         * test runs before copyOnWrite, so a null argument leaves the builder as it was.
         */
        public Builder setRequestId(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestInfo_ = value;
            return this;
        }

        /**
         * Writes the KeyboardType2 number into sceneConfig_, field 42, not voiceInputAction_.
         * There is no explicit null test; a null argument throws NullPointerException at getNumber
         * after copyOnWrite has run.
         */
        public Builder setVoiceInputAction(KeyboardType2 value) {
            copyOnWrite();
            instance.sceneConfig_ = value.getNumber();
            return this;
        }

        /**
         * Stores the VoiceInputAction number in action_, field 43, which is separate from
         * voiceInputAction_, field 6. A constant whose number is 0 leaves field 43 out of the
         * output.
         */
        public Builder setAction(VoiceInputAction value) {
            copyOnWrite();
            instance.action_ = value.getNumber();
            return this;
        }

        /**
         * The String overload writes settingsText_, field 44, and does not touch the nested
         * settings_ message that the ProductInfo overload sets.
         */
        public Builder setSettings(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.settingsText_ = value;
            return this;
        }

        /**
         * The int overload writes voiceTokenVersion_, field 45. The string field voiceToken_,
         * field 19, keeps its value.
         */
        public Builder setVoiceToken(int value) {
            copyOnWrite();
            instance.voiceTokenVersion_ = value;
            return this;
        }

        /**
         * Writes field 46. The null test comes before copyOnWrite, so a rejected call changes
         * nothing, and an empty string drops the field from the output.
         */
        public Builder setRequestIdText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestIdText_ = value;
            return this;
        }

        /**
         * Writes field 47, which is separate from engineVersion_, field 3, set by
         * setEngineVersion.
         */
        public Builder setEngineVersion3(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.engineVersion3_ = value;
            return this;
        }

        /**
         * Writes field 48, following the same null and empty rules as the other direct string
         * setters.
         */
        public Builder setQuery(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.query_ = value;
            return this;
        }

        /**
         * The String overload writes sequenceNoText_, field 49. The numeric sequenceNo_, field 34,
         * is set only by setSequenceNo(long).
         */
        public Builder setSequenceNo(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sequenceNoText_ = value;
            return this;
        }

        /**
         * The long overload writes voiceLanguageFlag_, field 50, as an int64. The VoiceLanguage
         * overload writes voiceLanguage_, field 7, instead.
         */
        public Builder setVoiceLanguage(long value) {
            copyOnWrite();
            instance.voiceLanguageFlag_ = value;
            return this;
        }

        /**
         * The long overload writes userIdFlag_, field 51. The string userId_, field 15, is
         * untouched.
         */
        public Builder setUserId(long value) {
            copyOnWrite();
            instance.userIdFlag_ = value;
            return this;
        }

        /**
         * The String overload writes audioBytesText_, field 52. The numeric audioBytes_, field 25,
         * keeps whatever setAudioBytes(long) stored.
         */
        public Builder setAudioBytes(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.audioBytesText_ = value;
            return this;
        }

        /**
         * The String overload writes sampleRateText_, field 53, alongside the numeric sampleRate_,
         * field 22.
         */
        public Builder setSampleRate(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sampleRateText_ = value;
            return this;
        }

        /**
         * Writes field 54, which is independent of voiceId_, field 23, set through setVoiceId.
         */
        public Builder setVoiceId3(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.voiceId3_ = value;
            return this;
        }

        /**
         * Writes field 55 as a string. The numeric total lives separately in field 56 through
         * setDiffWordcntsSum, and neither setter updates the other.
         */
        public Builder setDiffWordcnts(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.diffWordcnts_ = value;
            return this;
        }

        /**
         * Stores an int for field 56, written with computeInt32Size and writeInt32, so a negative
         * value costs ten bytes.
         */
        public Builder setDiffWordcntsSum(int value) {
            copyOnWrite();
            instance.diffWordcntsSum_ = value;
            return this;
        }

        /**
         * Writes field 57. An empty string behaves as unset.
         */
        public Builder setDiffList(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.diffList_ = value;
            return this;
        }

        /**
         * Writes field 58 as int32. Zero is omitted from the output.
         */
        public Builder setFinalDiffCounts(int value) {
            copyOnWrite();
            instance.finalDiffCounts_ = value;
            return this;
        }

        /**
         * Writes field 59 as int64. Zero is omitted from the output.
         */
        public Builder setDiffUserDict(long value) {
            copyOnWrite();
            instance.diffUserDict_ = value;
            return this;
        }

        /**
         * Writes field 60. A null argument throws before copyOnWrite.
         */
        public Builder setUserDictList(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.userDictList_ = value;
            return this;
        }

        /**
         * Stored as a long in field 61, so any value, not only 0 and 1, is accepted and written
         * when non-zero.
         */
        public Builder setIsEndFlag(long value) {
            copyOnWrite();
            instance.isEndFlag_ = value;
            return this;
        }

        /**
         * Stored as a long in field 62, so any non-zero value is written, and zero reads back the
         * same as unset.
         */
        public Builder setOffline(long value) {
            copyOnWrite();
            instance.offline_ = value;
            return this;
        }

        /**
         * Writes field 63 as int32. Zero is omitted from the output.
         */
        public Builder setWordCnts(int value) {
            copyOnWrite();
            instance.wordCnts_ = value;
            return this;
        }

        /**
         * Writes field 64, the string counterpart to the long field 65 set by setTextRefinement.
         * Each setter changes only its own field.
         */
        public Builder setRefinementText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.refinementText_ = value;
            return this;
        }

        /**
         * Writes field 65 as int64. Zero is omitted from the output.
         */
        public Builder setTextRefinement(long value) {
            copyOnWrite();
            instance.textRefinement_ = value;
            return this;
        }

        /**
         * Writes field 66. An empty string behaves as unset.
         */
        public Builder setSpecialRateParams(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.specialRateParams_ = value;
            return this;
        }

        /**
         * Writes field 67 as int64. Zero is omitted from the output.
         */
        public Builder setSendStatus(long value) {
            copyOnWrite();
            instance.sendStatus_ = value;
            return this;
        }

        /**
         * Writes field 68. A null argument throws before copyOnWrite.
         */
        public Builder setLastSend(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.lastSend_ = value;
            return this;
        }

        /**
         * Writes field 69, the highest field number, which is also the last thing writeTo emits.
         */
        public Builder setPreText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.preText_ = value;
            return this;
        }
    }

    static {
        // Runs once when the class loads, before newBuilder, the Builder constructor or GET_PARSER
        // can use DEFAULT_INSTANCE.
        VoiceRequest voiceRequest = new VoiceRequest();
        DEFAULT_INSTANCE = voiceRequest;
        // Freezes the default through dynamicMethod's MAKE_IMMUTABLE case, so the shared instance
        // is treated as built and Builders copy it before writing.
        voiceRequest.makeImmutable();
    }

    /**
     * Package-private access to the shared empty message. Its fields all hold their defaults, so
     * serializing it produces no bytes.
     */
    static VoiceRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

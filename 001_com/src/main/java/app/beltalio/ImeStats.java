/*
 * Holds one input-method statistics record as a protobuf-lite message and moves it between Java
 * fields and the protobuf wire format. Callers fill it through StatsBuilder, whose setters
 * copy-on-write into a private instance and pass each value to a private setter; build() then
 * returns that instance. Reading goes through the MERGE_FROM_STREAM branch of dynamicMethod, which
 * maps each wire tag to one field. writeTo and getSerializedSize walk the same fields in
 * field-number order under the same skip-if-default tests. The size is cached after its first
 * computation, so a message must not change once it has been sized.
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
 * Every field uses proto3-style implicit presence: an empty string, a zero number or a null
 * sessionInfo counts as unset and is left off the wire.
 */
public final class ImeStats extends GeneratedMessageLite<ImeStats, ImeStats.StatsBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, created and frozen in the static block; builders start from it,
     * GET_PARSER builds the parser around it, and dynamicMethod returns it for several operations.
     */
    private static final ImeStats DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER branch; volatile so that the double-checked lock there
     * publishes a fully built parser to other threads.
     */
    private static volatile Parser<ImeStats> PARSER;
    private long elapsedTime;
    private String hostPackage = "";
    private String associationText = "";
    /**
     * Enum-backed fields keep the raw wire number rather than the enum constant, so a number the
     * enum does not define survives parsing and is written back out unchanged.
     */
    private int sentType;
    private int chineseMode;
    private long candidateTime;
    private String extraData = "";
    private long sessionDuration;
    private int keyboardType;
    private String commitText = "";
    /**
     * Null means the sub-message was never set; getSessionInfo hides this by returning the default
     * instance, but writeTo and getSerializedSize test the field itself.
     */
    private ProductInfo sessionInfo;
    private String sceneKey = "";
    private String pinyinText = "";
    private int selectType;
    private String localeTag = "";
    private String sourceId = "";
    private String sceneName = "";
    private String appName = "";
    private String hostVersion = "";
    private String keyboardLayout = "";
    private String sceneId = "";
    private String engineVersion = "";
    private int exposureType;
    private String candidateSource = "";
    private String sourceName = "";
    private long candidateCount;
    private String extraInfo = "";
    private String inputMethod = "";
    private int candidateScene;
    private long bufferSize;

    /**
     * Private, so instances come only from the static block, the NEW_MUTABLE_INSTANCE case and the
     * parser; callers must go through newBuilder.
     */
    private ImeStats() {
    }

    /**
     * toBuilder dispatches NEW_BUILDER, so the builder starts with every field at its default.
     */
    public static StatsBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    static {
        // Must complete before any builder exists, because the StatsBuilder constructor reads
        // DEFAULT_INSTANCE through getDefaultInstance. makeImmutable dispatches MAKE_IMMUTABLE,
        // which returns null below because no field needs freezing.
        ImeStats stats = new ImeStats();
        DEFAULT_INSTANCE = stats;
        stats.makeImmutable();
    }

    /**
     * The private string setters run value.getClass() only for its null check: a null argument
     * throws NullPointerException before assignment. This keeps the empty string as the only
     * "unset" marker that writeTo and VISIT test with isEmpty().
     */
    private void setEngineVersion(String value) {
        value.getClass();
        this.engineVersion = value;
    }

    public String getEngineVersion() {
        return this.engineVersion;
    }

    private void setInputMethod(String value) {
        value.getClass();
        this.inputMethod = value;
    }

    /**
     * A null enum throws NullPointerException at getClass(). Otherwise only the constant's number
     * is stored, and the number is written unless it equals keyboard_type_full_pinyin's number.
     */
    private void setKeyboardType(KeyboardType2 value) {
        value.getClass();
        this.keyboardType = value.getNumber();
    }

    /**
     * Stores the constant's number; writeTo omits it when it equals wt_common_exposure's number.
     */
    private void setExposureType(CommonAction value) {
        value.getClass();
        this.exposureType = value.getNumber();
    }

    private void setSceneName(String value) {
        value.getClass();
        this.sceneName = value;
    }

    private void setSceneId(String value) {
        value.getClass();
        this.sceneId = value;
    }

    private void setSceneKey(String value) {
        value.getClass();
        this.sceneKey = value;
    }

    /**
     * Stores the constant's number; writeTo omits it when it equals sent_type_invalid's number.
     */
    private void setSentType(SentType value) {
        value.getClass();
        this.sentType = value.getNumber();
    }

    private void setCommitText(String value) {
        value.getClass();
        this.commitText = value;
    }

    private void setAppName(String value) {
        value.getClass();
        this.appName = value;
    }

    public String getAppName() {
        return this.appName;
    }

    private void setPinyinText(String value) {
        value.getClass();
        this.pinyinText = value;
    }

    /**
     * Stores the constant's number; writeTo omits it when it equals
     * wt_stat_association_select_type_invalid's number.
     */
    private void setSelectType(WtStatAssociationSelectType value) {
        value.getClass();
        this.selectType = value.getNumber();
    }

    private void setAssociationText(String value) {
        value.getClass();
        this.associationText = value;
    }

    private void setHostPackage(String value) {
        value.getClass();
        this.hostPackage = value;
    }

    private void setHostVersion(String value) {
        value.getClass();
        this.hostVersion = value;
    }

    /**
     * Takes a plain int, not an enum, so any number is accepted. writeTo emits it whenever it
     * differs from candidate_scene_invalid's number.
     */
    private void setCandidateScene(int value) {
        this.candidateScene = value;
    }

    /**
     * Primitive setters have no null check. Storing zero makes the field indistinguishable from
     * unset, so zero is never written.
     */
    private void setCandidateCount(long value) {
        this.candidateCount = value;
    }

    private void setCandidateSource(String value) {
        value.getClass();
        this.candidateSource = value;
    }

    private void setLocaleTag(String value) {
        value.getClass();
        this.localeTag = value;
    }

    private void setKeyboardLayout(String value) {
        value.getClass();
        this.keyboardLayout = value;
    }

    private void setExtraInfo(String value) {
        value.getClass();
        this.extraInfo = value;
    }

    /**
     * The field is named chineseMode but takes a KeyboardType. writeTo skips it when its number
     * equals chineset9's number.
     */
    private void setChineseMode(KeyboardType value) {
        value.getClass();
        this.chineseMode = value.getNumber();
    }

    private void setSourceId(String value) {
        value.getClass();
        this.sourceId = value;
    }

    private void setSessionDuration(long value) {
        this.sessionDuration = value;
    }

    /**
     * Replaces the sub-message outright. By contrast, a repeated field 1 on the wire is merged
     * into the existing value during parsing.
     */
    private void setSessionInfo(ProductInfo value) {
        value.getClass();
        this.sessionInfo = value;
    }

    /**
     * Package-private because StatsBuilder's constructor reads it as the prototype for its working
     * instance.
     */
    static ImeStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each public setter first calls copyOnWrite, so a message already handed out by build() is
     * not changed by later setter calls. It then delegates to the private setter of the same name
     * and returns this for chaining. For example,
     * newBuilder().setAppName("x").setCandidateCount(3) yields a message that serializes only
     * fields 11 and 19.
     */
    public static final class StatsBuilder extends GeneratedMessageLite.Builder<ImeStats, StatsBuilder> implements MessageLiteOrBuilder {
        private StatsBuilder() {
            super(ImeStats.getDefaultInstance());
        }

        /**
         * Null checking happens in the private setter after copyOnWrite. A null argument therefore
         * throws only after the builder has already taken its copy.
         */
        public StatsBuilder setSessionInfo(ProductInfo value) {
            copyOnWrite();
            instance.setSessionInfo(value);
            return this;
        }

        public StatsBuilder setEngineVersion(String value) {
            copyOnWrite();
            instance.setEngineVersion(value);
            return this;
        }

        public StatsBuilder setInputMethod(String value) {
            copyOnWrite();
            instance.setInputMethod(value);
            return this;
        }

        public StatsBuilder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            instance.setKeyboardType(value);
            return this;
        }

        public StatsBuilder setExposureType(CommonAction value) {
            copyOnWrite();
            instance.setExposureType(value);
            return this;
        }

        public StatsBuilder setSceneName(String value) {
            copyOnWrite();
            instance.setSceneName(value);
            return this;
        }

        public StatsBuilder setSceneId(String value) {
            copyOnWrite();
            instance.setSceneId(value);
            return this;
        }

        public StatsBuilder setSceneKey(String value) {
            copyOnWrite();
            instance.setSceneKey(value);
            return this;
        }

        public StatsBuilder setSentType(SentType value) {
            copyOnWrite();
            instance.setSentType(value);
            return this;
        }

        public StatsBuilder setCommitText(String value) {
            copyOnWrite();
            instance.setCommitText(value);
            return this;
        }

        public StatsBuilder setAppName(String value) {
            copyOnWrite();
            instance.setAppName(value);
            return this;
        }

        public StatsBuilder setPinyinText(String value) {
            copyOnWrite();
            instance.setPinyinText(value);
            return this;
        }

        public StatsBuilder setSelectType(WtStatAssociationSelectType value) {
            copyOnWrite();
            instance.setSelectType(value);
            return this;
        }

        public StatsBuilder setAssociationText(String value) {
            copyOnWrite();
            instance.setAssociationText(value);
            return this;
        }

        public StatsBuilder setHostPackage(String value) {
            copyOnWrite();
            instance.setHostPackage(value);
            return this;
        }

        public StatsBuilder setHostVersion(String value) {
            copyOnWrite();
            instance.setHostVersion(value);
            return this;
        }

        /**
         * Unlike the other enum-backed setters, this one accepts a raw number, as the private
         * setter does.
         */
        public StatsBuilder setCandidateScene(int value) {
            copyOnWrite();
            instance.setCandidateScene(value);
            return this;
        }

        public StatsBuilder setCandidateCount(long value) {
            copyOnWrite();
            instance.setCandidateCount(value);
            return this;
        }

        public StatsBuilder setCandidateSource(String value) {
            copyOnWrite();
            instance.setCandidateSource(value);
            return this;
        }

        public StatsBuilder setLocaleTag(String value) {
            copyOnWrite();
            instance.setLocaleTag(value);
            return this;
        }

        public StatsBuilder setKeyboardLayout(String value) {
            copyOnWrite();
            instance.setKeyboardLayout(value);
            return this;
        }

        public StatsBuilder setExtraInfo(String value) {
            copyOnWrite();
            instance.setExtraInfo(value);
            return this;
        }

        public StatsBuilder setChineseMode(KeyboardType value) {
            copyOnWrite();
            instance.setChineseMode(value);
            return this;
        }

        public StatsBuilder setSourceId(String value) {
            copyOnWrite();
            instance.setSourceId(value);
            return this;
        }

        /**
         * Zero clears the field: with sessionDuration 0, writeTo leaves field 30 off the wire.
         */
        public StatsBuilder setSessionDuration(long value) {
            copyOnWrite();
            instance.setSessionDuration(value);
            return this;
        }
    }

    public String getLocaleTag() {
        return this.localeTag;
    }

    public String getHostVersion() {
        return this.hostVersion;
    }

    public String getCommitText() {
        return this.commitText;
    }

    public String getCandidateSource() {
        return this.candidateSource;
    }

    public String getAssociationText() {
        return this.associationText;
    }

    public String getSceneId() {
        return this.sceneId;
    }

    public String getSceneKey() {
        return this.sceneKey;
    }

    public String getPinyinText() {
        return this.pinyinText;
    }

    public String getHostPackage() {
        return this.hostPackage;
    }

    /**
     * Never returns null. An unset sub-message reads as ProductInfo's default instance, so callers
     * cannot use this getter to tell "unset" from "set but empty".
     */
    public ProductInfo getSessionInfo() {
        ProductInfo productInfo = this.sessionInfo;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public String getInputMethod() {
        return this.inputMethod;
    }

    public String getKeyboardLayout() {
        return this.keyboardLayout;
    }

    public String getSceneName() {
        return this.sceneName;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public String getExtraData() {
        return this.extraData;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImeStats();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new StatsBuilder();
            case VISIT:
                // Merges other into this, field by field. Each scalar is passed with a "has value"
                // flag: non-empty for strings, non-zero for numbers. For a merge visitor, other's
                // value wins only when other has one. For example, this.appName "a" and
                // other.appName "" leaves "a", while other.appName "b" gives "b".
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ImeStats other = (ImeStats) arg1;
                // The sub-message goes through visitMessage rather than visitString or visitInt,
                // so the visitor decides how to combine the two sub-messages; either side may be
                // null.
                this.sessionInfo = visitor.visitMessage(this.sessionInfo, other.sessionInfo);
                this.engineVersion = visitor.visitString(!this.engineVersion.isEmpty(), this.engineVersion, !other.engineVersion.isEmpty(), other.engineVersion);
                this.inputMethod = visitor.visitString(!this.inputMethod.isEmpty(), this.inputMethod, !other.inputMethod.isEmpty(), other.inputMethod);
                // Presence for int and long fields here is simply non-zero, whereas writeTo
                // compares enum fields against a named constant's number.
                int i = this.keyboardType;
                boolean z = i != 0;
                int i2 = other.keyboardType;
                this.keyboardType = visitor.visitInt(z, i, i2 != 0, i2);
                int i3 = this.exposureType;
                boolean z2 = i3 != 0;
                int i4 = other.exposureType;
                this.exposureType = visitor.visitInt(z2, i3, i4 != 0, i4);
                this.sceneName = visitor.visitString(!this.sceneName.isEmpty(), this.sceneName, !other.sceneName.isEmpty(), other.sceneName);
                this.sceneId = visitor.visitString(!this.sceneId.isEmpty(), this.sceneId, !other.sceneId.isEmpty(), other.sceneId);
                this.sceneKey = visitor.visitString(!this.sceneKey.isEmpty(), this.sceneKey, !other.sceneKey.isEmpty(), other.sceneKey);
                int i5 = this.sentType;
                boolean z3 = i5 != 0;
                int i6 = other.sentType;
                this.sentType = visitor.visitInt(z3, i5, i6 != 0, i6);
                this.commitText = visitor.visitString(!this.commitText.isEmpty(), this.commitText, !other.commitText.isEmpty(), other.commitText);
                this.appName = visitor.visitString(!this.appName.isEmpty(), this.appName, !other.appName.isEmpty(), other.appName);
                this.pinyinText = visitor.visitString(!this.pinyinText.isEmpty(), this.pinyinText, !other.pinyinText.isEmpty(), other.pinyinText);
                int i7 = this.selectType;
                boolean z4 = i7 != 0;
                int i8 = other.selectType;
                this.selectType = visitor.visitInt(z4, i7, i8 != 0, i8);
                this.associationText = visitor.visitString(!this.associationText.isEmpty(), this.associationText, !other.associationText.isEmpty(), other.associationText);
                long j = this.elapsedTime;
                boolean z5 = j != 0;
                long j2 = other.elapsedTime;
                this.elapsedTime = visitor.visitLong(z5, j, j2 != 0, j2);
                this.hostPackage = visitor.visitString(!this.hostPackage.isEmpty(), this.hostPackage, !other.hostPackage.isEmpty(), other.hostPackage);
                this.hostVersion = visitor.visitString(!this.hostVersion.isEmpty(), this.hostVersion, !other.hostVersion.isEmpty(), other.hostVersion);
                int i9 = this.candidateScene;
                boolean z6 = i9 != 0;
                int i10 = other.candidateScene;
                this.candidateScene = visitor.visitInt(z6, i9, i10 != 0, i10);
                long j3 = this.candidateCount;
                boolean z7 = j3 != 0;
                long j4 = other.candidateCount;
                this.candidateCount = visitor.visitLong(z7, j3, j4 != 0, j4);
                this.candidateSource = visitor.visitString(!this.candidateSource.isEmpty(), this.candidateSource, !other.candidateSource.isEmpty(), other.candidateSource);
                long j5 = this.candidateTime;
                boolean z8 = j5 != 0;
                long j6 = other.candidateTime;
                this.candidateTime = visitor.visitLong(z8, j5, j6 != 0, j6);
                this.localeTag = visitor.visitString(!this.localeTag.isEmpty(), this.localeTag, !other.localeTag.isEmpty(), other.localeTag);
                this.keyboardLayout = visitor.visitString(!this.keyboardLayout.isEmpty(), this.keyboardLayout, !other.keyboardLayout.isEmpty(), other.keyboardLayout);
                this.extraInfo = visitor.visitString(!this.extraInfo.isEmpty(), this.extraInfo, !other.extraInfo.isEmpty(), other.extraInfo);
                this.extraData = visitor.visitString(!this.extraData.isEmpty(), this.extraData, !other.extraData.isEmpty(), other.extraData);
                int i11 = this.chineseMode;
                boolean z9 = i11 != 0;
                int i12 = other.chineseMode;
                this.chineseMode = visitor.visitInt(z9, i11, i12 != 0, i12);
                long j7 = this.bufferSize;
                boolean z10 = j7 != 0;
                long j8 = other.bufferSize;
                this.bufferSize = visitor.visitLong(z10, j7, j8 != 0, j8);
                this.sourceName = visitor.visitString(!this.sourceName.isEmpty(), this.sourceName, !other.sourceName.isEmpty(), other.sourceName);
                this.sourceId = visitor.visitString(!this.sourceId.isEmpty(), this.sourceId, !other.sourceId.isEmpty(), other.sourceId);
                long j9 = this.sessionDuration;
                boolean z11 = j9 != 0;
                long j10 = other.sessionDuration;
                this.sessionDuration = visitor.visitLong(z11, j9, j10 != 0, j10);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                // Returns this so the caller receives the merged message itself, not the default
                // instance.
                return this;
            case MERGE_FROM_STREAM:
                // Parses fields into this mutable instance. For scalar fields, a later occurrence
                // of the same tag overwrites an earlier one, so the last value on the wire wins.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits, plus the wire type.
                        // For example, 10 is field 1 with wire type 2 (length-delimited) and 32 is
                        // field 4 with wire type 0 (varint).
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of input, which ends the loop normally.
                            case 0:
                                done = true;
                                continue;
                            case 10:
                                // If sessionInfo already holds a value, the newly read sub-message
                                // is merged into a builder seeded from the old one. Otherwise the
                                // new value is stored as is. Two occurrences of field 1 therefore
                                // combine their fields instead of the second replacing the first.
                                ProductInfo.ProductInfoBuilder subBuilder = null;
                                ProductInfo productInfo = this.sessionInfo;
                                if (productInfo != null) {
                                    subBuilder = productInfo.toBuilder();
                                }
                                ProductInfo productInfo2 = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                this.sessionInfo = productInfo2;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(productInfo2);
                                    this.sessionInfo = subBuilder.buildPartial();
                                }
                                continue;
                            case 18:
                                // readStringRequireUtf8 rejects malformed UTF-8 with
                                // InvalidProtocolBufferException, which the catch below wraps.
                                this.engineVersion = input.readStringRequireUtf8();
                                continue;
                            case 26:
                                this.inputMethod = input.readStringRequireUtf8();
                                continue;
                            case 32:
                                // readEnum returns the raw number without checking it against
                                // KeyboardType2, so unknown values are kept.
                                this.keyboardType = input.readEnum();
                                continue;
                            case 40:
                                this.exposureType = input.readEnum();
                                continue;
                            case 50:
                                this.sceneName = input.readStringRequireUtf8();
                                continue;
                            case 58:
                                this.sceneId = input.readStringRequireUtf8();
                                continue;
                            case 66:
                                this.sceneKey = input.readStringRequireUtf8();
                                continue;
                            case 72:
                                this.sentType = input.readEnum();
                                continue;
                            case 82:
                                this.commitText = input.readStringRequireUtf8();
                                continue;
                            case 90:
                                this.appName = input.readStringRequireUtf8();
                                continue;
                            case 98:
                                this.pinyinText = input.readStringRequireUtf8();
                                continue;
                            case 104:
                                this.selectType = input.readEnum();
                                continue;
                            case 114:
                                this.associationText = input.readStringRequireUtf8();
                                continue;
                            case 120:
                                // Tag 120 is field 15 as a varint; readInt64 accepts negative
                                // values encoded as ten-byte varints.
                                this.elapsedTime = input.readInt64();
                                continue;
                            // Tags from field 16 onward exceed 127 and take two varint bytes on
                            // the wire. For example, 130 gives 130 >> 3 = 16 and 130 & 7 = 2, a
                            // length-delimited string.
                            case 130:
                                this.hostPackage = input.readStringRequireUtf8();
                                continue;
                            case 138:
                                this.hostVersion = input.readStringRequireUtf8();
                                continue;
                            case 144:
                                this.candidateScene = input.readEnum();
                                continue;
                            case 152:
                                this.candidateCount = input.readInt64();
                                continue;
                            case 162:
                                this.candidateSource = input.readStringRequireUtf8();
                                continue;
                            case 168:
                                this.candidateTime = input.readInt64();
                                continue;
                            case 178:
                                this.localeTag = input.readStringRequireUtf8();
                                continue;
                            case 186:
                                this.keyboardLayout = input.readStringRequireUtf8();
                                continue;
                            case 194:
                                this.extraInfo = input.readStringRequireUtf8();
                                continue;
                            case 202:
                                this.extraData = input.readStringRequireUtf8();
                                continue;
                            case 208:
                                this.chineseMode = input.readEnum();
                                continue;
                            case 216:
                                this.bufferSize = input.readInt64();
                                continue;
                            case 226:
                                this.sourceName = input.readStringRequireUtf8();
                                continue;
                            case 234:
                                this.sourceId = input.readStringRequireUtf8();
                                continue;
                            case 240:
                                this.sessionDuration = input.readInt64();
                                continue;
                            default:
                                // Unrecognised tags are skipped and their contents dropped, since
                                // no unknown-field storage is kept. skipField returns false for an
                                // end-group tag, which stops parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                } else {
                                    continue;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors escape as RuntimeException wrapping an
                        // InvalidProtocolBufferException. That exception carries this partly
                        // filled message, so callers can inspect the fields read before the
                        // failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are converted to InvalidProtocolBufferException with
                        // the same message, so callers see one exception type in either case.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Leaves the switch and falls through to the shared return of DEFAULT_INSTANCE;
                // the parsed data stays in this instance.
                break;
            case GET_DEFAULT_INSTANCE:
                // Handled by the shared return below, which yields DEFAULT_INSTANCE.
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked read covers the common case, and the second
                // check inside the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (ImeStats.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation without a case here, such as a later runtime request, fails loudly
                // instead of returning a wrong value.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Tests the raw field, not getSessionInfo. An explicitly set but empty ProductInfo is
        // still written as tag 1 with a zero length, while an unset one writes nothing.
        if (this.sessionInfo != null) {
            output.writeMessage(1, getSessionInfo());
        }
        if (!this.engineVersion.isEmpty()) {
            output.writeString(2, getEngineVersion());
        }
        if (!this.inputMethod.isEmpty()) {
            output.writeString(3, getInputMethod());
        }
        // Enum fields are skipped when they equal a specific constant's number rather than a
        // literal zero.
        if (this.keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(4, this.keyboardType);
        }
        if (this.exposureType != CommonAction.wt_common_exposure.getNumber()) {
            output.writeEnum(5, this.exposureType);
        }
        if (!this.sceneName.isEmpty()) {
            output.writeString(6, getSceneName());
        }
        if (!this.sceneId.isEmpty()) {
            output.writeString(7, getSceneId());
        }
        if (!this.sceneKey.isEmpty()) {
            output.writeString(8, getSceneKey());
        }
        if (this.sentType != SentType.sent_type_invalid.getNumber()) {
            output.writeEnum(9, this.sentType);
        }
        if (!this.commitText.isEmpty()) {
            output.writeString(10, getCommitText());
        }
        if (!this.appName.isEmpty()) {
            output.writeString(11, getAppName());
        }
        if (!this.pinyinText.isEmpty()) {
            output.writeString(12, getPinyinText());
        }
        if (this.selectType != WtStatAssociationSelectType.wt_stat_association_select_type_invalid.getNumber()) {
            output.writeEnum(13, this.selectType);
        }
        if (!this.associationText.isEmpty()) {
            output.writeString(14, getAssociationText());
        }
        // Long fields are written only when non-zero. A negative value such as -1 costs ten bytes
        // as an int64 varint.
        long j = this.elapsedTime;
        if (j != 0) {
            output.writeInt64(15, j);
        }
        if (!this.hostPackage.isEmpty()) {
            output.writeString(16, getHostPackage());
        }
        if (!this.hostVersion.isEmpty()) {
            output.writeString(17, getHostVersion());
        }
        if (this.candidateScene != CandidateScene.candidate_scene_invalid.getNumber()) {
            output.writeEnum(18, this.candidateScene);
        }
        long j2 = this.candidateCount;
        if (j2 != 0) {
            output.writeInt64(19, j2);
        }
        if (!this.candidateSource.isEmpty()) {
            output.writeString(20, getCandidateSource());
        }
        long j3 = this.candidateTime;
        if (j3 != 0) {
            output.writeInt64(21, j3);
        }
        if (!this.localeTag.isEmpty()) {
            output.writeString(22, getLocaleTag());
        }
        if (!this.keyboardLayout.isEmpty()) {
            output.writeString(23, getKeyboardLayout());
        }
        if (!this.extraInfo.isEmpty()) {
            output.writeString(24, getExtraInfo());
        }
        if (!this.extraData.isEmpty()) {
            output.writeString(25, getExtraData());
        }
        // chineseMode is omitted when it equals chineset9's number, the KeyboardType constant used
        // as its default.
        if (this.chineseMode != KeyboardType.chineset9.getNumber()) {
            output.writeEnum(26, this.chineseMode);
        }
        long j4 = this.bufferSize;
        if (j4 != 0) {
            output.writeInt64(27, j4);
        }
        if (!this.sourceName.isEmpty()) {
            output.writeString(28, getSourceName());
        }
        if (!this.sourceId.isEmpty()) {
            output.writeString(29, getSourceId());
        }
        // Field 30 is the last field written. Adding a field means adding it here, in
        // getSerializedSize, in the parse switch and in VISIT together.
        long j5 = this.sessionDuration;
        if (j5 != 0) {
            output.writeInt64(30, j5);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first computation. Any other value is returned
        // directly, so a later field change would not be reflected.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.sessionInfo != null) {
            // Starts from 0 because this is the first field considered. Each later field adds its
            // tag, length and payload bytes to the running total.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getSessionInfo());
        }
        if (!this.engineVersion.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getEngineVersion());
        }
        if (!this.inputMethod.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, getInputMethod());
        }
        if (this.keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(4, this.keyboardType);
        }
        if (this.exposureType != CommonAction.wt_common_exposure.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(5, this.exposureType);
        }
        if (!this.sceneName.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getSceneName());
        }
        if (!this.sceneId.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(7, getSceneId());
        }
        if (!this.sceneKey.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(8, getSceneKey());
        }
        if (this.sentType != SentType.sent_type_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(9, this.sentType);
        }
        if (!this.commitText.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(10, getCommitText());
        }
        if (!this.appName.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(11, getAppName());
        }
        if (!this.pinyinText.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(12, getPinyinText());
        }
        if (this.selectType != WtStatAssociationSelectType.wt_stat_association_select_type_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(13, this.selectType);
        }
        if (!this.associationText.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(14, getAssociationText());
        }
        long j = this.elapsedTime;
        if (j != 0) {
            // computeInt64Size counts the tag plus the varint. For field 15 with value 1, that is
            // one tag byte plus one value byte, adding 2.
            size2 += CodedOutputStream.computeInt64Size(15, j);
        }
        if (!this.hostPackage.isEmpty()) {
            // For field 16 the tag needs two bytes. A string "ab" adds 2 tag bytes, 1 length byte
            // and 2 payload bytes, 5 in all.
            size2 += CodedOutputStream.computeStringSize(16, getHostPackage());
        }
        if (!this.hostVersion.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(17, getHostVersion());
        }
        if (this.candidateScene != CandidateScene.candidate_scene_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(18, this.candidateScene);
        }
        long j2 = this.candidateCount;
        if (j2 != 0) {
            size2 += CodedOutputStream.computeInt64Size(19, j2);
        }
        if (!this.candidateSource.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(20, getCandidateSource());
        }
        long j3 = this.candidateTime;
        if (j3 != 0) {
            size2 += CodedOutputStream.computeInt64Size(21, j3);
        }
        if (!this.localeTag.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(22, getLocaleTag());
        }
        if (!this.keyboardLayout.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(23, getKeyboardLayout());
        }
        if (!this.extraInfo.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(24, getExtraInfo());
        }
        if (!this.extraData.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(25, getExtraData());
        }
        if (this.chineseMode != KeyboardType.chineset9.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(26, this.chineseMode);
        }
        long j4 = this.bufferSize;
        if (j4 != 0) {
            size2 += CodedOutputStream.computeInt64Size(27, j4);
        }
        if (!this.sourceName.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(28, getSourceName());
        }
        if (!this.sourceId.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(29, getSourceId());
        }
        long j5 = this.sessionDuration;
        if (j5 != 0) {
            size2 += CodedOutputStream.computeInt64Size(30, j5);
        }
        // Stores the total so later calls, including the enclosing message's framing and writeTo's
        // callers, skip recomputation.
        this.memoizedSerializedSize = size2;
        return size2;
    }
}

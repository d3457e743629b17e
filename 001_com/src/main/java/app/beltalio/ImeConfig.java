/*
 * Holds an input-method configuration as a protocol-buffer lite message with twelve fields: one
 * nested message, two enum numbers, a 64-bit timestamp and eight strings. Callers fill one through
 * Builder. Its setters copy the instance on first write, then go through static apply helpers to
 * private setters, which reject null for object values. dynamicMethod is the hook the protobuf
 * runtime calls to create instances, merge one message into another, parse from a CodedInputStream
 * and hand out a shared parser. getSerializedSize and writeTo use the same default tests, so the
 * cached size matches the bytes written.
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

public final class ImeConfig extends GeneratedMessageLite<ImeConfig, ImeConfig.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Shared empty message. Getters, builders and the parser all start from it, and the static
     * block freezes it before any code can reach it.
     */
    private static final ImeConfig defaultInstance = new ImeConfig();
    /**
     * Volatile, so the double-checked creation in the GET_PARSER case publishes a fully built
     * parser to other threads.
     */
    private static volatile Parser<ImeConfig> parser;

    /**
     * Null means unset. The getter substitutes the default instance, while serialization and
     * merging test this field directly for null.
     */
    private ProductInfo languageModel;
    /**
     * Kept as the raw enum number, so a number read from the wire that KeyboardType2 does not name
     * is still written back unchanged.
     */
    private int keyboardType;
    private String resourcePath = "";
    private String userDictPath = "";
    private String engineVersion = "";
    private String dictionaryName = "";
    private String skinName = "";
    private String themeName = "";
    private String appName = "";
    private int candidateScene;
    /**
     * Zero counts as unset and is never serialized.
     */
    private long timeStamp;
    private String sourceUrl = "";

    static {
        defaultInstance.makeImmutable();
    }

    private ImeConfig() {
    }

    private void setLanguageModel(ProductInfo value) {
        // getClass() throws NullPointerException on null, so the field never holds null. The
        // isEmpty() presence tests elsewhere rely on that.
        value.getClass();
        this.languageModel = value;
    }

    static ImeConfig getDefaultInstance() {
        return defaultInstance;
    }

    private void setDictionaryName(String value) {
        value.getClass();
        this.dictionaryName = value;
    }

    private void setKeyboardType(KeyboardType2 value) {
        value.getClass();
        // Stores only the wire number of the constant; a null constant fails on getClass() first.
        this.keyboardType = value.getNumber();
    }

    private void setResourcePath(String value) {
        value.getClass();
        this.resourcePath = value;
    }

    private void setUserDictPath(String value) {
        value.getClass();
        this.userDictPath = value;
    }

    private void setAppName(String value) {
        value.getClass();
        this.appName = value;
    }

    private void setCandidateScene(int value) {
        this.candidateScene = value;
    }

    private void setTimeStamp(long value) {
        this.timeStamp = value;
    }

    private void setSourceUrl(String value) {
        value.getClass();
        this.sourceUrl = value;
    }

    private void setEngineVersion(String value) {
        value.getClass();
        this.engineVersion = value;
    }

    private void setThemeName(String value) {
        value.getClass();
        this.themeName = value;
    }

    private void setSkinName(String value) {
        value.getClass();
        this.skinName = value;
    }

    /**
     * These static bridges are what Builder calls to set fields on its private instance through
     * the private setters.
     */
    static void applyDictionaryName(ImeConfig imeConfig, String value) {
        imeConfig.setDictionaryName(value);
    }

    static void applySourceUrl(ImeConfig imeConfig, String value) {
        imeConfig.setSourceUrl(value);
    }

    public String getAppName() {
        return this.appName;
    }

    static void applyKeyboardType(ImeConfig imeConfig, KeyboardType2 value) {
        imeConfig.setKeyboardType(value);
    }

    public String getEngineVersion() {
        return this.engineVersion;
    }

    static void applyCandidateScene(ImeConfig imeConfig, int value) {
        imeConfig.setCandidateScene(value);
    }

    public ProductInfo getLanguageModel() {
        ProductInfo languageModel = this.languageModel;
        // Callers get an empty ProductInfo instead of null when field 1 was never set, so they can
        // read through it without checking.
        return languageModel == null ? ProductInfo.getDefaultInstance() : languageModel;
    }

    static void applyUserDictPath(ImeConfig imeConfig, String value) {
        imeConfig.setUserDictPath(value);
    }

    static void applyAppName(ImeConfig imeConfig, String value) {
        imeConfig.setAppName(value);
    }

    public String getUserDictPath() {
        return this.userDictPath;
    }

    static void applyEngineVersion(ImeConfig imeConfig, String value) {
        imeConfig.setEngineVersion(value);
    }

    static void applySkinName(ImeConfig imeConfig, String value) {
        imeConfig.setSkinName(value);
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    static void applyResourcePath(ImeConfig imeConfig, String value) {
        imeConfig.setResourcePath(value);
    }

    public String getSkinName() {
        return this.skinName;
    }

    static void applyTimeStamp(ImeConfig imeConfig, long value) {
        imeConfig.setTimeStamp(value);
    }

    public String getThemeName() {
        return this.themeName;
    }

    static void applyLanguageModel(ImeConfig imeConfig, ProductInfo value) {
        imeConfig.setLanguageModel(value);
    }

    public String getDictionaryName() {
        return this.dictionaryName;
    }

    static void applyThemeName(ImeConfig imeConfig, String value) {
        imeConfig.setThemeName(value);
    }

    public String getResourcePath() {
        return this.resourcePath;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImeConfig();
            // A non-null result tells the runtime the message is initialized, because no field
            // here is required.
            case IS_INITIALIZED:
                return defaultInstance;
            // No list or map fields exist, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // For each field the visitor receives presence flags (non-empty string, non-zero
            // number, non-null message) and both values. When merging, values set in other replace
            // those in this, and two present nested messages are merged.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ImeConfig other = (ImeConfig) arg1;
                this.languageModel = visitor.visitMessage(this.languageModel, other.languageModel);
                this.engineVersion = visitor.visitString(!this.engineVersion.isEmpty(), this.engineVersion, !other.engineVersion.isEmpty(), other.engineVersion);
                this.dictionaryName = visitor.visitString(!this.dictionaryName.isEmpty(), this.dictionaryName, !other.dictionaryName.isEmpty(), other.dictionaryName);
                this.keyboardType = visitor.visitInt(this.keyboardType != 0, this.keyboardType, other.keyboardType != 0, other.keyboardType);
                this.resourcePath = visitor.visitString(!this.resourcePath.isEmpty(), this.resourcePath, !other.resourcePath.isEmpty(), other.resourcePath);
                this.userDictPath = visitor.visitString(!this.userDictPath.isEmpty(), this.userDictPath, !other.userDictPath.isEmpty(), other.userDictPath);
                this.skinName = visitor.visitString(!this.skinName.isEmpty(), this.skinName, !other.skinName.isEmpty(), other.skinName);
                this.themeName = visitor.visitString(!this.themeName.isEmpty(), this.themeName, !other.themeName.isEmpty(), other.themeName);
                this.appName = visitor.visitString(!this.appName.isEmpty(), this.appName, !other.appName.isEmpty(), other.appName);
                this.candidateScene = visitor.visitInt(this.candidateScene != 0, this.candidateScene, other.candidateScene != 0, other.candidateScene);
                this.timeStamp = visitor.visitLong(this.timeStamp != 0, this.timeStamp, other.timeStamp != 0, other.timeStamp);
                this.sourceUrl = visitor.visitString(!this.sourceUrl.isEmpty(), this.sourceUrl, !other.sourceUrl.isEmpty(), other.sourceUrl);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensions = (ExtensionRegistryLite) arg1;
                // Reads tag by tag until tag 0, which marks the end of input.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag is field number times 8 plus wire type. For example, 10 = 1*8+2 is
                        // the length-delimited message in field 1, 32 = 4*8+0 is the varint in
                        // field 4, and 98 = 12*8+2 is the string in field 12.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // An already present nested message is merged with the one read.
                                ProductInfo.ProductInfoBuilder languageBuilder = this.languageModel != null ? this.languageModel.toBuilder() : null;
                                this.languageModel = input.readMessage(ProductInfo.parser(), extensions);
                                if (languageBuilder != null) {
                                    languageBuilder.mergeFrom(this.languageModel);
                                    this.languageModel = languageBuilder.buildPartial();
                                }
                                break;
                            case 18:
                                // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                // with an InvalidProtocolBufferException.
                                this.engineVersion = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.dictionaryName = input.readStringRequireUtf8();
                                break;
                            case 32:
                                // Keeps whatever number arrives, even one KeyboardType2 does not
                                // define.
                                this.keyboardType = input.readEnum();
                                break;
                            case 42:
                                this.resourcePath = input.readStringRequireUtf8();
                                break;
                            case 50:
                                this.userDictPath = input.readStringRequireUtf8();
                                break;
                            case 58:
                                this.skinName = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.themeName = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.appName = input.readStringRequireUtf8();
                                break;
                            case 80:
                                this.candidateScene = input.readEnum();
                                break;
                            case 88:
                                // Read as a signed varint, so negative timestamps parse back
                                // exactly.
                                this.timeStamp = input.readInt64();
                                break;
                            case 98:
                                this.sourceUrl = input.readStringRequireUtf8();
                                break;
                            // Unrecognized tags are skipped. skipField returns false on an
                            // end-group tag, which ends this message.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception and rethrows it
                        // unchecked, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // A plain IOException is first converted to InvalidProtocolBufferException
                        // so callers see a single exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                // Falls through to the final return of the shared default instance.
                break;
            case GET_PARSER:
                // Double-checked locking: only the first caller takes the class lock, and later
                // calls return the cached parser without locking.
                if (parser == null) {
                    synchronized (ImeConfig.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after stream parsing and for GET_DEFAULT_INSTANCE.
        return defaultInstance;
    }

    @Override
    public int getSerializedSize() {
        // The value -1 means the size has not been computed yet; any other value is returned as
        // is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.languageModel != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message bytes.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getLanguageModel());
        }
        if (!this.engineVersion.isEmpty()) {
            // For "abc" in field 2 this adds 5: one tag byte, one length byte and three UTF-8
            // bytes.
            size2 += CodedOutputStream.computeStringSize(2, getEngineVersion());
        }
        if (!this.dictionaryName.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, getDictionaryName());
        }
        // The field is left out when it equals this constant's number. writeTo applies the same
        // test, so size and output stay in step.
        if (this.keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(4, this.keyboardType);
        }
        if (!this.resourcePath.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(5, getResourcePath());
        }
        if (!this.userDictPath.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getUserDictPath());
        }
        if (!this.skinName.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(7, getSkinName());
        }
        if (!this.themeName.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(8, getThemeName());
        }
        if (!this.appName.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(9, getAppName());
        }
        // As with the keyboard type, the number of candidate_scene_invalid counts as unset here.
        if (this.candidateScene != CandidateScene.candidate_scene_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(10, this.candidateScene);
        }
        if (this.timeStamp != 0) {
            // A timestamp of 1 adds 2 bytes (tag 88 plus one varint byte). Any negative value adds
            // 11, since negative int64 varints take ten bytes.
            size2 += CodedOutputStream.computeInt64Size(11, this.timeStamp);
        }
        if (!this.sourceUrl.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(12, getSourceUrl());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields in ascending field number, under exactly the conditions used by
        // getSerializedSize, so a buffer sized from it is filled exactly.
        if (this.languageModel != null) {
            output.writeMessage(1, getLanguageModel());
        }
        if (!this.engineVersion.isEmpty()) {
            output.writeString(2, getEngineVersion());
        }
        if (!this.dictionaryName.isEmpty()) {
            output.writeString(3, getDictionaryName());
        }
        if (this.keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(4, this.keyboardType);
        }
        if (!this.resourcePath.isEmpty()) {
            output.writeString(5, getResourcePath());
        }
        if (!this.userDictPath.isEmpty()) {
            output.writeString(6, getUserDictPath());
        }
        if (!this.skinName.isEmpty()) {
            output.writeString(7, getSkinName());
        }
        if (!this.themeName.isEmpty()) {
            output.writeString(8, getThemeName());
        }
        if (!this.appName.isEmpty()) {
            output.writeString(9, getAppName());
        }
        if (this.candidateScene != CandidateScene.candidate_scene_invalid.getNumber()) {
            output.writeEnum(10, this.candidateScene);
        }
        if (this.timeStamp != 0) {
            output.writeInt64(11, this.timeStamp);
        }
        if (!this.sourceUrl.isEmpty()) {
            output.writeString(12, getSourceUrl());
        }
    }

    public static Builder newBuilder() {
        // Goes through the NEW_BUILDER case and starts the builder from the empty shared instance.
        return defaultInstance.toBuilder();
    }

    /**
     * Every setter calls copyOnWrite first, so a message already taken from this builder is not
     * changed by later calls. Each setter returns this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ImeConfig, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(ImeConfig.getDefaultInstance());
        }

        public Builder setTimeStamp(long value) {
            copyOnWrite();
            ImeConfig.applyTimeStamp(this.instance, value);
            return this;
        }

        public Builder setLanguageModel(ProductInfo value) {
            copyOnWrite();
            ImeConfig.applyLanguageModel(this.instance, value);
            return this;
        }

        public Builder setResourcePath(String value) {
            copyOnWrite();
            ImeConfig.applyResourcePath(this.instance, value);
            return this;
        }

        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            ImeConfig.applyKeyboardType(this.instance, value);
            return this;
        }

        public Builder setThemeName(String value) {
            copyOnWrite();
            ImeConfig.applyThemeName(this.instance, value);
            return this;
        }

        public Builder setSkinName(String value) {
            copyOnWrite();
            ImeConfig.applySkinName(this.instance, value);
            return this;
        }

        public Builder setEngineVersion(String value) {
            copyOnWrite();
            ImeConfig.applyEngineVersion(this.instance, value);
            return this;
        }

        /**
         * Takes a raw int, so any number is stored without checking it against CandidateScene.
         */
        public Builder setCandidateScene(int value) {
            copyOnWrite();
            ImeConfig.applyCandidateScene(this.instance, value);
            return this;
        }

        public Builder setAppName(String value) {
            copyOnWrite();
            ImeConfig.applyAppName(this.instance, value);
            return this;
        }

        public Builder setDictionaryName(String value) {
            copyOnWrite();
            ImeConfig.applyDictionaryName(this.instance, value);
            return this;
        }

        public Builder setSourceUrl(String value) {
            copyOnWrite();
            ImeConfig.applySourceUrl(this.instance, value);
            return this;
        }

        public Builder setUserDictPath(String value) {
            copyOnWrite();
            ImeConfig.applyUserDictPath(this.instance, value);
            return this;
        }
    }
}

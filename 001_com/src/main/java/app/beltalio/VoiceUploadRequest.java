/*
 * Carries one voice-input report as a protobuf lite message. It holds a ProductInfo header,
 * language, voice id and transcript strings, start time, byte count and duration as int64, and a
 * quality action enum number. newBuilder starts from the frozen default instance, and the
 * Builder's setters copy on write and call private setters through static apply helpers; writeTo
 * then serializes the result. Parsing runs through the MERGE_FROM_STREAM loop in dynamicMethod.
 * getSerializedSize computes the byte count of the same fields once and caches it in
 * memoizedSerializedSize.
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

public final class VoiceUploadRequest extends GeneratedMessageLite<VoiceUploadRequest, VoiceUploadRequest.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<VoiceUploadRequest> PARSER = null;
    private static final VoiceUploadRequest defaultInstance = new VoiceUploadRequest();
    /**
     * Fields are declared in a different order from their wire numbers; each number is fixed by
     * the tags in MERGE_FROM_STREAM and the numbers passed in writeTo, e.g. byteCount is field 7.
     */
    private long byteCount;
    private ProductInfo header;
    /**
     * Strings default to empty and their setters refuse null, so getters never return null; empty
     * is treated as unset.
     */
    private String language = "";
    /**
     * Kept as a raw enum number; writeTo and getSerializedSize omit it when it equals the number
     * of VoiceInputQualityAction.wt_voice_input_quality_report_action_receive_voice_data, so that
     * constant is the field's default on the wire.
     */
    private int qualityAction;
    private long startTimeMs;
    private String transcript = "";
    private long durationMs;
    private String voiceId = "";

    private VoiceUploadRequest() {
    }

    /**
     * Called only by the Builder on its copied instance; a null argument reaches the private
     * setter and throws NullPointerException.
     */
    static void applyQualityAction(VoiceUploadRequest createBuilder, VoiceInputQualityAction voiceInputQualityAction) {
        createBuilder.setQualityAction(voiceInputQualityAction);
    }

    static void applyHeader(VoiceUploadRequest createBuilder, ProductInfo productInfo) {
        createBuilder.setHeader(productInfo);
    }

    static void applyStartTimeMs(VoiceUploadRequest createBuilder, long j) {
        createBuilder.setStartTimeMs(j);
    }

    static void applyTranscript(VoiceUploadRequest createBuilder, String str) {
        createBuilder.setTranscript(str);
    }

    static void applyLanguage(VoiceUploadRequest createBuilder, String str) {
        createBuilder.setLanguage(str);
    }

    static void applyVoiceId(VoiceUploadRequest createBuilder, String str) {
        createBuilder.setVoiceId(str);
    }

    static void applyDurationMs(VoiceUploadRequest createBuilder, long j) {
        createBuilder.setDurationMs(j);
    }

    static void applyByteCount(VoiceUploadRequest createBuilder, long j) {
        createBuilder.setByteCount(j);
    }

    static {
        // Freezes the default instance at class load, before any Builder can start from it.
        defaultInstance.makeImmutable();
    }

    static VoiceUploadRequest defaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Stores the constant's number, so the same field can also hold numbers read from the wire
     * that have no constant.
     */
    private void setQualityAction(VoiceInputQualityAction voiceInputQualityAction) {
        if (voiceInputQualityAction != null) {
            this.qualityAction = voiceInputQualityAction.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setHeader(ProductInfo productInfo) {
        if (productInfo != null) {
            this.header = productInfo;
            return;
        }
        throw new NullPointerException();
    }

    private void setStartTimeMs(long startTime) {
        this.startTimeMs = startTime;
    }

    private void setTranscript(String str) {
        if (str != null) {
            this.transcript = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setLanguage(String str) {
        if (str != null) {
            this.language = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setDurationMs(long duration) {
        this.durationMs = duration;
    }

    private void setByteCount(long byteCount) {
        this.byteCount = byteCount;
    }

    private void setVoiceId(String str) {
        if (str != null) {
            this.voiceId = str;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VoiceUploadRequest();
            case IS_INITIALIZED:
                // A non-null result is read by the runtime as initialized, whatever the field
                // values.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) obj;
                VoiceUploadRequest other = (VoiceUploadRequest) obj2;
                // Presence is nonzero for each number and non-empty for each string; the header
                // goes through visitMessage, which under a merge combines the two headers rather
                // than replacing one.
                this.header = visitor.visitMessage(this.header, other.header);
                this.language = visitor.visitString(!this.language.isEmpty(), this.language, !other.language.isEmpty(), other.language);
                this.voiceId = visitor.visitString(!this.voiceId.isEmpty(), this.voiceId, !other.voiceId.isEmpty(), other.voiceId);
                this.startTimeMs = visitor.visitLong(this.startTimeMs != 0, this.startTimeMs, other.startTimeMs != 0, other.startTimeMs);
                this.transcript = visitor.visitString(!this.transcript.isEmpty(), this.transcript, !other.transcript.isEmpty(), other.transcript);
                this.qualityAction = visitor.visitInt(this.qualityAction != 0, this.qualityAction, other.qualityAction != 0, other.qualityAction);
                this.byteCount = visitor.visitLong(this.byteCount != 0, this.byteCount, other.byteCount != 0, other.byteCount);
                this.durationMs = visitor.visitLong(this.durationMs != 0, this.durationMs, other.durationMs != 0, other.durationMs);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z = false;
                // Loops until readTag returns 0 at end of input; e.g. 18 = 2 << 3 | 2 is field 2,
                // language, length-delimited, and 64 = 8 << 3 | 0 is field 8, durationMs, as a
                // varint.
                while (!z) {
                    ProductInfo.Builder builder;
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            builder = null;
                            // A repeated field 1 is merged into the existing header instead of
                            // replacing it: the old value becomes a builder, the new one is read
                            // and merged on top, then built without an initialization check.
                            if (this.header != null) {
                                builder = (ProductInfo.Builder) this.header.toBuilder();
                            }
                            this.header = codedInputStream.readMessage(ProductInfo.parser(), extensionRegistryLite);
                            if (builder != null) {
                                builder.mergeFrom(this.header);
                                this.header = (ProductInfo) builder.buildPartial();
                            }
                        } else if (readTag == 18) {
                            this.language = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 26) {
                            this.voiceId = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 32) {
                            this.startTimeMs = codedInputStream.readInt64();
                        } else if (readTag == 42) {
                            this.transcript = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 48) {
                            // Tag 48 is field 6; readEnum returns the number as is, unknown values
                            // included.
                            this.qualityAction = codedInputStream.readEnum();
                        } else if (readTag == 56) {
                            this.byteCount = codedInputStream.readInt64();
                        } else if (readTag == 64) {
                            this.durationMs = codedInputStream.readInt64();
                        } else if (!codedInputStream.skipField(readTag)) {
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Checked again inside the lock so concurrent first calls build only one parser;
                // the volatile field makes the result visible to all threads.
                if (PARSER == null) {
                    synchronized (VoiceUploadRequest.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize of -1 means not yet measured; otherwise the cached count is
        // reused.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Starts the total with the header's size, including its tag and length prefix, or 0 when
        // no header is set. Example: language "en" then adds computeStringSize(2, "en") = 1 tag
        // byte + 1 length byte + 2 bytes = 4.
        int computeMessageSize = this.header != null ? CodedOutputStream.computeMessageSize(1, getHeader()) + 0 : 0;
        if (!this.language.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeStringSize(2, getLanguage());
        }
        if (!this.voiceId.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeStringSize(3, getVoiceId());
        }
        if (this.startTimeMs != 0) {
            computeMessageSize += CodedOutputStream.computeInt64Size(4, this.startTimeMs);
        }
        if (!this.transcript.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeStringSize(5, getTranscript());
        }
        // Uses the same default test as writeTo; if the two disagree, the reported size no longer
        // matches the bytes written.
        if (this.qualityAction != VoiceInputQualityAction.wt_voice_input_quality_report_action_receive_voice_data.getNumber()) {
            computeMessageSize += CodedOutputStream.computeEnumSize(6, this.qualityAction);
        }
        // Zero is skipped; int64 values are varints, so small positive counts take few bytes and
        // negative ones take ten.
        if (this.byteCount != 0) {
            computeMessageSize += CodedOutputStream.computeInt64Size(7, this.byteCount);
        }
        if (this.durationMs != 0) {
            computeMessageSize += CodedOutputStream.computeInt64Size(8, this.durationMs);
        }
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    public String getVoiceId() {
        return this.voiceId;
    }

    /**
     * Returns ProductInfo's default instance rather than null when unset, so through this getter
     * an unset header looks the same as an empty one.
     */
    public ProductInfo getHeader() {
        ProductInfo productInfo = this.header;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    public String getTranscript() {
        return this.transcript;
    }

    public String getLanguage() {
        return this.language;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.header != null) {
            codedOutputStream.writeMessage(1, getHeader());
        }
        if (!this.language.isEmpty()) {
            codedOutputStream.writeString(2, getLanguage());
        }
        if (!this.voiceId.isEmpty()) {
            codedOutputStream.writeString(3, getVoiceId());
        }
        if (this.startTimeMs != 0) {
            codedOutputStream.writeInt64(4, this.startTimeMs);
        }
        if (!this.transcript.isEmpty()) {
            codedOutputStream.writeString(5, getTranscript());
        }
        if (this.qualityAction != VoiceInputQualityAction.wt_voice_input_quality_report_action_receive_voice_data.getNumber()) {
            codedOutputStream.writeEnum(6, this.qualityAction);
        }
        if (this.byteCount != 0) {
            codedOutputStream.writeInt64(7, this.byteCount);
        }
        if (this.durationMs != 0) {
            codedOutputStream.writeInt64(8, this.durationMs);
        }
    }

    /**
     * Each setter copies the instance before changing it and then forwards to a static apply
     * helper; returning this lets calls be chained before build.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<VoiceUploadRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(VoiceUploadRequest.defaultInstance());
        }

        public Builder setQualityAction(VoiceInputQualityAction voiceInputQualityAction) {
            copyOnWrite();
            VoiceUploadRequest.applyQualityAction(this.instance, voiceInputQualityAction);
            return this;
        }

        /**
         * A null header throws NullPointerException after the copy has been made, leaving the
         * copy's header unchanged.
         */
        public Builder setHeader(ProductInfo productInfo) {
            copyOnWrite();
            VoiceUploadRequest.applyHeader(this.instance, productInfo);
            return this;
        }

        public Builder setStartTimeMs(long j) {
            copyOnWrite();
            VoiceUploadRequest.applyStartTimeMs(this.instance, j);
            return this;
        }

        public Builder setTranscript(String str) {
            copyOnWrite();
            VoiceUploadRequest.applyTranscript(this.instance, str);
            return this;
        }

        public Builder setLanguage(String str) {
            copyOnWrite();
            VoiceUploadRequest.applyLanguage(this.instance, str);
            return this;
        }

        public Builder setVoiceId(String str) {
            copyOnWrite();
            VoiceUploadRequest.applyVoiceId(this.instance, str);
            return this;
        }

        public Builder setDurationMs(long j) {
            copyOnWrite();
            VoiceUploadRequest.applyDurationMs(this.instance, j);
            return this;
        }

        public Builder setByteCount(long j) {
            copyOnWrite();
            VoiceUploadRequest.applyByteCount(this.instance, j);
            return this;
        }
    }

}

/*
 * Holds one upload request as a protobuf lite message: a nested ProductInfo header plus enum,
 * string and int64 values, converted to and from the wire format. Callers start from newBuilder,
 * which begins at the frozen shared default instance. Each Builder setter copies the instance on
 * write, then reaches the private setter through a static apply helper. Reading runs through the
 * MERGE_FROM_STREAM tag loop in dynamicMethod. writeTo emits the fields and getSerializedSize
 * measures them, both using the same skip tests, and the size is cached in memoizedSerializedSize.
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

public final class UploadRequest extends GeneratedMessageLite<UploadRequest, UploadRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Created lazily on the first GET_PARSER call; volatile so the double-checked locking there
     * hands a fully built parser to other threads.
     */
    private static volatile Parser<UploadRequest> PARSER = null;
    /**
     * Shared empty message: frozen in the static block, returned for GET_DEFAULT_INSTANCE and used
     * as every Builder's starting point, so it must not be mutated.
     */
    private static final UploadRequest defaultInstance = new UploadRequest();
    private ProductInfo header;
    /**
     * Holds the raw enum number rather than a FontFilterAction, so a number read from the wire
     * with no matching constant is still kept and written back.
     */
    private int filterAction;
    /**
     * String fields start empty and their setters reject null, so they are never null; an empty
     * string counts as unset and is not serialized.
     */
    private String sessionId = "";
    /**
     * Enum number tested against CandidateScene.candidate_scene_invalid when writing; it is set as
     * a plain int with no range check.
     */
    private int scene;
    private String source = "";
    private long timestampMs;
    private long durationMs;
    private String extraInfo = "";

    private UploadRequest() {
    }

    /**
     * The Builder reaches each private setter through one of these static helpers, passing its own
     * copied instance as the first argument.
     */
    static void applyFilterAction(UploadRequest createBuilder, FontFilterAction fontFilterAction) {
        createBuilder.setFilterAction(fontFilterAction);
    }

    static void applyScene(UploadRequest createBuilder, int i) {
        createBuilder.setScene(i);
    }

    static void applyHeader(UploadRequest createBuilder, ProductInfo productInfo) {
        createBuilder.setHeader(productInfo);
    }

    static void applySessionId(UploadRequest createBuilder, String str) {
        createBuilder.setSessionId(str);
    }

    static void applyDurationMs(UploadRequest createBuilder, long j) {
        createBuilder.setDurationMs(j);
    }

    static void applyTimestampMs(UploadRequest createBuilder, long j) {
        createBuilder.setTimestampMs(j);
    }

    static void applyExtraInfo(UploadRequest createBuilder, String str) {
        createBuilder.setExtraInfo(str);
    }

    static void applySource(UploadRequest createBuilder, String str) {
        createBuilder.setSource(str);
    }

    static {
        defaultInstance.makeImmutable();
    }

    static UploadRequest defaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Stores the constant's number; a null argument throws NullPointerException before the field
     * changes.
     */
    private void setFilterAction(FontFilterAction fontFilterAction) {
        if (fontFilterAction != null) {
            this.filterAction = fontFilterAction.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setScene(int i) {
        this.scene = i;
    }

    private void setHeader(ProductInfo productInfo) {
        if (productInfo != null) {
            this.header = productInfo;
            return;
        }
        throw new NullPointerException();
    }

    private void setSessionId(String str) {
        if (str != null) {
            this.sessionId = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setDurationMs(long duration) {
        this.durationMs = duration;
    }

    private void setTimestampMs(long timestamp) {
        this.timestampMs = timestamp;
    }

    private void setSource(String str) {
        if (str != null) {
            this.source = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setExtraInfo(String str) {
        if (str != null) {
            this.extraInfo = str;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UploadRequest();
            case IS_INITIALIZED:
                return defaultInstance;
            // All fields are scalars, strings or a single message, so there is nothing to freeze
            // here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                UploadRequest other = (UploadRequest) arg1;

                // A field counts as present when it is nonzero or non-empty; the visitor gets both
                // presence flags and both values and returns the one to keep, so under a merge a
                // zero or empty value in other leaves this field unchanged.
                this.header = visitor.visitMessage(this.header, other.header);
                this.filterAction = visitor.visitInt(this.filterAction != 0, this.filterAction, other.filterAction != 0, other.filterAction);
                this.sessionId = visitor.visitString(!this.sessionId.isEmpty(), this.sessionId, !other.sessionId.isEmpty(), other.sessionId);
                this.scene = visitor.visitInt(this.scene != 0, this.scene, other.scene != 0, other.scene);
                this.source = visitor.visitString(!this.source.isEmpty(), this.source, !other.source.isEmpty(), other.source);
                this.timestampMs = visitor.visitLong(this.timestampMs != 0, this.timestampMs, other.timestampMs != 0, other.timestampMs);
                this.durationMs = visitor.visitLong(this.durationMs != 0, this.durationMs, other.durationMs != 0, other.durationMs);
                this.extraInfo = visitor.visitString(!this.extraInfo.isEmpty(), this.extraInfo, !other.extraInfo.isEmpty(), other.extraInfo);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until readTag returns 0 at end of input; each tag is the field number
                // shifted left three bits plus the wire type, e.g. 66 = 8 << 3 | 2 is field 8,
                // extraInfo, as a length-delimited string.
                while (!done) {
                    ProductInfo.Builder subBuilder;
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            subBuilder = null;
                            if (this.header != null) {
                                subBuilder = (ProductInfo.Builder) this.header.toBuilder();
                            }
                            this.header = input.readMessage(ProductInfo.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.header);
                                this.header = (ProductInfo) subBuilder.buildPartial();
                            }
                        } else if (tag == 16) {
                            // Tag 16 is field 2 as a varint; readEnum keeps the raw number even
                            // when FontFilterAction has no constant for it.
                            this.filterAction = input.readEnum();
                        } else if (tag == 26) {
                            this.sessionId = input.readStringRequireUtf8();
                        } else if (tag == 32) {
                            this.scene = input.readEnum();
                        } else if (tag == 42) {
                            this.source = input.readStringRequireUtf8();
                        } else if (tag == 48) {
                            this.timestampMs = input.readInt64();
                        } else if (tag == 56) {
                            this.durationMs = input.readInt64();
                        } else if (tag == 66) {
                            this.extraInfo = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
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
                // The lock is taken only while PARSER is still null, and the second check inside
                // it stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (UploadRequest.class) {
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
        // -1 marks the size as not yet computed; any other cached value is returned without
        // recounting.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each term counts the tag plus the encoded value, and the skip tests must match writeTo
        // exactly or the reported size would differ from the bytes written. Example: timestampMs =
        // 1000 adds 3 bytes, one tag byte for field 6 and two varint bytes because 1000 is below
        // 16384; a negative value takes ten varint bytes.
        size = 0;
        if (this.header != null) {
            size = 0 + CodedOutputStream.computeMessageSize(1, getHeader());
        }
        if (this.filterAction != FontFilterAction.wt_font_filter_action_invalid.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.filterAction);
        }
        if (!this.sessionId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getSessionId());
        }
        if (this.scene != CandidateScene.candidate_scene_invalid.getNumber()) {
            size += CodedOutputStream.computeEnumSize(4, this.scene);
        }
        if (!this.source.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getSource());
        }
        if (this.timestampMs != 0) {
            size += CodedOutputStream.computeInt64Size(6, this.timestampMs);
        }
        if (this.durationMs != 0) {
            size += CodedOutputStream.computeInt64Size(7, this.durationMs);
        }
        if (!this.extraInfo.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getExtraInfo());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * Never returns null: an unset header reads as ProductInfo's default instance, while writeTo
     * and getSerializedSize test the field itself, so an unset header is not emitted.
     */
    public ProductInfo getHeader() {
        ProductInfo productInfo = this.header;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, getHeader());
        }
        if (this.filterAction != FontFilterAction.wt_font_filter_action_invalid.getNumber()) {
            output.writeEnum(2, this.filterAction);
        }
        if (!this.sessionId.isEmpty()) {
            output.writeString(3, getSessionId());
        }
        if (this.scene != CandidateScene.candidate_scene_invalid.getNumber()) {
            output.writeEnum(4, this.scene);
        }
        if (!this.source.isEmpty()) {
            output.writeString(5, getSource());
        }
        if (this.timestampMs != 0) {
            output.writeInt64(6, this.timestampMs);
        }
        if (this.durationMs != 0) {
            output.writeInt64(7, this.durationMs);
        }
        if (!this.extraInfo.isEmpty()) {
            output.writeString(8, getExtraInfo());
        }
    }

    /**
     * Mutates a private copy: each setter calls copyOnWrite first, so a message already built from
     * this Builder is not changed by later calls.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<UploadRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(UploadRequest.defaultInstance());
        }

        public Builder setFilterAction(FontFilterAction fontFilterAction) {
            copyOnWrite();
            UploadRequest.applyFilterAction(this.instance, fontFilterAction);
            return this;
        }

        /**
         * Passes the int straight through without checking it against CandidateScene.
         */
        public Builder setScene(int i) {
            copyOnWrite();
            UploadRequest.applyScene(this.instance, i);
            return this;
        }

        public Builder setHeader(ProductInfo productInfo) {
            copyOnWrite();
            UploadRequest.applyHeader(this.instance, productInfo);
            return this;
        }

        public Builder setSessionId(String str) {
            copyOnWrite();
            UploadRequest.applySessionId(this.instance, str);
            return this;
        }

        public Builder setDurationMs(long j) {
            copyOnWrite();
            UploadRequest.applyDurationMs(this.instance, j);
            return this;
        }

        public Builder setTimestampMs(long j) {
            copyOnWrite();
            UploadRequest.applyTimestampMs(this.instance, j);
            return this;
        }

        public Builder setExtraInfo(String str) {
            copyOnWrite();
            UploadRequest.applyExtraInfo(this.instance, str);
            return this;
        }

        public Builder setSource(String str) {
            copyOnWrite();
            UploadRequest.applySource(this.instance, str);
            return this;
        }
    }

}

/*
 * Holds one candidate request as a protobuf-lite message with nine fields: a ProductInfo
 * sub-message, timestamp, keyboard type, input, language, source, candidate scene, sequence and
 * context. A CandidateRequestBuilder from newBuilder copies the instance before each edit and
 * passes values through the package-level with* bridges to private setters. Those setters throw on
 * null references. dynamicMethod is the one entry point the protobuf runtime calls for parsing,
 * merging, copying and parser lookup. writeTo and getSerializedSize skip every field still at its
 * default, and getSerializedSize caches its result.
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

public final class CandidateRequest extends GeneratedMessageLite<CandidateRequest, CandidateRequest.CandidateRequestBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message that builders and the parser start from; the static block below freezes
     * it, and dynamicMethod returns it for several operations.
     */
    private static final CandidateRequest defaultInstance = new CandidateRequest();
    /**
     * Created lazily under GET_PARSER; volatile makes the double-checked publication there visible
     * to other threads.
     */
    private static volatile Parser<CandidateRequest> parser;
    /**
     * Enum fields such as this one and keyboardType_ store the raw wire number, so a number with
     * no matching constant still survives a parse and re-serialization.
     */
    private int candidateScene_;
    private String context_ = "";
    /**
     * Null means "not set"; getInfo hides that by substituting the default instance, while writeTo
     * and getSerializedSize test this field directly.
     */
    private ProductInfo info_;
    private String input_ = "";
    private int keyboardType_;
    private String language_ = "";
    private long sequence_;
    private String source_ = "";
    private long timestamp_;

    public static final class CandidateRequestBuilder extends Builder<CandidateRequest, CandidateRequestBuilder> implements MessageLiteOrBuilder {
        private CandidateRequestBuilder() {
            super(CandidateRequest.getDefaultInstance());
        }

        public CandidateRequestBuilder setCandidateScene(int value) {
            // Each setter calls copyOnWrite first, so edits go to the builder's private copy and
            // never to the instance it was created from or already built.
            copyOnWrite();
            CandidateRequest.withCandidateScene(this.instance, value);
            return this;
        }

        public CandidateRequestBuilder setInfo(ProductInfo value) {
            copyOnWrite();
            CandidateRequest.withInfo(this.instance, value);
            return this;
        }

        public CandidateRequestBuilder setInput(String value) {
            copyOnWrite();
            CandidateRequest.withInput(this.instance, value);
            return this;
        }

        public CandidateRequestBuilder setContext2(String value) {
            copyOnWrite();
            CandidateRequest.withContext(this.instance, value);
            return this;
        }

        public CandidateRequestBuilder setSource(String value) {
            copyOnWrite();
            CandidateRequest.withSource(this.instance, value);
            return this;
        }

        public CandidateRequestBuilder setLanguage(String value) {
            copyOnWrite();
            CandidateRequest.withLanguage(this.instance, value);
            return this;
        }

        public CandidateRequestBuilder setTimestamp(long value) {
            copyOnWrite();
            CandidateRequest.withTimestamp(this.instance, value);
            return this;
        }

        public CandidateRequestBuilder setSequence(long value) {
            copyOnWrite();
            CandidateRequest.withSequence(this.instance, value);
            return this;
        }

        public CandidateRequestBuilder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            CandidateRequest.withKeyboardType(this.instance, value);
            return this;
        }
    }

    /**
     * The with* methods exist because the builder cannot reach the private setters directly; they
     * add no checks of their own.
     */
    static void withCandidateScene(CandidateRequest instance, int value) {
        instance.setCandidateScene(value);
    }

    static void withContext(CandidateRequest instance, String value) {
        instance.setContext(value);
    }

    static void withInfo(CandidateRequest instance, ProductInfo value) {
        instance.setInfo(value);
    }

    static void withInput(CandidateRequest instance, String value) {
        instance.setInput(value);
    }

    static void withKeyboardType(CandidateRequest instance, KeyboardType2 value) {
        instance.setKeyboardType(value);
    }

    static void withLanguage(CandidateRequest instance, String value) {
        instance.setLanguage(value);
    }

    static void withSequence(CandidateRequest instance, long value) {
        instance.setSequence(value);
    }

    static void withSource(CandidateRequest instance, String value) {
        instance.setSource(value);
    }

    static void withTimestamp(CandidateRequest instance, long value) {
        instance.setTimestamp(value);
    }

    private CandidateRequest() {
    }

    static {
        // Freezing the default instance stops any shared user of it from being changed through the
        // library's mutation paths.
        defaultInstance.makeImmutable();
    }

    /**
     * Reference-typed setters reject null with NullPointerException instead of treating it as
     * "clear"; the primitive setters accept any value, and 0 later means "not written".
     */
    private void setInfo(ProductInfo value) {
        if (value != null) {
            this.info_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    private void setKeyboardType(KeyboardType2 value) {
        if (value != null) {
            // Only the constant's number is kept, so a later read cannot tell which constant
            // object was passed.
            this.keyboardType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setInput(String value) {
        if (value != null) {
            this.input_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setLanguage(String value) {
        if (value != null) {
            this.language_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSource(String value) {
        if (value != null) {
            this.source_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setCandidateScene(int value) {
        this.candidateScene_ = value;
    }

    private void setSequence(long value) {
        this.sequence_ = value;
    }

    private void setContext(String value) {
        if (value != null) {
            this.context_ = value;
            return;
        }
        throw new NullPointerException();
    }

    static CandidateRequest getDefaultInstance() {
        return defaultInstance;
    }

    public String getContext() {
        return this.context_;
    }

    public static CandidateRequestBuilder newBuilder() {
        // Starts from the frozen default instance; the builder's first set call copies it before
        // changing anything.
        return defaultInstance.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Returns a non-null value without checking any field, which the runtime reads as
            // "initialized".
            case IS_INITIALIZED:
                return defaultInstance;
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                CandidateRequest other = (CandidateRequest) arg1;
                // Each call passes whether each side holds a non-default value (non-zero or
                // non-empty), so a merging visitor can keep this side's value when the other side
                // has only the default.
                this.info_ = visitor.visitMessage(this.info_, other.info_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.keyboardType_ = visitor.visitInt(this.keyboardType_ != 0, this.keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
                this.input_ = visitor.visitString(!this.input_.isEmpty(), this.input_, !other.input_.isEmpty(), other.input_);
                this.language_ = visitor.visitString(!this.language_.isEmpty(), this.language_, !other.language_.isEmpty(), other.language_);
                this.source_ = visitor.visitString(!this.source_.isEmpty(), this.source_, !other.source_.isEmpty(), other.source_);
                this.candidateScene_ = visitor.visitInt(this.candidateScene_ != 0, this.candidateScene_, other.candidateScene_ != 0, other.candidateScene_);
                this.sequence_ = visitor.visitLong(this.sequence_ != 0, this.sequence_, other.sequence_ != 0, other.sequence_);
                this.context_ = visitor.visitString(!this.context_.isEmpty(), this.context_, !other.context_.isEmpty(), other.context_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // A tag is (field number << 3) | wire type: 10 = field 1 with wire
                            // type 2 (length-delimited), 16 = field 2 varint, 24 = 3 varint,
                            // 34/42/50 = fields 4–6 length-delimited, 56/64 = fields 7–8 varint,
                            // 74 = field 9 length-delimited.
                            if (tag == 10) {
                                // When field 1 appears again, the new sub-message is merged into
                                // the existing one rather than replacing it, following protobuf's
                                // rule for repeated singular message fields.
                                ProductInfo.ProductInfoBuilder subBuilder = this.info_ != null ? this.info_.toBuilder() : null;
                                this.info_ = input.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.info_);
                                    this.info_ = subBuilder.buildPartial();
                                }
                            } else if (tag == 16) {
                                this.timestamp_ = input.readInt64();
                            } else if (tag == 24) {
                                this.keyboardType_ = input.readEnum();
                            } else if (tag == 34) {
                                // The string fields reject bytes that are not valid UTF-8 with
                                // InvalidProtocolBufferException.
                                this.input_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                this.language_ = input.readStringRequireUtf8();
                            } else if (tag == 50) {
                                this.source_ = input.readStringRequireUtf8();
                            } else if (tag == 56) {
                                this.candidateScene_ = input.readEnum();
                            } else if (tag == 64) {
                                this.sequence_ = input.readInt64();
                            } else if (tag == 74) {
                                this.context_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked with this partly filled message
                        // attached, so a caller can see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Falls through to the final return of defaultInstance; the parsed data is in this
                // instance, not in the return value.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The outer check avoids locking once the parser exists, and the inner check stops
                // two threads from both creating one.
                if (parser == null) {
                    synchronized (CandidateRequest.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
            case NEW_MUTABLE_INSTANCE:
                return new CandidateRequest();
            case NEW_BUILDER:
                return new CandidateRequestBuilder();
            case MAKE_IMMUTABLE:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public ProductInfo getInfo() {
        // Returns ProductInfo's default instance in place of null, so a caller cannot use this
        // getter to tell whether field 1 was set.
        return this.info_ == null ? ProductInfo.getDefaultInstance() : this.info_;
    }

    public String getInput() {
        return this.input_;
    }

    public String getLanguage() {
        return this.language_;
    }

    public String getSource() {
        return this.source_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in field-number order (1–9), and a field at its default is not written at
        // all.
        if (this.info_ != null) {
            output.writeMessage(1, getInfo());
        }
        if (this.timestamp_ != 0) {
            output.writeInt64(2, this.timestamp_);
        }
        // The keyboard type is omitted when it equals keyboard_type_full_pinyin's number, and the
        // scene below when it equals candidate_scene_invalid's number; a parse then leaves the
        // field at 0.
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(3, this.keyboardType_);
        }
        if (!this.input_.isEmpty()) {
            output.writeString(4, getInput());
        }
        if (!this.language_.isEmpty()) {
            output.writeString(5, getLanguage());
        }
        if (!this.source_.isEmpty()) {
            output.writeString(6, getSource());
        }
        if (this.candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
            output.writeEnum(7, this.candidateScene_);
        }
        if (this.sequence_ != 0) {
            output.writeInt64(8, this.sequence_);
        }
        if (!this.context_.isEmpty()) {
            output.writeString(9, getContext());
        }
    }

    @Override
    public int getSerializedSize() {
        // A cached size of -1 means "not yet computed"; the cache is correct only while the fields
        // do not change after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.info_ != null) {
            // Each branch adds the tag, the length prefix where the type needs one, and the
            // encoded value, following the same skip-defaults tests as writeTo.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getInfo());
        }
        if (this.timestamp_ != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, this.timestamp_);
        }
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(3, this.keyboardType_);
        }
        if (!this.input_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getInput());
        }
        if (!this.language_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(5, getLanguage());
        }
        if (!this.source_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getSource());
        }
        if (this.candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(7, this.candidateScene_);
        }
        if (this.sequence_ != 0) {
            size2 += CodedOutputStream.computeInt64Size(8, this.sequence_);
        }
        if (!this.context_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(9, getContext());
        }
        // Stores the total so later calls, including the library's length prefixes for nested
        // writes, reuse it.
        this.memoizedSerializedSize = size2;
        return size2;
    }
}

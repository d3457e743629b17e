/*
 * Holds a protobuf-lite message of ten fields: a nested ProductInfo plus string and 64-bit integer
 * fields. Callers build it through WriteMediaRequestBuilder, writeTo and getSerializedSize
 * serialise it, and the MERGE_FROM_STREAM branch of dynamicMethod reads it back. The message's own
 * setters are private, and the builder reaches them through the static apply helpers after
 * copyOnWrite. Fields left at zero, empty or null are skipped on write, so writeTo and
 * getSerializedSize must test the same fields the same way for the computed size to match the
 * bytes written.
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
import java.util.Objects;

public final class WriteMediaRequest extends GeneratedMessageLite<WriteMediaRequest, WriteMediaRequest.WriteMediaRequestBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance: newBuilder starts from it, the parser is built on it and
     * dynamicMethod returns it. The static block below makes it immutable.
     */
    private static final WriteMediaRequest defaultInstance = new WriteMediaRequest();
    private long timestamp;
    private long offset;
    private long limit;
    private long seq;
    private String prompt = "";
    private String language = "";
    private String style = "";
    private String errMsg = "";
    private String token = "";
    /**
     * Stays null until it is set or parsed, and null means field 1 is absent. getBase hides this
     * by returning ProductInfo's default instance instead of null.
     */
    private ProductInfo base;
    /**
     * Created lazily in the GET_PARSER branch. It is volatile so that the double-checked locking
     * there publishes a fully built parser to other threads.
     */
    private static volatile Parser<WriteMediaRequest> parser;

    private WriteMediaRequest() {
    }

    static WriteMediaRequest getDefaultInstance() {
        return defaultInstance;
    }

    public String getPrompt() {
        return this.prompt;
    }

    /**
     * Every string setter rejects null with a NullPointerException. The string fields therefore
     * never hold null, and the isEmpty checks in writeTo and getSerializedSize cannot fail.
     */
    private void setPrompt(String value) {
        Objects.requireNonNull(value);
        this.prompt = value;
    }

    public String getLanguage() {
        return this.language;
    }

    private void setLanguage(String value) {
        Objects.requireNonNull(value);
        this.language = value;
    }

    private void setTimestamp(long value) {
        this.timestamp = value;
    }

    public String getStyle() {
        return this.style;
    }

    private void setStyle(String value) {
        Objects.requireNonNull(value);
        this.style = value;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    private void setErrMsg(String value) {
        Objects.requireNonNull(value);
        this.errMsg = value;
    }

    private void setOffset(long value) {
        this.offset = value;
    }

    public String getToken() {
        return this.token;
    }

    private void setToken(String value) {
        Objects.requireNonNull(value);
        this.token = value;
    }

    public ProductInfo getBase() {
        return this.base == null ? ProductInfo.getDefaultInstance() : this.base;
    }

    private void setBase(ProductInfo value) {
        Objects.requireNonNull(value);
        this.base = value;
    }

    private void setSeq(long value) {
        this.seq = value;
    }

    private void setLimit(long value) {
        this.limit = value;
    }

    /**
     * Writes each field under its field number in ascending order, but only when it differs from
     * zero, empty or null. A message whose fields are all unset writes no bytes, and a reader gets
     * 0 or empty back with no way to tell an explicit zero from an unset field.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Tests the field itself rather than getBase(), which never returns null, so an unset base
        // is left out instead of being written as an empty message.
        if (this.base != null) {
            output.writeMessage(1, this.getBase());
        }

        if (!this.prompt.isEmpty()) {
            output.writeString(2, this.getPrompt());
        }

        if (!this.language.isEmpty()) {
            output.writeString(3, this.getLanguage());
        }

        if (this.timestamp != 0L) {
            output.writeInt64(4, this.timestamp);
        }

        if (!this.style.isEmpty()) {
            output.writeString(5, this.getStyle());
        }

        if (!this.errMsg.isEmpty()) {
            output.writeString(6, this.getErrMsg());
        }

        if (this.offset != 0L) {
            output.writeInt64(7, this.offset);
        }

        if (this.limit != 0L) {
            output.writeInt64(8, this.limit);
        }

        if (!this.token.isEmpty()) {
            output.writeString(9, this.getToken());
        }

        if (this.seq != 0L) {
            output.writeInt64(10, this.seq);
        }

    }

    /**
     * Caches the result in memoizedSerializedSize, where -1 means not yet computed. Each branch
     * must mirror the matching write in writeTo. For example, a message holding only prompt "hi"
     * costs 1 tag byte, 1 length byte and 2 data bytes, giving 4.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.base != null) {
                size += CodedOutputStream.computeMessageSize(1, this.getBase());
            }

            if (!this.prompt.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getPrompt());
            }

            if (!this.language.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.getLanguage());
            }

            if (this.timestamp != 0L) {
                size += CodedOutputStream.computeInt64Size(4, this.timestamp);
            }

            if (!this.style.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, this.getStyle());
            }

            if (!this.errMsg.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, this.getErrMsg());
            }

            if (this.offset != 0L) {
                size += CodedOutputStream.computeInt64Size(7, this.offset);
            }

            if (this.limit != 0L) {
                size += CodedOutputStream.computeInt64Size(8, this.limit);
            }

            if (!this.token.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, this.getToken());
            }

            if (this.seq != 0L) {
                size += CodedOutputStream.computeInt64Size(10, this.seq);
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Goes through toBuilder on the shared default instance, so a new builder starts with every
     * field unset.
     */
    public static WriteMediaRequestBuilder newBuilder() {
        return (defaultInstance.toBuilder());
    }

    /**
     * Serves as the single entry point the protobuf-lite runtime calls for each lifecycle step.
     * The method argument picks the branch, and arg0 and arg1 carry that branch's inputs.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WriteMediaRequest();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new WriteMediaRequestBuilder();
            // Combines this message with other field by field. Each visit call receives whether
            // either side holds a non-default value and lets the visitor pick the result, so zero
            // and empty count as unset here just as in writeTo.
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                WriteMediaRequest other = (WriteMediaRequest)arg1;
                this.base = visitor.visitMessage(this.base, other.base);
                this.prompt = visitor.visitString(!this.prompt.isEmpty(), this.prompt, !other.prompt.isEmpty(), other.prompt);
                this.language = visitor.visitString(!this.language.isEmpty(), this.language, !other.language.isEmpty(), other.language);
                this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                this.style = visitor.visitString(!this.style.isEmpty(), this.style, !other.style.isEmpty(), other.style);
                this.errMsg = visitor.visitString(!this.errMsg.isEmpty(), this.errMsg, !other.errMsg.isEmpty(), other.errMsg);
                this.offset = visitor.visitLong(this.offset != 0L, this.offset, other.offset != 0L, other.offset);
                this.limit = visitor.visitLong(this.limit != 0L, this.limit, other.limit != 0L, other.limit);
                this.token = visitor.visitString(!this.token.isEmpty(), this.token, !other.token.isEmpty(), other.token);
                this.seq = visitor.visitLong(this.seq != 0L, this.seq, other.seq != 0L, other.seq);
                // The merge visitor needs no extra handling for this message.
                Visitor mergeVisitor = MergeFromVisitor.INSTANCE;
                return this;
            // Reads tags until the input ends. Each tag packs the field number and wire type as
            // (field << 3) | type, so 10 is field 1 length-delimited (1<<3|2) and 32 is field 4
            // varint (4<<3|0). Values land in this instance in place, and a repeated scalar field
            // keeps the last value read.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                boolean done = false;

                while(!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, which stops the loop.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // When base already holds a value, the newly read message is
                                // merged into a builder copied from it. Two field-1 entries in one
                                // stream therefore combine instead of the second replacing the
                                // first.
                                ProductInfo.ProductInfoBuilder subBuilder = null;
                                if (this.base != null) {
                                    subBuilder = this.base.toBuilder();
                                }

                                this.base = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.base);
                                    this.base = subBuilder.buildPartial();
                                }
                                break;
                            case 18:
                                // Throws on bytes that are not valid UTF-8 instead of decoding
                                // them loosely.
                                this.prompt = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.language = input.readStringRequireUtf8();
                                break;
                            case 32:
                                this.timestamp = input.readInt64();
                                break;
                            case 42:
                                this.style = input.readStringRequireUtf8();
                                break;
                            case 50:
                                this.errMsg = input.readStringRequireUtf8();
                                break;
                            case 56:
                                this.offset = input.readInt64();
                                break;
                            case 64:
                                this.limit = input.readInt64();
                                break;
                            case 74:
                                this.token = input.readStringRequireUtf8();
                                break;
                            case 80:
                                this.seq = input.readInt64();
                                break;
                            // Unknown tags are skipped so that input with extra fields still
                            // parses. skipField returns false on an end-group tag, which also ends
                            // the loop.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as unchecked exceptions carrying this partly filled
                        // instance. A plain IOException is first wrapped as
                        // InvalidProtocolBufferException, so callers see one exception type.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // When the read loop ends, control falls through here, and the method finishes by
            // returning the default instance, just as this case does directly.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the first test skips the lock once the parser exists,
                // and the second test inside the lock stops two threads from each creating one.
                if (parser == null) {
                    synchronized(WriteMediaRequest.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }

        return defaultInstance;
    }

    /**
     * Static bridges let the nested builder reach the private setters. They change the given
     * instance directly, so call them only on an instance the caller owns, as the builder does
     * after copyOnWrite.
     */
    static void applyPrompt(WriteMediaRequest instance, String prompt) {
        instance.setPrompt(prompt);
    }

    static void applyLanguage(WriteMediaRequest instance, String language) {
        instance.setLanguage(language);
    }

    static void applyTimestamp(WriteMediaRequest instance, long timestamp) {
        instance.setTimestamp(timestamp);
    }

    static void applyStyle(WriteMediaRequest instance, String style) {
        instance.setStyle(style);
    }

    static void applyErrMsg(WriteMediaRequest instance, String errMsg) {
        instance.setErrMsg(errMsg);
    }

    static void applyOffset(WriteMediaRequest instance, long offset) {
        instance.setOffset(offset);
    }

    static void applyToken(WriteMediaRequest instance, String token) {
        instance.setToken(token);
    }

    static void applyBase(WriteMediaRequest instance, ProductInfo base) {
        instance.setBase(base);
    }

    static void applySeq(WriteMediaRequest instance, long seq) {
        instance.setSeq(seq);
    }

    static void applyLimit(WriteMediaRequest instance, long limit) {
        instance.setLimit(limit);
    }

    static {
        // Marks the shared default instance immutable when the class loads, before any builder or
        // parser can start from it.
        defaultInstance.makeImmutable();
    }

    /**
     * Each setter calls copyOnWrite before changing anything, so a message already returned by
     * build is not altered by later setter calls. Setters return this so calls can be chained.
     */
    public static final class WriteMediaRequestBuilder extends Builder<WriteMediaRequest, WriteMediaRequestBuilder> implements MessageLiteOrBuilder {
        private WriteMediaRequestBuilder() {
            super(WriteMediaRequest.getDefaultInstance());
        }

        public WriteMediaRequestBuilder setPrompt(String value) {
            this.copyOnWrite();
            WriteMediaRequest.applyPrompt(this.instance, value);
            return this;
        }

        public WriteMediaRequestBuilder setLanguage(String value) {
            this.copyOnWrite();
            WriteMediaRequest.applyLanguage(this.instance, value);
            return this;
        }

        public WriteMediaRequestBuilder setTimestamp(long value) {
            this.copyOnWrite();
            WriteMediaRequest.applyTimestamp(this.instance, value);
            return this;
        }

        public WriteMediaRequestBuilder setStyle(String value) {
            this.copyOnWrite();
            WriteMediaRequest.applyStyle(this.instance, value);
            return this;
        }

        public WriteMediaRequestBuilder setErrMsg(String value) {
            this.copyOnWrite();
            WriteMediaRequest.applyErrMsg(this.instance, value);
            return this;
        }

        public WriteMediaRequestBuilder setOffset(long value) {
            this.copyOnWrite();
            WriteMediaRequest.applyOffset(this.instance, value);
            return this;
        }

        public WriteMediaRequestBuilder setToken(String value) {
            this.copyOnWrite();
            WriteMediaRequest.applyToken(this.instance, value);
            return this;
        }

        /**
         * Rejects null, and the builder shown offers no way to reset base to null. To leave field
         * 1 out, simply do not call this setter.
         */
        public WriteMediaRequestBuilder setBase(ProductInfo value) {
            this.copyOnWrite();
            WriteMediaRequest.applyBase(this.instance, value);
            return this;
        }

        public WriteMediaRequestBuilder setSeq(long value) {
            this.copyOnWrite();
            WriteMediaRequest.applySeq(this.instance, value);
            return this;
        }

        public WriteMediaRequestBuilder setLimit(long value) {
            this.copyOnWrite();
            WriteMediaRequest.applyLimit(this.instance, value);
            return this;
        }
    }
}

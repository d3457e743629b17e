/*
 * Holds one record of seventeen number or string values plus one nested ProductInfo, and turns it
 * to and from the protobuf wire format. Callers build instances through Builder, which starts from
 * the shared, frozen defaultInstance and copies it on the first setter call. Parsing fills a fresh
 * mutable instance through the MERGE_FROM_STREAM branch of dynamicMethod. writeTo and
 * getSerializedSize walk the fields in the same order and skip the same zero, empty or null
 * values, so the size reported matches the bytes written. The parser is built lazily and shared by
 * all threads.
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
 * Record of one text refinement action. Fields are numbered 1 to 18 in the order below; zero values, empty strings and
 * unset messages are not written.
 */
public final class TextRefinementStat extends GeneratedMessageLite<TextRefinementStat, TextRefinementStat.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance, created and frozen in the static block at the end of the class. Every
     * builder and parser starts from it, so nothing may change it.
     */
    private static final TextRefinementStat defaultInstance;
    /**
     * Built lazily under the class lock in GET_PARSER. It is volatile so that a thread which sees
     * it non-null also sees a finished parser.
     */
    private static volatile Parser<TextRefinementStat> PARSER;

    /**
     * Null means unset, and the field is then left off the wire. The strings below start as empty
     * and are kept non-null by the setters, so they need no null checks.
     */
    private ProductInfo logEntry_;
    private String lastSuggestedText_ = "";
    private String sendId_ = "";
    /**
     * Written as int32, so a negative value takes ten bytes on the wire because its sign is
     * extended to 64 bits.
     */
    private int inputLevel_;
    private String editTextType_ = "";
    /**
     * The enum fields hold the raw wire number, not a constant. A number the enum types do not
     * know is kept as read and written back unchanged.
     */
    private int sceneConfig_;
    private int action_;
    private int source_;
    /**
     * These int64 values default to 0, and 0 is never written, so a reader cannot tell an explicit
     * 0 from an unset field.
     */
    private long queryLen_;
    private long duration_;
    private long isDiff_;
    private long finalDiffCnts_;
    private String query_ = "";
    private String refinementText_ = "";
    private String sendText_ = "";
    private String context_ = "";
    private long isVoice_;
    private String triggerScene_ = "";

    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE and the static block.
     */
    private TextRefinementStat() {
    }

    /**
     * The builder shares defaultInstance until its first setter copies it, so the default itself
     * is never changed.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static TextRefinementStat getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<TextRefinementStat> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Single entry point that the protobuf-lite base class calls to create, merge and parse
     * messages and to fetch the parser. Any other request throws UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TextRefinementStat();
            // A non-null answer marks the message as initialized. No field is checked, so every
            // instance passes.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // There are no list or map fields to freeze, so nothing needs doing.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Each presence flag is derived from the value itself: a zero number or an empty
            // string counts as absent. So when merging, a 0 or "" on the other side does not
            // overwrite the value held here.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TextRefinementStat other = (TextRefinementStat) arg1;
                // The nested message is passed without flags, because its presence is simply null
                // versus non-null.
                logEntry_ = visitor.visitMessage(logEntry_, other.logEntry_);
                lastSuggestedText_ = visitor.visitString(!lastSuggestedText_.isEmpty(), lastSuggestedText_, !other.lastSuggestedText_.isEmpty(), other.lastSuggestedText_);
                sendId_ = visitor.visitString(!sendId_.isEmpty(), sendId_, !other.sendId_.isEmpty(), other.sendId_);
                inputLevel_ = visitor.visitInt(inputLevel_ != 0, inputLevel_, other.inputLevel_ != 0, other.inputLevel_);
                editTextType_ = visitor.visitString(!editTextType_.isEmpty(), editTextType_, !other.editTextType_.isEmpty(), other.editTextType_);
                sceneConfig_ = visitor.visitInt(sceneConfig_ != 0, sceneConfig_, other.sceneConfig_ != 0, other.sceneConfig_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                source_ = visitor.visitInt(source_ != 0, source_, other.source_ != 0, other.source_);
                queryLen_ = visitor.visitLong(queryLen_ != 0, queryLen_, other.queryLen_ != 0, other.queryLen_);
                duration_ = visitor.visitLong(duration_ != 0, duration_, other.duration_ != 0, other.duration_);
                isDiff_ = visitor.visitLong(isDiff_ != 0, isDiff_, other.isDiff_ != 0, other.isDiff_);
                finalDiffCnts_ = visitor.visitLong(finalDiffCnts_ != 0, finalDiffCnts_, other.finalDiffCnts_ != 0, other.finalDiffCnts_);
                query_ = visitor.visitString(!query_.isEmpty(), query_, !other.query_.isEmpty(), other.query_);
                refinementText_ = visitor.visitString(!refinementText_.isEmpty(), refinementText_, !other.refinementText_.isEmpty(), other.refinementText_);
                sendText_ = visitor.visitString(!sendText_.isEmpty(), sendText_, !other.sendText_.isEmpty(), other.sendText_);
                context_ = visitor.visitString(!context_.isEmpty(), context_, !other.context_.isEmpty(), other.context_);
                isVoice_ = visitor.visitLong(isVoice_ != 0, isVoice_, other.isVoice_ != 0, other.isVoice_);
                triggerScene_ = visitor.visitString(!triggerScene_.isEmpty(), triggerScene_, !other.triggerScene_.isEmpty(), other.triggerScene_);
                return this;
            }
            // Reads tags until tag 0 marks the end of input and stores each known field directly
            // into this instance. A field that appears twice keeps the last value read, the nested
            // message included.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number shifted left three bits, plus the wire type.
                        // For example, 10 is field 1 with type 2 (length-delimited), 32 is field 4
                        // with type 0 (varint), and 146 is field 18 with type 2.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                logEntry_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 18:
                                // Throws InvalidProtocolBufferException on bytes that are not
                                // valid UTF-8; the catch below wraps that exception.
                                lastSuggestedText_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                sendId_ = input.readStringRequireUtf8();
                                break;
                            case 32:
                                inputLevel_ = input.readInt32();
                                break;
                            case 42:
                                editTextType_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                // readEnum returns the raw number, so values with no known
                                // constant are stored as they are.
                                sceneConfig_ = input.readEnum();
                                break;
                            case 56:
                                action_ = input.readEnum();
                                break;
                            case 64:
                                source_ = input.readEnum();
                                break;
                            case 72:
                                queryLen_ = input.readInt64();
                                break;
                            case 80:
                                duration_ = input.readInt64();
                                break;
                            case 88:
                                isDiff_ = input.readInt64();
                                break;
                            case 96:
                                finalDiffCnts_ = input.readInt64();
                                break;
                            case 106:
                                query_ = input.readStringRequireUtf8();
                                break;
                            case 114:
                                refinementText_ = input.readStringRequireUtf8();
                                break;
                            case 122:
                                sendText_ = input.readStringRequireUtf8();
                                break;
                            case 130:
                                context_ = input.readStringRequireUtf8();
                                break;
                            case 136:
                                isVoice_ = input.readInt64();
                                break;
                            case 146:
                                triggerScene_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and dropped, not kept. skipField
                                // returns false on an end-group tag, and that also ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The checked exception leaves as the cause of a RuntimeException, carrying
                    // this partly filled instance as the unfinished message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O errors are first turned into InvalidProtocolBufferException, so
                    // both paths report the same exception type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed values live in this instance; the value returned here does not carry
                // them.
                return defaultInstance;
            }
            // Double-checked locking. The outer test skips the lock once the parser exists, and
            // the inner test stops two threads that both saw null from each building a parser.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (TextRefinementStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<TextRefinementStat>(defaultInstance);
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
        if (logEntry_ != null) output.writeMessage(1, logEntry_);
        if (!lastSuggestedText_.isEmpty()) output.writeString(2, lastSuggestedText_);
        if (!sendId_.isEmpty()) output.writeString(3, sendId_);
        if (inputLevel_ != 0) output.writeInt32(4, inputLevel_);
        if (!editTextType_.isEmpty()) output.writeString(5, editTextType_);
        if (sceneConfig_ != 0) output.writeEnum(6, sceneConfig_);
        if (action_ != 0) output.writeEnum(7, action_);
        if (source_ != 0) output.writeEnum(8, source_);
        if (queryLen_ != 0) output.writeInt64(9, queryLen_);
        if (duration_ != 0) output.writeInt64(10, duration_);
        if (isDiff_ != 0) output.writeInt64(11, isDiff_);
        if (finalDiffCnts_ != 0) output.writeInt64(12, finalDiffCnts_);
        if (!query_.isEmpty()) output.writeString(13, query_);
        if (!refinementText_.isEmpty()) output.writeString(14, refinementText_);
        if (!sendText_.isEmpty()) output.writeString(15, sendText_);
        if (!context_.isEmpty()) output.writeString(16, context_);
        if (isVoice_ != 0) output.writeInt64(17, isVoice_);
        if (!triggerScene_.isEmpty()) output.writeString(18, triggerScene_);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call. After that the stored total is
        // returned without recounting, so this list must match writeTo field for field.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (logEntry_ != null) size += CodedOutputStream.computeMessageSize(1, logEntry_);
        // Example: lastSuggestedText_ = "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in
        // all.
        if (!lastSuggestedText_.isEmpty()) size += CodedOutputStream.computeStringSize(2, lastSuggestedText_);
        if (!sendId_.isEmpty()) size += CodedOutputStream.computeStringSize(3, sendId_);
        if (inputLevel_ != 0) size += CodedOutputStream.computeInt32Size(4, inputLevel_);
        if (!editTextType_.isEmpty()) size += CodedOutputStream.computeStringSize(5, editTextType_);
        if (sceneConfig_ != 0) size += CodedOutputStream.computeEnumSize(6, sceneConfig_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(7, action_);
        if (source_ != 0) size += CodedOutputStream.computeEnumSize(8, source_);
        if (queryLen_ != 0) size += CodedOutputStream.computeInt64Size(9, queryLen_);
        if (duration_ != 0) size += CodedOutputStream.computeInt64Size(10, duration_);
        if (isDiff_ != 0) size += CodedOutputStream.computeInt64Size(11, isDiff_);
        if (finalDiffCnts_ != 0) size += CodedOutputStream.computeInt64Size(12, finalDiffCnts_);
        if (!query_.isEmpty()) size += CodedOutputStream.computeStringSize(13, query_);
        if (!refinementText_.isEmpty()) size += CodedOutputStream.computeStringSize(14, refinementText_);
        if (!sendText_.isEmpty()) size += CodedOutputStream.computeStringSize(15, sendText_);
        // Fields 16 and above need a two-byte tag, since 16 << 3 = 128 no longer fits in one
        // varint byte. So context_ = "x" adds 2 + 1 + 1 = 4 bytes.
        if (!context_.isEmpty()) size += CodedOutputStream.computeStringSize(16, context_);
        if (isVoice_ != 0) size += CodedOutputStream.computeInt64Size(17, isVoice_);
        if (!triggerScene_.isEmpty()) size += CodedOutputStream.computeStringSize(18, triggerScene_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Freezing the default is what forces every builder to copy before its first change.
        defaultInstance = new TextRefinementStat();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<TextRefinementStat, Builder> implements MessageLiteOrBuilder {
        /**
         * The builder first points at defaultInstance. copyOnWrite in each setter swaps in a
         * mutable copy before any field is touched.
         */
        private Builder() {
            super(defaultInstance);
        }

        public Builder setLogEntry(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.logEntry_ = value;
            return this;
        }

        public Builder setLastSuggestedText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.lastSuggestedText_ = value;
            return this;
        }

        public Builder setSendId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sendId_ = value;
            return this;
        }

        /**
         * No range check; a negative level is stored and later written in ten bytes.
         */
        public Builder setInputLevel(int value) {
            copyOnWrite();
            instance.inputLevel_ = value;
            return this;
        }

        public Builder setEditTextType(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.editTextType_ = value;
            return this;
        }

        /**
         * There is no explicit null check here, but a null value still throws
         * NullPointerException, from the getNumber call.
         */
        public Builder setSceneConfig(KeyboardType2 value) {
            copyOnWrite();
            instance.sceneConfig_ = value.getNumber();
            return this;
        }

        public Builder setAction(TextRefinementAction value) {
            copyOnWrite();
            instance.action_ = value.getNumber();
            return this;
        }

        /**
         * Stores the constant's number. UNRECOGNIZED gives -1, which is non-zero, so writeTo sends
         * it as a negative enum taking ten bytes.
         */
        public Builder setSource(TextRefinementSource value) {
            copyOnWrite();
            instance.source_ = value.getNumber();
            return this;
        }

        /**
         * Any long is accepted. Setting 0 makes the field absent on the wire, because writeTo
         * skips zero values.
         */
        public Builder setQueryLen(long value) {
            copyOnWrite();
            instance.queryLen_ = value;
            return this;
        }

        public Builder setDuration(long value) {
            copyOnWrite();
            instance.duration_ = value;
            return this;
        }

        public Builder setIsDiff(long value) {
            copyOnWrite();
            instance.isDiff_ = value;
            return this;
        }

        public Builder setFinalDiffCnts(long value) {
            copyOnWrite();
            instance.finalDiffCnts_ = value;
            return this;
        }

        public Builder setQuery(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.query_ = value;
            return this;
        }

        public Builder setRefinementText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.refinementText_ = value;
            return this;
        }

        public Builder setSendText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sendText_ = value;
            return this;
        }

        public Builder setContext(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.context_ = value;
            return this;
        }

        /**
         * Takes a long, not a boolean. Any non-zero value is written, and 0 leaves the field off
         * the wire.
         */
        public Builder setIsVoice(long value) {
            copyOnWrite();
            instance.isVoice_ = value;
            return this;
        }

        public Builder setTriggerScene(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.triggerScene_ = value;
            return this;
        }
    }
}

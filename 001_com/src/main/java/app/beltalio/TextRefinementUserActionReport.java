/*
 * Holds one record of fifteen number or string values plus one nested ProductInfo, and turns it to
 * and from the protobuf wire format. Builder starts from the frozen shared defaultInstance and
 * copies it before the first change. Parsing runs in the MERGE_FROM_STREAM branch of
 * dynamicMethod, which fills a fresh mutable instance tag by tag. writeTo and getSerializedSize
 * must list the same fields under the same non-default tests, because the size is cached after the
 * first count. Field numbers 1 to 12 use the same tags as TextRefinementStat, but their names at 2
 * to 4 differ and the later numbers shift.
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
 * Record of one text refinement user action (wt_stat_text_refinement_user_action_report).
 * Fields are numbered 1 to 16 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class TextRefinementUserActionReport extends GeneratedMessageLite<TextRefinementUserActionReport, TextRefinementUserActionReport.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen shared instance that builders and the parser start from; it is set up in the static
     * block at the end of the class.
     */
    private static final TextRefinementUserActionReport defaultInstance;
    /**
     * Volatile, so the lazily built parser is published safely to threads that skip the lock in
     * GET_PARSER.
     */
    private static volatile Parser<TextRefinementUserActionReport> PARSER;

    /**
     * Null means unset, and only then is field 1 left out. The string fields never hold null,
     * because every string setter rejects it.
     */
    private ProductInfo statPacket_;
    private String sendId_ = "";
    private String inputSessionId_ = "";
    private String foregroundPackageName_ = "";
    private String editTextType_ = "";
    /**
     * The three enum fields hold raw wire numbers, so a number unknown to the enum types is kept
     * and written back unchanged.
     */
    private int sceneConfig_;
    private int action_;
    private int source_;
    private long queryLen_;
    private long duration_;
    private long isDiff_;
    private long finalDiffCnts_;
    private String context_ = "";
    private long isVoice_;
    /**
     * Like the other int64 fields, 0 is never written, so an index of 0 cannot be told apart from
     * an unset index after a round trip.
     */
    private long index_;
    private String triggerScene_ = "";

    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE and the static block.
     */
    private TextRefinementUserActionReport() {
    }

    /**
     * The builder shares defaultInstance until its first setter copies it.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static TextRefinementUserActionReport getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<TextRefinementUserActionReport> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Dispatch point that the protobuf-lite base class calls for creation, merging, parsing and
     * parser lookup. Any other request throws UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TextRefinementUserActionReport();
            // Returning a non-null object reports the message as initialized. Nothing is checked,
            // so every instance passes.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // No list or map fields exist, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Presence for each scalar and string is inferred from a non-zero or non-empty value.
            // So when merging, a 0 or "" on the other side leaves this side's value in place.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TextRefinementUserActionReport other = (TextRefinementUserActionReport) arg1;
                statPacket_ = visitor.visitMessage(statPacket_, other.statPacket_);
                sendId_ = visitor.visitString(!sendId_.isEmpty(), sendId_, !other.sendId_.isEmpty(), other.sendId_);
                inputSessionId_ = visitor.visitString(!inputSessionId_.isEmpty(), inputSessionId_, !other.inputSessionId_.isEmpty(), other.inputSessionId_);
                foregroundPackageName_ = visitor.visitString(!foregroundPackageName_.isEmpty(), foregroundPackageName_, !other.foregroundPackageName_.isEmpty(), other.foregroundPackageName_);
                editTextType_ = visitor.visitString(!editTextType_.isEmpty(), editTextType_, !other.editTextType_.isEmpty(), other.editTextType_);
                sceneConfig_ = visitor.visitInt(sceneConfig_ != 0, sceneConfig_, other.sceneConfig_ != 0, other.sceneConfig_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                source_ = visitor.visitInt(source_ != 0, source_, other.source_ != 0, other.source_);
                queryLen_ = visitor.visitLong(queryLen_ != 0, queryLen_, other.queryLen_ != 0, other.queryLen_);
                duration_ = visitor.visitLong(duration_ != 0, duration_, other.duration_ != 0, other.duration_);
                isDiff_ = visitor.visitLong(isDiff_ != 0, isDiff_, other.isDiff_ != 0, other.isDiff_);
                finalDiffCnts_ = visitor.visitLong(finalDiffCnts_ != 0, finalDiffCnts_, other.finalDiffCnts_ != 0, other.finalDiffCnts_);
                context_ = visitor.visitString(!context_.isEmpty(), context_, !other.context_.isEmpty(), other.context_);
                isVoice_ = visitor.visitLong(isVoice_ != 0, isVoice_, other.isVoice_ != 0, other.isVoice_);
                index_ = visitor.visitLong(index_ != 0, index_, other.index_ != 0, other.index_);
                triggerScene_ = visitor.visitString(!triggerScene_.isEmpty(), triggerScene_, !other.triggerScene_.isEmpty(), other.triggerScene_);
                return this;
            }
            // Loops until tag 0, storing each known field into this instance. A field repeated on
            // the wire keeps its last value, the nested message included.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is (field number << 3) | wire type. For example, 34 is field 4
                        // with type 2 (length-delimited), 112 is field 14 with type 0 (varint),
                        // and 130 is field 16 with type 2.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                statPacket_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 18:
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8; the catch below wraps it.
                                sendId_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                inputSessionId_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                foregroundPackageName_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                editTextType_ = input.readStringRequireUtf8();
                                break;
                            case 48:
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
                                context_ = input.readStringRequireUtf8();
                                break;
                            case 112:
                                isVoice_ = input.readInt64();
                                break;
                            case 120:
                                // index_ is read as int64, so a negative index takes ten bytes on
                                // the wire and is read back as the same negative value.
                                index_ = input.readInt64();
                                break;
                            case 130:
                                triggerScene_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and not kept. An end-group tag makes
                                // skipField return false, which ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The checked exception is carried out as the cause of a RuntimeException,
                    // with the partly filled instance attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are wrapped as InvalidProtocolBufferException first, so
                    // both paths carry the same type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed data is in this instance; the value returned here does not hold it.
                return defaultInstance;
            }
            // Double-checked locking: the lock is taken only while PARSER is still null, and the
            // second test stops two threads from each building a parser.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (TextRefinementUserActionReport.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<TextRefinementUserActionReport>(defaultInstance);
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
        if (statPacket_ != null) output.writeMessage(1, statPacket_);
        if (!sendId_.isEmpty()) output.writeString(2, sendId_);
        if (!inputSessionId_.isEmpty()) output.writeString(3, inputSessionId_);
        if (!foregroundPackageName_.isEmpty()) output.writeString(4, foregroundPackageName_);
        if (!editTextType_.isEmpty()) output.writeString(5, editTextType_);
        if (sceneConfig_ != 0) output.writeEnum(6, sceneConfig_);
        if (action_ != 0) output.writeEnum(7, action_);
        if (source_ != 0) output.writeEnum(8, source_);
        if (queryLen_ != 0) output.writeInt64(9, queryLen_);
        if (duration_ != 0) output.writeInt64(10, duration_);
        if (isDiff_ != 0) output.writeInt64(11, isDiff_);
        if (finalDiffCnts_ != 0) output.writeInt64(12, finalDiffCnts_);
        if (!context_.isEmpty()) output.writeString(13, context_);
        if (isVoice_ != 0) output.writeInt64(14, isVoice_);
        if (index_ != 0) output.writeInt64(15, index_);
        if (!triggerScene_.isEmpty()) output.writeString(16, triggerScene_);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet counted. Once stored, the total is returned as is, so these conditions
        // must stay in step with writeTo.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (statPacket_ != null) size += CodedOutputStream.computeMessageSize(1, statPacket_);
        if (!sendId_.isEmpty()) size += CodedOutputStream.computeStringSize(2, sendId_);
        if (!inputSessionId_.isEmpty()) size += CodedOutputStream.computeStringSize(3, inputSessionId_);
        // Example: foregroundPackageName_ = "abc" adds 1 tag byte, 1 length byte and 3 data bytes,
        // 5 in all.
        if (!foregroundPackageName_.isEmpty()) size += CodedOutputStream.computeStringSize(4, foregroundPackageName_);
        if (!editTextType_.isEmpty()) size += CodedOutputStream.computeStringSize(5, editTextType_);
        if (sceneConfig_ != 0) size += CodedOutputStream.computeEnumSize(6, sceneConfig_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(7, action_);
        if (source_ != 0) size += CodedOutputStream.computeEnumSize(8, source_);
        if (queryLen_ != 0) size += CodedOutputStream.computeInt64Size(9, queryLen_);
        if (duration_ != 0) size += CodedOutputStream.computeInt64Size(10, duration_);
        if (isDiff_ != 0) size += CodedOutputStream.computeInt64Size(11, isDiff_);
        if (finalDiffCnts_ != 0) size += CodedOutputStream.computeInt64Size(12, finalDiffCnts_);
        if (!context_.isEmpty()) size += CodedOutputStream.computeStringSize(13, context_);
        if (isVoice_ != 0) size += CodedOutputStream.computeInt64Size(14, isVoice_);
        if (index_ != 0) size += CodedOutputStream.computeInt64Size(15, index_);
        // Field 16 needs a two-byte tag, since 16 << 3 = 128 exceeds one varint byte. So
        // triggerScene_ = "x" adds 2 + 1 + 1 = 4 bytes.
        if (!triggerScene_.isEmpty()) size += CodedOutputStream.computeStringSize(16, triggerScene_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Freezing the default is what makes every builder copy before it changes anything.
        defaultInstance = new TextRefinementUserActionReport();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<TextRefinementUserActionReport, Builder> implements MessageLiteOrBuilder {
        /**
         * The builder first points at defaultInstance; each setter's copyOnWrite replaces it with
         * a mutable copy before writing.
         */
        private Builder() {
            super(defaultInstance);
        }

        public Builder setStatPacket(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.statPacket_ = value;
            return this;
        }

        public Builder setSendId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sendId_ = value;
            return this;
        }

        public Builder setInputSessionId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.inputSessionId_ = value;
            return this;
        }

        public Builder setForegroundPackageName(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.foregroundPackageName_ = value;
            return this;
        }

        public Builder setEditTextType(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.editTextType_ = value;
            return this;
        }

        /**
         * No explicit null check, but a null value throws NullPointerException from getNumber.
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
         * Stores the constant's number. UNRECOGNIZED yields -1, which is non-zero and is therefore
         * written, taking ten bytes as a negative enum.
         */
        public Builder setSource(TextRefinementSource value) {
            copyOnWrite();
            instance.source_ = value.getNumber();
            return this;
        }

        /**
         * Any long is accepted. 0 makes the field absent on the wire, because writeTo skips it.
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

        public Builder setContext(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.context_ = value;
            return this;
        }

        public Builder setIsVoice(long value) {
            copyOnWrite();
            instance.isVoice_ = value;
            return this;
        }

        /**
         * No range check; negative values are stored and written as ten-byte varints.
         */
        public Builder setIndex(long value) {
            copyOnWrite();
            instance.index_ = value;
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

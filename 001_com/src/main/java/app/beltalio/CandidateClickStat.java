/*
 * Holds one candidate-click report as a protobuf lite message and converts it to and from the wire
 * format. Callers fill a Builder, whose setters write into a private copy of the shared immutable
 * default instance. The library calls writeTo and getSerializedSize to encode, and dynamicMethod
 * to create instances, merge two messages, parse a stream or hand out the shared parser. Parsing
 * reads tags until the input ends, assigns each known field and skips the rest. The default
 * instance is built once in the static block and backs newBuilder, parser and getDefaultInstance.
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
 * Record of one tap on a candidate (wt_stat_candidate_user_click_report); stroke length and click
 * source are set for the handwriting and find-words keyboards only.
 * Fields are numbered 1 to 25 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class CandidateClickStat extends GeneratedMessageLite<CandidateClickStat, CandidateClickStat.Builder> implements MessageLiteOrBuilder {
    /**
     * Empty, immutable instance shared by every caller; it is assigned in the static block at the
     * end of the class, so it is set before any static method can run.
     */
    private static final CandidateClickStat defaultInstance;
    /**
     * Created lazily under GET_PARSER; volatile so that a thread passing the unlocked null check
     * sees a fully built parser.
     */
    private static volatile Parser<CandidateClickStat> PARSER;

    /**
     * Stays null until set or parsed; writeTo and getSerializedSize test for null instead of for a
     * default message.
     */
    private ProductInfo request_;
    private int index_;
    /**
     * String fields start as "" and the builder rejects null, so the isEmpty checks in VISIT,
     * writeTo and getSerializedSize never meet a null.
     */
    private String sourceText_ = "";
    private String sessionId_ = "";
    /**
     * Holds the raw enum number, not a constant, so a number parsed from the wire survives
     * re-encoding even when this build has no constant for it.
     */
    private int keyboardType_;
    private String suggestedText_ = "";
    private String candidateKeys_ = "";
    private int actionCode_;
    private long editTextType_;
    private int aroundTextLength_;
    private int mostLikelyType_;
    private String mostLikelyTypes_ = "";
    private long flag_;
    private int displayLength_;
    private String candidateFlags_ = "";
    private long duration_;
    private String text_ = "";
    private int inputScene_;
    private int coverInputLen_;
    private String abTestInfo_ = "";
    private int typingNum_;
    private String candidateList_ = "";
    private String currentCandidateList_ = "";
    private int strokeLength_;
    private long clickSource_;

    /**
     * Private: instances come only from the static block and from NEW_MUTABLE_INSTANCE, which the
     * library uses when a builder copies the default.
     */
    private CandidateClickStat() {
    }

    /**
     * The builder starts on the immutable default and copies it on its first setter call, so
     * building never changes the shared instance.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static CandidateClickStat getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<CandidateClickStat> parser() {
        // Goes through GET_PARSER in dynamicMethod, which creates the parser on first use.
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Every operation the library asks of this message passes through this switch; an
        // operation not listed falls to the default case and throws.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CandidateClickStat();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                // Initialization checks and default lookups both get the shared instance; no field
                // here is required, so a non-null answer is given for the check as well.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Nothing to freeze: every field is a number, a string or a message reference, and
                // none is a list or map.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                // The visitor decides what combining means (for example merging or comparing);
                // this message only feeds it each field pair and stores what it returns.
                Visitor visitor = (Visitor) arg0;
                CandidateClickStat other = (CandidateClickStat) arg1;
                request_ = visitor.visitMessage(request_, other.request_);
                // Each scalar goes with a flag that is true only when it is non-zero (or non-empty
                // for strings), so the visitor treats zero and "" as unset, the same rule writeTo
                // uses.
                index_ = visitor.visitInt(index_ != 0, index_, other.index_ != 0, other.index_);
                sourceText_ = visitor.visitString(!sourceText_.isEmpty(), sourceText_, !other.sourceText_.isEmpty(), other.sourceText_);
                sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
                keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
                suggestedText_ = visitor.visitString(!suggestedText_.isEmpty(), suggestedText_, !other.suggestedText_.isEmpty(), other.suggestedText_);
                candidateKeys_ = visitor.visitString(!candidateKeys_.isEmpty(), candidateKeys_, !other.candidateKeys_.isEmpty(), other.candidateKeys_);
                actionCode_ = visitor.visitInt(actionCode_ != 0, actionCode_, other.actionCode_ != 0, other.actionCode_);
                editTextType_ = visitor.visitLong(editTextType_ != 0, editTextType_, other.editTextType_ != 0, other.editTextType_);
                aroundTextLength_ = visitor.visitInt(aroundTextLength_ != 0, aroundTextLength_, other.aroundTextLength_ != 0, other.aroundTextLength_);
                mostLikelyType_ = visitor.visitInt(mostLikelyType_ != 0, mostLikelyType_, other.mostLikelyType_ != 0, other.mostLikelyType_);
                mostLikelyTypes_ = visitor.visitString(!mostLikelyTypes_.isEmpty(), mostLikelyTypes_, !other.mostLikelyTypes_.isEmpty(), other.mostLikelyTypes_);
                flag_ = visitor.visitLong(flag_ != 0, flag_, other.flag_ != 0, other.flag_);
                displayLength_ = visitor.visitInt(displayLength_ != 0, displayLength_, other.displayLength_ != 0, other.displayLength_);
                candidateFlags_ = visitor.visitString(!candidateFlags_.isEmpty(), candidateFlags_, !other.candidateFlags_.isEmpty(), other.candidateFlags_);
                duration_ = visitor.visitLong(duration_ != 0, duration_, other.duration_ != 0, other.duration_);
                text_ = visitor.visitString(!text_.isEmpty(), text_, !other.text_.isEmpty(), other.text_);
                inputScene_ = visitor.visitInt(inputScene_ != 0, inputScene_, other.inputScene_ != 0, other.inputScene_);
                coverInputLen_ = visitor.visitInt(coverInputLen_ != 0, coverInputLen_, other.coverInputLen_ != 0, other.coverInputLen_);
                abTestInfo_ = visitor.visitString(!abTestInfo_.isEmpty(), abTestInfo_, !other.abTestInfo_.isEmpty(), other.abTestInfo_);
                typingNum_ = visitor.visitInt(typingNum_ != 0, typingNum_, other.typingNum_ != 0, other.typingNum_);
                candidateList_ = visitor.visitString(!candidateList_.isEmpty(), candidateList_, !other.candidateList_.isEmpty(), other.candidateList_);
                currentCandidateList_ = visitor.visitString(!currentCandidateList_.isEmpty(), currentCandidateList_, !other.currentCandidateList_.isEmpty(), other.currentCandidateList_);
                strokeLength_ = visitor.visitInt(strokeLength_ != 0, strokeLength_, other.strokeLength_ != 0, other.strokeLength_);
                clickSource_ = visitor.visitLong(clickSource_ != 0, clickSource_, other.clickSource_ != 0, other.clickSource_);
                // Returns this so the visited result is the receiver itself, updated field by
                // field.
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is the field number shifted left three bits plus the wire type;
                        // readTag gives 0 at the end of the input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                            // embedded message; a second field 1 in the stream replaces the first
                            // rather than merging into it.
                            case 10:
                                request_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            // 16 is field 2 with wire type 0 (2 << 3), a varint.
                            case 16:
                                index_ = input.readInt32();
                                break;
                            // 26 is field 3, length-delimited; readStringRequireUtf8 throws
                            // InvalidProtocolBufferException on bytes that are not valid UTF-8.
                            case 26:
                                sourceText_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                sessionId_ = input.readStringRequireUtf8();
                                break;
                            // 40 is field 5 as a varint; readEnum returns the raw number, which is
                            // stored without checking it against a constant.
                            case 40:
                                keyboardType_ = input.readEnum();
                                break;
                            case 50:
                                suggestedText_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                candidateKeys_ = input.readStringRequireUtf8();
                                break;
                            case 64:
                                actionCode_ = input.readInt32();
                                break;
                            case 72:
                                editTextType_ = input.readInt64();
                                break;
                            case 80:
                                aroundTextLength_ = input.readInt32();
                                break;
                            case 88:
                                mostLikelyType_ = input.readInt32();
                                break;
                            case 98:
                                mostLikelyTypes_ = input.readStringRequireUtf8();
                                break;
                            case 104:
                                flag_ = input.readInt64();
                                break;
                            case 112:
                                displayLength_ = input.readInt32();
                                break;
                            case 122:
                                candidateFlags_ = input.readStringRequireUtf8();
                                break;
                            // From field 16 on the tag is 128 or more, so it takes two bytes on
                            // the wire; 128 is 16 << 3 with wire type 0.
                            case 128:
                                duration_ = input.readInt64();
                                break;
                            case 138:
                                text_ = input.readStringRequireUtf8();
                                break;
                            case 144:
                                inputScene_ = input.readInt32();
                                break;
                            case 152:
                                coverInputLen_ = input.readInt32();
                                break;
                            case 162:
                                abTestInfo_ = input.readStringRequireUtf8();
                                break;
                            case 168:
                                typingNum_ = input.readInt32();
                                break;
                            case 178:
                                candidateList_ = input.readStringRequireUtf8();
                                break;
                            case 186:
                                currentCandidateList_ = input.readStringRequireUtf8();
                                break;
                            case 192:
                                strokeLength_ = input.readInt32();
                                break;
                            case 200:
                                clickSource_ = input.readInt64();
                                break;
                            // Unknown fields are skipped and not kept; skipField returns false
                            // only on an end-group tag, which stops the loop.
                            default:
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message is attached before wrapping, so a caller catching
                    // the RuntimeException can still reach the fields read so far.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O failures are turned into the protobuf exception type first, so
                    // both failure paths surface the same way.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The stream was merged into this instance; the return value only marks the case
                // as handled.
                return defaultInstance;
            }
            case GET_PARSER:
                // Double-checked locking: the unlocked test skips the monitor once the parser
                // exists, and the locked test stops two threads from both creating it.
                if (PARSER == null) {
                    synchronized (CandidateClickStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<CandidateClickStat>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                // Reached for any operation the switch above does not list.
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending number order, the same order and the same skip rules
        // getSerializedSize uses, so the computed size matches the bytes written.
        if (request_ != null) output.writeMessage(1, request_);
        if (index_ != 0) output.writeInt32(2, index_);
        if (!sourceText_.isEmpty()) output.writeString(3, sourceText_);
        if (!sessionId_.isEmpty()) output.writeString(4, sessionId_);
        // The stored number is written as is, so a number with no constant in this build is
        // re-encoded unchanged.
        if (keyboardType_ != 0) output.writeEnum(5, keyboardType_);
        if (!suggestedText_.isEmpty()) output.writeString(6, suggestedText_);
        if (!candidateKeys_.isEmpty()) output.writeString(7, candidateKeys_);
        if (actionCode_ != 0) output.writeInt32(8, actionCode_);
        if (editTextType_ != 0) output.writeInt64(9, editTextType_);
        if (aroundTextLength_ != 0) output.writeInt32(10, aroundTextLength_);
        if (mostLikelyType_ != 0) output.writeInt32(11, mostLikelyType_);
        if (!mostLikelyTypes_.isEmpty()) output.writeString(12, mostLikelyTypes_);
        if (flag_ != 0) output.writeInt64(13, flag_);
        if (displayLength_ != 0) output.writeInt32(14, displayLength_);
        if (!candidateFlags_.isEmpty()) output.writeString(15, candidateFlags_);
        if (duration_ != 0) output.writeInt64(16, duration_);
        if (!text_.isEmpty()) output.writeString(17, text_);
        if (inputScene_ != 0) output.writeInt32(18, inputScene_);
        if (coverInputLen_ != 0) output.writeInt32(19, coverInputLen_);
        if (!abTestInfo_.isEmpty()) output.writeString(20, abTestInfo_);
        if (typingNum_ != 0) output.writeInt32(21, typingNum_);
        if (!candidateList_.isEmpty()) output.writeString(22, candidateList_);
        if (!currentCandidateList_.isEmpty()) output.writeString(23, currentCandidateList_);
        if (strokeLength_ != 0) output.writeInt32(24, strokeLength_);
        if (clickSource_ != 0) output.writeInt64(25, clickSource_);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; the cache is never cleared here, so it holds only
        // while the fields stay as they were when it was filled.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (request_ != null) size += CodedOutputStream.computeMessageSize(1, request_);
        // Each term is tag bytes plus value bytes; index 5 adds 2 (one tag byte, one varint byte),
        // and a negative int32 adds 11, since it is sign-extended to a 10-byte varint.
        if (index_ != 0) size += CodedOutputStream.computeInt32Size(2, index_);
        if (!sourceText_.isEmpty()) size += CodedOutputStream.computeStringSize(3, sourceText_);
        if (!sessionId_.isEmpty()) size += CodedOutputStream.computeStringSize(4, sessionId_);
        if (keyboardType_ != 0) size += CodedOutputStream.computeEnumSize(5, keyboardType_);
        if (!suggestedText_.isEmpty()) size += CodedOutputStream.computeStringSize(6, suggestedText_);
        if (!candidateKeys_.isEmpty()) size += CodedOutputStream.computeStringSize(7, candidateKeys_);
        if (actionCode_ != 0) size += CodedOutputStream.computeInt32Size(8, actionCode_);
        if (editTextType_ != 0) size += CodedOutputStream.computeInt64Size(9, editTextType_);
        if (aroundTextLength_ != 0) size += CodedOutputStream.computeInt32Size(10, aroundTextLength_);
        if (mostLikelyType_ != 0) size += CodedOutputStream.computeInt32Size(11, mostLikelyType_);
        if (!mostLikelyTypes_.isEmpty()) size += CodedOutputStream.computeStringSize(12, mostLikelyTypes_);
        if (flag_ != 0) size += CodedOutputStream.computeInt64Size(13, flag_);
        if (displayLength_ != 0) size += CodedOutputStream.computeInt32Size(14, displayLength_);
        if (!candidateFlags_.isEmpty()) size += CodedOutputStream.computeStringSize(15, candidateFlags_);
        // From field 16 the tag takes two bytes, so duration 1000 adds 4: two tag bytes plus two
        // varint bytes.
        if (duration_ != 0) size += CodedOutputStream.computeInt64Size(16, duration_);
        if (!text_.isEmpty()) size += CodedOutputStream.computeStringSize(17, text_);
        if (inputScene_ != 0) size += CodedOutputStream.computeInt32Size(18, inputScene_);
        if (coverInputLen_ != 0) size += CodedOutputStream.computeInt32Size(19, coverInputLen_);
        if (!abTestInfo_.isEmpty()) size += CodedOutputStream.computeStringSize(20, abTestInfo_);
        if (typingNum_ != 0) size += CodedOutputStream.computeInt32Size(21, typingNum_);
        if (!candidateList_.isEmpty()) size += CodedOutputStream.computeStringSize(22, candidateList_);
        if (!currentCandidateList_.isEmpty()) size += CodedOutputStream.computeStringSize(23, currentCandidateList_);
        if (strokeLength_ != 0) size += CodedOutputStream.computeInt32Size(24, strokeLength_);
        if (clickSource_ != 0) size += CodedOutputStream.computeInt64Size(25, clickSource_);
        // Stored so later calls, such as the one made when writing this message inside another,
        // return without summing the fields again.
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // makeImmutable lets builders and the parser start from this shared instance without
        // changing it.
        defaultInstance = new CandidateClickStat();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<CandidateClickStat, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // The builder starts pointing at the shared default; copyOnWrite gives it a private
            // copy before the first change.
            super(defaultInstance);
        }

        public Builder setRequest(ProductInfo value) {
            // The null test runs before copyOnWrite, so a rejected call leaves the builder as it
            // was.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        public Builder setIndex(int value) {
            copyOnWrite();
            instance.index_ = value;
            return this;
        }

        public Builder setSourceText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sourceText_ = value;
            return this;
        }

        public Builder setSessionId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sessionId_ = value;
            return this;
        }

        /**
         * Has no explicit null test: a null value throws NullPointerException from getNumber,
         * after copyOnWrite has already run.
         */
        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            instance.keyboardType_ = value.getNumber();
            return this;
        }

        public Builder setSuggestedText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.suggestedText_ = value;
            return this;
        }

        public Builder setCandidateKeys(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.candidateKeys_ = value;
            return this;
        }

        public Builder setActionCode(int value) {
            copyOnWrite();
            instance.actionCode_ = value;
            return this;
        }

        /**
         * The value is kept as a 64-bit number and written with writeInt64, so a negative value
         * takes 10 bytes on the wire.
         */
        public Builder setEditTextType(long value) {
            copyOnWrite();
            instance.editTextType_ = value;
            return this;
        }

        public Builder setAroundTextLength(int value) {
            copyOnWrite();
            instance.aroundTextLength_ = value;
            return this;
        }

        public Builder setMostLikelyType(int value) {
            copyOnWrite();
            instance.mostLikelyType_ = value;
            return this;
        }

        public Builder setMostLikelyTypes(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.mostLikelyTypes_ = value;
            return this;
        }

        public Builder setFlag(long value) {
            copyOnWrite();
            instance.flag_ = value;
            return this;
        }

        public Builder setDisplayLength(int value) {
            copyOnWrite();
            instance.displayLength_ = value;
            return this;
        }

        public Builder setCandidateFlags(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.candidateFlags_ = value;
            return this;
        }

        public Builder setDuration(long value) {
            copyOnWrite();
            instance.duration_ = value;
            return this;
        }

        public Builder setText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.text_ = value;
            return this;
        }

        public Builder setInputScene(int value) {
            copyOnWrite();
            instance.inputScene_ = value;
            return this;
        }

        public Builder setCoverInputLen(int value) {
            copyOnWrite();
            instance.coverInputLen_ = value;
            return this;
        }

        public Builder setAbTestInfo(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.abTestInfo_ = value;
            return this;
        }

        public Builder setTypingNum(int value) {
            copyOnWrite();
            instance.typingNum_ = value;
            return this;
        }

        public Builder setCandidateList(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.candidateList_ = value;
            return this;
        }

        public Builder setCurrentCandidateList(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.currentCandidateList_ = value;
            return this;
        }

        /**
         * Setting 0 makes the field the same as unset: it is not written and a reader sees 0.
         */
        public Builder setStrokeLength(int value) {
            copyOnWrite();
            instance.strokeLength_ = value;
            return this;
        }

        public Builder setClickSource(long value) {
            copyOnWrite();
            instance.clickSource_ = value;
            return this;
        }
    }
}

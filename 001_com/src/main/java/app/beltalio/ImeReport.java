/*
 * Carries thirty-six fields of one report as a protobuf-lite message and converts it to and from
 * the protobuf wire format. A nested Builder fills a private copy of the frozen shared default.
 * dynamicMethod handles the library's create, merge and parse requests and hands out the parser.
 * writeTo and getSerializedSize emit and measure the same fields under the same non-default tests,
 * so adding or renumbering a field means changing the field list, VISIT, the parse switch, both
 * writers and a setter together. The fields are 32-bit ints, 64-bit longs, strings, one enum held
 * as its number, and one nested ProductInfo message.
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
 * Record of one candidate click. Fields are numbered 1 to 36 in the order below; zero values, empty strings and
 * unset messages are not written.
 */
public final class ImeReport extends GeneratedMessageLite<ImeReport, ImeReport.Builder> implements MessageLiteOrBuilder {
    /**
     * Created and frozen in the static block; every Builder starts from it, and
     * GET_DEFAULT_INSTANCE, IS_INITIALIZED and MERGE_FROM_STREAM return it.
     */
    private static final ImeReport defaultInstance;
    /**
     * Stays null until the first GET_PARSER request; volatile so the double-checked locking below
     * hands other threads a fully built parser.
     */
    private static volatile Parser<ImeReport> PARSER;

    /**
     * Field 1 and the only nested message; null stands for unset and is what writeTo and
     * getSerializedSize test for.
     */
    private ProductInfo context_;
    /**
     * Every string field starts empty, never null, and its setter rejects null, so the isEmpty
     * calls in VISIT and the writers need no null test.
     */
    private String sessionId_ = "";
    /**
     * int fields are written as int32 and long fields as int64; both encode a negative value as a
     * 10-byte varint, so a negative int costs as much space as a negative long.
     */
    private int startTime_;
    private int endTime_;
    private String userId_ = "";
    private String imeVersion_ = "";
    private String platform_ = "";
    private int engineVersion12_;
    private String locale_ = "";
    /**
     * Holds the enum's wire number, not a KeyboardType2 object. Parsing stores whatever number
     * arrives, even one KeyboardType2 does not define, and 0 counts as unset.
     */
    private int keyboardType_;
    private long duration_;
    private String model_ = "";
    private String appName7_ = "";
    private int candidateScene_;
    private int inputCount_;
    private long commitCount_;
    private String channel_ = "";
    private String inputText_ = "";
    private long deleteCount_;
    private String keyword_ = "";
    private int selectCount_;
    private String fontName_ = "";
    private int sessionCount_;
    private int latency_;
    private String extra_ = "";
    private long errorCount_;
    private int selectionCount_;
    private int reportTime_;
    private String summary_ = "";
    private long ratio_;
    private String remark_ = "";
    private int retryCount_;
    private String topCandidatesJson_ = "";
    private String note_ = "";
    private int totalTime_;
    private long pageViews_;

    /**
     * Private, so instances come only from the static block, NEW_MUTABLE_INSTANCE and parsing.
     */
    private ImeReport() {
    }

    /**
     * Starts from defaultInstance, so a build with no setter calls gives a message with all
     * thirty-six fields at their defaults.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static ImeReport getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Delegates to GET_PARSER below, so callers share one parser instance.
     */
    public static Parser<ImeReport> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImeReport();
            // With no required fields, the initialization check always gets a non-null object back
            // and treats the message as initialized.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Nothing to freeze: there are no repeated or map fields whose contents could be
            // locked.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // The visitor resolves each field from two presence flags and two values, where
            // presence means non-zero or non-empty. For a merge, other's value wins where present:
            // inputCount_ 3 merged with other.inputCount_ 0 stays 3, but with 8 it becomes 8, and
            // an empty other.sessionId_ leaves sessionId_ as it is.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ImeReport other = (ImeReport) arg1;
                // If both messages hold a context, a merge combines the two ProductInfo values; if
                // only one does, that one is taken.
                context_ = visitor.visitMessage(context_, other.context_);
                sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
                startTime_ = visitor.visitInt(startTime_ != 0, startTime_, other.startTime_ != 0, other.startTime_);
                endTime_ = visitor.visitInt(endTime_ != 0, endTime_, other.endTime_ != 0, other.endTime_);
                userId_ = visitor.visitString(!userId_.isEmpty(), userId_, !other.userId_.isEmpty(), other.userId_);
                imeVersion_ = visitor.visitString(!imeVersion_.isEmpty(), imeVersion_, !other.imeVersion_.isEmpty(), other.imeVersion_);
                platform_ = visitor.visitString(!platform_.isEmpty(), platform_, !other.platform_.isEmpty(), other.platform_);
                engineVersion12_ = visitor.visitInt(engineVersion12_ != 0, engineVersion12_, other.engineVersion12_ != 0, other.engineVersion12_);
                locale_ = visitor.visitString(!locale_.isEmpty(), locale_, !other.locale_.isEmpty(), other.locale_);
                // The enum number merges like a plain int, so 0 counts as absent.
                keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
                duration_ = visitor.visitLong(duration_ != 0, duration_, other.duration_ != 0, other.duration_);
                model_ = visitor.visitString(!model_.isEmpty(), model_, !other.model_.isEmpty(), other.model_);
                appName7_ = visitor.visitString(!appName7_.isEmpty(), appName7_, !other.appName7_.isEmpty(), other.appName7_);
                candidateScene_ = visitor.visitInt(candidateScene_ != 0, candidateScene_, other.candidateScene_ != 0, other.candidateScene_);
                inputCount_ = visitor.visitInt(inputCount_ != 0, inputCount_, other.inputCount_ != 0, other.inputCount_);
                commitCount_ = visitor.visitLong(commitCount_ != 0, commitCount_, other.commitCount_ != 0, other.commitCount_);
                channel_ = visitor.visitString(!channel_.isEmpty(), channel_, !other.channel_.isEmpty(), other.channel_);
                inputText_ = visitor.visitString(!inputText_.isEmpty(), inputText_, !other.inputText_.isEmpty(), other.inputText_);
                deleteCount_ = visitor.visitLong(deleteCount_ != 0, deleteCount_, other.deleteCount_ != 0, other.deleteCount_);
                keyword_ = visitor.visitString(!keyword_.isEmpty(), keyword_, !other.keyword_.isEmpty(), other.keyword_);
                selectCount_ = visitor.visitInt(selectCount_ != 0, selectCount_, other.selectCount_ != 0, other.selectCount_);
                fontName_ = visitor.visitString(!fontName_.isEmpty(), fontName_, !other.fontName_.isEmpty(), other.fontName_);
                sessionCount_ = visitor.visitInt(sessionCount_ != 0, sessionCount_, other.sessionCount_ != 0, other.sessionCount_);
                latency_ = visitor.visitInt(latency_ != 0, latency_, other.latency_ != 0, other.latency_);
                extra_ = visitor.visitString(!extra_.isEmpty(), extra_, !other.extra_.isEmpty(), other.extra_);
                errorCount_ = visitor.visitLong(errorCount_ != 0, errorCount_, other.errorCount_ != 0, other.errorCount_);
                selectionCount_ = visitor.visitInt(selectionCount_ != 0, selectionCount_, other.selectionCount_ != 0, other.selectionCount_);
                reportTime_ = visitor.visitInt(reportTime_ != 0, reportTime_, other.reportTime_ != 0, other.reportTime_);
                summary_ = visitor.visitString(!summary_.isEmpty(), summary_, !other.summary_.isEmpty(), other.summary_);
                ratio_ = visitor.visitLong(ratio_ != 0, ratio_, other.ratio_ != 0, other.ratio_);
                remark_ = visitor.visitString(!remark_.isEmpty(), remark_, !other.remark_.isEmpty(), other.remark_);
                retryCount_ = visitor.visitInt(retryCount_ != 0, retryCount_, other.retryCount_ != 0, other.retryCount_);
                topCandidatesJson_ = visitor.visitString(!topCandidatesJson_.isEmpty(), topCandidatesJson_, !other.topCandidatesJson_.isEmpty(), other.topCandidatesJson_);
                note_ = visitor.visitString(!note_.isEmpty(), note_, !other.note_.isEmpty(), other.note_);
                totalTime_ = visitor.visitInt(totalTime_ != 0, totalTime_, other.totalTime_ != 0, other.totalTime_);
                pageViews_ = visitor.visitLong(pageViews_ != 0, pageViews_, other.pageViews_ != 0, other.pageViews_);
                return this;
            }
            // Reads tags until readTag returns 0 at the end of input or an end-group tag makes
            // skipField return false. A tag is (field number << 3) | wire type: 288 = (36 << 3) |
            // 0 is field 36 as a varint, and 266 = (33 << 3) | 2 is field 33 as a length-delimited
            // string.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Each occurrence of tag 10 replaces context_ with the newly read
                            // message, like every other case here, where a later duplicate
                            // overwrites the earlier value.
                            case 10:
                                context_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 18:
                                // Input that is not valid UTF-8 raises
                                // InvalidProtocolBufferException, which the catch below wraps.
                                sessionId_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                startTime_ = input.readInt32();
                                break;
                            case 32:
                                endTime_ = input.readInt32();
                                break;
                            case 42:
                                userId_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                imeVersion_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                platform_ = input.readStringRequireUtf8();
                                break;
                            case 64:
                                engineVersion12_ = input.readInt32();
                                break;
                            case 74:
                                locale_ = input.readStringRequireUtf8();
                                break;
                            case 80:
                                // readEnum returns the raw varint number without checking it
                                // against KeyboardType2.
                                keyboardType_ = input.readEnum();
                                break;
                            case 88:
                                duration_ = input.readInt64();
                                break;
                            case 98:
                                model_ = input.readStringRequireUtf8();
                                break;
                            case 106:
                                appName7_ = input.readStringRequireUtf8();
                                break;
                            case 112:
                                candidateScene_ = input.readInt32();
                                break;
                            case 120:
                                inputCount_ = input.readInt32();
                                break;
                            // From field 16 on, the tag no longer fits in seven bits: 128 = (16 <<
                            // 3) | 0 is sent as two varint bytes, and so is every tag from here
                            // through 288.
                            case 128:
                                commitCount_ = input.readInt64();
                                break;
                            case 138:
                                channel_ = input.readStringRequireUtf8();
                                break;
                            case 146:
                                inputText_ = input.readStringRequireUtf8();
                                break;
                            case 152:
                                deleteCount_ = input.readInt64();
                                break;
                            case 162:
                                keyword_ = input.readStringRequireUtf8();
                                break;
                            case 168:
                                selectCount_ = input.readInt32();
                                break;
                            case 178:
                                fontName_ = input.readStringRequireUtf8();
                                break;
                            case 184:
                                sessionCount_ = input.readInt32();
                                break;
                            case 192:
                                latency_ = input.readInt32();
                                break;
                            case 202:
                                extra_ = input.readStringRequireUtf8();
                                break;
                            case 208:
                                errorCount_ = input.readInt64();
                                break;
                            case 216:
                                selectionCount_ = input.readInt32();
                                break;
                            case 224:
                                reportTime_ = input.readInt32();
                                break;
                            case 234:
                                summary_ = input.readStringRequireUtf8();
                                break;
                            case 240:
                                ratio_ = input.readInt64();
                                break;
                            case 250:
                                remark_ = input.readStringRequireUtf8();
                                break;
                            case 256:
                                retryCount_ = input.readInt32();
                                break;
                            case 266:
                                topCandidatesJson_ = input.readStringRequireUtf8();
                                break;
                            case 274:
                                note_ = input.readStringRequireUtf8();
                                break;
                            case 280:
                                totalTime_ = input.readInt32();
                                break;
                            case 288:
                                pageViews_ = input.readInt64();
                                break;
                            default:
                                // Unknown field numbers, and known ones sent with an unexpected
                                // wire type, are skipped and not kept, so they are lost on
                                // re-serialization.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw IOException, so both failure kinds are wrapped in
                    // a RuntimeException carrying this partly filled message for the library's
                    // parser to unwrap.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The returned default only signals completion; the parsed values live in this
                // instance.
                return defaultInstance;
            }
            // The outer null check keeps the common path lock-free; the inner one stops two
            // threads that pass it together from each creating a parser.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ImeReport.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ImeReport>(defaultInstance);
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
        if (context_ != null) output.writeMessage(1, context_);
        if (!sessionId_.isEmpty()) output.writeString(2, sessionId_);
        if (startTime_ != 0) output.writeInt32(3, startTime_);
        if (endTime_ != 0) output.writeInt32(4, endTime_);
        if (!userId_.isEmpty()) output.writeString(5, userId_);
        if (!imeVersion_.isEmpty()) output.writeString(6, imeVersion_);
        if (!platform_.isEmpty()) output.writeString(7, platform_);
        if (engineVersion12_ != 0) output.writeInt32(8, engineVersion12_);
        if (!locale_.isEmpty()) output.writeString(9, locale_);
        // writeEnum encodes the number exactly like writeInt32, so a negative number would take 10
        // bytes here too.
        if (keyboardType_ != 0) output.writeEnum(10, keyboardType_);
        if (duration_ != 0) output.writeInt64(11, duration_);
        if (!model_.isEmpty()) output.writeString(12, model_);
        if (!appName7_.isEmpty()) output.writeString(13, appName7_);
        if (candidateScene_ != 0) output.writeInt32(14, candidateScene_);
        if (inputCount_ != 0) output.writeInt32(15, inputCount_);
        // From here on each written field spends two bytes on its tag in addition to its value.
        if (commitCount_ != 0) output.writeInt64(16, commitCount_);
        if (!channel_.isEmpty()) output.writeString(17, channel_);
        if (!inputText_.isEmpty()) output.writeString(18, inputText_);
        if (deleteCount_ != 0) output.writeInt64(19, deleteCount_);
        if (!keyword_.isEmpty()) output.writeString(20, keyword_);
        if (selectCount_ != 0) output.writeInt32(21, selectCount_);
        if (!fontName_.isEmpty()) output.writeString(22, fontName_);
        if (sessionCount_ != 0) output.writeInt32(23, sessionCount_);
        if (latency_ != 0) output.writeInt32(24, latency_);
        if (!extra_.isEmpty()) output.writeString(25, extra_);
        if (errorCount_ != 0) output.writeInt64(26, errorCount_);
        if (selectionCount_ != 0) output.writeInt32(27, selectionCount_);
        if (reportTime_ != 0) output.writeInt32(28, reportTime_);
        if (!summary_.isEmpty()) output.writeString(29, summary_);
        if (ratio_ != 0) output.writeInt64(30, ratio_);
        if (!remark_.isEmpty()) output.writeString(31, remark_);
        if (retryCount_ != 0) output.writeInt32(32, retryCount_);
        if (!topCandidatesJson_.isEmpty()) output.writeString(33, topCandidatesJson_);
        if (!note_.isEmpty()) output.writeString(34, note_);
        if (totalTime_ != 0) output.writeInt32(35, totalTime_);
        if (pageViews_ != 0) output.writeInt64(36, pageViews_);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call, and the total is cached afterwards;
        // the cache assumes the message is not changed once measured.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Counts the tag, the length prefix and the nested message's own serialized size.
        if (context_ != null) size += CodedOutputStream.computeMessageSize(1, context_);
        // Counts tag, length varint and UTF-8 byte length: sessionId_ "abc" takes 1 + 1 + 3 = 5
        // bytes.
        if (!sessionId_.isEmpty()) size += CodedOutputStream.computeStringSize(2, sessionId_);
        if (startTime_ != 0) size += CodedOutputStream.computeInt32Size(3, startTime_);
        if (endTime_ != 0) size += CodedOutputStream.computeInt32Size(4, endTime_);
        if (!userId_.isEmpty()) size += CodedOutputStream.computeStringSize(5, userId_);
        if (!imeVersion_.isEmpty()) size += CodedOutputStream.computeStringSize(6, imeVersion_);
        if (!platform_.isEmpty()) size += CodedOutputStream.computeStringSize(7, platform_);
        if (engineVersion12_ != 0) size += CodedOutputStream.computeInt32Size(8, engineVersion12_);
        if (!locale_.isEmpty()) size += CodedOutputStream.computeStringSize(9, locale_);
        if (keyboardType_ != 0) size += CodedOutputStream.computeEnumSize(10, keyboardType_);
        if (duration_ != 0) size += CodedOutputStream.computeInt64Size(11, duration_);
        if (!model_.isEmpty()) size += CodedOutputStream.computeStringSize(12, model_);
        if (!appName7_.isEmpty()) size += CodedOutputStream.computeStringSize(13, appName7_);
        if (candidateScene_ != 0) size += CodedOutputStream.computeInt32Size(14, candidateScene_);
        if (inputCount_ != 0) size += CodedOutputStream.computeInt32Size(15, inputCount_);
        // Two tag bytes apply from field 16: commitCount_ 1 takes 2 + 1 = 3 bytes, while a
        // negative value takes 2 + 10 = 12.
        if (commitCount_ != 0) size += CodedOutputStream.computeInt64Size(16, commitCount_);
        if (!channel_.isEmpty()) size += CodedOutputStream.computeStringSize(17, channel_);
        if (!inputText_.isEmpty()) size += CodedOutputStream.computeStringSize(18, inputText_);
        if (deleteCount_ != 0) size += CodedOutputStream.computeInt64Size(19, deleteCount_);
        if (!keyword_.isEmpty()) size += CodedOutputStream.computeStringSize(20, keyword_);
        if (selectCount_ != 0) size += CodedOutputStream.computeInt32Size(21, selectCount_);
        if (!fontName_.isEmpty()) size += CodedOutputStream.computeStringSize(22, fontName_);
        if (sessionCount_ != 0) size += CodedOutputStream.computeInt32Size(23, sessionCount_);
        if (latency_ != 0) size += CodedOutputStream.computeInt32Size(24, latency_);
        if (!extra_.isEmpty()) size += CodedOutputStream.computeStringSize(25, extra_);
        if (errorCount_ != 0) size += CodedOutputStream.computeInt64Size(26, errorCount_);
        if (selectionCount_ != 0) size += CodedOutputStream.computeInt32Size(27, selectionCount_);
        if (reportTime_ != 0) size += CodedOutputStream.computeInt32Size(28, reportTime_);
        if (!summary_.isEmpty()) size += CodedOutputStream.computeStringSize(29, summary_);
        if (ratio_ != 0) size += CodedOutputStream.computeInt64Size(30, ratio_);
        if (!remark_.isEmpty()) size += CodedOutputStream.computeStringSize(31, remark_);
        if (retryCount_ != 0) size += CodedOutputStream.computeInt32Size(32, retryCount_);
        if (!topCandidatesJson_.isEmpty()) size += CodedOutputStream.computeStringSize(33, topCandidatesJson_);
        if (!note_.isEmpty()) size += CodedOutputStream.computeStringSize(34, note_);
        if (totalTime_ != 0) size += CodedOutputStream.computeInt32Size(35, totalTime_);
        if (pageViews_ != 0) size += CodedOutputStream.computeInt64Size(36, pageViews_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new ImeReport();
        // Frozen before any Builder can reach it, so the shared default cannot be modified through
        // a builder.
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<ImeReport, Builder> implements MessageLiteOrBuilder {
        /**
         * The base Builder holds defaultInstance until copyOnWrite replaces it with a private copy
         * on the first change.
         */
        private Builder() {
            super(defaultInstance);
        }

        /**
         * A null argument throws before copyOnWrite, so a rejected call leaves the builder as it
         * was.
         */
        public Builder setContext(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.context_ = value;
            return this;
        }

        public Builder setSessionId(String value) {
            // Same order as the other string setters: the null check first, then the copy, then
            // the assignment.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sessionId_ = value;
            return this;
        }

        /**
         * The int setters accept any value, negatives included; 0 is indistinguishable from unset
         * once written.
         */
        public Builder setStartTime(int value) {
            copyOnWrite();
            instance.startTime_ = value;
            return this;
        }

        public Builder setEndTime(int value) {
            copyOnWrite();
            instance.endTime_ = value;
            return this;
        }

        public Builder setUserId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.userId_ = value;
            return this;
        }

        public Builder setImeVersion(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.imeVersion_ = value;
            return this;
        }

        public Builder setPlatform(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.platform_ = value;
            return this;
        }

        public Builder setEngineVersion12(int value) {
            copyOnWrite();
            instance.engineVersion12_ = value;
            return this;
        }

        public Builder setLocale(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.locale_ = value;
            return this;
        }

        /**
         * Stores only the enum's number. A null value is not checked up front and fails at
         * getNumber after copyOnWrite has run, leaving the field unchanged.
         */
        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            instance.keyboardType_ = value.getNumber();
            return this;
        }

        /**
         * The long setters accept the full long range; a negative value is written as a 10-byte
         * varint.
         */
        public Builder setDuration(long value) {
            copyOnWrite();
            instance.duration_ = value;
            return this;
        }

        public Builder setModel(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.model_ = value;
            return this;
        }

        public Builder setAppName7(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.appName7_ = value;
            return this;
        }

        /**
         * Stored as given and written as int32 at field 14, still within the one-byte tag range.
         */
        public Builder setCandidateScene(int value) {
            copyOnWrite();
            instance.candidateScene_ = value;
            return this;
        }

        /**
         * Field 15, the last field whose tag fits in one byte.
         */
        public Builder setInputCount(int value) {
            copyOnWrite();
            instance.inputCount_ = value;
            return this;
        }

        /**
         * Field 16, the first whose tag costs two bytes when written.
         */
        public Builder setCommitCount(long value) {
            copyOnWrite();
            instance.commitCount_ = value;
            return this;
        }

        public Builder setChannel(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.channel_ = value;
            return this;
        }

        public Builder setInputText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.inputText_ = value;
            return this;
        }

        public Builder setDeleteCount(long value) {
            copyOnWrite();
            instance.deleteCount_ = value;
            return this;
        }

        public Builder setKeyword(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.keyword_ = value;
            return this;
        }

        public Builder setSelectCount(int value) {
            copyOnWrite();
            instance.selectCount_ = value;
            return this;
        }

        public Builder setFontName(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.fontName_ = value;
            return this;
        }

        public Builder setSessionCount(int value) {
            copyOnWrite();
            instance.sessionCount_ = value;
            return this;
        }

        public Builder setLatency(int value) {
            copyOnWrite();
            instance.latency_ = value;
            return this;
        }

        public Builder setExtra(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.extra_ = value;
            return this;
        }

        public Builder setErrorCount(long value) {
            copyOnWrite();
            instance.errorCount_ = value;
            return this;
        }

        /**
         * Nothing ties this to selectCount_; each is stored, merged and written on its own.
         */
        public Builder setSelectionCount(int value) {
            copyOnWrite();
            instance.selectionCount_ = value;
            return this;
        }

        public Builder setReportTime(int value) {
            copyOnWrite();
            instance.reportTime_ = value;
            return this;
        }

        public Builder setSummary(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.summary_ = value;
            return this;
        }

        public Builder setRatio(long value) {
            copyOnWrite();
            instance.ratio_ = value;
            return this;
        }

        public Builder setRemark(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.remark_ = value;
            return this;
        }

        public Builder setRetryCount(int value) {
            copyOnWrite();
            instance.retryCount_ = value;
            return this;
        }

        /**
         * Stored as given; nothing here checks that the text is JSON.
         */
        public Builder setTopCandidatesJson(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.topCandidatesJson_ = value;
            return this;
        }

        public Builder setNote(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.note_ = value;
            return this;
        }

        /**
         * Written as int32 at field 35; a negative value takes 10 bytes.
         */
        public Builder setTotalTime(int value) {
            copyOnWrite();
            instance.totalTime_ = value;
            return this;
        }

        /**
         * Field 36, the highest number; like every long setter, a value of 0 is left out of the
         * serialized form.
         */
        public Builder setPageViews(long value) {
            copyOnWrite();
            instance.pageViews_ = value;
            return this;
        }
    }
}

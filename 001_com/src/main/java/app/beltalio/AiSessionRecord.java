/*
 * Holds one protobuf-lite message of 24 fields (a nested ProductInfo, enum numbers, ints, longs
 * and strings) and writes out by hand the hooks that the lite runtime calls instead of reflection.
 * Callers fill it through Builder, the runtime encodes it with writeTo and getSerializedSize, and
 * dynamicMethod parses, merges, creates instances and supplies the parser. newBuilder,
 * getDefaultInstance, parser and several hooks all start from the one static defaultInstance, so
 * it is made immutable at class load before any of them can run. The tags in the parse switch, the
 * numbers in writeTo and those in getSerializedSize must stay in step.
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
 * Record of one action inside an AI session (wt_stat_ai_session_user_action_report), without the
 * question text; optional values are set only when present.
 * Fields are numbered 1 to 24 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class AiSessionRecord extends GeneratedMessageLite<AiSessionRecord, AiSessionRecord.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, immutable once the static block has run; newBuilder, parser, the
     * Builder constructor and the IS_INITIALIZED and GET_DEFAULT_INSTANCE hooks all hand out or
     * start from this one object.
     */
    private static final AiSessionRecord defaultInstance;
    /**
     * Created lazily under GET_PARSER; volatile so that the double-checked lock there publishes a
     * fully built parser to other threads.
     */
    private static volatile Parser<AiSessionRecord> PARSER;

    /**
     * Stays null until set or parsed, and only a non-null value puts field 1 on the wire; there is
     * no substitute empty message.
     */
    private ProductInfo meta_;
    /**
     * Raw wire number of an AiAction, not the enum itself; parsing stores whatever number arrives,
     * so this can hold a number that matches no constant.
     */
    private int action_;
    private String itemName_ = "";
    private int itemIndex_;
    private String suggestedText_ = "";
    private int inputLevel_;
    private long editTextType_;
    private String sendId_ = "";
    private String requestId_ = "";
    private String contentSource_ = "";
    private String userEditorScene_ = "";
    private long queryLength_;
    private long pageContentLoad_;
    private long panelStayDuration_;
    /**
     * Raw AiQuestionSource number. 0 means unset, while a stored -1 (from UNRECOGNIZED) counts as
     * set and is written.
     */
    private int source_;
    private long contentType_;
    private String sentType_ = "";
    private String bubbleType_ = "";
    private String actionSource_ = "";
    private long answerLength_;
    private String sessionId_ = "";
    private String actionContext_ = "";
    private String templateId_ = "";
    private String itemText_ = "";

    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE and the static block; each starts
     * with empty strings, zero numbers and a null meta_.
     */
    private AiSessionRecord() {
    }

    /**
     * The returned builder reads as all zero, empty or null until a setter runs, because its
     * working instance comes from the empty default.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static AiSessionRecord getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Goes through the GET_PARSER hook, so every call after the first returns the same cached
     * parser.
     */
    public static Parser<AiSessionRecord> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Single dispatch point for the lite runtime: each MethodToInvoke value selects one job, and
     * any value without a case here throws UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // Fresh mutable instance with every field at its default, used as the target that
                // parsing or building writes into.
                return new AiSessionRecord();
            // A non-null answer marks the message as initialized; no field here is required, so
            // this check cannot fail.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // There are no lists or maps to freeze, so making the message immutable needs no work
            // here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Pairs every field of this instance with the same field of other. Under the runtime's
            // merge visitor a non-default value in other replaces this one and a default leaves it
            // alone: itemIndex_ 3 merged with 0 stays 3, but merged with 5 becomes 5. Two non-null
            // meta_ messages are merged field by field rather than replaced. A new field needs a
            // line here as well as in parsing and writing.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AiSessionRecord other = (AiSessionRecord) arg1;
                meta_ = visitor.visitMessage(meta_, other.meta_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                itemName_ = visitor.visitString(!itemName_.isEmpty(), itemName_, !other.itemName_.isEmpty(), other.itemName_);
                itemIndex_ = visitor.visitInt(itemIndex_ != 0, itemIndex_, other.itemIndex_ != 0, other.itemIndex_);
                suggestedText_ = visitor.visitString(!suggestedText_.isEmpty(), suggestedText_, !other.suggestedText_.isEmpty(), other.suggestedText_);
                inputLevel_ = visitor.visitInt(inputLevel_ != 0, inputLevel_, other.inputLevel_ != 0, other.inputLevel_);
                editTextType_ = visitor.visitLong(editTextType_ != 0, editTextType_, other.editTextType_ != 0, other.editTextType_);
                sendId_ = visitor.visitString(!sendId_.isEmpty(), sendId_, !other.sendId_.isEmpty(), other.sendId_);
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
                contentSource_ = visitor.visitString(!contentSource_.isEmpty(), contentSource_, !other.contentSource_.isEmpty(), other.contentSource_);
                userEditorScene_ = visitor.visitString(!userEditorScene_.isEmpty(), userEditorScene_, !other.userEditorScene_.isEmpty(), other.userEditorScene_);
                queryLength_ = visitor.visitLong(queryLength_ != 0, queryLength_, other.queryLength_ != 0, other.queryLength_);
                pageContentLoad_ = visitor.visitLong(pageContentLoad_ != 0, pageContentLoad_, other.pageContentLoad_ != 0, other.pageContentLoad_);
                panelStayDuration_ = visitor.visitLong(panelStayDuration_ != 0, panelStayDuration_, other.panelStayDuration_ != 0, other.panelStayDuration_);
                source_ = visitor.visitInt(source_ != 0, source_, other.source_ != 0, other.source_);
                contentType_ = visitor.visitLong(contentType_ != 0, contentType_, other.contentType_ != 0, other.contentType_);
                sentType_ = visitor.visitString(!sentType_.isEmpty(), sentType_, !other.sentType_.isEmpty(), other.sentType_);
                bubbleType_ = visitor.visitString(!bubbleType_.isEmpty(), bubbleType_, !other.bubbleType_.isEmpty(), other.bubbleType_);
                actionSource_ = visitor.visitString(!actionSource_.isEmpty(), actionSource_, !other.actionSource_.isEmpty(), other.actionSource_);
                answerLength_ = visitor.visitLong(answerLength_ != 0, answerLength_, other.answerLength_ != 0, other.answerLength_);
                sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
                actionContext_ = visitor.visitString(!actionContext_.isEmpty(), actionContext_, !other.actionContext_.isEmpty(), other.actionContext_);
                templateId_ = visitor.visitString(!templateId_.isEmpty(), templateId_, !other.templateId_.isEmpty(), other.templateId_);
                itemText_ = visitor.visitString(!itemText_.isEmpty(), itemText_, !other.itemText_.isEmpty(), other.itemText_);
                return this;
            }
            // Reads tags until the input ends and fills this instance in place; the default
            // returned at the end is not the parsed result.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number times 8 plus the wire type: 10 is field 1
                        // length-delimited, 16 is field 2 varint, 128 is field 16 varint and 138
                        // is field 17 length-delimited. readTag gives 0 at the end of input, which
                        // stops the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // A second field-1 record in the same input replaces the earlier
                                // meta_ instead of merging into it; scalars and strings likewise
                                // keep the last value read.
                                meta_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                // No check against AiAction: an unknown number is kept as it is
                                // and written back out on serialization.
                                action_ = input.readEnum();
                                break;
                            case 26:
                                // Bytes that are not valid UTF-8 raise
                                // InvalidProtocolBufferException, which the catch below wraps.
                                itemName_ = input.readStringRequireUtf8();
                                break;
                            case 32:
                                itemIndex_ = input.readInt32();
                                break;
                            case 42:
                                suggestedText_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                inputLevel_ = input.readInt32();
                                break;
                            case 56:
                                editTextType_ = input.readInt64();
                                break;
                            case 66:
                                sendId_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                requestId_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                contentSource_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                userEditorScene_ = input.readStringRequireUtf8();
                                break;
                            case 96:
                                queryLength_ = input.readInt64();
                                break;
                            case 104:
                                pageContentLoad_ = input.readInt64();
                                break;
                            case 112:
                                panelStayDuration_ = input.readInt64();
                                break;
                            case 120:
                                source_ = input.readEnum();
                                break;
                            case 128:
                                contentType_ = input.readInt64();
                                break;
                            case 138:
                                sentType_ = input.readStringRequireUtf8();
                                break;
                            case 146:
                                bubbleType_ = input.readStringRequireUtf8();
                                break;
                            case 154:
                                actionSource_ = input.readStringRequireUtf8();
                                break;
                            case 160:
                                answerLength_ = input.readInt64();
                                break;
                            case 170:
                                sessionId_ = input.readStringRequireUtf8();
                                break;
                            case 178:
                                actionContext_ = input.readStringRequireUtf8();
                                break;
                            case 186:
                                templateId_ = input.readStringRequireUtf8();
                                break;
                            case 194:
                                itemText_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and not kept, so they are gone if the
                                // message is written again; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error is wrapped,
                    // with the partly filled instance attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O failures are first turned into the protobuf exception type, so the
                    // caller gets the same kind of failure as for bad data.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                // The unlocked check skips synchronization once the parser exists; the locked
                // check keeps two racing threads from each creating one.
                if (PARSER == null) {
                    synchronized (AiSessionRecord.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AiSessionRecord>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Writes fields in ascending number. Each field's written-or-skipped test must be the same as
     * in getSerializedSize; if they differ, a length prefix computed from the size no longer
     * matches the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (meta_ != null) output.writeMessage(1, meta_);
        if (action_ != 0) output.writeEnum(2, action_);
        if (!itemName_.isEmpty()) output.writeString(3, itemName_);
        if (itemIndex_ != 0) output.writeInt32(4, itemIndex_);
        if (!suggestedText_.isEmpty()) output.writeString(5, suggestedText_);
        if (inputLevel_ != 0) output.writeInt32(6, inputLevel_);
        if (editTextType_ != 0) output.writeInt64(7, editTextType_);
        if (!sendId_.isEmpty()) output.writeString(8, sendId_);
        if (!requestId_.isEmpty()) output.writeString(9, requestId_);
        if (!contentSource_.isEmpty()) output.writeString(10, contentSource_);
        if (!userEditorScene_.isEmpty()) output.writeString(11, userEditorScene_);
        // Negative longs are accepted and take a 10-byte varint after the tag, the same as in the
        // size computed for this field.
        if (queryLength_ != 0) output.writeInt64(12, queryLength_);
        if (pageContentLoad_ != 0) output.writeInt64(13, pageContentLoad_);
        if (panelStayDuration_ != 0) output.writeInt64(14, panelStayDuration_);
        // Enums are encoded like int32, so a stored -1 from UNRECOGNIZED sign-extends and costs 1
        // tag byte plus 10 value bytes.
        if (source_ != 0) output.writeEnum(15, source_);
        // From field 16 on, the tag itself (16*8 = 128 and up) no longer fits in one varint byte,
        // so each of these fields spends 2 bytes on its tag.
        if (contentType_ != 0) output.writeInt64(16, contentType_);
        if (!sentType_.isEmpty()) output.writeString(17, sentType_);
        if (!bubbleType_.isEmpty()) output.writeString(18, bubbleType_);
        if (!actionSource_.isEmpty()) output.writeString(19, actionSource_);
        if (answerLength_ != 0) output.writeInt64(20, answerLength_);
        if (!sessionId_.isEmpty()) output.writeString(21, sessionId_);
        if (!actionContext_.isEmpty()) output.writeString(22, actionContext_);
        if (!templateId_.isEmpty()) output.writeString(23, templateId_);
        if (!itemText_.isEmpty()) output.writeString(24, itemText_);
    }

    /**
     * The size is cached in memoizedSerializedSize, where -1 means not yet computed; the cache
     * relies on the message not changing after the first call.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        // Worked sizes: itemName_ "abc" costs 1 tag byte + 1 length byte + 3 = 5; action_ 1 costs
        // 2; queryLength_ -1 costs 1 + 10 = 11; an empty message costs 0.
        size = 0;
        if (meta_ != null) size += CodedOutputStream.computeMessageSize(1, meta_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(2, action_);
        if (!itemName_.isEmpty()) size += CodedOutputStream.computeStringSize(3, itemName_);
        if (itemIndex_ != 0) size += CodedOutputStream.computeInt32Size(4, itemIndex_);
        if (!suggestedText_.isEmpty()) size += CodedOutputStream.computeStringSize(5, suggestedText_);
        if (inputLevel_ != 0) size += CodedOutputStream.computeInt32Size(6, inputLevel_);
        if (editTextType_ != 0) size += CodedOutputStream.computeInt64Size(7, editTextType_);
        if (!sendId_.isEmpty()) size += CodedOutputStream.computeStringSize(8, sendId_);
        if (!requestId_.isEmpty()) size += CodedOutputStream.computeStringSize(9, requestId_);
        if (!contentSource_.isEmpty()) size += CodedOutputStream.computeStringSize(10, contentSource_);
        if (!userEditorScene_.isEmpty()) size += CodedOutputStream.computeStringSize(11, userEditorScene_);
        if (queryLength_ != 0) size += CodedOutputStream.computeInt64Size(12, queryLength_);
        if (pageContentLoad_ != 0) size += CodedOutputStream.computeInt64Size(13, pageContentLoad_);
        if (panelStayDuration_ != 0) size += CodedOutputStream.computeInt64Size(14, panelStayDuration_);
        if (source_ != 0) size += CodedOutputStream.computeEnumSize(15, source_);
        if (contentType_ != 0) size += CodedOutputStream.computeInt64Size(16, contentType_);
        if (!sentType_.isEmpty()) size += CodedOutputStream.computeStringSize(17, sentType_);
        if (!bubbleType_.isEmpty()) size += CodedOutputStream.computeStringSize(18, bubbleType_);
        if (!actionSource_.isEmpty()) size += CodedOutputStream.computeStringSize(19, actionSource_);
        if (answerLength_ != 0) size += CodedOutputStream.computeInt64Size(20, answerLength_);
        if (!sessionId_.isEmpty()) size += CodedOutputStream.computeStringSize(21, sessionId_);
        if (!actionContext_.isEmpty()) size += CodedOutputStream.computeStringSize(22, actionContext_);
        if (!templateId_.isEmpty()) size += CodedOutputStream.computeStringSize(23, templateId_);
        if (!itemText_.isEmpty()) size += CodedOutputStream.computeStringSize(24, itemText_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Runs once at class load. The default is made immutable here, so that none of the
        // builders and parsers that start from it can change it.
        defaultInstance = new AiSessionRecord();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<AiSessionRecord, Builder> implements MessageLiteOrBuilder {
        /**
         * Gives the shared default to the base builder, which takes its working instance from it.
         */
        private Builder() {
            super(defaultInstance);
        }

        /**
         * Returns null, not an empty ProductInfo, when meta was never set.
         */
        public ProductInfo getMeta() {
            return instance.meta_;
        }

        public Builder setMeta(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.meta_ = value;
            return this;
        }

        /**
         * A null argument throws NullPointerException at getNumber, after copyOnWrite has already
         * run.
         */
        public Builder setAction(AiAction value) {
            copyOnWrite();
            instance.action_ = value.getNumber();
            return this;
        }

        public Builder setItemName(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.itemName_ = value;
            return this;
        }

        /**
         * Any int is stored, but 0 cannot be told apart from unset: an index of 0 is not written
         * and reads back as 0.
         */
        public Builder setItemIndex(int value) {
            copyOnWrite();
            instance.itemIndex_ = value;
            return this;
        }

        public Builder setSuggestedText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.suggestedText_ = value;
            return this;
        }

        public Builder setInputLevel(int value) {
            copyOnWrite();
            instance.inputLevel_ = value;
            return this;
        }

        public Builder setEditTextType(long value) {
            copyOnWrite();
            instance.editTextType_ = value;
            return this;
        }

        public Builder setSendId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sendId_ = value;
            return this;
        }

        public Builder setRequestId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestId_ = value;
            return this;
        }

        public Builder setContentSource(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.contentSource_ = value;
            return this;
        }

        public Builder setUserEditorScene(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.userEditorScene_ = value;
            return this;
        }

        /**
         * Negative values are accepted and each costs 10 bytes on the wire.
         */
        public Builder setQueryLength(long value) {
            copyOnWrite();
            instance.queryLength_ = value;
            return this;
        }

        public Builder setPageContentLoad(long value) {
            copyOnWrite();
            instance.pageContentLoad_ = value;
            return this;
        }

        public Builder setPanelStayDuration(long value) {
            copyOnWrite();
            instance.panelStayDuration_ = value;
            return this;
        }

        /**
         * setSource(UNRECOGNIZED) stores -1, which counts as set and is written;
         * setSource(wt_ai_question_source_invalid) stores 0, which is the same as never setting
         * it.
         */
        public Builder setSource(AiQuestionSource value) {
            copyOnWrite();
            instance.source_ = value.getNumber();
            return this;
        }

        public Builder setContentType(long value) {
            copyOnWrite();
            instance.contentType_ = value;
            return this;
        }

        public Builder setSentType(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sentType_ = value;
            return this;
        }

        public Builder setBubbleType(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.bubbleType_ = value;
            return this;
        }

        public Builder setActionSource(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.actionSource_ = value;
            return this;
        }

        public Builder setAnswerLength(long value) {
            copyOnWrite();
            instance.answerLength_ = value;
            return this;
        }

        public Builder setSessionId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sessionId_ = value;
            return this;
        }

        public Builder setActionContext(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.actionContext_ = value;
            return this;
        }

        public Builder setTemplateId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.templateId_ = value;
            return this;
        }

        public Builder setItemText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.itemText_ = value;
            return this;
        }
    }
}

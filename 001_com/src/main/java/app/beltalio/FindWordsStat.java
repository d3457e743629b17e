/*
 * Six fields describe one find-words event: a ProductInfo, two enum numbers, a request id string,
 * a long source and an int word count. dynamicMethod serves the protobuf-lite library's calls to
 * create instances, merge, parse and share one parser. writeTo and getSerializedSize encode each
 * field only when it is non-null, non-zero or non-empty, and must keep the same fields and
 * conditions or the cached size would not match the output. Enum fields are kept as raw ints, so
 * numbers with no constant survive parsing. Callers fill fields through the Builder, which copies
 * the frozen default before its first change.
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
 * Record of one find-words action on the handwriting keyboard. Fields are numbered 1 to 6 in the order below; zero values, empty strings and
 * unset messages are not written.
 */
public final class FindWordsStat extends GeneratedMessageLite<FindWordsStat, FindWordsStat.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen in the static block; builders start from it and GET_DEFAULT_INSTANCE returns it.
     */
    private static final FindWordsStat defaultInstance;
    /**
     * volatile for the double-checked creation in GET_PARSER.
     */
    private static volatile Parser<FindWordsStat> PARSER;

    private ProductInfo request_;
    /**
     * Holds the FindWordsAction number, not the constant, so a number that forNumber maps to null
     * is still kept and written back.
     */
    private int action_;
    /**
     * Holds a ClickScene number, kept as a raw int in the same way.
     */
    private int scene_;
    private String requestId_ = "";
    /**
     * Encoded as int64; a negative value takes the full 10-byte varint.
     */
    private long source_;
    private int wordCount_;

    private FindWordsStat() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static FindWordsStat getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<FindWordsStat> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FindWordsStat();
            // A non-null answer reports the message as initialized, since it has no required
            // fields.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Nothing to freeze: the fields are numbers, a string and a message reference.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                FindWordsStat other = (FindWordsStat) arg1;
                request_ = visitor.visitMessage(request_, other.request_);
                // A number counts as present only when non-zero, so a zero in other never
                // overwrites a value here during a merge.
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                scene_ = visitor.visitInt(scene_ != 0, scene_, other.scene_ != 0, other.scene_);
                // A string counts as present only when non-empty.
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
                source_ = visitor.visitLong(source_ != 0, source_, other.source_ != 0, other.source_);
                wordCount_ = visitor.visitInt(wordCount_ != 0, wordCount_, other.wordCount_ != 0, other.wordCount_);
                return this;
            }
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
                            // Tag 10 is field 1, length-delimited (1<<3 | 2); a later occurrence
                            // replaces the earlier ProductInfo instead of merging.
                            case 10:
                                request_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            // Tag 16 is field 2 as a varint (2<<3 | 0); readEnum keeps any number,
                            // including ones FindWordsAction.forNumber maps to null.
                            case 16:
                                action_ = input.readEnum();
                                break;
                            // Tag 24 is field 3 as a varint (3<<3 | 0).
                            case 24:
                                scene_ = input.readEnum();
                                break;
                            // Tag 34 is field 4, length-delimited (4<<3 | 2); invalid UTF-8 raises
                            // InvalidProtocolBufferException.
                            case 34:
                                requestId_ = input.readStringRequireUtf8();
                                break;
                            // Tag 40 is field 5 and tag 48 below is field 6, both varints.
                            case 40:
                                source_ = input.readInt64();
                                break;
                            case 48:
                                wordCount_ = input.readInt32();
                                break;
                            default:
                                // Fields with other tags are skipped and dropped; an end-group tag
                                // makes skipField return false and ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped because dynamicMethod declares no checked exceptions; the partly
                    // filled instance is attached to the error.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed values stay on this instance, not on the returned default.
                return defaultInstance;
            }
            case GET_PARSER:
                // The unlocked read skips the lock once the parser exists; the second check under
                // the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (FindWordsStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<FindWordsStat>(defaultInstance);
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
        if (request_ != null) output.writeMessage(1, request_);
        // Example: action 4 (find_words_action_input) costs 1 tag byte and 1 value byte.
        if (action_ != 0) output.writeEnum(2, action_);
        if (scene_ != 0) output.writeEnum(3, scene_);
        if (!requestId_.isEmpty()) output.writeString(4, requestId_);
        if (source_ != 0) output.writeInt64(5, source_);
        if (wordCount_ != 0) output.writeInt32(6, wordCount_);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not yet computed; the value is cached in memoizedSerializedSize after
        // the first call.
        if (size != -1) return size;
        size = 0;
        if (request_ != null) size += CodedOutputStream.computeMessageSize(1, request_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(2, action_);
        if (scene_ != 0) size += CodedOutputStream.computeEnumSize(3, scene_);
        if (!requestId_.isEmpty()) size += CodedOutputStream.computeStringSize(4, requestId_);
        // Example: source 300 costs 1 tag byte and 2 varint bytes, 3 in all; source -1 costs 1 +
        // 10 = 11.
        if (source_ != 0) size += CodedOutputStream.computeInt64Size(5, source_);
        // Negative int32 values are sign-extended to 10 bytes too, so a word count of -1 costs 11
        // bytes.
        if (wordCount_ != 0) size += CodedOutputStream.computeInt32Size(6, wordCount_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new FindWordsStat();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<FindWordsStat, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder setRequest(ProductInfo value) {
            // The null check runs before copyOnWrite, so a rejected value leaves the instance
            // unchanged.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        public Builder setAction(FindWordsAction value) {
            // A null argument throws NullPointerException at getNumber after copyOnWrite has run;
            // UNRECOGNIZED stores -1, which writeEnum writes as a 10-byte varint.
            copyOnWrite();
            instance.action_ = value.getNumber();
            return this;
        }

        public Builder setScene(ClickScene value) {
            // Same as setAction: null throws at getNumber, UNRECOGNIZED stores -1.
            copyOnWrite();
            instance.scene_ = value.getNumber();
            return this;
        }

        public Builder setRequestId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestId_ = value;
            return this;
        }

        public Builder setSource(long value) {
            // Any long is accepted; no range check.
            copyOnWrite();
            instance.source_ = value;
            return this;
        }

        public Builder setWordCount(int value) {
            copyOnWrite();
            instance.wordCount_ = value;
            return this;
        }
    }
}

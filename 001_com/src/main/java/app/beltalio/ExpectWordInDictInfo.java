/*
 * Holds a ProductInfo message and a word string as a protobuf-lite message. The library drives it
 * through dynamicMethod, which creates instances, merges, parses and hands out one shared parser.
 * writeTo and getSerializedSize encode the same two fields under the same conditions, so the
 * cached size matches the bytes written. Callers get instances through newBuilder, whose Builder
 * starts from the frozen default. The tag numbers read in MERGE_FROM_STREAM must agree with the
 * field numbers used when writing: 1 for the ProductInfo, 2 for the UTF-8 word.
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
 * Record of a word the user expects the dictionary to hold. Fields are numbered 1 to 2 in the order below; zero values, empty strings and
 * unset messages are not written.
 */
public final class ExpectWordInDictInfo extends GeneratedMessageLite<ExpectWordInDictInfo, ExpectWordInDictInfo.Builder> implements MessageLiteOrBuilder {
    /**
     * Built and frozen in the static block at the end; every Builder starts from it, and
     * GET_DEFAULT_INSTANCE returns it.
     */
    private static final ExpectWordInDictInfo defaultInstance;
    /**
     * volatile, so the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser<ExpectWordInDictInfo> PARSER;

    /**
     * Null means unset; only a non-null value is written as field 1 or counted in the size.
     */
    private ProductInfo requestInfo_;
    private String word_ = "";

    private ExpectWordInDictInfo() {
    }

    public static Builder newBuilder() {
        // toBuilder on the default goes through NEW_BUILDER; the builder copies before its first
        // setter, so the shared default itself is never changed.
        return defaultInstance.toBuilder();
    }

    public static ExpectWordInDictInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ExpectWordInDictInfo> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExpectWordInDictInfo();
            // Shares GET_DEFAULT_INSTANCE's answer; a non-null result reports the message as
            // initialized, since it has no required fields.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Nothing to freeze: the fields are a string and a message reference.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ExpectWordInDictInfo other = (ExpectWordInDictInfo) arg1;
                requestInfo_ = visitor.visitMessage(requestInfo_, other.requestInfo_);
                // A string counts as present only when non-empty, so an empty word in other never
                // replaces this one during a merge.
                word_ = visitor.visitString(!word_.isEmpty(), word_, !other.word_.isEmpty(), other.word_);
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
                            // replaces the earlier ProductInfo rather than merging into it.
                            case 10:
                                requestInfo_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            // Tag 18 is field 2, length-delimited (2<<3 | 2); bytes that are not
                            // valid UTF-8 raise InvalidProtocolBufferException.
                            case 18:
                                word_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Fields with other tags are skipped and dropped; skipField
                                // returns false on an end-group tag, which also ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped because dynamicMethod declares no checked exceptions; the partly
                    // filled instance travels with the error.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed values stay on this instance, not on the returned default.
                return defaultInstance;
            }
            case GET_PARSER:
                // The unlocked check skips the lock once the parser exists; the second check under
                // the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (ExpectWordInDictInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ExpectWordInDictInfo>(defaultInstance);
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
        if (requestInfo_ != null) output.writeMessage(1, requestInfo_);
        if (!word_.isEmpty()) output.writeString(2, word_);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not yet computed; the cache stays valid because a built instance is not
        // changed afterwards, since setters copy first.
        if (size != -1) return size;
        size = 0;
        if (requestInfo_ != null) size += CodedOutputStream.computeMessageSize(1, requestInfo_);
        // Example: word "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
        if (!word_.isEmpty()) size += CodedOutputStream.computeStringSize(2, word_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new ExpectWordInDictInfo();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<ExpectWordInDictInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder setRequestInfo(ProductInfo value) {
            // The null check runs before copyOnWrite, so a rejected value leaves the builder's
            // instance as it was.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestInfo_ = value;
            return this;
        }

        public Builder setWord(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.word_ = value;
            return this;
        }
    }
}

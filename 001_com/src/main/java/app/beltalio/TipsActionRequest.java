/*
 * Holds one tip event as a lite protobuf message and converts it to and from the wire format. The
 * base class routes its generic operations through dynamicMethod, which creates instances, merges,
 * parses and hands out the parser. writeTo and getSerializedSize walk the same five fields in the
 * same order and skip the same defaults. Every instance grows from the frozen default made in the
 * static block, which Builder copies before its first change.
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
 * Record of one tip shown or clicked: its action, style, purpose and text. Fields are numbered 1 to 5 in the order below; zero values, empty strings and
 * unset messages are not written.
 */
public final class TipsActionRequest extends GeneratedMessageLite<TipsActionRequest, TipsActionRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Set once in the static block; newBuilder, parser, getDefaultInstance and the Builder
     * constructor all start from it.
     */
    private static final TipsActionRequest defaultInstance;
    /**
     * Built lazily in GET_PARSER; volatile so a thread that sees it non-null also sees a fully
     * built parser.
     */
    private static volatile Parser<TipsActionRequest> PARSER;

    private ProductInfo header_;
    /**
     * Enum fields hold raw wire numbers, not constants, so a number that no constant matches
     * survives a parse and is written back unchanged.
     */
    private int action_;
    private int style_;
    private int purpose_;
    /**
     * Starts as "" and setContent refuses null, so the isEmpty tests in VISIT, writeTo and
     * getSerializedSize never meet null.
     */
    private String content_ = "";

    private TipsActionRequest() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static TipsActionRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<TipsActionRequest> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TipsActionRequest();
            // Any non-null result marks the message initialized, so every instance passes.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TipsActionRequest other = (TipsActionRequest) arg1;
                // Presence is judged as non-zero or non-empty, so a default looks absent to the
                // visitor: under a merge, other.action_ == 0 leaves this action_ alone, while
                // other.action_ == 2 replaces it.
                header_ = visitor.visitMessage(header_, other.header_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                style_ = visitor.visitInt(style_ != 0, style_, other.style_ != 0, other.style_);
                purpose_ = visitor.visitInt(purpose_ != 0, purpose_, other.purpose_ != 0, other.purpose_);
                content_ = visitor.visitString(!content_.isEmpty(), content_, !other.content_.isEmpty(), other.content_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is field number * 8 + wire type: 10 is field 1 length-delimited,
                        // 16 is field 2 as a varint, 42 is field 5 length-delimited. 0 means end
                        // of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Assigns rather than merges, so if field 1 appears twice the
                                // later header replaces the earlier.
                                header_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                action_ = input.readEnum();
                                break;
                            case 24:
                                style_ = input.readEnum();
                                break;
                            case 32:
                                purpose_ = input.readEnum();
                                break;
                            case 42:
                                content_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // skipField consumes an unknown field and returns false only on an
                                // end-group tag, which also stops the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the error is wrapped,
                    // carrying the partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                // Double-checked locking: the outer test skips the lock once the parser exists;
                // the inner one keeps two racing threads from each building one.
                if (PARSER == null) {
                    synchronized (TipsActionRequest.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<TipsActionRequest>(defaultInstance);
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
        // Any field added or reordered here must change getSerializedSize the same way, or its
        // cached size will not match the bytes written.
        if (header_ != null) output.writeMessage(1, header_);
        if (action_ != 0) output.writeEnum(2, action_);
        if (style_ != 0) output.writeEnum(3, style_);
        if (purpose_ != 0) output.writeEnum(4, purpose_);
        if (!content_.isEmpty()) output.writeString(5, content_);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is inherited and -1 until first computed. Example: only action_ =
        // 1 and content_ = "hi" gives 2 + (1 + 1 + 2) = 6 bytes.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (header_ != null) size += CodedOutputStream.computeMessageSize(1, header_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(2, action_);
        if (style_ != 0) size += CodedOutputStream.computeEnumSize(3, style_);
        if (purpose_ != 0) size += CodedOutputStream.computeEnumSize(4, purpose_);
        if (!content_.isEmpty()) size += CodedOutputStream.computeStringSize(5, content_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new TipsActionRequest();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<TipsActionRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Begins on the frozen default; copyOnWrite swaps in a mutable copy before the first
            // change.
            super(defaultInstance);
        }

        public Builder setHeader(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.header_ = value;
            return this;
        }

        public Builder setAction(TipsAction value) {
            copyOnWrite();
            // A null enum throws NullPointerException here, after copyOnWrite has already run.
            instance.action_ = value.getNumber();
            return this;
        }

        public Builder setStyle(TipsStyle value) {
            copyOnWrite();
            instance.style_ = value.getNumber();
            return this;
        }

        public Builder setPurpose(TipsPurpose value) {
            copyOnWrite();
            instance.purpose_ = value.getNumber();
            return this;
        }

        public Builder setContent(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.content_ = value;
            return this;
        }
    }
}

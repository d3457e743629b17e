/*
 * Holds one protobuf-lite record of eight fields: a nested ProductInfo message, two enum numbers
 * and five strings. A shared immutable default seeds every Builder, whose setters copy it before
 * the first change. It also seeds the one lazily built parser, which fills a fresh instance
 * through the MERGE_FROM_STREAM branch of dynamicMethod. writeTo emits only non-default fields,
 * and getSerializedSize must count exactly those bytes, caching the total for later calls.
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
 * Record of one common-terms (custom phrase) content action.
 * Fields are numbered 1 to 8 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class CommonTermsContentReport extends GeneratedMessageLite<CommonTermsContentReport, CommonTermsContentReport.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen in the static block and shared as the starting point for newBuilder, parser and every
     * Builder.
     */
    private static final CommonTermsContentReport defaultInstance;
    /**
     * Volatile so the double-checked locking in GET_PARSER can publish the parser without locking
     * on each read.
     */
    private static volatile Parser<CommonTermsContentReport> PARSER;

    /**
     * Null while unset, which keeps it off the wire; a set but empty message is still written as
     * tag plus zero length.
     */
    private ProductInfo statPacket_;
    /**
     * Raw enum number, either from setAction or as read. 0 is both the default and the value that
     * is never written.
     */
    private int action_;
    /**
     * This and the other four strings are never null, since their setters reject null and the
     * parser always assigns a string.
     */
    private String text_ = "";
    private String sendId_ = "";
    private String requestId_ = "";
    private String actionContext_ = "";
    private String inputSessionId_ = "";
    private int sceneConfig_;

    private CommonTermsContentReport() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static CommonTermsContentReport getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<CommonTermsContentReport> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommonTermsContentReport();
            // A non-null answer counts as initialized, and with no required fields nothing can be
            // missing.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // No repeated or map fields exist, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Serves both equality and merging. When merging, a non-empty or non-zero value in
            // other wins and a default one is ignored: text_ "a" merged with "" stays "a", merged
            // with "b" becomes "b". The nested message is merged, not replaced.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                CommonTermsContentReport other = (CommonTermsContentReport) arg1;
                statPacket_ = visitor.visitMessage(statPacket_, other.statPacket_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                text_ = visitor.visitString(!text_.isEmpty(), text_, !other.text_.isEmpty(), other.text_);
                sendId_ = visitor.visitString(!sendId_.isEmpty(), sendId_, !other.sendId_.isEmpty(), other.sendId_);
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
                actionContext_ = visitor.visitString(!actionContext_.isEmpty(), actionContext_, !other.actionContext_.isEmpty(), other.actionContext_);
                inputSessionId_ = visitor.visitString(!inputSessionId_.isEmpty(), inputSessionId_, !other.inputSessionId_.isEmpty(), other.inputSessionId_);
                sceneConfig_ = visitor.visitInt(sceneConfig_ != 0, sceneConfig_, other.sceneConfig_ != 0, other.sceneConfig_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag = field number << 3 | wire type: 34 = 4<<3|2 is field 4, a string;
                        // 64 = 8<<3|0 is field 8, a varint. 0 means end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Assigned, not merged, so a repeated field 1 keeps only the last
                                // message.
                                statPacket_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                // The enum number is stored as read, without checking it against
                                // any constant.
                                action_ = input.readEnum();
                                break;
                            case 26:
                                // Invalid UTF-8 makes readStringRequireUtf8 throw, which the catch
                                // below wraps; each repeated string tag overwrites the earlier
                                // value.
                                text_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                sendId_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                requestId_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                actionContext_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                inputSessionId_ = input.readStringRequireUtf8();
                                break;
                            case 64:
                                sceneConfig_ = input.readEnum();
                                break;
                            default:
                                // Unknown fields are dropped rather than kept. An end-group tag
                                // makes skipField return false and ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the error leaves
                    // unchecked, with the partial instance attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O errors are turned into InvalidProtocolBufferException from their
                    // message text, so they look like parse errors.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed values are in this instance, not in the returned default.
                return defaultInstance;
            }
            case GET_PARSER:
                // Double-checked locking: the outer test avoids the lock once set, the inner one
                // stops a second parser being built.
                if (PARSER == null) {
                    synchronized (CommonTermsContentReport.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<CommonTermsContentReport>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                // Tokens not handled above are rejected.
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Same field order and the same skip conditions as getSerializedSize. Changing one without
        // the other breaks the length prefix of any enclosing message.
        if (statPacket_ != null) output.writeMessage(1, statPacket_);
        if (action_ != 0) output.writeEnum(2, action_);
        // A string costs tag + length varint + UTF-8 bytes: text_ "héllo" is 6 UTF-8 bytes (é
        // takes 2), so 1 + 1 + 6 = 8 bytes.
        if (!text_.isEmpty()) output.writeString(3, text_);
        if (!sendId_.isEmpty()) output.writeString(4, sendId_);
        if (!requestId_.isEmpty()) output.writeString(5, requestId_);
        if (!actionContext_.isEmpty()) output.writeString(6, actionContext_);
        if (!inputSessionId_.isEmpty()) output.writeString(7, inputSessionId_);
        if (sceneConfig_ != 0) output.writeEnum(8, sceneConfig_);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed yet. The cached total is reused afterwards, so fields must stay
        // unchanged once it is taken.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (statPacket_ != null) size += CodedOutputStream.computeMessageSize(1, statPacket_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(2, action_);
        if (!text_.isEmpty()) size += CodedOutputStream.computeStringSize(3, text_);
        if (!sendId_.isEmpty()) size += CodedOutputStream.computeStringSize(4, sendId_);
        if (!requestId_.isEmpty()) size += CodedOutputStream.computeStringSize(5, requestId_);
        if (!actionContext_.isEmpty()) size += CodedOutputStream.computeStringSize(6, actionContext_);
        if (!inputSessionId_.isEmpty()) size += CodedOutputStream.computeStringSize(7, inputSessionId_);
        if (sceneConfig_ != 0) size += CodedOutputStream.computeEnumSize(8, sceneConfig_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Runs after the static field declarations; the frozen default must exist before any
        // builder or parser is made.
        defaultInstance = new CommonTermsContentReport();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<CommonTermsContentReport, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Begins on the shared default; copyOnWrite in each setter makes a private copy before
            // the first change.
            super(defaultInstance);
        }

        public Builder setStatPacket(ProductInfo value) {
            // Null is rejected so that null keeps meaning "unset"; the message is kept by
            // reference.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.statPacket_ = value;
            return this;
        }

        public Builder setAction(CommonTermsAction value) {
            // A null constant throws from getNumber after the copy is made. A constant numbered 0
            // leaves the field unwritten.
            copyOnWrite();
            instance.action_ = value.getNumber();
            return this;
        }

        public Builder setText(String value) {
            // This setter and the four string setters after it reject null; an empty string clears
            // the field so it is not written.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.text_ = value;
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

        public Builder setActionContext(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.actionContext_ = value;
            return this;
        }

        public Builder setInputSessionId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.inputSessionId_ = value;
            return this;
        }

        /**
         * A null constant throws from getNumber; the number is stored raw.
         */
        public Builder setSceneConfig(KeyboardType2 value) {
            copyOnWrite();
            instance.sceneConfig_ = value.getNumber();
            return this;
        }
    }
}

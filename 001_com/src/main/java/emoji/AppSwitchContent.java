/*
 * A protobuf-lite message with seven fields that the generated-message runtime drives through
 * dynamicMethod: it creates instances, merges two messages field by field, parses tags from a
 * stream and hands out a lazily built parser. writeTo and getSerializedSize apply the same
 * presence tests, field by field, and must stay in step. The Builder edits a private copy of the
 * message, so the static default instance, shared by every new builder, is never changed.
 */
package emoji;

import app.beltalio.ProductInfo;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Record of one switch to another app's content from the keyboard: the header, the switch action,
 * the query last sent and its client time, the target app's bundle id, where the text goes and
 * the search word. Fields are numbered 1 to 7 in that order; zero values, empty strings and unset
 * messages are not written.
 */
public final class AppSwitchContent extends GeneratedMessageLite<AppSwitchContent, AppSwitchContent.Builder> implements MessageLiteOrBuilder {
    /**
     * Built and frozen in the static block below; newBuilder, GET_DEFAULT_INSTANCE and
     * IS_INITIALIZED all answer with this one shared empty message.
     */
    private static final AppSwitchContent defaultInstance;
    /**
     * Created on first GET_PARSER under double-checked locking; volatile so another thread never
     * sees a half-built parser.
     */
    private static volatile Parser<AppSwitchContent> PARSER;

    /**
     * Null means unset; it is then neither written nor counted in the size.
     */
    private ProductInfo target_;
    private int action_;
    private String query_ = "";
    private String clientTime_ = "";
    private String bundleId_ = "";
    private int inputLevel_;
    private String searchWord_ = "";

    /**
     * Private: instances come from NEW_MUTABLE_INSTANCE, the static block or the Builder.
     */
    private AppSwitchContent() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // The runtime's entry point. Operations not listed here throw
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppSwitchContent();
            // There are no required fields to check, so this answers like GET_DEFAULT_INSTANCE.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Nothing needs freezing: every field is a scalar, a string or a message reference.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges other into this. For each scalar or string, "present" means non-zero or
            // non-empty, the same test writeTo uses.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AppSwitchContent other = (AppSwitchContent) arg1;
                target_ = visitor.visitMessage(target_, other.target_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                query_ = visitor.visitString(!query_.isEmpty(), query_, !other.query_.isEmpty(), other.query_);
                clientTime_ = visitor.visitString(!clientTime_.isEmpty(), clientTime_, !other.clientTime_.isEmpty(), other.clientTime_);
                bundleId_ = visitor.visitString(!bundleId_.isEmpty(), bundleId_, !other.bundleId_.isEmpty(), other.bundleId_);
                inputLevel_ = visitor.visitInt(inputLevel_ != 0, inputLevel_, other.inputLevel_ != 0, other.inputLevel_);
                searchWord_ = visitor.visitString(!searchWord_.isEmpty(), searchWord_, !other.searchWord_.isEmpty(), other.searchWord_);
                return this;
            }
            // Reads tags until tag 0, the end of input. A tag is the field number shifted left by
            // three, plus the wire type: 26 is 3<<3|2, the length-delimited query, and 48 is
            // 6<<3|0, the varint inputLevel. A repeated tag overwrites the field, including
            // target_, which is replaced rather than merged.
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
                            case 10:
                                target_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                action_ = input.readInt32();
                                break;
                            case 26:
                                // Rejects bytes that are not valid UTF-8 with
                                // InvalidProtocolBufferException, which is caught below.
                                query_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                clientTime_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                bundleId_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                inputLevel_ = input.readInt32();
                                break;
                            case 58:
                                searchWord_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The fields read so far stay on this instance, which is attached to the
                    // error.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (AppSwitchContent.class) {
                        // Checked again inside the lock, so two racing threads build only one
                        // parser.
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AppSwitchContent>(defaultInstance);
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
        // Writes in field-number order 1 to 7, with exactly the conditions getSerializedSize
        // counts.
        if (target_ != null) output.writeMessage(1, target_);
        if (action_ != 0) output.writeInt32(2, action_);
        if (!query_.isEmpty()) output.writeString(3, query_);
        if (!clientTime_.isEmpty()) output.writeString(4, clientTime_);
        if (!bundleId_.isEmpty()) output.writeString(5, bundleId_);
        if (inputLevel_ != 0) output.writeInt32(6, inputLevel_);
        if (!searchWord_.isEmpty()) output.writeString(7, searchWord_);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. The cached size is only right while the fields stay as they
        // were when it was filled.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (target_ != null) size += CodedOutputStream.computeMessageSize(1, target_);
        // Worked example: action 1 takes one tag byte plus one value byte, 2 in all. A negative
        // int32 is sign-extended to a 10-byte varint.
        if (action_ != 0) size += CodedOutputStream.computeInt32Size(2, action_);
        if (!query_.isEmpty()) size += CodedOutputStream.computeStringSize(3, query_);
        if (!clientTime_.isEmpty()) size += CodedOutputStream.computeStringSize(4, clientTime_);
        if (!bundleId_.isEmpty()) size += CodedOutputStream.computeStringSize(5, bundleId_);
        if (inputLevel_ != 0) size += CodedOutputStream.computeInt32Size(6, inputLevel_);
        if (!searchWord_.isEmpty()) size += CodedOutputStream.computeStringSize(7, searchWord_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Runs at class load, so the default exists before any builder or parser needs it.
        defaultInstance = new AppSwitchContent();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<AppSwitchContent, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // The builder starts out pointing at the shared default; copyOnWrite in each setter
            // copies it before the first change.
            super(defaultInstance);
        }

        public Builder setTarget(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.target_ = value;
            return this;
        }

        /**
         * Setting 0 makes the action indistinguishable from unset: it is not written.
         */
        public Builder setAction(int value) {
            copyOnWrite();
            instance.action_ = value;
            return this;
        }

        /**
         * An empty string has the same effect as never setting the query.
         */
        public Builder setQuery(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.query_ = value;
            return this;
        }

        public Builder setClientTime(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.clientTime_ = value;
            return this;
        }

        public Builder setBundleId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.bundleId_ = value;
            return this;
        }

        /**
         * Like action, an inputLevel of 0 is left out of the output.
         */
        public Builder setInputLevel(int value) {
            copyOnWrite();
            instance.inputLevel_ = value;
            return this;
        }

        /**
         * Rejects null but accepts an empty word, which is then not written.
         */
        public Builder setSearchWord(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.searchWord_ = value;
            return this;
        }
    }
}

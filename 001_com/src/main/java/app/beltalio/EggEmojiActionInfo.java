/*
 * Holds twelve values, one of them a nested ProductInfo, which callers set through the Builder and
 * writeTo turns into protobuf bytes. A caller gets a Builder from newBuilder, which starts from
 * the shared frozen default, and each setter copies before its change so that default is left
 * alone. The library base class drives parsing, merging and sizing through dynamicMethod, where
 * MERGE_FROM_STREAM reads the same field numbers that writeTo writes. getSerializedSize caches its
 * sum in memoizedSerializedSize. The two enum fields are kept as raw ints, so numbers that have no
 * constant still survive a round trip.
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
 * Record of one easter-egg emoji action. Fields are numbered 1 to 12 in the order below; zero values, empty strings and
 * unset messages are not written.
 */
public final class EggEmojiActionInfo extends GeneratedMessageLite<EggEmojiActionInfo, EggEmojiActionInfo.Builder> implements MessageLiteOrBuilder {
    /**
     * The single frozen instance behind newBuilder, parser and getDefaultInstance; it must never
     * be changed in place.
     */
    private static final EggEmojiActionInfo defaultInstance;
    /**
     * Created on first use in GET_PARSER; volatile so that the double-checked lock publishes a
     * finished parser.
     */
    private static volatile Parser<EggEmojiActionInfo> PARSER;

    /**
     * The only field that can be null, and null means unset: it is then neither written nor
     * counted, unlike the strings, which start as "" and treat "" as unset.
     */
    private ProductInfo request_;
    private String engineVersion_ = "";
    private String dictInfo_ = "";
    /**
     * Holds the raw number of a KeyboardType2 constant, as action_ below does for EmojiAction;
     * readEnum keeps numbers this build has no constant for, and 0 means unset.
     */
    private int keyboardType_;
    private int action_;
    private String sendId_ = "";
    private String requestId_ = "";
    private String itemId_ = "";
    private String bundleId_ = "";
    /**
     * Written as field 10 only when it is not 0, so index 0 cannot be told apart from unset on the
     * wire.
     */
    private int itemIndex_;
    private String keyWord_ = "";
    private String actionContext_ = "";

    private EggEmojiActionInfo() {
    }

    /**
     * toBuilder on the default returns a Builder that still points at it; the first setter call
     * then gives the Builder a private copy.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static EggEmojiActionInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<EggEmojiActionInfo> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EggEmojiActionInfo();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EggEmojiActionInfo other = (EggEmojiActionInfo) arg1;
                // The nested message gets no presence flags, because null already stands for
                // unset; a merging visitor combines two set messages instead of choosing one.
                request_ = visitor.visitMessage(request_, other.request_);
                engineVersion_ = visitor.visitString(!engineVersion_.isEmpty(), engineVersion_, !other.engineVersion_.isEmpty(), other.engineVersion_);
                dictInfo_ = visitor.visitString(!dictInfo_.isEmpty(), dictInfo_, !other.dictInfo_.isEmpty(), other.dictInfo_);
                keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                sendId_ = visitor.visitString(!sendId_.isEmpty(), sendId_, !other.sendId_.isEmpty(), other.sendId_);
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
                itemId_ = visitor.visitString(!itemId_.isEmpty(), itemId_, !other.itemId_.isEmpty(), other.itemId_);
                bundleId_ = visitor.visitString(!bundleId_.isEmpty(), bundleId_, !other.bundleId_.isEmpty(), other.bundleId_);
                itemIndex_ = visitor.visitInt(itemIndex_ != 0, itemIndex_, other.itemIndex_ != 0, other.itemIndex_);
                keyWord_ = visitor.visitString(!keyWord_.isEmpty(), keyWord_, !other.keyWord_.isEmpty(), other.keyWord_);
                actionContext_ = visitor.visitString(!actionContext_.isEmpty(), actionContext_, !other.actionContext_.isEmpty(), other.actionContext_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is the field number times 8 plus the wire type: 10 is field 1
                        // length-delimited (1*8+2), 32 is field 4 as a varint (4*8+0), 80 is field
                        // 10 (10*8+0), and 98 is field 12 (12*8+2).
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // A second field 1 in the same input replaces the first
                                // ProductInfo rather than merging with it.
                                request_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 18:
                                engineVersion_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                dictInfo_ = input.readStringRequireUtf8();
                                break;
                            case 32:
                                // Any number is stored, whether or not KeyboardType2 has a
                                // constant for it.
                                keyboardType_ = input.readEnum();
                                break;
                            case 40:
                                action_ = input.readEnum();
                                break;
                            case 50:
                                sendId_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                requestId_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                itemId_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                bundleId_ = input.readStringRequireUtf8();
                                break;
                            case 80:
                                itemIndex_ = input.readInt32();
                                break;
                            case 90:
                                keyWord_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                actionContext_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are dropped; false from skipField marks an
                                // end-group tag and stops the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The exception carries the partly read message, and the RuntimeException
                    // wrapper gets it past dynamicMethod, which declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                // Double-checked: once the parser exists, threads skip the lock, and the second
                // check stops two threads from each building one.
                if (PARSER == null) {
                    synchronized (EggEmojiActionInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<EggEmojiActionInfo>(defaultInstance);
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
        // Written as a length-prefixed nested message, with its length taken from the
        // ProductInfo's own serialized size.
        if (request_ != null) output.writeMessage(1, request_);
        if (!engineVersion_.isEmpty()) output.writeString(2, engineVersion_);
        if (!dictInfo_.isEmpty()) output.writeString(3, dictInfo_);
        if (keyboardType_ != 0) output.writeEnum(4, keyboardType_);
        // EmojiAction.UNRECOGNIZED has the number -1, so a Builder given it stores -1, which is
        // not 0 and is therefore written as a 10-byte varint.
        if (action_ != 0) output.writeEnum(5, action_);
        if (!sendId_.isEmpty()) output.writeString(6, sendId_);
        if (!requestId_.isEmpty()) output.writeString(7, requestId_);
        if (!itemId_.isEmpty()) output.writeString(8, itemId_);
        if (!bundleId_.isEmpty()) output.writeString(9, bundleId_);
        if (itemIndex_ != 0) output.writeInt32(10, itemIndex_);
        if (!keyWord_.isEmpty()) output.writeString(11, keyWord_);
        if (!actionContext_.isEmpty()) output.writeString(12, actionContext_);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not computed yet; the cache stays valid because the Builder's
        // copyOnWrite copies a built message before any setter changes it.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Covers the tag, the length prefix and the nested bytes of the ProductInfo.
        if (request_ != null) size += CodedOutputStream.computeMessageSize(1, request_);
        if (!engineVersion_.isEmpty()) size += CodedOutputStream.computeStringSize(2, engineVersion_);
        if (!dictInfo_.isEmpty()) size += CodedOutputStream.computeStringSize(3, dictInfo_);
        if (keyboardType_ != 0) size += CodedOutputStream.computeEnumSize(4, keyboardType_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(5, action_);
        if (!sendId_.isEmpty()) size += CodedOutputStream.computeStringSize(6, sendId_);
        if (!requestId_.isEmpty()) size += CodedOutputStream.computeStringSize(7, requestId_);
        if (!itemId_.isEmpty()) size += CodedOutputStream.computeStringSize(8, itemId_);
        if (!bundleId_.isEmpty()) size += CodedOutputStream.computeStringSize(9, bundleId_);
        // The tag byte plus a varint: an itemIndex of 5 costs 1 + 1 = 2 bytes, 300 costs 1 + 2 =
        // 3, and a negative index costs 1 + 10.
        if (itemIndex_ != 0) size += CodedOutputStream.computeInt32Size(10, itemIndex_);
        if (!keyWord_.isEmpty()) size += CodedOutputStream.computeStringSize(11, keyWord_);
        if (!actionContext_.isEmpty()) size += CodedOutputStream.computeStringSize(12, actionContext_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new EggEmojiActionInfo();
        // Freezing it means any Builder must copy it before writing, so no setter call can leak
        // into other users of the default.
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<EggEmojiActionInfo, Builder> implements MessageLiteOrBuilder {
        /**
         * Reached through NEW_BUILDER; the Builder points at the shared default and owns no copy
         * until its first setter runs.
         */
        private Builder() {
            super(defaultInstance);
        }

        public Builder setRequest(ProductInfo value) {
            // The check comes before copyOnWrite, so a null throws and leaves the builder exactly
            // as it was.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        /**
         * An empty string is accepted and has the same effect as leaving the field unset, since ""
         * is neither written nor counted.
         */
        public Builder setEngineVersion(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.engineVersion_ = value;
            return this;
        }

        public Builder setDictInfo(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.dictInfo_ = value;
            return this;
        }

        public Builder setKeyboardType(KeyboardType2 value) {
            // There is no null check here: a null value throws from getNumber, after copyOnWrite
            // has already run.
            copyOnWrite();
            instance.keyboardType_ = value.getNumber();
            return this;
        }

        public Builder setAction(EmojiAction value) {
            // Only the enum's number is kept, so reading the field back yields an int rather than
            // an EmojiAction.
            copyOnWrite();
            instance.action_ = value.getNumber();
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

        public Builder setItemId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.itemId_ = value;
            return this;
        }

        public Builder setBundleId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.bundleId_ = value;
            return this;
        }

        /**
         * Any int is accepted; 0 clears the field, because 0 is never written.
         */
        public Builder setItemIndex(int value) {
            copyOnWrite();
            instance.itemIndex_ = value;
            return this;
        }

        public Builder setKeyWord(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.keyWord_ = value;
            return this;
        }

        public Builder setActionContext(String value) {
            // The same null check and copy-before-change as the other string setters; "" here
            // means no action context is sent.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.actionContext_ = value;
            return this;
        }
    }
}

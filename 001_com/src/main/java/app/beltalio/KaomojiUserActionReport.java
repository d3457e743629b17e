/*
 * Holds one protobuf-lite message of fifteen fields and converts it to and from the protobuf wire
 * format, following the same pattern as InspirationActionStat. Builder setters edit a private copy
 * of the shared immutable default. writeTo and getSerializedSize walk the fields in field-number
 * order under identical conditions. For the runtime, dynamicMethod fills a new mutable instance
 * tag by tag in MERGE_FROM_STREAM, merges or compares two instances field by field in VISIT, and
 * hands out one shared parser in GET_PARSER.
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
 * Record of one user action on a kaomoji (smiley) candidate.
 * Fields are numbered 1 to 15 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class KaomojiUserActionReport extends GeneratedMessageLite<KaomojiUserActionReport, KaomojiUserActionReport.Builder> implements MessageLiteOrBuilder {
    /**
     * Created and frozen in the static block. newBuilder, parser and every Builder start from this
     * one object, so it must stay unchanged.
     */
    private static final KaomojiUserActionReport defaultInstance;
    /**
     * Created on first demand in GET_PARSER. Marking it volatile makes the double-checked lock
     * there publish a complete object.
     */
    private static volatile Parser<KaomojiUserActionReport> PARSER;

    /**
     * Field 1. Null means unset; it is skipped by writeTo, getSerializedSize and a merge alike.
     */
    private ProductInfo statPacket_;
    private String appVersion_ = "";
    private String dictVersion_ = "";
    /**
     * Enum-typed fields are stored as raw wire numbers, so a parsed number with no constant in
     * this build is kept and written back unchanged.
     */
    private int sceneConfig_;
    private int action_;
    private String sendId_ = "";
    private String requestId_ = "";
    private String itemId_ = "";
    private String itemName_ = "";
    private String bundleId_ = "";
    /**
     * Field 11 is a single string, not a list. Any structure inside it is up to whoever builds it.
     */
    private String topCandidates_ = "";
    private int itemIndex_;
    private int screenStatus_;
    private int itemType_;
    private int sentType_;

    /**
     * Private so that instances come only from the static block and NEW_MUTABLE_INSTANCE.
     */
    private KaomojiUserActionReport() {
    }

    public static Builder newBuilder() {
        // No field copy happens here; the first setter's copyOnWrite clones the shared default.
        return defaultInstance.toBuilder();
    }

    public static KaomojiUserActionReport getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<KaomojiUserActionReport> parser() {
        // Resolves through GET_PARSER, so each call returns the same parser object.
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KaomojiUserActionReport();
            // A non-null result means initialized. No field is required, so both cases return the
            // default.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // With only scalars, strings and one message reference, there is no list or map to
            // freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // A merge keeps this side's value unless the other side's is set, meaning nonzero or
            // non-empty. For example, itemIndex_ = 4 merged with other.itemIndex_ = 7 gives 7, but
            // merged with 0 it stays 4.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                KaomojiUserActionReport other = (KaomojiUserActionReport) arg1;
                statPacket_ = visitor.visitMessage(statPacket_, other.statPacket_);
                appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                dictVersion_ = visitor.visitString(!dictVersion_.isEmpty(), dictVersion_, !other.dictVersion_.isEmpty(), other.dictVersion_);
                sceneConfig_ = visitor.visitInt(sceneConfig_ != 0, sceneConfig_, other.sceneConfig_ != 0, other.sceneConfig_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                sendId_ = visitor.visitString(!sendId_.isEmpty(), sendId_, !other.sendId_.isEmpty(), other.sendId_);
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
                itemId_ = visitor.visitString(!itemId_.isEmpty(), itemId_, !other.itemId_.isEmpty(), other.itemId_);
                itemName_ = visitor.visitString(!itemName_.isEmpty(), itemName_, !other.itemName_.isEmpty(), other.itemName_);
                bundleId_ = visitor.visitString(!bundleId_.isEmpty(), bundleId_, !other.bundleId_.isEmpty(), other.bundleId_);
                topCandidates_ = visitor.visitString(!topCandidates_.isEmpty(), topCandidates_, !other.topCandidates_.isEmpty(), other.topCandidates_);
                itemIndex_ = visitor.visitInt(itemIndex_ != 0, itemIndex_, other.itemIndex_ != 0, other.itemIndex_);
                screenStatus_ = visitor.visitInt(screenStatus_ != 0, screenStatus_, other.screenStatus_ != 0, other.screenStatus_);
                itemType_ = visitor.visitInt(itemType_ != 0, itemType_, other.itemType_ != 0, other.itemType_);
                sentType_ = visitor.visitInt(sentType_ != 0, sentType_, other.sentType_ != 0, other.sentType_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    // Ends when readTag returns 0 at the end of input, or when skipField meets an
                    // end-group tag.
                    while (!done) {
                        int tag = input.readTag();
                        // Tag equals field number times 8 plus wire type. 18 is field 2 as a
                        // length-delimited string, 40 is field 5 as a varint, and 120 is field 15
                        // as a varint. Field 15 is the largest field number whose tag still fits
                        // in one byte.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Plain assignment, so a second field 1 replaces the first message
                                // instead of merging into it.
                                statPacket_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 18:
                                // Malformed UTF-8 throws InvalidProtocolBufferException here,
                                // which is caught below.
                                appVersion_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                dictVersion_ = input.readStringRequireUtf8();
                                break;
                            case 32:
                                sceneConfig_ = input.readEnum();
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
                                itemName_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                bundleId_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                topCandidates_ = input.readStringRequireUtf8();
                                break;
                            case 96:
                                // Read as a signed 32-bit varint, so a 10-byte negative value from
                                // writeTo round-trips intact.
                                itemIndex_ = input.readInt32();
                                break;
                            case 104:
                                screenStatus_ = input.readEnum();
                                break;
                            case 112:
                                itemType_ = input.readEnum();
                                break;
                            case 120:
                                sentType_ = input.readEnum();
                                break;
                            default:
                                // Unrecognized fields are consumed and dropped, so a later writeTo
                                // does not include them.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error travels
                    // inside a RuntimeException. It carries this partly filled instance for the
                    // caller to unwrap.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain IOExceptions are recast as InvalidProtocolBufferException, so every
                    // failure reaches the caller in the same wrapped form.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The caller reads the parsed fields from this instance; the returned default is
                // only a marker.
                return defaultInstance;
            }
            case GET_PARSER:
                // The lock is taken only while PARSER is still null, and the second test inside it
                // keeps concurrent first callers from each creating a parser.
                if (PARSER == null) {
                    synchronized (KaomojiUserActionReport.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<KaomojiUserActionReport>(defaultInstance);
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
        if (!appVersion_.isEmpty()) output.writeString(2, appVersion_);
        if (!dictVersion_.isEmpty()) output.writeString(3, dictVersion_);
        if (sceneConfig_ != 0) output.writeEnum(4, sceneConfig_);
        if (action_ != 0) output.writeEnum(5, action_);
        if (!sendId_.isEmpty()) output.writeString(6, sendId_);
        if (!requestId_.isEmpty()) output.writeString(7, requestId_);
        if (!itemId_.isEmpty()) output.writeString(8, itemId_);
        if (!itemName_.isEmpty()) output.writeString(9, itemName_);
        if (!bundleId_.isEmpty()) output.writeString(10, bundleId_);
        if (!topCandidates_.isEmpty()) output.writeString(11, topCandidates_);
        // Field 12 as int32: itemIndex_ = 2 costs 2 bytes, and -1 costs 11.
        if (itemIndex_ != 0) output.writeInt32(12, itemIndex_);
        if (screenStatus_ != 0) output.writeEnum(13, screenStatus_);
        if (itemType_ != 0) output.writeEnum(14, itemType_);
        if (sentType_ != 0) output.writeEnum(15, sentType_);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached after the first call, with -1 meaning not yet computed. The cache
        // stays correct only because built messages are not modified.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (statPacket_ != null) size += CodedOutputStream.computeMessageSize(1, statPacket_);
        if (!appVersion_.isEmpty()) size += CodedOutputStream.computeStringSize(2, appVersion_);
        if (!dictVersion_.isEmpty()) size += CodedOutputStream.computeStringSize(3, dictVersion_);
        if (sceneConfig_ != 0) size += CodedOutputStream.computeEnumSize(4, sceneConfig_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(5, action_);
        if (!sendId_.isEmpty()) size += CodedOutputStream.computeStringSize(6, sendId_);
        if (!requestId_.isEmpty()) size += CodedOutputStream.computeStringSize(7, requestId_);
        if (!itemId_.isEmpty()) size += CodedOutputStream.computeStringSize(8, itemId_);
        if (!itemName_.isEmpty()) size += CodedOutputStream.computeStringSize(9, itemName_);
        // A string costs its tag, a varint length and its UTF-8 bytes: bundleId_ = "ab" costs 1 +
        // 1 + 2 = 4 bytes.
        if (!bundleId_.isEmpty()) size += CodedOutputStream.computeStringSize(10, bundleId_);
        if (!topCandidates_.isEmpty()) size += CodedOutputStream.computeStringSize(11, topCandidates_);
        if (itemIndex_ != 0) size += CodedOutputStream.computeInt32Size(12, itemIndex_);
        if (screenStatus_ != 0) size += CodedOutputStream.computeEnumSize(13, screenStatus_);
        if (itemType_ != 0) size += CodedOutputStream.computeEnumSize(14, itemType_);
        // computeEnumSize(15, 1) gives 2 bytes: one for tag 120 and one for the value.
        if (sentType_ != 0) size += CodedOutputStream.computeEnumSize(15, sentType_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Executed once at class load, so defaultInstance is ready before any static method
        // returns it.
        defaultInstance = new KaomojiUserActionReport();
        // Freezing the default forces each builder to clone it before the first change.
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<KaomojiUserActionReport, Builder> implements MessageLiteOrBuilder {
        /**
         * Reached only through newBuilder or NEW_BUILDER. The builder begins by sharing the frozen
         * default.
         */
        private Builder() {
            super(defaultInstance);
        }

        public Builder setStatPacket(ProductInfo value) {
            // Checked before copyOnWrite, so a null leaves the builder as it was.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.statPacket_ = value;
            return this;
        }

        public Builder setAppVersion(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.appVersion_ = value;
            return this;
        }

        public Builder setDictVersion(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.dictVersion_ = value;
            return this;
        }

        public Builder setSceneConfig(KeyboardType2 value) {
            // A null enum throws NullPointerException from getNumber after copyOnWrite, leaving
            // the stored value unchanged.
            copyOnWrite();
            instance.sceneConfig_ = value.getNumber();
            return this;
        }

        public Builder setAction(KaomojiAction value) {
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

        public Builder setItemName(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.itemName_ = value;
            return this;
        }

        public Builder setBundleId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.bundleId_ = value;
            return this;
        }

        public Builder setTopCandidates(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.topCandidates_ = value;
            return this;
        }

        /**
         * Accepts any int; negatives cost 10 value bytes on the wire.
         */
        public Builder setItemIndex(int value) {
            copyOnWrite();
            instance.itemIndex_ = value;
            return this;
        }

        public Builder setScreenStatus(CandidateScreenStatus value) {
            copyOnWrite();
            instance.screenStatus_ = value.getNumber();
            return this;
        }

        /**
         * KaomojiType.UNRECOGNIZED has number -1. Storing it writes a 10-byte varint under field
         * 14, and after a parse the -1 comes back, which forNumber maps to null.
         */
        public Builder setItemType(KaomojiType value) {
            copyOnWrite();
            instance.itemType_ = value.getNumber();
            return this;
        }

        /**
         * Stores getNumber() of the constant, so the value 0 leaves field 15 unwritten, the same
         * as never setting it.
         */
        public Builder setSentType(SentType value) {
            copyOnWrite();
            instance.sentType_ = value.getNumber();
            return this;
        }
    }
}

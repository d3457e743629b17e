/*
 * Holds one protobuf-lite message of nineteen fields and moves it to and from the protobuf wire
 * format. Builder setters fill a private copy of the shared immutable default instance. writeTo
 * and getSerializedSize then walk the fields in field-number order, and the two must skip exactly
 * the same values. Parsing goes through dynamicMethod: its MERGE_FROM_STREAM case fills a fresh
 * mutable instance tag by tag, and its VISIT case lets the runtime merge or compare two instances
 * field by field. The parser and the default instance are each created once per class and shared
 * by all callers.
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
 * Record of one action on an inspiration (AI writing) item; the duration is in seconds.
 * Fields are numbered 1 to 19 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class InspirationActionStat extends GeneratedMessageLite<InspirationActionStat, InspirationActionStat.Builder> implements MessageLiteOrBuilder {
    /**
     * Created and frozen in the static block at the end of the class. newBuilder, parser and the
     * Builder constructor all start from it, so it must not be changed after makeImmutable.
     */
    private static final InspirationActionStat defaultInstance;
    /**
     * Built lazily in the GET_PARSER case. It is volatile so that the double-checked lock there
     * publishes a fully constructed parser to other threads.
     */
    private static volatile Parser<InspirationActionStat> PARSER;

    /**
     * Field 1. Null means unset, and only a non-null value is written or counted in the size.
     */
    private ProductInfo request_;
    /**
     * Holds the wire number of a KeyboardType2 constant rather than the constant itself, so a
     * number this build does not know survives a parse unchanged.
     */
    private int sceneConfig_;
    /**
     * String fields start empty rather than null, so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT never meet a null. The Builder keeps it that way by rejecting
     * null.
     */
    private String deviceInfo_ = "";
    private int action_;
    private String sendId_ = "";
    private int itemType_;
    private String itemId_ = "";
    private String itemName_ = "";
    private int itemIndex_;
    private int actionSource_;
    private String requestId_ = "";
    private String lastSuggestedText_ = "";
    /**
     * Field 13, written as a fixed 8-byte double. -0.0 compares equal to 0D, so it is treated as
     * unset and dropped.
     */
    private double duration_;
    private String actionContext_ = "";
    private String query_ = "";
    private int screenStatus_;
    private int inputLevel_;
    private String abTestHitInfo_ = "";
    private String itemSubType_ = "";

    /**
     * Private so that only the static block and NEW_MUTABLE_INSTANCE create instances. Outside
     * code gets messages through newBuilder or the parser.
     */
    private InspirationActionStat() {
    }

    public static Builder newBuilder() {
        // The builder shares the immutable default until the first setter calls copyOnWrite, so
        // this call copies no fields.
        return defaultInstance.toBuilder();
    }

    public static InspirationActionStat getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<InspirationActionStat> parser() {
        // Goes through the GET_PARSER case, so every call returns the same lazily created parser.
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InspirationActionStat();
            // A non-null result reports the message as initialized. Both cases return the default
            // instance, so every instance passes.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Nothing needs freezing, because every field is a scalar, a string or a message
            // reference; there is no list or map to make read-only.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Each visit call gets both values plus whether each counts as set, which here means
            // nonzero or non-empty. In a merge, the other value wins only when it is set: with
            // action_ = 3 and other.action_ = 0, action_ stays 3.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                InspirationActionStat other = (InspirationActionStat) arg1;
                // The nested message has no presence flag; the visitor takes the two references
                // directly, with null standing for unset.
                request_ = visitor.visitMessage(request_, other.request_);
                sceneConfig_ = visitor.visitInt(sceneConfig_ != 0, sceneConfig_, other.sceneConfig_ != 0, other.sceneConfig_);
                deviceInfo_ = visitor.visitString(!deviceInfo_.isEmpty(), deviceInfo_, !other.deviceInfo_.isEmpty(), other.deviceInfo_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                sendId_ = visitor.visitString(!sendId_.isEmpty(), sendId_, !other.sendId_.isEmpty(), other.sendId_);
                itemType_ = visitor.visitInt(itemType_ != 0, itemType_, other.itemType_ != 0, other.itemType_);
                itemId_ = visitor.visitString(!itemId_.isEmpty(), itemId_, !other.itemId_.isEmpty(), other.itemId_);
                itemName_ = visitor.visitString(!itemName_.isEmpty(), itemName_, !other.itemName_.isEmpty(), other.itemName_);
                itemIndex_ = visitor.visitInt(itemIndex_ != 0, itemIndex_, other.itemIndex_ != 0, other.itemIndex_);
                actionSource_ = visitor.visitInt(actionSource_ != 0, actionSource_, other.actionSource_ != 0, other.actionSource_);
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
                lastSuggestedText_ = visitor.visitString(!lastSuggestedText_.isEmpty(), lastSuggestedText_, !other.lastSuggestedText_.isEmpty(), other.lastSuggestedText_);
                // 0D is the unset marker here, so a merge never copies a zero duration over a
                // nonzero one.
                duration_ = visitor.visitDouble(duration_ != 0D, duration_, other.duration_ != 0D, other.duration_);
                actionContext_ = visitor.visitString(!actionContext_.isEmpty(), actionContext_, !other.actionContext_.isEmpty(), other.actionContext_);
                query_ = visitor.visitString(!query_.isEmpty(), query_, !other.query_.isEmpty(), other.query_);
                screenStatus_ = visitor.visitInt(screenStatus_ != 0, screenStatus_, other.screenStatus_ != 0, other.screenStatus_);
                inputLevel_ = visitor.visitInt(inputLevel_ != 0, inputLevel_, other.inputLevel_ != 0, other.inputLevel_);
                abTestHitInfo_ = visitor.visitString(!abTestHitInfo_.isEmpty(), abTestHitInfo_, !other.abTestHitInfo_.isEmpty(), other.abTestHitInfo_);
                itemSubType_ = visitor.visitString(!itemSubType_.isEmpty(), itemSubType_, !other.itemSubType_.isEmpty(), other.itemSubType_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    // Loops until readTag returns 0 at the end of input, or until skipField
                    // reports an end-group tag.
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        // Each tag is the field number shifted left by three plus the wire type.
                        // For example, 10 is field 1 with type 2 (length-delimited), 16 is field 2
                        // with type 0 (varint), and 105 is field 13 with type 1 (64-bit) for the
                        // double. A field that repeats overwrites the earlier value, so the last
                        // occurrence wins.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Replaces any earlier request_ instead of merging into it, so if
                                // field 1 appears twice only the second message is kept.
                                request_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                sceneConfig_ = input.readEnum();
                                break;
                            case 26:
                                // Bytes that are not valid UTF-8 fail here with
                                // InvalidProtocolBufferException, which the catch below handles.
                                deviceInfo_ = input.readStringRequireUtf8();
                                break;
                            case 32:
                                action_ = input.readEnum();
                                break;
                            case 42:
                                sendId_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                itemType_ = input.readEnum();
                                break;
                            case 58:
                                itemId_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                itemName_ = input.readStringRequireUtf8();
                                break;
                            case 72:
                                itemIndex_ = input.readInt32();
                                break;
                            case 80:
                                actionSource_ = input.readEnum();
                                break;
                            case 90:
                                requestId_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                lastSuggestedText_ = input.readStringRequireUtf8();
                                break;
                            case 105:
                                duration_ = input.readDouble();
                                break;
                            case 114:
                                actionContext_ = input.readStringRequireUtf8();
                                break;
                            case 122:
                                query_ = input.readStringRequireUtf8();
                                break;
                            // Field numbers 16 and up give tags of 128 or more, and these take two
                            // bytes on the wire.
                            case 128:
                                screenStatus_ = input.readEnum();
                                break;
                            case 136:
                                inputLevel_ = input.readInt32();
                                break;
                            case 146:
                                abTestHitInfo_ = input.readStringRequireUtf8();
                                break;
                            case 154:
                                itemSubType_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown tags are read past and discarded, so they are not kept
                                // for re-serialization. A false result from skipField means an
                                // end-group tag, and it ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the exception is wrapped
                    // in a RuntimeException. setUnfinishedMessage attaches this partly filled
                    // instance so the caller can unwrap it.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are first turned into InvalidProtocolBufferException, so
                    // callers see one exception type either way.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed data lives in this instance, which the runtime created through
                // NEW_MUTABLE_INSTANCE; the returned value is not the result.
                return defaultInstance;
            }
            case GET_PARSER:
                // Double-checked locking: the outer test skips the lock once the parser exists,
                // and the inner test stops two threads that both saw null from each building a
                // parser.
                if (PARSER == null) {
                    synchronized (InspirationActionStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<InspirationActionStat>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                // Any MethodToInvoke value not handled above is rejected.
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (request_ != null) output.writeMessage(1, request_);
        if (sceneConfig_ != 0) output.writeEnum(2, sceneConfig_);
        if (!deviceInfo_.isEmpty()) output.writeString(3, deviceInfo_);
        if (action_ != 0) output.writeEnum(4, action_);
        if (!sendId_.isEmpty()) output.writeString(5, sendId_);
        if (itemType_ != 0) output.writeEnum(6, itemType_);
        if (!itemId_.isEmpty()) output.writeString(7, itemId_);
        if (!itemName_.isEmpty()) output.writeString(8, itemName_);
        if (itemIndex_ != 0) output.writeInt32(9, itemIndex_);
        if (actionSource_ != 0) output.writeEnum(10, actionSource_);
        if (!requestId_.isEmpty()) output.writeString(11, requestId_);
        if (!lastSuggestedText_.isEmpty()) output.writeString(12, lastSuggestedText_);
        // A double always costs 9 bytes whatever its value: one tag byte plus eight fixed bytes.
        if (duration_ != 0D) output.writeDouble(13, duration_);
        if (!actionContext_.isEmpty()) output.writeString(14, actionContext_);
        if (!query_.isEmpty()) output.writeString(15, query_);
        if (screenStatus_ != 0) output.writeEnum(16, screenStatus_);
        if (inputLevel_ != 0) output.writeInt32(17, inputLevel_);
        if (!abTestHitInfo_.isEmpty()) output.writeString(18, abTestHitInfo_);
        if (!itemSubType_.isEmpty()) output.writeString(19, itemSubType_);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed yet. Once computed, the value is reused, which is correct only
        // because a built message is not changed again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (request_ != null) size += CodedOutputStream.computeMessageSize(1, request_);
        if (sceneConfig_ != 0) size += CodedOutputStream.computeEnumSize(2, sceneConfig_);
        if (!deviceInfo_.isEmpty()) size += CodedOutputStream.computeStringSize(3, deviceInfo_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(4, action_);
        if (!sendId_.isEmpty()) size += CodedOutputStream.computeStringSize(5, sendId_);
        if (itemType_ != 0) size += CodedOutputStream.computeEnumSize(6, itemType_);
        if (!itemId_.isEmpty()) size += CodedOutputStream.computeStringSize(7, itemId_);
        if (!itemName_.isEmpty()) size += CodedOutputStream.computeStringSize(8, itemName_);
        // int32 is a plain varint. itemIndex_ = 5 costs 1 tag byte plus 1 value byte, 2 in all,
        // while a negative index costs 1 plus 10 = 11 bytes because negatives are sign-extended to
        // 64 bits.
        if (itemIndex_ != 0) size += CodedOutputStream.computeInt32Size(9, itemIndex_);
        if (actionSource_ != 0) size += CodedOutputStream.computeEnumSize(10, actionSource_);
        if (!requestId_.isEmpty()) size += CodedOutputStream.computeStringSize(11, requestId_);
        if (!lastSuggestedText_.isEmpty()) size += CodedOutputStream.computeStringSize(12, lastSuggestedText_);
        if (duration_ != 0D) size += CodedOutputStream.computeDoubleSize(13, duration_);
        if (!actionContext_.isEmpty()) size += CodedOutputStream.computeStringSize(14, actionContext_);
        if (!query_.isEmpty()) size += CodedOutputStream.computeStringSize(15, query_);
        if (screenStatus_ != 0) size += CodedOutputStream.computeEnumSize(16, screenStatus_);
        // Field 17 needs a two-byte tag, so inputLevel_ = 1 costs 3 bytes.
        if (inputLevel_ != 0) size += CodedOutputStream.computeInt32Size(17, inputLevel_);
        if (!abTestHitInfo_.isEmpty()) size += CodedOutputStream.computeStringSize(18, abTestHitInfo_);
        if (!itemSubType_.isEmpty()) size += CodedOutputStream.computeStringSize(19, itemSubType_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Runs once at class load, before any method above can reach defaultInstance.
        defaultInstance = new InspirationActionStat();
        // Marks the shared default read-only, so the Builder's copyOnWrite clones it instead of
        // editing it.
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<InspirationActionStat, Builder> implements MessageLiteOrBuilder {
        /**
         * Builders come only from newBuilder or NEW_BUILDER, and each begins by pointing at the
         * shared default.
         */
        private Builder() {
            super(defaultInstance);
        }

        public Builder setRequest(ProductInfo value) {
            // The null check runs before copyOnWrite, so a rejected call leaves the builder
            // untouched.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        public Builder setSceneConfig(KeyboardType2 value) {
            // A null argument throws NullPointerException from getNumber, but only after
            // copyOnWrite has run; the stored value stays as it was.
            copyOnWrite();
            instance.sceneConfig_ = value.getNumber();
            return this;
        }

        public Builder setDeviceInfo(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.deviceInfo_ = value;
            return this;
        }

        public Builder setAction(ActionType value) {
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

        public Builder setItemType(AiWriteMode value) {
            copyOnWrite();
            instance.itemType_ = value.getNumber();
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

        /**
         * Any int is accepted, including negatives, though a negative value costs 10 bytes on the
         * wire (see getSerializedSize).
         */
        public Builder setItemIndex(int value) {
            copyOnWrite();
            instance.itemIndex_ = value;
            return this;
        }

        public Builder setActionSource(ActionSource value) {
            copyOnWrite();
            instance.actionSource_ = value.getNumber();
            return this;
        }

        public Builder setRequestId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestId_ = value;
            return this;
        }

        public Builder setLastSuggestedText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.lastSuggestedText_ = value;
            return this;
        }

        /**
         * Setting 0 or -0.0 leaves the field unwritten, the same as never setting it.
         */
        public Builder setDuration(double value) {
            copyOnWrite();
            instance.duration_ = value;
            return this;
        }

        public Builder setActionContext(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.actionContext_ = value;
            return this;
        }

        public Builder setQuery(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.query_ = value;
            return this;
        }

        public Builder setScreenStatus(CandidateScreenStatus value) {
            copyOnWrite();
            instance.screenStatus_ = value.getNumber();
            return this;
        }

        public Builder setInputLevel(int value) {
            copyOnWrite();
            instance.inputLevel_ = value;
            return this;
        }

        public Builder setAbTestHitInfo(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.abTestHitInfo_ = value;
            return this;
        }

        public Builder setItemSubType(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.itemSubType_ = value;
            return this;
        }
    }
}

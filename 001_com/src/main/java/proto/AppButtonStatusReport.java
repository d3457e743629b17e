/*
 * Serializes the report by hand over a single Object array with one slot per field: slot i holds
 * field i + 1, typed by KINDS.charAt(i). The constructor fills each slot with its kind's empty
 * value, and the Builder writes into a copy of the shared default. writeTo, getSerializedSize,
 * VISIT and stream parsing all walk the array in slot order and switch on the kind. isSet decides
 * presence on every path, so a new field needs one appended kind letter and a setter whose boxed
 * type matches it.
 */
package proto;

import app.beltalio.ProductInfo;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Record of the keyboard's settings at one moment (wt_stat_app_button_status_report). Its 43
 * fields are numbered in the order of the Builder's setters: the stat packet (a message), then
 * strings, switches and statuses (int64, a switch 1 on and 0 off) and two int32s, as KINDS lists
 * them. Zero values, empty strings and an unset packet are not written. The fields are kept in
 * one array, read and written by their kind.
 */
public final class AppButtonStatusReport extends GeneratedMessageLite<AppButtonStatusReport, AppButtonStatusReport.Builder> implements MessageLiteOrBuilder {
    /** Kind of field n at index n - 1: 'm' message, 's' string, 'l' int64, 'i' int32. */
    private static final String KINDS = "ms" + "llllllllll" + "iss" + "lllllll" + "s" + "llllll" + "si" + "llllll" + "sss" + "ll" + "s";
    /**
     * Built in the static block at the end of the class, which runs after KINDS is initialised.
     * The constructor reads KINDS, so that block must stay below the KINDS declaration.
     */
    private static final AppButtonStatusReport defaultInstance;
    /**
     * Created at most once, on the first GET_PARSER. It is volatile so a thread reading outside
     * the lock sees a fully built parser.
     */
    private static volatile Parser<AppButtonStatusReport> PARSER;

    /**
     * Sized from KINDS, so the 43 slots cannot drift from the 43 field numbers.
     */
    private final Object[] values = new Object[KINDS.length()];

    private AppButtonStatusReport() {
        for (int i = 0; i < values.length; i++) {
            // Every string, int64 and int32 slot starts non-null, so the casts in isSet never meet
            // null there. Only the packet slot starts as null.
            values[i] = emptyValue(KINDS.charAt(i));
        }
    }

    /**
     * The 'm' slot falls to the default case and starts as null, meaning no packet.
     */
    private static Object emptyValue(char kind) {
        switch (kind) {
            case 's':
                return "";
            case 'l':
                return 0L;
            case 'i':
                return 0;
            default:
                return null;
        }
    }

    /**
     * A value equal to its kind's empty value counts as unset. The casts assume each slot holds
     * the box its kind names, so a Long left in an 'i' slot would throw ClassCastException.
     */
    private static boolean isSet(char kind, Object value) {
        switch (kind) {
            case 's':
                return !((String) value).isEmpty();
            case 'l':
                return (Long) value != 0L;
            case 'i':
                return (Integer) value != 0;
            default:
                return value != null;
        }
    }

    /**
     * Every builder starts from the shared default, so each field it does not set reads as empty,
     * 0 or null.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppButtonStatusReport();
            // No field is required, so IS_INITIALIZED gets the same non-null answer as
            // GET_DEFAULT_INSTANCE.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Walks both arrays slot by slot and stores whatever the visitor returns. Strings and
            // numbers pass their isSet flags, while the packet passes as two possibly null
            // messages.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Object[] other = ((AppButtonStatusReport) arg1).values;
                for (int i = 0; i < values.length; i++) {
                    char kind = KINDS.charAt(i);
                    boolean set = isSet(kind, values[i]);
                    boolean otherSet = isSet(kind, other[i]);
                    switch (kind) {
                        case 's':
                            values[i] = visitor.visitString(set, (String) values[i], otherSet, (String) other[i]);
                            break;
                        case 'l':
                            values[i] = visitor.visitLong(set, (Long) values[i], otherSet, (Long) other[i]);
                            break;
                        case 'i':
                            values[i] = visitor.visitInt(set, (Integer) values[i], otherSet, (Integer) other[i]);
                            break;
                        default:
                            values[i] = visitor.visitMessage((ProductInfo) values[i], (ProductInfo) other[i]);
                            break;
                    }
                }
                return this;
            }
            // Reads tags until 0, which marks the end of input, storing each value into this
            // instance's array. A field seen twice keeps its last value, and a second packet
            // replaces the first rather than merging with it.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    int tag;
                    while ((tag = input.readTag()) != 0) {
                        // A tag for field 13 with wire type 0 is 104; 104 >> 3 gives 13, so the
                        // index is 12, which KINDS marks 'i'.
                        int index = WireFormat.getTagFieldNumber(tag) - 1;
                        // Field numbers outside 1 to 43 get the kind ' ', which matches no real
                        // kind.
                        char kind = index >= 0 && index < values.length ? KINDS.charAt(index) : ' ';
                        int wireType = kind == 'l' || kind == 'i' ? WireFormat.WIRETYPE_VARINT : WireFormat.WIRETYPE_LENGTH_DELIMITED;
                        // Unknown numbers, and known numbers arriving on the wrong wire type, are
                        // skipped. skipField returns false at an end-group tag, which stops
                        // reading.
                        if (kind == ' ' || WireFormat.getTagWireType(tag) != wireType) {
                            if (!input.skipField(tag)) {
                                break;
                            }
                            continue;
                        }
                        switch (kind) {
                            case 's':
                                values[index] = input.readStringRequireUtf8();
                                break;
                            case 'l':
                                values[index] = input.readInt64();
                                break;
                            case 'i':
                                values[index] = input.readInt32();
                                break;
                            default:
                                values[index] = input.readMessage(ProductInfo.parser(), registry);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so a parse error leaves
                    // wrapped in a RuntimeException, carrying this partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are first turned into an InvalidProtocolBufferException,
                    // so both paths carry the same type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The values read stay in this instance; the method returns the shared default.
                return defaultInstance;
            }
            case GET_PARSER:
                // Double-checked locking: the unlocked read skips the lock once PARSER exists, and
                // the second read stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (AppButtonStatusReport.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AppButtonStatusReport>(defaultInstance);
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
        // Writes only set fields, in ascending field number. With only keySound 1 and skinId 5
        // set, it writes field 3 and then field 31.
        for (int i = 0; i < values.length; i++) {
            char kind = KINDS.charAt(i);
            if (!isSet(kind, values[i])) {
                continue;
            }
            switch (kind) {
                case 's':
                    output.writeString(i + 1, (String) values[i]);
                    break;
                case 'l':
                    // A negative int64 takes ten bytes as a varint.
                    output.writeInt64(i + 1, (Long) values[i]);
                    break;
                case 'i':
                    output.writeInt32(i + 1, (Integer) values[i]);
                    break;
                default:
                    output.writeMessage(i + 1, (ProductInfo) values[i]);
                    break;
            }
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet counted; after the first count, the cached total is returned without
        // walking the array again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // With only keySound 1 and skinId 5 set: field 3 costs one tag byte plus one value byte, 2
        // in all. Field 31 costs two tag bytes (31 << 3 is 248, above 127) plus one value byte.
        // The total is 5.
        for (int i = 0; i < values.length; i++) {
            char kind = KINDS.charAt(i);
            if (!isSet(kind, values[i])) {
                continue;
            }
            switch (kind) {
                case 's':
                    size += CodedOutputStream.computeStringSize(i + 1, (String) values[i]);
                    break;
                case 'l':
                    size += CodedOutputStream.computeInt64Size(i + 1, (Long) values[i]);
                    break;
                case 'i':
                    // computeInt32Size sign-extends a negative int, so such a value also costs ten
                    // bytes.
                    size += CodedOutputStream.computeInt32Size(i + 1, (Integer) values[i]);
                    break;
                default:
                    size += CodedOutputStream.computeMessageSize(i + 1, (ProductInfo) values[i]);
                    break;
            }
        }
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Made immutable because every builder starts from this one instance and it is returned as
        // the default.
        defaultInstance = new AppButtonStatusReport();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<AppButtonStatusReport, Builder> implements MessageLiteOrBuilder {
        /**
         * Starts over the shared default and holds no copy of its own until the first setter runs.
         */
        private Builder() {
            super(defaultInstance);
        }

        private Builder set(int number, Object value) {
            // Null is rejected before copyOnWrite, so a failed call leaves the builder as it was.
            if (value == null) throw new NullPointerException();
            // copyOnWrite gives the builder its own instance before the write, so the shared
            // default is never changed.
            copyOnWrite();
            // number is the field number, so setSkinId(7) stores Integer 7 at values[30], where
            // KINDS has 'i'.
            instance.values[number - 1] = value;
            return this;
        }

        /**
         * Field 1 is the only message field; once set, writeTo and getSerializedSize count it.
         */
        public Builder setStatPacket(ProductInfo value) { return set(1, value); }
        public Builder setKeyboardTypeId(String value) { return set(2, value); }
        /**
         * Fields 3 to 12 take a long, which is boxed to Long, the type every 'l' slot must hold.
         */
        public Builder setKeySound(long value) { return set(3, value); }
        public Builder setKeyVibrate(long value) { return set(4, value); }
        public Builder setFuzzyPinyin(long value) { return set(5, value); }
        public Builder setDoublePinyin(long value) { return set(6, value); }
        public Builder setTraditional(long value) { return set(7, value); }
        public Builder setEmojiAssociate(long value) { return set(8, value); }
        public Builder setCloudAssociate(long value) { return set(9, value); }
        public Builder setAutoCapital(long value) { return set(10, value); }
        public Builder setSpaceSelect(long value) { return set(11, value); }
        public Builder setSwipeDelete(long value) { return set(12, value); }
        /**
         * The int argument is boxed to Integer, the type every 'i' slot must hold; set keeps that
         * boxed type unchanged.
         */
        public Builder setCandidateFontSize(int value) { return set(13, value); }
        public Builder setPunctuationSolution2Desc(String value) { return set(14, value); }
        public Builder setShowTimeInKeyboard(String value) { return set(15, value); }
        public Builder setShowNumberRow(long value) { return set(16, value); }
        public Builder setPopupPreview(long value) { return set(17, value); }
        public Builder setAutoSpace(long value) { return set(18, value); }
        public Builder setSlideNumAndSymbolMode(long value) { return set(19, value); }
        public Builder setSlideOnlyNumMode(long value) { return set(20, value); }
        public Builder setSymbolKeysStatus(long value) { return set(21, value); }
        public Builder setNumberKeysStatus(long value) { return set(22, value); }
        public Builder setToolbarStatus(String value) { return set(23, value); }
        public Builder setQuickReply(long value) { return set(24, value); }
        public Builder setClipboard(long value) { return set(25, value); }
        public Builder setSmartPunctuation(long value) { return set(26, value); }
        public Builder setVoiceButton(long value) { return set(27, value); }
        public Builder setEmojiButton(long value) { return set(28, value); }
        public Builder setLanguageButton(long value) { return set(29, value); }
        public Builder setKeyboardHeightScale(String value) { return set(30, value); }
        /**
         * Field 31 is the second and last int32; a negative skin id would cost ten bytes on the
         * wire.
         */
        public Builder setSkinId(int value) { return set(31, value); }
        public Builder setHandwrite(long value) { return set(32, value); }
        public Builder setPersonalDict(long value) { return set(33, value); }
        public Builder setContactsDict(long value) { return set(34, value); }
        public Builder setUserDictSync(long value) { return set(35, value); }
        public Builder setCloudInput(long value) { return set(36, value); }
        public Builder setDictSyncStatus(long value) { return set(37, value); }
        public Builder setVagueInputStatus(String value) { return set(38, value); }
        public Builder setViceKeyboardStatus(String value) { return set(39, value); }
        public Builder setCommonKeyboardStatus(String value) { return set(40, value); }
        public Builder setSmsCodeFill(long value) { return set(41, value); }
        public Builder setHapticPreview(long value) { return set(42, value); }
        /**
         * Field 43 is the last slot; a next field would be number 44, with one more letter
         * appended to KINDS.
         */
        public Builder setExtraInfo(String value) { return set(43, value); }
    }
}

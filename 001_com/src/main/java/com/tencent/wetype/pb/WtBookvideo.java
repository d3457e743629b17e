/*
 * Defines protocol buffer lite message and enum types for a book and video search exchange, all
 * nested in one holder class. A caller fills a WBBookVideoSearchReq through its Builder and
 * encodes it. The reply is decoded with one of WBBookVideoSearchRsp's parseFrom methods into a
 * list of WBBookVideoSearchResultItem. Each item carries an optional
 * WBBookVideoSearchResultItemSubWindow holding WBBookVideoSearchResultItemSubWindowText entries,
 * and the reply also has an optional WBBookVideoSearchResultItemDetail. Every message has one
 * static default instance, frozen in its static block, that parsers and builders start from;
 * builders copy before changing anything, so a built message stays as it was. The enums map wire
 * numbers to constants through forNumber, which returns null for numbers it does not list.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Namespace for every nested type below; the private constructor means it is never instantiated,
 * and all members are static.
 */
public final class WtBookvideo {

    private WtBookvideo() {}

    /**
     * The body is empty, so passing any registry leaves it unchanged; no type here declares
     * extensions to add.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Four keyboard numbers from 0 to 3 plus UNRECOGNIZED. The request's keyboardType_ field is a
     * plain int, not this enum, so code moving between them converts with getNumber and forNumber
     * itself.
     */
    public enum KeyboardType
            implements com.google.protobuf.Internal.EnumLite {
        Unknown_KeyboardType(0),
        Other(1),
        Chinese(2),
        English(3),
        /**
         * forNumber never returns this constant, so it appears only where a caller maps a null
         * lookup to it; getNumber on it answers -1.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * Int mirrors of the constants' numbers, usable as case labels in a switch over a raw int
         * such as the value from getKeyboardType, where enum constants cannot be used.
         */
        public static final int Unknown_KeyboardType_VALUE = 0;
        public static final int Other_VALUE = 1;
        public static final int Chinese_VALUE = 2;
        public static final int English_VALUE = 3;


        /**
         * Returns the number given at construction, the one that goes on the wire; for
         * UNRECOGNIZED that is -1.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Delegates straight to forNumber and therefore shares its null result for any unlisted
         * number; it is marked deprecated in favour of calling forNumber directly.
         */
        @Deprecated
        public static KeyboardType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Plain switch lookup: 2 gives Chinese and 3 gives English, while 4, -1 or any other
         * unlisted number reaches default and yields null, so every caller must handle null.
         */
        public static KeyboardType forNumber(int value) {
            switch (value) {
                case 0: return Unknown_KeyboardType;
                case 1: return Other;
                case 2: return Chinese;
                case 3: return English;
                default: return null;
            }
        }

        /**
         * Hands the protobuf runtime its number-to-constant lookup; the map forwards to forNumber,
         * so it too answers null for unlisted numbers.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<KeyboardType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Built once when the enum class initializes; the anonymous map does nothing but forward
         * findValueByNumber to forNumber, so both lookups always agree.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                KeyboardType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<KeyboardType>() {
                    public KeyboardType findValueByNumber(int number) {
                        return KeyboardType.forNumber(number);
                    }
                };

        /**
         * Wire number of this constant, fixed at construction and returned by getNumber.
         */
        private final int value;

        private KeyboardType(int value) {
            this.value = value;
        }
    }

    /**
     * Seventeen listed constants numbered 0 to 16 without gaps, plus UNRECOGNIZED at -1. Because
     * the numbering is dense, forNumber covers every value from 0 through 16 and nothing outside
     * it.
     */
    public enum WBBookVideoSource
            implements com.google.protobuf.Internal.EnumLite {
        WereadBook(0),
        QQMusic(1),
        DoubanMovie(2),
        MaoyanMovie(3),
        Stock(4),
        Gzh(5),
        Finder(6),
        MiniProgram(7),
        Location(8),
        HotWord(9),
        AIRec(10),
        Baike(11),
        Greeting(12),
        TranslateWord(13),
        Inspiration(14),
        MiniProgramService(15),
        Max(16),
        UNRECOGNIZED(-1),
        ;

        /**
         * Int copies of each source number for use as switch labels over raw ints; they must stay
         * equal to the numbers passed to the constructors above.
         */
        public static final int WereadBook_VALUE = 0;
        public static final int QQMusic_VALUE = 1;
        public static final int DoubanMovie_VALUE = 2;
        public static final int MaoyanMovie_VALUE = 3;
        public static final int Stock_VALUE = 4;
        public static final int Gzh_VALUE = 5;
        public static final int Finder_VALUE = 6;
        public static final int MiniProgram_VALUE = 7;
        public static final int Location_VALUE = 8;
        public static final int HotWord_VALUE = 9;
        public static final int AIRec_VALUE = 10;
        public static final int Baike_VALUE = 11;
        public static final int Greeting_VALUE = 12;
        public static final int TranslateWord_VALUE = 13;
        public static final int Inspiration_VALUE = 14;
        public static final int MiniProgramService_VALUE = 15;
        public static final int Max_VALUE = 16;


        /**
         * Returns the wire number; for the listed constants this equals the matching _VALUE field,
         * e.g. Finder gives 6.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Same lookup as forNumber under the older-style name, with the same null answer for
         * numbers outside 0 to 16.
         */
        @Deprecated
        public static WBBookVideoSource valueOf(int value) {
            return forNumber(value);
        }

        /**
         * A value of 5 yields Gzh and 16 yields Max; 17, -1 or any other number falls to default
         * and returns null.
         */
        public static WBBookVideoSource forNumber(int value) {
            switch (value) {
                case 0: return WereadBook;
                case 1: return QQMusic;
                case 2: return DoubanMovie;
                case 3: return MaoyanMovie;
                case 4: return Stock;
                case 5: return Gzh;
                case 6: return Finder;
                case 7: return MiniProgram;
                case 8: return Location;
                case 9: return HotWord;
                case 10: return AIRec;
                case 11: return Baike;
                case 12: return Greeting;
                case 13: return TranslateWord;
                case 14: return Inspiration;
                case 15: return MiniProgramService;
                case 16: return Max;
                default: return null;
            }
        }

        /**
         * Runtime hook for looking up sources by number; it answers exactly as forNumber does.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<WBBookVideoSource>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Created once at class initialization and only forwards findValueByNumber to forNumber.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                WBBookVideoSource> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<WBBookVideoSource>() {
                    public WBBookVideoSource findValueByNumber(int number) {
                        return WBBookVideoSource.forNumber(number);
                    }
                };

        /**
         * Number fixed per constant at construction and read back by getNumber.
         */
        private final int value;

        private WBBookVideoSource(int value) {
            this.value = value;
        }
    }

    /**
     * Eight listed constants numbered 0 to 7, with 0 as the unknown placeholder, plus UNRECOGNIZED
     * at -1. forNumber is a plain lookup; no code here compares the numbers or treats them as an
     * order.
     */
    public enum WBBookVideoBookRate
            implements com.google.protobuf.Internal.EnumLite {
        Unknown_WBBookVideoBookRate(0),
        GodBest(1),
        Best(2),
        Better(3),
        Good(4),
        Normal(5),
        NoWorth(6),
        Bad(7),
        UNRECOGNIZED(-1),
        ;

        /**
         * Int mirrors for switching over a raw rating number; each equals its constant's
         * constructor argument.
         */
        public static final int Unknown_WBBookVideoBookRate_VALUE = 0;
        public static final int GodBest_VALUE = 1;
        public static final int Best_VALUE = 2;
        public static final int Better_VALUE = 3;
        public static final int Good_VALUE = 4;
        public static final int Normal_VALUE = 5;
        public static final int NoWorth_VALUE = 6;
        public static final int Bad_VALUE = 7;


        /**
         * Wire number of the constant; Bad answers 7 and UNRECOGNIZED answers -1.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Forwards to forNumber and so also returns null for numbers outside 0 to 7.
         */
        @Deprecated
        public static WBBookVideoBookRate valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns the constant for 0 to 7, e.g. 4 gives Good and 1 gives GodBest; 8 and above, or
         * any negative number, return null.
         */
        public static WBBookVideoBookRate forNumber(int value) {
            switch (value) {
                case 0: return Unknown_WBBookVideoBookRate;
                case 1: return GodBest;
                case 2: return Best;
                case 3: return Better;
                case 4: return Good;
                case 5: return Normal;
                case 6: return NoWorth;
                case 7: return Bad;
                default: return null;
            }
        }

        /**
         * Runtime hook for number lookup; it gives the same answers as forNumber.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<WBBookVideoBookRate>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Anonymous map built once with the enum, forwarding each lookup to forNumber.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                WBBookVideoBookRate> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<WBBookVideoBookRate>() {
                    public WBBookVideoBookRate findValueByNumber(int number) {
                        return WBBookVideoBookRate.forNumber(number);
                    }
                };

        /**
         * The constant's wire number, set once by the private constructor.
         */
        private final int value;

        private WBBookVideoBookRate(int value) {
            this.value = value;
        }
    }

    /**
     * Scene numbers used by WBBookVideoSearchRsp, whose scene_ field keeps the raw int and
     * converts it through forNumber in getScene. The numbers skip 3, jumping from QuickSend at 2
     * to Exact at 4.
     */
    public enum WBBookVideoScene
            implements com.google.protobuf.Internal.EnumLite {
        Unknown(0),
        Popup(1),
        QuickSend(2),
        Exact(4),
        UNRECOGNIZED(-1),
        ;

        /**
         * Int mirrors for switching over getSceneValue; note there is no constant for 3.
         */
        public static final int Unknown_VALUE = 0;
        public static final int Popup_VALUE = 1;
        public static final int QuickSend_VALUE = 2;
        public static final int Exact_VALUE = 4;


        /**
         * Wire number written for this scene; Unknown's 0 is the value WBBookVideoSearchRsp omits
         * from its output.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Forwards to forNumber, so 3 and any other unlisted number return null here as well.
         */
        @Deprecated
        public static WBBookVideoScene valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 0, 1, 2 and 4 are case labels: a scene of 3 returns null, as does any other number.
         * WBBookVideoSearchRsp.getScene turns that null into UNRECOGNIZED, while its getSceneValue
         * still gives the raw number.
         */
        public static WBBookVideoScene forNumber(int value) {
            switch (value) {
                case 0: return Unknown;
                case 1: return Popup;
                case 2: return QuickSend;
                case 4: return Exact;
                default: return null;
            }
        }

        /**
         * Runtime hook returning the shared lookup map, which answers like forNumber.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<WBBookVideoScene>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Built once with the enum class; forwards findValueByNumber to forNumber.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                WBBookVideoScene> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<WBBookVideoScene>() {
                    public WBBookVideoScene findValueByNumber(int number) {
                        return WBBookVideoScene.forNumber(number);
                    }
                };

        /**
         * Number given to the constructor and returned by getNumber.
         */
        private final int value;

        private WBBookVideoScene(int value) {
            this.value = value;
        }
    }

    /**
     * Four market constants numbered 0 to 3 plus UNRECOGNIZED. Unlike the other enums, the
     * constant at 0 is SH rather than an unknown placeholder, so any int left at 0 converts to SH
     * through forNumber and cannot be told apart from an explicit SH.
     */
    public enum WBBookVideoStockMarket
            implements com.google.protobuf.Internal.EnumLite {
        SH(0),
        SZ(1),
        HK(2),
        US(3),
        UNRECOGNIZED(-1),
        ;

        /**
         * Int mirrors of the market numbers for switching over raw values.
         */
        public static final int SH_VALUE = 0;
        public static final int SZ_VALUE = 1;
        public static final int HK_VALUE = 2;
        public static final int US_VALUE = 3;


        /**
         * Wire number of the market; US answers 3.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Forwards to forNumber, returning null for anything outside 0 to 3.
         */
        @Deprecated
        public static WBBookVideoStockMarket valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Lookup for 0 to 3, e.g. 2 gives HK; 4 or -1 reach default and return null.
         */
        public static WBBookVideoStockMarket forNumber(int value) {
            switch (value) {
                case 0: return SH;
                case 1: return SZ;
                case 2: return HK;
                case 3: return US;
                default: return null;
            }
        }

        /**
         * Runtime hook exposing the number lookup, consistent with forNumber.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<WBBookVideoStockMarket>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Created once at class initialization; it only forwards lookups to forNumber.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                WBBookVideoStockMarket> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<WBBookVideoStockMarket>() {
                    public WBBookVideoStockMarket findValueByNumber(int number) {
                        return WBBookVideoStockMarket.forNumber(number);
                    }
                };

        /**
         * Number fixed per constant and read by getNumber.
         */
        private final int value;

        private WBBookVideoStockMarket(int value) {
            this.value = value;
        }
    }

    /**
     * Every constant except SearchFeatureNone is a different power of two from 1 to 128, so no two
     * share a bit and any set of them can be OR-ed into one number without overlap, e.g.
     * SearchFeatureSupportHotWord 1 | SearchFeatureLocation 4 = 5, and all eight together make
     * 255.
     */
    public enum WBBookVideoSearchFeatureFlag
            implements com.google.protobuf.Internal.EnumLite {
        SearchFeatureNone(0),
        SearchFeatureSupportHotWord(1),
        SearchFeatureRequestAIRec(2),
        SearchFeatureLocation(4),
        SearchFeatureBaike(8),
        SearchFeatureSupportGreeting(16),
        SearchFeatureSupportTranslateWord(32),
        SearchFeatureSupportInspiration(64),
        SearchFeatureSupportMiniProgram(128),
        UNRECOGNIZED(-1),
        ;

        /**
         * Int mirrors of the flag bits, convenient for masking a combined number, e.g. (flags &
         * SearchFeatureBaike_VALUE) != 0 tests the bit 8.
         */
        public static final int SearchFeatureNone_VALUE = 0;
        public static final int SearchFeatureSupportHotWord_VALUE = 1;
        public static final int SearchFeatureRequestAIRec_VALUE = 2;
        public static final int SearchFeatureLocation_VALUE = 4;
        public static final int SearchFeatureBaike_VALUE = 8;
        public static final int SearchFeatureSupportGreeting_VALUE = 16;
        public static final int SearchFeatureSupportTranslateWord_VALUE = 32;
        public static final int SearchFeatureSupportInspiration_VALUE = 64;
        public static final int SearchFeatureSupportMiniProgram_VALUE = 128;


        /**
         * Returns the constant's bit value; SearchFeatureNone answers 0 and UNRECOGNIZED answers
         * -1.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Forwards to forNumber and so shares its behaviour on combined values, which return null.
         */
        @Deprecated
        public static WBBookVideoSearchFeatureFlag valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Matches single values only: 0, 1, 2, 4, 8, 16, 32, 64 and 128 are case labels, so a
         * combination such as 1 | 2 = 3, or 255 for every bit, returns null. Testing which flags a
         * combined number holds has to be done by masking with the _VALUE constants instead.
         */
        public static WBBookVideoSearchFeatureFlag forNumber(int value) {
            switch (value) {
                case 0: return SearchFeatureNone;
                case 1: return SearchFeatureSupportHotWord;
                case 2: return SearchFeatureRequestAIRec;
                case 4: return SearchFeatureLocation;
                case 8: return SearchFeatureBaike;
                case 16: return SearchFeatureSupportGreeting;
                case 32: return SearchFeatureSupportTranslateWord;
                case 64: return SearchFeatureSupportInspiration;
                case 128: return SearchFeatureSupportMiniProgram;
                default: return null;
            }
        }

        /**
         * Runtime hook for the number lookup; a combined flag value finds nothing here either.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<WBBookVideoSearchFeatureFlag>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Anonymous map built once with the enum, forwarding to forNumber.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                WBBookVideoSearchFeatureFlag> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<WBBookVideoSearchFeatureFlag>() {
                    public WBBookVideoSearchFeatureFlag findValueByNumber(int number) {
                        return WBBookVideoSearchFeatureFlag.forNumber(number);
                    }
                };

        /**
         * Single bit value, or 0, fixed by the constructor.
         */
        private final int value;

        private WBBookVideoSearchFeatureFlag(int value) {
            this.value = value;
        }
    }

    /**
     * Request message with twelve fields: five strings, a repeated string list, three ints, two
     * longs and a boolean. Each is a plain Java field where the empty string, 0 or false means
     * absent, so a field set to its default is not written and reads back the same as one never
     * set. Setters are private; callers change values only through Builder, which copies before
     * each change.
     */
    public  static final class WBBookVideoSearchReq extends
            com.google.protobuf.GeneratedMessageLite<
                    WBBookVideoSearchReq, WBBookVideoSearchReq.Builder> implements
            WBBookVideoSearchReqOrBuilder {
        /**
         * Puts every string at the empty string and status_ at the shared empty list, so no getter
         * returns null; the numeric and boolean fields keep Java's zero and false defaults. The
         * same constructor makes the default instance and every fresh mutable copy requested
         * through NEW_MUTABLE_INSTANCE.
         */
        private WBBookVideoSearchReq() {
            content_ = "";
            context_ = "";
            traceId_ = "";
            status_ =
                    emptyProtobufList();
            selectedContent_ = "";
            extraInfo_ = "";
        }
        private int bitField0_;
        /**
         * A tag is the field number shifted left three bits OR-ed with the wire type: content is
         * number 1 with length-delimited type 2, so its tag is 1 << 3 | 2 = 10, the value
         * MERGE_FROM_STREAM matches.
         */
        public static final int CONTENT_FIELD_NUMBER = 1;
        /**
         * Never null: the constructor sets it to the empty string and every setter checks its
         * argument before assigning.
         */
        private String content_;
        @Override
        public String getContent() {
            return content_;
        }
        @Override
        public com.google.protobuf.ByteString
        getContentBytes() {
            // Encodes the current string to UTF-8 on each call into a new ByteString; the result
            // is not kept, so repeated calls redo the encoding.
            return com.google.protobuf.ByteString.copyFromUtf8(content_);
        }
        private void setContent(
                String value) {
            // Dereferencing the argument makes a null value throw NullPointerException here,
            // before content_ changes.
            value.getClass();

            content_ = value;
        }
        private void clearContent() {

            // Takes the default instance's value, the empty string, after which writeTo omits
            // field 1 entirely.
            content_ = getDefaultInstance().getContent();
        }
        private void setContentBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            // Throws for byte sequences that are not valid UTF-8, and does so before the
            // assignment, so content_ keeps its previous value on failure; the decoded String is
            // stored rather than the bytes.
            checkByteStringIsUtf8(value);
            content_ = value.toStringUtf8();

        }

        /**
         * Field 2, so its tag is 2 << 3 | 2 = 18.
         */
        public static final int CONTEXT_FIELD_NUMBER = 2;
        private String context_;
        @Override
        public String getContext() {
            return context_;
        }
        @Override
        public com.google.protobuf.ByteString
        getContextBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(context_);
        }
        private void setContext(
                String value) {
            // Null check by dereference, throwing before context_ is touched.
            value.getClass();

            context_ = value;
        }
        private void clearContext() {

            // Resets to the empty string from the default instance, dropping field 2 from the
            // output.
            context_ = getDefaultInstance().getContext();
        }
        private void setContextBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            // Rejects invalid UTF-8 before assigning, so a failed call leaves context_ as it was.
            checkByteStringIsUtf8(value);
            context_ = value.toStringUtf8();

        }

        /**
         * Field 3, tag 3 << 3 | 2 = 26.
         */
        public static final int TRACEID_FIELD_NUMBER = 3;
        private String traceId_;
        @Override
        public String getTraceId() {
            return traceId_;
        }
        @Override
        public com.google.protobuf.ByteString
        getTraceIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(traceId_);
        }
        private void setTraceId(
                String value) {
            // Throws NullPointerException for a null argument before traceId_ changes.
            value.getClass();

            traceId_ = value;
        }
        private void clearTraceId() {

            // Back to the empty string, so field 3 is no longer written.
            traceId_ = getDefaultInstance().getTraceId();
        }
        private void setTraceIdBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            // Invalid UTF-8 is refused before the field is replaced.
            checkByteStringIsUtf8(value);
            traceId_ = value.toStringUtf8();

        }

        /**
         * Scene is a raw int32 here with no enum conversion; as varint field 4 its tag is 4 << 3 |
         * 0 = 32.
         */
        public static final int SCENE_FIELD_NUMBER = 4;
        private int scene_;
        @Override
        public int getScene() {
            return scene_;
        }
        /**
         * Any int is accepted unchecked, including numbers that no WBBookVideoScene constant
         * carries; such values are written as they are.
         */
        private void setScene(int value) {

            scene_ = value;
        }
        private void clearScene() {

            // Zero is both the default and the value writeTo skips, so clearing removes field 4
            // from the output.
            scene_ = 0;
        }

        /**
         * Signed 64-bit field 5, tag 40; written with writeInt64, so a negative value costs a
         * ten-byte varint plus the one-byte tag.
         */
        public static final int INTERVAL_FIELD_NUMBER = 5;
        private long interval_;
        @Override
        public long getInterval() {
            return interval_;
        }
        /**
         * No range check; negative and zero values are stored, though 0 is then omitted on the
         * wire.
         */
        private void setInterval(long value) {

            interval_ = value;
        }
        private void clearInterval() {

            interval_ = 0L;
        }

        /**
         * Field 6, tag 48, written as uint64: the long's 64 bits go out unchanged, so a negative
         * long is not rejected but encodes as a ten-byte varint and reads back as the same
         * negative long.
         */
        public static final int FEATUREFLAG_FIELD_NUMBER = 6;
        private long featureFlag_;
        @Override
        public long getFeatureFlag() {
            return featureFlag_;
        }
        /**
         * Stores the bits as given; nothing checks that they match WBBookVideoSearchFeatureFlag
         * values.
         */
        private void setFeatureFlag(long value) {

            featureFlag_ = value;
        }
        private void clearFeatureFlag() {

            featureFlag_ = 0L;
        }

        /**
         * Boolean field 7, tag 56; only true is written, so false and never set look the same
         * after a round trip.
         */
        public static final int NODEFAULT_FIELD_NUMBER = 7;
        private boolean noDefault_;
        @Override
        public boolean getNoDefault() {
            return noDefault_;
        }
        private void setNoDefault(boolean value) {

            noDefault_ = value;
        }
        private void clearNoDefault() {

            noDefault_ = false;
        }

        /**
         * Int32 field 8, tag 64, with no range check: -1 is accepted and computeInt32Size counts
         * it as ten varint bytes plus the tag, eleven bytes in all.
         */
        public static final int CURSORINDEX_FIELD_NUMBER = 8;
        private int cursorIndex_;
        @Override
        public int getCursorIndex() {
            return cursorIndex_;
        }
        private void setCursorIndex(int value) {

            cursorIndex_ = value;
        }
        private void clearCursorIndex() {

            cursorIndex_ = 0;
        }

        /**
         * Int32 field 9, tag 72, stored raw; KeyboardType's numbers 0 to 3 fit here, but nothing
         * limits the value to that range.
         */
        public static final int KEYBOARDTYPE_FIELD_NUMBER = 9;
        private int keyboardType_;
        @Override
        public int getKeyboardType() {
            return keyboardType_;
        }
        /**
         * Assigns any int without a check.
         */
        private void setKeyboardType(int value) {
            keyboardType_ = value;
        }
        private void clearKeyboardType() {

             keyboardType_ = 0;
        }

        /**
         * Repeated string field 15: each element gets its own tag, 15 << 3 | 2 = 122, so an empty
         * list writes nothing at all.
         */
        public static final int STATUS_FIELD_NUMBER = 15;
        /**
         * Starts as the shared immutable empty list; ensureStatusIsMutable swaps in a modifiable
         * copy before the first change, and MAKE_IMMUTABLE freezes whatever list is present when
         * the message is built.
         */
        private com.google.protobuf.Internal.ProtobufList<String> status_;
        @Override
        public java.util.List<String>
        getStatusList() {
            // Returns the internal list itself, not a copy; on a built message it has been frozen,
            // so a caller's add or set throws instead of changing the message.
            return status_;
        }
        @Override
        public int getStatusCount() {
            // Current number of elements, 0 for a new or cleared message.
            return status_.size();
        }
        @Override
        public String getStatus(int index) {
            // Index must lie between 0 and getStatusCount() - 1; anything else throws from the
            // list's get.
            return status_.get(index);
        }
        @Override
        public com.google.protobuf.ByteString
        getStatusBytes(int index) {
            // Re-encodes the element to UTF-8 on each call; an out-of-range index throws before
            // any encoding happens.
            return com.google.protobuf.ByteString.copyFromUtf8(
                    status_.get(index));
        }
        /**
         * Copy on first write for the list: the constructor's empty list and any list frozen by
         * makeImmutable report not modifiable, so the first set or add replaces status_ with a
         * mutable copy holding the same elements. Every list mutator below calls it before
         * touching status_.
         */
        private void ensureStatusIsMutable() {
            com.google.protobuf.Internal.ProtobufList<String> tmp = status_;
            if (!tmp.isModifiable()) {
                status_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        private void setStatus(
                int index, String value) {
            // Null check runs before the list is copied or changed, so a rejected call leaves
            // status_ exactly as it was.
            value.getClass();
            ensureStatusIsMutable();
            // Replaces an existing element; the index must already exist, so set cannot grow the
            // list.
            status_.set(index, value);
        }
        private void addStatus(
                String value) {
            // Throws for null before anything changes; on success the element goes to the end of
            // the list.
            value.getClass();
            ensureStatusIsMutable();
            status_.add(value);
        }
        private void addAllStatus(
                Iterable<String> values) {
            // The library helper appends every element of values to the end of status_ and checks
            // the elements for null as it goes.
            ensureStatusIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, status_);
        }
        private void clearStatus() {
            // Points status_ back at the shared empty list rather than emptying the old list in
            // place; the next add passes through ensureStatusIsMutable again.
            status_ = emptyProtobufList();
        }
        private void addStatusBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            // The UTF-8 check happens before the list is made mutable or changed, so invalid input
            // leaves status_ untouched.
            checkByteStringIsUtf8(value);
            ensureStatusIsMutable();
            status_.add(value.toStringUtf8());
        }

        /**
         * Field 16 is the first number here whose tag, 16 << 3 | 2 = 130, needs two varint bytes;
         * computeStringSize allows for that, so a one-character value sizes to 2 + 1 + 1 = 4
         * bytes.
         */
        public static final int SELECTED_CONTENT_FIELD_NUMBER = 16;
        private String selectedContent_;
        @Override
        public String getSelectedContent() {
            return selectedContent_;
        }
        @Override
        public com.google.protobuf.ByteString
        getSelectedContentBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(selectedContent_);
        }
        private void setSelectedContent(
                String value) {
            // Null check by dereference, before selectedContent_ changes.
            value.getClass();

            selectedContent_ = value;
        }
        private void clearSelectedContent() {

            // Resets to the empty string, so field 16 is dropped from the output.
            selectedContent_ = getDefaultInstance().getSelectedContent();
        }
        private void setSelectedContentBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            // Invalid UTF-8 is refused before the assignment.
            checkByteStringIsUtf8(value);
            selectedContent_ = value.toStringUtf8();

        }

        /**
         * Field 19, tag 19 << 3 | 2 = 154, also two bytes on the wire. Numbers 10 to 14, 17 and 18
         * are not used by this message, so any such field in incoming bytes goes to skipField and
         * is dropped.
         */
        public static final int EXTRAINFO_FIELD_NUMBER = 19;
        private String extraInfo_;
        @Override
        public String getExtraInfo() {
            return extraInfo_;
        }
        @Override
        public com.google.protobuf.ByteString
        getExtraInfoBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(extraInfo_);
        }
        private void setExtraInfo(
                String value) {
            // Throws NullPointerException for null before extraInfo_ is replaced.
            value.getClass();

            extraInfo_ = value;
        }
        private void clearExtraInfo() {

            // Back to the empty string, so field 19 disappears from the output.
            extraInfo_ = getDefaultInstance().getExtraInfo();
        }
        private void setExtraInfoBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            // Rejects invalid UTF-8 before assigning.
            checkByteStringIsUtf8(value);
            extraInfo_ = value.toStringUtf8();

        }

        /**
         * Writes fields in ascending number order and skips each one at its default (empty string,
         * 0, false). The skip conditions must match getSerializedSize exactly, because the library
         * sizes the output buffer from that method before calling this one.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!content_.isEmpty()) {
                output.writeString(1, getContent());
            }
            if (!context_.isEmpty()) {
                output.writeString(2, getContext());
            }
            if (!traceId_.isEmpty()) {
                output.writeString(3, getTraceId());
            }
            if (scene_ != 0) {
                output.writeInt32(4, scene_);
            }
            if (interval_ != 0L) {
                output.writeInt64(5, interval_);
            }
            if (featureFlag_ != 0L) {
                output.writeUInt64(6, featureFlag_);
            }
            if (noDefault_) {
                output.writeBool(7, noDefault_);
            }
            if (cursorIndex_ != 0) {
                output.writeInt32(8, cursorIndex_);
            }
            if (keyboardType_ != 0) {
                output.writeInt32(9, keyboardType_);
            }
            // Elements go out in list order, each as its own tag plus length-prefixed string, so
            // an empty string element is still written as tag 122 and length 0.
            for (int i = 0; i < status_.size(); i++) {
                output.writeString(15, status_.get(i));
            }
            if (!selectedContent_.isEmpty()) {
                output.writeString(16, getSelectedContent());
            }
            if (!extraInfo_.isEmpty()) {
                output.writeString(19, getExtraInfo());
            }
        }

        /**
         * Computes the encoded length once and caches it in memoizedSerializedSize, where -1 means
         * not yet computed. The cache is never invalidated, so it depends on the message not
         * changing after the first call; builders copy before each change, which keeps that true.
         * For content "abc" and nothing else the result is 1 tag byte + 1 length byte + 3 data
         * bytes = 5.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!content_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getContent());
            }
            if (!context_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getContext());
            }
            if (!traceId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getTraceId());
            }
            if (scene_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, scene_);
            }
            if (interval_ != 0L) {
                size += CodedOutputStream.computeInt64Size(5, interval_);
            }
            if (featureFlag_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(6, featureFlag_);
            }
            if (noDefault_) {
                size += CodedOutputStream.computeBoolSize(7, noDefault_);
            }
            if (cursorIndex_ != 0) {
                size += CodedOutputStream.computeInt32Size(8, cursorIndex_);
            }
            if (keyboardType_ != 0) {
                size += CodedOutputStream.computeInt32Size(9, keyboardType_);
            }
            // Sums each element's length prefix and bytes without tags, which are added after the
            // loop: for ["ok", "x"] dataSize is (1 + 2) + (1 + 1) = 5, and the field costs 5 + 2 =
            // 7 bytes in total.
            int dataSize = 0;
            for (int i = 0; i < status_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(status_.get(i));
            }
            // each status entry carries a one-byte tag
            size += dataSize + getStatusList().size() * 1;
            if (!selectedContent_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(16, getSelectedContent());
            }
            if (!extraInfo_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(19, getExtraInfo());
            }
            // Stores the result so later calls, including the one the library makes while writing,
            // return it directly.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom below hands DEFAULT_INSTANCE to GeneratedMessageLite.parseFrom as the
         * template: the library creates a fresh mutable instance, runs MERGE_FROM_STREAM on it and
         * freezes it. Malformed input comes back as InvalidProtocolBufferException.
         */
        public static WBBookVideoSearchReq parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed on to nested readMessage calls; with no extensions declared here,
         * the result is the same as without it.
         */
        public static WBBookVideoSearchReq parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the whole array as one message; an empty array gives a message equal to the
         * default instance, because readTag returns 0 at once.
         */
        public static WBBookVideoSearchReq parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchReq parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads until the stream ends, so the stream must contain exactly one message; when
         * several share a stream, parseDelimitedFrom is the one to use.
         */
        public static WBBookVideoSearchReq parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchReq parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes as one message; the
         * library returns null instead of a message when the stream is already at its end, which a
         * reading loop can use to stop.
         */
        public static WBBookVideoSearchReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchReq parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // Same length-prefixed read, with the registry passed through to nested messages.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Parses from a coded stream the caller owns; its position advances past the bytes
         * consumed.
         */
        public static WBBookVideoSearchReq parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchReq parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * toBuilder on the default instance gives a builder whose instance starts equal to the
         * default; the first mutator copies it, so the shared default is never modified.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from the default and merges the prototype in, copying its non-default fields and
         * appending its status list; since the starting point is empty, the result matches the
         * prototype field for field.
         */
        public static Builder newBuilder(WBBookVideoSearchReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Holds a private instance of the message and changes it through the message's private
         * setters. Each mutator calls copyOnWrite first, so a message returned by an earlier
         * build() stays as it was after later edits; getters read the instance directly.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        WBBookVideoSearchReq, Builder> implements
                WBBookVideoSearchReqOrBuilder {
            // Construct using WtBookvideo.WBBookVideoSearchReq.newBuilder()
            private Builder() {
                // The builder's instance begins as the immutable default; copyOnWrite replaces it
                // with a mutable copy on the first change.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getContent() {
                return instance.getContent();
            }
            @Override
            public com.google.protobuf.ByteString
            getContentBytes() {
                return instance.getContentBytes();
            }
            public Builder setContent(
                    String value) {
                // Must run before the instance call; otherwise the setter would write into the
                // shared default or into a message already handed out by build().
                copyOnWrite();
                instance.setContent(value);
                return this;
            }
            public Builder clearContent() {
                // Copies first, then resets the copy's content_ to the empty string.
                copyOnWrite();
                instance.clearContent();
                return this;
            }
            public Builder setContentBytes(
                    com.google.protobuf.ByteString value) {
                // A UTF-8 failure in the instance setter throws after copyOnWrite, leaving the
                // copy with its old content_.
                copyOnWrite();
                instance.setContentBytes(value);
                return this;
            }

            @Override
            public String getContext() {
                return instance.getContext();
            }
            @Override
            public com.google.protobuf.ByteString
            getContextBytes() {
                return instance.getContextBytes();
            }
            public Builder setContext(
                    String value) {
                copyOnWrite();
                instance.setContext(value);
                return this;
            }
            public Builder clearContext() {
                copyOnWrite();
                instance.clearContext();
                return this;
            }
            public Builder setContextBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setContextBytes(value);
                return this;
            }

            @Override
            public String getTraceId() {
                return instance.getTraceId();
            }
            @Override
            public com.google.protobuf.ByteString
            getTraceIdBytes() {
                return instance.getTraceIdBytes();
            }
            public Builder setTraceId(
                    String value) {
                copyOnWrite();
                instance.setTraceId(value);
                return this;
            }
            public Builder clearTraceId() {
                copyOnWrite();
                instance.clearTraceId();
                return this;
            }
            public Builder setTraceIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTraceIdBytes(value);
                return this;
            }

            @Override
            public int getScene() {
                return instance.getScene();
            }
            /**
             * Any int is forwarded unchecked to the instance.
             */
            public Builder setScene(int value) {
                copyOnWrite();
                instance.setScene(value);
                return this;
            }
            public Builder clearScene() {
                copyOnWrite();
                instance.clearScene();
                return this;
            }

            @Override
            public long getInterval() {
                return instance.getInterval();
            }
            public Builder setInterval(long value) {
                copyOnWrite();
                instance.setInterval(value);
                return this;
            }
            public Builder clearInterval() {
                copyOnWrite();
                instance.clearInterval();
                return this;
            }

            @Override
            public long getFeatureFlag() {
                return instance.getFeatureFlag();
            }
            /**
             * Bits are forwarded as given; combining WBBookVideoSearchFeatureFlag values is left
             * to the caller.
             */
            public Builder setFeatureFlag(long value) {
                copyOnWrite();
                instance.setFeatureFlag(value);
                return this;
            }
            public Builder clearFeatureFlag() {
                copyOnWrite();
                instance.clearFeatureFlag();
                return this;
            }

            @Override
            public boolean getNoDefault() {
                return instance.getNoDefault();
            }
            /**
             * Setting false has the same wire effect as clearNoDefault, since false is never
             * written.
             */
            public Builder setNoDefault(boolean value) {
                copyOnWrite();
                instance.setNoDefault(value);
                return this;
            }
            public Builder clearNoDefault() {
                copyOnWrite();
                instance.clearNoDefault();
                return this;
            }

            @Override
            public int getCursorIndex() {
                return instance.getCursorIndex();
            }
            public Builder setCursorIndex(int value) {
                copyOnWrite();
                instance.setCursorIndex(value);
                return this;
            }
            public Builder clearCursorIndex() {
                copyOnWrite();
                instance.clearCursorIndex();
                return this;
            }

            @Override
            public int getKeyboardType() {
                return instance.getKeyboardType();
            }
            public Builder setKeyboardType(int value) {
                copyOnWrite();
                instance.setKeyboardType(value);
                return this;
            }
            public Builder clearKeyboardType() {
                copyOnWrite();
                instance.clearKeyboardType();
                return this;
            }

            @Override
            public java.util.List<String>
            getStatusList() {
                // Returns a read-only view over the current instance's list. A later mutator may
                // run copyOnWrite and replace the instance, after which this view still shows the
                // old list, so it should be fetched again after further edits rather than held.
                return java.util.Collections.unmodifiableList(
                        instance.getStatusList());
            }
            @Override
            public int getStatusCount() {
                return instance.getStatusCount();
            }
            @Override
            public String getStatus(int index) {
                return instance.getStatus(index);
            }
            @Override
            public com.google.protobuf.ByteString
            getStatusBytes(int index) {
                return instance.getStatusBytes(index);
            }
            /**
             * Index must already exist in the list; the instance throws otherwise, after
             * copyOnWrite has run.
             */
            public Builder setStatus(
                    int index, String value) {
                copyOnWrite();
                instance.setStatus(index, value);
                return this;
            }
            public Builder addStatus(
                    String value) {
                // Appends at the end; a null value throws from the instance's null check.
                copyOnWrite();
                instance.addStatus(value);
                return this;
            }
            public Builder addAllStatus(
                    Iterable<String> values) {
                // Appends all elements in iteration order through the instance's addAll.
                copyOnWrite();
                instance.addAllStatus(values);
                return this;
            }
            public Builder clearStatus() {
                // Copies first, then points the copy's list back at the shared empty list.
                copyOnWrite();
                instance.clearStatus();
                return this;
            }
            public Builder addStatusBytes(
                    com.google.protobuf.ByteString value) {
                // Validates UTF-8 in the instance before the element is appended.
                copyOnWrite();
                instance.addStatusBytes(value);
                return this;
            }

            @Override
            public String getSelectedContent() {
                return instance.getSelectedContent();
            }
            @Override
            public com.google.protobuf.ByteString
            getSelectedContentBytes() {
                return instance.getSelectedContentBytes();
            }
            public Builder setSelectedContent(
                    String value) {
                copyOnWrite();
                instance.setSelectedContent(value);
                return this;
            }
            public Builder clearSelectedContent() {
                copyOnWrite();
                instance.clearSelectedContent();
                return this;
            }
            public Builder setSelectedContentBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSelectedContentBytes(value);
                return this;
            }

            @Override
            public String getExtraInfo() {
                return instance.getExtraInfo();
            }
            @Override
            public com.google.protobuf.ByteString
            getExtraInfoBytes() {
                return instance.getExtraInfoBytes();
            }
            public Builder setExtraInfo(
                    String value) {
                copyOnWrite();
                instance.setExtraInfo(value);
                return this;
            }
            public Builder clearExtraInfo() {
                copyOnWrite();
                instance.clearExtraInfo();
                return this;
            }
            public Builder setExtraInfoBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setExtraInfoBytes(value);
                return this;
            }
        }
        /**
         * Single dispatch point through which the lite runtime asks for each reflective operation;
         * each case returns what that operation expects. MERGE_FROM_STREAM alone breaks out of the
         * switch and ends at the trailing return of DEFAULT_INSTANCE.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Fresh empty instance that builders and parsers fill; it goes through the same
                // constructor as the default, so strings start empty.
                case NEW_MUTABLE_INSTANCE: {
                    return new WBBookVideoSearchReq();
                }
                // A non-null answer tells the runtime the message is initialized; the answer does
                // not depend on any field, so every instance counts as initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes status_, the only mutable collection; strings and scalars need
                    // nothing, since they change only through builders, which copy first.
                    status_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Field-by-field visit the runtime uses for merging and comparison; each call
                // receives whether this and other hold a non-default value. Under the merge
                // visitor a non-default value in other replaces this one and a default in other
                // keeps it: scene 2 merged with other scene 0 stays 2, while other scene 5 makes
                // it 5.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBBookVideoSearchReq other = (WBBookVideoSearchReq) arg1;
                    content_ = visitor.visitString(!content_.isEmpty(), content_,
                            !other.content_.isEmpty(), other.content_);
                    context_ = visitor.visitString(!context_.isEmpty(), context_,
                            !other.context_.isEmpty(), other.context_);
                    traceId_ = visitor.visitString(!traceId_.isEmpty(), traceId_,
                            !other.traceId_.isEmpty(), other.traceId_);
                    scene_ = visitor.visitInt(scene_ != 0, scene_, other.scene_ != 0, other.scene_);
                    interval_ = visitor.visitLong(interval_ != 0L, interval_,
                            other.interval_ != 0L, other.interval_);
                    featureFlag_ = visitor.visitLong(featureFlag_ != 0L, featureFlag_,
                            other.featureFlag_ != 0L, other.featureFlag_);
                    // The boolean is its own presence flag, so merging can turn noDefault_ on but
                    // never back off.
                    noDefault_ = visitor.visitBoolean(noDefault_, noDefault_,
                            other.noDefault_, other.noDefault_);
                    cursorIndex_ = visitor.visitInt(cursorIndex_ != 0, cursorIndex_,
                            other.cursorIndex_ != 0, other.cursorIndex_);
                    keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_,
                            other.keyboardType_ != 0, other.keyboardType_);
                    // Under the merge visitor the other list is appended, so merging ["a"] with
                    // ["b"] gives ["a", "b"] rather than a replacement.
                    status_ = visitor.visitList(status_, other.status_);
                    selectedContent_ = visitor.visitString(!selectedContent_.isEmpty(), selectedContent_,
                            !other.selectedContent_.isEmpty(), other.selectedContent_);
                    extraInfo_ = visitor.visitString(!extraInfo_.isEmpty(), extraInfo_,
                            !other.extraInfo_.isEmpty(), other.extraInfo_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag after tag into this instance until readTag returns 0 at end of input.
                // A repeated scalar or string field keeps the last value seen, while status
                // entries accumulate. A tag not listed, including a known number sent with an
                // unexpected wire type such as 34 for field 4, goes to skipField and is discarded.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Returns 0 at end of input, which the first case turns into loop
                            // exit.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2; readStringRequireUtf8 throws
                                // InvalidProtocolBufferException on malformed UTF-8, which the
                                // catch below wraps.
                                case 10:
                                    content_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    context_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    traceId_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 32 is field 4 with varint type 0; readInt32 keeps the low 32
                                // bits of the varint, so a ten-byte negative value reads back as
                                // the same negative int.
                                case 32:
                                    scene_ = input.readInt32();
                                    break;
                                // Tag 40, field 5, read as signed 64-bit.
                                case 40:
                                    interval_ = input.readInt64();
                                    break;
                                // Tag 48, field 6, read as unsigned 64-bit into a long with the
                                // same bits.
                                case 48:
                                    featureFlag_ = input.readUInt64();
                                    break;
                                // Tag 56, field 7; any non-zero varint reads as true.
                                case 56:
                                    noDefault_ = input.readBool();
                                    break;
                                case 64:
                                    cursorIndex_ = input.readInt32();
                                    break;
                                case 72:
                                    keyboardType_ = input.readInt32();
                                    break;
                                // Each status record appends one element; the list is copied to a
                                // modifiable one first, because it may still be the shared empty
                                // list the constructor set.
                                case 122: {
                                    String s = input.readStringRequireUtf8();
                                    if (!status_.isModifiable()) {
                                        status_ = GeneratedMessageLite.mutableCopy(status_);
                                    }
                                    status_.add(s);
                                    break;
                                }
                                // Field 16's two-byte tag, 16 << 3 | 2 = 130, comes back from
                                // readTag as a single int.
                                case 130:
                                    selectedContent_ = input.readStringRequireUtf8();
                                    break;
                                // Field 19, tag 154, the highest number this message reads.
                                case 154:
                                    extraInfo_ = input.readStringRequireUtf8();
                                    break;
                                // skipField consumes an unknown field according to its wire type
                                // and returns false only for an end-group tag, which also ends the
                                // loop; the skipped bytes are not kept, so re-encoding the message
                                // drops them.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot declare IOException, so parse errors leave
                        // unchecked; the partly filled message travels with the exception through
                        // setUnfinishedMessage, and the library's parseFrom unwraps it back to
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException from the underlying stream becomes an
                        // InvalidProtocolBufferException with the same message text and is wrapped
                        // the same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates one parser per class on first use with double-checked locking: the
                // volatile read skips the lock once PARSER is set, and the second read inside the
                // lock stops two threads from each creating one.
                case GET_PARSER: {
                    com.google.protobuf.Parser<WBBookVideoSearchReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (WBBookVideoSearchReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<WBBookVideoSearchReq>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after MERGE_FROM_STREAM, the one case that breaks rather than returns
            // or throws.
            return DEFAULT_INSTANCE;
        }


        /**
         * Shared empty request, frozen in the static block below; getDefaultInstance, every
         * builder and every parser start from it, so it must never be changed.
         */
        private static final WBBookVideoSearchReq DEFAULT_INSTANCE;
        static {
            WBBookVideoSearchReq defaultInstance = new WBBookVideoSearchReq();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezes the default's status_ through MAKE_IMMUTABLE, so the empty list it holds
            // cannot be filled by mistake.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBBookVideoSearchReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so a parser published by one thread is seen fully built by others reading it
         * without the lock.
         */
        private static volatile com.google.protobuf.Parser<WBBookVideoSearchReq> PARSER;

        public static com.google.protobuf.Parser<WBBookVideoSearchReq> parser() {
            // Goes through getParserForType, which lands in GET_PARSER, so every call returns the
            // same lazily created parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both the message and its Builder, so code that only reads
     * fields can accept either.
     */
    public interface WBBookVideoSearchReqOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getContent();
        com.google.protobuf.ByteString
        getContentBytes();

        String getContext();
        com.google.protobuf.ByteString
        getContextBytes();

        String getTraceId();
        com.google.protobuf.ByteString
        getTraceIdBytes();

        int getScene();

        long getInterval();

        long getFeatureFlag();

        boolean getNoDefault();

        int getCursorIndex();

        int getKeyboardType();

        java.util.List<String>
        getStatusList();
        int getStatusCount();
        String getStatus(int index);
        com.google.protobuf.ByteString
        getStatusBytes(int index);

        String getSelectedContent();
        com.google.protobuf.ByteString
        getSelectedContentBytes();

        String getExtraInfo();
        com.google.protobuf.ByteString
        getExtraInfoBytes();
    }

    /**
     * Four-field message: a text string, two uint64 values held as longs, color_ and colorDark_,
     * and an int32 fontSize_. It has no lists or nested messages, so MAKE_IMMUTABLE has nothing to
     * freeze, and each field is left out of the output while at its default.
     */
    public  static final class WBBookVideoSearchResultItemSubWindowText extends
            com.google.protobuf.GeneratedMessageLite<
                    WBBookVideoSearchResultItemSubWindowText, WBBookVideoSearchResultItemSubWindowText.Builder> implements
            WBBookVideoSearchResultItemSubWindowTextOrBuilder {
        /**
         * Only the string needs an explicit start value; the numeric fields begin at 0.
         */
        private WBBookVideoSearchResultItemSubWindowText() {
            text_ = "";
        }
        /**
         * Field 1 with length-delimited type, tag 10.
         */
        public static final int TEXT_FIELD_NUMBER = 1;
        private String text_;
        @Override
        public String getText() {
            return text_;
        }
        @Override
        public com.google.protobuf.ByteString
        getTextBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(text_);
        }
        private void setText(
                String value) {
            // Null check by dereference before text_ changes.
            value.getClass();

            text_ = value;
        }
        private void clearText() {

            // Resets to the default's empty string, dropping field 1.
            text_ = getDefaultInstance().getText();
        }
        private void setTextBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            // Refuses invalid UTF-8 before the assignment, leaving text_ unchanged on failure.
            checkByteStringIsUtf8(value);
            text_ = value.toStringUtf8();

        }

        /**
         * Unsigned 64-bit on the wire, held as a Java long with the same bits, tag 16. A wire
         * value above Long.MAX_VALUE therefore reads back negative: 2^64 - 1 arrives as -1.
         */
        public static final int COLOR_FIELD_NUMBER = 2;
        private long color_;
        @Override
        public long getColor() {
            return color_;
        }
        private void setColor(long value) {

            color_ = value;
        }
        private void clearColor() {

            color_ = 0L;
        }

        /**
         * Same encoding as color_, tag 24; the two are independent, and under the merge visitor
         * each copies only when non-zero, so a merge cannot reset either to 0.
         */
        public static final int COLORDARK_FIELD_NUMBER = 3;
        private long colorDark_;
        @Override
        public long getColorDark() {
            return colorDark_;
        }
        private void setColorDark(long value) {

            colorDark_ = value;
        }
        private void clearColorDark() {

            colorDark_ = 0L;
        }

        /**
         * Int32 field 4, tag 32; 0 is both the default and an omitted value, so a font size of 0
         * cannot be told apart from unset.
         */
        public static final int FONTSIZE_FIELD_NUMBER = 4;
        private int fontSize_;
        @Override
        public int getFontSize() {
            return fontSize_;
        }
        private void setFontSize(int value) {

            fontSize_ = value;
        }
        private void clearFontSize() {

            fontSize_ = 0;
        }

        /**
         * Writes in field-number order; a message holding only fontSize 12 comes out as two bytes,
         * tag 32 followed by the varint 12.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!text_.isEmpty()) {
                output.writeString(1, getText());
            }
            if (color_ != 0L) {
                output.writeUInt64(2, color_);
            }
            if (colorDark_ != 0L) {
                output.writeUInt64(3, colorDark_);
            }
            if (fontSize_ != 0) {
                output.writeInt32(4, fontSize_);
            }
        }

        /**
         * Mirrors writeTo's conditions and caches the result. For text "hi" and color 255: (1 + 1
         * + 2) + (1 + 2) = 7 bytes, since 255 needs a two-byte varint.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!text_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getText());
            }
            if (color_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(2, color_);
            }
            if (colorDark_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(3, colorDark_);
            }
            if (fontSize_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, fontSize_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one text entry from a ByteString, starting from a fresh instance built through
         * DEFAULT_INSTANCE; fields absent from the bytes keep their defaults.
         */
        public static WBBookVideoSearchResultItemSubWindowText parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchResultItemSubWindowText parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * An empty array gives a message equal to the default instance.
         */
        public static WBBookVideoSearchResultItemSubWindowText parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchResultItemSubWindowText parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBBookVideoSearchResultItemSubWindowText parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItemSubWindowText parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then that many bytes; null comes back when the stream
         * is already exhausted.
         */
        public static WBBookVideoSearchResultItemSubWindowText parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItemSubWindowText parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBBookVideoSearchResultItemSubWindowText parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItemSubWindowText parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder whose instance starts as the frozen default and is copied on the first change.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into an empty builder, giving a copy of its non-default fields.
         */
        public static Builder newBuilder(WBBookVideoSearchResultItemSubWindowText prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Same copy-on-write builder pattern as the request's: each mutator calls copyOnWrite and
         * then the message's private setter, and getters read the instance.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        WBBookVideoSearchResultItemSubWindowText, Builder> implements
                WBBookVideoSearchResultItemSubWindowTextOrBuilder {
            // Construct using WtBookvideo.WBBookVideoSearchResultItemSubWindowText.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getText() {
                return instance.getText();
            }
            @Override
            public com.google.protobuf.ByteString
            getTextBytes() {
                return instance.getTextBytes();
            }
            public Builder setText(
                    String value) {
                // Copy first so a message from an earlier build() keeps its text.
                copyOnWrite();
                instance.setText(value);
                return this;
            }
            public Builder clearText() {
                copyOnWrite();
                instance.clearText();
                return this;
            }
            public Builder setTextBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTextBytes(value);
                return this;
            }

            @Override
            public long getColor() {
                return instance.getColor();
            }
            /**
             * Any long is accepted, including negative ones that stand for large unsigned values.
             */
            public Builder setColor(long value) {
                copyOnWrite();
                instance.setColor(value);
                return this;
            }
            public Builder clearColor() {
                copyOnWrite();
                instance.clearColor();
                return this;
            }

            @Override
            public long getColorDark() {
                return instance.getColorDark();
            }
            public Builder setColorDark(long value) {
                copyOnWrite();
                instance.setColorDark(value);
                return this;
            }
            public Builder clearColorDark() {
                copyOnWrite();
                instance.clearColorDark();
                return this;
            }

            @Override
            public int getFontSize() {
                return instance.getFontSize();
            }
            /**
             * Any int is forwarded; 0 is then left out on the wire.
             */
            public Builder setFontSize(int value) {
                copyOnWrite();
                instance.setFontSize(value);
                return this;
            }
            public Builder clearFontSize() {
                copyOnWrite();
                instance.clearFontSize();
                return this;
            }
        }
        /**
         * Dispatch for the runtime's operations on this message; as in the other messages, only
         * the parse case falls out of the switch to the final return.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBBookVideoSearchResultItemSubWindowText();
                }
                // Answer is non-null regardless of the fields, so every text entry counts as
                // initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No lists or nested messages, so nothing needs freezing.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Same keep-the-non-default rule as elsewhere: merging colorDark 0 over colorDark
                // 7 keeps 7, while merging text "b" over text "a" gives "b".
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBBookVideoSearchResultItemSubWindowText other = (WBBookVideoSearchResultItemSubWindowText) arg1;
                    text_ = visitor.visitString(!text_.isEmpty(), text_, !other.text_.isEmpty(), other.text_);
                    color_ = visitor.visitLong(color_ != 0L, color_, other.color_ != 0L, other.color_);
                    colorDark_ = visitor.visitLong(colorDark_ != 0L, colorDark_,
                            other.colorDark_ != 0L, other.colorDark_);
                    fontSize_ = visitor.visitInt(fontSize_ != 0, fontSize_, other.fontSize_ != 0, other.fontSize_);
                    return this;
                }
                // Loops until tag 0; a field seen twice keeps the last value, and any number other
                // than 1 to 4 is skipped and lost.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    text_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 16 is field 2 with varint type 0.
                                case 16:
                                    color_ = input.readUInt64();
                                    break;
                                case 24:
                                    colorDark_ = input.readUInt64();
                                    break;
                                // Tag 32, field 4; readInt32 keeps the low 32 bits of the varint.
                                case 32:
                                    fontSize_ = input.readInt32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly read entry rides along on the exception; the library's
                        // parseFrom unwraps it into InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily created parser, guarded by double-checked locking on the class with
                    // the volatile PARSER field.
                    com.google.protobuf.Parser<WBBookVideoSearchResultItemSubWindowText> parser = PARSER;
                    if (parser == null) {
                        synchronized (WBBookVideoSearchResultItemSubWindowText.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<WBBookVideoSearchResultItemSubWindowText>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only from the parse case, which breaks instead of returning.
            return DEFAULT_INSTANCE;
        }


        /**
         * Frozen empty text entry that getTextList consumers see for an empty element and that
         * builders and parsers start from.
         */
        private static final WBBookVideoSearchResultItemSubWindowText DEFAULT_INSTANCE;
        static {
            WBBookVideoSearchResultItemSubWindowText defaultInstance = new WBBookVideoSearchResultItemSubWindowText();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBBookVideoSearchResultItemSubWindowText getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so the lazily created parser is safely visible across threads.
         */
        private static volatile com.google.protobuf.Parser<WBBookVideoSearchResultItemSubWindowText> PARSER;

        public static com.google.protobuf.Parser<WBBookVideoSearchResultItemSubWindowText> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by the text message and its builder.
     */
    public interface WBBookVideoSearchResultItemSubWindowTextOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getText();
        com.google.protobuf.ByteString
        getTextBytes();

        long getColor();

        long getColorDark();

        int getFontSize();
    }

    /**
     * Pairs an int32 icon_ with a repeated list of WBBookVideoSearchResultItemSubWindowText
     * messages. The list follows the same copy on first write and freeze on build rules as the
     * request's status list, and each element is written as its own length-prefixed nested
     * message.
     */
    public  static final class WBBookVideoSearchResultItemSubWindow extends
            com.google.protobuf.GeneratedMessageLite<
                    WBBookVideoSearchResultItemSubWindow, WBBookVideoSearchResultItemSubWindow.Builder> implements
            WBBookVideoSearchResultItemSubWindowOrBuilder {
        /**
         * Starts textList_ at the shared empty list; icon_ begins at 0.
         */
        private WBBookVideoSearchResultItemSubWindow() {
            textList_ = emptyProtobufList();
        }
        private int bitField0_;
        /**
         * Field 1 with varint type, tag 8.
         */
        public static final int ICON_FIELD_NUMBER = 1;
        private int icon_;
        @Override
        public int getIcon() {
            return icon_;
        }
        private void setIcon(int value) {

            // Any int is stored; 0 is then not written.
            icon_ = value;
        }
        private void clearIcon() {

            icon_ = 0;
        }

        /**
         * Repeated message field 2, each element under tag 2 << 3 | 2 = 18.
         */
        public static final int TEXTLIST_FIELD_NUMBER = 2;
        /**
         * Starts as the shared empty list; ensureTextListIsMutable copies it before the first
         * change and MAKE_IMMUTABLE freezes it on build.
         */
        private com.google.protobuf.Internal.ProtobufList<WBBookVideoSearchResultItemSubWindowText> textList_;
        @Override
        public java.util.List<WBBookVideoSearchResultItemSubWindowText> getTextListList() {
            // Returns the internal list itself; on a built message it is frozen, so modifying it
            // throws.
            return textList_;
        }
        /**
         * Same list object typed as read-only views; every element is already a built message.
         */
        public java.util.List<? extends WBBookVideoSearchResultItemSubWindowTextOrBuilder>
        getTextListOrBuilderList() {
            return textList_;
        }
        @Override
        public int getTextListCount() {
            return textList_.size();
        }
        @Override
        public WBBookVideoSearchResultItemSubWindowText getTextList(int index) {
            // Index must be within 0 to getTextListCount() - 1, or the list throws.
            return textList_.get(index);
        }
        public WBBookVideoSearchResultItemSubWindowTextOrBuilder getTextListOrBuilder(
                int index) {
            return textList_.get(index);
        }
        /**
         * Replaces a frozen or shared empty list with a mutable copy before any change; every list
         * mutator below calls it first.
         */
        private void ensureTextListIsMutable() {
            com.google.protobuf.Internal.ProtobufList<WBBookVideoSearchResultItemSubWindowText> tmp = textList_;
            if (!tmp.isModifiable()) {
                textList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setTextList(
                int index, WBBookVideoSearchResultItemSubWindowText value) {
            // Null check comes before the copy, so a rejected call leaves the list untouched.
            value.getClass();
            ensureTextListIsMutable();
            textList_.set(index, value);
        }
        /**
         * Builds the given builder now and stores the result, so later edits to that builder do
         * not reach this list; a null builder throws at the build() call.
         */
        private void setTextList(
                int index, WBBookVideoSearchResultItemSubWindowText.Builder builderForValue) {
            ensureTextListIsMutable();
            textList_.set(index, builderForValue.build());
        }
        /**
         * Appends at the end after the null check.
         */
        private void addTextList(WBBookVideoSearchResultItemSubWindowText value) {
            value.getClass();
            ensureTextListIsMutable();
            textList_.add(value);
        }
        /**
         * Inserts at index and shifts later elements right; index may equal the current size to
         * append, and anything beyond throws IndexOutOfBoundsException.
         */
        private void addTextList(
                int index, WBBookVideoSearchResultItemSubWindowText value) {
            value.getClass();
            ensureTextListIsMutable();
            textList_.add(index, value);
        }
        /**
         * Builds immediately and appends the built entry.
         */
        private void addTextList(
                WBBookVideoSearchResultItemSubWindowText.Builder builderForValue) {
            ensureTextListIsMutable();
            textList_.add(builderForValue.build());
        }
        /**
         * Builds immediately and inserts at index, shifting the rest right.
         */
        private void addTextList(
                int index, WBBookVideoSearchResultItemSubWindowText.Builder builderForValue) {
            ensureTextListIsMutable();
            textList_.add(index, builderForValue.build());
        }
        /**
         * Appends every element of values in order; the library helper checks the elements for
         * null.
         */
        private void addAllTextList(
                Iterable<? extends WBBookVideoSearchResultItemSubWindowText> values) {
            ensureTextListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, textList_);
        }
        private void clearTextList() {
            // Points back at the shared empty list instead of emptying the old one in place.
            textList_ = emptyProtobufList();
        }
        /**
         * Removes the element and shifts later ones left; an index out of range throws.
         */
        private void removeTextList(int index) {
            ensureTextListIsMutable();
            textList_.remove(index);
        }

        /**
         * writeMessage prefixes each element with its getSerializedSize as a varint length, so
         * sizing the elements is part of writing them; icon is written first when non-zero.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (icon_ != 0) {
                output.writeInt32(1, icon_);
            }
            for (int i = 0; i < textList_.size(); i++) {
                output.writeMessage(2, textList_.get(i));
            }
        }

        /**
         * computeMessageSize adds the tag, the length prefix and the element's cached size: an
         * element encoding to 5 bytes costs 1 + 1 + 5 = 7, and icon 3 adds 2 more.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (icon_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, icon_);
            }
            for (int i = 0; i < textList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, textList_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one sub-window; each text entry in the bytes becomes one list element in order.
         */
        public static WBBookVideoSearchResultItemSubWindow parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchResultItemSubWindow parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * An empty array yields an empty sub-window with icon 0 and no text entries.
         */
        public static WBBookVideoSearchResultItemSubWindow parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchResultItemSubWindow parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBBookVideoSearchResultItemSubWindow parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItemSubWindow parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed read; returns null at end of stream.
         */
        public static WBBookVideoSearchResultItemSubWindow parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItemSubWindow parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBBookVideoSearchResultItemSubWindow parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItemSubWindow parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder starting from the frozen default sub-window.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype's icon if non-zero and appends its text list to the empty one.
         */
        public static Builder newBuilder(WBBookVideoSearchResultItemSubWindow prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Copy-on-write builder: each mutator copies the instance if it was already built, then
         * forwards to the private method of the same name.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        WBBookVideoSearchResultItemSubWindow, Builder> implements
                WBBookVideoSearchResultItemSubWindowOrBuilder {
            // Construct using WtBookvideo.WBBookVideoSearchResultItemSubWindow.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getIcon() {
                return instance.getIcon();
            }
            public Builder setIcon(int value) {
                copyOnWrite();
                instance.setIcon(value);
                return this;
            }
            public Builder clearIcon() {
                copyOnWrite();
                instance.clearIcon();
                return this;
            }

            @Override
            public java.util.List<WBBookVideoSearchResultItemSubWindowText> getTextListList() {
                // Read-only view over the current instance's list; after further edits copyOnWrite
                // may replace the instance, so fetch it again rather than holding it.
                return java.util.Collections.unmodifiableList(
                        instance.getTextListList());
            }
            @Override
            public int getTextListCount() {
                return instance.getTextListCount();
            }
            @Override
            public WBBookVideoSearchResultItemSubWindowText getTextList(int index) {
                return instance.getTextList(index);
            }
            public Builder setTextList(
                    int index, WBBookVideoSearchResultItemSubWindowText value) {
                copyOnWrite();
                instance.setTextList(index, value);
                return this;
            }
            public Builder setTextList(
                    int index, WBBookVideoSearchResultItemSubWindowText.Builder builderForValue) {
                // Forwards the builder; the instance builds it immediately, so later changes to
                // that builder are not seen here.
                copyOnWrite();
                instance.setTextList(index, builderForValue);
                return this;
            }
            public Builder addTextList(WBBookVideoSearchResultItemSubWindowText value) {
                copyOnWrite();
                instance.addTextList(value);
                return this;
            }
            public Builder addTextList(
                    int index, WBBookVideoSearchResultItemSubWindowText value) {
                copyOnWrite();
                instance.addTextList(index, value);
                return this;
            }
            public Builder addTextList(
                    WBBookVideoSearchResultItemSubWindowText.Builder builderForValue) {
                copyOnWrite();
                instance.addTextList(builderForValue);
                return this;
            }
            public Builder addTextList(
                    int index, WBBookVideoSearchResultItemSubWindowText.Builder builderForValue) {
                copyOnWrite();
                instance.addTextList(index, builderForValue);
                return this;
            }
            public Builder addAllTextList(
                    Iterable<? extends WBBookVideoSearchResultItemSubWindowText> values) {
                copyOnWrite();
                instance.addAllTextList(values);
                return this;
            }
            public Builder clearTextList() {
                copyOnWrite();
                instance.clearTextList();
                return this;
            }
            public Builder removeTextList(int index) {
                // Copies first, then removes at index; a bad index throws after the copy.
                copyOnWrite();
                instance.removeTextList(index);
                return this;
            }
        }
        /**
         * Runtime dispatch for the sub-window; the list is the only part that needs freezing or
         * appending.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBBookVideoSearchResultItemSubWindow();
                }
                // Returns a non-null value regardless of content, so every sub-window counts as
                // initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list itself; its elements are already frozen as built messages.
                    textList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBBookVideoSearchResultItemSubWindow other = (WBBookVideoSearchResultItemSubWindow) arg1;
                    // icon follows the keep-non-zero rule: merging icon 0 over icon 4 keeps 4.
                    icon_ = visitor.visitInt(icon_ != 0, icon_, other.icon_ != 0, other.icon_);
                    // Under the merge visitor the other text list is appended to this one.
                    textList_ = visitor.visitList(textList_, other.textList_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads until tag 0; icon keeps the last value seen, text entries accumulate in
                // arrival order.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with varint type.
                                case 8:
                                    icon_ = input.readInt32();
                                    break;
                                // Each occurrence parses one nested entry with the element type's
                                // parser and appends it; readMessage reads the length prefix and
                                // limits parsing to that many bytes, so an entry cannot read into
                                // the next field.
                                case 18:
                                    if (!textList_.isModifiable()) {
                                        textList_ = GeneratedMessageLite.mutableCopy(textList_);
                                    }
                                    textList_.add(input.readMessage(
                                            WBBookVideoSearchResultItemSubWindowText.parser(), extensionRegistry));
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly filled sub-window attached; the
                        // library unwraps it for the caller.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Parser created once per class under double-checked locking.
                    com.google.protobuf.Parser<WBBookVideoSearchResultItemSubWindow> parser = PARSER;
                    if (parser == null) {
                        synchronized (WBBookVideoSearchResultItemSubWindow.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<WBBookVideoSearchResultItemSubWindow>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Only the parse case reaches this return.
            return DEFAULT_INSTANCE;
        }


        /**
         * Frozen empty sub-window; WBBookVideoSearchResultItem.getSubWindow returns it when no
         * sub-window is set.
         */
        private static final WBBookVideoSearchResultItemSubWindow DEFAULT_INSTANCE;
        static {
            WBBookVideoSearchResultItemSubWindow defaultInstance = new WBBookVideoSearchResultItemSubWindow();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBBookVideoSearchResultItemSubWindow getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile for safe publication of the lazily built parser.
         */
        private static volatile com.google.protobuf.Parser<WBBookVideoSearchResultItemSubWindow> PARSER;

        public static com.google.protobuf.Parser<WBBookVideoSearchResultItemSubWindow> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by the sub-window and its builder.
     */
    public interface WBBookVideoSearchResultItemSubWindowOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        int getIcon();

        java.util.List<WBBookVideoSearchResultItemSubWindowText>
        getTextListList();
        WBBookVideoSearchResultItemSubWindowText getTextList(int index);
        int getTextListCount();
    }

    /**
     * One string field, json_, numbered 1; the string is stored and returned as received, and
     * nothing in this class parses it.
     */
    public  static final class WBBookVideoSearchResultItemDetail extends
            com.google.protobuf.GeneratedMessageLite<
                    WBBookVideoSearchResultItemDetail, WBBookVideoSearchResultItemDetail.Builder> implements
            WBBookVideoSearchResultItemDetailOrBuilder {
        /**
         * Starts json_ as the empty string so getJson never returns null.
         */
        private WBBookVideoSearchResultItemDetail() {
            json_ = "";
        }
        public static final int JSON_FIELD_NUMBER = 1;
        private String json_;
        @Override
        public String getJson() {
            return json_;
        }
        @Override
        public com.google.protobuf.ByteString
        getJsonBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(json_);
        }
        private void setJson(
                String value) {
            // Throws NullPointerException for null before json_ changes.
            value.getClass();

            json_ = value;
        }
        private void clearJson() {

            // Back to the empty string, so the detail writes nothing at all.
            json_ = getDefaultInstance().getJson();
        }
        private void setJsonBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            // Refuses invalid UTF-8 before the assignment.
            checkByteStringIsUtf8(value);
            json_ = value.toStringUtf8();

        }

        /**
         * With json_ empty the message writes zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!json_.isEmpty()) {
                output.writeString(1, getJson());
            }
        }

        /**
         * Cached like the other messages; json "{}" gives 1 tag + 1 length + 2 bytes = 4.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!json_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getJson());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a detail from bytes; an unknown field in them is skipped and lost.
         */
        public static WBBookVideoSearchResultItemDetail parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchResultItemDetail parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * An empty array gives a detail with an empty json string.
         */
        public static WBBookVideoSearchResultItemDetail parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchResultItemDetail parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBBookVideoSearchResultItemDetail parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItemDetail parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed read; null when the stream has already ended.
         */
        public static WBBookVideoSearchResultItemDetail parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItemDetail parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBBookVideoSearchResultItemDetail parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItemDetail parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder whose instance starts as the frozen empty detail.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(WBBookVideoSearchResultItemDetail prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Copy-on-write builder over the single json_ field.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        WBBookVideoSearchResultItemDetail, Builder> implements
                WBBookVideoSearchResultItemDetailOrBuilder {
            // Construct using WtBookvideo.WBBookVideoSearchResultItemDetail.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getJson() {
                return instance.getJson();
            }
            @Override
            public com.google.protobuf.ByteString
            getJsonBytes() {
                return instance.getJsonBytes();
            }
            public Builder setJson(
                    String value) {
                // Copy first so a detail built earlier keeps its string.
                copyOnWrite();
                instance.setJson(value);
                return this;
            }
            public Builder clearJson() {
                copyOnWrite();
                instance.clearJson();
                return this;
            }
            public Builder setJsonBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setJsonBytes(value);
                return this;
            }
        }
        /**
         * Runtime dispatch for the detail; with one string field, freezing and merging are
         * trivial.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBBookVideoSearchResultItemDetail();
                }
                // Non-null regardless of json_, so every detail counts as initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // A string field needs no freezing.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBBookVideoSearchResultItemDetail other = (WBBookVideoSearchResultItemDetail) arg1;
                    // Merging keeps the current json unless the other one is non-empty, so an
                    // empty incoming json never erases a set one.
                    json_ = visitor.visitString(!json_.isEmpty(), json_, !other.json_.isEmpty(), other.json_);
                    return this;
                }
                // Reads until tag 0; json takes the last value seen and everything else is
                // skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    json_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions with the partial detail
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Parser built once under double-checked locking.
                    com.google.protobuf.Parser<WBBookVideoSearchResultItemDetail> parser = PARSER;
                    if (parser == null) {
                        synchronized (WBBookVideoSearchResultItemDetail.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<WBBookVideoSearchResultItemDetail>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Only reached after the parse case.
            return DEFAULT_INSTANCE;
        }


        /**
         * Frozen empty detail; WBBookVideoSearchRsp.getDetail returns it when no detail is set.
         */
        private static final WBBookVideoSearchResultItemDetail DEFAULT_INSTANCE;
        static {
            WBBookVideoSearchResultItemDetail defaultInstance = new WBBookVideoSearchResultItemDetail();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBBookVideoSearchResultItemDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so the parser is safely shared across threads.
         */
        private static volatile com.google.protobuf.Parser<WBBookVideoSearchResultItemDetail> PARSER;

        public static com.google.protobuf.Parser<WBBookVideoSearchResultItemDetail> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by the detail and its builder.
     */
    public interface WBBookVideoSearchResultItemDetailOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getJson();
        com.google.protobuf.ByteString
        getJsonBytes();
    }

    /**
     * Wraps one optional nested WBBookVideoSearchResultItemSubWindow. Presence is tracked by null:
     * hasSubWindow stays false until one is set or parsed, and getSubWindow substitutes the empty
     * default instance rather than returning null.
     */
    public  static final class WBBookVideoSearchResultItem extends
            com.google.protobuf.GeneratedMessageLite<
                    WBBookVideoSearchResultItem, WBBookVideoSearchResultItem.Builder> implements
            WBBookVideoSearchResultItemOrBuilder {
        /**
         * Leaves subWindow_ null, so a new item reports no sub-window.
         */
        private WBBookVideoSearchResultItem() {
        }
        /**
         * Field 1 as a nested message, tag 1 << 3 | 2 = 10.
         */
        public static final int SUBWINDOW_FIELD_NUMBER = 1;
        private WBBookVideoSearchResultItemSubWindow subWindow_;
        @Override
        public boolean hasSubWindow() {
            // True only once a sub-window is stored, even an empty one; the default instance
            // itself also counts when set explicitly.
            return subWindow_ != null;
        }
        @Override
        public WBBookVideoSearchResultItemSubWindow getSubWindow() {
            // Never returns null; with nothing stored, callers get the frozen empty sub-window, so
            // reads can chain without a null check.
            return subWindow_ == null ? WBBookVideoSearchResultItemSubWindow.getDefaultInstance() : subWindow_;
        }
        private void setSubWindow(WBBookVideoSearchResultItemSubWindow value) {
            // Throws NullPointerException for null; clearSubWindow is the way to remove the field.
            value.getClass();
            subWindow_ = value;

        }
        private void setSubWindow(
                WBBookVideoSearchResultItemSubWindow.Builder builderForValue) {
            // Builds the given builder now, so later changes to it are not seen; a null builder
            // throws at build().
            subWindow_ = builderForValue.build();

        }
        /**
         * Combines instead of replacing when a real sub-window is present: the existing one is
         * copied into a builder, value is merged in, and buildPartial stores the result. With a
         * null field or the shared default, value is stored directly, so the default is never
         * merged into. Merging {icon 3} into {icon 1, one text} gives {icon 3, one text}.
         */
        private void mergeSubWindow(WBBookVideoSearchResultItemSubWindow value) {
            if (subWindow_ != null &&
                    subWindow_ != WBBookVideoSearchResultItemSubWindow.getDefaultInstance()) {
                subWindow_ =
                        WBBookVideoSearchResultItemSubWindow.newBuilder(subWindow_).mergeFrom(value).buildPartial();
            } else {
                subWindow_ = value;
            }

        }
        /**
         * Setting null makes hasSubWindow false and drops field 1 from the output.
         */
        private void clearSubWindow() {  subWindow_ = null;

        }

        /**
         * Writes the sub-window whenever it is non-null, even when empty; an empty one costs two
         * bytes, tag 10 and length 0.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (subWindow_ != null) {
                output.writeMessage(1, getSubWindow());
            }
        }

        /**
         * Cached size: tag, length prefix and the nested size, or 0 without a sub-window.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (subWindow_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getSubWindow());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one item; repeated field-1 records in the bytes are merged into a single
         * sub-window.
         */
        public static WBBookVideoSearchResultItem parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchResultItem parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * An empty array gives an item with no sub-window.
         */
        public static WBBookVideoSearchResultItem parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchResultItem parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBBookVideoSearchResultItem parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItem parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed read; null at end of stream.
         */
        public static WBBookVideoSearchResultItem parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItem parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBBookVideoSearchResultItem parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchResultItem parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder whose instance starts as the frozen empty item.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype's sub-window into an empty builder.
         */
        public static Builder newBuilder(WBBookVideoSearchResultItem prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Copy-on-write builder; the sub-window itself is stored by reference as a built message.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        WBBookVideoSearchResultItem, Builder> implements
                WBBookVideoSearchResultItemOrBuilder {
            // Construct using WtBookvideo.WBBookVideoSearchResultItem.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasSubWindow() {
                // Reads presence from the current instance without copying.
                return instance.hasSubWindow();
            }
            @Override
            public WBBookVideoSearchResultItemSubWindow getSubWindow() {
                return instance.getSubWindow();
            }
            public Builder setSubWindow(WBBookVideoSearchResultItemSubWindow value) {
                copyOnWrite();
                instance.setSubWindow(value);
                return this;
            }
            public Builder setSubWindow(
                    WBBookVideoSearchResultItemSubWindow.Builder builderForValue) {
                copyOnWrite();
                instance.setSubWindow(builderForValue);
                return this;
            }
            public Builder mergeSubWindow(WBBookVideoSearchResultItemSubWindow value) {
                // Copies first, then merges into the copy, so a sub-window of an earlier built
                // item is not altered.
                copyOnWrite();
                instance.mergeSubWindow(value);
                return this;
            }
            /**
             * Copies first, then sets the copy's sub-window to null.
             */
            public Builder clearSubWindow() {  copyOnWrite();
                instance.clearSubWindow();
                return this;
            }
        }
        /**
         * Runtime dispatch for the item; its single nested message is already frozen when built,
         * so nothing needs freezing here.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBBookVideoSearchResultItem();
                }
                case IS_INITIALIZED: {
                    // Non-null regardless of content, so every item counts as initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // The nested message is set only as a built, frozen message, so there is
                    // nothing to freeze here.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBBookVideoSearchResultItem other = (WBBookVideoSearchResultItem) arg1;
                    // Under the merge visitor a non-null other sub-window is merged into this one,
                    // or taken as it is when this one is null.
                    subWindow_ = visitor.visitMessage(subWindow_, other.subWindow_);
                    return this;
                }
                // Reads until tag 0; any field other than 1 is skipped and lost.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // merge into an already present sub-window instead of replacing it
                                    WBBookVideoSearchResultItemSubWindow.Builder subBuilder = null;
                                    if (subWindow_ != null) {
                                        subBuilder = subWindow_.toBuilder();
                                    }
                                    // readMessage builds a fresh sub-window from the
                                    // length-prefixed bytes; when one was already present, its
                                    // builder merges the new one in, so across repeated field-1
                                    // records a non-zero icon from a later record wins and the
                                    // text lists concatenate.
                                    subWindow_ = input.readMessage(
                                            WBBookVideoSearchResultItemSubWindow.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(subWindow_);
                                        subWindow_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked with the partial item attached for
                        // the library to unwrap.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Parser created on first use under double-checked locking.
                    com.google.protobuf.Parser<WBBookVideoSearchResultItem> parser = PARSER;
                    if (parser == null) {
                        synchronized (WBBookVideoSearchResultItem.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<WBBookVideoSearchResultItem>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only from the parse case.
            return DEFAULT_INSTANCE;
        }


        /**
         * Frozen empty item that builders and parsers start from.
         */
        private static final WBBookVideoSearchResultItem DEFAULT_INSTANCE;
        static {
            WBBookVideoSearchResultItem defaultInstance = new WBBookVideoSearchResultItem();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBBookVideoSearchResultItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile for safe publication of the parser.
         */
        private static volatile com.google.protobuf.Parser<WBBookVideoSearchResultItem> PARSER;

        public static com.google.protobuf.Parser<WBBookVideoSearchResultItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by the item and its builder.
     */
    public interface WBBookVideoSearchResultItemOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        boolean hasSubWindow();
        WBBookVideoSearchResultItemSubWindow getSubWindow();
    }

    /**
     * Response message: a repeated list of result items, an optional detail message, a scene
     * stored as an int but exposed as WBBookVideoScene, an abParams string and an int32 version.
     * Items follow the copy-on-write list rules, detail uses null for absence, and scene keeps
     * numbers no constant carries while getScene reports them as UNRECOGNIZED.
     */
    public  static final class WBBookVideoSearchRsp extends
            com.google.protobuf.GeneratedMessageLite<
                    WBBookVideoSearchRsp, WBBookVideoSearchRsp.Builder> implements
            WBBookVideoSearchRspOrBuilder {
        /**
         * Starts items_ at the shared empty list and abParams_ empty; detail_ stays null and
         * scene_ and version_ at 0.
         */
        private WBBookVideoSearchRsp() {
            items_ = emptyProtobufList();
            abParams_ = "";
        }
        private int bitField0_;
        /**
         * Repeated message field 1, each item under tag 10.
         */
        public static final int ITEMS_FIELD_NUMBER = 1;
        /**
         * Starts as the shared empty list; ensureItemsIsMutable copies it before the first change
         * and MAKE_IMMUTABLE freezes it on build.
         */
        private com.google.protobuf.Internal.ProtobufList<WBBookVideoSearchResultItem> items_;
        @Override
        public java.util.List<WBBookVideoSearchResultItem> getItemsList() {
            // Returns the internal list, frozen on a built response, so changes through it throw.
            return items_;
        }
        public java.util.List<? extends WBBookVideoSearchResultItemOrBuilder>
        getItemsOrBuilderList() {
            return items_;
        }
        @Override
        public int getItemsCount() {
            return items_.size();
        }
        @Override
        public WBBookVideoSearchResultItem getItems(int index) {
            // Index must be within 0 to getItemsCount() - 1, or the list throws.
            return items_.get(index);
        }
        public WBBookVideoSearchResultItemOrBuilder getItemsOrBuilder(
                int index) {
            return items_.get(index);
        }
        /**
         * Replaces a frozen or shared empty list with a mutable copy; every items mutator below
         * calls it first.
         */
        private void ensureItemsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<WBBookVideoSearchResultItem> tmp = items_;
            if (!tmp.isModifiable()) {
                items_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setItems(
                int index, WBBookVideoSearchResultItem value) {
            // Null check before the copy, so a rejected call changes nothing.
            value.getClass();
            ensureItemsIsMutable();
            items_.set(index, value);
        }
        /**
         * Builds the given builder now and stores the result; a null builder throws at build().
         */
        private void setItems(
                int index, WBBookVideoSearchResultItem.Builder builderForValue) {
            ensureItemsIsMutable();
            items_.set(index, builderForValue.build());
        }
        private void addItems(WBBookVideoSearchResultItem value) {
            value.getClass();
            ensureItemsIsMutable();
            items_.add(value);
        }
        /**
         * Inserts at index, shifting later items right; index may equal the size to append.
         */
        private void addItems(
                int index, WBBookVideoSearchResultItem value) {
            value.getClass();
            ensureItemsIsMutable();
            items_.add(index, value);
        }
        private void addItems(
                WBBookVideoSearchResultItem.Builder builderForValue) {
            ensureItemsIsMutable();
            items_.add(builderForValue.build());
        }
        private void addItems(
                int index, WBBookVideoSearchResultItem.Builder builderForValue) {
            ensureItemsIsMutable();
            items_.add(index, builderForValue.build());
        }
        /**
         * Appends every item of values in order; the library helper checks elements for null.
         */
        private void addAllItems(
                Iterable<? extends WBBookVideoSearchResultItem> values) {
            ensureItemsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, items_);
        }
        private void clearItems() {
            // Points back at the shared empty list rather than emptying the old one in place.
            items_ = emptyProtobufList();
        }
        /**
         * Removes and shifts later items left; a bad index throws after the copy.
         */
        private void removeItems(int index) {
            ensureItemsIsMutable();
            items_.remove(index);
        }

        /**
         * Nested message field 2, tag 18; absent while detail_ is null.
         */
        public static final int DETAIL_FIELD_NUMBER = 2;
        private WBBookVideoSearchResultItemDetail detail_;
        @Override
        public boolean hasDetail() {
            // True once any detail is stored, even one with an empty json.
            return detail_ != null;
        }
        @Override
        public WBBookVideoSearchResultItemDetail getDetail() {
            // Never returns null; without a detail, callers get the frozen empty one whose json is
            // the empty string.
            return detail_ == null ? WBBookVideoSearchResultItemDetail.getDefaultInstance() : detail_;
        }
        private void setDetail(WBBookVideoSearchResultItemDetail value) {
            // Throws for null; clearDetail removes the field instead.
            value.getClass();
            detail_ = value;

        }
        private void setDetail(
                WBBookVideoSearchResultItemDetail.Builder builderForValue) {
            // Builds the given builder immediately; later changes to it are not seen.
            detail_ = builderForValue.build();

        }
        /**
         * With only a json string inside, merging into a present detail lets a non-empty json in
         * value replace the current one, while an empty json in value leaves it. A null field or
         * the shared default is simply replaced by value.
         */
        private void mergeDetail(WBBookVideoSearchResultItemDetail value) {
            if (detail_ != null &&
                    detail_ != WBBookVideoSearchResultItemDetail.getDefaultInstance()) {
                detail_ =
                        WBBookVideoSearchResultItemDetail.newBuilder(detail_).mergeFrom(value).buildPartial();
            } else {
                detail_ = value;
            }

        }
        /**
         * Null makes hasDetail false and removes field 2 from the output.
         */
        private void clearDetail() {  detail_ = null;

        }

        /**
         * Enum field 3 kept as the raw int, so numbers outside WBBookVideoScene survive parsing
         * and re-encoding unchanged; its tag is 3 << 3 = 24.
         */
        public static final int SCENE_FIELD_NUMBER = 3;
        private int scene_;
        @Override
        public int getSceneValue() {
            // Returns the stored number even when no constant matches it, e.g. 3.
            return scene_;
        }
        @Override
        public WBBookVideoScene getScene() {
            // Converts through forNumber and maps its null to UNRECOGNIZED: a stored 3 reads as
            // UNRECOGNIZED while getSceneValue still gives 3.
            WBBookVideoScene result = WBBookVideoScene.forNumber(scene_);
            return result == null ? WBBookVideoScene.UNRECOGNIZED : result;
        }
        private void setSceneValue(int value) {
            // No range check; any int is kept and written when non-zero.
            scene_ = value;
        }
        private void setScene(WBBookVideoScene value) {
            // Stores the constant's number; a null argument throws NullPointerException at
            // getNumber. Passing UNRECOGNIZED stores -1, which is not 0 and so is written, as a
            // ten-byte varint.
            scene_ = value.getNumber();

        }
        private void clearScene() {

            scene_ = 0;
        }

        /**
         * String field 4, tag 34, omitted while empty.
         */
        public static final int ABPARAMS_FIELD_NUMBER = 4;
        private String abParams_;
        @Override
        public String getAbParams() {
            return abParams_;
        }
        @Override
        public com.google.protobuf.ByteString
        getAbParamsBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(abParams_);
        }
        private void setAbParams(
                String value) {
            // Null check before abParams_ changes.
            value.getClass();

            abParams_ = value;
        }
        private void clearAbParams() {

            // Resets to the empty string, dropping field 4.
            abParams_ = getDefaultInstance().getAbParams();
        }
        private void setAbParamsBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            // Refuses invalid UTF-8 before assigning.
            checkByteStringIsUtf8(value);
            abParams_ = value.toStringUtf8();

        }

        /**
         * Int32 field 5, tag 40; 0 is omitted and so reads back the same as unset.
         */
        public static final int VERSION_FIELD_NUMBER = 5;
        private int version_;
        @Override
        public int getVersion() {
            return version_;
        }
        private void setVersion(int value) {

            version_ = value;
        }
        private void clearVersion() {

            version_ = 0;
        }

        /**
         * Writes items first, each as a nested message under tag 10, then detail when non-null,
         * scene when not Unknown, then abParams and version when non-default.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < items_.size(); i++) {
                output.writeMessage(1, items_.get(i));
            }
            if (detail_ != null) {
                output.writeMessage(2, getDetail());
            }
            // Unknown's number is 0, so this is the same zero check used for the other scalars.
            if (scene_ != WBBookVideoScene.Unknown.getNumber()) {
                output.writeEnum(3, scene_);
            }
            if (!abParams_.isEmpty()) {
                output.writeString(4, getAbParams());
            }
            if (version_ != 0) {
                output.writeInt32(5, version_);
            }
        }

        /**
         * Mirrors writeTo and caches the result. One item holding an empty sub-window encodes to 2
         * bytes, so it costs 1 + 1 + 2 = 4 here; adding version 1 brings the total to 6.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < items_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, items_.get(i));
            }
            if (detail_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getDetail());
            }
            // computeEnumSize sizes like an int32, so -1 from UNRECOGNIZED counts as ten bytes
            // plus the tag.
            if (scene_ != WBBookVideoScene.Unknown.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, scene_);
            }
            if (!abParams_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getAbParams());
            }
            if (version_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, version_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a full response; items arrive in wire order and repeated detail records are
         * merged into one.
         */
        public static WBBookVideoSearchRsp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchRsp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * An empty array gives a response with no items, no detail and scene Unknown.
         */
        public static WBBookVideoSearchRsp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WBBookVideoSearchRsp parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WBBookVideoSearchRsp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchRsp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed read; null when the stream is already exhausted.
         */
        public static WBBookVideoSearchRsp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchRsp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WBBookVideoSearchRsp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WBBookVideoSearchRsp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder whose instance starts as the frozen empty response.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype into an empty builder: its items are appended and its detail merged
         * in.
         */
        public static Builder newBuilder(WBBookVideoSearchRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Copy-on-write builder: each mutator copies a built instance first and forwards to the
         * private method of the same name.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        WBBookVideoSearchRsp, Builder> implements
                WBBookVideoSearchRspOrBuilder {
            // Construct using WtBookvideo.WBBookVideoSearchRsp.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public java.util.List<WBBookVideoSearchResultItem> getItemsList() {
                // Read-only view over the current instance's items; fetch it again after further
                // edits, since copyOnWrite may replace the instance.
                return java.util.Collections.unmodifiableList(
                        instance.getItemsList());
            }
            @Override
            public int getItemsCount() {
                return instance.getItemsCount();
            }
            @Override
            public WBBookVideoSearchResultItem getItems(int index) {
                return instance.getItems(index);
            }
            public Builder setItems(
                    int index, WBBookVideoSearchResultItem value) {
                // Copies first; a bad index then throws from the copy's list.
                copyOnWrite();
                instance.setItems(index, value);
                return this;
            }
            public Builder setItems(
                    int index, WBBookVideoSearchResultItem.Builder builderForValue) {
                copyOnWrite();
                instance.setItems(index, builderForValue);
                return this;
            }
            public Builder addItems(WBBookVideoSearchResultItem value) {
                // Appends at the end after the instance's null check.
                copyOnWrite();
                instance.addItems(value);
                return this;
            }
            public Builder addItems(
                    int index, WBBookVideoSearchResultItem value) {
                copyOnWrite();
                instance.addItems(index, value);
                return this;
            }
            public Builder addItems(
                    WBBookVideoSearchResultItem.Builder builderForValue) {
                copyOnWrite();
                instance.addItems(builderForValue);
                return this;
            }
            public Builder addItems(
                    int index, WBBookVideoSearchResultItem.Builder builderForValue) {
                copyOnWrite();
                instance.addItems(index, builderForValue);
                return this;
            }
            public Builder addAllItems(
                    Iterable<? extends WBBookVideoSearchResultItem> values) {
                copyOnWrite();
                instance.addAllItems(values);
                return this;
            }
            public Builder clearItems() {
                copyOnWrite();
                instance.clearItems();
                return this;
            }
            public Builder removeItems(int index) {
                copyOnWrite();
                instance.removeItems(index);
                return this;
            }

            @Override
            public boolean hasDetail() {
                return instance.hasDetail();
            }
            @Override
            public WBBookVideoSearchResultItemDetail getDetail() {
                return instance.getDetail();
            }
            public Builder setDetail(WBBookVideoSearchResultItemDetail value) {
                copyOnWrite();
                instance.setDetail(value);
                return this;
            }
            public Builder setDetail(
                    WBBookVideoSearchResultItemDetail.Builder builderForValue) {
                copyOnWrite();
                instance.setDetail(builderForValue);
                return this;
            }
            /**
             * Copies first, then merges the json into the copy's detail as the instance method
             * describes.
             */
            public Builder mergeDetail(WBBookVideoSearchResultItemDetail value) {
                copyOnWrite();
                instance.mergeDetail(value);
                return this;
            }
            /**
             * Copies first, then sets the copy's detail to null.
             */
            public Builder clearDetail() {  copyOnWrite();
                instance.clearDetail();
                return this;
            }

            @Override
            public int getSceneValue() {
                return instance.getSceneValue();
            }
            /**
             * Raw number path: keeps any int, including ones WBBookVideoScene does not list.
             */
            public Builder setSceneValue(int value) {
                copyOnWrite();
                instance.setSceneValue(value);
                return this;
            }
            @Override
            public WBBookVideoScene getScene() {
                return instance.getScene();
            }
            /**
             * Enum path: stores value.getNumber(), so null throws and UNRECOGNIZED stores -1.
             */
            public Builder setScene(WBBookVideoScene value) {
                copyOnWrite();
                instance.setScene(value);
                return this;
            }
            /**
             * Back to 0, which is Unknown and is not written.
             */
            public Builder clearScene() {
                copyOnWrite();
                instance.clearScene();
                return this;
            }

            @Override
            public String getAbParams() {
                return instance.getAbParams();
            }
            @Override
            public com.google.protobuf.ByteString
            getAbParamsBytes() {
                return instance.getAbParamsBytes();
            }
            public Builder setAbParams(
                    String value) {
                copyOnWrite();
                instance.setAbParams(value);
                return this;
            }
            public Builder clearAbParams() {
                copyOnWrite();
                instance.clearAbParams();
                return this;
            }
            public Builder setAbParamsBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAbParamsBytes(value);
                return this;
            }

            @Override
            public int getVersion() {
                return instance.getVersion();
            }
            /**
             * Any int accepted; 0 is left out on the wire.
             */
            public Builder setVersion(int value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
        }
        /**
         * Runtime dispatch for the response; items is the only list to freeze, and detail follows
         * nested-message rules.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WBBookVideoSearchRsp();
                }
                case IS_INITIALIZED: {
                    // Non-null regardless of content, so every response counts as initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the items list; the items and detail are built messages and already
                    // frozen.
                    items_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WBBookVideoSearchRsp other = (WBBookVideoSearchRsp) arg1;
                    // Under the merge visitor the other items are appended after this response's
                    // items.
                    items_ = visitor.visitList(items_, other.items_);
                    // A non-null other detail is merged in, or taken as it is when this one is
                    // null.
                    detail_ = visitor.visitMessage(detail_, other.detail_);
                    // Scene 0 counts as absent here, so an incoming Unknown scene never overwrites
                    // a set one.
                    scene_ = visitor.visitInt(scene_ != 0, scene_, other.scene_ != 0, other.scene_);
                    abParams_ = visitor.visitString(!abParams_.isEmpty(), abParams_,
                            !other.abParams_.isEmpty(), other.abParams_);
                    version_ = visitor.visitInt(version_ != 0, version_, other.version_ != 0, other.version_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads until tag 0; items accumulate, detail records merge, and scene, abParams
                // and version keep the last value seen.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // Copies the list first because it may still be the shared
                                    // empty one from the constructor.
                                    if (!items_.isModifiable()) {
                                        items_ = GeneratedMessageLite.mutableCopy(items_);
                                    }
                                    // readMessage limits parsing to the item's length prefix and
                                    // appends the parsed item in arrival order.
                                    items_.add(input.readMessage(
                                            WBBookVideoSearchResultItem.parser(), extensionRegistry));
                                    break;
                                case 18: {
                                    // merge into an already present detail instead of replacing it
                                    WBBookVideoSearchResultItemDetail.Builder subBuilder = null;
                                    if (detail_ != null) {
                                        subBuilder = detail_.toBuilder();
                                    }
                                    // Parses the new detail from its length-prefixed bytes; when
                                    // one already exists, its builder merges the new one in, so a
                                    // later non-empty json replaces an earlier one.
                                    detail_ = input.readMessage(
                                            WBBookVideoSearchResultItemDetail.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(detail_);
                                        detail_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 24:
                                    // readEnum returns the raw number without checking it against
                                    // WBBookVideoScene, which is why getScene has to handle
                                    // numbers no constant carries.
                                    scene_ = input.readEnum();
                                    break;
                                case 34:
                                    // Tag 34 is field 4; malformed UTF-8 throws and is wrapped
                                    // below.
                                    abParams_ = input.readStringRequireUtf8();
                                    break;
                                case 40:
                                    // Tag 40 is field 5, read as int32.
                                    version_ = input.readInt32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly read response rides along on the exception for the library to
                        // unwrap into InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Parser created once per class under double-checked locking.
                    com.google.protobuf.Parser<WBBookVideoSearchRsp> parser = PARSER;
                    if (parser == null) {
                        synchronized (WBBookVideoSearchRsp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<WBBookVideoSearchRsp>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only from the parse case.
            return DEFAULT_INSTANCE;
        }


        /**
         * Frozen empty response that builders and parsers start from.
         */
        private static final WBBookVideoSearchRsp DEFAULT_INSTANCE;
        static {
            WBBookVideoSearchRsp defaultInstance = new WBBookVideoSearchRsp();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WBBookVideoSearchRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so threads see a fully built parser.
         */
        private static volatile com.google.protobuf.Parser<WBBookVideoSearchRsp> PARSER;

        public static com.google.protobuf.Parser<WBBookVideoSearchRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by the response and its builder; scene is offered both as its raw
     * number and as an enum, so a reader can keep numbers no constant carries or switch over
     * constants.
     */
    public interface WBBookVideoSearchRspOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        java.util.List<WBBookVideoSearchResultItem>
        getItemsList();
        WBBookVideoSearchResultItem getItems(int index);
        int getItemsCount();

        boolean hasDetail();
        WBBookVideoSearchResultItemDetail getDetail();

        int getSceneValue();
        WBBookVideoScene getScene();

        String getAbParams();
        com.google.protobuf.ByteString
        getAbParamsBytes();

        int getVersion();
    }
}

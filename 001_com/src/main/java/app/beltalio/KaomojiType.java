package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire number 0 is wt_stat_kaomoji_type_invalid, the default that the messages holding this enum
 * leave off the wire. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber
 * never returns it.
 */
public enum KaomojiType implements Internal.EnumLite {
    wt_stat_kaomoji_type_invalid(0),
    wt_stat_kaomoji_type_kaomoji(1),
    wt_stat_kaomoji_type_emoji(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<KaomojiType> internalValueMap = new Internal.EnumLiteMap<KaomojiType>() {
        @Override
        public KaomojiType findValueByNumber(int number) {
            return KaomojiType.forNumber(number);
        }
    };
    private final int value;

    private KaomojiType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static KaomojiType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static KaomojiType forNumber(int value) {
        switch (value) {
            case 0:
                return wt_stat_kaomoji_type_invalid;
            case 1:
                return wt_stat_kaomoji_type_kaomoji;
            case 2:
                return wt_stat_kaomoji_type_emoji;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<KaomojiType> internalGetValueMap() {
        return internalValueMap;
    }
}

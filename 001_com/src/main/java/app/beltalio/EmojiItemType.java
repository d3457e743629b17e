package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire number 0 is wt_emoji_item_type_invalid, the default that the messages holding this enum
 * leave off the wire. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber
 * never returns it.
 */
public enum EmojiItemType implements Internal.EnumLite {
    wt_emoji_item_type_invalid(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<EmojiItemType> internalValueMap = new Internal.EnumLiteMap<EmojiItemType>() {
        @Override
        public EmojiItemType findValueByNumber(int number) {
            return EmojiItemType.forNumber(number);
        }
    };
    private final int value;

    private EmojiItemType(int value) {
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
    public static EmojiItemType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static EmojiItemType forNumber(int value) {
        switch (value) {
            case 0:
                return wt_emoji_item_type_invalid;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<EmojiItemType> internalGetValueMap() {
        return internalValueMap;
    }
}

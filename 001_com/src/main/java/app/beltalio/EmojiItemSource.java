package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire number 0 is wt_emoji_itemsource_invalid, the default that the messages holding this enum
 * leave off the wire. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber
 * never returns it.
 */
public enum EmojiItemSource implements Internal.EnumLite {
    wt_emoji_itemsource_invalid(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<EmojiItemSource> internalValueMap = new Internal.EnumLiteMap<EmojiItemSource>() {
        @Override
        public EmojiItemSource findValueByNumber(int number) {
            return EmojiItemSource.forNumber(number);
        }
    };
    private final int value;

    private EmojiItemSource(int value) {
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
    public static EmojiItemSource valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static EmojiItemSource forNumber(int value) {
        switch (value) {
            case 0:
                return wt_emoji_itemsource_invalid;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<EmojiItemSource> internalGetValueMap() {
        return internalValueMap;
    }
}

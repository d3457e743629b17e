package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 1. wt_emoji_query_invalid is 0, the default that the messages holding this enum
 * leave off the wire; the other numbers follow the order in which the callers first use the
 * constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns
 * it.
 */
public enum EmojiQuery implements Internal.EnumLite {
    wt_emoji_query_invalid(0),
    wt_emoji_query_pending(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<EmojiQuery> internalValueMap = new Internal.EnumLiteMap<EmojiQuery>() {
        @Override
        public EmojiQuery findValueByNumber(int number) {
            return EmojiQuery.forNumber(number);
        }
    };
    private final int value;

    private EmojiQuery(int value) {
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
    public static EmojiQuery valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static EmojiQuery forNumber(int value) {
        switch (value) {
            case 0:
                return wt_emoji_query_invalid;
            case 1:
                return wt_emoji_query_pending;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<EmojiQuery> internalGetValueMap() {
        return internalValueMap;
    }
}

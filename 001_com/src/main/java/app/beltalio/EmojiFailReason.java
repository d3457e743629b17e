package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 3. wt_emoji_fail_invalid is 0, the default that the messages holding this enum
 * leave off the wire; the other numbers follow the order in which the callers first use the
 * constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns
 * it.
 */
public enum EmojiFailReason implements Internal.EnumLite {
    wt_emoji_fail_invalid(0),
    wt_emoji_fail_plusoff(1),
    wt_emoji_fail_netfail(2),
    wt_emoji_fail_matchfail(3),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<EmojiFailReason> internalValueMap = new Internal.EnumLiteMap<EmojiFailReason>() {
        @Override
        public EmojiFailReason findValueByNumber(int number) {
            return EmojiFailReason.forNumber(number);
        }
    };
    private final int value;

    private EmojiFailReason(int value) {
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
    public static EmojiFailReason valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static EmojiFailReason forNumber(int value) {
        switch (value) {
            case 0:
                return wt_emoji_fail_invalid;
            case 1:
                return wt_emoji_fail_plusoff;
            case 2:
                return wt_emoji_fail_netfail;
            case 3:
                return wt_emoji_fail_matchfail;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<EmojiFailReason> internalGetValueMap() {
        return internalValueMap;
    }
}

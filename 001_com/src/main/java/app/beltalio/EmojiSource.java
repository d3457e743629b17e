/*
 * Maps the nine emoji-source wire numbers 0 to 8 onto enum constants and back, following protobuf
 * lite's EnumLite contract so each constant travels in a message as a plain int.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum EmojiSource implements Internal.EnumLite {
    wt_emoji_source_invalid(0),
    wt_emoji_source_bubble(1),
    wt_emoji_source_logo(2),
    wt_emoji_source_keyboard(3),
    wt_emoji_source_pending(4),
    wt_emoji_source_association(5),
    wt_emoji_source_number(6),
    wt_emoji_source_toolbar(7),
    wt_emoji_source_sent(8),
    /**
     * Its number is -1, and forNumber never returns it, because any number outside 0 to 8 falls to
     * the default branch and yields null.
     */
    UNRECOGNIZED(-1);

    /**
     * Delegates to forNumber, so lookups through this map also give null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<EmojiSource> internalValueMap = new Internal.EnumLiteMap<EmojiSource>() {
        @Override
        public EmojiSource findValueByNumber(int number) {
            return EmojiSource.forNumber(number);
        }
    };
    private final int value;

    /**
     * Returns null instead of throwing, for example for 9 or -1, so a caller holding a raw wire
     * int must check the result.
     */
    public static EmojiSource forNumber(int value) {
        switch (value) {
            case 0:
                return wt_emoji_source_invalid;
            case 1:
                return wt_emoji_source_bubble;
            case 2:
                return wt_emoji_source_logo;
            case 3:
                return wt_emoji_source_keyboard;
            case 4:
                return wt_emoji_source_pending;
            case 5:
                return wt_emoji_source_association;
            case 6:
                return wt_emoji_source_number;
            case 7:
                return wt_emoji_source_toolbar;
            case 8:
                return wt_emoji_source_sent;
            default:
                return null;
        }
    }

    EmojiSource(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}

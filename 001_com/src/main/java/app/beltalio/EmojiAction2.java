package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 16. wt_emoji_action_invalid is 0, the default that the messages holding this
 * enum leave off the wire; the other numbers follow the order in which the callers first use the
 * constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns
 * it.
 */
public enum EmojiAction2 implements Internal.EnumLite {
    wt_emoji_action_invalid(0),
    wt_emoji_diy_button_click(1),
    wt_emoji_panel_exposure(2),
    wt_emoji_diy_button_exposure(3),
    wt_emoji_panel_send(4),
    wt_emoji_panel_close(5),
    wt_emoji_pending_exposure(6),
    wt_emoji_pending_click(7),
    wt_emoji_association_exit_panel(8),
    wt_emoji_panel_click(9),
    wt_emoji_click_emoji_copy(10),
    wt_emoji_click_recommend_word(11),
    wt_emoji_click_change_word(12),
    wt_emoji_association_exposure(13),
    wt_emoji_association_click(14),
    wt_emoji_pending_emoji_click(15),
    wt_emoji_pending_emoji_exposure(16),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<EmojiAction2> internalValueMap = new Internal.EnumLiteMap<EmojiAction2>() {
        @Override
        public EmojiAction2 findValueByNumber(int number) {
            return EmojiAction2.forNumber(number);
        }
    };
    private final int value;

    private EmojiAction2(int value) {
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
    public static EmojiAction2 valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static EmojiAction2 forNumber(int value) {
        switch (value) {
            case 0:
                return wt_emoji_action_invalid;
            case 1:
                return wt_emoji_diy_button_click;
            case 2:
                return wt_emoji_panel_exposure;
            case 3:
                return wt_emoji_diy_button_exposure;
            case 4:
                return wt_emoji_panel_send;
            case 5:
                return wt_emoji_panel_close;
            case 6:
                return wt_emoji_pending_exposure;
            case 7:
                return wt_emoji_pending_click;
            case 8:
                return wt_emoji_association_exit_panel;
            case 9:
                return wt_emoji_panel_click;
            case 10:
                return wt_emoji_click_emoji_copy;
            case 11:
                return wt_emoji_click_recommend_word;
            case 12:
                return wt_emoji_click_change_word;
            case 13:
                return wt_emoji_association_exposure;
            case 14:
                return wt_emoji_association_click;
            case 15:
                return wt_emoji_pending_emoji_click;
            case 16:
                return wt_emoji_pending_emoji_exposure;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<EmojiAction2> internalGetValueMap() {
        return internalValueMap;
    }
}

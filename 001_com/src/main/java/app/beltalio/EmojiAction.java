package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 7. wt_stat_special_emoji_action_invalid is 0, the default that the messages
 * holding this enum leave off the wire; the other numbers follow the order in which the callers
 * first use the constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber
 * never returns it.
 */
public enum EmojiAction implements Internal.EnumLite {
    wt_stat_special_emoji_action_invalid(0),
    wt_stat_special_emoji_panel_exposure(1),
    wt_stat_special_emoji_click_save(2),
    wt_stat_special_emoji_click_send(3),
    wt_stat_special_emoji_action_association_click(4),
    wt_stat_special_emoji_egg_association_click(5),
    wt_stat_special_emoji_action_association_exposure(6),
    wt_stat_special_emoji_egg_association_exposure(7),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<EmojiAction> internalValueMap = new Internal.EnumLiteMap<EmojiAction>() {
        @Override
        public EmojiAction findValueByNumber(int number) {
            return EmojiAction.forNumber(number);
        }
    };
    private final int value;

    private EmojiAction(int value) {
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
    public static EmojiAction valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static EmojiAction forNumber(int value) {
        switch (value) {
            case 0:
                return wt_stat_special_emoji_action_invalid;
            case 1:
                return wt_stat_special_emoji_panel_exposure;
            case 2:
                return wt_stat_special_emoji_click_save;
            case 3:
                return wt_stat_special_emoji_click_send;
            case 4:
                return wt_stat_special_emoji_action_association_click;
            case 5:
                return wt_stat_special_emoji_egg_association_click;
            case 6:
                return wt_stat_special_emoji_action_association_exposure;
            case 7:
                return wt_stat_special_emoji_egg_association_exposure;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<EmojiAction> internalGetValueMap() {
        return internalValueMap;
    }
}

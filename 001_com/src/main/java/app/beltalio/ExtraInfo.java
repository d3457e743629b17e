package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 3. wt_stat_game_action_text_open is 0, the default that the messages holding
 * this enum leave off the wire; the other numbers follow the order in which the callers first use
 * the constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never
 * returns it.
 */
public enum ExtraInfo implements Internal.EnumLite {
    wt_stat_game_action_text_open(0),
    wt_stat_game_action_text_group(1),
    wt_stat_game_action_text_code(2),
    wt_stat_game_action_text_invalid(3),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ExtraInfo> internalValueMap = new Internal.EnumLiteMap<ExtraInfo>() {
        @Override
        public ExtraInfo findValueByNumber(int number) {
            return ExtraInfo.forNumber(number);
        }
    };
    private final int value;

    private ExtraInfo(int value) {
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
    public static ExtraInfo valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static ExtraInfo forNumber(int value) {
        switch (value) {
            case 0:
                return wt_stat_game_action_text_open;
            case 1:
                return wt_stat_game_action_text_group;
            case 2:
                return wt_stat_game_action_text_code;
            case 3:
                return wt_stat_game_action_text_invalid;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ExtraInfo> internalGetValueMap() {
        return internalValueMap;
    }
}

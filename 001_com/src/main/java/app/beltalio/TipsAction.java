package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 2; tips_action_invalid is 0, the default left off the wire. UNRECOGNIZED (-1)
 * stands for numbers this build does not know; forNumber never returns it.
 */
public enum TipsAction implements Internal.EnumLite {
    tips_action_invalid(0),
    tips_action_click(1),
    tips_action_exposure(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<TipsAction> internalValueMap = new Internal.EnumLiteMap<TipsAction>() {
        @Override
        public TipsAction findValueByNumber(int number) {
            return TipsAction.forNumber(number);
        }
    };
    private final int value;

    private TipsAction(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /** Returns null, not UNRECOGNIZED, for a number with no constant here. */
    public static TipsAction forNumber(int value) {
        switch (value) {
            case 0:
                return tips_action_invalid;
            case 1:
                return tips_action_click;
            case 2:
                return tips_action_exposure;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<TipsAction> internalGetValueMap() {
        return internalValueMap;
    }
}

package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 7; wt_aiwrite_action_invalid is 0, the default left off the wire. UNRECOGNIZED (-1)
 * stands for numbers this build does not know; forNumber never returns it.
 */
public enum ActionType implements Internal.EnumLite {
    wt_aiwrite_action_invalid(0),
    wt_aiwrite_association_exposure(1),
    wt_aiwrite_card_exposure(2),
    wt_aiwrite_card_switch(3),
    wt_aiwrite_card_use(4),
    wt_aiwrite_panel_exposure(5),
    wt_aiwrite_pending_exposure(6),
    wt_aiwrite_send(7),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ActionType> internalValueMap = new Internal.EnumLiteMap<ActionType>() {
        @Override
        public ActionType findValueByNumber(int number) {
            return ActionType.forNumber(number);
        }
    };
    private final int value;

    private ActionType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /** Returns null, not UNRECOGNIZED, for a number with no constant here. */
    public static ActionType forNumber(int value) {
        switch (value) {
            case 0:
                return wt_aiwrite_action_invalid;
            case 1:
                return wt_aiwrite_association_exposure;
            case 2:
                return wt_aiwrite_card_exposure;
            case 3:
                return wt_aiwrite_card_switch;
            case 4:
                return wt_aiwrite_card_use;
            case 5:
                return wt_aiwrite_panel_exposure;
            case 6:
                return wt_aiwrite_pending_exposure;
            case 7:
                return wt_aiwrite_send;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ActionType> internalGetValueMap() {
        return internalValueMap;
    }
}

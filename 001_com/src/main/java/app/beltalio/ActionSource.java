package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 7; wt_aiwrite_action_source_null is 0, the default left off the wire. UNRECOGNIZED (-1)
 * stands for numbers this build does not know; forNumber never returns it.
 */
public enum ActionSource implements Internal.EnumLite {
    wt_aiwrite_action_source_null(0),
    wt_aiwrite_action_source_association(1),
    wt_aiwrite_action_source_exact_match_association(2),
    wt_aiwrite_action_source_pending_association(3),
    wt_aiwrite_action_source_quick_send_association(4),
    wt_aiwrite_action_source_quick_send_panel(5),
    wt_aiwrite_action_source_recommend_association(6),
    wt_aiwrite_action_source_voice(7),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ActionSource> internalValueMap = new Internal.EnumLiteMap<ActionSource>() {
        @Override
        public ActionSource findValueByNumber(int number) {
            return ActionSource.forNumber(number);
        }
    };
    private final int value;

    private ActionSource(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /** Returns null, not UNRECOGNIZED, for a number with no constant here. */
    public static ActionSource forNumber(int value) {
        switch (value) {
            case 0:
                return wt_aiwrite_action_source_null;
            case 1:
                return wt_aiwrite_action_source_association;
            case 2:
                return wt_aiwrite_action_source_exact_match_association;
            case 3:
                return wt_aiwrite_action_source_pending_association;
            case 4:
                return wt_aiwrite_action_source_quick_send_association;
            case 5:
                return wt_aiwrite_action_source_quick_send_panel;
            case 6:
                return wt_aiwrite_action_source_recommend_association;
            case 7:
                return wt_aiwrite_action_source_voice;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ActionSource> internalGetValueMap() {
        return internalValueMap;
    }
}

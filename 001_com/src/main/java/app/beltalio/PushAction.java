/*
 * Maps push actions to protobuf-lite enum numbers, with UNRECOGNIZED carrying -1.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum PushAction implements Internal.EnumLite {
    wt_push_action_invalid(0),
    wt_push_action_click(1),
    UNRECOGNIZED(-1);

    /**
     * Lookup table for the protobuf runtime; it delegates to fromNumber.
     */
    private static final Internal.EnumLiteMap<PushAction> valueMap = new Internal.EnumLiteMap<PushAction>() {
        @Override
        public PushAction findValueByNumber(int number) {
            return PushAction.fromNumber(number);
        }
    };
    private final int value;

    private PushAction(int number) {
        this.value = number;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Returns null for every number other than 0 and 1, including -1, so it never returns
     * UNRECOGNIZED.
     */
    public static PushAction fromNumber(int number) {
        if (number == 0) {
            return wt_push_action_invalid;
        }
        if (number != 1) {
            return null;
        }
        return wt_push_action_click;
    }
}

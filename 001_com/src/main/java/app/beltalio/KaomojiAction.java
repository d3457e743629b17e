/*
 * Maps the four kaomoji-action wire numbers 0 to 3 onto enum constants and back under protobuf
 * lite's EnumLite contract.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum KaomojiAction implements Internal.EnumLite {
    wt_kaomoji_action_pending_exposure(0),
    wt_kaomoji_action_pending_click(1),
    wt_kaomoji_action_association_exposure(2),
    wt_kaomoji_action_association_click(3),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<KaomojiAction> internalValueMap = new Internal.EnumLiteMap<KaomojiAction>() {
        @Override
        public KaomojiAction findValueByNumber(int number) {
            return KaomojiAction.forNumber(number);
        }
    };
    private final int value;

    /**
     * Tests 0, 1 and 2 in turn, then gives null for anything other than 3; for example 4 or -1
     * yields null, never UNRECOGNIZED.
     */
    public static KaomojiAction forNumber(int value) {
        if (value == 0) {
            return wt_kaomoji_action_pending_exposure;
        }
        if (value == 1) {
            return wt_kaomoji_action_pending_click;
        }
        if (value == 2) {
            return wt_kaomoji_action_association_exposure;
        }
        if (value != 3) {
            return null;
        }
        return wt_kaomoji_action_association_click;
    }

    KaomojiAction(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}

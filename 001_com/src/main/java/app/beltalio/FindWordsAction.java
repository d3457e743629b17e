package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 4; find_words_action_invalid is 0, the default left off the wire. UNRECOGNIZED (-1)
 * stands for numbers this build does not know; forNumber never returns it.
 */
public enum FindWordsAction implements Internal.EnumLite {
    find_words_action_invalid(0),
    find_words_action_click(1),
    find_words_action_close(2),
    find_words_action_exposure(3),
    find_words_action_input(4),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<FindWordsAction> internalValueMap = new Internal.EnumLiteMap<FindWordsAction>() {
        @Override
        public FindWordsAction findValueByNumber(int number) {
            return FindWordsAction.forNumber(number);
        }
    };
    private final int value;

    private FindWordsAction(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /** Returns null, not UNRECOGNIZED, for a number with no constant here. */
    public static FindWordsAction forNumber(int value) {
        switch (value) {
            case 0:
                return find_words_action_invalid;
            case 1:
                return find_words_action_click;
            case 2:
                return find_words_action_close;
            case 3:
                return find_words_action_exposure;
            case 4:
                return find_words_action_input;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<FindWordsAction> internalGetValueMap() {
        return internalValueMap;
    }
}

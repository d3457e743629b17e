/*
 * Names the places a find-words click can start from and maps each to the number carried on the
 * wire, for use inside protobuf lite messages. getNumber gives a constant's number and forNumber
 * maps a number back; the value map lets the library do that lookup while parsing.
 */
package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 7; find_words_scene_invalid is 0, the default left off the wire. UNRECOGNIZED (-1)
 * stands for numbers this build does not know; forNumber never returns it.
 */
public enum ClickScene implements Internal.EnumLite {
    find_words_scene_invalid(0),
    find_words_scene_candidate_bar(1),
    find_words_scene_candidate_panel(2),
    find_words_scene_find_words_panel_action(3),
    find_words_scene_find_words_panel_return(4),
    find_words_scene_plus_panel(5),
    find_words_scene_tool_bar(6),
    find_words_scene_find_words_panel_input(7),
    UNRECOGNIZED(-1);

    /**
     * Hands every lookup to forNumber, so a number with no constant yields null here too.
     */
    private static final Internal.EnumLiteMap<ClickScene> internalValueMap = new Internal.EnumLiteMap<ClickScene>() {
        @Override
        public ClickScene findValueByNumber(int number) {
            return ClickScene.forNumber(number);
        }
    };
    private final int value;

    /**
     * Stores the wire number; UNRECOGNIZED stores -1.
     */
    private ClickScene(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /** Returns null, not UNRECOGNIZED, for a number with no constant here. */
    public static ClickScene forNumber(int value) {
        // For example 6 gives find_words_scene_tool_bar, while 8 or -1 falls to the default case
        // and gives null.
        switch (value) {
            case 0:
                return find_words_scene_invalid;
            case 1:
                return find_words_scene_candidate_bar;
            case 2:
                return find_words_scene_candidate_panel;
            case 3:
                return find_words_scene_find_words_panel_action;
            case 4:
                return find_words_scene_find_words_panel_return;
            case 5:
                return find_words_scene_plus_panel;
            case 6:
                return find_words_scene_tool_bar;
            case 7:
                return find_words_scene_find_words_panel_input;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ClickScene> internalGetValueMap() {
        return internalValueMap;
    }
}

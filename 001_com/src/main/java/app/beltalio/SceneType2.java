/*
 * Translates between voice-input scene constants and their int wire numbers: getNumber goes one
 * way, forNumber and the deprecated valueOf the other, and internalGetValueMap gives protobuf a
 * lookup that calls forNumber.
 */
package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 11, in the order in which the callers first use the constants. UNRECOGNIZED (-1)
 * stands for numbers this build does not know; forNumber never returns it.
 */
public enum SceneType2 implements Internal.EnumLite {
    voice_input_scene_space_press(0),
    voice_input_scene_other(1),
    voice_input_scene_right_corner_logo(2),
    voice_input_scene_panel(3),
    voice_input_scene_withdraw_panel(4),
    voice_input_scene_keyboard_number(5),
    voice_input_scene_pending(6),
    voice_input_scene_space(7),
    voice_input_scene_input_box(8),
    voice_input_scene_defined(9),
    voice_input_scene_send(10),
    voice_input_scene_delete(11),
    UNRECOGNIZED(-1);

    /**
     * Created once at class load. Because it delegates to forNumber, an unknown number such as 12
     * also gives null from the map.
     */
    private static final Internal.EnumLiteMap<SceneType2> internalValueMap = new Internal.EnumLiteMap<SceneType2>() {
        @Override
        public SceneType2 findValueByNumber(int number) {
            return SceneType2.forNumber(number);
        }
    };
    private final int value;

    private SceneType2(int value) {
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
    public static SceneType2 valueOf(int value) {
        // Gives the same result as forNumber for every input.
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static SceneType2 forNumber(int value) {
        // Each known number has its own case: forNumber(7) returns voice_input_scene_space, while
        // 12 or -1 reaches default and returns null, so check for null before any use.
        switch (value) {
            case 0:
                return voice_input_scene_space_press;
            case 1:
                return voice_input_scene_other;
            case 2:
                return voice_input_scene_right_corner_logo;
            case 3:
                return voice_input_scene_panel;
            case 4:
                return voice_input_scene_withdraw_panel;
            case 5:
                return voice_input_scene_keyboard_number;
            case 6:
                return voice_input_scene_pending;
            case 7:
                return voice_input_scene_space;
            case 8:
                return voice_input_scene_input_box;
            case 9:
                return voice_input_scene_defined;
            case 10:
                return voice_input_scene_send;
            case 11:
                return voice_input_scene_delete;
            default:
                return null;
        }
    }

    /**
     * Hands out the one shared map instance.
     */
    public static Internal.EnumLiteMap<SceneType2> internalGetValueMap() {
        return internalValueMap;
    }
}

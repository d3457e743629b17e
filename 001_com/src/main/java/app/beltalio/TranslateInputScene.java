/*
 * Maps the nine input-scene wire numbers 0 to 8 onto enum constants and back under protobuf lite's
 * EnumLite contract; number 0 belongs to the select constant, while the constant named invalid has
 * number 1.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum TranslateInputScene implements Internal.EnumLite {
    translate_input_scene_select(0),
    translate_input_scene_invalid(1),
    translate_input_scene_floating_ball(2),
    translate_input_scene_symbol(3),
    translate_input_scene_navigation(4),
    translate_input_scene_association(5),
    translate_input_scene_logo(6),
    translate_input_scene_toolbar(7),
    translate_input_scene_language_choosing_panel(8),
    /**
     * Its number is -1, and forNumber never returns it.
     */
    UNRECOGNIZED(-1);

    /**
     * Delegates to forNumber, so lookups through this map also give null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<TranslateInputScene> internalValueMap = new Internal.EnumLiteMap<TranslateInputScene>() {
        @Override
        public TranslateInputScene findValueByNumber(int number) {
            return TranslateInputScene.forNumber(number);
        }
    };
    private final int value;

    /**
     * Returns null instead of throwing for any number outside 0 to 8, for example 9 or -1, so a
     * caller holding a raw wire int must check the result.
     */
    public static TranslateInputScene forNumber(int value) {
        switch (value) {
            case 0:
                return translate_input_scene_select;
            case 1:
                return translate_input_scene_invalid;
            case 2:
                return translate_input_scene_floating_ball;
            case 3:
                return translate_input_scene_symbol;
            case 4:
                return translate_input_scene_navigation;
            case 5:
                return translate_input_scene_association;
            case 6:
                return translate_input_scene_logo;
            case 7:
                return translate_input_scene_toolbar;
            case 8:
                return translate_input_scene_language_choosing_panel;
            default:
                return null;
        }
    }

    TranslateInputScene(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}

package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 4. space_long_click is 0, the default that the messages holding this enum leave
 * off the wire; the other numbers follow the order in which the callers first use the constants.
 * UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns it.
 */
public enum SpaceType implements Internal.EnumLite {
    space_long_click(0),
    setting_voice_btn_click(1),
    keyboard_number_icon_click(2),
    voice_icon_click(3),
    other_click(4),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<SpaceType> internalValueMap = new Internal.EnumLiteMap<SpaceType>() {
        @Override
        public SpaceType findValueByNumber(int number) {
            return SpaceType.forNumber(number);
        }
    };
    private final int value;

    private SpaceType(int value) {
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
    public static SpaceType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static SpaceType forNumber(int value) {
        switch (value) {
            case 0:
                return space_long_click;
            case 1:
                return setting_voice_btn_click;
            case 2:
                return keyboard_number_icon_click;
            case 3:
                return voice_icon_click;
            case 4:
                return other_click;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<SpaceType> internalGetValueMap() {
        return internalValueMap;
    }
}

package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire number 0 is translate_input_module_real_time_translation, the default that the messages
 * holding this enum leave off the wire. UNRECOGNIZED (-1) stands for numbers this build does not
 * know; forNumber never returns it.
 */
public enum ModuleType implements Internal.EnumLite {
    translate_input_module_real_time_translation(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ModuleType> internalValueMap = new Internal.EnumLiteMap<ModuleType>() {
        @Override
        public ModuleType findValueByNumber(int number) {
            return ModuleType.forNumber(number);
        }
    };
    private final int value;

    private ModuleType(int value) {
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
    public static ModuleType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static ModuleType forNumber(int value) {
        switch (value) {
            case 0:
                return translate_input_module_real_time_translation;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ModuleType> internalGetValueMap() {
        return internalValueMap;
    }
}

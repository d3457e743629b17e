package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 3. key_type_normal_deafutl is 0, the default that the messages holding this
 * enum leave off the wire; the other numbers follow the order in which the callers first use the
 * constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns
 * it.
 */
public enum DefaultKeyType implements Internal.EnumLite {
    key_type_normal_deafutl(0),
    key_type_normal_no_engine_callback(1),
    key_type_normal_no_notify_ui(2),
    key_type_normal_no_exposure(3),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<DefaultKeyType> internalValueMap = new Internal.EnumLiteMap<DefaultKeyType>() {
        @Override
        public DefaultKeyType findValueByNumber(int number) {
            return DefaultKeyType.forNumber(number);
        }
    };
    private final int value;

    private DefaultKeyType(int value) {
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
    public static DefaultKeyType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static DefaultKeyType forNumber(int value) {
        switch (value) {
            case 0:
                return key_type_normal_deafutl;
            case 1:
                return key_type_normal_no_engine_callback;
            case 2:
                return key_type_normal_no_notify_ui;
            case 3:
                return key_type_normal_no_exposure;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DefaultKeyType> internalGetValueMap() {
        return internalValueMap;
    }
}

package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 2. keyboard_type_full_pinyin is 0, the default that the messages holding this
 * enum leave off the wire; the other numbers follow the order in which the callers first use the
 * constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns
 * it.
 */
public enum KeyboardType2 implements Internal.EnumLite {
    keyboard_type_full_pinyin(0),
    keyboard_type_find_words(1),
    keyboard_type_handwrite(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<KeyboardType2> internalValueMap = new Internal.EnumLiteMap<KeyboardType2>() {
        @Override
        public KeyboardType2 findValueByNumber(int number) {
            return KeyboardType2.forNumber(number);
        }
    };
    private final int value;

    private KeyboardType2(int value) {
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
    public static KeyboardType2 valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static KeyboardType2 forNumber(int value) {
        switch (value) {
            case 0:
                return keyboard_type_full_pinyin;
            case 1:
                return keyboard_type_find_words;
            case 2:
                return keyboard_type_handwrite;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<KeyboardType2> internalGetValueMap() {
        return internalValueMap;
    }
}

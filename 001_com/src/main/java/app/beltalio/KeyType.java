/*
 * Defines a protobuf lite enum whose constants each carry a wire number; getNumber returns it, and
 * forNumber, which the lite value map also calls, turns a number back into a constant.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum KeyType implements Internal.EnumLite {
    key_type_normal(0),
    key_type_first_symbol(1),
    key_type_second_symbol(2),
    key_type_third_symbol(3),
    key_type_syllable(4),
    key_type_candidate(5),
    key_type_self_emit(6),
    /**
     * UNRECOGNIZED holds -1, but forNumber never returns it, so -1 maps to null like any other
     * unlisted number.
     */
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<KeyType> internalValueMap = new Internal.EnumLiteMap<KeyType>() {
        @Override
        public KeyType findValueByNumber(int i) {
            return KeyType.forNumber(i);
        }
    };
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Numbers 0 through 6 map one to one onto the constants in declaration order; any other
     * number, such as 7 or -1, yields null, which callers must check for.
     */
    public static KeyType forNumber(int i) {
        switch (i) {
            case 0:
                return key_type_normal;
            case 1:
                return key_type_first_symbol;
            case 2:
                return key_type_second_symbol;
            case 3:
                return key_type_third_symbol;
            case 4:
                return key_type_syllable;
            case 5:
                return key_type_candidate;
            case 6:
                return key_type_self_emit;
            default:
                return null;
        }
    }

    private KeyType(int i) {
        this.value = i;
    }
}

package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire number 0 is voice_language_invalid, the default that the messages holding this enum leave
 * off the wire. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never
 * returns it.
 */
public enum VoiceLanguage implements Internal.EnumLite {
    voice_language_invalid(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<VoiceLanguage> internalValueMap = new Internal.EnumLiteMap<VoiceLanguage>() {
        @Override
        public VoiceLanguage findValueByNumber(int number) {
            return VoiceLanguage.forNumber(number);
        }
    };
    private final int value;

    private VoiceLanguage(int value) {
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
    public static VoiceLanguage valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static VoiceLanguage forNumber(int value) {
        switch (value) {
            case 0:
                return voice_language_invalid;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<VoiceLanguage> internalGetValueMap() {
        return internalValueMap;
    }
}

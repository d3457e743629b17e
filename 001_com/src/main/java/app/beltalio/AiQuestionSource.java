package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire number 0 is wt_ai_question_source_invalid, the default that the messages holding this enum
 * leave off the wire. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber
 * never returns it.
 */
public enum AiQuestionSource implements Internal.EnumLite {
    wt_ai_question_source_invalid(0),
    wt_ai_question_source_auto_exit(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AiQuestionSource> internalValueMap = new Internal.EnumLiteMap<AiQuestionSource>() {
        @Override
        public AiQuestionSource findValueByNumber(int number) {
            return AiQuestionSource.forNumber(number);
        }
    };
    private final int value;

    private AiQuestionSource(int value) {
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
    public static AiQuestionSource valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static AiQuestionSource forNumber(int value) {
        switch (value) {
            case 0:
                return wt_ai_question_source_invalid;
            case 1:
                return wt_ai_question_source_auto_exit;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<AiQuestionSource> internalGetValueMap() {
        return internalValueMap;
    }
}

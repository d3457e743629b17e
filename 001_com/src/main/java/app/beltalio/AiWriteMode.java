/*
 * Enumerates two AI writing modes as a protobuf-lite enum, with wire numbers 0 and 1, plus
 * UNRECOGNIZED as -1 for values the code does not recognise.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum AiWriteMode implements Internal.EnumLite {
    wt_aiwrite_improvewrite(0),
    wt_aiwrite_inspiration(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AiWriteMode> internalValueMap = new Internal.EnumLiteMap<AiWriteMode>() {
        @Override
        public AiWriteMode findValueByNumber(int number) {
            return AiWriteMode.forNumber(number);
        }
    };
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Maps 0 and 1 to their constants and every other number, -1 included, to null rather than to
     * UNRECOGNIZED, so callers must handle null.
     */
    public static AiWriteMode forNumber(int value) {
        switch (value) {
            case 0:
                return wt_aiwrite_improvewrite;
            case 1:
                return wt_aiwrite_inspiration;
            default:
                return null;
        }
    }

    private AiWriteMode(int value) {
        this.value = value;
    }
}

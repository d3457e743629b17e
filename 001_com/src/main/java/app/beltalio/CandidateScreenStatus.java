package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 1. wt_stat_candidate_screen_status_non_first is 0, the default that the
 * messages holding this enum leave off the wire; the other numbers follow the order in which the
 * callers first use the constants. UNRECOGNIZED (-1) stands for numbers this build does not know;
 * forNumber never returns it.
 */
public enum CandidateScreenStatus implements Internal.EnumLite {
    wt_stat_candidate_screen_status_non_first(0),
    wt_stat_candidate_screen_status_first(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<CandidateScreenStatus> internalValueMap = new Internal.EnumLiteMap<CandidateScreenStatus>() {
        @Override
        public CandidateScreenStatus findValueByNumber(int number) {
            return CandidateScreenStatus.forNumber(number);
        }
    };
    private final int value;

    private CandidateScreenStatus(int value) {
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
    public static CandidateScreenStatus valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static CandidateScreenStatus forNumber(int value) {
        switch (value) {
            case 0:
                return wt_stat_candidate_screen_status_non_first;
            case 1:
                return wt_stat_candidate_screen_status_first;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CandidateScreenStatus> internalGetValueMap() {
        return internalValueMap;
    }
}

package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 4. wt_stat_offline_is_tip is 0, the default that the messages holding this enum
 * leave off the wire; the other numbers follow the order in which the callers first use the
 * constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns
 * it.
 */
public enum StandaloneSource implements Internal.EnumLite {
    wt_stat_offline_is_tip(0),
    wt_stat_offline_source_invalid(1),
    wt_stat_offline_is_download(2),
    wt_stat_offline_not_download(3),
    wt_stat_offline_not_tip(4),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<StandaloneSource> internalValueMap = new Internal.EnumLiteMap<StandaloneSource>() {
        @Override
        public StandaloneSource findValueByNumber(int number) {
            return StandaloneSource.forNumber(number);
        }
    };
    private final int value;

    private StandaloneSource(int value) {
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
    public static StandaloneSource valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static StandaloneSource forNumber(int value) {
        switch (value) {
            case 0:
                return wt_stat_offline_is_tip;
            case 1:
                return wt_stat_offline_source_invalid;
            case 2:
                return wt_stat_offline_is_download;
            case 3:
                return wt_stat_offline_not_download;
            case 4:
                return wt_stat_offline_not_tip;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<StandaloneSource> internalGetValueMap() {
        return internalValueMap;
    }
}

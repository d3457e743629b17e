package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 11. wt_stat_offline_open_offline_mode_download is 0, the default that the
 * messages holding this enum leave off the wire; the other numbers follow the order in which the
 * callers first use the constants. UNRECOGNIZED (-1) stands for numbers this build does not know;
 * forNumber never returns it.
 */
public enum OfflineMode implements Internal.EnumLite {
    wt_stat_offline_open_offline_mode_download(0),
    wt_stat_offline_finish_download_offline_mode_status(1),
    wt_stat_offline_finish_update_offline_mode(2),
    wt_stat_offline_finish_download_offline_mode(3),
    wt_stat_offline_fail_update_offline_mode(4),
    wt_stat_offline_update_offline_mode_start(5),
    wt_stat_offline_updating_offline_mode(6),
    wt_stat_offline_fail_download_offline_mode(7),
    wt_stat_offline_open_offline_mode_download_notice(8),
    wt_stat_offline_open_offline_mode_download_notice_not_tip(9),
    wt_stat_offline_downloading_offline_mode(10),
    wt_stat_offline_open_offline_mode_notice(11),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<OfflineMode> internalValueMap = new Internal.EnumLiteMap<OfflineMode>() {
        @Override
        public OfflineMode findValueByNumber(int number) {
            return OfflineMode.forNumber(number);
        }
    };
    private final int value;

    private OfflineMode(int value) {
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
    public static OfflineMode valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static OfflineMode forNumber(int value) {
        switch (value) {
            case 0:
                return wt_stat_offline_open_offline_mode_download;
            case 1:
                return wt_stat_offline_finish_download_offline_mode_status;
            case 2:
                return wt_stat_offline_finish_update_offline_mode;
            case 3:
                return wt_stat_offline_finish_download_offline_mode;
            case 4:
                return wt_stat_offline_fail_update_offline_mode;
            case 5:
                return wt_stat_offline_update_offline_mode_start;
            case 6:
                return wt_stat_offline_updating_offline_mode;
            case 7:
                return wt_stat_offline_fail_download_offline_mode;
            case 8:
                return wt_stat_offline_open_offline_mode_download_notice;
            case 9:
                return wt_stat_offline_open_offline_mode_download_notice_not_tip;
            case 10:
                return wt_stat_offline_downloading_offline_mode;
            case 11:
                return wt_stat_offline_open_offline_mode_notice;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<OfflineMode> internalGetValueMap() {
        return internalValueMap;
    }
}

package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 4. battery_cpu is 0, the default that the messages holding this enum leave off
 * the wire; the other numbers follow the order in which the callers first use the constants.
 * UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never returns it.
 */
public enum BatteryReportTag implements Internal.EnumLite {
    battery_cpu(0),
    battery_thread_time(1),
    battery_network(2),
    battery_battery(3),
    battery_request_time(4),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<BatteryReportTag> internalValueMap = new Internal.EnumLiteMap<BatteryReportTag>() {
        @Override
        public BatteryReportTag findValueByNumber(int number) {
            return BatteryReportTag.forNumber(number);
        }
    };
    private final int value;

    private BatteryReportTag(int value) {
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
    public static BatteryReportTag valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static BatteryReportTag forNumber(int value) {
        switch (value) {
            case 0:
                return battery_cpu;
            case 1:
                return battery_thread_time;
            case 2:
                return battery_network;
            case 3:
                return battery_battery;
            case 4:
                return battery_request_time;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<BatteryReportTag> internalGetValueMap() {
        return internalValueMap;
    }
}

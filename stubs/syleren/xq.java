package syleren;

import java.util.concurrent.TimeUnit;

/** Stand-in for Kotlin's DurationUnit, each with its TimeUnit (d). */
public enum xq {
    NANOSECONDS(TimeUnit.NANOSECONDS), MICROSECONDS(TimeUnit.MICROSECONDS), MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS), MINUTES(TimeUnit.MINUTES), HOURS(TimeUnit.HOURS), DAYS(TimeUnit.DAYS);

    public final TimeUnit d;

    xq(TimeUnit unit) {
        d = unit;
    }
}

/*
 * Null-tolerant zero checks for boxed numbers, plus an elapsed-time helper on the boot clock.
 */
package app.ext;

import android.os.SystemClock;

public final class ValueUtil {
    public static final boolean isNonZeroInt(Integer $this$isNonZero) {
        return $this$isNonZero != null && $this$isNonZero != 0;
    }

    public static final boolean isNonZeroLong(Long $this$isNonZero) {
        return $this$isNonZero != null && $this$isNonZero != 0L;
    }

    /**
     * The argument must be a SystemClock.elapsedRealtime() reading; a start of 1000 read at 1500
     * gives 500 ms.
     */
    public static final long elapsedSince(long $this$elapsedSince) {
        return SystemClock.elapsedRealtime() - $this$elapsedSince;
    }

}

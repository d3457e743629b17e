// Stand-in for the performance-monitor SDK's constants (the short names are the ones its callers
// use): the log levels q (debug) and p (info) that property 104 takes, and in a_2.a the names of
// every monitor, which startMonitors takes.
package com.tencent.rmonitor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class e_2 {
    public static final int q = android.util.Log.DEBUG;
    public static final int p = android.util.Log.INFO;

    private e_2() {
    }

    public static final class a_2 {
        public static final List<String> a = Collections.unmodifiableList(Arrays.asList(
                "looper_stack", "memory_leak", "memory_ceiling", "battery", "io", "db", "traffic"));

        private a_2() {
        }
    }
}

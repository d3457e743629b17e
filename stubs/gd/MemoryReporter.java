// Stand-in for the host chat app's memory reporter. There is no report server: each report is
// written to the log.
package gd;

import android.util.Log;

import pb.MemoryReport;

public final class MemoryReporter {
    public static final MemoryReporter INSTANCE = new MemoryReporter();

    private MemoryReporter() {
    }

    public void report(MemoryReport report) {
        Log.i("MemoryReporter", "memory report: " + report.detail);
    }
}

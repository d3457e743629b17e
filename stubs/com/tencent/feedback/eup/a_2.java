// Stand-in for the crash-report SDK's crash-handling callback (the short names are the ones its
// callers use). The SDK calls d when it starts handling a crash, a and b for the extra text and
// data stored with the report, e while the report is saved and c when handling ends.
package com.tencent.feedback.eup;

public interface a_2 {
    /** Extra text for the report. */
    String a(boolean isNativeCrash, String crashType, String crashAddress, String crashStack, int processId,
             long crashTime);

    /** Extra data for the report. */
    byte[] b(boolean isNativeCrash, String crashType, String crashAddress, String crashStack, int processId,
             long crashTime);

    /** Handling ended; true would keep the crash from the next handler. */
    boolean c(boolean isNativeCrash);

    /** Handling starts. */
    void d(boolean isNativeCrash);

    /** The report is being saved; true would drop it. */
    boolean e(boolean isNativeCrash, String crashType, String crashAddress, String crashStack, String threadDetail,
              int processId, long crashTime, String tombName, String addressMode, String sdkVersion, String isRooted);
}

// Stand-in for the maker's performance-monitoring SDK: the staged-background owner. The stand-in
// runs no background checks; it keeps the configured count.
package com.tencent.matrix.lifecycle.owners;

public final class ProcessStagedBackgroundOwner {
    private static int maxCheckTimes;

    private ProcessStagedBackgroundOwner() {
    }

    public static void setMaxCheckTimes(int times) {
        maxCheckTimes = times;
    }
}

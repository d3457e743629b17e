// Stand-in for the maker's log library: network details for the log header. The stand-in has no
// network module, so there is nothing to record.
package com.tencent.mars.xlog;

public final class LogLogic {
    private LogLogic() {
    }

    public static void initIPxxLogInfo() {
    }
}

// Stand-in for the maker's performance-monitoring SDK: traffic-plugin settings.
package com.tencent.matrix.traffic;

import java.util.ArrayList;
import java.util.List;

public class TrafficConfig {
    public final boolean rxCollectorEnable;
    public final boolean txCollectorEnable;
    public final boolean dumpStackTraceEnable;
    public final boolean dumpNativeBackTraceEnable;
    private final List<String> ignoreSoFiles = new ArrayList<>();

    public TrafficConfig(boolean rxCollectorEnable, boolean txCollectorEnable,
                         boolean dumpStackTraceEnable, boolean dumpNativeBackTraceEnable) {
        this.rxCollectorEnable = rxCollectorEnable;
        this.txCollectorEnable = txCollectorEnable;
        this.dumpStackTraceEnable = dumpStackTraceEnable;
        this.dumpNativeBackTraceEnable = dumpNativeBackTraceEnable;
    }

    /**
     * Only stored here, unlike the library, which leaves the named native libraries unhooked.
     */
    public void addIgnoreSoFile(String soName) {
        ignoreSoFiles.add(soName);
    }
}

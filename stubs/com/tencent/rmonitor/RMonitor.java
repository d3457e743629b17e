// Stand-in for the maker's performance-monitor SDK: keeps the properties set, the monitors started
// and the current scene; nothing is reported.
package com.tencent.rmonitor;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RMonitor {
    private static final Map<Integer, Object> properties = new ConcurrentHashMap<>();
    private static volatile String scene = "";
    private static final Set<String> started = ConcurrentHashMap.newKeySet();

    private RMonitor() {
    }

    public static boolean setProperty(int key, Object value) {
        if (value == null) {
            return false;
        }
        properties.put(key, value);
        return true;
    }

    public static void startMonitors(List<String> monitors) {
        started.addAll(monitors);
    }

    public static void enterScene(String sceneName) {
        scene = sceneName == null ? "" : sceneName;
    }
}

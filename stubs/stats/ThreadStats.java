// Stand-in for the maker's thread-pool library: counts of the tasks dispatched, run, failed and
// cancelled, told also to the config's metrics hook.
package stats;

import java.util.Map;
import java.util.TreeMap;

import app.thread.ThreadConfig;

public final class ThreadStats {
    public static ThreadStats instance;
    private final MetricsHook hook;
    private final Map<String, Integer> counts = new TreeMap<>();

    private ThreadStats(MetricsHook hook) {
        this.hook = hook;
    }

    public static ThreadStats create(ThreadConfig config) {
        return new ThreadStats(config.metricsHook);
    }

    public synchronized void count(String event) {
        Integer old = counts.get(event);
        counts.put(event, old == null ? 1 : old + 1);
        if (hook != null) {
            hook.onCount(event);
        }
    }

    public synchronized Map<String, Integer> getCounts() {
        return new TreeMap<>(counts);
    }

    public interface MetricsHook {
        void onCount(String event);
    }
}

// Stand-in for the maker's performance-monitoring SDK: task monitor feature. Between a task's
// start and finish (same thread) it measures the thread's CPU time in jiffies (10 ms) and asks
// shouldTraceTask with the delta; the stand-in keeps no traces itself.
package com.tencent.matrix.batterycanary.monitor.feature;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbsTaskMonitorFeature extends AbsMonitorFeature {
    private final Map<Integer, TaskJiffiesSnapshot> running = new ConcurrentHashMap<>();

    public void onTaskStarted(String name, int hashcode) {
        running.put(hashcode, new TaskJiffiesSnapshot(name, SystemClock.currentThreadTimeMillis() / 10));
    }

    public void onTaskFinished(String name, int hashcode) {
        TaskJiffiesSnapshot bgn = running.remove(hashcode);
        if (bgn == null) {
            return;
        }
        TaskJiffiesSnapshot end = new TaskJiffiesSnapshot(name, SystemClock.currentThreadTimeMillis() / 10);
        TaskJiffiesSnapshot dlt = new TaskJiffiesSnapshot(name, end.jiffies.get() - bgn.jiffies.get());
        shouldTraceTask(new Snapshot.Delta<>(bgn, end, dlt));
    }

    protected abstract boolean shouldTraceTask(Snapshot.Delta<TaskJiffiesSnapshot> delta);

    public static class TaskJiffiesSnapshot extends Snapshot<TaskJiffiesSnapshot> {
        public final String name;
        public final DigitEntry<Long> jiffies;

        public TaskJiffiesSnapshot(String name, long jiffies) {
            this.name = name;
            this.jiffies = new DigitEntry<>(jiffies);
        }
    }
}

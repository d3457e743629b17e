/*
 * Keeps one counter per resource name in a static map that all subclasses and instances share.
 * getResource creates or reuses the entry for a name and wraps it in a new TrackedResource;
 * acquire and release raise and lower that entry's count; getActiveCounts snapshots the names
 * whose count is above zero. isActive and getIdleDuration are left to subclasses.
 */
package tracking;

import resource.TrackedResource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractUsageTracker implements UsageTracker {
    /**
     * Static, so every tracker sees the same counts; access is guarded by synchronizing on the map
     * itself.
     */
    private static final HashMap<String, TrackedResource.ResourceEntry> resources = new HashMap<>();

    /**
     * A release without a matching acquire drives the count negative, and getActiveCounts then
     * omits that name.
     */
    private void decrementCount(AtomicInteger atomicInteger) {
        int current;
        do {
            current = atomicInteger.get();
        } while (!atomicInteger.compareAndSet(current, current - 1));
    }

    private void incrementCount(AtomicInteger atomicInteger) {
        int current;
        do {
            current = atomicInteger.get();
        } while (!atomicInteger.compareAndSet(current, current + 1));
    }

    @Override
    public Map<String, Integer> getActiveCounts() {
        Map<String, Integer> pairs = new HashMap<>();
        HashMap<String, TrackedResource.ResourceEntry> hashMap = resources;
        synchronized (hashMap) {
            for (TrackedResource.ResourceEntry entry : hashMap.values()) {
                int countNum = entry.count.get();
                // Zero and negative counts are skipped, so a name acquired twice and released
                // twice is absent.
                if (countNum > 0) {
                    pairs.put(entry.name, Integer.valueOf(countNum));
                }
            }
        }
        return pairs;
    }

    @Override
    public void onReleaseComplete(TrackedResource trackedResource) {
    }

    @Override
    public void release(TrackedResource trackedResource) {
        decrementCount(trackedResource.entry.count);
    }

    @Override
    public TrackedResource getResource(String resourceName) {
        TrackedResource.ResourceEntry resourceEntry;
        HashMap<String, TrackedResource.ResourceEntry> hashMap = resources;
        synchronized (hashMap) {
            // Lookup and insert happen under one lock, so two callers asking for a new name share
            // one entry.
            resourceEntry = hashMap.get(resourceName);
            if (resourceEntry == null) {
                resourceEntry = new TrackedResource.ResourceEntry(resourceName, new AtomicInteger());
                hashMap.put(resourceName, resourceEntry);
            }
        }
        return new TrackedResource(resourceEntry);
    }

    @Override
    public void acquire(TrackedResource trackedResource) {
        incrementCount(trackedResource.entry.count);
    }
}

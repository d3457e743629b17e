/*
 * Contract for counting how often named resources are in use: get a handle by name, acquire and
 * release it, then query per-name counts, activity and idle time.
 */
package tracking;

import resource.TrackedResource;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface UsageTracker {
    Map<String, Integer> getActiveCounts();

    boolean isActive(TrackedResource trackedResource);

    void release(TrackedResource trackedResource);

    void onReleaseComplete(TrackedResource trackedResource);

    TrackedResource getResource(String resourceName);

    void acquire(TrackedResource trackedResource);

    long getIdleDuration(TrackedResource trackedResource, TimeUnit timeUnit);
}

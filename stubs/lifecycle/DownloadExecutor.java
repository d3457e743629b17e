// Stand-in for the maker's performance-monitoring SDK (its lifecycle package): the registry of
// foreground observers, kept by the SDK's process UI owner.
package lifecycle;

import com.tencent.matrix.lifecycle.owners.ProcessUIStartedStateOwner;

public final class DownloadExecutor {
    private DownloadExecutor() {
    }

    public static void register(ErrorReason observer) {
        ProcessUIStartedStateOwner.addLifecycleCallback(observer);
    }

    public static void unregister(ErrorReason observer) {
        ProcessUIStartedStateOwner.removeLifecycleCallback(observer);
    }
}

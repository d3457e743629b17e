// Stand-in for the maker's performance-monitoring SDK: foreground callbacks for the "some activity
// started" state, the same state that ProcessUILifecycleOwner tracks.
package com.tencent.matrix.lifecycle.owners;

import com.tencent.matrix.lifecycle.IMatrixForegroundCallback;

public final class ProcessUIStartedStateOwner {
    private ProcessUIStartedStateOwner() {
    }

    public static void addLifecycleCallback(IMatrixForegroundCallback callback) {
        ProcessUILifecycleOwner.attach();
        if (!ProcessUILifecycleOwner.callbacks.contains(callback)) {
            ProcessUILifecycleOwner.callbacks.add(callback);
        }
    }

    public static void removeLifecycleCallback(IMatrixForegroundCallback callback) {
        ProcessUILifecycleOwner.callbacks.remove(callback);
    }
}

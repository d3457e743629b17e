// Stand-in for the maker's performance-monitoring SDK: app-foreground delegate, backed by the
// process UI lifecycle owner.
package com.tencent.matrix;

import com.tencent.matrix.lifecycle.owners.ProcessUILifecycleOwner;
import com.tencent.matrix.listeners.IAppForeground;

public enum AppActiveMatrixDelegate {
    INSTANCE;

    public void addListener(IAppForeground listener) {
        ProcessUILifecycleOwner.addListener(listener);
    }

    public boolean isAppForeground() {
        return ProcessUILifecycleOwner.isProcessForeground();
    }
}

// Stand-in for the maker's performance-monitoring SDK: foreground enter/exit callback.
package com.tencent.matrix.lifecycle;

public interface IMatrixForegroundCallback {
    void onEnterForeground();

    void onExitForeground();
}

// Stand-in for the maker's performance-monitoring SDK (its lifecycle package): a foreground
// observer, told through the SDK's foreground callback when the process shows UI or stops.
package lifecycle;

import com.tencent.matrix.lifecycle.IMatrixForegroundCallback;

public abstract class ErrorReason implements IMatrixForegroundCallback {
    public abstract void onForeground();

    public abstract void onBackground();

    @Override
    public void onEnterForeground() {
        onForeground();
    }

    @Override
    public void onExitForeground() {
        onBackground();
    }
}

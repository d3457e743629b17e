/*
 * Holds a delay that switches between a foreground and a background value as lifecycle callbacks
 * arrive; register() hands the object to DownloadExecutor and stop() removes it.
 */
package app.foreground;

import lifecycle.DownloadExecutor;
import lifecycle.ErrorReason;

public class ForegroundDelay extends ErrorReason {
    /**
     * Starts at the constructor value and is overwritten on each onForeground or onBackground
     * call, so readers see the last state change.
     */
    private long currentDelay;
    private final long foregroundDelay;
    private final long backgroundDelay;

    public ForegroundDelay(long currentDelay, long foregroundDelay, long backgroundDelay) {
        this.currentDelay = currentDelay;
        this.foregroundDelay = foregroundDelay;
        this.backgroundDelay = backgroundDelay;
    }

    public long getCurrentDelay() {
        return currentDelay;
    }

    public void register() {
        DownloadExecutor.register(this);
    }

    @Override
    public void onBackground() {
        currentDelay = backgroundDelay;
    }

    @Override
    public void onForeground() {
        currentDelay = foregroundDelay;
    }

    public void stop() {
        DownloadExecutor.unregister(this);
    }
}

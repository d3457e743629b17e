// Stand-in for the maker's performance-monitoring SDK: base of the monitoring plugins.
package com.tencent.matrix.plugin;

import android.app.Application;

// The stand-in plugins find no issues, so the listener is never called.
public abstract class Plugin {
    private Application application;
    private boolean started;
    private boolean foreground;

    public void init(Application application, PluginListener listener) {
        this.application = application;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        stop();
    }

    /** The app went to the foreground (true) or the background. */
    public void onForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isStarted() {
        return started;
    }

    public Application getApplication() {
        return application;
    }
}

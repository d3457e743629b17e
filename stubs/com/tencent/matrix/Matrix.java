// Stand-in for the maker's performance-monitoring SDK's entry point: holds the application,
// the plugin listener and the installed plugins.
package com.tencent.matrix;

import android.app.Application;

import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.plugin.PluginListener;
import com.tencent.matrix.util.MatrixLog;

import java.util.HashSet;

/**
 * Unlike Matrix itself, this Builder takes no plugins and none are initialised, so plugins come
 * only through the set that getPlugins returns.
 */
public final class Matrix {
    private static volatile Matrix instance;
    private final Application application;
    private final PluginListener pluginListener;
    private final HashSet<Plugin> plugins = new HashSet<>();

    private Matrix(Application application, PluginListener pluginListener) {
        this.application = application;
        this.pluginListener = pluginListener;
    }

    /**
     * Matrix itself throws on a null argument; here null is accepted.
     */
    public static Matrix init(Matrix matrix) {
        synchronized (Matrix.class) {
            if (instance == null) {
                instance = matrix;
            }
        }
        return instance;
    }

    public static boolean isInstalled() {
        return instance != null;
    }

    public static Matrix with() {
        if (instance == null) {
            throw new IllegalStateException("monitoring is not initialised");
        }
        return instance;
    }

    public static void setLogIml(MatrixLog.MatrixLogImp imp) {
        MatrixLog.setMatrixLogImp(imp);
    }

    public Application getApplication() {
        return application;
    }

    public HashSet<Plugin> getPlugins() {
        return plugins;
    }

    public <T extends Plugin> T getPluginByClass(Class<T> cls) {
        for (Plugin plugin : plugins) {
            if (cls.isInstance(plugin)) {
                return cls.cast(plugin);
            }
        }
        return null;
    }

    public static final class Builder {
        private final Application application;
        private PluginListener pluginListener;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder pluginListener(PluginListener listener) {
            this.pluginListener = listener;
            return this;
        }

        public Matrix build() {
            return new Matrix(application, pluginListener);
        }
    }
}

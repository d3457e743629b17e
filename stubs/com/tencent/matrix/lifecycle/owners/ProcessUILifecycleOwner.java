// Stand-in for the maker's performance-monitoring SDK: tells whether this process shows UI.
// The process counts as foreground while at least one of its activities is started; the
// activity callbacks are registered on the Application the first time the owner is used.
package com.tencent.matrix.lifecycle.owners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.matrix.lifecycle.IMatrixForegroundCallback;
import com.tencent.matrix.listeners.IAppForeground;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks started activities through callbacks registered on the Application found by reflection at
 * first use, and registers nothing if none is found. Activities started before that first use are
 * never counted, so the process reads as background until the next start, unlike the library,
 * which registers its callbacks when it is initialised.
 */
public final class ProcessUILifecycleOwner {
    private static final List<IAppForeground> listeners = new CopyOnWriteArrayList<>();
    static final List<IMatrixForegroundCallback> callbacks = new CopyOnWriteArrayList<>();
    private static volatile int startedActivities;
    private static boolean attached;

    private ProcessUILifecycleOwner() {
    }

    public static void addListener(IAppForeground listener) {
        attach();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static boolean isProcessForeground() {
        attach();
        return startedActivities > 0;
    }

    static synchronized void attach() {
        if (attached) {
            return;
        }
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return;
        }
        if (app == null) {
            return;
        }
        attached = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    dispatch(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedActivities > 0 && --startedActivities == 0) {
                    dispatch(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void dispatch(boolean foreground) {
        for (IAppForeground listener : listeners) {
            listener.onForeground(foreground);
        }
        for (IMatrixForegroundCallback callback : callbacks) {
            if (foreground) {
                callback.onEnterForeground();
            } else {
                callback.onExitForeground();
            }
        }
    }
}

// Stand-in for the maker's hot-fix SDK: the application-like object that the patchable
// Application (RFixApplication) creates and hands its life-cycle calls to. The hooks do nothing
// by default; subclasses override them.
package com.tencent.rfix.entry;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.rfix.loader.entity.RFixLoadResult;
import com.tencent.tinker.entry.ApplicationLifeCycle;

public class DefaultRFixApplicationLike implements ApplicationLifeCycle {
    private final Application application;
    private final RFixLoadResult loadResult;

    public DefaultRFixApplicationLike(Application application, RFixLoadResult loadResult) {
        this.application = application;
        this.loadResult = loadResult;
    }

    public Application getApplication() {
        return application;
    }

    public RFixLoadResult getLoadResult() {
        return loadResult;
    }

    @Override
    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
    }

    public void onTerminate() {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public Resources getResources(Resources resources) {
        return resources;
    }
}

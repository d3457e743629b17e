// Stand-in for the maker's hot-fix SDK: the patchable Application. It loads no patch; it creates
// the named application-like class by reflection (constructor (Application, RFixLoadResult)) when
// the base context is attached, and hands it the life-cycle calls and resource look-ups.
package com.tencent.rfix.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;
import com.tencent.rfix.loader.entity.RFixLoadResult;

public class RFixApplication extends Application {
    private final String applicationLikeClassName;
    private DefaultRFixApplicationLike applicationLike;
    private boolean inLikeResources;

    /**
     * @param patchProcessName the process a patch would be applied in; with no patch to load the
     *                         stand-in has no use for it
     */
    protected RFixApplication(String applicationLikeClassName, String patchProcessName) {
        this.applicationLikeClassName = applicationLikeClassName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            applicationLike = (DefaultRFixApplicationLike) Class.forName(applicationLikeClassName, false, getClassLoader())
                    .getConstructor(Application.class, RFixLoadResult.class)
                    .newInstance(this, new RFixLoadResult());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + applicationLikeClassName, e);
        }
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationLike.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        applicationLike.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationLike.onConfigurationChanged(newConfig);
    }

    /** Asks the application-like object; a look-up made from inside that call gets the base one. */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (applicationLike == null || inLikeResources) {
            return resources;
        }
        inLikeResources = true;
        try {
            return applicationLike.getResources(resources);
        } finally {
            inLikeResources = false;
        }
    }
}

// Stand-in for KOOM's base module (not served by Maven Central): whether the app is in the
// foreground, as the monitors see it (some activity started and not stopped).
package com.kwai.koom.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

@Volatile
internal var _isForeground = false

val isForeground: Boolean
    get() = _isForeground

private var registered = false

internal fun registerApplicationExtension(application: Application) {
    if (registered) return
    registered = true
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        private var started = 0

        override fun onActivityStarted(activity: Activity) {
            _isForeground = ++started > 0
        }

        override fun onActivityStopped(activity: Activity) {
            started = maxOf(0, started - 1)
            _isForeground = started > 0
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}

/*
 * Defines callbacks for each step of an activity's lifecycle, plus onForeground and onBackground
 * with no activity argument.
 */
package app.lifecycle

import android.app.Activity

interface ActivityLifecycleListener {
    fun onCreate(activity: Activity)
    fun onPostCreate(activity: Activity)
    fun onStart(activity: Activity)
    fun onResume(activity: Activity)
    fun onPause(activity: Activity)
    fun onStop(activity: Activity)
    fun onDestroy(activity: Activity)
    fun onForeground()
    fun onBackground()
}

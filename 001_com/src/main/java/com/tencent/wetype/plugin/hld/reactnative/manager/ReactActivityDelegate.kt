/*
 * Relays an activity's result, back, menu-key, intent and lifecycle events to the React instance
 * manager of the default host from ReactNativeHostManager. The activity is held weakly, so once it
 * is collected the calls pass null for it. Most methods act only while the host hasInstance(), and
 * the Boolean methods return whether the event was handed on, letting the caller fall back to its
 * own handling. onPause and onResume compare this activity with ImeActivityManager's top activity
 * to choose which activity React treats as resumed.
 */
package com.tencent.wetype.plugin.hld.reactnative.manager

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import java.lang.ref.WeakReference

/**
 * Forwards the host activity's events to the default host's React instance manager.
 **/
class ReactActivityDelegate(activity: HostActivity) : TagProvider {
    override val TAG: String = "ReactActivityDelegate"

    /**
     * Held weakly so the delegate does not keep a destroyed activity alive.
     */
    private val activityRef = WeakReference<HostActivity>(activity)

    private val activity: HostActivity?
        get() {
            return activityRef.get()
        }

    /**
     * Each read calls getDefaultHost, which makes the single shared host on first use and returns
     * that same host afterwards.
     */
    private val reactNativeHost
        get() = ReactNativeHostManager.getDefaultHost()

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.reactInstanceManager.onActivityResult(activity, requestCode, resultCode, intent)
        }
    }

    /**
     * True means React received the back press, so the caller should not run its own back
     * handling.
     */
    fun onBackPressed(): Boolean {
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.reactInstanceManager.onBackPressed()
            return true
        }
        return false
    }

    fun onCreate() {
        warn(this, "onCreate activity=$activity")
        // Reads the instance manager once while the activity is created; the value is not kept.
        reactNativeHost.reactInstanceManager
    }

    fun onDestroy() {
        warn(this, "onDestroy reactNativeHost.hasInstance()=${reactNativeHost.hasInstance()}, activity=$activity")
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.reactInstanceManager.onHostDestroy(activity)
        }
    }

    fun onKeyDownMenu(keyCode: Int): Boolean {
        // All three conditions are needed: for example a menu key in a non-debug host returns
        // false and the key goes to the caller.
        if (reactNativeHost.hasInstance() && reactNativeHost.isDebugMode() && keyCode == KeyEvent.KEYCODE_MENU) {
            reactNativeHost.reactInstanceManager.showDevOptionsDialog()
            return true
        }
        return false
    }

    fun onNewIntent(intent: Intent?): Boolean {
        // The intent is passed on only when an instance exists; false tells the caller it was not
        // consumed.
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.reactInstanceManager.onNewIntent(intent)
            return true
        }
        return false
    }

    fun onPause() {
        val hasReactInstanceManager = reactNativeHost.hasInstance()
        val currentActivity: Activity? = ImeActivityManager.findTopActivity()
        warn(this, "onPause hasReactInstanceManager=$hasReactInstanceManager, currentActivity=$currentActivity, activity=$activity")
        if (hasReactInstanceManager) {
            // When a different top activity can handle hardware back, it is handed to onHostResume instead of
            // pausing. Otherwise onHostPause is called for this activity.
            if (currentActivity !== activity && currentActivity is DefaultHardwareBackBtnHandler) {
                reactNativeHost.reactInstanceManager.onHostResume(currentActivity, currentActivity)
            } else {
                // An AssertionError from onHostPause is caught and dropped, so onPause returns
                // normally.
                try {
                    reactNativeHost.reactInstanceManager.onHostPause(activity)
                } catch (e: AssertionError) {
                }
            }
        }
    }

    fun onResume() {
        try {
            val hasReactInstanceManager = reactNativeHost.hasInstance()
            val currentActivity: Activity? = ImeActivityManager.findTopActivity()
            warn(this, "onResume hasReactInstanceManager=$hasReactInstanceManager, currentActivity=$currentActivity, activity=$activity")
            if (hasReactInstanceManager) {
                // onHostResume runs only when this activity is on top. The cast throws if HostActivity isn't
                // a DefaultHardwareBackBtnHandler, and the catch below handles that.
                // RNManager.onResume runs whenever an instance exists.
                if (currentActivity === activity) {
                    reactNativeHost.reactInstanceManager.onHostResume(activity, activity as DefaultHardwareBackBtnHandler)
                }
                RNManager.onResume()
            }
        } catch (t: Throwable) {
            verbose(this, "onResume: run failed, error=$t")
            // Outside test builds the failure is only logged; test builds rethrow it.
            if (ImeConfig.isTestBuild()) throw t
        }
    }
}

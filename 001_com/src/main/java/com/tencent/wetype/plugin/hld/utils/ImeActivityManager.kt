/*
 * Tracks activities through lifecycle callbacks so other code can find the top activity or a React
 * activity by app id or module. activityRefs holds weak references in resume order, newest last,
 * and activityHashes marks which are resumed right now. Resume moves an activity to the end, pause
 * clears only its resumed mark, and destroy drops the reference. Resume and destroy also notify
 * ImeBusinessMgr.
 */
package com.tencent.wetype.plugin.hld.utils

import android.app.Activity
import app.log.StringUtils
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.reactnative.activity.SimpleReactActivity
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager
import java.lang.ref.WeakReference
import app.ime.reactnative.ModuleInfo

object ImeActivityManager : TagProvider {

    override val TAG: String
        get() = "ImeActivityManager"

    /**
     * Weak references keep tracking from holding a finished activity alive; entries can read null
     * until pruned on the next resume or destroy.
     */
    private val activityRefs = ArrayList<WeakReference<Activity>>()

    // Hash codes of the activities that are currently resumed
    private val activityHashes = HashSet<Int>()

    fun onActivityResumed(activity: Activity) {
        info("onActivityResumed activity=$activity")
        // Dropping the old entry and cleared references before adding keeps one entry per
        // activity, newest last; resuming A, B, then A again leaves [B, A].
        activityRefs.removeAll { it.get() == activity || it.get() == null }
        activityHashes.add(activity.hashCode())
        activityRefs.add(WeakReference(activity))
        ImeBusinessMgr.triggerActivityChangeByMainProcess(true)
    }

    fun onActivityPaused(activity: Activity) {
        info("onActivityPaused activity=$activity")
        // The reference stays, so a paused activity can still be returned by the fallback in
        // findTopActivity.
        activityHashes.remove(activity.hashCode())
    }

    fun onActivityDestroy(activity: Activity) {
        info("onActivityDestroy activity=$activity")
        activityRefs.removeAll { it.get() == activity || it.get() == null }
        ImeBusinessMgr.triggerActivityChangeByMainProcess(false)
    }

    fun onBundleModuleChanged(bundleName: String, moduleName: String, moduleInfo: ModuleInfo) {
    }

    fun hasActivityOf(activityClass: Class<out Activity>): Boolean {
        return activityRefs.any {
            // A cleared reference gives null, for which isInstance is false.
            activityClass.isInstance(it.get())
        }
    }

    fun findReactActivity(rnAppId: Int): Activity? {
        // Searching newest first means that when two activities share an rnAppId, the most
        // recently resumed one wins.
        return activityRefs.asReversed().asSequence()
            .mapNotNull { it.get() }
            .firstOrNull {
                it is SimpleReactActivity && it.rnAppId == rnAppId
            }
    }

    fun containsModule(moduleInfo: ModuleInfo): Boolean {
        activityRefs.forEach {
            val activity = it.get() as? SimpleReactActivity
            // The activity's bundle name is converted with BundleManager.getBundleKey before
            // comparing, while module names are compared as they are.
            if (activity != null && StringUtils.isEqual(
                    BundleManager.getBundleKey(activity.getBundleName()),
                    moduleInfo.bundleName
                )
                && StringUtils.isEqual(activity.getModuleName(), moduleInfo.moduleName)
            ) {
                return true
            }
        }
        return false
    }

    // Prefers the latest resumed activity, otherwise the latest one still alive
    fun findTopActivity(): Activity? {
        for (i in activityRefs.indices.reversed()) {
            val activity = activityRefs[i].get()
            // A cleared reference yields null, which is never in the set, so it is skipped.
            if (activityHashes.contains(activity?.hashCode())) {
                return activity
            }
        }
        return activityRefs.asReversed().find { it.get() != null }?.get()
    }
}

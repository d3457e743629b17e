// Stand-in for the host chat app's permission helper: Android's own permission check and request.
// There is no host activity to start screens for a result, so those start in a new task and
// report RESULT_CANCELED at once.
package com.tencent.mm.pluginsdk.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object PermissionChecker {
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasPermission(context: Context, permission: String) = checkPermission(context, permission)

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        activity.requestPermissions(permissions, requestCode)
    }

    /** Without an activity nothing can be asked: the callback gets the current grant state. */
    @JvmStatic
    fun requestPermissions(requestCode: Int, callback: (Int, Array<String>, IntArray) -> Unit, vararg permissions: String) {
        val context = application()
        callback(requestCode, arrayOf(*permissions), IntArray(permissions.size) { context.checkSelfPermission(permissions[it]) })
    }

    @JvmStatic
    fun startForResult(intent: Intent, callback: (Int, Int, Intent?) -> Unit) {
        application().startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        callback(0, Activity.RESULT_CANCELED, null)
    }

    @JvmStatic
    fun launchForResult(intent: Intent, callback: (Int, Int, Intent?) -> Unit) = startForResult(intent, callback)

    @JvmStatic
    fun startSettingsForResult(intent: Intent, callback: (Int, Int, Intent?) -> Unit) = startForResult(intent, callback)

    private fun application(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}

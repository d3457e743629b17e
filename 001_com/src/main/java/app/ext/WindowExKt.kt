/*
 * Adjusts how a window's status and navigation bars look. setLightStatusBar switches the status
 * bar to dark-on-light icons by a path chosen from the API level. The HostActivity helpers change
 * window flags and then set bar colours resolved through DpUtil.getColor.
 * setStatusAndNavigationBarColor picks the light status bar when CandidateSettings.isDarkMode() is
 * false and ends by delegating to setNavigationBarColor2.
 */
package app.ext

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil

internal fun setLightStatusBar(window: Window, lightStatusBar: Boolean): Boolean {
    try {
        // Only API 31 and above use the insets controller; API 30 still goes through the
        // visibility flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            WindowCompat.getInsetsController(window, window.decorView).let {
                it?.isAppearanceLightStatusBars = lightStatusBar
            }
        } else {
            val decorView = window.decorView
            val flags = decorView.systemUiVisibility
            // Sets or clears only the light-status-bar bit, keeping the other visibility bits.
            decorView.systemUiVisibility = if (lightStatusBar) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        // Any exception from either path gives false instead of propagating.
        return true
    } catch (e: Exception) {
        return false
    }
}

internal fun HostActivity.setNavigationBarColor2(color: Int) {
    window.apply {
        clearFlags(201326592)
        addFlags(Int.MIN_VALUE)
        navigationBarColor = DpUtil.getColor(this@setNavigationBarColor2, color)
    }
}

internal fun HostActivity.setStatusAndNavigationBarColor(statusBarColor: Int, navigationBarColor: Int) {
    window.apply {
        clearFlags(201326592)
        addFlags(Int.MIN_VALUE)
        setLightStatusBar(this, !CandidateSettings.isDarkMode())
        setStatusBarColor(DpUtil.getColor(this@setStatusAndNavigationBarColor, statusBarColor))
        // Inside window.apply this still resolves to the HostActivity extension, so the same flag
        // changes run again before the navigation colour is set.
        setNavigationBarColor2(navigationBarColor)
    }
}

/** The two helpers above in the form their screens call them, the activity first. */
@JvmName("setNavigationBarColor2Of")
internal fun setNavigationBarColor2(activity: HostActivity, color: Int) = activity.setNavigationBarColor2(color)

@JvmName("setStatusAndNavigationBarColorOf")
internal fun setStatusAndNavigationBarColor(activity: HostActivity, statusBarColor: Int, navigationBarColor: Int) =
    activity.setStatusAndNavigationBarColor(statusBarColor, navigationBarColor)

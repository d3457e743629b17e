// Stand-in for the host chat app's window and screen helper, read from Android's system
// resources. There is no fold API here, so no device counts as foldable.
package com.tencent.mm.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

object WindowUtils {
    @Volatile
    private var smallestWidthDp = -1

    /** Drops the cached screen size; the next query reads it again. */
    @JvmStatic
    fun clearCache() {
        smallestWidthDp = -1
    }

    @JvmStatic
    fun refresh() {
        smallestWidthDp = Resources.getSystem().configuration.smallestScreenWidthDp
    }

    private fun smallestWidth(): Int {
        if (smallestWidthDp < 0) refresh()
        return smallestWidthDp
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun isNightMode(configuration: Configuration): Boolean =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isDarkMode(configuration: Configuration) = isNightMode(configuration)

    @JvmStatic
    fun isSystemDarkMode() = isNightMode(Resources.getSystem().configuration)

    @JvmStatic
    fun isDarkMode() = isSystemDarkMode()

    /** Whether the keyboard's skin follows the system's dark mode: the keyboard's own setting. */
    @JvmStatic
    fun isFollowSystemDarkMode() = com.tencent.wetype.plugin.hld.utils.ImeSettingUtil.isDarkModeFollowSystem()

    @JvmStatic
    fun isSkinAutoMode() = true

    @JvmStatic
    fun isPad() = smallestWidth() >= 600

    @JvmStatic
    fun isTablet() = isPad()

    @JvmStatic
    fun isLargeScreen() = isPad()

    @JvmStatic
    fun isMiTablet() = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) && isPad()

    @JvmStatic
    fun isFold() = false

    @JvmStatic
    fun isFoldDevice() = false

    @JvmStatic
    fun isFolded() = false
}

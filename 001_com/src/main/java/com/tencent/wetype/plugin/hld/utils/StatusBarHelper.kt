/*
 * Adjusts an Activity's system bars and the views under them: it caches the status bar height and
 * uses it to push views down, makes the status and navigation bars transparent, and sets their
 * icon contrast. The transparent setters read the night state from KeyboardLayoutHelper.isDark()
 * and pass its inverse to the matching light-icon setter. All state lives in this singleton, so
 * the cached height is shared by every caller.
 */
package com.tencent.wetype.plugin.hld.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat

object StatusBarHelper {

    /**
     * Cache for getStatusBarHeight. A value of 0 means it has not been read yet, so a resource
     * that really yields 0 is looked up again on every call.
     */
    private var statusBarHeight: Int = 0
    var contentInset: Int = 0

    /**
     * 为视图添加状态栏高度的topMargin
     */
    fun addStatusBarMargin(vararg views: View) {
        // Each call adds the height on top of the current topMargin, so calling it twice on the
        // same view offsets the view by twice the height. Views whose layoutParams are not
        // MarginLayoutParams are skipped.
        views.forEach { view ->
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.topMargin += getStatusBarHeight(view.context)
                view.requestLayout()
            }
        }
    }

    /**
     * 获取状态栏高度，获取失败时返回137
     */
    fun getStatusBarHeight(context: Context): Int {
        return runCatching {
            // Once a positive height is cached, it is returned without touching resources.
            if (statusBarHeight > 0) return@runCatching statusBarHeight
            // getIdentifier returns 0 when the dimen is missing. getDimensionPixelSize then
            // throws, runCatching catches it, and the method returns 137 without caching it.
            val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
            statusBarHeight
        }.getOrDefault(137)
    }


    /**
     * 设置导航栏图标的颜色
     *
     * @param activity activity
     * @param light    是否为亮色
     */
    fun setLightNavigationBar(activity: Activity, light: Boolean) {
        when {
            // From Android R the insets controller sets the flag. A null controller makes this a
            // silent no-op.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val insetsController = WindowCompat.getInsetsController(
                    activity.window,
                    activity.window.decorView
                )
                insetsController?.isAppearanceLightNavigationBars = light
            }

            // Between O and R the flag bit is toggled on the decor view, and the other visibility
            // bits are kept. Below O neither branch matches, so nothing changes.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                var flags = activity.window.decorView.systemUiVisibility
                activity.window.decorView.systemUiVisibility = if (!light) {
                    // 把导航栏的图标颜色改成白色
                    flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                } else {
                    // 把导航栏的图标颜色改成深色
                    flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        }
    }

    /**
     * 设置状态栏图标的颜色
     *
     * @param activity activity
     * @param light    是否为亮色
     */
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val window = activity.window
        // Every version below R takes the systemUiVisibility path, which keeps all bits except
        // LIGHT_STATUS_BAR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //新版本处理
            val insetsController =
                WindowCompat.getInsetsController(window, window.decorView)
            insetsController?.isAppearanceLightStatusBars = light
        } else {
            //兼容旧版本的处理
            window.decorView.run {
                systemUiVisibility = if (light) {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    //清除LIGHT_STATUS_BAR这个标记位
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    /**
     * 设置页面的导航栏为透明（自动识别夜间模式）
     */
    fun setTransparentNavigationBar(activity: Activity) {
        activity.window.run {
            // setNavigationBarContrastEnforced exists only from Q. Without it, the system may
            // still draw a scrim over the transparent bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Turn off the forced translucent system UI scrim
                setNavigationBarContrastEnforced(false)
            }
            // 清除半透明导航栏标志位
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // 设置FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS标志位，由窗口绘制系统栏背景
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 表示页面的布局，可以延申到navigationBar处去
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            // 把导航栏的背景色设置为透明色
            navigationBarColor = Color.TRANSPARENT
        }
        // For example, isDark() true gives light = false, which clears the light-navigation flag.
        val isDarkMode = KeyboardLayoutHelper.isDark()
        // 如果当前是黑夜, 图标为白色
        setLightNavigationBar(activity, !isDarkMode)
    }

    /**
     * 设置页面的状态栏为透明（自动识别夜间模式）
     */
    fun setTransparentStatusBar(activity: Activity) {
        activity.window.run {
            // 清除半透明状态栏标志位
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 设置FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS标志位，由窗口绘制系统栏背景
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 1. 表示页面的布局，可以延申到status的颜色处去
            // 2. 把状态栏的背景色设置为透明色，也不会影响显示效果
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN：它限定了UI的显示区域，让其占满整块屏幕，这个标志位带来的效果是状态栏会浮在UI上面。
            // SYSTEM_UI_FLAG_LAYOUT_STABLE：系统栏显示或隐藏时保持布局稳定。
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // 把状态栏的背景色设置为透明色
            statusBarColor = Color.TRANSPARENT
        }
        // The icon contrast is set after the window flags, so the status bar matches the current
        // night state.
        val isDarkMode = KeyboardLayoutHelper.isDark()
        // 如果当前是黑夜, 图标为白色
        setLightStatusBar(activity, !isDarkMode)
    }
}

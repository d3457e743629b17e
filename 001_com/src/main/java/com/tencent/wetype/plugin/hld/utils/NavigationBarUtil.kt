/*
 * Measures the navigation bar from the input container's position and size against the real
 * display size. The result is cached per orientation in memory and saved to ImeSettingUtil
 * settings. Getters return the cached value if there is one; otherwise they measure, keep heights
 * only within 0–400 px, and fall back to the last saved setting when a measurement is rejected. A
 * global layout listener on the input container re-measures on layout, clears the stale cache
 * entry, and then refreshes keyboard padding or the whole input view layout. The listener also
 * schedules its own removal one second after it sees a new height. Width emissions from
 * CandidateSettings clear the caches and re-attach the listener.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.adjust.ImeAdjustViewMgr
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import app.log.AppContext2
import app.log.Logger2
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object NavigationBarUtil {

    /**
     * null after reset. It is set true once the landscape width path has run and notified
     * listeners, and set to the current orientation on the height path.
     */
    private var cachedLandscape: Boolean? = null

    /**
     * -1 means not measured since the last reset, so the next getter call measures again.
     */
    private var landscapeHeight = -1
    private var portraitHeight = -1

    private val isLandscape get() = CandidateSettings.isLandscape2()

    private var landscapeWidth = -1

    /**
     * Pending job that removes the layout listener after a delay. It is cancelled and replaced
     * whenever a new height value arrives.
     */
    private var delayedRemoval: Deferred<Unit>? = null

    /**
     * Last height value that scheduled a removal. It returns to -1 once that removal has run.
     */
    private var currentOrientation = -1

    private val navBarLayoutListener = NavBarLayoutListener()

    init {
        ViewScopes.appScope.launch {
            // Each emitted width clears the cached sizes and re-registers the layout listener, so
            // the next layout pass measures again.
            CandidateSettings.widthFlow.collectLatest {
                Logger2.i(TAG,
                    "currentOrientation changed, current value:$it, do recalculateNavHeight")
                reset()
                attachLayoutListener()
            }
            FloatingKeyboardStore.enabledFlow.collectLatest {
                Logger2.i(TAG,
                    "floatingState changed, current value:$it, do recalculateNavHeight")
                reset()
                attachLayoutListener()
            }
        }
    }

    private fun attachLayoutListener() {
        val viewTreeObserver = ImeKeyboardSwitch.inputContainerOrEmpty().viewTreeObserver
        val listener = navBarLayoutListener
        // Removing the listener first keeps this single instance from being registered twice on
        // the same observer.
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun scheduleListenerRemoval(
        g: Int,
        view: View,
        listener: ViewTreeObserver.OnGlobalLayoutListener,
        l1: Long
    ) {
        // Example with l1 = 1000: height 120 arrives at t=0 and again at t=500, and the listener
        // is removed at t=1000. If 130 arrives at t=800 instead, the pending job is cancelled and
        // removal moves to t=1800.
        if (g != -1 && g != currentOrientation) {
            delayedRemoval?.cancel()
            currentOrientation = g
            delayedRemoval = ViewScopes.appScope.async {
                delay(l1)
                view.viewTreeObserver.apply {
                    // Android's ViewTreeObserver throws IllegalStateException when a listener is
                    // removed from an observer that is no longer alive.
                    if (isAlive) {
                        removeOnGlobalLayoutListener(listener)
                    }
                }
                currentOrientation = -1
                Logger2.i(TAG,
                    "removeGlobalLayoutListenerDelay done, final value:$currentOrientation, isLandScape:$isLandscape")
            }
        }
    }

    private fun getLandscapeNavBarWidthImp(
        context: Context = AppContext2.context
    ): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getRealSize(point) // real point
        // In landscape the longer display side is the full width. The bar width is the part the
        // container does not cover; for example, 2400 − 2280 = 120.
        val windowWidth = max(point.x, point.y)
        val width = ImeKeyboardSwitch.inputContainerOrEmpty().width
        val navWidth = windowWidth - width
        Logger2.d(TAG, "getLandscapeNavBarWidthImp: landscape nav width $navWidth")
        return navWidth
    }

    private fun getNavBarHeightInternal(
        context: Context = AppContext2.context
    ): Int {
        // A height of 0 means the container is not laid out yet. Callers treat -1 as an invalid
        // reading.
        if (ImeKeyboardSwitch.inputContainerOrEmpty().height == 0) {
            return -1
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val point = Point()

        // If OutOfMemoryError is caught, point stays at 0,0, so navHeight comes out negative and
        // callers reject it as out of range.
        try {
            wm.defaultDisplay.getRealSize(point) // real screen point
        } catch (e: OutOfMemoryError) {
            Logger2.e(TAG, "getNavBarHeightInternal: ${e.message}")
        }

        val location = IntArray(2)
        ImeKeyboardSwitch.inputContainerOrEmpty().getLocationOnScreen(location)

        val screenHeight = if (isLandscape) {
            min(point.x, point.y)
        } else {
            max(point.x, point.y)
        }

        val keyboardBottom = location[1] + ImeKeyboardSwitch.inputContainerOrEmpty().height

        // Example: screen height 2400, container top 1600 and height 680 give a bottom of 2280 and
        // a bar height of 120.
        val navHeight = screenHeight - keyboardBottom
        Logger2.d(TAG,
            "getNavBarHeightInternal: nav height $navHeight, point.y=${point.y}, location[1]=${location[1]}, " + "ImeKeyboardSwitch.getInputContainer().height=${ImeKeyboardSwitch.inputContainerOrEmpty().height}, isLandscape=$isLandscape")
        return navHeight
    }

    private fun getRealTimeKeyboardWidth(context: Context = AppContext2.context): Int {
        var width = CandidateSettings.getKeyboardWidth()
        // In landscape the width is capped at 2156 × densityScale, rounded. Left and right
        // keyboard padding are then subtracted from the result.
        val defaultLandscapeWidth = (CandidateSettings.densityScale * 2156.0).roundToInt()
        if (isLandscape) {
            width = min(defaultLandscapeWidth, width)
        }
        val padding = CandidateSettings.getKeyboardPadding()
        width = width - padding.getRightPadding() - padding.getLeftPadding()
        Logger2.d(TAG, "getRealTimeKeyboardWidth :${width}")
        return width
    }

    /**
     * 重置导航栏的监听条件
     */
    fun reattachLayoutListener() {
        attachLayoutListener()
    }

    fun reset() {
        cachedLandscape = null
        landscapeHeight = -1
        portraitHeight = -1
        landscapeWidth = -1
    }

    fun hasNavBar(): Boolean {
        // In landscape this checks the landscape height, because getPortraitNavBarHeight delegates
        // to it.
        return getPortraitNavBarHeight() > 0
    }

    /**
     * Lookup order: the in-memory value, then the saved width while the container has no width,
     * then a fresh measurement. The fresh value is cached and saved only if it is 400 or less;
     * otherwise the saved width is returned.
     */
    fun getLandscapeNavBarWidth(context: Context = AppContext2.context): Int {
        if (landscapeWidth != -1) {
            Logger2.d(TAG, "getLandscapeNavBarWidth return navBarLandscapeWidth:$landscapeWidth")
            return landscapeWidth
        }

        val saveLandscapeWidth = ImeSettingUtil.getIntSetting("ime_nav_bar_last_landscape_width_new")
        if (ImeKeyboardSwitch.inputContainerOrEmpty().width == 0) {
            Logger2.d(TAG, "getLandscapeNavBarWidth return saveLandscapeWidth:$saveLandscapeWidth")
            return saveLandscapeWidth
        }

        val w = getLandscapeNavBarWidthImp()
        if (w <= 400) { // 限定导航栏宽度最大为 400px
            landscapeWidth = w
            ImeSettingUtil.setIntSetting("ime_nav_bar_last_landscape_width_new", w)
            return w
        }

        return saveLandscapeWidth
    }

    fun getPortraitNavBarHeight(context: Context = AppContext2.context): Int {
        // A floating keyboard leaves no bar to pad for, so the result is 0 and no cache is
        // touched.
        if (FloatingKeyboardManager.isFloatingShowing()) {
            return 0
        }

        if (isLandscape) {
            return getLandscapeNavBarHeight(context)
        }

        if (portraitHeight == -1) {
            val h = getNavBarHeightInternal(context)

            // h < 0 already covers -1. A rejected reading is not cached, so the next call measures
            // again; the saved height is returned meanwhile.
            if (h == -1 || h > 400 || h < 0) {  // 限定导航栏高度最大为 400px
                return ImeSettingUtil.getIntSetting("ime_nav_bar_last_portrait_height_new")
            }

            portraitHeight = h
            ImeSettingUtil.setIntSetting("ime_nav_bar_last_portrait_height_new", h)
        }

        Logger2.d(TAG, "getRealNavBarHeight: navBarPortraitHeight$portraitHeight")
        return portraitHeight
    }

    /** The navigation bar height in the current orientation. */
    fun getNavigationBarHeight(context: Context = AppContext2.context): Int = getPortraitNavBarHeight(context)

    fun getLandscapeNavBarHeight(context: Context = AppContext2.context): Int {
        // Same cache, measure and fall-back scheme as the portrait height, but with its own cache
        // field and saved setting.
        if (landscapeHeight == -1) {
            val h = getNavBarHeightInternal(context)

            if (h == -1 || h > 400 || h < 0) {  // 限定导航栏高度最大为 400px
                return ImeSettingUtil.getIntSetting("ime_nav_bar_last_landscape_height_new")
            }

            landscapeHeight = h
            ImeSettingUtil.setIntSetting("ime_nav_bar_last_landscape_height_new", h)
        }

        Logger2.d(TAG, "getRealNavBarHeight: navBarLandscapeHeight$landscapeHeight")
        return landscapeHeight
    }

    fun getBottomPaddingWithNavBar(defaultBottomPadding: Int): Int {
        val height = getPortraitNavBarHeight()

        // 防止高度为负
        val bottomPadding = max(min(defaultBottomPadding - height, defaultBottomPadding), 0)
        Logger2.i(TAG,
            "getSuitableKeyboardBottomPaddingWithNavBar: defaultBottomPadding:$defaultBottomPadding," + "  bottomPadding=$bottomPadding, isLandscape=$isLandscape")
        return bottomPadding
    }

    fun getBottomPaddingWithNavBarForLandscape(defaultBottomPadding: Int): Int {
        val height = getLandscapeNavBarHeight()

        // 防止高度为负
        val bottomPadding = max(min(defaultBottomPadding - height, defaultBottomPadding), 0)
        Logger2.i(TAG,
            "getSuitableKeyboardBottomPaddingWithNavBarForLandscape: defaultBottomPadding:$defaultBottomPadding," + "  bottomPadding=$bottomPadding, isLandscape=$isLandscape")
        return bottomPadding
    }

    private class NavBarLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes are ignored while the adjust view is showing, while input is inactive,
            // or while the floating keyboard is showing.
            if (ImeAdjustViewMgr.isAdjustViewShowing()) {
                return
            }

            val wxIme = WxHldService.callbackProxy
            if (wxIme != null && !wxIme.isInputActive) {
                return
            }

            if (FloatingKeyboardManager.isFloatingShowing()) {
                return
            }

            Logger2.d(TAG,
                "onGlobalLayout: inputContainerLandscapeWidth=${ImeKeyboardSwitch.inputContainerOrEmpty().width}," + " inputContainerPortraitHeight=${ImeKeyboardSwitch.inputContainerOrEmpty().height}")

            val navBarHeight = getNavBarHeightInternal()
            val view = ImeKeyboardSwitch.inputContainerOrEmpty()
            val listener = this
            // Passes the raw reading even if it is -1; the schedule ignores -1.
            scheduleListenerRemoval(navBarHeight, view, listener, TimeUnit.SECONDS.toMillis(1))

            // A landscape height of 0 means the bar sits beside the keyboard rather than below it,
            // so its width is measured instead.
            if (isLandscape && navBarHeight == 0) {
                if (ImeKeyboardSwitch.inputContainerOrEmpty().width == 0) {
                    return
                }

                if (cachedLandscape == true) {
                    return // 已经设置了
                }

                val w = getRealTimeKeyboardWidth()
                val parentWidth = CandidateSettings.getScreenWidth()

                // A keyboard as wide as the screen leaves no side bar, so nothing is marked or
                // refreshed.
                if (w == parentWidth) {
                    return
                }

                cachedLandscape = true

                // Clearing the cached width forces getLandscapeNavBarWidth below to measure again
                // instead of returning the old width.
                landscapeWidth = -1
                CandidateSettings.notifyListeners()

                val width = getLandscapeNavBarWidth()
                Logger2.i(TAG, "onGlobalLayout: landscape nav bar width $width")
            } else {
                cachedLandscape = isLandscape

                if (ImeKeyboardSwitch.inputContainerOrEmpty().height == 0) {
                    return  // 还没有加载完毕
                }

                // An unchanged valid reading ends the pass early, before any padding or layout
                // refresh.
                if (navBarHeight != -1) {
                    val e = if (isLandscape) landscapeHeight else portraitHeight
                    if (navBarHeight == e) {
                        return
                    }
                }

                // Only the current orientation's cache is cleared. The getter call below then
                // measures and stores it, through getLandscapeNavBarHeight when in landscape.
                if (isLandscape) {
                    landscapeHeight = -1
                } else {
                    portraitHeight = -1
                }

                val h = getPortraitNavBarHeight()
                Logger2.i(TAG,
                    "onGlobalLayout: ${if (isLandscape) "landscape" else "portrait"} nav bar height $h")
            }

            // If the input view is hidden, only the padding is refreshed. Otherwise the keyboard
            // data cache is rebuilt and the input view layout is updated at once.
            if (WxHldService.callbackProxy?.isInputViewShown != true) {
                CandidateSettings.refreshKeyboardPadding()
            } else {
                CandidateSettings.resetKeyboardDataCache(AppContext2.context, true)
                ImeKeyboardSwitch.updateInputViewLayout()
            }
        }
    }

    private const val TAG = "WxIme.NavigationBarUtil"
}

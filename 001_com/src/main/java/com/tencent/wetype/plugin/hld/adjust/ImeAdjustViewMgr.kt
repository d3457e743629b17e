/*
 * Runs the popup through which the user resizes the keyboard, and passes the user's adjustments
 * back into the keyboard settings. showAdjustView rebuilds the popup when needed, resizes the
 * host's fullscreen area, works out where the anchor sits on screen and posts the popup's show.
 * The adjust view then calls back through the AdjustController methods: applyFirstRange gives live
 * changes, applySecondRange saves and reports them, and confirm or cancel close the popup. All
 * state sits in this singleton. dismissAdjustView drops the view and window, so the next show
 * builds them again.
 */
package com.tencent.wetype.plugin.hld.adjust

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardResetSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.Section
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.BasePopupWindow
import app.beltalio.KeyboardAction
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import app.beltalio.SceneType
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The views and window are held in this singleton between a show and a dismiss, and clearState
 * releases them.
 */
@SuppressLint("StaticFieldLeak")
object ImeAdjustViewMgr : AdjustController {
    private var anchorOffsetY = 0
    private var anchorX = 0
    private var isBottomYOffsetSet = false

    private var isInitialized = false
    /**
     * A value of 1 selects the settings-page path, which requests an IME hide, waits, and reports
     * under the app-settings scene. Any other value dismisses at once and reports as a keyboard
     * action.
     */
    private var sourceType = 0
    private var anchorView: View? = null
    private var adjustWindow: BasePopupWindow? = null
    private var adjustView: KeyboardAdjustView2? = null
    /**
     * Records whether the current view is the split variant. showAdjustView compares it with the
     * current layout mode and rebuilds when they differ.
     */
    private var useAltAdjustView = false
    /**
     * Used both as the popup height and as the amount subtracted when the popup's top is computed.
     */
    private var adjustHeight = 0
    /**
     * Set to false by clearState, so every show after a dismiss goes through init again.
     */
    private var isViewReady = false

    /**
     * Each list is run in insertion order. Show callbacks run on every showAdjustView. Hide
     * callbacks run only when dismissAdjustView gets past its guards.
     */
    val showCallbacks = arrayListOf<() -> Unit>()
    val hideCallbacks = arrayListOf<() -> Unit>()

    @SuppressLint("ClickableViewAccessibility")
    fun init(context: Context, isPortrait: Boolean) {
        val startTime = System.currentTimeMillis()
        ensureAdjustWindow(context)
        updateLayoutSize(null)
        isInitialized = true
        Logger2.i("WxIme.ImeAdjustViewMgr", "init inter time:${System.currentTimeMillis() - startTime}")
    }

    /**
     * Pulls five values from CandidateSettings for the given type and passes them to the adjust
     * view. The window takes its width from the second value and its height from the fourth, which
     * is stored in adjustHeight.
     */
    private fun updateLayoutSize(keyboardType: KeyboardType?) {
        val keyboardWidth = CandidateSettings.getKeyWidth(keyboardType)
        val screenWidth = CandidateSettings.getKeyMarginEnd(keyboardType)
        val screenHeight = CandidateSettings.getKeyMarginStart(keyboardType)
        val EXTRA_AREA_HEIGHT = CandidateSettings.getKeyMarginTop(keyboardType)
        val keyboardHeight = CandidateSettings.getKeyMarginBottom(keyboardType)
        adjustHeight = EXTRA_AREA_HEIGHT

        adjustView?.layoutKeyboard(
            keyboardType,
            keyboardWidth,
            screenWidth,
            screenHeight,
            EXTRA_AREA_HEIGHT,
            keyboardHeight,
            EXTRA_AREA_HEIGHT,
        )

        adjustWindow?.width = screenWidth
        adjustWindow?.height = adjustHeight
    }

    /**
     * Binds the padding to the view before checking the anchor. If the anchor is null, the view is
     * rebound but the anchor position fields keep their previous values.
     */
    private fun updateAnchorPosition(keyboardPadding: Section, baseWidth: Int) {
        adjustView?.bindModel(keyboardPadding, baseWidth)
        val extraAreaView = anchorView
        if (extraAreaView == null) {
            Logger2.w("WxIme.ImeAdjustViewMgr", "updateUI error mAnchorView is null")
            return
        }
        val location = IntArray(2)
        extraAreaView.getLocationOnScreen(location)
        anchorX = location[0]
        // Worked example: anchor y 1200, the CandidateSettings value 0, height 600, bottom 40 and
        // adjustHeight 100 give candidateTop 1740. With the IME window top at 1000, anchorOffsetY
        // comes out as 740, measured from that window rather than the screen.
        val candidateTop = location[1] + CandidateSettings.getKeyboardType() + keyboardPadding.height + keyboardPadding.bottom - adjustHeight
        val context = AppContext2.getContext()
        anchorOffsetY = candidateTop - WxElroDex.getImeWindowTop(context)
        // True only when the anchor's bottom edge lands exactly on the value from
        // getDefaultPadding. In landscape, this makes the popup bottom-aligned.
        isBottomYOffsetSet = (location[1] + extraAreaView.height) == CandidateSettings.getDefaultPadding()

        WxElroDex.logDebug("WxIme.ImeAdjustViewMgr") {
            "mAnchorView left ${getAnchorX()} up ${getAnchorOffsetY()} ${location[0]} ${location[1]} statusBar:${WxElroDex.getImeWindowTop(AppContext2.getContext())}isBottomYOffset:${isBottomYOffsetSet()} width:${extraAreaView.width} height:${extraAreaView.height} appHeight:${CandidateSettings.getDefaultPadding()}"
        }
    }

    fun isAdjustViewShowing(): Boolean {
        return adjustWindow?.isShowing == true
    }

    override fun reset() {
        resetAdjustDefault()
    }

    /**
     * Sets the adjusting padding back to the stored padding, or the default if none is stored,
     * then re-anchors and refreshes. The stored padding itself is not written here.
     */
    private fun resetAdjustDefault() {
        Logger2.i("WxIme.ImeAdjustViewMgr", "resetAdjustDefault")
        val padding = ImeSettingUtil.getKeyboardPaddingOrDefault()
        CandidateSettings.updateAdjustingKeyboardPadding(
            padding.height,
            padding.leftPadding,
            padding.rightPadding,
            padding.bottom,
            padding.middle,
        )
        Logger2.d("WxIme.ImeAdjustViewMgr", "resetAdjustDefault ${padding}")

        // The base width is the screen width less both side paddings. For example, 1080 - 20 - 30
        // = 1030.
        updateAnchorPosition(padding, CandidateSettings.getScreenWidth() - padding.leftPadding - padding.rightPadding)
        refreshKeyboardViewSize()
    }

    private fun reportFinishAdjust(
        keyboardType: KeyboardType?,
        originPadding: Section,
        currentPadding: Section,
        isLandscape: Boolean,
        isSplitMode: Boolean,
        sourceType: Int,
    ) {
        // Each padding is encoded as height&width&bottom&left&middle, where width is the keyboard
        // width less both side paddings. Middle is sent only in split mode; otherwise it is 0.
        val landscape = if (isLandscape) "1" else "0"
        val split = if (isSplitMode) "1" else "0"
        val origin = originPadding.height.toString() + "&" + (CandidateSettings.getKeyboardWidth(keyboardType) - originPadding.getRightPadding() - originPadding.getLeftPadding()) + "&" + originPadding.bottom + "&" + originPadding.getLeftPadding() + "&" + if (isSplitMode) originPadding.middle else 0
        val target = currentPadding.height.toString() + "&" + (CandidateSettings.getKeyboardWidth(keyboardType) - currentPadding.getRightPadding() - currentPadding.getLeftPadding()) + "&" + currentPadding.bottom + "&" + currentPadding.getLeftPadding() + "&" + if (isSplitMode) currentPadding.middle else 0
        // Example: portrait, not split, height 600, keyboard width 1080, left 20, right 30, bottom
        // 40 gives the string "0&0&600&1030&40&20&0" on each side of the semicolon, old values
        // before it and new values after.
        val adjustMode = "$landscape&$split&$origin;$landscape&$split&$target"

        if (sourceType == 1) {
            ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_subpage_display_setting, ReportAction.wt_app_action_finish_adjust_keyboard_size, adjustMode)
        } else {
            ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_finish_adjust_keyboard_size, SceneType.scene_keyboard_plus_panel, adjustMode)
        }
    }

    /**
     * The popup is rebuilt when the layout mode changed since the view was created, or when a
     * dismiss has cleared it.
     */
    fun showAdjustView(extraAreaView: View, sourceType: Int) {
        val keyboardType = KeyboardType.fromValue(ImeKeyboardSwitch.currentMainKeyboard())
        if (useAltAdjustView != CandidateSettings.shouldUseSplitLayout(keyboardType) || !isViewReady) {
            val context = AppContext2.getContext()
            isViewReady = false
            init(context, true)
        }

        this.anchorView = extraAreaView
        this.sourceType = sourceType
        val keyboardPadding = CandidateSettings.layoutFor(keyboardType)

        // Goes from the input container to its FrameLayout parent, then to that parent's
        // LinearLayout parent, then to that layout's first child. If any step has a different
        // type, the resize is skipped and nothing is logged.
        val inputContainer = ImeKeyboardSwitch.inputContainerOrEmpty()
        val inputContainerParent = inputContainer.parent
        if (inputContainerParent is FrameLayout) {
            val keyboardInnerContainer = inputContainerParent.parent
            if (keyboardInnerContainer is LinearLayout) {
                val fullscreenArea = keyboardInnerContainer.getChildAt(0)
                if (fullscreenArea is LinearLayout) {
                    // 按键盘高度调整全屏区域的高度
                    val layoutParams = fullscreenArea.layoutParams
                    val originHeight = layoutParams.height
                    // Example: screen height 2400, padding height 600 and bottom 40 give a
                    // fullscreen area height of 1760.
                    layoutParams.height = CandidateSettings.getScreenHeight() - (keyboardPadding.height + keyboardPadding.bottom)
                    fullscreenArea.layoutParams = layoutParams
                    Logger2.d("WxIme.ImeAdjustViewMgr", "onShow origin_height:$originHeight InputContainer_height:${inputContainer.layoutParams.height}, fullscreenArea_height:${fullscreenArea.layoutParams.height}, params:${layoutParams}")
                }
            }
        }

        updateLayoutSize(keyboardType)
        updateAnchorPosition(keyboardPadding, CandidateSettings.getCachedGap(keyboardType))
        // The show is posted, while the mode switches and show callbacks below run right away.
        // Callers are therefore told of the show before the popup is on screen.
        postShowHandleView()
        ImeKeyboardResetSwitch.setLeftMode(true)
        CandidateSettings.setOverrideEnabled(true)
        invokeShowCallbacks()
    }

    private fun applyAdjustment(
        startOffsetX: Int,
        keyboardHeight: Int,
        keyboardLeftWidth: Int,
        keyboardRightWidth: Int,
        keyboardBottomOffset: Int,
    ) {
        // If the height or left width, whichever is larger, falls below the scaled 130 threshold,
        // single-hand mode is switched off before the padding is saved.
        val splitThreshold = CandidateSettings.scaleByWidth(130)
        if (max(keyboardHeight, keyboardLeftWidth) < splitThreshold && ImeSettingUtil.isSingleHandModeEnabled()) {
            ImeSettingUtil.setSingleHandModeEnabled(false)
        }
        // This call saves the padding. applyFirstRange, by contrast, only changes the live
        // adjusting padding.
        ImeSettingUtil.setAdjustPadding(startOffsetX, keyboardHeight, keyboardLeftWidth, keyboardRightWidth, keyboardBottomOffset)
        refreshKeyboardViewSize()
    }

    override fun confirm() {
        if (sourceType == 1) {
            Logger2.i("WxIme.WxHldService", "requestHideSelf....onclick root")
            WxHldService.callbackProxy?.requestHideSelf(0)
            delayOnHide()
        } else {
            dismissAdjustView()
        }
    }

    /**
     * Gives live feedback while the user drags. Nothing is saved or reported here.
     */
    override fun applyFirstRange(first: Int, x: Int, y: Int, w: Int, h: Int) {
        CandidateSettings.updateAdjustingKeyboardPadding(first, x, y, w, h)
        refreshKeyboardViewSize()
    }

    override fun applySecondRange(first: Int, x: Int, y: Int, w: Int, h: Int) {
        val keyboardType = KeyboardType.fromValue(ImeKeyboardSwitch.currentMainKeyboard())
        // The padding is read before and after applyAdjustment, so the report shows the old and
        // new values side by side.
        val originKeyboardPadding = ImeSettingUtil.getKeyboardPadding(keyboardType)
        applyAdjustment(first, x, y, w, h)
        val currentKeyboardPadding = ImeSettingUtil.getKeyboardPadding(keyboardType)
        reportFinishAdjust(keyboardType, originKeyboardPadding, currentKeyboardPadding, CandidateSettings.isLandscape2(), CandidateSettings.shouldUseSplitLayout(keyboardType), sourceType)

        if (sourceType == 1) {
            Logger2.i("WxIme.WxHldService", "requestHideSelf....onclick app setting")
            WxHldService.callbackProxy?.requestHideSelf(0)
            delayOnHide()
        } else {
            dismissAdjustView()
        }
    }

    override fun cancel() {
        if (sourceType == 1) {
            Logger2.i("WxIme.WxHldService", "requestHideSelf....onclick cancelrv")
            WxHldService.callbackProxy?.requestHideSelf(0)
            delayOnHide()
        } else {
            dismissAdjustView()
        }
    }

    /**
     * Runs on the app coroutine scope, so the dismiss happens 300 ms after the hide request
     * instead of at the same moment.
     */
    private fun delayOnHide() {
        ViewScopes.getAppScope().launch {
            delay(300)
            dismissAdjustView()
        }
    }

    fun hideAdjustView(context: Context) {
        dismissAdjustView()
    }

    fun dismissAdjustView() {
        Logger2.d("WxIme.ImeAdjustViewMgr", "onHide")
        // Calls that come before any init are only logged.
        if (!isInitialized) {
            Logger2.i("WxIme.ImeAdjustViewMgr", "onHide:init wait....")
            return
        }
        // Teardown, override reset and hide callbacks run only while the window is showing or a
        // show has set the anchor, so repeated dismiss calls are no-ops.
        if (!isAdjustViewShowing() && anchorView == null) return

        // The window is dismissed first. The view and window references are then dropped, so later
        // show calls must build new ones.
        adjustWindow?.dismiss()
        anchorView = null
        clearState()
        ImeKeyboardResetSwitch.setLeftMode(false)
        CandidateSettings.setOverrideEnabled(false)
        // Clears CandidateSettings' cached keyboard data before the padding refresh, so the
        // keyboard is measured again now that the override is off.
        refreshView()
        invokeHideCallbacks()
    }

    private fun invokeShowCallbacks() {
        showCallbacks.forEach { it() }
    }

    private fun invokeHideCallbacks() {
        hideCallbacks.forEach { it() }
    }

    fun refreshKeyboardViewSize() {
        Logger2.i("WxIme.ImeAdjustViewMgr", "onlyUpdateKeyboardViewSize resetView")
        CandidateSettings.refreshKeyboardPadding()
    }

    private fun refreshView() {
        CandidateSettings.clearCachedKeyboardData()
        refreshKeyboardViewSize()
    }

    /**
     * Builds the view and window only when something is missing or the ready flag was cleared.
     * Otherwise the existing pair is reused.
     */
    private fun ensureAdjustWindow(context: Context) {
        if (!isViewReady || adjustView == null || adjustWindow == null) {
            adjustView = createAdjustView(context)
            val popupWindow = BasePopupWindow(adjustView!!)
            popupWindow.isClippingEnabled = true
            // The popup does not take part in the input method. Its window type comes from
            // WxElroDex.getPlatformCode().
            popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            popupWindow.windowLayoutType = WxElroDex.getPlatformCode()
            adjustWindow = popupWindow
            isViewReady = true
        }
    }

    @JvmStatic
    fun getAnchorOffsetY(): Int = anchorOffsetY

    @JvmStatic
    fun getAnchorX(): Int = anchorX

    @JvmStatic
    fun isBottomYOffsetSet(): Boolean = isBottomYOffsetSet

    private fun clearState() {
        adjustView = null
        adjustWindow = null
        isViewReady = false
    }

    /**
     * Picks the split or regular adjust view from the current main keyboard, and records the
     * choice in useAltAdjustView.
     */
    private fun createAdjustView(context: Context): KeyboardAdjustView2 {
        val keyboardType = KeyboardType.fromValue(ImeKeyboardSwitch.currentMainKeyboard())
        Logger2.d("WxIme.ImeAdjustViewMgr", "createAdjustView keyboardType$keyboardType")
        return if (CandidateSettings.shouldUseSplitLayout(keyboardType)) {
            useAltAdjustView = true
            ImeAdjustViewSplit(context, this)
        } else {
            useAltAdjustView = false
            KeyboardAdjustView(context, this)
        }
    }

    /**
     * Returns without showing if the anchor has been detached or its window token is gone by the
     * time the posted runnable runs.
     */
    private fun showHandleWindow(extraAreaView: View, popupWindow: BasePopupWindow) {
        if (!extraAreaView.isAttachedToWindow) return
        val win = extraAreaView.windowToken
        if (win == null || !win.isBinderAlive) return

        // In landscape with the anchor bottom-aligned, the popup is pinned to the bottom of the
        // anchor. Otherwise it is placed from the top at anchorOffsetY. Failures are logged rather
        // than thrown.
        runCatching {
            if (CandidateSettings.isLandscape2() && isBottomYOffsetSet) {
                popupWindow.showAtLocation("scene_adjust_view_new", extraAreaView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                popupWindow.showAtLocation("scene_adjust_view_new", extraAreaView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, anchorOffsetY)
            }
        }.onFailure { throwable ->
            Logger2.e("WxIme.ImeAdjustViewMgr", "showAdjustHandleView error, ${throwable.stackTraceToString()}", throwable)
        }
    }

    /**
     * Uses the window and anchor that exist now. If a dismiss clears them before the runnable
     * runs, that runnable still has the old references and checks only the anchor's attachment.
     */
    private fun postShowHandleView() {
        val popupWindow = adjustWindow ?: run {
            Logger2.w("WxIme.ImeAdjustViewMgr", "mAdjustHandleWidow is null?")
            return
        }
        val extraAreaView = anchorView ?: run {
            Logger2.w("WxIme.ImeAdjustViewMgr", "mAnchorView is null?")
            return
        }
        extraAreaView.post { showHandleWindow(extraAreaView, popupWindow) }
    }
}

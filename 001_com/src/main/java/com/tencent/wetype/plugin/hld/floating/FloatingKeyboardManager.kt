/*
 * Keeps the state and windows of the floating keyboard for the input method: whether floating is
 * on, where the floating window sits and how large it is, and when it turns on or off by itself
 * for each app. setFloatingKeyboardState is the main switch between modes: it closes conflicting
 * panels, writes FloatingKeyboardStore.enabledState, updates the per-package black and white lists
 * and recomputes the keyboard area. showFloatingKeyboard and createAndShowPopupWindow place the
 * content view in a FloatingWindow anchored at the bottom start of a target view, and a second
 * adjust popup shows a bitmap snapshot while the size is being adjusted. Specs (width,
 * paddingStart, paddingBottom) pass through updateFloatingKeyboardSpecs into
 * checkFloatingHeightFit, which shrinks or moves the window so it fits the visible display frame.
 * Most window work runs in ViewScopes.appScope coroutines, and the lateinit views are checked with
 * isInitialized before most uses.
 */
package com.tencent.wetype.plugin.hld.floating

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.view.ViewCompat

import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.adjust.ImeKeyboardResetView
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.coroutine.CrashReportHelper
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.hardware.HardwareStateFlags
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.ime.view.showToastOnKeyboardContent

import app.beltalio.ExceptionType

import app.log.AppContext2
import app.log.Logger2
import app.serialization.JsonCodec

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import kotlinx.coroutines.cancel

/**
 * A single object. The first access to any member runs the init block below, which loads the
 * package lists and starts the flow collectors.
 */
internal object FloatingKeyboardManager : TagProvider {
    /**
     * Converted from dp to pixels once, when the object is initialised, so later density changes
     * do not alter these three values.
     */
    val padding = WxImeUIUtil.dpToPx(15)
    val floatingWidth = WxImeUIUtil.dpToPx(860)
    val minHeight = WxImeUIUtil.dpToPx(128)

    /**
     * A separate flag from FloatingKeyboardStore.enabledFlow. setFloatingState sets it and
     * updateEditModeCoroutine clears it after three seconds, and isFloating() reads it. Whether
     * floating mode itself is on is read from the store through isFloatingShowing().
     */
    private val floatingState = MutableStateFlow(false)
    val floatingStateFlow: StateFlow<Boolean> = floatingState.asStateFlow()

    /**
     * The main floating window. createAndShowPopupWindow and setFloatingKeyboardView assign it,
     * and every reader in this object checks isInitialized first because nothing is assigned
     * before the first show.
     */
    private lateinit var floatingKeyboardView: FloatingWindow

    /**
     * setFloatingAlpha reads this without an isInitialized check, so it must be set before that
     * call. The other readers here check isInitialized and skip their work while it is unset.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var floatingKeyboardContentView: FloatingKeyboardContentView

    /**
     * The second window used while the size is adjusted. showAdjustKeyboardPopup or
     * showPopupForAdjustSize creates it, and dismissAdjustPopupAfter dismisses it and resets it to
     * null.
     */
    internal var adjustPopupWindow: FloatingWindow? = null

    /**
     * The content view shown inside adjustPopupWindow. It is reused while non-null, and
     * bitmapCache can only load a bitmap while it is set.
     */
    @SuppressLint("StaticFieldLeak")
    internal var anchorView: FloatingKeyboardContentView? = null

    // 悬浮键盘最小底部间距
    var minBottomPadding = 0

    /**
     * True after checkAutoShowFloating turned floating on by itself. It is cleared when the user
     * turns floating off, when auto floating turns it off again, or when the device rotates to
     * portrait. While it is true, leaving the landscape layout switches floating off again.
     */
    private var autoFloatingPending = false
    /**
     * The last package name checked and its auto-floating decision. It is reset to null whenever a
     * user action changes the package lists, so the next check reads the lists again.
     */
    var packageFloatingCache: Pair<String, Boolean>? = null

    @Volatile
    var forceFloatingState: Boolean? = null

    /**
     * Built with the application context when the object initialises. It supplies the visible
     * display frame for rectCache, holds the readyChangeToNoneFloatingMode state for the
     * snap-to-dock animation, and serves as the fallback anchor view in onOrientationChanged.
     */
    @SuppressLint("StaticFieldLeak")
    val floatingKeyboardController = FloatingKeyboardBottomIndicator(AppContext2.getContext())

    /**
     * Packages for which the user turned floating off (black) or on (white) in landscape.
     * setFloatingKeyboardState adds a package to one list and removes it from the other, so the
     * two lists stay disjoint. saveFloatingPackageSettings persists them and loadPackageSettings
     * restores them.
     */
    private val autoFloatingBlackList = HashSet<String>()
    private val autoFloatingWhiteList = HashSet<String>()

    // 调用 dismiss 后仍在显示的弹窗
    internal val dismissedPopups = ConcurrentHashMap<WeakReference<PopupWindow>, Any>()

    /**
     * loadPackageSettings runs first, so the lists are filled before any collector or auto check
     * reads them. The first collector also receives the current value at start, so a disabled
     * store dismisses any windows right away and again on every later change to false.
     */
    init {
        loadPackageSettings()
        ViewScopes.appScope.launch {
            FloatingKeyboardStore.enabledFlow.collectLatest { enabled ->
                if (!enabled) {
                    dismissFloating()
                }
            }
        }
        // drop(1) skips the value current at startup, so FloatingStateCollector only sees real
        // changes of the enabled state.
        ViewScopes.appScope.launch {
            FloatingKeyboardStore.enabledFlow.drop(1).collectLatest { FloatingStateCollector().collectState(it) }
        }

        // When the custom phrase edit offset changes, the stored specs are checked again with
        // checkScreenHeight false, so a window that no longer fits is shrunk or moved rather than
        // having a mode closed.
        ViewScopes.appScope.launch {
            CustomPhraseSwitch.editOffsetState.collectLatest {
                checkFloatingHeightFit(FloatingKeyboardStore.specsFlow.value, false)
            }
        }

        // A change of keyboard width can change the keyboard height, so the same fit check runs
        // again with the stored specs.
        ViewScopes.appScope.launch {
            KeyboardLayoutHelper.widthFlow.collectLatest {
                checkFloatingHeightFit(FloatingKeyboardStore.specsFlow.value, false)
            }
        }
    }

    /**
     * The getter yields null while anchorView is null. The 15 ms ttl equals the delay between the
     * two reads in refreshSpecsBitmapCoroutine.
     */
    internal val bitmapCache = ValueWithCache<Bitmap>(
        initialValue = null,
        ttlMillis = 15,
        loadIfNull = true,
        getter = {
            anchorView?.let { AnchorBitmapProvider() }
        }
    )
    /**
     * Holds the visible display frame of the controller view for one second.
     * checkFloatingHeightFit reads it through getRect.
     */
    internal val rectCache = ValueWithCache(
        initialValue = Rect(),
        ttlMillis = TimeUnit.SECONDS.toMillis(1),
        getter = {
            Rect().also { floatingKeyboardController.getWindowVisibleDisplayFrame(it) }
        }
    )

    override val TAG: String get() {
        return "WxIme.FloatingKeyboardManager"
    }

    /**
     * Reads the short-lived local flag, not the enabled state in the store.
     */
    fun isFloating(): Boolean = floatingStateFlow.value

    /**
     * Falls back to an empty Rect. checkFloatingHeightFit treats a bottom of 0 or less as an
     * unknown frame.
     */
    fun getRect(): Rect = rectCache.get() ?: Rect()

    /**
     * Returns at once, because all the work runs in an appScope coroutine. The bottom offset is
     * max(paddingBottom, minBottomPadding - shadowMargin). For example, paddingBottom 10,
     * minBottomPadding 40 and shadowMargin 8 give 32, so the window never sits below the
     * controller gap.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createAndShowPopupWindow(
        specs: FloatingKeyboardSpecs,
        context: Context,
        targetView: View
    ) {
        ViewScopes.appScope.launch {
            // The content view takes the input view as it is made; a new one is made while the
            // input view is elsewhere (first show, or back from docked).
            if (!::floatingKeyboardContentView.isInitialized ||
                ImeKeyboardSwitch.inputContainerOrEmpty().rootView !== floatingKeyboardContentView.rootView
            ) {
                // The launcher handles the first show and the return from docked mode. Returning
                // here keeps a second window from being built on top of it.
                InitPopupWindowAndShowLauncher(specs, context, targetView).run()
                return@launch
            }
            val view = floatingKeyboardContentView
            view.setFloatingSpecs(specs)
            // A new FloatingWindow is built on each call. Its height is the content view's total
            // height after the new specs are applied to it.
            val window = FloatingWindow(
                contentView = view,
                width = specs.width,
                height = view.ensureTotalHeight(),
            )
            // Forwards each touch the window receives to the content view. The returned Boolean
            // decides whether the window consumes the event.
            window.setTouchInterceptor { _, event ->
                dispatchFloatingTouch(event)
            }
            // If the system closes the window while floating is still enabled, this callback shows
            // it again.
            window.callback = newPopupShowAction(context, targetView)
            // Stored before the attach check, so isFloatingViewShowing and dismissFloating see
            // this window even when the target view is detached and the window is never shown.
            floatingKeyboardView = window
            if (ViewCompat.isAttachedToWindow(targetView)) {
                window.showAtLocation(
                    targetView,
                    Gravity.START or Gravity.BOTTOM,
                    specs.paddingStart,
                    max(specs.paddingBottom, minBottomPadding - FloatingSizes.shadowMargin)
                )
            }
        }
    }

    /**
     * Builds the callback for a FloatingWindow. It receives whether the window is showing and a
     * Long that it ignores.
     */
    internal fun newPopupShowAction(
        context: Context,
        targetView: View
    ): (Boolean, Long) -> Unit {
        return { isShowing, _ ->
            // 弹窗被系统关闭而仍处于悬浮状态时重新显示
            if (!isShowing && isFloatingShowing() && targetView.isAttachedToWindow) {
                showFloatingKeyboard(context, targetView)
            }
        }
    }

    /**
     * Returns true only when this call switched the floating state. The parameter defaults to the
     * enabled state in the store, but onOrientationChanged passes the saved setting instead.
     */
    fun checkAutoShowFloating(
        isFloatingKeyboardShowing: Boolean = isFloatingShowing()
    ): Boolean {
        val packageNameListEnable = isUseLandscapeFloatingKeyboard()
        val packageName = WxEngineMgr.getCurrentPackageName()
        val isHardwareKeyboard = HardwareStateFlags.hardwareKeyboardState().value
        // A connected hardware keyboard or a non-landscape layout disables auto floating. The
        // decision per package is cached, so a package is looked up again only when the current
        // package or the package lists change.
        val shouldFloating = if (!isHardwareKeyboard && packageNameListEnable) {
            val packageNameToFloating = packageFloatingCache
            if (packageNameToFloating != null && packageNameToFloating.first == packageName) {
                packageNameToFloating.second
            } else {
                // shouldAutoFloat returns false for a blank package, so the cache can hold a false
                // decision for an empty name.
                val target = shouldAutoFloat(packageName)
                packageFloatingCache = Pair(packageName, target)
                target
            }
        } else false

        debugLazy {
            "checkAutoShowFloating, isFloatingKeyboardShowing:$isFloatingKeyboardShowing, shouldFloating:$shouldFloating"
        }

        var result = false
        // When the current package is this app's own package, none of the three cases runs, and
        // only the fallback dismissal below can act.
        if (packageName != AppContext2.getContext().packageName) {
            // Case one: landscape, the decision is to float, and the passed state is off. The
            // inner check against the store keeps the code from switching on again when the store
            // is already on.
            if (packageNameListEnable && shouldFloating && !isFloatingKeyboardShowing) {
                if (!isFloatingShowing()) {
                    Logger2.info(
                        TAG,
                        "checkAutoShowFloating, set floating..."
                    )
                    autoFloatingPending = true
                    setFloatingKeyboardState(
                        isFloating = true,
                        isUserInteract = false
                    )
                    result = true
                }
            } else if (packageNameListEnable && !shouldFloating && isFloatingKeyboardShowing) {
                if (isFloatingShowing()) {
                    Logger2.info(
                        TAG,
                        "checkAutoShowFloating, dismiss floating... "
                    )
                    autoFloatingPending = false
                    setFloatingKeyboardState(
                        isFloating = false,
                        isUserInteract = false
                    )
                    result = true
                }
            } else if (!packageNameListEnable && autoFloatingPending && isFloatingKeyboardShowing) {
                autoFloatingPending = false
                if (isFloatingShowing()) {
                    Logger2.info(TAG, "checkAutoShowFloating, cancel floating...")
                    setFloatingKeyboardState(
                        isFloating = false,
                        isUserInteract = false
                    )
                    result = true
                }
            }
        }
        // When nothing changed and floating is off in the store, any windows still showing are
        // dismissed. For example, a call after rotating back to portrait with floating off closes
        // leftover windows.
        if (!result) {
            if (!isFloatingShowing()) {
                dismissFloating()
            }
        }
        return result
    }

    /**
     * The assignment runs only when the value differs. When the value is true, the adjust popup is
     * shown with forceShow at the current main window's content view, in that view's context.
     */
    fun setFloatingState(isFloating: Boolean) {
        if (isFloating != floatingStateFlow.value) {
            floatingState.value = isFloating
        }
        if (isFloating) {
            ViewScopes.appScope.launch {
                if (::floatingKeyboardView.isInitialized) {
                    floatingKeyboardView.contentView?.let {
                        showAdjustKeyboardPopup(it.context, it, true)
                    }
                }
            }
        }
    }

    internal fun dismissAdjustPopupAfter(delayMillis: Long) {
        // 仅在强制显示、调整弹窗显示中或其内容完全可见时才需要关闭
        if (forceFloatingState != true) {
            if (adjustPopupWindow?.isShowing != true) {
                if (anchorView?.alpha != 1.0f) {
                    return
                }
            }
        }
        // On the main thread the coroutine starts undispatched, and delay(0) does not suspend, so
        // a zero delay dismisses before this call returns. From any other thread the work is
        // posted to the main dispatcher.
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ) {
            delay(delayMillis)
            dismissPopupWindow(adjustPopupWindow)
            // Both references are cleared, so the next showAdjustKeyboardPopup builds a new
            // content view and a new window.
            adjustPopupWindow = null
            anchorView = null
        }
    }

    /**
     * Caps the candidate area height. For example, a tablet with display height 1600 and available
     * height 1000 gives min(1600, 1000) * 2 / 3 = 666. A landscape phone gets half of the larger
     * value. Any other layout gets the full available height.
     */
    fun calcCandidateMaxHeight(
        availableHeight: Int,
        screenDisplayHeight: Int
    ): Int {
        return if (KeyboardLayoutHelper.isTabletLayout() || KeyboardLayoutHelper.isFoldDeviceAndFoldState()) {
            min(screenDisplayHeight, availableHeight) * 2 / 3
        } else {
            if (isUseLandscapeFloatingKeyboard()) {
                max(screenDisplayHeight, availableHeight) / 2
            } else {
                if (KeyboardLayoutHelper.isFoldDeviceAndFoldState()) {
                    max(screenDisplayHeight, availableHeight) / 2
                } else {
                    availableHeight
                }
            }
        }
    }

    /**
     * The start height is (availableHeight - extra panel height - totalWidth) * keyboard ratio +
     * totalPadding. It is raised to at least the row height and capped by calcFloatingPadding. Off
     * tablets and folded devices the cap equals the start height, so the result is exactly the
     * start height. On a tablet with display 1600 and width 2560, the row height is 533 and the
     * cap is 800, so a start height of 500 becomes 533.
     */
    fun calcKeyboardHeight(
        availableHeight: Int,
        type: KeyboardType? = KeyboardType.fromValue(ImeKeyboardSwitch.currentMainKeyboard())
    ): Int {
        val keyboardDisplayHeight = KeyboardLayoutHelper.getScreenDisplayHeight()
        val availableWidth = KeyboardLayoutHelper.getScreenDisplayWidth()
        val anchorHeight = calcKeyboardRowHeight(
            screenDisplayHeight = keyboardDisplayHeight,
            availableWidth,
        )
        // Whenever the current main keyboard is HandWrite, HandWrite is used in place of the
        // passed type.
        val keyboardInputType = if (ImeKeyboardSwitch.currentMainKeyboard() == KeyboardType.HandWrite.value) KeyboardType.HandWrite else type
        val keyboardInitHeight = ((availableHeight - getOtherModeHeight() - FloatingSizes.totalWidth) * ImeSettingUtil.getKeyboardRatio(
            keyboardInputType
        ) + FloatingSizes.totalPadding).toInt()
        val floatingPadding = calcFloatingPadding(
            keyboardInitHeight,
            keyboardDisplayHeight,
            availableWidth
        )
        return min(max(keyboardInitHeight, anchorHeight), floatingPadding)
    }

    /**
     * The upper bound used by calcKeyboardHeight. On tablets and folded devices it is half the
     * smaller screen side; otherwise the start height passes through unchanged.
     */
    fun calcFloatingPadding(
        keyboardInitHeight: Int,
        keyboardDisplayHeight: Int,
        availableWidth: Int
    ): Int {
        return if (KeyboardLayoutHelper.isTabletLayout()) {
            min(keyboardDisplayHeight, availableWidth) / 2
        } else if (KeyboardLayoutHelper.isFoldDeviceAndFoldState()) {
            min(keyboardDisplayHeight, availableWidth) / 2
        } else {
            keyboardInitHeight
        }
    }

    /**
     * The lower bound used by calcKeyboardHeight. For example, a landscape phone with display
     * height 1080 and width 2400 gets max(1080, 2400) / 3 = 800. A portrait phone gets two thirds
     * of the display height.
     */
    fun calcKeyboardRowHeight(
        screenDisplayHeight: Int,
        availableWidth: Int
    ): Int {
        return if (KeyboardLayoutHelper.isTabletLayout()) {
            min(screenDisplayHeight, availableWidth) / 3
        } else if (KeyboardLayoutHelper.isFoldDeviceAndFoldState()) {
            min(screenDisplayHeight, availableWidth) / 3
        } else {
            if (isUseLandscapeFloatingKeyboard()) {
                max(screenDisplayHeight, availableWidth) / 3
            } else {
                if (KeyboardLayoutHelper.isFoldDeviceAndFoldState()) {
                    min(screenDisplayHeight, availableWidth) / 3
                } else {
                    screenDisplayHeight * 2 / 3
                }
            }
        }
    }

    /**
     * When the requested state already matches the store, the call only logs and may clear the
     * pending flag. Otherwise, any open translate, custom emoji or AI panel is closed and the
     * whole call is retried after 200 ms. Because each retry checks again, several open panels are
     * closed one per round.
     */
    fun setFloatingKeyboardState(
        isFloating: Boolean,
        isUserInteract: Boolean = true,
        currentPackageName: String = WxEngineMgr.getCurrentPackageName()
    ) {
        Logger2.info(
            TAG,
            "setFloatingKeyboardState isFloating:$isFloating" +
                ", floatingKeyboardState.value:" + FloatingKeyboardStore.enabledFlow.value +
                " isUserInteract:" + isUserInteract +
                ", currentPackageName:" + currentPackageName
        )
        if (!isFloating && isUserInteract && autoFloatingPending) {
            // 如果是自动弹出，用户手动取消，后续不再自动弹出
            Logger2.info(
                TAG,
                "dismiss by user when auto show floating"
            )
            autoFloatingPending = false
        }

        // The request is compared with the store's enabled state, not with the local isFloating
        // flag.
        if (isFloating != isFloatingShowing()) {
            ImeKeyboardSwitch.launchKeyboardInit()
            // After the panel is asked to close, the return stops this call. The 200 ms retry runs
            // again from the top with the same arguments.
            if (TranslatingWhileWritingManager.isTranslating) {
                TranslatingWhileWritingManager.showTranslatingPanel(false)
                ViewScopes.appScope.launch {
                    delay(200)
                    setFloatingKeyboardState(isFloating, isUserInteract, currentPackageName)
                }
                return
            }
            if (ImeCustomEmojiMgr.isCustomEmojiState()) {
                ImeCustomEmojiMgr.switchCustomEmojiState(
                    false,
                    ImeCustomEmojiMgr.SwitchFromSource.OpenFloatingKeyboard
                )
                ViewScopes.appScope.launch {
                    delay(200)
                    setFloatingKeyboardState(isFloating, isUserInteract, currentPackageName)
                }
                return
            }
            if (ImeCloudRequestAiMgr.isSessionActive()) {
                ImeCloudRequestAiMgr.resetState()
                ViewScopes.appScope.launch {
                    delay(200)
                    setFloatingKeyboardState(isFloating, isUserInteract, currentPackageName)
                }
                return
            }
            if (isCustomPhraseEditing()) {
                // 如果正在编辑常用语，悬浮窗直接退出编辑
                CustomPhraseSwitch.clearEditViews(false)
                ImeKeyboardSwitch.candidateView?.closeCustomPhrase()
                ImeKeyboardSwitch.resetInputState(false)
            }

            // The snap-to-dock ready state is reset, so a pending prompt from the earlier mode
            // does not carry over.
            floatingKeyboardController.readyChangeToNoneFloatingMode.value = false
            if (isFloating) {
                // When full-screen handwriting is active, the setting is turned off and the
                // keyboard switches to HandWrite before floating starts.
                if (ImeSettingUtil.isHandWriteFullScreen() && ImeKeyboardSwitch.isHandWriteType(
                        ImeKeyboardSwitch.currentMainKeyboard()
                    )
                ) {
                    ImeSettingUtil.setHandWriteFullScreen(false)
                    ImeKeyboardSwitch.switchKeyboard(KeyboardType.HandWrite)
                }
            }

            // This write drives the init collectors: a change to false dismisses the windows, and
            // every change reaches FloatingStateCollector.
            FloatingKeyboardStore.enabledState.value = isFloating
            // Only user actions change the package lists and the saved setting. Automatic switches
            // leave the saved value alone, which lets onOrientationChanged compare the saved value
            // with the current state.
            if (isUserInteract) {
                if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.HandwriteFindWordT26) || ImeKeyboardSwitch.isKeyboardValueOf(
                        KeyboardType.HandwriteFindWordT9
                    )
                ) {
                    ImeCandidateTipsToastMgr.reset(false, false)
                }
                ImeKeyboardSwitch.resetKeyboardPanels()
                if (!isFloating) {
                    ImeKeyboardSwitch.restoreKeyboard(true)
                    dismissFloating()
                    // A blank package name is never added to either list.
                    if (isUseLandscapeFloatingKeyboard() && currentPackageName.isNotBlank()) {
                        // quit floating keyboard for user setting list
                        autoFloatingBlackList.add(currentPackageName)
                        autoFloatingWhiteList.remove(currentPackageName)
                    }
                } else {
                    resetKeyboardSize()
                    if (isUseLandscapeFloatingKeyboard() && currentPackageName.isNotBlank()) {
                        autoFloatingBlackList.remove(currentPackageName)
                        autoFloatingWhiteList.add(currentPackageName)
                    }
                }
                // The cache is cleared so the next checkAutoShowFloating reads the new lists
                // rather than an old decision.
                if (isUseLandscapeFloatingKeyboard()) {
                    packageFloatingCache = null
                    saveFloatingPackageSettings()
                }

                // A failure to save is ignored. The in-memory state has already changed, so only
                // the persisted value can fall behind.
                try {
                    FloatingKeyboardStore.saveEnabledState(isFloating)
                } catch (e: Throwable) {
                }
            }

            // 计算键盘区域
            KeyboardLayoutHelper.updateKeyboardArea()
            // The keyboard area is recomputed after the store write, so the layout uses the new
            // mode. notifyChange is false, and the new mode is applied by resumeKeyboardMode
            // afterwards.
            KeyboardLayoutHelper.resetLayoutState()
            KeyboardLayoutHelper.calculateKeyboardArea(
                AppContext2.getContext(),
                reLayout = true,
                notifyChange = false
            )

            ImeKeyboardSwitch.resumeKeyboardMode(false)
        }
    }

    /**
     * Size adjustment is turned off before the size reset, so the reset view does not stay in
     * adjust mode over the new size.
     */
    private fun resetKeyboardSize() {
        ImeKeyboardResetView.adjustEnabled = false
        KeyboardLayoutHelper.resetKeyboardSize()
    }

    /** The floating keyboard's window, null before the first show. */
    internal fun getFloatingKeyboardView(): FloatingWindow? =
        if (::floatingKeyboardView.isInitialized) floatingKeyboardView else null

    /**
     * Replaces the window that isFloatingViewShowing, dismissFloating, getFloatingParentView and
     * checkFloatingHeightFit work on.
     */
    internal fun setFloatingKeyboardView(window: FloatingWindow) {
        floatingKeyboardView = window
    }

    /**
     * True only once a window exists and it is currently showing.
     */
    fun isFloatingViewShowing(): Boolean {
        return ::floatingKeyboardView.isInitialized && floatingKeyboardView.isShowing
    }

    fun isUseLandscapeFloatingKeyboard(): Boolean {
        return KeyboardLayoutHelper.isLandscape2()
    }

    /**
     * The enabled state in the store is the value that the switching logic compares against.
     */
    fun isFloatingShowing(): Boolean {
        return FloatingKeyboardStore.enabledFlow.value
    }

    /**
     * Specs are reset from FloatingKeyboardStore.initSpecs, and the local flag is cleared, before
     * any early return. After that the order is: fix full-screen handwriting, return if already
     * shown, dismiss if floating is disabled, then wait for attach or show.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showFloatingKeyboard(context: Context, anchorView: View) {
        FloatingKeyboardStore.specsState.value = FloatingKeyboardStore.initSpecs("showFloating")
        setFloatingState(false)
        if (isFloatingShowing() && ImeKeyboardSwitch.currentMainKeyboard() == KeyboardType.HandWriteFullScreen.value) {
            ImeKeyboardSwitch.switchKeyboard(KeyboardType.HandWrite)
            ImeSettingUtil.setHandWriteFullScreen(false)
            // 重新计算键盘区域
            KeyboardLayoutHelper.calculateKeyboardArea(
                AppContext2.getContext(),
                reLayout = true,
                notifyChange = false
            )
            ImeKeyboardSwitch.resumeKeyboardMode(false)
        }
        // When floating is on and its window is already showing, nothing more is needed, so a
        // repeated call does not stack windows.
        if (isFloatingShowing() && isFloatingViewShowing()) {
            return
        }
        if (!isFloatingShowing()) {
            dismissFloating()
            return
        }
        val specs = FloatingKeyboardStore.specsFlow.value
        // The specs are read now, so a show delayed until attach uses the values from this call.
        // The listener removes itself on the first attach, so it fires once.
        if (!ViewCompat.isAttachedToWindow(anchorView)) {
            anchorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    anchorView.removeOnAttachStateChangeListener(this)
                    createAndShowPopupWindow(specs, context, anchorView)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
            return
        }
        Logger2.info(TAG, "showFloating, initPopupWindowAndShow")
        createAndShowPopupWindow(specs, context, anchorView)
    }

    /**
     * Reuses anchorView and adjustPopupWindow when they exist and creates them only when they are
     * missing. Without forceShow, a window that is already showing is left where it is. A failure
     * in the synchronous part is logged and the adjust popup is dismissed at once.
     */
    internal fun showAdjustKeyboardPopup(
        context: Context, targetView: View, forceShow: Boolean = false
    ) {
        try {
            Logger2.info(
                TAG,
                "popupForAdjustingKeyboardSize, try to show popupForAdjustingKeyboardSize"
            )
            if (!isFloatingShowing() || !targetView.isAttachedToWindow) {
                return
            }
            val specs = FloatingKeyboardStore.specsFlow.value
            ViewScopes.appScope.launch {
                val currentSpecs = FloatingKeyboardStore.specsFlow.value
                // The content view is created with the context passed to this call and kept for
                // later calls.
                val view = anchorView ?: FloatingKeyboardContentView(context).also { anchorView = it }
                view.setFloatingSpecs(currentSpecs)
                val window = adjustPopupWindow ?: FloatingWindow(
                    contentView = view,
                    width = currentSpecs.width,
                    height = view.ensureTotalHeight(),
                ).also { adjustPopupWindow = it }
                if (forceShow || !window.isShowing) {
                    window.showAtLocation(
                        targetView,
                        Gravity.START or Gravity.BOTTOM,
                        currentSpecs.paddingStart,
                        max(currentSpecs.paddingBottom, minBottomPadding - FloatingSizes.shadowMargin)
                    )
                }
            }
        } catch (e: Throwable) {
            Logger2.error(TAG, "popup floatingKeyboardForAdjustSize error", e)
            dismissAdjustPopupAfter(0)
        }
    }

    /**
     * The input container is removed from its current parent before it is returned, because
     * Android does not let a view with a parent be added to another parent. A layout update is
     * then requested.
     */
    fun obtainInputView(): View {
        // 返回view之前，确认view无parent
        return (ImeKeyboardSwitch.inputContainerOrEmpty().apply {
            WxImeUIUtil.removeFromParent(this)
        }).also {
            KeyboardLayoutHelper.requestLayoutUpdate()
        }
    }

    /**
     * The main content view must be initialised before this call. anchorView is changed only when
     * it exists.
     */
    fun setFloatingAlpha(value: Float) {
        floatingKeyboardContentView.setAlpha(value)
        anchorView?.setAlpha(value)
    }

    /**
     * Returns the ViewGroup that holds the main window's content view, or null before the first
     * show or when there is no such parent.
     */
    fun getFloatingParentView(): ViewGroup? {
        if (!::floatingKeyboardView.isInitialized) {
            return null
        }
        return floatingKeyboardView.contentView?.parent as? ViewGroup
    }

    /**
     * For example, a spec width of 860 with an edgePadding of 12 gives 836.
     */
    fun getContentWidth(): Int {
        return FloatingKeyboardStore.specsFlow.value.width - FloatingSizes.edgePadding * 2
    }

    /**
     * Only the windows are closed; the enabled state in the store is left as it is. On the main
     * thread both dismissals happen before the call returns; from other threads they are posted to
     * main.
     */
    fun dismissFloating() {
        Logger2.info(TAG, "dismissFloating")
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ) {
            if (::floatingKeyboardView.isInitialized) {
                dismissPopupWindow(floatingKeyboardView)
            }
            dismissPopupWindow(adjustPopupWindow)
        }
    }

    /**
     * A failure in dismiss is logged and reported as a crash and an exception event, and it is not
     * rethrown. A window still showing after the call is recorded in dismissedPopups through a
     * weak reference, so the record does not keep the window alive; only the keys of that map
     * matter here.
     */
    internal fun dismissPopupWindow(window: PopupWindow?) {
        runCatching {
            window?.dismiss()
        }.onFailure { e ->
            val windowName = window?.javaClass?.name
            val message = "dismissPopupWindow window($windowName)($this) dismiss exception. ${e.message}"
            Logger2.warn(TAG, message)
            // Building the extra crash info can also fail, and an empty string is sent in that
            // case.
            val extraInfo = runCatching { CrashReportHelper.buildCrashExtraInfo() }.getOrNull()
            CrashReportHelper.reportCrash(Thread.currentThread(), e, extraInfo ?: "", ByteArray(0), true)
            ImeLogReporter.report(ExceptionType.exception_popupwindow_dismiss, message = message)
        }
        if (window?.isShowing == true) {
            dismissedPopups[WeakReference(window)] = 0
        }
    }

    /**
     * Converts the old stored package list into the setting-list format with every package marked
     * false. Since loadPackageSettings reads false as the black list, ["a", "b"] becomes {a:
     * false, b: false}. The new key is overwritten completely, and a decode failure leaves it
     * untouched.
     */
    fun migrateWhiteListData() {
        val packageNameListValue =
            ImeSettingUtil.getStringSetting("MMKV_KEY_FLOATING_PACKAGE_WHITE_LIST", "")
        if (packageNameListValue.isNotBlank()) {
            try {
                val packages = JsonCodec.json.decodeFromString(
                    PackageNameBlackList.serializer(), packageNameListValue
                ).packages
                val map = HashMap<String, Boolean>()
                for (packageName in packages) {
                    map[packageName] = false
                }

                warn(
                    this,
                    "migrateData MMKV_KEY_FLOATING_PACKAGE_WHITE_LIST, list[${packages.joinToString(";") { it }}], map:${map.size}"
                )

                ImeSettingUtil.setStringSetting(
                    "MMKV_KEY_FLOATING_PACKAGE_SETTING_LIST",
                    JsonCodec.json.encodeToString(PackageNameSettingList.serializer(), PackageNameSettingList(map))
                )
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * White-list entries are written after black-list entries, so a package in both lists would
     * end up true. setFloatingKeyboardState keeps the lists disjoint.
     */
    private fun saveFloatingPackageSettings() {
        try {
            val map = HashMap<String, Boolean>()
            autoFloatingBlackList.forEach {
                map[it] = false
            }
            autoFloatingWhiteList.forEach {
                map[it] = true
            }
            ImeSettingUtil.setStringSetting(
                "MMKV_KEY_FLOATING_PACKAGE_SETTING_LIST",
                JsonCodec.json.encodeToString(PackageNameSettingList.serializer(), PackageNameSettingList(map))
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * Both lists are cleared first, so a missing or unreadable setting leaves them empty. Entries
     * with a blank package name are dropped.
     */
    private fun loadPackageSettings() {
        try {
            autoFloatingBlackList.clear()
            autoFloatingWhiteList.clear()

            val data = ImeSettingUtil.getStringSetting(
                "MMKV_KEY_FLOATING_PACKAGE_SETTING_LIST",
                ""
            )
            if (data.isNotBlank()) {
                val list = JsonCodec.json.decodeFromString(PackageNameSettingList.serializer(), data).packageSetMap
                autoFloatingBlackList.addAll(list.filter { !it.value && it.key.isNotBlank() }.keys)
                autoFloatingWhiteList.addAll(list.filter { it.value && it.key.isNotBlank() }.keys)
            }
        } catch (e: Throwable) {
        }
    }

    // 命中黑名单则不悬浮，命中白名单则悬浮，白名单优先
    private fun shouldAutoFloat(packageName: String): Boolean {
        // Matching uses indexOf, so a list entry matches anywhere inside the package name. For
        // example, entry "x.y" matches "x.y.z", and a package found in both lists floats because
        // the white list is checked last. Any exception falls back to defaultValue.
        val defaultValue = FloatingAutoShow.INSTANCE.shouldAutoShowLandscape()

        if (packageName.isBlank()) {
            return false
        }

        val shouldFloating = runCatching {
            var result = defaultValue
            autoFloatingBlackList.forEach {
                if (packageName.indexOf(it) >= 0) {
                    Logger2.info(
                        TAG,
                        "user auto floating black list detected, prefix:$it, currentPkg:$packageName"
                    )
                    result = false
                }
            }

            autoFloatingWhiteList.forEach {
                if (packageName.indexOf(it) >= 0) {
                    Logger2.info(
                        TAG,
                        "user auto floating white list detected, prefix:$it, currentPkg:$packageName"
                    )
                    result = true
                }
            }
            result
        }.getOrDefault(defaultValue)

        return shouldFloating
    }

    /**
     * Editing counts only while the edit view is shown and the offset is zero or more.
     */
    private fun isCustomPhraseEditing(): Boolean {
        return CustomPhraseSwitch.isEditViewShown() && CustomPhraseSwitch.editOffsetState.value >= 0
    }

    /**
     * Gives the height of the one extra panel that sits above the keys. The first active mode in
     * this order wins, and 0 means no extra panel.
     */
    private fun getOtherModeHeight(): Int {
        return when {
            isCustomPhraseEditing() -> CustomPhraseSwitch.getViewHeight()

            TranslatingWhileWritingManager.isTranslating -> TranslatingWhileWritingManager.candidateCurrentHeight

            ImeCustomEmojiMgr.isCustomEmojiState() -> ImeCustomEmojiMgr.panelHeight

            ImeCloudRequestAiMgr.isSessionActive() -> ImeCloudRequestAiMgr.panelHeight

            else -> 0
        }
    }

    /**
     * A negative width or padding keeps the old value, so callers pass only what changes. The call
     * returns early when it is not forced and the width is negative while both paddings are below
     * -shadowMargin. It also returns early when it is not forced and both paddings equal the old
     * ones, even if the width differs.
     */
    fun updateFloatingKeyboardSpecs(
        width: Int = -1,
        paddingStart: Int = -FloatingSizes.shadowMargin,
        paddingBottom: Int = -FloatingSizes.shadowMargin,
        forceUpdate: Boolean = false,
        checkIfNeedCancelFloatingKeyboard: Boolean = false,
        sendUpdateToParent: Boolean = false,
    ) {
        if (!::floatingKeyboardContentView.isInitialized) {
            return
        }

        if (!forceUpdate && width < 0 && paddingStart < -FloatingSizes.shadowMargin && paddingBottom < -FloatingSizes.shadowMargin) {
            return
        }

        val oldSpecs = FloatingKeyboardStore.specsFlow.value
        if (!forceUpdate && paddingStart == oldSpecs.paddingStart && paddingBottom == oldSpecs.paddingBottom) {
            return
        }

        // A real width change leaves find-word mode before the new specs are applied.
        if (width > 0 && width != oldSpecs.width) {
            exitFindWordMode()
        }

        val newSpecs = FloatingKeyboardSpecs(
            width = if (width < 0) { oldSpecs.width } else { width },
            paddingStart = if (paddingStart < 0) { oldSpecs.paddingStart } else { paddingStart },
            paddingBottom = if (paddingBottom < 0) { oldSpecs.paddingBottom } else { paddingBottom }
        )
        FloatingKeyboardStore.specsState.value = newSpecs
        // The specs are stored before the fit check, because the check can call this method again
        // with a new width or paddingBottom and that inner call reads them as the old specs.
        checkFloatingHeightFit(specs = newSpecs, checkScreenHeight = sendUpdateToParent)

        // A layout pass is requested only for a forced update or a width change. A move alone is
        // applied through the window update inside checkFloatingHeightFit.
        if (forceUpdate || newSpecs.width != oldSpecs.width) {
            KeyboardLayoutHelper.requestLayoutUpdate()
            ViewScopes.appScope.launch {
                if (::floatingKeyboardContentView.isInitialized) {
                    floatingKeyboardContentView.requestLayout()
                }
            }
        }

        FloatingKeyboardStore.saveSpecs(newSpecs)

        // The bottom-snap check runs only when it is forced or requested, because it can start or
        // cancel the dock prompt animation.
        if (forceUpdate || checkIfNeedCancelFloatingKeyboard) {
            cancelFloatingIfNeeded(newSpecs.paddingBottom, checkIfNeedCancelFloatingKeyboard, forceUpdate)
        }
    }

    /**
     * Uses a 1 dp band above minBottomPadding. For example, with minBottomPadding 40 and 1 dp
     * equal to 3 px, a paddingBottom of 41 is within the band and starts the dock prompt when the
     * check is requested and the indicator is not already ready. A paddingBottom of 50 cancels the
     * animation and clears the ready state. A forced update always cancels and also resets the
     * ready state.
     */
    fun cancelFloatingIfNeeded(
        paddingBottomValue: Int,
        checkIfNeedCancelFloatingKeyboard: Boolean,
        forceUpdate: Boolean = false,
    ) {
        Logger2.info(
            TAG,
            "checkIfNeedCancelFloatingKeyboard, paddingBottom:" + paddingBottomValue +
                ", minBottomPaddingValue:" + minBottomPadding +
                ", forceUpdate:" + forceUpdate
        )
        if (
            paddingBottomValue - minBottomPadding <= WxImeUIUtil.dpToPx(1) &&
            !floatingKeyboardController.readyChangeToNoneFloatingMode.value &&
            checkIfNeedCancelFloatingKeyboard
        ) {
            // 悬浮键盘拖到底部，提示切换为非悬浮
            floatingKeyboardController.startAnimation()
            return
        }
        if (
            paddingBottomValue - minBottomPadding > WxImeUIUtil.dpToPx(1) ||
            forceUpdate
        ) {
            floatingKeyboardController.cancelAnimation(resetReadyState = forceUpdate)
            floatingKeyboardController.readyChangeToNoneFloatingMode.value = false
        }
    }

    /**
     * Does nothing in the main process, and nothing when the orientation is undefined. Otherwise
     * the saved setting is compared with the current state. When they match, the specs are
     * refreshed and the window is shown again. In landscape with the setting off, auto floating
     * gets a chance first. In every other case the saved setting is applied without user
     * interaction.
     */
    fun onOrientationChanged(
        newOrientation: Int
    ) {
        val isMainProcess = AppContext2.isMainProcess()
        Logger2.info(
            TAG,
            "updateFloatKeyboardWhenConfigurationChanged changed. currentOrientation:$newOrientation" +
                ", isMainProcess:$isMainProcess"
        )
        if (isMainProcess) {
            return
        }

        if (newOrientation != Configuration.ORIENTATION_UNDEFINED) {
            val isFloatingFromSetting = FloatingKeyboardStore.loadEnabledState()
            val isFloating = isFloatingShowing()
            Logger2.info(
                TAG,
                "updateFloatKeyboardWhenConfigurationChanged changed. " +
                    "isFloatingFromSetting:$isFloatingFromSetting, " +
                    "isFloating:$isFloating"
            )

            // A pending automatic float is switched off when the device turns to portrait. New
            // specs are computed before the window is shown again and written after it, so the
            // final specs are the ones built here.
            if (isFloatingFromSetting == isFloatingShowing()) {
                Logger2.info(
                    TAG,
                    "updateFloatKeyboardWhenConfigurationChanged changed. start1"
                )
                // 自动悬浮时转为竖屏，取消自动悬浮
                if (
                    autoFloatingPending &&
                    isFloatingShowing() &&
                    newOrientation == Configuration.ORIENTATION_PORTRAIT
                ) {
                    autoFloatingPending = false
                    setFloatingKeyboardState(false, false)
                }

                val specsState = FloatingKeyboardStore.specsState
                val newSpecs = FloatingKeyboardStore.initSpecs("updateFloatKeyboardWhenConfigurationChanged")

                if (isFloatingViewShowing()) {
                    // 旋转后重新显示悬浮窗
                    dismissFloating()
                    // When the service has no input view, the controller view serves as the
                    // anchor.
                    showFloatingKeyboard(
                        AppContext2.getContext(),
                        WxHldService.callbackProxy?.inputView ?: floatingKeyboardController
                    )
                }

                specsState.value = newSpecs
            } else if (
                newOrientation == Configuration.ORIENTATION_LANDSCAPE &&
                !isFloatingFromSetting
            ) {
                Logger2.info(
                    TAG,
                    "updateFloatKeyboardWhenConfigurationChanged changed. start2"
                )

                // checkAutoShowFloating receives the saved setting as the current state. When it
                // switches nothing, the saved state, which is off here, is applied.
                if (!checkAutoShowFloating(isFloatingFromSetting)) {
                    Logger2.info(
                        TAG,
                        "updateFloatKeyboardWhenConfigurationChanged changed. start3"
                    )
                    setFloatingKeyboardState(
                        isFloating = isFloatingFromSetting,
                        isUserInteract = false
                    )
                }
            } else {
                Logger2.info(
                    TAG,
                    "updateFloatKeyboardWhenConfigurationChanged changed. start4"
                )
                // Any other mismatch, such as portrait with the saved setting differing from the
                // current state, is resolved by applying the saved setting.
                setFloatingKeyboardState(
                    isFloating = isFloatingFromSetting,
                    isUserInteract = false
                )
            }

            // 已在悬浮窗 切换屏幕状态重算bottomUI
            if (isFloatingFromSetting) {
                // A forced spec update recomputes the fit for the new screen and resets the dock
                // prompt state.
                if (isFloatingViewShowing()) {
                    updateFloatingKeyboardSpecs(
                        forceUpdate = true
                    )
                }
            }
        }
    }

    /**
     * Returns false before the content view exists, so the window interceptor does not consume
     * events then.
     */
    internal fun dispatchFloatingTouch(motionEvent: MotionEvent): Boolean {
        return if (::floatingKeyboardContentView.isInitialized) {
            floatingKeyboardContentView.dispatchTouchEvent(motionEvent)
        } else false
    }

    /**
     * The needed height is the input height for the content width plus totalWidth. The available
     * height comes from the cached frame: the smaller side in landscape and the larger side
     * otherwise. When the frame is unknown it falls back to screen height minus the status bar.
     * With checkScreenHeight true, an overflow closes one extra mode with a toast and nothing is
     * resized. With it false, the width is recomputed, or the window is moved up, or the window is
     * simply updated.
     */
    private fun checkFloatingHeightFit(
        specs: FloatingKeyboardSpecs,
        checkScreenHeight: Boolean
    ) {
        if (!::floatingKeyboardContentView.isInitialized) {
            return
        }

        val contentWidth = specs.width - FloatingSizes.totalPadding
        val inputOrRecognizeHeight = calcInputHeight(contentWidth) + FloatingSizes.totalWidth
        val rect = getRect()
        val availableScreenHeight = if (rect.bottom <= 0) {
            KeyboardLayoutHelper.getScreenHeight(AppContext2.getContext()) - WindowUtils.getStatusBarHeight(AppContext2.getContext())
        } else {
            val screenHeightValueMinus = abs(rect.bottom - rect.top)
            val screenHeightValue = abs(rect.right - rect.left)
            if (isUseLandscapeFloatingKeyboard()) {
                min(
                    screenHeightValue,
                    screenHeightValueMinus
                )
            } else {
                max(
                    screenHeightValue,
                    screenHeightValueMinus
                )
            }
        }

        // Only the first active mode in this order is closed per call. The early return also skips
        // the window update below.
        if (inputOrRecognizeHeight > availableScreenHeight && checkScreenHeight) {
            if (CustomPhraseSwitch.isEditViewShown()) {
                CustomPhraseSwitch.clearEditViews(false)
                ImeKeyboardSwitch.candidateView?.closeCustomPhrase()
                showToastOnKeyboardContent("屏幕高度不足，无法进入编辑常用语")
                Logger2.warn(TAG, "quit custom phrase editing mode because of screen height is not enough")
            } else if (TranslatingWhileWritingManager.isTranslating) {
                TranslatingWhileWritingManager.showTranslatingPanel(false)
                showToastOnKeyboardContent("屏幕高度不足，无法进入边写边译")
                Logger2.warn(TAG, "quit translating mode because of screen height is not enough")
            } else if (ImeCustomEmojiMgr.isCustomEmojiState()) {
                ImeCustomEmojiMgr.switchCustomEmojiState(
                    false,
                    ImeCustomEmojiMgr.SwitchFromSource.FloatingKeyboardHeightLimit
                )
                showToastOnKeyboardContent("屏幕高度不足，无法进入定制表情")
                Logger2.warn(TAG, "quit custom emoji mode because of screen height is not enough")
            } else if (ImeCloudRequestAiMgr.isSessionActive()) {
                ImeCloudRequestAiMgr.resetState()
                showToastOnKeyboardContent("屏幕高度不足，无法进入问 AI")
                Logger2.warn(TAG, "quit custom emoji mode because of screen height is not enough")
            }
            return
        }
        if (inputOrRecognizeHeight > availableScreenHeight && !checkScreenHeight) {
            ViewScopes.appScope.launch(
                Dispatchers.Main.immediate,
                if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ) {
                // 屏幕高度放不下时按可用高度缩小键盘宽度
                val newWidth = calcKeyboardHeight(availableScreenHeight)
                // calcKeyboardHeight's result for the available height is applied as the new width
                // only when it differs from the current width, so a repeated check that finds no
                // change makes no further update.
                if (newWidth != specs.width) {
                    updateFloatingKeyboardSpecs(width = newWidth)
                }
            }
        } else if (
            specs.paddingBottom + inputOrRecognizeHeight > availableScreenHeight &&
            !checkScreenHeight
        ) {
            Logger2.info(
                TAG,
                "updateFloatingKeyboardSpecs from recalculate size"
            )
            // For example, with available height 1000, needed height 700 and paddingBottom 400,
            // the total 1100 overflows, so paddingBottom becomes 300. sendUpdateToParent makes the
            // inner fit check run with checkScreenHeight true, where 700 fits and the final branch
            // updates the window.
            updateFloatingKeyboardSpecs(
                paddingBottom = availableScreenHeight - inputOrRecognizeHeight,
                sendUpdateToParent = true
            )
            Logger2.info(
                TAG,
                "recalculate size, update paddingBottom, " +
                    "availableScreenHeight:$availableScreenHeight, " +
                    "floatingKeyboardHeight:$inputOrRecognizeHeight, " +
                    "paddingBottom:${specs.paddingBottom}"
            )
        } else {
            Logger2.info(
                TAG,
                "floatingKeyboardSpecs changed, new specs: width:" + specs.width +
                    ", paddingStart: " + specs.paddingStart +
                    ", paddingBottom: " + specs.paddingBottom +
                    ", floatingKeyboardHeight:${inputOrRecognizeHeight}" +
                    ", contentHeight:${floatingKeyboardContentView.ensureTotalHeight()}"
            )
            // Applies the same bottom clamp as when showing, and uses the needed height as the
            // window height. Both content views get the specs only when the main window exists.
            if (::floatingKeyboardView.isInitialized) {
                floatingKeyboardView.update(
                    specs.paddingStart,
                    max(
                        specs.paddingBottom,
                        minBottomPadding - FloatingSizes.shadowMargin
                    ),
                    specs.width,
                    inputOrRecognizeHeight
                )
                floatingKeyboardContentView.setFloatingSpecs(specs)
                anchorView?.setFloatingSpecs(specs)
            }
        }
    }

    /**
     * Only the two find-word handwriting keyboards reset the input state; any other keyboard is
     * left as it is.
     */
    internal fun exitFindWordMode() {
        if (
            ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.HandwriteFindWordT26)
            || ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.HandwriteFindWordT9)
        ) {
            // 清空状态，退出找词
            ImeKeyboardSwitch.resetInputState()
        }
    }

    /**
     * The keyboard height from the settings for this content width, plus the height of any active
     * extra panel. HandWrite replaces the passed type exactly as in calcKeyboardHeight.
     */
    fun calcInputHeight(
        contentWidth: Int,
        type: KeyboardType? = KeyboardType.fromValue(ImeKeyboardSwitch.currentMainKeyboard())
    ): Int {
        val keyboardInputType = if (ImeKeyboardSwitch.currentMainKeyboard() == KeyboardType.HandWrite.value) KeyboardType.HandWrite else type
        return ImeSettingUtil.getKeyboardHeight(keyboardInputType, contentWidth) + getOtherModeHeight()
    }

    /**
     * Each attach builds and shows the floating window. On detach the listener removes itself and
     * dismisses both windows, so a later reattach does not show the window again through this
     * listener.
     */
    internal class AttachStateListener(
        private val specs: FloatingKeyboardSpecs,
        private val context: Context,
        private val anchorView: View
    ): View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            Logger2.info(TAG, "onViewAttachedToWindow, initPopupWindowAndShow")
            createAndShowPopupWindow(specs, context, anchorView)
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            dismissAdjustPopupAfter(0L)
            dismissFloating()
        }

    }

    /**
     * Runs under a shared key, so a new call cancels one still in progress. When the input
     * container is not laid out yet, it waits 20 ms and retries while input is active; the retry
     * passes no isInitial, so it takes the non-initial path. When the adjust popup is already
     * showing, only the bitmap is refreshed. Otherwise the old popup is replaced by a full-screen,
     * non-touchable window that shows the snapshot.
     */
    private suspend fun showPopupForAdjustSize(context: Context, targetView: View, isInitial: Boolean = false) {
        ConcurrencyShare.getInstance().cancelPreviousThenRun("popupForAdjustingKeyboardSize") {
            val inputContainerInfo = ImeKeyboardSwitch.inputContainerOrEmpty()
            if (ViewCompat.isLaidOut(inputContainerInfo)) {
                val bitmap = bitmapCache.get()

                if (adjustPopupWindow?.isShowing == true && anchorView != null) {
                    anchorView?.setBackgroundBitmap(bitmap)
                } else {
                    anchorView?.setAlpha(0f)
                    anchorView?.setVisibility(View.INVISIBLE)
                    dismissPopupWindow(adjustPopupWindow)

                    // An existing anchorView is detached from its previous parent before it
                    // becomes the content of the new window.
                    val currentFloatingKeyboardContentView = anchorView?.apply {
                        DpUtil.detachFromParent(this)
                        setBackgroundBitmap(bitmap)
                    } ?: FloatingKeyboardContentView(context, true, bitmap).apply {
                        visibility = View.INVISIBLE
                        anchorView = this
                    }
                    val popupWindow = FloatingWindow(currentFloatingKeyboardContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        if (targetView.isAttachedToWindow) {
                            // This collector lives in the target view's scope. When floating is
                            // disabled, it dismisses this window and then cancels its own
                            // coroutine, so it stops collecting.
                            ViewScopes.getViewScope(targetView).launch {
                                // 如果已经关闭了，那么可以尝试自我销毁一下
                                FloatingKeyboardStore.enabledFlow.collectLatest {
                                    if (!it) {
                                        Logger2.info(
                                            TAG,
                                            "cancelling floating state detected, remove touch interceptor and try to dismiss self!"
                                        )
                                        setTouchInterceptor(null)
                                        dismiss()
                                        cancel()
                                    }
                                }
                            }
                            // The window needs no input method and has no animation. It is shown
                            // first and then made non-touchable, non-focusable and
                            // outside-untouchable, and update() applies those flags, so touches
                            // pass to the windows below.
                            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
                            animationStyle = 0
                            windowLayoutType = WxElroDex.getPlatformCode()
                            showAtLocation("scene_float_keyboard_view_for_adjust", targetView, Gravity.TOP or Gravity.START, 0, 0)
                            isTouchable = false
                            isOutsideTouchable = false
                            isFocusable = false
                            update()
                        }
                    }
                    Logger2.info(popupWindow.TAG, "popupForAdjustingKeyboardSize, shown")
                    adjustPopupWindow = popupWindow
                }

                // 如果是首次展示，那么过30毫秒后隐藏 FK 窗口
                if (!isInitial) {
                    // In the non-initial path, forceFloatingState is set so a later
                    // dismissAdjustPopupAfter proceeds. After 30 ms the snapshot view becomes
                    // visible and the live content view is hidden.
                    forceFloatingState = true
                    delay(30)
                } else {
                    // 过30毫秒再 dismiss 弹窗
                    delay(30)
                    // In the initial path the popup is only briefly shown and then dismissed, and
                    // the view swap below is skipped.
                    dismissAdjustPopupAfter(0L)
                    return@cancelPreviousThenRun
                }
            } else {
                delay(20)
                val isInputActive = WxHldService.callbackProxy?.isInputActive() ?: false
                if (isInputActive) {
                    showPopupForAdjustSize(context, targetView)
                } else {
                    fatal("popupForAdjustingKeyboardSize window hide!")
                }
                return@cancelPreviousThenRun
            }
            anchorView?.setVisibility(View.VISIBLE)
            Logger2.info(TAG, "floatingKeyboardContentView set invisible")
            anchorView?.setAlpha(1f)

            floatingKeyboardContentView.setAlpha(0f)
            floatingKeyboardContentView.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Does nothing while the local flag is false. Otherwise the flag is cleared after three
     * seconds, and each new call under the same key cancels the pending timer and starts it again.
     */
    internal suspend fun updateEditModeCoroutine() {
        if (!isFloating()) {
            return
        }
        ConcurrencyShare.getInstance().cancelPreviousThenRun("cancel_floating_edit_mode") {
            delay(TimeUnit.SECONDS.toMillis(3L))
            setFloatingState(false)
        }
    }

    /**
     * Reads the cache twice, 15 ms apart, and applies each non-null bitmap to anchorView. A null
     * read leaves the previous background in place.
     */
    internal suspend fun refreshSpecsBitmapCoroutine() {
        val feKeyboardGalloryBitmapCache = bitmapCache.get()
        if (feKeyboardGalloryBitmapCache != null) {
            anchorView?.setBackgroundBitmap(feKeyboardGalloryBitmapCache)
        }
        delay(15L)
        val feKeyboardGalloryBitmapCache2 = bitmapCache.get()
        if (feKeyboardGalloryBitmapCache2 != null) {
            anchorView?.setBackgroundBitmap(feKeyboardGalloryBitmapCache2)
        }
    }

    /**
     * Waits 20 ms, then applies the state with the same arguments. The retry variant below does
     * the same.
     */
    private suspend fun applyFloatingStateTask(
        isFloating: Boolean,
        isUserInteract: Boolean,
        currentPackageName: String
    ) {
        delay(20L)
        setFloatingKeyboardState(isFloating, isUserInteract, currentPackageName)
    }

    private suspend fun applyFloatingStateRetryTask(
        isFloating: Boolean,
        isUserInteract: Boolean,
        currentPackageName: String
    ) {
        delay(20L)
        setFloatingKeyboardState(isFloating, isUserInteract, currentPackageName)
    }

    /**
     * Returns the visible display frame of the content view's root, or an empty Rect before it
     * exists, while it is not attached, or on any failure. As a side effect it updates
     * minBottomPadding while the controller view is attached.
     */
    val visibleFrameProvider = {
        val result = Rect()
        try {
            // 内容视图尚未初始化时直接返回空 result
            if (::floatingKeyboardContentView.isInitialized) {
                val contentView = floatingKeyboardContentView
                if (contentView.rootView.isAttachedToWindow) {
                    // 先拿到原始 visibleFrame
                    contentView.rootView.getWindowVisibleDisplayFrame(result)

                    //  动态计算 bottom padding
                    val controller = floatingKeyboardController
                    if (controller.isAttachedToWindow) {
                        val location = IntArray(2)
                        controller.getLocationOnScreen(location)

                        // controllerBottom = Y坐标 + 高度
                        val controllerBottom = location[1] + controller.height

                        // 计算：可见边界 - controller底部
                        val dynamicPadding = result.bottom - controllerBottom
                        // The gap between the frame bottom and the controller bottom, clamped to
                        // 0..100. For example, a frame bottom of 2300 with the controller at y
                        // 2180 and height 60 gives 2300 - 2240 = 60. A gap of 150 becomes 100, and
                        // a negative gap becomes 0.
                        minBottomPadding = dynamicPadding.coerceAtLeast(0).coerceAtMost(100)
                    }
                }
            }
        } catch (ignore: Throwable) {
            //  异常, 返回默认result
        }

        result
    }

    /**
     * Runs the bitmap refresh under a fixed key on the main instance through joinPreviousOrRun.
     */
    class UpdateKeyboardSpecsCoroutine {
        suspend operator fun invoke() {
            ConcurrencyShare.getMainInstance().joinPreviousOrRun(
                "updateFloatingKeyboardSpecs-updateKeyboardScreenShotBitmap"
            ) {
                refreshSpecsBitmapCoroutine()
            }
        }
    }
}

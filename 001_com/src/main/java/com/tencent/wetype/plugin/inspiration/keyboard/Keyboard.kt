/*
 * Base class for keyboard views: subclasses supply layout, case handling and text callbacks, while
 * this class drives the lifecycle and postpones relayouts. onCreate2 starts a collector on the
 * global keyboard-switch flow in keyboardScope, and onDestroy2 cancels it and detaches the skin.
 * On a size change the keyboard relayouts at once if it is the current one. Otherwise it sets
 * keyboardSizeChangedFlag, and the collector relayouts when the switch flow next reports this
 * keyboard's type. Opening runs prepare, then show, then attaches the skin to the input view.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.log.Logger2
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.key.KeyChecker
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.skin.ImeSkinManager
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.view.tipsView.TipsAction
import com.tencent.wxhld.info.KeyBoardItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/*
* UI 类：键盘抽象类
* */
abstract class Keyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val logTag = "WxIme.Keyboard"
    // UI状态：虚拟键盘重新布局标记
    val keyboardSizeChangedFlag = MutableStateFlow<Boolean>(false)

    /**
     * The SupervisorJob keeps one failing child from cancelling the others. Work runs on the main
     * thread, and errors go to the shared handler. Once onDestroy2 cancels this scope, new
     * launches in it do not run.
     */
    protected val keyboardScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + ViewScopes.exceptionHandler)

    init {
        // isForceDarkAllowed exists only from API 29. Turning it off keeps the system's forced
        // dark mode from recolouring this view.
        if (Build.VERSION.SDK_INT >= 29) isForceDarkAllowed = false
    }

    open fun onResume3() {
        // 子类重写
    }

    open fun onPause() {
        // 子类重写
    }

    open fun onPause3() {
        // 子类重写
    }

    // 键盘状态：键盘类型
    abstract val keyboardType: KeyboardType

    // 键盘状态：键盘布局信息
    abstract val keysLayoutInfo: Pair<Array<KeyBoardItem>?, Array<KeyBoardItem>?>?

    // 键盘状态：布局信息
    abstract val layoutInfo: String

    open fun dynamicAdjustKeyboard(flag: Boolean = true) {}

    /**
     * 键盘设置
     */
    // 设置键盘状态：键盘使能状态
    abstract fun setKeyboardEnabled(flag: Boolean)

    // 获取键盘状态：当前键盘是否是竖屏
    abstract fun isPortrait(): Boolean

    // 获取键盘状态：当前键盘是否是全面屏
    abstract fun isFullScreen(): Boolean

    // 键盘状态：是否是语音键盘
    open fun supportsVoiceInput() = false

    /*
    * 封装键盘视图操作
    * */
    private fun withKeyboardView(l: (View) -> Unit) {
        // Nothing runs if callbackProxy or its inputView is null, so in that case the skin is
        // neither attached nor detached.
        WxHldService.callbackProxy?.inputView?.let(l)
    }

    /*
    * 缓存键盘大小
    * */
    private var cachedWidth = CandidateSettings.cachedGap(keyboardType)
    /**
     * Width and height start from CandidateSettings values for this keyboard type, and
     * updateCachedSize overwrites them.
     */
    private var cachedHeight = CandidateSettings.cachedLineGap(keyboardType)

    /**
     * Both values are always stored, and the result is true if either one differs. For example,
     * with 1080x700 cached, a call with (1080, 720) returns true, and repeating it returns false.
     */
    fun updateCachedSize(w: Int, h: Int): Boolean {
        val oldWidth = cachedWidth
        val oldHeight = cachedHeight
        cachedWidth = w
        cachedHeight = h
        return oldWidth != w || oldHeight != h
    }

    abstract fun updateLayoutMetrics(l: Int, t: Int, r: Int, b: Int, w: Int, h: Int)

    abstract fun relayoutKeyboard()

    /*
    * 标记虚拟键盘时候需要重新布局，默认需要
    * */
    open fun markKeyboardSizeChanged() {
        // The switch flow holds the int value of the current keyboard type. A match means this
        // keyboard is showing, so it relayouts now in its view scope.
        if (ImeKeyboardSwitch.keyboardValueStateFlow.value == this.keyboardType.value) {
            ViewScopes.getViewScope(this@Keyboard).launch {
                relayoutKeyboard()
            }
        } else {
            // The flag is cleared only by the onCreate2 collector, so it stays set until this type
            // becomes current.
            keyboardSizeChangedFlag.value = true
        }
    }

    open fun onKeyboardHidden() {
        // Key checking state is reset before subclasses stop their own work in onHideKeyboard.
        KeyChecker.reset()
        onHideKeyboard()
    }

    /** Runs first on each opening, before [onShowKeyboard]: subclasses refresh what the opening reads. */
    open fun onKeyboardPrepare() { }

    /** Runs on each opening: subclasses start listening for what they show. */
    open fun onShowKeyboard() { }

    /** Runs on each hiding: subclasses stop what [onShowKeyboard] started. */
    open fun onHideKeyboard() { }

    open fun onKeyboardShown() {

    }

    open fun onKeyboardLayoutChanged() { }

    open fun onKeyboardOpened(args: ClipboardArgs?, params: Bundle?) {
        // Prepare must come before show, and the skin is attached only after both have run.
        onKeyboardPrepare()
        onShowKeyboard()
        withKeyboardView {
            ImeSkinManager.skinManager.attachView(it)
        }
    }

    abstract fun setUpperMode(us: Int)

    /** Only the English 26-key keyboard is English. */
    open fun isEnglishKeyboard() = keyboardType == KeyboardType.EnglishQwerty

    abstract val lastUpperMode: Int

    abstract val upperMode: Int

    abstract fun isShiftEnabled(): Boolean

    abstract fun setSymbolsVisible(flag: Boolean)

    abstract fun onTextCommitted(text: String, rtl: ByteArray, extra: String?)

    abstract fun onAroundTextChanged(
        ic: ImeAroundText?,
        picture: Boolean
    )

    abstract fun onCursorChanged()

    abstract fun onKeyPressed(keyCode: String, primaryCode: Int, char: Boolean)

    open val keyIsLongPressVoiceInputStatus: Boolean
        get() = false

    private var launchJob: Job? = null

    class PagingInfo(val last: Int, val first: Int, val status: PagingStatus)

    enum class PagingStatus(val value: Int) {
        First(1), Continue(2), Last(3)
    }

    open fun onCreate2() {
        Logger2.log(logTag, "onCreate($keyboardType)")
        // Collecting a StateFlow never ends by itself, so this coroutine runs until onDestroy2
        // cancels it.
        launchJob = keyboardScope.launch {
            ImeKeyboardSwitch.keyboardValueStateFlow.collect { type ->
                if (type == (keyboardType.value) && keyboardSizeChangedFlag.value) {
                    relayoutKeyboard()
                    // Clearing the flag after the relayout makes each pending size change relayout
                    // only once.
                    keyboardSizeChangedFlag.value = false
                }
                // This runs on every switch emission, not only on a match, so the global
                // background is re-applied whenever the floating keyboard is showing.
                if (FloatingKeyboardManager.isFloatingShowing()) {
                    ImeKeyboardSwitch.replaceGlobalKeyboardBackground(true, "onCreate")
                }
            }
        }
    }

    open val actionSelectType: TipsAction
        get() = TipsAction.Unknown

    open fun onDestroy2() {
        // Cancelling keyboardScope would also cancel this child job. The skin is detached only
        // after both are cancelled.
        launchJob?.cancel()
        keyboardScope.cancel()

        withKeyboardView {
            ImeSkinManager.skinManager.detachView(it)
        }
    }

    abstract fun showCandidates()

    abstract fun hideCandidates()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

}

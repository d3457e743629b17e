/*
 * Shows and manages popups drawn over a self-drawn keyboard. These are the multi-row and
 * horizontal symbol pickers, a single-symbol bubble, emoji and sticker previews, and clear-all and
 * recall panels opened from the delete key. Each show method first hides the other popups and
 * builds an anchor rect in window coordinates from the keyboard's window location plus the
 * button's drawRect. It then gets a view from viewPool or creates one through obtainFloatView,
 * which sizes it by keyboard class. Next it picks a parent, either the floating keyboard's parent
 * or the input method window's decor view, and shows the view there. While a popup is open, the
 * keyboard's touchListener is replaced so that events reach the popup, and the previous listener
 * is held in savedTouchListener. When the hook passed to show runs, it puts that listener back and
 * stores the view in viewPool. All of this is shared state in one object, and reset clears it.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.delete.DeleteHandleReportMgr
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.HandWriteFullScreenKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.HandWriteKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S11EmojiKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S12EnglishNumberSymbolKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S1ChineseT9Keyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S2ChineseQwertyKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S3EnglishQwertyKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S5SymbolKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S7StrokeT9Keyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawUtils.isSwitchDrawableValid
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate
import com.tencent.wetype.plugin.hld.symbol.ImeSymbolKeyboardView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.QuickSwitchKeyboardUtil
import com.tencent.wetype.plugin.hld.utils.SymbolCandidates
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import keyboard.layout.AppConfig
import app.beltalio.KeyboardAction
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import app.log.Logger2
import proto.StringFieldsMessage

/**
 * ClassName: ImeFloatViewMgr 输入法浮窗管理
 *
 */
object FloatViewManager : EmptyImeEventListener(), TagProvider {

    /**
     * Log tag that the debug, warn, fatal and verbose helpers read through TagProvider.
     */
    override val TAG: String
        get() = "WxIme.ImeFloatViewMgr"

    // 符号多行浮窗
    @SuppressLint("StaticFieldLeak")
    var symbolView: LinearFloatView3? = null
        /**
         * Within this object it is assigned only by showSymbolFloatView and nulled by reset, and
         * its tag is what hasSwitchTagOf inspects.
         */
        internal set

    // 符号横排浮窗
    @SuppressLint("StaticFieldLeak")
    var hoverView: HorizontalListFloatView? = null
        /**
         * Assigned by showSymbolHoverView, which also dismisses the previous instance before
         * replacing it.
         */
        internal set

    // 全清浮窗
    @SuppressLint("StaticFieldLeak")
    @Volatile
    var clearAllView: LinearFloatView? = null
        private set

    // 召回浮窗
    @SuppressLint("StaticFieldLeak")
    @Volatile
    var recallView: RecallFloatView? = null
        /**
         * Assigned only by hookOnDeleteKeyForRecall and reset; the recall interceptor reads this
         * field on every event rather than a captured view.
         */
        private set

    // 符号单字浮窗
    @SuppressLint("StaticFieldLeak")
    internal var singleSymbolView: SymbolFloatView? = null

    // 表情浮窗
    @SuppressLint("StaticFieldLeak")
    private var emojiView: EmojiFloatView? = null

    // 贴纸浮窗
    @SuppressLint("StaticFieldLeak")
    private var stickerView: StickerFloatView? = null

    /**
     * Listener the keyboard had before a popup replaced it, restored by each popup's hook. Because
     * it is a SoftReference, get() may return null after the object is collected, and then null is
     * restored. Each show call overwrites it with whatever listener the keyboard has at that
     * moment.
     */
    internal var savedTouchListener: SoftReference<SelfDrawKeyboardView.TouchInterceptor>? = null

    // 动作（全清、召回）
    enum class ActionType {
        /**
         * Chooses which panel hookOnDeleteKey builds for the delete key.
         */
        ClearAll,
        Recall
    }

    /**
     * 删除键实现全清/召回（根据 actionType 进行区分逻辑）
     */
    fun hookOnDeleteKey(
        actionType: ActionType,
        context: Context,
        button: ImeButton,
        keyboard: SelfDrawKeyboardView,
        originKeyboard: SelfDrawKeyboardView,
        onAction: ((action: String) -> Unit)?,
    ) {
        // The button must pass isSwitchDrawableValid; otherwise the call is logged as fatal and no
        // panel appears. Each branch below repeats this check.
        if (!isSwitchDrawableValid(button)) {
            fatal(this, "hookOnDeleteKey button is not delete key")
            return
        }

        // 两种动作都需要重置并隐藏符号浮窗
        when (actionType) {
            // Only the clear-all branch applies a text-length condition before showing; recall
            // always proceeds past its guard.
            ActionType.ClearAll -> hookOnDeleteKeyForClearAll(context, button, keyboard, originKeyboard, onAction)
            ActionType.Recall -> hookOnDeleteKeyForRecall(context, button, keyboard, originKeyboard, onAction)
        }
    }

    /**
     * Shows the clear-all panel next to the delete key when there is enough text to clear. It
     * redirects the keyboard's touches into the panel so a slide can select an item, and it
     * reports the exposure with the length of the text before the cursor.
     */
    private fun hookOnDeleteKeyForClearAll(
        context: Context,
        button: ImeButton,
        keyboard: SelfDrawKeyboardView,
        originKeyboard: SelfDrawKeyboardView,
        onAction: ((action: String) -> Unit)?,
    ) {
        if (!isSwitchDrawableValid(button)) {
            fatal(this, "hookOnDeleteKeyForClearAll button is not delete key")
            return
        }
        // Text before the cursor from the service's callback proxy; it becomes an empty string
        // when the proxy or its text is null, so the length checks below see 0.
        val beforeText = WxHldService.callbackProxy?.fullAroundText?.before ?: ""

        // 有任意文本即展示，或需要文本长度达到 8
        val showClearAllWindow = if (button.slideState.isClearAllForAnyText()) {
            WxEngineMgr.getComposingText().isNotEmpty() || beforeText.isNotEmpty()
        } else if (WxEngineMgr.getComposingText().isNotEmpty()) {
            // Composing text takes priority over beforeText. For example, composing "abcd" (4
            // chars) hides the panel even if 50 characters precede the cursor. With no composing
            // text, 8 or more characters before the cursor show it. In "any text" mode a single
            // character in either source is enough.
            WxEngineMgr.getComposingText().length >= 8
        } else {
            beforeText.length >= 8
        }
        if (!showClearAllWindow) {
            warn(this, "hookOnDeleteKeyForClearAll not show")
            return
        }

        // 隐藏所有符号弹窗
        hoverView?.hide()
        // The clear-all and recall panels are also hidden here, so a previous delete panel does
        // not stay on screen under the new one.
        symbolView?.hide()
        singleSymbolView?.hide()
        clearAllView?.hide()
        recallView?.hide()

        // 计算按键和锚点
        val itemList = QuickSwitchKeyboardUtil.getQuickSwitchItems(button)
        val pos = IntArray(2)
        keyboard.getLocationInWindow(pos)
        // buttonRight is the delete key's right edge in window coordinates. The anchor extends
        // fullWidth to its left, so the panel's right edge lines up with the key. For example,
        // with the keyboard at x=0, drawRect.right=1000 and fullWidth=400, the anchor spans
        // 600..1000, and its top and bottom are the key's edges shifted by pos[1].
        val buttonRight = pos[0] + button.drawRect.right
        val fullWidth = calcFullWidth(button)
        val anchorBounds = Rect(
            buttonRight - fullWidth,
            pos[1] + button.drawRect.top,
            buttonRight,
            pos[1] + button.drawRect.bottom
        )
        // Logs every input of the anchor calculation so placement can be checked against the key's
        // drawRect.
        debug(
            this@FloatViewManager,
            "hookOnDeleteKeyForClearAll pos = ${pos.joinToString()}, " +
                    "buttonRight = $buttonRight, " +
                    "fullWidth = $fullWidth, " +
                    "anchorBounds = $anchorBounds, " +
                    "button.drawRect = ${button.drawRect}"
        )

        // 获取全清浮窗
        clearAllView = obtainFloatView<LinearFloatView>(
            context,
            FloatViewType.CLEAR_ALL,
            button,
            keyboard,
            itemList,
        )?.also { contentView ->
            contentView.visibility = View.VISIBLE
            // Starts unselected; the coroutine below may copy the keyboard's pressed state into
            // it.
            contentView.isSelected = false
            // Exposure is reported with the before-cursor length as a string, for example "12" for
            // twelve characters.
            DeleteHandleReportMgr.reportAction(KeyboardAction.keyboard_action_expo_clear, beforeText.length.toString())
            // 记录触发的手指索引
            contentView.triggerPointerIndex = (keyboard.lastMotionEvent?.pointerCount ?: 1) - 1

            // 选择父容器
            val parentView = if (FloatingKeyboardManager.isFloatingShowing()) {
                // If neither branch yields a parent, the bare return exits the whole method from
                // inside the inline also block. The assignment to clearAllView then never happens,
                // and the keyboard listener is not replaced.
                FloatingKeyboardManager.getFloatingParentView()
            } else {
                (WxHldService.callbackProxy as InputMethodService)
                    .window.window
                    ?.decorView as? ViewGroup
            } ?: return

            // 显示浮窗
            contentView.show(
                pos = anchorBounds,
                parentView = parentView,
                dataList = itemList,
                showAnimate = false,
                clickListener = ItemSelectHandler(originKeyboard, onAction),
                hook = {
                    keyboard.touchListener = savedTouchListener?.get()
                    viewPool[FloatViewType.CLEAR_ALL] = mutableListOf(contentView)
                    originKeyboard.invalidate()
                }
            )

            // 按需启动全清浮窗的协程
            if (button.slideState.shouldCollectClearAllState()) {
                // Runs in the keyboard view's coroutine scope and sets isSelected once from
                // keyboard.isPressed when the coroutine runs. It is launched only when the slide
                // state asks for it.
                ViewScopes.scopeOf(keyboard).launch {
                    contentView.isSelected = keyboard.isPressed
                }
            }

            // 保存监听器，替换为全清监听
            savedTouchListener = SoftReference(keyboard.touchListener)
            // savedTouchListener was captured on the line before, while the keyboard still had its
            // old listener. Swapping the order would save the interceptor itself, and the hook
            // would then restore the interceptor instead of the original.
            val touchHandler = { event: MotionEvent -> contentView.dispatchTouch(originKeyboard, event) }
            // From here until the hook runs, every keyboard touch goes to the panel, measured
            // against originKeyboard, and the panel's result is returned.
            keyboard.touchListener = SelfDrawKeyboardView.TouchInterceptor { event -> touchHandler(event) }
            // The tag ends in "ClearAll", so it never equals the plain switch-key names that
            // hasSwitchTagOf compares against.
            contentView.tag = button.name + "ClearAll"
        }
    }

    /**
     * Shows the recall panel from the delete key. It follows the same steps as the clear-all path
     * but has no text-length condition and no pressed-state coroutine, and it uses a different
     * exposure report.
     */
    private fun hookOnDeleteKeyForRecall(
        context: Context,
        button: ImeButton,
        keyboard: SelfDrawKeyboardView,
        originKeyboard: SelfDrawKeyboardView,
        onAction: ((action: String) -> Unit)?,
    ) {
        // Same guard as in hookOnDeleteKey; the log text repeats the clear-all method's name.
        if (!isSwitchDrawableValid(button)) {
            fatal(this, "hookOnDeleteKeyForClearAll button is not delete key")
            return
        }

        // 隐藏所有符号弹窗
        hoverView?.hide()
        symbolView?.hide()
        singleSymbolView?.hide()
        clearAllView?.hide()
        recallView?.hide()

        // 计算按键和锚点
        val itemList = QuickSwitchKeyboardUtil.getQuickSwitchItems(button)
        val pos = IntArray(2)
        keyboard.getLocationInWindow(pos)
        val buttonRight = pos[0] + button.drawRect.right
        val fullWidth = calcFullWidth(button)
        val anchorBounds = Rect(
            buttonRight - fullWidth,
            pos[1] + button.drawRect.top,
            buttonRight,
            pos[1] + button.drawRect.bottom
        )
        debug(
            this@FloatViewManager,
            "hookOnDeleteKeyForRecall pos = ${pos.joinToString()}, " +
                    "buttonRight = $buttonRight, " +
                    "fullWidth = $fullWidth, " +
                    "anchorBounds = $anchorBounds, " +
                    "button.drawRect = ${button.drawRect}"
        )

        // 获取召回浮窗
        recallView = obtainFloatView<RecallFloatView>(
            context,
            FloatViewType.RECALL,
            button,
            keyboard,
            itemList,
        )?.also { contentView ->
            contentView.visibility = View.VISIBLE
            contentView.isSelected = false
            // The recall exposure is reported with an empty extra value.
            DeleteHandleReportMgr.reportAction(KeyboardAction.keyboard_action_expo_down_to_withdraw, "")
            // 记录触发的手指索引
            contentView.triggerPointerIndex = (keyboard.lastMotionEvent?.pointerCount ?: 1) - 1

            // 选择父容器
            val parentView = if (FloatingKeyboardManager.isFloatingShowing()) {
                // As in the clear-all path, a missing parent returns from the method before
                // recallView is assigned.
                FloatingKeyboardManager.getFloatingParentView()
            } else {
                (WxHldService.callbackProxy as InputMethodService)
                    .window.window
                    ?.decorView as? ViewGroup
            } ?: return

            // 显示浮窗
            contentView.show(
                pos = anchorBounds,
                parentView = parentView,
                dataList = itemList,
                showAnimate = false,
                clickListener = ItemSelectHandler(originKeyboard, onAction),
                hook = {
                    keyboard.touchListener = savedTouchListener?.get()
                    viewPool[FloatViewType.RECALL] = mutableListOf(contentView)
                    originKeyboard.invalidate()
                }
            )

            // 保存监听器，替换为召回监听
            savedTouchListener = SoftReference(keyboard.touchListener)
            // This interceptor looks up recallView on each event. After reset nulls the field, the
            // expression is null == true, which is false, so the event is not consumed. It passes
            // keyboard rather than originKeyboard to the panel.
            keyboard.touchListener = SelfDrawKeyboardView.TouchInterceptor { event ->
                recallView?.dispatchTouch(keyboard, event) == true
            }
            // The tag ends in "Recall", which keeps it apart from the switch-key tags.
            contentView.tag = button.name + "Recall"
        }
    }

    // 符号多行浮框
    fun showSymbolFloatView(
        context: Context,
        button: ImeButton,
        keyboard: SelfDrawKeyboardView,
        originKeyboard: SelfDrawKeyboardView,
        useFingerMove: Boolean,
        hideFlag: Boolean,
        dataList: List<SymbolFloatData>,
        onAction: ((action: String) -> Unit)?,
    ) {
        // The previous multi-row popup is only hidden, while the horizontal and single-symbol
        // popups are dismissed.
        symbolView?.hide()
        hoverView?.dismiss()
        singleSymbolView?.dismiss()

        // With no items, the method returns after hiding the old popups, so nothing remains on
        // screen.
        if (dataList.isEmpty()) return

        val pos = IntArray(2)
        keyboard.getLocationInWindow(pos)
        // Anchor is the button rect moved by the keyboard's window location. For example, pos (0,
        // 1200) and drawRect (10, 20, 110, 120) give (10, 1220, 110, 1320).
        val anchorBounds = Rect(
            button.drawRect.left + pos[0],
            button.drawRect.top + pos[1],
            button.drawRect.right + pos[0],
            button.drawRect.bottom + pos[1],
        )
        // After obtaining the view, its visibility is set to GONE only when hideFlag is false and
        // key previews are off in settings. With hideFlag true it is always VISIBLE, so the popup
        // still tracks touches while hidden.
        symbolView = obtainFloatView<LinearFloatView3>(
            context,
            FloatViewType.SYMBOL,
            button,
            keyboard,
            dataList
        )?.also { contentView ->
            // 记录触发的手指索引
            contentView.triggerPointerIndex = (keyboard.lastMotionEvent?.pointerCount ?: 1) - 1

            // 选择父容器
            val parentView = if (FloatingKeyboardManager.isFloatingShowing()) {
                // A missing parent returns from the whole method, leaving symbolView unchanged.
                FloatingKeyboardManager.getFloatingParentView()
            } else {
                (WxHldService.callbackProxy as InputMethodService)
                    .window.window
                    ?.decorView as? ViewGroup
            } ?: return

            // 按参数和设置决定浮窗是否可见
            contentView.visibility =
                if (!hideFlag && !ImeSettingUtil.isEnableKeyButtonFloatPreview()) View.GONE else View.VISIBLE

            // 显示浮窗
            contentView.show(
                pos = anchorBounds,
                parentView = parentView,
                dataList = dataList,
                showAnimate = true,
                clickListener = ItemSelectHandler(originKeyboard, onAction),
                hook = {
                    keyboard.touchListener = savedTouchListener?.get()
                    viewPool[FloatViewType.SYMBOL] = mutableListOf(contentView)
                }
            )

            // 保存监听器，替换为符号浮窗监听
            savedTouchListener = SoftReference(keyboard.touchListener)
            val touchHandler = { event: MotionEvent -> contentView.dispatchTouch(originKeyboard, event) }
            // With finger-move, the handler is attached to the popup's own onFloatTouchListener
            // and the keyboard listener is left as it was. savedTouchListener is still overwritten
            // above, and the hook restores it either way.
            if (useFingerMove) {
                contentView.onFloatTouchListener = { event -> touchHandler(event) }
            } else {
                keyboard.touchListener = SelfDrawKeyboardView.TouchInterceptor { event -> touchHandler(event) }
            }
            // Tag is the button name, so popups opened from "chSwitch", "enSwitch" or
            // "specialToT26Switch" make hasSwitchTagOf return true.
            contentView.tag = button.name
        }
    }

    // 删除键交给删除浮窗处理，其余按键展示符号多行浮框
    fun showFloatView(
        context: Context,
        button: ImeButton,
        keyboard: SelfDrawKeyboardView,
        hideFlag: Boolean = true,
        dataList: List<SymbolFloatData>,
        onAction: ((action: String) -> Unit)?,
    ) {
        // Buttons named exactly "delete" are routed to DeleteHandleManager; all other buttons get
        // the multi-row symbol popup.
        if (button.name == "delete") {
            DeleteHandleManager.handleDeleteLongClick(context, button, keyboard, onAction)
        } else {
            // The same keyboard serves as both the touch source and the original, and finger-move
            // is off, so the keyboard listener is replaced.
            showSymbolFloatView(context, button, keyboard, keyboard, false, hideFlag, dataList, onAction)
        }
    }

    // 符号横排浮框
    fun showSymbolHoverView(
        context: Context,
        button: ImeButton,
        keyboard: SelfDrawKeyboardView,
        originKeyboard: SelfDrawKeyboardView,
        useFingerMove: Boolean,
        hideFlag: Boolean,
        dataList: List<SymbolFloatData>,
        onAction: ((action: String) -> Unit)?,
    ) {
        // Clears the same popups as showSymbolFloatView, so the horizontal and multi-row pickers
        // never stay open together.
        symbolView?.hide()
        hoverView?.dismiss()
        singleSymbolView?.dismiss()

        // An empty list closes the old popups and shows nothing.
        if (dataList.isEmpty()) return

        val pos = IntArray(2)
        keyboard.getLocationInWindow(pos)
        val anchorBounds = Rect(
            button.drawRect.left + pos[0],
            button.drawRect.top + pos[1],
            button.drawRect.right + pos[0],
            button.drawRect.bottom + pos[1],
        )
        // Same flow as the multi-row popup, with the view pooled under SYMBOL_HOVER. The keyboard
        // listener is always replaced here.
        hoverView = obtainFloatView<HorizontalListFloatView>(
            context,
            FloatViewType.SYMBOL_HOVER,
            button,
            keyboard,
            dataList
        )?.also { contentView ->
            // 记录触发的手指索引
            contentView.triggerPointerIndex = (keyboard.lastMotionEvent?.pointerCount ?: 1) - 1

            // 选择父容器
            val parentView = if (FloatingKeyboardManager.isFloatingShowing()) {
                // A missing parent returns from the method, so hoverView keeps its old value.
                FloatingKeyboardManager.getFloatingParentView()
            } else {
                (WxHldService.callbackProxy as InputMethodService)
                    .window.window
                    ?.decorView as? ViewGroup
            } ?: return

            // 按参数和设置决定浮窗是否可见
            contentView.visibility =
                if (!hideFlag && !ImeSettingUtil.isEnableKeyButtonFloatPreview()) View.GONE else View.VISIBLE

            // 显示浮窗
            contentView.show(
                pos = anchorBounds,
                parentView = parentView,
                dataList = dataList,
                showAnimate = true,
                clickListener = ItemSelectHandler(originKeyboard, onAction),
                hook = {
                    keyboard.touchListener = savedTouchListener?.get()
                    viewPool[FloatViewType.SYMBOL_HOVER] = mutableListOf(contentView)
                }
            )

            // 保存监听器，替换为符号浮窗监听
            savedTouchListener = SoftReference(keyboard.touchListener)
            // Touches are measured against originKeyboard, while the listener is installed on
            // keyboard.
            val touchHandler = { event: MotionEvent -> contentView.dispatchTouch(originKeyboard, event) }
            keyboard.touchListener = SelfDrawKeyboardView.TouchInterceptor { event -> touchHandler(event) }
            // Tagging with the button name matches the multi-row popup's scheme.
            contentView.tag = button.name
        }
    }

    // 展示符号单字浮窗（用于输入符号时）
    fun showSymbolSingleView(
        context: Context,
        button: ImeButton,
        keyboard: SelfDrawKeyboardView,
        symbol: SymbolFloatData,
    ): SymbolFloatView? {
        // Closes the pickers before the bubble appears; the old bubble is dismissed later by
        // hideFloatView2.
        hoverView?.dismiss()
        symbolView?.hide()

        // The bubble is shown only for the keyboard that is currently active; any other keyboard
        // gets null and nothing changes.
        if (ImeKeyboardSwitch.CurrentKeyboard != keyboard.keyboardType.value) {
            verbose(
                this,
                "hookOnSymbolSingle exception, CurrentKeyboard:${
                    ImeKeyboardSwitch.CurrentKeyboard
                }, keyboard:${keyboard.keyboardType.value}"
            )
            return null
        }

        val pos = IntArray(2)
        keyboard.getLocationInWindow(pos)
        val anchorBounds = Rect(
            pos[0] + button.drawRect.left,
            pos[1] + button.drawRect.top,
            pos[0] + button.drawRect.right,
            pos[1] + button.drawRect.bottom,
        )
        // Logs the anchor and raw window location for placement checks.
        Logger2.debug(TAG, "hookOnSymbolSingle: anchorBounds=$anchorBounds, pos:${pos[0]},${pos[1]}")
        // The first also dismisses the previous bubble immediately, which may be this same pooled
        // view, before it is shown again. The final also runs even on a null result, so
        // singleSymbolView becomes null when no view could be obtained.
        return obtainFloatView<SymbolFloatView>(
            context,
            FloatViewType.SYMBOL_SINGLE,
            button,
            keyboard,
        )?.also { contentView ->
            hideFloatView2()

            // 记录触发的手指索引
            contentView.triggerPointerIndex = (keyboard.lastMotionEvent?.pointerCount ?: 1) - 1

            // 选择父容器
            val parentView = if (FloatingKeyboardManager.isFloatingShowing()) {
                // return@also only leaves the lambda, so a bubble without a parent is still
                // returned and stored in singleSymbolView, though not shown.
                FloatingKeyboardManager.getFloatingParentView()
            } else {
                (WxHldService.callbackProxy as InputMethodService)
                    .window.window
                    ?.decorView as? ViewGroup
            } ?: return@also

            // 是否隐藏气泡
            contentView.visibility =
                if (!ImeSettingUtil.isEnableKeyButtonFloatPreview()) View.GONE else View.VISIBLE

            // 显示浮窗
            contentView.show(
                pos = anchorBounds,
                parentView = parentView,
                dataList = listOf(symbol),
                showAnimate = false,
                clickListener = null,
                hook = {
                    keyboard.touchListener = savedTouchListener?.get()
                    viewPool[FloatViewType.SYMBOL_SINGLE] = mutableListOf(contentView)
                }
            )
            // savedTouchListener is not refreshed here, so this popup's hook restores whatever an
            // earlier popup saved. Each keyboard event goes to showUpperSlide with the triggering
            // button.
            keyboard.touchListener = SelfDrawKeyboardView.TouchInterceptor { event ->
                contentView.showUpperSlide(button, event)
            }
        }.also {
            // Stored whether the result is a view or null.
            singleSymbolView = it
        }
    }

    fun isSymbolSingleShowing(): Boolean {
        // Within this object, isUpperSliding is set to true only in obtainFloatView, for a
        // SymbolFloatView on the T9 or stroke keyboards.
        return singleSymbolView?.isUpperSliding == true
    }

    fun registerListener() {
        // Registers this object with the service as an action callback; onEditorViewClicked is one
        // of the overrides of the empty listener it extends.
        WxHldService.addActionCallback(this)
    }

    fun isSymbolViewVisible(): Boolean {
        // False when symbolView is null, or when it was made GONE because previews are off.
        return symbolView?.visibility == View.VISIBLE
    }

    // 判断单指是否已滑到按键上方
    fun isSlidingAboveButton(button: ImeButton, event: MotionEvent): Boolean {
        return if (event.pointerCount == 1) {
            // Only a single pointer counts. With drawRect.top = 300, a y of 240 or less counts as
            // above the button (the code checks y > 240 and negates it), while y = 250 does not.
            // Two or more fingers always give false.
            !(event.getY(event.pointerCount - 1) > button.drawRect.top - 60)
        } else {
            false
        }
    }

    // 分发表情浮窗方法
    fun dispatchEmojiTouch(keyboard: SelfDrawKeyboardView, event: MotionEvent): Boolean {
        // A second finger going down hides the emoji popup before the event is forwarded. With no
        // popup the method returns false.
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            emojiView?.hide()
        }
        return emojiView?.dispatchTouch(keyboard, event) == true
    }

    // 分发贴纸浮窗方法
    fun dispatchStickerTouch(keyboard: SelfDrawKeyboardView, event: MotionEvent): Boolean {
        // Same rule as the emoji dispatch, applied to the sticker popup.
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            stickerView?.hide()
        }
        return stickerView?.dispatchTouch(keyboard, event) == true
    }

    // 分发符号浮窗方法
    fun dispatchSymbolTouch(keyboard: SelfDrawKeyboardView, event: MotionEvent): Boolean {
        // Same rule for the multi-row symbol popup; it returns false when there is none.
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            symbolView?.hide()
        }
        return symbolView?.dispatchTouch(keyboard, event) == true
    }

    /**
     * True only when the open multi-row popup was triggered by one of the three switch keys,
     * because showSymbolFloatView tags the view with button.name.
     */
    internal fun hasSwitchTagOf(): Boolean =
        symbolView?.tag == "chSwitch" ||
                symbolView?.tag == "enSwitch" ||
                symbolView?.tag == "specialToT26Switch"

    fun isSingleUpperSliding(): Boolean {
        val view = singleSymbolView
        // Requires an upper-slide bubble whose current state is the upper one.
        return view != null && view.isUpperSliding && view.isCurrentUpperState
    }

    fun isSingleNotUpper(): Boolean {
        val view = singleSymbolView
        // Same as isSingleUpperSliding, except the current state must not be the upper one.
        return view != null && view.isUpperSliding && !view.isCurrentUpperState
    }

    /**
     * Popups are dismissed before their fields are nulled, so none stays attached without a
     * reference to close it. Clearing viewPool makes the next obtainFloatView create fresh views.
     * The keyboard's touchListener is not restored here.
     */
    fun reset() {
        hideAllViews()
        viewPool.clear()
        symbolView = null
        singleSymbolView = null
        emojiView = null
        stickerView = null
        hoverView = null
        clearAllView = null
        recallView = null
        savedTouchListener = null
    }

    override fun onEditorViewClicked() {
        // A tap on the editor closes every popup but leaves the fields and pool in place.
        hideAllViews()
    }

    fun dispatchSingleTouch(button: ImeButton, event: MotionEvent): Boolean {
        // 单字上滑中只监听单指（避免触发其他逻辑）
        if (event.pointerCount == 1) {
            // Returns false when there is no bubble or when more than one finger is down.
            return singleSymbolView?.showUpperSlide(button, event) ?: false
        }
        return false
    }

    // 展示表情浮窗方法
    fun showEmojiFloatView(
        context: Context,
        anchor: Rect,
        dataList: List<StringFieldsMessage>,
        onItemClick: ((StringFieldsMessage) -> Unit)?,
    ) {
        // No keyboard or trigger button is passed, so obtainFloatView applies none of its
        // keyboard-specific sizing. Because the hook is null, this path neither restores a
        // listener nor writes to viewPool.
        emojiView?.hide()
        emojiView = obtainFloatView<EmojiFloatView>(
            context,
            FloatViewType.EMOJI,
        )?.also { contentView ->
            // 获取父容器（若处于浮窗则分离，否则则默认）
            val parentView = if (FloatingKeyboardManager.isFloatingShowing()) {
                FloatingKeyboardManager.getFloatingParentView()
            } else {
                (WxHldService.callbackProxy as InputMethodService)
                    .window.window
                    ?.decorView as? ViewGroup
            } ?: return@also

            // 显示浮窗
            contentView.visibility = View.VISIBLE
            contentView.show(
                pos = anchor,
                parentView = parentView,
                dataList = dataList,
                showAnimate = true,
                clickListener = { item ->
                    onItemClick?.invoke(item)
                    contentView.dismiss()
                },
                hook = null
            )
            // Touches are reported as handled only while they stay inside the anchor. For example,
            // anchor (0, 0, 100, 100) accepts rawX 50, rawY 50 and rejects rawX 150.
            contentView.onFloatTouchListener = { event ->
                anchor.contains(event.rawX.toInt(), event.rawY.toInt())
            }
        }
    }

    // 显示贴纸浮窗方法
    fun showStickerFloatView(
        context: Context,
        anchor: Rect, data: LocalExpressionCandidate,
        keyboard: SelfDrawKeyboardView, onItemClick: ((LocalExpressionCandidate) -> Unit)?,
    ) {
        // Same flow as the emoji popup, but with a single-item list and no animation. The keyboard
        // parameter is not used in the body.
        stickerView?.hide()
        stickerView = obtainFloatView<StickerFloatView>(
            context,
            FloatViewType.STICKER,
        )?.also { contentView ->
            // 获取父容器（若处于浮窗则分离，否则则默认）
            val parentView = if (FloatingKeyboardManager.isFloatingShowing()) {
                FloatingKeyboardManager.getFloatingParentView()
            } else {
                (WxHldService.callbackProxy as InputMethodService)
                    .window.window
                    ?.decorView as? ViewGroup
            } ?: return@also

            // 显示浮窗
            contentView.visibility = View.VISIBLE
            contentView.show(
                pos = anchor,
                parentView = parentView,
                dataList = listOf(data),
                showAnimate = false,
                clickListener = { item ->
                    onItemClick?.invoke(item)
                    contentView.dismiss()
                },
                hook = null,
            )
        }
    }

    private fun calcTextWidth(button: ImeButton): Int {
        val startPadding = WxImeUIUtil.dp(64)
        val endPadding = WxImeUIUtil.dp(18)
        val rightArrowWidth = WxImeUIUtil.dp(24)
        val itemList = QuickSwitchKeyboardUtil.getQuickSwitchItems(button)
        val switchText = itemList.getOrNull(0)?.text?.length ?: 0
        // Width grows by 40 dp per character of the first quick-switch item, plus 106 dp of fixed
        // padding and arrow. Two characters give 80 + 106 = 186 dp, and an empty item list gives
        // 106 dp.
        return switchText * WxImeUIUtil.dp(40) + startPadding + endPadding + rightArrowWidth
    }

    /**
     * 满屏全清 width 计算
     */
    private fun calcFullWidth(button: ImeButton): Int {
        // Adds 16 dp on each side, so two characters give 186 + 32 = 218 dp in total.
        val textWidth = calcTextWidth(button)

        // 预设margin
        return WxImeUIUtil.dp(16) * 2 + textWidth
    }

    /**
     * All default values; callers fill in only the fields they need.
     */
    fun createBlankDimenConfig(): FloatViewDimenConfig = FloatViewDimenConfig()

    // 默认文本样式布局参数
    private fun createDefaultDimenConfig() = FloatViewDimenConfig(
        cornerRadiusLarge = WxImeUIUtil.dp(7).toFloat(),
        textHeight = WxImeUIUtil.dp(16),
        minWidth = WxImeUIUtil.dp(92).toFloat(),
        containerPaddingHorizontal = WxImeUIUtil.dp(16),
        containerMarginBottom = WxImeUIUtil.dp(AppConfig.bottomPaddingDp()).toFloat(),
    )

    // 笔画特殊浮窗样式
    private fun createStrokeDimenConfig() = FloatViewDimenConfig(
        cornerRadiusLarge = WxImeUIUtil.dp(10).toFloat(),
        containerMarginBottom = WxImeUIUtil.dp(92).toFloat(),
    )

    // 从缓存池获取或新建浮窗，并按键盘类型配置
    private fun <T : FloatView<*, *, *>> obtainFloatView(
        context: Context,
        floatViewType: FloatViewType,
        triggerButton: ImeButton? = null,
        keyboardView: SelfDrawKeyboardView? = null,
        dataList: List<SymbolFloatData>? = null,
    ): T? {
        // Only the first pooled view is considered, and it is not removed from the list. It is
        // reused if detaching it from its parent succeeds. If detaching throws, it is reused only
        // when it already has no parent; otherwise a new view is created.
        val view: View = viewPool[floatViewType]?.firstOrNull()?.takeIf {
            Logger2.debug(TAG, "obtainFloatView takeIf $it, parent:${it.parent}")
            runCatching {
                WxImeUIUtil.removeFromParent(it)
                true
            }
                .onFailure { e -> Logger2.info(TAG, "obtainFloatView failure, ${e.message}") }
                .getOrDefault(it.parent == null)
        } ?: when (floatViewType) {
            // The when covers every type, so a new view is always available when the pool has
            // none.
            FloatViewType.SYMBOL -> LinearFloatView3(context, floatViewType)
            FloatViewType.EMOJI -> EmojiFloatView(context)
            FloatViewType.SYMBOL_SINGLE -> SymbolFloatView(context)
            FloatViewType.STICKER -> StickerFloatView(context)
            FloatViewType.SYMBOL_HOVER -> HorizontalListFloatView(context)
            FloatViewType.CLEAR_ALL -> LinearFloatView(context, floatViewType)
            FloatViewType.RECALL -> RecallFloatView(context)
        }.also { created ->
            WxElroDex.logDebug(TAG) { "obtainFloatView create $created, type:$floatViewType, keyboard:$keyboardView" }
        }

        // A view that is not a FloatView yields null. The branches below set highlight, anchor
        // linking and sizing according to the keyboard's class, and a null keyboardView matches
        // none of them.
        return (view as? FloatView<*, *, *>)?.apply {
            WxElroDex.logDebug(TAG) { "obtainFloatView obtain $this, type:$floatViewType, keyboard:$keyboardView" }
            // 全键盘、手写键盘
            if (keyboardView is S2ChineseQwertyKeyboard ||
                keyboardView is S3EnglishQwertyKeyboard ||
                keyboardView is HandWriteKeyboard ||
                keyboardView is HandWriteFullScreenKeyboard
            ) {
                if (dataList != null) {
                    // Highlighted index comes from the data list; without data the previous
                    // highlight of a pooled view stays.
                    highlight = SymbolCandidates.findFirstBreakIndex(dataList)
                }
                // Popups from these keys float free of the key. A null trigger name is not in the
                // array, so it connects.
                connectAnchor = triggerButton?.name !in arrayOf(
                    "num", "chSwitch", "enSwitch", "delete", "specialToT26Switch"
                )
                dimenConfig = createBlankDimenConfig().apply {
                    if (triggerButton != null) {
                        if (SymbolCandidates.isVowelKey(triggerButton)) {
                            itemWidth = if (floatViewType == FloatViewType.SYMBOL_SINGLE) {
                                // Vowel keys use the full key width for the bubble and 16 dp less
                                // for lists. For example, a key 120 px wide gives 120 px for the
                                // bubble and 120 − dp(16) for lists.
                                triggerButton.drawRect.width()
                            } else {
                                triggerButton.drawRect.width() - WxImeUIUtil.dp(16)
                            }
                            itemMarginHorizontal = 0
                        } else if (SymbolCandidates.hasEnoughCandidates(dataList)) {
                            // Many candidates use the key width with no gap between items; fewer
                            // candidates keep a 16 dp gap.
                            itemWidth = triggerButton.drawRect.width()
                            itemMarginHorizontal = 0
                        } else {
                            itemWidth = triggerButton.drawRect.width()
                            itemMarginHorizontal = WxImeUIUtil.dp(16)
                        }
                    }
                }
            }
            // 数字、符号键盘
            else if (keyboardView is S12EnglishNumberSymbolKeyboard ||
                keyboardView is S5SymbolKeyboard ||
                keyboardView is ImeSymbolKeyboardView
            ) {
                if (dataList != null) {
                    highlight = SymbolCandidates.findFirstMismatchIndex(dataList)
                }
                // Every key except "return" keeps the popup attached to it on these keyboards.
                connectAnchor = triggerButton?.name != "return"
                dimenConfig = createBlankDimenConfig().apply {
                    itemMarginHorizontal = WxImeUIUtil.dp(16)
                    if (triggerButton != null) {
                        itemWidth = triggerButton.drawRect.width()
                    }
                }
            }
            // 中文九宫格、笔画键盘
            else if (keyboardView is S1ChineseT9Keyboard ||
                keyboardView is S7StrokeT9Keyboard
            ) {
                if (dataList != null) {
                    // Separator-based highlight is used on the T9 and stroke keyboards.
                    highlight = SymbolCandidates.findFirstSeparatorIndex(dataList)
                }
                // 笔画浮窗默认不连接锚点
                connectAnchor = false
                // 符号单字浮窗使用默认文本样式
                if (this is SymbolFloatView) {
                    // The single bubble on these keyboards uses the default text style and is
                    // marked as upper-sliding, which isSymbolSingleShowing later reads.
                    dimenConfig = createDefaultDimenConfig()
                    isUpperSliding = true
                } else {
                    dimenConfig = createStrokeDimenConfig().apply {
                        if (triggerButton != null) {
                            if (SymbolCandidates.isSpecialLetterKey(triggerButton)) {
                                itemMarginHorizontal = 0
                                // A special letter key gets 92 − 16 = 76 dp per item with no
                                // margin. Otherwise items are 92 dp wide, and the margin is zeroed
                                // only when there are enough candidates.
                                itemWidth = WxImeUIUtil.dp(92) - WxImeUIUtil.dp(16)
                            } else if (SymbolCandidates.hasEnoughCandidates(dataList)) {
                                itemMarginHorizontal = 0
                                itemWidth = WxImeUIUtil.dp(92)
                            } else {
                                itemWidth = WxImeUIUtil.dp(92)
                            }
                        }
                    }
                }
            }
            // 表情
            else if (keyboardView is S11EmojiKeyboard) {
                // Emoji popups use a 364 dp minimum width and default values for everything else.
                dimenConfig = FloatViewDimenConfig(minWidth = WxImeUIUtil.dp(364).toFloat())
            }
            // 删除
            if (triggerButton != null && triggerButton.name == "delete") {
                // Runs after the keyboard branches, so a delete trigger overrides their anchor,
                // sizing and slide settings on every keyboard.
                connectAnchor = false
                slideToSelect = true
                dimenConfig = createBlankDimenConfig().apply {
                    itemWidth = calcTextWidth(triggerButton)
                    itemMarginHorizontal = WxImeUIUtil.dp(20)
                }
            }
            // Unanchored popups align to the highlighted item only for function keys other than
            // the three switch keys.
            if (!connectAnchor && triggerButton != null) {
                // 未连接锚点时是否对齐高亮项
                alignHighlightWhenNotConnectAnchor = SymbolCandidates.isFunctionKey(triggerButton) &&
                        triggerButton.name !in arrayOf("chSwitch", "enSwitch", "specialToT26Switch")
            }
        } as T?
    }

    /**
     * 隐藏符号单字浮窗
     */
    fun hideFloatView2(delayMillis: Long = 0L, view: View? = null) {
        // A specific view is dismissed only if it is still the current bubble, which guards
        // against a stale delayed call closing a newer bubble.
        if (view != null && singleSymbolView != view) {
            Logger2.warn(TAG, "hideSingleFloatView hideFloatView($view) hide!")
            return
        }

        // 根据延时判断是否立即隐藏
        if (delayMillis <= 0L) {
            // A zero or negative delay dismisses at once.
            singleSymbolView?.dismiss()
        } else {
            singleSymbolView?.apply {
                // apply captures the bubble current at call time, so the delayed dismiss acts on
                // that instance even if singleSymbolView changes in the meantime.
                postDelayed({ dismiss() }, delayMillis)
            }
        }
    }

    /**
     * 隐藏所有浮窗
     */
    fun hideAllViews() {
        // Dismisses all seven popups but does not null the fields or restore the keyboard
        // listener; hooks inside the views do that when they run.
        symbolView?.dismiss()
        singleSymbolView?.dismiss()
        emojiView?.dismiss()
        stickerView?.dismiss()
        hoverView?.dismiss()
        clearAllView?.dismiss()
        recallView?.dismiss()
    }

    /**
     * Holds reusable popups by type. The hooks replace the whole list with a single view, so each
     * type holds at most one view from those paths.
     */
    internal val viewPool = HashMap<FloatViewType, MutableList<View>>()

}

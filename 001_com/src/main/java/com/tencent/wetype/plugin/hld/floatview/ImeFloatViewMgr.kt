/*
 * Keeps one active emoji, sticker, clear-all, symbol and recall float view, with a pool of
 * recycled views for each type kept in this singleton. Each getter returns the active view if
 * there is one, else reuses a pooled view, else builds a new one. The two delete-key hooks swap
 * the keyboard's touch listener for an interceptor that routes events into the float view. They
 * keep the old listener in one shared soft reference. The onHide callbacks restore that listener,
 * clear the active slot and put the view back in its pool. Selection handlers likewise return
 * emoji and sticker views to their pools after the callback runs.
 */
package com.tencent.wetype.plugin.hld.floatview

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import ext.safeGetY
import app.beltalio.KeyboardAction
import app.log.Logger2
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.delete.DeleteHandleReportMgr
import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.warn
import java.lang.ref.SoftReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import proto.StringFieldsMessage

object ImeFloatViewMgr {

    val TAG = "wetype.FloatViewManager"

    /**
     * Recycled views keyed by type. Getters take from the head of a list, and hide callbacks or
     * selection handlers append to the end.
     */
    private val viewPool = mutableMapOf<FloatViewType, MutableList<ImeFloatView>>()
    private var stickerView: StickerFloatView? = null
    private var emojiView: EmojiFloatView? = null
    var clearAllView: ClearAllFloatView? = null
        private set
    var recallView: RecallFloatView? = null
        private set
    /**
     * A single slot shared by the clear-all and recall hooks, so a second hook run before the
     * first view hides overwrites the listener saved by the first.
     */
    private var savedTouchListener: SoftReference<SelfDrawKeyboardView.TouchInterceptor>? = null
    private var symbolView: SymbolFloatView? = null

    /**
     * Lookup order is the active view, then the pool, then a new instance. The active view is
     * first removed from every pool list, so it cannot also be handed out later as a recycled one.
     */
    fun getEmojiView(context: Context): EmojiFloatView {
        var view = emojiView
        if (view != null) {
            viewPool.forEach { (_, list) ->
                list.remove(view)
            }
            return view
        }

        val pool = viewPool.getOrPut(FloatViewType.EMOJI) { mutableListOf() }
        if (pool.isNotEmpty()) {
            // The cast holds because only EmojiSelectHandler adds to the EMOJI list, and it only
            // adds EmojiFloatView instances.
            view = pool.removeAt(0) as EmojiFloatView
            // Clears the recycled mark so the pooled view is treated as live again.
            view.isRecycled = false
            emojiView = view
            return view
        }

        view = EmojiFloatView(context)
        emojiView = view
        return view
    }

    /**
     * Same active, pool, new lookup as getEmojiView, applied to sticker views.
     */
    fun getStickerView(context: Context): StickerFloatView {
        var view = stickerView
        if (view != null) {
            viewPool.forEach { (_, list) ->
                list.remove(view)
            }
            return view
        }

        val pool = viewPool.getOrPut(FloatViewType.STICKER) { mutableListOf() }
        if (pool.isNotEmpty()) {
            view = pool.removeAt(0) as StickerFloatView
            view.isRecycled = false
            stickerView = view
            return view
        }

        view = StickerFloatView(context)
        stickerView = view
        return view
    }

    /**
     * Overload that passes a no-op hook.
     */
    fun hookOnDeleteKeyForClearAll(originKeyboard: SelfDrawKeyboardView, button: ImeButton, keyboard: SelfDrawKeyboardView, thisApply: ClearAllFloatView) {
        hookOnDeleteKeyForClearAll(originKeyboard, button, keyboard, thisApply){}
    }


    /**
     * Sets onHide before launching, so the hide path exists at once. The UI coroutine then anchors
     * the view to the button, installs the interceptor, shows the view, runs hook, marks the
     * button as sliding down, registers onShow, starts state collection and reports the action.
     */
    fun hookOnDeleteKeyForClearAll(originKeyboard: SelfDrawKeyboardView, button: ImeButton, keyboard: SelfDrawKeyboardView, thisApply: ClearAllFloatView, hook: () -> Unit) {
        thisApply.onHide = ClearAllFloatViewHook( originKeyboard, button, keyboard, thisApply, )

        CoroutineScopeHost.INSTANCE.uiScope.launch {
            thisApply.updateAnchor(button)
            val onTouch = { event: MotionEvent ->
                try {
                    when (button.slideState) {
                        ImeButton.SlideState.Null,
                        ImeButton.SlideState.Down,
                        ImeButton.SlideState.SlideDown -> {
                            // Triggers only when the tracked pointer is more than 1200 px below
                            // the button's bottom. With bottom 800, y must exceed 2000; otherwise
                            // the button state falls back to Null.
                            if (safeGetY(
                                    event,
                                    thisApply.triggerPointerIndex
                                ) > button.drawRect.bottom + 1200
                            ) {
                                val oldSlideState = button.slideState
                                button.slideState = ImeButton.SlideState.SlideDown
                                // Redraws only when the state actually changed, so repeated move
                                // events do not redraw the button each time.
                                if (oldSlideState != button.slideState) {
                                    button.drawSelf("hookOnTouchEvent")
                                }
                                // The view is shown from the touch path only when the
                                // slide-confirm flag in the callback proxy is false.
                                if (!WxHldService.callbackProxy.isWeTypeSlideConfirm) {
                                    thisApply.show()
                                }
                            } else {
                                button.slideState = ImeButton.SlideState.Null
                            }
                        }

                        // Once the slide is Up, touches no longer change the button state.
                        ImeButton.SlideState.Up -> {}
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "OnTouchEventIntercept.onTouch exception:${e.message}")
                }
            }
            // Saved before replacing so ClearAllFloatViewHook can restore it when the view hides.
            savedTouchListener = SoftReference(keyboard.touchListener)
            keyboard.touchListener = ClearAllTouchListener( onTouch, keyboard)
            thisApply.show()
            hook()
            button.slideState = ImeButton.SlideState.SlideDown
            button.drawSelf("show ClearAllFloatView")
            thisApply.onShow = SymbolSlideHandler( button, thisApply, originKeyboard)
            // The collection is tied to the keyboard's view scope and hides the view when
            // continuous deletion stops.
            thisApply.registerViewScope(keyboard) { collectClearAllState(keyboard, thisApply) }
            DeleteHandleReportMgr.reportAction(KeyboardAction.keyboard_action_slide_up, "")
        }
    }


    /**
     * Same active, pool, new lookup, for the clear-all view.
     */
    fun getClearAllView(context: Context): ClearAllFloatView {
        var view = clearAllView
        if (view != null) {
            viewPool.forEach { (_, list) ->
                list.remove(view)
            }
            return view
        }

        val pool = viewPool.getOrPut(FloatViewType.CLEAR_ALL) { mutableListOf() }
        if (pool.isNotEmpty()) {
            view = pool.removeAt(0) as ClearAllFloatView
            view.isRecycled = false
            clearAllView = view
            return view
        }

        view = ClearAllFloatView(context)
        clearAllView = view
        return view
    }

    /**
     * Same lookup for the symbol view. No code here returns symbol views to their pool.
     */
    fun getSymbolView(context: Context) :  SymbolFloatView {
        var view = symbolView
        if (view != null) {
            viewPool.forEach { (_, list) ->
                list.remove(view)
            }
            return view
        }

        val pool = viewPool.getOrPut(FloatViewType.SYMBOL) { mutableListOf() }
        if (pool.isNotEmpty()) {
            view = pool.removeAt(0) as SymbolFloatView
            view.isRecycled = false
            symbolView = view
            return view
        }
        view = SymbolFloatView(context)
        symbolView = view
        return view
    }

    fun getRecallView(context: Context): RecallFloatView {
        var view = recallView
        if (view != null) {
            viewPool.forEach { (_, list) ->
                list.remove(view)
            }
            return view
        }

        val pool = viewPool.getOrPut(FloatViewType.RECALL) { mutableListOf() }
        if (pool.isNotEmpty()) {
            view = pool.removeAt(0) as RecallFloatView
            view.isRecycled = false
            recallView = view
            return view
        }

        view = RecallFloatView(context)
        recallView = view
        return view
    }

    /**
     * Same sequence as the clear-all hook, but with no touch lambda. RecallTouchListener forwards
     * events straight to the recall view, and no onShow or state collection is registered.
     */
    fun hookOnDeleteKeyForRecall(originKeyboard: SelfDrawKeyboardView, button: ImeButton, keyboard: SelfDrawKeyboardView, thisApply: RecallFloatView, hook: () -> Unit = {}) {
        thisApply.onHide = RecallFloatViewHook( originKeyboard, button, keyboard, thisApply,)

        CoroutineScopeHost.INSTANCE.uiScope.launch {
            thisApply.updateAnchor(button)

            savedTouchListener = SoftReference(keyboard.touchListener)
            keyboard.touchListener = RecallTouchListener(keyboard)

            thisApply.show()
            hook()

            button.slideState = ImeButton.SlideState.SlideDown
            button.drawSelf("show RecallFloatView")

            DeleteHandleReportMgr.reportAction(KeyboardAction.keyboard_action_click_up_to_withdraw, "")
        }
    }

    /**
     * collectLatest drops any pending handling when a new value arrives. A false value hides the
     * active clear-all view, but only if thisApply is of type CLEAR_ALL.
     */
    private suspend fun collectClearAllState(
        keyboard: SelfDrawKeyboardView,
        thisApply: ClearAllFloatView
    ) {
        keyboard.isContinuouslyDeletingFlow.collectLatest { isContinuously ->
            clearAllView?.takeIf {
                thisApply.floatViewType == FloatViewType.CLEAR_ALL
            }?.takeIf { !isContinuously }?.hide()
        }
    }

    /**
     * Handles a chosen clear-all item. A null item does nothing. An item with an action reports
     * the length of the surrounding text (0 when unavailable) and then runs the action. An item
     * without one passes null to onSelectItem.
     */
    private class ClearAllItemHandler(
        private val onSelectItem: ((String?) -> Unit)?,
    ) : (SymbolFloatData?) -> Unit {

        private fun onItemClicked(w: SymbolFloatData?) {
            w ?: return
            w.action?.let {
                DeleteHandleReportMgr.reportAction(KeyboardAction.keyboard_action_up_for_clear, (WxHldService.callbackProxy?.fullAroundText?.text ?: "").length.toString()) //上滑清空
                it.invoke()
            } ?: run {
                onSelectItem?.invoke(null)
            }
        }

        override fun invoke(p1: SymbolFloatData?) = onItemClicked(p1)
    }

    private class RecallItemHandler(
        private val onSelectItem: ((String?) -> Unit)?
    ) : (SymbolFloatData?) -> Unit {

        /**
         * Like ClearAllItemHandler, except the report is sent after the action runs rather than
         * before.
         */
        private fun onRecallItem(w: SymbolFloatData?) {
            w ?: return
            w.action?.let {
                it.invoke()
                DeleteHandleReportMgr.reportAction(KeyboardAction.keyboard_action_click_down_to_withdraw, "")//下滑撤回
            } ?: run {
                onSelectItem?.invoke(null)
            }
        }

        override fun invoke(p1: SymbolFloatData?) = onRecallItem(p1)
    }


    private class EmojiSelectHandler(
        private val onSelectItem: ((StringFieldsMessage?) -> Unit)?,
        private val thisApply: EmojiFloatView
    ) : (StringFieldsMessage?) -> Unit {

        /**
         * The caller's callback runs first. The slot is then cleared and the view pooled, so the
         * next getEmojiView reuses this instance.
         */
        private fun onEmojiSelected(message: StringFieldsMessage?) {
            onSelectItem?.invoke(message)
            emojiView = null
            viewPool.getOrPut(FloatViewType.EMOJI) { mutableListOf() }.add(thisApply)
        }

        override fun invoke(p1: StringFieldsMessage?) = onEmojiSelected(p1)
    }

    private class StickerSelectHandler(
        private val onSelectItem: ((LocalExpressionCandidate?) -> Unit)?,
        private val thisApply: StickerFloatView
    ) : (LocalExpressionCandidate?) -> Unit {

        /**
         * Same release order as the emoji handler, applied to the sticker view.
         */
        private fun onStickerSelected(candidate: LocalExpressionCandidate?) {
            onSelectItem?.invoke(candidate)
            stickerView = null
            viewPool.getOrPut(FloatViewType.STICKER) { mutableListOf() }.add(thisApply)
        }

        override fun invoke(p1: LocalExpressionCandidate?) = onStickerSelected(p1)
    }

    private class FloatDragListener(
        private val thisApply: EmojiFloatView,
        private val rect: Rect
    ) : ImeFloatView.TouchListener {

        /**
         * Acts only on MOVE events after downY has been set away from -1. It uses the last
         * pointer's y plus offsetY. With rect.bottom 500 and offsetY 100, a y of 470 gives 570,
         * which is above 560, so visibility toggles and the event is consumed.
         */
        override fun onTouch(event: MotionEvent, offsetX: Int, offsetY: Int): Boolean {

            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                try {
                    if (thisApply.downY != -1f && (event.getY(event.pointerCount - 1) + offsetY > rect.bottom + 60)) {
                        when (thisApply.visibility) {
                            View.VISIBLE -> thisApply.hide(clearView = true)
                            else -> thisApply.show()
                        }
                        return true
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "ImeFloatView.OnFloatTouchListener exception: ${e.javaClass.simpleName}, ${e.message}")
                }
            }
            return false
        }
    }

    /**
     * Runs on hide. It lays the button out again, removes the view from the window, and sets
     * visibility back to VISIBLE for the next use. It then empties the slot, restores the
     * listener, pools the view, and resets touch state on the keyboard's scope.
     */
    private class ClearAllFloatViewHook (private val originKeyboard: SelfDrawKeyboardView,  private val button: ImeButton, private val keyboard: SelfDrawKeyboardView, private val thisApply: ClearAllFloatView) :  () -> Unit{
        override fun invoke() {
            originKeyboard.layoutItem(button)
            clearAllView?.takeIf { thisApply.floatViewType == FloatViewType.CLEAR_ALL }?.let(WxImeUIUtil::removeView)
            clearAllView?.visibility = View.VISIBLE
            clearAllView = null
            // Becomes null if nothing was saved or the soft reference has been cleared.
            keyboard.touchListener = savedTouchListener?.get()
            viewPool.getOrPut(FloatViewType.CLEAR_ALL) { mutableListOf() }.add(thisApply)
            ViewScopes.getViewScope(keyboard).launch {
                keyboard.resetTouchState()
            }
        }
    }

    /**
     * Acts only while the button state is Null. A pointer more than 80 px below the button's
     * bottom, for example y above 880 when bottom is 800, sets the clear-all view to GONE and
     * resets the keyboard layout and touch state.
     */
    private class SymbolSlideHandler (private val button: ImeButton, private val thisApply: ClearAllFloatView, private val originKeyboard: SelfDrawKeyboardView) : (MotionEvent) -> Unit {
        private fun onSymbolSlide(event: MotionEvent) {
            try {
                when (button.slideState) {
                    ImeButton.SlideState.Null -> if (safeGetY(event, thisApply.triggerPointerIndex) > button.drawRect.bottom + 80) {
                        clearAllView?.visibility = View.GONE
                        originKeyboard.layoutItem(button)
                        originKeyboard.resetTouchState()
                    }
                    else -> warn(ImeFloatViewMgr, "resetFunction ignore, button.slideStatus = ${button.slideState}")
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "hookOnSymbol Exception:${e.javaClass.simpleName}, ${e.message}")
            }
        }

        override fun invoke(event: MotionEvent) = onSymbolSlide(event)
    }

    private class RecallFloatViewHook (  private val originKeyboard: SelfDrawKeyboardView, private val button: ImeButton, private val keyboard: SelfDrawKeyboardView, private val thisApply: RecallFloatView,) : () -> Unit{
        override fun invoke() {
            originKeyboard.layoutItem(button)

            recallView?.takeIf { thisApply.floatViewType == FloatViewType.RECALL }
                ?.let(WxImeUIUtil::removeView)

            // The recall view is left GONE here, whereas the clear-all hook sets VISIBLE.
            recallView?.visibility = View.GONE
            recallView = null

            keyboard.touchListener = savedTouchListener?.get()
            viewPool.getOrPut(FloatViewType.RECALL) { mutableListOf() }.add(thisApply)
            ViewScopes.requireViewScope(keyboard).launch {
                keyboard.resetTouchState()
            }
        }
    }

    /**
     * Every event first goes to onTouch. A secondary-pointer DOWN is consumed without reaching the
     * view. Any other event returns the clear-all view's dispatch result, or false when no view is
     * active.
     */
    private class ClearAllTouchListener (private val onTouch: (MotionEvent) -> Unit, private val keyboard: SelfDrawKeyboardView) : SelfDrawKeyboardView.TouchInterceptor {
        override fun intercept(event: MotionEvent): Boolean {
            onTouch(event)
            if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                return true
            } else {
                return clearAllView?.let {
                    it.dispatchTouch(keyboard, event)
                } ?: false
            }
        }
    }

    /**
     * Same rules as ClearAllTouchListener without the touch callback, dispatching to the active
     * recall view.
     */
    private class RecallTouchListener (private val keyboard: SelfDrawKeyboardView) : SelfDrawKeyboardView.TouchInterceptor {
        override fun intercept(event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                return true
            } else {
                return recallView?.let {
                    it.dispatchTouch(keyboard, event)
                } ?: false
            }
        }
    }
}

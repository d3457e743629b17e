/*
 * Provides base behaviour for a keyboard built on Keyboard: it tracks the current and previous
 * upper mode, restyles an action key that a subclass supplies, and turns delete requests into
 * paging info sent through KeyManager. setUpperMode saves the old mode before storing the new one,
 * and hideCandidates compares the two to decide whether onKeyboardRefresh runs. onKeyboardHidden
 * resets the mode to 1 before calling hideCandidates, so that comparison sees the reset. doDelete
 * sends its paging info either at once on the main dispatcher or after a delay, in a job kept in
 * delayJob.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import app.log.Logger2
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.key.KeyChecker
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.ime.view.ImeKeyButton
import com.tencent.wetype.skin.utils.applySkin
import ui.colorfilter.ColorFilterModel
import com.tencent.wxhld.info.KeyBoardItem
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class ImeKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Keyboard(context, attrs, defStyleAttr, defStyleRes) {


    /**
     * Replaced on every onKeyboardOpened call and not cleared when the keyboard is hidden.
     */
    protected var mKeyboardActionListener: ClipboardArgs? = null

    /**
     * Holds the mode from before the latest setUpperMode call; it starts at 0, so it differs from
     * upperMode until the first call.
     */
    final override var lastUpperMode = 0
        private set

    /**
     * Mode 1 is the default state; isFullScreen reports true for any other value.
     */
    final override var upperMode = 1
        private set

    private var portrait = false

    override fun onCreate2() {
        super.onCreate2()
        Logger2.infoE(TAG, "onCreate " + layoutInfo)
    }

    override fun relayoutKeyboard() {
        updateCachedSize(
            KeyboardLayoutHelper.horizontalGap(keyboardType),
            KeyboardLayoutHelper.verticalGap(keyboardType)
        )
    }

    /**
     * The mode is reset before hideCandidates runs. From mode 3, lastUpperMode becomes 3 and
     * upperMode becomes 1, so they differ and onKeyboardRefresh fires; from mode 1, both are 1 and
     * no refresh happens.
     */
    override fun onKeyboardHidden() {
        Logger2.infoE(TAG, "onReset " + layoutInfo)
        super.onKeyboardHidden()
        setUpperMode(1)
        hideCandidates()

    }

    override fun onKeyboardOpened(
        keyListener: ClipboardArgs?,
        editorInfo: Bundle?
    ) {
        super.onKeyboardOpened(keyListener, editorInfo)
        Logger2.infoE(TAG, "onResume " + layoutInfo)
        mKeyboardActionListener = keyListener
    }

    override fun onTextCommitted(text: String, id: ByteArray, extra: String?) {
    }

    protected open fun onKeyboardRefresh() {
    }

    override fun updateLayoutMetrics(
        left: Int,
        top: Int,
        width: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int
    ) {
    }

    override fun onAroundTextChanged(text: ImeAroundText?, inputStarted: Boolean) {
    }

    override fun onCursorChanged() {
    }

    override fun isPortrait(): Boolean {
        return portrait
    }

    override fun isShiftEnabled(): Boolean {
        // Shift is available in portrait or whenever KeyChecker reports enabled.
        return isPortrait() || KeyChecker.isEnabled()
    }

    /**
     * Set on each doDelete to 2 when the engine session is ready, else 1; launched coroutines read
     * the field when they run, so a later call can change the value an earlier delayed job sends.
     */
    private var deleteMode = 0

    override fun setUpperMode(upperMode: Int) {
        lastUpperMode = this.upperMode
        this.upperMode = upperMode
    }

    override fun setSymbolsVisible(vpm: Boolean) {
    }

    override fun setKeyboardEnabled(state: Boolean) {
    }

    override fun onKeyPressed(
        actionStr: String, viewType: Int, showReturnIcon: Boolean
    ) {

        // The default getActionKey returns null, so this method does nothing unless a subclass
        // supplies a key.
        val actionKey = getActionKey() ?: return
        // This flag sets the key's own viewType to 2 (return icon tinted with ime_color_01) or 1
        // (text label), and that viewType later picks where the background goes.
        if (showReturnIcon) {
            actionKey.viewType = 2
            actionKey.iconRes = DrawableIds.icon_keys_return
            actionKey.colorFilter = WxImeUIUtil.getColor(context, AttrIds.ime_color_01)
            actionKey.applySkin { colorFilter(ColorFilterModel(AttrIds.ime_color_01)) }
        } else {
            actionKey.viewType = 1
            actionKey.setText(actionStr)
        }
        // The viewType argument sets clickability and colours: 2 is clickable grey, 1 is
        // non-clickable grey with the invalid text colour, 3 is clickable green with a white
        // label. Any other value leaves them unchanged.
        when (viewType) {
            2 -> {
                actionKey.isClickable = true
                // For many-item view types the background goes on insideView, which is skipped if
                // null; otherwise it goes on the key itself.
                if (KeyboardLayoutHelper.isManyItems(actionKey.viewType)) {
                    actionKey.insideView?.background =
                        resources.getDrawable(DrawableIds.ime_key_grey_bg)
                } else {
                    actionKey.background = resources.getDrawable(DrawableIds.ime_key_grey_bg)
                }
                actionKey.labelColorAttr = AttrIds.ime_key_text_color
            }

            1 -> {
                actionKey.isClickable = false
                if (KeyboardLayoutHelper.isManyItems(actionKey.viewType)) {
                    actionKey.insideView?.background =
                        resources.getDrawable(DrawableIds.ime_key_grey_bg)
                } else {
                    actionKey.background = resources.getDrawable(DrawableIds.ime_key_grey_bg)
                }
                actionKey.labelColorAttr = AttrIds.S2_text_invalid_color
            }

            3 -> {
                actionKey.isClickable = true
                if (KeyboardLayoutHelper.isManyItems(actionKey.viewType)) {
                    actionKey.insideView?.background =
                        resources.getDrawable(DrawableIds.ime_key_green_bg)
                } else {
                    actionKey.background = resources.getDrawable(DrawableIds.ime_key_green_bg)
                }
                actionKey.labelColorAttr = ColorResourceIds.White
            }


        }
    }


    fun doDelete(
        deleteLength: Int,
        pageDownCandiDelayTime: Long = 0L,
        status: Keyboard.PagingStatus
    ) {
        // A zero length sends nothing and leaves deleteMode unchanged.
        if (deleteLength == 0) {
            return
        }
        deleteMode = if (WxEngineMgr.isSessionReady()) 2 else 1
        val startTime = System.currentTimeMillis()
        // A delay of 0 sends immediately. On the main thread UNDISPATCHED runs the dispatch before
        // doDelete returns; from other threads it is posted to Main.immediate.
        if (pageDownCandiDelayTime == 0L) {
            // Start undispatched when already on the main thread
            val coroutineStart =
                if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                    CoroutineStart.DEFAULT
                } else {
                    CoroutineStart.UNDISPATCHED
                }
            appScope.launch(context = Dispatchers.Main.immediate, start = coroutineStart) {
                val cost = System.currentTimeMillis() - startTime
                Logger2.infoE("WxIme.KeyboardView", "doDeleteImp inter time:" + cost)
                KeyManager
                    .dispatchPagingInfo(
                        1,
                        Keyboard.PagingInfo(
                            deleteMode,
                            deleteLength,
                            status
                        )
                    )
            }
        } else {
            // Uses appScope's default context after the delay; each call overwrites delayJob, and
            // no earlier job is cancelled here.
            delayJob = appScope.launch {
                delay(pageDownCandiDelayTime)
                val cost = System.currentTimeMillis() - startTime
                Logger2.infoE("WxIme.KeyboardView", "doDeleteImp inter time:" + cost)
                KeyManager
                    .dispatchPagingInfo(
                        1,
                        Keyboard.PagingInfo(
                            deleteMode,
                            deleteLength,
                            status
                        )
                    )
            }
        }
    }

    companion object {
        private const val TAG = "WxIme.ImeKeyboard"
    }


    override fun showCandidates() {
    }

    override fun hideCandidates() {
        // Refreshes only when the last setUpperMode call changed the mode.
        if (lastUpperMode != upperMode) {
            onKeyboardRefresh()
        }
    }

    override fun isFullScreen(): Boolean {
        return upperMode != 1
    }

    protected open fun getActionKey(): ImeKeyButton? {
        return null
    }

    /**
     * With the default keyboardType this yields {name:"ChineseT9"}.
     */
    override val layoutInfo: String get() {
        return "{name:\"${keyboardType.name}\"}"
    }


    override val keyboardType: KeyboardType get() {
        return KeyboardType.ChineseT9
    }

    override val keysLayoutInfo: Pair<Array<KeyBoardItem>?, Array<KeyBoardItem>?>? get() {
        return null
    }

    private var delayJob: Job? = null

}

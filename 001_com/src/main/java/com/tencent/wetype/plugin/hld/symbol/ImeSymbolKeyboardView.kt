/*
 * Drives a symbol keyboard with twenty fixed keys and up to eight variable keys, filling them from
 * a LanguageConfig and routing their touches to KeyManager. The fixed buttons are looked up once
 * at construction. Each updateSymbols call then writes the fixed texts, re-lays out and re-fetches
 * the variable keys, and writes their texts. Touches go through handleTouch, which keeps one
 * shared lastKeyOperation record. A later down, up, cancel, move, click or long-press all read or
 * clear that record. Long-pressing a key with functionCode 0 opens a floating candidate view, and
 * the chosen string replaces the pending key.
 */
package com.tencent.wetype.plugin.hld.symbol

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ButtonDrawer
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.MotionEventExtra
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S5SymbolKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.NormalAlphaDrawer
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.LanguageConfig
import com.tencent.wetype.plugin.hld.utils.LanguageItem
import com.tencent.wetype.plugin.hld.utils.SymbolCandidates
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.skin.utils.applySkin
import app.log.Logger2
import app.log.StringUtils
import app.textinput.TouchTrace

class ImeSymbolKeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : SelfDrawKeyboardView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val TAG = "WxIme.ImeSymbolKeyboardView"
    }
    
    /**
     * Holds the buttons for S5_key_1 to S5_key_20 in id order. Ids with no button are skipped, so
     * later buttons move up and the list can be shorter than twenty.
     */
    private val baseButtons = ArrayList<ImeButton>()
    private val baseKeyIds = arrayListOf(
        "S5_key_1", "S5_key_2", "S5_key_3",
        "S5_key_4", "S5_key_5", "S5_key_6",
        "S5_key_7", "S5_key_8", "S5_key_9",
        "S5_key_10", "S5_key_11", "S5_key_12",
        "S5_key_13", "S5_key_14", "S5_key_15",
        "S5_key_16", "S5_key_17", "S5_key_18",
        "S5_key_19", "S5_key_20"
    )
    /**
     * Holds the buttons for S5_key_21 to S5_key_28. It is rebuilt after every dynamic layout pass,
     * so it only reflects the most recent updateSymbols call.
     */
    private val dynamicButtons = ArrayList<ImeButton>()
    private val dynamicKeyIds = arrayListOf(
        "S5_key_21", "S5_key_22", "S5_key_23", "S5_key_24",
        "S5_key_25", "S5_key_26", "S5_key_27", "S5_key_28"
    )

    /**
     * onCreate2 runs first so that getButton can resolve the base ids when fillBaseButtons runs
     * right after it.
     */
    init {
        onCreate2()
        fillBaseButtons(baseKeyIds, this)
    }

    private fun fillBaseButtons(ids: ArrayList<String>, layout: SelfDrawKeyboardView) {
        ids.forEach {
            val btn = layout.getButton(it)
            if (btn != null) {
                baseButtons.add(btn)
            }
        }
    }

    /**
     * Clears the list first, so repeated updateSymbols calls replace the buttons instead of
     * appending duplicates.
     */
    private fun fillDynamicButtons(ids: ArrayList<String>, layout: SelfDrawKeyboardView) {
        dynamicButtons.clear()
        ids.forEach {
            val btn = layout.getButton(it)
            if (btn != null) {
                dynamicButtons.add(btn)
            }
        }
    }

    private fun applyBaseValues(items: List<LanguageItem>) {
        // zip stops at the shorter list. With 15 items, base buttons 16 to 20 keep whatever text
        // they already had.
        val pair = items.zip(baseButtons)
        pair.forEach {
            val item = it.first
            val btn = it.second
            btn.text = item.text
        }
    }

    private fun applyDynamicValues(items: List<LanguageItem>) {
        // Only hit-enabled buttons receive text, so items pair with the visible keys in order
        // rather than with fixed ids.
        val buttons = dynamicButtons.filter { it.isHitEnabled }
        val pair = items.zip(buttons)
        pair.forEach {
            val item = it.first
            val btn = it.second
            btn.text = item.text
        }
    }
    
    override fun createKeyboardLayout(): ButtonDrawer {
        val drawer = ButtonDrawer(this)
        drawer.addDrawMethod(NormalAlphaDrawer(drawer.keyboard))
        return drawer
    }

    /**
     * Set by updateSymbols. Until it is true, isButtonPressable returns false for every button.
     */
    private var symbolsEnabled = false
    
    override fun isButtonPressable(btn: ImeButton): Boolean {
        return super.isButtonPressable(btn) && symbolsEnabled
    }

    override fun onButtonClick(button: ImeButton) {
        super.onButtonClick(button)
        WxElroDex.logUserClickData(TAG) { "onClick:${button.name} ${button.text} ${button.hintText} ${button.functionCode}" }
        // The committed text is the button's display text, tied to the current touch record so
        // that KeyManager can match it to the earlier down.
        val trace = TouchTrace.create(button.getDisplayText(false), lastKeyOperation)
        KeyManager.onKeyUp(trace)
    }

    override fun onButtonLongClick(button: ImeButton): Boolean {
        WxElroDex.logUserClickData(TAG) { "onLongClick:${button.keyType} ${button.text} ${button.hintText} ${button.functionCode}" }
        // For functionCode 0, the pending key is first withdrawn: it is marked as released and
        // cancelled, so the long press does not also commit the plain key.
        if (button.functionCode == 0) {
            //当功能为符号语言层时需要把按上状态还原
            lastKeyOperation?.apply {
                isPressed = true
                KeyManager.onKeyCancel(TouchTrace.fromEvent(this))
            }
            //长按有浮窗才报告
            val currentKeyboard = ImeKeyboardSwitch.getCurrentKeyboardView()
            if (currentKeyboard is S5SymbolKeyboard) {
                val candidates = SymbolCandidates.buildSymbolCandidates(mainText = button.text)
                val needConvert = true
                // The callback receives the picked candidate. If nothing is picked it receives
                // null, and the key stays cancelled.
                FloatViewManager.showSymbolFloatView(context, button,
                    currentKeyboard, this, needConvert, true, candidates) { str ->
                    Logger2.info(TAG, "onButtonLongClick $str")
                    if (str == null) {
                        return@showSymbolFloatView
                    }

                    // A candidate is committed through the same onKeyUp path as a click, using the
                    // last touch record. That record is then cleared, so a following up event has
                    // nothing to commit.
                    button.setPressState(false)
                    val lastKey = lastKeyOperation
                    if (lastKey != null) {
                        lastKey.isPressed = true
                        val trace = TouchTrace.create(str, lastKey)
                        KeyManager.onKeyUp(trace)
                    }
                    lastKeyOperation = null
                }
            } else {
                Logger2.warn(TAG, "onButtonLongClick currentKeyboard:${currentKeyboard}")
            }
        }
        // The super result is returned whether or not a float view was shown.
        return super.onButtonLongClick(button)
    }

    /**
     * Returns true on every path, so any event reaching this method counts as consumed by this
     * view.
     */
    private fun handleTouch(button: ImeButton, event: MotionEvent): Boolean {
        val action = event.actionMasked
        // 只需要记录最后一个按下手指的坐标就好
        val x = event.getX(event.pointerCount - 1).toInt()
        val y = event.getY(event.pointerCount - 1).toInt()
        val eventTime = SystemClock.elapsedRealtime()
        val keyValue = button.getDisplayText(false)
        WxElroDex.logUserClickData(TAG) { "onTouch action $action $x $y $eventTime $keyValue" }
        //非按下事件落在与上次按下不同的按键上时，直接忽略
        if (lastKeyOperation != null) {
            val last = lastKeyOperation!!
            // The key texts are compared case-insensitively. Only down events may start on a
            // different key than the recorded one.
            if (!StringUtils.isSameText(last.text.lowercase(), keyValue.lowercase()) && action != MotionEvent.ACTION_POINTER_DOWN
                && action != MotionEvent.ACTION_DOWN) {
                WxElroDex.logUserClickData(TAG) { "lastKey:${lastKeyOperation!!.text} currentKey:$keyValue action:$action" }
                return true
            }
        }

        // A secondary finger is treated like a first finger, so a fast second tap is handled like
        // a new press.
        val isTouchWhat = if (action == MotionEvent.ACTION_POINTER_DOWN) {
            MotionEvent.ACTION_DOWN
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            MotionEvent.ACTION_UP
        } else {
            action
        }

        when (isTouchWhat) {
            MotionEvent.ACTION_DOWN -> {
                //按下处理
                ImeSettingUtil.playButtonFeedback(button, context)
                button.setPressState(true)
                val lastKey = lastKeyOperation
                // isPressed stays false until an up or cancel sets it. A record still at false
                // means the earlier key never got its release, so it is committed here before the
                // new key is recorded.
                if (lastKey != null && !lastKey.isPressed) {
                    //上一次按下缺少抬起事件, 为异常场景
                    WxElroDex.logUserClickData(TAG) { "process no ACTION_UP input:${lastKey.text}" }
                    val lastBt = lastKey.button
                    lastBt.setPressState(false)
                    lastKey.button.reportPress(false)
                    // Allowed buttons send only a key-up for a non-empty text. Other buttons go
                    // through the full onButtonClick.
                    if (isButtonActionAllowed(lastKey.button)) {
                        if (lastKey.text.isNotEmpty()) {
                            val trace = TouchTrace.fromEvent(lastKey)
                            KeyManager.onKeyUp(trace)
                        }
                    } else {
                        onButtonClick(lastKey.button)
                        // Stops here when the click callback has detached the view, so no new
                        // touch record is made.
                        if (!isAttachedToWindow) {
                            return true // 点击回调后视图已脱离窗口
                        }
                    }
                }
                // 记录最后一个按下的按键
                lastKeyOperation = SelfDrawKeyboardView.TouchTrack(x, y, eventTime, keyValue, button = button, lastAt = eventTime)
            }

            MotionEvent.ACTION_UP -> {
                //抬起是最后一个手指才算
                if (isLastPointerUp(event)) {
                    // Marking the record as released before onButtonClick keeps the next down from
                    // committing this key a second time.
                    button.setPressState(false)
                    lastKeyOperation?.apply {
                        isPressed = true
                        lastAt = eventTime
                    }
                    //抬起触发点击回调
                    onButtonClick(button)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                button.setPressState(false)
                // A cancel only ends the press. Nothing is committed, but the record is kept and
                // marked as released.
                lastKeyOperation?.isPressed = true
            }

            MotionEvent.ACTION_MOVE -> {

                val lastKey = lastKeyOperation
                if (lastKey != null) {
                    // The stored keyCode and keyIndex fields are compared with the current x and
                    // y. Moving past the threshold on either axis abandons the key.
                    val bx = Math.abs(lastKey.keyCode - x)
                    if (bx > KeyboardLayoutHelper.getPercent5ScreenWidth()) {
                        // When bit 2 of keyType is set, the record is simply dropped. Otherwise
                        // KeyManager is told to cancel first. In both cases the later up has no
                        // record to commit.
                        if ((button.keyType and 2) == 2) {
                            //重输入类型直接清空记录，不再处理抬起
                            lastKeyOperation = null
                            resetTouchState()
                            return true
                        } else {
                            KeyManager.onKeyCancel(TouchTrace.fromEvent(lastKey))
                            lastKeyOperation = null
                            resetTouchState()
                            return true
                        }
                    }
                    // Vertical movement is checked against the same threshold as the horizontal
                    // check.
                    val by = Math.abs(lastKey.keyIndex - y)
                    if (by > KeyboardLayoutHelper.getPercent5ScreenWidth()) {
                        if ((button.keyType and 2) == 2) {
                            //重输入类型直接清空记录，不再处理抬起
                            lastKeyOperation = null
                            resetTouchState()
                            return true
                        } else {
                            KeyManager.onKeyCancel(TouchTrace.fromEvent(lastKey))
                            lastKeyOperation = null
                            resetTouchState()
                            return true
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Items 0 to 19 go to the base keys and the rest to the dynamic keys. The enabled flag gates
     * pressing for all keys.
     */
    fun updateSymbols(data: LanguageConfig, enabled: Boolean) {
        symbolsEnabled = enabled

        val baseItems = data.items.take(20)
        val dynamicItems = data.items.drop(20).toMutableList()
        var splitList = dynamicItems
        // In split layout, an odd count is made even by repeating the middle item. For example, 5
        // items give right = 3, take(3) gives items 0–2 and takeLast(3) gives items 2–4, so 6 keys
        // show with item 2 on both halves.
        if (KeyboardLayoutHelper.shouldUseSplitLayout(KeyboardType.SymbolsView) && dynamicItems.size % 2 == 1) {
            val right = dynamicItems.size / 2 + 1
            splitList = mutableListOf<LanguageItem>()
            splitList.addAll(dynamicItems.take(right))
            splitList.addAll(dynamicItems.takeLast(right))
        }

        // layoutDynamicKeys must run before applyDynamicValues, because it refills dynamicButtons
        // and sets which keys are visible and can be hit.
        applyBaseValues(baseItems)
        layoutDynamicKeys(dynamicItems.size, splitList.size)
        applyDynamicValues(splitList)
    }

    private fun layoutDynamicKeys(orinDynamicSize: Int, dynamicSymbolSize: Int) {
        dynamicKeyIds.take(dynamicSymbolSize)
        // Ids beyond the symbol count are hidden. For example, a count of 6 hides S5_key_27 and
        // S5_key_28.
        val dynamicInvisibleSize = dynamicKeyIds.drop(dynamicSymbolSize)
        // In floating mode with emoji support, S5_key_21 receives an emoji align rule passed to
        // updateKeys.
        val dynamicHintMap = if (KeyboardLayoutHelper.isFloating() && ImeSettingUtil.isEmojiSupported) {
            mapOf("S5_key_21" to SelfDrawKeyboardView.AlignRule("emoji"))
        } else {
            emptyMap()
        }
        // The formulas use the unsplit item count, and 6 base keys are used only when there are
        // exactly 4 items.
        val alignBaseKeyCount = if (orinDynamicSize == 4) 6 else 7
        updateKeys({
            // S5_key_21 is always visible with the first formula, even when there are no dynamic
            // items.
            if (it.id == "S5_key_21") {
                it.alignLeft = "" //防止动态改变时叠加计算出错
                it.visible = true
                it.alignFormula = "@alignFormula[first:${orinDynamicSize}:$alignBaseKeyCount]"
            } else if (dynamicInvisibleSize.contains(it.id)) {
                it.visible = false
                it.alignFormula = "@alignFormula[second:${orinDynamicSize}:$alignBaseKeyCount]"
            } else if (dynamicKeyIds.contains(it.id)) {
                it.visible = true
                it.alignFormula = "@alignFormula[second:${orinDynamicSize}:$alignBaseKeyCount]"
            }

            // The key at index count/2 − 1 aligns right to S5_key_5, and the next key takes
            // splitMode 1 and aligns left to S5_key_6. For 4 keys this gives S5_key_21–22 |
            // S5_key_23–24. Any other count leaves the split and align settings unchanged.
            if (dynamicSymbolSize == 4) {
                when (it.id) {
                    "S5_key_22" -> {
                        it.alignRight = "S5_key_5"
                        it.alignLeft = ""
                    }
                    "S5_key_23" -> {
                        it.splitMode = 1
                        it.alignLeft = "S5_key_6"
                        it.alignRight = ""
                    }
                    else -> {
                        if (dynamicKeyIds.contains(it.id)) {
                            it.splitMode = 0
                            it.alignRight = ""
                            it.alignLeft = ""
                        }
                    }
                }
            } else if (dynamicSymbolSize == 6) {
                when (it.id) {
                    "S5_key_23" -> {
                        it.splitMode = 0
                        it.alignLeft = ""
                        it.alignRight = "S5_key_5"
                    }
                    "S5_key_24" -> {
                        it.splitMode = 1
                        it.alignLeft = "S5_key_6"
                        it.alignRight = ""
                    }
                    else -> {
                        if (dynamicKeyIds.contains(it.id)) {
                            it.splitMode = 0
                            it.alignRight = ""
                            it.alignLeft = ""
                        }
                    }
                }
            } else if (dynamicSymbolSize == 8) {
                when (it.id) {
                    "S5_key_24" -> {
                        it.splitMode = 0
                        it.alignRight = "S5_key_5"
                        it.alignLeft = ""
                    }
                    "S5_key_25" -> {
                        it.splitMode = 1
                        it.alignLeft = "S5_key_6"
                        it.alignRight = ""
                    }
                    else -> {
                        if (dynamicKeyIds.contains(it.id)) {
                            it.splitMode = 0
                            it.alignLeft = ""
                            it.alignRight = ""
                        }
                    }
                }
            }
        }, dynamicHintMap)
        // Buttons are fetched again only after updateKeys has applied the new visibility and
        // alignment.
        fillDynamicButtons(dynamicKeyIds, this)
    }

    override val keyboardType: KeyboardType get() = KeyboardType.SymbolsView

    override fun handleTouchEvent(event: MotionEvent, eventExtra: MotionEventExtra): Boolean {
        // The layout delegate is fetched again on every event instead of being cached.
        mKeyboardActionListener = ImeKeyboardSwitch.getLayoutDelegate()
        //只处理配置键触摸事件，不要劫持其他事件
        val button = actionButton
        // Returning false for an unhighlighted or missing action button lets the base view handle
        // the event.
        if (button != null && button.isHighlighted) {
            return handleTouch(button, event)
        }
        return false
    }

    /**
     * The skin background is applied to the view with id root, using the transparent flag.
     */
    override fun setSymbolsVisible(transparent: Boolean) {
        findViewById<View>(R.id.root).applySkin {
            background = WxImeUIUtil.skinBackground(this@ImeSymbolKeyboardView, transparent)
        }
    }
}

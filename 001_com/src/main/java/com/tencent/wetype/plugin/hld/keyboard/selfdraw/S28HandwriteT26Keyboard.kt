/*
 * Handwriting find-word keyboard that draws its keys through a ButtonDrawer with an extra
 * handwriting draw method, and routes each touch either to a highlighted action button or to
 * ImeHandWriteLogic for stroke input. On open it reads the scene from the extras, re-registers the
 * delete, return and enter rectangles, subscribes itself as state listener and adds an IME action
 * callback. onCursorChanged tears the handwriting state down, and onKeyboardHidden removes the
 * callback. Enter and return clicks report the pending word, then hide the IME, go back to the
 * main keyboard, open the keyboard chooser or send the function key.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.inspiration.keyboard.S30KeyboardChooseKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.HandwriteNormalDrawMethod
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.beltalio.ClickScene
import app.beltalio.FindWordsAction
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import keyboard.layout.AppConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger2
import app.textinput.ClipboardArgs
import java.util.Locale
import kotlin.math.abs

/**
 * 手写找词键盘（T26 版）
 *
 * 使用 ImeHandWriteLogic 处理手写逻辑
 */
open class S28HandwriteT26Keyboard(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SelfDrawKeyboardView(context, attrs, defStyleAttr, defStyleRes), ImeHandWriteLogic.HandWriteStateListener {
    /**
     * Two-argument constructor that passes 0 for both style arguments.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    override val keyboardType: KeyboardType
        get() = KeyboardType.HandwriteFindWordT26
    /**
     * Set only in createKeyboardLayout; draw and onCursorChanged use it, so as a lateinit it
     * throws if they run before the layout is created.
     */
    private lateinit var emptyTextDrawer: HandwriteNormalDrawMethod
    /**
     * Scene read from the open extras, -1 when absent; the value 1 makes enter hide the IME and
     * skips markEnter on open.
     */
    private var findWordScene = -1

    /**
     * 构建键盘布局
     */
    override fun createKeyboardLayout(): ButtonDrawer {
        val drawer = ButtonDrawer(this)
        // This same instance is added to the drawer and also cached around super.draw in draw.
        emptyTextDrawer = HandwriteNormalDrawMethod(drawer.keyboard)
        drawer.addDrawMethod(emptyTextDrawer)
        return drawer
    }

    override fun dynamicAdjustKeyboard(forceRefresh: Boolean) {
        // Acts only in floating layout; with the number key switch off the map stays empty, so
        // applyAlignRules gets an empty map.
        fun updateAdjust() {
            if (KeyboardLayoutHelper.isFloating()) {
                val alignMap = mutableMapOf<String, AlignRule>()
                if (ImeSettingUtil.isNumberKeySwitchEnabled()) {
                    // Each entry aligns a key to another key; S2_key_c aligns to the id resolveId
                    // gives for space, depending on whether the split layout is used.
                    alignMap.putAll(
                        mapOf(
                            "S2_key_s" to AlignRule("S2_key_z", "S2_key_z"),
                            "S2_key_d" to AlignRule("S2_key_x", "S2_key_x"),
                            "S2_key_f" to AlignRule("S2_key_c", "S2_key_c"),
                            "S2_key_z" to AlignRule("emoji", "emoji"),
                            "S2_key_x" to AlignRule("dot", "dot"),
                            "S2_key_c" to AlignRule(
                                resolveId(
                                    "space",
                                    KeyboardLayoutHelper.shouldUseSplitLayout(keyboardType),
                                )
                            )
                        )
                    )
                }
                applyAlignRules(alignMap)
            }
        }
        // Three cases: with the switch on, keys are reshaped and then aligned; with it off and no
        // force, keyboard data is reset first; with it off and force set, only the alignment is
        // redone.
        if (ImeSettingUtil.isNumberKeySwitchEnabled()) {
            if (KeyboardLayoutHelper.isFloating()) {
                updateKeys(ReturnKeyLayoutAction)
            } else {
                updateKeys { keyData ->
                    if (keyData.id == "emoji") {
                        keyData.visible = true
                        keyData.alignLeftDraw = "S2_key_z"
                    } else if (keyData.id == "return") {
                        // Outside floating layout, return gets a fixed width from
                        // scaleForKeyWidth(145f, 0, false) and drops the shift alignment that
                        // ReturnKeyLayoutAction would give it.
                        keyData.width = scaleForKeyWidth(145.0f, 0, false)
                        keyData.alignRight = ""
                    }
                }
            }
            updateAdjust()
        } else if (!ImeSettingUtil.isNumberKeySwitchEnabled() && !forceRefresh) {
            resetKeyboardData()
            updateAdjust()
        } else if (forceRefresh) {
            updateAdjust()
        }
    }

    override fun onAroundTextChanged(
        text: ImeAroundText?,
        fromEditor: Boolean,
    ) {
        if (!fromEditor) {
            // Only changes not from the editor count: empty surrounding text while candidate type
            // is 2 resets the engine.
            if (text != null && text.isEmptyAround() && ImeKeyboardSwitch.candidateType() == 2) {
                WxEngineMgr.resetWithType()
            }
        }
    }

    override fun onCursorChanged() {
        super.onCursorChanged()
        // A cursor move ends the handwriting session: view detached, strokes and both rectangle
        // lists cleared, listener dropped, draw method released; onKeyboardOpened registers the
        // rectangles, view and listener again.
        ImeHandWriteLogic.detachDisplayView(ImeKeyboardSwitch.getHandWriteView())
        ImeHandWriteLogic.clearAll()
        ImeHandWriteLogic.removeListener(this)
        ImeHandWriteLogic.clearLeftRects()
        ImeHandWriteLogic.clearRightRects()
        emptyTextDrawer.release()
    }

    /**
     * 初始化手写组件
     */
    private fun registerHandwriteRects() {
        // 注册右侧矩形
        val delBtn = getButton("delete")?.hitRect
        if (delBtn != null) {
            // The hit rect is copied before offsetting, so the button's own rect is not moved; the
            // copy is shifted down by keyboardHeight. A missing button is skipped.
            val del = Rect(delBtn)
            del.offset(0, KeyboardLayoutHelper.keyboardHeight)
            ImeHandWriteLogic.addRightRect(del, DeleteFalseSupplier)
        }
        val backBtn = getButton("return")
        if (backBtn != null) {
            val back = Rect(backBtn.hitRect)
            back.offset(0, KeyboardLayoutHelper.keyboardHeight)
            ImeHandWriteLogic.addRightRect(back, ReturnFalseSupplier)
        }
        val enterBtn = getButton("enter")
        if (enterBtn != null) {
            val enter = Rect(enterBtn.hitRect)
            enter.offset(0, KeyboardLayoutHelper.keyboardHeight)
            ImeHandWriteLogic.addRightRect(enter, EnterFalseSupplier)
        }
        val handWriteView = ImeKeyboardSwitch.getHandWriteView()
        // The view is attached only if one exists, but updateDisplayOffset runs either way.
        if (handWriteView != null) {
            ImeHandWriteLogic.attachDisplayView(handWriteView)
        }
        ImeHandWriteLogic.updateDisplayOffset()
    }

    override fun onHandWriteStateChanged(visible: Boolean) {
        // Listener callback registered in onKeyboardOpened; it does nothing when there is no
        // handwriting view.
        ImeKeyboardSwitch.getHandWriteView()?.visibility = if (visible) VISIBLE else GONE
    }

    override fun onButtonClick(button: ImeButton) {
        ImeSettingUtil.recordButtonClick(button, context)
        // Every click first clears pending handwriting; only enter and return do more than this.
        ImeHandWriteLogic.clearAll()
        if (button.name == "enter") {
            // The pending word's length and text are both reported under the close action before
            // leaving the panel.
            val word = HandWriteFindWordManager.getPendingWord()
            val action = FindWordsAction.find_words_action_close
            val scene = ClickScene.find_words_scene_find_words_panel_action
            ImeLogReporter.reportSceneWithDefaults(
                action = action,
                scene = scene,
                value = word.length
            )
            ImeLogReporter.reportActionText(action, clickScene = scene, text = word)
            // Scene 1 hides the whole IME; any other scene returns to the main keyboard and then
            // forwards enter's function code.
            if (findWordScene == 1) {
                Logger2.info("WxIme.WxHldService", "requestHideSelf....onclick enter, scene=setting_main")
                WxHldService.callbackProxy?.requestHideSelf(0)
            } else {
                HandWriteFindWordManager.backToMainKeyboard()
                // 非 setting_main 场景，发送回车键
                KeyManager.onFunctionKey(button.functionCode, null)
            }
        } else if (button.name == "return") {
            // Composing text is finished only when the proxy reports composing, and before the
            // pending word is read.
            if (WxHldService.callbackProxy?.isComposing == true) {
                WxHldService.callbackProxy?.finishComposingText()
            }
            val word = HandWriteFindWordManager.getPendingWord()
            val action = FindWordsAction.find_words_action_close
            val scene = ClickScene.find_words_scene_find_words_panel_return
            ImeLogReporter.reportSceneWithDefaults(
                action = action,
                scene = scene,
                value = word.length
            )
            ImeLogReporter.reportActionText(action, clickScene = scene, text = word)
            // With keyboard choose enabled, return opens the chooser and reports its panel
            // exposure; otherwise its function code goes to KeyManager.
            if (WxElroDex.isKeyboardChooseEnabled()) {
                ImeKeyboardSwitch.switchKeyboard(KeyboardType.KeyboardChoose.value)
                ImeLogReporter.reportPanelExposure(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_manage_pane
                )
            } else {
                KeyManager.onFunctionKey(button.functionCode, null)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // initCache runs before super.draw and drawCache after it, so the cached handwriting layer
        // is painted over the keys.
        emptyTextDrawer.initCache(canvas)
        super.draw(canvas)
        emptyTextDrawer.drawCache(canvas)
    }

    override fun handleTouchEvent(event: MotionEvent, eventExtra: MotionEventExtra): Boolean {
        // A highlighted action button takes the event; otherwise the handwriting logic gets it and
        // its return value becomes the result.
        val functionButton = actionButton
        if (functionButton != null && functionButton.isHighlighted) {
            return handleKeyTouch(functionButton, event)
        }
        WxElroDex.logDebug("WxIme.KeyboardView") {
            "onTouch: ${functionButton?.name} ${functionButton?.isHighlighted}"
        }
        // 手写绘制事件
        return ImeHandWriteLogic.onTouchEvent(event)
    }

    /**
     * 处理按键事件
     */
    private fun handleKeyTouch(button: ImeButton, event: MotionEvent): Boolean {
        // Coordinates come from the last pointer in the event, not from the pointer that caused
        // the action.
        val x = event.getX(event.pointerCount - 1).toInt()
        val y = event.getY(event.pointerCount - 1).toInt()
        val now = SystemClock.elapsedRealtime()
        // The label is uppercased in full screen and lowercased otherwise, both in the default
        // locale.
        val text = if (isFullScreen()) {
            button.label.uppercase(Locale.getDefault())
        } else {
            button.label.lowercase(Locale.getDefault())
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A down records the position, label and button, using the same timestamp for both
                // time fields.
                lastKeyOperation = TouchTrack(x, y, now, text, false, button, now)
            }
            MotionEvent.ACTION_MOVE -> {
                val lastOp = lastKeyOperation
                if (lastOp != null && button.isFunctionKeyActive()) {
                    // Checked only when a down was recorded and the function key is active; a
                    // vertical distance past moveCancelThreshold drops the track and resets touch
                    // state.
                    val disY = abs(lastOp.keyIndex - y)
                    if (disY > AppConfig.moveCancelThreshold()) {
                        lastKeyOperation = null
                        resetTouchState()
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // Up or pointer-up clicks the button; every action, handled or not, returns true.
                onButtonClick(button)
            }
            else -> {}
        }
        return true
    }

    override fun onKeyboardOpened(
        editorInfo: ClipboardArgs?,
        extras: Bundle?,
    ) {
        super.onKeyboardOpened(editorInfo, extras)
        // Rectangles are cleared before they are registered again, so repeated opens start from
        // empty lists.
        ImeHandWriteLogic.initHandler()
        // Missing extras give scene -1 and isFromOtherScene false.
        findWordScene = extras?.getInt("key_hand_write_find_word_scene", -1) ?: -1
        val isFromOtherScene =
            extras?.getBoolean("key_enter_hand_write_find_word_scene_from_other_scene", false) ?: false
        ImeHandWriteLogic.clearLeftRects()
        ImeHandWriteLogic.clearRightRects()
        registerHandwriteRects()
        ImeHandWriteLogic.addListener(this)
        if (isFromOtherScene) {
            FunctionGuideMgr.showNextGuide()
        }
        // markEnter is skipped for scene 1, the same scene in which enter hides the IME.
        if (findWordScene != 1) {
            HandWriteFindWordManager.markEnter()
        }

        // Paired with the removal in onKeyboardHidden.
        WxHldService.addActionCallback(imeActionCallback)
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        ImeCandidateTipsToastMgr.reset(true)
        WxHldService.removeActionCallback(imeActionCallback)
    }

    /**
     * Sends from the IME take the user back to the main keyboard, always on the main thread.
     */
    private val imeActionCallback = object : EmptyImeEventListener() {
        override fun onSend(text: ImeAroundText?) {
            // 已在主线程时立即执行，否则切换到主线程执行
            val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                CoroutineStart.DEFAULT
            } else {
                CoroutineStart.UNDISPATCHED
            }
            ViewScopes.mainScope().launch(Dispatchers.Main.immediate, start) {
                HandWriteFindWordManager.backToMainKeyboard()
            }
        }
    }
}

package com.tencent.wetype.plugin.hld.model

import android.animation.Animator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import android.view.View
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.correct.ImeCloudCorrectMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.inspiration.keyboard.ActionButton
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.debugTag
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.Logger2
import skin.SkinScope
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.adjust.ImeAdjustViewMgr
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateLevelManager
import com.tencent.wetype.plugin.hld.candidate.CandidateTypes
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateView
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.guide.GuideManager
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteKeyboardView
import com.tencent.wetype.plugin.resources.serviceRunTime
import com.tencent.wetype.plugin.hld.key.KeyModeManager
import com.tencent.wetype.plugin.hld.key.KeyStateHolder
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard
import com.tencent.wetype.plugin.inspiration.keyboard.AssociateState
import com.tencent.wetype.plugin.inspiration.keyboard.ExpansionType
import com.tencent.wetype.plugin.inspiration.keyboard.PendingTextInfo
import com.tencent.wetype.plugin.inspiration.keyboard.S15CustomPhraseAndClipboardKeyboard
import com.tencent.wetype.plugin.inspiration.keyboard.S21RecordPermissionKeyboard
import com.tencent.wetype.plugin.inspiration.keyboard.S24NetworkSettingKeyboard
import com.tencent.wetype.plugin.inspiration.keyboard.S25PrivacySettingKeyboard
import com.tencent.wetype.plugin.inspiration.keyboard.S35RequestAIKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S2ChineseQwertyKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.ProcessStartReport
import com.tencent.wetype.plugin.keyboard.model.report.CloudInputType
import com.tencent.wetype.plugin.keyboard.model.report.ImeEventCostReporter
import com.tencent.wetype.plugin.hld.productactivity.ImeProductActivityMgr
import com.tencent.wetype.plugin.hld.report.ImeSessionReport
import com.tencent.wetype.plugin.hld.sms.SmsCodeManager
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.ui.filetransfer.FileTransferManager
import com.tencent.wetype.plugin.hld.model.CandidateFilter
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.InputViewInitHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.removeParent
import com.tencent.wetype.plugin.hld.utils.printGroupTree
import com.tencent.wetype.skin.utils.skin
import com.tencent.wetype.plugin.resources.AttrIds
import imeservice.HldInputHost
import inflater.PreInflater
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layouts.KeyboardLayouts
import app.log.AppContext2
import app.log.StringUtils
import app.beltalio.ExceptionType
import app.beltalio.FindWordsAction
import proto.FindWordsScene
import ime.storage.ImeKvStore
import tracker.InputAreaTracker
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import app.beltalio.SceneType2
import app.textinput.ClipboardArgs

/**
 * Registered with WxHldService as an action callback in initKeyboardSwitch, so the overridden
 * editor, window and around-text callbacks near the end of the object are driven by the service;
 * all navigation state lives in this one object.
 */
object ImeKeyboardSwitch : EmptyImeEventListener(), TagProvider {

    /**
     * Re-runs the container sizing, tells the candidate bar and the shown keyboard to lay out
     * again, and only marks the other built keyboards, so each of them re-measures when it is next
     * shown rather than all at once.
     */
    private fun updateKeyboardViewSizeOrPos() {
        setupInputViewLayout()

        getCandidateView()?.onKeyboardSizeChanged()
        val currentKeyboard = currentKeyboard()
        currentKeyboard?.relayoutKeyboard()

        debugTag(TAG, "updateKeyboardViewSizeOrPos currentKeyboard ${currentKeyboard?.keyboardType}  mImeKeyboardViewMap ${keyboardViewMap.size}")
        // Keyboards other than the current one only get marked and resize later
        keyboardViewMap.forEach { 
            // When there is no current keyboard this yields false for every entry, so every built
            // keyboard is marked.
            val isCurrentKeyboard = currentKeyboard?.keyboardType?.let {
                current -> it.value.keyboardType.value == current.value
            } ?: false
            if (!isCurrentKeyboard) {
                it.value.markKeyboardSizeChanged()
            }
        }

        // Engine state is reset after the views have been resized, once per call.
        WxEngineMgr.resetState()
    }

    /**
     * Asks the shown keyboard to show its candidates; with no keyboard built for the current value
     * nothing happens.
     */
    private fun updateSpaceKey() {
        currentKeyboard()?.let {
            it.showCandidates()
        }
    }

    /**
     * Applies dynamicAdjustKeyboard(false) to every keyboard in keyboardViewMap, including ones
     * that are built but not on screen.
     */
    fun dynamicAdjustAllKeyboard() {

        keyboardViewMap.forEach { 
            it.value.dynamicAdjustKeyboard(false)
        }
    }

    /**
     * Lazy log message for the flags of an input-keyboard update; the string is built only when
     * the logger invokes it, so disabled logging costs just the object.
     */
    private class UpdateInputKeyboardLogMessage(
        private val updateLeftView: Boolean,
        private val hasLeftSlideAnimation: Boolean,
        private val hasRightSlideAnimation: Boolean,
        private val updateUpKeyboard: Boolean,
        private val hasUpAnimation: Boolean,
        private val updateBelowKeyboard: Boolean,
        private val hasBelowAnimation: Boolean,
        private val updateInputUpperKeyboard: Boolean,
        private val updateInputLowerKeyboard: Boolean
    ) : () -> String {
        override fun invoke(): String {
            return "updateInputKeyboard " +
                    "[updateLeftView:$updateLeftView, hasLeftSlideAnimation:$hasLeftSlideAnimation], " +
                    "[hasRightSlideAnimation:$hasRightSlideAnimation], " +
                    "[updateUpKeyboard:$updateUpKeyboard, hasUpAnimation:$hasUpAnimation], " +
                    "[updateBelowKeyboard:$updateBelowKeyboard, hasBelowAnimation:$hasBelowAnimation], " +
                    "[updateInputUpperKeyboard:$updateInputUpperKeyboard], " +
                    "[updateInputLowerKeyboard:$updateInputLowerKeyboard]"
        }
    }

    /**
     * Lazy status line; only the five constructor values are frozen at creation, while the
     * candidate flow, engine, clipboard and panel values are read when invoke runs, so they can be
     * newer than the constructor fields.
     */
    private class KeyboardStatusLogMessage(
        private val currentKeyboardValue: Int,
        private val updateCandidateView: Boolean,
        private val hasCandidateContent: Boolean,
        private val isCloseAssociate: Boolean,
        private val isCloseSymbolAssociate: Boolean
    ) : () -> String {
        override fun invoke(): String {
            return "updateKeyboardStatus" +
                    " currentKeyboard:$currentKeyboardValue" +
                    ", mCurrentStatus:0x${candidateTypeFlow.value.toString(16)}" +
                    ", updateCandidateView:$updateCandidateView" +
                    ", candidateType:${WxEngineMgr.getCachedState()}" +
                    ", isPendingInputNull:${WxEngineMgr.isBufferEmpty()}" +
                    ", isCandidateNull:${WxEngineMgr.isCandidateEmpty()}" +
                    " hasCandidateContent:${hasCandidateContent}" +
                    ", hasClipboardContent:${ImeClipBoardManager.hasClipboardItems()}" +
                    ", isCloseAssociate:$isCloseAssociate" +
                    ", isCloseSymbolAssociate:$isCloseSymbolAssociate" +
                    ", hasAddCustomPhrase:${!CustomPhraseSwitch.isInputWordEmpty()}" +
                    ", editAustomPhrase:${CustomPhraseSwitch.isInputModeActive()}" +
                    ", isNewLineOrSpaceBeforeEditText:${WxElroDex.isTextBlank()}" +
                    ", hasUserHotWordBySymbolAssociate:${WxEngineMgr.isDictLoaded()}" +
                    ", isCorrectState:${ImeCloudCorrectMgr.currentCorrect?.hasUnresolved()}" +
                    ", showTipToast:${ImeCandidateTipsToastMgr.isShowing()}" +
                    ", customToolbarMode:${getCandidateView()?.customToolbarMode}"
        }
    }

    /**
     * Listener for the move-to-up transition: it shows the up and center views as it starts and on
     * end restores the center view to full opacity and hides it, so the center view exists only
     * while the transition runs.
     */
    private class MoveToUpAnimatorListener(
        private val onStart: (() -> Unit)?,
        private val onEnd: (() -> Unit)?
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(
            animation: Animator
        ) {
            Logger2.info(TAG, "animator_move_to_up onAnimationStart")
            onStart?.invoke()
            // The up view is made visible before the center view so the keyboard is present under
            // the covering view from the first frame.
            getInputUpView()?.visibility = View.VISIBLE

            getInputCenterView()?.let {
                it.visibility = View.VISIBLE
            } ?: Logger2.error(TAG, "getUpAnimator mInputCenterView is null")
        }

        override fun onAnimationEnd(animation: Animator) {
            Logger2.info(TAG, "animator_move_to_up onAnimationEnd")
            onEnd?.invoke()
            getInputCenterView()?.let {
                it.alpha = 1.0f
                it.visibility = View.GONE
            } ?: Logger2.error(TAG, "getUpAnimator mInputCenterView is null")
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            Logger2.info(TAG, "animator_move_to_up onAnimationCancel")
        }
    }

    /**
     * Puts the below view back at rest (full opacity, no offset) and hides it when the transition
     * is cancelled, so a later animation starts from the same values.
     */
    private class MoveToUpCancelListener() : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            ImeKeyboardSwitch.debug("animator_move_to_up doOnCancel")
            getInputBelowView()?.let { view ->
                view.alpha = 1.0f
                view.translationY = 0.0f
                view.visibility = View.GONE
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Does its work in onAnimationEnd despite its name and log text: at the end it resets the
     * below view to full opacity and zero offset and hides it.
     */
    private class MoveToUpStartListener() : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            ImeKeyboardSwitch.debug("animator_move_to_up doOnStart")
            getInputBelowView()?.let { view ->
                view.alpha = 1.0f
                view.translationY = 0.0f
                view.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Restores the up view to full opacity once an animation ends, undoing any fade it played.
     */
    private class ResetAlphaOnEndListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            getInputUpView()?.let {
                it.alpha = 1.0f
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Same restoration as ResetAlphaOnEndListener, but run when the animation is cancelled instead
     * of when it ends.
     */
    private class ResetAlphaOnCancelListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            getInputUpView()?.let {
                it.alpha = 1.0f
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Skin block that sets the keyboard_background resource on the scope it is given.
     */
    private class ThirdKeyboardBackgroundSkin : (SkinScope) -> Unit {
        override fun invoke(scope: SkinScope) {
            scope.setBackground(R.id.keyboard_background)
        }
    }

    /**
     * Skin block with the same effect as ThirdKeyboardBackgroundSkin: it sets keyboard_background
     * on the scope.
     */
    private class DefaultKeyboardBackgroundSkin : (SkinScope) -> Unit {
        override fun invoke(scope: SkinScope) {
            scope.setBackground(R.id.keyboard_background)
        }
    }

    /**
     * Skin block with the same effect as the two above: it sets keyboard_background on the scope.
     */
    private class AltKeyboardBackgroundSkin : (SkinScope) -> Unit {
        override fun invoke(scope: SkinScope) {
            scope.setBackground(R.id.keyboard_background)
        }
    }

    /**
     * Lazy log line listing the whole navigation stack, read at the time the logger calls it.
     */
    private class KeyboardTaskListLogMessage : () -> String {
        override fun invoke(): String {
            return "addKeyboardTask mKeyboardTask:[${keyboardTaskList.joinToString(", ")}]"
        }
    }

    /**
     * Lazy log line with the stack size at the time of logging.
     */
    private class RemoveKeyboardTaskLogMessage() : () -> String {
        override fun invoke(): String {
            return "removeKeyboardTask size:${keyboardTaskList.size}"
        }
    }

    /**
     * Lazy log line for a push, showing the main keyboard flow value, the pushed value and the
     * special Chinese flag as they are when the log is written.
     */
    private class AddKeyboardTaskLogMessage(private val keyboard: Int) : () -> String {
        override fun invoke(): String {
            return "addKeyboardTask mCurrentFirstLevelKeyboard:${inputKeyboardFlow.value}, keyboard:$keyboard, specialChineseStatus:${isSpecialChineseStatus()}"
        }
    }

    /**
     * True when the type's value appears in the secondary keyboards list that ImeSettingUtil
     * returns.
     */
    private class KeyboardTypeInSetFilter : (KeyboardType) -> Boolean {
        override fun invoke(type: KeyboardType): Boolean {
            return ImeSettingUtil.getSecondaryKeyboards().contains(type.value)
        }
    }

    /**
     * True when the type's value equals the integer ImeSettingUtil.getKeySoundResId returns.
     */
    private class KeyboardTypeMatchesFilter : (KeyboardType) -> Boolean {
        override fun invoke(type: KeyboardType): Boolean {
            return ImeSettingUtil.getKeySoundResId() == type.value
        }
    }

    /**
     * True for values at or above PLACE_REAL_KEYBOARD_VIEW_MAX, the lower bound isUpKeyboard also
     * uses.
     */
    private class IsAtLeastRealKeyboardViewMaxFilter : (Int) -> Boolean {
        override fun invoke(value: Int): Boolean {
            return value >= KeyboardType.PLACE_REAL_KEYBOARD_VIEW_MAX.value
        }
    }

    /**
     * Written only by resolveInputKeyboard: true when the editor's input class picked PureNumber
     * or Number and no text variation overrode it.
     */
    @Volatile
    private var numericInputType = false

    /**
     * Also set by resolveInputKeyboard, but true whenever the input type forced a keyboard,
     * including EnglishQwerty for email and password fields, so it can be true while
     * numericInputType is false.
     */
    @Volatile
    private var numberMode = false

    /**
     * When non-null, backKeyboardValue returns this value instead of the entry below the top of
     * the stack.
     */
    private var forcedKeyboardValue: Int? = null

    /**
     * Guards secondInitSwitch; it turns true only after the coroutine has built the switchable
     * keyboards, and reset(true) or setSecondInitDone can clear it again.
     */
    @Volatile
    private var secondInitDone = false

    /**
     * Wall-clock millis of the last window show; recordCandidateSwitch keeps the clipboard content
     * for switches within 500 ms of it.
     */
    private var windowShownTime = 0L

    /**
     * While true, shouldInterceptTouch reports true whatever the keyboard is.
     */
    private var pendingInitFlag = false

    /**
     * Job that refreshes the performance text once a second; cancelled when the window hides or a
     * new timer starts.
     */
    private var timerJob: Job? = null

    /**
     * Only stored and read back through keyboardWaitTime.
     */
    private var lastKeyboardTime = 0L

    /**
     * When true, nextKeyboardInList returns to the stored keyboard instead of moving to the next
     * entry of the list.
     */
    private var skipNextKeyboard = false

    /**
     * True from enterSpecialChineseStatus until leaveSpecialChineseStatus or
     * resetSpecialChineseStatus; while true, pushing EnglishQwerty leaves the main keyboard flow
     * unchanged.
     */
    private var specialChineseStatus = false

    /**
     * Deferred return to the stored keyboard scheduled by onWindowHidden; cancelled by the next
     * hide or by cancelKeepKeyboardTask.
     */
    private var switchJob: Job? = null

    /**
     * Keyboard kept across a window hide; set through setKeepKeyboardFlag or keepKeyboardTask and
     * dropped when the stored keyboard changes or updateCurrentKeyboard finishes, unless it holds
     * the request AI keyboard.
     */
    private var keepKeyboardTaskData: KeepKeyboardTaskData? = null

    /**
     * Root of the inflated input view; null before initInputView and after reset(true), which most
     * sizing and animation code checks for.
     */
    internal var inputContainer: View? = null

    /**
     * Debug text view that onWindowShown fills with the service run time when client performance
     * display is on.
     */
    private var performanceTextView: TextView? = null

    /**
     * Handwriting surface in the input view; sized to the keyboard height plus topExtraHeight so
     * it also covers the strips above the bar.
     */
    private var handWriteView: ImeHandWriteKeyboardView? = null

    // Read as a property and through getCandidateView(); the JVM name keeps the two apart.
    @get:JvmName("candidateViewValue")
    var candidateView: ImeCandidateView? = null
        private set

    /**
     * Holds the keyboard area; its left, right and bottom padding come from KeyboardLayoutHelper
     * and on wide screens its width is constrained.
     */
    private var keyboardContainer: FrameLayout? = null

    internal var inputCenterContainer: FrameLayout? = null

    /**
     * The container views from here on are looked up by id in initInputView, sized in
     * setupInputViewLayout and cleared by reset(true); upperView takes the candidate bar height.
     */
    private var upperView: View? = null

    /**
     * Sized to the up view height plus the bottom padding, so it reaches the bottom edge of the
     * input view.
     */
    private var belowView: View? = null

    /**
     * Container for keyboards that are not main or up keyboards; it slides in from above while the
     * up view fades out.
     */
    private var inputBelowView: FrameLayout? = null

    /**
     * Cover view shown only during up/below transitions; its alpha follows the up view's fading
     * alpha and it is hidden when the transition ends.
     */
    internal var inputCenterView: View? = null

    /**
     * Container for main and up keyboards; initInputView gives it a touch listener that consumes
     * every touch reaching it.
     */
    internal var inputUpView: FrameLayout? = null

    /**
     * Container that takes the keyboard at full padding height; when it is used, the below view,
     * center container and candidate bar are hidden.
     */
    internal var inputLowerView: FrameLayout? = null

    private var inputUpperView: FrameLayout? = null

    /**
     * First of two containers used for sideways slides; which one is used depends on the keyboard
     * class.
     */
    private var inputLeftView: FrameLayout? = null

    private var inputLeftView2: FrameLayout? = null

    /**
     * Animator sets are built on the first animated switch and reused afterwards; reset drops them
     * so they are rebuilt against new views and sizes.
     */
    private var belowAnimatorSet: AnimatorSet? = null

    private var upAnimatorSet: AnimatorSet? = null

    /**
     * One-shot guard for preInitKeyboards; reset does not clear it.
     */
    @Volatile
    private var preInitDone = false

    /**
     * Set by initSwitch and cleared by reset; initSwitch skips only when this is set and the input
     * container still exists.
     */
    @Volatile
    private var initSwitchDone = false

    /**
     * Copy of ImeSettingUtil.isEnableAssociating taken at each resolveInputKeyboard;
     * shouldKeepSymbolAssociation reads this copy, not the setting.
     */
    @Volatile
    private var symbolAssociationMode = false

    /**
     * Changes only through updateKeyboardValueFlow, which ignores equal values, so collectors see
     * each distinct stack top once.
     */
    private val keyboardValueFlow = MutableStateFlow(currentKeyboardValue())

    val keyboardValueStateFlow: StateFlow<Int> = keyboardValueFlow.asStateFlow()

    /**
     * One keyboard view per keyboard value; entries are added only by initKeyboardRealImpl and
     * removed by clearInvalidMainKeyboards and reset(true).
     */
    internal val keyboardViewMap = HashMap<Int, Keyboard>()

    // keyboards opened in order, the last one is shown
    private val keyboardTaskList = LinkedList<Int>()

    /**
     * Packed candidate bar state: candidateType() reads it through getLowByte and candidateFlags()
     * through getHighByte; updateKeyboardStatus writes type and flags together.
     */
    private val candidateTypeFlow = MutableStateFlow(1)

    /**
     * The first-level keyboard; PLACE_UP_KEYBOARD_VIEW_MIN serves as "not set yet", for which
     * currentMainKeyboard falls back to the stored setting and initInputView seeds it.
     */
    private val inputKeyboardFlow = MutableStateFlow(KeyboardType.PLACE_UP_KEYBOARD_VIEW_MIN.value)

    val inputKeyboardStateFlow: StateFlow<Int> = inputKeyboardFlow.asStateFlow()

    /**
     * Registered for the ime_current_keyboard setting in initKeyboardSwitch; it reads the setting
     * again rather than newValue, builds that keyboard if missing and then notifies layout
     * listeners.
     */
    private val keyboardChangeObserver = object : DualValueListener<Int> {
        override fun onValuesChanged(oldValue: Int, newValue: Int) {
            val keyboardValue = ImeSettingUtil.getCurrentKeyboard()
            // A real change of the stored keyboard drops any kept keyboard, since it was kept for
            // the old setting.
            if (oldValue != newValue) {
                keepKeyboardTaskData = null
            }
            Logger2.i(ImeKeyboardSwitch.TAG, "currentKeyboardChangeObserver old:$oldValue, new:$newValue, keyboardValue:$keyboardValue")
            if (keyboardViewMap[keyboardValue] == null) {
                Logger2.e(ImeKeyboardSwitch.TAG, "switchKeyboard currentKeyboard is null")
                initKeyboardIfAbsent(getAppContext(), keyboardValue, true)
            }
            KeyboardLayoutHelper.notifyListeners()
        }
    }

    /**
     * Makes setupInputViewFullScreenArea lay out the input view only on its first call after
     * construction or reset.
     */
    private var needSetupInputView = true

    @Volatile
    private var lastStatusString = ""

    /**
     * Bottom entry of the stack at enterSpecialChineseStatus; leaveSpecialChineseStatus passes it
     * to each callback.
     */
    private var lastCandidateKeyboard = ImeSettingUtil.getCurrentKeyboard()

    /**
     * Callbacks added by enterSpecialChineseStatus; leaveSpecialChineseStatus runs them once and
     * clears them, while resetSpecialChineseStatus clears them without running them.
     */
    private var specialChineseCallbacks: MutableList<(Boolean, Boolean, Int) -> Unit> = ArrayList()

    override val TAG: String get() = "WxIme.ImeKeyboardSwitch"

    // runs at once when already on the main thread
    private fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job {
        // Compares thread ids with the main looper's thread; on the main thread UNDISPATCHED runs
        // the block inside this call up to its first suspension, so a non-suspending block such as
        // a switch completes before launchOnMain returns.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        // Off the main thread, DEFAULT start with Dispatchers.Main.immediate queues the block on
        // the main thread, so the caller continues before the switch happens.
        return appScope.launch(Dispatchers.Main.immediate, start, block)
    }

    /**
     * Builds an AnimatorListenerAdapter that forwards start, end and cancel to the given lambdas;
     * several of these can be added to one animator, each handling a single event.
     */
    private fun listenerOf(
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ): Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            onCancel?.invoke()
        }
    }

    /**
     * Sizes the whole input view from the keyboard padding. Example: padding.height 800, bottom
     * 40, topExtraHeight 30, candidate height 120 at scale 1: container 870, bar 150, up views
     * 680, below view 720, side views 800, handwriting 830.
     */
    private fun setupInputViewLayout() {
        val topExtraHeight = topExtraHeight()
        val padding = KeyboardLayoutHelper.getKeyboardPadding(null)
        val container = inputContainer
        if (container != null) {
            val layoutParams = container.layoutParams
            if (layoutParams != null) {
                // The container holds the keyboard body, its bottom padding and the extra strips;
                // the layout params are written back only when the height really changes, avoiding
                // a needless layout pass.
                val height = padding.height + padding.bottom + topExtraHeight
                if (layoutParams.height != height) {
                    Logger2.i(TAG, "updateInputView update height from ${layoutParams.height} to:$height")
                    layoutParams.height = height
                    container.layoutParams = layoutParams
                }
                // Checked after layout: when the measured width is more than 100 px short of the
                // system screen width the mismatch is reported with both numbers.
                container.post {
                    if (container.measuredWidth + 100 < CandidateSettings.getAppScreenWidthBySystem(getAppContext(), false)) {
                        val message = "error width measureWidth:${container.measuredWidth} getAppScreenWidth:" +
                            CandidateSettings.getAppScreenWidthBySystem(getAppContext(), false)
                        ImeLogReporter.report(ExceptionType.exception_error_width, 0L, message)
                    }
                }
            } else {
                Logger2.e(TAG, "updateInputView it.layoutParams is null")
            }
        } else {
            Logger2.e(TAG, "updateInputView mInputContainer is null")
        }
        val candidateViewHeight = (KeyboardLayoutHelper.getCandidateHeight() * KeyboardLayoutHelper.keyboardHeightScale() + topExtraHeight).toInt()
        // topExtraHeight is added to candidateViewHeight and again here, so it cancels out: the up
        // views always get padding.height minus the scaled bar height, while the bar grows by the
        // extra strips.
        val upViewHeight = padding.height - candidateViewHeight + topExtraHeight
        // Only wide screens constrain the keyboard container's width; elsewhere its width is left
        // alone.
        if (KeyboardLayoutHelper.isWideScreen()) {
            CandidateSettings.applyViewSize(keyboardContainer, null, CandidateSettings.getKeyboardWidth(false))
        }
        CandidateSettings.applyViewSize(candidateView, candidateViewHeight, null)
        CandidateSettings.applyViewSize(upperView, candidateViewHeight, null)
        CandidateSettings.applyViewSize(inputUpView, upViewHeight, null)
        CandidateSettings.applyViewSize(inputCenterContainer, upViewHeight, null)
        CandidateSettings.applyViewSize(inputBelowView, upViewHeight, null)
        CandidateSettings.applyViewSize(belowView, upViewHeight + padding.bottom, null)
        CandidateSettings.applyViewSize(inputLeftView, padding.height, null)
        CandidateSettings.applyViewSize(inputLowerView, padding.height, null)
        CandidateSettings.applyViewSize(inputUpperView, padding.height, null)
        CandidateSettings.applyViewSize(inputLeftView2, padding.height, null)
        CandidateSettings.applyViewSize(handWriteView, padding.height + topExtraHeight, null)
        CandidateSettings.applyTextSize(performanceTextView, 25, true)
        // The top padding stays 0, so only sides and bottom follow the padding values.
        keyboardContainer?.setPadding(padding.getLeftPadding(), 0, padding.getRightPadding(), padding.bottom)
        KeyboardResetView.update()
    }

    /**
     * Unlike leaveSpecialChineseStatus, this drops the callbacks without calling them and restores
     * the main keyboard to the stored setting instead of EnglishQwerty; nothing happens when the
     * status is already off.
     */
    private fun resetSpecialChineseStatus() {
        Logger2.i(TAG, "resetSpecialChineseStatus specialChineseStatus:$specialChineseStatus")
        if (specialChineseStatus) {
            specialChineseStatus = false
            specialChineseCallbacks.clear()
            inputKeyboardFlow.value = ImeSettingUtil.getCurrentKeyboard()
        }
    }

    private fun getAppContext(): Context = AppContext2.getContext()

    /**
     * The pending-input strip above the candidate bar, present only where pending input is
     * supported, and the custom phrase editor, custom emoji panel or translation field over the bar
     * while it shows.
     */
    private fun topExtraHeight(): Int =
        (if (KeyboardPaddingManager.isPendingInputSupported()) KeyboardPaddingManager.getViewHeight() else 0) +
            (if (CustomPhraseSwitch.isEditViewShown() && !FloatingKeyboardManager.isFloatingShowing()) CustomPhraseSwitch.getViewHeight() else 0) +
            (if (ImeCustomEmojiMgr.isShowing() && !FloatingKeyboardManager.isFloatingShowing()) ImeCustomEmojiMgr.panelHeight else 0) +
            (if (!FloatingKeyboardManager.isFloatingShowing()) TranslatingWhileWritingManager.candidateCurrentHeight else 0)

    /**
     * The main input keyboards built ahead by secondInitSwitch and pruned by
     * clearInvalidMainKeyboards; EnglishQwerty is not listed, so neither of those touches it.
     */
    private fun getSwitchableKeyboards(): Array<KeyboardType> {
        return arrayOf(
            KeyboardType.HandWriteFullScreen,
            KeyboardType.HandWrite,
            KeyboardType.ChineseQwerty,
            KeyboardType.ChineseT9,
            KeyboardType.Stroke,
            KeyboardType.DoublePinT9,
            KeyboardType.DoublePinQwerty,
            KeyboardType.WuBiQwerty
        )
    }

    /**
     * Picks the keyboard for the editor's input type, defaulting to the stored keyboard; while the
     * custom phrase editor, translation field or custom emoji panel shows, or the type is null,
     * the input type is ignored.
     */
    private fun resolveInputKeyboard(inputType: Int? = KeyboardLayoutHelper.getInputType()): Int {
        // Both sideways containers are hidden first, whatever keyboard is chosen.
        inputLeftView?.visibility = View.GONE
        inputLeftView2?.visibility = View.GONE
        var keyboardValue = ImeSettingUtil.getCurrentKeyboard()
        numberMode = false
        var isNumber = false
        if (!CustomPhraseSwitch.isEditViewShown() && !TranslatingWhileWritingManager.isCandidateViewShowing && !ImeCustomEmojiMgr.isShowing() && inputType != null) {
            // input class: 2 number, 3 phone, 4 datetime
            when (inputType and 0xf) {
                2 -> {
                    numberMode = true
                    keyboardValue = KeyboardType.PureNumber.value
                    isNumber = true
                }
                3, 4 -> {
                    numberMode = true
                    keyboardValue = KeyboardType.Number.value
                    isNumber = true
                }
            }
            // text email, password, visible password, web email and web password fields
            when (inputType and 0xfff) {
                33, 129, 145, 209, 225 -> {
                    numberMode = true
                    keyboardValue = KeyboardType.EnglishQwerty.value
                    isNumber = false
                }
            }
        }
        symbolAssociationMode = ImeSettingUtil.isEnableAssociating()
        numericInputType = isNumber
        // The toolbar is refreshed only when association is enabled, not when it turns off.
        if (symbolAssociationMode) {
            getCandidateView()?.updateToolbar()
        }
        return keyboardValue
    }

    /**
     * Cycles through the secondary list. With list [A, B, C] and stored S: from S it returns A,
     * from A returns B, from C (the last) returns S, from a value not in the list (index -1)
     * returns A, and with skipNextKeyboard set it returns S.
     */
    private fun nextKeyboardInList(): Int {
        val list = ImeSettingUtil.getSecondaryKeyboards()
        val current = currentKeyboardValue()
        val lastKeyboardValue = ImeSettingUtil.getCurrentKeyboard()
        // An empty list always leads back to the stored keyboard.
        if (list.isEmpty()) {
            return lastKeyboardValue
        }
        if (current == lastKeyboardValue) {
            return list[0]
        }
        val index = list.indexOf(current)
        return if (index != list.size - 1 && !skipNextKeyboard) list[(index + 1) % list.size] else lastKeyboardValue
    }

    /**
     * Hops to the main thread and then calls switchKeyboardFrom, which hops again; without
     * forceSwitch, a request for the keyboard already shown only reopens it.
     */
    private fun showKeyboardInternal(
        animate: Boolean = true,
        keyboardValue: Int,
        source: HideReason = HideReason.Other
    ) {
        launchOnMain {
            switchKeyboardFrom(keyboardValue, null, animate, false, source)
        }
    }

    /**
     * Maps each keyboard value to its layout resource; values without a case are logged and get
     * the Chinese qwerty layout.
     */
    private fun getResId(value: Int): Int {
        return when (value) {
            KeyboardType.ChineseT9.value -> KeyboardLayouts.chineseT9()
            KeyboardType.ChineseQwerty.value -> KeyboardLayouts.chineseQwerty()
            KeyboardType.HandWrite.value -> KeyboardLayouts.handWrite()
            KeyboardType.HandWriteFullScreen.value -> KeyboardLayouts.handWriteFullScreen()
            KeyboardType.EnglishQwerty.value -> KeyboardLayouts.englishQwerty()
            KeyboardType.Number.value -> KeyboardLayouts.number()
            KeyboardType.EnglishNumberSymbols.value -> KeyboardLayouts.englishNumberSymbols()
            KeyboardType.ChineseNumberSymbols.value -> KeyboardLayouts.chineseNumberSymbols()
            KeyboardType.Symbols.value -> KeyboardLayouts.symbols()
            KeyboardType.SymbolsView.value -> KeyboardLayouts.symbolsView()
            KeyboardType.AlternativeWords.value -> KeyboardLayouts.alternativeWords()
            KeyboardType.Emoji.value -> KeyboardLayouts.emoji()
            KeyboardType.Setting.value -> KeyboardLayouts.setting()
            KeyboardType.Correction.value -> KeyboardLayouts.correction()
            KeyboardType.Inspiration.value -> KeyboardLayouts.inspiration()
            KeyboardType.ProductActivity.value -> KeyboardLayouts.productActivity()
            KeyboardType.ImagePreview.value -> KeyboardLayouts.imagePreview()
            KeyboardType.ClipboardBomb.value -> KeyboardLayouts.clipboardBomb()
            KeyboardType.RequestAI.value -> KeyboardLayouts.requestAI()
            KeyboardType.WuBiQwerty.value -> KeyboardLayouts.wuBiQwerty()
            KeyboardType.CustomPhraseAndClipboard.value -> KeyboardLayouts.customPhraseAndClipboard()
            KeyboardType.Stroke.value -> KeyboardLayouts.stroke()
            KeyboardType.DoublePinT9.value -> KeyboardLayouts.doublePinT9()
            KeyboardType.DoublePinQwerty.value -> KeyboardLayouts.doublePinQwerty()
            KeyboardType.Recommend.value -> KeyboardLayouts.recommend()
            KeyboardType.Game.value -> KeyboardLayouts.game()
            KeyboardType.RecordPermission.value -> KeyboardLayouts.recordPermission()
            KeyboardType.NetworkSetting.value -> KeyboardLayouts.networkSetting()
            KeyboardType.PrivacySetting.value -> KeyboardLayouts.privacySetting()
            KeyboardType.PureNumber.value -> KeyboardLayouts.pureNumber()
            KeyboardType.HandwriteFindWordT9.value -> KeyboardLayouts.handwriteFindWordT9()
            KeyboardType.ClipboardCleanRecord.value -> KeyboardLayouts.clipboardCleanRecord()
            KeyboardType.HandwriteFindWordT26.value -> KeyboardLayouts.handwriteFindWordT26()
            KeyboardType.KeyboardChoose.value -> KeyboardLayouts.keyboardChoose()
            KeyboardType.Debug.value -> KeyboardLayouts.debug()
            KeyboardType.PC.value -> KeyboardLayouts.pc()
            else -> {
                warn("getResId: not value($value)")
                KeyboardLayouts.chineseQwerty()
            }
        }
    }

    /**
     * Slides the sideways container out to the right by the input container's width over 350 ms;
     * preAnimEnd runs when the slide starts and the container is hidden before updateEnd runs.
     */
    private fun animateInputLeft(
        preAnimEnd: (() -> Unit)?,
        updateEnd: (() -> Unit)?
    ) {
        // With no keyboard built for the current value, neither callback runs.
        val keyboard = currentKeyboard() ?: return
        val target: FrameLayout?
        if (keyboard !is S15CustomPhraseAndClipboardKeyboard && keyboard !is S21RecordPermissionKeyboard &&
            keyboard !is S24NetworkSettingKeyboard
        ) {
            // When the second sideways container holds a view it is the one that slides out, and
            // the first is emptied and hidden at once.
            if ((inputLeftView2?.childCount ?: 0) > 0) {
                inputLeftView?.removeAllViews()
                inputLeftView?.visibility = View.GONE
                target = inputLeftView2
            } else {
                target = inputLeftView
            }
        } else {
            target = inputLeftView
        }
        if (ImeSettingUtil.isEnableKeyboardAnimation()) {
            // With no input container, inputContainerOrEmpty gives a detached view of width 0, so
            // the slide covers no distance.
            val translationX = inputContainerOrEmpty().width
            val animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f, translationX.toFloat())
            animator.duration = 350L
            animator.interpolator = FastOutSlowInInterpolator()
            animator.addListener(listenerOf(
                onStart = { preAnimEnd?.invoke() },
                onEnd = {
                    target?.visibility = View.GONE
                    updateEnd?.invoke()
                }
            ))
            animator.start()
        } else {
            preAnimEnd?.invoke()
            target?.visibility = View.GONE
            updateEnd?.invoke()
        }
    }

    /**
     * Builds the keyboard for the value only when the map has no entry for it; an existing view is
     * left as it is.
     */
    private fun ensureKeyboard(context: Context, value: Int) {
        if (keyboardViewMap[value] == null) {
            initKeyboardIfAbsent(context, value)
        }
    }

    /**
     * Updates the navigation stack. A main value (at or below EnglishQwerty's value) empties the
     * stack before it is appended; any other value that is already in the stack truncates
     * everything above it, and a new one is appended.
     */
    private fun pushKeyboardTask(value: Int) {
        val englishQwerty = KeyboardType.EnglishQwerty
        if (value <= englishQwerty.value) {
            WxElroDex.logLazy(TAG) { "pushKeyboardTask main keyboard:$value" }
            val current = inputKeyboardFlow.value
            // A main keyboard other than EnglishQwerty ends special Chinese status first, so the
            // check below sees false and the main flow does move.
            if (specialChineseStatus && value != englishQwerty.value) {
                resetSpecialChineseStatus()
            }
            // While special status stays on (pushing EnglishQwerty) the main keyboard flow keeps
            // its value and the engine input is kept.
            if (current != value && !specialChineseStatus) {
                val oldValue = inputKeyboardFlow.value
                inputKeyboardFlow.value = value
                // Leaving a find-word keyboard keeps the engine input when the find-word manager
                // tracked an enter, and clears that tracking either way.
                if (isFindWordKeyboard(oldValue)) {
                    if (!HandWriteFindWordManager.isEnterTracked()) {
                        WxEngineMgr.resetInput(false)
                    }
                    HandWriteFindWordManager.setEnterTracked(false)
                } else {
                    WxEngineMgr.resetInput(false)
                }
            }
            keyboardTaskList.clear()
        }
        // Find-word keyboards are not main values, yet they also become the main keyboard flow
        // value.
        if (isFindWordKeyboard(value)) {
            if (inputKeyboardFlow.value != value) {
                inputKeyboardFlow.value = value
                if (!HandWriteFindWordManager.isEnterTracked()) {
                    WxEngineMgr.resetInput(false)
                }
            }
        }
        // Example: stack [ChineseQwerty, Symbols, Setting] and Symbols pushed gives
        // [ChineseQwerty, Symbols]; pushing Emoji onto that gives [ChineseQwerty, Symbols, Emoji].
        if (keyboardTaskList.contains(value)) {
            val index = keyboardTaskList.indexOf(value)
            while (index + 1 < keyboardTaskList.size && index >= 0) {
                keyboardTaskList.removeLast()
            }
        } else {
            keyboardTaskList.add(value)
        }
        if (specialChineseStatus && value == KeyboardType.EnglishQwerty.value) {
            WxEngineMgr.onEnterEnglishTemp()
        }
        // The value flow follows the new stack top, and the containers are resized for the new
        // state; the views themselves are not moved here.
        updateKeyboardValueFlow(currentKeyboardValue())
        setupInputViewLayout()
        WxElroDex.logLazy(TAG) { "pushKeyboardTask end task:$keyboardTaskList" }
    }

    /**
     * Closes the clipboard content on the candidate bar after a keyboard switch, within the limits
     * in the comment below.
     */
    private fun recordCandidateSwitch(currentValue: Int, newValue: Int, source: HideReason) {
        // Switches started by onWindowHidden leave the clipboard state untouched.
        if (source == HideReason.OnWindowHidden) {
            return
        }
        // A switch closes the clipboard content on the bar (leaving its toolbar icon), except within
        // 500 ms of the window showing and for switches to or from image preview, the clipboard
        // bomb or the custom phrase and clipboard keyboard.
        if (System.currentTimeMillis() - windowShownTime >= 500L) {
            val imagePreview = KeyboardType.ImagePreview.value
            if (currentValue != imagePreview && newValue != imagePreview) {
                val clipboardBomb = KeyboardType.ClipboardBomb.value
                if (currentValue != clipboardBomb && newValue != clipboardBomb) {
                    val customPhrase = KeyboardType.CustomPhraseAndClipboard.value
                    if (currentValue != customPhrase && newValue != customPhrase) {
                        ImeClipBoardManager.clearClipboard(true)
                    }
                }
            }
        }
    }

    /**
     * Picks one flag in priority order: custom phrase input, translation, custom emoji, then
     * request AI, and 0 when none applies. Example: translation active, type 3 and bar level 3
     * enabled gives 1024 or 0x200 = 1536.
     */
    private fun candidateFlagsFor(type: Int): Int {
        val flags = if (CustomPhraseSwitch.isInputModeActive()) {
            256
        } else if (TranslatingWhileWritingManager.isTranslating) {
            1024
        } else if (ImeCustomEmojiMgr.isCustomEmojiState()) {
            2048
        } else if (ImeCloudRequestAiMgr.isSessionActive()) {
            4096
        } else {
            0
        }
        // The extra bit is added only for types 3, 1 and 11 and only when the bar's level 3 is
        // enabled.
        return if (CandidateLevelManager.INSTANCE.isLevelEnabled(3) && type in arrayOf(3, 1, 11)) flags or 0x200 else flags
    }

    /**
     * Moves the current keyboard into a sideways container and slides it in from the right edge to
     * 0 over 350 ms, calling preAnimEnd and showing the container at the start.
     */
    private fun animateInputUp(
        preAnimEnd: (() -> Unit)?,
        updateEnd: (() -> Unit)?,
        animate: Boolean
    ) {
        val keyboard = currentKeyboard() ?: return
        // The four listed keyboard classes use the first sideways container and every other
        // keyboard uses the second.
        val target = if (keyboard !is S15CustomPhraseAndClipboardKeyboard && keyboard !is S21RecordPermissionKeyboard &&
            keyboard !is S24NetworkSettingKeyboard && keyboard !is S25PrivacySettingKeyboard
        ) {
            inputLeftView2
        } else {
            inputLeftView
        }
        target?.removeAllViews()
        if (target != null) {
            // The keyboard is detached from its old parent first, because a view can be added to
            // only one parent.
            keyboard.removeParent()
            target.addView(keyboard)
        }
        if (animate && ImeSettingUtil.isEnableKeyboardAnimation()) {
            val translationX = inputContainerOrEmpty().width
            val animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, translationX.toFloat(), 0f)
            animator.duration = 350L
            animator.interpolator = FastOutSlowInInterpolator()
            animator.addListener(listenerOf(
                onStart = {
                    preAnimEnd?.invoke()
                    target?.visibility = View.VISIBLE
                },
                onEnd = { updateEnd?.invoke() }
            ))
            animator.start()
        } else {
            preAnimEnd?.invoke()
            target?.visibility = View.VISIBLE
            target?.translationX = 0f
            updateEnd?.invoke()
        }
    }

    /**
     * Cancels only the deferred switch scheduled by onWindowHidden; a switch already running goes
     * on.
     */
    private fun cancelSwitchJob() {
        switchJob?.cancel()
    }

    private fun isWindowFlagSet(): Boolean = pendingInitFlag

    /**
     * True only for the request AI value whose view is an S35RequestAIKeyboard that reports a
     * request in progress.
     */
    private fun isRequestingAi(value: Int, keyboard: Keyboard?): Boolean {
        return isRequestAiKeyboard(value) && keyboard is S35RequestAIKeyboard && keyboard.isRequesting()
    }

    /**
     * Removes the switchable main keyboards that are neither on screen nor stored, releasing each
     * removed view; initKeyboardIfAbsent rebuilds one the next time it is needed.
     */
    private fun clearInvalidMainKeyboards() {
        getSwitchableKeyboards().asSequence()
            .filter { it.value != currentKeyboardValue() }
            .filter { it.value != ImeSettingUtil.getCurrentKeyboard() }
            .forEach { type ->
                val keyboard = keyboardViewMap.remove(type.value)
                if (keyboard != null) {
                    info("clearInvalidMainKeyboards ${keyboard.keyboardType}")
                    releaseKeyboard(keyboard)
                    keyboard.removeParent()
                }
            }
    }

    /**
     * Used when the lower container takes the keyboard: the below view, center container and
     * candidate bar are hidden and the center view made transparent.
     */
    private fun hideInputContainerForInputLowerViewShowing() {
        verboseTag(TAG, "hideInputContainerForInputLowerViewShowing")
        inputBelowView?.visibility = View.GONE
        inputCenterContainer?.visibility = View.GONE
        candidateView?.visibility = View.GONE
        inputCenterView?.alpha = 0f
    }

    /**
     * Only the keyboard at the bottom of the stack is told it was hidden and paused before
     * destruction; others are destroyed directly.
     */
    private fun releaseKeyboard(keyboard: Keyboard) {
        if (keyboard.keyboardType.value == firstKeyboardValue()) {
            keyboard.onKeyboardHidden()
            keyboard.onPause()
        }
        keyboard.onDestroy2()
    }

    /**
     * Builds the input view, taking a pre-inflated copy from PreInflater when one is cached
     * (logged as async) and otherwise inflating it on this thread, then looks up each container by
     * id.
     */
    internal fun initInputView(fromCustomDarkMode: Boolean) {
        val startTime = System.currentTimeMillis()
        Logger2.i(TAG, "wxHldService initInputView before, time:${serviceRunTime}")
        val view = PreInflater.takeCached(KeyboardLayouts.inputView(), ImeUiUtil.layoutConfig())?.view()
        inputContainer = view
        val async: Boolean
        if (view == null) {
            inputContainer = LayoutInflaterHelper.from(AppContext2.getContext())
                .inflate(KeyboardLayouts.inputView(), null, false)
            async = false
        } else {
            async = true
        }
        InputViewInitHelper.onInputViewInflated()
        handWriteView = inputContainer?.findViewById(R.id.handwrite_view)
        performanceTextView = inputContainer?.findViewById(R.id.client_performance_tv)
        val candidate = inputContainer?.findViewById<ImeCandidateView>(R.id.candidate_container)
        candidateView = candidate
        // The candidate bar starts in its waiting layout; resumeInputView turns this off when the
        // window shows.
        candidate?.setWaitingLayout(true)
        val secondStage = System.currentTimeMillis()
        keyboardContainer = inputContainer?.findViewById(R.id.keyboard_container_rl)
        val params = keyboardContainer?.layoutParams as? FrameLayout.LayoutParams
        if (params != null) {
            // The keyboard container is centred horizontally, which matters when wide screens
            // narrow it.
            params.gravity = Gravity.CENTER_HORIZONTAL
            keyboardContainer?.layoutParams = params
        }
        inputCenterContainer = inputContainer?.findViewById(R.id.input_center_container)
        upperView = inputContainer?.findViewById(R.id.upper_view)
        belowView = inputContainer?.findViewById(R.id.below_view)
        inputBelowView = inputContainer?.findViewById(R.id.input_below_view)
        inputCenterView = inputContainer?.findViewById(R.id.input_center_view)
        inputUpView = inputContainer?.findViewById(R.id.input_up_view)
        inputLowerView = inputContainer?.findViewById(R.id.input_lower_view)
        inputUpperView = inputContainer?.findViewById(R.id.input_upper_view)
        inputLeftView = inputContainer?.findViewById(R.id.input_left_view)
        inputLeftView2 = inputContainer?.findViewById(R.id.input_left_view2)

        // The up view consumes every touch its children do not handle, so those touches stop there
        // instead of reaching the views behind it.
        inputUpView?.setOnTouchListener { _, _ -> true }

        KeyboardResetView.attach(inputContainer?.findViewById<ViewStub>(R.id.keyboard_reset_viewstub))

        // On the first build the main keyboard flow is still the sentinel, so it and the stack are
        // seeded with the stored keyboard; later builds keep the stack and only resize.
        if (inputKeyboardFlow.value == KeyboardType.PLACE_UP_KEYBOARD_VIEW_MIN.value) {
            val lastKeyboardValue = ImeSettingUtil.getCurrentKeyboard()
            inputKeyboardFlow.value = lastKeyboardValue
            pushKeyboardTask(lastKeyboardValue)
        } else {
            setupInputViewLayout()
        }
        // A rebuild for custom dark mode hands the new container to the service so the window
        // shows it.
        if (fromCustomDarkMode) {
            val container = inputContainer
            if (container != null) {
                WxHldService.callbackProxy?.setInputView(container)
            }
        }
        val thirdStage = System.currentTimeMillis()
        // Places the current keyboard into the up container at once without animation, whatever
        // kind of keyboard it is.
        updateInputUpKeyboard(null, null, false)
        Logger2.i(
            TAG,
            "initInputView async:$async startTime:$startTime secondStage:$secondStage thirdStage:$thirdStage" +
                ", mInputContainer:$inputContainer, fromCustomDarkMode:$fromCustomDarkMode"
        )
        Logger2.i(TAG, "wxHldService initInputView after, time:${serviceRunTime}")
    }

    /**
     * Builds the keyboard only if the value is the one on screen, marking it as coming from dark
     * mode, which initKeyboardImp only logs.
     */
    private fun initKeyboardIfCurrent(context: Context, value: Int) {
        if (value == currentKeyboardValue()) {
            initKeyboardIfAbsent(context, value, true)
        }
    }

    private fun initKeyboardIfAbsent(context: Context, value: Int, fromDarkMode: Boolean = false) {
        if (keyboardViewMap[value] == null) {
            initKeyboardImp(context, value, getResId(value), fromDarkMode)
        }
    }

    /**
     * Startup timing is reported only when the built keyboard is the stored one.
     */
    private fun initKeyboardImp(context: Context, value: Int, resId: Int, fromDarkMode: Boolean) {
        WxElroDex.logLazy(TAG) { "initKeyboardImp start value:$value, resource:$resId, fromDarkMode:$fromDarkMode" }
        val startTime = SystemClock.elapsedRealtime()
        val async = initKeyboardRealImpl(context, value, resId)
        if (value == ImeSettingUtil.getCurrentKeyboard()) {
            ProcessStartReport.reportKeyboardInit(startTime, SystemClock.elapsedRealtime())
        }
        Logger2.i(
            TAG,
            "initKeyboardImp value:$value, resource:$resId, sArrayCompat:${ImeUiUtil.layoutConfig().isArrayCompat()}" +
                ", diff:${SystemClock.elapsedRealtime() - startTime}, darkmode:${ImeSettingUtil.isDarkMode()}, async:$async"
        )
    }

    /**
     * Returns whether the view came from the pre-inflation cache; otherwise the layout is inflated
     * on this thread.
     */
    private fun initKeyboardRealImpl(context: Context, value: Int, resId: Int): Boolean {
        var view = PreInflater.takeCached(resId, ImeUiUtil.layoutConfig())?.view()
        var async = false
        if (view == null) {
            view = LayoutInflaterHelper.from(context).inflate(resId, null, false)
        } else {
            async = true
        }
        var keyboard: Keyboard? = view?.findViewById(R.id.root)
        // A layout without a Keyboard at R.id.root falls back to a new S2ChineseQwertyKeyboard,
        // still stored under the requested value, so that value then shows a Chinese qwerty
        // keyboard.
        if (keyboard == null) {
            Logger2.e(TAG, "initKeyboardRealImpl keyboardView is null!!! $value -> $resId")
            keyboard = S2ChineseQwertyKeyboard(context)
        }
        keyboard.onCreate2()
        // When the cached size changes for this keyboard type, the keyboard is told its layout
        // changed before it is shown.
        if (keyboard.updateCachedSize(CandidateSettings.getWidthByKeyboard(keyboard.keyboardType), CandidateSettings.getHeightByKeyboard(keyboard.keyboardType))) {
            keyboard.onKeyboardLayoutChanged()
        }
        val createdKeyboard: Keyboard = keyboard
        debugLazy { "initKeyboardRealImpl $value -> $resId, keyboard:${createdKeyboard.keyboardType}" }
        keyboardViewMap[value] = keyboard
        return async
    }

    /**
     * Builds the keyboard choose view lazily on the main thread the first time it becomes the
     * stack top; the trailing log line reuses the secondInitSwitch text.
     */
    private fun launchKeyboardChooseInit(context: Context) {
        launchOnMain {
            initKeyboardIfAbsent(context, KeyboardType.KeyboardChoose.value)
        }
        Logger2.i(TAG, "wxHldService secondInitSwitch after")
    }

    /**
     * Acts only when one side of a switch is the alternative words keyboard: the keyboard on the
     * other side gets setSymbolsVisible(transparent), and a missing view is logged.
     */
    private fun transparentUpKeyboardBg(firstValue: Int, secondValue: Int, transparent: Boolean) {
        WxElroDex.logLazy(TAG) { "transparentUpKeyboardBg $firstValue, $secondValue, $transparent" }
        val alternativeWords = KeyboardType.AlternativeWords.value
        if (firstValue == alternativeWords) {
            val keyboard = keyboardViewMap[secondValue]
            if (keyboard != null) {
                keyboard.setSymbolsVisible(transparent)
            } else {
                Logger2.e(TAG, "transparentUpKeyboardBg $secondValue is null")
            }
        } else if (secondValue == alternativeWords) {
            val keyboard = keyboardViewMap[firstValue]
            if (keyboard != null) {
                keyboard.setSymbolsVisible(transparent)
            } else {
                Logger2.e(TAG, "transparentUpKeyboardBg $firstValue is null")
            }
        }
    }

    /**
     * Plays the up-to-below transition: the up view fades from 1 to 0 while the center view copies
     * its alpha, and the below view fades in while sliding down from -translateY to 0, both over
     * 350 ms.
     */
    private fun getBelowAnimator(preAnimEnd: (() -> Unit)?, updateEnd: (() -> Unit)?) {
        // Without keyboard animation the end state is applied directly: up view hidden, center
        // view transparent and hidden, with both callbacks run in order.
        if (!ImeSettingUtil.isEnableKeyboardAnimation()) {
            verboseTag(TAG, "playBelowAnimation")
            preAnimEnd?.invoke()
            inputUpView?.visibility = View.GONE
            updateEnd?.invoke()
            val centerView = inputCenterView
            if (centerView != null) {
                centerView.alpha = 0f
                centerView.visibility = View.GONE
            } else {
                Logger2.e(TAG, "playBelowAnimation mInputCenterView is null")
            }
            return
        }
        val animatorSet = belowAnimatorSet
        if (animatorSet == null) {
            val disappearAnim = ObjectAnimator.ofFloat(inputUpView, View.ALPHA, 1f, 0f)
            disappearAnim.duration = 350L
            disappearAnim.interpolator = FastOutSlowInInterpolator()
            disappearAnim.addUpdateListener { animation ->
                val alpha = animation.animatedValue as? Float ?: 0f
                inputCenterView?.alpha = alpha
                verboseTag(TAG, "playBelowAnimation alpha:$alpha")
            }
            disappearAnim.addListener(listenerOf(onStart = { inputCenterView?.visibility = View.VISIBLE }))
            disappearAnim.addListener(listenerOf(onEnd = {
                inputUpView?.visibility = View.GONE
                inputUpView?.alpha = 1f
            }))
            // Example: keyboard height 900 and content height 600 give a 150 px slide; a content
            // height above the keyboard height gives 0. The distance is fixed when the set is
            // built and kept until reset drops it.
            val translateY = (KeyboardLayoutHelper.getKeyboardHeight() - DpUtil.getResDimensionPixelSize(R.dimen.ime_settings_list_content_height))
                .toFloat().coerceAtLeast(0f) / 2
            val appearAnim = ObjectAnimator.ofPropertyValuesHolder(
                inputBelowView,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -translateY, 0f)
            )
            appearAnim.duration = 350L
            appearAnim.interpolator = FastOutSlowInInterpolator()
            appearAnim.addListener(listenerOf(onStart = { inputBelowView?.visibility = View.VISIBLE }))
            appearAnim.addListener(listenerOf(onEnd = { inputCenterView?.visibility = View.GONE }))
            appearAnim.addListener(listenerOf(onCancel = {
                inputBelowView?.alpha = 1f
                inputBelowView?.translationY = 0f
            }))
            val set = AnimatorSet()
            set.playTogether(disappearAnim, appearAnim)
            belowAnimatorSet = set
        } else {
            // A reused set is cancelled first, which fires its cancel listeners and puts the below
            // view back at rest before it starts again.
            animatorSet.cancel()
        }
        // Only the set's own listeners are replaced on each call, so the current callbacks run;
        // the listeners on the two child animators stay from construction.
        belowAnimatorSet?.removeAllListeners()
        belowAnimatorSet?.addListener(listenerOf(onStart = { preAnimEnd?.invoke() }, onEnd = { updateEnd?.invoke() }))
        // The opposite set is cancelled so the two transitions never run at the same time.
        upAnimatorSet?.cancel()
        belowAnimatorSet?.start()
    }

    /**
     * Plays the below-to-up transition, the mirror of getBelowAnimator: the below view fades out
     * while sliding up by translateY, and the up view fades in with the center view copying its
     * alpha.
     */
    private fun getUpAnimator(preAnimEnd: (() -> Unit)?, updateEnd: (() -> Unit)?) {
        // Without keyboard animation the up view is shown, the center view reset to full opacity
        // and hidden, and both callbacks run at once.
        if (!ImeSettingUtil.isEnableKeyboardAnimation()) {
            verboseTag(TAG, "playUpAnimation")
            preAnimEnd?.invoke()
            inputUpView?.visibility = View.VISIBLE
            updateEnd?.invoke()
            val centerView = inputCenterView
            if (centerView != null) {
                centerView.alpha = 1f
                centerView.visibility = View.GONE
            } else {
                Logger2.e(TAG, "getUpAnimator mInputCenterView is null")
            }
            return
        }
        val animatorSet = upAnimatorSet
        if (animatorSet == null) {
            val translateY = (KeyboardLayoutHelper.getKeyboardHeight() - DpUtil.getResDimensionPixelSize(R.dimen.ime_settings_list_content_height))
                .toFloat().coerceAtLeast(0f) / 2
            val disappearAnim = ObjectAnimator.ofPropertyValuesHolder(
                inputBelowView,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -translateY)
            )
            disappearAnim.duration = 350L
            disappearAnim.interpolator = FastOutSlowInInterpolator()
            disappearAnim.addListener(listenerOf(onStart = { inputCenterView?.visibility = View.VISIBLE }))
            disappearAnim.addListener(listenerOf(onEnd = {
                inputBelowView?.visibility = View.GONE
                inputBelowView?.alpha = 1f
                inputBelowView?.translationY = 0f
            }))
            val appearAnim = ObjectAnimator.ofFloat(inputUpView, View.ALPHA, 0f, 1f)
            appearAnim.duration = 350L
            appearAnim.interpolator = FastOutSlowInInterpolator()
            appearAnim.addUpdateListener { animation ->
                val alpha = animation.animatedValue as? Float ?: 0f
                inputCenterView?.alpha = alpha
                verboseTag(TAG, "playUpAnimation alpha:$alpha")
            }
            appearAnim.addListener(listenerOf(onStart = { inputUpView?.visibility = View.VISIBLE }))
            appearAnim.addListener(listenerOf(onEnd = { inputCenterView?.visibility = View.GONE }))
            val set = AnimatorSet()
            set.playTogether(disappearAnim, appearAnim)
            upAnimatorSet = set
        } else {
            animatorSet.cancel()
        }
        upAnimatorSet?.removeAllListeners()
        upAnimatorSet?.addListener(listenerOf(onStart = { preAnimEnd?.invoke() }, onEnd = { updateEnd?.invoke() }))
        belowAnimatorSet?.cancel()
        upAnimatorSet?.start()
    }

    /**
     * Applies an enter key state from CandidateSettings: the keyboard is disabled when the first
     * text equals the newline string, then the keyboard receives the second text, the int and the
     * flag.
     */
    private fun applyEnterKeyState(state: Pair<Triple<String, String, Boolean>, Int>) {
        val keyboard = currentKeyboard()
        if (keyboard != null) {
            val text = state.first.first
            val newline = getAppContext().resources.getString(R.string.newline)
            keyboard.setKeyboardEnabled(!StringUtils.isEqual(text, newline))
        }
        currentKeyboard()?.onKeyPressed(state.first.second, state.second, state.first.third)
    }

    /**
     * Fills the PreInflater cache so that initKeyboardRealImpl can later take the view without
     * inflating; the keyboard on screen is skipped unless force is set.
     */
    private fun preInitKeyBoard(context: Context, value: Int, force: Boolean = false, tag: String? = null) {
        if (!force && value == currentKeyboardValue()) {
            return
        }
        val resId = getResId(value)
        Logger2.i(TAG, "preInitKeyBoard $value $resId")
        PreInflater(context).preInflate(resId, resId, null, tag, ImeUiUtil.layoutConfig())
    }

    /**
     * Publishes a new stack top; the keyboard choose view is built the first time its value
     * becomes current.
     */
    private fun updateKeyboardValueFlow(value: Int) {
        if (value != keyboardValueFlow.value) {
            keyboardValueFlow.value = value
            if (value == KeyboardType.KeyboardChoose.value) {
                launchKeyboardChooseInit(getAppContext())
            }
        }
    }

    /**
     * True when handwriting is the main keyboard or special status is on, the engine has
     * candidates and its cached state is 0 or 2.
     */
    private fun isHandWriteWithoutCandidate(): Boolean {
        if (isHandWriteKeyboard(currentMainKeyboard()) || isSpecialChineseStatus()) {
            if (!WxEngineMgr.isCandidateEmpty() && WxEngineMgr.getCachedState() in arrayOf(0, 2)) {
                return true
            }
        }
        return false
    }

    /**
     * Stores the packed value and reports the bar hidden when the type part is 2 and shown
     * otherwise.
     */
    private fun updateCandidateType(value: Int) {
        debugLazy { "updateCandidateType $value" }
        candidateTypeFlow.value = value
        if (candidateType() == 2) {
            ImeSessionReport.onCandidateBarHidden()
        } else {
            ImeSessionReport.onCandidateBarShown()
        }
    }

    /**
     * Invalidates engine candidates around a switch between main, emoji and symbol keyboards.
     * Example: ChineseQwerty to Symbols matches; EnglishQwerty to Setting does not; a null old or
     * new value counts as matching.
     */
    private fun updateSymbolAssociation(oldValue: Int?, newValue: Int?, bundle: Bundle?) {
        WxElroDex.logLazy(TAG) { "updateSymbolAssociation start" }
        val fromMain = oldValue?.let { isMainKeyboard(it) } ?: true
        val toSymbol = newValue?.let { isSymbolKeyboard(it) } ?: true
        val matched = if (fromMain && toSymbol) {
            true
        } else if (oldValue?.let { isSymbolKeyboard(it) } ?: true) {
            true
        } else {
            (oldValue?.let { it == KeyboardType.Emoji.value } ?: true) && toSymbol
        }
        val isSymbol = isSymbolKeyboard(oldValue)
        // keep is false only when the bundle sets ime_symbol_association_keep to false and
        // shouldKeepSymbolAssociation is also false; a missing bundle or key keeps it.
        val keep = !((bundle?.let { !it.getBoolean("ime_symbol_association_keep", true) } ?: false) &&
            !shouldKeepSymbolAssociation())
        if (matched && keep) {
            WxElroDex.logLazy(TAG) { "updateSymbolAssociation matched:$matched keep:$keep $oldValue -> $newValue" }
            WxEngineMgr.invalidateCandidates(isSymbolAssociationActive(), isSymbol, keep && matched)
        }
    }

    /**
     * Moves the current keyboard into the below container and plays the up-to-below transition, or
     * applies its end state at once.
     */
    private fun updateInputBelowKeyboard(preAnimEnd: (() -> Unit)?, updateEnd: (() -> Unit)?, animate: Boolean) {
        // Any view animation still running on the below container is cancelled before its children
        // are replaced.
        inputBelowView?.animate()?.cancel()
        inputBelowView?.removeAllViews()
        val keyboard = currentKeyboard()
        var added = false
        if (keyboard != null) {
            (keyboard.parent as? ViewGroup)?.removeView(keyboard)
            val below = inputBelowView
            if (below != null) {
                below.addView(keyboard)
                added = true
            }
        }
        if (!added) {
            Logger2.e(TAG, "updateInputBelowKeyboard getCurrentKeyboard(${currentKeyboardValue()}) == null")
        }
        // The opposite transition is stopped before this one starts.
        upAnimatorSet?.cancel()
        if (animate && ImeSettingUtil.isEnableKeyboardAnimation()) {
            getBelowAnimator(preAnimEnd, updateEnd)
        } else {
            Logger2.e(TAG, "updateInputBelowKeyboard no KeyboardAnimation")
            // The immediate path leaves the up and center views fully opaque but hidden and the
            // below view visible.
            preAnimEnd?.invoke()
            val upView = inputUpView
            if (upView != null) {
                upView.alpha = 1f
                upView.visibility = View.GONE
            } else {
                Logger2.e(TAG, "updateInputBelowKeyboard mInputUpView is null")
            }
            val centerView = inputCenterView
            if (centerView != null) {
                centerView.alpha = 1f
                centerView.visibility = View.GONE
            } else {
                Logger2.e(TAG, "updateInputBelowKeyboard mInputCenterView is null")
            }
            inputBelowView?.alpha = 1f
            inputBelowView?.visibility = View.VISIBLE
            updateEnd?.invoke()
        }
    }

    /**
     * Routes a visibility update. showLeft or showLeftAnimated slides the keyboard in sideways;
     * hideLeft slides it out; otherwise the sideways, upper and lower containers are hidden and
     * the keyboard goes to the up, below, upper or lower container.
     */
    private fun updateInputKeyboard(
        showLeft: Boolean,
        showLeftAnimated: Boolean,
        hideLeft: Boolean,
        showUp: Boolean,
        upAnimated: Boolean,
        showBelow: Boolean,
        belowAnimated: Boolean,
        showUpper: Boolean,
        showLower: Boolean,
        preAnimEnd: (() -> Unit)?,
        updateEnd: (() -> Unit)?
    ) {
        WxElroDex.logLazy(TAG) {
            "updateInputKeyboard $showLeft $showLeftAnimated $hideLeft $showUp $upAnimated $showBelow $belowAnimated $showUpper $showLower"
        }
        // View animations on the center container and candidate bar are cancelled unless the lower
        // container is being shown.
        if (!showLower) {
            inputCenterContainer?.animate()?.cancel()
            candidateView?.animate()?.cancel()
        }
        if (!showLeftAnimated && !showLeft) {
            if (hideLeft) {
                animateInputLeft(preAnimEnd, updateEnd)
                if (showUp) {
                    // The nested call has hideLeft false and both left flags false, so it takes
                    // the branch below and places the keyboard in the up container.
                    updateInputKeyboard(
                        showLeft, showLeftAnimated, false, showUp, upAnimated, showBelow, belowAnimated,
                        showUpper, showLower, preAnimEnd, updateEnd
                    )
                }
            } else {
                inputLowerView?.visibility = View.GONE
                inputUpperView?.visibility = View.GONE
                inputLeftView?.visibility = View.GONE
                inputLeftView2?.visibility = View.GONE
                if (showUp) {
                    updateInputUpKeyboard(preAnimEnd, updateEnd, upAnimated)
                } else if (showBelow) {
                    updateInputBelowKeyboard(preAnimEnd, updateEnd, belowAnimated)
                } else if (!showUpper && !showLower) {
                    // All four target flags false: nothing is placed and only an error is logged.
                    Logger2.e(TAG, "updateInputKeyboard no logic ??!!")
                } else {
                    updateInputUpperOrLowerKeyboard(showUpper, preAnimEnd, updateEnd)
                }
                // The enter key is refreshed later on the main thread after each placement in this
                // branch.
                updateEnterKey()
            }
        } else {
            animateInputUp(preAnimEnd, updateEnd, showLeftAnimated)
        }
    }

    /**
     * Moves the current keyboard into the up container and plays the below-to-up transition, or
     * applies its end state at once.
     */
    private fun updateInputUpKeyboard(preAnimEnd: (() -> Unit)?, updateEnd: (() -> Unit)?, animate: Boolean) {
        inputUpView?.removeAllViews()
        val keyboard = currentKeyboard()
        var added = false
        if (keyboard != null) {
            (keyboard.parent as? ViewGroup)?.removeView(keyboard)
            val upView = inputUpView
            if (upView != null) {
                upView.addView(keyboard)
                added = true
            }
        }
        if (!added) {
            Logger2.e(TAG, "updateInputUpKeyboard getCurrentKeyboard(${currentKeyboardValue()}) == null")
        }
        belowAnimatorSet?.cancel()
        if (animate && ImeSettingUtil.isEnableKeyboardAnimation()) {
            getUpAnimator(preAnimEnd, updateEnd)
        } else {
            // The immediate path leaves the up view visible and the below and center views fully
            // opaque but hidden.
            Logger2.e(TAG, "updateInputUpKeyboard no KeyboardAnimation")
            preAnimEnd?.invoke()
            val upView = inputUpView
            if (upView != null) {
                upView.alpha = 1f
                upView.visibility = View.VISIBLE
            } else {
                Logger2.e(TAG, "updateInputUpKeyboard mInputUpView is null")
            }
            val below = inputBelowView
            if (below != null) {
                below.alpha = 1f
                below.visibility = View.GONE
            } else {
                Logger2.e(TAG, "updateInputUpKeyboard mInputBelowView is null")
            }
            val centerView = inputCenterView
            if (centerView != null) {
                centerView.alpha = 1f
                centerView.visibility = View.GONE
            } else {
                Logger2.e(TAG, "updateInputUpKeyboard mInputCenterView is null")
            }
            updateEnd?.invoke()
        }
    }

    /**
     * Moves the keyboard into the upper or lower container and shows it at once; with no keyboard
     * built the target is left empty and neither callback runs.
     */
    private fun updateInputUpperOrLowerKeyboard(
        isUpdateUpperView: Boolean,
        preAnimEnd: (() -> Unit)?,
        updateEnd: (() -> Unit)?
    ) {
        Logger2.i(TAG, "updateInputUpperOrLowerKeyboard called, isUpdateUpperView:$isUpdateUpperView")
        val target = if (isUpdateUpperView) inputUpperView else inputLowerView
        target?.removeAllViews()
        val keyboard = currentKeyboard() ?: return
        if (target != null) {
            keyboard.removeParent()
            target.addView(keyboard)
        }
        preAnimEnd?.invoke()
        if (target != null) {
            target.visibility = View.VISIBLE
            target.translationY = 0f
        }
        Logger2.i(TAG, "updateEnd call start")
        updateEnd?.invoke()
        Logger2.i(TAG, "updateEnd call end")
        // Using the lower container hides the candidate bar and the up-view area above it.
        if (!isUpdateUpperView) {
            hideInputContainerForInputLowerViewShowing()
        }
    }

    /**
     * Scans the stack from the entry below the top towards the bottom for a main value. Example:
     * [ChineseQwerty, Symbols, Emoji] returns ChineseQwerty; a single entry is returned as it is;
     * an empty stack throws and falls back to the stored keyboard.
     */
    fun previousMainKeyboard(): Int {
        return try {
            val size = keyboardTaskList.size
            for (diff in 2..size) {
                val value = keyboardTaskList[(keyboardTaskList.size - diff).coerceAtLeast(0)]
                if (value <= KeyboardType.EnglishQwerty.value) {
                    return value
                }
            }
            keyboardTaskList[0]
        } catch (e: Exception) {
            ImeSettingUtil.getCurrentKeyboard()
        }
    }

    fun isNumberKeyboard(value: Int): Boolean = value == KeyboardType.Number.value

    /**
     * Only keyboards that are ActionButton instances are reset; other values do nothing.
     */
    fun resetKeyboard(value: Int) {
        (keyboardViewMap[value] as? ActionButton)?.reset()
    }

    /**
     * Back navigation uses the forced value when one is set and the entry below the top otherwise.
     */
    fun backKeyboardValue(): Int = forcedKeyboardValue ?: previousKeyboardValue()

    fun isEnglishQwertyActive(): Boolean = currentMainKeyboard() == KeyboardType.EnglishQwerty.value

    /**
     * Relies on the ordering of KeyboardType values: main keyboards have values at or below
     * EnglishQwerty's.
     */
    fun isMainKeyboard(value: Int): Boolean = value <= KeyboardType.EnglishQwerty.value

    /**
     * Switches to the keyboard that resolveInputKeyboard picks for the editor's input type, which
     * also updates numberMode and numericInputType.
     */
    fun switchToEditorKeyboard(animate: Boolean, info: EditorInfo?) {
        showKeyboardInternal(animate, resolveInputKeyboard(info?.inputType))
    }

    /**
     * Recomputes the candidate bar type and flags, switches key mode into or out of the clipboard
     * mode, refreshes the enter key and, when asked, the toolbar.
     */
    fun updateKeyboardStatus(updateCandidate: Boolean = false, sync: Boolean = false) {
        val topBar = CandidateLevelManager.INSTANCE
        // The bar levels are updated first so the isLevelEnabled checks below see current values.
        topBar.updateLevel()
        val hasCandidateContent = getCandidateView()?.hasCandidateContent() ?: false
        val isCloseAssociate = getCandidateView()?.isCloseAssociate() ?: false
        // Without a candidate bar this is the Boolean false, which equals none of 0, 2 or -2 in
        // the comparisons below.
        val currentCandidateType: Any = getCandidateView()?.currentType ?: false
        val isCloseSymbolAssociate = getCandidateView()?.isCloseSymbolAssociate() ?: false
        val currentKeyboardValue = currentKeyboardValue()
        val status = "updateKeyboardStatus==> currentKeyboardValue:$currentKeyboardValue, hasCandidateContent:$hasCandidateContent" +
            ", isCloseSymbolAssociate:$isCloseSymbolAssociate, isCloseAssociate:$isCloseAssociate" +
            ", currentCandidateType:$currentCandidateType"
        // The previous type is kept so that leaving type 4 can restore key mode after the new type
        // is stored.
        val oldCandidateType = candidateType()
        candidateFlags()
        if (lastStatusString != status) {
            lastStatusString = status
            verboseTag(TAG, status)
        }
        // Every branch below assigns type except when candidates show and bar level 6 is enabled;
        // only then is 9 the result.
        var type = 9
        // Keyboards at or above PLACE_NO_CANDIDATE_VIEW_MIN keep the current type unless the main
        // keyboard is handwriting or find-word.
        if (currentKeyboardValue >= KeyboardType.PLACE_NO_CANDIDATE_VIEW_MIN.value && !isHandWriteOrFindWord(currentMainKeyboard())) {
            type = candidateType()
        } else if (isCurrentKeyboard(KeyboardType.Setting)) {
            type = if (getCandidateView()?.customToolbarMode == true) 12 else 6
        } else if (isUpKeyboard(currentKeyboardValue)) {
            type = 8
        } else if (isHandWriteWithoutCandidate()) {
            type = 2
        } else {
            val englishQwerty = KeyboardType.EnglishQwerty.value
            // Example: EnglishQwerty main with candidate content of type 0 gives false, so type 2;
            // a Chinese main keyboard with a non-empty engine buffer also gives false.
            val showCandidate = (currentMainKeyboard() != englishQwerty || !hasCandidateContent ||
                (currentCandidateType != 0 && currentCandidateType != 2)) &&
                (WxEngineMgr.isBufferEmpty() || (currentMainKeyboard() == englishQwerty && !hasCandidateContent))
            if (!showCandidate) {
                type = 2
            } else if (!topBar.isLevelEnabled(6)) {
                // The checks run in priority order, so the clipboard bomb wins over level 2,
                // pending files, SMS codes, clipboard items and so on.
                val clipboard = ImeClipBoardManager
                type = if (clipboard.isShowingBomb()) {
                    1
                } else if (topBar.isLevelEnabled(2)) {
                    7
                } else if (FileTransferManager.pendingFile() != null) {
                    16
                } else if (SmsCodeManager.pendingCode() != null) {
                    14
                } else if (ImeSettingUtil.isClipboardShowInCandidate() && clipboard.hasClipboardItems() &&
                    (!isCurrentKeyboard(KeyboardType.PureNumber) || clipboard.getCurrentClipboardItem()?.type?.toInt() != 1)
                ) {
                    4
                } else if (getCandidateView()?.customToolbarMode == true) {
                    12
                } else if (EnFontMgr.isShowing()) {
                    13
                } else if (isSymbolKeyboard() && isCloseSymbolAssociate) {
                    1
                } else if (isSymbolAssociationActive() && !isCloseAssociate) {
                    11
                } else if (!isCloseAssociate && hasCandidateContent && currentCandidateType != -2 &&
                    !CandidateFilter.shouldHide(currentKeyboardValue) && KeyModeManager.mode() != 9 &&
                    !GuideManager.isShown() && !ImeCandidateTipsToastMgr.isShowing()
                ) {
                    3
                } else {
                    1
                }
            }
        }
        // The flags from candidateFlagsFor are ORed over the type before the packed value is
        // stored.
        updateCandidateType(candidateFlagsFor(type) or type)
        val keyMode = KeyModeManager
        // Key mode 16 is left alone; type 4 sets mode 13, and leaving type 4 sets mode 1 unless
        // the mode is 15.
        if (keyMode.mode() != 16) {
            if (type == 4) {
                keyMode.setMode(13)
                WxEngineMgr.refreshKeyMode()
            } else if (oldCandidateType == 4 && keyMode.mode() != 15) {
                keyMode.setMode(1)
                WxEngineMgr.refreshKeyMode()
            }
        }
        Logger2.i(
            TAG,
            "updateKeyboardStatus: isPendingInputNull:${WxEngineMgr.isBufferEmpty()}" +
                ", isCandidateNull:${WxEngineMgr.isCandidateEmpty()} hasCandidateContent:$hasCandidateContent"
        )
        WxElroDex.logLazyVerbose(TAG) {
            "updateKeyboardStatus end $currentKeyboardValue, $updateCandidate, $hasCandidateContent, $isCloseAssociate, $isCloseSymbolAssociate"
        }
        // The enter key is updated from the value just stored, on this call when sync is set.
        updateEnterKey(sync)
        if (updateCandidate) {
            getCandidateView()?.updateToolbar(sync)
        }
    }

    fun isFindWordKeyboard(value: Int): Boolean {
        return value == KeyboardType.HandwriteFindWordT9.value || value == KeyboardType.HandwriteFindWordT26.value
    }

    /**
     * Queues a switch to EnglishQwerty; as a main value it collapses the stack.
     */
    fun switchToEnglishQwerty(animate: Boolean) {
        showKeyboardInternal(animate, KeyboardType.EnglishQwerty.value)
    }

    fun isFindWordCurrent(): Boolean = isFindWordKeyboard(currentKeyboardValue())

    /**
     * The stored keyboard is a main value, so the stack collapses to it; source lets a window-hide
     * switch keep the clipboard content.
     */
    fun backToMainKeyboard(animate: Boolean = true, source: HideReason = HideReason.Other) {
        showKeyboardInternal(animate, ImeSettingUtil.getCurrentKeyboard(), source)
    }

    fun updateKeyboardStatusAsync() {
        // runCatching wraps only the launch call; an exception inside the block is handled by the
        // coroutine, not here.
        runCatching {
            launchOnMain {
                updateKeyboardStatus()
            }
        }
    }

    fun isHandWriteOrFindWord(value: Int): Boolean = isHandWriteKeyboard(value) || isFindWordKeyboard(value)

    /**
     * Reapplies only the keyboard container's padding; heights are left to setupInputViewLayout.
     */
    fun updateKeyboardPadding() {
        val padding = KeyboardLayoutHelper.getKeyboardPadding(null)
        keyboardContainer?.setPadding(padding.getLeftPadding(), 0, padding.getRightPadding(), padding.bottom)
    }

    /**
     * The next keyboard in the secondary list, with either handwriting entry mapped to the
     * full-screen or normal handwriting keyboard according to the setting.
     */
    fun nextMainKeyboard(): Int {
        val value = nextKeyboardInList()
        val handWrite = KeyboardType.HandWrite
        if (value != handWrite.value && value != KeyboardType.HandWriteFullScreen.value) {
            return value
        }
        return if (ImeSettingUtil.isHandWriteFullScreen()) KeyboardType.HandWriteFullScreen.value else handWrite.value
    }

    fun isHandWriteKeyboard(value: Int): Boolean {
        return value == KeyboardType.HandWrite.value || value == KeyboardType.HandWriteFullScreen.value
    }

    /**
     * Goes back past a Setting entry through backKeyboardSkippingSetting, without animation by
     * default.
     */
    fun goBackToPrevious(animate: Boolean = false) {
        showKeyboardInternal(animate, backKeyboardSkippingSetting())
    }

    fun markWindowShown() {
        windowShownTime = System.currentTimeMillis()
    }

    /**
     * True only while a first-level keep is active for the request AI keyboard value.
     */
    fun isKeepingRequestAi(): Boolean {
        val data = keepKeyboardTaskData ?: return false
        return data.inKeepFirstLevelJob && isRequestAiKeyboard(data.keepKeyboardValue)
    }

    /**
     * Re-runs the container sizing on the main thread, queued when called from another thread.
     */
    fun updateInputViewAsync() {
        launchOnMain {
            setupInputViewLayout()
        }
    }

    /**
     * Returns a coloured hint for swipe-to-clear when the keyboard is a self-drawn one that
     * supports it and the engine buffer is not empty, and an empty string otherwise.
     */
    fun swipeClearHint(): CharSequence {
        val keyboard = currentKeyboard() as? SelfDrawKeyboardView
        return if (keyboard != null && keyboard.canSwipeClear() && !WxEngineMgr.isBufferEmpty()) {
            CandidateSettings.setTextColor("\uff08\u5de6\u6ed1\u5220\u9664\u952e\u5feb\u901f\u6e05\u7a7a\uff09", R.color.ime_color_05)
        } else {
            ""
        }
    }

    fun isPreviousKeyboard(keyboard: KeyboardType): Boolean = keyboard.value == previousKeyboardValue()

    /**
     * Pinyin keyboards are the full and double pinyin keyboards in their T9 and qwerty forms.
     */
    fun isPinyinKeyboard(value: Int): Boolean {
        return value == KeyboardType.ChineseT9.value || value == KeyboardType.ChineseQwerty.value ||
            value == KeyboardType.DoublePinT9.value || value == KeyboardType.DoublePinQwerty.value
    }

    /**
     * Looks below the top for a Setting entry and returns the one below it. Example:
     * [ChineseQwerty, Setting, Emoji] gives ChineseQwerty; [ChineseQwerty, Symbols, Emoji] has no
     * Setting, so the entry below the top, Symbols.
     */
    fun backKeyboardSkippingSetting(): Int {
        return try {
            var index = maxOf(keyboardTaskList.size - 2, 0)
            while (index >= 0) {
                if (keyboardTaskList[index] == KeyboardType.Setting.value) {
                    index = maxOf(index - 1, 0)
                    break
                }
                index--
            }
            // With no Setting found the index is back at the entry below the top; an empty stack
            // throws and falls back to the stored keyboard.
            if (index < 0) {
                index = maxOf(keyboardTaskList.size - 2, 0)
            }
            keyboardTaskList[index]
        } catch (e: Exception) {
            ImeSettingUtil.getCurrentKeyboard()
        }
    }

    fun isRequestAiKeyboard(value: Int): Boolean = value == KeyboardType.RequestAI.value

    /**
     * Rewrites the stack to its main entries plus Setting, then goes back to the entry below
     * Setting. Example: [ChineseQwerty, Symbols, Emoji] becomes [ChineseQwerty, Setting] and then
     * ChineseQwerty is switched to, leaving [ChineseQwerty].
     */
    fun goBackToKeyboard() {
        Logger2.i(TAG, "goBackToKeyboard called")
        val list = keyboardTaskList.toList().asSequence()
            .filter { it <= KeyboardType.EnglishQwerty.value }
            .toList()
        keyboardTaskList.clear()
        keyboardTaskList.addAll(list)
        pushKeyboardTask(KeyboardType.Setting.value)
        // The center cover view is hidden at once, because the switch back is not animated.
        inputCenterView?.visibility = View.GONE
        backToPreviousKeyboard(false)
    }

    fun isEnglishMode(): Boolean = currentMainKeyboard() == KeyboardType.EnglishQwerty.value

    /**
     * Plus mode opens the correction keyboard; otherwise the Setting keyboard opens with a source
     * code, a scroll index and the jump flag in the bundle.
     */
    fun goCorrectionOrSetting(isJump: Boolean) {
        if (ImeSettingUtil.isPlusModeEnabled()) {
            switchToKeyboard(KeyboardType.Correction)
        } else {
            switchToKeyboard(
                KeyboardType.Setting,
                Bundle().apply {
                    putInt("key_from", 106)
                    putInt("target_scroll_index", 3)
                    putBoolean("key_need_jump", isJump)
                }
            )
        }
    }

    fun isSpecialChineseStatus(): Boolean = specialChineseStatus

    /**
     * Builds the switchable main keyboards in an appScope coroutine; the flag is set only after
     * the loop, so later calls return at once.
     */
    fun secondInitSwitch(context: Context) {
        Logger2.i(TAG, "wxHldService secondInitSwitch before, time:${serviceRunTime}")
        if (secondInitDone) {
            return
        }
        appScope.launch {
            getSwitchableKeyboards().forEach { ensureKeyboard(context, it.value) }
            secondInitDone = true
        }
        Logger2.i(TAG, "wxHldService secondInitSwitch after, time:${serviceRunTime}")
    }

    /**
     * Any adjust view showing is dismissed before the emoji keyboard opens.
     */
    fun goSettingEmoji(bundle: Bundle?) {
        if (ImeAdjustViewMgr.isAdjustViewShowing()) {
            ImeAdjustViewMgr.dismissAdjustView()
        }
        switchToKeyboard(KeyboardType.Emoji, bundle)
    }

    /**
     * With no argument it checks the keyboard on screen; Number counts as a symbol keyboard here.
     */
    fun isSymbolKeyboard(value: Int? = null): Boolean {
        val keyboardValue = value ?: currentKeyboardValue()
        return keyboardValue == KeyboardType.EnglishNumberSymbols.value ||
            keyboardValue == KeyboardType.ChineseNumberSymbols.value ||
            keyboardValue == KeyboardType.Symbols.value ||
            keyboardValue == KeyboardType.Number.value ||
            keyboardValue == KeyboardType.SymbolsView.value
    }

    fun setSkipNextKeyboard(value: Boolean) {
        skipNextKeyboard = value
    }

    /**
     * Plus mode opens the inspiration keyboard with the scene data as serialisable extras;
     * otherwise the Setting keyboard opens at a scroll index with the jump flag.
     */
    fun goInspirationKeyboard(
        isJump: Boolean = true,
        from: AssociateState = AssociateState.Normal,
        scene: ExpansionType = ExpansionType.Unknown,
        pendingInfo: PendingTextInfo? = null
    ) {
        info("goImeInspirationKeyboard")
        if (ImeSettingUtil.isPlusModeEnabled()) {
            switchToKeyboard(
                KeyboardType.Inspiration,
                Bundle().apply {
                    putSerializable("InspirationKeyboardFrom", from)
                    putSerializable("InspirationKeyboardScene", scene)
                    if (pendingInfo != null) {
                        putSerializable("InspirationPendingInfo", pendingInfo)
                    }
                }
            )
        } else {
            switchToKeyboard(
                KeyboardType.Setting,
                Bundle().apply {
                    putInt("key_from", 109)
                    putInt("target_scroll_index", 3)
                    putBoolean("key_need_jump", isJump)
                }
            )
        }
    }

    fun setSecondInitDone(value: Boolean) {
        secondInitDone = value
    }

    /**
     * True for the two number-symbols keyboards and Number; PureNumber, Symbols and SymbolsView
     * are not included.
     */
    fun isNumberOrSymbolKeyboard(value: Int = currentKeyboardValue()): Boolean {
        return isNumberSymbolsKeyboard(value) || isNumberKeyboard(value)
    }

    fun setPendingInitFlag(value: Boolean) {
        pendingInitFlag = value
    }

    fun goSettingPage() {
        switchToKeyboard(
            KeyboardType.Setting,
            Bundle().apply {
                putInt("key_from", 4)
                putInt("target_scroll_index", 3)
            }
        )
    }

    /**
     * On the first call after a reset the input view is laid out; with the full-screen area debug
     * option, touch loggers are attached and the area above the input is made to take the leftover
     * height.
     */
    fun setupInputViewFullScreenArea(view: View?) {
        if (view != null) {
            if (needSetupInputView) {
                needSetupInputView = false
                setupInputViewLayout()
                WxElroDex.logLazy(TAG) { "setupInputViewFullScreenArea first layout" }
            }
            if (ImeDebugConfig.isFullScreenAreaEnabled()) {
                val frame = view.parent as? FrameLayout
                if (frame != null) {
                    // Each debug touch listener returns false, so it only logs and touches still
                    // reach their targets.
                    frame.setOnTouchListener { _, event ->
                        Logger2.i(TAG, "setupInputViewFullScreenArea(fr) onTouch action:${event.actionMasked}, ")
                        false
                    }
                    (frame.parent as? LinearLayout)?.let { layout ->
                        layout.setOnTouchListener { _, event ->
                            Logger2.i(TAG, "setupInputViewFullScreenArea(ll) onTouch action:${event.actionMasked}, ")
                            false
                        }
                        val fullscreenArea = layout.getChildAt(0) as? LinearLayout
                        if (fullscreenArea != null) {
                            WxElroDex.logLazy(TAG) { "setupInputViewFullScreenArea fullscreenArea" }
                            // Height 0 with weight 1 makes the full-screen area take all the space
                            // the input area leaves in the LinearLayout.
                            val params = fullscreenArea.layoutParams as LinearLayout.LayoutParams
                            params.height = 0
                            params.weight = 1f
                            fullscreenArea.layoutParams = params
                            fullscreenArea.setOnTouchListener { _, event ->
                                Logger2.i(TAG, "setupInputViewFullScreenArea(fullscreenArea) onTouch action:${event.actionMasked}, ")
                                false
                            }
                        }
                        (layout.getChildAt(1) as? FrameLayout)?.let { inputArea ->
                            WxElroDex.logLazy(TAG) { "setupInputViewFullScreenArea inputArea" }
                            val params = inputArea.layoutParams as LinearLayout.LayoutParams
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                            params.weight = 0f
                            inputArea.layoutParams = params
                            inputArea.setOnTouchListener { _, event ->
                                Logger2.i(TAG, "setupInputViewFullScreenArea(inputArea) onTouch action:${event.actionMasked}, ")
                                false
                            }
                        }
                    } ?: Logger2.e(TAG, "updateInputView fr.parent is null")
                } else {
                    Logger2.e(TAG, "updateInputView it.parent is null")
                }
                Logger2.i(TAG, "setupInputViewFullScreenArea open!")
            } else {
                Logger2.i(TAG, "setupInputViewFullScreenArea no open!")
            }
        } else {
            Logger2.e(TAG, "updateInputView mInputContainer is null")
        }
        // The input area tracker is updated with nulls at the end of every call, whichever branch
        // ran.
        InputAreaTracker.update(null, null, null)
    }

    /**
     * Only the lengths of the keyword and item id are logged. The product page opens only in plus
     * mode and only when its HTML resource is not blank.
     */
    fun goProductActivity(uniqueId: String, keyWord: String, itemId: String) {
        info("goImeProductActivityKeyboard uniqueId: $uniqueId, keyWord: ${keyWord.length}, itemId: ${itemId.length}")
        if (ImeSettingUtil.isPlusModeEnabled()) {
            val content = ImeProductActivityMgr.getHtmlResource(uniqueId)
            if (!content.isNullOrBlank()) {
                switchToKeyboard(
                    KeyboardType.ProductActivity,
                    Bundle().apply {
                        putString("key_product_activity_html_content", content)
                        putString("key_product_activity_template_config", ImeProductActivityMgr.getBlessingCardText(uniqueId) ?: "")
                        putString("key_product_activity_resource_unique_id", uniqueId)
                        putString("key_product_activity_key_word", keyWord)
                        putString("key_product_activity_item_id", itemId)
                    }
                )
            } else {
                Logger2.e(TAG, "goImeProductActivityKeyboard htmlString is null")
            }
        } else {
            warn("goImeProductActivityKeyboard need isEnablePlusMode")
        }
    }

    /**
     * Qwerty layouts: Chinese, English, double pinyin and wubi.
     */
    fun isQwertyKeyboard(value: Int): Boolean {
        return value == KeyboardType.ChineseQwerty.value || value == KeyboardType.EnglishQwerty.value ||
            value == KeyboardType.DoublePinQwerty.value || value == KeyboardType.WuBiQwerty.value
    }

    fun goSettingKeyboard(bundle: Bundle? = null, animate: Boolean = true) {
        switchToKeyboardAnimated(KeyboardType.Setting, bundle, animate)
    }

    /**
     * Number counts as a T9 layout here alongside Chinese T9, stroke and double pinyin T9.
     */
    fun isT9Keyboard(value: Int): Boolean {
        return value == KeyboardType.ChineseT9.value || value == KeyboardType.Stroke.value ||
            value == KeyboardType.DoublePinT9.value || value == KeyboardType.Number.value
    }

    /**
     * Goes to the entry below the top of the stack, which for a single-entry stack is the keyboard
     * already shown, so it only reopens it.
     */
    fun backToPreviousKeyboard(animate: Boolean = true) {
        switchKeyboardFrom(previousKeyboardValue(), null, animate, false)
    }

    fun isKeyboardExpanded(): Boolean = (currentKeyboard() as? ActionButton)?.isExpanded() ?: false

    /**
     * Runs each callback with (true, fromCandidateClick, the keyboard saved on entry), makes
     * EnglishQwerty the main keyboard, then resets engine input and drops the callbacks.
     */
    fun leaveSpecialChineseStatus(fromCandidateClick: Boolean) {
        Logger2.i(TAG, "leaveSpecialChineseStatus specialChineseStatus:$specialChineseStatus, fromCandidateClick:$fromCandidateClick")
        if (specialChineseStatus) {
            specialChineseStatus = false
            // The session report is told the status is being left only while the callbacks run.
            ImeSessionReport.setLeavingSpecialStatus(true)
            for (callback in specialChineseCallbacks) {
                callback(true, fromCandidateClick, lastCandidateKeyboard)
            }
            inputKeyboardFlow.value = KeyboardType.EnglishQwerty.value
            ImeSessionReport.setLeavingSpecialStatus(false)
            WxEngineMgr.resetInput(fromCandidateClick)
            specialChineseCallbacks.clear()
        }
    }

    /**
     * The deferred switch is always cancelled; the kept keyboard is cleared only when asked and it
     * is the request AI keyboard.
     */
    fun cancelKeepKeyboardTask(clearRequestAi: Boolean) {
        cancelSwitchJob()
        if (clearRequestAi && isKeepingRequestAi()) {
            keepKeyboardTaskData = null
        }
    }

    /**
     * Touches are intercepted for a full-screen keyboard, while the pending-init flag is set, or
     * when the service's callback proxy asks for it.
     */
    fun shouldInterceptTouch(): Boolean {
        if (currentKeyboard()?.isFullScreen() == true || isWindowFlagSet()) {
            return true
        }
        return WxHldService.callbackProxy?.interceptsTouch() == true
    }

    fun restoreMainKeyboardAsync() {
        launchOnMain {
            backToMainKeyboard()
        }
    }

    /**
     * Sets the input container's height at once (duration 0) or animates it from the current
     * height, resizing the upper and below views to match. Example: height 900, extra 30, bottom
     * 40, bar 120 give upper 830 and below 750.
     */
    fun animateInputContainerHeight(height: Int, duration: Long = 100L, onEnd: () -> Unit = {}) {
        // The extra height and padding are read once at the start and used for every animation
        // frame.
        val topExtraHeight = topExtraHeight()
        val padding = KeyboardLayoutHelper.getKeyboardPadding(null)
        val layoutParams = inputContainer?.layoutParams ?: return
        val startHeight = layoutParams.height
        if (duration == 0L) {
            CandidateSettings.applyViewSize(inputContainer, height, null)
            val contentHeight = height - topExtraHeight
            CandidateSettings.applyViewSize(inputUpperView, contentHeight - padding.bottom, null)
            CandidateSettings.applyViewSize(belowView, contentHeight - (KeyboardLayoutHelper.getCandidateHeight() * KeyboardLayoutHelper.keyboardHeightScale()).toInt(), null)
            val container = inputContainer
            if (container != null) {
                // With duration 0, onEnd is posted so it runs after the new size has been laid
                // out.
                container.post { onEnd() }
            } else {
                onEnd()
            }
        } else {
            val animator = ValueAnimator.ofInt(startHeight, height)
            animator.duration = duration
            animator.addUpdateListener { valueAnimator ->
                val animatedHeight = valueAnimator.animatedValue as Int
                CandidateSettings.applyViewSize(inputContainer, animatedHeight, null)
                val contentHeight = animatedHeight - topExtraHeight
                CandidateSettings.applyViewSize(inputUpperView, contentHeight - padding.bottom, null)
                CandidateSettings.applyViewSize(belowView, contentHeight - (KeyboardLayoutHelper.getCandidateHeight() * KeyboardLayoutHelper.keyboardHeightScale()).toInt(), null)
            }
            animator.addListener(listenerOf(onEnd = { onEnd() }))
            animator.start()
        }
    }

    /**
     * Pre-inflation runs in an appScope coroutine and only once, through preInitKeyboards' own
     * guard.
     */
    fun preloadKeyboardsAsync() {
        appScope.launch {
            preInitKeyboards(getAppContext())
        }
    }

    /**
     * Closes every exclusive panel other than type that is open, then runs action or opens type's
     * panel; when nothing was closed, nothing is opened here and false is returned.
     */
    fun closeOtherPanels(bundle: Bundle?, type: ExclusivePanel, action: (() -> Unit)?): Boolean {
        var closed = false
        for (other in ExclusivePanel.values().filter { it != type }) {
            when (other) {
                ExclusivePanel.CustomEmoji -> {
                    if (ImeCustomEmojiMgr.isCustomEmojiState()) {
                        ImeCustomEmojiMgr.switchCustomEmojiState(false, ImeCustomEmojiMgr.SwitchFromSource.SwitchCandidateTopView)
                        closed = true
                    }
                }
                ExclusivePanel.Translating -> {
                    if (TranslatingWhileWritingManager.isTranslating) {
                        TranslatingWhileWritingManager.showTranslatingPanel(false)
                        closed = true
                    }
                }
                ExclusivePanel.CustomPhrase -> {
                    if (CustomPhraseSwitch.isEditViewShown()) {
                        // The custom phrase editor is told which panel replaces it, so it can
                        // react to the switch accordingly.
                        val reason = when (type) {
                            ExclusivePanel.CustomEmoji -> ToolbarAction.SwitchCustomEmojiState
                            ExclusivePanel.Translating -> ToolbarAction.SwitchTranslatingState
                            else -> ToolbarAction.Default
                        }
                        CustomPhraseSwitch.closeEditView(reason)
                        closed = true
                    }
                }
                ExclusivePanel.RequestAI -> {
                    if (ImeCloudRequestAiMgr.isSessionActive()) {
                        ImeCloudRequestAiMgr.hideRequestAiPanel()
                        closed = true
                    }
                }
            }
        }
        if (closed) {
            if (action != null) {
                action()
            } else {
                when (type) {
                    ExclusivePanel.CustomEmoji ->
                        ImeCustomEmojiMgr.switchCustomEmojiState(true, ImeCustomEmojiMgr.SwitchFromSource.SwitchCandidateTopView)
                    ExclusivePanel.Translating -> TranslatingWhileWritingManager.showTranslatingPanel(true)
                    ExclusivePanel.CustomPhrase -> CustomPhraseSwitch.setInputModeActive(true)
                    ExclusivePanel.RequestAI -> ImeCloudRequestAiMgr.switchRequestAIState(true, bundle)
                }
            }
        }
        return closed
    }

    /** The keyboard of [type], for callers that hold the type rather than its value. */
    fun switchKeyboard(type: KeyboardType, bundle: Bundle? = null) = switchKeyboard(type.value, bundle)

    /**
     * Animated switch, not forced; switching to the keyboard already on screen only reopens it.
     */
    fun switchKeyboard(value: Int, bundle: Bundle? = null) {
        switchKeyboardWithAnimation(value, bundle, true)
    }

    /**
     * Masks the editor's input type and looks for the result in targetInputType. Example: mask 0xf
     * on 0x21 gives 1; a null input type gives false.
     */
    fun matchesInputType(targetInputType: IntArray, mask: Int): Boolean {
        val inputType = KeyboardLayoutHelper.getInputType()
        return if (inputType != null) {
            val masked = mask and inputType
            val result = targetInputType.contains(masked)
            Logger2.e(
                "WxIme.ImeCandidateAdapter",
                "input type:$inputType, type:${inputType and 0xf}, musk:$masked, return $result"
            )
            result
        } else {
            false
        }
    }

    /**
     * True in key mode 16, or when no panel is active, association was on at the last
     * resolveInputKeyboard and the keyboard is Number, EnglishQwerty, PureNumber or a
     * number-symbols keyboard.
     */
    fun shouldKeepSymbolAssociation(): Boolean {
        val matched = if (!TranslatingWhileWritingManager.isTranslating && !CustomPhraseSwitch.isEditViewShown() &&
            !ImeCustomEmojiMgr.isCustomEmojiState() && !ImeCloudRequestAiMgr.isSessionActive()
        ) {
            val value = currentKeyboardValue()
            symbolAssociationMode && (value == KeyboardType.Number.value ||
                value == KeyboardType.EnglishQwerty.value ||
                value == KeyboardType.ChineseNumberSymbols.value ||
                value == KeyboardType.EnglishNumberSymbols.value ||
                value == KeyboardType.PureNumber.value)
        } else {
            false
        }
        return matched || KeyModeManager.mode() == 16
    }

    fun switchKeyboardWithAnimation(value: Int, bundle: Bundle?, animate: Boolean) {
        switchKeyboardFrom(value, bundle, animate, false)
    }

    fun isKeepingFirstLevel(): Boolean = keepKeyboardTaskData?.inKeepFirstLevelJob ?: false

    /**
     * Returns (go back, animate) for a tap in the editor: the Setting-like and permission
     * keyboards go back with animation, Emoji without it, and the stored keyboard or any other
     * value does not go back.
     */
    fun backKeyboardPolicy(): Pair<Boolean, Boolean> {
        val value = currentKeyboardValue()
        if (value == ImeSettingUtil.getCurrentKeyboard()) {
            return Pair(false, false)
        }
        return when (value) {
            KeyboardType.Setting.value,
            KeyboardType.Recommend.value,
            KeyboardType.Correction.value,
            KeyboardType.Inspiration.value,
            KeyboardType.CustomPhraseAndClipboard.value,
            KeyboardType.RecordPermission.value,
            KeyboardType.NetworkSetting.value -> true to true
            KeyboardType.Emoji.value -> true to false
            else -> false to false
        }
    }

    /**
     * The main switch path; it runs on the main thread and, with forceSwitch false, requesting the
     * keyboard on screen only reopens it with the bundle.
     */
    fun switchKeyboardFrom(
        value: Int,
        bundle: Bundle? = null,
        animate: Boolean,
        forceSwitch: Boolean,
        source: HideReason = HideReason.Other
    ) {
        launchOnMain {
            val oldValue = currentKeyboardValue()
            if (oldValue == value && !forceSwitch) {
                resumeKeyboard(bundle)
                return@launchOnMain
            }
            // The view is built before the push, so the placement below finds it in the map.
            initKeyboardIfAbsent(getAppContext(), value)
            pushKeyboardTask(value)
            // Read after the push, so it is the new top of the stack.
            val newValue = currentKeyboardValue()
            transparentUpKeyboardBg(oldValue, newValue, true)
            // Main and up keyboards go into the up container; every other keyboard goes into the
            // below container.
            if (isMainKeyboard(newValue) || isUpKeyboard(newValue)) {
                updateInputKeyboard(false, false, false, true, animate, false, false, false, false, null, null)
            } else {
                updateInputKeyboard(false, false, false, false, false, true, animate, false, false, null, null)
            }
            // The keyboard is reopened before listeners hear of the change, and the clipboard rule
            // runs last.
            resumeKeyboard(bundle)
            onKeyboardChanged(oldValue, newValue, bundle)
            recordCandidateSwitch(oldValue, newValue, source)
        }
    }

    /**
     * Prunes the spare main keyboards on the main thread.
     */
    fun clearInvalidKeyboardsAsync() {
        launchOnMain {
            clearInvalidMainKeyboards()
        }
    }

    /**
     * Registers this object for service callbacks and for changes to the stored keyboard setting.
     */
    fun initKeyboardSwitch() {
        Logger2.i(TAG, "imeKeyboardSwitch init before, time:${serviceRunTime}")
        val startTime = System.currentTimeMillis()
        WxHldService.addActionCallback(this)
        ImeSettingUtil.registerIntSettingObserver("ime_current_keyboard", keyboardChangeObserver)
        Logger2.i(TAG, "init ${System.currentTimeMillis() - startTime}")
        Logger2.i(TAG, "imeKeyboardSwitch init after, time:${serviceRunTime}")
    }

    /**
     * False when association is off. Otherwise true on a symbol keyboard unless the symbol
     * association was closed on the bar, or the engine's cached state is an associate type with
     * pending input or bar content and ignorePending is false.
     */
    fun isSymbolAssociationActive(ignorePending: Boolean = false): Boolean {
        if (!ImeSettingUtil.isEnableAssociating()) {
            return false
        }
        val view = getCandidateView()
        val isCloseSymbolAssociate = view?.isCloseSymbolAssociate() ?: false
        val hasCandidateContent = view?.hasCandidateContent() ?: false
        val engine = WxEngineMgr
        val blocked = CandidateTypes.isAssociateType(engine.getCachedState()) && !ignorePending &&
            (!engine.isBufferEmpty() || !CandidateTypes.isAssociateType(engine.getCachedState()) || hasCandidateContent)
        return isSymbolKeyboard() && !blocked && !isCloseSymbolAssociate
    }

    fun switchToKeyboard(keyboard: KeyboardType, bundle: Bundle? = null) {
        switchKeyboard(keyboard.value, bundle)
    }

    /**
     * Each call adds its callback and saves the bottom of the stack; the main keyboard flow is not
     * changed here.
     */
    fun enterSpecialChineseStatus(execute: (Boolean, Boolean, Int) -> Unit) {
        Logger2.i(TAG, "enterSpecialChineseStatus specialChineseStatus:$specialChineseStatus")
        specialChineseStatus = true
        lastCandidateKeyboard = firstKeyboardValue()
        specialChineseCallbacks.add(execute)
    }

    fun switchToKeyboardAnimated(keyboard: KeyboardType, bundle: Bundle?, animate: Boolean) {
        switchKeyboardFrom(keyboard.value, bundle, animate, false)
    }

    /**
     * The keyboard sees the around text, the enter key is refreshed, and in key mode 4 without
     * association or the custom phrase editor the following text is watched.
     */
    fun onAroundTextChanged(text: ImeAroundText?, afterText: ImeAroundText?, changed: Boolean) {
        text?.let { currentKeyboard()?.onAroundTextChanged(it, changed) }
        updateEnterKey()
        if (KeyModeManager.mode() == 4 && !CustomPhraseSwitch.isEditViewShown() && !ImeSettingUtil.isEnableAssociating()) {
            AfterTextWatcher.onAfterText(afterText?.getAfter()?.toString() ?: "")
        }
        if (!WxElroDex.isIncognito()) {
            ImeEventCostReporter.markEventTypes(CloudInputType.BOOK_MUSIC)
        }
    }

    fun lastKeyPress(): Pair<Int, Long> = KeyStateHolder.lastKeyPress()

    /**
     * After the symbol-association update a showing floating keyboard is told to recompute its
     * specs.
     */
    fun onKeyboardChanged(oldValue: Int?, newValue: Int?, bundle: Bundle?) {
        updateSymbolAssociation(oldValue, newValue, bundle)
        if (FloatingKeyboardManager.isFloating() && FloatingKeyboardManager.isFloatingShowing()) {
            Logger2.i(TAG, "updateFloatingKeyboardSpecs from onKeyboardChanged")
            FloatingKeyboardManager.updateFloatingKeyboardSpecs(forceUpdate = true)
        }
    }

    fun currentMainKeyboardView(): Keyboard? = keyboardViewMap[currentMainKeyboard()]

    /**
     * Reopens the keyboard on screen with the default source and the bundle, then refreshes the
     * bar's candidates.
     */
    fun resumeKeyboard(bundle: Bundle? = null) {
        currentKeyboard()?.onKeyboardOpened(KeyManager.DEFAULT_SOURCE, bundle)
        candidateView?.refreshCandidates()
    }

    /**
     * Switches without animation only when the type differs from the one on screen; a null type or
     * the same type is only logged.
     */
    fun switchKeyboardNoAnimation(keyboard: KeyboardType?, bundle: Bundle? = null) {
        if (keyboard != null && currentKeyboardValue() != keyboard.value) {
            val target = keyboard.value
            val current = currentKeyboardValue()
            Logger2.i(TAG, "switchKeyboard(switchKeyboardNoAnimation) [$current-->$target]")
            switchKeyboardWithAnimation(target, bundle, false)
            return
        }
        Logger2.i(TAG, "switchKeyboardNoAnimation $keyboard is equal")
    }

    /**
     * The main keyboard flow value, or the stored keyboard while the flow still holds the unset
     * sentinel.
     */
    fun currentMainKeyboard(): Int {
        val value = inputKeyboardFlow.value
        return if (value == KeyboardType.PLACE_UP_KEYBOARD_VIEW_MIN.value) ImeSettingUtil.getCurrentKeyboard() else value
    }

    /**
     * A null extra is passed on as an empty string.
     */
    fun onTextInserted(text: String, id: ByteArray, extra: String? = null) {
        currentKeyboard()?.onTextCommitted(text, id, extra ?: "")
    }

    fun candidateFlags(): Int = KeyboardPaddingManager.ModifierFlags.getHighByte(candidateTypeFlow.value)

    /**
     * Queues the editor's own keyboard and then the clipboard keyboard with tab 1; both go through
     * launchOnMain, so on the main thread they run in that order.
     */
    fun goClipboardKeyboard() {
        val service = WxHldService.callbackProxy
        switchToEditorKeyboard(false, service?.currentInputEditorInfo)
        switchToKeyboard(
            KeyboardType.CustomPhraseAndClipboard,
            Bundle().apply {
                putInt("target_tab_index", 1)
            }
        )
    }

    fun currentKeyboard(): Keyboard? = keyboardViewMap[currentKeyboardValue()]

    /**
     * Skips only when done before and the input container still exists; builds the keyboard choose
     * view when no keyboard is stored yet, then the current keyboard, then the input view.
     */
    fun initSwitch(context: Context, initInputView: Boolean = true, fromCustomDarkMode: Boolean = false) {
        Logger2.i(TAG, "wxHldService initSwitch before, time:${serviceRunTime}")
        if (initSwitchDone && inputContainer != null) {
            return
        }
        initSwitchDone = true
        // No stored keyboard key means a first run, in which case the keyboard choose view is
        // built if it is current.
        if (!ImeKvStore.containsKey("ime_current_keyboard")) {
            initKeyboardIfCurrent(context, KeyboardType.KeyboardChoose.value)
        }
        initKeyboardIfCurrent(context, currentKeyboardValue())
        if (initInputView) {
            initInputView(fromCustomDarkMode)
        }
        Logger2.i(TAG, "wxHldService initSwitch after, time:${serviceRunTime}")
    }

    fun setLastKeyTime(time: Long?) {
        KeyStateHolder.setLastKeyTime(time)
    }

    /**
     * Does nothing on a number or symbol keyboard. T9 and handwriting open Number; otherwise
     * Number opens when the T9 number option is on or back navigation would return to Number, and
     * the number-symbols keyboard for English or Chinese otherwise.
     */
    fun goNumberSymbolsKeyboard(bundle: Bundle) {
        if (!isNumberOrSymbolKeyboard()) {
            if (!isT9Keyboard(currentMainKeyboard()) && !isHandWriteKeyboard(currentMainKeyboard())) {
                if (!ImeSettingUtil.isEnableT26T9Number() && backKeyboardValue() != KeyboardType.Number.value) {
                    if (isCurrentMainKeyboard(KeyboardType.EnglishQwerty)) {
                        switchToKeyboard(KeyboardType.EnglishNumberSymbols, bundle)
                    } else {
                        switchToKeyboard(KeyboardType.ChineseNumberSymbols, bundle)
                    }
                } else {
                    switchToKeyboard(KeyboardType.Number, bundle)
                }
            } else {
                switchToKeyboard(KeyboardType.Number, bundle)
            }
        }
    }

    /**
     * Returns the keyboard on screen cast to clazz, or null when none is built or it is another
     * class.
     */
    fun <T> currentKeyboardAs(clazz: Class<T>): T? {
        val keyboard = currentKeyboard()
        if (keyboard != null && clazz.isInstance(keyboard)) {
            return clazz.cast(keyboard)
        }
        return null
    }

    /**
     * The selection positions are not used; the keyboard is only told the cursor moved.
     */
    fun onUpdateSelection(oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int, candidatesStart: Int, candidatesEnd: Int) {
        currentKeyboard()?.onCursorChanged()
    }

    fun currentLayoutInfo(): String = currentKeyboard()?.layoutInfo ?: ""

    fun clearKeepKeyboardTask() {
        keepKeyboardTaskData = null
    }

    /**
     * The enter key state is computed now from the stored candidate value and applied now or on
     * the main thread later, so a later status change is not reflected in it.
     */
    fun updateEnterKey(sync: Boolean = false) {
        val state = CandidateSettings.getNewlineKeyInfo(getAppContext(), candidateTypeFlow.value)
        if (sync) {
            applyEnterKeyState(state)
        } else {
            launchOnMain {
                applyEnterKeyState(state)
            }
        }
    }

    /**
     * Type part of the packed candidate value, compared against 2 and 4 elsewhere in this object.
     */
    fun candidateType(): Int = KeyboardPaddingManager.ModifierFlags.getLowByte(candidateTypeFlow.value)

    /**
     * True while the up-to-below transition set is running.
     */
    fun isBelowAnimationRunning(): Boolean = belowAnimatorSet?.isRunning ?: false

    /**
     * Up keyboards lie between PLACE_REAL_KEYBOARD_VIEW_MAX and PLACE_UP_KEYBOARD_VIEW_MAX, both
     * ends included.
     */
    fun isUpKeyboard(value: Int): Boolean {
        return value >= KeyboardType.PLACE_REAL_KEYBOARD_VIEW_MAX.value &&
            value <= KeyboardType.PLACE_UP_KEYBOARD_VIEW_MAX.value
    }

    /** The current keyboard's value, for the callers that read it as a property. */
    val currentKeyboardValue: Int
        @JvmName("currentKeyboardValueProperty") get() = currentKeyboardValue()

    /**
     * The top of the stack, or the stored keyboard when the stack is empty or reading it throws.
     */
    fun currentKeyboardValue(): Int {
        return try {
            if (keyboardTaskList.isNotEmpty()) keyboardTaskList.last else ImeSettingUtil.getCurrentKeyboard()
        } catch (e: Exception) {
            ImeSettingUtil.getCurrentKeyboard()
        }
    }

    /**
     * True when the keyboard on screen is an ActionButton that reports loading.
     */
    fun isKeyboardBusy(): Boolean = (currentKeyboard() as? ActionButton)?.isLoading() == true

    fun refreshInputView() {
        setupInputViewLayout()
    }

    /**
     * A tap in the editor closes the custom phrase input and adjust view, then leaves temporary
     * keyboards; on the keyboard choose view it stops after closing those.
     */
    override fun onEditorViewClicked() {
        if (CustomPhraseSwitch.isInputModeActive()) {
            CustomPhraseSwitch.setInputModeActive(false)
            getCandidateView()?.onCustomPhraseClosed()
        }
        if (ImeAdjustViewMgr.isAdjustViewShowing()) {
            ImeAdjustViewMgr.dismissAdjustView()
        }
        if (isCurrentKeyboard(KeyboardType.KeyboardChoose)) {
            return
        }
        val (needBack, animate) = backKeyboardPolicy()
        if (needBack) {
            backToMainKeyboard(animate)
        }
        // A pending handwriting result starts its pre-emit job so the tap does not lose it.
        if (WxEngineMgr.hasHandWriteResult()) {
            ImeHandWriteLogic.startPreEmitJob()
        }
        // Leaving a find-word keyboard goes back one entry and reports the close with the pending
        // word's length and text.
        if (isFindWordKeyboard(currentKeyboardValue())) {
            backToPreviousKeyboard(false)
            val text = HandWriteFindWordManager.getPendingWord()
            ImeLogReporter.reportFindWordsAction(
                FindWordsAction.find_words_action_close,
                FindWordsScene.find_words_scene_find_words_panel_input,
                wordCount = text.length
            )
            ImeLogReporter.reportFindWordsText(
                FindWordsAction.find_words_action_close,
                scene = FindWordsScene.find_words_scene_find_words_panel_input,
                text = text
            )
            HandWriteFindWordManager.backToMainKeyboard()
        } else if (isSpecialChineseStatus()) {
            backToMainKeyboard(false)
        }
    }

    /**
     * Leaving an input field ends special Chinese status without running its callbacks.
     */
    override fun onFinishInput() {
        super.onFinishInput()
        resetSpecialChineseStatus()
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean, fromSwitch: Boolean, flags: Int) {}

    /**
     * On hide the keyboard is told, special status is dropped, spare keyboards are pruned and the
     * performance timer stops; then a return to the stored keyboard is scheduled.
     */
    override fun onWindowHidden() {
        currentKeyboard()?.onKeyboardHidden()
        resetSpecialChineseStatus()
        clearInvalidMainKeyboards()
        timerJob?.cancel()
        // The keyboard choose view stays on screen across a hide unless the window floats.
        if (WxElroDex.isFloatWindowMode() || !isCurrentKeyboard(KeyboardType.KeyboardChoose)) {
            switchJob?.cancel()
            val keyboardValue = currentKeyboardValue()
            val keyboard = currentKeyboard()
            if (ImeSettingUtil.getCurrentKeyboard() != keyboardValue) {
                // The switch runs only if the same keyboard view is still current when the
                // coroutine runs, so a switch made in between is kept.
                switchJob = appScope.launch {
                    if (currentKeyboard() === keyboard) {
                        switchKeyboardFrom(ImeSettingUtil.getCurrentKeyboard(), null, false, false, HideReason.OnWindowHidden)
                    }
                }
            }
        }
    }

    /**
     * Records the show time, applies the floating or normal backgrounds, resumes the input view
     * and, in the debug mode, starts the run-time display.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        windowShownTime = System.currentTimeMillis()
        // The shown keyboard is opened (which joins the input view to the skin, as onWindowHidden
        // hides it) and the keyboard and bar take the skin's backgrounds.
        replaceGlobalKeyboardBackground(FloatingKeyboardManager.isFloatingShowing(), "onWindowShown")
        resumeInputView(false)
        ImeSettingUtil.setLastWindowShownTime(SystemClock.elapsedRealtime())
        val textView = performanceTextView
        if (textView != null) {
            if (ImeDebugConfig.isShowClientPerformance()) {
                textView.visibility = View.VISIBLE
                timerJob?.cancel()
                val totalMillis = TimeUnit.MINUTES.toMillis(30L)
                // The coroutine is a child of this Job, so cancelling timerJob stops it; it
                // updates once a second for at most 30 minutes, 1800 updates.
                val job = Job()
                appScope.launch(job) {
                    var elapsed = 0L
                    while (isActive && elapsed < totalMillis) {
                        withContext(Dispatchers.Main) {
                            textView.text = serviceRunTime.toString()
                        }
                        delay(1000L)
                        elapsed += 1000L
                    }
                }
                timerJob = job
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    fun candidateMode(): Int = candidateTypeFlow.value

    fun isDoublePin(): Boolean {
        return isCurrentMainKeyboard(KeyboardType.DoublePinT9) or isCurrentMainKeyboard(KeyboardType.DoublePinQwerty)
    }

    fun updateInputViewLayout() {
        setupInputViewLayout()
    }

    /**
     * The bottom of the stack, or the stored keyboard when the stack is empty.
     */
    fun firstKeyboardValue(): Int {
        return try {
            keyboardTaskList[0]
        } catch (e: Exception) {
            ImeSettingUtil.getCurrentKeyboard()
        }
    }

    /**
     * Same set of keyboards as isPinyinKeyboard.
     */
    fun isPinyinLayout(value: Int): Boolean {
        return value == KeyboardType.ChineseT9.value || value == KeyboardType.ChineseQwerty.value ||
            value == KeyboardType.DoublePinT9.value || value == KeyboardType.DoublePinQwerty.value
    }

    /**
     * Switches without animation to the keyboard the editor needs, unless a first-level keep is
     * active and the target is the stored keyboard and force is off. Example: kept Emoji and
     * target ChineseQwerty equal to the stored keyboard stay on Emoji.
     */
    fun updateCurrentKeyboard(force: Boolean) {
        val current = currentKeyboardValue()
        val target = resolveInputKeyboard()
        if (target != current) {
            if (!isKeepingFirstLevel() || ImeSettingUtil.getCurrentKeyboard() != target || force) {
                Logger2.i(TAG, "switchKeyboard(updateCurrentKeyboard) [$current-->$target]")
                switchKeyboardWithAnimation(target, null, false)
            }
        } else if (KeyboardLayoutHelper.hasMigrationKeyboardPadding()) {
            CandidateSettings.addMigrationPaddingLog(false)
            val keyboard = keyboardViewMap[target]
            Logger2.i(TAG, "updateCurrentKeyboard MigrationKeyboardPadding $target keyboard ${keyboard?.keyboardType}")
            keyboard?.post {
                if (keyboard.isAttachedToWindow) {
                    CandidateSettings.refreshKeyboardPadding()
                }
            }
        }
        Logger2.i(TAG, "updateCurrentKeyboard $target $current, $force, $keepKeyboardTaskData")
        // The keep is used up by this call unless it holds the request AI keyboard.
        if (!isKeepingRequestAi()) {
            keepKeyboardTaskData = null
        }
    }

    fun getHandWriteView(): ImeHandWriteKeyboardView? = handWriteView

    fun isCurrentMainKeyboard(type: KeyboardType): Boolean = type.value == currentMainKeyboard()

    /**
     * Fills the pre-inflation cache once for the secondary keyboards most often opened; the
     * keyboard on screen is skipped.
     */
    fun preInitKeyboards(context: Context) {
        Logger2.i(TAG, "wxHldService preInitKeyboards before, time:${serviceRunTime}")
        if (preInitDone) {
            return
        }
        preInitDone = true
        preInitKeyBoard(context, KeyboardType.Setting.value)
        preInitKeyBoard(context, KeyboardType.Number.value)
        preInitKeyBoard(context, KeyboardType.EnglishNumberSymbols.value)
        preInitKeyBoard(context, KeyboardType.ChineseNumberSymbols.value)
        preInitKeyBoard(context, KeyboardType.Symbols.value)
        preInitKeyBoard(context, KeyboardType.AlternativeWords.value)
        preInitKeyBoard(context, KeyboardType.Emoji.value)
        preInitKeyBoard(context, KeyboardType.PureNumber.value)
        Logger2.i(TAG, "wxHldService preInitKeyboards after, time:${serviceRunTime}")
    }

    fun getCandidateView(): ImeCandidateView? = candidateView

    fun isPinyinActive(): Boolean = isPinyinKeyboard(currentMainKeyboard())

    /**
     * Reloads the engine, then recomputes the status, toolbar and sizes in that order.
     */
    fun reloadInput() {
        WxEngineMgr.reloadEngine()
        updateKeyboardStatus()
        getCandidateView()?.updateToolbar()
        updateInputViewLayout()
    }

    /**
     * Always returns null.
     */
    fun inputHost(): HldInputHost? = null

    fun isWuBiActive(): Boolean = isCurrentMainKeyboard(KeyboardType.WuBiQwerty)

    fun clearPendingInitFlag() {
        pendingInitFlag = false
    }

    /**
     * Ends the bar's waiting layout set in initInputView, resizes, reopens the keyboard with the
     * resume flag in its bundle and notifies the engine.
     */
    fun resumeInputView(resumeKeyboardMode: Boolean) {
        candidateView?.setWaitingLayout(false)
        setupInputViewLayout()
        resumeKeyboard(Bundle().apply { putBoolean("resume_keyboard_mode_key", resumeKeyboardMode) })
        WxEngineMgr.onKeyboardResumed()
    }

    fun centerContainerView(): View? = inputCenterContainer

    fun getInputUpView(): FrameLayout? = inputUpView

    fun getInputCenterView(): View? = inputCenterView

    fun getInputBelowView(): FrameLayout? = inputBelowView

    /**
     * Removes the top entry but always keeps at least one; only the stack changes, not the views.
     */
    fun popKeyboardTask() {
        if (keyboardTaskList.size <= 1) {
            WxElroDex.logLazy(TAG) { "popKeyboardTask ignored, task:$keyboardTaskList" }
            return
        }
        keyboardTaskList.removeLast()
    }

    /**
     * For handwriting or find-word with a pending result, a change in the total around-text length
     * in the same editor starts the pre-emit job. Example: 10 plus 0 characters becoming 12 plus 0
     * starts it.
     */
    override fun updateAroundText(
        aroundText: ImeAroundText,
        currentContent: ImeAroundText?,
        getAfterText: Boolean,
        getBeforeText: Boolean,
        reset: Boolean
    ) {
        super.updateAroundText(aroundText, currentContent, getAfterText, getBeforeText, reset)
        if (currentContent != null && isHandWriteOrFindWord(currentKeyboardValue()) && WxEngineMgr.hasHandWriteResult() &&
            StringUtils.isEqual(currentContent.getEditorInfoId(), aroundText.getEditorInfoId()) &&
            currentContent.getBefore().length + currentContent.getAfter().length !=
            aroundText.getBefore().length + aroundText.getAfter().length
        ) {
            ImeHandWriteLogic.startPreEmitJob()
        }
    }

    /**
     * Without a container, a detached new view of width 0 is returned, so slides based on it cover
     * no distance.
     */
    fun inputContainerOrEmpty(): View = inputContainer ?: View(AppContext2.getContext())

    fun isCurrentKeyboard(keyboard: KeyboardType): Boolean = keyboard.value == currentKeyboardValue()

    /**
     * Floating mode gives the center view, below view, bar and each keyboard root one solid skin
     * colour; otherwise the gradient skins are used, with each keyboard root skinned from its own
     * map entry.
     */
    fun replaceGlobalKeyboardBackground(useCandidateEndColor: Boolean, from: String) {
        info("replaceGlobalKeyboardBackground useCandidateEndColor=$useCandidateEndColor, from=$from")
        if (useCandidateEndColor) {
            inputCenterView?.skin { background(AttrIds.ime_candidate_end_color) }
            belowView?.skin { background(AttrIds.ime_candidate_end_color) }
            candidateView?.skin { background(AttrIds.ime_candidate_end_color) }
            for (entry in keyboardViewMap.entries) {
                val root = entry.value.findViewById<ViewGroup>(R.id.root)
                root?.skin { background(AttrIds.ime_candidate_end_color) }
            }
        } else {
            inputCenterView?.skin(block = SetKeyboardGradientBgSkin)
            belowView?.skin(block = SetKeyboardGradientBgSkin)
            candidateView?.skin(block = SetCandidateGradientBgSkin)
            for (entry in keyboardViewMap.entries) {
                val root = entry.value.findViewById<ViewGroup>(R.id.root)
                root?.skin(block = SetKeyboardBgWithDividerSkin(entry))
            }
        }
    }

    fun inputContainerHeight(): Int = inputContainer?.height ?: 0

    fun isNumericInputType(): Boolean = numericInputType

    /**
     * Always clears the init flag and both animator sets; with ifInitInputView it also destroys
     * every keyboard, resets the candidate value to 1 and drops each view reference, so initSwitch
     * can rebuild them.
     */
    fun reset(ifInitInputView: Boolean) {
        info("reset ifInitInputView:$ifInitInputView")
        initSwitchDone = false
        needSetupInputView = true
        upAnimatorSet?.cancel()
        upAnimatorSet = null
        belowAnimatorSet?.cancel()
        belowAnimatorSet = null
        if (ifInitInputView) {
            // Keyboards are released while the stack still names the bottom keyboard, so that one
            // is hidden and paused first.
            for (keyboard in keyboardViewMap.values) {
                releaseKeyboard(keyboard)
            }
            keyboardViewMap.clear()
            secondInitDone = false
            updateCandidateType(1)
            (inputContainer as? ViewGroup)?.printGroupTree("before")
            // The container is detached from its parent, with the view tree logged before and
            // after.
            inputContainer?.removeParent()
            (inputContainer as? ViewGroup)?.printGroupTree("after")
            upperView = null
            belowView = null
            inputBelowView?.removeAllViews()
            inputBelowView = null
            inputCenterView = null
            inputUpView?.removeAllViews()
            inputUpView = null
            inputLowerView?.removeAllViews()
            inputLowerView = null
            inputUpperView?.removeAllViews()
            inputUpperView = null
            inputLeftView?.removeAllViews()
            inputLeftView = null
            inputLeftView2?.removeAllViews()
            inputLeftView2 = null
            keyboardContainer = null
            inputCenterContainer = null
            candidateView?.release()
            candidateView = null
            handWriteView = null
            inputContainer = null
            symbolAssociationMode = false
        }
    }

    fun keyboardContainerOrEmpty(): View = keyboardContainer ?: View(AppContext2.getContext())

    fun isNumberMode(): Boolean = numberMode

    /**
     * Animates the container back to the height setupInputViewLayout gives it, padding.height plus
     * bottom plus extra; for 800, 40 and 30 that is 870.
     */
    fun restoreInputContainerHeight(duration: Long) {
        val layoutParams = inputContainer?.layoutParams ?: return
        val topExtraHeight = topExtraHeight()
        val padding = KeyboardLayoutHelper.getKeyboardPadding(null)
        val animator = ValueAnimator.ofInt(layoutParams.height, padding.height + padding.bottom + topExtraHeight)
        animator.duration = duration
        animator.addUpdateListener { valueAnimator ->
            val animatedHeight = valueAnimator.animatedValue as Int
            CandidateSettings.applyViewSize(inputContainer, animatedHeight, null)
            val contentHeight = animatedHeight - topExtraHeight
            CandidateSettings.applyViewSize(inputUpperView, contentHeight - padding.bottom, null)
            CandidateSettings.applyViewSize(belowView, contentHeight - (KeyboardLayoutHelper.getCandidateHeight() * KeyboardLayoutHelper.keyboardHeightScale()).toInt(), null)
        }
        animator.start()
    }

    fun getKeyboard(value: Int): Keyboard? = keyboardViewMap[value]

    fun isNumberSymbolsKeyboard(value: Int): Boolean {
        return value == KeyboardType.ChineseNumberSymbols.value || value == KeyboardType.EnglishNumberSymbols.value
    }

    /**
     * The entry below the top; a single-entry stack returns that entry and an empty one the stored
     * keyboard.
     */
    fun previousKeyboardValue(): Int {
        return try {
            val index = maxOf(keyboardTaskList.size - 2, 0)
            keyboardTaskList[index]
        } catch (e: Exception) {
            ImeSettingUtil.getCurrentKeyboard()
        }
    }

    fun restoreInputContainerHeightDefault() {
        restoreInputContainerHeight(100L)
    }

    // The names other callers use for the members above.
    fun isKeyboardValueOf(keyboard: KeyboardType): Boolean = isCurrentKeyboard(keyboard)
    fun isKeyboardType(keyboard: KeyboardType): Boolean = isCurrentMainKeyboard(keyboard)
    fun openKeyboard(keyboard: KeyboardType, bundle: Bundle? = null) = switchToKeyboard(keyboard, bundle)
    fun openKeyboardPage(keyboard: KeyboardType) = switchToKeyboard(keyboard)
    fun showKeyboard(keyboard: KeyboardType, bundle: Bundle? = null) = switchToKeyboard(keyboard, bundle)
    fun getCurrentKeyboardView(): Keyboard? = currentKeyboard()
    fun getKeyboardOfCurrentValue(): Keyboard? = currentKeyboard()
    @get:JvmName("currentKeyboardViewValue") val currentKeyboardView: Keyboard? get() = currentKeyboard()
    val currentKeyboardType: Int get() = currentKeyboardValue()
    val CurrentKeyboard: Int get() = currentKeyboardValue()
    fun getKeyboardState(): Int = currentKeyboardValue()
    fun getPreviousKeyboardValue(): Int = previousKeyboardValue()
    fun getForcedOrPreviousKeyboard(): Int = backKeyboardValue()
    fun getPreviousSimpleKeyboard(): Int = previousMainKeyboard()
    fun getCurrentFunctionStatus(): Int = candidateMode()
    /**
     * Exposes the packed candidate flow under a read-only type.
     */
    fun getInputStateFlow(): StateFlow<Int> = candidateTypeFlow
    fun getKeyboardPlaceFlow(): StateFlow<Int> = keyboardValueStateFlow
    fun getKeyboardPlaceStateFlow(): StateFlow<Int> = keyboardValueStateFlow
    fun getLayoutInfo(): String = currentLayoutInfo()
    fun getInputContainerHeight(): Int = inputContainerHeight()
    /**
     * Returns the live map itself under a read-only type; later builds and removals show through
     * it.
     */
    fun getKeyboardViewMap(): Map<Int, Keyboard> = keyboardViewMap
    fun getSwitchKeyboardsOf(): Array<KeyboardType> = getSwitchableKeyboards()
    /**
     * Returns the first match in HashMap iteration order, so with several matches which one is
     * returned is not fixed.
     */
    fun <T> getKeyboardOf(clazz: Class<T>): T? = keyboardViewMap.values.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
    /**
     * A new detached FrameLayout is made on each read while the container is missing.
     */
    val keyboardContainerOrDefault: FrameLayout get() = keyboardContainer ?: FrameLayout(getAppContext())
    val staticCandidateView: ImeCandidateView? get() = candidateView
    fun isHandwriteFindWord(value: Int): Boolean = isFindWordKeyboard(value)
    fun isHandwriteFindWordCurrent(): Boolean = isFindWordCurrent()
    fun isHandWrite(value: Int): Boolean = isHandWriteKeyboard(value)
    fun isHandwriteKeyboard(value: Int): Boolean = isHandWriteKeyboard(value)
    fun isHandWriteType(value: Int): Boolean = isHandWriteKeyboard(value)
    fun isEnglishQwerty(): Boolean = isEnglishQwertyActive()
    fun isEnglishQwertyCurrent(): Boolean = isEnglishQwertyActive()
    fun isChinesePinyinKeyboard(value: Int): Boolean = isPinyinKeyboard(value)
    fun isChineseT9Keyboard(): Boolean = isCurrentMainKeyboard(KeyboardType.ChineseT9)
    fun isDoublePinKeyboard(): Boolean = isDoublePin()
    fun isSymbolOrNumberKeyboard(value: Int): Boolean = isNumberOrSymbolKeyboard(value)
    fun isSimpleKeyboard(value: Int): Boolean = isMainKeyboard(value)
    fun isRequestAIKeyboardOf(value: Int, keyboard: Keyboard?): Boolean = isRequestingAi(value, keyboard)
    fun isTemporaryKeyboard(): Boolean = isSpecialChineseStatus()
    fun isKeyboardKeepingVisible(): Boolean = isKeepingFirstLevel()
    fun isContentChanged(): Boolean = isKeyboardBusy()

    /** Chinese input keyboards: pinyin, stroke, wubi and handwriting. */
    fun isChineseTypingKeyboard(value: Int): Boolean =
        isPinyinKeyboard(value) || isHandWriteKeyboard(value) || value == KeyboardType.Stroke.value || value == KeyboardType.WuBiQwerty.value

    fun refreshKeyboardState(updateCandidate: Boolean = false) = updateKeyboardStatus(updateCandidate)
    /**
     * The argument is passed on as updateCandidate.
     */
    fun refreshKeyboard(restartVoiceCheck: Boolean = false) = updateKeyboardStatus(restartVoiceCheck)
    fun refreshCandidateView(updateCandidate: Boolean = false) = updateKeyboardStatus(updateCandidate)
    fun refreshCandidateBar(updateCandidate: Boolean) = updateKeyboardStatus(updateCandidate)
    fun updateCandidate(updateCandidate: Boolean) = updateKeyboardStatus(updateCandidate)
    fun refreshCandidate() = updateKeyboardStatus(true)
    fun refreshCorrectionPanel() = updateKeyboardStatus(true)
    fun updateKeyboardState() = updateKeyboardStatus()
    fun clearKeyboardState() = updateKeyboardStatus()
    fun notifyCandidateChanged() = updateKeyboardStatusAsync()
    fun launchKeyboardInit() = updateKeyboardStatusAsync()
    fun launchKeyboardPrepare() = updateKeyboardStatusAsync()
    fun launchKeyboardRefresh() = updateKeyboardStatusAsync()
    fun launchKeyboardCleanup() = updateInputViewAsync()
    fun refreshInputKeyboard() = updateInputViewAsync()
    fun refreshInputLayoutAgain() = updateInputViewLayout()
    fun refreshKeyboardLayout() = setupInputViewLayout()
    fun resetKeyboardPanels() = updateInputViewLayout()
    fun resumeKeyboardMode(resumeKeyboardMode: Boolean) = resumeInputView(resumeKeyboardMode)
    fun reloadCurrentKeyboard(force: Boolean = false) = updateCurrentKeyboard(force)
    fun restoreKeyboard(force: Boolean) = updateCurrentKeyboard(force)
    fun reloadKeyboard() = reloadInput()
    fun initImeKeyboardSwitch() = initKeyboardSwitch()
    fun resetComposing() = WxEngineMgr.resetInput(false)
    fun resetKeyboardInputState() = WxEngineMgr.resetInput(false)
    fun resetInputState(isFromUserClearSwitch: Boolean = true) = WxEngineMgr.resetInput(isFromUserClearSwitch)
    fun hideCandidates() = WxEngineMgr.hideCandidates()
    fun removeLastKeyboardTask() = popKeyboardTask()

    /** Opens voice input over the keyboard; from a chat it starts from the chat's input box. */
    fun switchToVoiceInput(fromChat: Boolean) {
        ImeVoiceInputMgr.startVoiceInput(
            getAppContext(),
            if (fromChat) SceneType2.voice_input_scene_input_box else SceneType2.voice_input_scene_other
        )
    }
    fun getLayoutDelegate(): ClipboardArgs = KeyManager.DEFAULT_SOURCE
    fun setTranslatingInputActive(active: Boolean) { TranslatingWhileWritingManager.getTranslatingActiveState().value = active }
    /**
     * Only the stack, flows and sizes change; no view is moved into a container.
     */
    fun onKeyboardValueChanged(value: Int) = pushKeyboardTask(value)

    // Going back to the main keyboard, under the names of the panels that close themselves.
    fun goKeyboard(bundle: Bundle? = null) = goSettingKeyboard(bundle)
    fun openKeyboardAndScroll(bundle: Bundle) = goSettingKeyboard(bundle)
    fun goSettingKeyboardFromShortcut() = goSettingPage()
    /**
     * isJump is the inverse of fromPlus.
     */
    fun goCorrectionKeyboard(fromPlus: Boolean) = goCorrectionOrSetting(!fromPlus)
    fun goEmojiKeyboard(bundle: Bundle?) = goSettingEmoji(bundle)
    fun hideKeyboard() = backToMainKeyboard()
    fun switchBackKeyboard() = backToMainKeyboard()
    fun restoreKeyboardDefault() = backToMainKeyboard()
    fun resetKeyboardState() = backToMainKeyboard()
    fun closePanel() = backToMainKeyboard()
    fun goBackToDefaultKeyboard() = backToMainKeyboard()
    fun switchToDefaultKeyboard() = backToMainKeyboard()
    fun setCandidateVisible() = backToMainKeyboard(false)
    /**
     * syncSkin is not used; the return is not animated.
     */
    fun forceKeyboardVisible(syncSkin: Boolean) = backToMainKeyboard(false)
    fun dismissKeyboard(animate: Boolean) = backToMainKeyboard(animate)
    fun exitTemporaryKeyboard(animate: Boolean) = backToMainKeyboard(animate)
    fun requestHideKeyboard(animate: Boolean) = backToMainKeyboard(animate)
    fun showKeyboardSourced(animate: Boolean, source: HideReason = HideReason.Other) = backToMainKeyboard(animate, source)
    fun backToLastKeyboard() = backToPreviousKeyboard()
    fun clearKeyboard() = backToPreviousKeyboard()
    fun switchToLastKeyboard(animate: Boolean) = backToPreviousKeyboard(animate)
    fun switchKeyboardAsync(value: Int, bundle: Bundle?, animate: Boolean, forceSwitch: Boolean, source: HideReason) =
        switchKeyboardFrom(value, bundle, animate, forceSwitch, source)

    fun animateInputHeight(duration: Long) = restoreInputContainerHeight(duration)
    fun animateInputHeightDefault() = restoreInputContainerHeightDefault()
    fun animateInputHeightWithEnd(height: Int, duration: Long, onEnd: () -> Unit) = animateInputContainerHeight(height, duration, onEnd)

    fun ensureKeyboardCreated(context: Context, value: Int = currentKeyboardValue()) = ensureKeyboard(context, value)
    fun ensureKeyboardInit(context: Context, value: Int, fromDarkMode: Boolean) = initKeyboardIfAbsent(context, value, fromDarkMode)
    fun setTransparentKeyboardBg(firstValue: Int, secondValue: Int, transparent: Boolean) = transparentUpKeyboardBg(firstValue, secondValue, transparent)
    fun onInputChanged(oldValue: Int?, newValue: Int?, bundle: Bundle?) = onKeyboardChanged(oldValue, newValue, bundle)
    fun onKeyboardTriggered(newValue: Int, currentValue: Int, source: HideReason) = recordCandidateSwitch(currentValue, newValue, source)
    fun onKeyboardTextChanged(state: Pair<Triple<String, String, Boolean>, Int>) = applyEnterKeyState(state)
    /**
     * Sets the value that backKeyboardValue returns ahead of the stack; null clears it.
     */
    @JvmName("forceKeyboard") fun setForcedKeyboard(value: Int?) { forcedKeyboardValue = value }
    var forcedKeyboard: Int?
        get() = forcedKeyboardValue
        set(value) { forcedKeyboardValue = value }
    var keepKeyboardTask: KeepKeyboardTaskData?
        get() = keepKeyboardTaskData
        set(value) { keepKeyboardTaskData = value }
    var secondInitStarted: Boolean
        get() = secondInitDone
        set(value) { secondInitDone = value }
    var keyboardWaitTime: Long
        get() = lastKeyboardTime
        set(value) { lastKeyboardTime = value }
    /**
     * Setting the lock makes shouldInterceptTouch true until it is cleared.
     */
    fun setLastKeyboardLocked(locked: Boolean) = setPendingInitFlag(locked)
    fun isKeyboardLocked(): Boolean = pendingInitFlag
    /**
     * Disabling switching makes nextKeyboardInList return to the stored keyboard.
     */
    fun setKeyboardSwitchEnabled(enabled: Boolean) = setSkipNextKeyboard(!enabled)

    /** Keeps the current keyboard over the next window hide, as a first-level keep. */
    fun setKeepKeyboardFlag(keep: Boolean) {
        // The kept value is the stack top at this call; updateCurrentKeyboard drops it afterwards
        // unless it is the request AI keyboard.
        keepKeyboardTaskData = if (keep) KeepKeyboardTaskData(true, currentKeyboardValue()) else null
    }

    /** A new editor drops any keyboard kept for the previous one. */
    fun setNewEditorInfo(isNew: Boolean) {
        // A false argument keeps any kept keyboard.
        if (isNew) clearKeepKeyboardTask()
    }

    /** The context the input view lives in; keyboards built later are inflated in it. */
    fun updateContext(context: Context) {
        viewContext = context
    }

    /**
     * The view context set through updateContext, or the application context when none is set.
     */
    fun getContextOf(): Context = viewContext ?: getAppContext()

    private var viewContext: Context? = null

    /** The candidate bar exists once the input view is built, so it is built when missing. */
    fun prepareCandidateView() {
        // Runs the whole initSwitch when the bar is missing, which builds the current keyboard and
        // the input view.
        if (candidateView == null) {
            initSwitch(getContextOf())
        }
    }

    fun updateInputKeyboardState(
        showLeft: Boolean, showLeftAnimated: Boolean, hideLeft: Boolean, showUp: Boolean, upAnimated: Boolean,
        showBelow: Boolean, belowAnimated: Boolean, showUpper: Boolean, showLower: Boolean,
        preAnimEnd: (() -> Unit)?, updateEnd: (() -> Unit)?
    ) = updateInputKeyboard(showLeft, showLeftAnimated, hideLeft, showUp, upAnimated, showBelow, belowAnimated, showUpper, showLower, preAnimEnd, updateEnd)

    /**
     * Panels closeOtherPanels treats as mutually exclusive, checked in this declaration order.
     */
    enum class ExclusivePanel {
        CustomEmoji,
        CustomPhrase,
        Translating,
        RequestAI
    }

    /**
     * The defaults mean no keep, with the unset sentinel value as the kept keyboard.
     */
    data class KeepKeyboardTaskData(
        var inKeepFirstLevelJob: Boolean = false,
        var keepKeyboardValue: Int = KeyboardType.PLACE_UP_KEYBOARD_VIEW_MIN.value
    )
}

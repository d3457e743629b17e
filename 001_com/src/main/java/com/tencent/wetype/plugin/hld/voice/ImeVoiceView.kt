/*
 * Shows the voice-input control of the keyboard: a round microphone button, a ripple ring, a
 * rotating loading icon and one or two tip lines, all driven by the state held in
 * ImeVoiceInputMgr. updateState maps the manager's current status onto icons, backgrounds and
 * visibilities. ImeStateMachine callbacks post message codes to a main-looper Handler, which
 * writes the tip text and schedules follow-ups such as switching tips or ending input after a
 * delay. Becoming visible registers this view with the manager and starts collecting its status
 * flow; any other visibility undoes both. pendingStateMessage remembers the last replayable tip so
 * it can be shown again after the language switch is released or a tips action arrives.
 */
package com.tencent.wetype.plugin.hld.voice

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.coroutine.requireViewScope
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.ImeUpperModeMgr
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.TextSpacingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.view.tipsView.TipsAction
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import app.binding.VoiceCandidateBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.log.Logger2
import app.beltalio.SceneType2

/**
 * Inflates its binding into itself and reacts to clicks on the status button, to manager callbacks
 * and to touch moves forwarded by its owner. Properties and init blocks run in declaration order,
 * so init may use binding and pendingStateMessage but not messageHandler, which is declared later.
 */
@SuppressLint("ClickableViewAccessibility")
class ImeVoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ImeStateMachine, TagProvider {

    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * FrameLayout; it is created first because the init block and every method read it.
     */
    private val binding: VoiceCandidateBinding =
        VoiceCandidateBinding.inflate(LayoutInflaterHelper.getInflater(context), this)

    /**
     * 判断消息是否可记录为待恢复的提示状态
     *
     * @param what Int
     * @return Boolean
     */
    private fun isTipStateValid(what: Int) = when (what) {
        // Switch selection, enter, leave and the two literal codes return false, so they never
        // overwrite pendingStateMessage and a later replay restores the tip shown before them;
        // every other code is recorded.
        MSG_SWITCH_SELECTED,
        MSG_ENTER,
        MSG_LEAVE,
        13,
        19 -> false

        else -> true
    }

    /**
     * Built on first use through getLoadingAnim. One turn takes 1000 ms and restarts from 0; with
     * repeatCount 20 it runs 21 turns, about 21 s, and then stops on its own unless updateState
     * cancels it first.
     */
    private val loadingAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivVoiceLoading, View.ROTATION, 0f, 360f).apply {
            duration = 1000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = 20
        }
    }

    /**
     * Cancelled and cleared at the start of every handled message.
     */
    private var timeoutJob: Job? = null
    private var silenceJob: Job? = null
    /**
     * Holds the status-flow collector so that registerListenVoiceKeyboardStatus and
     * cancelListenVoiceKeyboardStatus can keep at most one running.
     */
    private var listenJob: Job? = null
    /**
     * True while handleTouchMove reports the pointer over the switch; while it is true every
     * handled message only shows the language-select text and skips its own branch.
     */
    var currentSwitchSelectStatus = false
        private set

    private fun onStatusClick(view: View) {
        // Without voice input available, no recording is started; the Setting keyboard is opened
        // instead, with the two int extras in the bundle.
        if (!ImeSettingUtil.isVoiceInputAvailable()) {
            val bundle = Bundle()
            bundle.putInt("key_from", 101)
            bundle.putInt("target_scroll_index", 3)
            ImeKeyboardSwitch.openKeyboard(KeyboardType.Setting, bundle)
            return
        }

        // Any status other than normal or animating counts as a session in progress, so the same
        // tap ends it as a finished sentence; otherwise the tap starts a new one. Both paths pick
        // the number-keyboard scene when the number keyboard is current, else the right-corner
        // scene.
        if (!ImeVoiceInputMgr.isNormalOrAnimating()) {
            // 录音中，点击麦克风结束录音
            ImeVoiceInputMgr.endVoiceInput(
                sceneType = if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Number)) {
                    SceneType2.voice_input_scene_keyboard_number
                } else {
                    SceneType2.voice_input_scene_right_corner_logo
                },
                isSentenceEnding = true
            )
        } else {
            // 点击麦克风启动录音
            ImeVoiceInputMgr.startVoiceInput(
                context,
                if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Number)) {
                    SceneType2.voice_input_scene_keyboard_number
                } else {
                    SceneType2.voice_input_scene_right_corner_logo
                }
            )
            // Called only on the start path, after startVoiceInput returns.
            ImeUpperModeMgr.updateUpperMode(false, true)
        }


    }

    /**
     * Returns true only when the manager is normal or animating and openVoiceInput ran without
     * throwing. A null context, or any exception, yields false through getOrDefault.
     */
    private fun onStatusLongClick(view: View): Boolean {
        return runCatching {
            if (view.context == null) {
                return@runCatching false
            }
            val isNormal = ImeVoiceInputMgr.isNormalOrAnimating()
            if (isNormal) {
                WxElroDex.openVoiceInput()
            }
            isNormal
        }.getOrDefault(false)
    }

    private fun registerListenVoiceKeyboardStatus() {
        // Cancels any previous collector before the flag check, so clearing the flag stops
        // collection at the next visibility change and repeated calls never stack collectors.
        cancelListenVoiceKeyboardStatus()
        if (!needRegisterListenVoiceKeyboardStatus) return
        listenJob = requireViewScope().launch {
            // collectLatest cancels an unfinished block when a newer status arrives. Each status
            // first redraws through updateState and then calls the external listener.
            ImeVoiceInputMgr.voiceKeyboardStatus.collectLatest {
                debug("registerListenVoiceKeyboardStatus status = $it")
                updateState()
                voiceKeyboardStatusListener?.invoke(it)
            }
        }
    }

    private fun cancelListenVoiceKeyboardStatus() {
        listenJob?.cancel()
        listenJob = null
    }

    private fun getLoadingAnim() = loadingAnimator

    fun setVoiceStatusInvisible(invisible: Boolean) {
        // INVISIBLE keeps the button's layout space, unlike GONE.
        binding.ivVoiceStatus.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Entry point for callers that detect the click or long press themselves; it routes to the
     * same handlers as the button's own listeners.
     */
    fun onStatusAction(isLongClick: Boolean, view: View) {
        if (isLongClick) {
            onStatusLongClick(view)
        } else {
            onStatusClick(view)
        }
    }

    /**
     * Each status gets its own background, icon and visibility set. If the status matches none of
     * the four branches, the views keep their previous setup and only the ripple flag and the
     * spinner below are updated.
     */
    @SuppressLint("ResourceType")
    fun updateState() {
        warn("updateState, state = ${ImeVoiceInputMgr.voiceKeyboardStatus.value}")
        binding.ivVoiceLoading.clearAnimation()
        if (ImeVoiceInputMgr.isNormalOrAnimating()) {
            binding.ivVoiceStatus.applySkin {
                backgroundRes(AttrIds.ime_icon_round_white_bg)
            }
            val iconRes =
                if (KeyboardLayoutHelper.isDarkMode()) DrawableIds.icon_voice_gray_night
                else DrawableIds.icon_voice_gray
            binding.ivVoiceStatusImage.setImageResource(iconRes)

            binding.voiceRippleView.visibility = View.GONE
            binding.tvVoiceInputTips.visibility = View.GONE
            DpUtil.setGone(binding.tvVoiceInputTipsSecondary)
            binding.ivVoiceLoading.visibility = View.GONE
        } else if (ImeVoiceInputMgr.isInput()) {
            binding.ivVoiceStatus.applySkin {
                backgroundRes(AttrIds.ime_icon_voice_green_bg)
            }
            binding.ivVoiceStatusImage.setImageResource(DrawableIds.icon_voice_white)
            binding.voiceRippleView.visibility = View.VISIBLE
            binding.tvVoiceInputTips.visibility = View.VISIBLE
            binding.ivVoiceLoading.visibility = View.GONE
        } else if (ImeVoiceInputMgr.isRecognizing()) {
            binding.ivVoiceStatus.applySkin { backgroundRes(AttrIds.ime_icon_round_white_bg) }
            val iconRes =
                if (KeyboardLayoutHelper.isDarkMode()) DrawableIds.icon_voice_gray_night
                else DrawableIds.icon_voice_gray
            binding.ivVoiceStatusImage.setImageResource(iconRes)

            binding.voiceRippleView.visibility = View.GONE
            binding.tvVoiceInputTips.visibility = View.VISIBLE
            binding.ivVoiceLoading.visibility = View.VISIBLE

            // Entering recognition drops every queued message, including delayed ends and tip
            // switches, and then shows the recognizing tip.
            messageHandler.removeCallbacksAndMessages(null)
            messageHandler.sendEmptyMessage(MSG_RECOGNIZING)
        } else if (ImeVoiceInputMgr.isDisable()) {
            binding.ivVoiceStatus.applySkin { backgroundRes(AttrIds.ime_icon_voice_green_bg) }
            binding.ivVoiceStatusImage.setImageResource(DrawableIds.icon_voice_white)
            binding.voiceRippleView.visibility = View.GONE
            binding.tvVoiceInputTips.visibility = View.VISIBLE
            binding.ivVoiceLoading.visibility = View.GONE
        }
        // The ripple animates only during input, whatever branch ran above.
        binding.voiceRippleView.running = ImeVoiceInputMgr.isInput()
        if (ImeVoiceInputMgr.isRecognizing()) {
            // The start is skipped when the spinner is already running, so repeated updates during
            // recognition do not reset its rotation; any other status cancels it.
            if (!getLoadingAnim().isRunning) {
                getLoadingAnim().start()
            }
        } else {
            getLoadingAnim().cancel()
        }
    }


    /**
     * Invoked only from the status collector, after updateState, for each status it sees.
     */
    var voiceKeyboardStatusListener: ((VoiceViewState) -> Unit)? = null
    /**
     * Read only when registerListenVoiceKeyboardStatus runs, so a change takes effect on the next
     * time the view becomes visible.
     */
    var needRegisterListenVoiceKeyboardStatus = false

    /**
     * Starts as the recognizing tip and is replayed by onTipsAction and when the switch selection
     * is released.
     */
    private var pendingStateMessage = MSG_RECOGNIZING

    init {
        initView()
        DpUtil.setOnSingleClickListener(binding.ivVoiceStatus) { onStatusClick(it) }
        DpUtil.setOnLongClickAction(binding.ivVoiceStatus) { onStatusLongClick(it) }
    }

    private fun initView() {
        adjustLayout()
    }

    override val TAG: String get() = "ImeVoiceView"

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Also fires when an ancestor changes visibility. INVISIBLE and GONE both unregister, so only
     * a visible view receives manager callbacks and status updates.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (visibility == VISIBLE) {
            registerListenVoiceKeyboardStatus()
            ImeVoiceInputMgr.addListener(this)
        } else {
            ImeVoiceInputMgr.removeListener(this)
            cancelListenVoiceKeyboardStatus()
        }
    }

    @SuppressLint("ResourceType")
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            timeoutJob?.cancel()
            timeoutJob = null

            binding.tvVoiceInputTips.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, KeyboardLayoutHelper.getTextColorValue(
                    DimenRes.voice_input_view_title_text_size
                )
            )
            if (isTipStateValid(msg.what)) {
                pendingStateMessage = msg.what
            }
            if (currentSwitchSelectStatus) {
                binding.tvVoiceInputTips.text =
                    context.getString(StringIds.ime_voice_enter_voice_language_select)
                return
            }
            // The condition holds only for the recording tip when the current scene does not hide
            // secondary tips.
            DpUtil.setVisibleIf(binding.tvVoiceInputTipsSecondary) {
                (msg.what == MSG_SHOW_RECORDING_TIPS && !ImeVoiceInputMgr.voiceInputSceneFlow.value.isSecondaryTipsHidden())
            }

            warn("tvVoiceInputTipsSecondary isVisible = ${binding.tvVoiceInputTipsSecondary.isVisible}, isGone = ${binding.tvVoiceInputTipsSecondary.isGone}")
            when (msg.what) {
                MSG_RECOGNIZING -> {
                    binding.tvVoiceInputTips.text =
                        context.getString(StringIds.ime_voice_recognizing_voice_tips)
                }

                MSG_MICROPHONE_BUSY -> {
                    binding.tvVoiceInputTips.text = context.getString(
                        StringIds.ime_voice_microphone_busy_tips
                    )
                    // After 2000 ms the queued MSG_DELAY_HIDE ends voice input; MSG_IN_CALL uses
                    // the same delay.
                    sendEmptyMessageDelayed(MSG_DELAY_HIDE, 2000)
                }

                MSG_NO_PERMISSION -> {
                    // The main tip line is hidden and emptied, and the candidate tips manager is
                    // asked to show its own tip instead.
                    DpUtil.setGone(binding.tvVoiceInputTips)

                    binding.tvVoiceInputTips.text = ""
                    ImeCandidateTipsToastMgr.updateCurrentShowTip(
                        13,
                        true
                    )
                    sendEmptyMessageDelayed(MSG_DELAY_HIDE, 2000)
                }

                MSG_IN_CALL -> {
                    binding.tvVoiceInputTips.text = context.getString(
                        StringIds.ime_voice_in_call_tips
                    )
                    sendEmptyMessageDelayed(MSG_DELAY_HIDE, 2000)
                }

                MSG_DELAY_HIDE -> {
                    // Shared end point for the busy, no-permission, in-call and network-error
                    // paths.
                    ImeVoiceInputMgr.endVoiceInput(true)
                }

                MSG_SHOW_RECORDING_TIPS -> {
                    binding.tvVoiceInputTips.text =
                        context.getString(StringIds.ime_voice_recording_voice_tips)
                }

                MSG_NETWORK_ERROR -> {
                    val message = context.getString(StringIds.ime_voice_network_error_tips)
                    // The clickable part of the text opens the network settings page and ends
                    // input. LinkMovementMethod is what makes the span receive clicks, and the
                    // transparent highlight removes the pressed tint.
                    binding.tvVoiceInputTips.text = TextSpacingUtil.createTipsSpannable(context, message) {
                        ImeKeyboardSwitch.openKeyboardPage(KeyboardType.NetworkSetting)
                        ImeVoiceInputMgr.endVoiceInput(true)
                    }
                    binding.tvVoiceInputTips.highlightColor = Color.TRANSPARENT
                    binding.tvVoiceInputTips.movementMethod = LinkMovementMethod.getInstance()
                }

                MSG_START_RECORDING -> {
                    binding.tvVoiceInputTips.visibility = VISIBLE
                    binding.tvVoiceInputTips.text = context.getString(
                        StringIds.ime_voice_start_recording_voice_tips
                    )
                }

                MSG_HIDE_RECORDING_TIPS -> {
                    // Hides the tip only once the manager is back to normal or animating; during a
                    // session the message leaves the view unchanged.
                    if (ImeVoiceInputMgr.isNormalOrAnimating()) {
                        binding.tvVoiceInputTips.visibility = View.GONE
                    }
                }

                MSG_SHOW_LISTENING_TIPS -> {
                    binding.tvVoiceInputTips.text =
                        context.getString(StringIds.ime_voice_listening_tips)
                    // Together with onVoiceInputStart this gives the timeline t=0 listening,
                    // t=1000 ms recording, t=5000 ms light-touch tip.
                    sendEmptyMessageDelayed(MSG_SHOW_RECORDING_TIPS, 1000)

                }

                MSG_SHOW_LIGHT_TOUCH_TO_END_TIPS -> {
                    // Pending recording and listening messages are removed so they cannot replace
                    // this tip after it appears.
                    removeMessages(MSG_SHOW_RECORDING_TIPS)
                    removeMessages(MSG_SHOW_LISTENING_TIPS)
                    binding.tvVoiceInputTips.text =
                        context.getString(StringIds.ime_voice_listening_tips)
                    // Records whether the user is silent now and then refreshes the keyboard
                    // state.
                    ImeVoiceInputMgr.setVoiceTipsShown(ImeVoiceInputMgr.isSilent())
                    ImeKeyboardSwitch.updateKeyboardState()
                }

                else -> {}
            }

        }
    }


    private var voiceInputEnded: Boolean = false


    override fun onRecordPermissionDenied() {
        // The queue is cleared so no tip or delayed end can override the permission path, which
        // then ends input after 2000 ms.
        voiceInputEnded = true
        messageHandler.removeCallbacksAndMessages(null)
        messageHandler.sendEmptyMessage(MSG_NO_PERMISSION)
    }

    override fun onInCall(isEndByUnFocus: Boolean) {
        // 通话中
        messageHandler.removeCallbacksAndMessages(null)
        messageHandler.sendEmptyMessage(MSG_IN_CALL)
    }

    override fun onNetworkError(isNetworkUnavailable: Boolean) {
        // An already queued end is kept, and a second one is added below. If a busy tip queued an
        // end for 2000 ms, both ends stay queued and the earlier one ends input first.
        if (!messageHandler.hasMessages(MSG_DELAY_HIDE)) {
            // 没有待执行的结束消息时，清除已发送的消息
            messageHandler.removeCallbacksAndMessages(null)
        }
        messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR)
        // 3000 ms when the network is unavailable, 2000 ms otherwise.
        val delay = if (isNetworkUnavailable) 3000L else 2000L
        messageHandler.sendEmptyMessageDelayed(
            MSG_DELAY_HIDE, delay
        )
    }

    override fun onSilentChanged(isSilent: Boolean, pendingText: String) {
        val hasLightTouchToEndTipMsg = messageHandler.hasMessages(MSG_SHOW_LIGHT_TOUCH_TO_END_TIPS)
        if (pendingText.isBlank()) {
            Logger2.debug(this.TAG,
                "onSilentChanged, silent=$isSilent, pendingText:$pendingText, hasLightTouchToEndTipMsg:$hasLightTouchToEndTipMsg")
        } else {
            Logger2.info(this.TAG,
                "onSilentChanged, silent=$isSilent, pendingText is empty, hasLightTouchToEndTipMsg:$hasLightTouchToEndTipMsg")
        }
        // Acts only during input. Blank text with no light-touch tip queued: the tip is queued for
        // 5000 ms. Text present and silent: the tip is moved up to 300 ms. Not silent and no
        // earlier case matched: the recording tip is shown at once. Blank text, a tip already
        // queued and silent: only the keyboard state is refreshed.
        if (ImeVoiceInputMgr.isInput()) {
            if (!hasLightTouchToEndTipMsg && pendingText.isBlank()) {
                messageHandler.sendEmptyMessageDelayed(MSG_SHOW_LIGHT_TOUCH_TO_END_TIPS, 5000L)
            } else if (pendingText.isNotBlank() && isSilent) {
                // 静音时，发送提示
                messageHandler.removeMessages(MSG_SHOW_LIGHT_TOUCH_TO_END_TIPS)
                messageHandler.sendEmptyMessageDelayed(MSG_SHOW_LIGHT_TOUCH_TO_END_TIPS, 300L)
            } else if (!isSilent) {
                // 正在说话时，恢复为正在录音的提示
                warn("onSilentChanged, sendEmptyMessage MSG_SHOW_RECORDING_TIPS")
                messageHandler.removeMessages(MSG_SHOW_LIGHT_TOUCH_TO_END_TIPS)
                messageHandler.sendEmptyMessage(MSG_SHOW_RECORDING_TIPS)
                ImeVoiceInputMgr.setVoiceTipsShown(ImeVoiceInputMgr.isSilent())
                ImeKeyboardSwitch.updateKeyboardState()
            }
            ImeKeyboardSwitch.updateKeyboardState()

        }
    }

    override fun onTipsAction(tipsAction: TipsAction) {
        // Shows again the last tip that isTipStateValid let through.
        messageHandler.sendEmptyMessage(pendingStateMessage)
    }

    override fun onRecordVolumeUpdate(volumeDegree: Int) {
        Logger2.info(this.TAG, "onRecordVolumeUpdate, volume=$volumeDegree")
        // Small ripple circles unless the volume is at least 3 and the manager is not silent.
        // Volume 2 gives true; volume 5 while silent also gives true.
        if (volumeDegree >= 3 && !ImeVoiceInputMgr.isSilent()) {
            binding.voiceRippleView.produceCircle(false)
        } else {
            binding.voiceRippleView.produceCircle(true)
        }
    }

    override fun onVoiceInputStart() {
        Logger2.info(TAG, "onVoiceInputStart")
        voiceInputEnded = false
        binding.tvVoiceInputTips.text = ""
        // Starting clears any tip, timer or delayed end left from an earlier session before
        // queueing the listening tip and the 5000 ms light-touch tip.
        messageHandler.removeCallbacksAndMessages(null)
        messageHandler.sendEmptyMessage(MSG_SHOW_LISTENING_TIPS)
        // 开始录音5秒后切换提示
        messageHandler.sendEmptyMessageDelayed(MSG_SHOW_LIGHT_TOUCH_TO_END_TIPS, 5000)
        silenceJob?.cancel()
    }

    override fun onVoiceInputEnd() {
        warn("onVoiceInputEnd")
        voiceInputEnded = false
        // Drops every queued tip switch and delayed end, so nothing from the finished session
        // fires later.
        messageHandler.removeCallbacksAndMessages(null)
        DpUtil.setGone(binding.tvVoiceInputTipsSecondary)
    }

    override fun onMicrophoneBusy() {
        messageHandler.removeCallbacksAndMessages(null)
        messageHandler.sendEmptyMessage(MSG_MICROPHONE_BUSY)
    }

    /**
     * x and y must be screen coordinates, because the rectangle comes from getLocationOnScreen.
     * Rect.contains excludes the right and bottom edges: a root at x=100 that is 50 px wide
     * matches x from 100 to 149.
     */
    fun isTouchInsideRoot(x: Int, y: Int): Boolean {
        val rootLocation = IntArray(2)
        binding.root.getLocationOnScreen(rootLocation)
        val rootRect = Rect(
            rootLocation[0],
            rootLocation[1],
            rootLocation[0] + binding.root.width,
            rootLocation[1] + binding.root.height
        )
        return rootRect.contains(x, y)
    }

    /**
     * Same test for the main tip line; unlike isTouchInsideStatus it does not check whether the
     * view is gone.
     */
    fun isTouchInsideText(x: Int, y: Int): Boolean {
        val location = IntArray(2)
        binding.tvVoiceInputTips.getLocationOnScreen(location)
        val rootRect = Rect(
            location[0],
            location[1],
            location[0] + binding.tvVoiceInputTips.width,
            location[1] + binding.tvVoiceInputTips.height
        )
        return rootRect.contains(x, y)
    }


    fun isTouchInsideStatus(x: Int, y: Int): Boolean {
        // A gone button has no valid position, so it never counts as touched.
        if (binding.ivVoiceStatus.isGone) {
            return false
        }
        val location = IntArray(2)
        binding.ivVoiceStatus.getLocationOnScreen(location)
        val rootRect = Rect(
            location[0],
            location[1],
            location[0] + binding.ivVoiceStatus.width,
            location[1] + binding.ivVoiceStatus.height
        )
        return rootRect.contains(x, y)
    }

    fun isTouchInsideSwitch(x: Int, y: Int): Boolean {
        return false
    }

    /**
     * Acts only when the over-switch result changes. On selection it sends MSG_SWITCH_SELECTED,
     * which isTipStateValid excludes, so the remembered tip survives. On release it replays that
     * tip. The flag is set before the messages are sent, so the handler sees the new value.
     */
    fun handleTouchMove(touchX: Float, touchY: Float) {
        val isOn = isTouchInsideSwitch(touchX.toInt(), touchY.toInt())
        if (isOn != currentSwitchSelectStatus) {
            currentSwitchSelectStatus = isOn
            if (currentSwitchSelectStatus) {
                messageHandler.sendEmptyMessage(MSG_SWITCH_SELECTED)
                ImeSettingUtil.launchCoroutineForView(this)
            } else {
                messageHandler.sendEmptyMessage(pendingStateMessage)
            }
        }
    }

    fun handleSwitchLanguageSelectStatus() {
        warn("handleSwitchLanguageSelectStatus currentSwitchSelectStatus = $currentSwitchSelectStatus")
        // Only clears the flag; unlike handleTouchMove it does not replay the remembered tip.
        if (currentSwitchSelectStatus) {
            currentSwitchSelectStatus = false
        }
    }

    fun resetState() {
        // Clears the end flag and redraws from the manager's current status.
        voiceInputEnded = false
        updateState()
    }

    /**
     * Centres the 384 dp ripple and the loading icon on the status icon, measured from the same
     * end edge. With px values icon 48, margin 16 and loading 60: ripple marginEnd is
     * -((384-48)/2-16) = -152, so its centre is at -152+192 = 40 from the end. The loading
     * marginEnd is 16-(60-48)/2 = 10, giving a centre at 10+30 = 40. The status icon's centre is
     * 16+24 = 40. Integer division can shift a centre by 1 px when the difference is odd; offset
     * moves all three views together.
     */
    fun adjustLayout(offset: Int = 0) {
        val totalRippleWidth = DpUtil.dpToPx(384)
        val iconWidth = DpUtil.dpToPx(AppConfig.getVoiceIconSize())
        val loadingWidth = DpUtil.dpToPx(AppConfig.getVoiceLoadingSize())
        val closeViewMargin = DpUtil.dpToPxSize(AppConfig.getVoiceIconMarginEnd()) + offset
        val rippleNegativeMargin = -((totalRippleWidth - iconWidth) / 2 - closeViewMargin)
        val loadingMarginEnd = closeViewMargin - (loadingWidth - iconWidth) / 2
        // 设置padding
        setPadding(paddingLeft, AppConfig.getVoicePaddingTop().run {
            DpUtil.dpToPxOffset(this)
        }, paddingRight, paddingBottom)
        // rippleView的宽高及负边距
        binding.voiceRippleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = totalRippleWidth
            height = totalRippleWidth
            marginEnd = rippleNegativeMargin
        }
        // iv_voice_status的宽高及边距
        binding.ivVoiceStatus.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = iconWidth
            height = iconWidth
            marginEnd = closeViewMargin
        }
        // The inner image stays transparent; the coloured round backgrounds are applied to
        // ivVoiceStatus in updateState.
        binding.ivVoiceStatusImage.applySkin { backgroundRes(AttrIds.transparent) }

        // iv_voice_loading的宽高及边距
        binding.ivVoiceLoading.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = loadingWidth
            height = loadingWidth
            marginEnd = loadingMarginEnd
        }
        binding.tvVoiceInputTips.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, KeyboardLayoutHelper.getTextColorValue(
                DimenRes.voice_input_view_title_text_size
            )
        )
    }

    /**
     * Message codes used as Message.what by messageHandler; they must stay distinct, since both
     * its when and isTipStateValid match on them.
     */
    companion object {
        private const val MSG_SHOW_RECORDING_TIPS = 1 // 显示正在录音
        private const val MSG_SHOW_LIGHT_TOUCH_TO_END_TIPS = 2 // 取代正在录音的提示
        private const val MSG_HIDE_RECORDING_TIPS = 4  //隐藏正在录音
        private const val MSG_NETWORK_ERROR = 5 // 网络错误
        private const val MSG_IN_CALL = 6 // 拨打电话中
        private const val MSG_DELAY_HIDE = 7 // 延迟结束语音输入
        private const val MSG_SHOW_LISTENING_TIPS = 8 // 显示聆听提示，1秒后显示正在录音
        private const val MSG_RECOGNIZING = 9 // 正在识别中
        private const val MSG_START_RECORDING = 10 // 开始录音
        private const val MSG_MICROPHONE_BUSY = 12
        private const val MSG_NO_PERMISSION = 14
        private const val MSG_ENTER = 15
        private const val MSG_LEAVE = 16
        private const val MSG_SWITCH_SELECTED = 18
    }
}

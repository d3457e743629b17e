/*
 * Runs one recognition at a time through a single session and the State field.
 * innerStartVoiceInputStatic checks the record permission and sets Starting; onVoiceInputStart
 * picks an offline or online session, sets Recording and starts an IO job that feeds 16 kHz PCM
 * into it. The engine answers through reportState, reportErrorCode and reportTimeout.
 * endVoiceInputScene stops recording and, unless forced, waits in Stopping for the last result,
 * and finishVoiceInput returns to Idle and keeps the final text in words. onSend reads and clears
 * those lists; listener notices and most state changes are posted to a main-thread scope.
 */
package com.tencent.wetype.plugin.hld.voice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import app.beltalio.SceneType2
import app.beltalio.VoiceInputAction
import app.log.AppContext2
import app.network.NetworkUtil
import com.tencent.mm.model.ServerClock
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.wetype.pb.WtAsrResultReport
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.view.tipsView.TipsAction
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceManager
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceMode
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceSceneTrans
import com.tencent.wetype.plugin.keyboard.model.report.ApplyStatus
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import app.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.sqrt

/**
 * The voice input manager of the keyboard: it starts and stops a recognition, records the
 * microphone into the session of the voice engine (online [NetSceneImeVoiceTransV2], or
 * [OfflineVoiceSceneTrans] without network), keeps the view state that the voice view and the
 * keyboards read, writes the recognized text into the editor as composing text and tells its
 * listeners ([ImeStateMachine]) of every change. On a send after voice input it hands the text to
 * the reports, the smart punctuation and the emoji records.
 */
object ImeVoiceInputMgr : EmptyImeEventListener(), TagProvider, VoiceRecognizeCallbacks {

    override val TAG: String get() = "WxIme.ImeVoiceInputMgr"

    /** Idle: no recognition; Starting: opened, recording not yet running; then Recording and Stopping. */
    enum class State {
        /**
         * Starting is set in innerStartVoiceInputStatic, Recording in onVoiceInputStart, and
         * Stopping in endVoiceInputScene while it waits for the last words. finishVoiceInput and
         * onVoiceInputEndStatic return to Idle.
         */
        Idle, Starting, Recording, Stopping;

        fun isIdle() = this == Idle

        /** Typing corrections are asked only while no recognition owns the composing text. */
        fun isCorrectEnabled() = this == Idle

        /**
         * True only for Starting, not once recording runs.
         */
        fun start() = this == Starting
    }

    /** The text before the cursor when the session started, read by the punctuation formatter. */
    object VoiceSession {
        /**
         * Written through setLastSessionText and passed with each send report.
         */
        var lastSessionText: String = ""
    }

    /**
     * At 16 kHz mono 16-bit the microphone gives 32000 bytes a second.
     */
    private const val SAMPLE_RATE = 16000
    /**
     * A volume level on volumeLevel's 0..10 scale; anything below it counts as quiet.
     */
    private const val SILENT_VOLUME = 3
    /**
     * 1500 ms of quiet in a row turn the silent state on.
     */
    private const val SILENT_TIME = 1500L
    /**
     * 60 s after sessionStartTime, isTimeLimitReached turns true.
     */
    private const val TIME_LIMIT = 60_000L
    /**
     * Added to the wait for the last words when endVoiceInputScene gets allowDelay.
     */
    private const val RECORD_STOP_DELAY = 300L

    /** A tip is offered again only this long after the last one, and after a send this long ago. */
    const val longTimeout = 24 * 60 * 60 * 1000L
    const val shortTimeout = 10 * 1000L

    /** Longer sentences are not kept for the reports; longer texts are not diffed word by word. */
    const val voiceTimeout = 1000
    const val voiceMaxAmplitude = 500

    /**
     * SupervisorJob keeps one failed child from cancelling the scope or the other children. The
     * Main dispatcher puts listener notices and most state changes on the main thread.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The three getters below return this same flow, so a value written through any of them
     * reaches every collector, including the one started in registerService.
     */
    val innerKeyboardStatus = MutableStateFlow(VoiceViewState.NORMAL)
    val voiceKeyboardStatus: StateFlow<VoiceViewState> get() = innerKeyboardStatus
    val voiceKeyboardStatusFlow: MutableStateFlow<VoiceViewState> get() = innerKeyboardStatus
    val voiceInputViewStateFlow: MutableStateFlow<VoiceViewState> get() = innerKeyboardStatus
    /**
     * LongPress for a space-key start, Normal otherwise; collected in registerService.
     */
    val voiceInputSceneFlow = MutableStateFlow(VoiceState.Null)

    /**
     * Iterating a copy-on-write list works on a snapshot, so a listener may add or remove itself
     * during a notice without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<ImeStateMachine>()
    private var state = State.Idle
    val currentState: State get() = state

    @JvmName("currentStateOf")
    fun getCurrentState() = state

    /**
     * The one live engine session; reportState drops callbacks from any other session by identity.
     */
    private var session: VoiceInputSession? = null
    /**
     * Runs in its own IO scope, not in coroutineScope, and is stopped only through this handle.
     */
    private var recordJob: Job? = null
    /**
     * The running composing-text write. reportState chains writes through it, and
     * updateVoiceKeyboardStatus waits for it.
     */
    private var composingTextJob: Job? = null
    /**
     * The wait for the last words; finishVoiceInput cancels it when they arrive in time.
     */
    private var endWaitJob: Job? = null
    private var scene: SceneType2 = SceneType2.voice_input_scene_other
    private var sessionStartTime = 0L
    /**
     * -1 means no music volume was saved. restoreMusic acts only on a value of 0 or more and
     * resets it, so each saved volume is restored once.
     */
    private var lastMusicVolume = -1
    /**
     * Starts true, and record reports only changes from it.
     */
    private var silent = true
    private var voiceTipsShown = false
    private var animating = false
    private var sendAfterVoiceInput = false
    private var fromDelete = false
    private var voiceSent = false
    private var offlineDetected = false
    /**
     * Holds the selection start given to setAmplitudeRate; amplitudeRate returns it unchanged.
     */
    private var lastSelStart = 0
    private var actionType: TipsAction? = null
    /**
     * The latest result text set through setComposingText(String). finishVoiceInput adds it to
     * words when it is not empty.
     */
    private var finalText = ""
    private var voiceText = ""
    private var sendStartTime = 0L

    /** Set by a stop: results that still arrive are not written. */
    var isForceStop = false
        private set
    var lastDetectStr = ""
    var recordIndex = 0
    var needRestart = false
    internal var lastTriggerSource: TriggerSource? = null
    /**
     * On each final result the last entry is copied into voiceResultContents.
     */
    val detectedSentences = mutableListOf<String>()
    val recordWordCounts = mutableListOf<Int>()
    val totalRecordWordCount get() = recordWordCounts.sum()
    /**
     * Joined without separators into the raw text of the send reports.
     */
    val voiceResultContents = mutableListOf<String>()
    private val sessionContents = mutableListOf<String>()
    private val words = mutableListOf<String>()
    val voiceWordList: List<String> get() = words
    /**
     * Keyed by session id, so a later final result of the same session replaces the earlier text.
     */
    private val originWordMap = linkedMapOf<String, String>()
    /**
     * At a send its values are flattened and de-duplicated into one word list.
     */
    val recordUserDictWordsInOnceSend = linkedMapOf<String, List<String>>()
    val voiceCorrectReqIds = mutableSetOf<Int>()
    var lastOriginWord = ""
        private set
    var lastPolishedWord = ""
        private set
    private val polishedWords = mutableListOf<String>()
    val amplitudeRate get() = lastSelStart
    /**
     * 0 when no callback proxy is set.
     */
    val currentFullAfterTextLength get() = WxHldService.callbackProxy?.getFullAroundText()?.getTrailingLength() ?: 0

    /**
     * Without network, voice input is still possible if offline recognition can be used.
     */
    val canVoiceInput: Boolean
        get() = NetworkUtil.isNetworkAvailable() || OfflineVoiceManager.canApplyOfflineVoice()

    // ---- registration and listeners ----

    fun registerService() {
        // Registers this object for the editor events handled below (onSend, onWindowShown and the
        // others).
        WxHldService.addActionCallback(this)
        // With collectLatest, a new status cancels the handling of the previous one if it is still
        // running.
        coroutineScope.launch { voiceKeyboardStatus.collectLatest { collectVoiceStatus(it) } }
        coroutineScope.launch { voiceInputSceneFlow.collectLatest { collectVoiceInputScene(it) } }
    }

    fun addListener(listener: ImeStateMachine) {
        // A listener already in the list is not added twice.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: ImeStateMachine) {
        listeners.remove(listener)
    }

    fun callVoiceInputStatusListener(owner: ImeVoiceInputMgr, action: (ImeStateMachine) -> Unit) {
        // The notice is posted, not run inline: the caller returns before any listener hears it.
        // Every shown call passes this as owner.
        owner.coroutineScope.launch { owner.listeners.forEach(action) }
    }

    // ---- view state ----

    fun isNormalOrAnimating() = innerKeyboardStatus.value.let {
        // These three view states count as no voice input being open.
        it == VoiceViewState.NORMAL || it == VoiceViewState.ANIMATION_START || it == VoiceViewState.ANIMATION_END
    }

    fun isInput() = innerKeyboardStatus.value == VoiceViewState.INPUT
    fun isRecognizing() = innerKeyboardStatus.value == VoiceViewState.RECOGNIZING
    fun isDisable() = innerKeyboardStatus.value == VoiceViewState.DISABLE
    fun isAnimating() = animating
    fun isSilent() = silent
    fun isFromDelete() = fromDelete
    fun isSendAfterVoiceInput() = sendAfterVoiceInput
    fun hasVoiceSent() = voiceSent
    fun hasOfflineDetected() = offlineDetected
    fun currentJob(): Job? = composingTextJob

    fun setAnimationState(isAnimating: Boolean) {
        animating = isAnimating
    }

    fun setSilent(isSilent: Boolean) {
        silent = isSilent
    }

    fun setVoiceTipsShown(shown: Boolean) {
        voiceTipsShown = shown
    }

    fun setSendAfterVoiceInput(send: Boolean) {
        sendAfterVoiceInput = send
    }

    fun setSendStartTime(time: Long) {
        sendStartTime = time
    }

    fun setAmplitudeRate(selectionStart: Int) {
        lastSelStart = selectionStart
    }

    fun setActionType(type: TipsAction) {
        actionType = type
        // Besides storing the tip, every listener is told of it.
        callVoiceInputStatusListener(this, TipsTypeAction(type))
    }

    fun setVoiceState(voiceState: VoiceState) {
        voiceInputSceneFlow.value = voiceState
    }

    fun setVoiceInputScene(sceneType: SceneType2) {
        scene = sceneType
        // Only the space-press scene gives LongPress; every other scene gives Normal.
        setVoiceState(if (sceneType == SceneType2.voice_input_scene_space_press) VoiceState.LongPress else VoiceState.Normal)
    }

    fun setComposingTextJob(job: Job?) {
        composingTextJob = job
    }

    fun setLastSessionText(text: String) {
        VoiceSession.lastSessionText = text
    }

    fun getLastSessionText() = VoiceSession.lastSessionText
    fun getVoiceWords() = words
    fun getSessionContents(): List<String> = sessionContents
    fun getOriginWordMap(): Map<String, String> = originWordMap
    fun getRecordVoiceInputWord() = voiceText
    fun getPolishedWordsJoined() = polishedWords.joinToString("\n")
    /**
     * Scene number 3 with no session gives "scene=3&session=".
     */
    fun getSceneReport() = "scene=${scene.number}&session=${session?.getSessionId().orEmpty()}"

    /** The editor text after the voice input ended: what a following send is compared with. */
    fun setVoiceText(text: String) {
        voiceText = text
    }

    /** The voice view follows the state through [updateVoiceInputStatusCoroutine]. */
    fun updateVoiceKeyboardStatus(status: VoiceViewState) {
        // The view state is pushed first. If a composing-text write is still running, the update
        // action runs only after it completes, so the view does not change under a pending write;
        // otherwise it runs at once.
        updateVoiceInputStatusCoroutine(status)
        val job = currentJob()
        if (job?.isActive == true) {
            job.invokeOnCompletion(VoiceInputStatusErrorHandler(status, VoiceInputStatusUpdateAction(status)))
        } else {
            VoiceInputStatusUpdateAction(status).invoke()
        }
    }

    fun launchVoiceStatusUpdate(needRevertKeyboard: Boolean, isFromSpaceButton: Boolean) {
        if (needRevertKeyboard) ImeKeyboardSwitch.launchKeyboardRefresh()
        if (isFromSpaceButton) setVoiceState(VoiceState.LongPress)
        updateVoiceKeyboardStatus(VoiceViewState.INPUT)
    }

    /**
     * Needs a keyboard type, no voice input open and some way to recognize.
     */
    fun canShowKeyboardTips(keyboardType: Any?) = keyboardType != null && isNormalOrAnimating() && canVoiceInput

    fun isLongPressToSpeakSettingOpenedCoroutine() = ImeSettingUtil.isVoiceInputLongClickTrigger()

    fun hideEditingFloatWindowCoroutine() {
        if (ImeCandidateTipsToastMgr.isShowing()) ImeCandidateTipsToastMgr.reset(updateImmediately = true)
    }

    fun focusCandidateView() {
        ImeKeyboardSwitch.getCandidateView()?.refreshKeyboardState()
    }

    fun showVoiceTipsInternal(mode: Int, onShown: (() -> Unit)? = null) {
        // A callback is built only when onShown is given.
        ImeCandidateTipsToastMgr.updateCurrentShowTip(mode, true, onShown?.let { ModeMatchCallback(mode, it) })
    }

    // ---- start ----

    fun startVoiceInput(context: Context = AppContext2.getContext(), scene: SceneType2, onResult: ((Boolean) -> Unit)? = null) {
        coroutineScope.launch { StartVoiceInputAction(scene, false, context, onResult, false).invoke() }
    }

    /** Space held down: opens voice input when none is open, otherwise ends it. */
    fun triggerVoiceInput(scene: SceneType2) {
        // While voice input is open (input, recognizing or disabled), the same trigger ends it
        // with isSentenceEnding set.
        if (isNormalOrAnimating()) {
            coroutineScope.launch { StartVoiceInputAction(scene, false, AppContext2.getContext(), null, true).invoke() }
        } else {
            endVoiceInput(false, scene, true)
        }
    }

    /**
     * Clears per-recognition state. words, sessionContents and the report lists survive until
     * markChatIdStatic.
     */
    fun resetStateStatic() {
        isForceStop = false
        lastDetectStr = ""
        recordIndex = 0
        needRestart = false
        finalText = ""
        detectedSentences.clear()
        recordWordCounts.clear()
        offlineDetected = false
        fromDelete = false
    }

    /** Ends what a previous session left: its engine session and recording. */
    fun onVoiceInputEndStatic(force: Boolean) {
        // Cancelling the job and setting Idle below both end the record loop at its next check.
        recordJob?.cancel()
        recordJob = null
        // A force stop releases with Reset, otherwise with Default.
        session?.release(if (force) VoiceSessionAction.Reset else VoiceSessionAction.Default)
        session = null
        state = State.Idle
    }

    fun startVoiceInputNoAnimation(context: Context): Boolean = innerStartVoiceInputStatic(context, scene, false)

    fun innerStartVoiceInputStatic(context: Context, scene: SceneType2, isFromSpaceButton: Boolean): Boolean {
        // Without the record permission the state is left unchanged, listeners hear
        // ListeningStoppedAction and false is returned.
        if (!PermissionChecker.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            warn("startVoiceInput: no record permission")
            callVoiceInputStatusListener(this, ListeningStoppedAction)
            return false
        }
        // Set before the coroutine is launched, so callers see a recognition as begun at once.
        state = State.Starting
        // True only means the start was launched, not that recording runs.
        coroutineScope.launch { simpleStartVoiceCoroutine(isFromSpaceButton, scene) }
        return true
    }

    /** Opens the engine session and starts recording into it. */
    fun onVoiceInputStart(scene: SceneType2) {
        val sessionId = UUID.randomUUID().toString()
        // Offline is chosen only when there is no network and offline recognition can be used;
        // with network the online session is always taken.
        val newSession: VoiceInputSession = if (!NetworkUtil.isNetworkAvailable() && OfflineVoiceManager.canApplyOfflineVoice()) {
            offlineDetected = true
            // its first sentence opens as the online session's does (the session's getLanguage opens one)
            OfflineVoiceSceneTrans(sessionId, OfflineVoiceMode.OnlyOfflineVoice, this, null).also { it.getLanguage() }
        } else {
            NetSceneImeVoiceTransV2(sessionId, this, scene.number)
        }
        session = newSession
        VoiceEngineManager.countVoice()
        // Must be Recording before the job starts, because the record loop runs only while this
        // holds.
        state = State.Recording
        sessionStartTime = SystemClock.elapsedRealtime()
        ImeLogReporter.reportVoiceInputAction(VoiceInputAction.voice_input_action_open, scene)
        callVoiceInputStatusListener(this, ListeningEnabledAction)
        callVoiceInputStatusListener(this, VoiceStatusStartAction)
        // The saved volume is put back by restoreMusic.
        lastMusicVolume = VoiceInputUtil.muteBackgroundMusic()
        // Not a child of coroutineScope, so only recordJob can cancel it.
        recordJob = CoroutineScope(Dispatchers.IO).launch { record(newSession) }
    }

    @SuppressLint("MissingPermission")
    private suspend fun record(target: VoiceInputSession) {
        // getMinBufferSize gives a negative error code on unsupported parameters; maxOf below
        // still leaves at least 3200 bytes.
        val minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val recorder = runCatching {
            // A constructor that throws gives null, handled as a busy microphone.
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, maxOf(minSize, 3200))
        }.getOrNull()
        // The microphone cannot be opened: listeners hear VoiceInputReadyAction and the
        // recognition is force-ended on the main scope.
        if (recorder == null || recorder.state != AudioRecord.STATE_INITIALIZED) {
            recorder?.release()
            warn("record: microphone busy")
            callVoiceInputStatusListener(this, VoiceInputReadyAction)
            coroutineScope.launch { endVoiceInputScene(true, scene, false) }
            return
        }
        // 3200 bytes are 1600 samples, 100 ms of audio.
        val buffer = ByteArray(3200)
        var lastVoiceTime = SystemClock.elapsedRealtime()
        try {
            recorder.startRecording()
            // Ends when the job is cancelled or the state leaves Recording.
            while (kotlinx.coroutines.currentCoroutineContext().isActive && state == State.Recording) {
                val read = recorder.read(buffer, 0, buffer.size)
                // A read of 0 or an error code writes nothing; the loop waits 20 ms and tries
                // again.
                if (read <= 0) {
                    kotlinx.coroutines.delay(20)
                    continue
                }
                // A copy, because buffer is refilled on the next read.
                target.writeAudio(buffer.copyOf(read))
                val volume = volumeLevel(buffer, read)
                recordingVolumeCoroutine(volume)
                val now = SystemClock.elapsedRealtime()
                // At level 2 for 1.6 s the gap passes 1500 ms and silence is reported; any level
                // of 3 or more resets the gap.
                if (volume >= SILENT_VOLUME) lastVoiceTime = now
                val isSilentNow = now - lastVoiceTime > SILENT_TIME
                if (isSilentNow != silent) silentChangedCoroutine(isSilentNow)
            }
        } finally {
            // Also runs on cancellation. stop can throw when recording never started, so it is
            // wrapped, and release still runs.
            runCatching { recorder.stop() }
            recorder.release()
        }
    }

    /** The loudness of 16-bit samples as a level of 0..10. */
    private fun volumeLevel(pcm: ByteArray, length: Int): Int {
        var sum = 0.0
        var i = 0
        while (i + 1 < length) {
            // Little-endian: the low byte is taken unsigned and the high byte keeps its sign, so
            // bytes 0x00, 0x80 give -32768.
            val sample = (pcm[i].toInt() and 0xff) or (pcm[i + 1].toInt() shl 8)
            sum += sample.toDouble() * sample
            i += 2
        }
        // The RMS over length/2 samples; maxOf keeps a read shorter than 2 bytes from dividing by
        // zero.
        val rms = sqrt(sum / maxOf(1, length / 2))
        // 3276.8 is a tenth of full scale, so an RMS of 10000 gives level 3 and full scale gives
        // 10.
        return (rms / 3276.8).toInt().coerceIn(0, 10)
    }

    /**
     * sessionStartTime is 0 outside a recognition, so this is then false.
     */
    fun isTimeLimitReached() = sessionStartTime != 0L && SystemClock.elapsedRealtime() - sessionStartTime > TIME_LIMIT

    // ---- end ----

    fun endVoiceInput(forceStop: Boolean = false, sceneType: SceneType2 = scene, isSentenceEnding: Boolean = false) {
        coroutineScope.launch { SimpleEndVoiceInputCoroutine.run(forceStop, sceneType, isSentenceEnding) }
    }

    fun stopVoiceInput(forceStop: Boolean, isCanForceStop: Boolean = true) {
        // Forced only when both flags are true.
        endVoiceInput(forceStop && isCanForceStop)
    }

    fun stopRecording(forceStop: Boolean) = endVoiceInput(forceStop)

    /** Ends at once and drops what the engine may still say. */
    fun resetVoiceInput(forceStop: Boolean, scene: SceneType2 = this.scene) {
        // With forceStop, results the engine still sends are not written.
        isForceStop = forceStop
        cancelVoiceInputSimple()
        ImeLogReporter.reportVoiceInputAction(VoiceInputAction.voice_input_action_close, scene)
    }

    fun cancelVoiceInputSimple() {
        // Releases the session with Reset and sets Idle before the view is reset.
        onVoiceInputEndStatic(true)
        restoreMusic()
        coroutineScope.launch { resetCoroutine() }
        callVoiceInputStatusListener(this, VoiceStatusStopAction)
    }

    /**
     * Stops recording; the engine is asked for its last words, shown as recognizing until they
     * arrive ([finishVoiceInput]). A force stop drops them.
     */
    fun endVoiceInputScene(forceStop: Boolean, scene: SceneType2, allowDelay: Boolean) {
        // Nothing is open, so nothing is ended; a Starting state still proceeds.
        if (state == State.Idle && isNormalOrAnimating()) return
        isForceStop = forceStop
        val current = session
        recordJob?.cancel()
        recordJob = null
        restoreMusic()
        callVoiceInputStatusListener(this, VoiceStatusStopAction)
        ImeLogReporter.reportVoiceInputAction(VoiceInputAction.voice_input_action_finish_back_to_keyboard, scene)
        // No wait when forced, when there is no session, or when its result has already come.
        if (forceStop || current == null || current.hasResult()) {
            finishVoiceInput()
            return
        }
        // Stopping lets reportState finish the recognition on the end result.
        state = State.Stopping
        updateVoiceKeyboardStatus(VoiceViewState.RECOGNIZING)
        // The session is told that recording finished, then sends its last packet.
        current.reset()
        current.start()
        // The wait is 3300 ms with allowDelay and 3000 ms without.
        endWaitJob = coroutineScope.launch { voiceInputEndCoroutine(if (allowDelay) RECORD_STOP_DELAY + TIME_WAIT_LAST else TIME_WAIT_LAST) }
    }

    /**
     * How long the view shows recognizing before the last words are no longer waited for.
     */
    private const val TIME_WAIT_LAST = 3000L

    fun finishVoiceInput() {
        // The last words came: the wait for them ends.
        endWaitJob?.cancel()
        val current = session
        // Cleared before release, so callbacks from the old session fail the identity check in
        // reportState.
        session = null
        state = State.Idle
        current?.release()
        OfflineVoiceManager.onVoiceEnded()
        if (finalText.isNotEmpty()) {
            words.add(finalText)
            sessionContents.add(finalText)
            lastOriginWord = finalText
        }
        // Ending within 2 s with no text takes the short-input path. Otherwise a no-words error
        // within the last day with fewer than 2 free-speak tips leads to that tip.
        if (sessionStartTime != 0L && SystemClock.elapsedRealtime() - sessionStartTime < 2000 && finalText.isEmpty()) {
            coroutineScope.launch { ShortTimeInputCoroutine.run() }
        } else if (ErrorReason.lastErrorTime > ServerClock.now() - longTimeout && ErrorReason.tipCount < 2) {
            coroutineScope.launch { handleVoiceFreeSpeakTipsCoroutine() }
        }
        // Reset so isTimeLimitReached is false until the next start.
        sessionStartTime = 0L
        sendAfterVoiceInput = true
        // The recognized text stays in the editor as plain text.
        WxHldService.callbackProxy?.finishComposingText()
        coroutineScope.launch { resetCoroutine() }
    }

    private fun restoreMusic() {
        if (lastMusicVolume >= 0) VoiceInputUtil.restoreBackgroundMusicVolume(lastMusicVolume)
        lastMusicVolume = -1
    }

    // ---- results ----

    override fun reportState(
        errType: Int, errCode: Int, errMsg: String, session: VoiceInputSession,
        isOffline: Boolean, isEnd: Boolean, requestElapsedTime: Long, sentenceInterval: Long,
    ) {
        if (session !== this.session) return
        // A result carrying an error code is handled as an error; its text is not written.
        if (errCode != 0) {
            reportErrorCode(errType, errCode, errMsg)
            return
        }
        if (isOffline) offlineDetected = true
        // The text is read now, before waiting for the previous write.
        val text = session.getCurrentText()
        coroutineScope.launch {
            // Each result waits for the previous write, so results reach the editor in arrival
            // order. Only an end result in Stopping finishes; one during Recording does not.
            composingTextJob?.join()
            composingTextJob = coroutineScope.launch { onDetectedCoroutine(text, isEnd) }
            composingTextJob?.join()
            if (isEnd && state == State.Stopping) finishVoiceInput()
        }
    }

    override fun reportErrorCode(errType: Int, errCode: Int, errMsg: String) {
        warn("reportErrorCode errType=$errType, errCode=$errCode, errMsg=$errMsg")
        // The type, the code and the message go to the logs.
        ImeLogReporter.reportVoiceAction(errType, errType, errCode)
        callVoiceInputStatusListener(this, VoiceInputIdleAction)
        // Forced, so the recognition ends without waiting for further words.
        coroutineScope.launch { endVoiceInputScene(true, scene, false) }
    }

    override fun reportTimeout(errType: Int, errCode: Int, errMsg: String, duration: Long) {
        warn("reportTimeout errType=$errType, duration=$duration, $errMsg")
        ImeLogReporter.reportVoiceAction(errType, errType, errCode)
        callVoiceInputStatusListener(this, VoiceInputIdleAction)
        // Not forced, so the engine's last words are still waited for.
        coroutineScope.launch { endVoiceInputScene(false, scene, false) }
    }

    /** Writes [text] as the composing text: a final result plainly, a partial one underlined. */
    fun setComposingText(endFlag: Boolean, service: WxHldService, text: String) {
        val shown = SpannableTextMapper(endFlag).invoke(text)
        // A cursor position of 1 puts the cursor right after the composing text.
        service.setComposingText(shown, 1)
        if (endFlag) {
            detectedSentences.lastOrNull()?.let { voiceResultContents.add(it) }
            // Keyed by session id, so the text is replaced for each final result of the same
            // session.
            session?.let { originWordMap[it.getSessionId()] = text }
        }
    }

    fun setComposingText(text: String) {
        finalText = text
    }

    fun getComposingText() = finalText

    fun buildSpannableTextStatic(text: String, composing: String): SpannableString {
        val spannable = SpannableString(text)
        // For "hello world" with composing "hello", the underline covers 5..11; if text does not
        // start with composing, all of it is underlined, and if they are equal nothing is.
        val start = if (text.startsWith(composing)) composing.length else 0
        if (start < text.length) spannable.setSpan(UnderlineSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** The cursor moved while recording: the text written so far stays, the next result starts anew. */
    fun restartVoiceState(fromCursor: Boolean) {
        warn("restartVoiceState fromCursor=$fromCursor")
        WxHldService.callbackProxy?.finishComposingText()
        lastDetectStr = ""
        recordIndex = 0
        // RenewSession keeps the recognition running with a fresh result, so the text written
        // before the move is not replaced.
        session?.release(VoiceSessionAction.RenewSession)
    }

    fun onCorrectResult(candidate: CloudTextCorrectCandidate?, reqId: Int, errCode: Int) {
        // The request id is removed even when the result is an error.
        voiceCorrectReqIds.remove(reqId)
        if (errCode != 0 || candidate == null) return
        // The correction covers the whole final text, from 0 to its length.
        session?.applyCorrection(candidate, 0, finalText.length)
        lastPolishedWord = candidate.toString()
        polishedWords.add(lastPolishedWord)
    }

    // ---- reports and tips ----

    /** A key of the keyboard (send, delete) was hit: a running voice input ends under [scene]. */
    fun reportVoiceScene(isDelete: Boolean, needEnd: Boolean = true, scene: SceneType2) {
        fromDelete = isDelete
        if (!isNormalOrAnimating()) {
            ImeLogReporter.reportVoiceInputAction(VoiceInputAction.voice_input_action_finish_shortcut_action, scene)
            if (needEnd) endVoiceInput(false, scene)
        }
    }

    fun reportActionWithContext(action: VoiceInputAction, context: String) {
        ImeLogReporter.reportVoiceInputAction(action, scene, extContent = context)
    }

    fun reportAsrResult(rowText: String, sendText: String, voiceIds: List<String>) {
        val req = WtAsrResultReport.AsrResultReportReq.newBuilder()
            .setOriText(rowText)
            .setSendText(sendText)
            .addAllVoiceId(voiceIds)
            .build()
        ImeBusinessMgr.sendProtoRequest(4814, ASR_REPORT_SUB_TYPE, req, callback = AsrTaskEndListener(), intercepted = AsrResultReqStringProvider(req))
    }

    private const val ASR_REPORT_SUB_TYPE = 47

    /** Whether the words of the user's dictionary that voice used were kept in the sent text. */
    fun computeApplyStateStatic(userDictWords: List<String>, sendString: String, rowText: String): ApplyStatus {
        // With dictionary words [a, b], where only "a" is in the raw text and the sent text keeps
        // it, the result is AppliedUnmodified; if "a" was edited out, it is AppliedModified.
        val used = userDictWords.filter { rowText.contains(it) }
        if (used.isEmpty()) return ApplyStatus.NotApplied
        return if (used.all { sendString.contains(it) }) ApplyStatus.AppliedUnmodified else ApplyStatus.AppliedModified
    }

    fun handleVoiceTipsWhenSend(lastAroundText: ImeAroundText?) {
        ErrorReason.lastSendTime = ServerClock.now()
        lastTriggerSource = TriggerSource.Send
        // Raw text of 20 or more characters offers tip mode 22; markTipShown counts it once it is
        // shown.
        if ((lastAroundText?.getRawText()?.length ?: 0) >= LONG_TEXT) {
            showVoiceTipsInternal(22, ::markTipShown)
        }
    }

    fun handleVoiceTipsWhenWindowShown() {
        // Offered only while the record count is still 0.
        if (ErrorReason.getRecordCount() == 0) showVoiceTipsInternal(23, RecordCountUpdateAction)
    }

    private const val LONG_TEXT = 20

    private fun markTipShown() {
        // The count and time that limit how often tips come back.
        ErrorReason.shownCount += 1
        ErrorReason.lastShowTime = ServerClock.now()
    }

    /**
     * Clears everything a send reads. detectedSentences and recordWordCounts are cleared only by
     * resetStateStatic.
     */
    fun markChatIdStatic() {
        voiceSent = false
        words.clear()
        sessionContents.clear()
        voiceResultContents.clear()
        originWordMap.clear()
        recordUserDictWordsInOnceSend.clear()
    }

    // ---- editor events ----

    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        coroutineScope.launch { handleVoiceTipsCoroutine(null, TriggerSource.WindowShown) }
    }

    override fun onWindowHidden() {
        // Hiding the window while voice input is open ends it at once and drops late results.
        if (!isNormalOrAnimating()) resetVoiceInput(true)
    }

    override fun onDeleteText(length: Int) {
        fromDelete = true
    }

    override fun updateAroundText(
        aroundText: ImeAroundText,
        editorInfoText: ImeAroundText?,
        reset: Boolean,
        shouldAutoPopulateText: Boolean,
        isCommitText: Boolean,
    ) {
        coroutineScope.launch(block = UpdateAroundTextCoroutine(aroundText))
    }

    /** A send: after voice input the sent text goes to the reports, otherwise a voice tip may follow. */
    override fun onSend(text: ImeAroundText?) {
        if (text == null) return
        // No voice words since the last send: the text is handled as typed, with punctuation and
        // possibly a voice tip.
        if (words.isEmpty()) {
            VoiceSmartPunctuationManager.onNoVoiceInput(text)
            coroutineScope.launch { handleVoiceTipsCoroutine(text, TriggerSource.Send) }
            return
        }
        voiceSent = true
        val sendString = text.getRawText()
        // Passed twice below, both as the raw text and as the text compared.
        val rowText = voiceResultContents.joinToString("")
        val voiceAllText = voiceText
        val sendReportId = UUID.randomUUID().toString()
        // {a: [x, y], b: [y]} gives [x, y].
        val userDictWords = recordUserDictWordsInOnceSend.values.flatten().distinct()
        val applyState = computeApplyStateStatic(userDictWords, sendString, rowText)
        // Everything handed to the report coroutines is computed before markChatIdStatic, so
        // clearing the lists at the end does not change what they report.
        coroutineScope.launch(block = SmartPunctuationSendCoroutine(sendString, voiceAllText, rowText, rowText, sendReportId,
            "", "", true, 0L, 1L, text))
        SendForReportCoroutine.run(sendString, voiceAllText, rowText, userDictWords, scene.name, sendReportId, "", "",
            rowText, applyState, 1L, "", 0L, 1L, lastOriginWord, VoiceSession.lastSessionText)
        coroutineScope.launch(block = VoiceFileReportCoroutine(sendString, voiceAllText, rowText, false, scene.name, sendReportId,
            "", "", rowText, userDictWords.joinToString("&"), applyState, 1L, "", 0L, 1L, lastOriginWord, VoiceSession.lastSessionText))
        EmojiRecordCoroutine.run(text)
        handleSendForVoiceFusionDictCoroutine(text)
        // Last, so the reports above read the lists before they are cleared for the next send.
        markChatIdStatic()
    }
}

package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.os.Looper
import android.os.SystemClock
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.ImeLifecycleObserver
import com.tencent.wetype.plugin.resources.WindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateCommitExtra
import com.tencent.wetype.plugin.hld.model.CandidateFilter
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateView
import com.tencent.wetype.plugin.hld.coroutine.imeScope
import com.tencent.wetype.plugin.hld.cos.CosClient
import com.tencent.wetype.plugin.hld.engine.HldEngine
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.handwrite.HandWriteManager
import com.tencent.wetype.plugin.hld.key.CursorSourceManager
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboard
import com.tencent.wetype.plugin.hld.thirdparty.WeChatAppDetector
import com.tencent.wetype.plugin.hld.utils.ComposingTextFormatter
import com.tencent.wetype.plugin.hld.utils.HandWriteFindWordUtil
import com.tencent.wetype.plugin.hld.utils.Loggable
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.logDebug
import com.tencent.wetype.plugin.hld.utils.logError
import com.tencent.wetype.plugin.hld.utils.logInfo
import com.tencent.wetype.plugin.hld.utils.logVerbose
import com.tencent.wetype.plugin.hld.utils.logVerboseLazy
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.ClientCosAPIParam
import com.tencent.wxhld.info.CloudGeneralConfigResult
import com.tencent.wxhld.info.EnFontOpt
import com.tencent.wxhld.info.Syllable
import com.tencent.wxhld.info.TextAroundCursorSnapShot
import com.tencent.wxhld.info.UserHotWordInfo
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger2
import vfs.FileUtils
import vfs.VfsFile
import app.audio.AudioRecordingMonitor

@SuppressLint("StaticFieldLeak")
object WxEngineMgr : ImeLifecycleObserver(), WxhldApi.WxhldEventListener,
    WxhldApi.WxhldLoginStatusListener, WxhldApi.WxhldUserCallbackListener,
    WxhldApi.WxhldClientCosAPI, WxhldApi.WxhldClientConfigAPI, Loggable {

    private var englishResetPending = false

    /** COS 上传/下载任务的 jobId 计数 */
    @Volatile
    private var engineVersion2: Int = 0
    private var sessionFlag = false
    private var autoCommitEnabled = false
    private var currentInputType: Int = 0
    private var inputSessionActive = false
    private var currentCandidateSession: AroundCursorSnapshot? = null
    private var engineConfig: EngineSession = EngineSession.create()
    /**
     * Used as a set of listeners keyed by lambda identity. Removal needs the very instance that
     * was added.
     */
    private val pendingCallbacks: ConcurrentHashMap<(Int) -> Unit, Boolean> =
        ConcurrentHashMap<(Int) -> Unit, Boolean>(2)
    private var currentCandidates: List<CandidateFilter> = emptyList()
    private val pendingCandidates: ArrayList<CandidateFilter> = ArrayList()
    private val cachedCandidateItems: ArrayList<CandidateItem> = ArrayList()
    @Volatile
    private var cachedState: Int = -1
    private var composingBuffer: ImeInputState = ImeInputState()
    private var lastKeyTypeC: Int = -1
    private var lastKeyTypeD: Int = -1
    private val engineIntParams: HashMap<Int, Int> = HashMap()
    private var inputStartTime: Long = SystemClock.elapsedRealtime()
    private var cloudCandidatesEnabled = true
    private val jobIdLock = Any()

    fun isSessionReady(): Boolean {
        // Ready when the buffer is empty, when the next keyboard in the cycle is handwriting, or
        // when find-word candidates are visible.
        return isBufferEmpty() || ImeKeyboardSwitch.isHandWrite(ImeKeyboardSwitch.getNextKeyboardInCycle())
                || HandWriteFindWordUtil.isFindWordCandidateVisible()
    }

    fun clearSessionState() {
        runOnEngine { clearSessionInternal() }
    }

    override fun onAsyncDownload(
        params: ClientCosAPIParam?,
    ): Int {
        if (params == null) {
            logError("onAsyncDownload param is null!!!")
            return -1
        }
        // A file left at the target path is deleted first, so the download does not start on top
        // of old data.
        if (FileUtils.exists(params.file_path)) {
            FileUtils.delete(params.file_path)
        }
        val filePath = params.file_path
        logInfo(
            "onAsyncDownload filePath:$filePath, length:${FileUtils.length(filePath)}, url:${params.url}, key:${params.key}, bucketName:${params.bucket_name}"
        )
        val cosClient = CosClient(
            params.url,
            "ap-shanghai",
            params.bucket_name,
            params.key
        )
        val intRef = Ref.IntRef()
        intRef.element = -1
        val jobId: Int
        // The id is bumped and read under jobIdLock, which onAsyncUpload also takes, so a download
        // and an upload running at once never get the same id.
        synchronized(jobIdLock) {
            engineVersion2++
            intRef.element = engineVersion2
            jobId = intRef.element
        }
        logInfo("onAsyncDownload jobId:$jobId")
        // The client takes the target directory and file name separately.
        val file2: File = VfsFile(params.file_path)
        cosClient.download(
            file2.parent,
            file2.name,
            CosDictionaryDownloadCallback(params, intRef)
        )
        // The callback holds this same IntRef, so the value returned is whatever the ref holds
        // once download() has returned.
        return intRef.element
    }

    override fun onAsyncUpload(
        params: ClientCosAPIParam?,
    ): Int {
        if (params == null) {
            logError("onAsyncUpload param is null!!!")
            return -1
        }
        // A zero-length file is refused with -1, the same code as a null param.
        if (FileUtils.length(params.file_path) <= 0L) {
            logError("onAsyncUpload file(" + params.file_path + ") is null!!!")
            return -1
        }
        val filePath = params.file_path
        logInfo(
            "onAsyncUpload filePath:$filePath, length:${FileUtils.length(filePath)}, token:${params.url} key:${params.key}, bucketName:${params.bucket_name}"
        )
        val cosClient = CosClient(
            params.url,
            "ap-shanghai",
            params.bucket_name,
            params.key
        )
        val intRef = Ref.IntRef()
        intRef.element = -1
        val jobId: Int
        synchronized(jobIdLock) {
            engineVersion2++
            intRef.element = engineVersion2
            jobId = intRef.element
        }
        logInfo("onAsyncUpload jobId:$jobId")
        cosClient.upload(
            params.file_path,
            CosDictionaryUploadCallback(intRef)
        )
        return intRef.element
    }

    override fun onFinishInput() {
        super.onFinishInput()
        // Zero marks that no input timing is running.
        if (inputStartTime != 0L) {
            inputStartTime = 0L
        }
        currentCandidateSession = null
    }

    override fun onGetCloudGeneralConfig(
        cloudGeneralConfigResult: CloudGeneralConfigResult?,
    ) {
        // A null result counts as a failed config fetch.
        if (cloudGeneralConfigResult == null) {
            runOnEngine { onCloudGeneralConfigFailed() }
            return
        }
        val reqId = cloudGeneralConfigResult.job_id
        val errCode = cloudGeneralConfigResult.error_code
        // A type stored for this job id takes precedence; otherwise it is derived from the result.
        // The entry is removed below so finished requests do not stay in the map.
        val type: Int = engineIntParams[reqId] ?: getCloudConfigType(cloudGeneralConfigResult)
        onConfigRequestFinished()
        engineIntParams.remove(reqId)
        logInfo("onGetCloudGeneralConfig reqId:$reqId type: $type, errCode:$errCode")
        handleCloudGeneralConfig(reqId, type, errCode, cloudGeneralConfigResult)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        if (inputStartTime != 0L) {
            inputStartTime = 0L
        }
        Logger2.info(TAG, "onWindowHidden")
        // Session state is reset before the hidden-window engine task is queued. Cloud candidates
        // are re-enabled on every hide.
        resetSessionState()
        runOnEngine { onWindowHiddenInternal() }
        (ImeKeyboardSwitch.getCurrentKeyboard() as? SelfDrawKeyboard)?.onHidden()
        cloudCandidatesEnabled = true
    }

    override fun onWindowShown(onWindowShownParam: WindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        // Sampling per window show: with a sample percent of 30 and a clock value ending in 27, 27
        // < 30 and the session is active. A percent of 0 never activates and 100 always does, for
        // a non-negative clock.
        inputSessionActive = ServerClock.now() % 100 < FeatureUtil.getCloudSamplePercent()
        // Zero means no timing is running. Hide and finish reset it, so only the first show after
        // them starts the clock and repeated shows keep the earlier start.
        if (inputStartTime == 0L) {
            inputStartTime = SystemClock.elapsedRealtime()
        }
    }

    fun composeHandWriteCandidate() {
        Logger2.info(TAG, "composingHandWriteCandidate")
        runOnEngine { composeHandWriteCandidateInternal() }
    }

    /**
     * 获取输入引擎记录的已上屏文字
     */
    fun getLastSentTexts(): List<LastSendText> {
        val serverNow = ServerClock.now()
        val snapShot: TextAroundCursorSnapShot? = HldEngine.getTextAroundCursorSnapShot(engineConfig.sessionId)
        val sendOutRecords = snapShot?.lastSentOutVec
        // With no snapshot or no records, the result is an empty list rather than null.
        val records = if (sendOutRecords == null) emptyList() else sendOutRecords.map {
            val text = it.text
            // Age of each sent text in ServerClock units. For example, now 10000 and create time
            // 9400 give 600.
            val since = serverNow - it.sinceCreateTime
            LastSendText(text, since)
        }
        logVerbose("getLastSendText, result = $records")
        return records
    }

    fun isInputStateIdle(): Boolean {
        val state = engineConfig.state
        // States 0 and 1 both count as idle.
        return state == 1 || state == 0
    }

    fun commitCandidate(
        text: String,
        selectTime: Long,
    ): Boolean {
        // Commits against the first candidate only, and only when the list is non-empty and commit
        // is enabled. Handwriting state is reset after a commit.
        if (currentCandidates.isNotEmpty() && isCandidateCommitEnabled()) {
            selectCandidate(
                currentCandidates[0],
                text,
                selectTime = selectTime,
                extra = CandidateCommitExtra.create()
            )
            HandWriteManager.reset()
            return true
        }
        return false
    }

    fun getNnlmDictVersion(): Int {
        // -1 means not fetched yet. After the first call the engine is not asked again, unless it
        // returned -1 itself.
        if (lastKeyTypeD == -1) {
            lastKeyTypeD = HldEngine.getNNLMDictVersion()
            logInfo("getNNLMDictVersion $lastKeyTypeD")
        }
        return lastKeyTypeD
    }

    fun isAtSignState(): Boolean {
        val composingInput = isNoSession()
        return if (composingInput) {
            false
        } else {
            // True only with a session, input type 4, and a buffer holding exactly the single
            // character "@".
            currentInputType == 4 && composingBuffer.getText().length == 1 &&
                    composingBuffer.getText().toString() == "@"
        }
    }

    fun refreshCandidates() {
        runOnEngine { refreshCandidatesInternal() }
    }

    fun getEngineVersion3(): String {
        return HldEngine.getEngineVersion()
    }

    fun isAtSignStateType1(): Boolean {
        val composingInput = isNoSession()
        return if (composingInput) {
            false
        } else {
            // Same check as isAtSignState, but for input type 1.
            currentInputType == 1 && composingBuffer.getText().length == 1 &&
                    composingBuffer.getText().toString() == "@"
        }
    }

    fun resetSession(triggerDeleteType: DeleteTrigger) {
        Logger2.info(TAG, "resetSession")
        // Without a session there is nothing to reset, and no engine task is queued.
        if (isNoSession()) {
            return
        }
        runOnEngine { resetSessionInternal(triggerDeleteType) }
    }

    fun addUserHotWord3(word: UserHotWordInfo): Boolean {
        // Any flag set by the caller is overwritten with 0 before the update.
        word.flag = 0
        return updateUserHotWord(word)
    }

    fun preloadCandidates(skipResetSession: Boolean, preloadCreateSource: String, triggerExpectedDocId: Int?) {
        WxElroDex.debugLog(this.TAG) {
            "preloadCandidates z:$skipResetSession, source:$preloadCreateSource, docId:$triggerExpectedDocId"
        }
        runOnEngine { preloadCandidatesInternal(skipResetSession, preloadCreateSource, triggerExpectedDocId) }
    }

    fun getComposingCursor(): Int {
        return composingBuffer.getCursor()
    }

    fun flushCandidates() {
        runOnEngine { flushCandidatesInternal() }
    }

    /**
     * 获取组词buffer文本
     */
    fun getComposingText(skipHandWriteWordChecking: Boolean): CharSequence {
        return if (isNoSession()) {
            // 没有会话
            ""
        } else {
            // When skipping, the raw buffer is returned; otherwise it goes through
            // ComposingTextFormatter.
            if (skipHandWriteWordChecking) composingBuffer.getText() else ComposingTextFormatter.format(composingBuffer.getText())
        }
    }

    /**
     * 获取组词buffer文本，处于 "@" 输入状态时返回空
     */
    fun getDisplayComposingText(forEnter: Boolean): CharSequence {
        // With a bare "@" under type 1 or 4, nothing is shown. Otherwise forEnter is passed on as
        // the skip flag.
        if (!isAtSignStateType1() && !isAtSignState()) {
            return getComposingText(forEnter)
        }
        return ""
    }

    fun getSyllables(input: String): Array<String> {
        return HldEngine.getSyllables(input)
    }

    override fun updateAroundText(
        aroundText: ImeAroundText,
        text: ImeAroundText?,
        updateEditorSelection: Boolean,
        deleteSurroundingText: Boolean,
        forceSetTextAroundAndSelection: Boolean,
    ) {
        super.updateAroundText(
            aroundText,
            text,
            updateEditorSelection,
            deleteSurroundingText,
            forceSetTextAroundAndSelection
        )

        val currentCursorSourceState = CursorSourceManager.getCurrentState()
        val isWeChatChatWindow = WeChatAppDetector.isWeChatChat()
        val isWeChatChatInputStartCursorPosition = currentCursorSourceState == 0
        val isWeChatChatDrafts = currentCursorSourceState == 13
        logDebug("updateAroundText currentCursorSourceState = $currentCursorSourceState")
        // The switch to voice input needs all three: a WeChat chat, a cursor source state of 0 or
        // 13, and active voice recording.
        if (isWeChatChatWindow && (isWeChatChatInputStartCursorPosition || isWeChatChatDrafts) && AudioRecordingMonitor.isVoiceInputActive()) {
            // The cursor source state is set to 16 before the keyboard switch.
            CursorSourceManager.setCurrentState(16)
            logDebug("updateAroundText currentKeyboardStatus = ${ImeKeyboardSwitch.getKeyboardStatus()}")
            // The candidate view is collapsed only when the keyboard status is 3.
            if (ImeKeyboardSwitch.getKeyboardStatus() == 3) {
                val candidateView: ImeCandidateView? = ImeKeyboardSwitch.getCandidateView()
                candidateView?.collapse(true, true)
            }
            ImeKeyboardSwitch.switchToVoiceInput(true)
            logInfo("updateAroundText isWeChatChatVoiceInput")
        }
    }

    /**
     * 合并候选词
     *
     * @param merge 合并候选词, 交由外部回调处理
     */
    fun mergeCandidates(merge: (
        defaultList: List<CandidateFilter>,
        pendingList: ArrayList<CandidateFilter>,
        secondaryList: ArrayList<CandidateItem>,
        autoCommit: Boolean,
    ) -> Unit) {
        // The callback gets the live fields, not copies, so any change it makes to the two
        // ArrayLists stays in this object. onCandidatesMerged is queued only after the callback
        // returns.
        merge(currentCandidates, pendingCandidates, cachedCandidateItems, autoCommitEnabled)
        runOnEngine { onCandidatesMerged() }
    }

    /**
     * 设置光标周围文字
     */
    fun setCompleteTextAroundCursor() {
        if (isNoSession()) {
            // 处于无会话状态
            logInfo("setCompleteTextAroundCursor isNoSession")
            // Records that the request came in with no session. It is cleared once text is
            // actually set.
            englishResetPending = true
            return
        }
        englishResetPending = false
        WxHldService.getInputConnection()?.run {
            getAroundText(2000)?.let {
                setEngineAroundText(it)
            }
        }
    }

    /**
     * 设置英文字体样式
     */
    fun setEnFont(opt: EnFontOpt) {
        logInfo("setEnFont opt[${opt.set_type}, ${opt.type_id}]")
        if (isNoSession()) {
            // 没有会话
            return
        }
        HldEngine.setEnFont(engineConfig.sessionId, opt)
    }

    fun resetSessionState() {
        WxElroDex.debugLog(this.TAG) { "resetSessionState" }
        if (isNoSession()) {
            // 没有会话
            return
        }
        runOnEngine { resetSessionStateInternal() }
    }

    /**
     * 返回二级字典版本
     */
    fun getSecondLevelDictVersion(): Int {
        // Cached with the same -1 rule as the NNLM version.
        if (lastKeyTypeC == -1) {
            lastKeyTypeC = HldEngine.getSecondLevelDictVersion()
            logInfo("getSecondLevelDictVersion $lastKeyTypeC")
        }
        return lastKeyTypeC
    }

    /**
     * 云候选回调
     */
    fun onCloudRecommendResult(sessionId: Long, recommends: Array<CandidateFilter>, fromSendOut: Boolean) {
        logInfo(
            "onCloudRecommendResult session_id:$sessionId, candidates.size:" + recommends.size + ", mCandidateType:" + cachedState + " fromSendOut:" + fromSendOut
        )
        logVerboseLazy {
            "onCloudRecommendResult session_id:$sessionId, list[" + recommends.joinToString(separator = ",") + "]"
        }
        // Results for any session other than the current one are dropped.
        if (sessionId != engineConfig.sessionId) {
            return
        }
        runOnEngine { onCloudRecommendResultInternal(recommends) }
    }

    fun sortCandidates(list: MutableList<CandidateFilter>) {
        list.sortWith(CandidateComparator)
    }

    fun removeTextListener(listener: (Int) -> Unit) {
        pendingCallbacks.remove(listener)
    }

    fun splitPinyin(input: String): Array<String> {
        return HldEngine.splitPinyin(input)
    }

    fun resetUserDict() {
        Logger2.info(TAG, "resetUserDict")
        runOnEngine { resetUserDictInternal() }
        // 已在主线程时立即执行，否则切到主线程
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        imeScope().launch(Dispatchers.Main.immediate, start) {
            onUserDictReset()
        }
    }

    fun updateCloudCandidates(newCloudCandidates: List<CandidateFilter>, reqId: Int?, fromTag: String) {
        // The list is copied before queueing, so later changes by the caller do not reach the
        // engine task.
        val cnt = ArrayList(newCloudCandidates)
        runOnEngine { updateCloudCandidatesInternal(reqId, fromTag, cnt) }
    }

    data class SelectPinyinParam(val syllable: Syllable?, val timestampMs: Long, val pressTime: Long)

    enum class DeleteTrigger {
        DEFAULT,
        TRIGGLE_LEFT_DELETE,
    }
}

/*
 * Tracks a single text-polish cycle for the input method and reports its analytics events.
 * register() adds the object as an IME event listener, which routes window, send, commit and
 * around-text events into the overrides below. startPolish records the source, query text and
 * start time, and the caller marks the request in flight with setPolishIndex and setPolishing.
 * markRefined then stores the result, shows the revert state and bumps a persisted consecutive
 * counter, and onSend compares the sent text against the stored refinement before clearing
 * everything. Key input, cursor moves, selection changes and engine commits cancel an in-flight
 * polish and hide the revert state.
 */
package mention.parse

import app.ext.diffText
import app.beltalio.TextRefinementAction
import app.beltalio.TextRefinementSource
import com.tencent.wetype.plugin.resources.CommitSource
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.debugTag
import ime.storage.ImeKvStore
import algorithm.Levenshtein

object TextPolishMgr: EmptyImeEventListener() {
    // Consecutive count at which canRevert() turns off and isRevertLimitReached() turns on
    private const val MAX_REVERT_COUNT = 4

    /**
     * Set only through setRefreshPending, where true also forces a candidate view refresh. Hide,
     * first show and send clear it back to false.
     */
    private var refreshPending = false

    // Only one polish index can be tracked at a time
    private var polishIndex = -1

    // Whether a polish request is currently in progress
    private var isPolishing = false

    // Whether a polish result has been produced since the last send
    private var hasTextPolishInCurrentSend = false

    // Revert state: whether the revert button is currently showing
    private var isTextPolishRevertShowing = false

    /**
     * Set by startPolish and read by getElapsedTime; markRefined copies that elapsed span into
     * refinementDelay.
     */
    private var startTime: Long = 0L
    private var refinementDelay: Long = 0L
    /**
     * Cleared on reset, hide, first show, send and when the around text becomes all empty. This
     * object never adds entries itself, so any content comes from callers of getHistory, which
     * returns the live list.
     */
    private val history = mutableListOf<String>()
    private var source : RefinementSource = RefinementSource.RECOMMEND
    private var inputScene : String = ""
    /**
     * queryText and source are written by startPolish, and refinementText by markRefined. All
     * three feed the success, cancel and send reports.
     */
    private var queryText: String = ""
    private var refinementText : String = ""
    private var pendingText = ""
    /**
     * Captured by reportClick. The action-event reports use inputSessionId and the input-action
     * reports use inputSessionKey, so one polish's events share ids until resetState blanks them.
     */
    private var inputSessionId = ""
    private var inputSessionKey = ""


    /**
     * The event overrides below receive nothing until this has been called.
     */
    fun register() {
        WxHldService.addActionCallback(this)
    }

    /**
     * The parameters shadow the fields of the same names, so the texts reported are the ones
     * passed in, not the stored query and refinement. Like the other report methods, it writes to
     * both report channels and sends a scene code only for RECOMMEND.
     */
    fun reportCancelClick(source: RefinementSource,queryText:String,refinementText:String) {
        ImeLogReporter.reportActionEvent(
            action = TextRefinementAction.wt_stat_text_refinement_action_click_cancel,
            source = sourceOf(source),
            reportId = inputSessionId,
            sceneCode = if (source == RefinementSource.RECOMMEND) inputScene else ""
        )

        ImeLogReporter.reportInputAction(
            action = TextRefinementAction.wt_stat_text_refinement_action_click_cancel,
            source = sourceOf(source),
            reportId = inputSessionKey,
            sceneCode = if (source == RefinementSource.RECOMMEND) inputScene else "",
            originalText = queryText,
            optimizedText = refinementText
        )
    }

    fun reportClick(source: RefinementSource) {
        // Refreshes both ids at click time so that later fail, success, cancel and send reports
        // for this polish carry the same ids.
        inputSessionId = ImeLogReportMgr.getLastReportId()
        inputSessionKey = ImeLogReportMgr.getReportId()

        ImeLogReporter.reportActionEvent(
            action = TextRefinementAction.wt_stat_text_refinement_action_click,
            source = sourceOf(source),
            reportId = inputSessionId,
            sceneCode = if (source == RefinementSource.RECOMMEND) inputScene else "",
        )

        ImeLogReporter.reportInputAction(
            action = TextRefinementAction.wt_stat_text_refinement_action_click,
            source = sourceOf(source),
            reportId = inputSessionKey,
            sceneCode = if (source == RefinementSource.RECOMMEND) inputScene else ""
        )
    }

    fun reportRecommendExposure(totalLatencyMs: Long,recommendLatencyMs:Long) {
        // This is the only writer of inputScene besides resetState. The action event takes a
        // freshly fetched last report id, while the input action uses the stored inputSessionKey.
        inputScene = detectInputScene()
        val reportId = ImeLogReportMgr.getLastReportId()
        ImeLogReporter.reportActionEvent(
            action = TextRefinementAction.wt_stat_text_refinement_action_recommend_exposure,
            source = sourceOf(RefinementSource.RECOMMEND),
            reportId = reportId,
            totalLatencyMs = totalLatencyMs,
            exposureLatencyMs = recommendLatencyMs,
            sceneCode = inputScene,
        )
        ImeLogReporter.reportInputAction(
            action = TextRefinementAction.wt_stat_text_refinement_action_recommend_exposure,
            source = sourceOf(RefinementSource.RECOMMEND),
            reportId = inputSessionKey,
            totalLatencyMs = totalLatencyMs,
            sceneCode = inputScene
        )
    }

    /**
     * Neither report carries a scene code here. The same reason string is sent as failReason on
     * the action event and as errorCode on the input action.
     */
    fun reportRefinementFail(source: RefinementSource,totalLatencyMs: Long,recommendLatencyMs:Long,queryText:String,reason:String){
        ImeLogReporter.reportActionEvent(
            action = TextRefinementAction.wt_stat_text_refinement_action_refinement_fail,
            source = sourceOf(source),
            reportId = inputSessionId,
            totalLatencyMs = totalLatencyMs,
            recommendLatencyMs = recommendLatencyMs,
            failReason = reason,
        )
        ImeLogReporter.reportInputAction(
            action = TextRefinementAction.wt_stat_text_refinement_action_refinement_fail,
            source = sourceOf(source),
            reportId = inputSessionKey,
            totalLatencyMs = totalLatencyMs,
            recommendLatencyMs = recommendLatencyMs,
            originalText = queryText,
            errorCode = reason
        )
    }

    fun reportRefinementSuccess(source: RefinementSource,totalLatencyMs: Long,recommendLatencyMs:Long,queryText:String,refinementText:String){
        ImeLogReporter.reportActionEvent(
            action = TextRefinementAction.wt_stat_text_refinement_action_refinement_sucess,
            source = sourceOf(source),
            reportId = inputSessionId,
            totalLatencyMs = totalLatencyMs,
            recommendLatencyMs = recommendLatencyMs,
            sceneCode = if (source == RefinementSource.RECOMMEND) inputScene else "",
        )
        ImeLogReporter.reportInputAction(
            action = TextRefinementAction.wt_stat_text_refinement_action_refinement_sucess,
            source = sourceOf(source),
            reportId = inputSessionKey,
            totalLatencyMs = totalLatencyMs,
            recommendLatencyMs = recommendLatencyMs,
            originalText = queryText,
            optimizedText = refinementText,
            sceneCode = if (source == RefinementSource.RECOMMEND) inputScene else "",
        )
    }

    /**
     * Sends only the action event, with a freshly fetched report id and no scene code.
     */
    fun reportTriggerBackup(source: RefinementSource) {
        val rid = ImeLogReportMgr.getLastReportId()
        ImeLogReporter.reportActionEvent(
            action = TextRefinementAction.wt_stat_text_refinement_action_trigger_backup,
            source = sourceOf(source),
            reportId = rid
        )
    }

    private fun reportTextSend(text:String){
        // Reports only when markRefined has run since the last resetState. For example, a
        // refinement "hello" sent as "hallo" gives a Levenshtein editDistance of 1; editLength
        // comes from diffText's changedLength.
        if(hasTextPolishInCurrentSend){
            val editLength = diffText(text,refinementText).changedLength
            val editDistance = Levenshtein.distance(text,refinementText).toLong()
            ImeLogReporter.reportActionEvent(
                action = TextRefinementAction.wt_stat_text_refinement_action_send,
                source = sourceOf(source),
                reportId = inputSessionId,
                totalLatencyMs = text.length.toLong(),
                editLength = editLength,
                editDistance = editDistance,
                sceneCode = if (source == RefinementSource.RECOMMEND) inputScene else "",
            )
            ImeLogReporter.reportInputAction(
                action = TextRefinementAction.wt_stat_text_refinement_action_send,
                source = sourceOf(source),
                reportId = inputSessionKey,
                totalLatencyMs = text.length.toLong(),
                editLength = editLength,
                editDistance = editDistance,
                sceneCode = if (source == RefinementSource.RECOMMEND) inputScene else "",
                originalText = queryText,
                optimizedText = refinementText,
                finalText = text,
            )
        }
    }

    /**
     * The when is exhaustive, so adding a RefinementSource constant forces a new branch here.
     */
    private fun sourceOf(source: RefinementSource): TextRefinementSource = when (source) {
        RefinementSource.RECOMMEND -> TextRefinementSource.wt_stat_text_refinement_source_recommend
        RefinementSource.PLUS_PANEL -> TextRefinementSource.wt_stat_text_refinement_source_plus_panel
        RefinementSource.TOOLBAR -> TextRefinementSource.wt_stat_text_refinement_source_toolbar
    }

    enum class RefinementSource {
        RECOMMEND,
        PLUS_PANEL,
        TOOLBAR
    }

    fun detectInputScene(): String {
        val controller = WxHldService.callbackProxy
        // A null proxy or null around text counts as no selection because of the == true
        // comparison. A selection takes priority over any cursor source state.
        val hasChoose = controller?.fullAroundText?.hasSelection() == true
        if (hasChoose) return "choose"
        val source = ImeCursorMgr.getCursorSourceState()
        // Only the listed cursor source states map to "copy" or "voice"; every other value yields
        // "manual".
        return when (source) {
            13, 15 -> "copy"
            9, 10, 16 -> "voice"
            else -> "manual"
        }
    }

    fun setPendingText(text: String) {
        pendingText = text
    }

    fun setPolishing(value: Boolean) {
        debugTag("TextPolishMgr", "isPolishing value=$value")
        isPolishing = value
    }

    /**
     * Turning this off does not refresh the view; only turning it on does.
     */
    fun setRefreshPending(value:Boolean) {
        refreshPending = value
        if (value) {
            ImeKeyboardSwitch.refreshCandidateView(true)
        }
    }

    fun getElapsedTime() = System.currentTimeMillis() - startTime

    /**
     * With the revert button showing and a stored count of 3, this returns true. After the next
     * markRefined raises the count to 4, it returns false and isRevertLimitReached returns true.
     */
    fun canRevert() = isTextPolishRevertShowing && getRevertConsecutiveCount() < MAX_REVERT_COUNT

    fun hasPolishInCurrentSend() = hasTextPolishInCurrentSend

    fun getRefinementDelay() = refinementDelay

    fun getPendingText() = pendingText

    fun getQueryText() = queryText

    fun getRefinementText() = refinementText

    fun getSource() = source

    fun getHistory() = history

    // Saves the count of consecutive text polishes
    private fun saveRevertCount(count: Int) {
        // The count lives in ImeKvStore rather than in a field, so resetState and reset leave it
        // untouched. Nothing in this object ever lowers it.
        ImeKvStore.putInt(key = "kv_key_text_polish_revert_consecutive_count", value = count)
    }

    fun incrementRevertCount() {
        saveRevertCount(getRevertConsecutiveCount() + 1)
    }

    // Gets the count of consecutive text polishes
    private fun getRevertConsecutiveCount(): Int {
        return ImeKvStore.getInt("kv_key_text_polish_revert_consecutive_count", 0)
    }

    fun isRevertLimitReached(): Boolean {
        return isTextPolishRevertShowing && getRevertConsecutiveCount() >= MAX_REVERT_COUNT
    }

    fun isRevertShowing(): Boolean {
        return isTextPolishRevertShowing
    }

    /**
     * Also clears isPolishing, so a single call both forgets the tracked index and ends the
     * in-flight flag.
     */
    fun resetPolishIndex() {
        polishIndex = -1
        setPolishing(false)
    }

    fun setPolishIndex(index: Int) {
        polishIndex = index
    }

    /**
     * The index >= 0 check means the -1 sentinel never matches, even when a caller passes -1 while
     * nothing is tracked.
     */
    fun isPolishIndex(index: Int) = index >= 0 && index == polishIndex

    fun isPolishInProgress() = isPolishing

    fun isRefreshPending() = refreshPending

    // Clears revert UI state only; caller decides whether to refresh toolbar view
    fun clearRevertState() {
        isTextPolishRevertShowing = false
        debugTag("TextPolishMgr", "clearTextPolishRevertState isTextPolishRevertShowing = false, hasTextPolishInCurrentSend = $hasTextPolishInCurrentSend")
    }

    // Clears revert state and optionally refreshes the toolbar view
    private fun refreshRevertState(needUpdateToolbarView: Boolean) {
        clearRevertState()
        if (needUpdateToolbarView) {
            ImeKeyboardSwitch.refreshCandidateView(true)
        }
    }

    // Cancels polishing if user is typing while a polish request is in-flight
    private fun cancelPolishIfNeeded() {
        // No-op unless a request is in flight. Otherwise it drops the tracked index, clears
        // isPolishing and refreshes the candidate view so the in-progress UI goes away.
        if (!isPolishing) return
        debugTag("TextPolishMgr", "cancelPolishIfNeeded: user input during polishing, cancel request")
        resetPolishIndex()
        ImeKeyboardSwitch.refreshCandidateView(true)
    }

    /**
     * Leaves history, refreshPending, source and the persisted revert count unchanged, so the
     * callers clear history and refreshPending themselves.
     */
    private fun resetState() {
        hasTextPolishInCurrentSend = false
        isTextPolishRevertShowing = false
        queryText = ""
        refinementText = ""
        pendingText = ""
        refinementDelay = 0L
        startTime = 0L
        polishIndex = -1
        setPolishing(false)
        inputSessionId = ""
        inputSessionKey = ""
        inputScene = ""
        debugTag("TextPolishMgr", "hasTextPolishInCurrentSend = $hasTextPolishInCurrentSend")
    }

    /**
     * Unlike resetState, this keeps the query, refinement, session ids and
     * hasTextPolishInCurrentSend. A later onSend can therefore still report the polish.
     */
    fun reset() {
        resetPolishIndex()
        history.clear()
        clearRevertState()
    }

    // Records a finished polish, shows the revert state and bumps the consecutive count
    fun markRefined(text: String) {
        // Relies on startPolish having set startTime. After resetState, startTime is 0 and the
        // delay would be the raw current time in milliseconds.
        refinementDelay = getElapsedTime()
        refinementText = text
        hasTextPolishInCurrentSend = true
        isTextPolishRevertShowing = true
        incrementRevertCount()
        debugTag(
            "TextPolishMgr",
            "hasTextPolishInCurrentSend = $hasTextPolishInCurrentSend, " +
                    "isTextPolishRevertShowing = $isTextPolishRevertShowing, " +
                    "textPolishRevertConsecutiveCount = ${getRevertConsecutiveCount()}"
        )
    }

    /**
     * Does not set isPolishing or the polish index; callers do that through setPolishing and
     * setPolishIndex.
     */
    fun startPolish(inputSource: RefinementSource,inputText: String) {
        startTime = System.currentTimeMillis()
        source = inputSource
        queryText = inputText
    }

    fun onKeyInput() {
        cancelPolishIfNeeded()
        // Any typed key hides the revert option and refreshes the candidate view, even when no
        // polish was running.
        refreshRevertState(needUpdateToolbarView = true)
    }

    // Keyboard hidden: clear all related information and reset state
    override fun onWindowHidden() {
        resetState()
        history.clear()
        setRefreshPending(false)
    }

    // When keyboard first displays, reset all related information and state
    override fun onWindowShown(content: ImeWindowShownParam) {
        if (content.isFirstShown) {
            resetState()
            history.clear()
            setRefreshPending(false)
        }
    }

    // When sending message, report it, then reset all related information and state
    override fun onSend(sent: ImeAroundText?) {
        // A null send event yields empty text. The report must run before resetState, because
        // reportTextSend reads refinementText, queryText and the session ids that resetState
        // clears.
        val text = sent?.rawText.orEmpty()
        reportTextSend(text)
        resetPolishIndex()
        resetState()
        history.clear()
        setRefreshPending(false)
    }

    fun onSelectionChange() {
        cancelPolishIfNeeded()
        refreshRevertState(needUpdateToolbarView = true)
    }

    fun onCursorMove() {
        cancelPolishIfNeeded()
        refreshRevertState(needUpdateToolbarView = true)
    }

    fun cancelIfNeeded() {
        cancelPolishIfNeeded()
    }

    override fun onCommitText(commitSource: CommitSource, length: Int) {
        // Only commits emitted by the engine cancel a polish and hide the revert state; other
        // commit sources are ignored.
        if (commitSource == CommitSource.EmitByEngine) {
            cancelPolishIfNeeded()
            refreshRevertState(needUpdateToolbarView = true)
        }
    }

    override fun updateAroundText(src: ImeAroundText, around: ImeAroundText?, showCandidate: Boolean,captureCloud: Boolean, lineCostomAroudExt: Boolean) {
        val text = src
        // An all-empty around text clears history, the polish index and the revert state, then
        // refreshes the view. hasTextPolishInCurrentSend and the stored texts survive, so a later
        // send still reports the polish.
        if (text.isAllEmpty) {
            history.clear()
            resetPolishIndex()
            clearRevertState()
            ImeKeyboardSwitch.refreshCandidateView(true)
        }
    }
}

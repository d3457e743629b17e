/*
 * Keeps a snapshot of the text around the cursor, taken once when the handler is built, plus a
 * list of texts passed to recordCommitText and a pair of candidate offsets, and uses them to
 * compare the field's current content with what is expected. The before and after texts are read
 * from the snapshot on first use and cached, and the full text is cached as their join. Subclasses
 * supply commitText, onSelectionChanged and reportPendingInput. The two create methods start
 * delayed coroutines that log or report when the field has not kept up; reset and the cancel
 * methods stop them. Feature flags and delays are read once at construction.
 */
package com.tencent.wetype.plugin.resources

import android.os.SystemClock
import ext.concat
import app.textinput.ComplexComposingTextExtraParams
import app.textinput.ImeController
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.pendinginput.PendingInputError
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.warn
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ComplexComposingTextHandler(service: ImeController) : TagProvider {
    override val TAG: String get() {
        return "ComplexComposingTextHandler"
    }

    private val service: ImeController = service

    /**
     * Requested once at construction and not reassigned in this class, so every init text below
     * comes from this one snapshot.
     */
    private var aroundText: ImeAroundText? = service.getAroundText(2000, false)

    /**
     * Starts at the snapshot's trailing length, or 0 with no snapshot; only recordCommitText
     * changes it afterwards.
     */
    var cursorPosition: Int = aroundText?.getTrailingLength() ?: 0
        private set

    /**
     * True only when textSource is set and its from reports pending input; a null at either step
     * gives false.
     */
    fun hasActiveTextSource() = textSource?.from?.isPendingInput() ?: false

    private var stopped: Boolean = false
    /**
     * While true, the limit-length task logs and reports nothing even when its prediction passes
     * the candidate end.
     */
    private var suspended: Boolean = false

    fun stop() {
        stopped = true
    }

    abstract fun onSelectionChanged(oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int, candidatesStart: Int, candidatesEnd: Int);

    var textSource: ComplexComposingTextExtraParams? = null

    private var lastText: CharSequence? = null

    private var lastInputTime: Long = 0

    private val recordTextList = LinkedList<CharSequence>()
    /**
     * Every add and read in this class goes through this synchronized wrapper rather than the raw
     * LinkedList.
     */
    private val synchronizedRecordTextList: MutableList<CharSequence> = Collections.synchronizedList(recordTextList)

    abstract fun commitText(text: CharSequence, newCursorPosition: Int, isComplexTextSource: Boolean)

    /**
     * Duplicates are kept in order; cursorPosition becomes the given snapshot's trailing length,
     * or 0 when it is null.
     */
    fun recordCommitText(text: CharSequence, aroundText: ImeAroundText?) {
        synchronizedRecordTextList.add(text)
        this.cursorPosition = aroundText?.getTrailingLength() ?: 0
    }

    private var initBeforeText: CharSequence? = null

    private var initAfterText: CharSequence? = null

    /**
     * 前文光标之前的内容长度
     */
    val initBeforeTextLength: Int
        get() {
            if (initBeforeText == null) {
                // An absent snapshot caches "", so the length is then 0 and the cache is never
                // null after this line.
                initBeforeText = aroundText?.getBeforeWithTake() ?: ""
            }

            return initBeforeText?.length ?: 0
        }

    fun setSuspended(suspended: Boolean) {
        this.suspended = suspended
    }

    fun isSuspended(): Boolean = suspended

    fun setLastText(lastText: CharSequence?) {
        this.lastText = lastText
    }

    fun setLastInputTime(lastInputTime: Long) {
        this.lastInputTime = lastInputTime
    }

    /**
     * With no input time set (0 or less) this is false; otherwise it compares milliseconds on the
     * elapsedRealtime clock, e.g. lastInputTime 1000, now 1300, threshold 500 gives 300 <= 500, so
     * true.
     */
    fun isInputRecent(): Boolean = if (lastInputTime <= 0) {
        false
    } else {
        val currentTime: Long = SystemClock.elapsedRealtime()

        currentTime - lastInputTime <= this.inputRecentThreshold
    }

    /**
     * The cancelled flag set here is not cleared anywhere in this class, so later enable-input
     * tasks still wait their delay but then return without reporting.
     */
    fun reset() {
        this.cancelCheckLimitInputLengthTask()
        this.cancelCheckEnableInputTask()
    }

    fun getInitBeforeText(): CharSequence {
        if (initBeforeText == null) {
            initBeforeText = aroundText?.getBeforeWithTake() ?: ""
        }

        // The !! cannot fail because the branch above stores a non-null value.
        return initBeforeText!!
    }

    fun getInitAfterText(): CharSequence {
        if (initAfterText == null) {
            initAfterText = aroundText?.getAfterWithTake() ?: ""
        }

        return initAfterText!!
    }

    private var fullText: CharSequence? = null

    fun getFullText(): CharSequence {
        if (fullText == null) {
            // Joins before and after with nothing between them; later changes to the records or
            // the field do not update the cache.
            fullText = getInitBeforeText().concat(getInitAfterText())
        }

        return fullText!!
    }

    fun getLastText(): CharSequence? = lastText

    fun getLastRecordedText(): CharSequence = if (synchronizedRecordTextList.isEmpty()) "" else synchronizedRecordTextList.last()

    fun getCandidateInfo(): CandidateInfo2 = candidateInfo

    abstract fun reportPendingInput(error: PendingInputError, extra: String)

    /**
     * Checks records newest first and stops at the first where before + text + after equals
     * currentFullText exactly, e.g. before "ab", after "yz", records ["c", "cd"], current "abcdyz"
     * matches "cd" on the first step. An empty record list gives false.
     */
    fun isFullTextMatched(currentFullText: String): Boolean {
        val initBeforeText: CharSequence = getInitBeforeText()
        val initAfterText: CharSequence = getInitAfterText()
        var isFullTextMatched = false

        for (i in synchronizedRecordTextList.indices.reversed()) {
            val text: CharSequence = synchronizedRecordTextList[i]
            isFullTextMatched = currentFullText == "" + initBeforeText + text + initAfterText

            if (isFullTextMatched) {
                break
            }
        }
        return isFullTextMatched
    }

    fun hasRecordedText(): Boolean {
        // Looks only at the newest record, so an empty newest text gives false even when older
        // records are not empty.
        return getLastRecordedText().isNotEmpty()
    }

    /**
     * Starts at -1 and -1; it is never replaced, so callers update offsets in place through
     * getCandidateInfo and the setters.
     */
    private var candidateInfo: CandidateInfo2 = CandidateInfo2()

    /**
     * 代候选区相关的参数
     */
    class CandidateInfo2(
        private var candidatesStart: Int = -1,
        private var candidatesEnd: Int = -1,
    ) {
        fun getCandidatesEnd(): Int = candidatesEnd

        fun getCandidatesStart(): Int = candidatesStart

        fun setCandidatesEnd(candidatesEnd: Int) {
            this.candidatesEnd = candidatesEnd
        }

        fun setCandidatesStart(candidatesStart: Int) {
            this.candidatesStart = candidatesStart
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CandidateInfo2) return false

            return candidatesStart == other.candidatesStart &&
                    candidatesEnd == other.candidatesEnd
        }

        override fun hashCode(): Int {
            // Combines both offsets with a multiplier of 31, e.g. start 2 and end 5 give 31 * 2 +
            // 5 = 67.
            var result = candidatesStart
            result = 31 * result + candidatesEnd
            return result
        }

        override fun toString(): String {
            return "CandidateInfo(candidatesStart=$candidatesStart, candidatesEnd=$candidatesEnd)"
        }
    }

    private val enableDeletePendingComposingTextForErrorCommit = FeatureUtil.isFeatureEnableDeletePendingComposingTextForErrorCommit()

    fun isEnableBreakPendingComposingForPendingToScreen(): Boolean = enableBreakPendingComposingForPendingToScreen

    fun isEnableDeletePendingComposingTextForErrorCommit(): Boolean = enableDeletePendingComposingTextForErrorCommit

    fun isEnableExecutePendingComposingErrorCommit(): Boolean = enableExecutePendingComposingErrorCommit

    internal fun cancelCheckEnableInputTask() {
        warn(this, "cancelCheckEnableInputTask")
        // The flag is set before cancelling so a task that is already past its delay still sees it
        // and returns.
        checkEnableInputCancelled.set(true)
        checkEnableInputJob?.cancel()
        checkEnableInputJob = null
    }

    /**
     * Does nothing for complex text sources or for delays of 60000 ms or more, which are logged as
     * fatal instead.
     */
    protected fun createCheckEnableInputTask(currentComposingText: CharSequence, aroundText: ImeAroundText?, isComplexTextSource: Boolean) {
        if (isComplexTextSource) {
            return
        }

        val delayTime: Long = this.checkEnableInputDelayTime

        if (delayTime >= 60000L) {
            fatal(this, "createCheckEnableInputTask checkEnableInputTaskDelayTime too long, checkEnableInputTaskDelayTime: $delayTime")
            return
        }

        if (currentComposingText.isNotEmpty()) {
            // 仅首次非空组字文本时创建检查任务
            if (firstCheckPending) {
                warn(this, "createCheckEnableInputTask")
                checkEnableInputJob?.cancel()
                checkEnableInputJob = ViewScopes.getAppScope().launch(Dispatchers.Default) {
                    // After the delay it reports DisableInput without comparing anything, passing
                    // the lengths of the aroundText given to this call, the cached init texts and
                    // the composing text as an & joined extra string.
                    delay(checkEnableInputDelayTime)
                    if (this@ComplexComposingTextHandler.checkEnableInputCancelled.get()) {
                        return@launch
                    }
                    val currentBeforeText = aroundText?.getBeforeWithTake() ?: ""
                    val currentAfterText = aroundText?.getAfterWithTake() ?: ""
                    val currentBeforeLength = currentBeforeText.length
                    val currentAfterLength = currentAfterText.length
                    val initBeforeTextLength = getInitBeforeText().length
                    val initAfterTextLength = getInitAfterText().length
                    val currentComposingTextLength = currentComposingText.length
                    val reportContextExtra = "currentBeforeLength=$currentBeforeLength" +
                            "&currentAfterLength=$currentAfterLength" +
                            "&initBeforeTextLength=$initBeforeTextLength" +
                            "&initAfterTextLength=$initAfterTextLength" +
                            "&currentComposingTextLength=$currentComposingTextLength"
                    warn(this@ComplexComposingTextHandler, "createCheckEnableInputTask reportPendingInputToScreenEvent currentBeforeLength: $currentBeforeLength" +
                            ", currentAfterLength: $currentAfterLength" +
                            ", initBeforeTextLength: $initBeforeTextLength" +
                            ", initAfterTextLength: $initAfterTextLength" +
                            ", currentComposingTextLength: $currentComposingTextLength" +
                            ", checkEnableInputTaskDelayTime: " + checkEnableInputDelayTime)
                    ImeLogReporter.reportInputEvent(PendingInputError.DisableInput, reportContextExtra)
                }
            }
            firstCheckPending = false
        }
    }

    internal fun cancelCheckLimitInputLengthTask() {
        warn(this, "cancelCheckLimitInputLengthTask")
        checkLimitInputLengthJob?.cancel()
        // Bumping the id also stops a task already past its delay, because that task compares the
        // id it captured with the current value.
        limitInputTaskId.incrementAndGet()
    }

    /**
     * Returns early when the feature is off, for complex sources, or for delays of 60000 ms or
     * more.
     */
    protected fun createCheckLimitInputLengthTask(currentComposingText: CharSequence, aroundText: ImeAroundText?, isComplexTextSource: Boolean) {
        if (!enableLimitInputCheck) {
            fatal(this, "createCheckLimitInputLengthTask enableCheckLimitInputLengthTaskForPendingToScreenByFeature: $enableLimitInputCheck")
            return
        }
        if (isComplexTextSource) {
            return
        }
        val delayTime: Long = this.checkLimitInputLengthDelayTime

        if (delayTime >= 60000L) {
            fatal(this, "createCheckLimitInputLengthTask mCheckLimitInputLengthDelayTime too long, mCheckLimitInputLengthDelayTime: $delayTime")
            return
        }

        val lastRecordedText: String = getLastRecordedText().toString()

        // Schedules only when the composing text is longer than the newest record, e.g. record
        // "ab" and composing "abc" schedules, composing "ab" does not.
        if (currentComposingText.isNotEmpty() && currentComposingText.length > lastRecordedText.length) {
            userOrInfo(this, { "createCheckLimitInputLengthTask currentComposingText: $currentComposingText" },
                    { "createCheckLimitInputLengthTask currentComposingText: ${currentComposingText.length}" })

            // Any later create or cancel bumps the id, so only the newest task can act.
            val taskId: Int = this.limitInputTaskId.incrementAndGet()

            checkLimitInputLengthJob?.cancel()
            checkLimitInputLengthJob = ViewScopes.getAppScope().launch(Dispatchers.Default) {
                delay(checkLimitInputLengthDelayTime)

                if (taskId == this@ComplexComposingTextHandler.limitInputTaskId.get()) {
                    // Predicts where composing should end: snapshot before length plus composing
                    // length, e.g. 10 + 3 = 13; a candidate end of 12, or the initial -1, then
                    // triggers a report unless suspended.
                    val predictCandidatesEnd = initBeforeTextLength + currentComposingText.length

                    if (predictCandidatesEnd > candidateInfo.getCandidatesEnd() && !suspended) {
                        fatal(this@ComplexComposingTextHandler, "createCheckLimitInputLengthTask predictCandidatesEnd: $predictCandidatesEnd, mCurrentCandidateInfo: $candidateInfo")
                        val reportContextExtra = "predictCandidatesEnd=${predictCandidatesEnd}" +
                                "&candidatesEnd=${candidateInfo.getCandidatesEnd()}" +
                                "&candidatesStart=${candidateInfo.getCandidatesStart()}" +
                                "&checkLimitInputLengthDelayTime=$checkLimitInputLengthDelayTime"
                        // Reporting and cancelling run on the main dispatcher; the cancel bumps
                        // the id and cancels this same job.
                        withContext(Dispatchers.Main.immediate) {
                            reportPendingInput(PendingInputError.UpdateSelectionCallTimeout, reportContextExtra)
                            cancelCheckLimitInputLengthTask()
                        }
                    }
                }

            }
        }
    }

    /**
     * Guards createCheckEnableInputTask so it schedules on the first non-empty composing text
     * only.
     */
    private var firstCheckPending = true

    private val checkEnableInputDelayTime: Long = FeatureUtil.getFeatureCheckEnableInputTaskDelayTimeForPendingToScreen()

    private val checkLimitInputLengthDelayTime = FeatureUtil.getFeatureCheckLimitInputLengthDelayTime()

    /**
     * Counter used as a generation number for limit-length tasks; only the task whose captured id
     * still matches may report.
     */
    private val limitInputTaskId = AtomicInteger(0)

    private val enableExecutePendingComposingErrorCommit = FeatureUtil.isFeatureEnableExecutePendingComposingErrorCommit()

    private val enableLimitInputCheck = FeatureUtil.isFeatureCheckLimitInputLengthTaskForPendingToScreen()

    private val enableBreakPendingComposingForPendingToScreen = FeatureUtil.isFeatureEnableBreakPendingComposingForPendingToScreen()

    private val inputRecentThreshold = FeatureUtil.getInputRecentThreshold()

    /**
     * Shared with the enable-input coroutine on Dispatchers.Default, hence atomic; once true it
     * stays true.
     */
    private val checkEnableInputCancelled = AtomicBoolean(false)

    private var checkEnableInputJob: Job? = null

    private var checkLimitInputLengthJob: Job? = null
}

/*
 * Builds and sends the input method's telemetry records. Most public report methods note the
 * wall-clock time of the call and pass a block to launchReport, which runs it in reportScope on
 * the single ime-log-report thread. That block fills a protobuf builder, takes its header from
 * getRequest and passes the builder to sendReport. sendReport drops the record when the report id
 * is null, data logging is off, or the sample ratio set through stat rejects it; otherwise it
 * builds the message and queues a RealReportTask that base64-encodes it for the gateway. The state
 * shared across calls is the process start times, the per-id sample ratios and the session id.
 * register hooks reportAppState into the periodic scheduler that runInBackground later drives.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.toolbar.ToolbarCategory
import android.os.SystemClock
import android.util.Base64
import app.beltalio.AppType
import app.beltalio.ProductInfo
import app.beltalio.SessionInfo
import app.beltalio.UsageRecord
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import app.beltalio.BatteryReportTag
import app.beltalio.ErrorReport
import app.beltalio.ExceptionType
import app.beltalio.ExposureType
import app.beltalio.ImeEvent
import app.beltalio.ImeStats
import app.beltalio.KeyboardEvent
import app.beltalio.KeyboardMetrics
import app.beltalio.LoadState
import app.beltalio.OfflineMode
import app.beltalio.PcmType
import app.beltalio.ProductRecord
import app.beltalio.PushAction
import app.beltalio.PushRequest
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import app.beltalio.SpeechEvent
import app.beltalio.StandaloneSource
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.beltalio.CandidateRequest
import app.beltalio.TranslateConfig
import app.beltalio.ClickScene
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene
import app.beltalio.CommonTermsAction
import app.beltalio.FindWordsAction
import app.beltalio.InputEventRecord
import app.beltalio.InputEventRecord2
import app.beltalio.KaomojiAction
import app.beltalio.KaomojiType
import app.beltalio.SceneType2
import app.beltalio.SentType
import app.beltalio.VoiceInputAction
import app.beltalio.VoiceRequest
import android.os.Bundle
import app.beltalio.AppInfo
import app.beltalio.CacheStatsEvent
import app.beltalio.DownloadState
import app.beltalio.UpdateResult
import app.beltalio.UsageStats
import com.tencent.wetype.plugin.hld.utils.RequestTiming
import kotlin.random.Random
import app.beltalio.WtStatAssociationSelectType
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import app.log.AppBuildInfo
import app.log.StringUtils
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.infoTag
import app.beltalio.AppOperationStatus
import app.beltalio.EggEmojiActionInfo
import app.beltalio.EmojiAction
import app.beltalio.EngineInfoConfig
import app.beltalio.InputConfig
import app.beltalio.InputSessionInfo
import app.beltalio.KeyboardAction
import app.beltalio.ModuleType
import app.beltalio.SceneType
import app.beltalio.StatMetric
import app.beltalio.TranslateInputAction
import app.beltalio.TranslateInputConfig
import app.beltalio.TranslateInputLanguage
import app.beltalio.TranslateInputScene
import com.google.protobuf.MessageLite
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.getDisplayLength
import com.tencent.wetype.plugin.hld.candidate.getStrokeLength
import com.tencent.wetype.plugin.hld.cmd.getPathSize
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.utils.errorLazyTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wxhld.info.AbTestHitInfo
import app.ext.takeLastWords
import app.log.DeviceInfo
import app.beltalio.AiQuestionRequest
import app.beltalio.AiQuestionSource
import app.beltalio.AiAction
import app.beltalio.FontFilterAction
import app.beltalio.ImeReport
import app.beltalio.KeyboardType2
import app.beltalio.TipsAction
import app.beltalio.TipsActionRequest
import app.beltalio.TipsPurpose
import app.beltalio.TipsStyle
import app.beltalio.UploadRequest
import app.beltalio.ActionSource
import app.beltalio.ActionType
import app.beltalio.AiWriteMode
import app.beltalio.AiWriteUserAction
import app.beltalio.CandidateScreenStatus
import app.beltalio.TextRefinementAction
import app.beltalio.TextRefinementSource
import app.beltalio.TextRefinementStat

import app.beltalio.CommonAction
import app.beltalio.DefaultKeyType
import app.beltalio.ExtraInfo
import app.beltalio.ImeStatsEvent
import app.beltalio.KeyType
import app.beltalio.KeyboardSettings
import app.beltalio.MediaQueryStatus
import app.beltalio.WindowExposure
import app.beltalio.WriteMediaType
import app.beltalio.WtMediaSource
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem
import com.tencent.wetype.plugin.hld.model.UpdateResult as DictUpdateResult
import com.tencent.wetype.plugin.hld.model.UpdateType
import com.tencent.wetype.plugin.hld.pendinginput.PendingInputError
import com.tencent.wetype.plugin.hld.recommend.SmartRecommendInfo
import files.FileUtils
/**
 * Each public report method only packs its arguments into a job and hands it to
 * sessionMgr.sendTask. The proto is built later, when the job runs.
 *
 * IME 上报入口。
 */
object ImeLogReporter {
    /**
     * Only writeDebugLog uses this tag; the other log calls in this object pass the same text as a
     * literal.
     */
    private const val TAG = "WxIme.ImeLogReporter"
    /**
     * 60 × 60 × 1000 ms. Both truncateToHour and the recent-timestamp check measure against this,
     * so changing it changes both the fuzzy header time and the window of isTimestampRecent.
     */
    private const val HOUR_MS = 3_600_000L

    /** One thread runs every report job and send, in the order they were handed in. */
    private val reportExecutor = Executors.newSingleThreadExecutor { Thread(it, "ime-log-report") }
    /**
     * SupervisorJob stops one failing report job from cancelling the scope, so later launches
     * still run. The dispatcher wraps reportExecutor, so coroutine jobs and the tasks given to
     * reportExecutor.execute share the one ime-log-report thread and never run at the same time.
     */
    private val reportScope = CoroutineScope(SupervisorJob() + reportExecutor.asCoroutineDispatcher())

    /**
     * Wall-clock time taken once, when the object is first touched. reportAppState sends it and
     * subtracts it from the current time, and isTimestampValid compares the server clock against
     * it.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * A monotonic clock, so reportStartup can measure time since start even if the user changes
     * the wall clock in between.
     */
    private val startElapsed = SystemClock.elapsedRealtime()

    /** Id of the current report session, renewed by [generateSessionId]. */
    @Volatile
    var sessionId: String = newId()
        private set

    /** How the header time is taken: the job's time, the hour it falls in, or a caller's time. */
    enum class TimeMode { TIME_DEFAULT, TIME_FUZZY, TIME_FORCE }

    /**
     * value is the number a record carries: 1 for a candidate shown, 2 for one clicked.
     */
    enum class ExposeClickType(val value: Int) { EXPOSURE(1), CLICK(2) }

    /**
     * value is the number a record carries for the cloud candidate's source: 1 for the most-likely
     * slot, 2 for ordinary cloud input.
     */
    enum class CloudCandidateType(val value: Int) { CLOUD_MOST_LIKELY(1), CLOUD_INPUT(2) }

    /** The action of an app-content switch, sent as AppSwitchContent's action; no caller names one yet. */
    enum class SwitchType(val value: Int)

    /**
     * A random UUID has 36 characters, 4 of them hyphens, so the id is 32 hexadecimal characters.
     */
    private fun newId(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * Stores the new id and also returns it, so a caller can tag its own records with the id it
     * just started.
     */
    fun generateSessionId(): String = newId().also { sessionId = it }

    /**
     * Registers the report manager first, then hands the periodic scheduler a reporter whose only
     * job is the app-state record.
     */
    fun register() {
        ImeLogReportMgr.register()
        PeriodicReportScheduler.registerReporter(object : PeriodicReportScheduler.PeriodicReporter {
            // reportAppState only launches a job, so the scheduler's call returns at once and the
            // record is built later on the report thread.
            override fun report() = reportAppState()
        })
    }

    /** Runs the periodic reports off the caller's thread. */
    fun runInBackground() {
        // The periodic reports run on the report thread, queued behind any tasks already
        // submitted, and never on the caller's thread.
        reportExecutor.execute { PeriodicReportScheduler.runPeriodicReports() }
    }

    /** Hands what the gateway holds to its store, after the jobs queued so far. */
    fun flushReports() {
        // The flush runs on the same thread as the sendReport tasks, so it cannot interleave with
        // a RealReportTask that is still handing a record to the gateway.
        reportExecutor.execute { ImeBusinessMgr.reportFlushToDb() }
    }

    /** Off once the server has closed data logging. */
    fun isReportEnabled(): Boolean = ImeConfig.isDataLogEnabled()

    /**
     * Returns the wall-clock start noted when this object was first used, not the real start of
     * the process.
     */
    fun getStartTime(): Long = startTime

    /**
     * Pairs with SystemClock.elapsedRealtime(): subtracting this value gives the time since start
     * without wall-clock jumps.
     */
    fun startElapsedTime(): Long = startElapsed

    /**
     * Drops the part past the last whole hour since the epoch. For example, 7,290,000 ms gives
     * 7,290,000 − 90,000 = 7,200,000.
     */
    fun truncateToHour(timeMs: Long): Long = timeMs - timeMs % HOUR_MS

    /** True once the server clock gives a time after this process started. */
    fun isTimestampValid(): Boolean = ServerClock.now() >= startTime

    /** True when [timeMs] lies within the last hour. */
    @JvmOverloads
    fun isTimestampRecent(timeMs: Long = ServerClock.now()): Boolean =
        System.currentTimeMillis() - timeMs in 0 until HOUR_MS

    /**
     * Header of every record: the event name, its time and the report session. An anonymous
     * header carries no session id; a fuzzy time keeps only the hour.
     */
    fun getRequest(
        logId: String?,
        anonymousByFuseDur: Boolean = false,
        serverClock: Long = 0L,
        timeMode: TimeMode = TimeMode.TIME_DEFAULT,
        timestamp: Long = System.currentTimeMillis(),
    ): ProductInfo {
        // Picks the header time. TIME_DEFAULT always uses timestamp and ignores serverClock. The
        // other two modes use serverClock when it is positive and fall back to timestamp
        // otherwise.
        val time = when (timeMode) {
            TimeMode.TIME_DEFAULT -> timestamp
            // Fuzzy mode hides the exact moment. With a server clock of 7,290,000 the header says
            // 7,200,000, and with serverClock 0 the job timestamp is truncated in the same way.
            TimeMode.TIME_FUZZY -> truncateToHour(if (serverClock > 0) serverClock else timestamp)
            // Forced mode keeps the server clock as it is, with no truncation.
            TimeMode.TIME_FORCE -> if (serverClock > 0) serverClock else timestamp
        }
        // A null logId becomes an empty name. An anonymous header sends an empty id, so the record
        // cannot be tied to a report session. The client version goes in as a number.
        return ProductInfo.newBuilder()
            .setType(AppType.native_app)
            .setName(logId ?: "")
            .setTimestamp(time)
            .setId(if (anonymousByFuseDur) "" else ImeLogReportMgr.getSessionId())
            .setVid(AppBuildInfo.clientVersion.toLong())
            .build()
    }

    /** The header of a record made at [createdTimeMs], whenever it is sent; anonymous as [getRequest] makes it. */
    fun buildStatPacket(logId: String, anonymousByFuseDur: Boolean = false, createdTimeMs: Long): ProductInfo =
        getRequest(logId, anonymousByFuseDur, timestamp = createdTimeMs)

    /** Runs [block] on the report thread with the time it was handed in. */
    fun launchReport(block: suspend (Long) -> Unit) {
        // The time is taken here, on the caller's thread, so a job that waits in the queue still
        // carries the moment of the event and not the moment it ran.
        val timestamp = System.currentTimeMillis()
        // The block runs in reportScope on the report thread and gets the time captured above.
        // Because of the SupervisorJob, an exception in one block does not stop later launches.
        reportScope.launch { doInReportThread(block, timestamp) }
    }

    /** The time [costTime] that one event of [eventType] took, as an engine event record. */
    fun reportEventCost(eventType: CloudInputType, costTime: Long, extra: String = "") =
        launchReport { MultiEventCostContinuation(eventType, costTime, extra).reportMultiEventCostTime(it) }

    /**
     * Builds the record and hands it, base64 encoded, to the gateway under [reportId]. Sent on the
     * report thread unless [isAsync] is false.
     */
    fun sendReport(reportId: String?, message: MessageLite.Builder, isAsync: Boolean = true) {
        // A null report id drops the record silently: nothing is built, queued or logged.
        val logId = reportId ?: return
        // Checked when the record is sent, not when the job is launched, so jobs still queued when
        // the server turns data logging off are dropped too.
        if (!isReportEnabled()) {
            return
        }
        // The ratio counts records kept per 1000. With 250, nextInt(1000) returns 0 to 999 and
        // only 0 to 249 are sent, which is 25%. A ratio of 0 drops everything, 1000 keeps
        // everything, and an id with no ratio is always sent.
        val ratio = sampleRatios[logId]
        if (ratio != null && Random.nextInt(1000) >= ratio) {
            return
        }
        // The message is built here, so later changes to the builder cannot reach the queued task.
        // Launched jobs do this on the report thread; direct callers do it on their own thread.
        val proto = message.build()
        // Encoding waits until the task runs. The callback gets the log id, the built message and
        // a lazy debug preview; ProtoMessageStringSupplier returns null outside debug builds, so
        // the preview is then "".
        val task = RealReportTask(
            { Base64.encodeToString(proto.toByteArray(), Base64.NO_WRAP) },
            false,
            true,
            logId,
            RealReportCallback(logId, proto, lazy { ProtoMessageStringSupplier(proto)() ?: "" })
        )
        // With isAsync false the task runs on the current thread. Inside a launched job that is
        // already the report thread; from any other caller it is the caller's own thread.
        if (isAsync) reportExecutor.execute(task) else task()
    }

    /** The preview text, formatted only in debug builds. */
    fun collectText(previewText: Lazy<String>): String = if (AppBuildInfo.isDebug) previewText.value else ""

    /** Keeps what was sent under [logId] in the debug log. */
    fun sendProto(logId: String, previewText: String, extra: String?) {
        // An empty preview writes nothing. collectText returns "" outside debug builds, so release
        // builds skip this log entirely.
        if (previewText.isNotEmpty()) {
            // extra, when given, goes after the preview on a new line.
            writeDebugLog(logId, if (extra == null) previewText else "$previewText\n$extra")
        }
    }

    fun writeDebugLog(logId: String, content: String) {
        // Each line starts with the log id in brackets, so one event can be found in the debug log
        // by its id.
        WxElroDex.logDebug(TAG) { "report[$logId] $content" }
    }

    /** Share of each event that is sent, in thousandths, as the server last set it. */
    private val sampleRatios = ConcurrentHashMap<String, Int>()

    /** Sets the share, in thousandths, of [id] events that are sent; events never set are all sent. */
    fun stat(id: String, ratio: Int) {
        // Values outside 0 to 1000 are clamped: 1500 is stored as 1000 and −5 as 0. A later call
        // for the same id replaces the ratio, and no call here removes one.
        sampleRatios[id] = ratio.coerceIn(0, 1000)
    }

    /** Keyboard the user types on, as the records name it. */
    fun getSceneConfig(): KeyboardType2 {
        // Read again on every call, so a job reports the keyboard that is current when it runs,
        // not when it was launched.
        val value = ImeKeyboardSwitch.currentKeyboardValue()
        return when {
            // The find-word test comes before the handwriting test. Any value matching neither,
            // whatever layout it is, is reported as full pinyin.
            ImeKeyboardSwitch.isFindWordKeyboard(value) -> KeyboardType2.keyboard_type_find_words
            ImeKeyboardSwitch.isHandWriteKeyboard(value) -> KeyboardType2.keyboard_type_handwrite
            else -> KeyboardType2.keyboard_type_full_pinyin
        }
    }

    /** Where the text goes: 1 WeChat chat, 2 WeCom chat, 3 WeChat comments, 0 elsewhere. */
    fun getInputLevel(): Int = when {
        // The detectors are asked in this order and the first match wins, so the level is 1
        // whenever the chat check passes, even if a later check would also pass.
        ThirdPartyAppDetector.isWeChatChat() -> 1
        ThirdPartyAppDetector.isWeWorkChat() -> 2
        ThirdPartyAppDetector.isWeChatMomentComments() -> 3
        else -> 0
    }

    /** Session id to report a candidate under when it carries none of its own. */
    fun getSearchId(): String = ImeLogReportMgr.getSessionId()

    /**
     * Reports entering or leaving smart mode on a custom toolbar item, naming the item by the
     * position of its single set bit.
     */
    fun reportCustomToolbarSmartInAndOut(valueBit: Int, actionSmartEntry: Boolean, temporaryState: Boolean) {
        // For a power of two the index is its number of trailing zeros: 8 (binary 1000) gives 3.
        // Values with several bits, such as 6, and values of zero or less give −1.
        val itemIndex = getToolbarItemIndex(valueBit)
        // -1: the value bit has nothing to report
        if (itemIndex == -1) {
            // No record is sent for a value that does not stand for exactly one toolbar item.
            return
        }
        // The bit position goes in as the event id, and the attribute says whether the smart state
        // is temporary or advanced.
        reportKeyboardAction(
            if (actionSmartEntry) KeyboardAction.keyboard_action_smart_entry else KeyboardAction.keyboard_action_smart_exit,
            SceneType.scene_keyboard,
            itemIndex.toString(),
            if (temporaryState) "temporary" else "advanced"
        )
    }

    /**
     * Sends the translate-while-typing record. The sessionId argument is used as the header
     * timestamp, and the header is always anonymous. Several arguments go into fields named for
     * something else (isDiff into timestamp, languageChoice into traceId, abTestHitInfo into
     * requestId), so a reader of the records must use this mapping.
     */
    fun reportTranslatingTextAction(
        sessionId: Long,
        logId: String,
        module: ModuleType,
        action: TranslateInputAction,
        scene: TranslateInputScene,
        languageSetting: TranslateInputLanguage,
        sendId: String,
        hasContent: Boolean,
        isDiff: Int,
        questionContent: String,
        answerContent: String,
        sendContent: String,
        languageChoice: Int,
        abTestHitInfo: String
    ) {
        // Only a 0/1 flag for hasContent is sent in inputText. The actual texts go in context,
        // source and remark.
        val builder = TranslateInputConfig.newBuilder()
                .setInfo(getRequest(logId, true, timestamp = sessionId))
                .setKeyboardType(getSceneConfig())
                .setEngineVersion(AppBuildInfo.ENGINE_VERSION)
                .setModuleType(module)
                .setAction(action)
                .setScene(scene)
                .setLanguageSetting(languageSetting)
                .setSourceLanguage(sendId)
                .setInputText("content=${if (hasContent) 1 else 0}")
                .setTimestamp(isDiff.toLong())
                .setContext(questionContent)
                .setSource(answerContent)
                .setRemark(sendContent)
                .setTraceId(languageChoice.toString())
                .setRequestId(abTestHitInfo)
        // Sent asynchronously. When this runs inside a launched job, the built record is queued as
        // a second task behind the job.
        sendReport(logId, builder)
    }

    /**
     * sessionId is used only as the header time. The two storage figures come from StringUtils at
     * the moment this runs.
     */
    fun reportDeviceStorage(sessionId: Long) {
        val logId = "wt_device_report"
        // This record nests its header one level down, inside a SessionInfo, unlike most records
        // here.
        val builder = InputSessionInfo.newBuilder()
                .setContext(SessionInfo.newBuilder().setContext(getRequest(logId, timestamp = sessionId)).build())
                .setPrimaryId(StringUtils.availableStorage())
                .setSecondaryId(StringUtils.totalStorage())
        // Sent under the fixed device-report id, so stat can set its sample ratio separately.
        sendReport(logId, builder)
    }

    /**
     * Sends a special-emoji action. sessionId is the header time and logId tells the user-action
     * and content variants apart. The header is not anonymous.
     */
    fun reportEggEmojiUserAction(
        sessionId: Long,
        logId: String,
        action: EmojiAction,
        sendId: String,
        requestId: String,
        itemId: String,
        bundleId: String,
        itemIndex: Int,
        keyWord: String,
        actionContext: String
    ) {
        // Besides the caller's fields, the record carries the engine version, the dictionary info
        // JSON and the current keyboard, all read when this runs.
        val builder = EggEmojiActionInfo.newBuilder()
                .setRequest(getRequest(logId, false, timestamp = sessionId))
                .setEngineVersion(AppBuildInfo.ENGINE_VERSION)
                .setDictInfo(WxImeDictUtil.getDictInfoJson())
                .setKeyboardType(getSceneConfig())
                .setAction(action)
                .setSendId(sendId)
                .setRequestId(requestId)
                .setItemId(itemId)
                .setBundleId(bundleId)
                .setItemIndex(itemIndex)
                .setKeyWord(keyWord)
                .setActionContext(actionContext)
        // Each call sends one record; nothing is merged or de-duplicated.
        sendReport(logId, builder)
    }

    /**
     * Records that the keyboard came back, with the source given in fromIme, using sessionId as
     * the header time.
     */
    fun reportKeyboardReflow(sessionId: Long, fromIme: String) {
        val logId = "wt_stat_keyboard_reflow_report"
        val builder = EngineInfoConfig.newBuilder()
                .setEngineInfo(getRequest(logId, timestamp = sessionId))
                .setKeyboardType(getSceneConfig())
                .setText(fromIme)
        // Uses the fixed reflow id, so its sample ratio can be set on its own.
        sendReport(logId, builder)
    }

    /**
     * The record behind reportSpecialEvent. There, sessionId is the launch timestamp; time, num1
     * and num2 are passed through as given.
     */
    fun reportAppOperationStatus(
        sessionId: Long,
        type: StatMetric,
        time: Long,
        extra: String,
        num1: Long,
        num2: Long
    ) {
        // Every metric type shares this one log id, so a sample ratio for it thins all of them
        // together.
        val logId = "wt_app_operation_status"
        val builder = AppOperationStatus.newBuilder()
                .setRequest(getRequest(logId, timestamp = sessionId))
                .setType(type)
                .setTime(time)
                .setExtra(extra)
                .setNum1(num1)
                .setNum2(num2)
        // No check here on type or the numbers; zero values are sent as they are.
        sendReport(logId, builder)
    }

    /**
     * Records that the keyboard was lost in currentPackageName and which keyboard took over, using
     * sessionId as the header time.
     */
    fun reportKeyboardLost(sessionId: Long, currentPackageName: String, newKeyboard: String) {
        val logId = "wt_stat_keyboard_lost_report"
        val builder = InputConfig.newBuilder()
                .setSettings(getRequest(logId, timestamp = sessionId))
                .setLabel(currentPackageName)
                .setKeyboardType(getSceneConfig())
                .setRemark(newKeyboard)
        // Sent under the keyboard-lost id.
        sendReport(logId, builder)
    }

    /**
     * Turns the voice-panel display setting into a label. getResultCode calls this single
     * instance.
     */
    object ScreenOffTimeLabelProvider : () -> String {
        override operator fun invoke(): String {
            // The setting is read on every call, so the label follows the latest user choice.
            return when (ImeSettingUtil.getVoiceShowTimeInKeyboard()) {
                // Only exact matches get their own label: 30000 ms gives "30s" and −1 gives
                // "always". Any other value, 600000 or something else, is labelled "10min".
                30000L -> "30s"
                -1L -> "always"
                else -> "10min"
            }
        }
    }

    /**
     * Holds the error details of a voice result so they can be reported later, once the audio
     * message is known. Invoking it starts the report.
     */
    class VoiceContentErrorCallback(
        private val localErrorCode: Int,
        private val errType: Int,
        private val errCode: Int,
        private val failureTime: Long,
        private val recoveryTime: Long,
        private val context: String,
        private val isOffline: Long
    ) : (String) -> Unit {
        /**
         * Called with the audio message when that message is ready. It logs the message, then
         * queues the report with the details stored at construction.
         */
        override operator fun invoke(audioMsg: String) {
            infoTag("WxIme.ImeLogReporter", "reportVoiceContentErrorCode audioMsg = $audioMsg")
            // reportEvent only launches a job, so this call returns without waiting for the
            // record.
            reportEvent(
                localErrorCode,
                errType,
                errCode,
                failureTime,
                recoveryTime,
                context,
                isOffline,
                audioMsg
            )
        }
    }


    // AI 问答用户行为上报
    suspend fun reportRequestAiUserAction(
        action: AiAction,
        sendId: String,
        itemName: String?,
        itemIndex: Int,
        requestId: String?,
        editTextType: Long,
        contentSourceFromRequestEditView: Boolean? = null,
        userEditorScene: String? = null,
        queryLength: Long? = null,
        panelStatus: Long? = null,
        panelStayDuration: Long? = null,
        source: AiQuestionSource? = null,
        pageContentLoad: Long? = null,
        contentType: Long? = null,
        sentType: String? = null,
        bubbleType: String? = null,
        actionSource: ImeCloudRequestAiMgr.EntryPoint? = ImeCloudRequestAiMgr.currentPoint,
        answerLoadDuration: Long? = null,
        sessionId: String? = null,
        answerLength: Long? = null,
        hitCache: Long? = null,
        actionContext: String? = null,
        templateId: String? = null,
        itemText: String? = null,
        webViewStatus: Long? = null,
        webViewReason: Long? = null,
    ) {
        // Every argument is copied into the job now. The default actionSource reads
        // ImeCloudRequestAiMgr.currentPoint when the call is made, so a later change of entry
        // point does not reach this record.
        launchReport(AiUserActionReportJob(
            action,
            sendId,
            itemName,
            itemIndex,
            requestId,
            editTextType,
            contentSourceFromRequestEditView,
            userEditorScene,
            queryLength,
            panelStatus,
            panelStayDuration,
            source,
            pageContentLoad,
            contentType,
            sentType,
            bubbleType,
            actionSource,
            answerLoadDuration,
            sessionId,
            answerLength,
            hitCache,
            actionContext,
            templateId,
            itemText,
            webViewStatus,
            webViewReason,
        ))
    }

    // 字体过滤用户行为上报
    suspend fun reportFontFilterUserAction(
        action: FontFilterAction,
        packageName: String?,
        actionType: Int,
        source: String?,
        itemCnt: Long,
        isClick: Long,
        itemType: String? = null,
    ) {
        // The arguments are stored as they are; the job later clamps actionType and maps the
        // values into the upload fields.
        launchReport(FontFilterUserActionReportJob(
            action,
            packageName,
            actionType,
            source,
            itemCnt,
            isClick,
            itemType,
        ))
    }

    // 候选框ai提示toast用户行为上报
    suspend fun reportCandidateTipToastAction(
        action: TipsAction,
        tipsStyle: TipsStyle,
        tipsPurpose: TipsPurpose,
        tipsContent: String
    ) {
        // The job fills a tips record from these four values and the launch timestamp.
        launchReport(TipToastActionReportJob(
            action,
            tipsStyle,
            tipsPurpose,
            tipsContent,
        ))
    }

    // 输入法内部日志上报
    suspend fun reportClickCandidate(
        logId: String?,
        word: String?,
        index: Int,
        source: Int,
        pendingInput: String?,
        topCandidates: List<CandidateWithExtra>?,
        aroundTextBefore: String,
        editTextType: Long,
        abTestHitInfo: String?,
        cloudServiceVersion: Long,
        currentCandidate: CandidateWithExtra,
        duration: Long,
        requestId: String?,
        abTestHitInfoDuringSearch: AbTestHitInfo?,
        typingNum: Int,
        clickSource: Long,
        oriAroundTextBefore: String?,
        composingText: String?
    ) {
        // The arguments are copied into the job, but the job reads the engine's last texts, the
        // dictionary settings and the keyboard when it runs, not at this call.
        launchReport(ClickCandidateReportJob(
            logId,
            word,
            index,
            source,
            pendingInput,
            topCandidates,
            aroundTextBefore,
            editTextType,
            abTestHitInfo,
            cloudServiceVersion,
            currentCandidate,
            duration,
            requestId,
            abTestHitInfoDuringSearch,
            typingNum,
            clickSource,
            oriAroundTextBefore,
            composingText,
        ))
    }

    /**
     * Supplies a readable dump of a message for the debug log, only in debug builds.
     */
    class ProtoMessageStringSupplier(private val message: MessageLite) : () -> String? {
        override fun invoke(): String? {
            // Outside debug builds nothing is formatted, and the caller sees null.
            if (!AppBuildInfo.isDebug) {
                return null
            }
            // A failure inside the formatter becomes null instead of an exception, so a bad dump
            // never stops a report.
            return runCatching {
                // The message's class name goes to the formatter along with the message.
                val msgName = message.javaClass.name
                MessageTextFormatter.format(message, msgName)
            }.getOrNull()
        }
    }

    /**
     * Job behind the AI question user-action record. Required fields are always set; each nullable
     * extra is set only when present.
     */
    private class AiUserActionReportJob(
        private val action: AiAction,
        private val sendId: String,
        private val itemName: String?,
        private val itemIndex: Int,
        private val requestId: String?,
        private val editTextType: Long,
        private val contentSourceFromRequestEditView: Boolean?,
        private val userEditorScene: String?,
        private val queryLength: Long?,
        private val panelStatus: Long?,
        private val panelStayDuration: Long?,
        private val source: AiQuestionSource?,
        private val pageContentLoad: Long?,
        private val contentType: Long?,
        private val sentType: String?,
        private val bubbleType: String?,
        private val actionSource: ImeCloudRequestAiMgr.EntryPoint?,
        private val answerLoadDuration: Long?,
        private val sessionId: String?,
        private val answerLength: Long?,
        private val hitCache: Long?,
        private val actionContext: String?,
        private val templateId: String?,
        private val itemText: String?,
        private val webViewStatus: Long?,
        private val webViewReason: Long?,
    ) : suspend (Long) -> Unit {
        /**
         * Runs when sessionMgr invokes the job with its timestamp. Fields captured at construction
         * keep their call-time values, but WxEngineMgr.getLastSuggestedText(), inputLevel and the scene
         * config are read here, at run time.
         */
        override suspend fun invoke(timestamp: Long) {
            // The header is not anonymous and uses the launch timestamp. The keyboard, the last
            // suggested text and the input level are read when the job runs.
            val reportData = AiQuestionRequest.newBuilder()
                .setContext(getRequest("wt_stat_ai_question_user_action_report", timestamp = timestamp))
                .setKeyboardType(getSceneConfig())
                .setQuestionAction(action)
                .setTraceId(sendId)
                .setPrompt(itemName)
                .setSendTime(itemIndex.toLong())
                .setRequestId(requestId)
                .setQuestion(WxEngineMgr.getLastSuggestedText())
                .setCandidateScene(getInputLevel())
                .setStartTime(editTextType)
                .setDetail(DeviceInfo.getPhoneInfo())
                .setContentType(
                    when (contentSourceFromRequestEditView) {
                        // The three-state flag is sent as text: true gives "1", false gives "2",
                        // and null leaves an empty string.
                        true -> "1"
                        // "2" means the content did not come from the request edit view, which is
                        // different from the unknown case.
                        false -> "2"
                        else -> ""
                    }
                )
                .setReason(userEditorScene)
                .apply {
                    // From here on, each optional value is set only when non-null. An unset field
                    // keeps the proto default, so a reader cannot tell absent from the default
                    // value.
                    queryLength?.let { setTimeout(it) }
                    // The panel status goes into the endTime field.
                    panelStatus?.let { setEndTime(it) }
                    // The panel stay time goes into the retryCount field.
                    panelStayDuration?.let { setRetryCount(it) }
                    // The question source enum is set only when one was given.
                    source?.let { setQuestionSource(it) }
                    // The page-content load value goes into batchSize.
                    pageContentLoad?.let { setBatchSize(it) }
                    // The content type goes into questionId.
                    contentType?.let { setQuestionId(it) }
                    // The sent type text goes into summary.
                    sentType?.let { setSummary(it) }
                    // The bubble type goes into category.
                    bubbleType?.let { setCategory(it) }
                    // Only the entry point's logName is sent, not the enum itself.
                    actionSource?.let { setSuggestion(it.logName) }
                    // The answer load duration goes into flags.
                    answerLoadDuration?.let { setFlags(it) }
                    // The AI session id goes into tag. It is separate from the header id, which
                    // comes from the report manager.
                    sessionId?.let { setTag(it) }
                    // The answer length goes into version.
                    answerLength?.let { setVersion(it) }
                    // The cache-hit value goes into userId.
                    hitCache?.let { setUserId(it) }
                    // The action context goes into answerText.
                    actionContext?.let { setAnswerText(it) }
                    // The template id goes into answer.
                    templateId?.let { setAnswer(it) }
                    // The item text goes into scene.
                    itemText?.let { setScene(it) }
                    // The web view status goes into levelId.
                    webViewStatus?.let { setLevelId(it) }
                    // The web view reason goes into rank.
                    webViewReason?.let { setRank(it) }
                }
            // The log id is the same literal as in the header, so the sample ratio and the header
            // name always match.
            sendReport(
                "wt_stat_ai_question_user_action_report",
                reportData
            )
        }
    }

    /**
     * Job behind the font-filter record. It maps the constructor values into upload fields whose
     * names do not match them.
     */
    private class FontFilterUserActionReportJob(
        private val action: FontFilterAction,
        private val packageName: String?,
        private val actionType: Int,
        private val source: String?,
        private val itemCnt: Long,
        private val isClick: Long,
        private val itemType: String?,
    ) : suspend (Long) -> Unit {
        /**
         * Runs on the report thread with the launch timestamp as the header time.
         */
        override suspend fun invoke(timestamp: Long) {
            // packageName goes into sessionId, itemCnt into timestampMs and isClick into
            // durationMs. The action type is clamped by codeOf, so −1 is sent as 0 and 3 stays 3.
            val reportData = UploadRequest.newBuilder()
                .setHeader(getRequest("wt_stat_font_filter_user_action_report", timestamp = timestamp))
                .setFilterAction(action)
                .setSessionId(packageName)
                .setScene(codeOf(actionType))
                .setSource(source)
                .setTimestampMs(itemCnt)
                .setDurationMs(isClick)
                .setExtraInfo(itemType)
            // Same log id as the header, so the sample ratio applies to this record.
            sendReport(
                "wt_stat_font_filter_user_action_report",
                reportData,
            )
        }
    }

    /**
     * Job behind the tips record: the four caller values plus a header for the launch time.
     */
    private class TipToastActionReportJob(
        private val action: TipsAction,
        private val tipsStyle: TipsStyle,
        private val tipsPurpose: TipsPurpose,
        private val tipsContent: String,
    ) : suspend (Long) -> Unit {
        /**
         * Nothing here is read from shared state; the record depends only on the stored values and
         * the timestamp.
         */
        override suspend fun invoke(timestamp: Long) {
            // The tip content is sent as given, with no trimming or length limit here.
            val reportData = TipsActionRequest.newBuilder()
                .setHeader(getRequest("wt_stat_tips_action_report", timestamp = timestamp))
                .setAction(action)
                .setStyle(tipsStyle)
                .setPurpose(tipsPurpose)
                .setContent(tipsContent)
            // Sent under the tips id.
            sendReport(
                "wt_stat_tips_action_report",
                reportData
            )
        }
    }

    /**
     * Turns a bound group entry into its uin as text. INSTANCE lets one object serve every join.
     */
    private class BoundInfoUinFormatter : (GetGroupInfo.BoundInfo) -> CharSequence {
        override fun invoke(info: GetGroupInfo.BoundInfo): CharSequence {
            return info.uin.toString()
        }

        companion object {
            val INSTANCE = BoundInfoUinFormatter()
        }
    }

    /**
     * Job behind the candidate-click record. It is the largest record here and mixes the caller's
     * values with engine, settings and file-system reads made when the job runs.
     */
    private class ClickCandidateReportJob(
        private val logId: String?,
        private val word: String?,
        private val index: Int,
        private val source: Int,
        private val pendingInput: String?,
        private val topCandidates: List<CandidateWithExtra>?,
        private val aroundTextBefore: String,
        private val editTextType: Long,
        private val abTestHitInfo: String?,
        private val cloudServiceVersion: Long,
        private val currentCandidate: CandidateWithExtra,
        private val duration: Long,
        private val requestId: String?,
        private val abTestHitInfoDuringSearch: AbTestHitInfo?,
        private val typingNum: Int,
        private val clickSource: Long,
        private val oriAroundTextBefore: String?,
        private val composingText: String?
    ) : suspend (Long) -> Unit {
        override suspend fun invoke(timestamp: Long) {
            // The builder is filled in steps below; some fields depend on the keyboard and on
            // daily-cached values.
            val reportData = ImeReport.newBuilder()
            // With precise reporting off, the header is anonymous and keeps only the hour of the
            // server clock. A click at server time 7,290,000 is sent as 7,200,000 with an empty
            // id.
            if (!ImeSettingUtil.isPreciseReportEnabled()) {
                reportData.setContext(
                    getRequest(
                        logId,
                        anonymousByFuseDur = true,
                        serverClock = ServerClock.currentTimeMillis(),
                        timeMode = TimeMode.TIME_FUZZY,
                        timestamp
                    )
                )
            } else {
                // With precise reporting on, the header carries the session id and the exact
                // launch time.
                reportData.setContext(
                    getRequest(logId, timestamp = timestamp)
                )
            }
            // The keyboard is read once here and used both as a field and to decide the find-word
            // and handwriting extras further down.
            val currentSession = getSceneConfig()

            // word goes into sessionId, index into startTime, source into endTime and pendingInput
            // into userId. topCandidates becomes a ";"-joined index list and a JSON list.
            reportData.setSessionId(word)
                .setStartTime(index)
                .setEndTime(source)
                .setUserId(pendingInput)
                .setImeVersion(candidateKeysJoined(topCandidates))
                .setPlatform(candidatesToJson(topCandidates))
                .setEngineVersion12(AppBuildInfo.clientVersion)
                .setLocale(WxImeDictUtil.getDictVersion())
                .setKeyboardType(currentSession)

            // The dictionary-size value is refreshed at most once every 24 hours and otherwise
            // read from settings.
            val currentTime = System.currentTimeMillis()
            val lastUserDictSizeTime = ImeSettingUtil.getLongSetting("ime_user_dict_size_report_last_time")
            // 每 86400000ms = 1 天 = 24小时生效一次上报用户词典大小
            val userDictSize = if (currentTime - lastUserDictSizeTime > 86400000L) {
                // The refresh time is stored before the size is measured.
                ImeSettingUtil.setLongSetting("ime_user_dict_size_report_last_time", System.currentTimeMillis())
                // The engine names its user dictionary size getKeyboardType.
                val dictSize = EngineFacade.getKeyboardType().toLong()
                // Stores the size so clicks within the next day can send it without asking the
                // engine.
                ImeSettingUtil.setLongSetting("ime_user_dict_size_report_last_value", dictSize)
                dictSize
            } else {
                // 0 when no size has ever been stored.
                ImeSettingUtil.getLongSetting("ime_user_dict_size_report_last_value", 0L)
            }
            reportData.setDuration(userDictSize)

            // Only the tail of the text before the cursor, as takeLastWords(10) cuts it, goes into
            // the record.
            val modelPrefix = aroundTextBefore.takeLastWords(10)
            // The full before-texts and the composing text go only into the error-level log, not
            // into the record.
            errorLazyTag("WxIme.ImeLogReporter", ClickCandidateLogMessage(modelPrefix, aroundTextBefore, oriAroundTextBefore, composingText))
            // The engine's last suggested text, the input level and the input source are all read
            // when the job runs.
            reportData.setModel(modelPrefix)
                .setAppName7(WxEngineMgr.getLastSuggestedText())
                .setCandidateScene(getInputLevel())
                .setInputCount(ImeSettingUtil.getInputSource())
                .setCommitCount(editTextType)
                .setChannel(abTestHitInfo)
                .setInputText(
                    if (currentSession == KeyboardType2.keyboard_type_find_words) {
                        "find_words_cnt=" + HandWriteFindWordManager.getEnterCountForWeek()
                    } else {
                        ""
                    }
                )
                .setDeleteCount(cloudServiceVersion)
                .setKeyword(
                    if (WxEngineMgr.getLastText() != WxEngineMgr.getLastSuggestedText()) {
                        // The last text is sent only when it differs from the last suggested text;
                        // otherwise keyword is empty.
                        WxEngineMgr.getLastText()
                    } else {
                        ""
                    }
                )
                .setSelectCount(currentCandidate.most_likely_type)
                .setFontName(candidateFlagsJoined(topCandidates))
                .setSessionCount(currentCandidate.flag.toInt())
                .setLatency(currentCandidate.getDisplayLength())
                .setExtra(mostLikelyTypesJoined(topCandidates))
                .setErrorCount(duration)
                .setSelectionCount(currentCandidate.input_scene)
                .setReportTime(currentCandidate.cover_input_len)
                .setSummary(requestId)

            // The second daily cache uses the server clock, while the one above uses the device
            // clock, so the two may refresh at different moments.
            val currentTimeApplet = ServerClock.currentTimeMillis()
            val lastUserDictUsageTime = ImeSettingUtil.getLongSetting("ime_user_dict_usage_report_last_time")
            // 每 86400000ms = 1 天 = 24小时生效一次上报用户词典使用率
            val userDictUsageSize = if (currentTimeApplet - lastUserDictUsageTime > 86400_000L) {
                // As above, the refresh time is stored before the directory is measured.
                ImeSettingUtil.setLongSetting("ime_user_dict_usage_report_last_time", ServerClock.currentTimeMillis())
                // The usage is the size of the user dictionary directory on disk, measured by
                // FileUtils.
                val usageSize = FileUtils.dirSize(WxImeDictUtil.getUserDictPath())
                ImeSettingUtil.setLongSetting("ime_user_dict_usage_report_last_value", usageSize)
                // Logs each fresh measurement at warning level, so it can be seen even when debug
                // logging is off.
                warnTag("WxIme.ImeLogReporter", "reportClickCandidate user_dict_usage:$usageSize")
                usageSize
            } else {
                ImeSettingUtil.getLongSetting("ime_user_dict_usage_report_last_value", 0L)
            }
            // The A/B hit becomes JSON (empty when absent), and the clicked candidate is sent on
            // its own as a one-item JSON list without its text.
            reportData.setRatio(userDictUsageSize)
                .setRemark(abTestInfoToJson(abTestHitInfoDuringSearch))
                .setRetryCount(typingNum)
                .setTopCandidatesJson(candidateListJson(topCandidates, true))
                .setNote(candidateListJson(listOf(currentCandidate), false))

            // Only the handwriting and find-word keyboards add the stroke length and the click
            // source.
            if (currentSession == KeyboardType2.keyboard_type_handwrite || currentSession == KeyboardType2.keyboard_type_find_words) {
                reportData.setTotalTime(currentCandidate.getStrokeLength())
                reportData.setPageViews(clickSource)
            }

            // If logId is null, sendReport drops the record after all the work above.
            sendReport(logId, reportData)
        }

        /**
         * Formats the context texts for the log only when invoked. A null before-text or composing
         * text prints as "null".
         */
        private class ClickCandidateLogMessage(private val it: String, private val aroundTextBefore: String, private val oriAroundTextBefore: String?, private val composingText: String?) : () -> String {
            override fun invoke(): String {
                return "edittextContent = $it, aroundTextBefore = $aroundTextBefore, oriAroundTextBefore = $oriAroundTextBefore, composingText = $composingText"
            }
        }
    }


    /** 灵感/AI 写作用户行为上报。 */
    fun reportInspirationUserAction(
        action: ActionType,
        sendId: String,
        itemType: AiWriteMode,
        itemId: String,
        itemName: String,
        itemIndex: Int,
        actionSource: ActionSource,
        requestId: String,
        duration: Long,
        actionContext: String,
        screenStatus: CandidateScreenStatus,
        itemSubType: String,
    ) {
        // The header is not anonymous. Passing serverClock 0 has no effect, because the default
        // time mode uses the launch timestamp.
        launchReport { timestamp ->
            val builder = AiWriteUserAction.newBuilder()
                .setLogEntry(getRequest("wt_stat_aiwrite_user_action_report", false, 0L, timestamp = timestamp))
                .setSceneConfig(getSceneConfig())
                .setDeviceInfo(DeviceInfo.current())
                .setAction(action)
                .setSendId(sendId)
                .setItemType(itemType)
                .setItemId(itemId)
                .setItemName(itemName)
                .setItemIndex(itemIndex)
                .setActionSource(actionSource)
                .setRequestId(requestId)
                .setLastSuggestedText(WxEngineMgr.getLastSuggestedText())
                .setDuration(duration / 1000.0)
                .setActionContext(actionContext)
                .setScreenStatus(screenStatus)
                .setInputLevel(getInputLevel())
                .setItemSubType(itemSubType)
            // Sent under the fixed AI-writing id, whatever screen or mode the record names.
            sendReport("wt_stat_aiwrite_user_action_report", builder)
        }
    }

    /** 文本润色行为上报。 */
    fun reportTextRefinementAction(
        logId: String,
        sendId: String,
        editTextType: String,
        action: TextRefinementAction,
        source: TextRefinementSource,
        queryLen: Long,
        duration: Long,
        isDiff: Long,
        finalDiffCnts: Long,
        query: String,
        refinementText: String,
        sendText: String,
        context: String,
        isVoice: Long,
        triggerScene: String,
    ) {
        // The header is anonymous, unlike the AI-writing record above. logId is chosen by the
        // caller and tells the action and content variants apart.
        launchReport { timestamp ->
            val builder = TextRefinementStat.newBuilder()
                .setLogEntry(getRequest(logId, true, 0L, timestamp = timestamp))
                .setLastSuggestedText(WxEngineMgr.getLastSuggestedText())
                .setSendId(sendId)
                .setInputLevel(getInputLevel())
                .setEditTextType(editTextType)
                .setSceneConfig(getSceneConfig())
                .setAction(action)
                .setSource(source)
                .setQueryLen(queryLen)
                .setDuration(duration)
                .setIsDiff(isDiff)
                .setFinalDiffCnts(finalDiffCnts)
                .setQuery(query)
                .setRefinementText(refinementText)
                .setSendText(sendText)
                .setContext(context)
                .setIsVoice(isVoice)
                .setTriggerScene(triggerScene)
            // Uses the caller's logId, so content and action records can have separate sample
            // ratios.
            sendReport(logId, builder)
        }
    }

    // ---- candidate fields shared by the candidate records ----

    fun codeOf(actionType: Int): Int = if (actionType < 0) 0 else actionType

    /**
     * Newlines become spaces, then the ends are trimmed, so "a\nb " becomes "a b". Null gives "".
     */
    fun normalizeText(text: String?): String = text?.replace('\n', ' ')?.trim() ?: ""

    /**
     * Counts UTF-16 chars, so a pair of surrogates counts as two. Shorter text is returned whole.
     */
    fun getLastTenChars(text: String): String = text.takeLast(10)

    /**
     * Indices joined by ";", so candidates with indices 3 and 7 give "3;7". Both null and an empty
     * list give "".
     */
    fun candidateKeysJoined(candidates: List<CandidateWithExtra>?): String =
        candidates?.joinToString(";") { it.index.toString() } ?: ""

    /**
     * The same ";" join over the flags, in list order.
     */
    fun candidateFlagsJoined(candidates: List<CandidateWithExtra>?): String =
        candidates?.joinToString(";") { it.flag.toString() } ?: ""

    /**
     * The same ";" join over the most-likely types, in list order.
     */
    fun mostLikelyTypesJoined(candidates: List<CandidateWithExtra>?): String =
        candidates?.joinToString(";") { it.most_likely_type.toString() } ?: ""

    /** Candidates as a JSON array; [withText] adds their text, otherwise only kind and length. */
    fun candidateListJson(candidates: List<CandidateWithExtra>?, withText: Boolean): String {
        // A null or empty list gives "[]".
        val array = JSONArray()
        candidates?.forEach {
            // len is the length of the raw text, before normalizeText, so a newline still counts.
            val item = JSONObject().put("index", it.index).put("kind", it.kind).put("len", it.textString.length)
            // Only the text, not its length, goes through normalizeText.
            if (withText) item.put("text", normalizeText(it.textString))
            array.put(item)
        }
        // JSON text, with escaping done by org.json.
        return array.toString()
    }

    /**
     * Always includes the texts.
     */
    fun candidatesToJson(candidates: List<CandidateWithExtra>?): String = candidateListJson(candidates, true)

    /** Candidates with their position in the list, as a JSON array. */
    fun getCandidateJson(candidates: List<Pair<Int, CandidateWithExtra>>, withText: Boolean): String {
        // pos comes from the pair's first value, not from the candidate's own index.
        val array = JSONArray()
        candidates.forEach { (position, candidate) ->
            val item = JSONObject().put("pos", position).put("kind", candidate.kind)
                .put("len", candidate.textString.length)
            // As in candidateListJson, the text is normalized but len counts the raw text.
            if (withText) item.put("text", normalizeText(candidate.textString))
            // Items keep the order of the input list.
            array.put(item)
        }
        // An empty list gives "[]".
        return array.toString()
    }

    /**
     * Each pair becomes a two-number array: position 0 with candidate index 5 gives [[0,5]].
     */
    fun indexedPairsJsonOf(candidates: List<Pair<Int, CandidateWithExtra>>): String =
        JSONArray(candidates.map { JSONArray().put(it.first).put(it.second.index) }).toString()

    /**
     * Each entry is "position:type"; two entries give something like "0:1;1:4".
     */
    fun indexedCandidatesTags(candidates: List<Pair<Int, CandidateWithExtra>>): String =
        candidates.joinToString(";") { "${it.first}:${it.second.candidateType}" }

    /**
     * Each entry is "position:text length", in UTF-16 chars.
     */
    fun indexedCandidatesSummary(candidates: List<Pair<Int, CandidateWithExtra>>): String =
        candidates.joinToString(";") { "${it.first}:${it.second.textString.length}" }

    /**
     * Each entry is "position:kind:flag".
     */
    fun indexedCandidatesDetail(candidates: List<Pair<Int, CandidateWithExtra>>): String =
        candidates.joinToString(";") { "${it.first}:${it.second.kind}:${it.second.flag}" }

    /**
     * Each entry is "position:most-likely type".
     */
    fun indexedCandidatesCodes(candidates: List<Pair<Int, CandidateWithExtra>>): String =
        candidates.joinToString(";") { "${it.first}:${it.second.most_likely_type}" }

    /**
     * Only the positions, such as "0;2;5".
     */
    fun indexedCandidatesSequence(candidates: List<Pair<Int, CandidateWithExtra>>): String =
        candidates.joinToString(";") { it.first.toString() }

    /**
     * Each entry is "position:candidate index", the same pairs indexedPairsJsonOf writes as JSON.
     */
    fun indexedCandidatesRanks(candidates: List<Pair<Int, CandidateWithExtra>>): String =
        candidates.joinToString(";") { "${it.first}:${it.second.index}" }

    /** The candidate JSON, built on the report thread; texts only for a full log. */
    suspend fun awaitIndexedCandidatesJson(candidates: List<Pair<Int, CandidateWithExtra>>, fullLog: Boolean): String =
        withContext(reportScope.coroutineContext) { getCandidateJson(candidates, fullLog) }

    /** Any engine A/B hit as JSON; empty when there is none. */
    fun abTestInfoToJson(info: AbTestHitInfo?): String = if (info == null) "" else Gson().toJson(info)

    /**
     * Another name for abTestInfoToJson with the same result: "" for null, otherwise the Gson
     * form.
     */
    fun abTestHitInfoToJson(info: AbTestHitInfo?): String = abTestInfoToJson(info)

    /** Kind of a clicked candidate: cloud, user hot word, or the engine's own kind. */
    fun resolveCandidateKind(candidate: CandidateWithExtra): Int = when {
        // The cloud flag wins over whatever kind the engine gave.
        candidate.isCloud -> CandidateWithExtra.KIND_CLOUD
        else -> candidate.kind
    }

    /** Keyboard layout as a name for the records. */
    fun keyboardTypeName(keyboardValue: Int): String = when {
        // Checked in the same order as getSceneConfig: find-word first, then handwriting.
        ImeKeyboardSwitch.isFindWordKeyboard(keyboardValue) -> "find_words"
        // Any other layout is reported as its number in decimal, for example "3".
        ImeKeyboardSwitch.isHandWriteKeyboard(keyboardValue) -> "handwrite"
        else -> keyboardValue.toString()
    }

    /** 1 on the handwriting and find-words keyboards, 0 on the others. */
    fun levelOf(keyboardValue: Int): Int = if (ImeKeyboardSwitch.isHandWriteOrFindWord(keyboardValue)) 1 else 0

    /** A setting's switch as the status report sends it: 1 when on, 0 when off. */
    fun toSwitchValue(on: Boolean): Long = if (on) 1L else 0L

    /** The status report's extra: the display modes its fields leave out, as switch values. */
    fun buildExtraInfo(): String =
        "dark=${toSwitchValue(ImeSettingUtil.isDarkMode())}&floating=${toSwitchValue(KeyboardLayoutHelper.isFloating())}" +
            "&singleHand=${toSwitchValue(ImeSettingUtil.isSingleHandModeEnabled())}&standalone=${toSwitchValue(ImeSettingUtil.isStandaloneMode())}"

    /**
     * The engine version fixed in the build info.
     */
    fun currentEngineVersion(): String = AppBuildInfo.ENGINE_VERSION

    // ---- keyboard actions ----

    fun reportKeyboardAction(
        action: KeyboardAction,
        sceneType: SceneType = SceneType.scene_keyboard,
        eventId: String = "",
        attrValue: String = "",
    ) {
        // Every keyboard action shares this id, so one sample ratio thins them all.
        val logId = "wt_stat_keyboard_user_action_report"
        // The record is filled on the report thread, so targetId names the keyboard current when
        // the job runs.
        launchReport { timestamp ->
            sendReport(logId, KeyboardEvent.newBuilder()
                .setDetail(getRequest(logId, timestamp = timestamp))
                .setAction(action)
                .setScene(sceneType)
                .setCategory(eventId)
                .setLabel(attrValue)
                .setTargetId(getSceneConfig().name))
        }
    }

    /**
     * The same record as reportKeyboardAction, under another name.
     */
    fun reportAction(action: KeyboardAction, sceneType: SceneType, eventId: String = "", attrValue: String = "") =
        reportKeyboardAction(action, sceneType, eventId, attrValue)

    /**
     * Sends a clipboard record with all its other fields at their defaults.
     */
    fun reportAction(scene: ClipboardScene, action: ClipboardAction) = reportClipboardAction(scene, action)

    /** The same keyboard action with a numeric event id, such as an entrance's value. */
    fun reportKeyboardAction(action: KeyboardAction, sceneType: SceneType, eventId: Long, attrValue: String = "") =
        reportKeyboardAction(action, sceneType, eventId.toString(), attrValue)

    /** With a numeric attribute (the plus panel's opening scene). */
    fun reportKeyboardAction(action: KeyboardAction, sceneType: SceneType, eventId: String, attrValue: Long) =
        reportKeyboardAction(action, sceneType, eventId, attrValue.toString())

    /**
     * The same keyboard action record with an event id and no attribute.
     */
    fun reportKeyAction(action: KeyboardAction, sceneType: SceneType, eventId: String) =
        reportKeyboardAction(action, sceneType, eventId)

    /**
     * A keyboard exposure is sent as a keyboard action with empty event and attribute.
     */
    fun reportKeyboardExposure(action: KeyboardAction, sceneType: SceneType) = reportKeyboardAction(action, sceneType)

    /**
     * Same as reportKeyboardExposure.
     */
    fun reportActionPanelExposure(action: KeyboardAction, sceneType: SceneType) = reportKeyboardAction(action, sceneType)

    /**
     * Same as reportKeyboardExposure.
     */
    fun reportPanelExposure(action: KeyboardAction, sceneType: SceneType) = reportKeyboardAction(action, sceneType)

    /** A toolbar item clicked, by its type and the category it stands in on the toolbar. */
    fun reportKeyboardClick(itemType: Int, source: ToolbarCategory) =
        reportKeyboardAction(KeyboardAction.keyboard_action_click_custom_toolbar, SceneType.scene_keyboard, itemType.toString(), source.value)

    /** Toolbar items before and after the user rearranged them. */
    fun reportToolbarChange(
        scene: SceneType,
        oldList: List<Int>?,
        newList: List<Int>?,
        oldMap: Map<Int, Any?>?,
        newMap: Map<Int, Any?>?,
    ) = reportKeyboardAction(
        KeyboardAction.keyboard_action_change_custom_toolbar, scene,
        "old=${oldList?.joinToString(",").orEmpty()}&new=${newList?.joinToString(",").orEmpty()}",
        "old_source=${oldMap.orEmpty()}&new_source=${newMap.orEmpty()}"
    )

    /**
     * A toolbar change made in the toolbar management scene.
     */
    fun reportSourceMapChange(oldList: List<Int>?, newList: List<Int>?, oldMap: Map<Int, Any?>?, newMap: Map<Int, Any?>?) =
        reportToolbarChange(SceneType.scene_keyboard_toolbar_manage, oldList, newList, oldMap, newMap)

    // ---- app pages ----

    fun reportAppSceneWithDefaults(scene: ReportScene, action: ReportAction, extra: String = "") {
        // Every app-page action shares this id.
        val logId = "wt_stat_app_user_action_report"
        // Both the name and the number of the scene and the action are sent. The action number
        // goes into candidateCount.
        launchReport { timestamp ->
            sendReport(logId, ImeStats.newBuilder()
                .setSessionInfo(getRequest(logId, timestamp = timestamp))
                .setEngineVersion(AppBuildInfo.ENGINE_VERSION)
                .setSceneName(scene.name)
                .setSceneId(scene.number.toString())
                .setSceneKey(action.name)
                .setCandidateCount(action.number.toLong())
                .setExtraInfo(extra))
        }
    }

    /** Where a deep link or scheme opened the app and what it carried. */
    fun reportScheme(source: String, extra: String?) {
        // One id for every scheme opening.
        val logId = "wt_stat_app_scheme_report"
        // A null extra is sent as "".
        launchReport { timestamp ->
            sendReport(logId, InputConfig.newBuilder()
                .setSettings(getRequest(logId, timestamp = timestamp))
                .setLabel(source)
                .setRemark(extra ?: ""))
        }
    }

    /** Which of the privacy and setting pages asked for the log upload (1 to 4). */
    fun reportImeLog(scene: Long) {
        // One id for every log-upload request.
        val logId = "wt_stat_ime_log_report"
        // The data-log switch is read again when the job runs and sent in total.
        launchReport { timestamp ->
            sendReport(logId, UsageRecord.newBuilder()
                .setInfo(getRequest(logId, timestamp = timestamp))
                .setCount(scene)
                .setTotal(if (isReportEnabled()) 1L else 0L))
        }
    }

    /** The input method the user switched to, when it is not this one. */
    fun reportImeSwitch(imeName: String) {
        // One id for every switch to another input method.
        val logId = "wt_stat_ime_switch_report"
        // The keyboard sent is the one current when the job runs.
        launchReport { timestamp ->
            sendReport(logId, EngineInfoConfig.newBuilder()
                .setEngineInfo(getRequest(logId, timestamp = timestamp))
                .setKeyboardType(getSceneConfig())
                .setText(imeName))
        }
    }

    /**
     * Records the package and the input method current at a keyboard switch.
     */
    fun reportKeyboardSwitch(packageName: String, curIme: String) {
        // Shares InputConfig with the scheme and keyboard-lost records but has its own id.
        val logId = "wt_stat_keyboard_switch_report"
        // As in the other records, the keyboard is read on the report thread.
        launchReport { timestamp ->
            sendReport(logId, InputConfig.newBuilder()
                .setSettings(getRequest(logId, timestamp = timestamp))
                .setLabel(packageName)
                .setKeyboardType(getSceneConfig())
                .setRemark(curIme))
        }
    }

    // ---- exceptions and counters ----

    fun reportTypeEvent(type: ExceptionType, value: Long = 0L, message: String = "", size: Long = 0L) =
        launchReport(ExceptionEventReporter(type, value, message, size))

    /**
     * A short form of reportTypeEvent with size 0.
     */
    fun report(type: ExceptionType, value: Long = 0L, message: String = "") = reportTypeEvent(type, value, message)

    /**
     * Sends an exception record dated at timeMs, not at the time of the call.
     */
    fun reportExceptionEventAt(type: ExceptionType, value: Long, message: String, timeMs: Long, size: Long = 0L) {
        // Shares its id with the exception records launched by reportTypeEvent.
        val logId = "wt_stat_exception_report"
        // No launchReport here: the message is built on the caller's thread and only the send is
        // queued.
        sendReport(logId, ErrorReport.newBuilder()
            .setHeader(getRequest(logId, timestamp = timeMs))
            .setErrorKind(type)
            .setHitCount(value)
            .setSizeBytes(size)
            .setErrorMessage(message))
    }

    /** A counted app event: its metric, a time or count, and two numbers. */
    fun reportSpecialEvent(type: StatMetric, time: Long, extra: String? = null, num1: Long = 0L, num2: Long = 0L) {
        // The launch timestamp becomes the header time, and a null extra is sent as "".
        launchReport { timestamp -> reportAppOperationStatus(timestamp, type, time, extra ?: "", num1, num2) }
    }

    // ---- offline mode ----

    fun reportOfflineSourceStat(
        action: ExposureType,
        mode: OfflineMode,
        source: StandaloneSource = StandaloneSource.wt_stat_offline_source_invalid,
        traceId: String = "",
    ) = launchReport(ReportStandaloneModeAction(traceId, mode, action, source))

    /**
     * The button name is passed on as the trace id.
     */
    fun reportUserAction(action: ExposureType, mode: OfflineMode, source: StandaloneSource, button: String) =
        reportOfflineSourceStat(action, mode, source, button)

    // ---- push ----

    /** The device's push token, with the device it belongs to. */
    fun reportToken(token: String) = launchReport { timestamp -> reportAppPushInfoCoroutine(timestamp, token) }

    /**
     * Records what happened to a push token and the request id it belonged to.
     */
    fun reportTokenAction(action: PushAction, token: String, reqId: String) {
        // One id for every push action.
        val logId = "wt_stat_push_user_action_report"
        // The token is sent as "push_id=<token>" in the token field, and reqId goes into message.
        launchReport { timestamp ->
            sendReport(logId, PushRequest.newBuilder()
                .setTarget(getRequest(logId, timestamp = timestamp))
                .setAction(action)
                .setToken("push_id=$token")
                .setMessage(reqId))
        }
    }

    // ---- tips, fonts, candidates: the jobs above ----

    fun reportTips(action: TipsAction, style: TipsStyle, purpose: TipsPurpose, content: String) =
        launchReport(TipToastActionReportJob(action, style, purpose, content))

    /**
     * requestId comes from the clicked candidate's searchId. The original before-text and the
     * composing text are passed as null, so the debug line prints "null" for both.
     */
    fun reportCandidateClick(
        logId: String?,
        word: String?,
        index: Int,
        source: Int,
        pendingInput: String?,
        topCandidates: List<CandidateWithExtra>?,
        cloudServiceVersion: Long,
        editTextType: Long,
        aroundTextBefore: String,
        abTestHitInfo: String?,
        currentCandidate: CandidateWithExtra,
        clickSource: Long,
        duration: Long,
        abTestHitInfoDuringSearch: AbTestHitInfo?,
        typingNum: Int,
    ) = launchReport(ClickCandidateReportJob(
        logId, word, index, source, pendingInput, topCandidates, aroundTextBefore, editTextType, abTestHitInfo,
        cloudServiceVersion, currentCandidate, duration, currentCandidate.searchId, abTestHitInfoDuringSearch,
        typingNum, clickSource, null, null,
    ))

    /** A cloud candidate shown or clicked; the gap is measured from the request. */
    fun reportCloudCandidate(
        type: ExposeClickType,
        cloudCandidateType: CloudCandidateType,
        codeLength: Int,
        selectIndex: Int,
        candidate: CandidateWithExtra?,
    ) {
        // The gap is now minus the time the candidate was recommended. With now at 10,500 and
        // recommendTime at 10,200 it is 300. A null candidate or source gives 0.
        val gap = candidate?.sourceIterator?.let { ServerClock.now() - it.recommendTime } ?: 0L
        // The handler runs right away on the caller's thread with the gap.
        CloudCandidateActionHandler(type, cloudCandidateType, codeLength, selectIndex, candidate)(gap)
    }

    // ---- resources and timings ----

    /** A resource load ended: its state, type, id, time taken, serial and extra info. */
    fun reportResourceAction(state: LoadState, type: Int, resourceId: String, costTime: Long, serialId: String, extra: String) {
        // One id for every resource load.
        val logId = "wt_stat_resource_load_report"
        // The resource type goes into name as decimal text, and the time taken goes into
        // timestamp.
        launchReport { timestamp ->
            sendReport(logId, ProductRecord.newBuilder()
                .setProduct(getRequest(logId, timestamp = timestamp))
                .setLoadType(state)
                .setKey(resourceId)
                .setName(type.toString())
                .setTimestamp(costTime)
                .setNote(serialId)
                .setExtraInfo(extra))
        }
    }

    /**
     * Records one traced voice step: its scene, PCM type, time taken and extra text.
     */
    fun reportVoiceTracing(sceneReport: String, pcmType: PcmType, costTime: Long, ext: String) {
        // One id for all voice tracing.
        val logId = "wt_stat_voice_tracing_report"
        // The launch timestamp goes into the header and again into the record; scene and ext are
        // joined as "scene&ext".
        launchReport { timestamp ->
            sendReport(logId, SpeechEvent.newBuilder()
                .setInfo(getRequest(logId, timestamp = timestamp))
                .setTimestamp(timestamp)
                .setContext5("$sceneReport&$ext")
                .setDurationMs(costTime)
                .setPcmType(pcmType))
        }
    }

    /** Times of one image preview: total, read, copy, load, download, the result and the size. */
    fun reportImagePreviewResult(totalTime: Long, readTime: Long, copyTime: Long, loadTime: Long, downloadTime: Long, result: Long, size: Long) {
        // The image-preview times fill metric slots 2 to 8 in argument order.
        val logId = "wt_stat_image_preview_report"
        // No units are converted; the values are sent as the caller measured them.
        launchReport { timestamp ->
            sendReport(logId, KeyboardMetrics.newBuilder()
                .setDetail(getRequest(logId, timestamp = timestamp))
                .setMetric2(totalTime)
                .setMetric3(readTime)
                .setMetric4(copyTime)
                .setMetric5(loadTime)
                .setMetric6(downloadTime)
                .setMetric7(result)
                .setMetric8(size))
        }
    }

    /** Clipboard entry times: last use, modify, last copy, shown, removed, its state and size. */
    fun reportTiming(lastUseTime: Long, modifyTime: Long, lastCopyTime: Long, showTime: Long, removeTime: Long, state: Long, byteSize: Long) {
        // The clipboard times use the same KeyboardMetrics slots as the image preview, told apart
        // only by the log id.
        val logId = "wt_stat_clipboard_timing_report"
        // As elsewhere, the header uses the launch timestamp.
        launchReport { timestamp ->
            sendReport(logId, KeyboardMetrics.newBuilder()
                .setDetail(getRequest(logId, timestamp = timestamp))
                .setMetric2(lastUseTime)
                .setMetric3(modifyTime)
                .setMetric4(lastCopyTime)
                .setMetric5(showTime)
                .setMetric6(removeTime)
                .setMetric7(state)
                .setMetric8(byteSize))
        }
    }

    /** One clipboard sent to a group: type, version, notify time, upload cost, request and receive times, result, size. */
    fun reportTimingSummary(type: Number, version: Long, notifyTime: Long, uploadCost: Long, requestTime: Long, receiveTime: Long, result: Long, size: Long) {
        // This record fills slots 2 to 9.
        val logId = "wt_stat_group_clipboard_timing_report"
        // type.toLong() drops any fraction, so 2.7 is sent as 2.
        launchReport { timestamp ->
            sendReport(logId, KeyboardMetrics.newBuilder()
                .setDetail(getRequest(logId, timestamp = timestamp))
                .setMetric2(type.toLong())
                .setMetric3(version)
                .setMetric4(notifyTime)
                .setMetric5(uploadCost)
                .setMetric6(requestTime)
                .setMetric7(receiveTime)
                .setMetric8(result)
                .setMetric9(size))
        }
    }

    /** The process's cold-start timings, sent as wt_process_start. */
    fun reportPerformanceStats(initializeTime: Long, createSessionTime: Long, sessionType: Long, configDictTime: Long, addCellDictTime: Long, initNetworkTime: Long, totalTime: Long, processStartTime: Long, dictGetTime: Long, firstKbTime: Long, clickCacheLen: Long, firstClickCallbackCost: Long, clickCacheTime: Long) =
        launchReport(ProcessStartReporter(initializeTime, createSessionTime, sessionType.toInt(), configDictTime, addCellDictTime, initNetworkTime, totalTime, processStartTime, dictGetTime, firstKbTime, clickCacheLen, firstClickCallbackCost, clickCacheTime))

    /** The hot-start timings, sent as wt_process_hot_start. */
    fun reportNumericStats(createSessionTime: Long, sessionType: Long, configDictTime: Long, addCellDictTime: Long, totalTime: Long, dictGetTime: Long, firstKbTime: Long, clickCacheLen: Long, firstClickCallbackCost: Long, clickCacheTime: Long) =
        launchReport(ProcessHotStartReportSuspend(createSessionTime, sessionType.toInt(), configDictTime, addCellDictTime, totalTime, dictGetTime, firstKbTime, clickCacheLen, firstClickCallbackCost, clickCacheTime))

    // ---- battery ----

    fun reportBatteryStat(
        tag: BatteryReportTag,
        scope: String,
        tenMinuteIndex: Number,
        value1: Double,
        value2: Double,
        value3: Double = 0.0,
        value4: Double = 0.0,
        value5: Double = 0.0,
        value6: Double = 0.0,
        otherState: String = "",
        reportTime: Long = System.currentTimeMillis(),
    ) {
        // Both battery methods share this id.
        val logId = "wt_stat_battery_report"
        // This is the only launched job here that ignores the launch timestamp. The header uses
        // reportTime, whose default is read when the call is made.
        launchReport {
            // The ten-minute index becomes a double in timeCost, and the six values fill the usage
            // slots in order.
            sendReport(logId, ImeEvent.newBuilder()
                .setSessionInfoFun(getRequest(logId, timestamp = reportTime))
                .setPowerModeFun(tag)
                .setSceneIdFun(scope)
                .setTraceIdFun(otherState)
                .setTimeCostFun(tenMinuteIndex.toDouble())
                .setCpuUsageFun(value1)
                .setMemoryUsageFun(value2)
                .setEnergyFun(value3)
                .setNetworkLatencyFun(value4)
                .setQueueDepthFun(value5)
                .setRetryCountFun(value6))
        }
    }

    /** Index of the single toolbar item [valueBit] stands for; -1 when it is not one bit. */
    private fun getToolbarItemIndex(valueBit: Int): Int =
        if (valueBit > 0 && valueBit and (valueBit - 1) == 0) Integer.numberOfTrailingZeros(valueBit) else -1

    // ---- clipboard ----

    fun reportClipboardAction(
        scene: ClipboardScene,
        action: ClipboardAction,
        extra: String = "",
        imageType: Long = 0L,
        position: Long = 0L,
        createTime: Long = 0L,
    ) = reportClipboard(scene, action, extra, 0L, position, imageType, createTime)

    /**
     * _int6 becomes the image type, which reportClipboardAction passes on as the update index.
     */
    fun reportClipboardEvent(scene: ClipboardScene, action: ClipboardAction, extra: String = "", _int6: Long = 0L) =
        reportClipboardAction(scene, action, extra, imageType = _int6)

    /**
     * Clearing is sent as an ordinary clipboard action with default fields.
     */
    fun reportClipboardClear(scene: ClipboardScene, action: ClipboardAction) = reportClipboardAction(scene, action)

    /**
     * Same as reportClipboardClear.
     */
    fun reportSceneWithDefaults(scene: ClipboardScene, action: ClipboardAction) = reportClipboardAction(scene, action)

    /**
     * reportClipboardAction calls this with totalCount 0, foldIndex set to the position and
     * updateIndex set to the image type.
     */
    fun reportClipboard(
        scene: ClipboardScene,
        action: ClipboardAction,
        extendInfo: String,
        totalCount: Long,
        foldIndex: Long,
        updateIndex: Long,
        updatedAt: Long,
    ) {
        // All clipboard actions share this id.
        val logId = "wt_stat_clipboard_user_action_report"
        // The scene and action go in by name, and the action number goes into extra.
        launchReport { timestamp ->
            sendReport(logId, InputEventRecord2.newBuilder()
                .setCommonInfo(getRequest(logId, timestamp = timestamp))
                .setPageUrl(scene.name)
                .setContext3(action.name)
                .setText(extendInfo)
                .setCount(totalCount)
                .setSeq(foldIndex)
                .setFlags(updateIndex)
                .setStartTime(updatedAt)
                .setExtra(action.number.toLong()))
        }
    }

    // ---- find words ----

    fun reportSceneWithDefaults(action: FindWordsAction, scene: ClickScene, value: Number = 0L, wordCount: Int = 0) =
        launchReport(ReportHandWriteFindWordAction(action, scene, ImeLogReportMgr.getSessionId(), value.toLong(), wordCount))

    /**
     * Counts and word length are 0.
     */
    fun reportFindWordsClick(action: FindWordsAction, position: ClickScene) = reportSceneWithDefaults(action, position)

    /**
     * Same as reportFindWordsClick.
     */
    fun reportFindWordsDetail(action: FindWordsAction, scene: ClickScene) = reportSceneWithDefaults(action, scene)

    /**
     * Only the length of the text in UTF-16 chars is sent, never the text.
     */
    fun reportActionText(action: FindWordsAction, clickScene: ClickScene, text: String) =
        reportSceneWithDefaults(action, clickScene, wordCount = text.length)

    /**
     * Passes the word count and leaves the value at 0.
     */
    fun reportFindWordsAction(action: FindWordsAction, scene: ClickScene, wordCount: Int = 0) =
        reportSceneWithDefaults(action, scene, wordCount = wordCount)

    /**
     * Same as reportActionText.
     */
    fun reportFindWordsText(action: FindWordsAction, scene: ClickScene, text: String) = reportActionText(action, scene, text)

    // ---- common terms ----

    fun reportCommonTermsEvent(action: CommonTermsAction, itemId: String, extra: String = "", sessionId: String = "", position: Int = 0) {
        // All common-terms actions share this id.
        val logId = "wt_stat_common_terms_user_action_report"
        // position goes into the timestamp field and sessionId into sourceLanguage.
        launchReport { timestamp ->
            sendReport(logId, TranslateConfig.newBuilder()
                .setEngineInfo(getRequest(logId, timestamp = timestamp))
                .setKeyboardType(getSceneConfig())
                .setTermsType(action)
                .setTag(itemId)
                .setContext(extra)
                .setSourceLanguage(sessionId)
                .setTimestamp(position.toLong()))
        }
    }

    /**
     * The content is sent only as its hash text: "ab" gives "3105" (97 × 31 + 98). Null content
     * gives "". extra is used first, then pageId, then "".
     */
    fun reportCommonTermsAction(action: CommonTermsAction, content: String?, extra: String?, sessionId: String, pageId: String?, position: Int) =
        reportCommonTermsEvent(action, content?.hashCode()?.toString() ?: "", extra ?: pageId ?: "", sessionId, position)

    /**
     * The page goes into the extra slot and position stays 0.
     */
    fun reportCustomPhraseAction(action: CommonTermsAction, itemId: String = "", sessionId: String = "", page: String = "") =
        reportCommonTermsEvent(action, itemId, page, sessionId)

    /**
     * The tags become the item id and the request id the session id.
     */
    fun reportPhraseAction(action: CommonTermsAction, tags: String, requestId: String = "", actionContext: String = "") =
        reportCommonTermsEvent(action, tags, actionContext, requestId)

    /**
     * No item id. The page id fills the session slot.
     */
    fun reportSpecialEvent(action: CommonTermsAction, extParams: String = "", _pageId: String = "") =
        reportCommonTermsEvent(action, "", extParams, _pageId)

    /**
     * No extra. The request id fills the session slot and the selection index the position.
     */
    fun reportSpecialEvent(eventId: CommonTermsAction, itemId: String, requestId: String, selectIndex: Int) =
        reportCommonTermsEvent(eventId, itemId, "", requestId, selectIndex)

    // ---- translate while writing ----

    fun reportModuleScene(
        action: TranslateInputAction,
        scene: TranslateInputScene,
        sessionKey: String,
        hasLastSourceContent: Boolean,
        inputTextState: String = "",
        duration: Long = 0L,
        diffState: Int = 0,
        optionalId: Int = 0,
    ) = reportInputWithDefaults(action, scene, sessionKey, hasLastSourceContent, diffState, "", "", "",
        if (optionalId != 0) "language=$optionalId" else "", inputTextState, duration)

    /** Contents are sent only with the send action, under the content event. */
    fun reportInputWithDefaults(
        action: TranslateInputAction,
        scene: TranslateInputScene,
        sessionKey: String,
        hasLastSourceContent: Boolean,
        diffState: Int = 0,
        lastSourceContent: String = "",
        lastContent: String = "",
        currentContent: String = "",
        abTestParam: String = "",
        inputTextState: String = "",
        duration: Long = 0L,
    ) {
        // The content id is chosen as soon as any of the three texts is non-empty. With all three
        // empty the action id is used, so content and actions can be sampled apart.
        val logId = if (lastSourceContent.isEmpty() && lastContent.isEmpty() && currentContent.isEmpty()) {
            "wt_stat_translate_input_user_action_report"
        } else {
            "wt_stat_translate_input_content_report"
        }
        // The launch timestamp is passed as reportTranslatingTextAction's sessionId, which becomes
        // the header time. The duration goes in as the language choice, and the input state, when
        // present, is added as "&input_state=".
        launchReport { timestamp ->
            reportTranslatingTextAction(
                timestamp, logId, ModuleType.translate_input_module_real_time_translation, action, scene,
                TranslateInputLanguage.translate_input_language_setting_invalid, sessionKey, hasLastSourceContent,
                diffState, lastSourceContent, lastContent, currentContent, duration.toInt(),
                if (inputTextState.isEmpty()) abTestParam else "$abTestParam&input_state=$inputTextState"
            )
        }
    }

    // ---- text refinement ----

    fun reportActionEvent(
        action: TextRefinementAction,
        source: TextRefinementSource,
        reportId: String,
        sceneCode: String = "",
        totalLatencyMs: Long = 0L,
        exposureLatencyMs: Long = 0L,
        recommendLatencyMs: Long = 0L,
        failReason: String = "",
        editLength: Long = 0L,
        editDistance: Long = 0L,
    ) = reportInputAction(action, source, reportId, sceneCode, totalLatencyMs, recommendLatencyMs + exposureLatencyMs,
        editLength, editDistance, errorCode = failReason)

    /** The texts go only into the content event; [reportActionEvent] sends none. */
    fun reportInputAction(
        action: TextRefinementAction,
        source: TextRefinementSource,
        reportId: String,
        sceneCode: String = "",
        totalLatencyMs: Long = 0L,
        recommendLatencyMs: Long = 0L,
        editLength: Long = 0L,
        editDistance: Long = 0L,
        originalText: String = "",
        optimizedText: String = "",
        finalText: String = "",
        errorCode: String = "",
    ) {
        // As in reportInputWithDefaults, any non-empty text selects the content id.
        val logId = if (originalText.isEmpty() && optimizedText.isEmpty() && finalText.isEmpty()) {
            "wt_stat_text_refinement_user_action_report"
        } else {
            "wt_stat_text_refinement_content_report"
        }
        // The arguments are placed by position: recommend latency goes into isDiff, edit distance
        // into finalDiffCnts, the error code into context, the edit length into isVoice and the
        // scene code into triggerScene. The input level is read now, on the caller's thread.
        reportTextRefinementAction(
            logId, reportId, getInputLevel().toString(), action, source, originalText.length.toLong(),
            totalLatencyMs, recommendLatencyMs, editDistance, originalText, optimizedText, finalText,
            errorCode, editLength, sceneCode
        )
    }

    // ---- AI writing ----

    fun reportItemAction(
        action: ActionType,
        itemType: AiWriteMode,
        itemId: String,
        itemName: String,
        itemIndex: Int,
        actionSource: ActionSource,
        requestId: String,
        costTime: Long,
        reportTime: Long,
        actionContext: String,
        lastSendReportId: String,
        screenStatus: CandidateScreenStatus,
        sceneType: String,
    ) = reportInspirationUserAction(action, lastSendReportId, itemType, itemId, itemName, itemIndex, actionSource,
        requestId, costTime, actionContext, screenStatus, sceneType)

    /**
     * The query and the A/B parameter are added to the action context as "&query=" and "&ab=".
     */
    fun reportAiWriteAction(
        action: ActionType,
        itemType: AiWriteMode,
        itemId: String,
        itemName: String,
        itemIndex: Int,
        actionSource: ActionSource,
        requestId: String,
        costTime: Long,
        reportTime: Long,
        actionContext: String,
        query: String,
        lastSendReportId: String,
        screenStatus: CandidateScreenStatus,
        abTestParam: String,
        sceneType: String,
    ) = reportInspirationUserAction(action, lastSendReportId, itemType, itemId, itemName, itemIndex, actionSource,
        requestId, costTime, "$actionContext&query=$query&ab=$abTestParam", screenStatus, sceneType)

    // ---- fonts ----

    fun reportFontFilterAction(action: FontFilterAction, source: String, exposeNum: Long, clickNum: Long, typeName: String, itemIndex: String, keyboardEnterType: Int) =
        launchReport(FontFilterUserActionReportJob(action, itemIndex, keyboardEnterType, source, exposeNum, clickNum, typeName))

    /**
     * An empty item index is sent as the font-filter package name.
     */
    fun reportActionSource(action: FontFilterAction, source: String, exposeNum: Long, clickNum: Long, typeName: String, keyboardEnterType: Int) =
        reportFontFilterAction(action, source, exposeNum, clickNum, typeName, "", keyboardEnterType)

    /** Text typed while a font was used: the text, whether in a WeChat chat, enter type, whether a font was on. */
    fun reportQuery(text: String, isWeChatChat: Long, keyboardEnterType: Int, fontUsed: Boolean) {
        // The typed text goes into a content record.
        val logId = "wt_stat_user_query"
        // The header is anonymous, so this record carries no session id.
        launchReport { timestamp ->
            sendReport(logId, CandidateRequest.newBuilder()
                .setInfo(getRequest(logId, true, timestamp = timestamp))
                .setKeyboardType(getSceneConfig())
                .setInput(text)
                .setCandidateScene(keyboardEnterType)
                .setSequence(isWeChatChat)
                .setSource(if (fontUsed) "font" else ""))
        }
    }

    // ---- voice input ----

    fun reportVoiceInputAction(
        action: VoiceInputAction,
        scene: SceneType2,
        refinedWordCount: Int = 0,
        extContent: String = "",
        isShowOfflineResult: Boolean = false,
        sendReportId: String = "",
        requestId: String = "",
        chatId: String = "",
        isChat: Boolean = false,
        isDiffType: Int = 0,
        rowText: String = "",
        rawWordCount: Int = 0,
        isDiffEvaluation: Boolean = false,
        failReason: String = "",
        isDiffUserDict: ApplyStatus = ApplyStatus.NotApplied,
        keyboardSource: Long = 0L,
        isTextRefinement: Long = 0L,
        sendStatus: Long = 0L,
    ) {
        // All voice input actions share this id.
        val logId = "wt_stat_voice_input_user_action_report"
        // The booleans are sent as 0/1 pairs in extraData, for example
        // "offline=1&chat=0&diff=2&diff_eval=0&user_dict=…". A non-empty failReason is added to
        // extContent after "&".
        launchReport { timestamp ->
            sendReport(logId, VoiceRequest.newBuilder()
                .setSettings(getRequest(logId, timestamp = timestamp))
                .setKeyboardType(getSceneConfig())
                .setEngineVersion(AppBuildInfo.ENGINE_VERSION)
                .setVoiceInputAction(action)
                .setCandidateScene(scene.number)
                .setPacketCount(refinedWordCount.toLong())
                .setFrameCount(rawWordCount.toLong())
                .setExtraInfo(if (failReason.isEmpty()) extContent else "$extContent&$failReason")
                .setExtraData("offline=${if (isShowOfflineResult) 1 else 0}&chat=${if (isChat) 1 else 0}&diff=$isDiffType&diff_eval=${if (isDiffEvaluation) 1 else 0}" +
                    "&user_dict=${isDiffUserDict.value}&keyboard_source=$keyboardSource&refinement=$isTextRefinement&send_status=$sendStatus")
                .setVoiceSessionTag(sendReportId)
                .setRequestId(requestId)
                .setCorrelationId(chatId)
                .setTranscript(rowText))
        }
    }

    /**
     * Every optional field keeps its default.
     */
    fun reportVoiceInputEvent(action: VoiceInputAction, scene: SceneType2) = reportVoiceInputAction(action, scene)

    /**
     * Same as reportVoiceInputEvent.
     */
    fun reportWetypeVoiceInputNew(action: VoiceInputAction, sceneId: SceneType2) = reportVoiceInputAction(action, sceneId)

    /**
     * Same as reportVoiceInputEvent.
     */
    fun report(action: VoiceInputAction, scene: SceneType2) = reportVoiceInputAction(action, scene)

    /**
     * Only the failure reason is added to the default record.
     */
    fun reportVoiceOpen(action: VoiceInputAction, scene: SceneType2, failReason: String) =
        reportVoiceInputAction(action, scene, failReason = failReason)

    // ---- kaomoji ----

    fun reportKaomojiAction(
        action: KaomojiAction,
        emoticonText: String,
        pendingText: String,
        isAssociation: Boolean,
        candidateList: String,
        kaomojiIndex: Int,
        candidateScreenStatus: CandidateScreenStatus,
        emoticonType: KaomojiType,
        sentType: SentType,
    ) = reportKaomojiSelection(action, "", emoticonText, pendingText, isAssociation, candidateList, "",
        kaomojiIndex, candidateScreenStatus, emoticonType, sentType)

    /** The query around the cursor goes only into the content event. */
    fun reportKaomojiSelection(
        action: KaomojiAction,
        query: String,
        emoticonText: String,
        pendingText: String,
        isAssociation: Boolean,
        candidateList: String,
        isCorrectionSelection: String,
        kaomojiIndex: Int,
        candidateScreenStatus: CandidateScreenStatus,
        emoticonType: KaomojiType,
        sentType: SentType,
    ) {
        // An empty query selects the user-action id; any query selects the content id.
        val logId = if (query.isEmpty()) "wt_stat_kaomoji_user_action_report" else "wt_stat_kaomoji_content_report"
        // The session key comes from the report manager when the job runs.
        launchReport { timestamp ->
            sendReport(logId, InputEventRecord.newBuilder()
                .setInfo(getRequest(logId, timestamp = timestamp))
                .setKeyboardType(getSceneConfig())
                .setEngineVersion(AppBuildInfo.ENGINE_VERSION)
                .setActionType(action)
                .setEmoticon(emoticonText)
                .setPinyin(pendingText)
                .setPageId(if (isAssociation) "association" else "candidate")
                .setSelection(candidateList)
                .setTraceId(isCorrectionSelection)
                .setSymbol(kaomojiIndex.toString())
                .setCandidateStatus(candidateScreenStatus)
                .setKaomojiType(emoticonType)
                .setSentType(sentType)
                .setInputText(query)
                .setSessionKey(ImeLogReportMgr.getSessionId()))
        }
    }

    /**
     * The job is built now and runs later with the launch timestamp.
     */
    fun reportWord(word: String) = launchReport(ExpectWordInDictReporter(word))

    /**
     * The version goes into the job as the Int given.
     */
    fun reportBundleStatus(state: DownloadState, result: UpdateResult, bundleName: String, version: Int) =
        launchReport(ReportRnPatchAction(state, result, bundleName, version))

    /**
     * The synthesis flag becomes 1 or 0, and the report is invoked with the launch timestamp.
     */
    fun reportGlideSticker(picture: RequestTiming, enterSource: Int, synthesisStatus: Boolean) =
        launchReport { timestamp -> StickerPictureLoadReport(picture, enterSource, if (synthesisStatus) 1L else 0L)(timestamp) }

    /** Settings the user runs with, sent at most every half hour by the periodic reports. */
    fun reportAppState() {
        // One id for the periodic app-state record.
        val logId = "wt_stat_app_state_report"
        // accessTime is the time since this object's start, taken when the job runs.
        launchReport { timestamp ->
            sendReport(logId, AppInfo.newBuilder()
                .setSettings(getRequest(logId, timestamp = timestamp))
                .setKeyboardType(getSceneConfig())
                .setEngineVersion(AppBuildInfo.ENGINE_VERSION)
                .setAppVersion(AppBuildInfo.versionFullName)
                .setAppName(AppBuildInfo.packageName)
                .setCreateTime(startTime)
                .setAccessTime(System.currentTimeMillis() - startTime)
                .setCandidateScene(getInputLevel()))
        }
    }

    /** Process start-up: how long ago the process started and whether data logging is on. */
    fun reportStartup() {
        // One id for the start-up record.
        val logId = "wt_stat_app_startup_report"
        // endTime is monotonic milliseconds since startElapsed, so wall-clock changes do not
        // affect it.
        launchReport { timestamp ->
            sendReport(logId, UsageStats.newBuilder()
                .setInfo(getRequest(logId, timestamp = timestamp))
                .setStartTime(startTime)
                .setEndTime(SystemClock.elapsedRealtime() - startElapsed)
                .setTotalCount(if (isReportEnabled()) 1L else 0L))
        }
    }

    /** A private command an app sent to the keyboard, with the keys of its data. */
    fun reportPrivateCommand(packageName: String, action: String, data: Bundle?) {
        // Records private commands that apps sent to the keyboard.
        val logId = "wt_stat_private_command_report"
        // Only the key names are sent, sorted so the same bundle always gives the same text: keys
        // "b" and "a" give "a,b". A null bundle gives "".
        launchReport { timestamp ->
            sendReport(logId, AppInfo.newBuilder()
                .setSettings(getRequest(logId, timestamp = timestamp))
                .setPackageName(packageName)
                .setAppName(action)
                .setExtra(data?.keySet()?.sorted()?.joinToString(",") ?: ""))
        }
    }

    /** Input view started in [packageName]: editor action, start type and whether third-party mode is on. */
    fun reportStartInputView(packageName: String?, actionType: Int, startType: Int, thirdParty: Long) {
        // One id for every input view start.
        val logId = "wt_stat_start_input_view_report"
        // A null package name is sent as "", and the third-party flag goes into modifyTime.
        launchReport { timestamp ->
            sendReport(logId, AppInfo.newBuilder()
                .setSettings(getRequest(logId, timestamp = timestamp))
                .setPackageName(packageName ?: "")
                .setKeyboardType(getSceneConfig())
                .setCandidateScene(actionType)
                .setUsageCount(startType.toLong())
                .setModifyTime(thirdParty))
        }
    }

    /** A package installed through the keyboard: text, action, error, id, message and times. */
    fun reportPackageInstall(text: String, action: String, errorCode: Long?, cid: String?, errorMsg: String?, timeConsume: Long, allTimeDiff: Long, bundle: Bundle?) {
        // One id for every package install.
        val logId = "wt_stat_package_install_report"
        // Only the text length is sent. A null cid prints "null", a null error code becomes 0, and
        // the package name is read from the bundle.
        launchReport { timestamp ->
            sendReport(logId, AppInfo.newBuilder()
                .setSettings(getRequest(logId, timestamp = timestamp))
                .setPackageName(bundle?.getString("package_name") ?: "")
                .setAppName(action)
                .setExtra7("text_len=${text.length}&cid=$cid")
                .setExtra(errorMsg.orEmpty())
                .setUsageCount(errorCode ?: 0L)
                .setCreateTime(timeConsume)
                .setModifyTime(allTimeDiff))
        }
    }

    /** Voice start result: code, error type and error code. */
    fun reportVoiceAction(code: Int, errType: Int, errCode: Int) {
        // The three codes fill metric slots 2 to 4.
        val logId = "wt_stat_voice_start_report"
        // The Ints are widened to Long with no change in value.
        launchReport { timestamp ->
            sendReport(logId, KeyboardMetrics.newBuilder()
                .setDetail(getRequest(logId, timestamp = timestamp))
                .setMetric2(code.toLong())
                .setMetric3(errType.toLong())
                .setMetric4(errCode.toLong()))
        }
    }

    /** A log line a web page asked to report, sent at its sample rate unless forced. */
    fun reportLog(logId: String, content: String, oriContent: String, sampleRate: Float, sendId: String, forceRate: Int) {
        // Any non-zero forceRate skips this check. Otherwise sampleRate counts per 1000: with 100,
        // nextFloat × 1000 falls below 100 a tenth of the time. Records that pass still face
        // sendReport's own ratio.
        if (forceRate == 0 && Random.nextFloat() * 1000f >= sampleRate) {
            return
        }
        // The web page's log id is used as it is given.
        launchReport { timestamp ->
            sendReport(logId, InputConfig.newBuilder()
                .setSettings(getRequest(logId, timestamp = timestamp))
                .setLabel(sendId)
                .setRemark(content))
            // The original content goes to the debug log after the record is queued.
            writeDebugLog(logId, oriContent)
        }
    }

    /** A file-transfer page event: the page, what was done, its context and extra. */
    fun postActionReport(scene: ReportScene, action: ReportAction, context: String = "", extra: String? = "") =
        reportAppSceneWithDefaults(scene, action, if (extra.isNullOrEmpty()) context else "$context;$extra")

    /** Heap, native heap and system memory of [processName], as bytes and JSON dumps. */
    fun reportMemory(
        heapSize: Long, recycled: Long, maxHeap: Long, used: Long,
        nativeUsed: Long, nativeSize: Long, nativeRecycled: Long,
        processName: String, amsPss: String, debugPss: String, processInfo: String, statusInfo: String,
        systemInfo: String, isForeground: Boolean,
    ) {
        // One id for every memory record.
        val logId = "wt_stat_memory_report"
        // The heap figures fill the CacheStats slots. The foreground flag and the PSS dumps go
        // into context, and the process, status and system dumps go into errorMessage.
        launchReport { timestamp ->
            sendReport(logId, CacheStatsEvent.newBuilder()
                .setHeader(getRequest(logId, timestamp = timestamp))
                .setStorageKey(processName)
                .setSizeBytes(heapSize)
                .setEvictCount(recycled)
                .setLoadMillis(maxHeap)
                .setHitCount(used)
                .setMissCount(nativeUsed)
                .setQueueMillis(nativeSize)
                .setRetryCount(nativeRecycled)
                .setContext("fg=${if (isForeground) 1 else 0}&ams=$amsPss&debug=$debugPss")
                .setErrorMessage("process=$processInfo&status=$statusInfo&system=$systemInfo"))
        }
    }

    /** Power use of one period: the parts' powers, the mobile radio time and the total. */
    fun reportBattery(
        tag: BatteryReportTag, scope: String, processTimeMin: Float,
        cpuPower: Double, screenPower: Double, wifiPower: Double, audioPower: Double, mobilePower: Double,
        bluetoothPower: Double, mobileActiveMs: Long, totalPower: Double, otherPower: Double,
        mode: String = "", version: Long = 0L,
    ) {
        // Shares its id with reportBatteryStat.
        val logId = "wt_stat_battery_report"
        // Unlike reportBatteryStat, the header uses the launch timestamp, and mode, version and
        // mobile radio time are packed into the trace text.
        launchReport { timestamp ->
            sendReport(logId, ImeEvent.newBuilder()
                .setSessionInfoFun(getRequest(logId, timestamp = timestamp))
                .setPowerModeFun(tag)
                .setSceneIdFun(scope)
                .setTraceIdFun("mode=$mode&version=$version&mobile_active_ms=$mobileActiveMs")
                .setTimeCostFun(processTimeMin.toDouble())
                .setCpuUsageFun(cpuPower)
                .setFrameRateFun(screenPower)
                .setNetworkLatencyFun(wifiPower)
                .setTouchLatencyFun(audioPower)
                .setQueueDepthFun(mobilePower)
                .setRetryCountFun(bluetoothPower)
                .setEnergyFun(totalPower)
                .setDiskUsageFun(otherPower))
        }
    }

    /** A voice result that came back wrong: the error codes, times, context and the audio message. */
    private fun reportEvent(
        localErrorCode: Int,
        errType: Int,
        errCode: Int,
        failureTime: Long,
        recoveryTime: Long,
        context: String,
        isOffline: Long,
        audioMsg: String,
    ) {
        // The values are handed on with the launch timestamp.
        launchReport { timestamp ->
            reportVoiceInputContentErrorCoroutine(
                timestamp, localErrorCode, errType, errCode, failureTime, recoveryTime, context, isOffline, audioMsg
            )
        }
    }

    /** The text an association was made for: the sent query once sent, else the text before the cursor. */
    fun getAroundText(selectType: WtStatAssociationSelectType, sendType: SentType, aroundText: ImeAroundText?, sentQuery: String): String =
        if (sendType != SentType.sent_type_invalid && sentQuery.isNotEmpty()) sentQuery else aroundText?.getBefore()?.toString() ?: ""

    /** What an offline-mode dictionary update is sent with: its source and the dictionaries in use. */
    fun getStandaloneModeUpdate(source: String): String =
        if (source.isEmpty()) "" else "source=$source&dict=${WxImeDictUtil.getDictInfoJson()}"

    // ---- AI questions and sessions ----

    /** An AI question action with the typed question, sent as the question content record. */
    fun reportAiQuestionAction(
        action: AiAction,
        itemName: String,
        itemIndex: Int,
        requestId: String,
        sendId: String,
        editTextType: Long,
        questionContent: String,
        userEditorScene: String?,
        queryLength: Long?,
        pageContentLoad: Long?,
        panelStatus: Long?,
        panelStayDuration: Long?,
        sentType: String?,
        bubbleType: String?,
        actionSource: ImeCloudRequestAiMgr.EntryPoint?,
        contentType: Long?,
        answerLoadDuration: Long?,
        answerContent: String?,
        sessionId: String?,
        actionContext: String?,
        templateId: String?,
        contentSourceFromRequestEditView: Boolean?,
        source: AiQuestionSource?,
        answerLength: Long,
    ) = launchReport(ReportRequestAiActionBlock(
        "wt_stat_ai_question_content_report", action, sendId, itemName, itemIndex, requestId, editTextType,
        questionContent, contentSourceFromRequestEditView, userEditorScene ?: "", queryLength, source, answerContent,
        pageContentLoad, panelStatus, panelStayDuration, contentType, sentType, bubbleType, actionSource,
        answerLoadDuration, answerLength, sessionId, actionContext, templateId, null,
    ))

    /** An action inside an AI session, without the question text. */
    fun reportAiSessionAction(
        action: AiAction,
        itemName: String,
        itemIndex: Int,
        sendId: String,
        editTextType: Long,
        queryLength: Long?,
        pageContentLoad: Long?,
        panelStayDuration: Long?,
        userEditorScene: String?,
        sentType: String?,
        actionSource: ImeCloudRequestAiMgr.EntryPoint?,
        source: AiQuestionSource?,
        contentType: Long?,
        bubbleType: String?,
        sessionId: String?,
        actionContext: String?,
        contentSourceFromRequestEditView: Boolean?,
        templateId: String?,
        requestId: String,
        answerLength: Long,
    ) = launchReport(RequestAiSessionActionReportBlock(
        "wt_stat_ai_session_user_action_report", action, itemName, itemIndex, editTextType, sendId, requestId,
        contentSourceFromRequestEditView, userEditorScene ?: "", queryLength, pageContentLoad, panelStayDuration,
        source, contentType, sentType, bubbleType, actionSource, answerLength, sessionId, actionContext, templateId, null,
    ))

    /** An action on an AI answer, sent as the AI user-action record. */
    fun reportAiAnswerAction(
        action: AiAction,
        itemName: String,
        itemIndex: Int,
        requestId: String,
        sendId: String,
        editTextType: Long,
        queryLength: Long?,
        panelStatus: Long?,
        panelStayDuration: Long?,
        pageContentLoad: Long?,
        source: AiQuestionSource?,
        userEditorScene: String?,
        sentType: String?,
        actionSource: ImeCloudRequestAiMgr.EntryPoint?,
        contentType: Long?,
        bubbleType: String?,
        answerLoadDuration: Long?,
        answerLength: Long?,
        sessionId: String?,
        actionContext: String?,
        templateId: String?,
        hitCache: Long?,
        webViewStatus: Long?,
        contentSourceFromRequestEditView: Boolean?,
        webViewReason: Long,
    ) = launchReport(AiUserActionReportJob(
        action, sendId, itemName, itemIndex, requestId, editTextType, contentSourceFromRequestEditView, userEditorScene,
        queryLength, panelStatus, panelStayDuration, source, pageContentLoad, contentType, sentType, bubbleType,
        actionSource, answerLoadDuration, sessionId, answerLength, hitCache, actionContext, templateId, null,
        webViewStatus, webViewReason,
    ))

    // ---- candidates and associations ----

    /** Candidates shown, keyed by the scene id; only the length of the text before the cursor. */
    fun reportCandidateExposure(
        sceneId: String,
        actionType: Int,
        editTextType: Long,
        aroundText: ImeAroundText,
        abTestHitInfo: String,
        topCandidates: List<Pair<Int, CandidateWithExtra>>,
    ) = launchReport(CandidateExposureReportBlock(
        sceneId, abTestHitInfo, topCandidates, actionType, editTextType, aroundText.getBefore().toString()
    ))

    /** The same exposure keyed by the session id, with the last words before the cursor. */
    fun reportCandidateSuffix(
        sessionId: String,
        actionType: Int,
        editTextType: Long,
        aroundText: ImeAroundText,
        abTestHitInfo: String,
        topCandidates: List<Pair<Int, CandidateWithExtra>>,
    ) = launchReport(CandidateExposureActionReporter(
        "wt_stat_candidate_exposure_content_report", sessionId, abTestHitInfo, topCandidates, actionType,
        editTextType, aroundText.getBefore().toString()
    ))

    /** A candidate picked from the list: its index, kind and the candidate list around it. */
    fun reportCandidateSelect(
        index: Int,
        source: Int,
        actionType: Int,
        editTextType: Long,
        topCandidates: List<CandidateWithExtra>,
        aroundText: ImeAroundText,
        currentCandidate: CandidateWithExtra,
        clickSource: Long,
        duration: Long,
        abTestHitInfoDuringSearch: AbTestHitInfo?,
        typingNum: Int,
    ) = launchReport(ReportClickCandidateAction(
        index, source, topCandidates, actionType, editTextType, aroundText.getBefore().toString(), currentCandidate,
        duration, abTestHitInfoDuringSearch, typingNum, clickSource
    ))

    /** Association candidates keyed by the session ids, with the text they were made for. */
    fun reportCandidateSend(
        sessionId: String,
        action: CommonAction,
        topCandidates: List<Pair<Int, CandidateWithExtra>>,
        sendType: SentType,
        selectType: WtStatAssociationSelectType,
        abTestParam: String,
        actionType: Int,
        editTextType: Long,
        associationScene: String,
        abTestHitInfoDuringSearch: AbTestHitInfo?,
        dropLastEmitType: Int?,
        dropLastEmitRuneSize: Int,
        aroundTextLength: Int,
        cloudSessionId: String,
        sentQuery: String?,
        aroundText: ImeAroundText,
    ) {
        // Read now, on the caller's thread, so the record names the keyboard of the association
        // even if the user switches before the job runs.
        val keyboardValue = ImeKeyboardSwitch.currentKeyboardValue()
        // The client time is the server clock when the job runs. The around-text length goes into
        // the action context.
        launchReport { timestamp ->
            reportAssociationActionSuspend(
                dropLastEmitType, dropLastEmitRuneSize, "wt_stat_association_session_report", ServerClock.now(),
                sessionId, action, selectType, sendType, aroundText, sentQuery ?: "", topCandidates,
                "around_len=$aroundTextLength", abTestParam, actionType, editTextType, associationScene,
                abTestHitInfoDuringSearch, keyboardValue, cloudSessionId, "", timestamp
            )
        }
    }

    /** Association candidates keyed by the scene ids, at the client time given, with the texts sent before. */
    fun reportAssociation(
        sceneId: String,
        action: CommonAction,
        topCandidates: List<Pair<Int, CandidateWithExtra>>,
        clientTimeMs: Long,
        sendType: SentType,
        selectType: WtStatAssociationSelectType,
        aroundText: ImeAroundText?,
        actionContext: String,
        abTestParam: String,
        actionType: Int,
        editTextType: Long,
        associationScene: String,
        abTestHitInfoDuringSearch: AbTestHitInfo?,
        dropLastEmitType: Int?,
        dropLastEmitRuneSize: Int,
        cloudSceneId: String,
        lastSentList: String,
        sentQuery: String?,
    ) {
        // As in reportCandidateSend, the keyboard is the one current at the call.
        val keyboardValue = ImeKeyboardSwitch.currentKeyboardValue()
        // The caller's clientTimeMs is sent in place of the job-time clock, with the list of texts
        // sent before.
        launchReport { timestamp ->
            reportAssociationActionSuspend(
                dropLastEmitType, dropLastEmitRuneSize, "wt_stat_association_user_action_report", clientTimeMs,
                sceneId, action, selectType, sendType, aroundText, sentQuery ?: "", topCandidates, actionContext,
                abTestParam, actionType, editTextType, associationScene, abTestHitInfoDuringSearch, keyboardValue,
                cloudSceneId, lastSentList, timestamp
            )
        }
    }

    // ---- special emoji and input events ----

    /** A special (easter-egg or activity) emoji action, without the text typed. */
    fun reportInputEvent(action: EmojiAction, itemId: String, keyWord: String = "", actionContext: String = "", clickPos: Int = 0) {
        // Read now, so the record keeps the ids current at the action and not ones changed later.
        val sendId = ImeLogReportMgr.getLastReportId()
        // The scene id is sent as the request id.
        val requestId = ImeLogReportMgr.getSceneId()
        // The bundle id is sent empty, and the click position fills the item index.
        launchReport { timestamp ->
            reportEggEmojiUserAction(
                timestamp, "wt_stat_special_emoji_user_action_report", action, sendId, requestId, itemId, "",
                clickPos, keyWord, actionContext
            )
        }
    }

    /** A pending-input error, counted as a custom exception with its code and context. */
    fun reportInputEvent(error: PendingInputError, extra: String) =
        reportTypeEvent(ExceptionType.exception_custom, error.code.toLong(), "pending_input=${error.name}&$extra")

    /** The same special emoji action with the text it was made for and the A/B params. */
    fun reportCorrectionSelection(
        action: EmojiAction,
        itemId: String,
        query: String,
        keyWord: String = "",
        abExp: String = "",
        clickPos: Int = 0,
        actionContext: String = "",
        requestId: String = ImeLogReportMgr.getSceneId(),
    ) {
        // As in reportInputEvent, the last report id is read at the call. requestId's default is
        // also read at the call.
        val sendId = ImeLogReportMgr.getLastReportId()
        // The content variant also carries the query and the A/B experiment text.
        launchReport { timestamp ->
            reportCloudEggEmojiActionCoroutine(
                timestamp, "wt_stat_special_emoji_content_report", action, sendId, requestId, query, itemId, "",
                abExp, clickPos, keyWord, actionContext
            )
        }
    }

    // ---- media recommendations ----

    /** A media item's content record: the query, the item and its times. */
    fun reportMediaAction(
        action: WindowExposure,
        requestId: String,
        sendId: String,
        query: String,
        itemType: WriteMediaType,
        itemId: String,
        itemIndex: Int,
        timeCost: Long,
        actionTime: Long,
        itemName: String,
        actionSource: WtMediaSource,
        mediaVersion: Int,
        abTestHitInfo: String,
        addInfo: String,
        queryStatus: Int,
        screenStatus: CandidateScreenStatus?,
        abTestParam: String,
    ) = launchReport { timestamp ->
        sendReport("wt_stat_media_content_report", mediaContent("wt_stat_media_content_report", timestamp, action, itemType, actionSource)
            .setPageName(requestId)
            .setPageTitle(sendId)
            .setQuery(query)
            .setCandidateText(itemId)
            .setQueryText(itemName)
            .setMediaTitle(addInfo)
            .setInputScheme("index=$itemIndex&version=$mediaVersion")
            .setDuration(timeCost)
            .setTimestamp(actionTime)
            .setQueryType(MediaQueryStatus.forNumber(queryStatus) ?: MediaQueryStatus.wt_media_query_invalid)
            .setCandidateScreenStatus(screenStatus ?: CandidateScreenStatus.wt_stat_candidate_screen_status_non_first)
            .setExtraInfo(abTestHitInfo)
            .setExtraData(abTestParam))
    }

    /** A recommended media text sent in place of the query. */
    fun reportMediaAction(
        action: WindowExposure,
        mediaType: WriteMediaType,
        source: WtMediaSource,
        query: String,
        sentText: String,
        subType: String,
        rankType: String,
        candidate: CandidateWithExtra,
    ) = launchReport { timestamp ->
        sendReport("wt_stat_media_recommend_report", mediaContent("wt_stat_media_recommend_report", timestamp, action, mediaType, source)
            .setQuery(query)
            .setQueryText(sentText)
            .setCandidateText(candidate.textString)
            .setPageName(subType)
            .setPageTitle(rankType)
            .setExtraData(ImeLogReportMgr.getAbTestParam()))
    }

    /** A recommended media item shown or clicked: where it stood and how long it took. */
    fun reportMediaItem(
        action: WindowExposure,
        mediaType: WriteMediaType,
        source: WtMediaSource,
        query: String,
        subType: String,
        rankType: String,
        position: Int,
        costTime: Long,
        extraInfo: ExtraInfo?,
    ) = launchReport { timestamp ->
        sendReport("wt_stat_media_recommend_report", mediaContent("wt_stat_media_recommend_report", timestamp, action, mediaType, source)
            .setQuery(query)
            .setPageName(subType)
            .setPageTitle(rankType)
            .setInputScheme("index=$position")
            .setDuration(costTime)
            .setMediaTitle(extraInfo?.name.orEmpty())
            .setExtraData(ImeLogReportMgr.getAbTestParam()))
    }

    /** A smart recommendation acted on: its ids, the query, the click type and the send delay. */
    fun reportSmartRecommend(
        action: WindowExposure,
        recommendInfo: SmartRecommendInfo,
        query: String,
        clickType: Int,
        sendDelay: Long,
        source: WtMediaSource,
        candidate: CandidateWithExtra,
    ) = launchReport { timestamp ->
        sendReport("wt_stat_media_recommend_report", mediaContent("wt_stat_media_recommend_report", timestamp, action, WriteMediaType.UNRECOGNIZED, source)
            .setPageName(recommendInfo.reqId)
            .setPageTitle(recommendInfo.sendId)
            .setQuery(query)
            .setCandidateText(candidate.textString)
            .setInputScheme("click_type=$clickType")
            .setDuration(sendDelay)
            .setQueryType(MediaQueryStatus.forNumber(recommendInfo.queryStatus) ?: MediaQueryStatus.wt_media_query_invalid)
            .setExtraData(ImeLogReportMgr.getAbTestParam()))
    }

    /** A media item's user-action record, without the query; ids are the content-free ones. */
    fun reportMediaActionDetail(
        action: WindowExposure,
        requestId: String,
        sendId: String,
        itemId: String,
        itemIndex: Int,
        itemType: WriteMediaType,
        actionSource: WtMediaSource,
        mediaVersion: Int,
        abTestHitInfo: String,
        itemName: String,
        addInfo: String,
        queryStatus: Int,
        screenStatus: CandidateScreenStatus?,
        abTestParam: String,
        gameActionText: ExtraInfo? = null,
    ) = launchReport(BookVideoUserActionReporter(
        action, itemId, itemIndex, itemType, actionSource, sendId, requestId, mediaVersion, abTestParam, itemName,
        listOf(addInfo, abTestHitInfo).filter { it.isNotEmpty() }.joinToString("&"), queryStatus,
        screenStatus ?: CandidateScreenStatus.wt_stat_candidate_screen_status_non_first,
        if (ThirdPartyAppDetector.isWeChatChat()) 1L else 0L, gameActionText
    ))

    /** The fields every media content record starts with. */
    private fun mediaContent(logId: String, timestamp: Long, action: WindowExposure, mediaType: WriteMediaType, source: WtMediaSource): ImeStatsEvent.Builder =
        ImeStatsEvent.newBuilder()
            .setDevice(getRequest(logId, true, timestamp = timestamp))
            .setKeyboardType(getSceneConfig())
            .setEngineVersion(AppBuildInfo.ENGINE_VERSION)
            .setAppVersion(AppBuildInfo.versionFullName)
            .setWindowExposure(action)
            .setMediaType(mediaType)
            .setMediaSource(source)
            .setPlatform(WxEngineMgr.getLastSuggestedText())

    // ---- key timings ----

    /** A key that took longer than [kadunThresholdTime] to handle. */
    fun reportKeyEvent(
        uniqueId: Long,
        pressTime: Long,
        processTime: Long,
        notifyUIThreadTime: Long,
        getCandidateTime: Long,
        keyType: KeyType,
        pendingInputLen: Int,
        clickIntervalTime: Long,
        uiUpdate: Long,
        clickDownHandleTime: Long,
        handleComTime: Long,
        clickUpHandleTime: Long,
        firstClick: Long,
        sessionId: Long,
        engineIteratorTime: Long,
        keyState: DefaultKeyType,
        keyboardWakeTime: Long,
        kadunThresholdTime: Long,
    ) = launchReport { timestamp ->
        reportLongCostKeyRecordCoroutine(
            timestamp, keyType, pressTime, processTime, getCandidateTime, notifyUIThreadTime, keyboardWakeTime,
            pendingInputLen, clickIntervalTime, uiUpdate, clickDownHandleTime, handleComTime, clickUpHandleTime,
            firstClick, sessionId, engineIteratorTime, keyState, uniqueId, kadunThresholdTime
        )
    }

    /** The timings of one key press, from press to candidates shown. */
    fun reportKeyInput(
        uniqueId: Long,
        pressTime: Long,
        processTime: Long,
        notifyUIThreadTime: Long,
        getCandidateTime: Long,
        keyType: KeyType,
        pendingInputLen: Int,
        clickIntervalTime: Long,
        uiUpdate: Long,
        clickDownHandleTime: Long,
        handleComTime: Long,
        clickUpHandleTime: Long,
        firstClick: Long,
        sessionId: Long,
        engineIteratorTime: Long,
        keyState: DefaultKeyType,
        keyboardWakeTime: Long,
        candidateScene: Long,
    ) = launchReport { timestamp ->
        sendReport("wt_process_key_cost", keyCost("wt_process_key_cost", timestamp, uniqueId, pressTime, processTime,
            notifyUIThreadTime, getCandidateTime, keyType, pendingInputLen, clickIntervalTime, uiUpdate,
            clickDownHandleTime, handleComTime, clickUpHandleTime, sessionId, engineIteratorTime, keyState, candidateScene)
            .setSwipeThreshold(keyboardWakeTime)
            .setPopupDuration(firstClick))
    }

    /** The timings of a key whose input is still pending, with how long it has been handled. */
    fun reportVoiceStat(
        uniqueId: Long,
        pressTime: Long,
        engineTime: Long,
        handleTime: Long,
        getCandidateTime: Long,
        keyType: KeyType,
        pendingInputLen: Int,
        clickIntervalTime: Long,
        notifyUIThreadTime: Long,
        clickDownHandleTime: Long,
        clickUpHandleTime: Long,
        handleComTime: Long,
        uiUpdate: Long,
        sessionId: Long,
        engineIteratorTime: Long,
        keyState: DefaultKeyType,
        candidateScene: Long,
    ) = launchReport { timestamp ->
        sendReport("wt_process_pending_key_cost", keyCost("wt_process_pending_key_cost", timestamp, uniqueId, pressTime,
            engineTime, notifyUIThreadTime, getCandidateTime, keyType, pendingInputLen, clickIntervalTime, uiUpdate,
            clickDownHandleTime, handleComTime, clickUpHandleTime, sessionId, engineIteratorTime, keyState, candidateScene)
            .setIdleTimeout(handleTime))
    }

    /**
     * Shared by the key-cost and pending-key-cost records; each caller adds its own fields to the
     * builder returned. The last suggested text and the device info are read when this runs.
     */
    private fun keyCost(
        logId: String, timestamp: Long, uniqueId: Long, pressTime: Long, processTime: Long, notifyUIThreadTime: Long,
        getCandidateTime: Long, keyType: KeyType, pendingInputLen: Int, clickIntervalTime: Long, uiUpdate: Long,
        clickDownHandleTime: Long, handleComTime: Long, clickUpHandleTime: Long, sessionId: Long,
        engineIteratorTime: Long, keyState: DefaultKeyType, candidateScene: Long,
    ): KeyboardSettings.SettingsBuilder = KeyboardSettings.newBuilder()
        .setConfig(getRequest(logId, timestamp = timestamp))
        .setKeyboardType(getSceneConfig())
        .setKeyType(keyType)
        .setDelayStart(pressTime)
        .setDelayEnd(processTime)
        .setRepeatInterval(getCandidateTime)
        .setLongPressTimeout(notifyUIThreadTime)
        .setCandidateLimit(pendingInputLen.toLong())
        .setCloudSyncInterval(clickIntervalTime)
        .setCacheSize(uiUpdate)
        .setText(WxEngineMgr.getLastSuggestedText())
        .setFuzzyTolerance(clickDownHandleTime)
        .setLabel(DeviceInfo.getInfo())
        .setVibrateDuration(handleComTime)
        .setSoundVolume(clickUpHandleTime)
        .setFadeDuration(sessionId)
        .setPaddingWidth(engineIteratorTime)
        .setGestureSensitivity(uniqueId)
        .setPageTimeout(candidateScene)
        .setKeyTypeDefault(keyState)

    // ---- voice input ----

    /** Voice input content at send: the text sent, what was recognised and how they differ. */
    fun reportVoiceSend(
        action: VoiceInputAction,
        sendString: String,
        actionContext: String,
        sendReportId: String,
        requestId: String,
        chatId: String,
        diffValue: Int,
        rowText: String,
        voiceResultContents: String,
        totalRecordWordCount: Int,
        sessionContents: String,
        punctuationType: Int,
        isDiffUserDict: ApplyStatus,
        userDictWords: String,
        isEndFlag: Long,
        hasOfflineDetected: Boolean,
        sendLength: Int,
        refinementText: String,
        isTextRefinement: Long,
        sendStatus: Long,
        lastSend: String,
        preText: String,
    ) = launchReport(VoiceInputContentReportSuspend(
        "wt_stat_voice_input_content_report", 0L, action, sendReportId, actionContext, requestId, sendString, chatId,
        getInputLevel() != 0, userDictWords.isNotEmpty(), diffValue, "", rowText, 0L, 0L, sendReportId,
        voiceResultContents, totalRecordWordCount, sessionContents, punctuationType, isDiffUserDict, userDictWords,
        isEndFlag, hasOfflineDetected, sendLength, refinementText, isTextRefinement, "", sendStatus, lastSend, preText
    ))

    /**
     * Uploads the voice file of a send for [randomRate] in a thousand sends and reports it with what
     * the upload returned; the other sends delete their voice files.
     */
    fun reportVoiceUploadAction(
        action: VoiceInputAction,
        isDiffType: Int,
        isShowOfflineResult: Boolean,
        sendString: String,
        context: String,
        sendReportId: String,
        requestId: String,
        chatId: String,
        refinedWordCount: Int,
        rowText: String,
        userDictText: String,
        isDiffUserDict: ApplyStatus,
        isDiffEvaluation: Boolean,
        uploadAction: ((String) -> Unit) -> Unit,
        deleteBlock: () -> Unit,
        randomRate: Int,
        isEndFlag: Long,
        refinementText: String,
        isTextRefinement: Long,
        sendStatus: Long,
        lastSend: String?,
        preText: String,
    ) {
        // randomRate counts per 1000: with 50, only nextInt values 0 to 49, 5% of sends, upload.
        // The other sends delete the voice file and report nothing.
        if (Random.nextInt(1000) >= randomRate) {
            deleteBlock()
            return
        }
        // Read before the upload starts, since the callback may come much later, after the editor
        // has changed.
        val isChat = getInputLevel() != 0
        // The report is launched only when the upload callback runs, and its time is the time of
        // that callback. If the callback never runs, nothing is reported.
        uploadAction { uploadResult ->
            launchReport(VoiceInputContentReportSuspend(
                "wt_stat_voice_input_audio_upload_report", 0L, action, sendReportId, context, requestId, sendString,
                chatId, isChat, userDictText.isNotEmpty(), isDiffType, uploadResult, rowText, 0L, 0L, sendReportId,
                "", 0, "diff_eval=${if (isDiffEvaluation) 1 else 0}", 0, isDiffUserDict, userDictText, isEndFlag,
                isShowOfflineResult, refinedWordCount, refinementText, isTextRefinement, "rate=$randomRate", sendStatus,
                lastSend, preText
            ))
        }
    }

    /** Names of the keyboards turned on, as the voice records carry them. */
    fun getStatusText(): String = ToolbarStatusProvider()

    /** How long the voice panel stays in the keyboard, as a label. */
    fun getResultCode(): String = ScreenOffTimeLabelProvider()

    // ---- dictionaries ----

    /** A cloud dictionary update: its result, the package, sizes, times and whether a patch was used. */
    fun reportDictUpdate(
        updateStatus: DictUpdateResult,
        cloudRes: ImeDictItem,
        diffDictUpdate: Boolean,
        resultCode: Long,
        costMillis: Long,
        waitMillis: Long,
        fileSize: Long,
        dictSize: Long,
        updateType: UpdateType,
        enterHotDict: Boolean,
        sceneId: Int,
    ) = launchReport(WtDictUpdateStatusReporter(
        cloudRes, fileSize, dictSize, updateType, enterHotDict, sceneId, diffDictUpdate, resultCode, costMillis,
        waitMillis, updateStatus
    ))
}

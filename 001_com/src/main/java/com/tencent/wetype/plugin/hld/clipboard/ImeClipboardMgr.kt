/*
 * Keeps the input method's clipboard history in the ":hld" process: it stores records, answers
 * panel and candidate queries, and trims the store by age, count and total size. Database work
 * runs on one coroutine scope that is limited to a single thread, so jobs launched there and the
 * suspend helpers that switch to the same dispatcher run one at a time. Candidate answers come
 * from the in-memory `entries` and `latestRecord`, filtered against the time the keyboard was last
 * shown. Calls from other processes are routed to the ":hld" process through an IPC handler.
 */
package com.tencent.wetype.plugin.hld.clipboard

import app.log.AppContext2
import app.log.Logger2
import files.FileUtils
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.ClipBoardItem
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.candidate.getTextByteSize
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import com.tencent.wetype.plugin.hld.model.ClipboardConfig
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.errorLazyTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import ipc.IpcCallback
import ipc.IpcHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImeClipboardMgr : EmptyImeEventListener() {
    private const val TAG = "WxIme.ImeClipboardMgr"

    /**
     * A parallelism limit of 1 makes this dispatcher serial: the record jobs, the cache refreshes
     * and the path and timestamp updates never overlap, even though they run on the Default pool.
     */
    private val singleThreadDispatcher: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(1)
    /**
     * SupervisorJob keeps one failed job from cancelling its siblings or the scope, and the
     * exception handler receives the failure instead.
     */
    private val scope = CoroutineScope(SupervisorJob() + singleThreadDispatcher + ViewScopes.exceptionHandler)

    /**
     * Checked and reset by onWindowHidden; the work runs only once no candidate entries remain.
     */
    internal var clearPending: Boolean = false

    // 剪贴板候选条目
    internal val entries = mutableListOf<ClipboardEntry>()

    // 最后一条剪贴板记录
    @Volatile
    internal var latestRecord: ClipboardItem? = null

    /**
     * Snapshot that getAllRecords answers from at once; it is replaced, not mutated, each time it
     * is trimmed.
     */
    internal var recordCache = listOf<ClipboardItem>()

    // 键盘最近一次显示的时间
    private var windowShownTime = ServerClock.now()

    /**
     * Runs only in the ":hld" process. In that coroutine the listener is registered before the
     * cache is refreshed, and the enable-state observer is registered after both.
     */
    init {
        if (AppContext2.getProcessName().contains(":hld")) {
            scope.launch {
                WxHldService.addActionCallback(ImeClipboardMgr)
                clearAllRecordSuspend()
                ImeSettingUtil.registerBooleanObserver(
                    "MMKV_KEY_IME_CLIPBOARD_ENABLE_STATE",
                    ClipboardEnableListener()
                )
            }
        }
    }

    /**
     * Reacts only while a clipboard candidate exists: text refreshes only for a nonzero keyCode,
     * images refresh on every key, and with no candidate the key is ignored.
     */
    internal suspend fun handleCandidateState(keyCode: Int) {
        // type 0 为文本记录，1 为图片记录
        when (getCandidateState().second?.type?.toInt()) {
            0 -> {
                if (keyCode != 0) {
                    refreshCandidateOnMain()
                }
            }

            1 -> {
                refreshCandidateOnMain()
            }

            else ->
                // 不处于剪贴板状态下，不处理事件
                    Unit
        }
    }

    /**
     * withContext on the serial dispatcher keeps this refresh from overlapping a job that is
     * running on the scope.
     */
    private suspend fun clearAllRecordSuspend() {
        return withContext(singleThreadDispatcher) {
            refreshCache()
        }
    }

    internal suspend fun clearStaleRecordSuspend() {
        return withContext(singleThreadDispatcher) {
            refreshCacheImp()
        }
    }

    private fun clearAllRecordImpl() {
        Logger2.info(TAG, "clearAllRecordImpl")
        scope.launch {
            ClearAllRecordsJob().run()
        }
    }

    /**
     * Only images (type 1) with pathType 0 have a local file to delete. A failure is logged and
     * not rethrown, so clearItemResList carries on with the next item.
     */
    internal fun clearClipboardItemRes(item: ClipboardItem) {
        try {
            val type = item.type
            if (type.toInt() == 1 && item.pathType == 0) {
                FileUtils.deleteFile(item.localPath)
            }
        } catch (e: Throwable) {
            Logger2.error(
                TAG,
                "clearClipboardItemRes item(${item.id}, ${item.localPath}) failure: ${e.message}"
            )
        }
    }

    internal fun clearItemResList(items: List<ClipboardItem>) {
        items.forEach {
            clearClipboardItemRes(it)
        }
    }

    /**
     * keepId protects the record behind a temp text or image icon that is showing. Without such an
     * icon it is -1, and every filter below passes all ids except -1.
     */
    internal fun clearExpireRecord(needClearNotUsedImage: Boolean = false) {
        try {
            var keepId =
                if (ImeClipBoardManager.isTempTextIconShowing || ImeClipBoardManager.isTempImageIconShowing
                ) {
                    ImeClipBoardManager.getTempIconUniqueId()
                } else {
                    -1L
                }
            // Each pass has its own try, so a failing query skips only that pass and the later
            // passes still run.
            try {
                // 只清理使用次数不超过一次的记录
                val expireItems = DatabaseManager.getRecordDao()
                    .getByState(ServerClock.now() - ImeClipBoardManager.getClipboardSaveTime())
                    .filter { it.useTimes <= 1 }
                    .filter {
                        it.id != keepId
                    }
                DatabaseManager.getRecordDao().deleteAll(expireItems)
                clearItemResList(expireItems)
                Logger2.info(TAG, "clearExpireRecord getAllExpireRecordItems expireItems: ${expireItems.size}")
            } catch (e: Throwable) {
            }
            // Second pass: records returned by getRecentSince for the current time, apart from the
            // protected one.
            try {
                val stamp = ServerClock.now()
                val expireItems = DatabaseManager.getRecordDao()
                    .getRecentSince(stamp)
                    .filter {
                        it.id != keepId
                    }
                DatabaseManager.getRecordDao().deleteAll(expireItems)
                clearItemResList(expireItems)
                Logger2.info(TAG, "clearExpireRecord getAllExpireRecordItemsFromGroup expireTimestamp:$stamp, expireItems: ${expireItems.size}")
            } catch (e: Throwable) {
            }
            // Third pass, with the same shape, for getOlderThan at the current time.
            try {
                val stamp = ServerClock.now()
                val expireItems = DatabaseManager.getRecordDao()
                    .getOlderThan(stamp)
                    .filter {
                        it.id != keepId
                    }
                DatabaseManager.getRecordDao().deleteAll(expireItems)
                clearItemResList(expireItems)
                Logger2.info(TAG, "clearExpireRecord getAllExpireRecordItemsFromImage expireTimestamp:$stamp, expireItems: ${expireItems.size}")
            } catch (e: Throwable) {
            }
            if (needClearNotUsedImage) {
                // Removes every unprotected row from the database. Files are deleted for all rows
                // except index 0, so the first listed item keeps its file.
                try {
                    val expireItems = DatabaseManager.getRecordDao().getAll().filter {
                        it.id != keepId
                    }
                    DatabaseManager.getRecordDao().deleteAll(expireItems)
                    expireItems.forEachIndexed { index, item ->
                        if (index != 0) {
                            clearClipboardItemRes(item)
                        }
                    }
                    Logger2.info(TAG, "clearExpireRecord getAllUsedImage expireItems: ${expireItems.size}")
                } catch (e: Throwable) {
                }
            }
            // Counts records newer than the save window. A count above maxRecordNum triggers the
            // newest-first trim below.
            var currentNum =
                DatabaseManager.getRecordDao().countSince(ServerClock.now() - ImeClipBoardManager.getClipboardSaveTime())
            val maxRecordCount = ClipboardConfig.Limits.maxRecordNum
            warnTag(TAG, "clearExpireRecord currentNum:$currentNum, MaxRecordNum:$maxRecordCount")
            if (currentNum > maxRecordCount) {
                warnTag(TAG, "clearExpireRecord start sort delete")
                try {
                    // Only text records from source 0 are trimmed here. The comparator never
                    // returns 0, so items with equal createTime keep no fixed order.
                    val groupItems = filterDefaultRecords(DatabaseManager.getRecordDao().getFavorites())
                        .sortedWith { l, r -> if (l.createTime > r.createTime) -1 else 1 }
                    groupItems.forEachIndexed { index, item ->
                        errorLazyTag(TAG) {
                            "clearExpireRecord index -> $index, item->(${item.content}, ${item.createTime}, ${item.id}, ${item.source}, ${item.state}, ${item.useTimes})"
                        }
                    }
                    // Keeps the newest maxRecordNum items. With a cap of 100 and 130 items,
                    // indices 100..129 (30 items) go. subList needs at least maxRecordNum items;
                    // with fewer it throws, and the catch below logs the error and skips the trim.
                    val deleteItems = groupItems.subList(ClipboardConfig.Limits.maxRecordNum, groupItems.size)
                        .filter { it.id != keepId }
                    DatabaseManager.getRecordDao().deleteAll(deleteItems)
                    clearItemResList(deleteItems)
                    Logger2.info(TAG, "clearExpireRecord size:${groupItems.size}, deleteItems:${deleteItems.size}, detail:${
                        deleteItems.joinToString(";") { "(${it.content}, ${it.createTime})" }
                    }")
                    if (deleteItems.isNotEmpty()) {
                        // Logs the first five and the last five kept items; this needs a cap of at
                        // least 5 and at least 5 items.
                        Logger2.info(TAG, "clearExpireRecord before item, detail:${groupItems.subList(0, 5).joinToString(";") { "(${it.content}, ${it.createTime})" }}")
                        Logger2.info(TAG, "clearExpireRecord after item, detail:${groupItems.subList(ClipboardConfig.Limits.maxRecordNum - 5, ClipboardConfig.Limits.maxRecordNum).joinToString(";") { "(${it.content}, ${it.createTime})" }}")
                    }
                } catch (e: Throwable) {
                    Logger2.error(TAG, "clearExpireRecord ${e.javaClass.simpleName}, ${e.message}")
                }
            }
            // Size limit, over the same text favorites sorted newest first. sortIndex stores each
            // record's byte size, and a negative value means it has not been computed yet.
            try {
                var totalSizeBytes = 0L
                val fetchGroupRecords = filterDefaultRecords(DatabaseManager.getRecordDao().getFavorites())
                    .sortedByDescending { it.createTime }
                val needUpdateItems : MutableList<ClipboardItem> = mutableListOf()
                fetchGroupRecords.forEach {
                    if (it.sortIndex < 0) {
                        // Computed sizes are persisted in one batch below, so later runs skip the
                        // recomputation.
                        it.sortIndex = getTextByteSize(it.content)
                        needUpdateItems.add(it)
                    }
                    totalSizeBytes += it.sortIndex
                }
                if (needUpdateItems.isNotEmpty()) {
                    DatabaseManager.getRecordDao().updateAll(needUpdateItems)
                }
                // Cap of 100 MiB (104,857,600 bytes). Trimming goes down to 99 MiB, leaving 1 MiB
                // of headroom so the next run does not trim again straight away.
                val maxTotalSizeBytes = 100L * 1024 * 1024
                if (totalSizeBytes <= maxTotalSizeBytes) {
                    Logger2.info(TAG, "clearExpireRecord sizeLimit totalSizeBytes:$totalSizeBytes, maxTotalSizeBytes:$maxTotalSizeBytes, skip")
                } else {
                    val targetSizeBytes = maxTotalSizeBytes - 1024 * 1024
                    val needDeleteList = mutableListOf<ClipboardItem>()
                    var remainSizeBytes = totalSizeBytes
                    // 从列表末尾开始删除，直到总大小降到目标值以内
                    for (index in fetchGroupRecords.size - 1 downTo 0) {
                        if (remainSizeBytes <= targetSizeBytes) break
                        val item = fetchGroupRecords[index]
                        if (item.id != keepId) {
                            needDeleteList.add(item)
                            remainSizeBytes -= item.sortIndex
                        }
                    }
                    if (needDeleteList.isNotEmpty()) {
                        DatabaseManager.getRecordDao().deleteAll(needDeleteList)
                        clearItemResList(needDeleteList)
                    }
                    Logger2.info(TAG, "clearExpireRecord sizeLimit deleteItems:${needDeleteList.size}, remainSizeBytes:${remainSizeBytes}, targetRemainSizeBytes:${targetSizeBytes}, maxTotalSizeBytes:$maxTotalSizeBytes")
                }
            } catch (e: Throwable) {
                Logger2.error(TAG, "clearExpireRecord sizeLimit ${e.javaClass.simpleName}, ${e.message}")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "clearExpireRecord ${e.javaClass.simpleName}, ${e.message}")
        }
    }

    /**
     * The callback is called twice: at once with the cached records inside the save window, and
     * again when GetAllRecordsJob finishes. Callers must accept a second, fresher list.
     */
    fun getAllRecords(contentFilter: Boolean, callback: (List<ClipboardItem>) -> Unit) {
        val expireTime = ServerClock.now() - ImeClipBoardManager.getClipboardSaveTime()
        val validRecords = recordCache.filter { it.createTime > expireTime }
        recordCache = validRecords
        callback(validRecords)
        scope.launch {
            GetAllRecordsJob(contentFilter, callback).run()
        }
    }

    /**
     * Runs the lookup on the serial scope; the callback is invoked from that job.
     */
    fun getClipboardById(id: Long, callback: (ClipboardItem) -> Unit) {
        scope.launch {
            GetClipboardByIdJob(id, callback).run()
        }
    }

    fun getScope() = scope

    fun getDispatcher() = singleThreadDispatcher

    /**
     * An entry is valid if it was created within the save window measured back from
     * windowShownTime, and if its expireTime is either 0 (no expiry) or not yet passed. Only when
     * the first valid entry is an image (type 1) is latestRecord returned, and only if it is
     * non-null.
     */
    fun getCandidateList(resultCallback: (List<ClipboardItem>) -> Unit) {
        if (entries.isNotEmpty()) {
            val expireTime = windowShownTime - ImeClipBoardManager.getClipboardSaveTime()
            val validEntries = entries.filter { it.createTime > expireTime && ((it.expireTime == 0L || ServerClock.now() <= it.expireTime)) }
            if (validEntries.isEmpty()) {
                resultCallback(emptyList())
            } else  if (validEntries.first().type == 1) {
                resultCallback(listOfNotNull(latestRecord))
            } else {
                resultCallback(emptyList())
            }
        } else {
            resultCallback(emptyList())
        }
    }

    /**
     * Returns (count, record) using the same validity rule as getCandidateList.
     * handleCandidateState reads only the record's type.
     */
    fun getCandidateState(): Pair<Int, ClipboardItem?> {
        if (entries.isNotEmpty()) {
            val expireTime = windowShownTime - ImeClipBoardManager.getClipboardSaveTime()
            val validEntries = entries.filter { it.createTime > expireTime && ((it.expireTime == 0L || ServerClock.now() <= it.expireTime)) }
            if (validEntries.isEmpty()) {
                if (entries.isNotEmpty()) {
                    // When entries exist but none are valid, GetNoShowNumJob runs on
                    // ViewScopes.appScope rather than on this manager's serial scope.
                    ViewScopes.appScope.launch {
                        GetNoShowNumJob().run()
                    }
                }
                return Pair(0, null)
            }
            // If the first valid entry is an image, the result is (1, latestRecord). Otherwise the
            // count covers the non-image valid entries: for text, image, text that gives (2,
            // latestRecord).
            return when {
                validEntries.first().type == 1 -> Pair(1, latestRecord)
                else -> {
                    val noShowEntries = validEntries.filter { it.type != 1 }
                    val count = noShowEntries.size
                    if (count == 0) {
                        Pair(0, null)
                    } else {
                        Pair(count, latestRecord)
                    }
                }
            }
        } else {
            return Pair(0, null)
        }
    }

    /**
     * The in-memory count is raised at once so readers see it; the database write follows on the
     * serial scope.
     */
    fun incrementRecordCount(clipboardRecord: ClipboardItem) {
        clipboardRecord.useTimes++
        scope.launch {
            IncreaseUseTimesJob(clipboardRecord).run()
        }
    }

    /** The panel's records: [getAllRecords], clearing the expired ones first on a forced refresh. */
    fun loadRecordsAsync(forceRefresh: Boolean, callback: (List<ClipboardItem>) -> Unit) =
        getAllRecords(forceRefresh, callback)

    /** Brings the cached records and candidate entries in line with the store. */
    suspend fun syncClipboardRecords() = clearStaleRecordSuspend()

    /**
     * Reads a stored flag, which defaults to false when it is unset.
     */
    fun isClipboardIfEmpty(): Boolean {
        return ImeSettingUtil.getBooleanSetting(
            "MMKV_KEY_IME_CLIPBOARD_IF_EMPTY",
            false
        )
    }

    /**
     * The package-level function is named in full; an unqualified call here would resolve to this
     * member and call it again.
     */
    fun resetStateForCandidate(clearCandidate: Long, callback: () -> Unit) {
        Logger2.info(TAG, "resetStateForCandidate")
        scope.launch {
            com.tencent.wetype.plugin.hld.clipboard.resetStateForCandidate(clearCandidate, callback)
        }
    }

    /**
     * saveClipboard runs on the main thread; the caller suspends until it returns.
     */
    suspend fun showCandidateRecord(record: ClipBoardItem, k: Long, openKeyboard: Int) {
        return withContext(Dispatchers.Main) {
            saveClipboard(openKeyboard, k, record)
        }
    }

    /**
     * Failures, including a failed switch to the serial dispatcher, are logged at verbose level
     * and not rethrown.
     */
    suspend fun updateImageClipboardFirstShowTimestamp(id: Long, timeStampSec: Long) {
        Logger2.info(TAG, "updateImageClipboardFirstShowTimestamp")
        runCatching {
            withContext(singleThreadDispatcher) {
                firstShowTimestampUpdate(id, timeStampSec)
            }
        }.onFailure {
            verboseTag(TAG, "updateImageClipboardFirstShowTimestamp onFailure, ${it.message}")
        }
    }

    /**
     * Same failure handling as the timestamp update above: logged at verbose level and not
     * rethrown.
     */
    suspend fun updateImageClipboardPath(id: Long, path: String) {
        Logger2.info(TAG, "updateImageClipboardPath")
        runCatching {
            withContext(singleThreadDispatcher) {
                clipboardPathUpdate(id, path)
            }
        }.onFailure {
            verboseTag(TAG, "updateImageClipboardPath onFailure, ${it.message}")
        }
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        if (clearPending && entries.isEmpty()) {
            // The flag is cleared before launching, so a later hide does not start the work again.
            clearPending = false
            scope.launch {
                onWindowHidden()
            }
        }
    }

    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        // Restarts the reference time for candidate validity, so entries age relative to the last
        // time the keyboard was shown.
        windowShownTime = ServerClock.now()
    }

    /**
     * In the ":hld" process the clear runs directly. Elsewhere the call goes through XIPCInvoker
     * with HldProcessIPCService's process name and ClearAllRecordIpcHandler, whose handle calls
     * clearAllRecordImpl.
     */
    fun clearAllRecord() {
        Logger2.info(TAG, "clearAllRecord")
        if (AppContext2.isHldProcess()) {
            clearAllRecordImpl()
        } else {
            XIPCInvoker.b<Void, Void>(
                HldProcessIPCService.getProcessName(),
                null,
                ClearAllRecordIpcHandler::class.java,
                null)
        }
    }

    /**
     * The keyboard type is read before the switch to the main thread, and the job then runs there.
     */
    suspend fun refreshCandidateOnMain() {
        val keyboardType = ImeKeyboardSwitch.currentKeyboardValue()
        return withContext(Dispatchers.Main) {
            ClearNoShowClipboardNumJob(keyboardType).run()
        }
    }

    /**
     * Keeps text records (type 0) from source 0; both the count trim and the size trim work only
     * on these.
     */
    internal fun filterDefaultRecords(records: List<ClipboardItem>): List<ClipboardItem> {
        return records.filter { it.type.toInt() == 0 && it.source == 0 }
    }

    /**
     * Deletion runs on the serial scope, so it cannot overlap the trimming passes.
     */
    fun deleteRecord(item: ClipboardItem) {
        Logger2.info(TAG, "deleteRecord")
        scope.launch {
            DeleteRecordJob(item).run()
        }
    }

    /**
     * Handles clear requests that arrive through IPC. It logs the request and runs the same clear
     * as a direct call made inside the ":hld" process.
     */
    class ClearAllRecordIpcHandler : IpcHandler<Void, Void> {
        override fun handle(data: Void?, callback: IpcCallback<Void>) {
            Logger2.info(TAG, "IPCClearAllClipboardRecordByHLDProcess invoke")
            clearAllRecordImpl()
        }
    }
}

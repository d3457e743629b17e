/*
 * Manages the local offline speech-recognition resources, which form a set of four dict entries:
 * decoder library, decoder model, text-processing library and text-processing model. Reads resolve
 * through the resource store, a per-process cache that holds a complete set, and a reset flag; in
 * a non-IME process, reads and resets are forwarded to the main process over IPC instead. The init
 * block ties resource updates to a keyboard restart and reports the download start and finish
 * events. Resets clear the store entries, the fetch timing keys, the files and the cache, and a
 * throttled hidden-window hook triggers a full reset when the feature is unavailable.
 */
package com.tencent.wetype.plugin.hld.rescenter.offlineVoice

import app.ext.DebugChecks.assertOffMainThread
import app.ext.toFile
import app.log.AppContext2
import app.network.NetworkUtil
import com.tencent.wetype.pb.DictTypeOuterClass
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass
import com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass
import com.tencent.wetype.pb.WtGetImeDictListConfig
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.rescenter.DictCategory
import com.tencent.wetype.plugin.hld.rescenter.DictCleaner
import com.tencent.wetype.plugin.hld.rescenter.ImeResCenterUtil
import com.tencent.wetype.plugin.hld.rescenter.ResCenterListener
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.rescenter.fillJsonArray
import com.tencent.wetype.plugin.hld.rescenter.hasAnyDict
import com.tencent.wetype.plugin.hld.rescenter.hasDictsOfCategory
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.MainProcessInvokeUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.showTestToast
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.voice.VoiceDownloadState
import com.tencent.wetype.plugin.hld.voice.VoiceEngineManager
import app.beltalio.ExceptionType
import app.beltalio.SceneType2
import app.beltalio.VoiceInputAction
import fileutil.FileUtils
import ime.storage.ImeKvStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

object WxImeOfflineVoiceUtil : TagProvider {
    override val TAG = "WxImeOfflineVoiceUtil"

    /**
     * Only ImeOfflineVoiceRecovery produces an exception report in reportResetReason; Default maps
     * to an empty message and reports nothing.
     */
    enum class ResetReason {
        Default,
        ImeOfflineVoiceRecovery,
    }

    /**
     * Epoch milliseconds of the last handleResetOnWindowHidden pass that got past its throttle;
     * the starting value 0 lets the first call through.
     */
    private var lastResetTime = 0L

    /**
     * Filled only by a load-scene read in getCurrentUsingOffVoiceInfo that returns a complete set,
     * and cleared by resetLocalOffVoiceInfo; once filled, later reads return it without going back
     * to the store.
     */
    private var cachedDicts: ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts? = null

    /**
     * Set true by resetLocalOffVoiceInfo, and nothing here sets it back, so from then on this
     * process's reads return an empty set and every resource update marks a restart.
     */
    private var resetting = false

    /**
     * Runs on first access to the object, so each listener is registered once per process.
     */
    init {
        ImeResCenterUtil.addUpdateCallback(ImeResCenterUtil.UpdateCallback(
            DictCategory.OfflineVoice, object : ImeResCenterUtil.UpdateListener {
            override fun onUpdate(oldRes: ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts, newRes: ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts) {

                warn(WxImeOfflineVoiceUtil, "onResUpdate callback, isResetLocalOfflineVoice = ${resetting}")

                // A cached offline voice entry means a load-scene read already handed these files
                // to the engine, so the running process may hold the old version.
                val isOldResExist = cachedDicts?.takeIf { it.hasDictsOfCategory(DictCategory.OfflineVoice) } != null
                // Nothing cached and no reset in progress means nothing was loaded yet, so no
                // restart is needed; otherwise the keyboard is marked to restart with reset.
                if (!isOldResExist && !resetting) {
                    warn(WxImeOfflineVoiceUtil, "onResUpdate not exist cache offline voice res")
                    showTestToast("离线语音资源更新，不需要重启进程")
                } else {
                    showTestToast("离线语音资源有更新，标记需要重启进程")
                    // Mark the input method for restart and log once the restart is triggered
                    WxHldService.restartKbInHide(needReset = true, afterRestart = {
                        // callback trigger
                        warn(WxImeOfflineVoiceUtil, "onResUpdate trigger restart inputmethod for offline voice")
                    })
                }
            }
        }))

        // Reports download start when a server response lists all four entries, and finish once
        // the store holds all four; the flag is cleared only at finish, so each qualifying
        // response before that reports start again.
        WxImeResFetcher.addListener(object : ResCenterListener {
            override fun onDictsUpdated(success: Boolean, resList: List<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>) {
                if (!success) {
                    return
                }
                if (!ImeSettingUtil.isNeedReportOfflineVoiceDownload()) {
                    return
                }
                // Reads the store rather than the cache, so entries written by this update are
                // seen even if the cache was never filled.
                val offlineVoiceDicts = getOfflineVoiceDicts()
                if (isCompleteDicts(offlineVoiceDicts)) {
                    ImeLogReporter.reportVoiceInputAction(VoiceInputAction.voice_input_action_download_offline_finish, SceneType2.voice_input_scene_other)
                    // 标记已经汇报过了，不需要重复汇报
                    ImeSettingUtil.setNeedReportOfflineVoiceDownload(false)
                }
            }

            override fun onResponse(success: Boolean, response: Any) {
                if (!success) {
                    return
                }
                if (!ImeSettingUtil.isNeedReportOfflineVoiceDownload()) {
                    return
                }
                // The response arrives untyped; any other message type is ignored.
                if (response !is WtGetImeDictListConfig.GetImeDictListConfigResp) {
                    return
                }
                if (isCompleteResp(response)) {
                    ImeLogReporter.reportVoiceInputAction(VoiceInputAction.voice_input_action_download_offline_start, SceneType2.voice_input_scene_other)
                }
            }
        })
    }

    /**
     * True only when dstFile is an existing directory whose direct children include a regular file
     * with exactly that name; subdirectories are not searched, and a null listFiles result (I/O
     * error) yields false.
     */
    private fun hasMatchingFile(dstFile: File, fileName: String): Boolean {
        if (!dstFile.exists()) {
            verbose(this, "checkResExist dstFile is not exists")
            return false
        }

        if (!dstFile.isDirectory) {
            verbose(this, "checkResExist dstFile is not directory")
            return false
        }

        val lists = dstFile.listFiles { file -> isNamedFile(fileName, file) }

        val isExists = lists?.isNotEmpty() == true

        warn(this, "checkResExist dstFile = ${dstFile.path}, checkFileName = $fileName")

        return isExists
    }

    private fun isNamedFile(fileName: String, file: File): Boolean {
        return file.isFile && file.name == fileName
    }

    /**
     * Resolution order: fromKv reads the store directly; a non-IME process does a synchronous IPC;
     * a reset in progress gives an empty set; a complete cache is returned as is; a load-scene
     * read takes the store; anything else gives an empty set.
     */
    fun getCurrentUsingOffVoiceInfo(
        isInLoad: Boolean,
        fromKv: Boolean = false,
    ): ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts {
        if (fromKv) {
            // 直接从kv获取
            return getOfflineVoiceDicts()
        }
        // The IPC call blocks, hence the off-main-thread assertion before it.
        if (!AppContext2.isImeProcess()) {
            warn(this, "getCurrentUsingOffVoiceInfo is not ime process")
            assertOffMainThread()
            return MainProcessInvokeUtil.getLocalCloudDicts(MainProcessInvokeUtil.IpcSyncActionType.GetCurrentUsingOffVoiceInfo)
        }
        warn(
            this,
            "getCurrentUsingOffVoiceInfo isLoadScene = $isInLoad, currentUsingOffVoiceInfoCache = ${cachedDicts?.let { it.hasAnyDict() }}, isResetLocalOfflineVoice = $resetting",
        )
        if (resetting) {
            fatal(this, "getCurrentUsingOffVoiceInfo isResetLocalOfflineVoice")
            return ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts.newBuilder().build()
        }
        // A cache that is no longer complete is ignored and falls through to the load or empty
        // branches.
        if (cachedDicts != null && isCompleteDicts(cachedDicts!!)) {
            return cachedDicts!!
        }
        // The store result is returned even when incomplete, but it is cached only when complete,
        // so a partial set is re-read on every load call.
        if (isInLoad) {
            val dicts = getOfflineVoiceDicts()
            if (isCompleteDicts(dicts)) {
                warn(this, "getCurrentUsingOffVoiceInfo cache")
                cachedDicts = dicts
            }
            return dicts
        }
        // Example: isInLoad=false with nothing cached returns an empty message, so non-load
        // callers see resources only after a load-scene read has filled the cache.
        return ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts.newBuilder().build()
    }

    /**
     * The decoder model entry's path is treated as an unpacked directory that must hold sr.conf.1
     * at its top level.
     */
    object DecoderModelPredicate : (ImeLocalCloudDictOuterClass.ImeLocalCloudDict) -> Boolean {
        override fun invoke(infoMatch: ImeLocalCloudDictOuterClass.ImeLocalCloudDict): Boolean {
            val dir = infoMatch.path.toFile()
            return hasMatchingFile(dir, "sr.conf.1")
        }
    }

    /**
     * The text-processing model entry's path must be a directory that holds config_text_pro at its
     * top level.
     */
    object TextProcessPredicate : (ImeLocalCloudDictOuterClass.ImeLocalCloudDict) -> Boolean {
        override fun invoke(infoMatch: ImeLocalCloudDictOuterClass.ImeLocalCloudDict): Boolean {
            val dir = infoMatch.path.toFile()
            return hasMatchingFile(dir, "config_text_pro")
        }
    }

    /**
     * Used for the library entries, where only the generic file-existence check in
     * findDictByUniqueId applies.
     */
    object AlwaysTruePredicate : (ImeLocalCloudDictOuterClass.ImeLocalCloudDict) -> Boolean {
        override fun invoke(dict: ImeLocalCloudDictOuterClass.ImeLocalCloudDict): Boolean {
            return true
        }
    }

    /**
     * Takes the first entry with the given uniqueID from the current set and returns null when it
     * is absent, its file is missing, or the predicate rejects it.
     */
    private fun findDictByUniqueId(
        uniqueId: String,
        inLoad: Boolean,
        fromKv: Boolean,
        predicate: (ImeLocalCloudDictOuterClass.ImeLocalCloudDict) -> Boolean,
    ): ImeLocalCloudDictOuterClass.ImeLocalCloudDict? {
        val json = getCurrentUsingOffVoiceInfo(inLoad, fromKv = fromKv)
        val findInfo = json.cloudDictsList.find { it.uniqueID == uniqueId }
        if (findInfo == null) {
            fatal(this, "getOffVoiceInfoFromCurrentUsingWithName uniqueID = ${uniqueId}, find is null")
            return null
        }
        warn(this, "getOffVoiceInfoFromCurrentUsingWithName findWithName = $findInfo")
        // The existence check runs first, and the predicate runs only when the file exists.
        if (!ImeResCenterUtil.isDictFileExists(findInfo) || !predicate.invoke(findInfo)) {
            verbose(this, "getOffVoiceInfoFromCurrentUsingWithName uniqueID = $uniqueId, file is invalid")
            return null
        }
        return findInfo
    }

    /**
     * Each of the four entries must match on both type and uniqueID; extra or duplicate entries
     * are ignored. Example: three correct entries plus a text-processing model under another
     * uniqueID gives false.
     */
    private fun isCompleteDicts(dicts: ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts): Boolean {
        val decoderSo = dicts.cloudDictsList.find { it.dictType == DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderSo && it.uniqueID == "libimeasrdecoder.so" }
        val decoderModel = dicts.cloudDictsList.find { it.dictType == DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderModel && it.uniqueID == "ime_asr_decoder_model.zip" }
        val textProcessSo = dicts.cloudDictsList.find { it.dictType == DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessSo && it.uniqueID == "libimeasrtextprocess.so" }
        val textProcessModel = dicts.cloudDictsList.find { it.dictType == DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessModel && it.uniqueID == "ime_asr_text_process_model.zip" }
        return decoderSo != null && decoderModel != null && textProcessSo != null && textProcessModel != null
    }

    /**
     * The same four-pair rule as isCompleteDicts, applied to the server's dict list before
     * anything is downloaded.
     */
    private fun isCompleteResp(resp: WtGetImeDictListConfig.GetImeDictListConfigResp): Boolean {
        val decoderSo = resp.dictItemListList.find { it.dictType == DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderSo && it.uniqueID == "libimeasrdecoder.so" }
        val decoderModel = resp.dictItemListList.find { it.dictType == DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderModel && it.uniqueID == "ime_asr_decoder_model.zip" }
        val textProcessSo = resp.dictItemListList.find { it.dictType == DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessSo && it.uniqueID == "libimeasrtextprocess.so" }
        val textProcessModel = resp.dictItemListList.find { it.dictType == DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessModel && it.uniqueID == "ime_asr_text_process_model.zip" }
        return decoderSo != null && decoderModel != null && textProcessSo != null && textProcessModel != null
    }

    private fun reportResetReason(reason: ResetReason) {
        val reportMsg = when (reason) {
            ResetReason.Default -> ""
            ResetReason.ImeOfflineVoiceRecovery -> "reset offline voice from ImeOfflineVoiceRecovery"
        }
        if (reportMsg.isNotBlank()) {
            ImeLogReporter.reportTypeEvent(ExceptionType.exception_execute_reset_offline_voice, message = reportMsg)
        }
    }

    /**
     * A non-IME process only queues an async IPC and returns, leaving its own cache and flag
     * unchanged.
     */
    fun resetLocalOffVoiceInfo(resetReason: ResetReason) {
        // Clear local information about offline speech resources
        if (!AppContext2.isImeProcess()) {
            // 在非输入法进程，IPC到主进程去执行
            warn(this, "resetLocalOffVoiceInfoKv is not ime process")
            assertOffMainThread()
            MainProcessInvokeUtil.invokeIpcAsync(MainProcessInvokeUtil.IpcAsyncActionType.ResetLocalOffVoiceInfoKv)
            return
        }
        warn(this, "resetLocalOffVoiceInfoKv")
        // The flag is raised before any removal, so concurrent reads return an empty set rather
        // than entries that are being deleted.
        reportResetReason(resetReason)
        // 标记正在重置本地离线语音信息
        resetting = true
        ImeResCenterUtil.removeLocalInfoWithType(DictCategory.OfflineVoice)
        // Both timing keys are removed only when the store exists; a null store skips them
        // silently.
        ImeKvStore.wxkbStore?.remove("kv_key_dict_get_next_time")
        ImeKvStore.wxkbStore?.remove("kv_key_dict_get_last_success_time")
        FileUtils.deleteDir(getOfflineVoiceDir())
        // Re-arms the start and finish reporting so the next complete download is reported again.
        ImeSettingUtil.setNeedReportOfflineVoiceDownload(true)
        cachedDicts = null
    }

    /**
     * Besides the local reset, returns the engine's download state to Default.
     */
    fun resetAllOffVoiceInfo(resetReason: ResetReason) {
        warn(this, "resetOffVoiceAllInfo")
        resetLocalOffVoiceInfo(resetReason)
        VoiceEngineManager.updateDownloadState(VoiceDownloadState.Default)
    }

    // 用于触发离线语音资源下载
    fun triggerFirstResDownload(forceReal: Boolean) {
        if (ImeSettingUtil.isStandaloneMode()) {
            fatal(this, "triggerFirstOffVoiceResDownload not can download offline voice res, isStandaloneMode")
            return
        }

        if (!canDownloadOffVoiceRes()) {
            fatal(this, "triggerFirstOffVoiceResDownload not can download offline voice res")
            return
        }

        if (WxImeResFetcher.dictUpdateGate.isDownloading()) {
            fatal(this, "triggerFirstOffVoiceResDownload res update state is downloading normal res, no can download")
            return
        }

        // 只有当 kv 中没有下载过离线语音资源信息的时候，才进行下载检测
        val dicts = getOfflineVoiceDicts().cloudDictsList
        // Even a partial stored set blocks this path, because any entry counts.
        if (!dicts.isNullOrEmpty()) {
            fatal(this, "triggerFirstOffVoiceResDownload already exist offline voice res in kv, no need download")
            return
        }

        warn(this, "triggerOffVoiceResUpdate isOffline = $forceReal")
        if (forceReal) {
            ImeKvStore.wxkbStore?.putLong("kv_key_dict_get_next_time", 0L)
        } else {
            val listener = OfflineVoiceDownloadListener()
            WxImeResFetcher.triggerResUpdate(
                0,
                true,
                listOf(
                    DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderSo,
                    DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderModel,
                    DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessSo,
                    DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessModel,
                ),
                normalResUpdateCallback = listener,
                fromScene = "triggerFirstOffVoiceResDownload",
                manualUpdateType = null,
            )
        }
    }

    /**
     * Each callback only shows a test toast; none of them change state here.
     */
    class OfflineVoiceDownloadListener : ResCenterListener {
        override fun onDictsUpdated(success: Boolean, resList: List<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>) {
            showTestToast("离线语音下载成功")
        }

        override fun onCheckFinished(success: Boolean) {
            showTestToast("离线语音下载失败")
        }

        override fun onDownloadStart(success: Boolean) {
            showTestToast("没有离线语音资源下载")
        }

        override fun onDownloadPaused(success: Boolean) {
            showTestToast("开始触发离线语音更新下载")
        }

        override fun onError(success: Boolean) {
            showTestToast("离线语音下载失败")
        }
    }

    /**
     * True when the feature applies and there was no recovery reset, or when downloading after a
     * recovery reset is allowed; the debug switch forces true. Example: feature=true,
     * recoveryReset=true, after-recovery flag=false, debug=false gives false.
     */
    fun canDownloadOffVoiceRes(): Boolean {
        val feature = FeatureUtil.isCanApplyOfflineVoice()
        val recoveryReset = DictCleaner.isRecoveryReset()
        val mark = true
        val result = ((feature && mark && (!recoveryReset || FeatureUtil.isOfflineVoiceCanDownloadAfterRecoveryReset())) || ImeDebugConfig.isTestCanForceUpdateOfflineVoice())
        warn(
            this,
            "canDownloadOffVoiceRes result = $result, feature = $feature, mark = $mark, isRecoveryReset = $recoveryReset",
        )
        return result
    }

    /**
     * Adds a Wi-Fi requirement on top of the download check.
     */
    fun canUseOffVoice(): Boolean {
        return canDownloadOffVoiceRes() && NetworkUtil.isWifiConnected()
    }

    /**
     * Passes isInLoad=false, so in the IME process this serializes the cached set, or an empty
     * array when nothing is cached.
     */
    fun getOffVoiceInfoJson(): String {
        val localOffVoiceInfo = JSONArray()
        localOffVoiceInfo.fillJsonArray(getCurrentUsingOffVoiceInfo(false))
        return localOffVoiceInfo.toString()
    }

    fun getOfflineVoiceDicts(): ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts {
        return ImeResCenterUtil.getInfoByType(DictCategory.OfflineVoice)
    }

    /**
     * Passes inLoad=true, so in the IME process the first call with fromKv=false can fill the
     * cache.
     */
    @Synchronized
    fun getUsingDecoderModelInfo(
        fromKv: Boolean,
    ): ImeLocalCloudDictOuterClass.ImeLocalCloudDict? {
        warn(this, "getUsingDecoderModelOffVoiceInfo")
        return findDictByUniqueId("ime_asr_decoder_model.zip", true, fromKv, DecoderModelPredicate)
    }

    @Synchronized
    fun getUsingDecoderSoInfo(fromKv: Boolean): ImeLocalCloudDictOuterClass.ImeLocalCloudDict? {
        warn(this, "getUsingDecoderSoOffVoiceInfo")
        return findDictByUniqueId("libimeasrdecoder.so", true, fromKv, AlwaysTruePredicate)
    }

    /**
     * Returns every entry's path in list order, with no file or predicate checks.
     */
    fun getUsingPathList(isLoadScene: Boolean): List<String> {
        val dicts = getCurrentUsingOffVoiceInfo(isLoadScene).cloudDictsList
        return dicts.map { it.path }
    }

    @Synchronized
    fun getUsingTextProcessModelInfo(
        fromKv: Boolean,
    ): ImeLocalCloudDictOuterClass.ImeLocalCloudDict? {
        warn(this, "getUsingTextProcessModelOffVoiceInfo")
        return findDictByUniqueId("ime_asr_text_process_model.zip", true, fromKv, TextProcessPredicate)
    }

    @Synchronized
    fun getUsingTextProcessSoInfo(fromKv: Boolean): ImeLocalCloudDictOuterClass.ImeLocalCloudDict? {
        warn(this, "getUsingTextProcessSoOffVoiceInfo")
        return findDictByUniqueId("libimeasrtextprocess.so", true, fromKv, AlwaysTruePredicate)
    }

    /**
     * The directory lives under the base dir and is the one that resetLocalOffVoiceInfo deletes.
     */
    fun getOfflineVoiceDir(): String {
        return FileUtils.resolveDirPath("${WxElroDex.getBaseDir()}/offline_voice_res")
    }

    fun handleResetOnWindowHidden() {
        // Throttle of 10 * 60 * 1000 = 600000 ms; the timestamp is updated before the feature
        // check, so a pass where the feature is available still uses up the window.
        if (System.currentTimeMillis() - lastResetTime < 10 * 60 * 1000) {
            return
        }
        lastResetTime = System.currentTimeMillis()
        val canOffVoice = FeatureUtil.isCanApplyOfflineVoice()
        warn(this, "handleResetOnWindowHidden feature = $canOffVoice")
        if (canOffVoice) {
            return
        }
        // 不支持离线语音时，在隐藏窗口的时候异步重置所有离线语音资源
        ViewScopes.appScope.launch(Dispatchers.Default) {
            // 判断 kv 是否存在
            val isExistKv = !getOfflineVoiceDicts().cloudDictsList.isNullOrEmpty()
            // 判断是否已经存在资源文件了
            val isExistFile = kotlin.runCatching {
                // A missing directory makes listFiles return null and so counts as no files; any
                // exception is logged and also counts as false.
                val files = getOfflineVoiceDir().toFile().listFiles()
                files != null && files.isNotEmpty()
            }.onFailure {
                verbose(this@WxImeOfflineVoiceUtil, "handleResetOnWindowHidden error = $it")
            }.getOrDefault(false)

            warn(this@WxImeOfflineVoiceUtil, "handleResetOnWindowHidden hasKv = $isExistKv, hasRes = $isExistFile")

            // Stored entries or leftover files alone are enough to start the full reset, which
            // runs through ConcurrencyShare under a key fixed to this method and then marks the
            // keyboard for restart.
            if (isExistKv || isExistFile) {
                // 触发离线语音完全重置
                ConcurrencyShare.getInstance().joinPreviousOrRun("${TAG}handleResetOnWindowHidden") {
                    resetAllOffVoiceInfo(ResetReason.Default)

                    // 标记重启输入法，并在触发重启时回调
                    WxHldService.restartKbInHide(needReset = true, afterRestart = {
                        // callback trigger
                        warn(WxImeOfflineVoiceUtil, "handleResetOnWindowHidden trigger restart inputmethod for offline voice")
                    })
                }
            }
        }
    }
}

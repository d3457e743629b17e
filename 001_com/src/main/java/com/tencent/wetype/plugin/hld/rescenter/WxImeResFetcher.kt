/*
 * Checks for and starts dictionary and resource updates for the input method: it builds requests
 * from the engine's local dictionary versions and the locally recorded dictionaries, filters each
 * response, fits it to a daily mobile-data budget and hands the remaining items to
 * ResourceDownloader. There are two flows: the hot-dict flow, scheduled through WxElroDex and held
 * in resUpdateFuture, and the normal flow, launched on updateScope and held in updateJob. Each new
 * trigger cancels the pending task of its own flow first. Next-check times persist in ImeKvStore
 * and come from the server interval after a success and from an escalating backoff after a
 * failure. registerObservers wires foreground, keyboard and standalone-mode observers that start
 * or cancel these flows. Events go out to the listeners list, to an optional per-call listener and
 * to extraCallback.
 */
package com.tencent.wetype.plugin.hld.rescenter

import app.log.Logger2 as Logger
import app.log.StringUtils
import app.network.NetworkUtil
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem
import com.tencent.wetype.pb.WtGetImeDictListConfig.GetImeDictListConfigReq
import com.tencent.wetype.pb.WtGetImeDictListConfig.GetImeDictListConfigResp
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.UpdateResult
import com.tencent.wetype.plugin.hld.model.UpdateType
import com.tencent.wetype.plugin.hld.rescenter.abtest.ResAbTestMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.errorLazy
import com.tencent.wetype.plugin.hld.utils.warn
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import app.log.AppContext2
import app.log.Logger2
import app.network.AppForegroundListener
import app.network.AppLifecycleRegistry
import app.thread.ThreadPoolManager
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.ClientDictInfoOuterClass.ClientDictInfo
import com.tencent.wetype.pb.DeviceTypeOuterClass.DeviceType.DeviceTypeAndroid
import com.tencent.wetype.pb.DictTypeFilterOuterClass.DictTypeFilter
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeBaseDict
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeBlessingCardModel
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeCellDict
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeE2EModel
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeGeneral
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeHandWriteDict
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeJianPinDict
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeLargeDict
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeNNLM
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderModel
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderSo
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessModel
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessSo
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeSecondLevel
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeStrokeDict
import com.tencent.wetype.pb.DictTypeOuterClass.DictType.DictTypeWuBiDict
import com.tencent.wetype.pb.EncryptAlgorithmOuterClass.EncryptAlgorithm.ENCRYPT_ALGORITHM_APK_SIGN
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.pb.WtGetImeDictListConfig
import com.tencent.wetype.pb.WtGetImeNewHotDictConfig.GetImeNewHotDictConfigReq
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.ipc.DictUpdateInfo
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.rescenter.offlineVoice.WxImeOfflineVoiceUtil
import com.tencent.wetype.plugin.hld.ui.HldDebugUI
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.beltalio.ExceptionType
import app.beltalio.ExposureType
import app.beltalio.OfflineMode
import ime.storage.CloseAction
import ime.storage.ImeKvStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import product.ProductActivityUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import kotlin.math.max
import kotlin.math.min

/**
 * There is one process-wide instance. App foreground changes arrive through onChange, window-shown
 * events through the onWindowShown override, and TAG is supplied to the warn and fatal helpers
 * through TagProvider.
 */
object WxImeResFetcher : EmptyImeEventListener(), AppForegroundListener, TagProvider {

    /**
     * Groups the network callback and the request-text helper used by the normal update flow; the
     * class holds no state of its own.
     */
    internal class NormalUpdateTask {
        /**
         * Handles the result of one dictionary-list request. wifiRestricted means the request was
         * meant for wifi only. dispatchResult asks for the outcome to be sent back as well through
         * dispatchIpcResult or dispatchDictUpdateResult. dictTypes is the type filter used for the
         * request; null stands for the full default set, and this value also decides how the next
         * check is scheduled.
         */
        class DictUpdateCallback(private val listener: ResCenterListener?, private val wifiRestricted: Boolean, private val updateType: UpdateType, private val sceneId: Int, private val dispatchResult: Boolean, private val dictTypes: List<DictType>?): ImeBusinessMgr.NetworkTaskCallback {
            /**
             * Success needs errCode 0 and a non-null payload. The payload arrives in the parameter
             * named url, and that is the value parsed on both paths; resp is not read.
             */
            override fun onTaskResult(taskId: Int, errCode: Int, url: ByteArray?, errMsg: ByteArray?, resp: ByteArray?) {
                Logger.info(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl onTaskEnd taskId:$taskId, errCode:$errCode, startHandle! resp:$url")
                try {
                    if (errCode == 0 && url != null) {
                        onSuccess(url)
                    } else {
                        onFailure(url)
                    }
                } catch (e: Exception) {
                    Logger.error(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl error = $e")
                    // True is the flag that this normal-flow callback passes with every listener
                    // event; the hot-dict trigger passes false to onDownloadPaused.
                    listeners.forEach { listener ->
                        listener.onError(true)
                    }
                    this.listener?.onError(true)
                    extraCallback?.onError(true)
                    // extraCallback is set to null after it is notified, so it hears nothing from
                    // later runs until it is set again.
                    extraCallback = null
                    // The gate is disabled before the retry time is written, so the next check
                    // comes from the stored time and not from a gate that is still enabled.
                    dictUpdateGate.setEnabled(false)
                    applyDictRetryTime()
                }
            }

            private fun onSuccess(url: ByteArray) {
                // The A/B test infos in the response are applied first; only then does every
                // listener, including the per-call listener and extraCallback, get onResponse with
                // the parsed response.
                val response = GetImeDictListConfigResp.parseFrom(url)
                ResAbTestMgr.applyInfos(response.abtestInfosList)
                listeners.forEach { listener ->
                    listener.onResponse(true, response)
                }
                this.listener?.onResponse(true, response)
                extraCallback?.onResponse(true, response)
                WxImeResFetcher.errorLazy {
                    "Normal onSuccess response = $response"
                }
                var dictItemList = response.dictItemListList
                // breakWifiRestrict is true only when the request was wifi-only and the device is
                // no longer on wifi. In that case downloads must fit the day's remaining mobile
                // budget.
                val breakWifiRestrict = this.wifiRestricted && !NetworkUtil.isWifiConnected()
                Logger.info(WxImeResFetcher.TAG, "GetImeDictListConfigResp breakWifiRestrict:$breakWifiRestrict(${this.wifiRestricted},${NetworkUtil.isWifiConnected()}), dictItemList:${dictItemList.size}, interval:${response.interval}, underExp:${response.underExperiment}, dictItemList:${dictItemList.joinToString(",") { item ->
                    "${item.uniqueID}(${item.full.dictSizeInByte},${item.patch.dictSizeInByte},${item.patch.md5!=null},${item.del})"
                }}")
                // getNeedDownloadItems narrows the server list to the items that still need
                // downloading. The two logged counts, before and after this line, show how many
                // items it dropped.
                dictItemList = ResourceDownloader.getNeedDownloadItems(dictItemList)
                warn(WxImeResFetcher, "GetImeDictListConfigResp download dictItemList:${dictItemList.size}, ${dictItemList.joinToString(",") { "${it.uniqueID}[${it.name}](del=${it.del})" }}")
                if (dictItemList.isNotEmpty()) {
                    var noSpaceDictItemList: List<ImeDictItem> = emptyList()
                    if (breakWifiRestrict) {
                        val remainMobileSize = remainMobileSize
                        Logger.warn(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl: not wifi, remain size(${StringUtils.formatMb(remainMobileSize)} MB)")
                        // isMobileQuotaExceeded is false when the remaining budget is 512 KB or
                        // less. Then nothing downloads and every item moves to the no-space list.
                        // For example, with 400 KB left, 409,600 is not above 524,288. Otherwise
                        // splitDictsByLimit divides the items: first holds the ones that download,
                        // second the ones that are deferred.
                        if (!isMobileQuotaExceeded()) {
                            Logger.warn(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl: not wifi, max size:$remainMobileSize")
                            noSpaceDictItemList = dictItemList
                            dictItemList = emptyList()
                        } else {
                            val noSpacePair = ResourceDownloader.splitDictsByLimit(dictItemList, remainMobileSize)
                            dictItemList = noSpacePair.first
                            noSpaceDictItemList = noSpacePair.second
                        }
                        if (noSpaceDictItemList.isNotEmpty()) {
                            // Items marked del are not reported. Each other deferred item is
                            // reported as NoWifi with its full dictionary size as the needed size,
                            // even when the server also offered a smaller patch.
                            noSpaceDictItemList.filter { !it.del }.forEach { dictItem ->
                                val needSize = dictItem.full.dictSizeInByte
                                ImeLogReporter.reportDictUpdate(UpdateResult.NoWifi, dictItem, diffDictUpdate = false, 0, 0, 0, 0, needSize, this.updateType, enterHotDict = false, this.sceneId)
                            }
                        }
                        Logger.warn(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl: not wifi, no download dict:${noSpaceDictItemList.size}, download dict:${dictItemList.size}, interval:${response.interval}, underExp:${response.underExperiment}, dictItemList:${dictItemList.joinToString(",") { item -> "${item.uniqueID}[${item.name}](${item.patch.dictSizeInByte},${item.patch.md5},${item.del})" }}]")
                    } else if (this.wifiRestricted && !NetworkUtil.isWifiConnected()) {
                        // Wifi was lost after the check above: report every dict as skipped and download none
                        dictItemList.filter { !it.del }.forEach { dictItem ->
                            val needSize = dictItem.full.dictSizeInByte
                            ImeLogReporter.reportDictUpdate(UpdateResult.NoWifi, dictItem, diffDictUpdate = false, 0, 0, 0, 0, needSize, this.updateType, enterHotDict = false, this.sceneId)
                        }
                        dictItemList = emptyList()
                    }
                }
                if (dictItemList.isNotEmpty()) {
                    // The running state is stored in the KV store before the downloader is
                    // created, so readers of the state see an update in progress while it
                    // downloads.
                    applyNormalResUpdateState(true)
                    // The fail callback gets the list inside a Ref.ObjectRef holder, while the
                    // success callback gets only the response and the raw payload.
                    val failCallback = NormalResUpdateFailCallback(Ref.ObjectRef<List<ImeDictItem>>().apply {
                        element = dictItemList
                    }, url, this.listener, response, this.dictTypes)
                    val successCallback = NormalResUpdateSuccessCallback(url, this.listener, response, this.dictTypes)
                    val downloader = ResourceDownloader(ResCenterType.Normal, this.updateType, this.sceneId, breakWifiRestrict, dictItemList, failCallback, successCallback)
                    // Only a weak reference is kept. stopNormalResUpdate uses it to cancel tasks
                    // and does nothing if the downloader is no longer reachable.
                    normalCallbackRef = WeakReference(downloader)
                    // refresh starts the downloads and returns a DictUpdateInfo. When
                    // dispatchResult is set, that info is forwarded to the listeners and the gate
                    // is disabled here; otherwise this method leaves the gate as it is.
                    val ipcResult = downloader.refresh(this.dispatchResult)
                    if (this.dispatchResult) {
                        dispatchIpcResult(this.listener, true, ipcResult)
                        dictUpdateGate.setEnabled(false)
                    }
                } else {
                    // Nothing left to download. Listeners still get onDownloadStart(true). If
                    // asked, a result with no upgrade and size 0 is dispatched. The stroke
                    // force-check flag is cleared, a pending standalone-mode state is moved to its
                    // success outcome, and extraCallback is dropped.
                    applyNormalResUpdateState(false)
                    Logger.error(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl no dict update. response:$response")
                    listeners.forEach { listener ->
                        listener.onDownloadStart(true)
                    }
                    this.listener?.onDownloadStart(true)
                    extraCallback?.onDownloadStart(true)
                    if (this.dispatchResult) {
                        dispatchDictUpdateResult(this.listener, true, false, 0L, false)
                    }
                    resetForceCheckDict(this.dictTypes)
                    applyStandaloneModeState(false)
                    dictUpdateGate.setEnabled(false)
                    extraCallback = null
                }
                // Without a type filter, the server interval (seconds) becomes a millisecond
                // delay. For example, an interval of 600 gives 600,000 ms, so the next run is
                // scheduled in 10 minutes, while the stored next time becomes now plus 3,600,000
                // because of the one-hour floor in applyNormalResGetNextTime. A filtered request
                // instead uses the default trigger, which waits until the stored time.
                if (!ImeSettingUtil.isNextTriggerDisabled()) {
                    if (this.dictTypes == null) {
                        val delay = response.interval * 1000L
                        applyNormalResGetNextTime(false, delay)
                        triggerResUpdate(delay, fromScene = "next_delay_trigger", manualUpdateType = null)
                    } else {
                        triggerResUpdateByDefault("next_delay_trigger_default")
                    }
                }
            }

            private fun onFailure(resp: ByteArray?) {
                // The payload, when there is one, is parsed only to log it. If that parse throws,
                // the rest of this method is skipped and the catch in onTaskResult handles the
                // error instead.
                resp?.let { rawData ->
                    val response = GetImeDictListConfigResp.parseFrom(rawData)
                    warn(WxImeResFetcher, "triggerNormalResUpdateImpl update fail. response = $response")
                }
                if (resp == null) {
                    warn(WxImeResFetcher, "triggerNormalResUpdateImpl update fail. resp is null")
                }
                listeners.forEach { listener ->
                    listener.onError(true)
                }
                this.listener?.onError(true)
                extraCallback?.onError(true)
                extraCallback = null
                dictUpdateGate.setEnabled(false)
                // Marks a pending standalone-mode state as failed (PROCESSING becomes CLOSE,
                // OPEN_UPDATE_ING becomes OPEN_UPDATE), then writes the next check time from the
                // failure backoff.
                applyStandaloneModeState(true)
                applyDictRetryTime()
            }
        }

        /**
         * Wraps a request so that its text form is built only when invoke is called, not when the
         * supplier is created.
         */
        class RequestStringSupplier(private val getImeDictListConfigReq: GetImeDictListConfigReq): Function0<String> {
            override fun invoke(): String {
                return getImeDictListConfigReq.toString()
            }
        }
    }

    /**
     * Tag used by every log call here and returned to the TagProvider helpers.
     */
    override val TAG: String = "WxIme.WxImeResFetcher"

    /**
     * Gate of the normal flow. isResUpdateNeeded reads isUpdateNeeded(true), and the default
     * argument of applyNormalResUpdateState reads isRunning. DictUpdateCallback disables it on
     * error, when nothing is left to download, and after an IPC result is dispatched.
     */
    val dictUpdateGate = DictUpdateGate()

    /**
     * A copy-on-write list, so each forEach walks a snapshot and a listener added during a fan-out
     * does not break the loop.
     */
    internal val listeners = CopyOnWriteArrayList<ResCenterListener>()

    /**
     * One extra listener that gets normal-flow events alongside listeners. The callback paths set
     * it to null after an error or a response with nothing to download, so it must be set again
     * for later runs.
     */
    var extraCallback: ResCenterListener? = null

    // region new hot dict
    fun runNewHotDictUpdate(
        force: Boolean = false,
        delayTime: Long = 0L,
        getDictUpgradeInfo: Boolean = false,
        nativePresetDicts: List<String>? = null,
        standaloneModeUpdateSource: String = "",
        ignoreStandaloneMode: Boolean = false,
        manualUpdateType: UpdateType?,
        newHotDictUpdateCallback: ResCenterListener? = null
    ) {
        // While the update switch is off, the call returns before anything happens, including the
        // paused events and the cancellation of a pending task.
        if (isDictUpdateSwitchOn.not()) {
            Logger2.info(TAG, "no can update dict")
            return
        }
        // Listeners hear onDownloadPaused(false), and the pending hot-dict task is cancelled with
        // interruption, so only the task from the latest call stays scheduled.
        listeners.forEach { it.onDownloadPaused(false) }
        newHotDictUpdateCallback?.onDownloadPaused(false)
        resUpdateFuture?.cancel(true)

        // Without a manual type the run counts as Normal. The priority passed to the task is 1 on
        // wifi and 2 on any other network.
        val updateType = manualUpdateType ?: UpdateType.Normal
        val priority = if (NetworkUtil.isWifiConnected()) 1 else 2

        Logger2.info(TAG, "triggerNewHotDictUpdateImpl delayTime:$delayTime, getDictUpgradeInfo:$getDictUpgradeInfo")

        // delayTime is in milliseconds; triggerNewHotDictUpdate derives it from the stored
        // next-check time. The returned Future is kept so later calls and the observers can cancel
        // it.
        resUpdateFuture = WxElroDex.scheduleTask(
            delayTime,
            TriggerNewHotDictUpdate(
                standaloneModeUpdateSource,
                newHotDictUpdateCallback,
                nativePresetDicts,
                ignoreStandaloneMode,
                updateType,
                priority,
                getDictUpgradeInfo,
                force
            )
        )
    }

    /**
     * Handle to the pending hot-dict task. It is cancelled by the next runNewHotDictUpdate, by
     * standalone mode turning on, and by stopNormalResUpdate.
     */
    private var resUpdateFuture: Future<*>? = null

    /**
     * Stores whether a hot-dict update is in progress. Nothing is written when wxkbStore is null.
     */
    internal fun applyNewHotDictUpdateState(isBegin: Boolean) {
        warn(this, "updateNewHotDictUpdateState start:$isBegin")
        val kvStore = ImeKvStore.wxkbStore
        kvStore?.putBoolean("kv_key_new_hot_dict_update_state", isBegin)
    }

    /**
     * The next hot-dict check is at least 30 minutes away. A success always uses 30 minutes. A
     * failure uses the larger of the given delay and 30 minutes, so 10 minutes gives 30 minutes
     * and 2 hours gives 2 hours.
     */
    internal fun applyNewHotDictGetNextTime(isSuccess: Boolean, getNextDictTime: Long = 1000L * 60 * 30) {
        val interval = if (isSuccess) {
            1000L * 60 * 30
        } else {
            max(getNextDictTime, 1000L * 60 * 30)
        }
        val kvStore = ImeKvStore.wxkbStore
        kvStore?.putLong("kv_key_new_hot_dict_get_next_time", ServerClock.getSafeSyncServerTimeMs() + interval)
    }

    internal fun buildNewHotDictRequest(filterDicts: List<String>? = null): GetImeNewHotDictConfigReq {
        // The request carries the device type, the engine version, a fixed feature-flag value and
        // the location override from the debug UI applied to the configured location dict.
        val builder = GetImeNewHotDictConfigReq.newBuilder()
            .setExpectedDeviceType(DeviceTypeAndroid)
            .setEngineVersion(WxEngineMgr.getEngineVersion2())
            .setFeatureFlags(431L)
            .setLocationOverride(HldDebugUI.getLocationOverride(ImeConfig.getLocationDict()))

        // General carries the engine version and the other types carry their local compatible
        // versions. The set and its order match the default branch of applyDictTypeFilter, except
        // that offline-voice and blessing-card filters are never added here.
        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeGeneral)
                .setEngineVersion(WxEngineMgr.getEngineVersion2())
        )

        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeCellDict)
                .setCompatibleVersion(WxEngineMgr.getCellDictVersion())
        )

        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeStrokeDict)
                .setCompatibleVersion(WxEngineMgr.strokeDictVersion)
        )

        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeWuBiDict)
                .setCompatibleVersion(WxEngineMgr.getWuBiDictVersion())
        )

        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeLargeDict)
                .setCompatibleVersion(WxEngineMgr.getLargeDictVersion())
        )

        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeE2EModel)
                .setCompatibleVersion(WxEngineMgr.getE2EDictVersion())
        )

        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeBaseDict)
                .setCompatibleVersion(WxEngineMgr.getBaseDictVersion())
        )
        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeSecondLevel)
                .setCompatibleVersion(WxEngineMgr.getSecondLevelDictVersion())
        )
        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeNNLM)
                .setCompatibleVersion(WxEngineMgr.getNnlmDictVersion())
        )
        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeJianPinDict)
                .setCompatibleVersion(WxEngineMgr.getJianPinDictVersion())
        )
        builder.addTypeFilter(
            DictTypeFilter.newBuilder()
                .setDictType(DictTypeHandWriteDict)
                .setCompatibleVersion(WxEngineMgr.getHandWritingDictVersion())
        )

        // Each local hot-dict cloud dict is reported by name, version and unique ID.
        val cloudDicts = WxImeDictUtil.getNewHotDictInfo().cloudDictsList
        cloudDicts?.forEach { dictItem ->
            val clientDictInfo = ClientDictInfo.newBuilder()
                .setName(dictItem.name)
                .setVersion(dictItem.version)
                .setUniqueID(dictItem.uniqueID)
            // With filterDicts, listed names get clientDictFeature 0 and all other dicts get 1;
            // without it, every dict gets 0. For example, filterDicts ["a.bin"] with local a.bin
            // and b.bin gives 0 and 1.
            if (filterDicts != null) {
                if (filterDicts.contains(dictItem.name)) {
                    clientDictInfo.clientDictFeature = 0
                } else {
                    clientDictInfo.clientDictFeature = 1
                }
            } else {
                clientDictInfo.clientDictFeature = 0
            }
            builder.addClientDicts(clientDictInfo)
        }

        // Client version, device info and usage status are added last; none of the fields set
        // above are touched.
        setCommonRequestInfo(builder)
        return builder.build()
    }

    // endregion

    // region res update
    fun triggerResUpdate(
        delayTime: Long = 0L,
        useStandaloneSetting: Boolean = true,
        dictTypeFilter: List<DictType>? = null,
        filterDicts: List<String>? = null,
        getDictUpgradeInfo: Boolean = false,
        isManualUpdate: Boolean = false,
        standaloneModeUpdateSource: String = "",
        autoChildUpdate: Boolean = false,
        normalResUpdateCallback: ResCenterListener? = null,
        fromScene: String,
        manualUpdateType: UpdateType?
    ) {
        // While the switch is off, the call returns before any listener is told about a pause and
        // before the running job is cancelled.
        if (isDictUpdateSwitchOn.not()) {
            Logger2.info(TAG, "no can update dict")
            return
        }

        // The per-call callback, extraCallback and every listener hear onDownloadPaused(true)
        // before the reschedule.
        normalResUpdateCallback?.onDownloadPaused(true)
        extraCallback?.onDownloadPaused(true)
        listeners.forEach { it.onDownloadPaused(true) }
        Logger2.info(
            TAG,
            "triggerResUpdateImpl delayTime:$delayTime, getDictUpgradeInfo:$getDictUpgradeInfo, fromScene:$fromScene, normalResUpdateCallback:$normalResUpdateCallback, extraResUpdateCallback:$extraCallback"
        )
        // The previous normal job is cancelled before the new one is launched, so updateJob refers
        // to at most one job. Launches on updateScope never run on two threads at once.
        updateJob?.cancel()
        updateJob = updateScope.launch {
            // The delay and all request options pass unchanged to triggerNormalResUpdate inside
            // the coroutine, so cancelling updateJob or the scope reaches it.
            triggerNormalResUpdate(
                delayTime,
                useStandaloneSetting,
                manualUpdateType,
                normalResUpdateCallback,
                fromScene,
                dictTypeFilter,
                filterDicts,
                isManualUpdate,
                standaloneModeUpdateSource,
                autoChildUpdate,
                getDictUpgradeInfo
            )
        }
    }

    /**
     * Adds the successes of one type only when the counts of requested and succeeded items of that
     * type are equal and not zero. For example, 2 BaseDict items requested and 1 succeeded adds
     * nothing, while 2 and 2 adds both. Only the counts are compared; the items themselves are not
     * matched.
     */
    private fun collectSuccessDictsByType(
        dictItemList: List<ImeDictItem>,
        successDictItemList: List<ImeLocalCloudDict>,
        dictType: DictType,
        result: MutableList<ImeLocalCloudDict>
    ) {
        val needUpdateList = dictItemList.filter { it.dictType == dictType }
        val successUpdateList = successDictItemList.filter { it.dictType == dictType }
        val successBoolean = needUpdateList.size == successUpdateList.size
        warn(
            this,
            "getAllContainDictForSuccess dictType:$dictType, apply:$successBoolean, needUpdateList size:${needUpdateList.size}, successUpdateList size:${successUpdateList.size}"
        )
        if (needUpdateList.size == successUpdateList.size && successUpdateList.isNotEmpty()) {
            result.addAll(successUpdateList)
        }
    }

    /**
     * Collects the dicts that can be used, type by type, starting with BaseDict. If BaseDict items
     * were requested but not all succeeded, it logs a fatal message and returns the empty list, so
     * no other type is used either. The other types are judged independently, and types outside
     * this list, such as offline voice, are never returned.
     */
    fun getUseDictByDictUpdate(
        dictItemList: List<ImeDictItem>,
        successDictItemList: List<ImeLocalCloudDict>
    ): List<ImeLocalCloudDict> {
        val useDicts = mutableListOf<ImeLocalCloudDict>()
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeBaseDict, useDicts)
        if (useDicts.isEmpty() && dictItemList.filter { it.dictType == DictTypeBaseDict }.isNotEmpty()) {
            fatalTag(
                TAG,
                "getUseDictByDictUpdateFail DictTypeBaseDict need success, but no success."
            )
            return useDicts
        }
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeE2EModel, useDicts)
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeGeneral, useDicts)
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeCellDict, useDicts)
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeStrokeDict, useDicts)
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeWuBiDict, useDicts)
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeLargeDict, useDicts)
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeSecondLevel, useDicts)
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeNNLM, useDicts)
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeJianPinDict, useDicts)
        collectSuccessDictsByType(dictItemList, successDictItemList, DictTypeHandWriteDict, useDicts)
        collectSuccessDictsByType(
            dictItemList,
            successDictItemList,
            DictTypeBlessingCardModel,
            useDicts
        )
        return useDicts
    }

    fun isResUpdateNeeded(): Boolean {
        // One hour in milliseconds: the window in which a stored next-check time counts as due.
        var failTime = 3600000L
        val needUpdateDict = dictUpdateGate.isUpdateNeeded(true)
        val kvStore = ImeKvStore.wxkbStore
        val normalResNextTime =
            kvStore?.getLong("kv_key_dict_get_next_time", 0L) ?: 0L
        val goNextDiff = ServerClock.getTimeDiff(normalResNextTime)
        // The check is due when ServerClock's difference for the stored next time lies in [0,
        // 3,600,000) ms and wifi is connected. A stored value of 0 or a missing store falls back
        // to 0L.
        val isNeedWillDict = goNextDiff in 0 until failTime && NetworkUtil.isWifiConnected()
        val result = needUpdateDict || isNeedWillDict
        warnTag(
            TAG,
            "isUpdateRes isDictUpdate:$needUpdateDict, willGetDictTime:$normalResNextTime, diffTime:$goNextDiff, willGetDict:$isNeedWillDict, result:$result"
        )
        if (result) {
            // Counts consecutive true results, with failStartTime set on the first one. When the
            // count passes 5 and more than 2 hours have passed since the first, one
            // exception_dict_update_state event is reported with the elapsed time and both
            // counters reset. For example, a sixth true result 2.5 hours after the first reports.
            // A false result resets them at once.
            if (failStartTime == 0L) {
                failStartTime = ServerClock.getSafeSyncServerTimeMs()
            }
            failCount += 1
            val large = 2 * 3600 * 1000L
            if (failCount > 5 && ServerClock.getTimeDiff(failStartTime) > large) {
                warnTag(TAG, "isUpdateDict trigger exception_dict_update_state")
                ImeLogReporter.reportTypeEvent(
                    ExceptionType.exception_dict_update_state,
                    ServerClock.getTimeDiff(failStartTime)
                )
                failStartTime = 0L
                failCount = 0
            }
        } else {
            failStartTime = 0L
            failCount = 0
        }
        return result
    }

    /**
     * Server time of the first true result in the current run of true results; 0 means no such run
     * is open.
     */
    private var failStartTime = 0L

    /**
     * Number of consecutive true results of isResUpdateNeeded since the last reset.
     */
    private var failCount = 0

    /**
     * Picks the normal update to run for the current keyboard. On the stroke keyboard, while its
     * force-check flag is set, only stroke dicts are requested, at once and without the standalone
     * setting. On wubi, only wubi dicts are requested, and only when the local swbd dict does not
     * match. In all other cases the default, time-based trigger runs. Nothing runs in standalone
     * mode.
     */
    internal fun applyNormalResUpdateNew() {
        if (ImeSettingUtil.isStandaloneMode()) {
            fatal(this, "triggerNormalResUpdateNew no execute, isStandaloneMode")
            return
        }
        if (ImeSettingUtil.getCurrentKeyboardType() == KeyboardType.Stroke.value) {
            var strokeNeed = true
            val kvStore = ImeKvStore.wxkbStore
            // The comparison with != false treats a missing store as true, so the stroke check
            // still runs when wxkbStore is null.
            strokeNeed = kvStore?.getBoolean(
                "kv_key_force_check_dict_fro_stroke_wifi",
                true
            ) != false
            Logger2.info(TAG, "triggerResUpdateNew stroke:$strokeNeed")
            if (strokeNeed) {
                triggerResUpdate(
                    useStandaloneSetting = false,
                    dictTypeFilter = listOf(DictTypeStrokeDict),
                    fromScene = "triggerNormalResUpdateNew_stroke",
                    manualUpdateType = null
                )
                return
            }
        } else if (ImeSettingUtil.getCurrentKeyboardType() == KeyboardType.WuBiQwerty.value) {
            val wubiNeed = !WxImeDictUtil.isSwbdDictMatched()
            Logger2.info(TAG, "triggerResUpdateNew wubi:$wubiNeed")
            if (wubiNeed) {
                triggerResUpdate(
                    useStandaloneSetting = false,
                    dictTypeFilter = listOf(DictTypeWuBiDict),
                    fromScene = "triggerNormalResUpdateNew_wu_bi",
                    manualUpdateType = null
                )
                return
            }
        }
        triggerResUpdateByDefault("triggerNormalResUpdateNew_default")
    }

    /**
     * Waits until the stored next-check time: the delay is that time minus now, floored at 0. For
     * example, a time 5 minutes ahead gives 300,000 ms, and a past or unset time (0) runs at once.
     */
    private fun triggerResUpdateByDefault(fromScene: String) {
        if (ImeSettingUtil.isStandaloneMode()) {
            fatal(this, "triggerNormalResUpdateByDefault no execute, isStandaloneMode")
            return
        }
        val kvStore = ImeKvStore.wxkbStore
        val dictTime = kvStore?.getLong("kv_key_dict_get_next_time", 0L) ?: 0L
        triggerResUpdate(
            delayTime = max(dictTime - ServerClock.getSafeSyncServerTimeMs(), 0L),
            fromScene = fromScene,
            manualUpdateType = null
        )
    }

    /**
     * The default argument reads the gate's running state at call time, so calling without an
     * argument stores whatever the gate reports then.
     */
    internal fun applyNormalResUpdateState(isBegin: Boolean = dictUpdateGate.isRunning()) {
        warn(this, "updateNormalResUpdateState start:$isBegin")
        val kvStore = ImeKvStore.wxkbStore
        kvStore?.putBoolean("kv_key_normal_res_update_state", isBegin)
    }

    /**
     * Same rule as the hot-dict next time, but with a one-hour floor. A failure with 10 minutes
     * stores now plus 1 hour; a failure with 3 hours stores now plus 3 hours.
     */
    internal fun applyNormalResGetNextTime(isSuccess: Boolean = false, getNextDictTime: Long = 1000L * 60 * 60) {
        val interval = if (isSuccess) {
            1000L * 60 * 60
        } else {
            max(getNextDictTime, 1000L * 60 * 60)
        }
        val kvStore = ImeKvStore.wxkbStore
        kvStore?.putLong("kv_key_dict_get_next_time", ServerClock.getSafeSyncServerTimeMs() + interval)
    }
    // endregion

    // region observer

    private var keyboardChangeObserver =
        object : DualValueListener<Int> {
            // Registered on ime_current_keyboard. Every change re-runs applyNormalResUpdateNew, so
            // switching to stroke or wubi can fetch that keyboard's dict at once.
            override fun onValuesChanged(old: Int, new: Int) {
                val keyboardValue = ImeSettingUtil.getCurrentKeyboardType()
                Logger2.info(
                    TAG,
                    "currentKeyboardChangeObserver old:$old, new:$new, keyboardValue:$keyboardValue"
                )
                applyNormalResUpdateNew()
            }
        }

    private val standaloneModeObserver = object : DualValueListener<Int> {
        override fun onValuesChanged(old: Int, new: Int) {
            warn(
                this@WxImeResFetcher,
                "standaloneModeObserver onChange, old:$old, new:$new, standaloneModeState:${ImeSettingUtil.getStandaloneModeState()}"
            )
            // Only entering standalone mode has an effect: both pending flows are cancelled.
            // Leaving standalone mode starts nothing from this observer.
            if (ImeSettingUtil.isStandaloneMode()) {
                updateJob?.cancel()
                resUpdateFuture?.cancel(true)
            }
        }
    }

    /**
     * The current normal-update coroutine. triggerResUpdate replaces it, and the standalone
     * observer and stopNormalResUpdate cancel it.
     */
    private var updateJob: Job? = null

    /**
     * Weak reference to the downloader of the normal flow, set in DictUpdateCallback.onSuccess and
     * read here only to cancel its tasks.
     */
    internal var normalCallbackRef: WeakReference<ResourceDownloader>? = null

    /**
     * Weak reference to a second downloader; here it is read only by stopNormalResUpdate to cancel
     * its tasks.
     */
    internal var extraCallbackRef: WeakReference<ResourceDownloader>? = null
    // endregion

    // 单线程执行资源更新任务
    private val singleThreadDispatcher: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(1)

    /**
     * With a SupervisorJob, a failed or cancelled job does not cancel the scope, so later launches
     * still run. Uncaught exceptions go to ViewScopes.exceptionHandler.
     */
    private val updateScope = CoroutineScope(
        SupervisorJob() + singleThreadDispatcher + ViewScopes.exceptionHandler
    )

    /**
     * Sends one outcome to every listener and then to the given callback, each with a new
     * ResUpdateInfo. extraCallback is not included.
     */
    internal fun dispatchDictUpdateResult(
        callback: ResCenterListener?,
        success: Boolean,
        getDictUpgradeInfo: Boolean,
        dictSize: Long,
        hasRed: Boolean
    ) {
        listeners.forEach { listener ->
            listener.onResUpdateInfo(success, ResUpdateInfo(getDictUpgradeInfo, dictSize, hasRed))
        }
        callback?.onResUpdateInfo(success, ResUpdateInfo(getDictUpgradeInfo, dictSize, hasRed))
    }

    private fun submitResUpdateCheck() {
        // Runs on the default executor, not the caller's thread: the hot-dict check comes first,
        // then the keyboard-based normal check. registerObservers schedules it once business is
        // ready.
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            Logger2.info(TAG, "checkResUpdate")
            triggerNewHotDictUpdate()
            applyNormalResUpdateNew()
        }
    }

    fun stopNormalResUpdate() {
        // Moves a pending standalone state to its error outcome, cancels both flows, and cancels
        // the tasks of any downloader that is still reachable.
        fatal(this, "stopNormalResUpdate")
        applyStandaloneModeState(true)
        updateJob?.cancel()
        resUpdateFuture?.cancel(true)
        normalCallbackRef?.get()?.cancelTasks()
        extraCallbackRef?.get()?.cancelTasks()
    }

    private fun triggerNewHotDictUpdate(force: Boolean = false) {
        // The delay is the stored hot-dict next time minus now, floored at 0; a time that was
        // never stored (0) means run now.
        if (ImeSettingUtil.isStandaloneMode()) {
            fatal(this, "triggerNewHotDictUpdate no execute, isStandaloneMode")
            return
        }
        val kvStore = ImeKvStore.wxkbStore
        val normalResNextTime =
            kvStore?.getLong("kv_key_new_hot_dict_get_next_time", 0L) ?: 0L
        val dictTime = max(normalResNextTime - ServerClock.getSafeSyncServerTimeMs(), 0L)
        runNewHotDictUpdate(force, dictTime, manualUpdateType = null)
    }

    /**
     * The file a standalone-mode dictionary [dictId] at [version] is kept in, in the dictionary
     * folder; with [mkdirs] the folder is made first, as after a reset of the local dictionaries.
     */
    fun getStandaloneLocalPath(dictId: Int, version: Int, mkdirs: Boolean): String {
        // The file name is the dict ID and version joined by an underscore; for example, dictId 12
        // and version 3 give 12_3 inside the dict directory. The result of mkdirs is not checked.
        val dir = java.io.File(WxImeDictUtil.getDictPath())
        if (mkdirs) {
            dir.mkdirs()
        }
        return java.io.File(dir, "${dictId}_$version").path
    }

    fun addListener(listener: ResCenterListener) {
        // Duplicates are judged by equals and are skipped, so registering the same listener twice
        // still gives one event per dispatch.
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }

    /**
     * Retry backoff: failures within 24 hours of the previous one get 3, 10, 30, 60 and then 120
     * minutes, and stay at 120. After a gap of more than 24 hours the sequence starts again at 3
     * minutes. For example, failures at t0, t0+5m and t0+20m get 3, 10 and 30 minutes.
     */
    class UpdateFailTimeData(
        private var failCount: Int = 0,
        private var lastFailTime: Long = ServerClock.getSafeSyncServerTimeMs()
    ) {
        private val validTimes =
            listOf(
                1000L * 60 * 3,
                1000L * 60 * 10,
                1000L * 60 * 30,
                1000L * 60 * 60,
                1000L * 60 * 120
            )

        /**
         * Measured from the most recent failure, not the first, so steady failures keep the window
         * open.
         */
        private val isWindowExpired get() = ServerClock.getSafeSyncServerTimeMs() - lastFailTime > 24 * 60 * 60 * 1000L

        private fun getIndexToUse(): Int {
            if (isWindowExpired) {
                failCount = 0
            }
            // The index is capped at the last entry, so any count of 4 or more gives 120 minutes.
            return min(failCount, validTimes.size - 1)
        }

        /**
         * Reading the value also records a failure: the index is taken before failCount increases,
         * and lastFailTime moves to now.
         */
        fun getValidTime(): Long {
            val result = validTimes[getIndexToUse()]
            failCount++
            lastFailTime = ServerClock.getSafeSyncServerTimeMs()
            debug(this@WxImeResFetcher, "UpdateFailTimeData getValidTime result = $result, data = ${this}")
            return result
        }

        /**
         * Equality uses failCount and lastFailTime only; validTimes is the same list in every
         * instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UpdateFailTimeData) {
                return false
            }

            if (failCount != other.failCount) {
                return false
            }
            return lastFailTime == other.lastFailTime
        }

        override fun hashCode(): Int {
            return failCount * 31 + lastFailTime.hashCode()
        }

        override fun toString(): String {
            return "UpdateFailTimeData(count=$failCount, recordTime=$lastFailTime)"
        }
    }

    private var observerRegistry: AppLifecycleRegistry? = null

    fun registerObservers() {
        // Registration happens only in the main process, so in other processes none of the
        // observers or the first check are set up.
        if (AppContext2.isMainProcess().not()) return
        observerRegistry = AppLifecycleRegistry.getInstance()
        AppLifecycleRegistry.addListener(this@WxImeResFetcher)
        // The first check waits until business is ready, so submitResUpdateCheck runs only after
        // ImeBusinessMgr reports readiness.
        ImeBusinessMgr.executeAfterBusinessReady(Runnable { submitResUpdateCheck() })
        // Keyboard changes start a keyboard-specific check, and standalone-mode changes can cancel
        // pending work; onWindowShown is hooked through addActionCallback.
        ImeSettingUtil.registerIntObserver("ime_current_keyboard", keyboardChangeObserver)
        ImeSettingUtil.registerIntObserver("kv_key_standalone_mode_state", standaloneModeObserver)
        WxHldService.addActionCallback(this@WxImeResFetcher)
        ResAbTestMgr.init()
    }

    /**
     * Backoff state of the hot-dict flow, kept apart from the normal flow so failures in one do
     * not stretch the other. It lives only in memory.
     */
    private var hotDictFailTime = UpdateFailTimeData()

    internal fun applyNewHotDictRetry() {
        // For example, the third failure within 24 hours stores now plus 30 minutes as the next
        // hot-dict time.
        val interval = hotDictFailTime.getValidTime() // 获取下一次重试间隔（毫秒）
        val kvStore = ImeKvStore.wxkbStore
        kvStore?.putLong(
            "kv_key_new_hot_dict_get_next_time",
            ServerClock.getSafeSyncServerTimeMs() + interval
        )
    }

    /**
     * Backoff state of the normal flow, used by applyDictRetryTime; it lives only in memory, so a
     * new process starts again at 3 minutes.
     */
    private var dictFailTime = UpdateFailTimeData()

    internal fun applyDictRetryTime() {
        // For example, the first failure stores now plus 3 minutes as the next normal check time.
        val interval = dictFailTime.getValidTime() // 获取下一次重试间隔（毫秒）
        val kvStore = ImeKvStore.wxkbStore
        kvStore?.putLong(
            "kv_key_dict_get_next_time",
            ServerClock.getSafeSyncServerTimeMs() + interval
        )
    }

    /**
     * Only two in-progress states change. PROCESSING becomes CLOSE on error or OPEN on success,
     * and success also reports an offline stat. OPEN_UPDATE_ING becomes OPEN_UPDATE on error or
     * OPEN on success. Any other state is left as it is.
     */
    internal fun applyStandaloneModeState(isError: Boolean = true) {
        warn(
            this,
            "updateStandaloneModeState error:$isError, standaloneModeState:${ImeSettingUtil.getStandaloneModeState()}"
        )
        when (ImeSettingUtil.getStandaloneModeState()) {
            CloseAction.PROCESSING.value -> {
                ImeSettingUtil.setStandaloneModeState(
                    if (isError) {
                        CloseAction.CLOSE.value
                    } else {
                        CloseAction.OPEN.value
                    }
                )
                if (!isError) {
                    ImeLogReporter.reportOfflineSourceStat(
                        ExposureType.wt_stat_offline_action_invalid,
                        OfflineMode.wt_stat_offline_finish_download_offline_mode_status
                    )
                }
            }

            CloseAction.OPEN_UPDATE_ING.value -> {
                ImeSettingUtil.setStandaloneModeState(
                    if (isError) {
                        CloseAction.OPEN_UPDATE.value
                    } else {
                        CloseAction.OPEN.value
                    }
                )
            }
        }
    }

    /**
     * 配置通用的请求信息
     */
    private fun setCommonRequestInfo(builder: GetImeNewHotDictConfigReq.Builder) {
        // The same three fields that applyAbTestRequestInfo sets, here on the hot-dict request
        // type.
        builder.clientVersion = ImeAbTestManager.getClientVersion()
        builder.deviceInfo = ImeAbTestManager.getDeviceInfo()
        builder.userUsageStatus = ImeAbTestManager.getUserUsageStatus()
    }

    /**
     * 配置XNet设备信息
     */
    internal fun applyXNetDeviceInfo(builder: GetImeDictListConfigReq.Builder) {
        // The CPU and GPU scores are sent as read from settings; no range check is made here.
        val cpuScore = ImeSettingUtil.getCpuScore()
        val gpuScore = ImeSettingUtil.getGpuScore()
        warn(this, "setXNetDeviceInfo cpuScore:$cpuScore, gpuScore:$gpuScore")
        builder.setXnetDeviceInfo(
            WtGetImeDictListConfig.XNetDeviceInfo.newBuilder()
                .setCpuScore(cpuScore)
                .setGpuScore(gpuScore)
                .build()
        )
    }

    /**
     * 添加加密算法信息
     */
    internal fun applyEncryptAlgorithms(builder: GetImeDictListConfigReq.Builder) {
        // Declares APK signing as the only encryption algorithm the client accepts.
        builder.addAllEncryptAlgorithms(listOf(ENCRYPT_ALGORITHM_APK_SIGN))
    }

    /**
     * 配置请求的字典类型过滤条件。
     */
    internal fun applyDictTypeFilter(
        builder: GetImeDictListConfigReq.Builder,
        dictFilter: List<DictType>?
    ) {
        // With a non-empty filter, only the listed types get a filter, in list order, and a type
        // listed twice is added twice. Offline-voice types need canDownloadOffVoiceRes and the
        // blessing card needs device support; otherwise they are logged and left out. Types
        // without a case, such as General and CellDict, are also logged and left out.
        if (!dictFilter.isNullOrEmpty()) {
            for (dictItem in dictFilter) {
                when (dictItem) {
                    DictTypeE2EModel -> {
                        builder.addTypeFilter(
                            DictTypeFilter.newBuilder()
                                .setDictType(DictTypeE2EModel)
                                .setCompatibleVersion(WxEngineMgr.getE2EDictVersion())
                        )
                    }

                    DictTypeBaseDict -> {
                        builder.addTypeFilter(
                            DictTypeFilter.newBuilder()
                                .setDictType(DictTypeBaseDict)
                                .setCompatibleVersion(WxEngineMgr.getBaseDictVersion())
                        )
                    }
                    DictTypeSecondLevel -> {
                        builder.addTypeFilter(
                            DictTypeFilter.newBuilder()
                                .setDictType(DictTypeSecondLevel)
                                .setCompatibleVersion(WxEngineMgr.getSecondLevelDictVersion())
                        )
                    }

                    DictTypeNNLM -> {
                        builder.addTypeFilter(
                            DictTypeFilter.newBuilder()
                                .setDictType(DictTypeNNLM)
                                .setCompatibleVersion(WxEngineMgr.getNnlmDictVersion())
                        )
                    }
                    DictTypeJianPinDict -> {
                        builder.addTypeFilter(
                            DictTypeFilter.newBuilder()
                                .setDictType(DictTypeJianPinDict)
                                .setCompatibleVersion(WxEngineMgr.getJianPinDictVersion())
                        )
                    }
                    DictTypeHandWriteDict -> {
                        builder.addTypeFilter(
                            DictTypeFilter.newBuilder()
                                .setDictType(DictTypeHandWriteDict)
                                .setCompatibleVersion(WxEngineMgr.getHandWritingDictVersion())
                        )
                    }
                    DictTypeWuBiDict -> {
                        builder.addTypeFilter(
                            DictTypeFilter.newBuilder()
                                .setDictType(DictTypeWuBiDict)
                                .setCompatibleVersion(WxEngineMgr.getWuBiDictVersion())
                        )
                    }
                    DictTypeStrokeDict -> {
                        builder.addTypeFilter(
                            DictTypeFilter.newBuilder()
                                .setDictType(DictTypeStrokeDict)
                                .setCompatibleVersion(WxEngineMgr.strokeDictVersion)
                        )
                    }
                    DictTypeLargeDict -> {
                        builder.addTypeFilter(
                            DictTypeFilter.newBuilder()
                                .setDictType(DictTypeLargeDict)
                                .setCompatibleVersion(WxEngineMgr.getLargeDictVersion())
                        )
                    }
                    DictTypeOfflineVoiceDecoderSo -> {
                        if (WxImeOfflineVoiceUtil.canDownloadOffVoiceRes()) {
                            builder.addTypeFilter(
                                DictTypeFilter.newBuilder()
                                    .setDictType(DictTypeOfflineVoiceDecoderSo)
                                    .setCompatibleVersion(
                                        ImeResCenterUtil.getOfflineVoiceVersion(
                                            DictTypeOfflineVoiceDecoderSo
                                        )
                                    )
                            )
                        } else {
                            fatal(
                                this@WxImeResFetcher,
                                "setDictTypeFilter dictType = $dictItem no can download"
                            )
                        }
                    }

                    DictTypeOfflineVoiceDecoderModel -> {
                        if (WxImeOfflineVoiceUtil.canDownloadOffVoiceRes()) {
                            builder.addTypeFilter(
                                DictTypeFilter.newBuilder()
                                    .setDictType(DictTypeOfflineVoiceDecoderModel)
                                    .setCompatibleVersion(
                                        ImeResCenterUtil.getOfflineVoiceVersion(
                                            DictTypeOfflineVoiceDecoderModel
                                        )
                                    )
                            )
                        } else {
                            fatal(
                                this@WxImeResFetcher,
                                "setDictTypeFilter dictType = $dictItem no can download"
                            )
                        }
                    }

                    DictTypeOfflineVoiceTextProcessSo -> {
                        if (WxImeOfflineVoiceUtil.canDownloadOffVoiceRes()) {
                            builder.addTypeFilter(
                                DictTypeFilter.newBuilder()
                                    .setDictType(DictTypeOfflineVoiceTextProcessSo)
                                    .setCompatibleVersion(
                                        ImeResCenterUtil.getOfflineVoiceVersion(
                                            DictTypeOfflineVoiceTextProcessSo
                                        )
                                    )
                            )
                        } else {
                            fatal(
                                this@WxImeResFetcher,
                                "setDictTypeFilter dictType = $dictItem no can download"
                            )
                        }
                    }

                    DictTypeOfflineVoiceTextProcessModel -> {
                        if (WxImeOfflineVoiceUtil.canDownloadOffVoiceRes()) {
                            builder.addTypeFilter(
                                DictTypeFilter.newBuilder()
                                    .setDictType(DictTypeOfflineVoiceTextProcessModel)
                                    .setCompatibleVersion(
                                        ImeResCenterUtil.getOfflineVoiceVersion(
                                            DictTypeOfflineVoiceTextProcessModel
                                        )
                                    )
                            )
                        } else {
                            fatal(
                                this@WxImeResFetcher,
                                "setDictTypeFilter dictType = $dictItem no can download"
                            )
                        }
                    }

                    DictTypeBlessingCardModel -> {
                        if (ProductActivityUtil.isSupportedOnDevice(DictTypeBlessingCardModel)) {
                            builder.addTypeFilter(
                                DictTypeFilter.newBuilder()
                                    .setDictType(DictTypeBlessingCardModel)
                                    .setCompatibleVersion(
                                        ProductActivityUtil.getProductActivityVersion(
                                            DictTypeBlessingCardModel
                                        )
                                    )
                            )
                        } else {
                            fatal(
                                this@WxImeResFetcher,
                                "setDictTypeFilter dictType = $dictItem no support"
                            )
                        }
                    }

                    else -> {
                        fatal(this@WxImeResFetcher, "setDictTypeFilter no support dictType")
                    }
                }
            }
        } else {
            // A null or empty filter adds the full default set. The core types are always added;
            // the four offline-voice types are added only when canUseOffVoice is true, a different
            // check from the one used in the filtered branch; the blessing card is added when the
            // device supports it.
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeGeneral)
                    .setEngineVersion(WxEngineMgr.getEngineVersion2())
            )
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeCellDict)
                    .setCompatibleVersion(WxEngineMgr.getCellDictVersion())
            )
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeStrokeDict)
                    .setCompatibleVersion(WxEngineMgr.strokeDictVersion)
            )
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeWuBiDict)
                    .setCompatibleVersion(WxEngineMgr.getWuBiDictVersion())
            )
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeLargeDict)
                    .setCompatibleVersion(WxEngineMgr.getLargeDictVersion())
            )
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeE2EModel)
                    .setCompatibleVersion(WxEngineMgr.getE2EDictVersion())
            )
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeBaseDict)
                    .setCompatibleVersion(WxEngineMgr.getBaseDictVersion())
            )
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeSecondLevel)
                    .setCompatibleVersion(WxEngineMgr.getSecondLevelDictVersion())
            )
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeNNLM)
                    .setCompatibleVersion(WxEngineMgr.getNnlmDictVersion())
            )
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeJianPinDict)
                    .setCompatibleVersion(WxEngineMgr.getJianPinDictVersion())
            )
            builder.addTypeFilter(
                DictTypeFilter.newBuilder()
                    .setDictType(DictTypeHandWriteDict)
                    .setCompatibleVersion(WxEngineMgr.getHandWritingDictVersion())
            )
            if (WxImeOfflineVoiceUtil.canUseOffVoice()) {
                builder.addTypeFilter(
                    DictTypeFilter.newBuilder()
                        .setDictType(DictTypeOfflineVoiceDecoderSo)
                        .setCompatibleVersion(
                            ImeResCenterUtil.getOfflineVoiceVersion(
                                DictTypeOfflineVoiceDecoderSo
                            )
                        )
                )
                builder.addTypeFilter(
                    DictTypeFilter.newBuilder()
                        .setDictType(DictTypeOfflineVoiceDecoderModel)
                        .setCompatibleVersion(
                            ImeResCenterUtil.getOfflineVoiceVersion(
                                DictTypeOfflineVoiceDecoderModel
                            )
                        )
                )
                builder.addTypeFilter(
                    DictTypeFilter.newBuilder()
                        .setDictType(DictTypeOfflineVoiceTextProcessSo)
                        .setCompatibleVersion(
                            ImeResCenterUtil.getOfflineVoiceVersion(
                                DictTypeOfflineVoiceTextProcessSo
                            )
                        )
                )
                builder.addTypeFilter(
                    DictTypeFilter.newBuilder()
                        .setDictType(DictTypeOfflineVoiceTextProcessModel)
                        .setCompatibleVersion(
                            ImeResCenterUtil.getOfflineVoiceVersion(
                                DictTypeOfflineVoiceTextProcessModel
                            )
                        )
                )
            } else {
                fatal(this@WxImeResFetcher, "setDictTypeFilter offline voice res no can download")
            }
            if (ProductActivityUtil.isSupportedOnDevice(DictTypeBlessingCardModel)) {
                builder.addTypeFilter(
                    DictTypeFilter.newBuilder()
                        .setDictType(DictTypeBlessingCardModel)
                        .setCompatibleVersion(
                            ProductActivityUtil.getProductActivityVersion(
                                DictTypeBlessingCardModel
                            )
                        )
                )
            }
        }
    }

    /**
     * 配置客户端字典信息，控制资源过滤。
     */
    internal fun applyClientDictsInfo(
        builder: GetImeDictListConfigReq.Builder,
        dictFilter: List<DictType>?,
        filterDicts: List<String>?,
        useStandaloneSetting: Boolean
    ) {
        // Reports the local Normal-type dicts, limited to dictFilter's types when a filter is
        // given, with name, ID, version and special kind and size.
        val localInfo = ImeResCenterUtil.getInfoByDownloadType(ResCenterType.Normal)
        val cloudDicts = localInfo.cloudDictsList
        cloudDicts.forEach { dictItem ->
            if (dictFilter.isNullOrEmpty() || dictFilter.contains(dictItem.dictType)) {
                val clientInfoBuilder = ClientDictInfo.newBuilder()
                    .setName(dictItem.name)
                    .setUniqueID(dictItem.uniqueID)
                    .setVersion(dictItem.version)
                    .setSpecialDictKind(dictItem.specialDictKind)
                    .setSpecialDictSize(dictItem.specialDictSize)
                // With explicit filterDicts, listed names get 0 and all other dicts get 1,
                // whatever their inset state.
                if (filterDicts != null) {
                    if (filterDicts.contains(dictItem.name)) {
                        clientInfoBuilder.clientDictFeature = 0
                    } else {
                        clientInfoBuilder.clientDictFeature = 1
                    }
                } else {
                    // Without filterDicts: a dict that is not inset gets 0, and an inset dict that
                    // does not support update gets 1. An inset dict that supports update gets 0,
                    // except sd.bin and sw.bin, which get 0 only on the stroke keyboard or with
                    // useStandaloneSetting. For example, an inset sd.bin on another keyboard with
                    // useStandaloneSetting false gets 1.
                    if (dictItem.inset) {
                        if (dictItem.supportUpdate) {
                            if (dictItem.name == "sd.bin" || dictItem.name == "sw.bin") {
                                if (ImeSettingUtil.getCurrentKeyboardType() == KeyboardType.Stroke.value || useStandaloneSetting) {
                                    clientInfoBuilder.clientDictFeature = 0
                                } else {
                                    clientInfoBuilder.clientDictFeature = 1
                                }
                            } else {
                                clientInfoBuilder.clientDictFeature = 0
                            }
                        } else {
                            clientInfoBuilder.clientDictFeature = 1
                        }
                    } else {
                        clientInfoBuilder.clientDictFeature = 0
                    }
                }
                builder.addClientDicts(clientInfoBuilder)
            }
        }
    }

    internal fun applyAbTestRequestInfo(builder: GetImeDictListConfigReq.Builder) {
        // Device info is fetched once, so the value logged is the same one put in the request.
        val deviceInfo = ImeAbTestManager.getDeviceInfo()
        val devicePerformance = deviceInfo.devicePerformance
        warn(this, "setAbTestRequestInfo deviceInfo:$deviceInfo, devicePerformance:$devicePerformance")
        builder.clientVersion = ImeAbTestManager.getClientVersion()
        builder.deviceInfo = deviceInfo
        builder.userUsageStatus = ImeAbTestManager.getUserUsageStatus()
    }

    /**
     * 重置强制检查字典状态
     */
    internal fun resetForceCheckDict(resourceList: List<DictType>?) {
        // Clears the stroke force-check flag that applyNormalResUpdateNew reads. With no type
        // list, it is cleared only when the current main keyboard is stroke. With a list, it is
        // cleared once for each StrokeDict entry. Once cleared, the stroke keyboard falls back to
        // the default trigger.
        if (resourceList.isNullOrEmpty()) {
            if (ImeKeyboardSwitch.currentMainKeyboard() == KeyboardType.Stroke.value) {
                val kvStore = ImeKvStore.wxkbStore
                kvStore?.putBoolean(
                    "kv_key_force_check_dict_fro_stroke_wifi",
                    false
                )
            }
        } else {
            resourceList.forEach { dictType ->
                if (dictType == DictTypeStrokeDict) {
                    val kvStore = ImeKvStore.wxkbStore
                    kvStore?.putBoolean(
                        "kv_key_force_check_dict_fro_stroke_wifi",
                        false
                    )
                }
            }
        }
    }

    internal fun queryNormalResUpdateFlags(ipcSource: String): Long {
        // The match is on the exact source text IPCUpdateRes_only_voice.
        val isOnlyVoice = StringUtils.isSameText("IPCUpdateRes_only_voice", ipcSource)
        var flags = 879
        // Returns one of two fixed values: 879, or 367 when offline voice cannot be used and the
        // call is not a voice-only request that can download voice resources. For example, the
        // voice-only source with download allowed but use not allowed gives 879, while any other
        // source with use not allowed gives 367.
        if ((!isOnlyVoice || !WxImeOfflineVoiceUtil.canDownloadOffVoiceRes()) &&
            !WxImeOfflineVoiceUtil.canUseOffVoice()
        ) {
            fatal(this, "getNormalResUpdateFeatureFlags offline voice res no can download")
            flags = 367
        }
        return flags.toLong()
    }

    /**
     * Server time formatted with the default locale and the default time zone of SimpleDateFormat,
     * so the day changes at local midnight.
     */
    val todayDateString: String
        get() = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(Date(ServerClock.getSafeSyncServerTimeMs()))

    /**
     * One key per calendar day, so each day's consumption starts again at 0.
     */
    val consumeSizeKey: String
        get() = "kv_key_normal_res_consume_size_for_day_$todayDateString"

    /**
     * The budget is FeatureUtil's megabyte limit converted to bytes. With no stored update date,
     * it returns the full budget. If the stored date is today, it returns the budget minus today's
     * consumption. For example, 20 MB minus 5 MB consumed gives 15,728,640 bytes, and the result
     * is negative when consumption exceeds the budget. A stored date from an earlier day counts as
     * a new day and also gives the full budget.
     */
    val remainMobileSize: Long
        get() {
            val consumeKeyLastTime = "kv_key_normal_res_consume_size_for_day_update_time"
            val maxSize = FeatureUtil.getDictUpdateMobileMaxSize() * 1024L * 1024
            val lastTime = ImeSettingUtil.getStringSetting(consumeKeyLastTime, "")
            if (StringUtils.isEmpty(lastTime)) return maxSize
            val today = todayDateString
            return if (StringUtils.isSameText(lastTime, today)) {
                val size =
                    ImeSettingUtil.getLongSetting(
                        "kv_key_normal_res_consume_size_for_day_$today",
                        0
                    )
                warnTag(TAG, "getRemainMobileSizeForNormalRes consumeSize:$size")
                maxSize - size
            } else {
                // 新的一天
                warn(this, "getRemainMobileSizeForNormalRes new day")
                ImeKvStore.remove(lastTime)
                maxSize
            }
        }

    // 剩余流量超过 512KB 时返回 true
    fun isMobileQuotaExceeded(): Boolean {
        // The threshold is 524,288 bytes. When this returns false, DictUpdateCallback defers every
        // item while off wifi.
        return (remainMobileSize > 512 * 1024L)
    }

    /**
     * Today's consumed bytes; 0 when nothing was recorded today.
     */
    val todayConsumeSize: Long
        get() = ImeSettingUtil.getLongSetting(consumeSizeKey, 0)

    /**
     * Adds size to today's counter and stamps today's date under the update-time key that
     * remainMobileSize compares with. For example, 2 MB and then 3 MB on the same day leave
     * 5,242,880 bytes recorded.
     */
    fun recordNormalResConsumeSize(size: Long) {
        val kvKey = consumeSizeKey
        var consume = ImeSettingUtil.getLongSetting(kvKey, 0)
        consume += size
        ImeSettingUtil.setLongSetting(kvKey, consume)
        "kv_key_normal_res_consume_size_for_day_update_time".let {
            ImeSettingUtil.setStringSetting(it, todayDateString)
        }
        warn(
            this,
            "updateConsumeMobileSizeForNormalRes consume:$size, all_consume:$consume, kvKey:$kvKey"
        )
    }

    /**
     * Coming to the foreground reschedules the normal flow by its stored next-check time; going to
     * the background does nothing.
     */
    override fun onChange(isForeground: Boolean) {
        Logger2.info(TAG, "onChange:$isForeground")
        if (isForeground) {
            triggerResUpdateByDefault("WxImeResFetcher_onChange")
        }
    }

    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        // The window-shown work runs on the Default dispatcher in the app scope, off the calling
        // thread, after the parent handler has run.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            windowShownCoroutine()
        }
    }

    /**
     * Unpacks a DictUpdateInfo into dispatchDictUpdateResult: hasUpdate is passed as the
     * getDictUpgradeInfo flag, together with the size and the red-dot flag.
     */
    internal fun dispatchIpcResult(
        callback: ResCenterListener?,
        success: Boolean,
        needUpdateDictInfoList: DictUpdateInfo
    ) {
        dispatchDictUpdateResult(
            callback,
            success,
            needUpdateDictInfoList.hasUpdate,
            needUpdateDictInfoList.dictSize,
            needUpdateDictInfoList.hasRed
        )
    }
}

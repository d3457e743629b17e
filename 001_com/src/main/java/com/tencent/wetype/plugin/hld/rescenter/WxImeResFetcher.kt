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

object WxImeResFetcher {
    private class NormalUpdateTask {
        class DictUpdateCallback(private val listener: ResCenterListener?, private val wifiRestricted: Boolean, private val updateType: UpdateType, private val sceneId: Int, private val dispatchResult: Boolean, private val dictTypes: List<DictType>?): ImeBusinessMgr.NetworkTaskCallback {
            override fun onTaskResult(taskId: Int, errCode: Int, url: ByteArray?, errMsg: ByteArray?, resp: ByteArray?) {
                Logger.info(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl onTaskEnd taskId:$taskId, errCode:$errCode, startHandle! resp:$url")
                try {
                    // Success needs errCode 0 and non-null bytes. Any other case, including
                    // errCode 0 with null bytes, takes the failure path.
                    if (errCode == 0 && url != null) {
                        onSuccess(url)
                    } else {
                        onFailure(url)
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or handling lands here. Listeners get onError,
                    // the gate closes and a retry time is set. Unlike onFailure, the standalone
                    // mode state is left as it was.
                    Logger.error(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl error = $e")
                    getListeners().forEach { listener ->
                        listener.onError(true)
                    }
                    this.listener?.onError(true)
                    // The extra callback is notified once and then cleared.
                    getExtraCallback()?.onError(true)
                    setExtraCallback(null)
                    getDictUpdateGate().setEnabled(false)
                    applyDictRetryTime()
                }
            }

            private fun onSuccess(url: ByteArray) {
                val response = GetImeDictListConfigResp.parseFrom(url)
                ResAbTestMgr.applyInfos(response.abtestInfosList)
                getListeners().forEach { listener ->
                    listener.onResponse(true, response)
                }
                this.listener?.onResponse(true, response)
                getExtraCallback()?.onResponse(true, response)
                errorLazy(WxImeResFetcher) {
                    "Normal onSuccess response = $response"
                }
                var dictItemList = response.dictItemListList
                // This is true only when the caller asked for wifi-only downloads and wifi is off
                // right now. The value is read once, and the same snapshot is handed to the
                // downloader.
                val breakWifiRestrict = this.wifiRestricted && !NetworkUtil.isWifiConnected
                Logger.info(WxImeResFetcher.TAG, "GetImeDictListConfigResp breakWifiRestrict:$breakWifiRestrict(${this.wifiRestricted},${NetworkUtil.isWifiConnected}), dictItemList:${dictItemList.size}, interval:${response.interval}, underExp:${response.underExperiment}, dictItemList:${dictItemList.joinToString(",") { item ->
                    "${item.dictId}(${item.full.dictSizeInByte},${item.diff.diffLen},${item.diff.diffMd5!=null},${item.del})"
                }}")
                // Only items that still need downloading are kept, so the mobile-size split below
                // is measured against them alone.
                dictItemList = ResourceDownloader.getNeedDownloadItems(dictItemList)
                warn(WxImeResFetcher, "GetImeDictListConfigResp download dictItemList:${dictItemList.size}, ${dictItemList.joinToString(",") { "${it.dictId}[${it.dictName}](del=${it.del})" }}")
                if (dictItemList.isNotEmpty()) {
                    var noSpaceDictItemList: List<ImeDictItem> = emptyList()
                    if (breakWifiRestrict) {
                        val remainMobileSize = getRemainMobileSize()
                        Logger.warn(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl: not wifi, remain size(${StringUtils.formatMb(remainMobileSize)} MB)")
                        if (!isMobileQuotaExceeded()) {
                            Logger.warn(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl: not wifi, max size:$remainMobileSize")
                            noSpaceDictItemList = dictItemList
                            dictItemList = emptyList()
                        } else {
                            // Items that fit within remainMobileSize go to first and are
                            // downloaded. The rest go to second and are only reported.
                            val noSpacePair = ResourceDownloader.splitDictsByLimit(dictItemList, remainMobileSize)
                            dictItemList = noSpacePair.first
                            noSpaceDictItemList = noSpacePair.second
                        }
                        if (noSpaceDictItemList.isNotEmpty()) {
                            // Items marked del are not reported as NoWifi; only the others are
                            // reported, each with its full dict size.
                            noSpaceDictItemList.filter { !it.del }.forEach { dictItem ->
                                val needSize = dictItem.full.dictSizeInByte
                                ImeLogReporter.reportDictUpdate(UpdateResult.NoWifi, dictItem, diffDictUpdate = false, 0, 0, 0, 0, needSize, this.updateType, enterHotDict = false, this.sceneId)
                            }
                        }
                        Logger.warn(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl: not wifi, no download dict:${noSpaceDictItemList.size}, download dict:${dictItemList.size}, interval:${response.interval}, underExp:${response.underExperiment}, dictItemList:${dictItemList.joinToString(",") { item -> "${item.dictId}[${item.dictName}](${item.diff.diffLen},${item.diff.diffMd5},${item.del})" }}]")
                    } else if (this.wifiRestricted && !NetworkUtil.isWifiConnected) {
                        // Wifi was lost after the check above: report every dict as skipped and download none
                        dictItemList.filter { !it.del }.forEach { dictItem ->
                            val needSize = dictItem.full.dictSizeInByte
                            ImeLogReporter.reportDictUpdate(UpdateResult.NoWifi, dictItem, diffDictUpdate = false, 0, 0, 0, 0, needSize, this.updateType, enterHotDict = false, this.sceneId)
                        }
                        dictItemList = emptyList()
                    }
                }
                if (dictItemList.isNotEmpty()) {
                    applyNormalResUpdateState(true)
                    val failCallback = NormalResUpdateFailCallback(Ref.ObjectRef<List<ImeDictItem>>().apply {
                        element = dictItemList
                    }, url, this.listener, response, this.dictTypes)
                    val successCallback = NormalResUpdateSuccessCallback(url, this.listener, response, this.dictTypes)
                    val downloader = ResourceDownloader(ResCenterType.Normal, this.updateType, this.sceneId, breakWifiRestrict, dictItemList, failCallback, successCallback)
                    // Only a weak reference is stored, so this reference alone does not keep the
                    // downloader alive.
                    setNormalCallbackRef(WeakReference(downloader))
                    val ipcResult = downloader.refresh(this.dispatchResult)
                    // When dispatchResult is set, the IPC result is sent right after refresh
                    // returns and the gate is closed here. Otherwise the gate stays as it is.
                    if (this.dispatchResult) {
                        dispatchIpcResult(this.listener, true, ipcResult)
                        getDictUpdateGate().setEnabled(false)
                    }
                } else {
                    // With nothing to download, listeners still get onDownloadStart, so every
                    // caller sees the round end. The extra callback is cleared afterwards.
                    applyNormalResUpdateState(false)
                    Logger.error(WxImeResFetcher.TAG, "triggerNormalResUpdateImpl no dict update. response:$response")
                    getListeners().forEach { listener ->
                        listener.onDownloadStart(true)
                    }
                    this.listener?.onDownloadStart(true)
                    getExtraCallback()?.onDownloadStart(true)
                    if (this.dispatchResult) {
                        dispatchDictUpdateResult(this.listener, true, false, 0L, false)
                    }
                    resetForceCheckDict(this.dictTypes)
                    applyStandaloneModeState(false)
                    getDictUpdateGate().setEnabled(false)
                    setExtraCallback(null)
                }
                if (!ImeSettingUtil.isNextTriggerDisabled()) {
                    // A null dictTypes schedules the next check after the server interval.
                    // Otherwise triggerNormalResUpdate is called without a delay argument.
                    if (this.dictTypes == null) {
                        // The interval is scaled to milliseconds as a Long: 3600 gives 3,600,000.
                        val delay = response.interval * 1000L
                        applyNormalResGetNextTime(false, delay)
                        triggerResUpdateDefault(delay, scene = "next_delay_trigger", callback = null)
                    } else {
                        triggerNormalResUpdate("next_delay_trigger_default")
                    }
                }
            }

            private fun onFailure(resp: ByteArray?) {
                // The failure body is parsed only for the log line. A parse error here is caught
                // by onTaskResult.
                resp?.let { rawData ->
                    val response = GetImeDictListConfigResp.parseFrom(rawData)
                    warn(WxImeResFetcher, "triggerNormalResUpdateImpl update fail. response = $response")
                }
                if (resp == null) {
                    warn(WxImeResFetcher, "triggerNormalResUpdateImpl update fail. resp is null")
                }
                getListeners().forEach { listener ->
                    listener.onError(true)
                }
                this.listener?.onError(true)
                getExtraCallback()?.onError(true)
                setExtraCallback(null)
                getDictUpdateGate().setEnabled(false)
                applyStandaloneModeState(true)
                applyDictRetryTime()
            }
        }

        /**
         * Builds the request text only when invoked, so toString runs only if the string is used.
         */
        private class RequestStringSupplier(private val getImeDictListConfigReq: GetImeDictListConfigReq): Function0<String> {
            override fun invoke(): String {
                return getImeDictListConfigReq.toString()
            }
        }
    }
}

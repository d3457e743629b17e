/*
 * Runs one new-hot-dictionary update cycle when invoked. It claims the shared dictUpdateGate in
 * WxImeResFetcher, tells listeners about the new cycle, then builds a protobuf request and sends
 * it through ImeBusinessMgr. The asynchronous result is parsed, A/B test info is applied, and any
 * dict items go to a ResourceDownloader. That downloader's success callback merges the files into
 * the current resources. The branches that follow setUpdating(true) call setUpdating(false) again
 * and either schedule a retry or, after a parsed response, schedule the next run from the interval
 * the server sent.
 */
package com.tencent.wetype.plugin.hld.rescenter

import app.log.Logger2
import com.tencent.wetype.pb.WtGetImeNewHotDictConfig
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.UpdateType
import com.tencent.wetype.plugin.hld.rescenter.abtest.ResAbTestMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import java.lang.ref.WeakReference

/**
 * Implements () -> Unit so it can be scheduled as a plain function. A non-empty
 * standaloneModeUpdateSource is what lets a run go ahead in standalone mode.
 * newHotResUpdateCallback is notified after the shared listeners on each event. forceUpdateDicts
 * is only checked for null here. fromQuickUpdate picks the request's second argument, 71 or 6.
 * updateTypeForUse and networkType go to the downloader, and hasToast controls the tips.
 */
class TriggerNewHotDictUpdate(
    private val standaloneModeUpdateSource: String,
    private val newHotResUpdateCallback: ResCenterListener?,
    private val forceUpdateDicts: List<String>?,
    private val fromQuickUpdate: Boolean,
    private val updateTypeForUse: UpdateType,
    private val networkType: Int,
    private val getDictUpgradeInfo: Boolean,
    private val hasToast: Boolean
) : () -> Unit {
    override fun invoke() {
        triggerImpl()
    }

    private fun triggerImpl() {
        Logger2.info(WxImeResFetcher.TAG, "triggerNewHotDictUpdate")
        // If another cycle holds the gate, this one returns at once without touching the gate or
        // notifying anyone.
        if (WxImeResFetcher.dictUpdateGate.isUpdating()) {
            Logger2.info(WxImeResFetcher.TAG, "triggerNewHotDictUpdate ing!!")
            return
        }
        val isStandaloneMode = ImeSettingUtil.isStandaloneMode()
        // In standalone mode the run needs a caller-supplied source. For example, standalone mode
        // with an empty source logs a fatal message and returns before the gate is set.
        if (isStandaloneMode && standaloneModeUpdateSource.isEmpty()) {
            WxImeResFetcher.fatal("triggerNewHotDictUpdateImpl no execute, isStandaloneMode")
            return
        }

        // The gate is set before any network work, so each failure branch below must clear it
        // again or later triggers will keep returning early. The next-time call gets true here,
        // and later gets false with the server interval.
        WxImeResFetcher.dictUpdateGate.setUpdating(true)
        WxImeResFetcher.applyNewHotDictGetNextTime(true)

        // Each listener call in this class passes false as its first argument. Here listeners get
        // onDownloadCancelled before the new request starts.
        for (listener in WxImeResFetcher.listeners) {
            listener.onDownloadCancelled(false)
        }

        newHotResUpdateCallback?.onDownloadCancelled(false)

        // The request comes from WxImeResFetcher's local state. The log below summarises it, using
        // the formatter objects for the type filters and client dicts.
        val req = WxImeResFetcher.buildNewHotDictRequest()

        Logger2.info(
            WxImeResFetcher.TAG,
            "triggerNewHotDictUpdateImpl forceUpdateDicts:${forceUpdateDicts != null}, standaloneModeUpdateSource:$standaloneModeUpdateSource, " +
                    "req expectedDeviceType:${req.expectedDeviceType}, engineVersion:${req.engineVersion}, " +
                    "typeFilter:(${req.typeFilterCount}):${req.typeFilterList.joinToString(",", transform = ReqTypeFilterFormatter)}, " +
                    "dicts(${req.clientDictsCount}):${req.clientDictsList.joinToString(",", transform = NewHotDictReqClientDictFormatter)}"
        )

        // The callback runs later with the result. A return of -1 is handled after the call. The
        // intercepted lambda supplies the request's text form.
        val sendImeRequestReturn = ImeBusinessMgr.sendProtoRequest(
            4814,
            if (fromQuickUpdate) 71 else 6,
            req,
            callback = object :
                ImeBusinessMgr.NetworkTaskCallback {
                override fun onTaskResult(
                    taskId: Int,
                    errCode: Int,
                    respBytes: ByteArray?,
                    extra1: ByteArray?,
                    extra2: ByteArray?
                ) {
                    Logger2.info(WxImeResFetcher.TAG, "triggerNewHotDictUpdate onTaskEnd taskId:$taskId, errCode:$errCode, startHandle! resp:$respBytes")

                    try {
                        // Success needs both errCode 0 and non-null bytes. Either one failing
                        // leads to the failure branch, which shows a tip and schedules a retry.
                        if (errCode == 0 && respBytes != null) {
                            val resp = WtGetImeNewHotDictConfig.GetImeNewHotDictConfigResp.parseFrom(respBytes)
                            // A/B test info is applied before any listener sees the parsed
                            // response.
                            ResAbTestMgr.applyInfos(resp.abtestInfosList)
                            for (listener in WxImeResFetcher.listeners) {
                                listener.onResponse(false, resp)
                            }
                            newHotResUpdateCallback?.onResponse(false, resp)

                            Logger2.info(WxImeResFetcher.TAG, "GetImeNewHotDictConfigResp ${resp.respInfoString()}")
                            // A non-empty dictItemList starts a download. An empty list takes the
                            // no-update branch. Both paths then reach the interval scheduling
                            // below.
                            if (resp.dictItemList.isNotEmpty()) {
                                WxImeResFetcher.applyNewHotDictUpdateState(true)
                                val downloader = ResourceDownloader(
                                    ResCenterType.NewHotDict,
                                    updateTypeForUse,
                                    networkType,
                                    false,
                                    resp.dictItemList,
                                    onAnyError = {
                                        Logger2.info(WxImeResFetcher.TAG, "triggerNewHotDictUpdate Download fail. resp:$respBytes")
                                        for (listener in WxImeResFetcher.listeners) {
                                            // The download error path mirrors a failed request:
                                            // listeners get onCheckFinished, the failure tip
                                            // shows, the gate is cleared and a retry is scheduled.
                                            listener.onCheckFinished(false)
                                        }
                                        newHotResUpdateCallback?.onCheckFinished(false)
                                        WxElroDex.showTipCoroutine(hasToast, "\u65b0\u70ed\u8bcd\u66f4\u65b0\u5931\u8d25")
                                        WxImeResFetcher.dictUpdateGate.setUpdating(false)
                                        WxImeResFetcher.applyNewHotDictRetry()
                                    },
                                    onAllSuccess = {
                                        Logger2.info(WxImeResFetcher.TAG, "triggerNewHotDictUpdate Download success. resp:$respBytes")
                                        for (listener in WxImeResFetcher.listeners) {
                                            // On success, onDictsChanged fires before the
                                            // downloaded result is merged into the current
                                            // resources.
                                            listener.onDictsChanged(false, it)
                                        }
                                        newHotResUpdateCallback?.onDictsChanged(false, it)
                                        WxElroDex.showTipCoroutine(hasToast, "\u65b0\u70ed\u8bcd\u66f4\u65b0\u6210\u529f")
                                        ImeResCenterUtil.mergeNetResIntoCurrent(
                                            it,
                                            ImeResCenterUtil.MergeType.NewHotDict,
                                            false
                                        )
                                        for (listener in WxImeResFetcher.listeners) {
                                            // onDictsUpdated fires only after
                                            // mergeNetResIntoCurrent returns. After that the gate
                                            // is cleared and the update state is reset to false.
                                            listener.onDictsUpdated(false, it)
                                        }
                                        newHotResUpdateCallback?.onDictsUpdated(false, it)
                                        WxImeResFetcher.dictUpdateGate.setUpdating(false)
                                        WxImeResFetcher.applyNewHotDictUpdateState(false)
                                    }
                                )

                                // Held through a WeakReference, so WxImeResFetcher can reach the
                                // downloader without keeping it alive on its own.
                                WxImeResFetcher.extraCallbackRef = WeakReference(downloader)
                                // When getDictUpgradeInfo is true, the info refresh returns is
                                // dispatched and the gate is cleared here at once, instead of
                                // waiting for the downloader callbacks.
                                val dictUpgradeInfo = downloader.refresh(getDictUpgradeInfo)
                                if (getDictUpgradeInfo) {
                                    WxImeResFetcher.dispatchIpcResult(newHotResUpdateCallback, false, dictUpgradeInfo)
                                    WxImeResFetcher.dictUpdateGate.setUpdating(false)
                                }
                            } else {
                                // No items to fetch: the update state is reset, the tip shows, and
                                // listeners get onDownloadStart. If upgrade info was asked for, a
                                // result with false flags and 0 is dispatched, then the gate is
                                // cleared.
                                Logger2.info(WxImeResFetcher.TAG, "triggerNewHotDictUpdate no dict update. resp:$respBytes")
                                WxImeResFetcher.applyNewHotDictUpdateState(false)
                                WxElroDex.showTipCoroutine(hasToast, "\u65b0\u70ed\u8bcd\u65e0\u9700\u66f4\u65b0")
                                for (listener in WxImeResFetcher.listeners) {
                                    listener.onDownloadStart(false)
                                }
                                newHotResUpdateCallback?.onDownloadStart(false)
                                if (getDictUpgradeInfo) {
                                    WxImeResFetcher.dispatchDictUpdateResult(newHotResUpdateCallback, false, false, 0, false)
                                }
                                WxImeResFetcher.dictUpdateGate.setUpdating(false)
                            }
                            // The interval is treated as seconds and scaled to milliseconds; for
                            // example, 3600 becomes 3,600,000. Multiplying by 1000L makes the
                            // product a Long, so large intervals do not overflow Int.
                            val triggerHotDictUpdateInterval = resp.interval * 1000L
                            WxImeResFetcher.applyNewHotDictGetNextTime(false, triggerHotDictUpdateInterval)
                            WxImeResFetcher.runNewHotDictUpdate(
                                false,
                                triggerHotDictUpdateInterval,
                                manualUpdateType = null
                            )
                        } else {
                            // A non-zero errCode or null response bytes land here: the failure tip
                            // shows, listeners get onError, the gate is cleared and a retry is
                            // scheduled.
                            Logger2.info(WxImeResFetcher.TAG, "triggerNewHotDictUpdate update fail. resp:$respBytes")
                            WxElroDex.showTipCoroutine(hasToast, "\u65b0\u70ed\u8bcd\u66f4\u65b0\u5931\u8d25")
                            for (listener in WxImeResFetcher.listeners) {
                                listener.onError(false)
                            }
                            newHotResUpdateCallback?.onError(false)
                            WxImeResFetcher.dictUpdateGate.setUpdating(false)
                            WxImeResFetcher.applyNewHotDictRetry()
                        }
                    } catch (e: Exception) {
                        // Exceptions from parsing or from listener calls are handled like a failed
                        // request, with onError, gate release and retry, but without a tip.
                        Logger2.error(WxImeResFetcher.TAG, "triggerNewHotDictUpdate ${e.message}")
                        for (listener in WxImeResFetcher.listeners) {
                            listener.onError(false)
                        }
                        newHotResUpdateCallback?.onError(false)
                        WxImeResFetcher.dictUpdateGate.setUpdating(false)
                        WxImeResFetcher.applyNewHotDictRetry()
                    }
                }
            }, intercepted = { req.toString() }
        )

        // -1 is treated as a send failure. Listeners get onError, a retry is scheduled and the
        // gate is cleared here.
        if (sendImeRequestReturn == -1) {
            for (listener in WxImeResFetcher.listeners) {
                listener.onError(false)
            }
            newHotResUpdateCallback?.onError(false)
            WxImeResFetcher.applyNewHotDictRetry()
            WxImeResFetcher.dictUpdateGate.setUpdating(false)
        }
    }
}

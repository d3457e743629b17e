/*
 * Answers an IPC request that starts, probes or watches dictionary and resource updates, reporting
 * progress as Bundles through the caller's IpcCallback. handle reads the request options from the
 * Bundle and does its work on a pool thread. It builds one ResCenterListener that turns each
 * fetcher event into an errCode reply, then either attaches that listener to a download already in
 * progress or starts the requested kind of update. For the upgrade-info request, partial results
 * are merged through the "kv_key_dict_update_info_temp" setting until both the normal and the new
 * hot dictionary have reported. An optional coroutine can stop the normal download once the main
 * process is gone.
 */
package com.tencent.wetype.plugin.hld.ipc

import android.os.Bundle
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.pb.DictTypeOuterClass
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.rescenter.ResCenterListener
import com.tencent.wetype.plugin.hld.rescenter.ResUpdateInfo
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warn
import ipc.IpcCallback
import ipc.IpcHandler
import java.util.concurrent.TimeUnit
import app.serialization.JsonCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.thread.ThreadPoolManager

/**
 * Serves as an IPC handler with the log tag WxIme.IPCUpdateRes; it keeps no per-request state in
 * fields, so each call to handle works only with its own local values and listener.
 */
class IPCUpdateRes : IpcHandler<Bundle, Bundle>, TagProvider {
    companion object {}

    /**
     * The int value, not the enum constant, is what travels in the "updateResType" Bundle entry
     * and is echoed back in every reply, so values must stay stable.
     */
    enum class UpdateResType(val value:Int){
        Default(0), OnlyWuBi(1), GetDictUpgradeInfo(2),IfDownloadRes(3), AllDict(4), OnlyVoice(5);
    }

    override fun handle(bundle: Bundle?, callback: IpcCallback<Bundle>?) {
        Logger2.info(TAG, "IPCUpdateRes invoke")
        // All work, including the replies to the callback, runs on the default pool thread rather
        // than the IPC calling thread.
        ThreadPoolManager.DEFAULT_EXECUTOR.execute{
            var hasToast:Boolean = false
            var judgeWifi:Boolean = false
            var updateResType:Int = UpdateResType.Default.value
            var stopForNoMainProcess = false
            var standaloneUpdateSource:String = ""
            // A null bundle leaves every option at its default, which means a Default update with
            // no toast and no Wi-Fi standalone setting.
            bundle?.let {
                hasToast = it.getBoolean("hasToast", false)
                judgeWifi = it.getBoolean("judgeWifi", false)
                updateResType = it.getInt("updateResType", UpdateResType.Default.value)
                stopForNoMainProcess = it.getBoolean("stop_for_no_main_process", false)
                standaloneUpdateSource = it.getString("standalone_mode_update_source", "")
            }
            Logger2.info(TAG, "hasToast:$hasToast, updateResType:$updateResType, stopForNoMainProcess:$stopForNoMainProcess")
            // IfDownloadRes only asks whether a normal download is running: the reply is 100 if it
            // is and 101 if not, and no update is started.
            if (updateResType == UpdateResType.IfDownloadRes.value) {
                if (WxImeResFetcher.dictUpdateGate.isDownloadingNormalRes()) {
                    fatal("isDownloadingNormalRes true")
                    callback?.let {
                        val bundle = Bundle()
                        bundle.putInt("errCode", 100)
                        bundle.putInt("updateResType", updateResType)
                        callback.onResult(bundle)
                    }
                }else{
                    callback?.let {
                        val bundle = Bundle()
                        bundle.putInt("errCode", 101)
                        bundle.putInt("updateResType", updateResType)
                        callback.onResult(bundle)
                    }
                }
                return@execute
            }
            // One listener serves every update path started below, so the Default and AllDict
            // paths, which start two fetches, can each call the callback more than once.
            val listener = object : ResCenterListener {
                // Replies errCode 0, with normalResUpdate carrying isPreload so the caller can
                // tell which fetch reported.
                override fun onDownloadStart(isPreload: Boolean) {
                    warn("onNoNeed")
                    WxElroDex.showTipCoroutine(hasToast, "无")
                    callback?.let {
                        val bundle = Bundle()
                        bundle.putBoolean("normalResUpdate", isPreload)
                        bundle.putInt("errCode", 0)
                        bundle.putInt("updateResType", updateResType)
                        callback.onResult(bundle)
                    }
                }

                // Replies errCode Int.MAX_VALUE for this event.
                override fun onDownloadPaused(isPreload: Boolean) {
                    warn("onTrigger")
                    WxElroDex.showTipCoroutine(hasToast, "已触发")
                    callback?.let {
                        val bundle = Bundle()
                        bundle.putBoolean("normalResUpdate", isPreload)
                        bundle.putInt("errCode", Int.MAX_VALUE)
                        bundle.putInt("updateResType", updateResType)
                        callback.onResult(bundle)
                    }
                }

                // Replies errCode 1; the updated dictionary list is not forwarded.
                override fun onDictsUpdated(isPreload: Boolean, resList: List<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>) {
                    warn("onSuccess")
                    WxElroDex.showTipCoroutine(hasToast, "成功")
                    callback?.let {
                        val bundle = Bundle()
                        bundle.putBoolean("normalResUpdate", isPreload)
                        bundle.putInt("errCode", 1)
                        bundle.putInt("updateResType", updateResType)
                        callback.onResult(bundle)
                    }
                }

                // Ignored: this event sends no reply.
                override fun onDictsChanged(isPreload: Boolean, list: List<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>) {
                }

                // Runs the interface's default handling first, then replies errCode -1, the same
                // code that onError sends.
                override fun onCheckFinished(isPreload: Boolean) {
                    super.onCheckFinished(isPreload)
                    warn("downloadFail")
                    WxElroDex.showTipCoroutine(hasToast, "失败")
                    callback?.let {
                        val bundle = Bundle()
                        bundle.putBoolean("normalResUpdate", isPreload)
                        bundle.putInt("errCode", -1)
                        bundle.putInt("updateResType", updateResType)
                        callback.onResult(bundle)
                    }
                }

                // Replies errCode -1; the caller cannot tell this case apart from onCheckFinished
                // by the code alone.
                override fun onError(isPreload: Boolean) {
                    warn("requestFail")
                    WxElroDex.showTipCoroutine(hasToast, "失败")
                    callback?.let {
                        val bundle = Bundle()
                        bundle.putBoolean("normalResUpdate", isPreload)
                        bundle.putInt("errCode", -1)
                        bundle.putInt("updateResType", updateResType)
                        callback.onResult(bundle)
                    }
                }

                // 词典更新信息通知
                override fun onResUpdateInfo(isPreload: Boolean, dictUpdateInfo: ResUpdateInfo) {
                    //使用单例的json数据
                    WxElroDex.showTipCoroutine(hasToast, "onResUpdateInfo:$isPreload, 词典更新信息:${JsonCodec.json.encodeToString(ResUpdateInfo.serializer(), dictUpdateInfo)}")
                    warn("onResUpdateInfo normalDictUpdate:$isPreload, dictUpdateInfo:${JsonCodec.json.encodeToString(ResUpdateInfo.serializer(), dictUpdateInfo)}")
                    // 与已暂存的更新信息合并
                    val dictUpdateJson = ImeSettingUtil.getStringSetting("kv_key_dict_update_info_temp")
                    // The first report starts a new record in which only its own side is marked
                    // finished. For example, isPreload true gives normalDictFinish true and
                    // newHotDictFinish false, so no reply is sent yet.
                    val dictUpdateInfo2Callback = if (dictUpdateJson.isEmpty()) {
                        DictUpdateInfo(dictUpdateInfo.hasUpdate, dictUpdateInfo.resSize, dictUpdateInfo.hasRed,
                            isPreload, !isPreload)
                    } else {
                        // A stored record is decoded with DictUpdateInfo.serializer(), so
                        // malformed JSON in the setting would throw here on the pool thread.
                        val dictUpdateInfoOld: DictUpdateInfo = JsonCodec.json.decodeFromString(DictUpdateInfo.serializer(), dictUpdateJson)
                        // Flags are OR-ed and sizes added. Example: stored dictSize 300, hasUpdate
                        // false, normalDictFinish true; a new report with isPreload false, resSize
                        // 200 and hasUpdate true gives 500, true, and both finish flags true.
                        DictUpdateInfo(dictUpdateInfo.hasUpdate || dictUpdateInfoOld.hasUpdate,
                            dictUpdateInfo.resSize + dictUpdateInfoOld.dictSize,
                            dictUpdateInfo.hasRed || dictUpdateInfoOld.hasRed,
                            dictUpdateInfoOld.normalDictFinish || isPreload,
                            dictUpdateInfoOld.newHotDictFinish || !isPreload
                        )
                    }
                    // Saves the merged record before checking it, so the next report merges onto
                    // it even if no reply is sent now.
                    ImeSettingUtil.setStringSetting("kv_key_dict_update_info_temp", JsonCodec.json.encodeToString(DictUpdateInfo.serializer(), dictUpdateInfo2Callback))
                    warn("onDictUpdateInfo, normalDictFinish:${dictUpdateInfo2Callback.normalDictFinish}, newHotDictFinish:${dictUpdateInfo2Callback.newHotDictFinish}")
                    //普通词典和热词典更新均已完成
                    if (dictUpdateInfo2Callback.normalDictFinish && dictUpdateInfo2Callback.newHotDictFinish) {
                        callback?.let {
                            val bundle = Bundle()
                            bundle.putInt("errCode", 1)
                            bundle.putString("dictUpdateInfo", JsonCodec.json.encodeToString(DictUpdateInfo.serializer(), dictUpdateInfo2Callback))
                            bundle.putInt("updateResType", updateResType)
                            callback.onResult(bundle)
                        }

                    }
                }
            }

            // Runs only after the checks below, either at once or after business initialisation;
            // types not listed here, such as IfDownloadRes, do nothing.
            val updateResFunc = {
                if (updateResType == UpdateResType.Default.value){
                    // Default starts the normal resource fetch and the new hot dictionary fetch,
                    // both with no delay and both reporting to the shared listener.
                    WxImeResFetcher.triggerResUpdate(delayTime = 0L, useStandaloneSetting = judgeWifi, standaloneModeUpdateSource = standaloneUpdateSource, normalResUpdateCallback = listener, fromScene = "IPCUpdateRes_default", manualUpdateType = null)
                    WxImeResFetcher.runNewHotDictUpdate(delayTime = 0L, standaloneModeUpdateSource = standaloneUpdateSource, manualUpdateType = null, newHotDictUpdateCallback = listener)
                } else if (updateResType == UpdateResType.OnlyWuBi.value){
                    // Restricts the normal fetch to the WuBi dictionary type; no hot dictionary
                    // fetch is started.
                    WxImeResFetcher.triggerResUpdate(delayTime = 0L, useStandaloneSetting = judgeWifi, dictTypeFilter = listOf(DictTypeOuterClass.DictType.DictTypeWuBiDict), standaloneModeUpdateSource = standaloneUpdateSource, normalResUpdateCallback = listener, fromScene = "IPCUpdateRes_only_wu_bi", manualUpdateType = null)
                } else if (updateResType == UpdateResType.GetDictUpgradeInfo.value){
                    //清空旧数据
                    ImeSettingUtil.setStringSetting("kv_key_dict_update_info_temp", "")
                    // Clearing the setting just before this makes the merge in onResUpdateInfo
                    // start empty for this request; both fetches ask only for upgrade info.
                    WxImeResFetcher.triggerResUpdate(delayTime = 0L, useStandaloneSetting = judgeWifi, getDictUpgradeInfo = true, standaloneModeUpdateSource = standaloneUpdateSource, normalResUpdateCallback = listener, fromScene = "IPCUpdateRes_get_dict_upgrade_info", manualUpdateType = null)
                    WxImeResFetcher.runNewHotDictUpdate(getDictUpgradeInfo = true, standaloneModeUpdateSource = standaloneUpdateSource, manualUpdateType = null, newHotDictUpdateCallback = listener)
                } else if (updateResType == UpdateResType.AllDict.value) {
                    // AllDict marks the normal fetch as manual and also runs the hot dictionary
                    // fetch.
                    WxImeResFetcher.triggerResUpdate(delayTime = 0L, useStandaloneSetting = judgeWifi, isManualUpdate = true, standaloneModeUpdateSource = standaloneUpdateSource, normalResUpdateCallback = listener, fromScene = "IPCUpdateRes_all_dict", manualUpdateType = null)
                    WxImeResFetcher.runNewHotDictUpdate(delayTime = 0L, standaloneModeUpdateSource = standaloneUpdateSource, manualUpdateType = null, newHotDictUpdateCallback = listener)
                } else if (updateResType == UpdateResType.OnlyVoice.value) {
                    // Limits the normal fetch to the four offline voice decoder and text
                    // processing types.
                    WxImeResFetcher.triggerResUpdate(delayTime = 0L, useStandaloneSetting = judgeWifi, dictTypeFilter = listOf(DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderSo, DictTypeOuterClass.DictType.DictTypeOfflineVoiceDecoderModel,
                        DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessSo, DictTypeOuterClass.DictType.DictTypeOfflineVoiceTextProcessModel), standaloneModeUpdateSource = standaloneUpdateSource, normalResUpdateCallback = listener, fromScene = "IPCUpdateRes_only_voice", manualUpdateType = null)
                }
            }
            // If a normal download is already running, nothing new is started. The caller gets 100
            // right away, and the listener is stored in extraCallback; any event later delivered
            // to it reaches this same callback.
            if (WxImeResFetcher.dictUpdateGate.isDownloadingNormalRes()) {
                // 正在下载普通词典，挂接回调等待结果
                fatal("isDownloadingNormalRes true")
                callback?.let {
                    val bundle = Bundle()
                    bundle.putInt("errCode", 100)
                    bundle.putInt("updateResType", updateResType)
                    callback.onResult(bundle)
                }
                WxImeResFetcher.extraCallback = listener
                checkMainProcessForStop(stopForNoMainProcess)
            } else {
                // Clears any listener left in extraCallback by an earlier request before starting
                // a new update.
                WxImeResFetcher.extraCallback = null
                // When business init is required and not done yet, the update waits until
                // ImeBusinessMgr reports ready, and the watcher starts only after that.
                if (ImeSettingUtil.requiresBusinessInit()) {
                    if (ImeBusinessMgr.isInitialized()) {
                        updateResFunc()
                        checkMainProcessForStop(stopForNoMainProcess)
                    } else {
                        val context = AppContext2.getContext(true)
                        ImeBusinessMgr.initialize(context, true)
                        ImeBusinessMgr.executeAfterBusinessReady {
                            updateResFunc()
                            checkMainProcessForStop(stopForNoMainProcess)
                        }
                    }
                } else{
                    // In this branch the main-process watcher is not started, whatever
                    // stopForNoMainProcess says.
                    updateResFunc()
                }
            }
        }
    }

    /**
     * 定时检查主进程是否存在，主进程退出时停止普通词典更新，最多检查10分钟
     */
    private fun checkMainProcessForStop(stopForNoMainProcess: Boolean) {
        // Does nothing unless the request set stop_for_no_main_process; the coroutine runs in the
        // app scope, not tied to this handler.
        if (stopForNoMainProcess) {
            ViewScopes.appScope.launch(Dispatchers.Default) {
                // withTimeout cancels the loop after 10 minutes by throwing, so the "end" log
                // appears only when the download finishes first.
                withTimeout(TimeUnit.MINUTES.toMillis(10)) {
                    fatal("start check main process exist!")
                    // Waits 3 seconds before the first check, then polls once per second for as
                    // long as a normal download is running.
                    delay(TimeUnit.SECONDS.toMillis(3))
                    while (WxImeResFetcher.dictUpdateGate.isDownloadingNormalRes()) {
                        val pid = WxElroDex.getMainProcessPid()
                        // A pid of -1 is treated as the main process being gone; the stop call
                        // repeats each second while the download still counts as running.
                        if (pid == -1) {
                            WxImeResFetcher.stopNormalResUpdate()
                        }
                        delay(TimeUnit.SECONDS.toMillis(1))
                    }
                    fatal("end check main process exist!")
                }
            }
        }
    }

    /**
     * Returns a new constant string on each read; it is used as the tag for the Logger2 calls.
     */
    override val TAG: String
        get() = "WxIme.IPCUpdateRes"
}

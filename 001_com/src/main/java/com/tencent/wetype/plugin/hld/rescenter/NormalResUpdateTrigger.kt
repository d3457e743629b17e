package com.tencent.wetype.plugin.hld.rescenter

import app.log.Logger2
import base.StorageUtil
import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import com.tencent.wetype.pb.DeviceTypeOuterClass
import com.tencent.wetype.pb.DictTypeOuterClass
import com.tencent.wetype.pb.WtGetImeDictListConfig
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.UpdateType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.ui.HldDebugUI
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warnTag
import java.util.function.Supplier
import kotlinx.coroutines.delay
import app.network.NetworkUtil

/**
 * Suspends for delayTime, then sends one dict-list request unless another update is running or
 * standalone mode has no update source.
 */
internal suspend fun WxImeResFetcher.triggerNormalResUpdate(
    delayTime: Long = 0L,
    ifJudgeWifi: Boolean = false,
    updateType: UpdateType? = null,
    normalResUpdateCallback: ResCenterListener? = null,
    fromScene: String,
    dictType: List<DictTypeOuterClass.DictType>? = null,
    forceUpdateResNameList: List<String>? = null,
    allDict: Boolean = false,
    standaloneModeUpdateSource: String = "",
    fromQuickUpdate: Boolean = false,
    getDictUpgradeInfo: Boolean = false
) {
    // Zero or negative delayTime skips the delay.
    if (delayTime > 0) {
        warnTag(TAG, "triggerNormalResUpdateImpl delay before, $delayTime")
        delay(delayTime)
    }
    warnTag(TAG, "triggerNormalResUpdateImpl delay after, $delayTime")

    if (ifJudgeWifi && !NetworkUtil.isWifiConnected()) {
        if (!isMobileQuotaExceeded()) {
            Logger2.warn(TAG, "triggerNormalResUpdateImpl: not wifi, canDownloadDiceForNormalRes false")
        }
    }
    // Checked after the delay, so an update started while this call waited still makes this call
    // return.
    if (dictUpdateGate.isRunning()) {
        Logger2.info(TAG, "triggerNormalResUpdateImpl ing!!")
        return
    }

    extraCallback = null
    @Suppress("NAME_SHADOWING")
    val updateType = updateType ?: UpdateType.Normal
    // 1: on wifi, 2: not on wifi
    val wifiState = if (NetworkUtil.isWifiConnected()) {
        1
    } else {
        2
    }

    // Next fetch time and the running flag are both set before the request is built. Every path
    // that returns early after this point must clear the gate, or all later triggers stop at the
    // running check.
    applyNormalResGetNextTime(true)
    dictUpdateGate.setRunning(on = true)
    normalResUpdateCallback?.onDownloadCancelled(true)
    extraCallback?.onDownloadCancelled(true)

    val reqBuilder = WtGetImeDictListConfig.GetImeDictListConfigReq.newBuilder().apply {
        expectedDeviceType = DeviceTypeOuterClass.DeviceType.DeviceTypeAndroid
        engineVersion = WxEngineMgr.engineVersion2
        featureFlags = queryNormalResUpdateFlags(fromScene)
        // 读取Debug参数，方便调试
        locationOverride = HldDebugUI.resolveLocationOverride(ImeConfig.locationDict)
        // Bytes to GiB, e.g. 5368709120 bytes gives 5.0.
        userStorageLeftInGb = StorageUtil.availableBytes().toFloat() / (1024 * 1024 * 1024)
    }
    applyXNetDeviceInfo(reqBuilder)
    applyClientDictsInfo(reqBuilder, dictType, forceUpdateResNameList, allDict)
    applyDictTypeFilter(reqBuilder, dictType)
    applyEncryptAlgorithms(reqBuilder)
    applyAbTestRequestInfo(reqBuilder)
    // Outside standalone mode nothing is added. In standalone mode a non-empty source is required,
    // and only a non-empty usage log is attached.
    if (!ImeSettingUtil.isStandaloneMode()) {
    } else if (standaloneModeUpdateSource.isNotEmpty()) {
        // 单机模式更新词库，带上词库使用情况
        val value = ImeLogReporter.getStandaloneModeUpdate(standaloneModeUpdateSource)
        if (value.isNotEmpty()) {
            reqBuilder.offlineModeLog = ByteString.copyFrom(value.toByteArray())
        }
    } else {
        // Returns after the gate was set to running, with no request sent.
        fatal(WxImeResFetcher, "triggerResUpdateImpl no execute, isStandaloneMode")
        return
    }

    // 打Log
    val req = reqBuilder.build()
    Logger2.info(TAG,
            "triggerNormalResUpdateImpl: fromScene:" + fromScene + ", ifJudgeWifi:" + ifJudgeWifi +
                    ", delayTime:" + delayTime + ", standaloneModeUpdateSource:" +
                    standaloneModeUpdateSource + ", dictType:" + dictType?.joinToString() +
                    ", forceUpdateResNameList:" + (forceUpdateResNameList != null) + ", req userStorageLeftInGb:" +
                    req.userStorageLeftInGb + ", expectedDeviceType:" + req.expectedDeviceType +
                    ", engineVersion:" + req.engineVersion + ", typeFilter:(" + req.typeFilterCount + "):" +
                    req.typeFilterList.joinToString(",") { i ->
                        "DictSourceType:${i.dictSourceType}, DictType:${i.dictType}"
                    } + ", dicts(" + req.clientDictsCount + "):" + req.clientDictsList.joinToString(",") { i ->
                        "dictName:${i.dictName}, RevisionNumber:${i.revisionNumber}"
                    })

    // Passed as reqTag: 70 for quick updates, 5 otherwise.
    val requestCode = if (fromQuickUpdate) 70 else 5

    // Captures wifiState at trigger time. The failure and cancel handlers use it to decide whether
    // to push the next fetch time.
    val callback = DictUpdateCallback(normalResUpdateCallback, ifJudgeWifi, updateType, wifiState, getDictUpgradeInfo, dictType)

    val sendProtoResult = ImeBusinessMgr.sendProtoRequestWithDefaults(
        reqType = 4814,
        reqTag = requestCode,
        request = req,
        callback = callback,
        seqInfo = RequestStringSupplier(req),
    )
    // -1 means the request was not sent, so this path clears the running flag and notifies
    // listeners itself.
    if (sendProtoResult == -1) {
        dictUpdateGate.setRunning(on = false)
        for (listener in listeners) {
            listener.onError(true)
        }
        normalResUpdateCallback?.onError(true)
        extraCallback?.onError(true)
        extraCallback = null
        applyDictRetryTime(true)
        applyStandaloneModeState()
    }
}

/**
 * Builds the request dump only when get() is called.
 */
private class RequestStringSupplier(private val request: WtGetImeDictListConfig.GetImeDictListConfigReq) : Supplier<String?> {
    override fun get(): String? {
        val sb = StringBuilder()
        sb.append("field dicts ")
        // With zero client dicts the range is 0..-1, which is empty, so no dict lines are written.
        IntProgression.fromClosedRange(0, request.clientDictsCount - 1, 1).forEach { i ->
            val clientDict = request.getClientDicts(i)
            sb.append(" [$i] ${clientDict.dictName} ${clientDict.languageType} ${clientDict.revisionNumber} ${clientDict.isPreload} clientUpdateTimeInSec=${clientDict.clientUpdateTimeInSec}")
            sb.append(System.getProperty("line.separator"))
        }
        sb.append("field flags=")
        sb.append(request.featureFlags)
        sb.append(System.getProperty("line.separator"))
        sb.append("field locationOverride=")
        sb.append(request.locationOverride)
        sb.append(System.getProperty("line.separator"))
        sb.append("field encryptedClientTasteId=")
        sb.append(request.encryptedClientTasteId)
        sb.append(System.getProperty("line.separator"))
        sb.append("field clientState=")
        sb.append(request.clientState)
        sb.append(System.getProperty("line.separator"))
        sb.append("field ExpectedDeviceType=")
        sb.append(request.expectedDeviceType)
        sb.append(System.getProperty("line.separator"))
        sb.append("field typeFilter=")
        sb.append(request.typeFilterList)
        sb.append(System.getProperty("line.separator"))
        sb.append("field EngineVersion=")
        sb.append(request.engineVersion)
        sb.append(System.getProperty("line.separator"))
        sb.append("field OSVersion=")
        sb.append(request.osVersion)
        sb.append(System.getProperty("line.separator"))
        sb.append("field XNetDeviceProfile=")
        sb.append(request.xNetDeviceProfile)
        sb.append(System.getProperty("line.separator"))
        sb.append("field UserStorageLeftInGb=")
        sb.append(request.userStorageLeftInGb)
        sb.append(System.getProperty("line.separator"))
        sb.append("field EncryptAlgoVersion=")
        sb.append(request.encryptAlgoVersionList)
        sb.append(System.getProperty("line.separator"))
        sb.append("field XNetEcdhPublicValue=")
        sb.append(request.xNetEcdhPublicValue)
        sb.append(System.getProperty("line.separator"))
        sb.append("field AbTestEnvInfo=")
        sb.append(request.abTestEnvInfo)
        sb.append(System.getProperty("line.separator"))
        sb.append("field ClientInfo=")
        sb.append(request.clientInfo)
        sb.append(System.getProperty("line.separator"))
        sb.append("field RemoteVersionInfo=")
        sb.append(request.remoteVersionInfo)
        sb.append(System.getProperty("line.separator"))
        return sb.toString()
    }
}

private class DictUpdateCallback(
    private val originalCallback: ResCenterListener?,
    private val ifJudgeWifi: Boolean,
    private val updateType: UpdateType,
    private val wifiState: Int,
    private val getDictUpgradeInfo: Boolean,
    private val requestedDictType: List<DictTypeOuterClass.DictType>? = null
) : ImeBusinessMgr.ProtoRequestCallback {

    override fun onRequestSuccess(
        reqType: Long,
        reqTag: Int,
        request: MessageLite?,
        response: MessageLite?,
        streamEnded: Boolean,
        prepareTimeMs: Long
    ): Boolean {
        // A null request fails the cast. A null response is passed on as null.
        return WxImeResFetcher.handleDictUpdateReq(
            request = request as WtGetImeDictListConfig.GetImeDictListConfigReq,
            rsp = response as WtGetImeDictListConfig.GetImeDictListConfigRsp?,
            ifJudgeWifi = ifJudgeWifi,
            callback = originalCallback,
            updateType = updateType,
            wifiState = wifiState,
            getDictUpgradeInfo = getDictUpgradeInfo,
            requestedDictType = requestedDictType
        )
    }

    override fun onRequestFailure(
        reqType: Long,
        reqTag: Int,
        req: MessageLite?,
        error: Throwable?,
        backoff: Long
    ) {
        warnTag(WxImeResFetcher.TAG, "ImeBusinessMgr.sendProtoRequestWithDefaults ResCenterListener.onError")
        WxImeResFetcher.dictUpdateGate.setRunning(on = false)
        WxImeResFetcher.extraCallback?.onError(false)
        // Only requests started on Wi-Fi reschedule the next fetch time on failure.
        if (wifiState == 1) {
            WxImeResFetcher.applyNormalResGetNextTime()
        }
        WxImeResFetcher.applyDictRetryTime()
        WxImeResFetcher.applyStandaloneModeState()
    }

    /**
     * Unlike failure, cancel does not apply standalone mode state.
     */
    override fun onRequestCancel(reqType: Long, reqTag: Int, request: MessageLite?) {
        warnTag(WxImeResFetcher.TAG, "ImeBusinessMgr.sendProtoRequestWithDefaults onCancel")
        WxImeResFetcher.dictUpdateGate.setRunning(on = false)
        WxImeResFetcher.extraCallback?.onDownloadCancelled(false)
        if (wifiState == 1) {
            WxImeResFetcher.applyNormalResGetNextTime()
        }
        WxImeResFetcher.applyDictRetryTime()
    }
}

/*
 * Sends one request for the normal resource-update config list, as a suspend extension on
 * WxImeResFetcher. It waits for an optional delay, then returns early if dictUpdateGate says an
 * update is already running. Otherwise it marks the gate running, fills a GetImeDictListConfigReq
 * from the device, engine, storage and helper methods, and hands it to ImeBusinessMgr with a
 * DictUpdateCallback. The gate is cleared here only on the standalone abort path and when sending
 * fails. RequestStringSupplier produces a line-per-field text dump of the request for the send
 * call's intercepted hook.
 */
package com.tencent.wetype.plugin.hld.rescenter

import app.log.Logger2
import base.StorageUtil
import com.google.protobuf.ByteString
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
import kotlinx.coroutines.delay
import app.network.NetworkUtil
import java.util.function.Supplier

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
    // Only a positive delay suspends. Zero, the default, and negative values go straight on.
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
    // A second trigger while one is in flight returns here without calling any callback, so its
    // caller gets no result.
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

    applyNormalResGetNextTime(true)
    // The gate is set before the request is built, so overlapping calls stop at the running check
    // above. Every later exit from this function must clear it again.
    dictUpdateGate.setRunning(on = true)
    normalResUpdateCallback?.onDownloadCancelled(true)
    extraCallback?.onDownloadCancelled(true)

    val reqBuilder = WtGetImeDictListConfig.GetImeDictListConfigReq.newBuilder().apply {
        expectedDeviceType = DeviceTypeOuterClass.DeviceType.DeviceTypeAndroid
        engineVersion = WxEngineMgr.getEngineVersion2()
        featureFlags = queryNormalResUpdateFlags(fromScene)
        // 读取Debug参数，方便调试
        locationOverride = HldDebugUI.getLocationOverride(ImeConfig.getLocationDict())
        // The byte count is converted to Float before dividing, so fractions survive. For example,
        // 5368709120 bytes / 1073741824 gives 5.0, and 1.5 GiB gives 1.5.
        userStorageLeftInGb = StorageUtil.availableBytes().toFloat() / (1024 * 1024 * 1024)
    }
    // These helpers fill the builder in place. They must run before build() below, because the
    // built message no longer changes.
    applyXNetDeviceInfo(reqBuilder)
    applyClientDictsInfo(reqBuilder, dictType, forceUpdateResNameList, allDict)
    applyDictTypeFilter(reqBuilder, dictType)
    applyEncryptAlgorithms(reqBuilder)
    applyAbTestRequestInfo(reqBuilder)
    // Three cases: not standalone adds nothing; standalone with a source attaches usage data;
    // standalone without a source aborts.
    if (!ImeSettingUtil.isStandaloneMode()) {
    } else if (standaloneModeUpdateSource.isNotEmpty()) {
        // 单机模式更新词库，带上词库使用情况
        val value = ImeLogReporter.getStandaloneModeUpdate(standaloneModeUpdateSource)
        if (value.isNotEmpty()) {
            // String.toByteArray uses UTF-8. An empty usage string leaves offlineModeLog unset.
            reqBuilder.offlineModeLog = ByteString.copyFrom(value.toByteArray())
        }
    } else {
        // Clears the running gate and returns, with no request sent.
        fatal(WxImeResFetcher, "triggerResUpdateImpl no execute, isStandaloneMode")
        dictUpdateGate.setRunning(on = false)
        return
    }

    // 打Log
    val req = reqBuilder.build()
    // Only the presence of forceUpdateResNameList is logged, not its names.
    Logger2.info(TAG,
            "triggerNormalResUpdateImpl: fromScene:" + fromScene + ", ifJudgeWifi:" + ifJudgeWifi +
                    ", delayTime:" + delayTime + ", standaloneModeUpdateSource:" +
                    standaloneModeUpdateSource + ", dictType:" + dictType?.joinToString() +
                    ", forceUpdateResNameList:" + (forceUpdateResNameList != null) + ", req userStorageLeftInGb:" +
                    req.userStorageLeftInGb + ", expectedDeviceType:" + req.expectedDeviceType +
                    ", engineVersion:" + req.engineVersion + ", typeFilter:(" + req.typeFilterCount + "):" +
                    req.typeFilterList.joinToString(",") { i ->
                        "DictType:${i.dictType}, CompatibleVersion:${i.compatibleVersion}"
                    } + ", dicts(" + req.clientDictsCount + "):" + req.clientDictsList.joinToString(",") { i ->
                        "dictName:${i.name}, version:${i.version}"
                    })

    val requestCode = if (fromQuickUpdate) 70 else 5

    // wifiState (1 on Wi-Fi, 2 otherwise) goes with the result reports as their scene.
    val callback = WxImeResFetcher.NormalUpdateTask.DictUpdateCallback(normalResUpdateCallback, ifJudgeWifi, updateType, wifiState, getDictUpgradeInfo, dictType)

    // The intercepted lambda builds the full field dump lazily, and orEmpty turns a null dump into
    // an empty string.
    val sendProtoResult = ImeBusinessMgr.sendProtoRequest(
        4814,
        requestCode,
        req,
        callback = callback,
        intercepted = { RequestStringSupplier(req).get().orEmpty() },
    )
    // Only -1 counts as a failed send. The gate is cleared first, so a retry is not blocked, and
    // then every listener and both callbacks get onError(true).
    if (sendProtoResult == -1) {
        dictUpdateGate.setRunning(on = false)
        for (listener in listeners) {
            listener.onError(true)
        }
        normalResUpdateCallback?.onError(true)
        extraCallback?.onError(true)
        extraCallback = null
        applyDictRetryTime()
        applyStandaloneModeState()
    }
}

/**
 * Labels in the dump do not always match property names. For example, clientState prints
 * userUsageStatus and OSVersion prints apiLevel.
 */
private class RequestStringSupplier(private val request: WtGetImeDictListConfig.GetImeDictListConfigReq) : Supplier<String?> {
    override fun get(): String? {
        val sb = StringBuilder()
        sb.append("field dicts ")
        // With zero client dicts the range 0..-1 is empty, so no dict lines are written and the
        // dump starts straight with the flags.
        IntProgression.fromClosedRange(0, request.clientDictsCount - 1, 1).forEach { i ->
            val clientDict = request.getClientDicts(i)
            sb.append(" [$i] ${clientDict.name} ${clientDict.specialDictKind} ${clientDict.version} ${clientDict.clientDictFeature} clientUpdateTimeInSec=${clientDict.clientUpdateTimeInSec}")
            // The separator comes from the running platform, so line endings in the dump depend on
            // where it runs.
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
        sb.append(request.userUsageStatus)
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
        sb.append(request.apiLevel)
        sb.append(System.getProperty("line.separator"))
        sb.append("field XNetDeviceProfile=")
        sb.append(request.xnetDeviceInfo)
        sb.append(System.getProperty("line.separator"))
        sb.append("field UserStorageLeftInGb=")
        sb.append(request.userStorageLeftInGb)
        sb.append(System.getProperty("line.separator"))
        sb.append("field EncryptAlgoVersion=")
        sb.append(request.encryptAlgorithmsList)
        sb.append(System.getProperty("line.separator"))
        sb.append("field XNetEcdhPublicValue=")
        sb.append(request.xNetEcdhPublicValue)
        sb.append(System.getProperty("line.separator"))
        sb.append("field AbTestEnvInfo=")
        sb.append(request.deviceInfo)
        sb.append(System.getProperty("line.separator"))
        sb.append("field ClientInfo=")
        sb.append(request.clientVersion)
        sb.append(System.getProperty("line.separator"))
        sb.append("field RemoteVersionInfo=")
        sb.append(request.remoteVersionInfo)
        sb.append(System.getProperty("line.separator"))
        return sb.toString()
    }
}

package com.tencent.wetype.plugin.keyboard.model.report

import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import app.beltalio.EmojiAction
import app.beltalio.BeltaLioReport

/**
 * The caller picks logId, and it is used for both the header and writeLog. So this one function
 * can write under several event ids.
 */
internal suspend fun ImeLogReporter.reportCloudEggEmojiActionCoroutine(
        timestamp: Long,
        logId: String,
        action: EmojiAction,
        sendId: String,
        requestId: String,
        query: String,
        itemId: String,
        bundleId:String,
        abTestHitInfo:String,
        itemIndex:Int,
        keyWord:String,
        actionContext:String,
    ) {
        val event = BeltaLioReport.newBuilder()
            .setHeader(getRequest(logId, true, timestamp = timestamp))
            .setEngineVersion(AppBuildInfo.ENGINE_VERSION)
            // deviceId is filled with the dictionary info JSON, not with a device identifier.
            .setDeviceId(WxImeDictUtil.getDictInfoJson())
            // The keyboard config comes from the current scene when the event is sent.
            .setKeyboardType(getSceneConfig())
            .setEmojiAction(action)
            .setChannel(sendId)
            .setImeVersion(requestId)
            .setLanguage(query)
            .setModel(itemId)
            .setOsVersion(bundleId)
            .setPackageName(abTestHitInfo)
            .setStartTime(itemIndex.toLong())
            .setRegion(keyWord)
            .setAppVersion(actionContext)
        sendReport(logId, event)
    }

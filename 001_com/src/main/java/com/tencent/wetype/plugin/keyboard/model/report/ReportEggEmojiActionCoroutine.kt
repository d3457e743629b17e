/*
 * Reports an action on a cloud egg emoji. One BeltaLioReport carries a header made from the
 * caller's log id and timestamp, plus engine version, dictionary info, scene config and the
 * caller's ids, index and context. It is sent under that same log id.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import app.beltalio.EmojiAction
import app.beltalio.BeltaLioReport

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
        val event: BeltaLioReport.Builder = BeltaLioReport.newBuilder()
        // The positional true is getRequest's second parameter; the voice content error report
        // passes it the same way.
        event.header = getRequest(logId = logId, true, timestamp = timestamp)
        event.engineVersion15 = AppBuildInfo.ENGINE_VERSION
        event.deviceId = WxImeDictUtil.getDictInfoJson()
        event.keyboardConfig = getSceneConfig()
        event.emojiAction = action
        event.sendId = sendId
        event.requestId = requestId
        event.query = query
        event.itemId = itemId
        event.bundleId=bundleId
        event.abTestHitInfo=abTestHitInfo
        event.itemIndex=itemIndex
        event.keyWord=keyWord
        event.actionContext=actionContext
        // The caller's log id both tags the header and names the report, so the two always match.
        sendReport(logId, event)
    }

/*
 * Builds a SendClipboardMsgReq from the valid uin, platform 1, the saved group id and the given
 * clipboard message, sends it through ImeBusinessMgr, and handles the reply in a callback. On
 * success the version returned by the server is saved into the settings. Every outcome ends in one
 * timing-summary report carrying the system notify time, upload cost, request time, completion
 * time, a status and the size.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.plugin.hld.group.ImeGroupMgr
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.WxImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn

fun sendClipboardToGroupCoroutine(clipboardMsg: GetGroupInfo.ClipboardMsg, systemNotifyTimestamp: Long, uploadCost: Long, size: Long) {
    // Read before sending, so the report spans from here to the moment the callback finishes.
    val requestTimeStamp = ServerClock.currentTime()
    val sendClipboardMsgReq = GetGroupInfo.SendClipboardMsgReq.newBuilder().setUin(ImeBusinessMgr.validUin).setPlatform(1).setGroupId(WxImeSettingUtil.getCurrentSettings().getGroupId()).setClipboardMsg(clipboardMsg).build()

    val networkTaskCallback = object : ImeBusinessMgr.NetworkTaskCallback {
        override fun onTaskResult(taskId: Int, errCode: Int, rsp: ByteArray?, domains: ByteArray?, ips: ByteArray?) {
            warn(ImeClipBoardManager, "sendClipboardToGroup onTaskEnd taskId:$taskId, errCode:$errCode")
            try {
                // Only a zero errCode with a body whose own err_code is zero counts as success. Every other outcome is
                // reported with status 2 and version 0.
                if ((errCode == 0) && (rsp != null)) {
                    val sendClipboardMsgRsp = GetGroupInfo.SendClipboardMsgRsp.parseFrom(rsp)
                    warn(ImeClipBoardManager, "sendClipboardToGroup err_code:${sendClipboardMsgRsp.errCode}, version:${sendClipboardMsgRsp.version}")
                    if (sendClipboardMsgRsp.errCode != 0) {
                        ImeLogReporter.reportTimingSummary(clipboardMsg.type, 0, systemNotifyTimestamp, uploadCost, requestTimeStamp, ServerClock.currentTime(), 2, size)
                        return
                    }
                    // The saved settings get a fresh ClipboardMsg that holds only the returned
                    // version, replacing the clipboard message field set before.
                    val newSetting = WxImeSettingUtil.getCurrentSettings().toBuilder().setClipboardMsg(GetGroupInfo.ClipboardMsg.newBuilder().setVersion(sendClipboardMsgRsp.version)).build()
                    WxImeSettingUtil.saveSettings(newSetting)
                    val clipType = clipboardMsg.type
                    val clipVersion = sendClipboardMsgRsp.version
                    ImeLogReporter.reportTimingSummary(clipType, clipVersion, systemNotifyTimestamp, uploadCost, requestTimeStamp, ServerClock.currentTime(), 0, size)
                } else {
                    // Only this transport code also triggers a group refresh, called with true and
                    // with the bound-list and clipboard filter bits ORed into one mask.
                    if (errCode == 10013) {
                        ImeGroupMgr.refreshGroup(true, GetGroupInfo.Filter.FilterBoundList.number or GetGroupInfo.Filter.FilterClipboard.number)
                    }
                    ImeLogReporter.reportTimingSummary(clipboardMsg.type, 0, systemNotifyTimestamp, uploadCost, requestTimeStamp, ServerClock.currentTime(), 2, size)
                }
            } catch (err: Exception) {
                // A failure while parsing the reply or saving the settings lands here and is
                // reported the same way as the failing branches above.
                verbose(ImeClipBoardManager, "checkFeatureUpdate ${err.message}")
                ImeLogReporter.reportTimingSummary(clipboardMsg.type, 0, systemNotifyTimestamp, uploadCost, requestTimeStamp, ServerClock.currentTime(), 2, size)
            }

        }
    }
    // The trailing lambda yields the request's text form only when it is invoked.
    ImeBusinessMgr.sendProtoRequest(4814, 36, sendClipboardMsgReq, false, networkTaskCallback) { sendClipboardMsgReq.toString() }
}

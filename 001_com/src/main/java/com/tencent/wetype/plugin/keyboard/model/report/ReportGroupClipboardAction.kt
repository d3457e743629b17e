package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.pb.GetGroupInfo
import app.beltalio.InputConfig2

/**
 * Reports one group clipboard action when invoked with the event timestamp. The event name must be
 * the same in reportStat and getRequest.
 */
internal class ReportGroupClipboardAction(
    private val groupInfo: GetGroupInfo.GroupInfo,
    private val serverVersion: Long,
    private val type: Long,
    private val clipboardType: Long,
    private val receiveTimestamp: Long,
    private val uploadCost: Long,
    private val sendTimestamp: Long,
    private val receiveTimestampFromServer: Long,
    private val showTimestamp: Long,
    private val downloadCost: Long,
    private val state: Long,
    private val size: Long,
) : suspend (Long) -> Unit {

    override suspend fun invoke(timestamp: Long) {
                // Content joins every member's uin with ";", and an empty list gives an
                // empty string. A server version of 0 gives an empty group version; otherwise it
                // is groupId_version, so group 42 at version 7 gives "42_7".
                ImeLogReporter.sendReport(
                    "wt_stat_group_clipboard_user_action_report",
                    InputConfig2.newBuilder()
                        .setNestedConfig(
                            ImeLogReporter.getRequest(
                                "wt_stat_group_clipboard_user_action_report",
                                timestamp = timestamp
                            )
                        )
                    .setInt64Field4(groupInfo.groupId)
                    .setLabel(groupInfo.listList.joinToString(";") { it.uin.toString() })
                    .setHint(
                        if (serverVersion == 0L) ""
                        else (groupInfo.groupId.toString() + "_" + serverVersion.toString())
                    )
                    .setInt64Field5(type)
                    .setInt64Field6(clipboardType)
                    .setInt64Field7(receiveTimestamp)
                    .setInt64Field8(uploadCost)
                    .setInt64Field9(sendTimestamp)
                    .setInt64Field10(receiveTimestampFromServer)
                    .setInt64Field11(showTimestamp)
                    .setInt64Field12(downloadCost)
                    .setInt64Field14(state)
                    .setInt64Field16(size),
            )
    }
}

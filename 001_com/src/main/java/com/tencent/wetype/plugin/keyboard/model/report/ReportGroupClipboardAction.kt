/*
 * Reports one group clipboard user action under wt_stat_group_clipboard_user_action_report. The
 * constructor captures the group info and the timing, state and size values. invoke builds the
 * record with the shared request header for the given timestamp and sends it through
 * ImeLogReporter. A private extension below turns each bound member into the string placed in the
 * content field.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.pb.GetGroupInfo
import app.beltalio.GroupClipboardStat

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

    /**
     * Every constructor value is copied straight across, except the group, which fills three
     * fields.
     */
    override suspend fun invoke(timestamp: Long) {
                // Content is the members' uins joined by semicolons: uins 11 and 22 give "11;22",
                // and no members give an empty string. A server version of 0 gives an empty group
                // version; otherwise group id 5 with version 3 gives "5_3".
                ImeLogReporter.sendReport(
                    "wt_stat_group_clipboard_user_action_report",
                    GroupClipboardStat.newBuilder()
                        .setRequest(
                            ImeLogReporter.getRequest(
                                "wt_stat_group_clipboard_user_action_report",
                                timestamp = timestamp
                            )
                        )
                    .setGroupId(groupInfo.groupId)
                    .setContent(groupInfo.listList.joinToString(";") { it.boundInfoUin })
                    .setGroupVersion(
                        if (serverVersion == 0L) ""
                        else (groupInfo.groupId.toString() + "_" + serverVersion.toString())
                    )
                    .setType(type)
                    .setClipboardType(clipboardType)
                    .setReceiveTimestamp(receiveTimestamp)
                    .setUploadCost(uploadCost)
                    .setSendTimestamp(sendTimestamp)
                    .setReceiveTimestampFromServer(receiveTimestampFromServer)
                    .setShowTimestamp(showTimestamp)
                    .setDownloadCost(downloadCost)
                    .setState(state)
                    .setSize(size),
            )
    }
}

/** A member's uin as the record lists it, the decimal string [ImeLogReporter]'s bound info formatter makes. */
private val GetGroupInfo.BoundInfo.boundInfoUin: String get() = uin.toString()

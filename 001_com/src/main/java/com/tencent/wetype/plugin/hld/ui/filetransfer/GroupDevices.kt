/*
 * Helpers for the file-transfer UI: one reduces UI state to a two-valued key, the other flattens a
 * group's member list into LinkedDeviceInfo entries, filling defaults for absent device fields.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.pb.GetGroupInfo

internal fun getTransferStateKey(state: FileTransferUiState): String = when {
    state.isLinkedDeviceConnect -> "transfer_connected" // 文件传输已连接
    else -> "transfer_other"
}

internal fun GetGroupInfo.GroupInfo.toDeviceList(): List<LinkedDeviceInfo> {
    // A groupId of 0 gives an empty list, whatever the members hold.
    if (groupId == 0L) return emptyList()
    return listList.map { g ->
        val info = g.deviceInfo
        LinkedDeviceInfo(
            platform = info?.platform ?: 0,
            bindTime = info?.bindTime ?: 0L,
            clientVersion = info?.clientVersion ?: "",
            name = info?.name ?: "",
            uin = g.uin,
            supportFileTransfer = info?.supportFileTransfer ?: false,
        )
    }
}

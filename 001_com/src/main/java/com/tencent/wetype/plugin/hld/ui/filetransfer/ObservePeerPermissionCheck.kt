package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerPermissionCheckMessage

/**
 * 处理对端权限检查消息。
 * snapshot 为 null 时重置权限请求状态与回调；
 * 非 null 时交给 [onPeerSnapshot] 处理。
 */
fun ImeFileTransferUI.observePeerPermissionCheck(snapshot: FlurryPeerPermissionCheckMessage?) {
    // Null clears the request flag and the stored callback together.
    if (snapshot == null) {
        isPermissionRequested = false
        permissionCallback = null
    } else {
        onPeerSnapshot(snapshot)
    }
}

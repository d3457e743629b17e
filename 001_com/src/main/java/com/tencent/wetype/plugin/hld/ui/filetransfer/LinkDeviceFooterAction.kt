/*
 * Footer click handler that logs the click, reports it with the session id, then opens the
 * link-device screen.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.hld.utils.warnTag

internal class LinkDeviceFooterAction(
    private val ui: ImeFileTransferUI
) : () -> Unit {
    override fun invoke() {
        warnTag(ui.TAG, "link device clicked from list footer")
        // The click is reported before the screen opens.
        ImeFileTransferReportMgr.instance.reportClickConnectMulti(ui.getSessionId())
        ui.openLinkDevice()
    }
}

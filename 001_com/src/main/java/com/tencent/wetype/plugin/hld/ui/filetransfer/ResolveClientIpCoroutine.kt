/*
 * Connects to a Wi-Fi Direct GO by SSID and passphrase, returning the manager's string.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

class ResolveClientIpCoroutine(
    private val mgr: FileTransferManager,
    private val goSsid: String,
    private val goPassphrase: String,
) {
    suspend operator fun invoke(): String {
        return mgr.connectToWifiDirectGO(goSsid, goPassphrase)
    }
}

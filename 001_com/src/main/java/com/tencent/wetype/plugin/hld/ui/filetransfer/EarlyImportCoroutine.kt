/*
 * Copies each shared uri into a temp file and replaces the UI's share list with file uris. The
 * first failed import instead clears the list.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.net.Uri
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.showShortToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun earlyImport(
    ui: ImeFileTransferUI,
    raw: List<Uri>
) {
    val localized = ArrayList<Uri>()
    for (uri in raw) {
        // Imports run in the caller's context, and only the UI updates switch to Main.
        when (val result = FileTransferUriImporter.importUriToTempFile(ui, uri)) {
            is FileTransferUriImporter.ImportResult.Success -> {
                localized.add(Uri.fromFile(File(result.path)))
            }
            is FileTransferUriImporter.ImportResult.Failure -> {
                withContext(Dispatchers.Main) {
                    showShortToast(ui.getString(R.string.ime_file_transfer_read_failed))
                    ui.setShareUris(emptyList())
                    ui.updateShareUrisView()
                    ui.setWifiDirectChecked(false)
                }
                // Returning here skips the remaining uris and refreshDevicesOf, and earlier
                // successful copies are dropped with the list.
                return
            }
            else -> {}
        }
    }
    // Both paths uncheck Wi-Fi Direct, but only this one refreshes devices.
    withContext(Dispatchers.Main) {
        ui.setShareUris(localized)
        ui.updateShareUrisView()
        ui.setWifiDirectChecked(false)
        ui.refreshDevicesOf()
    }
}

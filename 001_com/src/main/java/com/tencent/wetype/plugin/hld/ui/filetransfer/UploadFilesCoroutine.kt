/*
 * Copies each pending Uri into a temp file and records each path's task id in uploadTempFiles.
 * Tasks whose copy fails are marked Failed. All copied paths go out in one uploadFiles2 call,
 * followed by afterUploadsSent. It is not suspending, so it blocks its calling thread.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.net.Uri
import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.ui.filetransfer.FileTransferUriImporter.ImportResult
import app.log.Logger2 as Log

internal class UploadFilesCoroutine(
    private val pendingInfos: List<Triple<Uri, String, String>>,
    private val viewModel: ImeFileTransferViewModel,
    private val ctrl: P2pController,
) {
    fun run() {
            val tempPaths = mutableListOf<String>()
            for ((uri, fileName, taskId) in pendingInfos) {
                val result = FileTransferUriImporter.importUriToTempFile(viewModel.context, uri)
                // A result that is neither Success nor Failure is neither uploaded nor marked
                // failed.
                if (result is ImportResult.Success) {
                    tempPaths.add(result.path)
                    viewModel.uploadTempFiles[result.path] = taskId
                } else if (result is ImportResult.Failure) {
                    Log.v("ImeFileTransferVM", "uploadFiles: copy failed, mark task Failed. file=$fileName reason=${result.errorMsg}")
                    DebugLog.error("Net", "copyUriToTempFile failed file=$fileName msg=${result.errorMsg}")
                    viewModel.updateStateWith(taskId) {
                        it.copy(
                            status = TransferStatus.Failed,
                            errorMsg = result.errorMsg,
                            errorReason = FileTransferError.LOCAL_COPY_FAILED
                        )
                    }
                }
            }
            if (tempPaths.isEmpty()) {
                Log.v("ImeFileTransferVM", "uploadFiles: no valid files after copy")
                // Returns without calling afterUploadsSent.
                return
            }
            Log.w("ImeFileTransferVM", "uploadFiles: sending ${tempPaths.size} files")
            try {
                ctrl.uploadFiles2(tempPaths.toTypedArray())
            } catch (e: Exception) {
                // A send failure is only logged, and afterUploadsSent still runs.
                Log.v("ImeFileTransferVM", "uploadFiles failed: ${e.message}")
            }
            viewModel.afterUploadsSent()
    }
}

/*
 * Sweeps the clipboard cache folder and deletes every file whose last-modified time lies more than
 * five minutes before or after now. Files touched within that window are kept, and the total,
 * deleted and failed counts are logged at the end.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.warn
import storage.FileUtils
import java.io.File

fun fallbackCleanupCoroutine(now: Long) {
    val cacheFolder = WxElroDex.getCacheCPath()
    val files: Array<File>? = FileUtils.listFiles(cacheFolder)
    if (files == null) {
        return
    }

    val end = now + 5 * 60 * 1000
    val start = now - 5 * 60 * 1000

    var fallbackDeletedCount = 0
    var fallbackDeleteFailedCount = 0

    for (file in files) {
        val lastModifiedTime = file.lastModified()
        // With now = 1,000,000 ms, files modified before 700,000 or after 1,300,000 are deleted. A
        // missing file, a false delete result or a thrown error each count as failed.
        if (lastModifiedTime < start || lastModifiedTime > end) {
            try {
                if (file.exists() && file.delete()) {
                    fallbackDeletedCount++
                } else {
                    fallbackDeleteFailedCount++
                }
            } catch (err: Throwable) {
                fallbackDeleteFailedCount++
            }
        }
    }

    val detail = "fallbackCleanupClipboardCache done, total:${files.size}, deleted:${fallbackDeletedCount}, failed:${fallbackDeleteFailedCount}"
    warn(ImeClipBoardManager, detail)
}

package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.content.Context
import android.net.Uri
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Copies user-picked file URIs into an isolated temp directory so that later I/O uses stable
 * real paths instead of `content://` URIs.
 *
 * Copies the stream to `{cacheDir}/file_transfer_temp/{timestamp}_{uid}/{displayName}`.
 */
internal object FileTransferUriImporter {

    sealed class ImportResult {
        data class Success(val path: String) : ImportResult()
        data class Failure(val errorMsg: String) : ImportResult()
    }

    /**
     * Resolves [uri] to an absolute path under the temp directory, or reuses a `file://` path
     * that already lies inside it. Returns [ImportResult.Failure] if no file can be produced.
     */
    fun importUriToTempFile(context: Context, uri: Uri): ImportResult {
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            val path = uri.path?.takeIf { it.isNotBlank() }
                ?: return ImportResult.Failure("empty file path")
            val existingFile = File(path)
            if (existingFile.exists() && existingFile.isFile) {
                // Both sides are canonical, so symlinks or '..' segments cannot make an outside
                // file pass the prefix check.
                val tempRoot = getTempDirectory(context).canonicalFile
                // If canonicalization throws, the error is swallowed and the file is copied
                // instead.
                runCatching {
                    // A file already inside the temp root was imported earlier; reuse it as is.
                    if (existingFile.canonicalFile.absolutePath.startsWith(tempRoot.absolutePath)) {
                        IntentLogger.warnTag(TAG, "reuse already-imported temp file: $path")
                        return ImportResult.Success(existingFile.absolutePath)
                    }
                }
            }
        }

        return try {
            val resolver = context.contentResolver
            // Stays the URI's last path segment for `file://` URIs, or "unknown" otherwise, when the
            // query returns null or no row, or the name column is absent or null.
            var displayName = if ("file".equals(uri.scheme, ignoreCase = true)) {
                uri.lastPathSegment ?: "unknown"
            } else {
                "unknown"
            }
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex("_display_name")
                    if (nameIndex >= 0) {
                        cursor.getString(nameIndex)?.let { displayName = it }
                    }
                }
            }
            // Keep only the last path segment so the name cannot leave the batch directory.
            val safeName = File(displayName).name
                .takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "unknown"

            val tempRoot = getTempDirectory(context)
            // A name like {millis}_{first 8 UUID chars} gives each import its own directory, so
            // equal display names do not overwrite each other.
            val batchDir = File(
                tempRoot,
                "${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(8)}",
            )
            batchDir.mkdirs()
            val targetFile = File(batchDir, safeName)

            val input = resolver.openInputStream(uri)
                ?: return ImportResult.Failure("openInputStream returned null")
            input.use {
                FileOutputStream(targetFile).use { output ->
                    it.copyTo(output)
                }
            }

            IntentLogger.warnTag(
                TAG,
                "Copied URI to temp: ${targetFile.absolutePath} (${targetFile.length()} bytes)",
            )
            ImportResult.Success(targetFile.absolutePath)
        } catch (e: Exception) {
            val msg = e.message ?: e.javaClass.simpleName
            // Any exception lands here, not only I/O ones; for example, a message containing
            // ENOSPC yields "storage full: <message>".
            val code = when {
                msg.contains("ENOSPC", ignoreCase = true) ||
                    msg.contains("No space left", ignoreCase = true) -> "storage full"
                else -> "io error"
            }
            IntentLogger.verboseTag(TAG, "copyUriToTempFile failed ($code): $msg")
            ImportResult.Failure("$code: $msg")
        }
    }

    /** `{cacheDir}/file_transfer_temp`. */
    fun getTempDirectory(context: Context): File {
        val dir = File(context.cacheDir, "file_transfer_temp")
        dir.mkdirs()
        return dir
    }

    private const val TAG = "FileTransferUriImport"
}

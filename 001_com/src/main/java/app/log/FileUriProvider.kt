/*
 * Builds shareable URIs for files, and getShareUriForPackage builds on getShareUri to also grant
 * another package read access.
 */
package app.log

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import be.FileUtils
import java.io.File

object FileUriProvider {
    /** Itself, for callers that write FileUriProvider.instance.x. */
    val instance: FileUriProvider get() = this

    fun getShareUri(context: Context, fileInfo: File): Uri? {
        val resolvedPath = FileUtils.resolveRealPath(fileInfo.path, false)
        // A null from path resolution stops the share, so both methods then return null.
        val filePath = resolvedPath ?: return null
        return if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a content URI is needed, and its authority must match a FileProvider
            // declared in the manifest.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.external.fileprovider",
                File(filePath)
            )
        } else {
            Uri.fromFile(File(filePath))
        }
    }

    fun getShareUriForPackage(
        context: Context,
        fileInfo: File,
        packageName: String
    ): Uri? {
        val uri = getShareUri(context, fileInfo) ?: return null
        // Prefix permission extends the read grant to URIs below this one.
        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
        return uri
    }
}

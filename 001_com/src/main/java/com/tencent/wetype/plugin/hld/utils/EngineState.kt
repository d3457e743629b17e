package com.tencent.wetype.plugin.hld.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.log.Logger2
import java.io.File
import java.net.URLConnection

/**
 * Saves pictures into the system gallery through MediaStore (Android 10 and later); SavePicHelper
 * falls back to a plain file copy when this fails.
 */
object EngineState {
    /** Copies the file at [filePath] into [collection] as [filename]; false when any step fails. */
    fun saveImageToMediaStore(context: Context, filePath: String, filename: String, collection: Uri): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(filename) ?: "image/*")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(collection, values) ?: return false
        return runCatching {
            resolver.openOutputStream(uri)?.use { out -> File(filePath).inputStream().use { it.copyTo(out) } } != null
        }.getOrElse {
            Logger2.error("SavePicHelper", "saveImageToMediaStore failed: ${it.message}")
            resolver.delete(uri, null, null)
            false
        }
    }
}

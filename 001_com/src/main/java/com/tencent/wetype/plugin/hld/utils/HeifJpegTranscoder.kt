/*
 * Converts a HEIC or HEIF image (extension matched case-insensitively) to a JPEG and returns the
 * new path, or returns the input path unchanged when the extension does not match, the file is
 * missing, decoding yields null or saving throws. The steps run in order: extension check,
 * existence check, decode with 4096 bounds passed to the decoder, then a quality-100 JPEG save to
 * a path from WxElroDex.
 */
package com.tencent.wetype.plugin.hld.utils

import android.graphics.Bitmap
import app.log.BitmapUtils
import app.log.Logger2
import storage.FileUtils

/**
 * heif 转 jpeg
 */
object HeifJpegTranscoder : FloatViewMarker {
    override val TAG: String = "WxIme.BitmapUtil"

    fun isHeifFile(filePath: String): Boolean {
        val ext = filePath.getSimpleNameWithoutQuery()
        return ext.equals("heic", true) || ext.equals("heif", true)
    }

    suspend fun transcodeHeifToJpeg(filePath: String): String {
        if (!isHeifFile(filePath)) {
            return filePath
        }
        if (!FileUtils.exists(filePath)) {
            return filePath
        }
        val startTime = System.currentTimeMillis()
        // heif文件解码 获取bitmap对象
        val bitmap = BitmapUtils.decodeFile(
            filePath, 4096,
            4096, true, false
        )
        if (bitmap == null) {
            verbose("transcodeHeifToJpeg, decode bitmap error $filePath")
            return filePath
        }
        Logger2.info(
            TAG,
            "decode success, start encode $filePath, takes ${System.currentTimeMillis() - startTime}"
        )

        // Any exception from choosing the output path or saving is logged and replaced by the
        // original path, so callers still receive an existing file.
        return runCatching {
            val result = WxElroDex.getImageFilePath("jpeg")
            BitmapUtils.saveBitmap(
                bitmap, 100, Bitmap.CompressFormat.JPEG, result, true
            )
            Logger2.info(
                TAG, "encode success $filePath, takes ${System.currentTimeMillis() - startTime}"
            )
            result
        }.onFailure {
            Logger2.errorWithThrowable(TAG, it, "save bitmap error $filePath")
        }.getOrElse {
            filePath
        }
    }
}

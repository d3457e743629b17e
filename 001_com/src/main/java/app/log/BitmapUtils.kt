package app.log

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.media.ThumbnailUtils
import android.util.DisplayMetrics
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/** Bitmap encoding, decoding and shaping. Sizes are in pixels; height comes before width. */
object BitmapUtils {

    /** The bitmap as PNG bytes. */
    fun toByteArray(bitmap: Bitmap): ByteArray = ByteArrayOutputStream().use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        it.toByteArray()
    }

    fun bitmapToBytes(bitmap: Bitmap?): ByteArray? = bitmap?.let { toByteArray(it) }

    fun getDisplayMetrics(): DisplayMetrics = AppContext2.getResources().displayMetrics

    /**
     * Decodes the file at most maxWidth x maxHeight: with sample, it is read at a power-of-two
     * reduction that fits; with crop, the result is then scaled and centre-cropped to that size.
     * Null when the file can't be decoded.
     */
    fun decodeFile(path: String, maxWidth: Int, maxHeight: Int, sample: Boolean, crop: Boolean): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val options = BitmapFactory.Options()
        if (sample) {
            var size = 1
            while (bounds.outWidth / size > maxWidth || bounds.outHeight / size > maxHeight) size *= 2
            options.inSampleSize = size
        }
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
        return if (crop) extractThumbnail(bitmap, maxHeight, maxWidth, true, true) else bitmap
    }

    fun decodeSampledFile(path: String, height: Int, width: Int, crop: Boolean): Bitmap? =
        decodeFile(path, width, height, true, crop)

    /**
     * Scales the bitmap to width x height: centre-cropped with crop, stretched without. With
     * recycle the source is recycled once a new bitmap was made.
     */
    fun extractThumbnail(src: Bitmap?, height: Int, width: Int, crop: Boolean, recycle: Boolean): Bitmap? {
        if (src == null) return null
        val result = if (crop) {
            ThumbnailUtils.extractThumbnail(src, width, height)
        } else {
            Bitmap.createScaledBitmap(src, width, height, true)
        }
        if (recycle && result !== src) src.recycle()
        return result
    }

    /** The bitmap turned by degrees; the same bitmap for a multiple of 360. */
    fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** A copy with corners rounded to radius; with recycle the source is recycled. */
    fun roundCorners(bitmap: Bitmap, recycle: Boolean, radius: Int): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        Canvas(output).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        if (recycle) bitmap.recycle()
        return output
    }

    /**
     * Writes the bitmap to path (its folder is made), replacing any file there; with recycle the
     * bitmap is recycled afterwards. Throws when the file can't be written.
     */
    fun saveBitmap(bitmap: Bitmap, quality: Int, format: Bitmap.CompressFormat, path: String, recycle: Boolean) {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use {
            if (!bitmap.compress(format, quality, it)) throw java.io.IOException("compress failed: $path")
        }
        if (recycle) bitmap.recycle()
    }
}

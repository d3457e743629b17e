package camera.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import com.tencent.wetype.plugin.hld.utils.warnTag
import java.io.ByteArrayOutputStream
import t7.a_2
import t7.f_2
import t7.q_2
import x7.b_2

object QRCodeGenerator {


    /**
     * 生成二维码
     */
    fun generateBase64(
        content: String,
        size: Int,
        foregroundColor: String?,
        backgroundColor: String?
    ): String {

        val parsedForegroundColor = if (!foregroundColor.isNullOrEmpty()) {
            runCatching { Color.parseColor(foregroundColor) }
                .getOrDefault(Color.BLACK)
        } else {
            Color.BLACK
        }

        val parsedBackgroundColor = if (!backgroundColor.isNullOrEmpty()) {
            runCatching { Color.parseColor(backgroundColor) }
                .getOrDefault(Color.WHITE)
        } else {
            Color.WHITE
        }

        val bitmap = generateBitmap(content, size, parsedForegroundColor, parsedBackgroundColor)

        return toBase64(bitmap)
    }

    /**
     * 生成二维码
     */
    @Throws(q_2::class)
    fun generateBitmap(
        content: String,
        size: Int,
        foregroundColor: Int,
        backgroundColor: Int,
    ): Bitmap {
        val hint = mutableMapOf<f_2, Any>()
        hint[f_2.CHARACTER_SET] = "UTF-8"
        hint[f_2.ERROR_CORRECTION] = o8.f_2.H
        // With the margin hint set to 0, the matrix holds only the code, with no added border.
        hint[f_2.MARGIN] = 0

        val matrix = n8.b_2().a(
            content,
            a_2.QR_CODE,
            size, size,
            hint
        )

        var bitmap =  matrixToBitmap(matrix, foregroundColor, backgroundColor)

        warnTag(
            "QRCodeGenerator", "generateQRCode: $content, size: $size, width: ${bitmap.width} " +
                    "height:${bitmap.height } foregroundColor: $foregroundColor, backgroundColor: $backgroundColor"
        )

        // The matrix may not match the requested size. Scaling with filter=false keeps module
        // edges hard instead of blending neighbouring pixels.
        if(bitmap.width != size || bitmap.height != size){
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false)
        }

        return bitmap
    }

    private fun toBase64(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the black and white modules survive encoding exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bitmapBytes = stream.toByteArray()
        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
    }

    private fun matrixToBitmap(
        bitMatrix: b_2,
        foregroundColor: Int,
        backgroundColor: Int,
    ): Bitmap {
        val width = bitMatrix.l()
        val height = bitMatrix.i()
        // Pixels are row-major: (x, y) sits at y*width + x, so with width 25, pixel (3, 2) is at
        // index 53.
        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix.e(x, y)) {
                    foregroundColor
                } else {
                    backgroundColor
                }
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        return bitmap
    }
}

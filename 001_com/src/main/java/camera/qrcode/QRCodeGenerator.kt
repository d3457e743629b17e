/*
 * Turns text into a square QR code bitmap with ZXing and can return it as a Base64-encoded PNG.
 * generateBase64 resolves optional colour strings, falling back to black on white, then calls
 * generateBitmap and encodes the result. generateBitmap encodes with fixed hints, paints the
 * module matrix into ARGB pixels and rescales the result when it does not come out at the
 * requested size.
 */
package camera.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import com.tencent.wetype.plugin.hld.utils.warnTag
import java.io.ByteArrayOutputStream
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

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

        // A null, empty or unparseable string gives black. runCatching absorbs the
        // IllegalArgumentException that Color.parseColor throws for formats it does not accept,
        // such as a misspelled colour name.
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

        // A WriterException from generateBitmap is not caught here and propagates to the caller of
        // generateBase64.
        val bitmap = generateBitmap(content, size, parsedForegroundColor, parsedBackgroundColor)

        return toBase64(bitmap)
    }

    /**
     * 生成二维码
     */
    @Throws(WriterException::class)
    fun generateBitmap(
        content: String,
        size: Int,
        foregroundColor: Int,
        backgroundColor: Int,
    ): Bitmap {
        val hint = mutableMapOf<EncodeHintType, Any>()
        hint[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // Level H gives the most error correction and so the densest symbol. A margin of 0 leaves
        // no quiet zone, so the background colour appears only where ZXing pads the matrix.
        hint[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hint[EncodeHintType.MARGIN] = 0

        val matrix = QRCodeWriter().encode(
            content,
            BarcodeFormat.QR_CODE,
            size, size,
            hint
        )

        var bitmap =  matrixToBitmap(matrix, foregroundColor, backgroundColor)

        warnTag(
            "QRCodeGenerator", "generateQRCode: $content, size: $size, width: ${bitmap.width} " +
                    "height:${bitmap.height } foregroundColor: $foregroundColor, backgroundColor: $backgroundColor"
        )

        // If size is smaller than the symbol's module count, the matrix comes out larger than
        // requested. For example, a 25-module code at size 20 gives a 25x25 matrix, which is
        // shrunk here without filtering.
        if(bitmap.width != size || bitmap.height != size){
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false)
        }

        return bitmap
    }

    private fun toBase64(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bitmapBytes = stream.toByteArray()
        // Base64.DEFAULT inserts line breaks into the output, so callers get a multi-line string.
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
    }

    /**
     * Writes the matrix row by row into a flat array at index y*width+x: set modules take the
     * foreground colour, all others the background colour.
     */
    private fun matrixToBitmap(
        bitMatrix: BitMatrix,
        foregroundColor: Int,
        backgroundColor: Int,
    ): Bitmap {
        val width = bitMatrix.width
        val height = bitMatrix.height
        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) {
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

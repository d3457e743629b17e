package analyzer

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * The camera's frame analysis: each frame's luminance (Y) plane, packed row by row without
 * padding, goes to every preprocessor in turn; the image is then closed so the next one comes.
 */
class FrameAnalyzer(private val preprocessors: List<Preprocessor>) : ImageAnalysis.Analyzer {

    /** One frame: [bytes] holds [width] x [height] luminance values. */
    class Frame(val width: Int, val height: Int, val bytes: ByteArray)

    fun interface Preprocessor {
        fun onFrame(data: Frame)
    }

    override fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val width = image.width
            val height = image.height
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            val bytes = ByteArray(width * height)
            if (pixelStride == 1 && rowStride == width) {
                buffer.get(bytes, 0, minOf(bytes.size, buffer.remaining()))
            } else {
                for (row in 0 until height) {
                    for (col in 0 until width) {
                        val index = row * rowStride + col * pixelStride
                        if (index < buffer.limit()) bytes[row * width + col] = buffer.get(index)
                    }
                }
            }
            val frame = Frame(width, height, bytes)
            for (preprocessor in preprocessors) preprocessor.onFrame(frame)
        } finally {
            image.close()
        }
    }
}

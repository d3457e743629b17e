package base

import java.io.File

/** Tells an image file's format from its first bytes. */
object ImgUtil {
    /**
     * The format's usual file extension ("gif", "png", "jpg", "webp", "bmp"), "" for any other
     * content; a file that cannot be read throws.
     */
    fun identifyImgType(path: String): String {
        val head = ByteArray(12)
        val read = File(path).inputStream().use { it.read(head) }
        fun at(offset: Int, text: String) = read >= offset + text.length &&
            text.indices.all { head[offset + it] == text[it].code.toByte() }
        return when {
            at(0, "GIF8") -> "gif"
            read >= 4 && head[0] == 0x89.toByte() && at(1, "PNG") -> "png"
            read >= 3 && head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte() && head[2] == 0xFF.toByte() -> "jpg"
            at(0, "RIFF") && at(8, "WEBP") -> "webp"
            at(0, "BM") -> "bmp"
            else -> ""
        }
    }
}

package base

import java.io.File

/** Looks at image files by their content. */
object ImageUtils {
    /** True when the file starts with a GIF signature ("GIF87a" or "GIF89a"); false if unreadable. */
    @JvmStatic
    fun isGif(path: String): Boolean {
        val header = ByteArray(6)
        val read = runCatching { File(path).inputStream().use { it.read(header) } }.getOrDefault(-1)
        if (read < 6) return false
        val text = String(header, Charsets.US_ASCII)
        return text == "GIF87a" || text == "GIF89a"
    }
}

package base

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Extracts a zip stream into a folder.
 */
object ZipUtil {

    /**
     * Writes every entry that [skip] does not reject under [destDir] and closes the stream.
     * Returns 0 on success, -1 when reading or writing fails or an entry would land outside
     * [destDir].
     */
    fun unzip(input: ZipInputStream, destDir: String, skip: (ZipEntry) -> Boolean): Int {
        val root = File(destDir).canonicalFile
        return try {
            input.use { zip ->
                generateSequence { zip.nextEntry }.forEach { entry ->
                    if (skip(entry)) return@forEach
                    val target = File(root, entry.name).canonicalFile
                    if (!target.path.startsWith(root.path + File.separator)) return -1
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        target.outputStream().use { zip.copyTo(it) }
                    }
                }
            }
            0
        } catch (e: java.io.IOException) {
            -1
        }
    }
}

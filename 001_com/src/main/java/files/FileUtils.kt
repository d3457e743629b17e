package files

import com.tencent.wetype.plugin.hld.utils.ZipUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.zip.DeflaterOutputStream

/**
 * The app's file helpers, on paths (or files). The FileUtils of the other packages name this same
 * object. A missing file reads as size 0 and null content; a failed write, copy or delete answers
 * false rather than throwing.
 */
object FileUtils {
    /** Itself, for callers that write FileUtils.instance.x. */
    val instance: FileUtils get() = this

    /** Listing and ordering of a folder's files. */
    @JvmField
    val fileOps = FileOps()

    class FileOps {
        fun listFiles(dir: File?): Array<File>? = dir?.listFiles()

        /** Oldest first, by last-modified time. */
        fun sortByTime(files: MutableList<File>) = files.sortBy { it.lastModified() }
    }

    fun toFile(path: String): File = File(path)

    // existence
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
    fun isFileExists(path: String?): Boolean = exists(path) && File(path!!).isFile
    fun isFileExist(path: String?): Boolean = isFileExists(path)
    /** A stored resource: a file, or the folder a zipped one was unpacked into. */
    fun fileExists(path: String?): Boolean = exists(path)
    fun isDirExists(path: String?): Boolean = exists(path) && File(path!!).isDirectory
    fun isSameFile(a: String, b: String): Boolean = File(a).canonicalPath == File(b).canonicalPath

    // sizes
    fun getFileSize(path: String?): Long = if (path.isNullOrEmpty()) 0L else getFileSize(File(path))
    fun getFileSize(file: File): Long = if (file.isFile) file.length() else 0L
    fun fileSize(path: String?): Long = getFileSize(path)
    fun fileLength(path: String?): Long = getFileSize(path)
    fun getFileLength(path: String?): Long = getFileSize(path)
    fun dirSize(path: String): Long = File(path).walkTopDown().filter { it.isFile }.sumOf { it.length() }
    fun getFileInfo(path: String): String = describePath(path)
    fun describePath(path: String): String = File(path).let {
        "$path exists:${it.exists()}, dir:${it.isDirectory}, size:${getFileSize(it)}, lastModified:${it.lastModified()}"
    }

    /** [current] as a whole percentage of [total]; 0 when the total is unknown. */
    @JvmStatic
    fun getPercent(current: Long, total: Long): Int = if (total <= 0) 0 else (current * 100 / total).toInt()

    // folders
    fun mkdirs(path: String?): Boolean = !path.isNullOrEmpty() && File(path).let { it.isDirectory || it.mkdirs() }
    fun makeDirs(path: String?): Boolean = mkdirs(path)
    fun createDirectory(path: String?): Boolean = mkdirs(path)
    fun ensureDirectory(path: String?): Boolean = mkdirs(path)
    /** Makes the folder that the file [file] goes in (a dictionary's path names its file). */
    fun ensureDirectory(file: File): Boolean = mkdirs(file.parent)

    /** Makes the folder if needed and gives its path back. */
    fun ensureDir(path: String): String = path.also { mkdirs(it) }
    fun resolveDirPath(path: String): String = ensureDir(path)
    fun ensureDir(dir: String, name: String): Boolean = mkdirs(dir)
    fun ensureParentDir(path: String): Boolean = mkdirs(parentOf(path))
    fun parentOf(path: String): String = File(path).parent ?: ""

    /** Deletes what the folder holds and keeps the folder. */
    fun clearDir(path: String): Boolean = File(path).listFiles()?.all { it.deleteRecursively() } ?: true
    fun clearDirectory(path: String): Boolean = clearDir(path)
    fun recreateDir(path: String): Boolean = delete(path) && mkdirs(path)

    fun listFiles(path: String?): Array<File>? = path?.let { File(it).listFiles() }
    fun getFileListByPath(path: String?): List<File> = listFiles(path)?.toList() ?: emptyList()

    // delete, whole trees included
    fun delete(path: String?): Boolean = path.isNullOrEmpty() || delete(File(path))
    fun delete(file: File): Boolean = !file.exists() || file.deleteRecursively()
    @JvmStatic
    fun deleteFile(file: File): Boolean = delete(file)
    fun deleteFile(path: String?): Boolean = delete(path)
    fun deleteDir(path: String?): Boolean = delete(path)
    fun deleteDir(file: File): Boolean = delete(file)
    fun deletePath(path: String?): Boolean = delete(path)
    fun removeFile(path: String?): Boolean = delete(path)
    fun deleteDirectory(path: String?): Boolean = delete(path)
    fun deleteRecursively(path: String?): Boolean = delete(path)

    // files
    fun createFile(path: String): Boolean = File(path).let {
        it.exists() || runCatching { it.parentFile?.mkdirs(); it.createNewFile() }.getOrDefault(false)
    }

    /** Creates the file [name] in [dir]; null when it cannot be made. */
    fun getFile(dir: String, name: String): File? = File(dir, name).takeIf { createFile(it.path) }

    fun copyFile(src: String, dst: String): Boolean = copyFile(src, File(dst))
    fun copyFile(src: String, dst: File): Boolean = runCatching {
        File(src).copyTo(dst, overwrite = true)
        true
    }.getOrDefault(false)

    fun moveFile(src: String, dst: String): Boolean = File(src).renameTo(File(dst)) || (copyFile(src, dst) && delete(src))
    fun rename(src: String, dst: String): Boolean = moveFile(src, dst)

    // content
    /** [length] bytes from [offset]; a negative length reads to the end. Null when unreadable. */
    fun readBytes(path: String?, offset: Int, length: Int): ByteArray? = runCatching {
        val bytes = File(path!!).readBytes()
        val end = if (length < 0) bytes.size else minOf(bytes.size, offset + length)
        bytes.copyOfRange(offset, end)
    }.getOrNull()

    fun readString(path: String?): String? = runCatching { File(path!!).readText() }.getOrNull()
    /** The file's text; throws when it cannot be read (its callers catch that). */
    fun readText(path: String?): String = File(path!!).readText()

    fun writeBytes(path: String, bytes: ByteArray): Boolean = runCatching {
        File(path).apply { parentFile?.mkdirs() }.writeBytes(bytes)
        true
    }.getOrDefault(false)
    fun writeFile(path: String, bytes: ByteArray): Boolean = writeBytes(path, bytes)
    fun append(path: String, bytes: ByteArray): Boolean = runCatching {
        File(path).apply { parentFile?.mkdirs() }.appendBytes(bytes)
        true
    }.getOrDefault(false)

    fun openInputStream(path: String): InputStream? = runCatching { FileInputStream(path) }.getOrNull()
    fun openRead(file: File): InputStream = FileInputStream(file)

    fun close(closeable: AutoCloseable?) {
        runCatching { closeable?.close() }
    }

    /** The lower-case hex MD5 of the file; null when it cannot be read. */
    fun md5(path: String?): String? = runCatching {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(path!!).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    }.getOrNull()

    /** Writes [src] deflated (zlib format) to [dst]. */
    fun compressZlib(src: String, dst: String): Boolean = runCatching {
        FileInputStream(src).use { input -> DeflaterOutputStream(FileOutputStream(dst)).use { input.copyTo(it) } }
        true
    }.getOrDefault(false)

    /** Zips the files (given as paths or files) into [zipPath]. */
    fun zipFiles(inputs: Iterable<*>, zipPath: String): Boolean = runCatching {
        // The folder the archive goes in is made first (zip4j opens the file in place).
        ensureDirectory(File(zipPath))
        ZipUtils.zipFiles(inputs.mapNotNull { if (it is File) it else it?.let { path -> File(path.toString()) } }, zipPath)
        true
    }.getOrDefault(false)

    /** The canonical path, made absolute; null when it cannot be resolved (or, if [mustExist], is missing). */
    fun resolveRealPath(path: String?, mustExist: Boolean): String? = runCatching {
        File(path!!).canonicalFile.takeIf { !mustExist || it.exists() }?.path
    }.getOrNull()
}

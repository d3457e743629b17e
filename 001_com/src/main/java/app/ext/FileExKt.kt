package app.ext

import app.file.FileUtils
import app.log.Logger2
import com.tencent.wetype.plugin.hld.utils.debugTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import java.io.File
import java.io.InputStream

private const val TAG = "FileEx"

/**
 * 获取输入流的长度
 * @receiver InputStream 对象
 * @return 返回输入流的长度，如果无法获取则返回 0
 */
internal fun InputStream.getStreamLength(): Long {
    // Reads the stream to its end, so the stream is consumed and cannot be read again afterwards.
    val size = runCatching {
        var fileSize = 0L
        val buffer = ByteArray(2048)
        while (true) {
            val len = read(buffer)
            if (len == -1) break
            fileSize += len
        }
        fileSize
    }.onFailure {
        TAG.verboseTag("InputStream fileLength error = $it")
    }.getOrDefault(0L)
    TAG.debugTag("InputStream fileLength fileSize = $size")
    return size
}

/**
 * 获取文件大小
 * @receiver File 对象
 * @return 返回文件大小
 */
internal fun File.getFileSize(): Long {
    return FileUtils.getFileSize(this)
}

/**
 * 安全地删除文件
 * @receiver File 对象
 * @return 是否删除文件成功, 如果无法删除则返回 false
 */
internal fun File.safeDelete(): Boolean {
    // Both a false from delete() and a thrown exception yield false; only the exception is logged.
    return runCatching {
        delete()
    }.onFailure {
        Logger2.error(TAG, "safeDel: failed, error:$it")
    }.getOrDefault(false)
}

/**
 * 生成文件的URI
 * @receiver File 对象
 * @return 返回文件的URI
 */
internal fun File.toFileUri(): String {
    // /fake-PATH.jpg --> file:///fake-PATH.jpg
    // https://...png --> file:///https://...png
    // file:///fake-PATH.jpg --> file:///fake-PATH.jpg
    // file:///https://...png --> file:///https://...png
    val path = absolutePath
    return if (path.startsWith("file://", ignoreCase = true)) path else "file://$path"
}

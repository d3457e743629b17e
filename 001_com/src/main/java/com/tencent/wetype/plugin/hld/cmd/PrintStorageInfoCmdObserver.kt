/*
 * Handles the remote print-storage-info command and holds the file-walking helpers it uses. When
 * the args JSON has "print" set to "1", the command is cleared and a coroutine on
 * Dispatchers.Default calls printStorageInfo. printStorageInfo walks the storage root on
 * Dispatchers.IO under a 20-second timeout and builds an indented listing of the entries it can
 * list, with their sizes. It then logs the listing, waits five seconds and calls
 * WxElroDex.finish(false). getPathSize and getDirectorySize supply the recursive byte totals shown
 * in the header lines.
 */
package com.tencent.wetype.plugin.hld.cmd

import com.google.gson.Gson
import com.google.protobuf.ByteString
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import app.log.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken
import app.log.StringUtils
import files.FileUtils
import app.cache.StoragePaths
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class PrintStorageInfoCmdObserver : CommandHandler {

    companion object {
        private const val TAG = "WxIme.PrintStorageInfoCmdObserver"
    }

    override fun onCommandHandle(cmd: WtRemoteCommend.Command?, hasToast: Boolean) {
        val byteString: ByteString? = cmd?.args
        Logger2.info(TAG, "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast")
        // Null args end handling at once, with no tip and no clearing.
        byteString ?: return

        // Gson parse errors land in the catch below and are only logged.
        try {
            val g = Gson()
            val mapType = object : TypeToken<HashMap<String, String>>() {}.type
            // A map without "print", or with any value other than "1", leaves the command pending.
            val map = g.fromJson<java.util.HashMap<String, String>?>(byteString.toStringUtf8(), mapType) ?: return

            val print = map["print"] == "1"
            Logger2.info(TAG, "print: $print")

            if (print) {
                // Cleared before the walk is launched, not after it finishes.
                RemoteCommandManager.clearCmd(WtRemoteCommend.CommandType.PrintStorageInfo, hasToast, " \u6253\u5370\u5b58\u50a8\u4fe1\u606f\u7ed3\u675f")

                ViewScopes.getAppScope().launch(Dispatchers.Default) {
                    // diff is measured from preTs via ServerClock, so it includes the walk, the
                    // logging and the five-second delay.
                    val preTs = ServerClock.currentTime()
                    printStorageInfo()
                    val diff = ServerClock.elapsedSince(preTs)
                    Logger2.info(TAG, "printStorageInfo diffTime:$diff")
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "rank remote execute callback fail " + e.message)
        }
    }
}


/**
 * Appends a listing of the files under [path] with their sizes to [sb],
 * indented by [depth] and shown relative to [rootPath] when it is set.
 */
private fun appendFileTree(
    rootPath: String,
    path: String,
    depth: Int,
    sb: StringBuilder
) {
    // A blank path, such as the empty storage root fallback, appends nothing.
    if (path.isBlank()) {
        return
    }
    // Only recursive calls pass a root. Each such call first writes a header like "/a/ ===> 12 KB"
    // with the parent directory's recursive size.
    if (rootPath.isNotEmpty()) {
        sb.append(rootPath)
        sb.append("/ ===> ${StringUtils.formatSize(getPathSize(rootPath))}\n")
    }
    val fileTree = File(path)
    if (fileTree.exists()) {
        // A directory that cannot be listed contributes only the header above.
        val files = fileTree.listFiles() ?: return
        files.forEach { file ->
            var filePath = file.absolutePath
            // Under root "/a", entry "/a/b/c" is shown as "../b/c". The top call has no root and
            // shows absolute paths.
            val relativePath = if (rootPath.isNotEmpty()) filePath.replace(rootPath, "..") else filePath
            if (file.isDirectory) {
                sb.append(buildIndent(depth))
                // num is the child count and prints as "null" when the directory cannot be listed.
                val num = File(filePath).listFiles()?.size
                val size = StringUtils.formatSize(FileUtils.getFileSize(filePath))
                sb.append("[$relativePath][$num]$size\n")
                // The current directory becomes the root of the nested call, so its children are
                // shown relative to it, one indent deeper.
                appendFileTree(path, filePath, depth + 1, sb)
            } else {
                sb.append(buildIndent(depth))
                sb.append("[$relativePath]${StringUtils.formatSize(FileUtils.getFileSize(filePath))}\n")
            }
        }
    }
}

/**
 * Adds up file lengths recursively. A directory that cannot be listed counts as 0, and a regular
 * file passed in directly also yields 0, since listing it returns null.
 */
fun getDirectorySize(file: File): Long {
    var size = 0L
    try {
        val files = file.listFiles()
        files?.forEach {
            size += if (it.isDirectory) {
                getDirectorySize(it)
            } else {
                it.length()
            }
        }
        return size
    } catch (e: Throwable) {
        // Any error during the walk returns the bytes summed so far instead of propagating.
        return size
    }
}

/**
 * Two spaces per level, e.g. depth 2 gives four spaces.
 */
private fun buildIndent(depth: Int): String {
    var indent = ""
    for (i in 0 until depth) {
        indent += "  "
    }
    return indent
}

/**
 * An empty or nonexistent path gives 0.
 */
fun getPathSize(filePath: String): Long {
    val file = File(filePath)
    if (filePath.isNotEmpty() && file.exists()) {
        return getDirectorySize(file)
    }
    return 0L
}

/**
 * Runs the tree walk on Dispatchers.IO under a 20-second timeout. The timeout or any other error
 * is logged and swallowed, leaving sb with whatever had been appended by then.
 */
suspend fun getRecoverTrashFile(path: String, depth: Int, sb: StringBuilder) {
    withContext(Dispatchers.IO) {
        try {
            withTimeout(TimeUnit.SECONDS.toMillis(20)) {
                appendFileTree("", path, depth, sb)
            }
        } catch (e: Throwable) {
            Logger2.info("WxIme.HldBaseSettingsUI", "has error")
            e.printStackTrace()
        }
    }
}

suspend fun printStorageInfo() {
    // A null root becomes "", which appendFileTree treats as blank, so an empty listing is logged.
    val storagePath = StoragePaths.getRootDir() ?: ""
    val sb = StringBuilder()
    getRecoverTrashFile(storagePath, 0, sb)
    val logInfo = sb.toString()
    // The listing is captured in logInfo before the lambda, so the lambda always returns the same
    // finished text.
    WxElroDex.logInfoLong("WxIme.PrintStorageInfoCmdObserver") { logInfo }
    delay(TimeUnit.SECONDS.toMillis(5))
    // finish(false) is only reached after the listing is logged and the five-second delay has
    // passed.
    WxElroDex.finish(false)
}

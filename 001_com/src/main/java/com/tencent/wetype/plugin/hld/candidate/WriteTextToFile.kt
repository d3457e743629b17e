/*
 * Writes the text as UTF-8 into a new cache file and returns that file's path.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.os.SystemClock
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import files.FileUtils

internal class WriteTextToFile(val text: CharSequence) : Function0<String> {
    override fun invoke(): String {
        // The file name is the elapsed-realtime millisecond count. Two calls in the same
        // millisecond share a path, and the earlier file is deleted first.
        val tempPath = "${WxElroDex.getCacheCPath()}/${SystemClock.elapsedRealtime()}"
        if (FileUtils.exists(tempPath)) {
            FileUtils.delete(tempPath)
        }
        FileUtils.createFile(tempPath)
        val byteArray = text.toString().toByteArray()
        FileUtils.writeFile(tempPath, byteArray)
        return tempPath
    }
}

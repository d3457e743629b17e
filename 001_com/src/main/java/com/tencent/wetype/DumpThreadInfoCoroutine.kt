/*
 * Logs the stack of every live thread whose name contains the given text, in two passes three
 * seconds apart, so the snapshots can be compared. Each thread becomes one line with its tid and
 * its frames as class.method()[line] joined by arrows.
 */
package com.tencent.wetype

import app.log.Logger2
import kotlinx.coroutines.delay

object DumpThreadUtil {
    suspend fun dumpThreadInfo(threadName: String) {
        repeat(2) {
            delay(3000L)
            // A failure in one pass is swallowed, so the second pass still runs.
            try {
                val sb = StringBuilder()
                for (entry in Thread.getAllStackTraces().entries) {
                    if (entry.key.name.contains(threadName)) {
                        sb.append("threadName:").append(entry.key.name).append(" tid:").append(entry.key.id)
                        for (mStackElement in entry.value) {
                            sb.append(" ").append(mStackElement.className).append(".").append(mStackElement.methodName).append("()[").append(mStackElement.lineNumber).append("]").append("->")
                        }
                        sb.append("\n")
                    }
                }
                Logger2.log("Matrix.MatrixBoot", "dumpThreadInfo $sb")
            } catch (ex: Throwable) {
                // failures while dumping are ignored
            }
        }
    }
}

/*
 * Collects engine trace records in memory and appends them to a per-day text file under the trace
 * directory. traceMessage queues each record on the default executor, where appendRecord wraps it
 * with the app version and keyboard layout. The buffer is written out once it holds 50 records or
 * when scheduleFlush is called. Nothing is recorded while trace mode is off in ImeConfig.
 */
package com.tencent.wetype.plugin.hld.utils

import be.FileUtils
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import app.log.Logger2
import app.log.StringUtils
import app.cache.StoragePaths
import app.thread.ThreadPoolManager
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 引擎日志录制
 */
object TraceRecorder {
    /**
     * This buffer is filled by appendRecord and emptied by flush; both are posted to the same
     * executor by the public methods.
     */
    private val traceLines = mutableListOf<String>()

    private fun flush() {
        if (traceLines.isEmpty()) return
        try {
            val dir = getTraceDir()
            // The file name is the current date as yyyyMMdd plus ".txt", so every flush on the
            // same day appends to the same file.
            val name = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(StringUtils.currentTimeMillis())) + ".txt"
            val fn = "$dir/$name"
            FileUtils.ensureParentDir(fn)
            // The FileWriter opens the file in append mode, so earlier records are kept and new
            // lines are added at the end with CRLF endings.
            val bw = BufferedWriter(FileWriter(File(fn), true))
            traceLines.forEach { bw.write("$it\r\n") }
            bw.flush()
            bw.close()
        } catch (e: Exception) {
            Logger2.e("WxIme.EngineTraceRecorder", "flush fail:${e.message}")
        }
        // The buffer is cleared even when writing failed, so those records are dropped and not
        // retried.
        traceLines.clear()
    }

    private fun isEnabled() = ImeConfig.isEnableEngineTraceRecordMode()

    private fun appendRecord(msg: String) {
        // msg is inserted without quotes or escaping, so callers must pass valid JSON for the
        // record line to stay valid JSON.
        val record = "{\"app_version\":\"${StoragePaths.getVersionName()}\",\"msg\":$msg,\"keyboard\":${ImeKeyboardSwitch.getLayoutInfo()}}"
        traceLines.add(record)
        if (traceLines.size >= 50) {
            flush()
        }
    }

    fun scheduleFlush() {
        // An empty buffer or disabled trace mode posts nothing.
        if (isEnabled() && traceLines.isNotEmpty()) {
            ThreadPoolManager.DEFAULT_EXECUTOR.post(::flush, "EngineTraceRecorder")
        }
    }

    fun getTraceDir() = WxElroDex.getPrivateDir("/trace_record")

    /**
     * 记录一条引擎日志，每满 50 条写入文件
     *
     * @param msg json content
     *
     */
    fun traceMessage(msg: String) {
        // Empty messages are dropped, as is everything while trace mode is off.
        if (!isEnabled() || msg.isEmpty()) {
            return
        }
        ThreadPoolManager.DEFAULT_EXECUTOR.post({ appendRecord(msg) }, "EngineTraceRecorder")
    }
}

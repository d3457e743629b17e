package com.tencent.wetype.plugin.hld.memory

import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.beltalio.ExceptionType
import app.log.AppContext2
import app.log.Logger2
import ime.storage.ImeKvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Measures the app's data folder at most once per feature interval (the last check time is kept
 * under the caller's key). Above the configured size it reports a storage overload; above the
 * larger auto-print size it also logs the size of each top-level entry.
 */
object StorageChecker {
    private const val TAG = "StorageChecker"

    fun check(force: Boolean, lastCheckTimeKey: String) {
        val now = System.currentTimeMillis()
        if (!force && now - ImeKvStore.getLong(lastCheckTimeKey, 0L) < FeatureUtil.getFeatureStorageCheckInterval()) {
            return
        }
        ImeKvStore.putLong(lastCheckTimeKey, now)
        ViewScopes.appScope.launch(Dispatchers.IO) {
            val dataDir = File(AppContext2.getContext().applicationInfo.dataDir)
            val size = sizeOf(dataDir)
            Logger2.i(TAG, "check ${dataDir.path} size:$size")
            if (size > FeatureUtil.getStorageCheckSizeBytes()) {
                ImeLogReporter.reportTypeEvent(ExceptionType.exception_cache_storage_overload, size, dataDir.path, size)
            }
            if (size > FeatureUtil.getStorageCheckSizeForAutoPrintBytes()) {
                dataDir.listFiles()?.forEach { Logger2.i(TAG, "${it.name} size:${sizeOf(it)}") }
            }
        }
    }

    private fun sizeOf(file: File): Long = file.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
}

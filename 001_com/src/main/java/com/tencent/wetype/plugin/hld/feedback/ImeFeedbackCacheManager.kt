/*
 * Keeps one protobuf list of feedback attachment records in a key-value store, and deletes
 * attachment files from the feedback directory. addCache, addCacheList and updateCache all go
 * through upsertCache, which does an asynchronous load-modify-save on the app scope and keeps at
 * most one record per asset path. deleteCache removes a file and its record synchronously.
 * deleteCacheWhenGotoBackground walks the feedback directory and decides, from each file's record,
 * whether to delete it. onWindowHidden, which is only received after register, runs that pass in
 * forced mode when the directory grows too large.
 */
package com.tencent.wetype.plugin.hld.feedback

import app.ext.boolToInt
import app.ext.removeFilePrefix
import app.ext.safeDelete
import app.ext.toFile
import app.ext.truncate
import app.log.AppContext2
import app.media.PickImageInfo
import com.tencent.wetype.pb.ImeFeedbackCacheModelOuterClass.ImeFeedbackCacheCell
import com.tencent.wetype.pb.ImeFeedbackCacheModelOuterClass.ImeFeedbackCacheModel
import com.tencent.wetype.pb.ImeFeedbackCacheModelOuterClass.ImeFeedbackCacheUploadState
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.reactnative.activity.FeedbackChatActivity
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import ime.storage.ImeKvStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ImeFeedbackCacheManager: EmptyImeEventListener(), TagProvider {

    override val TAG: String = "ImeFeedbackCacheMgr"
    /**
     * Set only when a window-hidden event passes both the interval check and the session check.
     * The starting value of 0 lets the first such event through.
     */
    @Volatile
    private var lastWindowHiddenTime = 0L
    /**
     * Stamped once a cleanup pass gets past the activity check and the gap check. Non-forced
     * passes within minClearIntervalMs of it return early.
     */
    private var lastCleanupTime = 0L

    /**
     * Maximum age for a file whose record has a state other than default or success. In test mode
     * it is 120000 ms; otherwise it comes from the feature config.
     */
    private val cleanupThresholdMs: Long
        get() = if (ImeConfig.isTestFeedbackCacheNoTimeGap()) {
            2 * 60 * 1000
        } else {
            FeatureUtil.getFeedbackCacheMaxTime()
        }

    /**
     * Minimum gap between size checks in onWindowHidden. It uses the same values as
     * cleanupThresholdMs.
     */
    private val hiddenIntervalMs: Long
        get() = if (ImeConfig.isTestFeedbackCacheNoTimeGap()) {
            2 * 60 * 1000
        } else {
            FeatureUtil.getFeedbackCacheMaxTime()
        }

    /**
     * Both branches give 60000 ms, so the test flag does not change this value.
     */
    private val minClearIntervalMs: Long
        get() = if (ImeConfig.isTestFeedbackCacheNoTimeGap()) {
            1 * 60 * 1000
        } else {
            1 * 60 * 1000
        }

    // 加载缓存
    private fun loadCacheBytes(): ByteArray? {
        // Returns null when nothing is stored. deleteCache then skips the rewrite, upsertCache
        // starts a new list, and the background pass treats every file as having no record.
        return ImeKvStore.getBytes("IME_MMKV_FEEDBACK_CACHE_KEY")
    }

    // 保存缓存
    private fun saveCacheBytes(bytes: ByteArray) {
        ImeKvStore.putBytes("IME_MMKV_FEEDBACK_CACHE_KEY", bytes)
    }

    fun addCache(assetPath: String, type: String) {
        info("addCache: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // The record is written later on the app scope, so it may not be stored yet when this
            // method returns.
            upsertCache(assetPath, type, ImeFeedbackCacheUploadState.upload_default, false)
            verbose("addCache: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            fatal("addCache: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    fun addCacheList(infoList: List<PickImageInfo>) {
        info("addCacheWithInfoList: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // Each item launches its own separate load-modify-save coroutine through addCache.
            for (info in infoList) {
                addCache(info.filePath, info.type.value())
            }
            verbose("addCacheWithInfoList: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            fatal("addCacheWithInfoList: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    fun clearFeedbackDir() {
        info("clearFeedbackDir: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            FeedbackManager.deleteFeedbackDir()
            // Marks the one-time full wipe as done, so deleteCacheWhenGotoBackground wipes the
            // whole directory only on its first pass.
            ImeSettingUtil.setBooleanSetting("IME_MMKV_FEEDBACK_FIRST_CLEAR_DIR", true)
            verbose("clearFeedbackDir: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            fatal("clearFeedbackDir: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    // 删除文件并从缓存中删除记录
    fun deleteCache(assetPath: String) {
        info("deleteCache: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // The prefix is stripped to build the file path, but records are matched against the
            // unstripped assetPath below.
            val assetFile = File(assetPath.removeFilePrefix())
            if (assetFile.exists()) {
                assetFile.safeDelete()
            } else {
                info("assetFile is no exists")
            }

            // With no stored cache, the file is still deleted but nothing is written back.
            val arr = loadCacheBytes() ?: return
            val cachePb = ImeFeedbackCacheModel.parseFrom(arr)

            // Drops every record whose path equals this one exactly. The remaining records keep
            // their order.
            val newList = cachePb.cellList.filter { it.assetPath != assetPath }
            val newCache = ImeFeedbackCacheModel.newBuilder()
                .addAllCell(newList)
                .build()

            saveCacheBytes(newCache.toByteArray())
            verbose("deleteCache: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            fatal("deleteCache: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * force skips only the minimum-gap check. The feedback-chat check and the first-pass wipe
     * still apply.
     */
    fun deleteCacheWhenGotoBackground(force: Boolean = false) {
        info("deleteCacheWhenGotoBackground: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // Failures inside this block are logged by onFailure and not rethrown.
            runCatching {
                // While the feedback chat screen is on top, nothing is deleted.
                if (ImeActivityManager.findTopActivity() is FeedbackChatActivity) {
                    info("deleteCacheWhenGotoBackground currentActivity is FeedbackChatActivity")
                    return@runCatching
                }
                // Example: with the 60000 ms gap, a call 30000 ms after the last pass returns here
                // unless force is true.
                if (System.currentTimeMillis() - lastCleanupTime < minClearIntervalMs && !force) {
                    info("deleteCacheWhenGotoBackground gap too short")
                    return@runCatching
                }
                // The stamp is set before the work starts, so a pass that fails partway still
                // counts toward the gap.
                lastCleanupTime = System.currentTimeMillis()

                // After this first wipe, listFiles usually finds the directory missing or empty,
                // so the rest of the pass logs a warning and ends.
                if (!ImeSettingUtil.getBooleanSetting("IME_MMKV_FEEDBACK_FIRST_CLEAR_DIR", false)) {
                    info("deleteCacheWhenGotoBackground clearFeedbackDir")
                    clearFeedbackDir()
                }

                val feedbackFile = FeedbackManager.feedbackDir.toFile()
                if (feedbackFile.exists()) {
                    val listFile = feedbackFile.listFiles()
                    if (listFile != null && listFile.isNotEmpty()) {
                        info("deleteCacheWhenGotoBackground listFile is not null or empty")

                        val bytes = loadCacheBytes()
                        // A missing or unparseable store gives null. Every file then has no record
                        // and is deleted below.
                        val cache = runCatching {
                            bytes?.let { ImeFeedbackCacheModel.parseFrom(it).cellList }
                        }.getOrNull()

                        for (file in listFile) {
                            // 从Pb中找到对应文件的记录
                            val record = cache?.find {
                                // Containment rather than equality lets a stored path with extra
                                // text around the absolute path, such as a prefix, still match.
                                it.assetPath.contains(file.absolutePath)
                            }
                            if (record != null) {
                                val updateTime = record.updateTime
                                // If lastModified throws, the record's updateTime is used as the
                                // age base instead.
                                val modifiedTime = runCatching { file.lastModified() }.getOrDefault(updateTime)
                                debug(
                                    "deleteCacheWhenGotoBackground has kv record, file = ${file.absolutePath} , file.lastModified() = ${modifiedTime}"
                                )

                                // Default and success states are deleted at once. Any other state
                                // is kept until it is older than cleanupThresholdMs. Example: with
                                // 120000 ms, a file modified 100000 ms ago stays and one modified
                                // 130000 ms ago is deleted.
                                if (record.uploadState != ImeFeedbackCacheUploadState.upload_default && record.uploadState != ImeFeedbackCacheUploadState.upload_success) {
                                    if (System.currentTimeMillis() - modifiedTime > cleanupThresholdMs) {
                                        // deleteCache reloads and rewrites the whole store for
                                        // each file it removes.
                                        deleteCache(record.assetPath)
                                    } else {
                                        info("deleteCacheWhenGotoBackground no need delete, assetPath = ${record.assetPath}")
                                    }
                                } else {
                                    deleteCache(record.assetPath)
                                }
                            } else {
                                warn("deleteCacheWhenGotoBackground no kv record, file = ${file.absolutePath}")
                                // Files without a record are deleted directly, with no store
                                // write.
                                file.safeDelete()
                            }
                        }
                    } else {
                        warn("deleteCacheWhenGotoBackground listFile isNullOrEmpty")
                    }
                } else {
                    warn("deleteCacheWhenGotoBackground feedbackFile is not exists")
                }
            }.onFailure {
                fatal("deleteCacheWhenGotoBackground error = $it")
            }
            verbose("deleteCacheWhenGotoBackground: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            fatal("deleteCacheWhenGotoBackground: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    fun updateCache(
        assetPath: String,
        type: String,
        uploadState: ImeFeedbackCacheUploadState,
        isDelete: Boolean
    ) {
        info("updateCache: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // Blank paths are silently ignored here, while addCache passes them through to
            // upsertCache.
            if (assetPath.isBlank()) return
            upsertCache(assetPath, type, uploadState, isDelete)
            verbose("updateCache: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            fatal("updateCache: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * 通用方法：异步新增或更新缓存记录
     */
    private fun upsertCache(
        assetPath: String,
        type: String,
        uploadState: ImeFeedbackCacheUploadState,
        isDeleted: Boolean
    ) {
        info("addOrUpdateCache: called " + arrayOf<Any?>(assetPath, type, uploadState, isDeleted).joinToString())
        val timer = ElapsedTimer()
        try {
            // launch returns at once, so the cost logged below covers scheduling only. Errors
            // inside the coroutine are logged and never reach the outer catch.
            ViewScopes.appScope.launch {
                runCatching {
                    val bytes = loadCacheBytes()
                    val newItem = ImeFeedbackCacheCell.newBuilder()
                        .setAssetPath(assetPath)
                        .setType(type.toCacheType())
                        .setUploadState(uploadState)
                        .setIsDeleted(isDeleted.boolToInt())
                        .setUpdateTime(System.currentTimeMillis())
                        .build()

                    // updateTime is set to now on every upsert, which resets the age used by
                    // nothing but the fallback for lastModified.
                    val newCache = if (bytes == null) {
                        ImeFeedbackCacheModel.newBuilder()
                            .addCell(newItem)
                            .build()
                    } else {
                        // If the stored bytes fail to parse, the exception goes to onFailure and
                        // the old bytes stay unchanged.
                        val oldCache = ImeFeedbackCacheModel.parseFrom(bytes)
                        // Removes any record with the same path and appends the new one at the
                        // end, so a path never has two records.
                        val newList = oldCache.cellList
                            .filter { it.assetPath != newItem.assetPath }
                            .toMutableList()
                            .apply { add(newItem) }

                        ImeFeedbackCacheModel.newBuilder()
                            .addAllCell(newList)
                            .build()
                    }

                    saveCacheBytes(newCache.toByteArray())
                }.onFailure {
                    fatal("addOrUpdateCache error = $it")
                }
            }
            verbose("addOrUpdateCache: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            fatal("addOrUpdateCache: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    fun register() {
        // Without this call, onWindowHidden is never invoked and the size-based cleanup does not
        // run.
        WxHldService.addActionCallback(this)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        // Example: with a 120000 ms interval, a hide 90000 ms after the last qualifying one does
        // nothing.
        val delta = System.currentTimeMillis() - lastWindowHiddenTime
        if (delta > hiddenIntervalMs) {
            val currentSession = WxHldService.callbackProxy?.getSessionToken()
            val inAppSession = AppContext2.getSessionToken()
            // Equal tokens are the case the log calls "in app". The check is skipped and the
            // timestamp is left as it was, so the next hide can try again.
            if (currentSession != inAppSession) {
                lastWindowHiddenTime = System.currentTimeMillis()
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    // The size is measured one second after the hide, on the Default dispatcher.
                    delay(1000L)
                    val length = FeedbackManager.dirSize()
                    info("onWindowHidden length = $length")
                    // Only an oversized directory triggers the forced pass, which bypasses the gap
                    // check but still skips while the chat screen is on top.
                    if (length > FeatureUtil.getFeedbackFileMaxSize()) {
                        info("onWindowHidden file size too big")
                        deleteCacheWhenGotoBackground(true)
                    }
                }
            } else {
                info("onWindowHidden in app")
            }
        }
    }
}

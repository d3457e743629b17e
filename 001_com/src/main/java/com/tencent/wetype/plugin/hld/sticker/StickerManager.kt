/*
 * Keeps the keyboard's local sticker history: which sticker was picked for each typed keyword, the
 * two most recently used stickers, and use counts for frequently used stickers, each held in
 * memory and in its own JSON file under a sticker directory. When the keyboard window is shown,
 * the history is loaded from disk. When it is hidden, stale entries and unreferenced images are
 * pruned, the records are written back to disk, and the in-memory copies are cleared. Both the
 * loading and the saving run as background tasks posted under serialTag. While the window is open,
 * recordStickerUse updates the in-memory history, and resortByKeyword and mergeSearchResults use
 * it to put recorded stickers ahead of network search results. Image files of recent and top
 * common stickers are copied into the image subdirectory, so they outlive their original location.
 */
package com.tencent.wetype.plugin.hld.sticker

import app.file.FileUtils
import app.log.Logger2
import app.thread.ThreadPoolManager
import com.google.gson.GsonBuilder
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.beltalio.ExceptionType
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.PrintWriter
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object StickerManager : EmptyImeEventListener() {
    /**
     * All record files and copied images live under this directory, and trimStickerFolder deletes
     * the whole tree when the image folder holds too many files.
     */
    private val baseDir = WxElroDex.getBaseDir() + "/sticker"
    private val recordDir = "$baseDir/record"
    private val imageDir = "$baseDir/image/"
    private val keyToIdConfigPath = "$recordDir/keyToId.config"
    private val recentConfigPath = "$recordDir/recent.config"
    private val commonConfigPath = "$recordDir/common.config"
    private val commonDetailsConfigPath = "$recordDir/commonDetails.config"

    /**
     * Maps a typed keyword to the id of the sticker picked for it; StickerLruMap drops the
     * earliest inserted keyword once more than maxKeyToIdSize (300) are held.
     */
    private val stickerRecentHashMap: MutableMap<String, String> = Collections.synchronizedMap(StickerLruMap())

    //本地最近使用表情包
    private val stickerRecentList: MutableList<LocalExpressionCandidate> = Collections.synchronizedList(mutableListOf())

    //本地常用表情包
    private val stickerCommonList = Collections.synchronizedList(mutableListOf<StickerCommonItem>())

    //本地常用表情包详情
    private val stickerCommonDetailMap = ConcurrentHashMap<String, LocalExpressionCandidate>()

    /**
     * The session is cleared whether or not stickers are supported; only the disk save depends on
     * support.
     */
    override fun onWindowHidden() {
        StickerStateManager.clearSession(true, StickerStateManager.ClearSource.OnWindowHidden)
        Logger2.info("WxIme.StickerUtils", "onWindowHidden")
        if (StickerStateManager.isStickerSupported()) {
            Logger2.info("WxIme.StickerUtils", "onWindowHidden clear")
            // The save runs in the background under serialTag, so it does not block hiding the
            // window.
            ThreadPoolManager.DEFAULT_EXECUTOR.post( { saveHistoryOnHide() }, serialTag)
        }
    }

    /**
     * Loading is queued under serialTag, the same tag as the save task posted on hide.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        if (StickerStateManager.isStickerSupported()) {
            Logger2.info("WxIme.StickerUtils", "onWindowShown")
            ThreadPoolManager.DEFAULT_EXECUTOR.post({ loadHistory() }, serialTag)
        }
    }

    /**
     * 键盘隐藏时处理
     * */
    private fun saveHistoryOnHide() {
        //处理无效数据
        pruneHistory()
        //保存列表
        saveKeyToIdHistory()
        // Each save writes its list to disk and then clears it in memory, so the next window show
        // reloads it from the file.
        saveRecentHistory()
        saveStickerCommonHistory()
        //图片数量超限时清理表情包目录
        trimStickerFolder()
    }

    /**
     * 键盘展示时处理
     * */
    private fun loadHistory() {
        //加载列表
        loadKeyToIdHistory()
        // Each loader returns early when its in-memory data is already present, so a show that
        // follows no hide does not add the same entries twice.
        loadRecentHistory()
        loadStickerCommonHistory()
    }

    override fun updateAroundText(
        aroundText: ImeAroundText,
        text: ImeAroundText?,
        isComposing: Boolean,
        isSelection: Boolean,
        skipClear: Boolean
    ) {
        // The base handling always runs; skipClear only suppresses the keyword reset below.
        super.updateAroundText(aroundText, text, isComposing, isSelection, skipClear)
        if (skipClear) {
            return
        }
        // Empty text around the cursor means there is no context left to filter on, so the
        // filtered keywords are dropped.
        if (aroundText.isEmptyAround()) {
            StickerStateManager.clearFilteredKeywords()
        }
    }

    /**
     * 通过keyword查表情包ID
     * */
    fun getStickerIdByKey(key: String?): String? {
        // A null key, an empty key or an unknown key all give null.
        if (key == null || key.isEmpty()) {
            return null
        }
        if (stickerRecentHashMap.containsKey(key)) {
            return stickerRecentHashMap[key]
        }
        return null
    }

    /**
     * 记录最近使用和常用表情包
     * */
    fun recordStickerUse(localGeneraCandidate: LocalExpressionCandidate, key: String?) {
        // Without a keyword, only the recent and common usage records are updated.
        key?.let {
            putKeyToId(localGeneraCandidate, it)
        }
        recordRecentUsage(localGeneraCandidate)
        recordCommonUsage(localGeneraCandidate)
    }

    /**
     * 写入历史记录
     * keyword长度不小于7且searchKeyWord为空时不记录
     * */
    private fun putKeyToId(localGeneraCandidate: LocalExpressionCandidate, keyword: String) {
        // A keyword of 7 or more characters is recorded only when the candidate carries a
        // non-empty searchKeyWord; shorter keywords are always recorded. For example, a
        // 5-character keyword is stored at once, while an 11-character one is skipped if
        // searchKeyWord is empty.
        if (keyword.length >= 7) {
            val text = localGeneraCandidate.searchKeyWord
            if (text.isEmpty()) {
                return
            }
        }
        // Re-putting an existing keyword replaces its id but keeps the keyword's place in
        // insertion order, so it does not delay that keyword's eviction.
        stickerRecentHashMap[keyword] = localGeneraCandidate.id
    }

    /**
     * 命中性能阈值，清理所有历史记录
     * */
    private fun trimStickerFolder() {
        try {
            val baseFile = File(baseDir)
            val imgFile = File(imageDir)
            // A missing or unreadable image directory counts as 0 files, so nothing is deleted.
            val fileSize = imgFile.listFiles()?.size ?: 0
            if (fileSize > 60) {
                Logger2.error("WxIme.StickerUtils", "checkStickerTotalSize $fileSize")
                // The whole base directory is deleted, record files included, not just the image
                // folder.
                FileUtils.deleteDir(baseFile)
            }
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "checkStickerTotalSize fail ${e.message}")
        }
    }

    /**
     * 从map中移除失效的key
     * */
    private fun pruneHistory() {
        // Recent entries are pruned before the image scan, so images used only by removed entries
        // are deleted in the same pass.
        pruneRecentList()
        pruneCommonMap()
        pruneUnusedImages()
    }

    /**
     * 移除无效的detail项
     * */
    private fun pruneCommonMap() {
        // Only the first 6 items of the sorted common list keep their details; details of any
        // other id are dropped.
        val validIds =  stickerCommonList.take(6).map { it.id }.toHashSet()
        // The keys are copied to a list before removal, so the map is not changed while its key
        // view is being iterated.
        val invalidKeys = stickerCommonDetailMap.keys.toList().filter { it !in validIds }
        invalidKeys.forEach {  stickerCommonDetailMap.remove(it) }
    }

    /**
     * 清理无效的表情包
     * */
    private fun pruneRecentList() {
        // Removal goes through the iterator, which keeps the list valid while it is being walked.
        val removeIterator = stickerRecentList.iterator()
        while (removeIterator.hasNext()) {
            val item = removeIterator.next()
            // An entry is kept only when its localPath is set and the file still exists on disk.
            val isRemove = item.localPath.isNullOrEmpty() || !File(item.localPath).exists()
            warnTag("WxIme.StickerUtils", "checkAndCleanStickerRecentHistory remove item:${item.id} isRemove $isRemove")
            if (isRemove) {
                removeIterator.remove()
            }
        }
    }

    /**
     * 图片不在使用时，从表情包图片目录中清理
     * */
    private fun pruneUnusedImages() {
        try {
            val imgFile = File(imageDir)
            if (imgFile.exists()) {
                // A null listing (for example a read failure) ends the pass without deleting
                // anything.
                val imageList = imgFile.listFiles() ?: return
                val imagePathMap = LinkedHashMap<String, Boolean>()
                // Every image starts as unused and is marked used below when a history entry
                // points at its exact path string.
                imageList.forEach { imagePathMap[it.path] = false }
                val allHistory = mutableListOf<LocalExpressionCandidate>()
                allHistory.addAll(stickerRecentList)
                // Referenced paths come from both the recent list and the common details, so an
                // image shared by the two is kept.
                stickerCommonDetailMap.forEach { (_, candidate) -> allHistory.add(candidate) }
                val removeSet = mutableSetOf<String?>()
                allHistory.forEach { removeSet.add(it.localPath) }
                // A referenced path outside the image directory only adds an extra map entry
                // marked used, so nothing is deleted for it.
                removeSet.forEach { item -> item?.let { imagePathMap[it] = true } }
                // Any image file that no recent entry and no common detail points at is deleted.
                imagePathMap.forEach { (path, use) ->
                    if (!use) {
                        removeImageFile(path)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "checkImageToHistory error ${e.message}")
        }
    }

    /**
     * 表情包文件读写的串行任务标记
     * */
    private val serialTag = "sticker_prepare_serial_tag"

    /**
     * 加载keyword和表情包id的命中记录
     * */
    private fun loadKeyToIdHistory() {
        try {
            // Data already in memory is kept and the file is not read again.
            if (stickerRecentHashMap.isNotEmpty()) {
                return
            }
            if (!File(recordDir).exists()) {
                FileUtils.mkdirs(recordDir)
            }
            // Entries go through the LRU map, so a file holding more than 300 keys keeps only the
            // last 300 read.
            readKeyToIdMap()?.forEach { (key, value) ->
                stickerRecentHashMap[key] = value
            }
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "parseStickerClickToIdHistory error ${e.message}")
        }
    }

    /**
     * 加载最近使用表情包
     */
    private fun loadRecentHistory() {
        try {
            // Returns early when the recent list already has entries, which avoids appending the
            // file's contents a second time.
            if (stickerRecentList.isNotEmpty()) {
                return
            }
            if (!File(recordDir).exists()) {
                FileUtils.mkdirs(recordDir)
            }
            // A missing file, a file that is too large or a file that fails to parse leaves the
            // list empty.
            val recentList = readRecentList() ?: return
            stickerRecentList.addAll(recentList)
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "parseRecentHistory error ${e.message}")
        }
    }

    /**
     * 长度大于2不存储
     * */
    fun writeRecentList(list: List<LocalExpressionCandidate>) {
        warnTag("WxIme.StickerUtils", "saveStickerRecentToFile size ${list.size}")
        // The in-memory recent list is capped at 2, so any longer list is ignored and the existing
        // file is left as it was.
        if (list.size > 2) return
        runCatching {
            // disableHtmlEscaping keeps characters such as < and = literal in the saved JSON
            // instead of writing them as unicode escapes.
            val saveStr = GsonBuilder().disableHtmlEscaping().create().toJson(list)
            if (!File(recordDir).exists()) {
                FileUtils.mkdirs(recordDir)
            }
            warnTag("WxIme.StickerUtils", "saveStickerRecentToFile saveStr $saveStr")
            // FileWriter truncates the file, so each save replaces the whole previous record.
            PrintWriter(FileWriter(recentConfigPath)).use {
                it.write(saveStr)
            }
        }.onFailure {
            verboseTag("WxIme.StickerUtils", "saveStickerRecentToFile error ${it.message}")
        }
    }

    /**
     * Returns null when the file is absent, when checkFileSize fails (an oversized file is deleted
     * and reported) or when parsing fails.
     */
    fun readRecentList(): List<LocalExpressionCandidate>? {
        val file = File(recentConfigPath)
        val exists = file.exists()
        warnTag("WxIme.StickerUtils", "parseStickerRecentFromFile exists $exists")
        if (!exists) {
            return null
        }
        val checkResult = checkFileSize(recentConfigPath)
        warnTag("WxIme.StickerUtils", "parseStickerRecentFromFile checkResult $checkResult")
        if (!checkResult) {
            return null
        }
        return runCatching {
            FileReader(recentConfigPath).use {
                val resultsStr = it.readText()
                warnTag("WxIme.StickerUtils", "parseStickerRecentFromFile resultsStr $resultsStr")
                // The TypeToken gives Gson the full generic type, so the elements come back as
                // LocalExpressionCandidate objects.
                GsonBuilder().disableHtmlEscaping().create().fromJson<ArrayList<LocalExpressionCandidate>>(
                    resultsStr,
                    object : TypeToken<ArrayList<LocalExpressionCandidate>>() {}.type
                )
            }
        }.onFailure {
            verboseTag("WxIme.StickerUtils", "parseStickerRecentFromFile error ${it.message}")
        }.getOrNull()
    }

    /**
     * 加载常用表情包
     * */
    private fun loadStickerCommonHistory() {
        try {
            // Loading is skipped only when both the list and the details are already present; if
            // either one is empty, both are cleared and reloaded, so the two stay from the same
            // save.
            if (stickerCommonList.isNotEmpty() && stickerCommonDetailMap.isNotEmpty()) return
            stickerCommonList.clear()
            stickerCommonDetailMap.clear()
            if (!File(recordDir).exists()) {
                FileUtils.mkdirs(recordDir)
            }
            readCommonItems()?.takeIf {
                it.isNotEmpty()
            }?.let {
                stickerCommonList.addAll(it)
            }
            // Details whose image file is gone are dropped while loading, so only candidates with
            // a readable file are kept.
            readCommonDetails()?.takeIf { it.isNotEmpty() }?.let {
                it.forEach { (key, value) ->
                    val localPath = value.localPath ?: ""
                    if (localPath.isNotEmpty() && File(localPath).exists()) {
                        stickerCommonDetailMap[key] = value
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "parseRecentHistory error ${e.message}")
        }
    }

    /**
     * Lists of more than 50 items are not written; recordCommonUsage caps the list at 50 before
     * each addition.
     */
    fun writeCommonItems(list: List<StickerCommonItem>) {
        runCatching {
            warnTag("WxIme.StickerUtils", "saveStickerCommonItem size $${list.size}")
            // return@runCatching leaves only the lambda, so an oversized list ends the call
            // quietly without writing anything.
            if (list.size > 50) return@runCatching
            val saveStr = GsonBuilder().disableHtmlEscaping().create().toJson(list)
            PrintWriter(FileWriter(commonConfigPath)).use {
                it.write(saveStr)
            }
        }.onFailure {
            verboseTag("WxIme.StickerUtils", "saveStickerCommonItem error ${it.message}")
        }
    }

    /**
     * Failures are swallowed by getOrNull without logging, unlike readRecentList.
     */
    fun readCommonItems(): List<StickerCommonItem>? {
        val file = File(commonConfigPath)
        val exists = file.exists()
        if (!exists) {
            return null
        }
        val checkResult = checkFileSize(commonConfigPath)
        if (!checkResult) {
            return null
        }
        return runCatching {
            FileReader(commonConfigPath).use {
                val resultsStr = it.readText()
                GsonBuilder().disableHtmlEscaping().create().fromJson<ArrayList<StickerCommonItem>>(
                    resultsStr,
                    object : TypeToken<ArrayList<StickerCommonItem>>() {}.type
                )
            }
        }.getOrNull()
    }


    /**
     * The details map is written only when it holds at most 6 entries, the same number
     * pruneCommonMap keeps.
     */
    fun writeCommonDetails(map: Map<String, LocalExpressionCandidate>) {
        runCatching {
            warnTag("WxIme.StickerUtils", "saveStickerCommonDetails size $${map.size}")
            if (map.size > 6) return@runCatching
            val saveStr = GsonBuilder().disableHtmlEscaping().create().toJson(map)
            PrintWriter(FileWriter(commonDetailsConfigPath)).use {
                it.write(saveStr)
            }
        }.onFailure {
            verboseTag("WxIme.StickerUtils", "saveStickerCommonDetails error ${it.message}")
        }
    }

    /**
     * Returns null when the file is absent, too large or fails to parse.
     */
    fun readCommonDetails(): Map<String, LocalExpressionCandidate>? {
        val file = File(commonDetailsConfigPath)
        val exists = file.exists()
        if (!exists) {
            return null
        }
        val checkResult = checkFileSize(commonDetailsConfigPath)
        if (!checkResult) {
            return null
        }
        return runCatching {
            FileReader(commonDetailsConfigPath).use {
                val resultsStr = it.readText()
                GsonBuilder().disableHtmlEscaping().create().fromJson<Map<String, LocalExpressionCandidate>>(
                    resultsStr,
                    object : TypeToken<Map<String, LocalExpressionCandidate>>() {}.type
                )
            }
        }.getOrNull()
    }

    /**
     * The limit is compared with File.length, so it is in bytes: the default 5 * 1024 * 1024 is
     * 5,242,880 bytes. An absent file passes the check.
     */
    fun checkFileSize(path: String, maxMb: Long = 5 * 1024 * 1024): Boolean {
        try {
            val targetFile = File(path)
            if (targetFile.exists()) {
                val length = targetFile.length()
                Logger2.info("WxIme.StickerUtils", "checkFileSizeAndProtect $path size:$length maxSize:$maxMb")
                if (length > maxMb) {
                    // An oversized file is deleted before reporting, so the next read finds no
                    // file and starts from an empty history.
                    File(path).delete()
                    val report = "sticker file size error $path size:$length maxSize:$maxMb"
                    ImeLogReporter.reportTypeEvent(
                        ExceptionType.exception_sticker_memory,
                        message = report
                    )
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "checkFileSizeAndProtect ${e.message}")
            // An exception during the check counts as a failure, so the caller skips reading.
            return false
        }
    }

    /**
     * 加载key和id的map数据
     * */
    fun readKeyToIdMap(): Map<String, String>? {
        val file = File(keyToIdConfigPath)
        val exists = file.exists()
        if (!exists) {
            return null
        }
        val checkResult = checkFileSize(keyToIdConfigPath)
        if (!checkResult) {
            return null
        }
        // Gson parses into a plain Map, and the cast to Map<String, String> is unchecked; the
        // values are strings as long as the file was written by writeKeyToIdMap.
        val result = runCatching {
            FileReader(keyToIdConfigPath).use {
                val resultsStr = it.readText()
                (GsonBuilder().disableHtmlEscaping().create().fromJson(resultsStr, Map::class.java)) as Map<String, String>?
            }
        }.onFailure {
            verboseTag("WxIme.StickerUtils", "parseStickerKeyToIdMapFromFile error ${it.message}")
        }
        return result.getOrNull()
    }

    /**
     * 为空或数量超过maxKeyToIdSize时不存储
     * */
    fun writeKeyToIdMap(map: Map<String, String>) {
        warnTag("WxIme.StickerUtils", "saveStickerKeyToIdMapToFile map ${map.size}")
        // An empty map is never written, so a cleared history leaves the old file in place; maps
        // over 300 entries are also skipped.
        if (map.isEmpty()|| map.size > maxKeyToIdSize) {
            return
        }
        runCatching {
            val saveStr = GsonBuilder().disableHtmlEscaping().create().toJson(map)
            PrintWriter(FileWriter(keyToIdConfigPath)).use {
                it.write(saveStr)
            }
        }.onFailure {
            verboseTag("WxIme.StickerUtils", "saveStickerKeyToIdMapToFile error ${it.message}")
        }
    }

    /**
     * 持久化最近使用历史
     * */
    private fun saveRecentHistory() {
        try {
            if (!File(recordDir).exists()) {
                FileUtils.mkdirs(recordDir)
            }
            // The recent list is at most 2 long, so the write is not skipped by writeRecentList's
            // size check.
            writeRecentList(stickerRecentList)
            // The list is cleared even if the write failed, so an unwritten recent history is
            // lost.
            stickerRecentList.clear()
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "saveStickerRecentHistory error ${e.message}")
        }
    }

    /**
     * 持久化常用表情包历史
     * */
    private fun saveStickerCommonHistory() {
        try {
            if (!File(recordDir).exists()) {
                FileUtils.mkdirs(recordDir)
            }
            // An empty list is not written, so the previous file stays and is read back on the
            // next show.
            if (stickerCommonList.isNotEmpty()) {
                writeCommonItems(stickerCommonList)
                stickerCommonList.clear()
            }
            // The details map is passed directly; it holds at most 6 entries after pruneCommonMap,
            // which fits writeCommonDetails' limit.
            if (stickerCommonDetailMap.isNotEmpty()) {
                writeCommonDetails(stickerCommonDetailMap)
                stickerCommonDetailMap.clear()
            }
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "saveStickerCommonHistory error ${e.message}")
        }
    }

    /**
     * 持久化表情包keyword和id命中的记录
     * */
    private fun saveKeyToIdHistory() {
        try {
            if (!File(recordDir).exists()) {
                FileUtils.mkdirs(recordDir)
            }
            // The map is written and then cleared only when it has entries.
            if (stickerRecentHashMap.isNotEmpty()) {
                writeKeyToIdMap(stickerRecentHashMap)
                stickerRecentHashMap.clear()
            }
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "saveStickerClickToIdHistory error ${e.message}")
        }
    }

    /**
     * An empty path is ignored rather than passed to FileUtils.
     */
    private fun removeImageFile(path: String) {
        try {
            if (path.isNotEmpty()) {
                FileUtils.deleteFile(File(path))
            }
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "removeImagePath fail ${e.message}")
        }
    }

    /**
     * Copies the image into the image directory under the same file name and returns the copy's
     * path. It returns an empty string when the original is missing, the copy fails or an
     * exception occurs.
     */
    private fun restoreImagePath(orgPath: String): String {
        try {
            if (File(orgPath).exists()) {
                val dirFile = File(imageDir)
                if (!dirFile.exists()) {
                    FileUtils.mkdirs(imageDir)
                }
                // The target is named after the original file only, so two originals with the same
                // name map to one copy.
                val backPath = "$imageDir${File(orgPath).name}"
                val backFile = File(backPath)
                // An existing copy is reused as is, without comparing its contents with the
                // original.
                if (!backFile.exists()) {
                    FileUtils.copyFile(orgPath, backPath)
                    if (File(backPath).exists()) {
                        return backPath
                    }
                } else {
                    return backPath
                }
                return ""
            }
            return ""
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "restoreImagePath fail ${e.message}")
            return ""
        }
    }

    /**
     * 记录常用表情包使用次数记录
     * */
    private fun recordCommonUsage(localGeneraCandidate: LocalExpressionCandidate) {
        val id = localGeneraCandidate.id
        // A candidate without a localPath is not counted at all.
        val localPath = localGeneraCandidate.localPath ?: return
        // Once the list holds 50 or more items, its last (least-used) item is removed before the
        // new use is added.
        if (stickerCommonList.size >= 50) {
            stickerCommonList.removeLast()
        }
        // The use counts only when the image file still exists; otherwise the list is only
        // trimmed.
        if (localPath.isNotEmpty() && File(localPath).exists()) {
            val item = stickerCommonList.firstOrNull { it.id == id }
            val editItem = if (item == null) {
                StickerCommonItem(id, 1, ServerClock.now())
            } else {
                // The existing item is removed and then added back after its count and time are
                // updated, and the sort below puts it in its place.
                stickerCommonList.remove(item)
                item.useCount++
                item.useTime = ServerClock.now()
                item
            }
            stickerCommonList.add(editItem)
            // The sort puts higher useCount first; on a tie, the newer useTime comes first. For
            // example, counts 3, 5 and 5 at times 10, 20 and 30 sort as (5,30), (5,20), (3,10).
            stickerCommonList.sortWith { o1, o2 ->
                if (o2.useCount == o1.useCount) {
                    o2.useTime.compareTo(o1.useTime)
                } else {
                    o2.useCount - o1.useCount
                }
            }
            // Only stickers ranked in the first 6 get a detail entry and a copied image;
            // lower-ranked ones keep only their count.
            val topIndex = stickerCommonList.take(6).indexOfFirst { it.id == id }
            if (topIndex != -1) {
                stickerCommonDetailMap[id] = localGeneraCandidate
                // The copy runs later under serialTag, and localPath is switched to the copy only
                // when the copy exists.
                ThreadPoolManager.DEFAULT_EXECUTOR.post({
                    val restorePath = restoreImagePath(localPath)
                    if (restorePath.isNotEmpty() && File(restorePath).exists()) {
                        localGeneraCandidate.localPath = restorePath
                    }
                }, serialTag)
            }
        }
    }

    /**
     * 将表情包的使用记录存储在最近使用记录中
     * */
    private fun recordRecentUsage(localGeneraCandidate: LocalExpressionCandidate) {
        // Uses are matched by id, so using a sticker again moves it to the front instead of adding
        // a second entry.
        val existPosition = stickerRecentList.indexOfFirst { it.id == localGeneraCandidate.id }
        if (existPosition != -1) {
            stickerRecentList.removeAt(existPosition)
        }
        stickerRecentList.add(0, localGeneraCandidate)
        // The list holds at most 2 stickers. For example, [A, B] becomes [C, A, B] when C is used
        // and is then cut to [C, A]; using A next gives [A, C].
        if (stickerRecentList.size > 2) {
            stickerRecentList.removeAt(stickerRecentList.lastIndex)
        }
        // The candidate object is shared with the list, so changing its localPath in the
        // background also changes the stored entry.
        ThreadPoolManager.DEFAULT_EXECUTOR.post( {
            val localPath = localGeneraCandidate.localPath
            if (localPath != null) {
                val restorePath = restoreImagePath(localPath)
                if (File(restorePath).exists()) {
                    localGeneraCandidate.localPath = restorePath
                    WxElroDex.logDebug("WxIme.StickerUtils") { "appendRecentHistory restorePath:$restorePath" }
                }
            }
        }, serialTag)
    }

    /**
     * 重新排序搜索结果，将keyword记录的表情包移到最前
     * */
    fun resortByKeyword(
        networkResult: MutableList<LocalExpressionCandidate>,
        keyword: String
    ): MutableList<LocalExpressionCandidate> {
        try {
            // When the keyword is unknown, the original list is returned unchanged.
            if (stickerRecentHashMap.containsKey(keyword)) {
                val stickerId: String? = stickerRecentHashMap[keyword]
                val index = networkResult.indexOfFirst { it.id == stickerId }
                // When the recorded id is not in the results, the same list instance is returned.
                return if (index != -1) {
                    // Reordering works on a copy, but the moved item is the same object as in the
                    // caller's list, so its new stickerType is visible there too. For example,
                    // results [X, Y, Z] with the keyword recorded for Z give [Z, X, Y].
                    val newList = networkResult.toMutableList()
                    val item = newList.removeAt(index)
                    item.stickerType = LocalExpressionCandidate.StickerType.STICKER_LATEST.value
                    newList.add(0, item)
                    newList
                } else {
                    networkResult
                }
            }
        } catch (e: Exception) {
            Logger2.error("WxIme.StickerUtils", "resortNetWorkResults ${e.message}")
        }
        return networkResult
    }


    /**
     * 合并搜索结果
     * */
    fun mergeSearchResults(networkResult: MutableList<LocalExpressionCandidate>, reqText: String, ip: String): List<LocalExpressionCandidate> {
        try {
            //reqText或ip不为空时不做合并
            if (reqText.isNotEmpty() || ip.isNotEmpty()) {
                return networkResult
            }
            // Works on a copy, so the caller's list is not reordered.
            val resultList = networkResult.toMutableList()
            val commonList = getTopCommonStickers().toMutableList()
            val recentList = getRecentStickers()
            val recentIds = recentList.map { it.id }.toHashSet()
            // Stickers already shown as recent are removed from the common list, so they do not
            // take up any of the 4 common slots.
            commonList.removeAll { recentIds.contains(it.id) }
            val mixedCommonResults = commonList.take(4)
            resultList.addAll(0, mixedCommonResults)
            // Both inserts go to index 0, and recent goes in last, so the order is recent, then
            // common, then network results. For example, recent [A, B] and common [B, C, D, E, F,
            // G] give [A, B, C, D, E, F] followed by the network list.
            resultList.addAll(0, recentList)
            WxElroDex.logDebug("WxIme.StickerUtils") {"commonList:${mixedCommonResults.size} recentList:${recentList.size}"}
            // distinctBy keeps the first entry for each id, so a network result that repeats a
            // recent or common sticker is dropped.
            return resultList.distinctBy { it.id }
        } catch (e: Exception) {
            // Any failure falls back to the unmerged network results.
            return networkResult
        }
    }

    /**
     * 拼接常用表情包
     * */
    private fun getTopCommonStickers(): List<LocalExpressionCandidate> {
        val result = mutableListOf<LocalExpressionCandidate>()
        // Only the top 6 ranked items are looked up; an item without a detail entry or whose image
        // file is gone is skipped.
        for (item in stickerCommonList.take(6)) {
            val stickerValue = stickerCommonDetailMap[item.id]
            if (stickerValue != null) {
                val localPath = stickerValue.localPath ?: ""
                if (localPath.isNotEmpty() && File(localPath).exists()) {
                    // stickerType is set on the stored object itself, so the map entry keeps the
                    // COMMON type afterwards.
                    stickerValue.stickerType = LocalExpressionCandidate.StickerType.STICKER_COMMON.value
                    result.add(stickerValue)
                }
            }
        }
        return result
    }

    /**
     * 拼接最近使用存储位中的表情包
     * */
    private fun getRecentStickers(): List<LocalExpressionCandidate> {
        val result = mutableListOf<LocalExpressionCandidate>()
        // Entries whose file is missing are left out of the result but stay in the list until
        // pruneRecentList runs.
        for (item in stickerRecentList) {
            val localPath = item.localPath ?: ""
            if (localPath.isNotEmpty() && File(localPath).exists()) {
                item.stickerType = LocalExpressionCandidate.StickerType.STICKER_LATEST.value
                result.add(item)
            }
        }
        return result
    }

    /**
     * 自定义map集合
     * 依赖元素put和remove顺序更新元素位置
     * 用keyword命中索引的结果位
     * */
    class StickerLruMap: LinkedHashMap<String, String>() {
        /**
         * The default LinkedHashMap order is insertion order, so the entry inserted earliest is
         * evicted when a put brings the size to 301.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
            return size > maxKeyToIdSize
        }
    }

    class StickerCommonItem(
        val id: String,
        var useCount: Int,
        var useTime: Long,
    ) {
        /**
         * Equality compares id, useCount and useTime, so items with the same id but different
         * counts or times are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StickerCommonItem) return false

            if (id != other.id) return false
            if (useCount != other.useCount) return false
            if (useTime != other.useTime) return false

            return true
        }

        /**
         * Uses the same three fields as equals, so items that are equal always have the same hash.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + useCount
            result = 31 * result + useTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "StickerCommonItem(id=$id, useCount=$useCount, useTime=$useTime)"
        }
    }

    /**
     * Caps both the in-memory keyword map and the size of a map that writeKeyToIdMap will write.
     */
    val maxKeyToIdSize = 300

    /**
     * Until this is called, the object receives no window or text events, so no history is loaded
     * or saved.
     */
    fun registerService() {
        WxHldService.addActionCallback(this)
    }
}

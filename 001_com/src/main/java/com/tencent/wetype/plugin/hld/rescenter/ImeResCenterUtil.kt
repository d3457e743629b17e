/*
 * Keeps the stored list of downloaded cloud resources (Dict, OfflineVoice and ProductActivity
 * categories) as one protobuf under a single KV key, and cleans up their versioned folders on
 * disk. Writers such as mergeNetResIntoCurrent and updateCurrentInfo merge or replace that list
 * and save it. For dictionary updates they also refresh WxImeDictUtil's cache and send
 * IPCUpdateDictCache to the main process. When asked to notify, they then compare the old list
 * with the new one and call the UpdateListener callbacks registered for each changed category.
 * deleteLocalRes throttles on server time and posts deleteUnusedDicts to a thread pool, which runs
 * handleDelete over three resource directories while sparing in-use and current versions. State
 * shared across calls is the KV entry, the callback list, the last cleanup time and the pending
 * cleanup handle.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts
import com.tencent.wetype.pb.NormalResCompatibleVersionOuterClass.NormalResCompatibleVersion
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.ipc.IPCUpdateDictCache
import com.tencent.wetype.plugin.hld.model.DictInfoConfig
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.rescenter.offlineVoice.WxImeOfflineVoiceUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.infoLazy
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.Logger2 as ImeLog
import app.log.StringUtils
import app.ext.DebugChecks
import fileutil.FileUtils
import elrodex.toUniqueId
import product.ProductActivityUtil
import ime.storage.ImeKvStore
import app.thread.ThreadPoolManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import task.TaskHandle

/**
 * As an object, all of the state below is process-wide and shared by every caller; the
 * EmptyImeEventListener base is used here only for the onWindowHidden override.
 */
internal object ImeResCenterUtil : EmptyImeEventListener(), TagProvider {

    //region 属性 Properties

    override val TAG = "WxImeResCenterUtil"

    /**
     * Handle of the most recently posted cleanup; deleteLocalRes cancels it before replacing it,
     * so only the latest one is tracked.
     */
    private var pendingTask: TaskHandle<*>? = null

    /**
     * Copy-on-write, so notifyCallbacks can iterate while other threads add listeners, without a
     * lock and without ConcurrentModificationException.
     */
    private val callbacks = CopyOnWriteArrayList<UpdateCallback>()

    /**
     * Server time at which deleteUnusedDicts last passed its busy check; it stays 0 until the
     * first such run.
     */
    private var lastDeleteTime = 0L

    //endregion Properties

    //region initial Functions

    private fun fillUniqueIds() {
        // Rewrites the stored list so each kept entry has a non-blank uniqueID. Any exception,
        // such as a parse failure in readInfoFromKv, is caught and only logged.
        try {
            val newestResInfo = readInfoFromKv()
            // Non-local return: an empty list ends the method without writing anything back.
            newestResInfo.cloudDictsList.ifEmpty {
                return
            }
            val builder = ImeLocalCloudDicts.newBuilder()
            // The list is rebuilt from a fresh builder, so the experiment flag must be copied over
            // explicitly.
            builder.setIsExperiment(newestResInfo.isExperiment)
            val map = mutableMapOf<String, ImeLocalCloudDict>()
            newestResInfo.cloudDictsList.forEach {
                val uniqueId = it.uniqueID
                // An entry without an ID gets one derived from its name; if that is blank too, the
                // entry is never put in the map and so disappears from the saved list.
                if (uniqueId == null || uniqueId.isBlank()) {
                    val nameToUniqueId = it.name.toUniqueId()
                    if (nameToUniqueId == null || nameToUniqueId.isBlank()) {
                        verbose("setUniqueIdForResInfo nameToUniqueId isNullOrBlank")
                    } else {
                        val newDict = it.toBuilder().setUniqueID(nameToUniqueId).build()
                        map[nameToUniqueId] = newDict
                    }
                } else {
                    // Keys collapse duplicates: two entries that both have uniqueID "x" end up as
                    // one, the later of the two.
                    map[uniqueId] = it
                    infoLazy {
                        "setUniqueIdForResInfo uniqueId: ${it.uniqueID}, nameToUniqueId: ${it.name.toUniqueId()}"
                    }
                }
            }
            // mutableMapOf keeps insertion order, so the saved order follows the original list,
            // and a replaced key keeps its first position.
            builder.addAllCloudDicts(map.values)
            val newResInfo = builder.build()
            saveToKv(newResInfo)
            infoLazy {
                "setUniqueIdForResInfo newestResInfoFromKv: ${readInfoFromKv()}"
            }
        } catch (it: Exception) {
            verbose("setUniqueIdForResInfo it = $it")
        }
    }

    /**
     * Data-class equality over type and listener is what addUpdateCallback uses to reject
     * duplicates.
     */
    data class UpdateCallback(
        val type: DictCategory,
        val listener: UpdateListener
    )

    interface UpdateListener {
        fun onUpdate(oldRes: ImeLocalCloudDicts, newRes: ImeLocalCloudDicts)
    }

    /**
     * Tells updateInfoToKv whether to refresh the dictionary cache and signal the main process
     * (All, Dict) or only log (NormalRes).
     */
    enum class UpdateFrom {
        All,
        Dict,
        NormalRes
    }

    private fun notifyCallbacks(
        category: DictCategory, oldRes: ImeLocalCloudDicts, newRes: ImeLocalCloudDicts
    ) {
        // Listeners run synchronously on the caller's thread, in registration order. Each receives
        // the full old and new lists, not only the changed entries.
        callbacks.filter { it.type == category }.forEach { it.listener.onUpdate(oldRes, newRes) }
    }

    //endregion initial Functions

    //region refactor Functions

    private fun deleteUnusedDicts(dictInfoConfig: DictInfoConfig) {
        // While dictionary updates are busy, the whole cleanup is skipped and lastDeleteTime is
        // not advanced, so the next deleteLocalRes call is not throttled by this attempt.
        if (WxImeResFetcher.dictUpdateGate.isBusy()) {
            return
        }

        // Set before any work, so the throttle in deleteLocalRes counts from the start of this run
        // even if a later step throws.
        lastDeleteTime = ServerClock.getServerTime()

        // Both maps are looked up by subdirectory name in the version lambda below, and their
        // paths are also collected as protected from deletion.
        val currentDictInfo = WxImeDictUtil.getDictInfoFromKv().mapDictsByName()
        val currentNewHotDictInfo = WxImeDictUtil.getNewHotDictInfo().mapDictsByName()

        // 系统目录与引擎目录
        val currentDictPath = ArrayList<String>(currentDictInfo.size)
        currentDictInfo.forEach { (_, dict) ->
            currentDictPath.add(dict.path)
        }

        val currentNewHotDictPath = ArrayList<String>(currentNewHotDictInfo.size)
        currentNewHotDictInfo.forEach { (_, dict) ->
            currentNewHotDictPath.add(dict.path)
        }

        // Paths named by the engine config as base or optional dictionaries are protected too,
        // even when they are absent from the KV info.
        val currentEngineDictPath = mutableListOf<String>()
        dictInfoConfig.baseDictInfos.forEach {
            currentEngineDictPath.add(it.path)
        }
        dictInfoConfig.optionalDictInfos.forEach {
            currentEngineDictPath.add(it.path)
        }

        // Full deletion removes handleDelete's keep-newest and keep-single-file safeguards. It is
        // allowed only when the feature flag is on, input is not active, and neither the
        // normal-resource nor the new-hot-dict update flag is set. A missing wxkb store counts as
        // false for both flags.
        val canAllDeleteForDict = if (FeatureUtil.isDictDeleteNewWay() && !WxEngineMgr.isInputActive()) {
            val updateNormalResUpdateState = ImeKvStore.getWxkbStore()?.getBoolean(
                "kv_key_normal_res_update_state", false
            ) ?: false
            val updateNewHotDictUpdateState = ImeKvStore.getWxkbStore()?.getBoolean(
                "kv_key_new_hot_dict_update_state", false
            ) ?: false
            val canAllDelete = !updateNormalResUpdateState && !updateNewHotDictUpdateState
            warn(
                "deleteLocalDict engine not need reinit dict, " +
                        "updateNormalResUpdateState:$updateNormalResUpdateState, " +
                        "updateNewHotDictUpdateState:$updateNewHotDictUpdateState"
            )
            canAllDelete
        } else false

        warn(
            "deleteLocalDict currentDictInfo:${currentDictInfo.size}, " +
                    "currentNewHotDictInfo:${currentNewHotDictInfo.size}, " +
                    "canAllDeleteForDict:$canAllDeleteForDict, " +
                    "isNeedReInitDict:${WxEngineMgr.isInputActive()}"
        )

        // Dictionary pass: a folder's KV version comes from the current dict info, then from the
        // new-hot info, and is -1 otherwise. A candidate is deleted only if its path appears in
        // none of the three protected lists.
        handleDelete(
            canAllDeleteForDict,
            WxImeDictUtil.getDictCachePath(),
            { file ->
                val fileVersion = when {
                    currentDictInfo.containsKey(file.name) -> currentDictInfo[file.name]?.version ?: -1
                    currentNewHotDictInfo.containsKey(file.name) -> currentNewHotDictInfo[file.name]?.version ?: -1
                    else -> -1
                }
                fileVersion
            },
            {
                !currentEngineDictPath.contains(it.deletePath) && !currentDictPath.contains(it.deletePath) && !currentNewHotDictPath.contains(it.deletePath)
            }
        )

        // Offline-voice versions come only from the newest offline-voice info; the in-use paths
        // come from getUsingPathList(false).
        val newestOffVoiceInfo = WxImeOfflineVoiceUtil.getOfflineVoiceDicts().mapDictsByName()
        val newestOffVoicePath = ArrayList<String>(newestOffVoiceInfo.size)
        newestOffVoiceInfo.forEach { (_, dict) ->
            newestOffVoicePath.add(dict.path)
        }
        val currentUsingOffVoicePath = WxImeOfflineVoiceUtil.getUsingPathList(false)
        // This pass always uses full deletion, so even the newest version is removed unless it is
        // the KV version or its path is in use or listed in the newest info.
        handleDelete(
            true,
            WxImeOfflineVoiceUtil.getOfflineVoiceDir(),
            { file ->
                val fileVersion = when {
                    newestOffVoiceInfo.containsKey(file.name) -> newestOffVoiceInfo[file.name]?.version ?: -1
                    else -> -1
                }
                fileVersion
            },
            {
                !currentUsingOffVoicePath.contains(it.deletePath) && !newestOffVoicePath.contains(it.deletePath)
            }
        )

        val newestProductActivityInfo = ProductActivityUtil.getProductActivityInfo().mapDictsByName()
        val newestProductActivityPath = ArrayList<String>(newestProductActivityInfo.size)
        newestProductActivityInfo.forEach { (_, dict) ->
            newestProductActivityPath.add(dict.path)
        }
        val currentUsingProductActivityPath = ProductActivityUtil.getAllResPaths()
        // The product-activity pass mirrors the offline-voice pass, using its own cache directory
        // and its own path lists.
        handleDelete(
            true,
            ProductActivityUtil.getResCacheDir(),
            { file ->
                val fileVersion = when {
                    newestProductActivityInfo.containsKey(file.name) -> newestProductActivityInfo[file.name]?.version ?: -1
                    else -> -1
                }
                fileVersion
            },
            {
                !currentUsingProductActivityPath.contains(it.deletePath) && !newestProductActivityPath.contains(it.deletePath)
            }
        )
    }

    /**
     * Snapshot of one deletion candidate handed to the shouldDelete predicate. Only deletePath is
     * readable from outside; the other fields serve only equals, hashCode and toString.
     */
    class DeleteCondition(
        private val maxVersion: Int, // 当前最大版本
        private val deleteVersion: Int, // 待删除版本
        val deletePath: String, // 待删除路径
        private val kvVersion: Int, // kv版本
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeleteCondition) return false

            if (maxVersion != other.maxVersion) return false
            if (deleteVersion != other.deleteVersion) return false
            if (deletePath != other.deletePath) return false
            if (kvVersion != other.kvVersion) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the usual 31-multiplier hash over the same four fields that equals compares, so
            // equal conditions hash equally.
            var result = maxVersion
            result = 31 * result + deleteVersion
            result = 31 * result + deletePath.hashCode()
            result = 31 * result + kvVersion
            return result
        }

        override fun toString(): String {
            return "DeleteConditionData(maxVersion=$maxVersion, deleteVersion=$deleteVersion, deletePath=$deletePath, kvVersion=$kvVersion)"
        }
    }

    /**
     * Serializes the whole list under one key and replaces what was stored; each caller here
     * writes a complete list built from an earlier read.
     */
    private fun saveToKv(newestResInfoFromKv: ImeLocalCloudDicts) {
        debug("set newestResInfoFromKv value = $newestResInfoFromKv")
        ImeKvStore.putBytes(
            "kv_key_dict_current_info", newestResInfoFromKv.toByteArray()
        )
    }

    /**
     * A missing value yields an empty default list. Bytes that cannot be parsed make parseFrom
     * throw, and this method does not catch that.
     */
    private fun readInfoFromKv(): ImeLocalCloudDicts {
        return ImeSettingUtil.getByteArraySetting(
            "kv_key_dict_current_info"
        )?.let {
            ImeLocalCloudDicts.parseFrom(it).also { result ->
                debug("get newestResInfoFromKv result = $result")
            }
        } ?: ImeLocalCloudDicts.newBuilder().build()
    }

    /**
     * Maps a category to its cache directory; any other category fails a debug check and gets an
     * empty string.
     */
    private fun getResPathByType(type: DictCategory) = when (type) {
        DictCategory.Dict -> {
            WxImeDictUtil.getDictCachePath()
        }

        DictCategory.OfflineVoice -> {
            WxImeOfflineVoiceUtil.getOfflineVoiceDir()
        }

        DictCategory.ProductActivity -> {
            ProductActivityUtil.getResCacheDir()
        }

        else -> {
            verbose("getWxImeCloudResPathWithBusinessResType type: $type")
            DebugChecks.checkSupportedType(false)
            ""
        }
    }

    /**
     * 删除目标文件夹下资源
     * @param [resTypePath] 目标文件夹
     * @param [kvVersion] 获取当前资源KV版本
     * @param [shouldDelete] 此条件逻辑如果为true，则删除对应的资源
     * @return [Unit]
     */
    private fun handleDelete(
        deleteAllDictFlag: Boolean,
        resTypePath: String,
        kvVersion: (File) -> Int,
        shouldDelete: (DeleteCondition) -> Boolean,
    ) {
        warn(
            "handleDelete canAllDelete = $deleteAllDictFlag, resTypePath = $resTypePath"
        )
        // Any exception inside ends the whole scan and is only logged, so folders after the
        // failing one are not visited in that run.
        kotlin.runCatching {
            // Each entry of resTypePath is treated as one resource's folder whose children are
            // named "<version>_<suffix>".
            val listFiles = FileUtils.getFileListByPath(resTypePath)
            if (listFiles.isNullOrEmpty()) {
                fatal(
                    "handleDelete resTypePath = $resTypePath listFiles is Null Or Empty"
                )
                return@runCatching
            }
            listFiles.forEach {
                // 当前正在使用的资源版本、路径
                val version = kvVersion(it)
                val path = "$resTypePath/${it.name}"
                warn("handleDelete version:$version, path:$path")
                // 已下载的指定资源列表
                val files = FileUtils.getFileListByPath(path)
                if (files == null) {
                    fatal(
                        "handleDelete path = $path listFiles is null"
                    )
                } else if (files.isEmpty()) {
                    warn("handleDelete files is empty")
                } else if (!deleteAllDictFlag && files.size < 2) {
                    // 指定词库的目录文件夹中只存在一个文件，不作处理
                } else {
                    // 目录文件夹中的 , maxVersion 为最新版本
                    var maxVersion = -1
                    // The maximum is taken over the integer prefixes, and a non-numeric prefix
                    // counts as 0 here. Example: children 2_folder, 5_folder and 5_zip give
                    // maxVersion 5.
                    files.forEach { child ->
                        val tempVersion = try {
                            child.name.split("_")[0].toInt()
                        } catch (e: Exception) {
                            ImeLog.e(TAG, "handleDelete ${child.name}, Exception:${e.javaClass.simpleName}, ${e.message}")
                            0
                        }
                        if (tempVersion > maxVersion) maxVersion = tempVersion
                    }

                    // 遍历文件夹中可能存在的版本
                    files.forEach { child ->
                        val childPath = "$path/${child.name}"
                        // In this pass a non-numeric prefix becomes -1. A name without "_" gets an
                        // empty suffix, which the KV-version check treats the same as "folder".
                        val tempVersion = try {
                            child.name.split("_")[0].toInt()
                        } catch (e: Exception) {
                            ImeLog.e(TAG, "handleDelete ${child.name}, get tempVersion, Exception:${e.javaClass.simpleName}, ${e.message}")
                            -1
                        }
                        val suffix = try {
                            child.name.split("_")[1]
                        } catch (e: Exception) {
                            ImeLog.e(TAG, "handleDelete ${child.name}, get suffix, Exception:${e.javaClass.simpleName}, ${e.message}")
                            ""
                        }
                        ImeLog.i(
                            TAG,
                            "handleDelete canAllDelete = $deleteAllDictFlag, " +
                                    "version:$version, " +
                                    "${child.name}, " +
                                    "child_path:$childPath, " +
                                    "temp:$tempVersion, " +
                                    "suffix:$suffix, " +
                                    "maxVersion:$maxVersion"
                        )

                        // Without full deletion, every child at maxVersion survives, so both
                        // 5_folder and 5_zip stay in the example; return@forEach only moves on to
                        // the next child.
                        if (!deleteAllDictFlag && tempVersion == maxVersion) {
                            // 只保留最新版本
                            return@forEach
                        }
                        // 当前 KV 版本的资源不删除
                        if (tempVersion == version && (StringUtils.isEmpty(suffix) || StringUtils.isEqual(suffix, "folder"))) {
                            // A KV-version child is kept only as a folder or a bare name. Example:
                            // with KV version 2, 2_folder stays, while 2_zip still goes on to
                            // shouldDelete.
                            return@forEach
                        }

                        val deleteCondition = DeleteCondition(
                            maxVersion, tempVersion, childPath, version
                        )
                        // The caller's predicate decides last; in the passes above it refuses any
                        // path still listed as current or in use.
                        if (!shouldDelete(deleteCondition)) {
                            return@forEach
                        }
                        ImeLog.i(TAG, "handleDelete real:${child.path}")
                        FileUtils.deleteFile(childPath)
                    }
                }

                // 如果目标文件夹下是空/不存在，则删除，避免去扫描
                val list = FileUtils.getFileListByPath(path)
                // Listing again after deletion catches folders emptied by this pass, as well as
                // ones that were already empty or unreadable, and removes the folder itself.
                if (list.isNullOrEmpty()) {
                    fatal(
                        "handleDelete path = $path listFiles is isNullOrEmpty, delete dir"
                    )
                    FileUtils.deleteFile(path)
                }
            }
        }.onFailure {
            verbose(
                "handleDelete resTypePath = $resTypePath, error = $it"
            )
        }
    }

    //endregion refactor Functions

    //region support Functions

    private fun updateInfoToKv(newestResInfo: ImeLocalCloudDicts, reasonTag: String, updateFrom: UpdateFrom) {
        // Logs under WxImeDictUtil's tag; typeId is printed in hex, so a typeId of 255 appears as
        // 0xff.
        val levelTag = WxImeDictUtil.TAG
        val fromSize = newestResInfo.cloudDictsCount
        val print = newestResInfo.cloudDictsList.map {
            "(${it.name},${it.uniqueID},0x${it.typeId.toString(16)},${it.path},${it.version},${it.dictType})"
        }
        ImeLog.i(
            levelTag,
            "updateCurrentDictInfoToKV reason:$reasonTag, from:$updateFrom, size:$fromSize, info:$print"
        )
        // The KV write happens before the lock, so readers can see the new list before the cache
        // refresh below has run.
        saveToKv(newestResInfo)
        // Locking on the object serializes cache refreshes from concurrent updates. The IPC call
        // is posted to the default executor and may run after the lock is released.
        synchronized(this@ImeResCenterUtil) {
            // 刷新词库信息缓存并通知主进程
            val clearAndSyncTask = {
                WxImeDictUtil.updateCurrentDictInfoCache()
                ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                    XIPCInvoker.b(
                        MainProcessIPCService.getProcessName(), null, IPCUpdateDictCache::class.java, null
                    )
                }
            }
            // Dict and All behave the same way; NormalRes writes KV but leaves the caches and the
            // main process untouched.
            when (updateFrom) {
                UpdateFrom.Dict -> {
                    clearAndSyncTask()
                }

                UpdateFrom.All -> {
                    clearAndSyncTask()
                }

                UpdateFrom.NormalRes -> {
                    warn("internalUpdateCurrentResInfoToKV update from NormalRes")
                }
            }
        }
    }

    //endregion support Functions

    //region interface Functions
    enum class MergeType {
        Normal,
        NewHotDict
    }

    /**
     * Drops every stored entry whose dictType maps to the given category and keeps the experiment
     * flag. Unlike updateCurrentInfo, it neither refreshes caches nor notifies listeners.
     */
    fun removeLocalInfoWithType(type: DictCategory) {
        val newestResInfo = readInfoFromKv()
        val builder = ImeLocalCloudDicts.newBuilder()
        newestResInfo.cloudDictsList.forEach {
            if (it.dictType.toDictCategory() != type) {
                builder.addCloudDicts(it)
            }
        }
        builder.setIsExperiment(newestResInfo.isExperiment)
        val newResInfo = builder.build()
        saveToKv(newResInfo)
        // Read again only to log what was actually stored.
        val newestResInfoFromKv = readInfoFromKv()
        warn(
            "removeLocalResInfoKvWithType type = $type, newestResInfoFromKv = $newestResInfoFromKv"
        )
    }


    /**
     * 适配更新时，设置uniqueID，处理本地资源
     * @return [Unit]
     */
    fun setUniqueIdWhenUpgrade() {
        warn("setUniqueIdWhenUpgrade")
        // Fills IDs in the main stored list first, then in the new-hot info kept by WxImeDictUtil.
        fillUniqueIds()
        WxImeDictUtil.setUniqueIdForNewHotDictInfo()
    }

    fun updateCurrentInfo(
        resInfo: ImeLocalCloudDicts, reason: String, notify: Boolean, from: UpdateFrom
    ) {
        // With notify, the old list is read before the write and the new one is read back after
        // it, so handleResUpdate compares what KV actually holds.
        if (notify) {
            val oldRes = readInfoFromKv()
            updateInfoToKv(resInfo, reason, from)
            val newRes = readInfoFromKv()
            handleResUpdate(oldRes, newRes)
        } else {
            updateInfoToKv(resInfo, reason, from)
        }
    }

    fun saveCompatibleVersion(data: NormalResCompatibleVersion) {
        // Nothing is saved when the wxkb store is unavailable.
        ImeKvStore.getWxkbStore()?.putBytes(
            "kv_key_normal_res_compatible_version", data.toByteArray()
        )
    }

    fun addUpdateCallback(updateCallback: UpdateCallback) {
        if (!callbacks.contains(updateCallback)) {
            callbacks.add(updateCallback)
        }
    }

    fun isDictFileExists(res: ImeLocalCloudDict) = FileUtils.fileExists(res.path)

    /**
     * Entries flagged inset skip the file check. The loop continues past the first missing file so
     * that every missing path is logged, and an empty list returns true.
     */
    fun checkDictsValid(dicts: List<ImeLocalCloudDict>): Boolean {
        var isDictValid = true
        dicts.forEach {
            if (!it.inset && !FileUtils.fileExists(it.path)) {
                isDictValid = false
                ImeLog.w(
                    WxImeDictUtil.TAG,
                    "checkDictValid ${it.path} no exist!!"
                )
            }
        }
        return isDictValid
    }

    fun deleteLocalRes(dictInfoConfig: DictInfoConfig) {
        warn("deleteLocalRes")
        // Throttle: a call within the configured interval of the last cleanup start posts nothing.
        // Example: with an interval of 60000 and the last start 30000 earlier, it returns at once.
        if (ServerClock.getServerTime() - lastDeleteTime < FeatureUtil.getDeleteLocalResourceInterval()) {
            return
        }
        // Cancels the previously posted cleanup before the handle is replaced.
        pendingTask?.cancel(true)
        pendingTask = ThreadPoolManager.DEFAULT_EXECUTOR.post({
            deleteUnusedDicts(dictInfoConfig)
        }, "${TAG}deleteDictMap")
    }


    /**
     * Each call reads and parses the KV bytes again; nothing is cached in this object.
     */
    fun getCurrentInfo(): ImeLocalCloudDicts {
        return readInfoFromKv()
    }

    fun getInfoByType(type: DictCategory): ImeLocalCloudDicts {
        return getCurrentInfo().filterDictsByCategory(type)
    }

    fun getInfoByCategory(category: ResCategory): ImeLocalCloudDicts {
        return getCurrentInfo().filterDictsByResKind(category)
    }

    fun getInfoByDownloadType(resDownloadType: ResCenterType): ImeLocalCloudDicts {
        // Normal merges WxImeDictUtil's current dict info with this store's NormalRes entries;
        // NewHotDict comes only from WxImeDictUtil.
        return when (resDownloadType) {
            ResCenterType.Normal -> {
                WxImeDictUtil.getCurrentDictInfo().mergeDicts(getInfoByCategory(ResCategory.NormalRes))
            }

            ResCenterType.NewHotDict -> {
                WxImeDictUtil.getNewHotDictInfo()
            }
        }
    }

    fun getUpgradePath(): String {
        // The value returned by ensureDir is passed straight back.
        val resUpgradeDir = WxElroDex.getBaseDir() + "/app/upgrade"
        return FileUtils.ensureDir(resUpgradeDir)
    }

    /**
     * Resolves the item's dictType to a category, then resolves that category to its directory.
     */
    fun getResPathByItem(item: ImeDictItem): String {
        return getResPathByType(item.dictType.toDictCategory())
    }

    fun handleResUpdate(oldRes: ImeLocalCloudDicts, newRes: ImeLocalCloudDicts) {
        // The map holds the new list keyed by uniqueID. Each old entry removes its counterpart, so
        // afterwards the map holds only the entries that exist only in the new list.
        val oldResMap = newRes.mapDictsByUniqueId()
        var needNotifyOffVoice = false
        var needNotifyDict = false
        var needNotifyProductActivity = false
        oldRes.cloudDictsList.forEach {
            val new = oldResMap.remove(it.uniqueID)
            // A changed or removed old entry marks its category; new is null when the ID is
            // missing from the new list.
            if (!it.isSameDict(new)) {
                when (it.getDictCategory()) {
                    DictCategory.OfflineVoice -> needNotifyOffVoice = true

                    DictCategory.Dict -> needNotifyDict = true

                    DictCategory.ProductActivity -> needNotifyProductActivity = true

                    DictCategory.Unknown -> {
                        verbose("handleResUpdateCallback no support type")
                    }
                }
            }
        }
        // The leftover new-only entries are scanned unless the Dict, OfflineVoice and
        // ProductActivity flags are all already set.
        if (!oldResMap.isEmpty() && (!needNotifyDict || !needNotifyOffVoice || !needNotifyProductActivity)) {
            // Added entries mark their own categories. Example: old {A dict v1} and new {A dict
            // v2, B offline voice} mark Dict because of A and OfflineVoice because of the leftover
            // B.
            oldResMap.forEach { (_, item) ->
                when (item.getDictCategory()) {
                    DictCategory.OfflineVoice -> needNotifyOffVoice = true

                    DictCategory.Dict -> needNotifyDict = true

                    DictCategory.ProductActivity -> needNotifyProductActivity = true

                    DictCategory.Unknown -> {
                        verbose("handleResUpdateCallback no support type")
                    }
                }
            }
        }

        // Each category is notified at most once per call, in the order Dict, OfflineVoice,
        // ProductActivity.
        if (needNotifyDict) {
            notifyCallbacks(DictCategory.Dict, oldRes, newRes)
        }
        if (needNotifyOffVoice) {
            notifyCallbacks(DictCategory.OfflineVoice, oldRes, newRes)
        }
        if (needNotifyProductActivity) {
            notifyCallbacks(DictCategory.ProductActivity, oldRes, newRes)
        }
    }

    /**
     * 拉取网络返回的资源与当前资源合并
     * @param [newNetDicts] 网络请求返回的词库列表
     * @param [mergeType] 合并方式
     * @param [isUnderExperiment] 是否是实验拉取的数据
     */
    fun mergeNetResIntoCurrent(newNetDicts: List<ImeLocalCloudDict>, mergeType: MergeType, isUnderExperiment: Boolean) {
        // NewHotDict merges into WxImeDictUtil's new-hot info; every other merge type merges into
        // the list stored here.
        val currentDict = when (mergeType) {
            MergeType.NewHotDict -> WxImeDictUtil.getNewHotDictInfo()
            else -> readInfoFromKv()
        }
        warn(
            "mergeNetResIntoCurrent currentDict = $currentDict, newNetDicts = $newNetDicts, mergeType = $mergeType, isUnderExperiment = $isUnderExperiment"
        )
        val currentDictMap = currentDict.mapDictsByUniqueId()
        // Network entries add or replace by uniqueID. Entries flagged del remove that ID, and a
        // del for an unknown ID changes nothing.
        newNetDicts.forEach {
            if (!it.del) {
                currentDictMap[it.uniqueID] = it
            } else {
                currentDictMap.remove(it.uniqueID)
            }
        }
        // A size change alone counts as a change. With equal sizes, each current entry is compared
        // with its merged counterpart. Example: current {A,B} with net {C, del B} is again size 2,
        // but B's lookup returns null and is compared against that.
        val hasChanged = if (currentDict.cloudDictsCount == currentDictMap.size) {
            var isSame = true
            currentDict.cloudDictsList.forEach {
                val isSameDict = currentDictMap[it.uniqueID]
                if (!it.isSameDict(isSameDict)) {
                    isSame = false
                }
            }
            !isSame
        } else {
            true
        }
        warn(
            "mergeNetResIntoCurrent needUpdate:$hasChanged, mergedDictMap:${
                currentDictMap.values.toList().joinToString(",") { dict ->
                    "[${dict.name},${dict.uniqueID},${dict.version}"
                }
            }"
        )
        if (hasChanged) {
            when (mergeType) {
                MergeType.NewHotDict -> {
                    WxImeDictUtil.updateNewHotDictInfo(currentDictMap.values.toMutableList(), "mergeNetDict")
                }

                else -> {
                    // The merged list takes this fetch's experiment flag and is written through
                    // updateCurrentInfo with notify, so the cache refresh, the IPC call and the
                    // listeners all follow.
                    val newCurrentDict = ImeLocalCloudDicts.newBuilder().setIsExperiment(isUnderExperiment)
                        .addAllCloudDicts(currentDictMap.values).build()
                    updateCurrentInfo(newCurrentDict, "mergeNetDict", true, UpdateFrom.All)
                }
            }
        } else {
            // Unchanged input leaves KV untouched and fires no listeners.
            fatal("mergeNetResIntoCurrent no need update dict")
        }
    }
    //endregion interface Functions

    //region Static Functions

    fun registerService() {
        WxHldService.addActionCallback(this)
    }

    override fun onWindowHidden() {
        // The base handler runs first, then offline-voice state is reset and product-activity
        // resources are released.
        super.onWindowHidden()
        WxImeOfflineVoiceUtil.handleResetOnWindowHidden()
        ProductActivityUtil.release()
    }

    fun buildCompatibleVersion(): NormalResCompatibleVersion {
        // Fills each field from getOfflineVoiceVersion. Example: the decoder .so field gets
        // needToUpdateVersion (2), the text-process .so field gets newVersion (1) and the
        // blessing-card model field gets modelVersion (3).
        val builder = NormalResCompatibleVersion.newBuilder()
        builder.setOfflineVoiceVersion(
            getOfflineVoiceVersion(
                type = DictType.DictTypeOfflineVoiceSo
            )
        )
        builder.setOfflineVoiceDecoderSoVersion(
            getOfflineVoiceVersion(
                type = DictType.DictTypeOfflineVoiceDecoderSo
            )
        )
        builder.setOfflineVoiceDecoderModelVersion(
            getOfflineVoiceVersion(
                type = DictType.DictTypeOfflineVoiceDecoderModel
            )
        )
        builder.setOfflineVoiceTextProcessSoVersion(
            getOfflineVoiceVersion(
                type = DictType.DictTypeOfflineVoiceTextProcessSo
            )
        )
        builder.setOfflineVoiceTextProcessModelVersion(
            getOfflineVoiceVersion(
                type = DictType.DictTypeOfflineVoiceTextProcessModel
            )
        )
        builder.setBlessingCardModelVersion(
            getOfflineVoiceVersion(
                type = DictType.DictTypeBlessingCardModel
            )
        )
        return builder.build()
    }

    fun getOfflineVoiceVersion(type: DictType): Int {
        val newVersion = 1
        val needToUpdateVersion = 2
        val modelVersion = 3
        val compatibleVersion = Int.MAX_VALUE
        // Types not listed fail a debug check and then return Int.MAX_VALUE.
        val version = when (type) {
            DictType.DictTypeOfflineVoiceDecoderSo, DictType.DictTypeOfflineVoiceDecoderModel, DictType.DictTypeOfflineVoiceSo, DictType.DictTypeOfflineVoiceModel -> {
                needToUpdateVersion
            }
            DictType.DictTypeOfflineVoiceTextProcessSo, DictType.DictTypeOfflineVoiceTextProcessModel -> {
                newVersion
            }
            DictType.DictTypeBlessingCardModel -> {
                modelVersion
            }
            else -> {
                kotlin.run {
                    DebugChecks.checkArgument(false)
                    compatibleVersion
                }
            }
        }
        warn(
            "getOffVoiceCompatibleVersionWithType type = $type, version = $version"
        )
        return version
    }

    //endregion Static Functions
}

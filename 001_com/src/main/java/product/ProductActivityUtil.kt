/*
 * Reads product-activity cloud dictionaries from the resource center and keeps process-wide caches
 * for blessing-card lookups. getProductActivityInfo fetches the current ImeLocalCloudDicts for the
 * ProductActivity category. getDictsByType and findDictInKv filter its list, while
 * getBlessingCardUniqueIds and getUsingDict save their results in memory. getResDirPath and
 * getManifestPath are built on getUsingDict, so only dictionaries looked up that way show up in
 * getAllResPaths. release and onResetOnWindowHidden drop the caches; resetLocalInfo also wipes the
 * stored info, two KV keys and the resource directory, and forwards the request over IPC when
 * called outside the IME process.
 */
package product

import android.os.Build
import app.ext.DebugChecks
import app.log.AppContext2
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts
import com.tencent.wetype.plugin.hld.rescenter.DictCategory
import com.tencent.wetype.plugin.hld.rescenter.ImeResCenterUtil
import com.tencent.wetype.plugin.hld.utils.MainProcessInvokeUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.warn
import files.FileUtils
import ime.storage.ImeKvStore
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 产品活动资源相关处理逻辑
 */
object ProductActivityUtil : TagProvider {

    /**
     * Maps uniqueID to a dictionary found by getUsingDict, using a thread-safe map. It is keyed by
     * uniqueID alone, so a cached entry is returned whatever type argument is passed.
     */
    private val dictCache = ConcurrentHashMap<String, ImeLocalCloudDict>()

    /**
     * Null means not computed yet. An empty list is a computed result and is cached too, so an
     * empty store is not queried again until clearCache runs.
     */
    private var cachedBlessingCardIds: List<String>? = null


    private fun clearCache() {
        dictCache.clear()
        cachedBlessingCardIds = null
    }

    /** The keyboard window hid (onResetOnWindowHidden): the cached dictionaries are dropped. */
    fun release() = clearCache()

    fun getBlessingCardUniqueIds(): List<String> {
        cachedBlessingCardIds?.also { return it }
        val list = getDictsByType(DictType.DictTypeBlessingCardModel)
        val result = if (list.isEmpty()) {
            emptyList()
        } else {
            list.map { it.uniqueID }
        }
        cachedBlessingCardIds = result
        warn(this, "getCurrentBlessingCardUniqueIdList result: ${result.joinToString()}")
        return result
    }

    fun getUsingDict(type: DictType, uniqueId: String): ImeLocalCloudDict? {
        warn(this, "getCurrentUsingInfoWithUniqueId type: $type uniqueId: $uniqueId")
        // The cache is checked before the resource center is queried.
        dictCache[uniqueId]?.let { return it }
        // When the store has no match, null is returned and nothing is cached, so later calls
        // query the store again.
        val dict = findDictInKv(type, uniqueId) ?: return null

        dictCache[uniqueId] = dict
        return dict
    }

    fun findDictInKv(type: DictType, uniqueId: String): ImeLocalCloudDict? {
        getProductActivityInfo().cloudDictsList.firstOrNull { it.dictType == type && it.uniqueID == uniqueId }?.let { dict ->
            return dict
        }
        return null
    }

    fun getDictsByType(type: DictType): List<ImeLocalCloudDict> {
        return getProductActivityInfo().cloudDictsList.filter { it.dictType == type }
    }

    /**
     * 从KV获取最新的产品活动信息
     */
    fun getProductActivityInfo(): ImeLocalCloudDicts {
        return ImeResCenterUtil.getInfoByType(DictCategory.ProductActivity)
    }

    /**
     * 获取当前使用的卡片version
     */
    fun getProductActivityVersion(type: DictType): Int {
        val result = when (type) {
            // The blessing-card model yields the fixed value 3. Any other type fails the debug
            // argument check and falls back to Int.MAX_VALUE.
            DictType.DictTypeBlessingCardModel -> 3
            else -> {
                DebugChecks.checkArgument(false)
                Int.MAX_VALUE
            }
        }

        warn(this, "getProductActivityVersionWithType type = $type, version = $result")
        return result
    }

    fun getManifestPath(uniqueId: String): String? {
        val dirPath = getResDirPath(uniqueId)
        // A null or blank directory gives null. Otherwise, with a "/" separator, a directory
        // "/a/res" gives "/a/res/manifest.android.json".
        return if (dirPath.isNullOrBlank()) {
            null
        } else {
            "$dirPath${File.separator}manifest.android.json"
        }
    }

    /**
     * 获取当前使用资源的目录路径
     */
    fun getResDirPath(uniqueId: String): String? {
        val dict = getUsingDict(DictType.DictTypeBlessingCardModel, uniqueId)
        val path = dict?.path
        warn(this, "getUsingBlessingCardResDirPath uniqueId: $uniqueId, path: $path")
        return path
    }

    /**
     * 获取资源路径列表
     */
    fun getAllResPaths(): List<String> {
        // Lists only dictionaries that getUsingDict has cached since the last clear, not
        // everything in the store.
        if (dictCache.isEmpty()) {
            return emptyList()
        }
        return dictCache.values.map { it.path }
    }

    fun isSupportedOnDevice(type: DictType): Boolean {
        when (type) {
            // Blessing cards need API 28 (Android P) or newer; every other type is reported as
            // supported.
            DictType.DictTypeBlessingCardModel -> return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            else -> return true
        }
    }

    override val TAG: String
        get() = "WxImeProductActivityUtil"

    init {
        // 监听资源更新
        ImeResCenterUtil.addUpdateCallback(ImeResCenterUtil.UpdateCallback(DictCategory.ProductActivity, object : ImeResCenterUtil.UpdateListener {

            // This listener only logs. It leaves both caches untouched, so entries cached before
            // an update stay until clearCache runs.
            override fun onUpdate(oldRes: ImeLocalCloudDicts, newRes: ImeLocalCloudDicts) {
                warn(this@ProductActivityUtil, "onResUpdate")
            }

        }))
    }

    fun getResCacheDir(): String {
        return FileUtils.ensureDir("${WxElroDex.getBaseDir()}/product_activity_res")
    }

    fun onResetOnWindowHidden() {
        warn(this, "handleResetOnWindowHidden")
        clearCache()
    }

    fun resetLocalInfo() {
        // Outside the IME process, the reset is sent as an async IPC action and the method returns
        // without touching any local state.
        if (!AppContext2.isImeProcess()) {
            warn(this, "resetLocalInfoKv is not ime process")
            MainProcessInvokeUtil.invokeIpcAsync(MainProcessInvokeUtil.IpcAsyncActionType.ResetLocalProductActivityInfoKv)
            return
        }
        warn(this, "resetLocalInfoKv")
        ImeResCenterUtil.removeLocalInfoWithType(DictCategory.ProductActivity)
        // getWxkbStore may return null, and then neither key is removed.
        ImeKvStore.getWxkbStore()?.remove("kv_key_dict_get_next_time")
        ImeKvStore.getWxkbStore()?.remove("kv_key_dict_get_last_success_time")
        FileUtils.delete(getResCacheDir())
        dictCache.clear()
    }
}

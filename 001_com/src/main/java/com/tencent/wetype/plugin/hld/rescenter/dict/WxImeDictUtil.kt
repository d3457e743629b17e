/*
 * Builds the list of dictionaries the engine should load by merging the asset index.json with the
 * Dict info the resource center keeps in KV. The merged list is cached in currentDictInfo, and the
 * parsed asset list is cached in assetDictInfo. getDictBundle splits the merged list into two
 * groups. Base dictionaries pass a type filter, the selection rule for typeId 0x80003 and a
 * validity check; optional ones are cell dictionaries passing a file and condition check, plus new
 * hot dictionaries whose files exist. New hot info is stored as serialized protobuf bytes under
 * one KV key, and a reset clears the related keys, the cache folder and the merged cache.
 */
package com.tencent.wetype.plugin.hld.rescenter.dict

import app.log.AppContext2
import app.log.Logger2
import com.google.gson.Gson
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.model.DictInfoConfig
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.rescenter.DictCategory
import com.tencent.wetype.plugin.hld.rescenter.ImeResCenterUtil
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.rescenter.fillJsonArray
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.infoLazy
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.info.WordTag
import app.beltalio.ExceptionType
import files.FileUtils
import ime.storage.ImeKvStore
import elrodex.toUniqueId
import org.json.JSONArray
import com.google.gson.reflect.TypeToken as TypeReference
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 词库信息工具：合并 assets 内置词库与 KV 中的云端词库信息，并维护 new hot 词库的 KV 缓存。
 */
object WxImeDictUtil : TagProvider {
    override val TAG = "WxIme.WxImeDictUtil"

    /**
     * Merged result of the last updateCurrentDictInfoCache call. It is null before the first merge
     * and again after resetLocalDictInfo, which makes the next getCurrentDictInfo rebuild it.
     */
    private var currentDictInfo: ImeLocalCloudDicts? = null

    /**
     * Filled by getDictInfoFromAssets and not cleared anywhere in this object, so index.json is
     * parsed again only if an earlier read threw before the value was stored.
     */
    private var assetDictInfo: ImeLocalCloudDicts? = null

    /**
     * Every value except Default is reported as an exception event by logResetReason; Default
     * resets without a report.
     */
    enum class ResetReason {
        Default,
        DictRecovery,
        BaseDictInfoIsEmpty,
        ConfigDictError,
        AddCellDictError,
        ImeRecovery,
    }

    /**
     * Registered when the object is first initialized, so from then on any update of the Dict
     * category makes the engine refresh its candidates.
     */
    init {
        ImeResCenterUtil.addUpdateCallback(
            ImeResCenterUtil.UpdateCallback(DictCategory.Dict, object : ImeResCenterUtil.UpdateListener {
                override fun onUpdate(oldRes: ImeLocalCloudDicts, newRes: ImeLocalCloudDicts) {
                    warn("UpdateCallback onResUpdate")
                    WxEngineMgr.refreshCandidates2(true)
                }
            })
        )
    }

    /**
     * 获取当前生效的词库信息，forceUpdate 为 true 时重新合并 assets 与 KV 中的词库信息
     */
    @Synchronized
    fun getCurrentDictInfo(forceUpdate: Boolean = false): ImeLocalCloudDicts {
        // The debug switch bypasses both the KV data and the merged cache and returns the asset
        // list alone.
        if (ImeDebugConfig.isTestForceUseLocalDict()) {
            Logger2.v(TAG, "getCurrentDictInfo forceUseLocal")
            return getDictInfoFromAssets()
        }

        // Without forceUpdate the cached merge is reused, so KV changes show up only after a
        // forced call or a reset.
        if (forceUpdate) return updateCurrentDictInfoCache()
        return currentDictInfo ?: updateCurrentDictInfoCache()
    }

    /**
     * Only base types and cell dictionaries take part; entries of other types from either source
     * are dropped. Output follows the asset order, then appends the unmatched KV entries in
     * HashMap order, so their relative order is not stable. Example: assets A(v3) and B(v1) with
     * KV A(v2) and C(v5) yield KV A(v2), asset B(v1), then C(v5). The older KV A wins and only a
     * warning is logged.
     */
    fun updateCurrentDictInfoCache(): ImeLocalCloudDicts {
        // 合并 assets 与 KV 中的词库信息，KV 中存在的同 uniqueID 词库优先
        val assets = getDictInfoFromAssets()
        val oldCloudInfo = getDictInfoFromKv()
        // assets
        val baseAssetMap: MutableMap<String, ImeLocalCloudDict> = HashMap()
        val cellAssetMap: MutableMap<String, ImeLocalCloudDict> = HashMap()
        assets.cloudDictsList.forEach { assetDict ->
            if (isBaseDictType(assetDict.dictType)) {
                baseAssetMap[assetDict.uniqueID] = assetDict
            } else if (assetDict.dictType == DictType.DictTypeCellDict) {
                cellAssetMap[assetDict.uniqueID] = assetDict
            }
        }
        // all cloud
        val allCloudMap: MutableMap<String, ImeLocalCloudDict> = HashMap()
        val baseCloudMap: MutableMap<String, ImeLocalCloudDict> = HashMap()
        val cellCloudMap: MutableMap<String, ImeLocalCloudDict> = HashMap()
        // Each KV entry goes into a per-kind lookup map and into allCloudMap, which tracks the KV
        // entries not yet matched to an asset entry.
        oldCloudInfo.cloudDictsList.forEach { cloudDict ->
            if (isBaseDictType(cloudDict.dictType)) {
                baseCloudMap[cloudDict.uniqueID] = cloudDict
                allCloudMap[cloudDict.uniqueID] = cloudDict
            } else if (cloudDict.dictType == DictType.DictTypeCellDict) {
                cellCloudMap[cloudDict.uniqueID] = cloudDict
                allCloudMap[cloudDict.uniqueID] = cloudDict
            }
        }
        // now set general and cell dicts
        val infoBuilder = ImeLocalCloudDicts.newBuilder()
        assets.cloudDictsList.forEach { assetDict ->
            if (isBaseDictType(assetDict.dictType)) {
                try {
                    // The lookup stays within the same kind, so a KV cell entry never replaces an
                    // asset base entry with the same uniqueID. Such a KV entry stays in
                    // allCloudMap and is appended at the end.
                    val baseDict = baseCloudMap[assetDict.uniqueID]
                    if (baseDict != null) {
                        infoBuilder.addCloudDicts(baseDict)
                        // Removing the matched ID keeps the trailing loop from adding this KV
                        // entry a second time.
                        allCloudMap.remove(assetDict.uniqueID)
                        // A higher asset version does not win here; the mismatch is only logged.
                        if (baseDict.version < assetDict.version) {
                            Logger2.w(TAG, "updateCurrentDictInfoCache_general name: ${baseDict.name}, uniqueId: ${baseDict.uniqueID}, cloud_dict_version:${baseDict.version}, local_dict_version:${assetDict.version}")
                        }
                    } else {
                        infoBuilder.addCloudDicts(assetDict)
                    }
                } catch (e: Exception) {
                    Logger2.e(TAG, "getCurrentDictInfo ${e.javaClass.simpleName}, ${e.message}")
                }
            } else if (assetDict.dictType == DictType.DictTypeCellDict) {
                try {
                    val cellDict = cellCloudMap[assetDict.uniqueID]
                    if (cellDict != null) {
                        infoBuilder.addCloudDicts(cellDict)
                        allCloudMap.remove(assetDict.uniqueID)
                        if (cellDict.version < assetDict.version) {
                            Logger2.w(TAG, "updateCurrentDictInfoCache_cell name:${cellDict.name}, uniqueId: ${cellDict.uniqueID}, cloud_dict_version:${cellDict.version}, local_dict_version:${assetDict.version}")
                        }
                    } else {
                        infoBuilder.addCloudDicts(assetDict)
                    }
                } catch (e: Exception) {
                    Logger2.e(TAG, "getCurrentDictInfo ${e.javaClass.simpleName}, ${e.message}")
                }
            }
        }
        // 仅存在于 KV 中的词库追加在最后
        allCloudMap.values.forEach { cloudDict -> infoBuilder.addCloudDicts(cloudDict) }

        val result = infoBuilder.build()
        // check info
        val info = result.cloudDictsList
        Logger2.v(TAG, "updateCurrentDictInfoCache size:${info.size}, info:${info.joinToString(",") { dict -> "(0x${dict.typeId.toString(16)},${dict.path},${dict.version},${dict.dictType},${dict.inset})" }}")
        currentDictInfo = result
        return result
    }

    /**
     * Returns the cached parse when present. Otherwise it loads the engine assets, reads
     * index.json from the config directory in the APK assets, converts each item with
     * toLocalCloudDict and caches the result. A missing file or malformed JSON throws to the
     * caller and leaves the cache empty.
     */
    fun getDictInfoFromAssets(): ImeLocalCloudDicts {
        return assetDictInfo ?: run {
            val isAddedassets = WxEngineMgr.loadEngineAssets()
            val startTime = ServerClock.now()

            val jsonFile = AppContext2.getContext().assets.open("${KeyboardPaddingManager.ConfigPathProvider.getConfigDir()}index.json").run {
                val reader = InputStreamReader(this)
                val data = BufferedReader(reader).readText()
                reader.close()
                data
            }
            val type = object : TypeReference<List<WxImeDictJsonItem>>() {}.getType()
            val dictItems: List<WxImeDictJsonItem> = Gson().fromJson(jsonFile, type)

            // This return exits getDictInfoFromAssets from inside run; the also block stores the
            // value in assetDictInfo before it is returned.
            return ImeLocalCloudDicts
                .newBuilder()
                .setIsExperiment(false)
                .addAllCloudDicts(dictItems.map { it.toLocalCloudDict(isAddedassets) })
                .build()
                .also { result ->
                    assetDictInfo = result
                    // item.timestamp is multiplied by 1000 for Date, so the log treats it as
                    // seconds.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    Logger2.v(
                        TAG,
                        "getDictInfoFromAssets assetsAvailable:$isAddedassets, dictInfo:${
                            dictItems.joinToString(",") { item ->
                                "(${item.name},${item.uniqueID},${item.md5},${item.type},${item.version},${item.condition},${item.tags?.firstOrNull()},${item.weight?.firstOrNull()},${sdf.format(Date(item.timestamp * 1000))},${item.isCell},${item.inImeData},${item.supportUpdate})"
                            }
                        }, cost:${ServerClock.elapsedSince(startTime)}"
                    )
                }
        }
    }

    /**
     * Reads whatever the resource center currently holds for the Dict category; nothing is cached
     * here.
     */
    fun getDictInfoFromKv(): ImeLocalCloudDicts {
        return ImeResCenterUtil.getInfoByType(DictCategory.Dict)
    }

    /**
     * A missing store, a missing key and unparsable bytes all yield an empty message, so callers
     * never get null.
     */
    fun getNewHotDictInfo(): ImeLocalCloudDicts {
        try {
            val currentInfo = ImeKvStore.instance.getWxkbStore()?.getBytes("kv_key_new_hot_dict_current_info")
            return if (currentInfo != null) {
                ImeLocalCloudDicts.parseFrom(currentInfo)
            } else {
                ImeLocalCloudDicts.newBuilder().build()
            }
        } catch (e: Exception) {
            verboseTag(TAG, "getCurrentNewHotDictInfo it = $e")
        }
        return ImeLocalCloudDicts.newBuilder().build()
    }

    /**
     * Rewrites the stored new hot info so every entry carries a uniqueID. Entries with an ID keep
     * it, entries without one take name.toUniqueId(), and entries whose derived ID is blank are
     * dropped. Nothing is written when the key is absent, and exceptions are logged and swallowed.
     */
    fun setUniqueIdForNewHotDictInfo() {
        try {
            val store = ImeKvStore.instance.getWxkbStore()
            val currentInfo = store?.getBytes("kv_key_new_hot_dict_current_info")
            if (currentInfo != null) {
                val builder = ImeLocalCloudDicts.newBuilder()
                val currentDicts = ImeLocalCloudDicts.parseFrom(currentInfo)
                builder.setIsExperiment(currentDicts.isExperiment)
                // Entries sharing an ID collapse to one. Because mutableMapOf keeps insertion
                // order, the survivor sits at the position of the first entry with that ID but
                // holds the value of the last.
                val cloudDicts = mutableMapOf<String, ImeLocalCloudDict>()
                currentDicts.cloudDictsList.forEach {
                    if (!it.uniqueID.isNullOrBlank()) {
                        cloudDicts[it.uniqueID] = it
                        infoLazy { "setUniqueIdForNewHotDictInfo uniqueId: ${it.uniqueID}, nameToUniqueId: ${it.name.toUniqueId()}" }
                    } else {
                        // 没有 uniqueID 时由词库名生成
                        val nameToUniqueId = it.name.toUniqueId()
                        if (nameToUniqueId.isNullOrBlank()) {
                            verbose("setUniqueIdForNewHotDictInfo nameToUniqueId isNullOrBlank")
                        } else {
                            cloudDicts[nameToUniqueId] = it.toBuilder().setUniqueID(it.name.toUniqueId()).build()
                        }
                    }
                }
                builder.addAllCloudDicts(cloudDicts.values)
                val updateInfo = builder.build()
                store?.putBytes("kv_key_new_hot_dict_current_info", updateInfo.toByteArray())
                infoLazy { "setUniqueIdForNewHotDictInfo build: ${updateInfo}" }
            }
        } catch (e: Exception) {
            verboseTag(TAG, "setUniqueIdForNewHotDictInfo it = $e")
        }
    }

    /**
     * 更新 new hot 词库信息，并把更新前后的信息交给资源中心处理
     */
    fun updateNewHotDictInfo(newHotDicts: MutableList<ImeLocalCloudDict>?, reason: String) {
        // Both snapshots are read back from KV, so the resource center compares what was actually
        // stored, after the del filtering, not the raw argument.
        val oldHotDictInfo = getNewHotDictInfo()
        updateNewHotDict(newHotDicts, reason)
        val updatedHotDictInfo = getNewHotDictInfo()
        ImeResCenterUtil.handleResUpdate(oldHotDictInfo, updatedHotDictInfo)
    }

    /** Fetches the new hot dicts again at once, forced, as after their info was cleared. */
    fun reloadNewHotDict() = WxImeResFetcher.runNewHotDictUpdate(force = true, manualUpdateType = null)

    /**
     * The versions of the base dictionaries in effect, "0x<typeId>:<version>" each, comma-joined:
     * the dictionary version the reports carry.
     */
    fun getDictVersion(): String = getCurrentDictInfo().cloudDictsList.filter { isBaseDictType(it.dictType) }
        .joinToString(",") { "0x${it.typeId.toString(16)}:${it.version}" }

    /**
     * A null list and a list left empty after dropping del entries both remove the stored info.
     * Only null also zeroes the next-check time.
     */
    private fun updateNewHotDict(newHotDicts: MutableList<ImeLocalCloudDict>?, reason: String) {
        Logger2.v(TAG, "updateNewHotDict reason:$reason, size:${newHotDicts?.size}, info:${newHotDicts?.map { "(${it.name},${it.uniqueID},0x${it.typeId.toString(16)},${it.path},${it.version},${it.dictType})" }}")
        if (newHotDicts == null) {
            ImeKvStore.instance.getWxkbStore()?.remove("kv_key_new_hot_dict_current_info")
            // 下一次更新检查的时间，这里需要重新覆盖为0
            ImeKvStore.instance.getWxkbStore()?.putLong("kv_key_new_hot_dict_get_next_time", 0)
        } else {
            val newHotDictList = mutableListOf<ImeLocalCloudDict>()
            newHotDicts.forEach {
                // 过滤掉标记为删除的词库
                if (it.del == false) {
                    newHotDictList.add(it)
                }
            }
            if (newHotDictList.isEmpty()) {
                ImeKvStore.instance.getWxkbStore()?.remove("kv_key_new_hot_dict_current_info")
            } else {
                val newHotDictInfo = ImeLocalCloudDicts.newBuilder().addAllCloudDicts(newHotDictList).build()
                ImeKvStore.instance.getWxkbStore()?.putBytes("kv_key_new_hot_dict_current_info", newHotDictInfo.toByteArray())
            }
        }
    }

    /**
     * Built on getUserDictPath, so calling it also runs that directory's ensureDir and log line.
     */
    fun getUserDictV5Path(): String = getUserDictPath() + "v5"

    /**
     * Prefers a userdict folder under getImeIdDir and falls back to the common directory when that
     * is null. Callers get the value FileUtils.ensureDir returns, not the string built here.
     */
    fun getUserDictPath(): String {
        val imeIdDir = WxElroDex.getImeIdDir()
        val path = imeIdDir?.let { "$it/userdict" } ?: "${WxElroDex.getCommonDir()}/userdict"
        Logger2.v(TAG, "getWxImeUserDictPath ${WxElroDex.isWithinTimeLimit(20L * 1024 * 1024)} ${FileUtils.describePath(imeIdDir.orEmpty())}")
        return FileUtils.ensureDir(path)
    }

    fun getDictPath() = "${WxElroDex.getBaseDir()}/dict"

    /**
     * resetLocalDictInfo deletes this folder as a whole.
     */
    fun getDictCachePath(): String {
        return FileUtils.ensureDir("${WxElroDex.getBaseDir()}/d")
    }

    /**
     * Both helpers read getCurrentDictInfo, so they see the same cached merge unless a reset or
     * forced update runs between the two calls.
     */
    fun getDictBundle(): DictInfoConfig {
        val optionalDictInfo = getOptionalDictInfos()
        return DictInfoConfig(
            getBaseDictInfos(),
            optionalDictInfo.first,
            optionalDictInfo.second
        )
    }

    /**
     * Merged info first, then the new hot info, both appended by fillJsonArray into one JSON
     * array.
     */
    fun getDictInfoJson(): String {
        return JSONArray().apply {
            this.fillJsonArray(getCurrentDictInfo())
            this.fillJsonArray(getNewHotDictInfo())
        }.toString()
    }

    // 可选词库：满足条件且文件可用的 cell 词库及其标签，以及文件存在的 new hot 词库
    private fun getOptionalDictInfos(): Pair<Array<ImeLocalCloudDict>, Array<WordTag>> {
        val startTime = ServerClock.now()
        val optionalDictList = mutableListOf<ImeLocalCloudDict>()
        val wordTags = mutableListOf<WordTag>()
        // 当前输入框的包名与回车键类型
        val userEditorInfo = WxHldService.callbackProxy?.getSessionId() ?: ""
        // Without a callback proxy, the defaults are the empty string and 1. The empty string
        // matches a condition only if its package list contains an empty entry.
        val returnKeyType = WxHldService.callbackProxy?.getSelectionEnd() ?: 1
        getCurrentDictInfo().cloudDictsList.filter { it.dictType == DictType.DictTypeCellDict }.forEach { dict ->
            // 检查文件是否存在
            if (!dict.inset && !FileUtils.exists(dict.path)) {
                Logger2.v(TAG, "getWximeOptionalDictInfos cell_dict:${dict.path},${dict.typeId},${dict.version},${dict.dictType} no exist")
            } else {
                var addCell = true
                // A condition needs the package list to contain the current value, and the
                // returnKeyTypes mask to accept the current type. Mask 0 accepts everything, bit 4
                // accepts 4, bit 2 accepts 3, and bit 1 accepts anything other than 3 or 4.
                // Example: mask 3 with type 4 rejects, while mask 5 with type 4 accepts. An empty
                // package list rejects whenever a condition is present.
                if (dict.hasCondition()) {
                    addCell =
                        dict.condition.packageNamesList.contains(userEditorInfo) && (dict.condition.returnKeyTypes == 0L || ((dict.condition.returnKeyTypes and 4L) == 4L && returnKeyType == 4) || ((dict.condition.returnKeyTypes and 2L) == 2L && returnKeyType == 3) || ((dict.condition.returnKeyTypes and 1L) == 1L && returnKeyType != 4 && returnKeyType != 3))
                    Logger2.d(TAG, "getWximeOptionalDictInfos ${dict.name}, ${dict.uniqueID}, $addCell, $userEditorInfo, $returnKeyType, ${dict.condition.packageNamesList}, ${dict.condition.returnKeyTypes}")
                }

                if (addCell) {
                    optionalDictList.add(dict)
                    Logger2.v(TAG, "getWximeOptionalDictInfos add, ${dict.name}, ${dict.uniqueID} start")
                    // Tags go into one flat list that is not tied back to its dictionary; only
                    // cell dictionaries that pass contribute tags.
                    dict.tagsList?.forEach {
                        val wordTag = WordTag()
                        wordTag.id = it.tag
                        wordTag.weight = it.weight
                        wordTags.add(wordTag)
                        Logger2.v(TAG, "getWximeOptionalDictInfos id:${it.tag}, ${it.weight}")
                    }
                    Logger2.d(TAG, "getWximeOptionalDictInfos add, ${dict.name}, ${dict.uniqueID} end")
                }
            }
        }
        // new hot 词库在文件存在时加入
        getNewHotDictInfo().cloudDictsList.forEach {
            // New hot entries skip the condition test and add no word tags. Only
            // ImeResCenterUtil.isDictFileExists decides whether they are added.
            if (ImeResCenterUtil.isDictFileExists(it)) {
                optionalDictList.add(it)
            } else {
                Logger2.v(TAG, "getWximeOptionalDictInfos cell_dict_new_hot:${it.path},${it.typeId},${it.version} no exist")
            }
        }
        Logger2.v(TAG, "getWximeOptionalDictInfos size:${optionalDictList.size}, info:${optionalDictList.joinToString(",") { dict -> "(0x${dict.typeId.toString(16)},${dict.path},${dict.version},${dict.dictType},${dict.inset})" }}, time:${ServerClock.elapsedSince(startTime)}")
        return Pair(optionalDictList.toTypedArray(), wordTags.toTypedArray())
    }

    private fun getBaseDictInfos(): Array<ImeLocalCloudDict> {
        val startTime = ServerClock.now()
        val baseDictInfo = mutableListOf<ImeLocalCloudDict>()
        // Among the merged base entries, those with typeId 0x80003 stay only if isSwbdDictSelected
        // accepts them. The others listed in the when pass as they are.
        getCurrentDictInfo().cloudDictsList.filter { isBaseDictType(it.dictType) }.forEach { dict ->
            val availableDict = when (dict.dictType) {
                DictType.DictTypeGeneral,
                DictType.DictTypeStrokeDict,
                DictType.DictTypeWuBiDict,
                DictType.DictTypeLargeDict,
                DictType.DictTypeE2EModel,
                DictType.DictTypeSecondLevel,
                DictType.DictTypeNNLM,
                DictType.DictTypeJianPinDict,
                DictType.DictTypeHandWriteDict,
                DictType.DictTypeBaseDict -> {
                    when (dict.typeId) {
                        0x80003 -> isSwbdDictSelected(dict)
                        else -> true
                    }
                }

                else -> {
                    false
                }
            }
            if (availableDict) {
                baseDictInfo.add(dict)
            }
        }
        getDictInfoFromAssets()
        val dictValid = ImeResCenterUtil.checkDictsValid(baseDictInfo)
        Logger2.v(TAG, "getWximeBaseDictInfos isValid:${dictValid}, size:${baseDictInfo.size}, info:${baseDictInfo.joinToString(",") { dict -> "(0x${dict.typeId.toString(16)},${dict.path},${dict.version},${dict.dictType},${dict.inset})" }}, time:${ServerClock.elapsedSince(startTime)}")
        // If checkDictsValid rejects the set, the engine gets no base dictionaries at all rather
        // than a partial list.
        return if (dictValid) {
            baseDictInfo.toTypedArray()
        } else {
            emptyArray()
        }
    }

    /**
     * Clears the Dict info in the resource center, the fetch timing keys, the new hot info and the
     * cache folder, then drops the merged cache. assetDictInfo is kept, so the next
     * getCurrentDictInfo rebuilds from the cached assets plus whatever KV still holds.
     */
    fun resetLocalDictInfo(from: ResetReason) {
        logResetReason(from)
        ImeKvStore.instance.getWxkbStore()?.removeKey("ime_single_app_local_dict_version")
        ImeResCenterUtil.removeLocalInfoWithType(DictCategory.Dict)
        ImeKvStore.instance.getWxkbStore()?.removeKey("kv_key_dict_get_next_time")
        ImeKvStore.instance.getWxkbStore()?.removeKey("kv_key_dict_get_last_success_time")
        ImeKvStore.instance.getWxkbStore()?.removeKey("kv_key_new_hot_dict_current_info")
        ImeKvStore.instance.getWxkbStore()?.removeKey("kv_key_new_hot_dict_get_next_time")
        ImeKvStore.instance.getWxkbStore()?.removeKey("kv_key_force_check_dict_fro_stroke_wifi")
        FileUtils.deleteDir(getDictCachePath())
        currentDictInfo = null
    }

    private fun logResetReason(from: ResetReason) {
        val dictResetReason = when (from) {
            ResetReason.DictRecovery -> "reset dict from DictRecovery"
            ResetReason.BaseDictInfoIsEmpty -> "reset dict from BaseDictInfoIsEmpty"
            ResetReason.ConfigDictError -> "reset dict from ConfigDictError"
            ResetReason.AddCellDictError -> "reset dict from AddCellDictError"
            ResetReason.ImeRecovery -> "reset dict from ImeRecovery"
            else -> ""
        }

        // Blank text, which only Default produces, skips the report.
        if (dictResetReason.isNotBlank()) {
            ImeLogReporter.reportTypeEvent(ExceptionType.exception_execute_reset_dict, message = dictResetReason)
        }
    }

    fun resetLocalDictInfoKV(from: ResetReason) {
        Logger2.v(TAG, "resetLocalDictInfoKV")
        // The reset is passed to WxEngineMgr.finalizeEngine as its callback, so that call decides
        // when the KV data and files are actually cleared.
        WxEngineMgr.finalizeEngine(false) { resetLocalDictInfo(from) }
    }

    /**
     * 是否是基础字词库
     */
    fun isBaseDictType(type: DictType): Boolean {
        // Ten types count as base. Cell dictionaries and all other types fall to false and are
        // handled, if at all, only by the cell branches elsewhere.
        return when (type) {
            DictType.DictTypeGeneral,
            DictType.DictTypeStrokeDict,
            DictType.DictTypeWuBiDict,
            DictType.DictTypeLargeDict,
            DictType.DictTypeE2EModel,
            DictType.DictTypeBaseDict,
            DictType.DictTypeSecondLevel,
            DictType.DictTypeNNLM,
            DictType.DictTypeJianPinDict,
            DictType.DictTypeHandWriteDict -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 是否选中了swbd类型的词库
     * 2: 98 3: nc，其余取值为 86
     */
    fun isSwbdDictSelected(dict: ImeLocalCloudDict): Boolean {
        // Entries of any other typeId count as not selected, so callers get false for them.
        if (dict.typeId != 0x80003) {
            return false
        }

        // When the merged info lacks swbd98 or swbdnc, every 0x80003 entry counts as selected. For
        // example, with only swbd86 present it is kept whatever the setting.
        if (!hasSwbd98AndNc()) {
            return true
        }

        // Settings 0 and 1 both pick swbd86. Example: setting 2 keeps only the entry with uniqueID
        // swbd98 and drops swbd86 and swbdnc.
        return if (ImeSettingUtil.getWubiInputSolution() == 0) {
            dict.uniqueID == "swbd86"
        } else {
            dict.uniqueID == when (ImeSettingUtil.getWubiInputSolution()) {
                1 -> "swbd86"
                2 -> "swbd98"
                3 -> "swbdnc"
                else -> "swbd86"
            }
        }
    }

    /**
     * 是否同时包含swbd98、swbdnc
     */
    fun hasSwbd98AndNc(): Boolean {
        // True only if both IDs occur among the 0x80003 entries; swbd86 is not required.
        return getCurrentDictInfo().cloudDictsList.filter { it.typeId == 0x80003 }.map { it.uniqueID }.containsAll(listOf("swbd98", "swbdnc"))
    }

    /**
     * 是否命中了当前使用Swbd
     */
    fun isSwbdDictMatched(): Boolean {
        val swbdIds = getCurrentDictInfo().cloudDictsList.filter { it.typeId == 0x80003 }.map { it.uniqueID }
        // Unlike isSwbdDictSelected, setting 0 returns false here. An unknown setting looks up the
        // empty string, which matches only an entry whose uniqueID is empty.
        if (ImeSettingUtil.getWubiInputSolution() == 0) {
            return false
        }
        return swbdIds.contains(
            when (ImeSettingUtil.getWubiInputSolution()) {
                1 -> "swbd86"
                2 -> "swbd98"
                3 -> "swbdnc"
                else -> ""
            }
        )
    }
}

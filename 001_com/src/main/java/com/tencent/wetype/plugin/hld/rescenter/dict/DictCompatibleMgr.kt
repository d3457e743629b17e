/*
 * Decides at hld process start which cached cloud dictionaries the current input engine can still
 * use, and drops the ones it cannot so the built-in assets dictionaries are used instead. The
 * public entry, updateDictByHldProcessInit, compares a protobuf version record saved in ImeKvStore
 * with the versions WxEngineMgr reports for each dictionary type. For each mismatching type it
 * rewrites the resource-center dictionary list without that type and resets that type's refresh
 * bookkeeping. It overwrites the saved version record and the saved build version only after every
 * type has been checked, so all checks see the same old snapshot.
 */
package com.tencent.wetype.plugin.hld.rescenter.dict

import app.log.Logger2
import app.log.StringUtils
import app.thread.ThreadPoolManager
import files.FileUtils
import com.tencent.wetype.pb.DictEngineCompatibleVersionOuterClass.DictEngineCompatibleVersion
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.rescenter.ImeResCenterUtil
import com.tencent.wetype.plugin.hld.rescenter.ImeResCenterUtil.UpdateFrom
import com.tencent.wetype.plugin.hld.rescenter.ResCategory
import com.tencent.wetype.plugin.hld.rescenter.filterDictsByResKind
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import ime.storage.ImeKvStore

/**
 * A singleton with no fields; all state lives in wxkbStore keys, so its behaviour depends on what
 * earlier runs persisted.
 */
object DictCompatibleMgr : TagProvider {

    /**
     * Returns true when the build version saved by saveLocalDictVersion differs from the current
     * one; a missing store or key reads as an empty string, which is then compared like any other
     * value.
     */
    private fun hasAssetsUpdate(): Boolean {
        val localDictVersion = ImeKvStore.wxkbStore?.getString("ime_single_app_local_dict_version", "") ?: ""
        val buildVersion = KeyboardPaddingManager.BuildVersionProvider.buildVersion
        Logger2.log(TAG, "hasAssetsUpdate kv_localDictVersion:${localDictVersion}, localDictVersion:${buildVersion}")
        return !StringUtils.isEqual(localDictVersion, buildVersion)
    }

    /**
     * 检测引擎的词库版本与手机上的当前词库版本是否兼容
     * 兼容性判断方案，有版本不兼容的词库就认为不兼容
     */
    @Suppress("SimplifyBooleanWithConstants")
    private fun isIncompatibleBaseDictVersion(): Boolean {
        // This record is written by updateCompatibleDictVersion; with no store the safe call also
        // yields null, which takes the incompatible branch.
        val engineVersionByteArray = ImeKvStore.wxkbStore?.getBytes("kv_key_dict_engine_compatible_version")
        if (engineVersionByteArray != null) {
            val oldVersion = DictEngineCompatibleVersion.parseFrom(engineVersionByteArray)
            val curVersion = WxEngineMgr.getDictEngineCompatibleVersion()
            Logger2.log(TAG, "isIncompatibleBaseDictVersion oldVersion:[${oldVersion.firstVersion}, ${oldVersion.secondVersion}]" +
                    ", curVersion:[${curVersion.firstVersion}, ${curVersion.secondVersion}]")

            // kv 中五笔版本号为 0 而当前引擎带有五笔版本号时，强制判定为不兼容
            if (oldVersion.wuBiDictVersion == 0 && curVersion.wuBiDictVersion > 0) {
                fatal("isIncompatibleBaseDictVersion force incompatible!")
                return true
            }
            // Only the first and second numbers decide the result here; for example a saved [3, 1]
            // against a current [3, 2] gives true, while per-type fields are checked by
            // isIncompatibleDictVersion.
            return !(oldVersion.firstVersion == curVersion.firstVersion && oldVersion.secondVersion == curVersion.secondVersion)
        } else {
            Logger2.log(TAG, "isIncompatibleBaseDictVersion bytes is null!")
            // With no saved record the general dictionaries count as incompatible, so the caller
            // drops them and then writes the record.
            return true
        }
    }

    /**
     * 检测引擎的词库版本与手机上的当前词库版本是否兼容
     */
    private fun isIncompatibleDictVersion(dictType: DictType): Boolean {
        val engineVersionByteArray = ImeKvStore.wxkbStore?.getBytes("kv_key_dict_engine_compatible_version")
        if (engineVersionByteArray != null) {
            val oldVersion = DictEngineCompatibleVersion.parseFrom(engineVersionByteArray)
            // Picks the saved field for the type; any type not listed here maps to -1.
            val oldVersionIntVal = when(dictType) {
                DictType.DictTypeStrokeDict -> {
                    oldVersion.stokeDictVersion
                }
                DictType.DictTypeCellDict -> {
                    oldVersion.cellDictVersion
                }
                DictType.DictTypeWuBiDict -> {
                    oldVersion.wuBiDictVersion
                }
                DictType.DictTypeLargeDict -> {
                    oldVersion.largeDictVersion
                }
                DictType.DictTypeE2EModel -> {
                    oldVersion.e2EDictVersion
                }
                DictType.DictTypeBaseDict -> {
                    oldVersion.baseDictVersion
                }
                DictType.DictTypeSecondLevel -> {
                    oldVersion.secondLevelDictVersion
                }
                DictType.DictTypeNNLM -> {
                    oldVersion.nnlmDictVersion
                }
                DictType.DictTypeJianPinDict -> {
                    oldVersion.jianPinDictVersion
                }
                DictType.DictTypeHandWriteDict -> {
                    oldVersion.handWritingDictVersion
                }
                else -> {
                    -1
                }
            }
            // For unlisted types the current side falls back to the cell dictionary version, so
            // such a type is reported incompatible unless that version is itself -1.
            val curVersionIntValue = when(dictType) {
                DictType.DictTypeStrokeDict -> {
                    WxEngineMgr.strokeDictVersion
                }
                DictType.DictTypeCellDict -> {
                    WxEngineMgr.getCellDictVersion()
                }
                DictType.DictTypeWuBiDict -> {
                    WxEngineMgr.getWuBiDictVersion()
                }
                DictType.DictTypeLargeDict -> {
                    WxEngineMgr.getLargeDictVersion()
                }
                DictType.DictTypeE2EModel -> {
                    WxEngineMgr.getE2EDictVersion()
                }
                DictType.DictTypeBaseDict -> {
                    WxEngineMgr.getBaseDictVersion()
                }
                DictType.DictTypeSecondLevel -> {
                    WxEngineMgr.getSecondLevelDictVersion()
                }
                DictType.DictTypeNNLM -> {
                    WxEngineMgr.getNnlmDictVersion()
                }
                DictType.DictTypeJianPinDict -> {
                    WxEngineMgr.getJianPinDictVersion()
                }
                DictType.DictTypeHandWriteDict -> {
                    WxEngineMgr.getHandWritingDictVersion()
                }
                else -> {
                    WxEngineMgr.getCellDictVersion()
                }
            }
            Logger2.log(TAG, "isIncompatibleDictVersion dictType:${dictType}, oldVersion:${oldVersionIntVal}" +
                    ", curVersion:${curVersionIntValue}")
            // This is plain inequality, not ordering: a lower current version counts as
            // incompatible just like a higher one.
            return oldVersionIntVal != curVersionIntValue
        } else {
            Logger2.log(TAG, "isIncompatibleCellDictVersion dictType:${dictType}, bytes is null!")
            // A missing record makes every type incompatible.
            return true
        }
    }

    /**
     * 持久化 assets 内置词库版本号，用于判断 assets 里的词库是否有更新
     */
    private fun saveLocalDictVersion() {
        // Storing the current build version makes hasAssetsUpdate return false on the next start
        // of the same build.
        ImeKvStore.wxkbStore?.putString("ime_single_app_local_dict_version", KeyboardPaddingManager.BuildVersionProvider.buildVersion)
    }

    /**
     * 保存当前引擎的词库兼容版本号，并标记需要强制检查笔画词库
     */
    private fun updateCompatibleDictVersion() {
        Logger2.log(TAG, "updateCompatibleDictVersion")
        // Snapshots the engine's versions as the new baseline; it has to run after all per-type
        // checks in updateDictByHldProcessInit, otherwise the later types would compare against
        // the new values and look compatible.
        ImeKvStore.wxkbStore?.putBytes(
            "kv_key_dict_engine_compatible_version", WxEngineMgr.getDictEngineCompatibleVersion().toByteArray())
        // Sets the stroke force-check flag; useAssetsForDictType removes this same key when stroke
        // dictionaries are dropped.
        ImeKvStore.wxkbStore?.putBoolean(
            "kv_key_force_check_dict_fro_stroke_wifi", true)
    }

    /**
     * 词库不兼容时，从 kv 的词库信息中移除该类型的词库，改用 assets 里的词库
     * 返回 true 表示使用了 assets 里的词库
     */
    private fun useAssetsForDictType(dictType: DictType, isIncompatible: Boolean, hasAssetsUpdate: Boolean): Boolean {
        // True in two cases: there are no Dict-category entries at all (nothing is changed, yet
        // the caller still counts it as a switch to assets), or the type is incompatible and its
        // entries were removed; false means cached entries of this type stay in use.
        val dictInfo = ImeResCenterUtil.getCurrentInfo()

        if (!dictInfo.filterDictsByResKind(ResCategory.Dict).cloudDictsList.any()) {
            // 没有 Dict 类的词库信息时，直接使用 assets 里的词库
            return true
        }

        // 有不兼容就用local
        if (isIncompatible) {
            // 替换本地词库，重置现有词库信息
            val newDictInfoBuilder = ImeLocalCloudDicts.newBuilder()
            // Keeps every entry of other types, so each call removes only its own type.
            dictInfo.cloudDictsList.forEach{
                if (it.dictType!=dictType) {
                    newDictInfoBuilder.addCloudDicts(it)
                }
            }

            // The new builder starts empty, so the experiment flag must be copied or it would be
            // lost.
            newDictInfoBuilder.isExperiment = dictInfo.isExperiment
            val localDictInfo = newDictInfoBuilder.build()
            // The reason string carries the type name, for example
            // useAssetsAndCloudDictType_DictTypeCellDict.
            ImeResCenterUtil.updateCurrentInfo(localDictInfo, "useAssetsAndCloudDictType_" + dictType,
                notify = false, from = UpdateFrom.Dict)
            // 重置对应词库的更新时间及相关记录
            when(dictType) {
                // Only the general, stroke and cell types have bookkeeping reset; dropping any
                // other type changes only the dictionary list.
                DictType.DictTypeGeneral -> {
                    ImeKvStore.wxkbStore?.putLong("kv_key_dict_get_next_time", 0L)
                }
                DictType.DictTypeStrokeDict -> {
                    ImeKvStore.wxkbStore?.removeKey("kv_key_force_check_dict_fro_stroke_wifi")
                }
                // Cell dictionaries clear both the saved hot dictionary info and its next fetch
                // time, matching the hot-dictionary removal in updateDictByHldProcessInit.
                DictType.DictTypeCellDict -> {
                    ImeKvStore.wxkbStore?.remove("kv_key_new_hot_dict_current_info")
                    ImeKvStore.wxkbStore?.putLong("kv_key_new_hot_dict_get_next_time", 0L)
                }
                else -> {}
            }

            return true
        }

        // Compatible types keep their cached entries untouched.
        return false
    }

    /**
     * 删除词库路径下的文件
     */
    private fun deleteStaleDictFile() {
        // Deletes the whole dictionary path when it exists; if it is already gone nothing happens.
        val dictPath = WxImeDictUtil.getDictPath()
        if (FileUtils.exists(dictPath)) {
            FileUtils.delete(dictPath)
        }
    }

    /**
     * hld 进程初始化时，检查各类词库与当前引擎是否兼容，不兼容的词库改用 assets 里的词库
     */
    fun updateDictByHldProcessInit() {
        // Runs on a pool thread outside the lock below, so the deletion may finish before or after
        // the compatibility checks.
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(::deleteStaleDictFile)
        // Serialises calls of this method so two initialisations never interleave their reads and
        // writes of the version keys.
        synchronized(this) {
            val dictInKv = WxImeDictUtil.getDictInfoFromKv()
            val bakHotDict = WxImeDictUtil.getNewHotDictInfo().cloudDictsList
            var isIncompatible = false
            // The hot dictionary backup is checked against the cell dictionary version by itself,
            // even when the main cached list is empty.
            if (bakHotDict.any()) {
                val isIncompatibleCell = isIncompatibleDictVersion(DictType.DictTypeCellDict)
                if (isIncompatibleCell) {
                    ImeKvStore.wxkbStore?.remove("kv_key_new_hot_dict_current_info")
                    Logger2.log(TAG, "updateDictByHldProcessInit remove KV_KEY_NEW_HOT_DICT_CURRENT_INFO")
                }
            }

            // With a non-empty cached list each type is checked; otherwise there is nothing to
            // drop and the version records are only initialised.
            if (dictInKv.cloudDictsList.any()) {
                // Computed once and passed to every per-type call.
                var hasAssetsUpdate = hasAssetsUpdate()
                Logger2.log(TAG, "updateDictByHldProcessInit hasAssetsUpdate:${hasAssetsUpdate}")

                // The call sits before || isIncompatible so it still runs for every type after the
                // flag turns true; with the operands swapped, short-circuiting would skip the
                // remaining types. Eleven types are checked in this fixed order, all against the
                // same saved record.
                isIncompatible = useAssetsForDictType(DictType.DictTypeGeneral, isIncompatibleBaseDictVersion(), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit1 isIncompatible:${isIncompatible}")
                isIncompatible = useAssetsForDictType(DictType.DictTypeCellDict, isIncompatibleDictVersion(DictType.DictTypeCellDict), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit2 isIncompatible:${isIncompatible}")
                isIncompatible = useAssetsForDictType(DictType.DictTypeStrokeDict, isIncompatibleDictVersion(DictType.DictTypeStrokeDict), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit3 isIncompatible:${isIncompatible}")
                isIncompatible = useAssetsForDictType(DictType.DictTypeWuBiDict, isIncompatibleDictVersion(DictType.DictTypeWuBiDict), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit4 isIncompatible:${isIncompatible}")
                isIncompatible = useAssetsForDictType(DictType.DictTypeLargeDict, isIncompatibleDictVersion(DictType.DictTypeLargeDict), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit5 isIncompatible:${isIncompatible}")
                isIncompatible = useAssetsForDictType(DictType.DictTypeE2EModel, isIncompatibleDictVersion(DictType.DictTypeE2EModel), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit6 isIncompatible:${isIncompatible}")
                isIncompatible = useAssetsForDictType(DictType.DictTypeBaseDict, isIncompatibleDictVersion(DictType.DictTypeBaseDict), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit6 isIncompatible:${isIncompatible}")
                isIncompatible = useAssetsForDictType(DictType.DictTypeSecondLevel, isIncompatibleDictVersion(DictType.DictTypeSecondLevel), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit6 isIncompatible:${isIncompatible}")
                isIncompatible = useAssetsForDictType(DictType.DictTypeNNLM, isIncompatibleDictVersion(DictType.DictTypeNNLM), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit6 isIncompatible:${isIncompatible}")
                isIncompatible = useAssetsForDictType(DictType.DictTypeJianPinDict, isIncompatibleDictVersion(DictType.DictTypeJianPinDict), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit6 isIncompatible:${isIncompatible}")
                isIncompatible = useAssetsForDictType(DictType.DictTypeHandWriteDict, isIncompatibleDictVersion(DictType.DictTypeHandWriteDict), hasAssetsUpdate) || isIncompatible
                Logger2.log(TAG, "updateDictByHldProcessInit6 isIncompatible:${isIncompatible}")

                // The saved record is rewritten only when something was dropped; because an empty
                // Dict-category list also returns true from useAssetsForDictType, that case
                // rewrites it as well.
                if (isIncompatible) {
                    updateCompatibleDictVersion()
                }

                // 持久化 assets 内置词库版本
                saveLocalDictVersion()

                Logger2.log(TAG, "updateDictByHldProcessInit isIncompatible:${isIncompatible}")
            } else {
                // With no cached dictionaries the current engine versions become the baseline that
                // the next start compares against.
                Logger2.log(TAG, "updateDictByHldProcessInit dictInKv is null")
                // 初始化兼容版本号
                updateCompatibleDictVersion()

                // 持久化 assets 内置词库版本
                saveLocalDictVersion()
            }
        }
    }

    /**
     * The log tag used by every message in this object.
     */
    override val TAG: String
        get() = "WxIme.DictCompatibleMgr"
}

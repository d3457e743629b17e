/*
 * In the HLD process, refreshResources brings locally stored resource records into line with the
 * current app's compatibility versions. It first runs a one-time unique-ID setup guarded by a KV
 * flag, then hands dictionaries to DictCompatibleMgr, then checks each normal-resource record. A
 * record whose stored compatible version, kept as a protobuf in KV, differs from the current one
 * is removed from the stored resource info. If any item reports an update, a freshly built version
 * record is saved, so later runs compare against it. All of this runs under a lock on the
 * singleton.
 */
package com.tencent.wetype.plugin.hld.rescenter

import app.log.AppContext2
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts
import com.tencent.wetype.pb.NormalResCompatibleVersionOuterClass.NormalResCompatibleVersion
import com.tencent.wetype.plugin.hld.rescenter.dict.DictCompatibleMgr
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.ext.DebugChecks.checkArgument
import ime.storage.ImeKvStore

object ResCompatibleMgr : TagProvider {
    override val TAG: String
        get() = "ResCompatibleMgr"

    /**
     * The flag defaults to true, so the unique-ID setup runs once per store; with no store the
     * step is skipped and the flag stays unset, so it is tried again on the next refresh.
     */
    private fun initFirstRefresh() {
        val store = ImeKvStore.wxkbStore ?: return
        val isFirstRefresh =
            store.getBoolean("kv_key_first_refresh_resource_info_for_unique_id", true)

        if (isFirstRefresh) {
            ImeResCenterUtil.setUniqueIdWhenUpgrade()
            store.putBoolean("kv_key_first_refresh_resource_info_for_unique_id", false)
        }
    }

    /**
     * Returns true when the stored and current versions differ or nothing is stored. For example,
     * a stored value of 3 against a current value of 4 yields true.
     */
    private fun isIncompatibleResVersion(dictType: DictType): Boolean {
        val bytes = ImeKvStore.wxkbStore?.getBytes("kv_key_normal_res_compatible_version")

        if (bytes != null) {
            val version =
                NormalResCompatibleVersion.parseFrom(bytes)
            // Stays -1 for types the when below does not match.
            var oldVersion = -1
            version?.let {
                when (dictType) {
                    // Voice So and Model share one stored version field.
                    DictType.DictTypeOfflineVoiceSo, DictType.DictTypeOfflineVoiceModel -> oldVersion = it.offlineVoiceVersion
                    DictType.DictTypeOfflineVoiceDecoderSo -> oldVersion = it.offlineVoiceDecoderSoVersion
                    DictType.DictTypeOfflineVoiceDecoderModel -> oldVersion = it.offlineVoiceDecoderModelVersion
                    DictType.DictTypeOfflineVoiceTextProcessSo -> oldVersion = it.offlineVoiceTextProcessSoVersion
                    DictType.DictTypeOfflineVoiceTextProcessModel -> oldVersion = it.offlineVoiceTextProcessModelVersion
                    DictType.DictTypeBlessingCardModel -> oldVersion = it.blessingCardModelVersion
                    else -> {
                        verbose("isIncompatibleResVersion oldVersion error type")
                        checkArgument(false)
                    }
                }
            }

            val curVersion = when (dictType.toResKind()) {
                ResCategory.NormalRes -> ImeResCenterUtil.getOfflineVoiceVersion(dictType)
                else -> {
                    verbose("isIncompatibleResVersion curVersion error type")
                    checkArgument(false)
                    -2
                }
            }

            warn("isIncompatibleResVersion dictType:$dictType, oldVersion:$oldVersion, curVersion:$curVersion")

            return oldVersion != curVersion
        }
        warn("isIncompatibleResVersion dictType = $dictType, bytes is null!")
        return true
    }

    private fun updateCompatibleResVersion() {
        warn("updateCompatibleResVersion")
        ImeResCenterUtil.saveCompatibleVersion(ImeResCenterUtil.buildCompatibleVersion())
    }

    private fun updateNormalResByHldProcessInit() {
        warn("updateNormalResByHldProcessInit")
        DictCleaner.clean()

        // 如果KV存储中没有Dict数据，那么就认为无需更新，此处直接更新成功结果即可
        val resInKv = ImeResCenterUtil.getInfoByCategory(category = ResCategory.NormalRes)
        // With nothing stored there are no items to check, so the current version is saved at
        // once.
        if (resInKv.cloudDictsList.isEmpty()) {
            warn("updateNormalResByHldProcessInit resInKv is null")
            updateCompatibleResVersion()
            return
        }

        var isUpdate = false
        resInKv.cloudDictsList.forEach { item ->
            val dictType = item.dictType
            val isIncompatible = isIncompatibleResVersion(dictType)

            // updateResItem sits left of the ||, so it runs for every item even after an earlier
            // one has set isUpdate.
            if (updateResItem(category = ResCategory.NormalRes, item = item, isIncompatible = isIncompatible, from = ImeResCenterUtil.UpdateFrom.NormalRes) || isUpdate) {
                isUpdate = true
            }
        }

        if (isUpdate) {
            updateCompatibleResVersion()
        }
    }

    /**
     * Returns true when the stored record was removed or when this category has no stored records,
     * and false when the item is compatible and kept.
     */
    private fun updateResItem(category: ResCategory, item: ImeLocalCloudDict, isIncompatible: Boolean, from: ImeResCenterUtil.UpdateFrom): Boolean {
        val resInKv = ImeResCenterUtil.getCurrentInfo()
        warn("updateResByHldProcessInit resInKv.cloudDictsList = ${resInKv.cloudDictsList.size}, item = $item, isIncompatible = $isIncompatible")
        // 如果KV存储中没有Dict数据，那么就认为无需更新，此处直接更新成功结果即可
        val kv = resInKv.filterDictsByResKind(category)
        if (kv.cloudDictsList.isNullOrEmpty()) {
            return true
        }

        if (isIncompatible) {
            // 由于兼容性问题，需要更新数据，删除本地的Kv数据即可
            val dicts = ImeLocalCloudDicts.newBuilder()
            for (dict in resInKv.cloudDictsList) {
                // The match needs both type and unique ID, and the filter runs over all stored
                // records, not only this category.
                if (dict.dictType == item.dictType && dict.uniqueID == item.uniqueID) {
                    // Skip
                } else {
                    dicts.addCloudDicts(dict)
                }
            }

            // Rebuilding from an empty builder drops other fields, so the experiment flag is
            // copied across by hand.
            dicts.setIsExperiment(resInKv.isExperiment)
            ImeResCenterUtil.updateCurrentInfo(
                resInfo = dicts.build(),
                reason = "updateResByHldProcessInit_${item.dictType}_${item.name}",
                notify = false,
                from = from
            )
            // 将下次拉取字典列表的时间置为0
            ImeKvStore.wxkbStore?.putLong("kv_key_dict_get_next_time", 0L)
            return true
        }
        return false
    }

    fun refreshResources() {
        if (AppContext2.isHldProcess()) {
            // Holding the lock stops concurrent refreshes from interleaving their
            // read-modify-write of the stored resource info.
            synchronized(this) {
                initFirstRefresh()
                // 更新词库的数据
                DictCompatibleMgr.updateDictByHldProcessInit()
                // 更新普通资源的数据
                updateNormalResByHldProcessInit()
            }
        } else {
            verbose("updateResByHldProcessInit error process")
        }
    }
}

/*
 * Describes one dictionary entry read from JSON through Gson field names and turns it into the
 * protobuf ImeLocalCloudDict. toLocalCloudDict copies the scalar fields and then picks a file path
 * based on whether the dictionary is inset. It adds the condition only when that condition lists
 * package names. It adds tags only when the tag and weight arrays pair up one to one.
 */
package com.tencent.wetype.plugin.hld.rescenter.dict

import android.content.Context
import app.log.AppContext2
import app.log.Logger2
import com.google.gson.annotations.SerializedName
import com.tencent.wetype.pb.ImeDictConditionOuterClass
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.utils.WxElroDex

data class WxImeDictJsonItem (
    var name: String,
    var md5: String,
    var type: Int,
    var version: Int,
    var timestamp: Long,
    @SerializedName("is_cell") var isCell: Boolean,
    @SerializedName("in_ime_data") var inImeData: Boolean,
    var condition: WxImeDictCondition,
    var tags: Array<Int>,
    var weight: Array<Float>,
    @SerializedName("support_update") var supportUpdate: Boolean,
    @SerializedName("dict_type") var dictType: Int,
    var uniqueID: String,
) {

    private val TAG = "WxIme.WxImeDictJsonItem"

    fun toLocalCloudDict(inset: Boolean): ImeLocalCloudDictOuterClass.ImeLocalCloudDict {
        val dictBuilder = ImeLocalCloudDictOuterClass.ImeLocalCloudDict.newBuilder()
            .setName(this.name)
            .setVersion(this.version)
            .setTypeId(this.type)
            .setDictTypeValue(this.dictType)
            .setTimestamp(this.timestamp.toInt())
            .setMd5(this.md5)
            .setExperimentGroupId(0)
            .setSupportUpdate(this.supportUpdate)
            .setUniqueID(this.uniqueID)
        // When inset is true, the path is the config directory plus the name. When it is false,
        // the path is whatever WxElroDex.copyAssetToCache returns for this item and that
        // directory.
        if (inset) {
            dictBuilder.setInset(true).setPath(KeyboardPaddingManager.ConfigPathProvider.getConfigDir() + this.name)
        } else {
            val context: Context = AppContext2.getContext()
            dictBuilder.setInset(false).setPath(
                WxElroDex.copyAssetToCache(
                    context,
                    this,
                    KeyboardPaddingManager.ConfigPathProvider.getConfigDir()
                )
            )
        }

        this.condition?.let {
            // A condition with an empty package list is left off the dict entirely, and bundleIds
            // is not copied into the proto here.
            if (it.packageNames.isNotEmpty()) {
                val conditionBuilder = ImeDictConditionOuterClass.ImeDictCondition.newBuilder()
                    .setDescription(it.description)
                    .setReturnKeyTypes(it.returnKeyTypes.toLong())
                it.packageNames.forEach { packageName ->
                    conditionBuilder.addPackageNames(packageName)
                }
                dictBuilder.setCondition(conditionBuilder.build())
            }
        }

        tags?.let { tagList ->
            weight?.let { weightList ->
                if (tagList.size == weightList.size) {
                    for (i in tagList.indices) {
                        dictBuilder.addTags(
                            ImeLocalCloudDictOuterClass.WordTag.newBuilder()
                                .setTag(tagList[i])
                                .setWeight(weightList[i])
                        )
                    }
                }
            }
        }
        val dict = dictBuilder.build()
        // The log reads its values from the built proto, so it shows the path and flags that were
        // actually stored.
        Logger2.info(TAG, "toLocalCloudDict name:${dict.name}, uniqueId:${dict.uniqueID}, inset:${dict.inset}, path:${dict.path}")
        return dict
    }

}

/*
 * Holds the cloud dictionary setup: base and optional dictionary lists plus word tags. toDictInfos
 * builds engine DictInfo objects from the base list only. equals and hashCode compare both
 * dictionary lists by name and version, ignoring order and tags, so reordered lists count as
 * equal.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.AppContext2
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wxhld.info.DictInfo
import com.tencent.wxhld.info.WordTag

/**
 * 云端词库数据封装类
 *
 * @property baseDictInfos 基础词典信息数组
 * @property optionalDictInfos 可选词典信息数组
 * @property tags 词语标签数组
 */
class DictInfoConfig(
    val baseDictInfos: Array<ImeLocalCloudDict>,
    val optionalDictInfos: Array<ImeLocalCloudDict>,
    val tags: Array<WordTag>
) {
    /**
     * 比较两个字典数组是否内容完全一致
     *
     * 比较规则：
     * - 数组长度必须相同
     * - 每个字典的名称必须一致
     * - 每个字典的版本号必须一致
     * - 不关心元素在数组中的顺序
     *
     * @param arr1 第一个字典数组
     * @param arr2 第二个字典数组
     * @return 如果两个数组完全一致返回 true，否则返回 false
     */
    private fun dictsMatch(arr1: Array<ImeLocalCloudDict>?, arr2: Array<ImeLocalCloudDict>?): Boolean {
        // 如果对象引用相同，直接返回相等
        if (arr1 === arr2) return true
        
        // 空指针保护
        if (arr1 == null || arr2 == null) return false
        
        // 长度不一致，直接返回不相等
        if (arr1.size != arr2.size) return false

        // 使用 HashMap 来快速查找对应的字典
        val dict2Map = arr2.associateBy { it.name }

        // 遍历第一个数组，在第二个数组中查找对应的字典并比较
        for (dict1 in arr1) {
            // A name in arr1 that is missing from arr2 makes the arrays differ. If arr2 repeats a
            // name, the map keeps only the last entry for it.
            val dict2 = dict2Map[dict1.name] ?: return false
            // 比较字典的名称和版本号
            if (dict1.name != dict2.name || dict1.version != dict2.version) {
                return false
            }
        }
        
        return true
    }

    /**
     * Only baseDictInfos are converted, in list order; optional dictionaries and tags are not
     * passed on.
     */
    fun toDictInfos(): Array<DictInfo> {
        return baseDictInfos.map {
            val dict = DictInfo()
            dict.id = it.typeId
            dict.path = it.path
            dict.version = it.version
            // Entries flagged inset get the application's AssetManager; the others leave
            // assetManager unset.
            if (it.inset) {
                dict.assetManager = AppContext2.get().assets
            }
            dict
        }.toTypedArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        // 类型不匹配快速返回
        if (other !is DictInfoConfig) return false
        
        // 先比较基础字典数组
        if (!dictsMatch(this.baseDictInfos, other.baseDictInfos)) return false
        
        // 再比较可选字典数组
        if (!dictsMatch(this.optionalDictInfos, other.optionalDictInfos)) return false
        
        return true
    }

    override fun hashCode(): Int {
        // Summing per-entry hashes makes the result independent of order, matching dictsMatch:
        // [a,b] and [b,a] give the same sum.
        var result = baseDictInfos.sumOf { (it.name to it.version).hashCode() }
        result = 31 * result + optionalDictInfos.sumOf { (it.name to it.version).hashCode() }
        return result
    }
}

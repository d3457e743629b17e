/*
 * Helper extensions over the dictionary protobuf messages. They filter, merge and index
 * ImeLocalCloudDicts lists, compare dicts field by field, build the on-disk directory for a
 * dictionary, format log strings, and turn a downloaded ImeDictItem into a stored
 * ImeLocalCloudDict. Filtering goes through toResKind and toDictCategory from the type mappings.
 * Every list operation builds a new message from a builder rather than changing its input, and
 * most of them carry over the source's isExperiment flag.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.EncryptAlgorithmOuterClass.EncryptAlgorithm
import com.tencent.wetype.pb.ImeDictConditionOuterClass.ImeDictCondition
import com.tencent.wetype.pb.ImeDictDownloadItemOuterClass.ImeDictDownloadItem
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.WordTag
import com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts
import com.tencent.wetype.pb.WtGetImeNewHotDictConfig.GetImeNewHotDictConfigResp
import com.tencent.wetype.plugin.hld.abtest.isSameHit
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictJsonItem
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import files.FileUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Read from ImeConfig on every access with no caching; defaults to true when the setting has never
 * been written.
 */
val isDictUpdateSwitchOn: Boolean
    get() = ImeConfig.getBooleanSetting("ime_dict_update_switch", true)

/**
 * Builds a filtered copy only to test it for emptiness, so the result is true when at least one
 * dict maps to the category.
 */
fun ImeLocalCloudDicts.hasDictsOfCategory(type: DictCategory) =
    filterDictsByCategory(type).hasAnyDict()
    
/**
 * Package names are compared without regard to order, so ["a","b"] and ["b","a"] match, because
 * the counts are equal and each name is found in the other list.
 */
fun ImeDictCondition.isSameCondition(other: ImeDictCondition): Boolean {
    return returnKeyTypes == other.returnKeyTypes &&
            description == other.description &&
            packageNamesCount == other.packageNamesCount && packageNamesList.all(other.packageNamesList::contains)
}

/**
 * WordTag entries are protobuf messages, so contains matches on both tag and weight; order does
 * not matter.
 */
fun ImeLocalCloudDict.isSameTags(other: ImeLocalCloudDict): Boolean {
    return tagsCount == other.tagsCount && tagsList.all(other.tagsList::contains)
}

/**
 * Keeps the original order of the matching dicts; the result can be empty but still holds the
 * source's isExperiment.
 */
fun ImeLocalCloudDicts.filterDictsByResKind(type: ResCategory): ImeLocalCloudDicts {
    val builder = ImeLocalCloudDicts.newBuilder()
    cloudDictsList.forEach { dict ->
        if (dict.dictType.toResKind() == type) {
            builder.addCloudDicts(dict)
        }
    }
    // Copied so that a filtered subset keeps the experiment flag of the whole list.
    builder.isExperiment = isExperiment
    return builder.build()
}

fun ImeLocalCloudDicts.filterDictsByCategory(type: DictCategory): ImeLocalCloudDicts {
    val builder = ImeLocalCloudDicts.newBuilder()
    cloudDictsList.forEach { dict ->
        if (dict.dictType.toDictCategory() == type) {
            builder.addCloudDicts(dict)
        }
    }
    builder.isExperiment = isExperiment
    return builder.build()
}

/**
 * Layout is <res path>/<name>/<version>, for example ".../base/3" for name "base" and version 3.
 * The directory is created as a side effect on each call.
 */
fun ImeDictItem.getDictDirPath(): String {
    val path = "${ImeResCenterUtil.getResPathByItem(this)}/${this.name}/${this.version}"
    val dir = FileUtils.toFile(path)
    FileUtils.ensureDirectory(dir)
    return path
}

fun WxImeDictJsonItem.getJsonDictDirPath(): String {
    // Same name/version layout as getDictDirPath, but rooted at the JSON dict cache path.
    val path = "${WxImeDictUtil.getDictCachePath()}/${this.name}/${this.version}"
    val dir = FileUtils.toFile(path)
    FileUtils.ensureDirectory(dir)
    return path
}

/**
 * The suffix is joined to the version segment, not added as a subdirectory: ".../base/3" with
 * "tmp" becomes ".../base/3_tmp". Because getDictDirPath runs first, the unsuffixed directory is
 * created as well, and the suffixed one is not.
 */
fun ImeDictItem.getDictDirPathWithSuffix(suffix: String): String = "${this.getDictDirPath()}_$suffix"

fun ImeDictDownloadItem.downloadInfoString(): String =
    "ImeDictDownloadItem[" +
            "cdnUrl:$cdnUrl" +
            ", md5:$md5" +
            ", cdnKey:$cdnKey" +
            ", decryptMd5:$decryptMd5" +
            ", algorithm:$algorithm" +
            ", compressionMd5:$compressionMd5" +
            ", baseVersion:$baseVersion" +
            "]"

/**
 * Nests the download strings of both the full package and the patch.
 */
fun ImeDictItem.infoString(): String =
    "ImeDictItem[" +
            "name:$name" +
            ", version:$version" +
            ", typeId:$typeId" +
            ", dictType:$dictType" +
            ", timestamp:$timestamp" +
            ", md5:$md5" +
            ", fullItem:${full.downloadInfoString()}" +
            ", patch:${patch.downloadInfoString()}" +
            "]"

fun GetImeNewHotDictConfigResp.respInfoString(): String {
    // Entries are joined with ", " only between items; an empty list yields "dictItems:()".
    val dictItems = buildString {
        dictItemList.forEachIndexed { index, item ->
            if (index != 0) {
                append(", ")
            }
            append("[index:$index, info:${item.infoString()}]")
        }
    }
    return "GetImeNewHotDictConfigResp[interval:$interval, dictItems:($dictItems)]"
}

/**
 * Both NONE and UNDEFINE count as not encrypted, and any other algorithm value counts as
 * encrypted.
 */
fun EncryptAlgorithm.isEncrypted() = this != EncryptAlgorithm.ENCRYPT_ALGORITHM_NONE &&
        this != EncryptAlgorithm.ENCRYPT_ALGORITHM_UNDEFINE

/**
 * Returns false for null. Otherwise every stored field must match, and the tags and the
 * condition's package names are compared without regard to order.
 */
fun ImeLocalCloudDict.isSameDict(dict: ImeLocalCloudDict?): Boolean {
    return (dict != null &&
            this.name == dict.name &&
            this.uniqueID == dict.uniqueID &&
            this.version == dict.version &&
            this.typeId == dict.typeId &&
            this.dictType == dict.dictType &&
            this.timestamp == dict.timestamp &&
            this.md5 == dict.md5 &&
            this.path == dict.path &&
            this.experimentGroupId == dict.experimentGroupId &&
            this.hasCondition() == dict.hasCondition() &&
            this.condition.isSameCondition(dict.condition) &&
            this.isSameTags(dict) &&
            this.extraInfo == dict.extraInfo &&
            this.abtestInfo.isSameHit(dict.abtestInfo))
}

fun ImeLocalCloudDicts.hasAnyDict() =
    !cloudDictsList.isNullOrEmpty()

/**
 * Receiver dicts come first, then other's, with no deduplication, so the same name can appear
 * twice; isExperiment is taken from the receiver only.
 */
fun ImeLocalCloudDicts.mergeDicts(other: ImeLocalCloudDicts) =
    ImeLocalCloudDicts.newBuilder().apply {
        isExperiment = this@mergeDicts.isExperiment
        addAllCloudDicts(this@mergeDicts.cloudDictsList)
        addAllCloudDicts(other.cloudDictsList)
    }.build()

/**
 * Appends one {"name","version"} object per dict to the receiver, keeping any entries already in
 * the array.
 */
fun JSONArray.fillJsonArray(dicts: ImeLocalCloudDicts) {
    dicts.cloudDictsList.forEach {
        val item = JSONObject().apply {
            put("name", it.name)
            put("version", it.version)
        }
        this.put(item)
    }
}

/**
 * When names repeat, the later dict in the list replaces the earlier one.
 */
fun ImeLocalCloudDicts.mapDictsByName(): HashMap<String, ImeLocalCloudDict> = HashMap<String, ImeLocalCloudDict>().also { map ->
    cloudDictsList.forEach { dict ->
        map[dict.name] = dict
    }
}

/**
 * When uniqueIDs repeat, the later dict in the list replaces the earlier one.
 */
fun ImeLocalCloudDicts.mapDictsByUniqueId(): HashMap<String, ImeLocalCloudDict> = HashMap<String, ImeLocalCloudDict>().also { map ->
    cloudDictsList.forEach { dict ->
        map[dict.uniqueID] = dict
    }
}

/**
 * The caller supplies the storage path, which is stored in the result as it is given.
 */
fun ImeDictItem.toLocalCloudDict(path: String): ImeLocalCloudDict =
    ImeLocalCloudDict.newBuilder().apply {
        setName(this@toLocalCloudDict.name)
        setUniqueID(this@toLocalCloudDict.uniqueID)
        setVersion(this@toLocalCloudDict.version)
        setTypeId(this@toLocalCloudDict.typeId)
        setDictType(this@toLocalCloudDict.dictType)
        setTimestamp(this@toLocalCloudDict.timestamp)
        setMd5(this@toLocalCloudDict.md5)
        setPath(path)
        setExperimentGroupId(this@toLocalCloudDict.experimentGroupId.toInt())
        // Condition and abtestInfo are set only when present, so the result's has flags match the
        // source, which is what isSameDict compares.
        if (this@toLocalCloudDict.hasCondition()) {
            setCondition(this@toLocalCloudDict.condition)
        }
        setExtraInfo(this@toLocalCloudDict.extraInfo)
        setSpecialDictSize(this@toLocalCloudDict.specialDictSize)
        setSpecialDictKind(this@toLocalCloudDict.specialDictKind)
        if (this@toLocalCloudDict.hasAbtestInfo()) {
            setAbtestInfo(this@toLocalCloudDict.abtestInfo)
        }

        // Tags are only copied when every tag has a matching weight
        if (this@toLocalCloudDict.tagsCount == this@toLocalCloudDict.weightCount) {
            // Pairs by index: tags [x, y] with weights [5, 7] give WordTag(x, 5) and WordTag(y,
            // 7).
            this@toLocalCloudDict.tagsList.forEachIndexed { index, tag ->
                addTags(WordTag.newBuilder().apply {
                    setTag(tag)
                    setWeight(this@toLocalCloudDict.weightList[index])
                }.build())
            }
        }
    }.build()

/*
 * Helpers that check, filter and convert AB test query responses. isInvalid guards
 * toAbTestExptInfo and toWebAbTestWebExptInfo, and its contract lets them read exptInfos without
 * null checks. toAbTestExptInfo turns engine items into AbTestExptInfo through
 * toAbTestExptInfoItem and toExptInfo. toWebAbTestWebExptInfo collects prefixed client params into
 * JSON. getIntValue and getFloatValue read one parameter through ImeAbTestManager and fall back to
 * a default when it is missing or does not parse.
 */
package com.tencent.wetype.plugin.hld.abtest

import com.google.gson.JsonObject
import com.tencent.wetype.pb.ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo
import com.tencent.wetype.pb.ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item
import com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfo
import com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder
import com.tencent.wetype.pb.WtAbTest.AbExptQueryRsp
import com.tencent.wetype.plugin.keyboard.model.report.AbTestHitInfoForLogReport
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wxhld.info.AbTestExptInfo
import com.tencent.wxhld.info.ExptInfo
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Hits match when experiment, group, hit type and launch layer are all equal; bucketSrc is not
 * compared.
 */
fun ABTestHitedInfo.isSameHit(other: ABTestHitedInfo): Boolean {
    return this.exptId == other.exptId &&
            this.groupId == other.groupId &&
            this.hitTypeValue == other.hitTypeValue &&
            this.launchLayerId == other.launchLayerId
}

// 检查消息中是否包含指定参数key
fun AbExptQueryRsp.containsParamKey(
    paramKey: String,
    selectItemType: SelectItemType
): Boolean {
    // For All, engine items are searched before client items, and the search returns at the first
    // item that has the key.
    val items = when(selectItemType) {
        SelectItemType.EngineItem -> this.exptInfos.engineItemList
        SelectItemType.ClientItem -> this.exptInfos.clientItemList
        SelectItemType.All -> this.exptInfos.engineItemList + this.exptInfos.clientItemList
    }
    items.forEach { item ->
        if (item.paramsMap.containsKey(paramKey)) {
            return true
        }
    }
    return false
}

// 做一层封装，支持value为空的场景
fun getFloatValue(params: String, defaultValue: Float = 0f, selectItemType: SelectItemType = SelectItemType.ClientItem): Float {
    val strValue = ImeAbTestManager.getAbTestParam(params, itemType = selectItemType).value
    // A missing value logs a warning, while an unparsable value below only logs at verbose level;
    // both return defaultValue.
    if (strValue == null) {
        warnTag("ImeAbTestEx", "getFloatValueWithParamKey $params value is null")
        return defaultValue
    }
    // For example "1.5" gives 1.5f and "abc" gives defaultValue.
    val intValue = strValue.toFloatOrNull()
    if (intValue == null) {
        verboseTag("ImeAbTestEx", "getFloatValueWithParamKey $params failed to convert '$strValue' to Int, using default")
        return defaultValue
    }
    return intValue
}

fun getIntValue(params: String, defaultValue: Int = 0, selectItemType: SelectItemType = SelectItemType.ClientItem): Int {
    val strValue = ImeAbTestManager.getAbTestParam(params, itemType = selectItemType).value
    if (strValue == null) {
        warnTag("ImeAbTestEx", "getIntValueWithParamKey $params value is null")
        return defaultValue
    }
    // toIntOrNull does not trim or round, so "3" gives 3 but "3.0" or " 3" gives defaultValue.
    val intValue = strValue.toIntOrNull()
    if (intValue == null) {
        verboseTag("ImeAbTestEx", "getIntValueWithParamKey $params failed to convert '$strValue' to Int, using default")
        return defaultValue
    }
    return intValue
}

@OptIn(ExperimentalContracts::class)
fun isInvalid(rsp: AbExptQueryRsp?): Boolean {
    contract {
        returns(false) implies (rsp != null)
    }
    if (rsp == null) {
        fatalTag("ImeAbTestEx", "AbExptQueryRsp is null")
        return true
    }
    // Any nonzero status code counts as a failed response.
    if (rsp.status.code != 0) {
        fatalTag("ImeAbTestEx", "isInvalid info invalid, code = ${rsp.status.code}, message = ${rsp.status.message}")
        return true
    }
    if (rsp.exptInfos == null) {
        fatalTag("ImeAbTestEx", "isInvalid exptInfos is null")
        return true
    }
    return false
}

fun AbExptQueryRsp.filterByParamKeys(
    paramKeys: List<String>,
    selectItemType: SelectItemType
): AbExptQueryRsp {
    val newExptInfoBuilder = ABTestHitDetailInfo.newBuilder()
    // 去掉包含全部指定参数key的条目
    val filterItem: (List<Item>) -> List<Item> = { oldItems ->
        oldItems.filter {
            val params = it.paramsMap

            // An item is kept if it has no params or lacks at least one key. With keys [a, b], {a,
            // b, c} is dropped and {a} is kept. With an empty paramKeys, every item that has
            // params is dropped.
            params == null ||
                    params.isEmpty() ||
                    (paramKeys.isNotEmpty() && paramKeys.any {param -> !params.containsKey(param) })
        }
    }

    // Only the selected list is filtered; the other list is copied unchanged.
    when(selectItemType) {
        SelectItemType.EngineItem -> {
            newExptInfoBuilder.addAllClientItem(this.exptInfos.clientItemList)
            newExptInfoBuilder.addAllEngineItem(filterItem(this.exptInfos.engineItemList))
        }
        SelectItemType.ClientItem -> {
            newExptInfoBuilder.addAllEngineItem(this.exptInfos.engineItemList)
            newExptInfoBuilder.addAllClientItem(filterItem(this.exptInfos.clientItemList))
        }
        SelectItemType.All -> {
            newExptInfoBuilder.addAllEngineItem(filterItem(this.exptInfos.engineItemList))
            newExptInfoBuilder.addAllClientItem(filterItem(this.exptInfos.clientItemList))
        }
    }

    // The new response is given only the original status and the rebuilt exptInfos.
    return AbExptQueryRsp.newBuilder()
        .setStatus(this.status)
        .setExptInfos(newExptInfoBuilder.build())
        .build()
}

fun AbExptQueryRsp?.toAbTestExptInfo(): AbTestExptInfo? {
    if (isInvalid(this)) {
        fatalTag("ImeAbTestEx", "toAbTestExptInfo AbExptQueryRsp is invalid")
        return null
    }
    // An empty engine list returns null instead of an empty AbTestExptInfo.
    val engineItems = this.exptInfos.engineItemList.takeIf { !it.isNullOrEmpty() } ?: run {
        fatalTag("ImeAbTestEx", "toAbTestExptInfo engineItems is null or empty")
        return null
    }
    val exptInfo = AbTestExptInfo()
    // Each engine item gives one converted item, in the same order.
    exptInfo.items = engineItems.map {
        it.toAbTestExptInfoItem()
    }.toTypedArray()

    return exptInfo
}

fun ABTestHitDetailInfo.Item.toAbTestExptInfoItem(): AbTestExptInfo.Item {
    val item = AbTestExptInfo.Item()
    item.expt_info = this.exptInfo.toExptInfo()
    item.params = this.paramsMap
    return item
}

fun ABTestHitedInfoOrBuilder.toReportInfo(): AbTestHitInfoForLogReport {
    // The Int fields are widened to Long for the report, and bucketSrc is passed through as is.
    return AbTestHitInfoForLogReport(
        expt = exptId.toLong(),
        group = groupId.toLong(),
        hit_type = hitTypeValue.toLong(),
        launch_layer_id = launchLayerId.toLong(),
        bucket_src = bucketSrc
    )
}

fun ABTestHitedInfo.toExptInfo(): ExptInfo {
    val exptInfo = ExptInfo()
    exptInfo.expt_id = this.exptId
    exptInfo.group_id = this.groupId
    // This is the raw numeric value of the hit type enum.
    exptInfo.hit_type = this.hitTypeValue
    exptInfo.launch_layer_id = this.launchLayerId
    return exptInfo
}

fun AbExptQueryRsp?.toWebAbTestWebExptInfo(): JsonObject? {
    if (isInvalid(this)) {
        fatalTag("ImeAbTestEx", "toWebAbTestWebExptInfo AbExptQueryRsp is invalid")
        return null
    }
    // Only client items are used here, whereas toAbTestExptInfo uses engine items.
    val oriItems = this.exptInfos.clientItemList.takeIf { !it.isNullOrEmpty() } ?: run {
        fatalTag("ImeAbTestEx", "toWebAbTestWebExptInfo oriItems is null or empty")
        return null
    }
    val retObj = JsonObject()
    oriItems.forEach {
        val paramMap = it.paramsMap
        for (key in paramMap.keys) {
            // Only keys with this prefix are copied. If two items share a key, the later item's
            // value replaces the earlier one in the JsonObject.
            if (key.startsWith("mmkb_cli_web_")) {
                retObj.addProperty(key, paramMap[key])
            }
        }
    }
    return retObj
}

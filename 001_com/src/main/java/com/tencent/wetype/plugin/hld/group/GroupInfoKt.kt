/*
 * Extension helpers over the protobuf group messages: equality checks between two group or device
 * snapshots, and converters that render a group as a JSON object, an Android Bundle or a log
 * string. isSameGroupInfo builds a uin-keyed map from the receiver's member list and checks each
 * member of the other group against it through isSameDeviceInfo. hasFuncSwitch and isValidGroup
 * both treat group id 0 as no group. No state is shared, so the functions need no call order.
 */
package com.tencent.wetype.plugin.hld.group

import android.os.Bundle
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.log.StringUtils.isSameText

/**
 * Two nulls match and a single null does not; otherwise name, platform, file-transfer support and
 * client version must all agree, with text compared through isSameText, while bindTime is ignored.
 */
fun GetGroupInfo.GroupDeviceInfo?.isSameDeviceInfo(other: GetGroupInfo.GroupDeviceInfo?): Boolean {
    if (this == null && other == null) return true
    if (this == null || other == null) return false
    if (!isSameText(name, other.name)) return false
    if (platform != other.platform) return false
    if (supportFileTransfer != other.supportFileTransfer) return false
    if (!isSameText(clientVersion, other.clientVersion)) return false
    return true
}

fun GetGroupInfo.GroupInfo?.isSameGroupInfo(new: GetGroupInfo.GroupInfo?, withMsgVersion: Boolean = true): Boolean {
    if (this == null && new == null) return true
    // A missing group and a group with id 0 count as the same
    if (this == null && (new?.groupId ?: 0L) == 0L) return true
    // Mirrors the check above: a null new group matches an old group whose id is 0.
    if (new == null && (this?.groupId ?: 0L) == 0L) return true
    if (this == null || new == null) return false
    if (groupId != new.groupId) return false
    if (funcSwitch != new.funcSwitch) return false
    // Passing false ignores hot-word and clipboard version changes, so only id, switches and
    // members decide equality.
    if (withMsgVersion) {
        if (this.userHotWords.version != new.userHotWords.version) {
            return false
        }
        if (this.clipboardMsg.version != new.clipboardMsg.version) {
            return false
        }
    }
    // Equal counts plus the lookup below compare members by uin regardless of order, for example
    // old [1,2] and new [2,1] match while new [1,3] fails on uin 3.
    if (listCount != new.listCount) return false
    val thisMap = hashMapOf<Long, GetGroupInfo.GroupDeviceInfo?>()
    this.listList.forEach {
        thisMap[it.uin] =  it.deviceInfo
    }
    new.listList.forEach {
        // containsKey is needed because a uin stored with a null deviceInfo and an absent uin both
        // read back null from the map.
        if (!thisMap.containsKey(it.uin) || !thisMap[it.uin].isSameDeviceInfo(it.deviceInfo)) return false
    }
    return true
}

/**
 * Binary payloads are shown only by byte size, and any exception while formatting yields the fixed
 * fallback string instead of propagating.
 */
fun GetGroupInfo.GetGroupInfoRsp.toRspLogString(): String {
    return runCatching {
        this.group?.let { info ->
            val clipboardMsg = info.clipboardMsg?.let {
                "from_uin:${it.fromUin}" +
                        ",type:${it.type}" +
                        ",version:${it.version}" +
                        ",expire_at:${it.expireAt}" +
                        ",expiration:${it.expiration}" +
                        ",binary_data:${it.binaryData?.size()}"
            } ?: "null"
            val userHotWordsStr = info.userHotWords?.let {
                "version:${it.version}" +
                        ",data:${it.data?.size()}"
            } ?: "null"
            val transInvite = info.pendingTransferInvite?.let {
                "transfer_code:${it.transferCode}" +
                        ",device_name:${it.deviceName}" +
                        ",sender_uin:${it.senderUin}" +
                        ",send_time:${it.sendTime}" +
                        ",platform:${it.platform}"
            } ?: "null"
            "GetGroupInfoRsp[" +
                    "group_id:${info.groupId}" +
                    ",func_switch:${info.funcSwitch}" +
                    ",list:${info.listCount}" +
                    ",clipboard_msg:[$clipboardMsg]" +
                    ",userHotWordsStr:[$userHotWordsStr]" +
                    ",pending_transfer_invite:[$transInvite]" +
                    "]"
        } ?: "GetGroupInfoRsp[group:null]"
    }.getOrDefault("GetGroupInfoRsp[getOrDefault]")
}

/**
 * Produces groupId and funcSwitch, plus a bounds array only when members exist; each entry has a
 * uin and, when deviceInfo is non-null, its name and platform.
 */
fun GetGroupInfo.GroupInfo.toMap(): JsonObject {
    val result = mutableMapOf<String, JsonElement>()
    result["groupId"] = JsonPrimitive(groupId)
    result["funcSwitch"] = JsonPrimitive(funcSwitch)
    if (this.listList.isNotEmpty()) {
        val boundInfoMaps = mutableListOf<JsonObject>()
        this.listList.forEach {
            val boundInfoMap = mutableMapOf<String, JsonElement>()
            boundInfoMap["uin"] = JsonPrimitive(it.uin)
            it.deviceInfo?.let { deviceInfo ->
                val deviceInfoMap = mutableMapOf<String, JsonElement>()
                deviceInfoMap["name"] = JsonPrimitive(deviceInfo.name)
                deviceInfoMap["platform"] = JsonPrimitive(deviceInfo.platform)
                boundInfoMap["deviceInfo"] = JsonObject(deviceInfoMap)
            }
            boundInfoMaps.add(JsonObject(boundInfoMap))
        }
        result["bounds"] = JsonArray(boundInfoMaps)
    }
    return JsonObject(result)
}

/**
 * A group id of 0 marks an absent or unbound group.
 */
val GetGroupInfo.GroupInfo.isValidGroup: Boolean
    get() {
        return groupId != 0L
    }

fun GetGroupInfo.GroupInfo?.hasFuncSwitch(flag: Int): Boolean {
    if (this == null) return false
    if (groupId == 0L) return false
    // True only when every bit of flag is set, for example funcSwitch 0b101 with flag 0b100 is
    // true, but with flag 0b110 the masked 0b100 differs, so false; a flag of 0 is true for any
    // valid group.
    return (funcSwitch and flag.toLong()) == flag.toLong()
}

/**
 * Ids are written as strings while funcSwitch stays a long, and bounds is added only when members
 * exist, so readers must handle its absence; unlike toMap, each device also carries bindTime.
 */
fun GetGroupInfo.GroupInfo.setRNBundle(bundle: Bundle) {
    bundle.putString("groupId", groupId.toString())
    bundle.putLong("funcSwitch", funcSwitch)
    if (this.listList.isNotEmpty()) {
        val boundInfos = ArrayList<Bundle>()
        this.listList.forEach {
            val boundInfo = Bundle()
            boundInfo.putString("uin", it.uin.toString())
            it.deviceInfo?.let { deviceInfo ->
                val deviceInfoBundle = Bundle()
                deviceInfoBundle.putString("name", deviceInfo.name)
                deviceInfoBundle.putInt("platform", deviceInfo.platform)
                deviceInfoBundle.putLong("bindTime", deviceInfo.bindTime)
                boundInfo.putBundle("deviceInfo", deviceInfoBundle)
            }
            boundInfos.add(boundInfo)
        }
        bundle.putParcelableArrayList("bounds", boundInfos)
    }
    IntentLogger.debugLazyTag(ImeGroupMgr.TAG) { "getRNBundle bundle:${this.toLogString()}" }
}

/**
 * Only the versions of clipboardMsg and userHotWords are included, not their contents, and members
 * are joined with "; ".
 */
fun GetGroupInfo.GroupInfo.toLogString(): String {
    val groupId = this.groupId
    val funcSwitch = this.funcSwitch
    val bounds = this.listList?.joinToString(
        separator = "; ",
        transform = {
            "[uin:${it.uin}, name:${it.deviceInfo.name}, platform:${it.deviceInfo.platform}, bindTime:${it.deviceInfo.bindTime}]"
        }
    )
    val clipboardMsg = this.clipboardMsg?.version
    val userHotWords = this.userHotWords?.version
    return "Group[groupId:$groupId, funcSwitch:$funcSwitch, boundInfo:$bounds, clipboardMsg:$clipboardMsg, userHotWords:$userHotWords]"
}

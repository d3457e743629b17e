/*
 * Collects app, device and IME state into payloads for React Native, in two shapes: a Gson
 * JsonObject and a bridge WritableMap. The two builders overlap but are not identical. Only the
 * JSON form carries deviceType, the optional aiChatDeepGuideTips and a nested extraInfo.wxScene,
 * while only the map carries isMigrationTipShow and isMiTablet. buildInfoWithChatClient extends
 * the map form with a nested chatClientInfo. Every call reads current state again, so a result
 * reflects the moment it was built.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import android.content.Context
import app.log.AppBuildInfo
import app.log.DeviceInfo
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.google.gson.JsonObject
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.MigrationAssistantService
import com.tencent.wetype.plugin.hld.reactnative.model.RNChatClientInfo
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.VolumeStateProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import zenvolio.toWritableMap

/**
 * 1. 组装基本信息的消息体 (JsonObject 格式)
 */
fun buildInfoJson(context: Context): JsonObject {
    val infoObj = JsonObject()
    // vid is sent as a string in both builders, not as a number.
    infoObj.addProperty("vid", ImeBusinessMgr.validUin.toString())
    infoObj.addProperty("appversion", AppBuildInfo.versionName)
    infoObj.addProperty("versionCode", AppBuildInfo.versionCode)
    infoObj.addProperty("os", "android")
    infoObj.addProperty("appName", "系统输入法")
    infoObj.addProperty("darkMode", KeyboardLayoutHelper.isDarkMode())
    infoObj.addProperty("rnDebug", ImeDebugConfig.isEnableRnUseDevBundle())
    infoObj.addProperty("nativeDebug", ImeDebugConfig.isInternalBuild())
    infoObj.addProperty("deviceName", DeviceInfo.getDeviceName())
    infoObj.addProperty("systemVolumeMode", VolumeStateProvider.getSystemVolumeMode())
    infoObj.addProperty("deviceType", DeviceInfo.getDeviceType())
    infoObj.addProperty("androidAppChannel", WxElroDex.getChannel())
    infoObj.addProperty("isAiChatExamineMode", FeatureUtil.isHuaweiChannelAiChatExamineMode())
    val aiChatDeepGuideTips = FeatureUtil.getFeatureWebAiChatDeepGuideTips()
    // The key is left out entirely when the tips string is empty, so readers must treat it as
    // optional.
    if (aiChatDeepGuideTips.isNotEmpty()) {
        infoObj.addProperty("aiChatDeepGuideTips", aiChatDeepGuideTips)
    }

    val extraInfoObj = JsonObject()
    // The first matching check wins: if the chat check is true the value is 1 regardless of the
    // other two; no match gives 0.
    val wxScene = when {
        ThirdPartyAppDetector.isWeChatChat() -> 1
        ThirdPartyAppDetector.isWeChatMomentComments() -> 2
        ThirdPartyAppDetector.isWeChatGzhComments() -> 3
        else -> 0
    }
    extraInfoObj.addProperty("wxScene", wxScene)

    // wxScene is nested under extraInfo rather than placed at the top level of the payload.
    infoObj.add("extraInfo", extraInfoObj)

    return infoObj
}

/**
 * 2. 组装基本信息的 WritableMap
 */
fun buildInfoMap(context: Context): WritableMap {
    val infoMap = Arguments.createMap()
    infoMap.putString("vid", ImeBusinessMgr.validUin.toString())
    infoMap.putString("appversion", AppBuildInfo.versionName)
    infoMap.putInt("versionCode", AppBuildInfo.versionCode)
    infoMap.putString("os", "android")
    infoMap.putString("appName", "系统输入法")
    infoMap.putBoolean("darkMode", KeyboardLayoutHelper.isDarkMode())
    infoMap.putBoolean("rnDebug", ImeDebugConfig.isEnableRnUseDevBundle())
    infoMap.putBoolean("nativeDebug", ImeDebugConfig.isInternalBuild())
    infoMap.putString("deviceName", DeviceInfo.getDeviceName())
    infoMap.putInt("systemVolumeMode", VolumeStateProvider.getSystemVolumeMode())
    infoMap.putInt("androidAppChannel", WxElroDex.getChannel())
    infoMap.putBoolean("isAiChatExamineMode", FeatureUtil.isHuaweiChannelAiChatExamineMode())
    infoMap.putBoolean("isMigrationTipShow", MigrationAssistantService.isShowMigrationTips())
    infoMap.putBoolean("isMiTablet", WindowUtils.isMiTablet())
    return infoMap
}

/**
 * 3. 获取当前信息，并包含 RNChatClientInfo (绑定在 infoMap 中)
 */
fun buildInfoWithChatClient(context: Context): ReadableMap {
    val infoMap = buildInfoMap(context)
    // A new RNChatClientInfo is created on each call, converted with toWritableMap and nested
    // under chatClientInfo. The returned object is the same map that buildInfoMap built.
    val chatClientInfo = RNChatClientInfo()
    val chatClientMap = chatClientInfo.toWritableMap()
    infoMap.putMap("chatClientInfo", chatClientMap)
    return infoMap
}

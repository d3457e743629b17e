/*
 * Serializable snapshot of client details, with defaults drawn from build info, the feedback user
 * agent, dictionary info and the current main keyboard.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.feedback.FeedbackManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import kotlinx.serialization.Serializable
import app.serialization.IntSerializer

/**
 * Default expressions run on every construction that omits them, so dicts and keyboardSource
 * reflect state at that moment.
 */
@Serializable
data class RNChatClientInfo(
    val appver: String = AppBuildInfo.VERSION_NAME,
    val enginever: String = AppBuildInfo.ENGINE_VERSION,
    val device: String = FeedbackManager.buildUserAgent(),
    @Serializable(with = IntSerializer::class)
    val platform: Int = 1,
    val channelid: String = "unknown",
    val dicts: String = WxImeDictUtil.getDictInfoJson(),
    val keyboardSource: String = KeyboardType.getDisplayName(ImeKeyboardSwitch.currentMainKeyboard()),
)

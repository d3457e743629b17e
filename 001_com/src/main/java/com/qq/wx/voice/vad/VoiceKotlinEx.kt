/*
 * Extension that reads three raw resources, a UTF-8 config text plus model and cmvn byte blobs,
 * and passes them with a fixed name to NNVad's Init, logging and returning its result code.
 */
package com.qq.wx.voice.vad

import app.log.AppContext2
import com.tencent.wetype.plugin.resources.ResourceIds
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import java.nio.charset.StandardCharsets

fun NNVad.defaultInit(): Int {
    val resources = AppContext2.getContext().resources
    // use closes each stream even if reading throws.
    val configContent = resources.openRawResource(ResourceIds.configure_16k_20221221_online).use { inputStream ->
        val bytes = ByteArray(inputStream.available())
        inputStream.read(bytes)
        @Suppress("ByteArrayToStringInvocation")
        String(bytes, StandardCharsets.UTF_8)
    }
    val modelData = resources.openRawResource(ResourceIds.model_16k_20210121_iter07).use { inputStream ->
        val bytes = ByteArray(inputStream.available())
        inputStream.read(bytes)
        bytes
    }
    val cmvnData = resources.openRawResource(ResourceIds.cms_16k_40dim_chi).use { inputStream ->
        val bytes = ByteArray(inputStream.available())
        inputStream.read(bytes)
        bytes
    }
    return Init(configContent, "wx_asr_vad", modelData, cmvnData).also {
        IntentLogger.warnTag(TAG, "defaultInit result = $it")
    }
}

/**
 * File-private, so this TAG does not clash with other top-level TAGs in the package.
 */
private const val TAG = "VoiceKotlinEx"

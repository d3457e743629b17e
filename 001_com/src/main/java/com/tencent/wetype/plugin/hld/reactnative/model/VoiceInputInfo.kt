/*
 * Carries the voice input settings exchanged with the React Native side. Each constructor default
 * reads the current value from the settings helpers, so an instance built with no arguments
 * mirrors the stored state. setItemInfo writes back only the settings whose keys appear in the
 * given map.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.voice.VoiceInputDialectInfo
import com.tencent.wetype.plugin.hld.voice.VoiceLanguageManager
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceManager
import app.beltalio.SceneType
import kotlinx.serialization.Serializable

/**
 * 语音输入设置项, 每个变量为一个输入设置项
 * @param isEnableOfflineSpeech 是否启用离线语音识别
 */
@Serializable
data class VoiceInputInfo(
    val voiceIconShowTimeIndex: Int = KeyboardPaddingManager.VoiceIconShowTimeInKeyboard.getSentinelState(ImeSettingUtil.getVoiceShowTimeInKeyboard()),
    val voiceInputPunctuationIndex: Int = KeyboardPaddingManager.PunctuationModeHelper.mapPunctuationMode(ImeSettingUtil.getVoiceInputPunctuation()),
    val isEnableVoiceInputLongClickTrigger: Boolean = ImeSettingUtil.isVoiceInputLongClickTriggerEnabled(),
    val voiceInputLanguageType: Int = ImeSettingUtil.getCurrentVoiceLanguageType().type,
    val voiceInputDialectInfo: List<VoiceInputDialectInfo> = VoiceLanguageManager.INSTANCE.getDialects(),
    val voiceInputSupportDialectList: List<String> = VoiceLanguageManager.INSTANCE.getSupportedDialectCodes(),
    val openVoiceLanguageSelectMode: Boolean = VoiceLanguageManager.INSTANCE.isDialectSupported(),
    val isEnableOfflineSpeech: Boolean = OfflineVoiceManager.isOfflineResourceReady()
) {
    /**
     * The map only decides which settings are written, and the values come from this instance's
     * properties, so the instance must already hold the new values. Absent keys leave those
     * settings untouched, and an empty map writes nothing.
     */
    fun setItemInfo(infoMap: ReadableMap) {
        if (infoMap.hasKey("voiceIconShowTimeIndex")) {
            // Only an index of exactly 1 passes true; 0, 2 or any other index passes false.
            ToolbarMgr.addToolbarItem(1, voiceIconShowTimeIndex == 1, reportScene = SceneType.scene_app_action)
        }
        if (infoMap.hasKey("voiceInputPunctuationIndex")) {
            KeyboardPaddingManager.PunctuationModeHelper.applyPunctuationMode(voiceInputPunctuationIndex)
        }

        if (infoMap.hasKey("isEnableVoiceInputLongClickTrigger")) {
            ImeSettingUtil.setVoiceInputLongClickTriggerEnabled(isEnableVoiceInputLongClickTrigger)
        }

        if (infoMap.hasKey("voiceInputLanguageType")) {
            // On each update the change source is set before the language type.
            ImeSettingUtil.setVoiceLanguageChangeSource(1)
            ImeSettingUtil.setVoiceLanguageType(voiceInputLanguageType)
        }

    }
}

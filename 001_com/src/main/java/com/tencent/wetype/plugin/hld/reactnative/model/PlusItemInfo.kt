/*
 * Carries the on/off state of ten input-method features between the settings store and a React
 * Native bridge map. Each property defaults to what ImeSettingUtil currently reports, so an
 * instance built with only some fields keeps the stored values for the rest. setItemInfo pushes
 * fields back to ImeSettingUtil, picking which ones by the keys of a ReadableMap.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import kotlinx.serialization.Serializable

/**
 * Defaults are evaluated at construction, so kotlinx decoding of input that omits a field fills it
 * by reading the current setting.
 */
@Serializable
data class PlusItemInfo(
    val isEnableSmartSpelling: Boolean = ImeSettingUtil.isEnableSmartSpelling(),
    val isEnableQuickSend: Boolean = ImeSettingUtil.isEnableQuickSend(),
    val isEnableStickerRecommend: Boolean = ImeSettingUtil.isEnableStickerRecommend(),
    val isEnableSpellingCorrect: Boolean = ImeSettingUtil.isEnableSpellingCorrect(),
    val isEnableRewriteRecommend: Boolean = ImeSettingUtil.isEnableRewriteRecommend(),
    val isEnableKaomoji: Boolean = ImeSettingUtil.isEnableKaomoji(),
    val isEnableAskAI: Boolean = ImeSettingUtil.isEnableAskAI(),
    val isEnableSmallEmoji: Boolean = ImeSettingUtil.isEnableSmallEmoji(),
    val isEnableTextPoster: Boolean = ImeSettingUtil.isEnableTextPoster(),
    val isEnableTextPolish: Boolean = ImeSettingUtil.isEnableTextPolish(),
) {
    // Stores this item's values for every key present in the map.
    fun setItemInfo(infoMap: ReadableMap) {
        // The map is checked only for key presence. The value written is this object's property,
        // so the map's own value is never read, and a defaulted property writes back the setting
        // it came from.
        if (infoMap.hasKey("isEnableSmartSpelling")) {
            ImeSettingUtil.setEnableSmartSpelling(isEnableSmartSpelling)
        }
        if (infoMap.hasKey("isEnableQuickSend")) {
            ImeSettingUtil.setEnableQuickSend(isEnableQuickSend)
        }
        if (infoMap.hasKey("isEnableStickerRecommend")) {
            ImeSettingUtil.setEnableStickerRecommend(isEnableStickerRecommend)
        }
        if (infoMap.hasKey("isEnableSpellingCorrect")) {
            ImeSettingUtil.setEnableSpellingCorrect(isEnableSpellingCorrect)
        }
        if (infoMap.hasKey("isEnableRewriteRecommend")) {
            ImeSettingUtil.setEnableRewriteRecommend(isEnableRewriteRecommend)
        }
        if (infoMap.hasKey("isEnableKaomoji")) {
            ImeSettingUtil.setEnableKaomoji(isEnableKaomoji)
        }
        if (infoMap.hasKey("isEnableSmallEmoji")) {
            ImeSettingUtil.setEnableSmallEmoji(isEnableSmallEmoji)
        }
        if (infoMap.hasKey("isEnableTextPoster")) {
            ImeSettingUtil.setEnableTextPoster(isEnableTextPoster)
        }
        if (infoMap.hasKey("isEnableTextPolish")) {
            ImeSettingUtil.setEnableTextPolish(isEnableTextPolish)
        }
        // A key absent from the map leaves its setting untouched, so an empty map changes nothing.
        if (infoMap.hasKey("isEnableAskAI")) {
            ImeSettingUtil.setEnableAskAI(isEnableAskAI)
        }
    }
}

/*
 * Holds one sticker suggestion for a request text and turns it into a CandidateWithExtra for the
 * candidate bar. displayText and searchKeyword each take the first item carrying a non-empty value
 * and fall back to reqText when no item has one. toCandidate first picks the label from config
 * switches, then picks a sentiment from bubbleIconId or the first item, and gets the color pair
 * from resolveColors. The two companion helpers need no instance.
 */
package com.tencent.wetype.plugin.hld.sticker

import android.text.TextUtils
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.utils.ApngCache
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.CloudExpressionCandidate

class StickerCandidate(
    val type: Int,
    val reqText: String,
    var bubbleText: String,
    var bubbleIconId: String,
    val count: Int,
    var items: List<LocalExpressionCandidate>,
    var maxCount: Int? = 7,
    val timestamp: Long = 0L,
    var cacheTime: Long = 0L,
    var position: Int,
    val isSupported: Boolean = false,
    var cardStyle: Int = 0,
    var result_id: String = "",
    val isSearchable: Boolean = false,
    var ip: String = "",
    var isSendEnabled: Boolean = false
) {
    /**
     * The first item with non-empty text wins. For example, items with texts null, "" and "hi"
     * give "hi", and a list with no such item gives reqText.
     */
    val displayText: String
        get() = items.firstOrNull { it.text.isNullOrEmpty().not() }?.text ?: reqText

    val searchKeyword: String
        get() = resolveSearchKeyword(items, reqText)

    /**
     * An empty items list gives false, even when reqText is set.
     */
    fun hasSearchKeyword(): Boolean = items.any { it.searchKeyWord.isNullOrEmpty().not() }

    fun toCandidate(): CandidateWithExtra {
        // The dynamic-sticker config switch is checked before the A/B setting. An empty A/B key
        // falls back to bubbleText, and then to displayText.
        val showText = when {
            ImeConfig.isFunctionAllowDynamicStickerKey() -> "表情配图"
            StickerAbTestManager.isStickerShowEnabled() -> {
                StickerAbTestManager.getStickerShowKey().let { configuredKey ->
                    if (configuredKey.isEmpty()) {
                        bubbleText.ifEmpty { displayText }
                    } else configuredKey
                }
            }
            else -> bubbleText.ifEmpty { displayText }
        }
        val firstItem = items.firstOrNull()
        // A non-empty bubbleIconId takes precedence over the first item's sentiment. With neither
        // an icon id nor any item, the sentiment is "0".
        val sentimentValue = bubbleIconId.ifEmpty { firstItem?.sentiment ?: "0" }
        // Only bit 0 of this flag is used below. For example, 3 has it set and 2 does not.
        val iconFlag = firstItem?.icon_flag ?: 0

        WxElroDex.logDebug("toCandidateWithExtra") { "toCandidateWithExtra: $bubbleText $displayText $sentimentValue ${iconFlag and 1 == 1}" }

        val sentimentColors = resolveColors(sentimentValue, iconFlag and 1 == 1)

        return CandidateWithExtra.create(
            reqText,
            showText,
            sentimentColors,
            position,
            items,
            cardStyle,
            ip
        ).apply {
            setTopWord(isSendEnabled)
        }
    }

    companion object {
        /**
         * Non-digit sentiments map to 0. When forceSentimentFlag is set, the sentiment mapping is
         * used even if the sentiment color setting is off; without it, the off setting gives the
         * fixed happy color pair. Any exception falls back to the mapping for 0, so a digit string
         * too large for Int, such as "99999999999", also gives 0.
         */
        fun resolveColors(
            sentiment: String,
            forceSentimentFlag: Boolean
        ): Pair<String, String?> {
            return try {
                val sentimentInt = if (TextUtils.isDigitsOnly(sentiment)) sentiment.toInt() else 0
                if (forceSentimentFlag) {
                    KeyboardPaddingManager.PanelEntryMapper.getIconKeyPair(sentimentInt)
                } else if (ImeSettingUtil.isSentimentColorEnabled().not()) {
                    Pair(
                        ApngCache.CandidateIcon.STICKER_HAPPY_COLOR.value,
                        ApngCache.CandidateIcon.STICKER_HAPPY_COLOR_DARK.value
                    )
                } else KeyboardPaddingManager.PanelEntryMapper.getIconKeyPair(sentimentInt)
            } catch (e: Exception) {
                KeyboardPaddingManager.PanelEntryMapper.getIconKeyPair(0)
            }
        }

        /**
         * Searches items in list order for the first non-empty searchKeyWord and returns reqText
         * when none is found.
         */
        fun resolveSearchKeyword(
            items: List<CloudExpressionCandidate>,
            reqText: String
        ): String =
            items.firstOrNull { it.searchKeyWord.isNullOrEmpty().not() }
                ?.searchKeyWord
                ?.takeIf { it.isNotEmpty() }
                ?: reqText
    }
}

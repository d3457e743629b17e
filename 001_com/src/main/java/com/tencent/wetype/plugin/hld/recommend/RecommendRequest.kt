/*
 * Holds one recommendation request: the query content, its position, the candidate items, the
 * scene and the source type. It turns these into a CandidateWithExtra for display. The first item
 * drives the primary text, the special-type check, the icon and the intent. With no items these
 * fall back to the query's display text, source 0, icon 10009 and an empty intent.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.text.TextUtils
import com.tencent.wetype.pb.WtBookvideo.WBBookVideoScene
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import app.log.StringUtils

/** Fields are read both as properties and through the getters; the JVM names keep the two apart. */
class RecommendRequest(
    @get:JvmName("reqContentValue") val reqContent: RecommendSearchContent,
    @get:JvmName("positionValue") val position: Int,
    @get:JvmName("itemsValue") val items: List<CloudWeReadCandidate>,
    @get:JvmName("sceneValue") val scene: WBBookVideoScene?,
    @get:JvmName("sourceTypeValue") val sourceType: Int,
) {
    fun getSourceType(): Int {
        return sourceType
    }

    fun getItems(): List<CloudWeReadCandidate> {
        return items
    }

    fun getReqContent(): RecommendSearchContent {
        return reqContent
    }

    fun getPosition(): Int {
        return position
    }

    fun getScene(): WBBookVideoScene? {
        return scene
    }

    fun getPrimaryText(): String {
        // A first item with hint "abc" gives "abc"; an empty or null hint, or no items, gives
        // reqContent's display text.
        val displayText = items.firstOrNull()?.hintText?.ifEmpty { null } ?: reqContent.getDisplayText()
        return displayText
    }

    /**
     * Recomputed on every read, so it follows the current first item.
     */
    @get:JvmName("primaryTextValue")
    val primaryText: String
        get() = getPrimaryText()

    fun isSpecialType(): Boolean {
        // An empty list gives null, which is not 9, so the result is false.
        return items.firstOrNull()?.source == 9
    }

    fun toCandidate(): CandidateWithExtra {
        val hintText = getPrimaryText()
        val source = items.firstOrNull()?.source ?: 0
        val iconId = items.firstOrNull()?.iconId ?: 10009
        val intentId = items.firstOrNull()?.intentId.orEmpty()
        // Scene maps to realType in two steps: QuickSend goes to 1 and then 5, Exact to 2 and then
        // 6, and null or any other scene to 0 and then 3.
        val type = when (scene) {
            WBBookVideoScene.QuickSend -> 1
            WBBookVideoScene.Exact -> 2
            else -> 0
        }
        val realType = when (type) {
            1 -> 5
            2 -> 6
            else -> 3
        }
        // True when the first item's hint and nickname match by StringUtils.isSameText; false with
        // no items.
        val isAuthor = items.firstOrNull()?.let { StringUtils.isSameText(it.hintText, it.nickname) } ?: false
        return CandidateWithExtra.getFilledText(reqContent.getDisplayText(), hintText, realType, resolvePair(iconId), isAuthor, sourceType, intentId)
    }

    companion object {

        fun resolvePair(iconId: Int): Pair<String, String?> {
            return KeyboardPaddingManager.PanelEntryMapper.getIconKeyPair(iconId)
        }

        fun resolvePairFromString(type: String): Pair<String, String?> {
            // "12" yields icon 12; "" or "a1" falls back to 10009, as does "-5", because a minus
            // sign is not a digit.
            val iconId = if (type.isNotEmpty() && TextUtils.isDigitsOnly(type)) {
                type.toInt()
            } else {
                10009
            }
            return resolvePair(iconId)
        }
    }
}

package com.tencent.wetype.plugin.hld.sticker

/**
 * One sticker search kept by StickerStateManager under its request id: what was asked (text,
 * ip, scene, custom or not) and the candidates that came back for it. The cloud result fills in
 * the bubble text and icon, the card style and the result id, which the candidate bar shows.
 */
class StickerModel(
    val requestId: Int,
    val reqText: String,
    val extInfo: String,
    val extContext: String,
    val scene: Int,
    var candidates: List<LocalExpressionCandidate>,
    val timestamp: Long = 0L,
    val resultType: Int = 0,
    val sourceType: Int = 0,
    val recId: String = "",
    val isCustomType: Boolean = false,
    var ip: String = "",
    val fromPatch: Boolean = false,
    /** The query was an ip, so the bar entry sends on tap. */
    var isSendEnabled: Boolean = false,
    /** A search for synthesized (custom) stickers: its synth reply refills the model. */
    val isSearchable: Boolean = false,
) {
    var bubbleText: String = ""
    var bubbleIconId: String = ""
    var position: Int = 0
    var maxCount: Int? = 7
    /** How long the search took to answer, ms. */
    var cacheTime: Long = 0L
    var resultId: String = ""
    var cardStyle: Int = 0
    /** Prefetches synthesized stickers even outside scenes 1 and 4; null: not decided. */
    var isSupported: Boolean? = null
    /** Pushes the result to the panel whatever its scene. */
    var forceUpdate: Boolean = false

    /** The engine's status of the search, which it reports as the result type (7: timed out). */
    val queryStatus: Int get() = resultType

    val searchKeyword: String get() = StickerCandidate.resolveSearchKeyword(candidates, reqText)

    /** A search that came back with candidates and did not time out. */
    val isValid: Boolean get() = candidates.isNotEmpty() && queryStatus != 7

    fun expressions(): List<LocalExpressionCandidate> = candidates

    /** The candidate-bar entry that offers these stickers. */
    fun toCandidate() = StickerCandidate(
        resultType, reqText, bubbleText, bubbleIconId, candidates.size, candidates, maxCount,
        timestamp, cacheTime, position, isSupported == true, cardStyle, resultId, isSearchable, ip, isSendEnabled
    ).toCandidate()
}

package com.tencent.wetype.plugin.hld.sticker

/**
 * One sticker search kept by StickerStateManager under its request id: what was asked (text,
 * ip, scene, custom or not) and the candidates that came back for it.
 */
class StickerModel(
    val requestId: Int,
    val reqText: String,
    val extInfo: String,
    val extContext: String,
    val scene: Int,
    val candidates: ArrayList<LocalExpressionCandidate>,
    val timestamp: Long = 0L,
    val resultType: Int = 0,
    val sourceType: Int = 0,
    val recId: String = "",
    val isCustomType: Boolean = false,
    val ip: String = "",
    val fromPatch: Boolean = false,
) {
    /** The engine's status of the search, which it reports as the result type (7: timed out). */
    val queryStatus: Int get() = resultType

    val searchKeyword: String get() = StickerCandidate.resolveSearchKeyword(candidates, reqText)

    /** A search that came back with candidates and did not time out. */
    val isValid: Boolean get() = candidates.isNotEmpty() && queryStatus != 7

    fun expressions(): List<LocalExpressionCandidate> = candidates

    /** The candidate-bar entry that offers these stickers. */
    fun toCandidate() = StickerCandidate(
        resultType, reqText, "", "", candidates.size, candidates,
        timestamp = timestamp, position = 0, ip = ip
    ).toCandidate()
}

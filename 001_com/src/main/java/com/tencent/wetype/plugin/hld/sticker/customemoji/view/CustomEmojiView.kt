package com.tencent.wetype.plugin.hld.sticker.customemoji.view

/**
 * One prompt of the custom emoji panel's recommend row: the words (keyword) and who says them
 * (intellectual property), and which of them the typed text already equals.
 */
class CustomEmojiView(
    val keyword: String,
    val intellectualProperties: String,
    private val mode: MatchMode,
) {
    fun matchMode(): MatchMode = mode

    fun withMatchMode(mode: MatchMode) = CustomEmojiView(keyword, intellectualProperties, mode)

    /** Shown only with some text to offer. */
    fun isRecommendEnabled(): Boolean = keyword.isNotBlank() || intellectualProperties.isNotBlank()

    /** The first text: the words. */
    fun primaryText(): String = keyword

    /** The second text, after its prefix: who says them. */
    fun secondaryText(): String = intellectualProperties

    override fun toString() = "CustomEmojiView(keyword=${keyword.length}, ip=${intellectualProperties.length}, mode=$mode)"
}

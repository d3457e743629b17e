/*
 * Holds a subtype's display name, type name, width bounds and padding.
 */
package com.tencent.wetype.plugin.ime.emoji

class EmojiSubTypeInfo(
    val subTypeShowName: String,
    val typeName: String,
    val minWidth: Int = 0,
    val maxWidth: Int = -1,
    private val padding: Int = -1
)

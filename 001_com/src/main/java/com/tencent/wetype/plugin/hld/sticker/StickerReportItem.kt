/*
 * Immutable record of one sticker's fields, with data-class equality and copy.
 */
package com.tencent.wetype.plugin.hld.sticker

data class StickerReportItem(
    val id: String,
    val stickerType: Int,
    val index: Int,
    val request_source: Int,
    val category: Int,
    val resource: String,
    val aesKey: String,
)

/*
 * Groups sticker migration data: a key-to-id map, recent history candidates and common entries,
 * each nullable.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate

data class MigrationSticker(
    val stickerKeyToId: Map<String, String>? = null,
    val recentHistory: List<LocalExpressionCandidate>? = null,
    val stickerArray: List<MigrationStickerCommon>? = null,
)

/*
 * Pairs an optional usage record with optional candidate details for one sticker.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate

data class MigrationStickerCommon(
    val common: MigrationStickerCommonItem? = null,
    val details: LocalExpressionCandidate? = null,
)

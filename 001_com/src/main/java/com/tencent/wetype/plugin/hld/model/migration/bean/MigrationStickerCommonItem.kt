/*
 * Converts a sticker usage record in both directions between this migration form, whose fields are
 * nullable, and StickerManager.StickerCommonItem.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

import com.tencent.wetype.plugin.hld.sticker.StickerManager

data class MigrationStickerCommonItem(
    val id: String? = null,
    val timestamp: Long? = null,
    val count: Int? = null,
) {

    // Returns null unless every field is present
    fun toStickerCommonItem(): StickerManager.StickerCommonItem? {
        // Checking all three fields together lets Kotlin smart-cast them to non-null types for the
        // constructor call.
        return if (id != null && timestamp != null && count != null) {
            // Arguments go in the order id, count, timestamp, which differs from this class's
            // order.
            StickerManager.StickerCommonItem(id, count, timestamp)
        } else {
            null
        }
    }

    companion object {

        fun fromStickerCommonItem(stickerCommonItem: StickerManager.StickerCommonItem): MigrationStickerCommonItem {
            // Arguments go in the order id, timestamp, count, so useTime fills timestamp and
            // useCount fills count.
            return MigrationStickerCommonItem(
                stickerCommonItem.id,
                stickerCommonItem.useTime,
                stickerCommonItem.useCount
            )
        }
    }
}

/*
 * Packs the Land and Night keyboard modes into bits of an Int, and reads them back through Int
 * extensions. modesToFlags ORs bit 1 for Land and bit 2 for Night and ignores all other modes.
 * Listing a mode twice does not change the result. For example, [Land, Night, Land] gives 3, and
 * 3.isLandNight() is true.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.keyboard.selfdraw.KeyboardMode

object KeyboardModeFlags {

    private const val FLAG_IS_LAND = 1

    private const val FLAG_IS_NIGHT = 2

    // ==================== 算法 ====================

    private fun Int.hasFlag(flag: Int): Boolean = this and flag == flag

    // ==================== 工具方法 ====================

    fun modesToFlags(modes: List<KeyboardMode>): Int {
        var flags = 0
        modes.forEach { mode ->
            when (mode) {
                KeyboardMode.Land -> flags = flags or FLAG_IS_LAND
                KeyboardMode.Night -> flags = flags or FLAG_IS_NIGHT
                else -> {}
            }
        }
        return flags
    }

    // ==================== 查询 ====================

    fun Int.isLand(): Boolean = this.hasFlag(FLAG_IS_LAND)

    fun Int.isNight(): Boolean = this.hasFlag(FLAG_IS_NIGHT)

    fun Int.isLandNight(): Boolean = this.isLand() && this.isNight()
}

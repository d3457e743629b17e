/*
 * Holds a keyboard layout (config, default key settings and rows of keys) and builds an
 * independent copy whose per-row lists are rebuilt to exactly config.line entries.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean

data class KeyboardData(
    var config: KeyboardConfig,
    var keyDefaultConfig: KeyData,
    var keys: List<List<KeyData>>
) {
    fun deepCopy(): KeyboardData {
        // Each per-row list gets config.line entries; a null line count gives empty lists, and a
        // null source list fills every entry with zero.
        val lineHeight = mutableListOf<Float>().apply {
            repeat(config.line ?: 0) {
                add(config.lineHeight?.get(it) ?: 0F)
            }
        }
        val lineAlign = mutableListOf<Int>().apply {
            repeat(config.line ?: 0) {
                add(config.lineAlign?.get(it) ?: 0)
            }
        }
        val lineHeightLandscape = mutableListOf<Float>().apply {
            repeat(config.line ?: 0) {
                add(config.lineHeightLandscape?.get(it) ?: 0F)
            }
        }
        // One gap more than lines: above, between and below the rows
        val lineGapHeights = mutableListOf<Float>().apply {
            // With line = 4 this gives five gap entries, indexed 0 to 4.
            repeat(config.line?.let { it + 1 } ?: 0) {
                add(config.lineGapHeights?.get(it) ?: 0F)
            }
        }
        val lineGapHeightsLandscape = mutableListOf<Float>().apply {
            repeat(config.line?.let { it + 1 } ?: 0) {
                add(config.lineGapHeightsLandscape?.get(it) ?: 0F)
            }
        }
        return KeyboardData(
            config = config.copy(
                lineHeight = lineHeight,
                lineHeightLandscape = lineHeightLandscape,
                lineAlign = lineAlign,
                lineGapHeights = lineGapHeights,
                lineGapHeightsLandscape = lineGapHeightsLandscape,
            ),
            keyDefaultConfig = keyDefaultConfig.copy(),
            keys = keys.mapTo(mutableListOf()) { it.mapTo(mutableListOf()) { key -> key.copy() } })
    }
}

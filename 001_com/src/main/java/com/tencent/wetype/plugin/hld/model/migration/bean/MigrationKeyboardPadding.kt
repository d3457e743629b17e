/*
 * Converts keyboard padding and height between a Section's integer values and float scale values
 * kept for migration. toMigrationKeyboardPadding divides each Section value by a ratio to get a
 * scale. toImeLocalExtendKeyboardPadding multiplies the scales back by a ratio, truncates them to
 * Int and fills a new Section. The double, single and split scales map to the portrait, fold and
 * land paddings in both directions, so the pairing must stay identical on both sides.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

import com.tencent.wetype.plugin.hld.model.Section
import util.MathUtils

/**
 * Every scale is nullable; only heightScale decides whether a Section can be rebuilt.
 */
data class MigrationKeyboardPadding(
    val kvKey: String? = null,
    var heightScale: Float? = null,
    var bottomPaddingScale: Float? = null,
    var doubleLeftPaddingScale: Float? = null,
    var doubleRightPaddingScale: Float? = null,
    var singleLeftPaddingScale: Float? = null,
    var singleRightPaddingScale: Float? = null,
    var middleSpaceScale: Float? = null,
    var splitLeftPaddingScale: Float? = null,
    var splitRightPaddingScale: Float? = null,
    var leftPaddingScale: Float? = null,
    var rightPaddingScale: Float? = null,
) {
    /**
     * A null scale counts as 0, and toInt truncates, so 12.7f becomes 12 and a round trip can lose
     * the fraction.
     */
    private fun toScaleInt(s: Float?, ratio: Float): Int {
        return ((s ?: 0f) * ratio).toInt()
    }

    fun toImeLocalExtendKeyboardPadding(
        ratio: Float,
        maxHeight: Double,
        minHeight: Double,
    ): Section? {
        // Without a height there is nothing to restore, so null is returned even when the other
        // scales are set.
        val heightScale = heightScale ?: return null
        return Section().apply {
            // scaled height, kept within the given bounds
            height = MathUtils.coerceAtMost(
                MathUtils.coerceAtLeast(
                    toScaleInt(heightScale, ratio),
                    minHeight.toInt(),
                ),
                maxHeight.toInt()
            )
            bottom = toScaleInt(bottomPaddingScale, ratio)
            // double maps to portrait, single maps to fold and split maps to land, mirroring
            // toMigrationKeyboardPadding below.
            portraitLeftPadding = toScaleInt(doubleLeftPaddingScale, ratio)
            portraitRightPadding = toScaleInt(doubleRightPaddingScale, ratio)
            foldLeftPadding = toScaleInt(singleLeftPaddingScale, ratio)
            foldRightPadding = toScaleInt(singleRightPaddingScale, ratio)
            middle = toScaleInt(middleSpaceScale, ratio)
            landLeftPadding = toScaleInt(splitLeftPaddingScale, ratio)
            landRightPadding = toScaleInt(splitRightPaddingScale, ratio)
            leftPadding = toScaleInt(leftPaddingScale, ratio)
            rightPadding = toScaleInt(rightPaddingScale, ratio)
        }
    }
}

/**
 * Inverse of toImeLocalExtendKeyboardPadding. For example, height 450 with scaleRatio 1.5 gives
 * heightScale 300f, and converting back with ratio 1.5 gives 450 before the height bounds are
 * applied.
 */
fun Section.toMigrationKeyboardPadding(kvKey: String, scaleRatio: Float) =
    MigrationKeyboardPadding(
        kvKey = kvKey,
        heightScale = height / scaleRatio,
        bottomPaddingScale = bottom / scaleRatio,
        doubleLeftPaddingScale = portraitLeftPadding / scaleRatio,
        doubleRightPaddingScale = portraitRightPadding / scaleRatio,
        singleLeftPaddingScale = foldLeftPadding / scaleRatio,
        singleRightPaddingScale = foldRightPadding / scaleRatio,
        middleSpaceScale = middle / scaleRatio,
        splitLeftPaddingScale = landLeftPadding / scaleRatio,
        splitRightPaddingScale = landRightPadding / scaleRatio,
        leftPaddingScale = leftPadding / scaleRatio,
        rightPaddingScale = rightPadding / scaleRatio,
    )

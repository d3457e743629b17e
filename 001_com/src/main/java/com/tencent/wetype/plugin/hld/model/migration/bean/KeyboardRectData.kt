/*
 * Optional keyboard height and padding scale factors; null means no value set.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

data class KeyboardRectData(
    val heightScale: Float? = null,
    val bottomPaddingScale: Float? = null,
    val leftPaddingScale: Float? = null,
    val rightPaddingScale: Float? = null,
    var middleSpaceScale: Float? = null
)

/*
 * Holds one tab's title plus the theme attribute id that resolves to its image.
 */
package com.tencent.wetype.plugin.ime.view

import androidx.annotation.AttrRes

data class ImageTabItem(
    val title: CharSequence,
    @AttrRes val imageAttrId: Int,
)

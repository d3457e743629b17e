/*
 * Holds one tab's candidate type with optional text, image and text size.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.graphics.drawable.Drawable

data class TabItem(
    val type: CandidateType,
    val text: CharSequence? = null,
    val image: Drawable? = null,
    val textSize: Int? = null,
)

/*
 * Holds a color filter attribute, its name and a PorterDuff mode, defaulting to SRC_ATOP.
 */
package ui.colorfilter

import android.graphics.PorterDuff

data class ColorFilterModel(
    val attr: Int = -1,
    val attrName: String = "",
    val mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
)

/*
 * Given a SkinScope, sets its color from the ime_color_divider attribute.
 */
package com.tencent.wetype.plugin.ime.emoji

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object SkinDividerColorSetter : Function1<SkinScope, Unit> by {
    it.setColor(AttrIds.ime_color_divider)
}

/*
 * Applies the ime_color_02 attribute as text color to a skinned view.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal val RecordPermissionTipSkin: SkinScope.() -> Unit = {
    textColor(color = AttrIds.ime_color_02)
}

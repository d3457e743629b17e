/*
 * Applies white text color from the shared attribute ids to a skinned view.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal val RecordPermissionActionSkin: SkinScope.() -> Unit = {
    textColor(color = AttrIds.White)
}

/*
 * Skin block that gives the permission dialog's card its background.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal val DialogBackgroundSkin: SkinScope.() -> Unit = {
    background(AttrIds.camera_permission_dialog_bg)
}

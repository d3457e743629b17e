/*
 * Skin block that gives the permission dialog's open button its background.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal val OpenButtonSkin: SkinScope.() -> Unit = {
    background(AttrIds.camera_permission_dialog_btn_green)
}

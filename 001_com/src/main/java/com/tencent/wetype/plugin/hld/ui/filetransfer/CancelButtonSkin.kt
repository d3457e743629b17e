/*
 * Skin block for the permission dialog's cancel button: sets its background and text colour.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

internal val CancelButtonSkin: SkinScope.() -> Unit = {
    background(AttrIds.camera_permission_dialog_btn_cancel)
    textColor(AttrIds.ime_color_05)
}

/*
 * A skin callback for the chat input field that sets its text, hint and cursor colors from skin
 * attributes, with a transparent background so the container's color shows through.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object EditTextSkin : (SkinScope) -> Unit {
    override fun invoke(target: SkinScope) {
        target.apply {
            textColor(AttrIds.ime_color_00)
            hintColor(AttrIds.ime_color_08)
            cursorColor(AttrIds.ime_green_cursor)
            backgroundColor(AttrIds.transparent)
        }
    }
}

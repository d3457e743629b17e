/*
 * Key-layout callback that aligns the return key's right edge to shift, clears its alignment
 * formula, and makes the emoji key visible.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyData

/**
 * 调整 return 键对齐并显示 emoji 键
 */
object ReturnKeyLayoutAction : (KeyData) -> Unit {
    override fun invoke(keyData: KeyData) {
        if (keyData.id == "return") {
            keyData.alignRight = "shift"
            keyData.alignFormula = ""
        } else if (keyData.id == "emoji") {
            keyData.visible = true
        }
    }
}

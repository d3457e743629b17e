/*
 * Returns the space button to the normalType label with empty text; keyWidth and colors are left
 * as they were.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function0

// 恢复空格按钮为普通状态
internal class ResetSpaceButtonAction(private val spaceButton: ImeButton) : Function0<Unit> {
    override fun invoke() {
        spaceButton.label = "normalType"
        spaceButton.text = ""
    }
}

/*
 * Logs a warning with the name of each button whose map entry is still false, then sets that entry
 * to true; always returns false.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import app.log.Logger2

/**
 * 对仍未完成对齐的按钮打印错误，并将其标记为已处理
 */
internal class AlignErrorLogger(
    private val alignHashMap: MutableMap<String, Boolean>
) : Function1<ImeButton, Boolean> {
    override fun invoke(it: ImeButton): Boolean {
        if (alignHashMap[it.name] == false) {
            Logger2.warn("WxIme.KeyboardView", "alignButtonByAlignRule align error ${it.name}")
            alignHashMap[it.name] = true
        }
        return false
    }
}

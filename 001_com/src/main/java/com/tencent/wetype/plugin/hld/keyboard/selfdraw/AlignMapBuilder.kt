/*
 * Runs the optional adjust callback on the button first, then stores true only if it has no
 * alignLeft, alignRight or alignLeftDraw rule.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

/**
 * 记录每个按钮是否没有任何对齐规则
 */
internal class AlignMapBuilder(
    private val adjustAlignBlock: ((ImeButton) -> Unit)?,
    private val alignHashMap: MutableMap<String, Boolean>
) : Function1<ImeButton, Boolean> {
    override fun invoke(it: ImeButton): Boolean {
        adjustAlignBlock?.invoke(it)
        alignHashMap[it.name] = it.keyData.alignLeft.isEmpty() && it.keyData.alignRight.isEmpty() && it.keyData.alignLeftDraw.isEmpty()
        return false
    }
}

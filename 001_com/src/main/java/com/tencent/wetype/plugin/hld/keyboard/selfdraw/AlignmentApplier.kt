/*
 * Overrides a button's alignment values with rules looked up by the button's name in the supplied
 * map, applied as a one-argument function over ImeButtons.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function1

// 按名字应用自定义 alignRule 到 ImeButton
internal class AlignmentApplier(private val map: Map<String, SelfDrawKeyboardView.AlignRule>) : Function1<ImeButton, Unit> {
    override fun invoke(imeButton: ImeButton) {
        // Buttons with no entry in the map keep their keyData untouched. Only values that
        // isCustomAlignRule accepts overwrite the matching field, so non-custom values in a rule
        // never replace existing alignment.
        if(map.containsKey(imeButton.name))
        {
            val syncMap = map[imeButton.name]?:SelfDrawKeyboardView.AlignRule()
            if(SelfDrawKeyboardView.AlignRule.isCustomAlignRule(syncMap.leftAlign))
                imeButton.keyData.alignLeft = syncMap.leftAlign
            if(SelfDrawKeyboardView.AlignRule.isCustomAlignRule(syncMap.rightAlign))
                imeButton.keyData.alignRight = syncMap.rightAlign
            if(SelfDrawKeyboardView.AlignRule.isCustomAlignRule(syncMap.leftAlignDraw))
                imeButton.keyData.alignLeftDraw = syncMap.leftAlignDraw
        }
    }
}

/*
 * Acts as a zero-argument function that returns the panel's pinyin scroll view, found by resource
 * id within the owning panel.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import com.tencent.wetype.plugin.resources.HldResourceIds

internal class PinyinScrollViewProvider(
    private val owner: ImeAlternativeWordsPanel,
) : Function0<ImeAlternativePyScrollViewT9> {
    override fun invoke(): ImeAlternativePyScrollViewT9 {
        return owner.findViewById(HldResourceIds.t9_alternative_pinyin_container)
    }
}

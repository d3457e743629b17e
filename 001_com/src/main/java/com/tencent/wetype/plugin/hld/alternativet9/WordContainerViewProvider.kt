/*
 * Supplies the panel's word grid scroll view through a resource id lookup in the owning panel on
 * each invocation.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import com.tencent.wetype.plugin.resources.HldResourceIds

internal class WordContainerViewProvider(
    private val owner: ImeAlternativeWordsPanel,
) : Function0<ImeAlternativeWordGridScrollViewT9> {
    override fun invoke(): ImeAlternativeWordGridScrollViewT9 {
        return owner.findViewById(HldResourceIds.t9_alternative_word_container)
    }
}

/*
 * Fetches the panel's alternative-words container by resource id whenever invoked, as a
 * zero-argument function.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout

internal class AlternativeWordsContainerProvider(
    private val owner: ImeAlternativeWordsPanel,
) : Function0<ImeRadiusConstraintLayout> {
    override fun invoke(): ImeRadiusConstraintLayout {
        // The lookup repeats on every call; nothing is cached here.
        return owner.findViewById(HldResourceIds.t9_alternative_words_container)
    }
}

/*
 * Builds a new word grid adapter on each invocation and passes it the owning grid's context and
 * word list.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

internal class WordGridAdapterProvider(
    private val owner: ImeAlternativeWordGridScrollViewT9,
) : Function0<ImeAlternativeWordGridAdapterT9> {
    override fun invoke(): ImeAlternativeWordGridAdapterT9 {
        // The item size comes from keyWidthFor applied to a dimension resource. The owner is
        // passed last, so the adapter can refer back to the grid.
        return ImeAlternativeWordGridAdapterT9(
            owner.context,
            owner.alternativeWordList,
            KeyboardLayoutHelper.keyWidthFor(DimenRes.t9_land_alternative_item_height),
            3,
            owner,
        )
    }
}

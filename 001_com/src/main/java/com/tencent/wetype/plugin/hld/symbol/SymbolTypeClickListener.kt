package com.tencent.wetype.plugin.hld.symbol

import com.tencent.wetype.plugin.hld.utils.ImeSymbolParentTypeData

/** The symbol category strip's owner: which category is selected, and a tapped one. */
interface SymbolTypeClickListener {
    fun getCurrentSelectItem(): String

    /** [index] is the page the category's symbols start on. */
    fun onTypeSelected(type: ImeSymbolParentTypeData, index: Int)
}

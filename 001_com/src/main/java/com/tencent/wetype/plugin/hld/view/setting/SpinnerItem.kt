/*
 * A setting row that carries a spinner type, a selected index and a selection callback taking
 * three Ints.
 */
package com.tencent.wetype.plugin.hld.view.setting

class SpinnerItem(type2: SpinnerType, index: Int, onSelected: ((Int, Int, Int) -> Unit)?) :
    SettingItem(0, null, null, null, false, false, false, null) {

    var type2: SpinnerType? = type2
        private set
    var index: Int = index
        private set
    var onSelected: ((Int, Int, Int) -> Unit)? = onSelected
        private set

    /**
     * The callback takes no part in content comparison; only a change of spinner type or index
     * counts.
     */
    override fun isSameContent(other: Any): Boolean {
        return super.isSameContent(other) && other is SpinnerItem
                && other.type2 == type2
                && other.index == index
    }
}

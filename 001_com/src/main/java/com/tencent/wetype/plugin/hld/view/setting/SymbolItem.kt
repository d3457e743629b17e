/*
 * A row for one symbol, holding its text, a selected flag and an id, plus callbacks for clicks and
 * focus changes and a lambda that reports whether the keyboard shows.
 */
package com.tencent.wetype.plugin.hld.view.setting

class SymbolItem(
    type: Int,
    symbol: String,
    selected: Boolean,
    id: Long,
    isKeyboardShow: () -> Boolean,
    val onClicked: (Int) -> Unit,
    val onFocusChangeListener: (
        index: Int,
        item: SymbolItem,
        hasFocus: Boolean,
    ) -> Unit,
) : SettingItem(
    type,
) {
    var symbol = symbol
        set(value) {
            field = value
        }
    private var selected = selected
    var id = id
        set(value) {
            field = value
        }

    /** The id is the time the symbol was last edited. */
    val updateTime: Long get() = id
    var isKeyboardShow = isKeyboardShow
        private set

    /**
     * Only the symbol text and the selected state count as content, so a new id or new callbacks
     * alone do not make the row differ.
     */
    override fun isSameContent(other: Any): Boolean {
        return super.isSameContent(other) && other is SymbolItem
                && other.symbol == symbol
                && other.selected == selected
    }

    fun isSelected(): Boolean = selected
}

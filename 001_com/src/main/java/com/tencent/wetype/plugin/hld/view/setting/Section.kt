/*
 * Holds a list of rows with optional header and footer text, and sorts each adapter position into
 * the view types listed on getItemViewType.
 */
package com.tencent.wetype.plugin.hld.view.setting

class Section<T : Section.Row>(
    val items: List<T>,
    val header: CharSequence? = null,
    val footer: CharSequence? = null,
) {

    /**
     * Indexes items directly, with no offset for a header, and returns null for any position
     * outside the list.
     */
    fun getItem(position: Int): T? {
        return items.getOrNull(position)
    }

    // 0: header or footer, 1: single item, 2: first item, 3: last item, 4: middle item
    fun getItemViewType(position: Int): Int {
        // With a header, position 0 is the header and the rows start at 1. For example, with a
        // header, three rows and a footer, positions 0 to 4 give 0, 2, 4, 3 and 0.
        val itemPosition = if (hasHeader()) {
            if (position == 0) {
                return 0
            }
            position - 1
        } else position
        if (hasFooter()) {
            if (itemPosition == items.size) {
                return 0
            }
        }
        return when {
            // This test comes first, so the row of a one-row section gets 1 rather than 2 or 3.
            isSingleItem() -> 1
            isFirstItem(itemPosition) -> 2
            isLastItem(itemPosition) -> 3
            else -> 4
        }
    }

    fun hasHeader(): Boolean {
        return !header.isNullOrEmpty()
    }

    fun hasFooter(): Boolean {
        return !footer.isNullOrEmpty()
    }

    fun isSingleItem(): Boolean {
        return items.size == 1
    }

    fun isFirstItem(position: Int): Boolean {
        return items.isNotEmpty() && position == 0
    }

    fun isLastItem(position: Int): Boolean {
        return items.isNotEmpty() && position == items.size - 1
    }

    companion object

    interface Row
}

/*
 * Inserts a slide symbol into a list only when the item is a String, the index lies in 0..size
 * (size appends at the end) and the current slide mode allows it, returning the same list for
 * chaining.
 */
package com.tencent.wetype.plugin.hld.utils

import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager

fun <T> ArrayList<T>.insertSlideSymbol(
    index: Int,
    item: T,
    numOnly: Boolean
): ArrayList<T> {
    if (item !is String) return this
    if (index > size || index < 0) return this
    // SLIDE_NUM_AND_SYMBOL always inserts, SLIDE_ONLY_NUM inserts only when numOnly is true, and
    // any other mode leaves the list untouched.
    when (ImeSettingUtil.getSlideMode()) {
        KeyboardPaddingManager.SlideMode.SLIDE_NUM_AND_SYMBOL.value -> add(index, item)
        KeyboardPaddingManager.SlideMode.SLIDE_ONLY_NUM.value -> {
            if (numOnly) {
                add(index, item)
            }
        }

        else -> {}
    }
    return this
}

/** Lets callers name the list instead of calling insertSlideSymbol on it. */
object SlideListUtils {
    fun <T> insertSlideSymbol(list: ArrayList<T>, index: Int, item: T, numOnly: Boolean): ArrayList<T> =
        list.insertSlideSymbol(index, item, numOnly)
}

/*
 * Copies a Rect's four edges onto this KeyBoardItem's x_left, x_right, y_top and y_bottom bounds.
 */
package com.tencent.wetype.plugin.hld.utils

import android.graphics.Rect
import com.tencent.wxhld.info.KeyBoardItem

fun KeyBoardItem.applyRect(rect: Rect) {
    x_left = rect.left
    x_right = rect.right
    y_top = rect.top
    y_bottom = rect.bottom
}

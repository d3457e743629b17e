/*
 * Writes visibility only when the view is not already VISIBLE.
 */
package com.tencent.wetype.plugin.hld.model

import android.view.View

fun View.makeVisible() {
    if (this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
}

package com.tencent.wetype.plugin.hld.utils

/** Dimension resources at the keyboard's size. */
object DimenUtil {
    /** The dimen [resId] in px, scaled like the keys (KeyboardLayoutHelper's key scale). */
    fun dpScale(resId: Int): Int = (KeyboardLayoutHelper.keyWidthFor(resId) * KeyboardLayoutHelper.computeScale()).toInt()
}

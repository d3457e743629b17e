package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.os.Bundle
import android.view.View

/**
 * A panel of the settings keyboard: shown from the view that opened it, hidden again, and laid
 * out again when the keyboard's size changes. The defaults work on the panel's own view.
 */
interface SettingPanelView {

    fun show(sourceView: View?, data: Bundle?, animation: Boolean) {
        (this as View).visibility = View.VISIBLE
    }

    fun hideWithAnimation() {
        (this as View).visibility = View.INVISIBLE
    }

    fun isShowing(): Boolean = (this as View).visibility == View.VISIBLE

    /** Lays the panel out for the keyboard's current size. */
    fun applyLayoutSizes(isInit: Boolean = false) {
        (this as View).requestLayout()
    }

    /** The keyboard's size changed; [removeCache] drops sizes kept from before. */
    fun adjustView(removeCache: Boolean = false) = applyLayoutSizes(removeCache)
}

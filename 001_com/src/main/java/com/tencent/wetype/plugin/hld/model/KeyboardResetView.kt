package com.tencent.wetype.plugin.hld.model

import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.wetype.plugin.hld.adjust.ImeKeyboardResetView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

/**
 * The single-hand reset panel of the input view. It takes the place of its stub the first time
 * single-hand mode needs it, and is laid out again whenever the keyboard is.
 */
internal object KeyboardResetView {
    private var stub: ViewStub? = null
    private var view: ImeKeyboardResetView? = null

    /** A new input view brings a new stub; the panel of the old one is dropped. */
    fun attach(stub: ViewStub?) {
        this.stub = stub
        view = null
        update()
    }

    fun update() {
        val current = view ?: inflateIfNeeded() ?: return
        current.refreshLayout(true, false)
    }

    private fun inflateIfNeeded(): ImeKeyboardResetView? {
        val target = stub ?: return null
        val parent = target.parent as? ViewGroup ?: return null
        if (!ImeSettingUtil.isSingleHandModeEnabled()) return null
        val index = parent.indexOfChild(target)
        val panel = ImeKeyboardResetView(target.context)
        parent.removeViewInLayout(target)
        parent.addView(panel, index, target.layoutParams)
        stub = null
        view = panel
        return panel
    }
}

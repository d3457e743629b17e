/*
 * Provides one shared click handler that ignores which View was clicked and only calls
 * ImeKeyboardSwitch.resetKeyboardState.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.view.View
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import kotlin.jvm.internal.Lambda

internal object ClickCloseListener : Lambda<Unit>(1), Function1<View, Unit> {
    private fun onClick(view: View) {
        ImeKeyboardSwitch.resetKeyboardState()
    }

    override fun invoke(p1: View) = onClick(p1)
}

package com.tencent.wetype.plugin.hld.ai

import android.view.View
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout

// Disables the layout on first click, then forwards it to the empty view's click action.
internal class AiEmptyClickHandler(
    private val layout: ImeRadiusFrameLayout,
    private val emptyView: RequestAiEmptyView,
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // Disabled before the action runs, so further taps on the layout are not delivered.
        layout.isEnabled = false
        emptyView.clickAction(layout)
    }
}

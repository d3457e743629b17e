/*
 * Action that, when invoked with an ImeStateMachine, asks it to show the tips view for the
 * TipsAction given at construction.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.view.tipsView.TipsAction

internal class TipsTypeAction(private val type: TipsAction) : Function1<ImeStateMachine, Unit> {
    override fun invoke(listener: ImeStateMachine) {
        showTips(listener)
    }

    private fun showTips(listener: ImeStateMachine) {
        listener.showTipsView(type)
    }
}

/*
 * Bridges toolbar callbacks to the custom toolbar adapter and candidate view. The count comes from
 * the adapter's item ids, and reorders are saved through the toolbar manager. A refresh rebuilds
 * the adapter from the current candidate mode, and a visibility change redraws one item.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.toolbar.CustomToolbarAdapter
import com.tencent.wetype.plugin.hld.toolbar.ToolbarCallback
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr

class ToolbarListener internal constructor(
    private val adapter: CustomToolbarAdapter,
    private val view: ImeCandidateView
) : ToolbarCallback {
    override fun getCount(): Int {
        return adapter.itemIds.size
    }

    override fun setOffset(index: Int, offset: Int) {
        ToolbarMgr.swapAndSave(adapter.itemIds, index, offset)
    }

    override fun refresh() {
        // The low and high bytes of the candidate mode go in as separate arguments.
        view.updateToolbarAdapter(
            KeyboardPaddingManager.ModifierFlags.getLowByte(ImeKeyboardSwitch.candidateMode()),
            KeyboardPaddingManager.ModifierFlags.getHighByte(ImeKeyboardSwitch.candidateMode()),
            false
        )
    }

    override fun setVisibility(change: Int) {
        adapter.notifyItemChanged(change)
    }

}

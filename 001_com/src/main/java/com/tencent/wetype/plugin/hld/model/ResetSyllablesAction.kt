/*
 * Replaces the shared syllable list with a new array and then notifies listeners.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.Syllable

private class ResetSyllablesAction(
    private val syllables: Array<Syllable>?,
) : () -> Unit {

    override fun invoke() {
        // Clearing first means a null array leaves the list empty, and listeners are still called
        // with it.
        WxEngineMgr.syllables.clear()
        syllables?.let { WxEngineMgr.syllables.addAll(it) }
        WxEngineMgr.syllableListeners.forEach { listener ->
            listener.onSyllables(WxEngineMgr.syllables)
        }
    }
}

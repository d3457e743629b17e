package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.Syllable

/**
 * A null array still clears the list and still notifies every listener.
 */
private class ResetSyllablesAction(
    private val syllables: Array<Syllable>?,
) : () -> Unit {

    override fun invoke() {
        WxEngineMgr.getSyllables().clear()
        syllables?.let { WxEngineMgr.getSyllables().addAll(it) }
        WxEngineMgr.alternativeItems.forEach { listener ->
            listener.onSyllables(WxEngineMgr.getSyllables())
        }
    }
}

package com.tencent.wetype.plugin.hld.utils

import app.log.AppContext2
import com.tencent.wetype.plugin.resources.R
import com.tencent.wxhld.info.PendingInput
import com.tencent.wxhld.info.PendingSelectedText

/** Splits the engine's pending input into the syllables a pinyin row shows. */
object CharSequenceSplitter {
    /**
     * The last chosen segment's text (type 0) up to its first syllable separator; null without
     * one.
     */
    fun split(pendingInputs: Array<PendingInput>?): String? {
        val selected = pendingInputs?.findLast { it.type() == 0 } as? PendingSelectedText ?: return null
        return selected.text.split(AppContext2.getString(R.string.wxime_separator)).firstOrNull()
    }
}

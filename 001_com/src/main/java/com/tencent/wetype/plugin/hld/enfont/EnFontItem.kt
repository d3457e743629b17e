/*
 * Builds EnFontItem lists for the font strip from two kinds of engine arrays; each item holds a
 * font id, sample text and a highlight flag, which is the only mutable field.
 */
package com.tencent.wetype.plugin.hld.enfont

import com.tencent.wxhld.info.CandidateEnFontInfo
import com.tencent.wxhld.info.CandidateInfo
import com.tencent.wxhld.info.EnFont

data class EnFontItem(val fontId: Int,
                      val sampleText: String,
                      var needHighLight: Boolean) {
    companion object {
        /**
         * Keeps only CandidateEnFontInfo entries, in their original order, and skips all others;
         * an array with none of them gives an empty list.
         */
        fun fromCandidateInfos(arrays: Array<CandidateInfo>): List<EnFontItem> {
            val ret = mutableListOf<EnFontItem>()
            arrays.forEach { candidateInfo ->
                if(candidateInfo is CandidateEnFontInfo) {
                    ret.add(
                        EnFontItem(
                            candidateInfo.font_id,
                            candidateInfo.sample_text,
                            candidateInfo.need_high_light
                        )
                    )
                }
            }
            return ret
        }

        /**
         * Maps every EnFont one to one, using type_id as fontId and setting no highlight.
         */
        fun fromEnFonts(arrays: Array<EnFont>): List<EnFontItem> {
            val ret = mutableListOf<EnFontItem>()
            arrays.forEach { enFont ->
                ret.add(EnFontItem(enFont.type_id, enFont.sample_text, false))
            }
            return ret
        }
    }
}

/*
 * Holds one finished fusion result for an index. toString logs only the lengths of the two texts,
 * while describe prints both texts in full.
 */
package com.tencent.wetype.plugin.hld.voice

data class CurrentFusionFinishData(
    val index: Int,
    val resultText: String,
    private val voiceId: String,
    private val originText: String
) {
    override fun toString(): String {
        return "CurrentFusionFinishData(index = $index, resultText = ${resultText.length}, voiceId = $voiceId, originText = ${originText.length})"
    }
    fun describe() = "CurrentFusionFinishData(index = $index, resultText = $resultText, voiceId = $voiceId, originText = $originText)"
}

/*
 * Builds a lazy log line with the chosen text, the id's byte count (not its bytes) and the suffix.
 */
package com.tencent.wetype.plugin.hld.model

class SelectCandidateLogMessage(
    private val text: String,
    private val id: ByteArray,
    private val suffix: String?
) : (() -> String) {
    override fun invoke(): String {
        return "onSelectCandidate $text, ${id.size}, $suffix"
    }
}

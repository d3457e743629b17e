/*
 * Records one engine processing timestamp with two flags; only receivePendingTs can change after
 * construction, and toString prints all three fields.
 */
package com.tencent.wetype.plugin.hld.model

data class EngineProcessState(
    val processTs: Long,
    
    val updateCandidateTs: Boolean = false,
    
    var receivePendingTs: Boolean = false
) {
    override fun toString(): String {
        return "EngineProcessState(" +
                "processTs=$processTs, " +
                "updateCandidateTs=$updateCandidateTs, " +
                "receivePendingTs=$receivePendingTs" +
                ")"
    }
}

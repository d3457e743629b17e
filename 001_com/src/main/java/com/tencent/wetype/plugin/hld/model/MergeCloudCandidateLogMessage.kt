/*
 * Supplies a fixed log message for merging cloud candidates through the engine.
 */
package com.tencent.wetype.plugin.hld.model

internal object MergeCloudCandidateLogMessage : () -> String {
    override fun invoke(): String {
        return "merge cloud Candidate By Engine"
    }
}

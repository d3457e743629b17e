/*
 * Builds a log message carrying the given session id on each call.
 */
package com.tencent.wetype.plugin.hld.model

internal class OnCandidateSelectedLogMessage(private val sessionId: Long) : () -> String {
    override fun invoke(): String {
        return "OnCandidateSelected $sessionId"
    }
}

/*
 * Builds a log line, when invoked, stating whether delayed candidate clearing is requested.
 */
package com.tencent.wetype.plugin.hld.model

internal class DelayClearCandidateLog(private val needClear: Boolean) : () -> String {
    override fun invoke(): String = "delayClearImeCandidateView " + needClear
}

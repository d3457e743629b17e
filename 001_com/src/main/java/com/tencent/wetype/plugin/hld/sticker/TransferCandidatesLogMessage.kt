/*
 * Lazily builds a log line listing the given local candidates, joined with the default comma
 * separator.
 */
package com.tencent.wetype.plugin.hld.sticker

class TransferCandidatesLogMessage(
  private val localGeneraCandidates: ArrayList<LocalExpressionCandidate>
) : () -> String {
  override fun invoke(): String {
    return "transFerCloudExpressionToLocalExpression localGeneraCandidates: ${localGeneraCandidates.joinToString()}"
  }
}

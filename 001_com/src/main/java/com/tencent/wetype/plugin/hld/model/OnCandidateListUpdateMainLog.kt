/*
 * Supplies a fixed candidate list update log message as a lazy message producer.
 */
package com.tencent.wetype.plugin.hld.model

internal object OnCandidateListUpdateMainLog : Function0<String> {
    override fun invoke(): String = "OnCandidateListUpdate update main1"
}

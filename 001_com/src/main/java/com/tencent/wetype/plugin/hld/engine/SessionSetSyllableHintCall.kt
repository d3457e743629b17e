/*
 * Passes a syllable hint for one session to WxhldApi.session_set_syllable_hint when invoked,
 * keeping the constructor order.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

internal class SessionSetSyllableHintCall(
        private val sessionId: Long,
        private val syllableId: ByteArray?,
        private val len: Int,
        private val syllable: String?,
        private val auxiliaryData: ByteArray?
    ) : Call<Unit> {
    override suspend fun invoke() {
        // syllableId, syllable and auxiliaryData may be null and are forwarded unchanged alongside
        // len.
        WxhldApi.session_set_syllable_hint(
            sessionId,
            syllableId,
            len,
            syllable,
            auxiliaryData
        )
    }
}

/*
 * Predicate that is true once an entry's retry count reaches the owner's maximum retry number.
 */
package com.tencent.wetype.plugin.hld.voice

class ThresholdFilter(private val owner: NetSceneImeVoiceTransV2) : (RetryErrorData) -> Boolean {
    override fun invoke(it: RetryErrorData) = it.alreadyRetryNumber >= owner.maxRetryNumber
}

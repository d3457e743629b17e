package com.tencent.wetype.plugin.hld.translatingwhilewriting

import kotlinx.coroutines.CoroutineScope

suspend fun judgeCandidateViewEntranceCoroutine() = TranslatingWhileWritingManager.run {
    // When translating is unavailable, the entrance state is left as it is rather than set to
    // false.
    if (isTranslatingAvailableStatic()) {
        entranceVisibleState.value = true
        setClipboardEnglishEntrance(false)
    }
}

/** Run when English was sent often or at length: the entrance shows if it may. */
internal class SendFrequencyEntranceCheck : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        judgeCandidateViewEntranceCoroutine()
    }
}

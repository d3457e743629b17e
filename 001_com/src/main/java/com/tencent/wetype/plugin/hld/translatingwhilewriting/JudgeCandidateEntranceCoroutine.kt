package com.tencent.wetype.plugin.hld.translatingwhilewriting

suspend fun judgeCandidateViewEntranceCoroutine() = TranslatingWhileWritingManager.run {
    // When translating is unavailable, the entrance state is left as it is rather than set to
    // false.
    if (isTranslatingAvailableStatic()) {
        entranceVisibleState.value = true
        showEntranceForClipboardEnglish()
    }
}

/*
 * Stores the current language's id as the translating mode, clears the fetched-language cache,
 * then refreshes the candidate view's list if that view exists.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

private suspend fun resetTranslatingLanguageToDefault() {
    LanguageModeStore.setTranslatingLanguageMode(
        TranslatingWhileWritingManager.currentLanguage.id
    )
    TranslatingWhileWritingManager.getFetchedLanguages().clear()
    TranslatingWhileWritingManager.translatingCandidateView?.refreshLanguageList()
}

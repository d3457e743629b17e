package com.tencent.wetype.plugin.hld.translatingwhilewriting

/**
 * Fetched languages are cleared before the refresh, so the list view rebuilds without them.
 */
private suspend fun resetTranslatingLanguageToDefault() {
    LanguageModeStore.setTranslatingLanguageMode(
        TranslatingWhileWritingManager.getCurrentLanguage().getMode()
    )
    TranslatingWhileWritingManager.getFetchedLanguages().clear()
    TranslatingWhileWritingManager.getTranslatingCandidateView()?.refreshLanguageList()
}

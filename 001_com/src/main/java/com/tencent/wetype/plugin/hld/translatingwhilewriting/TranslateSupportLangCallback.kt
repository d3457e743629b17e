/*
 * Handles the network result of fetching the languages supported for translation. On success it
 * parses the protobuf payload, saves it, and rebuilds the shared fetched-language list from the
 * saved copy. It then asks the translating candidate view, if one exists, to refresh its language
 * list in the app scope.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wetype.pb.Translation
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.TAG
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.fetchedLanguages
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.loadSupportLangStatic
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.saveSupportLangStatic
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.translatingCandidateView
import kotlinx.coroutines.launch
import app.log.Logger2

/**
 * 拉取翻译支持语言列表的回调
 */
class TranslateSupportLangCallback : ImeBusinessMgr.NetworkTaskCallback {
    override fun onTaskResult(opType: Int, status: Int, resultData: ByteArray?, extra1: ByteArray?, extra2: ByteArray?) {
        // Both a zero status and non-null data are needed; otherwise nothing is saved or refreshed
        // and only the status is logged.
        if (status == 0 && resultData != null) {
            val supportLang = Translation.TranslateSupportLang.parseFrom(resultData)
            saveSupportLangStatic(supportLang)
            // Clearing first replaces the list rather than appending to it, so a repeated fetch
            // does not duplicate languages.
            fetchedLanguages.clear()
            fetchedLanguages.addAll(loadSupportLangStatic().toSupportLanguageList())
            ViewScopes.appScope.launch {
                translatingCandidateView?.refreshLanguageList()
            }
            Logger2.i(TAG,  "TranslateUpdate back, list size:${fetchedLanguages.size}")
        } else {
            Logger2.e(TAG, "triggerFetchSupportLanguage error: $status")
        }
    }

}

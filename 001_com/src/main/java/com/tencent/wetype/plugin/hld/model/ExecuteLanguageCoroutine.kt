package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager

/**
 * Body of the seventh coroutine in `WxEngineMgr.onCandidateListUpdateImpForEngineExecute`:
 * passes the last sent-out language to translating-while-writing.
 */
internal suspend fun WxEngineMgr.executeLanguageCoroutine(lastSentOutLanguage: Int) {
    // The language value is forwarded unchanged, with no range check here.
    TranslatingWhileWritingManager.lastSendOutLanguage(lastSentOutLanguage)
}

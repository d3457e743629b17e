/*
 * Builds a cloud search request from the source text and a target language mode, then posts it
 * through WxEngineMgr. DoTranslatingCoroutine binds one mode and text so the request runs as a
 * coroutine block. RetranslateCoroutine calls the manager's doTranslating again, but only while
 * translating mode is on and there is source text.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wxhld.info.CloudGeneralSearchParam
import app.ext.utf8ByteLength
import app.log.Logger2
import kotlinx.coroutines.CoroutineScope

suspend fun doTranslatingCoroutine(targetTranslatingLanguageMode: Int, sourceContent: CharSequence): Result<Unit> {
    Logger2.info(TranslatingWhileWritingManager.TAG, "doTranslating, targetTranslatingLanguageMode=$targetTranslatingLanguageMode")
    // Anything thrown while building or posting becomes a failed Result, so the caller must check
    // the Result.
    return Result.runCatching {
        val fusionDictHelper = WxEngineMgr
        val cloudGeneralSearchParam = CloudGeneralSearchParam()
        cloudGeneralSearchParam.text = sourceContent.toString()
        // The cursor is set to the UTF-8 byte length of the whole text, so it sits at the end. For
        // example, "ab你" is 3 chars but 5 bytes, so the cursor is 5.
        cloudGeneralSearchParam.cursorPosition = sourceContent.toString().utf8ByteLength()
        cloudGeneralSearchParam.onTextLen = 0
        cloudGeneralSearchParam.scene = 0
        cloudGeneralSearchParam.candidateLimit = 0
        cloudGeneralSearchParam.cloudGeneralSearchType = 4
        // The Chinese-English mode sends 0 for both languages. Every other mode value is passed
        // straight through as the target language.
        if (targetTranslatingLanguageMode == TranslationLanguage.LANGUAGE_CHINESE_ENGLISH_MODE.value) {
            cloudGeneralSearchParam.sourceLanguage = 0
            cloudGeneralSearchParam.targetLanguage = 0
        } else {
            cloudGeneralSearchParam.sourceLanguage = 0
            cloudGeneralSearchParam.targetLanguage = targetTranslatingLanguageMode
        }
        fusionDictHelper.postCloudSearch(cloudGeneralSearchParam, requestStartRecorder)
    }
}

/** The block ConcurrencyShare runs for one translating request (a newer request cancels it). */
internal class DoTranslatingCoroutine(
    private val targetTranslatingLanguageMode: Int,
    private val sourceContent: CharSequence,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope) = doTranslatingCoroutine(targetTranslatingLanguageMode, sourceContent)
}

/** Translates the source text again, as to the language now chosen; an empty source needs none. */
internal class RetranslateCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both checks are needed: a translation is requested only while in translating mode and
        // when there is text to translate.
        if (TranslatingWhileWritingManager.isTranslating && TranslatingWhileWritingManager.sourceText.isNotEmpty()) {
            TranslatingWhileWritingManager.doTranslating()
        }
    }
}

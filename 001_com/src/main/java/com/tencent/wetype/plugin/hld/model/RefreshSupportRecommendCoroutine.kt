/*
 * Fetches surrounding text through getImeAroundText(2000, true) and, when that is not null,
 * refreshes recommendation data with AI requests off and not marked as sent out.
 */
package com.tencent.wetype.plugin.hld.model

import app.ext.getImeAroundText

internal class RefreshSupportRecommendCoroutine() {
    suspend fun run() {
        val aroundText = getImeAroundText(2000, true)
        if (aroundText != null)
            ImeRecommendAndCorrectMgr.fetchDataOf(aroundText, needRequestAi = false, fromSendOut = false)
    }
}

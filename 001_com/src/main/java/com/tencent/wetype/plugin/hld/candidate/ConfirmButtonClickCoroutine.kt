/*
 * Routes a custom phrase container click through the view's onClick.
 */
package com.tencent.wetype.plugin.hld.candidate

internal suspend fun confirmButtonClickCoroutine(view: ImeCandidateView) {
    view.onClick(view.customPhraseContainerRl)
}

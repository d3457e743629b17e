/*
 * Receives multi-turn HTML for the request-AI keyboard and, if it is non-empty and a refresh is
 * allowed, shows it in the keyboard's web view from a coroutine on the app scope.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.launch

class MultiTurnHtmlCallback(private val keyboard: S35RequestAIKeyboard) : (String) -> Unit {

    override fun invoke(html: String) {
        if (html.isNotEmpty()) {
            val isLoaded = keyboard.webView?.isLoaded() == true
            val isCurrentKeyboard = ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.RequestAI)
            // A refresh is allowed when the web view has loaded, or when RequestAI is not the
            // current keyboard; a null web view counts as not loaded, so RequestAI in front with
            // an unloaded web view drops the HTML.
            val canRefresh = isLoaded || !isCurrentKeyboard
            warn(keyboard, "loadMultiTurnHtml canRefresh: $canRefresh, isLoaded: $isLoaded, isCurrentKeyboard: $isCurrentKeyboard")
            if (canRefresh) {
                ViewScopes.appScope.launch { ShowWebViewHtmlCoroutine(keyboard, html).invoke() }
            }
        }
    }
}

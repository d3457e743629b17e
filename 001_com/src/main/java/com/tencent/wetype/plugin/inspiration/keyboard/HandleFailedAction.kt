/*
 * A callable that, when invoked, launches a coroutine on the app scope to report the keyboard's
 * content as finished.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.launch

class HandleFailedAction(private val keyboard: S35RequestAIKeyboard) : () -> Unit{

    override operator fun invoke() {
        ViewScopes.appScope.launch {
            keyboard.reportContentFinished()
        }
    }
}

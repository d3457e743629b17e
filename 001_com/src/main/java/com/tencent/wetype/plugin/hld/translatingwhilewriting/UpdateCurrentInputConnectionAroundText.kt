/*
 * Copies the input connection's around text into the manager as the last composing text.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

private suspend fun updateCurrentInputConnectionAroundText() {
    TranslatingWhileWritingManager.getCurrentInputConnectionAroundTextStatic().let {
        TranslatingWhileWritingManager.setLastComposingText(it)
    }
}

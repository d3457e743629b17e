/*
 * Resets the translating-while-writing state through the manager's static reset whenever the state
 * flow turns false. A true value is only logged and leaves the state as it is.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.TAG
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.resetTranslatingStateStatic
import app.log.Logger2

internal class TranslatingStateChangeHandler : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(value: Boolean) {
        Logger2.i(TAG, "translatingWhileWritingStateFlow value changed: $value")
        if (!value) {
            resetTranslatingStateStatic()
        }
    }
}

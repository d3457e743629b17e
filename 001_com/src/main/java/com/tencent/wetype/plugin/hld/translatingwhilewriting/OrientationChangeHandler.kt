/*
 * Handles an orientation change by logging the new orientation and resetting the
 * translating-while-writing state through the manager's static reset. The orientation value itself
 * is only logged.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.TAG
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.resetTranslatingStateStatic
import app.log.Logger2

internal class OrientationChangeHandler : suspend (Int) -> Unit {
    override suspend operator fun invoke(orientation: Int) {
        Logger2.i(TAG, "orientation is changed: $orientation, resetTranslatingState")
        resetTranslatingStateStatic()
    }
}

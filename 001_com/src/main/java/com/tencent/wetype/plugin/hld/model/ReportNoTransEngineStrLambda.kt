/*
 * Registers a PunctToScreenReporter for the given text and language flag with EngineFacade's
 * punctuation event observer.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.engine.EngineFacade

internal class ReportNoTransEngineStrLambda(
    private val text: String,
    private val isEnglishEnvironment: Boolean
) {
    suspend operator fun invoke() {
        EngineFacade.observePunctEvents(PunctToScreenReporter(text, isEnglishEnvironment))
    }
}

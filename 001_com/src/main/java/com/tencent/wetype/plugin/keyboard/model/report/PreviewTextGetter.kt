/*
 * Hands the captured Lazy, unforced, to ImeLogReporter.collectText each time it is invoked.
 */
package com.tencent.wetype.plugin.keyboard.model.report

internal class PreviewTextGetter(
    private val previewText: Lazy<String>
) : Function0<String> {

    override fun invoke(): String {
        return ImeLogReporter.collectText(previewText)
    }
}

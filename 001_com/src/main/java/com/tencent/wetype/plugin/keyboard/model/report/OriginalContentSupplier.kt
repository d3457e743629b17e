/*
 * Returns the captured content string unchanged on each invoke, as a lazy supplier.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import kotlin.jvm.functions.Function0

internal class OriginalContentSupplier(private val oriContent: String) : Function0<String> {

    override fun invoke(): String {
        return oriContent
    }
}

/*
 * Wraps a failure callback and forwards each invocation to it unchanged.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

internal class FailAction(
    private val failAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        failAction()
    }
}

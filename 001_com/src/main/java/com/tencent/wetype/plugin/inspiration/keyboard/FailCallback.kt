/*
 * Wraps a no-argument failAction so that each call to this callback runs that action once.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import kotlin.jvm.internal.Lambda

internal class FailCallback(
    private val failAction: Function0<Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    private fun invokeImpl() {
        failAction()
    }

    override fun invoke() = invokeImpl()
}

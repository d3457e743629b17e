/*
 * Adapts a no-argument succAction to a callback that takes one String. The String passed in is
 * ignored, and succAction runs once per call.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import kotlin.jvm.internal.Lambda

internal class SuccessCallback(
    private val succAction: Function0<Unit>
) : Lambda<Unit>(1), Function1<String, Unit> {
    private fun onSuccess(str: String) {
        succAction()
    }

    override fun invoke(p1: String) = onSuccess(p1)
}

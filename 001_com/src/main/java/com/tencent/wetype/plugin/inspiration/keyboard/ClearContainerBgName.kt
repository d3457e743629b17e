/*
 * Supplies the fixed name "clearContainerBg" from one shared object on every call.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import kotlin.jvm.internal.Lambda

internal object ClearContainerBgName : Lambda<String>(0), Function0<String> {
    private fun invokeImpl(): String = "clearContainerBg"

    override fun invoke(): String = invokeImpl()
}

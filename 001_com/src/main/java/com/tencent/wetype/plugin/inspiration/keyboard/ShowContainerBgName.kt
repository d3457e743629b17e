/*
 * Supplies the fixed name "showContainerBg" from one shared object on every call.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import kotlin.jvm.internal.Lambda

internal object ShowContainerBgName : Lambda<String>(0), Function0<String> {
    private fun invokeImpl(): String = "showContainerBg"

    override fun invoke(): String = invokeImpl()
}

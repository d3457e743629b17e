/*
 * Unlike the string suppliers nearby this returns nothing: invoking it writes a fatal-level entry
 * under the service's tag about a null composing text.
 */
package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.utils.fatalTag

internal class NullComposingTextMessage(private val service: WxHldService)
    : () -> Unit {
    override fun invoke() {
        fatalTag(service.TAG, "setComplexComposingText text is null")
    }
}

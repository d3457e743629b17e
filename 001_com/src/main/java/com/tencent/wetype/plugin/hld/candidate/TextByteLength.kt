/*
 * Returns the UTF-8 byte length, not the character count, so "é" gives 2.
 */
package com.tencent.wetype.plugin.hld.candidate

internal class TextByteLength(val text: CharSequence) : Function0<Long> {
    override fun invoke(): Long {
        return text.toString().toByteArray().size.toLong()
    }
}

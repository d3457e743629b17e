/*
 * Lazily supplies the fixed log text used when the last character is dropped.
 */
package com.tencent.wetype.plugin.hld.model

internal object DropLastCharLog : () -> String {
    override fun invoke(): String = "dropLastChar"
}

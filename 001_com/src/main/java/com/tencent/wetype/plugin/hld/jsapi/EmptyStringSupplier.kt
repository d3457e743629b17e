/*
 * A shared singleton supplier whose invoke always returns an empty string.
 */
package com.tencent.wetype.plugin.hld.jsapi

object EmptyStringSupplier : () -> String {
    override fun invoke(): String = ""
}

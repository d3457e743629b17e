/*
 * Lazily builds the showModal log line, recording only the length of params.
 */
package com.tencent.wetype.plugin.hld.jsapi

internal class ShowModalLengthLog(private val params: String) : () -> String {
    override fun invoke(): String {
        return "showModal, params:${params.length}"
    }
}

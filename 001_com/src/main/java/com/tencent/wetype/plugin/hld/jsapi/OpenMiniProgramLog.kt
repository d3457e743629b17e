/*
 * Lazily builds the debug log line for openMiniProgram with its raw params.
 */
package com.tencent.wetype.plugin.hld.jsapi

internal class OpenMiniProgramLog(private val params: String) : () -> String {
    override fun invoke(): String {
        return "openMiniProgram:$params"
    }
}

/*
 * Builds a log message, when invoked, that prefixes the cloud profile trace text.
 */
package com.tencent.wetype.plugin.hld.model

internal class CloudProfileTraceLog(private val msg: String) : () -> String {
    override fun invoke(): String = "OnCloudProfileTrace: msg=" + msg
}

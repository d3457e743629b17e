/*
 * Lazily builds a getKeyboardRuntimeInfo log line that embeds the given info text.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

internal class RuntimeInfoLogger(
    private val info: String
) : () -> String {
    override fun invoke(): String {
        return "getKeyboardRuntimeInfo $info"
    }
}

/*
 * Stateless lazy log message that returns a fixed text for a finder send.
 */
package com.tencent.wetype.plugin.resources

internal object SendWxFinderLog : () -> String {
    override fun invoke(): String {
        return "sendWxFinder"
    }
}

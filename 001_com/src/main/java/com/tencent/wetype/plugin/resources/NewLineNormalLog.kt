/*
 * Stateless lazy log message for the normal new-line case.
 */
package com.tencent.wetype.plugin.resources

internal object NewLineNormalLog : () -> String {
    override fun invoke(): String {
        return " handle new line normal"
    }
}

/*
 * Prefixes each migration message with its bracketed tag and sends it through the shared warn and
 * verbose logging helpers.
 */
package com.tencent.wetype.plugin.hld.model.migration

import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn

object MigrationLogger : TagProvider {

    override val TAG: String
        get() = "Ime.MigrationLogger"

    fun logInfo(
        tag: String,
        message: String
    ) {
        warn("[$tag]: $message")
    }
    fun logError(
        tag: String,
        message: String
    ) {
        verbose("[$tag]: $message")
    }
}

package com.tencent.wetype.plugin.hld.model

/**
 * Clipboard store limits: at most maxRecordNum default (text, source 0) records are kept; older ones
 * past that count are deleted by the expiry sweep.
 */
object ClipboardConfig {
    object Limits {
        const val maxRecordNum = 100
    }
}

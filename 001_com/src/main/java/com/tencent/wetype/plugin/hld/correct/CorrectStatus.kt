package com.tencent.wetype.plugin.hld.correct

/**
 * Where one correction item stands: not acted on yet, applied by the user, or dismissed.
 */
enum class CorrectStatus {
    Unhandled,
    Corrected,
    Ignored
}

package com.tencent.wetype.plugin.resources

import kotlin.jvm.functions.Function0

/**
 * Supplies the fixed log text "sendWxFinder" as a singleton Function0.
 */
private object SendWxFinderLogLazy: Function0<String> {
    override fun invoke(): String = "sendWxFinder"
}

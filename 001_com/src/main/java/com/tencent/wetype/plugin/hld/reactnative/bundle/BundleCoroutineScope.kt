package com.tencent.wetype.plugin.hld.reactnative.bundle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Scope of the bundle work (sync, asset copy, reports). SupervisorJob keeps one failed job from
 * cancelling the others.
 */
object BundleCoroutineScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}

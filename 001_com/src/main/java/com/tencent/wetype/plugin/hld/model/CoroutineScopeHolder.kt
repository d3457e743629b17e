package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicInteger

object CoroutineScopeHolder {
    /**
     * With SupervisorJob, one failed launch does not cancel its sibling launches.
     */
    val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + ViewScopes.exceptionHandler)

    @JvmName("scopeOf") fun getScope(): CoroutineScope = scope

    private val sequence = AtomicInteger(Int.MAX_VALUE)

    // Counts down from Int.MAX_VALUE; once the counter is no longer positive it steps back up.
    fun nextSequence(): Int {
        // The first call returns 2147483646; after reaching 0, results alternate between 1 and 0.
        return if (sequence.get() > 0) sequence.decrementAndGet() else sequence.incrementAndGet()
    }
}

/*
 * Holds one scope whose coroutines run on the IO pool one at a time; SupervisorJob stops one
 * failed child from cancelling the others.
 */
package com.tencent.wetype.plugin.hld.utils

import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object IoScopeHolder {

    private val ioDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val scopeContext = SupervisorJob() + ioDispatcher + ViewScopes.getExceptionHandler()
    private val scope = CoroutineScope(scopeContext)

    fun getScope() = scope
}

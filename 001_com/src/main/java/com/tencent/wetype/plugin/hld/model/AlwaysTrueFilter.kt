/*
 * Session predicate that returns true for every EngineSession it receives.
 */
package com.tencent.wetype.plugin.hld.model

internal object AlwaysTrueFilter : (EngineSession) -> Boolean {
    override fun invoke(it: EngineSession): Boolean = true
}

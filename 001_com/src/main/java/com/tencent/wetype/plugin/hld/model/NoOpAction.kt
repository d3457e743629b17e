/*
 * Shared Function0 that does nothing, for places that require a callback.
 */
package com.tencent.wetype.plugin.hld.model

internal object NoOpAction : Function0<Unit> {
  override operator fun invoke() {}
}

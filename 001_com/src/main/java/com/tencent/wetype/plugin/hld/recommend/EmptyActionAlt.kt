package com.tencent.wetype.plugin.hld.recommend

import kotlin.jvm.functions.Function0

/** Action that does nothing. */
internal object EmptyActionAlt : Function0<Unit> {
  /**
   * Behaves the same as EmptyAction; invoking it has no effect.
   */
  override fun invoke() {}
}

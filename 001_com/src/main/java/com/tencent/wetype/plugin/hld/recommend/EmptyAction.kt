package com.tencent.wetype.plugin.hld.recommend

import kotlin.jvm.functions.Function0

/** Action that does nothing. */
internal object EmptyAction : Function0<Unit> {
  /**
   * Invoking it has no side effects and returns Unit.
   */
  override fun invoke() {}
}

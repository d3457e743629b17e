package com.tencent.wetype.plugin.hld.recommend

import kotlin.jvm.functions.Function1

/** Check that always answers false. */
internal object AlwaysFalseCheck : Function1<Int, Boolean> {
  /**
   * The Int argument is ignored; every input, including zero, yields false.
   */
  override fun invoke(bts: Int): Boolean = false
}

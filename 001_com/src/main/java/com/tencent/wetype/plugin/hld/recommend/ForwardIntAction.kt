package com.tencent.wetype.plugin.hld.recommend

import kotlin.jvm.functions.Function1

/** Forwarding Action delegate that accepts an Int parameter. */
internal class ForwardIntAction(private val requestAction: (Int) -> Unit) : Function1<Int, Unit> {
  override fun invoke(patternPrefixLen: Int) {
    // The value is passed through unchanged; exceptions from requestAction reach the caller.
    requestAction.invoke(patternPrefixLen)
  }
}

/*
 * Defers formatting realTime, openScene and pendingText into a getSearchContentNew log line until
 * invoked; a null pendingText prints as null.
 */
package com.tencent.wetype.plugin.hld.recommend

import kotlin.jvm.functions.Function0

/** Logs search-content acquisition parameters. */
internal class GetSearchContentLogMessage(
    private val realTime: Boolean,
    private val openScene: Int,
    private val pendingText: String?
) :
  Function0<String> {
  override fun invoke(): String =
      "getSearchContentNew realTime=$realTime, openScene=$openScene, pendingText=$pendingText"
}

/*
 * Holds fetch parameters and formats them into a fetchData log line only when invoked; a null
 * pendingText prints as null.
 */
package com.tencent.wetype.plugin.hld.recommend

import kotlin.jvm.functions.Function0

/** Log message for BookVideo fetch request parameters. */
internal class FetchBookVideoLogMessage(
    private val quickSend: Boolean,
    private val openScene: Int,
    private val pendingText: String?
) :
  Function0<String> {
  override fun invoke(): String =
      "fetchData bookVideo quickSend=$quickSend, openScene=$openScene, pendingText=$pendingText"
}

/*
 * Lazily builds a commitText log line; a null sentence or text prints as the word null.
 */
package com.tencent.wetype.plugin.hld.recommend

import kotlin.jvm.functions.Function0

/** Log message for commitText. */
internal class CommitTextLogMessage(private val hotSentence: String?, private val currentText: CharSequence?) :
  Function0<String> {
  override fun invoke(): String = "commitText:$hotSentence current:$currentText"
}

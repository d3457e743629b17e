/*
 * Lazy log message that joins value, resource and firstInit with spaces when invoked.
 */
package com.tencent.wetype.plugin.hld.model

internal class InitKeyboardImpLog(
  private val value: Int,
  private val resource: Int,
  private val firstInit: Boolean
) : Function0<String> {
  override operator fun invoke(): String {
    return "initKeyboardImp start " + value + " " + resource + " " + firstInit
  }
}

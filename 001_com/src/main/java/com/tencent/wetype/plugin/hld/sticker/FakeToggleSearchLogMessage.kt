/*
 * Builds a sticker search toggle log line on invocation, with request text, scene, fake request id
 * and refresh flag.
 */
package com.tencent.wetype.plugin.hld.sticker

class FakeToggleSearchLogMessage(
  private val reqText: String,
  private val scene: Int,
  private val fakeReqId: Int,
  private val forceRefreshKeyboard: Boolean,
) : () -> String {
  override fun invoke(): String {
    return "toggleCloudStickersSearch toggle sticker search keywords: text:$reqText scene:$scene fakeReqId:$fakeReqId $forceRefreshKeyboard"
  }
}

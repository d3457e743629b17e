package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.PendingInput

internal class ImeInputState {
  var text: CharSequence = ""
  // 待处理的输入
  var pendingInputs: Array<PendingInput>? = null
  // 输入法编辑框的编辑文本
  var composingText: CharSequence = ""
  // 输入法编辑框的选区起始位置
  var selectionStart: Int = 0
  // 输入法编辑框的选区结束位置
  var selectionEnd: Int = 0
  // 是否就绪
  var ready: Boolean = false
  // The composing text before the last pending update.
  var previousComposingText: CharSequence = ""
  // False when the last update started a new run of input.
  var isContinued: Boolean = true
  // Set when a dropped character needs the candidates fetched again.
  var needRefresh: Boolean = false

  /**
   * Restores every field to its initial value; ready stays false until set again.
   */
  fun reset() {
    text = ""
    pendingInputs = null
    composingText = ""
    selectionStart = 0
    selectionEnd = 0
    ready = false
    previousComposingText = ""
    isContinued = true
    needRefresh = false
  }
}

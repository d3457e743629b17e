package com.tencent.wetype.plugin.hld.model

/**
 * [ImeKeyboardSwitch] 动作键文本更新核心逻辑
 *
 * 此函数作为 [ImeKeyboardSwitch.updateActionKey] 的协程内部实现。
 *
 * @param actionResult 动作键的更新数据
 */
internal fun updateActionKeyContinuation(actionResult: Pair<Triple<String, String, Boolean>, Int>) {
    // Passes the pair on unchanged; no checks or changes are made here.
    ImeKeyboardSwitch.onKeyboardTextChanged(actionResult)
}

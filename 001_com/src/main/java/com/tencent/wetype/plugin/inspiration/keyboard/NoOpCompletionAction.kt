package com.tencent.wetype.plugin.inspiration.keyboard

// 空实现
internal object NoOpCompletionAction : () -> Unit {
    /**
     * Passed as onFinish when nothing follows showing the html.
     */
    override fun invoke() {
        // intentionally does nothing
    }
}

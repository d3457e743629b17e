package com.tencent.wetype.plugin.inspiration.keyboard

// 空回调
internal object EmptyAction : () -> Unit {
    /**
     * Shared stateless callback; reuse it rather than allocating empty lambdas.
     */
    override fun invoke() {
        // intentionally does nothing
    }
}

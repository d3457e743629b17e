/*
 * Returns the startTime of the wrapped CloudTextRecommendState on each call.
 */
package com.tencent.wetype.plugin.hld.model

private class SessionIdSupplier(
    private val iterator: CloudTextRecommendState,
) : () -> Long {

    override fun invoke(): Long {
        return iterator.startTime
    }
}

/*
 * Forwards a cloud search request id to an optional callback; a null callback makes this do
 * nothing.
 */
package com.tencent.wetype.plugin.hld.model

internal fun notifyCloudSearchReqId(getReqId: ((Int) -> Unit)?, reqId: Int) {
    getReqId?.invoke(reqId)
}

/*
 * Pass-through AbTestCallback: filterResponse returns its input unchanged and registerListener
 * does nothing, and subclasses may override either.
 */
package com.tencent.wetype.plugin.hld.abtest

import com.tencent.wetype.pb.WtAbTest

open class DefaultAbTestCallback : AbTestCallback {
    override fun filterResponse(response: WtAbTest.AbExptQueryRsp): WtAbTest.AbExptQueryRsp {
        return response
    }

    override fun registerListener(params: HandleParams) {
    }
}

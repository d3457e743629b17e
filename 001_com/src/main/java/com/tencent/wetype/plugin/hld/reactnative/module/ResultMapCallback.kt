/*
 * Resolves the promise with a map holding "data" and "code", matching the shape of
 * RequestTaskCallback's onResult. A failure such as ("", 5) still resolves, as {data: "", code:
 * 5}; it never rejects.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/**
 * Promise回调结果数据生成
 */
class ResultMapCallback(private val promise: Promise) : (String, Int) -> Unit {
    override fun invoke(p1: String, p2: Int) {
        this.resolveResult(p1, p2)
    }

    private fun resolveResult(base64RespString: String, errCode: Int) {
        val wmap = Arguments.createMap()
        wmap.putString("data", base64RespString)
        wmap.putInt("code", errCode)
        promise.resolve(wmap)
    }
}

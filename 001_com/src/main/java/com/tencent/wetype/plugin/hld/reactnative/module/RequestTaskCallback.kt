/*
 * Adapts a network task result to a (String, Int) callback. The response is passed as Base64 text,
 * together with the unchanged error code.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import android.util.Base64
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.infoTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag

/**
 * request结束回调
 */
class RequestTaskCallback(private val onResult: (String, Int) -> Unit) : ImeBusinessMgr.NetworkTaskCallback {
    override fun onTaskResult(taskId: Int, errCode: Int, resp: ByteArray?, ext1: ByteArray?, ext2: ByteArray?) {
        warnTag("CallNativeMethodWithCallBack", "request onTaskEnd taskId = $taskId, errCode = $errCode")
        // A null body is passed as an empty string, which is also what an empty body encodes to,
        // so callers must judge the outcome by the error code.
        if (resp == null) {
            verboseTag("CallNativeMethodWithCallBack", "request failed, errCode=$errCode")
            onResult("", errCode)
            return
        }

        // NO_WRAP yields a single line without newlines; for example, bytes 01 02 03 become
        // "AQID".
        val base64RespString = Base64.encodeToString(resp, Base64.NO_WRAP)
        infoTag("CallNativeMethodWithCallBack", "request onTaskEnd base64Resp = $base64RespString")
        onResult(base64RespString, errCode)
    }
}

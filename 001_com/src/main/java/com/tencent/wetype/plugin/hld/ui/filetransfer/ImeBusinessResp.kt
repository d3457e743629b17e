package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.google.protobuf.MessageLite
import com.google.protobuf.Parser
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag

/**
 * A business request's callback that parses the response body with [parser]: a zero errCode with
 * a body that parses reaches [onSuccess]; a transport error, a missing body or a parse failure
 * reaches [onError].
 */
abstract class ImeBusinessResp<Rsp : MessageLite>(
    private val tag: String,
    private val name: String,
) : ImeBusinessMgr.NetworkTaskCallback {

    abstract val parser: Parser<Rsp>

    abstract fun onSuccess(rsp: Rsp)

    abstract fun onError(code: Int, msg: String)

    override fun onTaskResult(taskId: Int, errCode: Int, resp: ByteArray?, request: ByteArray?, extra: ByteArray?) {
        if (errCode != 0 || resp == null) {
            verboseTag(tag, "$name failed, errCode=$errCode, resp=${resp?.size}bytes")
            onError(errCode, "errCode=$errCode")
            return
        }
        val rsp = try {
            parser.parseFrom(resp)
        } catch (e: Exception) {
            verboseTag(tag, "$name parse failed: ${e.message}")
            onError(errCode, "parse failed: ${e.message}")
            return
        }
        warnTag(tag, "$name success, resp=${resp.size}bytes")
        onSuccess(rsp)
    }
}

/*
 * A no-argument callback that reads the correction session from the request's queue at invoke
 * time, not at construction, and hands it to ImeCloudCorrectMgr.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.correct.CorrectSession
import com.tencent.wetype.plugin.hld.correct.ImeCloudCorrectMgr

internal class CorrectRequestAction(private val correctRequest: RequestContainer<CorrectSession>) :
    () -> Unit {
    override fun invoke() {
        ImeCloudCorrectMgr.handleReceiveCloudCorrect(correctRequest.queue.getValue())
    }
}

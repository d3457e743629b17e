/*
 * Message supplier for debug logs that reports how many candidate listeners WxEngineMgr holds.
 */
package com.tencent.wetype.plugin.hld.model

internal object CloudListenerSizeLog : () -> String {
    override fun invoke(): String {
        return "OnCloudEngineResult listener size:${WxEngineMgr.candidateListeners.size}"
    }
}

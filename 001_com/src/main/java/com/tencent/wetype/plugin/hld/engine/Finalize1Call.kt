/*
 * Forwards a native finalize1 call, which takes no arguments, through a suspend invoke that
 * returns nothing.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

/**
 * EngineCallImpl.finalize1 适配层。
 */
internal class Finalize1Call() {
    /**
     * 调用 native [WxhldApi.finalize1]
     */
    suspend operator fun invoke() {
        WxhldApi.finalize1()
    }
}

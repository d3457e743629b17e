/*
 * Suspending wrapper that forwards a touch event type and trace to transToEngineImpl.
 */
package com.tencent.wetype.plugin.hld.model

import app.textinput.TouchTrace

suspend fun transToEngineCoroutine(processType: TouchEventType, keyParam: TouchTrace) {
    WxEngineMgr.transToEngineImpl(processType, keyParam)
}

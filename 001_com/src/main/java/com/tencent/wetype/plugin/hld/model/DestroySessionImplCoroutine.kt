package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.resources.WxHldService

/**
 * Body of the third coroutine launched by `WxEngineMgr.destroySessionImpl`:
 * finishes the composing text on the current controller, if there is one.
 */
internal suspend fun WxEngineMgr.destroySessionImplCoroutine() {
    // The safe call makes this do nothing when no controller is present.
    WxHldService.callbackProxy?.finishComposingText()
}

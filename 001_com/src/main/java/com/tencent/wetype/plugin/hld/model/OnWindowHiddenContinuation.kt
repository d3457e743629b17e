/*
 * Deletes the local resources of the engine manager's cloud dictionary when the window hides.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.rescenter.ImeResCenterUtil

/**
 * WxEngineMgr.onWindowHidden（挂起入口包装）。
 */
internal suspend fun onWindowHidden() {
    ImeResCenterUtil.deleteLocalRes(WxEngineMgr.cloudDict)
}

/*
 * Session teardown step whose whole work is WxEngineMgr's checkDictUpdateStatic call.
 */
package com.tencent.wetype.plugin.hld.model

internal suspend fun destroySessionCoroutine() {
    WxEngineMgr.checkDictUpdateStatic()
}

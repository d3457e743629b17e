/*
 * Suspending wrapper that passes the option and its flag to WxEngineMgr.setSessionOption.
 */
package com.tencent.wetype.plugin.hld.model

private suspend fun setSessionOption(option: Int, open: Boolean) {
    WxEngineMgr.setSessionOption(option, open)
}

/*
 * Suspending wrapper for createSessionImpl that turns a null preload source into an empty string.
 */
package com.tencent.wetype.plugin.hld.model

private suspend fun createSession(
    ifReDecideDictConfig: Boolean,
    preloadCreateSource: String?,
    actionType: Int?,
) {
    WxEngineMgr.createSessionImpl(ifReDecideDictConfig, preloadCreateSource ?: "", actionType)
}

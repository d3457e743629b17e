/*
 * Logs the window-shown event, then applies the normal resource update state before the new
 * normal-resource update step.
 */
package com.tencent.wetype.plugin.hld.rescenter

import app.log.Logger2

fun windowShownCoroutine() {
    Logger2.info(WxImeResFetcher.TAG, "onWindowShown")
    WxImeResFetcher.applyNormalResUpdateState()
    WxImeResFetcher.applyNormalResUpdateNew()
}

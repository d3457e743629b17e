/*
 * Callable action that passes false to WxEngineMgr.setInputFlag.
 */
package com.tencent.wetype.plugin.hld.model

internal object ResetCloudRecommendAction : () -> Unit {
    override fun invoke() {
        WxEngineMgr.setInputFlag(false)
    }
}

package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.utils.warn

internal class AppListUpdateCoroutine(
    private val service: WxHldService,
    private val appList: MutableList<String>
) {
    fun run() {
        WxHldService.setCandidateList(service, appList)
        // Runs after the candidate list is replaced and is true only when the last committed text
        // is in the delete white list.
        WxHldService.setDeleteNoUseSendEventKey(service, WxHldService.getDeleteWhiteList(service).contains(WxHldService.getLastCommitText(service)))

        warn(service, "updateAppListForDeleteNoUseSendKeyEventByFeature deleteWhiteListForApp:${WxHldService.getDeleteWhiteList(service).size}, appList:${appList.size}, deleteNoUseSendEventKey:${WxHldService.isWxEditTextActive(service)}")
    }
}

/*
 * Replaces the service's candidate key list with the given app list, sets the delete flag to
 * whether the last committed text is in that list, and logs the sizes and the flag.
 */
package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.utils.warn

internal class AppListUpdateCoroutine(
    private val service: WxHldService,
    private val appList: MutableList<String>
) {
    fun run() {
        service.candidateKeys = appList
        // Must follow the assignment above so the membership check runs against the new list.
        service.deleteNoUseSendEvent = service.candidateKeys.contains(service.lastCommitText)

        warn(service, "updateAppListForDeleteNoUseSendKeyEventByFeature deleteWhiteListForApp:${service.candidateKeys.size}, appList:${appList.size}, deleteNoUseSendEventKey:${service.deleteNoUseSendEvent}")
    }
}

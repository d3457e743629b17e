/*
 * Decides whether the toolbar's recent-use auto display is on, using one client-side A/B test
 * parameter. filterResponse warns when the key is absent from a response, logs the current
 * decision and returns the response unchanged; the decision itself is read through
 * ImeAbTestManager.
 */
package com.tencent.wetype.plugin.hld.toolbar

import com.tencent.wetype.pb.WtAbTest.AbExptQueryRsp
import com.tencent.wetype.plugin.hld.abtest.AbTestCallback
import com.tencent.wetype.plugin.hld.abtest.HandleParams
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.abtest.SelectItemType
import com.tencent.wetype.plugin.hld.abtest.containsParamKey
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.AppBuildInfo

object RecentUseAbTest : TagProvider, AbTestCallback {

    override val TAG: String get() {
        return "WxIme.ImeToolbarRecentUseAbTestMgr"
    }

    override fun filterResponse(response: AbExptQueryRsp): AbExptQueryRsp {
        if (!response.containsParamKey("mmkb_cli_toolbar_auto_display",SelectItemType.ClientItem)) {
            warn(this, "filterItem no contains key mmkb_cli_toolbar_auto_display")
        }
        warn(this, "filterItem ifOpenToolbarRecentUse:${isRecentUseEnabled()}")
        return response
    }

    override fun registerListener(params: HandleParams) {}

    /**
     * Dev, internal and daily builds return true before the parameter is read. Otherwise null
     * gives false, and toBoolean gives true only for "true" in any letter case, so "1" or "yes"
     * gives false.
     */
    fun isRecentUseEnabled(): Boolean {
        // 开发、内部及日构建版本始终开启
        if(AppBuildInfo.IS_DEV||AppBuildInfo.IS_INTERNAL||AppBuildInfo.IS_DAILY){
            return true
        }

        val value = ImeAbTestManager.getAbTestParam("mmkb_cli_toolbar_auto_display", itemType = SelectItemType.ClientItem).value
        if (value == null) {
            warn(this, "ifOpenToolbarRecentUse value is null")
            return false
        }
        val result = value.toBoolean()
        warn(this, "ifOpenToolbarRecentUse result = $result")
        return result
    }

}

/*
 * Suspending wrapper that passes a config request straight to WxhldApi and returns its integer
 * result unchanged.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.GetCloudGeneralConfigParam

internal suspend fun GetCloudGeneralConfigCoroutine(param: GetCloudGeneralConfigParam): Int {
    return WxhldApi.get_cloud_general_config(param)
}

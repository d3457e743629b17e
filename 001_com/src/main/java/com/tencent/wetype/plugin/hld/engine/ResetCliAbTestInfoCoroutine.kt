/*
 * Passes the given AbTestExptInfo straight to WxhldApi's reset_cli_ab_test_info call.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.AbTestExptInfo

internal suspend fun ResetCliAbTestInfoCoroutine(abTestExptInfo: AbTestExptInfo) {
    WxhldApi.reset_cli_ab_test_info(abTestExptInfo)
}

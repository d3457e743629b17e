/*
 * Hands an integer device performance level to WxhldApi's reset call unchanged.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

internal suspend fun ResetDevicePerformanceCoroutine(level: Int) {
    WxhldApi.reset_device_performance(level)
}

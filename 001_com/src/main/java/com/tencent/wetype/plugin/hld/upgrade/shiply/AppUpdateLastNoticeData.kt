/*
 * Serializable record of last update-popup and red-dot notice times, plus the popup count.
 */
package com.tencent.wetype.plugin.hld.upgrade.shiply

import kotlinx.serialization.Serializable

@Serializable
data class AppUpdateLastNoticeData(
        var popLastNoticeTime: Long = 0,
        var alreadyPopTimes: Int = 0,
        var redDotLastNoticeTime: Long = 0
)

/*
 * Prepends a fixed prefix to non-empty link mid strings and returns empty input unchanged.
 */
package com.tencent.wetype.plugin.hld.utils

import android.text.TextUtils

private const val PREFIX = "getlinkclisdkmid_"

object LinkMidPrefixer {
fun prefixLinkMid(originMid: String): String {
    return if (!TextUtils.isEmpty(originMid)) "$PREFIX$originMid" else originMid
}
}

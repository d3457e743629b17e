/*
 * Records which side broke a connection. A Type value of 0 is Local and 1 is Remote, and unknown
 * codes decode as Local.
 */
package com.tencent.wxkb.flurry

data class WXP2PConnectBrokenError(
    val type: Type,
) {
    enum class Type(val value: Int) {
        Local(0),
        Remote(1);

        companion object {
            @JvmStatic
            fun fromValue(value: Int) = values().find { it.value == value } ?: Local
        }
    }
}

/*
 * Decodes connection kinds from the values 1, 2 and 4. Anything else, including 3, becomes LAN.
 */
package com.tencent.wxkb.flurry

enum class WXP2PConnectType(val value: Int) {
    LAN(1), WAN(2), Relay(4);

    companion object {
        @JvmStatic
        fun fromValue(value: Int) = values().find { it.value == value } ?: LAN
    }
}

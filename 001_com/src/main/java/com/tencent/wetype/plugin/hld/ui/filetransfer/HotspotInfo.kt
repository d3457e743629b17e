/*
 * Serializable value with no defaults, so decoding needs ip, ssid and pwd all present.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.serialization.Serializable

@Serializable
data class HotspotInfo(
    val ip: String,
    val ssid: String,
    val pwd: String
)

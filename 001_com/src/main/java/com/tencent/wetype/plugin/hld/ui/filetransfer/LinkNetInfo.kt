/*
 * A serializable network description of a device: LAN entries, an optional hotspot, and a name and
 * client preference under snake_case serial names.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkNetInfo(
    val lan: List<String> = emptyList(),
    val hotspot: HotspotInfo? = null,
    @SerialName("device_name")
    val deviceName: String = "",
    @SerialName("preferred_client")
    val preferredClient: Boolean? = null,
)

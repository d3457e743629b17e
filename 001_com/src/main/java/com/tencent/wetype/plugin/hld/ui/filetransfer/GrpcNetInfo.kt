/*
 * Serializable network description whose snake_case JSON keys map to camelCase fields; every field
 * has a default, so omitted keys decode as 0, empty strings or GrpcAvailableNets().
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GrpcNetInfo(
    val platform: Int = 0,
    @SerialName("server_name") val serverName: String = "",
    @SerialName("device_name") val deviceName: String = "",
    @SerialName("available_nets") val availableNets: GrpcAvailableNets = GrpcAvailableNets()
)

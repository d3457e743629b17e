/*
 * Serializable endpoint: decoding requires ip and port, while ssid and pwd default to empty.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.serialization.Serializable

@Serializable
data class GrpcWfdAddress(
    val ip: String,
    val port: Int,
    val ssid: String = "",
    val pwd: String = ""
)

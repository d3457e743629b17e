/*
 * Serializable endpoint made of an ip string and an integer port.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.serialization.Serializable

@Serializable
data class GrpcAwdlAddress(
    val ip: String,
    val port: Int
)

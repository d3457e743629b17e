/*
 * Serializable data class holding an IP string and a port number.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.serialization.Serializable

@Serializable
data class GrpcLanAddress(
    val ip: String,
    val port: Int,
)

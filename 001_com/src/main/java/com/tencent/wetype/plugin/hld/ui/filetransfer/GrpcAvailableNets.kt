/*
 * Serializable holder of lan, awdl and wfd address lists; each list defaults to empty, so a
 * missing key decodes as an empty list.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import kotlinx.serialization.Serializable

@Serializable
data class GrpcAvailableNets(
    val lan: List<GrpcLanAddress> = emptyList(),
    val awdl: List<GrpcAwdlAddress> = emptyList(),
    val wfd: List<GrpcWfdAddress> = emptyList()
)

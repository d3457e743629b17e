/*
 * Serializable update result; hasRed defaults to false when absent.
 */
package com.tencent.wetype.plugin.hld.rescenter

import kotlinx.serialization.Serializable

@Serializable
data class ResUpdateInfo(
    val hasUpdate: Boolean,
    val resSize: Long,
    val hasRed: Boolean = false,
)

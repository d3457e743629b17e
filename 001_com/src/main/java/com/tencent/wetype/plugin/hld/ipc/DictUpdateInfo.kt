/*
 * Serializable dictionary update status: an update flag, a size, and three optional flags that
 * default to false when omitted.
 */
package com.tencent.wetype.plugin.hld.ipc

import kotlinx.serialization.Serializable

@Serializable
data class DictUpdateInfo(
    val hasUpdate: Boolean,
    val dictSize: Long,
    val hasRed: Boolean = false,
    val normalDictFinish: Boolean = false,
    val newHotDictFinish: Boolean = false
)

/*
 * Optional flags decoded from a resource item's extra JSON; each defaults to false when absent and
 * is read with a compatibility Boolean serializer.
 */
package com.tencent.wetype.plugin.hld.rescenter

import app.serialization.BooleanSerializer as CompatBooleanSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ResItemExtraInfo(
    @Serializable(with = CompatBooleanSerializer::class)
    val isZip: Boolean = false, // 是否是zip压缩包
    @Serializable(with = CompatBooleanSerializer::class)
    val isLib: Boolean = false, // 是否是lib文件
) {
}

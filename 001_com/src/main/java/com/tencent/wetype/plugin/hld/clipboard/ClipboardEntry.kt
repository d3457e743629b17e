package com.tencent.wetype.plugin.hld.clipboard

/**
 * One not-yet-shown clipboard record as the candidate bar sees it: when it was saved, when it stops
 * being offered (0: no expiry of its own) and its type (1: image).
 */
internal data class ClipboardEntry(
    val createTime: Long,
    val expireTime: Long,
    val type: Int,
)

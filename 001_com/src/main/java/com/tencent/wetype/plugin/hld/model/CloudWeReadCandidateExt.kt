package com.tencent.wetype.plugin.hld.model

/**
 * 云侧WeRead候选词扩展字段。
 * 
 * @property translateExt 翻译扩展
 */
data class CloudWeReadCandidateExt(
    val translateExt: TranslateExt = TranslateExt()
)

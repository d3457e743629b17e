/*
 * Adds helpers for phrase objects. Both phrase types build their key from the same
 * text-plus-account hash, so equal text under one account gives equal keys.
 */
package com.tencent.wetype.plugin.hld.customphrase

import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wxhld.info.UserHotWordInfo
import com.tencent.wxhld.info.UserHotWordRecommend

/**
 * 快捷短语的标识：文本拼接当前帐号标识后取哈希
 */
fun UserHotWordInfo.getHashKey(): String {
    return hashWords(words)
}

fun UserHotWordRecommend.getHashKey(): String {
    return hashWords(word)
}

/** 空白文本返回空串 */
internal fun hashWords(words: String): String {
    // String.hashCode can give the same key for different texts.
    return if (words.isNotBlank()) (words + ImeBusinessMgr.validUin).hashCode().toString() else ""
}

/** 是否置顶 */
fun UserHotWordInfo.isPinned(): Boolean {
    return flag == 1
}

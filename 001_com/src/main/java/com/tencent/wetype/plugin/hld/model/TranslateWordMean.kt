package com.tencent.wetype.plugin.hld.model

/**
 * 翻译词性意思。
 * 
 * 包含词性和翻译内容。
 * 
 * @property pos 词性
 * @property trans 翻译内容
 */
data class TranslateWordMean(
    val pos: String = "",
    val trans: String = ""
)

package com.tencent.wetype.plugin.hld.utils

/**
 * One symbol of a [LanguageConfig] section. [text] is what its key shows; lookups in symbol sets
 * compare the key and code, which start as the text and can be reset to probe a set.
 */
class LanguageItem(val text: String, private var code: String? = text) {
    private var key: String = text

    fun setKey(value: String) {
        key = value
    }

    fun setCode(value: String?) {
        code = value
    }

    override fun equals(other: Any?): Boolean =
        other is LanguageItem && key == other.key && code == other.code

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = text
}

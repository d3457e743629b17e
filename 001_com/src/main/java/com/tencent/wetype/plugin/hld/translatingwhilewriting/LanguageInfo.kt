/*
 * Value holder that pairs a numeric language id with its name; equality and hashing both use the
 * two fields.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

class LanguageInfo(val id: Int, val name: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageInfo) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        // Mixing in the name with multiplier 31 keeps hashing consistent with equals.
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "TranslatingLanguageInfo(id=$id, name=$name)"
    }
}

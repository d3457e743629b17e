/*
 * Holds a language name, defaulting to "chinese", and a mutable list of LanguageItem entries.
 */
package com.tencent.wetype.plugin.hld.utils

class LanguageConfig {

    companion object {
    }

    var language = "chinese"
    val items = ArrayList<LanguageItem>()

}

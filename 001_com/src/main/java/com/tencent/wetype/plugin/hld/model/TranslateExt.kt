/*
 * Mutable holder for a translation text and an index that starts at -1.
 */
package com.tencent.wetype.plugin.hld.model

class TranslateExt {
    var text: String = ""
    var index = -1
}

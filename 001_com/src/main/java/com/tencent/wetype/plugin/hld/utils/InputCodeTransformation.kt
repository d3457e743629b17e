package com.tencent.wetype.plugin.hld.utils

import android.text.method.ReplacementTransformationMethod

/** Shows a phrase's input code in lower case, as it is saved; the field keeps what was typed. */
class InputCodeTransformation : ReplacementTransformationMethod() {
    override fun getOriginal(): CharArray = UPPER

    override fun getReplacement(): CharArray = LOWER

    private companion object {
        val UPPER = CharArray(26) { 'A' + it }
        val LOWER = CharArray(26) { 'a' + it }
    }
}

/*
 * Declares the needDownloadDict tag but stores nothing. applyValue drops its value, and
 * isNeedDownloadDict always returns false.
 */
package app.pelvevia.settings

import app.merge.rules.BooleanMergeRule

class NeedDownloadDictSetting : BooleanMergeRule() {
    override fun getTagName() = "needDownloadDict"
    override fun defaultValue(): Boolean = false

    override fun applyValue(value: Boolean) {
        //ignore
    }

    companion object {
        fun isNeedDownloadDict(): Boolean {
            return false
        }
    }
}

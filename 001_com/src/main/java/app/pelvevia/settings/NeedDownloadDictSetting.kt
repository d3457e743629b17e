package app.pelvevia.settings

import app.merge.rules.BooleanMergeRule

class NeedDownloadDictSetting : BooleanMergeRule() {
    override val tagName: String
        get() = "needDownloadDict"
    override val defaultValue: Boolean
        get() = false

    /**
     * Merged values are discarded, so isNeedDownloadDict always reports false.
     */
    override fun applyValue(value: Boolean) {
        //ignore
    }

    companion object {
        fun isNeedDownloadDict(): Boolean {
            return false
        }
    }
}

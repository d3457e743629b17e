/*
 * Builds the onSelectPinyin log text on demand. A missing syllable prints as null.
 */
package com.tencent.wetype.plugin.hld.model

private class SelectPinyinLogMessage(
    private val selectPinyinParam: WxEngineMgr.SelectPinyinParam,
) : () -> String {

    override fun invoke(): String {
        return "onSelectPinyin ${selectPinyinParam.syllable?.syllable}"
    }
}

/*
 * Translation outcome codes: 0 for success and the negative code -64 when the language is not
 * supported.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting;

public enum TranslationResult {
    Success(0),
    UnSupportLang(-64);

    private final int code;

    TranslationResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

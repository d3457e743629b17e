/*
 * Places a translation can be started from, plus an UNKNOWN constant.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting;

public enum TranslationEntryPoint {
    SELECT,
    TOOLBAR,
    ASSOCIATION,
    LOGO,
    LANGUAGE_OPTIONS,
    UNKNOWN
}

package com.tencent.wetype.plugin.hld.utils

/** Some callers name the symbol and character checks by this name. */
typealias ImeSymbolUtil = CharClassifier

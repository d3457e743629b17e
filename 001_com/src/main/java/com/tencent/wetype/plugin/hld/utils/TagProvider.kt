package com.tencent.wetype.plugin.hld.utils

/**
 * Gives a class its log tag. The log extensions in WxImeLogKt (debug, info, warn...) are written
 * on this type, so a class that implements it logs under its TAG. Without an override the tag is
 * the class's simple name, cut to 23 characters.
 */
interface TagProvider {
    val TAG: String
        get() = tagOf(javaClass)
}

/** The older name of [TagProvider]: some classes still implement it under this name. */
interface FloatViewMarker : TagProvider

internal fun tagOf(clazz: Class<*>) = clazz.simpleTagOf()
/**
 * Keeps at most 23 characters; a 30-character simple name keeps its first 23.
 */
private fun Class<*>.simpleTagOf() =
    if (this.simpleName.length > 23)
        this.simpleName.substring(0, 23)
    else this.simpleName

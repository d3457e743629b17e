package com.tencent.wetype.plugin.hld.utils

import app.log.Logger2 as Logger

internal fun tagOf(clazz: Class<*>) = clazz.simpleTagOf()
/**
 * Keeps at most 23 characters; a 30-character simple name keeps its first 23.
 */
private fun Class<*>.simpleTagOf() =
    if (this.simpleName.length > 23)
        this.simpleName.substring(0, 23)
    else this.simpleName

fun FloatViewMarker.debugLazy(dataStr: () -> String) = WxElroDex.logDebug(TAG, dataStr)
fun FloatViewMarker.debug(msg: String) = debugTag(TAG, msg)
fun debugLazyTag(tag: String, dataStr: () -> String) = WxElroDex.logDebug(tag, dataStr)
fun debugTag(tag: String, msg: String) = WxElroDex.logDebug(tag) { msg }

/**
 * Info calls reach empty functions, so their lambdas are never evaluated and nothing is logged.
 */
fun FloatViewMarker.infoLazy(dataStr: () -> String) = infoLazyTag(TAG, dataStr)
fun FloatViewMarker.info(msg: String) = infoTag(TAG, msg)

// info 日志不输出
fun infoLazyTag(tag: String, dataStr: () -> String) {
}

// info 日志不输出
fun infoTag(tag: String, msg: String) {
}

fun FloatViewMarker.verbose(msg: String) = verboseTag(TAG, msg)
fun verboseTag(tag: String, msg: String) = Logger.verbose(tag, msg)

fun FloatViewMarker.warn(msg: String) = Logger.w(TAG, msg)
fun warnTag(tag: String, msg: String) = Logger.w(tag, msg)

/**
 * errorLazy writes through logInfoLong. userLazy, user, errorLazyTag and errorTag all write
 * through logUserClickData.
 */
fun FloatViewMarker.errorLazy(dataStr: () -> String) = WxElroDex.logInfoLong(TAG, dataStr)
fun FloatViewMarker.userLazy(dataStr: () -> String) = errorLazyTag(TAG, dataStr)
fun FloatViewMarker.user(msg: String) = errorTag(TAG, msg)
fun errorLazyTag(tag: String, dataStr: () -> String) = WxElroDex.logUserClickData(tag, dataStr)
fun errorTag(tag: String, msg: String) = WxElroDex.logUserClickData(tag) { msg }

fun FloatViewMarker.userOrInfo(userStr: () -> String, iStr: () -> String) =
    userOrInfoTag(TAG, userStr, iStr)

/**
 * iStr is evaluated only inside the noAction fallback given to logUserClickDataOr, and is then
 * logged at warn level.
 */
fun userOrInfoTag(tag: String, userStr: () -> String, iStr: () -> String) =
    logOrNoAction(tag, userStr) { warnTag(tag, iStr()) }

fun logOrNoAction(tag: String, dataStr: () -> String, noAction: () -> Unit) =
    WxElroDex.logUserClickDataOr(tag, dataStr, noAction)

fun FloatViewMarker.fatal(msg: String) = fatalTag(TAG, msg)
fun fatalTag(tag: String, msg: String) = Logger.fatal(tag, msg)

/*
 * Thin logging helpers that take a tag either from a TagProvider's TAG or as an explicit string,
 * and forward by level to Logger or WxElroDex. The lazy variants hand the message lambda on
 * without calling it. Every info variant discards its input. Provider-first forms and forms called
 * on the tag string wrap the same functions for callers that prefer that shape.
 */
@file:JvmName("WxImeLogKt")

package com.tencent.wetype.plugin.hld.utils

import app.log.Logger2 as Logger

fun TagProvider.debugLazy(dataStr: () -> String) = WxElroDex.logDebug(TAG, dataStr)
fun TagProvider.debug(msg: String) = debugTag(TAG, msg)
fun debugLazyTag(tag: String, dataStr: () -> String) = WxElroDex.logDebug(tag, dataStr)
fun debugTag(tag: String, msg: String) = WxElroDex.logDebug(tag) { msg }

/**
 * Because both info paths end in empty bodies, the dataStr lambda passed to infoLazy is never
 * invoked, so building its string costs nothing.
 */
fun TagProvider.infoLazy(dataStr: () -> String) = infoLazyTag(TAG, dataStr)
fun TagProvider.info(msg: String) = infoTag(TAG, msg)

// info 日志不输出
fun infoLazyTag(tag: String, dataStr: () -> String) {
}

// info 日志不输出
fun infoTag(tag: String, msg: String) {
}

fun TagProvider.verbose(msg: String) = verboseTag(TAG, msg)
fun verboseTag(tag: String, msg: String) = Logger.verbose(tag, msg)

fun TagProvider.warn(msg: String) = Logger.w(TAG, msg)
fun warnTag(tag: String, msg: String) = Logger.w(tag, msg)

/**
 * errorLazy goes to WxElroDex.logInfoLong, while userLazy, userLog and user all reach
 * WxElroDex.logUserClickData through errorLazyTag or errorTag.
 */
fun TagProvider.errorLazy(dataStr: () -> String) = WxElroDex.logInfoLong(TAG, dataStr)
fun TagProvider.userLazy(dataStr: () -> String) = errorLazyTag(TAG, dataStr)
fun TagProvider.userLog(dataStr: () -> String) = userLazy(dataStr)
fun TagProvider.user(msg: String) = errorTag(TAG, msg)
fun errorLazyTag(tag: String, dataStr: () -> String) = WxElroDex.logUserClickData(tag, dataStr)
fun errorTag(tag: String, msg: String) = WxElroDex.logUserClickData(tag) { msg }

fun TagProvider.userOrInfo(userStr: () -> String, iStr: () -> String) =
    userOrInfoTag(TAG, userStr, iStr)

/**
 * iStr is evaluated only if logOrNoAction runs its noAction callback, and its text is then written
 * through Logger.w under the same tag.
 */
fun userOrInfoTag(tag: String, userStr: () -> String, iStr: () -> String) =
    logOrNoAction(tag, userStr) { warnTag(tag, iStr()) }

fun logOrNoAction(tag: String, dataStr: () -> String, noAction: () -> Unit) =
    WxElroDex.logUserClickDataOr(tag, dataStr, noAction)

fun TagProvider.fatal(msg: String) = fatalTag(TAG, msg)
fun fatalTag(tag: String, msg: String) = Logger.fatal(tag, msg)

/** The call form of [TagProvider.warn]: `warn(owner, msg)` logs under the owner's TAG. */
@JvmName("warnOf") fun warn(provider: TagProvider, msg: String) = provider.warn(msg)

/**
 * logError and error behave the same: both log through Logger.e under the provider's TAG.
 */
fun TagProvider.logError(msg: String) = logError(TAG, msg)
fun TagProvider.error(msg: String) = logError(TAG, msg)
fun logError(tag: String, msg: String) = Logger.e(tag, msg)

/** Forms called on the tag itself: `TAG.verboseTag(msg)` is `verboseTag(TAG, msg)`. */
@JvmName("verboseTagOn") fun String.verboseTag(msg: String) = verboseTag(this, msg)
@JvmName("debugTagOn") fun String.debugTag(msg: String) = debugTag(this, msg)
@JvmName("infoTagOn") fun String.infoTag(msg: String) = infoTag(this, msg)
@JvmName("warnTagOn") fun String.warnTag(msg: String) = warnTag(this, msg)

// The same provider-first form for the other levels: verbose(this, msg).
@JvmName("verboseOf") fun verbose(provider: TagProvider, msg: String) = provider.verbose(msg)
@JvmName("debugOf") fun debug(provider: TagProvider, msg: String) = provider.debug(msg)
@JvmName("fatalOf") fun fatal(provider: TagProvider, msg: String) = provider.fatal(msg)
@JvmName("userOf") fun user(provider: TagProvider, msg: String) = provider.user(msg)
@JvmName("infoOf") fun info(provider: TagProvider, msg: String) = provider.info(msg)
@JvmName("userOrInfoOf") fun userOrInfo(provider: TagProvider, userStr: () -> String, iStr: () -> String) = provider.userOrInfo(userStr, iStr)
@JvmName("debugLazyOf") fun debugLazy(provider: TagProvider, dataStr: () -> String) = provider.debugLazy(dataStr)
@JvmName("userLazyOf") fun userLazy(provider: TagProvider, dataStr: () -> String) = provider.userLazy(dataStr)
/**
 * Forwards to userOrInfo, with body as the user text and msg as the warning fallback text.
 */
@JvmName("debugBodyOf") fun debug(provider: TagProvider, body: () -> String, msg: () -> String) = provider.userOrInfo(body, msg)

package com.tencent.wetype.plugin.hld.utils

/**
 * The log functions of WxImeLogKt in object form, for callers that pass the tag owner (or the tag)
 * as the first argument. Each one hands on to the function of the same name there.
 */
object IntentLogger {
    fun debug(owner: TagProvider, msg: String) {
        owner.debug(msg)
    }
    fun debugLazy(owner: TagProvider, dataStr: () -> String) {
        owner.debugLazy(dataStr)
    }
    fun debugLazyTag(tag: String, dataStr: () -> String) {
        com.tencent.wetype.plugin.hld.utils.debugLazyTag(tag, dataStr)
    }
    fun info(owner: TagProvider, msg: String) {
        owner.info(msg)
    }
    @JvmStatic
    fun v(owner: TagProvider, msg: String) {
        owner.verbose(msg)
    }
    fun verbose(owner: TagProvider, msg: String) {
        owner.verbose(msg)
    }
    fun verboseTag(tag: String, msg: String) {
        com.tencent.wetype.plugin.hld.utils.verboseTag(tag, msg)
    }
    @JvmStatic
    fun w(owner: TagProvider, msg: String) {
        owner.warn(msg)
    }
    fun warn(owner: TagProvider, msg: String) {
        owner.warn(msg)
    }
    fun warnTag(tag: String, msg: String) {
        com.tencent.wetype.plugin.hld.utils.warnTag(tag, msg)
    }
    fun user(owner: TagProvider, msg: String) {
        owner.user(msg)
    }
    fun userLazy(owner: TagProvider, dataStr: () -> String) {
        owner.userLazy(dataStr)
    }
    fun userOrInfo(owner: TagProvider, userStr: () -> String, iStr: () -> String) {
        owner.userOrInfo(userStr, iStr)
    }
    fun userOrInfoTag(tag: String, userStr: () -> String, iStr: () -> String) {
        com.tencent.wetype.plugin.hld.utils.userOrInfoTag(tag, userStr, iStr)
    }
    fun errorTag(tag: String, msg: String) {
        com.tencent.wetype.plugin.hld.utils.errorTag(tag, msg)
    }
    fun errorLazyTag(tag: String, dataStr: () -> String) {
        com.tencent.wetype.plugin.hld.utils.errorLazyTag(tag, dataStr)
    }
    fun fatal(owner: TagProvider, msg: String) {
        owner.fatal(msg)
    }
    fun fatalTag(tag: String, msg: String) {
        com.tencent.wetype.plugin.hld.utils.fatalTag(tag, msg)
    }
}

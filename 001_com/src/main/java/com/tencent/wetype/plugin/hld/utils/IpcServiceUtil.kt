/*
 * Provides string helpers that take the trailing word after the last dot, optionally after
 * dropping a query string, and resolves the IPC service process name for the process this code
 * runs in.
 */
package com.tencent.wetype.plugin.hld.utils

import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import app.log.AppContext2

/**
 * 提取最后一个点号之后的部分
 */
fun String.getSimpleName(): String {
    // The lookbehind needs a dot right before a run of word characters that ends the string, so
    // "a.b.Foo" gives "Foo", while "Foo", "a." and "a.b-c" give "" because nothing matches.
    val regex = Regex("(?<=\\.)\\w+$")
    return regex.find(this)?.value ?: ""
}

/**
 * 移除查询参数后提取最后一个点号之后的部分
 */
fun String.getSimpleNameWithoutQuery(): String {
    // Only text before the first '?' is kept, so "x.Act?k=v" becomes "x.Act" and then "Act"; with
    // no '?' the whole string is used.
    val actionWithoutQuery = indexOf("?").takeUnless { it < 0 }
        ?.let { substring(0, it) }
        ?: this
    return actionWithoutQuery.getSimpleName()
}

fun getCurrentServiceName():String?{
    // The HLD process is checked before the main process, and any other process yields null.
    return when{
        // HLD 进程
        AppContext2.isHldProcess() -> {
            HldProcessIPCService.getProcessName()
        }
        AppContext2.isMainProcess() -> {
            MainProcessIPCService.getProcessName()
        }
        else -> {
            return null
        }
    }
}

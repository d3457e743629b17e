package com.tencent.wetype.plugin.resources

import kotlin.jvm.functions.Function0

/**
 * Formats the url, title, nickname and icon into one log line, building the string only when
 * invoke is called.
 */
private class OpenWxUrlOnPcLogLazy(private val url: String, private val title: String, private val nickname: String, private val icon: String): Function0<String> {
    override fun invoke(): String {
        val url = url
        val title = title
        val nickname = nickname
        val icon = icon
        return "openWxUrlOnPc url:$url, title:$title, nickname:$nickname, icon:$icon"
    }
}

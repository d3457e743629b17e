/*
 * Shows a short toast naming the notify type and message, labelled keyboard or App via
 * AppContext2.
 */
package com.tencent.wetype.plugin.hld.utils

import android.widget.Toast
import app.log.AppContext2

fun toastForNotify(typeStr: String, msg: String) {
    val type = if (AppContext2.isKeyboard()) "键盘" else "App"
    Toast.makeText(
        AppContext2.getContext(),
        "通知(${type}), 类型：$typeStr, 内容:$msg",
        Toast.LENGTH_SHORT
    ).show()
}

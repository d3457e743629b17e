/*
 * Pops a short toast with the connection status for the given flag, labelled by whether
 * AppContext2.isKeyboard() holds.
 */
package com.tencent.wetype.plugin.hld.utils

import android.widget.Toast
import app.log.AppContext2

fun toastForConnectStatus(connected: Boolean) {
    val type = if (AppContext2.isKeyboard()) "键盘" else "App"
    val connectStatus = if (connected) "连接" else "断开"
    Toast.makeText(
        AppContext2.getContext(),
        "长链状态(${type})：$connectStatus",
        Toast.LENGTH_SHORT
    ).show()
}

/*
 * Every helper ends in showToast, which uses MessageHelper.showToast in debug builds and
 * Toast.makeText otherwise. On the main thread it shows the toast at once, and from other threads
 * it launches the same call in ViewScopes.scopeForUtil. The context defaults to
 * AppContext2.getContext() and the duration to short.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import android.widget.Toast
import app.ext.ThreadUtil
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.launch
import ui.dialog.MessageHelper

fun showLongToast(message: String, context: Context = AppContext2.getContext()) {
    showToast(message, context, Toast.LENGTH_LONG)
}

fun showShortToastRes(resId: Int, context: Context = AppContext2.getContext()) {
    val message = context.getString(resId)
    showShortToast(message, context)
}

fun showShortToast(message: String, context: Context = AppContext2.getContext()) {
    showToast(message, context, Toast.LENGTH_SHORT)
}

fun showTestToast(message: String) {
    // Outside test builds nothing is shown; in test builds the message gets a suffix marking it as
    // test-only.
    if (ImeConfig.isTestBuild())
        showShortToast("$message(仅测试包出现)")
}

/**
 * The three-argument call cannot match this zero-parameter extension, so it resolves to the
 * top-level showToast instead of recursing.
 */
fun String.showToast() = showToast(this, AppContext2.getContext(), Toast.LENGTH_SHORT)

fun String.showToastWithDefaults() = showToast(this, AppContext2.getContext(), Toast.LENGTH_SHORT)

fun showToast(message: String, context: Context = AppContext2.getContext(), duration: Int = Toast.LENGTH_SHORT) {
    if (AppContext2.isDebug()) {
        if (ThreadUtil.isOnMainThread()) {
            MessageHelper.showToast(context, message, duration)
        } else {
            ViewScopes.scopeForUtil.launch {
                MessageHelper.showToast(context, message, duration)
            }
        }
    } else {
        if (ThreadUtil.isOnMainThread()) {
            Toast.makeText(context, message, duration).show()
        } else {
            ViewScopes.scopeForUtil.launch {
                Toast.makeText(context, message, duration).show()
            }
        }
    }
}

package com.tencent.wetype.plugin.hld.utils

import app.log.AppContext2

/**
 * 如果 AppContext2.isEnabled() 为真，则执行runnable
 *
 * @param runnable 要执行的lambda
 */
fun runIfEnabled(runnable: () -> Unit) {
    // When disabled, runnable is dropped, not deferred.
    if (AppContext2.isEnabled()) {
        runnable()
    }
}

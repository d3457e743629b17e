/*
 * Three long toasts on the application context that report the start, the completion and the 1000
 * limit of the phrase-filling loop; callers switch to the main dispatcher before calling them.
 */
package com.tencent.wetype.plugin.hld.ui

import android.widget.Toast
import app.log.AppContext2

internal fun createThousandPhrasesToast() {
    Toast.makeText(AppContext2.getContext(), "创建1000条常用语完成", Toast.LENGTH_LONG)
        .show()
}

/** The user's phrases already number 1000, so none are added. */
internal fun limitReachedToastCoroutine() {
    Toast.makeText(AppContext2.getContext(), "常用语已达1000条", Toast.LENGTH_LONG)
        .show()
}

internal fun createStartToastCoroutine() {
    Toast.makeText(AppContext2.getContext(), "正在创建1000条常用语", Toast.LENGTH_LONG)
        .show()
}

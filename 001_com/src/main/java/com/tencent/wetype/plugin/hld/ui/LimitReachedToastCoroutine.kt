/*
 * Shows a long toast reporting that the phrase count limit is reached.
 */
package com.tencent.wetype.plugin.hld.ui

import android.widget.Toast
import app.log.AppContext2

class LimitReachedToastCoroutine {
    fun run() {
        Toast.makeText(AppContext2.getContext(),"当前已经有1000条常用语数据了", Toast.LENGTH_LONG).show()
    }
}

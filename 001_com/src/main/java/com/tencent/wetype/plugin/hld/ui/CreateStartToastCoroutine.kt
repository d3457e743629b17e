/*
 * Shows one long toast through the app-wide context, with no dispatcher switch.
 */
package com.tencent.wetype.plugin.hld.ui

import android.widget.Toast
import app.log.AppContext2

class CreateStartToastCoroutine {
    fun run() {
        Toast.makeText(AppContext2.getContext(),"正在创建1000条常用语", Toast.LENGTH_LONG).show()
    }
}

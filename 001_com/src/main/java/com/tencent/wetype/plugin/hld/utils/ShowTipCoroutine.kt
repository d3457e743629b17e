/*
 * Shows the given text as a short toast through AppContext2's context.
 */
package com.tencent.wetype.plugin.hld.utils

import android.widget.Toast
import app.log.AppContext2

fun showTip(tipString: String) {
    Toast.makeText(AppContext2.getContext(), tipString, Toast.LENGTH_SHORT).show()
}

/*
 * Shows a short "trace stop" toast with the app context; call it on the main thread.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.widget.Toast
import app.log.AppContext2

internal class TraceStopToast {
    fun invoke() = Toast.makeText(AppContext2.getContext(),"trace stop",Toast.LENGTH_SHORT).show()
}

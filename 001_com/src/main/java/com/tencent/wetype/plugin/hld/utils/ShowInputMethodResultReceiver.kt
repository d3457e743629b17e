/*
 * Logs the result code delivered for a show-input-method request, tagged with the timestamp given
 * at construction; ResultReceiver runs the callback on the supplied Handler's thread.
 */
package com.tencent.wetype.plugin.hld.utils

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import app.log.Logger2

class ShowInputMethodResultReceiver(private val timestampMs: Long, handler: Handler): ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        Logger2.info(
            "WxIme.WxElroDex",
            "showInputMethod timestampMs:${timestampMs}, onReceiveResult resultCode:${resultCode}"
        )
    }
}

// Stand-in for the host chat app's crash monitor receiver. There is no host monitor to hand the
// crash to, so a broadcast to it is received and dropped.
package com.tencent.mm.sandbox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ExceptionMonitorMMBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}

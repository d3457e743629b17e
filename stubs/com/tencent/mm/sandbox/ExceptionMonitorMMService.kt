// Stand-in for the host chat app's crash monitor service. There is no host monitor to hand the
// crash to, so it stops as soon as it is started.
package com.tencent.mm.sandbox

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ExceptionMonitorMMService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        stopSelf(startId)
        return START_NOT_STICKY
    }
}

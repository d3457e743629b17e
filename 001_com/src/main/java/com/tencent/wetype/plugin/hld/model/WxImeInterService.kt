package com.tencent.wetype.plugin.hld.model

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.log.Logger2

/**
 * Takes engine requests that other processes send by intent: clear the user data
 * ("ime_clear_user_data") or load the dictionaries again ("ime_reset_need_reinit_dict").
 */
class WxImeInterService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.info(WxEngineMgr.TAG, "WxImeInterService onStartCommand ${intent?.extras?.keySet()}")
        if (intent?.getBooleanExtra("ime_clear_user_data", false) == true) {
            WxEngineMgr.resetUserDict()
        }
        if (intent?.getBooleanExtra("ime_reset_need_reinit_dict", false) == true) {
            WxEngineMgr.refreshCandidates2(true)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}

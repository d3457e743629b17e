/*
 * Listens for screen on and off broadcasts, caches the latest state and forwards it to
 * ImeBusinessMgr, stopping voice input when the screen goes off. Until registerScreenReceiver has
 * run and a broadcast has arrived, getScreenOnState reports null.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.log.AppContext2 as AppContext
import app.log.Logger2
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr

/**
 * 屏幕锁屏工具类
 */
object ScreenLockUtil {
    /**
     * Null until the first screen broadcast arrives, and set only inside the receiver.
     */
    private var screenOn: Boolean? = null

    fun registerScreenReceiver() {
        // 注册广播接收器
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Logger2.info("WxIme.ScreenLockUtil", "onReceive: action=" + intent.action)
                if (intent.action.equals(Intent.ACTION_SCREEN_OFF, ignoreCase = true)) {
                    //锁屏
                    screenOn = false
                    // Voice input is stopped on screen off only when isNormalOrAnimating returns
                    // false.
                    if (!ImeVoiceInputMgr.isNormalOrAnimating()) {
                        ImeVoiceInputMgr.stopVoiceInput(true)
                    }
                } else if (intent.action.equals(Intent.ACTION_SCREEN_ON, ignoreCase = true)) {
                    //解锁屏幕
                    screenOn = true
                }
                val currentOn = screenOn
                // Skipped while no state has been recorded, so listeners only receive known
                // values.
                if (currentOn != null) {

                    // 通知屏幕亮灭状态变化
                    ImeBusinessMgr.triggerScreenOnOffChange(currentOn)

                }
            }
        }
        val context = AppContext.obtainContext(false)
        warnTag("WxIme.ScreenLockUtil", "install context:$context")
        // The receiver is registered at runtime, so it fires only after this call.
        context.registerReceiver(receiver, intentFilter)
    }

    fun getScreenOnState(): Boolean? {
        return screenOn
    }
}

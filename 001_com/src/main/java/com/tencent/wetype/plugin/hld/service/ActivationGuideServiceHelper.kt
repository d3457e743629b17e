/*
 * Starts or stops the activation guide service for the enable flag. On start, from is passed as
 * the "key_from" extra, which the service reads to choose the page it opens. Exceptions are caught
 * and logged, so callers get no failure signal.
 */
package com.tencent.wetype.plugin.hld.service

import android.content.Context
import android.content.Intent
import android.os.Build
import app.log.Logger2
import com.tencent.wetype.plugin.hld.utils.warnTag

// 切换前台服务
fun toggleActivationGuideService(context: Context, enable: Boolean, from: Int) {
    try {
        if (enable) {
            // 检查服务是否已经在运行
            if (ActivationGuideForegroundService.isServiceRunning()) {
                warnTag("handleActivationGuideForegroundService", "service already is open")
            } else {
                warnTag("handleActivationGuideForegroundService", "open service")
                val serviceIntent = Intent(context, ActivationGuideForegroundService::class.java)
                serviceIntent.putExtra("key_from", from)
                // 启动服务后会调用onCreate，并立即调用startForeground
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The service meets the startForeground requirement of this call in its
                    // onCreate.
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            }
        } else {
            warnTag("handleActivationGuideForegroundService", "stop service")
            // 关闭服务后会触发onDestroy，在onDestroy中会调用stopForeground
            val serviceIntent = Intent(context, ActivationGuideForegroundService::class.java)
            // Stopping leads to onDestroy, which cancels polling and clears the running flag.
            context.stopService(serviceIntent)
        }
    } catch (e: Exception) {
        // This also covers the platform refusing a background foreground-service start.
        Logger2.error("handleActivationGuideForegroundService", "handleActivationGuideForegroundService: ${e.message}")
    }
}

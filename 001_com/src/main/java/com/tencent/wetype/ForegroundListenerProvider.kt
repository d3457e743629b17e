/*
 * Supplies a foreground listener that logs each change and publishes it to MatrixBoot's foreground
 * flow, which collectForegroundFlow consumes.
 */
package com.tencent.wetype

import app.log.Logger2
import com.tencent.matrix.listeners.IAppForeground

object ForegroundListenerProvider : Function0<IAppForeground> {
    override fun invoke(): IAppForeground {
        return IAppForeground { isForeground -> updateForegroundFlow(isForeground) }
    }

    private fun updateForegroundFlow(isForeground: Boolean) {
        Logger2.log("Matrix.MatrixBoot","appLifecycleListenerForBatteryCanary, isForeground =>" + isForeground)
        MatrixBoot.innerIsAppForegroundFlow.value = isForeground
    }
}

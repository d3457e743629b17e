package com.tencent.wetype

import android.os.Build
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import app.log.Logger2

fun getMatrixMode(): MatrixMode {

    fun judge(): MatrixMode {
        // Auto-test, beta and daily builds always get full mode, whatever the feature flags say.
        val isOpenAll = BuildConfig.IS_AUTO_TEST || BuildConfig.IS_BETA || BuildConfig.IS_DAILY
        if (isOpenAll) {
            return MatrixMode.FullBattery
        }

        val openFullBattery = ImeFeatureMgr.getBoolean("feature_matrix_battery", false)
        val openOnlyBattery = ImeFeatureMgr.getBoolean("feature_matrix_only_battery", false)
        val performance = DevicePerformance
        Logger2.debug(
            "Matrix.MatrixBoot",
            "openFullBattery:$openFullBattery openOnlyBattery:$openOnlyBattery performance:${performance.getDevicePerformance()}"
        )

        // A device performance level of 2 below Android Q turns Matrix off even when the flags ask
        // for it.
        if (performance.getDevicePerformance() == 2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return MatrixMode.Off
        } else if (openFullBattery) {
            return MatrixMode.FullBattery
        }

        return if (openOnlyBattery) {
            MatrixMode.OnlyBattery
        } else {
            MatrixMode.Off
        }
    }

    val mode = judge()
    return mode
}

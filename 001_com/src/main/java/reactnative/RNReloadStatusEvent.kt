/*
 * Wraps one ReactReloadStatus so it travels as a single event value.
 */
package reactnative

import com.tencent.wetype.plugin.hld.bus.BackPressure

@BackPressure(backPressureDrop = false)
data class RNReloadStatusEvent(
    val status: ReactReloadStatus
)

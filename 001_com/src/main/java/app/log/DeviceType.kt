/*
 * Labels the device FOLD, PAD or PHONE from WindowUtils checks.
 */
package app.log

import com.tencent.mm.ui.WindowUtils

internal enum class DeviceType(val value: String) {
    PAD("PAD"),
    FOLD("FOLD"),
    PHONE("PHONE");

    companion object {
        fun getDeviceType(): String {
            return when {
                // Fold wins over pad when both match; matching neither gives PHONE.
                WindowUtils.isFold() -> FOLD.value
                WindowUtils.isPad() -> PAD.value
                else -> PHONE.value
            }
        }
    }
}

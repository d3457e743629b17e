/*
 * Reports whether the device is a Samsung and whether its radio interface layer string matches one
 * of two values, catching and logging any exception as false.
 */
package vendor

import android.os.Build
import device.DimenConfig
import app.log.Logger2
import app.log.StringUtils

class SamsungUtil {

    companion object {
        private val tag = "WxIme.Samsung"

        val isSamsung: Boolean
            get() {
                return try {
                    // Case-insensitive compare against Build.BRAND, so SAMSUNG also matches.
                    if (StringUtils.equalsIgnoreCase(Build.BRAND, "samsung")) {
                        return true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    Logger2.warn(tag, "isSamsung " + e.message)
                    false
                }
            }

        val isOneUiVersionFour: Boolean
            get() {
                return try {
                    // Read and logged on every access, before the brand check, so non-Samsung
                    // devices still log it.
                    val rilImpl = DimenConfig.getSystemProperty("gsm.version.ril-impl")
                    Logger2.info(tag, rilImpl)
                    if (!isSamsung) {
                        false
                    } else {
                        // Exact, case-sensitive match on either string.
                        rilImpl.equals("Samsung RIL v5.0") || rilImpl.equals("Samsung RIL v4.0")
                    }
                } catch (e: Exception) {
                    Logger2.warn(tag, "isOneUiVersionEqualFour " + e.message)
                    false
                }
            }
    }

}

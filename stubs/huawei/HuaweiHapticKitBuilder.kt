// Stand-in for a phone maker's haptic kit: the builder makes an adapter whose parameters are read
// and written by name. This device has no haptic engine, so every read answers "unsupport".
package huawei

import android.content.Context

class HuaweiHapticKitBuilder(private val context: Context) {
    fun build(type: Int): HuaweiHapticAdapter = HuaweiHapticAdapter(type)
}

class HuaweiHapticAdapter(val type: Int) {
    fun setParam(param: String) {
    }

    fun getParam(name: String): String = "unsupport"

    fun getValue(name: String): String = getParam(name)

    /** Plays a named effect; with no haptic engine nothing moves. */
    fun playEffect(effect: String) {
    }
}

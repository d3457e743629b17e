// Stand-in for a phone maker's linear-motor haptic SDK player. This device has no such motor:
// no player type is supported, and a player made anyway plays nothing.
package haptic

import android.content.Context

class HapticPlayer private constructor(val type: Int) {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context
    }

    fun prepare(context: Context) = init(context)

    /** pattern is the SDK's JSON effect description; there is no motor to play it on. */
    fun play(pattern: String, repeatCount: Int, repeatInterval: Int, amplitude: Int) {
    }

    fun playPattern(pattern: String, repeatCount: Int, repeatInterval: Int, amplitude: Int) =
        play(pattern, repeatCount, repeatInterval, amplitude)

    fun release() {
        context = null
    }

    companion object {
        @JvmStatic
        fun isSupported(type: Int): Boolean = false

        @JvmStatic
        fun create(context: Context, type: Int): HapticPlayer = HapticPlayer(type)
    }
}

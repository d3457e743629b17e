/*
 * Helpers for event payloads: one rounds floats down to four decimals, and one emits a ReadableMap
 * to JavaScript as a "WBRCTNativeEvent" through the device event emitter.
 */
package app.ime.reactnative

import app.log.Logger2
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Float.roundToFourDecimals(): Double {
    return try {
        DecimalFormat("#.####",
            DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        ).apply { roundingMode = RoundingMode.FLOOR }.format(this).toDouble()
    } catch (t: Throwable) {
        this.toDouble()
    }
}

fun ReactContext.sendEventToJS(event: ReadableMap) {
    Logger2.info(ImeRCTEventBuilder.TAG, "sendEventToJS:$event")
    getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("WBRCTNativeEvent", event)
}

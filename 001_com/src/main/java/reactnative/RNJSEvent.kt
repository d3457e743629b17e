/*
 * Builds a typed event from a raw React Native map and keeps the whole map as params.
 */
package reactnative

import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.bus.BackPressure
import com.tencent.wetype.plugin.hld.utils.verboseTag
import garvora.getIntOr
import garvora.getStringOrNull

@BackPressure(backPressureDrop = false)
data class RNJSEvent(
    val moduleName: String,
    val eventName: String,
    val rnAppId: Int,
    val params: ReadableMap,
) {

    companion object RNJSEventParser {

        /**
         * Returns null after a verbose log when neither eventName nor event is present; a missing
         * moduleName becomes empty, and params still holds the routing keys of the original map.
         */
        fun parse(rawEvent: ReadableMap): RNJSEvent? {
            val moduleName = rawEvent.getStringOrNull("moduleName").orEmpty()
            val eventName = rawEvent.getStringOrNull("eventName")
                ?: rawEvent.getStringOrNull("event")
            val rnAppId = rawEvent.getIntOr("rnAppId")

            if (eventName == null) {
                verboseTag("RNJSEvent", "Receive onJSEvent with moduleName:$moduleName")
                return null
            }

            return RNJSEvent(
                moduleName = moduleName,
                eventName = eventName,
                rnAppId = rnAppId,
                params = rawEvent
            )
        }
    }
}

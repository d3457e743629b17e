/*
 * Builds the payloads of native-to-JavaScript events. Each method starts from a Bundle or a
 * WritableNativeMap carrying a "subevent" string that names the event, then adds that event's
 * fields. Most return Bundles. applicationDidBecomeActiveEvent and rnUnknownBridgeMethodEvent
 * return ReadableMaps instead, the type that sendEventToJS emits.
 */
package app.ime.reactnative

import android.os.Bundle
import android.util.Base64
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.tencent.wetype.plugin.hld.group.setRNBundle
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.RingerMode
import com.tencent.wetype.plugin.hld.utils.TagProvider
import org.json.JSONObject

@Suppress("SpellCheckingInspection")
object ImeRCTEventBuilder : TagProvider {

    /**
     * Also used as the log tag by sendEventToJS.
     */
    override val TAG: String
        get() = "ImeRCTReactNativeEvent"

    /**
     * Every Bundle payload starts here, so "subevent" is always its first key.
     */
    private fun createBundle(subevent: String) = Bundle().apply {
        putString("subevent", subevent)
    }

    /**
     * The ReadableMap counterpart of createBundle, for callers that emit straight to JavaScript.
     */
    private fun createWritableMap(subevent: String) = WritableNativeMap().apply {
        putString("subevent", subevent)
    }

    fun aiChatCommitQueryEvent(query: String) = createBundle("AiChatCommitQueryEvent").apply {
        putString("query", query)
    }

    fun applicationDidBecomeActiveEvent(): ReadableMap = createWritableMap("ApplicationDidBecomeActive")

    fun exposedPageEvent(rnAppId: Int, moduleName: String, isExposed: Boolean) = createBundle("ExposedPage").apply {
        putInt("rnAppId", rnAppId)
        putString("moduleName", moduleName)
        putBoolean("isExposed", isExposed)
    }

    fun applicationDidEnterBackgroundEvent() = createBundle("ApplicationDidEnterBackground")

    fun applicationEnterForegroundEvent() = createBundle("ApplicationEnterForeground")

    fun groupInfoChangedEvent() = createBundle("GroupInfoChanged").apply {
        // Writes the current group info into this same bundle, after the subevent tag.
        ImeSettingUtil.getGroupInfo().setRNBundle(this)
    }

    fun mainSettingInfoChangedEvent(): Bundle {
        return createBundle("MainSettingInfoChanged")
    }

    /**
     * Copies each key of result as a string; a "subevent" key in result overwrites the event name,
     * because it is written later.
     */
    fun openRNPageEvent(result: JSONObject): Bundle {
        return createBundle("OpenRNPage").apply {
            result.keys().forEach {
                putString(it, result.getString(it))
            }
        }
    }

    /**
     * Each size is rounded down to four decimals, so 12.34567 becomes 12.3456.
     */
    fun pageDimensionChangedEvent(
        rnAppId: Int,
        moduleName: String,
        width: Float,
        height: Float,
        insetTop: Float,
        insetBottom: Float,
        statusBarHeight: Float,
        navigationBarHeight: Float,
    ): Bundle {
        return createBundle("PageDimensionChanged").apply {
            putInt("rnAppId", rnAppId)
            putString("moduleName", moduleName)
            putDouble("width", width.roundToFourDecimals())
            putDouble("height", height.roundToFourDecimals())
            putDouble("insetTop", insetTop.roundToFourDecimals())
            putDouble("insetBottom", insetBottom.roundToFourDecimals())
            putDouble("statusBarHeight", statusBarHeight.roundToFourDecimals())
            putDouble("navigationBarHeight", navigationBarHeight.roundToFourDecimals())
        }
    }

    fun receiveNotifyEvent(eventType: Int, data: ByteArray?): Bundle {
        return createBundle("ReceiveNotify").apply {
            putInt("eventType", eventType)
            // Binary data travels as Base64 without line breaks; null becomes an empty string.
            putString("data", if (data != null) Base64.encodeToString(data, Base64.NO_WRAP) else "")
        }
    }

    fun scanQRCodeResultEvent(result: String, success: Boolean): Bundle {
        return createBundle("ScanQRCodeResult").apply {
            putString("text", result)
            putBoolean("success", success)
        }
    }

    fun showFeedbackEggsModalEvent(): Bundle {
        return createBundle("ShowFeedbackEggsModal")
    }

    fun systemVolumeModeChangedEvent(state: RingerMode): Bundle {
        return createBundle("SystemVolumeModeChanged").apply {
            // Sends the numeric mode value of the RingerMode, not its name.
            putInt("systemVolumeMode", state.modeValue)
        }
    }

    fun themeChangedEvent(darkMode:Boolean): Bundle {
        return createBundle("ThemeChangedEvent").apply {
            putBoolean("darkMode", darkMode)
        }
    }

    /**
     * The caller's params are merged into the map next to the subevent tag.
     */
    fun rnUnknownBridgeMethodEvent(params: ReadableMap): ReadableMap =
        createWritableMap("RNUnknownBridgeMethodEvent").apply {
            merge(params)
        }

    fun voiceOfflineDownloadProgressEvent(progress: Int,errorCode: Int) = createBundle("VoiceOfflineDownloadProgress").apply {
        putInt("progress", progress)
        putInt("errorCode", errorCode)
    }
}

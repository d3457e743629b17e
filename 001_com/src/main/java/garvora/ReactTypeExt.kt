/*
 * Helpers that bridge Android Bundles and React Native ReadableMaps. addBaseReactInitBundle fills
 * an init Bundle with dp sizes, dark mode, ids and nested info Bundles through the put*IfAbsent
 * helpers, so values the caller already supplied win. The ReadableMap getters wrap lookups in
 * runCatching, send any exception to logException, and return null or a default instead of
 * throwing.
 */
package garvora

import android.content.Context
import android.os.Bundle
import app.ime.reactnative.HbcPages
import app.ime.reactnative.roundToFourDecimals
import app.log.Logger2
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.reactnative.model.MainSettingInfo
import com.tencent.wetype.plugin.hld.reactnative.model.PlusItemInfo
import com.tencent.wetype.plugin.hld.reactnative.module.buildInfoMap
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.StatusBarHelper
import com.tencent.wetype.plugin.hld.utils.verboseTag
import keyboard.layout.AppConfig
import zenvolio.toBundle
import zenvolio.toValueMap
import zenvolio.valueMapToBundle

// 向RN初始化参数补充基础信息，已存在的键不会被覆盖；接收者为null时返回新的空Bundle
fun Bundle?.addBaseReactInitBundle(context: Context, rnAppId: Int, bundleName: String): Bundle {
    // runCatching on a nullable receiver means a null Bundle skips every put. An exception stops
    // the remaining puts but keeps those already written.
    this?.runCatching {
        // Pixel values are converted to dp and rounded to four decimals before storing.
        putDoubleIfAbsent("statusBarHeight", DpUtil.pxToDp(StatusBarHelper.getStatusBarHeight(context)).roundToFourDecimals())
        putDoubleIfAbsent("navigationBarHeight", DpUtil.pxToDp(AppConfig.navigationBarHeight).roundToFourDecimals())
        putBooleanIfAbsent("isNotchedScreen", false)
        putBooleanIfAbsent("darkMode", CandidateSettings.isDarkMode())
        putDoubleIfAbsent("width", DpUtil.pxToDp(CandidateSettings.getKeyboardWidth(false)).roundToFourDecimals())
        putDoubleIfAbsent("height", DpUtil.pxToDp(CandidateSettings.getKeyboardHeight(context)).roundToFourDecimals())
        // screenHeight gets the same keyboard height value as height.
        putDoubleIfAbsent("screenHeight", DpUtil.pxToDp(CandidateSettings.getKeyboardHeight(context)).roundToFourDecimals())
        putDoubleIfAbsent("insetBottom", DpUtil.pxToDp(StatusBarHelper.contentInset).roundToFourDecimals())
        putLongIfAbsent("vid", ImeBusinessMgr.validUin)
        putIntIfAbsent("rnAppId", rnAppId)
        putBooleanIfAbsent("isEnablePlusMode", ImeSettingUtil.isEnablePlusMode())
        putBundleIfAbsent("plusItemInfo", PlusItemInfo().toValueMap().valueMapToBundle())
        putBooleanIfAbsent("nativeDebug", ImeConfig.isInternalBuild())
        putBundleIfAbsent("appInfo", buildInfoMap(context).toBundle())
        // mainSettingInfo is added only for the setup main page bundle.
        if (bundleName == HbcPages.setupMain.bundleName) {
            putBundleIfAbsent("mainSettingInfo", MainSettingInfo().toValueMap().valueMapToBundle())
        }
    }?.onFailure {
        verboseTag("ReactTypeExt", "addBaseReactInitBundle error = $it")
    }
    // A null receiver yields a fresh empty Bundle, so callers always get a non-null result, but it
    // carries none of the base keys.
    return this ?: Bundle()
}

/**
 * action runs only when the key exists. A null string value is replaced by default, and a missing
 * key calls nothing.
 */
inline fun ReadableMap.getStringOr(name: String, default: String = "", action: (String) -> Unit) {
    if (hasKey(name)) {
        action(getString(name) ?: default)
    }
}

/**
 * containsKey is true even for a key stored with a null value, so such a key is not overwritten.
 */
fun Bundle.putBooleanIfAbsent(key: String, value: Boolean) {
    if (!containsKey(key)) putBoolean(key, value)
}

fun Bundle.putBundleIfAbsent(key: String, value: Bundle) {
    if (!containsKey(key)) putBundle(key, value)
}

fun Bundle.putDoubleIfAbsent(key: String, value: Double) {
    if (!containsKey(key)) putDouble(key, value)
}

fun Bundle.putIntIfAbsent(key: String, value: Int) {
    if (!containsKey(key)) putInt(key, value)
}

fun Bundle.putLongIfAbsent(key: String, value: Long) {
    if (!containsKey(key)) putLong(key, value)
}

fun Bundle.putStringIfAbsent(key: String, value: String) {
    if (!containsKey(key)) putString(key, value)
}

fun ReadableMap.getArrayOrNull(name: String) = runCatching {
    if (hasKey(name)) getArray(name) else null
}.getOrElse { logException(it); null }

// 数字类型时，值为1视为true
fun ReadableMap.getBooleanOr(name: String, default: Boolean = false) = runCatching {
    if (hasKey(name)) {
        when (getType(name)) {
            ReadableType.Boolean -> getBoolean(name)
            // Numbers are read through getInt and compared with 1, so 1 gives true while 0, 2 or
            // -1 give false. Strings, maps and null give default.
            ReadableType.Number -> getInt(name) == 1
            else -> default
        }
    } else default
}.getOrElse { logException(it); default }

fun ReadableMap.getDoubleOr(name: String, default: Double) = runCatching {
    if (hasKey(name)) getDouble(name) else default
}.getOrElse { logException(it); default }

/**
 * This getter is not wrapped in runCatching. A missing key gives null, a null array gives an empty
 * IntArray, and an element that fails to read is logged and left as 0.
 */
fun ReadableMap.getIntArray(name: String): IntArray? {
    if (!hasKey(name)) return null
    return getArray(name)?.let { array ->
        IntArray(array.size()).apply {
            repeat(array.size()) { index ->
                try {
                    this[index] = array.getInt(index)
                } catch (e: Exception) {
                    Logger2.error("ReactTypeExt", "getIntArraySafe: failed,error=$e")
                }
            }
        }
    } ?: IntArray(0)
}

fun ReadableMap.getIntOr(name: String, default: Int = 0) = runCatching {
    if (hasKey(name)) getInt(name) else default
}.getOrElse { logException(it); default }

fun ReadableMap.getMapOrNull(name: String) = runCatching {
    if (hasKey(name)) getMap(name) else null
}.getOrElse { logException(it); null }

fun ReadableMap.getStringOrNull(name: String) = runCatching {
    if (hasKey(name)) getString(name) else null
}.getOrElse { logException(it); null }

fun logException(e: Throwable) {
    Logger2.error("ReactTypeExt", "handleException failed:$e")
}

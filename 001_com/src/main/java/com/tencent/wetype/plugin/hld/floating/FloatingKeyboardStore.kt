/*
 * Holds the floating keyboard's size and position and its on/off flag, both as state flows and as
 * settings saved separately per orientation. When no usable stored specs exist, default specs are
 * computed from the screen size. Stored specs are JSON under a key built from orientation and
 * screen width, and saveSpecs writes them back. The enabled flag is read once, when the object is
 * first initialized, to seed enabledState. After that, the load and save methods neither read nor
 * update the flows; callers must push values into them.
 */
package com.tencent.wetype.plugin.hld.floating

import android.content.res.Configuration
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.log.AppContext2
import app.log.Logger2
import app.serialization.JsonCodec
import ime.storage.ImeKvStore
import kotlin.math.min

object FloatingKeyboardStore {

/**
 * Starts as all-zero specs, and nothing in this object assigns it, so it keeps them until a caller
 * sets a value such as the result of initSpecs.
 */
val specsState = MutableStateFlow(
    FloatingKeyboardSpecs(
        0, 0, 0
    )
)

/**
 * Evaluated when the object is first initialized, so loadEnabledState runs once at that point,
 * including its call into FloatingAutoShow.
 */
val enabledState = MutableStateFlow(loadEnabledState())

/**
 * Read-only views of the two mutable flows, exposed through specsFlow and enabledFlow.
 */
private val specsStateFlow = specsState.asStateFlow()

private val enabledStateFlow = enabledState.asStateFlow()

fun getDefaultSpecs(screenWidth: Int, screenHeight: Int): FloatingKeyboardSpecs {
    Logger2.info(
        FloatingKeyboardManager.TAG, "getDefaultFloatingSpecs"
    )

    val isLandscape = FloatingKeyboardManager.isUseLandscapeFloatingKeyboard()

    // 获取可用屏幕（排除虚拟按键）
    val visibleFrame = FloatingKeyboardManager.visibleFrameProvider()
    // Usable height: if the visible frame reports no positive bottom edge, it falls back to screen
    // height minus the status bar; otherwise it is the frame's own height.
    val paddingValue =
        if (visibleFrame.bottom <= 0) {
            KeyboardLayoutHelper.getScreenHeight(AppContext2.getContext()) - WindowUtils.getStatusBarHeight(
                AppContext2.getContext()
            )
        } else {
            visibleFrame.bottom - visibleFrame.top
        }
    val keyboardHeight = FloatingKeyboardManager.calcKeyboardHeight(paddingValue)
    // The width is the orientation ratio times the shorter screen side, capped at keyboardHeight;
    // for example, portrait on 1080x2400 gives 860 when keyboardHeight is at least 860.
    val keyboardInnerWidth =
        (getScreenHeightRatio(isLandscape) * min(screenWidth, screenHeight)).toInt()
            .coerceAtMost(keyboardHeight)

    // Landscape puts four fifths of the leftover width on the start side, and portrait centers the
    // keyboard; for example, width 2400 with keyboard 960 leaves 1440, giving 1152 in landscape or
    // 720 centered.
    val paddingStart =
        if (isLandscape) {
            try {
                (screenWidth - keyboardInnerWidth) * 4 / 5
            } catch (ignore: Throwable) {
                (screenWidth - keyboardInnerWidth) / 2
            }
        } else {
            (screenWidth - keyboardInnerWidth) / 2
        }

    // 展开态键盘底边框右界离屏幕从右向左 10% 的距离
    val paddingBottom =
        (screenHeight - ImeSettingUtil.getKeyboardPaddingHeight(
            KeyboardType.ChineseQwerty, keyboardInnerWidth
        ) - FloatingSizes.getBubbleSize() - FloatingSizes.getEdgePadding() * 2 - FloatingSizes.getBubbleGap()) / 10

    // paddingBottom is one tenth of the height left after subtracting the keyboard padding height,
    // the bubble size, two edge paddings and the bubble gap.
    return FloatingKeyboardSpecs(keyboardInnerWidth, paddingStart, paddingBottom)
}


/**
 * The fraction of the shorter screen side used as the default width: 960/1080 in landscape and
 * 860/1080 (about 0.80) in portrait.
 */
fun getScreenHeightRatio(isLandscape: Boolean): Float {
    return if (isLandscape) {
        960f / 1080f
    } else {
        860f / 1080f
    }
}

val specsFlow: StateFlow<FloatingKeyboardSpecs>
    get() = specsStateFlow

val enabledFlow: StateFlow<Boolean>
    get() = enabledStateFlow

/**
 * Deletes the entries for both orientations. The landscape key uses the screen height as its size
 * part and the portrait key uses the screen width. Always returns true.
 */
fun removeStoredSpecs(): Boolean {
    val screenWidth = KeyboardLayoutHelper.getScreenWidth(true)
    // 同时清除横屏与竖屏下保存的规格
    val landscapeSpecsKey =
        getSpecsStorageKey(true, KeyboardLayoutHelper.getScreenHeight(AppContext2.getContext()))
    val portraitSpecsKey = getSpecsStorageKey(false, screenWidth)
    ImeKvStore.remove(landscapeSpecsKey)
    ImeKvStore.remove(portraitSpecsKey)
    return true
}

fun saveSpecs(specs: FloatingKeyboardSpecs) {
    // Any failure while reading the screen size, encoding or storing is swallowed by runCatching,
    // so the log line is written only on success.
    runCatching {
        val screenWidth = KeyboardLayoutHelper.getScreenWidth()
        val isLandscape = FloatingKeyboardManager.isUseLandscapeFloatingKeyboard()
        // The key depends on the current orientation and screen width, so each orientation and
        // width pair keeps its own specs.
        val specsKey = getSpecsStorageKey(isLandscape, screenWidth)
        ImeSettingUtil.setStringSetting(
            specsKey, JsonCodec.json.encodeToString(
                serializer = FloatingKeyboardSpecs.serializer(),
                value = specs
            )
        )

        Logger2.info(
            FloatingKeyboardManager.TAG,
            "saveFloatingKeyboardSpecs, result: paddingStart->${specs.paddingStart}, paddingBottom->${specs.paddingBottom}, width->${specs.width}",
        )
    }
}

fun initSpecs(reason: String): FloatingKeyboardSpecs {
    val screenWidth = KeyboardLayoutHelper.getScreenWidth(true)
    val screenHeight = KeyboardLayoutHelper.getScreenHeight(AppContext2.getContext())
    val isLandscape = FloatingKeyboardManager.isUseLandscapeFloatingKeyboard()
    Logger2.info(
        FloatingKeyboardManager.TAG,
        "initFloatingSpecs reason:$reason, isLandscape = $isLandscape, screenWidth = $screenWidth, screenHeight = $screenHeight",
    )
    // reason is used only for logging. The result is only returned, not pushed into specsState and
    // not saved.
    val specsKey = getSpecsStorageKey(isLandscape, screenWidth)
    val storedSpecsJson = ImeSettingUtil.getStringSetting(specsKey)
    // Stored specs are kept only if they are wide enough; a blank entry or a width under the
    // threshold falls back to getDefaultSpecs.
    var specs =
        if (storedSpecsJson.isNotBlank()) {
            Logger2.info(FloatingKeyboardManager.TAG, "initFloatingSpecs: $storedSpecsJson")
            val storedSpecs =
                JsonCodec.json.decodeFromString(
                    deserializer = FloatingKeyboardSpecs.serializer(), string = storedSpecsJson
                )
            // Tablets and folded devices use calcKeyboardRowHeight as the minimum width. Other
            // devices use a third of the shorter side; for example, 1080x2400 gives 360, so a
            // stored width of 300 is replaced.
            if (KeyboardLayoutHelper.isTabletLayout() || KeyboardLayoutHelper.isFoldDeviceAndFoldState()) {
                if (storedSpecs.width < FloatingKeyboardManager.calcKeyboardRowHeight(
                        screenWidth, screenHeight
                    )
                ) {
                    getDefaultSpecs(
                        screenWidth = screenWidth, screenHeight = screenHeight
                    )
                } else {
                    storedSpecs
                }
            } else {
                if (storedSpecs.width < min(
                        screenWidth / 3, screenHeight / 3
                    )
                ) {
                    getDefaultSpecs(
                        screenWidth = screenWidth, screenHeight = screenHeight
                    )
                } else {
                    storedSpecs
                }
            }
        } else {
            getDefaultSpecs(
                screenWidth = screenWidth, screenHeight = screenHeight
            )
        }

    Logger2.info(
        FloatingKeyboardManager.TAG,
        "initFloatingSpecs, result: paddingStart->${specs.paddingStart}, paddingBottom->${specs.paddingBottom}, width->${specs.width}"
    )

    return specs
}

fun getSpecsStorageKey(isLandscape: Boolean, screenWidth: Int): String {
    Logger2.info(
        FloatingKeyboardManager.TAG, "keyboardSpecsStorageKey: isLandscape->$isLandscape, screenWidth->$screenWidth"
    )

    // For example, landscape at width 2400 yields the prefix followed by "true2400".
    return "MMKV_KEY_FLOATING_KEYBOARD_SPECS" + isLandscape.toString() + screenWidth.toString()
}

/**
 * The default when nothing is stored comes from FloatingAutoShow in landscape and is false in
 * portrait. The key ends with the numeric orientation constant.
 */
fun loadEnabledState(): Boolean {
    val orientation = KeyboardLayoutHelper.getOrientation()
    val defaultValue = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        FloatingAutoShow.INSTANCE.shouldAutoShowLandscape()
    } else {
        false // 竖屏：默认不显示
    }
    val key = "MMKV_KEY_FLOATING_KEYBOARD_STATE" + orientation
    val enable = ImeSettingUtil.getBooleanSetting(key, defaultValue)
    // Auto-show is switched on every time this runs, whatever the stored value is.
    FloatingAutoShow.INSTANCE.setAutoShowEnabled(true)
    return enable
}

/**
 * Writes under the same orientation-suffixed key that loadEnabledState reads; enabledState itself
 * is not updated here.
 */
fun saveEnabledState(enabled: Boolean) {
    val key =
        "MMKV_KEY_FLOATING_KEYBOARD_STATE" + KeyboardLayoutHelper.getOrientation()
    ImeSettingUtil.setBooleanSetting(key, enabled)
}
}

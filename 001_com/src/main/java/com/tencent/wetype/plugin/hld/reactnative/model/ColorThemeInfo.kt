/*
 * Holds a color theme mode, which defaults to the current mode, and applies it when React Native
 * asks to switch themes.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.skin.getColorThemeMode
import com.tencent.wetype.plugin.hld.skin.setColorThemeModeForRN
import kotlinx.serialization.Serializable
import app.serialization.IntSerializer

/**
 *  RN 侧请求颜色主题切换时的 info
 */
@Serializable
data class ColorThemeInfo(
    @Serializable(with = IntSerializer::class)
    val colorThemeMode : Int = getColorThemeMode()
) {

    fun setItemInfo(infoMap : ReadableMap) {
        // Only the key's presence is checked, and the mode applied is this object's
        // colorThemeMode.
        if (infoMap.hasKey("colorThemeMode")) {
            setColorThemeModeForRN(colorThemeMode)
        }
    }
}

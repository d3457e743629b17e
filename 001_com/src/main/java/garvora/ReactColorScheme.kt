/*
 * Pushes the keyboard's dark or light state into a React Native context. applySkin takes darkness
 * from the skin, tells RNManager, then calls applyColorScheme, which emits the scheme through
 * AppearanceModule when that module is registered.
 */
package garvora

import android.content.res.Configuration
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.appearance.AppearanceModule
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.skin.SkinType
import com.tencent.wetype.plugin.hld.utils.CandidateSettings

fun ReactContext.applySkin(newSkin: SkinType) {
    val isDark = newSkin.isSkinDark
    RNManager.sendDarkMode(isDark)
    applyColorScheme(isDark)
}

fun ReactContext.applyColorScheme(isDarkMode: Boolean = CandidateSettings.isDarkMode()) {
    // On small screens the passed flag picks the scheme. On large screens the system night-mode
    // setting is used instead, the flag is ignored, and the module also gets
    // onConfigurationChanged.
    if (!WindowUtils.isLargeScreen()) {
        getNativeModule(AppearanceModule::class.java)?.let { module ->
            module.emitAppearanceChanged(isDarkMode.colorSchemeName())
        }
    } else {
        // 使用系统配置中的深色模式，并通知模块配置已变化
        getNativeModule(AppearanceModule::class.java)?.let { module ->
            module.emitAppearanceChanged(systemColorScheme())
            module.onConfigurationChanged(this)
        }
    }
}

private fun Boolean.colorSchemeName(): String = if (this) "dark" else "light"

private fun ReactContext.systemColorScheme(): String {
    // Masking uiMode keeps only the night bits, so only UI_MODE_NIGHT_YES gives dark, while NO or
    // UNDEFINED give light.
    val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return if (nightMode == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
}

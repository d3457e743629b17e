/*
 * Wraps the app-wide SkinManager for the keyboard. init runs its setup once per process, guarded
 * by the initialized flag: it routes the skin library's logs and uncaught exceptions into the app,
 * binds a skin-change listener, applies the first skin from process and dark-mode settings, and
 * registers custom colour rules. The listener updates the cached currentSkin and the keyboard
 * layout's dark mode, posts a SkinChangedEvent on the EventBus and, in the main process, notifies
 * React Native. refreshSkin and onConfigurationChanged reapply the skin later, and the theme
 * getters read straight from SkinManager.
 */
package com.tencent.wetype.plugin.hld.skin

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import app.log.AppContext2
import app.log.Logger2
import bridge.ReactSkinBridge
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.reactnative.manager.ReactNativeHostManager
import com.tencent.wetype.plugin.hld.skin.utils.applyConfiguration
import com.tencent.wetype.plugin.hld.skin.utils.bindWithListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.ErrorListenerHolder
import com.tencent.wetype.skin.utils.UncaughtExceptionListener
import skin.SkinChangedEvent
import logging.LogListener
import logging.LogManager
import skin.SkinManager
import ime.skin.handler.ImeBorderSkinRule
import ime.skin.handler.ImeTextColorSkinRule
import ime.skin.handler.ImeTintSkinRule

object ImeSkinManager : TagProvider {
    override val TAG: String
        get() = "ImeSkinManager"

    /**
     * Set only at the end of init; until then isDarkMode falls back to the system's dark-mode
     * state.
     */
    private var initialized = false

    /**
     * Starts as white until the skin listener or setCurrentSkin writes it; volatile so reads on
     * other threads see the latest write.
     */
    @Volatile
    private var currentSkin: SkinType = SkinType.SKIN_WHITE

    @JvmStatic
    fun setCurrentSkin(skin: SkinType) { currentSkin = skin }

    fun getCurrentSkin(): SkinType = currentSkin

    /**
     * Looked up with the app context on every access instead of being stored here.
     */
    @JvmStatic
    val skinManager: SkinManager get() = SkinManager.getInstance(AppContext2.getContext())

    @JvmStatic
    fun getCurrentTheme(): Resources.Theme = skinManager.getCurrentTheme()

    @JvmStatic
    fun getDarkTheme(): Resources.Theme = getThemeForSkin(SkinType.SKIN_DARK.value)

    @JvmStatic
    fun getThemeForSkin(skinValue: Int): Resources.Theme {
        return skinManager.getTheme(skinValue)
    }

    @JvmStatic
    fun getWhiteTheme(): Resources.Theme = getThemeForSkin(SkinType.SKIN_WHITE.value)

    @JvmStatic
    fun init(context: Context) {
        warn("init isInited=$initialized")
        // Later calls stop here, so the listeners and skin rules are bound only once.
        if (initialized) return

        LogManager.setLogListener(object : LogListener {
            override fun info(tag: String, msg: String) {
                Logger2.info(tag, msg)
            }

            override fun warn(tag: String, msg: String) {
                Logger2.warn(tag, msg)
            }

            override fun error(tag: String, msg: String) {
                Logger2.error(tag, msg)
            }
        })

        // Exceptions reported by the skin library are passed, with their thread, to
        // ViewScopes.repostException.
        ErrorListenerHolder.setListener(object : UncaughtExceptionListener {
            override fun onUncaughtException(throwable: Throwable, thread: Thread) {
                ViewScopes.repostException(throwable, thread)
            }
        })

        val skinManager = SkinManager.getInstance(context)
        // Bound before refreshSkin below, so the first skin applied can reach this
        // listener.
        skinManager.bindWithListener { sm, oldSkinValue, newSkinValue ->
            warn("init onSkinChange oldSkin=$oldSkinValue, newSkin=$newSkinValue")
            // fromValue maps any value other than 2 to white, so an unknown value such as 3 is
            // cached as SKIN_WHITE.
            currentSkin = SkinType.fromValue(newSkinValue)
            val isDarkMode = currentSkin.isSkinDark
            KeyboardLayoutHelper.updateDarkMode(isDarkMode, "skinChange")
            EventBus.post(SkinChangedEvent(currentSkin))
            // React Native is notified only in the main process, and only when a host instance and
            // a current React context both exist.
            if (AppContext2.isMainProcess()) {
                val hasInstance = ReactNativeHostManager.getDefaultHost().hasInstance()
                warn("onSkinChange hasInstance = $hasInstance")
                if (hasInstance) {
                    val reactContext = ReactNativeHostManager.getDefaultHost().reactInstanceManager.currentReactContext
                    if (reactContext != null) {
                        ReactSkinBridge.notifySkinChange(reactContext, currentSkin)
                    }
                }
            }
        }

        val config = context.resources.configuration
        // Applies the first skin; this reaches the listener bound above.
        refreshSkin(skinManager, config)

        registerCustomColors()

        initialized = true
    }

    /**
     * JvmOverloads lets Java callers pass no arguments, which uses the shared manager and the
     * system resources' configuration.
     */
    @JvmOverloads
    fun refreshSkin(
        skinManager: SkinManager = ImeSkinManager.skinManager,
        config: Configuration = AppContext2.getSystemResources().configuration
    ) {
        // In the main and IME processes, follow-system applies the configuration, and otherwise
        // each process reads its own dark setting: the app dark-mode type in main and
        // isDarkModeEnabled in the IME process. Any other process always applies the
        // configuration.
        if (AppContext2.isMainProcess()) {
            if (WindowUtils.isFollowSystemDarkMode()) {
                skinManager.applyConfiguration(config, true)
            } else if (ImeSettingUtil.getAppDarkModeType().isSkinDark) {
                skinManager.setSkin(SkinType.SKIN_DARK.value)
            } else {
                skinManager.setSkin(SkinType.SKIN_WHITE.value)
            }
        } else if (AppContext2.isImeProcess()) {
            if (WindowUtils.isFollowSystemDarkMode()) {
                skinManager.applyConfiguration(config, true)
            } else if (ImeSettingUtil.isDarkModeEnabled()) {
                skinManager.setSkin(SkinType.SKIN_DARK.value)
            } else {
                skinManager.setSkin(SkinType.SKIN_WHITE.value)
            }
        } else {
            skinManager.applyConfiguration(config)
        }
    }

    @JvmStatic
    fun isDarkMode(): Boolean {
        // Before init the answer comes from the system; after it, the answer is
        // SkinStatusChecker.isSkinAvailable for the manager's current skin value.
        if (!initialized) {
            return WindowUtils.isDarkMode()
        }
        return SkinStatusChecker.isSkinAvailable(skinManager.getSkin())
    }

    /**
     * Registered on the SkinManager class under the attribute names tintColor, borderColor and
     * textColor.
     */
    private fun registerCustomColors() {
        SkinManager.registerSkinRule("tintColor", ImeTintSkinRule())
        SkinManager.registerSkinRule("borderColor", ImeBorderSkinRule())
        SkinManager.registerSkinRule("textColor", ImeTextColorSkinRule())
    }

    /**
     * Unlike refreshSkin, this skips the per-process user settings and applies the new
     * configuration directly.
     */
    @JvmStatic
    fun onConfigurationChanged(newConfig: Configuration) {
        skinManager.applyConfiguration(newConfig)
    }

    fun applySkin(view: View) {
        skinManager.applySkin(view)
    }
}

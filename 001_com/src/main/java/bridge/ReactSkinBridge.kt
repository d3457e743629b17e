package bridge

import app.ime.reactnative.ImeRCTEventBuilder
import app.ime.reactnative.sendEventToJS
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.tencent.wetype.plugin.hld.skin.SkinType

/**
 * Tells the React Native pages of a running instance that the skin changed, with the same theme
 * event RNManager.sendDarkMode sends.
 */
object ReactSkinBridge {
    fun notifySkinChange(reactContext: ReactContext, skin: SkinType) {
        reactContext.sendEventToJS(Arguments.fromBundle(ImeRCTEventBuilder.themeChangedEvent(skin.isSkinDark)))
    }
}

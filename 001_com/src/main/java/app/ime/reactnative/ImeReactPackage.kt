/*
 * Registers with React Native two native modules and one modal view manager. Each call builds new
 * instances, and the modules are bound to the application context that is passed in.
 */
package app.ime.reactnative

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.tencent.wetype.plugin.hld.reactnative.manager.WBReactModalManager
import com.tencent.wetype.plugin.hld.reactnative.module.WBRCTManager
import com.tencent.wetype.plugin.hld.reactnative.module.WBRCTNavigator

class ImeReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            WBRCTManager(reactContext),
            WBRCTNavigator(reactContext),
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return listOf(
            WBReactModalManager(),
        )
    }

}

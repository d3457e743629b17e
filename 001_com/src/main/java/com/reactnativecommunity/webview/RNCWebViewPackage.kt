package com.reactnativecommunity.webview

import com.facebook.react.bridge.ReactApplicationContext
import react.ModulePackage

class RNCWebViewPackage : ModulePackage {
  /**
   * Each call builds new instances: one view manager and one native module.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): List<RNCWebViewManager> =
    listOf(RNCWebViewManager())

  override fun createNativeModules(reactContext: ReactApplicationContext): List<RNCWebViewModule> =
    listOf(RNCWebViewModule(reactContext))
}

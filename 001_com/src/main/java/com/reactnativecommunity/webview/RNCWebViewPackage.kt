/*
 * Registers with React Native one RNCWebViewManager view manager and one RNCWebViewModule native
 * module, the latter built with the application context.
 */
package com.reactnativecommunity.webview

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.ReactPackage

class RNCWebViewPackage : ReactPackage {
  override fun createViewManagers(reactContext: ReactApplicationContext): List<RNCWebViewManager> =
    listOf(RNCWebViewManager())

  override fun createNativeModules(reactContext: ReactApplicationContext): List<RNCWebViewModule> =
    listOf(RNCWebViewModule(reactContext))
}

/*
 * Gives the React Native bridge modules in this package a common base: it extends the bridge's
 * context-backed module and supplies a log tag through TagProvider. It also finds the current top
 * activity through ImeActivityManager and runs blocks on the main thread, so subclasses can touch
 * UI from bridge calls.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import android.app.Activity
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.TagProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class ImeReactNativeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), TagProvider {

    fun getCurrentTopActivity(): Activity? {
        return ImeActivityManager.findTopActivity()
    }

    override val TAG: String get() {
        return "ImeReactNativeModule"
    }

    fun runOnUiThread(runnable: () -> Unit) {
        // Already on the main thread: run right away, otherwise dispatch to it.
        val currentId = Thread.currentThread().id
        val mainId = Looper.getMainLooper().thread.id
        // On the main thread, UNDISPATCHED runs the block inline before launch returns. From any
        // other thread, DEFAULT posts the block through Dispatchers.Main.immediate.
        val startStatus = if (currentId != mainId) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.getAppScope().launch(context = Dispatchers.Main.immediate, start = startStatus) {
            runnable()
        }
    }
}

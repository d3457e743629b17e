/*
 * Runs a Runnable on the main thread through appScope, so a failure in it goes to that scope's
 * exception handler.
 */
package com.tencent.wetype.plugin.hld.coroutine

import android.os.Looper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun runOnUiThread(runnable: Runnable) {
  val currentThreadId = Thread.currentThread().id
  val mainLooperThreadId = Looper.getMainLooper().thread.id
  // UNDISPATCHED starts the block at once in the caller; DEFAULT queues it on Main.
  val coroutineStart = when (currentThreadId) {
    mainLooperThreadId -> {
      CoroutineStart.UNDISPATCHED
    }
    else -> CoroutineStart.DEFAULT
  }
  appScope.launch(Dispatchers.Main.immediate, start = coroutineStart) {
    runnable.run()
  }
}

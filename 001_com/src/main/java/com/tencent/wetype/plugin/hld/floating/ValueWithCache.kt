/*
 * Holds a value from getter and returns it directly while ttlMillis has not passed since the last
 * background load. Otherwise get returns the current value at once and refreshes it on the app
 * scope, giving the getter two seconds.
 */
package com.tencent.wetype.plugin.hld.floating

import android.os.SystemClock
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.util.concurrent.TimeUnit

/**
 * 值缓存容器
 */
class ValueWithCache<T>(
  private val initialValue: T?,
  private val ttlMillis: Long,
  private val loadIfNull: Boolean = false,
  private val getter: () -> T?,
) {

  private var value: T? = initialValue
  private var updatedAt: Long = -1

  fun get(): T? {
    // With loadIfNull and a null initialValue, the getter also runs synchronously on every get.
    // This path never sets updatedAt, so the background refresh still follows.
    if (loadIfNull && initialValue == null) {
      getter()?.let {
        value = it
      }
    }

    if (SystemClock.elapsedRealtime() - updatedAt < ttlMillis) {
      if (value != null || !loadIfNull) {
        return value
      }
    }

    ViewScopes.getAppScope().launch {
      runCatching {
        withTimeout(TimeUnit.SECONDS.toMillis(2)) {
          getter()?.let {
            value = it
            updatedAt = SystemClock.elapsedRealtime()
          }
        }
      }
    }
    return value
  }

  fun reset() {
    value = initialValue
    updatedAt = -1
  }

  fun invalidate() {
    updatedAt = -1
  }
}

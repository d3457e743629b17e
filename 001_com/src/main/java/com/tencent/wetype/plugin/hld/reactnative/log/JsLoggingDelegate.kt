/*
 * Routes log calls from the React Native logging interface to Logger2 and prefixes every tag with
 * JSLoggingDelegate-. Debug calls are dropped, while info and plain error calls go to
 * Logger2.print and error with a throwable goes to printError. A throwable is appended to the
 * message as text rather than passed on.
 */
package com.tencent.wetype.plugin.hld.reactnative.log

import android.util.Log
import app.log.Logger2
import com.facebook.common.logging.LoggingDelegate

// 自定义的 LoggingDelegate
object JsLoggingDelegate : LoggingDelegate {
  private const val tagPrefix: String = "JSLoggingDelegate-"

  /**
   * Volatile so that a level set on one thread is seen by isLoggable on others; it starts at
   * Log.DEBUG.
   */
  @Volatile
  private var minimumLevel: Int = Log.DEBUG
  override fun d(tag: String, message: String) { /* do nothing */ }

  override fun d(tag: String, message: String, tr: Throwable) { /* do nothing */ }

  override fun v(tag: String, message: String) {
    Logger2.verbose(tagPrefix + tag, message)
  }

  override fun v(tag: String, message: String, tr: Throwable) {
    Logger2.verbose(tagPrefix + tag, message + " Throwable: " + tr)
  }

  override fun e(tag: String, message: String) {
    Logger2.print(tagPrefix + tag, message)
  }

  override fun e(tag: String, message: String, tr: Throwable) {
    Logger2.printError(tagPrefix + tag, message + " Throwable: " + tr)
  }

  override fun w(tag: String, message: String) {
    Logger2.warn(tagPrefix + tag, message)
  }

  override fun w(tag: String, message: String, tr: Throwable) {
    Logger2.warn(tagPrefix + tag, message + " Throwable: " + tr)
  }

  /**
   * Both wtf overloads are routed to warn.
   */
  override fun wtf(tag: String, message: String) {
    Logger2.warn(tagPrefix + tag, message)
  }

  override fun wtf(tag: String, message: String, tr: Throwable) {
    Logger2.warn(tagPrefix + tag, message + " Throwable: " + tr)
  }

  override fun i(tag: String, message: String) {
    Logger2.print(tagPrefix + tag, message)
  }

  override fun i(tag: String, message: String, tr: Throwable) {
    Logger2.print(tagPrefix + tag, message + " Throwable: " + tr)
  }

  /**
   * Priorities outside VERBOSE to ERROR, such as Log.ASSERT, fall through to wtf and are therefore
   * logged as warnings.
   */
  override fun log(priority: Int, tag: String, message: String) {
    when (priority) {
      Log.VERBOSE -> v(tag, message)
      Log.DEBUG -> d(tag, message)
      Log.INFO -> i(tag, message)
      Log.WARN -> w(tag, message)
      Log.ERROR -> e(tag, message)
      else -> wtf(tag, message)
    }
  }

  /**
   * True for levels at or above the minimum: with the default DEBUG, isLoggable(Log.INFO) is true
   * and isLoggable(Log.VERBOSE) is false. The minimum does not filter the v, d, i, w and e calls
   * themselves.
   */
  override fun isLoggable(minLevel: Int): Boolean {
    return minLevel >= getMinimumLoggingLevel()
  }

  override fun getMinimumLoggingLevel(): Int {
    return minimumLevel
  }

  override fun setMinimumLoggingLevel(level: Int) {
    minimumLevel = level
  }
}

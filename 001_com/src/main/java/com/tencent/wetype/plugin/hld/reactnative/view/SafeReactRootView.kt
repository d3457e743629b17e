/*
 * Hosts one React Native page: it resolves a JS bundle and module through the default host, starts
 * the React application at most once, and keeps the JS side informed of the view's size and window
 * insets. At construction it optionally subscribes to RNJSEvent on the event bus and installs an
 * inset handler, and both paths end in sendPageDimensionChanged, which reports the latest size and
 * insets in dp. A bundle is started either directly with runBundle or through
 * runBundleAfterInitialized, which waits for the React context first. Incoming events are filtered
 * by rnAppId: a mount event marks the page mounted and pushes dimensions, scroll and drag events
 * update local state, and any other event goes to onHandleJSEvent. Unmounting unloads the module
 * and drops the bus subscription, and view state is never saved or restored.
 */
package com.tencent.wetype.plugin.hld.reactnative.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Size
import android.util.SparseArray
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.reactnative.manager.ReactNativeHostManager
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.StatusBarHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WindowInsetHelper
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.errorTag
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.warn
import keyboard.layout.AppConfig
import app.ext.truncate
import garvora.getBooleanOr
import garvora.getIntOr
import garvora.getMapOrNull
import reactnative.RNJSEvent
import app.ime.reactnative.ImeJSBundleLoader
import app.ime.reactnative.ReactNativeConfig

open class SafeReactRootView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  private val bindRNJSEvent: Boolean = true,
  val rnAppId: Int,
  val bundleName: String,
  val moduleName: String
) : ReactRootView(context, attrs, defStyleAttr), TagProvider {
  override val TAG: String
    get() = "SafeReactRootView"

  /**
   * Taken once at construction; every bundle load, module load or unload and context listener in
   * this view goes through this host.
   */
  val reactNativeHost = ReactNativeHostManager.getDefaultHost()

  /**
   * Written both by setDraggingFromRn and by RNOnDragEvent, so whichever ran last wins.
   */
  private var dragging: Boolean = false

  /**
   * Set to true by RNComponentDidMountEvent; volatile so the write is visible to threads other
   * than the one running the event callback.
   */
  @Volatile
  private var mounted: Boolean = false

  /**
   * Read at mount time; when true, the page is told it is exposed before its first dimension
   * message.
   */
  @Volatile
  private var exposeOnMount: Boolean = false

  /** offset from RN Scroll */
  protected var currentOffsetFromRn: Int = 0

  /**
   * Hook called with the y offset after each RNOnScrollEvent that carries data.contentOffset; the
   * default does nothing.
   */
  protected open fun onScrollOffset(offset: Int) {}

  /**
   * Starts at the status bar height so dimension messages sent before the first inset callback
   * still carry a top inset; the inset handler replaces it.
   */
  var lastWindowInsetTop = StatusBarHelper.getStatusBarHeight(context)

  var lastWindowInsetBottom = 0

  /**
   * Default candidate size, kept until onSizeChanged reports a size with both sides positive.
   */
  var lastSize = Size(CandidateSettings.getDefaultWidth(), CandidateSettings.getDefaultHeight())

  /** Id of this view's RNJSEvent subscription, for unsubscribing on unmount. */
  private var rnJsEventSubscriptionId = -1L

  init {
    // Together with the two empty dispatch overrides below, this keeps the parent's save and
    // restore passes from reaching this view.
    isSaveFromParentEnabled = false

    if (bindRNJSEvent) {
      // The id is kept for unsubscribe in unmountReactApplication; it stays -1 when bindRNJSEvent
      // is false, and unsubscribe is then skipped.
      rnJsEventSubscriptionId = EventBus.subscribe(
        eventClass = RNJSEvent::class.java,
        onNext = { event ->
          onReactJsEvent(event)
        }
      )
    }

    // Navigation bars plus system gestures, combined below with status bars, so insets.top and
    // insets.bottom cover all three types.
    val types = WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.systemGestures()
    WindowInsetHelper.setWindowInsetHandler(
      this,
      WindowInsetsCompat.Type.statusBars() or types,
      object : WindowInsetHelper.InsetHandler {
        override fun apply(view: View, insets: Insets) {
          debug("handleInset insets=$insets")

          lastWindowInsetTop = insets.top
          lastWindowInsetBottom = insets.bottom

          // The bottom inset is also published to StatusBarHelper before the page is told about
          // the new dimensions.
          StatusBarHelper.contentInset = insets.bottom

          sendPageDimensionChanged()
        }
      },
      false,
      true,
      false
    )
  }

  fun runBundle(
    reactContext: ReactContext,
    bundleName: String,
    moduleName: String,
    bundle: Bundle?,
    isAppVersionRelated: Boolean = true,
    allowRetry: Boolean = true
  ): Boolean {
    warn("runBundle bundleName=$bundleName moduleName=$moduleName")
    val bundleInfo = resolveBundle(reactContext, bundleName, moduleName, isAppVersionRelated, allowRetry)
    // Starts only if a bundle resolved and no instance manager is attached yet, so a second call
    // returns false instead of restarting; the start uses the host's instance manager, not the
    // passed context.
    if (bundleInfo != null && reactInstanceManager == null) {
      startReactApplication(reactNativeHost.reactInstanceManager, moduleName, bundle)
      return true
    }
    return false
  }

  fun runBundleAfterInitialized(
    bundleName: String,
    moduleName: String,
    bundle: Bundle?,
    isAppVersionRelated: Boolean = true,
    allowRetry: Boolean = true
  ) {
    warn("runBundleAfterInitialized bundleName=$bundleName moduleName=$moduleName")
    reactNativeHost.addReactInstanceEventListener(object : ReactInstanceEventListener {
      override fun onReactContextInitialized(context: ReactContext) {
        // The listener removes itself before running, so each registration triggers runBundle once
        // even if the context is initialized again.
        reactNativeHost.removeReactInstanceEventListener(this)
        runBundle(context, bundleName, moduleName, bundle, isAppVersionRelated, allowRetry)
      }
    })
  }

  fun setDraggingFromRn(dragging: Boolean) {
    this.dragging = dragging
  }

  override fun startReactApplication(
    reactInstanceManager: ReactInstanceManager,
    moduleName: String,
    bundle: Bundle?,
    initialProps: String?
  ) {
    super.startReactApplication(reactInstanceManager, moduleName, bundle, initialProps)
    if (!ReactNativeConfig.isDebugEnabled()) {
      // Loaded after super has attached the instance manager; debug mode skips both this and the
      // matching unload.
      reactNativeHost.loadModule(getJSModuleName())
    }
  }

  override fun unmountReactApplication() {
    // Unloads only when a manager was attached, mirroring the load in startReactApplication; the
    // bus unsubscribe below runs whether or not the app was started.
    if (!ReactNativeConfig.isDebugEnabled() && reactInstanceManager != null) {
      reactNativeHost.unloadModule(getJSModuleName())
    }
    if (bindRNJSEvent) {
      EventBus.unsubscribe(RNJSEvent::class.java, rnJsEventSubscriptionId)
    }
    super.unmountReactApplication()
  }

  /**
   * True from startReactApplication onward, while an instance manager is attached.
   */
  val alreadyStartApplication get() = reactInstanceManager != null

  fun resolveBundle(
    reactContext: ReactContext,
    bundleName: String,
    moduleName: String,
    isAppVersionRelated: Boolean,
    allowRetry: Boolean
  ): ImeJSBundleLoader.BundleInfo? {
    return when {
      // In debug mode a BundleInfo is built without loading anything, with an empty path and local
      // version 0, so runBundle always proceeds.
      ReactNativeConfig.isDebugEnabled() -> {
        ImeJSBundleLoader.BundleInfo(
          bundleName = bundleName,
          moduleName = moduleName,
          path = "",
          localVersion = 0,
          isAppVersionRelated = isAppVersionRelated
        )
      }

      // Both names are required; otherwise null is returned and runBundle returns false without
      // starting.
      bundleName.isNotEmpty() && moduleName.isNotEmpty() -> {
        reactNativeHost.loadBundle(
          reactContext = reactContext,
          bundleName = bundleName,
          moduleName = moduleName,
          isAppVersionRelated = isAppVersionRelated,
          canReload = allowRetry
        )
      }

      else -> {
        null
      }
    }
  }

  override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(width, height, oldw, oldh)
    info("onSizeChanged w=$width, h=$height, oldw=$oldw, oldh=$oldh")
    // Zero-sized layouts are ignored so lastSize keeps the last real size; the new size reaches JS
    // only with the next inset change or mount event.
    if (width > 0 && height > 0) {
      lastSize = Size(width, height)
      // do not actively send size change message
    }
  }

  /**
   * The default only logs timing; subclasses override it to handle event names that onReactJsEvent
   * does not consume itself.
   */
  open fun onHandleJSEvent(eventName: String, params: ReadableMap) {
    warn("onHandleJSEvent: called " + arrayOf<Any?>(eventName, params).joinToString().truncate(50))
    val start = ElapsedTimer()
    try {
      info("onHandleJSEvent: run succ, cost " + ElapsedTimer().elapsedSince(start))
    } catch (e: Throwable) {
      errorTag(TAG, "onHandleJSEvent: run failed, cost " + ElapsedTimer().elapsedSince(start) + ", error=" + e)
      throw e
    }
  }

  protected fun sendPageExposeEvent(show: Boolean) {
    warn("sendPageExposeEvent: called " + arrayOf<Any?>(show).joinToString().truncate(50))
    val start = ElapsedTimer()
    try {
      if (moduleName != null) {
        RNManager.sendExposeChanged(rnAppId, moduleName, show)
      }
      info("sendPageExposeEvent: run succ, cost " + ElapsedTimer().elapsedSince(start))
    } catch (e: Throwable) {
      errorTag(TAG, "sendPageExposeEvent: run failed, cost " + ElapsedTimer().elapsedSince(start) + ", error=" + e)
      throw e
    }
  }

  fun sendPageDimensionChanged() {
    warn("sendPageDimensionChanged: called " + arrayOf<Any?>().joinToString().truncate(50))
    val start = ElapsedTimer()
    try {
      if (moduleName != null) {
        // All six values are converted from px to dp; the status bar height is read fresh here,
        // while the other insets come from the last inset callback.
        RNManager.sendPageDimensionChanged(
          rnAppId, moduleName,
          DpUtil.pxToDp(lastSize.width),
          DpUtil.pxToDp(lastSize.height),
          DpUtil.pxToDp(lastWindowInsetTop),
          DpUtil.pxToDp(lastWindowInsetBottom),
          DpUtil.pxToDp(StatusBarHelper.getStatusBarHeight(context)),
          DpUtil.pxToDp(AppConfig.getBottomOffset())
        )
      }
      info("sendPageDimensionChanged: run succ, cost " + ElapsedTimer().elapsedSince(start))
    } catch (e: Throwable) {
      errorTag(TAG, "sendPageDimensionChanged: run failed, cost " + ElapsedTimer().elapsedSince(start) + ", error=" + e)
      throw e
    }
  }

  open fun onReactJsEvent(jsEvent: RNJSEvent) {
    warn("onReactJsEvent bindRNJSEvent=$bindRNJSEvent")

    // Repeats the subscription condition, so a direct or subclass call on an unbound view does
    // nothing.
    if (!bindRNJSEvent) return

    val eventName = jsEvent.eventName
    val params = jsEvent.params
    val rnAppId = rnAppId
    // Read only for the log line; filtering below uses the event's own rnAppId.
    val rnAppId2 = params.getIntOr("rnAppId", 0)
    warn("onReactJsEvent $eventName, $params, $rnAppId, $rnAppId2")
    // All views share the bus, so events addressed to another app id are dropped here.
    if (jsEvent.rnAppId != rnAppId) {
      return
    }
    when (eventName) {
      "RNComponentDidMountEvent" -> {
        mounted = true
        if (exposeOnMount) {
          sendPageExposeEvent(true)
        }
        sendPageDimensionChanged()
      }
      "RNOnScrollEvent" -> {
        // A scroll event missing data or contentOffset is ignored and leaves the current offset
        // unchanged.
        val data = params.getMapOrNull("data") ?: return
        val contentOffset = data.getMapOrNull("contentOffset") ?: return
        val y = contentOffset.getIntOr("y")
        currentOffsetFromRn = y
        onScrollOffset(currentOffsetFromRn)
      }
      "RNOnDragEvent" -> {
        val data = params.getMapOrNull("data") ?: return
        // A drag event without data leaves the dragging flag unchanged.
        dragging = data.getBooleanOr("isDragging")
      }
      else -> {
        onHandleJSEvent(eventName, params)
      }
    }
  }

  /**
   * Not calling super also means no child view receives save calls.
   */
  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
    // 不进行视图状态保存
  }

  /**
   * Not calling super also means no child view receives restore calls.
   */
  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    // 不进行视图状态恢复
  }
}

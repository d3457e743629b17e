/*
 * Hosts a React Native page inside a native activity and ties the page's startup, exposure and
 * deep links to the activity lifecycle. onCreate builds the root layout only after privacy is
 * accepted, then compares version limits to decide whether bundles must be synced or reloaded
 * before a listener is registered on the shared React host. When that listener sees the React
 * context initialize, the business bundle is loaded and the root view's application is started. JS
 * events for this activity's rnAppId report mounting, dragging and rating actions, and
 * componentMounted with pendingExpose makes sure the expose event is sent whether resume or mount
 * happens first.
 */
package com.tencent.wetype.plugin.hld.reactnative.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.bus.LifecycleEventObserver
import com.tencent.wetype.plugin.hld.bus.WholeLifecycleEventObserver
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.reactnative.manager.ReactActivityDelegate
import com.tencent.wetype.plugin.hld.reactnative.manager.ReactNativeHostManager
import com.tencent.wetype.plugin.hld.reactnative.view.SafeReactRootView
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.StatusBarHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.skin
import app.ext.DebugChecks
import app.ext.truncate
import app.ime.reactnative.ReactNativeConfig
import app.ime.reactnative.nextId
import app.log.AppBuildInfo
import app.log.StringUtils
import app.media.ReactEventListener
import keyboard.layout.AppConfig
import garvora.getBooleanOr
import garvora.getIntOr
import garvora.getMapOrNull
import reactnative.RNJSEvent
import reactnative.ReactReloadStatus
import reactnative.RNReloadStatusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

abstract class ImeBaseReactActivity : HostActivity() {

    /**
     * Sent with dimension and expose messages; JS events whose rnAppId differs from this value are
     * dropped in handleReactJsEvent.
     */
    val rnAppId = nextId()

    /**
     * Removes itself on the first context initialization, so each initReactInstance registration
     * triggers initBusinessBundle at most once; onDestroy also removes it in case it never fired.
     */
    private val reactInitListener = object : ReactInstanceEventListener {
        override fun onReactContextInitialized(context: com.facebook.react.bridge.ReactContext) {
            instanceManagerHost.removeReactInstanceEventListener(this)
            initBusinessBundle("onReactContextInitialized")
        }
    }

    /**
     * Passed unchanged as the scale argument of sendPageDimensionChanged; subclasses override it
     * to change the default of 0.
     */
    open val extraScale: Float get() = 0f

    /**
     * Set to true by RNComponentDidMountEvent and never reset here; onResume and onCreate read it
     * to decide whether the page can receive expose and deep-link calls yet.
     */
    @Volatile
    private var componentMounted = false

    /**
     * Set by onResume when the component has not mounted yet, so the mount event knows it must
     * send the deferred expose event and deep link itself.
     */
    @Volatile
    private var pendingExpose = false

    abstract fun getBundleName(): String
    abstract fun getModuleName(): String
    protected abstract fun getInitialProps(): Bundle?
    protected abstract fun isPreloadEnabled(): Boolean
    protected abstract val nativeProps: Bundle
    /**
     * Builds a new WritableMap from nativeProps on every access.
     */
    protected val nativePropsMap: WritableMap get() = Arguments.makeNativeMap(this.nativeProps)

    abstract fun createContentView(): FrameLayout

    private var isDragging = false
    private var rootLayout: ConstraintLayout? = null

    /**
     * Sum of the status bar height and the bottom safe inset, both converted to dp; for example 24
     * and 34 give 58.
     */
    open val topInsets: Float
        get() = WxImeUIUtil.pxToDp(StatusBarHelper.getStatusBarHeight(this)) + WxImeUIUtil.pxToDp(AppConfig.bottomSafeInset)

    var reactRootView: SafeReactRootView? = null
        protected set

    /**
     * Looked up again on every access rather than cached, so all users see whatever host is
     * current.
     */
    private val instanceManagerHost get() = ReactNativeHostManager.getDefaultHost()

    protected val reactInstanceManager get() = instanceManagerHost.reactInstanceManager

    private val activityEventDelegate = ReactActivityDelegate(this)

    protected val listeners = ArrayList<ReactEventListener>()

    open val statusBarHeightPx: Int
        get() = CandidateSettings.getStatusBarHeight()

    open val navBarHeightPx: Int
        get() = CandidateSettings.getNavBarHeight()

    /**
     * Content comes from createRootView in onCreate, not from a layout resource.
     */
    override fun getLayoutId(): Int {
        return -1
    }

    override val TAG get() = "ImeBaseReactActivity"

    open fun onPreCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Wraps the subclass content view in a skinned ConstraintLayout; the 0x0 params become
     * match-constraint sizes once fillParentLayout constrains them to the parent.
     */
    private fun createRootView(): View {
        rootLayout = ConstraintLayout(this).apply {
            WxImeUIUtil.initRootLayout(this)
            fitsSystemWindows = false
            skin { setSkinColor(AttrIds.ime_color_15) }
            val contentView = createContentView()
            val contentViewParams = ConstraintLayout.LayoutParams(0, 0)
            WxImeUIUtil.fillParentLayout(contentViewParams)
            addView(contentView, contentViewParams)
        }
        return rootLayout!!
    }

    /**
     * Subclasses that override this must call super, or JS events and the reload-finished signal
     * are never handled.
     */
    open fun doOnCreate(savedInstanceState: Bundle?) {
        lifecycle.addObserver(LifecycleEventObserver(RNJSEvent::class.java, {
            this@ImeBaseReactActivity.handleReactJsEvent(it)
        }))

        lifecycle.addObserver(WholeLifecycleEventObserver(RNReloadStatusEvent::class.java, {
            this@ImeBaseReactActivity.handleRNReloadStatusEvent(it)
        }))
    }

    open fun handleReactJsEvent(jsEvent: RNJSEvent) {
        val eventParams = jsEvent.params

        val eventName = jsEvent.eventName
        // Every event is broadcast, so events carrying another activity's rnAppId are ignored
        // before any logging or handling.
        if (jsEvent.rnAppId != rnAppId) return
        warn("handleReactJsEvent eventName=${eventName} params=$eventParams")

        // 处理公共事件
        when (eventName) {
            "DecreaseRatingEntranceRemainTimesEvent" -> {
                incrementRatingEntranceTimes()
                return
            }

            "ClickRatingEntranceEvent" -> {
                handleClickRatingEntrance(eventParams)
                return
            }

            "RNComponentDidMountEvent" -> {
                // Mount is the point at which dimensions can be sent; if onResume already ran, the
                // expose event and deep link it deferred are delivered here.
                componentMounted = true
                reportComponentDidMount()
                if (pendingExpose) {
                    sendPageExposeEvent(true)
                    onHandleDeepLink(intent, componentMounted)
                }
                return
            }

            "RNOnDragEvent" -> {
                // A missing data map leaves isDragging as it was instead of clearing it.
                val data = eventParams.getMapOrNull("data")
                data ?: return
                isDragging = data.getBooleanOr("isDragging")
                return
            }
        }

        // 交给子类处理
        onReactJsEvent(eventName, eventParams)
    }

    /**
     * 处理自己的事件
     */
    protected open fun onReactJsEvent(eventName: String, eventParams: ReadableMap) {

    }

    private fun handleClickRatingEntrance(map: ReadableMap) {
        // The rating is read but not used; the only effect is turning off the market rating flag.
        map.getIntOr("rating")
        ImeDebugConfig.setFunctionEnableAllowRankMarket(false)
    }

    private fun incrementRatingEntranceTimes() {
        // Adds one to the stored exposure count, e.g. 3 becomes 4.
        val times = ImeDebugConfig.getFunctionRankMarketExposureCount() + 1
        ImeDebugConfig.recordRankMarketExposure(times)
    }

    private fun handleRNReloadStatusEvent(event: RNReloadStatusEvent) {
        warn("handleRNReloadStatusEvent event=$event")
        when (event.status) {
            ReactReloadStatus.Finish -> {
                // After a bundle reload finishes, the listener is registered again so the new
                // React context loads the business bundle.
                initReactInstance()
            }

            else -> {}
        }
    }

    protected open fun onHandleDeepLink(intent: Intent?, pageLoaded: Boolean, isFirst: Boolean = false) {}

    open fun reportComponentDidMount() {
        // Sends the page its navigation bar, status bar and inset sizes in dp; any failure is
        // logged with the elapsed time and rethrown to the caller.
        warn(
            "handleComponentDidMountEvent: called ${
                arrayOf<Any>().joinToString().truncate(50)
            }"
        )
        val timer = ElapsedTimer()
        try {
            RNManager.sendPageDimensionChanged(
                rnAppId,
                getModuleName(),
                WxImeUIUtil.pxToDp(navBarHeightPx),
                WxImeUIUtil.pxToDp(statusBarHeightPx),
                topInsets,
                extraScale,
                WxImeUIUtil.pxToDp(StatusBarHelper.getStatusBarHeight(this)),
                WxImeUIUtil.pxToDp(AppConfig.bottomSafeInset),
            )
            info("handleComponentDidMountEvent: run succ, cost " + ElapsedTimer().elapsedSince(timer))
        } catch (e: Throwable) {
            verbose("handleComponentDidMountEvent: run failed, cost " + ElapsedTimer().elapsedSince(timer) + ", error=" + e)
            throw e
        }
    }

    private fun initStatusAndActionBar() {
        // Makes both system bars transparent and hides the action bar before the window style is
        // applied.
        StatusBarHelper.setTransparentNavigationBar(this)
        StatusBarHelper.setTransparentStatusBar(this)
        supportActionBar?.hide()
        setupWindowStyle()
    }

    private fun handleSyncBundles() {
        // Decides whether to sync bundles from the server, reload the host, or start directly,
        // using the forced server version, the cached local version and the baav/babv limits from
        // nativeProps.
        val bundleKey = BundleManager.getBundleKey(getBundleName())

        // 1. 获取服务器和缓存版本号
        val serverVersion = RNManager.forcedVersions[bundleKey] ?: Int.MIN_VALUE
        // Int.MIN_VALUE marks that no forced server version exists and Int.MAX_VALUE that no
        // cached local version exists; the comparisons below depend on these sentinels.
        val localVersion = RNManager.bundleVersions[bundleKey] ?: Int.MAX_VALUE
        val baav = nativeProps.getString("baav", "")
        val babv = nativeProps.getString("babv", "")
        // 2. 比对 baav 版本
        val versionMatch = if (baav.isNullOrEmpty() == false) {
            // 转换为数字，带 "." 时取第一段
            val baavInt = try {
                // Only the leading integer counts: "12.3" becomes 12, and text that does not parse
                // becomes 0.
                if (baav.contains(".")) {
                    baav.split(".").firstOrNull()?.toIntOrNull() ?: 0
                } else {
                    baav.toIntOrNull() ?: 0
                }
            } catch (e: Exception) {
                0
            }
            AppBuildInfo.versionCode >= baavInt
        } else {
            true // 无限制则视为匹配
        }
        // 3. 比对 babv 版本
        val bundleMatch = if (babv.isNullOrEmpty() || versionMatch) {
            true // 无 babv 限制或 versionMatch 为 true，直接匹配
        } else {
            val babvInt = try {
                babv.toIntOrNull() ?: 0
            } catch (e: Exception) {
                0
            }
            when {
                serverVersion > Int.MIN_VALUE -> serverVersion >= babvInt
                localVersion >= Int.MAX_VALUE -> {
                    val bundleFile =
                        BundleManager.getAllBundleFiles().find { BundleManager.getBundleKey(it.bundleName) == bundleKey }
                    // A bundle with no matching file counts as Int.MAX_VALUE, so it passes any
                    // babv limit.
                    val curVersion = bundleFile?.version ?: Int.MAX_VALUE
                    curVersion >= babvInt
                }

                else -> localVersion >= babvInt
            }
        }
        warn(
            "bundleName:${bundleKey} serverVersion:$serverVersion localVersion:$localVersion " +
                    "versionMatch:$versionMatch bundleMatch:$bundleMatch"
        )
        // Reached only when both checks fail, e.g. baav 500 on app version 400 with babv 40 and a
        // server version of 38; the sync runs off the main thread.
        if ((versionMatch || bundleMatch).not()) {
            lifecycleScope.launch(Dispatchers.Default) {
                val needReload = BundleManager.syncBundlesWithSuspend()
                warn("handleSyncBundles syncBundlesWithSuspend success = $needReload")
                if (needReload) {
                    // The host is reloaded only if a local version was cached and RNManager asks
                    // for a background reload; otherwise the listener is registered directly.
                    if (localVersion < Int.MAX_VALUE && RNManager.needBackReload) {
                        instanceManagerHost.reloadBundle(true)
                    } else {
                        initReactInstance()
                    }
                } else {
                    initReactInstance()
                }
            }
            return
        }
        // With versions in range, a newer forced version (server 5, local 3) triggers a reload
        // whose Finish event later calls initReactInstance; otherwise the forced entry is cleared
        // and startup continues.
        if (serverVersion > localVersion) {
            instanceManagerHost.reloadBundle(true)
        } else {
            RNManager.forcedVersions.remove(bundleKey)
            initReactInstance()
        }
    }

    private fun handleToScheme() {
        // A null or empty turnToScheme extra leaves the scheme handler uncalled.
        val scheme = intent.getStringExtra("turnToScheme")
        scheme ?: return
        if (StringUtils.isEmpty(scheme)) return
        warn("handleToScheme:$scheme")
        SchemeHandler.handleScheme(getContext(), scheme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate(savedInstanceState)
        // Without privacy acceptance no view, delegate or bundle work is set up and only a fatal
        // log is written.
        if (ImeSettingUtil.isPrivacyInfoAccepted()) {
            setContentView(createRootView())
            activityEventDelegate.onCreate()
            initStatusAndActionBar()
            // Bundle sync starts before doOnCreate registers the event observers.
            handleSyncBundles()
            doOnCreate(savedInstanceState)
            handleToScheme()
            // When an existing task is brought to the front, the deep link is handled at once with
            // isFirst true, even if the component has not mounted.
            if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                onHandleDeepLink(intent, componentMounted, true)
            }
        } else {
            fatal("onCreate no has agree privacy info")
        }
    }

    private fun initBusinessBundle(from: String) {
        warn("initBusinessBundle from = $from")

        // Must run on the main thread; the check raises an error elsewhere.
        DebugChecks.assertOnMainThread()

        // 判断是否是 App 启动了；是的话，不需要再次设置 Bundle
        if (reactRootView?.alreadyStartApplication == true) {
            warn("initBusinessBundle mReactRootView?.alreadyStartApplication == true")
            return
        }
        val context = reactInstanceManager.currentReactContext
        if (context == null) {
            warn("initBusinessBundle lifecycle.currentState = ${lifecycle.currentState}")
            // With no context yet, a retry is scheduled for each time the activity reaches
            // RESUMED; if it is already resumed, nothing is scheduled.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                lifecycleScope.launch {
                    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        warn("initBusinessBundle repeatOnLifecycle on RESUMED")
                        initBusinessBundle("repeatOnLifecycle on RESUMED")
                    }
                }
            }
        } else {
            // The root view is started only when loadBusinessBundle reports success.
            val it = loadBusinessBundle(context)
            debug("initBusinessBundle it=$it")
            if (it) {
                initRNView()
            }
        }
    }

    /**
     * Needs reactRootView to be set by the subclass; if it is null the exception is caught and
     * only logged.
     */
    private fun initRNView() {
        warn("initRNView")
        try {
            if (reactRootView?.alreadyStartApplication == true) {
                warn("initRNView mReactRootView?.alreadyStartApplication == true")
                return
            }
            val rootView =
                reactRootView ?: throw IllegalStateException("ReactRootView not provided")
            // Starting is posted to the view's queue, so it runs after the current main-thread
            // work.
            rootView.post {
                rootView.startReactApplication(
                    reactInstanceManager,
                    getModuleName(),
                    getInitialProps()
                )
            }
            // About 100 ms later the view is invalidated from a background dispatcher;
            // postInvalidate allows this off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(100)
                warn("force postInvalidate")
                reactRootView?.postInvalidate()
            }
        } catch (e: Throwable) {
            verbose("initRNView error = $e")
        }
    }

    private fun initReactInstance() {
        warn("initReactInstance")
        // Only registers the one-shot listener; the bundle is loaded later, when the listener sees
        // the context initialize.
        instanceManagerHost.addReactInstanceEventListener(reactInitListener)
    }

    private fun loadBusinessBundle(reactContext: com.facebook.react.bridge.ReactContext): Boolean {
        val actualBundleName = getBundleName()
        // In debug mode the result is true without loading anything; otherwise an empty bundle
        // name gives false and a load succeeds when loadBundle returns non-null.
        return (if (!ReactNativeConfig.isDebugEnabled() && actualBundleName.isNotEmpty()) {
            instanceManagerHost.loadBundle(
                reactContext,
                actualBundleName,
                getModuleName(),
                isPreloadEnabled()
            ) != null
        } else ReactNativeConfig.isDebugEnabled())
    }

    override fun onDestroy() {
        super.onDestroy()
        warn("onDestroy mReactRootView=$reactRootView")
        // Removes the listener so a later context initialization cannot start a bundle for a
        // destroyed activity, then unmounts and drops the root view.
        instanceManagerHost.removeReactInstanceEventListener(reactInitListener)
        reactRootView?.let {
            it.unmountReactApplication()
            this.reactRootView = null
        }
        activityEventDelegate.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        warn("onResume")
        activityEventDelegate.onResume()
        // Before mount, the expose event cannot be delivered, so it is deferred to
        // RNComponentDidMountEvent.
        if (componentMounted) {
            sendPageExposeEvent(true)
        } else {
            pendingExpose = true
        }
    }

    override fun onPause() {
        super.onPause()
        // The hidden event is sent on every pause, whether or not the component mounted.
        sendPageExposeEvent(false)
        activityEventDelegate.onPause()
    }

    protected fun sendPageExposeEvent(isExpose: Boolean) {
        warn("sendPageExposeEvent isExpose=$isExpose, rnAppId=$rnAppId, moduleName=${getModuleName()}")
        RNManager.sendExposeChanged(rnAppId, getModuleName(), isExpose)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        activityEventDelegate.onNewIntent(intent)
    }

    override fun onBackPressed() {
        if (activityEventDelegate.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * 透传 Activity#onActivityResult 结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityEventDelegate.onActivityResult(requestCode, resultCode, data)
    }

    fun addListener(listener: ReactEventListener) {
        // Duplicates, judged by equals, are not added twice.
        if (listeners.contains(listener).not()) {
            this.listeners.add(listener)
        }
    }

    fun removeListener(listener: ReactEventListener) {
        this.listeners.remove(listener)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // The delegate's menu-key handling runs first; a true result consumes the key before the
        // superclass sees it.
        return activityEventDelegate.onKeyDownMenu(keyCode) || super.onKeyUp(keyCode, event)
    }

    /**
     * 将 URI 的各部分解析为 JSONObject
     */
    fun parseUri(uri: Uri): JSONObject {
        // Builds a JSONObject from the URI's parts: a port of -1 becomes null, a query key with
        // one value maps to a string and a repeated key to the list of values, and path segments
        // go under segment_0, segment_1 and so on; for "/a/b" that is "a" and "b".
        val result = JSONObject()
        try {
            result.put("scheme", uri.scheme ?: JSONObject.NULL)
            result.put("host", uri.host ?: JSONObject.NULL)
            result.put("port", if (uri.port != -1) uri.port else JSONObject.NULL)
            result.put("path", uri.path ?: JSONObject.NULL)
            result.put("fragment", uri.fragment ?: JSONObject.NULL)
            val queryParams = JSONObject()
            for (key in uri.queryParameterNames) {
                val values = uri.getQueryParameters(key)
                if (values != null) {
                    if (values.size == 1) {
                        queryParams.put(key, values[0])
                    } else {
                        queryParams.put(key, values)
                    }
                }
            }
            result.put("query_params", queryParams)
            val pathSegments = uri.pathSegments
            if (pathSegments.isNotEmpty()) {
                val segmentsArray = JSONObject()
                pathSegments.forEachIndexed { index, segment ->
                    segmentsArray.put("segment_$index", segment)
                }
                result.put("path_segments", segmentsArray)
            }
            result.put("raw_uri", uri.toString())
        } catch (e: Exception) {
            // Any exception is recorded under "error" and the fields already added are kept.
            result.put("error", "Failed to parse URI: ${e.message}")
        }
        return result
    }
}

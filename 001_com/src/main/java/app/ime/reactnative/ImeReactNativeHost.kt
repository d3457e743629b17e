/*
 * Hosts one React Native instance per key. It builds a Hermes-backed ReactInstanceManager with a
 * fixed package list and custom fonts, loading either a debug asset bundle or the custom bundle
 * loader. Listeners are queued until the context first initializes and are then notified;
 * registering one also forces the manager to be created on the UI thread. reloadBundle checks the
 * mReloading and mReactContextInitialized flags, clears the shared RNManager version state and
 * recreates the context. onReactContextInitialized then resets those flags and posts the Finish
 * reload event that pairs with Begin.
 */
package app.ime.reactnative

import android.app.Application
import android.graphics.Typeface
import app.ext.isTrue
import app.ext.truncate
import app.log.AppContext2
import app.log.Logger2
import com.BV.LinearGradient.LinearGradientPackage
import com.airbnb.android.react.lottie.LottiePackage
import com.brentvatne.react.ReactVideoPackage
import com.facebook.common.logging.FLog
import com.facebook.hermes.reactexecutor.HermesExecutorFactory
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.common.LifecycleState
import com.facebook.react.config.ReactFeatureFlags
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.views.text.ReactFontManager
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.reactnativepagerview.PagerViewPackage
import com.shopify.reactnative.skia.RNSkiaPackage
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.coroutine.CrashReportHelper
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.log.JsLoggingDelegate
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import files.FileUtils
import app.beltalio.ExceptionType
import java.io.File
import garvora.applyColorScheme
import reactnative.ReactReloadStatus
import reactnative.RNReloadStatusEvent

class ImeReactNativeHost(
    application: Application,
    private val key: String
) : ReactNativeHost(application), TagProvider {

    /**
     * Set when a context finishes initializing and cleared when a reload starts; it controls both
     * direct listener dispatch and whether reloads are accepted.
     */
    private var mReactContextInitialized = false
    /**
     * Raised by the JS exception handler and cleared on every successful context initialization.
     */
    private var mHasFatalError = false
    /**
     * True from performReload until the new context initializes, so overlapping reload requests
     * are refused in that window.
     */
    private var mReloading = false
    /**
     * Set when a non-forced reload is deferred because not all bundle modules are ready; cleared
     * whenever a reload actually runs.
     */
    private var mReloadPending = false

    init {
        // This is a global static flag, so constructing any host changes it for every React
        // instance in the process.
        ReactFeatureFlags.enableEagerRootViewAttachment = true
    }

    /**
     * Used only outside debug mode; debug builds load the dev asset bundle instead.
     */
    private val jsBundleLoader = ImeJSBundleLoader("platform.bundle")
    /**
     * A set, so adding the same listener twice has no effect; it only holds listeners registered
     * before the context first initialized.
     */
    private val mJSReactContextListeners = mutableSetOf<ReactInstanceEventListener>()

    fun addReactInstanceEventListener(listener: ReactInstanceEventListener) {
        warn(
            this,
            "addReactInstanceEventListener reactContextInitialized=$mReactContextInitialized, hasStartedCreatingInitialContext=${hasInstance() && reactInstanceManager.hasStartedCreatingInitialContext()}"
        )
        // Once initialized, the listener is called directly and not stored, so contexts created by
        // a later reload will not reach it.
        if (mReactContextInitialized) {
            val context = reactInstanceManager.currentReactContext
            if (context != null) {
                listener.onReactContextInitialized(context)
            } else {
                // If no context is available yet, retry once on the UI thread; if it is still null
                // then, this listener is never called.
                UiThreadUtil.runOnUiThread {
                    reactInstanceManager.currentReactContext?.let { context -> listener.onReactContextInitialized(context) }
                }
            }
            return
        }

        mJSReactContextListeners.add(listener)
        // Reading reactInstanceManager makes ReactNativeHost create it on first access, which runs
        // createReactInstanceManager and starts loading; the queued listener fires later from
        // notifyListeners.
        UiThreadUtil.runOnUiThread {
            reactInstanceManager
        }
    }

    fun loadModule(moduleName: String) {
        jsBundleLoader.onLoadBundleModule(moduleName)
    }

    fun unloadModule(moduleName: String) {
        jsBundleLoader.releaseBundleModule(moduleName)
    }

    /**
     * Returns true only when a reload was started. With no instance, a reload already running, or
     * no initialized context, nothing happens and it returns false; without force, unready modules
     * defer it via mReloadPending and also return false.
     */
    fun reloadBundle(force: Boolean = false): Boolean {
        warn(
            this,
            "reload key:${key}, force:$force, hasInstance()=${hasInstance()}, mReloading=${mReloading}, reactContextInitialized=${mReactContextInitialized}, jsBundleLoader.canReload()=${jsBundleLoader.allModulesReady()}"
        )
        if (hasInstance() && !mReloading && mReactContextInitialized) {
            when {
                !force && !jsBundleLoader.allModulesReady() -> {
                    mReloadPending = true
                    return false
                }

                else -> performReload()
            }
            return true
        }

        return false
    }

    fun removeReactInstanceEventListener(listener: ReactInstanceEventListener) {
        mJSReactContextListeners.remove(listener)
    }

    override fun createReactInstanceManager(): ReactInstanceManager {
        Logger2.info(TAG, "key:$key [createReactInstanceManager]")

        // In debug mode, building a second manager after a context has already initialized is
        // treated as an error.
        if (isDebugMode() && mReactContextInitialized) {
            throw RuntimeException()
        }

        FLog.setLoggingDelegate(JsLoggingDelegate)

        // Fonts are registered before the manager is built; loadTypefaces rethrows any failure,
        // which aborts this method.
        loadTypefaces()
        val builder = ReactInstanceManager.builder()
            .setApplication(application)
            .setJSMainModulePath("platform.bundle")
            .setUseDeveloperSupport(ReactNativeConfig.isDebugEnabled())
            .setDevSupportManagerFactory(devSupportManagerFactory)
            .setJavaScriptExecutorFactory(createJavaScriptExecutorFactory())
            .setRedBoxHandler(redBoxHandler)
            .setRequireActivity(shouldRequireActivity)
            .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)

        if (ReactNativeConfig.isDebugEnabled()) {
            debug(this, "run debug")
            builder.setBundleAssetName("dev.android.bundle")
            builder.setJSMainModulePath("dev")
        } else {
            builder.setJSBundleLoader(jsBundleLoader)
        }

        ImeActivityManager.findTopActivity()?.let {
            // The top activity is only passed on when it implements DefaultHardwareBackBtnHandler.
            if (it is DefaultHardwareBackBtnHandler) {
                builder.setDefaultHardwareBackBtnHandler(it)
            }
        }

        createReactPackages().forEach { pkg ->
            builder.addPackage(pkg)
        }

        // JS exceptions are routed to handleNativeException, which reports them and sets
        // mHasFatalError.
        builder.setJSExceptionHandler {
            handleNativeException(it)
        }

        // Only a failure whose message mentions both an open failure and dso_lock gets exactly one
        // retry; a second failure propagates, as does any other error.
        val manager = try {
            builder.build()
        } catch (e: Throwable) {
            Logger2.error(TAG, "build rn instance failed, e:$e")
            val message = e.message
            // 因 dso_lock 打开失败而构建失败时，删除锁文件后重试
            if (message?.contains("open failed").isTrue() &&
                e.message?.contains("dso_lock").isTrue()
            ) {
                val fileDir = File(AppContext2.getContext().applicationInfo.dataDir, "lib-main")
                val lockFile = File(fileDir, "dso_lock")
                FileUtils.deleteFile(lockFile)
                builder.build()
            } else {
                throw e
            }
        }

        debug(this, "run this, isOnUiThread=${UiThreadUtil.isOnUiThread()}")
        // Registered before createReactContextInBackground so the first initialization cannot be
        // missed.
        manager.addReactInstanceEventListener {
            onReactContextInitialized(it)
        }
        // The manager is returned at once; the context initializes asynchronously and arrives
        // through the listener above.
        manager.createReactContextInBackground()
        return manager
    }

    override val TAG: String get() = "ImeReactNativeHost"

    protected fun createJavaScriptExecutorFactory(): JavaScriptExecutorFactory {
        return HermesExecutorFactory()
    }

    override fun getUseDeveloperSupport(): Boolean = isDebugMode()

    /**
     * Builds a fresh list on each call, separate from the package instances given to the builder.
     */
    override fun getPackages(): List<ReactPackage> = createReactPackages()

    protected fun createReactPackages(): List<ReactPackage> {
        return listOf(
            MiniAppLauncher(),
            ImeReactPackage(),
            ReactVideoPackage(),
            PagerViewPackage(),
            RNSkiaPackage(),
            LinearGradientPackage(),
            RNCWebViewPackage(),
            LottiePackage(),
            com.mvcpscrollviewmanager.MvcpScrollViewManagerPackage()
        )
    }

    fun isDebugMode(): Boolean = ReactNativeConfig.isDebugEnabled()

    fun loadBundle(
        reactContext: ReactContext,
        bundleName: String,
        moduleName: String,
        isAppVersionRelated: Boolean = true,
        canReload: Boolean = true
    ): ImeJSBundleLoader.BundleInfo? {
        Logger2.info(
            TAG,
            "key:$key, [loadBundle] bundleName:${bundleName},moduleName:${moduleName} ,isAppVersionRelated:${isAppVersionRelated}, canReload:${canReload}"
        )
        // Runs the named bundle in the given context's CatalystInstance through the shared loader,
        // so the loader's bundle records stay in one place for getBundleInfo and reloads.
        return jsBundleLoader.loadScript2(
            reactContext.getCatalystInstance(),
            bundleName,
            moduleName,
            isAppVersionRelated,
            canReload
        )
    }

    fun getBundleInfo(bundleKey: String): ImeJSBundleLoader.BundleInfo? {
        return jsBundleLoader.getBundleInfo(bundleKey)
    }

    private fun handleNativeException(e: Exception) {
        Logger2.error(TAG, "rn native exception 1, e:$e")
        // Reported with a zero numeric value and the exception message, or "RNFatalError" when the
        // message is null.
        ImeLogReporter.reportTypeEvent(
            ExceptionType.exception_rn,
            0L,
            e.message ?: "RNFatalError",
        )
        mHasFatalError = true
    }

    private fun reportNativeException(e: Exception) {
        Logger2.error(TAG, "rn native exception 2, e:$e")
        // With this feature flag on, the exception is rethrown rather than reported.
        if (FeatureUtil.isHandleDestroyRnException()) {
            throw e
        }
        // If building the extra info throws, an empty string is sent in its place.
        CrashReportHelper.reportCrash(
            Thread.currentThread(),
            e,
            runCatching { CrashReportHelper.buildCrashExtraInfo() }.getOrNull() ?: "",
            ByteArray(0),
            true
        )
    }

    private fun onReactContextInitialized(context: ReactContext) {
        Logger2.info(TAG, "key:$key [onReactContextInitialized]")

        context.applyColorScheme()

        // Flags are updated before notifying, so listeners that call reloadBundle or
        // addReactInstanceEventListener already see the context as ready.
        mReactContextInitialized = true
        mHasFatalError = false

        notifyListeners(context)

        // 重置mReloading状态
        if (mReloading) {
            // Finish is posted only when this initialization ends a reload, pairing with Begin
            // from performReload; the first start posts nothing.
            EventBus.post(RNReloadStatusEvent(ReactReloadStatus.Finish))
        }
        mReloading = false
    }

    private fun performReload() {
        warn(this, "reloadRN")
        // Shared RNManager version state is cleared before the new context loads.
        RNManager.needBackReload = false
        RNManager.bundleVersions.clear()
        RNManager.forcedVersions.clear()
        mReloadPending = false

        mReloading = true
        // Clearing this makes reloadBundle refuse further requests and makes new listeners queue
        // until the recreated context initializes.
        mReactContextInitialized = false
        // Called before recreation so the loader keeps its loaded-bundle state across the new
        // context.
        jsBundleLoader.retainLoadedBundles()
        EventBus.post(RNReloadStatusEvent(ReactReloadStatus.Begin))
        reactInstanceManager.recreateReactContextInBackground()
    }

    private fun notifyListeners(context: ReactContext) {
        // Iterates over a copy so a callback can add or remove listeners without a
        // ConcurrentModificationException.
        mJSReactContextListeners.toList().forEach { listener ->
            listener.onReactContextInitialized(context)
        }
    }

    private fun loadTypefaces() {
        warn(this, "handleTypeface: called ${arrayOf<Any>().joinToString().truncate(50)}")
        val elapsedTimer = ElapsedTimer()
        // All fonts load in one block: the first failure skips the remaining fonts, is logged with
        // the elapsed time, and is rethrown by getOrThrow.
        runCatching {
            loadTypeface("DIN-Bold.otf", "DIN-Bold")
            loadTypeface("DIN-Medium.otf", "DIN-Medium")
            loadTypeface("WE-Regular.ttf", "DIN-Regular")
            loadTypeface("WeReadRN-Regular.ttf", "WeReadRN-Regular")
            loadTypeface("WeReadLS-Medium.otf", "WeReadLS-Medium")
            loadTypeface("WeReadLS-Bold.otf", "WeReadLS-Bold")
            loadTypeface("WeReadLS-Regular.otf", "WeReadLS-Regular")
            // The same file is registered again for style Typeface.BOLD (1), in addition to the
            // default style 0 above.
            loadTypeface("WeReadLS-Bold.otf", "WeReadLS-Bold", Typeface.BOLD)
        }.onSuccess {
            info("handleTypeface: run succ, cost ${ElapsedTimer().elapsedSince(elapsedTimer)}")
        }.onFailure {
            verbose(this, "handleTypeface: run failed, cost ${ElapsedTimer().elapsedSince(elapsedTimer)}, error=$it")
        }.getOrThrow()
    }

    private fun loadTypeface(fileName: String, familyName: String, weight: Int = 0) {
        // A null typeface from the loader is skipped silently, leaving that family unregistered.
        WxElroDex.loadTypeface(fileName)?.let {
            ReactFontManager.getInstance().setTypeface(familyName, weight, it)
        }
    }
}

/** Resets the host's React instance: the bundles are reloaded as [ImeReactNativeHost.reloadBundle] does. */
fun ImeReactNativeHost.reset(): Boolean = reloadBundle()

/*
 * Hosts a React Native page in an activity that places a native toolbar over the React root view.
 * The companion launchers put names, flags and property bundles into an intent. The instance
 * getters read bundleName, moduleName, initialProperties, nativeProperties and isAppVersionRelated
 * back from that intent. createContentView builds the layout, then initTopBar and any stored
 * setNavigationBarProps call style the toolbar. For one listed bundle/module pair, a broadcast
 * receiver plus a polling coroutine push ringer-state changes to RNManager until onDestroy, and
 * openImageChooser's picks are copied to files on the IO dispatcher and reported to
 * ImageSelectListener instances.
 */
package com.tencent.wetype.plugin.hld.reactnative.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import app.ext.getStreamLength
import app.ext.isVideoFile
import app.ext.safeDelete
import app.ext.startReactNativeActivity
import app.ext.toFileUri
import app.ime.reactnative.HbcPages
import app.ime.reactnative.ModuleInfo
import app.log.Logger2
import app.media.ImageSelectListener
import app.media.MediaType
import app.media.PickImageInfo
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.feedback.FeedbackManager
import com.tencent.wetype.plugin.hld.feedback.ImeFeedbackCacheManager
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.reactnative.view.SafeReactRootView
import com.tencent.wetype.plugin.hld.reactnative.view.ToolbarView
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.RingerMode
import com.tencent.wetype.plugin.hld.utils.StatusBarHelper
import com.tencent.wetype.plugin.hld.utils.VideoInfoReader
import com.tencent.wetype.plugin.hld.utils.VolumeStateProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import garvora.addBaseReactInitBundle
import garvora.getArrayOrNull
import garvora.getBooleanOr
import garvora.getIntOr
import garvora.getMapOrNull
import garvora.getStringOr
import garvora.getStringOrNull
import java.io.File
import java.io.InputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SimpleReactActivity : ImeBaseReactActivity() {
    companion object {
        /**
         * Every parameter is copied as a string into the init bundle, while buildInitialProperties
         * derives the native bundle from a few of them. extra is passed on as turnToScheme.
         */
        fun launchWithParams(
            context: Context,
            params: Map<String, String>,
            extra: String?
        ) {
            val intentBundleExtras = Bundle().apply {
                params.forEach { putString(it.key, it.value) }
            }

            val nativeProps = buildInitialProperties(params)
            // A missing moduleName becomes an empty string; unlike the other two launchers, this
            // one does not stop on blank names.
            val moduleName = params["moduleName"].orEmpty()
            // The raw name is mapped through BundleManager.getBundleKey here, and getBundleName
            // maps the intent value through the same function again when it is read.
            val bundleName = BundleManager.getBundleKey(params["bundleName"].orEmpty())
            // bundleVersionRelated defaults to true only when the key is absent; when present,
            // only "1" gives true, so "0", "" or "true" all give false.
            val isAppVersionRelated = if (params.containsKey("bundleVersionRelated")) {
                params["bundleVersionRelated"] == "1"
            } else {
                true
            }

            Intent(context, SimpleReactActivity::class.java).startReactNativeActivity(
                context = context,
                bundleName = bundleName,
                moduleName = moduleName,
                initProperties = intentBundleExtras,
                nativeProperties = nativeProps,
                isAppVersionRelated = isAppVersionRelated,
                turnToScheme = extra
            )
        }

        fun launchWithBundles(
            context: Context,
            bundleName: String,
            moduleName: String,
            isAppVersionRelated: Boolean,
            initBundle: Bundle,
            nativeBundle: Bundle
        ) {
            // Blank means empty or whitespace only; the call returns without starting anything and
            // without an error.
            if (bundleName.isBlank() || moduleName.isBlank()) {
                return
            }

            Intent(context, SimpleReactActivity::class.java).startReactNativeActivity(
                context = context,
                bundleName = bundleName,
                moduleName = moduleName,
                initProperties = initBundle,
                nativeProperties = nativeBundle,
                isAppVersionRelated = isAppVersionRelated
            )
        }

        fun launchWithReadableMaps(
            context: Context,
            bundleName: String,
            moduleName: String,
            isAppVersionRelated: Boolean,
            initMap: ReadableMap,
            nativeMap: ReadableMap
        ) {
            if (bundleName.isBlank() || moduleName.isBlank()) {
                return
            }

            // A null conversion result falls back to an empty Bundle, so launchWithBundles never
            // receives null bundles from this path.
            launchWithBundles(
                context = context,
                bundleName = bundleName,
                moduleName = moduleName,
                isAppVersionRelated = isAppVersionRelated,
                initBundle = Arguments.toBundle(initMap) ?: Bundle(),
                nativeBundle = Arguments.toBundle(nativeMap) ?: Bundle()
            )
        }

        /**
         * Turns string flags into the typed values that initTopBar reads. Only "1" gives true for
         * underneathNavigationBar and hideNavigationBar, so a missing flag gives false. title,
         * baav and babv default to empty strings, while initialBackgroundColor is stored as given
         * and may be null.
         */
        fun buildInitialProperties(params: Map<String, String>): Bundle {
            return Bundle().apply {
                val hideNavigationBar =
                    params["hideNavigationBar"] == "1"

                putBoolean(
                    "underneathNavigationBar",
                    params["underneathNavigationBar"] == "1"
                )
                putBoolean("hideNavigationBar", hideNavigationBar)
                putString("title", params["title"].orEmpty())
                putString("baav", params["baav"].orEmpty())
                putString("babv", params["babv"].orEmpty())
                putString("initialBackgroundColor", params["initialBackgroundColor"])
            }
        }
    }

    /**
     * Assigned in createContentView. initTopBar and setNavigationBarProps use it, so a
     * setNavigationBarProps call before the layout exists fails on the uninitialized property.
     */
    private lateinit var topBarView: ToolbarView
    /**
     * Starts false, so the first solid barBackgroundColor is applied.
     */
    private var gradientApplied: Boolean = false
    /**
     * Set before any view is touched, so props from a call that failed before the layout existed
     * are still replayed by createContentView.
     */
    private var pendingNavBarProps: ReadableMap? = null

    /**
     * 只有列表中的bundleName+moduleName才监听声音变化
     */
    private val bundleModulePairs: List<ModuleInfo> = listOf(
        HbcPages.setupKeystrokeEffect
    )

    /**
     * Sleep between ringer checks in the loop started by registerVolumeReceiver, so a change is
     * seen within about half a second even without a broadcast.
     */
    private val pollIntervalMs = 500L

    /**
     * 通过保存状态防止不必要的刷新
     */
    private var volumeMuteState: RingerMode = RingerMode.NORMAL

    /**
     * 监听 VOLUME_CHANGED_ACTION
     */
    private val volumeChangedAction = "android.media.VOLUME_CHANGED_ACTION"
    /**
     * Non-null only between registerVolumeReceiver and stopVolumeReceiver, which clears it
     * together with volumeJob.
     */
    private var volumeReceiver: VolumeReceiver? = null
    private var volumeJob: Job? = null

    /**
     * onReceive runs on the main thread and shares volumeMuteState with the polling loop. Only a
     * change from the cached state is sent to RNManager, so repeated broadcasts with the same
     * state send nothing.
     */
    inner class VolumeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A null action compares unequal to the non-null constant, so such intents are
            // ignored.
            if (intent.action.equals(volumeChangedAction, ignoreCase = false)) {
                val currentVolumeState = VolumeStateProvider.currentVolumeState()
                warn(this@SimpleReactActivity, "onReceive currentTempVolumeMuteState:$currentVolumeState")
                if (volumeMuteState != currentVolumeState) {
                    volumeMuteState = currentVolumeState
                    RNManager.sendStateChanged(currentVolumeState);
                }
            }
        }
    }

    /**
     * 监听音量广播并循环检查音量状态
     */
    private fun registerVolumeReceiver() {
        // A page matches only when both its bundle and module names equal an entry; every other
        // page registers neither the receiver nor the loop.
        val hit = bundleModulePairs.any { it.bundleName == getBundleName() && it.moduleName == getModuleName() }
        if (hit) {
            warn(this, "registerVolumeReceiver start volumeCycleTask")
            // Tears down any earlier receiver and job first, so a second call leaves neither a
            // duplicate registration nor two polling loops.
            stopVolumeReceiver()
            volumeReceiver = VolumeReceiver()
            // 注册广播
            val filter = IntentFilter()
            filter.addAction(volumeChangedAction)
            registerReceiver(volumeReceiver, filter)
            // 启动协程定时轮询
            volumeJob = lifecycleScope.launch(Dispatchers.IO) {
                // The loop stops once the activity is finishing, or earlier when the job is
                // cancelled by stopVolumeReceiver or by lifecycleScope on destroy, with delay as
                // the cancellation point.
                while (!isFinishing) {
                    delay(pollIntervalMs)
                    withContext(Dispatchers.Main) {
                        val currentTempVolumeMuteState = VolumeStateProvider.currentVolumeState()
                        Logger2.info(TAG, "registerVolumeReceiver volumeCycleTask")
                        if (volumeMuteState != currentTempVolumeMuteState) {
                            warn(this@SimpleReactActivity, "registerVolumeReceiver currentTempVolumeMuteState:$currentTempVolumeMuteState")
                            volumeMuteState = currentTempVolumeMuteState
                            RNManager.sendStateChanged(currentTempVolumeMuteState);
                        }
                    }
                }
            }
        }
    }

    private fun stopVolumeReceiver() {
        // Does nothing when nothing is registered, because both fields are then null.
        volumeReceiver?.let { unregisterReceiver(it) }
        volumeJob?.cancel()
        volumeJob = null
        volumeReceiver = null
    }

    override fun doOnCreate(savedInstanceState: Bundle?) {
        super.doOnCreate(savedInstanceState)
        // Registration is tied to creation here and undone in onDestroy.
        registerVolumeReceiver()
    }

    /**
     * Re-read from the intent on each access; a missing extra yields a fresh empty Bundle.
     */
    private val initialProperties: Bundle
        get() = intent.getBundleExtra("initialProperties") ?: Bundle()

    /**
     * Logs the raw launch options, then adds the base init values through addBaseReactInitBundle
     * using rnAppId and the bundle name, and returns that result. The status bar height is
     * computed only for the log line.
     */
    override fun getInitialProps(): Bundle =
        initialProperties.also {
            debug(this@SimpleReactActivity, "launchOptions:${it}")
        }.let {
            it.addBaseReactInitBundle(this@SimpleReactActivity, rnAppId, getBundleName())
        }.also {
            val statusBarHeightPx = StatusBarHelper.getStatusBarHeight(this@SimpleReactActivity)
            this@SimpleReactActivity.user("launchOptions it=$it, getStatusBarHeight=$statusBarHeightPx")
        }

    override val nativeProps: Bundle
        get() = intent.getBundleExtra("nativeProperties") ?: Bundle()

    /**
     * A missing extra throws IllegalStateException wherever the name is read, including
     * createContentView and registerVolumeReceiver.
     */
    override fun getBundleName(): String =
        intent.getStringExtra("bundleName")
            ?.let { BundleManager.getBundleKey(it) }
            ?: error("bundleName is null")

    override fun getModuleName(): String =
        intent.getStringExtra("moduleName") ?: error("moduleName is null")

    /**
     * Defaults to true when the extra is absent, which matches the default in launchWithParams.
     */
    override fun isPreloadEnabled(): Boolean =
        intent.getBooleanExtra("isAppVersionRelated", true)

    override val statusBarHeightPx: Int
        get() = reactRootView?.lastSize?.height ?: super.statusBarHeightPx

    override val navBarHeightPx: Int
        get() = reactRootView?.lastSize?.width ?: super.navBarHeightPx

    /**
     * Bottom window inset converted to dp, or 0 while there is no root view.
     */
    override val extraScale: Float
        get() = DpUtil.pxToDp(reactRootView?.lastWindowInsetBottom ?: 0)

    /**
     * Toolbar height plus the top inset, both in dp. Before the root view reports an inset, the
     * status bar height is used instead.
     */
    override val topInsets: Float
        get() = DpUtil.pxToDp(AppConfig.navBarHeight) +
            DpUtil.pxToDp(reactRootView?.lastWindowInsetTop ?: StatusBarHelper.getStatusBarHeight(this))

    override val TAG: String
        get() = "SimpleReactActivity"

    /**
     * The React root view fills the frame, and the toolbar is pinned on top with height
     * navBarHeight plus the status bar height. The toolbar starts hidden, initTopBar shows it if
     * the props ask for it, and stored nav-bar props are applied again only after topBarView
     * exists.
     */
    override fun createContentView(): FrameLayout {
        reactRootView = SafeReactRootView(this, null, 0, false, rnAppId, getBundleName(), getModuleName()).apply{
            fitsSystemWindows = true
        }
        topBarView = ToolbarView(this).apply {
            DpUtil.initView(this)
            DpUtil.hideView(this)
            // For the migration assistant page, back goes through onBackPressed instead of
            // finishing directly; every other page just finishes.
            backButtonClick = {
                if (HbcPages.generalMigrationAssistant.moduleName == getModuleName()
                    && HbcPages.generalMigrationAssistant.bundleName == getBundleName()) {
                    onBackPressed()
                } else {
                    finish()
                }
            }
        }

        return FrameLayout(this).apply {
            applySkin {
                setColor(AttrIds.ime_color_15)
            }

            // content layout
            addView(reactRootView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            // top bar
            addView(topBarView, FrameLayout.LayoutParams(MATCH_PARENT, AppConfig.navBarHeight + StatusBarHelper.getStatusBarHeight(this@SimpleReactActivity)).apply {
                gravity = Gravity.TOP
            })
        }.also {
            initTopBar()
            pendingNavBarProps?.let {
                setNavigationBarProps(it)
            }
        }
    }

    private fun initTopBar() {
       // Defaults to true, so a missing key hides the toolbar. launchWithParams always writes this
       // key, as false unless the parameter was "1".
       val hideNavigationBar = nativePropsMap.getBooleanOr("hideNavigationBar", true)
       debug(this, "initTopBar hideNavigationBar:${hideNavigationBar}")
       if (hideNavigationBar) {
           // 隐藏
           DpUtil.hideView(topBarView)
       } else {
           val title = nativeProps.getString("title", "")
           DpUtil.showView(topBarView)
           topBarView.setTitle(title)
           topBarView.setTopMargin(StatusBarHelper.getStatusBarHeight(this))
           val underneathNavigationBar = nativePropsMap.getBooleanOr("underneathNavigationBar", false)
           // Unless the page draws under the toolbar, the root view is pushed down by toolbar plus
           // status bar height. For example, navBarHeight 132 px and a 72 px status bar give a top
           // margin of 204 px.
           if (!underneathNavigationBar) {
               reactRootView?.let { rootView ->
                   val lp = rootView.layoutParams as FrameLayout.LayoutParams
                   lp.topMargin = AppConfig.navBarHeight + StatusBarHelper.getStatusBarHeight(this)
                   rootView.layoutParams = lp
               }
           }
       }
    }

    private fun isVideoUri(uriPath: String): Boolean {
        return uriPath.isVideoFile() || uriPath.contains("video", true)
    }

    /**
     * The listener is added before launching because onActivityResult picks listeners out of
     * listeners by type.
     */
    fun openImageChooser(listener: ImageSelectListener) {
        addListener(listener)
        val intent = Intent(Intent.ACTION_PICK)
        val brand = Build.BRAND.lowercase(Locale.ROOT)
        warn(this, "openSystemImageChooser brand = $brand")
        // For brands on the feature whitelist, the type is widened to all files. Both branches
        // still pass image and video through EXTRA_MIME_TYPES.
        if (FeatureUtil.getOpenSystemImageTypeWhiteList().contains(brand)) {
            intent.type = "*/*"
        } else {
            intent.type = "image/* video/*"
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES, arrayOf(
                "image/*",
                "video/*"
            )
        )
        // onActivityResult checks for request code 10000 before it handles the picked items.
        startActivityForResult(intent, 10000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val imageListeners = listeners.filterIsInstance<ImageSelectListener>()
        // A non-OK result for any request code ends every ImageSelectListener with onFinished
        // only, without onSuccess or onFailure.
        if (resultCode != Activity.RESULT_OK) {
            debug(this@SimpleReactActivity, "onActivityResult not ok.")
            imageListeners.forEach { it.onFinished("onActivityResult not ok.") }
            return
        }
        if (requestCode == 10000) {
            handleImageOnActivityResult(requestCode, resultCode, data, imageListeners)
        }
    }

    private fun handleImageOnActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        imageListeners: List<ImageSelectListener>
    ) {
        // Reading and copying run on the IO dispatcher, so the listener callbacks below are also
        // invoked off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Keeps the latest error text from any item; it is reported only when no item is
                // collected.
                var errorMsg = ""
                val imageInfoList = mutableListOf<PickImageInfo>()
                // A saved copy over the limit is deleted and the item is dropped.
                fun checkFileSize(file: File): Boolean {
                    //校验文件大小
                    if (file.length() > FeatureUtil.getFeedbackFileMaxSize()) {
                        errorMsg = "文件限制100M"
                        fatal(
                            this@SimpleReactActivity,
                            "onActivityResult checkFileSize file size too big"
                        )
                        file.safeDelete()
                        return false
                    }
                    return true
                }

                // Measures the source stream before anything is saved, so an oversized pick is
                // rejected without writing a copy.
                fun checkFileSizeWithInputStream(inputStream: InputStream): Boolean {
                    //校验文件大小
                    if (inputStream.getStreamLength() > FeatureUtil.getFeedbackFileMaxSize()) {
                        errorMsg = "文件限制100M"
                        fatal(
                            this@SimpleReactActivity,
                            "onActivityResult checkFileSizeWithUri file size too big"
                        )
                        return false
                    }
                    return true
                }

                fun collectImageInfo(imageUri: Uri) {
                    // The first stream is used only for sizing and a second one is opened for the
                    // copy. A null stream makes the check null, which is not false, so the second
                    // open runs, also yields null, and the item is skipped.
                    if (contentResolver.openInputStream(imageUri)?.use { inputStream ->
                            checkFileSizeWithInputStream(inputStream)
                        } != false) {
                        contentResolver.openInputStream(imageUri)?.use { inputStream ->
                            val imageUriPath = imageUri.toString()
                            // Videos are saved, size-checked again, and their width and height are
                            // read from the saved file; images are only saved and size-checked.
                            if (isVideoUri(imageUriPath)) {
                                val videoFile = FeedbackManager.saveVideo(inputStream)
                                if(videoFile.exists() && checkFileSize(videoFile)) {
                                    val jsVideoInfo = VideoInfoReader.readMetadata(videoFile.absolutePath)
                                    imageInfoList.add(PickImageInfo(imageUri, videoFile.toFileUri(), MediaType.Video,
                                        jsVideoInfo.width,jsVideoInfo.height))
                                }
                            } else {
                                val videoFile = FeedbackManager.saveImage(inputStream)
                                if(videoFile.exists() && checkFileSize(videoFile)) {
                                    imageInfoList.add(PickImageInfo(imageUri, videoFile.toFileUri(), MediaType.Image))
                                }
                            }
                        }
                    }
                }

                fun handleImageUri(imageUri: Uri) {
                    // If the URI is not yet readable, the app grants itself read access and checks
                    // again.
                    var readPermission = checkCallingOrSelfUriPermission(imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    if (readPermission != PackageManager.PERMISSION_GRANTED) {
                        grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        readPermission = checkCallingOrSelfUriPermission(imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    warn(this@SimpleReactActivity, "choose picture: $imageUri")
                    // Without permission, the error text is recorded and reading is still tried;
                    // the text reaches listeners only if nothing ends up collected.
                    if (readPermission != PackageManager.PERMISSION_GRANTED) {
                        verbose(this@SimpleReactActivity, "readPermission != PackageManager.PERMISSION_GRANTED, readPermission = $readPermission")
                        errorMsg = "没有权限，无法访问图片"
                        collectImageInfo(imageUri)
                    } else {
                        collectImageInfo(imageUri)
                    }
                }

                // Multiple picks arrive in clipData, while a single pick may only set data. A null
                // data adds nothing and leads to onFailure.
                val clipData = data?.clipData
                if (clipData != null) {
                    for (i in 0 until clipData.itemCount) {
                        handleImageUri(clipData.getItemAt(i).uri)
                    }
                } else {
                    data?.data?.also {
                        this@SimpleReactActivity.user("clipData no exist, choose picture: $it")
                        handleImageUri(it)
                    }
                }

                // Collected items are cached through ImeFeedbackCacheManager before the listeners
                // receive the same list.
                if (imageInfoList.isNotEmpty()) {
                    ImeFeedbackCacheManager.addCacheList(imageInfoList)
                    imageListeners.forEach { it.onSuccess(imageInfoList) }
                } else {
                    // With nothing collected, listeners get the recorded error, or the default
                    // not-found text when none was set.
                    imageListeners.forEach { it.onFailure(errorMsg.ifBlank { "文件不存在" }) }
                }
            } catch (e: Throwable) {
                verbose(this@SimpleReactActivity, "onActivityResult get image fail :${e.message}")
                // Any exception drops the items already collected, with nothing cached, and
                // reports one failure.
                imageListeners.forEach { it.onFailure("访问图片失败") }
            }
            // Runs after success, failure or an exception alike, and marks the end of the batch
            // for each listener.
            imageListeners.forEach { it.onFinished("处理完成") }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The job would also end with lifecycleScope, but the receiver is unregistered only by
        // this call.
        stopVolumeReceiver()
    }

    fun setNavigationBarProps(params: ReadableMap) {
        warn(this, "setNavigationBarProps: called ${arrayOf(params).joinToString()}")
        val startTime = ElapsedTimer()
        try {
            // Props apply only when their rnAppId equals this activity's. A missing id reads as
            // -1, so calls meant for other instances are ignored.
            if (params.getIntOr("rnAppId", -1) == rnAppId) {
                pendingNavBarProps = params
                params.getStringOr("title") { title ->
                    topBarView.setTitle(title)
                }
                // Each styling group sits in its own runCatching, so a colour string that
                // toColorInt cannot parse stops only that group.
                runCatching {
                    val gradientMap = params.getMapOrNull("gradient")
                    // gradientApplied is set after a gradient is applied and cleared after a
                    // solid colour. A solid colour is therefore applied only when no gradient is
                    // already in place.
                    if (gradientMap != null) {
                        val colors = gradientMap.getArrayOrNull("color")
                        val startPoint = gradientMap.getMapOrNull("startPoint")
                        val endPoint = gradientMap.getMapOrNull("endPoint")
                        // A gradient needs exactly two colours and both points; otherwise the
                        // background is left unchanged. The points are only checked for presence,
                        // and the drawable always runs left to right.
                        if (colors == null || colors.size() != 2 ||
                            startPoint == null || endPoint == null
                        ) {
                            return@runCatching
                        }
                        val startColor = colors.getString(0).toColorInt()
                        val endColor = colors.getString(1).toColorInt()

                        val gradientDrawable = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                                startColor, endColor
                            )
                        )
                        topBarView.background = gradientDrawable
                        gradientApplied = true
                    } else {
                        val backgroundColor = params.getStringOrNull("barBackgroundColor")
                        if (backgroundColor != null && !gradientApplied) {
                            // A case-insensitive "transparent" maps to Color.TRANSPARENT; any
                            // other text such as "#80FF0000" goes to toColorInt.
                            topBarView.setBackgroundColor(if(backgroundColor.uppercase(Locale.ROOT) == "TRANSPARENT") Color.TRANSPARENT else backgroundColor.toColorInt())
                            gradientApplied = false
                        }
                    }
                }

                runCatching {
                    if (params.hasKey("titleColor")) {
                        val backgroundColor = params.getStringOrNull("titleColor")
                        if (backgroundColor != null) {
                            topBarView.setTitleColor(if(backgroundColor.uppercase(Locale.ROOT) == "TRANSPARENT") Color.TRANSPARENT else backgroundColor.toColorInt())
                        }
                    }
                }

                runCatching {
                    if (params.hasKey("backButtonColor")) {
                        val backgroundColor = params.getStringOrNull("backButtonColor")
                        if (backgroundColor != null) {
                            topBarView.setBackButtonColor(if(backgroundColor.uppercase(Locale.ROOT) == "TRANSPARENT") Color.TRANSPARENT else backgroundColor.toColorInt())
                        }
                    }
                }

                if(params.hasKey("statusBarLightStyle")) {
                    var statusBarLightStyle = false
                    // Accepts a boolean, or a number where only 1 counts as true; other types
                    // leave it false. The helper receives the negated value.
                    when (params.getType("statusBarLightStyle")) {
                        ReadableType.Boolean -> {statusBarLightStyle = params.getBoolean("statusBarLightStyle")}
                        ReadableType.Number -> {statusBarLightStyle = params.getInt("statusBarLightStyle") == 1}
                        else -> {}
                    }
                    StatusBarHelper.setLightStatusBar(this, !statusBarLightStyle)
                }
            }
            info("setNavigationBarProps: run succ, cost ${ElapsedTimer().minus(startTime)}")
        } catch (e: Throwable) {
            verbose(this, "setNavigationBarProps: run failed, cost ${ElapsedTimer().minus(startTime)}, error=$e")
            // Failures are logged with the elapsed time and rethrown to the caller.
            throw e
        }
    }
}

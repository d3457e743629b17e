package com.tencent.wetype.plugin.hld.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import app.serialization.JsonCodec
import com.tencent.mm.model.ServerClock
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.candidate.setClipboardText
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.upgrade.Platform
import com.tencent.wetype.plugin.hld.upgrade.PlatformUpgradeInfo
import com.tencent.wetype.plugin.hld.upgrade.UpgradeListener
import com.tencent.wetype.plugin.hld.upgrade.UpgradeRegistry
import com.tencent.wetype.plugin.hld.upgrade.UpgradeUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debouncedClickListener
import com.tencent.wetype.plugin.hld.utils.getAttrColor
import com.tencent.wetype.plugin.hld.utils.performClickFeedback
import com.tencent.wetype.plugin.hld.utils.setTouchListener
import com.tencent.wetype.plugin.hld.utils.showToastWithDefaults
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView
import com.tencent.wetype.skin.utils.applySkin
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import skin.SkinChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import storage.FileUtils
import unnamed.UpgradeInfo
import java.util.Calendar
import java.util.concurrent.TimeUnit

class HldSettingsAboutUI : HostActivity(), UpgradeListener {

    /**
     * Decides which version name is shown. It starts true, so the beta name appears first, and
     * each tap on the logo flips it and rewrites the version text.
     */
    private var isBeta = true

    override fun getLayoutId(): Int = R.layout.ime_settings_about_ui

    override fun onSkinChanged(skinChangeEvent: SkinChangedEvent) {
        super.onSkinChanged(skinChangeEvent)
        renderPage()
    }

    override fun initToolbar(isDarkTheme: Boolean) {
        super.initToolbar(isDarkTheme)
        resetToolbar()
        setToolbarTitle(getString(R.string.ime_about))
        val red2 = R.attr.ime_color_15
        // The same theme attribute colour is applied to both the toolbar and the status bar.
        setToolbarColor(getActivity().getAttrColor(red2))
        setStatusBarColor(getAttrColor(red2))
    }

    private var upgradeInfoList: List<PlatformUpgradeInfo>? = null
    /**
     * Read once at construction and reloaded by resetUpgradeInfo, onCreate and the upgrade
     * callbacks. When the decoded list is null, getUpgradeInfoList builds its fallback Android
     * entry from this.
     */
    private var upgradeInfo: UpgradeInfo? = UpgradeUtil.loadUpgradeInfo()

    /**
     * Cancelling downloadJob ends the progress loop without its trailing re-render, so this
     * callback re-renders the content itself.
     */
    override fun onUpgradeFinish() {
        Logger2.info(TAG, "onFinish")
        upgradeInfo = UpgradeUtil.loadUpgradeInfo()
        downloadJob?.cancel()
        scope.launch {
            renderUpgradeInfoContent()
        }
    }

    /**
     * Handled the same way as a finished upgrade: reload the stored info, stop any running
     * progress animation, and redraw from current state.
     */
    override fun onUpgradeError() {
        Logger2.info(TAG, "onError")
        upgradeInfo = UpgradeUtil.loadUpgradeInfo()
        downloadJob?.cancel()
        scope.launch {
            renderUpgradeInfoContent()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, so the main settings toggle happens even though the activity is
        // already finishing.
        WxElroDex.toggleImeMainSetting(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // With Main.immediate the coroutine runs inline until withContext switches threads. The
        // rest of onCreate therefore executes before renderPage and renderUpgradeInfoContent
        // below, which draw only once decoding is done.
        scope.launch(Dispatchers.Main.immediate) {
            upgradeInfoList = withContext(Dispatchers.Default) {
                try {
                    val aboutInfoInJson = ImeFeatureMgr.getString("about", "")
                    Logger2.info(TAG, "aboutInfoInJson ====> $aboutInfoInJson")
                    // Entries with an empty version are dropped. If every entry is dropped, the
                    // result is an empty list, not null, so getUpgradeInfoList will not fall back
                    // to the stored upgrade info.
                    JsonCodec.json.decodeFromString<List<PlatformUpgradeInfo>>(aboutInfoInJson)
                        .filter { p -> p.version.isNotEmpty() }
                } catch (e: Throwable) {
                    Logger2.error(TAG, "decode PlatformUpgradeInfo from json error:" + e.stackTraceToString())
                    // Null here makes getUpgradeInfoList fall back to a single Android entry
                    // synthesised from upgradeInfo.
                    null
                }
            }
            upgradeInfo = UpgradeUtil.loadUpgradeInfo()
            renderPage()
            renderUpgradeInfoContent()
        }
        setBackClickListener { item: MenuItem ->
            onMenuItemSelected(
                item
            )
        }

        initToolbar(KeyboardLayoutHelper.isDarkTheme())
        // Refreshes the version text before the JSON list is available, so the suffix decision
        // here can only rely on the stored upgradeInfo fallback.
        resetUpgradeInfo()
        UpgradeUtil.clearNewTip("upgrade_app_about");
        UpgradeUtil.clearNewTip("upgrade_new_tip_logo");
        UpgradeUtil.clearNewTip("upgrade_keyboard_setting_upgrade");
        // Registered here and cleared in onDestroy, so upgrade callbacks only reach a live
        // instance.
        UpgradeRegistry.setListener(this)
        appVersionView.paint.typeface = WxElroDex.loadTypeface("DIN-Medium.otf")
        appNewestTipView.paint.typeface = WxElroDex.loadTypeface("DIN-Medium.otf")
        // The scope's default Main dispatcher queues this collector, so its first render runs
        // after onCreate returns. Each emitted platform value redraws the content for that
        // platform and reports an exposure event tagged with it.
        scope.launch {
            progressState.collectLatest {
                renderUpgradeInfoContent(it)
                ImeLogReporter.reportAppSceneWithDefaults(
                    ReportScene.wt_app_scene_subpage_about,
                    ReportAction.wt_app_action_exposure,
                    "tab=${Platform.fromValue(it)}"
                )
            }
        }
    }

    /**
     * The item is not inspected: any toolbar back action toggles the main setting, closes this
     * screen, and returns true to mark the event handled.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        WxElroDex.toggleImeMainSetting(this)
        finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        UpgradeRegistry.setListener(null)
        // Cancelling the scope also stops downloadJob and the progress collector, because both are
        // children of it.
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the upgrade area on every return to the foreground, since download progress and
        // stored download info are re-read on each render.
        scope.launch {
            renderUpgradeInfoContent()
        }
    }

    /**
     * Holds the platform whose upgrade info is shown. It starts at Android, and the progress
     * animation only touches views while it still equals Android.
     */
    private val progressState = MutableStateFlow(Platform.Android.value)
    private var downloadJob: Deferred<Unit>? = null
    /**
     * SupervisorJob keeps one failing render coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + ViewScopes.getDefaultContext())

    /**
     * Polls UpgradeUtil.currentDownloadProgress every 500 ms and mirrors it on the progress bar
     * and three labels until it reaches 100. It then schedules a full redraw. Any previous
     * animation is cancelled first, so at most one loop runs.
     */
    private fun startDownloadAnimation() {
        downloadJob?.cancel()
        downloadJob = scope.async(Dispatchers.Main.immediate) {
            // Negative progress, which renderActionButton treats as "not downloading", is clamped
            // to 0 so the bar width stays non-negative.
            var progress = UpgradeUtil.currentDownloadProgress.coerceAtLeast(0);
            while (true) {
                val prefix = "${progress}%"
                if (progressState.value == Platform.Android.value) {
                    appUpdateButtonView.visibility = View.INVISIBLE
                    appUpdateProgressView.visibility = View.VISIBLE
                    // Bar width is proportional to the container: a 300 px container at 40% gives
                    // 300 * 40 / 100 = 120 px. Integer division floors, so a 1% step on a 50 px
                    // container yields 0.
                    val newWidth = appUpdateProgressView.width * progress / 100
                    Logger2.debug(TAG, "progress:$progress, newWidth:$newWidth, width:${appUpdateProgressView.width}")
                    val progressBar = appUpdateCenterView as View
                    // A zero width would draw nothing useful, so the bar is hidden instead of
                    // being sized to 0.
                    if (newWidth == 0) {
                        progressBar.visibility = View.INVISIBLE
                    } else {
                        progressBar.visibility = View.VISIBLE
                        val params = progressBar.layoutParams
                        params.width = newWidth
                        progressBar.layoutParams = params
                    }
                    // Keeps the upper label container as wide as the whole progress view,
                    // independent of the filled bar width.
                    with(appUpdateUpContainerView as View) {
                        val params = this.layoutParams
                        params.width = appUpdateProgressView.width;
                        this.layoutParams = params
                    }
                    appUpdateButtonView.text = prefix
                    appUpdateBelowView.text = prefix
                    // The same percentage text, for example "40%", goes to the button and both
                    // overlay labels.
                    appUpdateUpView.text = prefix
                }
                delay(500)
                // Progress is re-read only after the delay, so the 100% state is never drawn by
                // this loop. The redraw launched afterwards shows the finished state.
                progress = UpgradeUtil.currentDownloadProgress.coerceAtLeast(0);
                if (progress >= 100) {
                    break
                }
            }
            // Launched as a separate coroutine in the scope, so the redraw is not part of this
            // Deferred and cancelling downloadJob after this point does not stop it.
            scope.launch {
                renderUpgradeInfoContent()
            }
        }
    }

    /**
     * Views are looked up on first access and cached for the activity's lifetime.
     */
    private val appLogoView by lazy { findViewById<ImeRadiusImageView>(R.id.app_logo) }
    private val appVersionView by lazy { findViewById<TextView>(R.id.app_version) }
    private val appNewestTipView by lazy { findViewById<TextView>(R.id.app_newest_tip) }
    private val appUpdateButtonView by lazy { findViewById<TextView>(R.id.app_update_button) }
    private val appUpdateBelowView by lazy { findViewById<TextView>(R.id.app_update_below_tv) }
    private val appUpdateUpView by lazy { findViewById<TextView>(R.id.app_update_up_tv) }
    private val appUpdateProgressView by lazy { findViewById<ImeRadiusConstraintLayout>(R.id.app_update_progress) }
    private val appUpdateUpContainerView by lazy { findViewById<LinearLayout>(R.id.app_update_up_container_ll) }
    private val appUpdateCenterView by lazy { findViewById<FrameLayout>(R.id.app_update_center_view) }
    private val appUpdateContainerView by lazy { findViewById<View>(R.id.app_update_container) }
    private val officialWebsiteView by lazy { findViewById<TextView>(R.id.official_website) }
    private val appUpdateTitleView by lazy { findViewById<TextView>(R.id.app_update_title) }
    private val appUpdateContentView by lazy { findViewById<TextView>(R.id.app_update_content) }
    private val copyRightEnView by lazy { findViewById<TextView>(R.id.copy_right_en) }
    private val copyRightAgreementView by lazy { findViewById<TextView>(R.id.copy_right_agreement) }
    private val registrationContainerView by lazy { findViewById<LinearLayout>(R.id.registration_number_container) }
    private val registrationNumberView by lazy { findViewById<TextView>(R.id.registration_number) }
    private val registrationImageView by lazy { findViewById<ImageView>(R.id.registration_number_image) }

    @SuppressLint("ResourceType")
    fun renderPage() {
        val upgradeInfoList = this.upgradeInfoList
        // This only ever hides the upgrade container. It is made visible again by the Android
        // branch of renderActionButton.
        if (upgradeInfoList.isNullOrEmpty()) {
            appUpdateContainerView.visibility = View.GONE
        }
        appLogoView.debouncedClickListener {
            isBeta = !isBeta
            updateVersionText()
        }
        appLogoView.setImageResource(if (KeyboardLayoutHelper.isDarkTheme()) {
            R.drawable.app_logo_dark
        } else {
            R.drawable.app_logo
        })
        // The year comes from getCurrentYear, which never returns a value below its floor.
        copyRightEnView.text =
            String.format(resources.getString(R.string.ime_about_copyright_en), getCurrentYear())
        // LinkMovementMethod is needed for the ClickableSpans below to receive taps.
        // highlightColor sets the pressed-link background.
        copyRightAgreementView.apply textView@{
            highlightColor = context.getAttrColor(R.attr.ime_color_09)
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannableStringBuilder().apply {
                append(getString(R.string.ime_about_user_agreement))
                // The agreement span covers exactly the first appended string: it runs from 0 to
                // the length at that point.
                setSpan(
                    AgreementSpan(this@textView, this@HldSettingsAboutUI),
                    0,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append(" · ")
                // Recorded after the " · " separator, so the privacy span starts at the privacy
                // text and the separator stays unclickable.
                val start = length
                append(resources.getString(R.string.ime_about_user_privacy))
                setSpan(
                    PrivacySpan(this@textView, this@HldSettingsAboutUI),
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // A function reference works because openUserPage takes a single View, matching
        // OnClickListener.
        registrationContainerView.setOnClickListener(::openUserPage)
        registrationNumberView.setTextColor(registrationNumberView.context.getAttrColor(R.attr.ime_color_07))
        registrationImageView.setColorFilter(
            registrationImageView.context.getAttrColor(R.attr.ime_color_07),
            PorterDuff.Mode.SRC_IN
        )
        // Called last, so the version text can see the container visibility set at the top of this
        // method.
        resetUpgradeInfo()
    }

    /**
     * Uses server time when available and the device clock if that call throws. Either way the
     * result is floored at 2023: a clock reading of 2019 yields 2023.
     */
    private fun getCurrentYear(): Int {
        val minYear = 2023
        return try {
            val curTimeMillis = ServerClock.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = curTimeMillis
            val year = calendar.get(Calendar.YEAR)
            Logger2.info(TAG, "getCurYearInfo $year")
            if (year >= minYear) year else minYear
        } catch (throwable: Throwable) {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            if (year >= minYear) year else minYear
        }
    }

    private fun getLatestVersionCode(): Long {
        val info = findUpgradeInfo(Platform.Android.value)
        // With no Android entry this returns Long.MAX_VALUE, which can never be below
        // AppBuildInfo.latestVersionCode, so updateVersionText then adds no " Beta" suffix.
        return info?.versionCode ?: Long.MAX_VALUE
    }

    /**
     * Priority is the decoded JSON list, then a one-element Android list built from upgradeInfo,
     * then an empty list when both are null.
     */
    private fun getUpgradeInfoList(): List<PlatformUpgradeInfo> {
        return this.upgradeInfoList ?: upgradeInfo?.let {
            listOf(
                PlatformUpgradeInfo(
                    Platform.Android.value,
                    it.versionName,
                    it.upgradeDes,
                    "source.example",
                    "",
                    "",
                    "",
                    false,
                    it.uniqueId,
                    false,
                    it.versionName,
                    it.versionCode,
                    "",
                    it.upgradeBtn,
                    it.upgradeTitle,
                    it.downloadUrl,
                    it.upgradeDes,
                    it.startVc,
                    it.endVc,
                )
            )
        } ?: emptyList()
    }

    private fun findUpgradeInfo(platform: Int): PlatformUpgradeInfo? {
        // Returns the first entry whose platform matches, so duplicates for a platform after the
        // first are ignored.
        return getUpgradeInfoList().find {
            it.platform == platform
        }
    }

    private fun resetUpgradeInfo() {
        // The text is computed before upgradeInfo is reloaded, so when the fallback list is in use
        // it reflects the previously loaded upgrade info.
        updateVersionText()
        upgradeInfo = UpgradeUtil.loadUpgradeInfo()
    }

    private fun updateVersionText() {
        // Example: container visible, Android entry versionCode 100,
        // AppBuildInfo.latestVersionCode 120. Since 100 < 120, " Beta" is appended to whichever
        // name isBeta selects. A hidden container never gets the suffix.
        appVersionView.text = (if (isBeta) AppBuildInfo.betaVersionName else AppBuildInfo.versionName) + (if (appUpdateContainerView.isVisible && getLatestVersionCode() < AppBuildInfo.latestVersionCode) {
            " Beta"
        } else {
            ""
        })
    }

    /**
     * For Android, the branches are tried in order: Google Play build, manual download already
     * finished, manual download in progress, upgrade available, no upgrade. Other platforms get a
     * plain jump button when both jumpUrl and actionText are set, and nothing otherwise.
     */
    private fun renderActionButton(platformInfo: PlatformUpgradeInfo) {
        if (platformInfo.platform == Platform.Android.value) {
            // Falls back to a download record built from the entry's version name, URL and MD5
            // when nothing is stored yet.
            val downloadInfo = UpgradeUtil.loadDownloadInfo()
                ?: UpgradeDownloadInfo(
                    platformInfo.versionName,
                    platformInfo.downloadUrl,
                    platformInfo.fileMd5
                )
            appUpdateButtonView.also {
                val apkPath = downloadInfo.path + downloadInfo.name
                Logger2.info(
                    TAG,
                    "refreshNewVersion downloadFinish:${downloadInfo.downloadFinished}, progress:${UpgradeUtil.currentDownloadProgress}, IS_GOOGLE_PLAY:${AppBuildInfo.IS_GOOGLE_PLAY}, isNotifyMainProcess:${UpgradeUtil.isManualDownload}, isDownloadFinished:${downloadInfo.downloadFinished}, apkPath:[$apkPath, ${FileUtils.exists(apkPath)}], startDownload:${startDownload}, hasUpgrade:${UpgradeUtil.hasUpgrade()}"
                )
                // While the progress animation runs, the button is hidden and disabled so the loop
                // owns that area.
                val isDownloading = downloadJob?.isActive == true
                it.visibility = if (isDownloading) View.INVISIBLE else View.VISIBLE
                it.isEnabled = !isDownloading
                appUpdateContainerView.visibility = View.VISIBLE
                if (AppBuildInfo.IS_GOOGLE_PLAY) { // 只有非goolge版本才有下载手段
                    it.visibility = View.GONE
                    appUpdateProgressView.visibility = View.GONE
                } else if (UpgradeUtil.isManualDownload && downloadInfo.downloadFinished) {
                    if (FileUtils.exists(apkPath)) {
                        it.text = "安 装"
                    } else {
                        it.text = platformInfo.actionText
                        UpgradeUtil.updateDownloadInfo(false, downloadInfo)
                        UpgradeUtil.cancelDownload()
                    }
                    appUpdateProgressView.visibility = View.GONE
                } else if (startDownload && UpgradeUtil.isManualDownload && UpgradeUtil.currentDownloadProgress >= 0) {
                    startDownloadAnimation()
                } else if (UpgradeUtil.hasUpgrade()) {
                    it.text = platformInfo.actionText
                    appUpdateProgressView.visibility = View.GONE
                } else {
                    // No upgrade available: the whole update block is hidden and the "newest" tip
                    // is shown instead.
                    it.visibility = View.GONE
                    appUpdateContainerView.visibility = View.GONE // 隐藏整个更新信息显示
                    appNewestTipView.visibility = View.VISIBLE
                    appUpdateProgressView.visibility = View.GONE
                }
                it.debouncedClickListener {
                    // Taps are ignored while the animation is running, and the stored download
                    // info is re-read at tap time, not taken from the value captured above.
                    if (downloadJob?.isActive == true) return@debouncedClickListener
                    val downloadInfo = UpgradeUtil.loadDownloadInfo()
                    Logger2.info(
                        TAG,
                        "onclick download upgrade, downloadFinish:${downloadInfo?.downloadFinished}, progress:${UpgradeUtil.currentDownloadProgress}"
                    )
                    if (downloadInfo != null && downloadInfo.downloadFinished) {
                        UpgradeUtil.installApp(
                            AppContext2.getContext(),
                            downloadInfo.path + downloadInfo.name
                        )
                        // An installable package that was not downloaded manually is marked as
                        // manual in settings, then the area is redrawn so the manual-download
                        // branches apply.
                        if (!UpgradeUtil.isManualDownload) {
                            ImeSettingUtil.setStringSetting(
                                "kv_key_start_download_type",
                                "manual"
                            )
                            scope.launch {
                                renderUpgradeInfoContent()
                            }
                        }
                    } else {
                        // A new download is requested unless a manual one from this process is
                        // already under way, that is, manual, progress not -1, and startDownload
                        // set. This stops repeated taps from restarting it.
                        if (!(UpgradeUtil.isManualDownload && UpgradeUtil.currentDownloadProgress != -1 && startDownload)) {
                            startDownload = true
                            UpgradeUtil.requestStartDownloadNewVersion();
                            startDownloadAnimation();
                            "开始下载...".showToastWithDefaults()
                        }
                    }
                }
            }
        } else if (platformInfo.jumpUrl.isNotBlank() && platformInfo.actionText.isNotBlank()) {
            appUpdateProgressView.visibility = View.GONE
            appUpdateButtonView.also {
                it.visibility = View.VISIBLE
                it.isEnabled = true
                it.text = platformInfo.actionText
                it.debouncedClickListener { _ ->
                    SchemeHandler.launchAction(it.context, platformInfo.jumpUrl)
                }
            }
        } else {
            appUpdateButtonView.visibility = View.GONE
            appUpdateProgressView.visibility = View.GONE
        }
    }

    private fun renderOfficialWebsiteView(platformInfo: PlatformUpgradeInfo) {
        // Platform values up to and including the iOS value never show the website row, and
        // neither does an empty website string.
        if (platformInfo.platform <= Platform.iOS.value || platformInfo.officialWebsite.isEmpty()) {
            officialWebsiteView.visibility = View.GONE
            return
        }
        officialWebsiteView.also {

            val view = it
            view.text = platformInfo.officialWebsite
            view.visibility = View.VISIBLE
            // Captured per render, so each rebuilt listener measures its own press. The -1 initial
            // value is always overwritten by ACTION_DOWN before ACTION_UP compares against it.
            var uploadStartMillis = -1L
            view.setTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        uploadStartMillis = SystemClock.elapsedRealtime()
                        // The pressed highlight uses a theme attribute via applySkin. Every exit
                        // path except ACTION_MOVE resets the background to transparent.
                        view.applySkin {
                            setBackgroundAttr(R.attr.ime_color_09)
                        }
                        // Returning true on ACTION_DOWN is required for the view to keep receiving
                        // the later MOVE and UP events.
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        view.setBackgroundColor(Color.TRANSPARENT)
                        val nowMillis = SystemClock.elapsedRealtime()
                        // A release within one second of the press copies the website to the clipboard
                        if (nowMillis - uploadStartMillis <= TimeUnit.SECONDS.toMillis(1)) {
                            v.performClickFeedback()
                            ViewScopes.getViewScope(view).launch(Dispatchers.Main) {
                                setClipboardText(
                                    "wxkb-official-website",
                                    platformInfo.officialWebsite
                                )
                                Toast.makeText(view.context, "复制到剪贴板", Toast.LENGTH_SHORT)
                                    .show()
                            }
                            true
                        } else {
                            // A long press is not consumed and copies nothing.
                            false
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        false
                    }

                    else -> {
                        view.setBackgroundColor(Color.TRANSPARENT)
                        false
                    }

                }
            }
        }
    }

    /**
     * Defaults to the Android platform. The body runs through ConcurrencyShare under a fixed key,
     * and does nothing when no entry exists for the platform.
     */
    private suspend fun renderUpgradeInfoContent(platform: Int = Platform.Android.value) {
        ConcurrencyShare.getInstance().joinPreviousOrRun("renderUpgradeInfoContent") {
            val info = findUpgradeInfo(platform)
            if (info == null) {
                return@joinPreviousOrRun
            }
            appUpdateTitleView.text = "更新日志"
            if (info.releaseNote.isNotEmpty()) {
                appUpdateContentView.text = info.releaseNote
            } else {
                // An empty release note hides the content view. Nothing here makes it visible
                // again on a later render.
                appUpdateContentView.visibility = View.GONE
            }
            renderOfficialWebsiteView(info)
            renderActionButton(info)
        }
    }

    private fun openUserPage(view: View) {
        val intent = Intent(getActivity(), HldWebViewUI::class.java)
        intent.putExtra("extra_key_url", KeyboardPaddingManager.WebUrlProvider.icpRecordUrl)
        // Passes the attribute resource id itself, not a resolved colour.
        intent.putExtra("extra_base_color", R.attr.ime_color_11);
        getActivity().startActivity(intent)
    }

    /**
     * Styles the agreement text as an underlined link in a theme colour and opens it in
     * HldWebViewUI. The title comes from the same string resource that renderPage appends.
     */
    class AgreementSpan(private val view: TextView, private val ui: HldSettingsAboutUI) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(view.context, HldWebViewUI::class.java)
            intent.putExtra(
                "extra_key_title",
                ui.getString(R.string.ime_about_user_agreement)
            )
            intent.putExtra(
                "extra_key_url",
                KeyboardPaddingManager.WebUrlProvider.article3Url
            )
            intent.putExtra("extra_base_color", R.attr.ime_color_11);
            view.context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Called whenever the text is drawn, so the link colour follows the current theme
            // attribute.
            ds.color = view.context.getAttrColor(R.attr.ime_color_07)
            ds.isUnderlineText = true
        }
    }

    /**
     * Same behaviour as AgreementSpan, but it opens the privacy URL under the privacy title.
     */
    class PrivacySpan(private val view: TextView, private val ui: HldSettingsAboutUI) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(view.context, HldWebViewUI::class.java)
            intent.putExtra("extra_key_title", ui.getString(R.string.ime_about_user_privacy))
            intent.putExtra(
                "extra_key_url",
                KeyboardPaddingManager.WebUrlProvider.article4Url
            )
            intent.putExtra("extra_base_color", R.attr.ime_color_11)
            view.context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = view.context.getAttrColor(R.attr.ime_color_07)
            ds.isUnderlineText = true
        }
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by all instances and survives recreation
         * of this activity for the life of the process. It is set when the user starts a download.
         */
        private var startDownload: Boolean = false
    }
}

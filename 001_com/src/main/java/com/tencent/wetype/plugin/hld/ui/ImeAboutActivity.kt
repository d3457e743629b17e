package com.tencent.wetype.plugin.hld.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.log.AppBuildInfo
import app.log.Logger2
import com.tencent.mm.model.ServerClock
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes as LayoutIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.upgrade.shiply.AppVersionEvent
import com.tencent.wetype.plugin.hld.upgrade.shiply.AppVersionEventType
import com.tencent.wetype.plugin.hld.upgrade.shiply.DownloadDiffEventData
import com.tencent.wetype.plugin.hld.upgrade.shiply.DownloadPhase
import com.tencent.wetype.plugin.hld.upgrade.shiply.DownloadProgressEvent
import com.tencent.wetype.plugin.hld.upgrade.shiply.ShiplyAppUpgradeManager
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.resolveSkinColor
import com.tencent.wetype.plugin.hld.utils.setThrottledClickListener
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView
import java.util.Calendar
import skin.SkinChangedEvent

class ImeAboutActivity : HostActivity() {

    /**
     * Each view field below is looked up with findViewById on first access and then cached, so
     * none may be read before the layout has been set on the activity.
     */
    private val appLogoIv: ImeRadiusImageView by lazy {
        findViewById(HldResourceIds.app_logo)
    }

    private val appVersionTv: TextView by lazy {
        findViewById(HldResourceIds.app_version)
    }

    private val appNewestTipTv: TextView by lazy {
        findViewById(HldResourceIds.app_newest_tip)
    }

    private val appUpdateButton: TextView by lazy {
        findViewById(HldResourceIds.app_update_button)
    }

    private val appUpdateBelowTv: TextView by lazy {
        findViewById(HldResourceIds.app_update_below_tv)
    }

    private val appUpdateUpTv: TextView by lazy {
        findViewById(HldResourceIds.app_update_up_tv)
    }

    private val appUpdateProgressBtn: ImeRadiusConstraintLayout by lazy {
        findViewById(HldResourceIds.app_update_progress)
    }

    private val appUpdateUpContainerLl: LinearLayout by lazy {
        findViewById(HldResourceIds.app_update_up_container_ll)
    }

    private val appUpdateCenterView: FrameLayout by lazy {
        findViewById(HldResourceIds.app_update_center_view)
    }

    private val appUpdateContainer: View by lazy {
        findViewById(HldResourceIds.app_update_container)
    }

    private val officialWebsiteView by lazy {
        findViewById<TextView>(HldResourceIds.official_website)
    }

    private val appUpdateTitleTv: TextView by lazy {
        findViewById(HldResourceIds.app_update_title)
    }

    private val appUpdateContentTv: TextView by lazy {
        findViewById(HldResourceIds.app_update_content)
    }

    private val copyRightEnTv: TextView by lazy {
        findViewById(HldResourceIds.copy_right_en)
    }
    private val copyRightAgreementTv: TextView by lazy {
        findViewById(HldResourceIds.copy_right_agreement)
    }
    private val registrationContainer: LinearLayout by lazy {
        findViewById(HldResourceIds.registration_number_container)
    }
    private val registrationNumberTv: TextView by lazy {
        findViewById(HldResourceIds.registration_number)
    }
    private val registrationImage: ImageView by lazy {
        findViewById(HldResourceIds.registration_number_image)
    }

    /**
     * Picks the version string that updateVersionLabel shows: true gives
     * AppBuildInfo.detailedVersionName and false gives versionName. Each logo tap flips it.
     */
    private var betaEnabled = true

    /**
     * Button text for an available update that is not yet downloaded. renderActionButton sets it
     * again on each pass, because the same button shows the install label or percentage text in
     * other states.
     */
    private val updateLabelText = "更新版本"

    /**
     * Id returned by EventBus.subscribe. -1 means not subscribed, so unbindUpgradeEvents skips the
     * call and a second unbind does nothing.
     */
    private var upgradeSubscriptionId = -1L

    override fun getLayoutResId(): Int {
        return LayoutIds.ime_settings_about_ui
    }

    /**
     * A skin change reruns renderPage, so the link colours, tints and logo variant it sets follow
     * the new skin and mode.
     */
    override fun onSkinChanged(skinChangeEvent: SkinChangedEvent) {
        super.onSkinChanged(skinChangeEvent)
        renderPage()
    }

    /**
     * The action bar and status bar take the same colour resolved from ime_color_15, one through
     * the host activity and one through this activity.
     */
    override fun applyTheme(isDarkMode: Boolean) {
        super.applyTheme(isDarkMode)
        setupActionBar()
        setTitleText(getString(StringIds.ime_about))
        val ime_color_15 = AttrIds.ime_color_15
        setActionBarColor(getHostActivity().resolveSkinColor(ime_color_15))
        setStatusBarColor(resolveSkinColor(ime_color_15))
    }

    /**
     * Runs from onCreate and again on each skin change; it ends by refreshing the version label.
     */
    @SuppressLint("ResourceType")
    fun renderPage() {
        officialWebsiteView.visibility = View.GONE

        // Tapping the logo toggles betaEnabled and redraws the label, switching between the
        // detailed and the plain version name.
        appLogoIv.setThrottledClickListener {
            betaEnabled = !betaEnabled
            refreshVersionLabel()
        }

        appLogoIv.setImageResource(
            if (KeyboardLayoutHelper.isDarkMode())
                DrawableIds.app_logo_dark
            else DrawableIds.app_logo
        )

        copyRightEnTv.text = String.format(
            resources.getString(StringIds.ime_about_copyright_en),
            getCurYear()
        )
        // Builds one line with three links separated by " · ". LinkMovementMethod routes taps to
        // the ClickableSpans; without it the spans draw but do nothing. highlightColor is the
        // colour shown while a link is pressed.
        copyRightAgreementTv.apply agreementView@{
            highlightColor = context.resolveSkinColor(AttrIds.ime_color_09)
            movementMethod = LinkMovementMethod.getInstance()
            val spanText = SpannableStringBuilder().apply {
                append(getString(StringIds.ime_about_user_agreement))
                // Each span opens HldWebViewUI with intent extras for a title, a page URL from
                // KeyboardPaddingManager.WebUrlProvider and a base colour attribute.
                // updateDrawState forces the skin link colour and an underline in place of the
                // default link look.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@agreementView.context, HldWebViewUI::class.java)
                        intent.putExtra(
                            "extra_key_title",
                            getString(StringIds.ime_about_user_agreement)
                        )
                        intent.putExtra(
                            "extra_key_url",
                            KeyboardPaddingManager.WebUrlProvider.article3Url
                        )
                        intent.putExtra(
                            "extra_base_color",
                            AttrIds.ime_color_11
                        )
                        this@agreementView.context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = context.resolveSkinColor(AttrIds.ime_color_07)
                        ds.isUnderlineText = true
                    }
                }, 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Each span ends at the length before the separator is appended.
                // SPAN_INCLUSIVE_EXCLUSIVE does not grow a span for text added at its end, so the
                // " · " separators stay unclickable.
                append(" · ")
                // The start offset is taken before appending, so the span covers exactly the
                // privacy label. For example, a 4-character agreement label puts it at offset 7,
                // after the 3-character separator.
                val privacyStartLength = this.length
                append(resources.getString(StringIds.ime_about_user_privacy))
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@agreementView.context, HldWebViewUI::class.java)
                        intent.putExtra(
                            "extra_key_title",
                            getString(StringIds.ime_about_user_privacy)
                        )
                        intent.putExtra(
                            "extra_key_url",
                            KeyboardPaddingManager.WebUrlProvider.article4Url
                        )
                        intent.putExtra(
                            "extra_base_color",
                            AttrIds.ime_color_11
                        )
                        this@agreementView.context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = context.resolveSkinColor(AttrIds.ime_color_07)
                        ds.isUnderlineText = true
                    }
                }, privacyStartLength, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" · ")
                val collectionStartLength = this.length
                append(resources.getString(StringIds.ime_about_info_collection))
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@agreementView.context, HldWebViewUI::class.java)
                        intent.putExtra(
                            "extra_key_title",
                            getString(StringIds.ime_about_info_collection)
                        )
                        intent.putExtra(
                            "extra_key_url",
                            KeyboardPaddingManager.WebUrlProvider.article27Url
                        )
                        intent.putExtra(
                            "extra_base_color",
                            AttrIds.ime_color_11
                        )
                        this@agreementView.context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = context.resolveSkinColor(AttrIds.ime_color_07)
                        ds.isUnderlineText = true
                    }
                }, collectionStartLength, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            text = spanText
        }
        // The registration row opens HldWebViewUI on icpRecordUrl; unlike the links above, it
        // passes no title extra.
        registrationContainer.setOnClickListener {
            openUserAgreementPage(it)
        }
        // The number text and icon use the same skin colour as the links. SRC_IN keeps the icon's
        // shape and replaces its colours.
        registrationNumberTv.setTextColor(registrationNumberTv.context.resolveSkinColor(AttrIds.ime_color_07))
        registrationImage.setColorFilter(registrationImage.context.resolveSkinColor(AttrIds.ime_color_07), PorterDuff.Mode.SRC_IN)

        refreshVersionLabel()
    }


    override val TAG: String get() {
        return "ImeAboutActivity"
    }

    /**
     * System back runs super first and then calls WxElroDex.toggleImeMainSetting, the same call
     * the action bar back makes in onBackMenuItemClick.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        WxElroDex.toggleImeMainSetting(this)
    }

    /**
     * Subscribes to upgrade events first, then renderPage fills static content and applyTheme
     * colours the bars. The upgrade area is first drawn in onResume, which follows onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindUpgradeEvents()
        renderPage()
        setBackButtonListener { item ->
            onBackMenuItemClick(item)
        }
        applyTheme(KeyboardLayoutHelper.isDarkMode())
        refreshVersionLabel()
        ShiplyAppUpgradeManager.setUpgradeTipsShown(false)

        appVersionTv.paint.typeface = WxElroDex.loadTypeface("DIN-Medium.otf")
        appNewestTipTv.paint.typeface = WxElroDex.loadTypeface("DIN-Medium.otf")
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindUpgradeEvents()
    }

    /**
     * Re-reads the upgrade manager on every resume, so changes made while the page was in the
     * background show on return.
     */
    override fun onResume() {
        super.onResume()
        renderUpdateState()
    }

    /**
     * Every AppVersionEvent goes to handleUpgradeState; the returned id is kept so onDestroy can
     * unsubscribe.
     */
    private fun bindUpgradeEvents() {
        upgradeSubscriptionId = EventBus.subscribe(
            eventClass = AppVersionEvent::class.java,
            onNext = { event ->
                handleUpgradeState(event)
            }
        )
    }

    /**
     * The plain button becomes INVISIBLE, keeping its space, while the progress bar is shown. The
     * bar's centre view is sized to the progress fraction of the bar width.
     */
    private fun showProgress(progress: Int) {
        val newProgressText = "$progress%"
        appUpdateButton.visibility = View.INVISIBLE
        appUpdateProgressBtn.visibility = View.VISIBLE

        // 获取新的View宽度（百分比基于父容器）
        var parentWidth = appUpdateProgressBtn.width
        // Before the first layout the bar reports width 0, so the content view width minus 20dp on
        // each side is used instead. With no content view the width is 0 and no fill is drawn.
        if (parentWidth <= 0) {
            parentWidth = getContentView()?.width?.minus(dpToPx(20) * 2) ?: 0
        }
        // Multiplying before dividing keeps integer precision: a 1000 px bar at 45 gives 45000 /
        // 100 = 450 px, whereas computing 45 / 100 first would give 0.
        val newWidth = parentWidth * progress / 100
        Logger2.info(
            TAG,
            "progress:$progress, newWidth:$newWidth, width:${parentWidth}"
        )

        // 设置新的View宽度
        appUpdateCenterView.apply {
            // A zero width hides the fill rather than applying width 0 to its layout params.
            if (newWidth == 0) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                val params = layoutParams
                params.width = newWidth
                layoutParams = params
            }
        }

        // 设置上方的View始终为父容器的宽度
        appUpdateUpContainerLl.layoutParams.apply {
            // The upper text row spans the bar's measured width whatever the fill width. It does
            // not use the fallback above, so before layout it gets 0.
            width = appUpdateProgressBtn.width
        }.let {
            appUpdateUpContainerLl.layoutParams = it
        }

        // 设置文本内容
        appUpdateButton.text = newProgressText
        appUpdateBelowTv.text = newProgressText
        appUpdateUpTv.text = newProgressText

        // At 100 or more the page goes back to renderUpdateState, which decides between install,
        // update and up-to-date.
        if (progress >= 100) {
            renderUpdateState()
        }
    }

    /**
     * The return inside the inline runCatching leaves getCurYear directly. If ServerClock throws,
     * the device clock is used instead. Both paths raise any year below 2024 to 2024; for example,
     * a clock reading 2019 gives 2024.
     */
    private fun getCurYear(): Int {
        return runCatching {
            val currentTime = ServerClock.now()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTime
            val year = calendar.get(Calendar.YEAR)
            Logger2.debug(TAG, "getCurYearInfo $year")
            return year.takeIf { it >= 2024 } ?: 2024
        }.getOrElse {
            Calendar.getInstance().get(Calendar.YEAR).takeIf { it >= 2024 } ?: 2024
        }
    }

    /**
     * Returns the offered upgrade's version code as a Long, which updateVersionLabel compares with
     * the installed versionCode.
     */
    private fun getUpdateTimestamp(): Long {
        return ShiplyAppUpgradeManager.getUpgradeVersionCode().toLong()
    }

    /**
     * Turns upgrade events into bar percentages. The safe casts ignore payloads of the wrong type,
     * and event types and phases not listed are ignored too.
     */
    private fun handleUpgradeState(event: AppVersionEvent) {
        when (event.type) {
            AppVersionEventType.DownloadFullApk -> {
                (event.params as? DownloadProgressEvent)?.let { showProgress(it.progress) }
            }

            AppVersionEventType.DownloadDiff -> {
                (event.params as? DownloadDiffEventData)?.let {
                    when (it.state) {
                        DownloadPhase.DownloadDiff -> {
                            // A diff download fills only 0–70%: 50 becomes 35 and 100 becomes 70.
                            // Merge start then jumps to 80, and merge end to 100. Full APK
                            // downloads pass their progress unchanged.
                            val progress = (it.progress * 0.7).toInt()
                            showProgress(progress)
                        }

                        DownloadPhase.MergeStart -> {
                            // 合并增量包
                            showProgress(80)
                        }

                        DownloadPhase.MergeEnd -> {
                            // 合并结束
                            showProgress(100)
                        }

                        else -> {

                        }
                    }
                }
            }

            AppVersionEventType.DownloadSuccess -> {
                showProgress(100)
            }

            // A failed download redraws from the manager's state, replacing the progress bar with
            // whichever button state applies.
            AppVersionEventType.DownloadFailed -> {
                renderUpdateState()
            }

            else -> {

            }
        }
    }

    private fun openUserAgreementPage(view: View) {
        val intent = Intent(getHostActivity(), HldWebViewUI::class.java).apply {
            putExtra("extra_key_url", KeyboardPaddingManager.WebUrlProvider.icpRecordUrl)
            putExtra("extra_base_color", AttrIds.ime_color_11)
        }
        getHostActivity().startActivity(intent)
    }

    /**
     * Returning true marks the back item as handled after the main-setting toggle and finish.
     */
    private fun onBackMenuItemClick(item: MenuItem): Boolean {
        WxElroDex.toggleImeMainSetting(this)
        finish()
        return true
    }

    private fun refreshVersionLabel() {
        updateVersionLabel()
    }

    /**
     * The label is the version name chosen by betaEnabled, plus " Beta" only when the upgrade area
     * is visible and the offered code is below the installed one. For example, installed 120 with
     * 110 offered adds the suffix, while 130 offered does not. Because it reads visibility, the
     * result depends on renderActionButton having run.
     */
    private fun updateVersionLabel() {
        appVersionTv.text = (if (betaEnabled) AppBuildInfo.detailedVersionName else AppBuildInfo.versionName) +
                if (appUpdateContainer.visibility == View.VISIBLE && getUpdateTimestamp() < AppBuildInfo.versionCode) " Beta" else ""
    }

    /**
     * Branches are tested in order, so a disabled upgrade hides everything even during a download.
     * A running download is shown before install or update is offered.
     */
    private fun renderActionButton() {
        val button = appUpdateButton
        val manager = ShiplyAppUpgradeManager
        // A download counts as running only when apkDownloading is set and it is not a preload; a
        // preload leaves the button visible and enabled.
        val inProgress = !manager.isPreload() && manager.apkDownloading.get()
        button.visibility = if (inProgress) View.INVISIBLE else View.VISIBLE
        button.isEnabled = !inProgress
        // The container is made visible up front and hidden again only in the final up-to-date
        // branch.
        appUpdateContainer.visibility = View.VISIBLE
        when {
            AppBuildInfo.upgradeDisabled -> {
                appUpdateButton.visibility = View.GONE
                appUpdateProgressBtn.visibility = View.GONE
            }
            // If a download is running but its progress is negative, this branch is skipped. A
            // later branch may then set text on a button that stays hidden and disabled from the
            // lines above.
            inProgress && manager.downloadProgress >= 0 -> {
                showProgress(manager.downloadProgress.coerceAtLeast(0))
            }

            // A downloaded upgrade turns the button into an install action that calls
            // startInstall.
            manager.isUpgradeReady() -> {
                button.text = "安 装"
                appUpdateProgressBtn.visibility = View.GONE
                button.setThrottledClickListener {
                    manager.startInstall()
                }
            }

            manager.isAppNeedUpdate() -> {
                button.text = updateLabelText
                appUpdateProgressBtn.visibility = View.GONE
                // Shows an empty bar at once, before any progress event, then starts the update.
                button.setThrottledClickListener {
                    showProgress(0)
                    manager.update()
                }
            }

            else -> {
                // No update: the container and button are hidden, and only the up-to-date tip is
                // shown.
                debug("renderActionButton 4")
                appUpdateButton.visibility = View.GONE
                appUpdateContainer.visibility = View.GONE
                appNewestTipTv.visibility = View.VISIBLE
                appUpdateProgressBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Only when an update is needed does this hide the up-to-date tip and fill the change log
     * title and text. renderActionButton then runs in every case.
     */
    private fun renderUpdateState() {
        val manager = ShiplyAppUpgradeManager
        if (manager.isAppNeedUpdate()) {
            appNewestTipTv.visibility = View.GONE
            appUpdateContainer.visibility = View.VISIBLE
            appUpdateTitleTv.text = "更新日志"
            // orEmpty turns a null log into an empty string, so a null or blank log hides the
            // content view.
            val changeLog = manager.getUpdateLog().orEmpty()
            if (changeLog.isNullOrBlank()) {
                appUpdateContentTv.visibility = View.GONE
            } else {
                appUpdateContentTv.visibility = View.VISIBLE
                appUpdateContentTv.text = changeLog
                setupUpdateContentScroll()
            }
        }

        renderActionButton()
    }

    /**
     * renderUpdateState may call this on every resume; the movementMethod check makes the setup
     * happen once.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupUpdateContentScroll() {
        if (appUpdateContentTv.movementMethod !is ScrollingMovementMethod) {
            appUpdateContentTv.movementMethod = ScrollingMovementMethod.getInstance()
            appUpdateContentTv.isVerticalScrollBarEnabled = false
            appUpdateContentTv.overScrollMode = View.OVER_SCROLL_NEVER
            // While a finger is down or moving, ancestors are told not to intercept, so the change
            // log scrolls instead of the surrounding layout taking the gesture. Up or cancel
            // releases this.
            appUpdateContentTv.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_MOVE -> {
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        v.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false lets the TextView still handle the event, which drives
                // ScrollingMovementMethod.
                false
            }
        }
    }

    /**
     * Unsubscribes only if subscribed, then resets the id so a repeat call does nothing.
     */
    private fun unbindUpgradeEvents() {
        if (upgradeSubscriptionId != -1L) {
            EventBus.unsubscribe(
                eventClass = AppVersionEvent::class.java,
                id = upgradeSubscriptionId
            )
            upgradeSubscriptionId = -1L
        }
    }
}

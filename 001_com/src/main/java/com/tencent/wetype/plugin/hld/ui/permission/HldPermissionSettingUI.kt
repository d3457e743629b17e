/*
 * Shows the input method's privacy and permission settings screen as one rounded card of rows,
 * each with a title, a status subtitle and a text with a tappable link. The layout is built in
 * code, and the rows are kept in fields. The IME-activation row and the voice row are filled from
 * the view model's state flows. The SMS, personal-dictionary and picture rows are filled once,
 * from settings read directly. Content observers on the secure input-method settings, plus every
 * onResume, ask the view model to refresh. The links open system settings, the IME picker, a guide
 * dialog or the clear-dictionary sheet.
 */
package com.tencent.wetype.plugin.hld.ui.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.ContentObserver
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.log.AppBuildInfo
import app.log.AppContext2
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.module.showClearDictSheet
import com.tencent.wetype.plugin.hld.service.toggleActivationGuideService
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.DpUtil.dp
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout
import com.tencent.wetype.plugin.hld.voice.ScenePermissionTipsActivity
import com.tencent.wetype.plugin.hld.voice.VoiceEngineManager
import com.tencent.wetype.skin.utils.skin
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HldPermissionSettingUI : HostActivity() {
    /**
     * The lateinit rows are assigned only inside createPermissionListLayout. Reading them before
     * onCreate has called setContentView throws UninitializedPropertyAccessException.
     */
    private lateinit var itemActive: View
    private lateinit var itemVoice: View
    private lateinit var itemSms: View
    private lateinit var dividerLine: View
    private lateinit var dividerLine2: View
    private lateinit var itemPersonalDictionary: View
    /**
     * Nullable because this row is created only when hasStoragePermission is true.
     */
    private var itemPictures: View? = null

    /**
     * Resolved lazily through ViewModelProvider, so the instance is tied to this activity's
     * ViewModelStore rather than to one view hierarchy.
     */
    private val viewModel: PermissionViewModel by lazy {
        ViewModelProvider(this)[PermissionViewModel::class.java]
    }

    private val inputMethodManager: InputMethodManager by lazy {
        host().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Computed once, when the activity object is constructed, before onCreate. On Android R and
     * later it is always false, so the picture row is never built there.
     */
    private val hasStoragePermission: Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            PermissionChecker.hasPermission(
                AppContext2.getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            false
        }

    /**
     * Reacts to changes in the secure list of enabled input methods. It is registered in onCreate
     * and unregistered in onDestroy, so it also fires while the screen is in the background.
     */
    private val inputMethodsObserver: ContentObserver =
        object : ContentObserver(Handler()) {
            override fun onChange(selfChange: Boolean) {
                viewModel.refreshPermissionState()
            }
        }

    /**
     * Reacts to changes of the default input method. It is registered in onStart and unregistered
     * in onStop, so it only fires while the screen is visible.
     */
    private val defaultInputMethodObserver =
        object : ContentObserver(Handler()) {
            override fun onChange(selfChange: Boolean) {
                viewModel.refreshPermissionState()
                // The IME is refreshed only when it is currently active; otherwise only the
                // displayed state is updated.
                if (WxElroDex.isImeCurrentlyActive(this@HldPermissionSettingUI)) {
                    WxElroDex.refreshIme(this@HldPermissionSettingUI)
                }
            }
        }

    /**
     * Builds one row with the title at the top left, the subtitle below it, and the link text to
     * the right.
     */
    private fun createItemLayout(): RelativeLayout {
        return RelativeLayout(this).apply {
            // Keeps whatever horizontal padding the view already has and only sets the vertical
            // padding.
            setPadding(paddingLeft, dp(13), paddingRight, dp(13))

            // updateItemView finds these children by the same literal ids 1, 2 and 3, so the two
            // places must stay in sync. Every row reuses the same ids, which works because each
            // lookup is scoped to its own row.
            val titleId = 1
            val descId = 2
            val switchId = 3

            addView(TextView(context).apply {
                id = titleId
                textSize = 16f
                skin {
                    textColor(AttrIds.ime_color_02)
                }
            }, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            })

            // No colour is set here; updateItemView applies the subtitle colour based on the
            // enabled flag.
            addView(TextView(context).apply {
                id = descId
                textSize = 12f
            }, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                addRule(RelativeLayout.BELOW, titleId)
                topMargin = dp(2)
            })

            addView(TextView(context).apply {
                id = switchId
                textSize = 12f
                setLineSpacing(dp(6).toFloat(), 1f)
                skin {
                    textColor(AttrIds.ime_color_07)
                }
            }, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The link text starts level with the title's top. The left margin pushes it right
                // of the title column, and it stretches to the parent's end edge.
                addRule(RelativeLayout.ALIGN_TOP, titleId)
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                leftMargin = dp(109)
            })
        }
    }

    /**
     * Children are added in display order: activation, divider, voice, divider, SMS, divider,
     * dictionary, then optionally pictures. The field assignments here are what initialise the
     * activity's lateinit rows.
     */
    private fun createPermissionListLayout(): ImeRadiusLinearLayout {
        return ImeRadiusLinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            radius = dp(12)
            setPadding(dp(16), dp(4), dp(16), dp(4))
            skin {
                backgroundColor(AttrIds.ime_color_16)
            }

            this@HldPermissionSettingUI.itemActive = createItemLayout()
            addView(itemActive, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))

            dividerLine = View(context).apply {
                skin { backgroundColor(AttrIds.ime_color_09) }
            }.also {
                addView(it, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1
                ))
            }

            this@HldPermissionSettingUI.itemVoice = createItemLayout()
            addView(itemVoice, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))

            this@HldPermissionSettingUI.dividerLine2 = View(context).apply {
                skin { backgroundColor(AttrIds.ime_color_09) }
            }.also {
                addView(it, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1
                ))
            }

            this@HldPermissionSettingUI.itemSms = createItemLayout()
            addView(itemSms, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))

            // This third divider is kept in no field, so updateItemVisibility never hides it.
            View(context).apply {
                skin { backgroundColor(AttrIds.ime_color_09) }
            }.also {
                addView(it, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1
                ))
            }

            this@HldPermissionSettingUI.itemPersonalDictionary = createItemLayout()
            addView(itemPersonalDictionary, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))

            // The exposure event is reported each time the list is built with the picture row,
            // which means once per onCreate.
            if (hasStoragePermission) {
                this@HldPermissionSettingUI.itemPictures = createItemLayout()
                addView(itemPictures, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
                ImeLogReporter.reportAppSceneWithDefaults(
                    scene = ReportScene.wt_app_scene_subpage_privacy,
                    action = ReportAction.wt_app_action_exposure_picture_privacy_button
                )
            }
        }
    }

    /**
     * Wraps the card in a full-size background frame with side and top margins.
     */
    private fun createContentLayout(): FrameLayout {
        return FrameLayout(this).apply {
            skin { backgroundColor(AttrIds.ime_color_15) }
            addView(createPermissionListLayout(), ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dp(16)
                rightMargin = dp(16)
                topMargin = dp(12)
            })
        }
    }

    /**
     * Opens this package's system app-details page. The result callback is empty, so whatever that
     * page returns is ignored.
     */
    private fun openAppDetails() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:${host().packageName}")
        }.let { intent ->
            PermissionChecker.startForResult(intent) { _: Int, _: Int, _: Intent? ->
            }
        }
    }


    private fun openPluginSettings() {
        showClearDictSheet(host())
    }

    /**
     * Concatenates the three strings and makes only the middle part coloured and clickable. For
     * example, with description "abc" and clickable "de", both spans cover indices 3 to 5. In
     * auto-test builds the click span instead covers 0 to the full length, so a tap anywhere
     * triggers the action. The source string is appended after the link and gets no span.
     */
    private fun buildClickableText(
        description: String,
        clickable: String,
        source: String,
        action: () -> Unit
    ): CharSequence {
        return SpannableStringBuilder(description + clickable + source).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#5B6A91")),
                description.length,
                description.length + clickable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        action()
                    }

                    // The empty override replaces ClickableSpan's default link styling (underline
                    // and link colour), so the ForegroundColorSpan colour is what shows.
                    override fun updateDrawState(ds: TextPaint) {
                    }
                },
                description.length.selectForAutoTest(0),
                (description.length + clickable.length).selectForAutoTest(length),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The activation and voice rows follow view-model flows for the life of the lifecycle scope.
     * The SMS, dictionary and picture rows are filled once here, so they reflect settings only as
     * they were when onCreate ran.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            // collectLatest cancels handling of an older state when a newer one arrives. Null
            // states are skipped, leaving the row as it was.
            viewModel.permissionState.collectLatest { state ->
                if (state == null) return@collectLatest
                val title = getString(R.string.ime_permission_setting_item_wxkb)
                // All three states share the same title; only the subtitle string, the colour
                // flag, and the link text and action differ.
                when (state) {
                    is PermissionState.AvailableState -> {
                        updateItemView(
                            itemActive, title,
                            getString(R.string.ime_permission_setting_item_wxkb_enable),
                            state.enabled,
                            state.desc
                        )
                    }

                    is PermissionState.InactiveState -> {
                        updateItemView(
                            itemActive, title,
                            getString(R.string.ime_permission_setting_item_wxkb_disable),
                            state.enabled,
                            buildClickableText(
                                description = state.desc,
                                clickable = "启用输入法",
                                source = ""
                            ) {
                                // Opens the system input-method settings so the user can enable
                                // this keyboard.
                                val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                                // Called here with true; onNewIntent makes the same call with
                                // false.
                                toggleActivationGuideService(this@HldPermissionSettingUI, true, 2)
                            }
                        )
                    }

                    is PermissionState.UncheckedState -> {
                        updateItemView(
                            itemActive, title,
                            getString(R.string.ime_permission_setting_item_wxkb_disable),
                            state.enabled,
                            buildClickableText(
                                description = state.desc,
                                clickable = "切换输入法",
                                source = ""
                            ) {
                                // In the unchecked state the link shows the system IME picker
                                // instead of opening settings.
                                inputMethodManager.showInputMethodPicker()
                            }
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.voiceState.collectLatest { state ->
                if (state == null) return@collectLatest
                val title = getString(R.string.ime_permission_setting_item_voice)
                when (state) {
                    is VoicePermissionState.GrantedState -> {
                        // When voice permission is granted, the link only leads to app details,
                        // where the user can change it.
                        updateItemView(
                            itemVoice, title,
                            getString(R.string.ime_permission_setting_item_voice_enable),
                            state.granted,
                            buildClickableText(
                                description = state.desc,
                                clickable = "更改",
                                source = ""
                            ) {
                                openAppDetails()
                            }
                        )
                    }

                    is VoicePermissionState.DeniedState -> {
                        updateItemView(
                            itemVoice, title,
                            getString(R.string.ime_permission_setting_item_voice_disable),
                            state.granted,
                            buildClickableText(
                                description = state.desc,
                                clickable = "开启",
                                source = ""
                            ) {
                                // If the voice engine is ready, the link opens app details.
                                // Otherwise it starts the scene tips activity with the voice scene
                                // extra, as a new task excluded from recents.
                                if (VoiceEngineManager.isVoiceReady()) {
                                    openAppDetails()
                                } else {
                                    host().startActivity(
                                        Intent(AppContext2.getContext(), ScenePermissionTipsActivity::class.java).apply {
                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                            putExtra("bundle_key_scene", "bundle_value_scene_voice")
                                        }
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }

        // The enabled check is read at setup for both the subtitle and the colour; later changes
        // show only after the activity is recreated.
        updateItemView(
            itemSms, "短信验证码",
            if (ImeSmsVerificationCode.enabled()) "已开启" else "未开启",
            ImeSmsVerificationCode.enabled(),
            buildClickableText(
                description = "我们仅在你主动开启验证码功能、且在系统设置中为输入法启用相关权限后读取验证码信息，方便你快捷输入验证码。你可随时关闭此功能，关闭后，系统输入法将不再读取你的验证码信息。",
                clickable = " 设置",
                source = ""
            ) {
                // Three cases. If SMS is already enabled, or the user previously denied permission
                // (stored setting, default false), app details open. Otherwise the guide dialog is
                // shown for the SMS scene.
                if (ImeSmsVerificationCode.enabled()) {
                    openAppDetails()
                } else if (ImeSettingUtil.getBooleanSetting("ime_sms_receive_permission_denied", false)) {
                    openAppDetails()
                } else {
                    ImeSmsVerificationCode.showGuideDialog(AppContext2.getContext(), "bundle_value_scene_sms")
                }
            }
        )

        // An empty subtitle with enabled=false, so this row always uses the disabled subtitle
        // colour.
        updateItemView(
            itemPersonalDictionary,
            getString(R.string.ime_permission_setting_item_personal_dictionary),
            "",
            false,
            buildClickableText(
                description = PermissionSettingFeatureMgr.personalDictionaryDesc,
                clickable = " 清空",
                source = ""
            ) {
                openPluginSettings()
            }
        )

        // Checked again because itemPictures exists only when the flag was true at layout time;
        // the let guards the null case.
        if (hasStoragePermission) {
            itemPictures?.let {
                updateItemView(
                    it,
                    getString(R.string.ime_permission_setting_item_add_image),
                    "",
                    false,
                    buildClickableText(
                        description = PermissionSettingFeatureMgr.addImageDesc,
                        clickable = " 更改",
                        source = ""
                    ) {
                        openAppDetails()
                        // The click is reported after app details has been requested.
                        ImeLogReporter.reportAppSceneWithDefaults(
                            scene = ReportScene.wt_app_scene_subpage_privacy,
                            action = ReportAction.wt_app_action_click_picture_privacy_button
                        )
                    }
                )
            }
        }
    }

    /**
     * Besides toggling row visibility, this also sets up the back listener, action bar, title and
     * colours. It runs on every layout-mode change, including the first call from onCreate.
     */
    private fun updateItemVisibility() {
        setMenuBackClickListener { onMenuBackClicked(this, it) }
        initActionBar()
        setTitleText(getString(R.string.ime_permission_setting_title))
        setToolbarColor(WxImeUIUtil.resolveColor(host(), AttrIds.ime_color_15))
        setContentBackgroundColor(WxImeUIUtil.resolveColor(this, AttrIds.ime_color_15))

        itemActive.visibility = if (PermissionSettingFeatureMgr.activeEnabled) View.VISIBLE else View.GONE
        // The voice row needs both the feature flag and at least one voice; a count of 0 hides it.
        itemVoice.visibility = if (PermissionSettingFeatureMgr.voiceEnabled && VoiceEngineManager.voiceCount() > 0) View.VISIBLE else View.GONE

        // The first divider appears only when both rows it separates are visible.
        dividerLine.visibility =
            if (itemActive.visibility == View.VISIBLE && itemVoice.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The second divider depends on the voice row and simple mode, not on whether the SMS row
        // is shown.
        dividerLine2.visibility =
            if (itemVoice.visibility == View.VISIBLE && ImeSettingUtil.isSimpleMode()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The SMS row appears in either simple or lite mode.
        itemSms.visibility = if (ImeSettingUtil.isSimpleMode() || ImeSettingUtil.isLiteMode()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        itemPersonalDictionary.visibility =
            if (PermissionSettingFeatureMgr.personalDictionaryEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The null-safe call leaves things unchanged when the picture row was never created.
        itemPictures?.visibility = if (PermissionSettingFeatureMgr.addImageEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Fills a row built by createItemLayout, using its child ids 1, 2 and 3. The enabled flag only
     * picks the subtitle colour.
     */
    private fun updateItemView(
        view: View,
        title: String,
        desc: String,
        enabled: Boolean,
        switch: CharSequence
    ) {
        view.findViewById<TextView>(1).text = title
        view.findViewById<TextView>(2).apply {
            text = desc
            skin {
                textColor(if (enabled) AttrIds.ime_color_14 else AttrIds.ime_color_06)
            }
        }
        view.findViewById<TextView>(3).apply {
            text = switch
            // A transparent highlight stops the link text from flashing a colour when tapped.
            highlightColor = 0
            // Without LinkMovementMethod, ClickableSpan would never receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Refreshes visibility and the toolbar each time the compact or normal layout mode changes.
     */
    override fun onLayoutModeChanged(isCompactMode: Boolean) {
        super.onLayoutModeChanged(isCompactMode)
        updateItemVisibility()
    }

    /**
     * The order matters. setContentView(createContentLayout()) assigns the lateinit rows, and only
     * then can visibility be set and observers fill the rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentLayout())
        // The initial visibility pass is run through the mode-change hook, using the current
        // compact state.
        onLayoutModeChanged(KeyboardLayoutHelper.isCompactMode())
        observeViewModel()
        host().contentResolver.apply {
            registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS), false, inputMethodsObserver)
        }
    }

    /**
     * Unregisters the observer registered in onCreate; the default-IME observer is handled in
     * onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        host().contentResolver.unregisterContentObserver(inputMethodsObserver)
    }

    /**
     * Runs when the activity is brought back with a new intent, for example after returning from
     * the input-method settings launched above.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        toggleActivationGuideService(this, false, 2)
    }

    /**
     * Both states are re-read on every resume, so returning from system settings or app details
     * updates the rows.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshPermissionState()
        viewModel.refreshVoiceState()
    }

    override fun onStart() {
        super.onStart()
        host().contentResolver.registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.DEFAULT_INPUT_METHOD), false, defaultInputMethodObserver)
    }

    override fun onStop() {
        super.onStop()
        host().contentResolver.unregisterContentObserver(defaultInputMethodObserver)
    }

    companion object {
        // In auto-test builds the given value is used instead of the receiver.
        private fun <T : Any> T.selectForAutoTest(autoTestValue: T): T = if (AppBuildInfo.IS_AUTO_TEST) autoTestValue else this

        /**
         * Closes the screen and returns true to mark the menu event as consumed.
         */
        private fun onMenuBackClicked(ui: HldPermissionSettingUI, item: MenuItem): Boolean {
            ui.finish()
            return true
        }
    }
}

/*
 * Shows a confirmation panel inside the keyboard that asks the user to turn on a mode, and handles
 * its confirm and cancel buttons. An integer entry code decides the texts, the logo, the reporting
 * scene and what happens after confirming. show() reads that code and some flags from a Bundle,
 * fills the views, reports an exposure event and zooms the content in through a ZoomAnimator
 * anchored on a source view; hideWithAnimation() zooms it out and leaves the view INVISIBLE.
 * applyLayoutSizes() sets contentWidth and contentHeight, which the animator and the bottom-margin
 * logic read. setSettingsCallBack() supplies the ViewPositionProvider used for the anchor and the
 * margin.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.inspiration.keyboard.AiMode
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType2
import com.tencent.wetype.plugin.inspiration.keyboard.ViewPositionProvider
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.settings.SettingsEventBus
import com.tencent.wetype.plugin.hld.settings.SettingsStateHolder
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.ZoomAnimator
import com.tencent.wetype.plugin.hld.utils.setStyles
import com.tencent.wetype.plugin.hld.utils.showLogo
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import app.binding.PlusModeOpenViewBinding
import app.log.Logger2
import mention.parse.TextPolishMgr
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.beltalio.SceneType2
import app.ime.reactnative.findTextPolishScene
import ime.storage.CloseAction
import kotlin.math.absoluteValue

/**
 * Panel view whose state comes from the last show() call. Show, hide and the clicks keep
 * SettingsStateHolder's panel-shown flag, selected index and dialog visibility in step with it.
 */
class S10SettingPlusModeOpenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SettingPanelView, View.OnClickListener {

    /**
     * Bound lazily to this view's own inflated children, so it must first be read after inflation;
     * onFinishInflate is the earliest reader.
     */
    private val binding by lazy { PlusModeOpenViewBinding.bind(this) }

    // From 标识值
    var from: Int = -1
        /**
         * Entry code from "key_from". It is -1 only when show() gets a null Bundle. If the Bundle
         * lacks the key, Bundle.getInt yields 0, which falls into the else branches of show's
         * switches.
         */
        private set
    var fromToolbar: Boolean = false
        /**
         * Only read for codes 114 and 115, where it picks the TOOL_BAR entrance over PLUS_PANEL in
         * both the exposure and the open report.
         */
        private set
    var fromActionContext: String? = null
        /**
         * Sent verbatim as the entrance string for code 113, with "" when it is null.
         */
        private set
    /**
     * Read by handleFinishAction for codes 105/106, 109, 114 and 116: true means jump to the
     * feature, false means just hide the keyboard. It defaults to true only for a null Bundle. A
     * Bundle without "key_need_jump" gives false through getBoolean's default.
     */
    private var needJump: Boolean = true
    
    /**
     * Animator built by show() and kept so hideWithAnimation() can reverse the same anchor and
     * size. If show() never ran, hideWithAnimation() builds and stores one.
     */
    private var settingsCallback: ZoomAnimator? = null
    
    // 保存View位置提供者，用于动画
    private var viewPositionProvider: ViewPositionProvider? = null
    
    // 保存内容的原始尺寸
    private var contentWidth: Int = 0
    /**
     * contentWidth and contentHeight stay 0 until applyLayoutSizes runs. contentHeight also feeds
     * the centring maths in adjustBottomMargin.
     */
    private var contentHeight: Int = 0
    /**
     * Passed to findTextPolishScene to pick the reporting scene for codes in the exposure else
     * branch and for open reports of codes 1 and 2. It is "" when the key is absent.
     */
    private var extraContext: String = ""

    companion object {}

    /**
     * Sizes are applied before the click bindings. isClickable makes this view consume touches on
     * its own area instead of letting them reach views behind it. Clicks on clContent reach
     * onClick, but no branch there matches its id, so they are simply absorbed.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        applyLayoutSizes()
        ViewClickHelper.bindClick(binding.clContent, this)
        ViewClickHelper.bindClick(binding.finishButton, this)
        ViewClickHelper.bindClick(binding.cancelButton, this)
        isClickable = true
    }

    /**
     * 根据工作模式选择描述文字资源ID
     * @param mode 工作模式：1=HOMEPAGE_INTRODUCTION（首页介绍）, 2=SUB_PAGE_PLUS（子页面）, 其他=默认模式
     * @param defaultDescRes 默认描述文字资源ID
     * @return 根据模式返回对应的描述文字资源ID
     */
    private fun pickDescRes(mode: Int, defaultDescRes: Int): Int {
        // Outside standalone mode the caller's default is returned unchanged. In standalone mode
        // only codes 1 and 2 get the general open description, and every other code gets the
        // function description. Example: code 107 in standalone mode yields
        // ime_standalone_mode_open_function_desc whatever default was passed.
        if (!ImeSettingUtil.isStandaloneMode()){
            return defaultDescRes
        }else{
            return if (mode == 1 || mode == 2) {
                StringIds.ime_standalone_mode_open_desc
            } else {
                StringIds.ime_standalone_mode_open_function_desc
            }
        }
    }

    /**
     * 根据工作模式选择标题文字资源ID
     * @param mode 工作模式：1=HOMEPAGE_INTRODUCTION（首页介绍）, 2=SUB_PAGE_PLUS（子页面）, 其他=默认模式
     * @param defaultTitleRes 默认标题文字资源ID
     * @return 根据模式返回对应的标题文字资源ID
     */
    private fun pickTitleRes(mode: Int, defaultTitleRes: Int): Int {
        // Same rule as pickDescRes, for titles: for instance, code 3 shows the smart-spell title
        // outside standalone mode and the standalone function title inside it.
        if (!ImeSettingUtil.isStandaloneMode()) {
            return defaultTitleRes
        } else{
            return if (mode == 1 || mode == 2) {
                StringIds.ime_standalone_mode_open_title
            } else {
                StringIds.ime_standalone_mode_open_function_title
            }
        }
    }


    @SuppressLint("ResourceType")
    override fun show(sourceView: View?, data: Bundle?, animation: Boolean) {
        // show() clears the holder's panel flag and mirrors `from` into the selected index;
        // hideWithAnimation() later sets the flag back to true and resets the index to -1.
        SettingsStateHolder.setPanelShown(false)
        // All Bundle reads happen before any view update, because the layout switch, the exposure
        // switch and later clicks all read these fields.
        from = data?.getInt("key_from") ?: -1
        fromToolbar = data?.getBoolean("key_from_toolbar") ?: false
        fromActionContext = data?.getString("key_action_context")
        needJump = data?.getBoolean("key_need_jump") ?: true
        extraContext = data?.getString("key_extra_context") ?: ""
        SettingsStateHolder.setSelectedIndex(from)

        // Two layouts exist. Most codes style the title with setStyles and show the logo block via
        // showLogo. Codes 5 and 113 and the else branch force the title visible and hide the logo
        // entirely. Codes missing here, such as 112 or 0, take the else layout with the generic
        // title.
        when (from) {
            1, 2 -> {
                val finalTitleRes = pickTitleRes(from, StringIds.ime_plus_mode_open_title)
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_desc)
                binding.titleTv.setStyles()
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.showLogo()
                binding.descText.setText(finalDescRes)
            }

            3, 4, 6 -> {
                val finalTitleRes = pickTitleRes(from, StringIds.ime_plus_mode_open_title_smart_spell)
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_desc)
                binding.titleTv.setStyles()
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.showLogo()
                binding.descText.setText(finalDescRes)
            }

            5 -> {
                val finalTitleRes = pickTitleRes(from, StringIds.ime_plus_mode_open_title_for_group)
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_desc)
                binding.titleTv.setVisibility(View.VISIBLE)
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.setVisibility(View.GONE)
                binding.descText.setText(finalDescRes)
            }

            101, 102, 103 -> {
                val finalTitleRes = pickTitleRes(from, StringIds.ime_plus_mode_open_voice_title_desc)
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_function_desc)
                binding.titleTv.setStyles()
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.showLogo()
                binding.descText.setText(finalDescRes)
            }

            104 -> {
                val finalTitleRes = pickTitleRes(from, StringIds.ime_plus_mode_open_quick_send_title_desc)
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_function_desc)
                binding.titleTv.setStyles()
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.showLogo()
                binding.descText.setText(finalDescRes)
            }

            105, 106 -> {
                // Only codes 105 and 106 check standalone mode themselves. Outside it they hide
                // the title and turn the logo block into a tinted correction icon. Inside it they
                // use the standalone function texts directly, bypassing pickTitleRes and
                // pickDescRes.
                if (!ImeSettingUtil.isStandaloneMode()) {
                    binding.titleTv.setVisibility(View.GONE)
                    binding.logoLl.setVisibility(View.VISIBLE)
                    binding.logoImage.setEnableColorFilter(true)
                    binding.logoImage.setIconColorWithAttr(AttrIds.ime_color_00)
                    binding.logoImage.setImageResource(DrawableIds.icon_plus_guide_correction)
                    binding.descText.setText(StringIds.ime_plus_mode_open_function_desc)
                }else{
                        binding.titleTv.setStyles()
                        binding.titleTv.setText(StringIds.ime_standalone_mode_open_function_title)
                        binding.logoLl.showLogo()
                        binding.descText.setText(StringIds.ime_standalone_mode_open_function_desc)
                }
            }

            107 -> {
                val finalTitleRes = pickTitleRes(from, StringIds.ime_plus_mode_open_translating_while_writing_title_desc)
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_function_desc)
                binding.titleTv.setStyles()
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.showLogo()
                binding.descText.setText(finalDescRes)
            }

            // The title here is a fixed literal, so unlike most codes it does not switch in
            // standalone mode; only the description goes through pickDescRes. Code 114 below works
            // the same way.
            109 ->{
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_function_desc)
                binding.titleTv.setStyles()
                binding.titleTv.setText("支持一键润色或扩写内容")
                binding.logoLl.showLogo()
                binding.descText.setText(finalDescRes)
            }

            113 -> {
                val finalTitleRes = pickTitleRes(from, StringIds.ime_plus_mode_open_request_ai)
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_desc)
                binding.titleTv.setVisibility(View.VISIBLE)
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.setVisibility(View.GONE)
                binding.descText.setText(finalDescRes)
            }

            114 -> {
                val finalTitleRes = "支持将文字转为排版后的图片"
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_function_desc)
                binding.titleTv.setStyles()
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.showLogo()
                binding.descText.setText(finalDescRes)
            }

            115 -> {
                val finalTitleRes = pickTitleRes(from, StringIds.ime_plus_mode_open_text_polish)
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_function_desc)
                binding.titleTv.setStyles()
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.showLogo()
                binding.descText.setText(finalDescRes)
            }

            116 -> {
                val finalTitleRes = pickTitleRes(from, StringIds.ime_plus_mode_open_file_transfer_title_desc)
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_function_desc)
                binding.titleTv.setStyles()
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.showLogo()
                binding.descText.setText(finalDescRes)
            }

            else -> {
                val finalTitleRes = pickTitleRes(from, StringIds.ime_plus_mode_open_title)
                val finalDescRes = pickDescRes(from, StringIds.ime_plus_mode_open_desc)
                binding.titleTv.setVisibility(View.VISIBLE)
                binding.titleTv.setText(finalTitleRes)
                binding.logoLl.setVisibility(View.GONE)
                binding.descText.setText(finalDescRes)
            }
        }

        // 根据入口来源上报面板曝光
        when (from) {
            // Exposure report: each listed code maps to a fixed scene and entrance. For example,
            // code 101 reports the voice panel scene with RIGHT_CORNER_LOGO. Code 112 is reported
            // here even though its layout is the generic else layout.
            3 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_typing_panel,
                    OpenEntrance.PLUS_PANEL.value
                )
            }
            5 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_multi_device_panel,
                    OpenEntrance.MULTI_DEVICE_CONNECT.value
                )
            }
            6 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_typing_panel,
                    OpenEntrance.APP_TIPS.value
                )
            }
            101 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_voice_panel,
                    OpenEntrance.RIGHT_CORNER_LOGO.value
                )
            }
            102 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_voice_panel,
                    OpenEntrance.SUBPAGE_VOICE_INPUT.value
                )
            }
            103 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_voice_panel,
                    OpenEntrance.PLUS_PANEL.value
                )
            }
            104 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_recommend_panel,
                    OpenEntrance.PLUS_PANEL.value
                )
            }
            105 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_correction_panel,
                    OpenEntrance.PLUS_PANEL.value
                )
            }
            107 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_translate_panel,
                    OpenEntrance.PLUS_PANEL.value
                )
            }
            109 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_aiwrite_panel,
                    OpenEntrance.PLUS_PANEL.value
                )
            }
            112 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_voice_panel,
                    OpenEntrance.SPACE.value
                )
            }
            113 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_aiquestion_panel,
                    fromActionContext ?: ""
                )
            }
            114 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_text_poster_panel,
                    if (fromToolbar) OpenEntrance.TOOL_BAR.value else OpenEntrance.PLUS_PANEL.value
                )
            }
            115 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    SceneType.scene_keyboard_notify_text_refinement_panel,
                    if (fromToolbar) OpenEntrance.TOOL_BAR.value else OpenEntrance.PLUS_PANEL.value
                )
            }
            else -> {
                // Codes with no branch above, such as 1, 2, 4, 104-less cases like 106, 116 and 0,
                // land here. The scene comes from extraContext when findTextPolishScene finds one,
                // else the plus-panel scene. The entrance is HOMEPAGE_INTRODUCTION for 1,
                // TYPING_OPEN_PLUS_BUBBLE for 4, CORRECTION_OPEN_PLUS_BUBBLE for 106 and
                // SUBPAGE_PLUS for any other code, such as 116.
                val scene = extraContext.findTextPolishScene() ?: SceneType.scene_keyboard_notify_plus_panel
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_panel_exposure,
                    scene,
                    when (from) {
                        1 -> OpenEntrance.HOMEPAGE_INTRODUCTION.value
                        4 -> OpenEntrance.TYPING_OPEN_PLUS_BUBBLE.value
                        106 -> OpenEntrance.CORRECTION_OPEN_PLUS_BUBBLE.value
                        else -> OpenEntrance.SUBPAGE_PLUS.value
                    }
                )
            }
        }

        // Anchor for the zoom: the caller's view if given, otherwise the provider's view for
        // s10_plus_open. It is null when neither is available.
        val view = sourceView ?: viewPositionProvider?.getViewByPosition(HldResourceIds.s10_plus_open, true)
        // A fresh animator is built on each show, sized from the values computed in
        // applyLayoutSizes, so later size changes affect only the next show.
        val callback = ZoomAnimator().apply {
            setView(view)
            setSize(contentWidth, contentHeight)
        }
        // Animates only when the caller asks for it and the keyboard animation setting is on;
        // otherwise ZoomAnimator gets false for the animate flag.
        callback.show(binding.plusModeBg, binding.belowBgFl, binding.clContent, animation && ImeSettingUtil.isKeyboardAnimationEnabled(), object : ZoomAnimator.AnimationListener{
            override fun onAnimationStart() {
                Logger2.info("WxIme.S10SettingPlusModeOpenView", "render onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animation?) {
                Logger2.info("WxIme.S10SettingPlusModeOpenView", "render onAnimationEnd1")
            }
        })
        // Stored after show() starts, so a hide that follows reverses with this same anchor and
        // size.
        settingsCallback = callback
    }

    /**
     * Sets VISIBLE first so the zoom-out can be seen even if the view was made INVISIBLE earlier,
     * for example by dismissPanel; it becomes INVISIBLE only in onAnimationEnd. Whether to animate
     * depends only on the keyboard animation setting, not on a caller flag.
     */
    override fun hideWithAnimation() {
        Logger2.info("WxIme.S10SettingPlusModeOpenView", "renderToGone")
        SettingsStateHolder.setPanelShown(true)
        SettingsStateHolder.setSelectedIndex(-1)
        visibility = View.VISIBLE
        // Fallback for a hide with no preceding show: builds an animator anchored on the
        // provider's s10_plus_open view with the current content size, and keeps it for later use.
        var callback = settingsCallback
        if (callback == null) {
            callback = ZoomAnimator()
            callback.setView(viewPositionProvider?.getViewByPosition(HldResourceIds.s10_plus_open, true))
            callback.setSize(contentWidth, contentHeight)
            settingsCallback = callback
        }
        callback?.hide(binding.plusModeBg, binding.belowBgFl, binding.clContent, ImeSettingUtil.isKeyboardAnimationEnabled(), object : ZoomAnimator.AnimationListener {
            override fun onAnimationStart() {}

            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.INVISIBLE
            }
        }) ?: Logger2.warn("WxIme.S10SettingPlusModeOpenView", "renderToGone zoomAnimation is null")
    }

    /**
     * Only the finish and cancel button ids are handled; any other clicked view does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // scene is recorded as attrValue on the open report. It is 1 when standalone mode was
            // already on before this click, which also saves the CLOSE action, and -1 otherwise.
            // The check must come before setStandaloneMode(true), or scene would always be 1.
            HldResourceIds.finish_bt -> {
                SettingsStateHolder.setDialogVisible(false)
                var scene = -1L
                if(ImeSettingUtil.isStandaloneMode()){
                    scene = 1
                    ImeSettingUtil.saveCloseAction(CloseAction.CLOSE.value)
                }
                ImeSettingUtil.setStandaloneMode(true)
                SettingsStateHolder.setSelectedIndex(-1)
                WxEngineMgr.setInputEnabled()
                // When WxElroDex.isFeatureEnabled() is false, the open event is reported first and
                // the keyboard switches to NetworkSetting with key_from 1; the per-code follow-up
                // is skipped. When it is true, handleFinishAction runs first and the report
                // follows.
                if (!WxElroDex.isFeatureEnabled()){
                    reportAction(scene)
                    val bundle = Bundle()
                    bundle.putInt("key_from", 1)
                    ImeKeyboardSwitch.switchToKeyboard(
                        KeyboardType2.NetworkSetting, bundle
                    )
                }else{
                    handleFinishAction()
                    reportAction(scene)
                }
            }
            HldResourceIds.cancel_bt -> {
                // Codes 1, 2, 5, 6 and 102 ask the input-method service to hide its whole window.
                // Every other code, listed or not, only marks the dialog hidden in
                // SettingsStateHolder.
                when (from) {
                    3, 4, 101, 103, 104, 105, 106, 109, 114, 115, 116 -> {
                        SettingsStateHolder.setDialogVisible(false)
                    }
                    1, 2, 5, 6, 102 -> {
                        Logger2.info("WxIme.WxHldService", "requestHideSelf....onclick ==> VALUE_FROM_APP_SETTING, VALUE_FROM_APP_PLUS_SETTING, VALUE_FROM_VOICE_SETTING")
                        WxHldService.callbackProxy?.requestHideSelf(0)
                    }
                    else -> {
                        SettingsStateHolder.setDialogVisible(false)
                    }
                }
            }
        }
    }

    /**
     * Same code-to-scene mapping as the exposure report in show(), but with the open_plus action
     * and the given scene as attrValue. Code 2 picks its scene from extraContext like code 1, and
     * codes 4 and 106 always use the plus-panel scene. Codes with no branch, such as 116, 0 or -1,
     * report nothing.
     */
    private fun reportAction(scene: Long) {
        when (from){
            1 -> {
                val sceneType = extraContext.findTextPolishScene() ?: SceneType.scene_keyboard_notify_plus_panel
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    sceneType,
                    OpenEntrance.HOMEPAGE_INTRODUCTION.value,
                    attrValue = scene
                )
            }
            2 -> {
                val sceneType = extraContext.findTextPolishScene() ?: SceneType.scene_keyboard_notify_plus_panel
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    sceneType,
                    OpenEntrance.SUBPAGE_PLUS.value,
                    attrValue = scene
                )
            }
            3 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_typing_panel,
                    OpenEntrance.PLUS_PANEL.value,
                    attrValue = scene
                )
            }
            4 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_plus_panel,
                    OpenEntrance.TYPING_OPEN_PLUS_BUBBLE.value,
                    attrValue = scene
                )
            }
            5 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_multi_device_panel,
                    OpenEntrance.MULTI_DEVICE_CONNECT.value,
                    attrValue = scene
                )
            }
            6 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_typing_panel,
                    OpenEntrance.APP_TIPS.value,
                    attrValue = scene
                )
            }
            101 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_voice_panel,
                    OpenEntrance.RIGHT_CORNER_LOGO.value,
                    attrValue = scene
                )
            }
            102 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_voice_panel,
                    OpenEntrance.SUBPAGE_VOICE_INPUT.value,
                    attrValue = scene
                )
            }
            103 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_voice_panel,
                    OpenEntrance.PLUS_PANEL.value,
                    attrValue = scene
                )
            }
            104 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_recommend_panel,
                    OpenEntrance.PLUS_PANEL.value,
                    attrValue = scene
                )
            }
            105 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_correction_panel,
                    OpenEntrance.PLUS_PANEL.value,
                    attrValue = scene
                )
            }
            106 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_plus_panel,
                    OpenEntrance.CORRECTION_OPEN_PLUS_BUBBLE.value,
                    attrValue = scene
                )
            }
            107 -> {
                ImeLogReporter.reportKeyboardAction(
                        KeyboardAction.keyboard_action_open_plus,
                        SceneType.scene_keyboard_notify_translate_panel,
                        OpenEntrance.PLUS_PANEL.value,
                        attrValue = scene
                )
            }
            109 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_aiwrite_panel,
                    OpenEntrance.PLUS_PANEL.value,
                    attrValue = scene
                )
            }
            112 -> {
                ImeLogReporter.reportKeyboardAction(
                        KeyboardAction.keyboard_action_open_plus,
                        SceneType.scene_keyboard_notify_voice_panel,
                        OpenEntrance.SPACE.value,
                        attrValue = scene
                )
            }
            113 -> {
                ImeLogReporter.reportKeyboardAction(
                        KeyboardAction.keyboard_action_open_plus,
                        SceneType.scene_keyboard_notify_aiquestion_panel,
                        fromActionContext ?: "",
                        attrValue = scene
                )
            }
            114 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_text_poster_panel,
                    if (fromToolbar) OpenEntrance.TOOL_BAR.value else OpenEntrance.PLUS_PANEL.value,
                    attrValue = scene
                )
            }
            115 -> {
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_open_plus,
                    SceneType.scene_keyboard_notify_text_refinement_panel,
                    if (fromToolbar) OpenEntrance.TOOL_BAR.value else OpenEntrance.PLUS_PANEL.value,
                    attrValue = scene
                )
            }
        }
    }
    /**
     * Per-code follow-up after confirming. Depending on the code, it either leaves through the
     * service, opens the target feature's keyboard or panel, or just hides the keyboard. It runs
     * only when WxElroDex.isFeatureEnabled() is true.
     */
    private fun handleFinishAction() {
        when (from) {
            // Same codes and call as the cancel button's hide branch, so confirming and cancelling
            // both close the input-method window for these entries.
            1, 2, 5, 6, 102 -> {
                Logger2.info("WxIme.WxHldService", "requestHideSelf....onclick ==> VALUE_FROM_APP_SETTING, VALUE_FROM_APP_PLUS_SETTING, VALUE_FROM_VOICE_SETTING")
                WxHldService.callbackProxy?.requestHideSelf(0)
            }
            // Codes 3 and 4 set the candidate tip state to 1 before calling
            // showKeyboardSourced(false); codes 105 and 106 use 2.
            3, 4 -> {
                ImeCandidateTipsToastMgr.updateCurrentShowTip(1)
                ImeKeyboardSwitch.showKeyboardSourced(false)
            }
            101, 103 -> {
                // Voice input starts only if RECORD_AUDIO is already granted; no permission is
                // requested here. The scene is right-corner-logo for 101 and panel for 103. The
                // keyboard is hidden whether or not recording started.
                if (PermissionChecker.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                    ImeVoiceInputMgr.startVoiceInput(
                        context,
                        if (from == 101) SceneType2.voice_input_scene_right_corner_logo else SceneType2.voice_input_scene_panel
                    )
                }
                ImeKeyboardSwitch.hideKeyboard()
                ImeKeyboardSwitch.hideKeyboard()
            }
            // Unlike 109 and 114, this code ignores needJump and always drops the last keyboard
            // task before opening the AI keyboard in SMART_AI mode with the recommendation page.
            104 -> {
                ImeKeyboardSwitch.removeLastKeyboardTask()
                SettingsEventBus.openRequestAiKeyboard(
                    ImeCloudRequestAiMgr.EntryPoint.PLUSPANEL,
                    sessionId = ImeLogReporter.generateSessionId(),
                    page = "intent-query&intelligent_recommendation&all",
                    aiMode = AiMode.SMART_AI
                )
            }
            // With needJump, the last keyboard task is dropped before opening the Correction
            // keyboard; without it, the keyboard is only hidden.
            105, 106 -> {
                ImeCandidateTipsToastMgr.updateCurrentShowTip(2)
                if (needJump){
                    ImeKeyboardSwitch.removeLastKeyboardTask()
                    ImeKeyboardSwitch.openKeyboard(KeyboardType2.Correction)
                }else{
                    ImeKeyboardSwitch.hideKeyboard()
                }
            }
            // Refreshes the enabled state before showing the panel, so the panel opens with the
            // state as it stands after this confirmation.
            107 -> {
                TranslatingWhileWritingManager.refreshTranslatingEnableState()
                TranslatingWhileWritingManager.showTranslatingPanel(true)
            }
            // With needJump, the last keyboard task is removed and the AI keyboard opens on the
            // polish page in TEXT_AI mode with needPolish. Without it, the keyboard only hides.
            109 -> {
                if (needJump){
                    ImeKeyboardSwitch.removeLastKeyboardTask()
                    SettingsEventBus.openRequestAiKeyboard(
                        ImeCloudRequestAiMgr.EntryPoint.PLUSPANEL,
                        sessionId = ImeLogReporter.generateSessionId(),
                        page = "intent-query&polish",
                        aiMode = AiMode.TEXT_AI,
                        needPolish = true
                    )
                }else{
                    ImeKeyboardSwitch.hideKeyboard()
                }
            }
            // Opens the AI keyboard in ASK_AI mode with no page and without removing the last
            // keyboard task, and regardless of needJump.
            113 -> {
                SettingsEventBus.openRequestAiKeyboard(
                    ImeCloudRequestAiMgr.EntryPoint.PLUSPANEL,
                    sessionId = ImeLogReporter.generateSessionId(),
                    aiMode = AiMode.ASK_AI
                )
            }
            // With needJump, opens the AI keyboard on the text-poster page in PIC_AI mode after
            // dropping the last task; otherwise it only hides the keyboard.
            114 -> {
                if (needJump){
                    ImeKeyboardSwitch.removeLastKeyboardTask()
                    SettingsEventBus.openRequestAiKeyboard(
                        ImeCloudRequestAiMgr.EntryPoint.PLUSPANEL,
                        sessionId = ImeLogReporter.generateSessionId(),
                        page = "intent-query&textposter",
                        aiMode = AiMode.PIC_AI
                    )
                }else{
                    ImeKeyboardSwitch.hideKeyboard()
                }
            }
            // Routes the plus-panel polish source through SettingsEventBus, then hides the
            // keyboard in every case.
            115 -> {
                SettingsEventBus.handleTextPolishClick(source = TextPolishMgr.RefinementSource.PLUS_PANEL)
                ImeKeyboardSwitch.hideKeyboard()
            }
            116 -> {
                // With needJump, the sequence is: restore the keyboard source, ask the service to
                // hide its window, launch the "launchFileTransfer" scheme action, then refresh the
                // toolbar's recent-use list. Without needJump, the keyboard is only hidden.
                if (needJump){
                    ImeKeyboardSwitch.showKeyboardSourced(false)
                    WxHldService.callbackProxy?.requestHideSelf(0)
                    SchemeHandler.launchAction(
                        context,
                        "launchFileTransfer"
                    )
                    ToolbarMgr.refreshRecentUseList(536870912)
                }else{
                    ImeKeyboardSwitch.hideKeyboard()
                }
            }
            else -> {
                // Any code without its own branch, including 6-less leftovers such as 112, 0 or
                // -1, only hides the keyboard.
                ImeKeyboardSwitch.hideKeyboard()
            }
        }
    }

    /**
     * 调整contentContainer的bottomMargin，使其底部与设定的相对位置对齐
     */
    private fun adjustBottomMargin() {
        // Does nothing until a provider is set, or when contentContainer's params are not
        // MarginLayoutParams. It is called from both applyLayoutSizes and setSettingsCallBack, so
        // whichever of the two runs last decides the margin.
        val iViewGetter = viewPositionProvider
        if (iViewGetter != null) {
            val relativeOffsetY = iViewGetter.getTopMargin()
            
            val layoutParams = binding.contentContainer.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Space left after subtracting all key rows from the keyboard height. translation
                // is how far the content's centre within that space sits from the provider's top
                // margin.
                val keyboardHeight = KeyboardLayoutHelper.getKeyboardSize().height - KeyboardLayoutHelper.getRowCount() * KeyboardLayoutHelper.getKeyHeight()
                val translation = ((keyboardHeight - this.contentHeight) / 2 - relativeOffsetY).toInt()
                
                // 设置bottomMargin，确保内容不会超出键盘区域
                if ((translation * 2).absoluteValue + contentHeight < keyboardHeight) {
                    layoutParams.bottomMargin = translation * 2
                } else {
                    layoutParams.bottomMargin = 0
                }
                binding.contentContainer.layoutParams = layoutParams
            }
        }
    }

    /**
     * Recomputes contentWidth and contentHeight and rescales every child. It must run before
     * show() and adjustBottomMargin read those sizes; onFinishInflate makes that first call.
     */
    override fun applyLayoutSizes(isInit: Boolean) {

        val keyboardHeight = KeyboardLayoutHelper.getKeyboardAreaHeight(KeyboardType2.Setting)
        val standardHeight = SettingScaleUtil.getScaledSize(DimenRes.ime_settings_list_content_height)
        // Height is capped by the scaled standard list height. Example: a keyboard area of 250.7
        // becomes 250; with a standard height of 280 the result is 250, while an area of 320 would
        // be capped at 280.
        contentHeight = keyboardHeight.toInt().coerceAtMost(standardHeight)
        val keyboardScale = SettingScaleUtil.getKeyboardScale()

        // Width is the setting keyboard's width minus the scaled horizontal page margin on both
        // sides. Example: 1080 - 40 * 2 * 1.0 = 1000. The same margin is applied below to
        // plusModeBg and clContent, so the background and the content keep matching widths.
        contentWidth = (KeyboardLayoutHelper.getKeyboardWidth(KeyboardType2.Setting) - 
            KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_settings_keyboard_page_margin_horizontal) * 2 * keyboardScale).toInt()
        // 使用Helper设置高度
        KeyboardLayoutHelper.setViewHeight(binding.plusModeBg, this.contentHeight)
        // The background and the content get the same height, so the zoom animation moves two
        // views of equal size.
        KeyboardLayoutHelper.setViewHeight(binding.clContent, this.contentHeight)


        // 使用Helper设置Margins（自动缩放）
        KeyboardLayoutHelper.setMarginsScaled(
            binding.plusModeBg,
            DimenRes.ime_settings_keyboard_page_margin_horizontal,
            end = DimenRes.ime_settings_keyboard_page_margin_horizontal,
            scale = keyboardScale
        )
        // Horizontal margins here use keyboardScale, while the inner texts, margins and paddings
        // below use textSizeScale.
        KeyboardLayoutHelper.setMarginsScaled(
            binding.clContent,
            DimenRes.ime_settings_keyboard_page_margin_horizontal,
            end = DimenRes.ime_settings_keyboard_page_margin_horizontal,
            scale = keyboardScale
        )

        // 使用Helper设置圆角
        binding.plusModeBg.radius = SettingScaleUtil.getScaledSize(DimenRes.ime_settings_keyboard_page_radius)

        
        // 强制设置按钮文字居中
        binding.finishButton.gravity = Gravity.CENTER
        // Gravity is set in code so the button labels stay centred after their padding is rescaled
        // below.
        binding.cancelButton.gravity = Gravity.CENTER

        // 设置文字大小（使用键盘缩放比例）
        val textSizeScale = KeyboardLayoutHelper.getBaseTextSize(keyboardType = KeyboardType2.Setting) * SettingScaleUtil.getKeyboardScale()

        // 使用Helper设置文字大小（带文字缩放比例）
        KeyboardLayoutHelper.setScaledTextSize(
            binding.titleTv,
            DimenRes.ime_settings_keyboard_plus_mode_open_title_size,
            textSizeScale
        )
        // Every text size here uses textSizeScale, the Setting keyboard's base text size
        // multiplied by the keyboard scale, so titles, descriptions and button labels all scale
        // together.
        KeyboardLayoutHelper.setScaledTextSize(
            binding.descText,
            DimenRes.ime_settings_keyboard_plus_mode_open_desc_text_size,
            textSizeScale
        )
        KeyboardLayoutHelper.setScaledTextSize(
            binding.cancelButton,
            DimenRes.ime_plus_mode_open_btn_text_size,
            textSizeScale
        )
        KeyboardLayoutHelper.setScaledTextSize(
            binding.finishButton,
            DimenRes.ime_plus_mode_open_btn_text_size,
            textSizeScale
        )

        // 使用Helper设置Margins（自动缩放）
        KeyboardLayoutHelper.setMarginsScaled(
            binding.titleTv,
            DimenRes.ime_settings_keyboard_plus_mode_open_desc_margin_start_end,
            end = DimenRes.ime_settings_keyboard_plus_mode_open_desc_margin_start_end,
            bottom = DimenRes.ime_settings_keyboard_plus_mode_open_title_margin_bottom,
            scale = textSizeScale
        )
        // Margins of the title, logo, description and buttons are scaled by textSizeScale rather
        // than keyboardScale, so spacing grows with the text.
        KeyboardLayoutHelper.setMarginsScaled(
            binding.logoLl,
            bottom = DimenRes.ime_settings_keyboard_plus_mode_open_logo_margin_bottom,
            scale = textSizeScale
        )
        KeyboardLayoutHelper.setMarginsScaled(
            binding.descText,
            DimenRes.ime_settings_keyboard_plus_mode_open_desc_margin_start_end,
            end = DimenRes.ime_settings_keyboard_plus_mode_open_desc_margin_start_end,
            scale = textSizeScale
        )
        KeyboardLayoutHelper.setMarginsScaled(
            binding.btnContainer,
            top = DimenRes.ime_settings_keyboard_plus_mode_open_btn_margin_top,
            scale = textSizeScale
        )
        KeyboardLayoutHelper.setMarginsScaled(
            binding.finishButton,
            DimenRes.ime_settings_keyboard_plus_mode_open_btn2_margin_start,
            scale = textSizeScale
        )

        // 使用Helper设置宽高（自动缩放）
        KeyboardLayoutHelper.setPaddingScaledNullable(
            binding.logoLl,
            DimenRes.ime_settings_keyboard_plus_mode_icon_width,
            DimenRes.ime_settings_keyboard_plus_mode_icon_width,
            textSizeScale
        )
        // The logo block and its inner image each get paddings from their own icon dimensions,
        // scaled the same way as the texts.
        KeyboardLayoutHelper.setPaddingScaledNullable(
            binding.logoImage,
            DimenRes.ime_settings_keyboard_plus_mode_icon_small_width,
            DimenRes.ime_settings_keyboard_plus_mode_icon_small_width,
            textSizeScale
        )
        KeyboardLayoutHelper.setPaddingScaledNullable(
            binding.cancelButton,
            DimenRes.ime_settings_keyboard_plus_mode_open_btn_height,
            DimenRes.ime_settings_keyboard_plus_mode_open_btn_width,
            textSizeScale
        )
        // The finish and cancel buttons get identical height and width paddings, so they stay the
        // same size.
        KeyboardLayoutHelper.setPaddingScaledNullable(
            binding.finishButton,
            DimenRes.ime_settings_keyboard_plus_mode_open_btn_height,
            DimenRes.ime_settings_keyboard_plus_mode_open_btn_width,
            textSizeScale
        )

        // 使用Helper设置背景色与圆角
        KeyboardLayoutHelper.setRoundedBackground(
            binding.logoLl,
            AttrIds.ime_color_16,
            64
        )

        // The finish and cancel buttons use the same radius argument; only their colour attributes
        // differ.
        KeyboardLayoutHelper.setRoundedBackground(
            binding.finishButton,
            AttrIds.ime_btn_green_normal,
            18
        )
        KeyboardLayoutHelper.setRoundedBackground(
            binding.cancelButton,
            AttrIds.ime_color_10,
            18
        )

        // 使用Helper设置logoLl圆角
        binding.logoLl.radius = SettingScaleUtil.getScaledSize(DimenRes.ime_settings_keyboard_plus_mode_icon_radius)

        // 调整contentContainer的bottomMargin，使其底部与设定的相对位置对齐
        adjustBottomMargin()
    }

    /**
     * Stores the provider for anchor lookups in show and hideWithAnimation and re-runs the margin
     * maths at once. Passing null keeps the current margin, because adjustBottomMargin returns
     * early.
     */
    fun setSettingsCallBack(providerCallback: ViewPositionProvider?) {
        viewPositionProvider = providerCallback
        adjustBottomMargin()
    }

    /**
     * Closes the panel at once, without the hide animation: hidden is INVISIBLE, as after it.
     */
    fun dismissPanel() {
        // SettingsStateHolder is not updated here, so its panel flag and selected index keep the
        // values set by show(). settingsCallback is also kept for the next hide.
        visibility = View.INVISIBLE
    }

    /**
     * Tracks visibility alone: it stays true while the hide animation runs and turns false only
     * once onAnimationEnd sets INVISIBLE.
     */
    override fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * 打开入口类型枚举
     */
    enum class OpenEntrance(val value: String) {
        /**
         * Each value string is the entrance argument passed to reportKeyboardAction by show() and
         * reportAction(). TOOL_BAR is used only for codes 114 and 115 when fromToolbar is set.
         */
        PLUS_PANEL("plus_panel"),
        SUBPAGE_VOICE_INPUT("subpage_voice_input"),
        HOMEPAGE_INTRODUCTION("homepage_introduction"),
        SUBPAGE_PLUS("subpage_plus"),
        TYPING_OPEN_PLUS_BUBBLE("typing_open_plus_bubble"),
        CORRECTION_OPEN_PLUS_BUBBLE("correction_open_plus_bubble"),
        APP_TIPS("app_tips"),
        SPACE("space"),
        RIGHT_CORNER_LOGO("right_corner_logo"),
        MULTI_DEVICE_CONNECT("multi_device_connect"),
        TOOL_BAR("toolbar")
    }
}

/*
 * Shows an activity where the user picks a default keyboard and leaves with one footer tap.
 * onCreate first turns hint auto-show off and hint display on, and it sets the "has chosen default
 * keyboard" flag. It then builds the views and reports an exposure event. Tapping the footer
 * reports an action for the current keyboard type, when the type has one, and finishes the
 * activity. The companion's isDefaultKeyboardChosen reads the same flag that onCreate sets, so
 * other code can tell whether this screen has been created.
 */
package com.tencent.wetype.plugin.hld.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.ext.setNavigationBarColor2
import app.ext.setStatusAndNavigationBarColor
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import app.log.Logger2
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.view.setting.ImeChooseKeyboardScrollView

class HldChooseKeyboardUI: HostActivity(), View.OnClickListener {
    companion object {
        /**
         * Reads the flag that onCreate sets to true. It becomes true the first time this activity
         * is created, whether or not the footer is tapped.
         */
        fun isDefaultKeyboardChosen(): Boolean {
            return ImeSettingUtil.getBooleanSetting("ime_has_choose_default_keyboard")
        }
    }

    /**
     * Both views are resolved lazily on first access, which happens in setupViews after
     * super.onCreate.
     */
    private val footerContainer by lazy { findViewById<FrameLayout>(HldResourceIds.footer_container) }

    private val chooseRecView by lazy { findViewById<ImeChooseKeyboardScrollView>(HldResourceIds.choose_rec) }

    override fun getLayoutResId(): Int {
        return LayoutRes.ime_choose_keyboard_ui
    }

    override fun getHeaderMode() = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImeSettingUtil.setAutoShowHint(false)
        ImeSettingUtil.setShowHint(true)
        // The flag is set before any user action, so opening the screen alone counts as having
        // chosen.
        ImeSettingUtil.setBooleanSetting("ime_has_choose_default_keyboard", true)
        // Passes whether the fold layout applies, so setupViews can build the fold or the regular
        // UI.
        setupViews(KeyboardLayoutHelper.isFoldLayout())

        ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_intro_choose_keyboard, ReportAction.wt_app_action_exposure)
    }

    override fun setupViews(isFoldUI: Boolean) {
        super.setupViews(isFoldUI)
        initTitleBar()
        // The title bar is hidden and disabled, and the action bar is hidden too, so the scroll
        // view and footer fill the screen.
        setTitleBarVisibility(View.GONE)
        setStatusAndNavigationBarColor(
            this@HldChooseKeyboardUI,
            AttrIds.ime_color_15,
            AttrIds.ime_color_14
        )
        setNavigationBarColor2(
            this@HldChooseKeyboardUI,
            AttrIds.ime_color_14
        )
        setTitleBarEnabled(false)
        supportActionBar?.hide()
        // Refreshes the keyboard choice list each time the views are set up.
        chooseRecView.refresh()

        // Only the footer is registered with this listener, so onClick handles only the footer id.
        footerContainer.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            HldResourceIds.footer_container -> {
                WxElroDex.reportExit(getActivityContext())

                // The keyboard type is read at click time. Six types map to report actions, and
                // any other type gives null, so no click event is sent for it.
                val keyboard = ImeSettingUtil.getCurrentKeyboardType()
                val action = when (keyboard) {
                    KeyboardType.ChineseT9.value -> ReportAction.wt_app_action_click_choose_tnine_keyboard
                    KeyboardType.ChineseQwerty.value -> ReportAction.wt_app_action_click_choose_tfull_keyboard
                    KeyboardType.HandWrite.value -> ReportAction.wt_app_action_click_choose_handwrite_keyboard
                    KeyboardType.Stroke.value -> ReportAction.wt_app_action_click_choose_tstroke_keyboard
                    KeyboardType.WuBiQwerty.value -> ReportAction.wt_app_action_click_choose_wubi_keyboard
                    KeyboardType.DoublePinQwerty.value -> ReportAction.wt_app_action_click_choose_double_keyboard
                    else -> null
                }
                action?.let {
                    ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_intro_choose_keyboard, it)
                }
                // Logs the resolved action, which may be null, and reads the current keyboard type
                // again.
                Logger2.i(TAG, "onClick action:$action, currentKeyboard:${ImeSettingUtil.getCurrentKeyboardType()}")
                
                // Closing the activity is the only way this screen moves on. It returns no result.
                finish()
            }
        }
    }

    /**
     * Only logs the request and result codes and acts on neither.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.d(TAG, "onActivityResult, requestCode = %d, resultCode = %d", requestCode, resultCode)
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}

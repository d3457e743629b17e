/*
 * Two entry points for IME actions triggered from React Native. showClearDictSheet builds a bottom
 * sheet whose button ids map to click handlers, and only the confirm handler clears the user
 * dictionary, shows a toast and reports the action. handleImeParams reads a ReadableMap and uses a
 * default for every missing key. For a few switch-off cases it only updates the toolbar and
 * notifies React Native. Otherwise it opens the IME settings screen, with extras only when a scene
 * is given.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import android.app.Activity
import android.content.Context
import app.log.AppContext2
import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.showShortToast
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import app.beltalio.SceneType
import garvora.getBooleanOr
import garvora.getIntOr
import garvora.getStringOrNull
import dialog.BottomSheetDialog

fun showClearDictSheet(context: Context) {
    val bottomSheet = BottomSheetDialog(context, 3, false)
    // Maps view resource ids in the sheet's layout to click actions, and setContentLayout receives
    // this map together with the layout and height.
    val actions = mapOf(
        HldResourceIds.ime_bottom_sheet_cancel to {
            bottomSheet.dismiss()
        },
        HldResourceIds.ime_bottom_sheet_confirm to {
            WxEngineMgr.clearUserDictPath()
            val tips = AppContext2.getString(StringIds.ime_clear_user_dict_finish)
            showShortToast(tips, context)
            bottomSheet.dismiss()
            ImeLogReporter.reportAppSceneWithDefaults(
                ReportScene.wt_app_scene_homepage_clear_dict_window,
                ReportAction.wt_app_action_clear_personal_dict
            )
        }
    )
    val height = LayoutRes.ime_bottom_sheet_main_ui
    val heightPx = KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_app_bottom_sheet_height)
    bottomSheet.setContentLayout(height, heightPx, actions)
    bottomSheet.setCancelable(true)
    bottomSheet.show()
}

fun handleImeParams(activity: Activity?, params: ReadableMap) {
    // With no Activity the application context is used, so the settings screen can also be started
    // from a non-Activity context.
    val context = activity ?: AppContext2.getContext()
    // Defaults when a key is absent: hideEditText true, switchScene -1, value false, and source
    // and extraContext empty. forceNewActivity below also defaults to true.
    val hideEditText = params.getBooleanOr("hideEditText", true)
    val switchScene = params.getIntOr("switchScene", -1)
    val source = params.getStringOrNull("source") ?: ""
    val value = params.getBooleanOr("value", false)
    val extraContext = params.getStringOrNull("extraContext") ?: ""

    KeyboardPaddingManager.KeyboardTypeValidator.isValidKeyboardType(switchScene)

    val forceNewActivity = params.getBooleanOr("forceNewActivity", true)

    // 关闭以下开关时只更新工具栏并通知 RN，不打开设置页
    if (switchScene == 9 && !value) {
        // Only these three sources return early. Any other source, or value true, falls through
        // and opens settings. Example: switchScene 9, value false and source
        // isEnableVoiceInputButton call addToolbarItem(1, false), notify React Native and return
        // without opening anything.
        when (source) {
            "isEnableHideKeyboardButton" -> {
                ToolbarMgr.addToolbarItem(64, false, reportScene = SceneType.scene_app_action)
                RNManager.sendSettingsChanged()
                return
            }
            "isEnableHandwriteFindWord" -> {
                ToolbarMgr.addToolbarItem(16, false, reportScene = SceneType.scene_app_action)
                RNManager.sendSettingsChanged()
                return
            }
            "isEnableVoiceInputButton" -> {
                ToolbarMgr.addToolbarItem(1, false, reportScene = SceneType.scene_app_action)
                RNManager.sendSettingsChanged()
                return
            }
        }
    }

    // Extras are attached only for a non-negative scene. A missing switchScene stays -1, so
    // settings open with null extras.
    val extras = if (switchScene > -1) {
        mapOf(
            "switch_tag" to switchScene,
            "source_tag" to source,
            "value_tag" to value,
            "extra_context_tag" to extraContext
        )
    } else {
        null
    }

    WxElroDex.startImeSetting(context, extras, hideEditText, forceNewActivity = forceNewActivity)
}

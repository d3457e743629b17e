/*
 * Binds and handles clicks for the settings-toolbar items identified by the bit values 1, 2, 4, 8
 * and 16. The base class drives binding and calls the overrides here for title keys, small and
 * medium icons, descriptions, and enabled and selected state. Several of these branch on PC mode
 * and on the guide states from ToolbarAdapter.ModeChecker. Clicks update stored settings and
 * counters that getItemViewType and getDescription read back, and set the shared KeyTrackStats
 * refresh flag so the next ToolbarAdapter.refresh rebinds. Bindings and clicks of item 16 move it
 * from the large guide layout to the normal one.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.view.View
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.settings.SettingsEventBus
import com.tencent.wetype.plugin.hld.upgrade.UpgradeUtil
import com.tencent.wetype.plugin.hld.upgrade.shiply.AppUpgradeDelegate
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeUpperModeMgr
import com.tencent.wetype.plugin.hld.utils.WxImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import ed.DensityUtil
import app.log.AppContext2
import app.log.Logger2
import app.beltalio.KeyboardAction
import app.beltalio.SceneType

//项标识：1 更多设置，2 电脑/设备，4 升级，8 独立模式，16 文件传输
class ToolbarItemViewHolder(itemView: View, large: Boolean) : ToolbarRoundRectViewHolder(itemView, large) {

    /**
     * Every binding of a large file transfer item in PC guide mode counts, rebinds included;
     * counts 0, 1 and 2 step up to 3 and then stay there, after which getItemViewType returns type
     * 1.
     */
    override fun bindItem(
        valueBit: Int,
        source: ToolbarCategory,
        position: Int,
        spanCount: Int,
        payload: Any?
    ) {
        super.bindItem(valueBit, source, position, spanCount, payload)
        //pc引导中以大图展示文件传输时，累计展示次数（最多到3）
        if (isLarge() && valueBit == 16 && ToolbarAdapter.ModeChecker.isPcGuideMode()) {
            val guideClickCount = WxImeSettingUtil.getPcGuideClickCount()
            if (guideClickCount < 3) {
                WxImeSettingUtil.setPcGuideClickCount(guideClickCount + 1)
            }
        }
    }

    /**
     * Returns fixed key strings, not text loaded from resources; bits other than the five listed
     * give "unknown".
     */
    override fun getTitle(valueBit: Int): String {
        return when (valueBit) {
            8 -> {
                "setting_standalone_mode_dict_update"
            }

            4 -> { "setting_upgrade" }

            16 -> { "setting_file_transfer" }

            1 -> {
                "more_settings"
            }

            2 -> {
                "setting_computer"
            }

            else -> {
                return "unknown"
            }
        }
    }

    /**
     * Small icon set: item 2 picks the computer or group icon by PC mode, and any unlisted bit
     * falls back to the more-settings icon.
     */
    override fun getIconRes(valueBit: Int): Int {
        return when (valueBit) {
            8 -> {
                DrawableIds.icon_settings_item_standalone_mode_small_png
            }

            4 -> DrawableIds.icon_setting_update_small

            16 -> {
                DrawableIds.icon_toolbar_file_transfer
            }

            1 -> {
                DrawableIds.icon_settings_item_more_settings
            }

            2 -> {
                if (WxImeSettingUtil.isPcMode()) {
                    //pc模式用电脑icon
                    DrawableIds.icon_setting_computer_small
                } else {
                    //其他情况用设备icon
                    DrawableIds.icon_setting_group_small
                }
            }

            else -> {
                return DrawableIds.icon_settings_item_more_settings
            }
        }
    }

    /**
     * For item 16 the guide checks run in order: PC guide, then no-device guide, then the
     * has-device state. In that last state the plain title shows until the first has-device click,
     * and the no-device title after it.
     */
    override fun getDescription(valueBit: Int): String {
        return when (valueBit) {
            8 -> {
                DensityUtil.getString(itemView.context,StringIds.ime_s10_setting_toolbar_standalone_mode_title)
            }

            4 ->UpgradeUtil.getDescriptionContent()

            16 -> {
                DensityUtil.getString(itemView.context,
                    when {
                        ToolbarAdapter.ModeChecker.isPcGuideMode() -> StringIds.ime_s10_setting_toolbar_file_transfer_title_pc_guide
                        ToolbarAdapter.ModeChecker.isNoDeviceGuide() -> StringIds.ime_s10_setting_toolbar_file_transfer_title_no_device
                        !WxImeSettingUtil.isFunctionAlreadyClickForFileTransferHasDevice() -> StringIds.ime_s10_setting_toolbar_file_transfer_title
                        else -> StringIds.ime_s10_setting_toolbar_file_transfer_title_no_device
                    }
                )
            }

            1 -> {
                DensityUtil.getString(itemView.context,StringIds.ime_s10_setting_toolbar_more_setting_title)
            }

            2 -> {
                DensityUtil.getString(
                    itemView.context,
                    if (WxImeSettingUtil.isPcMode()) StringIds.ime_s10_setting_toolbar_pc_guide_title else StringIds.ime_s10_setting_toolbar_group_guide_title
                )
            }

            else -> {
                DensityUtil.getString(itemView.context,StringIds.ime_s10_setting_toolbar_more_setting_title)
            }
        }
    }


    /**
     * Same mapping as getIconRes except items 4 and 2, which use the medium variants.
     */
    override fun getPosition2(valueBit: Int): Int {
        return when (valueBit) {
            8 -> {
                DrawableIds.icon_settings_item_standalone_mode_small_png
            }

            4 -> DrawableIds.icon_setting_update_medium

            16 -> {
                DrawableIds.icon_toolbar_file_transfer
            }

            1 -> {
                DrawableIds.icon_settings_item_more_settings
            }

            2 -> {
                if (WxImeSettingUtil.isPcMode()) {
                    //pc模式用电脑icon
                    DrawableIds.icon_setting_computer_medium
                } else {
                    //其他情况用设备icon
                    DrawableIds.icon_setting_group_medium
                }
            }

            else -> {
                return DrawableIds.icon_settings_item_more_settings
            }
        }
    }

    /**
     * The value from getCurrentPosition is matched against item bit values. Because isEnabledAt
     * here always returns true, the early return is never taken as written.
     */
    override fun attachView(view: View) {
        //忽略disable的按键点击
        if (!isEnabledAt(getCurrentPosition())) {
            Logger2.info("handleClick","handleClick valueBit:${getCurrentPosition()} not enable!")
            return
        }
        when (getCurrentPosition()) {
            1 -> {
                // Hides the keyboard before opening main settings; when callbackProxy is null the
                // hide call is skipped.
                ImeUpperModeMgr.updateUpperMode(true)
                Logger2.info("WxIme.WxHldService","requestHideSelf....onclick fl_more_setting")
                WxHldService.callbackProxy?.requestHideSelf(0)
                WxElroDex.openMainSettings(view.context,true)
                ImeLogReporter.reportAction(
                    KeyboardAction.keyboard_action_click_setting,
                    SceneType.scene_keyboard_home_page_topbar
                )
            }

            2 -> {
                //切换到pc键盘
                ImeKeyboardSwitch.switchKeyboard(KeyboardType.PC)
                if (WxImeSettingUtil.isPcMode()) {
                    //进入pc键盘
                    ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_pc, SceneType.scene_keyboard_home_page_topbar)
                } else {
                    //进入pc引导页
                    ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_pc_first, SceneType.scene_keyboard_home_page_topbar)
                }
                // Outside PC mode, or when the debug guide flag is on, the click marks the PC
                // guide shown and clears that flag; isSelectedAt(2) reads the same flag, so this
                // also clears item 2's selected state.
                if (!WxImeSettingUtil.isPcMode() || ImeDebugConfig.isFunctionEnableAllowPcSettingGuide()) {
                    KeyTrackStats.setNeedRefresh(true)
                    WxImeSettingUtil.setPcGuideShown(true)
                    ImeDebugConfig.setFunctionEnableAllowPcSettingGuide(false)
                }
            }

            4 -> {
                KeyTrackStats.setNeedRefresh(true)
                //有小红点时上报带标记的点击
                ImeLogReporter.reportAction(
                    if (AppUpgradeDelegate.isKeyboardSettingUpgradeEnabled()) KeyboardAction.keyboard_action_click_update_badge else KeyboardAction.keyboard_action_click_update,
                    SceneType.scene_keyboard_home_page_topbar
                )
                // The badge check in the report above runs before these dismiss calls, so it reads
                // the tip state from before the click.
                AppUpgradeDelegate.dismissNewTip()
                AppUpgradeDelegate.dismissKeyboardSettingTip()
                WxElroDex.openUpgradeEntry(AppContext2.getContext(false))
            }

            8 -> {
                // Clearing the red-dot setting below makes isSelectedAt(8) false and differs from
                // ToolbarAdapter's lastRedDotState, so the next refresh rebinds.
                KeyTrackStats.setNeedRefresh(true)
                WxHldService.callbackProxy?.requestHideSelf(0)
                // 关闭独立模式小红点提示 标识并刷新工具栏
                WxImeSettingUtil.setBooleanSetting(
                    "kv_key_red_for_setting_keyboard_toolbar",
                    false
                )
                // Opens standalone mode with the application context from AppContext2, whereas
                // item 1 uses the clicked view's context.
                WxElroDex.openStandaloneMode(AppContext2.getContext())
            }

            16 -> {
                //上报文件传输点击
                ImeLogReporter.reportAction(
                    KeyboardAction.keyboard_action_click_transfer_file,
                    SceneType.scene_keyboard_home_page_topbar
                )
                // The three branches mirror the guide states that ToolbarAdapter.getItemViewType
                // uses to choose the large or the normal layout.
                if (ToolbarAdapter.ModeChecker.isPcGuideMode()) {
                    //第一次点击更新
                    if (!WxImeSettingUtil.isFunctionAlreadyClickForFileTransferPcGuide()) {
                        //pc_guide中首次打开文件传输，图片需要移动位置，调用刷新
                        WxImeSettingUtil.setFunctionAlreadyClickForFileTransferPcGuide(true)
                        //图标需要刷新
                        KeyTrackStats.setNeedRefresh(true)
                    }
                    // As with item 2, file transfer in PC guide mode leads to the PC keyboard
                    // instead of opening file transfer.
                    ImeKeyboardSwitch.switchKeyboard(KeyboardType.PC)
                    if (WxImeSettingUtil.isPcMode()) {
                        //进入pc键盘
                        ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_pc, SceneType.scene_keyboard_home_page_topbar)
                    } else {
                        //进入pc引导页
                        ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_pc_first, SceneType.scene_keyboard_home_page_topbar)
                    }
                    if (!WxImeSettingUtil.isPcMode() || ImeDebugConfig.isFunctionEnableAllowPcSettingGuide()) {
                        KeyTrackStats.setNeedRefresh(true)
                        WxImeSettingUtil.setPcGuideShown(true)
                        ImeDebugConfig.setFunctionEnableAllowPcSettingGuide(false)
                    }
                } else if (ToolbarAdapter.ModeChecker.isNoDeviceGuide()) {
                    //设置未读状态
                    val count = WxImeSettingUtil.getFunctionFileTransferNoDeviceClickCount()
                    // The counter stops at 3, and the refresh flag is set only on the click that
                    // reaches 3; e.g. count 2 becomes 3 and the item turns normal-sized.
                    if (count < 3) {
                        WxImeSettingUtil.setFunctionFileTransferNoDeviceClickCount(count + 1)
                        if (count + 1 >= 3) {
                            KeyTrackStats.setNeedRefresh(true)
                        }
                    }
                    SettingsEventBus.openFileTransfer(true, view,fromEnvId = "keyboard_topbar")
                } else {
                    //更新设备状态
                    if (!WxImeSettingUtil.isFunctionAlreadyClickForFileTransferHasDevice()) {
                        WxImeSettingUtil.setFunctionAlreadyClickForFileTransferHasDevice(true)
                        //设备引导图需要刷新
                        KeyTrackStats.setNeedRefresh(true)
                    } else {
                        //设置未读状态
                        val count = WxImeSettingUtil.getFunctionFileTransferNoDeviceClickCount()
                        if (count < 3) {
                            WxImeSettingUtil.setFunctionFileTransferNoDeviceClickCount(count + 1)
                            if (count + 1 >= 3) {
                                KeyTrackStats.setNeedRefresh(true)
                            }
                        }
                    }
                    SettingsEventBus.openFileTransfer(true, view,fromEnvId = "keyboard_topbar")
                }
            }
        }
    }

    override fun isClickable(view: View): Boolean {
        return true
    }

    override fun isEnabledAt(valueBit: Int): Boolean {
        //所有项点击都不禁用
        return true
    }

    /**
     * Selected state follows the red-dot conditions: item 8 from the stored setting, item 4 from
     * the upgrade check, item 2 from the debug PC guide flag. Other bits are never selected.
     */
    override fun isSelectedAt(valueBit: Int): Boolean {
        return when (valueBit) {
            8 -> {
                //独立模式小红点
                WxImeSettingUtil.getBooleanSetting(
                    "kv_key_red_for_setting_keyboard_toolbar",
                    false
                )
            }


            4 -> {
                //升级小红点
                AppUpgradeDelegate.isKeyboardSettingUpgradeEnabled()
            }

            2 -> {
                //需要在pc引导图中
                ImeDebugConfig.isFunctionEnableAllowPcSettingGuide()
            }

            else -> {
                false
            }
        }
    }

}

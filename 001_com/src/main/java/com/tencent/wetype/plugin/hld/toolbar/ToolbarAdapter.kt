/*
 * Builds the settings-toolbar item list and picks each item's layout. refresh assembles ids in
 * display order: always 1, then 16, 4 and 8 when not on the setting keyboard. It reports exposure
 * for them, and replaces itemIds and notifies only when the list differs from visibleItemIds or
 * the shared KeyTrackStats refresh flag is set, clearing that flag afterwards. getItemViewType
 * makes the last item large (type 2) unless it is a file transfer item whose guide has run out,
 * and onCreateViewHolder turns type 2 into a large ToolbarItemViewHolder.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.group.isValidGroup
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.upgrade.shiply.AppUpgradeDelegate
import com.tencent.wetype.plugin.hld.utils.WxImeSettingUtil
import app.beltalio.KeyboardAction
import app.beltalio.SceneType

//工具栏设置项适配器
//项标识：1 更多设置，4 升级，8 独立模式，16 文件传输
class ToolbarAdapter(source: ToolbarType) : ToolbarAdapter2(source) {

    /**
     * Red-dot setting seen on the previous refresh; because it starts as null, the first refresh
     * that shows item 8 always raises the refresh flag (null != false).
     */
    private var lastRedDotState: Boolean? = null

    /**
     * Runs on every refresh, even when the list is unchanged; ids 1 and 8 send no exposure event,
     * and the PC events are sent only in PC guide mode.
     */
    private fun reportExposure(list: List<Int>) {
        for (it in list) {
            when (it) {
                16 -> {
                    //上报文件传输入口曝光
                    ImeLogReporter.reportAction(
                        KeyboardAction.keyboard_action_exposure_transfer_file,
                        SceneType.scene_keyboard_home_page_topbar
                    )
                    if (ModeChecker.isPcGuideMode()) {
                        if (WxImeSettingUtil.isPcMode()) {
                            //上报 pc 入口曝光
                            ImeLogReporter.reportAction(
                                KeyboardAction.keyboard_aciton_exposure_pc,
                                SceneType.scene_keyboard_home_page_topbar
                            )
                        } else {
                            //上报 pc 引导入口曝光
                            ImeLogReporter.reportAction(
                                KeyboardAction.keyboard_action_exposure_pc_first,
                                SceneType.scene_keyboard_home_page_topbar
                            )
                        }
                    }
                }

                4 -> {
                    //上报升级入口曝光
                    ImeLogReporter.reportAction(
                        KeyboardAction.keyboard_action_exposure_update,
                        SceneType.scene_keyboard_home_page_topbar
                    )
                }
            }
        }
    }

    fun refresh(isSettingKeyboard: Boolean) {
        val list = mutableListOf<Int>()
        //更多设置固定显示
        list.add(1)
        //设置键盘时，不显示文件传输
        if (!isSettingKeyboard) {
            list.add(16)

            if (AppUpgradeDelegate.isUpgradeCheckEnabled()) {
                list.add(4)
            }

            if (WxImeSettingUtil.isUpdateToastNeeded()) {
                list.add(8)
                val curState = WxImeSettingUtil.getBooleanSetting(
                    "kv_key_red_for_setting_keyboard_toolbar",
                    false
                )
                // A change of the red-dot setting, e.g. cleared by a click on item 8, forces a
                // rebind even though the id list is the same.
                if (lastRedDotState != curState) {
                    KeyTrackStats.setNeedRefresh(true)
                }
                lastRedDotState =
                    curState
            }
        }

        //上报曝光
        reportExposure(list)

        //没有变化不刷新
        if (list.toList() == visibleItemIds.toList() && !KeyTrackStats.isNeedRefresh()) return

        // A flag set by a click or a red-dot change forces this branch on the next refresh and is
        // consumed here.
        KeyTrackStats.setNeedRefresh(false)
        itemIds = list
        notifyDataSetChanged()
    }

    override fun isEnabled(): Boolean = true

    override fun isSettingBar(): Boolean {
        return true
    }

    //设置栏最后一项：文件传输按引导状态选择布局，其他项使用类型 2
    override fun getItemViewType(position: Int): Int {
        // Only the last item of a settings bar with more than one item can be large; e.g. ids [1,
        // 16, 4] make 4 large, while ids [1] stay type 1.
        if (position == itemCount - 1 && source==ToolbarType.SETTINGBAR  && itemCount > 1) {
            return when (visibleItemIds.getOrNull(position)) {
                16 -> {
                    when {
                        // In PC guide mode the file transfer item turns normal once it was clicked
                        // in that guide or shown large three times, which the view holder counts
                        // per binding.
                        ModeChecker.isPcGuideMode() -> {
                            when {
                                WxImeSettingUtil.isFunctionAlreadyClickForFileTransferPcGuide() || WxImeSettingUtil.getPcGuideClickCount() >= 3 -> {
                                    1
                                }

                                else -> {
                                    2
                                }
                            }
                        }

                        ModeChecker.isNoDeviceGuide() -> {
                            if (WxImeSettingUtil.getFunctionFileTransferNoDeviceClickCount() >= 3) {
                                1
                            } else {
                                2
                            }
                        }

                        // After the first has-device click, the item stays large until the shared
                        // no-device click counter reaches 3.
                        WxImeSettingUtil.isFunctionAlreadyClickForFileTransferHasDevice() -> {
                            if (WxImeSettingUtil.getFunctionFileTransferNoDeviceClickCount() >= 3) {
                                1
                            } else {
                                2
                            }
                        }

                        else -> {
                            2
                        }
                    }
                }

                else -> {
                    2
                }
            }
        }
        return 1
    }

    companion object ModeChecker {
        //是否在pc引导图中
        fun isPcGuideMode(): Boolean {
            // The PC guide applies only with standalone mode off, identity available and no group
            // function bound.
            return !WxImeSettingUtil.isStandaloneModeOpen() && AbilityChecker.instance.isIdentityAvailable() && !WxImeSettingUtil.isGroupFunctionBound()
        }

        //是否在引导成员图中
        fun isNoDeviceGuide(): Boolean {
            // Excludes PC guide mode, so the two guide states never hold together; otherwise it
            // only needs an invalid group.
            return !isPcGuideMode() && !WxImeSettingUtil.getGroupInfo().isValidGroup
        }

    }


    /**
     * Only viewType 2 from getItemViewType yields a large holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ToolbarItemViewHolder(
            ToolbarAdapter2.createDefaultItemView(parent.context),
            viewType == 2
        )
    }

}

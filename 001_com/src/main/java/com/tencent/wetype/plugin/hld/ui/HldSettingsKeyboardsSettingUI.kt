/*
 * Manages which keyboard layouts are switched on, as a settings list with a view mode and an edit
 * mode. Each entry in keyboardConfigs holds a bit flag, a title, the keyboard types it covers and
 * an in-memory enabled state that edit toggles change. getSections rebuilds the list from that
 * state, and saveKeyboardSettings later merges it into the stored bitmask. The Edit and Done menu
 * items flip editMode, and refreshMenu then shows the matching button and rebuilds the list. In
 * view mode, tapping a switch changes the active keyboard and sends a report, and tapping Wubi or
 * double pin opens that layout's settings page.
 */
package com.tencent.wetype.plugin.hld.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.log.AppContext2
import com.tencent.mm.ui.MmUiConstants
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxImeInterService
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.settings.SettingsEventBus
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.view.setting.Section
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SwitchSettingItem
import com.tencent.wetype.plugin.hld.view.setting.ToggleSettingItem2
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import service.ServiceStarter

class HldSettingsKeyboardsSettingUI : ImeSettingsActivity() {
    /**
     * Flags are single bits (1, 2, 4, 8, 16, 32), so they can be OR-ed into one mask. Enabled
     * states are read once, when the activity is constructed, and only written back when Done is
     * pressed.
     */
    private val keyboardConfigs: List<ImeKeyboardItem> = listOf(
        ImeKeyboardItem(1, StringIds.ime_s10_t9, ImeSettingUtil.isKeyboardEnabled(1), arrayOf(KeyboardType.ChineseT9.value)),
        ImeKeyboardItem(2, StringIds.ime_s10_qwerty, ImeSettingUtil.isKeyboardEnabled(2), arrayOf(KeyboardType.ChineseQwerty.value)),
        ImeKeyboardItem(4, StringIds.ime_s10_handwrite, ImeSettingUtil.isKeyboardEnabled(4), arrayOf(KeyboardType.HandWrite.value, KeyboardType.HandWriteFullScreen.value)),
        ImeKeyboardItem(8, StringIds.ime_s10_stroke, ImeSettingUtil.isKeyboardEnabled(8), arrayOf(KeyboardType.Stroke.value)),
        ImeKeyboardItem(16, StringIds.ime_s10_wubi, ImeSettingUtil.isKeyboardEnabled(16), arrayOf(KeyboardType.WuBiQwerty.value)),
        ImeKeyboardItem(32, StringIds.ime_s18_doublepin_plan_title, ImeSettingUtil.isKeyboardEnabled(32), arrayOf(KeyboardType.DoublePinQwerty.value, KeyboardType.DoublePinT9.value)),
    )
    /**
     * The number-keyboard preference is declared here but is not added to any section in this
     * class.
     */
    private val numberKeyboardPref = KeyboardNumberConfigItem(
        "ime_enable_t26_t9_number", StringIds.ime_setting_keyboards_setting_number_keyboard_title, false
    )
    private var editMode = false

    /**
     * In edit mode, each tap flips the entry's enabled state in memory and rebuilds the list, so
     * the entry moves between the activated and unactivated sections at once.
     */
    private fun buildEditItem(keyboardItem: ImeKeyboardItem): ToggleSettingItem2 {
        return ToggleSettingItem2(
            keyboardItem.flag,
            getString(keyboardItem.titleResId),
            null,
            enabled = keyboardItem.isEnabled,
        ) {
            keyboardItem.isEnabled = !keyboardItem.isEnabled // 改变勾选状态
            refreshList()
        }
    }

    /**
     * Only enabled Wubi (16) and double-pin (32) entries get a summary and an expand icon. The
     * switch is checked when the current keyboard type is in the entry's types, so handwriting
     * covers both normal and full-screen handwriting.
     */
    private fun buildItem(keyboardItem: ImeKeyboardItem): SwitchSettingItem {
        val showRightSideIcon: Boolean
        val currentKeyboard = ImeSettingUtil.getCurrentKeyboardType()
        var extraDesc: String? = null
        if (keyboardItem.isEnabled && keyboardItem.flag == 16) { // 如果是五笔就显示使用的方案，仅在允许开关时显示
            showRightSideIcon = true
            extraDesc = getWubiSolutionName()
        } else if (keyboardItem.isEnabled && keyboardItem.flag == 32) { // 如果是双拼就显示使用的方案，仅在允许开关时显示
            showRightSideIcon = true
            extraDesc = getDoublePinName()
        } else {
            showRightSideIcon = false // 其余面板没有更多选项
        }
        return SwitchSettingItem(
            keyboardItem.flag,
            getString(keyboardItem.titleResId),
            null,
            summary = extraDesc,
            checked3 = keyboardItem.keyboardTypes.contains(currentKeyboard), // 是当前面板就打勾
            enabled3 = keyboardItem.isEnabled,
        ).apply {
            setExpanded(showRightSideIcon)
        }
    }

    /**
     * Solutions 1, 2 and 3 map to named strings. Any other value gives null, which leaves the Wubi
     * row without a summary.
     */
    private fun getWubiSolutionName(): String? {
        val solution = ImeSettingUtil.getWubiSolution()
        return when (solution) {
            1 -> getString(StringIds.ime_setting_wubi_solution_86)
            2 -> getString(StringIds.ime_setting_wubi_solution_98)
            3 -> getString(StringIds.ime_setting_wubi_solution_new_century)
            else -> null
        }
    }

    private fun enterEditMode(): Boolean {
        setEditMode(true)
        return true
    }

    /**
     * Starts from the stored mask, so bits for layouts not listed here are kept. For example, a
     * stored value of 3 with T9 turned off and stroke turned on gives 3 and not 1 = 2, then 2 or 8
     * = 10.
     */
    private fun saveKeyboardSettings(): Boolean {
        // 保存面板开关设置
        var flag = ImeSettingUtil.getActivatedKeyboards()
        keyboardConfigs.forEach {
            if (it.isEnabled) {
                flag = flag or it.flag
            } else {
                flag = flag and it.flag.inv()
            }
        }
        ImeSettingUtil.setActivatedKeyboards(flag)

        // 刷新一下键盘列表
        val intent = Intent(AppContext2.getContext(), WxImeInterService::class.java)
        intent.putExtra("ime_reset_keyboard", true)
        intent.putExtra("ime_reset_keyboard_type", KeyboardType.Setting.value)
        ServiceStarter.INSTANCE.startService2(intent)

        setEditMode(false)
        return true
    }

    private fun setEditMode(b: Boolean) {
        editMode = b
        refreshMenu()
    }

    /**
     * Menu item 1 (Edit) shows only outside edit mode, and item 2 (Done) shows only inside it. The
     * list is rebuilt each time, because entries are built as toggles in edit mode and as switches
     * otherwise.
     */
    private fun refreshMenu() {
        setMenuItemVisible(1, !editMode)
        setMenuItemVisible(2, editMode)
        refreshList()
    }

    /**
     * Splits the entries into activated and unactivated sections in keyboardConfigs order. A
     * section is added only when it has items.
     */
    override fun getSections(): List<Section<out SettingItem>> {
        val activatedKeyboards = mutableListOf<SettingItem>()
        val unEnabledKeyboards = mutableListOf<SettingItem>()
        val otherItems = mutableListOf<SettingItem>()

        val currentKeyboard = ImeSettingUtil.getCurrentKeyboardType()

        // 生成每个面板的状态
        var toClose = false // 是否需要处理当前面板关闭
        keyboardConfigs.forEach {
            val item = if (editMode) {
                buildEditItem(it)
            } else {
                buildItem(it)
            }
            if (it.isEnabled) {
                activatedKeyboards.add(item)
            } else {
                unEnabledKeyboards.add(item)
                if (it.keyboardTypes.contains(currentKeyboard)) { // 当前面板被关闭了？
                    toClose = true
                }
            }
        }

        // 当前面板已关闭，但能返回基础面板
        if (toClose && activatedKeyboards.isNotEmpty()) {
            // On the main thread, UNDISPATCHED runs the block in the current call until its first
            // suspension. From other threads, DEFAULT dispatches it to the main thread.
            val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                CoroutineStart.DEFAULT
            else CoroutineStart.UNDISPATCHED
            ViewScopes.getThisScope().launch(Dispatchers.Main.immediate, start) {
                SettingsEventBus.switchKeyboardLayout(this@HldSettingsKeyboardsSettingUI.getContext(),
                    activatedKeyboards[0].type,
                    3)
                refreshList()
            }
        }
        // Calls setChecked(false) on the activated entries when at most one is left in edit mode.
        if (editMode && activatedKeyboards.size <= 1) { // 编辑模式下，至少保留 1 个已开启的面板
            activatedKeyboards.forEach { it.setChecked(false) }
        }

        val sections = mutableListOf<Section<out SettingItem>>()
        if (activatedKeyboards.isNotEmpty()) {
            sections.add(Section(activatedKeyboards,
                getString(StringIds.ime_setting_keyboards_setting_activated)))
        }
        if (unEnabledKeyboards.isNotEmpty()) {
            sections.add(Section(unEnabledKeyboards,
                getString(StringIds.ime_setting_keyboards_setting_unactivated)))
        }
        return sections
    }

    /**
     * Only the Wubi (16) and double-pin (32) types open a page. Taps on other types do nothing.
     */
    override fun onItemClicked(item: SettingItem) {
        when (item.type) {
            16 -> {
                val intent = Intent(getContext(), HldWubiSettingActivity::class.java)
                getContext().startActivity(intent)
            }
            32 -> {
                val intent = Intent(getContext(), HldDoublePinSettingActivity::class.java)
                getContext().startActivity(intent)
            }
        }
    }

    /**
     * Only view-mode switches are handled here; edit toggles change state in their own callback.
     * When the switch reports unchecked, the keyboard is switched to that entry's type and a click
     * is reported for the known types 1 to 32.
     */
    override fun onItemChanged(item: SettingItem) {
        (item as? SwitchSettingItem)?.let {
            if (!it.checked3) { // 未选中时切换到该面板
                SettingsEventBus.switchKeyboardLayout(getContext(),
                    it.type,
                    3)
                val action = when(it.type) {
                    1 -> ReportAction.wt_app_action_click_tnine_keyboard
                    2 -> ReportAction.wt_app_action_click_full_keyboard
                    4 -> ReportAction.wt_app_action_click_handwrite_keyboard
                    8 -> ReportAction.wt_app_action_click_stroke_keyboard
                    16 -> ReportAction.wt_app_action_click_wubi_keyboard
                    32 -> ReportAction.wt_app_action_click_double_keyboard
                    else -> null
                }
                if (action != null) {

                    ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_subpage_keyboard_manage,
                        action)
                }
            }
            refreshList()
        }
    }

    override fun getPageTitle(): String = getString(StringIds.ime_setting_keyboards_setting)

    override fun hasBackButton() = true

    override fun onBackPressed() {
        super.onBackPressed()
        WxElroDex.toggleImeMainSetting(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves edit mode without calling saveKeyboardSettings, so toggles made in edit mode are
        // not written to the stored mask.
        setBackClickListener {
            WxElroDex.toggleImeMainSetting(this)
            finish()
            setEditMode(false)
            true
        }
        addMenuItem(1,
            getString(StringIds.ime_setting_keyboards_setting_edit),
            { enterEditMode() },
            null,
            MmUiConstants.ButtonStyle.NORMAL)

        addMenuItem(2,
            getString(StringIds.ime_setting_keyboards_setting_done),
            { saveKeyboardSettings() },
            null,
            MmUiConstants.ButtonStyle.GREEN)
    }

    /**
     * Rebuilds the menu and the list each time the page comes back, which also reloads the Wubi
     * and double-pin summaries after their settings pages close.
     */
    override fun onResume() {
        super.onResume()
        refreshMenu()
    }

    companion object {
        fun getDoublePinPlanName(): String? = getDoublePinName()

        /**
         * 获取双拼名字
         */
        fun getDoublePinName(): String? {
            // Solution values 1 to 7 map to named double-pin plans. Any other value returns null,
            // so the double-pin row has no summary.
            return when (ImeSettingUtil.getDoublePinSolution()) {
                1 -> {
                    AppContext2.getString(StringIds.ime_s18_doublepin_sogou)
                }
                2 -> {
                    AppContext2.getString(StringIds.ime_s18_doublepin_microsoft)
                }
                6 -> {
                    AppContext2.getString(StringIds.ime_s18_doublepin_ziguang)
                }
                5 -> {
                    AppContext2.getString(StringIds.ime_s18_doublepin_nature)
                }
                4 -> {
                    AppContext2.getString(StringIds.ime_s18_doublepin_plusplus)
                }
                3 -> {
                    AppContext2.getString(StringIds.ime_s18_doublepin_xiaohe)
                }
                7 -> {
                    AppContext2.getString(StringIds.ime_s18_doublepin_smart)
                }
                else -> null
            }
        }
    }
}

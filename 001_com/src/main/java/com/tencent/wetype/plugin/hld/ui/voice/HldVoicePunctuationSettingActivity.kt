/*
 * Shows the voice-input punctuation modes as one checkable list backed by ImeSettingUtil. Choosing
 * an item stores its mode, refreshes the list, broadcasts the setting reset and reports the
 * choice.
 */
package com.tencent.wetype.plugin.hld.ui.voice

import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager.PunctuationModeHelper
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.ui.ImeSettingsActivity
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.view.setting.DetailItem
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingSection
import app.beltalio.ReportAction
import app.beltalio.ReportScene

/**
 * 语音标点设置页面
 */
class HldVoicePunctuationSettingActivity : ImeSettingsActivity() {
    
    override fun getPageTitle(): CharSequence {
        return getString(StringIds.ime_voice_punctuation_setting)
    }
    
    /**
     * The display order is mode 4, 3, 1. Each item is checked when the stored mode equals its own,
     * so a stored value outside these three leaves none checked.
     */
    override fun getSections(): List<SettingSection<out SettingItem>> {
        // 标点模式选项：1-完整标点，3-空格替换，4-智能标点
        return listOf(
            SettingSection(items = listOf(
                createPunctuationItem(StringIds.ime_voice_punctuation_smart, 4),
                createPunctuationItem(StringIds.ime_voice_punctuation_space_replace, 3),
                createPunctuationItem(StringIds.ime_voice_punctuation_complete, 1)
            ))
        )
    }
    
    override fun onItemChanged(item: SettingItem) {
        // 不需要额外处理
    }
    
    /**
     * 创建标点选项项
     */
    private fun createPunctuationItem(titleResId: Int, punctuationMode: Int): SettingItem {
        val title = getString(titleResId)
        val isChecked = ImeSettingUtil.getVoiceInputPunctuation() == punctuationMode
        // The mode doubles as the item type. The report is sent only if reading the setting back
        // after the write returns this item's mode. For example, tapping mode 3 reports only when
        // getVoiceInputPunctuation then returns 3.
        return DetailItem(type = punctuationMode, title = title, checked = isChecked, onClick = {
            ImeSettingUtil.setVoiceInputPunctuation(punctuationMode)
            refreshList()
            ImeSettingUtil.broadcastResetSetting("ime_voice_input_punctuation", "int")

            val currentSetting = ImeSettingUtil.getVoiceInputPunctuation()
            if (currentSetting == punctuationMode) {
                ImeLogReporter.reportAppSceneWithDefaults(
                    ReportScene.wt_app_scene_subpage_voice_input,
                    ReportAction.wt_app_action_choose_punctuation,
                    PunctuationModeHelper.getPunctuationKey(punctuationMode)
                )
            }
        })
    }
    
    /**
     * The result is RESULT_OK whenever the page closes, whether or not a mode was changed.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }
}

/*
 * Merges the voice-input settings object through four bound child rules, one for each
 * VoiceInputInfo property. The children do not all apply their values through ImeSettingUtil: the
 * icon rule adds a toolbar item, and the punctuation rule calls a KeyboardPaddingManager helper.
 * Two defaults are computed by helper calls rather than taken from constants, and one child is
 * marked local-only.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds

import app.merge.rules.BooleanMergeRule
import app.merge.rules.IntMergeRule
import app.merge.rules.ObjectMergeRule
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.reactnative.model.VoiceInputInfo
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.voice.VoiceLanguage
import app.beltalio.SceneType

class VoiceInputInfoRule : ObjectMergeRule<VoiceInputInfo>() {

    class IconShowTimeRule : IntMergeRule() {
        override fun getTagName() = "voiceIconShowTimeIndex"
        /**
         * The default is whatever getSentinelState returns for this argument, so it is computed
         * each time defaultValue is called.
         */
        override fun defaultValue() = KeyboardPaddingManager.SentinelValueChecker.getSentinelState(
            30000L
        )

        override fun applyValue(value: Int) {
            MigrationLogger.logInfo("VoiceIconShowTimeIndexRule", "applySetting - setting $value")
            // Only a value of exactly 1 passes true; 0 or any other index passes false for toolbar
            // item 1, reported under scene_app_action.
            ToolbarMgr.addToolbarItem(1, value == 1, reportScene = SceneType.scene_app_action)
        }
    }

    class PunctuationIndexRule : IntMergeRule() {
        override fun getTagName() = "voiceInputPunctuationIndex"
        /**
         * The default comes from getPunctuationMode applied to 4, not from a literal.
         */
        override fun defaultValue() = KeyboardPaddingManager.PunctuationModeHelper.getPunctuationMode(4)
        override fun applyValue(value: Int) {
            MigrationLogger.logInfo("VoiceInputPunctuationIndexRule", "applySetting - setting $value")
            // Applying goes through the same helper that supplies the default, not through
            // ImeSettingUtil.
            KeyboardPaddingManager.PunctuationModeHelper.applyPunctuationMode(value)
        }
    }

    class LanguageTypeRule : IntMergeRule() {
        override fun getTagName() = "voiceInputLanguageType"
        override fun defaultValue() = VoiceLanguage.MANDARIN.type
        override fun applyValue(value: Int) {
            MigrationLogger.logInfo("VoiceInputLanguageTypeRule", "applySetting - setting $value")
            ImeSettingUtil.setVoiceLanguageType(value)
        }
    }

    class LongClickTriggerRule : BooleanMergeRule() {
        override fun getTagName() = "isEnableVoiceInputLongClickTrigger"
        override fun defaultValue() = true
        /**
         * This is the only child in this object that overrides isLocalOnly to true.
         */
        override fun isLocalOnly() = true

        override fun applyValue(value: Boolean) {
            MigrationLogger.logInfo("IsEnableVoiceInputLongClickTriggerRule", "applySetting - setting $value")
            ImeSettingUtil.setVoiceLongClickTrigger(value)
        }
    }

    override val TAG get() = getTagName()
    override fun getTagName() = "voiceInputInfo"
    override fun getSetting() = VoiceInputInfo::class

    /**
     * The keys match each child's getTagName; keep them in step when renaming.
     */
    override fun prepare() {
        bindRule("voiceIconShowTimeIndex", IconShowTimeRule())
        bindRule("voiceInputPunctuationIndex", PunctuationIndexRule())
        bindRule("voiceInputLanguageType", LanguageTypeRule())
        bindRule("isEnableVoiceInputLongClickTrigger", LongClickTriggerRule())
    }
}

/*
 * Declares the merge rule for MainSettingInfo objects under the tag name "mainSettingInfo". It
 * hands the base ObjectMergeRule the class of the merged object and, in prepare, registers one
 * field rule per setting key. Each key is registered once with a fresh rule instance, so no rule
 * object is shared between keys.
 */
package rules.mainsetting

import app.merge.rules.ObjectMergeRule
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.AutoSpace123ModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.AutoSpaceAbcModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.CandidateWordSizeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.ClipboardEnableStateSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.ColorThemeInfoRule
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.DefaultEnterActionSendSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.DirectPreInputSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.DoubleTapSpaceModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.IsEmojiQuickSettingModeRule
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.EnablePlusModeRule
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.EnglishAutoCorrectSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.FirstUpperCaseModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.FuzzyPinyinRule
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.FuzzyPinyinSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.HandwriteFindWordSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.HideKeyboardButtonSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.KeyButtonFloatPreviewModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.KeystrokeEffectInfoRule
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.NeedUpdateStandaloneModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.ParticipleForT26ModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.PlusItemInfoRule
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.RedPointStandaloneModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.SmsVerificationCodeAutoSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.StandaloneModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.StatusBarPasteBoardSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.SupportAskAISetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.SwipeUpInputModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.T26ToT9NumberModeSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.UnreadInfoRule
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.VoiceInputButtonSetting
import com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds.VoiceInputInfoRule
import com.tencent.wetype.plugin.hld.reactnative.model.MainSettingInfo
import kotlin.reflect.KClass

class MainSettingRule : ObjectMergeRule<MainSettingInfo>() {

    companion object {
        /**
         * This log tag differs from the class name and is what the overriding TAG property
         * returns.
         */
        private const val TAG = "MainSettingInfoRule"
    }

    /**
     * The companion constant must be qualified. Inside the class, a bare TAG resolves to this
     * member property, so the getter would call itself without end.
     */
    override val TAG: String get() = MainSettingRule.TAG

    override fun getTagName(): String = "mainSettingInfo"

    /**
     * Supplies the class of the merged object to the base rule.
     */
    override fun getSetting(): KClass<MainSettingInfo> = MainSettingInfo::class

    override fun prepare() {
        // Field rules exist only after prepare has run, because registration happens here and not
        // in the constructor.
        registerFields()
    }

    private fun registerFields() {
        // Only isEnablePlusMode is registered with addRule; every other key below uses bindRule.
        addRule("isEnablePlusMode", EnablePlusModeRule())
        bindRule("candidateWordSize", CandidateWordSizeSetting())
        bindRule("isClipboardEnableState", ClipboardEnableStateSetting())
        bindRule("isDefaultEnterActionSend", DefaultEnterActionSendSetting())
        bindRule("isEmojiQuickSettingMode", IsEmojiQuickSettingModeRule())
        bindRule("isEnableAutoSpace123Mode", AutoSpace123ModeSetting())
        bindRule("isEnableAutoSpaceAbcMode", AutoSpaceAbcModeSetting())
        bindRule("isEnableDoubleTapSpaceMode", DoubleTapSpaceModeSetting())
        bindRule("isEnableFirstUpperCaseMode", FirstUpperCaseModeSetting())
        bindRule("isEnableFuzzyPinyin", FuzzyPinyinSetting())
        bindRule("isEnableHandwriteFindWord", HandwriteFindWordSetting())
        bindRule("isEnableHideKeyboardButton", HideKeyboardButtonSetting())
        bindRule("isEnableKeyButtonFloatPreviewMode", KeyButtonFloatPreviewModeSetting())
        bindRule("isEnableSMSVerificationCodeAuto", SmsVerificationCodeAutoSetting())
        bindRule("isEnableStandaloneMode", StandaloneModeSetting())
        bindRule("isEnableStatusBarPasteBoard", StatusBarPasteBoardSetting())
        bindRule("isEnableT26ToT9NumberMode", T26ToT9NumberModeSetting())
        bindRule("isEnableVoiceInputButton", VoiceInputButtonSetting())
        bindRule("isSupportAskAI", SupportAskAISetting())
        bindRule("needUpdateStandaloneMode", NeedUpdateStandaloneModeSetting())
        bindRule("redPointStandaloneMode", RedPointStandaloneModeSetting())
        bindRule("swipeUpInputMode", SwipeUpInputModeSetting())
        bindRule("isEnableParticipleForT26Mode", ParticipleForT26ModeSetting())
        bindRule("isEnableEnglishAutoCorrect", EnglishAutoCorrectSetting())
        bindRule("isEnableDirectPreInput", DirectPreInputSetting())
        bindRule("plusItemInfo", PlusItemInfoRule())
        bindRule("unreadInfo", UnreadInfoRule())
        bindRule("voiceInputInfo", VoiceInputInfoRule())
        bindRule("keystrokeEffectInfo", KeystrokeEffectInfoRule())
        bindRule("fuzzyPinyinInfo", FuzzyPinyinRule())
        bindRule("colorThemeInfo", ColorThemeInfoRule())
    }
}

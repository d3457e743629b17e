/*
 * Merges the plusItemInfo object, whose nine Boolean feature switches each default to true and,
 * when applied, log and then write to ImeSettingUtil. Every switch extends PlusSwitchRule, which
 * lets EnablePlusModeRule.getEnablePlusState() override the normal merge. DEFAULT defers to
 * BooleanMergeRule, LOCAL_ONLY_OPEN keeps the local value and REMOTE_ONLY_OPEN replaces it with
 * the remote one. The outcome for all nine switches therefore depends on that shared state at the
 * moment merging runs.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds

import app.fieldrules.MergeAction
import app.merge.rules.BooleanMergeRule
import app.merge.rules.ObjectMergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.reactnative.model.PlusItemInfo
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import kotlin.reflect.KClass
import migration.MergeResult

class PlusItemInfoRule : ObjectMergeRule<PlusItemInfo>() {
    override fun getTagName(): String = "plusItemInfo"
    override fun getSetting(): KClass<PlusItemInfo> = PlusItemInfo::class
    override val TAG: String get() = getTagName()

    /**
     * Binds nine switches, each under a key equal to its own getTagName.
     */
    override fun prepare() {
        bindRule("isEnableSmartSpelling", SmartSpellingRule())
        bindRule("isEnableQuickSend", QuickSendRule())
        bindRule("isEnableStickerRecommend", StickerRecommendRule())
        bindRule("isEnableSpellingCorrect", SpellingCorrectRule())
        bindRule("isEnableRewriteRecommend", RewriteRecommendRule())
        bindRule("isEnableKaomoji", KaomojiRule())
        bindRule("isEnableAskAI", AskAiRule())
        bindRule("isEnableSmallEmoji", SmallEmojiRule())
        bindRule("isEnableTextPoster", TextPosterRule())
    }

    class SmartSpellingRule : PlusSwitchRule() {
        override fun defaultValue(): Boolean = true
        override fun getTagName(): String = "isEnableSmartSpelling"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IsEnableSmartSpellingRule", "applySetting - setting $enabled")
            ImeSettingUtil.setSmartSpellingEnabled(enabled)
        }
    }

    class QuickSendRule : PlusSwitchRule() {
        override fun defaultValue(): Boolean = true
        override fun getTagName(): String = "isEnableQuickSend"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IsEnableQuickSendRule", "applySetting - setting $enabled")
            ImeSettingUtil.setQuickSendEnabled(enabled)
        }
    }

    class StickerRecommendRule : PlusSwitchRule() {
        override fun defaultValue(): Boolean = true
        override fun getTagName(): String = "isEnableStickerRecommend"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IsEnableStickerRecommendRule", "applySetting - setting $enabled")
            ImeSettingUtil.setStickerRecommendEnabled(enabled)
        }
    }

    class SpellingCorrectRule : PlusSwitchRule() {
        override fun defaultValue(): Boolean = true
        override fun getTagName(): String = "isEnableSpellingCorrect"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IsEnableSpellingCorrectRule", "applySetting - setting $enabled")
            ImeSettingUtil.setSpellingCorrectEnabled(enabled)
        }
    }

    class RewriteRecommendRule : PlusSwitchRule() {
        override fun defaultValue(): Boolean = true
        override fun getTagName(): String = "isEnableRewriteRecommend"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IsEnableRewriteRecommendRule", "applySetting - setting $enabled")
            ImeSettingUtil.setRewriteRecommendEnabled(enabled)
        }
    }

    class KaomojiRule : PlusSwitchRule() {
        override fun defaultValue(): Boolean = true
        override fun getTagName(): String = "isEnableKaomoji"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IsEnableKaomojiRule", "applySetting - setting $enabled")
            ImeSettingUtil.setKaomojiEnabled(enabled)
        }
    }

    /**
     * The key keeps the capital AI as isEnableAskAI, while the setter is named setAskAiEnabled.
     */
    class AskAiRule : PlusSwitchRule() {
        override fun defaultValue(): Boolean = true
        override fun getTagName(): String = "isEnableAskAI"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IsEnableAskAIRule", "applySetting - setting $enabled")
            ImeSettingUtil.setAskAiEnabled(enabled)
        }
    }

    class SmallEmojiRule : PlusSwitchRule() {
        override fun defaultValue(): Boolean = true
        override fun getTagName(): String = "isEnableSmallEmoji"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IsEnableSmallEmojiRule", "applySetting - setting $enabled")
            ImeSettingUtil.setSmallEmojiEnabled(enabled)
        }
    }

    class TextPosterRule : PlusSwitchRule() {
        override fun defaultValue(): Boolean = true
        override fun getTagName(): String = "isEnableTextPoster"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IsEnableTextPosterRule", "applySetting - setting $enabled")
            ImeSettingUtil.setTextPosterEnabled(enabled)
        }
    }

    /**
     * Chooses how PlusSwitchRule merges: DEFAULT uses the inherited merge, and the other two modes
     * take one side as it is.
     */
    enum class PlatformOverrideMode {
        DEFAULT,
        LOCAL_ONLY_OPEN,
        REMOTE_ONLY_OPEN
    }

    /**
     * Base for all nine switches; subclasses supply only the default, tag and applyValue, and
     * inherit this mode-aware merge.
     */
    abstract class PlusSwitchRule : BooleanMergeRule() {
        /**
         * Receives the local, remote and base values plus both platform names, and passes them
         * unchanged to the inherited merge in DEFAULT mode.
         */
        override fun mergeValues(
            localValue: Boolean?,
            remoteValue: Boolean?,
            baseValue: Boolean?,
            localPlatform: String,
            remotePlatform: String
        ): MergeResult<Boolean> {
            // The mode is read on each call rather than cached, so every switch follows whatever
            // EnablePlusModeRule.getEnablePlusState() holds at merge time.
            val platformOverrideMode = EnablePlusModeRule.getEnablePlusState()
            // The when is an expression over the enum, so it must stay exhaustive, and adding a
            // mode forces a new branch here.
            return when (platformOverrideMode) {
                PlatformOverrideMode.DEFAULT -> super.mergeValues(
                    localValue,
                    remoteValue,
                    baseValue,
                    localPlatform,
                    remotePlatform,
                )

                // Example: local false and remote true give MergeResult(false, KEEP); a null local
                // value is passed through as is.
                PlatformOverrideMode.LOCAL_ONLY_OPEN -> {
                    MergeResult(localValue, MergeAction.KEEP)
                }

                // Example: local false and remote true give MergeResult(true, REPLACE); a null
                // remote value is passed through unchanged.
                PlatformOverrideMode.REMOTE_ONLY_OPEN -> {
                    MergeResult(remoteValue, MergeAction.REPLACE)
                }
            }
        }
    }
}

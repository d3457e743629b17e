/*
 * Maps the fuzzyPinyinInfo object onto separate fuzzy-pinyin switches held by ImeSettingUtil.
 * prepare binds one Boolean sub-rule per field key, and each sub-rule declares false as its
 * default. A sub-rule's applyValue writes the flag straight to its matching ImeSettingUtil setter,
 * so applying has an immediate side effect and these rules keep no state of their own. For every
 * sub-rule, the key given to bindRule equals that sub-rule's own getTagName, so keep the two in
 * step when renaming.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds

import app.merge.rules.BooleanMergeRule
import app.merge.rules.ObjectMergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.reactnative.model.FuzzyPinyinInfo
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import kotlin.reflect.KClass

class FuzzyPinyinRule : ObjectMergeRule<FuzzyPinyinInfo>() {
    override fun getTagName(): String = "fuzzyPinyinInfo"
    override fun getSetting(): KClass<FuzzyPinyinInfo> = FuzzyPinyinInfo::class
    /**
     * TAG reuses the tag name, so it reads fuzzyPinyinInfo.
     */
    override val TAG: String get() = getTagName()

    /**
     * Binds nineteen sub-rules, one per pair key; the keys are short fixed strings, so a typo here
     * would leave that field without a rule.
     */
    override fun prepare() {
        bindRule("zzh", ZzhRule())
        bindRule("cch", CchRule())
        bindRule("ssh", SshRule())
        bindRule("gk", GkRule())
        bindRule("hf", HfRule())
        bindRule("nl", NlRule())
        bindRule("rl", RlRule())
        bindRule("anang", AnangRule())
        bindRule("eneng", EnengRule())
        bindRule("ining", IniningRule())
        bindRule("anai", AnaiRule())
        bindRule("engong", EngongRule())
        bindRule("ianiang", IaniangRule())
        bindRule("onong", OnongRule())
        bindRule("uanuang", UanuangRule())
        bindRule("unong", UnongRule())
        bindRule("uniong", UniongRule())
        bindRule("huifei", HuifeiRule())
        bindRule("huangwang", HuangwangRule())
    }

    /**
     * The only sub-rule here that overrides TAG, setting it to its own tag zzh; the others keep
     * whatever TAG the base rule provides.
     */
    class ZzhRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override val TAG: String get() = getTagName()
        override fun getTagName(): String = "zzh"
        /**
         * Logs with a fixed label before writing, so the value reaches the log even if the setter
         * throws.
         */
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("ZzhRule", "applySetting - setting $enabled")
            ImeSettingUtil.setFuzzyZZh(enabled)
        }
    }

    /**
     * Key cch, applied through setFuzzyCCh with the same log-then-write order as ZzhRule.
     */
    class CchRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "cch"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("CchRule", "applySetting - setting $enabled")
            ImeSettingUtil.setFuzzyCCh(enabled)
        }
    }

    /**
     * Key ssh, applied through setFuzzySSh; it also defaults to false.
     */
    class SshRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "ssh"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("SshRule", "applySetting - setting $enabled")
            ImeSettingUtil.setFuzzySSh(enabled)
        }
    }

    /**
     * Key gk, applied through setFuzzyGK; the log label matches the class name.
     */
    class GkRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "gk"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("GkRule", "applySetting - setting $enabled")
            ImeSettingUtil.setFuzzyGK(enabled)
        }
    }

    /**
     * Key hf, applied through setFuzzyHF after logging.
     */
    class HfRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "hf"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("HfRule", "applySetting - setting $enabled")
            ImeSettingUtil.setFuzzyHF(enabled)
        }
    }

    /**
     * Key nl, applied through setFuzzyNL after logging.
     */
    class NlRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "nl"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("NlRule", "applySetting - setting $enabled")
            ImeSettingUtil.setFuzzyNL(enabled)
        }
    }

    /**
     * Key rl, applied through setFuzzyRL after logging.
     */
    class RlRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "rl"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("RlRule", "applySetting - setting $enabled")
            ImeSettingUtil.setFuzzyRL(enabled)
        }
    }

    /**
     * Key anang, applied through setFuzzyAnAng; from here on, each key joins two syllable endings
     * into one string.
     */
    class AnangRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "anang"

        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("AnangRule", "applySetting - setting $enabled")

            ImeSettingUtil.setFuzzyAnAng(enabled)
        }
    }

    /**
     * Key eneng, applied through setFuzzyEnEng after logging.
     */
    class EnengRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "eneng"
        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("EnengRule", "applySetting - setting $enabled")

            ImeSettingUtil.setFuzzyEnEng(enabled)
        }
    }

    /**
     * Key anai, applied through setFuzzyAnAi; in prepare it is bound after ining, even though it
     * is declared before IniningRule here.
     */
    class AnaiRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "anai"

        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("AnaiRule", "applySetting - setting $enabled")

            ImeSettingUtil.setFuzzyAnAi(enabled)
        }

    }

    /**
     * Key engong, applied through setFuzzyEngOng after logging.
     */
    class EngongRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "engong"

        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("EngongRule", "applySetting - setting $enabled")

            ImeSettingUtil.setFuzzyEngOng(enabled)
        }
    }

    /**
     * Key and tag are both ining, and the value goes to setFuzzyInIng.
     */
    class IniningRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "ining"

        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IniningRule", "applySetting - setting $enabled")

            ImeSettingUtil.setFuzzyInIng(enabled)
        }
    }

    /**
     * Key ianiang, applied through setFuzzyIanIang after logging.
     */
    class IaniangRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "ianiang"

        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("IaniangRule", "applySetting - setting $enabled")

            ImeSettingUtil.setFuzzyIanIang(enabled)
        }
    }

    /**
     * Key onong, applied through setFuzzyOnOng after logging.
     */
    class OnongRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "onong"

        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("OnongRule", "applySetting - setting $enabled")

            ImeSettingUtil.setFuzzyOnOng(enabled)
        }
    }

    /**
     * Key uanuang, applied through setFuzzyUanUang after logging.
     */
    class UanuangRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "uanuang"

        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("UanuangRule", "applySetting - setting $enabled")

            ImeSettingUtil.setFuzzyUanUang(enabled)
        }
    }

    /**
     * Key unong, applied through setFuzzyUnOng after logging.
     */
    class UnongRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "unong"

        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("UnongRule", "applySetting - setting $enabled")

            ImeSettingUtil.setFuzzyUnOng(enabled)
        }
    }

    /**
     * Key uniong, written through setFuzzyUnIong; the tag still equals the bind key.
     */
    class UniongRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "uniong"

        override fun applyValue(enabled: Boolean) {
            MigrationLogger
                .logInfo("UniongRule", "applySetting - setting $enabled")

            ImeSettingUtil.setFuzzyUnIong(enabled)
        }
    }

    /**
     * This rule and HuangwangRule apply without logging, so their changes leave no MigrationLogger
     * entry.
     */
    class HuifeiRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "huifei"
        override fun applyValue(enabled: Boolean) {
            ImeSettingUtil.setFuzzyHuiFei(enabled)
        }
    }

    /**
     * Key huangwang, applied straight through setFuzzyHuangWang.
     */
    class HuangwangRule : BooleanMergeRule() {
        override fun defaultValue(): Boolean = false
        override fun getTagName(): String = "huangwang"
        override fun applyValue(enabled: Boolean) {
            ImeSettingUtil.setFuzzyHuangWang(enabled)
        }
    }
}

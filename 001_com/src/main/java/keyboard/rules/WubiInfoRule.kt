/*
 * Merge rule for the Wubi keyboard info object, built the same way as DoublePinInfoRule. prepare()
 * registers seven sub-rules, each a settings class under a field name, so the merge handles the
 * object's parts one at a time. buildWubiInfo() reads the same seven settings through their static
 * accessors into a MigrationWbKeyboardInfo.
 */
package keyboard.rules

import app.merge.rules.ObjectMergeRule
import app.pelvevia.settings.EncodeTipsSetting
import app.pelvevia.settings.FirstEnterSetting
import app.pelvevia.settings.FiveCodeSelectFirstCandidateSetting
import app.pelvevia.settings.FourCodeOnlyEmitSetting
import app.pelvevia.settings.MixPinyinSetting
import app.pelvevia.settings.NeedDownloadDictSetting
import app.pelvevia.settings.WubiSolutionSetting
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationWbKeyboardInfo
import kotlin.reflect.KClass

class WubiInfoRule : ObjectMergeRule<MigrationWbKeyboardInfo>() {

    override val TAG: String = "WubiInfoRule"
    override fun getTagName(): String = "wubiInfo"

    override fun getSetting(): KClass<MigrationWbKeyboardInfo> = MigrationWbKeyboardInfo::class

    override fun prepare() {
        registerSubRules()
    }

    /**
     * Each key here matches a named argument in buildWubiInfo(), so a new setting has to be added
     * in both places.
     */
    private fun registerSubRules() {
        addRule("wubiSolution", WubiSolutionSetting())
        addRule("needDownloadDict", NeedDownloadDictSetting())
        addRule("mixPinyin", MixPinyinSetting())
        addRule("fourCodeOnlyEmit", FourCodeOnlyEmitSetting())
        addRule("fiveCodeSelectFirstCandidate", FiveCodeSelectFirstCandidateSetting())
        addRule("encodeTips", EncodeTipsSetting())
        addRule("firstEnterSetting", FirstEnterSetting())
    }

    companion object {
        /**
         * Named arguments bind each setting to its field whatever the order, unlike the positional
         * call in DoublePinInfoRule.
         */
        fun buildWubiInfo(): MigrationWbKeyboardInfo {
            return MigrationWbKeyboardInfo(
                wubiSolution = WubiSolutionSetting.getWubiSolution(),
                needDownloadDict = NeedDownloadDictSetting.isNeedDownloadDict(),
                mixPinyin = MixPinyinSetting.isMixPinyin(),
                fourCodeOnlyEmit = FourCodeOnlyEmitSetting.isFourCodeOnlyEmit(),
                fiveCodeSelectFirstCandidate = FiveCodeSelectFirstCandidateSetting.isFiveCodeSelectFirstCandidate(),
                encodeTips = EncodeTipsSetting.isEncodeTips(),
                firstEnterSetting = FirstEnterSetting.isFirstEnterSetting()
            )
        }
    }

}

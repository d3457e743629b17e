/*
 * Builds and sends one snapshot report of the keyboard's settings switches and button states. Most
 * fields are read straight from ImeSettingUtil when the action runs. The rest come from the
 * constructor: a fixed punctuation description plus lambdas for toolbar, vague-input,
 * vice-keyboard, common-keyboard, clock and slide-mode status. Boolean settings pass through
 * ImeLogReporter.toSwitchValue before being set. The finished builder goes to
 * ImeLogReporter.sendReport under the same log id used for its stat packet.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.oldsymbol.ImeSboAndSybKeysScrollView
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import proto.AppButtonStatusReport

/**
 * The status providers are functions, not values, so they are only called inside invoke. The
 * report therefore reflects their state when the action runs, not when the object was built.
 * isOpenWithMode takes a slide-mode value and gives back the Long that the slide fields need.
 */
class ReportAppButtonStatusAction(
    private val punctuationSolution2Desc: String,
    private val showTimeInKeyboard: () -> String,
    private val isOpenWithMode: (Int) -> Long,
    private val getToolbarStatus: () -> String,
    private val getVagueInputStatus: () -> String,
    private val getViceKeyboardStatus: () -> String,
    private val getCommonKeyboardStatus: () -> String,
) : suspend (Long) -> Unit {
    /**
     * createdTimeMs is passed into the stat packet, so the report keeps the caller's creation time
     * even if the suspend call runs later.
     */
    override suspend fun invoke(createdTimeMs: Long) {
        val reporter = ImeLogReporter
        // Each switch is read once and converted with toSwitchValue. The SMS field needs both the
        // setting and the permissions. Keyboard height scale is multiplied by 100 and truncated to
        // an Int string, so 1.25 becomes "125" and any fraction below one percent is dropped.
        // Symbol and number key status share one call that differs only by its true/false
        // argument. The slide fields each pass a different SlideMode value to isOpenWithMode.
        val builder = AppButtonStatusReport.newBuilder().setStatPacket(
            reporter.buildStatPacket(
                "wt_stat_app_button_status_report",
                createdTimeMs = createdTimeMs,
            )
        )
            .setKeyboardTypeId(ImeSettingUtil.getKeyboardTypeId().toString())
            .setKeySound(reporter.toSwitchValue(ImeSettingUtil.isKeySoundOn()))
            .setKeyVibrate(reporter.toSwitchValue(ImeSettingUtil.isKeyVibrateOn()))
            .setFuzzyPinyin(reporter.toSwitchValue(ImeSettingUtil.isFuzzyPinyinOn()))
            .setDoublePinyin(reporter.toSwitchValue(ImeSettingUtil.isDoublePinyinOn()))
            .setTraditional(reporter.toSwitchValue(ImeSettingUtil.isTraditionalOn()))
            .setEmojiAssociate(reporter.toSwitchValue(ImeSettingUtil.isEmojiAssociateOn()))
            .setCloudAssociate(reporter.toSwitchValue(ImeSettingUtil.isCloudAssociateOn()))
            .setAutoCapital(reporter.toSwitchValue(ImeSettingUtil.isAutoCapitalOn()))
            .setSpaceSelect(reporter.toSwitchValue(ImeSettingUtil.isSpaceSelectOn()))
            .setSwipeDelete(reporter.toSwitchValue(ImeSettingUtil.isSwipeDeleteOn()))
            .setCandidateFontSize(ImeSettingUtil.getCandidateWordSizeGear())
            .setPunctuationSolution2Desc(punctuationSolution2Desc)
            .setShowTimeInKeyboard(showTimeInKeyboard())
            .setShowNumberRow(reporter.toSwitchValue(ImeSettingUtil.isShowNumberRowOn()))
            .setPopupPreview(reporter.toSwitchValue(ImeSettingUtil.isPopupPreviewOn()))
            .setAutoSpace(reporter.toSwitchValue(ImeSettingUtil.isAutoSpaceOn()))
            .setSlideNumAndSymbolMode(isOpenWithMode(KeyboardPaddingManager.SlideMode.SLIDE_NUM_AND_SYMBOL.value))
            .setSlideOnlyNumMode(isOpenWithMode(KeyboardPaddingManager.SlideMode.SLIDE_ONLY_NUM.value))
            .setSymbolKeysStatus(ImeSboAndSybKeysScrollView.getKeysStatus(true))
            .setNumberKeysStatus(ImeSboAndSybKeysScrollView.getKeysStatus(false))
            .setToolbarStatus(getToolbarStatus())
            .setQuickReply(reporter.toSwitchValue(ImeSettingUtil.isQuickReplyOn()))
            .setClipboard(reporter.toSwitchValue(ImeSettingUtil.isClipboardOn()))
            .setSmartPunctuation(reporter.toSwitchValue(ImeSettingUtil.isSmartPunctuationOn()))
            .setVoiceButton(reporter.toSwitchValue(ImeSettingUtil.isVoiceButtonOn()))
            .setEmojiButton(reporter.toSwitchValue(ImeSettingUtil.isEmojiButtonOn()))
            .setLanguageButton(reporter.toSwitchValue(ImeSettingUtil.isLanguageButtonOn()))
            .setKeyboardHeightScale(
                (ImeSettingUtil.getKeyboardHeightScale() * 100).toInt()
                    .toString()
            )
            .setSkinId(
                ImeSettingUtil.getSkinId()
            )
            .setHandwrite(reporter.toSwitchValue(ImeSettingUtil.isHandwriteOn()))
            .setPersonalDict(reporter.toSwitchValue(ImeSettingUtil.isPersonalDictOn()))
            .setContactsDict(reporter.toSwitchValue(ImeSettingUtil.isContactsDictOn()))
            .setUserDictSync(reporter.toSwitchValue(ImeSettingUtil.isUserDictSyncOn()))
            .setCloudInput(reporter.toSwitchValue(ImeSettingUtil.isCloudInputOn()))
            .setDictSyncStatus(reporter.toSwitchValue(ImeSettingUtil.isUserDictSyncOn()))
            .setVagueInputStatus(getVagueInputStatus())
            .setViceKeyboardStatus(getViceKeyboardStatus())
            .setCommonKeyboardStatus(getCommonKeyboardStatus())
            // the SMS code switch only counts as on while the SMS permissions are granted
            .setSmsCodeFill(reporter.toSwitchValue(ImeSettingUtil.isSmsCodeFillOn() && ImeSmsVerificationCode.hasSmsPermissions()))
            .setHapticPreview(reporter.toSwitchValue(ImeSettingUtil.isHapticPreviewOn()))
            .setExtraInfo(reporter.buildExtraInfo())
        // The id here must stay equal to the one given to buildStatPacket above, so the packet and
        // the send agree.
        ImeLogReporter.sendReport("wt_stat_app_button_status_report", builder)
    }
}

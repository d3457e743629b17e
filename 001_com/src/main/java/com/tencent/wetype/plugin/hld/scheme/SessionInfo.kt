package com.tencent.wetype.plugin.hld.scheme

/**
 * The scheme actions SchemeHandler routes. An action outside this set is reported before it is
 * refused, so unknown schemes sent to the keyboard can be seen.
 */
object SessionInfo {
    private val knownActions = setOf(
        "mainSetting", "keyboardSetting", "voiceInputSetting", "helpAndFeedback", "about", "feedback",
        "permissionAndPrivacySetting", "displaySetting", "rctView", "debug", "abTestInfo", "web",
        "qrScan", "skinTestPage", "rnBundleInfo", "keyboardAppearanceSetting", "fuzzyPinyinSetting",
        "slideInputSetting", "showFeedbackEggsModal", "aiChat", "rnNativeTest", "standaloneMode",
        "rating", "featureInfo", "vibrateVolumeSetting", "plusSetting", "launchFileTransfer",
        "launchFileTransferDirect", "feedbackPreviewImage", "voicePunctuationSetting",
        "navigateKeyboardScene", "voiceShowIconSetting",
    )

    fun getKnownActions(): Set<String> = knownActions
}

/*
 * Top-level helpers that inspect an EditorInfo and the running environment for the input method.
 * The public logging and package-check functions only delegate to private ones at the end of the
 * file. Extension properties decode imeOptions and inputType bit fields, and isImeFeatureEnabled
 * combines a user setting and hardware keyboard state with the same host-app test that
 * isThirdPartyImeAllowed performs. Both log helpers build their text inside a lambda given to
 * WxElroDex.logLazily with the tag "WxIme.WxHldService".
 */
package com.tencent.wetype.plugin.resources

import android.os.SystemClock
import android.text.InputType
import android.view.inputmethod.EditorInfo
import app.log.AppBuildInfo
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex

fun logEditorInfo(info: EditorInfo) {
    printEditorInfo(info)
}

fun logImeOptions(info: EditorInfo) {
    printImeOptions(info)
}

fun isBlockedPackage(packageName: String): Boolean {
    return containsBlockedPackage(packageName)
}

val EditorInfo.imeAction: Int
    get() {
        // Drops the IME_FLAG_ bits and keeps the action: IME_ACTION_SEND (4) with
        // IME_FLAG_NO_EXTRACT_UI (0x10000000) is 0x10000004, and masking with IME_MASK_ACTION
        // (0xff) gives 4.
        return imeOptions and EditorInfo.IME_MASK_ACTION
    }

/** Whether the editor's own action is Send, which the web pages' sendText ends with. */
fun isSendTextSupported(info: EditorInfo): Boolean = info.imeAction == EditorInfo.IME_ACTION_SEND

/**
 * Milliseconds since WxHldService.serviceStartTime, measured on the elapsedRealtime clock, which
 * keeps running in deep sleep.
 */
val serviceRunTime: Long
    get() = SystemClock.elapsedRealtime() - WxHldService.serviceStartTime

val processName: String
    get() {
        // Keeps the text before the first colon, and a name without a colon is returned whole.
        return AppContext2.getContext().packageName.split(":").first();
    }

val EditorInfo.isImeFeatureEnabled: Boolean
    get() {
        // Both groups must hold: the enter-as-send setting or a hardware keyboard must be on, and
        // the build must be an auto-test build or match one of the three ThirdPartyAppDetector
        // cases. The receiver's fields are never read.
        return (ImeSettingUtil.isEnableDefaultEnterActionSend() || HardwareKeyboardManager.isHardwareKeyboardOn()) &&
               (AppBuildInfo.IS_AUTO_TEST ||
                ThirdPartyAppDetector.isWeChatChat() ||
                ThirdPartyAppDetector.supportsSogouExpression() ||
                ThirdPartyAppDetector.isWeWorkChat());
    }

val EditorInfo.isThirdPartyImeAllowed: Boolean
    get() {
        return AppBuildInfo.IS_AUTO_TEST ||
               ThirdPartyAppDetector.isWeChatChat() ||
               ThirdPartyAppDetector.supportsSogouExpression() ||
               ThirdPartyAppDetector.isWeWorkChat();
    }

//EditorInfo.inputType 是用于描述输入框的附加信息的.
//有些用来优化输入模式(mode)，让keyboard呈现出来的内容更加贴合用户的输入习惯
//有些是用来免去按照toggle键的麻烦
val EditorInfo.isMultiLineInput: Boolean
    get() {
        val typeClass = this.inputType and InputType.TYPE_MASK_CLASS
        // Only the text class qualifies, so a number field with a multi-line flag is false.
        // TYPE_CLASS_TEXT (1) plus TYPE_TEXT_FLAG_MULTI_LINE (0x20000) is true, and the IME
        // multi-line flag alone also suffices.
        return typeClass == InputType.TYPE_CLASS_TEXT &&
             (this.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0 ||
               this.inputType and InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE != 0);
    }

val EditorInfo.isNoEnterAction: Boolean
    get() {
        // Infix and binds tighter than ==, so the flag is masked out first and then must be set.
        return this.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION == EditorInfo.IME_FLAG_NO_ENTER_ACTION;
    }

private fun printEditorInfo(info: EditorInfo) {
    WxElroDex.logLazily("WxIme.WxHldService") {
        val typeClass = info.inputType and InputType.TYPE_MASK_CLASS
        val typeFlags = info.inputType and InputType.TYPE_MASK_FLAGS
        val typeVariation = info.inputType and InputType.TYPE_MASK_VARIATION
        // Each set bit adds a "| NAME " label in a fixed order, so CAP_WORDS with MULTI_LINE logs
        // as typeFlags:[| CAP_WORDS | MULTI_LINE ], and no flags give empty brackets.
        val flagsStr: String = StringBuilder().apply {
            if (typeFlags and 0x1000 > 0) append("| CAP_CHARACTERS ")
            if (typeFlags and 0x2000 > 0) append("| CAP_WORDS ")
            if (typeFlags and 0x8000 > 0) append("| AUTO_CORRECT ")
            if (typeFlags and 0x20000 > 0) append("| MULTI_LINE ")
            if (typeFlags and 0x40000 > 0) append("| IME_MULTI_LINE ")
            if (typeFlags and 0x80000 > 0) append("| NO_SUGGESTIONS ")
            if (typeFlags and 0x100000 > 0) append("| ENABLE_TEXT_CONVERSION_SUGGESTIONS ")
        }.toString()
        val tvStr: String = StringBuilder().apply {
            if (typeVariation and 0x10 > 0) append("| URI ")
            if (typeVariation and 0x20 > 0) append("| EMAIL_ADDRESS ")
            if (typeVariation and 0x30 > 0) append("| EMAIL_SUBJECT ")
            if (typeVariation and 0x40 > 0) append("| SHORT_MESSAGE ")
            if (typeVariation and 0x50 > 0) append("| LONG_MESSAGE ")
            if (typeVariation and 0x60 > 0) append("| PERSON_NAME ")
            if (typeVariation and 0x70 > 0) append("| POSTAL_ADDRESS ")
            if (typeVariation and 0x80 > 0) append("| PASSWORD ")
            if (typeVariation and 0x90 > 0) append("| VISIBLE_PASSWORD ")
            if (typeVariation and 0xa0 > 0) append("| WEB_EDIT_TEXT ")
            if (typeVariation and 0xb0 > 0) append("| FILTER ")
            if (typeVariation and 0xc0 > 0) append("| PHONETIC ")
            if (typeVariation and 0xd0 > 0) append("| WEB_EMAIL_ADDRESS ")
            if (typeVariation and 0xe0 > 0) append("| WEB_PASSWORD ")
        }.toString()
        "typeClass: [$typeClass], typeFlags:[$flagsStr], typeVariation:[$tvStr]"
    }
}

private fun printImeOptions(info: EditorInfo) {
    WxElroDex.logLazily("WxIme.WxHldService") {
        val options = info.imeOptions
        // Uses the same labelling as printEditorInfo, applied to the raw imeOptions, and the
        // action value itself is not printed.
        val flagsStr = StringBuilder().apply {
            if (options and EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING > 0) append("| NO_PERSONALIZED_LEARNING ")
            if (options and EditorInfo.IME_FLAG_NO_FULLSCREEN > 0) append("| NO_FULLSCREEN ")
            if (options and EditorInfo.IME_FLAG_NAVIGATE_PREVIOUS > 0) append("| NAVIGATE_PREVIOUS ")
            if (options and EditorInfo.IME_FLAG_NAVIGATE_NEXT > 0) append("| NAVIGATE_NEXT ")
            if (options and EditorInfo.IME_FLAG_NO_EXTRACT_UI > 0) append("| NO_EXTRACT_UI ")
            if (options and EditorInfo.IME_FLAG_NO_ACCESSORY_ACTION > 0) append("| NO_ACCESSORY_ACTION ")
            if (options and EditorInfo.IME_FLAG_NO_ENTER_ACTION > 0) append("| NO_ENTER_ACTION ")
        }.toString()
        "imeFlags:[$flagsStr]"
    }
}

// 检查包名是否在黑名单中
private fun containsBlockedPackage(packageName: String): Boolean {
    // The list is rebuilt on every call and matched by exact, case-sensitive string equality.
    val blackList: Array<String> = arrayOf("com.baidu.baidutranslate")
    return blackList.contains(packageName)
}

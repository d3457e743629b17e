/*
 * Saves and reads the language chosen for translate-while-typing in the key-value store, and turns
 * language mode ints into display names, report values and LanguageInfo objects. Reads go through
 * getNewLanguageMode, which uses the new key and falls back to the legacy direction key converted
 * by getLanguageMode. setTranslatingLanguageMode writes the new key only when the value changes.
 * After a change it starts a retranslation on the manager's scope, updates the candidate view's
 * status text on the main thread, and reports the old and new language names. Top-level extensions
 * map mode ints to report enums and map protobuf or enum language entries to LanguageInfo.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import android.os.Looper
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.beltalio.TranslateInputLanguage
import app.log.Logger2
import com.tencent.wetype.pb.Translation
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import ime.storage.ImeKvStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LanguageModeStore {
/**
 * The getter needs its own JVM name because its default name, getNewLanguageMode, would clash with
 * the function of that name below.
 */
@get:JvmName("newLanguageModeValue")
val newLanguageMode: Int
    get() = getNewLanguageMode()

fun toLanguageInfo(language: TranslationLanguage): LanguageInfo = language.toLanguageInfo()

fun getLanguageMode(): Int {
    // If the legacy key was never written, the default is Chinese-to-English. Any stored direction
    // outside the three listed also maps to the Chinese-English mode.
    val languageMode = ImeKvStore.getInt("ime_translating_language_mode", TranslationDirection.CHINESE_TO_ENGLISH.value)
    return when (languageMode) {
        TranslationDirection.CHINESE_TO_ENGLISH.value -> TranslationLanguage.LANGUAGE_CHINESE_ENGLISH_MODE.value
        TranslationDirection.CHINESE_TO_JAPANESE.value -> TranslationLanguage.LANGUAGE_JAPANESE_MODE.value
        TranslationDirection.CHINESE_TO_KOREAN.value -> TranslationLanguage.LANGUAGE_KOREAN_MODE.value
        else -> TranslationLanguage.LANGUAGE_CHINESE_ENGLISH_MODE.value
    }
}

/**
 * The name is resolved in three steps: first the manager's supported list, matched by id, then the
 * localName of the TranslationLanguage entry with that value, then a fixed Chinese-English label.
 */
fun getLanguageName(languageMode: Int): String {
    TranslatingWhileWritingManager.getSupportLanguageList().forEach {
        if (languageMode == it.id) {
            return it.name
        }
    }
    Logger2.w(TranslatingWhileWritingManager.TAG, "supportTranslatingLanguageList can not find: $languageMode")

    val language = TranslationLanguage.values().find { it.value == languageMode }
    return language?.localName ?: "中英互译"
}

/** 指定翻译中语种 */
fun getNewLanguageMode(): Int {
    // 老逻辑没有选中语种时设置默认语种：中英互译
    return ImeKvStore.getInt("ime_translating_language_mode_new", getLanguageMode())
}

/** 设置语种 */
fun setTranslatingLanguageMode(languageMode: Int) {
    // When the new key is unset, the old value defaults to the manager's current language id. On a
    // first write, choosing the language already in use therefore changes nothing and reports
    // nothing.
    val oldLanguage = ImeKvStore.getInt("ime_translating_language_mode_new", TranslatingWhileWritingManager.currentLanguage.id)
    Logger2.i(TranslatingWhileWritingManager.TAG, "set translatingLanguageMode from $oldLanguage to $languageMode")
    if (oldLanguage != languageMode) {
        ImeKvStore.putInt(null, "ime_translating_language_mode_new", languageMode)
        // Retranslation runs asynchronously on the manager's scope, so this method returns before
        // it finishes.
        TranslatingWhileWritingManager.managerScope.launch {
            TranslatingWhileWritingManager.retranslateIfNeeded()
        }
        // 已在主线程时直接执行
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED) {
            TranslatingWhileWritingManager.translatingCandidateView?.run {
                setStatusText(getLanguageName(languageMode))
            }
        }

        // The report payload joins the two display names with a colon, for example
        // "oldName:newName". A mode that appears in neither lookup is reported under the fixed
        // Chinese-English label.
        ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_choose_language, SceneType.scene_keyboard_translate_panel,"${getLanguageName(oldLanguage)}:${getLanguageName(languageMode)}")
    }
}
}

/**
 * The Chinese-English mode maps to the "default" report value. Any int not listed maps to the
 * setting-invalid value, not to an exception.
 */
fun Int.toTranslateInputLanguageRes(): TranslateInputLanguage {
    val language = this
    return when (language) {
        TranslationLanguage.LANGUAGE_CHINESE_MODE.value -> TranslateInputLanguage.translate_input_language_new_chinese
        TranslationLanguage.LANGUAGE_ENGLISH_MODE.value -> TranslateInputLanguage.translate_input_language_new_english
        TranslationLanguage.LANGUAGE_KOREAN_MODE.value -> TranslateInputLanguage.translate_input_language_new_korean
        TranslationLanguage.LANGUAGE_JAPANESE_MODE.value -> TranslateInputLanguage.translate_input_language_new_japanese
        TranslationLanguage.LANGUAGE_VIETNAMESE_MODE.value -> TranslateInputLanguage.translate_input_language_new_vietnamese
        TranslationLanguage.LANGUAGE_ARABIC_MODE.value -> TranslateInputLanguage.translate_input_language_new_arabic
        TranslationLanguage.LANGUAGE_THAI_MODE.value -> TranslateInputLanguage.translate_input_language_new_thai
        TranslationLanguage.LANGUAGE_SPANISH_MODE.value -> TranslateInputLanguage.translate_input_language_new_spanish
        TranslationLanguage.LANGUAGE_GERMAN_MODE.value -> TranslateInputLanguage.translate_input_language_new_german
        TranslationLanguage.LANGUAGE_MALAY_MODE.value -> TranslateInputLanguage.translate_input_language_new_malay
        TranslationLanguage.LANGUAGE_ITALIAN_MODE.value -> TranslateInputLanguage.translate_input_language_new_italian
        TranslationLanguage.LANGUAGE_PORTUGUESE_MODE.value -> TranslateInputLanguage.translate_input_language_new_portuguese
        TranslationLanguage.LANGUAGE_INDONESIAN_MODE.value -> TranslateInputLanguage.translate_input_language_new_indonesian
        TranslationLanguage.LANGUAGE_RUSSIAN_MODE.value -> TranslateInputLanguage.translate_input_language_new_russian
        TranslationLanguage.LANGUAGE_TURKISH_MODE.value -> TranslateInputLanguage.translate_input_language_new_turkish
        TranslationLanguage.LANGUAGE_FRENCH_MODE.value -> TranslateInputLanguage.translate_input_language_new_french
        TranslationLanguage.LANGUAGE_CHINESE_ENGLISH_MODE.value -> TranslateInputLanguage.translate_input_language_new_default
        else -> TranslateInputLanguage.translate_input_language_setting_invalid
    }
}

/**
 * Each protobuf entry becomes a LanguageInfo holding its id and cnName, in the same order as
 * langInfoList.
 */
fun Translation.TranslateSupportLang.toSupportLanguageList(): List<LanguageInfo> {
    return this.langInfoList.map {
        LanguageInfo(it.id, it.cnName)
    }
}

/**
 * The enum's value becomes the id and its localName becomes the name, so these ids can be compared
 * with ids from the server list.
 */
fun TranslationLanguage.toLanguageInfo(): LanguageInfo {
    return LanguageInfo(this.value, this.localName)
}

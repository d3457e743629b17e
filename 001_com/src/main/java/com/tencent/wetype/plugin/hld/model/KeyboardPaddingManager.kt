package com.tencent.wetype.plugin.hld.model

import android.content.ComponentName
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.utils.ApngCache.CandidateIcon
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import kotlin.math.roundToInt

/**
 * The keyboard's default sizes and padding keys, and the small fixed tables around them: the app's
 * IME component, slide modes, voice punctuation modes, page addresses and symbol lists.
 */
object KeyboardPaddingManager {

    private const val SERVICE_CLASS = "com.tencent.wetype.plugin.resources.WxHldService"

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    private val isLandscape: Boolean
        get() = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Set at start-up; the app's own package. */
    var packageName: String = ""

    private var shortServiceComponent: String = ""
    private var fullServiceComponent: String = ""

    /**
     * The IME id of the keyboard service, as the system writes it, in short and in full form.
     */
    fun updateServiceComponents() {
        val component = ComponentName(packageName, SERVICE_CLASS)
        shortServiceComponent = component.flattenToShortString()
        fullServiceComponent = component.flattenToString()
    }

    fun getShortServiceComponent(): String = shortServiceComponent

    fun getFullServiceComponent(): String = fullServiceComponent

    /**
     * The store key of a keyboard's padding: "ime_keyboard_padding", "_land" in landscape, then
     * the handwriting suffix; the landscape nine-key find-word keyboard has its own key.
     */
    fun getKeyboardPaddingKey(keyboardType: KeyboardType? = null, isLandscape: Boolean = this.isLandscape): String {
        if (isLandscape && keyboardType == KeyboardType.HandwriteFindWordT9) {
            return "ime_keyboard_padding_t9_landscape"
        }
        val suffix = when (keyboardType) {
            KeyboardType.HandWrite -> "_handwrite"
            KeyboardType.HandWriteFullScreen -> "_handwrite_fullscreen"
            else -> ""
        }
        return "ime_keyboard_padding" + (if (isLandscape) "_land" else "") + suffix
    }

    /**
     * Height in px of the pending-input line shown above the candidates.
     */
    fun getViewHeight(): Int = (DefaultSize.pendingInputHeightDp() * density).roundToInt()

    /**
     * Pending input goes on screen only in the all-scenes mode.
     */
    fun isPendingInputSupported(): Boolean = ImePendingInputMgr.isPendingInputToScreenAllSceneMode()

    /**
     * Swipe-up input: what a key gives when swiped up. The value is stored in the settings; the
     * setting index is its position in the settings list (none, numbers, numbers and symbols).
     */
    enum class SlideMode(val value: Int) {
        SLIDE_NONE(0),
        SLIDE_ONLY_NUM(1),
        SLIDE_NUM_AND_SYMBOL(2);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): SlideMode = values().firstOrNull { it.value == value } ?: SLIDE_NONE

            @JvmStatic
            fun fromSettingIndex(index: Int): SlideMode = values().getOrNull(index) ?: SLIDE_NONE

            @JvmStatic
            fun toSettingIndex(value: Int): Int = fromValue(value).ordinal

            /** The settings page's index of a stored mode value; unknown values give none's. */
            @JvmStatic
            fun fromKey(value: Int): Int = toSettingIndex(value)

            /** The mode of a settings page index, to store. */
            @JvmStatic
            fun toKey(index: Int): SlideMode = fromSettingIndex(index)
        }
    }

    /**
     * Where the custom emoji panel was opened from.
     */
    enum class EmojiCustomPanelSource(val value: Int) {
        UNKNOWN(0),
        EMOJI_CUSTOM_PANEL_SOURCE_WITH_ENTER_BUTTON_CLICK(1),
    }

    object PanelTypeChecker {
        /** Sticker groups are named "sticker" or "sticker_…". */
        fun isStickerType(typeName: String): Boolean = typeName == "sticker" || typeName.startsWith("sticker_")
    }

    /**
     * The candidate icons for an icon id: sentiments 0-7 of sticker suggestions, and 10001-10009
     * for recommendations; the second of the pair is the dark icon, when there is one.
     */
    object PanelEntryMapper {
        fun getIconKeyPair(iconId: Int): Pair<String, String?> {
            return when (iconId) {
                1 -> Pair(CandidateIcon.STICKER_HAPPY.value, null)
                2 -> Pair(CandidateIcon.STICKER_LOVE.value, CandidateIcon.STICKER_LOVE_DARK.value)
                3 -> Pair(CandidateIcon.STICKER_SAD.value, null)
                4 -> Pair(CandidateIcon.STICKER_ANGRY.value, null)
                5 -> Pair(CandidateIcon.STICKER_ZAN.value, null)
                6 -> Pair(CandidateIcon.STICKER_DRAGON.value, CandidateIcon.STICKER_DRAGON_DARK.value)
                7 -> Pair(CandidateIcon.STICKER_NEW_YEAR_ROBBINS.value, CandidateIcon.STICKER_NEW_YEAR_ROBBINS_DARK.value)
                10001 -> Pair(CandidateIcon.SMART_BOOK.value, null)
                10002 -> Pair(CandidateIcon.SMART_MOVIE.value, null)
                10003 -> Pair(CandidateIcon.SMART_MUSIC.value, null)
                10004 -> Pair(CandidateIcon.SMART_BAIKE.value, null)
                10005 -> Pair(CandidateIcon.SMART_STOCK.value, null)
                10006 -> Pair(CandidateIcon.SMART_WEAPP.value, null)
                10007 -> Pair(CandidateIcon.SMART_FINDER.value, null)
                10008 -> Pair(CandidateIcon.SMART_GZH.value, CandidateIcon.SMART_GZH_DARK.value)
                10009 -> Pair(CandidateIcon.SMART_HOT.value, null)
                else -> Pair(CandidateIcon.STICKER_OTHER.value, null)
            }
        }
    }

    /**
     * Where typed text goes: 3 straight into the app's field as pending input, 1 the candidate bar.
     */
    object TextSpaceStateChecker {
        fun getTextSpaceState(): Int = if (ImePendingInputMgr.isPendingInputToScreen()) 3 else 1
    }

    object TextSpace {
        fun getTextSpaceState(): Int = TextSpaceStateChecker.getTextSpaceState()
    }

    object ConfigPathProvider {
        /** The engine's dictionaries and configuration in the app assets. */
        fun getConfigDir(): String = "wxhld/config/"

        val swbdConfigFile: String
            get() = getConfigDir() + "swbd.conf"
    }

    object BuildVersionProvider {
        /** Changes with every build of the app, so bundled dictionaries are reloaded. */
        val buildVersion: String
            get() = "${AppBuildInfo.versionName}.${AppBuildInfo.buildNumber}"
    }

    /**
     * Voice input punctuation: 4 automatic, 1 none, 3 spaces instead; the index is the setting's
     * position in that order.
     */
    object PunctuationModeHelper {
        private val modes = intArrayOf(4, 1, 3)
        private val keys = arrayOf("auto", "none", "space")

        fun getPunctuationMode(mode: Int): Int = modes.indexOf(mode).coerceAtLeast(0)

        fun mapPunctuationMode(mode: Int): Int = getPunctuationMode(mode)

        fun applyPunctuationMode(index: Int) {
            ImeSettingUtil.setVoiceInputPunctuation(modes.getOrElse(index) { modes[0] })
        }

        fun getPunctuationKey(mode: Int): String = keys[getPunctuationMode(mode)]
    }

    /**
     * How long the voice icon stays in the keyboard: index 0 for 30 s, 2 always, 1 for ten minutes.
     */
    object SentinelValueChecker {
        fun getSentinelState(showTimeMs: Long): Int = when (showTimeMs) {
            30000L -> 0
            -1L -> 2
            else -> 1
        }
    }

    object VoiceIconShowTimeInKeyboard {
        fun getSentinelState(showTimeMs: Long): Int = SentinelValueChecker.getSentinelState(showTimeMs)
    }

    object PaddingRatioConfig {
        /** Scale of the keys' touch padding, set from the feature config. */
        @Volatile
        var paddingRatio: Float = 1f
    }

    /**
     * The candidate type word: the list type in the low byte, modifier flags in the high byte.
     */
    object ModifierFlags {
        fun getLowByte(value: Int): Int = value and 0xFF
        fun getHighByte(value: Int): Int = value and 0xFF00
        fun hasFlag0x200(flags: Int): Boolean = flags and 0x200 != 0
    }

    object TypeBytes {
        fun getLowByte(value: Int): Int = ModifierFlags.getLowByte(value)
        fun getHighByte(value: Int): Int = ModifierFlags.getHighByte(value)
    }

    object SpanCalculator {
        /**
         * Where a cloud word goes among the local words: second, after any custom phrases, one
         * further for a long first word or a padded (kaomoji) one.
         */
        fun calculateSpan(
            isUsePaddingSpan: Boolean,
            firstWordLength: Int,
            hasHotWord: Boolean,
            hotWordCount: Int,
            candidateKind: Int?,
        ): Int {
            var index = 1
            if (hasHotWord && hotWordCount > 0) index += hotWordCount
            else if (candidateKind == CandidateWithExtra.KIND_USER_HOT_WORD) index += 1
            if (isUsePaddingSpan || firstWordLength > 4) index += 1
            return index
        }
    }

    object PunctuationLists {
        val mathSymbols = listOf("+", "-", "×", "÷", "=", "%", "‰", "°", "√", "π", "∞", "≈", "≠", "≤", "≥", "±")
        val mixedSymbols = listOf("@", "#", "&", "*", "_", "~", "^", "|", "\\", "/", "$", "¥", "€", "£")
        val mathOperators = listOf("+", "-", "*", "/", "=", "<", ">", "(", ")", "%", ".")
        val bracketAndSymbols = listOf("()", "（）", "[]", "【】", "{}", "《》", "<>", "「」", "“”", "‘’")
        val chineseSentenceEndPunctuation = listOf("。", "？", "！", "…")
        val commaLikePunctuation = listOf("，", "、", "；", "：")
    }

    /**
     * Symbol completion types: 2 a bracket pair and 3 a quote pair need their closing symbol.
     */
    object CompletionTypes {
        fun requiresEndSymbol(type: Int): Boolean = type == 2 || type == 3
    }

    object KeyboardTypeValidator {
        fun isValidKeyboardType(value: Int): Boolean = KeyboardType.fromValue(value) != null
    }

    /**
     * Default sizes in dp, before the user resizes the keyboard.
     */
    object DefaultSize {
        fun keyboardWidthDp(keyboardType: KeyboardType?, isLandscape: Boolean): Double =
            if (isLandscape) 640.0 else 360.0

        fun keyboardHeightDp(keyboardType: KeyboardType?, isLandscape: Boolean = false): Double = when {
            keyboardType == KeyboardType.HandWriteFullScreen -> if (isLandscape) 240.0 else 320.0
            isLandscape -> 180.0
            else -> 240.0
        }

        /**
         * Bottom padding in px; a custom one the user set wins. None in landscape.
         */
        fun bottomPadding(keyboardType: KeyboardType?, customBottom: Int? = null, isLandscape: Boolean = false): Int {
            if (customBottom != null) return customBottom
            if (isLandscape) return 0
            return (8 * density).roundToInt()
        }

        fun middleSpace(keyboardType: KeyboardType?): Double = 8.0
        fun sidePadding(keyboardType: KeyboardType?): Double = 4.0
        fun singleHandLeftPadding(keyboardType: KeyboardType?): Double = 64.0
        fun singleHandRightPadding(keyboardType: KeyboardType?): Double = 64.0
        fun doubleHandPadding(keyboardType: KeyboardType?): Double = 0.0
        fun pendingInputHeightDp(): Double = 32.0
    }

    /**
     * Design sizes the layout is scaled from, in dp unless noted.
     */
    object KeyboardLayoutMetrics {
        /** Prefix of per-keyboard cache keys. */
        fun getLayoutKeyPrefix(keyboardType: KeyboardType?): String = "${keyboardType?.value ?: -1}_"

        fun getDefaultWidth(keyboardType: KeyboardType?): Double = DefaultSize.keyboardWidthDp(keyboardType, false)
        fun getReferenceWidth(keyboardType: KeyboardType?): Double = getDefaultWidth(keyboardType)
        fun getDefaultHeight(keyboardType: KeyboardType?): Double = DefaultSize.keyboardHeightDp(keyboardType)

        /** The design width in px at 3x, less the side paddings. */
        fun getDesignWidth(keyboardType: KeyboardType?): Double =
            (getDefaultWidth(keyboardType) - 2 * DefaultSize.sidePadding(keyboardType)) * 3

        /** Height above the keys that belongs to the keyboard, such as the toolbar line. */
        fun getExtraHeight(keyboardType: KeyboardType?): Double = 20.0
        fun getMaxHeight(keyboardType: KeyboardType?): Double = 90.0
        fun getMinHeight(keyboardType: KeyboardType?): Double = 180.0
        fun getMaxWidth(keyboardType: KeyboardType?): Double = 300.0
        fun getMinWidth(keyboardType: KeyboardType?): Double = 200.0
        fun getMinMiddleSpace(keyboardType: KeyboardType?): Double = DefaultSize.middleSpace(keyboardType) * 5
        fun getMaxMiddleSpace(keyboardType: KeyboardType?): Double = getMinMiddleSpace(keyboardType)
        fun getConstraintSplitMaxWidth(keyboardType: KeyboardType?): Double = 280.0
        fun getConstraintSplitMinWidth(keyboardType: KeyboardType?): Double = 180.0

        /** Keyboard and candidate bar together, the floating keyboard's base height. */
        val combinedHeightRatio: Double = 284.0

        /** Portrait keyboard height in px at 3x the padding scale is measured against. */
        fun getPortraitPaddingBase(): Double = 700.0

        fun getKeyboardBottomPadding(): Int = DefaultSize.bottomPadding(null)

        /** Bottom padding in px for an adaptive height level, 4 dp a level. */
        fun getKeyHeightForMode(level: Int): Int = (level * 4 * density).roundToInt()

        /** The smallest height a migrated keyboard rect may have. */
        fun getEmojiKeyboardHeight(keyboardType: Enum<*>, fullScreen: Boolean): Double =
            if (fullScreen) 300.0 else getMinHeight(null)

        /** The largest height a migrated keyboard rect may have. */
        fun getCompactKeyboardHeight(keyboardType: Enum<*>, fullScreen: Boolean): Double =
            if (fullScreen) 600.0 else 360.0
    }

    object WebUrlProvider {
        private const val ARTICLE_BASE = "https://download.example/page/article/index/"

        val article3Url: String = ARTICLE_BASE + "3.html"
        val article4Url: String = ARTICLE_BASE + "4.html"
        val article27Url: String = ARTICLE_BASE + "27.html"
        val icpRecordUrl: String = "https://beian.example/"
        val helpUrl: String = "https://ime.example/web/help"

        /**
         * Adds the app's language and the dark-mode flag to a page address; null stays empty.
         */
        fun appendUrlParams(url: String?): String {
            if (url.isNullOrEmpty()) return ""
            val dark = (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            return Uri.parse(url).buildUpon()
                .appendQueryParameter("lang", Resources.getSystem().configuration.locales[0].toLanguageTag())
                .appendQueryParameter("dark", if (dark) "1" else "0")
                .build().toString()
        }
    }
}

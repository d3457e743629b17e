package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.TextView
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.EditorInfoUtils
import com.tencent.wetype.plugin.resources.ImeEmptyEventListener
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.ImeStrikeTextView
import com.tencent.wetype.plugin.hld.coroutine.ImeCoroutineScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType2
import com.tencent.wetype.plugin.hld.model.EditModeModel
import com.tencent.wetype.plugin.hld.model.KeyboardModel
import com.tencent.wetype.plugin.hld.model.Section
import com.tencent.wetype.plugin.hld.model.SettingsModel
import com.tencent.wetype.plugin.hld.sticker.customemoji.CustomEmojiEditModel
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyHost
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingModel
import com.tencent.wetype.plugin.hld.voice.VoiceInputModel
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import platform.AppContextHelper
import platform.Logger
import session.InputSession

@SuppressLint("StaticFieldLeak")
object CandidateSettings : ImeEmptyEventListener(), ViewMarker {
    private var isAdjusting = false
    private var lastRefreshTime = 0L
    private var refreshJob: Job? = null
    private var keyboardState = 0
    private var candidateCount: Int
    private var screenWidth = 0
    private var screenHeight = 0
    private var adjustingKeyboardState: Section? = null
    private val TAG: String
    private val candidateCountState: MutableStateFlow<Int>
    private val layoutStateFlow: MutableStateFlow<LayoutState>
    private val layoutState: StateFlow<LayoutState>
    private var currentKeyboardType: LayoutState
    private val scaleFlow: MutableStateFlow<Float>
    private val scaleState: StateFlow<Float>
    private val visible: StateFlow<Boolean>
    private var cachedRatio: Float
    private val cachedEntries: List<CachedEntry>
    private val cachedValues: List<CachedValue>
    private val cacheItems: List<CacheItem>
    private val cachedMetrics: List<CachedMetric>
    private val screenSizeCaches: List<ConstraintSplitMaxWidthMap>
    private val sizeScaleSupplier: ScaleSupplier
    private val primaryRatio: RatioProvider
    private val secondaryRatio: RatioProvider
    private val primaryDimension: DimensionProvider
    private val secondaryDimension: DimensionProvider
    private val tertiaryDimension: DimensionProvider
    private val quaternaryDimension: DimensionProvider
    private val primarySetting: Setting
    private val secondarySetting: Setting
    private val tertiarySetting: Setting
    private val primaryMetric: Metric
    private val secondaryMetric: Metric
    private val tertiaryMetric: Metric

    private interface RatioProvider {
        fun get(keyboardType: KeyboardType2?): Double
    }

    private interface IndexedRatioProvider {
        fun get(index: Int, keyboardType: KeyboardType2?): Double
    }

    private interface SizedRatioProvider {
        fun get(first: Int, second: Int, keyboardType: KeyboardType2?, flag: Boolean): Double
    }

    private interface FlaggedRatioProvider {
        fun get(index: Int, flag: Boolean, keyboardType: KeyboardType2?): Double
    }

    private interface DimensionProvider {
        fun get(keyboardType: KeyboardType2?): Int
    }

    private class ScreenSizeCache : ConstraintSplitMaxWidthMap() {
        /**
         * Always available, so the cached size is read straight from the display metrics, in
         * pixels.
         */
        override fun isAvailable(): Boolean = true

        override fun computeValue(): Pair<Int, Int> {
            val displayMetrics: DisplayMetrics = AppContextHelper.getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    private fun getScaleValue(): Float = scaleState.value

    // Refreshes at most once every ten minutes
    private fun refreshEnvIfNeeded() {
        // The stamp is set before the job starts, so calls within the next ten minutes launch
        // nothing, even if this job fails or is still running.
        if (ServerClock.elapsedSince(lastRefreshTime) > 10 * 60 * 1000L) {
            lastRefreshTime = ServerClock.now()
            // Runs off the main thread. Each launch replaces the stored job reference without
            // cancelling the earlier one.
            refreshJob = ImeCoroutineScopes.scope().launch(Dispatchers.Default) {
                ImeKeyboardEnvHolder.detectEnvInternal()
                ImeKeyboardHintUtilsV2.Companion.fetchTongueEligibilityInternal()
            }
        }
    }

    private fun applyStrikeTextSize(view: ImeStrikeTextView?, size: Int, scale: Double) {
        // A null view is ignored. The size is multiplied without rounding, so 16 × 1.5 gives 24.0.
        view?.setStrikeTextSize(0, (size * scale).toFloat())
    }

    // Style of the enter key when it acts as "send"
    private fun getSendKeyStyle(): Int {
        // 1 is the default style. Target apps get 2 unless the primary enter style is on or the
        // emoji keyboard is showing. Other hosts get 3, unless a third-party host reports
        // actionable surrounding text, which keeps 1.
        var style = 1
        if (WxElroDex.isTargetApp(true, true)) {
            if (!SettingsModel.usePrimaryEnterStyle() && !KeyboardModel.isCurrentKeyboard(KeyboardType2.Emoji)) {
                style = 2
            }
        } else {
            if (ThirdPartyHost.isEnabled()) {
                val aroundText = WxHldService.callbackProxy?.getAroundText()
                if (aroundText != null && aroundText.isActionable()) {
                    return style
                }
            }
            style = 3
        }
        return style
    }

    // Picks the enter key label and style for the current input state
    private fun resolveEnterKey(
        actionStyle: Int,
        label: String,
        context: Context?,
        overrideEnter: Boolean,
        sendOnEnter: Boolean,
        useEditorAction: Boolean,
        session: InputSession?,
        keyId: Int,
        extra: Boolean
    ): Pair<Triple<String, String, Boolean>, Int> {
        // Defaults are an empty label and style 2. Any branch whose string lookup fails because
        // the context is null leaves the label empty.
        var text = ""
        var style = 2
        var resText: String? = null
        // Branch order sets precedence: edit mode, then custom emoji editing, then unfinished
        // voice input, then the caller's own label, then send or newline.
        if (EditModeModel.isEditing()) {
            if (EditModeModel.isConfirmEnabled()) {
                if (SettingsModel.usePrimaryEnterStyle()) {
                    style = 1
                }
            } else {
                // A disabled confirm always gives style 3, whatever the enter style setting is.
                style = 3
            }
            resText = context?.resources?.getString(R.string.key_action_finish)
            if (resText != null) {
                text = resText
            }
        } else if (CustomEmojiEditModel.isEditing()) {
            if (CustomEmojiEditModel.isConfirmEnabled()) {
                if (SettingsModel.usePrimaryEnterStyle()) {
                    style = 1
                }
            } else {
                style = 3
            }
            resText = context?.resources?.getString(R.string.key_action_finish)
            if (resText != null) {
                text = resText
            }
        } else if (VoiceInputModel.isActive() && !VoiceInputModel.isFinished()) {
            // Style stays at the default 2 while voice input is unfinished.
            resText = context?.resources?.getString(R.string.confirm)
            if (resText != null) {
                text = resText
            }
        } else if (!overrideEnter) {
            text = label
            if (useEditorAction) {
                val (editorStyle, editorLabel) = resolveEditorAction(session, actionStyle, label, context)
                style = editorStyle
                text = editorLabel
            } else {
                style = actionStyle
            }
        } else {
            // Only the send case takes its style from the host. A newline label keeps style 2.
            if (sendOnEnter) {
                style = getSendKeyStyle()
            }
            resText = if (sendOnEnter) {
                context?.resources?.getString(R.string.key_action_send)
            } else {
                context?.resources?.getString(R.string.newline)
            }
            if (resText != null) {
                text = resText
            }
        }
        // The first element is the label before adjustment and the second is the adjusted label,
        // so callers can tell them apart.
        val (finalStyle, finalLabel) = adjustEnterKey(keyId, text, context, style)
        return Pair(Triple(text, finalLabel, extra), finalStyle)
    }

    /**
     * The cached field mirrors the flow, so an unchanged count neither emits nor writes.
     */
    private fun setCandidateCount(count: Int) {
        if (count != candidateCount) {
            candidateCountState.value = count
            candidateCount = count
        }
    }

    private fun setLayoutState(state: LayoutState) {
        // The comparison is by identity, so an equal but separate instance still replaces the
        // cached one.
        if (state !== currentKeyboardType) {
            layoutStateFlow.value = state
            currentKeyboardType = state
        }
    }

    private fun setScale(value: Float) {
        // Logs only when the scale actually changes.
        if (value != cachedRatio) {
            scaleFlow.value = value
            WxElroDex.logLazy(TAG) { "setScale: $value" }
            cachedRatio = value
        }
    }

    // Maps the editor's IME action to the enter key style and label
    private fun resolveEditorAction(session: InputSession?, style: Int, label: String, context: Context?): Pair<Int, String> {
        var resultStyle = style
        var resultLabel = label
        val info = session?.getEditorInfo(TranslatingWhileWritingModel.isActive())
        // With no editor info, action 1 is used, which falls through to the default branch.
        val action = if (info != null) EditorInfoUtils.getActionType(info) else 1
        when (action) {
            2 -> {
                // A null context gives an empty label rather than null.
                resultLabel = context?.resources?.getString(R.string.key_action_go) ?: ""
                resultStyle = 3
            }
            3 -> {
                resultLabel = context?.resources?.getString(R.string.key_action_search) ?: ""
                resultStyle = 3
            }
            4 -> {
                resultStyle = getSendKeyStyle()
                resultLabel = context?.resources?.getString(R.string.key_action_send) ?: ""
            }
            5 -> {
                resultLabel = context?.resources?.getString(R.string.key_action_next) ?: ""
                resultStyle = 3
            }
            6 -> {
                resultLabel = context?.resources?.getString(R.string.key_action_finish) ?: ""
                resultStyle = 3
            }
            7 -> {
                resultLabel = context?.resources?.getString(R.string.key_action_previous) ?: ""
                resultStyle = 3
            }
            else -> if (KeyboardModel.isCurrentKeyboard(KeyboardType2.PureNumber)) {
                resultLabel = context?.resources?.getString(R.string.key_action_finish) ?: ""
                resultStyle = 3
            }
        }
        return Pair(resultStyle, resultLabel)
    }

    fun getAppScreenWidthBySystem(context: Context, bySystem: Boolean): Int {
        if (bySystem) {
            // A reported width of 0 falls back to 1080, as does every call with bySystem false.
            val manager = context.getSystemService("window") as WindowManager
            val point = Point()
            manager.defaultDisplay.getSize(point)
            val width = point.x
            if (width == 0) {
                return 1080
            }
            Logger.info(TAG, "getAppScreenWidthBySystem: $width, {${point.x}, ${point.y}}")
            return width
        }
        return 1080
    }

    fun getAdjustedPaddingLeft(keyboardType: KeyboardType2?): Float {
        // The scaled base padding is truncated before it is subtracted. For example, padding 40
        // minus (0.9 × 20 = 18) gives 22.0.
        return getKeyboardPadding(keyboardType).paddingLeft.toFloat() -
            (getKeyboardScale(keyboardType) * getBasePadding(keyboardType)).toInt()
    }

    /**
     * Rounds half up. For example, 10 × 1.25 = 12.5 becomes 13.
     */
    fun scaleSize(size: Int): Int = (size * getSizeScale()).roundToInt()

    fun applyTextSize(view: TextView?, size: Int, useKeyboardScale: Boolean) {
        // With keyboard scaling, the text scale and keyboard scale multiply. For example, 1.1 ×
        // 0.9 = 0.99. Otherwise only the size scale applies.
        applyScaledTextSize(view, size, if (useKeyboardScale) getTextScale() * getKeyboardScale() else getSizeScale())
    }

    fun getSizeScale(): Double = sizeScaleSupplier.get()

    fun updateAdjustingKeyboardPadding(
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int,
        adjustingPadding: Int
    ) {
        // The first call creates the section, and later calls update it in place.
        val current = adjustingKeyboardState
        if (current == null) {
            val section = Section()
            section.paddingLeft = paddingLeft
            section.setPaddingTop(paddingTop)
            section.setPaddingRight(paddingRight)
            section.paddingBottom = paddingBottom
            // The adjusting padding is written only for keyboards that support it. Otherwise a new
            // section keeps its default and an existing one keeps its last value.
            if (supportsAdjustingPadding(KeyboardModel.getCurrentKeyboard()?.keyboardType)) {
                section.adjustingPadding = adjustingPadding
                Logger.debug(section.TAG, "updateAdjustingKeyboardPadding " + section.adjustingPadding)
            }
            adjustingKeyboardState = section
        } else {
            current.paddingLeft = paddingLeft
            current.setPaddingTop(paddingTop)
            current.setPaddingRight(paddingRight)
            current.paddingBottom = paddingBottom
            if (supportsAdjustingPadding(KeyboardModel.getCurrentKeyboard()?.keyboardType)) {
                current.adjustingPadding = adjustingPadding
                Logger.debug(current.TAG, "updateAdjustingKeyboardPadding " + current.adjustingPadding)
            }
            Logger.debug(
                TAG,
                "updateAdjustingKeyboardPadding $paddingLeft $paddingTop $paddingRight $adjustingPadding"
            )
            Logger.debug(TAG, "updateAdjustingKeyboardPadding $adjustingKeyboardState")
        }
    }

    fun getSecondaryDimension(keyboardType: KeyboardType2?): Int = secondaryDimension.get(keyboardType)

    fun getPrimaryRatio(keyboardType: KeyboardType2?): Double = primaryRatio.get(keyboardType)
}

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
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.tencent.mm.ui.UiDisplayInfo
import com.tencent.wetype.plugin.resources.BaseImeComponent
import com.tencent.wetype.plugin.resources.EditorInfoUtil
import com.tencent.wetype.plugin.resources.OnWindowShownParam
import com.tencent.wetype.plugin.hld.adjust.KeyboardAdjustManager
import com.tencent.wetype.plugin.ime.emoji.EmojiDataManager
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.model.KeyboardHeightModel
import com.tencent.wetype.plugin.hld.model.KeyboardPadding
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingModel
import com.tencent.wetype.plugin.hld.smiley.SmileyManager
import com.tencent.wetype.plugin.hld.smiley.SmileySpanType
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslateWhileWritingManager
import com.tencent.wetype.skin.utils.applySkin
import ed.ConfigurationUtil
import ed.ImeResources
import ed.ResourceCache
import app.log.ContextHolder
import app.log.ImeLog
import android.content.ContentResolver
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.SwitchDrawableInfo
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.ModelKeyboardType
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import config.KeyboardConfig
import store.ValueStore
import ui.UiConfig
import collections.ObserverList
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeLocalExtendKeyboardPadding
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager.KeyboardLayoutMetrics
import com.tencent.wetype.plugin.hld.pendinginput.PendingInputSelector
import app.log.Logger2 as Logger
import common.getSystemResources
import keyboard.layout.AppConfig
import kotlin.math.min
import observer.Observer
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import app.result.ExceptionUtils
import app.result.Pair2
import holder.Outline2
import util.DensityUtil
import values.CacheValue
import kotlin.math.max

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

    private var customFlag = false
    private var cachedWidth = 0
    private var cachedHeight = 0
    private var cachedDensity = 0
    private var cachedColumns = 0
    private var cachedTotalWidth = 0
    private var cachedKeyboardHeight = 0
    private var savedOrientation = 0
    private var currentDensityDpi = 0
    private var savedDensityDpi = 0
    private var cachedPadding: KeyboardPadding? = null
    private val tag: String
    private val keyboardStateFlow: MutableStateFlow<Int>
    private val mutableLayoutState: MutableStateFlow<LayoutState>
    private val mutableScale: MutableStateFlow<Float>
    private var mockOrientation = 0
    private val mutableVisible: MutableStateFlow<Boolean>
    private val visibleFlow: StateFlow<Boolean>
    private var aspectRatio = 0f
    private var savedAspectRatio = 0f
    private val doubleCaches: MutableList<DoubleCache>
    private val intCaches: MutableList<IntCache>
    private val longCaches: MutableList<LongCache>
    private val booleanCaches: MutableList<BooleanCache>
    private val clearables: MutableList<Clearable>
    private val intMappers: MutableList<CachedIntMapper>
    private val sizeCaches: MutableList<PairCache>
    private val keyboardWidthScale: DoubleProvider
    private val keyboardHeightScale: DoubleProvider
    private val fontSizeScale: DoubleProvider
    private val keyboardWidthProvider: IntProvider
    private val keyboardHeightProvider: IntProvider
    private val layoutParamsProvider: LayoutParamsProvider
    private val keyWidthProvider: KeyboardIntProvider
    private val keyHeightProvider: KeyboardIntProvider
    private val keyGapProvider: KeyboardIntProvider
    private val rowGapProvider: KeyboardIntProvider
    private val topPaddingProvider: KeyboardIntProvider
    private val bottomPaddingProvider: KeyboardIntProvider
    private val keyboardPaddingProvider: KeyboardPaddingProvider
    private val keyboardSizeProvider: KeyboardSizeProvider
    private val keyboardRatioProvider: KeyboardDoubleProvider
    private val orientationProvider: OrientationProvider
    private val layoutRefresher: Refreshable
    private val primaryValueProvider: KeyboardValueProvider
    private val secondaryValueProvider: KeyboardValueProvider
    private val primaryIntMapping: IntMapping
    private val secondaryIntMapping: IntMapping
    private val horizontalDimenProvider: DimenProvider
    private val verticalDimenProvider: DimenProvider
    private val listeners: HashSet<KeyboardDataListener>
    private val emojiTextCache: MutableMap<String, CharSequence>

    private interface KeyboardDoubleProvider {
        fun calculate(value: Int, keyboard: KeyboardType2?): Double
    }

    private interface KeyboardIntProvider {
        fun get(keyboard: KeyboardType2?): Int
    }

    private interface KeyboardPaddingProvider {
        fun get(keyboard: KeyboardType2?): KeyboardPadding

        fun update(padding: KeyboardPadding)
    }

    private interface IntProvider {
        fun getValue(force: Boolean): Int
    }

    private interface Clearable {
        fun clear()
    }

    private interface IntMapperSpec {
        fun shouldReset(): Boolean

        fun defaultValue(): Int

        fun map(value: Int): Int
    }

    // Each cache registers itself so that resetKeyboardDataCache can reset all of them.
    abstract class BooleanCache : BooleanCacheSpec {
        @Volatile
        private var cached: Boolean? = null

        init {
            booleanCaches.add(this)
        }

        fun reset() {
            if (shouldReset()) {
                cached = null
            }
        }
    }

    /**
     * The value from defaultValue() doubles as the "not computed" marker, so a compute() result
     * equal to it is never kept and is computed again on the next read. reset() restores the
     * marker only when shouldReset() allows it, so caches that return false keep their value
     * across resetKeyboardDataCache.
     */
    abstract class DoubleCache : DoubleProvider, DoubleCacheSpec {
        init {
            doubleCaches.add(this)
        }

        private val initial: Double = defaultValue()

        @Volatile
        private var cached: Double = initial

        fun reset() {
            if (shouldReset()) {
                cached = initial
            }
        }

        override fun get(): Double {
            if (initial == cached) {
                cached = compute()
            }
            return cached
        }
    }

    abstract class IntCache : IntProvider, IntCacheSpec {
        init {
            intCaches.add(this)
        }

        private val initial: Int = defaultValue()

        @Volatile
        private var cached: Int = initial

        /**
         * force recomputes even when a value is held, and the new result replaces it. As in
         * DoubleCache, a result equal to the initial value is recomputed on every call.
         */
        override fun getValue(force: Boolean): Int {
            if (initial == cached || force) {
                cached = compute()
            }
            return cached
        }

        fun reset() {
            if (shouldReset()) {
                cached = initial
            }
        }

        protected fun initialValue(): Int {
            return initial
        }
    }

    abstract class LongCache : LongCacheSpec {
        init {
            longCaches.add(this)
        }

        private val initial: Long = defaultValue()

        @Volatile
        private var cached: Long = initial

        fun reset() {
            if (shouldReset()) {
                cached = initial
            }
        }
    }

    /**
     * null marks "not computed". Unlike the numeric caches, any computed pair, including (0, 0),
     * is kept until reset or forced.
     */
    abstract class PairCache : SizeProvider, SizeCacheSpec {
        @Volatile
        private var cached: Pair<Int, Int>? = null

        init {
            sizeCaches.add(this)
        }

        fun reset() {
            if (shouldReset()) {
                cached = null
            }
        }

        override fun getSize(force: Boolean): Pair<Int, Int> {
            if (cached == null || force) {
                cached = compute()
            }
            // The (0, 0) fallback is used only if cached is null again by the time it is read,
            // since cached is volatile and reset() may clear it in between.
            return cached ?: Pair(0, 0)
        }
    }

    fun updateResourceLayoutOrientation(context: Context, newConfig: Configuration) {
        val isFloatingKeyboard = FloatingKeyboardStore.floatingKeyboardState().value
        val useLandscape = shouldUseLandscape()
        var orientation = currentOrientation()
        // A floating keyboard always gets the portrait layout, even when shouldUseLandscape() is
        // true.
        if (isFloatingKeyboard) {
            orientation = Configuration.ORIENTATION_PORTRAIT
        } else if (useLandscape) {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        }
        mockOrientation = orientation
        ImeLog.i(
            TAG,
            "updateResourceLayoutOrientation, isFloatingKeyboard:" + isFloatingKeyboard + ", mockOrientation:" + mockOrientation +
                ", currentOrientation:" + currentOrientation()
        )
        val resources = ImeResources.create(ContextHolder.getSystemResources(), context, true)
        val imeResources = ContextHolder.getResources() as? ImeResources
        // The resources currently installed are patched first, and the incoming newConfig is
        // rewritten with the mocked orientation only while the configuration is not locked.
        if (imeResources != null) {
            imeResources.configuration.orientation = mockOrientation
            if (!ContextHolder.isConfigurationLocked()) {
                newConfig.orientation = mockOrientation
                imeResources.configuration.updateFrom(newConfig)
                imeResources.updateConfiguration(newConfig, context.resources.displayMetrics)
            }
        }
        ContextHolder.setResources(resources)
        // The orientation is written again on the resources installed by setResources, so they
        // also carry the mocked orientation instead of the device one.
        ConfigurationUtil.setOrientation(ContextHolder.getResources().configuration, mockOrientation)
    }

    fun currentLayoutState(): LayoutState {
        return layoutStateFlow.value
    }

    fun resetKeyboardDataCache(context: Context, ifResetFromConfigurationChanged: Boolean) {
        ImeLog.i(TAG, "resetKeyboardDataCache ifResetFromConfigurationChanged:$ifResetFromConfigurationChanged")
        cachedWidth = 0
        cachedHeight = 0
        cachedDensity = 0
        cachedTotalWidth = 0
        cachedColumns = 0
        // Each cache list is filled by the cache constructors. Entries whose shouldReset() is
        // false keep their values.
        for (cache in doubleCaches) {
            cache.reset()
        }
        for (cache in intCaches) {
            cache.reset()
        }
        for (cache in longCaches) {
            cache.reset()
        }
        for (cache in booleanCaches) {
            cache.reset()
        }
        for (clearable in clearables) {
            clearable.clear()
        }
        for (mapper in intMappers) {
            mapper.clearCache()
        }
        for (cache in sizeCaches) {
            cache.reset()
        }
        // On a configuration change the listeners are kept so they can react to the new layout.
        // Any other reset drops all of them.
        if (!ifResetFromConfigurationChanged) {
            listeners.clear()
        }
        ResourceCache.clearAll()
        FloatViewManager.resetLayout()
        EmojiDataManager.getInstance().clearCache()
    }

    fun getKeyboardHeight(context: Context): Int {
        // The context is not used. The height stays cached until the cache is reset.
        return keyboardHeightProvider.getValue(false)
    }

    fun resetLayoutState() {
        updateLayoutState(LayoutState.createDefault())
    }

    fun clearCachedPadding() {
        cachedPadding = null
    }

    fun getKeyWidth(keyboard: KeyboardType2?): Int {
        return keyWidthProvider.get(keyboard)
    }

    fun saveCurrentConfiguration() {
        // These snapshots are separate from the live values that isConfigurationChanged compares
        // against.
        savedOrientation = currentOrientation()
        savedDensityDpi = currentDensityDpi
        savedAspectRatio = currentAspectRatio()
    }

    fun updateStrikeTextSize(view: ImeStrikeTextView, index: Int, scaled: Boolean) {
        // Scaled text uses the product of the text and keyboard scales, e.g. 1.2 × 0.9 = 1.08.
        // Unscaled text uses the base size.
        applyStrikeTextSize(view, index, if (scaled) getTextScale() * getKeyboardScale() else getBaseTextSize())
    }

    fun getHorizontalDimen(value: Int?): Int {
        return horizontalDimenProvider.resolve(value)
    }

    fun getKeyboardHeightScale(): Double {
        return keyboardHeightScale.get()
    }

    fun setAdjustMode(enabled: Boolean) {
        // The setting is saved before the adjust manager refreshes, so the refresh and the layout
        // notification both see the new mode.
        ImeSettingUtil.setAdjustMode(enabled)
        val context = ContextHolder.getContext()
        KeyboardAdjustManager.refresh(context)
        notifyKeyboardLayoutChanged()
    }

    fun refreshLayout() {
        layoutRefresher.refresh()
    }

    fun scaleVertically(value: Int): Int {
        // Results are rounded, not truncated, e.g. 10 × 1.25 = 12.5 becomes 13. roundToInt throws
        // if the product is NaN.
        return (value * getVerticalScale()).roundToInt()
    }

    fun getKeyboardWidth(force: Boolean): Int {
        return keyboardWidthProvider.getValue(force)
    }

    fun setCustomFlag(flag: Boolean) {
        customFlag = flag
    }

    fun setViewSizeByDimen(view: View?, heightRes: Int?, widthRes: Int?, scaled: Boolean) {
        val height = heightRes?.let { getDimensionPixel(it) }
        val width = widthRes?.let { getDimensionPixel(it) }
        setViewSize(view, height, width, scaled)
    }

    // Parses "RRGGBB" or "AARRGGBB"; a missing alpha is taken as opaque.
    fun parseColor(hex: String): Long {
        var colorHex = hex
        var result = 0L
        if (colorHex.length != 6 && colorHex.length != 8) {
            return 0L
        }
        if (colorHex.length == 6) {
            colorHex = "FF$colorHex"
        }
        // Digits are accumulated as base 16, most significant first, e.g. "FF0000" becomes
        // "FFFF0000" = 4294901760 and "80FF0000" = 2164195328. Returning Long keeps values whose
        // alpha is 0x80 or more positive. Any length other than 6 or 8 returns 0.
        for (i in 0 until colorHex.length) {
            result = result * 16 + hexDigitValue(colorHex[i])
        }
        return result
    }

    fun getVerticalDimen(value: Int?): Int {
        return verticalDimenProvider.resolve(value)
    }

    fun setBackground(view: View?, color: Int, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        if (view != null) {
            try {
                view.applySkin { alternate ->
                    getGradientDrawable(
                        view.context,
                        if (alternate) getAlternateColor(color) else getNormalColor(color),
                        topLeft,
                        topRight,
                        bottomRight,
                        bottomLeft
                    )
                }
            } catch (e: Exception) {
                ImeLog.e(TAG, "setBackground exception:" + e.message)
            }
        } else {
            ImeLog.e(TAG, "setBackground view is null")
        }
    }

    /**
     * The aspect ratio is compared as an exact float, so any difference in screenWidthDp or
     * screenHeightDp counts as a change. A screenHeightDp of 0 gives Infinity or NaN, and NaN
     * never compares equal, so that case reports changed.
     */
    fun isConfigurationChanged(newConfig: Configuration): Boolean {
        val result = currentOrientation() != newConfig.orientation ||
            currentAspectRatio() != newConfig.screenWidthDp.toFloat() / newConfig.screenHeightDp ||
            currentDensityDpi != newConfig.densityDpi
        EmojiLogUtils.log(TAG, "configurationChanged result = $result")
        return result
    }

    fun scaleHorizontally(value: Int): Int {
        return (value * getHorizontalScale()).roundToInt()
    }

    fun getEmojiText(text: CharSequence, size: Int, spanType: SmileySpanType?, useCache: Boolean): CharSequence? {
        if (!ImeConfig.isEmojiSpanEnabled()) {
            return text
        }
        // The size is part of the key, so the same text at different sizes is cached separately.
        val key = "$text $size"
        val cache = emojiTextCache
        // The cache is read even when useCache is false. That flag only controls whether the new
        // result is stored.
        if (cache.containsKey(key)) {
            WxElroDex.logDebug(TAG) { "getEmojiText from cache, key:$key" }
            return cache[key]
        }
        val spannable = EmojiSpanHelper.getInstance().applySpan(SpannableString(text), size)
        val result = SmileyManager.getInstance().spanSmiley(ContextHolder.getContext(), spannable, spanType)
        // The map is cleared all at once before insertion when it holds more than 200 entries, so
        // it never exceeds 201. This happens even when useCache is false.
        if (cache.size > 200) {
            cache.clear()
        }
        if (useCache) {
            cache[key] = result
        }
        return result
    }

    fun setRoundBackground(view: View?, color: Int, radius: Int, scaled: Boolean) {
        // Scaled radii use uniform scaling so corners stay circular under uneven width and height
        // scales.
        val cornerRadius = if (scaled) DpUtil.scaleUniform(radius) else DpUtil.toPx(radius)
        setBackground(view, color, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    }

    fun setViewSize(view: View?, height: Int?, width: Int?, scaled: Boolean) {
        val newHeight = height?.let {
            if (scaled) {
                // When height equals width, both use uniform scaling so a square view stays square
                // after scaling. Otherwise each side scales on its own axis.
                if (height == width) DpUtil.scaleUniform(it) else DpUtil.scaleHeight(it)
            } else {
                DpUtil.toHeightPx(it)
            }
        }
        val newWidth = width?.let {
            if (scaled) {
                if (height == width) DpUtil.scaleUniform(it) else DpUtil.scaleWidth(it)
            } else {
                DpUtil.toWidthPx(it)
            }
        }
        applyViewSize(view, newHeight, newWidth)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        releaseResources()
    }

    override fun onWindowShown(onWindowShownParam: OnWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        UiDisplayInfo.update()
        // A pending refresh job from an earlier session is cancelled whenever the window is shown
        // again.
        refreshJob?.cancel()
    }

    fun exchangeKeyboardPaddingLeftRight() {
        ImeLog.i(TAG, "exchangeKeyboardPaddingLeftRight")
        val padding = getKeyboardPadding()
        // Left and right are passed swapped while mode, bottom and widthRatio are kept. The
        // padding cache is cleared afterwards so the next read picks up the saved values before
        // listeners are notified.
        KeyboardPaddingSettings.savePadding(
            padding.mode,
            padding.rightPadding,
            padding.leftPadding,
            padding.bottomPadding,
            padding.widthRatio
        )
        (keyboardPaddingProvider as? KeyboardPaddingCache)?.clear()
        KeyboardPaddingModel.notifyChanged()
        KeyboardHeightModel.refresh()
    }

    fun getGradientDrawableByRes(
        context: Context,
        colorRes: Int,
        topLeft: Int,
        topRight: Int,
        bottomRight: Int,
        bottomLeft: Int
    ): GradientDrawable? {
        return getGradientDrawable(context, DpUtil.getColor(context, colorRes), topLeft, topRight, bottomRight, bottomLeft)
    }

    fun getNewlineKeyInfo(context: Context?, keyIndex: Int): Pair<Triple<String, String, Boolean>, Int> {
        // Without a context the label falls back to an empty string.
        val newline = context?.resources?.getString(R.string.newline) ?: ""
        val session = WxHldService.getEditorSession()
        // A null session is treated like state 1, meaning no editor. Both multi-line and
        // send-action detection are then false.
        val hasEditor = (session?.getState() ?: 1) != 1
        val isMultiLine = if (hasEditor) {
            session?.getEditorInfo(TranslateWhileWritingManager.isTranslating())
                ?.let { EditorInfoUtil.isMultiLineInput(it) } ?: false
        } else {
            false
        }
        val isSendAction = if (hasEditor) {
            session?.getEditorInfo(TranslateWhileWritingManager.isTranslating())
                ?.let { EditorInfoUtil.isSendAction(it) } ?: false
        } else {
            false
        }
        return resolveKeyLabel(2, newline, context, isMultiLine, isSendAction, hasEditor, session, keyIndex, false)
    }

    fun getGradientDrawable(
        context: Context,
        color: Int,
        topLeft: Int,
        topRight: Int,
        bottomRight: Int,
        bottomLeft: Int
    ): GradientDrawable? {
        var drawable: GradientDrawable? = null
        try {
            drawable = GradientDrawable()
            drawable.setShape(GradientDrawable.RECTANGLE)
            drawable.setColor(color)
            // Radii go in x/y pairs per corner, clockwise from top-left, so every corner here is
            // circular.
            drawable.setCornerRadii(
                floatArrayOf(
                    topLeft.toFloat(), topLeft.toFloat(),
                    topRight.toFloat(), topRight.toFloat(),
                    bottomRight.toFloat(), bottomRight.toFloat(),
                    bottomLeft.toFloat(), bottomLeft.toFloat()
                )
            )
        } catch (e: Exception) {
            ImeLog.e(TAG, "getGradientDrawable exception:" + e.message)
        }
        // Null is returned only when the constructor throws. If a later setter throws, the partly
        // configured drawable is still returned.
        return drawable
    }

    fun setTextColor(text: CharSequence, colorRes: Int?): CharSequence {
        val builder = SpannableStringBuilder(text)
        if (colorRes != null) {
            val context = ContextHolder.getContext()
            val color = DpUtil.getSkinColor(context, colorRes)
            // SPAN_EXCLUSIVE_INCLUSIVE makes text later appended at the end take the same color.
            // With a null colorRes an uncolored copy is returned.
            builder.setSpan(ForegroundColorSpan(color), 0, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return builder
    }

    fun setBackgroundBySelector(
        view: View?,
        normalColor: Int,
        pressedColor: Int,
        selectedColor: Int,
        topLeft: Int,
        topRight: Int,
        bottomRight: Int,
        bottomLeft: Int
    ) {
        if (view != null) {
            try {
                val normalDrawable = StateListDrawable()
                // A StateListDrawable uses the first state that matches, so selected wins over
                // pressed. The empty state set is added last and acts as the default.
                normalDrawable.addState(
                    intArrayOf(android.R.attr.state_selected),
                    getGradientDrawable(view.context, getNormalColor(selectedColor), topLeft, topRight, bottomRight, bottomLeft)
                )
                normalDrawable.addState(
                    intArrayOf(android.R.attr.state_pressed),
                    getGradientDrawable(view.context, getNormalColor(pressedColor), topLeft, topRight, bottomRight, bottomLeft)
                )
                normalDrawable.addState(
                    IntArray(0),
                    getGradientDrawable(view.context, getNormalColor(normalColor), topLeft, topRight, bottomRight, bottomLeft)
                )
                // A second set is built from the alternate colors, and applySkin picks between the
                // two.
                val alternateDrawable = StateListDrawable()
                alternateDrawable.addState(
                    intArrayOf(android.R.attr.state_selected),
                    getGradientDrawable(view.context, getAlternateColor(selectedColor), topLeft, topRight, bottomRight, bottomLeft)
                )
                alternateDrawable.addState(
                    intArrayOf(android.R.attr.state_pressed),
                    getGradientDrawable(view.context, getAlternateColor(pressedColor), topLeft, topRight, bottomRight, bottomLeft)
                )
                alternateDrawable.addState(
                    IntArray(0),
                    getGradientDrawable(view.context, getAlternateColor(normalColor), topLeft, topRight, bottomRight, bottomLeft)
                )
                view.applySkin { alternate -> if (alternate) alternateDrawable else normalDrawable }
            } catch (e: Exception) {
                ImeLog.e(TAG, "setBackgroundBySelector exception:" + e.message)
            }
        } else {
            ImeLog.e(TAG, "setBackgroundBySelector view is null")
        }
    }

    fun applyViewSize(view: View?, height: Int?, width: Int?) {
        if (view != null) {
            val layoutParams = view.layoutParams
            if (layoutParams != null) {
                if (height != null) {
                    layoutParams.height = height
                }
                if (width != null) {
                    layoutParams.width = width
                }
                // Assigning the params back, rather than only mutating them, makes the view
                // request a new layout. A view without layout params is left untouched.
                view.layoutParams = layoutParams
            }
        }
    }

    fun scaleText(value: Int): Int {
        return (value * getTextScale()).roundToInt()
    }
    private var alternativeWordMaxWidth = 0

    private var cachedLineGap = 0

    private var cachedKeyboardCount = 0

    private var cachedHeightOffset = 0

    private var cachedCandidateHeight: Int? = null

    private var cachedDimen: Int? = null

    private var cachedTextView: TextView? = null

    private val uiConfigHolder: ValueStore<UiConfig>

    private val getSkinColor: DoubleProvider

    private val computeKeyboardHeight: DoubleProvider

    private val defaultPaddingRatio: DoubleProvider

    private val sizeSupplier: CachedIntSupplier

    private val baseSizeSupplier: CachedIntSupplier

    private val scaleRatioProvider: ScaleRatioProvider

    private val keyRatioProvider: KeyRatioProvider

    private val widthByKeyboardProvider: KeyboardIntProvider

    private val keyboardIntProvider: KeyboardIntProvider

    private val heightByKeyboardProvider: KeyboardIntProvider

    private val paddingByKeyboardProvider: KeyboardIntProvider

    private val keyMetricProvider: KeyMetricProvider

    private val heightRatioProvider: HeightRatioProvider

    private val heightCalculator: HeightCalculator

    private val switchDrawableProvider: DrawableProvider

    private val dimenCache: ContextIntProvider

    private val secondaryDimenCache: ContextIntProvider

    private val tertiaryDimenCache: ContextIntProvider

    private val maxWidthProvider: MaxWidthProvider

    private val secondaryMaxWidthProvider: MaxWidthProvider

    private interface HeightCalculator {
        fun calculate(index: Int, keyboardType: KeyboardType2?): Double
    }

    private interface ScaleRatioProvider {
        fun ratioFor(i: Int, i2: Int, keyboardType: KeyboardType2, z: Boolean): Double
    }

    private interface HeightRatioProvider {
        fun ratioFor(i: Int, z: Boolean, keyboardType: KeyboardType2?): Double
    }

    private interface ContextIntProvider {
        fun valueFor(context: Context, resId: Int): Int
    }

    private interface ColorStringProvider {
        fun colorOf(colorString: String?): Int
    }

    private interface IndexedCacheSpec {
        fun isEnabled(): Boolean

        fun defaultValue(): Int

        fun compute(index: Int): Int
    }

    private interface LongCacheSpec {
        fun expiresIfEnter(): Boolean

        fun ttlMillis(): Long
    }

    internal class ColorStringCache : MapCache<String, Int>(), ColorStringProvider {
        override fun isCacheable(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }

        /**
         * A null colorString is cached under the key "", so null and "" share one entry.
         */
        override fun colorOf(s1: String?): Int {
            val s3 = s1 ?: ""
            var cached: Any? = try {
                // Any error while reading the map is logged and treated as a miss, so a lookup
                // failure never propagates.
                cacheMapOf(this)[s3] ?: missingValue(this)
            } catch (throwable: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + throwable.message)
                missingValue(this)
            }
            // Cache miss: resolve now and store the result in the background.
            if (cached == missingValue(this)) {
                // The map is written only if nextRequestId still returns this value when the
                // coroutine runs. Otherwise the value is returned but not stored.
                val requestId = nextRequestId(this)
                // A null or blank string skips parsing and yields the same fallback as an
                // unsupported prefix or a failed lookup.
                cached = if (s1 == null || s1.isBlank()) {
                    ImeLog.error(TAG, "getColorByString string is null")
                    -0x1000000
                } else {
                    // The prefix is stripped and the rest is looked up as an "attr" resource name,
                    // then resolved against the application theme. With resolveRefs = true, a
                    // reference to a color is followed, so data holds the final value.
                    val resolveAttrColor: (String) -> Int = { prefix ->
                        val attrId = getResourceIdByName(StringUtils.subSequenceFrom(s1, prefix.length).toString(), "attr")
                        val typedValue = TypedValue()
                        AppContext2.getContext().theme.resolveAttribute(attrId, typedValue, true)
                        typedValue.data
                    }
                    val num: Result<Int> = runCatching {
                        when {
                            s1.startsWith("@color/") -> {
                                // 7 is the length of "@color/", so "@color/text_main" leaves
                                // "text_main".
                                val s4 = StringUtils.subSequenceFrom(s1, 7).toString()
                                val e1 = getResourceIdByName(s4, "color")
                                val context = AppContext2.getContext()
                                WxImeUIUtil.getColor(context, e1)
                            }

                            s1.startsWith("@attr/") -> {
                                resolveAttrColor("@attr/")
                            }

                            s1.startsWith("?attr/") -> {
                                resolveAttrColor("?attr/")
                            }

                            else -> {
                                ImeLog.error(TAG, "getColorByString string is not support")
                                -0x1000000
                            }
                        }
                    }
                    // runCatching also catches failed name lookups and theme resolution. They are
                    // logged with the input string and replaced by the fallback.
                    if (num.exceptionOrNull() != null) {
                        ImeLog.error(TAG, "getColorByString fail:$s1")
                    }
                    num.getOrDefault(-0x1000000)
                }
                ViewScopes.getDefaultScope().launch(Dispatchers.Default) {
                    if (nextRequestId(this@ColorStringCache) == requestId) {
                        cacheMapOf(this@ColorStringCache)[s3] = cached as Int
                    }
                }
            }
            return (cached as Number).toInt()
        }
    }

    /**
     * This steps down 1px at a time from maxSize until the text measures strictly narrower than
     * width. Example: maxSize 40 and minSize 30, with a fit at 37, return 37; if nothing fits, the
     * result is 30. If maxSize is below minSize, minSize is returned. One shared TextView is
     * reused, so calls must come from the UI thread, one at a time.
     */
    fun fitTextSize(text: String, width: Int, maxSize: Float, minSize: Float): Float {
        var fontSize = maxSize
        if (cachedTextView == null) {
            cachedTextView = TextView(AppContext2.getContext())
        }
        val textView = cachedTextView
        if (textView != null) {
            while (fontSize > minSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                val textWidth = textView.paint.measureText(text)
                if (textWidth < width) {
                    break
                }
                fontSize--
            }
        }
        // The loop can overshoot by a fraction (maxSize 30.5, minSize 30 ends at 29.5), so the
        // result is clamped back up.
        return if (fontSize < minSize) minSize else fontSize
    }

    fun addMigrationPaddingLog(z: Boolean) {
        ImeLog.info("WxIme.ImeKeyboardSwitch", "addMigrationKeyboardPadding result $z")
        ImeSettingUtil.putBoolean("migrationKeyboardPadding", z)
    }

    fun getDefaultPadding(): Double {
        return defaultPaddingRatio.get()
    }

    fun getScaledRatio(): Double {
        return if (isWideScreen() && !FloatingKeyboardManager.isFloating()) {
            computeKeyboardHeight.get()
        } else {
            getSkinColor.get()
        }
    }

    fun getHeightByKeyboard(keyboardType: KeyboardType2?): Int {
        return heightByKeyboardProvider.valueFor(keyboardType)
    }

    fun getSwitchDrawable(switchDrawableInfo: SwitchDrawableInfo): Drawable {
        return switchDrawableProvider.getDrawable(switchDrawableInfo)
    }

    fun getKeyboardEnterType(): Int {
        val controller = WxHldService.getImeController()
        // A null controller counts as input mode 1. In mode 1 the editor's no-enter flag is
        // ignored.
        val isKeyboardDefaultImeAction1 = (controller?.getInputMode() ?: 1) == 1
        val isNoEnterAction = !isKeyboardDefaultImeAction1 && controller?.getInputEditorInfo()
            ?.let { EditorInfoUtils.isNoEnterAction(it) } == true
        val imeAction = controller?.getInputEditorInfo()?.let { EditorInfoUtils.getImeAction(it) } ?: 1
        return if (!isNoEnterAction) imeAction else 1
    }

    fun setMaxWidthByDimen(view: TextView?, dimenId: Int, z: Boolean) {
        view?.maxWidth = keyMaxWidth(dimenId)
    }

    fun getRatioByType(i: Int, i2: Int, keyboardType2: KeyboardType2, z: Boolean): Double {
        return scaleRatioProvider.ratioFor(i, i2, keyboardType2, z)
    }

    fun getPaddingByKeyboard(d1: KeyboardType2?): Int {
        return paddingByKeyboardProvider.valueFor(d1)
    }

    /**
     * A value of 0 means "not yet computed". Once set, the value is kept, and nothing here clears
     * it, so later screen size changes do not affect it.
     */
    fun getAlternativeWordMaxWidth(): Int {
        if (alternativeWordMaxWidth != 0) {
            return alternativeWordMaxWidth
        }
        val screenWidth: Int = if (isLargeScreen()) {
            KeyboardConfig.getScreenWidth()
        } else {
            AppContext2.getContext().resources.displayMetrics.widthPixels
        }
        // The value is 80% of the width. Example: 1080 gives 864.
        alternativeWordMaxWidth = (screenWidth * 0.8).toInt()
        ImeLog.info(TAG, "getAlternativeWordMaxWidth $alternativeWordMaxWidth")
        return alternativeWordMaxWidth
    }

    fun resetKeyboardPadding(resetKeyboardPadding: Boolean) {
        Logger2.info(TAG, "resetKeyboardPaddingDefault")
        val fromValue = ImeKeyboardSwitch.getDefaultKeyboardValue()
        ImeSettingUtil.setKeyboardPaddingDefault(KeyboardType2.fromValue(fromValue))
        if (resetKeyboardPadding) {
            refreshKeyboardPadding()
        }
    }

    fun getHeightByRatio(i: Int, z: Boolean, keyboardType2: KeyboardType2?): Double {
        return heightRatioProvider.ratioFor(i, z, keyboardType2)
    }

    fun getHeightByIndex(index: Int, keyboardType2: KeyboardType2?): Double {
        return heightCalculator.calculate(index, keyboardType2)
    }

    fun getWidthByKeyboard(d1: KeyboardType2?): Int {
        return widthByKeyboardProvider.valueFor(d1)
    }

    fun getKeyboardWidth(keyboardType2: KeyboardType2?): Int {
        if (FloatingKeyboardManager.isFloating()) {
            return FloatingKeyboardManager.getFloatingKeyboardWidth()
        }
        return keyboardWidthProvider.valueFor(keyboardType2)
    }

    fun getBaseSize(): Int {
        return baseSizeSupplier.countFor(false)
    }

    fun getSize(forceRefresh: Boolean): Int {
        return sizeSupplier.countFor(forceRefresh)
    }

    fun getKeyboardImeAction(): Int {
        val controller = WxHldService.getImeController()
        val isKeyboardDefaultImeAction = (controller?.getInputMode() ?: 1) == 1
        val isNoEnterAction = if (!isKeyboardDefaultImeAction && controller?.getInputEditorInfo()
                ?.let { EditorInfoUtils.isNoEnterAction(it) } == true
        ) {
            true
        } else false

        val isImeFeatureEnabled = (!isKeyboardDefaultImeAction
                && controller?.getInputEditorInfo()?.let { EditorInfoUtils.isImeFeatureEnabled(it) } == true)

        // The order matters: an active custom phrase or custom emoji panel forces 6 before any
        // editor flags are read. A no-enter field gives 4 when the IME feature flag is set, and 1
        // otherwise.
        return when {
            CustomPhraseSwitch.isEditViewShown() -> 6
            ImeCustomEmojiMgr.isShowing() -> 6
            isNoEnterAction -> if (isImeFeatureEnabled) 4 else 1
            else -> {
                if (isKeyboardDefaultImeAction) {
                    // In input mode 1 the result is always 1, whatever action the editor declares.
                    return 1
                }
                (controller?.getEditorInfo(
                    TranslatingWhileWritingManager.isActive()
                )?.let { EditorInfoUtils.getImeAction(it) } ?: 1).let {
                    when (it) {
                        // Actions 2–7 pass through unchanged. Any other value becomes 6 when the
                        // PureNumber keyboard is enabled, and 1 otherwise.
                        2, 3, 4, 5, 6, 7 -> it
                        else -> {
                            if (ImeKeyboardSwitch.isKeyboardEnabled(KeyboardType2.PureNumber)) {
                                6
                            } else 1
                        }
                    }
                }
            }
        }
    }

    fun setStrokeStyle(paint: Paint?, strokeWidth: Float) {
        if (paint == null) {
            return
        }
        // FILL_AND_STROKE draws the stroke on top of the fill, so a larger strokeWidth thickens
        // the shape or glyph outward.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = strokeWidth
    }

    fun setRoundedOutline(view: View?, radius: Float) {
        view?.outlineProvider = RoundRectOutlineProvider(radius)

        // Without clipToOutline, the outline only shapes the shadow and the content is not clipped
        // to the rounded corners.
        view?.clipToOutline = true
    }

    fun isNumberLikeKeyboard(keyboardType2: KeyboardType2?): Boolean {
        return when (keyboardType2) {
            KeyboardType2.PureNumber, KeyboardType2.Symbol, KeyboardType2.Number, KeyboardType2.Phone,
            KeyboardType2.Email, KeyboardType2.Url, KeyboardType2.Web, KeyboardType2.Search, KeyboardType2.Other -> true
            else -> false
        }
    }

    fun setTextSizeScaled2(view: TextView?, resId: Int, z: Boolean) {
        if (view != null) {
            // The max-width dimension for resId is reused as the text size in px. When z is set,
            // it is multiplied by computeScale().
            val maxWidthPx = keyMaxWidth(resId).toFloat()
            val textSize = if (z) {
                (maxWidthPx * computeScale()).toFloat()
            } else {
                maxWidthPx
            }
            view.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize
            )
        }
    }

    fun setScaledPadding(view: View?, start: Int?, end: Int?, scale: Double) {
        applyPadding(
            view,
            start?.let { (it * scale).toInt() },
            end?.let { (it * scale).toInt() }
        )
    }

    fun setPaddingScaled(view: View?, start: Int, end: Int, scale: Double) {
        setBackgroundDrawable(
            view,
            start,
            WxImeUIUtil.scaleInt(end, scale),
            WxImeUIUtil.scaleInt(end, scale),
            WxImeUIUtil.scaleInt(end, scale),
            WxImeUIUtil.scaleInt(end, scale)
        )
    }

    fun setPaddingScaledNullable(view: View?, start: Int?, end: Int?, scale: Double) {
        // Each non-null value is mapped through keyWidthFor before scaling. A null side stays null
        // and is passed to applyPadding as null.
        setScaledPadding(view, start?.let { keyWidthFor(it) }, end?.let { keyWidthFor(it) }, scale)
    }

    fun getResourceUri(resId: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppContext2.getContext().packageName + "/" + resId
        )
    }

    private class AppScreenHeightItem : IntCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(): Int {
            return getScreenHeightCache(isLandscape2(), getBaseValue())
        }

        companion object {
            /**
             * Landscape gives the short edge and portrait gives the long edge, whatever the raw
             * metrics orientation. Example: 1080×2340 gives 2340 in portrait and 1080 in
             * landscape.
             */
            fun getScreenHeightCache(isLandscape: Boolean, screenHeightCache: Int = 0): Int {
                var resolvedHeight = screenHeightCache
                try {
                    val displayMetrics: DisplayMetrics = AppContext2.getSystemResources().displayMetrics
                    val screenWidth = displayMetrics.widthPixels
                    val screenHeight = displayMetrics.heightPixels
                    val shortEdge = minOf(screenWidth, screenHeight)
                    val longEdge = maxOf(screenWidth, screenHeight)
                    resolvedHeight = if (isLandscape) {
                        minOf(shortEdge, longEdge)
                    } else {
                        maxOf(shortEdge, longEdge)
                    }
                    Logger2.info(TAG, "AppScreenHeightCacheItem:$resolvedHeight, {$shortEdge, $longEdge}")
                } catch (exception: Exception) {
                    ImeLog.error(TAG, "AppScreenHeightCacheItem exception:" + exception.message)
                }
                return if (resolvedHeight == 0) 2340 else resolvedHeight
            }
        }
    }

    private class AppScreenWidthItem : IntCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(): Int {
            getBaseValue()
            val displayMetrics: DisplayMetrics = AppContext2.getSystemResources().displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            val shortEdge = minOf(screenWidth, screenHeight)
            val longEdge = maxOf(screenWidth, screenHeight)
            // This mirrors the height item: landscape uses the long edge, portrait the short edge,
            // and 0 falls back to 1080.
            var width = if (isLandscape2()) {
                longEdge
            } else {
                shortEdge
            }
            if (width == 0) {
                width = 1080
            }
            Logger2.info(TAG, "AppScreenWidthCacheItem: $width width:$shortEdge height:$longEdge")
            return width
        }
    }

    private class CandidateHeightCache : MapCache<String, Int>(), KeyboardIntProvider {
        override fun isCacheable(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }

        override fun valueFor(keyboardType: KeyboardType2?): Int {
            // Entries are keyed per keyboard type, so each type keeps its own height.
            val key = ModelKeyboardType.cacheKeyOf(keyboardType) + "candidateDefaultHeight"
            var cached: Any? = try {
                cacheMapOf(this)[key] ?: missingValue(this)
            } catch (exception: Exception) {
                Logger2.error(
                    TAG,
                    "UICacheMap get:" + exception.message
                )
                missingValue(this)
            }
            if (cached == missingValue(this)) {
                val requestId = nextRequestId(this)
                // The scaled ratio is truncated to int. Example: 1.1 × 150 gives 165. A later
                // change in the ratio is not picked up while an entry exists for that type.
                cached = (getScaledRatio() * ModelKeyboardType.getDefaultCandidateHeight()).toInt()
                ViewScopes.getDefaultScope().launch(Dispatchers.Default) {
                    if (nextRequestId(this@CandidateHeightCache) == requestId) {
                        cacheMapOf(this@CandidateHeightCache)[key] = cached as Int
                    }
                }
            }
            return (cached as Number).toInt()
        }
    }

    private class DimenCache : MapCache<Int, Int>(), ContextIntProvider {
        override fun isCacheable(): Boolean {
            return true
        }

        /**
         * null is the default, so a missing dimension is reported by valueFor as 0.
         */
        override fun defaultValue(): Int? {
            return null
        }

        override fun valueFor(context: Context, resId: Int): Int {
            val key: Int = resId
            var valueOrMissing: Any? = try {
                cacheMapOf(this)[key] ?: missingValue(this)
            } catch (exception: Exception) {
                Logger2.error(
                    TAG,
                    "UICacheMap get:" + exception.message
                )
                missingValue(this)
            }
            if (valueOrMissing == missingValue(this)) {
                val requestId = nextRequestId(this)
                valueOrMissing = loadDimen(resId)
                ViewScopes.getDefaultScope().launch(Dispatchers.Default) {
                    if (nextRequestId(this@DimenCache) == requestId) {
                        cacheMapOf(this@DimenCache)[key] = valueOrMissing as Int
                    }
                }
            }
            val element = valueOrMissing as Int?
            return element ?: 0
        }
    }
    private var lastWidth = 0
    private var lastHeight = 0
    private var lastMode = 0
    private var lastOffset = 0
    private var pendingMode: Int? = null
    private val heightFlow: MutableStateFlow<Int>
    private var currentLayoutState: LayoutState
    private val scale: StateFlow<Float>
    private var lastScale = 0f
    private val layoutMetricCache: LayoutMetricCache
    private val keyMetricCache: KeyMetricCache
    private val defaultHeightCache: IntMetricProvider
    private val keyboardHeightCache: IntMetricProvider
    private val keyboardWidthCache: IntMetricProvider
    private val maxHeightCache: IntMetricProvider
    private val viewMetricCache: ViewMetricCache
    private val pixelCache: IntKeyCache
    private val dimensionCache: IntKeyCache
    private val resourceCache: ResourceCache
    private val fallbackResourceCache: ResourceCache

    private interface DoubleMetricProvider {
        fun getHeightScale(keyboardType: KeyboardType?): Double
    }

    private interface IndexedScaleProvider {
        fun getScale(index: Int, keyboardType: KeyboardType?): Double
    }

    private interface WidthScaleProvider {
        fun getWidthScale(
            lineGapWidth: Int,
            otherGapWidth: Int,
            keyboardType: KeyboardType,
            scaleWithMiddleSpace: Boolean,
        ): Double
    }

    private interface IndependentWidthScaleProvider {
        fun getIndependentWidthScale(
            lineGapWidth: Int,
            scaleWithMiddleSpace: Boolean,
            keyboardType: KeyboardType?,
        ): Double
    }

    private interface IntMetricProvider {
        fun getMetric(keyboardType: KeyboardType?): Int
    }

    private interface KeyModelCache {
        fun getPadding(keyboardType: KeyboardType?): ImeLocalExtendKeyboardPadding

        fun savePadding(keyboardPadding: ImeLocalExtendKeyboardPadding)
    }

    private interface CacheKeyProvider {
        fun isValid(): Boolean

        val timestamp: Long
    }

    private class WidthScaleCache : UICacheMap<String, Double>(), WidthScaleProvider {
        override fun getWidthScale(
            lineGapWidth: Int,
            otherGapWidth: Int,
            keyboardType: KeyboardType,
            scaleWithMiddleSpace: Boolean,
        ): Double {
            // Each combination of layout prefix, both gap widths and the middle-space flag gets
            // its own entry.
            val key =
                "${KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType)}_${lineGapWidth}_${otherGapWidth}_$scaleWithMiddleSpace"
            // A failing lookup is logged and treated like a miss, so the value is recomputed
            // instead of the exception reaching the caller.
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            // On a miss the value is computed on the calling thread and returned at once. The
            // write-back runs later on Dispatchers.Default, so two calls racing on the same key
            // may both compute it.
            if (result == emptyValue) {
                // This is captured before computing. A reset that changes version during the
                // computation, or before the write-back, then keeps this value out of the cache.
                val currentVersion = version
                val settings = CandidateSettings
                // The smaller of the height-derived and keyboard-derived ratios is used, e.g. 1.1
                // and 0.95 give 0.95.
                result = min(
                    settings.getHeightByRatio(lineGapWidth, scaleWithMiddleSpace, keyboardType),
                    settings.getRatioByKeyboard(otherGapWidth, keyboardType)
                )
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (currentVersion == version) {
                        cache[key] = result as Double
                    }
                }
            }
            return (result as Number).toDouble()
        }

        override fun isPermanent(): Boolean = true

        override fun createDefault(): Double = 0.0
    }

    /**
     * The width scale compares the usable keyboard width with the default width of the layout,
     * cached per layout, gap and effective middle-space flag.
     */
    private class IndependentWidthScaleCache : UICacheMap<String, Double>(), IndependentWidthScaleProvider {
        override fun getIndependentWidthScale(
            lineGapWidth: Int,
            scaleWithMiddleSpace: Boolean,
            keyboardType: KeyboardType?,
        ): Double {
            // The middle space counts only when the layout is split. The key holds this effective
            // flag, so non-split calls that differ only in scaleWithMiddleSpace share one entry.
            val withMiddleSpace = CandidateSettings.shouldUseSplitLayout(keyboardType) && scaleWithMiddleSpace
            val key = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + lineGapWidth + withMiddleSpace
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (result == emptyValue) {
                val currentVersion = version
                val settings = CandidateSettings
                val padding = settings.getKeyboardPadding(keyboardType)
                // Example: a width of 1080, side paddings of 20 each, no middle space, density 3
                // and lineGapWidth 4 give 1080 - 40 - 12 = 1028. A default width of 360 gives 356,
                // so the scale is 1028 / 356 ≈ 2.89.
                val allWidth = settings.getKeyboardWidth(keyboardType) - (if (withMiddleSpace) padding.middle else 0) -
                    padding.getLeftPadding() - padding.getRightPadding() - settings.getDensityScale() * lineGapWidth
                val defaultWidth = KeyboardLayoutMetrics.getDefaultWidth(keyboardType).roundToInt() - lineGapWidth
                val widthScale = allWidth / defaultWidth
                Logger.i(
                    settings.TAG,
                    "getIndependentWidthScale key:$key, leftPadding:${padding.getLeftPadding()}, rightPadding:${padding.getRightPadding()}" +
                        ", middleSpace:${padding.middle}, widthScale:$widthScale, allWidth:$allWidth,  defaultWidth:$defaultWidth" +
                        ", lineGapWidth:$lineGapWidth, isLandscape ${settings.isLandscape2()}, scaleWithMiddleSpace:$scaleWithMiddleSpace" +
                        ", keyboardType:$keyboardType"
                )
                result = widthScale
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (currentVersion == version) {
                        cache[key] = result as Double
                    }
                }
            }
            return (result as Number).toDouble()
        }

        override fun isPermanent(): Boolean = true

        override fun createDefault(): Double = 0.0
    }

    private class DefaultHeightCache : UICacheMap<String, Int>(), IntMetricProvider {
        override fun getMetric(keyboardType: KeyboardType?): Int {
            val key = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "keyboardDefaultHeight"
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (result == emptyValue) {
                val currentVersion = version
                // The value is truncated, not rounded: a ratio of 2.5 and a default height of
                // 100.7 give 251.75, stored as 251.
                result = (CandidateSettings.getScaledRatio() * KeyboardLayoutMetrics.getDefaultHeight(keyboardType)).toInt()
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (currentVersion == version) {
                        cache[key] = result as Int
                    }
                }
            }
            return (result as Number).toInt()
        }

        override fun isPermanent(): Boolean = true

        override fun createDefault(): Int = 0
    }

    private class KeyboardHeightCache : UICacheMap<String, Int>(), IntMetricProvider {
        override fun getMetric(keyboardType: KeyboardType?): Int {
            val key = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "keyboardHeight"
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (result == emptyValue) {
                val currentVersion = version
                val settings = CandidateSettings
                // The height is taken from the padding as is, with no further scaling.
                val keyboardHeight = settings.getKeyboardPadding(keyboardType).height
                WxElroDex.logDebug(settings.TAG) { "getKeyboardHeight key:$key, height:$keyboardHeight" }
                result = keyboardHeight
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (currentVersion == version) {
                        cache[key] = result as Int
                    }
                }
            }
            return (result as Number).toInt()
        }

        override fun isPermanent(): Boolean = true

        override fun createDefault(): Int = 0
    }

    /**
     * The height scale is the usable keyboard height over a base height, cached per layout prefix.
     */
    private class KeyboardHeightScaleCache : UICacheMap<String, Double>(), DoubleMetricProvider {
        override fun getHeightScale(keyboardType: KeyboardType?): Double {
            val key = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "keyboardHeightScale"
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (result == emptyValue) {
                val currentVersion = version
                val settings = CandidateSettings
                val height: Double
                val baseHeight: Double
                // A floating keyboard is measured against a fixed base of 284 instead of the base
                // height for the type.
                if (settings.isFloating()) {
                    height = AppConfig.getFloatingKeyboardHeight().toDouble()
                    baseHeight = 284.0
                } else {
                    // The scaled extra height is removed first: 800 - 3 * 1.0 * 20 = 740, and a
                    // base of 700 gives about 1.057.
                    height = settings.getKeyboardPadding(keyboardType).height -
                        settings.getScaledRatio() * settings.computeScale() *
                        KeyboardLayoutMetrics.getExtraHeight(keyboardType)
                    baseHeight = settings.getBaseKeyboardHeight(keyboardType).toDouble()
                }
                val heightScale = height / baseHeight
                Logger.i(settings.TAG, "getKeyboardHeightScale:$heightScale")
                result = heightScale
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (currentVersion == version) {
                        cache[key] = result as Double
                    }
                }
            }
            return (result as Number).toDouble()
        }

        override fun isPermanent(): Boolean = true

        override fun createDefault(): Double = 0.0
    }

    /**
     * Unlike the other caches, some reads bypass this cache entirely, depending on the floating
     * state and the current padding.
     */
    private class KeyboardPaddingCache :
        UICacheMap<String, ImeLocalExtendKeyboardPadding>(), KeyModelCache {
        /**
         * The suffix chosen by PendingInputSelector.pick keeps its two variants under separate
         * keys.
         */
        private fun getCacheKey(keyboardType: KeyboardType? = null): String {
            return KeyboardPaddingManager.getKeyboardPaddingKey(keyboardType) +
                "${PendingInputSelector.pick("_direct_pre_input", "")}"
        }

        /**
         * There are three sources, in order. While the floating keyboard shows, a fresh padding is
         * built with only its height set, and nothing is cached. When the flag is unset or there
         * is no current padding, the cached or freshly computed padding for the key is used.
         * Otherwise the current padding is returned as is.
         */
        override fun getPadding(keyboardType: KeyboardType?): ImeLocalExtendKeyboardPadding {
            var targetType = keyboardType
            val settings = CandidateSettings
            val currentPadding = settings.getKeyboardPadding()
            return if (FloatingKeyboardManager.isFloatingShowing()) {
                val padding = ImeLocalExtendKeyboardPadding()
                // In handwriting state the handwriting type replaces the requested one.
                val keyboardState = ImeKeyboardSwitch.currentMainKeyboard()
                val handWrite = KeyboardType.HandWrite
                if (keyboardState == handWrite.value) {
                    targetType = handWrite
                }
                // With no type given, the type of the current keyboard value is used.
                padding.height = KeyboardLayoutUtil.getKeyboardHeight(
                    targetType ?: KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue()),
                    settings.getKeyGap()
                )
                padding
            } else if (!settings.isFlagSet() || currentPadding == null) {
                val key = getCacheKey(targetType)
                var result: Any? = try {
                    cache[key] ?: emptyValue
                } catch (e: Exception) {
                    Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                    emptyValue
                }
                if (result == emptyValue) {
                    val currentVersion = version
                    result = KeyboardLayoutUtil.getKeyboardPadding(targetType)
                    // Stores the value in the background unless the cache was reset meanwhile
                    ViewScopes.getScope().launch(Dispatchers.Default) {
                        if (currentVersion == version) {
                            cache[key] = result as ImeLocalExtendKeyboardPadding
                        }
                    }
                }
                val padding = result as ImeLocalExtendKeyboardPadding
                // A bottom of -1 is replaced with the layout metrics bottom padding before the
                // padding is returned.
                if (padding.bottom == -1) {
                    padding.bottom = KeyboardLayoutMetrics.getKeyboardBottomPadding()
                }
                padding
            } else {
                currentPadding
            }
        }

        /**
         * This writes synchronously to storage() under the key for a null keyboard type, and no
         * version check applies.
         */
        override fun savePadding(keyboardPadding: ImeLocalExtendKeyboardPadding) {
            storage().put(getCacheKey(), keyboardPadding)
        }

        override fun isPermanent(): Boolean = true

        override fun createDefault(): ImeLocalExtendKeyboardPadding = ImeLocalExtendKeyboardPadding()
    }

    private class KeyboardWidthCache : UICacheMap<String, Int>(), IntMetricProvider {
        override fun getMetric(keyboardType: KeyboardType?): Int {
            val key = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "keyboardWidth"
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (result == emptyValue) {
                val currentVersion = version
                val settings = CandidateSettings
                val padding = settings.getKeyboardPadding(keyboardType)
                // Only the side paddings are removed; the middle space stays part of the width.
                val keyboardWidth = settings.getKeyboardWidth(keyboardType) - padding.getRightPadding() - padding.getLeftPadding()
                WxElroDex.logDebug(settings.TAG) { "getKeyboardWidth key:$key, width:$keyboardWidth" }
                result = keyboardWidth
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (currentVersion == version) {
                        cache[key] = result as Int
                    }
                }
            }
            return (result as Number).toInt()
        }

        override fun isPermanent(): Boolean = true

        override fun createDefault(): Int = 0
    }

    private class MaxHeightCache : UICacheMap<String, Int>(), IntMetricProvider {
        override fun getMetric(keyboardType: KeyboardType?): Int {
            val key = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "maxHeight"
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (result == emptyValue) {
                val currentVersion = version
                val maxHeightDp = KeyboardLayoutMetrics.getMaxHeight(keyboardType)
                val settings = CandidateSettings
                // This is rounded to the nearest pixel, unlike the truncated default height: 90.3
                // * 2.5 = 225.75 gives 226.
                val maxHeight = (maxHeightDp * settings.getScaledRatio()).roundToInt()
                WxElroDex.logDebug(settings.TAG) { "getMaxHeight key:$key, maxHeight:$maxHeight" }
                result = maxHeight
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (currentVersion == version) {
                        cache[key] = result as Int
                    }
                }
            }
            return (result as Number).toInt()
        }

        override fun isPermanent(): Boolean = true

        override fun createDefault(): Int = 0
    }

    private class MaxMiddleSpaceCache : UICacheMap<String, Int>(), IntMetricProvider {
        override fun getMetric(keyboardType: KeyboardType?): Int {
            val key = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "maxMiddleSpace"
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (result == emptyValue) {
                val currentVersion = version
                val metrics = KeyboardLayoutMetrics
                val maxMiddleSpaceDp = metrics.getMaxMiddleSpace(keyboardType)
                val settings = CandidateSettings
                // The value is scaled by density, not by the scaled ratio. Example: 40 * 3 = 120,
                // while a key margin end of 900 with a reference width of 360 gives 900 * 40 / 360
                // = 100, so 100 is used.
                val maxMiddleSpace = (maxMiddleSpaceDp * settings.getDensityScale()).roundToInt()
                // Limited to the share of the keyboard width that the reference layout gives it
                val resultWidth = min(
                    maxMiddleSpace,
                    (settings.getKeyMarginEnd(keyboardType) * metrics.getMaxMiddleSpace(keyboardType) /
                        metrics.getReferenceWidth(keyboardType)).roundToInt()
                )
                // This logs the value before the width limit is applied.
                WxElroDex.logDebug(settings.TAG) { "maxMiddleSpace:$maxMiddleSpace" }
                result = resultWidth
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (currentVersion == version) {
                        cache[key] = result as Int
                    }
                }
            }
            return (result as Number).toInt()
        }

        override fun isPermanent(): Boolean = true

        override fun createDefault(): Int = 0
    }
    private var cachedSize: Int = 0
    private val cacheHolder: Outline2<CacheValue>
    private val indexStrategies: List<SparseIntCache>
    private val scaleProvider: DoubleProvider
    private val ratioProvider: DoubleProvider
    private val sizeProvider: IntProvider
    private val displaySizeProvider: PairProvider
    private val intMapping: IntMapping

    private fun interface KeyMetricProvider {
        fun getMetric(cornerPosition: Int, keyboardType: KeyboardType): Double
    }

    private fun interface GapScaleProvider {
        fun getScale(index: Int, invert: Boolean, keyboardType: KeyboardType): Double
    }

    private fun interface KeyboardIntProvider {
        fun valueFor(keyboardType: KeyboardType): Int
    }

    private fun interface ColorStringProvider {
        fun parse(token: String): Int
    }

    private interface DoubleCacheSource {
        fun isResettable(): Boolean

        fun initialValue(): Double

        fun compute(): Double
    }

    private interface LongCacheSource {
        fun isResettable(): Boolean

        fun initialValue(): Long
    }

    private class MaxWidthCache : MapCache<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType): Int {
            val cacheKey = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "maxWidth"
            // A failed map lookup is logged and treated as a miss, so the value is recomputed
            // rather than the failure being propagated.
            var value: Any? = try {
                map[cacheKey] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            // Not cached yet: compute it now and store it in the background
            if (value == emptyValue) {
                // The version is read before computing, so store() receives the version the value
                // was derived under, not one taken later on the background thread.
                val currentVersion = version
                val maxWidthRatio = KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                val maxWidth = DensityUtil.round(maxWidthRatio * CandidateSettings.getWidthScale())
                // The scaled width is capped by getCandidateHeight(); e.g. ratio 300 at width
                // scale 1.2 gives 360, then min(360, height).
                val result = min(maxWidth, CandidateSettings.getCandidateHeight())
                WxElroDex.logDebug(CandidateSettings.TAG) { "maxWidth:$maxWidth, result:$result" }
                value = result
                // Storing runs off the calling thread, so the next call before it finishes
                // computes the value again.
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, cacheKey, value as Int) }
            }
            return (value as Number).toInt()
        }

        /**
         * Persistent map caches keep values keyed by keyboard layout prefix plus the metric name,
         * so each keyboard type has its own entry.
         */
        override fun isPersistent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    private class MinHeightCache : MapCache<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType): Int {
            val inputID = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "minHeight"
            var value: Any? = try {
                map[inputID] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (value == emptyValue) {
                val currentVersion = version
                val minHeight = KeyboardLayoutMetrics.getMinHeight(keyboardType)
                // The minimum height scales with getScaledRatio(), not with the width scale used
                // by the width caches.
                val result = DensityUtil.round(minHeight * CandidateSettings.getScaledRatio())
                WxElroDex.logDebug(CandidateSettings.TAG) { "$inputID:$result" }
                value = result
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, inputID, value as Int) }
            }
            return (value as Number).toInt()
        }

        override fun isPersistent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    private class MinMiddleSpaceCache : MapCache<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType): Int {
            val inputID = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "minMiddleSpace"
            var value: Any? = try {
                map[inputID] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (value == emptyValue) {
                val currentVersion = version
                val spaceScaled = KeyboardLayoutMetrics.getMinMiddleSpace(keyboardType)
                val maxWidth = DensityUtil.round(spaceScaled * CandidateSettings.getWidthScale())
                // The scaled space is capped at the same fraction of the end key margin that
                // minMiddleSpace is of maxWidth; e.g. space 40, maxWidth 400, margin 300 gives 30,
                // so 30 wins over a scaled 40.
                val result = min(
                    maxWidth,
                    DensityUtil.round(
                        CandidateSettings.getKeyMarginEnd(keyboardType) * KeyboardLayoutMetrics.getMinMiddleSpace(keyboardType)
                            / KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                    )
                )
                WxElroDex.logDebug(CandidateSettings.TAG) { "minMiddleSpace:$maxWidth" }
                value = result
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, inputID, value as Int) }
            }
            return (value as Number).toInt()
        }

        override fun isPersistent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    private class MinWidthCache : MapCache<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType): Int {
            val inputID = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "minWidth"
            var value: Any? = try {
                map[inputID] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (value == emptyValue) {
                val currentVersion = version
                val minWidth = KeyboardLayoutMetrics.getMinWidth(keyboardType)
                val maxWidth = DensityUtil.round(minWidth * CandidateSettings.getWidthScale())
                // The cap uses the ratio minWidth / maxWidth applied to the end key margin; e.g.
                // minWidth 200, maxWidth 400, margin 300 caps the result at 150.
                val result = min(
                    maxWidth,
                    DensityUtil.round(
                        CandidateSettings.getKeyMarginEnd(keyboardType) * KeyboardLayoutMetrics.getMinWidth(keyboardType)
                            / KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                    )
                )
                WxElroDex.logDebug(CandidateSettings.TAG) { "minWidth:$maxWidth, result:$result" }
                value = result
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, inputID, value as Int) }
            }
            return (value as Number).toInt()
        }

        override fun isPersistent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    /**
     * Not resettable: resource pixel sizes are kept across resets and are computed per resource
     * id.
     */
    private class DimensionCacheItem : SparseIntCache() {
        override fun isResettable(): Boolean {
            return false
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(resId: Int): Int {
            return AppContext2.getContext().resources.getDimensionPixelSize(resId)
        }
    }

    private class ScaleCacheItem : DoubleCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Double {
            return 0.0
        }

        override fun compute(): Double {
            // The measured width follows the mode: the floating keyboard width, the screen width
            // in landscape, otherwise getCandidateHeight().
            val screenWidth: Int = if (FloatingKeyboardStore.floatingState().value) {
                FloatingKeyboardManager.getFloatingWidth()
            } else if (CandidateSettings.isLandscape()) {
                CandidateSettings.getScreenWidth()
            } else {
                CandidateSettings.getCandidateHeight()
            }
            val hardwareKeyboard = HardwareKeyboardManager.isConnected()
            // Reference width the scale is measured against
            var baseSize = 1080.0
            // A connected hardware keyboard on a tablet takes precedence; the fold reference
            // applies only when not floating. E.g. 2156 px wide in that fold state gives 2156 /
            // 2156 = 1.0.
            if (hardwareKeyboard && WindowUtils.isTablet()) {
                baseSize = 1856.0
            } else if (!FloatingKeyboardStore.floatingState().value && CandidateSettings.isFoldDeviceAndFoldState()) {
                baseSize = 2156.0
            }
            // Example: a 1080 px wide portrait screen against the 1080 reference gives 1.0; 720 px
            // gives about 0.667.
            val scale = screenWidth / baseSize
            Logger2.info(
                CandidateSettings.TAG,
                "screenWidth:" + screenWidth + " baseSize" + baseSize + ", ScaleCacheItem:" + scale
            )
            return scale
        }
    }

    /**
     * Resettable, so after reset() the next get() reads the display metrics again.
     */
    private class DisplaySizeCacheItem : PairCache() {
        override fun isResettable(): Boolean {
            return true
        }

        /**
         * Reads the system resources' display metrics, which can differ from the real size used by
         * the screen width and height caches.
         */
        override fun compute(): Pair2<Int, Int> {
            val displayMetrics: DisplayMetrics = AppContext2.getSystemResources().displayMetrics
            return Pair2(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    class ScreenHeightCacheItem : IntCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(): Int {
            // getBaseValue() is always 0 here, so getScreenHeight always queries the display.
            return getScreenHeight(CandidateSettings.isLandscape(), getBaseValue())
        }

        companion object {
            fun getScreenHeight(isLandscape: Boolean, height: Int = 0): Int {
                var result = height
                // A non-zero height is returned unchanged; only 0 triggers a query of the real
                // display size.
                if (result == 0) {
                    try {
                        val manager = AppContext2.getContext().getSystemService("window") as WindowManager
                        val point = Point()
                        val defaultDisplay = manager.defaultDisplay
                        if (defaultDisplay != null) {
                            defaultDisplay.getRealSize(point)
                            // Landscape takes the shorter side and portrait the longer; e.g.
                            // 1080x2340 gives 1080 in landscape and 2340 in portrait.
                            val side = if (isLandscape) {
                                min(point.y, point.x)
                            } else {
                                max(point.y, point.x)
                            }
                            // A display reporting a zero side falls back to 2340.
                            result = if (side == 0) 2340 else side
                            Logger2.info(
                                CandidateSettings.TAG,
                                "ScreenHeightCacheItem:" + result + ", {" + point.x + ", " + point.y + "}"
                            )
                        }
                    } catch (e: Throwable) {
                        // On any error, or when there is no default display, the passed height (0
                        // here) is returned.
                        Logger2.error(
                            CandidateSettings.TAG,
                            "ScreenHeightCacheItem error -> " + ExceptionUtils.stackTraceString(e)
                        )
                    }
                }
                return result
            }
        }
    }

    private class MinSideScaleCacheItem : DoubleCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Double {
            return 0.0
        }

        override fun compute(): Double {
            // The smaller of the two sizes divided by 1080; e.g. min(2340, 1080) / 1080 = 1.0.
            return min(CandidateSettings.getCandidateHeight(), CandidateSettings.getScreenWidth()) / 1080.0
        }
    }

    private class ScreenWidthCacheItem : IntCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(): Int {
            getBaseValue()
            val manager = AppContext2.getContext().getSystemService("window") as WindowManager
            val point = Point()
            manager.defaultDisplay.getRealSize(point)
            // Portrait uses the short side; landscape uses the long side minus the navigation bar,
            // e.g. 2340 - 126 = 2214.
            var width = min(point.x, point.y)
            val longSide = max(point.x, point.y)
            if (CandidateSettings.isLandscape()) {
                val context = AppContext2.getContext()
                width = longSide - ScreenInsetsUtil.getNavigationBarHeight(context)
            }
            // A zero size falls back to 1080, which keeps width-based ratios from becoming 0.
            if (width == 0) {
                width = 1080
            }
            Logger2.info(
                CandidateSettings.TAG,
                "ScreenWidthCacheItem: " + width + ", {" + point.x + ", " + point.y + "}"
            )
            return width
        }
    }

    /**
     * Receives the new size in pixels when the size changes.
     */
    interface ChangeListener {
        fun onSizeChanged(size: Int)
    }

    private class ConstraintSplitMaxWidthCache : MapCache<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType): Int {
            val inputID = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "constraintSplitMaxWidth"
            var value: Any? = try {
                map[inputID] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (value == emptyValue) {
                val currentVersion = version
                val maxWidth = KeyboardLayoutMetrics.getConstraintSplitMaxWidth(keyboardType)
                val width = DensityUtil.round(maxWidth * CandidateSettings.getWidthScale())
                // The cap is the end key margin scaled by constraintSplitMaxWidth / maxWidth, the
                // same rule as the other width caches.
                val result = min(
                    width,
                    DensityUtil.round(
                        CandidateSettings.getKeyMarginEnd(keyboardType) * KeyboardLayoutMetrics.getConstraintSplitMaxWidth(keyboardType)
                            / KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                    )
                )
                WxElroDex.logDebug(CandidateSettings.TAG) { "constraintSplitMaxWidth:$width" }
                value = result
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, inputID, value as Int) }
            }
            return (value as Number).toInt()
        }

        override fun isPersistent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    private class ConstraintSplitMinWidthCache : MapCache<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType): Int {
            val inputID = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "constraintSplitMinWidth"
            var value: Any? = try {
                map[inputID] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (value == emptyValue) {
                val currentVersion = version
                val minWidth = KeyboardLayoutMetrics.getConstraintSplitMinWidth(keyboardType)
                val width = DensityUtil.round(minWidth * CandidateSettings.getWidthScale())
                // The cap is the end key margin scaled by constraintSplitMinWidth / maxWidth.
                val result = min(
                    width,
                    DensityUtil.round(
                        CandidateSettings.getKeyMarginEnd(keyboardType) * KeyboardLayoutMetrics.getConstraintSplitMinWidth(keyboardType)
                            / KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                    )
                )
                WxElroDex.logDebug(CandidateSettings.TAG) { "constraintSplitMinWidth:$width" }
                value = result
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, inputID, value as Int) }
            }
            return (value as Number).toInt()
        }

        override fun isPersistent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }
}

/*
 * Keeps the input method's keyboard layout settings in one singleton object and offers view
 * helpers for sizing, rounded backgrounds, text color and emoji text. Sizes and scales come from
 * providers backed by small caches that register themselves in per-type lists.
 * resetKeyboardDataCache walks all seven lists so each cache whose shouldReset allows it is
 * recomputed on its next read; isConfigurationChanged compares a new Configuration against the
 * current one. updateResourceLayoutOrientation writes a chosen layout orientation into the shared
 * resources, and a floating keyboard takes precedence over landscape. The background helpers build
 * GradientDrawables and give applySkin a chooser that picks the normal or alternate color.
 */
package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.Context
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
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.adjust.KeyboardAdjustManager
import com.tencent.wetype.plugin.hld.candidate.ImeStrikeTextView
import com.tencent.wetype.plugin.ime.emoji.EmojiDataManager
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType2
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
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("StaticFieldLeak")
object CandidateSettings : BaseImeComponent(), FloatViewMarker {

    private var customFlag = false
    private var refreshJob: Job? = null
    /**
     * These cached sizes are zeroed in resetKeyboardDataCache, so zero means the value has not
     * been computed since the last reset.
     */
    private var cachedWidth = 0
    private var cachedHeight = 0
    private var cachedDensity = 0
    private var cachedColumns = 0
    private var cachedTotalWidth = 0
    private var cachedKeyboardHeight = 0
    /**
     * The saved* fields are a snapshot written by saveCurrentConfiguration for later comparison;
     * they are not touched by resetKeyboardDataCache.
     */
    private var savedOrientation = 0
    /**
     * Assigned in isConfigurationChanged from the current resources, so it holds the density read
     * by the last check.
     */
    private var currentDensityDpi = 0
    private var savedDensityDpi = 0
    private var cachedPadding: KeyboardPadding? = null
    private val tag: String
    private val keyboardStateFlow: MutableStateFlow<Int>
    private val mutableLayoutState: MutableStateFlow<LayoutState>
    private val layoutStateFlow: StateFlow<LayoutState>
    private val mutableScale: MutableStateFlow<Float>
    private val scaleFlow: StateFlow<Float>
    /**
     * Orientation forced onto the resources by updateResourceLayoutOrientation, which can differ
     * from the device orientation when the keyboard floats or landscape is requested.
     */
    private var mockOrientation = 0
    private val mutableVisible: MutableStateFlow<Boolean>
    private val visibleFlow: StateFlow<Boolean>
    private var aspectRatio = 0f
    private var savedAspectRatio = 0f
    /**
     * Registries filled from the init blocks of the cache classes below; resetKeyboardDataCache
     * iterates each one, so a cache created anywhere is reset without being listed by hand.
     */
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
    /**
     * Cleared on a full reset but kept when the reset comes from a configuration change.
     */
    private val listeners: HashSet<KeyboardDataListener>
    /**
     * Keyed by the text and pixel size joined with a space; getEmojiText empties it once it holds
     * more than 200 entries.
     */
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

    /**
     * shouldReset always returns true, so every cache reset drops the stored size and the next
     * getSize reads the system display metrics again.
     */
    private class ScreenSizeCache : PairCache() {
        override fun shouldReset(): Boolean {
            return true
        }

        override fun compute(): Pair<Int, Int> {
            val displayMetrics = ContextHolder.getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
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
     * Uses the default value as the "not computed" marker: get computes only while cached equals
     * it, so a computed result equal to the default is computed again on each call.
     */
    abstract class DoubleCache : DoubleProvider, DoubleCacheSpec {
        init {
            doubleCaches.add(this)
        }

        /**
         * The instance is added to doubleCaches before this default is evaluated, because the init
         * block above appears first in declaration order.
         */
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

    /**
     * Same marker scheme as DoubleCache, plus a force flag that recomputes even when a value is
     * already stored.
     */
    abstract class IntCache : IntProvider, IntCacheSpec {
        init {
            intCaches.add(this)
        }

        private val initial: Int = defaultValue()

        @Volatile
        private var cached: Int = initial

        /**
         * Example: with a default of 0, the first call computes, say, 1080 and stores it; later
         * calls return 1080 until reset or a call with force set to true.
         */
        override fun getValue(force: Boolean): Int {
            if (initial == cached || force) {
                cached = compute()
            }
            return cached
        }

        /**
         * A subclass whose shouldReset returns false keeps its value across
         * resetKeyboardDataCache.
         */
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
     * Unlike the numeric caches, null marks "not computed", so any computed pair, including (0,
     * 0), is kept.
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
            // The stored field is volatile and can be set back to null by reset between the store
            // and this read; the elvis then yields (0, 0) rather than null.
            return cached ?: Pair(0, 0)
        }
    }

    /**
     * Picks the layout orientation, patches the existing ImeResources when configuration is not
     * locked, and then installs freshly created resources carrying the same orientation.
     */
    fun updateResourceLayoutOrientation(context: Context, newConfig: Configuration) {
        val isFloatingKeyboard = FloatingKeyboardStore.floatingKeyboardState().value
        val useLandscape = shouldUseLandscape()
        var orientation = currentOrientation()
        // The floating check comes first, so a floating keyboard is laid out in portrait even when
        // landscape would otherwise be used.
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
        // The previous resources are updated before being replaced, so holders of the old instance
        // also see the forced orientation.
        if (imeResources != null) {
            imeResources.configuration.orientation = mockOrientation
            if (!ContextHolder.isConfigurationLocked()) {
                // The caller's Configuration object is modified in place before it is copied into
                // the resources.
                newConfig.orientation = mockOrientation
                imeResources.configuration.updateFrom(newConfig)
                imeResources.updateConfiguration(newConfig, context.resources.displayMetrics)
            }
        }
        ContextHolder.setResources(resources)
        // Applied after setResources so the orientation is written on the newly installed
        // resources.
        ConfigurationUtil.setOrientation(ContextHolder.getResources().configuration, mockOrientation)
    }

    fun currentLayoutState(): LayoutState {
        return layoutStateFlow.value
    }

    /**
     * Call after sizes may have changed; each cache is reset only as its shouldReset allows, and
     * values are recomputed lazily on the next read.
     */
    fun resetKeyboardDataCache(context: Context, ifResetFromConfigurationChanged: Boolean) {
        ImeLog.i(TAG, "resetKeyboardDataCache ifResetFromConfigurationChanged:$ifResetFromConfigurationChanged")
        cachedWidth = 0
        cachedHeight = 0
        cachedDensity = 0
        cachedTotalWidth = 0
        cachedColumns = 0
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
        // A reset not caused by a configuration change also drops all registered listeners, which
        // must register again.
        if (!ifResetFromConfigurationChanged) {
            listeners.clear()
        }
        ResourceCache.clearAll()
        FloatViewManager.resetLayout()
        EmojiDataManager.getInstance().clearCache()
    }

    fun getKeyboardHeight(context: Context): Int {
        // The context argument is not used; the cached height is returned without forcing a
        // recompute.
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

    /**
     * currentDensityDpi is refreshed by isConfigurationChanged, so calling that first makes the
     * saved density current.
     */
    fun saveCurrentConfiguration() {
        savedOrientation = currentOrientation()
        savedDensityDpi = currentDensityDpi
        savedAspectRatio = currentAspectRatio()
    }

    fun updateStrikeTextSize(view: ImeStrikeTextView, index: Int, scaled: Boolean) {
        // Scaled text uses the product of the text scale and keyboard scale, for example 1.2 × 0.9
        // = 1.08; unscaled text uses the base size.
        applyStrikeTextSize(view, index, if (scaled) getTextScale() * getKeyboardScale() else getBaseTextSize())
    }

    fun getHorizontalDimen(value: Int?): Int {
        return horizontalDimenProvider.resolve(value)
    }

    fun getKeyboardHeightScale(): Double {
        return keyboardHeightScale.get()
    }

    /**
     * The setting is saved first so KeyboardAdjustManager.refresh reads the new mode before
     * listeners are told the layout changed.
     */
    fun setAdjustMode(enabled: Boolean) {
        ImeSettingUtil.setAdjustMode(enabled)
        val context = ContextHolder.getContext()
        KeyboardAdjustManager.refresh(context)
        notifyKeyboardLayoutChanged()
    }

    fun refreshLayout() {
        layoutRefresher.refresh()
    }

    fun scaleVertically(value: Int): Int {
        // roundToInt rounds halves upward, so 10 × 1.25 = 12.5 becomes 13; a NaN product throws.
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
        // Any other length, including an empty string, returns 0 with no digits read.
        if (colorHex.length != 6 && colorHex.length != 8) {
            return 0L
        }
        if (colorHex.length == 6) {
            colorHex = "FF$colorHex"
        }
        for (i in 0 until colorHex.length) {
            // Each character adds one hex digit: "FF0000" becomes "FFFF0000", which accumulates to
            // 0xFFFF0000 = 4294901760.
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
                // applySkin calls this chooser with a flag telling it whether the alternate color
                // set is active; drawable failures are logged rather than thrown.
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

    fun isConfigurationChanged(newConfig: Configuration): Boolean {
        currentDensityDpi = ContextHolder.getResources().configuration.densityDpi
        // The aspect ratio is width over height in dp as a float, for example 411 / 891; a change
        // in orientation, ratio or density is enough to return true.
        val result = currentOrientation() != newConfig.orientation ||
            currentAspectRatio() != newConfig.screenWidthDp.toFloat() / newConfig.screenHeightDp ||
            currentDensityDpi != newConfig.densityDpi
        EmojiLogUtils.log(TAG, "configurationChanged result = $result")
        return result
    }

    fun scaleHorizontally(value: Int): Int {
        return (value * getHorizontalScale()).roundToInt()
    }

    /**
     * Returns the text unchanged when emoji spans are disabled; otherwise applies emoji spans at
     * the given size and then smiley spans.
     */
    fun getEmojiText(text: CharSequence, size: Int, spanType: SmileySpanType?, useCache: Boolean): CharSequence? {
        if (!ImeConfig.isEmojiSpanEnabled()) {
            return text
        }
        val key = "$text $size"
        val cache = emojiTextCache
        // A cached entry is returned whatever useCache says; useCache only decides whether a new
        // result is stored.
        if (cache.containsKey(key)) {
            WxElroDex.logDebug(TAG) { "getEmojiText from cache, key:$key" }
            return cache[key]
        }
        val spannable = EmojiSpanHelper.getInstance().applySpan(SpannableString(text), size)
        val result = SmileyManager.getInstance().spanSmiley(ContextHolder.getContext(), spannable, spanType)
        // The cap is checked before inserting, so the map is emptied once it has grown past 200
        // entries, even when this result will not be stored.
        if (cache.size > 200) {
            cache.clear()
        }
        if (useCache) {
            cache[key] = result
        }
        return result
    }

    fun setRoundBackground(view: View?, color: Int, radius: Int, scaled: Boolean) {
        // The same radius is used for all four corners: scaled radii go through scaleUniform,
        // unscaled ones through a plain pixel conversion.
        val cornerRadius = if (scaled) DpUtil.scaleUniform(radius) else DpUtil.toPx(radius)
        setBackground(view, color, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    }

    fun setViewSize(view: View?, height: Int?, width: Int?, scaled: Boolean) {
        val newHeight = height?.let {
            if (scaled) {
                // Equal height and width, including both null, use uniform scaling so a square
                // view stays square; otherwise each side uses its own axis scale.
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
        // A null dimension stays null and leaves that side of the layout params as it is.
        applyViewSize(view, newHeight, newWidth)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        releaseResources()
    }

    override fun onWindowShown(onWindowShownParam: OnWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        UiDisplayInfo.update()
        // A refresh job still pending from earlier is cancelled when the window appears again.
        refreshJob?.cancel()
    }

    fun exchangeKeyboardPaddingLeftRight() {
        ImeLog.i(TAG, "exchangeKeyboardPaddingLeftRight")
        val padding = getKeyboardPadding()
        // Passing the right padding in the left slot and the left padding in the right slot swaps
        // the sides; mode, bottom padding and width ratio are kept.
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
        val newline = context?.resources?.getString(R.string.newline) ?: ""
        val session = WxHldService.callbackProxy
        // Without a session the state defaults to 1, which counts as having no editor, so both
        // flags below stay false.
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
        // Stays null only if the constructor throws; a failure in a later step returns a drawable
        // that is only partly configured.
        var drawable: GradientDrawable? = null
        try {
            drawable = GradientDrawable()
            drawable.setShape(GradientDrawable.RECTANGLE)
            drawable.setColor(color)
            // GradientDrawable expects an x and a y radius for each corner in the order top-left,
            // top-right, bottom-right, bottom-left, so each radius appears twice.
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
        return drawable
    }

    fun setTextColor(text: CharSequence, colorRes: Int?): CharSequence {
        val builder = SpannableStringBuilder(text)
        if (colorRes != null) {
            val context = ContextHolder.getContext()
            val color = DpUtil.getSkinColor(context, colorRes)
            // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end take the same color; with a
            // null resource the text is returned as an uncolored builder.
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
                // StateListDrawable uses the first state that matches, so selected is added before
                // pressed, and the empty state set goes last as the fallback.
                val normalDrawable = StateListDrawable()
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
                // A second set with alternate colors lets applySkin swap between the two drawables
                // without rebuilding them.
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
            // A view not yet attached to a parent may have no layout params; in that case nothing
            // is changed.
            if (layoutParams != null) {
                if (height != null) {
                    layoutParams.height = height
                }
                if (width != null) {
                    layoutParams.width = width
                }
                // Setting the params again makes the view request a new layout, so the changed
                // values take effect.
                view.layoutParams = layoutParams
            }
        }
    }

    fun scaleText(value: Int): Int {
        // Same rounding as the other scale helpers, using the text scale factor.
        return (value * getTextScale()).roundToInt()
    }
}

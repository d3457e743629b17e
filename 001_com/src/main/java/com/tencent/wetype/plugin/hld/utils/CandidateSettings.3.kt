/*
 * Supplies the sizes, colors, IME actions and view styling that the keyboard and candidate bar are
 * laid out with, all from one singleton. Most values come from provider objects held in fields,
 * and the public getters only forward to them. Values in map caches are looked up first. On a miss
 * they are computed on the calling thread, and the result is written back later on
 * Dispatchers.Default, but only if nextRequestId returns the same value as it did at the miss.
 * Single-value caches register in the shared lists when they are built and are reset through
 * refresh.
 */
package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.tencent.wetype.plugin.resources.EditorInfoUtils
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType2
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import store.ValueStore
import ui.UiConfig

/**
 * The object keeps a TextView in cachedTextView for its whole lifetime, which the
 * static-field-leak lint would flag; that view is built from AppContext2.getContext().
 */
@SuppressLint("StaticFieldLeak")
object CandidateSettings : EmptyImeEventListener(), TagProvider {
    /**
     * Zero means the width has not been computed yet; getAlternativeWordMaxWidth fills it in and
     * then returns the stored value.
     */
    private var alternativeWordMaxWidth = 0

    private var cachedLineGap = 0

    private var cachedKeyboardCount = 0

    private var cachedHeightOffset = 0

    private var cachedCandidateHeight: Int? = null

    private var cachedDimen: Int? = null

    /**
     * Built lazily by fitTextSize and used only to measure text through its paint; it is never
     * attached to a layout.
     */
    private var cachedTextView: TextView? = null

    override val TAG: String

    private val uiConfigHolder: ValueStore<UiConfig>

    private val candidateCountState: MutableStateFlow<Int>

    private val candidateCount: StateFlow<Int>

    private val layoutStateFlow: MutableStateFlow<KeyboardSizeMode>

    private val layoutState: StateFlow<KeyboardSizeMode>

    private val scaleFlow: MutableStateFlow<Float>

    private val scaleState: StateFlow<Float>

    private val visible: StateFlow<Boolean>

    private var cachedRatio = 0.0f

    private val doubleCaches: MutableList<DoubleCache>

    /**
     * Each IntCache adds itself to this list from its init block, so the list must exist before
     * any IntCache subclass is built.
     */
    private val intCaches: MutableList<IntCache>

    private val longCaches: MutableList<LongCache>

    private val getSkinColor: DoubleProvider

    private val computeKeyboardHeight: DoubleProvider

    private val defaultPaddingRatio: DoubleProvider

    private val sizeSupplier: CachedIntSupplier

    private val baseSizeSupplier: CachedIntSupplier

    private val scaleRatioProvider: ScaleRatioProvider

    private val keyRatioProvider: KeyRatioProvider

    private val keyboardWidthProvider: KeyboardIntProvider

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

    /**
     * getHeightByIndex forwards to this; the meaning of the index is left to the implementation.
     */
    private interface HeightCalculator {
        fun calculate(index: Int, keyboardType: KeyboardType2?): Double
    }

    private interface ScaleRatioProvider {
        fun ratioFor(i: Int, i2: Int, keyboardType: KeyboardType2, z: Boolean): Double
    }

    private interface HeightRatioProvider {
        fun ratioFor(i: Int, z: Boolean, keyboardType: KeyboardType2?): Double
    }

    private interface KeyboardIntProvider {
        fun valueFor(keyboardType: KeyboardType2?): Int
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

        override fun colorOf(s1: String?): Int {
            // A null string is cached under the empty-string key, so it shares an entry with "".
            val s3 = s1 ?: ""
            // A failing map lookup is logged and treated as a miss, so the color is resolved again
            // instead of the exception propagating.
            var cached: Any? = try {
                cacheMapOf(this)[s3] ?: missingValue(this)
            } catch (throwable: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + throwable.message)
                missingValue(this)
            }
            // Cache miss: resolve now and store the result in the background.
            if (cached == missingValue(this)) {
                // The id is taken before the color is resolved, so the deferred write can be
                // dropped if the id has changed by the time it runs.
                val requestId = nextRequestId(this)
                // Null or blank input is logged and gets the fallback value -0x1000000, and that
                // fallback is cached like any other result.
                cached = if (s1 == null || s1.isBlank()) {
                    ImeLog.error(TAG, "getColorByString string is null")
                    -0x1000000
                } else {
                    // Strips the given prefix and resolves the rest as an attr against the context
                    // theme; for example "?attr/bg" is 6 characters of prefix, which leaves "bg".
                    val resolveAttrColor: (String) -> Int = { prefix ->
                        val attrId = getResourceIdByName(StringUtils.subSequenceFrom(s1, prefix.length).toString(), "attr")
                        val typedValue = TypedValue()
                        AppContext2.getContext().theme.resolveAttribute(attrId, typedValue, true)
                        typedValue.data
                    }
                    val num: Result<Int> = runCatching {
                        when {
                            // "@color/" is 7 characters long, so "@color/text_main" becomes the
                            // resource name "text_main".
                            s1.startsWith("@color/") -> {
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
                                // Any other prefix is logged and gets the same fallback as blank
                                // input.
                                ImeLog.error(TAG, "getColorByString string is not support")
                                -0x1000000
                            }
                        }
                    }
                    // runCatching catches lookup failures such as an unknown resource name; they
                    // are logged here and replaced with the fallback below.
                    if (num.exceptionOrNull() != null) {
                        ImeLog.error(TAG, "getColorByString fail:$s1")
                    }
                    num.getOrDefault(-0x1000000)
                }
                // The write is not awaited, so callers that miss on the same key before it lands
                // each resolve the color again.
                ViewScopes.getDefaultScope().launch(Dispatchers.Default) {
                    if (nextRequestId(this@ColorStringCache) == requestId) {
                        cacheMapOf(this@ColorStringCache)[s3] = cached as Int
                    }
                }
            }
            // At this point cached holds either the stored Int or the value computed just above.
            return (cached as Number).toInt()
        }
    }

    /**
     * Lowers the size by 1 px at a time from maxSize until the measured width is below width. For
     * example, with max 20 and min 12, text that is too wide at 20 and 19 but fits at 18 returns
     * 18. The loop also stops once the size falls to minSize or below.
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
        // Clamps undershoot. For example, max 12.5 and min 12 can step down to 11.5, which returns
        // 12; a maxSize below minSize returns minSize.
        return if (fontSize < minSize) minSize else fontSize
    }

    /**
     * Logs the outcome and stores it under the setting key "migrationKeyboardPadding".
     */
    fun addMigrationPaddingLog(z: Boolean) {
        ImeLog.info("WxIme.ImeKeyboardSwitch", "addMigrationKeyboardPadding result $z")
        ImeSettingUtil.putBoolean("migrationKeyboardPadding", z)
    }

    fun getDefaultPadding(): Double {
        return defaultPaddingRatio.get()
    }

    /**
     * Wide screens use computeKeyboardHeight unless the keyboard is floating; every other case
     * uses getSkinColor.
     */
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

    /**
     * A missing controller counts as input mode 1. In mode 1 the no-enter check is skipped, so the
     * editor's action, or 1 when there is no editor info, is returned. In other modes, an editor
     * flagged with no enter action yields 1.
     */
    fun getKeyboardEnterType(): Int {
        val controller = WxHldService.callbackProxy
        val isKeyboardDefaultImeAction1 = (controller?.getInputMode() ?: 1) == 1
        val isNoEnterAction = !isKeyboardDefaultImeAction1 && controller?.getInputEditorInfo()
            ?.let { EditorInfoUtils.isNoEnterAction(it) } == true
        val imeAction = controller?.getInputEditorInfo()?.let { EditorInfoUtils.getImeAction(it) } ?: 1
        return if (!isNoEnterAction) imeAction else 1
    }

    /**
     * A null view is ignored; the max width is the key width that keyMaxWidth gives for dimenId.
     */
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
     * Takes 80% of the screen width. Large screens use KeyboardConfig's width and others use the
     * display metrics, so 1080 gives 864. A result of 0 is not kept, so it is computed again on
     * the next call.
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
        alternativeWordMaxWidth = (screenWidth * 0.8).toInt()
        ImeLog.info(TAG, "getAlternativeWordMaxWidth $alternativeWordMaxWidth")
        return alternativeWordMaxWidth
    }

    /**
     * Stores the default padding for the default keyboard type, and reapplies the padding only
     * when the flag is set.
     */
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

    /**
     * A floating keyboard's own width takes precedence over the per-type provider.
     */
    fun getKeyboardWidth(keyboardType2: KeyboardType2?): Int {
        if (FloatingKeyboardManager.isFloating()) {
            return FloatingKeyboardManager.getFloatingKeyboardWidth()
        }
        return keyboardWidthProvider.valueFor(keyboardType2)
    }

    /**
     * Never forces a recompute; getSize below lets callers force one through sizeSupplier.
     */
    fun getBaseSize(): Int {
        return baseSizeSupplier.countFor(false)
    }

    fun getSize(forceRefresh: Boolean): Int {
        return sizeSupplier.countFor(forceRefresh)
    }

    /**
     * Checks in priority order. First, an open custom-phrase editor or custom-emoji panel gives 6.
     * Next, a no-enter editor gives 4 when the IME feature flag is set and 1 otherwise. Input mode
     * 1 gives 1. Otherwise the editor's action is used.
     */
    fun getKeyboardImeAction(): Int {
        val controller = WxHldService.callbackProxy
        val isKeyboardDefaultImeAction = (controller?.getInputMode() ?: 1) == 1
        val isNoEnterAction = if (!isKeyboardDefaultImeAction && controller?.getInputEditorInfo()
                ?.let { EditorInfoUtils.isNoEnterAction(it) } == true
        ) {
            true
        } else false

        // Like isNoEnterAction, this is only evaluated outside input mode 1 and is false without a
        // controller or editor info.
        val isImeFeatureEnabled = (!isKeyboardDefaultImeAction
                && controller?.getInputEditorInfo()?.let { EditorInfoUtils.isImeFeatureEnabled(it) } == true)

        return when {
            CustomPhraseSwitch.isEditViewShown() -> 6
            ImeCustomEmojiMgr.isShowing() -> 6
            isNoEnterAction -> if (isImeFeatureEnabled) 4 else 1
            else -> {
                if (isKeyboardDefaultImeAction) {
                    // This returns from the whole function, not just from the when branch.
                    return 1
                }
                (controller?.getEditorInfo(
                    TranslatingWhileWritingManager.isCandidateViewShowing
                )?.let { EditorInfoUtils.getImeAction(it) } ?: 1).let {
                    // Actions 2 through 7 pass through unchanged. Anything else, including the
                    // fallback 1, becomes 6 when the PureNumber keyboard is enabled and stays 1
                    // otherwise.
                    when (it) {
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
        // FILL_AND_STROKE fills the shape and also strokes its outline, so a larger strokeWidth
        // visibly thickens glyphs and shapes.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = strokeWidth
    }

    fun setRoundedOutline(view: View?, radius: Float) {
        // Setting clipToOutline after the outline provider makes the view's drawing clip to the
        // rounded rectangle; a null view makes both calls no-ops.
        view?.outlineProvider = RoundRectOutlineProvider(radius)

        view?.clipToOutline = true
    }

    /**
     * Null and every type not listed count as not number-like.
     */
    fun isNumberLikeKeyboard(keyboardType2: KeyboardType2?): Boolean {
        return when (keyboardType2) {
            KeyboardType2.PureNumber, KeyboardType2.Symbol, KeyboardType2.Number, KeyboardType2.Phone,
            KeyboardType2.Email, KeyboardType2.Url, KeyboardType2.Web, KeyboardType2.Search, KeyboardType2.Other -> true
            else -> false
        }
    }

    /**
     * The text size is the keyMaxWidth result in pixels, multiplied by computeScale() when z is
     * set; for example 40 px at scale 1.2 gives 48.
     */
    fun setTextSizeScaled2(view: TextView?, resId: Int, z: Boolean) {
        if (view != null) {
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

    /**
     * Null sides stay null for applyPadding. Each other side is scaled and truncated, so 15 at
     * scale 1.5 becomes 22.
     */
    fun setScaledPadding(view: View?, start: Int?, end: Int?, scale: Double) {
        applyPadding(
            view,
            start?.let { (it * scale).toInt() },
            end?.let { (it * scale).toInt() }
        )
    }

    /**
     * start is passed unscaled, and the scaled end value fills all four remaining arguments of
     * setBackgroundDrawable.
     */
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

    /**
     * Each non-null side is first turned into a key width by keyWidthFor and then scaled as in
     * setScaledPadding.
     */
    fun setPaddingScaledNullable(view: View?, start: Int?, end: Int?, scale: Double) {
        setScaledPadding(view, start?.let { keyWidthFor(it) }, end?.let { keyWidthFor(it) }, scale)
    }

    fun getResourceUri(resId: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppContext2.getContext().packageName + "/" + resId
        )
    }

    /**
     * Holds one lazily computed Int. countFor recomputes whenever the cached value still equals
     * the initial value or a recompute is forced. A compute result equal to the initial value is
     * therefore recomputed on every call. refresh restores the initial value when the subclass
     * allows it, which makes the next read recompute.
     */
    abstract class IntCache : CachedIntSupplier, IntCacheSpec {
        private val baseValue: Int

        @Volatile
        private var cachedValue: Int

        /**
         * initialValue is called from the base-class init, before any subclass field is set, so
         * overrides must not depend on subclass state.
         */
        init {
            intCaches.add(this)
            this.baseValue = initialValue()
            this.cachedValue = this.baseValue
        }

        override fun countFor(z: Boolean): Int {
            if (this.baseValue == this.cachedValue || z) {
                this.cachedValue = compute()
            }
            return this.cachedValue
        }

        open fun refresh() {
            if (isResettable()) {
                this.cachedValue = this.baseValue
            }
        }

        protected fun getBaseValue(): Int {
            return this.baseValue
        }
    }

    /**
     * Caches the screen height for the current orientation: the short edge in landscape and the
     * long edge in portrait, so 1080x2400 gives 1080 and 2400.
     */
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
                // A zero result, from zero metrics or from an exception with a base value of 0,
                // falls back to 2340.
                return if (resolvedHeight == 0) 2340 else resolvedHeight
            }
        }
    }

    /**
     * Caches the screen width for the current orientation: the long edge in landscape and the
     * short edge in portrait, with 1080 as the fallback for zero.
     */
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

    /**
     * Caches the default candidate bar height per keyboard type. The key is the type's cache key
     * plus a fixed suffix, and the value is getScaledRatio() times the model's default height,
     * truncated; for example 1.1 × 120 gives 132.
     */
    private class CandidateHeightCache : MapCache<String, Int>(), KeyboardIntProvider {
        override fun isCacheable(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }

        override fun valueFor(keyboardType: KeyboardType2?): Int {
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

    /**
     * Caches resource dimensions keyed only by resource id, so lookups with different contexts
     * share one entry; values are loaded through loadDimen.
     */
    private class DimenCache : MapCache<Int, Int>(), ContextIntProvider {
        override fun isCacheable(): Boolean {
            return true
        }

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
            // A null dimension, which is also this cache's default value, is returned as 0.
            val element = valueOrMissing as Int?
            return element ?: 0
        }
    }

    /**
     * Caches the raw width and height pair from the display metrics. Unlike the width and height
     * items above, it does not reorder the edges by orientation.
     */
    private class ScreenSizeCache : PairCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun compute(): Pair<Int, Int> {
            val displayMetrics: DisplayMetrics = AppContext2.getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }
}

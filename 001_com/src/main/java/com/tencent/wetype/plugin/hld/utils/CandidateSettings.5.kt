/*
 * Computes and caches the screen and layout measurements that size the candidate area: screen
 * width and height, display size, width scale factors, and per-keyboard-type widths, heights and
 * spacing. DoubleCache, IntCache and PairCache each hold one lazily computed value. Each registers
 * itself in a shared list when it is constructed, and reset() puts it back to its unset state when
 * isResettable() allows it. Each per-keyboard-type MapCache looks up a key made from the layout
 * prefix and a metric name. On a miss it derives the value from KeyboardLayoutMetrics and this
 * object's scale getters, returns it at once, and stores it on a background coroutine. The scale
 * items read screen width or getCandidateHeight(), so those values feed every derived size.
 */
package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.TextView
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager.KeyboardLayoutMetrics
import app.result.ExceptionUtils
import app.log.AppContext2
import app.log.Logger2
import holder.Outline2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import util.DensityUtil
import values.CacheValue
import kotlin.math.max
import kotlin.math.min

/**
 * Singleton shared across the input method; it listens for IME events through
 * EmptyImeEventListener and provides a log tag as a TagProvider.
 */
@SuppressLint("StaticFieldLeak")
object CandidateSettings : EmptyImeEventListener(), TagProvider {
    private var cachedKeyboardCount: Int = 0
    private var cachedSize: Int = 0
    private var cachedCandidateHeight: Int? = null
    private var cachedTextView: TextView? = null
    private val tag: String
    private val cacheHolder: Outline2<CacheValue>
    /**
     * Mutable backing flow; candidateCount is its read-only view for collectors, and the same
     * pairing is used for layout mode and scale below.
     */
    private val candidateCountState: MutableStateFlow<Int>
    private val candidateCount: StateFlow<Int>
    private val layoutStateFlow: MutableStateFlow<KeyboardSizeMode>
    private val layoutState: StateFlow<KeyboardSizeMode>
    private val scaleFlow: MutableStateFlow<Float>
    private val scaleState: StateFlow<Float>
    private val visible: StateFlow<Boolean>
    /**
     * Ratio remembered between calls; it starts at 0f until set.
     */
    private var cachedRatio: Float = 0f
    /**
     * Typed cache lists kept by the object, grouped by the value type they produce.
     */
    private val intCaches: List<IntCache>
    private val longCaches: List<LongCache>
    private val booleanCaches: List<BooleanCache>
    private val indexStrategies: List<SparseIntCache>
    private val scaleProvider: DoubleProvider
    private val ratioProvider: DoubleProvider
    private val sizeProvider: IntProvider
    private val displaySizeProvider: PairProvider
    private val intMapping: IntMapping

    /**
     * Single-method interfaces, so lambdas can stand in for per-keyboard-type metric lookups.
     */
    private fun interface KeyMetricProvider {
        fun getMetric(cornerPosition: Int, keyboardType: KeyboardType): Double
    }

    private fun interface GapScaleProvider {
        fun getScale(index: Int, invert: Boolean, keyboardType: KeyboardType): Double
    }

    /**
     * Implemented by the MapCache subclasses below, each returning one size for a given keyboard
     * type.
     */
    private fun interface KeyboardIntProvider {
        fun valueFor(keyboardType: KeyboardType): Int
    }

    private fun interface ColorStringProvider {
        fun parse(token: String): Int
    }

    /**
     * Lazily computed Double that treats its initial value as the unset marker. get() computes
     * only while the cached value still equals that marker. If compute() itself returns the marker
     * (for example 0.0), every get() computes again.
     */
    abstract class DoubleCache : DoubleProvider, DoubleCacheSource {
        private val baseValue: Double
        @Volatile
        private var cachedValue: Double

        init {
            // Registration happens before baseValue is assigned, so the list holds the instance
            // before its fields are set.
            doubleCaches().add(this)
            baseValue = initialValue()
            cachedValue = baseValue
        }

        /**
         * Non-resettable subclasses keep their first computed value for the life of the process.
         */
        fun reset() {
            if (isResettable()) {
                cachedValue = baseValue
            }
        }

        override fun get(): Double {
            if (baseValue == cachedValue) {
                cachedValue = compute()
            }
            return cachedValue
        }
    }

    interface DoubleCacheSource {
        fun isResettable(): Boolean

        fun initialValue(): Double

        fun compute(): Double
    }

    /**
     * Int version of the lazy cache. forceRefresh recomputes even when a value is already cached,
     * which lets a caller pick up new screen metrics without a reset.
     */
    abstract class IntCache : IntProvider, IntCacheSource {
        private val baseValue: Int
        @Volatile
        private var cachedValue: Int

        init {
            getCacheList().add(this)
            baseValue = initialValue()
            cachedValue = baseValue
        }

        override fun get(forceRefresh: Boolean): Int {
            if (baseValue == cachedValue || forceRefresh) {
                cachedValue = compute()
            }
            return cachedValue
        }

        fun reset() {
            if (isResettable()) {
                cachedValue = baseValue
            }
        }

        /**
         * Exposes the unset marker so subclasses can pass it on; ScreenHeightCacheItem forwards it
         * as the height hint.
         */
        protected fun getBaseValue(): Int {
            return baseValue
        }
    }

    private interface LongCacheSource {
        fun isResettable(): Boolean

        fun initialValue(): Long
    }

    /**
     * Cache for a width and height pair that uses null, not a marker value, as unset. A pair of
     * zeros can therefore be cached like any other result.
     */
    abstract class PairCache : PairProvider, PairCacheSource {
        @Volatile
        private var cachedPair: Pair<Int, Int>? = null

        init {
            getScreenSizeProviders().add(this)
        }

        fun reset() {
            if (isResettable()) {
                cachedPair = null
            }
        }

        override fun get(forceRefresh: Boolean): Pair<Int, Int> {
            if (cachedPair == null || forceRefresh) {
                cachedPair = compute()
            }
            // Copied to a local so the null check and the return read the same reference even if
            // reset() runs in between; a null read yields (0, 0).
            val pair = cachedPair
            return pair ?: Pair(0, 0)
        }
    }

    /**
     * Maximum width for a keyboard type: the layout's max width times the width scale, capped at
     * getCandidateHeight(). For example, a ratio of 600 and a scale of 1.5 give 900, and a
     * candidate height of 800 returns 800.
     */
    private class MaxWidthCache : MapCache<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType): Int {
            val cacheKey = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "maxWidth"
            var value: Any? = try {
                map[cacheKey] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            // Not cached yet: compute it now and store it in the background
            if (value == emptyValue) {
                // The version is captured before computing, so the background store receives the
                // version that was current when this value was derived.
                val currentVersion = version
                val maxWidthRatio = KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                val maxWidth = DensityUtil.round(maxWidthRatio * CandidateSettings.getWidthScale())
                val result = min(maxWidth, CandidateSettings.getCandidateHeight())
                WxElroDex.logDebug(CandidateSettings.TAG) { "maxWidth:$maxWidth, result:$result" }
                value = result
                // The value is returned right away and persisted off the calling thread on
                // Dispatchers.Default.
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, cacheKey, value as Int) }
            }
            // The value is converted through Number, so any numeric type found in the map yields
            // an Int.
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
     * Minimum height for a keyboard type, scaled by getScaledRatio() rather than the width scale,
     * and not capped. For example, a min height of 100 and a ratio of 1.2 give 120.
     */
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

    /**
     * Minimum middle space is the smaller of two results. One is the layout value times the width
     * scale. The other is the layout value scaled by how the key end margin compares with the
     * layout max width. With a space of 40, a scale of 1.5, a margin end of 900 and a max width of
     * 1000, this gives min(60, 36) = 36.
     */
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
                val result = min(
                    maxWidth,
                    DensityUtil.round(
                        CandidateSettings.getKeyMarginEnd(keyboardType) * KeyboardLayoutMetrics.getMinMiddleSpace(keyboardType)
                            / KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                    )
                )
                // Only the width-scaled candidate is logged, not the returned minimum.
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

    /**
     * Same two-way minimum as the middle space, applied to the layout's min width.
     */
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
     * Caches pixel sizes of dimension resources keyed by resource id. It is not resettable, so
     * each id is resolved once.
     */
    private class DimensionCacheItem : SparseIntCache() {
        override fun isResettable(): Boolean {
            return false
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(resId: Int): Int {
            // getDimensionPixelSize converts the resource to whole pixels for the current display
            // metrics.
            return AppContext2.getContext().resources.getDimensionPixelSize(resId)
        }
    }

    /**
     * Width scale factor: the current width divided by a reference width. The width comes from the
     * floating keyboard width when floating is on, from getScreenWidth() in landscape, and from
     * getCandidateHeight() otherwise. For example, 720 against the default 1080 gives about 0.667.
     */
    private class ScaleCacheItem : DoubleCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Double {
            return 0.0
        }

        override fun compute(): Double {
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
            // The tablet reference applies only while a hardware keyboard is connected. The fold
            // reference applies only when not floating. The tablet check wins if both hold.
            if (hardwareKeyboard && WindowUtils.isTablet()) {
                baseSize = 1856.0
            } else if (!FloatingKeyboardStore.floatingState().value && CandidateSettings.isFoldDeviceAndFoldState()) {
                baseSize = 2156.0
            }
            val scale = screenWidth / baseSize
            Logger2.info(
                CandidateSettings.TAG,
                "screenWidth:" + screenWidth + " baseSize" + baseSize + ", ScaleCacheItem:" + scale
            )
            return scale
        }
    }

    /**
     * Display size as reported by the system resources' DisplayMetrics, width first. This can
     * differ from the real display size used by the width and height items.
     */
    private class DisplaySizeCacheItem : PairCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun compute(): Pair<Int, Int> {
            val displayMetrics: DisplayMetrics = AppContext2.getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    /**
     * Screen height cache; compute passes the unset marker as the hint, so each computation
     * queries the display.
     */
    class ScreenHeightCacheItem : IntCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(): Int {
            return getScreenHeight(CandidateSettings.isLandscape(), getBaseValue())
        }

        companion object {
            /**
             * A non-zero height is returned unchanged. With 0, the real display size is read.
             * Landscape takes the shorter side and portrait the longer: on a 1080x2400 display
             * that is 1080 or 2400.
             */
            fun getScreenHeight(isLandscape: Boolean, height: Int = 0): Int {
                var result = height
                if (result == 0) {
                    try {
                        val manager = AppContext2.getContext().getSystemService("window") as WindowManager
                        val point = Point()
                        val defaultDisplay = manager.defaultDisplay
                        // If there is no default display, or any error is thrown, the result stays
                        // at the passed height (0 here).
                        if (defaultDisplay != null) {
                            defaultDisplay.getRealSize(point)
                            val side = if (isLandscape) {
                                min(point.y, point.x)
                            } else {
                                max(point.y, point.x)
                            }
                            // A reported side of 0 is replaced with a fixed fallback so callers
                            // never divide by a zero height.
                            result = if (side == 0) 2340 else side
                            Logger2.info(
                                CandidateSettings.TAG,
                                "ScreenHeightCacheItem:" + result + ", {" + point.x + ", " + point.y + "}"
                            )
                        }
                    } catch (e: Throwable) {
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

    /**
     * Scale of the shorter of getCandidateHeight() and getScreenWidth() against 1080; for example
     * min(1080, 2400) / 1080 = 1.0.
     */
    private class MinSideScaleCacheItem : DoubleCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Double {
            return 0.0
        }

        override fun compute(): Double {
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

        /**
         * Portrait uses the shorter real side. Landscape uses the longer side minus the navigation
         * bar height: on 1080x2400 with a 126 bar that gives 2274.
         */
        override fun compute(): Int {
            getBaseValue()
            val manager = AppContext2.getContext().getSystemService("window") as WindowManager
            val point = Point()
            manager.defaultDisplay.getRealSize(point)
            var width = min(point.x, point.y)
            val longSide = max(point.x, point.y)
            if (CandidateSettings.isLandscape()) {
                val context = AppContext2.getContext()
                width = longSide - ScreenInsetsUtil.getNavigationBarHeight(context)
            }
            // A zero width falls back to 1080, so the scale divisions never start from zero.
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
     * Callback for a new size value, passed as an Int.
     */
    interface ChangeListener {
        fun onSizeChanged(size: Int)
    }

    /**
     * Maximum width of the constraint split layout. It takes the same two-way minimum as the min
     * width, but uses the layout's constraint split max width.
     */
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

    /**
     * Minimum width of the constraint split layout. It takes the same two-way minimum, using the
     * layout's constraint split min width over its max width.
     */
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

/*
 * Computes and memoizes keyboard layout metrics for the input method: pixel sizes, height scale
 * ratios, drawables and screen size, all held in one process-wide object. Most nested caches
 * follow one pattern. They look up a key in cacheMap and treat an absent entry or a throwing
 * lookup as missingValue. On a miss they compute the value on the calling thread and return it at
 * once, then write it back from a Dispatchers.Default coroutine, but only if cacheVersion still
 * equals the version read before computing. DoubleCache subclasses instead register themselves in
 * doubleCaches() when constructed and recompute lazily after refresh() resets them to their base
 * value.
 */
package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.KeyDrawMethod
import com.tencent.wetype.plugin.hld.model.ImeLocalExtendKeyboardPadding
import com.tencent.wetype.plugin.hld.model.KeyboardDefaults
import common.Holder
import density.DensityConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import resutil.ResourceUtil
import store.Entry

@SuppressLint("StaticFieldLeak")
object KeyboardLayoutHelper : EmptyImeEventListener(), TagProvider {

    private var cachedDensity: Int = 0
    private var cachedLineGap: Int = 0
    private var alternativeWordMaxWidth: Int = 0

    private val layoutStateFlow: MutableStateFlow<KeyboardSizeMode?>
    override val TAG: String

    private var currentPadding: ImeLocalExtendKeyboardPadding? = null
    private val layoutState: StateFlow<KeyboardSizeMode?>

    private val scaleFlow: MutableStateFlow<Float>
    private val scaleState: StateFlow<Float>

    private val visibleFlow: MutableStateFlow<Boolean>
    private val visible: StateFlow<Boolean>

    private val candidateCountState: MutableStateFlow<Int>
    private val candidateCount: StateFlow<Int>

    private var cachedKeyboardCount: Int = 0

    private val intCaches: List<IntCache>
    private val booleanCaches: List<BooleanCache>

    private val maxWidthCache: KeyboardIntProvider

    private val defaultHeightCache: KeyboardIntProvider

    private var cachedKeyboardType: KeyboardSizeMode? = null

    private val drawableCache: KeyboardIntProvider

    private val contentHeightCache: DrawableProvider

    private val keyboardWidthScale: ContextIntProvider

    private val candidateScaleCache: ContextIntProvider

    private val cacheHolder: Holder<Entry>

    private var cachedRatio: Float = 0f

    /**
     * Resolves resource ids to ints through ResourceUtil.resolve, keyed by the raw resource id
     * alone, so the same id always maps to one cached entry whatever the context passed.
     */
    private class ResourceIntCache : MapCache<Int, Int>(), ContextIntProvider {
        override fun shouldCache(): Boolean {
            return true
        }

        override fun resolveSize(context: Context, resId: Int): Int {
            val key: Int = resId
            // A lookup that throws is logged and handled like an absent entry, so the caller gets
            // a recomputed value instead of an exception.
            var value: Any? = try {
                cacheMap[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                // The version is captured before computing; if cacheVersion changes while the
                // coroutine is pending, the write-back is skipped, so a value computed under an
                // older layout cannot land in the map after it was invalidated.
                val version = cacheVersion
                value = ResourceUtil.resolve(context, resId)
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (version == cacheVersion) {
                        (value as? Int)?.let { cacheMap[key] = it }
                    }
                }
            }
            // A null resolved value is returned as 0. The write-back only stores Int results, so a
            // null leaves the entry missing and it is resolved again on the next call.
            return (value as Int?) ?: 0
        }

        override fun createActivationPendingIntent(): Int? {
            return null
        }
    }

    /**
     * Caches drawables by resource id, loading each one from the application context's resources
     * on a miss.
     */
    private class DrawableCache : MapCache<Int, Drawable>(), DrawableProvider {
        override fun get(resId: Int): Drawable {
            val key: Int = resId
            var value: Any? = try {
                cacheMap[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val version = cacheVersion
                // The single-argument Resources.getDrawable loads the drawable without applying a
                // theme.
                value = AppContext2.getContext().resources.getDrawable(resId)
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (version == cacheVersion) {
                        (value as? Drawable)?.let { cacheMap[key] = it }
                    }
                }
            }
            // On a null drawable, debug builds throw, while other builds log and return an empty
            // BitmapDrawable so callers always receive a non-null object. That placeholder is not
            // stored, so the next call for the same id tries the load again.
            val element = value as Drawable?
            if (element == null) {
                Logger2.error(TAG, "drawable is null, resId:${resId}")
                if (AppBuildInfo.isDebug) {
                    throw NullPointerException("callback argument may not be null!")
                }
                return BitmapDrawable()
            }
            return element
        }

        override fun shouldCache(): Boolean {
            return false
        }

        override fun createActivationPendingIntent(): Drawable? {
            return null
        }

    }

    private class MaxWidthCache : MapCache<String, Int>(), KeyboardIntProvider {
        override fun shouldCache(): Boolean {
            return true
        }

        override fun getKeyValue(keyboardType: KeyboardType?): Int {
            // The key joins the keyboard-type prefix with a single-hand marker, so single-hand and
            // normal maximum widths are cached as separate entries for each keyboard type.
            val key =
                "${KeyboardDefaults.Sizes.getKeyPrefix(keyboardType)}${if (ImeSettingUtil.isSingleHandModeEnabled()) "SingleConstraintMaxWidth" else "constraintMaxWidth"}"
            var value: Any? = try {
                cacheMap[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val version = cacheVersion
                // The width in dp is multiplied by the density scale before conversion to px. For
                // example, 400 dp at scale 1.1 converts 440 dp.
                value = if (ImeSettingUtil.isSingleHandModeEnabled()) {
                    DensityConverter.dpToPxDensity(
                        KeyboardDefaults.Sizes.getSingleHandMaxWidth(keyboardType)
                            .toDouble() * getDensityScale()
                    )
                } else {
                    DensityConverter.dpToPxDensity(
                        KeyboardDefaults.Sizes.getMaxWidth(keyboardType)
                            .toDouble() * getDensityScale()
                    )
                }
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (version == cacheVersion) {
                        (value as? Int)?.let { cacheMap[key] = it }
                    }
                }
            }
            // Casting through Number accepts both the Int read from the map and the freshly
            // converted value.
            return (value as Number).toInt()
        }

        override fun createActivationPendingIntent(): Int {
            return 0
        }

    }

    private class ContentHeightCache : SparseIntCache() {
        override val count: Int
            get() = -1

        /**
         * Maps a width in two steps: keyWidthFor first, then scaleByHeight on that result.
         * KeyWidthCache below instead density-scales the same keyWidthFor result and converts it
         * to px.
         */
        override fun getMappedValue(width: Int): Int {
            return scaleByHeight(keyWidthFor(width))
        }

        override val isActive: Boolean
            get() = true
    }

    private class KeyWidthCache : SparseIntCache() {
        override val count: Int
            get() = -1

        override fun getMappedValue(width: Int): Int {
            // The keyWidthFor result is treated as dp: it is multiplied by the density scale and
            // then converted to px.
            return DensityConverter.dpToPxDensity(keyWidthFor(width) * getDensityScale())
        }

        override val isActive: Boolean
            get() = true
    }

    private class CandidateHeightScaleCache : MapCache<String, Double>(), HeightCalculator {
        override fun shouldCache(): Boolean {
            return true
        }

        override fun calculateHeight(keyboardType: KeyboardType?): Double {
            // The key embeds the current layout height, so a new height produces a new entry
            // instead of returning a ratio computed for the old height. Both the key and the ratio
            // use layoutFor() without the keyboard type, so only the prefix depends on the type.
            val key = "${KeyboardDefaults.Sizes.getKeyPrefix(keyboardType)}candidateHeightScale${layoutFor().height}"
            var value: Any? = try {
                cacheMap[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val version = cacheVersion
                // Ratio of the layout height to the scaled full panel height. For example, height
                // 600, scaled ratio 2.0 and full panel height 300 give 1.0.
                val ratio =
                    layoutFor().height.toDouble() / (getScaledRatio() * KeyboardDefaults.Sizes.getFullPanelHeight())
                Logger2.info(TAG, "getCandidateHeightScale:${ratio}")
                value = ratio
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (version == cacheVersion) {
                        (value as? Double)?.let { cacheMap[key] = it }
                    }
                }
            }
            return (value as Number).toDouble()
        }

        override fun createActivationPendingIntent(): Double {
            return 0.0
        }
    }

    class HeightScaleItem : DoubleCache() {
        override fun baseValue(): Double {
            return 0.0
        }

        override val isDynamic: Boolean
            get() = true

        /**
         * Scales the default padding value by the orientation factor of scaleForHeight. Outside
         * floating mode, the effect is the smaller of that per-panel ratio and the density scale;
         * floating mode always uses the per-panel ratio.
         */
        override fun computeValue(): Double {
            val t1 = getDefaultPadding()
            val left = scaleForHeight(t1)
            val fullPanelHeight = KeyboardDefaults.Sizes.getFullPanelHeight()
            // Worked case, not floating: padding 2000 in portrait on a non-fold device gives 0.33
            // × 2000 = 660. With full panel height 600 and density scale 1.2, 1.2 × 600 = 720 >
            // 660, so the result is 660 / 600 = 1.1.
            val output =
                if (isFloating() || getDensityScale() * fullPanelHeight > left) {
                    left / fullPanelHeight
                } else {
                    getDensityScale()
                }
            ImeLogger.warnTag(TAG, "HeightScaleCacheItem:${output}")
            return output
        }

        companion object {
            fun scaleForHeight(height: Int): Double {
                // Factor table: landscape non-fold 0.5, landscape folded 0.35, portrait non-fold
                // 0.33, portrait folded 0.35.
                val factor = when {
                    isLandscape2() -> if (!isFoldDeviceAndFoldState()) 0.5 else 0.35
                    !isFoldDeviceAndFoldState() -> 0.33
                    else -> 0.35
                }

                return height.toDouble() * factor
            }

            /**
             * Applies scaleForHeight to the screen height and divides by the fixed 586.0. For
             * example, a 2400 px portrait screen on a non-fold device gives 792 / 586 ≈ 1.35.
             */
            fun defaultScale(): Double {
                return scaleForHeight(ScreenHeightCache.screenHeight(true)) / 586.0
            }
        }
    }

    private class HeightScaleCache : MapCache<String, Double>(), HeightCalculator {
        override fun shouldCache(): Boolean {
            return true
        }

        override fun calculateHeight(keyboardType: KeyboardType?): Double {

            // Unlike the candidate cache, this key does not include the layout height, so a stored
            // ratio keeps being returned after a height change until its entry is removed or
            // cacheVersion changes.
            val key = "${KeyboardDefaults.Sizes.getKeyPrefix(keyboardType)}heightScale"
            var value: Any? = try {
                cacheMap[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val version = cacheVersion
                val v = layoutFor(keyboardType)
                // Removes the rows' fixed share (scaled ratio × computeScale() × row unit count)
                // from the layout height, then divides the rest by the height unit count. For
                // example, (800 − 2 × 1.0 × 40) / 240 = 3.0.
                val divide = (v.height -
                        getScaledRatio() * computeScale() * KeyboardDefaults.Sizes.getRowUnitCount(keyboardType))
                val ratio = divide / KeyboardDefaults.Sizes.getHeightUnitCount(keyboardType)
                Logger2.info(TAG, "getHeightScale:${ratio}")
                value = ratio
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (version == cacheVersion) {
                        (value as? Double)?.let { cacheMap[key] = it }
                    }
                }
            }
            return (value as Number).toDouble()
        }

        override fun createActivationPendingIntent(): Double {
            return 0.0
        }
    }

    private class DefaultHeightCache2 : MapCache<String, Int>(), KeyboardIntProvider {
        override fun shouldCache(): Boolean {
            return true
        }

        override fun getKeyValue(keyboardType: KeyboardType?): Int {
            val key = "${KeyboardDefaults.Sizes.getKeyPrefix(keyboardType)}defaultHeight"
            var value: Any? = try {
                cacheMap[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val version = cacheVersion
                // Default height for the keyboard type in dp, multiplied by the scaled ratio and
                // converted to px.
                val output = DensityConverter.dpToPxDensity(
                    getScaledRatio() * KeyboardDefaults.Sizes.getDefaultHeightForKeyboard(keyboardType)
                )
                // The message is passed as a lambda, so the key and output are formatted only when
                // that logger runs it.
                WxElroDex.logDebug(TAG) { "$key:$output" }
                value = output
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (version == cacheVersion) {
                        (value as? Int)?.let { cacheMap[key] = it }
                    }
                }
            }
            return (value as Number).toInt()
        }

        override fun createActivationPendingIntent(): Int {
            return 0
        }
    }

    private interface IntervalCheck {
        fun isEnabled(): Boolean
        fun interval(): Long
    }

    /**
     * These single-method fun interfaces let each metric come either from a cache class in this
     * object or from a lambda.
     */
    private fun interface DrawableProvider {
        fun get(resId: Int): Drawable
    }

    private fun interface HeightCalculator {
        fun calculateHeight(keyboardType: KeyboardType?): Double
    }

    private fun interface KeyMetricProvider {
        fun calculateOffset(lineGapHeight: Int, keyboardType: KeyboardType?): Double
    }

    private fun interface GapScaleCalculator {
        fun calculateScale(first: Int, second: Int, keyboardType: KeyboardType?, flag: Boolean): Double
    }

    private fun interface HeightScaleProvider {
        fun heightScale(value: Int, flag: Boolean, keyboardType: KeyboardType?): Double
    }

    private fun interface KeyboardIntProvider {
        fun getKeyValue(keyboardType: KeyboardType?): Int
    }

    private fun interface ContextIntProvider {
        fun resolveSize(context: Context, resId: Int): Int
    }

    private fun interface StringIntProvider {
        fun valueFor(key: String): Int
    }

    private interface KeyModelCache {
        fun saveRecord(keyModel: ImeLocalExtendKeyboardPadding)
        fun getKeyModel(keyboardType: KeyboardType?): ImeLocalExtendKeyboardPadding
    }

    private interface DrawMethodDrawableCache {
        fun drawableFor(drawMethod: KeyDrawMethod): Drawable
        fun reset()
    }

    private fun interface DoubleProvider {
        fun get(): Double
    }

    private fun interface CachedIntSupplier {
        fun countFor(isup: Boolean): Int
    }

    private fun interface Clearable {
        fun clear()
    }

    private fun interface SizeProvider {
        fun sizeFor(flag: Boolean): Pair<Int, Int>
    }

    private fun interface MappedIntProvider {
        fun mappedValue(key: Int?): Int
    }

    private interface MappedIntSpec {
        val isActive: Boolean
        val count: Int
        fun getMappedValue(width: Int): Int
    }

    private class IndependentHeightScaleCache : MapCache<String, Double>(), KeyMetricProvider {
        override fun shouldCache(): Boolean {
            return true
        }

        override fun calculateOffset(lineGapHeight: Int, keyboardType: KeyboardType?): Double {
            val isEmoji = KeyboardDefaults.Sizes.isEmojiKeyType(keyboardType)
            // Emoji types use a separate "_withoutCandidate" key, so entries from the two formulas
            // below never overwrite each other for the same line gap.
            val key = if (isEmoji) {
                "${KeyboardDefaults.Sizes.getKeyPrefix(keyboardType)}${lineGapHeight}_withoutCandidate"
            } else {
                "${KeyboardDefaults.Sizes.getKeyPrefix(keyboardType)}${lineGapHeight}"
            }
            var value: Any? = try {
                cacheMap[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val version = cacheVersion
                val t = getScaledRatio()
                val v = layoutFor(keyboardType)
                // Emoji layouts subtract only the scaled line gap. For example, height 700, ratio
                // 2, gap 10 and 110 height units give (700 − 20) / (110 − 10) = 6.8.
                val ratio = if (isEmoji) {
                    (v.height - t * lineGapHeight) / (KeyboardDefaults.Sizes.getHeightUnitCount(
                        keyboardType
                    ) - lineGapHeight)
                } else {
                    // Other layouts also subtract the rows' share (row units × scaled ratio × key
                    // scale) before dividing by the height units minus the gap.
                    val t1 = (v.height - KeyboardDefaults.Sizes.getRowUnitCount(keyboardType) * t *
                            getKeyScale(keyboardType) - t * lineGapHeight) /
                            (KeyboardDefaults.Sizes.getHeightUnitCount(keyboardType) - lineGapHeight)
                    t1
                }

                Logger2.info(
                    TAG,
                    "getIndependentHeightScale:$ratio, height:${v.height}, heightScaleTemp:${t}, lineGapHeight:$lineGapHeight keyboard:${keyboardType?.value} cache:$key ${isEmoji} defaultHeight:${KeyboardDefaults.Sizes.getHeightUnitCount(keyboardType)}"
                )
                value = ratio
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (version == cacheVersion) {
                        (value as? Double)?.let { cacheMap[key] = it }
                    }
                }
            }
            return (value as Number).toDouble()
        }

        override fun createActivationPendingIntent(): Double {
            return 0.0
        }

    }


    private class MinScaleValue : DoubleCache() {
        override fun baseValue(): Double {
            return 0.0
        }

        override val isDynamic: Boolean
            get() = true

        /**
         * Takes the smaller of the height scale and the candidate scale, both queried with
         * argument 0.
         */
        override fun computeValue(): Double {
            return Math.min(
                heightScaleFor(0),
                candidateScaleFor(0)
            )
        }
    }

    /**
     * Lazily computed double value. The constructor adds each instance to doubleCaches(), so
     * refresh() can later be applied to all instances together.
     */
    abstract class DoubleCache : DoubleProvider, DoubleCacheSpec {
        /**
         * Volatile makes the latest value visible to other threads, but it does not serialize
         * computeValue, so concurrent first calls may each compute the value.
         */
        @Volatile
        private var cachedValue: Double
        private val baseValue: Double

        init {
            doubleCaches().add(this)
            // baseValue() is called from the superclass constructor before subclass fields are
            // initialized, so overrides must not read subclass state. Those shown return the
            // constant 0.0.
            baseValue = baseValue()
            cachedValue = baseValue
        }

        /**
         * Only dynamic instances are reset, and a reset just restores the base value so that the
         * next get() recomputes.
         */
        open fun refresh() {
            if (this.isDynamic) {
                cachedValue = baseValue
            }
        }

        // The base value marks an entry that has not been computed yet
        override fun get(): Double {
            // A computed result equal to the base value cannot be told apart from not computed
            // yet. A computeValue that returns 0.0 therefore runs again on every get().
            if (baseValue == cachedValue) {
                cachedValue = computeValue()
            }
            return cachedValue
        }
    }

    /**
     * Reports the display size in pixels as a (width, height) pair and is marked resettable.
     */
    private class ScreenSizeCache : PairCache() {
        override fun getScreenSize(): Pair<Int, Int> {
            // Reads the system resources' display metrics, not a particular window's size.
            val displayMetrics = AppContext2.getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }

        override fun isResettable(): Boolean {
            return true
        }
    }
}

/*
 * Holds keyboard-layout measurements behind lazily filled caches whose base classes register each
 * instance in a shared list (booleanCaches, doubleCaches, intCaches and so on), so all caches of a
 * kind can be reset or cleared together. The map and sparse-array caches share one lookup path. A
 * lookup reads the current snapshot without locking. On a miss, it computes the value on the
 * caller's thread and returns it at once. It then publishes a copied map or array later on
 * ViewScopes.scope with Dispatchers.Default, under the cache's lock. The map caches capture a
 * version number before computing and drop the write if forceClear bumped the version in the
 * meantime.
 */
package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import app.log.AppContext2 as AppContext
import base.BuildEnv
import app.log.Logger2 as Logger
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.SwitchDrawMethod
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.SwitchDrawableInfo
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import config.Config
import holder.Holder
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object KeyboardLayoutHelper : EmptyImeEventListener(), TagProvider {
    private var cachedKeyboardCount = 0
    private var cachedLineGap = 0
    private var cachedOrientation = 0
    private val tag: String
    private val configHolder: Holder<Config>
    private val _keyWidth: MutableStateFlow<Int>
    private val keyWidth: StateFlow<Int>
    private val _screenState: MutableStateFlow<ScreenState>
    private val screenState: StateFlow<ScreenState>
    private var currentScreenState: ScreenState
    private val scaleFlow: MutableStateFlow<Float>
    private val scale: StateFlow<Float>
    private val _visible: MutableStateFlow<Boolean>
    private val visible: StateFlow<Boolean>
    private var cachedDensity = 0f
    private var cachedRatio = 0f
    /**
     * Every BooleanCache adds itself here from its init block, so this list must be initialised
     * before the first such instance is built.
     */
    private val booleanCaches: MutableList<BooleanCache>
    private val screenWidthValue: IntValue
    private val screenHeightValue: IntValue
    private val keyboardWidthCache: IntByKeyboard
    private val verticalDefaultHeightCache: IntByKeyboard
    private val intMapCache: IntByInt

    /**
     * Keyed by an int dimension key. It stores the design dimension times the screen width scale,
     * rounded; for example, 100 × 1.08 gives 108. The default of -1 is the miss marker, but the
     * base get treats any value <= 0 as missing, so a computed 0 is recomputed on every call.
     */
    private class ScaledDimensionCache : UICacheSparseIntArray() {
        override fun isResettable(): Boolean = true

        override fun defaultValue(): Int = -1

        override fun compute(key: Int): Int {
            return (getDesignDimension(key) * getScreenWidthScale()).roundToInt()
        }
    }

    private interface DoubleByKeyboard {
        fun get(keyboardType: KeyboardType): Double
    }

    private interface DoubleByIntAndKeyboard {
        fun get(value: Int, keyboardType: KeyboardType): Double
    }

    private interface DoubleByTwoIntsAndKeyboard {
        fun get(first: Int, second: Int, keyboardType: KeyboardType, flag: Boolean): Double
    }

    private interface DoubleByIntFlagAndKeyboard {
        fun get(value: Int, flag: Boolean, keyboardType: KeyboardType): Double
    }

    private interface IntByKeyboard {
        fun get(keyboardType: KeyboardType): Int
    }

    private interface IntByString {
        fun get(key: String): Int
    }

    private interface DrawableBySwitchInfo {
        fun get(switchDrawableInfo: SwitchDrawableInfo): Drawable

        fun forceClear()
    }

    private interface DoubleValue {
        fun get(): Double
    }

    private interface IntValue {
        fun get(forceRefresh: Boolean): Int
    }

    private interface Clearable {
        fun clear()
    }

    private interface IntPairValue {
        fun get(forceRefresh: Boolean): Pair<Int, Int>
    }

    private interface SparseIntValue {
        fun get(key: Int?): Int
    }

    private interface SparseIntSource {
        fun isResettable(): Boolean

        fun defaultValue(): Int

        fun compute(key: Int): Int
    }

    /**
     * Reads the width and height in pixels from the system resources' display metrics. Because it
     * is resettable, reset() clears the pair and the next get re-reads the metrics.
     */
    private class ScreenSizeCache : IntPairCache() {
        override fun isResettable(): Boolean = true

        override fun compute(): Pair<Int, Int> {
            val displayMetrics = AppContext.getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    /**
     * Drawables keyed by switch info. isClearable is false, so clear() leaves this map alone and
     * only forceClear() empties it. The miss marker is null, so a stored null entry looks like a
     * miss and triggers another createDrawable call.
     */
    private class SwitchDrawableCache : UICacheMap<SwitchDrawableInfo, Drawable?>(), DrawableBySwitchInfo {
        override fun get(switchDrawableInfo: SwitchDrawableInfo): Drawable {
            var drawable = try {
                cache[switchDrawableInfo] ?: missingValue
            } catch (e: Exception) {
                Logger.e(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (drawable == missingValue) {
                // The version is read before the drawable is built, so a forceClear that runs
                // while the write is pending makes the version check below reject the stale entry.
                val cacheVersion = version
                drawable = SwitchDrawMethod.createDrawable(switchDrawableInfo)
                // The caller gets the new drawable at once, but the write is asynchronous, so two
                // misses on the same key can both call createDrawable, and the later write wins.
                ViewScopes.scope.launch(Dispatchers.Default) {
                    synchronized(lock) {
                        // Skip the write if the cache was cleared in the meantime.
                        if (cacheVersion == version) {
                            // Copy-on-write: readers use the volatile reference without the lock,
                            // so the map they hold is never changed under them; a new map replaces
                            // it instead.
                            cache = HashMap(cache).apply { put(switchDrawableInfo, drawable) }
                        }
                    }
                }
            }
            val element = drawable
            // A null result from createDrawable throws in debug builds; otherwise it is logged and
            // an empty BitmapDrawable is returned, so callers always get a non-null Drawable.
            if (element == null) {
                Logger.e(
                    TAG,
                    "drawable is null, keyboardType:${switchDrawableInfo.keyboardType} isDarkMode:${switchDrawableInfo.isDarkMode}"
                )
                if (BuildEnv.isDebug) {
                    throw NullPointerException("callback argument may not be null!")
                }
                return BitmapDrawable()
            }
            return element
        }

        override fun isClearable(): Boolean = false

        override fun defaultValue(): Drawable? = null
    }

    /**
     * A null value marks "not computed". reset() restores that state only when isResettable() is
     * true; otherwise the value is kept across resets.
     */
    abstract class BooleanCache : BooleanSource {
        @Volatile
        private var value: Boolean? = null

        init {
            booleanCaches.add(this)
        }

        open fun reset() {
            if (isResettable()) {
                value = null
            }
        }
    }

    interface BooleanSource {
        fun isResettable(): Boolean
    }

    /**
     * initialValue serves as the sentinel for "not computed", so a compute() result equal to
     * defaultValue() (0.0 for MinScreenScaleCache) is recomputed on every get.
     */
    abstract class DoubleCache : DoubleValue, DoubleSource {
        init {
            doubleCaches.add(this)
        }

        /**
         * Property initialisers run in source order, so the init block above registers the
         * instance before defaultValue() is read here.
         */
        private val initialValue: Double = defaultValue()

        @Volatile
        private var value: Double = initialValue

        open fun reset() {
            if (isResettable()) {
                value = initialValue
            }
        }

        override fun get(): Double {
            if (initialValue == value) {
                value = compute()
            }
            return value
        }
    }

    private interface DoubleSource {
        fun isResettable(): Boolean

        fun defaultValue(): Double

        fun compute(): Double
    }

    /**
     * Uses the same sentinel rule as DoubleCache, and forceRefresh = true recomputes and stores a
     * fresh value even when one is cached.
     */
    abstract class IntCache : IntValue, IntSource {
        init {
            intCaches.add(this)
        }

        protected val initialValue: Int = defaultValue()

        @Volatile
        private var value: Int = initialValue

        override fun get(forceRefresh: Boolean): Int {
            if (initialValue == value || forceRefresh) {
                value = compute()
            }
            return value
        }

        open fun reset() {
            if (isResettable()) {
                value = initialValue
            }
        }
    }

    private interface IntSource {
        fun isResettable(): Boolean

        fun defaultValue(): Int

        fun compute(): Int
    }

    /**
     * Only the registration and the reset path are here. reset() puts the value back to
     * defaultValue() when the cache is resettable.
     */
    abstract class LongCache : LongSource {
        init {
            longCaches.add(this)
        }

        private val initialValue: Long = defaultValue()

        @Volatile
        private var value: Long = initialValue

        open fun reset() {
            if (isResettable()) {
                value = initialValue
            }
        }
    }

    private interface LongSource {
        fun isResettable(): Boolean

        fun defaultValue(): Long
    }

    /**
     * Base for the string- or object-keyed caches. version, lock and cache are shared with the
     * subclasses' get methods, which follow the miss, compute, async-write pattern. missingValue
     * is both the default and the miss marker.
     */
    internal abstract class UICacheMap<K, V> : Clearable {
        // Bumped on every full clear so that pending writes of older values can be recognised.
        @Volatile
        protected var version = 0
            private set
        protected val lock = Any()
        protected val missingValue: V = defaultValue()

        @Volatile
        protected var cache: HashMap<K, V> = HashMap()

        init {
            mapCaches.add(this)
        }

        /**
         * clear() respects isClearable(), while forceClear() always empties the map. This is how a
         * non-clearable cache such as SwitchDrawableCache is emptied.
         */
        override fun clear() {
            if (isClearable()) {
                forceClear()
            }
        }

        open fun forceClear() {
            synchronized(lock) {
                // Incremented under the same lock the pending writes take, so a write either
                // finishes before the clear or sees the new version and is skipped.
                version++
                cache = HashMap()
            }
        }

        abstract fun defaultValue(): V

        abstract fun isClearable(): Boolean
    }

    abstract class IntPairCache : IntPairValue, IntPairSource {
        @Volatile
        private var value: Pair<Int, Int>? = null

        init {
            pairCaches.add(this)
        }

        open fun reset() {
            if (isResettable()) {
                value = null
            }
        }

        /**
         * Recomputes when the pair is unset or forceRefresh is true. The (0, 0) fallback is
         * reached only if a concurrent reset() nulls the field between the write and the read.
         */
        override fun get(forceRefresh: Boolean): Pair<Int, Int> {
            if (value == null || forceRefresh) {
                value = compute()
            }
            return value ?: Pair(0, 0)
        }
    }

    private interface IntPairSource {
        fun isResettable(): Boolean

        fun compute(): Pair<Int, Int>
    }

    /**
     * Int values keyed by int. Unlike UICacheMap, it has no version counter, so reset() empties
     * the array in place under the lock.
     */
    private abstract class UICacheSparseIntArray : SparseIntValue, SparseIntSource {
        private val lock = Any()
        private val missingValue: Int = defaultValue()

        @Volatile
        private var cache = SparseIntArray()

        init {
            sparseIntArrayCaches.add(this)
        }

        override fun get(key: Int?): Int {
            // A null key returns the miss marker without computing or caching anything.
            if (key == null) {
                return missingValue
            }
            var value = try {
                cache.get(key, missingValue)
            } catch (e: Exception) {
                Logger.e(TAG, "UICacheSparseIntArray get:" + e.message)
                missingValue
            }
            // Any value <= 0 counts as missing, not only the default, so non-positive results are
            // never served from the cache.
            if (value <= 0) {
                value = compute(key)
                ViewScopes.scope.launch(Dispatchers.Default) {
                    synchronized(lock) {
                        try {
                            // The array is cloned under the lock and swapped in whole, so
                            // lock-free readers never see the put happen.
                            val array = cache.clone()
                            array.put(key, value)
                            cache = array
                        } catch (e: Exception) {
                            Logger.e(TAG, "UICacheSparseIntArray put:" + e.message)
                        }
                    }
                }
            }
            return value
        }

        open fun reset() {
            if (isResettable()) {
                synchronized(lock) {
                    cache.clear()
                }
            }
        }
    }

    /**
     * The key is the layout prefix for the keyboard type plus a fixed suffix, so each layout gets
     * its own entry. The value is the screen height scale times combinedHeightRatio, truncated
     * toward zero; for example, 1.2 × 500 gives 600. Because the miss marker is 0, a result of 0
     * is recomputed each time.
     */
    private class VerticalDefaultKeyboardHeightCache : UICacheMap<String, Int>(), IntByKeyboard {
        override fun get(keyboardType: KeyboardType): Int {
            val key = KeyboardPaddingManager.KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) +
                "getVerticalDefaultKeyboardHeight"
            var value = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger.e(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val cacheVersion = version
                value = (getScreenHeightScale() * KeyboardPaddingManager.KeyboardLayoutMetrics.combinedHeightRatio).toInt()
                ViewScopes.scope.launch(Dispatchers.Default) {
                    synchronized(lock) {
                        // Skip the write if the cache was cleared in the meantime.
                        if (cacheVersion == version) {
                            cache = HashMap(cache).apply { put(key, value) }
                        }
                    }
                }
            }
            return value
        }

        override fun isClearable(): Boolean = true

        override fun defaultValue(): Int = 0
    }

    /**
     * The smaller of the width and height scales; for example, 1.1 and 0.9 give 0.9. The 0.0
     * default doubles as the miss marker, so a 0.0 result is recomputed on every get.
     */
    private class MinScreenScaleCache : DoubleCache() {
        override fun isResettable(): Boolean = true

        override fun defaultValue(): Double = 0.0

        override fun compute(): Double {
            return min(getScreenWidthScale(), getScreenHeightScale())
        }
    }

    /**
     * Per-layout width scale: the keyboard width minus the left and right padding, divided by the
     * layout's design width. For example, (1080 − 20 − 20) / 1040 gives 1.0.
     */
    internal class WidthScaleCache : UICacheMap<String, Double>(), DoubleByKeyboard {
        override fun get(keyboardType: KeyboardType): Double {
            val key = KeyboardPaddingManager.KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "widthScale"
            var value = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger.e(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val cacheVersion = version
                val displayMetrics = AppContext.getContext().resources.displayMetrics
                // With no display width yet, it returns 1.0 without storing it, so a later call
                // computes the real scale.
                if (displayMetrics.widthPixels == 0) {
                    return 1.0
                }
                val padding = getKeyboardPadding(keyboardType)
                val widthScale = (getKeyboardWidth(keyboardType) - padding.leftPadding - padding.rightPadding) /
                    KeyboardPaddingManager.KeyboardLayoutMetrics.getDesignWidth(keyboardType)
                WxElroDex.logDebug(TAG) { "widthScale:$widthScale screenWidth:${displayMetrics.widthPixels}" }
                value = widthScale
                ViewScopes.scope.launch(Dispatchers.Default) {
                    synchronized(lock) {
                        // Skip the write if the cache was cleared in the meantime.
                        if (cacheVersion == version) {
                            cache = HashMap(cache).apply { put(key, value) }
                        }
                    }
                }
            }
            return value
        }

        override fun isClearable(): Boolean = true

        override fun defaultValue(): Double = 0.0
    }

    /**
     * Per-layout keyboard width in pixels. On a large screen it is the width scale times a fixed
     * constant, rounded and capped at the screen width. For example, a scale of 0.5 gives 1078,
     * which stays 1078 on a 2000 px screen. Otherwise it is the full screen width.
     */
    internal class KeyboardWidthCache : UICacheMap<String, Int>(), IntByKeyboard {
        override fun get(keyboardType: KeyboardType): Int {
            val key = KeyboardPaddingManager.KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "width"
            var value = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger.e(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val cacheVersion = version
                // The cap means the large-screen width never exceeds getScreenWidth(), however
                // large the scale is.
                val width = if (isLargeScreen()) {
                    (getScreenWidthScale() * 2156.0).roundToInt().coerceAtMost(getScreenWidth())
                } else {
                    getScreenWidth()
                }
                WxElroDex.logDebug(TAG) { "width:$width" }
                value = width
                ViewScopes.scope.launch(Dispatchers.Default) {
                    synchronized(lock) {
                        // Skip the write if the cache was cleared in the meantime.
                        if (cacheVersion == version) {
                            cache = HashMap(cache).apply { put(key, value) }
                        }
                    }
                }
            }
            return value
        }

        override fun isClearable(): Boolean = true

        /**
         * 0 is the miss marker, so a computed width of 0 is not kept and is recomputed on the next
         * call.
         */
        override fun defaultValue(): Int = 0
    }
}

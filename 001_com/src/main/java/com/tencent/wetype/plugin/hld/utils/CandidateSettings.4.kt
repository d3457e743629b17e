/*
 * Each private cache class in this object follows the same pattern to hand out keyboard metrics
 * and paddings for a keyboard type. It builds a string key, usually from the layout key prefix of
 * the type, and reads it from its UICacheMap. A read that throws is logged and treated like a
 * miss. On a miss it computes the value by calling back into CandidateSettings and
 * KeyboardLayoutMetrics, returns that value at once, and writes it to the map later on
 * Dispatchers.Default. The padding cache is the exception: a showing floating keyboard, or a
 * flagged current padding, skips the map.
 */
package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import collections.ObserverList
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.ImeLocalExtendKeyboardPadding
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager.KeyboardLayoutMetrics
import com.tencent.wetype.plugin.hld.pendinginput.PendingInputSelector
import app.log.Logger2 as Logger
import common.getSystemResources
import keyboard.layout.AppConfig
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import observer.Observer

// Cached lookups of keyboard sizes, paddings and scales per keyboard type.
@SuppressLint("StaticFieldLeak")
object CandidateSettings : TagProvider, EmptyImeEventListener() {
    private var refreshJob: Job? = null
    private var lastWidth = 0
    private var lastHeight = 0
    private var lastMode = 0
    private var lastOffset = 0
    private var pendingMode: Int? = null
    private val tag: String
    private val listeners: ObserverList<Observer>
    private val heightFlow: MutableStateFlow<Int>
    private val mutableLayoutState: MutableStateFlow<LayoutState>
    private val layoutState: StateFlow<LayoutState>
    private var currentLayoutState: LayoutState
    private val mutableScale: MutableStateFlow<Float>
    private val scale: StateFlow<Float>
    private val mutableVisible: MutableStateFlow<Boolean>
    private val visible: StateFlow<Boolean>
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

    private interface ColorStringProvider {
        fun lookupIndex(colorStr: String): Int
    }

    private interface KeyModelCache {
        fun getPadding(keyboardType: KeyboardType?): ImeLocalExtendKeyboardPadding

        fun savePadding(keyboardPadding: ImeLocalExtendKeyboardPadding)
    }

    /**
     * Marks itself as screen dependent and reports the current display size in pixels, as width
     * then height, read fresh from the system resources on every call.
     */
    private class ScreenSizeCache : ScreenSizeAware() {
        override fun isScreenDependent(): Boolean = true

        override fun getScreenSize(): Pair<Int, Int> {
            val displayMetrics = getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    private interface CacheKeyProvider {
        fun isValid(): Boolean

        val timestamp: Long
    }

    /**
     * Serves the width scale for a keyboard type and pair of gap widths as the smaller of the
     * height-by-ratio value for the line gap and the keyboard ratio for the other gap.
     */
    private class WidthScaleCache : UICacheMap<String, Double>(), WidthScaleProvider {
        override fun getWidthScale(
            lineGapWidth: Int,
            otherGapWidth: Int,
            keyboardType: KeyboardType,
            scaleWithMiddleSpace: Boolean,
        ): Double {
            // The parts are joined with underscores, so prefix P with gaps 4 and 6 and the flag
            // set gives "P_4_6_true"; each distinct gap pair gets its own entry.
            val key =
                "${KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType)}_${lineGapWidth}_${otherGapWidth}_$scaleWithMiddleSpace"
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            // A miss is detected by comparing against emptyValue, which stands in for both a
            // missing entry and a failed read.
            if (result == emptyValue) {
                // Until the background write below lands, further calls with the same key miss
                // again and recompute the value.
                val currentVersion = version
                val settings = CandidateSettings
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
            // Going through Number lets the same return line handle both the value from the map
            // and the one just computed.
            return (result as Number).toDouble()
        }

        /**
         * isPermanent and createDefault are hooks of UICacheMap; the lookup path shown here relies
         * on emptyValue rather than createDefault to spot misses.
         */
        override fun isPermanent(): Boolean = true

        override fun createDefault(): Double = 0.0
    }

    /**
     * Serves the width scale of a keyboard type as the ratio of its usable width to its default
     * layout width, and logs every computed value.
     */
    private class IndependentWidthScaleCache : UICacheMap<String, Double>(), IndependentWidthScaleProvider {
        override fun getIndependentWidthScale(
            lineGapWidth: Int,
            scaleWithMiddleSpace: Boolean,
            keyboardType: KeyboardType?,
        ): Double {
            // The middle space only counts when the type uses the split layout and the caller also
            // asks for it, so a non-split type with the flag set shares the entry of the flag
            // cleared.
            val withMiddleSpace = CandidateSettings.shouldUseSplitLayout(keyboardType) && scaleWithMiddleSpace
            // Parts are joined with no separator, so prefix P with line gap 12 and no middle space
            // gives "P12false".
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
                // Usable width is the keyboard width minus the middle padding (only for a split
                // layout), the left and right paddings, and the line gap scaled by density.
                val allWidth = settings.getKeyboardWidth(keyboardType) - (if (withMiddleSpace) padding.middle else 0) -
                    padding.getLeftPadding() - padding.getRightPadding() - settings.getDensityScale() * lineGapWidth
                // The default width subtracts the raw line gap, while the usable width subtracts
                // it after density scaling. For example, width 1080, paddings 30 and 30, density
                // 2, gap 10 and default width 510 give (1080 - 60 - 20) / (510 - 10) = 2.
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

    /**
     * Serves the default keyboard height in pixels as the scaled ratio times the default height
     * from KeyboardLayoutMetrics.
     */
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
                // toInt truncates rather than rounds, so a ratio of 2.5 and a default height of
                // 243 give 607, not 608.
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

    /**
     * Serves the keyboard height as the height field of the padding that getKeyboardPadding
     * returns for the type. It therefore follows whichever padding source that method uses at the
     * time of the first miss.
     */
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
     * Serves the height scale of the keyboard relative to a base height; the key holds only the
     * layout prefix, not the floating state. Whichever branch computes first is therefore served
     * for that prefix while the entry stays in the map.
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
                // A floating keyboard compares the configured floating height with the fixed base
                // of 284, so a floating height of 568 gives a scale of 2.0.
                if (settings.isFloating()) {
                    height = AppConfig.getFloatingKeyboardHeight().toDouble()
                    baseHeight = 284.0
                } else {
                    // A docked keyboard first removes the extra height, scaled by both the scaled
                    // ratio and computeScale, from the padding height. It then divides by the base
                    // height of the type.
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
     * Holds paddings per keyboard type and can return the live padding or a floating-only padding
     * instead of the stored one.
     */
    private class KeyboardPaddingCache :
        UICacheMap<String, ImeLocalExtendKeyboardPadding>(), KeyModelCache {
        /**
         * The key is the padding key of the type plus whatever PendingInputSelector.pick chooses
         * between the two given strings, so the two choices keep separate entries. With no
         * argument it is the key of the null type.
         */
        private fun getCacheKey(keyboardType: KeyboardType? = null): String {
            return KeyboardPaddingManager.getKeyboardPaddingKey(keyboardType) +
                "${PendingInputSelector.pick("_direct_pre_input", "")}"
        }

        override fun getPadding(keyboardType: KeyboardType?): ImeLocalExtendKeyboardPadding {
            var targetType = keyboardType
            val settings = CandidateSettings
            // Read on every call, before the branch is chosen, even when the floating path ignores
            // it.
            val currentPadding = settings.getKeyboardPadding()
            // While the floating keyboard shows, a new padding is built on each call and only its
            // height is set; nothing is read from or written to the map.
            return if (FloatingKeyboardManager.isFloatingShowing()) {
                val padding = ImeLocalExtendKeyboardPadding()
                val keyboardState = ImeKeyboardSwitch.getKeyboardStateValue()
                val handWrite = KeyboardType.HandWrite
                // When the switch state equals the handwriting value, handwriting overrides the
                // requested type. A null type falls back to the type of the current keyboard
                // value.
                if (keyboardState == handWrite.value) {
                    targetType = handWrite
                }
                padding.height = KeyboardLayoutUtil.getKeyboardHeight(
                    targetType ?: KeyboardType.fromValue(ImeKeyboardSwitch.getCurrentKeyboardValue()),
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
                // A bottom of -1 marks an unset bottom, which is filled with the bottom padding
                // from KeyboardLayoutMetrics before the padding is returned.
                if (padding.bottom == -1) {
                    padding.bottom = KeyboardLayoutMetrics.getKeyboardBottomPadding()
                }
                padding
            } else {
                currentPadding
            }
        }

        /**
         * Writes through storage() under the key of the null type, whatever type the padding was
         * built for, and without the version check used by lookups.
         */
        override fun savePadding(keyboardPadding: ImeLocalExtendKeyboardPadding) {
            storage().put(getCacheKey(), keyboardPadding)
        }

        override fun isPermanent(): Boolean = true

        override fun createDefault(): ImeLocalExtendKeyboardPadding = ImeLocalExtendKeyboardPadding()
    }

    /**
     * Serves the keyboard width left after removing the left and right paddings from
     * getKeyboardWidth, so a width of 1080 with paddings 30 and 30 gives 1020.
     */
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

    /**
     * Serves the maximum keyboard height in pixels as the dp maximum from KeyboardLayoutMetrics
     * times the scaled ratio, rounded to the nearest pixel. For example, 300 times 2.75 gives 825.
     */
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

    /**
     * Serves the largest middle space in pixels: the dp maximum scaled by density, capped by a
     * width-based limit.
     */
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
                // For example, a dp maximum of 40 at density 3 gives 120 pixels.
                val maxMiddleSpace = (maxMiddleSpaceDp * settings.getDensityScale()).roundToInt()
                // Limited to the share of the keyboard width that the reference layout gives it
                val resultWidth = min(
                    maxMiddleSpace,
                    (settings.getKeyMarginEnd(keyboardType) * metrics.getMaxMiddleSpace(keyboardType) /
                        metrics.getReferenceWidth(keyboardType)).roundToInt()
                )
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
}

package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.log.AppContext2
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.SwitchDrawableInfo
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.ImeLocalExtendKeyboardPadding
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import containers.ItemStore
import density.DensityUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import records.ItemRecord
import app.result.Pair2

/**
 * The object keeps a TextView and a context-derived state in static fields for the life of the
 * process.
 */
@SuppressLint("StaticFieldLeak")
object KeyboardLayoutHelper : EmptyImeEventListener(), TagProvider {

    //region DSL开始-缓存

    private class ContentHeightCache : SparseIntCache() {
        override fun isDynamic(): Boolean {
            return true
        }

        override fun baseValue(): Int {
            return -1
        }

        override fun computeValue(key: Int): Int {
            return scaleByHeight(keyWidthFor(key))
        }
    }

    private class KeyWidthCache : SparseIntCache() {
        override fun isDynamic(): Boolean {
            return true
        }

        override fun baseValue(): Int {
            return -1
        }

        override fun computeValue(key: Int): Int {
            val keyWidth = keyWidthFor(key)
            // The key width is scaled by the density scale and rounded to an Int, e.g. 40 × 2.75
            // gives 110.
            return DensityUtil.round(keyWidth * getDensityScale())
        }
    }

    //endregion DSL结束-缓存

    //region DSL开始-标识类型

    private interface DrawableProvider {
        fun get(index: Int): Drawable
    }

    private interface HeightCalculator {
        fun calculateHeight(keyboard: KeyboardType): Double
    }

    private interface KeyMetricProvider {
        fun calculateOffset(typeId: Int, keyboard: KeyboardType): Double
    }

    private interface WidthCalculator {
        fun calculateWidth(numKeys: Int, position: Int, keyboard: KeyboardType, isEnabled: Boolean): Double
    }

    private interface GapScaleProvider {
        fun calculatePadding(typeId: Int, flag: Boolean, keyboard: KeyboardType): Double
    }

    private interface KeyboardIntProvider {
        fun getKeyValue(keyboard: KeyboardType): Int
    }

    private interface ContextIntProvider {
        fun resolveSize(context: Context, defResId: Int): Int
    }

    private interface ColorStringProvider {
        fun lookupIndex(resId: String): Int
    }

    private interface KeyModelCache {
        fun getKeyModel(keyboard: KeyboardType): ImeLocalExtendKeyboardPadding

        fun saveRecord(id: ImeLocalExtendKeyboardPadding)
    }

    private interface DrawHandler {
        fun drawWith(height: SwitchDrawableInfo): Drawable

        fun release()
    }

    private interface DoubleProvider {
        /**
         * 获取缓存值
         * @return 缓存值
         */
        fun get(): Double
    }

    private interface CachedIntSupplier {
        fun countFor(force: Boolean): Int
    }

    private interface Clearable {
        fun clear()
    }

    private interface PairProvider {
        /**
         * 获取缓存值
         * @return 缓存值
         */
        fun pairFor(force: Boolean): Pair2<Int, Int>
    }

    private interface IndexMapper {
        fun mapIndex(index: Int?): Int
    }

    //endregion DSL结束-标识类型

    //region DSL开始-缓存

    private class ScreenSizeCache : PairCache() {
        override fun isDynamic(): Boolean {
            return true
        }

        /**
         * Both values come from the system display metrics in pixels. Since this cache is dynamic,
         * clear() makes the next pairFor call read them again.
         */
        override fun getScreenSize(): Pair2<Int, Int> {
            val displayMetrics = AppContext2.getSystemResources().displayMetrics
            return Pair2(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    //endregion DSL结束-缓存

    interface HeightChangeListener {
        fun onHeightChanged(height: Int)
    }

    //region DSL开始-基类

    abstract class BooleanCache : Validatable {

        @Volatile
        private var cachedValue: Boolean? = null

        init {
            flagCaches.add(this)
        }

        /**
         * Resetting to null makes the value count as not yet computed.
         */
        fun clear() {
            if (isDynamic()) {
                cachedValue = null
            }
        }
    }

    abstract class DoubleCache : DoubleProvider, DoubleCacheSpec {

        private val initialValue: Double

        @Volatile
        private var cachedValue: Double

        /**
         * baseValue() is called from the base constructor, before subclass properties exist, so an
         * override must return a value that does not depend on them.
         */
        init {
            doubleCaches.add(this)
            initialValue = baseValue()
            cachedValue = initialValue
        }

        /**
         * Caches that are not dynamic keep their first computed value until the process ends.
         */
        fun reset() {
            if (isDynamic()) {
                cachedValue = initialValue
            }
        }

        /**
         * A computed value equal to initialValue cannot be told apart from "not computed", so
         * computeValue runs again on every call.
         */
        override fun get(): Double {
            // 仍为初始值时视为尚未计算
            if (initialValue == cachedValue) {
                cachedValue = computeValue()
            }
            return cachedValue
        }
    }

    abstract class IntCache : CachedIntSupplier, IntCacheSpec {

        protected val initialValue: Int

        @Volatile
        private var cachedValue: Int

        /**
         * unit() is called during base construction, so an override must not depend on subclass
         * state.
         */
        init {
            intCaches.add(this)
            initialValue = unit()
            cachedValue = initialValue
        }

        /**
         * @param force 是否强制获取新值
         * @return 缓存值
         */
        override fun countFor(force: Boolean): Int {
            // Passing force recomputes even when a value is cached. As with DoubleCache, a result
            // equal to unit() is never kept and triggers recomputation on the next call.
            if (initialValue == cachedValue || force) {
                cachedValue = computeValue()
            }
            return cachedValue
        }

        fun reset() {
            if (isDynamic()) {
                cachedValue = initialValue
            }
        }
    }

    abstract class LongCache : LongCacheSpec {

        private val initialValue: Long

        @Volatile
        private var cachedValue: Long

        init {
            longCaches.add(this)
            initialValue = baseValue()
            cachedValue = initialValue
        }

        /**
         * 重置缓存
         */
        fun reset() {
            if (isDynamic()) {
                cachedValue = initialValue
            }
        }
    }

    abstract class PairCache : PairProvider, SizeCacheSpec {

        @Volatile
        private var cachedPair: Pair2<Int, Int>? = null

        init {
            pairCaches.add(this)
        }

        /**
         * 重置缓存
         */
        fun clear() {
            if (isDynamic()) {
                cachedPair = null
            }
        }

        /**
         * cachedPair is read again after being assigned. A clear() from another thread in between
         * turns that read into null, which the fallback below covers.
         */
        override fun pairFor(force: Boolean): Pair2<Int, Int> {
            if (cachedPair == null || force) {
                cachedPair = getScreenSize()
            }
            // 未取到值时返回 (0, 0)
            return cachedPair ?: Pair2(0, 0)
        }
    }

    //endregion DSL结束-基类

    private var cachedFlag = false
    private var lastUpdateTime = 0L
    private var updateJob: Job? = null
    private var insetLeft = 0
    private var insetTop = 0
    private var insetRight = 0
    private var insetBottom = 0
    private var navigationBarHeight = 0
    private var cachedWindowState: Boolean? = null
    private var lastScreenWidth = 0
    private var lastScreenHeight = 0
    private var keyboardLeft = 0
    private var keyboardRight = 0
    private var overrideKeyboardWidth: Int? = null
    private var overrideKeyboardHeight: Int? = null
    private var measureTextView: TextView? = null
    private var currentPadding: ImeLocalExtendKeyboardPadding? = null

    override val TAG = "WxIme.WxImeUIUtil"
    private val itemStore = ItemStore<ItemRecord>()
    private val heightState: MutableStateFlow<Int> = MutableStateFlow(0)
    private val heightFlow: StateFlow<Int> = heightState.asStateFlow()
    private val displayModeState: MutableStateFlow<KeyboardDisplayMode> = MutableStateFlow(KeyboardDisplayMode.NORMAL)
    private val displayModeFlow: StateFlow<KeyboardDisplayMode> = displayModeState.asStateFlow()
    private var currentDisplayMode = KeyboardDisplayMode.NORMAL
    private val scaleState: MutableStateFlow<Float> = MutableStateFlow(-1.0f)
    private val scaleFlow: StateFlow<Float> = scaleState.asStateFlow()
    private var lastHeight = currentHeight()
    private val skinEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(isSkinEnabled(false))
    private val skinEnabledFlow: StateFlow<Boolean> = skinEnabledState.asStateFlow()
    private var lastWidthRatio = -1.0f
    private var lastHeightRatio = -1.0f
    private val doubleCaches: MutableList<DoubleCache> = ArrayList()
    private val intCaches: MutableList<IntCache> = ArrayList()
    private val longCaches: MutableList<LongCache> = ArrayList()
    private val flagCaches: MutableList<BooleanCache> = ArrayList()
    private val clearables: MutableList<Clearable> = ArrayList()
    private val sparseCaches: MutableList<SparseIntCache> = ArrayList()
    private val pairCaches: MutableList<PairCache> = ArrayList()

    //region DSL开始

    private val computeKeyboardHeight: DoubleProvider = ScaleWidthCacheItem()
    private val getSkinColor: DoubleProvider = HeightScaleItem()
    private val getSkinAltColor: DoubleProvider = MinScaleCache()
    private val getThemeColor: DoubleProvider = ScreenWidthScaleCacheItem()
    private val foldKeyWidthRule: DoubleProvider = MinScaleValue()
    private val orientationProvider: CachedIntSupplier = ScreenWidthCacheItem()
    private val columnCountProvider: CachedIntSupplier = ScreenHeightCacheItem()
    private val keyboardWidthProvider: CachedIntSupplier = AppScreenWidthItem()
    private val foldPaddingRule: CachedIntSupplier = AppScreenHeightItem()
    private val getSelectorBackgroundScaled: PairProvider = ScreenSizeCache()
    private val keyHeightCalculator: WidthCalculator = WidthCache()
    private val keyScaleRule: HeightCalculator = BackgroundTypeCache()
    private val isNumericInputMode: HeightCalculator = HeightCache()
    private val getKeyboardHeight: HeightCalculator = KeyboardHeightScaleCache()
    private val candidateHeightScaleRule: HeightCalculator = CandidateHeightScaleCache()
    private val keyMarginStartRule: KeyboardIntProvider = KeyMarginStartCache()
    private val maxWidthCache: KeyboardIntProvider = MaxKeyWidthCache()
    private val defaultHeightCache: KeyboardIntProvider = DefaultKeyHeightCache()
    private val bottomInsetCalculator: KeyboardIntProvider = DefaultHeightCache()
    private val keyMarginBottomRule: KeyboardIntProvider = CandidateHeightCache()
    private val keyCountRule: KeyboardIntProvider = MaxWidthMap()
    private val keyWidthRule: KeyboardIntProvider = MaxMiddleSpaceCache()
    private val columnGapRule: KeyboardIntProvider = ColumnGapCache()
    private val rowHeightRule: KeyboardIntProvider = MaxWidthCache()
    private val cornerRadiusRule: KeyboardIntProvider = ConstraintSplitMaxWidthMap()
    private val strokeWidthRule: KeyboardIntProvider = ConstraintSplitMinWidthMap()
    private val keyGapProvider: KeyboardIntProvider = MinWidthMap()
    private val defaultHeightProvider: KeyboardIntProvider = MaxHeightCache()
    private val keyPaddingProvider: KeyboardIntProvider = MinHeightMap()
    private val direction: KeyboardIntProvider = KeyboardWidthCache()
    private val itemIndexRule: KeyboardIntProvider = KeyboardHeightCache()
    private val keyModelCache: KeyModelCache = KeyboardPaddingCache()
    private val keyboardProvider: GapScaleProvider = IndependentWidthScaleCache()
    private val indexedMetricCalculator: KeyMetricProvider = IndependentHeightScaleCache()
    private val contentHeightCache: DrawableProvider = DrawableCache()
    private val backgroundFactory: DrawHandler = SwitchDrawableCache()
    private val buttonDimProvider: ColorStringProvider = ColorStringCache()
    /**
     * This is a separate instance from buttonDimProvider, so the two never share cached entries.
     * The same holds for the paired ResourceIntCache and DimenCache fields below.
     */
    private val buttonDimProviderAlt: ColorStringProvider = ColorStringCache()
    private val keyboardWidthScale: ContextIntProvider = ResourceIntCache()
    private val heightSource: ContextIntProvider = ResourceIntCache()
    private val candidateScaleCache: ContextIntProvider = DimenCache()
    private val pairCache: ContextIntProvider = DimenCache()
    private val candidateHeightCache: IndexMapper = KeyWidthCache()
    private val mappedIndexMapper: IndexMapper = ScreenWidthHeightCache()
    private val colorStringCache: IndexMapper = ContentHeightCache()

    //endregion DSL结束

    init {
        // Registration happens when the object is first touched. heightListeners and labelCache
        // are declared below this block and are still unset while addListener runs, so a
        // synchronous callback must not reach them.
        WxHldService.addActionCallback(this)
    }

    private val heightListeners = HashSet<HeightChangeListener>()
    /**
     * Insertion order of labels is kept.
     */
    private val labelCache: MutableMap<String, CharSequence> = LinkedHashMap()

    /**
     * Returns (type, label). The defaults come back unchanged unless the action resolves to 2 and
     * every keyboard check below passes.
     */
    private fun resolveConfirmLabel(actionId: Int, defaultLabel: String, context: Context?, defaultType: Int): Pair2<Int, String> {
        var label = defaultLabel
        var type = defaultType
        if (WxEngineMgr.ActionResolver.resolve(actionId) == 2) {
            // The confirm label is not used while the keyboard is locked, on either handwriting
            // keyboard, in handwriting layout without active find-word, or while emoji is showing.
            if (!ImeKeyboardSwitch.isKeyboardLocked()
                    && !ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.HandWrite)
                    && !ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.HandWriteFullScreen)
                    && (!ImeKeyboardSwitch.isHandWriteLayout() || HandWriteFindWordManager.isActive())
                    && !ImeKeyboardSwitch.isShowingKeyboard(KeyboardType.Emoji)) {
                // With pending input present, the label is replaced only when pending input is not
                // supported.
                if (!ImePendingInputMgr.hasPendingInput()
                        || !KeyboardPaddingManager.isPendingInputSupported()) {
                    // With a null context, type still becomes 2 but the label is empty.
                    label = context?.resources?.getString(StringIds.confirm) ?: ""
                    type = 2
                }
            }
        }
        return Pair2(type, label)
    }

    private fun currentHeight(): Int {
        return heightFlow.value
    }

    /**
     * When keepCache is false, both caches are dropped before refresh so it does not reuse old
     * window state. Clearing afterwards would throw away what refresh just produced.
     */
    internal fun refreshWindowState(keepCache: Boolean) {
        if (!keepCache) {
            cachedWindowState = null
            WindowUtils.clearCache()
        }
        WindowUtils.refresh()
    }
}

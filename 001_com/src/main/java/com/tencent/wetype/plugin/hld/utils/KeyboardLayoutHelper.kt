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
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.resources.isNoEnterAction
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ConfigChangeReporter
import com.tencent.wetype.plugin.hld.skin.ImeSkinManager
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.skin.utils.ThemeResolver
import app.log.Logger2
import keyboard.layout.AppConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.InputType
import android.util.TypedValue
import cacheholder.CacheHolder
import cacheitem.CacheItem
import com.tencent.wetype.plugin.hld.adjust.ImeAdjustViewMgr
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.alternativet9.WordsPanelHolder
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawView
import com.tencent.wetype.plugin.hld.coroutine.CrashReportHelper
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import app.log.StringUtils
import dimen.ImeDimens
import kotlin.math.min
import android.graphics.drawable.BitmapDrawable
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.KeyDrawMethod
import com.tencent.wetype.plugin.hld.model.KeyboardDefaults
import common.Holder
import density.DensityConverter
import resutil.ResourceUtil
import store.Entry
import android.util.SparseIntArray
import app.log.AppContext2 as AppContext
import base.BuildEnv
import app.log.Logger2 as Logger
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.SwitchDrawMethod
import config.Config
import holder.Holder
import kotlin.math.roundToInt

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
    private interface DisplayState { fun isActive(): Boolean; fun getCount(): Int; fun getMappedValue(index: Int): Int }

    // Screen size taken from the system resources.
    private class SystemScreenSizeProvider : ScreenSizeProvider() {
        /**
         * The system resources always exist, so this source never reports itself unavailable.
         */
        override fun isAvailable(): Boolean {
            return true
        }

        override fun getScreenSize(): Pair<Int, Int> {
            val displayMetrics = AppContext2.getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    private var adjusting = false
    private var cachedHeightOffset = 0
    private var cachedGap = 0
    private var availableHeight = 0
    private var foldState: Boolean? = null
    private var lastOrientation = 0
    private var currentDpi = 0
    private var lastDpi = 0
    private var previousState: Int? = null
    private var currentState: Int? = null
    private var adjustingKeyboardState: ImeLocalExtendKeyboardPadding? = null
    private val candidateCountState: MutableStateFlow<Int>
    private val layoutStateFlow: MutableStateFlow<KeyboardSizeMode>
    private val layoutState: StateFlow<KeyboardSizeMode>
    private var mockOrientation = 0
    private val darkModeFlow: MutableStateFlow<Boolean>
    private val darkModeState: StateFlow<Boolean>
    private var lastScreenWHRatio = 0f
    private val screenWidthProvider: IntDimensionProvider
    private val screenHeightProvider: IntDimensionProvider
    private val statusBarHeightProvider: IntDimensionProvider
    private val navigationBarHeightProvider: IntDimensionProvider
    private val keyboardMaxHeightProvider: IntDimensionProvider
    private val widthScaleProvider: DoubleDimensionProvider
    private val heightScaleProvider: DoubleDimensionProvider
    private val fontScaleProvider: DoubleDimensionProvider
    private val screenSizeSource: ScreenSizeSource
    private val keyWidthRatioProvider: KeyboardDoubleProvider
    private val keyHeightRatioProvider: KeyboardDoubleProvider
    private val keyboardScaleProvider: KeyboardDoubleProvider
    private val textSizeRatioProvider: KeyboardDoubleProvider
    private val candidateHeightProvider: KeyboardIntProvider
    private val toolbarHeightProvider: KeyboardIntProvider
    private val keyTextSizeProvider: KeyboardIntProvider
    private val keyHorizontalGapProvider: KeyboardIntProvider
    private val keyVerticalGapProvider: KeyboardIntProvider
    private val keyboardBottomMarginProvider: KeyboardIntProvider
    private val keyCornerRadiusProvider: KeyboardIntProvider
    private val keyboardTopMarginProvider: KeyboardIntProvider
    private val keyboardEndMarginProvider: KeyboardIntProvider
    private val keyboardStartMarginProvider: KeyboardIntProvider
    private val keyboardPaddingProvider: KeyboardPaddingProvider
    private val paddingStateProvider: PaddingStateProvider
    private val intMapping: IntMappingProvider
    private val configListeners: HashSet<KeyboardConfigListener>
    private val textCache: Map<String, CharSequence>

    fun updateConfiguration(context: Context, newConfig: Configuration, forceRefresh: Boolean) {
        if (AppContext2.isInitialized()) {
            Logger2.i("WxIme.WxHldService", "requestHideSelf....update configuration")
            // The IME is asked to hide on every call once the context exists, even when
            // onConfigChanged then reports no change.
            WxHldService.getService()?.requestHideSelf(0)
            if (onConfigChanged(newConfig)) {
                Logger2.i(
                    TAG,
                    "updateConfiguration orientation:[${getCurrentOrientation()}, ${newConfig.orientation}], darkMode:[${darkModeState.value}, " +
                        "${isDarkMode()}], newConfig:$newConfig, currentScreenWHRatio:[${getCurrentScreenWHRatio()}, " +
                        "${newConfig.screenWidthDp.toFloat() / newConfig.screenHeightDp}], dpi:[" +
                        "$currentDpi, ${newConfig.densityDpi}], keyboard:${newConfig.keyboard}"
                )
                applyForcedVisibility(true)
                ConfigChangeReporter.report()
                // The old orientation and ratio must be read before they are overwritten, because
                // isScreenConfigChanged compares them with the new ones.
                lastOrientation = getCurrentOrientation()
                setCurrentOrientation(newConfig.orientation)
                lastScreenWHRatio = getCurrentScreenWHRatio()
                // This is float division, so a zero screenHeightDp yields Infinity or NaN rather
                // than throwing.
                setCurrentScreenWHRatio(newConfig.screenWidthDp.toFloat() / newConfig.screenHeightDp)
                // currentDpi and the orientation and ratio setters run before applyConfiguration
                // and the refresh, so those steps see the new values.
                currentDpi = newConfig.densityDpi
                applyConfiguration(context, newConfig)
                resetLayoutState()
                refreshKeyboardLayout(context, resetLayout = true, forceRefresh = forceRefresh)
                Logger2.i(
                    TAG,
                    "updateConfiguration end. currentOrientation: ${getCurrentOrientation()}, mockOrientation:$mockOrientation" +
                        " isScaleUnBindWidthHeight:${isScaleUnBindWidthHeight()}, isScreenLandScape:${isScreenLandScape()}" +
                        ", isFoldDeviceAndFoldState:${isFoldDeviceAndFoldState()}, mode:" +
                        KeyboardSizeMode.currentMode()
                )
            }
        }
    }

    fun setScaledTextSize(view: TextView?, size: Int, scale: Double) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size is applied as raw pixels.
        view?.setTextSize(0, (getScaledSize(size) * scale).toFloat())
    }

    fun updateAvailableHeight(): Int {
        // This can go negative on short screens. For example, a 2000 px area with dpToPx(144) =
        // 432 and a 60 px bottom padding gives 1508.
        availableHeight = getScreenAreaHeight() - dpToPx(144) - AppConfig.keyboardBottomPadding()
        return availableHeight
    }

    fun getKeyboardStartMargin(keyboard: KeyboardType?): Int {
        return keyboardStartMarginProvider.getKeyValue(keyboard)
    }

    fun setTextSizePx(view: TextView?, size: Int, scale: Double) {
        // Unit 0 is pixels and the size is not passed through getScaledSize, unlike
        // setScaledTextSize.
        view?.setTextSize(0, (size * scale).toFloat())
    }

    fun getCurrentThemeColor(attr: Int): Int {
        return resolveThemeColor(ImeSkinManager.getCurrentTheme(), attr)
    }

    fun hasMigrationKeyboardPadding(): Boolean {
        val result = ImeSettingUtil.getBoolean("migrationKeyboardPadding", false)
        WxImeLog.i("WxIme.ImeKeyboardSwitch", "hasMigrationKeyboardPadding result $result")
        return result
    }

    fun updateDarkMode(darkMode: Boolean, from: String) {
        WxImeLog.i(TAG, "updateDarkMode isDarkMode = $darkMode, from = $from")
        darkModeFlow.value = darkMode
    }

    fun getLightThemeColor(attr: Int): Int {
        return resolveThemeColor(ImeSkinManager.getLightTheme(), attr)
    }

    fun getKeyboardScale(keyboard: KeyboardType?): Double {
        return keyboardScaleProvider.getKeyValue(keyboard)
    }

    // Value of a hexadecimal digit character.
    fun hexCharToInt(c: Char): Int {
        // Characters outside 0-9, A-F and a-f are not rejected and fall through to code minus 48,
        // so 'G' yields 23. For example, 'C' gives 67 - 65 + 10 = 12 and 'f' gives 102 - 97 + 10 =
        // 15.
        var offset = 65
        if (!('A' <= c && c < 'G')) {
            offset = 97
            if (!('a' <= c && c < 'g')) {
                return c.code - 48
            }
        }
        return c.code - offset + 10
    }

    fun resolveThemeColor(theme: Resources.Theme, attr: Int): Int {
        return ThemeResolver.resolveColor(theme, attr)
    }

    fun getKeyboardPadding(keyboard: KeyboardType?): ImeLocalExtendKeyboardPadding {
        val padding = keyboardPaddingProvider.getPadding(keyboard)
        WxImeLog.d(padding.TAG) { "getKeyboardPadding keyboard:$keyboard" }
        return padding
    }

    fun isScreenConfigChanged(): Boolean {
        // Any one of the three differing counts as a change. The ratio is compared as an exact
        // float.
        return lastOrientation != getCurrentOrientation() || lastDpi != currentDpi || lastScreenWHRatio != getCurrentScreenWHRatio()
    }

    fun updateState(state: Int?) {
        // Only one step of history is kept, so repeating the same state makes previous equal
        // current.
        previousState = currentState
        currentState = state
    }

    fun getDarkThemeColor(attr: Int): Int {
        return resolveThemeColor(ImeSkinManager.getDarkTheme(), attr)
    }

    fun initOrientation(orientation: Int) {
        setCurrentOrientation(orientation)
        // The floating keyboard takes precedence over the folded state. Otherwise the real
        // orientation is used.
        mockOrientation = if (FloatingKeyboardStore.getEnabledFlow().value) 1 else if (isFoldDeviceAndFoldState()) 2 else orientation
        val configuration = AppContext2.getResources().configuration
        setCurrentScreenWHRatio(configuration.screenWidthDp.toFloat() / configuration.screenHeightDp)
        currentDpi = AppContext2.getResources().configuration.densityDpi
        Logger2.i(
            TAG,
            "init orientation:$orientation, mockOrientation:$mockOrientation, currentScreenWHRatio:${getCurrentScreenWHRatio()}" +
                ", currentDpi:$currentDpi"
        )
        applyForcedVisibility()
        // Resource orientation is only updated in the floating or folded cases, where
        // mockOrientation differs from the real orientation.
        if (FloatingKeyboardStore.getEnabledFlow().value || isFoldDeviceAndFoldState()) {
            updateResourceLayoutOrientation()
        }
        resetLayoutState()
        FloatingKeyboardManager.updateOrientation(getCurrentOrientation())
        ImeSettingUtil.runOnce("ime_active_first_process_privacy_info") { }
    }

    fun setPaintBold(paint: Paint?, bold: Boolean) {
        if (paint == null) {
            return
        }
        // Both branches stroke and fill, so bold differs only by stroke width. Non-bold text still
        // gets a 0.1 px stroke.
        if (bold) {
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = 0.5f
        } else {
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = 0.1f
        }
    }

    fun getBackground(
        view: View?,
        color: Int,
        leftTopRadius: Int,
        rightTopRadius: Int,
        rightBottomRadius: Int,
        leftBottomRadius: Int
    ): Drawable? {
        // A null view or a failure while building the drawable both yield null, so callers must
        // handle a null background.
        if (view == null) {
            Logger2.e(TAG, "setBackground view is null")
            return null
        }
        try {
            val context = view.context
            return createGradientDrawable(context, color, leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius)
        } catch (e: Exception) {
            Logger2.e(TAG, "setBackground exception:" + e.message)
        }
        return null
    }

    fun getKeyboardEndMargin(keyboard: KeyboardType?): Int {
        return keyboardEndMarginProvider.getKeyValue(keyboard)
    }

    fun isKeyboardMode(mode: Int): Boolean {
        // With no service the mode is taken as 1, so isKeyboardMode(1) is true before the service
        // exists.
        return (WxHldService.getService()?.getKeyboardMode() ?: 1) == mode
    }

    fun setKeyboardPadding(keyboardPadding: ImeLocalExtendKeyboardPadding) {
        keyboardPaddingProvider.setPadding(keyboardPadding)
    }

    fun getScaledRoundBackground(view: View?, color: Int, radius: Int, scaled: Boolean): Drawable? {
        // The scaled path uses scaledDpToPx, and the unscaled path uses the radius-specific
        // dpToPxForRadius.
        val radiusPx = if (scaled) scaledDpToPx(radius) else dpToPxForRadius(radius)
        return getBackground(view, color, radiusPx, radiusPx, radiusPx, radiusPx)
    }

    fun isKeyboardModeFourWithEnterAction(): Boolean {
        val service = WxHldService.getService()
        // In mode 1, or with no service, the editor info is not consulted. The result is true only
        // for mode 4 when the editor does not declare a no-enter action.
        val hasNoEnterAction = if ((service?.getKeyboardMode() ?: 1) != 1) {
            val info = service?.getEditorInfo(TranslatingWhileWritingManager.isActive())
            if (info != null) isNoEnterAction(info) else false
        } else {
            false
        }
        if (hasNoEnterAction) {
            return false
        }
        return service != null && service.getKeyboardMode() == 4
    }

    fun launchMainTask() {
        // Start at once when already on the main thread.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            // On the main thread with Dispatchers.Main.immediate, UNDISPATCHED runs the block
            // synchronously up to its first suspension. Off the main thread, DEFAULT posts it.
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.getScope().launch(Dispatchers.Main.immediate, start) { }
    }

    fun getPreviousState(): Int? {
        return previousState
    }

    fun isAdjusting(): Boolean {
        return adjusting
    }

    fun setScaledMargins(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, scaled: Boolean) {
        // Each non-null side goes through getScaledSize before setMargins converts it. A null side
        // stays null, so that margin is not changed.
        val scaledStart = start?.let { getScaledSize(it) }
        val scaledTop = top?.let { getScaledSize(it) }
        val scaledEnd = end?.let { getScaledSize(it) }
        val scaledBottom = bottom?.let { getScaledSize(it) }
        setMargins(view, scaledStart, scaledTop, scaledEnd, scaledBottom, scaled)
    }

    fun getBackgroundBySelector(
        context: Context,
        normalColor: Int,
        pressedColor: Int,
        selectedColor: Int,
        leftTopRadius: Int,
        rightTopRadius: Int,
        rightBottomRadius: Int,
        leftBottomRadius: Int
    ): StateListDrawable? {
        return try {
            val drawable = StateListDrawable()
            drawable.addState(
                intArrayOf(android.R.attr.state_selected),
                createGradientDrawable(context, selectedColor, leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius)
            )
            drawable.addState(
                intArrayOf(android.R.attr.state_pressed),
                createGradientDrawable(context, pressedColor, leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius)
            )
            // StateListDrawable picks the first added state that matches. Selected therefore wins
            // over pressed, and the empty state set must stay last because it matches everything.
            drawable.addState(
                IntArray(0),
                createGradientDrawable(context, normalColor, leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius)
            )
            drawable
        } catch (e: Exception) {
            Logger2.e(TAG, "getBackgroundBySelector exception:" + e.message)
            null
        }
    }

    fun getDisplayLength(str: String): Int {
        return getPrefixDisplayLength(str, str.length)
    }

    fun isExtendedKeyboardType(keyboard: KeyboardType?): Boolean {
        // A null keyboard maps to -1 and is never extended. Other types are looked up by ordinal
        // in the switch map.
        return when (if (keyboard == null) -1 else KeyboardTypeSwitchMap.cases[keyboard.ordinal]) {
            10, 11, 12, 13, 14 -> true
            else -> false
        }
    }

    fun getRoundBackgroundBySelector(
        context: Context,
        radius: Int,
        normalColor: Int,
        pressedColor: Int,
        selectedColor: Int,
        scaled: Boolean
    ): StateListDrawable? {
        // Unlike getScaledRoundBackground, the unscaled path here uses plain dpToPx.
        val radiusPx = if (scaled) scaledDpToPx(radius) else dpToPx(radius)
        return getBackgroundBySelector(context, normalColor, pressedColor, selectedColor, radiusPx, radiusPx, radiusPx, radiusPx)
    }

    // ASCII characters count as 1, all others as 2.
    fun getPrefixDisplayLength(str: String, count: Int): Int {
        val chars = str.toCharArray()
        // The count is clamped to 0..length, so a negative count gives 0 and a count past the end
        // measures the whole string. For example, "ab" followed by one non-ASCII char gives 1 + 1
        // + 2 = 4. A character outside the BMP is two UTF-16 chars and so counts 4.
        val limit = count.coerceAtLeast(0).coerceAtMost(str.length)
        var length = 0
        for (i in 0 until limit) {
            length += if (chars[i].code <= 127) 1 else 2
        }
        return length
    }

    fun isSkinDarkMode(fromSystem: Boolean): Boolean {
        return ImeSkinManager.isDarkMode()
    }

    fun setMargins(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, scaled: Boolean) {
        if (view != null) {
            // Layout params that are not MarginLayoutParams leave the view untouched, and null
            // sides keep their current margin. Reassigning layoutParams makes the view request a
            // new layout.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                if (start != null) {
                    // Horizontal margins use width scaling and vertical margins use height
                    // scaling. The unscaled vertical path uses heightDpToPx.
                    params.marginStart = if (scaled) scaledWidthDpToPx(start) else dpToPx(start)
                }
                if (top != null) {
                    params.topMargin = if (scaled) scaledHeightDpToPx(top) else heightDpToPx(top)
                }
                if (end != null) {
                    params.marginEnd = if (scaled) scaledWidthDpToPx(end) else dpToPx(end)
                }
                if (bottom != null) {
                    params.bottomMargin = if (scaled) scaledHeightDpToPx(bottom) else heightDpToPx(bottom)
                }
                view.layoutParams = params
            }
        }
    }

    fun getAdjustingKeyboardState(): ImeLocalExtendKeyboardPadding? {
        return adjustingKeyboardState
    }

    fun getRoundBackground(view: View?, color: Int, radius: Int): Drawable? {
        return getBackground(view, color, radius, radius, radius, radius)
    }

    fun getKeyboardTopMargin(keyboard: KeyboardType?): Int {
        return keyboardTopMarginProvider.getKeyValue(keyboard)
    }

    // Input type class 4 is date/time.
    fun isDateTimeInput(): Boolean {
        // A null input type counts as 0, which is never date/time.
        return ((getInputType() ?: 0) and 0xf) == 4
    }

    fun setScaledMarginsWithRatio(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, ratio: Double) {
        if (view != null) {
            // Sides are scaled before applying the ratio, and nothing happens for a null view.
            val scaledStart = if (start != null) getScaledSize(start) else null
            val scaledTop = if (top != null) getScaledSize(top) else null
            val scaledEnd = if (end != null) getScaledSize(end) else null
            val scaledBottom = if (bottom != null) getScaledSize(bottom) else null
            setMarginsWithRatio(view, scaledStart, scaledTop, scaledEnd, scaledBottom, ratio)
        }
    }

    fun isKeyboardModeTwo(): Boolean {
        return (WxHldService.getService()?.getKeyboardMode() ?: 1) == 2
    }

    // 209 and 33 are the text class with the web e-mail and e-mail address variations.
    fun isEmailInput(): Boolean {
        // The 0xfff mask keeps the class and variation bits and drops flags, so flags such as
        // multi-line do not affect the match. A null input type counts as 0 and is not e-mail.
        if (((getInputType() ?: 0) and 0xfff) != 209) {
            if (((getInputType() ?: 0) and 0xfff) != 33) {
                return false
            }
        }
        return true
    }

    fun getKeyboardHeight(): Int {
        // The sum is truncated toward zero by toInt.
        return (computeScale() * getKeyboardRowScale() + getKeyboardHeightOffset()).toInt()
    }

    fun getKeyboardBottomMargin(keyboard: KeyboardType?): Int {
        return keyboardBottomMarginProvider.getKeyValue(keyboard)
    }

    fun isFoldDeviceAndFoldState(): Boolean {
        // Whether the device can fold is queried once and cached. The folded state is queried on
        // every call because it changes at runtime.
        var isFoldDevice = foldState
        if (isFoldDevice == null) {
            foldState = WindowUtils.isFoldDevice()
            WxImeLog.i(TAG, "isFoldDeviceAndFoldState $foldState")
            isFoldDevice = foldState
        }
        val isFolded = WindowUtils.isFolded()
        return (isFoldDevice ?: false) && isFolded
    }

    fun setMarginsWithRatio(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, ratio: Double) {
        if (view != null) {
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                if (start != null) {
                    // The values are already pixels and the product truncates toward zero. For
                    // example, 15 * 0.9 = 13.5 becomes 13.
                    params.marginStart = (start * ratio).toInt()
                }
                if (top != null) {
                    params.topMargin = (top * ratio).toInt()
                }
                if (end != null) {
                    params.marginEnd = (end * ratio).toInt()
                }
                if (bottom != null) {
                    params.bottomMargin = (bottom * ratio).toInt()
                }
                view.layoutParams = params
            }
        }
    }

    fun getKeyHorizontalGap(keyboard: KeyboardType?): Int {
        return keyHorizontalGapProvider.getKeyValue(keyboard)
    }

    fun getKeyVerticalGap(keyboard: KeyboardType?): Int {
        return keyVerticalGapProvider.getKeyValue(keyboard)
    }

    fun isKeyboardModeWithoutPanel(mode: Int): Boolean {
        // An open custom phrase or custom emoji panel makes this false whatever the mode.
        if (CustomPhraseSwitch.isEditViewShown()) {
            return false
        }
        if (ImeCustomEmojiMgr.isShowing()) {
            return false
        }
        return mode == (WxHldService.getService()?.getKeyboardMode() ?: 1)
    }

    fun isStandardKeyboardMode(): Boolean {
        val service = WxHldService.getService()
        var result = true
        // A missing service counts as mode 1. Mode 4 stays standard. Mode 1 and unlisted modes are
        // standard unless the PureNumber keyboard is active.
        when (service?.getKeyboardMode() ?: 1) {
            2, 3, 5, 6, 7 -> result = false
            4 -> {}
            else -> if (ImeKeyboardSwitch.isKeyboardActive(KeyboardType.PureNumber)) {
                result = false
            }
        }
        return result
    }

    fun updateMaxSize(view: TextView?, maxWidth: Int?, maxHeight: Int?, scaled: Boolean) {
        setMaxSize(view, maxWidth, maxHeight, scaled)
    }

    interface ChangeListener {
        fun onSizeChanged(size: Int)
    }

    /**
     * The floating keyboard always keeps full scale, even on tablet or fold layouts. Only
     * non-floating wide screens get 0.81.
     */
    fun getKeyScale(keyboardType: KeyboardType): Double {
        var scale = if (FloatingKeyboardStore.getEnabledFlow().value) 1.0
        else if (isTabletLayout() || isFoldState()) 0.81
        else 1.0
        return scale
    }

    /***
     * 获取字符串的绘制像素宽度
     * @param textSize 文字大小
     * @param text 字符串
     * @return 像素宽度
     */
    fun measureTextWidth(textSize: Float, text: String): Float {
        // One TextView is created lazily and reused for every measurement. textSize is in pixels.
        if (cachedTextView == null) {
            cachedTextView = TextView(AppContext2.getContext())
        }
        var measureTextWidth = 0.0f
        cachedTextView?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            try {
                // If measureText throws, the failure is logged and 0 is returned.
                measureTextWidth = paint.measureText(text)
            } catch (e2: Exception) {
                Logger2.warn(TAG, "getMeasureWidth :" + e2.message)
            }
        }
        return measureTextWidth
    }

    /***
     * 是否宽屏
     * @return Boolean
     */
    fun isWideScreen(): Boolean {
        return isTabletLayout() || isFoldState()
    }

    /***
     * 是否为Tablet布局
     * @return Boolean
     */
    fun isTabletLayout(): Boolean {
        // Fold state is excluded, so tablet and fold never hold together. isWideScreen covers
        // either.
        return (WindowUtils.isPad() || ImeSwitchConfig.isTestForPadDevice()) && !isFoldState()
    }

    fun getKeyGap(keyboardType: KeyboardType): Int {
        return keyGapProvider.getKeyValue(keyboardType)
    }

    fun getKeyPadding(keyboardType: KeyboardType): Int {
        return keyPaddingProvider.getKeyValue(keyboardType)
    }

    fun getColumnGap(keyboardType: KeyboardType): Int {
        return columnGapRule.getKeyValue(keyboardType)
    }

    fun getKeyWidth(keyboardType: KeyboardType): Int {
        return rowHeightRule.getKeyValue(keyboardType)
    }

    /**
     * Five or more counts as many.
     */
    fun isManyItems(count: Int): Boolean {
        return count >= 5
    }

    /**
     * A null view does nothing, and each null dimension is left untouched.
     */
    fun setMinSize(view: View?, minHeight: Int? = null, minWidth: Int? = null, ifScale: Boolean) {
        view?.also {
            minHeight?.let {
                val mHeight = getColorValue(it)
                // The scaled size is truncated toward zero.
                val temp = if (ifScale) (mHeight * computeScale()).toInt() else mHeight
                // TextView keeps its own minHeight apart from View.minimumHeight, so both are set
                // for the limit to apply.
                if (view is TextView) {
                    view.minHeight = temp
                    view.minimumHeight = temp
                } else {
                    view.minimumHeight = temp
                }
            }
            minWidth?.let {
                val mWidth = getColorValue(it)
                val temp = if (ifScale) (mWidth * computeScale()).toInt() else mWidth
                if (view is TextView) {
                    view.minWidth = temp
                    view.minimumWidth = temp
                } else {
                    view.minimumWidth = temp
                }
            }
        }
    }

    fun setMaxSize(view: TextView?, maxHeight: Int? = null, maxWidth: Int? = null, ifScale: Boolean) {
        view?.also {
            maxHeight?.let {
                val mHeight = DimenUtils.getVerticalDimenByPixels(it)
                view.maxHeight = if (ifScale) (mHeight * computeScale()).toInt() else mHeight
            }
            maxWidth?.let {
                val mWidth = DimenUtils.getDimenByPixels(it)
                view.maxWidth = if (ifScale) (mWidth * computeScale()).toInt() else mWidth
            }
        }
    }

    fun setPaddingScaled(view: View?, padLeftKey: Int? = null, padRightKey: Int? = null, padTopKey: Int? = null, padBottomKey: Int? = null, keyScale: Double) {
        view?.also {
            // A side with no key keeps the view's current padding, but that value still goes
            // through setPaddingScaledDirect with the same keyScale.
            val padLeft: Int = padLeftKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingLeft
            val padRight: Int = padRightKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingRight
            val padTop: Int = padTopKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingTop
            val padBottom: Int = padBottomKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingBottom
            setPaddingScaledDirect(it, padLeft, padRight, padTop, padBottom, keyScale)
        }
    }

    fun setPaddingScaledDirect(view: View?, padLeft: Int? = null, padRight: Int? = null, padTop: Int? = null, padBottom: Int? = null, keyScale: Double) {
        view?.also {
            // Only the sides that are given are scaled, truncating toward zero: 25 at 0.81 becomes
            // 20. Null sides keep the view's current padding unchanged.
            val mPaddingLeft: Int = padLeft?.let { (it * keyScale).toInt() } ?: view.paddingLeft
            val mPaddingRight: Int = padRight?.let { (it * keyScale).toInt() } ?: view.paddingRight
            val mPaddingTop: Int = padTop?.let { (it * keyScale).toInt() } ?: view.paddingTop
            val mPaddingBottom: Int = padBottom?.let { (it * keyScale).toInt() } ?: view.paddingBottom
            // setPadding takes left, top, right, bottom, which differs from this method's
            // parameter order.
            view.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom)
        }
    }

    /**
     * Left and right are resolved with the horizontal converters, top and bottom with the vertical
     * ones. ifScale chooses the scaled variant of each.
     */
    fun setPaddingCompat(view: View?, padLeftValue: Int? = null, padRightValue: Int? = null, padTopValue: Int? = null, padBottomValue: Int? = null, ifScale: Boolean) {
        view?.also {
            val padLeft: Int = padLeftValue?.let { if (ifScale) DimenUtils.getScreenHeight2(it) else DimenUtils.getDimenByPixels(it) } ?: view.paddingLeft
            val padRight: Int = padRightValue?.let { if (ifScale) DimenUtils.getScreenHeight2(it) else DimenUtils.getDimenByPixels(it) } ?: view.paddingRight
            val padTop: Int = padTopValue?.let { if (ifScale) DimenUtils.computeHeight(it) else DimenUtils.getVerticalDimenByPixels(it)
            } ?: view.paddingTop
            val padBottom: Int = padBottomValue?.let { if (ifScale) DimenUtils.computeHeight(it) else DimenUtils.getVerticalDimenByPixels(it)
            } ?: view.paddingBottom
            view.setPadding(padLeft, padTop, padRight, padBottom)
        }
    }

    fun setPaddingDp(view: View?, padLeft: Int? = null, padRight: Int? = null, padTop: Int? = null, padBottom: Int? = null, ifScale: Boolean) {
        // Each given value is first converted through getColorValue. Null sides stay null and keep
        // the view's current padding.
        val mPaddingLeft: Int? = padLeft?.let { getColorValue(it) }
        val mPaddingRight: Int? = padRight?.let { getColorValue(it) }
        val mPaddingTop: Int? = padTop?.let { getColorValue(it) }
        val mPaddingBottom: Int? = padBottom?.let { getColorValue(it) }
        setPaddingCompat(view, mPaddingLeft, mPaddingRight, mPaddingTop, mPaddingBottom, ifScale)
    }

    /**
     * Null sides are passed to setMargins as null. A null view does nothing.
     */
    fun applySelfViewPadding(view: SelfDrawView?, leftRes: Int? = null, rightRes: Int? = null, topRes: Int? = null, bottomRes: Int? = null, ifScale: Boolean) {
        val left = leftRes?.let { if (ifScale) DimenUtils.getScreenHeight2(it) else DimenUtils.getDimenByPixels(it) }
        val right = rightRes?.let { if (ifScale) DimenUtils.getScreenHeight2(it) else DimenUtils.getDimenByPixels(it) }
        val top = topRes?.let { if (ifScale) DimenUtils.computeHeight(it) else DimenUtils.getVerticalDimenByPixels(it) }
        val bottom = bottomRes?.let { if (ifScale) DimenUtils.computeHeight(it) else DimenUtils.getVerticalDimenByPixels(it) }
        view?.setMargins(left, top, right, bottom)
    }

    fun isPasswordType(): Boolean {
        // An input type that was never set counts as 0 and falls into the else branch.
        val inputType = getInputType() ?: 0
        val textType = inputType and InputType.TYPE_MASK_CLASS
        return when (textType) {
            InputType.TYPE_CLASS_NUMBER -> {
                val variant = inputType and InputType.TYPE_MASK_VARIATION
                variant == InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }

            InputType.TYPE_CLASS_TEXT -> {
                val variant = inputType and InputType.TYPE_MASK_VARIATION
                variant == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                variant == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
                variant == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            }

            // Date and time fields are never treated as passwords.
            InputType.TYPE_CLASS_DATETIME -> {
                false
            }

            else -> {
                // The warning fires only when no input type has been stored. A stored type of
                // another class returns false silently.
                if (getInputType() == null) {
                    Logger2.warn(TAG,"updateInputType must call before")
                }
                false
            }
        }
    }

    fun isNumberType(): Boolean {
        // The mask keeps only the low twelve bits, so flag bits above them do not affect the
        // match. An unset input type gives false.
        val type = (getInputType() ?: 0) and 0xfff
        return type == 1 || type == 64
    }

    fun isEmailType(): Boolean {
        // Uses the same twelve-bit mask and returns false when the type is unset.
        return ((getInputType() ?: 0) and 0xfff) == 17
    }

    fun getInputType(): Int? {
        return cachedDimen
    }

    /**
     * Compact mode reads from its own provider. Both lookups take the same id.
     */
    fun getDimenPixels(context: Context, id: Int): Int {
        return if (isCompactMode()) {
            cardButtonDimValuesCompact.getDimen(context, id)
        } else {
            cardButtonDimValues.getDimen(context, id)
        }
    }

    /**
     * Same compact/normal split as getDimenPixels, using the alternate providers.
     */
    fun getDimenPixelsAlt(context: Context, id: Int): Int {
        return if (isCompactMode()) {
            getDimenByPixelsAltCompact.getDimen(context, id)
        } else {
            getDimenByPixelsAlt.getDimen(context, id)
        }
    }

    /**
     * Zero doubles as "not computed". Once set, the value no longer follows display or floating
     * changes until cachedDensity goes back to 0. A width of 1080 px gives 54. Below 20 px the
     * result is 0, so it is recomputed on every call.
     */
    fun getPercent5ScreenWidth(): Int {
        if (cachedDensity != 0) {
            return cachedDensity
        }
        val metrics = AppContext2.getContext().resources.displayMetrics
        // When floating, the percentage is taken of heightPixels instead of widthPixels.
        val value = if (isFloating()) metrics.heightPixels else metrics.widthPixels
        cachedDensity = (value * 0.05).toInt()
        LogHelper.warnTag(TAG, "getPercent5ScreenWidth $cachedDensity")
        return cachedDensity

    }

    /**
     * Same caching rule as the 5% value: 1080 px gives 216, and a 0 result is never kept.
     */
    fun getPercent20ScreenWidth(): Int {
        if (cachedHeight != 0) {
            return cachedHeight
        }
        val metrics = AppContext2.getContext().resources.displayMetrics
        val value = if (isFloating()) metrics.heightPixels else metrics.widthPixels
        cachedHeight = (value * 0.2).toInt()
        LogHelper.warnTag(TAG, "getPercent20ScreenWidth $cachedHeight")
        return cachedHeight
    }

    /**
     * Cached after the first call: a move distance of 20 px gives 30.
     */
    fun getMoveMinYDistance(): Int {
        if (cachedKeyboardWidth != 0) {
            return cachedKeyboardWidth
        }
        cachedKeyboardWidth = (DimenUtils.getVerticalDimenByPixels(ImeDimens.getMoveMinDistance()) * 1.5).toInt()
        LogHelper.warnTag(TAG, "getMoveMinYDistance $cachedKeyboardWidth")
        return cachedKeyboardWidth
    }

    /**
     * getIdentifier returns 0 when no attribute of that name exists.
     */
    fun getAttrId(attrName: String, context: Context): Int = getResourceId(attrName, "attr", context)

    fun getResourceId(name: String, defType: String, context: Context): Int = context.resources.getIdentifier(name, defType, context.packageName)

    /**
     * Flags are tested in a fixed order, and the first match wins even if later flags are also
     * set. With none set the result is 0.
     */
    fun getKeyboardType(): Int {
        val candidateType = WxEngineMgr.getCandidateTypeState()
        val modifierFlags = ImeKeyboardSwitch.ModifierFlags
        if (modifierFlags.hasFlag0x100(candidateType)) {
            return KeyboardPaddingManager.getViewHeight()
        }
        if (modifierFlags.hasFlag0x400(candidateType)) {
            return TranslatingWhileWritingManager.getCandidateCurrentHeight()
        }
        if (modifierFlags.hasFlag0x800(candidateType)) {
            return ImeCustomEmojiMgr.getPanelHeight()
        }
        return if (modifierFlags.hasFlag0x1000(candidateType)) {
            ImeCloudRequestAiMgr.getMaxLength()
        } else {
            0
        }
    }

    fun keyWidthFor(index: Int?): Int = mappedIndexMapper.mapIndex(index)

    /**
     * While the compact flow is true the cached value is returned, otherwise the raw one.
     */
    fun selectByFlag(rawState: Int, cachedValue: Int): Int =
        if (visible.value) cachedValue else rawState

    fun getSizeForState(state: Boolean): Pair<Int, Int> =
        getSelectorBackgroundScaled.pairFor(state)

    /**
     * A null string gives 0, as does any string that is neither "#" hex nor a color or attr
     * reference.
     */
    fun resolveColorString(context: Context, dimStr: String?, from: String): Int {
        if (dimStr == null) {
            return 0
        }
        if (dimStr.startsWith("#")) {
            // The leading "#" is dropped before parsing.
            return parseHexColor(StringUtils.drop(dimStr, 1).toString()).toInt()
        }
        if (dimStr.startsWith("@color/") || dimStr.startsWith("@attr/") || dimStr.startsWith("?attr/")) {
            // Compact mode resolves references through the alternate provider.
            return if (isCompactMode()) buttonDimProviderAlt.lookupIndex(dimStr) else buttonDimProvider.lookupIndex(dimStr)
        }
        return 0
    }

    /**
     * Ids of zero or below never reach the cache. An exception is thrown and caught here so it can
     * be reported against the current thread, and the caller gets null instead of a crash.
     */
    fun getDrawableByCache(commonResId: Int): Drawable? = if (commonResId > 0) {
        contentHeightCache.get(commonResId)
    } else try {
        throw RuntimeException("getCommonDrawableByCache, but resId is illegal:$commonResId\"")
    } catch (th: Throwable) {
        // An illegal id is reported, not thrown
        val thread = Thread.currentThread()
        // If building the extra info fails, the report is still sent, with an empty string in its
        // place.
        val extraInfo = runCatching { CrashReportHelper.buildCrashExtraInfo() }.getOrNull()
        CrashReportHelper.reportCrash(thread, th, extraInfo ?: "", ByteArray(0), true)
        null
    }

    fun getOrientation(): Int {
        return getCurrentValue()
    }

    fun isLandscape2(): Boolean {
        return getCurrentValue() == 2
    }

    fun isFloating(): Boolean {
        return getLayoutState() == KeyboardSizeMode.LARGE
    }

    /**
     * && binds tighter than ||. The result needs floating, plus either split mode with a
     * number-like keyboard or an alternate keyboard.
     */
    fun shouldUseSplitLayout(keyboardType: KeyboardType): Boolean {
        return isFloating() &&
                (ImeSwitchConfig.isEnableSplitKeyboardMode() && isNumberLikeKeyboard(keyboardType) || isAlternateKeyboard(keyboardType))
    }

    fun getBitmapFromView(v: View): Bitmap {
        // createBitmap throws if the view has zero width or height, so the view must already be
        // laid out.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(false)
        val canvas = Canvas(bitmap)
        // The canvas is filled with opaque white (-1) first, so transparent parts of the view come
        // out white in the alpha-less bitmap.
        canvas.drawColor(-1)
        v.draw(canvas)
        return bitmap
    }

    fun getDensityScale(): Double {
        return computeKeyboardHeight.get()
    }

    fun getWidthFlow(): StateFlow<Int> {
        return candidateCount
    }

    fun getViewCache(): CacheHolder<CacheItem> = cacheHolder

    fun getCompactModeFlow(): StateFlow<Boolean> = visible

    fun reset(context: Context, ifInitInputView: Boolean, needInitHardware: Boolean, isLit: Boolean, needScreenHeight: Boolean) {
        Logger2.info(TAG, "reset ifInitInputView:$ifInitInputView")
        // The configuration is updated before any component is reset, so those resets see the new
        // values.
        updateConfig(context, isLit)
        WxHldService.getInputController()?.reset()
        // The flag is stored before WxEngineMgr.reset, which receives the same value.
        WxEngineMgr.setInitInputView(ifInitInputView)
        CacheItem.clear(cacheHolder)
        CustomPhraseSwitch.clearEditViews(false)
        WxEngineMgr.reset(context, ifInitInputView, needScreenHeight)
        // Hardware keyboard handling is re-run from the current on/off state on every reset.
        if (HardwareKeyboardManager.isHardwareKeyboardOn()) {
            HardwareKeyboardManager.onHardwareKeyboardOn(AppContext2.getContext())
        } else {
            HardwareKeyboardManager.onHardwareKeyboardOff()
        }
        // View adjustment is reset only on request.
        if (needInitHardware) {
            ImeAdjustViewMgr.resetAdjust(context)
        }
        WordsPanelHolder.reset()
    }
    private lateinit var cacheHolder: CacheHolder<CacheItem>
    private lateinit var _candidateCount: MutableStateFlow<Int>
    private lateinit var candidateCount: StateFlow<Int>
    private lateinit var sizeModeFlow: StateFlow<KeyboardSizeMode>
    private lateinit var _visible: MutableStateFlow<Boolean>
    private lateinit var visible: StateFlow<Boolean>
    private lateinit var cardButtonDimValues: ContextIntProvider
    private lateinit var cardButtonDimValuesCompact: ContextIntProvider
    private lateinit var getDimenByPixelsAlt: ContextIntProvider
    private lateinit var getDimenByPixelsAltCompact: ContextIntProvider
    /**
     * Zero in these three caches means "not yet computed".
     */
    private var cachedKeyboardWidth: Int = 0
    private var cachedHeight: Int = 0
    private var cachedDensity: Int = 0
    private var cachedDimen: Int? = null
    private var cachedTextView: TextView? = null
    private lateinit var keyHorizontalMarginRule: KeyboardIntProvider
    private lateinit var keyVerticalMarginRule: KeyboardIntProvider
    private lateinit var mappedIndexMapperAlt: IndexMapper
    private lateinit var listeners: HashSet<ChangeListener>

    /**
     * The smaller of the two ratios is clamped to 0.5..1.0: ratios 0.4 and 0.9 give 0.5, and 1.2
     * and 1.3 give 1.0.
     */
    fun keyboardHeightScale(): Double {
        val d = min(
            getRatioByKeyboard(0, KeyboardType.fromValue(WxEngineMgr.getCurrentKeyboardType())),
            getHeightByRatio(0, false, KeyboardType.fromValue(WxEngineMgr.getCurrentKeyboardType()))
        ).coerceAtLeast(0.5).coerceAtMost(1.0)
        WxElroDex.logDebug(TAG) { "getKeyboardHeightScale factor:$d" }
        return d
    }

    fun notifyListeners() {
        // The size is read once, and every listener receives that same value.
        val size = sizeKey()
        for (listener in listeners) {
            listener.onSizeChanged(size)
        }
    }

    private var cachedLineGap: Int = 0
    private var alternativeWordMaxWidth: Int = 0

    private val visibleFlow: MutableStateFlow<Boolean>

    private var cachedKeyboardCount: Int = 0
    private val booleanCaches: List<BooleanCache>

    private var cachedKeyboardType: KeyboardSizeMode? = null

    private val drawableCache: KeyboardIntProvider

    private var cachedRatio: Float = 0f

    private class ResourceIntCache : MapCache<Int, Int>(), ContextIntProvider {
        override fun shouldCache(): Boolean {
            return true
        }

        override fun resolveSize(context: Context, resId: Int): Int {
            val key: Int = resId
            var value: Any? = try {
                // A missing key, a stored null and a failed read all count as a miss and lead to a
                // recompute.
                cacheMap[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            // The version is captured before computing so that a result computed before the cache
            // was reset is never written into the newer cache. The caller still gets the freshly
            // computed value either way, and it is returned without waiting for the background
            // store.
            if (value == missingValue) {
                val version = cacheVersion
                value = ResourceUtil.resolve(context, resId)
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (version == cacheVersion) {
                        (value as? Int)?.let { cacheMap[key] = it }
                    }
                }
            }
            // A null resource result is returned as 0 and is never stored, because the as? Int
            // check skips it.
            return (value as Int?) ?: 0
        }

        override fun createActivationPendingIntent(): Int? {
            return null
        }
    }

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
                value = AppContext2.getContext().resources.getDrawable(resId)
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (version == cacheVersion) {
                        (value as? Drawable)?.let { cacheMap[key] = it }
                    }
                }
            }
            // A missing drawable throws only in debug builds. Elsewhere callers get an empty
            // BitmapDrawable, so this method never returns null.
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
            // The key includes the single-hand flag, so single-hand and normal widths are cached
            // under separate entries for the same keyboard type.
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
                value = if (ImeSettingUtil.isSingleHandModeEnabled()) {
                    // The dp width is multiplied by the density scale before the px conversion.
                    // For example, 300 dp at scale 1.2 converts as 360 dp.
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
            return (value as Number).toInt()
        }

        override fun createActivationPendingIntent(): Int {
            return 0
        }

    }

    private class CandidateHeightScaleCache : MapCache<String, Double>(), HeightCalculator {
        override fun shouldCache(): Boolean {
            return true
        }

        override fun calculateHeight(keyboardType: KeyboardType?): Double {
            // The key includes the current layout height, so a height change creates a new entry
            // instead of reusing an old ratio.
            val key = "${KeyboardDefaults.Sizes.getKeyPrefix(keyboardType)}candidateHeightScale${layoutFor().height}"
            var value: Any? = try {
                cacheMap[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val version = cacheVersion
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

        override fun computeValue(): Double {
            val t1 = getDefaultPadding()
            // left is the largest panel height allowed for this screen and orientation.
            val left = scaleForHeight(t1)
            val fullPanelHeight = KeyboardDefaults.Sizes.getFullPanelHeight()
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
                // Landscape uses 0.5, or 0.35 when isFoldDeviceAndFoldState(). Portrait uses 0.33,
                // or 0.35 when isFoldDeviceAndFoldState().
                val factor = when {
                    isLandscape2() -> if (!isFoldDeviceAndFoldState()) 0.5 else 0.35
                    !isFoldDeviceAndFoldState() -> 0.33
                    else -> 0.35
                }

                return height.toDouble() * factor
            }

            fun defaultScale(): Double {
                // For example, a portrait non-fold screen height of 2000 gives 660 / 586 ≈ 1.126.
                return scaleForHeight(ScreenHeightCache.screenHeight(true)) / 586.0
            }
        }
    }

    private class HeightScaleCache : MapCache<String, Double>(), HeightCalculator {
        override fun shouldCache(): Boolean {
            return true
        }

        override fun calculateHeight(keyboardType: KeyboardType?): Double {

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
                // The fixed row part is removed first, and the remainder is spread over the height
                // units. For example, height 800 minus 1.0 × 1.0 × 200 leaves 600, which over 4
                // units gives 150.0.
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
                // The default height is scaled by getScaledRatio() before the dp to px conversion.
                val output = DensityConverter.dpToPxDensity(
                    getScaledRatio() * KeyboardDefaults.Sizes.getDefaultHeightForKeyboard(keyboardType)
                )
                // The message lambda is passed to logDebug rather than a prebuilt string.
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
        fun sizeFor(flag: Boolean): Pair2<Int, Int>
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
            // The emoji key gets a distinct suffix, so it never collides with the non-emoji key
            // for the same line gap.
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
                // Emoji keyboards leave out the row part. The non-emoji branch also subtracts
                // rowUnits × ratio × key scale. This is floating division, so a unit count equal
                // to lineGapHeight gives Infinity or NaN rather than throwing.
                val ratio = if (isEmoji) {
                    (v.height - t * lineGapHeight) / (KeyboardDefaults.Sizes.getHeightUnitCount(
                        keyboardType
                    ) - lineGapHeight)
                } else {
                    // For example, height 900, 2 row units, ratio 1.0, key scale 50, gap 20 and 10
                    // height units: (900 − 100 − 20) / (10 − 20) = −78.0.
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

        override fun computeValue(): Double {
            // Takes the smaller of the two scales computed for 0.
            return Math.min(
                heightScaleFor(0),
                candidateScaleFor(0)
            )
        }
    }
    private var cachedOrientation = 0
    private val tag: String
    private val configHolder: Holder<Config>
    private val _keyWidth: MutableStateFlow<Int>
    private val keyWidth: StateFlow<Int>
    private val _screenState: MutableStateFlow<ScreenState>
    private val screenState: StateFlow<ScreenState>
    private var currentScreenState: ScreenState
    private val scale: StateFlow<Float>
    private val screenWidthValue: IntValue
    private val screenHeightValue: IntValue
    private val keyboardWidthCache: IntByKeyboard
    private val verticalDefaultHeightCache: IntByKeyboard
    private val intMapCache: IntByInt

    private class ScaledDimensionCache : UICacheSparseIntArray() {
        override fun isResettable(): Boolean = true

        override fun defaultValue(): Int = -1

        override fun compute(key: Int): Int {
            // Example: a design dimension of 100 at a width scale of 0.9 gives 90. A result of 0
            // or less is recomputed each time it is read.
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

    private class SwitchDrawableCache : UICacheMap<SwitchDrawableInfo, Drawable?>(), DrawableBySwitchInfo {
        override fun get(switchDrawableInfo: SwitchDrawableInfo): Drawable {
            var drawable = try {
                cache[switchDrawableInfo] ?: missingValue
            } catch (e: Exception) {
                Logger.e(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            // A cached null still reads as missingValue (null), so a failed creation is retried on
            // every call rather than remembered. The new drawable is returned at once, and the
            // cache write happens later on Dispatchers.Default, so the same key may be created
            // more than once until it lands.
            if (drawable == missingValue) {
                val cacheVersion = version
                drawable = SwitchDrawMethod.createDrawable(switchDrawableInfo)
                ViewScopes.scope.launch(Dispatchers.Default) {
                    // Writers share the lock with forceClear, so a pending write either lands in
                    // the map that is about to be dropped or sees the bumped version and is
                    // skipped. It can never put a value created before a clear into the fresh map.
                    synchronized(lock) {
                        // Skip the write if the cache was cleared in the meantime.
                        if (cacheVersion == version) {
                            // Copy-on-write: readers take the volatile map without locking, so an
                            // existing map is never changed in place, only replaced by a modified
                            // copy.
                            cache = HashMap(cache).apply { put(switchDrawableInfo, drawable) }
                        }
                    }
                }
            }
            val element = drawable
            if (element == null) {
                Logger.e(
                    TAG,
                    "drawable is null, keyboardType:${switchDrawableInfo.keyboardType} isDarkMode:${switchDrawableInfo.isDarkMode}"
                )
                if (BuildEnv.isDebug) {
                    throw NullPointerException("callback argument may not be null!")
                }
                // In release builds a null drawable is replaced by an empty BitmapDrawable, so
                // callers never receive null. Debug builds throw instead.
                return BitmapDrawable()
            }
            return element
        }

        /**
         * Not clearable, so clear() leaves this cache intact. Only a direct forceClear() empties
         * it.
         */
        override fun isClearable(): Boolean = false

        override fun defaultValue(): Drawable? = null
    }

    private interface BooleanSource {
        fun isResettable(): Boolean
    }

    private interface DoubleSource {
        fun isResettable(): Boolean

        fun defaultValue(): Double

        fun compute(): Double
    }

    private interface IntSource {
        fun isResettable(): Boolean

        fun defaultValue(): Int

        fun compute(): Int
    }

    private interface LongSource {
        fun isResettable(): Boolean

        fun defaultValue(): Long
    }

    internal abstract class UICacheMap<K, V> : Clearable {
        // Bumped on every full clear so that pending writes of older values can be recognised.
        @Volatile
        protected var version = 0
            private set
        protected val lock = Any()
        /**
         * Evaluated while the base class is being constructed, before subclass fields exist.
         * defaultValue() must therefore return a constant and not read subclass state.
         */
        protected val missingValue: V = defaultValue()

        @Volatile
        protected var cache: HashMap<K, V> = HashMap()

        init {
            // Registration happens in the constructor, so every subclass instance becomes part of
            // the shared set of map caches.
            mapCaches.add(this)
        }

        override fun clear() {
            if (isClearable()) {
                forceClear()
            }
        }

        open fun forceClear() {
            synchronized(lock) {
                // The version bump lets writes queued before this clear detect that their value is
                // stale.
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

        override fun get(forceRefresh: Boolean): Pair<Int, Int> {
            if (value == null || forceRefresh) {
                value = compute()
            }
            // The fallback is reached only when a concurrent reset() nulls the value between the
            // assignment and this read.
            return value ?: Pair(0, 0)
        }
    }

    private interface IntPairSource {
        fun isResettable(): Boolean

        fun compute(): Pair<Int, Int>
    }

    private abstract class UICacheSparseIntArray : SparseIntValue, SparseIntSource {
        private val lock = Any()
        private val missingValue: Int = defaultValue()

        @Volatile
        private var cache = SparseIntArray()

        init {
            sparseIntArrayCaches.add(this)
        }

        override fun get(key: Int?): Int {
            if (key == null) {
                return missingValue
            }
            var value = try {
                cache.get(key, missingValue)
            } catch (e: Exception) {
                Logger.e(TAG, "UICacheSparseIntArray get:" + e.message)
                missingValue
            }
            // Any stored result of zero or below counts as absent. Such keys are recomputed and
            // rewritten on every call, and a null key returns missingValue (-1 here) without
            // computing.
            if (value <= 0) {
                value = compute(key)
                ViewScopes.scope.launch(Dispatchers.Default) {
                    synchronized(lock) {
                        try {
                            // The array is cloned, changed and then swapped in, so lock-free
                            // readers on other threads never see a half-updated array.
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

    private class VerticalDefaultKeyboardHeightCache : UICacheMap<String, Int>(), IntByKeyboard {
        override fun get(keyboardType: KeyboardType): Int {
            // The prefix differs per keyboard type, so each type keeps its own entry in this map.
            val key = KeyboardPaddingManager.KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) +
                "getVerticalDefaultKeyboardHeight"
            var value = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger.e(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            // 0 marks a missing entry, so a height that truncates to 0 is never served from the
            // cache.
            if (value == missingValue) {
                val cacheVersion = version
                // toInt() truncates toward zero instead of rounding, e.g. 1234.9 becomes 1234.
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

    private class MinScreenScaleCache : DoubleCache() {
        override fun isResettable(): Boolean = true

        override fun defaultValue(): Double = 0.0

        override fun compute(): Double {
            return min(getScreenWidthScale(), getScreenHeightScale())
        }
    }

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
                // Returns 1.0 without caching, so the scale is computed again once display metrics
                // report a real width.
                if (displayMetrics.widthPixels == 0) {
                    return 1.0
                }
                val padding = getKeyboardPadding(keyboardType)
                // Example: keyboard width 1080 with paddings 20 and 20 against a design width of
                // 1040 gives 1.0.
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
                // Example: a width scale of 0.5 gives round(0.5 * 2156) = 1078, which is then
                // capped at the screen width.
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

        override fun defaultValue(): Int = 0
    }

    /** Height scales of the keyboard; DEFAULT is the unscaled height. */
    enum class HeightScale(private val scale: Double) {
        DEFAULT(1.0);

        fun value(): Double = scale
    }


    /** The system (not the keyboard skin) is in night mode. */
    fun isSystemDarkMode(): Boolean =
        (android.content.res.Resources.getSystem().configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES
}

package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.log.AppContext2
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.ime.view.ImeRadiusRelativeLayout
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.SwitchDrawableInfo
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.Section as ImeLocalExtendKeyboardPadding
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import density.DensityUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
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
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawView
import com.tencent.wetype.plugin.hld.coroutine.CrashReportHelper
import kotlin.math.min
import android.graphics.drawable.BitmapDrawable
import app.log.AppBuildInfo
import android.util.SparseIntArray
import app.log.AppContext2 as AppContext
import app.log.Logger2 as Logger
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.SwitchDrawMethod
import kotlin.math.roundToInt
import android.view.inputmethod.EditorInfo
import com.tencent.wetype.plugin.hld.adjust.ImeAdjustViewMgr
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.smiley.EmojiResultCallback
import com.tencent.wetype.plugin.hld.smiley.SmileySpanHelper

/** The keyboard and editor state under the name the upper-case manager reads the input type by. */
typealias WxKbSettings = KeyboardLayoutHelper

/**
 * The object keeps a TextView built on the application context for text measuring, and the lint
 * suppression covers that static reference. As an EmptyImeEventListener it registers itself for
 * service action callbacks in its init block, which runs the first time any member of the object
 * is touched.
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

        /**
         * The resource's size on this screen (keyWidthFor) scaled again by the height scale and
         * rounded with rint. For example, a resource that keyWidthFor gives as 30 px, with a
         * height scale of 0.5, comes out as 15.
         */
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
            // The resource's size on this screen times pixels per design dp, rounded by
            // DensityUtil. For example, 30 with a density scale of 3.0 gives 90.
            val keyWidth = keyWidthFor(key)
            return DensityUtil.round(keyWidth * getDensityScale())
        }
    }

    //endregion DSL结束-缓存

    //region DSL开始-标识类型

    private fun interface DrawableProvider {
        fun get(resId: Int): Drawable
    }

    private fun interface HeightCalculator {
        /**
         * Implemented by HeightScaleCache and CandidateHeightScaleCache. The keyboard type selects
         * the cache entry through its layout key prefix, so each type keeps its own value until
         * the next clear.
         */
        fun calculateHeight(keyboardType: KeyboardType?): Double
    }

    private fun interface KeyMetricProvider {
        /**
         * Implemented by IndependentHeightScaleCache. lineGapHeight is in design units and becomes
         * part of the cache key, so each gap height gets its own entry per keyboard type.
         */
        fun calculateOffset(lineGapHeight: Int, keyboardType: KeyboardType?): Double
    }

    private interface WidthCalculator {
        fun calculateWidth(numKeys: Int, position: Int, keyboard: KeyboardType, isEnabled: Boolean): Double
    }

    private interface GapScaleProvider {
        fun calculatePadding(typeId: Int, flag: Boolean, keyboard: KeyboardType): Double
    }

    private fun interface KeyboardIntProvider {
        /**
         * Implemented by MaxWidthCache, which backs getKeyWidth, and by DefaultHeightCache2. The
         * keyboard type picks the entry through its layout key prefix.
         */
        fun getKeyValue(keyboardType: KeyboardType?): Int
    }

    private fun interface ContextIntProvider {
        /**
         * Implemented by ResourceIntCache, which caches getDimensionPixelSize per resource id. The
         * context only supplies the resources used on a miss.
         */
        fun resolveSize(context: Context, resId: Int): Int
    }

    private interface KeyModelCache {
        /**
         * getPadding reads the stored padding of a keyboard type. setPadding records the padding
         * that was applied, and getPadding does not return it afterwards (see
         * KeyboardPaddingCache).
         */
        fun getPadding(keyboardType: KeyboardType?): ImeLocalExtendKeyboardPadding

        fun setPadding(keyboardPadding: ImeLocalExtendKeyboardPadding)
    }

    private fun interface DoubleProvider {
        /**
         * 获取缓存值
         * @return 缓存值
         */
        fun get(): Double
    }

    private fun interface CachedIntSupplier {
        /**
         * A true force computes a new value even when one is cached, as IntCache does.
         */
        fun countFor(force: Boolean): Int
    }

    internal fun interface Clearable {
        /**
         * Every UICacheMap implements this and adds itself to clearables. refreshKeyboardLayout
         * calls clear on each entry of that list.
         */
        fun clear()
    }

    private fun interface PairProvider {
        /**
         * 获取缓存值
         * @return 缓存值
         */
        fun pairFor(force: Boolean): Pair<Int, Int>
    }

    private fun interface IndexMapper {
        /**
         * Implemented by SparseIntCache. A null index returns the cache's base value without
         * computing anything.
         */
        fun mapIndex(index: Int?): Int
    }

    /** Whether a reset may drop the cached value; a cache that is not dynamic keeps it. */
    private interface Validatable {
        fun isDynamic(): Boolean
    }

    private interface DoubleCacheSpec : Validatable {
        /**
         * baseValue is also the not-yet-computed marker. A computed result equal to it is treated
         * as missing, so DoubleCache computes it again on the next get.
         */
        fun baseValue(): Double

        fun computeValue(): Double
    }

    private interface IntCacheSpec : Validatable {
        fun baseValue(): Int

        fun computeValue(): Int
    }

    private interface LongCacheSpec : Validatable {
        fun baseValue(): Long
    }

    private interface SizeCacheSpec : Validatable {
        /**
         * PairCache reads this on a miss, or whenever pairFor is called with force.
         */
        fun getScreenSize(): Pair<Int, Int>
    }

    private interface SparseIntSpec : Validatable {
        fun baseValue(): Int

        fun computeValue(key: Int): Int
    }

    //endregion DSL结束-标识类型

    //region DSL开始-缓存

    private class ScreenSizeCache : PairCache() {
        override fun isDynamic(): Boolean {
            return true
        }

        /**
         * Width first, height second, in px, from the system resources' display metrics. pairFor
         * keeps the pair until a reset or a forced read.
         */
        override fun getScreenSize(): Pair<Int, Int> {
            val displayMetrics = AppContext2.getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    /**
     * Pixels per design dp: the short side of the screen over the 360 dp design width, so a
     * 1080 px wide phone gives 3.0. A floating keyboard is measured on its own width.
     */
    private class ScaleWidthCacheItem : DoubleCache() {
        override fun isDynamic(): Boolean = true

        override fun baseValue(): Double = 0.0

        override fun computeValue(): Double {
            // While the floating keyboard is on, its own width is the basis. Docked, the basis is
            // the shorter screen side, so swapping width and height does not change the scale.
            val width = if (FloatingKeyboardStore.enabledFlow.value) FloatingKeyboardStore.specsFlow.value.width else min(getScreenSize().first, getScreenSize().second)
            // A width of zero or less gives 3.0, never a zero or negative scale.
            return if (width <= 0) 3.0 else width / 360.0
        }
    }

    //endregion DSL结束-缓存

    interface HeightChangeListener {
        fun onHeightChanged(height: Int)
    }

    //region DSL开始-基类

    private abstract class BooleanCache : Validatable {

        @Volatile
        private var cachedValue: Boolean? = null

        /**
         * Joins flagCaches, which refreshKeyboardLayout walks to clear each entry.
         */
        init {
            flagCaches.add(this)
        }

        fun clear() {
            if (isDynamic()) {
                cachedValue = null
            }
        }
    }

    /**
     * Lazily computed Double. get computes it on first use and keeps the result until reset writes
     * the base value back. The class registers in doubleCaches when built.
     */
    private abstract class DoubleCache : DoubleProvider, DoubleCacheSpec {

        private val initialValue: Double

        @Volatile
        private var cachedValue: Double

        init {
            doubleCaches.add(this)
            // baseValue() runs here, during base construction and before any subclass property is
            // set up. The overrides in this object return constants, so this is safe for them.
            initialValue = baseValue()
            cachedValue = initialValue
        }

        fun reset() {
            if (isDynamic()) {
                cachedValue = initialValue
            }
        }

        override fun get(): Double {
            // 仍为初始值时视为尚未计算
            if (initialValue == cachedValue) {
                // Example: HeightScaleItem's base is 0.0, so a computed 0.0 is not kept, and every
                // later get computes it again.
                cachedValue = computeValue()
            }
            return cachedValue
        }
    }

    private abstract class IntCache : CachedIntSupplier, IntCacheSpec {

        protected val initialValue: Int

        @Volatile
        private var cachedValue: Int

        /**
         * baseValue() is called during base construction, so an override must not depend on
         * subclass state.
         */
        init {
            intCaches.add(this)
            initialValue = baseValue()
            cachedValue = initialValue
        }

        /**
         * @param force 是否强制获取新值
         * @return 缓存值
         */
        override fun countFor(force: Boolean): Int {
            // Passing force recomputes even when a value is cached. As with DoubleCache, a result
            // equal to baseValue() is never kept and triggers recomputation on the next call.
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

    private abstract class LongCache : LongCacheSpec {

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

    /**
     * Caches one (width, height) pair. It registers in pairCaches, and clear() drops the pair on
     * refresh when the cache is dynamic.
     */
    private abstract class PairCache : PairProvider, SizeCacheSpec {

        @Volatile
        private var cachedPair: Pair<Int, Int>? = null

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
         * getSizeForState passes its flag here as force, while getScreenSize always passes false.
         */
        override fun pairFor(force: Boolean): Pair<Int, Int> {
            if (cachedPair == null || force) {
                cachedPair = getScreenSize()
            }
            // 未取到值时返回 (0, 0)
            return cachedPair ?: Pair(0, 0)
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
    /**
     * Written only by KeyboardPaddingCache.setPadding, that is, by applyKeyboardPadding. It stays
     * null until the first padding is applied.
     */
    private var currentPadding: ImeLocalExtendKeyboardPadding? = null

    /**
     * Log tag of this object. The nested cache classes log under the same tag.
     */
    override val TAG = "WxIme.WxImeUIUtil"
    private val heightState: MutableStateFlow<Int> = MutableStateFlow(0)
    private val heightFlow: StateFlow<Int> = heightState.asStateFlow()
    private val displayModeState: MutableStateFlow<KeyboardSizeMode> = MutableStateFlow(KeyboardSizeMode.NORMAL)
    private val displayModeFlow: StateFlow<KeyboardSizeMode> = displayModeState.asStateFlow()
    private var currentDisplayMode = KeyboardSizeMode.NORMAL
    private val scaleState: MutableStateFlow<Float> = MutableStateFlow(-1.0f)
    private val scaleFlow: StateFlow<Float> = scaleState.asStateFlow()
    private var lastHeight = currentHeight()
    private var lastWidthRatio = -1.0f
    private var lastHeightRatio = -1.0f
    /**
     * Registries that the cache base classes add themselves to from their init blocks, and that
     * refreshKeyboardLayout walks. Object properties initialize from top to bottom, so these lists
     * must stay above every cache property (computeKeyboardHeight onward). Otherwise a cache's
     * init would find the list not yet set and fail.
     */
    private val doubleCaches: MutableList<DoubleCache> = ArrayList()
    private val intCaches: MutableList<IntCache> = ArrayList()
    private val longCaches: MutableList<LongCache> = ArrayList()
    private val flagCaches: MutableList<BooleanCache> = ArrayList()
    private val clearables: MutableList<Clearable> = ArrayList()
    private val sparseCaches: MutableList<SparseIntCache> = ArrayList()
    private val pairCaches: MutableList<PairCache> = ArrayList()

    //region DSL开始

    private val computeKeyboardHeight: DoubleProvider = ScaleWidthCacheItem()
    /**
     * Backs getScreenSize and getSizeForState.
     */
    private val screenSizeCache: PairProvider = ScreenSizeCache()
    /**
     * Backs getKeyWidth: the constraint max width for each layout key and single-hand mode
     * (MaxWidthCache).
     */
    private val rowHeightRule: KeyboardIntProvider = MaxWidthCache()
    /**
     * Backs getDrawableByCache. DrawableCache is not clearable, so its drawables survive
     * refreshKeyboardLayout.
     */
    private val contentHeightCache: DrawableProvider = DrawableCache()
    /**
     * Backs keyWidthFor, and through it most conversions of dimension resources. The result is the
     * resource's size in design px times the screen width over 1080, rounded
     * (ScaledDimensionCache).
     */
    private val mappedIndexMapper: IndexMapper = ScaledDimensionCache()

    //endregion DSL结束

    init {
        // Runs once, the first time the object is used. It adds the object as a service action
        // callback.
        WxHldService.addActionCallback(this)
    }

    private val heightListeners = HashSet<HeightChangeListener>()
    private val labelCache: MutableMap<String, CharSequence> = LinkedHashMap()

    /**
     * Returns (type, label). The defaults come back unless the action resolves to 2 and the
     * confirm label applies. That needs an unlocked keyboard, no handwriting keyboard (a
     * handwriting layout is allowed only while find-word is active), no emoji keyboard, and either
     * no pending input or a padding manager without pending-input support. The confirm string
     * becomes the label (empty for a null context) and the type becomes 2.
     */
    internal fun resolveConfirmLabel(actionId: Int, defaultLabel: String, context: Context?, defaultType: Int): Pair<Int, String> {
        var label = defaultLabel
        var type = defaultType
        if (WxEngineMgr.ActionResolver.resolve(actionId) == 2) {
            if (!ImeKeyboardSwitch.isKeyboardLocked()
                    && !ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.HandWrite)
                    && !ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.HandWriteFullScreen)
                    && (!ImeKeyboardSwitch.isHandWriteLayout() || HandWriteFindWordManager.isActive())
                    && !ImeKeyboardSwitch.isShowingKeyboard(KeyboardType.Emoji)) {
                // With pending input, the confirm label is chosen only when KeyboardPaddingManager
                // does not support pending input. Without pending input, it is chosen either way.
                if (!ImePendingInputMgr.hasPendingInput()
                        || !KeyboardPaddingManager.isPendingInputSupported()) {
                    label = context?.resources?.getString(StringIds.confirm) ?: ""
                    type = 2
                }
            }
        }
        return Pair(type, label)
    }

    private fun currentHeight(): Int {
        return heightFlow.value
    }

    /**
     * With keepCache false, the cached window state and WindowUtils' cache are dropped first, so
     * the refresh reads fresh values. With true, the refresh works from what is already cached.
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
    private class SystemScreenSizeProvider : PairCache() {
        /**
         * The system resources always exist, so this source is read again after every reset.
         */
        override fun isDynamic(): Boolean {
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
    /**
     * null until isFoldDeviceAndFoldState first asks WindowUtils whether the device folds. The
     * answer is kept after that, while the folded state is read on every call.
     */
    private var foldState: Boolean? = null
    /**
     * Orientation before the last applied change. lastScreenWHRatio and lastDpi play the same role
     * for ratio and density, and isScreenConfigChanged compares all three with the current values.
     */
    private var lastOrientation = 0
    private var currentDpi = 0
    private var lastDpi = 0
    private var previousState: Int? = null
    private var currentState: Int? = null
    private var adjustingKeyboardState: ImeLocalExtendKeyboardPadding? = null
    /**
     * Carries the screen width that each refreshKeyboardLayout publishes. getWidthFlow and
     * widthFlow expose it, and it starts at 0.
     */
    private val candidateCountState: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * The size mode that resetLayoutState sets from KeyboardSizeMode.resolveSize. isFloating is
     * true when this mode is LARGE.
     */
    private val layoutStateFlow: MutableStateFlow<KeyboardSizeMode> = MutableStateFlow(KeyboardSizeMode.NORMAL)
    private val layoutState: StateFlow<KeyboardSizeMode> = layoutStateFlow
    /**
     * The orientation the layout uses, read by getOrientation and isLandscape2. It is set only in
     * initOrientation: 1 (portrait) while floating, 2 (landscape) while folded, otherwise the real
     * orientation. updateConfiguration leaves it unchanged.
     */
    private var mockOrientation = 0
    /**
     * Written only by updateDarkMode. isDarkMode reads it, and compactModeFlow and compactMode
     * expose it as well.
     */
    private val darkModeFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val darkModeState: StateFlow<Boolean> = darkModeFlow
    private var lastScreenWHRatio = 0f
    /**
     * Backs getKeyboardScale through HeightScaleCache.
     */
    private val keyboardScaleProvider: HeightCalculator = HeightScaleCache()
    /**
     * Backs getKeyboardPadding and applyKeyboardPadding.
     */
    private val keyboardPaddingProvider: KeyModelCache = KeyboardPaddingCache()

    /**
     * Does nothing until the app context is initialized. It then asks the input view to hide on
     * every call, even when the configuration turns out unchanged. The remaining steps run only
     * when orientation, width-to-height ratio, density or night mode differ from the values last
     * applied.
     */
    fun updateConfiguration(context: Context, newConfig: Configuration, forceRefresh: Boolean) {
        if (AppContext2.isInitialized()) {
            Logger2.i("WxIme.WxHldService", "requestHideSelf....update configuration")
            WxHldService.callbackProxy?.requestHideSelf(0)
            if (onConfigChanged(newConfig)) {
                Logger2.i(
                    TAG,
                    "updateConfiguration orientation:[${getCurrentOrientation()}, ${newConfig.orientation}], darkMode:[${darkModeState.value}, " +
                        "${isDarkMode()}], newConfig:$newConfig, currentScreenWHRatio:[${getCurrentScreenWHRatio()}, " +
                        "${newConfig.screenWidthDp.toFloat() / newConfig.screenHeightDp}], dpi:[" +
                        "$currentDpi, ${newConfig.densityDpi}], keyboard:${newConfig.keyboard}"
                )
                // Publishes the compact flag for the mocked orientation. Forcing makes the write
                // happen even when the value is unchanged.
                applyForcedVisibility(true)
                ConfigChangeReporter.INSTANCE.report()
                // Each previous value is saved before its new one is written, because
                // isScreenConfigChanged compares the two. When only night mode changed, they end
                // up equal, so needRestartInput stays false.
                lastOrientation = getCurrentOrientation()
                setCurrentOrientation(newConfig.orientation)
                lastScreenWHRatio = getCurrentScreenWHRatio()
                setCurrentScreenWHRatio(newConfig.screenWidthDp.toFloat() / newConfig.screenHeightDp)
                lastDpi = currentDpi
                currentDpi = newConfig.densityDpi
                // Updates the dark mode flow from newConfig. Without it, darkModeState would keep
                // differing from the same configuration, and the next identical call would count
                // as a change.
                applyConfiguration(context, newConfig)
                resetLayoutState()
                // Resets the registered caches and republishes the screen width, read fresh when
                // forceRefresh is set, then notifies the size listeners.
                refreshKeyboardLayout(context, resetLayout = true, forceRefresh = forceRefresh)
                Logger2.i(
                    TAG,
                    "updateConfiguration end. currentOrientation: ${getCurrentOrientation()}, mockOrientation:$mockOrientation" +
                        " isScaleUnBindWidthHeight:${isScaleUnBindWidthHeight()}, isScreenLandScape:${isScreenLandScape()}" +
                        ", isFoldDeviceAndFoldState:${isFoldDeviceAndFoldState()}, mode:" +
                        KeyboardSizeMode.resolveSize()
                )
            }
        }
    }

    /**
     * Text size in px: the resource's size on this screen (keyWidthFor) times scale. Unit 0 is
     * TypedValue.COMPLEX_UNIT_PX, and a null view is ignored.
     */
    fun setScaledTextSize(view: TextView?, size: Int, scale: Double) {
        view?.setTextSize(0, (getScaledSize(size) * scale).toFloat())
    }

    /**
     * Screen height less the status bar, less 144 dp, less the configured bottom padding. The
     * result is also stored in availableHeight. Example: at 3x density, with 144 dp as 432 px,
     * 2340 − 80 − 432 − 0 gives 1828.
     */
    fun updateAvailableHeight(): Int {
        availableHeight = getScreenAreaHeight() - DpUtil.dpToPx(144) - AppConfig.keyboardBottomPadding()
        return availableHeight
    }

    /**
     * size is already in px, so only the scale is applied; a null view is ignored.
     */
    fun setTextSizePx(view: TextView?, size: Int, scale: Double) {
        view?.setTextSize(0, (size * scale).toFloat())
    }

    /**
     * Resolves a theme attribute in the current skin's theme. getLightThemeColor and
     * getDarkThemeColor resolve it in the white and dark themes instead.
     */
    fun getCurrentThemeColor(attr: Int): Int {
        return resolveThemeColor(ImeSkinManager.getCurrentTheme(), attr)
    }

    /**
     * Reads a stored flag, false when absent, and logs the result on every call.
     */
    fun hasMigrationKeyboardPadding(): Boolean {
        val result = ImeSettingUtil.getBoolean("migrationKeyboardPadding", false)
        Logger2.i("WxIme.ImeKeyboardSwitch", "hasMigrationKeyboardPadding result $result")
        return result
    }

    /**
     * Changes only the dark mode flow; the skin is left alone. applyConfiguration tells the skin
     * manager separately.
     */
    fun updateDarkMode(darkMode: Boolean, from: String) {
        Logger2.i(TAG, "updateDarkMode isDarkMode = $darkMode, from = $from")
        darkModeFlow.value = darkMode
    }

    fun getLightThemeColor(attr: Int): Int {
        return resolveThemeColor(ImeSkinManager.getWhiteTheme(), attr)
    }

    /**
     * The HeightScaleCache value for the type's layout key: (padding height − scaled ratio × key
     * scale × extra height) divided by the default height.
     */
    fun getKeyboardScale(keyboard: KeyboardType?): Double {
        return keyboardScaleProvider.calculateHeight(keyboard)
    }

    // Value of a hexadecimal digit character.
    fun hexCharToInt(c: Char): Int {
        // 'A' to 'F' and 'a' to 'f' map to 10 to 15 by their offset from 'A' or 'a'. Any other
        // character gives its offset from '0'. For example, 'c' gives 12, 'F' gives 15 and '7'
        // gives 7.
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
        return ThemeResolver.resolveAttrValue(theme, attr)
    }

    /**
     * Reads the stored padding for the type on every call (a null type is passed through) and logs
     * at debug level. The padding set through applyKeyboardPadding is not what this returns; see
     * currentKeyboardPadding.
     */
    fun getKeyboardPadding(keyboard: KeyboardType? = null): ImeLocalExtendKeyboardPadding {
        val padding = keyboardPaddingProvider.getPadding(keyboard)
        WxElroDex.logDebug(padding.TAG) { "getKeyboardPadding keyboard:$keyboard" }
        return padding
    }

    /**
     * True after an updateConfiguration that changed orientation, dpi or ratio. It stays true
     * until the next applied change, which copies the current values into the last ones; after a
     * night-mode-only change it is false.
     */
    fun isScreenConfigChanged(): Boolean {
        return lastOrientation != getCurrentOrientation() || lastDpi != currentDpi || lastScreenWHRatio != getCurrentScreenWHRatio()
    }

    /**
     * Moves the current state into previousState, so getPreviousState gives the value from before
     * the latest call. null is stored like any other value.
     */
    fun updateState(state: Int?) {
        previousState = currentState
        currentState = state
    }

    fun getDarkThemeColor(attr: Int): Int {
        return resolveThemeColor(ImeSkinManager.getDarkTheme(), attr)
    }

    /**
     * Sets the real orientation, then the mocked one, then ratio and dpi from the app resources.
     * After that comes the compact flag, which reads the mocked orientation and must follow it.
     * While floating or folded, the mocked orientation is also written into the app configuration.
     * Example: folded with a real portrait orientation (1) gives mock 2, so isLandscape2 and
     * compact mode become true.
     */
    fun initOrientation(orientation: Int) {
        setCurrentOrientation(orientation)
        mockOrientation = if (FloatingKeyboardStore.enabledFlow.value) 1 else if (isFoldDeviceAndFoldState()) 2 else orientation
        val configuration = AppContext2.getResources().configuration
        setCurrentScreenWHRatio(configuration.screenWidthDp.toFloat() / configuration.screenHeightDp)
        currentDpi = AppContext2.getResources().configuration.densityDpi
        Logger2.i(
            TAG,
            "init orientation:$orientation, mockOrientation:$mockOrientation, currentScreenWHRatio:${getCurrentScreenWHRatio()}" +
                ", currentDpi:$currentDpi"
        )
        applyForcedVisibility()
        if (FloatingKeyboardStore.enabledFlow.value || isFoldDeviceAndFoldState()) {
            updateResourceLayoutOrientation()
        }
        resetLayoutState()
        // The floating keyboard manager is given the real orientation, not the mocked one.
        FloatingKeyboardManager.onOrientationChanged(getCurrentOrientation())
    }

    /**
     * Both cases fill and stroke, and only the stroke width differs: 0.5 px for bold, 0.1 px
     * otherwise. A null paint is ignored.
     */
    fun setPaintBold(paint: Paint?, bold: Boolean) {
        if (paint == null) {
            return
        }
        if (bold) {
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = 0.5f
        } else {
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = 0.1f
        }
    }

    /**
     * Builds a rounded fill in color through CandidateSettings.getGradientDrawable, with corner
     * radii in px clockwise from the top left. The view only supplies the context. A null view, or
     * an exception while building, is logged and returns null.
     */
    fun getBackground(
        view: View?,
        color: Int,
        leftTopRadius: Int,
        rightTopRadius: Int,
        rightBottomRadius: Int,
        leftBottomRadius: Int
    ): Drawable? {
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

    /**
     * Compares the editor's IME action, as CandidateSettings reports it, with mode.
     */
    fun isKeyboardMode(mode: Int): Boolean {
        return CandidateSettings.getKeyboardImeAction() == mode
    }

    /**
     * Stores the padding as the current one, then gives each size listener the screen width. The
     * padding itself is not passed to the listeners.
     */
    fun applyKeyboardPadding(keyboardPadding: ImeLocalExtendKeyboardPadding) {
        keyboardPaddingProvider.setPadding(keyboardPadding)
        notifyListeners()
    }

    /** The padding applied last, or the stored one of the current keyboard before any is applied. */
    fun currentKeyboardPadding(): ImeLocalExtendKeyboardPadding =
        currentPadding ?: getKeyboardPadding(KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue()))

    /**
     * With scaled, radius is in design px times the size scale (rint). Otherwise it is in dp.
     */
    fun getScaledRoundBackground(view: View?, color: Int, radius: Int, scaled: Boolean): Drawable? {
        val radiusPx = if (scaled) scaleBySize(radius) else DpUtil.dpToPx(radius)
        return getBackground(view, color, radiusPx, radiusPx, radiusPx, radiusPx)
    }

    /**
     * True only when the IME action is 4, a service is bound, and the editor does not flag no
     * enter action. Action 1 skips the editor check, which cannot matter, since 1 is not 4.
     */
    fun isKeyboardModeFourWithEnterAction(): Boolean {
        val service = WxHldService.callbackProxy
        val hasNoEnterAction = if (CandidateSettings.getKeyboardImeAction() != 1) {
            val info = service?.getInputEditorInfo2(TranslatingWhileWritingManager.isTranslating)
            if (info != null) info.isNoEnterAction else false
        } else {
            false
        }
        if (hasNoEnterAction) {
            return false
        }
        return service != null && CandidateSettings.getKeyboardImeAction() == 4
    }

    fun launchMainTask() {
        // Start at once when already on the main thread.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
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
        // Each non-null side goes through getScaledSize and, when scaled, the key scale. A null
        // side stays null, so that margin is not changed.
        val scaledStart = start?.let { getScaledSize(it) }
        val scaledTop = top?.let { getScaledSize(it) }
        val scaledEnd = end?.let { getScaledSize(it) }
        val scaledBottom = bottom?.let { getScaledSize(it) }
        setMarginsWithRatio(view, scaledStart, scaledTop, scaledEnd, scaledBottom, if (scaled) computeScale() else 1.0)
    }

    /**
     * StateListDrawable uses the first state set that matches. So selected wins over pressed, and
     * the empty set, added last, is the default. Moving the empty set earlier would hide the other
     * two. Any exception is logged and gives null.
     */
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

    /**
     * Display length of the whole string; see getPrefixDisplayLength.
     */
    fun getDisplayLength(str: String): Int {
        return getPrefixDisplayLength(str, str.length)
    }

    /**
     * One radius for all four corners: design px when scaled, dp otherwise. Failures give null, as
     * in getBackgroundBySelector.
     */
    fun getRoundBackgroundBySelector(
        context: Context,
        radius: Int,
        normalColor: Int,
        pressedColor: Int,
        selectedColor: Int,
        scaled: Boolean
    ): StateListDrawable? {
        val radiusPx = if (scaled) scaleBySize(radius) else DpUtil.dpToPx(radius)
        return getBackgroundBySelector(context, normalColor, pressedColor, selectedColor, radiusPx, radiusPx, radiusPx, radiusPx)
    }

    // ASCII characters count as 1, all others as 2.
    fun getPrefixDisplayLength(str: String, count: Int): Int {
        val chars = str.toCharArray()
        // count is clamped to 0..length and each UTF-16 char is weighed on its own, so a character
        // outside the BMP counts 4. Example: for "ab" followed by two CJK characters, count 3
        // gives 1 + 1 + 2 = 4, count −1 gives 0 and count 10 gives 6.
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

    /**
     * With scale, start and end use the width scale and top and bottom the height scale, each
     * rounded with rint. Without it, sizes are dp. Only views with MarginLayoutParams change;
     * assigning layoutParams again requests a new layout.
     */
    fun setMargins(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, scale: Boolean) {
        if (view != null) {
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                if (start != null) {
                    params.marginStart = if (scale) scaleByWidth(start) else DpUtil.dpToPx(start)
                }
                if (top != null) {
                    params.topMargin = if (scale) scaleByHeight(top) else DpUtil.dpToPx(top)
                }
                if (end != null) {
                    params.marginEnd = if (scale) scaleByWidth(end) else DpUtil.dpToPx(end)
                }
                if (bottom != null) {
                    params.bottomMargin = if (scale) scaleByHeight(bottom) else DpUtil.dpToPx(bottom)
                }
                view.layoutParams = params
            }
        }
    }

    fun getAdjustingKeyboardState(): ImeLocalExtendKeyboardPadding? {
        return adjustingKeyboardState
    }

    /**
     * radius in px on every corner, with no scaling.
     */
    fun getRoundBackground(view: View?, color: Int, radius: Int): Drawable? {
        return getBackground(view, color, radius, radius, radius, radius)
    }

    // Input type class 4 is date/time.
    fun isDateTimeInput(): Boolean {
        // Flags and variations are masked off, so any date, time or date-time field matches. An
        // input type that was never set reads as 0 and does not match.
        return ((getInputType() ?: 0) and 0xf) == 4
    }

    /**
     * Every non-null value is read as a dimension resource. Its size on this screen is multiplied
     * by ratio and truncated. A null view is skipped.
     */
    fun setScaledMarginsWithRatio(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, ratio: Double) {
        if (view != null) {
            val scaledStart = if (start != null) getScaledSize(start) else null
            val scaledTop = if (top != null) getScaledSize(top) else null
            val scaledEnd = if (end != null) getScaledSize(end) else null
            val scaledBottom = if (bottom != null) getScaledSize(bottom) else null
            setMarginsWithRatio(view, scaledStart, scaledTop, scaledEnd, scaledBottom, ratio)
        }
    }

    fun isKeyboardModeTwo(): Boolean {
        return CandidateSettings.getKeyboardImeAction() == 2
    }

    // 209 and 33 are the text class with the web e-mail and e-mail address variations.
    fun isEmailInput(): Boolean {
        // The 0xfff mask keeps class and variation and drops flag bits, so a multi-line or
        // no-suggestions flag does not affect the match.
        if (((getInputType() ?: 0) and 0xfff) != 209) {
            if (((getInputType() ?: 0) and 0xfff) != 33) {
                return false
            }
        }
        return true
    }

    /**
     * Key scale times the default row height in px, plus a bottom padding that is not scaled.
     * Example: default height 200 at density scale 3.0 gives 600 px; plus a padding of 30, that is
     * 630 on a phone and 600 × 0.81 + 30 = 516 on a pad.
     */
    fun getKeyboardHeight(keyboardType: KeyboardType? = null): Int {
        return (computeScale(keyboardType) * getKeyboardRowScale(keyboardType) + getKeyboardHeightOffset()).toInt()
    }

    /**
     * Whether the device folds is asked once and kept, while the folded state is read on every
     * call. Both must hold for the result to be true.
     */
    fun isFoldDeviceAndFoldState(): Boolean {
        var isFoldDevice = foldState
        if (isFoldDevice == null) {
            foldState = WindowUtils.isFoldDevice()
            Logger2.i(TAG, "isFoldDeviceAndFoldState $foldState")
            isFoldDevice = foldState
        }
        val isFolded = WindowUtils.isFolded()
        return (isFoldDevice ?: false) && isFolded
    }

    /**
     * Each given side is multiplied by ratio and truncated toward zero: 15 × 0.81 = 12.15 gives
     * 12. Null sides keep their margin, and views without MarginLayoutParams stay unchanged.
     */
    fun setMarginsWithRatio(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, ratio: Double) {
        if (view != null) {
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                if (start != null) {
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

    /**
     * False while the custom phrase editor or the custom emoji panel is shown, whatever the
     * action; otherwise the IME action must equal mode.
     */
    fun isKeyboardModeWithoutPanel(mode: Int): Boolean {
        if (CustomPhraseSwitch.isEditViewShown()) {
            return false
        }
        if (ImeCustomEmojiMgr.isShowing()) {
            return false
        }
        return mode == CandidateSettings.getKeyboardImeAction()
    }

    /**
     * Actions 2, 3, 5, 6 and 7 are never standard and 4 always is. Any other action is standard
     * unless the pure number keyboard is current.
     */
    fun isStandardKeyboardMode(): Boolean {
        val service = WxHldService.callbackProxy
        var result = true
        when (CandidateSettings.getKeyboardImeAction()) {
            2, 3, 5, 6, 7 -> result = false
            4 -> {}
            else -> if (ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.PureNumber)) {
                result = false
            }
        }
        return result
    }

    /**
     * maxWidth and maxHeight are handed to setMaxSize in its height-first order.
     */
    fun updateMaxSize(view: TextView?, maxWidth: Int?, maxHeight: Int?, scaled: Boolean) {
        setMaxSize(view, maxHeight, maxWidth, scaled)
    }

    interface ChangeListener {
        fun onSizeChanged(size: Int)
    }

    /**
     * Floating keeps keys at full size. Pads and folded devices shrink them to 0.81, so a 100 px
     * key becomes 81 px.
     */
    fun getKeyScale(keyboardType: KeyboardType?): Double {
        var scale = if (FloatingKeyboardStore.enabledFlow.value) 1.0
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
        // One TextView, built on the app context on first use and never attached to a window,
        // serves every measurement. The text size is set in px before each measure. A measuring
        // exception is logged and gives 0.
        if (cachedTextView == null) {
            cachedTextView = TextView(AppContext2.getContext())
        }
        var measureTextWidth = 0.0f
        cachedTextView?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            try {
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
        // Pads (or the pad test flag) and folded devices. isTabletLayout already leaves out folded
        // devices, so each case counts once.
        return isTabletLayout() || isFoldState()
    }

    /***
     * 是否为Tablet布局
     * @return Boolean
     */
    fun isTabletLayout(): Boolean {
        // A folded device is never a tablet layout, even when WindowUtils reports a pad.
        return (WindowUtils.isPad() || ImeConfig.isTestForPadDevice()) && !isFoldState()
    }

    /**
     * The constraint max width for the keyboard type's layout key, in px, from MaxWidthCache.
     */
    fun getKeyWidth(keyboardType: KeyboardType): Int {
        return rowHeightRule.getKeyValue(keyboardType)
    }

    fun isManyItems(count: Int): Boolean {
        return count >= 5
    }

    /**
     * Minimums come from dimension resources through sizeFor; ifScale multiplies by the key scale
     * and truncates. For a TextView, both its own minHeight and minWidth and the View minimums are
     * set, because TextView measures with its own values.
     */
    fun setMinSize(view: View?, minHeight: Int? = null, minWidth: Int? = null, ifScale: Boolean) {
        view?.also {
            minHeight?.let {
                val mHeight = sizeFor(it)
                val temp = if (ifScale) (mHeight * computeScale()).toInt() else mHeight
                if (view is TextView) {
                    view.minHeight = temp
                    view.minimumHeight = temp
                } else {
                    view.minimumHeight = temp
                }
            }
            minWidth?.let {
                val mWidth = sizeFor(it)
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

    /**
     * Maximums come from dimension resources, multiplied by the key scale and truncated when
     * ifScale is set. A null view or side is skipped.
     */
    fun setMaxSize(view: TextView?, maxHeight: Int? = null, maxWidth: Int? = null, ifScale: Boolean) {
        view?.also {
            maxHeight?.let {
                val mHeight = keyWidthFor(it)
                view.maxHeight = if (ifScale) (mHeight * computeScale()).toInt() else mHeight
            }
            maxWidth?.let {
                val mWidth = keyWidthFor(it)
                view.maxWidth = if (ifScale) (mWidth * computeScale()).toInt() else mWidth
            }
        }
    }

    fun setPaddingScaled(view: View?, padLeftKey: Int? = null, padRightKey: Int? = null, padTopKey: Int? = null, padBottomKey: Int? = null, keyScale: Double) {
        view?.also {
            // A side with no key keeps the view's current padding. setPaddingScaledDirect gets a
            // scale of 1.0, so each side is scaled only once.
            val padLeft: Int = padLeftKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingLeft
            val padRight: Int = padRightKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingRight
            val padTop: Int = padTopKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingTop
            val padBottom: Int = padBottomKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingBottom
            setPaddingScaledDirect(it, padLeft, padRight, padTop, padBottom, 1.0)
        }
    }

    /**
     * Each given side is multiplied by keyScale and truncated; missing sides keep the view's
     * padding. View.setPadding takes left, top, right, bottom, unlike this method's parameter
     * order.
     */
    fun setPaddingScaledDirect(view: View?, padLeft: Int? = null, padRight: Int? = null, padTop: Int? = null, padBottom: Int? = null, keyScale: Double) {
        view?.also {
            val mPaddingLeft: Int = padLeft?.let { (it * keyScale).toInt() } ?: view.paddingLeft
            val mPaddingRight: Int = padRight?.let { (it * keyScale).toInt() } ?: view.paddingRight
            val mPaddingTop: Int = padTop?.let { (it * keyScale).toInt() } ?: view.paddingTop
            val mPaddingBottom: Int = padBottom?.let { (it * keyScale).toInt() } ?: view.paddingBottom
            view.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom)
        }
    }

    /**
     * With ifScale, a side is the resource's size on this screen times the key scale, truncated.
     * Without it, the side is the size on screen alone. Missing sides keep the view's padding.
     */
    fun setPaddingCompat(view: View?, padLeftValue: Int? = null, padRightValue: Int? = null, padTopValue: Int? = null, padBottomValue: Int? = null, ifScale: Boolean) {
        view?.also {
            val padLeft: Int = padLeftValue?.let { if (ifScale) scaledDimen(it) else keyWidthFor(it) } ?: view.paddingLeft
            val padRight: Int = padRightValue?.let { if (ifScale) scaledDimen(it) else keyWidthFor(it) } ?: view.paddingRight
            val padTop: Int = padTopValue?.let { if (ifScale) scaledDimen(it) else keyWidthFor(it)
            } ?: view.paddingTop
            val padBottom: Int = padBottomValue?.let { if (ifScale) scaledDimen(it) else keyWidthFor(it)
            } ?: view.paddingBottom
            view.setPadding(padLeft, padTop, padRight, padBottom)
        }
    }

    fun setPaddingDp(view: View?, padLeft: Int? = null, padRight: Int? = null, padTop: Int? = null, padBottom: Int? = null, ifScale: Boolean) {
        // setPaddingCompat resolves the given resources itself. Null sides stay null and keep
        // the view's current padding.
        val mPaddingLeft: Int? = padLeft?.let { sizeFor(it) }
        val mPaddingRight: Int? = padRight?.let { sizeFor(it) }
        val mPaddingTop: Int? = padTop?.let { sizeFor(it) }
        val mPaddingBottom: Int? = padBottom?.let { sizeFor(it) }
        setPaddingCompat(view, padLeft, padRight, padTop, padBottom, ifScale)
    }

    /**
     * The four sizes are built as in setPaddingCompat, then handed to SelfDrawView.setMargins in
     * left, top, right, bottom order.
     */
    fun applySelfViewPadding(view: SelfDrawView?, leftRes: Int? = null, rightRes: Int? = null, topRes: Int? = null, bottomRes: Int? = null, ifScale: Boolean) {
        val left = leftRes?.let { if (ifScale) scaledDimen(it) else keyWidthFor(it) }
        val right = rightRes?.let { if (ifScale) scaledDimen(it) else keyWidthFor(it) }
        val top = topRes?.let { if (ifScale) scaledDimen(it) else keyWidthFor(it) }
        val bottom = bottomRes?.let { if (ifScale) scaledDimen(it) else keyWidthFor(it) }
        view?.setMargins(left, top, right, bottom)
    }

    /**
     * For the number class, only the number password variation counts. For the text class, the
     * password, visible password and web password variations count. Date/time and every other
     * class give false.
     */
    fun isPasswordType(): Boolean {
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

            InputType.TYPE_CLASS_DATETIME -> {
                false
            }

            else -> {
                // An unset type reads as 0, falls into class 0 and ends here. The warning marks a
                // call made before setInputType.
                if (getInputType() == null) {
                    Logger2.warn(TAG,"updateInputType must call before")
                }
                false
            }
        }
    }

    fun isNumberType(): Boolean {
        // The 0xfff mask keeps class and variation and drops flag bits, so flags such as
        // no-suggestions do not change the result.
        val type = (getInputType() ?: 0) and 0xfff
        return type == 1 || type == 64
    }

    /**
     * Matches only the plain e-mail address variation of the text class. isEmailInput also accepts
     * the web e-mail variation.
     */
    fun isEmailType(): Boolean {
        return ((getInputType() ?: 0) and 0xfff) == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    }

    /**
     * The type last passed to setInputType, or null before the first call.
     */
    fun getInputType(): Int? {
        return cachedDimen
    }

    /**
     * Compact and normal mode use separate caches, so a size read in one mode is never served in
     * the other. refreshKeyboardLayout empties all four caches.
     */
    fun getDimenPixels(context: Context, id: Int): Int {
        return if (isCompactMode()) {
            cardButtonDimValuesCompact.resolveSize(context, id)
        } else {
            cardButtonDimValues.resolveSize(context, id)
        }
    }

    /**
     * A second pair of caches, following the same compact rule as getDimenPixels.
     */
    fun getDimenPixelsAlt(context: Context, id: Int): Int {
        return if (isCompactMode()) {
            getDimenByPixelsAltCompact.resolveSize(context, id)
        } else {
            getDimenByPixelsAlt.resolveSize(context, id)
        }
    }

    /**
     * 5% of the screen width (of the height while floating), truncated and kept: 1080 gives 54.
     * refreshKeyboardLayout leaves this field alone, and a result of 0 is computed again on every
     * call.
     */
    fun getPercent5ScreenWidth(): Int {
        if (cachedDensity != 0) {
            return cachedDensity
        }
        val metrics = AppContext2.getContext().resources.displayMetrics
        val value = if (isFloating()) metrics.heightPixels else metrics.widthPixels
        cachedDensity = (value * 0.05).toInt()
        warnTag(TAG, "getPercent5ScreenWidth $cachedDensity")
        return cachedDensity

    }

    /**
     * The same rule at 20%: 1080 gives 216, kept after the first nonzero result.
     */
    fun getPercent20ScreenWidth(): Int {
        if (cachedHeight != 0) {
            return cachedHeight
        }
        val metrics = AppContext2.getContext().resources.displayMetrics
        val value = if (isFloating()) metrics.heightPixels else metrics.widthPixels
        cachedHeight = (value * 0.2).toInt()
        warnTag(TAG, "getPercent20ScreenWidth $cachedHeight")
        return cachedHeight
    }

    /**
     * Cached after the first call: the system's touch slop, half as much again (20 px gives 30),
     * is how far a finger moves up or down before a key takes it as a slide.
     */
    fun getMoveMinYDistance(): Int {
        // 0 marks an unset value, so a touch slop small enough to give 0 is computed again on each
        // call.
        if (cachedKeyboardWidth != 0) {
            return cachedKeyboardWidth
        }
        cachedKeyboardWidth = (ViewConfiguration.get(AppContext2.getContext()).scaledTouchSlop * 1.5).toInt()
        warnTag(TAG, "getMoveMinYDistance $cachedKeyboardWidth")
        return cachedKeyboardWidth
    }

    /**
     * getIdentifier returns 0 when the app's package has no resource of that name and type.
     */
    fun getAttrId(attrName: String, context: Context): Int = getResourceId(attrName, "attr", context)

    fun getResourceId(name: String, defType: String, context: Context): Int = context.resources.getIdentifier(name, defType, context.packageName)

    /**
     * A null index returns −1. A resource whose size is zero or below is computed again on every
     * call.
     */
    fun keyWidthFor(index: Int?): Int = mappedIndexMapper.mapIndex(index)

    /**
     * In compact mode the result is cachedValue, otherwise rawState.
     */
    fun selectByFlag(rawState: Int, cachedValue: Int): Int =
        if (visible.value) cachedValue else rawState

    /**
     * A true state forces a fresh read of the display size, which is cached again afterwards.
     */
    fun getSizeForState(state: Boolean): Pair<Int, Int> =
        screenSizeCache.pairFor(state)

    fun getDrawableByCache(commonResId: Int): Drawable? = if (commonResId > 0) {
        contentHeightCache.get(commonResId)
    } else try {
        // The exception is thrown only to be caught below. It carries this call's stack trace into
        // the crash report, and the caller gets null.
        throw RuntimeException("getCommonDrawableByCache, but resId is illegal:$commonResId\"")
    } catch (th: Throwable) {
        // An illegal id is reported, not thrown
        val thread = Thread.currentThread()
        // If building the extra info fails, the report gets an empty string instead.
        val extraInfo = runCatching { CrashReportHelper.buildCrashExtraInfo() }.getOrNull()
        CrashReportHelper.reportCrash(thread, th, extraInfo ?: "", ByteArray(0), true)
        null
    }

    /**
     * The mocked orientation, not the real one (see getCurrentOrientation).
     */
    fun getOrientation(): Int {
        return getCurrentValue()
    }

    /**
     * 2 is Configuration.ORIENTATION_LANDSCAPE, and the mocked value is used, so a folded device
     * counts as landscape here.
     */
    fun isLandscape2(): Boolean {
        return getCurrentValue() == 2
    }

    /**
     * Reads the size mode last set by resetLayoutState, not a fresh one.
     */
    fun isFloating(): Boolean {
        return getLayoutState() == KeyboardSizeMode.LARGE
    }

    /**
     * Only while floating. There, AlternativeWords always splits, while number-like keyboards
     * split only when split mode is enabled; && binds before ||.
     */
    fun shouldUseSplitLayout(keyboardType: KeyboardType?): Boolean {
        return isFloating() &&
                (ImeConfig.isEnableSplitKeyboardMode() && CandidateSettings.isNumberLikeKeyboard(keyboardType) || keyboardType == KeyboardType.AlternativeWords)
    }

    /**
     * Width and height must be positive, since Bitmap.createBitmap throws otherwise, so call this
     * after layout. The bitmap is marked opaque and filled white (−1) before the view draws, so
     * transparent areas come out white.
     */
    fun getBitmapFromView(v: View): Bitmap {
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(false)
        val canvas = Canvas(bitmap)
        canvas.drawColor(-1)
        v.draw(canvas)
        return bitmap
    }

    /**
     * Cached until refreshKeyboardLayout resets the DoubleCache; for example, 3.0 on a 1080 px
     * wide phone.
     */
    fun getDensityScale(): Double {
        return computeKeyboardHeight.get()
    }

    /**
     * Emits the screen width published by each refreshKeyboardLayout, and 0 before the first.
     */
    fun getWidthFlow(): StateFlow<Int> {
        return candidateCount
    }

    /**
     * The compact mode flag, true in a landscape layout; not dark mode.
     */
    fun getCompactModeFlow(): StateFlow<Boolean> = visible

    private val candidateCount: StateFlow<Int> = candidateCountState
    private val _visible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val visible: StateFlow<Boolean> = _visible
    /**
     * Four separate caches; see getDimenPixels and getDimenPixelsAlt.
     */
    private val cardButtonDimValues: ContextIntProvider = ResourceIntCache()
    private val cardButtonDimValuesCompact: ContextIntProvider = ResourceIntCache()
    private val getDimenByPixelsAlt: ContextIntProvider = ResourceIntCache()
    private val getDimenByPixelsAltCompact: ContextIntProvider = ResourceIntCache()
    /**
     * Caches for getMoveMinYDistance, getPercent20ScreenWidth and getPercent5ScreenWidth, in that
     * order. 0 means not computed, and refreshKeyboardLayout does not reset them.
     */
    private var cachedKeyboardWidth: Int = 0
    private var cachedHeight: Int = 0
    private var cachedDensity: Int = 0
    /**
     * The editor's input type, written by setInputType and read by getInputType.
     */
    private var cachedDimen: Int? = null
    /**
     * Built on the first measureTextWidth call, then reused.
     */
    private var cachedTextView: TextView? = null
    /**
     * Read by notifyListeners.
     */
    private val listeners: HashSet<ChangeListener> = HashSet()

    /**
     * The smaller of the two settings values for the current keyboard, clamped to 0.5..1.0. For
     * example, 0.4 gives 0.5, 0.9 stays 0.9 and 1.2 gives 1.0.
     */
    fun keyboardHeightScale(): Double {
        val d = min(
            CandidateSettings.getHeightByIndex(0, KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue())),
            CandidateSettings.getHeightByRatio(0, false, KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue()))
        ).coerceAtLeast(0.5).coerceAtMost(1.0)
        WxElroDex.logDebug(TAG) { "getKeyboardHeightScale factor:$d" }
        return d
    }

    /**
     * Each listener gets the current screen width in px, in HashSet order.
     */
    fun notifyListeners() {
        val size = getScreenWidth()
        for (listener in listeners) {
            listener.onSizeChanged(size)
        }
    }

    private var cachedLineGap: Int = 0
    private var alternativeWordMaxWidth: Int = 0

    private var cachedKeyboardCount: Int = 0
    private var cachedKeyboardType: KeyboardSizeMode? = null

    private var cachedRatio: Float = 0f

    /**
     * Keyed by resource id. Because it is clearable, refreshKeyboardLayout empties it and the next
     * read takes the sizes from the resources again.
     */
    private class ResourceIntCache : UICacheMap<Int, Int?>(), ContextIntProvider {
        override fun isClearable(): Boolean {
            return true
        }

        /**
         * On a miss, the size comes from the context's resources and is returned at once. The
         * store happens later on Dispatchers.Default, under lock, and only if no clear happened in
         * between (same version). A second miss before that store reads the resources again. The
         * missing marker is null, so a stored 0 counts as a hit.
         */
        override fun resolveSize(context: Context, resId: Int): Int {
            val key: Int = resId
            var value: Any? = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val requestVersion = version
                value = context.resources.getDimensionPixelSize(resId)
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    synchronized(lock) {
                        if (requestVersion == version) {
                            (value as? Int)?.let { cache = HashMap(cache).apply { put(key, it) } }
                        }
                    }
                }
            }
            return (value as Int?) ?: 0
        }

        override fun defaultValue(): Int? {
            return null
        }
    }

    /**
     * Drawables per resource id, loaded from the application context's resources. It is not
     * clearable, so entries survive refreshKeyboardLayout. Once an entry is stored, every caller
     * gets the same Drawable instance.
     */
    private class DrawableCache : UICacheMap<Int, Drawable?>(), DrawableProvider {
        override fun get(resId: Int): Drawable {
            val key: Int = resId
            var value: Any? = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val requestVersion = version
                // An unknown id makes getDrawable throw Resources.NotFoundException out to the
                // caller. getDrawableByCache screens out only ids of zero or below.
                value = AppContext2.getContext().resources.getDrawable(resId)
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    synchronized(lock) {
                        if (requestVersion == version) {
                            (value as? Drawable)?.let { cache = HashMap(cache).apply { put(key, it) } }
                        }
                    }
                }
            }
            // A null result is logged. Debug builds then throw, and other builds return an empty
            // BitmapDrawable, so callers never get null from here.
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

        override fun isClearable(): Boolean {
            return false
        }

        override fun defaultValue(): Drawable? {
            return null
        }

    }

    private class MaxWidthCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun isClearable(): Boolean {
            return true
        }

        /**
         * The key combines the type's layout prefix with the single-hand mode, so switching that
         * mode reads a separate entry without any clear. The missing marker is 0, so a computed 0
         * is taken for a miss and computed again.
         */
        override fun getKeyValue(keyboardType: KeyboardType?): Int {
            val key =
                "${KeyboardPaddingManager.KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType)}${if (ImeSettingUtil.isSingleHandModeEnabled()) "SingleConstraintMaxWidth" else "constraintMaxWidth"}"
            var value: Any? = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val requestVersion = version
                // Single-hand mode removes the single-hand left padding before scaling. Example: a
                // max width of 400 and a padding of 40 at density scale 3.0 give 1080 px, while
                // two-hand mode gives 1200.
                value = if (ImeSettingUtil.isSingleHandModeEnabled()) {
                    DensityUtil.round(
                        (KeyboardPaddingManager.KeyboardLayoutMetrics.getMaxWidth(keyboardType) -
                            KeyboardPaddingManager.DefaultSize.singleHandLeftPadding(keyboardType)) * getDensityScale()
                    )
                } else {
                    DensityUtil.round(
                        KeyboardPaddingManager.KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                            .toDouble() * getDensityScale()
                    )
                }
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    // The store runs later, without taking lock, and is dropped if a clear has
                    // bumped the version in the meantime.
                    if (requestVersion == version) {
                        (value as? Int)?.let { cache[key] = it }
                    }
                }
            }
            return (value as Number).toInt()
        }

        override fun defaultValue(): Int {
            return 0
        }

    }

    private class CandidateHeightScaleCache : UICacheMap<String, Double>(), HeightCalculator {
        override fun isClearable(): Boolean {
            return true
        }

        /**
         * The key includes the current padding height, so a new height reads a new entry even
         * without a clear. The ratio is height over (scaled ratio × combined height ratio).
         * Example: 900 / (3.0 × 300) gives 1.0.
         */
        override fun calculateHeight(keyboardType: KeyboardType?): Double {
            val key = "${KeyboardPaddingManager.KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType)}candidateHeightScale${layoutFor().height}"
            var value: Any? = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val requestVersion = version
                val ratio =
                    layoutFor().height.toDouble() / (getScaledRatio() * KeyboardPaddingManager.KeyboardLayoutMetrics.combinedHeightRatio)
                Logger2.info(TAG, "getCandidateHeightScale:${ratio}")
                value = ratio
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (requestVersion == version) {
                        (value as? Double)?.let { cache[key] = it }
                    }
                }
            }
            return (value as Number).toDouble()
        }

        override fun defaultValue(): Double {
            return 0.0
        }
    }

    private class HeightScaleItem : DoubleCache() {
        override fun baseValue(): Double {
            return 0.0
        }

        override fun isDynamic(): Boolean = true

        /**
         * A fraction of the default padding, picked by scaleForHeight, caps the scale. If the full
         * panel at density scale would exceed it, or while floating, the result is that cap over
         * the combined height ratio; otherwise it is the density scale. Example: density 3.0 and a
         * ratio of 300 give 900, above a cap of 772, so the result is 772 / 300 ≈ 2.57.
         */
        override fun computeValue(): Double {
            val t1 = CandidateSettings.getDefaultPadding()
            val left = scaleForHeight(t1)
            val fullPanelHeight = KeyboardPaddingManager.KeyboardLayoutMetrics.combinedHeightRatio
            val output =
                if (isFloating() || getDensityScale() * fullPanelHeight > left) {
                    left / fullPanelHeight
                } else {
                    getDensityScale()
                }
            warnTag(TAG, "HeightScaleCacheItem:${output}")
            return output
        }

        companion object {
            /**
             * Landscape takes 0.5, or 0.35 when folded. Portrait takes 0.33, or 0.35 when folded.
             * Example: 2340 in portrait on an unfolded phone gives 772.2.
             */
            fun scaleForHeight(height: Int): Double {
                val factor = when {
                    isLandscape2() -> if (!isFoldDeviceAndFoldState()) 0.5 else 0.35
                    !isFoldDeviceAndFoldState() -> 0.33
                    else -> 0.35
                }

                return height.toDouble() * factor
            }

            /**
             * The scaleForHeight share of the screen height over 586. A 2340 px portrait phone
             * gives 772.2 / 586 ≈ 1.32.
             */
            fun defaultScale(): Double {
                return scaleForHeight(getScreenHeight()) / 586.0
            }
        }
    }

    private class HeightScaleCache : UICacheMap<String, Double>(), HeightCalculator {
        override fun isClearable(): Boolean {
            return true
        }

        /**
         * (padding height − scaled ratio × key scale × extra height) divided by the default
         * height. Example: 900 − 3.0 × 1.0 × 40 = 780; over a default height of 260, that gives
         * 3.0. A result of 0.0 matches the missing marker and is computed again on the next call.
         */
        override fun calculateHeight(keyboardType: KeyboardType?): Double {

            val key = "${KeyboardPaddingManager.KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType)}heightScale"
            var value: Any? = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val requestVersion = version
                val v = layoutFor(keyboardType)
                val divide = (v.height -
                        getScaledRatio() * computeScale() * KeyboardPaddingManager.KeyboardLayoutMetrics.getExtraHeight(keyboardType))
                val ratio = divide / KeyboardPaddingManager.KeyboardLayoutMetrics.getDefaultHeight(keyboardType)
                Logger2.info(TAG, "getHeightScale:${ratio}")
                value = ratio
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (requestVersion == version) {
                        (value as? Double)?.let { cache[key] = it }
                    }
                }
            }
            return (value as Number).toDouble()
        }

        override fun defaultValue(): Double {
            return 0.0
        }
    }

    private class DefaultHeightCache2 : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun isClearable(): Boolean {
            return true
        }

        /**
         * round(scaled ratio × default height), keyed per layout prefix. Example: 3.0 × 260 gives
         * 780. A result of 0 matches the missing marker and is computed again.
         */
        override fun getKeyValue(keyboardType: KeyboardType?): Int {
            val key = "${KeyboardPaddingManager.KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType)}defaultHeight"
            var value: Any? = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val requestVersion = version
                val output = DensityUtil.round(
                    getScaledRatio() * KeyboardPaddingManager.KeyboardLayoutMetrics.getDefaultHeight(keyboardType)
                )
                WxElroDex.logDebug(TAG) { "$key:$output" }
                value = output
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (requestVersion == version) {
                        (value as? Int)?.let { cache[key] = it }
                    }
                }
            }
            return (value as Number).toInt()
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    private interface IntervalCheck {
        fun isEnabled(): Boolean
        fun interval(): Long
    }

    private fun interface GapScaleCalculator {
        fun calculateScale(first: Int, second: Int, keyboardType: KeyboardType?, flag: Boolean): Double
    }

    private fun interface HeightScaleProvider {
        fun heightScale(value: Int, flag: Boolean, keyboardType: KeyboardType?): Double
    }

    private fun interface StringIntProvider {
        fun valueFor(key: String): Int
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

    private class IndependentHeightScaleCache : UICacheMap<String, Double>(), KeyMetricProvider {
        override fun isClearable(): Boolean {
            return true
        }

        /**
         * The emoji keyboard leaves out the extra line. Non-emoji: (h − extra × t × key scale − t
         * × gap) / (default − gap). Example: h 900, t 3.0, extra 40, key scale 1.0, gap 10 give
         * (900 − 120 − 30) / 250 = 3.0. Emoji with the same numbers: (900 − 30) / 250 = 3.48.
         */
        override fun calculateOffset(lineGapHeight: Int, keyboardType: KeyboardType?): Double {
            val isEmoji = keyboardType == KeyboardType.Emoji
            val key = if (isEmoji) {
                "${KeyboardPaddingManager.KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType)}${lineGapHeight}_withoutCandidate"
            } else {
                "${KeyboardPaddingManager.KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType)}${lineGapHeight}"
            }
            var value: Any? = try {
                cache[key] ?: missingValue
            } catch (e: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + e.message)
                missingValue
            }
            if (value == missingValue) {
                val requestVersion = version
                val t = getScaledRatio()
                val v = layoutFor(keyboardType)
                val ratio = if (isEmoji) {
                    (v.height - t * lineGapHeight) / (KeyboardPaddingManager.KeyboardLayoutMetrics.getDefaultHeight(
                        keyboardType
                    ) - lineGapHeight)
                } else {
                    val t1 = (v.height - KeyboardPaddingManager.KeyboardLayoutMetrics.getExtraHeight(keyboardType) * t *
                            getKeyScale(keyboardType) - t * lineGapHeight) /
                            (KeyboardPaddingManager.KeyboardLayoutMetrics.getDefaultHeight(keyboardType) - lineGapHeight)
                    t1
                }

                Logger2.info(
                    TAG,
                    "getIndependentHeightScale:$ratio, height:${v.height}, heightScaleTemp:${t}, lineGapHeight:$lineGapHeight keyboard:${keyboardType?.value} cache:$key ${isEmoji} defaultHeight:${KeyboardPaddingManager.KeyboardLayoutMetrics.getDefaultHeight(keyboardType)}"
                )
                value = ratio
                // Compute on a miss and store the result in the background
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    if (requestVersion == version) {
                        (value as? Double)?.let { cache[key] = it }
                    }
                }
            }
            return (value as Number).toDouble()
        }

        override fun defaultValue(): Double {
            return 0.0
        }

    }


    private class MinScaleValue : DoubleCache() {
        override fun baseValue(): Double {
            return 0.0
        }

        override fun isDynamic(): Boolean = true

        /**
         * The smaller of the two settings values for the default keyboard, with no clamping,
         * unlike keyboardHeightScale.
         */
        override fun computeValue(): Double {
            return Math.min(
                CandidateSettings.getHeightByIndex(0, null),
                CandidateSettings.getHeightByRatio(0, false, null)
            )
        }
    }
    /**
     * The real orientation, written by initOrientation and updateConfiguration and read by
     * getCurrentOrientation.
     */
    private var cachedOrientation = 0

    private class ScaledDimensionCache : SparseIntCache() {
        override fun isDynamic(): Boolean = true

        override fun baseValue(): Int = -1

        /**
         * Design px of the resource times the screen width over 1080, rounded. Example: a 10 dp
         * resource is 30 design px; on a 1080 px wide screen that is 30, and on a 720 px wide one
         * it is 20.
         */
        override fun computeValue(key: Int): Int {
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

    /**
     * Keyed by SwitchDrawableInfo, so entries match through its equals and hashCode. It is not
     * clearable, so only clearSwitchDrawableCache empties it.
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
                val cacheVersion = version
                drawable = SwitchDrawMethod.createSwitchDrawable(switchDrawableInfo)
                ViewScopes.scope.launch(Dispatchers.Default) {
                    synchronized(lock) {
                        // Skip the write if the cache was cleared in the meantime.
                        if (cacheVersion == version) {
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
                if (AppBuildInfo.isDebug) {
                    throw NullPointerException("callback argument may not be null!")
                }
                return BitmapDrawable()
            }
            return element
        }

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

    /**
     * A keyed cache whose map is read without a lock. Subclasses compute on a miss, return the
     * value at once, and store it from a background coroutine, provided version is unchanged. The
     * class registers in clearables when built.
     */
    internal abstract class UICacheMap<K, V> : Clearable {
        // Bumped on every full clear so that pending writes of older values can be recognised.
        @Volatile
        var version = 0
            private set
        val lock = Any()
        /**
         * defaultValue() runs in the base constructor, before subclass properties exist; every
         * override here returns a constant. It is the miss marker, so a stored value equal to it
         * reads as a miss.
         */
        protected val missingValue: V = defaultValue()

        /**
         * forceClear and the locked writers replace this map with a new one, while the remaining
         * writers put into the current map.
         */
        @Volatile
        var cache: HashMap<K, V> = HashMap()

        init {
            clearables.add(this)
        }

        /**
         * This is what refreshKeyboardLayout calls. DrawableCache and SwitchDrawableCache return
         * false from isClearable and keep their entries until forceClear.
         */
        override fun clear() {
            if (isClearable()) {
                forceClear()
            }
        }

        open fun forceClear() {
            synchronized(lock) {
                // Bumping version while holding the lock makes background stores that captured the
                // old version skip their write, so values computed before the clear do not come
                // back.
                version++
                cache = HashMap()
            }
        }

        abstract fun defaultValue(): V

        abstract fun isClearable(): Boolean
    }

    /**
     * Values per int key (a resource id). baseValue() marks a missing key; any stored result of
     * zero or below counts as absent and is computed again.
     */
    private abstract class SparseIntCache : IndexMapper, SparseIntSpec {
        private val lock = Any()
        private val missingValue: Int = baseValue()

        @Volatile
        private var cache = SparseIntArray()

        init {
            sparseCaches.add(this)
        }

        override fun mapIndex(index: Int?): Int {
            val key = index ?: return missingValue
            var value = try {
                cache.get(key, missingValue)
            } catch (e: Exception) {
                Logger.e(TAG, "UICacheSparseIntArray get:" + e.message)
                missingValue
            }
            // Any stored result of zero or below counts as absent. Such keys are recomputed and
            // rewritten on every call, and a null key returns missingValue without computing.
            if (value <= 0) {
                value = computeValue(key)
                ViewScopes.scope.launch(Dispatchers.Default) {
                    synchronized(lock) {
                        try {
                            // The writer clones the array, puts the value, then swaps the
                            // reference. Readers holding the old array are not disturbed.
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

        /**
         * Only dynamic caches empty here. ScaledDimensionCache is dynamic, so keyWidthFor values
         * follow the screen after refreshKeyboardLayout.
         */
        open fun reset() {
            if (isDynamic()) {
                synchronized(lock) {
                    cache = SparseIntArray()
                }
            }
        }
    }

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
                // Screen height over 2340 times the combined height ratio, truncated. Example:
                // 2340 px with a ratio of 300 gives 300.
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
        override fun isDynamic(): Boolean = true

        override fun baseValue(): Double = 0.0

        override fun computeValue(): Double {
            // The smaller of the width scale (over 1080) and the height scale (over 2340).
            // Example: a 2340 × 1080 screen gives min(2.17, 0.46) = 0.46.
            return min(getScreenWidthScale(), getScreenHeightScale())
        }
    }

    internal class WidthScaleCache : UICacheMap<String, Double>(), DoubleByKeyboard {
        /**
         * A keyboard type of zero width gives 1.0 without caching, so the next call tries again.
         * Otherwise the result is (keyboard width − left − right padding) over the type's design
         * width. Example: (1080 − 30 − 30) / 340 gives 3.0.
         */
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
                if (displayMetrics.widthPixels == 0) {
                    return 1.0
                }
                val padding = getKeyboardPadding(keyboardType)
                val widthScale = (CandidateSettings.getKeyboardWidth(keyboardType) - padding.getLeftPadding() - padding.getRightPadding()) /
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
                // On large screens, the screen width scale times 2156, rounded and capped at the
                // screen width. Elsewhere, the screen width itself.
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

    //region 尺寸换算: the state and the size conversions the helpers above share

    private var currentScreenWHRatio = 0f

    /** Pixels per design dp (see ScaleWidthCacheItem); 3.0 on a 1080 px wide phone. */
    val densityScale: Double
        /**
         * Same value as getDensityScale, for callers that read a property.
         */
        @JvmName("densityScaleValue") get() = getDensityScale()

    /** The real orientation last applied (getOrientation gives the one the layout uses). */
    fun getCurrentOrientation(): Int = cachedOrientation

    /**
     * Written by initOrientation and updateConfiguration, holding the real orientation as
     * Configuration reports it.
     */
    private fun setCurrentOrientation(orientation: Int) {
        cachedOrientation = orientation
    }

    private fun getCurrentScreenWHRatio(): Float = currentScreenWHRatio

    private fun setCurrentScreenWHRatio(ratio: Float) {
        currentScreenWHRatio = ratio
    }

    /** The orientation the layout uses: the real one, or the mocked one while floating or folded. */
    private fun getCurrentValue(): Int = mockOrientation

    private fun getLayoutState(): KeyboardSizeMode = layoutState.value

    /**
     * isFloating and everything built on it read the mode set here, not resolveSize directly, so
     * they lag until this runs.
     */
    fun resetLayoutState() {
        layoutStateFlow.value = KeyboardSizeMode.resolveSize()
    }

    /** Compact card sizes are used while the layout is landscape. */
    private fun applyForcedVisibility(force: Boolean = false) {
        // Compact follows the mocked orientation: 2 (landscape) gives true. The write is skipped
        // when the value is equal, unless force is set.
        val compact = isLandscape2()
        if (force || _visible.value != compact) {
            _visible.value = compact
        }
    }

    /**
     * Compact mode selects the compact dimension caches in getDimenPixels and getDimenPixelsAlt,
     * and cachedValue in selectByFlag.
     */
    fun isCompactMode(): Boolean = visible.value

    /** Orientation, width to height ratio or density differ from the ones last applied. */
    private fun onConfigChanged(newConfig: Configuration): Boolean {
        // Night mode belongs to the check too, so a dark/light switch alone runs the whole update.
        // The ratio uses dp; for example, 392 / 840 ≈ 0.467.
        return getCurrentOrientation() != newConfig.orientation ||
            getCurrentScreenWHRatio() != newConfig.screenWidthDp.toFloat() / newConfig.screenHeightDp ||
            currentDpi != newConfig.densityDpi ||
            darkModeState.value != WindowUtils.isNightMode(newConfig)
    }

    /**
     * The skin manager hears the new configuration before the dark mode flow changes.
     */
    private fun applyConfiguration(context: Context, newConfig: Configuration) {
        ImeSkinManager.onConfigurationChanged(newConfig)
        updateDarkMode(WindowUtils.isNightMode(newConfig), "applyConfiguration")
    }

    /** Drops every cached size, here and in CandidateSettings, and announces the new width. */
    private fun refreshKeyboardLayout(context: Context, resetLayout: Boolean, forceRefresh: Boolean, notify: Boolean = true) {
        // Walks every registry, and each cache decides through isDynamic or isClearable whether to
        // empty. The caches must drop before getScreenWidth and the listeners run, so that these
        // read the new values.
        doubleCaches.forEach { it.reset() }
        intCaches.forEach { it.reset() }
        longCaches.forEach { it.reset() }
        flagCaches.forEach { it.clear() }
        clearables.forEach { it.clear() }
        sparseCaches.forEach { it.reset() }
        pairCaches.forEach { it.clear() }
        CandidateSettings.resetKeyboardDataCache(context, true)
        if (resetLayout) {
            resetLayoutState()
        }
        // forceRefresh is passed on to CandidateSettings.getScreenWidth, and the result goes out
        // on the width flow.
        candidateCountState.value = getScreenWidth(forceRefresh)
        if (notify) {
            notifyListeners()
        }
    }

    /** The mocked orientation is written into the app resources, so layouts are picked for it. */
    private fun updateResourceLayoutOrientation() {
        // Changes the app resources' Configuration object in place, so resources resolved
        // afterwards see the mocked orientation.
        AppContext2.getResources().configuration.orientation = mockOrientation
    }

    private fun isScaleUnBindWidthHeight(): Boolean = isWideScreen()

    private fun isScreenLandScape(): Boolean = getCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE

    private fun isFoldState(): Boolean = isFoldDeviceAndFoldState()

    private fun isLargeScreen(): Boolean = WindowUtils.isLargeScreen()

    fun isDarkMode(): Boolean = darkModeState.value

    fun getScreenSize(): Pair<Int, Int> = screenSizeCache.pairFor(false)

    fun getScreenWidth(force: Boolean = false): Int = CandidateSettings.getScreenWidth(force)

    fun getScreenHeight(context: Context? = null): Int = CandidateSettings.getScreenHeight()

    /** The screen height less the status bar. */
    private fun getScreenAreaHeight(): Int = getScreenHeight() - WindowUtils.getStatusBarHeight(AppContext2.getContext())

    /** The screen width against the 1080 px design width. */
    private fun getScreenWidthScale(): Double = getScreenWidth() / 1080.0

    /** The screen height against the 2340 px design height. */
    private fun getScreenHeightScale(): Double = getScreenHeight() / 2340.0

    /** A dimension resource in design px: its dp value at the 3x density the designs use. */
    private fun getDesignDimension(resId: Int): Double {
        // getDimension returns px at the device density; dividing by density gives dp, and times 3
        // gives design px. Example: a 10 dp resource is 30 design px on any device.
        val resources = AppContext2.getContext().resources
        return resources.getDimension(resId).toDouble() / resources.displayMetrics.density * 3
    }

    /** Design px to this screen, following its width (1080 px gives 1.0). */
    fun getSizeScale(): Double = CandidateSettings.getSizeScale()

    fun getWidthScale(): Double = getSizeScale()

    /** Heights follow the width too, but never grow past what the screen height allows. */
    fun getHeightScale(): Double = min(getSizeScale(), getScreenHeightScale().coerceAtLeast(getSizeScale() / 2))

    /** Text follows the size scale and the font size the user picked. */
    fun getTextScale(): Double = getSizeScale() * AppConfig.getTextScale()

    /** Text that follows the system font size as well. */
    fun getFontScale(): Double = getSizeScale() * AppContext2.getResources().configuration.fontScale

    fun isLandscape(): Boolean = isScreenLandScape()

    /**
     * Math.rint rounds halves to even: 1.5 × 5 = 7.5 gives 8, and 1.5 × 3 = 4.5 gives 4.
     */
    fun scaleToPx(basisSize: Int): Int = Math.rint(getSizeScale() * basisSize).toInt()

    /**
     * The width scale is the size scale, so this equals scaleToPx.
     */
    fun scaleByWidth(basisSize: Int): Int = Math.rint(getWidthScale() * basisSize).toInt()

    /**
     * getHeightScale is min(size scale, max(screen height / 2340, size scale / 2)). With size
     * scale 1.0 and a screen 1080 px tall, that is min(1.0, max(0.46, 0.5)) = 0.5, so 40 gives 20.
     */
    fun scaleByHeight(basisSize: Int): Int = Math.rint(getHeightScale() * basisSize).toInt()

    /** Key sizes shrink on wide layouts, see getKeyScale. */
    fun computeScale(keyboardType: KeyboardType? = null): Double = getKeyScale(keyboardType)

    /** Design px to px for a panel of the keyboard type: the size scale times its key scale. */
    fun getScaleFactor(keyboardType: KeyboardType? = null): Double = getSizeScale() * getKeyScale(keyboardType)

    /** A dimension resource on this screen, scaled like the keys. */
    private fun scaledDimen(resId: Int): Int = (keyWidthFor(resId) * computeScale()).toInt()

    /**
     * A resource's size on this screen with no key scale, the same as keyWidthFor.
     */
    private fun getScaledSize(resId: Int): Int = keyWidthFor(resId)

    /**
     * Default keyboard height in design dp times pixels per design dp. getKeyboardHeight
     * multiplies this by the key scale.
     */
    private fun getKeyboardRowScale(keyboardType: KeyboardType?): Double =
        KeyboardPaddingManager.KeyboardLayoutMetrics.getDefaultHeight(keyboardType) * getDensityScale()

    /**
     * Added after scaling, so the key scale does not shrink it.
     */
    private fun getKeyboardHeightOffset(): Int = KeyboardPaddingManager.KeyboardLayoutMetrics.getKeyboardBottomPadding()

    /** The padding (and so the height) a keyboard type is laid out with. */
    fun layoutFor(keyboardType: KeyboardType? = null): ImeLocalExtendKeyboardPadding = getKeyboardPadding(keyboardType)

    private fun getScaledRatio(): Double = CandidateSettings.getScaledRatio()

    /**
     * Radii in px, clockwise from the top left. CandidateSettings builds the drawable.
     */
    private fun createGradientDrawable(
        context: Context,
        color: Int,
        leftTopRadius: Int,
        rightTopRadius: Int,
        rightBottomRadius: Int,
        leftBottomRadius: Int
    ): Drawable? = CandidateSettings.getGradientDrawable(context, color, leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius)

    /** Paddings per keyboard type come from the settings store; the applied one is kept apart. */
    private class KeyboardPaddingCache : KeyModelCache {
        // Read from the settings store on every call; nothing is cached here.
        override fun getPadding(keyboardType: KeyboardType?): ImeLocalExtendKeyboardPadding =
            ImeSettingUtil.getKeyboardPadding(keyboardType)

        override fun setPadding(keyboardPadding: ImeLocalExtendKeyboardPadding) {
            currentPadding = keyboardPadding
        }
    }

    //endregion

    //region names the callers use

    private var lastInputTypeValue: Int? = null

    /** Keeps the editor's input type; the one it replaces stays readable through lastInputType. */
    fun setInputType(inputType: Int) {
        lastInputTypeValue = cachedDimen
        cachedDimen = inputType
    }

    fun lastInputType(): Int? = lastInputTypeValue

    /**
     * 0 before any setInputType call.
     */
    fun currentInputType(): Int = getInputType() ?: 0

    /** Number and phone fields. */
    fun isNumpadInputType(): Boolean {
        // Flags and variations are masked off, so a phone field with any variation counts.
        val typeClass = (getInputType() ?: 0) and InputType.TYPE_MASK_CLASS
        return typeClass == InputType.TYPE_CLASS_NUMBER || typeClass == InputType.TYPE_CLASS_PHONE
    }

    fun isInputModeMatch(mode: Int): Boolean = isKeyboardMode(mode)

    /**
     * A null type is never QWERTY.
     */
    fun isQwertyKeyboard(keyboardType: KeyboardType?): Boolean =
        keyboardType != null && ImeKeyboardSwitch.isQwertyKeyboard(keyboardType.value)

    /** The input view is built again when the screen changed since the last one was laid out. */
    fun needRestartInput(): Boolean = isScreenConfigChanged()

    /** Wide layouts (pad, unfolded) are a scene of their own for the engine. */
    fun isSpecialAppScene(): Boolean = isWideScreen()

    /**
     * Resets the size mode and the registered caches, and notifies listeners. The screen width is
     * read without forcing.
     */
    fun refreshLayout() {
        refreshKeyboardLayout(AppContext2.getContext(), resetLayout = true, forceRefresh = false)
    }

    fun applyConfig(context: Context, newConfig: Configuration) {
        updateConfiguration(context, newConfig, false)
    }

    fun isDarkTheme(): Boolean = isSkinDarkMode(false)

    fun isNightMode(): Boolean = isSystemDarkMode()

    fun scaleBySize(basisSize: Int): Int = scaleToPx(basisSize)

    /** The keyboard height scale, kept between 0.5 and 1.0 (see keyboardHeightScale). */
    fun getHeightRatio(): Double = keyboardHeightScale()

    fun getKeyboardWidth(keyboardType: KeyboardType? = null): Int = CandidateSettings.getKeyboardWidth(keyboardType)

    /** The height of the keyboard area a panel of that type takes, in px. */
    fun getKeyboardAreaHeight(keyboardType: KeyboardType?): Double = getKeyboardPadding(keyboardType).height.toDouble()

    fun refreshKeyboardPadding() = CandidateSettings.refreshKeyboardPadding()

    /** Sets the height and width in px; a null side is kept. */
    fun applyPadding(view: View?, height: Int?, width: Int?) = CandidateSettings.applyPadding(view, height, width)

    /** A pressed key is drawn with the thicker stroke. */
    fun setPaintStroke(paint: Paint?, pressed: Boolean) = setPaintBold(paint, pressed)

    fun setStrokeStyle(paint: Paint?, strokeWidth: Float) = CandidateSettings.setStrokeStyle(paint, strokeWidth)

    /**
     * Height comes before width, following CandidateSettings.setViewSize's order.
     */
    fun setViewSize(view: View?, height: Int?, width: Int?, scaled: Boolean) = CandidateSettings.setViewSize(view, height, width, scaled)

    /** A dimension resource in px as the resources give it. */
    fun getDimenPx(resId: Int): Int = CandidateSettings.getDimensionPx(resId)

    /**
     * The candidate bar's height in px: the keyboard and bar together less the current keyboard
     * (KeyboardLayoutMetrics, in dp), at this screen's density.
     */
    fun getCandidateHeight(force: Boolean = false): Int =
        (CandidateSettings.getHeightByKeyboard(KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue())) * getDensityScale()).toInt()

    fun getResourceUri(resId: Int) = CandidateSettings.getResourceUri(resId)

    val widthFlow: StateFlow<Int>
        @JvmName("widthFlowValue") get() = getWidthFlow()

    fun setPaddingScaledNullable(view: View?, start: Int?, end: Int?, scale: Double) =
        CandidateSettings.setPaddingScaledNullable(view, start, end, scale)

    /** Width and height in design px, scaled to this screen when scaled is set; a null side is kept. */
    fun setLayoutSize(view: View?, basisWidth: Int?, basisHeight: Int?, scaled: Boolean = false) {
        // Height is passed first to CandidateSettings, so this call swaps this method's
        // width-first order.
        CandidateSettings.setViewSize(view, basisHeight, basisWidth, scaled)
    }

    /**
     * Each side is multiplied by sizeFactor and truncated: 25 × 1.5 = 37.5 gives 37. Height goes
     * first to applyViewSize.
     */
    fun setLayoutSizeByRatio(view: View?, basisWidth: Int?, basisHeight: Int?, sizeFactor: Double) {
        CandidateSettings.applyViewSize(view, basisHeight?.let { (it * sizeFactor).toInt() }, basisWidth?.let { (it * sizeFactor).toInt() })
    }

    fun setMarginsByRatio(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, sizeFactor: Double) =
        setMarginsWithRatio(view, start, top, end, bottom, sizeFactor)

    /** Text size in design px: the text scale when scaled is set, the size scale otherwise. */
    fun setTextSizeScaled(view: TextView?, baseSize: Int, scaled: Boolean = false, isCustomPhrase: Boolean = false) {
        // Custom phrase text uses CandidateSettings.scaleText times the custom phrase keyboard's
        // key scale, set in px. Other text goes to CandidateSettings.applyTextSize with scaled.
        if (isCustomPhrase) {
            setTextSizePx(view, CandidateSettings.scaleText(baseSize), customPhraseScale())
        } else {
            CandidateSettings.applyTextSize(view, baseSize, scaled)
        }
    }

    /**
     * Design px to px by the size scale, then times sizeFactor. Example: 14 with size scale 1.5
     * and factor 0.81 gives 21 × 0.81 = 17.01 px.
     */
    fun setTextSizeFactor(view: TextView?, baseSize: Int, sizeFactor: Double) {
        setTextSizePx(view, scaleToPx(baseSize), sizeFactor)
    }

    /** A text size in design px and a text color theme attribute, each only when given. */
    fun applyTextStyle(view: TextView?, textSize: Int? = null, styleValue: Int? = null, scale: Boolean = false) {
        // Either part may be null and is then skipped. The color is a theme attribute resolved in
        // the current skin.
        textSize?.let { setTextSizeScaled(view, it, scale) }
        styleValue?.let { view?.setTextColor(getCurrentThemeColor(it)) }
    }

    /** A key that is a container (a back key around its icon) gives the text style to each text view it holds. */
    fun applyTextStyle(view: ViewGroup?, textSize: Int? = null, styleValue: Int? = null, scale: Boolean = false) {
        // Only direct TextView children are styled; nested groups are not descended into.
        for (i in 0 until (view?.childCount ?: 0)) (view?.getChildAt(i) as? TextView)?.let { applyTextStyle(it, textSize, styleValue, scale) }
    }

    /** A rounded background in the theme color of the attribute. */
    fun setBackgroundRadius(view: View?, colorResId: Int, cornerRadius: Int, scaled: Boolean) {
        // The color is a theme attribute. The radius is design px when scaled, dp otherwise. A
        // null view is skipped.
        view?.background = getScaledRoundBackground(view, getCurrentThemeColor(colorResId), cornerRadius, scaled)
    }

    /**
     * The radius is px times sizeFactor, truncated, with no design scaling.
     */
    fun setBackgroundRadiusByRatio(view: View?, colorResId: Int, cornerRadius: Int, sizeFactor: Double) {
        val radius = (cornerRadius * sizeFactor).toInt()
        view?.background = getBackground(view, getCurrentThemeColor(colorResId), radius, radius, radius, radius)
    }

    /**
     * Never null: a missing view or a failed build gives an empty GradientDrawable.
     */
    fun buildDrawable(view: View?, colorResId: Int, cornerRadius: Int, scaled: Boolean = false): Drawable =
        getScaledRoundBackground(view, getCurrentThemeColor(colorResId), cornerRadius, scaled) ?: GradientDrawable()

    //endregion

    //region sizes, backgrounds and states under the names the other parts call them by

    /** Key rows of the letter keyboards, the grid the settings panels are laid over. */
    private const val LETTER_KEY_ROWS = 4

    /** A dimension resource id (its package byte is set) rather than a size. */
    private fun isDimenRes(value: Int): Boolean = value > 0 && value ushr 24 != 0

    /**
     * In px on this screen: a dimension resource as keyWidthFor gives it (times the key scale when
     * scaled); a plain size in design px when scaled, in dp otherwise.
     */
    private fun sizePx(value: Int, scaled: Boolean = true): Int = when {
        // A resource id passes through keyWidthFor, and scaled adds the key scale with rounding. A
        // plain size uses the size scale when scaled, dp otherwise. Example: 24 with size scale
        // 1.5 gives 36; unscaled at 3x density it is 72.
        isDimenRes(value) -> if (scaled) (keyWidthFor(value) * computeScale()).roundToInt() else keyWidthFor(value)
        scaled -> scaleToPx(value)
        else -> DpUtil.dpToPx(value)
    }

    /** A dimension resource or a design size in px on this screen, times factor. */
    private fun sizePx(value: Int, factor: Double): Int =
        ((if (isDimenRes(value)) keyWidthFor(value) else scaleToPx(value)) * factor).roundToInt()

    /** A text size in px: a dimension resource, or a design size with the text scale the user picked. */
    private fun textPx(value: Int): Float =
        if (isDimenRes(value)) (keyWidthFor(value) * AppConfig.getTextScale()).toFloat() else CandidateSettings.scaleText(value).toFloat()

    /**
     * The custom phrase keyboard's key scale: 0.81 on pads and folded devices, 1.0 while floating
     * and elsewhere.
     */
    private fun customPhraseScale(): Double = getKeyScale(KeyboardType.CustomPhraseAndClipboard)

    /** Width and height in px; a null side is kept. */
    private fun layoutSize(view: View?, width: Int?, height: Int?) = CandidateSettings.applyViewSize(view, height, width)

    /** Margins in px; a null side is kept. */
    private fun layoutMargins(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setMarginsWithRatio(view, start, top, end, bottom, 1.0)

    /** Paddings in px; a null side is kept. */
    private fun layoutPaddings(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        view ?: return
        // Relative paddings, so start and end follow the layout direction. Null sides keep the
        // view's current padding.
        view.setPaddingRelative(start ?: view.paddingStart, top ?: view.paddingTop, end ?: view.paddingEnd, bottom ?: view.paddingBottom)
    }

    /**
     * Design dp to px at pixels per design dp, rounded by DensityUtil: 12 at 3.0 gives 36.
     */
    private fun splitPx(dp: Double): Int = DensityUtil.round(dp * getDensityScale())

    // The split keyboard: the gap between its halves and the width of one half, in px.
    fun getMinGap(keyboardType: KeyboardType?): Int = splitPx(KeyboardPaddingManager.KeyboardLayoutMetrics.getMinMiddleSpace(keyboardType))

    /**
     * The maximum space between the split halves in px; getMinGap gives the minimum.
     */
    fun getKeyMarginBottom(keyboardType: KeyboardType?): Int = splitPx(KeyboardPaddingManager.KeyboardLayoutMetrics.getMaxMiddleSpace(keyboardType))

    /**
     * The split half's maximum constraint width in px.
     */
    fun getPaddingByKeyboard(keyboardType: KeyboardType?): Int = splitPx(KeyboardPaddingManager.KeyboardLayoutMetrics.getConstraintSplitMaxWidth(keyboardType))

    /**
     * The split half's minimum constraint width in px.
     */
    fun getHeightByKeyboard(keyboardType: KeyboardType?): Int = splitPx(KeyboardPaddingManager.KeyboardLayoutMetrics.getConstraintSplitMinWidth(keyboardType))

    /** Width and height in design px; a missing side is kept. */
    fun applyButtonSize(view: View?, width: Int? = null, height: Int? = null) = layoutSize(view, width?.let { sizePx(it) }, height?.let { sizePx(it) })

    /** The operation column keeps width design px clear at its sides and height above and below. */
    fun applyOperationStyle(view: View?, height: Int, width: Int) =
        layoutMargins(view, sizePx(width), sizePx(height), sizePx(width), sizePx(height))

    /**
     * Width comes before height here, while the Double overload below takes height first.
     */
    fun setViewSize(view: View?, width: Int? = null, height: Int? = null) = applyButtonSize(view, width, height)

    /**
     * Height comes first. Each side is a resource or a design size, times scale, rounded (sizePx
     * with a factor).
     */
    fun setViewSize(view: View?, height: Int?, width: Int?, scale: Double) =
        layoutSize(view, width?.let { sizePx(it, scale) }, height?.let { sizePx(it, scale) })

    /**
     * left and right become the start and end margins.
     */
    fun setViewMargins(view: View?, left: Int? = null, right: Int? = null) = layoutMargins(view, start = left?.let { sizePx(it) }, end = right?.let { sizePx(it) })

    /** The dark mode as a flow: the floating keyboard, the stroke filter and the toasts pick their dark images by it. */
    val compactModeFlow: StateFlow<Boolean>
        @JvmName("compactModeFlowValue") get() = darkModeState

    val compactMode: StateFlow<Boolean>
        @JvmName("compactModeValue") get() = darkModeState

    /**
     * A resource id takes keyWidthFor times the user's text scale; a plain size goes through
     * CandidateSettings.scaleText.
     */
    fun applyTextSize(view: TextView?, size: Int) {
        view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx(size))
    }

    /**
     * The same path as applyTextSize, where a resource id is recognised by its package byte.
     */
    fun applyTextSizeRes(view: TextView?, resId: Int) = applyTextSize(view, resId)

    /** A text size in design px, without the font scale the user picked. */
    fun setTextSizeFixed(view: TextView?, size: Int) {
        view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToPx(size).toFloat())
    }

    /**
     * The resource's size on screen times scale, without the user's text scale.
     */
    fun setTextSizeByDimen(view: TextView?, resId: Int, scale: Double) {
        view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (keyWidthFor(resId) * scale).toFloat())
    }

    fun setTextSizeScaled2(view: TextView?, resId: Int, scaled: Boolean) = CandidateSettings.setTextSizeScaled2(view, resId, scaled)

    /**
     * Accepts a resource id or design px, since sizePx tells them apart.
     */
    fun setMaxWidthByDimen(view: TextView?, resId: Int, scaled: Boolean) {
        view?.maxWidth = sizePx(resId, scaled)
    }

    fun setMaxWidthScaled(view: TextView?, resId: Int) = setMaxWidthByDimen(view, resId, true)

    /** A dimension resource in px, for a text size. */
    fun getTextColorValue(resId: Int): Float = keyWidthFor(resId).toFloat()

    fun getKeyboardHeightScale(): Double = keyboardHeightScale()

    val keyboardHeightScale: Double
        @JvmName("keyboardHeightScaleValue") get() = keyboardHeightScale()

    val isFloating: Boolean
        @JvmName("isFloatingValue") get() = isFloating()

    fun getIsFloating(): Boolean = isFloating()

    fun getKeyboardSize(): ImeLocalExtendKeyboardPadding = currentKeyboardPadding()

    /**
     * Always 4, the number of letter keyboard rows.
     */
    fun getRowCount(): Int = LETTER_KEY_ROWS

    /** One key row: the keyboard height less its toolbar line, over the rows. */
    fun getKeyHeight(): Int =
        ((currentKeyboardPadding().height - getScaledRatio() * KeyboardPaddingManager.KeyboardLayoutMetrics.getExtraHeight(null)) / LETTER_KEY_ROWS).toInt()

    /**
     * The width is left as it is.
     */
    fun setViewHeight(view: View?, height: Int) = layoutSize(view, null, height)

    /**
     * Each given side goes through sizePx with the factor, rounded. Example: 8 design px at size
     * scale 1.5 and scale 0.81 gives round(12 × 0.81) = 10.
     */
    fun setMarginsScaled(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, scale: Number) {
        val factor = scale.toDouble()
        layoutMargins(view, start?.let { sizePx(it, factor) }, top?.let { sizePx(it, factor) }, end?.let { sizePx(it, factor) }, bottom?.let { sizePx(it, factor) })
    }

    /**
     * left and right become start and end.
     */
    fun setMargins(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null, scale: Double) =
        setMarginsScaled(view, left, top, right, bottom, scale)

    /** One margin for every side; marginTop and marginEnd replace theirs. */
    fun setScaledMargins(view: View?, margin: Int? = null, marginTop: Int? = null, marginEnd: Int? = null, scale: Double) =
        setMarginsScaled(view, margin, marginTop ?: margin, marginEnd ?: margin, margin, scale)

    /**
     * Every value is read as a dimension resource: its size on screen times ratio, truncated.
     */
    fun setScaledMargins(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, ratio: Double) =
        setScaledMarginsWithRatio(view, start, top, end, bottom, ratio)

    /**
     * A null marginEndRes leaves the end margin unchanged.
     */
    fun setScaledMarginStart(view: View?, marginStartRes: Int, marginEndRes: Int? = null, scale: Double) =
        setMarginsScaled(view, start = marginStartRes, end = marginEndRes, scale = scale)

    /**
     * An explicit ratio wins over isCustomPhrase, which wins over the key scale.
     */
    fun setMarginScaled(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null, isCustomPhrase: Boolean = false, ratio: Double? = null) =
        setMarginsScaled(view, left, top, right, bottom, ratio ?: if (isCustomPhrase) customPhraseScale() else computeScale())

    /**
     * Top and bottom only, each through sizePx with scaling.
     */
    fun setVerticalMargins(view: View?, top: Int? = null, bottom: Int? = null) = layoutMargins(view, top = top?.let { sizePx(it) }, bottom = bottom?.let { sizePx(it) })

    /**
     * The default scale is the key scale at the time of the call.
     */
    fun setHorizontalMargins(view: View?, start: Int? = null, end: Int? = null, scale: Double = computeScale()) =
        setMarginsScaled(view, start = start, end = end, scale = scale)

    fun applyViewMargins(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        layoutMargins(view, start?.let { sizePx(it) }, top?.let { sizePx(it) }, end?.let { sizePx(it) }, bottom?.let { sizePx(it) })

    /**
     * start and end fall back to horizontalMargin, and all sizes go through sizePx with scale.
     * Views without MarginLayoutParams are still passed on, and layoutMargins leaves them alone.
     */
    fun applyMargins(
        view: View?,
        start: Int? = null,
        end: Int? = null,
        scale: Boolean = true,
        horizontalMargin: Int? = null,
        topMargin: Int? = null,
        bottomMargin: Int? = null,
        additionHorizontalMargin: Int? = null
    ) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams
        // The addition widens the end margin the view already has.
        val extraEnd = additionHorizontalMargin?.let { (params?.marginEnd ?: 0) + sizePx(it, scale) }
        // Example: an end margin of 20 px and an addition that sizes to 12 give 32; a second call
        // gives 44, since the current margin is read each time. The addition takes precedence over
        // end and horizontalMargin.
        layoutMargins(
            view,
            (start ?: horizontalMargin)?.let { sizePx(it, scale) },
            topMargin?.let { sizePx(it, scale) },
            extraEnd ?: (end ?: horizontalMargin)?.let { sizePx(it, scale) },
            bottomMargin?.let { sizePx(it, scale) }
        )
    }

    /**
     * Each side, resource or design size, goes through sizePx with scaled; null sides are kept.
     */
    fun setMarginsDp(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, scaled: Boolean) =
        layoutMargins(view, start?.let { sizePx(it, scaled) }, top?.let { sizePx(it, scaled) }, end?.let { sizePx(it, scaled) }, bottom?.let { sizePx(it, scaled) })

    fun applyLayoutParams(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, scaled: Boolean) = setMarginsDp(view, start, top, end, bottom, scaled)

    /**
     * Sets the same margin on all four sides. The margins are written only when marginStart
     * differs or forceApply is set, so a view whose start already matches is left as it is.
     */
    fun applyLayoutMargin(view: View?, margin: Int, forceApply: Boolean = false) {
        val px = sizePx(margin)
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (forceApply || params.marginStart != px) {
            layoutMargins(view, px, px, px, px)
        }
    }

    /** Paddings from dimension resources. */
    fun applyPadding(view: View?, left: Int?, right: Int?, top: Int?, bottom: Int?) =
        layoutPaddings(view, left?.let { keyWidthFor(it) }, top?.let { keyWidthFor(it) }, right?.let { keyWidthFor(it) }, bottom?.let { keyWidthFor(it) })

    /**
     * Only start and top padding change; end and bottom keep theirs.
     */
    fun applyPaddingTop(view: View?, start: Int?, top: Int?) = layoutPaddings(view, start = start?.let { sizePx(it) }, top = top?.let { sizePx(it) })

    /**
     * top and end are px as given, with no conversion.
     */
    fun setOffsets(view: View?, top: Int? = null, end: Int? = null) = layoutMargins(view, top = top, end = end)

    /** Moves the text by offset px. */
    fun setTextOffset(view: View?, offset: Int) {
        // translationY moves the drawn view without changing its layout bounds.
        view?.translationY = offset.toFloat()
    }

    /**
     * Plain dp per side, with no design scaling.
     */
    fun setDpPadding(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        layoutPaddings(view, start?.let { DpUtil.dpToPx(it) }, top?.let { DpUtil.dpToPx(it) }, end?.let { DpUtil.dpToPx(it) }, bottom?.let { DpUtil.dpToPx(it) })

    fun setPaddingsScaled(view: View?, left: Int?, top: Int?, right: Int?, bottom: Int?, scaled: Boolean) =
        layoutPaddings(view, left?.let { sizePx(it, scaled) }, top?.let { sizePx(it, scaled) }, right?.let { sizePx(it, scaled) }, bottom?.let { sizePx(it, scaled) })

    /**
     * The call order is start, top, end, bottom, which differs from this method's parameter order.
     */
    fun setHorizontalPadding(view: View?, start: Int?, end: Int?, top: Int?, bottom: Int?, scaled: Boolean) = setPaddingsScaled(view, start, top, end, bottom, scaled)

    fun applyPaddings(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null, scale: Double) =
        layoutPaddings(view, left?.let { sizePx(it, scale) }, top?.let { sizePx(it, scale) }, right?.let { sizePx(it, scale) }, bottom?.let { sizePx(it, scale) })

    fun setScaledPaddingEdges(view: View?, padding: Int, scale: Double) = applyPaddings(view, padding, padding, padding, padding, scale)

    /**
     * Only paddingStart is compared when deciding whether to write all four sides.
     */
    fun applyLayoutPadding(view: View?, padding: Int, forceApply: Boolean = false) {
        val px = sizePx(padding)
        if (view != null && (forceApply || view.paddingStart != px)) {
            layoutPaddings(view, px, px, px, px)
        }
    }

    fun applyScrollPadding(view: View?, top: Int? = null, bottom: Int? = null) = layoutPaddings(view, top = top?.let { sizePx(it) }, bottom = bottom?.let { sizePx(it) })

    /**
     * horizontal goes to start and end, vertical to top and bottom, all scaled.
     */
    fun applyTextPadding(view: View?, horizontal: Int, vertical: Int) = setPaddingsScaled(view, horizontal, vertical, horizontal, vertical, true)

    fun setPadding(view: View?, horizontal: Int, vertical: Int, scale: Boolean = true) = setPaddingsScaled(view, horizontal, vertical, horizontal, vertical, scale)

    /** The symbol list keeps the resource's height padding above and below. */
    fun applySymbolKeyListLayout(view: View?, heightPaddingRes: Int) = layoutPaddings(view, top = keyWidthFor(heightPaddingRes), bottom = keyWidthFor(heightPaddingRes))

    /**
     * The factor is ratio, else the custom phrase key scale, else the key scale when scaled, else
     * 1.0. The height is always set; the width only when given.
     */
    fun setHeightScaled(view: View?, height: Int, width: Int? = null, scaled: Boolean = true, isCustomPhrase: Boolean = false, ratio: Double? = null) {
        val factor = ratio ?: if (isCustomPhrase) customPhraseScale() else if (scaled) computeScale() else 1.0
        layoutSize(view, width?.let { sizePx(it, factor) }, sizePx(height, factor))
    }

    fun setHeight(view: View?, height: Int, scale: Boolean = true) = layoutSize(view, null, sizePx(height, scale))

    /**
     * The width goes through sizePx, scaled; the height is kept.
     */
    fun setWidth(view: View?, width: Int) = layoutSize(view, sizePx(width), null)

    /**
     * A dimension resource's size on screen becomes the width, without the key scale.
     */
    fun applyWidth(view: View?, widthResId: Int) = layoutSize(view, keyWidthFor(widthResId), null)

    fun setLayoutSizeScaled(view: View?, width: Int, height: Int, scaled: Boolean) = setLayoutSize(view, width, height, scaled)

    /**
     * Sets both width and height, each through sizePx with scaled.
     */
    fun setViewWidthDp(view: View?, width: Int?, height: Int?, scaled: Boolean) =
        layoutSize(view, width?.let { sizePx(it, scaled) }, height?.let { sizePx(it, scaled) })

    /**
     * Forwards to setViewWidthDp; here height comes before width in the arguments.
     */
    fun setViewHeightDp(view: View?, height: Int?, width: Int?, scaled: Boolean) = setViewWidthDp(view, width, height, scaled)

    fun setViewSizeDp(view: View?, width: Int?, height: Int?, scaled: Boolean) = setViewWidthDp(view, width, height, scaled)

    /**
     * Both sides come from dimension resources at their size on this screen, without the key
     * scale.
     */
    fun setSizeByDimen(view: View?, widthResId: Int, heightResId: Int) = layoutSize(view, keyWidthFor(widthResId), keyWidthFor(heightResId))

    /**
     * The same resource for height and width, times scale.
     */
    fun setScaledIconSize(view: View?, sizeResId: Int, scale: Double) = setViewSize(view, sizeResId, sizeResId, scale)

    fun setScaledHeight(view: View?, height: Int, scale: Double) = setViewSize(view, height, null, scale)

    fun resizeView(view: View?, height: Int, scale: Double) = setScaledHeight(view, height, scale)

    /**
     * The height resource comes first.
     */
    fun resizeViewByDimen(view: View?, heightResId: Int, widthResId: Int, scale: Double) = setViewSize(view, heightResId, widthResId, scale)

    /** The picture's width and height in design px, times the scale. */
    fun setScaledPadding(view: View?, width: Int, height: Int, scale: Double) = setViewSize(view, height, width, scale)

    /** Sizes in px from dimension resources, height first: setPaddingScaledNullable(view, height, width, scale). */
    fun setPaddingScaledNullable(view: View?, topPaddingDimenId: Int? = null, paddingVerticalResId: Int? = null, scale: Double, startPaddingDimenId: Int? = null) {
        // The width takes the start resource when given, else the vertical one. The height comes
        // from the top resource. Each is keyWidthFor × scale, truncated.
        val width = startPaddingDimenId ?: paddingVerticalResId
        layoutSize(view, width?.let { (keyWidthFor(it) * scale).toInt() }, topPaddingDimenId?.let { (keyWidthFor(it) * scale).toInt() })
    }

    /** A minimum height and width and a maximum height and width in design px; a null one is kept. */
    fun setConstraintsScaled(view: View?, minHeight: Int?, minWidth: Int?, maxHeight: Int?, maxWidth: Int?, scaled: Boolean) {
        view ?: return
        // Minimums apply to any view. Maximums below apply only to a TextView, since a plain View
        // has none.
        minHeight?.let { view.minimumHeight = sizePx(it, scaled) }
        minWidth?.let { view.minimumWidth = sizePx(it, scaled) }
        (view as? TextView)?.let { text ->
            maxHeight?.let { text.maxHeight = sizePx(it, scaled) }
            maxWidth?.let { text.maxWidth = sizePx(it, scaled) }
        }
    }

    /**
     * Line spacing is an extra amount in px with multiplier 1. Line height needs API 28, where
     * TextView.setLineHeight was added, and is skipped below that.
     */
    fun setLineHeight(view: TextView?, lineSpacing: Int?, lineHeight: Int?, scaled: Boolean) {
        view ?: return
        lineSpacing?.let { view.setLineSpacing(sizePx(it, scaled).toFloat(), 1f) }
        if (lineHeight != null && android.os.Build.VERSION.SDK_INT >= 28) {
            view.lineHeight = sizePx(lineHeight, scaled)
        }
    }

    fun setTextStrokeWidth(paint: Paint?, strokeWidth: Float) = setStrokeStyle(paint, strokeWidth)

    // Sizes read as dimension resources or from the screen.
    fun dimenPixels(resId: Int): Int = getDimenPx(resId)

    fun dimenToPx(resId: Int): Int = getDimenPx(resId)

    fun dimensionPx(resId: Int): Int = getDimenPx(resId)

    fun getDimen(resId: Int): Int = getDimenPx(resId)

    /**
     * A resource id gets the key scale; a plain value counts as scaled design px (sizePx).
     */
    fun getScaledDimen(resId: Int): Int = sizePx(resId)

    fun getBaseValue(resId: Int): Int = keyWidthFor(resId)

    /** A dimension resource on this screen, in px. */
    fun sizeFor(resId: Int): Int = keyWidthFor(resId)

    /**
     * The screen width from CandidateSettings; the four members below return it under other names.
     */
    fun getItemWidth(): Int = getScreenWidth()

    fun screenWidth(): Int = getScreenWidth()

    fun displayNameCache(): Int = getScreenWidth()

    fun getScreenDisplayWidth(): Int = getScreenWidth()

    fun getScreenDisplayHeight(): Int = getScreenHeight()

    fun getKeyboardViewHeight(context: Context?): Int = getScreenHeight(context)

    fun getAvailableWidth(): Int = getKeyboardWidth()

    fun getDefaultPadding(): Int = CandidateSettings.getDefaultPadding()

    /**
     * The keyboard width for the type from CandidateSettings, as is getGapFor.
     */
    fun getCachedGap(keyboardType: KeyboardType?): Int = getKeyboardWidth(keyboardType)

    fun getGapFor(keyboardType: KeyboardType?): Int = getKeyboardWidth(keyboardType)

    /**
     * The width that CandidateSettings gives for the keyboard type; verticalGap gives the height.
     */
    fun horizontalGap(keyboardType: KeyboardType?): Int = CandidateSettings.getWidthByKeyboard(keyboardType)

    fun verticalGap(keyboardType: KeyboardType?): Int = CandidateSettings.getHeightByKeyboard(keyboardType)

    fun getKeyboardHeightFor(keyboardType: KeyboardType?): Int = getKeyboardHeight(keyboardType)

    val keyboardHeight: Int
        @JvmName("keyboardHeightValue") get() = getKeyboardHeight()

    /**
     * The keyboard's default padding, before the user adjusts it: a stored padding that differs
     * from it is a custom one (the adjust views' checks).
     */
    fun alternativeWordMaxWidth(): ImeLocalExtendKeyboardPadding = ImeSettingUtil.createKeyboardPadding()

    /** The height of the keyboard area now, in px. */
    fun layoutHeight(): Int = currentKeyboardPadding().height

    fun getPadding(): ImeLocalExtendKeyboardPadding = currentKeyboardPadding()

    fun getLayoutInfo(): ImeLocalExtendKeyboardPadding = currentKeyboardPadding()

    val scaledRatio: Double
        @JvmName("scaledRatioValue") get() = getScaledRatio()

    /** The toolbar line above the keys, in px. */
    fun keyMarginStartRule(): Double = getScaledRatio() * KeyboardPaddingManager.KeyboardLayoutMetrics.getExtraHeight(null)

    fun getAlternativeWordMaxWidth(): Int = CandidateSettings.getAlternativeWordMaxWidth()

    fun fitTextSize(text: String, width: Int, maxSize: Float, minSize: Float): Float = CandidateSettings.fitTextSize(text, width, maxSize, minSize)

    // Scales: the floating or landscape ones follow the keys; the docked ones also shrink with the
    // keyboard height the user set.
    fun computeFixedScale(keyboardType: KeyboardType? = null): Double = getKeyScale(keyboardType) * keyboardHeightScale()

    /**
     * This and the three aliases below return the key scale times keyboardHeightScale: 0.81 × 0.9
     * gives 0.729.
     */
    fun getSizeForKeyboard(keyboardType: KeyboardType?): Double = computeFixedScale(keyboardType)

    fun getPortraitScale(keyboardType: KeyboardType?): Double = computeFixedScale(keyboardType)

    fun getUiScale(keyboardType: KeyboardType?): Double = computeFixedScale(keyboardType)

    fun keyScale(keyboardType: KeyboardType?): Double = computeFixedScale(keyboardType)

    /**
     * Key scale times the user's text scale, without the keyboard height scale.
     */
    fun getBaseTextSize(keyboardType: KeyboardType?): Double = getKeyScale(keyboardType) * AppConfig.getTextScale()

    fun getScaleForKeyboard(keyboardType: KeyboardType?): Double = computeScale(keyboardType)

    fun getLandscapeScale(keyboardType: KeyboardType?): Double = computeScale(keyboardType)

    /**
     * A null type reads the PC layout's ratio.
     */
    fun getKeyboardWidthRatio(keyboardType: KeyboardType?): Double = widthScaleCache.get(keyboardType ?: KeyboardType.PC)

    /**
     * Declared below its first use in the source, but built during object initialization, before
     * any call can reach it.
     */
    private val widthScaleCache = WidthScaleCache()

    fun calcScale(first: Int, second: Int, keyboardType: KeyboardType): Double = CandidateSettings.getRatioByType(first, second, keyboardType, false)

    fun getMappedIndex(first: Int, second: Int, keyboardType: KeyboardType): Double = calcScale(first, second, keyboardType)

    fun getRatioByKeyboard(value: Int, keyboardType: KeyboardType?): Double = CandidateSettings.getHeightByRatio(value, false, keyboardType)

    // Backgrounds and drawables.
    fun setRoundedBackground(view: View?, colorResId: Int, cornerRadius: Int, scaled: Boolean = true) = setBackgroundRadius(view, colorResId, cornerRadius, scaled)

    /**
     * The radius is in dp, not scaled.
     */
    fun applyBackgroundColor(view: View?, colorResId: Int, cornerRadius: Int) = setBackgroundRadius(view, colorResId, cornerRadius, false)

    fun setBackgroundColorWithAlpha(view: View?, colorResId: Int, alpha: Int, keepCorners: Boolean) {
        view?.let { DpUtil.setBackgroundColor(it, colorResId, alpha, keepCorners) }
    }

    /** Fills the background with the theme color of the attribute; a rounded one keeps its corners. */
    fun applyBackground(view: View?, color: Int, scale: Boolean) {
        view ?: return
        val rounded = view.background as? GradientDrawable
        // A GradientDrawable is recoloured in place. Without one, a new square background with
        // radius 0 is built.
        if (rounded != null) rounded.setColor(getCurrentThemeColor(color)) else view.background = buildDrawable(view, color, 0, scale)
    }

    /** A 1 px border in the theme color of the attribute around a rounded background. */
    fun applyBorder(view: View?, borderColor: Int) {
        (view?.background as? GradientDrawable)?.setStroke(1, getCurrentThemeColor(borderColor))
    }

    fun applyViewStyle(view: View?, radius: Int) {
        view?.let { DpUtil.setCornerRadius(it, radius, true) }
    }

    /**
     * Radii in px as given, clockwise from the top left; the color is a theme attribute.
     */
    fun setBackgroundDrawable(view: View?, colorResId: Int, leftTop: Int, rightTop: Int, rightBottom: Int, leftBottom: Int) {
        view?.background = getBackground(view, getCurrentThemeColor(colorResId), leftTop, rightTop, rightBottom, leftBottom)
    }

    fun setRoundedOutline(view: View?, radius: Float) = CandidateSettings.setRoundedOutline(view, radius)

    /**
     * The three colors are color resources, resolved to values first. A failed build gives an
     * empty GradientDrawable, never null.
     */
    fun getSelectorBackgroundScaled(context: Context, radius: Int, normalColor: Int, pressedColor: Int, selectedColor: Int, scaled: Boolean): Drawable =
        getRoundBackgroundBySelector(
            context, radius, DpUtil.getColor(context, normalColor), DpUtil.getColor(context, pressedColor), DpUtil.getColor(context, selectedColor), scaled
        ) ?: GradientDrawable()

    /**
     * Both this and loadDrawable go through getDrawableByCache, so an id of zero or below is
     * reported and gives null.
     */
    fun getDrawable(resId: Int): Drawable? = getDrawableByCache(resId)

    fun loadDrawable(resId: Int): Drawable? = getDrawableByCache(resId)

    /**
     * Not clearable: refreshKeyboardLayout keeps its drawables, and only clearSwitchDrawableCache
     * drops them.
     */
    private val switchDrawableCache = SwitchDrawableCache()

    fun getSwitchDrawable(switchDrawableInfo: SwitchDrawableInfo): Drawable = switchDrawableCache.get(switchDrawableInfo)

    /** Drops the switch key drawables, so they are drawn again (clear() leaves them). */
    fun clearSwitchDrawableCache() = switchDrawableCache.forceClear()

    fun captureBitmap(view: View): Bitmap = getBitmapFromView(view)

    /** The text with its smileys drawn; the callback gets the text again once their pictures are loaded. */
    fun buildEmojiSpannable(text: CharSequence, textSize: Int, callback: EmojiResultCallback?): CharSequence =
        SmileySpanHelper.getInstance().createSpannable(AppContext2.getContext(), text, callback)

    fun formatText(text: CharSequence, textSize: Int): CharSequence = buildEmojiSpannable(text, textSize, null)

    // Dark mode and skins.
    fun isDark(): Boolean = isDarkMode()

    /**
     * The dark mode flow set by updateDarkMode, like isDark and isDarkModeEnabled.
     */
    fun isDarkModeEnabled(): Boolean = isDarkMode()

    fun isDarkSkin(): Boolean = isSkinDarkMode(false)

    fun isSkinDark(): Boolean = isSkinDarkMode(false)

    fun isSkinEnabled(fromSystem: Boolean = false): Boolean = isSkinDarkMode(fromSystem)

    /**
     * System night mode from the system resources, not the skin.
     */
    fun isSystemNightMode(): Boolean = isSystemDarkMode()

    fun setNightMode(darkMode: Boolean) = updateDarkMode(darkMode, "setNightMode")

    /** A color theme attribute resolved in the current theme. */
    fun getHeightForCandidate(colorResId: Int): Int = getCurrentThemeColor(colorResId)

    fun isFoldLayout(): Boolean = isFoldDeviceAndFoldState()

    // The keyboard's layout steps.
    fun updateKeyboardArea() = initOrientation(getCurrentOrientation())

    /**
     * Forces a fresh screen width. reLayout resets the size mode, and notifyChange calls the
     * listeners.
     */
    fun calculateKeyboardArea(context: Context, reLayout: Boolean, notifyChange: Boolean) =
        refreshKeyboardLayout(context, resetLayout = reLayout, forceRefresh = true, notify = notifyChange)

    /**
     * Forces a fresh screen width and notifies listeners without resetting the size mode.
     */
    fun requestLayoutUpdate() = refreshKeyboardLayout(AppContext2.getContext(), resetLayout = false, forceRefresh = true)

    fun resetKeyboardSize() = CandidateSettings.resetKeyboardPadding(true)

    fun resetPaddingAfterClose() = refreshKeyboardPadding()

    fun exchangePaddingLeftRight() = CandidateSettings.exchangePaddingLeftRight()

    fun addMigrationPaddingLog(result: Boolean) = CandidateSettings.addMigrationPaddingLog(result)

    /** Opens the keyboard size adjusting, the split one when split is false. */
    fun applyAdjustConfig(split: Boolean) {
        // Posted to the input container, so the adjust view opens on a later pass of the main
        // loop, after the current work finishes.
        ImeKeyboardSwitch.inputContainerOrEmpty().post {
            ImeAdjustViewMgr.showAdjustView(ImeKeyboardSwitch.inputContainerOrEmpty(), if (split) 1 else 0)
        }
    }

    /**
     * Children from index 1 get a start margin of spacing, through DpUtil.dpScaled. The first
     * child keeps its own, so the spacing falls between items.
     */
    fun applyIndexContainerLayout(view: ViewGroup?, spacing: Int) {
        view ?: return
        for (i in 1 until view.childCount) {
            layoutMargins(view.getChildAt(i), start = DpUtil.dpScaled(spacing))
        }
    }

    // The editor.
    fun getEditorInfoFlags(context: Context?, candidateMode: Int): Pair<Triple<String, String, Boolean>, Int> =
        CandidateSettings.getNewlineKeyInfo(context, candidateMode)

    /** Whether the candidate bar shows its tips now. */
    fun isTipsEnabled(): Boolean = ImeCandidateTipsToastMgr.isShowing()

    /** A search box gets recommendations whatever its text. */
    fun isAlwaysRecommend(): Boolean = CandidateSettings.getKeyboardImeAction() == EditorInfo.IME_ACTION_SEARCH
    //endregion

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

// resolveConfirmLabel calls these members by the names below; each forwards to the member that does the work.
private fun ImeKeyboardSwitch.isHandWriteLayout(): Boolean = isHandWriteKeyboard(currentKeyboardValue())
private fun ImeKeyboardSwitch.isShowingKeyboard(keyboard: KeyboardType): Boolean = isCurrentKeyboard(keyboard)
private fun HandWriteFindWordManager.isActive(): Boolean = isFindWordActive()
/**
 * Pending input is asked of WxEngineMgr, not of ImePendingInputMgr itself.
 */
private fun ImePendingInputMgr.hasPendingInput(): Boolean = WxEngineMgr.hasPendingInput()

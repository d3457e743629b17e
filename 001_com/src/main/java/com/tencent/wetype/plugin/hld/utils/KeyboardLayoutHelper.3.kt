package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cacheholder.CacheHolder
import cacheitem.CacheItem
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.adjust.ImeAdjustViewMgr
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.alternativet9.WordsPanelHolder
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawView
import com.tencent.wetype.plugin.hld.coroutine.CrashReportHelper
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import dimen.ImeDimens
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.min

/**
 * 键盘布局辅助工具
 */
@SuppressLint("StaticFieldLeak")
object KeyboardLayoutHelper : EmptyImeEventListener(), TagProvider {

    /**
     * Contract for turning an integer value into a padding as a Double for a given keyboard type,
     * with a flag that selects the scaled variant; the keyboardProvider field holds an instance.
     */
    private interface GapScaleProvider {
        fun calculatePadding(value: Int, scaled: Boolean, keyboardType: KeyboardType): Double
    }

    /**
     * Callback that notifyListeners invokes with one size value, computed once per notification
     * and handed to every registered listener.
     */
    interface ChangeListener {
        fun onSizeChanged(size: Int)
    }

    /**
     * Reads the display width and height in pixels from the system resources on every call, so the
     * pair reflects the current metrics rather than a stored copy; isEnabled returns true
     * unconditionally.
     */
    private class ScreenSizeCache : ConditionalRunner() {
        override fun getScreenSize(): Pair<Int, Int> {
            val metrics = AppContext2.getSystemResources().displayMetrics
            return Pair(metrics.widthPixels, metrics.heightPixels)
        }

        override fun isEnabled(): Boolean {
            return true
        }
    }

    /**
     * A floating keyboard always gets 1.0. Otherwise tablet or fold layouts shrink to 0.81 and
     * everything else stays at 1.0. For example, a 100 px key on a non-floating tablet becomes 81
     * px when multiplied by this factor.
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
        // One TextView is created lazily, with the context from AppContext2, and reused for every
        // measurement so no view is allocated per call.
        if (cachedTextView == null) {
            cachedTextView = TextView(AppContext2.getContext())
        }
        var measureTextWidth = 0.0f
        cachedTextView?.apply {
            // The size is applied in raw pixels (COMPLEX_UNIT_PX), so callers must pass an already
            // converted pixel size, not sp or dp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            try {
                // If measuring throws, the failure is only logged and the method returns 0.0.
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
        // isTabletLayout already excludes the fold state, so at most one of the two branches is
        // true for a given configuration.
        return isTabletLayout() || isFoldState()
    }

    /***
     * 是否为Tablet布局
     * @return Boolean
     */
    fun isTabletLayout(): Boolean {
        // The test switch can force the pad layout on a non-pad device, but the fold state always
        // overrides both and yields false.
        return (WindowUtils.isPad() || ImeSwitchConfig.isTestForPadDevice()) && !isFoldState()
    }

    /**
     * Per-type value from keyGapProvider; getKeyPadding, getColumnGap and getKeyWidth below follow
     * the same pattern, each delegating to its own KeyboardIntProvider.
     */
    fun getKeyGap(keyboardType: KeyboardType): Int {
        return keyGapProvider.getKeyValue(keyboardType)
    }

    fun getKeyPadding(keyboardType: KeyboardType): Int {
        return keyPaddingProvider.getKeyValue(keyboardType)
    }

    fun getColumnGap(keyboardType: KeyboardType): Int {
        return columnGapRule.getKeyValue(keyboardType)
    }

    /**
     * Backed by rowHeightRule, so this returns whatever that provider yields for the type.
     */
    fun getKeyWidth(keyboardType: KeyboardType): Int {
        return rowHeightRule.getKeyValue(keyboardType)
    }

    /**
     * Inclusive threshold: 4 gives false, 5 and above give true.
     */
    fun isManyItems(count: Int): Boolean {
        return count >= 5
    }

    /**
     * Each given id is resolved to pixels through getColorValue, optionally multiplied by
     * computeScale and truncated. For example, 40 px at a 0.81 scale becomes 32. A null argument
     * leaves that axis untouched, and a null view makes the call a no-op.
     */
    fun setMinSize(view: View?, minHeight: Int? = null, minWidth: Int? = null, ifScale: Boolean) {
        view?.also {
            minHeight?.let {
                val mHeight = getColorValue(it)
                val temp = if (ifScale) (mHeight * computeScale()).toInt() else mHeight
                // TextView keeps its own minHeight and minWidth besides the View minimum, so both
                // are set. Setting only the View minimum would leave the text-based limit in
                // force.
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

    /**
     * Height goes through the vertical pixel conversion and width through the general one. Either
     * value is then optionally scaled by computeScale and truncated.
     */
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

    /**
     * Each non-null key is mapped through keyWidthFor and multiplied by keyScale. A null key falls
     * back to the view's current padding on that side. All four sides then go to
     * setPaddingScaledDirect together with keyScale.
     */
    fun setPaddingScaled(view: View?, padLeftKey: Int? = null, padRightKey: Int? = null, padTopKey: Int? = null, padBottomKey: Int? = null, keyScale: Double) {
        view?.also {
            val padLeft: Int = padLeftKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingLeft
            val padRight: Int = padRightKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingRight
            val padTop: Int = padTopKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingTop
            val padBottom: Int = padBottomKey?.let { (keyWidthFor(it) * keyScale).toInt() } ?: it.paddingBottom
            setPaddingScaledDirect(it, padLeft, padRight, padTop, padBottom, keyScale)
        }
    }

    /**
     * Every non-null value is multiplied by keyScale and truncated, for example 10 at 0.81 becomes
     * 8. A null side keeps the view's current padding unchanged.
     */
    fun setPaddingScaledDirect(view: View?, padLeft: Int? = null, padRight: Int? = null, padTop: Int? = null, padBottom: Int? = null, keyScale: Double) {
        view?.also {
            val mPaddingLeft: Int = padLeft?.let { (it * keyScale).toInt() } ?: view.paddingLeft
            val mPaddingRight: Int = padRight?.let { (it * keyScale).toInt() } ?: view.paddingRight
            val mPaddingTop: Int = padTop?.let { (it * keyScale).toInt() } ?: view.paddingTop
            val mPaddingBottom: Int = padBottom?.let { (it * keyScale).toInt() } ?: view.paddingBottom
            // The arguments arrive as left, right, top, bottom, but View.setPadding expects left,
            // top, right, bottom, hence the reordering here.
            view.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom)
        }
    }

    /**
     * Horizontal sides use getScreenHeight2 when scaling and getDimenByPixels otherwise. Vertical
     * sides use computeHeight or getVerticalDimenByPixels. A null side keeps the current padding.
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
        // The ids are resolved to pixels through getColorValue first, and those pixel values then
        // pass through setPaddingCompat's conversions. With a null view the values are still
        // resolved, but nothing is applied.
        val mPaddingLeft: Int? = padLeft?.let { getColorValue(it) }
        val mPaddingRight: Int? = padRight?.let { getColorValue(it) }
        val mPaddingTop: Int? = padTop?.let { getColorValue(it) }
        val mPaddingBottom: Int? = padBottom?.let { getColorValue(it) }
        setPaddingCompat(view, mPaddingLeft, mPaddingRight, mPaddingTop, mPaddingBottom, ifScale)
    }

    /**
     * Uses the same horizontal and vertical conversions as setPaddingCompat, but applies the
     * result as margins of a SelfDrawView. Null sides are passed on as null, and the conversions
     * run even when the view is null.
     */
    fun applySelfViewPadding(view: SelfDrawView?, leftRes: Int? = null, rightRes: Int? = null, topRes: Int? = null, bottomRes: Int? = null, ifScale: Boolean) {
        val left = leftRes?.let { if (ifScale) DimenUtils.getScreenHeight2(it) else DimenUtils.getDimenByPixels(it) }
        val right = rightRes?.let { if (ifScale) DimenUtils.getScreenHeight2(it) else DimenUtils.getDimenByPixels(it) }
        val top = topRes?.let { if (ifScale) DimenUtils.computeHeight(it) else DimenUtils.getVerticalDimenByPixels(it) }
        val bottom = bottomRes?.let { if (ifScale) DimenUtils.computeHeight(it) else DimenUtils.getVerticalDimenByPixels(it) }
        view?.setMargins(left, top, right, bottom)
    }

    /**
     * Splits the cached input type into class and variation with the platform masks. For example,
     * TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD gives class TEXT and a matching variation, so
     * the result is true. An input type that was never cached is read as 0.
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
                // The warning fires only when no input type was cached. A known type of another
                // class, such as phone, returns false without logging.
                if (getInputType() == null) {
                    Logger2.warn(TAG,"updateInputType must call before")
                }
                false
            }
        }
    }

    fun isNumberType(): Boolean {
        // Only the low twelve bits are compared, so flags above 0xfff do not affect the result.
        // Any extra bit inside the mask breaks the exact match with 1 or 64.
        val type = (getInputType() ?: 0) and 0xfff
        return type == 1 || type == 64
    }

    fun isEmailType(): Boolean {
        // Same low-twelve-bit mask as isNumberType, with an exact match against 17.
        return ((getInputType() ?: 0) and 0xfff) == 17
    }

    fun getInputType(): Int? {
        // Null until an input type has been cached. Every caller in this object treats null as 0.
        return cachedDimen
    }

    /**
     * isCompactMode picks the compact or regular provider on each call, so a mode change takes
     * effect immediately. getDimenPixelsAlt below switches between its own pair the same way.
     */
    fun getDimenPixels(context: Context, id: Int): Int {
        return if (isCompactMode()) {
            cardButtonDimValuesCompact.getDimen(context, id)
        } else {
            cardButtonDimValues.getDimen(context, id)
        }
    }

    fun getDimenPixelsAlt(context: Context, id: Int): Int {
        return if (isCompactMode()) {
            getDimenByPixelsAltCompact.getDimen(context, id)
        } else {
            getDimenByPixelsAlt.getDimen(context, id)
        }
    }

    fun getPercent5ScreenWidth(): Int {
        // Computed once and cached, with 0 meaning "not yet computed". A floating keyboard uses
        // the screen height instead of the width. For example, a width of 1080 gives 54. A result
        // that truncates to 0 is recomputed on every call.
        if (cachedDensity != 0) {
            return cachedDensity
        }
        val metrics = AppContext2.getContext().resources.displayMetrics
        val value = if (isFloating()) metrics.heightPixels else metrics.widthPixels
        cachedDensity = (value * 0.05).toInt()
        LogHelper.warnTag(TAG, "getPercent5ScreenWidth $cachedDensity")
        return cachedDensity

    }

    fun getPercent20ScreenWidth(): Int {
        // Same caching and floating rule as getPercent5ScreenWidth, at 20 percent. For example, a
        // width of 1080 gives 216.
        if (cachedHeight != 0) {
            return cachedHeight
        }
        val metrics = AppContext2.getContext().resources.displayMetrics
        val value = if (isFloating()) metrics.heightPixels else metrics.widthPixels
        cachedHeight = (value * 0.2).toInt()
        LogHelper.warnTag(TAG, "getPercent20ScreenWidth $cachedHeight")
        return cachedHeight
    }

    fun getMoveMinYDistance(): Int {
        // Cached after the first call, with 0 as "not computed". The vertically converted minimum
        // move distance is multiplied by 1.5 and truncated, so 20 px becomes 30.
        if (cachedKeyboardWidth != 0) {
            return cachedKeyboardWidth
        }
        cachedKeyboardWidth = (DimenUtils.getVerticalDimenByPixels(ImeDimens.getMoveMinDistance()) * 1.5).toInt()
        LogHelper.warnTag(TAG, "getMoveMinYDistance $cachedKeyboardWidth")
        return cachedKeyboardWidth
    }

    /**
     * getIdentifier searches the app's own package and returns 0 when no resource with that name
     * and type exists.
     */
    fun getAttrId(attrName: String, context: Context): Int = getResourceId(attrName, "attr", context)

    fun getResourceId(name: String, defType: String, context: Context): Int = context.resources.getIdentifier(name, defType, context.packageName)

    /**
     * The candidate state flags are checked in a fixed priority order: 0x100, 0x400, 0x800, then
     * 0x1000. The first set flag decides which panel's value is returned. If none is set, the
     * result is 0.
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
            return ImeCustomEmojiMgr.panelHeight
        }
        return if (modifierFlags.hasFlag0x1000(candidateType)) {
            ImeCloudRequestAiMgr.getMaxLength()
        } else {
            0
        }
    }

    /**
     * A null index is passed straight to mappedIndexMapper.
     */
    fun keyWidthFor(index: Int?): Int = mappedIndexMapper.mapIndex(index)

    /**
     * While the compact-mode flow is true the cached value wins; otherwise the raw state is
     * returned.
     */
    fun selectByFlag(rawState: Int, cachedValue: Int): Int =
        if (visible.value) cachedValue else rawState

    fun getSizeForState(state: Boolean): Pair<Int, Int> =
        getSelectorBackgroundScaled.pairFor(state)

    /**
     * Null input and any unrecognised form return 0. A leading "#" is dropped and the rest parsed
     * as hex. Color and attribute references are resolved through the compact or regular lookup,
     * depending on isCompactMode.
     */
    fun resolveColorString(context: Context, dimStr: String?, from: String): Int {
        if (dimStr == null) {
            return 0
        }
        if (dimStr.startsWith("#")) {
            return parseHexColor(StringUtils.drop(dimStr, 1).toString()).toInt()
        }
        if (dimStr.startsWith("@color/") || dimStr.startsWith("@attr/") || dimStr.startsWith("?attr/")) {
            return if (isCompactMode()) buttonDimProviderAlt.lookupIndex(dimStr) else buttonDimProvider.lookupIndex(dimStr)
        }
        return 0
    }

    /**
     * Positive ids go to the drawable cache. Any other id is reported through CrashReportHelper
     * and yields null. Throwing and catching the exception gives the report a stack trace from
     * this call site.
     */
    fun getDrawableByCache(commonResId: Int): Drawable? = if (commonResId > 0) {
        contentHeightCache.get(commonResId)
    } else try {
        throw RuntimeException("getCommonDrawableByCache, but resId is illegal:$commonResId\"")
    } catch (th: Throwable) {
        // An illegal id is reported, not thrown
        val thread = Thread.currentThread()
        // A failure while building the extra info is swallowed, and the report is sent with an
        // empty string instead.
        val extraInfo = runCatching { CrashReportHelper.buildCrashExtraInfo() }.getOrNull()
        CrashReportHelper.reportCrash(thread, th, extraInfo ?: "", ByteArray(0), true)
        null
    }

    fun getOrientation(): Int {
        return getCurrentValue()
    }

    /**
     * True only when getCurrentValue, the same value getOrientation returns, equals 2.
     */
    fun isLandscape2(): Boolean {
        return getCurrentValue() == 2
    }

    fun isFloating(): Boolean {
        // True only for the LARGE layout state. Several size helpers above switch from width to
        // height on this.
        return getLayoutState() == KeyboardSizeMode.LARGE
    }

    /**
     * && binds tighter than ||, so this reads: floating AND ((split mode enabled AND number-like
     * keyboard) OR alternate keyboard).
     */
    fun shouldUseSplitLayout(keyboardType: KeyboardType): Boolean {
        return isFloating() &&
                (ImeSwitchConfig.isEnableSplitKeyboardMode() && isNumberLikeKeyboard(keyboardType) || isAlternateKeyboard(keyboardType))
    }

    fun getBitmapFromView(v: View): Bitmap {
        // Uses the view's current size, so the view must already be laid out. Bitmap.createBitmap
        // throws when the width or height is 0.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(false)
        val canvas = Canvas(bitmap)
        // -1 fills the bitmap with opaque white first, so transparent parts of the view are drawn
        // over a defined background in the alpha-less bitmap.
        canvas.drawColor(-1)
        v.draw(canvas)
        return bitmap
    }

    fun getDensityScale(): Double {
        return computeKeyboardHeight.get()
    }

    fun getWidthFlow(): StateFlow<Int> {
        // Exposed as a read-only StateFlow, so only this object can change the value.
        return candidateCount
    }

    fun getViewCache(): CacheHolder<CacheItem> = cacheHolder

    fun getCompactModeFlow(): StateFlow<Boolean> = visible

    /**
     * Runs in a fixed order: config first, then the callback proxy, then the input-view flag
     * before the engine reset. The cached items are cleared before WxEngineMgr.reset. isLit is
     * passed only to updateConfig.
     */
    fun reset(context: Context, ifInitInputView: Boolean, needInitHardware: Boolean, isLit: Boolean, needScreenHeight: Boolean) {
        Logger2.info(TAG, "reset ifInitInputView:$ifInitInputView")
        updateConfig(context, isLit)
        WxHldService.callbackProxy?.reset()
        WxEngineMgr.setInitInputView(ifInitInputView)
        CacheItem.clear(cacheHolder)
        CustomPhraseSwitch.clearEditViews(false)
        WxEngineMgr.reset(context, ifInitInputView, needScreenHeight)
        // The current hardware-keyboard state is reapplied on every reset, whichever way it
        // points. The adjust reset below runs only when needInitHardware is true.
        if (HardwareKeyboardManager.isHardwareKeyboardOn()) {
            HardwareKeyboardManager.onHardwareKeyboardOn(AppContext2.getContext())
        } else {
            HardwareKeyboardManager.onHardwareKeyboardOff()
        }
        if (needInitHardware) {
            ImeAdjustViewMgr.resetAdjust(context)
        }
        WordsPanelHolder.reset()
    }

    override val TAG: String get() {
        return TAG
    }

    private lateinit var TAG: String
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
     * Holds the getMoveMinYDistance result, with 0 meaning not yet computed.
     */
    private var cachedKeyboardWidth: Int = 0
    /**
     * Holds the getPercent20ScreenWidth result, with 0 meaning not yet computed.
     */
    private var cachedHeight: Int = 0
    /**
     * Holds the getPercent5ScreenWidth result, with 0 meaning not yet computed.
     */
    private var cachedDensity: Int = 0
    /**
     * The cached input type returned by getInputType; null until set.
     */
    private var cachedDimen: Int? = null
    private lateinit var keyboardProvider: GapScaleProvider
    private lateinit var computeKeyboardHeight: DoubleProvider
    private lateinit var contentHeightCache: DrawableProvider
    private lateinit var buttonDimProvider: ColorStringProvider
    private lateinit var buttonDimProviderAlt: ColorStringProvider
    private lateinit var getSelectorBackgroundScaled: PairProvider
    /**
     * The reusable measuring view behind measureTextWidth, created on first use.
     */
    private var cachedTextView: TextView? = null
    private lateinit var bottomInsetCalculator: KeyboardIntProvider
    private lateinit var keyMarginBottomRule: KeyboardIntProvider
    private lateinit var keyCountRule: KeyboardIntProvider
    private lateinit var cornerRadiusRule: KeyboardIntProvider
    private lateinit var strokeWidthRule: KeyboardIntProvider
    private lateinit var maxWidthCache: KeyboardIntProvider
    private lateinit var keyPaddingProvider: KeyboardIntProvider
    private lateinit var rowHeightRule: KeyboardIntProvider
    private lateinit var defaultHeightCache: KeyboardIntProvider
    private lateinit var keyHorizontalMarginRule: KeyboardIntProvider
    private lateinit var columnGapRule: KeyboardIntProvider
    private lateinit var keyVerticalMarginRule: KeyboardIntProvider
    private lateinit var keyGapProvider: KeyboardIntProvider
    private lateinit var keyModelCache: ValueGetter
    private lateinit var mappedIndexMapper: IndexMapper
    private lateinit var mappedIndexMapperAlt: IndexMapper
    /**
     * The listeners notified by notifyListeners. Being a set, the same listener registered twice
     * is called only once.
     */
    private lateinit var listeners: HashSet<ChangeListener>

    fun keyboardHeightScale(): Double {
        // Takes the smaller of the two ratios for the current keyboard type and clamps it to the
        // range 0.5 to 1.0. For example, 0.9 and 0.4 give min 0.4, which is raised to 0.5.
        val d = min(
            getRatioByKeyboard(0, KeyboardType.fromValue(WxEngineMgr.getCurrentKeyboardType())),
            getHeightByRatio(0, false, KeyboardType.fromValue(WxEngineMgr.getCurrentKeyboardType()))
        ).coerceAtLeast(0.5).coerceAtMost(1.0)
        WxElroDex.logDebug(TAG) { "getKeyboardHeightScale factor:$d" }
        return d
    }

    fun notifyListeners() {
        // The size is computed once, so every listener receives the same value. HashSet iteration
        // order is unspecified, and adding or removing a listener from inside a callback would
        // throw ConcurrentModificationException.
        val size = sizeKey()
        for (listener in listeners) {
            listener.onSizeChanged(size)
        }
    }

}

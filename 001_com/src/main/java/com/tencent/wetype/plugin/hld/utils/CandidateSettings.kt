/*
 * Computes, caches and hands out the keyboard's layout numbers (screen sides, scale ratios,
 * paddings, key widths, dimension sizes). It picks the enter key's label and style from the editor
 * state, and offers view sizing and background helpers, most of which forward to
 * KeyboardLayoutHelper. Cache objects add themselves to registry lists from their base-class init
 * blocks, and resetKeyboardDataCache walks those lists so the next read computes again. The
 * per-key UICacheMap caches compute a miss on the calling thread and write the value back from a
 * background coroutine; the write is dropped when a clear has bumped the map's version in between.
 * The enter key flows from getNewlineKeyInfo into resolveEnterKey, which consults the edit, emoji
 * and voice models, resolveEditorAction and getSendKeyStyle before adjustEnterKey gives the final
 * label, and the private objects after the class forward those calls to the managers that hold the
 * state.
 */
package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.inputmethod.EditorInfo
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wetype.plugin.resources.imeAction
import com.tencent.wetype.plugin.resources.isImeFeatureEnabled
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType as KeyboardType2
import com.tencent.wetype.plugin.hld.model.Section
import com.tencent.wetype.plugin.hld.candidate.ImeStrikeTextView
import com.tencent.wetype.plugin.resources.WxHldService as InputSession
import com.tencent.wetype.plugin.resources.isImeFeatureEnabled
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch as KeyboardModel
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.tencent.mm.ui.UiDisplayInfo
import com.tencent.wetype.plugin.resources.isNoEnterAction
import com.tencent.wetype.plugin.resources.isMultiLineInput
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import android.util.SparseIntArray
import android.graphics.Outline
import android.view.ViewOutlineProvider
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.skin.utils.applySkin
import app.log.ImeLog
import android.content.ContentResolver
import android.graphics.Paint
import android.net.Uri
import android.util.TypedValue
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.Section as ImeLocalExtendKeyboardPadding
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager.KeyboardLayoutMetrics
import com.tencent.wetype.plugin.hld.pendinginput.PendingInputSelector
import app.log.Logger2 as Logger
import common.getSystemResources
import keyboard.layout.AppConfig
import kotlin.math.min
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import app.result.ExceptionUtils
import util.DensityUtil
import kotlin.math.max
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawView

/**
 * Lint's static-field-leak check is silenced because the object lives as long as the process and
 * holds a TextView in cachedTextView. onWindowHidden drops that view, and fitTextSize or
 * ellipsizeText build a new one from AppContext2's context on their next call.
 */
@SuppressLint("StaticFieldLeak")
object CandidateSettings : EmptyImeEventListener(), TagProvider {
    private var isAdjusting = false
    private var lastRefreshTime = 0L
    /**
     * onWindowShown cancels whatever job is held here each time the input window is shown.
     */
    private var refreshJob: Job? = null
    private var keyboardState = 0
    private var candidateCount: Int = 0
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * The section being adjusted. updateAdjustingKeyboardPadding creates it on its first call and
     * then keeps writing into the same instance, so code holding the reference sees later changes.
     * It is null until that first call.
     */
    private var adjustingKeyboardState: Section? = null
    override val TAG: String = "WxIme.CandidateSettings"
    /**
     * Written only by setCandidateCount, and only when the count differs from candidateCount,
     * which mirrors the last value written.
     */
    private val candidateCountState: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Exposed read-only as layoutState. setLayoutState writes it only when the new mode is a
     * different instance from currentKeyboardType, and resetLayoutState feeds it
     * KeyboardSizeMode.resolveSize().
     */
    private val layoutStateFlow: MutableStateFlow<KeyboardSizeMode> = MutableStateFlow(KeyboardSizeMode.NORMAL)
    val layoutState: StateFlow<KeyboardSizeMode> = layoutStateFlow
    private var currentKeyboardType: KeyboardSizeMode = KeyboardSizeMode.NORMAL
    /**
     * Starts at -1.0f, the same value cachedRatio starts at, so setScale(-1.0f) before any other
     * call changes nothing and writes no log.
     */
    private val scaleFlow: MutableStateFlow<Float> = MutableStateFlow(-1.0f)
    private val scaleState: StateFlow<Float> = scaleFlow
    private var cachedRatio: Float = -1.0f
    /**
     * Registries filled by the cache base classes' init blocks. They are declared ahead of every
     * cache field, and that order matters: the object's initialisers run top to bottom, and each
     * cache adds itself to one of these lists while it is being constructed, so a list declared
     * after a cache would still be null at that moment.
     */
    private val doubleCaches: MutableList<DoubleCache> = ArrayList()
    private val intCaches: MutableList<IntCache> = ArrayList()
    private val longCaches: MutableList<LongCache> = ArrayList()
    private val booleanCaches: MutableList<BooleanCache> = ArrayList()
    /**
     * Every UICacheMap adds itself here. resetKeyboardDataCache calls clear() on each, which
     * empties the map and bumps its version only when isPermanent() is true.
     */
    private val clearables: MutableList<Clearable> = ArrayList()
    /**
     * SparseIntCache instances, emptied by resetKeyboardDataCache through clearCache(). Those
     * whose isResettable() is false, such as the dimension cache, keep their values.
     */
    private val intMappers: MutableList<SparseIntCache> = ArrayList()
    /**
     * PairCache instances holding width and height pairs read from the display metrics.
     */
    private val sizeCaches: MutableList<PairCache> = ArrayList()
    /**
     * Backs getSizeScale: the chosen screen width divided by a base width, for example 1440 / 1080
     * = 1.333. It is computed again after a reset.
     */
    private val sizeScaleSupplier: DoubleProvider = ScaleCacheItem()

    private interface RatioProvider {
        fun get(keyboardType: KeyboardType2?): Double
    }

    private interface IndexedRatioProvider {
        fun get(index: Int, keyboardType: KeyboardType2?): Double
    }

    private interface SizedRatioProvider {
        fun get(first: Int, second: Int, keyboardType: KeyboardType2?, flag: Boolean): Double
    }

    private interface FlaggedRatioProvider {
        fun get(index: Int, flag: Boolean, keyboardType: KeyboardType2?): Double
    }

    private interface DimensionProvider {
        fun get(keyboardType: KeyboardType2?): Int
    }

    /**
     * A PairCache over the system display metrics, in px. getSize(false) returns the stored pair;
     * getSize(true), or the first read after a reset, reads the metrics again.
     */
    private class ScreenSizeCache : PairCache() {
        /**
         * Always resettable, so the cached size is read again from the display metrics, in
         * pixels.
         */
        override fun isResettable(): Boolean = true

        override fun compute(): Pair<Int, Int> {
            val displayMetrics: DisplayMetrics = AppContext2.getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    /**
     * The last value setScale published, or -1.0f while no different value has been set.
     */
    private fun getScaleValue(): Float = scaleState.value

    /**
     * The flow and the mirror field are updated together, and an unchanged count skips both
     * writes.
     */
    private fun setCandidateCount(count: Int) {
        if (count != candidateCount) {
            candidateCountState.value = count
            candidateCount = count
        }
    }

    /**
     * A null view does nothing. The size is multiplied before the cast, so size 40 at scale 1.5
     * gives 60.0f.
     */
    private fun applyStrikeTextSize(view: ImeStrikeTextView?, size: Int, scale: Double) {
        view?.setStrikeTextSize(0, (size * scale).toFloat())
    }

    // Style of the enter key when it acts as "send"
    private fun getSendKeyStyle(): Int {
        // Returns 1, 2 or 3. When isTargetApp(true, true) holds, the result is 2 unless the
        // primary enter style is set or the emoji keyboard is current, either of which keeps 1.
        // Elsewhere the result is 3, except that an enabled third-party host with an actionable
        // around-text returns 1 early.
        var style = 1
        if (WxElroDex.isTargetApp(true, true)) {
            if (!SettingsModel.usePrimaryEnterStyle() && !KeyboardModel.isCurrentKeyboard(KeyboardType2.Emoji)) {
                style = 2
            }
        } else {
            if (ThirdPartyHost.isEnabled()) {
                val aroundText = WxHldService.currentSession()?.getAroundText()
                if (aroundText != null && aroundText.isActionable()) {
                    // Early return with the starting style 1, which skips the assignment of 3
                    // below.
                    return style
                }
            }
            style = 3
        }
        return style
    }

    // Picks the enter key label and style for the current input state
    private fun resolveEnterKey(
        actionStyle: Int,
        label: String,
        context: Context?,
        overrideEnter: Boolean,
        sendOnEnter: Boolean,
        useEditorAction: Boolean,
        session: InputSession?,
        keyId: Int,
        extra: Boolean
    ): Pair<Triple<String, String, Boolean>, Int> {
        // Starts as an empty label with style 2. A branch that needs a resource string leaves the
        // label empty when context is null or the lookup gives null.
        var text = ""
        var style = 2
        var resText: String? = null
        // The branches are tried in order: the custom phrase editor, the custom emoji editor,
        // unfinished voice input, then the editor-driven cases. An open editor therefore overrides
        // whatever overrideEnter and useEditorAction say. Both editors show the key_action_finish
        // string, with style 3 while confirm is disabled, 1 when it is enabled and the primary
        // style setting is on, and 2 otherwise.
        if (EditModeModel.isEditing()) {
            if (EditModeModel.isConfirmEnabled()) {
                if (SettingsModel.usePrimaryEnterStyle()) {
                    style = 1
                }
            } else {
                style = 3
            }
            resText = context?.resources?.getString(R.string.key_action_finish)
            if (resText != null) {
                text = resText
            }
        } else if (CustomEmojiEditModel.isEditing()) {
            if (CustomEmojiEditModel.isConfirmEnabled()) {
                if (SettingsModel.usePrimaryEnterStyle()) {
                    style = 1
                }
            } else {
                style = 3
            }
            resText = context?.resources?.getString(R.string.key_action_finish)
            if (resText != null) {
                text = resText
            }
        } else if (VoiceInputModel.isActive() && !VoiceInputModel.isFinished()) {
            // Voice input that is active but not yet sent shows the confirm string and keeps style
            // 2.
            resText = context?.resources?.getString(R.string.confirm)
            if (resText != null) {
                text = resText
            }
        } else if (!overrideEnter) {
            // Without overrideEnter the caller's label stands. With useEditorAction the editor's
            // action decides both style and label; otherwise the caller's actionStyle is used as
            // it is.
            text = label
            if (useEditorAction) {
                val (editorStyle, editorLabel) = resolveEditorAction(session, actionStyle, label, context)
                style = editorStyle
                text = editorLabel
            } else {
                style = actionStyle
            }
        } else {
            // With overrideEnter set, a send-enabled editor gets the send label and
            // getSendKeyStyle(). Otherwise the key shows the newline label with the default style
            // 2.
            if (sendOnEnter) {
                style = getSendKeyStyle()
            }
            resText = if (sendOnEnter) {
                context?.resources?.getString(R.string.key_action_send)
            } else {
                context?.resources?.getString(R.string.newline)
            }
            if (resText != null) {
                text = resText
            }
        }
        // adjustEnterKey may change both the style and the label for keyId. The Triple keeps the
        // label chosen above as its first element and the adjusted one as its second, with extra
        // passed through. The Pair's second element is the adjusted style.
        val (finalStyle, finalLabel) = adjustEnterKey(keyId, text, context, style)
        return Pair(Triple(text, finalLabel, extra), finalStyle)
    }

    // Maps the editor's IME action to the enter key style and label
    private fun resolveEditorAction(session: InputSession?, style: Int, label: String, context: Context?): Pair<Int, String> {
        // Starts from the caller's style and label, so an action outside 2 to 7 on a keyboard
        // other than the pure number one returns them unchanged.
        var resultStyle = style
        var resultLabel = label
        val info = session?.getEditorInfo(TranslatingWhileWritingModel.isActive())
        // Missing editor info counts as action 1, which falls to the else branch.
        val action = if (info != null) EditorInfoUtils.getActionType(info) else 1
        // Codes 2 to 7 give the go, search, send, next, finish and previous strings. All but send
        // use style 3, while send takes getSendKeyStyle(). A null context makes the label empty
        // rather than keeping the caller's label.
        when (action) {
            2 -> {
                resultLabel = context?.resources?.getString(R.string.key_action_go) ?: ""
                resultStyle = 3
            }
            3 -> {
                resultLabel = context?.resources?.getString(R.string.key_action_search) ?: ""
                resultStyle = 3
            }
            4 -> {
                resultStyle = getSendKeyStyle()
                resultLabel = context?.resources?.getString(R.string.key_action_send) ?: ""
            }
            5 -> {
                resultLabel = context?.resources?.getString(R.string.key_action_next) ?: ""
                resultStyle = 3
            }
            6 -> {
                resultLabel = context?.resources?.getString(R.string.key_action_finish) ?: ""
                resultStyle = 3
            }
            7 -> {
                resultLabel = context?.resources?.getString(R.string.key_action_previous) ?: ""
                resultStyle = 3
            }
            else -> if (KeyboardModel.isCurrentKeyboard(KeyboardType2.PureNumber)) {
                // Any other action on the pure number keyboard shows the finish string with style
                // 3; for example, action 1 there gives finish.
                resultLabel = context?.resources?.getString(R.string.key_action_finish) ?: ""
                resultStyle = 3
            }
        }
        return Pair(resultStyle, resultLabel)
    }

    /**
     * Compares by identity, so the flow is written only when a different mode object arrives;
     * currentKeyboardType mirrors the flow's value.
     */
    private fun setLayoutState(state: KeyboardSizeMode) {
        if (state !== currentKeyboardType) {
            layoutStateFlow.value = state
            currentKeyboardType = state
        }
    }

    /**
     * Compares the float with cachedRatio; only a changed value reaches the flow and the lazy log.
     */
    private fun setScale(value: Float) {
        if (value != cachedRatio) {
            scaleFlow.value = value
            WxElroDex.logLazy(TAG) { "setScale: $value" }
            cachedRatio = value
        }
    }

    /**
     * With bySystem false the result is 1080 without touching the display. Otherwise the default
     * display's getSize width is returned, which may be smaller than the real display. A reported
     * width of 0 also gives 1080.
     */
    fun getAppScreenWidthBySystem(context: Context, bySystem: Boolean): Int {
        if (bySystem) {
            val manager = context.getSystemService("window") as WindowManager
            val point = Point()
            manager.defaultDisplay.getSize(point)
            val width = point.x
            if (width == 0) {
                return 1080
            }
            Logger.info(TAG, "getAppScreenWidthBySystem: $width, {${point.x}, ${point.y}}")
            return width
        }
        return 1080
    }

    /**
     * Rounds half up after scaling: size 30 at a size scale of 1.333 gives 39.99, which rounds to
     * 40.
     */
    fun scaleSize(size: Int): Int = (size * getSizeScale()).roundToInt()

    /**
     * The scale passed on is text scale times keyboard scale when useKeyboardScale is set, and the
     * size scale from getSizeScale otherwise.
     */
    fun applyTextSize(view: TextView?, size: Int, useKeyboardScale: Boolean = false) {
        KeyboardLayoutHelper.setTextSizePx(view, size, if (useKeyboardScale) getTextScale() * getKeyboardScale() else getSizeScale())
    }

    /**
     * Cached in sizeScaleSupplier until resetKeyboardDataCache resets it. A computed 0.0 is not
     * kept, so it is computed again on the next call.
     */
    fun getSizeScale(): Double = sizeScaleSupplier.get()

    fun getScaleFactor(keyboardType: KeyboardType? = null): Double = KeyboardLayoutHelper.getScaleFactor(keyboardType)

    fun updateAdjustingKeyboardPadding(
        height: Int,
        leftPadding: Int,
        rightPadding: Int,
        bottom: Int,
        middle: Int
    ) {
        // Reuses the section from the last call and creates a default one only the first time. The
        // values are held here in memory; this method does not save them.
        val section = adjustingKeyboardState ?: Section()
        section.height = height
        section.setLeftPadding(leftPadding)
        section.setRightPadding(rightPadding)
        section.bottom = bottom
        // The middle space is written only for keyboards laid out split. Otherwise a new section
        // keeps its default and an existing one keeps its last value.
        if (KeyboardLayoutHelper.shouldUseSplitLayout(KeyboardType2.fromValue(ImeKeyboardSwitch.currentKeyboardValue()))) {
            section.middle = middle
            Logger.debug(section.TAG, "updateAdjustingKeyboardPadding " + section.middle)
        }
        adjustingKeyboardState = section
        Logger.debug(TAG, "updateAdjustingKeyboardPadding $height $leftPadding $rightPadding $bottom $middle")
        Logger.debug(TAG, "updateAdjustingKeyboardPadding $adjustingKeyboardState")
    }

    /**
     * While this is set and cachedPadding is not null, KeyboardPaddingCache.getPadding returns
     * cachedPadding instead of the stored padding. setCustomFlag and setOverrideEnabled write it.
     */
    private var customFlag = false
    /**
     * cachedWidth, cachedHeight, cachedDensity, cachedColumns and cachedTotalWidth are set back to
     * 0 by resetKeyboardDataCache.
     */
    private var cachedWidth = 0
    private var cachedHeight = 0
    private var cachedDensity = 0
    private var cachedColumns = 0
    private var cachedTotalWidth = 0
    private var cachedKeyboardHeight = 0
    /**
     * savedOrientation, savedDensityDpi and savedAspectRatio form the snapshot that
     * saveCurrentConfiguration takes.
     */
    private var savedOrientation = 0
    private var currentDensityDpi = 0
    private var savedDensityDpi = 0
    /**
     * Cleared by clearCachedPadding and refreshKeyboardPadding; resetKeyboardDataCache leaves it
     * as it is.
     */
    private var cachedPadding: ImeLocalExtendKeyboardPadding? = null
    private var mockOrientation = 0
    private var aspectRatio = 0f
    private var savedAspectRatio = 0f
    /**
     * The app screen width: the long edge in landscape and the short edge in portrait.
     * refreshScreenSize and getKeyboardWidth(true) force it to be computed again.
     */
    private val keyboardWidthProvider: IntProvider = AppScreenWidthItem()
    /**
     * The app screen height: the short edge in landscape and the long edge in portrait.
     * getKeyboardHeight and getScreenHeight() read it.
     */
    private val keyboardHeightProvider: IntProvider = AppScreenHeightItem()
    /**
     * The key area width per keyboard type, meaning the keyboard width less both side paddings,
     * cached per layout key.
     */
    private val keyWidthProvider: KeyboardIntProvider = KeyboardWidthCache()
    /**
     * Per-type paddings read from settings. exchangePaddingLeftRight and refreshKeyboardPadding
     * clear it after the stored padding changes.
     */
    private val keyboardPaddingProvider: KeyModelCache = KeyboardPaddingCache()
    /**
     * Emptied by resetKeyboardDataCache unless that reset comes from a configuration change, so
     * registrations survive a configuration change but not a full reset.
     */
    private val listeners: HashSet<ChangeListener> = HashSet()

    private interface KeyboardDoubleProvider {
        fun calculate(value: Int, keyboard: KeyboardType2?): Double
    }

    private fun interface KeyboardIntProvider {
        fun valueFor(keyboardType: KeyboardType2?): Int
    }

    private interface KeyboardPaddingProvider {
        fun get(keyboard: KeyboardType2?): ImeLocalExtendKeyboardPadding

        fun update(padding: ImeLocalExtendKeyboardPadding)
    }

    /**
     * force computes the value again even when one is cached.
     */
    private interface IntProvider {
        fun getValue(force: Boolean): Int
    }

    private fun interface DoubleProvider {
        fun get(): Double
    }

    /**
     * force computes the pair again even when one is cached.
     */
    private interface SizeProvider {
        fun getSize(force: Boolean): Pair<Int, Int>
    }

    private interface Clearable {
        fun clear()
    }

    /**
     * The per-key counterpart of IntCacheSpec, used by SparseIntCache with int resource ids as
     * keys.
     */
    private interface IntMapperSpec {
        fun isResettable(): Boolean

        fun initialValue(): Int

        fun compute(key: Int): Int
    }

    /** What every value cache below answers: may a reset drop its value, and how to compute it. */
    private interface IntCacheSpec {
        fun isResettable(): Boolean

        fun initialValue(): Int

        fun compute(): Int
    }

    private interface SizeCacheSpec {
        fun isResettable(): Boolean

        fun compute(): Pair<Int, Int>
    }

    // Each cache registers itself so that resetKeyboardDataCache can reset all of them.
    private abstract class BooleanCache {
        @Volatile
        private var cached: Boolean? = null

        init {
            booleanCaches.add(this)
        }

        abstract fun isResettable(): Boolean

        /**
         * Drops the value only for caches that allow it; a cache whose isResettable() is false
         * keeps its value across resetKeyboardDataCache.
         */
        fun reset() {
            if (isResettable()) {
                cached = null
            }
        }
    }

    /**
     * The value from initialValue() doubles as the "not computed" marker, so a compute() result
     * equal to it is never kept and is computed again on the next read. reset() restores the
     * marker only when isResettable() allows it, so caches that return false keep their value
     * across resetKeyboardDataCache.
     */
    private abstract class DoubleCache : DoubleProvider, DoubleCacheSource {
        /**
         * Runs before initial is assigned, so registration happens first. initialValue() is then
         * called from this base constructor, before any field of the subclass is set. Overrides
         * must therefore return a value that does not read subclass state, as the shown ones do by
         * returning constants.
         */
        init {
            doubleCaches.add(this)
        }

        private val initial: Double = initialValue()

        @Volatile
        private var cached: Double = initial

        fun reset() {
            if (isResettable()) {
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

    private abstract class IntCache : IntProvider, IntCacheSpec {
        init {
            intCaches.add(this)
        }

        private val initial: Int = initialValue()

        @Volatile
        private var cached: Int = initial

        /**
         * The marker check and force share one branch, so getValue(true) computes and stores again
         * even when the value is valid; refreshScreenSize uses this to pick up a new display size.
         * A result equal to initialValue() is stored but still counts as missing on the next read.
         */
        override fun getValue(force: Boolean): Int {
            if (initial == cached || force) {
                cached = compute()
            }
            return cached
        }

        fun reset() {
            if (isResettable()) {
                cached = initial
            }
        }

        /**
         * Gives compute() implementations the marker value, which the screen height caches pass on
         * as their starting fallback.
         */
        protected fun getBaseValue(): Int {
            return initial
        }
    }

    private abstract class LongCache : LongCacheSource {
        init {
            longCaches.add(this)
        }

        private val initial: Long = initialValue()

        @Volatile
        private var cached: Long = initial

        fun reset() {
            if (isResettable()) {
                cached = initial
            }
        }
    }

    /**
     * null marks a value not yet computed; the cache registers itself in sizeCaches from init.
     */
    private abstract class PairCache : SizeProvider, SizeCacheSpec {
        @Volatile
        private var cached: Pair<Int, Int>? = null

        init {
            sizeCaches.add(this)
        }

        fun reset() {
            if (isResettable()) {
                cached = null
            }
        }

        override fun getSize(force: Boolean): Pair<Int, Int> {
            if (cached == null || force) {
                cached = compute()
            }
            // compute() returns a non-null pair, so the fallback pair can only appear if a reset
            // on another thread clears the field between the write and this read.
            return cached ?: Pair(0, 0)
        }
    }

    /**
     * Values per int key (a resource id). initialValue() marks "not computed", so such a result
     * is computed again on the next read. The array is copied on write, so readers on other
     * threads never see it half updated.
     */
    private abstract class SparseIntCache : IntMapperSpec {
        @Volatile
        private var cache = SparseIntArray()

        init {
            intMappers.add(this)
        }

        /**
         * A null key returns the marker without computing or storing anything. On a miss the value
         * is computed outside the lock, and the lock guards only the copy and swap. Each copy is
         * taken from the latest array, so concurrent misses for different keys do not lose each
         * other's entries.
         */
        fun get(key: Int?): Int {
            if (key == null) {
                return initialValue()
            }
            var value = cache.get(key, initialValue())
            // A stored value equal to the marker cannot be told apart from a miss, so for
            // DimensionCacheItem a dimension of 0 px is read from resources on every call.
            if (value == initialValue()) {
                value = compute(key)
                synchronized(this) {
                    val copy = cache.clone()
                    copy.put(key, value)
                    cache = copy
                }
            }
            return value
        }

        /**
         * Replaces the array instead of clearing it, so a reader that already fetched the old
         * array finishes on it. When isResettable() is false the values are kept.
         */
        fun clearCache() {
            if (isResettable()) {
                cache = SparseIntArray()
            }
        }
    }

    /**
     * Values per key, filled on a miss and written back on a background thread. version is
     * bumped by every clear, so a write-back computed before the clear is dropped. emptyValue
     * (defaultValue()) marks a miss, so a computed value equal to it is computed again.
     */
    private abstract class UICacheMap<K, V> : Clearable {
        /**
         * Bumped under the lock by every clear. A caller reads it before computing a miss and
         * later compares it, so a value computed before a clear is not written into the new map.
         * For example, a read at version 3 followed by a clear (now 4) makes store(3, …) do
         * nothing.
         */
        @Volatile
        var version = 0
            private set

        /**
         * defaultValue() is called during construction, before subclass fields are set. A lookup
         * that yields this value counts as a miss, so a computed value equal to it, such as 0 or
         * 0.0, is computed again on each read.
         */
        val emptyValue: V = defaultValue()

        /**
         * Read without the lock. clear() swaps in a new map rather than emptying this one, so a
         * reader holding the old map is not disturbed by the swap.
         */
        @Volatile
        var cache: HashMap<K, V> = HashMap()
            private set

        init {
            clearables.add(this)
        }

        /** Stores the value unless the cache was cleared since requestVersion was read. */
        fun store(requestVersion: Int, key: K, value: V) {
            // The version check and the write happen under the same lock as clear(), so a clear
            // cannot slip in between them.
            synchronized(this) {
                if (requestVersion == version) {
                    cache[key] = value
                }
            }
        }

        /**
         * A cache whose isPermanent() is false keeps its entries and version here; every subclass
         * in this object returns true.
         */
        override fun clear() {
            if (isPermanent()) {
                synchronized(this) {
                    version++
                    cache = HashMap()
                }
            }
        }

        /** A permanent cache stays registered and is emptied by resetKeyboardDataCache. */
        abstract fun isPermanent(): Boolean

        abstract fun defaultValue(): V
    }

    /**
     * The flow's current value, which reflects the last setLayoutState write.
     */
    fun currentLayoutState(): KeyboardSizeMode {
        return layoutStateFlow.value
    }

    /**
     * Nothing is computed here; each cache computes again on its next read. Caches that refuse a
     * reset, such as the dimension cache, keep their values. Fields outside the registries, such
     * as cachedPadding and alternativeWordMaxWidth, are also left as they are.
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
        // A reset caused by a configuration change keeps the listeners; any other reset, such as
        // refreshCandidates, drops them.
        if (!ifResetFromConfigurationChanged) {
            listeners.clear()
        }
        // FloatViewManager is reset last, after every cache registry has been walked.
        FloatViewManager.reset()
    }

    /**
     * The cached app screen height (short edge in landscape, long edge in portrait), not a height
     * taken from the keyboard padding. It is the same value getScreenHeight() returns.
     */
    fun getKeyboardHeight(context: Context = AppContext2.getContext()): Int {
        return keyboardHeightProvider.getValue(false)
    }

    fun resetLayoutState() {
        setLayoutState(KeyboardSizeMode.resolveSize())
    }

    /**
     * Drops only the override; the padding caches keep their entries until refreshKeyboardPadding
     * or a reset clears them.
     */
    fun clearCachedPadding() {
        cachedPadding = null
    }

    /**
     * Comes from KeyboardWidthCache: the keyboard width less both side paddings, for example 1080
     * − 24 − 24 = 1032, cached per layout key of the type.
     */
    fun getKeyWidth(keyboard: KeyboardType2?): Int {
        return keyWidthProvider.valueFor(keyboard)
    }

    /**
     * Orientation and aspect ratio come from the current resources configuration, while the
     * density is copied from currentDensityDpi.
     */
    fun saveCurrentConfiguration() {
        savedOrientation = currentOrientation()
        savedDensityDpi = currentDensityDpi
        savedAspectRatio = currentAspectRatio()
    }

    /**
     * Rounds half up: 37 at a height scale of 1.5 gives 55.5, which rounds to 56.
     */
    fun scaleVertically(value: Int): Int {
        return (value * KeyboardLayoutHelper.getHeightScale()).roundToInt()
    }

    /**
     * force reads the display metrics again before returning. Unlike
     * getKeyboardWidth(keyboardType), this overload does not consider the floating keyboard.
     */
    fun getKeyboardWidth(force: Boolean): Int {
        return keyboardWidthProvider.getValue(force)
    }

    /**
     * Only toggles whether cachedPadding overrides the stored padding; caches that already hold a
     * value derived from the padding keep it.
     */
    fun setCustomFlag(flag: Boolean) {
        customFlag = flag
    }

    /**
     * Each resource id goes through the dimension cache to px before setViewSize scales it. A null
     * id leaves that side of the layout params unchanged.
     */
    fun setViewSizeByDimen(view: View?, heightRes: Int?, widthRes: Int?, scaled: Boolean) {
        val height = heightRes?.let { getDimensionPx(it) }
        val width = widthRes?.let { getDimensionPx(it) }
        setViewSize(view, height, width, scaled)
    }

    // Parses "RRGGBB" or "AARRGGBB"; a missing alpha is taken as opaque.
    fun parseColor(hex: String): Long {
        // Works on a local copy, and returns a Long so that an alpha of FF does not make the
        // result negative.
        var colorHex = hex
        var result = 0L
        // Any other length, empty included, gives 0 without parsing.
        if (colorHex.length != 6 && colorHex.length != 8) {
            return 0L
        }
        if (colorHex.length == 6) {
            colorHex = "FF$colorHex"
        }
        // Accumulates one hex digit per character, most significant first: "336699" becomes
        // "FF336699", which is 0xFF336699 or 4281558681. What an invalid character adds depends on
        // hexCharToInt.
        for (i in 0 until colorHex.length) {
            result = result * 16 + KeyboardLayoutHelper.hexCharToInt(colorHex[i])
        }
        return result
    }

    /**
     * The four radii are used in px as given. A null view is logged and nothing is set, and
     * exceptions from building or setting the drawable are logged rather than thrown.
     */
    fun setBackground(view: View?, color: Int, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        if (view != null) {
            try {
                // Dark mode maps the color through the dark theme lookup, otherwise through the
                // light one, before the drawable is built.
                view.background =
                    getGradientDrawable(
                        view.context,
                        if (KeyboardLayoutHelper.isDarkMode()) getAlternateColor(color) else getNormalColor(color),
                        topLeft,
                        topRight,
                        bottomRight,
                        bottomLeft
                    )
            } catch (e: Exception) {
                ImeLog.e(TAG, "setBackground exception:" + e.message)
            }
        } else {
            ImeLog.e(TAG, "setBackground view is null")
        }
    }

    /**
     * Compares against the live resources configuration, not the snapshot from
     * saveCurrentConfiguration. A difference in any one of orientation, aspect ratio or density
     * gives true.
     */
    fun isConfigurationChanged(newConfig: Configuration): Boolean {
        // The aspect ratio is a float division compared exactly, for example 411 / 914 ≈ 0.4497 on
        // both sides. A 0 dp height gives Infinity or NaN, and NaN never equals itself, so two 0/0
        // ratios count as a change.
        val result = currentOrientation() != newConfig.orientation ||
            currentAspectRatio() != newConfig.screenWidthDp.toFloat() / newConfig.screenHeightDp ||
            AppContext2.getResources().configuration.densityDpi != newConfig.densityDpi
        Logger2.i(TAG, "configurationChanged result = $result")
        return result
    }

    /**
     * Rounds half up after multiplying by the width scale.
     */
    fun scaleHorizontally(value: Int): Int {
        return (value * KeyboardLayoutHelper.getWidthScale()).roundToInt()
    }

    /**
     * scaled picks DpUtil.scaleUniform and unscaled picks DpUtil.toPx; all four corners get the
     * same radius.
     */
    fun setRoundBackground(view: View?, color: Int, radius: Int, scaled: Boolean) {
        val cornerRadius = if (scaled) DpUtil.scaleUniform(radius) else DpUtil.toPx(radius)
        setBackground(view, color, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    }

    /**
     * Equal height and width are both scaled uniformly so a square stays square; otherwise each
     * side uses its own scale. Without scaled, the sides are converted through toHeightPx and
     * toWidthPx.
     */
    fun setViewSize(view: View?, height: Int?, width: Int?, scaled: Boolean) {
        val newHeight = height?.let {
            if (scaled) {
                // Example: setViewSize(v, 40, 40, true) sends both sides through scaleUniform(40),
                // while setViewSize(v, 40, 60, true) uses scaleHeight(40) and scaleWidth(60).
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
        applyViewSize(view, newHeight, newWidth)
    }

    /**
     * Releases the shared TextView while the window is hidden; the next fitTextSize or
     * ellipsizeText call builds a new one.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        cachedTextView = null
    }

    /**
     * The display info is updated first, then the pending refreshJob, if any, is cancelled.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        UiDisplayInfo.update()
        refreshJob?.cancel()
    }

    fun exchangePaddingLeftRight() {
        ImeLog.i(TAG, "exchangeKeyboardPaddingLeftRight")
        // The current keyboard's padding for a null type. Depending on state it comes from the
        // cache or settings, or is the floating or override variant.
        val padding = getKeyboardPadding()
        // Left and right are passed swapped while height, bottom and middle are kept. The padding
        // cache is cleared afterwards so the next read picks up the saved values before listeners
        // are notified.
        ImeSettingUtil.saveKeyboardPadding(
            padding.height,
            padding.getRightPadding(),
            padding.getLeftPadding(),
            padding.bottom,
            padding.middle
        )
        (keyboardPaddingProvider as? KeyboardPaddingCache)?.clear()
        KeyboardLayoutHelper.notifyListeners()
    }

    /**
     * Resolves the color resource first. The result is null when building the drawable throws.
     */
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

    /**
     * Returns null only if creating or configuring the drawable throws; the failure is logged.
     */
    fun getGradientDrawable(
        context: Context,
        color: Int,
        topLeft: Int,
        topRight: Int,
        bottomRight: Int,
        bottomLeft: Int
    ): GradientDrawable? {
        var drawable: GradientDrawable? = null
        try {
            drawable = GradientDrawable()
            drawable.setShape(GradientDrawable.RECTANGLE)
            drawable.setColor(color)
            // GradientDrawable takes eight values, an x and a y radius per corner, in top-left,
            // top-right, bottom-right, bottom-left order. Passing the same value twice makes each
            // corner circular.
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

    /**
     * Returns a new SpannableStringBuilder copy of the text; with a null colorRes it carries no
     * color span.
     */
    fun setTextColor(text: CharSequence, colorRes: Int?): CharSequence {
        val builder = SpannableStringBuilder(text)
        if (colorRes != null) {
            val context = AppContext2.getContext()
            val color = DpUtil.getSkinColor(context, colorRes)
            // SPAN_EXCLUSIVE_INCLUSIVE lets text later appended at the end take the same color,
            // while text inserted at the start does not.
            builder.setSpan(ForegroundColorSpan(color), 0, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return builder
    }

    /**
     * Builds a light and a dark selector from the same three colors and sets the one matching the
     * current dark mode. A later mode switch needs another call.
     */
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
                val normalDrawable = StateListDrawable()
                // StateListDrawable picks the first entry that matches, so selected is checked
                // before pressed and the empty state array goes last as the default. A view that
                // is both selected and pressed shows the selected color.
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
                view.background = if (KeyboardLayoutHelper.isDarkMode()) alternateDrawable else normalDrawable
            } catch (e: Exception) {
                ImeLog.e(TAG, "setBackgroundBySelector exception:" + e.message)
            }
        } else {
            ImeLog.e(TAG, "setBackgroundBySelector view is null")
        }
    }

    /**
     * Nothing happens when the view or its layout params are null. Assigning the params back makes
     * the view request a new layout.
     */
    fun applyViewSize(view: View?, height: Int?, width: Int?) {
        if (view != null) {
            val layoutParams = view.layoutParams
            if (layoutParams != null) {
                if (height != null) {
                    layoutParams.height = height
                }
                if (width != null) {
                    layoutParams.width = width
                }
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Rounds half up after multiplying by the text scale.
     */
    fun scaleText(value: Int): Int {
        return (value * KeyboardLayoutHelper.getTextScale()).roundToInt()
    }
    /**
     * 0 means not yet computed. getAlternativeWordMaxWidth fills it once, and
     * resetKeyboardDataCache does not clear it.
     */
    private var alternativeWordMaxWidth = 0

    private var cachedLineGap = 0

    private var cachedKeyboardCount = 0

    private var cachedHeightOffset = 0

    private var cachedCandidateHeight: Int? = null

    private var cachedDimen: Int? = null

    /**
     * Shared by fitTextSize and ellipsizeText, and dropped by onWindowHidden.
     */
    private var cachedTextView: TextView? = null

    /**
     * A second ScaleCacheItem with the same computation as sizeScaleSupplier. getScaledRatio reads
     * it unless the screen is wide and the keyboard is not floating.
     */
    private val getSkinColor: DoubleProvider = ScaleCacheItem()

    /**
     * A MinSideScaleCacheItem, read by getScaledRatio on a wide screen when the keyboard is not
     * floating.
     */
    private val computeKeyboardHeight: DoubleProvider = MinSideScaleCacheItem()

    /**
     * A ScreenHeightCacheItem: the real display's long side in portrait and short side in
     * landscape, behind getDefaultPadding.
     */
    private val defaultPaddingRatio: IntProvider = ScreenHeightCacheItem()

    /**
     * WidthScaleCache, behind getRatioByType: the smaller of the width scale and the height scale
     * per key.
     */
    private val scaleRatioProvider: ScaleRatioProvider = WidthScaleCache()

    /**
     * CandidateHeightCache, behind getHeightByKeyboard and cachedLineGap.
     */
    private val heightByKeyboardProvider: KeyboardIntProvider = CandidateHeightCache()

    /**
     * IndependentWidthScaleCache, behind getHeightByRatio.
     */
    private val heightRatioProvider: HeightRatioProvider = IndependentWidthScaleCache()

    /**
     * KeyboardHeightScaleCache, behind getHeightByIndex.
     */
    private val keyboardHeightScaleCache: DoubleMetricProvider = KeyboardHeightScaleCache()

    /**
     * Behind getDimensionPx and its aliases; its values are kept across resets.
     */
    private val dimensionCache: SparseIntCache = DimensionCacheItem()

    private interface HeightCalculator {
        fun calculate(index: Int, keyboardType: KeyboardType2?): Double
    }

    private interface ScaleRatioProvider {
        fun ratioFor(i: Int, i2: Int, keyboardType: KeyboardType2, z: Boolean): Double
    }

    private interface HeightRatioProvider {
        fun ratioFor(i: Int, z: Boolean, keyboardType: KeyboardType2?): Double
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

    private class ColorStringCache : UICacheMap<String, Int>(), ColorStringProvider {
        override fun isPermanent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }

        override fun colorOf(s1: String?): Int {
            val s3 = s1 ?: ""
            var cached: Any? = try {
                cache[s3] ?: emptyValue
            } catch (throwable: Exception) {
                Logger2.error(TAG, "UICacheMap get:" + throwable.message)
                emptyValue
            }
            // Cache miss: resolve now and store the result in the background.
            if (cached == emptyValue) {
                // The version is read before resolving, so a reset during the lookup keeps the
                // result out of the new map.
                val requestId = version
                // Null or blank input is logged and resolved to -0x1000000 without a lookup.
                cached = if (s1 == null || s1.isBlank()) {
                    ImeLog.error(TAG, "getColorByString string is null")
                    -0x1000000
                } else {
                    // Strips the given prefix, looks the attribute up by name, and resolves it
                    // against the theme of AppContext2's context, following references; the
                    // TypedValue's data is returned.
                    val resolveAttrColor: (String) -> Int = { prefix ->
                        val attrId = KeyboardLayoutHelper.getResourceId(StringUtils.subSequenceFrom(s1, prefix.length).toString(), "attr", AppContext2.getContext())
                        val typedValue = TypedValue()
                        AppContext2.getContext().theme.resolveAttribute(attrId, typedValue, true)
                        typedValue.data
                    }
                    // Any exception from the resource lookups, for example for an unknown name, is
                    // caught here and replaced below by -0x1000000.
                    val num: Result<Int> = runCatching {
                        when {
                            s1.startsWith("@color/") -> {
                                val s4 = StringUtils.subSequenceFrom(s1, 7).toString()
                                val e1 = KeyboardLayoutHelper.getResourceId(s4, "color", AppContext2.getContext())
                                val context = AppContext2.getContext()
                                DpUtil.getColor(context, e1)
                            }

                            s1.startsWith("@attr/") -> {
                                resolveAttrColor("@attr/")
                            }

                            s1.startsWith("?attr/") -> {
                                resolveAttrColor("?attr/")
                            }

                            else -> {
                                ImeLog.error(TAG, "getColorByString string is not support")
                                -0x1000000
                            }
                        }
                    }
                    // A failed Result is logged together with the input string before the fallback
                    // is applied.
                    if (num.exceptionOrNull() != null) {
                        ImeLog.error(TAG, "getColorByString fail:$s1")
                    }
                    num.getOrDefault(-0x1000000)
                }
                // The background write checks the version inside the coroutine and writes the map
                // directly rather than through store().
                ViewScopes.getDefaultScope().launch(Dispatchers.Default) {
                    if (version == requestId) {
                        cache[s3] = cached as Int
                    }
                }
            }
            // The computed value is returned at once; only the cache write is deferred.
            return (cached as Number).toInt()
        }
    }

    /**
     * Steps the size down 1 px at a time from maxSize until the text measures narrower than width,
     * and never returns less than minSize. Example: maxSize 30.5 and minSize 24 with text that
     * never fits tries 30.5, 29.5 … 24.5, drops to 23.5 and returns 24. The shared TextView keeps
     * the last size set on it.
     */
    fun fitTextSize(text: String, width: Int, maxSize: Float, minSize: Float): Float {
        var fontSize = maxSize
        // Created on demand and reused until onWindowHidden clears it.
        if (cachedTextView == null) {
            cachedTextView = TextView(AppContext2.getContext())
        }
        val textView = cachedTextView
        if (textView != null) {
            while (fontSize > minSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                val textWidth = textView.paint.measureText(text)
                // The comparison is strict, so text exactly width px wide still shrinks.
                if (textWidth < width) {
                    break
                }
                fontSize--
            }
        }
        return if (fontSize < minSize) minSize else fontSize
    }

    /**
     * Logs under the keyboard switch tag and saves the flag under "migrationKeyboardPadding".
     */
    fun addMigrationPaddingLog(z: Boolean) {
        ImeLog.info("WxIme.ImeKeyboardSwitch", "addMigrationKeyboardPadding result $z")
        ImeSettingUtil.putBoolean("migrationKeyboardPadding", z)
    }

    /** The screen height: the bottom edge a view at the foot of the keyboard reaches. */
    fun getDefaultPadding(): Int {
        return defaultPaddingRatio.getValue(false)
    }

    /**
     * A wide screen without a floating keyboard uses the smaller of the real display width and the
     * app width over 1080, for example min(1600, 2000) / 1080 ≈ 1.481. Otherwise the
     * ScaleCacheItem result is used.
     */
    fun getScaledRatio(): Double {
        return if (KeyboardLayoutHelper.isWideScreen() && !FloatingKeyboardManager.isFloating()) {
            computeKeyboardHeight.get()
        } else {
            getSkinColor.get()
        }
    }

    /**
     * Comes from CandidateHeightCache: getScaledRatio() times the configured candidate bar height,
     * truncated, for example 1.25 × 160 = 200, cached per layout key of the type.
     */
    fun getHeightByKeyboard(keyboardType: KeyboardType2?): Int {
        return heightByKeyboardProvider.valueFor(keyboardType)
    }

    /**
     * Without a callback proxy, or when the editor reports no enter action, the result is 1.
     * Otherwise it is the editor's imeAction, or 1 when the editor info is missing; the info is
     * requested with the argument false.
     */
    fun getKeyboardEnterType(): Int {
        val controller = WxHldService.callbackProxy
        val isKeyboardDefaultImeAction1 = controller == null
        val isNoEnterAction = !isKeyboardDefaultImeAction1 && controller?.getInputEditorInfo2(false)
            ?.isNoEnterAction == true
        val imeAction = controller?.getInputEditorInfo2(false)?.imeAction ?: 1
        return if (!isNoEnterAction) imeAction else 1
    }

    /**
     * Sets the max width to the dimension's px size; a null view is ignored.
     */
    fun setMaxWidthByDimen(view: TextView?, dimenId: Int, z: Boolean) {
        view?.maxWidth = getDimensionPx(dimenId)
    }

    /**
     * Comes from WidthScaleCache: the smaller of getHeightByRatio and getHeightByIndex for the
     * type, so 0.95 and 1.02 give 0.95.
     */
    fun getRatioByType(i: Int, i2: Int, keyboardType2: KeyboardType2, z: Boolean): Double {
        return scaleRatioProvider.ratioFor(i, i2, keyboardType2, z)
    }

    /**
     * Computed once and then kept: 80% of the width, truncated, so 1080 × 0.8 gives 864. Large
     * screens use the app width and other screens the resources' display width.
     */
    fun getAlternativeWordMaxWidth(): Int {
        if (alternativeWordMaxWidth != 0) {
            return alternativeWordMaxWidth
        }
        val screenWidth: Int = if (WindowUtils.isLargeScreen()) {
            getScreenWidth()
        } else {
            AppContext2.getContext().resources.displayMetrics.widthPixels
        }
        alternativeWordMaxWidth = (screenWidth * 0.8).toInt()
        ImeLog.info(TAG, "getAlternativeWordMaxWidth $alternativeWordMaxWidth")
        return alternativeWordMaxWidth
    }

    /**
     * Resets the stored padding of the current main keyboard. With the flag set,
     * refreshKeyboardPadding then clears the padding cache and applies the new padding.
     */
    fun resetKeyboardPadding(resetKeyboardPadding: Boolean) {
        Logger2.info(TAG, "resetKeyboardPaddingDefault")
        val fromValue = ImeKeyboardSwitch.currentMainKeyboard()
        ImeSettingUtil.resetKeyboardPadding(KeyboardType2.fromValue(fromValue))
        if (resetKeyboardPadding) {
            refreshKeyboardPadding()
        }
    }

    /**
     * Comes from IndependentWidthScaleCache, whose formula is given there.
     */
    fun getHeightByRatio(i: Int, z: Boolean, keyboardType2: KeyboardType2?): Double {
        return heightRatioProvider.ratioFor(i, z, keyboardType2)
    }

    /**
     * The height scale for the keyboard type, from KeyboardHeightScaleCache.
     */
    fun getHeightByIndex(index: Int, keyboardType2: KeyboardType2?): Double {
        return keyboardHeightScaleCache.getHeightScale(keyboardType2)
    }

    /**
     * A floating keyboard reports the floating spec's width; otherwise the cached app screen width
     * is read without forcing.
     */
    fun getKeyboardWidth(keyboardType2: KeyboardType2? = null): Int {
        if (FloatingKeyboardManager.isFloating()) {
            return FloatingKeyboardStore.specsFlow.value.width
        }
        return keyboardWidthProvider.getValue(false)
    }

    /**
     * The checks run in order. The custom phrase editor or a showing custom emoji manager gives 6.
     * An editor without an enter action gives 4 when its feature is enabled, else 1. No callback
     * proxy gives 1. Then the editor's action is kept if it is 2 to 7, and anything else gives 6
     * on the pure number keyboard and 1 elsewhere; for example, action 0 on the pure number
     * keyboard gives 6.
     */
    fun getKeyboardImeAction(): Int {
        val controller = WxHldService.callbackProxy
        val isKeyboardDefaultImeAction = controller == null
        val isNoEnterAction = if (!isKeyboardDefaultImeAction && controller?.getInputEditorInfo2(false)
                ?.isNoEnterAction == true
        ) {
            true
        } else false

        val isImeFeatureEnabled = (!isKeyboardDefaultImeAction
                && controller?.getInputEditorInfo2(false)?.isImeFeatureEnabled == true)

        return when {
            CustomPhraseSwitch.isEditViewShown() -> 6
            ImeCustomEmojiMgr.isShowing() -> 6
            // The no-enter check reads editor info with false, while the last branch passes the
            // translating flag.
            isNoEnterAction -> if (isImeFeatureEnabled) 4 else 1
            else -> {
                if (isKeyboardDefaultImeAction) {
                    return 1
                }
                (controller?.getInputEditorInfo2(
                    TranslatingWhileWritingManager.isTranslating
                )?.imeAction ?: 1).let {
                    when (it) {
                        2, 3, 4, 5, 6, 7 -> it
                        else -> {
                            if (ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType2.PureNumber)) {
                                6
                            } else 1
                        }
                    }
                }
            }
        }
    }

    /**
     * FILL_AND_STROKE draws an outline around the filled glyphs as well, thickening them by the
     * stroke width. A null paint is ignored.
     */
    fun setStrokeStyle(paint: Paint?, strokeWidth: Float) {
        if (paint == null) {
            return
        }
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = strokeWidth
    }

    /**
     * The provider measures the view each time the outline is requested, so later size changes
     * keep the rounded corners. Clipping to the outline also crops the view's drawing to those
     * corners.
     */
    fun setRoundedOutline(view: View?, radius: Float) {
        view?.outlineProvider = RoundRectOutlineProvider(radius)

        view?.clipToOutline = true
    }

    /**
     * A null type, like any type not listed, gives false.
     */
    fun isNumberLikeKeyboard(keyboardType2: KeyboardType2?): Boolean {
        return when (keyboardType2) {
            KeyboardType2.PureNumber, KeyboardType2.Symbols, KeyboardType2.Number, KeyboardType2.SymbolsView,
            KeyboardType2.EnglishNumberSymbols, KeyboardType2.ChineseNumberSymbols -> true
            else -> false
        }
    }

    /**
     * The dimension in px, multiplied by computeScale() when z is set. The unit passed is px, so
     * no further conversion happens.
     */
    fun setTextSizeScaled2(view: TextView?, resId: Int, z: Boolean) {
        if (view != null) {
            val maxWidthPx = getDimensionPx(resId).toFloat()
            val textSize = if (z) {
                (maxWidthPx * KeyboardLayoutHelper.computeScale()).toFloat()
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
     * The values are handed on in the order start, top, end, bottom.
     */
    fun setScaledPadding(view: View?, start: Int? = null, end: Int? = null, top: Int? = null, bottom: Int? = null, scale: Double) =
        KeyboardLayoutHelper.applyPaddings(view, start, top, end, bottom, scale)

    fun setPaddingScaled(view: View?, start: Int, end: Int, scale: Double) {
        setScaledPadding(view, start = start, end = end, scale = scale)
    }

    fun setPaddingScaledNullable(view: View?, start: Int?, end: Int?, scale: Double) {
        // Each non-null value is mapped through keyWidthFor before scaling and set as the height
        // (start) and width (end). A null side is kept.
        applyViewSize(view, start?.let { (KeyboardLayoutHelper.keyWidthFor(it) * scale).toInt() }, end?.let { (KeyboardLayoutHelper.keyWidthFor(it) * scale).toInt() })
    }

    /**
     * Builds an android.resource URI from the package name followed by the numeric id.
     */
    fun getResourceUri(resId: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppContext2.getContext().packageName + "/" + resId
        )
    }

    /**
     * The app screen height for the current orientation, reset together with the other int caches.
     */
    private class AppScreenHeightItem : IntCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(): Int {
            return getScreenHeightCache(KeyboardLayoutHelper.isLandscape2(), getBaseValue())
        }

        companion object {
            /**
             * Landscape gives the short edge and portrait the long edge of the system display
             * metrics, so 1080 × 2400 gives 1080 and 2400. If reading throws, the passed value
             * stands, and 0 is replaced by 2340.
             */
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
                return if (resolvedHeight == 0) 2340 else resolvedHeight
            }
        }
    }

    /**
     * Landscape gives the long edge and portrait the short edge of the system display metrics, so
     * 1080 × 2400 gives 2400 and 1080. A width of 0 becomes 1080.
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
            var width = if (KeyboardLayoutHelper.isLandscape2()) {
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
     * A computed height of 0 is written back but still counts as a miss, because it equals the
     * marker.
     */
    private class CandidateHeightCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun isPermanent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }

        override fun valueFor(keyboardType: KeyboardType2?): Int {
            // The key is the type's layout prefix plus a fixed suffix, so each layout prefix gets
            // its own entry.
            val key = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "candidateDefaultHeight"
            var cached: Any? = try {
                cache[key] ?: emptyValue
            } catch (exception: Exception) {
                Logger2.error(
                    TAG,
                    "UICacheMap get:" + exception.message
                )
                emptyValue
            }
            if (cached == emptyValue) {
                val requestId = version
                // Truncates: 1.111 × 150 = 166.65 gives 166.
                cached = (getScaledRatio() * AppConfig.candidateBarHeight()).toInt()
                ViewScopes.getDefaultScope().launch(Dispatchers.Default) {
                    if (version == requestId) {
                        cache[key] = cached as Int
                    }
                }
            }
            return (cached as Number).toInt()
        }
    }

    /**
     * A null entry marks a miss. The computed px size is stored, and a null entry reads back as 0.
     */
    private class DimenCache : UICacheMap<Int, Int?>(), ContextIntProvider {
        override fun isPermanent(): Boolean {
            return true
        }

        override fun defaultValue(): Int? {
            return null
        }

        override fun valueFor(context: Context, resId: Int): Int {
            val key: Int = resId
            var valueOrMissing: Any? = try {
                cache[key] ?: emptyValue
            } catch (exception: Exception) {
                Logger2.error(
                    TAG,
                    "UICacheMap get:" + exception.message
                )
                emptyValue
            }
            if (valueOrMissing == emptyValue) {
                val requestId = version
                valueOrMissing = getDimensionPx(resId)
                ViewScopes.getDefaultScope().launch(Dispatchers.Default) {
                    if (version == requestId) {
                        cache[key] = valueOrMissing as Int
                    }
                }
            }
            val element = valueOrMissing as Int?
            return element ?: 0
        }
    }
    private var lastWidth = 0
    private var lastHeight = 0
    private var lastMode = 0
    private var lastOffset = 0
    private var pendingMode: Int? = null
    private var lastScale = 0f

    private interface DoubleMetricProvider {
        fun getHeightScale(keyboardType: KeyboardType?): Double
    }

    private interface IndexedScaleProvider {
        fun getScale(index: Int, keyboardType: KeyboardType?): Double
    }

    private interface KeyModelCache {
        fun getPadding(keyboardType: KeyboardType?): ImeLocalExtendKeyboardPadding

        fun savePadding(keyboardPadding: ImeLocalExtendKeyboardPadding)
    }

    private interface CacheKeyProvider {
        fun isValid(): Boolean

        val timestamp: Long
    }

    /**
     * The key joins the layout prefix, both gap widths and the flag, as in prefix_12_8_true, so
     * each combination is cached separately.
     */
    private class WidthScaleCache : UICacheMap<String, Double>(), ScaleRatioProvider {
        override fun ratioFor(
            lineGapWidth: Int,
            otherGapWidth: Int,
            keyboardType: KeyboardType,
            scaleWithMiddleSpace: Boolean,
        ): Double {
            val key =
                "${KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType)}_${lineGapWidth}_${otherGapWidth}_$scaleWithMiddleSpace"
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (result == emptyValue) {
                val currentVersion = version
                val settings = CandidateSettings
                // The smaller scale wins: 0.95 from the width and 1.02 from the height give 0.95.
                result = min(
                    settings.getHeightByRatio(lineGapWidth, scaleWithMiddleSpace, keyboardType),
                    settings.getHeightByIndex(otherGapWidth, keyboardType)
                )
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    store(currentVersion, key, result as Double)
                }
            }
            return (result as Number).toDouble()
        }

        override fun isPermanent(): Boolean = true

        override fun defaultValue(): Double = 0.0
    }

    /**
     * Usable key width over design width. Usable width is the keyboard width less the middle space
     * (only for a split layout with the flag set), less the left and right paddings, less the
     * density scale times lineGapWidth. Design width is the rounded default width less
     * lineGapWidth. Example: 1080 − 0 − 24 − 24 − 3 × 10 = 1002, divided by 360 − 10 = 350, gives
     * about 2.863.
     */
    private class IndependentWidthScaleCache : UICacheMap<String, Double>(), HeightRatioProvider {
        override fun ratioFor(
            lineGapWidth: Int,
            scaleWithMiddleSpace: Boolean,
            keyboardType: KeyboardType?,
        ): Double {
            // Middle space counts only when the type is laid out split and the caller asks for it,
            // and the key records this effective flag.
            val withMiddleSpace = KeyboardLayoutHelper.shouldUseSplitLayout(keyboardType) && scaleWithMiddleSpace
            // Plain concatenation of the prefix, the gap width digits and true or false.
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
                val allWidth = settings.getKeyboardWidth(keyboardType) - (if (withMiddleSpace) padding.middle else 0) -
                    padding.getLeftPadding() - padding.getRightPadding() - KeyboardLayoutHelper.getDensityScale() * lineGapWidth
                val defaultWidth = KeyboardLayoutMetrics.getDefaultWidth(keyboardType).roundToInt() - lineGapWidth
                val widthScale = allWidth / defaultWidth
                Logger.i(
                    settings.TAG,
                    "getIndependentWidthScale key:$key, leftPadding:${padding.getLeftPadding()}, rightPadding:${padding.getRightPadding()}" +
                        ", middleSpace:${padding.middle}, widthScale:$widthScale, allWidth:$allWidth,  defaultWidth:$defaultWidth" +
                        ", lineGapWidth:$lineGapWidth, isLandscape ${KeyboardLayoutHelper.isLandscape2()}, scaleWithMiddleSpace:$scaleWithMiddleSpace" +
                        ", keyboardType:$keyboardType"
                )
                result = widthScale
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    store(currentVersion, key, result as Double)
                }
            }
            return (result as Number).toDouble()
        }

        override fun isPermanent(): Boolean = true

        override fun defaultValue(): Double = 0.0
    }

    /**
     * The scaled ratio times the type's default height, truncated.
     */
    private class DefaultHeightCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
            val key = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "keyboardDefaultHeight"
            var result: Any? = try {
                cache[key] ?: emptyValue
            } catch (e: Exception) {
                Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (result == emptyValue) {
                val currentVersion = version
                result = (CandidateSettings.getScaledRatio() * KeyboardLayoutMetrics.getDefaultHeight(keyboardType)).toInt()
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    store(currentVersion, key, result as Int)
                }
            }
            return (result as Number).toInt()
        }

        override fun isPermanent(): Boolean = true

        override fun defaultValue(): Int = 0
    }

    /**
     * The stored padding's height for the type.
     */
    private class KeyboardHeightCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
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
                    store(currentVersion, key, result as Int)
                }
            }
            return (result as Number).toInt()
        }

        override fun isPermanent(): Boolean = true

        override fun defaultValue(): Int = 0
    }

    /**
     * A height scale against a base. Floating: the floating keyboard height over 284.0, so 568
     * gives 2.0. Docked: the padding height less scaledRatio × computeScale() × the type's extra
     * height, over the portrait base from KeyboardLayoutMetrics.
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
                if (KeyboardLayoutHelper.isFloating()) {
                    height = AppConfig.getFloatingKeyboardHeight().toDouble()
                    baseHeight = 284.0
                } else {
                    height = settings.getKeyboardPadding(keyboardType).height -
                        settings.getScaledRatio() * KeyboardLayoutHelper.computeScale() *
                        KeyboardLayoutMetrics.getExtraHeight(keyboardType)
                    baseHeight = KeyboardLayoutMetrics.getPortraitPaddingBase()
                }
                val heightScale = height / baseHeight
                Logger.i(settings.TAG, "getKeyboardHeightScale:$heightScale")
                result = heightScale
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    store(currentVersion, key, result as Double)
                }
            }
            return (result as Number).toDouble()
        }

        override fun isPermanent(): Boolean = true

        override fun defaultValue(): Double = 0.0
    }

    /**
     * Paddings per type. The key carries the suffix that PendingInputSelector.pick returns, so
     * each suffix has its own entries.
     */
    private class KeyboardPaddingCache :
        UICacheMap<String, ImeLocalExtendKeyboardPadding>(), KeyModelCache {
        private fun getCacheKey(keyboardType: KeyboardType? = null): String {
            return KeyboardPaddingManager.getKeyboardPaddingKey(keyboardType) +
                "${PendingInputSelector.pick("_direct_pre_input", "")}"
        }

        /**
         * Three cases, in order. A showing floating keyboard gets a fresh padding with only its
         * height set. Without the custom flag, or without cachedPadding, the stored padding is
         * returned and cached. Otherwise cachedPadding itself is returned.
         */
        override fun getPadding(keyboardType: KeyboardType?): ImeLocalExtendKeyboardPadding {
            var targetType = keyboardType
            val settings = CandidateSettings
            val currentPadding = settings.cachedPadding
            return if (FloatingKeyboardManager.isFloatingShowing()) {
                val padding = ImeLocalExtendKeyboardPadding()
                val keyboardState = ImeKeyboardSwitch.currentMainKeyboard()
                val handWrite = KeyboardType.HandWrite
                // The hand-write main keyboard replaces the requested type; a null type then falls
                // back to the current keyboard.
                if (keyboardState == handWrite.value) {
                    targetType = handWrite
                }
                padding.height = KeyboardLayoutHelper.getKeyboardHeight(
                    targetType ?: KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue())
                )
                padding
            } else if (!settings.customFlag || currentPadding == null) {
                // On this path targetType is the caller's type unchanged.
                val key = getCacheKey(targetType)
                var result: Any? = try {
                    cache[key] ?: emptyValue
                } catch (e: Exception) {
                    Logger.e(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                    emptyValue
                }
                if (result == emptyValue) {
                    val currentVersion = version
                    result = ImeSettingUtil.getKeyboardPadding(targetType)
                    // Stores the value in the background unless the cache was reset meanwhile
                    ViewScopes.getScope().launch(Dispatchers.Default) {
                        store(currentVersion, key, result as ImeLocalExtendKeyboardPadding)
                    }
                }
                val padding = result as ImeLocalExtendKeyboardPadding
                // A stored bottom of -1 is replaced by the default bottom padding. The same object
                // goes into the cache, so later reads get the replaced value.
                if (padding.bottom == -1) {
                    padding.bottom = KeyboardLayoutMetrics.getKeyboardBottomPadding()
                }
                padding
            } else {
                currentPadding
            }
        }

        /**
         * Writes under the key for a null type directly, without the version check that store()
         * applies.
         */
        override fun savePadding(keyboardPadding: ImeLocalExtendKeyboardPadding) {
            cache[getCacheKey()] = keyboardPadding
        }

        override fun isPermanent(): Boolean = true

        /**
         * A new padding object serves as the miss marker; the elvis in getPadding hands back this
         * exact instance on a miss.
         */
        override fun defaultValue(): ImeLocalExtendKeyboardPadding = ImeLocalExtendKeyboardPadding()
    }

    private class KeyboardWidthCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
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
                // Example: a width of 1080 with paddings of 24 and 24 gives 1032.
                val keyboardWidth = settings.getKeyboardWidth(keyboardType) - padding.getRightPadding() - padding.getLeftPadding()
                WxElroDex.logDebug(settings.TAG) { "getKeyboardWidth key:$key, width:$keyboardWidth" }
                result = keyboardWidth
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    store(currentVersion, key, result as Int)
                }
            }
            return (result as Number).toInt()
        }

        override fun isPermanent(): Boolean = true

        override fun defaultValue(): Int = 0
    }

    /**
     * The type's max height times getScaledRatio(), rounded, so 300 × 1.2 gives 360.
     */
    private class MaxHeightCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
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
                    store(currentVersion, key, result as Int)
                }
            }
            return (result as Number).toInt()
        }

        override fun isPermanent(): Boolean = true

        override fun defaultValue(): Int = 0
    }

    private class MaxMiddleSpaceCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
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
                // The density-scaled limit, for example 40 × 3.0 = 120. With a key width of 1000
                // and a reference width of 360, the other bound is 1000 × 40 / 360 ≈ 111, so 111
                // is used.
                val maxMiddleSpace = (maxMiddleSpaceDp * KeyboardLayoutHelper.getDensityScale()).roundToInt()
                // Limited to the share of the keyboard width that the reference layout gives it
                val resultWidth = min(
                    maxMiddleSpace,
                    (settings.getKeyWidth(keyboardType) * metrics.getMaxMiddleSpace(keyboardType) /
                        metrics.getReferenceWidth(keyboardType)).roundToInt()
                )
                WxElroDex.logDebug(settings.TAG) { "maxMiddleSpace:$maxMiddleSpace" }
                result = resultWidth
                // Stores the value in the background unless the cache was reset meanwhile
                ViewScopes.getScope().launch(Dispatchers.Default) {
                    store(currentVersion, key, result as Int)
                }
            }
            return (result as Number).toInt()
        }

        override fun isPermanent(): Boolean = true

        override fun defaultValue(): Int = 0
    }
    private var cachedSize: Int = 0
    /**
     * The display width and height pair, registered in sizeCaches.
     */
    private val displaySizeProvider: SizeProvider = DisplaySizeCacheItem()

    private fun interface KeyMetricProvider {
        fun getMetric(cornerPosition: Int, keyboardType: KeyboardType): Double
    }

    private fun interface GapScaleProvider {
        fun getScale(index: Int, invert: Boolean, keyboardType: KeyboardType): Double
    }

    private interface DoubleCacheSource {
        fun isResettable(): Boolean

        fun initialValue(): Double

        fun compute(): Double
    }

    private interface LongCacheSource {
        fun isResettable(): Boolean

        fun initialValue(): Long
    }

    /**
     * Bounded by the real display width: min(round(maxWidth × size scale), getCandidateHeight()).
     */
    private class MaxWidthCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
            val cacheKey = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "maxWidth"
            var value: Any? = try {
                cache[cacheKey] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            // Not cached yet: compute it now and store it in the background
            if (value == emptyValue) {
                val currentVersion = version
                val maxWidthRatio = KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                val maxWidth = DensityUtil.round(maxWidthRatio * getSizeScale())
                val result = min(maxWidth, CandidateSettings.getCandidateHeight())
                WxElroDex.logDebug(CandidateSettings.TAG) { "maxWidth:$maxWidth, result:$result" }
                value = result
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, cacheKey, value as Int) }
            }
            return (value as Number).toInt()
        }

        override fun isPermanent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    /**
     * round(min height × getScaledRatio()).
     */
    private class MinHeightCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
            val inputID = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "minHeight"
            var value: Any? = try {
                cache[inputID] ?: emptyValue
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

        override fun isPermanent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    /**
     * The smaller of the size-scaled minimum middle space and the key width's share of it against
     * the max width. The log shows only the first bound.
     */
    private class MinMiddleSpaceCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
            val inputID = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "minMiddleSpace"
            var value: Any? = try {
                cache[inputID] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (value == emptyValue) {
                val currentVersion = version
                val spaceScaled = KeyboardLayoutMetrics.getMinMiddleSpace(keyboardType)
                val maxWidth = DensityUtil.round(spaceScaled * getSizeScale())
                val result = min(
                    maxWidth,
                    DensityUtil.round(
                        getKeyWidth(keyboardType) * KeyboardLayoutMetrics.getMinMiddleSpace(keyboardType)
                            / KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                    )
                )
                WxElroDex.logDebug(CandidateSettings.TAG) { "minMiddleSpace:$maxWidth" }
                value = result
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, inputID, value as Int) }
            }
            return (value as Number).toInt()
        }

        override fun isPermanent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    /**
     * The smaller of round(minWidth × size scale) and round(keyWidth × minWidth / maxWidth).
     */
    private class MinWidthCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
            val inputID = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "minWidth"
            var value: Any? = try {
                cache[inputID] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (value == emptyValue) {
                val currentVersion = version
                val minWidth = KeyboardLayoutMetrics.getMinWidth(keyboardType)
                val maxWidth = DensityUtil.round(minWidth * getSizeScale())
                val result = min(
                    maxWidth,
                    DensityUtil.round(
                        getKeyWidth(keyboardType) * KeyboardLayoutMetrics.getMinWidth(keyboardType)
                            / KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                    )
                )
                WxElroDex.logDebug(CandidateSettings.TAG) { "minWidth:$maxWidth, result:$result" }
                value = result
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, inputID, value as Int) }
            }
            return (value as Number).toInt()
        }

        override fun isPermanent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    /**
     * Not resettable, so a dimension size, once read, stays for the life of the process. A 0 px
     * value is read again on each call because 0 is the marker.
     */
    private class DimensionCacheItem : SparseIntCache() {
        override fun isResettable(): Boolean {
            return false
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(resId: Int): Int {
            // getDimensionPixelSize rounds to a whole px and keeps at least 1 px for a non-zero
            // dimension.
            return AppContext2.getContext().resources.getDimensionPixelSize(resId)
        }
    }

    /**
     * The screen width over a base width. The width is the floating keyboard's when floating is
     * enabled, the app width in landscape, and the real display width otherwise.
     */
    private class ScaleCacheItem : DoubleCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Double {
            return 0.0
        }

        override fun compute(): Double {
            val screenWidth: Int = if (FloatingKeyboardStore.enabledFlow.value) {
                FloatingKeyboardStore.specsFlow.value.width
            } else if (KeyboardLayoutHelper.isLandscape()) {
                CandidateSettings.getScreenWidth()
            } else {
                CandidateSettings.getCandidateHeight()
            }
            val hardwareKeyboard = HardwareKeyboardManager.isConnected()
            // Reference width the scale is measured against
            var baseSize = 1080.0
            // A hardware keyboard on a tablet takes precedence over the fold check, and the fold
            // base applies only when floating is off.
            if (hardwareKeyboard && WindowUtils.isTablet()) {
                baseSize = 1856.0
            } else if (!FloatingKeyboardStore.enabledFlow.value && KeyboardLayoutHelper.isFoldDeviceAndFoldState()) {
                baseSize = 2156.0
            }
            // Example: a real display width of 1440 with base 1080 gives 1.333.
            val scale = screenWidth / baseSize
            Logger2.info(
                CandidateSettings.TAG,
                "screenWidth:" + screenWidth + " baseSize" + baseSize + ", ScaleCacheItem:" + scale
            )
            return scale
        }
    }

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
     * The real display height for the orientation, reset together with the int caches.
     */
    private class ScreenHeightCacheItem : IntCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(): Int {
            return getScreenHeight(KeyboardLayoutHelper.isLandscape(), getBaseValue())
        }

        companion object {
            /**
             * Reads the display only when height is 0, using getRealSize, the full display with no
             * window decor subtracted. Landscape takes the short side and portrait the long one,
             * and a side of 0 gives 2340. A missing display or an error returns height unchanged.
             */
            fun getScreenHeight(isLandscape: Boolean, height: Int = 0): Int {
                var result = height
                if (result == 0) {
                    try {
                        val manager = AppContext2.getContext().getSystemService("window") as WindowManager
                        val point = Point()
                        val defaultDisplay = manager.defaultDisplay
                        if (defaultDisplay != null) {
                            defaultDisplay.getRealSize(point)
                            val side = if (isLandscape) {
                                min(point.y, point.x)
                            } else {
                                max(point.y, point.x)
                            }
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
     * The smaller of the real display width and the app width, over 1080.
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

    /**
     * Portrait takes the short side of the real display; landscape takes the long side less the
     * landscape navigation bar width, for example 2400 − 130 = 2270. A width of 0 becomes 1080.
     */
    private class ScreenWidthCacheItem : IntCache() {
        override fun isResettable(): Boolean {
            return true
        }

        override fun initialValue(): Int {
            return 0
        }

        override fun compute(): Int {
            getBaseValue()
            val manager = AppContext2.getContext().getSystemService("window") as WindowManager
            val point = Point()
            manager.defaultDisplay.getRealSize(point)
            var width = min(point.x, point.y)
            val longSide = max(point.x, point.y)
            if (KeyboardLayoutHelper.isLandscape()) {
                val context = AppContext2.getContext()
                width = longSide - NavigationBarUtil.getLandscapeNavBarWidth(context)
            }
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
     * The callback type held in listeners; registrations there are dropped by a full
     * resetKeyboardDataCache.
     */
    interface ChangeListener {
        fun onSizeChanged(size: Int)
    }

    /**
     * The smaller of round(constraint split max width × size scale) and the key width's share of
     * it against the max width.
     */
    private class ConstraintSplitMaxWidthCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
            val inputID = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "constraintSplitMaxWidth"
            var value: Any? = try {
                cache[inputID] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (value == emptyValue) {
                val currentVersion = version
                val maxWidth = KeyboardLayoutMetrics.getConstraintSplitMaxWidth(keyboardType)
                val width = DensityUtil.round(maxWidth * getSizeScale())
                val result = min(
                    width,
                    DensityUtil.round(
                        getKeyWidth(keyboardType) * KeyboardLayoutMetrics.getConstraintSplitMaxWidth(keyboardType)
                            / KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                    )
                )
                WxElroDex.logDebug(CandidateSettings.TAG) { "constraintSplitMaxWidth:$width" }
                value = result
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, inputID, value as Int) }
            }
            return (value as Number).toInt()
        }

        override fun isPermanent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    /**
     * The smaller of round(constraint split min width × size scale) and the key width's share of
     * it against the max width.
     */
    private class ConstraintSplitMinWidthCache : UICacheMap<String, Int>(), KeyboardIntProvider {
        override fun valueFor(keyboardType: KeyboardType?): Int {
            val inputID = KeyboardLayoutMetrics.getLayoutKeyPrefix(keyboardType) + "constraintSplitMinWidth"
            var value: Any? = try {
                cache[inputID] ?: emptyValue
            } catch (e: Exception) {
                Logger2.error(CandidateSettings.TAG, "UICacheMap get:" + e.message)
                emptyValue
            }
            if (value == emptyValue) {
                val currentVersion = version
                val minWidth = KeyboardLayoutMetrics.getConstraintSplitMinWidth(keyboardType)
                val width = DensityUtil.round(minWidth * getSizeScale())
                val result = min(
                    width,
                    DensityUtil.round(
                        getKeyWidth(keyboardType) * KeyboardLayoutMetrics.getConstraintSplitMinWidth(keyboardType)
                            / KeyboardLayoutMetrics.getMaxWidth(keyboardType)
                    )
                )
                WxElroDex.logDebug(CandidateSettings.TAG) { "constraintSplitMinWidth:$width" }
                value = result
                ViewScopes.getAppScope().launch(Dispatchers.Default) { store(currentVersion, inputID, value as Int) }
            }
            return (value as Number).toInt()
        }

        override fun isPermanent(): Boolean {
            return true
        }

        override fun defaultValue(): Int {
            return 0
        }
    }

    //region shared: what the caches above read, most of it kept by KeyboardLayoutHelper

    private val screenWidthCache: IntProvider = ScreenWidthCacheItem()

    /** The padding a keyboard type is laid out with, see KeyboardPaddingCache. */
    fun getKeyboardPadding(keyboardType: KeyboardType2? = null): ImeLocalExtendKeyboardPadding =
        keyboardPaddingProvider.getPadding(keyboardType)

    /** Drops the cached paddings and lays the current keyboard out with its stored one again. */
    fun refreshKeyboardPadding() {
        (keyboardPaddingProvider as? KeyboardPaddingCache)?.clear()
        // The cache is cleared and cachedPadding dropped before the read, so the padding applied
        // comes from settings rather than from an old entry.
        cachedPadding = null
        KeyboardLayoutHelper.applyKeyboardPadding(getKeyboardPadding(KeyboardType2.fromValue(ImeKeyboardSwitch.currentKeyboardValue())))
    }

    /** A dimension resource in px, cached per id. */
    fun getDimensionPx(resId: Int): Int = dimensionCache.get(resId)

    /** The app window width: the long side in landscape, the short one in portrait. */
    fun getScreenWidth(force: Boolean = false): Int = keyboardWidthProvider.getValue(force)

    /**
     * The same cached value that getKeyboardHeight returns.
     */
    fun getScreenHeight(): Int = keyboardHeightProvider.getValue(false)

    /** The real display's height in the given orientation (its short side in landscape). */
    fun getScreenHeight(isLandscape: Boolean): Int = ScreenHeightCacheItem.getScreenHeight(isLandscape)

    /** The real display width, less the navigation bar in landscape. */
    fun getCandidateHeight(force: Boolean = false): Int = screenWidthCache.getValue(force)

    fun isFloating(): Boolean = KeyboardLayoutHelper.isFloating()

    private fun getTextScale(): Double = KeyboardLayoutHelper.getTextScale()

    fun getKeyboardScale(keyboardType: KeyboardType2? = null): Double = KeyboardLayoutHelper.getKeyScale(keyboardType)

    private fun getNormalColor(attr: Int): Int = KeyboardLayoutHelper.getLightThemeColor(attr)

    private fun getAlternateColor(attr: Int): Int = KeyboardLayoutHelper.getDarkThemeColor(attr)

    private fun currentOrientation(): Int = AppContext2.getResources().configuration.orientation

    /**
     * A float division of the dp width by the dp height, for example 411 / 914 ≈ 0.4497.
     */
    private fun currentAspectRatio(): Float {
        val configuration = AppContext2.getResources().configuration
        return configuration.screenWidthDp.toFloat() / configuration.screenHeightDp
    }

    /** Sets the height and width in px, as its callers pass them; a null side is kept. */
    fun applyPadding(view: View?, height: Int?, width: Int?) = applyViewSize(view, height, width)

    /**
     * A rounded rectangle over the view's full current bounds.
     */
    private class RoundRectOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    //endregion

    //region sizes and views under the names the other parts call them by; KeyboardLayoutHelper does the work

    val isFloating: Boolean
        /**
         * The getter gets another JVM name because fun isFloating() already has the JVM signature
         * the default getter would take.
         */
        @JvmName("isFloatingValue") get() = isFloating()

    val compactModeFlow: StateFlow<Boolean>
        /**
         * Renamed for the JVM because getCompactModeFlow() below already has the default getter's
         * name. The property reads compactModeFlow, while the function calls getCompactModeFlow().
         */
        @JvmName("compactModeFlowValue") get() = KeyboardLayoutHelper.compactModeFlow

    fun getCompactModeFlow(): StateFlow<Boolean> = KeyboardLayoutHelper.getCompactModeFlow()

    fun isNotFloating(): Boolean = !isFloating()

    /** The candidate bar's height, what the keyboard area has above its keys. */
    val keyboardType: Int
        /**
         * Renamed for the JVM because fun getKeyboardType() has the name the default getter would
         * get.
         */
        @JvmName("keyboardTypeValue") get() = getKeyboardType()

    fun getKeyboardType(): Int = ImeSettingUtil.getCandidateBarSize().height

    /** The padding a keyboard type is laid out with; the current keyboard's without a type. */
    fun getLayout(keyboardType: KeyboardType2?): ImeLocalExtendKeyboardPadding = getKeyboardPadding(keyboardType)

    fun layoutFor(keyboardType: KeyboardType2?): ImeLocalExtendKeyboardPadding = getKeyboardPadding(keyboardType)

    fun getToolbarSize(): ImeLocalExtendKeyboardPadding = KeyboardLayoutHelper.currentKeyboardPadding()

    /**
     * Despite its name, this returns the current keyboard padding from KeyboardLayoutHelper, not
     * the width that getAlternativeWordMaxWidth computes.
     */
    fun alternativeWordMaxWidth(): ImeLocalExtendKeyboardPadding = KeyboardLayoutHelper.currentKeyboardPadding()

    /** The width the keys take: the keyboard width less its side paddings. */
    fun getWidthByKeyboard(keyboardType: KeyboardType2?): Int {
        val padding = getKeyboardPadding(keyboardType)
        // Computed again from the cached width and padding on each call, whereas getKeyWidth
        // caches the result per type; for example, 1080 − 24 − 24 = 1032.
        return getKeyboardWidth(keyboardType) - padding.getLeftPadding() - padding.getRightPadding()
    }

    /**
     * Another name for getWidthByKeyboard.
     */
    fun cachedGap(keyboardType: KeyboardType2?): Int = getWidthByKeyboard(keyboardType)

    /** The keyboard's width less its side paddings, in px. */
    fun getKeyboardAreaWidth(keyboardType: KeyboardType2?): Int = getWidthByKeyboard(keyboardType)

    // A panel's header laid out as the keyboard is: design px at the keyboard's size scale, a
    // square kept square ([keepRatio]); dp without it.
    fun setSizeFromKeyboard(view: View?, width: Int, height: Int, keepRatio: Boolean) = setViewSize(view, height, width, keepRatio)

    /** The same start and end padding. */
    fun setPaddingFromKeyboard(view: View?, horizontal: Int, keepRatio: Boolean) =
        KeyboardLayoutHelper.setPaddingsScaled(view, horizontal, null, horizontal, null, keepRatio)

    /** A null side keeps its margin. */
    fun setMarginsFromKeyboard(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, keepRatio: Boolean) =
        KeyboardLayoutHelper.setMarginsDp(view, left, top, right, null, keepRatio)

    /** A text size from a dimension resource times [scale]. */
    fun setScaledTextSize(view: TextView?, sizeRes: Int, scale: Double) = KeyboardLayoutHelper.setScaledTextSize(view, sizeRes, scale)

    /** The view's height, in px. */
    fun updateLayoutSize(view: View?, height: Int) = KeyboardLayoutHelper.setViewHeight(view, height)

    /**
     * The candidate bar height for the type from getHeightByKeyboard, under another name.
     */
    fun cachedLineGap(keyboardType: KeyboardType2?): Int = getHeightByKeyboard(keyboardType)

    fun getCachedGap(keyboardType: KeyboardType2?): Int = getWidthByKeyboard(keyboardType)

    fun getKeyboardAreaHeight(keyboardType: KeyboardType2?): Double = KeyboardLayoutHelper.getKeyboardAreaHeight(keyboardType)

    /**
     * Example: 48 dp at a density scale of 2.75 gives 132 px.
     */
    private fun metricPx(dp: Double): Int = (dp * KeyboardLayoutHelper.getDensityScale()).roundToInt()

    // The size adjusting: the width the side paddings are measured in, the narrowest keyboard, the
    // area above the keyboard (also its greatest height) and its smallest height.
    fun getKeyMarginEnd(keyboardType: KeyboardType2?): Int = getKeyboardWidth(keyboardType)

    /**
     * The type's minimum width, converted with the density scale.
     */
    fun getKeyMarginStart(keyboardType: KeyboardType2?): Int = metricPx(KeyboardLayoutMetrics.getMinWidth(keyboardType))

    // The adjust area's height, which the adjust view also takes as the keyboard's greatest height
    // (its parameter fiveSixthScreenHeight): five sixths of the display height.
    fun getKeyMarginTop(keyboardType: KeyboardType2?): Int = KeyboardLayoutHelper.getScreenSize().second * 5 / 6

    /**
     * The type's minimum height, converted with the density scale.
     */
    fun getKeyMarginBottom(keyboardType: KeyboardType2?): Int = metricPx(KeyboardLayoutMetrics.getMinHeight(keyboardType))

    /** While set, the padding being adjusted stands for the stored one. */
    fun setOverrideEnabled(enabled: Boolean) = setCustomFlag(enabled)

    fun clearKeyboardCache() = KeyboardLayoutHelper.clearSwitchDrawableCache()

    /**
     * Drops the override and the cached paddings, then applies the stored padding of the current
     * keyboard.
     */
    fun clearCachedKeyboardData() {
        clearCachedPadding()
        refreshKeyboardPadding()
    }

    /**
     * A full reset with false, so registered listeners are dropped as well.
     */
    fun refreshCandidates() = resetKeyboardDataCache(AppContext2.getContext(), false)

    /** Lays the keyboard out again at its new height; without animate the input view takes it at once. */
    fun refreshKeyboardHeight(context: Context, forceRefresh: Boolean, animate: Boolean) {
        // The area is computed with change notification on, and reLayout follows forceRefresh.
        KeyboardLayoutHelper.calculateKeyboardArea(context, reLayout = forceRefresh, notifyChange = true)
        // Without animation the input layout is refreshed at once, after the area has been
        // computed.
        if (!animate) {
            ImeKeyboardSwitch.refreshInputLayoutAgain()
        }
    }

    /**
     * Forces both app screen caches to compute again. The results are discarded here and served by
     * later reads.
     */
    fun refreshScreenSize() {
        keyboardWidthProvider.getValue(true)
        keyboardHeightProvider.getValue(true)
    }

    /**
     * These aliases return the app screen width or height from the two shared caches.
     */
    fun defaultScreenWidth(): Int = getScreenWidth()

    fun screenDimension(): Int = getScreenWidth()

    fun getDefaultWidth(): Int = getScreenWidth()

    fun getDefaultHeight(): Int = getScreenHeight()

    fun getMaxWidth(): Int = getScreenWidth()

    fun getMaxHeight(): Int = getScreenHeight()

    fun getStatusBarHeight(): Int = WindowUtils.getStatusBarHeight(AppContext2.getContext())

    fun getNavBarHeight(): Int = NavigationBarUtil.getNavigationBarHeight()

    /**
     * fullWidth gives the whole keyboard width, which is the floating spec's width when floating.
     * Otherwise it gives the current keyboard's width less its side paddings.
     */
    fun getAvailableWidth(fullWidth: Boolean): Int = if (fullWidth) getKeyboardWidth() else getWidthByKeyboard(null)

    /** The keyboard area on the screen. */
    fun keyboardBounds(): Rect = Rect().also { ImeKeyboardSwitch.inputContainerOrEmpty().getGlobalVisibleRect(it) }

    fun getHeightRatio(): Double = KeyboardLayoutHelper.getHeightRatio()

    fun keyWidthFor(resId: Int): Int = KeyboardLayoutHelper.keyWidthFor(resId)

    fun dimenPx(resId: Int): Int = getDimensionPx(resId)

    /**
     * The cached whole-px size as a Float, so a fractional dimension arrives already rounded.
     */
    fun getDimension(resId: Int): Float = getDimensionPx(resId).toFloat()

    fun getDimensionPixelSize(resId: Int): Int = getDimensionPx(resId)

    // The editor.
    fun isEmailType(): Boolean = KeyboardLayoutHelper.isEmailType()

    fun isNumericInputMode(): Boolean = KeyboardLayoutHelper.isNumpadInputType()

    /** The editor's enter key runs that action (2 go, 3 search). */
    fun isInputModeBack(mode: Int): Boolean = KeyboardLayoutHelper.isKeyboardMode(mode)

    /** Display length: ASCII counts 1, other characters 2. */
    fun getTextWidth(text: String): Int = KeyboardLayoutHelper.getDisplayLength(text)

    // Scales, see KeyboardLayoutHelper.computeFixedScale.
    fun calcScale(keyboardType: KeyboardType2?): Double = KeyboardLayoutHelper.computeFixedScale(keyboardType)

    fun getScale(keyboardType: KeyboardType2?): Double = KeyboardLayoutHelper.computeFixedScale(keyboardType)

    fun getDockedScale(type: KeyboardType2?): Double = KeyboardLayoutHelper.computeFixedScale(type)

    /**
     * keyboardType is used when given, and type otherwise.
     */
    fun getFloatingScale(keyboardType: KeyboardType2? = null, type: KeyboardType2? = null): Double = KeyboardLayoutHelper.computeScale(keyboardType ?: type)

    fun getFloatScale(keyboardType: KeyboardType2?): Double = KeyboardLayoutHelper.computeScale(keyboardType)

    fun getPaddingFor(keyboardType: KeyboardType2?): Double = KeyboardLayoutHelper.getKeyboardWidthRatio(keyboardType)

    // Sizes: a plain number is a design size, a dimension resource is read as one.
    fun adjustHeightLP(view: View?, height: Int) = KeyboardLayoutHelper.setHeight(view, height)

    /**
     * The parameters are declared left, right, top, bottom but are handed on as left, top, right,
     * bottom.
     */
    fun adjustMarginsLP(view: View?, left: Int? = null, right: Int? = null, top: Int? = null, bottom: Int? = null) =
        KeyboardLayoutHelper.setMargins(view, left, top, right, bottom, scale = true)

    /**
     * As in adjustMarginsLP, the sides are handed on as left, top, right, bottom, scaled.
     */
    fun adjustPadding(view: View?, left: Int? = null, right: Int? = null, top: Int? = null, bottom: Int? = null) =
        KeyboardLayoutHelper.setPaddingsScaled(view, left, top, right, bottom, true)

    /** A design text size; wrapContentSize lets the view take the text's width. */
    fun adjustTextSizeDp(view: TextView?, size: Int, wrapContentSize: Boolean) {
        // Scaled by the size scale, not by the keyboard scale.
        applyTextSize(view, size, false)
        // Only the width becomes WRAP_CONTENT; the height is left as it was.
        if (wrapContentSize) {
            applyViewSize(view, null, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * canvasWidth is passed as the scaled flag, and no width is given.
     */
    fun setAdaptiveHeight(view: View?, canvasHeight: Int, canvasWidth: Boolean) =
        KeyboardLayoutHelper.setViewHeightDp(view, canvasHeight, null, canvasWidth)

    fun setAdaptiveSize(view: View?, width: Int, height: Int, canvasWidth: Boolean) =
        KeyboardLayoutHelper.setViewSizeDp(view, width, height, canvasWidth)

    /**
     * canvasWidth selects text scale times keyboard scale instead of the size scale.
     */
    fun setAdaptiveTextSize(view: TextView?, height: Int, canvasWidth: Boolean) = applyTextSize(view, height, canvasWidth)

    /** Start and end margins; autoRtl keeps them on the reading sides. */
    fun applyAdaptiveMargins(view: View?, leftMargin: Int? = null, rightMargin: Int? = null, autoRtl: Boolean = true) {
        // autoRtl sets start and end margins through KeyboardLayoutHelper. Otherwise left and
        // right are written directly, in design px through scaleToPx.
        if (autoRtl) {
            KeyboardLayoutHelper.setMargins(view, leftMargin, null, rightMargin, null, scale = true)
        } else {
            // Layout params that are not margin params, or a null view, end the call here.
            val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            leftMargin?.let { params.leftMargin = scaleToPx(it) }
            rightMargin?.let { params.rightMargin = scaleToPx(it) }
            view.layoutParams = params
        }
    }

    /**
     * Start and end margins, with autoRtl left on.
     */
    fun applyHorizontalMargins(view: View?, leftMargin: Int? = null, rightMargin: Int? = null) = applyAdaptiveMargins(view, leftMargin, rightMargin)

    /** Paddings and the start margin, in dp when inDp, design px otherwise. */
    fun applyLayout(view: View?, paddingStart: Int? = null, paddingEnd: Int? = null, marginStart: Int? = null, inDp: Boolean = false) {
        // The scaled flag is the inverse of inDp.
        KeyboardLayoutHelper.setPaddingsScaled(view, paddingStart, null, paddingEnd, null, !inDp)
        // Only the start margin is set.
        marginStart?.let { KeyboardLayoutHelper.setMargins(view, start = it, scale = !inDp) }
    }

    /** Paddings in design px when scale, in px otherwise; a missing side is kept. */
    fun applyPadding(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, scale: Boolean = false) {
        // With scale, values go through scaleToPx; without it they are raw px.
        fun px(value: Int) = if (scale) scaleToPx(value) else value
        // Relative padding, so start and end follow the layout direction; a null side keeps the
        // view's current value.
        view?.setPaddingRelative(start?.let(::px) ?: view.paddingStart, top?.let(::px) ?: view.paddingTop, end?.let(::px) ?: view.paddingEnd, bottom?.let(::px) ?: view.paddingBottom)
    }

    /** A self-drawn view keeps its spacing as margins: the start one, then the end one. */
    fun applyLayout(view: SelfDrawView?, paddingStart: Int? = null, paddingEnd: Int? = null, marginStart: Int? = null, inDp: Boolean = false) {
        // inDp converts through dpToPx, and design px go through scaleToPx otherwise.
        fun px(value: Int) = if (inDp) DpUtil.dpToPx(value) else scaleToPx(value)
        // marginStart takes precedence over paddingStart for the start side, and top and bottom
        // stay null.
        view?.setMargins((marginStart ?: paddingStart)?.let(::px), null, paddingEnd?.let(::px), null)
    }

    /**
     * Only the start margin, as given.
     */
    fun applyMarginStart(view: View?, marginStart: Int) = KeyboardLayoutHelper.applyViewMargins(view, start = marginStart)

    fun setViewMargins(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        KeyboardLayoutHelper.applyViewMargins(view, start, top, end, bottom)

    /**
     * Unscaled: left and right in px, with right optional.
     */
    fun applyPaddings(view: View?, left: Int, right: Int? = null) = KeyboardLayoutHelper.setPaddingsScaled(view, left, null, right, null, false)

    fun applyPaddingLeftRight(view: View?, left: Int, right: Int) = applyPaddings(view, left, right)

    fun setViewPadding(view: View?, start: Int, end: Int) = applyPaddings(view, start, end)

    /**
     * The same padding at start and end.
     */
    fun applyTextPadding(view: View?, padding: Int, scale: Boolean) = KeyboardLayoutHelper.setPaddingsScaled(view, padding, null, padding, null, scale)

    /** The view's padding on every side; refresh lays it out again. */
    fun applyStyle(view: View?, padding: Int, refresh: Boolean) {
        // Scaled padding on all four sides.
        KeyboardLayoutHelper.setPaddingsScaled(view, padding, padding, padding, padding, true)
        if (refresh) {
            view?.requestLayout()
        }
    }

    /** Height first, then width; a missing side is kept. */
    fun applySize(view: View?, height: Int? = null, width: Int? = null, scale: Boolean = false) =
        KeyboardLayoutHelper.setViewSizeDp(view, width, height, scale)

    /**
     * The width comes first here, as in the helper call.
     */
    fun resize(view: View?, width: Int, height: Int, scale: Boolean) = KeyboardLayoutHelper.setViewSizeDp(view, width, height, scale)

    /**
     * Height only; the width is left as it was.
     */
    fun applyOptionalSize(view: View?, height: Int? = null, scale: Boolean = false) = applySize(view, height, null, scale)

    fun setViewHeight(view: View?, height: Int, scaled: Boolean) = KeyboardLayoutHelper.setViewHeightDp(view, height, null, scaled)

    /**
     * Width only, in px.
     */
    fun setViewWidth(view: View?, width: Int) = applyViewSize(view, null, width)

    fun setLayoutWidth(view: View?, width: Int) = applyViewSize(view, null, width)

    /**
     * incremental stays on unless the caller turns it off.
     */
    fun setHeight(view: View?, height: Int, incremental: Boolean = true) = KeyboardLayoutHelper.setHeight(view, height, incremental)

    fun setPadding(view: View?, horizontal: Int, vertical: Int) = KeyboardLayoutHelper.setPadding(view, horizontal, vertical)

    /** Margins in px times scale. */
    fun setLayoutMargins(view: View?, top: Int? = null, end: Int? = null, scale: Double) =
        KeyboardLayoutHelper.setMarginsWithRatio(view, null, top, end, null, scale)

    /**
     * An alias of setLayoutMargins.
     */
    fun setMargins(view: View?, top: Int? = null, end: Int? = null, ratio: Double) = setLayoutMargins(view, top, end, ratio)

    /** The height in design px; centerVertical centers the view in its parent. */
    fun setLayoutAlignment(view: View?, height: Int, centerVertical: Boolean) {
        // The height goes through scaleToPx, and the width is untouched.
        applyViewSize(view, scaleToPx(height), null)
        if (centerVertical) {
            // The rule or gravity is set on the existing params in place. Other params types are
            // left alone, and a layout is requested in every case.
            when (val params = view?.layoutParams) {
                is RelativeLayout.LayoutParams -> params.addRule(RelativeLayout.CENTER_VERTICAL)
                is FrameLayout.LayoutParams -> params.gravity = Gravity.CENTER_VERTICAL
                is LinearLayout.LayoutParams -> params.gravity = Gravity.CENTER_VERTICAL
            }
            view?.requestLayout()
        }
    }

    /** The height and the room kept at the end for the bar's right container, in design px. */
    fun setCandidateSize(view: View?, height: Int? = null, rightContainerWidth: Int? = null, forceUpdate: Boolean = false) {
        // A null view returns at once.
        view ?: return
        // The height is written only when forceUpdate is set or the layout height differs from the
        // scaled value, so an unchanged height does not reassign the params.
        height?.let { if (forceUpdate || view.layoutParams?.height != scaleToPx(it)) applyViewSize(view, scaleToPx(it), null) }
        // The room is scaled end padding.
        rightContainerWidth?.let { KeyboardLayoutHelper.setPaddingsScaled(view, null, null, it, null, true) }
    }

    /** The bar's minimum height in design px, and no end room kept. */
    fun resetCandidatePadding(view: View?, height: Int, forceUpdate: Boolean = false) {
        view ?: return
        // Follows the same rule as setCandidateSize: write only on force or when the value
        // changes.
        if (forceUpdate || view.minimumHeight != scaleToPx(height)) {
            view.minimumHeight = scaleToPx(height)
        }
        // End padding becomes 0, while start, top and bottom are kept.
        view.setPaddingRelative(view.paddingStart, view.paddingTop, 0, view.paddingBottom)
    }

    fun setSizeScaled(view: View?, height: Int, width: Int? = null, scale: Double = KeyboardLayoutHelper.computeScale(), force: Boolean = false) {
        // The raw height is compared with the current layout height, and an equal one skips the
        // call unless force is set. A null view or null params compare as different.
        if (force || view?.layoutParams?.height != height) {
            KeyboardLayoutHelper.setViewSize(view, height, width, scale)
        }
    }

    fun setScaledSize(view: View?, height: Int, width: Int, scale: Double) = KeyboardLayoutHelper.setViewSize(view, height, width, scale)

    fun setScaledHeight(view: View?, height: Int, scale: Double) = KeyboardLayoutHelper.setScaledHeight(view, height, scale)

    fun applyScaledHeight(view: View?, height: Int, scale: Double) = KeyboardLayoutHelper.setScaledHeight(view, height, scale)

    fun applyScaledPadding(view: View?, horizontal: Int, vertical: Int, scale: Double) =
        KeyboardLayoutHelper.applyPaddings(view, horizontal, vertical, horizontal, vertical, scale)

    fun applyScaledSpacing(view: View?, verticalPadding: Int, scale: Double) =
        KeyboardLayoutHelper.applyPaddings(view, top = verticalPadding, bottom = verticalPadding, scale = scale)

    fun setPaddingScaled(view: View?, left: Int? = null, right: Int? = null, top: Int? = null, bottom: Int? = null, scale: Double = KeyboardLayoutHelper.computeScale(), force: Boolean = false) {
        // A view not laid out yet, or a null one, gets the padding at once. A laid-out view gets
        // it from a runnable posted to its message queue, unless force applies it now.
        if (force || view?.isLaidOut != true) {
            KeyboardLayoutHelper.applyPaddings(view, left, top, right, bottom, scale)
        } else {
            view.post { KeyboardLayoutHelper.applyPaddings(view, left, top, right, bottom, scale) }
        }
    }

    /** Margins in design px times [scale]; a null side keeps its margin. */
    fun setMarginsScaled(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, scale: Double) =
        KeyboardLayoutHelper.setMarginsWithRatio(view, start, top, end, bottom, scale)

    /**
     * Start and bottom margins only.
     */
    fun setScaledMargin(view: View?, start: Int? = null, bottom: Int? = null, scale: Double) = setMarginsScaled(view, start = start, bottom = bottom, scale = scale)

    fun setScaledMargins(view: View?, left: Int? = null, right: Int? = null, scale: Double) = setMarginsScaled(view, start = left, end = right, scale = scale)

    /**
     * Start and bottom margins, the same as setScaledMargin.
     */
    fun setRadiusMarginsScaled(view: View?, start: Int? = null, bottom: Int? = null, scale: Double) = setScaledMargin(view, start, bottom, scale)

    fun setTopMarginScaled(view: View?, top: Int, scale: Double) = setMarginsScaled(view, top = top, scale = scale)

    /** Margins in design px: left and right, then top and bottom. */
    fun setMarginScaled(view: View?, left: Int, right: Int, top: Int, bottom: Int) =
        KeyboardLayoutHelper.setMargins(view, left, top, right, bottom, scale = true)

    /**
     * Both applyTextStyle and setTextStyle apply the size scale.
     */
    fun applyTextStyle(view: TextView?, size: Int) = applyTextSize(view, size, false)

    fun setTextStyle(view: TextView?, size: Int) = applyTextSize(view, size, false)

    /** An emoji cell: its text size follows the candidate word size and the layout's columns. */
    fun setupKeyboardView(view: TextView?, keyboardLayout: Int) {
        // The size in px comes from the candidate word size setting and keyboardLayout.
        view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyDimensions.getKeyTextHeight(ImeSettingUtil.getCandidateWordSizeGear(), keyboardLayout).toFloat())
    }

    // Backgrounds.
    fun setBackground(view: View?, color: Int, radius: Int, scaled: Boolean) = setRoundBackground(view, color, radius, scaled)

    fun setRoundedBackground(view: View?, colorResId: Int, cornerRadius: Int, scaled: Boolean) =
        KeyboardLayoutHelper.setRoundedBackground(view, colorResId, cornerRadius, scaled)

    /**
     * Always uses a scaled radius.
     */
    fun setSkinBackgroundColor(view: View?, colorResId: Int, cornerRadius: Int) = setBackgroundRadius(view, colorResId, cornerRadius, true)

    fun setBackgroundDrawable(view: View?, colorResId: Int, leftTop: Int, rightTop: Int, rightBottom: Int, leftBottom: Int) =
        KeyboardLayoutHelper.setBackgroundDrawable(view, colorResId, leftTop, rightTop, rightBottom, leftBottom)

    /**
     * An alias of setBackgroundBySelector.
     */
    fun setSelectorBackground(view: View?, normalColor: Int, pressedColor: Int, selectedColor: Int, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) =
        setBackgroundBySelector(view, normalColor, pressedColor, selectedColor, topLeft, topRight, bottomRight, bottomLeft)

    /**
     * Sets a scaled corner radius; a null view is ignored.
     */
    fun setSelectorScaled(view: View?, radius: Int) {
        view?.let { DpUtil.setCornerRadius(it, radius, true) }
    }

    /**
     * Does the same as setSelectorScaled.
     */
    fun configure(view: View?, radius: Int) {
        view?.let { DpUtil.setCornerRadius(it, radius, true) }
    }

    fun createSkinDrawable(view: View, colorResId: Int, radius: Int): Drawable = DpUtil.createSkinDrawable(view, colorResId, radius, true)

    /** A pressed and selected selector in color resources, corners of radius px. */
    fun createGradientDrawable(context: Context, radius: Int, normalColorRes: Int, pressedColorRes: Int, selectedColorRes: Int): Drawable =
        KeyboardLayoutHelper.getBackgroundBySelector(
            context, DpUtil.getColor(context, normalColorRes), DpUtil.getColor(context, pressedColorRes), DpUtil.getColor(context, selectedColorRes),
            radius, radius, radius, radius
        ) ?: GradientDrawable()

    /** The input's background: none on a dark skin, the edit text background otherwise. */
    fun getBackgroundDrawable(): Drawable =
        if (isDarkMode()) ColorDrawable(Color.TRANSPARENT) else KeyboardLayoutHelper.getDrawableByCache(DrawableIds.ai_chat_edittext_background) ?: ColorDrawable(Color.TRANSPARENT)

    fun captureBitmap(view: View): Bitmap = KeyboardLayoutHelper.getBitmapFromView(view)

    fun applySmileyToText(text: CharSequence, textSize: Int): CharSequence = KeyboardLayoutHelper.formatText(text, textSize)

    /** The text cut to maxWidth px with an ellipsis, measured at the text size of a plain view. */
    fun ellipsizeText(text: CharSequence, maxWidth: Int): CharSequence {
        // Shares the TextView with fitTextSize, so the paint measures at whatever size fitTextSize
        // last set on it since the view was created.
        val view = cachedTextView ?: TextView(AppContext2.getContext()).also { cachedTextView = it }
        // TruncateAt.END keeps the start of the text and ends it with an ellipsis; text that fits
        // is returned as it is.
        return TextUtils.ellipsize(text, view.paint, maxWidth.toFloat(), TextUtils.TruncateAt.END)
    }

    //endregion

    //region names the callers use; the sizes they read are KeyboardLayoutHelper's

    val densityScale: Double
        /**
         * Java callers see the getter as densityScaleValue().
         */
        @JvmName("densityScaleValue") get() = KeyboardLayoutHelper.densityScale

    /** Announces the new screen width after each layout refresh. */
    val widthFlow: StateFlow<Int>
        get() = KeyboardLayoutHelper.getWidthFlow()

    fun isDarkMode(): Boolean = KeyboardLayoutHelper.isDarkMode()

    fun isDarkTheme(): Boolean = KeyboardLayoutHelper.isDarkTheme()

    fun isLandscape(): Boolean = KeyboardLayoutHelper.isLandscape()

    fun isLandscape2(): Boolean = KeyboardLayoutHelper.isLandscape2()

    fun sizeFor(resId: Int): Int = KeyboardLayoutHelper.sizeFor(resId)

    fun scaleToPx(basisSize: Int): Int = KeyboardLayoutHelper.scaleToPx(basisSize)

    fun scaleBySize(basisSize: Int): Int = KeyboardLayoutHelper.scaleBySize(basisSize)

    fun scaleByWidth(basisSize: Int): Int = KeyboardLayoutHelper.scaleByWidth(basisSize)

    fun shouldUseSplitLayout(keyboardType: KeyboardType2?): Boolean = KeyboardLayoutHelper.shouldUseSplitLayout(keyboardType)

    fun hasMigrationKeyboardPadding(): Boolean = KeyboardLayoutHelper.hasMigrationKeyboardPadding()

    fun notifyListeners() = KeyboardLayoutHelper.notifyListeners()

    /** Text size in design px; isBold draws the text bold as well. */
    fun setTextSizeScaled(view: TextView?, size: Int, isBold: Boolean = false) {
        // Uses text scale times keyboard scale, then sets or clears bold.
        applyTextSize(view, size, true)
        KeyboardLayoutHelper.setPaintBold(view?.paint, isBold)
    }

    /** A pressed key is drawn with the thicker stroke. */
    fun setPaintStroke(paint: Paint?, pressed: Boolean) = KeyboardLayoutHelper.setPaintBold(paint, pressed)

    /** Height first, then width, as its callers give them; a width not given is kept. */
    fun setLayoutSize(view: View?, basisHeight: Int?, basisWidth: Int? = null, scaled: Boolean = false) =
        KeyboardLayoutHelper.setLayoutSize(view, basisWidth, basisHeight, scaled)

    fun setBackgroundRadius(view: View?, colorResId: Int, cornerRadius: Int, scaled: Boolean) =
        KeyboardLayoutHelper.setBackgroundRadius(view, colorResId, cornerRadius, scaled)

    /** Margins in design px, each side only when given; incremental scales them to this screen. */
    fun setMargins(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null, incremental: Boolean = true) =
        KeyboardLayoutHelper.setMargins(view, left, top, right, bottom, incremental)

    /**
     * An alias of getGradientDrawable; the result is null if building throws.
     */
    fun createGradientDrawable(context: Context, color: Int, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int): GradientDrawable? =
        getGradientDrawable(context, color, topLeft, topRight, bottomRight, bottomLeft)

    /**
     * Builds the newline key from the editor, unless an editor panel or voice input takes over
     * first. With no editor, the newline label and style 2 stand. A single-line editor lets its
     * action decide. A multi-line editor shows send with getSendKeyStyle() when its feature is on,
     * and newline with style 2 otherwise.
     */
    fun getNewlineKeyInfo(context: Context?, keyIndex: Int): Pair<Triple<String, String, Boolean>, Int> {
        val newline = context?.resources?.getString(R.string.newline) ?: ""
        val session = WxHldService.getEditorSession()
        // A null session counts as state 1, meaning no editor is bound.
        val hasEditor = (session?.getState() ?: 1) != 1
        // Both reads pass the translating flag to pick the editor info; without an editor both
        // flags are false.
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
        // isMultiLine fills the overrideEnter slot and hasEditor the useEditorAction slot. The
        // starting style is 2, and extra is false.
        return resolveEnterKey(2, newline, context, isMultiLine, isSendAction, hasEditor, session, keyIndex, false)
    }

    //endregion
}

// The enter-key chain (resolveEnterKey, resolveEditorAction, getSendKeyStyle, getNewlineKeyInfo)
// calls these models and members by the names below; each forwards to the member that does the work.
/** The custom phrase editor (edit mode): its Finish is enabled once a word is typed. */
private object EditModeModel {
    fun isEditing(): Boolean = CustomPhraseSwitch.isEditViewShown()
    fun isConfirmEnabled(): Boolean = !CustomPhraseSwitch.isInputWordEmpty()
}

/** The custom emoji editor: editing while one of its inputs has the focus. */
private object CustomEmojiEditModel {
    fun isEditing(): Boolean = ImeCustomEmojiMgr.isEditing()
    /**
     * Confirm is enabled while the panel is active.
     */
    fun isConfirmEnabled(): Boolean = ImeCustomEmojiMgr.isPanelActive()
}

/** Voice input: active while listening or recognising, finished once its text was sent. */
private object VoiceInputModel {
    fun isActive(): Boolean = ImeVoiceInputMgr.isInput() || ImeVoiceInputMgr.isRecognizing()
    fun isFinished(): Boolean = ImeVoiceInputMgr.hasVoiceSent()
}

/** The primary (green-less) enter style: a keyboard setting, off unless set. */
private object SettingsModel {
    fun usePrimaryEnterStyle(): Boolean = ImeSettingUtil.getBooleanSetting("ime_use_primary_enter_style", false)
}

/** A third-party host: the third-party feature switch. */
private object ThirdPartyHost {
    fun isEnabled(): Boolean = ImeSettingUtil.isThirdPartyFeatureEnabled1()
}

/**
 * This object and TranslateWhileWritingManager below both return the same translating flag.
 */
private object TranslatingWhileWritingModel {
    fun isActive(): Boolean = TranslatingWhileWritingManager.isTranslating
}

private object TranslateWhileWritingManager {
    fun isTranslating(): Boolean = TranslatingWhileWritingManager.isTranslating
}

/**
 * Returns the imeAction value from the extension imported from the resources package.
 */
private object EditorInfoUtils {
    fun getActionType(info: EditorInfo): Int = info.imeAction
}

/**
 * isSendAction reads isImeFeatureEnabled, the same flag that getKeyboardImeAction checks.
 */
private object EditorInfoUtil {
    fun isMultiLineInput(info: EditorInfo): Boolean = info.isMultiLineInput
    fun isSendAction(info: EditorInfo): Boolean = info.isImeFeatureEnabled
}

/**
 * Both extensions return callbackProxy, which may be null.
 */
private fun InputSession.Companion.currentSession(): InputSession? = callbackProxy
private fun InputSession.Companion.getEditorSession(): InputSession? = callbackProxy
/**
 * Forwards to getInputEditorInfo2 with the flag as given.
 */
private fun InputSession.getEditorInfo(useCurrent: Boolean): EditorInfo = getInputEditorInfo2(useCurrent)
/**
 * Asks for the around text with the argument false.
 */
private fun InputSession.getAroundText(): ImeAroundText = getAroundText(false)
/** 1: no editor is bound. */
private fun InputSession.getState(): Int = if (currentInputEditorInfo == null) 1 else 0
/**
 * Actionable means that isValid() holds.
 */
private fun ImeAroundText.isActionable(): Boolean = isValid()
/**
 * Has the final say on the enter key: it receives the chosen label and style and returns the style
 * and label to show.
 */
private fun adjustEnterKey(keyId: Int, text: String, context: Context?, style: Int): Pair<Int, String> =
    KeyboardLayoutHelper.resolveConfirmLabel(keyId, text, context, style)

/*
 * Singleton that tracks the input keyboard's screen configuration and offers layout helpers.
 * updateConfiguration moves the current orientation, width/height ratio and dpi into the last*
 * fields before storing the new values. isScreenConfigChanged then compares the two sets.
 * initOrientation sets only the current values at startup. Per-keyboard sizes, gaps and margins
 * are read from provider fields, and dark mode is published through a StateFlow. The rest of the
 * code builds drawables, applies margins and text sizes, and checks the editor's input type and
 * keyboard mode, which it takes from the service callback proxy.
 */
package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.resources.isNoEnterAction
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.ImeLocalExtendKeyboardPadding
import com.tencent.wetype.plugin.keyboard.model.report.ConfigChangeReporter
import com.tencent.wetype.plugin.hld.skin.ImeSkinManager
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.skin.utils.ThemeResolver
import app.log.AppContext2
import app.log.Logger2
import keyboard.layout.AppConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object KeyboardLayoutHelper : EmptyImeEventListener(), TagProvider {
    private interface KeyMetricProvider { fun calculateOffset(index: Int, keyboard: KeyboardType): Double }
    /**
     * Contract behind the per-keyboard Int getters. A null keyboard type is passed through to
     * getKeyValue unchanged.
     */
    private interface KeyboardIntProvider { fun getKeyValue(keyboard: KeyboardType?): Int }
    private interface DisplayState { fun isActive(): Boolean; fun getCount(): Int; fun getMappedValue(index: Int): Int }

    // Screen size taken from the system resources.
    private class SystemScreenSizeProvider : ScreenSizeProvider() {
        /**
         * Reports availability unconditionally, because the size comes from the process-wide
         * system resources and not from any window.
         */
        override fun isAvailable(): Boolean {
            return true
        }

        /**
         * Gives (width, height) in pixels from the system display metrics, so the pair follows the
         * current rotation.
         */
        override fun getScreenSize(): Pair<Int, Int> {
            val displayMetrics = AppContext2.getSystemResources().displayMetrics
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    /**
     * Only read through isAdjusting.
     */
    private var adjusting = false
    private var cachedHeightOffset = 0
    private var cachedGap = 0
    private var availableHeight = 0
    /**
     * Lazily cached result of WindowUtils.isFoldDevice. Null means it has not been queried yet.
     */
    private var foldState: Boolean? = null
    /**
     * Together with lastDpi and lastScreenWHRatio, this holds the values from before the latest
     * updateConfiguration. isScreenConfigChanged compares them with the current values.
     */
    private var lastOrientation = 0
    private var currentDpi = 0
    private var lastDpi = 0
    /**
     * updateState shifts currentState into this field before storing the new state, so it always
     * trails by one update.
     */
    private var previousState: Int? = null
    private var currentState: Int? = null
    private var adjustingKeyboardState: ImeLocalExtendKeyboardPadding? = null
    override val TAG: String
    private val candidateCountState: MutableStateFlow<Int>
    private val layoutStateFlow: MutableStateFlow<KeyboardSizeMode>
    private val layoutState: StateFlow<KeyboardSizeMode>
    private val scaleFlow: MutableStateFlow<Float>
    private val scaleState: StateFlow<Float>
    /**
     * Set by initOrientation to 1 when the floating keyboard is enabled, 2 when a foldable device
     * is folded, and otherwise the real orientation. The floating check wins.
     */
    private var mockOrientation = 0
    /**
     * Written by updateDarkMode and exposed read-only through darkModeState.
     */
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

    /**
     * Does nothing before AppContext2 is initialized. Otherwise the keyboard is asked to hide
     * first, and the rest runs only when onConfigChanged accepts the configuration. The old values
     * are copied into the last* fields before the new ones are stored. For example, rotating from
     * portrait (1) to landscape (2) leaves lastOrientation 1 and current 2.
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
                applyForcedVisibility(true)
                ConfigChangeReporter.report()
                lastOrientation = getCurrentOrientation()
                setCurrentOrientation(newConfig.orientation)
                lastScreenWHRatio = getCurrentScreenWHRatio()
                // Ratio of the new width to height in dp. For example, 411 / 891 gives about
                // 0.461.
                setCurrentScreenWHRatio(newConfig.screenWidthDp.toFloat() / newConfig.screenHeightDp)
                lastDpi = currentDpi
                currentDpi = newConfig.densityDpi
                // The configuration is applied and the layout refreshed only after orientation,
                // ratio and dpi are stored, so the refresh sees the new values.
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

    /**
     * Unit 0 is COMPLEX_UNIT_PX. The size first goes through getScaledSize and is then multiplied
     * by scale. A null view is ignored.
     */
    fun setScaledTextSize(view: TextView?, size: Int, scale: Double) {
        view?.setTextSize(0, (getScaledSize(size) * scale).toFloat())
    }

    /**
     * Also caches the result in availableHeight. For example, an area of 2000 px, with dpToPx(144)
     * returning 432 and a bottom padding of 0, gives 1568.
     */
    fun updateAvailableHeight(): Int {
        availableHeight = getScreenAreaHeight() - dpToPx(144) - AppConfig.keyboardBottomPadding()
        return availableHeight
    }

    fun getKeyboardStartMargin(keyboard: KeyboardType?): Int {
        return keyboardStartMarginProvider.getKeyValue(keyboard)
    }

    /**
     * Unlike setScaledTextSize, size is taken as raw pixels, and only the scale factor is applied.
     */
    fun setTextSizePx(view: TextView?, size: Int, scale: Double) {
        view?.setTextSize(0, (size * scale).toFloat())
    }

    fun getCurrentThemeColor(attr: Int): Int {
        return resolveThemeColor(ImeSkinManager.getCurrentTheme(), attr)
    }

    /**
     * The stored flag defaults to false when it has never been written.
     */
    fun hasMigrationKeyboardPadding(): Boolean {
        val result = ImeSettingUtil.getBoolean("migrationKeyboardPadding", false)
        WxImeLog.i("WxIme.ImeKeyboardSwitch", "hasMigrationKeyboardPadding result $result")
        return result
    }

    /**
     * StateFlow drops assignments equal to its current value, so collectors are notified only on a
     * real change.
     */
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

    /**
     * The log message is built lazily and is tagged with the padding object's own TAG.
     */
    fun getKeyboardPadding(keyboard: KeyboardType?): ImeLocalExtendKeyboardPadding {
        val padding = keyboardPaddingProvider.getPadding(keyboard)
        WxImeLog.d(padding.TAG) { "getKeyboardPadding keyboard:$keyboard" }
        return padding
    }

    /**
     * True if any one of orientation, dpi or width/height ratio differs from the value before the
     * last updateConfiguration.
     */
    fun isScreenConfigChanged(): Boolean {
        return lastOrientation != getCurrentOrientation() || lastDpi != currentDpi || lastScreenWHRatio != getCurrentScreenWHRatio()
    }

    fun updateState(state: Int?) {
        previousState = currentState
        currentState = state
    }

    fun getDarkThemeColor(attr: Int): Int {
        return resolveThemeColor(ImeSkinManager.getDarkTheme(), attr)
    }

    /**
     * Sets only the current orientation, ratio and dpi. The last* fields are moved only by
     * updateConfiguration. The resource layout orientation is updated only in the floating or
     * folded case, before the layout state is reset.
     */
    fun initOrientation(orientation: Int) {
        setCurrentOrientation(orientation)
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
        if (FloatingKeyboardStore.getEnabledFlow().value || isFoldDeviceAndFoldState()) {
            updateResourceLayoutOrientation()
        }
        resetLayoutState()
        FloatingKeyboardManager.updateOrientation(getCurrentOrientation())
        ImeSettingUtil.runOnce("ime_active_first_process_privacy_info") { }
    }

    /**
     * Both branches use FILL_AND_STROKE. Boldness comes only from the stroke width, 0.5 px against
     * 0.1 px.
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
     * Returns null, with an error log, when the view is null or drawable creation throws. The
     * radii are passed clockwise from the top-left corner.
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

    fun getKeyboardEndMargin(keyboard: KeyboardType?): Int {
        return keyboardEndMarginProvider.getKeyValue(keyboard)
    }

    /**
     * With no service proxy, the mode counts as 1.
     */
    fun isKeyboardMode(mode: Int): Boolean {
        return (WxHldService.callbackProxy?.getKeyboardMode() ?: 1) == mode
    }

    fun setKeyboardPadding(keyboardPadding: ImeLocalExtendKeyboardPadding) {
        keyboardPaddingProvider.setPadding(keyboardPadding)
    }

    /**
     * The same radius goes to all four corners. The unscaled case converts through
     * dpToPxForRadius, whereas getRoundBackgroundBySelector uses dpToPx.
     */
    fun getScaledRoundBackground(view: View?, color: Int, radius: Int, scaled: Boolean): Drawable? {
        val radiusPx = if (scaled) scaledDpToPx(radius) else dpToPxForRadius(radius)
        return getBackground(view, color, radiusPx, radiusPx, radiusPx, radiusPx)
    }

    /**
     * Traces: a null service gives false, and mode 1 skips the editor check and gives false. Mode
     * 4 gives true unless the editor info reports no enter action, which makes it false. Any other
     * mode gives false.
     */
    fun isKeyboardModeFourWithEnterAction(): Boolean {
        val service = WxHldService.callbackProxy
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

    /**
     * Threads are compared by id to tell whether the caller is on the main looper's thread.
     */
    fun launchMainTask() {
        // Start at once when already on the main thread.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        // Main.immediate avoids a second dispatch when the coroutine is already on the main
        // thread. With DEFAULT, a call from another thread is posted to the main thread.
        ViewScopes.getScope().launch(Dispatchers.Main.immediate, start) { }
    }

    fun getPreviousState(): Int? {
        return previousState
    }

    fun isAdjusting(): Boolean {
        return adjusting
    }

    /**
     * Null sides are left untouched. Set sides pass through getScaledSize here, and then
     * setMargins converts them again according to scaled.
     */
    fun setScaledMargins(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, scaled: Boolean) {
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
        // Any exception during creation is logged and yields null.
        return try {
            val drawable = StateListDrawable()
            // StateListDrawable picks the first entry whose state set matches. For that reason
            // selected is added before pressed, and the empty set comes last as the fallback. A
            // view that is both selected and pressed shows selectedColor.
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
     * Measures the whole string with the weighting used by getPrefixDisplayLength.
     */
    fun getDisplayLength(str: String): Int {
        return getPrefixDisplayLength(str, str.length)
    }

    fun isExtendedKeyboardType(keyboard: KeyboardType?): Boolean {
        // The ordinal is mapped through KeyboardTypeSwitchMap.cases. A null keyboard becomes -1
        // and so gives false.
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
        // Unlike getScaledRoundBackground, the unscaled radius uses dpToPx.
        val radiusPx = if (scaled) scaledDpToPx(radius) else dpToPx(radius)
        return getBackgroundBySelector(context, normalColor, pressedColor, selectedColor, radiusPx, radiusPx, radiusPx, radiusPx)
    }

    // ASCII characters count as 1, all others as 2.
    fun getPrefixDisplayLength(str: String, count: Int): Int {
        val chars = str.toCharArray()
        // Count is clamped to 0..length. A negative count gives 0, and a count past the end
        // measures the whole string.
        val limit = count.coerceAtLeast(0).coerceAtMost(str.length)
        var length = 0
        for (i in 0 until limit) {
            // Counts UTF-16 units. For example, "ab中" with count 3 gives 1 + 1 + 2 = 4, and a
            // surrogate pair counts 4.
            length += if (chars[i].code <= 127) 1 else 2
        }
        return length
    }

    fun isSkinDarkMode(fromSystem: Boolean): Boolean {
        return ImeSkinManager.isDarkMode()
    }

    /**
     * Horizontal sides use width conversions and vertical sides use height conversions. Views
     * whose layout params are not MarginLayoutParams are left unchanged.
     */
    fun setMargins(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, scaled: Boolean) {
        if (view != null) {
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                if (start != null) {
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
                // Reassigning the params makes the view request a new layout, so the margin
                // changes take effect.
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
        // The 0xf mask keeps the input-type class bits. A null input type counts as 0 and gives
        // false.
        return ((getInputType() ?: 0) and 0xf) == 4
    }

    /**
     * Each set side is scaled by getScaledSize and then multiplied by ratio in
     * setMarginsWithRatio. Null sides are left untouched.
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
        return (WxHldService.callbackProxy?.getKeyboardMode() ?: 1) == 2
    }

    // 209 and 33 are the text class with the web e-mail and e-mail address variations.
    fun isEmailInput(): Boolean {
        // The 0xfff mask keeps the class and variation bits. A null input type counts as 0,
        // matches neither value and gives false.
        if (((getInputType() ?: 0) and 0xfff) != 209) {
            if (((getInputType() ?: 0) and 0xfff) != 33) {
                return false
            }
        }
        return true
    }

    /**
     * The sum is truncated toward zero. For example, 250.6 × 4 + 12 = 1014.4 gives 1014.
     */
    fun getKeyboardHeight(): Int {
        return (computeScale() * getKeyboardRowScale() + getKeyboardHeightOffset()).toInt()
    }

    fun getKeyboardBottomMargin(keyboard: KeyboardType?): Int {
        return keyboardBottomMarginProvider.getKeyValue(keyboard)
    }

    /**
     * Whether this is a fold device is queried once and cached in foldState. The folded state is
     * queried on every call, so the result follows the hinge.
     */
    fun isFoldDeviceAndFoldState(): Boolean {
        var isFoldDevice = foldState
        if (isFoldDevice == null) {
            foldState = WindowUtils.isFoldDevice()
            WxImeLog.i(TAG, "isFoldDeviceAndFoldState $foldState")
            isFoldDevice = foldState
        }
        val isFolded = WindowUtils.isFolded()
        return (isFoldDevice ?: false) && isFolded
    }

    /**
     * Each set side is multiplied by ratio and truncated. For example, 10 × 1.25 = 12.5 gives 12.
     * Null sides keep their current margin.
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

    fun getKeyHorizontalGap(keyboard: KeyboardType?): Int {
        return keyHorizontalGapProvider.getKeyValue(keyboard)
    }

    fun getKeyVerticalGap(keyboard: KeyboardType?): Int {
        return keyVerticalGapProvider.getKeyValue(keyboard)
    }

    /**
     * Returns false while the custom phrase editor or the custom emoji view is showing, whatever
     * the mode. Otherwise the mode is compared with the service mode, which defaults to 1.
     */
    fun isKeyboardModeWithoutPanel(mode: Int): Boolean {
        if (CustomPhraseSwitch.isEditViewShown()) {
            return false
        }
        if (ImeCustomEmojiMgr.isShowing()) {
            return false
        }
        return mode == (WxHldService.callbackProxy?.getKeyboardMode() ?: 1)
    }

    /**
     * Traces: modes 2, 3, 5, 6 and 7 give false, and mode 4 gives true. Every other mode,
     * including 1 and a missing service, gives true unless the PureNumber keyboard is active.
     */
    fun isStandardKeyboardMode(): Boolean {
        val service = WxHldService.callbackProxy
        var result = true
        when (service?.getKeyboardMode() ?: 1) {
            2, 3, 5, 6, 7 -> result = false
            4 -> {}
            else -> if (ImeKeyboardSwitch.isKeyboardActive(KeyboardType.PureNumber)) {
                result = false
            }
        }
        return result
    }

    /**
     * Passes the values straight to setMaxSize, where scaled selects the conversion.
     */
    fun updateMaxSize(view: TextView?, maxWidth: Int?, maxHeight: Int?, scaled: Boolean) {
        setMaxSize(view, maxWidth, maxHeight, scaled)
    }
}

package keyboard.layout

import android.content.res.Resources
import com.tencent.wetype.plugin.hld.utils.DpUtil

/**
 * The app's fixed layout sizes, one table for many panels. Unless noted, a size is a design value
 * (px of the 1080 px wide design) that the caller converts itself: through DpUtil, or multiplied by
 * its panel's scale. The few sizes marked px are already device pixels, worked out from the display
 * on each read.
 */
object AppConfig {

    private val displayDensity: Float
        get() = Resources.getSystem().displayMetrics.density

    private fun px(dp: Int): Int = (dp * displayDensity + 0.5f).toInt()

    // Display

    /** Screen width in design px (of the 1080 px wide design). */
    val screenWidth: Int
        get() = (Resources.getSystem().displayMetrics.widthPixels / DpUtil.designScale).toInt()

    fun getDensity(): Float = displayDensity

    /** Title bar of the full-screen pages, px. */
    val navBarHeight: Int
        get() = px(48)

    /** Title bar height handed to React Native, dp. */
    val navigationBarHeight = 48

    /** Room kept free above the bottom edge, px. */
    val bottomSafeInset: Int
        get() = px(16)

    fun getBottomOffset(): Int = bottomSafeInset

    fun getSafeAreaPadding() = 48

    /** Space under the keyboard kept out of its available height, px. */
    fun keyboardBottomPadding(): Int = px(20)

    // Keyboard frame

    fun getKeyboardHeight() = 780
    fun getKeyboardWidth() = 360
    fun getFloatingKeyboardHeight() = 240
    fun getKeyboardSideMargin() = 12
    fun getKeyboardLayout() = 1
    val defaultHeight = 64
    val keyboardRatio = 32
    fun normalKeyWidth() = 102
    fun enterKeyWidth() = 216
    fun topPartHeight() = 44
    fun getToolbarHeight() = 44
    val toolbarPadding = 36
    val toolbarHorizontalPadding = 16
    val toolbarButtonSideMargin = 12
    val custom2ButtonRightMargin = 64
    fun getItemSpacing() = 48
    val sideMargin = 36
    fun getHorizontalMargin() = 36
    val borderWidth = 1
    val startPadding: Int
        get() = px(4)
    val endPadding: Int
        get() = px(4)
    val iconSize: Int
        get() = px(40)

    // Touch thresholds, px moved before a gesture counts

    val slideThreshold = 30
    fun touchSlop() = 30
    fun longPressSlop() = 20
    fun moveCancelThreshold() = 40
    fun verticalMoveThreshold() = 30
    fun getVerticalSlideThreshold() = 30

    // Candidate bar

    /** dp (DpUtil.fixedHeight). */
    fun candidateBarHeight() = 44
    fun candidateContainerHeight() = 44
    fun candidateHeight() = 44
    fun candidatePadding() = 8
    fun candidateGapStart() = 12
    fun candidateGapEnd() = 12
    val candidateLeftPadding = 36
    val candidateRightPadding = 36
    fun tipsIconWidth() = 48
    fun textSizeLevel() = 2

    // Candidate word sizes by size level 0..5

    val keyTextHeightLevel0 = 54
    val keyTextHeightLevel1 = 57
    val keyTextHeightLevel2 = 60
    val keyTextHeightLevel3 = 66
    val keyTextHeightLevel4 = 72
    val keyTextHeightLevel5 = 78
    val keyIconPaddingLevel0 = 24
    val keyIconPaddingLevel1 = 27
    val keyIconPaddingLevel2 = 30
    val keyIconPaddingLevel3 = 33
    val keyIconPaddingLevel4 = 36
    val keyIconPaddingLevel5 = 39
    val keyRadiusLevel0 = 60
    val keyRadiusLevel1 = 63
    val keyRadiusLevel2 = 66
    val keyRadiusLevel3 = 72
    val keyRadiusLevel4 = 78
    val keyRadiusLevel5 = 84

    // Settings grid

    val horizontalPadding = 16
    val gridColumnGap = 12
    val gridColumnGapNarrow = 24
    val keyWidthUnits = 168
    val gapOffset = 24
    val keyGap = 36
    fun keyGap() = keyGap
    val rowGap = 36
    fun rowGap() = rowGap
    fun paddingGap() = 48
    fun keyWidth() = 144
    fun wideItemWidth() = getPlusItemWidth()
    fun bottomPadding() = 48
    fun getBottomPadding() = bottomPadding()
    fun widthScale() = 260.0
    val scaleBase = 260.0
    fun topMarginBase() = 24
    fun bottomMarginBase() = 16
    fun getItemSize() = 144
    fun getPlusItemWidth() = 168
    fun iconSize() = 48
    fun textTopMargin() = 12
    fun textBottomMargin() = 8
    val cornerRadiusBase = 48
    val iconSizeBase = 48
    val textSizeBase = 36
    val indexContainerRadius = 24
    val indexIconSize = 32
    val indexIconRadius = 24
    fun getIndexCornerRadius() = indexIconRadius
    fun getIndexSpacing() = 12

    // Settings items and the plus card

    fun getSettingsIconSize() = 48
    fun getItemTextSize() = 36
    fun getItemTitleHeight() = 50
    fun getRedPointTopMargin() = 12
    fun getRedPointRightMargin() = 12
    fun getPlusLogoSize() = 40
    fun getPlusLogoMargin() = 12
    fun getPlusIconContainerSize() = 96
    fun getPlusTitleTextSize() = 42
    fun getPlusTitleHeight() = 60
    fun getPlusTitleTopMargin() = 20
    fun getPlusDescHeight() = 48
    fun getPlusButtonRadius() = 36
    fun getPlusButtonTextSize() = 36
    fun getPlusButtonWidth() = 192
    fun getPlusButtonHeight() = 72
    fun getPlusButtonTopMargin() = 24

    // Panels with a header and a back button

    fun getDescTextSize() = 14
    fun getActionTextSize() = 16
    fun getActionUrlTextSize() = 14
    fun getPanelColor() = 16
    fun getSkinAlpha() = 12
    fun getSkinMode() = 12
    fun getIconTint() = 12
    fun getBackButtonMargin() = 12
    fun iconColor() = 24
    fun keyMarginEnd() = 12
    val cornerRadius = 12
    val emptyTitleTopMargin = 48
    val emptyButtonTopMargin = 24
    val emptyButtonBottomMargin = 24
    fun getTextScale() = 1.0
    fun backgroundStyle() = 12
    fun topMargin() = 12
    fun containerPadding() = 72
    fun textSize() = 48
    fun enFontNormalSize() = 16
    fun enFontSelectedSize() = 18
    val headerTextSize = 16
    fun getTitleSpacing() = 16
    fun getButtonSpacing() = 24
    fun getDescSpacing() = 12
    fun getButtonTextSize() = 36
    // the custom emoji panel's input row: 40 above and below an input at its maximum height
    fun inputRowHeight() = 40 + editTextMaxHeight() + 40
    fun editTextMaxHeight() = 120
    fun emojiTextSize() = 28
    fun emojiImageWidth() = 120
    fun bottomPaddingDp() = 36
    fun containerPaddingTop() = 24
    fun containerPaddingBottom() = 24

    // Voice panel

    fun getVoiceIconSize() = 72
    fun getVoiceLoadingSize() = 72
    fun getVoiceIconMarginEnd() = 36
    fun getVoicePaddingTop() = 8

    // AI panels

    fun aiLogoWidth() = 88
    fun aiLogoHeight() = 64
    fun inputContainerHeight() = 96
    fun headerContainerHeight() = 104
    fun headerMarginTop() = 24
    fun sendPaddingTop() = 20
    fun defaultAlpha() = 28
    fun inputCornerRadius() = 24
    val portraitHeight: Int
        get() = px(240)
    val portraitPadding: Int
        get() = px(16)

    // Recommendation cards

    fun backgroundColor() = 360
    fun borderColor() = 1
    fun smallMargin() = 24
    fun mediumMargin() = 30
    fun coverMargin() = 24
    fun authorMargin() = 12
    fun rateMargin() = 12
    fun titleTextScale() = 42
    fun authorTextScale() = 36
    fun rateTextScale() = 36
    fun starTextScale() = 36
    fun upperPadding() = 24
    val upperPadding = 24
    val belowPadding = 24
    val rootPadding = 24
    fun smallCoverWidth() = 150
    fun smallCoverHeight() = 210
    fun largeCoverSize() = 210
    val imageSize = 150
    val containerSidePadding = 24
    val innerSidePadding = 24
    val outerSidePadding = 30
    val descTopPadding = 12
    val titleTextSize = 42
    @get:JvmName("getCardDescTextSize")
    val descTextSize = 36
    val smallTextSize = 33
    fun recommendContainerPadding() = 24
    fun recommendItemSpacing() = 24
    fun recommendInfoPaddingStart() = 24
    fun recommendInfoPaddingTop() = 12
    fun recommendTitleTextSize() = 42
    fun recommendTagTextSize() = 30
    fun recommendButtonTextSize() = 36
    fun recommendDescTextSize() = 36
    fun recommendItemHeight() = 330
    fun recommendUpperPartHeight() = 210
    fun recommendBelowPartHeight() = 96
    fun getContainerPadding() = 24
    fun getContentMargin() = 24
    fun getTitleTopMargin() = 12
    fun getUpperPartPadding() = 24
    fun getUpperPartPaddingWithBelowPart() = 18
    fun getBelowPartPadding() = 24
    fun getEnterTextSize() = 36
    fun getDictionaryIconSize() = 48
    fun containerMargin() = 24
    fun contentMargin() = 24
    fun infoMarginStart() = 24
    fun subtitleMarginTop() = 12
    fun titleScale() = 42
    fun subtitleScale() = 36
    fun buttonScale() = 36
    fun descScale() = 36
    fun rootMarginTop() = 12
    fun upperPartMarginTop() = 24
    fun belowPartMarginTop() = 24
}

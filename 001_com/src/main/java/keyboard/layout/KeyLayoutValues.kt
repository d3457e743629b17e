package keyboard.layout

import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.utils.CandidateSettings

/**
 * Each getter picks one of four values from layoutType == 1 and pending-input all-scene mode,
 * reading both on every call so nothing is cached.
 */
object KeyLayoutValues {

    fun getLayoutValueA(): Int {
        // First argument is used with the mode off, second with it on; swapping them swaps
        // results.
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        // Any layoutType other than 1 takes the false branch. For example, layoutType 1 with the
        // mode on gives 17, other layouts give 12 with it on, and both give 0 when it is off.
        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(0, 17)
            false -> return pick(0, 12)
        }
    }

    fun getLayoutValueB(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            // With layoutType 1 the mode has no effect; only other layouts drop from 60 to 57 when
            // it is on.
            true -> return pick(46, 46)
            false -> return pick(60, 57)
        }
    }

    fun getLayoutValueC(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(34, 34)
            false -> return pick(42, 38)
        }
    }

    fun getLayoutValueD(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(25, 25)
            false -> return pick(29, 19)
        }
    }

    fun getLayoutValueE(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(134, 134)
            false -> return pick(160, 140)
        }
    }

    fun getLayoutValueF(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(17, 17)
            false -> return pick(26, 16)
        }
    }

    fun getLayoutValueG(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(29, 29)
            false -> return pick(38, 28)
        }
    }

    /**
     * Returns the same four values as getLayoutValueE.
     */
    fun getLayoutValueH(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(134, 134)
            false -> return pick(160, 140)
        }
    }

    fun getLayoutValueI(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            // Unlike the others, the mode matters only for layoutType 1 here: 74 instead of 100.
            true -> return pick(100, 74)
            false -> return pick(100, 100)
        }
    }

    fun getLayoutValueJ(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(28, 28)
            false -> return pick(41, 31)
        }
    }

    fun getLayoutValueK(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(46, 29)
            false -> return pick(60, 28)
        }
    }

    fun getLayoutValueL(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        // The mode never changes this value; only layoutType picks 38 or 40.
        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(38, 38)
            false -> return pick(40, 40)
        }
    }

    fun getLayoutValueM(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            true -> return pick(46, 31)
            false -> return pick(42, 34)
        }
    }

    fun getLayoutValueN(): Int {
        val pick = { pendingOff: Int, pendingOn: Int ->
            if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) pendingOn else pendingOff
        }

        return when (CandidateSettings.layoutState.value.getValue2() == 1) {
            // Here the mode raises the value for layoutType 1, 12 to 15, but lowers it otherwise,
            // 26 to 18.
            true -> return pick(12, 15)
            false -> return pick(26, 18)
        }
    }

    // The toolbar row, in design px.

    /** The toolbar row's height, the candidate row's (getLayoutValueH). */
    val toolbarHeight: Int
        get() = getLayoutValueH()

    /** The toolbar items' top margin in their row (getLayoutValueJ). */
    val itemTopMargin: Int
        get() = getLayoutValueJ()

    /** The fade before the font panel's close key, as wide as the panel's side padding. */
    fun separatorWidth() = 40

    /** The padding of a bar in the candidate row (the file transfer invite): none unless pending input is on screen. */
    val layoutValue: Int
        get() = getLayoutValueA()

    // The panels' header (back key, title, action keys), in design px.

    /** A panel header: its 90 px keys with headerTopMargin above and below them. */
    val headerHeight = 130

    val headerTopMargin = 20

    fun iconTopMargin() = headerTopMargin

    /** A panel's top-bar keys sit as low as the header's. */
    val toolbarButtonTopMargin = headerTopMargin

    /** The candidate bar tip's text padding at its start and end, as the tip's divider has, in design px. */
    val tipsTextPadding = 20

    // The tab titles of the clipboard and custom phrase page, in dp.
    val tabTextSize = 15
    val tabSelectedTextSize = 17

    // The custom phrase add chip in the candidate row, sized as the row's other chips (the icon
    // candidate takes its text size from F and its padding from G), in design px.
    fun getContentTextSize() = getLayoutValueF()

    fun getContentContainerPadding() = getLayoutValueG()

    /** As the other bars in the candidate row ([layoutValue]): none unless pending input is on screen. */
    fun getAddContainerPadding() = layoutValue

    /** The space between the chip's title and its phrase. */
    fun getContentTextMargin() = getLayoutValueN()

    /** The margin a header bar keeps beside its back key, as its top margin, in design px. */
    fun getBarMargin() = headerTopMargin

    // A panel's header and tip, for KeyboardLayoutHelper's background and text-style helpers.

    /** The theme colour attribute a panel's title bar, logo box and tip are filled with, as its cards. */
    fun getBackgroundValue() = AttrIds.ime_color_09

    /** The theme colour attribute of a panel header's text. */
    fun getStyleValue() = AttrIds.ime_color_02

    /** A tip's content padding, as the candidate bar's tips take it (getLayoutValueG and getLayoutValueF). */
    fun getPaddingHorizontal() = getLayoutValueG()

    fun getPaddingVertical() = getLayoutValueF()
}

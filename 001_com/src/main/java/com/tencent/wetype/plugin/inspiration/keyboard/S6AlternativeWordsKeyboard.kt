/*
 * Shows candidate words in a scrolling grid, with a pinyin column beside it and a stroke-filter
 * bar under it; both extras can be hidden. onKeyboardOpened registers the grid, the pinyin column,
 * this class and the stroke filter with WxEngineMgr, then fills the grid through mergeCandidates.
 * onKeyboardHidden removes those registrations and resets the grid count and the stroke filter.
 * Layout is decided on each call by two switches: the AlternativeWords span setting and
 * StrokeFilterController.isEnabled. Pending-input and candidate callbacks can send the user back
 * to the main keyboard when nothing is left to show.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.alternativet9.ImeAlternativePyScrollViewT9
import com.tencent.wetype.plugin.ime.alternative.ImeAlternativeWordGridScrollView
import com.tencent.wetype.plugin.hld.alternative.span.SpanProvider
import com.tencent.wetype.plugin.hld.alternative.strokefilter.ImeStrokeFilterView
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterController
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterListener
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterState
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.PendingInputListener
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.CharSequenceSplitter
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.DpUtil.getAttrColor
import com.tencent.wetype.plugin.hld.utils.setDebounceClick
import com.tencent.wetype.plugin.ime.view.ImeKeyButton
import com.tencent.wetype.plugin.ime.view.KeyView
import com.tencent.wetype.skin.utils.applySkin
import com.tencent.wxhld.info.PendingInput
import app.textinput.ClipboardArgs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Keyboard with a word grid, an optional pinyin column and a stroke filter bar. Every
 * WxEngineMgr listener and filter added in onKeyboardOpened is removed again in
 * onKeyboardHidden.
 */
class S6AlternativeWordsKeyboard(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ImeKeyboard(context, attrs, defStyleAttr, defStyleRes), CandidateListListener, PendingInputListener, StrokeFilterListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    
    /**
     * Each view is looked up once, on first use, so the first access must come after the layout
     * holding these ids has been inflated into this view.
     */
    private val container: ConstraintLayout by lazy { findViewById<ConstraintLayout>(HldResourceIds.s6_alternative_container) }
    private val pinyinContainerSv: ImeAlternativePyScrollViewT9 by lazy { findViewById<ImeAlternativePyScrollViewT9>(HldResourceIds.s6_alternative_pinyin_container) }
    private val wordsContainerSv: ImeAlternativeWordGridScrollView by lazy { findViewById<ImeAlternativeWordGridScrollView>(HldResourceIds.s6_alternative_word_container) }
    private val verticalLineView: View by lazy { findViewById<View>(HldResourceIds.vertical_line_iv) }
    private val strokeFilterView by lazy { findViewById<ImeStrokeFilterView>(HldResourceIds.stroke_filter_container) }
    
    /**
     * The pinyin column is wired to the engine and KeyManager only when the span is disabled; with
     * the span enabled, updateLayoutForMode hides the column and it gets no listeners.
     */
    private fun setupPinyinKeyListener() {
        if (isAlternativeWordsEnabled()) {
            return
        }
        val fusionDict = WxEngineMgr
        fusionDict.addAlternativeListener(pinyinContainerSv)
        pinyinContainerSv.setOnKeyboardActionListener(KeyManager)
    }
    
    /**
     * Reads the span for AlternativeWords at index 0; both the listener setup and the layout
     * branch on this one value.
     */
    private fun isAlternativeWordsEnabled(): Boolean {
        return SpanProvider
            .resolveSpan(KeyboardType.AlternativeWords, 0).isSpanEnabled()
    }
    
    /**
     * With the span enabled, the pinyin column and divider are GONE and grid rows are 60 high;
     * otherwise both are VISIBLE and rows are 50. When the filter is off, bottom padding is set
     * back to 0 so a value left from an earlier call does not persist.
     */
    private fun updateLayoutForMode() {
        if (isAlternativeWordsEnabled()) {
            pinyinContainerSv.setVisibility(GONE)
            verticalLineView.setVisibility(GONE)
            wordsContainerSv.setRowHeight(60)
        } else {
            pinyinContainerSv.setVisibility(VISIBLE)
            verticalLineView.setVisibility(VISIBLE)
            wordsContainerSv.setRowHeight(50)
        }
        
        if (StrokeFilterController.isEnabled()) {
            strokeFilterView.setVisibility(VISIBLE)
            // Same one-fifth height the filter bar gets in adjustStrokeFilterLayout, truncated: an
            // area height of 503 gives 100.6, which becomes 100.
            val filterHeight = (KeyboardLayoutHelper.getKeyboardAreaHeight(KeyboardType.AlternativeWords) / 5).toInt()
            pinyinContainerSv.setPadding(
                pinyinContainerSv.getPaddingLeft(),
                pinyinContainerSv.getPaddingTop(),
                pinyinContainerSv.getPaddingRight(),
                filterHeight
            )
        } else {
            strokeFilterView.setVisibility(GONE)
            pinyinContainerSv.setPadding(
                pinyinContainerSv.getPaddingLeft(),
                pinyinContainerSv.getPaddingTop(),
                pinyinContainerSv.getPaddingRight(),
                0
            )
        }
    }
    
    /**
     * Sizes the filter bar to a fifth of the keyboard area, then resets the grid, the filter bar
     * and the pinyin column so they match the new size.
     */
    private fun adjustStrokeFilterLayout() {
        val lp = strokeFilterView.layoutParams
        lp.height = (KeyboardLayoutHelper.getKeyboardAreaHeight(KeyboardType.AlternativeWords) / 5).toInt()
        strokeFilterView.layoutParams = lp
        
        // Height left over after splitting the area into five equal rows
        val wordsScrollRemainder = KeyboardLayoutHelper.getKeyboardAreaHeight(KeyboardType.AlternativeWords) - 
            (KeyboardLayoutHelper.getKeyboardAreaHeight(KeyboardType.AlternativeWords) / 5).toInt() * 5
        // The remainder is always below 5 and is rounded, so the cap is reached only by rounding
        // up: an area of 503 leaves 3 (padding 3), and 504.6 leaves 4.6 (padding 5).
        val bottomPadding = min(5, wordsScrollRemainder.roundToInt())
        container.setPadding(
            container.paddingLeft,
            container.paddingTop,
            container.paddingRight,
            bottomPadding
        )
        
        // Clearing the grid and scrolling it to the top means the next candidate merge fills it
        // from the first row.
        wordsContainerSv.resetLayout()
        strokeFilterView?.refresh()
        pinyinContainerSv?.refreshScroll()
        wordsContainerSv.clearCandidates()
        wordsContainerSv.scrollToTop()
        wordsContainerSv.findViewById<ImeKeyButton>(HldResourceIds.button_ikb)?.refresh()
    }

    /**
     * Leaves only when there is no pending input and the engine cannot show pending text, and only
     * if AlternativeWords is still the current keyboard, so a late callback after a switch does
     * not switch again.
     */
    private fun handlePendingInputs(pendingInputs: Array<PendingInput>?) {
        if (pendingInputs.isNullOrEmpty() && !WxEngineMgr.canShowPendingText()) {
            if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.AlternativeWords)) {
                ImeKeyboardSwitch.backToMainKeyboard()
            }
        }
    }
    
    override val keyboardType: KeyboardType
        get() = KeyboardType.AlternativeWords
    
    override fun onCreate2() {
        super.onCreate2()
    }
    
    /**
     * The filter bar is always resized; the mode layout is reapplied only while this keyboard is
     * the active one.
     */
    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        adjustStrokeFilterLayout()
        if (ImeKeyboardSwitch.isKeyboardValueOf(keyboardType)) {
            updateLayoutForMode()
        }
    }
    
    /**
     * Each removal undoes a registration made in onKeyboardOpened. The grid count goes back to 1,
     * and the stroke filter is reset only after its listener has been removed.
     */
    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        val fusionDict = WxEngineMgr
        fusionDict.removeAlternativeListener(pinyinContainerSv)
        fusionDict.removeCandidateListener(this)
        fusionDict.removeCandidateCallback(this)
        fusionDict.removeCandidateListener(wordsContainerSv)
        fusionDict.removeCandidateUpdateListener(wordsContainerSv)
        fusionDict.removeCandidateItemListener(wordsContainerSv)
        fusionDict.removeAlternativeFilter(wordsContainerSv.extraCandidateFilter)
        fusionDict.removeAlternativeFilter(wordsContainerSv.singleWordFilter)
        fusionDict.removeAlternativeFilter(StrokeFilterController)
        StrokeFilterController.removeListener()
        pinyinContainerSv.detach()
        wordsContainerSv.clearFilters()
        wordsContainerSv.setCount(1)
        StrokeFilterController.reset()
    }
    
    /**
     * Views are styled and sized before the engine listeners are added. updateLayoutForMode runs
     * before mergeCandidates, so the row height is already set when the first candidates arrive.
     */
    override fun onKeyboardOpened(clipArgs: ClipboardArgs?, param: Bundle?) {
        super.onKeyboardOpened(clipArgs, param)
        val imeKeyButton = wordsContainerSv.findViewById<ImeKeyButton>(HldResourceIds.button_ikb)
        if (imeKeyButton != null) {
            imeKeyButton.setColorFilter(getAttrColor(context, AttrIds.S2_grey_button_icon_color))
            imeKeyButton.applySkin {
                setColorAttr(AttrIds.S2_grey_button_icon_color)
            }
            imeKeyButton.setDebounceClick { onClick(it) }
        }
        adjustStrokeFilterLayout()
        wordsContainerSv.resetLayout()
        pinyinContainerSv.attach()
        setupPinyinKeyListener()
        wordsContainerSv.setOnKeyboardActionListener(KeyManager)
        WxEngineMgr.registerCandidateListener(this)
        WxEngineMgr.addCandidateCallback(this, false)
        WxEngineMgr.addCandidateListener(wordsContainerSv as CandidateListListener, false)
        WxEngineMgr.addCandidateUpdateListener(wordsContainerSv, false)
        WxEngineMgr.addCandidateItemListener(wordsContainerSv, false)
        StrokeFilterController.addListener(this)
        WxEngineMgr.addAlternativeFilter(wordsContainerSv.extraCandidateFilter)
        WxEngineMgr.addAlternativeFilter(wordsContainerSv.singleWordFilter)
        WxEngineMgr.addAlternativeFilter(StrokeFilterController)
        updateLayoutForMode()
        // The merge result goes straight into the grid with -1 as the last argument; the grid is
        // then laid out and shown.
        WxEngineMgr.mergeCandidates { localCandidateList, cloudCandidateList, filterList, flag ->
            wordsContainerSv.updateCandidates(localCandidateList, cloudCandidateList, filterList, flag, -1)
            wordsContainerSv.ensureLayout()
            wordsContainerSv.showCandidates(true, true)
        }
        WxEngineMgr.ensureCandidateCount()
    }
    
    fun onClick(v: View?) {
        // Only a function KeyView triggers paging; it jumps to the first page at once.
        if (v is KeyView && WxElroDex.isFunctionKeyView(v)) {
            pageCandidates(1, 0L, Keyboard.PagingStatus.First)
        }
    }

    /**
     * Shows the grid's [page]th page (1: the first) [delayTime] ms on; [Keyboard.PagingStatus.First]
     * starts over from the grid's top, a later page lies that many grid heights further down.
     */
    private fun pageCandidates(page: Int, delayTime: Long, status: Keyboard.PagingStatus) {
        wordsContainerSv.postDelayed({
            val list = wordsContainerSv.scrollContainerRv
            if (status == Keyboard.PagingStatus.First) wordsContainerSv.scrollToTop()
            // For page 3 with a list height of 400, this scrolls 800 px. Under First, the scroll
            // to top happens first, so the offset counts from the top.
            list.scrollBy(0, (page - 1) * list.height)
        }, delayTime)
    }
    
    /**
     * Updates the filter bar first, then the grid's bottom padding: one fifth of the keyboard area
     * in toggle or letter state, and 0 otherwise.
     */
    override fun onStrokeFilterStateChanged(newState: StrokeFilterState, isUserInput: Boolean, isSyncOnly: Boolean) {
        strokeFilterView.updateState(newState)
        val contentSv = wordsContainerSv.scrollContainerRv
        val paddingBottom = if (newState.isToggleState || newState.isLetterState) {
            (KeyboardLayoutHelper.getKeyboardAreaHeight(KeyboardType.AlternativeWords) / 5).toInt()
        } else {
            0
        }
        contentSv.setPadding(
            contentSv.paddingLeft, 
            contentSv.paddingTop, 
            contentSv.paddingRight, 
            paddingBottom
        )
        // A sync-only change stops at the visuals. Any other change marks the grid as fetching,
        // asks the engine to keep enough candidates, and refreshes the words, passing on whether
        // the user caused the change.
        if (!isSyncOnly) {
            wordsContainerSv.setCandidateListfetching(true)
            WxEngineMgr.ensureCandidateCount()
            wordsContainerSv.refreshWords(isUserInput)
        }
    }
    
    /**
     * The layout is reapplied after the count changes so the row height and visibility match the
     * current mode.
     */
    fun setWordsCount(count: Int) {
        wordsContainerSv.setCount(count)
        updateLayoutForMode()
    }
    
    override fun onPendingInput(
        pendingInputs: Array<PendingInput>?,
        spannableString: CharSequence?,
        flag1: Int,
        flag2: Boolean,
        flag3: Boolean
    ) {
        // This may leave the keyboard, but the split pending text is still passed to the pinyin
        // column.
        handlePendingInputs(pendingInputs)
        pinyinContainerSv.setInputText(CharSequenceSplitter.split(pendingInputs))
    }
    
    override fun onCandidatesUpdated(
        addList: ArrayList<CandidateWithExtra>,
        flag1: Int,
        flag2: Boolean,
        flag3: Boolean
    ) {
        // The keyboard check runs inside the launched coroutine, so it sees whichever keyboard is
        // current when the coroutine runs, not when the update arrived.
        if (flag1 == 1) {
            ViewScopes.appScope.launch {
                if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.AlternativeWords)) {
                    ImeKeyboardSwitch.backToMainKeyboard()
                }
            }
        }
        // This check is separate from the flag1 check, so on handwriting keyboards with no pending
        // text both may launch. The second launch finds AlternativeWords no longer current and
        // does nothing.
        if ((ImeKeyboardSwitch.isKeyboardType(KeyboardType.HandWrite) || 
            ImeKeyboardSwitch.isKeyboardType(KeyboardType.HandWriteFullScreen)) && 
            !WxEngineMgr.canShowPendingText()) {
            ViewScopes.appScope.launch {
                if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.AlternativeWords)) {
                    ImeKeyboardSwitch.backToMainKeyboard()
                }
            }
        }
    }
    
    companion object
}

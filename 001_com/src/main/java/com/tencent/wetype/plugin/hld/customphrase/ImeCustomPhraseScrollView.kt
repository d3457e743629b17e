/*
 * Scrolling list of the user's custom phrases, built on `ImeScrollBaseView`. It supplies the
 * layout, adapter and item spacing. It also acts as the view holders' action listener: open a
 * phrase for editing in the candidate area, delete it, toggle its pinned state, or commit its text
 * when tapped. Each action goes through `WxEngineMgr` or the candidate view, then reports a
 * common-terms event. `setList` only replaces the backing list; `refresh` then scrolls to the top,
 * collapses expanded items and redraws.
 */
package com.tencent.wetype.plugin.hld.customphrase

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImeScrollBaseView
import com.tencent.wxhld.info.UserHotWordInfo
import app.beltalio.CommonTermsAction
import app.textinput.CommitTextExtraParams

/**
 * 短语列表的滚动视图
 */
class ImeCustomPhraseScrollView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): ImeScrollBaseView(context, attrs, defStyleAttr, defStyleRes), CustomPhraseViewHolder.PhraseActionListener {

    /**
     * This list is handed to the adapter in `getAdapter`; `setList` and `onPhrasePick` change it
     * in place.
     */
    private val phraseList = ArrayList<UserHotWordInfo>()

    var listAdapter: CustomPhraseListAdapter? = null

    /**
     * Called once a successful delete leaves the list empty.
     */
    var onAllItemsRemoved : (() -> Unit)? = null

    init {
        initView()
    }

    /**
     * Example: with 5 items, positions 0 to 3 get `spacing` below them and position 4, the last,
     * gets none.
     */
    class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildViewHolder(view).adapterPosition
            val totalItems = state.itemCount
            val spacingValue = if (position != totalItems - 1) spacing else 0
            outRect.set(
                0,
                0,
                0,
                spacingValue
            )
        }
    }

    override fun initView() {
        super.initView()
        val startEndBottom = DimenRes.ime_custom_phrase_list_margin_start_end_bottom
        KeyboardLayoutHelper.applyViewMargins(getScrollContainerRv(), start = startEndBottom, end = startEndBottom)
        val topMargin = DimenRes.ime_custom_phrase_list_margin_top
        KeyboardLayoutHelper.applyScrollPadding(getScrollContainerRv(), top = topMargin, bottom = startEndBottom)
        val itemAnimator = DefaultItemAnimator()
        // With change animations off, item updates redraw in place instead of cross-fading.
        itemAnimator.supportsChangeAnimations = false
        this.getScrollContainerRv().itemAnimator = itemAnimator
        // Tapping the list background collapses any expanded item.
        setOnClickListener {
            listAdapter?.resetExpansion()
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val spacing = KeyboardLayoutHelper.dimenToPx(DimenRes.keyboard_custom_phrase_item_space)
        return ItemSpacingDecoration(spacing)
    }

    /**
     * Each call builds a new adapter and keeps it in `listAdapter`, so the background click
     * handler reaches the current one.
     */
    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val adapter = CustomPhraseListAdapter(this.context, phraseList, this)
        listAdapter = adapter
        return adapter
    }

    override fun getResourceId(): Int {
        return LayoutRes.wxime_custom_phrase_view
    }

    /**
     * Clicks are redirected to the base view's root view rather than this view itself.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        setRootViewOnclick(listener)
    }

    fun setList(list: List<UserHotWordInfo>) {
        phraseList.clear()
        phraseList.addAll(list)
    }

    override fun refresh() {
        super.refresh()
        this.getScrollContainerRv().scrollToPosition(0)
        val mAdapter = this.getScrollContainerRv().adapter
        (mAdapter as? CustomPhraseListAdapter)?.apply {
            resetExpansion()
            notifyDataSetChanged()
        }
    }

    /**
     * Before editing opens, translate-while-writing is closed if it is active, passing false to
     * `showTranslatingPanel`. The custom emoji state is also exited, so the candidate area is free
     * for the editor.
     */
    override fun onPhraseAction(customPhrase: UserHotWordInfo) {
        TranslatingWhileWritingManager.also {
            if (it.isTranslating) {
                TranslatingWhileWritingManager.showTranslatingPanel(!it.isTranslating)
            }
        }
        if (ImeCustomEmojiMgr.isCustomEmojiState()) {
            ImeCustomEmojiMgr.switchCustomEmojiState(false, ImeCustomEmojiMgr.SwitchFromSource.CustomPhraseOnEdit)
        }
        // 短语编辑是在候选区进行的
        ImeKeyboardSwitch.setCandidateVisible()
        ImeKeyboardSwitch.getCandidateView()?.openCustomPhraseEdit(customPhrase.id, customPhrase.key, customPhrase.words, customPhrase.flag)
        ImeLogReporter.reportCommonTermsEvent(CommonTermsAction.wt_common_terms_edit_click, customPhrase.getHashKey(), sessionId = ImeLogReporter.generateSessionId())
    }

    override fun onPhrasePick(position: Int, customPhrase: UserHotWordInfo): Boolean {
        // The key is lowercased before removal; the local list changes only if the engine reports
        // success.
        val removedResult = WxEngineMgr.removeUserHotWord(customPhrase.id, customPhrase.key.lowercase(), null)
        // `position` is one higher than the list index: position 3 removes index 2, and the check
        // stops removal when that index would be past the end.
        if (removedResult && phraseList.size > position - 1) {
            phraseList.removeAt(position - 1)
            if (phraseList.isEmpty()) {
                onAllItemsRemoved?.invoke()
            }
        }
        // The delete event is reported whether or not the removal succeeded.
        ImeLogReporter.reportCommonTermsEvent(CommonTermsAction.wt_common_terms_delete_click, customPhrase.getHashKey(), sessionId = ImeLogReporter.generateSessionId())
        return removedResult
    }

    override fun isPhraseTop(customPhrase: UserHotWordInfo): Boolean {

        val isTop = customPhrase.isPinned()
        // The engine calls may change `flag`, so the old value is kept to restore it on failure.
        val oldFlag = customPhrase.flag
        val result = if (isTop) {
            // 取消置顶
            WxEngineMgr.cancelTopUserHotWord(customPhrase)
        } else {
            // 置顶
            WxEngineMgr.setTopUserHotWord(customPhrase)
        }
        if (!result) {
            // 失败的话需要回滚一下flag
            customPhrase.flag = oldFlag
        }
        // The reported action follows the state before the toggle: cancel-top if the phrase was
        // pinned, top otherwise.
        ImeLogReporter.reportCommonTermsEvent(if (isTop) CommonTermsAction.wt_common_terms_cancel_top_tab_click else CommonTermsAction.wt_common_terms_top_tab_click, customPhrase.getHashKey(), sessionId = ImeLogReporter.generateSessionId())
        return result
    }

    override fun onPhraseClick(customPhrase: UserHotWordInfo, position: Int) {
        WxElroDex.logUserClickData(TAG) { "onClick customPhrase" }
        // Candidates are hidden before the phrase text is committed; nothing is committed when
        // `callbackProxy` is null.
        WxEngineMgr.hideCandidates()
        WxHldService.callbackProxy?.commitTextWithCallback(customPhrase.words, CommitTextExtraParams(true))
        // 关闭候选区
        ImeKeyboardSwitch.setCandidateVisible()
        // 上报点击数据
        ImeLogReporter.reportCommonTermsEvent(CommonTermsAction.wt_common_terms_terms_click, customPhrase.getHashKey(), "if_top=${customPhrase.flag}", ImeLogReporter.generateSessionId(), position = position - 1)
        // This second report builds `if_top` from `isPinned()` as 1 or 0 and uses its own new
        // session id.
        CustomPhraseSwitch.reportAndLog(customPhrase.id, customPhrase.words, CommonTermsAction.wt_common_terms_terms_click, ImeLogReporter.generateSessionId(), "if_top=${if (customPhrase.isPinned()) 1 else 0}")
    }

    companion object {
        private const val TAG = "WxIme.ImeCustomPhraseScrollView"
    }
}

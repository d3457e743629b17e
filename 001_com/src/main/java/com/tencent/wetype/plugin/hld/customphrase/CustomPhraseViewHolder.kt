/*
 * Binds one custom-phrase entry in a RecyclerView list and drives its sliding action row.
 * fillContent stores the item, position and a mode, then sets button visibility and scrolls the
 * outer HorizontalScrollView to match. Mode 1 is the plain row, mode 2 shows delete and edit, and
 * mode 3 shows delete-confirm. applyLayout sizes every child through CandidateSettings and picks
 * the pinned or unpinned background. Clicks never change the mode locally: onClick asks
 * adapterListener.onRangeChanged for the next mode, and the adapter must rebind through
 * fillContent. Touch handling dims pressed action buttons and stops the outer scroller from
 * scrolling under the finger, so only code moves it.
 */
package com.tencent.wetype.plugin.hld.customphrase

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.skin.utils.applySkin
import com.tencent.wxhld.info.UserHotWordInfo

import app.log.AppBuildInfo
import app.log.Logger2
import app.ext.isTrue

import app.beltalio.CommonTermsAction

/**
 * hotWord, position and mode hold the values from the last fillContent call, and every click
 * handler reads them, so each handler acts on the most recently bound item.
 */
@SuppressLint("ClickableViewAccessibility")
class CustomPhraseViewHolder(
    itemView: View,
    private val listener: PhraseActionListener,
    private val adapterListener: UserHotWordListener,
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnTouchListener {

    /**
     * At x = 0 the phrase line shows; modes 2 and 3 scroll it right by actionContainer.width to
     * bring the action buttons in. It is public, so code outside the holder can scroll it too.
     */
    val scrollView = itemView.findViewById<HorizontalScrollView>(HldResourceIds.custom_phrase_scroll_view)
    private val rootLayout = itemView.findViewById<LinearLayout>(HldResourceIds.root)
    /**
     * applyLayout swaps its background between the pinned and unpinned gradients.
     */
    val line1Container = itemView.findViewById<View>(HldResourceIds.custom_phrase_item_line1)

    private val inputCodeView = itemView.findViewById<TextView>(HldResourceIds.custom_phrase_input_code_tv)
    /**
     * Inner scroller for long phrase text. fillContent resets it to x = 0 only when
     * resetContentScroll is true; otherwise its offset survives rebinding.
     */
    private val contentScrollView = itemView.findViewById<HorizontalScrollView>(HldResourceIds.custom_phrase_content_scrollview)
    private val contentView = itemView.findViewById<TextView>(HldResourceIds.custom_phrase_content_tv)
    private val moreButton = itemView.findViewById<View>(HldResourceIds.custom_phrase_more_btn)
    /**
     * Its width is how far the outer scroller travels to reveal the actions.
     */
    private val actionContainer = itemView.findViewById<View>(HldResourceIds.custom_phrase_action_container)
    private val deleteButton = itemView.findViewById<ImeRadiusLinearLayout>(HldResourceIds.custom_phrase_action_delete)
    private val editButton = itemView.findViewById<ImeRadiusLinearLayout>(HldResourceIds.custom_phrase_action_edit)
    private val deleteConfirmButton =
        itemView.findViewById<ImeRadiusLinearLayout>(HldResourceIds.custom_phrase_action_delete_confirm)
    private val topButton = itemView.findViewById<ImeRadiusLinearLayout>(HldResourceIds.custom_phrase_action_top)
    private val topIcon = itemView.findViewById<WeImageView>(HldResourceIds.custom_phrase_action_top_icon)

    /**
     * Null until the first fillContent; until then, handlers that need an item do nothing.
     */
    private var hotWord: UserHotWordInfo? = null
    /**
     * One id for the holder's whole lifetime, shared by the delete, confirm and edit reports. The
     * more-button report generates a fresh id on every click instead.
     */
    private val reportPageId: String = ImeLogReporter.generateSessionId()
    /**
     * Stays -1 until fillContent runs; handlers pass it to the listeners unchanged.
     */
    private var position = -1
    /**
     * Starts at 1, the plain state; onClick reads it to choose which mode to request next.
     */
    private var mode = 1

    init {
        val start = System.currentTimeMillis()
        // The row, the text, the more button and the four action buttons all route to onClick. The
        // four action buttons also get onTouch for press dimming.
        ViewClickHelper.bindClick(rootLayout, this)
        ViewClickHelper.bindClick(contentView, this)
        ViewClickHelper.bindClick(moreButton, this)
        ViewClickHelper.bindClick(deleteButton, this)
        ViewClickHelper.bindClick(deleteConfirmButton, this)
        ViewClickHelper.bindClick(editButton, this)
        ViewClickHelper.bindClick(topButton, this)
        topButton.setOnTouchListener(this)
        deleteButton.setOnTouchListener(this)
        deleteConfirmButton.setOnTouchListener(this)
        editButton.setOnTouchListener(this)
        // Sizes the views once before any bind. fillContent never calls applyLayout, so the pinned
        // background follows an item only when the adapter calls this again with that item.
        applyLayout(null)
        // Consuming every event stops the outer scroller from dragging itself; taps still reach
        // the children, but scrolling happens only through fillContent.
        scrollView.setOnTouchListener { _, event -> consumeTouch(event) }
        Logger2.info(
            "WxIme.ImeCustomPhraseListAdapter",
            "ImeCustomPhraseListViewHolder interval:${System.currentTimeMillis() - start}"
        )
    }

    /**
     * Row width is cachedGap for the CustomPhraseAndClipboard keyboard minus the start/end margin
     * taken twice. For example, a gap of 1000 and a margin of 24 give 952 for line1Container. The
     * method may run repeatedly; each call reapplies sizes and skin blocks and replaces the edit
     * button's long-click listener.
     */
    fun applyLayout(hotWordPair: UserHotWordInfo?) {
        val width = CandidateSettings.cachedGap(KeyboardType.CustomPhraseAndClipboard) -
            2 * CandidateSettings.sizeFor(DimenRes.ime_custom_phrase_list_margin_start_end_bottom)
        CandidateSettings.applyPadding(
            line1Container,
            CandidateSettings.sizeFor(DimenRes.keyboard_custom_phrase_item_line1_height),
            width,
        )
        CandidateSettings.applySize(inputCodeView, width = DimenRes.keyboard_custom_phrase_item_input_code_width)
        CandidateSettings.applyMarginStart(inputCodeView, DimenRes.keyboard_custom_phrase_item_input_code_margin_start)
        CandidateSettings.setTextStyle(inputCodeView, 40)
        CandidateSettings.applyMarginStart(contentScrollView, DimenRes.keyboard_custom_phrase_item_input_code_margin_start)
        CandidateSettings.setTextStyle(contentView, 45)
        CandidateSettings.applySize(moreButton, width = DimenRes.keyboard_custom_phrase_item_more_btn_width)

        val buttonRadius = DimenRes.keyboard_custom_phrase_item_action_btn_radius
        val buttonWidth = DimenRes.keyboard_custom_phrase_item_action_btn_width
        val buttonHeight = DimenRes.keyboard_custom_phrase_item_action_btn_height
        val buttonMargin = DimenRes.keyboard_custom_phrase_item_action_btn_margin_start
        val buttonIconSize = DimenRes.keyboard_custom_phrase_item_action_add_icon_width_height
        topButton.radius = CandidateSettings.sizeFor(buttonRadius)
        CandidateSettings.applySize(topButton, buttonHeight, buttonWidth)
        CandidateSettings.applyMarginStart(topButton, buttonMargin)
        // Each icon is looked up inside its own button, and the imageView variable is reused for
        // each button's icon in turn.
        var imageView = topButton.findViewById<WeImageView>(HldResourceIds.custom_phrase_action_top_icon)
        CandidateSettings.applySize(imageView, buttonIconSize, buttonIconSize)
        // Only the top icon gets the TopIconSkinAction tint.
        imageView.applySkin(block = TopIconSkinAction)

        editButton.radius = CandidateSettings.sizeFor(buttonRadius)
        CandidateSettings.applySize(editButton, buttonHeight, buttonWidth)
        CandidateSettings.applyMarginStart(editButton, buttonMargin)
        imageView = editButton.findViewById(HldResourceIds.custom_phrase_action_edit_icon)
        CandidateSettings.applySize(imageView, buttonIconSize, buttonIconSize)
        editButton.setOnLongClickListener(::onEditLongClick)

        deleteButton.radius = CandidateSettings.sizeFor(buttonRadius)
        CandidateSettings.applySize(deleteButton, buttonHeight, buttonWidth)
        CandidateSettings.applyMarginStart(deleteButton, buttonMargin)
        imageView = deleteButton.findViewById(HldResourceIds.custom_phrase_action_delete_icon)
        CandidateSettings.applySize(imageView, buttonIconSize, buttonIconSize)

        deleteConfirmButton.radius = CandidateSettings.sizeFor(buttonRadius)
        // Unlike the other buttons, this one gets only a height, with left/right padding around
        // its icon and text instead of buttonWidth.
        CandidateSettings.applySize(deleteConfirmButton, buttonHeight)
        CandidateSettings.applyPaddingLeftRight(
            deleteConfirmButton,
            DimenRes.keyboard_custom_phrase_item_action_btn_padding_left,
            DimenRes.keyboard_custom_phrase_item_action_btn_padding_right,
        )
        imageView = deleteConfirmButton.findViewById(HldResourceIds.custom_phrase_action_delete_confirm_icon)
        CandidateSettings.applySize(imageView, buttonIconSize, buttonIconSize)
        val textView = deleteConfirmButton.findViewById<TextView>(HldResourceIds.custom_phrase_action_delete_confirm_text)
        CandidateSettings.setTextStyle(textView, 42)
        CandidateSettings.applyMarginStart(textView, DimenRes.keyboard_custom_phrase_item_action_btn_text_margin_left)
        // Pinned state sets both the top button's icon and the row background. A pinned item gets
        // icon_list_notop and semi-transparent color 11; an unpinned one gets icon_list_top and
        // color 16. Each has normal and dark skin variants.
        val isTop = hotWordPair?.isPinned().isTrue()
        if (isTop) {
            topIcon.setImageResource(DrawableIds.icon_list_notop)
            line1Container.applySkin {
                SkinDrawables.setSkinDrawables(
                    this,
                    normalSkinDrawable = {
                        CandidateSettings.createGradientDrawable(
                            line1Container.context,
                            32,
                            ColorResourceIds.ime_skin_color_11_Alpha_50,
                            ColorResourceIds.ime_skin_color_btn_white_press,
                            ColorResourceIds.ime_skin_color_btn_white_press,
                        )
                    },
                    darkSkinDrawable = {
                        CandidateSettings.createGradientDrawable(
                            line1Container.context,
                            32,
                            ColorResourceIds.ime_skin_color_11_Alpha_5,
                            ColorResourceIds.ime_skin_dark_color_btn_white_press,
                            ColorResourceIds.ime_skin_dark_color_btn_white_press,
                        )
                    },
                )
            }
        } else {
            topIcon.setImageResource(DrawableIds.icon_list_top)
            line1Container.applySkin {
                SkinDrawables.setSkinDrawables(
                    this,
                    normalSkinDrawable = {
                        CandidateSettings.createGradientDrawable(
                            line1Container.context,
                            32,
                            ColorResourceIds.ime_skin_color_16,
                            ColorResourceIds.ime_skin_color_btn_white_press,
                            ColorResourceIds.ime_skin_color_btn_white_press,
                        )
                    },
                    darkSkinDrawable = {
                        CandidateSettings.createGradientDrawable(
                            line1Container.context,
                            32,
                            ColorResourceIds.ime_skin_dark_color_16,
                            ColorResourceIds.ime_skin_dark_color_btn_white_press,
                            ColorResourceIds.ime_skin_dark_color_btn_white_press,
                        )
                    },
                )
            }
        }
    }

    /**
     * Stores the item, position and mode before touching any view, so clicks that arrive later use
     * this binding. Only modes 1, 2 and 3 change anything; any other value leaves visibility and
     * scroll as they were.
     */
    fun fillContent(
        hotWordPair: UserHotWordInfo,
        position: Int,
        textSize: Float,
        mode: Int,
        smoothScroll: Boolean,
        resetContentScroll: Boolean,
    ) {
        this.hotWord = hotWordPair
        this.position = position
        this.mode = mode
        val start = System.nanoTime()
        try {
            // Smiley conversion uses textSize truncated to Int. If it throws, the catch shows the
            // raw words instead, without the debug key suffix.
            contentView.text = CandidateSettings.applySmileyToText(hotWordPair.words, textSize.toInt())
            // The key is appended in parentheses only when the build is DEBUG or INTERNAL.
            if (AppBuildInfo.DEBUG || AppBuildInfo.INTERNAL) {
                contentView.append("（${hotWordPair.key}）")
            }
        } catch (e: Exception) {
            Logger2.error("WxIme.ImeCustomPhraseListAdapter", "fillContent Exception:${e.message}")
            contentView.text = hotWordPair.words
        }
        // hotWord was set from hotWordPair just above, so this is its key.
        inputCodeView.text = hotWord?.key.orEmpty()
        if (resetContentScroll) {
            contentScrollView.scrollTo(0, 0)
        }
        when(mode) {
            // Mode 1 only scrolls back to x = 0; button visibility stays as the last mode 2 or 3
            // left it.
            1 -> {
                if (smoothScroll) {
                    scrollView.smoothScrollTo(0, 0)
                } else {
                    scrollView.scrollTo(0, 0)
                }
            }
            2 -> {
                // 编辑滑动按钮态
                deleteButton.visibility = View.VISIBLE
                editButton.visibility = View.VISIBLE
                deleteConfirmButton.visibility = View.GONE
                // Posting defers the scroll through the view's message queue, so
                // actionContainer.width is read after any pending layout instead of during
                // binding.
                actionContainer.post(::scrollToActions)
            }
            3 -> {
                // 删除确认按钮态
                deleteButton.visibility = View.GONE
                editButton.visibility = View.GONE
                deleteConfirmButton.visibility = View.VISIBLE
                actionContainer.post ( ::scrollToActionsDelayed)
            }
        }
        Logger2.info(
            "WxIme.ImeCustomPhraseListAdapter",
            "fillContent order:$position, fillTime:${System.nanoTime() - start}",
        )
    }

    /**
     * Tapping the row or its text in a non-plain mode asks the adapter to return the item to mode
     * 1; only in the plain mode does it reach onPhraseClick.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == HldResourceIds.root || id == HldResourceIds.custom_phrase_content_tv) {
            if (!PhraseTypeHelper.INSTANCE.isFirstType(mode)) {
                adapterListener.onRangeChanged(position, 1)
            } else {
                hotWord?.let{ listener.onPhraseClick(it, position) }
            }
        } else if (id == HldResourceIds.custom_phrase_more_btn) {
            // The more button toggles the row: mode 2 when isFirstType(mode) is true, otherwise
            // back to 1.
            adapterListener.onRangeChanged(
                position,
                if (PhraseTypeHelper.INSTANCE.isFirstType(mode)) {
                    2
                } else {
                    1
                },
            )
            // With no item bound, the report is still sent, with an empty hash key.
            hotWord?.getHashKey().orEmpty().let {
                ImeLogReporter.reportSpecialEvent(
                    action = CommonTermsAction.wt_common_terms_more_tab_click,
                    extParams = it,
                    _pageId = ImeLogReporter.generateSessionId(),
                )
            }
        } else if (id == HldResourceIds.custom_phrase_action_delete) {
            // Delete does not remove anything here; it asks for mode 3 so the confirm button
            // appears.
            adapterListener.onRangeChanged(position, 3)
            ImeLogReporter.reportSpecialEvent(
                action = CommonTermsAction.wt_common_terms_delete_click,
                _pageId = reportPageId,
            )
        } else if (id == HldResourceIds.custom_phrase_action_delete_confirm) {
            // Confirm passes the item to adapterListener.onAdd and edit passes it to onDelete;
            // behaviour follows those calls, not the button names.
            hotWord?.let { adapterListener.onAdd(position, it) }
            ImeLogReporter.reportSpecialEvent(
                action = CommonTermsAction.wt_common_terms_delete_confirm,
                _pageId = reportPageId,
            )
        } else if (id == HldResourceIds.custom_phrase_action_edit) {
            hotWord?.let { adapterListener.onDelete(position, it) }
            ImeLogReporter.reportSpecialEvent(
                action = CommonTermsAction.wt_common_terms_edit_click,
                _pageId = reportPageId,
            )
        } else if (id == HldResourceIds.custom_phrase_action_top) {
            // Top is the only action that sends no report.
            hotWord?.let { adapterListener.onUpdate(position, it) }
        }
    }

    /**
     * Of its four methods, only onPhraseClick is called by this holder.
     */
    interface PhraseActionListener {

        fun onPhrasePick(position: Int, hotWordPair: UserHotWordInfo): Boolean

        fun onPhraseClick(hotWordPair: UserHotWordInfo, position: Int)

        fun onPhraseAction(hotWordPair: UserHotWordInfo)

        fun isPhraseTop(hotWordPair: UserHotWordInfo): Boolean
    }

    /**
     * Always true, so the outer scroller's own touch scrolling never runs.
     */
    private fun consumeTouch(event: MotionEvent): Boolean {
        return true
    }

    /**
     * Halves alpha while a bound button is pressed and restores it on release or cancel. Returning
     * false lets the click still reach onClick.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> v?.alpha = 0.5f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v?.alpha = 1f
        }
        return false
    }

    /**
     * Turns the custom-phrase switch on before passing the item to onDelete. Returning true marks
     * the long press as handled, so the button's click does not also fire.
     */
    private fun onEditLongClick(v: View): Boolean {
        CustomPhraseSwitch.setCustomPhraseEnabled(true)
        hotWord?.let { adapterListener.onDelete(position, it) }
        ImeLogReporter.reportSpecialEvent(
            action = CommonTermsAction.wt_common_terms_edit_long_click,
            _pageId = reportPageId,
        )
        return true
    }

    /**
     * Both this and the delayed variant scroll to actionContainer.width; each is posted by
     * fillContent, for modes 2 and 3 respectively.
     */
    private fun scrollToActions() = scrollView.smoothScrollTo(actionContainer.width, 0)

    private fun scrollToActionsDelayed() = scrollView.smoothScrollTo(actionContainer.width, 0)

}

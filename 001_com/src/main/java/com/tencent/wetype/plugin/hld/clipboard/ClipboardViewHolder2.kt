/*
 * Binds one clipboard record into a list row that shows either the clipped text, a strip of action
 * buttons, or a lone delete-confirmation button, and can draw one or two stacked strips under a
 * folded row. Construction routes every clickable child to this holder and sizes all views through
 * applyDimensions. bindContent must run for each record before taps mean anything, because it
 * stores the record, its two order indexes and the state that the click handlers read. Taps become
 * adapterListener calls carrying uiOrder or dataOrder, most followed by a report event, while
 * listener only gets content taps in one case. Switching between content and actions is done by
 * horizontally scrolling an outer row whose own touches are swallowed.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.AppContext2
import app.log.Logger2
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.clipboard.ClipboardFoldPolicy.FoldMode
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImePagingLinearLayoutManager
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.skin.utils.applySkin
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene

/**
 * The holder is itself the click and long-click handler for its children. listener and
 * adapterListener are the two places taps are forwarded to.
 */
@SuppressLint("ClickableViewAccessibility")
class ClipboardViewHolder2(
    itemView: View,
    private val listener: ItemListener,
    private val adapterListener: ClipboardListener,
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    /**
     * Outer row scrolled programmatically: scroll x 0 shows the content, and scroll x equal to
     * actionContainer's width brings the actions in. It is public, so code outside the holder can
     * also reach it.
     */
    val scrollView =
        itemView.findViewById<HorizontalScrollView>(HldResourceIds.clipboard_scroll_view)
    private val rootLayout = itemView.findViewById<LinearLayout>(HldResourceIds.root)
    private val itemContainer =
        itemView.findViewById<View>(HldResourceIds.clipboard_item_container)
    private val lineOne = itemView.findViewById<View>(HldResourceIds.clipboard_item_line1)
    private val keyInformationList =
        itemView.findViewById<RecyclerView>(HldResourceIds.clipboard_key_information_rv)
    /**
     * Inner scroller for long text, reset to its start only when bindContent gets
     * needScrollToFront.
     */
    private val contentScrollView =
        itemView.findViewById<HorizontalScrollView>(HldResourceIds.clipboard_content_scrollview)
    private val contentText = itemView.findViewById<TextView>(HldResourceIds.clipboard_content_tv)
    private val moreButton = itemView.findViewById<View>(HldResourceIds.clipboard_more_btn)
    private val actionContainer =
        itemView.findViewById<View>(HldResourceIds.clipboard_action_container)
    private val deleteAction =
        itemView.findViewById<ImeRadiusLinearLayout>(HldResourceIds.clipboard_action_delete)
    private val addAction =
        itemView.findViewById<ImeRadiusLinearLayout>(HldResourceIds.clipboard_action_add_container)
    private val bombAction =
        itemView.findViewById<ImeRadiusLinearLayout>(HldResourceIds.clipboard_action_bomb_container)
    private val deleteConfirmAction =
        itemView.findViewById<ImeRadiusLinearLayout>(HldResourceIds.clipboard_action_delete_confirm)
    /**
     * Strips drawn under a folded row: part one is visible only for FOLD_DOUBLE, and part two for
     * both FOLD_SINGLE and FOLD_DOUBLE.
     */
    private val foldBottomPartOne =
        itemView.findViewById<FrameLayout>(HldResourceIds.clipboard_item_container_fold_bottom_part1)
    private val foldBottomPartTwo =
        itemView.findViewById<FrameLayout>(HldResourceIds.clipboard_item_container_fold_bottom_part2)

    /**
     * Bound state written by bindContent. Before the first bind, taps that need recordItem do
     * nothing, and order-based taps pass -1.
     */
    private var recordItem: ClipboardItem? = null
    private var uiOrder = -1
    private var dataOrder = -1

    // 1: content shown, 2: action buttons shown, 3: delete confirmation shown
    private var actionState = 1
    /**
     * True for every fold mode other than NONE; while set, onClick sends any tap to
     * onClipboardCleared instead of handling the button.
     */
    private var isFolded = false

    /**
     * Callbacks to the owner; from this class only onItemClick is invoked, on a content tap, with
     * dataOrder rather than uiOrder.
     */
    interface ItemListener {
        fun onSaveToCustomPhrase(key: Int, is_top: Int, clipboardRecord: ClipboardItem)
        fun onClipboardBomb(key: Int, clipboardRecord: ClipboardItem)
        fun onPositionChanged(position: Int)
        fun onDelete(itemPosition: Int, clipboardRecord: ClipboardItem): Boolean
        fun onItemClick(clipboardRecord: ClipboardItem, order: Int)
        fun onExpandFormerRecord(order: Int)
    }

    /**
     * Wires each tappable child before sizing, and only contentText also takes long presses; the
     * debug log reports construction time in milliseconds.
     */
    init {
        val startTime = System.currentTimeMillis()
        ViewClickHelper.bindClick(rootLayout, this)
        ViewClickHelper.bindClick(contentText, this)
        ViewClickHelper.bindLongClick(contentText, this)
        ViewClickHelper.bindClick(moreButton, this)
        ViewClickHelper.bindClick(deleteAction, this)
        ViewClickHelper.bindClick(addAction, this)
        ViewClickHelper.bindClick(bombAction, this)
        ViewClickHelper.bindClick(deleteConfirmAction, this)
        // Swallow touches so the row only scrolls programmatically.
        scrollView.setOnTouchListener { _, _ -> true }
        // Runs before any bind, so the key list's visibility here is whatever the inflated layout
        // declares.
        applyDimensions()
        WxElroDex.logDebug("WxIme.ImeClipboardListAdapter") {
            "ImeClipboardListViewHolder interval:${System.currentTimeMillis() - startTime}"
        }
    }

    /**
     * Scrolls the outer row by the action container's full width so the buttons come into view; it
     * depends on that width being measured, which is why callers post it.
     */
    private fun scrollActionsIntoView() {
        scrollView.smoothScrollTo(actionContainer.width, 0)
    }

    /**
     * Performs the same scroll as scrollActionsIntoView; bindContent uses it for the confirmation
     * state.
     */
    private fun scrollActionsIntoViewDelayed() {
        scrollView.smoothScrollTo(actionContainer.width, 0)
    }

    /**
     * Recomputes sizes, paddings, margins and text sizes through CandidateSettings and installs
     * the skin drawables. Row widths start from the keyboard width minus twice the list margin;
     * for example, a keyboard of 1080 px with a margin of 24 px gives 1032 px for line one and the
     * key list.
     */
    fun applyDimensions() {
        val keyboardWidth = CandidateSettings.getKeyboardWidth(KeyboardType.CustomPhraseAndClipboard)
        CandidateSettings.applyPadding(
            lineOne,
            CandidateSettings.getDimensionPx(DimenRes.keyboard_custom_phrase_item_line1_height),
            keyboardWidth - CandidateSettings.getDimensionPx(DimenRes.ime_custom_phrase_list_margin_start_end_bottom) * 2
        )
        // The fold strips cover line one plus line two only when the key list is visible at the
        // moment this runs. bindContent later toggles that visibility without calling back here,
        // so strip heights follow the last applyDimensions call.
        val line2Height = if (keyInformationList.visibility == View.VISIBLE) {
            CandidateSettings.sizeFor(DimenRes.keyboard_clipboard_item_line2_height)
        } else {
            0
        }
        // Part one is narrower than line one by twice its fold margin, so 1032 px with a 20 px
        // margin gives 992 px; part two below uses its own second fold margin the same way.
        CandidateSettings.applyPadding(
            foldBottomPartOne,
            CandidateSettings.getDimensionPx(DimenRes.keyboard_custom_phrase_item_line1_height) + line2Height,
            keyboardWidth - CandidateSettings.getDimensionPx(DimenRes.ime_custom_phrase_list_margin_start_end_bottom) * 2 - CandidateSettings.getDimensionPx(
                DimenRes.keyboard_custom_phrase_fold_margin_left_right_width
            ) * 2
        )
        CandidateSettings.applyPadding(
            foldBottomPartTwo,
            CandidateSettings.getDimensionPx(DimenRes.keyboard_custom_phrase_item_line1_height) + line2Height,
            keyboardWidth - CandidateSettings.getDimensionPx(DimenRes.ime_custom_phrase_list_margin_start_end_bottom) * 2 - CandidateSettings.getDimensionPx(
                DimenRes.keyboard_custom_phrase_fold_margin_left_right_width2
            ) * 2
        )
        CandidateSettings.applyPadding(
            keyInformationList,
            CandidateSettings.getDimensionPx(DimenRes.keyboard_clipboard_item_line2_height),
            keyboardWidth - CandidateSettings.getDimensionPx(DimenRes.ime_custom_phrase_list_margin_start_end_bottom) * 2
        )
        CandidateSettings.applyMarginStart(
            contentScrollView,
            DimenRes.keyboard_custom_phrase_item_input_code_margin_start
        )
        CandidateSettings.applyPaddings(
            keyInformationList,
            DimenRes.keyboard_clipboard_key_information_clip_padding_left
        )
        CandidateSettings.applyTextSize(contentText, 45)
        CandidateSettings.applySize(
            moreButton,
            width = DimenRes.keyboard_custom_phrase_item_more_btn_width
        )
        // Each of the four action buttons gets the same radius and height; only the delete button
        // also gets a fixed width and a start margin.
        deleteAction.radius = CandidateSettings.getDimensionPx(DimenRes.keyboard_custom_phrase_item_action_btn_radius)
        CandidateSettings.applySize(
            deleteAction,
            DimenRes.keyboard_custom_phrase_item_action_btn_height,
            DimenRes.keyboard_custom_phrase_item_action_btn_width
        )
        CandidateSettings.applyMarginStart(
            deleteAction,
            DimenRes.keyboard_custom_phrase_item_action_btn_margin_start
        )
        CandidateSettings.applySize(
            deleteAction.findViewById<WeImageView>(HldResourceIds.clipboard_action_delete_icon),
            DimenRes.keyboard_custom_phrase_item_action_add_icon_width_height,
            DimenRes.keyboard_custom_phrase_item_action_add_icon_width_height
        )
        addAction.radius = CandidateSettings.getDimensionPx(DimenRes.keyboard_custom_phrase_item_action_btn_radius)
        CandidateSettings.applySize(
            addAction,
            DimenRes.keyboard_custom_phrase_item_action_btn_height
        )
        CandidateSettings.applyPaddings(
            addAction,
            DimenRes.keyboard_custom_phrase_item_action_btn_padding_left,
            DimenRes.keyboard_custom_phrase_item_action_btn_padding_right
        )
        CandidateSettings.applySize(
            addAction.findViewById<WeImageView>(HldResourceIds.clipboard_action_add_icon),
            DimenRes.keyboard_custom_phrase_item_action_add_icon_width_height,
            DimenRes.keyboard_custom_phrase_item_action_add_icon_width_height
        )
        CandidateSettings.applyTextSize(
            addAction.findViewById(HldResourceIds.clipboard_action_add_text),
            42
        )
        CandidateSettings.applyMarginStart(
            addAction.findViewById(HldResourceIds.clipboard_action_add_text),
            DimenRes.keyboard_custom_phrase_item_action_btn_text_margin_left
        )
        bombAction.radius = CandidateSettings.getDimensionPx(DimenRes.keyboard_custom_phrase_item_action_btn_radius)
        CandidateSettings.applySize(
            bombAction,
            DimenRes.keyboard_custom_phrase_item_action_btn_height
        )
        CandidateSettings.applyPaddings(
            bombAction,
            DimenRes.keyboard_custom_phrase_item_action_btn_padding_left,
            DimenRes.keyboard_custom_phrase_item_action_btn_padding_right
        )
        CandidateSettings.applySize(
            bombAction.findViewById<WeImageView>(HldResourceIds.clipboard_action_bomb_icon),
            DimenRes.keyboard_custom_phrase_item_action_add_icon_width_height,
            DimenRes.keyboard_custom_phrase_item_action_add_icon_width_height
        )
        CandidateSettings.applyTextSize(
            bombAction.findViewById(HldResourceIds.clipboard_action_bomb_text),
            42
        )
        CandidateSettings.applyMarginStart(
            bombAction.findViewById(HldResourceIds.clipboard_action_bomb_text),
            DimenRes.keyboard_custom_phrase_item_action_btn_text_margin_left
        )
        deleteConfirmAction.radius = CandidateSettings.getDimensionPx(DimenRes.keyboard_custom_phrase_item_action_btn_radius)
        CandidateSettings.applySize(
            deleteConfirmAction,
            DimenRes.keyboard_custom_phrase_item_action_btn_height
        )
        CandidateSettings.applyPaddings(
            deleteConfirmAction,
            DimenRes.keyboard_custom_phrase_item_action_btn_padding_left,
            DimenRes.keyboard_custom_phrase_item_action_btn_padding_right
        )
        CandidateSettings.applySize(
            deleteConfirmAction.findViewById<WeImageView>(HldResourceIds.clipboard_action_delete_confirm_icon),
            DimenRes.keyboard_custom_phrase_item_action_add_icon_width_height,
            DimenRes.keyboard_custom_phrase_item_action_add_icon_width_height
        )
        CandidateSettings.applyTextSize(
            deleteConfirmAction.findViewById(HldResourceIds.clipboard_action_delete_confirm_text),
            42
        )
        CandidateSettings.applyMarginStart(
            deleteConfirmAction.findViewById(HldResourceIds.clipboard_action_delete_confirm_text),
            DimenRes.keyboard_custom_phrase_item_action_btn_text_margin_left
        )
        // Each applySkin block hands over two drawable factories, where the second reads the dark
        // variant of the color id.
        itemContainer.applySkin {
            setSkinDrawables({
                CandidateSettings.createSkinDrawable(
                    itemContainer,
                    ColorResourceIds.ime_skin_clipboard_item_bg_color,
                    32
                )
            }, {
                CandidateSettings.createSkinDrawable(
                    itemContainer,
                    ColorResourceIds.ime_skin_dark_clipboard_item_bg_color,
                    32
                )
            })
        }
        foldBottomPartOne.applySkin {
            setSkinDrawables({
                CandidateSettings.createSkinDrawable(
                    foldBottomPartOne,
                    ColorResourceIds.ime_skin_color_18,
                    32
                ).also {
                    // The alpha works out as 0.25 * 255 = 63.75, truncated by toInt to 63; the
                    // safe call skips it when the factory returns null.
                    it?.alpha = (0.25f*255).toInt()
                }
            }, {
                CandidateSettings.createSkinDrawable(
                    foldBottomPartOne,
                    ColorResourceIds.ime_skin_dark_color_18,
                    32
                ).also {
                    it?.alpha = (0.25f*255).toInt()
                }
            })
        }
        foldBottomPartTwo.applySkin {
            setSkinDrawables({
                CandidateSettings.createSkinDrawable(
                    foldBottomPartTwo,
                    ColorResourceIds.ime_skin_color_18,
                    32
                ).also {
                    // The alpha works out as 0.5 * 255 = 127.5, truncated to 127, so the nearer
                    // strip is drawn about twice as opaque as part one.
                    it?.alpha = (0.5f*255).toInt()
                }
            }, {
                CandidateSettings.createSkinDrawable(
                    foldBottomPartTwo,
                    ColorResourceIds.ime_skin_dark_color_18,
                    32
                ).also {
                    it?.alpha = (0.5f*255).toInt()
                }
            })
        }
    }


    /**
     * Binds a possibly recycled holder to one record. actionState selects 1, 2 or 3 as noted on
     * the field, animation only affects the scroll back to state 1, and typeFold picks the strips
     * and whether keys are shown.
     */
    fun bindContent(
        recordItem: ClipboardItem,
        uiOrder: Int,
        dataOrder: Int,
        width: Float,
        actionState: Int,
        animation: Boolean,
        needScrollToFront: Boolean,
        typeFold: FoldMode,
    ) {
        Logger2.debug(
            "WxIme.ImeClipboardListAdapter",
            "fillContent start uiOrder:${uiOrder} dataOrder:${dataOrder}"
        )
        // These fields feed onClick and onLongClick. uiOrder goes to state moves and selections,
        // while dataOrder goes to add, delete-confirm and item clicks.
        this.recordItem = recordItem
        this.uiOrder = uiOrder
        this.dataOrder = dataOrder
        this.actionState = actionState
        this.isFolded = typeFold != FoldMode.NONE

        val startNs = System.nanoTime()

        // Caps the text before ellipsizing: a 5000-character clip keeps its first 3000 characters,
        // and shorter clips are unchanged.
        val content = recordItem.content.take(3000)
        try {
            // The adapter hands the text scale as width (about 1 px), which ellipsized every text
            // to nothing: a 0-wide row text no tap could reach. The row's own width bounds it.
            contentText.text = CandidateSettings.ellipsizeText(
                text = content,
                maxWidth = CandidateSettings.getKeyboardWidth(KeyboardType.CustomPhraseAndClipboard) -
                    CandidateSettings.getDimensionPx(DimenRes.ime_custom_phrase_list_margin_start_end_bottom) * 2,
            )
        } catch (e: Exception) {
            Logger2.error(
                "WxIme.ImeClipboardListAdapter",
                "fillContent Exception:${e.message}"
            )
            // On failure the row still shows the capped text, just not ellipsized.
            contentText.text = content
        }

        // FOLD_SINGLE shows only part two, FOLD_DOUBLE shows both strips, and NONE or any other
        // mode hides both.
        if (typeFold == FoldMode.FOLD_SINGLE) {
            DpUtil.hideView(foldBottomPartOne)
            DpUtil.showView(foldBottomPartTwo)
        } else if (typeFold == FoldMode.FOLD_DOUBLE) {
            DpUtil.showView(foldBottomPartOne)
            DpUtil.showView(foldBottomPartTwo)
        } else {
            DpUtil.hideView(foldBottomPartOne)
            DpUtil.hideView(foldBottomPartTwo)
        }

        // This inner reset is independent of actionState, which only moves the outer row.
        if (needScrollToFront) {
            contentScrollView.scrollTo(0, 0)
        }
        // Values other than 1, 2 and 3 match no branch, leaving the scroll position and button
        // visibility from this holder's previous bind.
        when (this.actionState) {
            1 -> {
                // When animation is false the row jumps back, so a rebinding recycled row shows
                // content immediately.
                if (animation) {
                    scrollView.smoothScrollTo(0, 0)
                } else {
                    scrollView.scrollTo(0, 0)
                }
            }

            2 -> {
                deleteAction.visibility = View.VISIBLE
                addAction.visibility = View.VISIBLE
                bombAction.visibility = View.VISIBLE
                deleteConfirmAction.visibility = View.GONE
                // Posting defers the scroll so that actionContainer.width reflects the visibility
                // changes just made. Without it, the row could scroll by a stale or zero width.
                actionContainer.post {
                    scrollActionsIntoView()
                }
            }

            3 -> {
                deleteAction.visibility = View.GONE
                addAction.visibility = View.GONE
                bombAction.visibility = View.GONE
                deleteConfirmAction.visibility = View.VISIBLE
                actionContainer.post {
                    scrollActionsIntoViewDelayed()
                }
            }
        }
        // Keys appear only on an unfolded row that has at least one key; an empty list or any fold
        // hides the key list.
        if (recordItem.keyList.isNotEmpty() && typeFold == FoldMode.NONE) {
            keyInformationList.visibility = View.VISIBLE
            keyInformationList.adapter =
                KeyInformationAdapter(recordItem, recordItem.keyList as ArrayList<String>)
            keyInformationList.layoutManager =
                ImePagingLinearLayoutManager(AppContext2.getContext()).apply {
                    // Orientation 0 is RecyclerView's horizontal constant, so the keys run in one
                    // swipeable line.
                    setOrientation(0)
                }
            keyInformationList.adapter?.notifyDataSetChanged()
        } else {
            keyInformationList.visibility = View.GONE
        }

        // The logged fillTime is in nanoseconds, measured from after the fields were stored.
        Logger2.info(
            "WxIme.ImeClipboardListAdapter", "fillContent" +
                    " order:" + uiOrder +
                    ", fillTime:" + (System.nanoTime() - startNs)
        )
    }

    /**
     * Maps the tapped child's id to one adapterListener call plus a report event; a null view or
     * an unknown id does nothing.
     */
    override fun onClick(v: View?) {

        // Any tap on a folded row, including the buttons, ends here with no report event.
        if (isFolded) {
            adapterListener.onClipboardCleared()
            return
        }

        when (v?.id) {
            // The requested state is 2 when ClipboardFoldPolicy.isFoldSingle(actionState) holds
            // and 1 otherwise, using the same codes bindContent consumes.
            HldResourceIds.clipboard_more_btn -> {
                adapterListener.onItemMoved(
                    uiOrder,
                    if (ClipboardFoldPolicy.INSTANCE.isFoldSingle(actionState)) 2 else 1
                )
                ImeLogReporter.reportClipboardAction(
                    scene = ClipboardScene.clipboard_scene_clipboard_content_page,
                    action = ClipboardAction.clipboard_action_click_content_action
                )
            }

            // The add callback is skipped before any bind, but the report event is still sent.
            HldResourceIds.clipboard_action_add_container -> {
                recordItem?.let {
                    adapterListener.onItemAdded(uiOrder, dataOrder, it)
                }
                ImeLogReporter.reportClipboardAction(
                    scene = ClipboardScene.clipboard_scene_clipboard_content_page,
                    action = ClipboardAction.clipboard_action_add_to_common_terms
                )
            }

            // Here both the callback and the report, which carries uiOrder as position and the
            // record's createTime, sit inside let, so neither happens while unbound.
            HldResourceIds.clipboard_action_bomb_container -> {
                recordItem?.let {
                    adapterListener.onItemSelected(uiOrder, it)
                    ImeLogReporter.reportClipboardAction(
                        scene = ClipboardScene.clipboard_scene_clipboard_content_page,
                        action = ClipboardAction.clipboard_action_click_choose_word,
                        position = uiOrder.toLong(),
                        createTime = it.createTime
                    )
                }
            }

            // Asks for state 3, which makes bindContent show only the confirmation button.
            HldResourceIds.clipboard_action_delete -> {
                adapterListener.onItemMoved(
                    uiOrder,
                    3
                )
                ImeLogReporter.reportClipboardAction(
                    scene = ClipboardScene.clipboard_scene_clipboard_content_page,
                    action = ClipboardAction.clipboard_action_delete
                )
            }

            // Confirming passes both orders and the record to onItemUpdated, and the report is
            // sent even when recordItem is null.
            HldResourceIds.clipboard_action_delete_confirm -> {
                recordItem?.let {
                    adapterListener.onItemUpdated(uiOrder, dataOrder, it)
                }
                ImeLogReporter.reportClipboardAction(
                    scene = ClipboardScene.clipboard_scene_clipboard_content_page,
                    action = ClipboardAction.clipboard_action_delete_confirm
                )
            }

            // When isFoldSingle(actionState) holds, the tap goes to listener.onItemClick with
            // dataOrder; otherwise it asks adapterListener to move the row to state 1, and no
            // report is sent in either case.
            HldResourceIds.clipboard_content_tv -> {
                if (ClipboardFoldPolicy.INSTANCE.isFoldSingle(actionState)) {
                    recordItem?.let {
                        listener.onItemClick(it, dataOrder)
                    }
                } else {
                    adapterListener.onItemMoved(
                        uiOrder,
                        1
                    )
                }
            }
        }
    }

    /**
     * Only the content text gives a true result; a long press there calls onItemSelected like the
     * bomb button does, but sends no report. Unlike onClick, this does not check isFolded.
     */
    override fun onLongClick(v: View?): Boolean {
        return when (v?.id) {
            HldResourceIds.clipboard_content_tv -> {
                recordItem?.also {
                    adapterListener.onItemSelected(uiOrder, it)
                }
                // This returns from onLongClick directly, even when recordItem is null, so the
                // press counts as handled.
                return true
            }

            else -> false
        }
    }
}

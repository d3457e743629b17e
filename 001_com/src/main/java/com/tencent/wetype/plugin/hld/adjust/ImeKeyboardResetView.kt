/*
 * Shows a single-hand adjustment overlay on the left or right side of the keyboard. The side is
 * chosen by comparing leftHeight() and rightHeight() from
 * KeyboardLayoutHelper.alternativeWordMaxWidth(). Each side has a compact simple panel and a full
 * panel with move, size and reset buttons. refreshLayout picks a side and passes adjustEnabled as
 * the simple flag, while the companion's resetPending can force the compact panel for one layout
 * pass. All touches go through onTouch: a down on a full-panel button sets resetPending, and the
 * up carries out the button's action.
 */
package com.tencent.wetype.plugin.hld.adjust

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.ToolbarAction
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.setOnTouchCallback
import com.tencent.wetype.skin.utils.applySkin
import app.beltalio.KeyboardAction
import app.beltalio.SceneType

/**
 * The view is its own touch listener: init wires the eight touchable children to onTouch, which
 * tells them apart by view id.
 */
class ImeKeyboardResetView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), View.OnTouchListener {

    /**
     * Lets XML inflation reach the primary constructor with zero for both default style arguments.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    companion object {
        // Shared by every instance through the companion and passed by refreshLayout as the simple
        // flag, so true gives the compact panel and false the full one; move and simple-panel
        // presses set it false.
        var adjustEnabled: Boolean = true

        // Set when a full-panel button is pressed, so the next layout pass shows the simple panel.
        private var resetPending: Boolean = false

        /** Lets the service ask for the simple panel on the next layout pass, as a full-panel press does. */
        fun setResetPendingState(pending: Boolean) {
            resetPending = pending
        }

        // Clears the input state first, then posts the relayout to a later message-loop turn;
        // together with the post in onTouch, the layout runs two posts after the finger lifts.
        private fun resetSizeAfterClick(view: ImeKeyboardResetView) {
            ImeKeyboardSwitch.resetInputState(false)
            view.post { applySizeAdjustReset(view) }
        }

        // Lays out the active side with simple set, and leaves adjustEnabled true so the next
        // refreshLayout also picks the simple panel.
        private fun applySizeAdjustReset(view: ImeKeyboardResetView) {
            Companion.adjustEnabled = true
            // Uses the same side rule as refreshLayout: left only when leftHeight is strictly
            // greater, so equal heights pick the right side.
            if (KeyboardLayoutHelper.alternativeWordMaxWidth().leftHeight() > KeyboardLayoutHelper.alternativeWordMaxWidth().rightHeight()) view.layoutLeft(true, false) else view.layoutRight(true, false)
            ImeAdjustViewMgr.showAdjustView(ImeKeyboardSwitch.inputContainerOrEmpty(), 0)
            ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_click_adjust_size, SceneType.scene_keyboard_single_hand)
        }

    }

    /**
     * These lookups are lazy, so none of these fields may be read before init inflates the layout
     * into this view.
     */
    private val leftAdjustLl: LinearLayout by kotlin.lazy { findViewById<LinearLayout>(HldResourceIds.keyboard_adjust_left_rl) }
    private val leftAdjustSimpleLl: LinearLayout by kotlin.lazy { findViewById<LinearLayout>(HldResourceIds.keyboard_adjust_left_simple_ll) }
    private val leftMoreSimpleIv: ImageView by kotlin.lazy { findViewById<ImageView>(HldResourceIds.left_more_iv) }
    private val leftMoveAdjustRl: RelativeLayout by kotlin.lazy { findViewById<RelativeLayout>(HldResourceIds.left_move_adjust_rl) }
    private val leftMoveAdjustIv: ImageView by kotlin.lazy { findViewById<ImageView>(HldResourceIds.left_move_adjust_iv) }
    private val leftMoveAdjustTv: TextView by kotlin.lazy { findViewById<TextView>(HldResourceIds.left_move_adjust_tv) }
    private val leftSizeAdjustRl: RelativeLayout by kotlin.lazy { findViewById<RelativeLayout>(HldResourceIds.left_size_adjust_rl) }
    private val leftSizeAdjustIv: ImageView by kotlin.lazy { findViewById<ImageView>(HldResourceIds.left_size_adjust_iv) }
    private val leftSizeAdjustTv: TextView by kotlin.lazy { findViewById<TextView>(HldResourceIds.left_size_adjust_tv) }
    private val leftResetAdjustRl: RelativeLayout by kotlin.lazy { findViewById<RelativeLayout>(HldResourceIds.left_reset_adjust_rl) }
    private val leftResetAdjustIv: ImageView by kotlin.lazy { findViewById<ImageView>(HldResourceIds.left_reset_adjust_iv) }
    private val leftResetAdjustTv: TextView by kotlin.lazy { findViewById<TextView>(HldResourceIds.left_reset_adjust_tv) }

    private val rightAdjustLl: LinearLayout by kotlin.lazy { findViewById<LinearLayout>(HldResourceIds.keyboard_adjust_right_rl) }
    private val rightAdjustSimpleLl: LinearLayout by kotlin.lazy { findViewById<LinearLayout>(HldResourceIds.keyboard_adjust_right_simple_ll) }
    private val rightMoreSimpleIv: ImageView by kotlin.lazy { findViewById<ImageView>(HldResourceIds.right_more_iv) }
    private val rightMoveAdjustRl: RelativeLayout by kotlin.lazy { findViewById<RelativeLayout>(HldResourceIds.right_move_adjust_rl) }
    private val rightMoveAdjustIv: ImageView by kotlin.lazy { findViewById<ImageView>(HldResourceIds.right_move_adjust_iv) }
    private val rightMoveAdjustTv: TextView by kotlin.lazy { findViewById<TextView>(HldResourceIds.right_move_adjust_tv) }
    private val rightSizeAdjustRl: RelativeLayout by kotlin.lazy { findViewById<RelativeLayout>(HldResourceIds.right_size_adjust_rl) }
    private val rightSizeAdjustIv: ImageView by kotlin.lazy { findViewById<ImageView>(HldResourceIds.right_size_adjust_iv) }
    private val rightSizeAdjustTv: TextView by kotlin.lazy { findViewById<TextView>(HldResourceIds.right_size_adjust_tv) }
    private val rightResetAdjustRl: RelativeLayout by kotlin.lazy { findViewById<RelativeLayout>(HldResourceIds.right_reset_adjust_rl) }
    private val rightResetAdjustIv: ImageView by kotlin.lazy { findViewById<ImageView>(HldResourceIds.right_reset_adjust_iv) }
    private val rightResetAdjustTv: TextView by kotlin.lazy { findViewById<TextView>(HldResourceIds.right_reset_adjust_tv) }

    init {
        // Must run before any field access below, because the lazy fields find children that exist
        // only once the layout is attached to this view.
        LayoutInflaterHelper.from(context).inflate(LayoutRes.ime_keyboard_reset_view_layout, this, true)
        id = HldResourceIds.keyboard_reset_container
        leftMoveAdjustRl.setOnTouchCallback(this@ImeKeyboardResetView::onTouch)
        leftSizeAdjustRl.setOnTouchCallback(this@ImeKeyboardResetView::onTouch)
        leftResetAdjustRl.setOnTouchCallback(this@ImeKeyboardResetView::onTouch)
        rightMoveAdjustRl.setOnTouchCallback(this@ImeKeyboardResetView::onTouch)
        rightSizeAdjustRl.setOnTouchCallback(this@ImeKeyboardResetView::onTouch)
        rightResetAdjustRl.setOnTouchCallback(this@ImeKeyboardResetView::onTouch)
        rightAdjustSimpleLl.setOnTouchCallback(this@ImeKeyboardResetView::onTouch)
        leftAdjustSimpleLl.setOnTouchCallback(this@ImeKeyboardResetView::onTouch)

        // Button containers get only a height from ime_adjust_button_height. The icons get square
        // sizes: move icons use the direction dimension, and size and reset icons use the
        // fullscreen one.
        val kb = KeyboardLayoutHelper
        val adjustBtnHeight = DimenRes.ime_adjust_button_height
        kb.setViewSize(leftMoveAdjustRl, adjustBtnHeight)
        kb.setViewSize(leftSizeAdjustRl, adjustBtnHeight)
        kb.setViewSize(leftResetAdjustRl, adjustBtnHeight)
        kb.setViewSize(rightMoveAdjustRl, adjustBtnHeight)
        kb.setViewSize(rightSizeAdjustRl, adjustBtnHeight)
        kb.setViewSize(rightResetAdjustRl, adjustBtnHeight)

        val dirBtnSize = DimenRes.ime_adjust_reset_button_direction_width_height
        kb.setViewSize(leftMoveAdjustIv, dirBtnSize, dirBtnSize)
        val fullBtnSize = DimenRes.ime_adjust_reset_button_fullscreen_width_height
        kb.setViewSize(leftSizeAdjustIv, fullBtnSize, fullBtnSize)
        kb.setViewSize(leftResetAdjustIv, fullBtnSize, fullBtnSize)
        kb.setViewSize(rightMoveAdjustIv, dirBtnSize, dirBtnSize)
        kb.setViewSize(rightSizeAdjustIv, fullBtnSize, fullBtnSize)
        kb.setViewSize(rightResetAdjustIv, fullBtnSize, fullBtnSize)

        // All six labels get the same value, 28, through setTextSizeScaled with true.
        val textSize = 28
        kb.setTextSizeScaled(leftMoveAdjustTv, textSize, true)
        kb.setTextSizeScaled(leftSizeAdjustTv, textSize, true)
        kb.setTextSizeScaled(leftResetAdjustTv, textSize, true)
        kb.setTextSizeScaled(rightMoveAdjustTv, textSize, true)
        kb.setTextSizeScaled(rightSizeAdjustTv, textSize, true)
        kb.setTextSizeScaled(rightResetAdjustTv, textSize, true)
    }

    /**
     * Hides both right-side panels, then shows exactly one left panel: the compact one when simple
     * or resetPending is true, otherwise the full one.
     */
    private fun layoutLeft(simple: Boolean, forced: Boolean) {
        this.rightAdjustLl.setVisibility(8)
        this.rightAdjustSimpleLl.setVisibility(8)
        val kb = KeyboardLayoutHelper
        val bottomPadding = kb.alternativeWordMaxWidth().bottom
        val leftHeight = kb.alternativeWordMaxWidth().leftHeight()
        // Takes the larger of the two side heights, so button heights match across sides even
        // though the padding call passes only leftHeight.
        val height = kotlin.math.max(
            leftHeight,
            kb.alternativeWordMaxWidth().rightHeight()
        )
        val marginStartRule = kb.keyMarginStartRule()
        // The rule is scaled and truncated. For example, a rule of 10 at scale 1.5 gives 15. With
        // height 1000 and bottom 20 the padding argument is 1000 - 15 + 20 = 1005.
        val marginValue = (marginStartRule * kb.computeScale()).toInt()
        if (simple || resetPending) {
            this.leftAdjustSimpleLl.setVisibility(0)
            this.leftAdjustLl.setVisibility(8)
            kb.applyPadding(
                this.leftAdjustSimpleLl,
                (kb.alternativeWordMaxWidth().height - marginValue) + bottomPadding,
                kb.alternativeWordMaxWidth().leftHeight()
            )
            kb.setViewHeight(this.leftMoreSimpleIv, height = height)
            // setPadding sets left, top and right padding to zero and bottom to bottomPadding, and
            // it runs after applyPadding on the same view.
            this.leftAdjustSimpleLl.setPadding(0, 0, 0, bottomPadding)
        } else {
            this.leftAdjustLl.setVisibility(0)
            this.leftAdjustSimpleLl.setVisibility(8)
            kb.applyPadding(
                this.leftAdjustLl,
                (kb.alternativeWordMaxWidth().height - marginValue) + bottomPadding,
                kb.alternativeWordMaxWidth().leftHeight()
            )
            kb.setViewHeight(this.leftMoveAdjustRl, height = height)
            kb.setViewHeight(this.leftSizeAdjustRl, height = height)
            kb.setViewHeight(this.leftResetAdjustRl, height = height)
            this.leftAdjustLl.setPadding(0, 0, 0, bottomPadding)
            // The icon is re-resolved on each full layout from the current main keyboard, then
            // tinted with ime_color_07 like the size and reset icons.
            this.leftMoveAdjustIv.setImageResource(showLeftKeyboardIcon)
            this.leftMoveAdjustIv.applySkin { applyColorAttr(AttrIds.ime_color_07) }
            this.leftSizeAdjustIv.applySkin { applyColorAttr(AttrIds.ime_color_07) }
            this.leftResetAdjustIv.applySkin { applyColorAttr(AttrIds.ime_color_07) }
        }
        // Clearing the flag here, after either branch, makes a pending reset affect only this one
        // layout pass.
        resetPending = false
    }

    /**
     * Mirrors layoutLeft with the sides swapped; the padding call takes rightHeight instead of
     * leftHeight.
     */
    private fun layoutRight(simple: Boolean, forced: Boolean) {
        this.leftAdjustLl.setVisibility(8)
        this.leftAdjustSimpleLl.setVisibility(8)
        val kb = KeyboardLayoutHelper
        val bottomPadding = kb.alternativeWordMaxWidth().bottom
        val leftHeight = kb.alternativeWordMaxWidth().leftHeight()
        val height = kotlin.math.max(
            leftHeight,
            kb.alternativeWordMaxWidth().rightHeight()
        )
        val marginStartRule = kb.keyMarginStartRule()
        val marginValue = (marginStartRule * kb.computeScale()).toInt()
        if (simple || resetPending) {
            this.rightAdjustSimpleLl.setVisibility(0)
            this.rightAdjustLl.setVisibility(8)
            kb.applyPadding(
                this.rightAdjustSimpleLl,
                (kb.alternativeWordMaxWidth().height - marginValue) + bottomPadding,
                kb.alternativeWordMaxWidth().rightHeight()
            )
            kb.setViewHeight(this.rightMoreSimpleIv, height = height)
            this.rightAdjustSimpleLl.setPadding(0, 0, 0, bottomPadding)
        } else {
            this.rightAdjustLl.setVisibility(0)
            this.rightAdjustSimpleLl.setVisibility(8)
            kb.applyPadding(
                this.rightAdjustLl,
                (kb.alternativeWordMaxWidth().height - marginValue) + bottomPadding,
                kb.alternativeWordMaxWidth().rightHeight()
            )
            kb.setViewHeight(this.rightMoveAdjustRl, height = height)
            kb.setViewHeight(this.rightSizeAdjustRl, height = height)
            kb.setViewHeight(this.rightResetAdjustRl, height = height)
            this.rightAdjustLl.setPadding(0, 0, 0, bottomPadding)
            this.rightMoveAdjustIv.setImageResource(showRightKeyboardIcon)
            this.rightMoveAdjustIv.applySkin { applyColorAttr(AttrIds.ime_color_07) }
            this.rightSizeAdjustIv.applySkin { applyColorAttr(AttrIds.ime_color_07) }
            this.rightResetAdjustIv.applySkin { applyColorAttr(AttrIds.ime_color_07) }
            this.rightAdjustLl.setPadding(0, 0, 0, bottomPadding)
        }
        resetPending = false
    }

    /**
     * Chinese typing keyboards get the _t9 icon variant, and any other main keyboard gets the
     * plain icon; the right-side getter follows the same rule.
     */
    private val showLeftKeyboardIcon: kotlin.Int
        get() = if (ImeKeyboardSwitch.isChineseTypingKeyboard(ImeKeyboardSwitch.currentMainKeyboard())) {
            DrawableIds.ime_icon_switch_left_t9
        } else {
            DrawableIds.ime_icon_switch_left
        }

    private val showRightKeyboardIcon: kotlin.Int
        get() = if (ImeKeyboardSwitch.isChineseTypingKeyboard(ImeKeyboardSwitch.currentMainKeyboard())) {
            DrawableIds.ime_icon_switch_right_t9
        } else {
            DrawableIds.ime_icon_switch_right
        }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // On ACTION_DOWN, the chained ors match the move, size and reset ids on both sides, so a
        // press on any of these six buttons sets resetPending. A press on a simple-panel container
        // leaves it unchanged.
        if (event?.actionMasked == 0) {
            val viewId = view?.id
            val isMoveBtn = viewId == HldResourceIds.left_move_adjust_rl || viewId == HldResourceIds.right_move_adjust_rl
            val isClickSize = isMoveBtn || viewId == HldResourceIds.left_size_adjust_rl
            val isClickReset = isClickSize || viewId == HldResourceIds.right_size_adjust_rl
            val isClickSimple = isClickReset
                    || viewId == HldResourceIds.left_reset_adjust_rl || viewId == HldResourceIds.right_reset_adjust_rl
            if (isClickSimple) {
                resetPending = true
            }
            return false
        }
        // ACTION_UP carries out the action and returns true for any view id, even an unmatched
        // one; other event actions fall through and return false.
        if (event?.actionMasked == 1) {
            val clickedId = view?.id
            if (clickedId == HldResourceIds.left_move_adjust_rl || clickedId == HldResourceIds.right_move_adjust_rl) {
                // Clearing adjustEnabled makes the next refreshLayout show the full panel, and
                // exchangePaddingLeftRight then moves the keyboard to the other side; the report
                // names the side by the pressed id.
                adjustEnabled = false
                KeyboardLayoutHelper.exchangePaddingLeftRight()
                if (view?.id == HldResourceIds.left_move_adjust_rl) {
                    ImeLogReporter.reportKeyboardAction(
                        KeyboardAction.keyboard_action_choose_single_hand_left,
                        SceneType.scene_keyboard
                    )
                } else {
                    ImeLogReporter.reportKeyboardAction(
                        KeyboardAction.keyboard_action_choose_single_hand_right,
                        SceneType.scene_keyboard
                    )
                }
            } else if (clickedId == HldResourceIds.left_size_adjust_rl || clickedId == HldResourceIds.right_size_adjust_rl) {
                // Closes at most one open state, in this order: custom phrase editor, translating
                // panel, custom emoji state, and only then an active AI session.
                if (CustomPhraseSwitch.isEditViewShown()) {
                    CustomPhraseSwitch.closeEditView(ToolbarAction.LeftTopBack)
                } else if (TranslatingWhileWritingManager.isTranslating) {
                    TranslatingWhileWritingManager.showTranslatingPanel(false)
                } else {
                    if (ImeCustomEmojiMgr.isCustomEmojiState()) {
                        ImeCustomEmojiMgr.switchCustomEmojiState(
                            false,
                            ImeCustomEmojiMgr.SwitchFromSource.OpenCustomPhraseInCandidate
                        )
                    } else {
                        if (ImeCloudRequestAiMgr.isSessionActive()) {
                            ImeCloudRequestAiMgr.resetState()
                        }
                    }
                }
                // Posted so the closing work above is handled first; resetSizeAfterClick then
                // posts once more before it lays out the panel.
                post { resetSizeAfterClick(this@ImeKeyboardResetView) }
            } else if (clickedId == HldResourceIds.left_reset_adjust_rl || clickedId == HldResourceIds.right_reset_adjust_rl) {
                // Turns the single-hand setting off, restores padding through
                // resetPaddingAfterClose, and reports the close.
                ImeSettingUtil.setSingleHandEnabled(false)
                KeyboardLayoutHelper.resetPaddingAfterClose()
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_close_single_hand,
                    SceneType.scene_keyboard
                )
            } else if (clickedId == HldResourceIds.keyboard_adjust_left_simple_ll) {
                // Expands the compact panel at once, with simple set to false. If resetPending is
                // still true from an earlier press, layoutLeft shows the compact panel anyway and
                // then clears the flag.
                adjustEnabled = false
                layoutLeft(false, false)
            } else if (clickedId == HldResourceIds.keyboard_adjust_right_simple_ll) {
                adjustEnabled = false
                layoutRight(false, false)
            }
            return true
        }
        return false
    }

    /**
     * Sets the view to GONE and returns early when show is false or single-hand mode is off; no
     * side layout runs then, so resetPending stays as it was. In floating mode the view's height
     * is matched to layoutHeight().
     */
    fun refreshLayout(show: Boolean, forced: Boolean) {
        if (!show || !ImeSettingUtil.isSingleHandModeEnabled()) {
            setVisibility(8)
            return
        }
        setVisibility(0)
        val kb = KeyboardLayoutHelper
        // The comparison is strict: with leftHeight 300 and rightHeight 300, leftWider is false
        // and the right panel is laid out.
        val leftWider = kb.alternativeWordMaxWidth().leftHeight() > kb.alternativeWordMaxWidth().rightHeight()
        if (kb.isFloating()) {
            kb.setViewHeight(this, height = kb.layoutHeight())
        }
        if (leftWider) {
            layoutLeft(adjustEnabled, forced)
        } else {
            layoutRight(adjustEnabled, forced)
        }
    }
}

/*
 * Builds the clipboard strip shown in the candidate bar. It offers three layouts: an entry button
 * when the clipboard holds several items, a tappable image row when the single item has type 1,
 * and otherwise a row with the copied text, up to ten algorithm-derived texts and the regular
 * candidate list, followed by a more button. The child views are created once in init, then
 * detached and re-added on each render, so one instance can switch between layouts. bindCandidates
 * and renderClipboardCandidate both lead into renderClipboardContent; only the second sends
 * exposure reports, because it passes isPrimary as false. Taps commit text, open another keyboard
 * through ImeKeyboardSwitch, or report events through ImeLogReporter.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger2
import com.tencent.mm.model.ServerClock
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.candidate.CharClassifier.CandidateListener
import com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview.ScrollLayoutHelper
import com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview.SelfDrawScrollView
import com.tencent.wetype.plugin.hld.clipboard.ClipboardBoundsListener
import com.tencent.wetype.plugin.hld.clipboard.ClipboardItem
import com.tencent.wetype.plugin.hld.clipboard.ClipboardUtil
import com.tencent.wetype.plugin.hld.clipboard.ImeClipboardMgr
import com.tencent.wetype.plugin.hld.clipboard.ObserverScrollView
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.addViewSafely
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import crypto.DigestUtils
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 剪切板容器
 */
class ClipboardContainer(context: Context) : LinearLayout(context) , TagProvider{
    /**
     * 匣子图标尺寸
     */
    private val VIEW_SIZE_ICON get() = scaleForFloating(74)

    /**
     * 匣子图标尺寸
     */
    private val VIEW_SIZE_ICON_FOR_BOMB get() = scaleForFloating(72)
    /**
     * These sizes are getters, so each read re-runs scaleForFloating and follows the current
     * floating state rather than the state at construction.
     */
    private val VIEW_SIZE_FOR_BOMB get() = scaleForFloating(144)
    private val ICON_MARGIN_LEFT get() = scaleForFloating(29)
    private val ICON_MARGIN_RIGHT get() = scaleForFloating(16)
    private val MARGIN_CONER_MARK get() = scaleForFloating(8)
    private val SINGLE_ICON_TO_CONTENT_MARGIN get() = scaleForFloating(12)
    private val MULTI_ICON_TO_CONTENT_MARGIN get() = scaleForFloating(24)
    private val BOMB_SEPARATOR_HEIGHT get() = scaleForFloating(56)
    private val BOMB_SEPARATOR_WIDTH get() = scaleForFloating(20)
    private val COMMON_MARGIN get() = scaleForFloating(28)
    private val COMMON_PADDING get() = scaleForFloating(8)
    private val ICON_PADDING_SIEZ get() = scaleForFloating(6)

    // 悬浮状态下尺寸按 84/96 缩小
    private fun scaleForFloating(value: Int): Int{
        // Integer truncation after scaling, e.g. 74 gives 6216 / 96 = 64.75, so 64; 144 gives 126;
        // 8 gives 7.
        return  if(CandidateSettings.isFloating()){ (value.toFloat() * 84f / 96f).toInt() }else{value}
    }
    /**
     * These views are built once in init and reused. Every render detaches them with
     * WxImeUIUtil.detachFromParent before adding them again, since Android refuses to add a view
     * that already has a parent.
     */
    private val bombContainer: ConstraintLayout
    private val bombMask: ImageView
    private val bombLayout: ConstraintLayout
    private val moreIcon: WeImageView
    private val pictureContainer: ConstraintLayout
    private val pictureIcon: WeImageView
    private val copyContainer: ConstraintLayout
    private val copyIcon: ImageView
    private val countContainer: ConstraintLayout
    private val redDotMore: ImageView
    private val countText: TextView
    private val horizontalScrollView: ObserverScrollView
    /**
     * Replaced by every renderCandidates call that has candidates, after the previous instance is
     * detached.
     */
    private var separatorView: View?=null
    private val contentLayout: LinearLayout
    private var candidateScrollView: SelfDrawScrollView? = null
    /**
     * Holds the last candidate list rendered, so scrollListener can re-report exposure when the
     * scroll view's bounds change.
     */
    private var candidateList: ArrayList<CandidateWithExtra>? = null

    /**
     * Invoked with the committed text right after the commit coroutine is launched, without
     * waiting for it to finish.
     */
    var doAfterCommitCandidateBlock: ((CharSequence) -> Unit)? = null
    /**
     * Invoked from renderClipboardContent with (true, true) for the multi-item layout and (true,
     * false) for the single text item.
     */
    var refreshCandidateViewRightContainerVisibleCallback: ((Boolean, Boolean) -> Unit)? = null

	/**
	 * Must be declared above init: Kotlin runs property initializers and init blocks in source
	 * order, and init passes this listener to ObserverScrollView.
	 */
	private val scrollListener =  object : ClipboardBoundsListener{
        override fun onBoundsChanged(left: Int, top: Int, right: Int, bottom: Int) {
            candidateList?.let {
                reportVisibleCandidates(it)
            }
        }
    }
    /**
     * Builds the view tree parts that the render methods later rearrange. Only the horizontal
     * orientation and gravity of the container itself are fixed here.
     */
    init {
		contentLayout = LinearLayout(context).apply {
			id = View.generateViewId()
			orientation = LinearLayout.HORIZONTAL
			gravity = Gravity.START
		}
        // contentLayout is the single child of the scroll view. Its height follows the candidate
        // bar height, so text rows and candidates share one line.
        horizontalScrollView = ObserverScrollView(context,null,0,scrollListener).apply {
            id = View.generateViewId()
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            isNestedScrollingEnabled = false
			this.addView(
				contentLayout,
                FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
					WxImeUIUtil.fixedHeight(AppConfig.candidateBarHeight())
                )
			)
        }
        countText = TextView(context).apply {
			id = View.generateViewId()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyDimensions.getKeyMarginTiny(ImeSettingUtil.getCandidateWordSizeGear(), 0).toFloat())
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setLineSpacing(CandidateSettings.scaleByWidth(14).toFloat(), 1f)
        }
        redDotMore = ImageView(context).apply {
			id = View.generateViewId()
			setImageResource(DrawableIds.icon_red_dot_more)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            visibility = View.GONE
        }
        // Corner badge that stacks countText and redDotMore. renderEntrance decides which one is
        // visible, and renderClipboardContent hides the whole badge unless several items exist.
        countContainer = ConstraintLayout(context).apply {
			id = View.generateViewId()
			textAlignment = View.TEXT_ALIGNMENT_CENTER
			setBackgroundResource(DrawableIds.ime_clipboard_corner_mark_circle_bg)
			applySkin { background(AttrIds.ime_clipboard_corner_mark_circle_bg) }
			var params = ConstraintLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT
			)
			WxImeUIUtil.applyDefaultLayoutParams(params)
			addView(countText, params)
			params = ConstraintLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
			)
			WxImeUIUtil.applyDefaultLayoutParams(params)
			addView(redDotMore, params)
		}
        copyIcon = ImageView(context).apply {
			id = View.generateViewId()
			setImageResource(DrawableIds.icon_keyboard_copy)
			applySkin { tint(AttrIds.ime_color_00) }
			scaleType = ImageView.ScaleType.FIT_CENTER
		}
        // Holds the copy icon with the badge pinned to its top-end corner. The badge size comes
        // from the candidate word size gear.
        copyContainer = ConstraintLayout(context).apply {
			isSoundEffectsEnabled = false
			var params =
				ConstraintLayout.LayoutParams(CandidateSettings.scaleToPx(VIEW_SIZE_ICON), CandidateSettings.scaleToPx(VIEW_SIZE_ICON))
			WxImeUIUtil.applyDefaultLayoutParams(params)
			addView(copyIcon, params)
            val countSize = KeyDimensions.getKeyMarginSmall(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt()

            params = ConstraintLayout.LayoutParams(countSize, countSize)
			id = View.generateViewId()
			params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
			params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
			params.topMargin = CandidateSettings.scaleBySize(4)
			addView(countContainer, params)
		}
        pictureIcon = WeImageView(context).apply {
			id = View.generateViewId()
			setImageResource(DrawableIds.icon_candidateview_tips_picture)
			applySkin { tint(AttrIds.ime_color_00) }
			scaleType = ImageView.ScaleType.FIT_CENTER
		}
        pictureContainer = ConstraintLayout(context).apply {
			isSoundEffectsEnabled = false
			val params =
				ConstraintLayout.LayoutParams(CandidateSettings.scaleByWidth(VIEW_SIZE_ICON), CandidateSettings.scaleByWidth(VIEW_SIZE_ICON))
			WxImeUIUtil.applyDefaultLayoutParams(params)
			addView(pictureIcon, params)
		}
        moreIcon = WeImageView(context).apply {
			id = View.generateViewId()
			setImageResource(DrawableIds.icon_toolbar_more)
			applySkin { tint(AttrIds.ime_candidate_right_container_icon_color) }
			scaleType = ImageView.ScaleType.FIT_XY
		}
        bombMask = ImageView(context).apply {
			id = View.generateViewId()
			setImageResource(DrawableIds.clipboard_bomb_mask)
            scaleType = ImageView.ScaleType.CENTER
        }
        bombContainer = ConstraintLayout(context).apply {
			isSoundEffectsEnabled = false
		}
        // The more button placed at the far right in the single-text layout. Its left edge is also
        // the visibility limit used by reportVisibleCandidates.
        bombLayout = ConstraintLayout(context).apply {
			isSoundEffectsEnabled = false
			var params =
				ConstraintLayout.LayoutParams(CandidateSettings.scaleByWidth(VIEW_SIZE_ICON_FOR_BOMB), CandidateSettings.scaleByWidth(
					VIEW_SIZE_ICON_FOR_BOMB
				)
			)
			WxImeUIUtil.applyDefaultLayoutParams(params)
			addView(moreIcon, params)
			// Passes true, so a tap opens the ClipboardBomb keyboard for the latest item instead
			// of the clipboard tab.
			WxImeUIUtil.setThrottledClick(this, clickMode = 3) {
				handleIconClick(true)
			}
		}
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    companion object

	/**
	 * isPrimary here is the showEntry flag from addContentView: true for the copied text itself,
	 * false for an algorithm text. That flag is passed both directly and negated to
	 * clearClipboard.
	 */
	private fun commitCandidate(clipboardContent: ClipboardItem, text: CharSequence, isPrimary: Boolean) {
		ImeClipBoardManager.apply {
			clipboardText = text
			clearClipboard(!isPrimary, "algorithm", isPrimary)
		}
		// The commit runs on appScope, so the callback on the next line can fire before the text
		// reaches the editor.
		ViewScopes.appScope.launch{ ClipboardUtil.commitText(text ,clipboardContent.id , null , false)}
		doAfterCommitCandidateBlock?.invoke(text)
	}

	/**
	 * Reports candidate exposure only for candidates whose left edge is left of bombLayout. It
	 * returns early when the scroll view has no position yet or begins at or beyond that button.
	 */
	private fun reportVisibleCandidates(list: ArrayList<CandidateWithExtra>) {
		val scrollView = candidateScrollView ?: return
		val bombPos = IntArray(2).also(bombLayout::getLocationInWindow)
		val scrollPos = IntArray(2).also(scrollView::getLocationInWindow)
		if (scrollPos[0] >= bombPos[0]) {
            return
        }
		var firstVisibleIndex = -1
        var lastVisibleIndex = -1
		// Example: the bomb is at x 900 and the scroll view at x 300; children with left 0, 250,
		// 500 and 700 sit at 300, 550, 800 and 1000, so first is 0 and last is 2. If no child
		// qualifies, both stay -1. Indices without a child view are skipped.
		for (index in list.indices) {
			val child = scrollView.getChildViewAt(index) ?: continue
			if (firstVisibleIndex == -1 && child.left + scrollPos[0] < bombPos[0]) {
                firstVisibleIndex = index
            }
			if (child.left + scrollPos[0] < bombPos[0]) {
                lastVisibleIndex = index
            }
		}
		ImeCandidateLogReportHelper.instance.reportCandidateExposure(
			list,
			firstVisibleIndex,
			lastVisibleIndex,
			lastVisibleIndex,
			lastVisibleIndex,
			1,
			true
		)
	}

    /**
     * 点击图片
     */
    private fun openPicturePreview(content: ClipboardItem, isPrimary: Boolean) {
        // Opens the image preview keyboard with only the item id in the bundle. The reported flag
        // is 0 when isPrimary is true and 1 otherwise; the callers pass pathType == 0 as that
        // flag.
        Bundle().apply {
            putLong("key_clipboard_id", content.id)
        }.also { bundle ->
            ImeKeyboardSwitch.openKeyboard(KeyboardType.ImagePreview, bundle)
        }

        ImeLogReporter.reportClipboardEvent(
            ClipboardScene.clipboard_scene_candidate_input,
            ClipboardAction.clipboard_action_click_content,
            "content=picture&itemid=${content.id}",
            _int6 = if (isPrimary) 0L else 1L
        )
    }

    override val TAG: String
        get() = "WxIme.ClipboardContainer"

    /**
     * false opens the CustomPhraseAndClipboard keyboard on tab 0 and reports an entrance click
     * with the item count. true opens ClipboardBomb with the latest item's id and text, and still
     * reports the click when there is no latest item.
     */
    private fun handleIconClick(isOverflow: Boolean) {
		if (!isOverflow) {
			Bundle().apply {
				putInt("target_tab_index", 0)
			}.let { bundle ->
				ImeKeyboardSwitch.openKeyboard(KeyboardType.CustomPhraseAndClipboard , bundle)
			}
			ImeLogReporter.reportClipboardEvent(
				ClipboardScene.clipboard_scene_candidate_input,
				ClipboardAction.clipboard_action_click_clipboard_entrance,
				"cnts=${ImeClipBoardManager.clipboardCount}"
			)
		} else {
			ImeClipBoardManager.latestClipboardItem?.let { clipboardItem ->
				Bundle().apply {
					putLong("key_clipboard_id", clipboardItem.id)
                    putString("key_clipboard_string", clipboardItem.content)
				}.also { bundle ->
                    ImeKeyboardSwitch.openKeyboard(KeyboardType.ClipboardBomb, bundle)
                }
			} ?: verbose(this, "handleIcon size=1, first content is null")
			ImeLogReporter.reportClipboardEvent(
				ClipboardScene.clipboard_scene_candidate_input,
				if (isOverflow) ClipboardAction.clipboard_action_click_drop_down_options else ClipboardAction.clipboard_action_click_choose_word_icon
			)
		}
	}

	/**
	 * Resets padding and size with forceUpdate before the emptiness check, so the bar is resized
	 * even when nothing is rendered. It renders with isPrimary true, which suppresses exposure
	 * reports.
	 */
	fun bindCandidates(candidates: ArrayList<CandidateWithExtra>, listener: CandidateListener) {
		CandidateSettings.resetCandidatePadding(this, AppConfig.candidateBarHeight(), forceUpdate = true)
		CandidateSettings.setCandidateSize(this, AppConfig.candidateContainerHeight(), forceUpdate = true)
		if (!ImeClipBoardManager.hasClipboardItems()) {
            return
        }
		renderClipboardContent(true, candidates, listener)
	}

	/**
	 * On the main thread UNDISPATCHED runs the render at once, up to its first suspension. From
	 * another thread DEFAULT dispatches it to Main.immediate, because views may only be touched on
	 * the main thread.
	 */
	fun renderClipboardCandidate(candidates: ArrayList<CandidateWithExtra>, listener: CandidateListener) {
		candidateList = candidates
		val startMode = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
			CoroutineStart.DEFAULT
		} else {
			CoroutineStart.UNDISPATCHED
		}
		ViewScopes.appScope.launch(Dispatchers.Main.immediate, startMode) {
			renderClipboardContent(false, candidates,listener)
		}
	}

	@SuppressLint("ResourceType")
	fun renderClipboardContent(isPrimary: Boolean, candidates: ArrayList<CandidateWithExtra>, listener: CandidateListener) {
		// Views are cleared before the emptiness check, so an empty clipboard leaves the container
		// blank. Only the later layout work runs inside the coroutine.
		removeAllViews()
		val store = ImeClipBoardManager
		// Read before the coroutine starts, so the single-item branches use the item that was
		// latest at call time.
		val first = store.latestClipboardItem
		if (!store.hasClipboardItems()) {
			return
		}
		this.candidateList = candidates
		ViewScopes.appScope.launch {
			// One timestamp for the whole pass, shared by every first-show record and timing
			// report below.
			val timestamp = ServerClock.now()
			val multiple = store.hasMultipleClipboardItems()
			val iconSize = KeyDimensions.getKeyTextHeight(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt()
			// This size is passed on as the iconSize argument of each render branch.
			val textSize = KeyDimensions.getKeyStrokeWidth(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt()
			countContainer.visibility = if (multiple) View.VISIBLE else View.GONE
			copyIcon.layoutParams = copyIcon.layoutParams.apply {
				width = iconSize
				height = iconSize
			}
			// Width 167 for the right container is set for every layout. The single text branch
			// below narrows it to 144 and reports false as the second callback argument.
			CandidateSettings.setCandidateSize(this@ClipboardContainer , rightContainerWidth = 167 , forceUpdate = true)
			refreshCandidateViewRightContainerVisibleCallback?.invoke(true , true)

			if (multiple) {
				copyIcon.setImageResource(DrawableIds.icon_candidateview_tips_clip)
				renderEntrance(textSize, isPrimary)
			} else if (first != null) {
				copyIcon.setImageResource(DrawableIds.icon_keyboard_copy)
				// Type 1 is drawn as an image row. Any other type goes to the bomb layout with
				// text, algorithm texts and candidates.
				if (first.type.toInt() == 1) {
					renderImageContent(first, textSize, isPrimary)
				} else {
					CandidateSettings.setCandidateSize(this@ClipboardContainer , rightContainerWidth = 144 , forceUpdate = true)
					refreshCandidateViewRightContainerVisibleCallback?.invoke(true ,false)
					renderBomb(first, textSize, isPrimary, candidates, listener)
				}
			}
			val scrollView = horizontalScrollView
			// scrollTo is only called once the scroll view is attached, so each render starts at
			// the left end.
			if (scrollView.isAttachedToWindow) {
				scrollView.scrollTo(0, 0)
			}
			ImeClipboardMgr.getCandidateList {
                for (entry in it) {
                    if (entry != null) {
                        ViewScopes.appScope.launch(Dispatchers.Default) {
                            // A timing report is sent only for type 0 entries whose
                            // firstShowTimestamp is still 0, with the content size in UTF-8 bytes.
                            // The first-show timestamp is updated for every non-null entry,
                            // whatever its type.
                            if (entry.type.toInt() == 0 && entry.firstShowTimestamp == 0L) {
                                ImeLogReporter.reportTiming(
                                    entry.lastUseTime,
                                    entry.modifyTime,
                                    entry.lastCopyTime,
                                    timestamp,
                                    0L,
                                    3L,
                                    entry.content.toByteArray(Charsets.UTF_8).size.toLong()
                                )
                            }
                            ImeClipboardMgr.updateImageClipboardFirstShowTimestamp(entry.id, timestamp)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the picture icon and a label directly in this container, without the scroll view. Both
     * views open the preview, and the label text depends on pathType.
     */
    private fun renderImageContent(
        content: ClipboardItem,
        iconSize: Int,
        isPrimary: Boolean
    ) {
        debug(this, "renderImageContent id:${content.id}")
        // Cleared again because this branch adds its views straight to the container instead of
        // into contentLayout.
        removeAllViews()
        pictureContainer.let {
            WxImeUIUtil.detachFromParent(it)
            it.id = HldResourceIds.clipboard_container_icon
            it.setBackgroundResource(DrawableIds.ime_candidate_clipboard_item_bg)
            it.applySkin { background(AttrIds.ime_candidate_clipboard_item_bg) }
            WxImeUIUtil.setThrottledClick(it, clickMode = 3) {
                openPicturePreview(content, content.pathType == 0)
            }
            val params = LayoutParams(iconSize, iconSize)
            params.leftMargin = CandidateSettings.scaleByWidth((ICON_MARGIN_LEFT - MARGIN_CONER_MARK))
            addView(it, params)
        }

        val size = KeyDimensions.getKeyRadius(ImeSettingUtil.getCandidateWordSizeGear(), 1).toInt()
        val textView = TextView(context)
        textView.let {
            it.id = View.generateViewId()
            it.text = if (content.pathType == 0) "复制的图片" else "关联设备复制的图片"
            it.gravity = Gravity.CENTER_VERTICAL
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.setPadding(CandidateSettings.scaleByWidth(COMMON_PADDING),0,CandidateSettings.scaleByWidth(COMMON_PADDING) ,0)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
            it.applySkin { textColor(AttrIds.ime_color_00) }
            it.setBackgroundResource(DrawableIds.ime_candidate_clipboard_item_bg)
            it.applySkin { background(AttrIds.ime_candidate_clipboard_item_bg) }
            WxImeUIUtil.setThrottledClick(it, clickMode = 3) {
                openPicturePreview(content, content.pathType == 0)
            }
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
            // Not floating, the base is 12 - 8 * 2 = -4 before scaleByWidth, a negative margin
            // that pulls the label toward the icon. The right base is 28 - 8 = 20.
            params.leftMargin = CandidateSettings.scaleByWidth((SINGLE_ICON_TO_CONTENT_MARGIN - COMMON_PADDING * 2))
            params.rightMargin = CandidateSettings.scaleByWidth((COMMON_MARGIN - COMMON_PADDING))
            addView(it, params)
        }

        // Exposure reports are only sent on the renderClipboardCandidate path, where isPrimary is
        // false.
        if (!isPrimary) {
            ImeLogReporter.reportClipboardEvent(
                ClipboardScene.clipboard_scene_candidate_input,
                ClipboardAction.clipboard_action_exposure_content,
                "content=picture&itemid=${content.id}",
                _int6 = if (content.pathType == 0) 0L else 1L
            )
        }
    }

    /**
     * Multi-item layout: one tappable row with the copy icon, count badge and entry label inside
     * the scroll view. Tapping it calls handleIconClick(false).
     */
    private fun renderEntrance(iconSize: Int, isPrimary: Boolean) {
        val cnts = ImeClipBoardManager.clipboardCount
        val countLabel: String
        // A count of 1 to 9 is shown as a digit. 0 or 10 and above shows the red dot instead; the
        // text "···" is set but countText stays hidden.
        if (cnts in 1..9) {
            countText.visibility = View.VISIBLE
            redDotMore.visibility = View.GONE
            countLabel = "$cnts"
        } else {
            countText.visibility = View.GONE
            redDotMore.visibility = View.VISIBLE
            countLabel = "···"
        }
        countText.text = countLabel
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyDimensions.getKeyMarginTiny(ImeSettingUtil.getCandidateWordSizeGear(), 0).toFloat())
        KeyDimensions.getKeyMarginSmall(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt().let {
            val countParams = countContainer.layoutParams as ConstraintLayout.LayoutParams
            countParams.width = it
            countParams.height = it
            countContainer.layoutParams = countParams
        }

        // Takes the clipboard_container_icon id here. The single-item layouts give the same id to
        // pictureContainer or copyContainer, so whichever layout is current carries it.
        val tips = LinearLayout(context).apply {
			id = HldResourceIds.clipboard_container_icon
			orientation = LinearLayout.HORIZONTAL
			gravity = Gravity.START or Gravity.CENTER_VERTICAL
			setPadding(0, 0, CandidateSettings.scaleByWidth(COMMON_MARGIN), 0)
			setBackgroundResource(DrawableIds.ime_candidate_clipboard_item_bg)
			applySkin { background(AttrIds.ime_candidate_clipboard_item_bg) }
			WxImeUIUtil.setThrottledClick(this, clickMode = 3) {
				handleIconClick(false)
			}
		}
		val size = KeyDimensions.getKeyRadius(ImeSettingUtil.getCandidateWordSizeGear(), 1).toInt()
		val textView = TextView(context).apply {
			id = View.generateViewId()
			text = "进入剪贴板"
			gravity = Gravity.CENTER_VERTICAL
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
			applySkin { textColor(AttrIds.ime_color_00) }
			// Runs inside the label's apply block before the label is added, so the icon lands
			// left of the label in tips. The left base is 29 - 8 = 21 when not floating.
			copyContainer.let {
				WxImeUIUtil.detachFromParent(it)
				it.id = View.generateViewId()
				val params = LayoutParams(iconSize, iconSize)
				params.rightMargin = CandidateSettings.scaleByWidth(MULTI_ICON_TO_CONTENT_MARGIN - MARGIN_CONER_MARK)
				params.leftMargin =
					CandidateSettings.scaleByWidth((ICON_MARGIN_LEFT - MARGIN_CONER_MARK))
				tips.addView(it, params)
			}
			tips.addView(
				this,
				LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT
				)
			)
		}
		// Weight 1 with zero width lets the scroll view take the width left over in this
		// container.
		horizontalScrollView.let {
			WxImeUIUtil.detachFromParent(it)
			val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
			params.weight = 1f
			addView(it, params)
		}
		// Emptied first, because contentLayout is reused and may still hold views from an earlier
		// layout.
		contentLayout.removeAllViews()
		contentLayout.addView(
			tips,
			LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT
			)
		)

        if (!isPrimary) {
            ImeLogReporter.reportClipboardEvent(
                ClipboardScene.clipboard_scene_candidate_input,
                ClipboardAction.clipboard_action_exposure_clipboard_entrance,
                "cnts=${cnts}"
            )
        }
    }

    /**
     * 渲染轰炸机
     */
    private fun renderBomb(
        content: ClipboardItem,
        iconSize: Int,
        isPrimary: Boolean,
        candidateList: ArrayList<CandidateWithExtra>,
        listener: CandidateListener
    ) {
        // Single text item layout: scroll view with icon, text, algorithm texts and candidates,
        // then the overlay slot, a divider and the more button. The entrance exposure is reported
        // with a fixed count of 1.
        if (!isPrimary) {
            ImeLogReporter.reportClipboardEvent(
                ClipboardScene.clipboard_scene_candidate_input,
                ClipboardAction.clipboard_action_exposure_clipboard_entrance,
                "cnts=1"
            )
        }

		horizontalScrollView.let {
			WxImeUIUtil.detachFromParent(it)
			val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
			params.weight = 1f
			// The negative right margin equals the bombContainer width, so the slot added below
			// overlaps the right end of the scroll view.
			params.rightMargin = -CandidateSettings.scaleByWidth(BOMB_SEPARATOR_WIDTH)
			addView(it, params)
		}
		contentLayout.removeAllViews()
		// Here the copy icon has its own click handler and sits inside contentLayout, so it
		// scrolls with the text.
		copyContainer.let {
			WxImeUIUtil.detachFromParent(it)
			it.id = HldResourceIds.clipboard_container_icon
			it.setBackgroundResource(DrawableIds.ime_candidate_clipboard_item_bg)
			it.applySkin { background(AttrIds.ime_candidate_clipboard_item_bg) }
			WxImeUIUtil.setThrottledClick(it, clickMode = 3) {
				handleIconClick(false)
			}
			val params = LayoutParams(iconSize, iconSize)
			params.leftMargin =
				CandidateSettings.scaleByWidth((ICON_MARGIN_LEFT - MARGIN_CONER_MARK))
			contentLayout.addView(it, params)
		}
        val content1 = content.content
		// Without algorithm texts or candidates the copied text keeps its full width; otherwise it
		// is capped in addContentView.
		val showAlgorithmButton = content.keyList.isNotEmpty() || candidateList.isNotEmpty()
		// Logs carry a lowercased digest of the bytes instead of the text itself. The algorithm
		// texts below are handled the same way.
		val contentMd5 = content.content.toByteArray().let { bytes -> DigestUtils.getMessageDigest(bytes).lowercase() }
		addContentView(contentLayout, content, content1, showEntry = true, limitWidth = showAlgorithmButton, "content=normal&itemid=${contentMd5}", 0, isPrimary, content.source.toLong())

        // At most ten algorithm texts, indices 0 to 9. The candidates are appended right after the
        // first one, so later algorithm texts follow the candidate list. With an empty keyList the
        // range 0..-1 is empty.
        for (index in 0..minOf(9, content.keyList.lastIndex)) {
            val algorithmText = content.keyList[index]
            val algorithmTextMd5 = algorithmText.toByteArray().let { bytes -> DigestUtils.getMessageDigest(bytes).lowercase()}
			addContentView(contentLayout, content, algorithmText, showEntry = false, limitWidth = true, "content=algorithm&itemid=$algorithmTextMd5", index, isPrimary, content.source.toLong())
			if (index == 0) {
                renderCandidates(candidateList, listener, -1)
            }
        }

        // Without algorithm texts the candidates go straight after the copied text.
        if (content.keyList.isEmpty()) {
            renderCandidates(candidateList, listener, -1)
        }
        bombContainer.removeAllViews()
        this.bombContainer.let {
            WxImeUIUtil.detachFromParent(it)
            addView(
                it,LayoutParams(
					CandidateSettings.scaleByWidth(BOMB_SEPARATOR_WIDTH),
					CandidateSettings.scaleByWidth(BOMB_SEPARATOR_HEIGHT)
                )
            )
        }
        // Runs after layout, when canScrollHorizontally(1) can tell whether content extends past
        // the right edge. Only then is the mask placed in the overlap slot.
        post {
            if (horizontalScrollView.canScrollHorizontally(1)) {
                bombContainer.apply {
                    WxImeUIUtil.detachFromParent(bombMask)
                    this.addView(
                        bombMask,
                        LayoutParams(
                            CandidateSettings.scaleByWidth(BOMB_SEPARATOR_WIDTH),
                            CandidateSettings.scaleByWidth(BOMB_SEPARATOR_HEIGHT)
                        )
                    )
                }
            }
        }

		// Content over 3000 UTF-8 bytes stops here, before the divider and bombLayout are added,
		// so that row has no more button.
		val length = content.content.toByteArray(Charsets.UTF_8).size
		if (length > 3000) {
			fatal(this, "large clipboard, exceed 3000 byte")
			return
		}
		addDivider(this, -1)
        bombLayout.let {
            WxImeUIUtil.detachFromParent(it)
            addView(it, LayoutParams(CandidateSettings.scaleByWidth(VIEW_SIZE_FOR_BOMB), LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Adds one tappable text view, preceded by a divider unless showEntry is true. A tap commits
     * the given text. Exposure is reported only when isPrimary is false.
     */
    private fun addContentView(contentView: LinearLayout, clipbordItem: ClipboardItem, content: CharSequence, showEntry: Boolean, limitWidth: Boolean,
							   logValue: String,
							   position: Int, isPrimary: Boolean, source:Long) {
		if (!showEntry) {
			addDivider(contentView, -1)
		}
		val size = KeyDimensions.getKeyRadius(ImeSettingUtil.getCandidateWordSizeGear(), 1).toInt()
		val textView = TextView(contentView.context).apply {
			id = View.generateViewId()
			// Newlines become spaces so the text fits the single-line view.
			var textValue: CharSequence = content.toString().replace("\n", " ")
			// Only the main entry is cut to its first 3000 chars. If substring throws, runCatching
			// keeps the untruncated text.
			if (showEntry) {
                textValue = runCatching {
                    if (textValue.length > 3000) textValue.substring(0, 3000) else textValue
                }.getOrNull() ?: textValue
            }
			// When smiley conversion throws, the plain text is shown and only a warning is logged.
			try {
				textValue = CandidateSettings.applySmileyToText(textValue, size)
			} catch (e: Exception) {
				Logger2.warn(this@ClipboardContainer.TAG, "fillContent Exception:${e.message}")
			}
			text = textValue
			includeFontPadding = false
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) isFallbackLineSpacing = false
			gravity = Gravity.CENTER_VERTICAL
            // Caps before scaling are 510 for the main entry and 437 for algorithm texts. Without
            // limitWidth the view grows with its text.
            if (limitWidth) {
                maxWidth = CandidateSettings.scaleByWidth(if (showEntry) 510 else 437)
            }
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
			setPadding(CandidateSettings.scaleByWidth(COMMON_PADDING), 0, CandidateSettings.scaleByWidth(COMMON_PADDING), 0)
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
			applySkin { textColor(AttrIds.ime_color_00) }
			setBackgroundResource(DrawableIds.ime_candidate_clipboard_item_bg)
			applySkin { background(AttrIds.ime_candidate_clipboard_item_bg) }
			// showEntry is passed as isPrimary to commitCandidate, which changes how the clipboard
			// is cleared. The logged flag is 0 for source 0 and 1 otherwise.
			WxImeUIUtil.setThrottledClick(this, clickMode = 3) {
				commitCandidate(clipbordItem, content, showEntry)
				ImeLogReporter.reportClipboardEvent(
					ClipboardScene.clipboard_scene_candidate_input,
					ClipboardAction.clipboard_action_click_content,
					logValue,
					_int6 = if (source == 0L) 0L else 1L
				)
			}
		}

		val textParams = LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.MATCH_PARENT
		).apply {
			// The main entry sits tight against the icon (base 12 - 16 = -4). Algorithm texts get
			// 28 - 8 = 20 on the left, matching the right margin.
			if (showEntry) {
				leftMargin = CandidateSettings.scaleByWidth((SINGLE_ICON_TO_CONTENT_MARGIN - COMMON_PADDING * 2))
			} else {
				leftMargin = CandidateSettings.scaleByWidth((COMMON_MARGIN - COMMON_PADDING))
			}
			rightMargin = CandidateSettings.scaleByWidth(COMMON_MARGIN - COMMON_PADDING)
			gravity = Gravity.CENTER_VERTICAL
		}
		contentView.addView(textView, textParams)

		// Every call shown passes a position of 0 to 9, so only the isPrimary check decides
		// whether exposure is reported.
		if (!isPrimary && position <= 10) {
			ImeLogReporter.reportClipboardEvent(
				ClipboardScene.clipboard_scene_candidate_input,
				ClipboardAction.clipboard_action_exposure_content,
				logValue,
				_int6 = if (source != 0L) 1L else 0L
			)
		}
	}

	/**
	 * A 1-px-wide (before scaling) vertical line with 20 of scaled inset at top and bottom. It
	 * returns the view so renderCandidates can detach it later.
	 */
	private fun addDivider(contentView: LinearLayout, position: Int): View {
        return View(context).apply {
            id = View.generateViewId()
			applySkin { background(AttrIds.ime_color_00_Alpha_25) }
			val params = LayoutParams(
                CandidateSettings.scaleByWidth(1),
                LayoutParams.MATCH_PARENT
            ).apply {
				topMargin = CandidateSettings.scaleBySize(20)
				bottomMargin = CandidateSettings.scaleBySize(20)
			}
			// position -1 is passed through as the index; for ViewGroup.addView that means
			// appending to the end.
			contentView.addViewSafely(this, position, params)
		}
	}

	/**
	 * Always detaches the previous scroll view and divider first. With an empty list nothing new
	 * is added, so earlier candidates disappear.
	 */
	private fun renderCandidates(candidates: ArrayList<CandidateWithExtra>, listener: CandidateListener, position: Int) {
		candidateScrollView?.let(WxImeUIUtil::detachFromParent)
		separatorView?.let(WxImeUIUtil::detachFromParent)
		if (candidates.isNotEmpty()) {
			// The report matrix is cleared so exposure counting starts fresh for the new scroll
			// view.
			ImeCandidateLogReportHelper.instance.clearReportMatrix()
			warn(this, "renderCandidate candidateList:${candidates.size}")
			candidateScrollView = SelfDrawScrollView(getContext()).apply {
				this.adapter = ImeCandidateAdapter(candidates, listener, 1)
				val scrollLayout = ScrollLayoutHelper(this.context)
				this.layoutManager = scrollLayout
			}
			separatorView = addDivider(contentLayout, position)
			// The scroll view goes one index after its divider when a position is given; with -1
			// both are appended in order.
			contentLayout.addViewSafely(
				candidateScrollView,
				if (position == -1) -1 else position + 1,
				LayoutParams(LayoutParams.WRAP_CONTENT, WxImeUIUtil.dimensionOf(AppConfig.candidateBarHeight()))
			)

			// Posted so the exposure check runs after the scroll view has been laid out and its
			// children have positions.
			candidateScrollView?.post{
				reportVisibleCandidates(candidates)
            }
		}
	}
}

/*
 * Builds the translate-while-typing panel that sits above the candidate bar. It holds a header row
 * with the target language, an arrow and a collapse label, then a source text input, a one-line
 * tip shown once the input loses focus, and a language list that covers the input area. One
 * integer state flow drives it all. transferStatusWithAnimation sets a transitional value, plays
 * an AnimatorSet and writes the target value when the set ends. A collector started on attach then
 * pins each view to its final look for that value. Text edits and focus changes feed
 * TranslatingWhileWritingManager and can switch modes, and the panel height, derived from the
 * input's line count, is published to the manager.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import app.log.Logger2

import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.coroutine.getViewScope
import com.tencent.wetype.plugin.hld.customphrase.DashInputFilter
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.AnimatorUtils
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.LengthLimitInputFilter
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.ViewAnimators
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.resetVerticalConstraints
import com.tencent.wetype.plugin.hld.utils.onClickWithSoundAndVibrate
import com.tencent.wetype.plugin.hld.utils.scaleByHeight
import com.tencent.wetype.plugin.hld.utils.scaleBySize
import com.tencent.wetype.plugin.hld.utils.scaleByWidth
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.hld.view.imeedittext.ImeEditText
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr

import com.tencent.wetype.skin.utils.applySkin

import app.beltalio.KeyboardAction
import app.beltalio.SceneType

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("NotifyDataSetChanged")
class TranslatingCandidateTopView(context: Context) : ConstraintLayout(context), TagProvider {

	// 0输入 2语言列表 4未聚焦(显示提示)，1/3为切换动画进行中
	private val languageModeState = MutableStateFlow(0)

	// 输入View
	private val sourceInput: ImeEditText
	// 提示文字
	private val tipView: TextView
	// 分割线
	private val dividerView: View
	// 收起文字
	private val collapseTextView: TextView
	// 内容布局 状态图标 状态文字 展开图标
	private val contentLayout: ConstraintLayout
	// 语言列表View
	private val languageListView: LanguageListView
	// 根布局
	private val rootLayout: ImeRadiusConstraintLayout
	// 状态图标
	private val translateIconView: AppCompatImageView
	// 展开图标
	private val expandIconView: AppCompatImageView
	// 状态文字
	private val statusTextView: TextView
	// 操作栏
	private val operationBarView: View
	// 状态切换动画
	var translateAnimatorSet: AnimatorSet? = null

	/**
	 * Sums design units before one scaling step: the input height, the 36 top and 20 bottom root
	 * margins (56), and the 100-unit header. With one line that is 143 + 56 + 100 = 299.
	 */
	val currentHeight: Int
		get() = scaleByHeight(computeInputHeight(isNeedConvertPx = false) + 56 + 100)

	/**
	 * Same flow as languageModeState. Setting it from outside skips any animation but still
	 * reaches the collector started in onAttachedToWindow.
	 */
	val currentLanguageModeSelectionState: MutableStateFlow<Int>
		get() = this.languageModeState

	/**
	 * Built anew from the input's current inputType on each read.
	 */
	val editorInfo: EditorInfo
		get() = WxElroDex.createEditorInfo(sourceInput.inputType)

	val inputConnection: InputConnection?
		get() = sourceInput.imeInputConnection

	init {
		this.sourceInput = ImeEditText(context).apply {
			id = View.generateViewId()
			gravity = Gravity.START or Gravity.CENTER_VERTICAL
			// setTextCursorDrawable exists only from API 29, so older versions keep the default
			// cursor.
			if (Build.VERSION.SDK_INT >= 29) {
				setTextCursorDrawable(DrawableIds.ime_green_cursor)
			}
			hint = "输入要翻译的内容"
			applySkin {
				textColor(AttrIds.ime_key_text_color)
				hintTextColor(AttrIds.ime_color_08)
				backgroundColor(AttrIds.transparent)
			}
			// TextView applies filters in array order on each edit, so DashInputFilter runs before
			// LengthLimitInputFilter(2000).
			filters = arrayOf<InputFilter>(DashInputFilter.getFilter(), LengthLimitInputFilter(2000))
		}
		this.tipView = TextView(context).apply {
			id = View.generateViewId()
			text = "轻触此处继续输入"
			gravity = Gravity.START or Gravity.CENTER_VERTICAL
			// Tapping the tip in mode 4 records SELECT as the entry source and animates back to
			// input mode; when 0 is reached the collector requests focus.
			onClickWithSoundAndVibrate {
				TranslatingWhileWritingManager.updateEntrySource(TranslationEntryPoint.SELECT)
				transferStatusWithAnimation(0)
			}
			visibility = View.GONE

			applySkin {
				textColor(AttrIds.ime_color_14)
				backgroundColor(AttrIds.transparent)
			}
		}
		this.dividerView = View(context).apply {
			id = View.generateViewId()
			applySkin {
				backgroundColor(AttrIds.ime_color_divider)
			}
		}
		this.contentLayout = ConstraintLayout(context).apply {
			id = View.generateViewId()
		}
		this.languageListView = LanguageListView(context).apply {
			id = View.generateViewId()
			// Elevation 2 draws the list above the input, which stays VISIBLE at alpha 0 while the
			// list is open.
			elevation = 2f
			visibility = View.GONE
			alpha = 0f
			// From mode 2 the toggle starts the animation back to input mode first; then the new
			// language is stored and the adapter refresh redraws the list with it.
			onItemClick = { langInfo ->
				onStatusToggleClick()
				LanguageModeStore.setTranslatingLanguageMode(langInfo.id)
				languageListAdapter.notifyDataSetChanged()
				TranslatingWhileWritingManager.reportLanguageClick(langInfo)
			}
		}
		this.collapseTextView = TextView(context).apply {
			id = View.generateViewId()
			text = "收起"
			applySkin {
				textColor(AttrIds.ime_color_06)
			}
			gravity = Gravity.CENTER
			textAlignment = TEXT_ALIGNMENT_CENTER
		}
		this.rootLayout = ImeRadiusConstraintLayout(context).apply {
			id = View.generateViewId()
			radius = scaleBySize(32)
			borderWidth = 1f
			applySkin {
				borderColor(AttrIds.ime_color_09)
				backgroundColor(AttrIds.ime_color_16)
			}
		}
		this.translateIconView = AppCompatImageView(context).apply {
			id = View.generateViewId()
			scaleType = ImageView.ScaleType.FIT_CENTER
			alpha = 0.4f
			setImageResource(if (KeyboardLayoutHelper.isDarkMode()) DrawableIds.icon_remarks_translate_dark else DrawableIds.icon_remarks_translate)
		}
		this.expandIconView = AppCompatImageView(context).apply {
			id = View.generateViewId()
			scaleType = ImageView.ScaleType.FIT_CENTER
			applySkin {
				imageTintColor(AttrIds.ime_color_07)
			}
			setImageResource(DrawableIds.icon_arrow_translate_choice)
			// 180 degrees is the closed-list angle; getExpandIconAnimator and
			// ensureFinalViewStatus turn it to 0 while the list is open.
			rotation = 180f
			onClickWithSoundAndVibrate {
				this@TranslatingCandidateTopView.onStatusToggleClick()
			}
		}
		this.statusTextView = TextView(context).apply {
			id = View.generateViewId()
			text = LanguageModeStore.getLanguageName(LanguageModeStore.getNewLanguageMode())
			setPadding(scaleByWidth(12), 0, scaleByWidth(12), 0)
			KeyboardLayoutHelper.setTextSizeScaled(this, 40, true)
			applySkin {
				textColor(AttrIds.ime_color_06)
			}
			// onTouchAlphaChange returns false, so the click listener below still receives the
			// touch.
			setOnTouchListener { v, e ->
				onTouchAlphaChange(v, e)
			}
			gravity = Gravity.CENTER
			onClickWithSoundAndVibrate {
				this@TranslatingCandidateTopView.onStatusToggleClick()
			}
		}
		this.operationBarView = View(context).apply {
			id = View.generateViewId()
			applySkin {
				backgroundColor(AttrIds.ime_color_00_Alpha_03)
			}
			// Pinned to the top of rootLayout over the header. In mode 2, getOperationBarHeight
			// stretches it down over the input area too, and elevation 2 keeps it above the input.
			elevation = 2f
		}
		this.sourceInput.addTextChangedListener(object : TextWatcher {
			// Runs after every edit: it resizes the input if the line count changed, and typing
			// while the list is open (mode 2) returns to input mode.
			override fun afterTextChanged(s: Editable?) {
				onInputLineCountChanged()
				if (currentLanguageModeSelectionState.value == 2) {
					transferStatusWithAnimation(0)
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// While the keyboard reports composing text, the source text is not forwarded; a
				// null proxy counts as not composing.
				if (WxHldService.callbackProxy?.isComposing() == true) {
					return
				}
				TranslatingWhileWritingManager.updateSourceText(s)
			}
		})
		this.sourceInput.setOnFocusChangeListener { v, hasFocus ->
			onSourceFocusChanged(v, hasFocus)
		}
		// rootLayout spans the width with wrap-content height. Inside it the header, 1px divider
		// and input stack vertically, while the tip and the list share the space below the
		// divider.
		addView(rootLayout, LayoutParams(-1, -2).apply {
			resetVerticalConstraints()
		})
		rootLayout.addView(contentLayout, LayoutParams(-1, -2).apply {
			topToTop = LayoutParams.PARENT_ID
		})
		rootLayout.addView(operationBarView, LayoutParams(-1, scaleByHeight(100)).apply {
			topToTop = LayoutParams.PARENT_ID
			startToStart = LayoutParams.PARENT_ID
			endToEnd = LayoutParams.PARENT_ID
		})
		rootLayout.addView(dividerView, LayoutParams(-1, 1).apply {
			topToBottom = contentLayout.id
		})
		rootLayout.addView(sourceInput, LayoutParams(-1, -2).apply {
			// The height comes from the current line count rather than from wrap-content.
			height = computeInputHeight()
			bottomToBottom = LayoutParams.PARENT_ID
			topToBottom = dividerView.id
		})
		// Bottom-aligned with the input and one line tall, so the tip covers the input's lower
		// part; getTipAnimator grows it upward through topMargin.
		rootLayout.addView(tipView, LayoutParams(-1, computeInputHeight(1)).apply {
			height = computeInputHeight(1)
			bottomToBottom = sourceInput.id
			topToBottom = dividerView.id
		})
		// Height 0 between the two constraints makes the list fill from below the divider to the
		// bottom of rootLayout.
		rootLayout.addView(languageListView, LayoutParams(-1, 0).apply {
			bottomToBottom = LayoutParams.PARENT_ID
			topToBottom = dividerView.id
			startToStart = LayoutParams.PARENT_ID
		})
		val iconSize = scaleBySize(56)
		contentLayout.addView(translateIconView, LayoutParams(iconSize, iconSize).apply {
			resetVerticalConstraints()
			startToStart = LayoutParams.PARENT_ID
			marginStart = scaleByWidth(40)
		})
		contentLayout.addView(statusTextView, LayoutParams(-2, -1).apply {
			resetVerticalConstraints()
			startToEnd = translateIconView.id
			marginStart = scaleByWidth(11)
		})
		contentLayout.addView(expandIconView, LayoutParams(scaleByHeight(56), -2).apply {
			resetVerticalConstraints()
			startToEnd = statusTextView.id
		})
		contentLayout.addView(collapseTextView, LayoutParams(-2, -1).apply {
			resetVerticalConstraints()
			endToEnd = LayoutParams.PARENT_ID
		})
		// Applies all scaled sizes and publishes the first height to the manager.
		adjustViewSize()
	}

	fun clearInputText() {
		// Setting text fires the TextWatcher, so the height is rechecked and the empty text is
		// forwarded unless composing.
		sourceInput.setText("")
	}

	fun hasInputFocus(): Boolean {
		return sourceInput.hasFocus()
	}

	@SuppressLint("ResourceType")
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Both collectors run in the view scope. The drawable switch repeats the choice made in
		// init, now driven by each value from compactModeFlow.
		this@TranslatingCandidateTopView.getViewScope().launch {
			KeyboardLayoutHelper.compactModeFlow.collectLatest { isDarkMode ->
				translateIconView.setImageResource(if (isDarkMode) DrawableIds.icon_remarks_translate_dark else DrawableIds.icon_remarks_translate)
			}
		}
		this@TranslatingCandidateTopView.getViewScope().launch {
			// A StateFlow hands over its current value first, so this runs once on attach with the
			// present mode and then on each change. Transitional values 1 and 3 pass through
			// ensureFinalViewStatus with no effect.
			currentLanguageModeSelectionState.collectLatest { mode ->
				Logger2.info(TAG, "currentLanguageModeSelectionState changed, state: $mode")
				ensureFinalViewStatus(mode)
				if (mode == 0) {
					requestInputFocus()
				} else if (mode == 2) {
					TranslatingWhileWritingManager.reportLanguageExposure()
				}
				ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_click_choose_language, SceneType.scene_keyboard_translate_panel)
			}
		}
		collapseTextView.onClickWithSoundAndVibrate {
			// After a 50 ms delay, cancelTranslateAnimation resets the mode to 0 and drops any
			// running set before exitTranslatingMode(false) is called.
			collapseTextView.getViewScope().launch {
				delay(50)
				ImeCandidateTipsToastMgr.reset(true)
				cancelTranslateAnimation()
				TranslatingWhileWritingManager.exitTranslatingMode(false)
				ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_click_exit, SceneType.scene_keyboard_translate_panel)
			}
		}
		requestInputFocus()
	}

	fun requestClearInputFocus() {
		Logger2.info(TAG, "requestClearInputFocus")
		// Main.immediate runs the block at once when already on the main thread, and otherwise
		// posts it there.
		this.getViewScope().launch(Dispatchers.Main.immediate) {
			sourceInput.clearFocus()
		}
	}

	fun requestInputFocus() {
		Logger2.info(TAG, "requestInputFocus")
		this.getViewScope().launch(Dispatchers.Main.immediate) {
			// Gaining focus triggers onSourceFocusChanged, which sets mode 0 and shows the input
			// at once.
			sourceInput.requestFocus()
			WxHldService.callbackProxy?.updateAroundText(false, true, false)
		}
		// This delayed variant shows the input and hides the tip 200 ms later, whether or not
		// focus arrived.
		ensureInputVisible()
	}

	private fun beforeTranslateWithAnimation(num: Int) {
		// Marks the transition: 1 while heading to the list and 3 for any other target.
		languageModeState.value = if (num == 2) 1 else 3
		when (num) {
			2 -> {
				// Before the list covers the input, voice input stops and composing text is
				// finished, so no half-typed text stays under it.
				ImeVoiceInputMgr.stopVoiceInput(true, isCanForceStop = false)
				sourceInput.finishComposingText()
			}
			// Going to unfocused mode refreshes the manager's enable state 10 ms later on the
			// manager's scope.
			4 -> TranslatingWhileWritingManager.managerScope.launch(Dispatchers.Main) {
				delay(10)
				TranslatingWhileWritingManager.refreshTranslatingEnableState()
			}
			else -> {}
		}
		// The cursor is hidden only while heading to or showing the list.
		sourceInput.isCursorVisible = if (num == 2) {
			false
		} else {
			true
		}
	}

	fun cancelTranslateAnimation() {
		// The mode is forced back to 0 first, so no transitional 1 or 3 is left once the set is
		// dropped.
		languageModeState.value = 0
		translateAnimatorSet?.let {
			AnimatorUtils.cancelAndClear(it)
		}
		translateAnimatorSet = null
	}

	fun transferStatusWithAnimation(targetStatus: Int) {
		Logger2.info(TAG, "transferStatusWithAnimation:$targetStatus")
		// Same-target calls are ignored. Mid-transition the mode is 1 or 3, which never equals a
		// target of 0, 2 or 4, so such a call cancels the running set and starts a new one.
		if (targetStatus == languageModeState.value) {
			return
		}
		// The block has no suspension point. On the main thread, UNDISPATCHED therefore runs it
		// fully before this call returns. From another thread it is dispatched to the main thread.
		val start: CoroutineStart = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
		appScope.launch(Dispatchers.Main.immediate, start) {
			translateAnimatorSet?.let { AnimatorUtils.cancelAndClear(it) }
			beforeTranslateWithAnimation(targetStatus)
			translateAnimatorSet = buildStatusAnimatorSet(targetStatus)
			// If start throws, the target mode is written directly, so the collector still applies
			// the final layout without animation.
			try {
				translateAnimatorSet?.start()
			} catch (e: Exception) {
				Logger2.error(TAG, "translateAnimatorSet error happen force set status: ${e.message}")
				currentLanguageModeSelectionState.value = targetStatus
			}
		}
	}

	private fun onSourceFocusChanged(l: View?, hasFocus: Boolean) {
		Logger2.info(TAG, "sourceContentEditView focus changed!!!, hasFocus:$hasFocus")
		ImeKeyboardSwitch.setTranslatingInputActive(true)
		if (!hasFocus) {
			// Losing focus animates to the tip mode 4.
			transferStatusWithAnimation(4)
		} else {
			// Gaining focus sets mode 0 directly, with no animation; the input is shown at once
			// and the collector lays out input mode.
			languageModeState.value = 0
			ensureInputVisible(true)
			TranslatingWhileWritingManager.ensureTranslatingStarted()
			TranslatingWhileWritingManager.onSourceInputFocused(sourceInput.text.toString().isNotEmpty())
		}
		// The handle's visibility follows the focus on every change.
		TranslatingWhileWritingManager.managerScope.launch(Dispatchers.Main.immediate) {
			WxHldService.callbackProxy?.setHandleVisible(hasFocus)
		}
	}

	private fun onStatusToggleClick() {
		val num = languageModeState.value
		// Toggles between the list and input mode, starting from either 0 or 4; taps during a
		// transition (1 or 3) do nothing.
		if (num == 0 || num == 4) {
			transferStatusWithAnimation(2)
		} else {
			if (num == 2) {
				transferStatusWithAnimation(0)
			}
		}
	}

	private fun onTouchAlphaChange(v: View, e: MotionEvent): Boolean {
		// These are MotionEvent action codes. 0 (DOWN) dims the view to half alpha, while 1 (UP),
		// 3 (CANCEL) and 4 (OUTSIDE) restore full alpha.
		when (e.action) {
			0 -> {
				v.alpha = 0.5f
			}
			1, 3, 4 -> {
				v.alpha = 1f
			}
		}
		return false
	}

	private fun computeInputHeight(maybeLineCount: Int? = null, isNeedConvertPx: Boolean = true): Int {
		// Without an argument the real line count is used, raised to at least 1, so an empty field
		// keeps one line's height.
		val num = maybeLineCount ?: sourceInput.lineCount.coerceAtLeast(1)
		// Gives 63 units per line up to 3 lines, a cap of 189 from 4 lines, and 63 for a negative
		// argument. Adding 80 covers the 40-unit top and bottom padding set in adjustViewSize.
		// Example: 2 lines give 126 + 80 = 206 units before scaling.
		val num2 = when (num) {
			in 0..3 -> {
				63 * num
			}
			in 4 until Int.MAX_VALUE -> {
				189
			}
			else -> {
				63
			}
		}
		val height = num2 + 80
		// With isNeedConvertPx false the result stays in design units, for callers that add other
		// units before scaling once.
		if (isNeedConvertPx) {
			return scaleByHeight(height)
		}
		return height
	}

	/**
	 * Starts at 0, so the first edit that yields any line counts as a change and resizes the
	 * input.
	 */
	@Volatile
	private var lastLineCount = 0

	private fun ensureFinalViewStatus(status: Int) {
		Logger2.info(TAG, "ensureFinalViewStatus: $status")
		// Transitional modes leave the views as the running animation set them.
		if (status == 1 || status == 3) {
			return
		}
		val pair: Pair<List<View>, List<View>> =
			when (status) {
				0 -> {
					listOf(languageListView, tipView) to listOf(dividerView, sourceInput)
				}
				2 -> {
					listOf(tipView, sourceInput, dividerView) to listOf(languageListView)
				}
				4 -> {
					listOf(languageListView, sourceInput) to listOf(dividerView, tipView)
				}
				else -> {
					emptyList<View>() to emptyList()
				}
			}
		pair.first.forEach {
			it.alpha = 0f
			// The input and divider only turn transparent, so they keep their layout space and the
			// tip and list constraints still hold.
			if (it != sourceInput && it != dividerView) {
				it.visibility = View.GONE
			}
		}
		pair.second.forEach {
			it.alpha = 1f
			it.visibility = View.VISIBLE
		}
		operationBarView.updateLayoutParams { height = getOperationBarHeight(status) }

		// Undoes the topMargin and height that getTipAnimator changes while growing the tip.
		tipView.updateLayoutParams<LayoutParams> {
			topMargin = 0
			height = computeInputHeight(1)
		}
		// Only mode 2 turns the arrow to 0 degrees and hides the collapse label.
		if (status == 2) {
			expandIconView.rotation = 0f
			collapseTextView.visibility = View.GONE
			collapseTextView.alpha = 0f
		} else {
			expandIconView.rotation = 180f
			collapseTextView.visibility = View.VISIBLE
			collapseTextView.alpha = 1f
		}
	}

	private fun ensureInputVisible(immediately: Boolean = false) {
		Logger2.info(TAG, "ensureInputVisible")
		this.getViewScope().launch {
			if (!immediately) delay(200)
			sourceInput.apply {
				alpha = 1f
				visibility = View.VISIBLE
			}
			tipView.visibility = View.GONE
			invalidate()
		}
	}

	/**
	 * Every part runs 300 ms with a decelerating curve. The outer set's end listener writes
	 * targetStatus into the state, which hands over to ensureFinalViewStatus through the
	 * collector.
	 */
	private fun buildStatusAnimatorSet(targetStatus: Int): AnimatorSet {
		val heightAnimator = createHeightAnimator(targetStatus)
		val tipAnimator = getTipAnimator(targetStatus)
		val expandAnimator = getExpandIconAnimator(targetStatus)
		// first: 需要淡入的View，second: 需要淡出的View
		val viewListPair: Pair<List<View>, List<View>> = when (targetStatus) {
			0 -> listOf(dividerView, sourceInput, collapseTextView) to emptyList()
			2 -> emptyList<View>() to listOf(dividerView, sourceInput, collapseTextView)
			// In mode 4 the input fades out but stays VISIBLE, so the tip can sit over its space.
			4 -> listOf(dividerView, collapseTextView) to listOf(sourceInput)
			else -> emptyList<View>() to emptyList()
		}
		val languageListAnimator = if (targetStatus == 2) {
			// The scroll-to-selected callback is handed to the list's fade-in.
			ViewAnimators.fadeIn(languageListView, 300L, DecelerateInterpolator(), {
				languageListView.scheduleScrollToSelected()
			})
		} else {
			ViewAnimators.fadeOut(languageListView, 300L, DecelerateInterpolator())
		}
		val inVisibilityAnimator = viewListPair.first.map { ViewAnimators.fadeIn(it, 300L, DecelerateInterpolator()) }
		// A faded-out input or divider ends VISIBLE at alpha 0, and any other faded view ends
		// GONE.
		val goneAnimator = viewListPair.second.map { ViewAnimators.fadeOut(it, 300L, DecelerateInterpolator(), if (it == sourceInput || it == dividerView) View.VISIBLE else View.GONE) }
		val listAnimator = inVisibilityAnimator + goneAnimator
		// 展开语言列表时，列表动画在其他动画结束后播放
		val animatorListPair: Pair<List<Animator>, Animator?> = if (targetStatus == 2) {
			(listAnimator + tipAnimator + expandAnimator + heightAnimator).filterNotNull() to languageListAnimator
		} else {
			(listAnimator + tipAnimator + expandAnimator + heightAnimator + languageListAnimator).filterNotNull() to null
		}
		return AnimatorSet().apply {
			val lastAnimator = animatorListPair.second
			// play(...).after(inner) starts the list fade only once the whole inner set has
			// finished.
			if (lastAnimator == null) {
				playTogether(animatorListPair.first)
			} else {
				play(lastAnimator).after(AnimatorSet().apply {
					playTogether(animatorListPair.first)
				})
			}
			addListener(object : Animator.AnimatorListener {
				// A cancel writes no state: cancelTranslateAnimation sets 0 itself, and
				// transferStatusWithAnimation sets a new transitional value right after
				// cancelling.
				override fun onAnimationCancel(animation: Animator) {
				}

				override fun onAnimationEnd(animation: Animator) {
					Logger2.info(TAG, "animation End currentLanguageModeSelectionState.value =$targetStatus")
					currentLanguageModeSelectionState.value = targetStatus
				}

				override fun onAnimationRepeat(animation: Animator) {
				}

				override fun onAnimationStart(animation: Animator) {
					Logger2.info(TAG, "animation start to $targetStatus")
				}
			})
		}
	}

	private fun createHeightAnimator(targetStatus: Int): Animator {
		// Starts from the bar's present laid-out height, so an interrupted resize carries on from
		// where the bar stands.
		return ValueAnimator.ofInt(operationBarView.height, getOperationBarHeight(targetStatus)).apply {
			duration = 300
			interpolator = DecelerateInterpolator()
			addUpdateListener { animation ->
				val height: Int = animation.animatedValue as Int
				operationBarView.updateLayoutParams<LayoutParams> {
					this.height = height
				}
			}
		}
	}

	private fun getTipAnimator(targetStatus: Int): Animator? =
		if (targetStatus != 4) {
			ViewAnimators.fadeOut(tipView, 300L, DecelerateInterpolator(), View.GONE)
		} else ValueAnimator.ofFloat(tipView.alpha, 1f).apply {
				duration = 300
				interpolator = DecelerateInterpolator()
				addUpdateListener { animation ->
					val floatValue = animation.animatedValue as Float
					tipView.alpha = floatValue
					tipView.apply {
						val tipHeight = (computeInputHeight() * floatValue).toInt()
						alpha = floatValue
						setHeight(tipHeight)
						updateLayoutParams<LayoutParams> {
							topMargin = computeInputHeight() - tipHeight
							height = tipHeight
						}
					}
				}
				addListener(object : Animator.AnimatorListener {
					override fun onAnimationCancel(animation: Animator) {}
					// Alpha and visibility are pinned at the end whatever value the last frame
					// reached.
					override fun onAnimationEnd(animation: Animator) {
						tipView.alpha = 1f
						tipView.visibility = View.VISIBLE
					}
					override fun onAnimationRepeat(animation: Animator) {}
					override fun onAnimationStart(animation: Animator) {
						tipView.visibility = View.VISIBLE
					}
				})
			}

	private fun getExpandIconAnimator(targetStatus: Int) =
		ObjectAnimator.ofFloat(expandIconView, View.ROTATION, expandIconView.rotation, if (targetStatus == 2) 0f else 180f).apply {
			duration = 300
			interpolator = DecelerateInterpolator()
			addListener(object : Animator.AnimatorListener {
				override fun onAnimationCancel(animation: Animator) {}
				override fun onAnimationEnd(animation: Animator) {
					expandIconView.rotation = if (targetStatus == 2) 0f else 180f
				}
				override fun onAnimationRepeat(animation: Animator) {}
				override fun onAnimationStart(animation: Animator) {}
			})
		}

	private fun getOperationBarHeight(status: Int) =
		when (status) {
			0, 4 -> scaleByHeight(100)
			2 -> scaleByHeight(computeInputHeight(isNeedConvertPx = false) + 100)
			else -> operationBarView.height
		}

	/**
	 * Each call re-applies every scaled size from the current values and republishes
	 * currentHeight.
	 */
	fun adjustViewSize() {
		Logger2.info(TAG, "adjustViewSize")
		rootLayout.apply {
			radius = scaleBySize(32)
			updateLayoutParams<LayoutParams> {
				val horizontalMargin = scaleByWidth(20)
				topMargin = scaleByHeight(36)
				bottomMargin = scaleByHeight(20)
				leftMargin = horizontalMargin
				rightMargin = horizontalMargin
			}
		}
		sourceInput.apply {
			KeyboardLayoutHelper.setTextSizeScaled(this@apply, 45, true)
			// This 40-unit top and bottom padding is the 80 that computeInputHeight adds to the
			// per-line height.
			val f0 = scaleByWidth(40)
			val d0 = scaleByHeight(40)
			setPadding(f0, d0, f0, d0)
			val inputHeight = computeInputHeight()
			updateLayoutParams {
				height = inputHeight
			}
			setHeight(inputHeight)
			minHeight = inputHeight
			// lineHeight is settable only from API 28; 63 units matches the per-line step in
			// computeInputHeight.
			if (Build.VERSION.SDK_INT >= 28) {
				lineHeight = scaleByHeight(63)
			}
		}
		tipView.apply {
			KeyboardLayoutHelper.setTextSizeScaled(this, 45, true)
			setPadding(scaleByWidth(40), 0, 0, 0)
			val tipHeight = computeInputHeight(1)
			updateLayoutParams {
				height = tipHeight
			}
			setHeight(tipHeight)
			minHeight = tipHeight
		}
		contentLayout.updateLayoutParams<LayoutParams> {
			height = scaleByHeight(100)
		}
		operationBarView.updateLayoutParams<LayoutParams> {
			// Sized for the current mode; a transitional mode keeps the bar's present height.
			height = getOperationBarHeight(languageModeState.value)
		}
		translateIconView.updateLayoutParams<LayoutParams> {
			val iconSize = scaleBySize(56)
			height = iconSize
			width = iconSize
			marginStart = scaleByWidth(40)
		}
		collapseTextView.apply {
			KeyboardLayoutHelper.setTextSizeScaled(this, 40, true)
			setPadding(scaleByWidth(20), 0, scaleByWidth(40), 0)
		}
		statusTextView.apply {
			KeyboardLayoutHelper.setTextSizeScaled(this, 40, true)
		}
		languageListView.setSupportedLanguages()
		// The manager's height flow receives the recomputed total after each resize.
		TranslatingWhileWritingManager.getTopViewHeight().value = currentHeight
	}

	private fun onInputLineCountChanged() {
		// Only a change in line count resizes the input, so typing within a line costs just this
		// comparison.
		val lineCount = sourceInput.lineCount
		if (lastLineCount != lineCount) {
			sourceInput.apply {
				updateLayoutParams {
					height = computeInputHeight()
				}
				setHeight(computeInputHeight())
				minHeight = computeInputHeight()
			}
			lastLineCount = lineCount
			// The candidate view is refreshed first, and then the new total height is published.
			ImeKeyboardSwitch.refreshCandidateView()
			TranslatingWhileWritingManager.getTopViewHeight().value = currentHeight
		}
	}

	fun setStatusText(statusText: String) {
		// Replaces the language label that init filled from LanguageModeStore.
		statusTextView.text = statusText
	}

	fun refreshLanguageList() {
		languageListView.setSupportedLanguages()
	}

	/** Back to an empty input with no state animation running, and off the candidate bar (ResetTranslatingState). */
	suspend fun resetState() {
		// Cancelling first sets mode 0, so the emptied text cannot trigger the TextWatcher's
		// switch out of mode 2.
		cancelTranslateAnimation()
		clearInputText()
		resetTranslatingStateBlock()
	}

	/** Makes the language the one to translate to and shows it selected. */
	fun saveCurrentLanguageIndex(language: TranslationLanguage) {
		// Stores language.value the same way the list's own click handler stores langInfo.id.
		LanguageModeStore.setTranslatingLanguageMode(language.value)
		refreshLanguageList()
	}

	/** A tap on the app's own field takes the focus back from this input. */
	fun handleEditorClick() {
		// Focus is cleared on the main thread, and onSourceFocusChanged then animates to the tip
		// mode 4.
		requestClearInputFocus()
	}
}

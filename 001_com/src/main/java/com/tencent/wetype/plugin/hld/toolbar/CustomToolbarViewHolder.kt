/*
 * Binds and runs one item of the customizable keyboard toolbar, where each item is a single
 * power-of-two itemType value. bindItem reads a highlight/deleted pair from extra, drives the
 * shake animation and delete badge, and refreshes the polishing progress ring, which onRecycle
 * refreshes again. A tap enters attachView, which handles edit mode or launches clickItemView on
 * the view's coroutine scope; there a when over itemType routes to keyboard switches, setting
 * toggles and event-bus calls before the use is recorded and reported. The ArcDrawable overlay and
 * its ValueAnimator are shared state that startPolishAnimation creates and stopAnimation tears
 * down, while the companion filters item lists.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.getImeAroundText
import app.log.Logger2
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.clipboard.ImeClipboardMgr
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.delete.DeleteHandleReportMgr
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.inspiration.keyboard.AiMode
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.settings.SettingsEventBus
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslationEntryPoint
import com.tencent.wetype.plugin.hld.utils.AssociateFlags
import com.tencent.wetype.plugin.hld.utils.HandWriteFindWordUtil
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.debugTag
import keyboard.layout.AppConfig
import app.beltalio.ClickScene
import app.beltalio.FindWordsAction
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mention.parse.TextPolishMgr

/**
 * customToolbarItemCallback gates taps through isEnabled, gives the layout state used for padding
 * in release, and is told of the 4096/8192 swap in clickItemView.
 */
class CustomToolbarViewHolder(
    itemView: View,
    private val customToolbarItemCallback: ToolbarStateListener
) : ToolbarRoundViewHolder(itemView) {

    /**
     * Created on the first deleted bind and then reused, so repeated binds do not allocate a new
     * shake animator each time.
     */
    private var deleteAnimator: ObjectAnimator? = null
    /**
     * Both progress fields are non-null only while a ring is attached to container2's overlay;
     * stopAnimation resets both to null.
     */
    private var progressDrawable: ArcDrawable? = null
    private var progressAnimator: ValueAnimator? = null

    /**
     * Set from the first element of the bind extra and read by release; it is separate from the
     * isHighlighted() override, which checks the font state instead.
     */
    private var isHighlighted = false

    /**
     * The progress ring is drawn in this container's overlay and sized from its width and height.
     */
    private val container2 = itemView.findViewById<ConstraintLayout>(HldResourceIds.custom_toolbar_item_container_view)

    /**
     * Draws a stroked arc whose sweep grows from 0 to 360 degrees to show polishing progress
     * around the item.
     */
    private class ArcDrawable(
        private val color: Int,
        private val strokeWidth: Float
    ) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = this@ArcDrawable.color
            strokeWidth = this@ArcDrawable.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        private val arcBounds = RectF()
        // Sweep angle in degrees, driven by the animator in attachProgressOverlay.
        private var progress = 0f

        fun setProgress(value: Float) {
            progress = value
            invalidateSelf()
        }

        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise, so progress 180 draws the
        // right half; a progress of 0 draws nothing.
        override fun draw(canvas: Canvas) {
            if (progress > 0) {
                canvas.drawArc(arcBounds, -90f, progress, false, paint)
            }
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity() = PixelFormat.TRANSLUCENT

        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            // 圆弧画在描边宽度的一半以内，避免被裁切
            val inset = strokeWidth / 2f
            // For example, with strokeWidth 6 and bounds 0,0,100,100 the arc box is 3,3,97,97.
            arcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        }
    }

    /**
     * Filters lists of toolbar item values by explicit membership; both filters return a new list
     * and leave the input unchanged.
     */
    companion object ToolbarFilter {
        /**
         * The known set lacks 262144, 524288, 4194304, 8388608, 134217728 and 268435456, which
         * getTitle names clipboard_temp_*, revert_delete* and text_polish_revert*.
         */
        private fun isKnownValue(i: Int) = when (i) {
            1,
            2,
            4,
            8,
            16,
            32,
            64,
            128,
            256,
            512,
            1024,
            2048,
            4096,
            8192,
            16384,
            32768,
            65536,
            131072,
            1048576,
            2097152,
            16777216,
            33554432,
            67108864,
            536870912,
            1073741824 -> true
            else -> false
        }

        /**
         * Accepts every known value plus the six listed above, except that 1048576 depends on the
         * platform version.
         */
        private fun isSupportedValue(i: Int) = when (i) {
            1,
            2,
            4,
            8,
            16,
            32,
            64,
            128,
            256,
            512,
            1024,
            2048,
            4096,
            8192,
            16384,
            32768,
            65536,
            131072,
            262144,
            524288,
            2097152,
            4194304,
            8388608,
            16777216,
            33554432,
            67108864,
            134217728,
            268435456,
            536870912,
            1073741824 -> true
            // 1048576 (ai in getTitle) passes only on API level 28 or higher; on older devices it
            // is dropped.
            1048576 -> Build.VERSION.SDK_INT >= 28
            else -> false
        }

        /**
         * 过滤出已识别的工具栏项
         */
        fun keepKnownItems(list: MutableList<Int>): MutableList<Int> {
            // Order and duplicates of accepted values are preserved; an empty list yields an empty
            // list.
            return list.filter { isKnownValue(it) }.toMutableList()
        }

        /**
         * 过滤出当前系统版本支持的工具栏项
         */
        fun keepSupportedItems(list: MutableList<Int>): MutableList<Int> {
            return list.filter { isSupportedValue(it) }.toMutableList()
        }
    }


    /**
     * Runs on the main dispatcher from attachView; unless the item is disabled, every branch falls
     * through to the usage update and click report at the end.
     */
    private suspend fun clickItemView(view: View) {
        // 点击之前先隐藏所有view
        FloatViewManager.hideAllViews()
        // A disabled item returns here after floating views are already hidden, so nothing is
        // recorded or reported.
        if (!isEnabledAt(itemType)) {
            Logger2.info("WxIme.CustomToolbarAdapter", "handleClick valueBit:${itemType} not enable!")
            return
        }

        // itemType 的取值与 getTitle 中的名称一一对应
        when (itemType) {
            1 -> {
                ImeKeyboardSwitch.candidateView?.showVoiceView(false, view)
                // Only the voice item refreshes its use timestamp here, passing the count from
                // IntelligentToolbarAbTest.
                ToolbarMgr
                    .refreshToolbarItemUseTimestamp(
                        1,
                        IntelligentToolbarAbTest.getIntelligentVoiceNum(),
                        true
                    )

                if (TranslatingWhileWritingManager.isTranslating) {
                    TranslatingWhileWritingManager.reportVoiceInputClick()
                }
            }
            2 -> {
                ImeKeyboardSwitch.goEmojiKeyboard(
                    Bundle().apply {
                        putInt("EmojiKeyboard.ENTER_TYPE", 7)
                    }
                )
            }
            4 -> {
                val clipBoardMgr = ImeClipBoardManager
                // A temporary text icon with id 0 is reported as multi_text and its timestamp
                // cleared before the clipboard keyboard opens on tab 0; item 8 opens the same
                // keyboard on tab 1.
                if (clipBoardMgr.isTempTextIconShowing && clipBoardMgr.getTempIconUniqueId() == 0L) {
                    ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_click_copy_content_stay,
                        SceneType.scene_keyboard, "type=multi_text&reason=${clipBoardMgr.getTempIconReason()}")
                    clipBoardMgr.setTempTextIconTimestamp(false)
                }
                val bundle = Bundle().apply {
                    putInt("target_tab_index", 0)
                }
                ImeKeyboardSwitch.openKeyboard(KeyboardType.CustomPhraseAndClipboard, bundle)
            }
            8 -> {
                val bundle = Bundle().apply {
                    putInt("target_tab_index", 1)
                }
                ImeKeyboardSwitch.openKeyboard(KeyboardType.CustomPhraseAndClipboard, bundle)
            }
            16 -> {
                HandWriteFindWordUtil.switchToHandWriteFindWord(forceOpen = true)
                HandWriteFindWordManager.loadHistory()
                ImeLogReporter.reportSceneWithDefaults(FindWordsAction.find_words_action_click,
                    ClickScene.find_words_scene_tool_bar)
                ImeLogReporter.reportFindWordsDetail(FindWordsAction.find_words_action_click,
                    ClickScene.find_words_scene_tool_bar)
            }
            32 -> {
                // With AI features on, the item toggles translate-while-writing mode; with them
                // off, it opens the settings keyboard instead.
                if (ImeSettingUtil.isAiFeatureEnabled()) {
                    val translator = TranslatingWhileWritingManager
                    if (translator.isTranslating) {
                        translator.exitTranslatingMode(false)
                    } else {
                        translator.startTranslatingWithSource(true, true, TranslationEntryPoint.TOOLBAR)
                    }
                } else {
                    ImeKeyboardSwitch.openKeyboard(KeyboardType.Setting, Bundle().apply {
                        putInt("key_from", 107)
                        putInt("target_scroll_index", 3)
                    })
                }

            }
            64 -> {
                handleHideKeyboard()
            }
            // Both floating items flip the floating keyboard to the opposite of its current state.
            128, 256 -> {
                FloatingKeyboardManager.setFloatingKeyboardState(
                    !FloatingKeyboardManager.isFloatingShowing()
                )
            }
            512 -> {
                // Toggles the fan setting, refreshes the candidate state, and resets the keyboard
                // if the settings keyboard is showing; onRecycle then refreshes this holder.
                val isFanOpened = ImeSettingUtil.isFanEnabled()
                ImeSettingUtil.setFanEnabled(!isFanOpened)
                WxEngineMgr.refreshCandidateState()
                if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting)) {
                    ImeKeyboardSwitch.resetKeyboardState()
                }
                onRecycle()
            }
            1024 -> {
                SettingsEventBus.openSmartRecommend(true)
            }
            2048 -> {
                if (ImeSettingUtil.isAiFeatureEnabled()) {
                    ImeKeyboardSwitch.switchKeyboard(KeyboardType.Correction)
                } else {
                    ImeKeyboardSwitch.openKeyboard(KeyboardType.Setting, Bundle().apply {
                        putInt("key_from", 105)
                        putInt("target_scroll_index", 3)
                    })
                }
            }
            4096, 8192 -> {
                // Both exchange items flip the same flag; the callback gets 8192 then 4096 when
                // the flag becomes true, and the reverse when it becomes false.
                val newValue = !AssociateFlags.enabled
                AssociateFlags.enabled = newValue // 取反
                if (newValue) {
                    customToolbarItemCallback.onItemSelected(8192, 4096)
                } else {
                    customToolbarItemCallback.onItemSelected(4096, 8192)
                }
                runKeyboardAction()
            }
            16384 -> {
                // Passes the inverse of the current split-keyboard mode, so each tap switches
                // between split and merged.
                KeyboardLayoutHelper.applyAdjustConfig(!ImeDebugConfig.isEnableSplitKeyboardMode())
                onRecycle()
            }
            32768 -> {
                ImeKeyboardSwitch.openKeyboardAndScroll(Bundle().apply {
                    putInt("target_scroll_index", 5)
                    putInt("key_from", 110)
                })
            }
            65536 -> {
                SettingsEventBus.toggleSingleHandMode(true)
            }
            131072 -> {
                SettingsEventBus.openTextRecommendPanel(true)
            }
            262144 -> {
                handleTempClipboardIconClick(true)
            }
            524288 -> {
                val clipBoardMgr = ImeClipBoardManager
                ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_click_copy_content_stay,
                    SceneType.scene_keyboard, "type=image&reason=${clipBoardMgr.getTempIconReason()}")
                ImeKeyboardSwitch.openKeyboard(KeyboardType.ImagePreview, Bundle().apply {
                    putLong("key_clipboard_id", clipBoardMgr.getTempIconUniqueId())
                })
                clipBoardMgr.setTempImageIconTimestamp(false)
            }
            1048576 -> {
                SettingsEventBus.openRequestAiKeyboard(
                    entryPoint = ImeCloudRequestAiMgr.EntryPoint.TOOLBAR,
                    sessionId = ImeLogReporter.generateSessionId(),
                    aiMode = AiMode.ASK_AI,
                    isCustomDesk = true
                )
            }
            2097152 -> {
                SettingsEventBus.showToolbarFontPanel(view, ImeCloudRequestAiMgr.EntryPoint.TOOLBAR, ImeLogReporter.generateSessionId())
            }
            4194304 -> {
                DeleteHandleReportMgr.reportAction(KeyboardAction.keyboard_action_click_withdraw_delete)
                SettingsEventBus.handleRevertDeleteClick()
            }
            8388608 -> {
                DeleteHandleReportMgr.reportAction(KeyboardAction.keyboard_action_click_withdraw_delete_icon)
                SettingsEventBus.handleRevertDeleteClick()
            }
            16777216 -> {
                SettingsEventBus.openCustomEmojiPanel(true)
            }
            33554432 -> {
                SettingsEventBus.openTextPoster(true)
            }
            67108864 -> {
                // onRecycle runs refreshAnimation first, then startPolishAnimation attaches the
                // ring without checking polishing state; if opening the panel throws, polishing is
                // cleared and onRecycle refreshes again so the ring can be removed.
                onRecycle()
                startPolishAnimation()
                try {
                    SettingsEventBus.openTextPolishPanel(source = TextPolishMgr.RefinementSource.TOOLBAR)
                } catch (e: Exception) {
                    TextPolishMgr.setPolishing(false)
                    onRecycle()
                }
            }
            // Both revert items commit pending input and then update the keyboard status.
            134217728, 268435456 -> {
                SettingsEventBus.commitPendingInput()
                ImeKeyboardSwitch.updateKeyboardStatus(true)
            }
            536870912 -> {
                SettingsEventBus.openFileTransfer(true, view, source = "keyboard")
            }
            else -> {
                // Values not handled above still reach the usage update and report below.
                Logger2.warn("WxIme.WxImeCandidateView", "tool onclick ")
            }
        }

        // Runs for every handled type after its action, so the use is recorded even when that
        // action only opened a keyboard.
        ToolbarMgr.updateToolbarItem(itemType)
        ImeLogReporter.reportKeyboardClick(itemType, source)
    }

    private fun handleTempClipboardIconClick(catchSessionId: Boolean) {
        val clipBoardMgr = ImeClipBoardManager
        val id = clipBoardMgr.getTempIconUniqueId()
        // Only a positive id is acted on; 0 or a negative id does nothing.
        if (id > 0L) {
            ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_click_copy_content_stay,
                SceneType.scene_keyboard, "type=text&reason=${clipBoardMgr.getTempIconReason()}")
            // The reset callback may run on any thread, so the timestamp clear and status update
            // are moved onto the main thread.
            ImeClipboardMgr.resetStateForCandidate(id) {
                // 已在主线程时立即执行，否则切到主线程
                val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                    CoroutineStart.DEFAULT
                } else {
                    CoroutineStart.UNDISPATCHED
                }
                // UNDISPATCHED with Main.immediate runs the block at once in the current frame
                // when already on the main thread; DEFAULT dispatches it otherwise.
                ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
                    ImeClipBoardManager.setTempTextIconTimestamp(false)
                    ImeKeyboardSwitch.updateKeyboardStatus(true)
                }
            }
        }
    }

    private fun attachProgressOverlay() {
        // Removes any earlier ring first, so at most one drawable sits in the overlay.
        stopAnimation()

        val density = container2.context.resources.displayMetrics.density
        // A 2 dp stroke, for example 6 px at density 3.
        val strokeWidth = 2.0f * density
        val polishingColor = WxImeUIUtil.resolveColor(itemView, AttrIds.ime_color_14)

        val arc = ArcDrawable(polishingColor, strokeWidth)
        progressDrawable = arc
        container2.overlay.add(arc)
        // Bounds are set after adding, covering the container's full size at this moment; the ring
        // does not resize if the container later changes size.
        arc.setBounds(0, 0, container2.width, container2.height)
        // Clips the overlay to the container's outline so the ring follows its rounded shape.
        container2.clipToOutline = true

        // Runs once over one second from 0 to 360 degrees at a constant rate, since no repeat
        // count is set.
        val animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val p = anim.animatedValue as Float
                arc.setProgress(p)
                // Invalidates the container too, so the overlay redraws on each frame.
                container2.invalidate()
            }
        }
        animator.start()
        progressAnimator = animator
    }

    private fun refreshAnimation() {
        // Every item other than 67108864 (text_polish) always loses any ring, which matters when a
        // recycled holder is rebound to another item.
        if (itemType != 67108864) {
            stopAnimation()
            return
        }
        debugTag(TAG, "TextPolishMgr.isPolishing = ${TextPolishMgr.isPolishInProgress()}")
        if (TextPolishMgr.isPolishInProgress()) {
            startPolishAnimation()
        } else {
            stopAnimation()
        }
    }

    fun startPolishAnimation() {
        // The isStarted check makes repeated calls while a ring is running do nothing.
        if (itemType != 67108864) return
        if (progressAnimator?.isStarted == true) return

        stopAnimation()

        // Before layout the container is 0 by 0, so attaching waits for a posted call; polishing
        // and itemType are checked again there because either may have changed by then.
        if (container2.width == 0 || container2.height == 0) {
            container2.post {
                if (TextPolishMgr.isPolishInProgress() && itemType == 67108864) {
                    attachProgressOverlay()
                }
            }
        } else {
            attachProgressOverlay()
        }
    }

    fun stopAnimation() {
        // Cancelling stops further updates; removing the drawable clears the ring from the
        // overlay.
        progressAnimator?.cancel()
        progressAnimator = null
        progressDrawable?.let { container2.overlay.remove(it) }
        progressDrawable = null
    }

    override fun bindItem(
        itemType: Int,
        source: ToolbarCategory,
        left: Int,
        right: Int,
        extra: Any?
    ) {
        // extra is read as a Pair of first highlighted and second deleted; anything that is not a
        // Pair or not a Boolean counts as false.
        isHighlighted = (extra as? Pair<*, *>)?.let { (it.first as? Boolean) } == true
        val isDeleted = (extra as? Pair<*, *>)?.let { (it.second as? Boolean) } == true
        super.bindItem(itemType, source, left, right, extra)
        if (isDeleted) {
            if (deleteAnimator == null) {
                deleteAnimator = createShakeAnimator(itemView, 1)
            }
            // Cancelling before starting restarts the shake from the beginning when an already
            // running item is rebound.
            deleteAnimator?.cancel()
            deleteAnimator?.start()
            // The delete badge icon follows the current dark or light theme.
            reduceImageView.setImageResource(if (KeyboardLayoutHelper.isDarkTheme()) DrawableIds.icon_toolbar_delete_dark else DrawableIds.icon_toolbar_delete)
            reduceImageView.visibility = View.VISIBLE
        } else {
            deleteAnimator?.cancel()
            reduceImageView.visibility = View.GONE
        }

        // Runs on every bind so the ring matches the item type and the current polishing state.
        refreshAnimation()
    }

    override fun getTitle(itemType: Int): String {
        // These names match the itemType branches in clickItemView; any other value gives
        // "unknown".
        return when (itemType) {
            1 -> "voice"
            2 -> "emoji"
            4 -> "clipboard"
            8 -> "custom_phrase"
            16 -> "handwrite_find_word"
            32 -> "translate_while_writing"
            64 -> "hide_keyboard"
            128 -> "floating_keyboard_float"
            256 -> "floating_keyboard_expand"
            512 -> "fan"
            1024 -> "smart_recommend"
            2048 -> "correction"
            4096 -> "t9_landscape_exchange_right"
            8192 -> "t9_landscape_exchange_left"
            16384 -> "keyboard_split_merge"
            32768 -> "keyboard_choose"
            65536 -> "single_hand_mode"
            131072 -> "text_recommend"
            262144 -> "clipboard_temp_text"
            524288 -> "clipboard_temp_image"
            1048576 -> "ai"
            2097152 -> "font"
            4194304 -> "revert_delete"
            8388608 -> "revert_delete_icon"
            16777216 -> "custom_emoji"
            33554432 -> "text_to_image"
            67108864 -> "text_polish"
            134217728 -> "text_polish_revert"
            268435456 -> "text_polish_revert_icon"
            536870912 -> "file_transfer"
            1073741824 -> "recent_use"
            else -> "unknown"
        }
    }

    override fun getIconRes(itemType: Int): Int {
        // Goes through getPosition2 to getToolResId, so both overrides return the same resource.
        return getPosition2(itemType)
    }

    override fun getDescription(itemType: Int): String {
        // Only revert_delete and text_polish_revert have descriptions; every other item gets an
        // empty string.
        return when (itemType) {
            4194304 -> "撤销删除"
            134217728 -> "撤销整理"
            else -> ""
        }
    }

    override fun getPosition2(itemType: Int): Int {
        return getToolResId(itemType)
    }

    override fun attachView(view: View) {
        // When the callback reports the toolbar as disabled, taps are ignored entirely, including
        // in edit mode.
        if (!customToolbarItemCallback.isEnabled) return
        // In edit mode a click takes the item off the toolbar (the change is reported) and no item action runs.
        if (CustomToolbarAdapter.isEditEnabled()) {
            ToolbarMgr.addToolbarItem(itemType, false, reportScene = SceneType.scene_keyboard_toolbar_manage)
            return
        }
        // The enabled check comes after edit mode, so a disabled item can still be taken off the
        // toolbar.
        if (!isEnabledAt(itemType)) return

        // The scope is tied to itemView, and Main.immediate starts clickItemView without waiting
        // when already on the main thread.
        ViewScopes.getViewScope(itemView).launch(Dispatchers.Main.immediate) {
            clickItemView(itemView)
        }
    }

    override fun onItemLongClick(view: View): Boolean {
        // Long press opens the settings keyboard without animation, resets the temporary toolbar
        // items, reports the press and unregisters AI.
        ViewScopes.getViewScope(itemView).launch(Dispatchers.Main.immediate) {
            ImeKeyboardSwitch.switchKeyboardNoAnimation(KeyboardType.Setting, Bundle().apply {
                putInt("target_scroll_index", 4)
                putInt("from_scene", 2)
            })
            ToolbarMgr.resetTempToolbarItems(SceneType.scene_keyboard_toolbar_manage)
            ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_press_toolbar, SceneType.scene_keyboard)
            ImeCloudRequestAiMgr.unregisterAi()
        }
        // Returns true so the long press is consumed.
        return true
    }

    override fun onViewAttached(view: View) {
        // The log text calls this the touch-down path; disabled items do nothing here.
        if (!isEnabledAt(itemType)) {
            Logger2.info("WxIme.CustomToolbarAdapter", "handleTouchDown valueBit:${itemType} not enable!")
            return
        }

        when (itemType) {
            // For smart_recommend and ai, text around the cursor is sent as a cloud LLM search
            // when both AI settings are on.
            1024, 1048576 -> {
                ViewScopes.getViewScope(itemView).launch(Dispatchers.Main.immediate) {
                    if (ImeSettingUtil.isAiFeatureEnabled() && ImeSettingUtil.isAiTextEnabled()) {
                        val textSurrounding = getImeAroundText(2000, true)
                        val contextContent = textSurrounding?.getRawText()
                        // Null or empty surrounding text skips the AI reset and the search.
                        if (!contextContent.isNullOrEmpty()) {
                            ImeCloudRequestAiMgr.unregisterAi()
                            ImeCloudRequestAiMgr.hideRequestAiPanel()
                            SettingsEventBus.postCloudLlmSearch(questionText = contextContent)
                        }
                    }
                }
            }
        }
    }

    override fun isEnabledAt(i: Int): Boolean {
        // Only single_hand_mode can be disabled, depending on whether the mode is available; every
        // other value is enabled.
        return when (i) {
            65536 -> {
                ImeSettingUtil.isSingleHandModeAvailable()
            }
            else -> true
        }
    }

    override fun isEditable(): Boolean {
        // While the candidate tips toast shows, no item is editable.
        if (ImeCandidateTipsToastMgr.isShowing()) return false
        return when (itemType) {
            // Only the two revert_delete items can be editable, and only while cached delete data
            // can be reused.
            4194304, 8388608 -> {
                DeleteHandleManager.getIsCacheDeleteDataReusable()
            }
            else -> false
        }
    }

    override fun onRecycle() {
        // The base cleanup runs first, then refreshAnimation drops or restarts the ring for the
        // current state.
        super.onRecycle()
        refreshAnimation()
    }

    override fun release() {
        val margin = WxImeUIUtil.dpToPx(6)

        // Padding between items is the centered offset for the current toolbar state minus the 6
        // dp margin.
        val standardPadding = ToolbarLayout.centeredOffset(customToolbarItemCallback.getState()) - margin
        val isFirstIcon = (this.position == 0)
        // Right padding depends on whether the item is the highlighted hide_keyboard item, not in
        // first position, or first; the highlighted hide_keyboard check wins even at position 0.
        var rightPadding: Int = when {
            // 高亮的收起键盘项
            (itemType == 64 && isHighlighted) -> {
                WxImeUIUtil.scaledSize(AppConfig.screenWidth) - margin
            }
            // 非首位项
            !isFirstIcon -> {
                standardPadding
            }
            // 首位项
            else -> {
                // A first item that is not highlighted gets scaled screen width minus the margin
                // as right padding; a highlighted first item gets 0.
                if (isHighlighted) 0 else WxImeUIUtil.scaledSize(AppConfig.screenWidth) - margin
            }
        }

        // For example, with an offset of 30 and a margin of 18, standardPadding is 12, and a
        // highlighted hide_keyboard item gets 12*2+18 = 42 as left padding.
        val finalLeftPadding = if (itemType == 64 && isHighlighted) {
            standardPadding*2 + margin
        } else {
            standardPadding
        }
        outContainer.setPadding(finalLeftPadding, 0, rightPadding, 0)
    }

    override fun isHighlighted(): Boolean {
        // Only the font item reports highlighted here, and only while a non-default font type is
        // chosen.
        return itemType == 2097152 && !EnFontMgr.isDefaultType()
    }
}

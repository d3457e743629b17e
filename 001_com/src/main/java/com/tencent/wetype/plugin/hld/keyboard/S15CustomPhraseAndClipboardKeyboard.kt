/*
 * Shows the clipboard history for the custom phrase keyboard, along with skin-aware button
 * backgrounds and the actions behind its buttons. The clipboard records are fetched through a
 * callback from ImeClipboardMgr. Each fetch is relaunched on MainScope, which then toggles between
 * the list and the empty-state layout. Adding a phrase works in order: close open panels, cancel
 * any AI request, clear the candidate and composing state, then report. Clearing switches to the
 * ClipboardCleanRecord keyboard and reports whether the clipboard was empty at that moment.
 */
package com.tencent.wetype.plugin.hld.keyboard

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.clipboard.ClipboardItem
import com.tencent.wetype.plugin.hld.clipboard.ImeClipboardMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.warnTag
import drawable.DrawableFactory
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene
import app.beltalio.CommonTermsAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.log.Logger2
import style.KeyboardStyle

/**
 * 自定义短语键盘
 */
class S15CustomPhraseAndClipboardKeyboard : ImeKeyboardContainer() {

    /**
     * Used both by the Logger and Logger2 calls and by warnTag in the clean handler.
     */
    companion object {
        private const val TAG = "WxIme.S15CustomPhraseAndClipboardKeyboard"
    }

    /**
     * Looked up on first access and cached afterward, so the first read must come after the layout
     * holding this id is in the hierarchy.
     */
    private val clipboardList: WxImeClipboardList by lazy {
        findViewById(R.id.common_term_list_record_list)
    }

    private val clipboardEnableSuccess: LinearLayout by lazy {
        findViewById(R.id.common_term_list_clipboard_enable_success)
    }

    /**
     * Starts as false, and the shown code only reads it in the updateCustomBtns log line.
     */
    private var clipboardBtnFoldState by fastDelegate(false)

    /**
     * Passed as the page argument of every custom phrase report sent from this keyboard.
     */
    private val reportPage = ImeReportPage.common_term_page

    // 亮色/暗色皮肤下的按钮背景
    private val custom1BtnBg by lazy {
        // The first lambda builds the light-skin selector and the second the dark one, each with
        // color 09 at rest and color 16 when pressed. The only difference from custom2BtnBg is the
        // second argument, which is 0 here and 1 there.
        SkinDrawable(
            {
                DrawableFactory.createSelector(
                    WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_color_09), 0,
                    pressedColor = WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_color_16), isStateful = true
                )
            },
            {
                DrawableFactory.createSelector(
                    WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_dark_color_09), 0,
                    pressedColor = WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_dark_color_16), isStateful = true
                )
            }
        )
    }

    private val custom2BtnBg by lazy {
        SkinDrawable(
            {
                DrawableFactory.createSelector(
                    WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_color_09), 1,
                    pressedColor = WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_color_16), isStateful = true
                )
            },
            {
                DrawableFactory.createSelector(
                    WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_dark_color_09), 1,
                    pressedColor = WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_dark_color_16), isStateful = true
                )
            }
        )
    }

    /**
     * The setting, more and clear backgrounds are built the same way: a rounded shape in color 16
     * using the keyboard style's corner radius.
     */
    private val settingBtnBg by lazy {
        SkinDrawable(
            { WxImeUIUtil.getRoundDrawable(this@S15CustomPhraseAndClipboardKeyboard, ColorResourceIds.ime_skin_color_16, KeyboardStyle.cornerRadius(), true) },
            { WxImeUIUtil.getRoundDrawable(this@S15CustomPhraseAndClipboardKeyboard, ColorResourceIds.ime_skin_dark_color_16, KeyboardStyle.cornerRadius(), true) }
        )
    }

    private val moreBtnBg by lazy {
        SkinDrawable(
            { WxImeUIUtil.getRoundDrawable(this@S15CustomPhraseAndClipboardKeyboard, ColorResourceIds.ime_skin_color_16, KeyboardStyle.cornerRadius(), true) },
            { WxImeUIUtil.getRoundDrawable(this@S15CustomPhraseAndClipboardKeyboard, ColorResourceIds.ime_skin_dark_color_16, KeyboardStyle.cornerRadius(), true) }
        )
    }

    private val clearBtnBg by lazy {
        SkinDrawable(
            { WxImeUIUtil.getRoundDrawable(this@S15CustomPhraseAndClipboardKeyboard, ColorResourceIds.ime_skin_color_16, KeyboardStyle.cornerRadius(), true) },
            { WxImeUIUtil.getRoundDrawable(this@S15CustomPhraseAndClipboardKeyboard, ColorResourceIds.ime_skin_dark_color_16, KeyboardStyle.cornerRadius(), true) }
        )
    }

    /**
     * Only logs the requested flag with the clipboard-enable and fold states, and changes no view.
     */
    fun updateCustomBtns(show: Boolean) {
        Logger.withTag(TAG).info {
            "updateCustomBtns show:" + show + ", isClipboardEnableState:" + ImeSettingUtil.isClipboardEnableState() +
                    ", clipboardBtnFoldState:" + clipboardBtnFoldState
        }
    }

    /**
     * The work runs in a new MainScope coroutine after a 50 ms delay, so the method returns before
     * any panel is closed.
     */
    fun addCustomPhrase(action: CommonTermsAction) {
        MainScope().launch {
            delay(50)
            // 收起当前打开的面板后再上报
            if (TranslatingWhileWritingManager.isTranslateOpen()) {
                // Reached only when translation is open, so the negation always passes false and
                // closes it.
                TranslatingWhileWritingManager.switchTranslate(!TranslatingWhileWritingManager.isTranslateOpen())
            }
            if (ImeCustomEmojiMgr.isPanelShowing()) {
                // Each panel or request is touched only if it is active, so calling this with
                // nothing open skips straight to the reset.
                ImeCustomEmojiMgr.showPanel(false, ImeCustomEmojiMgr.Source.AddCustomPhrase)
            }
            if (ImeCloudRequestAiMgr.isRequesting()) {
                ImeCloudRequestAiMgr.cancelRequest()
            }
            // The candidate view reset is safe-called and skipped when there is no candidate view.
            // Composing is cleared before the candidates are refreshed, so the refresh sees empty
            // input.
            ImeKeyboardSwitch.getCandidateView()?.reset()
            ImeKeyboardSwitch.resetComposing()
            ImeKeyboardSwitch.refreshCandidate()
            ImeLogReporter.reportCustomPhraseAction(action, page = reportPage)
        }
    }

    private fun checkIfListEmpty() {
        // The records arrive through a callback, and the view changes are relaunched on MainScope
        // so they run on the main dispatcher.
        ImeClipboardMgr.getAllRecords { list: List<ClipboardItem> ->
            MainScope().launch {
                Logger2.info(TAG, "ImeClipboardMgr.getAllRecords, list size:" + list.size)
                // An empty list shows the empty layout and hides the list. A non-empty one, say of
                // 3 items, hides it, shows the list, sets the 3 items and then refreshes.
                if (list.isEmpty()) {
                    showClipboardEmptyView(true)
                    clipboardList.visibility = View.GONE
                } else {
                    showClipboardEmptyView(false)
                    clipboardList.visibility = View.VISIBLE
                    clipboardList.setList(list)
                    clipboardList.refresh()
                }
            }
        }
    }

    private fun showClipboardEmptyView(show: Boolean) {
        clipboardEnableSuccess.isVisible = show
    }

    /**
     * A stateless singleton that ignores its View argument, so a single instance can serve every
     * click.
     */
    private object ClipboardCleanClickHandler : Function1<View, Unit> {
        override fun invoke(it: View) {
            warnTag(TAG, "custom2BtnContainerFl go ClipboardCleanRecord")

            ImeKeyboardSwitch.switchKeyboard(KeyboardType.ClipboardCleanRecord)
            ImeLogReporter.reportClipboardClear(
                scene = if (ImeClipboardMgr.isClipboardIfEmpty()) {
                    ClipboardScene.clipboard_scene_clipboard_null_page
                } else {
                    ClipboardScene.clipboard_scene_clipboard_content_page
                },
                ClipboardAction.clipboard_action_click_clear_entrance
            )
        }
    }

}

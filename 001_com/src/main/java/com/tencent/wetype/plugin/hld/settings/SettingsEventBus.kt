package com.tencent.wetype.plugin.hld.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import app.log.Logger2
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.hld.enfont.FontPanelType
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.HandWriteFindWordUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.inspiration.keyboard.AiMode
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wxhld.info.CloudLLMSearchParam
import mention.parse.TextPolishMgr

/**
 * The actions that the toolbar, the plus panel of the settings keyboard and the settings pages
 * share. The plus-mode features (AI, smart recommend, translate, polish, text poster) open the
 * plus-mode card of the settings keyboard first while AI features are off; key_from tells the
 * card which feature to continue into once plus mode is on.
 */
object SettingsEventBus {
    private const val TAG = "WxIme.SettingsEventBus"

    /** Toolbar flag of each plus-panel item, the same bits as the custom toolbar's items. */
    private val plusPanelFlags = mapOf(
        HldResourceIds.s10_plus_voice_input to 1,
        HldResourceIds.s10_plus_emoji to 2,
        HldResourceIds.s10_plus_clip_board to 4,
        HldResourceIds.s10_plus_custom_phrase to 8,
        HldResourceIds.s10_plus_handwrite_find_word to 16,
        HldResourceIds.s10_plus_translating_while_writing to 32,
        HldResourceIds.s10_item_floating_keyboard to 128,
        HldResourceIds.s10_item_fan to 512,
        HldResourceIds.s10_plus_inspiration to 1024,
        HldResourceIds.s10_item_single_hand to 65536,
        HldResourceIds.s10_plus_quick_send to 131072,
        HldResourceIds.s10_plus_request_ai to 1048576,
        HldResourceIds.s10_plus_font to 2097152,
        HldResourceIds.s10_text_to_image to 33554432,
        HldResourceIds.s10_plus_text_polish to 67108864,
    )

    fun getPlusPanelFlag(viewId: Int): Int? = plusPanelFlags[viewId]

    /**
     * Runs a plus-panel item. showPlusOpen shows the plus-mode card with its arguments when the
     * item needs plus mode first.
     */
    fun handlePlusPanelClick(context: Context, view: View, viewId: Int, showPlusOpen: (View, Bundle?) -> Unit) {
        Logger2.info(TAG, "handlePlusPanelClick $viewId")
        val gate = { from: Int -> !requirePlusMode(from, false) { showPlusOpen(view, it) } }
        when (viewId) {
            HldResourceIds.s10_plus_voice_input -> ImeKeyboardSwitch.candidateView?.showVoiceView(false, view)
            HldResourceIds.s10_plus_emoji -> ImeKeyboardSwitch.goEmojiKeyboard(Bundle().apply { putInt("EmojiKeyboard.ENTER_TYPE", 7) })
            HldResourceIds.s10_plus_clip_board -> openPhraseAndClipboard(0)
            HldResourceIds.s10_plus_custom_phrase -> openPhraseAndClipboard(1)
            HldResourceIds.s10_plus_handwrite_find_word -> HandWriteFindWordUtil.switchToHandWriteFindWord(forceOpen = true)
            HldResourceIds.s10_plus_translating_while_writing -> if (gate(107)) {
                TranslatingWhileWritingManager.refreshTranslatingEnableState()
                TranslatingWhileWritingManager.showTranslatingPanel(true)
            }
            HldResourceIds.s10_item_floating_keyboard -> FloatingKeyboardManager.setFloatingKeyboardState(!FloatingKeyboardManager.isFloatingShowing())
            HldResourceIds.s10_item_fan -> {
                ImeSettingUtil.setFanEnabled(!ImeSettingUtil.isFanEnabled())
                WxEngineMgr.refreshCandidateState()
                ImeKeyboardSwitch.resetKeyboardState()
            }
            HldResourceIds.s10_plus_inspiration -> if (gate(104)) openSmartRecommend(false)
            HldResourceIds.s10_item_single_hand -> toggleSingleHandMode(false)
            HldResourceIds.s10_item_height_adjust -> KeyboardLayoutHelper.applyAdjustConfig(true)
            HldResourceIds.s10_plus_quick_send -> openTextRecommendPanel(false)
            HldResourceIds.s10_plus_request_ai -> if (gate(113)) {
                openRequestAiKeyboard(ImeCloudRequestAiMgr.EntryPoint.PLUSPANEL, sessionId = newSessionId(), aiMode = AiMode.ASK_AI)
            }
            HldResourceIds.s10_plus_font -> {
                // The panel shows on the candidate bar, over the main keyboard.
                ImeKeyboardSwitch.backToMainKeyboard(false)
                showToolbarFontPanel(view, ImeCloudRequestAiMgr.EntryPoint.PLUSPANEL, newSessionId())
            }
            HldResourceIds.s10_text_to_image -> if (gate(114)) openTextPoster(false)
            HldResourceIds.s10_plus_text_polish -> if (gate(115)) {
                handleTextPolishClick(TextPolishMgr.RefinementSource.PLUS_PANEL)
                ImeKeyboardSwitch.hideKeyboard()
            }
            HldResourceIds.s10_item_pc -> ImeKeyboardSwitch.openKeyboard(KeyboardType.PC, null)
            HldResourceIds.s10_item_debug -> ImeKeyboardSwitch.openKeyboard(KeyboardType.Debug, null)
            HldResourceIds.s10_item_voice_setting -> launchFromKeyboard(context, "voiceInputSetting")
            HldResourceIds.s10_item_volume_vibrate -> launchFromKeyboard(context, "vibrateVolumeSetting")
            else -> Logger2.warn(TAG, "handlePlusPanelClick unknown item $viewId")
        }
    }

    /**
     * True when plus mode has to be opened first; the card is then shown through show, or, from
     * the toolbar, on the settings keyboard scrolled to it.
     */
    private fun requirePlusMode(from: Int, fromToolbar: Boolean, show: ((Bundle) -> Unit)? = null): Boolean {
        if (ImeSettingUtil.isAiFeatureEnabled()) return false
        val args = Bundle().apply {
            putInt("key_from", from)
            putInt("target_scroll_index", 3)
            putBoolean("key_from_toolbar", fromToolbar)
        }
        if (show != null) show(args) else ImeKeyboardSwitch.openKeyboard(KeyboardType.Setting, args)
        return true
    }

    private fun openPhraseAndClipboard(tab: Int) {
        ImeKeyboardSwitch.openKeyboard(KeyboardType.CustomPhraseAndClipboard, Bundle().apply { putInt("target_tab_index", tab) })
    }

    private fun launchFromKeyboard(context: Context, action: String) {
        WxHldService.callbackProxy?.requestHideSelf(0)
        SchemeHandler.launchAction(context, action)
    }

    private fun newSessionId(): String = System.currentTimeMillis().toString()

    fun openSmartRecommend(fromToolbar: Boolean) {
        if (requirePlusMode(104, fromToolbar)) return
        openRequestAiKeyboard(
            if (fromToolbar) ImeCloudRequestAiMgr.EntryPoint.TOOLBARSMARTRECOMMEND else ImeCloudRequestAiMgr.EntryPoint.PLUSSMARTRECOMMEND,
            sessionId = newSessionId(),
            page = "intent-query&intelligent_recommendation&all",
            aiMode = AiMode.SMART_AI,
        )
    }

    fun openTextPoster(fromToolbar: Boolean) {
        if (requirePlusMode(114, fromToolbar)) return
        openRequestAiKeyboard(
            if (fromToolbar) ImeCloudRequestAiMgr.EntryPoint.TOOLBARTEXTPOSTER else ImeCloudRequestAiMgr.EntryPoint.PLUSTEXTPOSTER,
            sessionId = newSessionId(),
            page = "intent-query&textposter",
            aiMode = AiMode.PIC_AI,
        )
    }

    /** Opens the request-AI keyboard; its arguments, the text before the cursor too, travel in the s35 bundle keys. */
    fun openRequestAiKeyboard(
        entryPoint: ImeCloudRequestAiMgr.EntryPoint,
        sessionId: String,
        page: String = "",
        aiMode: AiMode,
        needPolish: Boolean = false,
        isCustomDesk: Boolean = false,
    ) {
        Logger2.info(TAG, "openRequestAiKeyboard $entryPoint $page $aiMode")
        ImeCloudRequestAiMgr.switchRequestAIKeyboard(Bundle().apply {
            putSerializable("s35_bundle_log_action_source", entryPoint)
            putString("s35_bundle_log_req_id_key", sessionId)
            putString("s35_bundle_source_intent", page)
            putSerializable("s35_bundle_ai_mode", aiMode)
            putBoolean("s35_bundle_need_polish", needPolish)
            putBoolean("s35_bundle_custom_desk", isCustomDesk)
            putString("s35_bundle_around_text", editor.currentAroundText()?.textBeforeCursor()?.toString())
        })
    }

    fun toggleSingleHandMode(fromToolbar: Boolean) {
        val enabled = !ImeSettingUtil.isSingleHandModeEnabled()
        Logger2.info(TAG, "toggleSingleHandMode $enabled fromToolbar:$fromToolbar")
        ImeSettingUtil.setSingleHandModeEnabled(enabled)
        ImeKeyboardSwitch.refreshKeyboard()
    }

    /** The quick-send panel: the recommend keyboard in its panel scene. */
    fun openTextRecommendPanel(fromToolbar: Boolean) {
        RecommendManager.openKeyboard(KeyboardType.Recommend, if (fromToolbar) 3 else 2)
    }

    fun showToolbarFontPanel(view: View, entryPoint: ImeCloudRequestAiMgr.EntryPoint, sessionId: String) {
        Logger2.info(TAG, "showToolbarFontPanel $entryPoint $sessionId")
        val fromToolbar = entryPoint == ImeCloudRequestAiMgr.EntryPoint.TOOLBAR
        EnFontMgr.show(!EnFontMgr.isShowing(), isClickComeIn = fromToolbar, hasAnimation = true,
            source = if (fromToolbar) FontPanelType.Toolbar else FontPanelType.PanelPlus)
    }

    /** Puts back the text of the last delete that the delete cache still holds. */
    fun handleRevertDeleteClick() {
        DeleteHandleManager.handleSlideDownRecall()
        ImeKeyboardSwitch.refreshCandidateView(true)
    }

    fun openCustomEmojiPanel(fromToolbar: Boolean) {
        ImeCustomEmojiMgr.switchCustomEmojiState(true, ImeCustomEmojiMgr.SwitchFromSource.CustomEmojiOpenBtn)
    }

    fun openTextPolishPanel(source: TextPolishMgr.RefinementSource) {
        if (requirePlusMode(115, source == TextPolishMgr.RefinementSource.TOOLBAR)) return
        handleTextPolishClick(source)
    }

    /**
     * Starts a polish of the text before the cursor: the polish request of the candidate bar's
     * association row picks it up on the refresh.
     */
    fun handleTextPolishClick(source: TextPolishMgr.RefinementSource) {
        val text = WxHldService.callbackProxy?.getAroundTextAt(2000)?.before?.toString().orEmpty()
        TextPolishMgr.reportClick(source)
        TextPolishMgr.startPolish(source, text)
        TextPolishMgr.setPolishing(true)
        TextPolishMgr.setRefreshPending(true)
    }

    /** Reverts a polish: the text before it replaces the polished text. */
    fun commitPendingInput() {
        val polished = TextPolishMgr.getRefinementText()
        WxHldService.callbackProxy?.replaceAroundText(TextPolishMgr.getQueryText(), polished, true)
        TextPolishMgr.clearRevertState()
    }

    fun openFileTransfer(fromToolbar: Boolean, view: View, source: String = "", fromEnvId: String = "") {
        ImeKeyboardSwitch.showKeyboardSourced(false)
        WxHldService.callbackProxy?.requestHideSelf(0)
        SchemeHandler.launchAction(view.context, "launchFileTransferDirect", mapOf("enter_source" to source.ifEmpty { fromEnvId }))
        if (fromToolbar) ToolbarMgr.updateToolbarItem(536870912)
    }

    fun postCloudLlmSearch(questionText: String) {
        WxEngineMgr.postCloudLlmSearch(CloudLLMSearchParam().apply { text = questionText }, null)
    }

    /** Reports a sent AI association candidate as the AI question action of that row. */
    fun reportSend(
        requestType: ImeCloudRequestAiMgr.EntryPoint,
        text: String,
        position: Int,
        searchId: String,
        originText: String?,
        sentType: String,
        candidateType: Int,
        aroundText: String,
        reportCandidateType: Int,
        aiMode: AiMode,
    ) {
        Logger2.info(TAG, "reportSend $requestType $position $candidateType/$reportCandidateType $aiMode")
        ImeCloudRequestAiMgr.reportRequestAiAction(
            action = app.beltalio.AiAction.wt_ai_question_action_association_exposure,
            query = text,
            sentType = sentType.toIntOrNull() ?: 0,
            reqId = searchId,
            pageName = requestType.name,
            extraA = originText,
            afterSendOriginText = aroundText,
            sourceCode = position,
        )
    }

    /** Makes the keyboard of one settings bit (1 T9, 2 full, 4 handwriting ...) the current one. */
    fun switchKeyboardLayout(context: Context, keyboardBit: Int, source: Int) {
        Logger2.info(TAG, "switchKeyboardLayout $keyboardBit source:$source in ${context.packageName}")
        ImeSettingUtil.saveCurrentKeyboard(ImeSettingUtil.rnBitToKeyboardType(keyboardBit))
    }
}

/**
 * Opens the request-AI keyboard for a query typed in its edit view; the arguments travel in the
 * s35 bundle keys its readBundle reads (the intent's classification as 1 text, 2 ask, 3 picture,
 * 4 smart). The page and session of the settings entry (third and fifth) are not part of a typed
 * query's request, nor is showing the search.
 */
fun openRequestAiKeyboard(
    entryPoint: ImeCloudRequestAiMgr.EntryPoint,
    cookie: ByteArray?,
    page: String?,
    itemText: String?,
    sessionId: String?,
    logReqId: String?,
    queryText: String?,
    sentType: String?,
    bubbleType: String?,
    aroundText: String?,
    searchShow: Boolean,
    inputHint: String?,
    sourceIntent: String?,
    intentType: AiMode?,
    addToToolbar: Boolean,
) {
    ImeCloudRequestAiMgr.switchRequestAIKeyboard(Bundle().apply {
        putSerializable("s35_bundle_log_action_source", entryPoint)
        putByteArray("s35_bundle_cookie_key", cookie)
        putString("s35_bundle_item_text", itemText)
        putString("s35_bundle_log_req_id_key", logReqId)
        putString("s35_bundle_sent_type_key", sentType)
        putString("s35_bundle_bubble_type_key", bubbleType)
        putString("s35_bundle_around_text", aroundText)
        putString("s35_bundle_hint_text", inputHint)
        putString("s35_bundle_source_intent", sourceIntent)
        putSerializable("s35_bundle_ai_mode", intentType)
        putInt("s35_bundle_intent_classification", when (intentType) {
            AiMode.TEXT_AI -> 1
            AiMode.PIC_AI -> 3
            AiMode.SMART_AI -> 4
            else -> 2
        })
        putBoolean("s35_bundle_add_to_toolbar", addToToolbar)
    })
}

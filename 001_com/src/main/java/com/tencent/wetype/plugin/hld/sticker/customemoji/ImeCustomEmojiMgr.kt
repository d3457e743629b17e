package com.tencent.wetype.plugin.hld.sticker.customemoji

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import app.beltalio.EmojiAction2
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.sticker.customemoji.view.ImeCustomEmojiView
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wxhld.info.CloudGeneralConfigSyntheticExpressionPrompt
import com.tencent.wxhld.info.GetCloudGeneralConfigParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The custom emoji panel: whether it is on, its view above the candidates while it is, the text
 * typed into its two inputs (what to say, and who says it), the prompts the engine suggests for
 * them, and the synthesis that turns them into a sticker.
 */
object ImeCustomEmojiMgr : TagProvider {
    override val TAG: String get() = "WxIme.ImeCustomEmojiMgr"

    enum class EnterType { Default, WithQuery, WithIP }

    enum class SwitchFromSource {
        CustomEmojiOpenBtn, CustomEmojiCloseBtn, SwitchCandidateTopView, CustomPhraseOnEdit,
        OpenCustomPhraseInCandidate, OpenFloatingKeyboard, FloatingKeyboardHeightLimit, SynthesizedSent
    }

    enum class FinishSource { PanelSynthesisButton, PanelRecommendTry, KeyboardFinishButton }

    /** How the panel was opened, and the text it opens with. */
    class EmojiEnterParam(
        searchKey: String? = null,
        searchIP: String? = null,
        val enterType: EnterType = EnterType.Default,
        val sourceScene: Int = 0,
        val source: KeyboardPaddingManager.EmojiCustomPanelSource? = null,
    ) {
        val query: String? = searchKey
        val ip: String? = searchIP

        fun describeParam() =
            "enterType=$enterType, sourceScene=$sourceScene, source=$source, query=${query?.length}, ip=${ip?.length}"
    }

    private var customEmojiState = false
    private var synthesisMode = false
    private var view: ImeCustomEmojiView? = null
    private var lastReqId = -1

    /** The session's ids and opening parameter, and the engine's prompts for it. */
    val statInfo = CustomEmojiStatInfo()

    fun isCustomEmojiState(): Boolean = customEmojiState

    fun isShowing(): Boolean = customEmojiState && view?.isAttachedToWindow == true

    /** The panel is on and one of its inputs takes the typing. */
    fun isPanelActive(): Boolean = customEmojiState && isInputFocused()

    fun isEditing(): Boolean = isInputFocused()

    fun isInputFocused(): Boolean = view?.getFocusedSide() != null

    fun isSynthesisMode(): Boolean = synthesisMode

    val panelHeight: Int get() = view?.currentHeight ?: 0

    fun getInputConnection(): InputConnection? =
        view?.let { v -> v.getFocusedSide()?.let { v.getInputConnection(it) } }

    fun getEditorInfo(): EditorInfo? =
        view?.let { v -> v.getFocusedSide()?.let { v.getEditorInfo(it) } }

    /**
     * Opens the panel above the candidates, closing any other top panel first, or closes it. An
     * opening parameter fills the inputs.
     */
    fun switchCustomEmojiState(
        isCustomEmojiState: Boolean,
        from: SwitchFromSource,
        bundle: EmojiEnterParam? = null,
    ) {
        info("switchCustomEmojiState $isCustomEmojiState from: $from")
        if (isCustomEmojiState) {
            if (ImeKeyboardSwitch.closeOtherPanels(null, ImeKeyboardSwitch.ExclusivePanel.CustomEmoji) {
                    switchCustomEmojiState(true, from, bundle)
                }) return
            customEmojiState = true
            statInfo.reset()
            statInfo.setInitParam(bundle)
            ImeKeyboardSwitch.candidateView?.apply {
                removeTopView()
                val panel = view ?: ImeCustomEmojiView(context).also { view = it }
                addTopView(panel, 0, FrameLayout.LayoutParams(-1, -2))
                panel.refreshLayout()
                if (bundle != null) panel.setInitParam(bundle) else panel.clearInputs()
            }
            postRecommendList(bundle?.query ?: "", bundle?.ip ?: "")
        } else {
            customEmojiState = false
            synthesisMode = false
            ImeKeyboardSwitch.candidateView?.removeTopView()
            view?.let { DpUtil.removeSelf(it) }
            view = null
            statInfo.reset()
        }
        // The bar grows by the panel's height while it shows, so the panel is drawn over no keys.
        ImeKeyboardSwitch.refreshInputLayoutAgain()
        ImeKeyboardSwitch.resetKeyboardInputState()
        ImeKeyboardSwitch.refreshKeyboard()
    }

    /** Asks the engine for prompts that fit the typed text; the answer comes to callRecommendList. */
    fun postRecommendList(query: String, ip: String) {
        val param = GetCloudGeneralConfigParam().apply {
            req_flag = PROMPT_CONFIG_TYPE
            keyword = query
            intellectual_properties = ip
        }
        WxEngineMgr.postCloudGeneralConfig(param, true) { reqId -> lastReqId = reqId }
    }

    /** The engine's prompts: the panel shows them when they answer its latest request. */
    fun callRecommendList(reqId: Int, errCode: Int, list: Array<CloudGeneralConfigSyntheticExpressionPrompt>) {
        info("callRecommendList reqId: $reqId, last: $lastReqId, errCode: $errCode, size: ${list.size}")
        if (errCode != 0 || reqId != lastReqId) return
        ViewScopes.appScope.launch(Dispatchers.Main) {
            statInfo.setPrompts(list)
            view?.setPromptData(statInfo)
        }
    }

    /** The typed text is sent to be made into a sticker; the result comes back to sendSynthesized. */
    fun handleFinish(source: FinishSource) {
        val panel = view ?: return
        val query = panel.currentQuery
        val ip = panel.currentIP
        info("handleFinish $source, query: ${query.length}, ip: ${ip.length}")
        if (query.isBlank() && ip.isBlank()) return
        synthesisMode = true
        statInfo.refreshIds()
        // The sticker page under the panel runs the synthesis and shows what it makes.
        ImeKeyboardSwitch.openKeyboard(KeyboardType.Emoji, Bundle().apply {
            putString("STICKER_SEARCH_KEYWORDS_STORE", query)
            putString("STICKER_SEARCH_IP_STORE", ip)
            putBoolean("STICKER_SEARCH_EMOJI_SYNTHESIS_STATUS", true)
            putBoolean("STICKER_FAKE_CANDIDATE", true)
        })
    }

    /** The synthesized sticker is sent like a picked one, and the panel closes. */
    fun sendSynthesized(localCandidate: LocalExpressionCandidate) {
        warn("sendSynthesized")
        val context = view?.context ?: AppContext2.getContext()
        StickerStateManager.onStickerClicked(localCandidate, context)
        switchCustomEmojiState(false, SwitchFromSource.SynthesizedSent)
    }

    fun reportAction(action: EmojiAction2) {
        StickerStateManager.reportPanelAction(action)
    }

    /** The engine's config type of synthetic expression prompts. */
    private const val PROMPT_CONFIG_TYPE = 1
}

/*
 * Runs the English font panel and the selected English font type, where type id 0 is the default
 * font. show(true) rebuilds the font list from the engine, moves the panel state, fills the
 * candidate view, marks the selected row and reports an exposure. A row click reaches
 * updateTypeId, which pushes an EnFontOpt to the engine and can close the panel and switch to
 * EnglishQwerty. show(false) reports the exit with the counters that the open reset. IME callbacks
 * close the panel when the window hides or the selection moves.
 */
package com.tencent.wetype.plugin.hld.enfont

import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.info.CandidateInfo
import com.tencent.wxhld.info.EnFontOpt
import app.beltalio.FontFilterAction
import ime.storage.ImeKvStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.TimeUnit

object EnFontMgr : EmptyImeEventListener(), TagProvider {
    override val TAG: String = "WxIme.EnFontMgr"

    /**
     * Moves between NO_SHOW, ANIMATION_START, SHOW and ANIMATION_END; isShowing(true) treats every
     * value except NO_SHOW as shown.
     */
    private val showState = MutableStateFlow(FloatViewType.NO_SHOW)

    val state: StateFlow<FloatViewType> = showState.asStateFlow()

    // 字体列表，每次展示时从引擎获取
    private var candidateItems: List<EnFontItem>? = null

    // 存的是type id, 当前选中的字体类型
    private var currentTypeId = 0

    // 曝光次数
    var exposureCount = 0

    // 是否激活选区
    var hasAroundText = false
        /**
         * Written only here: show sets it from the input selection when candidate infos are
         * passed, and updateTypeId clears it once the type changes.
         */
        private set

    /**
     * Cleared on each show(true) and set by every updateTypeId call, even one with an unchanged
     * id; the exit report sends it as 1 or 0.
     */
    private var typeUpdated = false

    /**
     * Unlike show(false), this sends no exit report and does not update keyboard status.
     */
    fun resetState() {
        showState.value = FloatViewType.NO_SHOW
    }

    /**
     * Copied from isClickComeIn on each open. It decides whether a font choice closes the panel
     * and switches the keyboard, and buildEnFontOpt maps it to set_type 0 (true) or 1 (false).
     */
    private var isSetTypeEnabled = true

    /**
     * Both values are kept from the last show(true) so that later click and exit reports carry
     * them.
     */
    private var sourceLabel = ""
    private var itemName = ""

    // 记录已经用过的字体
    val usedItems: MutableList<EnFontUseItem> = ArrayList()

    override fun onWindowHidden() {
        super.onWindowHidden()
        // Hides the panel even while it is still animating.
        if (isShowing(true)) {
            show(false)
        }

        if (!ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.EnglishQwerty)) {
            // reset calls updateTypeId(0, false), which can call show(false); that call returns
            // early because the panel state is already NO_SHOW.
            reset()
        }

        // usedItems is emptied only by reset, so on EnglishQwerty the surrounding text is still
        // reported after a font was used.
        if (usedItems.isNotEmpty()) {
            val text = WxHldService.callbackProxy?.getFullAroundText()?.getRawText()?.take(100)
            if (text != null && text.isNotEmpty()) {
                val isWeChatChat = if (ThirdPartyAppDetector.isWeChatChat()) 1L else 0L
                ImeLogReporter.reportQuery(text, isWeChatChat, CandidateSettings.getKeyboardEnterType(), true)
            }
        }
    }

    fun show(
        isShow: Boolean,
        candidateInfos: Array<CandidateInfo>? = null,
        isUpdateStatus: Boolean = true,
        isClickComeIn: Boolean = false,
        hasAnimation: Boolean = false,
        source: FontPanelType = FontPanelType.UnKnow,
        itemNameForShow: String = ""
    ) {
        // Read before any change so that the hide branch can return early when the panel is
        // already hidden.
        val oldValue = showState.value
        warn(this@EnFontMgr, "showEnFontView $oldValue -> $isShow, hasAnimation:$hasAnimation, updateStatus:$isUpdateStatus, fromToolbar:$isClickComeIn, candidateInfos:${candidateInfos?.size}")

        var currentIndex = 0

        if (isShow) {
            // Per-open counters start again so that the exit report covers only this opening.
            exposureCount = 0
            typeUpdated = false
            // Stores the current time, which makes isTempTextIconVisible return true for the next
            // 10 minutes.
            markTempTextIcon(true)
            this.itemName = itemNameForShow
            // findTypeName looks up names in this list, even when the rows shown come from
            // candidateInfos.
            candidateItems = EnFontItem.fromEnFonts(WxEngineMgr.enFonts)

            // 第一步：设置显示状态
            if (hasAnimation) {
                // 动画开始
                showState.value = FloatViewType.ANIMATION_START
            } else {
                // 直接显示
                showState.value = FloatViewType.SHOW
            }

            // 第二步：设置显示内容
            isSetTypeEnabled = isClickComeIn

            // 检查是否需要使用候选数据
            if (candidateInfos != null) {
                // 有外部传入的候选数据，优先使用
                val fullAroundText = WxHldService.callbackProxy?.getFullAroundText()
                // With a selection, row highlighting and the selected index follow each item's
                // needHighLight instead of the current type id.
                hasAroundText = fullAroundText?.hasSelection() ?: false
                val candidateFonts = EnFontItem.fromCandidateInfos(candidateInfos)
                ImeKeyboardSwitch.getCandidateView()?.setEnFontCandidates(candidateFonts, true)
                currentIndex = findSelectedIndex(candidateFonts)
            } else {
                // 没有新数据，使用已有缓存数据
                hasAroundText = false
                ImeKeyboardSwitch.getCandidateView()?.setEnFontCandidates(candidateItems, true)
                currentIndex = findSelectedIndex(candidateItems)
            }
            ImeKeyboardSwitch.getCandidateView()?.setEnFontIndex(currentIndex)

            // FontPanelType.UnKnow and any value not listed here give "un_know".
            this.sourceLabel = when (source) {
                FontPanelType.Toolbar -> "toobar"
                FontPanelType.Association -> "association"
                FontPanelType.Selected -> "selected"
                FontPanelType.PanelPlus -> "panel_plus"
                else -> "un_know"
            }

            reportEvent(
                FontFilterAction.wt_font_filter_action_association_bar_exposure,
                sourceLabel,
                0,
                0,
                itemIndex = itemName
            )

        } else {
            // 第三步：退出
            if (oldValue == FloatViewType.NO_SHOW) return
            // The state is set to NO_SHOW first, so any later show(false) returns early.
            showState.value = FloatViewType.NO_SHOW
            ImeKeyboardSwitch.updateKeyboardStatus(false)
            // With candidateType() equal to 1, the state ends as ANIMATION_END, and
            // isShowing(true) still counts that as shown until it is set to NO_SHOW.
            if (ImeKeyboardSwitch.candidateType() == 1) {
                showState.value = FloatViewType.ANIMATION_END
            }
            // The exposure count is sent as exposureCount + 1, so an opening that leaves the
            // counter at 0 reports 1.
            reportEvent(
                FontFilterAction.wt_font_filter_action_association_bar_exit,
                sourceLabel,
                exposureCount + 1L,
                if (typeUpdated) 1L else 0L,
                findTypeName(),
                itemName
            )
        }


        // On a hide, this runs after updateKeyboardStatus(false), so both status updates happen.
        if (isUpdateStatus) {
            ImeKeyboardSwitch.updateKeyboardStatus(true, true)
        }
    }

    private fun reportEvent(
        action: FontFilterAction,
        source: String,
        exposeNum: Long = 0L,
        clickNum: Long = 0L,
        typeName: String = "",
        itemIndex: String = ""
    ) {
        val keyboardEnterType = CandidateSettings.getKeyboardEnterType()
        // Each event goes to both reporters with the same values and the current keyboard enter
        // type.
        ImeLogReporter.reportActionSource(action, source, exposeNum, clickNum, typeName, keyboardEnterType)
        ImeLogReporter.reportFontFilterAction(action, source, exposeNum, clickNum, typeName, itemIndex, keyboardEnterType)
    }

    /**
     * 更新当前字体类型ID
     * @param newTypeId 新的字体类型ID
     * @param isFireEvent 是否需要上报点击事件
     */
    fun updateTypeId(newTypeId: Int, isFireEvent: Boolean) {
        warn(this@EnFontMgr, "updateTypeId $currentTypeId -> $newTypeId")
        // Set before the id check, so clicking the font that is already current still counts as an
        // update.
        typeUpdated = true
        if (currentTypeId != newTypeId) {
            currentTypeId = newTypeId
            if (hasAroundText) {
                // Once a font has been applied, highlighting falls back to matching the current
                // type id.
                hasAroundText = false
            }
            // The option's set_type follows isSetTypeEnabled at the time of this call.
            WxEngineMgr.setEnFont(buildEnFontOpt(newTypeId))
            ImeKeyboardSwitch.getCandidateView()?.apply {
                this.resetView() // 重置候选区
                this.setToolbarSelection(2097152)
            }
            // The panel closes only when it was opened with isClickComeIn; otherwise it stays open
            // after the font change.
            if (isSetTypeEnabled) {
                show(false)
                // 选字体且切键盘，就一起切到26key
                val currentValue = ImeKeyboardSwitch.currentKeyboardValue()
                if (currentValue != KeyboardType.EnglishQwerty.value) {
                    // The default font (id 0) never triggers the switch to EnglishQwerty, and the
                    // keyboard is not switched when it is already EnglishQwerty.
                    if (newTypeId != 0) {
                        ImeKeyboardSwitch.switchKeyboardNoAnimation(KeyboardType.EnglishQwerty, null)
                    }
                }
            }
            // One entry is added for each actual change, and repeated fonts are kept as separate
            // entries.
            usedItems.add(EnFontUseItem(sourceLabel, findTypeName()))
        } else {
            if (isSetTypeEnabled) {
                show(false)
            }
        }
        if (isFireEvent) {
            // typeName is "-1" when the default font is current.
            reportEvent(
                FontFilterAction.wt_font_filter_action_association_bar_click,
                sourceLabel,
                0,
                0,
                findTypeName(),
                itemName
            )
        }
    }

    /**
     * 检查指定类型ID是否为当前字体类型
     */
    fun isCurrentType(typeId: Int): Boolean {
        return currentTypeId == typeId
    }

    /**
     * 检查当前是否为默认字体类型
     */
    fun isDefaultType(): Boolean {
        return currentTypeId == 0
    }

    fun isDefaultTypeId(typeId: Int): Boolean {
        return typeId == 0
    }

    /**
     * 重置为默认字体
     */
    fun reset() {
        // Passing false sends no click report, but typeUpdated is still set, and with id 0 no
        // keyboard switch happens.
        updateTypeId(0, false)
        usedItems.clear()
    }

    /**
     * 构建EnFontOpt对象
     */
    fun buildEnFontOpt(typeId: Int = currentTypeId): EnFontOpt {
        val opt = EnFontOpt()
        opt.type_id = typeId
        opt.set_type = if (isSetTypeEnabled) 0 else 1
        return opt
    }

    /**
     * 查找当前选中项的索引
     */
    private fun findSelectedIndex(data: List<EnFontItem>?): Int {
        // Returns 0 for a null list or when nothing matches; if several items match, the last one
        // wins.
        var selectedIndex = 0
        data?.forEachIndexed { index, item ->
            if (if (hasAroundText) item.needHighLight else isCurrentType(item.fontId)) {
                selectedIndex = index
            }
        }
        return selectedIndex
    }

    private fun findTypeName(): String {
        // Gives "-1" for the default font or an id missing from candidateItems; otherwise the
        // sampleText of the last match.
        var typeName = "-1"
        if (currentTypeId != 0) {
            candidateItems?.forEach {
                if (it.fontId == currentTypeId) {
                    typeName = it.sampleText
                }
            }
        }
        return typeName
    }

    /** Set when the panel's show or hide animation ends: it is then shown or gone. */
    var isShowing: Boolean
        get() = isShowing(false)
        set(value) {
            // Writes the state directly, with no reporting and no keyboard status update.
            showState.value = if (value) FloatViewType.SHOW else FloatViewType.NO_SHOW
        }

    /**
     * 检查当前是否正在显示
     */
    fun isShowing(isIncludeAnimating: Boolean = false): Boolean {
        // With true, the animation states also count as shown; with false, only SHOW counts.
        return if (isIncludeAnimating) {
            showState.value != FloatViewType.NO_SHOW
        } else {
            showState.value == FloatViewType.SHOW
        }
    }

    /**
     * 输入框选区变化时隐藏面板
     */
    override fun updateAroundText(
        aroundText: ImeAroundText,
        beforeText: ImeAroundText?,
        isDelete: Boolean,
        isContainsSelectAll: Boolean,
        isSearching: Boolean
    ) {
        super.updateAroundText(aroundText, beforeText, isDelete, isContainsSelectAll, isSearching)
        if (isShowing(true)) {
            val cursorSourceState = ImeCursorMgr.cursorSourceState
            warn(this@EnFontMgr, "updateAroundText cursor:$cursorSourceState")
            // Any cursor source state other than 6 lets a selection change close the panel.
            if (cursorSourceState != 6) {
                if (beforeText != null) {
                    // A null beforeText leaves the panel open; a moved start or end of the
                    // selection closes it.
                    if (aroundText.getSelectionStart() != beforeText.getSelectionStart() || aroundText.getSelectionEnd() != beforeText.getSelectionEnd()) {
                        show(false)
                    }
                }
            }
        }
    }

    fun isTempTextIconVisible(): Boolean {
        val expireTime = TimeUnit.MINUTES.toMillis(10)
        // With a stored time t, this is true while now is at most t + 600000 ms; the stored value
        // -1 gives false.
        return System.currentTimeMillis() - expireTime <= ImeKvStore.getLong("kv_key_en_font_temp_text_icon_on_candidate_timestamp", -1L)
    }

    fun markTempTextIcon(isShow: Boolean) {
        // Storing -1 hides the icon; the keyboard status is refreshed either way so that the
        // change shows.
        ImeKvStore.putLong("kv_key_en_font_temp_text_icon_on_candidate_timestamp", if (isShow) System.currentTimeMillis() else -1L)
        ImeKeyboardSwitch.updateKeyboardStatus(true)
    }
}

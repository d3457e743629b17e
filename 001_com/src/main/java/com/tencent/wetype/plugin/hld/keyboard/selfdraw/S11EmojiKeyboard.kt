/*
 * Runs the emoji keyboard view. It holds a pager with a sticker page at index 0 and an emoji page
 * at index 1, a strip of emoji types and a title board, and keeps their selection in step. On
 * open, resolveInitialType reads the Bundle and stored settings to pick a start type and writes
 * entry data into the companion's shared SelfDrawKeyboardInfo. setupListeners then wires the views
 * back to this class, and a coroutine loads emoji data and shows the type. Type changes return
 * through onItemSelected, onItemRemoved and onTextCommitted, which update the title, the shared
 * state, the saved last type and the exposure reports; hiding saves the selected type and clears
 * caches.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.viewScope as scope
import com.tencent.wetype.plugin.ime.emoji.EmojiSelectionListener
import com.tencent.wetype.plugin.ime.emoji.EmojiSubTypeInfo
import com.tencent.wetype.plugin.ime.emoji.EmojiTextListener
import com.tencent.wetype.plugin.ime.emoji.ImeEmojiBoardView
import com.tencent.wetype.plugin.ime.emoji.ImeEmojiPagerView
import com.tencent.wetype.plugin.ime.emoji.ImeSymbolEmojiTypeScrollView
import com.tencent.wetype.plugin.hld.guide.PlusStickerPendingManager
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager.EmojiCustomPanelSource
import com.tencent.wetype.plugin.hld.model.CustomEmojiPanel.PanelSourceNames
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportEmojiStat
import com.tencent.wetype.plugin.keyboard.model.report.reportStickerStat
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.DpUtil.getColor as getStaticColor
import com.tencent.wetype.plugin.hld.utils.DpUtil.getThemeColor
import app.beltalio.EmojiAction2
import app.beltalio.KeyboardAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.textinput.ClipboardArgs

/**
 * Implements both emoji listener interfaces so the type strip and the pager can call back into it;
 * setupListeners registers this instance with them.
 */
class S11EmojiKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SelfDrawKeyboardView(context, attrs, defStyleAttr, defStyleRes), EmojiSelectionListener,
    EmojiTextListener {

    companion object {
        /** The emoji keyboard shown now; only its views ask for it. */
        fun getInstance(): S11EmojiKeyboard = ImeKeyboardSwitch.currentKeyboardView as S11EmojiKeyboard

        /** The shared keyboard info while the emoji keyboard is shown, else null. */
        fun currentKeyboard(): SelfDrawKeyboardInfo? =
            defaultState.takeIf { ImeKeyboardSwitch.currentKeyboardView is S11EmojiKeyboard }

        /**
         * Shared by every instance through the companion object. Entry info and the current type
         * written here outlive a single keyboard view. The sticker reports read it too.
         */
        @get:JvmName("defaultStateOf")
        val defaultState = SelfDrawKeyboardInfo()
        /**
         * Returns the same object as defaultState. The JvmName on the property getter stops the
         * getter generated for the property from clashing with this function on the JVM.
         */
        fun getDefaultState(): SelfDrawKeyboardInfo {
            return this.defaultState
        }

        /** What the keyboard was opened with, for the sticker reports; its chat is the field it types into. */
        fun getInputContext(): SelfDrawKeyboardInfo = defaultState.apply {
            // Each call writes the chat id into the shared state and returns that same object,
            // mutated. With no callback proxy or no editor info, the id becomes an empty string.
            chatId = WxHldService.callbackProxy?.currentInputEditorInfo?.let(WxElroDex::getEditorInfoId).orEmpty()
        }
    }
    /**
     * Set when the panel source is pending or keyboard. When the account is ready,
     * saveLastEmojiType clears it and skips one whole save; when the account is not ready it stays
     * set.
     */
    private var skipNextSwitch = false
    /**
     * Views are looked up by id lazily, so the lookups happen on first use after inflation. The
     * emoji and sticker containers are taken from the pager rather than found by id.
     */
    private val symbolEmojiContentPagerLazy =
        lazy { findViewById<ImeEmojiPagerView>(HldResourceIds.s11_emoji_content_container) }
    private val symbolEmojiTitleBoardLazy =
        lazy { findViewById<ImeEmojiBoardView>(HldResourceIds.s11_emoji_title_board) }
    private val symbolEmojiContentRvLazy =
        lazy { symbolEmojiContentPv.emojiContainer }
    private val stickerContentRvLazy = lazy { symbolEmojiContentPv.stickerContainer }
    private val symbolTypeRvLazy =
        lazy { findViewById<ImeSymbolEmojiTypeScrollView>(HldResourceIds.s11_emoji_type_container) }
    /**
     * Delegated to the lazies above. The first read, such as the registerView calls in
     * onFinishInflate, performs the lookup.
     */
    private val stickerContentRv by stickerContentRvLazy
    private val symbolEmojiContentPv by symbolEmojiContentPagerLazy
    private val symbolEmojiContentRv by symbolEmojiContentRvLazy
    private val symbolEmojiTitleBoard by symbolEmojiTitleBoardLazy
    private val symbolTypeRv by symbolTypeRvLazy
    /**
     * Visibility of the enter key that updateEnterKey last applied. It starts true, so a first
     * call that wants the key hidden always goes on to updateKeys.
     */
    private var lastShowEnterKey = true
    /**
     * Drives the press state and the click of one highlighted button from raw MotionEvent actions.
     * The last pointer's coordinates and the time are only logged. Every branch returns true, so
     * the event is consumed whatever the action.
     */
    private fun handleTouch(imeButton: ImeButton, motionEvent: MotionEvent): Boolean {
        val action: Int = motionEvent.actionMasked
        val x: Int =
            motionEvent.getX(motionEvent.pointerCount - 1).toInt()
        val y: Int =
            motionEvent.getY(motionEvent.pointerCount - 1).toInt()
        val time: Long = System.currentTimeMillis()
        WxElroDex.logUserClickData("WxIme.S11EmojiKeyboard") { "onTouch action $action $x $y $time" }
        when (action) {
            // Down and pointer-down (0 and 5) play feedback and show the button pressed.
            0, 5 -> {
                val context: Context = getContext()
                ImeSettingUtil.playButtonFeedback(imeButton, context)
                imeButton.setPressState(true)
                return true
            }
            // Up and pointer-up (1 and 6) always release the press. The click fires only when
            // isLastPointerUp reports that the last pointer has lifted.
            1, 6 -> {
                imeButton.setPressState(false)
                if (isLastPointerUp(motionEvent)) {
                    onButtonClick(imeButton)
                }
                return true
            }
            // Move (2) keeps the press as it is. Cancel (3) releases the button without a click.
            2 -> return true
            3 -> {
                imeButton.setPressState(false)
                return true
            }
            else -> return true
        }

    }

    /**
     * Called from onKeyboardOpened after resolveInitialType, so the shared state already holds the
     * entry data when the pager and title board restore from the same Bundle. The type strip is
     * passed to the emoji content as its callback.
     */
    private fun setupListeners(args: Bundle?) {
        updateEnterKey()
        symbolTypeRv.setIEmojiTypeSelectListener(this)
        symbolEmojiContentRv.setISymbolTypeCallback(symbolTypeRv)
        symbolEmojiContentPv.setIPagerTypeCallback(this)
        symbolEmojiContentPv.restoreState(args)
        symbolEmojiTitleBoard.onStart(args)
        // The custom emoji button acts only when the pager is not on page 0, the sticker page. It
        // then reports the click and switches to sticker.
        symbolEmojiTitleBoard.onCustomEmojiButtonClick = {
            if (!isFirstPageSelected()) {
                StickerStateManager.reportPanelAction(EmojiAction2.wt_emoji_diy_button_click)
                triggerCustomEmojiButton()
            }
        }
        
    }


    /**
     * Switches to sticker without updating the pager state or syncing content. With sticker,
     * showEmojiType pauses stickers and selects page 0 whatever the other flags are.
     */
    private fun triggerCustomEmojiButton() {
        showEmojiType("sticker", true, false)
    }

    /**
     * Sends exposure reports for the type now shown and reads the AB test parameter once per call.
     * For sticker, the one-time panel notify fires only while the hint is not marked shown. Then
     * both the emoji and the sticker stat reports go out, plus the custom button exposure when the
     * title board shows that button.
     */
    private fun reportCurrentTypeExposure(type: String) {
        val actionContext = ImeLogReportMgr.getAbTestParam()
        if (type == "sticker") {
            if (!ImeSettingUtil.isStickerPanelHintShown()) {
                StickerStateManager.reportKeyboardNotify(KeyboardAction.keyboard_action_panel_exposure)
                PlusStickerPendingManager.INSTANCE.onPlusStickerVisibilityChanged(false)
            }

            // The two local helpers differ in one argument: report adds sticker info built from
            // the panel source, and reportCommon passes no text status.
            fun report(action: EmojiAction2) {
                ImeLogReporter.reportStickerStat(
                    action = action,
                    sdInfo = StickerStateManager.getStatInfo(),
                    defaultState = getDefaultState(),
                    stickerInfo = StickerStateManager.getStatInfo()
                        .forStickerStateReport(getDefaultState().getPanelSource()),
                    abTestParam = actionContext
                )
            }
            fun reportCommon(action: EmojiAction2) {
                ImeLogReporter.reportEmojiStat(
                    action = action,
                    sdInfo = StickerStateManager.getStatInfo(),
                    defaultState = getDefaultState(),
                    needAddTextStatus = null,
                    abTestParam = actionContext
                )
            }
            reportCommon(EmojiAction2.wt_emoji_panel_exposure)
            report(EmojiAction2.wt_emoji_panel_exposure)
            if (isCustomEmojiButtonVisible()) {
            reportCommon(EmojiAction2.wt_emoji_diy_button_exposure)
            report(EmojiAction2.wt_emoji_diy_button_exposure)
            }
        } else {
            // In this branch reportCommon sends the sticker stat without sticker info, unlike the
            // sticker branch's helper of the same name.
            fun reportCommon(action: EmojiAction2) {
                ImeLogReporter.reportStickerStat(
                    action = action,
                    sdInfo = StickerStateManager.getStatInfo(),
                    defaultState = getDefaultState(),
                    abTestParam = actionContext
                )
            }
            reportCommon(EmojiAction2.wt_emoji_panel_exposure)
            if (isCustomEmojiButtonVisible()) {
                reportCommon(EmojiAction2.wt_emoji_diy_button_exposure)
                // defaultState here is the same object that getDefaultState() returns in the calls
                // above.
                ImeLogReporter.reportEmojiStat(
                    action = EmojiAction2.wt_emoji_diy_button_exposure,
                    sdInfo = StickerStateManager.getStatInfo(),
                    defaultState = defaultState,
                    needAddTextStatus = null,
                    abTestParam = actionContext
                )
            }
        }
    }

    /**
     * Picks the first type to show and records entry data from the Bundle into the shared state
     * before anything is drawn. Missing keys fall back to false, 0, an empty action context and
     * the UNKNOWN panel source. Example: the last type is sticker, there is no stored flag, the
     * source is not pending, and there is no synthesis or toolbar flag. With the account not
     * ready, useSticker is false and the default emoji type is used.
     */
    private fun resolveInitialType(args: Bundle?): String {
        var resolved = DictStore.getLastEmojiType()
        val isSticker = DictStore.hasStoredFlag("emoji")
        val fromCandidate = args?.getBoolean("STICKER_TOOLBAR_CUSTOM_EMOJI", false) ?: false
        val emojiSynthesisStatus =
            args?.getBoolean("STICKER_SEARCH_EMOJI_SYNTHESIS_STATUS", false) ?: false
        val i = EmojiCustomPanelSource.UNKNOWN.value
        val i2 = args?.getInt(
            "STICKER_SEARCH_CUSTOM_PANEL_SOURCE", i) ?: i
        defaultState.updateEntryInfo(
            args?.getInt("EmojiKeyboard.ENTER_TYPE", 0) ?: 0,
            args?.getString("STICKER_SEARCH_ACTION_CONTEXT_STORE", "") ?: "",
            emojiSynthesisStatus,
            i2
        )
        val sourcePendingOrKeyboard =
            PanelSourceNames.isPendingOrKeyboardSource(getDefaultState().getPanelSource())
        // A pending or keyboard source marks custom emoji as shown and makes the next
        // saveLastEmojiType skip. It also asks for sticker, but that takes effect only when the
        // account is ready.
        if (sourcePendingOrKeyboard) {
            this.skipNextSwitch = true
            ImeSettingUtil.markCustomEmojiShown(true)
        }
        // Read back from the shared state after updateEntryInfo. This synthesis status and the
        // toolbar flag select sticker even when the account is not ready.
        val emojiSynthesisStatus2 = getDefaultState().isSynthesisStatus()
        // The sticker page opens when asked for by the entry source or when it was used last
        val useSticker =
            ((resolved == "sticker" || isSticker || sourcePendingOrKeyboard) && StickerStateManager.isAccountReady()) ||
                    emojiSynthesisStatus2 || fromCandidate
        WxElroDex.logDebug("WxIme.S11EmojiKeyboard") {
            "type:" + resolved + " isSticker:" + isSticker + ", isFromCandidate: " + sourcePendingOrKeyboard + ", emojiSynthesisStatus: " +
                    emojiSynthesisStatus2 + ", fromToolbarCustomEmoji:" + fromCandidate + ", from:" + getDefaultState().getPanelSource().toString() + ", " + StickerStateManager.isAccountReady().toString()
        }
        // Order of choice: sticker when useSticker holds; otherwise a stored sticker that cannot
        // be used falls back to the default type; otherwise the stored type stays.
        resolved = if (useSticker) {
            "sticker"
        } else if (resolved == "sticker") {
            DictStore.getDefaultEmojiType()
        } else {
            resolved
        }
        // Looks for the index of the resolved type name in the list getSubTypes returns for false.
        // itemPos stays -1 when no name matches, and that -1 goes into the shared state.
        val typeInfo = DictStore.getSubTypeInfo(context, resolved)
        val subTypes = DictStore.getSubTypes(context, false)
        val iterator = subTypes.iterator()
        var itemPos = -1
        var idx = 0
        while (true) {
            if (!iterator.hasNext()) break
            val subType = iterator.next()
            if (subType.typeName == typeInfo.typeName) {
                itemPos = idx
                break
            }
            idx++
        }
        getDefaultState().updateCurrentType(typeInfo.typeName, typeInfo.subTypeShowName, itemPos, typeInfo.maxWidth)
        // Exposure for the start type. For sticker, only the one-time notify is sent here. Other
        // types send the same reports as the non-sticker branch of reportCurrentTypeExposure.
        if (resolved == "sticker") {
            if (!ImeSettingUtil.isStickerPanelHintShown()) {
            StickerStateManager.reportKeyboardNotify(KeyboardAction.keyboard_action_panel_exposure )
            PlusStickerPendingManager.INSTANCE.onPlusStickerVisibilityChanged(false)
            }
        } else {
            ImeLogReporter.reportStickerStat(
                action = EmojiAction2.wt_emoji_panel_exposure,
                sdInfo = StickerStateManager.getStatInfo(),
                defaultState = getDefaultState(),
                abTestParam = ImeLogReportMgr.getAbTestParam()
            )
            if (isCustomEmojiButtonVisible()) {
                ImeLogReporter.reportStickerStat(
                    action = EmojiAction2.wt_emoji_diy_button_exposure,
                    sdInfo = StickerStateManager.getStatInfo(),
                    defaultState = getDefaultState(),
                    abTestParam = ImeLogReportMgr.getAbTestParam()
                )
                ImeLogReporter.reportEmojiStat(
                    action = EmojiAction2.wt_emoji_diy_button_exposure,
                    sdInfo = StickerStateManager.getStatInfo(),
                    defaultState = getDefaultState(),
                    needAddTextStatus = null,
                    abTestParam = ImeLogReportMgr.getAbTestParam()
                )
            }
        }
        WxElroDex.logDebug("WxIme.S11EmojiKeyboard") { "init type $resolved" }
        return resolved
    }

    /**
     * Moves the pager, the type strip and the title to itemTypeName. It returns true when the type
     * is sticker or updatePager is set. Example: an emoji type with updatePager false returns
     * false, so onKeyboardOpened calls again with updatePager true. Only on that path does the
     * emoji list jump to the type, and stickers resume only when syncContent is set and the
     * account is ready.
     */
    private fun showEmojiType(
        itemTypeName: String,
        updatePager: Boolean,
        syncContent: Boolean,
    ): Boolean {
        val resumeSticker = itemTypeName == "sticker" || updatePager
        if (itemTypeName == "sticker") {
            stickerContentRv.pauseStickers()
            symbolEmojiContentPv.selectPage(0, true)
        } else {
            if (updatePager) {
                if (StickerStateManager.isAccountReady() && syncContent) {
                    stickerContentRv.resumeStickers()
                }
                symbolEmojiContentRv.jumpToType(itemTypeName, true, false, false)

            }
            symbolEmojiContentPv.selectPage(1, true)
        }
        symbolTypeRv.setSelectedType(itemTypeName)
        symbolEmojiTitleBoard.title =
            DictStore.getSubTypeInfo(context, itemTypeName).subTypeShowName
        return resumeSticker
    }

    /**
     * Saves the type for the next open. With the account ready, a pending skip ends the call
     * before anything is written. Otherwise the emoji flag is set with banAdd true for sticker and
     * false for other types. Without a ready account, only the last type is stored.
     */
    private fun saveLastEmojiType(lastType: String) {
        if (StickerStateManager.isAccountReady()) {
            if (this.skipNextSwitch) {
                this.skipNextSwitch = false
                return
            }
            if (lastType == "sticker") {
                DictStore.setEmojiFlag("emoji", banAdd = true)
            } else {
                DictStore.setEmojiFlag("emoji", banAdd = false)
            }
        }
        DictStore.setLastEmojiType(lastType)
    }

    /**
     * Loads emoji data on the IO dispatcher, then hands a new ArrayList to the content view back
     * in the caller's coroutine context.
     */
    private suspend fun updateData() {
        val list = withContext(Dispatchers.IO) {
            ArrayList(DictStore.loadEmojiData(context, "emoji", true))
        }
        symbolEmojiContentRv.setEmojiData(list)
    }

    /**
     * Resets the pager and refills the type strip from getSubTypes with true. Both callers run it
     * before updateData.
     */
    private fun resetSymbolContent() {
        symbolEmojiContentPv.onReset()
        symbolTypeRv.setEmojiTypes(DictStore.getSubTypes(context, true))
    }

    /**
     * Shows the enter key only when the proxy's selectionEnd equals 4; with no proxy, the fallback
     * 1 hides it. Hiding pins delete to the right edge. Showing places enter on the right and
     * delete to its left, then restyles enter from the editor flags through onKeyPressed.
     */
    private fun updateEnterKey() {
        val showEnterKey =
            (WxHldService.callbackProxy?.selectionEnd ?: 1) == 4
        val targetShow =
            showEnterKey

        WxElroDex.logDebug("WxIme.S11EmojiKeyboard"){"showEnterKey:$targetShow lastShowEnterKey:$lastShowEnterKey actionType:${WxHldService.callbackProxy?.selectionEnd}"}

        if (lastShowEnterKey == targetShow) {
            // A matching last value is not enough to return early. The enter button must also
            // exist and already have the same visibility.
            val b = getButton("enter")
            if (b?.keyData?.visible == targetShow) return
        }
        lastShowEnterKey = targetShow
        if (!targetShow) {
            updateKeys { data ->
                if (data.id == "enter") {
                    data.visible = false
                } else if (data.id == "delete") {
                    data.alignParentRight = true
                    data.toLeftOf = ""
                }
            }
        } else {
            updateKeys { data ->
                if (data.id == "enter") {
                    data.visible = true
                    data.alignParentRight = true
                } else if (data.id == "delete") {
                    data.alignParentRight = false
                    data.toLeftOf = "enter"
                }
            }
          
            // getEditorInfoFlags yields a pair whose first item is a triple. That triple's second
            // and third items and the pair's second item become the action text, the image mode
            // and the key mode for onKeyPressed.
            val pair =
                KeyboardLayoutHelper.getEditorInfoFlags(context, ImeKeyboardSwitch.candidateMode())
            onKeyPressed(pair.first.second, pair.second, pair.first.third)
        }
    }

    /**
     * Syncs the strip, the title, the saved type and the shared state after a commit. A
     * non-sticker commit selects the second entry of getSubTypes(false), or the first when the
     * list has only one. The shared state then takes whatever the strip reports as selected, and
     * exposure is reported for the committed typeName.
     */
    override fun onTextCommitted(typeName: String) {
        scope.launch {
            if (typeName == "sticker") {
                symbolTypeRv.setSelectedType(typeName)
                symbolEmojiTitleBoard.title =
                    DictStore.getSubTypeInfo(context, typeName).subTypeShowName
                saveLastEmojiType(typeName)
                WxElroDex.logDebug("WxIme.S11EmojiKeyboard") { "onEmojiPageTypeChanged $typeName" }
            } else {
                val infoList = DictStore.getSubTypes(this@S11EmojiKeyboard.context, false)
                val info =
                    if (infoList.size > 1) infoList[1] else infoList.first()
                symbolTypeRv.setSelectedType(info.typeName)
                symbolEmojiTitleBoard.title = info.subTypeShowName
                saveLastEmojiType(info.typeName)
                WxElroDex.logDebug("WxIme.S11EmojiKeyboard") { "onEmojiPageTypeChanged ${info.subTypeShowName}" }
            }
            val currentInfo = symbolTypeRv.getCurrentSelectItem()
            val pos = symbolTypeRv.currentSelectItemPos
            getDefaultState().updateCurrentType(currentInfo.typeName, currentInfo.subTypeShowName, pos, currentInfo.maxWidth)
            reportCurrentTypeExposure(typeName)
        }
    }

    override fun createKeyboardLayout(): ButtonDrawer {
        return ButtonDrawer(this)
    }

    /**
     * Each cursor move reports the sticker panel as not visible for the current panel source.
     */
    override fun onCursorChanged() {
        super.onCursorChanged()
        StickerStateManager.notifyVisibility(false, getDefaultState().getPanelSource())
    }

    override fun onCreate2() {
        super.onCreate2()
    }

    /**
     * After the base relayout, the enter key, the title sizes and the adapter are updated and the
     * strip is cleared at once. Refilling the strip and reloading data run later in a coroutine,
     * with resetSymbolContent before updateData.
     */
    override fun relayoutKeyboard() {
        super.relayoutKeyboard()

        updateEnterKey()
        symbolEmojiTitleBoard.applyEmojiSizes()
        symbolEmojiContentRv.reloadAdapter()
        symbolTypeRv.clearAll()
        scope.launch {
            resetSymbolContent()
            updateData()
        }
    }

    /**
     * Turns most-likely candidates back on; onKeyboardOpened turns them off. The selected type is
     * read before the strip cache is reset and the caches are cleared. Then that type is saved and
     * the views are moved back to it with updatePager set.
     */
    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        WxEngineMgr.setMostLikelyCandidateFunction(
            true
        )
        val currentType: String =
            symbolTypeRv.getCurrentSelectItem().typeName
        WxElroDex.logDebug("WxIme.S11EmojiKeyboard") { "saveLastEmojiSubType $currentType" }
        symbolEmojiContentPv.refreshTabs()
        symbolEmojiTitleBoard.onDetach()
        symbolTypeRv.resetEmojiCache()
        DictStore.clearEmojiCache()
        saveLastEmojiType(currentType)
        showEmojiType(currentType, true, false)

    }

    override val keyboardType: KeyboardType get() = KeyboardType.Emoji

    /**
     * Order matters here. resolveInitialType fills the shared state and picks the type before
     * setupListeners restores the views. On Main.immediate the coroutine starts at once when
     * already on the main thread. It resets content, shows the type, loads data, and for a
     * non-sticker type shows it again with updatePager so the list jumps after the data has
     * arrived.
     */
    override fun onKeyboardOpened(
        initConfig: ClipboardArgs?,
        args: Bundle?
    ) {
        super.onKeyboardOpened(initConfig, args)
        WxEngineMgr.setMostLikelyCandidateFunction(false)
        val resolvedType = resolveInitialType(args)
        setupListeners(args)
        scope.launch(Dispatchers.Main.immediate) {
            resetSymbolContent()
            val resumeSticker = showEmojiType(resolvedType, false, true)
            updateData()
            if (!resumeSticker) {
                showEmojiType(resolvedType, true, true)
            }
        }
        DictStore.markEmojiOpened()
    }

    /**
     * Only a highlighted action button takes touches here. Otherwise it returns false and the
     * event is not consumed.
     */
    override fun handleTouchEvent(motionEvent: MotionEvent, eventExtra: MotionEventExtra): Boolean {
        val actionButton = this.actionButton
        return if (actionButton != null && actionButton.isHighlighted) {
            handleTouch(actionButton, motionEvent)
        } else {
            false
        }
    }

    /** An emoji of the panel was sent: reported as a click on the panel. */
    fun onEmojiClick() {
        StickerStateManager.reportPanelClick(EmojiAction2.wt_emoji_panel_click)
    }

    fun isCustomEmojiButtonVisible(): Boolean {
        return symbolEmojiTitleBoard.isCustomEmojiVisible()
    }

    /**
     * Page 0 is the page showEmojiType selects for sticker.
     */
    fun isFirstPageSelected(): Boolean {
        return symbolEmojiContentPv.getCurrentItem() == 0
    }

    /**
     * Handles a tap in the type strip inside a coroutine. For sticker, a new selection pauses
     * stickers, jumps, selects page 0 and sets the title; tapping sticker again does nothing. For
     * other types, a new selection resumes stickers, selects page 1, sets the title and reloads
     * data when DictStore asks. The jump runs even for the same item and passes isClickSameItem
     * through.
     */
    override fun onItemSelected(
        selectTypeInfo: EmojiSubTypeInfo,
        isClickSameItem: Boolean
    ) {
        scope.launch {
            symbolEmojiContentRv.stopScroll()
            val typeName: String = selectTypeInfo.typeName
            if (typeName == "sticker") {
                if (!isClickSameItem) {
                    stickerContentRv.pauseStickers()
                    symbolEmojiContentRv.jumpToType(
                        typeName,
                        true,
                        isClickSameItem,
                        true
                    )
                    symbolEmojiContentPv.selectPage(
                        0,
                        true
                    )
                    symbolEmojiTitleBoard.title =
                        selectTypeInfo.subTypeShowName
                }
            } else {
                if (!isClickSameItem) {
                    stickerContentRv.resumeStickers()
                    symbolEmojiContentPv.selectPage(
                        1,
                        true
                    )
                    symbolEmojiTitleBoard.title =
                        selectTypeInfo.subTypeShowName
                   if (DictStore.shouldRefreshEmoji()) {
                    updateData()
                   }
                }
                symbolEmojiContentRv.jumpToType(
                    typeName,
                    true,
                    isClickSameItem,
                    true
                )
            }
            WxElroDex.logDebug("WxIme.S11EmojiKeyboard") { "onEmojiTypeClick" }
        }
    }

    /**
     * Treats the given info and position as the new current type. It updates the shared state, the
     * saved type, the title and the exposure report.
     */
    override fun onItemRemoved(info: EmojiSubTypeInfo, position: Int) {
        scope.launch {
            val selectionTypeName: String = info.typeName
            getDefaultState().updateCurrentType(info.typeName, info.subTypeShowName, position, info.maxWidth)
            saveLastEmojiType(selectionTypeName)
            symbolEmojiTitleBoard.title = info.subTypeShowName
            reportCurrentTypeExposure(selectionTypeName)
            WxElroDex.logDebug("WxIme.S11EmojiKeyboard") { "onEmojiTypeChange $selectionTypeName" }
        }
    }
    
    /**
     * Restyles the enter button for the editor action. With no button, or one that is not
     * hit-enabled, it only invalidates. Image mode shows the return drawable with empty text;
     * otherwise the text becomes actionStr only when the label differs from it.
     */
    override fun onKeyPressed(
        actionStr: String,
        actionKeyMode: Int,
        imeOptionMode: Boolean
    ) {
        val findButton = getButton("enter")
        if (findButton == null || !findButton.isHitEnabled) {
            invalidate()
            return
        }
        if (imeOptionMode) {
            findButton.label = "imageType"
            findButton.text = ""
            // In image mode a drawable id is written into the size fields and the hit height; in
            // text mode they get 0.
            val keysImageSize: Int = DrawableIds.icon_keys_return
            findButton.normalTextSize = keysImageSize
            findButton.landscapeTextSize = keysImageSize
            findButton.hitHeight = keysImageSize
        } else if (!findButton.label.contentEquals(actionStr)) {
            findButton.label = "normalType"
            findButton.text = actionStr
            val keysImageSize2: Int = 0
            findButton.normalTextSize = keysImageSize2
            findButton.landscapeTextSize = keysImageSize2
            findButton.hitHeight = keysImageSize2
        }
        val context: Context = getContext()
        // Key mode 1 clears the highlight and uses the disabled theme colors. Modes 2 and 3
        // highlight the key with green and white and differ only in the pressed colors, grey for 2
        // and green for 3. Any other mode leaves the colors as they are.
        if (actionKeyMode != 1) {
            if (actionKeyMode == 2) {
                findButton.isHighlighted = true
                findButton.labelOffsetY = (
                    getThemeColor(
                        context,
                        AttrIds.ime_key_green_color
                    )
                )
                findButton.normalAlpha = (
                    getStaticColor(
                        context,
                        ColorResourceIds.White
                    )
                )
                findButton.pressedAlpha = (
                    getThemeColor(
                        context,
                        AttrIds.ime_color_btn_grey_text_pressed
                    )
                )
                findButton.iconWidth = (
                    getStaticColor(
                        context,
                        ColorResourceIds.White
                    )
                )
                findButton.iconHeight = (
                    getThemeColor(
                        context,
                        AttrIds.ime_color_btn_grey_text_pressed
                    )
                )
            } else if (actionKeyMode == 3) {
                findButton.isHighlighted = true
                findButton.labelOffsetY = (
                    getThemeColor(
                        context,
                        AttrIds.ime_key_green_color
                    )
                )
                findButton.normalAlpha = (
                    getStaticColor(
                        context,
                        ColorResourceIds.White
                    )
                )
                findButton.pressedAlpha = (
                    getThemeColor(
                        context,
                        AttrIds.ime_color_btn_green_text_pressed
                    )
                )
                findButton.iconWidth = (
                    getStaticColor(
                        context,
                        ColorResourceIds.White
                    )
                )
                findButton.iconHeight = (
                    getThemeColor(
                        context,
                        AttrIds.ime_color_btn_green_text_pressed
                    )
                )
            }
        } else {
            findButton.isHighlighted = false
            findButton.labelOffsetY = (
                getThemeColor(
                    context,
                    AttrIds.ime_color_emoji_enter_btn_bg_disabled
                )
            )
            findButton.normalAlpha = (
                getThemeColor(
                    context,
                    AttrIds.ime_color_emoji_enter_btn_text_disabled
                )
            )
            findButton.pressedAlpha = (
                getThemeColor(
                    context,
                    AttrIds.ime_color_btn_text_disabled
                )
            )
            findButton.iconWidth = (
                getThemeColor(
                    context,
                    AttrIds.ime_color_emoji_enter_btn_text_disabled
                )
            )
            findButton.iconHeight = (
                getThemeColor(
                    context,
                    AttrIds.ime_color_btn_text_disabled
                )
            )
        }
        invalidate()
    }

    /**
     * Registers the three views under fixed names. Reading the delegates here performs their lazy
     * findViewById after super has finished inflating.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        registerView(symbolEmojiContentPv, "s11_content_recyclerview")
        registerView(symbolTypeRv, "s11_type_recyclerview")
        registerView(symbolEmojiTitleBoard, "s11_title_board")
    }


    /**
     * After the base handling, function code 2 first resets the shared state and is then reported
     * as send, and code 24 is reported as close. Keys whose keyType has bit 2 set also go to
     * KeyManager as function keys.
     */
    override fun onButtonClick(button: ImeButton) {
        super.onButtonClick(button)
        WxElroDex.logUserClickData("WxIme.S11EmojiKeyboard") { "onClick:" + button.name + " " + button.getDisplayText() + " " + button.hintText + " " + button.functionCode }
        if (button.functionCode == 2) {
            getDefaultState().reset()
        }
        if ((button.keyType and 2) == 2) {
            KeyManager.onFunctionKey(button.functionCode)
        }
        when (button.functionCode) {
            2 -> {
                StickerStateManager.reportPanelClick(EmojiAction2.wt_emoji_panel_send)
            }
            24 -> {
                StickerStateManager.reportPanelClick(EmojiAction2.wt_emoji_panel_close)
            }
        }
    }

}

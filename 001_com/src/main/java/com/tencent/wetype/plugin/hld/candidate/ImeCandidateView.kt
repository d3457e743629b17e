package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview.ScrollLayoutHelper
import com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview.SelfDrawScrollView
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.enfont.EnFontContainer
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.hld.enfont.FloatViewType
import com.tencent.wetype.plugin.hld.enfont.EnFontItem
import com.tencent.wetype.plugin.hld.model.CandidateFilter
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wxhld.info.CloudTextRecommendPosition
import com.tencent.wetype.plugin.hld.model.SetCandidateGradientBgSkin
import com.tencent.wetype.plugin.hld.toolbar.ToolbarItemTouchCallback
import com.tencent.wetype.plugin.hld.ui.filetransfer.FileTransferInviteContainer
import com.tencent.wetype.plugin.hld.toolbar.ToolbarType
import com.tencent.wetype.plugin.hld.utils.AlternativeUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.voice.ImeVoiceView
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.resources.LayoutRes
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import android.view.View
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.model.ImeHotWordRecommendMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.settings.SettingsStateHolder
import com.tencent.wetype.plugin.hld.toolbar.CustomToolbarAdapter
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.skin
import app.log.Logger2 as Logger
import skin.SkinScope

/**
 * The candidate bar above the keyboard. Its top bar (the logo or back button, the mode title and
 * the toolbar) shows while nothing is typed; the engine's candidates replace it in a self-drawn
 * row that scrolls sideways, and a pick goes to [CandidateClickHandler]. Which of them shows
 * follows the candidate type that ImeKeyboardSwitch works out (1 toolbar, 3 and 11 candidates,
 * 4 the latest clip, 6 and 12 the setting and custom-toolbar titles, 13 the English fonts,
 * 16 a PC's file-transfer invite).
 */
class ImeCandidateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), TagProvider, View.OnClickListener,
    CandidateListListener, CandidateResultListener, CharClassifier.CandidateListener, TextRecommendListener {

    companion object {
        /** Types that show the top bar with a mode: the toolbar, the setting and custom-toolbar titles. */
        @JvmStatic
        fun isCandidateModeVisible(type: Int): Boolean = type == 1 || type == 6 || type == 12

        /** Types on which the candidate row is away and a tip may take the bar. */
        @JvmStatic
        fun isCandidateTypeSupported(type: Int): Boolean = type == 1 || type == 12

        @JvmStatic
        fun isDebug(): Boolean = AppBuildInfo.isDebug

        @JvmStatic
        fun getToolbarAdapterRvOf(view: ImeCandidateView): RecyclerView? = view.getToolbarAdapterRvOf()

        @JvmStatic
        fun getDefaultContainerRlOf(view: ImeCandidateView): View = view.defaultContainerRl

        @JvmStatic
        fun getEnFontHostOf(view: ImeCandidateView): View? = view.enFontHost

        @JvmStatic
        fun getModeTitleView(view: ImeCandidateView): TextView = view.modeTitleView

        @JvmStatic
        fun refreshCandidates(view: ImeCandidateView) = view.refreshCandidates()
    }

    override val TAG: String = "WxIme.WxImeCandidateView"

    /** The top bar: logo or back button, mode title and toolbar. */
    private val defaultContainerRl = RelativeLayout(context).apply { id = R.id.candidate_normal_container_rl }

    @get:JvmName("settingBackIvView")
    val settingBackIv: ImageView = ImageView(context).apply {
        id = R.id.setting_back_iv
        setImageResource(R.drawable.icon_toolbar_logoback)
    }

    private val modeTitleView = TextView(context).apply {
        visibility = View.GONE
        gravity = Gravity.CENTER_VERTICAL
    }

    /** The toolbar list; in custom-toolbar mode its items can be dragged into a new order. */
    val customPhraseRecycler: RecyclerView? = RecyclerView(context).apply {
        id = R.id.candidate_top_view
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private val toolbarAdapter = CustomToolbarAdapter(ToolbarType.TOOLBAR)

    /** The custom phrase editor's stub, then the editor it inflates; a click on it confirms the phrase edit. */
    val customPhraseContainerRl: View
        get() = findViewById(R.id.custom_phrase_edit_container) ?: findViewById(R.id.custom_phrase_viewstub)

    /** The candidate row. */
    val associationContainer = SelfDrawScrollView(context).apply {
        id = R.id.candidate_container_rv
        visibility = View.GONE
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** The expand arrow at the row's end: it opens the word grid (the alternative words keyboard). */
    private val expandContainerRl = RelativeLayout(context).apply {
        id = R.id.candidate_pack_up_container_rl
        visibility = View.GONE
        addView(TextView(context).apply { text = "More"; gravity = Gravity.CENTER }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    /** The candidates shown, filled in place because the adapter holds this list. */
    val candidateItems = arrayListOf<CandidateWithExtra>()
    private val recommendItems = arrayListOf<CandidateWithExtra>()
    private val candidateAdapter = ImeCandidateAdapter(candidateItems, this, 1)
    private val scrollLayout = ScrollLayoutHelper(context)

    private var enFontHost: EnFontContainer? = null
    /** The latest clip (type 4, a tap commits it) and a PC's transfer invite (16), made when first shown. */
    private var clipboardHost: ClipboardContainer? = null
    private var inviteHost: FileTransferInviteContainer? = null
    private var shownClip: Pair<Long?, Int>? = null
    var voiceInputView: ImeVoiceView? = null
        private set
    private var tipsToastView: ImeCandidateTipsToastView? = null
    private var topView: View? = null

    /** The engine's type of the last candidates (0 and 2: the input's own), logged with each update. */
    var currentType: Int? = null
        private set

    /** Whether the engine has more candidates than it has delivered. */
    var isShownFlagOf = false
        private set

    /** Whether a delivered list is shown in the row now. */
    var isCandidateShown = false
        private set

    /** Set while the voice key's back button is hidden, so a NORMAL state replays its end animation. */
    val commitPending = AtomicBoolean(false)
    var pendingDeferred: Deferred<Unit>? = null

    /** The alpha the voice animation gives the top bar. */
    var animationAlpha: Float = 1f
        set(value) {
            field = value
            defaultContainerRl.alpha = value
        }

    private var customToolbarModeOn = false
    val customToolbarMode: Boolean
        get() = customToolbarModeOn

    private var suppressRefresh = false
    private var waitingLayout = false
    private var expanded = false
    private var closeAssociate = false
    private var closeSymbolAssociate = false
    private var tipsShowing = false
    private var lastExposureCandidate: CandidateWithExtra? = null
    private var composingText: CharSequence = ""
    private var toolbarSelection = 0
    private var itemTouchHelper: ItemTouchHelper? = null
    private val jobs = mutableListOf<Job>()

    init {
        id = R.id.candidate_container
        // The bar's background is the skin's candidate gradient.
        skin(block = SetCandidateGradientBgSkin)
        defaultContainerRl.addView(settingBackIv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_START)
        })
        settingBackIv.setOnClickListener(this)
        defaultContainerRl.addView(modeTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(END_OF, R.id.setting_back_iv)
        })
        customPhraseRecycler?.adapter = toolbarAdapter
        defaultContainerRl.addView(customPhraseRecycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            addRule(END_OF, R.id.setting_back_iv)
        })
        addView(defaultContainerRl, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        associationContainer.layoutManager = scrollLayout
        associationContainer.adapter = candidateAdapter
        addView(associationContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            addRule(START_OF, R.id.candidate_pack_up_container_rl)
        })
        expandContainerRl.setOnClickListener(this)
        addView(expandContainerRl, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_END)
        })

        // The phrase editor takes the bar's top; the bar grows by its height while it shows.
        val stub = ViewStub(context).apply {
            id = R.id.custom_phrase_viewstub
            layoutResource = R.layout.ime_custom_phrase_edit_view
        }
        addView(stub, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { addRule(ALIGN_PARENT_TOP) })
        CustomPhraseSwitch.attachViewStub(stub)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        WxEngineMgr.addCandidateListener(this as CandidateListListener, true)
        WxEngineMgr.addCandidateListener(this as CandidateResultListener)
        WxEngineMgr.addCandidateViewListener(this, true)
        val scope = ViewScopes.getViewScope(this)
        jobs += scope.launch { SettingsStateHolder.selectedIndex.collect { ModeTitleUpdater(this@ImeCandidateView)(it) } }
        jobs += scope.launch {
            SettingsStateHolder.selectedIndex.collect { ImeCandidateLogoUpdater(this@ImeCandidateView).onStatusChanged(it >= 0) }
        }
        // The settings panel's custom-toolbar page shows: the toolbar's items can be dragged.
        jobs += scope.launch {
            SettingsStateHolder.skinSwitching.collect {
                ImeCandidateCustomToolbarModeUpdater(this@ImeCandidateView).onCustomToolbarModeChanged(it)
                ImeCandidateViewTipsStatusUpdater(this@ImeCandidateView).onStatusChanged(it)
            }
        }
        // The phrase editor opened, grown or closed: the other children sit below it.
        jobs += scope.launch { CustomPhraseSwitch.editOffsetState.collect { layoutCustomPhrase() } }
        // A tool taken onto the toolbar, off it or moved shows at once.
        jobs += scope.launch { SettingsStateHolder.tools.collect { updateToolbar() } }
        // The font panel's show and hide run its animation, whose end leaves the panel shown or gone.
        jobs += scope.launch {
            EnFontMgr.state.collect {
                val show = it == FloatViewType.ANIMATION_START
                if (show || it == FloatViewType.ANIMATION_END) {
                    enFontHost?.animateVisibility(show, listOf(defaultContainerRl)) { ImeKeyboardSwitch.updateKeyboardStatus(true) }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        jobs.forEach { it.cancel() }
        jobs.clear()
        WxEngineMgr.removeCandidateListener(this)
        WxEngineMgr.removeCandidateUpdateListener(this)
        WxEngineMgr.removeCandidateViewListener(this)
    }

    fun getSettingBackIv(): ImageView = settingBackIv

    /** The guide beside the logo (the app's name), made when it is first shown. */
    private var tvLogoGuide: TextView? = null

    val isTvLogoGuideVisible: Boolean
        get() = tvLogoGuide?.visibility == View.VISIBLE

    fun setLogoGuideVisible(visible: Boolean) {
        val guide = tvLogoGuide ?: if (!visible) return else TextView(context).apply {
            setText(R.string.app_name)
            gravity = Gravity.CENTER_VERTICAL
        }.also {
            tvLogoGuide = it
            defaultContainerRl.addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                addRule(END_OF, R.id.setting_back_iv)
            })
        }
        guide.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getToolbarAdapterRvOf(): RecyclerView? = customPhraseRecycler

    fun getLastExposureEngineCandidate(): CandidateWithExtra? = lastExposureCandidate

    // ===== candidates =====

    override fun onCandidatesUpdated(
        allCandidates: ArrayList<CandidateWithExtra>,
        selectedIndex: Int,
        isFlat: Boolean,
        isFull: Boolean
    ) {
        if (suppressRefresh) return
        WxElroDex.logDebug(TAG, CandidateUpdateLogMessage(allCandidates, this, isFlat, isFull))
        isShownFlagOf = isFull
        currentType = WxEngineMgr.getCachedState()
        // A new list replaces the row; more of the same list is added after what it shows.
        val shown = if (isFlat) allCandidates else AlternativeUtil.mergeCandidateLists(candidateItems, allCandidates)
        candidateItems.clear()
        candidateItems.addAll(shown)
        lastExposureCandidate = allCandidates.firstOrNull { it.candidateType == 0 }
        // A new list starts at its head; more of the same list keeps the scroll where it is.
        if (isFlat) scrollLayout.resetLayout()
        // The bar's type follows the new list (pending input's candidates, associations), and the
        // row shows as that type asks.
        refreshKeyboardState()
    }

    override fun onCandidateResult(
        candidates: ArrayList<CandidateWithExtra>,
        source: CandidateSource,
        listFilters: ArrayList<CandidateFilter>,
        token: CandidateToken
    ) {
        // The row takes the engine's words from onCandidateList and the cloud's from onTextRecommend.
    }

    /** The cloud's recommends (a sticker, a polish, a rewrite...) shown in the row, after the engine's own. */
    override fun onTextRecommend(candidates: List<CandidateWithExtra>, source: CandidateSource, isCorrect: Boolean, position: CloudTextRecommendPosition?) {
        WxElroDex.logDebug(TAG, RecommendUpdateLogMessage(candidates, source, this))
        if (ImeKeyboardSwitch.candidateType() == 11) return WxElroDex.logDebug(TAG, RecommendErrorLogMessage)
        candidateItems.removeAll(recommendItems)
        recommendItems.clear()
        recommendItems.addAll(candidates)
        candidateItems.addAll(recommendItems)
        refreshKeyboardState()
    }

    override fun onCandidateClick(candidate: CandidateWithExtra, i: Int, scene: Long, verId: Long) {
        CandidateClickHandler.handleClick(candidate, i, scene, CLICK_SOURCE, candidateItems.size)
    }

    fun hasCandidateContent(): Boolean = candidateItems.isNotEmpty()

    fun isCloseAssociate(): Boolean = closeAssociate

    fun isCloseSymbolAssociate(): Boolean = closeSymbolAssociate

    /**
     * Shows what the current candidate type asks for, unless the refresh is held back: the row for
     * the pending input's candidates (2), associations (3) and symbol associations (11).
     */
    fun refreshCandidateStatus() {
        if (suppressRefresh || waitingLayout) return
        val type = ImeKeyboardSwitch.candidateType()
        val showCandidates = (type == 2 || type == 3 || type == 11) && candidateItems.isNotEmpty()
        isCandidateShown = showCandidates
        associationContainer.visibility = if (showCandidates) View.VISIBLE else View.GONE
        val gridShown = expanded && ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.AlternativeWords)
        expandContainerRl.visibility = if (showCandidates && !gridShown) View.VISIBLE else View.GONE
        defaultContainerRl.visibility = if (showCandidates || type == 2 || type == 8) View.GONE else View.VISIBLE
        customPhraseRecycler?.visibility = if (isCandidateModeVisible(type)) View.VISIBLE else View.GONE
        enFontHost?.visibility = if (type == 13) View.VISIBLE else View.GONE
        // The clip view is drawn again only for another latest clip or count.
        val clip = if (type == 4) ImeClipBoardManager.latestClipboardItem?.id to ImeClipBoardManager.clipboardCount else null
        if (clip != null && clip != shownClip) inBar(clipboardHost ?: ClipboardContainer(context).also { clipboardHost = it }).renderClipboardCandidate(candidateItems, this)
        shownClip = clip
        clipboardHost?.visibility = if (type == 4) View.VISIBLE else View.GONE
        if (type == 16) inBar(inviteHost ?: FileTransferInviteContainer(context).also { inviteHost = it }).renderContent()
        inviteHost?.visibility = if (type == 16) View.VISIBLE else View.GONE
        candidateAdapter.notifyDataSetChanged()
    }

    /** [row] in the top bar beside the logo, where the toolbar shows. */
    private fun <T : View> inBar(row: T): T = row.also {
        if (it.parent == null) defaultContainerRl.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply { addRule(END_OF, R.id.setting_back_iv) })
    }

    fun refreshCandidates() = refreshCandidateStatus()

    fun refreshCandidateView() = refreshCandidateStatus()

    /** Runs the refresh that a list update asked for, on the view's own scope. */
    suspend fun awaitInnerUpdate() {
        ViewScopes.getViewScope(this).launch { refreshCandidateStatus() }.join()
    }

    fun refreshKeyboardState() = ImeKeyboardSwitch.updateKeyboardStatus(true)

    /** Holds list refreshes back (a reset or a keyboard switch in progress) until called with false. */
    fun setSuppressRefresh(suppress: Boolean = true) {
        suppressRefresh = suppress
        if (!suppress) refreshCandidateStatus()
    }

    fun clearPendingUpdate() {
        pendingDeferred?.cancel()
        pendingDeferred = null
    }

    /** While waiting, the bar holds its refreshes until it is first laid out (or resumed). */
    fun setWaitingLayout(waiting: Boolean) {
        waitingLayout = waiting
        if (!waiting) refreshCandidateStatus()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (waitingLayout) post { setWaitingLayout(false) }
    }

    fun updateComposingText(text: CharSequence) {
        composingText = text
        WxElroDex.logDebug(TAG) { "updateComposingText ${text.length}" }
    }

    /**
     * Clears the row and its scroll, as after a commit or a reset of the input; the bar's type then
     * follows on the main thread (a PC's invite is stored from the gateway's thread).
     */
    fun resetCandidateView() {
        candidateItems.clear()
        lastExposureCandidate = null
        scrollLayout.resetLayout()
        post { refreshKeyboardState() }
    }

    fun reset() = resetCandidateView()

    fun resetView() = resetCandidateView()

    fun resetAssociation() {
        closeAssociate = false
        closeSymbolAssociate = false
        resetCandidateView()
    }

    /** Closes the association words (and the symbol association): the bar leaves them for its toolbar until resetAssociation. */
    fun collapse(closeAssociate: Boolean, closeSymbolAssociate: Boolean) {
        this.closeAssociate = closeAssociate
        this.closeSymbolAssociate = closeSymbolAssociate
        refreshKeyboardState()
    }

    fun setExpanded(expand: Boolean) {
        expanded = expand
        refreshCandidateStatus()
    }

    fun onKeyboardSizeChanged() {
        scrollLayout.resetLayout()
        associationContainer.requestLayout()
        toolbarAdapter.notifyDataSetChanged()
    }

    fun release() {
        candidateAdapter.release()
        jobs.forEach { it.cancel() }
        jobs.clear()
        WxEngineMgr.removeCandidateListener(this)
        WxEngineMgr.removeCandidateUpdateListener(this)
    }

    // ===== toolbar =====

    fun updateToolbar(sync: Boolean = false) {
        // Off the main thread (a tip's hide timer) the update is posted to it, as the enter key's is.
        if (!sync && Looper.myLooper() != Looper.getMainLooper()) {
            post { updateToolbar(true) }
            return
        }
        updateToolbarAdapter(
            KeyboardPaddingManager.ModifierFlags.getLowByte(ImeKeyboardSwitch.candidateMode()),
            KeyboardPaddingManager.ModifierFlags.getHighByte(ImeKeyboardSwitch.candidateMode()),
            sync
        )
    }

    /** Rebuilds the toolbar for candidate [type] with the type's [flags]; [sync] asks for it at once. */
    fun updateToolbarAdapter(type: Int, flags: Int, sync: Boolean) {
        WxElroDex.logDebug(TAG) { "updateToolbarAdapter type:$type flags:$flags sync:$sync" }
        toolbarAdapter.updateData(customToolbarModeOn, flags and 0x02 != 0)
        // A tip asked for or ended (its hide timer): the toast over the toolbar follows.
        val tipShown = KeyboardLayoutHelper.isTipsEnabled()
        if ((tipShown && !customToolbarModeOn) != tipsShowing) {
            ViewScopes.getViewScope(this).launch { ImeCandidateViewStatusRefresher(this@ImeCandidateView).onStatusChanged(tipShown) }
        }
        refreshCandidateStatus()
    }

    fun onToolbarScrolled(type: Int, flags: Int) {
        WxElroDex.logDebug(TAG) { "onToolbarScrolled type:$type flags:$flags" }
        customPhraseRecycler?.scrollToPosition(toolbarSelection.coerceAtMost(toolbarAdapter.itemCount - 1).coerceAtLeast(0))
    }

    fun setToolbarSelection(valueBit: Int) {
        toolbarSelection = toolbarAdapter.itemIds.indexOf(valueBit).coerceAtLeast(0)
        customPhraseRecycler?.scrollToPosition(toolbarSelection)
    }

    /** The custom-toolbar mode lets the toolbar's items be dragged; leaving it saves nothing more. */
    fun setCustomToolbarMode(on: Boolean) {
        customToolbarModeOn = on
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = if (on) {
            ItemTouchHelper(ToolbarItemTouchCallback(ToolbarListener(toolbarAdapter, this))).also {
                it.attachToRecyclerView(customPhraseRecycler)
            }
        } else null
        updateToolbar()
    }

    /** Shows or hides the tips toast over the toolbar; custom-toolbar mode shows none. */
    fun updateToolbarState(ifShowStatus: Boolean, isCustomMode: Boolean) {
        val old = tipsShowing
        tipsShowing = ifShowStatus && !isCustomMode
        val tips = tipsToastView ?: ImeCandidateTipsToastView(context).also {
            it.id = R.id.candidate_tips_toast_view
            tipsToastView = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        val status = ImeKeyboardSwitch.candidateMode()
        if (tipsShowing) {
            ImeCandidateTipsToastMgr.show(ImeCandidateTipsShowAction(tips, status, this))
        } else {
            ImeCandidateTipsToastMgr.provideConfig(ImeCandidateTipsHideAction(ifShowStatus, old, tips, status, this))
        }
    }

    // ===== voice key =====

    /**
     * Puts the voice input view on the bar, next to the toolbar or panel item it came from (both
     * callers pass false: the user then taps its microphone); [startListening] taps it at once.
     */
    fun showVoiceView(startListening: Boolean, anchor: View?) {
        val voice = voiceInputView ?: ImeVoiceView(context).also {
            voiceInputView = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        voice.visibility = View.VISIBLE
        voice.adjustLayout(anchor?.width ?: 0)
        if (startListening) voice.findViewById<View>(R.id.iv_voice_status)?.performClick()
    }

    fun onVoiceKeybackButtonAddMarginLeft(isEnd: Boolean, width: Int) {
        (settingBackIv.layoutParams as? MarginLayoutParams)?.let {
            it.marginStart = if (isEnd) 0 else width
            settingBackIv.layoutParams = it
        }
    }

    fun onVoiceKeybackButtonEnableChanged(isEnd: Boolean) {
        settingBackIv.isEnabled = isEnd
    }

    fun onVoiceKeybackButtonVisibilityChanged(isEnd: Boolean) {
        settingBackIv.visibility = if (isEnd) View.VISIBLE else View.INVISIBLE
    }

    // ===== English fonts, top view, custom phrases =====

    fun setEnFontCandidates(list: List<EnFontItem>?, isAnimation: Boolean) {
        val host = enFontHost ?: EnFontContainer(context).also {
            enFontHost = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        host.setFonts(list ?: emptyList(), isAnimation)
        refreshCandidateStatus()
    }

    fun setEnFontIndex(index: Int) {
        enFontHost?.scrollTo(index)
    }

    /** A view that stands over the bar, such as the translating input. */
    fun addTopView(view: View, index: Int, params: ViewGroup.LayoutParams) {
        removeTopView()
        topView = view
        addView(view, index, params)
        bringChildToFront(view)
        layoutCustomPhrase()
    }

    fun removeTopView() {
        topView?.let { removeView(it) }
        topView = null
        layoutCustomPhrase()
    }

    fun showCustomPhraseEdit(id: String?, key: String, words: String, position: Int) {
        CustomPhraseSwitch.handleShow(true, id, key, words, position)
        layoutCustomPhrase()
    }

    /** While the phrase editor shows, the bar's other children are put below it; else back at the top. */
    private fun layoutCustomPhrase() {
        // The custom emoji panel and the translation field, top views, take the bar's top the same way while they show.
        val translating = TranslatingWhileWritingManager.candidateCurrentHeight
        val emojiPanel = if (ImeCustomEmojiMgr.isShowing() || translating > 0) topView else null
        val top = if (CustomPhraseSwitch.isEditViewShown()) CustomPhraseSwitch.getViewHeight() else if (emojiPanel == null) 0 else if (translating > 0) translating else ImeCustomEmojiMgr.panelHeight
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as? MarginLayoutParams ?: continue
            if (ImeCandidateNonPhraseChildFilter.instance(child) && child !== emojiPanel && params.topMargin != top) {
                params.topMargin = top
                child.layoutParams = params
            }
        }
    }

    fun openCustomPhraseEdit(id: String?, key: String, words: String, flag: Int) =
        showCustomPhraseEdit(id, key, words, flag)

    fun closeCustomPhrase() {
        CustomPhraseSwitch.handleShow(false)
        onCustomPhraseClosed()
    }

    fun onCustomPhraseClosed() {
        layoutCustomPhrase()
        refreshCandidateStatus()
    }

    /** Phrase mode: the custom phrase editor shows over the bar. */
    fun isPhraseModeEnabled(): Boolean = CustomPhraseSwitch.isEditViewShown()

    override fun onClick(v: View?) {
        when (v) {
            settingBackIv -> {
                // The back arrow leaves a setting page; the logo opens the in-keyboard settings.
                if (SettingsStateHolder.selectedIndex.value >= 0) SettingsStateHolder.setSelectedIndex(-1)
                else ImeKeyboardSwitch.switchToKeyboard(KeyboardType.Setting)
            }
            customPhraseContainerRl -> closeCustomPhrase()
            expandContainerRl -> {
                setExpanded(true)
                ImeKeyboardSwitch.switchToKeyboard(KeyboardType.AlternativeWords)
            }
        }
    }
}

private const val CLICK_SOURCE = 600

class ImeCandidateLongClickEditTipTrigger {
    fun trigger() {
        ImeCandidateTipsToastMgr.updateCurrentShowTip(28, true, ImeCandidateLongClickEditAction.instance)
    }

    private class ImeCandidateLongClickEditAction : (Int) -> Unit {
        companion object {
            val instance = ImeCandidateLongClickEditAction()
        }

        override fun invoke(keyCode: Int) {
            // Only key code 28, the same code the trigger registers, marks long-click edit as set.
            if (keyCode == 28) {
                ImeSettingUtil.setIntSetting("ime_function_custom_toolbar_long_click_edit", 1)
            }
        }
    }
}

class ImeCandidateViewStatusRefresher(
    private val candidateView: ImeCandidateView
) {
    suspend fun onStatusChanged(status: Boolean) {
        candidateView.updateToolbarState(
            ifShowStatus = status,
            isCustomMode = candidateView.customToolbarMode
        )
    }
}
class ImeCandidateViewTipsStatusUpdater(
    private val candidateView: ImeCandidateView
) {
    /**
     * Here status is the custom mode and the show flag comes from the tips setting, the reverse of
     * the refresher above.
     */
    suspend fun onStatusChanged(status: Boolean) {
        candidateView.updateToolbarState(
            ifShowStatus = KeyboardLayoutHelper.isTipsEnabled(),
            isCustomMode = status
        )
    }
}

class ImeCandidateLogoUpdater(
    private val candidateView: ImeCandidateView
) {
    suspend fun onStatusChanged(status: Boolean) {
        candidateView.settingBackIv.setImageResource(
            if (status && SettingsStateHolder.selectedIndex.value != 110)
                R.drawable.icons_filled_back
            else R.drawable.icon_toolbar_logoback
        )
        candidateView.settingBackIv.skin(block = ImeCandidateSkinColorAction.Companion.instance)
    }

    class ImeCandidateSkinColorAction : (SkinScope) -> Unit {
        companion object {
            val instance = ImeCandidateSkinColorAction()
        }

        override fun invoke(skinScope: SkinScope) {
            skinScope.setColorAttr(R.attr.ime_color_02)
        }
    }
}

class ImeCandidateTipsShowAction(
    private val tipToastV: ImeCandidateTipsToastView,
    private val keyboardStatus: Int,
    private val candidateView: ImeCandidateView
) : (BaseCandidate) -> Unit {
    override fun invoke(toastItemConfig: BaseCandidate) {
        tipToastV.bindTipsConfig(toastItemConfig)
        tipToastV.setVisibleWithAnimation(
            isVisible = true,
            animation = toastItemConfig.enabled
        )

        //工具栏是否需要滚动
        val ifCustomToolbarNeedScroll =
            CustomToolbarAdapter.hasOverflow(CustomToolbarAdapter.isSpecialInputType(keyboardStatus))
        // Record the overflow state seen at show time so the hide action can compare it with the
        // state at hide time.
        candidateView.getToolbarAdapterRvOf()
            ?.setTag(R.id.ime_candidate_tip_show_need_scroll, ifCustomToolbarNeedScroll)
        candidateView.warn("handleCandidateStatusTipsView showTips, ifCustomToolbarNeedScroll:$ifCustomToolbarNeedScroll")
        // Fold the toolbar only when it does not overflow; an overflowing toolbar is left as is.
        if (!ifCustomToolbarNeedScroll) {
            (candidateView.getToolbarAdapterRvOf()?.adapter as? CustomToolbarAdapter)?.setFolded(true, toastItemConfig.enabled)
        }
    }
}

class ImeCandidateTipsHideAction(
    private val ifShowStatus: Boolean,
    private val ifShowStatusOld: Boolean,
    private val tipToastView: ImeCandidateTipsToastView,
    private val keyboardStatus: Int,
    private val candidateView: ImeCandidateView
) : (BaseCandidate) -> Unit {
    override fun invoke(toastItemConfig: BaseCandidate) {
        // Animate only when the show status is unchanged and the config is enabled, so a status
        // switch hides the tip instantly.
        val withAnimation = (ifShowStatus == ifShowStatusOld) && toastItemConfig.enabled
        tipToastView.setVisibleWithAnimation(
            isVisible = false,
            animation = withAnimation
        )

        val ifCustomToolbarNeedScrollNew =
            CustomToolbarAdapter.hasOverflow(CustomToolbarAdapter.isSpecialInputType(keyboardStatus))

        // Null when no tag was stored or the view is absent, which counts as not false in the
        // check below.
        val saveIfCustomToolbarNeedScroll =
            candidateView.getToolbarAdapterRvOf()
                ?.getTag(R.id.ime_candidate_tip_show_need_scroll) as? Boolean

        // Unfold when no overflow is expected now; with overflow, unfold only if the tag saved at
        // show time is explicitly false (e.g. new=true, saved=null gives no unfold; new=true,
        // saved=false unfolds).
        val executeFold =
            if (ifCustomToolbarNeedScrollNew) saveIfCustomToolbarNeedScroll == false else true
        candidateView.warn("handleCandidateStatusTipsView hideTips, ifCustomToolbarNeedScroll:$ifCustomToolbarNeedScrollNew, saveIfCustomToolbarNeedScroll:$saveIfCustomToolbarNeedScroll, executeFold:$executeFold")
        if (executeFold) {
            (candidateView.getToolbarAdapterRvOf()?.adapter as? CustomToolbarAdapter)?.setFolded(false, withAnimation)
        }
    }
}

class ImeCandidateTranslatingDataProcessor(
    private val candidateView: ImeCandidateView,
    private val engineResultType: Int
) {
    fun process() {
        Logger.info(
            candidateView.TAG,
            "translatingCandidateDataProcessor called, " +
                    "engineResultType = $engineResultType, " +
                    "isShowingCandidateEntrance:" + TranslatingWhileWritingManager.isTranslatingEntranceVisible
        )
        // Nothing is refreshed unless the translating entrance is visible. A
        // non-ImeCandidateAdapter skips the notify but still refreshes the keyboard.
        if (TranslatingWhileWritingManager.isTranslatingEntranceVisible) {
            val adapter = candidateView.associationContainer.adapter as? ImeCandidateAdapter
            adapter?.notifyDataChanged()
            ImeKeyboardSwitch.refreshKeyboardState(true)
        }
    }
}

class ImeCandidateCustomToolbarModeUpdater(
    private val candidateView: ImeCandidateView
) {
    suspend fun onCustomToolbarModeChanged(status: Boolean) {
        candidateView.setCustomToolbarMode(status)
        ImeKeyboardSwitch.refreshKeyboardState(true)
    }
}

class ImeCandidateHideAddPhraseProcessor() {
    fun process() {
        // Acts only while enabled, so repeated calls after the first do nothing.
        if (ImeHotWordRecommendMgr.enabled) {
            ImeHotWordRecommendMgr.enabled = false
            ImeKeyboardSwitch.refreshKeyboardState(true)
        }
    }
}

class ImeCandidateNonPhraseChildFilter private constructor() : (View) -> Boolean {
    companion object {
        val instance = ImeCandidateNonPhraseChildFilter()
    }

    override fun invoke(child: View): Boolean {
        // Hides only the custom phrase edit container and its view stub; every other child passes.
        return !(child.id == R.id.custom_phrase_edit_container || child.id == R.id.custom_phrase_viewstub)
    }
}

/*
 * Runs the custom phrase editor that sits over the keyboard. It inflates the editor from a stub
 * and shows or hides it, saves the typed word as a user hot word through WxEngineMgr, and reports
 * each action. handleShow keeps editShown, the pending phrase and the height offset in step, and
 * it publishes visibility and offset through two StateFlows. attachViewStub has to run first,
 * because until then handleShow(true) has no stub to inflate. If the window hides while editing,
 * onWindowHidden caches the time, word, app session token and surrounding text, and onWindowShown
 * reopens the editor when ifEnterCustomPhraseEdit accepts that cache.
 */
package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.clipboard.ClipboardItem
import com.tencent.wetype.plugin.hld.utils.infoLazyTag
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.customphrase.ImeCustomPhraseEditView
import com.tencent.wetype.plugin.hld.customphrase.hashWords
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.infoTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.ime.view.showToastOnKeyboardContent
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wxhld.info.UserHotWordInfo
import app.beltalio.CommonTermsAction
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The object keeps a ViewStub and an inflated editor view in static fields, and that pattern is
 * what the StaticFieldLeak lint check flags.
 */
@SuppressLint("StaticFieldLeak")
object CustomPhraseSwitch : EmptyImeEventListener() {
    private const val TAG: String = "WxIme.ImeCustomPhraseSwitch"

    /**
     * This always resolves to 406 dp converted to pixels, and getViewHeight adds the current
     * offset on top of it.
     */
    private val initialViewHeight: Int
        get() {
            isCustomPhraseSupported()
            return DpUtil.dp(406)
        }

    private var editViewStub: ViewStub? = null
    private var editView: ImeCustomPhraseEditView? = null
    /**
     * The first value is the phrase id passed to handleShow, which is null for a new phrase, and
     * the second is the key. It is set on show and cleared on hide, and saveCustomPhrase reads
     * both.
     */
    private var pendingPhrase: Pair<String?, String>? = null
    private var pendingPhrasePosition: Int =
        0
    /**
     * This is copied from pendingPhrase when the window hides during editing, and onWindowShown
     * reads it to reopen the editor with the same phrase.
     */
    private var cachedPhrase: Pair<String?, String>? = null
    private var cachedPhrasePosition: Int =
        0
    /**
     * Only handleShow(false) sets this, when closing from the back button, a translating switch or
     * a save. While it is true, the next ifEnterCustomPhraseEdit drops the cached close time and
     * returns false. onWindowHidden clears it.
     */
    private var suppressClose: Boolean = false

    private var isInputModeActive: Boolean = false
    private var editShown: Boolean = false
    private var isCustomPhraseEnabled: Boolean = true
    /**
     * A value of -1 means there is nothing to restore. Otherwise it holds the ServerClock time at
     * which the window hid while the editor was open.
     */
    private var exceptionCloseEditTime: Long = -1
    private var cachedInputWord: String = ""

    private var exceptionCloseContent: String = ""

    private var exceptionAppName: String = ""
    /**
     * Holds -1 after a hide and 0 after a show, because each value comes from handleShow through
     * updateEditOffset.
     */
    private val editOffsetFlow: MutableStateFlow<Int> = MutableStateFlow(-1)

    val editOffsetState: StateFlow<Int> = editOffsetFlow.asStateFlow()

    /**
     * This is -1 whenever the editor is closed or cleared, and getViewHeight adds it. If dp(406)
     * is 1218 px, the height is 1217 while closed and 1218 after a show stores 0.
     */
    private var customPhraseHeightOffset: Int =
        -1
    private val editVisibleFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val editVisibleState: StateFlow<Boolean> = editVisibleFlow.asStateFlow()

    /**
     * A new pair of ids is generated each time input mode switches on. Editor actions are reported
     * under defaultReportTag and hot word tagging under defaultRequestId.
     */
    private var defaultReportTag: String = ImeLogReporter.generateSessionId()
    private var defaultRequestId: String = ImeLogReporter.generateSessionId()

    fun isCustomPhraseEnabled(): Boolean {
        return this.isCustomPhraseEnabled
    }

    fun getCustomPhraseHeightOffset(): Int {
        return this.customPhraseHeightOffset
    }

    fun isCustomPhraseSupported(): Boolean {
        return CandidateSettings.isFloating() || FloatingKeyboardManager.isFloatingShowing()
    }

    fun getViewHeight(): Int {
        Logger2.debug(
            "WxIme.ImeCustomPhraseSwitch",
            "getCustomPhraseViewHeight, getInitCustomPhraseViewHeight:" + this.initialViewHeight + ", customPhraseHeightOffset:" + this.getCustomPhraseHeightOffset()
        )
        return this.initialViewHeight + this.getCustomPhraseHeightOffset()
    }

    fun getEditorInfo(): EditorInfo? {
        return this.editView?.editorInfo
    }

    fun getCurrentInputConnection(): InputConnection? {
        return this.editView?.getCurrentInputConnection()
    }


    fun isEditViewShown(): Boolean {
        return this.editView?.isShowing() ?: false
    }

    fun isInputWordEmpty(): Boolean {
        val text = this.editView?.currentInputWord
        return text == null || text.isEmpty()
    }

    /**
     * Rejects empty clipboard text and any text that exactly matches an existing hot word's words,
     * showing a toast and returning false in both cases. Otherwise it reports the action and
     * returns the engine's add result.
     */
    fun saveClipboardPhrase(clipboardRecord: ClipboardItem): Boolean {
        val context = AppContext2.getContext()
        val content = clipboardRecord.content
        if (content.isEmpty()) {
            Logger2.info(
                "WxIme.ImeCustomPhraseSwitch",
                "saveCustomPhrase inputWord is null"
            )
            val str = context.getString(R.string.ime_custom_phrase_toast_no_content)
            showToastOnKeyboardContent(str)
            return false
        }
        val userHotWordArray = WxEngineMgr.getUserHotWord()
        val list = mutableListOf<UserHotWordInfo?>(*userHotWordArray)
        val duplicate = list.any { userHotWord: UserHotWordInfo? ->
            userHotWord!!.words == clipboardRecord.content
        }
        if (duplicate) {
            val str2 = context.getString(R.string.ime_custom_phrase_toast_duplicate_content)
            showToastOnKeyboardContent(str2)
            return false
        }
        this.reportAndLog(
            "",
            clipboardRecord.content,
            CommonTermsAction.wt_common_terms_terms_add_confirm,
            this.defaultRequestId
        )
        // The entry is added with an empty id and an empty key at position 0.
        return WxEngineMgr
            .addUserHotWordEntry("", "", clipboardRecord.content, 0)
    }

    fun setCustomPhraseHeightOffset(u: Int) {
        this.customPhraseHeightOffset = u
    }

    fun isInputModeActive(): Boolean {
        return this.isInputModeActive
    }

    fun setInputModeActive(s: Boolean) {
        // Only a false-to-true transition creates new session ids and updates engine defaults, so
        // repeated true calls keep the current ids.
        if (s && this.isInputModeActive != s) {
            this.defaultReportTag = ImeLogReporter.generateSessionId()
            this.defaultRequestId = ImeLogReporter.generateSessionId()
            WxEngineMgr.updateInputDefault()
        }

        this.isInputModeActive = s
    }

    fun setEditVisible(v: Boolean) {
        this.editVisibleFlow.value = v
    }

    fun updateEditOffset(
        customPhraseHeightOffset: Int = -1
    ): Job {
        this.editOffsetFlow.value = customPhraseHeightOffset
        // A negative value only goes to the flow. So the default -1 leaves the stored offset
        // alone, and handleShow(false) resets it separately afterwards.
        if (customPhraseHeightOffset >= 0) {
            this.customPhraseHeightOffset = customPhraseHeightOffset
        }
        // Run at once when already on the main thread, otherwise dispatch to it
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        return ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
            ImeKeyboardSwitch.refreshInputLayoutAgain()
        }
    }

    fun setCustomPhraseEnabled(enabled: Boolean) {
        this.isCustomPhraseEnabled = enabled
    }


    /**
     * Does nothing until the editor has been inflated.
     */
    fun refreshEditViewHeight() {
        editView?.let { view ->
            view.applyLayoutStyles()
            view.minimumHeight = this.getViewHeight()
        }
    }

    /**
     * Acts only while the editor is visible. It re-enables engine input and hides the editor,
     * passing from so handleShow can set suppressClose. It then closes the candidate-side phrase
     * state, resets voice input and reports the quit.
     */
    fun closeEditView(from: ToolbarAction) {
        if (this.isEditViewShown()) {
            WxEngineMgr.setInputEnabled()
            handleShow(false, from = from)
            ImeKeyboardSwitch.getCandidateView()?.closeCustomPhrase()
            ImeVoiceInputMgr.resetVoiceInput(true)
            ImeLogReporter.reportCustomPhraseAction(
                CommonTermsAction.wt_common_terms_terms_add_quit,
                sessionId = defaultReportTag
            )
        }
    }

    // Reopens the editor when the keyboard was hidden while editing, within 5 s, in the same app with the same text
    fun ifEnterCustomPhraseEdit(): Boolean {
        val f1 = exceptionCloseEditTime

        // With no cached close time, the method skips to the final log and returns false.
        if (f1 != -1L) {
            // A close that was meant to happen uses up the cached time, so the editor is not
            // restored.
            if (suppressClose) {
                infoTag(
                    "WxIme.ImeCustomPhraseSwitch",
                    "ifEnterCustomPhraseEdit 0"
                )
                exceptionCloseEditTime = -1
                return false
            }

            // Example: hidden at 10000 ms and shown at 14000 ms gives 4000, which passes, while
            // shown at 16000 gives 6000, which is over 5000, so the cache is dropped. Any negative
            // time is rejected too.
            return if (f1 < 0L || (ServerClock.nowMillis() - exceptionCloseEditTime) > 5000L) {
                infoTag(
                    "WxIme.ImeCustomPhraseSwitch",
                    "ifEnterCustomPhraseEdit 2 exceptionCloseEditTime=$exceptionCloseEditTime, time=${
                        ServerClock.nowMillis() - exceptionCloseEditTime
                    }")

                exceptionCloseEditTime = -1
                false
            } else {
                // Compared with the token captured in onWindowHidden. A missing proxy gives "",
                // which only matches an empty cached name.
                val packageName: String = WxHldService.callbackProxy?.sessionToken ?: ""

                if (!StringUtils.isEqual(packageName, exceptionAppName)) {
                    exceptionCloseEditTime = -1
                    val k = exceptionAppName
                    infoTag(
                        "WxIme.ImeCustomPhraseSwitch",
                        "ifEnterCustomPhraseEdit 3 packageName=$packageName, exceptionAppName=$k"
                    )
                    false
                } else {
                    // The text read around the cursor must equal the cached text exactly. On this
                    // path the cached time is not reset, so a later first show inside the 5 s
                    // window checks again.
                    val content = WxHldService.callbackProxy?.getAroundText(2000, true)?.rawText ?: ""

                    if (StringUtils.isEqual(content, exceptionCloseContent)) {
                        val j = exceptionCloseContent
                        infoTag(
                            "WxIme.ImeCustomPhraseSwitch",
                            "ifEnterCustomPhraseEdit 4 content=$content, exceptionCloseContent=$j"
                        )
                        true
                    } else {
                        infoTag(
                            "WxIme.ImeCustomPhraseSwitch",
                            "ifEnterCustomPhraseEdit 5"
                        )
                        false
                    }
                }
            }
        }

        infoTag(
            "WxIme.ImeCustomPhraseSwitch",
            "ifEnterCustomPhraseEdit 1 exceptionCloseEditTime=$f1"
        )
        return false
    }


    /**
     * Caches state only when the current function status is custom phrase editing. The time, word,
     * phrase and position are stored synchronously, and the session token and surrounding text are
     * read in a coroutine on the main thread.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        suppressClose = false
        val function = ImeKeyboardSwitch.getCurrentFunctionStatus()
        infoTag(
            "WxIme.ImeCustomPhraseSwitch",
            "onWindowHidden ImeKeyboardSwitch.getCurrentFunctionStatus()=$function"
        )
        val e1 = KeyboardFunction.StatusChecker.isCustomPhraseEdit(function)
        infoTag(
            "WxIme.ImeCustomPhraseSwitch", "onWindowHidden it = $e1"
        )
        if (e1) {
            this.exceptionCloseEditTime = ServerClock.nowMillis()

            // A missing editor caches an empty word.
            cachedInputWord = this.editView?.currentInputWord ?: ""
            cachedPhrase = pendingPhrase
            cachedPhrasePosition = pendingPhrasePosition
            // Same rule as in updateEditOffset: this runs inline on the main thread and is
            // dispatched from other threads.
            val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                CoroutineStart.DEFAULT
            } else {
                CoroutineStart.UNDISPATCHED
            }
            ViewScopes.getAppScope()
                .launch(Dispatchers.Main.immediate, start) {

                    WxHldService.callbackProxy?.let { service ->
                        val packageName: String? =
                            service.sessionToken

                        exceptionAppName = packageName ?: ""

                        // The cached content changes only when the query returns text. Otherwise
                        // the value from an earlier hide stays in place.
                        service.queryAroundText(2000, true, true)
                            ?.let { text: ImeAroundText ->
                                exceptionCloseContent = text.rawText
                            }
                    }
                }
        }
    }

    override fun onWindowShown(param: ImeWindowShownParam) {
        super.onWindowShown(param)
        // The restore is tried only on the first show reported in the parameter.
        if (param.isFirstShown) {
            val o1 = this.ifEnterCustomPhraseEdit()
            infoTag(
                "WxIme.ImeCustomPhraseSwitch",
                "onWindowShown ifEnterCustomPhraseEdit = $o1"
            )
            if (o1) {
                // Reopens with the cached id, key, typed word and position, and an empty key when
                // no phrase was pending.
                ImeKeyboardSwitch.getCandidateView()?.showCustomPhraseEdit(
                    cachedPhrase?.first,
                    cachedPhrase?.second ?: "",
                    cachedInputWord,
                    cachedPhrasePosition
                )
            }
        }

    }

    /**
     * The phrase panel's add button: translating and the custom emoji panel close, the editor opens
     * empty in the candidate area (a new phrase has no id), and the click is reported.
     */
    fun commitCustomPhrase(action: CommonTermsAction) {
        if (TranslatingWhileWritingManager.isTranslating) {
            TranslatingWhileWritingManager.showTranslatingPanel(false)
        }
        if (ImeCustomEmojiMgr.isCustomEmojiState()) {
            ImeCustomEmojiMgr.switchCustomEmojiState(false, ImeCustomEmojiMgr.SwitchFromSource.OpenCustomPhraseInCandidate)
        }
        ImeKeyboardSwitch.setCandidateVisible()
        // A new phrase opens with a null id, empty key and word, and position 0.
        ImeKeyboardSwitch.getCandidateView()?.showCustomPhraseEdit(null, "", "", 0)
        ImeLogReporter.reportCustomPhraseAction(action, sessionId = defaultReportTag)
    }

    /**
     * Registering as an action callback is what delivers the window shown and hidden events
     * handled above. The stub is only inflated later by handleShow(true).
     */
    fun attachViewStub(viewStub: ViewStub) {
        WxHldService.Companion.addActionCallback(this)
        editViewStub = viewStub
    }

    fun reportAndLog(
        tagId: String?,
        inputWord: String?,
        action: CommonTermsAction,
        requestId: String,
        actionContext: String = ""
    ) {
        // A null or empty word reports nothing.
        if (inputWord == null || inputWord.isEmpty()) {
            return
        }
        val tags = HotWordTagger.tagHotWord(inputWord)
        ImeLogReporter.reportPhraseAction(
            action,
            tags,
            requestId = requestId,
            actionContext = actionContext
        )
        infoLazyTag(
            "WxIme.ImeCustomPhraseSwitch",
            {
                "logAddCustomPhrase, tags:" + tags + ", action:" + action
            }
        )
    }

    /**
     * v is the wanted visibility, s the phrase id, customPhraseKey and customPhraseWord the
     * initial texts, and e1 the position passed on to the engine at save time.
     */
    fun handleShow(
        v: Boolean,
        s: String? = null,
        customPhraseKey: String = "",
        customPhraseWord: String = "",
        e1: Int = 0,
        from: ToolbarAction = ToolbarAction.Default,
    ) {
        WxElroDex.logUserClickData(
            "WxIme.ImeCustomPhraseSwitch",
            {
                "onShow: " + v + ", key:" + customPhraseKey + ", word:" + customPhraseWord
            }
        )
        // A call that repeats the current state returns early, so showing twice does not inflate
        // or report again.
        if (v == editShown) {
            return
        }
        editShown = v
        if (v) {
            try {
                // Inflating the stub a second time throws, because a ViewStub leaves its parent
                // after the first inflate. The catch logs this, and editView keeps the earlier
                // view.
                editView = editViewStub?.inflate()
                    ?.findViewById<View>(R.id.custom_phrase_edit_container) as? ImeCustomPhraseEditView
            } catch (e: Exception) {
                Logger2.info(TAG, "showEditCustomPhrase exception:" + e.message)
            } finally {
                // This runs even if inflation failed, so the pending phrase is recorded while show
                // is skipped on a null editor.
                pendingPhrase = s to customPhraseKey
                pendingPhrasePosition = e1
                editView?.show(true, s, customPhraseKey, customPhraseWord)
                ImeKeyboardSwitch.refreshInputLayoutAgain()
                CustomPhraseSwitch.updateEditOffset(customPhraseHeightOffset = 0)
            }
        } else {
            // These sources mark the close as intended, so a later window show does not reopen the
            // editor.
            if (from.isLeftTopBack || from.isSwitchTranslatingState || from.isSaveCustomPhrase) {
                suppressClose = true
            }

            pendingPhrase = null
            pendingPhrasePosition = 0
            editView?.show(false)
            ViewScopes.getAppScope()
                .launch {
                    WxHldService.callbackProxy?.setHandleVisible(false)
                }
            // Publishes -1 and refreshes the layout, and then the stored offset returns to -1 as
            // well.
            CustomPhraseSwitch.updateEditOffset()
            this.customPhraseHeightOffset = -1
        }
        // Plus mode for the correction manager is off while the editor is shown and back on when
        // it hides.
        RecommendCorrectManager.setPlusModeEnabled(!v)
        editView?.minimumHeight = this.getViewHeight()
        ImeKeyboardSwitch.launchKeyboardInit()
        setEditVisible(v)
    }

    /**
     * After this call, handleShow(true) has no stub to inflate until attachViewStub is called
     * again.
     */
    fun clearEditViews(relaunchKeyboard: Boolean = true) {
        editViewStub = null
        editView = null
        this.customPhraseHeightOffset = -1
        if (relaunchKeyboard) {
            ImeKeyboardSwitch.launchKeyboardInit()
        }
    }

    /**
     * Returns false only when there is no editor or when an existing phrase is left blank, and
     * true when an empty new phrase is discarded; otherwise it returns the engine's add result.
     */
    fun saveCustomPhrase(): Boolean {
        warnTag(
            "WxIme.ImeCustomPhraseSwitch",
            "saveCustomPhrase"
        )
        val v = editView
        if (v == null) {
            return false
        }
        if (v.hasEditInputKey) {
            ImeLogReporter.reportCustomPhraseAction(
                CommonTermsAction.wt_common_terms_terms_customize_add_confirm,
                sessionId = defaultReportTag
            )
        }
        val context = v.context
        val currentCustomPhraseId = v.currentCustomPhraseId
        // The editor's key is used when it is not empty. Failing that, the pending key is used if
        // it is not empty and its text width is over 8, and otherwise "". Any exception also
        // yields "", and the result is trimmed.
        var key = runCatching {
            v.currentInputKey.takeIf { it.isNotEmpty() }
                ?: pendingPhrase?.let { phrase ->
                    phrase.second.takeIf { it.isNotEmpty() && CandidateSettings.getTextWidth(it) > 8 }
                } ?: ""
        }.getOrDefault("").trim()

        val inputWord = v.currentInputWord

        WxElroDex.logUserClickData(
            "WxIme.ImeCustomPhraseSwitch",
            { "saveCustomPhrase key:$key, word:$inputWord" }
        )

        warnTag(
            "WxIme.ImeCustomPhraseSwitch",
            "saveCustomPhrase key:" + key + ", word:" + inputWord.length
        )

        // Blanking an existing phrase is refused with a toast. A blank but non-empty word with no
        // id passes both checks and is added.
        if (inputWord.isBlank() && !currentCustomPhraseId.isNullOrEmpty()) {
            val str = context.getString(R.string.ime_custom_phrase_toast_no_content)
            showToastOnKeyboardContent(str)
            return false
        }

        WxEngineMgr.getUserHotWord()
        ImeLogReporter.reportCustomPhraseAction(
            CommonTermsAction.wt_common_terms_terms_add_confirm,
            hashWords(inputWord),
            sessionId = defaultReportTag
        )
        this.reportAndLog(
            v.currentCustomPhraseId,
            v.currentInputWord,
            CommonTermsAction.wt_common_terms_terms_add_confirm,
            defaultRequestId
        )
        // An empty new phrase is treated as done, returning true without adding anything, after
        // the confirm has already been reported.
        if (inputWord.isEmpty() && currentCustomPhraseId.isNullOrEmpty()) {
            warnTag(
                "WxIme.ImeCustomPhraseSwitch",
                "saveCustomPhrase inputWord.isEmpty() && inputId.isNullOrEmpty()"
            )
            return true
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale, so for example a
        // Turkish locale does not change how "I" maps.
        key = key.lowercase(Locale.ROOT)
        warnTag(
            "WxIme.ImeCustomPhraseSwitch",
            "saveCustomPhrase realInputKey:" + key + ", word:" + inputWord.length
        )
        val pendingPhrase = this.pendingPhrase
        val s = pendingPhrase?.first ?: ""
        // Saves under the pending phrase id, or "" when no phrase was pending, at the position
        // given to handleShow.
        val result = WxEngineMgr.addUserHotWordEntry(
                s,
                key,
                inputWord,
                this.pendingPhrasePosition
            )
        return result
    }
}

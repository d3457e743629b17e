/*
 * Keeps the cloud text-correction sessions for the text around the cursor and runs their
 * lifecycle. Cloud candidates enter through handleCloudCandidates, which converts the byte cursor
 * offset and builds a session. handleReceiveCloudCorrect then checks that session against the
 * current text before pushCorrect stores it. Text changes and session callbacks run
 * refreshCorrect, which prunes, updates or invalidates sessions, while user actions mark items,
 * edit the field through the callback proxy and report to the engine. The list, the ignored texts,
 * the expanded flag and the listeners are shared, and each change ends in notifyDataChanged, which
 * calls each listener's onFinish on appScope.
 */
package com.tencent.wetype.plugin.hld.correct

import android.os.Looper
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import com.tencent.wxhld.info.TextCorrectReportV2
import app.log.Logger2
import app.log.StringUtils
import app.beltalio.CorrectionScene
import java.util.Collections
import java.util.LinkedList
import kotlin.random.Random
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ImeCloudCorrectMgr : CorrectionListener {

    private const val TAG = "WxIme.ImeCloudCorrectMgr"

    /**
     * Set by updateIsExpanded; when true, pushCorrect keeps a still-valid head and refreshCorrect
     * may keep the head instead of pruning it.
     */
    private var expanded: Boolean = false

    /**
     * Bound to the head session by handleCloudCandidates and unbound when no head remains; when
     * null, nothing is shown.
     */
    private var correctView: CorrectionPresenter? = null

    /**
     * Synchronized to guard the list against concurrent access.
     */
    private val corrects: MutableList<CorrectSession> =
        Collections.synchronizedList(LinkedList())

    /**
     * Origin texts the user chose to ignore; any item with the same origin text is marked ignored
     * as sessions arrive or when another item is ignored. Only reset(true) clears it.
     */
    private val ignoredTexts = HashSet<String>()

    private val listeners = ArrayList<CorrectionCallback>()

    /**
     * The head is the session the view shows and the one user actions act on; null when the list
     * is empty.
     */
    val currentCorrect: CorrectSession?
        get() {
            return corrects.firstOrNull()
        }

    /**
     * Empties the list only when it holds sessions and none is still valid, so an empty list or
     * one with a valid session causes no notification.
     */
    private fun clearFinished() {
        if (corrects.isNotEmpty() && corrects.none { it.valid }) {
            corrects.clear()
            notifyDataChanged()
        }
    }

    /**
     * Listener calls are launched on appScope, so their thread and timing follow that scope's
     * dispatcher rather than the caller's.
     */
    private fun notifyDataChanged() {
        CorrectLogUtils.log(TAG) {
            "notifyDataChanged size:${corrects.size}, first:${currentCorrect}"
        }
        appScope.launch {
            listeners.forEach { l ->
                l.onFinish()
            }
        }
    }

    private fun pushCorrect(correct: CorrectSession) {
        val size = corrects.size
        val oldHead = corrects.firstOrNull()
        // The whole list is replaced unless the view is expanded and the current head is still
        // valid; then the new session goes behind the head so the shown head stays. Example:
        // expanded with valid head A, pushing B gives [A, B]; collapsed, it gives [B].
        if (!expanded || oldHead == null || !oldHead.valid) {
            corrects.clear()
        }
        // Registers the manager with the session so the session can call back onCorrect.
        correct.listeners.add(this@ImeCloudCorrectMgr);
        corrects.add(correct)
        val newHead = corrects.firstOrNull()
        CorrectLogUtils.log(TAG) {
            "pushCorrect: size:${size}->${corrects.size}, newHead:${newHead}, " +
                    "pushed:${correct}"
        }
        correct.reportCorrectionWhenLowLevel(
            CorrectionScene.correction_scene_words_correction
        )
        notifyDataChanged()
    }

    /**
     * Refresh the correct list with the given param and return is should fire.
     */
    private fun refreshCorrect(caller: String): Boolean {
        val size = corrects.size
        val oldHead = corrects.firstOrNull()
        val textContext = WxHldService.callbackProxy?.getAroundTextAt(
            length = 2000
        )
        // Without surrounding text nothing can be matched, so only a fully finished list is
        // cleared and false tells callers not to notify.
        if (textContext == null) {
            clearFinished()
            return false
        }
        // Walks front to back: the head is kept when expanded and still applicable, and every
        // other session that is not last is removed. Example: collapsed [A, B, C] becomes [C];
        // expanded with applicable A it becomes [A, C].
        val it = corrects.iterator()
        while (it.hasNext()) {
            val session = it.next()
            when {
                session == oldHead && this.expanded && session.canApply(this.expanded) -> {}
                it.hasNext() -> {
                    it.remove()
                    continue
                }
            }
            // A surviving session that still matches the text is updated from it; one that no
            // longer matches is invalidated unless hasSelected reports a selection.
            if (session.matchesText(textContext, this.expanded)) {
                session.updateFromText(textContext)
            } else if (!session.hasSelected()) {
                session.invalidate()
            }
        }
        val newHead = corrects.firstOrNull()
        CorrectLogUtils.log(TAG) {
            "refreshCorrect: from:${caller}, size:${size}->${corrects.size}, oldHead:${oldHead}, newHead:${newHead}"
        }
        // Example: head A removed leaving B gives true; the same valid head gives false; no head
        // before and after gives false, since a null head maps to true and is negated.
        return oldHead != newHead || !(newHead?.valid ?: true)
    }

    /**
     * Sends the origin text, the current corrected text and all items with their states to the
     * engine after each user action on the head.
     */
    private fun reportCorrect(correct: CorrectSession) {
        val finalText = correct.correctedText
        val reportV2 = TextCorrectReportV2().apply {
            this.originText = correct.originText
            this.finalText = finalText
            this.details = correct.items.toTypedArray()
        }
        WxEngineMgr.reportTextCorrect(reportV2)
    }

    /**
     * Apply the correction for the given correct item.
     */
    private fun applyCorrectItem(correct: CorrectSession, item: CorrectItem) {
        val cursor = WxHldService.callbackProxy?.getCursorRange() ?: return
        // Anchors the session's cursor position on the live cursor to find the item in the field.
        // Example: cursor at 50, cursorPos 10 and charIndex 4 give 50 + (-10 + 4) = 44.
        val actualIndex = cursor.start + (-correct.cursorPos + item.charIndex)
        WxHldService.callbackProxy?.replaceText(
            start = actualIndex,
            length = item.originText.length,
            newText = item.correctText
        )
    }

    /**
     * Unlike handleAroundTextChanged, this notifies even when refreshCorrect reports no change.
     */
    override fun onCorrect() {
        refreshCorrect("onStateChanged")
        notifyDataChanged()
        return
    }

    fun addListener(listener: CorrectionCallback) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun correctItem(item: CorrectItem) {
        val correct = currentCorrect
        // Only the head session is acted on, and only when markCorrected accepts the item; the
        // field edit, the notification and the report follow in that order.
        if (correct != null && correct.markCorrected(item)) {
            CorrectLogUtils.log(TAG) {
                "correctItem(${item.originText}->${item.correctText})"
            }
            applyCorrectItem(correct, item)
            notifyDataChanged()
            reportCorrect(correct)
        }
    }

    /**
     * Refreshes the cached corrections against the text around the cursor and
     * notifies the listeners when the list changed.
     */
    fun handleAroundTextChanged() {
        // Exceptions are logged and swallowed so a failure while matching text does not reach the
        // caller.
        try {
            val oldHead = corrects.firstOrNull()
            // With no sessions there is nothing to refresh, so the text is not read.
            if (oldHead == null) {
                CorrectLogUtils.log(TAG) {
                    "handleAroundTextChanged oldHead:${oldHead}"
                }
                return
            }
            val changed = this@ImeCloudCorrectMgr.refreshCorrect(
                "handleAroundTextChanged"
            )
            val newHead = corrects.firstOrNull()
            CorrectLogUtils.log(TAG) {
                "handleAroundTextChanged size:${corrects.size}, oldHead:${oldHead}, newHead:${newHead}"
            }
            if (changed) {
                notifyDataChanged()
            }
        } catch (e: Exception) {
            Logger2.warn(
                TAG, "handleAroundTextChanged ${e.javaClass.simpleName}, " +
                        "${e.message}"
            )
        }
    }

    /**
     * Try to handle the received correct session, update the correct list and call corrects
     * update.
     */
    fun handleReceiveCloudCorrect(correct: CorrectSession?) {
        CorrectLogUtils.log(TAG) {
            "handleReceiveCloudCorrect $correct"
        }
        if (correct == null || correct.items.isEmpty()) {
            clearFinished()
            return
        }
        val textContext = WxHldService.callbackProxy?.getAroundTextAt(
            length = 2000
        )
        if (textContext == null) {
            clearFinished()
            return
        }
        // The origin text is split at the session's cursor. Example: origin "helo world" with
        // cursorPos 4 needs "helo" to end the text before the live cursor and " world" to start
        // the text after it.
        val originText = correct.originText
        val textBefore = StringUtils.safeSubSequence(originText, 0, correct.cursorPos).toString()
        val textAfter = StringUtils.safeSubSequence(originText, correct.cursorPos, originText.length)

        val prefixMatched = textContext.getBefore().toString().endsWith(textBefore)
        val suffixMatched = textContext.getAfter().toString().startsWith(textAfter)

        // Drop the session when the text around the cursor no longer matches it.
        if (!prefixMatched || !suffixMatched) {
            return
        }
        // Items whose origin text was ignored earlier stay ignored in the new session.
        correct.items.forEach { item ->
            if (item.originText in ignoredTexts) {
                correct.markIgnored(item)
            }
        }

        pushCorrect(correct)
    }

    fun ignoreItem(item: CorrectItem) {
        val session = currentCorrect
        if (session != null && session.markIgnored(item)) {
            CorrectLogUtils.log(TAG) {
                "ignoreItem(${item.originText})"
            }
            // Ignoring spreads by text: every item with this origin text in every stored session
            // is marked ignored, not only the one picked.
            ignoredTexts.add(item.originText)
            corrects.forEach { session ->
                session.items.forEach { item ->
                    if (item.originText in ignoredTexts) {
                        session.markIgnored(item)
                    }
                }
            }
            notifyDataChanged()
            reportCorrect(session)
        }
    }

    /**
     * Ignores each unhandled item of the head; the head is reported even when nothing changed, but
     * other sessions and listeners are updated only when some item was newly ignored.
     */
    fun ignoreUnhandledItems() {
        val session = currentCorrect
        var needUpdate = false
        if (session != null) {
            session.items.forEach { item ->
                if (item.state == CorrectStatus.Unhandled && session.markIgnored(item)) {
                    needUpdate = true
                    CorrectLogUtils.log(TAG) {
                        "ignoreItem(${item.originText})"
                    }
                    ignoredTexts.add(item.originText)
                }
            }
            reportCorrect(session)
        }
        if (needUpdate) {
            corrects.forEach { session ->
                session.items.forEach { item ->
                    if (item.originText in ignoredTexts) {
                        session.markIgnored(item)
                    }
                }
            }
            notifyDataChanged()
        }
    }

    /**
     * Allowed when both correction settings are on or isCurrentKeyboardCached holds, and in either
     * case only while voice input is idle.
     */
    fun canCorrect(): Boolean {
        return (ImeSettingUtil.isCorrectionEnabled() && ImeSettingUtil.isCloudCorrectionEnabled()
                || ImeSettingUtil.isCurrentKeyboardCached)
                && ImeVoiceInputMgr.currentState.isIdle()
    }

    fun handleCloudCandidates(
        cursorPosition: Int,
        candidates: Array<CloudTextCorrectCandidate>?,
    ) {
        // Only the first candidate is used. The list is cleared first, so an absent candidate
        // unbinds the view, while missing details return without touching it.
        corrects.clear()
        val candidate = candidates?.firstOrNull()
        if (candidate == null) {
            correctView?.unbindView()
            return
        }
        val details = candidate.details ?: return
        val originText = candidate.originText
        // The candidate's cursor position is a UTF-8 byte offset into the origin text.
        val originBytes = originText.toByteArray(Charsets.UTF_8)
        // Clamps the byte offset to 0 through the byte length and uses the decoded prefix's length
        // as the char cursor. Example: "éa" with byte cursor 2 decodes "é" and gives cursorPos 1.
        val cursorIndex = candidate.cursorPosition.coerceAtLeast(0)
        val start = cursorIndex.coerceAtMost(originBytes.size)
        val bytesBeforeCursor = originBytes.copyInto(ByteArray(start), startIndex = 0, endIndex = start)
        val originTextBeforeCursor = String(bytesBeforeCursor, Charsets.UTF_8)
        val session = CorrectSession.create(
            randomId = Random.nextLong(Long.MAX_VALUE),
            originText = candidate.originText,
            correctText = candidate.correctText,
            cursorPos = originTextBeforeCursor.length,
            details = details
        )
        // If the text check drops the session, the list stays empty from the clear above and the
        // view is unbound.
        handleReceiveCloudCorrect(session)
        val head = currentCorrect
        if (head != null) {
            correctView?.bindView(head)
        } else {
            correctView?.unbindView()
        }
    }

    /**
     * Remove the listener for changes.
     */
    fun removeListener(listener: CorrectionCallback) {
        listeners.remove(listener)
    }

    /**
     * Plus mode has just come on: the text already in the field goes to the engine at once, so its
     * cloud correction is at hand before the next key.
     */
    fun preload() {
        WxEngineMgr.requestAroundText()
    }

    /**
     * Clear the corrects list, and the ignored texts too when [cleanAll] is set.
     */
    fun reset(cleanAll: Boolean) {
        // On the main thread the block runs at once; from another thread it is dispatched to the
        // main thread, so the clear may happen after reset returns.
        val isMainThread = Thread.currentThread().id == Looper.getMainLooper().thread.id
        val context = Dispatchers.Main.immediate
        val start = if (!isMainThread) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        appScope.launch(context, start) {
            corrects.clear()
            if (cleanAll) {
                ignoredTexts.clear()
            }
        }
        return
    }

    fun updateCorrectView(view: CorrectionPresenter?) {
        correctView = view
    }

    /**
     * Only affects later pushCorrect and refreshCorrect calls; the stored list is not changed
     * here.
     */
    fun updateIsExpanded(isExpanded: Boolean) {
        CorrectLogUtils.log(TAG) {
            "updateIsExpanded($isExpanded)"
        }
        expanded = isExpanded
    }

}

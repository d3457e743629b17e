package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import app.log.Logger2
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.candidate.typeTest
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.logLazy
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.Candidate
import com.tencent.wxhld.info.Syllable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

@SuppressLint("StaticFieldLeak")
object WxEngineMgr : EmptyImeEventListener(),
    WxhldApi.WxhldEventListener,
    WxhldApi.WxhldLoginStatusListener,
    WxhldApi.WxhldUserCallbackListener,
    WxhldApi.WxhldClientCosAPI,
    WxhldApi.WxhldClientConfigAPI, TagProvider {
  private suspend fun getCandidatesToMatchFilter(
    state: CloudTextRecommendState,
    fetchCount: Int,
    type: Int,
    reason: TextAroundCursorChangeReason
  ): Pair<List<CandidateWithExtra>, Boolean> {

    // A changed session returns an empty list with the end flag set, so the caller stops paging
    // this stale request.
    if (state.getSessionId() != engineConfig.sessionId) {
        return Pair(emptyList(), true)
    }

    // Pure client mode: placeholder candidates built from the composing text
    if (ImeConfig.isEnablePureClientMode())
    {

        val list = mutableListOf<CandidateWithExtra>()


        // This is a one-way latch: calls before the first type 0 get an empty list, and every call
        // from then on gets placeholders.
        if (enabled2)
        {
            if (type == 0)
            {
                enabled2 = false
            }
        }

        if (!enabled2)
        {
            // The range is inclusive, giving 11 placeholders, e.g. "ab0" through "ab10".
            for (i in 0..10)
            {
                val candidate = Candidate(0)
                candidate.text = "${composingBuffer.composingText}$i"

                val copy = CandidateWithExtra.copyCandidate(candidate, type, state)
                list.add(copy)
            }
        }

        return Pair(list, true)

    }

    // Duplicate tracking is cleared on each call, so it only spans the batches of this call.
    repeatTextlist.clear()

    val start = System.nanoTime()

    var reachedEnd = false

    var matchIndex = 0


    var finalList = ArrayList<CandidateWithExtra>()

    var alternativesFilled = alternativeFilters.any { it.isEnabled() }

    // Fetch twice as many candidates when an alternative filter is enabled
    val getCount = fetchCount * (if (alternativesFilled) 2 else 1)


    // Fetches batches until one yields a match or the engine runs dry, and keeps the candidates
    // from every batch.
    while (matchIndex == 0 && !reachedEnd) {
        Logger2.info(TAG, "getCandidatesToMatchFilter iterator.iterator\uff1a" + state.getIterator())

        // The lambda is checked during the fetch, so a session change aborts it instead of
        // finishing a stale request.
        var cans = EngineFacade.instance.getCandidates(getCount) {
            state.getSessionId() != engineConfig.sessionId
        }

        val itemlist = ArrayList<CandidateWithExtra>(cans.size)


        for (item in cans) {
            val newcan2 = CandidateWithExtra.newCandidate(
                item,
                type,
                state,
                reason
            )
            itemlist.add(newcan2)
        }




        Logger2.info(
            TAG,
            "getCandidatesToMatchFilter newCandidates.size:" + itemlist.size + ", getCount:" + getCount
        )


        logLazy(this)
        {
            "newCandidates: $itemlist"
        }


        // A short batch means the engine has nothing more, e.g. 37 returned when 40 were asked
        // for.
        if (itemlist.size < getCount)
        {
            reachedEnd = true
        }

        val matched = ArrayList<CandidateWithExtra>()

        for (c in itemlist)
        {

            var isUserWord =
                c.chooseByFlag(c.isStateZeroOrTwo()) &&
                        !DictStore.isUserCandidate(
                            c.getEmitText(),
                            c.isStateZeroOrTwo()
                        )


            // The emoji-panel condition applies only to candidates that are neither highlighted
            // nor pinned; the other conditions hide any flag-19 candidate.
            val hiddenByFlag19 = c.hasFlag19() &&
                    (
                            uniqueCandidates.contains(c) ||
                                    CustomPhraseSwitch.isEditViewShown() ||
                                    ImeCloudRequestAiMgr.isSessionActive() ||
                                    (!c.isHighlighted() &&
                                            !c.isPinned() &&
                                            ImeCustomEmojiMgr.isPanelActive())
                            )




            // In number input mode, any candidate whose text is not all digits is dropped.
            var cannadrop = isUserWord ||
                    hiddenByFlag19 ||
                    (ImeKeyboardSwitch.isNumberInputModeActive() && !c.isDigitsOnlyText())


            // Kind 70 is always dropped.
            cannadrop = cannadrop || (c.kind == 70)

            val drop = (typeTest(type) &&
                    c.hasFlag16() &&
                    repeatTextlist.contains(c.getEmitText()))

            cannadrop = cannadrop || drop

            val keepCand = !cannadrop



            if (!keepCand)
            {
               WxElroDex.logDebug(TAG)
               { "filtered: $c" }
            }
            else
            {
                // Only kept candidates record their text, so the first occurrence survives and
                // later repeats are dropped.
                if (typeTest(type) && c.hasFlag16())
                {
                    val emitText = c.getEmitText()
                    repeatTextlist.add(emitText)

                }
            }

            if (keepCand)
            {
                matched.add(c)
            }
        }


        finalList.addAll(matched)

        matchIndex = countMatchingCandidates(matched)
    }


    val end = System.nanoTime()


    WxElroDex.logDebug(TAG) {
        "timing count:" + fetchCount + ", match:" + matchIndex + ", end:" + reachedEnd + ", cost:" + (end - start)
    }


    return Pair(finalList, reachedEnd)
}

private val syllables: ArrayList<Syllable> = ArrayList()
private val offsetMap: HashMap<Int, Int> = HashMap()
private val wordCountMap: HashMap<String, Int> = HashMap()
private var enabled2 = true
private val repeatTextlist: HashSet<String> = HashSet(50)
}

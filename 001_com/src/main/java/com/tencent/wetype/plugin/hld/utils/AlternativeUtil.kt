/*
 * Merges cloud-supplied candidates into the local IME candidate list and records where each one
 * was placed. mergeCloudAndLocal is the entry point: it drops null entries, replays earlier
 * CandidateFilter records to undo previous insertions, then handles ProcessInput and MostLikely
 * sources in different ways. insertFirstCandidate and insertCandidate do the per-item moves, and
 * each insertion returns a CandidateFilter that the caller can pass back on the next merge. Cloud
 * candidates are marked skipped once they have been considered, and the isSkipped flags are read
 * at the start of a merge. updateCandidateInsertPosition is a separate pass that assigns ranks
 * from server-suggested positions.
 */
package com.tencent.wetype.plugin.hld.utils

import com.tencent.wetype.plugin.ime.alternative.AlternativeResult
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.isPlainText
import com.tencent.wetype.plugin.hld.candidate.isSameIconCandidate
import com.tencent.wetype.plugin.hld.candidate.isSpecialKind
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CandidateFilter
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wxhld.info.Candidate
import com.tencent.wxhld.info.CloudTextRecommendPosition
import app.beltalio.ExceptionType
import kotlin.jvm.internal.Ref
import app.log.Logger2

object AlternativeUtil : TagProvider {
    override val TAG: String
        get() = "WxIme.AlternativeUtil"

    /**
     * 两个候选词列表的差集比较
     * @param targetList 用于比较的候选词列表
     * @param excludeList 待过滤的候选词列表
     * @return excludeList 中不在 targetList 里的候选词组成的新列表
     */
    private fun subtractCandidates(
        targetList: List<CandidateWithExtra>,
        excludeList: List<CandidateWithExtra>
    ): ArrayList<CandidateWithExtra> {
        // Builds a new list, so neither input is changed. Membership uses List.contains, so it
        // relies on CandidateWithExtra equality and costs one linear scan of targetList per item.
        // Order and duplicates from excludeList are kept.
        val result = ArrayList<CandidateWithExtra>()
        for (item in excludeList) {
            if (!targetList.contains(item)) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * 插入候选词
     * @param candidate 要插入的候选词
     * @param localCandidateList 目标本地候选词列表
     * @param sourceIndex 候选词原始位置
     * @param targetIndex 要插入的位置
     */
    private fun insertCandidate(
        candidate: CandidateWithExtra?,
        localCandidateList: MutableList<CandidateWithExtra>,
        sourceIndex: Int,
        targetIndex: Int,
        forceCloud: Boolean,
    ): CandidateFilter? {
        if (candidate == null) {
            Logger2.error(TAG, "insertCandidate candidate is null")
            return null
        }
        // An index equal to the size is allowed and means append. A negative index or one past the
        // end returns null with the list untouched. This check runs against the size before any
        // removal.
        val isInsertIndexOutOfBound = targetIndex > localCandidateList.count() || targetIndex < 0
        if (isInsertIndexOutOfBound) return null
        // A sourceIndex of -1 or one out of range means the candidate had no earlier copy.
        // Otherwise the old copy is removed first. Example: [A,B,C,D] with source 3 and target 1
        // gives [A,B,C], and inserting D gives [A,D,B,C].
        val isExistOriginIndex = sourceIndex != -1 && sourceIndex >= 0 && sourceIndex < localCandidateList.size
        if (isExistOriginIndex) {
            localCandidateList.removeAt(sourceIndex)
        }
        // The cloud mark is set only when forced or when the candidate-source debug switch is on,
        // and never for candidates carrying flag one or four.
        candidate.isCloud =
            (forceCloud || ImeDebugConfig.isEnableCandidateSource()) && !candidate.hasFlagOneOrFour()
        // The item currently at the target slot is pushed one place down and loses its cloud mark,
        // so the marks stay tied to the freshly inserted item.
        val targetCandidate: CandidateWithExtra? = localCandidateList.getOrNull(targetIndex)
        targetCandidate?.apply {
            this.isCloud = false
        }
        localCandidateList.add(targetIndex, candidate)
        WxElroDex.logUserClickData(TAG) { "merge cloud and local insertCandidate $candidate show:${candidate.isCloud}" }
        // removeIndex keeps the original sourceIndex, including -1. The filter replay in
        // mergeCloudAndLocal uses that -1 to tell a pure insertion from a move.
        return CandidateFilter(
            candidateWithExtra = candidate,
            insertIndex = targetIndex,
            removeIndex = sourceIndex
        )
    }

    /**
     * Places a cloud candidate near the head of the local list. It acts only if the candidate has
     * flag one or skipSpanCalculator is set, and otherwise returns null. It also returns null when
     * an equal-icon local copy already sits within the protected range, so an existing visible
     * entry is not duplicated. Otherwise it hands off to insertCandidate with forceCloud false.
     */
    private fun insertFirstCandidate(
        firstCandidate: CandidateWithExtra,
        localCandidateList: MutableList<CandidateWithExtra>,
        hasHotWord: Boolean,
        hotWordCount: Int,
        candidateKind: Int?,
        hasMore: Boolean,
        lastVisibleIndex: Int,
        skipSpanCalculator: Boolean
    ): CandidateFilter? {
        WxElroDex.logUserClickData(TAG) { "merge cloud and local insertCandidate $firstCandidate" }
        // 有hasFlagOne标记或跳过跨度计算时才进行插入
        if (firstCandidate.hasFlagOne() || skipSpanCalculator) {
            // 最大范围要么是初始插入位置，要么是初始插入位置和本地的最小值
            val defaultTargetIndex =
                if (localCandidateList.isNotEmpty()) if (skipSpanCalculator) minOf(
                    1,
                    localCandidateList.size
                ) else minOf(
                    KeyboardPaddingManager.SpanCalculator.calculateSpan(
                        isUsePaddingSpan = firstCandidate.hasFlag23Bit(),
                        firstWordLength = firstCandidate.emitText.length,
                        hasHotWord = hasHotWord,
                        hotWordCount = hotWordCount,
                        candidateKind = candidateKind,
                    ), localCandidateList.size
                ) else 0
            // 如果有hasMore, 则以当前可见的最后一个位置作为过滤范围
            val minIndex = if (hasMore && lastVisibleIndex != -1) lastVisibleIndex else defaultTargetIndex
            // The target slot is 0 for an empty list. With skipSpanCalculator it is min(1, size),
            // so {A,B} gives 1. Otherwise it is the SpanCalculator span capped at the list size.
            // The protected range, minIndex, widens to lastVisibleIndex when there is more content
            // and that index is set.
            WxElroDex.logDebug(TAG) { "merge cloud and local last filter index $minIndex" }
            var originIndex = -1
            var isInFilterRange = false
            // Only the first equal-icon local matters, because the loop breaks on it. If that
            // match lies beyond minIndex, it becomes the origin to move. If it lies at or before
            // minIndex, the insertion is cancelled.
            for ((index, local) in localCandidateList.withIndex()) {
                if (local == null) {
                    Logger2.error(TAG, "error localCandidateList's candidate is null $index")
                    continue
                }
                if (firstCandidate.isSameIconCandidate(local)) {
                    if (index > minIndex) {
                        originIndex = index
                    } else {
                        isInFilterRange = true
                    }
                    break
                }
            }
            // 如果本地没有, 或者本地有, 并且在minIndex之后才进行插入
            if (!isInFilterRange) {
                // The insertion uses defaultTargetIndex, not minIndex. When there is more content,
                // an item found beyond lastVisibleIndex is still moved up to the span position.
                return insertCandidate(firstCandidate, localCandidateList, originIndex, defaultTargetIndex, false)
            }
        }
        return null
    }

    /**
     * 合并候选词列表
     *
     * @param candidateList 当前候选词列表
     * @param moreCandidateList 更多候选词列表
     * @return 合并后的候选词列表
     */
    fun mergeCandidateLists(
        candidateList: List<CandidateWithExtra>,
        moreCandidateList: List<CandidateWithExtra>
    ): List<CandidateWithExtra> {
        // Performs an order-preserving union. Every entry of candidateList is kept as is,
        // including its own duplicates. The HashSet only filters moreCandidateList, so an item
        // from it is appended just once and only if it is not already present.
        val mergedList = ArrayList<CandidateWithExtra>(candidateList)
        val mergedSet = HashSet(mergedList)
        for (item in moreCandidateList) {
            if (!mergedSet.contains(item)) {
                mergedSet.add(item)
                mergedList.add(item)
            }
        }
        return mergedList
    }

    /**
     * 判断是否开启了自联想
     */
    fun isAlternativeEnabled(): Boolean {
        // Either the alternative-words keyboard being current or AssociateFlags being enabled is
        // enough.
        return ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.AlternativeWords) || AssociateFlags.isEnabled()
    }

    /**
     * 合并云端和本地的候选词列表
     * @param localCandidateList      本地的候选词列表
     * @param cloudCandidateList      云端的候选词列表
     * @param hasMore                 是否拥有更多
     * @param fromAlternative         是否从自联想获取
     * @param notifyEngine            是否通知engine
     * @param lastVisibleIndex        当前showCandidateList拥有更多时候渲染最大item的索引
     * @return 合并后的候选词列表
     */
    fun mergeCloudAndLocal(
        localCandidateList: List<CandidateWithExtra>,
        cloudCandidateList: ArrayList<CandidateWithExtra>,
        filterList: ArrayList<CandidateFilter>,
        hasMore: Boolean,
        fromAlternative: Boolean,
        notifyEngine: Boolean,
        contentType: CandidateSource,
        lastVisibleIndex: Int,
        listener: CandidateListListener?
    ): AlternativeResult {
        // 创建新的列表
        var currentCloudCandidateList: ArrayList<CandidateWithExtra> = ArrayList(cloudCandidateList)
        // Early exits. If both lists are empty or skipped, the result is empty. If every cloud
        // item is skipped, the local list is returned as a copy. If the local list is empty but
        // live cloud candidates exist, none of the inner branches match, so the merge continues.
        val allSkippedCloud = CandidateWithExtra.allSkipped(currentCloudCandidateList)
        if (allSkippedCloud || localCandidateList.isEmpty()) {
            if (allSkippedCloud && localCandidateList.isEmpty()) {
                return AlternativeResult.empty()
            } else if (allSkippedCloud) {
                return AlternativeResult(ArrayList(localCandidateList), hasMore)
            } else if (localCandidateList.isNotEmpty()) {
                return AlternativeResult.empty()
            }
        }
        // Start timestamp, used only to report the merge duration in the closing debug log.
        val diff = System.nanoTime()

        // 只处理打字输入点和联想输入点
        if (contentType != CandidateSource.MostLikely && contentType != CandidateSource.ProcessInput) {
            // Sources other than typing input and most-likely association are returned unmerged,
            // with local order intact.
            return AlternativeResult(localCandidateList, hasMore)
        }
        if (contentType == CandidateSource.ProcessInput || contentType == CandidateSource.MostLikely) {
            WxElroDex.logUserClickData(TAG) { "merge cloud and local contentType:$contentType notifyEngine:$notifyEngine preMerge:${!notifyEngine}" }

            // 过滤掉空对象的本地候选词列表
            val currentLocalCandidateList = ArrayList<CandidateWithExtra>()
            for (item in ArrayList(localCandidateList)) {
                if (item == null) {
                    ImeLogReporter.reportTypeEvent(
                        ExceptionType.exception_custom, message = "currentLocalCandidateList has null object"
                    )
                    continue
                }
                currentLocalCandidateList.add(item)
            }
            // 过滤掉空对象的云端候选词列表
            val currentCloudCandidateListClone = ArrayList<CandidateWithExtra>()
            for (item in currentCloudCandidateList) {
                if (item == null) {
                    ImeLogReporter.reportTypeEvent(
                        ExceptionType.exception_custom, message = "currentCloudCandidateList has null object"
                    )
                    continue
                }
                currentCloudCandidateListClone.add(item)
            }
            currentCloudCandidateList = currentCloudCandidateListClone
            // 如果云端候选词列表为空，则直接返回本地候选词列表
            if (currentCloudCandidateList.isEmpty()) {
                // When only null cloud entries were given, the caller's original local list is
                // returned, not the null-filtered copy.
                return AlternativeResult(localCandidateList, hasMore)
            }
            // 过滤关系
            val filterRelationshipList = ArrayList<CandidateFilter>()
            val candidateSet = ArrayList<CandidateWithExtra>()

            // 按index降序排序，保证filter从后往前进行
            val sortedFilterList = ArrayList(filterList.filterNotNull())
            // 如果过滤关系列表的size大于1，则进行排序
            if (sortedFilterList.size > 1) {
                // Sorting by insertIndex in descending order means each removal only shifts items
                // after it. An earlier record's insertIndex therefore still points at the right
                // slot.
                sortedFilterList.sortWith { fo, go -> compareValues(go.insertIndex, fo.insertIndex) }
            }

            WxElroDex.logUserClickData(TAG) { "filterList $sortedFilterList" }
            for (candidateFilter in sortedFilterList) {
                // A filter whose recorded slot no longer exists in the current list is ignored,
                // because the list has since shrunk.
                val inBound = candidateFilter.insertIndex < currentLocalCandidateList.size && candidateFilter.insertIndex >= 0
                if (!inBound) continue
                // 如果当前索引处的候选词与filter的候选词相同
                if (currentLocalCandidateList[candidateFilter.insertIndex].isSameIconCandidate(candidateFilter.candidateWithExtra)) {
                    // 如果filter的fromIndex为-1的时候
                    if (candidateFilter.removeIndex == -1) {
                        WxElroDex.logUserClickData(TAG) { "merge cloud remove ${candidateFilter.candidateWithExtra} ${candidateFilter.insertIndex}" }
                        // A same-icon item at the recorded slot with removeIndex -1 was a pure
                        // insertion from a previous merge, so it is taken out. A recorded move,
                        // where removeIndex is not -1, is left in place.
                        currentLocalCandidateList.removeAt(candidateFilter.insertIndex)
                    }
                } else {
                    // 查找与filter candidate相同的元素的索引
                    if (currentLocalCandidateList.size > 0) {
                        // When the slot holds something else, the first item equal to the filter's
                        // candidate is removed from wherever it now is. Equality here is full
                        // equality, not icon matching.
                        val originIndex = currentLocalCandidateList.indexOfFirst { local ->
                            candidateFilter.candidateWithExtra == local
                        }
                        if (originIndex >= 0) {
                            currentLocalCandidateList.removeAt(originIndex)
                        }
                    }
                }
            }
            if (contentType == CandidateSource.ProcessInput) {
                // 确定第二个本地候选词是否为热词以及热词的数量
                val secondLocal = currentLocalCandidateList.getOrNull(1)
                // Hot-word state is taken from the second local item only, but the count covers
                // every hot word in the list. Example: [X,H,Y,H] gives hasHotWord true and a count
                // of 2. These values feed SpanCalculator.
                val hasHotWord = secondLocal != null && secondLocal.isUserHotWord
                val hotWordCount = if (hasHotWord) currentLocalCandidateList.count { candidate -> candidate.isUserHotWord } else -1
                // 获取kind
                val localFirst: Candidate? = currentLocalCandidateList.getOrNull(0)
                val candidateKind = localFirst?.kind
                // 获取云端首位
                val last = currentCloudCandidateList.first()
                // 获取云端末位
                val lastCandidate = currentCloudCandidateList.last()
                // A trailing cloud item with flag 24 is popped off as an associate candidate. It
                // is therefore left out of the second and third cloud slots chosen below.
                val lastCandidateWithAssociate: CandidateWithExtra? = if (lastCandidate.hasFlag24()) {
                    currentCloudCandidateList.removeAt(currentCloudCandidateList.lastIndex)
                    lastCandidate
                } else {
                    null
                }
                val lastAssociateCandidate = lastCandidateWithAssociate
                // The head insertion is tried only when neither the first cloud item nor the
                // popped associate item has already been consumed.
                if (!last.isSkipped && !(lastCandidateWithAssociate?.isSkipped ?: false)) {
                    // 插入云端首位候选词
                    val insertCandidate = insertFirstCandidate(
                        last,
                        currentLocalCandidateList,
                        hasHotWord,
                        hotWordCount,
                        candidateKind,
                        fromAlternative,
                        lastVisibleIndex,
                        false
                    )
                    if (insertCandidate != null) {
                        filterRelationshipList.add(insertCandidate)
                    } else if (lastAssociateCandidate != null) {
                        if (ImeDebugConfig.isEnableEnhanceAssociate()) {
                            WxElroDex.logUserClickData(TAG) { "merge cloud and local insert Enhance Candidate $lastAssociateCandidate" }
                            // 强制插入增强联想候选词
                            val insertAssociateFirstCandidate = insertFirstCandidate(
                                lastAssociateCandidate,
                                currentLocalCandidateList,
                                hasHotWord,
                                hotWordCount,
                                candidateKind,
                                fromAlternative,
                                lastVisibleIndex,
                                true
                            )
                            insertAssociateFirstCandidate?.let { mergeCloud ->
                                filterRelationshipList.add(mergeCloud)
                            }
                        }
                    }
                    // Both are marked consumed even when no insertion happened, so this head step
                    // is not retried for the same candidates.
                    last.markSkipped()
                    lastCandidateWithAssociate?.markSkipped()
                }
                // 插入云端第2位与第3位候选词
                val finalList = currentCloudCandidateList.take(3).drop(1)
                // take(3).drop(1) keeps cloud indices 1 and 2 of the list after the associate pop.
                // It can hold fewer items, or none, when the cloud list is short.
                if (!CandidateWithExtra.allSkipped(finalList)) {
                    // 与被过滤词与本地的重复情况
                    val isConflictLocalPosition = BooleanArray(finalList.size)
                    // 标记之前本地有的插入词的位置
                    val localExistPosition = IntArray(finalList.size)
                    localExistPosition.fill(-1)
                    // 标记动态过滤的位置
                    val dynamicFilterPosition = IntArray(finalList.size)
                    dynamicFilterPosition.fill(-1)
                    val filterDelta = Ref.IntRef()
                    for (i in finalList.indices) {
                        val candidate = finalList[i]
                        for (j in currentLocalCandidateList.indices) {
                            val local = currentLocalCandidateList[j]
                            // The slot for the i-th item is 3+i-filterDelta. A same-icon local at
                            // or before the slot marks a conflict. A match after the slot is
                            // recorded as an existing copy to move, and since the loop does not
                            // break, the last such match wins.
                            if (j > 3 + i - filterDelta.element) {
                                if (candidate.isSameIconCandidate(local)) {
                                    localExistPosition[i] = j
                                }
                            } else {
                                if (candidate.isSameIconCandidate(local)) {
                                    isConflictLocalPosition[i] = true
                                }
                            }
                        }

                        if (!isConflictLocalPosition[i]) {
                            // Example: with no conflicts, cloud items 1 and 2 go to slots 3 and 4.
                            // If item 1 conflicts, filterDelta becomes 1, so item 2 targets
                            // 3+1-1=3 and takes the unused slot.
                            val insertIndex = 3 + i - filterDelta.element
                            dynamicFilterPosition[i] = insertIndex
                            WxElroDex.logDebug(TAG) { "current insertIndex insertInitIndex：${3}" + " index：${dynamicFilterPosition[i]}" + " insertOffset:${filterDelta.element}" }
                            val mergeCloud = insertCandidate(
                                candidate,
                                currentLocalCandidateList,
                                localExistPosition[i],
                                dynamicFilterPosition[i],
                                false
                            )
                            mergeCloud?.let { filterRelationshipList.add(it) }
                        } else {
                            // A conflicting item is not inserted. It also pulls later targets one
                            // slot forward, so the cloud items stay contiguous.
                            filterDelta.element++
                        }
                        candidate.markSkipped()
                    }
                }
                // Every remaining cloud candidate is marked consumed after this pass, including
                // those beyond the third slot that were never inserted.
                for (candidate in currentCloudCandidateList) {
                    candidate.markSkipped()
                }
                candidateSet.clear()
                candidateSet.addAll(currentLocalCandidateList)
            } else if (contentType == CandidateSource.MostLikely) {
                // 对于MostLikely类型，仅当lastVisibleIndex有效时才执行候选词筛选
                val shouldFilter = lastVisibleIndex != -1 && currentLocalCandidateList.isNotEmpty()
                // Filtering applies only when lastVisibleIndex is set and local items exist. If
                // every cloud candidate is already among the first lastVisibleIndex locals, the
                // result is the empty list and nothing is inserted. Otherwise the whole cloud list
                // is used unchanged.
                val filteredCloudList = if (shouldFilter) {
                    // 计算不在本地前 lastVisibleIndex 个候选词中的云端候选词
                    val matchCandidateList = subtractCandidates(
                        currentLocalCandidateList.subList(0, currentLocalCandidateList.size.coerceAtMost(lastVisibleIndex)),
                        currentCloudCandidateList
                    )
                    // 云端候选词都已在本地可见范围内时返回空列表
                    if (matchCandidateList.isEmpty()) {
                        matchCandidateList
                    } else {
                        currentCloudCandidateList
                    }
                } else {
                    // 未启用筛选时返回原始云端候选词列表
                    currentCloudCandidateList
                }
                // 判断处理后云端候选词列表是否为空，非空时执行联想候选词插入逻辑
                if (filteredCloudList.isEmpty()) {
                    candidateSet.clear()
                    candidateSet.addAll(currentLocalCandidateList)
                } else {
                    val mergeCandidates: ArrayList<CandidateWithExtra> = ArrayList()
                    // 声明普通候选词列表（用于后续合并）和特殊字符候选词列表
                    val finalNormalList = ArrayList<CandidateWithExtra>()
                    val specialSymbolList = ArrayList<Pair<Int, CandidateWithExtra>>()
                    // 获取本地候选词列表长度
                    val localSize = currentLocalCandidateList.size

                    val isHotWordByFlagOrEmoji: (CandidateWithExtra?) -> Boolean = { candidate ->
                        candidate?.isUserHotWord == true || candidate?.hasFlagFive() == true
                    }

                    // 首位开始的热词数量（首位不是热词时为-1）
                    val hotWordOperateCount: Int = if (isHotWordByFlagOrEmoji(currentLocalCandidateList.getOrNull(0))) {
                        // The count covers every hot-word or flag-five item in the list, but only
                        // when the first item is one. Example: [H,X,H] gives 2 and a base index of
                        // 2. A non-hot first item gives -1, which maxOf clamps to 1.
                        currentLocalCandidateList.count { isHotWordByFlagOrEmoji(it) }
                    } else {
                        -1
                    }
                    val insertBaseIndex = maxOf(1, hotWordOperateCount)

                    // 遍历本地候选词，过滤特殊符号与目标符号
                    if (localSize < 4) {
                        // 本地列表不足4个，直接全部加入普通列表（无需符号过滤）
                        finalNormalList.addAll(currentLocalCandidateList)
                    } else {
                        // 本地列表足够长，逐个筛选候选词
                        for ((index, candidate) in currentLocalCandidateList.withIndex()) {
                            // 仅处理"纯文本类型"候选词
                            if (candidate.isPlainText()) {
                                // 解析候选词文本，用于符号匹配
                                val txt = candidate.text
                                // 符号匹配条件：是标点符号，且索引在有效插入范围内
                                if (CharClassifier.isChinesePunctuation(txt) && (insertBaseIndex < index && index < lastVisibleIndex) && index < 10) {
                                    // 目标符号：加入特殊列表（后续固定插入）
                                    specialSymbolList.add(index to candidate)
                                } else {
                                    // 非目标符号：加入普通列表（参与后续联想候选词合并）
                                    finalNormalList.add(candidate)
                                }
                            } else {
                                // 非纯文本候选词：直接加入普通列表
                                finalNormalList.add(candidate)
                            }
                        }
                    }

                    // 联想候选词插入基准索引，本地不足4个时为列表长度
                    val insertIndex = if (localSize < 4) finalNormalList.size else minOf(finalNormalList.size, insertBaseIndex)

                    // 首个联想候选词没有hasFlagOneOrFour标记时，取消其云端标记
                    if (!filteredCloudList.first().hasFlagOneOrFour()) {
                        // Only the first cloud item has its mark cleared, and only if it lacks
                        // flag one and flag four. The debug switch below can set it back to true.
                        filteredCloudList.first().isCloud = false
                    }

                    // 调试模式下，统一标记所有联想候选词为云端词
                    if (ImeDebugConfig.isEnableCandidateSource()) {
                        for (cloud in filteredCloudList) {
                            cloud.isCloud = true
                        }
                    }

                    // 去重集合（避免联想候选词与本地普通词重复）
                    val mergedSet = HashSet<CandidateWithExtra>(finalNormalList.size)
                    val cloudFilterList = ArrayList<CandidateFilter>()

                    // 第一步：将联想候选词插入到普通列表指定位置（从insertIndex开始连续插入）
                    val finalInsertIdx = minOf(finalNormalList.size, insertIndex)
                    // The cloud items are inserted as one block. With fewer than 4 locals they are
                    // appended, otherwise they go at min(normal size, insertBaseIndex). Each block
                    // item gets a filter record with removeIndex -1, meaning a pure insertion.
                    finalNormalList.addAll(finalInsertIdx, filteredCloudList)

                    // 记录联想候选词的过滤关系：索引=插入位置，fromIndex=-1（默认无来源）
                    for ((idx, item) in filteredCloudList.withIndex()) {
                        cloudFilterList.add(CandidateFilter(item, finalInsertIdx + idx, -1))
                    }

                    // 第二步：遍历普通列表生成最终候选词，同时更新过滤关系
                    for (item in finalNormalList) {
                        // 未重复的候选词：加入最终列表+去重集合
                        if (!mergedSet.contains(item)) {
                            // The first occurrence of each item is kept. When a later item equals
                            // an earlier one, the first filter record for that candidate is
                            // dropped, whether the surviving copy came from the local or the cloud
                            // side.
                            mergeCandidates.add(item)
                            mergedSet.add(item)
                        } else {
                            // 重复的候选词：从过滤关系中移除（避免无效过滤项）
                            if (cloudFilterList.size > 0) {
                                val duplicateCandidateIdx = cloudFilterList.indexOfFirst { filter ->
                                    filter.candidateWithExtra == item
                                }
                                if (duplicateCandidateIdx >= 0) {
                                    cloudFilterList.removeAt(duplicateCandidateIdx)
                                }
                            }
                        }
                    }

                    // 第三步：插入特殊字符候选词到最终列表指定索引
                    for (pair in specialSymbolList) {
                        val position = pair.first // 原始索引
                        val item = pair.second
                        // 异常索引日志
                        if (position > mergeCandidates.size) {
                            Logger2.error(TAG, "error insertIndex:$position ${mergeCandidates.size}")
                        }
                        // 记录标点符号的插入动作
                        WxElroDex.logUserClickData(TAG) { "filterSymbolLocalList insertIndex:${minOf(position, mergeCandidates.size)} text:$item" }
                        // 避免标点符号重复插入
                        if (!mergeCandidates.contains(item)) {
                            // Punctuation held aside goes back at its original local index,
                            // clamped to the current size, and in ascending index order. Example:
                            // a symbol from index 5 with 8 merged items goes back to 5. Items
                            // already present are not re-added.
                            mergeCandidates.add(minOf(position, mergeCandidates.size), item)
                        }
                    }

                    // 第四步：修正过滤关系中的索引（适配最终列表的实际索引）
                    for (candidateFilter in cloudFilterList) {
                        // 重新查找候选词在最终列表中的真实索引
                        val safeIndex = mergeCandidates.indexOfFirst { merge ->
                            candidateFilter.candidateWithExtra == merge
                        }
                        // Indices are re-read after dedup and symbol re-insertion shifted
                        // positions. The stored filters must match the final list for the replay
                        // step on the next merge.
                        if (candidateFilter.insertIndex == safeIndex) {
                            // 索引匹配，直接加入结果
                            filterRelationshipList.add(candidateFilter)
                        } else {
                            // 索引不匹配，更新过滤关系的索引
                            filterRelationshipList.add(CandidateFilter(candidateFilter.candidateWithExtra, safeIndex, -1))
                        }
                    }

                    // 第五步：更新最终候选词列表
                    candidateSet.clear()
                    candidateSet.addAll(mergeCandidates)
                    WxElroDex.logUserClickData(TAG) {
                        "insertCloudAssociationCandidate insertIndex:$insertIndex, cloudCandidates:${currentCloudCandidateList.size}, insertList:${filteredCloudList.size}, ${
                            currentCloudCandidateList.joinToString(
                                ","
                            ) { "$it" }
                        }"
                    }
                    // 记录调试日志
                    WxElroDex.logUserClickData(TAG) { "insertCloudAssociationCandidate ${candidateSet.joinToString(",") { "$it" }}" }
                }
            }
            // 过滤掉用户热词
            val finalList = if (CustomPhraseSwitch.isEditViewShown()) {
                // distinct keeps the first occurrence. While the custom-phrase edit view is shown,
                // user hot words are also removed from the returned list.
                candidateSet.filter { candidate -> !candidate.isUserHotWord }.distinct()
            } else {
                candidateSet.distinct()
            }
            // The engine receives candidateSet, the list as it was before the hot-word filter and
            // distinct step. The caller receives finalList.
            if (notifyEngine) {
                if (contentType == CandidateSource.ProcessInput) {
                    WxEngineMgr.updateCandidates(candidateSet, true, listener)
                } else if (contentType == CandidateSource.MostLikely) {
                    WxEngineMgr.updateCloudCandidates(candidateSet, 1, "AlternativeMerge")
                }
            }
            // 记录调试日志
            WxElroDex.logDebug(TAG) { "mergeCloudAndLocalResult diff:${System.nanoTime() - diff}, fromAlternative:$fromAlternative, localCandidateList:${localCandidateList.size}, cloudCandidateList:${cloudCandidateList.size}, filterList:${filterList.size}, hasMore:$hasMore, notifyEngine:$notifyEngine, contentType:$contentType, lastVisibleIndex:$lastVisibleIndex" }
            // 返回最终的候选词列表
            return AlternativeResult(finalList, hasMore, filterRelationshipList)
        }
        // 由engine合并: 直接使用云端候选词列表
        WxElroDex.logDebug(TAG) { "merge cloud and local by Engine cloudSize:${cloudCandidateList.count()}" }
        val localList = ArrayList(cloudCandidateList)
        for (item in localList) {
            val isConditionMatch = item.isSpecialKind() && ImeDebugConfig.isEnableCandidateSource() && !item.hasFlagOneOrFour()
            item.isCloud = isConditionMatch
        }
        if (notifyEngine) {
            if (contentType == CandidateSource.ProcessInput) {
                WxEngineMgr.updateCandidates(localList, true, listener)
            } else if (contentType == CandidateSource.MostLikely) {
                WxEngineMgr.updateCloudCandidates(localList, 1, "AlternativeMerge")
            }
        }
        return AlternativeResult(localList, hasMore)
    }

    /**
     * 根据云端返回的推荐落点位置 更新对应候选词的插入位置
     */
    fun updateCandidateInsertPosition(
        positionInsertRecommendList: ArrayList<CandidateWithExtra>, cloudTextRecommendPositionWrapper: CloudTextRecommendPosition?
    ) {
        // When there are no positions or no candidates, the function logs at fatal level and
        // leaves all ranks unchanged.
        val typeAndPositions = cloudTextRecommendPositionWrapper?.typeAndPositions
        if (typeAndPositions == null || typeAndPositions.isEmpty() || positionInsertRecommendList.isEmpty()) {
            val candidateSize = positionInsertRecommendList.size
            fatal(this, "updateCandidateInsertPositionByCloudTextRecommendPosition illegal typeAndPositions: ${typeAndPositions?.size}, positionInsertRecommendList: $candidateSize")
            return
        }
        // Positions are handled in ascending order, so a rank floor raised by one entry also
        // applies to the entries after it.
        val sortedTypeAndPositions = typeAndPositions.sortedWith { tp1, tp2 -> compareValues(tp1.position, tp2.position) }
        warn(this, "updateCandidateInsertPositionByCloudTextRecommendPosition sortedPositions: ${sortedTypeAndPositions.joinToString(",") { item -> "${item.type}_${item.position}" }}")
        fun getType(candidate: CandidateWithExtra): Int {
            // The candidate's flags are mapped to the numeric type codes used in typeAndPositions.
            // Any other candidate maps to Int.MIN_VALUE, which only matches an entry carrying that
            // same value.
            return when {
                candidate.isMultiMatchType -> 1
                candidate.isTypeTwo -> 2
                candidate.isTypeNine -> 3
                candidate.isTypeTen -> 5
                candidate.isTypeThirteen -> 7
                candidate.isTypeFourteen -> 8
                else -> Int.MIN_VALUE
            }
        }

        // Each position with no matching candidate shifts later ranks up by one, and ranks never
        // go below the previous assigned rank. Example: entries (type1@2, type5@4, type3@6) with
        // no type-5 candidate give ranks 2 for type1 and max(6-1,2)=5 for type3.
        var totalSkipped = 0
        var lastRank = 0
        for (typeAndPos in sortedTypeAndPositions) {
            val candidateType = typeAndPos.type
            val expectPos = typeAndPos.position
            // The lookup always takes the first candidate of a type. If two entries share a type,
            // the same candidate is ranked twice and the later rank wins.
            val targetCandidate = positionInsertRecommendList.firstOrNull { candiItem -> getType(candiItem) == candidateType }
            if (targetCandidate != null) {
                // 可以插入
                val targetRank = (expectPos - totalSkipped).coerceAtLeast(lastRank)
                targetCandidate.rank = targetRank
                lastRank = targetCandidate.rank
            } else {
                // 插入失败, 跳过+1
                totalSkipped += 1
            }
        }

    }

}

/*
 * Clears or keeps the cloud recommendation candidates held in WxEngineMgr, then hands that list to
 * an optional callback and can re-dispatch the recommendation. Keeping (ifKeep without forceClear)
 * only re-sorts the list. Any other combination empties it. A forced clear first walks each
 * candidate while holding the list's lock and makes a follow-up call that depends on the
 * candidate's type.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.RewriteCandidate
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.utils.WxElroDex

/**
 * Message supplier passed to logDebug, recording whether stickers are kept.
 */
private class ClearCloudRecommendLog(private val ifKeepSticker: Boolean) : () -> String {
    override fun invoke(): String {
        return "clearCloudRecommendResult ifKeepSticker:$ifKeepSticker"
    }
}

internal suspend fun clearCloudRecommendTask(
    ifKeep: Boolean,
    forceClear: Boolean,
    afterClear: ((MutableList<CandidateWithExtra>) -> Unit)?,
    refresh: Boolean,
    ifKeepSticker: Boolean
) {
    // ifKeep without forceClear sorts in place and removes nothing. Every other combination clears
    // the list. For example, ifKeep false with forceClear false empties the list without any
    // per-candidate calls.
    if (ifKeep && !forceClear) {
        WxEngineMgr.sortCandidates(WxEngineMgr.mCloudRecommendCandidateList)
    } else {
        WxElroDex.logDebug(WxEngineMgr.TAG, ClearCloudRecommendLog(ifKeepSticker))
        if (forceClear) {
            synchronized(WxEngineMgr.mCloudRecommendCandidateList) {
                for (candidate in WxEngineMgr.mCloudRecommendCandidateList) {
                    // Only the first matching branch runs, so a multi-match candidate never
                    // reaches the sticker or type-nine checks. requestCloud runs once for each
                    // multi-match candidate.
                    when {
                        candidate.isMultiMatchType() -> {
                            RecommendManager.requestCloud()
                        }
                        // Type-eight candidates clear the sticker session only when ifKeepSticker
                        // is false, and they give OnKeyboardReset as the source.
                        !ifKeepSticker && candidate.isTypeEight() -> {
                            StickerStateManager.clearSession(true, StickerStateManager.ClearSource.OnKeyboardReset)
                        }
                        candidate.isTypeNine() -> {
                            // Type-nine candidates must be RewriteCandidate, or
                            // this cast throws.
                            val rewriteCandidate = candidate as RewriteCandidate
                            when {
                                rewriteCandidate.mode.isTextExpansion() -> {
                                    ImeCloudInspirationMgr.addIgnoredTextExpansion(true)
                                }
                                rewriteCandidate.mode.isRewrite() -> {
                                    ImeCloudInspirationMgr.addIgnoredRewriteText(true)
                                }
                            }
                        }
                    }
                }
            }
        }
        WxEngineMgr.mCloudRecommendCandidateList.clear()
    }
    // afterClear receives the same shared list, which is empty unless the keep path ran.
    afterClear?.invoke(WxEngineMgr.mCloudRecommendCandidateList)
    if (refresh) {
        WxEngineMgr.dispatchCloudRecommend(false)
    }
}

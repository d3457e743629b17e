/*
 * Wraps the SDK candidate with flags derived from its origin and rewrite text, a cancellation
 * check, and conversion into a display candidate. Each flag is a getter, so it is recomputed on
 * every read and follows later changes to origin_text or rewrite_text. Cancellation is looked up
 * by origin_text in ImeCloudInspirationMgr, so every item with the same origin text gets the same
 * answer.
 */
package com.tencent.wetype.plugin.hld.inspiration

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.inspiration.keyboard.ExpansionType
import com.tencent.wetype.plugin.hld.utils.ApngCache
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wxhld.info.CloudTextRewriteCandidate

/**
 * 云智能改写候选业务模型。
 */
class RewriteCandidateItem : CloudTextRewriteCandidate(), TagProvider {

    /**
     * The tag is a constant returned from a getter and is shared by all instances.
     */
    override val TAG: String
        get() = "ImeCloudRewrite"

    /** 候选的处理状态。 */
    private var state: InspirationState = InspirationState.Unhandled

    /** 是否有原始文本。 */
    val hasOriginText: Boolean
        get() = origin_text.isNotBlank()

    /** 是否有改写文本。 */
    val hasRewriteText: Boolean
        get() = rewrite_text.isNotBlank()

    /** 改写文本是否与原文相同。 */
    val isUnchanged: Boolean
        get() = rewrite_text == origin_text

    /** Whether the user dismissed the rewrites of its origin text, so it is not offered again. */
    fun isCancelled(): Boolean = ImeCloudInspirationMgr.isRewriteIgnored(origin_text)

    /** 转为展示用候选。 */
    fun toCandidate(): CandidateWithExtra {
        // The display candidate uses the SMART_GREETING icon with a null second pair value, is
        // tagged ExpansionType.Rewrite, and carries this item's position.
        return CandidateWithExtra.newSceneCandidate(
            origin_text,
            rewrite_text,
            Pair(ApngCache.CandidateIcon.SMART_GREETING.value, null),
            ExpansionType.Rewrite,
            position
        )
    }
}

/*
 * Merges the unreadInfo object by binding a single sub-rule for feedbackSeq. That sub-rule's
 * mergeValues ignores every input and always returns a null value with KEEP, so its result stays
 * the same whatever values arrive.
 */
package com.tencent.wetype.plugin.hld.model.migration.rules.config_fields.main_setting.fileds

import app.fieldrules.MergeAction
import app.merge.rules.MergeRule
import app.merge.rules.ObjectMergeRule
import com.tencent.wetype.plugin.hld.reactnative.model.UnreadInfo
import kotlin.reflect.KClass
import migration.MergeResult

class UnreadInfoRule : ObjectMergeRule<UnreadInfo>() {
    override fun getTagName(): String = "unreadInfo"
    override fun getSetting(): KClass<UnreadInfo> = UnreadInfo::class
    override val TAG: String get() = getTagName()
    override fun prepare() {
        bindRule("feedbackSeq", FeedbackSeqRule())
    }

    /**
     * Extends MergeRule directly instead of a typed base, so mergeValues alone decides the outcome.
     */
    class FeedbackSeqRule : MergeRule<Long>() {
        /**
         * A default of 0L is declared, but mergeValues below never reads it.
         */
        override fun defaultValue(): Long = 0L
        override fun getTagName(): String = "feedbackSeq"
        override val TAG: String get() = getTagName()

        override fun mergeValues(
            oldValue: Long?,
            newValue: Long?,
            defaultValue: Long?,
            localPlatform: String,
            remotePlatform: String
        ): MergeResult<Long> {
            // Example: old 5 and new 9 still yield MergeResult(null, KEEP), and so does any other
            // pair, including nulls.
            return MergeResult(null, MergeAction.KEEP)
        }
    }
}

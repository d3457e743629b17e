/*
 * Pairs a merged value, possibly null, with its merge action, which defaults to KEEP.
 */
package migration

import app.fieldrules.MergeAction

data class MergeResult<T>(
    val result: T?,
    val rule: MergeAction = MergeAction.KEEP
) {
    val isKeep: Boolean get() = rule == MergeAction.KEEP
}

/*
 * Packs one engine candidate-list update, with its timing values, full list and copied list, into
 * a no-argument function object. Invoking it forwards everything to
 * WxEngineMgr.onCandidateListUpdate, so the update can be queued and run later.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import kotlin.jvm.internal.Ref

internal class CandidateListUpdateTask(
    private val userLatestActionTimestamp: Long,
    private val engineEndProcessTimestamp: Long,
    private val getCandidateTime: Long,
    private val engineOtherTime: Long,
    private val allList: List<CandidateWithExtra>,
    private val updatePendingInput: Ref.ObjectRef<String>,
    private val copyCandidateList: ArrayList<CandidateWithExtra>,
    private val type: Int,
    private val version: Int,
) : () -> Unit {
    /**
     * The pending-input flag is read from the shared reference when this runs, not when the task
     * is built. A write to that reference before the run is therefore seen here.
     */
    override fun invoke() {
        WxEngineMgr.onCandidateListUpdate(
            userLatestActionTimestamp,
            engineEndProcessTimestamp,
            getCandidateTime,
            engineOtherTime,
            allList,
            updatePendingInput.element.isNotEmpty(),
            copyCandidateList,
            type,
            version
        )
    }
}

/*
 * Bundles an experiment query response, kept private, with an initial installation state.
 */
package com.tencent.wetype.plugin.hld.abtest

import com.tencent.wetype.pb.WtAbTest

data class HandleParams(
    private val response: WtAbTest.AbExptQueryRsp,
    val initialInstallationState: TriStateWithDefault
)

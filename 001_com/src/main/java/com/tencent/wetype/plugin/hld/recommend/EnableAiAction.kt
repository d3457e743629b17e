package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import kotlin.jvm.functions.Function0

/** Action that ends the AI request with AI enabled. */
internal object EnableAiAction : Function0<Unit> {
  override fun invoke() {
    // Each invocation ends the request, always passing true.
    ImeCloudRequestAiMgr.endRequestAi(true)
  }
}

package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import app.ext.getImeAroundText
import kotlin.jvm.functions.Function1

/** Checks whether the pending AI request no longer matches the text around the cursor. */
internal object NeedsRefreshCheck : Function1<Int, Boolean> {
  override fun invoke(bts: Int): Boolean {
    var needsRefresh = false
    // No pending request, or an empty query text, always counts as needing refresh.
    if (ImeCloudRequestAiMgr.pending && ImeCloudRequestAiMgr.queryText.isNotEmpty()) {
      // A null around-text result also differs from the non-empty query text.
      needsRefresh =
          getImeAroundText(2000, true)?.getRawText() !=
              ImeCloudRequestAiMgr.queryText
    } else {
      needsRefresh = true
    }
    return needsRefresh
  }
}

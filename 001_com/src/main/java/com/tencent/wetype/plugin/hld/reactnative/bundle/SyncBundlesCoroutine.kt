package com.tencent.wetype.plugin.hld.reactnative.bundle

import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare

// Joins a running sync under the same key instead of starting a second one
internal suspend fun syncBundles(name: String) {
    // The key does not include name, so concurrent calls share one running sync whatever name each
    // passes.
    ConcurrencyShare.getInstance().joinPreviousOrRun(BundleManager.TAG + "_syncBundles") { BundleManager.syncBundlesWithSuspend(name) }
}

package com.tencent.wetype.plugin.hld.reactnative.bundle

import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.CoroutineScope

// Block run from BundleManager.init when the asset bundle has to be copied again
internal val reCopyAssetBundleCoroutine: suspend CoroutineScope.() -> Unit = {
    BundleManager.warn("need reCopyAssetBundle")
    BundleManager.reCopyAssetBundle()
}

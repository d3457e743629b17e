package com.tencent.wetype.plugin.hld.feature

/**
 * Told by ImeFeatureMgr each time the feature map has been reloaded from the store, on a pool
 * thread.
 */
interface FeatureUpdateListener {
    fun onFeatureUpdate()
}

/*
 * Builds the protobuf request for React Native bundles and maps the GetBundlesRsp reply into
 * RNConfigBundleInfo models. getBundleRequestBuilder fills in vid, app version and platform.
 * toRNConfigBundleInfo converts each result entry through toRNConfigBundleInfoItem.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.google.protobuf.MessageLite
import com.tencent.wetype.pb.WtReactNativeBundle
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import app.log.AppBuildInfo
import app.ext.ValueUtil

/**
 * Returns an already built GetBundlesReq typed as MessageLite; vid and appVersion are read again
 * on each call.
 */
fun getBundleRequestBuilder(): MessageLite {
    return WtReactNativeBundle.GetBundlesReq.newBuilder().apply {
        vid = ImeBusinessMgr.validUin
        appVersion = AppBuildInfo.APP_VERSION
        platform = 1
    }.build()
}

fun WtReactNativeBundle.GetBundlesRsp.toRNConfigBundleInfo(): RNConfigBundleInfo {
    return RNConfigBundleInfo()
        .apply {
            this.succ = ValueUtil.isNonZeroLong(this@toRNConfigBundleInfo.succ)
            // Result order follows resultList, and an empty list gives an empty result.
            this.result = this@toRNConfigBundleInfo.resultList.map {
                it.toRNConfigBundleInfoItem()
            }
        }
}

fun WtReactNativeBundle.BundleItem.toRNConfigBundleInfoItem(): RNConfigBundleInfoItem {
    return RNConfigBundleInfoItem().apply {
        this.key = this@toRNConfigBundleInfoItem.key
        this.bundleURL = this@toRNConfigBundleInfoItem.bundleUrl
        this.bundleVersion = this@toRNConfigBundleInfoItem.bundleVersion.toInt()
        this.md5 = this@toRNConfigBundleInfoItem.md5
        this.forcedPatchVersion = this@toRNConfigBundleInfoItem.forcedPatchVersion.toInt()
        // Each rollback entry is converted on its own with toInt().
        this.rollBack = this@toRNConfigBundleInfoItem.rollbackList.map { it.toInt() }
    }
}

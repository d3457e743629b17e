/*
 * Uploads one local asset file to COS storage, using the endpoint, region, bucket and key from a
 * CosCredentialResponse, and settles a React Native promise with the result. On success it
 * resolves with a map holding the download URL and marks the file's cache entry as upload_success.
 * It then either hands the file to an open FeedbackChatActivity or deletes its cache entry. On
 * upload failure it rejects the promise and records upload_fail. When no download URL comes back,
 * it rejects but leaves the cache entry as it was.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise
import com.tencent.wetype.pb.ImeFeedbackCacheModelOuterClass
import com.tencent.wetype.plugin.hld.cos.CosCallback
import com.tencent.wetype.plugin.hld.cos.CosClient
import com.tencent.wetype.plugin.hld.feedback.ImeFeedbackCacheManager
import com.tencent.wetype.plugin.hld.reactnative.activity.FeedbackChatActivity
import com.tencent.wetype.plugin.hld.reactnative.model.AssetCosResultInfo
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.warn
import app.beltalio.CosCredentialResponse
import zenvolio.toValueMap
import zenvolio.valueMapToWritableMap
import java.io.File

//执行图片上传
class UploadAssetCoroutine(
    private val response: CosCredentialResponse,
    private val assetPath: String,
    private val back: CallNativeMethodWithCallBack,
    private val promise: Promise,
    private val type:String
) {
    fun run() {
        val uploadUrl = response.uploadUrl
        val region = response.region
        val bucketName = response.bucketName
        val key = response.key

        // Each run builds a fresh client from the credential response, so no client is shared
        // between uploads.
        val cosClient = CosClient(uploadUrl, region, bucketName, key)

        cosClient.upload(assetPath, object : CosCallback {
            override fun onSuccess() {
                debug(back, "uploadAsset cos upload ${response.downloadUrl}")
                val accessUrl = response.downloadUrl

                val cacheManager = ImeFeedbackCacheManager
                // A finished upload with no download URL still counts as a failure for the JS
                // caller, and no cache state is written for it.
                if (accessUrl != null) {
                    val info = AssetCosResultInfo(accessUrl)
                    val infoJson = info.toValueMap()
                    back.info("uploadAsset infoJson=$infoJson")
                    // The promise is resolved before the cache bookkeeping, so JS already has its
                    // result even if the cache calls below throw.
                    promise.resolve(infoJson.valueMapToWritableMap())
                    cacheManager.updateCache(
                        assetPath,
                        type,
                        ImeFeedbackCacheModelOuterClass.ImeFeedbackCacheUploadState.upload_success,
                        isDelete = false
                    )
                    // 上传成功删除本地文件
                    val assetFile = File(assetPath)
                    if (assetFile.exists()) {
                        val activity = ImeActivityManager.findTopActivity()
                        // When the feedback chat screen is on top, the path goes to it through
                        // addTempFile instead of having its cache entry deleted here.
                        if (activity is FeedbackChatActivity) {
                            activity.addTempFile(assetPath)
                        } else {
                            cacheManager.deleteCache(assetPath)
                        }
                    } else {
                        warn(back, "assetFile is no exists")
                    }
                } else {
                    promise.reject(RuntimeException("accessUrl is null"))
                }
            }

            // Either exception may be null. Both are only logged, and JS gets a generic rejection
            // without their details.
            override fun onFailure(clientException: Exception?, serviceException: Exception?) {
                debug(back, "cos upload failure $clientException $serviceException")
                promise.reject(RuntimeException("cos upload failed"))
                ImeFeedbackCacheManager.updateCache(
                    assetPath,
                    type,
                    ImeFeedbackCacheModelOuterClass.ImeFeedbackCacheUploadState.upload_fail,
                    isDelete = false
                )
            }

        })
    }
}

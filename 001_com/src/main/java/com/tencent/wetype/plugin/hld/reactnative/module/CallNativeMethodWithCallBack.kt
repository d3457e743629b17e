package com.tencent.wetype.plugin.hld.reactnative.module

import android.app.Activity
import android.util.Base64
import app.beltalio.CosCredentialResponse
import app.beltalio.UploadBizType
import app.ext.addFilePrefix
import app.ext.removeFilePrefix
import app.log.AppContext2
import app.media.ImageSelectListener
import app.media.PickImageInfo
import com.bumptech.glide.Glide
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.cos.ImeUploadCosScene
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.reactnative.activity.SimpleReactActivity
import com.tencent.wetype.plugin.hld.reactnative.model.AssetInfo
import com.tencent.wetype.plugin.hld.reactnative.model.AssetItem
import com.tencent.wetype.plugin.hld.utils.TagProvider
import garvora.getBooleanOr
import garvora.getIntOr
import garvora.getStringOrNull
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zenvolio.toValueMap
import zenvolio.valueMapToWritableMap

/**
 * The methods JS reaches through WBRCTManager.callNativeMethodWithCallback, looked up by name as
 * (Activity?, ReadableMap, Promise). Each one settles the promise, and a throw rejects it.
 */
class CallNativeMethodWithCallBack : TagProvider {
    override val TAG: String
        get() = "CallNativeMethodWithCallBack"

    /** Runs block on Dispatchers.Default; a throw is logged under funName and rejects the promise. */
    private fun launchDefaultAndCatching(funName: String, promise: Promise, block: () -> Unit) {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            LaunchDefaultAndCatchingAction(block, this@CallNativeMethodWithCallBack, funName, promise).run()
        }
    }

    fun getChatMessage(activity: Activity?, params: ReadableMap, promise: Promise) =
        launchDefaultAndCatching("getChatMessage", promise, GetChatMessageAction(params, promise, this))

    fun saveChatMessage(activity: Activity?, params: ReadableMap, promise: Promise) =
        launchDefaultAndCatching("saveChatMessage", promise, SaveChatMessageAction(params, promise, this))

    fun getGroupList(activity: Activity?, params: ReadableMap, promise: Promise) =
        launchDefaultAndCatching("getGroupList", promise, GetGroupListAction(promise))

    /** Loads the asset at "url" of "type" (only "image"); the RN test page calls it by this name. */
    fun getAiChatCopywriterInfo(activity: Activity?, params: ReadableMap, promise: Promise) =
        launchDefaultAndCatching("getAiChatCopywriterInfo", promise, LoadImageAction(params, promise, this))

    fun saveImage(activity: Activity?, params: ReadableMap, promise: Promise) =
        launchDefaultAndCatching("saveImage", promise, SaveImageAction(params, promise, activity, this))

    /** Downloads the image through Glide's disk cache and resolves with the file's uri. */
    fun loadImage(url: String, promise: Promise) {
        val file = Glide.with(AppContext2.getContext()).asFile().load(url)
            .diskCacheStrategy(DefaultPolicy()).submit().get()
        promise.resolve(file.absolutePath.addFilePrefix())
    }

    /** hide (default true) after delay ms, on the main thread. */
    fun hideStatusBar(activity: Activity?, params: ReadableMap, promise: Promise) {
        val hide = params.getBooleanOr("hide", true)
        val delay = params.getIntOr("delay").toLong()
        ViewScopes.appScope.launch(Dispatchers.Main) {
            HideStatusBarAction(activity, hide, delay, promise).run()
        }
    }

    /** Sends the base64 "data" as cmdId/cmdSubType and resolves with the base64 answer and code. */
    fun request(activity: Activity?, params: ReadableMap, promise: Promise) {
        val data = params.getStringOrNull("data") ?: return rejectMissingParam("data", promise)
        callNative(params.getIntOr("cmdId"), params.getIntOr("cmdSubType"), data, ResultMapCallback(promise))
    }

    /** Uploads the picked file at assetPath ("image" or "video") and resolves with its access url. */
    fun uploadAsset(activity: Activity?, params: ReadableMap, promise: Promise) {
        val assetPath = params.getStringOrNull("assetPath")?.removeFilePrefix()
            ?: return rejectMissingParam("assetPath", promise)
        val type = params.getStringOrNull("type") ?: "image"
        val bizType = if (type == "video") UploadBizType.BizChatVideoUpload else UploadBizType.BizChatImageUpload
        ImeUploadCosScene.postDoScene(bizType, { _, errCode, resp, _, _ ->
            if (errCode != 0 || resp == null) {
                promise.reject(RuntimeException("request cos credential failed, errCode=$errCode"))
            } else {
                UploadAssetCoroutine(CosCredentialResponse.parseFrom(resp), assetPath, this, promise, type).run()
            }
        })
    }

    /** Opens the picker of a SimpleReactActivity and resolves with the picked files. */
    fun openImageChooser(activity: Activity?, params: ReadableMap, promise: Promise) {
        val reactActivity = activity as? SimpleReactActivity
            ?: return promise.reject(IllegalStateException("no react activity"))
        reactActivity.openImageChooser(object : ImageSelectListener {
            private var settled = false

            override fun onSuccess(infoList: List<PickImageInfo>) {
                settled = true
                val items = infoList.map {
                    AssetItem(File(it.filePath).name, it.filePath, it.type.value(), it.width, it.height)
                }
                promise.resolve(AssetInfo(items).toValueMap().valueMapToWritableMap())
            }

            override fun onFailure(message: String) {
                settled = true
                promise.reject(RuntimeException(message))
            }

            /** A cancelled pick only finishes, so the promise is rejected here then. */
            override fun onFinished(message: String) {
                reactActivity.removeListener(this)
                if (!settled) promise.reject(RuntimeException(message))
            }
        })
    }

    companion object {
        /**
         * Sends the base64 data as cmdId/cmdSubType; onResult gets the base64 answer ("" when none)
         * and the error code. The web pages' request bridge shares it.
         */
        fun callNative(cmdId: Int, cmdSubType: Int, data: String, onResult: (String, Int) -> Unit) {
            ImeBusinessMgr.sendBytesRequest(
                cmdId,
                cmdSubType,
                Base64.decode(data, Base64.NO_WRAP),
                callback = RequestTaskCallback(onResult),
            )
        }
    }
}

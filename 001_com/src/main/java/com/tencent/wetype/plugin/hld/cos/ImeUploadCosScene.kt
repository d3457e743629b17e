/*
 * Requests upload credentials from the server for one business type. Every public entry point ends
 * in the private doScene, which turns the category into the request's content string according to
 * the business type. It then packs that string with the task id into a BizReport and sends it
 * through ImeBusinessMgr.sendProtoRequest. postDoScene runs this later as a named pool task.
 * runDoScene and the retrying doScene turn a -1 return into a single onTaskResult(-1, -1, null,
 * null, null) for the listener.
 */
package com.tencent.wetype.plugin.hld.cos

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr.NetworkTaskCallback
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.thread.ThreadPoolManager
import app.beltalio.BizReport
import app.beltalio.UploadBizType
import app.log.Logger2
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import task.TaskHandle

object ImeUploadCosScene {
    /**
     * Always returns true, so runDoScene always sends the request.
     */
    private fun preDoScene(): Boolean {
        Logger2.debug("WxIme.NetSceneImeUploadCosTrans", "preDoScene")
        return true
    }

    /**
     * Runs the upload on the default executor after the given delay. The returned handle can
     * cancel it before it runs.
     */
    fun postDoScene(
        uploadBiz: UploadBizType,
        listener: NetworkTaskCallback? = null,
        delay: Long = 0,
        category: String = "",
        taskId: Int = 0
    ): TaskHandle<*> {
        return ThreadPoolManager.DEFAULT_EXECUTOR.postDelayedNamed(
            {
                runDoScene(uploadBiz, listener, category, taskId)
            },
            delay,
            "ime_cos_trans"
        )
    }

    /**
     * Requests the upload credentials on the calling thread. A request that could not be sent is
     * tried again, up to retryCount more times; after that the listener hears -1 with nulls.
     */
    fun doScene(uploadBiz: UploadBizType, listener: NetworkTaskCallback?, extInfo: String = "", retryCount: Int = 0) {
        // The comparison uses attempt before it is incremented, so retryCount 2 allows sends at
        // attempts 0, 1 and 2, three in all. A retryCount of 0 sends once.
        var attempt = 0
        var ret: Int
        do {
            // This path skips preDoScene and sends extInfo as the category with task id 0.
            ret = doScene(uploadBiz, listener, extInfo, 0L)
        } while (ret == -1 && attempt++ < retryCount)
        if (ret == -1) {
            listener?.onTaskResult(ret, -1, null, null, null)
        }
    }

    /** Requests the credentials at once, with the task's type in the report's timestamp field. */
    fun doScene(uploadBiz: UploadBizType, listener: NetworkTaskCallback?, taskType: Int) =
        runDoScene(uploadBiz, listener, "", taskType)

    /** Requests the credentials for one file: its name is the upload's category, its type the task id. */
    fun requestUploadCredential(uploadBiz: UploadBizType, listener: NetworkTaskCallback?, fileName: String, fileType: Int) =
        runDoScene(uploadBiz, listener, fileName, fileType)

    private fun runDoScene(
        uploadBiz: UploadBizType,
        listener: NetworkTaskCallback?,
        category: String,
        taskId: Int
    ) {
        if (preDoScene()) {
            val ret = doScene(uploadBiz, listener, category, taskId.toLong())
            // With a null listener, a -1 return is dropped without notice.
            if (ret == -1 && listener != null) {
                listener.onTaskResult(ret, -1, null, null, null)
            }
        }
    }

    private fun doScene(
        uploadBiz: UploadBizType,
        listener: NetworkTaskCallback?,
        category: String,
        taskId: Long
    ): Int {
        var realCategory: String
        // The content format depends on the business type; types not listed send an empty string
        // and ignore the category.
        when (uploadBiz) {
            UploadBizType.BizUserClipboardData -> {
                val jsonObject = JSONObject()
                jsonObject.put(
                    "log_fully_custom_path",
                    ServerClock.getAccountName() + if (category.isNotEmpty()) ".${category}" else ""
                )
                realCategory = jsonObject.toString()
            }
            UploadBizType.BizChatVideoUpload,
            UploadBizType.BizAudioUpload -> {
                realCategory = category;
            }
            UploadBizType.BizFullyCustomPathUpload -> {
                val jsonObject = JSONObject()
                // The date comes from the device clock and the default locale, so it can differ
                // from server time.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val cate =
                    if (category.isEmpty()) "fully_custom_default" else category
                // For example, an empty category gives
                // "fully_custom_default/<validUin>/<yyyy-MM-dd>.zip".
                jsonObject.put("log_fully_custom_path", "${cate}/${ImeBusinessMgr.validUin}/${date}.zip")
                realCategory = jsonObject.toString()
            }
            UploadBizType.BizLogUpload -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                // The category is ignored here; only the date suffix is sent, for example
                // {"log_key_suffix":"_<yyyy-MM-dd>"}.
                realCategory = "{\"log_key_suffix\":\"_${date}\"}"
            }
            else -> {
                realCategory = "";
            }
        }
        warnTag("WxIme.NetSceneImeUploadCosTrans", "doScene param:$realCategory");
        // The task id is placed in the timestamp field, so that field carries the caller's id
        // rather than a time.
        val req: BizReport = BizReport.newBuilder()
            .setBizType(uploadBiz)
            .setContent(realCategory)
            .setTimestamp(taskId).build()
        // Its return value is what the callers compare against -1. The intercepted lambda passes
        // the request's text form to the manager.
        return ImeBusinessMgr.sendProtoRequest(
            4814,
            60,
            req,
            callback = listener,
            intercepted = { req.toString() }
        )
    }
}

/*
 * Hosts the feedback chat React page. Its bundle, module and preload flag come from
 * HbcPages.feedbackMain, and it adds a default chatClientInfo to the launch props. getScene reads
 * the scene back from those props and uses Feedback when the key is missing or unrecognised.
 * Callers register temporary file paths through addTempFile while the page is open. onDestroy
 * passes each path to ImeFeedbackCacheManager for deletion after the base teardown has run.
 */
package com.tencent.wetype.plugin.hld.reactnative.activity

import android.os.Bundle
import app.ext.truncate
import app.ime.reactnative.HbcPages
import com.tencent.wetype.plugin.hld.feedback.ImeFeedbackCacheManager
import com.tencent.wetype.plugin.hld.reactnative.model.RNChatClientInfo
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import zenvolio.toValueMap
import zenvolio.valueMapToBundle
import garvora.putBundleIfAbsent

/**
 * 反馈聊天页面
 */
open class FeedbackChatActivity : SimpleReactActivity() {
    /**
     * Paths registered during this activity's life. The list holds no duplicates, and every entry
     * is deleted in onDestroy.
     */
    private val tempFiles = mutableListOf<String>()

    override fun isPreloadEnabled(): Boolean {
        return HbcPages.feedbackMain.isAppVersionRelated
    }

    override val TAG: String get() {
        return "FeedbackChatActivity"
    }

    override fun getBundleName(): String {
        return HbcPages.feedbackMain.bundleName
    }

    override fun getModuleName(): String {
        return HbcPages.feedbackMain.moduleName
    }

    fun getScene(): ChatScene {
        return ChatScene.fromValue(getInitialProps().getString("scene") ?: ChatScene.Feedback.value)
    }

    override fun getInitialProps(): Bundle {
        val initialProps = super.getInitialProps()

        // If building or inserting the client info fails, the failure is swallowed and the props
        // are still returned. An existing chatClientInfo entry is left unchanged.
        runCatching {
            initialProps.putBundleIfAbsent("chatClientInfo", RNChatClientInfo().toValueMap().valueMapToBundle())
        }

        this@FeedbackChatActivity.user("launchOptions it = $initialProps")

        return initialProps
    }

    override fun onDestroy() {
        super.onDestroy()
        deleteTempFiles()
    }

    fun addTempFile(file: String) {
        if (!tempFiles.contains(file)) {
            tempFiles.add(file)
        }
    }

    /**
     * Paths are deleted in registration order. If one deletion throws, the error is logged with
     * the elapsed time and rethrown, and the remaining paths are not attempted.
     */
    private fun deleteTempFiles() {
        warn(this@FeedbackChatActivity, "deleteFile: called ${tempFiles.joinToString().truncate(50)}")
        val c = ElapsedTimer()
        try {
            tempFiles.forEach {
                ImeFeedbackCacheManager.deleteCache(it)
            }
            this@FeedbackChatActivity.info("deleteFile: run succ, cost ${ElapsedTimer().elapsedSince(c)}"
            )
        } catch (t: Throwable) {
            verbose(
                this@FeedbackChatActivity,
                "deleteFile: run failed, cost ${
                    ElapsedTimer().elapsedSince(c)
                }, error=$t"
            )
            throw t
        }
    }
}

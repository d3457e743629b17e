/*
 * A debug settings page whose rows each trigger one manual check of native features: media
 * preview, an async call through a promise, glyph measurement, scheme routing, voice punctuation
 * and dialect lookup, APK signature comparison and coroutine dispatchers. getSections builds the
 * rows and onItemChanged dispatches on each row's type id to a private handler. Results reach the
 * developer only through logs, toasts and dialogs; nothing is returned to the caller. The two
 * scopes and the two counters are used only by the scope test.
 */
package com.tencent.wetype.plugin.hld.reactnative.test

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.graphics.PaintCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.PromiseImpl
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.reactnative.module.CallNativeMethodWithCallBack
import com.tencent.wetype.plugin.hld.reactnative.module.CallNativeMethodWithoutCallback
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.ui.ImeSettingsActivity
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.SignatureUtils
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.showTestToast
import com.tencent.wetype.plugin.hld.utils.showShortToastRes
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingSection
import com.tencent.wetype.plugin.hld.voice.VoiceLanguageManager
import com.tencent.wetype.plugin.hld.voice.VoiceSmartPunctuationManager
import app.ext.addFilePrefix
import app.ext.containsBracketTag
import app.ext.truncate
import ui.dialog.MessageHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HldRNNativeTestUI : ImeSettingsActivity() {

    companion object {

        /**
         * Running counter that hands out row ids; the fields below must stay declared after it and
         * in this order.
         */
        private var id = 0

        /**
         * Post-increment returns the old value, so the ids run previewImageId = 0, loadAssetId = 1
         * and so on up to scopeTestId = 7, each unique.
         */
        private val previewImageId = id++

        private val loadAssetId = id++

        private val previewVideoId = id++

        private val fontTestId = id++

        private val webSchemeId = id++

        private val voicePunctuationId = id++

        private val offlineVoiceId = id++

        private val scopeTestId = id++
    }

    /**
     * Incremented only from coroutines in scope, the serial dispatcher.
     */
    private var textCount = 0

    /**
     * Incremented only from coroutines in ioScope, the unrestricted IO dispatcher.
     */
    private var textCount1 = 0

    private val fontTestText = "\ud844\udfd6\u4db6 \u6211RN\u672c\u5730\u529f\u80fd\u6d4b\u8bd5\u754c\u9762\u6211\u1162\u1162\uced2\u5555\u1111\ud880\udcc6\ud880\udcc7\ud880\udcc8\ud880\udcc9\ud880\udcca\ud880\udccb\ud880\udccc\ud880\udccd\ud880\udcce\ud880\udccf\ud880\udd66\ud880\udd67\ud880\udd68\ud880\udd69\ud880\udd6a\ud880\udd6b\ud880\udd6c\ud880\udd6d\ud880\udd6e\ud880\udd6f\ud880\udd70\ud880\udd71\ud880\udd72\ud880\udd73\ud880\udd74\ud880\udd75\ud880\udd76\ud880\udd77\ud880\udd78\ud880\udd79\ud880\udd84\ud880\udd85\ud880\udd86\ud880\udd87\ud880\udd88\ud880\udd89\ud880\udd8a\ud880\udd8b\ud880\udd8c\ud880\udd8d"

    /**
     * limitedParallelism(1) lets at most one coroutine of this dispatcher run at a time, although
     * it may run on different IO threads.
     */
    private val serialIoDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the shared exception
     * handler receives uncaught errors.
     */
    private val scope = CoroutineScope(SupervisorJob() + serialIoDispatcher + ViewScopes.getExceptionHandler())

    /**
     * Same setup as scope but on the full IO pool, so its coroutines can run in parallel on
     * several threads.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + ViewScopes.getExceptionHandler())

    override fun getSections(): MutableList<SettingSection<out SettingItem>> {
        // One section holding all eight rows; each row's id must match a branch in onItemChanged
        // or the tap does nothing.
        return mutableListOf<SettingSection<out SettingItem>>().apply {
            add(
                SettingSection(
                    listOf(
                        SettingItem(previewImageId, "test previewImage"),
                        SettingItem(loadAssetId, "test loadAsset"),
                        SettingItem(previewVideoId, "test previewVideo"),
                        SettingItem(fontTestId, fontTestText),
                        SettingItem(webSchemeId, "test web scheme"),
                        SettingItem(voicePunctuationId, "voice smart punctuation test"),
                        SettingItem(offlineVoiceId, "offline voice so test"),
                        SettingItem(scopeTestId, "scope test"),
                    )
                )
            )
        }
    }

    override fun getPageTitle(): CharSequence {
        return "RN本地功能测试界面"
    }

    override val TAG: String get() {
        return "HldRNNativeTestUI"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any menu item closes the page; returning true marks the click as consumed.
        setOnMenuItemClickListener {
            finish()
            return@setOnMenuItemClickListener true
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the rows each time the page comes back to the foreground.
        refreshList()
    }

    override fun onItemChanged(item: SettingItem) {
        // Dispatch relies on the unique ids from the companion counter; unknown types fall through
        // to the empty else.
        when (item.type) {
            previewImageId -> {
                previewImage()
            }

            loadAssetId -> {
                // The cast requires the top activity to be a HostActivity, otherwise it throws
                // before the call is made.
                CallNativeMethodWithCallBack().run {
                    getAiChatCopywriterInfo(
                        (ImeActivityManager.findTopActivity() as HostActivity),
                        Arguments.createMap().also {
                            it.putString("type", "image")
                            it.putString(
                                "url",
                                "https://res.example/img/3840759377087231-2ixxu58kiq9rh/LTJFNIuCvjBGdYNjPBib.png"
                            )
                        },
                        PromiseImpl({
                            onResolve(it)
                        }, {
                            onReject(it)
                        })
                    )
                }
            }

            previewVideoId -> {
                previewVideo()
            }

            // Passes the same string that labels the row, so the logged measurements match what
            // the row renders.
            fontTestId -> {
                handleFontText(fontTestText)
            }

            webSchemeId -> {
                handleWebScheme()
            }

            voicePunctuationId -> {
                handleVoiceSmartPunctuationTest()
            }

            offlineVoiceId -> {
                checkOfflineSignatures()
            }

            scopeTestId -> {
                handleScopeTest()
            }

            else -> {
            }
        }
    }

    private fun checkOfflineSignatures() {
        // Reference signatures of the running app that each APK below is compared against.
        val baseSignatures =
            SignatureUtils.getSignatures(appCompatActivity)
        /**
         * 测试补丁相关验签
         */
        val filesDir = appCompatActivity.getDir("test", MODE_PRIVATE)
        val patchFile = File(filesDir, "patch_tinker_signed.apk")
        // Each candidate file is checked independently; a missing file is skipped without a
        // message, and a present one shows its own toast.
        if (patchFile.exists()) {
            showTestToast(
                "isSame = ${
                    SignatureUtils.isSignaturesSame(
                        baseSignatures,
                        SignatureUtils.getApkSignatures(appCompatActivity, patchFile.path)
                    )
                }"
            )
        }
        /**
         * 测试离线语音相关验签
         */
        File(filesDir, "offline_voice_data_signed.apk").run {
            if (exists()) {
                showTestToast(
                    "isSame = ${
                        SignatureUtils.isSignaturesSame(
                            baseSignatures,
                            SignatureUtils.getApkSignatures(appCompatActivity, path)
                        )
                    }"
                )
            }
        }
        // All toasts share the same "isSame =" label, so with several files present they can only
        // be told apart by their order.
        File(filesDir, "new64.apk").run {
            if (exists()) {
                showTestToast(
                    "isSame = ${
                        SignatureUtils.isSignaturesSame(
                            baseSignatures,
                            SignatureUtils.getApkSignatures(appCompatActivity, path)
                        )
                    }"
                )
            }
        }
        File(filesDir, "offline_voice_data.apk").run {
            if (exists()) {
                showTestToast(
                    "isSame = ${
                        SignatureUtils.isSignaturesSame(
                            baseSignatures,
                            SignatureUtils.getApkSignatures(appCompatActivity, path)
                        )
                    }"
                )
            }
        }
        File(filesDir, "offline_voice_data_signed_1.apk").run {
            if (exists()) {
                showTestToast(
                    "isSame = ${
                        SignatureUtils.isSignaturesSame(
                            baseSignatures,
                            SignatureUtils.getApkSignatures(appCompatActivity, path)
                        )
                    }"
                )
            }
        }
    }

    private fun previewImage(
        assetPath: String = "/data/user/0/com.tencent.wetype/MicroMsg/wxime/cache/image/383407c8f036d5b539c85d2a68e5545a4fa13900d20d6581c463484b240a23a8.0"
    ) {
        // Same cast precondition on the top activity as the load-asset branch.
        CallNativeMethodWithoutCallback().preview(
            (ImeActivityManager.findTopActivity() as HostActivity),
            Arguments.createMap().also {
                // The image path goes through addFilePrefix, while previewVideo passes its path
                // unchanged.
                it.putString("assetPath", assetPath.addFilePrefix())
                it.putString("type", "image")
            }
        )
    }

    private fun previewVideo(
        assetPath: String = "/data/user/0/com.tencent.wetype/MicroMsg/wxime/feedback/emojiuser1/8e128812-016b-43cf-bc35-9de8800c0d9b.mp4"
    ) {
        CallNativeMethodWithoutCallback().preview(
            (ImeActivityManager.findTopActivity() as HostActivity),
            Arguments.createMap().also {
                it.putString("assetPath", assetPath)
                it.putString("type", "video")
            }
        )
    }

    private fun handleFontText(text: String) {
        verbose("handleFontText: called ${arrayOf<Any>().joinToString().truncate(50)}")
        val timer = ElapsedTimer()
        try {
            Paint().also { paint ->
                paint.typeface = Typeface.DEFAULT
                info("handleFontText width=${paint.measureText(text)} PaintCompat.hasGlyph()=${PaintCompat.hasGlyph(paint, text)}")
                // toCharArray yields UTF-16 units, so a supplementary character is measured and
                // glyph-checked as two separate surrogate halves.
                for (char in text.toCharArray()) {
                    // Each line also logs whether the unit equals '?', next to its width and
                    // hasGlyph result.
                    info("handleFontText char=$char charWidth=${paint.measureText(char.toString())} ${char == '?'} PaintCompat.hasGlyph()=${PaintCompat.hasGlyph(paint, char.toString())}")
                }
            }
            MessageHelper.showMessage(
                this,
                "\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a\u5df2\u6e05\u7a7a"
            )
            // Hides the progress indicator that handleVoiceSmartPunctuationTest turns on.
            setProgressVisible(false)
            // The cost is taken from a fresh ElapsedTimer measured against the one created at
            // entry.
            info("handleFontText: run succ, cost ${ElapsedTimer().elapsedSince(timer)}")
        } catch (e: Throwable) {
            warn("handleFontText: run failed, cost ${ElapsedTimer().elapsedSince(timer)}, error=$e")
            // Rethrows after logging so the failure still reaches the caller.
            throw e
        }
    }

    private fun handleVoiceSmartPunctuationTest() {
        // The three inputs are run with both flags true; the results are discarded, so the effect
        // is only what the manager logs or changes itself.
        VoiceSmartPunctuationManager.getResultWithVoiceInput(
            "19-3-2 。\nsd 卡就是肯德基，收到收到就",
            true,
            true
        )
        VoiceSmartPunctuationManager.getResultWithVoiceInput(
            "sd 卡就是肯德基，收到收到就。",
            true,
            true
        )
        VoiceSmartPunctuationManager.getResultWithVoiceInput(
            "sd 卡就是肯德基，收到收到就\n啊上课啦蓝色，啊雷蛇。",
            true,
            true
        )
        // Logs containsBracketTag for four strings: no brackets, empty brackets, one tag and two
        // tags.
        info(
            "handleVoiceSmartPunctuationTest ${"ssdkj 三度空间".containsBracketTag()}, ${"ssdkj []三度空间".containsBracketTag()}, ${"ssdkj [ss实际]三度空间".containsBracketTag()}, ${"ssd[ss]kj [ss实际]三度空间".containsBracketTag()}"
        )
        // Bound to the activity lifecycle, so the coroutine is cancelled if the page is destroyed
        // first.
        lifecycleScope.launch(Dispatchers.IO) {
            showTestToast("好的")
        }
        showShortToastRes(StringIds.ime_custom_phrase_max_count_tips, appCompatActivity)
        // Stays visible until handleFontText hides it.
        setProgressVisible(true)
        debug("handleVoiceSmartPunctuationTest ${-862545276}")
        info("handleVoiceSmartPunctuationTest list = ${VoiceLanguageManager.INSTANCE.getDialects().joinToString()}")
    }

    private fun handleWebScheme() {
        // The url query parameter is percent-encoded so the whole target address stays one
        // parameter of the scheme.
        SchemeHandler.handleScheme(
            appCompatActivity,
            "wetype://web?url=https%3A%2F%2Fcms.example%2Fpage%2Fhelp_detail%2F36153197c1df75febd4035a7fa0bb4f7.html"
        )
    }

    private fun handleScopeTest() {
        // Launches 10000 increments into each scope, then waits ten seconds before logging, so
        // both counters can be compared after the launched coroutines have had time to run.
        lifecycleScope.launch(Dispatchers.IO) {
            var i = 0
            while (i < 10000) {
                i++
                scope.launch {
                    // Runs on the serial dispatcher, so these increments never overlap one
                    // another.
                    textCount++
                }
                ioScope.launch {
                    // Runs on the full IO pool, where these increments can execute at the same
                    // moment on different threads.
                    textCount1++
                }
            }
            delay(10_000L)
            // The explicit receiver selects the activity's debug helper inside the coroutine body.
            this@HldRNNativeTestUI.debug("handleScopeTest i = $i textCount = $textCount, textCount1 = $textCount1")
        }
    }

    private fun onResolve(args: Array<Any?>) {
        debug("resolve ${args.joinToString()}")
    }

    private fun onReject(args: Array<Any?>) {
        debug("reject ${args.joinToString()}")
    }
}

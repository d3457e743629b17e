/*
 * Writes text or file URIs to the system clipboard and commits clipboard text into the input
 * field. commitText picks one of two routes. It either commits the text directly through the
 * service's callback proxy, or writes the text to the system clipboard first and sends a paste
 * action. The paste route is only taken when the text was just saved, so the paste reads the same
 * text. Each call reads the context from AppContext2 and the clipboard service anew, and this
 * object keeps no state.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.SystemClock
import app.log.AppContext2
import app.log.FileUriProvider
import app.log.Logger2
import app.textinput.CommitTextExtraParams
import app.textinput.HandleState
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.ClipboardNotice
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import java.io.File

object ClipboardUtil : TagProvider {

    override val TAG get() = "WxIme.ClipboardUtil"

    // 复制文件到剪切板
    fun copyFileToClipboard(path: String) {
        // The file goes to the clipboard as a content URI from FileUriProvider, not a raw path, so
        // that the receiving app can resolve it through the ContentResolver.
        val uri = FileUriProvider.getShareUri(AppContext2.getContext(), File(path))
        val clip = ClipData.newUri(AppContext2.getContext().contentResolver, "URI", uri)
        val clipboard = AppContext2.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clip)
    }

    // 设置 文字 到 剪切板
    fun setTextToClipboard(text: String) {
        runCatching {
            val clipboard = AppContext2.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text))
        }.onFailure {
            Logger2.error(TAG, "setTextToClipboard failed，${it.message}")
            val clipboard = AppContext2.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (Build.VERSION.SDK_INT >= 28) {
                clipboard.clearPrimaryClip()
            }
        }

    }

    /**
     * A null text becomes an empty content for logging and saving, but commitComposing still
     * passes the original nullable text. If WxHldService.callbackProxy is null, neither route
     * commits anything.
     */
    fun commitText(text: CharSequence?, itemId: Long, commitFrom: HandleState? = HandleState.ClipboardHandle, saveToClipboard: Boolean = false) {
        val content = text?.toString().orEmpty()
        val featurePreferSystemPaste = FeatureUtil.isClipboardCommitPreferSystemPaste()
        // Text over 20000 characters may also go through the system paste, even with the feature
        // off.
        val shouldTrySystemPaste = featurePreferSystemPaste || content.length > 20000
        Logger2.info(
            TAG,
            "commitTextPreferSystemPaste itemId=$itemId len=${content.length}" +
                ", preferSystemPasteByFeature=$featurePreferSystemPaste" +
                ", shouldTrySystemPaste=$shouldTrySystemPaste"
        )
        fun commitComposing() {
            WxHldService.callbackProxy?.commitComposingWithCallback(text, false, CommitTextExtraParams(true, commitFrom ?: HandleState.Default))
        }
        // Saving happens before the route is chosen, so the paste branch reads this content. For
        // example, 25000 characters with saveToClipboard true are saved and then pasted, while the
        // same text with saveToClipboard false is committed directly.
        if (saveToClipboard) {
            // 记录为当前的剪贴板内容，并写入系统剪贴板
            ImeClipBoardManager.updateCurrentSaveClipboard(
                ClipboardNotice(0, content, timestamp = SystemClock.elapsedRealtime())
            )
            setTextToClipboard(content)
        }
        if (shouldTrySystemPaste && saveToClipboard) {
            // Paste reads the system clipboard, so it is used only after this content was written
            // there.
            WxHldService.callbackProxy?.performContextMenuAction(android.R.id.paste)
        } else {
            commitComposing()
        }
    }
}

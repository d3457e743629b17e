package com.tencent.wetype.plugin.hld.ui

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import app.log.StringUtils
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.mm.ipcinvoker.type.IPCString
import com.tencent.mm.plugin.appbrand.appcache.WABSPatch
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.boot.KoomBoot
import com.tencent.wetype.plugin.hld.rescenter.offlineVoice.WxImeOfflineVoiceUtil
import com.tencent.wetype.plugin.hld.utils.ClipboardHelper
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.showToast
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.skin
import digest.DigestUtils
import skin.SkinScope
import ui.dialog.DialogHelper

class HldDebugUI {
    object HandleMemoryDumpTask {
        /**
         * This is a suspend function, so it must be called from a coroutine.
         */
        suspend fun run() {
            KoomBoot.triggerDumpAndAnalysis()
        }
    }

    object ClearCloudCacheUiTask {
        fun run() {
            showToast("已清除")
        }
    }

    object TriggerClientPerformanceUiTask {
        fun run() {
            showToast("已触发")
        }
    }

    object IpcUpdateNewHotDictUiTask {
        fun run() {
            showToast("已触发")
        }
    }

    object ResetOfflineVoiceResTask {
        fun run() {
            WxImeOfflineVoiceUtil.resetLocalOffVoiceInfo(WxImeOfflineVoiceUtil.ResetReason.Default)
        }
    }

    object BsDiffMergeTask {
        fun run(oldPath: String, newPathTemp: String, patchPath:String, newPath: String, host: HldDebugUI) {
            val startTime = SystemClock.elapsedRealtime()
            // Patches oldPath into newPathTemp and leaves newPath untouched, so newPath can serve
            // as the expected output for the check below.
            val patchResult = WABSPatch.bspatch(
                oldPath,
                newPathTemp,
                patchPath
            )
            // This delta covers only bspatch. The two MD5 hashes that follow are not timed.
            val diffTime = SystemClock.elapsedRealtime() - startTime
            // newPath is the reference file. Matching hashes mean the merge reproduced it byte for
            // byte.
            val rightMd5 = DigestUtils.fileMd5(newPath)
            val resultMd5 = DigestUtils.fileMd5(newPathTemp)
            showToast(
                "patch merge result:" + StringUtils.compare(rightMd5, resultMd5)
            )
            // Logs the raw bspatch return value next to both hashes, because the toast shows only
            // the comparison.
            warn(
                host,
                "handleBSDiffMerge patchResult:" + patchResult + ", rightMd5:" + rightMd5 + ", resultMd5:" + resultMd5 + ", diffTime:" + diffTime
            )
        }
    }

    object ShowTextDialogTask {
        fun run(host: HldDebugUI, text: String) {
            val scrollView =
                ScrollView(
                    host.hostContext()
                )
            val textView = TextView(scrollView.context)
            textView.text = text
            // 19 is Gravity.CENTER_VERTICAL (16) | Gravity.LEFT (3).
            textView.gravity = 19
            textView.setTextIsSelectable(true)
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 12dp.
            textView.setTextSize(1, 12.0f)
            // Adds 5px between lines and leaves the multiplier at 1.
            textView.setLineSpacing(5.0f, 1.0f)
            // The text colour follows the skin's ime_color_00.
            skin(textView, false, ImeColor00SkinSetterC)
            textView.setTypeface(Typeface.MONOSPACE)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The ScrollView takes the
            // same pair on the next line.
            scrollView.addView(textView, -1, -2)
            scrollView.layoutParams = ViewGroup.LayoutParams(-1, -2)
            DialogHelper.showWithView(
                host.hostContext(),
                null as String?,
                scrollView,
                "\u5173\u95ed",
                "\u590d\u5236",
                HldDebugUI.CloseDialogListener
            ,CopyTextClickListener(text))
        }
    }

    object LongSettingApplier : Function1
        <
                String,
            Unit>
        {
        override fun invoke(
            it: String,
        ) {
            // The string must parse as a Long. Empty or non-numeric input throws
            // NumberFormatException to the caller.
            ImeDebugConfig.setMaxVoiceDuration(it.toLong())
        }
    }

    object IntSettingApplier : Function1
        <
                String,
            Unit>
        {
        override fun invoke(
            it: String,
        ) {
            // Same rule for Int. Values beyond Int range also throw.
            ImeDebugConfig.setVoiceRequestCustomInterval(it.toInt())
        }
    }

    object FloatSettingApplier : Function1
        <
                String,
            Unit>
        {
        override fun invoke(
            it: String,
        ) {
            // Accepts forms such as "1e-3" or "NaN". Other text throws NumberFormatException.
            ImeDebugConfig.setVoiceInputSilenceThreshold(it.toFloat())
        }
    }

    object StringSettingApplier : Function3
            <
            Boolean,
            String?,
            String?,
            Unit>
        {
        fun applyStringSetting(enabled: Boolean, key: String?, value: String?) {
            if (!enabled) return
            // A null value is stored as the empty string. When the flag is false, nothing is
            // written.
            ImeDebugConfig.setTestForceTextModifyFusionText(
                value ?: ""
            )
        }

        override fun invoke(
            p1: Boolean,
            p2: String?,
            p3: String?,
        ) {
            applyStringSetting(
                p1,
                p2,
                p3,
            )
        }
    }
    object IntFlagSettingApplier : Function3
            <
            Boolean,
            String?,
            String?,
            Unit>
        {
        fun applyIntSettingFromFlag(enabled: Boolean, key: String?, value: String?) {
            if (!enabled) return
            // A null value falls back to label 1. Non-numeric text throws NumberFormatException.
            ImeDebugConfig.setTestSettingVoiceServerExperimentLabel(
                value?.toInt() ?: 1
            )
        }

        override fun invoke(
            p1: Boolean,
            p2: String?,
            p3: String?,
        ) {
            applyIntSettingFromFlag(
                p1,
                p2,
                p3,
            )
        }
    }

    object ModifyUserDictSender : Function3
            <
            Boolean,
            String?,
            String?,
            Unit>
        {
        private fun showModifyResult(ipcb: IPCBoolean) {
            val b = ipcb.a
            if (b) {
                showToast("已修改，可以去“查看语音融合增强用户字典”")
            } else {
                showToast("修改失败")
            }
        }

        override fun invoke(
            p1: Boolean,
            p2: String?,
            p3: String?,
        ) {
            sendStringToProcess(
                p1,
                p2,
                p3,
            )
        }

        fun sendStringToProcess(enabled: Boolean, key: String?, value: String?) {
            // When disabled, no IPC call is made and no toast appears.
            if (!enabled) return
            // The value is handled in the HLD process by SetDictEntryIpcHandler. The IPCBoolean it
            // sends back picks the toast.
            XIPCInvoker.b(
                HldProcessIPCService.getProcessName(),
                IPCString(value),
                HldDebugUI.SetDictEntryIpcHandler::class.java
            ) { ipcb ->
                showModifyResult(ipcb)
            }
        }
    }

    object ImeColor01SkinSetter : Function1
            <
            SkinScope,
            Unit>
        {
        fun applySkinColor01(skin: SkinScope) {
            skin.color(AttrIds.ime_color_01)
        }

        override fun invoke(
            p1: SkinScope,
        ) {
            applySkinColor01(p1)
        }
    }

    object ImeColor00SkinSetterA : Function1
            <
            SkinScope,
            Unit>
    {
        fun applySkinColor00(skin: SkinScope) {
            skin.color(AttrIds.ime_color_00)
        }

        override fun invoke(
            p1: SkinScope,
        ) {
            applySkinColor00(p1)
        }
    }

    object ImeColor00SkinSetterB : Function1
            <
            SkinScope,
            Unit>
    {
        fun applySkinColor00(skin: SkinScope) {
            skin.color(AttrIds.ime_color_00)
        }

        override fun invoke(
            p1: SkinScope,
        ) {
            applySkinColor00(p1)
        }
    }

    object ImeColor00SkinSetterC : Function1
            <
            SkinScope,
            Unit>
    {
        fun applySkinColor00(skin: SkinScope) {
            skin.color(AttrIds.ime_color_00)
        }

        override fun invoke(
            p1: SkinScope,
        ) {
            applySkinColor00(p1)
        }
    }

    class CopyTextClickListener(private val text:String) : DialogInterface.OnClickListener  {
        override fun onClick(
            di: DialogInterface,
            i: Int,
        ) {
            // Copies the whole text captured at construction, not any selection made in the
            // dialog.
            ClipboardHelper.copyToClipboard(text)
            showToast("已复制")
        }
    }

}

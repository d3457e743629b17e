/*
 * Sends a local sticker file to the Wx host through the editor listener once the send feature is
 * ready. isWxSendSupported and isWxSendReady each read a different third-party feature flag.
 */
package app.sticker

import android.content.Context

import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

import java.io.File

import app.log.Logger2

import toast.ToastHelper

fun isWxSendSupported(): Boolean {
    return ImeSettingUtil.isThirdPartyFeatureEnabled32()
}

fun isWxSendReady(): Boolean {
    return ImeSettingUtil.isThirdPartyFeatureEnabled1()
}

fun sendStickerToWx(localGeneraCandidate: LocalExpressionCandidate, context: Context): Boolean {
    // The recent-use list is refreshed before the readiness check, so the refresh happens even
    // when the send is refused.
    ToolbarMgr.refreshRecentUseList(2)
    if (!isWxSendReady()) {
        val tip = context.getString(StringIds.ime_not_support_send_to_wechat_toast)
        ToastHelper.show(context, tip)
        return false
    }

    try {
        // A null path only logs a warning. A non-null path must point to an existing file before
        // onStickerSend is called, and a missing file returns false.
        val sendLocalPath = localGeneraCandidate.resolveLocalPath()
        sendLocalPath?.let {
            val file = File(sendLocalPath)
            if (!file.exists()) {
                Logger2.warn("WxIme.WxSender", "stickerFile:$sendLocalPath is not exists")
                return false
            }
            WxHldService.editorListener?.onStickerSend(
                sendLocalPath,
                localGeneraCandidate.activityId,
                localGeneraCandidate.productId,
                localGeneraCandidate.designerId
            )
            Logger2.info("WxIme.WxSender", "sendToWxSticker success")
        }
        if (sendLocalPath == null) {
            Logger2.warn("WxIme.WxSender", "onClick sendLocalPath is null")
        }
    } catch (se: SecurityException) {
        Logger2.warn("WxIme.WxSender", "grantUriPermission error " + se.message)
    } catch (e: java.lang.Exception) {
        Logger2.warn("WxIme.WxSender", e.message.toString())
    }
    // True is returned when the send went out, and also when the path was null or an exception was
    // caught and logged.
    return true
}

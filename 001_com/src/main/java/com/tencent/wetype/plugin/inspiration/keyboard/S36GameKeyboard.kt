/*
 * Game keyboard on top of the recommend keyboard that sends a game recommendation into a WeChat
 * chat as a mini program card. onImageRecommend turns the cover file, or failing that the bitmap,
 * into thumbnail bytes and passes them to onBytesRecommend. onBytesRecommend builds a
 * WXMediaMessage and sends it through WxHldService.callbackProxy. Both paths need a logged-in
 * user, showing a toast otherwise, and do nothing outside a WeChat chat.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import app.log.BitmapUtils
import app.log.Logger2
import storage.FileUtils
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import toast.ToastHelper

/**
 * 游戏键盘
 */
class S36GameKeyboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : S19RecommendKeyboard(context, attrs, defStyleAttr), TagProvider {
    override val TAG: String get() = "WxIme.S36GameKeyboard"

    override val keyboardType: KeyboardType get() = KeyboardType.Game


    override fun onImageRecommend(
        resultItemInfo: CloudWeReadCandidate,
        index: Int,
        timestamp: Long,
        bitmap: Bitmap?,
        getCover: () -> String
    ) {
        if (!AbilityChecker.instance.isLoggedIn()) {
            ToastHelper.show(context, context.getString(R.string.ime_not_support_send_to_wechat_toast))
            return
        }
        if (ThirdPartyAppDetector.isWeChatChat()) {
            val path = getCover()
            // If reading the cover file gives null, the bitmap is converted to bytes instead; if
            // both give null, the send is aborted below.
            val thumbByteArray = FileUtils.readBytes(path, 0, -1) ?: BitmapUtils.bitmapToBytes(bitmap)
            if (thumbByteArray == null) {
                fatal(this, "onSendClick thumbByteArray is null")
                return
            }
            onBytesRecommend(resultItemInfo, index, timestamp, thumbByteArray)
        }
    }


    override fun onBytesRecommend(
        resultItemInfo: CloudWeReadCandidate,
        index: Int,
        timestamp: Long,
        thumbByteArray: ByteArray
    ) {
        if (!AbilityChecker.instance.isLoggedIn()) {
            ToastHelper.show(context, context.getString(R.string.ime_not_support_send_to_wechat_toast))
            return
        }
        if (ThirdPartyAppDetector.isWeChatChat()) {
            resultItemInfo.gameItem?.let { itemInfo ->
                WxHldService.callbackProxy?.let { controller ->
                    val msg = WXMediaMessage()
                    val miniProg = WXMiniProgramObject()
                    // The user name gets an "@app" suffix unless it already contains that text
                    // anywhere, e.g. "abc" becomes "abc@app" while "abc@app" is kept as is.
                    val userName = itemInfo.miniProgInfo.username.let {
                        if (!it.contains("@app")) {
                            itemInfo.miniProgInfo.username + "@app"
                        } else {
                            it
                        }
                    }
                    miniProg.let { program ->
                        program.miniprogramType = 0
                        program.userName = userName
                        program.path = itemInfo.miniProgInfo.path
                    }
                    msg.mediaObject = miniProg
                    msg.title = itemInfo.miniProgInfo.title
                    msg.thumbData = thumbByteArray
                    controller.sendMessageToWX(msg)
                }
            } ?: Logger2.info(TAG,"onSendClick itemInfo is null")
            // Runs after every send attempt in a WeChat chat, including the cases where no message
            // was sent.
            ImeKeyboardSwitch.switchToDefaultKeyboard()
        }
    }

}

package com.tencent.wetype.plugin.resources

/**
 * Takes a sticker the keyboard sends into the host chat: the local file and the sticker's
 * activity, product and designer ids. The host app that loads the keyboard hands it in through
 * WxHldService.editorListener.
 */
interface StickerSendListener {
    fun onStickerSend(path: String, activityId: String, productId: String, designerId: String)
}

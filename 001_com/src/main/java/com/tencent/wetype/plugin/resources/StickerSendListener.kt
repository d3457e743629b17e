package com.tencent.wetype.plugin.resources

/**
 * Takes a sticker the keyboard sends into the host chat: the local file and the sticker's
 * activity, product and designer ids. WxHldService.editorListener is the running service, which
 * sends it to the host as its big emoji (a private command to the editor).
 */
interface StickerSendListener {
    fun onStickerSend(path: String, activityId: String, productId: String, designerId: String)
}

/*
 * Applies one enable flag to three fixed emoji ids, one after another.
 */
package com.tencent.wetype.plugin.hld.model

/** Suspend body of WxEngineMgr.setEnableNormalEmoji. */
internal suspend fun setEnableNormalEmojiCoroutine(enable: Boolean) {
    WxEngineMgr.setEmojiEnabled(301, enable)
    WxEngineMgr.setEmojiEnabled(402, enable)
    WxEngineMgr.setEmojiEnabled(502, enable)
}

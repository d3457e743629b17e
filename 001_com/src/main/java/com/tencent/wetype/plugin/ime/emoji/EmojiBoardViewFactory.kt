package com.tencent.wetype.plugin.ime.emoji

import com.tencent.wetype.plugin.hld.sticker.customemoji.view.CustomEmojiView
import com.tencent.wetype.plugin.hld.utils.DpUtil

/**
 * Each invoke builds a new CustomEmojiView set up through DpUtil.initView.
 */
class EmojiBoardViewFactory(private val imeEmojiBoardView: ImeEmojiBoardView) : Function0<CustomEmojiView> by {
    CustomEmojiView(imeEmojiBoardView.context).apply {
        DpUtil.initView(this)
    }
}

package com.tencent.wetype.plugin.ime.emoji

import com.tencent.wetype.plugin.hld.sticker.customemoji.view.ImeCustomEmojiView
import com.tencent.wetype.plugin.hld.utils.DpUtil

/**
 * Each invoke builds a new custom emoji panel view set up through DpUtil.initView.
 */
class EmojiBoardViewFactory(private val imeEmojiBoardView: ImeEmojiBoardView) : Function0<ImeCustomEmojiView> by {
    ImeCustomEmojiView(imeEmojiBoardView.context).apply {
        DpUtil.initView(this)
    }
}

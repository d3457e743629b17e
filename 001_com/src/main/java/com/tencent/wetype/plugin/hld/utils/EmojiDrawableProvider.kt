package com.tencent.wetype.plugin.hld.utils

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.smiley.SmileyEmoticon

/** The picture of an emoticon smiley, read from DictStore's emoji files by its text; null when there is none. */
class EmojiDrawableProvider private constructor() {

    fun getDrawable(item: SmileyEmoticon): Drawable? =
        DictStore.loadBitmap(item.text)?.let { BitmapDrawable(AppContext2.getContext().resources, it) }

    companion object {
        @JvmStatic
        val instance = EmojiDrawableProvider()
    }
}

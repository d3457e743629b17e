package com.tencent.wetype.plugin.ime.emoji

/** A row of the symbol and emoji panel: hld.emoji's EmojiViewHolder, under the name the adapter uses. */
typealias ImeSymbolContentsViewHolder = com.tencent.wetype.plugin.hld.emoji.EmojiViewHolder

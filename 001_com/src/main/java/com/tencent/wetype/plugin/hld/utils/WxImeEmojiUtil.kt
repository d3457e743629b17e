package com.tencent.wetype.plugin.hld.utils

/** The emoji store, under the name its loading and skin-saving steps call it by. */
typealias WxImeEmojiUtil = DictStore

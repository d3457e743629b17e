package com.tencent.wetype.plugin.hld.sticker.customemoji.view

/** Which side of a prompt the typed text already equals: the words, the speaker, or neither. */
enum class MatchMode { QueryEquals, IpEquals, Default }

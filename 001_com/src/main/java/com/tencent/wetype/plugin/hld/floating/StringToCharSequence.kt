package com.tencent.wetype.plugin.hld.floating

/**
 * Maps a string to itself as a CharSequence, via toString.
 */
internal object StringToCharSequence : (String) -> CharSequence {
    override fun invoke(it: String) = it.toString()
}

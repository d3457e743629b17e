package com.tencent.wetype.plugin.hld.sticker

import java.io.File

/** Reads a sticker's picture: the bytes it holds, else its local file. */
object StickerLocalHelper {
    fun readBytes(candidate: LocalExpressionCandidate): ByteArray? =
        candidate.localFileBytes ?: candidate.resolveLocalPath()?.let { path -> File(path).takeIf { it.exists() }?.readBytes() }
}

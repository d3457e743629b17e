package com.tencent.wetype.plugin.hld.voice

/** The encoding of the recorded voice kept for the reports, and the suffix of its files. */
enum class EncodeFileType(private val suffix: String) {
    SILK(".silk"),
    OPUS(".opus");

    fun getFileSuffix() = suffix
}

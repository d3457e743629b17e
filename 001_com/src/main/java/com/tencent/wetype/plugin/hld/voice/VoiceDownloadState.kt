/*
 * Maps stored integers to download states. Unknown values such as 3 or -1 fall back to Default,
 * and only the two non-default states count as downloadable.
 */
package com.tencent.wetype.plugin.hld.voice

enum class VoiceDownloadState(
    val state: Int
) {
    Default(0),
    CanDownload(1),
    OfflineMarkCanDownload(2);

    companion object {
        fun fromState(state: Int): VoiceDownloadState {
            return when (state) {
                0 -> Default
                1 -> CanDownload
                2 -> OfflineMarkCanDownload
                else -> Default
            }
        }
    }

    fun isDownloadable(): Boolean {
        return this == CanDownload || this == OfflineMarkCanDownload
    }
}

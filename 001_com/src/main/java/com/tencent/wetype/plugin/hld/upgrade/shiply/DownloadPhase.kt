package com.tencent.wetype.plugin.hld.upgrade.shiply

/**
 * Steps of a diff upgrade: the diff package downloads, then it is merged with the installed
 * package into the new one.
 */
enum class DownloadPhase {
    DownloadDiff,
    MergeStart,
    MergeEnd,
}

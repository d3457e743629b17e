package com.tencent.wetype.plugin.hld.upgrade.shiply

/**
 * What an AppVersionEvent reports; the event's params depend on it: a DownloadProgressEvent for
 * DownloadFullApk, a DownloadDiffEventData for DownloadDiff.
 */
enum class AppVersionEventType {
    /** A new version is offered. */
    AppVersionUpdate,
    /** The upgrade red dots should be shown again. */
    UpdateRedDot,
    DownloadFullApk,
    DownloadDiff,
    DownloadSuccess,
    DownloadFailed,
}

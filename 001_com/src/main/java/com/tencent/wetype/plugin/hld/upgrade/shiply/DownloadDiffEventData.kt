/*
 * Carries a diff download's progress value together with its current phase.
 */
package com.tencent.wetype.plugin.hld.upgrade.shiply

data class DownloadDiffEventData(val progress: Int, val state: DownloadPhase)

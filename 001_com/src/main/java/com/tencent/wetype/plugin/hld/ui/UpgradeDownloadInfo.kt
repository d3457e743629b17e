/*
 * Serializable record of one upgrade package download; the storage path defaults from the version
 * name and the file name defaults to the MD5.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.hld.upgrade.UpgradeUtil
import kotlinx.serialization.Serializable

@Serializable
data class UpgradeDownloadInfo(
    val versionName: String,
    val downloadUrl: String,
    val fileMd5: String,
    var isDownloadFinished: Boolean = false,
    val path: String = UpgradeUtil.buildDownloadDir(versionName),
    val name: String = fileMd5
) {
    val downloadFinished: Boolean get() = isDownloadFinished
}

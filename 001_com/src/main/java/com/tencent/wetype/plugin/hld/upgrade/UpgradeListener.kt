package com.tencent.wetype.plugin.hld.upgrade

/**
 * Told by [UpgradeRegistry] when the package of a manual download is ready or its download failed.
 */
interface UpgradeListener {
    fun onUpgradeFinish()

    fun onUpgradeError()
}

package com.tencent.wetype.plugin.hld.rescenter

/**
 * Which of the fetcher's two update pipelines is running: the normal resource update (running,
 * enabled, downloading) or the new hot dict update (updating). A pipeline sets its flag before its
 * request and clears it on every way out, so a second trigger stops at the check.
 */
class DictUpdateGate {
    @Volatile
    private var normalRes = false

    @Volatile
    private var newHotDict = false

    fun setRunning(on: Boolean) {
        normalRes = on
    }

    fun setEnabled(on: Boolean) = setRunning(on)

    fun isRunning() = normalRes

    fun isDownloading() = normalRes

    fun isDownloadingNormalRes() = normalRes

    fun setUpdating(on: Boolean) {
        newHotDict = on
    }

    fun isUpdating() = newHotDict

    fun isBusy() = normalRes || newHotDict

    /** True while the normal update runs, or, with [withNewHotDict], the new hot dict update. */
    fun isUpdateNeeded(withNewHotDict: Boolean) = normalRes || (withNewHotDict && newHotDict)
}

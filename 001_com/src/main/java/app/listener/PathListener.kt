/*
 * Single callback that receives a DownloadExecutor through onUpdate.
 */
package app.listener

import download.DownloadExecutor

interface PathListener {
    fun onUpdate(executor: DownloadExecutor)
}

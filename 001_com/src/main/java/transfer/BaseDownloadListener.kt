/*
 * Logs every DownloadListener event under a tag named after the runtime class. Subclasses override
 * the events they handle.
 */
package transfer

import app.log.Logger2
import callback.DownloadListener
import java.io.File

/**
 * A download listener that logs each event; subclasses take the events they act on.
 */
open class BaseDownloadListener : DownloadListener {

    /**
     * Taken from the runtime class, so a subclass named IconListener logs under
     * "WxIme.Download.IconListener".
     */
    private val tag = "WxIme.Download.${javaClass.simpleName}"

    override fun onStart(currentSize: Long, totalSize: Long, progress: Float) =
        Logger2.i(tag, "onStart $currentSize/$totalSize")

    /**
     * Logged at debug level, unlike the other events. The progress value is printed as received,
     * followed by a percent sign.
     */
    override fun onProgress(currentSize: Long, totalSize: Long, progress: Float) =
        Logger2.d(tag, "onProgress $currentSize/$totalSize $progress%")

    override fun onFinish(file: File) = Logger2.i(tag, "onFinish ${file.path}")

    override fun onPause() = Logger2.i(tag, "onPause")

    override fun onCancel() = Logger2.i(tag, "onCancel")

    override fun onWaiting() = Logger2.i(tag, "onWaiting")

    override fun onError(error: String?) = Logger2.e(tag, "onError $error")
}

package app.log

/** Told of a download's progress, in bytes; totalSize is -1 when the server does not say. */
interface ProgressListener {
    fun onProgress(totalSize: Long, curSize: Long)
}

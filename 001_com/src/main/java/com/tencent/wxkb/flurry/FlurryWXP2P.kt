/*
 * Uses the same native-handle lifecycle as Flurry, with one difference: the native instance also
 * receives the dispatchResult bytes at creation. There is no connect or startServer step here.
 * Sending messages, uploading files and cancelling transfers go straight to the native object
 * through the stored handle. After destroy, every one of those calls throws IllegalStateException.
 */
package com.tencent.wxkb.flurry

class FlurryWXP2P(downloadPath: String, tempPath: String, private val delegate: FlurryWXP2PDelegate, dispatchResult: ByteArray) {

    /**
     * A value of zero marks a destroyed instance. Volatile lets threads see destroy's reset.
     */
    @Volatile
    private var nativePtr: Long = 0

    init {
        nativePtr = nativeCreate(downloadPath, tempPath, delegate, dispatchResult)
    }

    fun sendMessage(messageType: Int, data: ByteArray) {
        val localPtr = nativePtr
        if (localPtr == 0L) {
            throw IllegalStateException("FlurryWXP2P instance has been destroyed")
        }
        nativeSendMessage(localPtr, messageType, data)
    }

    fun uploadFiles(filePaths: Array<String>) {
        val localPtr = nativePtr
        if (localPtr == 0L) {
            throw IllegalStateException("FlurryWXP2P instance has been destroyed")
        }
        nativeUploadFiles(localPtr, filePaths)
    }

    fun cancelAllUploadTasks() {
        val localPtr = nativePtr
        if (localPtr == 0L) {
            throw IllegalStateException("FlurryWXP2P instance has been destroyed")
        }
        nativeCancelAllUploadTasks(localPtr)
    }

    fun cancelAllDownloadTasks() {
        val localPtr = nativePtr
        if (localPtr == 0L) {
            throw IllegalStateException("FlurryWXP2P instance has been destroyed")
        }
        nativeCancelAllDownloadTasks(localPtr)
    }

    fun destroy() {
        val localPtr = nativePtr

        // The handle is zeroed before release, so repeated destroy calls, including the one from
        // finalize, free the native object only once.
        if (localPtr != 0L) {
            nativePtr = 0
            nativeDestroy(localPtr)
        }
    }

    protected fun finalize() {
        destroy()
    }

    private external fun nativeCreate(downloadPath: String, tempPath: String, delegate: FlurryWXP2PDelegate, dispatchResult: ByteArray): Long
    private external fun nativeSendMessage(ptr: Long, messageType: Int, data: ByteArray)
    private external fun nativeUploadFiles(ptr: Long, filePaths: Array<String>)
    private external fun nativeCancelAllUploadTasks(ptr: Long)
    private external fun nativeCancelAllDownloadTasks(ptr: Long)
    private external fun nativeDestroy(ptr: Long)

    companion object {
        // Runs when the class initializes, so the library is loaded before nativeCreate.
        init {
            System.loadLibrary("flurry_jni")
        }
    }
}

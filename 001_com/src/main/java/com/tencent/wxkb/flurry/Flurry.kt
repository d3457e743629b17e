/*
 * Wraps a native object through JNI. The constructor creates the native instance and stores its
 * handle. Each public operation reads that handle once, throws IllegalStateException if it is
 * zero, and otherwise forwards it to the matching external function. The delegate is handed to
 * native code at creation. The companion loads flurry_jni when the class initializes, so the
 * library is present before the first native call, and it also exposes global gRPC debug logging
 * and credential generation.
 */
package com.tencent.wxkb.flurry

class Flurry(downloadPath: String, tempPath: String, private val delegate: FlurryDelegate) {

    /**
     * Zero means the instance has been destroyed. Volatile makes a destroy on one thread visible
     * to calls made on other threads.
     */
    @Volatile
    private var nativePtr: Long = 0

    init {
        nativePtr = nativeCreate(downloadPath, tempPath, delegate)
    }

    /**
     * The timeout defaults to 10 and is passed to native code unchanged.
     */
    fun connect(serverAddr: String, localCert: String, localKey: String, remoteCaCert: String, serverName: String, timeout: Int = 10): Boolean {
        // Reading the field once means the zero check and the native call use the same handle
        // value.
        val localPtr = nativePtr
        if (localPtr == 0L) {
            throw IllegalStateException("Flurry instance has been destroyed")
        }
        return nativeConnect(localPtr, serverAddr, localCert, localKey, remoteCaCert, serverName, timeout)
    }

    fun startServer(address: String, localCert: String, localKey: String, remoteCaCert: String): Boolean {
        val localPtr = nativePtr
        if (localPtr == 0L) {
            throw IllegalStateException("Flurry instance has been destroyed")
        }
        return nativeStartServer(localPtr, address, localCert, localKey, remoteCaCert)
    }

    /**
     * Binds to the IPv6 unspecified address. For example, port 8080 becomes "[::]:8080" and is
     * then handled by the string overload.
     */
    fun startServer(port: Int, localCert: String, localKey: String, remoteCaCert: String): Boolean {
        return startServer("[::]:${port}", localCert, localKey, remoteCaCert)
    }

    fun sendMessage(messageType: Int, data: ByteArray) {
        val localPtr = nativePtr
        if (localPtr == 0L) {
            throw IllegalStateException("Flurry instance has been destroyed")
        }
        nativeSendMessage(localPtr, messageType, data)
    }

    fun uploadFiles(filePaths: Array<String>) {
        val localPtr = nativePtr
        if (localPtr == 0L) {
            throw IllegalStateException("Flurry instance has been destroyed")
        }
        nativeUploadFiles(localPtr, filePaths)
    }

    fun cancelAllUploadTasks() {
        val localPtr = nativePtr
        if (localPtr == 0L) {
            throw IllegalStateException("Flurry instance has been destroyed")
        }
        nativeCancelAllUploadTasks(localPtr)
    }

    fun cancelAllDownloadTasks() {
        val localPtr = nativePtr
        if (localPtr == 0L) {
            throw IllegalStateException("Flurry instance has been destroyed")
        }
        nativeCancelAllDownloadTasks(localPtr)
    }

    fun destroy() {
        val localPtr = nativePtr

        // Clearing the field before the native release makes every later operation throw, and it
        // turns a second destroy into a no-op.
        if (localPtr != 0L) {
            nativePtr = 0
            nativeDestroy(localPtr)
        }
    }

    /**
     * This is the release path if the object is collected without an explicit destroy. After an
     * explicit destroy the handle is already zero, so this does nothing.
     */
    protected fun finalize() {
        destroy()
    }

    private external fun nativeCreate(downloadPath: String, tempPath: String, delegate: FlurryDelegate): Long
    private external fun nativeConnect(ptr: Long, serverAddr: String, localCert: String, localKey: String, remoteCaCert: String, serverName: String, timeout: Int): Boolean
    private external fun nativeStartServer(ptr: Long, address: String, localCert: String, localKey: String, remoteCaCert: String): Boolean
    private external fun nativeSendMessage(ptr: Long, messageType: Int, data: ByteArray)
    private external fun nativeUploadFiles(ptr: Long, filePaths: Array<String>)
    private external fun nativeCancelAllUploadTasks(ptr: Long)
    private external fun nativeCancelAllDownloadTasks(ptr: Long)
    private external fun nativeDestroy(ptr: Long)

    companion object {
        init {
            System.loadLibrary("flurry_jni")
        }

        @JvmStatic
        private external fun nativeEnableGrpcDebugLog(enable: Boolean)

        @JvmStatic
        private external fun nativeGenerateCredentials(callback: (LocalCredentials, String) -> Unit)

        @JvmStatic
        fun enableGrpcDebugLog(enable: Boolean) {
            nativeEnableGrpcDebugLog(enable)
        }

        // The outcome arrives through the callback as a LocalCredentials and a String, not as a
        // return value.
        fun generateCredentials(callback: (LocalCredentials, String) -> Unit) {
            nativeGenerateCredentials(callback)
        }
    }
}

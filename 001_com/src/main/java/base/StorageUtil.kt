package base

import android.os.Environment
import android.os.StatFs

/**
 * Free space of the device's storage.
 */
object StorageUtil {

    /** Bytes free for this app on the data partition. */
    fun availableBytes(): Long = StatFs(Environment.getDataDirectory().path).availableBytes
}

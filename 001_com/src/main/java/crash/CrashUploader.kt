package crash

import app.beltalio.UploadBizType
import app.log.Logger2
import com.tencent.wetype.plugin.hld.cmd.LogUploadCommandObserver
import com.tencent.wetype.plugin.hld.cos.ImeUploadCosScene

/**
 * After a crash the log files (flushed by the caller) are sent to the log bucket, the same way a
 * remote log-upload command sends them.
 */
object CrashUploader {
    fun upload(isNativeCrash: Boolean) {
        Logger2.info("CrashUploader", "upload crash log, isNativeCrash:$isNativeCrash")
        ImeUploadCosScene.postDoScene(UploadBizType.BizLogUpload, LogUploadCommandObserver.LogUploadTaskCallback(false))
    }
}

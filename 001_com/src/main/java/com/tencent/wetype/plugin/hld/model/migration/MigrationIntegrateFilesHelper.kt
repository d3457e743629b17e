/*
 * Builds and applies migration bundles. On export, getMigrationDataFile asks the settings helper
 * and the engine-data helper for their files and zips whichever exist into one archive in the
 * cache directory. On import, applyMigrationFile unzips a received archive into a "from_setting"
 * folder and imports the config from it. It then checks for the engine file, applies the config
 * and then the engine data, and reports progress along the way. After a successful import it
 * schedules a restart of the IME process. Both helpers are held as fields and shared by the two
 * methods.
 */
package com.tencent.wetype.plugin.hld.model.migration

import android.content.Context
import files.FileUtils
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.ZipUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xlog.XlogSetup
import java.io.File

/**
 * 负责压缩打包迁移的文件以及解压打包为一个的迁移文件并使用
 */
class MigrationIntegrateFilesHelper {

    companion object {
        private const val TAG = "WxIme.MigrationFileHelper"
    }

    private val configHelper = MigrationSettingHelper()
    private val engineDataHelper = MigrationEngineDataHelper()

    /**
     * 解压并应用其他设备的迁移文件
     */
    suspend fun applyMigrationFile(
        context: Context,
        folderPath: String,
        engineDataPath: String,
        migrationDataPath: String,
        progressUpdate: (progress: Int, max: Int) -> Unit
    ): Boolean {
        return try {
            MigrationLogger.logInfo(
                TAG,
                "applyMigrationFile start"
            )
            // The folder is emptied before unzipping so that files left from an earlier import
            // cannot be read by importConfigFile or hasEngineFile.
            val targetFolder = File(folderPath, "from_setting")
            // Progress is reported as fixed steps out of 100: 25, 30, 40, 50 and then 100.
            progressUpdate(25, 100)
            FileUtils.clearDirectory(targetFolder.absolutePath)
            // step1 解压配置文件
            ZipUtils.unzipFile(
                migrationDataPath,
                targetFolder.absolutePath
            )
            progressUpdate(30, 100)
            // A null config throws, and the catch below turns that into a false result.
            val config: MigrationConfig = configHelper.importConfigFile(
                context,
                targetFolder
            ) ?: throw RuntimeException("获取设置文件失败")
            // step2 检查引擎数据文件
            if (!engineDataHelper.hasEngineFile(targetFolder)) {
                throw RuntimeException("引擎数据文件不存在")
            }
            progressUpdate(40, 100)
            // The current config is read before startMigration so that it can be passed in next to
            // the imported one.
            val currentConfig = configHelper.loadCurrentConfig()
            // step3 替换生效配置文件，更新已经生效的信息
            configHelper.startMigration(context, config, currentConfig)
            progressUpdate(50, 100)
            // step4 替换引擎文件
            val importResult = engineDataHelper.applyEngineData(targetFolder, engineDataPath)
            if (!importResult) {
                throw RuntimeException("导入引擎数据失败")
            }
            progressUpdate(100, 100)
            // The restart runs on the app scope, so the method returns true right away. The
            // process is killed after about 1s and preloaded after about another 1s.
            ViewScopes.appScope.launch(Dispatchers.Default) {
                // 延迟1秒后结束进程，再延迟1秒后预加载进程
                delay(1000)
                WxElroDex.killImeProcess2()
                delay(1000)
                WxElroDex.preLoadProcess()
            }
            return true
        } catch (e: Throwable) {
            MigrationLogger.logError(
                TAG,
                "applyMigrationFile error ${e.message}"
            )
            e.printStackTrace()
            false
        }
    }

    /**
     * 获取设备的迁移文件，进行打包
     */
    suspend fun getMigrationDataFile(
        folderPath: String,
        deviceId: String
    ): String? {
        MigrationLogger.logInfo(
            TAG,
            "getMigrationDataFile start"
        )
        // Holds at most two files. A missing export is logged and left out rather than failing the
        // whole call.
        val migrationFileList = arrayListOf<File>()
        // step1 获取配置文件
        val settingFile = configHelper.exportConfigFile(folderPath)
        // step2 获取引擎数据文件
        val engineDataFile = engineDataHelper.exportEngineData(folderPath, deviceId)
        if (settingFile == null || !settingFile.exists()) {
            MigrationLogger.logInfo(
                TAG,
                "getEngineData settingFile is not exists"
            )
        } else {
            migrationFileList.add(settingFile)
        }

        if (engineDataFile == null || !engineDataFile.exists()) {
            MigrationLogger.logInfo(
                TAG,
                "getEngineData engineDataFile is not exists"
            )
        } else {
            migrationFileList.add(engineDataFile)
        }
        // Null comes back only when neither export exists. With one export, the zip holds just
        // that file.
        if (migrationFileList.isEmpty()) {
            return null
        }
        // The archive has a fixed name in the cache directory, and any old copy is deleted first
        // so that a failed zip cannot return stale data.
        val zipFile = File(XlogSetup.cacheDir, "migration_config.zip")
        if (zipFile.exists()) {
            zipFile.delete()
        }
        // step3 压缩为zip文件
        ZipUtils.zipFiles(
            migrationFileList,
            zipFile.absolutePath
        )
        MigrationLogger.logInfo(
            TAG,
            "getMigrationDataFile zipFile ${zipFile.absolutePath}"
        )
        // A missing or zero-length archive counts as failure.
        return if (zipFile.exists() && zipFile.length() != 0L) {
            zipFile.absolutePath
        } else {
            MigrationLogger.logInfo(
                TAG,
                "getEngineData zipFile is not exists"
            )
            null
        }
    }
}

/*
 * Loads and saves MigrationConfig as JSON files with one shared Gson instance. Both methods return
 * null instead of throwing, whether the file is missing or blank, parsing fails, or writing fails.
 * Callers must null-check the results.
 */
package migration

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationConfig
import java.io.File

/**
 * 迁移配置仓库 - 负责配置文件的读取和保存
 */
class MigrationConfigRepository {
    
    /**
     * Complex map-key serialization makes Gson write maps with non-primitive keys as arrays of
     * key/value pairs, instead of calling toString on each key.
     */
    private val gson: Gson = GsonBuilder()
        .enableComplexMapKeySerialization()
        .create()
    
    /**
     * 加载配置文件
     * @param configFile 配置文件
     * @return 迁移配置对象，加载失败则返回null
     */
    fun loadConfig(configFile: File): MigrationConfig? {
        return try {
            if (!configFile.exists()) {
                MigrationLogger.logInfo("MigrationConfigRepository", "配置文件不存在: ${configFile.path}")
                null
            } else {
                val jsonContent = configFile.readText()
                // A whitespace-only file is treated the same as a missing one, so an empty file
                // never reaches Gson.
                if (jsonContent.isBlank()) {
                    MigrationLogger.logInfo("MigrationConfigRepository", "配置文件为空: ${configFile.path}")
                    null
                } else {
                    val config = gson.fromJson(jsonContent, MigrationConfig::class.java)
                    MigrationLogger.logInfo("MigrationConfigRepository", "成功加载配置文件: ${configFile.path}")
                    config
                }
            }
        } catch (e: Exception) {
            MigrationLogger.logError("MigrationConfigRepository", "加载配置文件失败: ${configFile.path}, 错误: ${e.message}")
            null
        }
    }
    
    /**
     * 保存配置文件到指定路径
     * @param config 迁移配置对象
     * @param targetDir 目标路径
     * @param fileName 文件名
     * @return 保存后的配置文件
     */
    fun saveConfig(config: MigrationConfig, targetDir: File, fileName: String): File? {
        return try {
            if (!targetDir.exists()) {
                // The result of mkdirs is not checked; if the directory cannot be made, writeText
                // throws and the catch returns null.
                targetDir.mkdirs()
            }
            val file = File(targetDir, fileName)
            
            val json = gson.toJson(config)
            // Any existing file with this name is overwritten in full.
            file.writeText(json)
            MigrationLogger.logInfo("MigrationConfigRepository", "成功保存配置文件: ${file.path}")
            file
        } catch (e: Exception) {
            MigrationLogger.logInfo("MigrationConfigRepository", "保存配置文件失败: ${e.message}")
            null
        }
    }

    companion object {
    }
}

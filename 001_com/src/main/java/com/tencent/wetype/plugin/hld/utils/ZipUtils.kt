/*
 * Thin wrappers over zip4j: the two zip methods add one or several files to the archive at the
 * given path using DEFLATE at NORMAL level, and unzipFile extracts every entry into a folder. Each
 * call opens its own ZipFile on the path and keeps no state. zip4j exceptions propagate to the
 * caller.
 */
package com.tencent.wetype.plugin.hld.utils

import java.io.File
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters

object ZipUtils : TagProvider {
    override val TAG: String
        get() = "ZipUtils"

    /**
     * 压缩单个文件
     * @param file 要压缩的文件
     * @param zipFilePath 目标zip文件路径
     */
    fun zipFile(file: File, zipFilePath: String) {
        // zip4j creates the archive if the path does not exist and otherwise appends to it.
        val zipFile = ZipFile(zipFilePath)
        val parameters = ZipParameters().apply {
            setCompressionMethod(CompressionMethod.DEFLATE)
            setCompressionLevel(CompressionLevel.NORMAL)
        }
        zipFile.addFile(file, parameters)
    }

    /**
     * 压缩多个文件
     * @param filesToAdd 要压缩的文件列表
     * @param zipFilePath 目标zip文件路径
     */
    fun zipFiles(filesToAdd: List<File>, zipFilePath: String) {
        val zipFile = ZipFile(zipFilePath)
        val parameters = ZipParameters().apply {
            setCompressionMethod(CompressionMethod.DEFLATE)
            setCompressionLevel(CompressionLevel.NORMAL)
        }
        // All files share the same compression parameters.
        zipFile.addFiles(filesToAdd, parameters)
    }

    /**
     * 解压zip文件
     * @param zipFilePath zip文件路径
     * @param destinationFolderPath 解压到的目标文件夹路径
     */
    fun unzipFile(zipFilePath: String, destinationFolderPath: String) {
        val zipFile = ZipFile(zipFilePath)
        zipFile.extractAll(destinationFolderPath)
    }
}

package vfs

import files.FileUtils

/** File operations on paths, over files.FileUtils; writeFile answers 0 on success and -1 on failure. */
object VFSFileOp {
    fun exists(path: String): Boolean = FileUtils.exists(path)

    fun mkdirs(path: String): Boolean = FileUtils.mkdirs(path)

    fun writeFile(path: String, data: ByteArray): Int = if (FileUtils.writeBytes(path, data)) 0 else -1

    fun copyFile(src: String, dst: String): Boolean = FileUtils.copyFile(src, dst)

    fun deleteDir(path: String): Boolean = FileUtils.deleteDir(path)
}

package elrodex

/**
 * 将模型文件名称转换为模型文件 uniqueId
 */
fun String.toUniqueId(): String? = NameToUniqueIdUtil.toUniqueId(this)

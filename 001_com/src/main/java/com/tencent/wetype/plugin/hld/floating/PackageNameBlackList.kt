/*
 * Serializable list of package names, empty by default, encoded under a fixed serial name.
 */
package com.tencent.wetype.plugin.hld.floating

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tencent.wetype.plugin.hld.float.PackageNameBlackListFromUserInteract")
class PackageNameBlackList(
    val packages: Array<String> = arrayOf(),
)

/*
 * Serializable map from package name to a Boolean flag, empty by default, encoded under a fixed
 * serial name.
 */
package com.tencent.wetype.plugin.hld.floating

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tencent.wetype.plugin.hld.float.PackageNameSettingListFromUserInteract")
class PackageNameSettingList(
    val packageSetMap: HashMap<String, Boolean> = HashMap(),
)

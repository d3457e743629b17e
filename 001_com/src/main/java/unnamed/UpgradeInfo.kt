package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The newer Android version that was last offered, as UpgradeUtil keeps it.
 */
@Serializable
data class UpgradeInfo(
    @SerialName("version_name")
    val versionName: String = "",
    @SerialName("version_code")
    val versionCode: Long = 0,
    @SerialName("unique_id")
    val uniqueId: Long = 0,
    @SerialName("upgrade_des")
    val upgradeDes: String = "",
    @SerialName("upgrade_btn")
    val upgradeBtn: String = "",
    @SerialName("upgrade_title")
    val upgradeTitle: String = "",
    @SerialName("download_url")
    val downloadUrl: String = "",
    @SerialName("file_md5")
    val fileMd5: String = "",
    @SerialName("start_vc")
    val startVc: Long = 0,
    @SerialName("end_vc")
    val endVc: Long = 0,
    @SerialName("description_content")
    val descriptionContent: String = ""
)
